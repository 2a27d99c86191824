/*
 * Passes each property change event to the frame's this_propertyChange, whose body is empty, so
 * the events are ignored.
 */
package com.calvonor.bvdm.core;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class BTC_MainJFrame_this_propertyChangeAdapter implements PropertyChangeListener {
	private BTC_MainJFrame adaptee;
	BTC_MainJFrame_this_propertyChangeAdapter(BTC_MainJFrame adaptee) {
	    this.adaptee = adaptee;
	}
	public void propertyChange(PropertyChangeEvent evt) {
	    adaptee.this_propertyChange(evt);
	}
	
}

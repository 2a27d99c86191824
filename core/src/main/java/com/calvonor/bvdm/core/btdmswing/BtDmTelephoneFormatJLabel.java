/*
 * A telephone-format label with no behaviour beyond its superclass.
 */
package com.calvonor.bvdm.core.btdmswing;

import com.calvonor.bvdm.components.TelephoneFormatJLabel;

public class BtDmTelephoneFormatJLabel extends TelephoneFormatJLabel
{
	private static final long serialVersionUID = 1L;
	

}

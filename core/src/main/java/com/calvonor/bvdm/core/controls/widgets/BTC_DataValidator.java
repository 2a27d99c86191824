package com.calvonor.bvdm.core.controls.widgets;

import com.calvonor.bvdm.core.btdmswing.BtDmJDialog;
import com.calvonor.bvdm.types.BtInteger;

/**
 * This Singleton class has the responsibility to provide some useful item 
 * validation to various components in the GUI
 */
public final class BTC_DataValidator extends BtDmJDialog {

	private static final long serialVersionUID = 1L;
	
	public static BTC_DataValidator validator = new BTC_DataValidator();
    
   /**
    * Constructors and initialize
    */ 
    private BTC_DataValidator() {}
    
   /**
    * Get the single BTC_DataValidator instance, creating it if needed
    * 
    *@return The current BTC_DataValidator object
    */    
    public static BTC_DataValidator getSingleton() {
    	if(validator == null) {
    		validator = new BTC_DataValidator();    		
    	}
        return validator;
    }
   
   /**
    * Check that the value is an integer between 0 and 255
    */
    public boolean isValidEntry(String inValue) {    	    	
    	// Arguments go ceiling first, then floor: 0xFF and 0 accept "0" through "255" and reject
    	// "256" or "-1".
    	return isValidEntry (inValue,0xFF,0);
    }
    
   /**
    * Check that the value is an integer between inFloor and inCeiling, both included
    */
    public boolean isValidEntry(String inValue, int inCeiling, int inFloor) {
    	// If the text cannot be parsed, BtInteger throws NumberFormatException and the entry
    	// counts as invalid, so callers only ever get true or false.
    	boolean isValid = false;
    	try {
	    	BtInteger i = new BtInteger(inValue);
	    	if(i.intValue() <= inCeiling && i.intValue() >= inFloor) isValid = true;    		
    	}
    	catch(java.lang.NumberFormatException ex) {
    		isValid = false;
    	}
    	return isValid;    
    }
        

  public void finalize() throws Throwable {
    super.finalize();
  }
}

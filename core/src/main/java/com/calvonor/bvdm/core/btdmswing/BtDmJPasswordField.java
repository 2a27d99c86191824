package com.calvonor.bvdm.core.btdmswing;

import com.calvonor.bvdm.core.interfaces.BTC_BtDmSwingInterface;
import com.calvonor.bvdm.core.interfaces.BtDmCancelBufferInterface;
import com.calvonor.bvdm.core.interfaces.BtDmQuickSubmitInterface;
import com.calvonor.bvdm.swing.BtJPasswordField;

import javax.swing.text.Document;

/**
 * This class defines a password field with a cancel buffer. The purpose of
 * the buffer is to allow the editing of the field to be cancelled.
 * 
 * @see com.calvonor.bvdm.swing.BtJPasswordField
 */
public class BtDmJPasswordField extends BtJPasswordField implements BTC_BtDmSwingInterface, BtDmCancelBufferInterface, BtDmQuickSubmitInterface
{
	// the following constant see documentation for javax.swing.JComponents
	private static final long serialVersionUID = 1L;

	/**
	 * used as a buffer in case the user wants to cancel their modifications
	 */
	private String storedCancelValue = "";

	/**
	 * Contains the message type associated with the field i.e. 
	 * the "absolute" value of the message which is to receive the data
	 * held in the field.
	 */
	private int associatedMessageType = 0;

	/**
	 * Specifies the message type of the field. The purpose of this parameter
	 * is to indicate to which parameter of the associated message the data
	 * from the field is to be assigned to.
	 */
	private int messageType = 0;
	
	/**
	 * Flag to show whether the data has been modified or not. It is set to
	 * false initially. Once a change of state occurs then it gets set to true. 
	 * When the data is saved/committed it is reset (using setModified).
	 */
	public boolean modified = false;
	
	/**
	 * Each constructor calls initialise() after the superclass constructor so the BtJPasswordField
	 * setup runs for every form.
	 */
	public BtDmJPasswordField() {
		super();
		initialise();
	}

	public BtDmJPasswordField(String text) {
		super(text);
		initialise();
	}

	public BtDmJPasswordField(int columns) {
		super(columns);
		initialise();
	}

	public BtDmJPasswordField(String text, 
								int columns) {
		super(text, columns);
		initialise();
	}

	public BtDmJPasswordField(Document doc, 
							String txt, 
							int columns) {
		super(doc, txt, columns);
		initialise();
	}

	public void initialise() {
		super.initialise();	// call the setups in super class	 	 
	}

	/**
	 * Allows the modified state to be defined.
	 * 
	 * @param inModified modification state
	 */
	public void setModified(boolean inModified)
	{
		// Only this setter and direct writes to the public field change the flag; typing, setText
		// and restoreData leave it as is.
		modified = inModified;
	}

	/**
	 * Allows the modified state to be determined.
	 * 
	 * @return boolean modified state
	 */
	public boolean isModified()
	{
		return modified;
	}

	/**
	 * Restores the default value of the field from the stored cancel buffer
	 */
	public void restoreData() 
	{
		// This goes through this class's setText, which stores the same value back into the
		// buffer, so restoring twice gives the same result. The modified flag is left unchanged.
		setText(getStoredCancelValue());
	}
	
	/**
	 * Returns the current status of the buffer
	 *
	 * @return String storedCancelValue current stored data
	 * 
	 * @see #storedCancelValue
	 * 
	 * @see com.calvonor.bvdm.core.interfaces.BtDmCancelBufferInterface#getStoredCancelValue
	 */
	public String getStoredCancelValue() { return storedCancelValue; }
	
	/**
	 * Sets the value of the buffer to that specified
	 *
	 * @param bufferedValue new data for buffer
	 * 
	 * @see #storedCancelValue
	 * 
	 * @see com.calvonor.bvdm.core.interfaces.BtDmCancelBufferInterface#setStoredCancelValue
	 */
	public void setStoredCancelValue(String bufferedValue) { storedCancelValue = bufferedValue; }

	/**
	 * Sets the text to that specified; this defines the final data. This data
	 * is stored in the buffer and becomes the restore point in case the user
	 * makes changes but then wants to back out of them.
	 *
	 * @param inText new text
	 */
	public void setText(String inText) { 
		// Keystrokes edit the document directly rather than calling setText, so the buffer keeps
		// the last value set in code while the user types. setText does not touch the modified
		// flag.
		super.setText(inText); 
		setStoredCancelValue(inText);
	}

	/**
	 * Defines the associated message type property for the object. The data in the 
	 * field is interpreted as being the value for a parameter of the message 
	 * defined in this property.
	 * 
	 * Generally only editable objects have their associated message type 
	 * defined.
	 *
	 * @param inMessageAbsoluteType field message type
	 * 
	 * @see #associatedMessageType
	 */
	public void setAssociatedMessageType(int inMessageAbsoluteType)
	{
		// associatedMessageType selects the message and messageType the parameter within it; both
		// stay 0 until set.
		associatedMessageType = inMessageAbsoluteType;
	}

	/**
	 * Returns the current associated message type
	 *
	 * @return int associatedMessageType current value
	 * 
	 * @see #associatedMessageType
	 */
	public int getAssociatedMessageType() { return associatedMessageType; }

	/**
	 * Returns the current status of the message type
	 *
	 * @return int messageType current value
	 * 
	 * @see #messageType
	 */
	public int getMessageType() { return messageType; }

	
	/**
	 * Specifies which binary message parameter the data held in the field is
	 * to be used for.
	 * 
	 * @param inMessageType message parameter type
	 * 
	 * @see #messageType
	 */
	public void setMessageType(int inMessageType) { messageType = inMessageType; }

}

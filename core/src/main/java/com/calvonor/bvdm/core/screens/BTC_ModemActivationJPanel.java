/*
 * Swing panel that shows a modem's activation data (ESN, phone number, MSID, system ID and master
 * lock code), asks the modem for it, tracks user edits and submits a new activation.
 * refreshFromModem bundles an activation-info request and a diagnostic request and hands them to
 * processMessage. processMessage forwards anything whose source is GUI_REQUEST to the modems
 * control panel and treats other messages as replies: type 12 fills the screen through
 * processGuiMessage and type 51 goes to the provisioning dialog. Key adapters at the end forward
 * key events to handlers that mark the screen modified. The buffer of last received values feeds
 * compareValues, and initialize() must run before the provisioning button is used, because it
 * supplies the dialog.
 */
package com.calvonor.bvdm.core.screens;

import com.calvonor.bvdm.com.BTC_Message;
import com.calvonor.bvdm.core.BCMT_Properties;
import com.calvonor.bvdm.core.BTC_CommonResources;
import com.calvonor.bvdm.core.BTC_GuiControler;
import com.calvonor.bvdm.core.BTC_MainJFrame;
import com.calvonor.bvdm.core.BTC_ModemsControlJPanel;
import com.calvonor.bvdm.core.BTC_ResourceManager;
import com.calvonor.bvdm.core.btdmswing.BtDmInstructionNumericJTextfield;
import com.calvonor.bvdm.core.btdmswing.BtDmJButton;
import com.calvonor.bvdm.core.btdmswing.BtDmJCheckBox;
import com.calvonor.bvdm.core.btdmswing.BtDmJComboBox;
import com.calvonor.bvdm.core.btdmswing.BtDmJLabel;
import com.calvonor.bvdm.core.btdmswing.BtDmJOptionPane;
import com.calvonor.bvdm.core.btdmswing.BtDmJPanel;
import com.calvonor.bvdm.core.btdmswing.BtDmJTextArea;
import com.calvonor.bvdm.core.btdmswing.BtDmJTextField;
import com.calvonor.bvdm.core.btdmswing.BtDmNumericFieldJTextField;
import com.calvonor.bvdm.core.btdmswing.BtDmTelephoneFormatJTextField;
import com.calvonor.bvdm.core.btdmswing.border.BtDmTitledBorder;
import com.calvonor.bvdm.core.controls.BTC_MainJMenuBar;
import com.calvonor.bvdm.core.controls.BTC_StatusBarJPanel;
import com.calvonor.bvdm.core.screens.dialogs.BTC_ConfigurationJDialog;
import com.calvonor.bvdm.core.screens.dialogs.BTC_OverTheAirProvisioningTypeSelectionJDialog;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemActivationInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemActivationInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemDiagnosticInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemMultipleMessageListMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemPassthroughActivationInfoMessage;
import com.calvonor.bvdm.utils.BTC_DebugPrinter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.text.ParseException;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/******************************************************************************
* <strong>Class Description: </strong>This class is the main GUI component of 
* the Activation functionality.<br> 
* <br>
* Retrieves ESN, Phone Number, System ID, MSID Number
* and allows the use of a Master Lock Code to activate
* the modem.
******************************************************************************/
public class BTC_ModemActivationJPanel extends BtDmJPanel {
    private static final long serialVersionUID = 1L;
    //Variables
	private BTC_ModemActivationInfoMessage buffer = new BTC_ModemActivationInfoMessage();
	/**
	 * Only read and written through isGsm/setGsm in this class.
	 */
	private boolean gsm =false;
	/**
	 * Becomes the key of the message that getActivationInfo builds; it is empty until setKey is
	 * called.
	 */
	private String key = "";
	/**
	 * Set to true by processGuiMessage once a type 12 message has filled the screen; nothing in
	 * this class resets it.
	 */
	private boolean receivedData = false;
	/**
	 * Created eagerly when the class loads, so its constructor builds the whole GUI at that point;
	 * submit reads screen values through this instance rather than through this.
	 */
	private static BTC_ModemActivationJPanel modemActivationJPanel = new BTC_ModemActivationJPanel();
	
	/** This variable indicates if the screen has been modified */
	private boolean modified = false;
	
	/** Local ModemActivationInfoMessage variable */
	private BTC_ModemActivationInfoMessage localModemActivationInfoMessage = null;

    /**
     * Raised bevel that serves as the base border of the titled border below.
     */
    Border border3 = BorderFactory.createBevelBorder(BevelBorder.RAISED,Color.white,Color.white,new Color(109, 109, 110),new Color(156, 156, 158));
	/**
	 * Titled border placed around the whole panel; btInitialise sets its colour and font.
	 */
	TitledBorder border4 = new BtDmTitledBorder(border3,BCMT_Properties.ACTIVATION_BORDERS,"MAIN_PANEL_TEXT");
    BtDmJLabel ESNJLabel = new BtDmJLabel();
	BtDmJLabel phoneNumberLabel = new BtDmJLabel();
	/**
	 * Created in btInitialise because its constructor can throw ParseException; if that happens
	 * the field stays null.
	 */
	BtDmTelephoneFormatJTextField phoneNumberTextField;
	BtDmJLabel MSIDJLabel = new BtDmJLabel();
	/**
	 * Built the same way and at the same time as the phone number field.
	 */
	BtDmTelephoneFormatJTextField MSIDJTextField;
	BtDmJLabel systemIDJLabel = new BtDmJLabel();
	BtDmInstructionNumericJTextfield systemIDTextField = new BtDmInstructionNumericJTextfield(5);
	BtDmJLabel ESNValueJLabel = new BtDmJLabel();
	BtDmJLabel masterLockCodeJLabel = new BtDmJLabel();
	BtDmInstructionNumericJTextfield masterLockCodeValueTextField = new BtDmInstructionNumericJTextfield(6);
	/**
	 * Single button label for the warning dialogs; strArr[0] is also the default choice, so index
	 * 0 means OK.
	 */
	private String[] strArr = { "OK" };
	BtDmJButton overTheAirProvisioningJButton = new BtDmJButton();
	/**
	 * Null until initialize() fetches the dialog singleton; the button handlers and processMessage
	 * type 51 use it.
	 */
	BTC_OverTheAirProvisioningTypeSelectionJDialog overTheAirJDialog = null;
	/**
	 * Read-only note whose text and XML tag are switched by setNoteToSerialConnection.
	 */
	BtDmJTextArea warningNoteJTextArea = new BtDmJTextArea();
	
	BtDmInstructionNumericJTextfield test = new BtDmInstructionNumericJTextfield(5);
	//Dimension
	Dimension frameSize;
	/**
	 * Frame and screen sizes are filled in by initialize() and cleared by finalize; no other
	 * method here reads them.
	 */
	Dimension screenSize;
	
	//Constructor.
	public BTC_ModemActivationJPanel() {
		// Any exception from building the GUI is printed and swallowed, so the panel can end up
		// partly built without the caller knowing.
		try {
			jbInit();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	//Returns instance.
	public static BTC_ModemActivationJPanel getSingleton(){
		// Returns the instance created at class load; the constructor is public, so other
		// instances can still exist.
		return modemActivationJPanel;
	}

    //Initialize variables.
	public boolean initialize() {
		// Never changes, so initialize() always reports success.
		boolean status = true;
		frameSize = BTC_MainJFrame.getSingleton().getSize();
		screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// The provisioning dialog is fetched and initialized here, which makes initialize() a
		// precondition for opening it from the button.
		overTheAirJDialog = BTC_OverTheAirProvisioningTypeSelectionJDialog.getSingleton();
		overTheAirJDialog.initialize();
		
		// A throwaway message is created only to read its absolute message type; the key handlers
		// register the same value as modified.
		int actMessageType = (new BTC_ModemActivationInfoMessage()).getAbsoluteMsgType();
		phoneNumberTextField.setAssociatedMessageType(actMessageType);
		MSIDJTextField.setAssociatedMessageType(actMessageType);
		systemIDTextField.setAssociatedMessageType(actMessageType);
		masterLockCodeValueTextField.setAssociatedMessageType(actMessageType);
		return status;
	}
	
	//clearAllFields(): Clear all modifiable fields.
    public void clearAllFields( ) {
    		// Walks only the panel's direct children and resets each one by the first matching
    		// type: text fields become empty, combo boxes go to index 0 and check boxes are
    		// cleared.
    		int n = this.getComponentCount();
    	    for(int i=0; i<n;i++) {
    	        if(this.getComponent(i) instanceof BtDmJTextField) {
    	            ((JTextField)this.getComponent(i)).setText("");
    	        }
    	        else if(this.getComponent(i) instanceof BtDmJComboBox  ) {
    	            ((BtDmJComboBox)this.getComponent(i)).setSelectedIndex(0, true);
    	        }
    	        else if(this.getComponent(i) instanceof BtDmJCheckBox) {
    	            ((JCheckBox)this.getComponent(i)).setSelected(false);
    	        }
    	        else if (this.getComponent(i) instanceof BtDmNumericFieldJTextField) {
    	        		((BtDmNumericFieldJTextField)this.getComponent(i)).setText("");
    	        }
    	    }
    	    // The ESN label becomes empty here, not the "N/A" it shows after construction.
    	    ESNValueJLabel.setText("");    
     }
    
    public String getEsn() {
    	// The label is assigned when the field is declared, so the text is returned; it is "N/A"
    	// until data or a local ESN arrives.
    	if (ESNValueJLabel != null)
    		return ESNValueJLabel.getText();
    	else
    		return "";
    }

    public String getKey() {
        return key;
    }

    public void setKey(String inKey) {
        key = inKey;
    }

    public boolean isGsm() {
        return gsm;
    }

    public void setGsm(boolean inGsm) {
        gsm = inGsm;
    }

    //	Handle killing it
	public void finalize() throws Throwable {
		// Drops the two size references before the superclass finalizer runs.
		frameSize = null;
		screenSize = null;
		super.finalize();
	}
	
	//Refresh values from local modems Memory)
	public void refresh() {
		// Only the ESN label is updated; when the controller has no local ESN the label keeps its
		// current text.
		if (BTC_GuiControler.getSingleton().getLocalEsn() != null)
		   ESNValueJLabel.setText(BTC_GuiControler.getSingleton().getLocalEsn());
	}
	//Restore text fields from memory.
	public void restoreData() {
		// Each field restores its own stored value; setModified(false) then clears the flag and,
		// when the panel is visible, disables Submit and Cancel.
		phoneNumberTextField.restoreData();
		MSIDJTextField.restoreData();
		systemIDTextField.restoreData();
		masterLockCodeValueTextField.restoreData();
		setModified(false);
	}
	//Get data from modem.
	public void refreshFromModem() {
		// The activation request and the diagnostic request travel together in one multi-message
		// so that both are read in a single exchange.
		BTC_ModemMultipleMessageListMessage multiMsg = new BTC_ModemMultipleMessageListMessage();
		BTC_ModemActivationInfoRequestMessage msg = new BTC_ModemActivationInfoRequestMessage();
		BTC_ModemDiagnosticInfoRequestMessage diagMsg = new BTC_ModemDiagnosticInfoRequestMessage();
		
		// Set so that this background read does not show a status dialog.
		multiMsg.setShowStatusDialog(false);
		
		//Build message for multimessge
		multiMsg.setSource("GUI_REQUEST");
		multiMsg.setDestination("MODEM");
		multiMsg.setRequester("GUI_REQUEST");
		multiMsg.setKey(BTC_GuiControler.getSingleton().getModemKey());

		// The controller's local ESN, when present, replaces the displayed one before the ESN is
		// copied into all three messages.
		if (BTC_GuiControler.getSingleton().getLocalEsn() != null) {
			ESNValueJLabel.setText(BTC_GuiControler.getSingleton().getLocalEsn());
		}
		multiMsg.setEsn(ESNValueJLabel.getText());
		
		//Build message where clause
		msg.setKey(multiMsg.getKey());
		msg.setEsn(ESNValueJLabel.getText()); //Set to esn displayed on GUI and not esn stored in Device Manager
		msg.setRequester("GUI_REQUEST");
		msg.setSource("GUI_REQUEST");
		msg.setDestination("MODEM");
		
		diagMsg.setKey(multiMsg.getKey());
		diagMsg.setEsn(ESNValueJLabel.getText()); //Set to esn displayed on GUI and not esn stored in Device Manager
		diagMsg.setRequester("GUI_REQUEST");
		diagMsg.setSource("GUI_REQUEST");
		diagMsg.setDestination("MODEM");
		
		// Pushed in order: the activation request first, then the diagnostic request.
		multiMsg.pushMessage(msg);
		multiMsg.pushMessage(diagMsg);
		// Only an empty ESN label stops the request; the initial text "N/A" is not empty and is
		// sent.
		if (!"".equals(msg.getEsn())) {
			// The bundle's source is GUI_REQUEST, so processMessage passes it to the modems
			// control panel instead of treating it as a reply.
			processMessage(multiMsg);
        }
	}

	 //Enables or disables the text fields.
    public void setTextfieldsEnabled(boolean inEnable)
    {
        // Phone and MSID only change editability, while system ID and lock code also change
        // enabled state and opacity.
        MSIDJTextField.setEditable(inEnable);
        phoneNumberTextField.setEditable(inEnable);
        systemIDTextField.setEditable(inEnable);
        systemIDTextField.setEnabled(inEnable);
        systemIDTextField.setOpaque(inEnable);
        masterLockCodeValueTextField.setEditable(inEnable);
        masterLockCodeValueTextField.setEnabled(inEnable);
        masterLockCodeValueTextField.setOpaque(inEnable);
        // Disabling also turns off the provisioning button; enabling does not turn it back on,
        // because that is left to setEnableOTA and its configuration check.
        if (inEnable == false) {
			overTheAirProvisioningJButton.setEnabled(false);
        };
        // The same flag picks the note: true shows the carrier note, false shows the IP note.
        setNoteToSerialConnection(inEnable);
    }
	//OverRiding inheritied function.
	public void setVisible(boolean inVisible)
	{
		// Showing the panel first returns both instruction fields to their initial state, so they
		// appear reset before super.setVisible paints them.
		if ( inVisible == true)
		{
			systemIDTextField.refreshComponentToInitialState();
			masterLockCodeValueTextField.refreshComponentToInitialState();
		} 		
    	super.setVisible(inVisible);
	}
  //Buld GUI.
	private void jbInit() throws Exception {
		   // Any exception that escapes here is caught and printed by the constructor.
		   btInitialise();
		}
    private void btInitialise() {
    	// On a mask ParseException only a message is printed; both telephone fields stay null and
    	// the add calls below receive null.
    	try {
			phoneNumberTextField = new BtDmTelephoneFormatJTextField();
			MSIDJTextField = new BtDmTelephoneFormatJTextField();
    	} catch (ParseException e) {
    			System.err.println("Mask formatting error in parsing.");
    	}
    	// Components must be added before the loop below, which tags only the children already
    	// present, and before clearAllFields, which walks the same list.
    	add(ESNJLabel);
    	add(phoneNumberLabel);
    	add(MSIDJLabel);
    	add(phoneNumberTextField);
    	add(MSIDJTextField);
    	add(ESNValueJLabel);
    	add(systemIDTextField);
    	add(systemIDJLabel);
    	add(masterLockCodeValueTextField);
    	add(masterLockCodeJLabel);
    	add(overTheAirProvisioningJButton);
    	add(warningNoteJTextArea);
        
        // assign the screen type of the labels and buttons
        int n = this.getComponentCount();
        // Each label and button gets a screen type; other components, including the text area, are
        // skipped here, and the text area is tagged separately.
        for(int i=0; i<n; i++)
        {
        	Component comp = getComponent(i);
        	if (comp instanceof BtDmJLabel)
        		((BtDmJLabel)comp).setScreenType(BCMT_Properties.ACTIVATION_LABELS);
        	else if (comp instanceof BtDmJButton)
        		((BtDmJButton)comp).setScreenType(BCMT_Properties.ACTIVATION_BUTTONS);
        }
    	    	
    	setBorder(border4);
    	border4.setTitleColor(java.awt.Color.BLUE);
    	border4.setTitleFont(BTC_CommonResources.bold16DialogFont);
    	// With a null layout nothing is placed automatically, so every child below needs explicit
    	// bounds.
    	this.setLayout(null);
    	
    	ESNJLabel.setXmlTag("ESN");
    	ESNJLabel.setFont(BTC_CommonResources.regular12DialogFont);
    	ESNJLabel.setText("ESN:");
    	// Rows go down the panel at y 26 (ESN), 50 (lock code), 73 (phone), 99 (MSID) and 125
    	// (system ID); values start at x 170.
    	ESNJLabel.setBounds(new Rectangle(25, 26, 42, 15));
    	ESNValueJLabel.setForeground(java.awt.Color.BLUE);
    	ESNValueJLabel.setText("N/A");
    	ESNValueJLabel.setBounds(new Rectangle(170, 26, 190, 19));
    	phoneNumberLabel.setXmlTag("PHONE_NUMBER_MDN");
    	phoneNumberLabel.setFont(BTC_CommonResources.regular12DialogFont);
		phoneNumberLabel.setText("Phone Number (MDN):");
		phoneNumberLabel.setBounds(new Rectangle(25, 73, 190, 19));
				
		phoneNumberTextField.setBorder(BorderFactory.createLoweredBevelBorder());
		phoneNumberTextField.setBounds(new Rectangle(170, 73, 190, 19));
		// The key listeners report key releases to the handler methods, which mark the screen
		// modified.
		phoneNumberTextField.addKeyListener(new BTC_ModemActivationJPanel_phoneNumberTextField_keyReleased_keyAdapter(this));
		masterLockCodeValueTextField.addKeyListener(new BTC_ModemActivationJPanel_masterLockCodeValueTextField_keyAdapter(this));
		
           MSIDJLabel.setXmlTag("MIN_MSID");
        MSIDJLabel.setFont(BTC_CommonResources.regular12DialogFont);
		MSIDJLabel.setText("MIN/MSID:");
		MSIDJLabel.setBounds(new Rectangle(25, 99, 190, 19));
		MSIDJTextField.setBorder(BorderFactory.createLoweredBevelBorder());
		MSIDJTextField.setBounds(new Rectangle(170, 99, 190, 19));
		MSIDJTextField.addKeyListener(new BTC_ModemActivationJPanel_MSIDJTextField_keyReleased_keyAdapter(this));
		
		systemIDJLabel.setXmlTag("SYSTEM_ID");
		systemIDJLabel.setFont(BTC_CommonResources.regular12DialogFont);
		systemIDJLabel.setText("System ID (Optional):");
		systemIDJLabel.setBounds(new Rectangle(25, 125, 190, 19));
		systemIDTextField.setBorder(BorderFactory.createLoweredBevelBorder());
		systemIDTextField.setBounds(new Rectangle(170, 125, 190, 19));
		// The italic text is shown while the field is in its initial state; the value is typed in
		// only after the field is clicked.
		systemIDTextField.setItalicText("[To change the value, click here]");
		systemIDTextField.refreshCoordinates();
		systemIDTextField.setFieldName("System ID");
		// Puts the system ID field into its italic-prompt state once the prompt, coordinates and
		// field name are set.
		systemIDTextField.refreshComponentToInitialState();
		systemIDTextField.addKeyListener(new BTC_ModemActivationJPanel_systemIDTextField_keyAdapter(this));
		
		masterLockCodeJLabel.setXmlTag("MASTER_LOCK_CODE");
		masterLockCodeJLabel.setFont(BTC_CommonResources.regular12DialogFont);
		masterLockCodeJLabel.setText("Master Lock Code:");
		masterLockCodeJLabel.setBounds(new Rectangle(25, 50, 116, 19));
		masterLockCodeValueTextField.setBorder(BorderFactory.createLoweredBevelBorder());
		masterLockCodeValueTextField.setBounds(new Rectangle(170, 50, 190, 19));
		masterLockCodeValueTextField.setItalicText("[To enter the value, click here]");
		masterLockCodeValueTextField.setFieldName("Master Lock Code");
		masterLockCodeValueTextField.refreshCoordinates();
		// Same sequence as the system ID field, with coordinates refreshed after the field name.
		masterLockCodeValueTextField.refreshComponentToInitialState();
		//overtheair code
		overTheAirProvisioningJButton.setXmlTag("OTA");
		overTheAirProvisioningJButton.setText("Carrier Provisioning...");
		overTheAirProvisioningJButton.setBounds(new Rectangle(105, 160, 160, 23));
		// A mouse click opens the provisioning dialog; the key adapter below covers Enter.
		overTheAirProvisioningJButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Checked again because the listener itself does not depend on the button's
				// enabled state.
				if (overTheAirProvisioningJButton.isEnabled()) {
					// Places the dialog 20 pixels right and 20 down from the main frame's corner;
					// a frame at (100, 50) puts it at (120, 70).
					overTheAirJDialog.setLocation((int) BTC_MainJFrame.getSingleton().getLocation().getX() + 20, (int) BTC_MainJFrame.getSingleton().getLocation().getY() + 20);
					overTheAirJDialog.setVisible(true);
				}
			}
		});
		overTheAirProvisioningJButton.addKeyListener(new BTC_ModemActivationJPanel_overTheAirProvisioningJButton_keyAdapter(this));
		
		warningNoteJTextArea.setFont(BTC_CommonResources.bold12DialogFont);
		warningNoteJTextArea.setForeground(java.awt.Color.blue);
        warningNoteJTextArea.setOpaque(false);
        warningNoteJTextArea.setEditable(false);
        warningNoteJTextArea.setWrapStyleWord(true);
        warningNoteJTextArea.setLineWrap(true);
       	warningNoteJTextArea.setScreenType(BCMT_Properties.ACTIVATION_TEXTAREAS);
       	// The panel starts with the IP note; setTextfieldsEnabled(true) later swaps in the carrier
       	// note.
       	warningNoteJTextArea.setXmlTag("IP_CONNECTION");
        warningNoteJTextArea.setText("Note: Activation is not supported when connected to a modem over IP. " +
        							  "The data displayed reflects the modem's current Activation Information.");
        warningNoteJTextArea.setBounds(10,215,360,60);
        
		// Returns the system ID field to its initial state a second time, after all other setup is
		// done.
		systemIDTextField.refreshComponentToInitialState();
	}
	//getMasterLockCode(): retrieves the Master Lock Code of the last received activation message.
	public String getMasterLockCode() {
		// Reads the lock code from the message last stored by processMessage, not from the text
		// field; submit checks this value against null before it validates.
		return localModemActivationInfoMessage.getMasterLockCode();
	}
	//setNoteToSerialConnection(): Updates the warning note.
	private void setNoteToSerialConnection(boolean inSeriallyConnected)
	{
	    // Text and XML tag are always changed together so that both describe the same connection
	    // case.
	    if(inSeriallyConnected)
	    {
			warningNoteJTextArea.setXmlTag("CARRIER_SUPPLIED");
	        warningNoteJTextArea.setText( "Note: The values for these fields are carrier supplied data. Contact your carrier in order to properly enter data." );
	    }
	    else
	    {
   			warningNoteJTextArea.setXmlTag("IP_CONNECTION");
	        warningNoteJTextArea.setText( "Note: Activation is not supported when connected to a modem over IP. " +
				  "The data displayed reflects the modem's current Activation Information." );
	    }    
	}
	
	public void setReceivedData( boolean inDataReceived ){
		receivedData = inDataReceived;
	} 
	
	public boolean isDataReceived(){
		return receivedData;
	} 
	
	
	
	public BTC_ModemActivationInfoMessage getActivationInfo(){
		// Builds a new message from the screen on each call; phone and MSID use the fields' parsed
		// text, system ID and lock code use raw text, and the ESN comes from the label.
		BTC_ModemActivationInfoMessage modemActivationMessage = new BTC_ModemActivationInfoMessage();
		modemActivationMessage.setKey(getKey());
		modemActivationMessage.setEsn(ESNValueJLabel.getText());
		modemActivationMessage.setPhoneNumber(phoneNumberTextField.getParsedText());
		modemActivationMessage.setSystemId(systemIDTextField.getText());
		modemActivationMessage.setMasterLockCode(masterLockCodeValueTextField.getText());
		modemActivationMessage.setMsid(MSIDJTextField.getParsedText());
		return modemActivationMessage;
	}
	
	public void overTheAirProvisioningJButton_keyPressed(KeyEvent e)
	{
		// Enter on the focused, enabled button opens the same dialog, at the same offset, as a
		// mouse click.
		if(KeyEvent.VK_ENTER == e.getKeyCode() && overTheAirProvisioningJButton.isEnabled()) {
			overTheAirJDialog.setLocation((int) BTC_MainJFrame.getSingleton().getLocation().getX() + 20, (int) BTC_MainJFrame.getSingleton().getLocation().getY() + 20);
			overTheAirJDialog.setVisible(true);
		}
	}
	
	/**
     * Warns the user of illegal values.
     * @param value The value fieldName
     * @param floor The floor value
     * @param ceiling The ceiling value
     */
    public int warnUserValues(String value, int floor, int ceiling)
    {
    	// Shows a modal warning with one OK button and returns the index the option pane reports;
    	// for value "70000", floor 0 and ceiling 65535 the text reads "70000 is not a valid entry.
    	// Please specify a value between 0 and 65535."
    	int warningPaneResults = BtDmJOptionPane.showOptionDialog(this,
			value + " is not a valid entry. Please specify a value between " +
			floor + " and " + ceiling + "." , "Error!" , JOptionPane.DEFAULT_OPTION, 
			JOptionPane.WARNING_MESSAGE, null, strArr, strArr[0] );
		return warningPaneResults;
    }
    
    /**
     * Sets overTheAirProvisioningButton Visible.
     */
    public void setVisibleCarrierProvisioningButton(boolean inVisible) {
		// Hides or shows the button without changing its enabled state.
		overTheAirProvisioningJButton.setVisible(inVisible);
    }
    
    
    /*
     * This method checks whether the pressed key is a number or not
     */
    public boolean isNumberPressed(KeyEvent e){
		
		// VK_0 to VK_9 have the same values as the characters '0' to '9', so comparing the typed
		// character returns true only for a decimal digit; 'a' or a space returns false.
		int i = e.getKeyChar();
		if( i!=KeyEvent.VK_0 && i!=KeyEvent.VK_1 &&i!=KeyEvent.VK_2 &&
			i!=KeyEvent.VK_3 &&i!=KeyEvent.VK_4 &&i!=KeyEvent.VK_5 &&
			i!=KeyEvent.VK_6 &&i!=KeyEvent.VK_7 &&i!=KeyEvent.VK_8 &&
			i!=KeyEvent.VK_9 			
			)
		  return false;
		else 	return true;

    }
    
    /**
     * Warns the user for invalid values
     * @param field The field name
     * @param limit The maximum value allowed
     */
    public int warnUserIllegalValue(String field, int limit) {
    	// For field "System ID" and limit 65535 the text reads "The maximum value for the System
    	// ID field is 65535."; the return value is the option pane's result.
    	int warningPaneResults = BtDmJOptionPane.showOptionDialog(this,
			"The maximum value for the " + field + " field is " + limit + ".", "Error!", JOptionPane.DEFAULT_OPTION, 
			JOptionPane.WARNING_MESSAGE, null, strArr, strArr[0] );
		return warningPaneResults;
    }

    /**
     * Warns the user when the number of characters that he tries to enter is greater
     * than the allowed value
     * @param field The field name
     * @param length The max number of characters allowed
     */
    public int warnUserIllegalValueLength(String field, int length) {
    	// For field "Master Lock Code" and length 6 the text reads "The Master Lock Code field can
    	// be at most 6 characters."
    	int warningPaneResults = BtDmJOptionPane.showOptionDialog(this,
			"The " + field + " field can be at most " + length + " characters.", "Error!", JOptionPane.DEFAULT_OPTION,
			JOptionPane.WARNING_MESSAGE, null, strArr, strArr[0] );
		return warningPaneResults;
    }
		
	/**
	 * Indicates if the component has been modified
	 * @return status The modified flag
	 */
	public boolean isModified() {
		// True after an edit made while visible; cleared by restoreData, by a type 12 reply and by
		// setModified(false).
		return modified;
	}
	
	/**
	 * Sets the modified flag of the component.
	 * controls if Submit and Cancel
	 * buttons are available or not.
	 * @param inModified The status of the
	 * modified flag.
	 */
	public void setModified(boolean inModified) {
		//check if this panel is currently visible before modifying enable/disable
		//some additional buttons
		if (inModified == true) {
			// A request to set the flag has no effect while the panel is hidden, so neither the
			// flag nor the buttons change; when visible, Submit and Cancel are enabled.
			if (isVisible() == true) {
				if((BCMT_Properties.getSingleton().getParametersContainer().
				        getAttributeValue("CONNECTION_TYPE")).equals("IP")) {
					BTC_ModemsControlJPanel.getSingleton().enableSubmit(true); 
				} else {
					BTC_ModemsControlJPanel.getSingleton().enableSubmit(true); 
				}
				BTC_ModemsControlJPanel.getSingleton().enableCancel(true);
				modified = inModified;
			};
		} else {
			//modified flag changed
			if (isVisible() == true)
			{
		        // Clearing always resets the flag, but the Submit and Cancel buttons are disabled
		        // only when the panel is visible.
		        BTC_ModemsControlJPanel.getSingleton().enableCancel(false);
		        BTC_ModemsControlJPanel.getSingleton().enableSubmit(false);
			} 
			modified = inModified;
		}
	}
	
	/**
	 * Compares the screen values with the values last received from the device.
	 * @return isChanged The change flag.
	 */
	public boolean compareValues() {
		BTC_ModemActivationInfoMessage msg = null;
		boolean isChanged = false;
		
		//case when the Screen is enabled..
		if (isVisible() == true)
		{
			// This instance is replaced at once by getActivationInfo's fresh message.
			msg = new BTC_ModemActivationInfoMessage();
			msg = getActivationInfo();
			//compare each value against the buffer info from Device
			if (msg.getPhoneNumber().equals(buffer.getPhoneNumber()) == false) {
				isChanged = true;
			} else if (msg.getMsid().equals(buffer.getMsid()) == false) {
				isChanged = true;
			} else if (msg.getMasterLockCode().equals("") == false) {
				isChanged = true;
			} else if (msg.getSystemId().equals("") == false) {
				isChanged = true;
			};
		};
		// False whenever the panel is hidden, whatever the fields hold.
		return isChanged;
	}
	
	/**
	 * Sets the localModemActivationInfoMessage.  This variable should hold the last
	 * received ModemActivationInfoMessage message.
	 * @param msg The BTC_ModemActivationInfoMessage.
	 */
	public void setLocalModemActivationInfoMessage(BTC_ModemActivationInfoMessage msg) {
		// Set by processMessage for each type 12 message, whatever its source.
		localModemActivationInfoMessage = msg;
	}
	
	/**
	 * Gets the LocalModemActivationInfoMessage message
	 * @return localModemActivationInfoMessage The last received BTC_ModemActivationInfoMessage message. 
	 */
	public BTC_ModemActivationInfoMessage getLocalModemActivationInfoMessage() {
		return localModemActivationInfoMessage;
	}
	
	/**
     * Handles the phone number field
     * @param e The KeyEvent
     */
    public void phoneNumberTextField_keyReleased(KeyEvent e)
    {
    	// Only an enabled, editable field counts: with Ctrl held, only Ctrl+V or Ctrl+X mark a
    	// change and Ctrl+C does not; without Ctrl, any release other than the Ctrl key itself
    	// counts, including arrows or Shift.
    	if (phoneNumberTextField.isEnabled() && phoneNumberTextField.isEditable()) {
	        if(e.isControlDown() ) {
	        	if (e.getKeyCode() != KeyEvent.VK_C) {
	        		if ((e.getKeyCode() == KeyEvent.VK_V) || (e.getKeyCode() == KeyEvent.VK_X)) {
	    		        setModified(true);
	    		        // Registers the activation message type with the control panel so that
	    		        // panel knows which message types were edited.
	    		        BTC_ModemsControlJPanel.getSingleton().addModifiedMessageType((new BTC_ModemActivationInfoMessage()).getAbsoluteMsgType());
	    	        }
	        	}
	        }
	        else if (e.getKeyCode() != KeyEvent.VK_CONTROL) {
	        	setModified(true);
	        	BTC_ModemsControlJPanel.getSingleton().addModifiedMessageType((new BTC_ModemActivationInfoMessage()).getAbsoluteMsgType());
	        }
    	}
    }
    
    /**
     * Handles the MSID field
     * @param e The KeyEvent
     */
    public void MSIDJTextField_keyReleased(KeyEvent e)
    {
    	// Same rules as the phone handler, applied to the MSID field.
    	if (MSIDJTextField.isEnabled() && MSIDJTextField.isEditable()) {
	        if(e.isControlDown()) {
	        	if (e.getKeyCode() != KeyEvent.VK_C) {
	        		if ((e.getKeyCode() == KeyEvent.VK_V) || (e.getKeyCode() == KeyEvent.VK_X)) {
	    		        setModified(true);
	    		        BTC_ModemsControlJPanel.getSingleton().addModifiedMessageType((new BTC_ModemActivationInfoMessage()).getAbsoluteMsgType());
	        		}
    	        }
	        }
	        else if (e.getKeyCode() != KeyEvent.VK_CONTROL) {
	        	setModified(true);
	        	BTC_ModemsControlJPanel.getSingleton().addModifiedMessageType((new BTC_ModemActivationInfoMessage()).getAbsoluteMsgType());
	        }
    	}

    }
    
    /**
     * Handles the Master Lock Code field.
     * @param e The KeyEvent
     */
    public void masterLockCodeValueTextField_keyReleased(KeyEvent e)
    {
    	// Same rules as the phone handler, applied to the lock code field.
    	if (masterLockCodeValueTextField.isEnabled() && masterLockCodeValueTextField.isEditable()) {
	        if(e.isControlDown()) {
	        	if (e.getKeyCode() != KeyEvent.VK_C) {
	        		if ((e.getKeyCode() == KeyEvent.VK_V) || (e.getKeyCode() == KeyEvent.VK_X)) {
    		        	setModified(true);
    		        	BTC_ModemsControlJPanel.getSingleton().addModifiedMessageType((new BTC_ModemActivationInfoMessage()).getAbsoluteMsgType());
		        }
	        	}
	        }
	        else if (e.getKeyCode() != KeyEvent.VK_CONTROL) {
		        setModified(true);
		        BTC_ModemsControlJPanel.getSingleton().addModifiedMessageType((new BTC_ModemActivationInfoMessage()).getAbsoluteMsgType());
	        }

    	}
    }
    
    /**
     * Handles the SystemID field.
     * @param e The KeyEvent
     */
    public void systemIDTextField_keyReleased(KeyEvent e)
    {
    	// Same rules as the phone handler, applied to the system ID field.
    	if (systemIDTextField.isEnabled() && systemIDTextField.isEditable()) {
	        if(e.isControlDown()) {
	        	if (e.getKeyCode() != KeyEvent.VK_C) {
	        		if ((e.getKeyCode() == KeyEvent.VK_V) || (e.getKeyCode() == KeyEvent.VK_X)) {
	    		        setModified(true);
	    		        BTC_ModemsControlJPanel.getSingleton().addModifiedMessageType((new BTC_ModemActivationInfoMessage()).getAbsoluteMsgType());
	        		}
	        	}
	        }
	        else if (e.getKeyCode() != KeyEvent.VK_CONTROL) {
	        	setModified(true);
	        	BTC_ModemsControlJPanel.getSingleton().addModifiedMessageType((new BTC_ModemActivationInfoMessage()).getAbsoluteMsgType());
	        }
    	}
    }
    
	/**
	 * Handles messages for this screen
	 * @param inBTC_Message The BTC_Message
	 */
	public void processMessage(BTC_Message inBTC_Message) {
		//set the local ModemActivationInfoMessage if received
		if (null != inBTC_Message) {
			// Null messages and messages without a source are ignored.
			if (null != inBTC_Message.getSource()) {
				// A type 12 message is stored as the local activation message before routing, so
				// getMasterLockCode sees requests and replies alike.
				if (inBTC_Message.getAbsoluteMsgType() == 12) {
					setLocalModemActivationInfoMessage((BTC_ModemActivationInfoMessage)inBTC_Message);
				}
				// Messages built by this GUI are passed on to the control panel; any other source
				// is treated as a reply from the modem.
				if ( inBTC_Message.getSource().equals("GUI_REQUEST"))
                {
					BTC_ModemsControlJPanel.getSingleton().processMessage(inBTC_Message);
				} else {
					// Clear the modified mask
					BTC_ModemsControlJPanel.getSingleton().clearModifiedMessageType();
					//check absolute message type
					switch (inBTC_Message.getAbsoluteMsgType()) {
						case 12: //activation info
							// The screen is filled first and then marked unmodified, which
							// disables Submit and Cancel when visible.
							processGuiMessage(inBTC_Message);
							setModified(false);
							break;
						case 51:
							// Type 51 replies go to the provisioning dialog; other types are
							// dropped after the mask is cleared.
							overTheAirJDialog.processMessage(inBTC_Message);
							break;
					};
				};
			};
		};
	}
	
	/**
	 * Given BTC_Message updates the GUI.  The BTC_Message must be an
	 * BTC_ModemActivationInfoMessage
	 * @param inBTC_Message The BTC_ModemActivationInfoMessage to be added.
     */
	public void processGuiMessage(BTC_Message inBTC_Message) {
		//Message data not null, so fill components.
		if ((inBTC_Message != null) && (inBTC_Message.getAbsoluteMsgType() == 12)) {
			// Messages of any other type, or null, leave the screen and all state unchanged.
			setReceivedData(true);
			BTC_ModemActivationInfoMessage msg = (BTC_ModemActivationInfoMessage)inBTC_Message;
			//b4 setting anything to the components - set bufffer
			buffer = (BTC_ModemActivationInfoMessage)(msg.clone());
			buffer.setMasterLockCode("");
			buffer.setSystemId("");
						
			ESNValueJLabel.setText(msg.getEsn());
			MSIDJTextField.setText(msg.getMsid());
			phoneNumberTextField.setText(msg.getPhoneNumber());
			// The instruction fields return to their prompt state and their text is emptied; only
			// ESN, MSID and phone are filled from the reply.
			systemIDTextField.refreshComponentToInitialState();
			masterLockCodeValueTextField.refreshComponentToInitialState();
			masterLockCodeValueTextField.setText("");
			systemIDTextField.setText("");
			// The button is enabled only if the configuration allows activation.
			setEnableOTA(true);
        };
		
	}
	
	/**
	 * Sets the enable state of the Carrier Provisioning Button.
	 * @param inEnableOTA The enable flag.
	 */
	public void setEnableOTA(boolean inEnableOTA) {
		//enabling only takes place if activation is enabled in the configuration
        if (inEnableOTA == true) {
			// Enabling happens only when activation is enabled in configuration; disabling is
			// unconditional. The button and the menu item always change together.
			if (BTC_ConfigurationJDialog.getSingleton().isActivationEnabled() == true) {
				overTheAirProvisioningJButton.setEnabled(inEnableOTA);
				BTC_MainJMenuBar.getSingleton().setIotaOtaspEnabled(inEnableOTA);
			}
        } else {
			overTheAirProvisioningJButton.setEnabled(inEnableOTA);
			BTC_MainJMenuBar.getSingleton().setIotaOtaspEnabled(inEnableOTA);
        }
	}
	
	/**
	 * Sends an BTC_ModemsActivationInfoMessage message
	 */
	public void submit() {

		// Submit runs the same checks for both connection types; over IP the values go out in a
		// passthrough message, otherwise the activation message itself is sent.
		BTC_DebugPrinter.getSingleton().printDebug("BTC_ModemActivationJPanel.submit()",1);

		// Values are read through the singleton, so they come from the shared panel rather than
		// from this.
		BTC_ModemActivationInfoMessage aMessage = modemActivationJPanel.getActivationInfo();
		if((BCMT_Properties.getSingleton().getParametersContainer().getAttributeValue("CONNECTION_TYPE")).equals("IP")) {
			// Over IP the activation is sent as a passthrough message
			if (BTC_ModemsControlJPanel.getSingleton().warnUserActivation() == 0){
				BTC_StatusBarJPanel.getSingleton().processSubmitStatusMessage("Activation");
				aMessage.setModule(BTC_GuiControler.getSingleton().getRfModule());
				String BLANK = "";
				// Requires that an activation message has been stored; otherwise nothing is sent
				// and no error is shown.
				if (modemActivationJPanel.getMasterLockCode() != null){
					BTC_StatusBarJPanel.getSingleton().processSubmitStatusMessage("Activation");
					final int LOCK_CODE_LENGTH = 6;
					final int PHONE_NUMBER_LENGTH = 10;
					
					System.out.println("MSID=" + aMessage.getMsid());
					// An empty MSID is replaced by the phone number before validation; phone
					// "5551234567" with MSID "" becomes MSID "5551234567".
					if (aMessage.getMsid().equals(BLANK)) {
						aMessage.setMsid(aMessage.getPhoneNumber());
					};
					System.out.println("MSID=" + aMessage.getMsid());
					
					// Sending requires a non-empty ESN, a 6-character lock code and a 10-character
					// phone number and MSID; the ESN is checked only for being non-empty, so "N/A"
					// passes.
					if (!aMessage.getEsn().equals(BLANK) &&
					    !aMessage.getMasterLockCode().equals(BLANK) &&
					    !aMessage.getPhoneNumber().equals(BLANK) &&
			   	        !aMessage.getMsid().equals(BLANK) &&
					    aMessage.getMasterLockCode().length() == LOCK_CODE_LENGTH &&
					    aMessage.getPhoneNumber().length() ==  PHONE_NUMBER_LENGTH &&
					    aMessage.getMsid().length() == PHONE_NUMBER_LENGTH) { 
						    
						    // Polling is switched off while the messages are built and sent and
						    // turned back on afterwards.
						    BTC_ResourceManager.getSingleton().getPollingHandler().setPolling(false);
							BTC_ModemMultipleMessageListMessage multiMsg = new BTC_ModemMultipleMessageListMessage();
						    BTC_StatusBarJPanel.getSingleton().processSubmitStatusMessage("Activation");
						    // This request reads the activation info back after the passthrough
						    // activation has been applied.
						    BTC_ModemActivationInfoRequestMessage msg = new BTC_ModemActivationInfoRequestMessage();

							msg.setEsn(BTC_GuiControler.getSingleton().getLocalEsn());
							msg.setKey(BTC_GuiControler.getSingleton().getModemKey());

							msg.setRequester("GUI_REQUEST");
							multiMsg.setRequester("GUI_REQUEST");
							msg.setSource("GUI_REQUEST");
							multiMsg.setSource("GUI_REQUEST");
							msg.setDestination("MODEM");
							multiMsg.setDestination("MODEM");
							// The request is routed on its own here, because its source is
							// GUI_REQUEST, before it is pushed into the bundle.
							processMessage(msg);
							multiMsg.setShowStatusDialog(true);
							multiMsg.setEsn(msg.getEsn());
							multiMsg.setKey(msg.getKey());
							//Passthrough activation message followed by an activation info request.
							BTC_ModemPassthroughActivationInfoMessage passMsg = new BTC_ModemPassthroughActivationInfoMessage();
						   	passMsg.setEsn(BTC_GuiControler.getSingleton().getLocalEsn());
                            passMsg.setKey(BTC_GuiControler.getSingleton().getModemKey());
							passMsg.setDestination("MODEM");
							passMsg.setSource("GUI_REQUEST");
							passMsg.setRequester("GUI_REQUEST");
                        	// Call and always-on state come from the WAN settings panel at the
                        	// moment of submit.
                        	passMsg.setInCall(BTC_ModemWanSettingsJPanel.getSingleton().isActiveConnection());
                        	passMsg.setAlwaysOn(BTC_ModemWanSettingsJPanel.getSingleton().isAlwaysOnSelected());
						    //carrier id
							if(BTC_GuiControler.getSingleton().getCarrier().equals("BELL_MOBILITY")){
									passMsg.setCarrier(30200);
							}
							else if(BTC_GuiControler.getSingleton().getCarrier().equals("TELUS")){
									
									passMsg.setCarrier(30286);
								}
							else if(BTC_GuiControler.getSingleton().getCarrier().equals("VERIZON")){
								
								passMsg.setCarrier(31000);
										
								} 
							else if(BTC_GuiControler.getSingleton().getCarrier().equals("ALLTEL")){
								
								passMsg.setCarrier(31127);
										
								}
							else if(BTC_GuiControler.getSingleton().getCarrier().equals("SPRINT")){
							
								passMsg.setCarrier(31000);
									
							}
							else if(BTC_GuiControler.getSingleton().getCarrier().equals("MTS")){
								passMsg.setCarrier(31000);
							}
	
							
						    passMsg.setMasterLockCode(aMessage.getMasterLockCode());
							// The module is one of two fixed names: the first when the RF module
							// string matches it, the second for any other value.
							if(BTC_GuiControler.getSingleton().getRfModule().equals("WAVECOM"))
						    	passMsg.setModule("WAVECOM");
						    else
							    passMsg.setModule("SIERRA");
							passMsg.setMsid(aMessage.getMsid());
							passMsg.setPhoneNumber(aMessage.getPhoneNumber());
							passMsg.setSystemId(aMessage.getSystemId());
							// The passthrough goes first and the read-back request second; the
							// bundle waits for both to finish.
							multiMsg.pushMessage(passMsg);
							multiMsg.pushMessage(msg);
 							multiMsg.setWaitOnfinish(true);
							if(multiMsg.getSize() > 0) {
								processMessage(multiMsg);
							}
							BTC_ResourceManager.getSingleton().getPollingHandler().setPolling(true);
					} else {
		    			//Create an error string.
		    			String missingFields = BLANK;
		    			if (aMessage.getEsn().equals(BLANK)) {
		    				missingFields = "ESN";
		    			};
		    			
		    			//Ensure all mandatory fields are present.
		    			if (missingFields.equals(BLANK)) {
		    				if (aMessage.getMasterLockCode().length() !=  LOCK_CODE_LENGTH || aMessage.getMasterLockCode().equals(BLANK)) {
		    					missingFields = "Master Lock Code";
		    				};
		    			} else {
		    				if (aMessage.getMasterLockCode().length() !=  LOCK_CODE_LENGTH || aMessage.getMasterLockCode().equals(BLANK)) {
		    					missingFields = missingFields + ", Master Lock Code";
		    				} 
		    			};
		    			
		    			//Ensure only 10 digits for cellular phone.
		    			if (missingFields.equals(BLANK)) {
		    				if (aMessage.getPhoneNumber().length() !=  PHONE_NUMBER_LENGTH || aMessage.getPhoneNumber().equals(BLANK)) {
		    					missingFields = "Phone Number";
		    				};
		    			} else {
		    				if (aMessage.getPhoneNumber().length() !=  PHONE_NUMBER_LENGTH || aMessage.getPhoneNumber().equals(BLANK)) {
		    					missingFields = missingFields + ", Phone Number";
		    				} 
		    			};

		    			//Ensure only 10 digits for MIN.
		    			if (missingFields.equals(BLANK)) {
		    				if (aMessage.getMsid().length() !=  PHONE_NUMBER_LENGTH || aMessage.getMsid().equals(BLANK)) {
		    					missingFields = "MSID";
		    				};
		    			} else {
		    				if (aMessage.getMsid().length() !=  PHONE_NUMBER_LENGTH || aMessage.getMsid().equals(BLANK)) {
		    					missingFields = missingFields + ", MSID";
		    				} 
		    			};

		    			//warn the user to enter all mandatory fields
			    		BtDmJOptionPane.showMessageDialog(this,"Device Manager detected errors in the following field(s):\n\n" +
			    			missingFields + ".\n\n" + "Activation cannot proceed until the listed field(s)s contain(s) " +
			    			"valid entries.\nContact your service provider in order to obtain this information.\n", "Error!",JOptionPane.ERROR_MESSAGE);
					};
	    		}
			}
		}else {
			// Over a non-IP connection the activation message itself is sent, after the same
			// warning and checks as above.
			if (BTC_ModemsControlJPanel.getSingleton().warnUserActivation() == 0){
				BTC_StatusBarJPanel.getSingleton().processSubmitStatusMessage("Activation");
				aMessage.setModule(BTC_GuiControler.getSingleton().getRfModule());
				String BLANK = "";
				if (modemActivationJPanel.getMasterLockCode() != null){
					BTC_StatusBarJPanel.getSingleton().processSubmitStatusMessage("Activation");
					final int LOCK_CODE_LENGTH = 6;
					final int PHONE_NUMBER_LENGTH = 10;
					
					System.out.println("MSID=" + aMessage.getMsid());
					if (aMessage.getMsid().equals(BLANK)) {
						aMessage.setMsid(aMessage.getPhoneNumber());
					};
					System.out.println("MSID=" + aMessage.getMsid());
					
					if (!aMessage.getEsn().equals(BLANK) &&
					    !aMessage.getMasterLockCode().equals(BLANK) &&
					    !aMessage.getPhoneNumber().equals(BLANK) &&
			   	        !aMessage.getMsid().equals(BLANK) &&
					    aMessage.getMasterLockCode().length() == LOCK_CODE_LENGTH &&
					    aMessage.getPhoneNumber().length() ==  PHONE_NUMBER_LENGTH &&
					    aMessage.getMsid().length() == PHONE_NUMBER_LENGTH) { 
						    // Polling is paused as in the IP branch and resumed after sending.
						    BTC_ResourceManager.getSingleton().getPollingHandler().setPolling(false);
							BTC_ModemMultipleMessageListMessage multiMsg = new BTC_ModemMultipleMessageListMessage();
						    BTC_StatusBarJPanel.getSingleton().processSubmitStatusMessage("Activation");
						    BTC_ModemActivationInfoRequestMessage msg = new BTC_ModemActivationInfoRequestMessage();
							msg.setEsn(BTC_GuiControler.getSingleton().getLocalEsn());
							msg.setKey(BTC_GuiControler.getSingleton().getModemKey());
							// The activation message takes the controller's local ESN and modem
							// key, so the ESN shown on screen serves only for validation.
							aMessage.setEsn(msg.getEsn());
							aMessage.setKey(msg.getKey());
							msg.setRequester("GUI_REQUEST");
							aMessage.setRequester("GUI_REQUEST");
							multiMsg.setRequester("GUI_REQUEST");
							msg.setSource("GUI_REQUEST");
							aMessage.setSource("GUI_REQUEST");
							multiMsg.setSource("GUI_REQUEST");
							msg.setDestination("MODEM");
							BTC_DebugPrinter.getSingleton().printDebug(
							"BTC_ModemActivationJPanel: carrier is " + BTC_GuiControler.getSingleton().getCarrier(),1);
							//carrier id
							if(BTC_GuiControler.getSingleton().getCarrier().equals("BELL_MOBILITY")){
									msg.setCarrier(30200);
							}
							else if(BTC_GuiControler.getSingleton().getCarrier().equals("TELUS")){
									msg.setCarrier(30286);
								}
							else if(BTC_GuiControler.getSingleton().getCarrier().equals("VERIZON")){
									msg.setCarrier(31000);
										
								} 
							else if(BTC_GuiControler.getSingleton().getCarrier().equals("ALLTEL")){
									msg.setCarrier(31127);
										
								}
							else if(BTC_GuiControler.getSingleton().getCarrier().equals("SPRINT")){
									msg.setCarrier(31000);
									
							}
							else if(BTC_GuiControler.getSingleton().getCarrier().equals("MTS")){
									msg.setCarrier(31000);
							}

							aMessage.setDestination("MODEM");
							multiMsg.setDestination("MODEM");
							// The request is routed once on its own before being bundled, as in
							// the IP branch.
							processMessage(msg);
							multiMsg.setShowStatusDialog(true);
							multiMsg.setEsn(msg.getEsn());
							multiMsg.setKey(msg.getKey());
							// The activation message goes first and the read-back request second,
							// and the bundle waits for both to finish.
							multiMsg.pushMessage(aMessage);
		
							
							multiMsg.pushMessage(msg);
							multiMsg.setWaitOnfinish(true);
							if(multiMsg.getSize() > 0) {
								processMessage(multiMsg);
							}
							BTC_ResourceManager.getSingleton().getPollingHandler().setPolling(true);
					} else {
		    			//Create an error string.
		    			String missingFields = BLANK;
		    			// Same error-list construction and message as in the IP branch.
		    			if (aMessage.getEsn().equals(BLANK)) {
		    				missingFields = "ESN";
		    			};
		    			
		    			//Ensure all mandatory fields are present.
		    			if (missingFields.equals(BLANK)) {
		    				if (aMessage.getMasterLockCode().length() !=  LOCK_CODE_LENGTH || aMessage.getMasterLockCode().equals(BLANK)) {
		    					missingFields = "Master Lock Code";
		    				};
		    			} else {
		    				if (aMessage.getMasterLockCode().length() !=  LOCK_CODE_LENGTH || aMessage.getMasterLockCode().equals(BLANK)) {
		    					missingFields = missingFields + ", Master Lock Code";
		    				} 
		    			};
		    			
		    			//Ensure only 10 digits for cellular phone.
		    			if (missingFields.equals(BLANK)) {
		    				if (aMessage.getPhoneNumber().length() !=  PHONE_NUMBER_LENGTH || aMessage.getPhoneNumber().equals(BLANK)) {
		    					missingFields = "Phone Number";
		    				};
		    			} else {
		    				if (aMessage.getPhoneNumber().length() !=  PHONE_NUMBER_LENGTH || aMessage.getPhoneNumber().equals(BLANK)) {
		    					missingFields = missingFields + ", Phone Number";
		    				} 
		    			};

		    			//Ensure only 10 digits for MIN.
		    			if (missingFields.equals(BLANK)) {
		    				if (aMessage.getMsid().length() !=  PHONE_NUMBER_LENGTH || aMessage.getMsid().equals(BLANK)) {
		    					missingFields = "MSID";
		    				};
		    			} else {
		    				if (aMessage.getMsid().length() !=  PHONE_NUMBER_LENGTH || aMessage.getMsid().equals(BLANK)) {
		    					missingFields = missingFields + ", MSID";
		    				} 
		    			};

		    			//warn the user to enter all mandatory fields
			    		BtDmJOptionPane.showMessageDialog(this,"Device Manager detected errors in the following field(s):\n\n" +
			    			missingFields + ".\n\n" + "Activation cannot proceed until the listed field(s)s contain(s) " +
			    			"valid entries.\nContact your service provider in order to obtain this information.\n", "Error!",JOptionPane.ERROR_MESSAGE);
					};
	    		}
			}
		}
	}
}


/**
 * Forwards key releases on the lock code field to the panel's handler.
 */
class BTC_ModemActivationJPanel_masterLockCodeValueTextField_keyAdapter extends java.awt.event.KeyAdapter {
	BTC_ModemActivationJPanel adaptee;

	BTC_ModemActivationJPanel_masterLockCodeValueTextField_keyAdapter(BTC_ModemActivationJPanel adaptee) {
		this.adaptee = adaptee;
	}

	public void keyReleased(KeyEvent e) {
		adaptee.masterLockCodeValueTextField_keyReleased(e);
	}
}

/**
 * Forwards key releases on the phone number field.
 */
class BTC_ModemActivationJPanel_phoneNumberTextField_keyReleased_keyAdapter extends java.awt.event.KeyAdapter {
	BTC_ModemActivationJPanel adaptee;

	BTC_ModemActivationJPanel_phoneNumberTextField_keyReleased_keyAdapter(BTC_ModemActivationJPanel adaptee) {
		this.adaptee = adaptee;
	}

	public void keyReleased(KeyEvent e) {
		adaptee.phoneNumberTextField_keyReleased(e);
	}
}

/**
 * Forwards key releases on the MSID field.
 */
class BTC_ModemActivationJPanel_MSIDJTextField_keyReleased_keyAdapter extends java.awt.event.KeyAdapter {
	BTC_ModemActivationJPanel adaptee;

	BTC_ModemActivationJPanel_MSIDJTextField_keyReleased_keyAdapter(BTC_ModemActivationJPanel adaptee) {
		this.adaptee = adaptee;
	}

	public void keyReleased(KeyEvent e) {
		adaptee.MSIDJTextField_keyReleased(e);
	}
}

/**
 * Forwards key releases on the system ID field.
 */
class BTC_ModemActivationJPanel_systemIDTextField_keyAdapter extends java.awt.event.KeyAdapter {
	BTC_ModemActivationJPanel adaptee;

	BTC_ModemActivationJPanel_systemIDTextField_keyAdapter(BTC_ModemActivationJPanel adaptee) {
		this.adaptee = adaptee;
	}

	public void keyReleased(KeyEvent e) {
		adaptee.systemIDTextField_keyReleased(e);
	}
}

/**
 * Forwards key presses, not releases, on the provisioning button so that Enter opens the dialog.
 */
class BTC_ModemActivationJPanel_overTheAirProvisioningJButton_keyAdapter extends java.awt.event.KeyAdapter {
	BTC_ModemActivationJPanel adaptee;

	BTC_ModemActivationJPanel_overTheAirProvisioningJButton_keyAdapter(BTC_ModemActivationJPanel adaptee) {
		this.adaptee = adaptee;
	}

	public void keyPressed(KeyEvent e) {
		adaptee.overTheAirProvisioningJButton_keyPressed(e);
	}
}

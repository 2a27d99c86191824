/*
 * Shows a laptop, cable and modem picture with one popup bubble that explains why no modem link
 * exists or that one is being searched for or was found. Status messages of absolute types 46 and
 * 71 arrive through processMessage, and processGuiMessage stores them as modemStatus, modemModel,
 * serialPortName and the serial flag. refresh then reads those fields together with operation
 * mode, connection type, IP and COM port settings from the shared parameters container to choose
 * the cable icon, popup text and status-bar text. A single instance is created at class load and
 * reached through getSingleton, and every show method rewrites the same popup, so the most recent
 * call decides what is displayed.
 */
package com.calvonor.bvdm.core.screens;

import com.calvonor.bvdm.com.BTC_Message;
import com.calvonor.bvdm.components.BTC_InfomationPopup;
import com.calvonor.bvdm.components.BTC_JLabel;
import com.calvonor.bvdm.core.BCMT_Properties;
import com.calvonor.bvdm.core.BTC_ModemsControlJPanel;
import com.calvonor.bvdm.core.btdmswing.BtDmJButton;
import com.calvonor.bvdm.core.btdmswing.BtDmJPanel;
import com.calvonor.bvdm.core.controls.BTC_StatusBarJPanel;
import com.calvonor.bvdm.core.screens.dialogs.BTC_ConfigurationJDialog;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemStatusInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_SerialPortStatusInfoMessage;
import com.calvonor.bvdm.modemlib.modemutils.BTC_ModemInfo;
import com.calvonor.bvdm.modemlib.modemutils.BTC_ModemInfoContainer;
import com.calvonor.bvdm.modemlib.modemutils.BTC_SupportedModemInfo;
import com.calvonor.bvdm.modemlib.modemutils.BTC_SupportedModemsInfoContainer;
import com.calvonor.bvdm.utils.BTC_ParametersContainer;
import com.calvonor.bvdm.utils.BTC_ResourceLoader;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.tree.DefaultMutableTreeNode;

public class BTC_ModemConnectionLostJPanel extends BtDmJPanel{

    private static final long serialVersionUID = 1L;
    private static final Color BACKGROUND = new Color(219, 219, 219);
    /**
     * The shared panel is built during class initialization, so BACKGROUND, a non-constant static
     * declared above it, is already set when the constructor runs; placing this line above
     * BACKGROUND would hand setBackground a null color.
     */
    private static BTC_ModemConnectionLostJPanel modemConnectionLostJPanel = new BTC_ModemConnectionLostJPanel();
    /**
     * Status codes held in modemStatus; refresh acts only on MODEM_NOT_ANSWERING, SERIAL_BLOCKED,
     * MODEM_NOT_CONNECTED and MODEM_NOT_SUPPORTED, and the other codes leave the popup unchanged.
     * The switch in refresh matches these values, so they must stay distinct.
     */
    public final static int MODEM_NOT_ANSWERING = 0;
    public final static int SERIAL_BLOCKED      = 1;
    public final static int MODEM_NOT_CONNECTED = 2;
    public final static int MODEM_OK            = 3;
    public final static int MODEM_CONNECTED     = 4;
    public final static int MODEM_ANSWERING     = 5;
    public final static int MODEM_NOT_SUPPORTED = 6;
    
    /**
     * Popup x offsets: only the serial-port-in-use popup uses POPUP_LEFT_X, every other popup uses
     * POPUP_RIGHT_X, and all share POPUP_Y.
     */
    private static final int POPUP_RIGHT_X = 35;
    private static final int POPUP_LEFT_X = 90;
    private static final int POPUP_Y = 20;
    
    private String    serialPortName  = "";
    /**
     * -1 matches none of the status constants, so refresh shows no status text until a message or
     * setVisible stores a real status.
     */
    private int       modemStatus     = -1;
    /**
     * Filled only by a status-5 modem message or setModemModel; refresh puts it into the
     * not-responding and unsupported texts.
     */
    private String    modemModel      = "";
    private boolean   serialProlem    = false;

    /**
     * One popup is shared by every show method; each call overwrites its text, title, type and
     * position, so the last call decides what is shown.
     */
    private BTC_InfomationPopup popupSerial = new BTC_InfomationPopup("","",0);    
    /**
     * Receives the messages whose source is GUI_REQUEST, see processMessage.
     */
    private BTC_ModemsControlJPanel messageParent = BTC_ModemsControlJPanel.getSingleton();
    
    //icons
    private ImageIcon   connectionTypeIcon[]  = new ImageIcon[2]; 
    private ImageIcon   laptopIcon            = new ImageIcon();
    private ImageIcon   modemIcon             = new ImageIcon();
    private ImageIcon   disableIcon           = new ImageIcon();

    //components
    private BTC_JLabel      modemJLabel       = new BTC_JLabel();
    /**
     * No-entry sign drawn between laptop and modem; the lost and serial popups show it, the found
     * and detected popups hide it.
     */
    private BTC_JLabel      disableJLabel     = new BTC_JLabel();
    private BTC_JLabel      laptopJLabel      = new BTC_JLabel();
    private BTC_JLabel      cableJLabel       = new BTC_JLabel();
    private BtDmJButton      connectionTypeJButton   = new BtDmJButton();
    
    //layout variables
    private Border border4 = BorderFactory.createBevelBorder( BevelBorder.LOWERED, Color.white, Color.white, new Color( 109, 109, 110 ), new Color( 156, 156, 158 ));
    
    
    //references
    private BTC_ResourceLoader resLoader = BTC_ResourceLoader.getSingleton();
    private BTC_ConfigurationJDialog configDialog = BTC_ConfigurationJDialog.getSingleton();
    /**
     * These references are fetched once when the panel is built, and all later setting reads go
     * through this captured container.
     */
    private BTC_ParametersContainer  paramContainer       = BCMT_Properties.getSingleton().getParametersContainer();



    public BTC_ModemConnectionLostJPanel(){
        // Any exception while loading icons or building components is caught and printed, leaving
        // the panel with whatever was added before the failure.
        try {
            String iconPath = resLoader.getDefaultIconPath() + "CONNECTIONSTATUS/";
            // Index 0 is the serial cable and index 1 the network cable; refresh picks between
            // them by CONNECTION_TYPE.
            connectionTypeIcon[0] = resLoader.getIcon(iconPath, "serialCable.png"); //0
            connectionTypeIcon[1] = resLoader.getIcon(iconPath, "rj45Cable.png"); //1
            laptopIcon            = resLoader.getIcon(iconPath, "laptopSmall.png");
            modemIcon             = resLoader.getIcon(iconPath, "modemSmall.png");
            disableIcon           = resLoader.getIcon(iconPath, "noEntry.png");
            
            popupSerial.setMessageText("Searching for modem");
            popupSerial.setMessageTitle("Connection Status");
            popupSerial.setMessageType(3);
            popupSerial.setOpaque(false);
            popupSerial.setLocation(POPUP_RIGHT_X, POPUP_Y);
            
            disableJLabel.setVisible(true);
            
            //set Layout
            setBorder(border4);
            setBackground(BACKGROUND);
            // With a null layout each component keeps the absolute bounds set below and is never
            // resized by the panel.
            setLayout(null);
            modemJLabel.setText("");
            modemJLabel.setIcon(modemIcon);
            modemJLabel.setBounds(new Rectangle(228, 132, 100, 75));
            disableJLabel.setText("");
            disableJLabel.setIcon(disableIcon);
            disableJLabel.setBounds(new Rectangle(180, 149, 23, 23));
            laptopJLabel.setText("");
            laptopJLabel.setIcon(laptopIcon);
            laptopJLabel.setBounds(new Rectangle(45, 132, 100, 75));
            cableJLabel.setText("");
            cableJLabel.setIcon(connectionTypeIcon[0]);
            cableJLabel.setBounds(new Rectangle(141, 145, 100, 32));
            connectionTypeJButton.setBounds(new Rectangle(114, 227, 180, 23));
            connectionTypeJButton.setText("Change Connection Type...");
            // Opens the configuration dialog on its second tab when it has at least two, else on
            // its first; with no tabs the dialog stays closed. refresh runs either way, so the
            // cable icon follows any changed CONNECTION_TYPE.
            connectionTypeJButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (configDialog.getConfigurationjTabbedPane().getTabCount() >= 2) {
                        configDialog.getConfigurationjTabbedPane().setSelectedIndex(1);
                        configDialog.setVisible(true);
                    } else if (configDialog.getConfigurationjTabbedPane().getTabCount() >= 1) {
                        configDialog.getConfigurationjTabbedPane().setSelectedIndex(0);
                        configDialog.setVisible(true);
                    }
                    refresh();
                }
            });

            // Swing paints children added earlier on top, so the no-entry sign and popup are added
            // first to lie above the cable, laptop and modem pictures.
            add(disableJLabel);
            add(popupSerial);
            add(cableJLabel);
            add(connectionTypeJButton);
            add(laptopJLabel);
            add(modemJLabel);
            
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the instance created at class load; the no-answer text in refresh also reaches the
     * panel through it.
     */
    public static BTC_ModemConnectionLostJPanel getSingleton() { 
		return modemConnectionLostJPanel;
	}
	
	/**
	 * Puts the popup and button back to their start-up text while keeping the stored status, model
	 * and port name. Always returns true.
	 */
	public boolean initialize()
    { 
	    popupSerial.setMessageText("Searching for modem");
	    popupSerial.setMessageTitle("Connection Status");
	    popupSerial.setMessageType(3);
	    connectionTypeJButton.setText("Change Connection Type...");
	    return true;
    }
	
	/**
	 * When showing, REMOTE mode prompts according to whether the modem list is empty. Any other
	 * mode, including a missing OPERATION_MODE, resets to searching only on a hidden-to-shown
	 * change, so repeated calls don't wipe a status that messages have set.
	 */
	public void setVisible(boolean visible) {
	    if(visible) {
	        String opMode = (String) paramContainer.getAttributeValue("OPERATION_MODE");
	        if(opMode == null) {
	            opMode = "";
	        }
	        if (opMode.equalsIgnoreCase("REMOTE")) {
	            Vector<?> allModemsVector = BTC_ModemInfoContainer.getSingleton().getAllModemsKey();
	            if (allModemsVector.size() == 0) {
    	            showModemLostPopup(true, "Modem list is empty. Add modems to Available Modems tree.", "Empty or corrupted modem list used.");
	            } else {
	                showModemLostPopup(true, "Select a modem from Available Modems tree.", "");
	            }
	        } else {
	            if(! isVisible()) {
	                setModemStatus(MODEM_NOT_CONNECTED);
	                refreshModemSearching();
	            }
	        }
	    }
	    // super.setVisible must come before refresh, because refresh does nothing while the panel
	    // is hidden; hiding therefore only hides the panel.
	    super.setVisible(visible);
	    refresh();
	}


    /**
     * GUI_REQUEST messages are handed to the modems control panel without a refresh. Other
     * messages are sorted by absolute type: 46 and 71 update stored state, any other type changes
     * nothing, and every non-GUI message ends with refresh. A null message is ignored.
     */
    public void processMessage(BTC_Message inBTC_Message) {
        if(null != inBTC_Message){
            
            if(inBTC_Message.getSource().equals("GUI_REQUEST")) {
                messageParent.processMessage(inBTC_Message);
            } else {
                
                switch(inBTC_Message.getAbsoluteMsgType()){
                    case 46 : // modem status info message
                        BTC_ModemStatusInfoMessage msg = (BTC_ModemStatusInfoMessage) inBTC_Message;
                        processGuiMessage(msg);
                        break;
                    case 71: // serial port status info message
                        BTC_SerialPortStatusInfoMessage sMsg = (BTC_SerialPortStatusInfoMessage) inBTC_Message;
                        processGuiMessage(sMsg);
                        break;
                }
                
                refresh();
            }
        }
    }
    
    /**
     * Example: type 71 with status PORT_IN_USE on port "COM3" stores SERIAL_BLOCKED, the serial
     * flag and the name, and the following refresh shows "Serial Port COM3 in use." at the left
     * position. Port statuses other than the two checked change nothing.
     */
    private void processGuiMessage(BTC_Message inMsg){
        if(inMsg != null){
            if(inMsg.getAbsoluteMsgType() == 71) {
                BTC_SerialPortStatusInfoMessage msg = (BTC_SerialPortStatusInfoMessage)inMsg;
                // PORT_AVAILABLE returns to the searching state but keeps the previously stored
                // port name.
                if(msg.getStatus().equals("PORT_AVAILABLE")) {
                    setSerialProblem(false);
                    setModemStatus(MODEM_NOT_CONNECTED); 
                } else if(msg.getStatus().equals("PORT_IN_USE")) {
                    setModemStatus(SERIAL_BLOCKED); 
                    setSerialProblem(true);
                    setSerialPortName(msg.getSerialPortName());
                }
            } else if(inMsg.getAbsoluteMsgType() == 46) {
                BTC_ModemStatusInfoMessage msg = (BTC_ModemStatusInfoMessage)inMsg;
                // Status 0 means searching, status 1 not answering and status 5 unsupported, which
                // also records the reported model for the refresh text. Other status values leave
                // the current state as it is.
                if(msg.getStatus() == 0){
                    setModemStatus(MODEM_NOT_CONNECTED);
                }else if(msg.getStatus() == 1){
                    setModemStatus(MODEM_NOT_ANSWERING);
                    
                }else if(msg.getStatus() == 5){
                    setModemStatus(MODEM_NOT_SUPPORTED);
                    setModemModel(msg.getModel());
                }
            }
        }
    }
    
    /**
     * Runs only while visible. It picks the cable icon, then maps modemStatus to popup text;
     * MODEM_OK, MODEM_CONNECTED, MODEM_ANSWERING and the initial -1 reach no case and only
     * repaint.
     */
    public void refresh() {
        if (isVisible()) {
            String modemPortLocation = "UNKNOWN";
            String modemIpLocation = "UNKNOWN";
            // Port and IP start as UNKNOWN and take the configured values when non-empty; these
            // attributes must be non-null here, because equalsIgnoreCase is called on them
            // directly.
            if(! ((String) paramContainer.getAttributeValue("MODEM_CONNECTION_IP_ADDRESS")).equalsIgnoreCase("")) {
                modemIpLocation = (String) paramContainer.getAttributeValue("MODEM_CONNECTION_IP_ADDRESS");
            }
            if(! ((String) paramContainer.getAttributeValue("SERIAL_COM_PORT")).equalsIgnoreCase("")) {
                modemPortLocation = (String) paramContainer.getAttributeValue("SERIAL_COM_PORT");
            }
            if (BCMT_Properties.getSingleton().getParametersContainer() != null) { 
                // show correct icon for connection type
                if (((String) paramContainer.getAttributeValue("CONNECTION_TYPE")).equalsIgnoreCase("SERIAL")) {
                    cableJLabel.setIcon(connectionTypeIcon[0]);
                } else {
                    cableJLabel.setIcon(connectionTypeIcon[1]);
                }
            }
            
            String model = "";
            switch(getModemStatus()){
                case MODEM_NOT_ANSWERING :
                    model = getModemModel();
                    if(model != null && ! model.equals("")){
                        // Reaches the popup through the shared instance, which is this panel when
                        // refresh runs on it; a model name appears only after a status-5 message
                        // or setModemModel stored one.
                        BTC_ModemConnectionLostJPanel.getSingleton().showModemLostPopup(true, "Modem " + getModemModel() + " is not responding.", "Trying to communicate with a modem.");
                    } else {
                        showModemLostPopup(true,"Modem is not responding.", "Trying to communicate with a modem.");    
                    }
                    break;
                case SERIAL_BLOCKED :
                    showSerialPopup(true);
                    break;
                case MODEM_NOT_CONNECTED : 
                    refreshModemSearching();
                    break;
                case MODEM_NOT_SUPPORTED :
                    BTC_SupportedModemsInfoContainer supportedModemContainer = BTC_SupportedModemsInfoContainer.getSingleton();
                    // The approximate-name lookup runs only if the supported-modem container
                    // initializes; otherwise modem is null and the unsupported text is used.
                    // Example: model "X" over SERIAL on "COM3" with no match gives "An unsupported
                    // modem (X) has been detected on COM3." followed by the rest of the sentence.
                    BTC_SupportedModemInfo modem = supportedModemContainer.initialize() == true ? supportedModemContainer.getModemByApproximateNameByModel(getModemModel()) : null;
                    if(modem == null) {
                        if (((String) paramContainer.getAttributeValue("CONNECTION_TYPE")).equalsIgnoreCase("SERIAL")) {
                            showModemLostPopup(true,"An unsupported modem (" + getModemModel() + ")" + " has been detected on " + modemPortLocation + ". Device Manager cannot retrieve information from this modem.", "Trying to connect to a modem.");
                        } else {
                            showModemLostPopup(true,"An unsupported modem (" + getModemModel() + ")" + " has been detected at IP Address " + modemIpLocation + ". Device Manager cannot retrieve information from this modem.", "Trying to connect to a modem.");
                        }
                    } else {
                        // A match means the model is known but its replies were not the expected
                        // ones; serial connections name the port, others the IP address.
                        if (((String) paramContainer.getAttributeValue("CONNECTION_TYPE")).equalsIgnoreCase("SERIAL")) {
                            showModemLostPopup(true,"A supported modem (" + getModemModel() + ")" + " has been detected on " + modemPortLocation + " but is not responding to expected commands. " + "Please contact BlueTree support. ", "Trying to connect to a modem.");
                        } else {
                            showModemLostPopup(true,"A supported modem (" + getModemModel() + ")" + " has been detected at IP Address " + modemIpLocation + " but is not responding to expected commands. " + "Please contact BlueTree support. ", "Trying to connect to a modem.");
                        }
                    }
                    break;
            }
            repaint();
        }
    }

    public void refreshModemSearching() {
        if (((String) paramContainer.getAttributeValue("OPERATION_MODE")).equalsIgnoreCase("LOCAL")) {
            if (((String) paramContainer.getAttributeValue("CONNECTION_TYPE")).equalsIgnoreCase("SERIAL")) {
                showModemLostPopup(true, "Detecting Modem on " + (String) paramContainer.getAttributeValue("SERIAL_COM_PORT") + ".", "Trying to connect to a modem.");
            } else {
                String ip = "";
                if((String) paramContainer.getAttributeValue("MODEM_CONNECTION_IP_ADDRESS") == null) {
                    ip = "0.0.0.0";
                } else {
                    ip = (String) paramContainer.getAttributeValue("MODEM_CONNECTION_IP_ADDRESS");
                }
                showModemLostPopup(true, "Detecting Modem at " + ip + ".", "Trying to connect to a modem.");
            }
        } else { // not LOCAL: prompt for a selection when the tree root is selected
            DefaultMutableTreeNode node = (DefaultMutableTreeNode)BTC_AllModemsJPanel.getSingleton().
                getTree().getLastSelectedPathComponent();
            if (node != null && node.isRoot()) {
                showModemLostPopup(true, "Select a modem from Available Modems tree.", "");
            }
        }
    }

    /**
     * Shows the popup telling that a modem was found, with the connection type and its port or IP address.
     */
    public void showModemFoundPopup(boolean show, String bubbleMsg, String statusBarMsg, String inKey) {
        // The connection label is Serial or IP by CONNECTION_TYPE. For IP in REMOTE mode the
        // address comes from the modem selected in the tree, otherwise from
        // MODEM_CONNECTION_IP_ADDRESS, and it stays UNKNOWN when neither yields one.
        String modemPortLocation = "UNKNOWN";
        String modemIpLocation = "UNKNOWN";
        String operationMode = null == (String) paramContainer.getAttributeValue("OPERATION_MODE") ? "" : (String) paramContainer.getAttributeValue("OPERATION_MODE");
        if (show) {
            String connectionType = "unknown";
            if (paramContainer != null) {
                if (((String) paramContainer.getAttributeValue("CONNECTION_TYPE")).equalsIgnoreCase("SERIAL")) {
                    connectionType = "Serial";
                } else {
                    connectionType = "IP";
                    if (operationMode.equalsIgnoreCase("REMOTE")) {
                        BTC_ModemInfo modemInfo = BTC_ModemInfoContainer.getSingleton().getModemByKey(BTC_AllModemsJPanel.getSingleton().getTree().getSelectedKey());
                        if (modemInfo != null) {
                            modemIpLocation = (String) modemInfo.getAttributeValue("IP");
                            // When an IP is configured but inKey is not in the modem container,
                            // the container is reinitialized; in REMOTE mode this check runs only
                            // if the selected modem was found.
                            if (! ((String) BCMT_Properties.getSingleton().getParametersContainer().getAttributeValue("MODEM_CONNECTION_IP_ADDRESS")).equalsIgnoreCase("")
                                    && BTC_ModemInfoContainer.getSingleton().getModemByKey(inKey) == null) {
                                BTC_ModemInfoContainer.getSingleton().reinitialize();
                            }
                        }
                    } else {
                        modemIpLocation = (String) paramContainer.getAttributeValue("MODEM_CONNECTION_IP_ADDRESS");
                        if (modemIpLocation != null) {
                            if (! ((String) paramContainer.getAttributeValue("MODEM_CONNECTION_IP_ADDRESS")).equalsIgnoreCase("")
                                    && BTC_ModemInfoContainer.getSingleton().getModemByKey(inKey) == null) {
                                BTC_ModemInfoContainer.getSingleton().reinitialize();
                            }
                        } else {
                            modemIpLocation = "UNKNOWN";
                        }
                    }
                }
            }
            // The port text is taken from SERIAL_COM_PORT whenever CONNECTION_TYPE is non-empty,
            // but it is printed only in the serial branch.
            if (! ((String) paramContainer.getAttributeValue("CONNECTION_TYPE")).equalsIgnoreCase("")) {
                modemPortLocation = (String) paramContainer.getAttributeValue("SERIAL_COM_PORT");
            }
            disableJLabel.setVisible(false);
            // Example: bubbleMsg "Modem found" over serial on "COM3" gives "Modem found over
            // Serial on COM3. Requesting modem data." then a new line and "Please stand by."
            if (connectionType.equalsIgnoreCase("serial")) {
                popupSerial.setMessageText( bubbleMsg + 
                                        " over " +
                                        connectionType + 
                                        " on " +
                                        modemPortLocation + "." +
                                       " Requesting modem data." + 
                                       "\nPlease stand by.");
            } else {
                popupSerial.setMessageText( bubbleMsg + 
                " over " +
                connectionType + 
                " at " +
                modemIpLocation + "." +
               " Requesting modem data." + 
               "\nPlease stand by.");
            }
            popupSerial.setMessageTitle("Connection Status");
            popupSerial.setMessageType(1);
            popupSerial.setLocation(POPUP_RIGHT_X, POPUP_Y);
            
            BTC_StatusBarJPanel.getSingleton().setStatus(statusBarMsg);
        }
        // With show false only the popup is hidden; the no-entry sign and the status bar keep
        // their current state.
        popupSerial.setVisible(show);
    }

    
    /**
     * Shows or hides the popup telling that a modem was detected.
     */
    public void showModemDetectedPopup(boolean show, String bubbleMsg, String statusBarMsg) {
        // Same type and position as the found popup, but the given text is used verbatim and the
        // no-entry sign is hidden.
        if (show) {
            disableJLabel.setVisible(false);
            popupSerial.setMessageText(bubbleMsg);
            popupSerial.setMessageTitle("Connection Status");
            popupSerial.setMessageType(1);
            popupSerial.setLocation(POPUP_RIGHT_X, POPUP_Y);
            BTC_StatusBarJPanel.getSingleton().setStatus(statusBarMsg);
        }
        popupSerial.setVisible(show);
    }

    /**
     * Shows or hides the popup telling that the modem connection is lost, with the given messages.
     */
    public void showModemLostPopup(boolean show, String bubbleMsg, String statusBarMsg) {
        // Used for the failure and searching messages; type 3 and the visible no-entry sign set it
        // apart from the found and detected popups.
        if (show) {
            disableJLabel.setVisible(true);
            popupSerial.setMessageText(bubbleMsg);
            popupSerial.setMessageTitle("Connection Status");
            popupSerial.setMessageType(3);
            popupSerial.setLocation(POPUP_RIGHT_X, POPUP_Y);
            BTC_StatusBarJPanel.getSingleton().setStatus(statusBarMsg);
        }
        popupSerial.setVisible(show);
    }

    
    /**
     * Shows or hides the popup telling that a modem is being searched for.
     */
    public void showModemLostPopup(boolean show) {
        // Fixed-text variant: popup and status bar both read "Searching for Modem".
        if (show) {
            disableJLabel.setVisible(true);
            popupSerial.setMessageText("Searching for Modem");
            popupSerial.setMessageTitle("Connection Status");
            popupSerial.setMessageType(3);
            popupSerial.setLocation(POPUP_RIGHT_X, POPUP_Y);
            BTC_StatusBarJPanel.getSingleton().setStatus("Searching for Modem");
        }
        popupSerial.setVisible(show);
    }

    /**
     * Shown for SERIAL_BLOCKED, with the stored port name, type 2 and POPUP_LEFT_X, and a status
     * bar saying it is waiting for the port.
     */
    public void showSerialPopup(boolean show) {
        if (show) {
            disableJLabel.setVisible(true);
            popupSerial.setMessageText("Serial Port " + getSerialPortName() + " in use.");
            popupSerial.setMessageTitle("Connection Status");
            popupSerial.setMessageType(2);
            popupSerial.setLocation(POPUP_LEFT_X, POPUP_Y);
            BTC_StatusBarJPanel.getSingleton().setStatus("Waiting for Serial Port");
        }
        popupSerial.setVisible(show);
    }

    /**
     * @param serialPortName The serialPortName to set.
     */
    public void setSerialPortName(String serialPortName) {
        this.serialPortName = serialPortName;
    }

    /**
     * @return Returns the serialPortName.
     */
    public String getSerialPortName() {
        return serialPortName;
    }

    /**
     * Any int is stored; refresh acts only on the four failure codes listed with the constants.
     */
    public void setModemStatus(int modemStatus) {
        this.modemStatus = modemStatus;
    }
    
    public void setModemModel(String modemModel) {
        this.modemModel = modemModel;
    }

    public String getModemModel() {
        return modemModel;
    }

    /**
     * Set by serial port messages; refresh never reads it, so its value reaches callers only
     * through isSerialProblem.
     */
    public void setSerialProblem(boolean serialProblem) {
        this.serialProlem = serialProblem;
    }
    
    public int getModemStatus() {
        return modemStatus;
    }

    public boolean isSerialProblem() {
        return serialProlem;
    }
    
}

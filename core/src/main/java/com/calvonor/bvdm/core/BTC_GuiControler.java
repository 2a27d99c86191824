/*
 * Acts as the single coordinator between the Swing screens and the modem messaging layer. It sizes
 * the main frame by operation mode and routes every message it is given. Requests tagged
 * GUI_REQUEST or DIAGNOSTIC_HANDLER_REQUEST go onto a bounded queue drained by an inner background
 * thread, which hands them to the BCMT message handler and opens or closes the shared status
 * dialog. Other modem messages update the stored key, RF module and carrier before reaching the
 * main frame. Screen-switch methods guard unsaved edits, then send an operation-mode request, and
 * initialize must run first because it starts the queue thread.
 */
package com.calvonor.bvdm.core;

import com.calvonor.bvdm.com.BTC_Message;
import com.calvonor.bvdm.core.controls.BTC_MainJMenuBar;
import com.calvonor.bvdm.core.controls.BTC_StatusBarJPanel;
import com.calvonor.bvdm.core.controls.widgets.BTC_DataValidator;
import com.calvonor.bvdm.core.interfaces.BTC_WarningDialogInterface;
import com.calvonor.bvdm.core.messaging.BTC_BCMTMessageHandler;
import com.calvonor.bvdm.core.screens.BTC_DiagnosticMainJPanel;
import com.calvonor.bvdm.core.screens.BTC_DiagnosticSingleModemJPanel;
import com.calvonor.bvdm.core.screens.BTC_GpsJPanel2;
import com.calvonor.bvdm.core.screens.BTC_ModemActivationJPanel;
import com.calvonor.bvdm.core.screens.BTC_ModemConfigurationJPanel;
import com.calvonor.bvdm.core.screens.BTC_ModemWanSettingsJPanel;
import com.calvonor.bvdm.core.screens.BTC_WifiJPanel;
import com.calvonor.bvdm.core.screens.dialogs.BTC_ConfigurationJDialog;
import com.calvonor.bvdm.core.screens.dialogs.BTC_ModemStatusJDialog;
import com.calvonor.bvdm.core.screens.dialogs.BTC_OverTheAirProvisioningTypeSelectionJDialog;
import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemFactorySettingsInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemMultipleMessageListMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemNmeaPacketConfigurationInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemOperationModeInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemPropertiesInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemStatusInfoMessage;
import com.calvonor.bvdm.utils.BTC_ParametersContainer;

import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;

/**Main class responsible for controlling the state of the application user interface
 * 
 * 
 * */
public class BTC_GuiControler implements BTC_WarningDialogInterface
{
    /**
     * Shared frame that receives forwarded replies and is resized here; it is fetched while the
     * controller singleton is being built, so the frame class must be loadable at that point.
     */
    BTC_MainJFrame mainJFrame = BTC_MainJFrame.getSingleton();

    BTC_DataValidator validator = BTC_DataValidator.getSingleton();

    /**
     * Last choice reported by the warning dialog through setWarningReturn; it stays 0 until a
     * dialog reports a value.
     */
    private int warningReturn = 0;

    DataDictionaryInfoContainer dataDictionary = DataDictionaryInfoContainer.getSingleton();

    private String modemType = "";

    /**
     * Key of the modem currently addressed. It is overwritten by every BTC_ModemMessage arriving
     * from a source other than the two request tags, and copied into outgoing list items and mode
     * requests.
     */
    private String localKey = "";

    private String modemModel = "";

    /**
     * Over-the-air settings read from BTXML_BtOverTheAirParameters.xml; filled in initialize, or
     * lazily by getOtaParametersContainer while it is still null.
     */
    BTC_ParametersContainer otaParametersContainer = null;
    /**
     * Folder of the XML files, read from the CONFIG_FILES_PATH system property once, when the
     * singleton is built; it is null if the property is not set by then.
     */
    String xmlConfigFilesPath = System.getProperty("CONFIG_FILES_PATH");

    protected BTC_ATCommandsConstants ATCommandsConstants = new BTC_ATCommandsConstants();

    public static final String LOCAL_KEY = "LOCAL_MODEM";

    /**
     * RF module tags, one of which processMessage stores when a modem properties reply arrives.
     */
    public static final String WAVECOM = "WAVECOM";
    public static final String SIERRA = "SIERRA";
    public static final String CINTERION = "CINTERION";

    /**
     * Carrier tags stored through setCarrier; the strings handed to the menu bar and the OTA
     * dialog are separate literals or values read from the OTA XML.
     */
    public static final String ATT = "ATT";
    public static final String BELL_MOBILITY = "BELL_MOBILITY";
    public static final String TELUS = "TELUS";
    public static final String ALLTEL = "ALLTEL";
    public static final String ROGERS = "ROGERS";
    public static final String VERIZON = "VERIZON";
    public static final String SPRINT = "SPRINT";
    public static final String MTS = "MTS";
    public static final String ALLIANT = "ALLIANT";
    public static final String SASKTEL = "SASKTEL";
    public static final String US_CELLULAR = "US_CELLULAR";

    /**
     * Stays BELL_MOBILITY until a properties reply names another carrier; a model matching no
     * carrier leaves the previous value in place.
     */
    private String carrier = BELL_MOBILITY;

    /**
     * The worker is created together with the controller but only begins draining the queue after
     * initialize calls start.
     */
    private GuiControlerQueueThread guiControlerQueue = new GuiControlerQueueThread();

    /**
     * Defaults to WAVECOM until a modem properties reply (type 61) picks the module from the model
     * string.
     */
    private String rfModule = WAVECOM;

    BTC_ConfigurationJDialog configurationJDialog = BTC_ConfigurationJDialog.getSingleton();

    /**
     * Refreshed from the OPERATION_MODE property each time the frame is sized; a null value is
     * stored as an empty string, which selects the local layout.
     */
    String operationMode = "";

    /**
     * ESN of the current modem; while it is empty the show methods change the panel but send no
     * mode request.
     */
    private String localEsn = "";

    /* Singleton */
    private static BTC_GuiControler guiControler = new BTC_GuiControler();

    /**
     * Method that returns singleton instance of this object. Singleton design
     * pattern is used to ensure that only one instance of this class exists at
     * a time.
     *
     * @return singleton instance of this object
     */
    public static BTC_GuiControler getSingleton()
    {
        // The instance is built eagerly when the class loads, so every caller shares the same
        // fields and the same queue thread.
        return guiControler;
    }

    //The following method resizes the screen depending on the type of mode selected by the user
    public void resizeScreen()
    {
        // A failure while reading the property or resizing is only printed; the frame is still
        // shown and wired to this controller after the catch.
        try
        {
            // The property is fetched twice; a null value becomes an empty string, so the
            // equalsIgnoreCase call below cannot fail on it.
            operationMode = (((String) BCMT_Properties.getSingleton().getParametersContainer().getAttributeValue("OPERATION_MODE") == null) ? "" : (String) BCMT_Properties.getSingleton().getParametersContainer().getAttributeValue("OPERATION_MODE"));

            // REMOTE, in any letter case, gives a 625x450 frame with a 150-pixel modem selection
            // pane. Any other value, including empty, gives 467x450 with divider location and size
            // 0, which hides that pane and blocks dragging.
            if (operationMode.equalsIgnoreCase("REMOTE"))
            {
                mainJFrame.setSize(625, 450);
                (BTC_ModemSelectionAndConfigurationJSplitPane.getSingleton()).setDividerLocation(150);
                (BTC_ModemSelectionAndConfigurationJSplitPane.getSingleton()).setEnabled(true);
            }
            else
            {
                mainJFrame.setSize(467, 450);
                (BTC_ModemSelectionAndConfigurationJSplitPane.getSingleton()).setDividerLocation(0);
                (BTC_ModemSelectionAndConfigurationJSplitPane.getSingleton()).setDividerSize(0);
                (BTC_ModemSelectionAndConfigurationJSplitPane.getSingleton()).setEnabled(false);
            }
            // Passing null centres the frame on the screen; it runs after the size is set so the
            // centring uses the new dimensions.
            mainJFrame.setLocationRelativeTo(null);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Runs after the catch, so even a failed resize leaves a visible frame that sends its
        // messages to this controller.
        BTC_MainJFrame.getSingleton().setVisible(true);
        mainJFrame.setMessageTarget(this);
    }

    // BTC_WarningDialogInterface methods start

    /**
     * Method called by warning dialog to inform laying out of the user choice.
     *
     * @param inResult contains user choice
     */
    public void setWarningReturn(int inResult)
    {
        // Stores the raw choice so a component can read it with getWarningReturn after the dialog
        // closes.
        warningReturn = inResult;
    }

    /**
     * Method called by components to obtain user choice from warning dialog
     *
     * @return user choice
     */
    public int getWarningReturn()
    {
        return warningReturn;
    }// end getWarningReturn()

    // BTC_WarningDialogInterface methods end

    public String getModemType()
    {
        return modemType;
    }

    public void setModemType(String inModemType)
    {
        this.modemType = inModemType;
    }// end setModemType()

    /**
     * Method for initializing GUI and showing it.
     *
     * @return true if GUI has been initialized successfully
     */
    public boolean initialize()
    {
        // Any exception in the setup steps turns this to false, but the frame is still shown and
        // both dialogs are initialized after the catch.
        boolean status = true;

        try
        {
            // Started before anything else so that requests made while the screens build already
            // have a consumer; a second initialize call would make Thread.start throw
            // IllegalThreadStateException, which the catch turns into false.
            guiControlerQueue.start();
            BTC_MainJFrame.getSingleton().initialize();
            operationMode = (((String) BCMT_Properties.getSingleton().getParametersContainer().getAttributeValue("OPERATION_MODE") == null) ? "" : (String) BCMT_Properties.getSingleton().getParametersContainer().getAttributeValue("OPERATION_MODE"));
            if (operationMode.equalsIgnoreCase("REMOTE"))
            {
                // These bounds are provisional: resizeScreen below sets the size again for the
                // same mode and then centres the frame, so REMOTE ends at 625x450 rather than
                // 600x500.
                mainJFrame.setBounds(100, 100, 600, 500);
                (BTC_ModemSelectionAndConfigurationJSplitPane.getSingleton()).setDividerLocation(150);
                (BTC_ModemSelectionAndConfigurationJSplitPane.getSingleton()).setEnabled(true);
            }
            else
            {
                mainJFrame.setBounds(100, 100, 450, 500);
                (BTC_ModemSelectionAndConfigurationJSplitPane.getSingleton()).setDividerLocation(0);
                (BTC_ModemSelectionAndConfigurationJSplitPane.getSingleton()).setDividerSize(0);
                (BTC_ModemSelectionAndConfigurationJSplitPane.getSingleton()).setEnabled(false);
            }
            // Loads the OTA parameters now so the carrier matching in processMessage finds a
            // container without the lazy path in getOtaParametersContainer.
            otaParametersContainer = new BTC_ParametersContainer(xmlConfigFilesPath, "BTXML_BtOverTheAirParameters.xml");
            otaParametersContainer.initialize();
            resizeScreen();
            // The first screen shown is the connection-lost view, until messages report a modem.
            BTC_MainJFrame.getSingleton().showConnectionLost();

        }
        catch (Exception e)
        {
            status = false;
            e.printStackTrace();
        }
        BTC_MainJFrame.getSingleton().setVisible(true);
        mainJFrame.setMessageTarget(this);
        // Both dialogs are initialized after the frame is visible, whether or not setup succeeded.
        configurationJDialog.initialize();
        BTC_ModemStatusJDialog.getSingleton().initialize();
        return status;
    }

    public void setModemModel(String inModemModel)
    {
        this.modemModel = inModemModel;
    }

    /**
     * Holds the model from the latest properties reply; empty before one arrives.
     */
    public String getModemModel()
    {
        return modemModel;
    }

    public void setEsnLabels(boolean inIsEsn)
    {
        // true labels the identity field ESN: and false labels it IMEI:, on the same four panels
        // in both cases so they always agree.
        String IMEI = "IMEI:";
        String ESN = "ESN:";

        if (inIsEsn)
        {
            BTC_DiagnosticSingleModemJPanel.getSingleton().setEsnLabel(ESN);
            BTC_GpsJPanel2.getSingleton().setEsnLabel(ESN);
            BTC_ModemConfigurationJPanel.getSingleton().setEsnLabel(ESN);
            BTC_ModemWanSettingsJPanel.getSingleton().setEsnLabel(ESN);
        }
        else
        {
            BTC_DiagnosticSingleModemJPanel.getSingleton().setEsnLabel(IMEI);
            BTC_GpsJPanel2.getSingleton().setEsnLabel(IMEI);
            BTC_ModemConfigurationJPanel.getSingleton().setEsnLabel(IMEI);
            BTC_ModemWanSettingsJPanel.getSingleton().setEsnLabel(IMEI);
        }
    }


    /**
     * Also set from the model string by processMessage whenever a type 61 reply arrives.
     */
    public void setRfModule(String inRfModule)
    {
        this.rfModule = inRfModule;
    }

    public String getRfModule()
    {
        return this.rfModule;
    }// end getRfModule()

    public String getLocalEsn()
    {
        return localEsn;
    }

    /**
     * Returns the key from the most recent modem reply or setModemKey call, empty before either.
     */
    public String getModemKey()
    {
        return localKey;
    }

    public void setModemKey(String inKey)
    {
        this.localKey = inKey;
    }// end setModemKey()

    public void setLocalEsn(String inEsn)
    {
        // The literal COM1 is stored as N/A, so the show methods still treat an ESN as known; any
        // other value, including empty, is kept as given. A null argument throws
        // NullPointerException here.
        if(inEsn.equals("COM1"))
            localEsn = "N/A";
        else
            localEsn = inEsn;
    }

    /**
     * Method used by other modules to provide messages to process by this
     * component.
     *
     * @param inBTC_Message incoming message
     */
    public void processMessage(BTC_Message inBTC_Message)
    {
        // Local flag fixed at false, so none of the trace prints in this method run.
        boolean debug = false;
        // Messages without a source are dropped, because all routing below compares the source
        // string.
        if (null != inBTC_Message && null != inBTC_Message.getSource())
        {


            if (debug)
                System.out.println("GUIControler.processMessage: " + inBTC_Message.getClass().getSimpleName() + " " + inBTC_Message.getAbsoluteMsgType() + " from " + inBTC_Message.getSource());

            // Show please wait dialog
            if (inBTC_Message.getSource().equals("GUI_REQUEST"))
            {
                if (null != inBTC_Message)
                {
                    // For GUI_REQUEST messages, type 46 only updates the status bar and is never
                    // queued; every other type is queued and may open the status dialog.
                    switch (inBTC_Message.getAbsoluteMsgType())
                    {
                        // modem connection status
                        case 46:
                            {
                            BTC_ModemStatusInfoMessage connectionStatusMessage = (BTC_ModemStatusInfoMessage) inBTC_Message;
                            // Status 0 and 1 give error texts and 3 a detection text; any other
                            // status leaves the status bar as it was.
                            switch (connectionStatusMessage.getStatus())
                            {
                                case 0:
                                    {
                                    BTC_StatusBarJPanel.getSingleton().setStatus("Modem is not connected!");
                                }
                                    break;
                                case 1:
                                    {
                                    BTC_StatusBarJPanel.getSingleton().setStatus("Modem is not answering!");
                                }
                                    break;
                                case 3:
                                    {
                                    BTC_StatusBarJPanel.getSingleton().setStatus("Modem " + inBTC_Message.getSource() + " has been detected");
                                }
                                    break;
                            }
                        }
                            break;

                        // The message is queued before the dialog is configured; addToQueue blocks
                        // this caller while 50 messages are already waiting.
                        default:
                            {
                            // Recreates and starts the worker if the field has been cleared, so
                            // the message below always has a consumer.
                            if (guiControlerQueue == null)
                            {
                                guiControlerQueue = new GuiControlerQueueThread();
                                guiControlerQueue.start();
                            }
                            guiControlerQueue.addToQueue(inBTC_Message);

                                // Picks the dialog text and mode for the queued type.
                                // setProvisioning(true) makes both of the worker's automatic close
                                // checks skip the dialog. Types with no case here are queued
                                // without touching the dialog.
                                switch (inBTC_Message.getAbsoluteMsgType())
                                {
                                case 6:
                                    {
                                        BTC_ModemStatusJDialog.getSingleton().setMessageText("Modem operation in progress");
                                        BTC_ModemStatusJDialog.getSingleton().setProvisioning(false);
                                        BTC_ModemStatusJDialog.getSingleton().setVisible(true);
                                    }break;
                                // Type 12 also sets progress reported, and the worker's close rule
                                // excludes type 12 from its automatic close.
                                case 12:
                                    {
                                        BTC_ModemStatusJDialog.getSingleton().setMessageText("Modem operation in progress");
                                        BTC_ModemStatusJDialog.getSingleton().setProvisioning(false);
                                        BTC_ModemStatusJDialog.getSingleton().setProgressReported(true);
                                        BTC_ModemStatusJDialog.getSingleton().setVisible(true);
                                    }break;
                                case 14:
                                    {
                                        BTC_ModemStatusJDialog.getSingleton().setMessageText("Modem operation in progress");
                                        BTC_ModemStatusJDialog.getSingleton().setProvisioning(false);
                                        BTC_ModemStatusJDialog.getSingleton().setVisible(true);
                                    }break;
                                case 18:
                                    {
                                        BTC_ModemStatusJDialog.getSingleton().setMessageText("Modem operation in progress");
                                        BTC_ModemStatusJDialog.getSingleton().setProvisioning(false);
                                        BTC_ModemStatusJDialog.getSingleton().setVisible(true);
                                    }break;
                                case 20:
                                    {
                                        BTC_ModemStatusJDialog.getSingleton().setMessageText("Modem operation in progress");
                                        BTC_ModemStatusJDialog.getSingleton().setProvisioning(false);
                                        BTC_ModemStatusJDialog.getSingleton().setVisible(true);
                                    }break;
                                case 24:
                                    {
                                        BTC_ModemStatusJDialog.getSingleton().setMessageText("Modem operation in progress");
                                        BTC_ModemStatusJDialog.getSingleton().setProvisioning(false);;
                                        BTC_ModemStatusJDialog.getSingleton().setVisible(true);
                                    }break;
                                // Types 42 and 101 mark the dialog as provisioning, so the worker
                                // never hides it for them on its own.
                                case 42:
                                    {
                                        BTC_ModemStatusJDialog.getSingleton().setMessageText("Modem operation in progress");
                                        BTC_ModemStatusJDialog.getSingleton().setProvisioning(true);
                                        BTC_ModemStatusJDialog.getSingleton().setProgressReported(true);
                                        BTC_ModemStatusJDialog.getSingleton().setVisible(true);
                                    }break;


                                case 36:
                                    {
                                        BTC_ModemStatusJDialog.getSingleton().setMessageText("Modem operation in progress");
                                        BTC_ModemStatusJDialog.getSingleton().setProvisioning(false);
                                        BTC_ModemStatusJDialog.getSingleton().setVisible(true);
                                    }break;

                                case 101:
                                    {
                                        BTC_ModemStatusJDialog.getSingleton().setMessageText("Modem operation in progress");
                                        BTC_ModemStatusJDialog.getSingleton().setProvisioning(true);
                                        BTC_ModemStatusJDialog.getSingleton().setProgressReported(true);
                                        BTC_ModemStatusJDialog.getSingleton().setVisible(true);
                                    }break;

                                // multiple message list
                                case 65:
                                    {
                                        // Only show the status dialog when the message list asks for it
                                        if(BTC_MainJFrame.getSingleton().isVisible() && ((BTC_ModemMultipleMessageListMessage)inBTC_Message).isShowStatusDialog())
                                        {
                                            // Wait-on-finish lists mark provisioning, which stops
                                            // the worker from closing the dialog after the list;
                                            // other lists may have it closed once their items are
                                            // handed on.
                                            BTC_ModemStatusJDialog.getSingleton().setMessageText("Modem operation in progress");
                                            if(((BTC_ModemMultipleMessageListMessage)inBTC_Message).isWaitOnfinish())
                                                BTC_ModemStatusJDialog.getSingleton().setProvisioning(true);
                                            else
                                                BTC_ModemStatusJDialog.getSingleton().setProvisioning(false);
                                            BTC_ModemStatusJDialog.getSingleton().setVisible(true);
                                        }
                                    }break;
                                // Types 59 and 74 only change the dialog's state and text; with no
                                // setVisible call the dialog appears only if it is already open.
                                case 59:
                                    {
                                        BTC_ModemStatusJDialog.getSingleton().setProgressReported(true);
                                        BTC_ModemStatusJDialog.getSingleton().setProvisioning(true);
                                        BTC_ModemStatusJDialog.getSingleton().setMessageText("Modem data link provisioning in progress");
                                    }break;
                                case 74:
                                    {
                                        BTC_ModemStatusJDialog.getSingleton().setProgressReported(true);
                                        BTC_ModemStatusJDialog.getSingleton().setProvisioning(true);
                                        BTC_ModemStatusJDialog.getSingleton().setMessageText("Modem Mobile IP provisioning in progress");
                                    }break;
                                case 58:
                                    {
                                        BTC_ModemStatusJDialog.getSingleton().setMessageText("Modem operation in progress");
                                        BTC_ModemStatusJDialog.getSingleton().setProvisioning(false);
                                        BTC_ModemStatusJDialog.getSingleton().setVisible(true);
                                    }break;
                                // Type 55 leaves the provisioning flag as an earlier request set
                                // it.
                                case 55:
                                    {
                                        BTC_ModemStatusJDialog.getSingleton().setProgressReported(true);
                                        BTC_ModemStatusJDialog.getSingleton().setMessageText("Modem provisioning in progress");
                                        BTC_ModemStatusJDialog.getSingleton().setVisible(true);
                                    }break;
                                case 117:
                                    {
                                        BTC_ModemStatusJDialog.getSingleton().setMessageText("Sending Wi-Fi enable info to modem");
                                        BTC_ModemStatusJDialog.getSingleton().setProvisioning(false);
                                        BTC_ModemStatusJDialog.getSingleton().setVisible(true);
                                    }break;
                                // The dialog opened for type 103 is closed either when the
                                // factory-reset reply reports OK or by the worker's close rule.
                                case 103:
                                    {
                                        BTC_ModemStatusJDialog.getSingleton().setMessageText("Modem operation in progress");
                                        BTC_ModemStatusJDialog.getSingleton().setProvisioning(false);
                                        BTC_ModemStatusJDialog.getSingleton().setVisible(true);
                                    }break;
                                case 119:
                                    {
                                        BTC_ModemStatusJDialog.getSingleton().setMessageText("Sending Wi-Fi configuration info to modem");
                                        BTC_ModemStatusJDialog.getSingleton().setProvisioning(false);
                                        BTC_ModemStatusJDialog.getSingleton().setVisible(true);
                                        
                                    }
                                    break;
                            }
                        }break;
                    }
                }
            }
            else if (inBTC_Message.getSource().equals("DIAGNOSTIC_HANDLER_REQUEST"))
            {
                // Diagnostic-handler requests are queued as they are, with no status dialog change
                // here.
                guiControlerQueue.addToQueue(inBTC_Message);
            }
            else
            {
                // Everything else is treated as a reply: modem messages first refresh the stored
                // key, then types 61 and 103 update local state, and all replies reach the main
                // frame.
                if (inBTC_Message instanceof BTC_ModemMessage)
                {
                    // Every incoming modem reply overwrites the key, so later requests address the
                    // modem that last answered.
                    setModemKey(((BTC_ModemMessage) inBTC_Message).getKey());
                    switch (inBTC_Message.getAbsoluteMsgType())
                    {
                        // modem properties
                        case 61:
                            {
                            BTC_ModemPropertiesInfoMessage msg = (BTC_ModemPropertiesInfoMessage) inBTC_Message;
    
                            // A null model makes the first contains call below throw out of
                            // processMessage to the caller.
                            String model = msg.getModel();
                            if (debug)
                                System.out.println("model is : " + model);
                            // First match wins: a model containing 4200, 4400, 5200 or 5400 is
                            // WAVECOM, else BT-64 or BT64 is CINTERION, else SIERRA. For example,
                            // BT-64 5200 gives WAVECOM.
                            if (model.contains("4200") || model.contains("4400") || model.contains("5200") || model.contains("5400"))
                            {
                                setRfModule(WAVECOM);
                            }
                            else if(model.contains("BT-64") || model.contains("BT64"))
                            {
                                setRfModule(CINTERION);
                            }
                            else
                            {
                                setRfModule(SIERRA);
                            }
                        //Setting the carrier in the menu bar and other
                        //If there is no carrier, the system will go to the default selected
                            if (model.contains("Bell"))
                            {
                            // The carrier checks are case-sensitive and ordered, so the first name
                            // found decides; Bell changes only the stored carrier and leaves the
                            // menu bar as it is.
                            setCarrier(BELL_MOBILITY);
                                
                        }
                        else if (model.contains("ATT"))
                        {
                            // ATT, and Rogers below, have no carrier-specific provisioning: the
                            // menu entry is cleared and the activation panel hides its
                            // provisioning button.
                            setCarrier(ATT);
                            (BTC_MainJMenuBar.getSingleton()).setNoCarrierSP();
                            (BTC_ModemActivationJPanel.getSingleton()).setVisibleCarrierProvisioningButton(false);
                        }
                        else if (model.contains("Alltel"))
                        {
                            setCarrier(ALLTEL);
                            
                        }
                        else if (model.contains("Verizon"))
                        {
                            // For Verizon and Telus, a model containing 67 or 57 gets no carrier
                            // provisioning, while any other model names the carrier in the menu
                            // bar and the OTA type dialog. Example: Verizon 5700 contains 57, so
                            // the button is hidden.
                            setCarrier(VERIZON);
                            
                            if(model.contains("67") || model.contains("57"))
                            {
                                (BTC_MainJMenuBar.getSingleton()).setNoCarrierSP();
                                (BTC_ModemActivationJPanel.getSingleton()).setVisibleCarrierProvisioningButton(false);
                            }
                            else
                            {
                                (BTC_MainJMenuBar.getSingleton()).setCarrier("Verizon");
                                (BTC_OverTheAirProvisioningTypeSelectionJDialog.getSingleton()).setCarrier("Verizon");
                            }
                                
                        }
                            else if(model.contains("Telus"))
                            {
                            setCarrier(TELUS);
                            if(model.contains("67") || model.contains("57"))
                            {
                                (BTC_MainJMenuBar.getSingleton()).setNoCarrierSP();
                                (BTC_ModemActivationJPanel.getSingleton()).setVisibleCarrierProvisioningButton(false);
                            }
                            else
                            {
                                (BTC_MainJMenuBar.getSingleton()).setCarrier("Telus");
                                (BTC_OverTheAirProvisioningTypeSelectionJDialog.getSingleton()).setCarrier("Telus");
                            }
                        }
                        else if (model.contains("Rogers"))
                        {
                            setCarrier(ROGERS);
                            (BTC_MainJMenuBar.getSingleton()).setNoCarrierSP();
                            (BTC_ModemActivationJPanel.getSingleton()).setVisibleCarrierProvisioningButton(false);
                        }
                        else if (model.contains("Sprint"))
                        {
                            // Sprint, MTS, Alliant, Sasktel and US Cellular only set the stored
                            // carrier here; any menu entry for them comes from the OTA matching
                            // below.
                            setCarrier(SPRINT);
                        }
                        else if (model.contains("MTS"))
                        {
                            setCarrier(MTS);
                        }
                        else if (model.contains("Alliant"))
                        {
                            setCarrier(ALLIANT);
                        }
                        else if (model.contains("Sasktel"))
                        {
                            setCarrier(SASKTEL);
                        }
                        else if (model.contains("US Cellular"))
                        {
                            setCarrier(US_CELLULAR);
                            }
                            else if(debug)
                            {
                                System.out.println("No carrier set for this modem model");
                            }
                            
                        // Stored after the carrier is chosen, so getModemModel returns the new
                        // model from here on.
                        setModemModel(model);
                            //Set the menu selection from the OTA parameters regardless of the current carrier
                            if(model != null && getOtaParametersContainer() != null)
                            {
                            // Each OTA value is matched as a substring of the model in the listed
                            // order. A key that yields null makes String.contains throw
                            // NullPointerException, so every key must be defined. This runs after
                            // the branch above and so is the last to write the menu bar for a
                            // matching model.
                            if(model.contains(getOtaAttributeValue( getOtaParametersContainer() , "BELL_MOBILITY_CARRIER"))) 
                            {
                                    (BTC_MainJMenuBar.getSingleton()).setCarrier(getOtaAttributeValue(getOtaParametersContainer(), "BELL_MOBILITY_CARRIER"));
                                    (BTC_OverTheAirProvisioningTypeSelectionJDialog.getSingleton()).setCarrier(getOtaAttributeValue(getOtaParametersContainer(), "BELL_MOBILITY_CARRIER"));
                            }
                            else if(model.contains(getOtaAttributeValue( getOtaParametersContainer() , "SPRINT_CARRIER")))  
                            {
                                    (BTC_MainJMenuBar.getSingleton()).setCarrier(getOtaAttributeValue( getOtaParametersContainer() , "SPRINT_CARRIER"));
                                    (BTC_OverTheAirProvisioningTypeSelectionJDialog.getSingleton()).setCarrier(getOtaAttributeValue( getOtaParametersContainer() , "SPRINT_CARRIER"));
                            }
                            else if(model.contains(getOtaAttributeValue( getOtaParametersContainer() , "ALLTEL_CARRIER"))) 
                            {
                                    (BTC_MainJMenuBar.getSingleton()).setCarrier(getOtaAttributeValue( getOtaParametersContainer() , "ALLTEL_CARRIER"));
                                    (BTC_OverTheAirProvisioningTypeSelectionJDialog.getSingleton()).setCarrier(getOtaAttributeValue ( getOtaParametersContainer() , "ALLTEL_CARRIER"));;
                            }
                            else if(model.contains(getOtaAttributeValue( getOtaParametersContainer() , "MTS_CARRIER"))) 
                            {
                                    (BTC_MainJMenuBar.getSingleton()).setCarrier(getOtaAttributeValue( getOtaParametersContainer() , "MTS_CARRIER"));
                                    (BTC_OverTheAirProvisioningTypeSelectionJDialog.getSingleton()).setCarrier(getOtaAttributeValue ( getOtaParametersContainer() , "MTS_CARRIER"));;
                            }
                            else if(model.contains(getOtaAttributeValue( getOtaParametersContainer() , "ALLIANT_CARRIER"))) 
                            {
                                    (BTC_MainJMenuBar.getSingleton()).setCarrier(getOtaAttributeValue( getOtaParametersContainer() , "ALLIANT_CARRIER"));
                                    (BTC_OverTheAirProvisioningTypeSelectionJDialog.getSingleton()).setCarrier(getOtaAttributeValue ( getOtaParametersContainer() , "ALLIANT_CARRIER"));;
                            }
                            else if(model.contains(getOtaAttributeValue( getOtaParametersContainer() , "SASKTEL_CARRIER"))) 
                            {
                                    (BTC_MainJMenuBar.getSingleton()).setCarrier(getOtaAttributeValue( getOtaParametersContainer() , "SASKTEL_CARRIER"));
                                    (BTC_OverTheAirProvisioningTypeSelectionJDialog.getSingleton()).setCarrier(getOtaAttributeValue ( getOtaParametersContainer() , "SASKTEL_CARRIER"));;
                            }
                            else if(model.contains(getOtaAttributeValue( getOtaParametersContainer() , "US_CELLULAR_CARRIER"))) 
                            {
                                    (BTC_MainJMenuBar.getSingleton()).setCarrier(getOtaAttributeValue( getOtaParametersContainer() , "US_CELLULAR_CARRIER"));
                                    (BTC_OverTheAirProvisioningTypeSelectionJDialog.getSingleton()).setCarrier(getOtaAttributeValue ( getOtaParametersContainer() , "US_CELLULAR_CARRIER"));;
                            }
                            else if(debug)
                            {
                                    System.out.println("No OTA carrier set for this modem model");
                                    
                                }
                                if(debug)
                                    System.out.println("End of processing");
                            
                        }
                        }break;
                        //Response for factory reset command
                        case 103:
                            {
                                    // For the factory-reset reply, only a status containing OK
                                    // hides the dialog opened for request 103. Any other status
                                    // leaves it for the worker rules or the user, and a null
                                    // status throws here.
                                    BTC_ModemFactorySettingsInfoMessage msg = (BTC_ModemFactorySettingsInfoMessage)inBTC_Message;
                                    if(msg.getStatus().contains("OK"))
                                        (BTC_ModemStatusJDialog.getSingleton()).setVisible(false);
                        }break;
                    }
                }

                // Every reply, modem or not, reaches the main frame only after the local state is
                // updated, so the panels see the new key, module and carrier.
                mainJFrame.processMessage(inBTC_Message);

                // Forward NMEA packet configuration back to the modem as a GUI request
                if (inBTC_Message.getAbsoluteMsgType() == 30)
                {
                    // The same object the frame just processed is re-tagged and queued directly,
                    // so it skips the GUI_REQUEST branch and opens no status dialog.
                    BTC_ModemNmeaPacketConfigurationInfoMessage msg = (BTC_ModemNmeaPacketConfigurationInfoMessage) inBTC_Message;
                    msg.setSource("GUI_REQUEST");
                    msg.setDestination("MODEM");
                    msg.setRequester("GUI_REQUEST");
                    guiControlerQueue.addToQueue(msg);
                }
            }
        }
    }// end processMessage(BTC_Message)

    /**
     * Reads one attribute and casts it to String, so a non-string value throws ClassCastException
     * in the caller.
     */
    private String getOtaAttributeValue(BTC_ParametersContainer param , String field)
    {
		return ((String) param.getAttributeValue(field));
	}

	/**
	 * Worker that drains the request queue on its own thread, so handler calls and the 20-second
	 * wait below run off the caller's thread; it shares the status dialog and panel singletons
	 * with the outer class.
	 */
	private class GuiControlerQueueThread extends Thread
    {
        /**
         * Holds at most 50 waiting messages; put blocks the producer whenever it is full.
         */
        LinkedBlockingQueue<BTC_Message> messagesToBeProcessedinkedBlockingQueue = new LinkedBlockingQueue<>(50);

        /**
         * Reports 0 when the queue has not been created.
         */
        public int getMessageQueueSize()
        {
            if (messagesToBeProcessedinkedBlockingQueue != null)
            {
                return messagesToBeProcessedinkedBlockingQueue.size();
            }
            return 0;
        }// end getMessageQueueSize()

        /**
         * Null messages are ignored. If put is interrupted, the message is not queued and the
         * interruption is swallowed, so the caller gets no sign of it.
         */
        public void addToQueue(BTC_Message inBTC_Message)
        {
            if (null != inBTC_Message)
            {
                try
                {
                    if (messagesToBeProcessedinkedBlockingQueue == null)
                        messagesToBeProcessedinkedBlockingQueue = new LinkedBlockingQueue<BTC_Message>(50);
                    messagesToBeProcessedinkedBlockingQueue.put(inBTC_Message);
                }
                catch (InterruptedException ex)
                {
                }
            }
        }// end addToQueue(BTC_Message)

        /**
         * Only modem messages are handled. Type 51 goes to the status dialog only while it is
         * visible, 79 and 38 go to the BCMT handler with no dialog change, 65 unpacks a list, and
         * all other types go to the handler and then through the close rule.
         */
        public synchronized void processStoredMessages(BTC_Message inBTC_Message)
        {
            if (null != inBTC_Message.getSource() && null != inBTC_Message && inBTC_Message instanceof BTC_ModemMessage)
            {
                if (inBTC_Message.getAbsoluteMsgType() == 51)
                {
                    if (BTC_ModemStatusJDialog.getSingleton().isVisible())
                    {
                        BTC_ModemStatusJDialog.getSingleton().processMessage(inBTC_Message);
                    }// end if dialog visible
                }
                else if (inBTC_Message.getAbsoluteMsgType() == 79)
                {
                    BTC_BCMTMessageHandler.get_singleton().processMessage(inBTC_Message);
                }
                    else if(inBTC_Message.getAbsoluteMsgType() == 38)
                {
                    BTC_BCMTMessageHandler.get_singleton().processMessage(inBTC_Message);
                }
                else if (inBTC_Message.getAbsoluteMsgType() == 65)
                {
                    // Decides whether the dialog stays open after the list. It turns true on an
                    // item of type 5, 105, 7, 9 or 111 while the diagnostic panel is hidden, and
                    // back to false on a type 5 item while the configuration or WAN panel is
                    // visible. Example: [7, 5] with the configuration panel shown ends false.
                    boolean filterMessage = false;
                    Vector<?> messageVector = ((BTC_ModemMultipleMessageListMessage) inBTC_Message).getMessageList();
                    BTC_ModemMessage msg;
                    int n = messageVector.size();

                    for (int i = 0; i < n; i++)
                    {
                        // Modem items are completed with ESN, key, tags and destination before
                        // being handed on; any other item goes to the handler unchanged.
                        if (messageVector.elementAt(i) instanceof BTC_ModemMessage)
                        {
                            msg = (BTC_ModemMessage) messageVector.elementAt(i);

                            if ((!BTC_ModemConfigurationJPanel.getSingleton().isVisible() && !BTC_ModemWanSettingsJPanel.getSingleton().isVisible()) || (msg.getAbsoluteMsgType() != 5))
                            {
                                if (!BTC_DiagnosticMainJPanel.getSingleton().isVisible() && (msg.getAbsoluteMsgType() == 5 || msg.getAbsoluteMsgType() == 105 || msg.getAbsoluteMsgType() == 7 || msg.getAbsoluteMsgType() == 9 || msg.getAbsoluteMsgType() == 111))
                                {
                                    filterMessage = true;
                                }
                            }
                            else
                            {
                                filterMessage = false;
                            }

                            // Types 75 and 60 only change the dialog text to show which data is
                            // being fetched.
                            if(msg.getAbsoluteMsgType() == 75)
                                {
                                BTC_ModemStatusJDialog.getSingleton().setMessageText("Retrieving Mobile IP data");
                            }
                             else if(msg.getAbsoluteMsgType() == 60)
                                {
                                BTC_ModemStatusJDialog.getSingleton().setMessageText("Retrieving Data Link data");
                            }
                                // Fill in the current modem's ESN and key before passing the message on
                                if(BTC_GuiControler.getSingleton().getLocalEsn() != null && !BTC_GuiControler.getSingleton().getLocalEsn().equals(""))
                                    msg.setEsn(BTC_GuiControler.getSingleton().getLocalEsn());
                                if(BTC_GuiControler.getSingleton().getModemKey() != null && !BTC_GuiControler.getSingleton().getModemKey().equals(""))
                                    msg.setKey(BTC_GuiControler.getSingleton().getModemKey());
                                // Only an empty requester or source is replaced by GUI_REQUEST;
                                // items already tagged, for example POLLING_HANDLER, keep their
                                // tag, while the destination is set to MODEM for every modem item.
                                if((msg.getRequester()).equals("") && !msg.getRequester().equals("POLLING_HANDLER")  && !msg.getRequester().equals("DIAGNOSTIC_HANDLER_REQUEST"))
                                    msg.setRequester("GUI_REQUEST");
                                if((msg.getSource()).equals("") && !msg.getSource().equals("POLLING_HANDLER")  && !msg.getSource().equals("DIAGNOSTIC_HANDLER_REQUEST"))
                                    msg.setSource("GUI_REQUEST");
                                msg.setDestination("MODEM");
                            // Items are handed on one at a time in list order, all before the
                            // close decision below.
                            BTC_BCMTMessageHandler.get_singleton().processMessage(msg);
                        }
                        else
                        {
                            BTC_BCMTMessageHandler.get_singleton().processMessage((BTC_Message) messageVector.elementAt(i));
                        }
                    }// end for each vector message

                    // With no filter, a visible non-provisioning dialog is hidden. It is left open
                    // when the list came from the polling or diagnostic handler, or when the
                    // dialog shows its OK button for the user.
                    if (filterMessage == false)
                    {
                        if (!BTC_ModemStatusJDialog.getSingleton().isProvisioning() && BTC_ModemStatusJDialog.getSingleton().isVisible())
                        {
                            if (!inBTC_Message.getSource().equals("POLLING_HANDLER") && !inBTC_Message.getSource().equals("DIAGNOSTIC_HANDLER_REQUEST") && !BTC_ModemStatusJDialog.getSingleton().isOkButtonVisible())
                            {
                                (BTC_ModemStatusJDialog.getSingleton()).setVisible(false);
                            }
                        }
                    }
                }
                else
                {
                    // The message is handled first; only then is the status dialog closed, for
                    // request types the rule below does not exclude.
                    BTC_BCMTMessageHandler.get_singleton().processMessage(inBTC_Message);

                    // The dialog stays for types 55, 12, 59, 74, 9 and 111, for 7 while
                    // diagnostics are shown, and while hidden or provisioning. Otherwise the three
                    // request sources close it only for 103 at once or 58 after 20 s, and any
                    // other source closes it at once. Example: type 6 from GUI_REQUEST keeps it
                    // open.
                    if (inBTC_Message.getAbsoluteMsgType() != 55 && inBTC_Message.getAbsoluteMsgType() != 12 && inBTC_Message.getAbsoluteMsgType() != 59 && inBTC_Message.getAbsoluteMsgType() != 74 && !(BTC_DiagnosticMainJPanel.getSingleton().isVisible() && inBTC_Message.getAbsoluteMsgType() == 7) && (inBTC_Message.getAbsoluteMsgType() != 9) && (inBTC_Message.getAbsoluteMsgType() != 111) && BTC_ModemStatusJDialog.getSingleton().isProvisioning() == false && BTC_ModemStatusJDialog.getSingleton().isVisible())
                    {
                        if (inBTC_Message.getSource().equals("GUI_REQUEST") || inBTC_Message.getSource().equals("POLLING_HANDLER") || inBTC_Message.getSource().equals("DIAGNOSTIC_HANDLER_REQUEST"))
                        {
                            if (inBTC_Message.getAbsoluteMsgType() == 103)
                            {
                                (BTC_ModemStatusJDialog.getSingleton()).setVisible(false);
                            }
                            else if (inBTC_Message.getAbsoluteMsgType() == 58)
                            {
                                try
                                {
                                    // The sleep blocks the worker for 20 seconds, so every queued
                                    // message waits behind type 58; an interruption ends the wait
                                    // early, and the dialog is still hidden afterwards.
                                    this.sleep(20000L);
                                }
                                catch (Exception ex)
                                {
                                }

                                (BTC_ModemStatusJDialog.getSingleton()).setVisible(false);
                            }
                        }
                        else
                        {
                            (BTC_ModemStatusJDialog.getSingleton()).setVisible(false);
                        }
                    }
                }
            }
        }// end processStoredMessages(BTC_Message)

        public void run()
        {
            // Polls without blocking and sleeps 50 ms when the queue is empty, so a new message
            // waits at most about that long before handling starts.
            BTC_ModemMessage modemMessage = null;
            while (!this.isInterrupted())
            {
                if (messagesToBeProcessedinkedBlockingQueue == null)
                    messagesToBeProcessedinkedBlockingQueue = new LinkedBlockingQueue<BTC_Message>(50);
                try
                {
                    // The head is removed before the cast; a message that fails the cast throws,
                    // the catch swallows it, and the loop moves on to the next one.
                    modemMessage = (BTC_ModemMessage) messagesToBeProcessedinkedBlockingQueue.poll();
                    if (null != modemMessage)
                    {
                        processStoredMessages((BTC_Message) modemMessage);
                    }
                    else
                    {
                        this.sleep(50);
                    }
                }
                catch (Exception ex)
                {
                }
            } // end WHILE
        }// end run()

    }// end class GuiControlerQueueThread extends Thread

    /**
     * Loads the OTA XML on first use if initialize has not, so carrier matching can run without
     * initialize having loaded it.
     */
    public BTC_ParametersContainer getOtaParametersContainer()
    {
		if(otaParametersContainer == null)
		{
			otaParametersContainer = new BTC_ParametersContainer(xmlConfigFilesPath , "BTXML_BtOverTheAirParameters.xml");
			otaParametersContainer.initialize();
		}
		return otaParametersContainer;
	}

	/**
	 * Passes finalize on to the two dialogs and the validator before the superclass; the validator
	 * is reached through its accessor rather than the field.
	 */
	public void finalize() throws Throwable
    {
        configurationJDialog.finalize();
        BTC_ModemStatusJDialog.getSingleton().finalize();
        BTC_DataValidator.getSingleton().finalize();
        super.finalize();
    }

    private boolean pagesNotModified()
    {
        // True only when none of the five editable pages reports changes; a single modified page
        // sends the show methods down the warning path.
        boolean unmodified = (!BTC_ModemConfigurationJPanel.getSingleton().isModified()) && (!BTC_ModemActivationJPanel.getSingleton().isModified())
            && (!BTC_ModemWanSettingsJPanel.getSingleton().isModified()) && (!BTC_GpsJPanel2.getSingleton().isModified())
            && (!BTC_WifiJPanel.getSingleton().isModified());

        return unmodified;
    }

    private void discardPageChanges()
    {
        // Restores or rolls back all five pages and disables Cancel and Submit, then clears the
        // modified flags of the configuration, activation, WAN and GPS pages.
        BTC_ModemConfigurationJPanel.getSingleton().restoreData();
        BTC_ModemActivationJPanel.getSingleton().restoreData();
        BTC_ModemWanSettingsJPanel.getSingleton().restoreData();
        BTC_GpsJPanel2.getSingleton().rollback();
        BTC_WifiJPanel.getSingleton().rollback();
        BTC_ModemsControlJPanel.getSingleton().enableCancel(false);
        BTC_ModemsControlJPanel.getSingleton().enableSubmit(false);
        
        BTC_ModemConfigurationJPanel.getSingleton().setModified(false);
        BTC_ModemActivationJPanel.getSingleton().setModified(false);
        BTC_ModemWanSettingsJPanel.getSingleton().setModified(false);
        BTC_GpsJPanel2.getSingleton().setModified(false);
    }

    private boolean warnOnDiscard()
    {
        // The warning is on by default: only DISCARD_UNCHANGED_DATA_WARNING_DISPLAYED set to
        // false, in any letter case, turns it off, and a missing or other value keeps it.
        boolean showWarning = true;
        if ((String) BCMT_Properties.getSingleton().getParametersContainer().getAttributeValue("DISCARD_UNCHANGED_DATA_WARNING_DISPLAYED") != null)
        {
            if (((String) BCMT_Properties.getSingleton().getParametersContainer().getAttributeValue("DISCARD_UNCHANGED_DATA_WARNING_DISPLAYED")).equalsIgnoreCase("false"))
            {
                showWarning = false;
            }
        }
        return showWarning;
    }

    /* Method showing diagnostic panel
     */
    public void showDiagnostic()
    {
        // The panel is shown first and the DIAGNOSTIC request follows; because it goes through
        // processMessage tagged GUI_REQUEST, it is queued for the worker.
        if (pagesNotModified())
        {
            mainJFrame.showDiagnostic();
            BTC_ModemOperationModeInfoMessage msg = new BTC_ModemOperationModeInfoMessage();
            msg.setKey(getModemKey());
            if (!getLocalEsn().equals(""))
            {
                msg.setMode("DIAGNOSTIC");
                msg.setRequester("GUI_REQUEST");
                msg.setSource("GUI_REQUEST");
                msg.setDestination("MODEM");
                processMessage(msg);
            }
        }
        else
        {
            // With unsaved edits the user is asked. A result of 0 or a disabled warning discards
            // all page edits and re-enters this method to check the pages again; any other answer
            // keeps the current page and its edits.
            boolean showWarning = warnOnDiscard();
            int warningPaneResults = -1;
            if (showWarning)
            {

                warningPaneResults = BTC_MainJFrame.getSingleton().warnUser();
            }
            if (!showWarning || (showWarning && warningPaneResults == 0))
            {
                //User selected ok, so discard the unchanged data has been modified and proceed to the update screen
                discardPageChanges();
                showDiagnostic();
            }
        }

    }// end showDiagnostic()

    /* Method showing GPS panel
     */
    public void showGps()
    {
        if (pagesNotModified())
        {
            // Both sends reuse one message object, changing its mode in between: CONFIGURATION is
            // sent before the GPS panel opens and GPS after it. The key is set only when an ESN is
            // known.
            BTC_ModemOperationModeInfoMessage opConfModeMessage = new BTC_ModemOperationModeInfoMessage();
            if (!getLocalEsn().equals(""))
            {
                opConfModeMessage.setKey(getModemKey());
                opConfModeMessage.setMode("CONFIGURATION");
                opConfModeMessage.setRequester("GUI_REQUEST");
                opConfModeMessage.setSource("GUI_REQUEST");
                opConfModeMessage.setDestination("MODEM");
                processMessage(opConfModeMessage);
            }
            mainJFrame.showGps();
            if (!getLocalEsn().equals(""))
            {
                opConfModeMessage.setMode("GPS");
                opConfModeMessage.setRequester("GUI_REQUEST");
                opConfModeMessage.setSource("GUI_REQUEST");
                opConfModeMessage.setDestination("MODEM");
                processMessage(opConfModeMessage);
            }
        }
        else
        {
            // Same guard as showDiagnostic: answer 0 or a disabled warning discards the edits and
            // retries, anything else stays.
            boolean showWarning = warnOnDiscard();
            int warningPaneResults = -1;
            if (showWarning)
            {

                warningPaneResults = BTC_MainJFrame.getSingleton().warnUser();
            }
            if (!showWarning || (showWarning && warningPaneResults == 0))
            {
                //User selected ok, so discard the unchanged data has been modified and proceed to the update screen
                discardPageChanges();
                showGps();
            }
        }

    }// end showGps()

    /* Method showing wifi panel
     */
    public void showWifi()
    {
        // Wifi is opened through the modems control panel and sends no mode request.
        if (pagesNotModified())
        {
            (BTC_ModemsControlJPanel.getSingleton()).showWifi();
        }
        else
        {
            boolean showWarning = warnOnDiscard();
            int warningPaneResults = -1;
            if (showWarning)
            {

                warningPaneResults = BTC_MainJFrame.getSingleton().warnUser();
            }
            if (!showWarning || (showWarning && warningPaneResults == 0))
            {
                //User selected ok, so discard the unchanged data has been modified and proceed to the update screen
                discardPageChanges();
                showWifi();
            }
        }

    }// end showWifi()

    /* Method showing activation panel
     */
    public void showActivation()
    {
        if (pagesNotModified())
        {
            // The panel is shown first, then the ACTIVATION request is queued, but only when an
            // ESN is known.
            mainJFrame.showActivation();
            BTC_ModemOperationModeInfoMessage msg = new BTC_ModemOperationModeInfoMessage();
            msg.setKey(getModemKey());
            if (!getLocalEsn().equals(""))
            {
                msg.setMode("ACTIVATION");
                msg.setRequester("GUI_REQUEST");
                msg.setSource("GUI_REQUEST");
                msg.setDestination("MODEM");
                processMessage(msg);
            }
        }
        else
        {
            boolean showWarning = warnOnDiscard();
            int warningPaneResults = -1;
            if (showWarning)
            {

                warningPaneResults = BTC_MainJFrame.getSingleton().warnUser();
            }
            if (!showWarning || (showWarning && warningPaneResults == 0))
            {
                //User selected ok, so discard the unchanged data has been modified and proceed to the update screen
                discardPageChanges();
                showActivation();
            }
        }
    }// end showActivation()

    /* Method showing configuration panel
     */
    public void showConfiguration()
    {
        if (pagesNotModified())
        {
            // Here the CONFIGURATION request is sent before the panel opens, the reverse of the
            // diagnostic, activation and connection-profile methods.
            BTC_ModemOperationModeInfoMessage msg = new BTC_ModemOperationModeInfoMessage();
            msg.setKey(getModemKey());
            if (!getLocalEsn().equals(""))
            {
                msg.setMode("CONFIGURATION");
                msg.setRequester("GUI_REQUEST");
                msg.setSource("GUI_REQUEST");
                msg.setDestination("MODEM");
                processMessage(msg);
            }
            mainJFrame.showConfiguration();
        }
        else
        {
            boolean showWarning = warnOnDiscard();
            int warningPaneResults = -1;
            if (showWarning)
            {

                warningPaneResults = BTC_MainJFrame.getSingleton().warnUser();
            }
            if (!showWarning || (showWarning && warningPaneResults == 0))
            {
                //User selected ok, so discard the unchanged data has been modified and proceed to the update screen
                discardPageChanges();
                showConfiguration();
            }
        }
    }// end showConfiguration()

    /* Method showing message about lost connection
     */
    public void showConnectionLost()
    {
        // Shown without checking for unsaved page edits.
        mainJFrame.showConnectionLost();
    }// end showConnectionLost()

    /* Method showing connection profile panel
     */
    public void showConnectionProfile()
    {
        if (pagesNotModified())
        {
            // The panel is shown first, then the CONNECTION_PROFILE request is queued, but only
            // when an ESN is known.
            mainJFrame.showConnectionProfile();
            BTC_ModemOperationModeInfoMessage msg = new BTC_ModemOperationModeInfoMessage();
            msg.setKey(getModemKey());
            if (!getLocalEsn().equals(""))
            {
                msg.setMode("CONNECTION_PROFILE");
                msg.setRequester("GUI_REQUEST");
                msg.setSource("GUI_REQUEST");
                msg.setDestination("MODEM");
                processMessage(msg);
            }
        }
        else
        {
            boolean showWarning = warnOnDiscard();
            int warningPaneResults = -1;
            if (showWarning)
            {

                warningPaneResults = BTC_MainJFrame.getSingleton().warnUser();
            }
            if (!showWarning || (showWarning && warningPaneResults == 0))
            {
                //User selected ok, so discard the unchanged data has been modified and proceed to the update screen
                discardPageChanges();
                showConnectionProfile();
            }
        }
    }// end showConnectionProfile()

    /**
     * Stores a carrier tag only; the menu bar and dialogs are set separately in processMessage.
     */
    public void setCarrier(String inCarrier)
    {
        this.carrier = inCarrier;
    }

    public String getCarrier()
    {
        return this.carrier;
    }
}// end class GuiControler()

//EOF

/*
 * Runs a background thread that, at a configured interval, bundles modem requests and routes them
 * through processMessage to the resource manager or the GUI controller. The thread picks the
 * bundle by which screen is visible and by the modem type recorded on the GUI controller. The same
 * processMessage also takes modem status messages from other sources: a status of 3 for a gsm,
 * cdma, hspa or edge modem makes sendMsg dispatch a one-off diagnostic and properties bundle and
 * record that type. The interval and the on/off switch come from the shared parameters container.
 * The polling flag, used through synchronized accessors, lets other threads end the loop, and
 * constructing the handler starts the thread when polling is enabled.
 */
package com.calvonor.bvdm.core.polling;

import com.calvonor.bvdm.com.BTC_Message;
import com.calvonor.bvdm.core.BCMT_Properties;
import com.calvonor.bvdm.core.BTC_GuiControler;
import com.calvonor.bvdm.core.BTC_ResourceManager;
import com.calvonor.bvdm.core.controls.BTC_StatusBarJPanel;
import com.calvonor.bvdm.core.screens.BTC_DiagnosticMainJPanel;
import com.calvonor.bvdm.core.screens.BTC_GpsJPanel2;
import com.calvonor.bvdm.core.screens.BTC_ModemActivationJPanel;
import com.calvonor.bvdm.core.screens.BTC_ModemConfigurationJPanel;
import com.calvonor.bvdm.core.screens.BTC_ModemConnectionLostJPanel;
import com.calvonor.bvdm.core.screens.BTC_ModemWanSettingsJPanel;
import com.calvonor.bvdm.core.screens.dialogs.BTC_ModemStatusJDialog;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemDiagnosticCdmaInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemDiagnosticCdmaInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemDiagnosticGsmInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemDiagnosticGsmInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemDiagnosticHspaInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemDiagnosticHspaInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemDiagnosticInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemMultipleMessageListMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemOperationModeInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemPollingInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemPropertiesInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemStatusInfoMessage;
import com.calvonor.bvdm.types.BtInteger;
import com.calvonor.bvdm.utils.BTC_ParametersContainer;

/**
 * Managing polling for connected modem device.
 * Polling runs in a separate thread and only sends requests while the diagnostic, configuration, GPS,
 * activation or WAN settings panel is visible. It pauses while the connection lost panel or the modem
 * status dialog is visible.
 * After those conditions disappear thread continues.
 *
 */
public class BTC_PollingHandler extends Thread {

    /**
     * Wait between polling rounds in milliseconds; the initial 1 is replaced in initialize, where
     * the configured seconds are multiplied by 1000, and run refreshes it every half second while
     * waiting.
     */
    private long pollingFrequency = 1; //in miliseconds
    /**
     * Written only by setEsn; getEsn and run take the ESN from the GUI controller instead, so this
     * field does not steer polling.
     */
    private String esn = "";
    /**
     * Set through setKey and read by getKey for the polling info request; the bundles themselves
     * take the key from the GUI controller.
     */
    private String key = "";
    private BTC_ResourceManager resourceManager;
    /**
     * Read and written only through the synchronized accessors, so a change made on another thread
     * is seen by run; once run sees false it leaves its loop and the thread ends.
     */
    private boolean polling = true; 
    /**
     * Fetched once at construction; initialize and run both read ENABLE_DIAGNOSTIC_POLLING and
     * DIAGNOSTIC_POLL_FREQUENCY from this container, so later changes to the frequency are picked
     * up while running.
     */
    private BTC_ParametersContainer parametersContainer = BCMT_Properties.getSingleton().getParametersContainer();

    /**
     * All setup happens in initialize, which may start the thread before the constructor returns,
     * so later setter calls can run while run is already looping.
     */
    public BTC_PollingHandler() {
        initialize();
    }

    public void setResourceManager(BTC_ResourceManager inResourceManager) {
        this.resourceManager = inResourceManager;
    }

    /**
     * Crate polling thread
     */
    public void initialize() {

        String frequency = "";

        // If the resource manager singleton is not available yet, the field stays null and run
        // never dispatches a bundle, because it checks this field before sending.
        if (BTC_ResourceManager.getSingleton() != null) {
            setResourceManager(BTC_ResourceManager.getSingleton());
        }

        // Boolean.valueOf gives true only for the text true in any letter case, so a missing or
        // different value leaves polling disabled and the thread unstarted.
        Boolean enablePolling = Boolean.valueOf(((String) parametersContainer.getAttributeValue("ENABLE_DIAGNOSTIC_POLLING")));

        // When no frequency is configured, the empty string is what gets passed on to BtInteger
        // below.
        if (null != parametersContainer.getAttributeValue("DIAGNOSTIC_POLL_FREQUENCY")) {
            frequency = (String) parametersContainer.getAttributeValue("DIAGNOSTIC_POLL_FREQUENCY");
        }

        // The configured value is in seconds; for example "30" becomes 30000 milliseconds in
        // setPollingFrequency.
        setPollingFrequency(new BtInteger(frequency, 30).intValue());

        if (enablePolling) {
            setPolling(true);
        } else {
            setPolling(false);
        }
        // The thread is started here; because initialize is public, calling it again on a handler
        // that has already started makes start throw IllegalThreadStateException.
        this.setName("Polling Thread");
        if (enablePolling) {
            this.start();
        }
    }

    public void finalize() throws Throwable {
        resourceManager = null;
        super.finalize();
    }

    /**
     * Set frequency based on value provided.
     * @param frequency Value in seconds
     *
     */
    private void setPollingFrequency(int frequency) {
        Integer i = new Integer(frequency);
        try {
            // For example a frequency of 30 gives 30 * 1000 = 30000, which run then counts down in
            // 500 ms steps, that is 60 sleeps.
            pollingFrequency = i * 1000;
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Set device esn number
     * @param inEsn
     */
    public void setEsn(String inEsn) {
        if (esn != null) {
            esn = inEsn;
        }
    }

    /**
     * Gets device esn number
     * @return string containing esn number
     */
    public String getEsn() {
        // Reads the local ESN from the GUI controller rather than the esn field; run skips a round
        // while this is null or empty.
        return BTC_GuiControler.getSingleton().getLocalEsn();
    }

    /**
     * Set device key
     * @param inKey
     */
    public void setKey(String inKey) {
        if (key != null) {
            key = inKey;
        }
    }

    /**
     * Gets device key number
     * @return string containing device key number
     */
    public String getKey() {
        return key;
    }

    /**
     * Process incoming messages
     * @param inBTC_Message incoming message to process
     */
    public void processMessage(BTC_Message inBTC_Message) {
        BTC_ModemStatusInfoMessage inMsg;
        // Routing depends first on the source string and then on the absolute message type; a
        // message that matches no case is dropped without notice.
        if (null != inBTC_Message && null != inBTC_Message.getSource()) {
            // Bundles built by run arrive with this source. Types 5 and 105 show a status-bar note
            // and are re-addressed to the modem through the resource manager, while type 65 goes
            // to the GUI controller.
            if (inBTC_Message.getSource().equals("DIAGNOSTIC_HANDLER_REQUEST")) {
                switch (inBTC_Message.getAbsoluteMsgType()) {
                    case 5:
                        BTC_StatusBarJPanel.getSingleton().processRequestStatusMessage("Diagnostic");                       
                        inBTC_Message.setSource("DIAGNOSTIC_HANDLER_REQUEST");
                        inBTC_Message.setDestination("MODEM");
                        BTC_ResourceManager.getSingleton().processMessage(inBTC_Message);
                        break;
                    case 105:
                        BTC_StatusBarJPanel.getSingleton().processRequestStatusMessage("Polling");                        
                        inBTC_Message.setSource("DIAGNOSTIC_HANDLER_REQUEST");
                        inBTC_Message.setDestination("MODEM");
                        BTC_ResourceManager.getSingleton().processMessage(inBTC_Message);
                        break;
                    case 65:
                        BTC_StatusBarJPanel.getSingleton().processRequestStatusMessage("periodic modem status");                        
                        BTC_GuiControler.getSingleton().processMessage(inBTC_Message);
                        break;
                    default:
                        break;
                }
            } else if (inBTC_Message.getSource().equals("GUI_REQUEST")) {
                switch (inBTC_Message.getAbsoluteMsgType()) {
                    case 65:
                        BTC_GuiControler.getSingleton().processMessage(inBTC_Message);
                        break;
                    case 8:
                        ((BTC_ModemDiagnosticGsmInfoMessage) (Object) inBTC_Message).setRequester("GUI_REQUEST");
                        BTC_ResourceManager.getSingleton().processMessage(inBTC_Message);
                        break;
                    case 10:
                        ((BTC_ModemDiagnosticCdmaInfoMessage) (Object) inBTC_Message).setRequester("GUI_REQUEST");
                        BTC_ResourceManager.getSingleton().processMessage(inBTC_Message);
                        break;
                    case 112:
                        ((BTC_ModemDiagnosticHspaInfoMessage) (Object) inBTC_Message).setRequester("GUI_REQUEST");
                        BTC_ResourceManager.getSingleton().processMessage(inBTC_Message);
                        break;
                    default:
                        break;
                }
            } else {
                // Any other source: only a modem status message of type 46 is acted on, and only
                // when its status is 3.
                switch (inBTC_Message.getAbsoluteMsgType()) {
                    //when Modem status message recived 
                    case 46:
                        inMsg = (BTC_ModemStatusInfoMessage) inBTC_Message;
                        if (inMsg.getStatus() == 3) {
                            // All three branches call sendMsg the same way; a modem type other
                            // than gsm, cdma, hspa or edge, compared ignoring case, triggers
                            // nothing.
                            if (inMsg.getType().equalsIgnoreCase("gsm")) { //if it is gsm device
                                sendMsg(inBTC_Message);
                            } else if (inMsg.getType().equalsIgnoreCase("cdma")) { //if it is cdma
                                sendMsg(inBTC_Message);
                            } else if ((inMsg.getType().equalsIgnoreCase("hspa"))
                                    || inMsg.getType().equalsIgnoreCase("edge")) //if it is hspa or edge
                            {
                                sendMsg(inBTC_Message);                            
                                }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Send messages:
     * Diagnostic Info Request
     * Modem Properties Info Request
     * @param inBTC_Message modem status message supplying esn, key and modem type
     */
    private void sendMsg(BTC_Message inBTC_Message) {

        // This one-off bundle hides the status dialog, unlike the periodic bundle in run, and
        // carries the diagnostic and properties requests with the ESN and key taken from the
        // status message.
        BTC_ModemMultipleMessageListMessage multiMsg = new BTC_ModemMultipleMessageListMessage();
        multiMsg.setShowStatusDialog(false);
        BTC_ModemDiagnosticInfoRequestMessage msg = new BTC_ModemDiagnosticInfoRequestMessage();
        BTC_ModemPropertiesInfoRequestMessage modemPropertiesMessage = new BTC_ModemPropertiesInfoRequestMessage();
        
        msg.setEsn(((BTC_ModemStatusInfoMessage) inBTC_Message).getEsn());        
        msg.setKey(((BTC_ModemStatusInfoMessage) inBTC_Message).getKey());
        multiMsg.setEsn(msg.getEsn());
        modemPropertiesMessage.setEsn(msg.getEsn());
        multiMsg.setKey(msg.getKey());
        modemPropertiesMessage.setKey(msg.getKey());        
        
        msg.setRequester("GUI_REQUEST");
        modemPropertiesMessage.setRequester("GUI_REQUEST"); 
        multiMsg.setRequester("GUI_REQUEST");


        msg.setSource("GUI_REQUEST");
        msg.setDestination("MODEM");        
        modemPropertiesMessage.setSource("GUI_REQUEST");
        modemPropertiesMessage.setDestination("MODEM"); 
        multiMsg.setSource("GUI_REQUEST");
        multiMsg.setDestination("MODEM"); 
        multiMsg.pushMessage(msg);
        multiMsg.pushMessage(modemPropertiesMessage);

        // Re-enters processMessage under the GUI_REQUEST source, whose type 65 case hands the
        // bundle to the GUI controller.
        processMessage(multiMsg);

        // Recorded after the bundle is dispatched; run reads this type to choose the cdma, gsm or
        // hspa request it adds while the diagnostic screen is visible.
        BTC_GuiControler.getSingleton().setModemType(((BTC_ModemStatusInfoMessage) inBTC_Message).getType());
    }

    /**
     * sets status of polling 
     * @param inPolling 
     *  true - thread continues
     *  false - thread stops
     */
    public synchronized void setPolling(boolean inPolling) {
        // Setting true after run has left its loop does not restart polling, since a Thread cannot
        // be started twice.
        polling = inPolling;
    }

    /**
     * checks if polling phase runs
     * @return 
     *   true - thread is in polling phase
     *   false - thread is not in polling phase
     */
    public synchronized boolean isPolling() {
        return polling;
    }

    /**
     * Polling thread implementation 
     */
    @Override
    public void run() {
        // Created once per thread; the properties request is reused every round with a fresh ESN
        // and key, while the bundle is replaced each round before sending.
        BTC_ModemPollingInfoRequestMessage pollingInfoRequestMsg = new BTC_ModemPollingInfoRequestMessage();
        BTC_ModemPropertiesInfoRequestMessage modemPropertiesMessage = new BTC_ModemPropertiesInfoRequestMessage();
        BTC_ModemMultipleMessageListMessage multiMsg = new BTC_ModemMultipleMessageListMessage();

        // Thread.interrupted clears the interrupt flag as it tests it, and interrupts caught in
        // the sleeps below are cleared too, so an interrupt ends the loop only if it is seen here.
        while (!Thread.interrupted()) {

            Integer iFreq = null;

            // Polling is checked before and after each wait, and the wait loop checks it every 500
            // ms, so a setPolling(false) from another thread ends the thread within about one
            // sleep.
            if (!this.isPolling()) {
                break;
            }

            try {
                // A short pause so the loop does not spin while no ESN is known; an interrupt
                // caught here is only printed, and because its flag is now cleared the loop goes
                // on.
                Thread.sleep(50);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }

            if (!this.isPolling()) {
                break;
            }
            // With no ESN from the GUI controller there is no modem to poll, so the round is
            // skipped after only the 50 ms pause.
            if ((this.getEsn() == null) || (this.getEsn().equals(""))) {
                continue;
            }
 
            try {
                // If the setting is missing (NullPointerException) or not a whole number
                // (NumberFormatException), the previous frequency is kept.
                iFreq = new Integer(parametersContainer.getAttributeValue("DIAGNOSTIC_POLL_FREQUENCY").toString());
                setPollingFrequency(iFreq);
            } catch (NumberFormatException ex) {
            } catch (NullPointerException ex) {
            }

            if (!this.isPolling()) {
                break;
            }

            try {
                // Waits out the interval in 500 ms steps and re-reads the frequency at each step,
                // so a new value applies mid-wait: if 30000 drops to 5000 once counter has reached
                // 6000, the loop ends at once. A frequency of zero or below skips the wait.
                long counter = 0;
                while ((pollingFrequency != 0) && (counter < pollingFrequency) && (this.isPolling())) {
                    Thread.sleep(500);
                    counter += 500;
                    try {
                        iFreq = new Integer(parametersContainer.getAttributeValue("DIAGNOSTIC_POLL_FREQUENCY").toString());
                        setPollingFrequency(iFreq);
                    } catch (NumberFormatException ex) {
                    } catch (NullPointerException ex) {
                    }
                }
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }    

            if (!this.isPolling()) {
                break;
            }

            // A pending interrupt skips this round's send; the call clears the flag, so the outer
            // while condition then lets the loop continue.
            if (Thread.interrupted()) {
                continue;
            }
         
            // Requests go out only while one of these five screens is shown; otherwise the round
            // ends without sending.
            if (BTC_DiagnosticMainJPanel.getSingleton().isVisible()
                    || BTC_ModemConfigurationJPanel.getSingleton().isVisible()
                    || BTC_GpsJPanel2.getSingleton().isVisible()
                    || BTC_ModemActivationJPanel.getSingleton().isVisible()
                    || BTC_ModemWanSettingsJPanel.getSingleton().isVisible()) {
                if (!this.isPolling()) {
                    break;
                }
                
                //when connection lost panel available or modem status panel - doesn't perform polling
                if (BTC_ModemConnectionLostJPanel.getSingleton().isVisible() || BTC_ModemStatusJDialog.getSingleton().isVisible() ) {
                    continue;                    
                } 

                pollingInfoRequestMsg.setEsn(this.getEsn());
                pollingInfoRequestMsg.setKey(this.getKey());

                multiMsg = new BTC_ModemMultipleMessageListMessage();

                if (!this.isPolling()) {
                    break;
                }

                // Sending needs the resource manager captured in initialize; the polling info
                // request is never null here, since it is created once above.
                if ((resourceManager != null) && (pollingInfoRequestMsg != null)) {
                    if (this.isPolling()) {
                        
                        multiMsg.setShowStatusDialog(true);

                        BTC_ModemOperationModeInfoMessage opConfModeMessage = new BTC_ModemOperationModeInfoMessage();
                        BTC_ModemOperationModeInfoMessage opConfModeMessageGps = new BTC_ModemOperationModeInfoMessage();
                        // Each round builds fresh mode and diagnostic messages; the ESN and key
                        // come from the GUI controller, and the mode messages copy them from the
                        // bundle so all parts match.
                        BTC_ModemDiagnosticInfoRequestMessage diagRequestMessage = new BTC_ModemDiagnosticInfoRequestMessage();

                        multiMsg.setEsn(BTC_GuiControler.getSingleton().getLocalEsn());
                        diagRequestMessage.setEsn(BTC_GuiControler.getSingleton().getLocalEsn());

                        modemPropertiesMessage.setEsn(BTC_GuiControler.getSingleton().getLocalEsn()); 
                        
                        multiMsg.setKey(BTC_GuiControler.getSingleton().getModemKey());
                        diagRequestMessage.setKey(BTC_GuiControler.getSingleton().getModemKey());
                        modemPropertiesMessage.setKey(BTC_GuiControler.getSingleton().getModemKey()); 

                        // The diagnostic and properties requests carry the bundle's
                        // DIAGNOSTIC_HANDLER_REQUEST tag, while the mode and per-type requests are
                        // tagged GUI_REQUEST.
                        diagRequestMessage.setSource("DIAGNOSTIC_HANDLER_REQUEST");
                        diagRequestMessage.setRequester("DIAGNOSTIC_HANDLER_REQUEST");
                        diagRequestMessage.setDestination("MODEM");

                        modemPropertiesMessage.setSource("DIAGNOSTIC_HANDLER_REQUEST");                        
                        modemPropertiesMessage.setDestination("MODEM"); 
                        modemPropertiesMessage.setRequester("DIAGNOSTIC_HANDLER_REQUEST"); 
            

                        multiMsg.setSource("DIAGNOSTIC_HANDLER_REQUEST");
                        multiMsg.setDestination("MODEM");
                        multiMsg.setRequester("DIAGNOSTIC_HANDLER_REQUEST");

                        opConfModeMessage.setKey(multiMsg.getKey());
                        opConfModeMessage.setEsn(multiMsg.getEsn());
                        opConfModeMessage.setMode("CONFIGURATION");
                        opConfModeMessage.setRequester("GUI_REQUEST");
                        opConfModeMessage.setSource("GUI_REQUEST");
                        opConfModeMessage.setDestination("MODEM");

                        opConfModeMessageGps.setKey(multiMsg.getKey());
                        opConfModeMessageGps.setEsn(multiMsg.getEsn());
                        opConfModeMessageGps.setMode("GPS");
                        opConfModeMessageGps.setRequester("GUI_REQUEST");
                        opConfModeMessageGps.setSource("GUI_REQUEST");
                        opConfModeMessageGps.setDestination("MODEM");

                        // The GPS screen is tested first, so when both it and the diagnostic
                        // screen are visible the GPS bundle is sent: configuration mode,
                        // diagnostic request, then GPS mode, in that order.
                        if (BTC_GpsJPanel2.getSingleton().isVisible()) {
                            multiMsg.pushMessage(opConfModeMessage);
                            multiMsg.pushMessage(diagRequestMessage);
                            multiMsg.pushMessage(opConfModeMessageGps);
                        } 
                        else if (BTC_DiagnosticMainJPanel.getSingleton().isVisible()) {
                               // The diagnostic screen gets the diagnostic and properties requests
                               // plus one type-specific request chosen from the modem type
                               // recorded by sendMsg; an unmatched type adds none.
                               multiMsg.pushMessage(diagRequestMessage);
                               
                               multiMsg.pushMessage(modemPropertiesMessage);                                 
                     
                                if (BTC_GuiControler.getSingleton().getModemType().equalsIgnoreCase("cdma")) {
                                    BTC_ModemDiagnosticCdmaInfoRequestMessage cdmaMsg = new BTC_ModemDiagnosticCdmaInfoRequestMessage();
                                    cdmaMsg.setKey(BTC_GuiControler.getSingleton().getModemKey());
                                    cdmaMsg.setRequester("GUI_REQUEST");
                                    cdmaMsg.setSource("GUI_REQUEST");
                                    cdmaMsg.setDestination("MODEM");
                                    multiMsg.pushMessage(cdmaMsg);
                                } 
                                else if (BTC_GuiControler.getSingleton().getModemType().equalsIgnoreCase("gsm")) {
                                    BTC_ModemDiagnosticGsmInfoRequestMessage gsmMsg = new BTC_ModemDiagnosticGsmInfoRequestMessage();
                                    gsmMsg.setKey(BTC_GuiControler.getSingleton().getModemKey());
                                    gsmMsg.setRequester("GUI_REQUEST");
                                    gsmMsg.setSource("GUI_REQUEST");
                                    gsmMsg.setDestination("MODEM");
                                    multiMsg.pushMessage(gsmMsg);
                                   
                                               
                                } 
                                else if ((BTC_GuiControler.getSingleton().getModemType().equalsIgnoreCase("hspa")) || (BTC_GuiControler.getSingleton().getModemType().equalsIgnoreCase("edge"))) {
                                    BTC_ModemDiagnosticHspaInfoRequestMessage hspaMsg = new BTC_ModemDiagnosticHspaInfoRequestMessage();
                                    hspaMsg.setKey(BTC_GuiControler.getSingleton().getModemKey());
                                    hspaMsg.setRequester("GUI_REQUEST");
                                    hspaMsg.setSource("GUI_REQUEST");
                                    hspaMsg.setDestination("MODEM");
                                    multiMsg.pushMessage(hspaMsg);
                                }
                            
                        } else {
                            // The configuration, activation and WAN settings screens get only the
                            // diagnostic request.
                            multiMsg.pushMessage(diagRequestMessage);
                        }

                        // One last check, so a stop requested while the bundle was being built
                        // prevents the send.
                        if (this.isPolling()) {
                            processMessage(multiMsg);
                        } else {
                            break;
                        }
                        
                        diagRequestMessage=null;
                        multiMsg =null;
                        
                    }
                }
            }
        }
    }
}

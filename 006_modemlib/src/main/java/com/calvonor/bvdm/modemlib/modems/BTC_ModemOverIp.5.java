package com.calvonor.bvdm.modemlib.modems;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemConnectionProfileInitiationInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemOperationStatusInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemPassThroughOverIpInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemPassthroughActivationInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemResetInfoMessage;

/**
 * Activates a modem reached over IP by sending AT commands while it is in pass-through mode.
 */
public class BTC_ModemOverIp extends BTC_Modem {

    /**
     * Shared status message whose status flag tells the pass-through retry loop whether entry
     * succeeded. The activation method is synchronized, so one activation per instance uses it at
     * a time.
     */
    BTC_ModemOperationStatusInfoMessage modemOperationStatusInfoMessage = new BTC_ModemOperationStatusInfoMessage();

    /**
     * Activates the modem: enters pass-through mode, submits the lock code, system ID, MDN and
     * MIN/MSID, resets the RF module and finally resets the modem.
     */
    public synchronized boolean activateWavecomModem(BTC_ModemPassthroughActivationInfoMessage inMsg) {

        BTC_ModemOperationStatusInfoMessage modemOpStatusInfoMsg = new BTC_ModemOperationStatusInfoMessage(ATCommandsConstants);
        modemOpStatusInfoMsg.setOperationId(95);
        String responseMsg;
        boolean status = true;
        // Default System ID
        String tmpSid = "0";

        String systemId = inMsg.getSystemId();

        // Check the custom System Id. If its value is out of range then a default value of 0 is used
        if (systemId != null && systemId.length() > 0) {
            // Anything outside 0 to 32767 falls back to "0", including non-numeric text and values
            // too large for an int, which make new Integer throw. For example, "40000" and "abc"
            // both become "0".
            Integer iSid = null;
            try {

                iSid = new Integer(systemId);
                if (!(iSid >= 0 && iSid <= 32767)) {
                    systemId = new String(tmpSid);
                }
            } catch (NumberFormatException ne) {
                systemId = new String(tmpSid);
            }
        } else {
            // -- system ID is an empty string or a null reference
            systemId = new String(tmpSid);
        }

        //**********************
        //Hang up before activation
        //**********************

        modemOpStatusInfoMsg.setPercentageComplete(10);
        modemOpStatusInfoMsg.setStatusDescription("Hanging up the modem");
        processModemMessage(modemOpStatusInfoMsg);

        BTC_ModemConnectionProfileInitiationInfoMessage cpInitInfoMsg = new BTC_ModemConnectionProfileInitiationInfoMessage();
        hangUpNetworkConnection(cpInitInfoMsg);

        // Waits after hanging up before switching modes.
        sleep(10000);

        //*************************
        //Transition to Pass Mode
        //**************************

        modemOpStatusInfoMsg.setPercentageComplete(15);
        modemOpStatusInfoMsg.setStatusDescription("Entering Pass Through mode");
        processModemMessage(modemOpStatusInfoMsg);

        BTC_ModemPassThroughOverIpInfoMessage passthroughMsg = new BTC_ModemPassThroughOverIpInfoMessage();

        // Pass-through is exited first, so each attempt below starts from outside pass-through
        // mode.
        exitPassThroughMode(passthroughMsg);

        int retry = 0;
        // The loop body runs only for retry values 1 and 2, so pass-through is tried at most
        // twice. It never runs with retry equal to 3. The progress text reads "1/3" and "2/3".
        while(++retry != 3) {

            // Success is read from the field modemOperationStatusInfoMessage, not from the local
            // progress message. It is cleared before each try, so only a true value set during
            // enterPassThroughMode counts as entering pass-through.
            modemOperationStatusInfoMessage.setStatus(false);
            enterPassThroughMode(passthroughMsg);
            if (modemOperationStatusInfoMessage.getStatus()) {
                break;
            } else {
                // let the listener know what is going on
                modemOpStatusInfoMsg.setStatusDescription("Entering Pass Through mode failed " + retry + "/3");
                processModemMessage(modemOpStatusInfoMsg);
                sleep(5000);
            }

            // This is reached only after a failed try, because success breaks out first. A true
            // status therefore survives to the check below, and two failures leave it false.
            modemOperationStatusInfoMessage.setStatus(false);
        }

        if (modemOperationStatusInfoMessage.getStatus()) {

            initRFDataClients1();
            // Bell Mobility: disable the default MIP profile during activation
            if (inMsg.getCarrier() == 30200) {
                // A missing BELL_MOBILITY_MOBILE_IP_PROFILE attribute falls back to profile "1".
                // The same lookup and default are repeated when re-enabling, so both steps act on
                // the same profile.
                String defaultMipProfile = (String) getOtaParametersContainer().getAttributeValue("BELL_MOBILITY_MOBILE_IP_PROFILE");
                if (null == defaultMipProfile) {
                    defaultMipProfile = "1";
                }
                // -- disable the default profile
                modemOpStatusInfoMsg.setStatus(true);
                modemOpStatusInfoMsg.setPercentageComplete(20);
                modemOpStatusInfoMsg.setStatusDescription("Selecting and disabling MIP profile " + defaultMipProfile);
                processModemMessage(modemOpStatusInfoMsg);

                sendAndExpect1("AT$QCMIPP=" + defaultMipProfile, "OK\r\n", 20, 1);
                sendAndExpect1("AT$QCMIPEP=0", "OK\r\n", 20, 1);
            }
            //*************************
            //Begin activating the modem
            //**************************

            modemOpStatusInfoMsg.setStatus(true);
            modemOpStatusInfoMsg.setPercentageComplete(25);
            modemOpStatusInfoMsg.setStatusDescription("Activating the modem");
            processModemMessage(modemOpStatusInfoMsg);

            // Activation steps run only with a non-empty master lock code and a non-null phone
            // number. An empty phone number still passes this check.
            if (status && null != inMsg &&
                    null != inMsg.getMasterLockCode() && !inMsg.getMasterLockCode().equals("") &&
                    null != inMsg.getPhoneNumber()) {

                // Each step below runs only while every earlier step has succeeded. The first
                // failure sets status to false and reports 99 percent.
                if (status) {
                    //**********************
                    //Set the lock code
                    //**********************

                    responseMsg = sendAndExpect1("AT+WSPC=1," + inMsg.getMasterLockCode(), "", 20, 1);
                    if (responseMsg.contains("OK\r\n")) {
                        modemOpStatusInfoMsg.setStatus(true);
                        modemOpStatusInfoMsg.setPercentageComplete(30);
                        modemOpStatusInfoMsg.setStatusDescription("The Master Lock Code has been submitted");
                        processModemMessage(modemOpStatusInfoMsg);

                        status = true;
                    } else {
                        modemOpStatusInfoMsg.setStatus(false);
                        modemOpStatusInfoMsg.setPercentageComplete(99);
                        modemOpStatusInfoMsg.setStatusDescription("Activation process has failed! The modem is unable to set the Master Lock Code");
                        processModemMessage(modemOpStatusInfoMsg);
                        status = false;
                    }
                }

                if (status) {
                    //**********************
                    //Set the System Id
                    //**********************

                    responseMsg = sendAndExpect1("AT+WSID=0," + systemId + ",65535", "", 20, 1);
                    if (responseMsg.contains("OK\r\n")) {
                        modemOpStatusInfoMsg.setStatus(true);
                        modemOpStatusInfoMsg.setPercentageComplete(35);
                        modemOpStatusInfoMsg.setStatusDescription("The System ID has been submitted");
                        processModemMessage(modemOpStatusInfoMsg);

                        status = true;
                    } else {
                        modemOpStatusInfoMsg.setStatus(false);
                        modemOpStatusInfoMsg.setPercentageComplete(99);
                        modemOpStatusInfoMsg.setStatusDescription("Activation process has failed! The modem is unable to set the System ID");
                        processModemMessage(modemOpStatusInfoMsg);
                        status = false;
                    }
                }

                if (status) {

                    //***********************
                    //Set the MDN
                    //***********************

                    responseMsg = sendAndExpect1("AT+WMDN=" + inMsg.getPhoneNumber(), "", 20, 1);
                    if (responseMsg.contains("OK\r\n")) {
                        modemOpStatusInfoMsg.setStatus(true);
                        modemOpStatusInfoMsg.setPercentageComplete(40);
                        modemOpStatusInfoMsg.setStatusDescription("The MDN has been submitted");
                        processModemMessage(modemOpStatusInfoMsg);
                        status = true;

                        // restart the RF module so that the new parameters take effect
                        sendAndExpect1("AT+WCMT=1", "", 20, 1);
                        sleep(8000);

                        responseMsg = sendAndExpect1("ATI", "", 80, 1);

                        // allow time for the settings to be reflected.
                        sleep(12000);

                        if (responseMsg.contains("OK\r\n")) {
                            modemOpStatusInfoMsg.setStatus(true);
                            modemOpStatusInfoMsg.setPercentageComplete(50);
                            modemOpStatusInfoMsg.setStatusDescription("The RF Module has been reset.");
                            processModemMessage(modemOpStatusInfoMsg);
                            status = true;
                        } else {
                            modemOpStatusInfoMsg.setStatus(false);
                            modemOpStatusInfoMsg.setPercentageComplete(99);
                            modemOpStatusInfoMsg.setStatusDescription("Activation process has failed! The modem is unable to reset the RF Module.");
                            processModemMessage(modemOpStatusInfoMsg);
                            status = false;
                        }

                    } else {
                        modemOpStatusInfoMsg.setStatus(false);
                        modemOpStatusInfoMsg.setPercentageComplete(99);
                        modemOpStatusInfoMsg.setStatusDescription("Activation process has failed! The modem is unable to set the MDN");
                        processModemMessage(modemOpStatusInfoMsg);
                        status = false;
                    }
                }

                // The lock code is submitted again before each later group of writes. The first
                // submission is not relied on to cover them.
                if (status) {

                    //**********************
                    //Set the lock code
                    //**********************

                    responseMsg = sendAndExpect1("AT+WSPC=1," + inMsg.getMasterLockCode(), "", 20, 1);
                    // If this lock code submission is not answered with OK, status is left as it
                    // was, AT+WPRR is skipped, and the MSID check below still runs.
                    if (responseMsg.contains("OK\r\n")) {
                        modemOperationStatusInfoMessage.setStatus(true);
                        modemOperationStatusInfoMessage.setPercentageComplete(60);
                        modemOperationStatusInfoMessage.setStatusDescription("The Master Lock Code has been submitted");
                        processModemMessage(modemOperationStatusInfoMessage);

                        status = true;

                        sendAndExpect1("AT+WPRR", "", 20, 1);
                    }

                    // the MSID only needs to be set when it differs from the phone number
                    if (!inMsg.getMsid().equalsIgnoreCase(inMsg.getPhoneNumber())) {
                        //**********************
                        //Set the lock code
                        //**********************
                        responseMsg = sendAndExpect1("AT+WSPC=1," + inMsg.getMasterLockCode(), "", 20, 1);
                        if (responseMsg.contains("OK\r\n")) {
                            modemOpStatusInfoMsg.setStatus(true);
                            modemOpStatusInfoMsg.setPercentageComplete(65);
                            modemOpStatusInfoMsg.setStatusDescription("The Master Lock Code has been submitted");
                            processModemMessage(modemOpStatusInfoMsg);

                            status = true;

                            //**********************
                            //Set the MSID
                            //**********************
                            // Read the current value to get the 3-digit country code and the
                            // 2-digit network code that follow "+wimi: " in the response.
                            String wimi = sendAndExpect1("AT+WIMI?", "", 20, 1);
                            String key = "+wimi: ";
                            int keyLength = key.length();

                            int indexwimi = wimi.toLowerCase().indexOf(key.toLowerCase());
                            // The key match ignores case. Five characters must follow "+wimi: ",
                            // and the response must be longer than that. For example, with the key
                            // at index 2 and a key length of 7, the country code is characters 9
                            // to 11, the network code is 12 to 13, and the length must exceed 14.
                            if ((indexwimi != -1) && (wimi.length() > indexwimi + keyLength + 3 + 2)) {
                                String countryCode = wimi.substring(indexwimi + keyLength, indexwimi + keyLength + 3);
                                String networkCode = wimi.substring(indexwimi + keyLength + 3, indexwimi + keyLength + 3 + 2);
                                // write back the country and network codes followed by the MIN/MSID
                                responseMsg = sendAndExpect1("AT+WIMI=" + countryCode + networkCode + inMsg.getMsid(), "", 20, 1);
                                if (responseMsg.contains("OK\r\n")) {
                                    modemOpStatusInfoMsg.setStatus(true);
                                    modemOpStatusInfoMsg.setPercentageComplete(70);
                                    modemOpStatusInfoMsg.setStatusDescription("The Master Lock Code has been submitted");
                                    processModemMessage(modemOpStatusInfoMsg);
                                    status = true;

                                    //***********************
                                    //Reset the RF module
                                    //***********************

                                    sendAndExpect1("AT+WCMT=1", "", 20, 1);
                                    sleep(8000);

                                    responseMsg = sendAndExpect1("ATI", "", 20, 1);

                                    // allow time for the settings to be reflected.
                                    sleep(12000);

                                    if (responseMsg.contains("OK\r\n")) {
                                        modemOpStatusInfoMsg.setStatus(true);
                                        modemOpStatusInfoMsg.setPercentageComplete(80);
                                        modemOpStatusInfoMsg.setStatusDescription("The RF Module has been reset.");
                                        processModemMessage(modemOpStatusInfoMsg);
                                        status = true;
                                    } else {
                                        modemOpStatusInfoMsg.setStatus(false);
                                        modemOpStatusInfoMsg.setPercentageComplete(99);
                                        modemOpStatusInfoMsg.setStatusDescription("Activation process has failed! The modem is unable to reset the RF Module.");
                                        processModemMessage(modemOpStatusInfoMsg);

                                        status = false;
                                    }

                                } else {
                                    modemOperationStatusInfoMessage.setStatus(true);
                                    modemOperationStatusInfoMessage.setPercentageComplete(70);
                                    modemOperationStatusInfoMessage.setStatusDescription("The MIN/MSID has not been submitted");
                                    processModemMessage(modemOperationStatusInfoMessage);
                                }
                            } else {
                                modemOpStatusInfoMsg.setStatus(false);
                                modemOpStatusInfoMsg.setPercentageComplete(99);
                                modemOpStatusInfoMsg.setStatusDescription("Activation process has failed! The modem is unable to set the MIN/MSID");
                                processModemMessage(modemOpStatusInfoMsg);
                                status = false;
                            }
                        } else {
                            modemOpStatusInfoMsg.setStatus(false);
                            modemOpStatusInfoMsg.setPercentageComplete(99);
                            modemOpStatusInfoMsg.setStatusDescription("Activation process has failed! The modem is unable to set the Master Lock Code");
                            processModemMessage(modemOpStatusInfoMsg);
                            status = false;
                        }
                    }
                }
            } else {
                modemOpStatusInfoMsg.setStatus(true);
                modemOpStatusInfoMsg.setPercentageComplete(99);
                modemOpStatusInfoMsg.setStatusDescription("Activation process has failed! " +
                        "Needed fields (Master Lock code, Phone Number, ...) are missing");
                processModemMessage(modemOpStatusInfoMsg);
                status = false;
            }

            // Lets get out of pass-thru.
            sleep(2000);

            //re-enable the default MIP profile.

            if (inMsg.getCarrier() == 30200) {
                String defaultMipProfile = (String) getOtaParametersContainer().getAttributeValue("BELL_MOBILITY_MOBILE_IP_PROFILE");
                if (null == defaultMipProfile) {
                    defaultMipProfile = "1";
                }

                modemOpStatusInfoMsg.setStatus(true);
                modemOpStatusInfoMsg.setPercentageComplete(90);
                modemOpStatusInfoMsg.setStatusDescription("Selecting and re-enabling MIP profile " + defaultMipProfile);
                processModemMessage(modemOpStatusInfoMsg);

                // re-enable the default profile (see earlier statement *disable)
                sendAndExpect1("AT$QCMIPP=" + defaultMipProfile, "OK\r\n", 20, 1);
                sendAndExpect1("AT$QCMIPEP=1", "OK\r\n", 20, 1);
            }

            modemOpStatusInfoMsg.setStatus(true);
            modemOpStatusInfoMsg.setPercentageComplete(85);
            modemOpStatusInfoMsg.setStatusDescription("Exiting Pass Through mode");
            processModemMessage(modemOpStatusInfoMsg);

            // Pass-through is exited on every path that entered it, whether activation succeeded
            // or failed.
            exitPassThroughMode(passthroughMsg);

        } else {
            // Failing to enter pass-through skips every activation step. It also makes the method
            // return false and skip the modem reset.
            status = false;
            modemOpStatusInfoMsg.setStatus(true);
            modemOpStatusInfoMsg.setPercentageComplete(85);
            modemOpStatusInfoMsg.setStatusDescription("Failed to enter Pass Through mode.");
            processModemMessage(modemOpStatusInfoMsg);
        }

        // Always-on reset runs regardless of status, even when pass-through could not be entered.
        if (inMsg.isAlwaysOn()) {
            modemOpStatusInfoMsg.setStatus(true);
            modemOpStatusInfoMsg.setPercentageComplete(90);
            modemOpStatusInfoMsg.setStatusDescription("Resetting the modem to Always on Mode");
            processModemMessage(modemOpStatusInfoMsg);

            resetToAwaysOn(cpInitInfoMsg);
        }

        //**************************
        //Send Modem Reset Message
        //**************************
        if (status) {
            modemOpStatusInfoMsg.setPercentageComplete(95);
            modemOpStatusInfoMsg.setStatusDescription("The modem will now reset... This may take up to 60 seconds to complete.");
            processModemMessage(modemOpStatusInfoMsg);

            // -- reset the modem
            BTC_ModemResetInfoMessage modemResetMsg = new BTC_ModemResetInfoMessage();
            modemResetMsg.setEsn(getEsn());
            modemResetMsg.setKey(getKey());
            modemResetMsg.setDestination(modemResetMsg.getDestination());
            modemResetMsg.setRequester(modemResetMsg.getRequester());
            modemResetMsg.setSource(modemResetMsg.getSource());
            sendAndExpect(modemResetMsg);

            // -- disconnect and hang up the modem
            stopConnections();

            modemOpStatusInfoMsg.setStatus(true);
            modemOpStatusInfoMsg.setPercentageComplete(100);
            modemOpStatusInfoMsg.setStatusDescription("Activation process has completed.");
            processModemMessage(modemOpStatusInfoMsg);
        } else {
            modemOpStatusInfoMsg.setStatus(false);
            modemOpStatusInfoMsg.setPercentageComplete(100);
            modemOpStatusInfoMsg.setStatusDescription("Activation process has failed.");
            processModemMessage(modemOpStatusInfoMsg);
        }

        // Returns true only when pass-through was entered and every required step was answered
        // with OK.
        return status;
    }
}

package com.calvonor.bvdm.modemlib.modems;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemConnectionProfileInitiationInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemDataLinkInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemDataLinkInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemMobileIpInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemMobileIpInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemOperationStatusInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemPassThroughOverIpInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemResetInfoMessage;

/**
 * Modem variant whose provisioning and data link operations run through pass-through mode. Each
 * operation hangs up the data call first and restores the always-on connection afterwards.
 */
public class BTC_ModemOverIp extends BTC_Modem {

	/**
	 * Shared status object. Success of exitPassThroughMode and enterPassThroughMode is read from
	 * its status after the call, so callers clear it beforehand.
	 */
	BTC_ModemOperationStatusInfoMessage modemOperationStatusInfoMessage = new BTC_ModemOperationStatusInfoMessage();

	/**
	 * Runs IOTA activation and reports progress through status messages sent to
	 * processModemMessage. Returns true only when the modem reports WOAR before the timeout. The
	 * method is synchronized so two activations cannot drive the modem at the same time.
	 */
	public synchronized boolean activateUsingIotaWaveComm(int timeoutInMinutes) {
		// The flag is set here and is not cleared anywhere in this method.
		getSingleton().setProvisioningFlag(true);
		
		boolean connectedFlag = true;
		// One status message object is reused for every progress report, so each report overwrites
		// the fields of the one before.
		BTC_ModemOperationStatusInfoMessage modemOpStatusInfoMsg = new BTC_ModemOperationStatusInfoMessage(ATCommandsConstants);
		modemOpStatusInfoMsg.setOperationId(11);
		modemOpStatusInfoMsg.setEsn(getEsn());
		modemOpStatusInfoMsg.setKey(getKey());
		modemOpStatusInfoMsg.setStatus(true);
		modemOpStatusInfoMsg.setPercentageComplete(0);
		modemOpStatusInfoMsg.setStatusDescription("Started activation process using IOTA (Internet Over The Air). This can take up to " + timeoutInMinutes + " minutes.");
		processModemMessage(modemOpStatusInfoMsg);
		
		boolean status = false;
		boolean activationProcessInProgress = true;
		
		BTC_ModemConnectionProfileInitiationInfoMessage cpInitInfoMsg = new BTC_ModemConnectionProfileInitiationInfoMessage();
		
		modemOpStatusInfoMsg.setStatus(true);
		modemOpStatusInfoMsg.setPercentageComplete(10);
		modemOpStatusInfoMsg.setStatusDescription("Hanging up the modem");
		processModemMessage(modemOpStatusInfoMsg);
		hangUpNetworkConnection(cpInitInfoMsg);
		
		// Gives the modem 10 s after the hang-up before the mode switch.
		sleep(10000);
		
		modemOpStatusInfoMsg.setStatus(true);
		modemOpStatusInfoMsg.setPercentageComplete(15);
		modemOpStatusInfoMsg.setStatusDescription("Entering Pass Through mode");
		processModemMessage(modemOpStatusInfoMsg);
		
		BTC_ModemPassThroughOverIpInfoMessage passthroughMsg = new BTC_ModemPassThroughOverIpInfoMessage();
		// Cleared first so that a true left over from an earlier operation is not read as the
		// outcome of this exit.
		modemOperationStatusInfoMessage.setStatus(false);
		// Leaving any open pass-through session first means the enter attempts below start from
		// normal mode.
		exitPassThroughMode(passthroughMsg);
		
		int retry = 0;

		// Status is cleared before each attempt, so only a true set by this enter call ends the
		// loop early. After a failed attempt the loop waits 5 s before trying again.
		while(++retry != 3) {
		
			modemOperationStatusInfoMessage.setStatus(false);
			enterPassThroughMode(passthroughMsg);
			if(modemOperationStatusInfoMessage.getStatus()){
				break;
			}
			else{
				modemOpStatusInfoMsg.setStatusDescription("Entering Pass Through mode failed " + retry+ "/3");
				processModemMessage(modemOpStatusInfoMsg);
				sleep(5000);
				modemOperationStatusInfoMessage.setStatus(false);
			}

		}
		if(modemOperationStatusInfoMessage.getStatus()){
			// Only runs once pass-through mode is confirmed, since the AT commands below are sent
			// over that session.
			initRFDataClients1();
			sendCommand(ATCommandsConstants.getATCommandValue("IOTA_START_SETTING_REQUEST"),1);
			
			// Converts the timeout to milliseconds. For example, 5 minutes gives 5 * 60 * 1000 =
			// 300000 ms.
			long timeNeededForActivation = timeoutInMinutes * 60 * 1000;
			long delta = 0;
			long startTime = System.currentTimeMillis();
			
			String msgBuffer = "";
			
			sendCommand(ATCommandsConstants.getATCommandValue("IOTA_START_PARAM2_SETTING_REQUEST"),1);
			
			// Stops on the first of these: the modem is no longer kept alive, a final WOAE or WOAR
			// line arrives, the time runs out, or no message is returned.
			while( keepModemAlive && activationProcessInProgress && ((timeNeededForActivation > delta) )) {				
				
				// Time elapsed since the activation was started
				delta = System.currentTimeMillis() - startTime;
				// The continue jumps back to the loop condition, which now fails, so the loop ends
				// without another read.
				if( !(timeNeededForActivation > delta) ) {
					continue;
				}

				try {
					String tempStr = getMessage1();
					// The WOAE/WOAP/WOAR checks use the raw line, and msgBuffer is used only for
					// the text shown. WOAE is tested first, so a line holding both an error and a
					// progress token counts as an error. A line with none of the tokens is ignored
					// and the loop keeps waiting.
					if(null != tempStr){
						// Strips CRLF, quotes and plus signs so the modem text can be used
						// directly as a status description.
						msgBuffer = tempStr.replace("\r\n", "");
						msgBuffer = msgBuffer.replace("\"", "");
						msgBuffer = msgBuffer.replace("+", "");
						
						// WOAE: activation stopped after an error
						if (tempStr.contains("WOAE:")) 
						{
							modemOpStatusInfoMsg.setStatus(false);
							modemOpStatusInfoMsg.setPercentageComplete(95);
							modemOpStatusInfoMsg.setStatusDescription(msgBuffer.replace("WOAE:", ""));
							processModemMessage(modemOpStatusInfoMsg);
							activationProcessInProgress = false;
							status = false;
						} 
						else if (tempStr.contains("WOAP:")) 
						{
							modemOpStatusInfoMsg.setStatus(true);
							modemOpStatusInfoMsg.setPercentageComplete(25);
							modemOpStatusInfoMsg.setStatusDescription(msgBuffer.replace("WOAP:", ""));
							processModemMessage(modemOpStatusInfoMsg);
						}
						else if (tempStr.contains("WOAR")) 
						{
							modemOpStatusInfoMsg.setStatus(true);
							modemOpStatusInfoMsg.setPercentageComplete(75);
							modemOpStatusInfoMsg.setStatusDescription("Finalizing the activation process");
							processModemMessage(modemOpStatusInfoMsg);
							activationProcessInProgress = false;
							status = true;
						}
					}
					else{
						// A null read is treated as an IOTA timeout and ends the wait at once. It
						// does not wait for the full timeout.
						modemOpStatusInfoMsg.setStatus(false);
						modemOpStatusInfoMsg.setPercentageComplete(75);
						modemOpStatusInfoMsg.setStatusDescription("IOTA Timeout");
						processModemMessage(modemOpStatusInfoMsg);
						break;
					}
				
				} catch(Exception ex) {
					// Keep waiting for a response until the timeout expires
					continue;
				}
			}
			
			modemOpStatusInfoMsg.setStatus(true);
			modemOpStatusInfoMsg.setPercentageComplete(90);
			modemOpStatusInfoMsg.setStatusDescription("Exiting Pass Through mode");
			processModemMessage(modemOpStatusInfoMsg);
			// Status is true only if WOAR was seen. WOAE, a null read, an exception until the
			// deadline, or an expired timeout all leave it false.
			if (status) {
				modemOpStatusInfoMsg.setPercentageComplete(95);
				modemOpStatusInfoMsg.setStatusDescription("The modem will now reset... This may take up to 60 seconds to complete.");
				processModemMessage(modemOpStatusInfoMsg);
				BTC_ModemResetInfoMessage modemResetMsg = new BTC_ModemResetInfoMessage();
				modemResetMsg.setEsn(getEsn());
				modemResetMsg.setKey(getKey());
				// The reset message goes out before stopConnections, while the connection can
				// still carry it.
				sendAndExpect(modemResetMsg);
				stopConnections();
				
			} else {
				
				// On failure the modem gets ATZ1 and is put back to always-on, instead of being
				// reset through a reset message.
				sendAndExpect("ATZ1", "OK\r\n", 20, 0);
				if (connectedFlag) {
					resetToAwaysOn(cpInitInfoMsg);
				}
				modemOpStatusInfoMsg.setPercentageComplete(95);
				modemOpStatusInfoMsg.setStatusDescription("Activation timed out.");
				processModemMessage(modemOpStatusInfoMsg);
			}
			
			
			// Sends the single final 100% report, either success or failure.
			if( modemOpStatusInfoMsg.getPercentageComplete() != 100 ) {
				if (status) {
					modemOpStatusInfoMsg.setStatus(true);
					modemOpStatusInfoMsg.setStatusDescription("Activation using IOTA provisioning has been successfully completed");
					modemOpStatusInfoMsg.setPercentageComplete(100);
					processModemMessage(modemOpStatusInfoMsg);
				} else {
					modemOpStatusInfoMsg.setStatus(false);
					modemOpStatusInfoMsg.setPercentageComplete(100);
					modemOpStatusInfoMsg.setStatusDescription("Activation using IOTA provisioning has failed");
					processModemMessage(modemOpStatusInfoMsg);
				}
			}
		}
		else{
			modemOpStatusInfoMsg.setStatus(false);
			modemOpStatusInfoMsg.setPercentageComplete(100);
			modemOpStatusInfoMsg.setStatusDescription("Failed entering Pass Through mode");
			processModemMessage(modemOpStatusInfoMsg);
		}
		return status;
	
	}
	
	/**
	 * Reads the data link settings from the modem and passes the parsed response to
	 * processModemMessage. It always ends with ATZ1, including when the request is null.
	 */
	private void requestDataLinkActivationData(BTC_ModemDataLinkInfoRequestMessage inModemDataLinkInfoRequestMessage) {
		
		BTC_ModemOperationStatusInfoMessage modemOpStatusInfoMsg = new BTC_ModemOperationStatusInfoMessage(ATCommandsConstants);
		BTC_ModemDataLinkInfoRequestMessage msg = inModemDataLinkInfoRequestMessage;
		BTC_ModemMessage expectedMessage = null;
		
		modemOpStatusInfoMsg.setEsn(getEsn());
		modemOpStatusInfoMsg.setKey(getKey());
		modemOpStatusInfoMsg.setStatus(true);
		modemOpStatusInfoMsg.setPercentageComplete(0);
		
		if (null != inModemDataLinkInfoRequestMessage) {
			
			modemOpStatusInfoMsg.setOperationId(inModemDataLinkInfoRequestMessage.getAbsoluteMsgType());
			
			// Get ready for initiating a new data call
			BTC_ModemConnectionProfileInitiationInfoMessage cpInitInfoMsg = new BTC_ModemConnectionProfileInitiationInfoMessage();
			hangUpNetworkConnection(cpInitInfoMsg);
			
			sleep(5000);
			
			BTC_ModemPassThroughOverIpInfoMessage passthroughMsg = new BTC_ModemPassThroughOverIpInfoMessage();
			modemOperationStatusInfoMessage.setStatus(false);
			exitPassThroughMode(passthroughMsg);			
			
			int retry = 0;
	
			while(++retry != 3) {
			
				modemOperationStatusInfoMessage.setStatus(false);
				enterPassThroughMode(passthroughMsg);
				if(modemOperationStatusInfoMessage.getStatus()){
					break;
				}
				else{
					modemOpStatusInfoMsg.setStatusDescription("Entering Pass Through mode failed " + retry+ "/3");
					processModemMessage(modemOpStatusInfoMsg);
					sleep(5000);
					modemOperationStatusInfoMessage.setStatus(false);
				}

			}
			if(modemOperationStatusInfoMessage.getStatus()){
				// Need to setup the necessary information on the modem to make it ready for data call				
				
				initRFDataClients1();
				// The default profile must be selected before the query, so that the response
				// describes that profile.
				sendAndExpect1("AT$QCMIPP=" + msg.getDefaultProfileFromXml(), "OK\r\n", 20, 1);
				expectedMessage = new BTC_ModemDataLinkInfoMessage(ATCommandsConstants);
				
	            //Now query for the actual Data Link Information
				msg.setATCommandsConstants(ATCommandsConstants);
				String responseStr = sendAndExpect1(msg.getATCommand(), "OK\r\n", 20, 1);
				expectedMessage.setATResponse(responseStr);
				processModemMessage(expectedMessage);
	
				expectedMessage = null;
				exitPassThroughMode(passthroughMsg);
			}
			else{
				modemOpStatusInfoMsg.setStatus(false);
				modemOpStatusInfoMsg.setPercentageComplete(100);
				modemOpStatusInfoMsg.setStatusDescription("Failed entering Pass Through mode");
				processModemMessage(modemOpStatusInfoMsg);
			}
		
			// Always-on is restored whether or not pass-through mode was entered.
			resetToAwaysOn(cpInitInfoMsg);
		}
		sendAndExpect("ATZ1", "OK\r\n", 20, 0);
		
	}
	

	/**
	 * Writes the given data link settings into the modem's default profile and reports progress
	 * from 0 to 100. It always ends with ATZ1.
	 */
	private boolean processDataLinkActivation(BTC_ModemDataLinkInfoMessage inModemDataLinkInfoMessage) {
		
		boolean status = false;
		BTC_ModemOperationStatusInfoMessage modemOpStatusInfoMsg = new BTC_ModemOperationStatusInfoMessage(ATCommandsConstants);
		modemOpStatusInfoMsg.setOperationId(60);
		modemOpStatusInfoMsg.setStatus(true);
		modemOpStatusInfoMsg.setEsn(getEsn());
		modemOpStatusInfoMsg.setKey(getKey());
		modemOpStatusInfoMsg.setPercentageComplete(0);
		modemOpStatusInfoMsg.setStatusDescription("Started the Data Link Activation process");
		processModemMessage(modemOpStatusInfoMsg);		
		
		if (null != inModemDataLinkInfoMessage) {
			
			modemOpStatusInfoMsg.setStatus(true);				
			modemOpStatusInfoMsg.setPercentageComplete(10);
			modemOpStatusInfoMsg.setStatusDescription("Modem is hanging up established connections to the network");			
			processModemMessage(modemOpStatusInfoMsg);

			// Get ready for initiating a new data call
			BTC_ModemConnectionProfileInitiationInfoMessage cpInitInfoMsg = new BTC_ModemConnectionProfileInitiationInfoMessage();
			hangUpNetworkConnection(cpInitInfoMsg);
			
			sleep(5000);
			
			modemOpStatusInfoMsg.setStatus(false);				
			modemOpStatusInfoMsg.setPercentageComplete(15);
			modemOpStatusInfoMsg.setStatusDescription("Entering Pass Through mode");			
			processModemMessage(modemOpStatusInfoMsg);
			
			BTC_ModemPassThroughOverIpInfoMessage passthroughMsg = new BTC_ModemPassThroughOverIpInfoMessage();
			modemOperationStatusInfoMessage.setStatus(false);
			exitPassThroughMode(passthroughMsg);			

			
			int retry = 0;
	
			while(++retry != 3) {
			
				modemOperationStatusInfoMessage.setStatus(false);
				enterPassThroughMode(passthroughMsg);
				if(modemOperationStatusInfoMessage.getStatus()){
					break;
				}
				else{
					modemOpStatusInfoMsg.setStatusDescription("Entering Pass Through mode failed " + retry+ "/3");
					processModemMessage(modemOpStatusInfoMsg);
					sleep(5000);
					modemOperationStatusInfoMessage.setStatus(false);
				}

			}
			if(modemOperationStatusInfoMessage.getStatus()){
				initRFDataClients1();
				modemOpStatusInfoMsg.setStatus(true);				
				modemOpStatusInfoMsg.setPercentageComplete(30);
				modemOpStatusInfoMsg.setStatusDescription("Submitting Data Link Information to the modem");			
				processModemMessage(modemOpStatusInfoMsg);
				BTC_ModemOperationStatusInfoMessage modemDataLinkOperationStatusInfoMessage = new BTC_ModemOperationStatusInfoMessage(ATCommandsConstants);
				modemDataLinkOperationStatusInfoMessage.setEsn(getEsn());
				modemDataLinkOperationStatusInfoMessage.setKey(getKey());				
				modemDataLinkOperationStatusInfoMessage.setOperationId(inModemDataLinkInfoMessage.getAbsoluteMsgType());

				
				// The settings write is bracketed: the profile is selected with QCMIPEP=0 before
				// it, and the profile is selected again with QCMIPEP=1 after it.
				sendAndExpect1("AT$QCMIPP=" + inModemDataLinkInfoMessage.getDefaultProfileFromXml(), "OK\r\n", 20, 1);
				sendAndExpect1("AT$QCMIPEP=0", "OK\r\n", 20, 1);
				
                //Set the same back to the modem
				inModemDataLinkInfoMessage.setATCommandsConstants(ATCommandsConstants);
				// The response to the write is passed on as its own status message, under the
				// operation id of the data link message.
				String responseStr = sendAndExpect1(inModemDataLinkInfoMessage.getATCommand(), "", 20, 1);
				modemDataLinkOperationStatusInfoMessage.setATResponse(responseStr);
				processModemMessage(modemDataLinkOperationStatusInfoMessage);
				modemOpStatusInfoMsg.setStatus(true);				
				modemOpStatusInfoMsg.setPercentageComplete(60);
				modemOpStatusInfoMsg.setStatusDescription("Data link Information has been successfully submitted to the modem");			
				processModemMessage(modemOpStatusInfoMsg);
				sendAndExpect1("AT$QCMIPP=" + inModemDataLinkInfoMessage.getDefaultProfileFromXml(), "OK\r\n", 20, 1);
				sendAndExpect1("AT$QCMIPEP=1", "OK\r\n", 20, 1);
			    
				modemOpStatusInfoMsg.setStatus(true);				
				modemOpStatusInfoMsg.setPercentageComplete(90);
				modemOpStatusInfoMsg.setStatusDescription("Exiting Pass Through mode");			
				processModemMessage(modemOpStatusInfoMsg);
				exitPassThroughMode(passthroughMsg);
			}
			else{
				modemOpStatusInfoMsg.setStatus(false);
				modemOpStatusInfoMsg.setPercentageComplete(100);
				modemOpStatusInfoMsg.setStatusDescription("Failed entering Pass Through mode");
				processModemMessage(modemOpStatusInfoMsg);
			}
			resetToAwaysOn(cpInitInfoMsg);
			status = true;
		} else {
			modemOpStatusInfoMsg.setStatus(false);				
			modemOpStatusInfoMsg.setPercentageComplete(99);
			modemOpStatusInfoMsg.setStatusDescription("Data Link Information is missing. Data Link process has failed");				
			processModemMessage(modemOpStatusInfoMsg);
			// Marked 100 without sending, so the final block below does not send a second failure
			// report.
			modemOpStatusInfoMsg.setPercentageComplete(100);
			
		}
			
		
		// Sends the closing report only if no 100% report has been sent yet.
		if( status && modemOpStatusInfoMsg.getPercentageComplete() != 100) {
			modemOpStatusInfoMsg.setStatus(true);				
			modemOpStatusInfoMsg.setPercentageComplete(100);
			modemOpStatusInfoMsg.setStatusDescription("Data link process has been successfully completed");				
			processModemMessage(modemOpStatusInfoMsg);
			
		} else if( modemOpStatusInfoMsg.getPercentageComplete() != 100) {
			modemOpStatusInfoMsg.setStatus(false);				
			modemOpStatusInfoMsg.setPercentageComplete(100);
			modemOpStatusInfoMsg.setStatusDescription("Data link process has failed");				
			processModemMessage(modemOpStatusInfoMsg);

		}
		
		sendAndExpect("ATZ1", "OK\r\n", 20, 0);
		return status;
	}
		
	/**
	 * Reads the Mobile IP settings of the default profile in the same way as the data link
	 * request. It always ends with ATZ1.
	 */
	private void requestMobileIpActivationData(BTC_ModemMobileIpInfoRequestMessage inModemMobileIpInfoRequestMessage) {
		
		BTC_ModemOperationStatusInfoMessage modemOpStatusInfoMsg = new BTC_ModemOperationStatusInfoMessage(ATCommandsConstants);
		// This id is replaced by the request's message type when a request is given. Reports are
		// only sent in that case.
		modemOpStatusInfoMsg.setOperationId(75);
		modemOpStatusInfoMsg.setStatus(true);
		modemOpStatusInfoMsg.setEsn(getEsn());
		modemOpStatusInfoMsg.setKey(getKey());
		modemOpStatusInfoMsg.setPercentageComplete(0);
		
		BTC_ModemMobileIpInfoRequestMessage msg = inModemMobileIpInfoRequestMessage;
		BTC_ModemMessage expectedMessage = null;
		
		if (null != inModemMobileIpInfoRequestMessage) {

			modemOpStatusInfoMsg.setOperationId(inModemMobileIpInfoRequestMessage.getAbsoluteMsgType());
			
			// Get ready for initiating a new data call
			BTC_ModemConnectionProfileInitiationInfoMessage cpInitInfoMsg = new BTC_ModemConnectionProfileInitiationInfoMessage();
			hangUpNetworkConnection(cpInitInfoMsg);
			
			sleep(5000);
			
			BTC_ModemPassThroughOverIpInfoMessage passthroughMsg = new BTC_ModemPassThroughOverIpInfoMessage();
			
			modemOperationStatusInfoMessage.setStatus(false);
			exitPassThroughMode(passthroughMsg);			
			
			int retry = 0;
			while(++retry != 3) {
				modemOperationStatusInfoMessage.setStatus(false);
				enterPassThroughMode(passthroughMsg);
				if(modemOperationStatusInfoMessage.getStatus()){
					break;
				}
				else{
					modemOpStatusInfoMsg.setStatusDescription("Entering Pass Through mode failed " + retry+ "/3");
					processModemMessage(modemOpStatusInfoMsg);
					sleep(5000);
					modemOperationStatusInfoMessage.setStatus(false);
				}
			}
			
			if(modemOperationStatusInfoMessage.getStatus()){
				initRFDataClients1();
				
				// Need to setup the necessary information on the modem to make it ready for data call
				sendAndExpect1("AT$QCMIPP=" + msg.getDefaultProfileFromXml(), "OK\r\n", 20, 1);
				expectedMessage = new BTC_ModemMobileIpInfoMessage(ATCommandsConstants);
	
                // Now query for the actual Mobile IP Information
				msg.setATCommandsConstants(ATCommandsConstants);	
				String responseStr = sendAndExpect1(msg.getATCommand(), "OK\r\n", 20, 1);
				expectedMessage.setATResponse(responseStr);
				processModemMessage(expectedMessage);
	
				expectedMessage = null;
	
				exitPassThroughMode(passthroughMsg);
			}
			else{
				modemOpStatusInfoMsg.setStatus(false);
				modemOpStatusInfoMsg.setPercentageComplete(100);
				modemOpStatusInfoMsg.setStatusDescription("Failed entering Pass Through mode");
				processModemMessage(modemOpStatusInfoMsg);
			}
			resetToAwaysOn(cpInitInfoMsg);
		}
		sendAndExpect("ATZ1", "OK\r\n", 20, 0);
	}
	
}

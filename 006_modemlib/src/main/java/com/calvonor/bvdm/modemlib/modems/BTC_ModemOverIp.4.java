package com.calvonor.bvdm.modemlib.modems;

import com.calvonor.bvdm.com.BTC_ClientConnection;
import com.calvonor.bvdm.com.BTC_Message;
import com.calvonor.bvdm.com.BTC_TcpSocketMechanism;
import com.calvonor.bvdm.modemlib.messages.BTCModemPassthroughSierraActivationInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_AuthenticateInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemAdvancedActivationInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemConnectionProfileInitiationInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemDataLinkInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemDataLinkInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemFirmwareUpgradeInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemGpsAvailabilityInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemLogFileDownloadInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemMobileIpInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemMobileIpInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemOperationStatusInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemPassThroughOverIpInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemPassthroughActivationInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemPingSettingInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemResetInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemWifiAvailabilityInfoMessage;
import java.net.InetAddress;

public class BTC_ModemOverIp extends BTC_Modem
{
	private Thread connectionsHandlerThread;
	
	private BTC_ClientConnection dataClientConnection = null;
	private String ip = "10.0.0.1";
	
	private BTC_TcpSocketMechanism atClientTcpSocketMechanism = null;
	
	/**
	 * Created once when the class loads, with a fixed address and port; getSingleton() always
	 * returns this instance.
	 */
	private static final BTC_ModemOverIp modemOverIp = new BTC_ModemOverIp("10.0.0.1", 5070);	
	
	boolean usePing = true;
	
	BTC_ModemOperationStatusInfoMessage modemOperationStatusInfoMessage = new BTC_ModemOperationStatusInfoMessage();
	BTC_AuthenticateInfoMessage lastAuthenticateMsg = null;
	
	/**
	 * Null messages are ignored. Any type not listed below goes to processModemMessage unchanged.
	 */
	public void processMessage(BTC_Message inMsg) {
		boolean debug = false;
		if (null != inMsg) {
			int msgType = inMsg.getAbsoluteMsgType();
			if (debug) System.out.println("ModemOverIp.processMessage: "+inMsg.getClass().getSimpleName() );
			
			switch (msgType) {
			/**
			 * Process various Modem message. No action in this context, simply parser the message's attributes
			 * and transmit the parsed message to the Bluex board. 
			 */
			case 5:
			case 7:
			case 9:
			case 11:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
			case 23:
			case 24:
			case 27:
			case 28:
			case 29:
			case 30:
			case 35:
			case 36:
			case 37:
			case 39:
			case 40:
			case 41:
			case 43:
			case 45:
			case 52:
			case 53:
			case 56:
			case 62:
			case 64:
			case 76:
			case 77:
			case 78:
			case 80:
			case 81:
			case 82:
			case 83:
			case 84:
			case 85:
			case 86:
			case 87:
			case 88:
			case 89:
			case 90:
			case 91:
			case 92:
			case 93:
			case 105:
			case 107:
			case 108:
			case 109:
			case 110:
			case 111:
			case 113:
			case 114:
			case 117:
			case 118:
			case 119:
			case 120:
				// These types, like 103 below, are cast to BTC_ModemMessage and sent as they are,
				// with no local handling.
				sendAndExpect((BTC_ModemMessage)inMsg) ;
				break;
			case 34:
				// GPS availability is answered locally from getGpsModuleAvailability() rather than
				// sent to the modem.
				BTC_ModemGpsAvailabilityInfoMessage modemGpsAvailabilityInfoMessage = new BTC_ModemGpsAvailabilityInfoMessage(ATCommandsConstants);
				modemGpsAvailabilityInfoMessage.setGpsAvailable(getGpsModuleAvailability());
				processModemMessage(modemGpsAvailabilityInfoMessage);
				break;
			// Type 38 is received and dropped on purpose.
			case 38:
				break;
				/**
				 * Process Modem firmware update. 
				 */
			case 42:
				BTC_ModemFirmwareUpgradeInfoMessage modemFirmwareUpgradeInfoMessage = (BTC_ModemFirmwareUpgradeInfoMessage)inMsg;
				updateBluexFirmware(modemFirmwareUpgradeInfoMessage.getFtpUser(), modemFirmwareUpgradeInfoMessage.getFtpPassword(), modemFirmwareUpgradeInfoMessage.getFilePath());
				break;
			/**
			 * Start the activation of the BlueX module.
			 * Depending on the contain of the BTC_ModemAdvancedActivationInfoMessage the 
			 * activation process will be performing by the Sierra or Wavecom mechanism.
			 */
			case 55:
				String activationType = ((BTC_ModemAdvancedActivationInfoMessage)inMsg).getType();
				// Only these exact strings start an activation; any other type value falls through
				// with no action. The OTASP paths pass 3 and the IOTA paths pass 10.
				if (activationType.equals("OTASP_SIERRA")) {
					activateUsingOtaspSierra("VERIZON_CARRIER", 3);
				} else if (activationType.equals("OTASP")) {
					activateUsingOtaspWaveComm("VERIZON_CARRIER", 3);
				} else if (activationType.equals("OTASP_ALLTEL_SIERRA")) {
					activateUsingOtaspSierra("ALLTEL_CARRIER", 3);
				} else if (activationType.equals("OTASP_ALLTEL")) {
					activateUsingOtaspWaveComm("ALLTEL_CARRIER", 3);
				} else if (activationType.equals("OTASP_ALLTEL_SIERRA_MDN")) {
					activateUsingOtaspSierra("ALLTEL_MDN_CARRIER", 3);
				} else if (activationType.equals("OTASP_ALLTEL_SIERRA_PRL")) {
					activateUsingOtaspSierra("ALLTEL_PRL_CARRIER", 3);
				} else if (activationType.equals("OTASP_ALLTEL_MDN")) {
					activateUsingOtaspWaveComm("ALLTEL_MDN_CARRIER", 3);
				} else if (activationType.equals("OTASP_ALLTEL_PRL")) {
					activateUsingOtaspWaveComm("ALLTEL_PRL_CARRIER", 3);
				} else if (activationType.equals("OTASP_TELUS_SIERRA")) {
					activateUsingOtaspSierra("TELUS_CARRIER", 3);
				} else if (activationType.equals("OTASP_TELUS")) {
					activateUsingOtaspWaveComm("TELUS_CARRIER", 3);
				} else if (activationType.equals("IOTA_SIERRA")) {
					activateUsingIotaOrOmaDmSierra(10);
				} else if (activationType.equals("IOTA")) {
					activateUsingIotaWaveComm(10);
				}
				break;
			/**
			 * Data link request: used to get a Data Link according to a key.
			 * Data link info: Data link according to the key. 
			 */
			case 60:
				requestDataLinkActivationData((BTC_ModemDataLinkInfoRequestMessage)inMsg);
				break;
			case 59:
				processDataLinkActivation((BTC_ModemDataLinkInfoMessage)inMsg);
				break;
				
			case 67:
				BTC_ModemPingSettingInfoMessage modemPingSettingInfoMessage = (BTC_ModemPingSettingInfoMessage)inMsg;
				setUsePing(modemPingSettingInfoMessage.getPingEnabled());
				break;
			/**
			 * Mobile IP request: used to get Mobile IP info.
			 * Mobile IP info: Mobile IP Info according to the key. 
			 */
			case 74:
				processMobileIpActivation((BTC_ModemMobileIpInfoMessage)inMsg);
				break;
			case 75:
				requestMobileIpActivationData((BTC_ModemMobileIpInfoRequestMessage)inMsg);
				break;
				
			case 96:
				BTC_ModemPassthroughActivationInfoMessage m = (BTC_ModemPassthroughActivationInfoMessage)inMsg;

				// Only the exact value "SIERRA" takes the first path. Every other value, including
				// a differently cased one, takes the second.
				if (m.getModule().equals("SIERRA")) {
					activateSierraModem(m);
				} else {
					activateWavecomModem(m);
				}
				break;
			case 101:
				BTC_ModemLogFileDownloadInfoMessage modemLogeInfoMessage = (BTC_ModemLogFileDownloadInfoMessage)inMsg;
				downloadModemLogfile(modemLogeInfoMessage.getFtpUser(), modemLogeInfoMessage.getFtpPassword(), modemLogeInfoMessage.getFilePath());
				break;		
			case 103:
				sendAndExpect((BTC_ModemMessage)inMsg) ;
				break;
				
			case 16777216:
				BTC_AuthenticateInfoMessage authenticateInfoMessage = (BTC_AuthenticateInfoMessage)inMsg;
				if (debug) System.out.println("processMessage MODEM_AUTHENTICATE_INFO password="+authenticateInfoMessage.getPassword());
		// Keep a copy of the last authentication request
		lastAuthenticateMsg = (BTC_AuthenticateInfoMessage)authenticateInfoMessage.clone();
		lastAuthenticateMsg.setPassword(authenticateInfoMessage.getPassword());
		// Without the AT socket mechanism the request is not sent; only a console line is printed.
		if (null != atClientTcpSocketMechanism) {
			sendMessageAndExpect(authenticateInfoMessage);
		} else {
			System.out.println("no connection");
		}
				break;
                        case 122:
				BTC_ModemWifiAvailabilityInfoMessage modemWifiAvailabilityInfoMessage = new BTC_ModemWifiAvailabilityInfoMessage(ATCommandsConstants);
				modemWifiAvailabilityInfoMessage.setWifiAvailable(getWifiModuleAvailability());
				processModemMessage(modemWifiAvailabilityInfoMessage);
                                break;				
			default:
				processModemMessage(inMsg);
			}
		}
	}	
			
	public static BTC_Modem getSingleton() {
		return modemOverIp;
	}

	/**
	 * SingleThread class: abort the instance and close all the socket
	 */
	public void finalize() throws Throwable {
		// Stops only when both the handler thread and the data connection exist.
		if (null!= connectionsHandlerThread && null!=dataClientConnection) {
			stop();
		}
		super.finalize();
	}

	/**
	 * Enables or disables the ping check of the modem.
	 */
	public void setUsePing(boolean b) {
		usePing = b;
	}

	public boolean getUsePing() {
		return usePing;
	}
	
	/**
	 * Pings the modem; always true when the ping check is disabled.
	 */
	public boolean isModemStillThere() {
		// With ping disabled the modem is always reported present.
		if(!usePing){
			return true;
		}
		try {
			InetAddress ia = InetAddress.getByName(ip);
			// Waits up to 1500 ms. Any exception, such as an unresolvable host, also counts as not
			// reachable.
			if (!ia.isReachable(1500)) {
				return false;
			}
			return true;
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * Stop all the TCP/IP connections with the Modem. 
	 */
	public void stop() {		
		// Keep-alive is cleared before the handler thread is interrupted. The 1 s sleep comes
		// before the GPS handler and connections are closed.
		keepModemAlive=false;
		if (null!=connectionsHandlerThread) {
			connectionsHandlerThread.interrupt();
			connectionsHandlerThread = null;
			sleep(1000);								
		}
		if (null!=gpsProtocolHandler) {
			gpsProtocolHandler.close();
			gpsProtocolHandler = null;								
		}

		stopConnections();
		
		if (modemStatusInfoMessage.getStatus()!=0) {
			modemStatusInfoMessage.setStatus(0);
			processModemMessage(modemStatusInfoMessage);
		}
	}

	/**
	 * Stop the connections between the AP and the Modem/
	 */
	private void stopConnections() {
		if (null!=dataClientConnection) {		
			dataClientConnection.close();
			dataClientConnection = null;
		}		
		modemStatusInfoMessage.setStatus(0);	
	}


 /**
         * Implements the Activation of Sierra Card.
         * @param inMsg Message containing the Activation parameters.
         */
	public synchronized boolean activateSierraModem(BTC_ModemPassthroughActivationInfoMessage inMsg) {
		BTC_ModemOperationStatusInfoMessage modemOpStatusInfoMsg = new BTC_ModemOperationStatusInfoMessage(ATCommandsConstants);
		modemOpStatusInfoMsg.setOperationId(95);

		boolean status = false;
		modemOpStatusInfoMsg.setStatus(true);
			modemOpStatusInfoMsg.setPercentageComplete(10);
			modemOpStatusInfoMsg.setStatusDescription("Hanging up the modem");
			processModemMessage(modemOpStatusInfoMsg);
			// We need to hang up any active call before proceeding.
		BTC_ModemConnectionProfileInitiationInfoMessage cpInitInfoMsg = new BTC_ModemConnectionProfileInitiationInfoMessage();
			// Any active call is hung up, then the code waits 10 s before pass-through is tried.
			hangUpNetworkConnection(cpInitInfoMsg);
			sleep(10000);
			modemOpStatusInfoMsg.setStatus(true);
			modemOpStatusInfoMsg.setPercentageComplete(15);
			modemOpStatusInfoMsg.setStatusDescription("Entering Pass Through mode");
			processModemMessage(modemOpStatusInfoMsg);
			BTC_ModemPassThroughOverIpInfoMessage passthroughMsg = new BTC_ModemPassThroughOverIpInfoMessage();
			// Success is read from this shared field after each enterPassThroughMode call. It is
			// cleared first so that only a result from the current attempt ends the loop.
			modemOperationStatusInfoMessage.setStatus(false);
			int retry = 0;
			exitPassThroughMode(passthroughMsg);
			// retry is pre-incremented from 0, so the body runs for retry 1 and 2 only: at most
			// two enter attempts, 5 s apart.
			while (++retry != 3) {
				modemOperationStatusInfoMessage.setStatus(false);
				enterPassThroughMode(passthroughMsg);
				if (modemOperationStatusInfoMessage.getStatus()) {
					break;
				} else {
					modemOpStatusInfoMsg.setStatusDescription("Entering Pass Through mode failed " + retry + "/3");
					processModemMessage(modemOpStatusInfoMsg);
					sleep(5000);
					modemOperationStatusInfoMessage.setStatus(false);
				}
			}
			if (modemOperationStatusInfoMessage.getStatus()) {
				initRFDataClients1();
				// For carrier 30200 the MIP profile is selected and disabled before activation and
				// re-enabled afterwards (lines 436-445). Both blocks read the same attribute and
				// default to "1" when it is absent.
				if (inMsg.getCarrier() == 30200) {
					String defaultMipProfile = (String) getOtaParametersContainer().getAttributeValue("BELL_MOBILITY_MOBILE_IP_PROFILE");
					if (defaultMipProfile == null)
						defaultMipProfile = "1";
					modemOpStatusInfoMsg.setStatus(true);
					modemOpStatusInfoMsg.setPercentageComplete(20);
					modemOpStatusInfoMsg.setStatusDescription("Selecting and disabling MIP profile " + defaultMipProfile);
					processModemMessage(modemOpStatusInfoMsg);
					sendAndExpect1("AT$QCMIPP="+defaultMipProfile, "OK\r\n", 20, 1);
					sendAndExpect1("AT$QCMIPEP=0", "OK\r\n", 20, 1);
				}
				
				BTCModemPassthroughSierraActivationInfoMessage passThroughOverIpMsg = new BTCModemPassthroughSierraActivationInfoMessage();
				passThroughOverIpMsg.setEsn(inMsg.getEsn());
				passThroughOverIpMsg.setKey(inMsg.getKey());
				passThroughOverIpMsg.setDestination(inMsg.getDestination());
				passThroughOverIpMsg.setRequester(inMsg.getRequester());
				passThroughOverIpMsg.setSource(inMsg.getSource());
				passThroughOverIpMsg.setCarrier(inMsg.getCarrier());
				passThroughOverIpMsg.setMasterLockCode(inMsg.getMasterLockCode());
				passThroughOverIpMsg.setMsid(inMsg.getMsid());
				passThroughOverIpMsg.setPhoneNumber(inMsg.getPhoneNumber());
				passThroughOverIpMsg.setSystemId(inMsg.getSystemId());
				modemOpStatusInfoMsg.setStatus(true);
				modemOpStatusInfoMsg.setPercentageComplete(25);
				modemOpStatusInfoMsg.setStatusDescription("Activating the modem");
				processModemMessage(modemOpStatusInfoMsg);
				passThroughOverIpMsg.setATCommandsConstants(ATCommandsConstants);
				// An empty expected string makes this call return the raw response, which is then
				// checked for OK or ERROR. OK is tested first and wins when both appear.
				String responseStr = sendAndExpect1(passThroughOverIpMsg.getATCommand(), "", 20, 1);
				if (responseStr.contains("OK\r\n")) {
					status = true;
					modemOpStatusInfoMsg.setStatus(true);
					modemOpStatusInfoMsg.setPercentageComplete(75);
					modemOpStatusInfoMsg.setStatusDescription("The activation parameters have been successfully submitted.");
					processModemMessage(modemOpStatusInfoMsg);
				} else if (responseStr.contains("ERROR\r\n")) {
					modemOpStatusInfoMsg.setStatus(true);
					modemOpStatusInfoMsg.setPercentageComplete(75);
					modemOpStatusInfoMsg.setStatusDescription("The activation parameters have been submitted and are being verified.");
					processModemMessage(modemOpStatusInfoMsg);
					// After ERROR, success is decided by reading back the stored values with
					// AT~NAMVAL?0 and a 60 s limit.
					responseStr = sendAndExpect1("AT~NAMVAL?0", "OK\r\n", 60, 1);
					if (responseStr != null) {
						String namvalMdn = null;
						String namvalMin = null;
						String namvalSid = null;
						String namvalNid = null;
						// Splits on colons, CR, LF and spaces. "MDN: 123\r\nMIN: 456" gives
						// ["MDN","123","MIN","456"]. Each label takes the token after it. A label
						// in the last position leaves its value null.
						String delims = "[:\r\n ]+";
						String[] tokens = responseStr.split(delims);
						for (int k = 0; k < tokens.length; k++) {
							if (tokens[k].equalsIgnoreCase("MDN")) {
								k++;
								if (k < tokens.length)
									namvalMdn = tokens[k];
							} else if (tokens[k].equalsIgnoreCase("MIN")) {
								k++;
								if (k < tokens.length)
									namvalMin = tokens[k];
							} else if (tokens[k].equalsIgnoreCase("SID")) {
								k++;
								if (k < tokens.length)
									namvalSid = tokens[k];
							} else if (tokens[k].equalsIgnoreCase("NID")) {
								k++;
								if (k < tokens.length)
									namvalNid = tokens[k];
							}
						}
						// All four values must be present. MDN must match the phone number and MIN
						// must match the MSID, ignoring case. The SID check is skipped when the
						// requested system id is null, empty or "0". NID only has to be present.
						if (namvalMdn != null && namvalMin != null && namvalSid != null && namvalNid != null) {
							if (namvalMdn.equalsIgnoreCase(inMsg.getPhoneNumber())
								&& namvalMin.equalsIgnoreCase(inMsg.getMsid())
								&& (namvalSid.equalsIgnoreCase(inMsg.getSystemId())
								|| inMsg.getSystemId() == null || inMsg.getSystemId().length() == 0 || inMsg
								.getSystemId().equalsIgnoreCase("0"))
							) {
								status = true;
								modemOpStatusInfoMsg.setStatus(true);
								modemOpStatusInfoMsg.setPercentageComplete(80);
								modemOpStatusInfoMsg.setStatusDescription("The activation parameters have been successfully verified.");
								processModemMessage(modemOpStatusInfoMsg);
							}
						}
						if (!status) {
							modemOpStatusInfoMsg.setStatus(true);
							modemOpStatusInfoMsg.setPercentageComplete(80);
							modemOpStatusInfoMsg.setStatusDescription("The activation parameters failed verification.");
							processModemMessage(modemOpStatusInfoMsg);
						}
					}
				}
				// The 2 s pause follows the activation command whatever its result.
				sleep(2000);
				if (inMsg.getCarrier() == 30200) {
					String defaultMipProfile = (String) getOtaParametersContainer().getAttributeValue("BELL_MOBILITY_MOBILE_IP_PROFILE");
					if (defaultMipProfile == null)
						defaultMipProfile = "1";
					modemOpStatusInfoMsg.setStatus(true);
					modemOpStatusInfoMsg.setPercentageComplete(90);
					modemOpStatusInfoMsg.setStatusDescription("Selecting and re-enabling the MIP profile " + defaultMipProfile);
					processModemMessage(modemOpStatusInfoMsg);
					sendAndExpect1("AT$QCMIPP="+defaultMipProfile, "OK\r\n", 20, 1);
					sendAndExpect1("AT$QCMIPEP=1", "OK\r\n", 20, 1);
				}
				modemOpStatusInfoMsg.setStatus(true);
				modemOpStatusInfoMsg.setPercentageComplete(85);
				modemOpStatusInfoMsg.setStatusDescription("Exiting Pass Through mode");
				processModemMessage(modemOpStatusInfoMsg);
				exitPassThroughMode(passthroughMsg);
			} else { 
				status = false;
				modemOpStatusInfoMsg.setStatus(true);
				modemOpStatusInfoMsg.setPercentageComplete(60);
				modemOpStatusInfoMsg.setStatusDescription("Failed to enter Pass Through mode.");
				processModemMessage(modemOpStatusInfoMsg);
			}
		// The always-on reset runs whether or not activation succeeded or pass-through was
		// entered.
		if (inMsg.isAlwaysOn()) {
			modemOpStatusInfoMsg.setStatus(true);
			modemOpStatusInfoMsg.setPercentageComplete(95);
			modemOpStatusInfoMsg.setStatusDescription("Resetting the modem to Always on Mode");
			processModemMessage(modemOpStatusInfoMsg);			
			resetToAwaysOn(cpInitInfoMsg);
		}
		modemOpStatusInfoMsg.setStatus(status);
		modemOpStatusInfoMsg.setPercentageComplete(100);
		// On success a reset is sent to the modem and the data connection is closed, since the
		// modem restarts. On failure the modem is neither reset nor disconnected here.
		if (status) {
			modemOpStatusInfoMsg.setStatusDescription("The modem will now reset... This may take up to 60 seconds to complete.");
			processModemMessage(modemOpStatusInfoMsg);
			BTC_ModemResetInfoMessage modemResetMsg = new BTC_ModemResetInfoMessage();
			modemResetMsg.setEsn(getEsn());
			modemResetMsg.setKey(getKey());
			modemResetMsg.setDestination(modemResetMsg.getDestination());
			modemResetMsg.setRequester(modemResetMsg.getRequester());
			modemResetMsg.setSource(modemResetMsg.getSource());
			sendAndExpect(modemResetMsg);
			stopConnections();
			modemOpStatusInfoMsg.setStatusDescription("Activation process has completed.");
		} else {
			modemOpStatusInfoMsg.setStatusDescription("Activation process has failed.");
		}
		processModemMessage(modemOpStatusInfoMsg);
		return status;
	}


}

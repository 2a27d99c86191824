package com.calvonor.bvdm.modemlib.modems;

import com.calvonor.bvdm.com.BTC_ConnectionStatusMessage;
import com.calvonor.bvdm.com.BTC_Message;
import com.calvonor.bvdm.modemlib.messages.BTC_AuthenticateInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemConfigurationInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemConnectionProfileInitiationInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemDiagnosticInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemEsnInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemFirmwareUpgradeInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemFirmwareUpgradeInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemHangUpMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemLogFileDownloadInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemModelInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemOperationStatusInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemPassThroughOverIpInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemPollingInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemPropertiesInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemStatusInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_OtaspStatusInfoMessage;
import com.calvonor.bvdm.utils.BTC_DebugPrinter;

public class BTC_ModemOverIp extends BTC_Modem
{
	
	private boolean isPasswordProtection = false;
	BTC_ModemFirmwareUpgradeInfoMessage modemFirmwareUpgradeInfoMessage = new BTC_ModemFirmwareUpgradeInfoMessage();
	BTC_ModemOperationStatusInfoMessage modemOperationStatusInfoMessage = new BTC_ModemOperationStatusInfoMessage();
	BTC_ModemLogFileDownloadInfoMessage modemlogfieDownloadInfoMessage = new BTC_ModemLogFileDownloadInfoMessage();
	BTC_OtaspStatusInfoMessage otaspStatusInfoMessage = new BTC_OtaspStatusInfoMessage();
	BTC_ModemConfigurationInfoMessage modemConfigurationInfoMessage = new BTC_ModemConfigurationInfoMessage(); 

	
	/**
	 * Connection initiation and interval are set to "0" and sent first. After a 2 second pause the
	 * hang-up is sent.
	 */
	private void hangUpNetworkConnection(BTC_ModemConnectionProfileInitiationInfoMessage cpInitInfoMsg)
	{
		cpInitInfoMsg.setEsn(getEsn());
        cpInitInfoMsg.setKey(getKey());
        cpInitInfoMsg.setDestination(cpInitInfoMsg.getDestination());
        cpInitInfoMsg.setRequester(cpInitInfoMsg.getRequester());
        cpInitInfoMsg.setSource(cpInitInfoMsg.getSource());
        
        cpInitInfoMsg.setConnectionInitiation("0");
        cpInitInfoMsg.setTimeInterval("0");
        sendAndExpect(cpInitInfoMsg);
        sleep(2000);
        
    	BTC_ModemHangUpMessage hangUpMsg = new BTC_ModemHangUpMessage();
    	hangUpMsg.setEsn(getEsn());
    	hangUpMsg.setKey(getKey());
    	hangUpMsg.setDestination(hangUpMsg.getDestination());
    	hangUpMsg.setRequester(hangUpMsg.getRequester());
    	hangUpMsg.setSource(hangUpMsg.getSource());
    	hangUpMsg.setAlwaysOn(hangUpMsg.isAlwaysOn());
    	hangUpMsg.setHangUpCall(hangUpMsg.isHangUpCall());
    	sendAndExpect(hangUpMsg);
	}
	
	/**
	 * Only the initiation fields are set here. The ESN and key must already be on the message, for
	 * example from hangUpNetworkConnection.
	 */
	private void resetToAwaysOn(BTC_ModemConnectionProfileInitiationInfoMessage cpInitInfoMsg)
	{
		cpInitInfoMsg.setConnectionInitiation("1");
        cpInitInfoMsg.setTimeInterval("0");
        sendAndExpect(cpInitInfoMsg);
	}
	
	/**
	 * Action "1" requests pass-through on port 5071 with 600 second timers. The result of
	 * sendAndExpect is returned after a fixed 1 second pause, whether it succeeded or not.
	 */
	private boolean enterPassThroughMode(BTC_ModemPassThroughOverIpInfoMessage passthroughMsg)
	{
		passthroughMsg.setEsn(getEsn());
		passthroughMsg.setDestination(passthroughMsg.getDestination());
		passthroughMsg.setSource(passthroughMsg.getSource());
		passthroughMsg.setRequester(passthroughMsg.getRequester());
		passthroughMsg.setKey(passthroughMsg.getKey());   
		passthroughMsg.setDestinationPort("1");
		passthroughMsg.setAction("1");
		passthroughMsg.setPort("5071");
		passthroughMsg.setServerinactivityTimer("600");
		passthroughMsg.setExpirationTimer("600");

		boolean result = sendAndExpect(passthroughMsg);
		sleep(1000);
		return result;
	}
	
	/**
	 * Unlike entering, this sets no destination, source, requester or key. Whatever the message
	 * already holds is sent.
	 */
	private boolean exitPassThroughMode(BTC_ModemPassThroughOverIpInfoMessage passthroughMsg)
	{
		passthroughMsg.setEsn(getEsn());
		passthroughMsg.setDestinationPort("1");
		passthroughMsg.setAction("0");
		passthroughMsg.setPort("5071");
		passthroughMsg.setServerinactivityTimer("600");
		passthroughMsg.setExpirationTimer("600");

		boolean result = sendAndExpect(passthroughMsg);
		sleep(1000);
		return result;
	}
	
	/**
	 * Stamps modem messages with this modem's key, requester and ESN, updates cached state, and
	 * forwards only the types that set messageToBeSentToApplication.
	 */
	@Override
	public void processModemMessage(BTC_Message inMsg)
	{
		// Types left false here are consumed without reaching the application, including unlisted
		// types.
		boolean messageToBeSentToApplication = false;
		boolean debug = false;
		if(null != inMsg)
		{ 
			if(debug) System.out.println("ModemOverIp.processModemMessage: " + inMsg.getClass().getSimpleName());
			// Non-modem messages, such as connection status, skip the stamping below.
			if(inMsg instanceof BTC_ModemMessage)
			{
				BTC_ModemMessage modemMessage = (BTC_ModemMessage) inMsg;
				
		        // This check must run before the requester is overwritten with getKey() below, or
		        // replies from the physical modem could no longer be told apart.
		        if(null != modemMessage.getRequester() && modemMessage.getRequester().equals("PHYSICAL_MODEM"))
		        {
		        	if(timeForModemToAnswer != 0)
		        	{
		        	}
		        	timeForModemToAnswer = 0;
		        }
		        
				// Ensure that the modem message has up to date modem information.
				modemMessage.setATCommandsConstants(ATCommandsConstants);
				modemMessage.setRequester(getKey());
				modemMessage.setKey(getKey());
				if(48 != inMsg.getAbsoluteMsgType())
				{
					// Don't do this for esn info, the esn in the message is the one reported by the modem.
					modemMessage.setEsn(getEsn());
				}
			}
			
			switch (inMsg.getAbsoluteMsgType()) 
			{
				case 1:
				{
					// A dropped data connection marks the modem as not detected.
					BTC_ConnectionStatusMessage connectionStatusMessage = (BTC_ConnectionStatusMessage) inMsg;
					// Only a DATA_CONNECTION_ID status other than 1 counts as a drop. All other
					// connection status messages are ignored.
					if(connectionStatusMessage.getStatus() == 1 || !connectionStatusMessage.getId().equals("DATA_CONNECTION_ID"))
					{
						break;
					}
					modemStatusInfoMessage.setStatus(0);
					// Re-enters this method with the shared status message so the new status goes
					// through the normal path.
					processModemMessage(modemStatusInfoMessage);
					break;
				}

			    case 6:
			    	BTC_ModemDiagnosticInfoMessage modemDiagnosticInfoMessage = (BTC_ModemDiagnosticInfoMessage) inMsg;
			    	modemDiagnosticInfoMessage.setModemType(getType());
					messageToBeSentToApplication = true;
			    	break;	    

				case 8:
				case 10:
				case 12:
				case 16:
				case 18:
				case 20:
				case 24:
				case 30:
				case 33:
				case 36:
				case 40:
				case 52:
				case 59:
				case 63:
				case 68:
				case 74:
				case 76:
				case 78:
				case 81:
				case 82:
				case 83:
				case 85:
				case 87:
				case 89:
				case 91:
				case 92:
				case 103:
				case 108:
				case 109:
				case 112:
				case 114:
				case 117:
				case 119:
				case 121:
					messageToBeSentToApplication = true;// Tell application
					break;

		    	case 14:
		    		// Fields are copied into the cached configuration rather than keeping the
		    		// incoming object. The incoming message is then forwarded.
		    		BTC_ModemConfigurationInfoMessage modemconfigurationMessage = (BTC_ModemConfigurationInfoMessage) inMsg;
		    		modemConfigurationInfoMessage.setEsn(modemconfigurationMessage.getEsn());
		    		modemConfigurationInfoMessage.setModel(modemconfigurationMessage.getModel());
		    		modemConfigurationInfoMessage.setName(modemconfigurationMessage.getName());
		    		modemConfigurationInfoMessage.setIpManagerIp(modemconfigurationMessage.getIpManagerIp());
		    		modemConfigurationInfoMessage.setIpManagerPort(modemconfigurationMessage.getIpManagerPort());
		    		modemConfigurationInfoMessage.setOperationalMode(modemconfigurationMessage.getOperationalMode());
		    		modemConfigurationInfoMessage.setInitializationString(modemconfigurationMessage.getInitializationString());
		    		modemConfigurationInfoMessage.setFirmwareVersion(modemconfigurationMessage.getFirmwareVersion());
		    		modemConfigurationInfoMessage.setEnableIpManagerRegistration(modemconfigurationMessage.getEnableIpManagerRegistration());
		    		modemConfigurationInfoMessage.setProtocolIpManager(modemconfigurationMessage.getProtocolIpManager());
		    		modemConfigurationInfoMessage.setIpManagerTimer(modemconfigurationMessage.getIpManagerTimer());				
		    		messageToBeSentToApplication = true;//tell application
					break;

				case 38:
					if(null != getMessageHandler())
					{	
					}
					
					break;

				// Cases 41, 42, 99 and 101 only refresh the cached messages held by this object
				// and are not forwarded.
				case 41:
			    	BTC_ModemFirmwareUpgradeInfoRequestMessage modemFirmwareUpgradeInfoRequestMessage = (BTC_ModemFirmwareUpgradeInfoRequestMessage)inMsg;
			    	modemFirmwareUpgradeInfoMessage.setFirmwareStatus(modemFirmwareUpgradeInfoRequestMessage.getUpgradeSessionState());
			    	break;	
			    
				case 42:

			    	BTC_ModemFirmwareUpgradeInfoMessage firmwareUpgradeInfo = (BTC_ModemFirmwareUpgradeInfoMessage) inMsg;
			    	modemFirmwareUpgradeInfoMessage.setFirmwareStatus(firmwareUpgradeInfo.getFirmwareStatus());
	  		    	modemFirmwareUpgradeInfoMessage.setUpgradeSessionReplyString(firmwareUpgradeInfo.getUpgradeSessionReplyString());
	  		    	modemFirmwareUpgradeInfoMessage.setUpgradeSessionReplyStatus(firmwareUpgradeInfo.getUpgradeSessionReplyStatus());
			    	break;
			    	
		    	// These are relayed to the modem and not forwarded to the application.
		    	case 43:
		    	case 47:
			    	sendAndExpect((BTC_ModemMessage) inMsg);
			    	break;
			    	
				case 44:
					BTC_ModemModelInfoMessage modemModelInfoMessage = (BTC_ModemModelInfoMessage) inMsg;
					if(null != modemModelInfoMessage.getModel() && modemModelInfoMessage.getModel().length() > 0)
					{	
						setModel(modemModelInfoMessage.getModel());
						if(debug) System.out.println("processModemMessage MODEM_MODEL_INFO model=" + modemModelInfoMessage.getModel());
						// A model report never lowers status 2 (DETECTED) or 3 (OK), so a repeated
						// model report after the ESN step cannot undo it.
						if(modemStatusInfoMessage.getStatus() == 2 ||
								modemStatusInfoMessage.getStatus() == 3)
						{
							if(debug) System.out.println("modem status unchanged, current value = " + modemStatusInfoMessage.getStatus());
						}
						else
						{
							if(!isPasswordProtection)
							{
								// If not password protected, the modem will pass the model detected state here.
								modemStatusInfoMessage.setStatus(2);
								processModemMessage(modemStatusInfoMessage);
								if(debug) System.out.println("modem not password protected, status set to DETECTED");// Tell application	
							}
							else
							{
								if(debug) System.out.println("modem password protected, status unchanged");// Continue with init sequence process, answering password request	
							}
						}
					}
					else
					{
						// An empty or null model resets status to 0 but does not re-dispatch the
						// status message, so the application is not told here.
						modemStatusInfoMessage.setStatus(0);
					}

					break;				    			    	

			    case 46:
					((BTC_ModemStatusInfoMessage) inMsg).setType(getType());
		    		messageToBeSentToApplication = true;	// Always sent to application
			    	break;

			    case 48:
			    	BTC_ModemEsnInfoMessage modemEsnInfoMessage = (BTC_ModemEsnInfoMessage) inMsg;
			    	// ESN values of four characters or fewer, or null, are dropped without
			    	// changing status or telling the application.
			    	if(null != modemEsnInfoMessage.getEsn() && modemEsnInfoMessage.getEsn().length() > 4)
			    	{	
			    		// The ESN is accepted only at the expected step: status 6 with password
			    		// protection, or status 2 without it. In any other state it is neither
			    		// stored nor forwarded.
			    		if((modemStatusInfoMessage.getStatus() == 6 && isPasswordProtection) 	// In init sequence
			    				|| (modemStatusInfoMessage.getStatus() == 2 && !isPasswordProtection))	// Not in init sequence
			    		{
					    	setEsn(modemEsnInfoMessage.getEsn());
					    	modemStatusInfoMessage.setStatus(3);
							if(debug) System.out.println("processModemMessage MODEM_ESN_INFO status set to OK:" + modemStatusInfoMessage.getStatus());
							processModemMessage(modemStatusInfoMessage);
					    	messageToBeSentToApplication = true;	// Tell application			    			    		
			    		}
			    		else
			    		{
			    			if(debug) System.out.println("processModemMessage MODEM_ESN_INFO ignored current status=" + modemStatusInfoMessage.getStatus());							
			    		}
			    	}
				    break;				    	

			    case 51:
			    	BTC_ModemOperationStatusInfoMessage modemOperationStatusInfo = (BTC_ModemOperationStatusInfoMessage)inMsg;
		            String description = modemOperationStatusInfo.getStatusDescription();
		            // A non-empty description is also printed at debug level 1 before being
		            // cached.
		            if(description != null && description.length() > 0)
		            	BTC_DebugPrinter.getSingleton().printDebug(description, 1);
			    	modemOperationStatusInfoMessage.setEsn(modemOperationStatusInfo.getEsn());
			    	modemOperationStatusInfoMessage.setPercentageComplete(modemOperationStatusInfo.getPercentageComplete());
			    	modemOperationStatusInfoMessage.setStatus(modemOperationStatusInfo.getStatus());
			    	modemOperationStatusInfoMessage.setStatusDescription(modemOperationStatusInfo.getStatusDescription());
			    	modemOperationStatusInfoMessage.setOperationId(modemOperationStatusInfo.getOperationId());
					messageToBeSentToApplication = true;
				    break;				    	

				// The message is sent before connections are stopped so that it can still go out.
				case 58:
					sendAndExpect((BTC_ModemMessage) inMsg);
					stopConnections();
					break;

			    case 61:
			    	((BTC_ModemPropertiesInfoMessage)inMsg).setModemType(getType());
		    		messageToBeSentToApplication = true;
			    	break;				    			    	

	    	    case 99:
	    	    	BTC_OtaspStatusInfoMessage otaspStatusInfo = (BTC_OtaspStatusInfoMessage) inMsg;
	    	    	otaspStatusInfoMessage.setStatus(otaspStatusInfo.getStatus());
	    			break;

				case 101:
	    			BTC_ModemLogFileDownloadInfoMessage modemLogFileDownloadInfoMessage = (BTC_ModemLogFileDownloadInfoMessage) inMsg;
	    			modemlogfieDownloadInfoMessage.setStatus(modemLogFileDownloadInfoMessage.getStatus());
					break;

				case 106:
					BTC_ModemPollingInfoMessage modemPollingInfoMessage = (BTC_ModemPollingInfoMessage) inMsg;
					modemPollingInfoMessage.setModemType(getType());
		    		messageToBeSentToApplication = true;
				    break;				    			    	

			    case 16777216:
			    	BTC_AuthenticateInfoMessage Msg = (BTC_AuthenticateInfoMessage) inMsg;
			    	// Any response containing "PASS" counts as success and moves status to 6 (in
			    	// init sequence). On failure the current status is re-dispatched unchanged.
			    	if(Msg.getResponseMessage().contains("PASS"))
			    	{
			    		Msg.setValidation(true);
			    		modemStatusInfoMessage.setStatus(6);	// In init sequence
			    		if(debug) System.out.println("processModemMessage PASSED MODEM_AUTHENTICATE_INFO password=" + Msg.getPassword() + " response=" + Msg.getResponseMessage());
			    	}
			    	else
			    	{
			    		Msg.setValidation(false);
			    		processModemMessage(modemStatusInfoMessage);// Tell application, authentication failed	
			    		if(debug) System.out.println("processModemMessage FAILED MODEM_AUTHENTICATE_INFO password=" + Msg.getPassword() + " response=" + Msg.getResponseMessage());
			    	}
			    	messageToBeSentToApplication = true;// Tell application regardless of actual status!
					break;

			default:
				break;
			}
			if( messageToBeSentToApplication )
			{
				// Without a handler, a message marked for the application is silently dropped. Its
				// source is only rewritten when it is actually forwarded.
				if(null != messageHandler)
				{
					inMsg.setSource(getKey()); // Ensure that if it comes from the Modem Over IP, that it is marked as a modem over IP message.
					messageHandler.processMessage(inMsg);
				}
			}
		}
	}
}

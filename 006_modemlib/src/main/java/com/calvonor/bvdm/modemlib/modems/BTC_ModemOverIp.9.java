package com.calvonor.bvdm.modemlib.modems;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemConfigurationInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemConfigurationInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemConnectionProfileInitiationInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemFtpServerInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemMobileIpInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemOperationStatusInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemPassThroughOverIpInfoMessage;
import com.calvonor.bvdm.utils.BTC_DebugPrinter;
import com.enterprisedt.net.ftp.FTPClient;
import com.enterprisedt.net.ftp.FTPConnectMode;
import com.enterprisedt.net.ftp.FTPException;
import com.enterprisedt.net.ftp.FTPTransferType;

/**
 * Modem reached over IP. Drives Mobile IP activation, FTP upload and firmware version checks by AT
 * commands and status messages.
 */
public class BTC_ModemOverIp extends BTC_Modem{
	
	private String ip = "10.0.0.1";

	BTC_ModemOperationStatusInfoMessage modemOperationStatusInfoMessage = new BTC_ModemOperationStatusInfoMessage();
	BTC_ModemConfigurationInfoMessage modemConfigurationInfoMessage = new BTC_ModemConfigurationInfoMessage();
	
	private boolean processMobileIpActivation(BTC_ModemMobileIpInfoMessage inModemMobileIpInfoMessage){
		boolean status = false;
		BTC_ModemOperationStatusInfoMessage modemOpStatusInfoMsg = new BTC_ModemOperationStatusInfoMessage(ATCommandsConstants);

		modemOpStatusInfoMsg.setOperationId(75);
		modemOpStatusInfoMsg.setStatus(true);
		modemOpStatusInfoMsg.setEsn(getEsn());
	    modemOpStatusInfoMsg.setKey(getKey());
	    modemOpStatusInfoMsg.setPercentageComplete(0);
	    modemOpStatusInfoMsg.setStatusDescription("Started the Mobile IP Activation process");
	    processModemMessage(modemOpStatusInfoMsg);

		if(null != inModemMobileIpInfoMessage){
			
		    modemOpStatusInfoMsg.setStatus(true);
		    modemOpStatusInfoMsg.setPercentageComplete(10);
		    modemOpStatusInfoMsg.setStatusDescription("Modem is hanging up established connections to the network");
		    processModemMessage(modemOpStatusInfoMsg);

		    BTC_ModemConnectionProfileInitiationInfoMessage cpInitInfoMsg = new BTC_ModemConnectionProfileInitiationInfoMessage();
		    hangUpNetworkConnection(cpInitInfoMsg);
		    sleep(5000);

            /// Pass through Mode Activation -- start -- ///
		    modemOpStatusInfoMsg.setStatus(true);
		    modemOpStatusInfoMsg.setPercentageComplete(15);
		    modemOpStatusInfoMsg.setStatusDescription("Entering Pass Through mode");
		    processModemMessage(modemOpStatusInfoMsg);

		    /* enable the pass through mode over IP */
			BTC_ModemPassThroughOverIpInfoMessage passthroughMsg = new BTC_ModemPassThroughOverIpInfoMessage();
		    /// ---  Enter the passthrough mode -- ///
		    // Exit before entering
			modemOperationStatusInfoMessage.setStatus(false);
			exitPassThroughMode(passthroughMsg);
			// enter
		    int retry = 0;
		    // Pre-increment against 3 runs the body with retry 1 and 2 only, so at most two
		    // attempts. The shared status is cleared before each attempt so a stale true cannot
		    // count as success.
		    while (++retry != 3) {
				modemOperationStatusInfoMessage.setStatus(false);
		    	enterPassThroughMode(passthroughMsg);
		    	if (modemOperationStatusInfoMessage.getStatus()){
		    		break;
		    	}
			    modemOpStatusInfoMsg.setStatusDescription("Entering Pass Through mode failed "+retry+"/3");
			    processModemMessage(modemOpStatusInfoMsg);
		        sleep(5000);
				modemOperationStatusInfoMessage.setStatus(false);
		    }

		    if (modemOperationStatusInfoMessage.getStatus()) {

				initRFDataClients1();

			    modemOpStatusInfoMsg.setStatus(true);
				modemOpStatusInfoMsg.setPercentageComplete(30);
				modemOpStatusInfoMsg.setStatusDescription("Submitting Mobile IP Information to the modem");
			    processModemMessage(modemOpStatusInfoMsg);

	            BTC_ModemOperationStatusInfoMessage modemMobileIpOperationStatusInfoMessage = new BTC_ModemOperationStatusInfoMessage(ATCommandsConstants);
	            modemMobileIpOperationStatusInfoMessage.setEsn(getEsn());
	            modemMobileIpOperationStatusInfoMessage.setKey(getKey());
	            modemMobileIpOperationStatusInfoMessage.setOperationId(inModemMobileIpInfoMessage.getAbsoluteMsgType());


	            // The default profile is selected and QCMIPEP set to 0 before the data is
	            // submitted. It is set back to 1 afterwards, in the same order.
	            sendAndExpect1("AT$QCMIPP="+inModemMobileIpInfoMessage.getDefaultProfileFromXml(),"OK\r\n", 20, 1);
	            sendAndExpect1("AT$QCMIPEP=0","OK\r\n", 20, 1);

	            inModemMobileIpInfoMessage.setATCommandsConstants(ATCommandsConstants);
	            // An empty expected reply lets the raw response come back, so it can be forwarded
	            // as the operation result.
	            String responseStr = sendAndExpect1(inModemMobileIpInfoMessage.getATCommand(), "", 20, 1);
	        	modemMobileIpOperationStatusInfoMessage.setATResponse(responseStr);
	        	processModemMessage(modemMobileIpOperationStatusInfoMessage);

			    modemOpStatusInfoMsg.setStatus(true);
                modemOpStatusInfoMsg.setPercentageComplete(60);
                modemOpStatusInfoMsg.setStatusDescription("Mobile IP Information has been successfully submitted to the modem");
			    processModemMessage(modemOpStatusInfoMsg);

			    sendAndExpect1("AT$QCMIPP="+inModemMobileIpInfoMessage.getDefaultProfileFromXml(),"OK\r\n", 20, 1);
			    sendAndExpect1("AT$QCMIPEP=1","OK\r\n", 20, 1);

			    modemOpStatusInfoMsg.setStatus(true);
			    modemOpStatusInfoMsg.setPercentageComplete(90);
			    modemOpStatusInfoMsg.setStatusDescription("Exiting Pass Through mode");
			    processModemMessage(modemOpStatusInfoMsg);
			    
		    	exitPassThroughMode(passthroughMsg);
		    } else {
				modemOpStatusInfoMsg.setStatus(false);
		    	modemOpStatusInfoMsg.setPercentageComplete(100);
		    	modemOpStatusInfoMsg.setStatusDescription("Failed entering Pass Through mode");
			    processModemMessage(modemOpStatusInfoMsg);
		    }
		    /// Pass through Mode Activation -- end -- ///

		    resetToAwaysOn(cpInitInfoMsg);

		    // This is set even when pass-through entry failed. That branch already sent a 100%
		    // failure message, so the closing block below adds nothing.
		    status = true;

		} else {

			modemOpStatusInfoMsg.setStatus(false);
		    modemOpStatusInfoMsg.setPercentageComplete(99);
		    modemOpStatusInfoMsg.setStatusDescription("Mobile IP Information is missing. Mobile IP process has failed");
		    processModemMessage(modemOpStatusInfoMsg);
		    // Set to 100 without sending, so the closing block below does not send a second
		    // failure message.
		    modemOpStatusInfoMsg.setPercentageComplete(100);
		}

	    // A percentage of 100 means a final message has already been sent. Only runs that have not
	    // sent one get a completion or failure message here.
	    if(status==true && modemOpStatusInfoMsg.getPercentageComplete() != 100) {

	    	modemOpStatusInfoMsg.setStatus(true);
		    modemOpStatusInfoMsg.setPercentageComplete(100);
		    modemOpStatusInfoMsg.setStatusDescription("Mobile IP process has been successfully completed");
		    processModemMessage(modemOpStatusInfoMsg);
	    } else {
		    if(modemOpStatusInfoMsg.getPercentageComplete() != 100) {
		        modemOpStatusInfoMsg.setStatus(false);
		 	    modemOpStatusInfoMsg.setPercentageComplete(100);
		 	    modemOpStatusInfoMsg.setStatusDescription("Mobile IP process has failed");
			    processModemMessage(modemOpStatusInfoMsg);
		    }
 	    } 
       
	    // Runs on every path, including missing Mobile IP information.
	    sendAndExpect("ATZ1", "OK\r\n", 20, 0);

		return status;
	}

	private void updateStatusMsg(BTC_ModemOperationStatusInfoMessage statusMsg, boolean status, String description, int completion)
	{
		statusMsg.setStatus(status);
		// A completion outside 0..100, such as -1, keeps the previous percentage and updates only
		// status and text.
		if (completion >= 0 && completion <= 100) {
			statusMsg.setPercentageComplete(completion);
  	    }
		statusMsg.setStatusDescription(description);
	    processModemMessage(statusMsg);

	}	
	
	/**
	 * Returns the milliseconds spent in put alone, or -1 on any failure. An exception after the
	 * server start skips the stop command. The remote file is always named btfw.bin.
	 */
	private long ftpUpload(String username, String password, String filename, FTPConnectMode mode)
	{
		long duration;

		try {
			// start the modem ftp server
			BTC_ModemFtpServerInfoMessage ftpServerCmd = new BTC_ModemFtpServerInfoMessage();
			ftpServerCmd.setEsn(getEsn());

			ftpServerCmd.setFtpServerState(1);
			sendAndExpect(ftpServerCmd);

			FTPClient ftpClient = new FTPClient();
			ftpClient.setRemoteHost(ip);
			ftpClient.connect();
			ftpClient.login(username, password);
			ftpClient.setConnectMode(mode);
			ftpClient.setType(FTPTransferType.BINARY);
			long startTime = System.currentTimeMillis();
			ftpClient.put(filename, "btfw.bin");
			duration = System.currentTimeMillis() - startTime;
			ftpClient.quit();
			
			// stop the modem ftp server
			ftpServerCmd.setFtpServerState(0);
			sendAndExpect(ftpServerCmd);
		} catch (FTPException ftpEx) {
			duration = -1;
		} catch (Exception Ex) {
			duration = -1;
		}
		return duration;
	}
	
// Get only the leading numbers for a given String
    public static String getOnlyLeadingNumerics(String str) {

    	if ( str == null ) {

        	return null;
        }

    	StringBuffer strBuff = new StringBuffer();

    	for(int i = 0; i < str.length(); i ++){
    		char c = str.charAt(i);
    		if ( Character.isDigit(c) ) {
    			strBuff.append(c);
    		} else if (strBuff.length() > 0) {
    			break;
    		}
    	}	
    	return strBuff.toString();
    }
    /*
	 * Compare Firmware Release in this order : Major.Middle.Minor
	 * The return value is based on comparison result: 
	 * if fwRelease > [fwMajor, fwMiddle, fwMinor], return 1
	 * if fwRelease < [fwMajor, fwMiddle, fwMinor], return -1
	 * if fwRelease == [fwMajor, fwMiddle, fwMinor],  return 0 
	 */
	private int fwReleaseCmp(int fwMajor, int fwMiddle, int fwMinor)
	{
		int status = -1;
		try{
			// Asks the modem for its configuration only when the cached version has no "FW:" part,
			// then checks the cached version again.
			if (modemConfigurationInfoMessage.getFirmwareVersion().length() == 0 || !modemConfigurationInfoMessage.getFirmwareVersion().contains("FW:")) {
				BTC_ModemConfigurationInfoRequestMessage request = new BTC_ModemConfigurationInfoRequestMessage(ATCommandsConstants);
				request.setEsn(getEsn());
				request.setRequester("INTERNAL_REQUEST");
				sendAndExpect(request);
			}


			if (modemConfigurationInfoMessage.getFirmwareVersion().length() > 0 && modemConfigurationInfoMessage.getFirmwareVersion().contains("FW:")) {
				
				String fwVersion = new String(modemConfigurationInfoMessage.getFirmwareVersion());
				String[] fwRelease;
				int major = 0;
				int middle = 0;
				int minor = 0;
				int fwIndex;
				int fwIndexEnd;
				
				fwIndex = fwVersion.indexOf("FW:");
				
				/* Get the fw release digits */
				if (fwIndex != -1) {
					fwIndex = fwIndex + 3;
					fwIndexEnd = fwVersion.indexOf("OS:");
					if (fwIndexEnd != -1) {
						// For "FW:2.10.3 OS:x" the text between the markers is "2.10.3 ", giving
						// 2, 10 and 3. The limit of 3 keeps any further dots inside the third
						// part. Parts that are missing stay 0.
						fwRelease = fwVersion.substring(fwIndex, (fwIndexEnd)).split("\\.", 3);
					} else {
						fwRelease = fwVersion.substring(fwIndex).split("\\.", 3);
					}
					
					/*  MAJOR.MIDDLE.MINOR */
					if (fwRelease.length >= 1)
					{
						// A part with no digits gives "", and parseInt throws. This also happens
						// when "OS:" comes before "FW:" and the substring fails. The catch then
						// returns -1.
						major = Integer.parseInt(getOnlyLeadingNumerics(fwRelease[0]));
					}
					if (fwRelease.length >= 2)
					{
						middle = Integer.parseInt(getOnlyLeadingNumerics(fwRelease[1]));
					}
					if (fwRelease.length >= 3)
					{
						minor = Integer.parseInt(getOnlyLeadingNumerics(fwRelease[2]));
					}
					
					if (major < fwMajor) {
						status = -1;
					} else if (major == fwMajor) {
								
						if (middle < fwMiddle) {
							status = -1;
						} else if (middle == fwMiddle) {
									
							if (minor < fwMinor) {
									status = -1;
							} else if (minor == fwMinor) {
									status = 0;
							} else {
								status = 1;
							}
						} else {
							status = 1;
						}
					} else {
						status = 1;
					}
				}
			} else {
					status = -1;
			}
		}
		catch(Exception e){
			// Any error reports -1, the same as an older release.
			status = -1;
			BTC_DebugPrinter.getSingleton().printDebug("fwReleaseCmp: exception "+e.getMessage(), 1);
		}
		return status;
	}

}

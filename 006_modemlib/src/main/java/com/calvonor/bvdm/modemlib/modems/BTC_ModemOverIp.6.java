package com.calvonor.bvdm.modemlib.modems;

import com.calvonor.bvdm.modemlib.messages.BTC_ModemConnectionProfileInitiationInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemOperationStatusInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemPassThroughOverIpInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemResetInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_OtaspStatusInfoMessage;
import com.calvonor.bvdm.utils.BTC_DebugPrinter;

/**
 * Modem reached over IP that runs OTASP activation through pass-through mode. Each step is
 * reported as a BTC_ModemOperationStatusInfoMessage with operation id 95 and a percentage from 0
 * to 100.
 */
public class BTC_ModemOverIp
        extends BTC_Modem {

    // Modem PassThrough OverIp variables
    BTC_ModemOperationStatusInfoMessage modemOperationStatusInfoMessage =           new BTC_ModemOperationStatusInfoMessage();
    /**
     * The Sierra loop reads getStatus() of this field as the modem's OTASP feedback text after
     * each successful status poll.
     */
    BTC_OtaspStatusInfoMessage          otaspStatusInfoMessage =                    new BTC_OtaspStatusInfoMessage();
    

    /**
     * Activate device using OTASP on a Sierra modem
     */
    public synchronized boolean activateUsingOtaspSierra(String carrier, int timeout){
        
        
    	// Sierra activation: hang up, enter pass-through, send the carrier's start command, then
    	// poll status until the finished text or the timeout. The flag set here is cleared at the
    	// end. Results reach callers only as status messages, because the method returns true on
    	// every path.
    	getSingleton().setProvisioningFlag(true);
        
        BTC_ModemOperationStatusInfoMessage modemOpStatusInfoMsg = new BTC_ModemOperationStatusInfoMessage(ATCommandsConstants);
        
        modemOpStatusInfoMsg.setOperationId(95);
        modemOpStatusInfoMsg.setEsn(getEsn());
        modemOpStatusInfoMsg.setKey(getKey());
                
        modemOpStatusInfoMsg.setStatus(true);
        modemOpStatusInfoMsg.setPercentageComplete(0);
        modemOpStatusInfoMsg.setStatusDescription("Started activation using OTASP (Over The Air Service Provisioning).");
        processModemMessage(modemOpStatusInfoMsg);
    
        boolean status = true;
        boolean activationProcessInProgress = true;
        boolean connectedFlag = true;       // Assume modem is connected
        
        modemOpStatusInfoMsg.setStatus(true);
        modemOpStatusInfoMsg.setPercentageComplete(10);
        modemOpStatusInfoMsg.setStatusDescription("Hanging up the modem");
        processModemMessage(modemOpStatusInfoMsg);

        // Hang up the connection, if there is one
        BTC_ModemConnectionProfileInitiationInfoMessage cpInitInfoMsg = new BTC_ModemConnectionProfileInitiationInfoMessage();
        hangUpNetworkConnection(cpInitInfoMsg);
        sleep(10000);
        
        // Enter Passthrough mode
        BTC_ModemPassThroughOverIpInfoMessage passthroughMsg = new BTC_ModemPassThroughOverIpInfoMessage();
        
        modemOpStatusInfoMsg.setStatus(true);
        modemOpStatusInfoMsg.setPercentageComplete(15);
        modemOpStatusInfoMsg.setStatusDescription("Entering Pass Through mode");
        processModemMessage(modemOpStatusInfoMsg);
    
        // Pass-through is exited before the first enter attempt. The status is cleared first so
        // only the enter attempts below can set it.
        modemOperationStatusInfoMessage.setStatus(false);
        exitPassThroughMode(passthroughMsg);
        
        int retry=0;
        // retry takes the values 1 and 2 inside the loop, so enterPassThroughMode runs at most
        // twice, with a 5-second wait after each failed attempt.
        while (++retry != 3) {
        
            modemOperationStatusInfoMessage.setStatus(false);
            enterPassThroughMode(passthroughMsg);
            
            if (modemOperationStatusInfoMessage.getStatus() == true){
                break;
            }
            
            modemOpStatusInfoMsg.setStatusDescription("Entering Pass Through mode failed "+retry+"/3");
            processModemMessage(modemOpStatusInfoMsg);
            
            sleep(5000);            // Give it 5 seconds before retry
            modemOperationStatusInfoMessage.setStatus(false);
        }
        
        // This holds the status left by the last enter attempt. False after both attempts means
        // only the failure message is sent.
        if (modemOperationStatusInfoMessage.getStatus()){           // Entered PassThrough mode successfully
            
            initRFDataClients();     // Initialize Listeners/clients
            isModemQuite = true;
        
            String otaspStart = "";
            String otaspStartOk = "";

            // A compareToIgnoreCase result of 0 means the whole name matches, ignoring case, so
            // the order of these checks does not matter. Any other name ends at 99% and then the
            // 100% failure report.
            if (carrier.compareToIgnoreCase("TELUS_CARRIER") == 0) {  
                otaspStart =            (String)getOtaParametersContainer().getAttributeValue("TELUS_SIERRA_OTASP_START_SETTING_REQUEST");
                otaspStartOk =          (String)getOtaParametersContainer().getAttributeValue("TELUS_SIERRA_OTASP_START_SETTING_RESPONSE");           
            }else  
            if (carrier.compareToIgnoreCase("ALLTEL_MDN_CARRIER") == 0) {           
                otaspStart =            (String)getOtaParametersContainer().getAttributeValue("ALLTEL_MDN_SIERRA_OTASP_START_SETTING_REQUEST");
                otaspStartOk =          (String)getOtaParametersContainer().getAttributeValue("ALLTEL_MDN_SIERRA_OTASP_START_SETTING_RESPONSE");
            }else   
            if (carrier.compareToIgnoreCase("ALLTEL_PRL_CARRIER") == 0) {           
                otaspStart =            (String)getOtaParametersContainer().getAttributeValue("ALLTEL_PRL_SIERRA_OTASP_START_SETTING_REQUEST");
                otaspStartOk =          (String)getOtaParametersContainer().getAttributeValue("ALLTEL_PRL_SIERRA_OTASP_START_SETTING_RESPONSE");
            }else   
            if (carrier.compareToIgnoreCase("ALLTEL_CARRIER") == 0) {           
                otaspStart =            (String)getOtaParametersContainer().getAttributeValue("ALLTEL_SIERRA_OTASP_START_SETTING_REQUEST");
                otaspStartOk =          (String)getOtaParametersContainer().getAttributeValue("ALLTEL_SIERRA_OTASP_START_SETTING_RESPONSE");
            }else   
            if (carrier.compareToIgnoreCase("VERIZON_CARRIER") == 0) {          
                otaspStart =            (String)getOtaParametersContainer().getAttributeValue("VERIZON_SIERRA_OTASP_START_SETTING_REQUEST");
                otaspStartOk =          (String)getOtaParametersContainer().getAttributeValue("VERIZON_SIERRA_OTASP_START_SETTING_RESPONSE");               
            } else{
                status = false;
                modemOpStatusInfoMsg.setPercentageComplete(99);
                modemOpStatusInfoMsg.setStatusDescription("Unsupported carrier (" + carrier + "); OTASP cannot proceed");
                processModemMessage(modemOpStatusInfoMsg);
                
            }
            
            if (status == true){
                
                // An absent or empty configured value falls back to the built-in default, so the
                // contains() checks below never test against an empty string.
                String otaspFinished =        (String)getOtaParametersContainer().getAttributeValue("SIERRA_OTASP_FINISHED");
                if (otaspFinished == null || otaspFinished.length() == 0) {
                    otaspFinished = "OTASP finished";
                    BTC_DebugPrinter.getSingleton().printDebug("Setting otaspFinished to default value: " + otaspFinished, 1);
                }
                String otaspStatusMarker =    (String)getOtaParametersContainer().getAttributeValue("SIERRA_OTASP_STATUS_MARKER");
                if (otaspStatusMarker == null || otaspStatusMarker.length()==0) {
                    otaspStatusMarker = "+BOTAST:";
                    BTC_DebugPrinter.getSingleton().printDebug("Setting otaspStatusMarker to default value: "+otaspStatusMarker, 1);
                }
                            
                BTC_OtaspStatusInfoMessage otaspInfoMsg = new BTC_OtaspStatusInfoMessage();
                
                otaspInfoMsg.setEsn(passthroughMsg.getEsn());
                otaspInfoMsg.setDestination(otaspInfoMsg.getDestination());
                otaspInfoMsg.setSource(otaspInfoMsg.getSource());
                otaspInfoMsg.setRequester(otaspInfoMsg.getRequester());
                otaspInfoMsg.setKey(otaspInfoMsg.getKey());
                
                // The start command's reply is read back with getMessage(1). Any "ERROR" in it
                // ends the attempt as a failure.
                sendAndExpect(otaspStart,otaspStartOk,30,1);
                        
                try {
                
                    // Check the response to the start command
                    if (getMessage(1).contains("ERROR")){
                            
                        // Reset PassThrough mode
                        exitPassThroughMode(passthroughMsg);
                        // After a rejected start, pass-through is exited and AT+BCMODE=1,0 is sent
                        // before failure is reported.
                        if (connectedFlag)
                            sendAndExpect("AT+BCMODE=1,0", "OK\r\n", 30, 0);
                        
                        status = false;
                            
                    }else{                                                                                      // Proceed with activation
                    
                        // Minutes are converted to milliseconds; for example, a timeout of 5 gives
                        // 300000 ms.
                        long timeNeededForActivation = timeout * 60 * 1000;
                        
                        long startTime = System.currentTimeMillis();
                        long currentTime = System.currentTimeMillis();
                        
                        long delta = 0;
                        int percentage = 0;
                        
                        // reset the flag
                        status = false;
                        
                        // Reset PassThrough mode
                        exitPassThroughMode(passthroughMsg);
                        
                        //  Update Percentage complete
                        modemOpStatusInfoMsg.setStatus(true);
                        modemOpStatusInfoMsg.setPercentageComplete(30);
                        modemOpStatusInfoMsg.setStatusDescription("Exiting Pass Through mode");
                        processModemMessage(modemOpStatusInfoMsg);
                    
                        //  Update Percentage complete
                        modemOpStatusInfoMsg.setStatus(true);
                        modemOpStatusInfoMsg.setPercentageComplete(35);
                        modemOpStatusInfoMsg.setStatusDescription("Waiting for result of OTASP. This can take up to " + timeout + " minutes.");
                        processModemMessage(modemOpStatusInfoMsg);
                    
                        // Poll the OTASP status until it finishes or the time runs out
                        while ( keepModemAlive && activationProcessInProgress && timeNeededForActivation > delta ) {
                
                            // Elapsed time is measured before the one-second sleep. The loop ends
                            // when keepModemAlive turns false, the finished text arrives, or delta
                            // reaches the limit.
                            currentTime = System.currentTimeMillis();
                            delta = currentTime - startTime;
                        
                            // sleep for a second
                            sleep(1000);
                        
                            // check to see if the activation has completed
                            if (sendAndExpect(otaspInfoMsg) == true){
                        
                                String otaspFeedback = otaspStatusInfoMessage.getStatus();
                                
                                try {
                                        
                                        // With the default marker, a reply containing "+BOTAST:
                                        // 0,0," is treated as no progress. The loop keeps polling
                                        // without updating the UI.
                                        if (otaspFeedback.contains( otaspStatusMarker + " 0,0," ) == true){
                                            
                                            ;       // Do nothing.  Keep our loop going
                                            
                                        }else{  // Report progress
                                        
                                            // Update UI
                                            percentage = (int) ((100 * delta)/timeNeededForActivation);                                         // calculate % completed
                                            // The percentage follows elapsed time, not modem
                                            // state; for example, 90000 ms of a 300000 ms limit
                                            // gives 30.
                                            modemOpStatusInfoMsg.setPercentageComplete(percentage);
                                            // This drops the first CRLF, the marker plus a space,
                                            // a trailing "\r\nOK\r\n" and the rest of that line,
                                            // and a final CRLF. Only the marker's first character
                                            // is escaped for the regex.
                                            modemOpStatusInfoMsg.setStatusDescription("Modem status:\r\n" + otaspFeedback.replaceFirst("\r\n","").replaceAll("\\" + otaspStatusMarker + " ","").replaceAll("\r\nOK\r\n.*$","").replaceAll("\r\n$",""));
                                        
									 		processModemMessage(modemOpStatusInfoMsg);
                                        
                                            // The finished text is looked for only in replies that
                                            // are not the "0,0," idle line.
                                            if (otaspFeedback.contains( otaspFinished ) == true){
                                                    activationProcessInProgress = false;
                                                    status = true;
                                            }
                                        }
                                
                                }catch(Exception ex){
                                        // Any exception while reading the feedback skips this poll
                                        // only. Polling continues until the time limit.
                                        continue;
                                }
                            }
                        
                        }
                        
                        // On success the modem gets a reset message and connections are stopped.
                        // Otherwise it is set back to always-on before the timeout is reported.
                        if (status) {           // activation finished with success; reset modem
                        
                            modemOpStatusInfoMsg.setPercentageComplete(95);
                            modemOpStatusInfoMsg.setStatusDescription("The modem will now reset... This may take up to 60 seconds to complete.");
                            processModemMessage(modemOpStatusInfoMsg);
							
							BTC_ModemResetInfoMessage modemResetMsg = new BTC_ModemResetInfoMessage();
							modemResetMsg.setEsn(getEsn());
							modemResetMsg.setKey(getKey());
							sendAndExpect(modemResetMsg);
							stopConnections();
							
                        }else{                  // activation timed out
                        
                            if (connectedFlag){         // modem was online prior to activation attempt
                               resetToAwaysOn(cpInitInfoMsg);
                            }
                            
                            modemOpStatusInfoMsg.setPercentageComplete(95);
                            modemOpStatusInfoMsg.setStatusDescription("Activation timed out.");
                            processModemMessage(modemOpStatusInfoMsg);

                        }
                    }
                } catch (Exception e) {
                    // Ignored; the result is reported below
                }
            }
            
            // The final 100% message always goes out, even when an exception ended the activation
            // early.
            if (status) {
                modemOpStatusInfoMsg.setStatus(true);
                modemOpStatusInfoMsg.setPercentageComplete(100);
                modemOpStatusInfoMsg.setStatusDescription("Attempt to activate using OTASP has completed. Verify provider coverage and test the ability to connect.");
                processModemMessage(modemOpStatusInfoMsg);
            }else{
                modemOpStatusInfoMsg.setStatus(false);
                modemOpStatusInfoMsg.setPercentageComplete(100);
                modemOpStatusInfoMsg.setStatusDescription("Attempt to activate using OTASP has failed");
                processModemMessage(modemOpStatusInfoMsg);
            }
        }else{
            modemOpStatusInfoMsg.setStatus(false);
            modemOpStatusInfoMsg.setPercentageComplete(100);
            modemOpStatusInfoMsg.setStatusDescription("Failed entering Pass Through mode");
            processModemMessage(modemOpStatusInfoMsg);
        }
       
        getSingleton().setProvisioningFlag(false);
     
       return true;
    }

    
    
    /**
     * Activate device using OTASP on a WaveComm modem
     */
    public synchronized boolean activateUsingOtaspWaveComm(String carrier, int timeout){
        
    	// WaveComm activation: same hang-up and pass-through steps as the Sierra method. Here the
    	// start command is sent without waiting for a reply, and unsolicited status lines are read
    	// until a completion line or the timeout.
    	getSingleton().setProvisioningFlag(true);
    	BTC_ModemOperationStatusInfoMessage modemOpStatusInfoMsg = new BTC_ModemOperationStatusInfoMessage(ATCommandsConstants);
    			
    	modemOpStatusInfoMsg.setOperationId(95);
    	modemOpStatusInfoMsg.setEsn(getEsn());
    	modemOpStatusInfoMsg.setKey(getKey());
    	
    	modemOpStatusInfoMsg.setStatus(true);
    	modemOpStatusInfoMsg.setPercentageComplete(0);
    	modemOpStatusInfoMsg.setStatusDescription("Started activation using OTASP (Over The Air Service Provisioning).");
    	processModemMessage(modemOpStatusInfoMsg);
    	boolean status = true;
    	boolean activationProcessInProgress = true;
	
    	// Hang up the connection, if there is one
    	BTC_ModemConnectionProfileInitiationInfoMessage cpInitInfoMsg = new BTC_ModemConnectionProfileInitiationInfoMessage();
    	
    	modemOpStatusInfoMsg.setStatus(true);
    	modemOpStatusInfoMsg.setPercentageComplete(10);
    	modemOpStatusInfoMsg.setStatusDescription("Hanging up the modem");
    	processModemMessage(modemOpStatusInfoMsg);

    	hangUpNetworkConnection(cpInitInfoMsg);
    	sleep(10000);
    	
    	// Enter Passthrough mode
    	BTC_ModemPassThroughOverIpInfoMessage passthroughMsg = new BTC_ModemPassThroughOverIpInfoMessage();
    	
    	modemOpStatusInfoMsg.setStatus(true);
    	modemOpStatusInfoMsg.setPercentageComplete(15);
    	modemOpStatusInfoMsg.setStatusDescription("Entering Pass Through mode");
    	processModemMessage(modemOpStatusInfoMsg);

    	modemOperationStatusInfoMessage.setStatus(false);
    	exitPassThroughMode(passthroughMsg);
    	int retry=0;
    	// retry takes only the values 1 and 2, so there are at most two enter attempts, each
    	// failure followed by a 5-second wait.
    	while (++retry != 3) {
        
    		modemOperationStatusInfoMessage.setStatus(false);
    		enterPassThroughMode(passthroughMsg);
        
    		if (modemOperationStatusInfoMessage.getStatus() == true)
    			break;
            
    		modemOpStatusInfoMsg.setStatusDescription("Entering Pass Through mode failed "+retry+"/3");
    		processModemMessage(modemOpStatusInfoMsg);
    		sleep(5000);// Give it 5 seconds before retry
    		modemOperationStatusInfoMessage.setStatus(false);
    	}
    	if (modemOperationStatusInfoMessage.getStatus()){// Entered PassThrough mode successfully
            
    		// This path pairs initRFDataClients1 with getMessage1 below. The Sierra path uses
    		// initRFDataClients with getMessage instead.
    		initRFDataClients1(); 		// Initialize Listeners/clients
    		isModemQuite = true;
        
    		String otaspStart = "";
    		
    		
    		if (carrier.compareToIgnoreCase("TELUS_CARRIER") == 0) {  
    			otaspStart =            (String)getOtaParametersContainer().getAttributeValue("TELUS_OTASP_START_SETTING_REQUEST");
    		}else  
    		if (carrier.compareToIgnoreCase("ALLTEL_CARRIER") == 0) {       	
    			otaspStart =            (String)getOtaParametersContainer().getAttributeValue("ALLTEL_OTASP_START_SETTING_REQUEST");
    		}else 
    		if (carrier.compareToIgnoreCase("ALLTEL_MDN_CARRIER") == 0) {  
    			otaspStart =            (String)getOtaParametersContainer().getAttributeValue("ALLTEL_MDN_OTASP_START_SETTING_REQUEST");
    		}else 
    		if (carrier.compareToIgnoreCase("ALLTEL_PRL_CARRIER") == 0) {  
    			otaspStart =            (String)getOtaParametersContainer().getAttributeValue("ALLTEL_PRL_OTASP_START_SETTING_REQUEST");
    		}else  
    		if (carrier.compareToIgnoreCase("VERIZON_CARRIER") == 0) {       	
    			otaspStart =            (String)getOtaParametersContainer().getAttributeValue("VERIZON_OTASP_START_SETTING_REQUEST");
    		} else{
    			status = false;
    			modemOpStatusInfoMsg.setPercentageComplete(99);
    			modemOpStatusInfoMsg.setStatusDescription("Unsupported carrier (" + carrier + "); OTASP cannot proceed");
    			processModemMessage(modemOpStatusInfoMsg);

    		}
			
    		if (status == true){
    			// Success is cleared here and set again only by a +WOT2: or +WOTD: line.
    			status=false;
				// No reply is checked for the start command. Progress is judged only from the
				// status lines that follow.
				sendCommand(otaspStart,1);
		
			try {
			// Minutes are converted to milliseconds; for example, a timeout of 10 gives 600000 ms.
			long timeNeededForActivation = timeout * 60 * 1000;
			
			long startTime = System.currentTimeMillis();
			long currentTime = System.currentTimeMillis();
			
			long delta = 0;
			    
			// Report each unsolicited OTASP status line until activation ends or times out
			while ( keepModemAlive && activationProcessInProgress && timeNeededForActivation > delta )  {
				currentTime = System.currentTimeMillis();
				delta = currentTime - startTime;
					
				// delta was just recomputed, so no message is read once the limit is reached.
				if(timeNeededForActivation > delta) {					
					String incomingATMessage;
					// A null result means no line this pass. The loop has no sleep and polls again
					// at once.
					incomingATMessage = getMessage1();
					if (null != incomingATMessage){
							
						// The first matching tag wins. Each tag sets a fixed percentage: 20, 40,
						// 60, 80, then 90 for the last three. The leading "+tag:" is stripped for
						// display.
						if (incomingATMessage.contains("WOT1:")== true){	
							modemOpStatusInfoMsg.setStatus(true);
							modemOpStatusInfoMsg.setPercentageComplete(20);
							modemOpStatusInfoMsg.setStatusDescription(incomingATMessage.replace("+WOT1:",""));
							processModemMessage(modemOpStatusInfoMsg);
						}
						else if (incomingATMessage.contains("WOTS:")== true){
							modemOpStatusInfoMsg.setStatus(true);
							modemOpStatusInfoMsg.setPercentageComplete(40);
							modemOpStatusInfoMsg.setStatusDescription(incomingATMessage.replace("+WOTS:",""));
							processModemMessage(modemOpStatusInfoMsg);
						}
                      
						else if (incomingATMessage.contains("WOTP:")== true){
							modemOpStatusInfoMsg.setStatus(true);
							modemOpStatusInfoMsg.setPercentageComplete(60);
							modemOpStatusInfoMsg.setStatusDescription(incomingATMessage.replace("+WOTP:",""));
							processModemMessage(modemOpStatusInfoMsg);
						}
                         
						else if (incomingATMessage.contains("WOTM:")== true){
							modemOpStatusInfoMsg.setStatus(true);
							modemOpStatusInfoMsg.setPercentageComplete(80);
							modemOpStatusInfoMsg.setStatusDescription(incomingATMessage.replace("+WOTM:",""));
							processModemMessage(modemOpStatusInfoMsg);
						}
						
						else if (incomingATMessage.contains("WOTC:")== true){
							modemOpStatusInfoMsg.setStatus(true);
							modemOpStatusInfoMsg.setPercentageComplete(90);
							modemOpStatusInfoMsg.setStatusDescription(incomingATMessage.replace("+WOTC:",""));
							processModemMessage(modemOpStatusInfoMsg);
						}
						else if (incomingATMessage.contains("WOT2:")== true){
							modemOpStatusInfoMsg.setStatus(true);
							modemOpStatusInfoMsg.setPercentageComplete(90);
							modemOpStatusInfoMsg.setStatusDescription(incomingATMessage.replace("+WOT2:","")); 
							processModemMessage(modemOpStatusInfoMsg);
							// +WOT2: and +WOTD: are the only lines that end the loop as a success.
							status=true;
							activationProcessInProgress = false;
						}
						else if (incomingATMessage.contains("WOTD:")== true){	
							modemOpStatusInfoMsg.setStatus(true);
							modemOpStatusInfoMsg.setPercentageComplete(90);
							modemOpStatusInfoMsg.setStatusDescription(incomingATMessage.replace("+WOTD:",""));
							processModemMessage(modemOpStatusInfoMsg);
							status=true;	
							activationProcessInProgress = false;
						}
						
					}
				}
			}
			// Here pass-through is exited after the loop has ended, whatever the result. The
			// Sierra method exits before polling.
			modemOpStatusInfoMsg.setStatus(true);
			modemOpStatusInfoMsg.setPercentageComplete(90);
			modemOpStatusInfoMsg.setStatusDescription("Exiting Pass Through mode");
			processModemMessage(modemOpStatusInfoMsg);
			exitPassThroughMode(passthroughMsg);
			if(status){
				modemOpStatusInfoMsg.setPercentageComplete(95);
				modemOpStatusInfoMsg.setStatusDescription("The modem will now reset... This may take up to 60 seconds to complete.");
				processModemMessage(modemOpStatusInfoMsg);
				BTC_ModemResetInfoMessage modemResetMsg = new BTC_ModemResetInfoMessage();
				modemResetMsg.setEsn(getEsn());
				modemResetMsg.setKey(getKey());
				sendAndExpect(modemResetMsg);
				stopConnections();
			}
		} catch (Exception e) {
			// Ignored; the result is reported below
		}
	    }
    		// The final 100% report covers success, timeout, an unsupported carrier, and
    		// exceptions inside the polling block.
    		if(status){	
      		modemOpStatusInfoMsg.setStatus(true);
      		modemOpStatusInfoMsg.setPercentageComplete(100);
      		modemOpStatusInfoMsg.setStatusDescription("Attempt to activate using OTASP has completed.Verify provider coverage and test the ability to connect.");
      		processModemMessage(modemOpStatusInfoMsg);
       	}else{
			modemOpStatusInfoMsg.setStatus(false);
			modemOpStatusInfoMsg.setPercentageComplete(100);
			modemOpStatusInfoMsg.setStatusDescription("Attempt to activate using OTASP has failed");
			processModemMessage(modemOpStatusInfoMsg);

          }
       }else{
	      modemOpStatusInfoMsg.setStatus(false);
	      modemOpStatusInfoMsg.setPercentageComplete(100);
	      modemOpStatusInfoMsg.setStatusDescription("Failed entering Pass Through mode");
	      processModemMessage(modemOpStatusInfoMsg);

       }
       // The provisioning flag set at the start is cleared here, before returning true.
       getSingleton().setProvisioningFlag(false);

       return true;
    }

    
}

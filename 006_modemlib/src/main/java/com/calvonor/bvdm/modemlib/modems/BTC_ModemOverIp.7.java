package com.calvonor.bvdm.modemlib.modems;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemConfigurationInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemConfigurationInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemConnectionProfileInitiationInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemOperationStatusInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemPassThroughOverIpInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemResetInfoMessage;
import com.calvonor.bvdm.utils.BTC_DebugPrinter;

/**
 * Runs Sierra activation through pass-through mode. Each step is reported as a status message with
 * a percentage, and every path ends with a report at 100%.
 */
public class BTC_ModemOverIp extends BTC_Modem {
	/**
	 * This holds the outcome of the pass-through entry attempts; its status is what the retry
	 * loops check.
	 */
	BTC_ModemOperationStatusInfoMessage modemOperationStatusInfoMessage = new BTC_ModemOperationStatusInfoMessage();
	/**
	 * This caches the configuration reply whose firmware version selects IOTA or OMA-DM.
	 */
	BTC_ModemConfigurationInfoMessage modemConfigurationInfoMessage = new BTC_ModemConfigurationInfoMessage();

	/**
	 * Activates the modem if it is a Sierra modem both for IOTA and OMA-DM
	 * eventually figuring out which one to use
	 * 
	 * @param timeoutInMinutes how long to wait for the activation to finish
	 * @return true if the activation succeeded
	 */
	public boolean activateUsingIotaOrOmaDmSierra(int timeoutInMinutes) {
		boolean status = false;
		boolean mc5727 = false;

		// If we already have the firmware version, don't send another request
		if (modemConfigurationInfoMessage.getFirmwareVersion().length() != 0 && 
				modemConfigurationInfoMessage.getFirmwareVersion().contains("PID: ")) {
			status = true;
		} else {
			// Send a request to the modem asking for the firmware version
			BTC_ModemConfigurationInfoRequestMessage request = new BTC_ModemConfigurationInfoRequestMessage(this.ATCommandsConstants);
			request.setEsn(getEsn());
			request.setRequester("INTERNAL_REQUEST");
			status = sendAndExpect(request);
			if (status)
				status = modemConfigurationInfoMessage.getFirmwareVersion().contains("PID: ");
		}
		// If the firmware version could not be read, mc5727 stays false and activation falls
		// through to IOTA.
		if (status) {
			// Only the PID 0x0024 firmware goes to OMA-DM; every other PID uses IOTA.
			mc5727 = modemConfigurationInfoMessage.getFirmwareVersion().contains("PID: 0x0024");
		}
		if (mc5727) {
			status = activateUsingOmaDmSierra(timeoutInMinutes);
		} else {
			status = activateUsingIotaSierra(timeoutInMinutes);
		}
		return status;
	}

	/**
	 * Activates the modem if it is a Sierra modem using the IOTA provisioning mechanism
	 * 
	 * @param timeoutInMinutes how long to wait for the activation to finish
	 * @return true if the activation succeeded
	 */
	public synchronized boolean activateUsingIotaSierra(int timeoutInMinutes) {
		boolean status = false;
		getSingleton().setProvisioningFlag(true);
		BTC_ModemOperationStatusInfoMessage modemOpStatusInfoMsg = new BTC_ModemOperationStatusInfoMessage(this.ATCommandsConstants);

		modemOpStatusInfoMsg.setOperationId(11);
		modemOpStatusInfoMsg.setEsn(getEsn());
		modemOpStatusInfoMsg.setKey(getKey());
		modemOpStatusInfoMsg.setStatus(true);
		modemOpStatusInfoMsg.setPercentageComplete(0);
		modemOpStatusInfoMsg.setStatusDescription("Started activation process using IOTA (Internet Over The Air). " +
				"This can take up to " + timeoutInMinutes + " minutes.");
		processModemMessage(modemOpStatusInfoMsg);

		// Each OTA parameter falls back to a built-in default when it is missing or empty.
		String iotaStart = (String)getOtaParametersContainer().getAttributeValue("IOTA_START_SETTING_REQUEST");
		if ((iotaStart == null) || (iotaStart.length() == 0)) {
			iotaStart = "AT!IOTASTART";
			BTC_DebugPrinter.getSingleton().printDebug("Setting iotaStart to default value: " + iotaStart, 1);
		}

		String iotaStartOk = (String)getOtaParametersContainer().getAttributeValue("IOTA_START_SETTING_RESPONSE");
		if ((iotaStartOk == null) || (iotaStartOk.length() == 0)) {
			iotaStartOk = "OK\r\n";
		}

		String iotaFinished = (String)getOtaParametersContainer().getAttributeValue("IOTA_FINISHED");
		if ((iotaFinished == null) || (iotaFinished.length() == 0)) {
			iotaFinished = "IOTA session completed";
			BTC_DebugPrinter.getSingleton().printDebug("Setting iotaFinished to default value: " + iotaFinished, 1);
		}

		boolean connectedFlag = true;
		status = false;
		boolean activationProcessInProgress = true;
		String tempStr = null;

		BTC_ModemConnectionProfileInitiationInfoMessage cpInitInfoMsg = new BTC_ModemConnectionProfileInitiationInfoMessage();

		// The product is computed in int and only then widened to long, so it wraps for
		// timeoutInMinutes above 35791. For example, 5 minutes gives 300000 ms.
		long timeNeededForActivation = timeoutInMinutes * 60 * 1000;
		long delta = 0;
		long startTime = System.currentTimeMillis();

		modemOpStatusInfoMsg.setStatus(true);
		modemOpStatusInfoMsg.setPercentageComplete(10);
		modemOpStatusInfoMsg.setStatusDescription("Hanging up the modem");
		processModemMessage(modemOpStatusInfoMsg);
		hangUpNetworkConnection(cpInitInfoMsg);

		// Waits 10 s after the hang-up before changing pass-through mode.
		sleep(10000);

		// Step 2
		//Entering Pass Through mode
		modemOpStatusInfoMsg.setStatus(true);
		modemOpStatusInfoMsg.setPercentageComplete(15);
		modemOpStatusInfoMsg.setStatusDescription("Entering Pass Through mode");
		processModemMessage(modemOpStatusInfoMsg);

		BTC_ModemPassThroughOverIpInfoMessage passthroughMsg = new BTC_ModemPassThroughOverIpInfoMessage();

		// The status is cleared and pass-through is exited first, so the entry loop starts from a
		// known state.
		modemOperationStatusInfoMessage.setStatus(false);
		exitPassThroughMode(passthroughMsg);


		int retry = 0;
		// The pre-increment makes this run at most two attempts, with retry at 1 and then 2; it
		// leaves early once an attempt succeeds.
		while (++retry != 3) {
			// Success of each attempt is read from this field's status, so it is cleared before
			// every try.
			modemOperationStatusInfoMessage.setStatus(false);
			enterPassThroughMode(passthroughMsg);
			if (!modemOperationStatusInfoMessage.getStatus()) {
				//Failed entering Pass Through mode
				modemOpStatusInfoMsg.setStatusDescription("Entering Pass Through mode failed " + retry + "/" + 3);
				processModemMessage(modemOpStatusInfoMsg);
				sleep(5000);
				modemOperationStatusInfoMessage.setStatus(false);
			} else
				break;
		}

		// Reaches the start command only if a pass-through attempt reported success; otherwise
		// failure is reported at 100%.
		if (modemOperationStatusInfoMessage.getStatus()) {
			initRFDataClients1();

			// Step 3
			//Start IOTA
			timeNeededForActivation = timeoutInMinutes * 60 * 1000;
			delta = 0;
			startTime = System.currentTimeMillis();

			sendCommand(iotaStart, 1);
			tempStr = null;
			while (keepModemAlive && activationProcessInProgress && (timeNeededForActivation > delta)) {
				delta = System.currentTimeMillis() - startTime;
				// Deadline is checked again after delta is updated, so no read starts once the
				// time is used up.
				if (timeNeededForActivation <= delta)
					break;

				try {
					tempStr = getMessage1();
					if (null != tempStr) {
						if (tempStr.contains("\r\nOK\r\n")) {
							status = true;
							activationProcessInProgress = false;
						} else if (tempStr.contains("\r\nERROR\r\n")) {
							status = false;
							activationProcessInProgress = false;
						} else if (tempStr.contains(iotaFinished)) {
							status = true;

							// Line breaks are stripped so the modem text fits in one status
							// description.
							tempStr = tempStr.replaceAll("\r\n", "");
							modemOpStatusInfoMsg.setStatus(true);
							modemOpStatusInfoMsg.setPercentageComplete(75);
							modemOpStatusInfoMsg.setStatusDescription(tempStr);
							processModemMessage(modemOpStatusInfoMsg);

						} else {
							tempStr = tempStr.replaceAll("\r\n", "");
							modemOpStatusInfoMsg.setStatus(true);
							modemOpStatusInfoMsg.setPercentageComplete(75);
							modemOpStatusInfoMsg.setStatusDescription(tempStr);
							processModemMessage(modemOpStatusInfoMsg);
						}
					} else {
						// A null read is treated as a timeout and ends the loop with failure, even
						// if the finish text was already seen.
						modemOpStatusInfoMsg.setStatus(true);
						modemOpStatusInfoMsg.setPercentageComplete(75);
						modemOpStatusInfoMsg.setStatusDescription("IOTA Timeout");
						processModemMessage(modemOpStatusInfoMsg);

						status = false;
						break;
					}
				} catch (Exception ex) {
					// ignored, keep waiting for the modem
				}
			}

			//Exit Pass Through Mode
			modemOpStatusInfoMsg.setStatus(true);
			modemOpStatusInfoMsg.setPercentageComplete(90);
			modemOpStatusInfoMsg.setStatusDescription("Exiting Pass Through mode");
			processModemMessage(modemOpStatusInfoMsg);

			exitPassThroughMode(passthroughMsg); // we ignore the return code of this method

			// On success a reset message is sent and connections are stopped. On failure ATZ1 is
			// sent and the always-on profile is restored instead.
			if (status) {
				modemOpStatusInfoMsg.setPercentageComplete(95);
				modemOpStatusInfoMsg.setStatusDescription("The modem will now reset... This may take up to 60 seconds to complete.");
				processModemMessage(modemOpStatusInfoMsg);
				BTC_ModemResetInfoMessage modemResetMsg = new BTC_ModemResetInfoMessage();
				modemResetMsg.setEsn(getEsn());
				modemResetMsg.setKey(getKey());
				sendAndExpect(modemResetMsg);
				stopConnections();
			} else {
				sendAndExpect("ATZ1", "OK\r\n", 20, 0);
				if (connectedFlag) {
					resetToAwaysOn(cpInitInfoMsg);
				}
				modemOpStatusInfoMsg.setPercentageComplete(95);
				modemOpStatusInfoMsg.setStatusDescription("Activation timed out.");
				processModemMessage(modemOpStatusInfoMsg);
			}

			// Percentage is 95 at this point on both paths, so status alone picks the final
			// success or failure report.
			if ((modemOpStatusInfoMsg.getPercentageComplete() != 100) && status) {
				modemOpStatusInfoMsg.setStatus(true);
				modemOpStatusInfoMsg.setStatusDescription("Activation using IOTA provisioning has been successfully completed");
				modemOpStatusInfoMsg.setPercentageComplete(100);
				processModemMessage(modemOpStatusInfoMsg);
			} else if ( modemOpStatusInfoMsg.getPercentageComplete() != 100) {
				modemOpStatusInfoMsg.setStatus(false);
				modemOpStatusInfoMsg.setPercentageComplete(100);
				modemOpStatusInfoMsg.setStatusDescription("Activation using IOTA provisioning has failed");
				processModemMessage(modemOpStatusInfoMsg);
			}

		}
		else {
			modemOpStatusInfoMsg.setStatus(false);
			modemOpStatusInfoMsg.setPercentageComplete(100);
			modemOpStatusInfoMsg.setStatusDescription("Failed entering Pass Through mode");
			processModemMessage(modemOpStatusInfoMsg);
		}

		// The provisioning flag set at the start is cleared here on both the success and the
		// failure path.
		BTC_ModemOverSerial.getSingleton().setProvisioningFlag(false);
		return status;
	}

	/**
	 * Activates the modem if it is a Sierra modem using the OMA-DM provisioning mechanism
	 * 
	 * @param timeoutInMinutes how long to wait for the activation to finish
	 * @return true if the activation succeeded
	 */
	public synchronized boolean activateUsingOmaDmSierra(int timeoutInMinutes) {
		boolean status = false;
		getSingleton().setProvisioningFlag(true);
		BTC_ModemOperationStatusInfoMessage modemOpStatusInfoMsg = new BTC_ModemOperationStatusInfoMessage(this.ATCommandsConstants);

		modemOpStatusInfoMsg.setOperationId(11);
		modemOpStatusInfoMsg.setEsn(getEsn());
		modemOpStatusInfoMsg.setKey(getKey());
		modemOpStatusInfoMsg.setStatus(true);
		modemOpStatusInfoMsg.setPercentageComplete(0);
		modemOpStatusInfoMsg.setStatusDescription("Started activation process using OMA-DM " +
				"(Open Mobile Alliance - Device Management). " +	"This can take up to " + timeoutInMinutes + " minutes.");
		processModemMessage(modemOpStatusInfoMsg);

		String omaDmStart = (String)getOtaParametersContainer().getAttributeValue("OMA_DM_START_SETTING_REQUEST");
		if ((omaDmStart == null) || (omaDmStart.length() == 0)) {
			omaDmStart = "AT!dmdc=2";
			BTC_DebugPrinter.getSingleton().printDebug("Setting omaDmStart to default value: " + omaDmStart, 1);
		}

		String omaDmStartOk = (String)getOtaParametersContainer().getAttributeValue("OMA_DM_START_SETTING_RESPONSE");
		if ((omaDmStartOk == null) || (omaDmStartOk.length() == 0)) {
			omaDmStartOk = "OK\r\n";
		}

		String omaDmFinished = (String)getOtaParametersContainer().getAttributeValue("OMA_DM_FINISHED");
		if ((omaDmFinished == null) || (omaDmFinished.length() == 0)) {
			omaDmFinished = "DM session completed successfully";
			BTC_DebugPrinter.getSingleton().printDebug("Setting omaDmFinished to default value: " + omaDmFinished, 1);
		}

		boolean connectedFlag = true;
		status = false;
		boolean activationProcessInProgress = true;
		String tempStr = null;

		BTC_ModemConnectionProfileInitiationInfoMessage cpInitInfoMsg = new BTC_ModemConnectionProfileInitiationInfoMessage();

		long timeNeededForActivation = timeoutInMinutes * 60 * 1000;
		long delta = 0;
		long startTime = System.currentTimeMillis();

		modemOpStatusInfoMsg.setStatus(true);
		modemOpStatusInfoMsg.setPercentageComplete(10);
		modemOpStatusInfoMsg.setStatusDescription("Hanging up the modem");
		processModemMessage(modemOpStatusInfoMsg);
		hangUpNetworkConnection(cpInitInfoMsg);

		sleep(10000);

		// Step 2
		//Entering Pass Through mode
		modemOpStatusInfoMsg.setStatus(true);
		modemOpStatusInfoMsg.setPercentageComplete(15);
		modemOpStatusInfoMsg.setStatusDescription("Entering Pass Through mode");
		processModemMessage(modemOpStatusInfoMsg);

		BTC_ModemPassThroughOverIpInfoMessage passthroughMsg = new BTC_ModemPassThroughOverIpInfoMessage();

		modemOperationStatusInfoMessage.setStatus(false);
		exitPassThroughMode(passthroughMsg);


		int retry = 0;
		while (++retry != 3) {
			modemOperationStatusInfoMessage.setStatus(false);
			enterPassThroughMode(passthroughMsg);
			if (!modemOperationStatusInfoMessage.getStatus()) {
				//Failed entering Pass Through mode
				modemOpStatusInfoMsg.setStatusDescription("Entering Pass Through mode failed " + retry + "/" + 3);
				processModemMessage(modemOpStatusInfoMsg);
				sleep(5000);
				modemOperationStatusInfoMessage.setStatus(false);
			} else
				break;
		}

		// This mirrors the IOTA flow; only the start command, the finish text and the response
		// matching differ.
		if (modemOperationStatusInfoMessage.getStatus()) {
			initRFDataClients1();

			// Step 3
			//Start OMA-DM
			timeNeededForActivation = timeoutInMinutes * 60 * 1000;
			delta = 0;
			startTime = System.currentTimeMillis();

			sendCommand(omaDmStart, 1);
			tempStr = null;
			while (keepModemAlive && activationProcessInProgress && (timeNeededForActivation > delta)) {
				delta = System.currentTimeMillis() - startTime;
				if (timeNeededForActivation <= delta)
					break;

				try {
					tempStr = getMessage1();
					if (null != tempStr) {
						// Empty reads are skipped without ending the loop. OK and ERROR are
						// matched with either CRLF or bare LF endings.
						if (tempStr.length() > 0) {
							if (tempStr.contains("\r\nOK\r\n") || tempStr.contains("\nOK\n")) {
								status = true;
								activationProcessInProgress = false;
							} else if (tempStr.contains("\r\nERROR\r\n") || tempStr.contains("\nERROR\n")) {
								modemOpStatusInfoMsg.setStatus(true);
								modemOpStatusInfoMsg.setPercentageComplete(85);
								modemOpStatusInfoMsg.setStatusDescription("OMA-DM returned ERROR.");
								processModemMessage(modemOpStatusInfoMsg);

								status = false;
								activationProcessInProgress = false;
							} else {
								// The finish text sets status but the loop keeps going. Every
								// non-terminal line is forwarded as progress at 75%.
								if (tempStr.contains(omaDmFinished)) {
									status = true;
								}
								modemOpStatusInfoMsg.setStatus(true);
								modemOpStatusInfoMsg.setPercentageComplete(75);
								// Doubled line breaks are collapsed before the text is shown.
								modemOpStatusInfoMsg.setStatusDescription("OMA-DM:\n" + tempStr.replaceAll("\r\n\r\n", "\r\n").replaceAll("\n\n", "\n"));
								processModemMessage(modemOpStatusInfoMsg);
							}
						}
					} else {
						modemOpStatusInfoMsg.setStatus(true);
						modemOpStatusInfoMsg.setPercentageComplete(75);
						modemOpStatusInfoMsg.setStatusDescription("OMA-DM Timeout");
						processModemMessage(modemOpStatusInfoMsg);

						status = false;
						break;
					}
				} catch (Exception ex) {
					// ignored, keep waiting for the modem
				}
			}

			// Step 4
			//Exit Pass Through Mode
			modemOpStatusInfoMsg.setStatus(true);
			modemOpStatusInfoMsg.setPercentageComplete(90);
			modemOpStatusInfoMsg.setStatusDescription("Exiting Pass Through mode");
			processModemMessage(modemOpStatusInfoMsg);

			exitPassThroughMode(passthroughMsg); // we ignore the return code of this method

			if (status) {
				modemOpStatusInfoMsg.setPercentageComplete(95);
				modemOpStatusInfoMsg.setStatusDescription("The modem will now reset... This may take up to 60 seconds to complete.");
				processModemMessage(modemOpStatusInfoMsg);
				BTC_ModemResetInfoMessage modemResetMsg = new BTC_ModemResetInfoMessage();
				modemResetMsg.setEsn(getEsn());
				modemResetMsg.setKey(getKey());
				sendAndExpect(modemResetMsg);
				stopConnections();
			} else {
				sendAndExpect("ATZ1", "OK\r\n", 20, 0);
				if (connectedFlag) {
					resetToAwaysOn(cpInitInfoMsg);
				}
				modemOpStatusInfoMsg.setPercentageComplete(95);
				modemOpStatusInfoMsg.setStatusDescription("Activation timed out.");
				processModemMessage(modemOpStatusInfoMsg);
			}

			if ((modemOpStatusInfoMsg.getPercentageComplete() != 100) && status) {
				modemOpStatusInfoMsg.setStatus(true);
				modemOpStatusInfoMsg.setStatusDescription("Activation using OMA-DM provisioning has been successfully completed");
				modemOpStatusInfoMsg.setPercentageComplete(100);
				processModemMessage(modemOpStatusInfoMsg);
			} else if ( modemOpStatusInfoMsg.getPercentageComplete() != 100) {
				modemOpStatusInfoMsg.setStatus(false);
				modemOpStatusInfoMsg.setPercentageComplete(100);
				modemOpStatusInfoMsg.setStatusDescription("Activation using OMA-DM provisioning has failed");
				processModemMessage(modemOpStatusInfoMsg);
			}

		}
		else {
			modemOpStatusInfoMsg.setStatus(false);
			modemOpStatusInfoMsg.setPercentageComplete(100);
			modemOpStatusInfoMsg.setStatusDescription("Failed entering Pass Through mode");
			processModemMessage(modemOpStatusInfoMsg);
		}

		BTC_ModemOverSerial.getSingleton().setProvisioningFlag(false);
		return status;
	}

}

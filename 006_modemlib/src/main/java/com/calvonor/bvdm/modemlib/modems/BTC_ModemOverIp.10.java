package com.calvonor.bvdm.modemlib.modems;

import com.calvonor.bvdm.btutils.fw.UpgradePackage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemFirmwareUpgradeInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemFirmwareUpgradeInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemFtpServerInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemLogFileDownloadInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemLogFileDownloadInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemOperationStatusInfoMessage;
import com.calvonor.bvdm.utils.BTC_DebugPrinter;
import com.enterprisedt.net.ftp.FTPClient;
import com.enterprisedt.net.ftp.FTPConnectMode;
import com.enterprisedt.net.ftp.FTPException;
import com.enterprisedt.net.ftp.FTPTransferType;
import java.text.DecimalFormat;

public class BTC_ModemOverIp extends BTC_Modem {

	/**
	 * Host used for all FTP transfers to the modem.
	 */
	private String ip = "10.0.0.1";
	private boolean allowConnection = true;
	/**
	 * The upgrade code reads these fields after each send to see the modem's latest reply.
	 */
	BTC_ModemFirmwareUpgradeInfoMessage modemFirmwareUpgradeInfoMessage = new BTC_ModemFirmwareUpgradeInfoMessage();
	BTC_ModemLogFileDownloadInfoMessage modemlogfieDownloadInfoMessage = new BTC_ModemLogFileDownloadInfoMessage();






	// /////////////////////////////////////////////////////////////////////////////////////////////
	// // updateBluexFirmware()
	// /////////////////////////////////////////////////////////////////////////////////////////////

	private synchronized boolean updateBluexFirmware(String inUserName, String inPassword, String inNewFirmwareFile) {

		// Set to true only on paths where the modem confirms completion, or where the reboot path
		// with auto-close finishes.
		boolean status = false;
		BTC_ModemOperationStatusInfoMessage modemOpStatusInfoMsg = new BTC_ModemOperationStatusInfoMessage(
				ATCommandsConstants);
		String description = new String("");
		String perfMsg = new String("");

		modemOpStatusInfoMsg
				.setOperationId(42);

		// Any null or empty argument fails right away at 100%, and the method returns false.
		if (null == inUserName || 0 >= inUserName.length() || null == inPassword
				|| 0 >= inPassword.length() || null == inNewFirmwareFile
				|| 0 >= inNewFirmwareFile.length()) {
			updateStatusMsg(modemOpStatusInfoMsg, false,
					"Can not upload firmware.", 100);
		} else {

			UpgradePackage upgradePackage = new UpgradePackage(
					inNewFirmwareFile);
			BTC_DebugPrinter.getSingleton().printDebug(
					upgradePackage.debugString(), 1);

			if (!upgradePackage.isAnUpgradePackage()) {
				updateStatusMsg(modemOpStatusInfoMsg, false,
						"Specified file is not an upgrade package.", 100);
				status = false;
			} else {
				try {
					boolean confirmUpgrade = true;

					// Prefix matches, so any type beginning with these names skips the reboot
					// wait.
					if (upgradePackage.getType().startsWith("TTL_CONF")
							|| upgradePackage
									.getType()
									.startsWith("PRL_UPD")
							|| upgradePackage
									.getType()
									.startsWith("APP")) {
						confirmUpgrade = false; // since these upgrades do NOT
												// result in a reboot!
					}

					description = upgradePackage.getTypeDetail()
							+ ". \nDo NOT unplug or restart the modem while the upgrade process is in progress.";
					updateStatusMsg(modemOpStatusInfoMsg, true, description, 10);

					BTC_ModemFirmwareUpgradeInfoRequestMessage modemFwUpgradeInfoRequestMsg = new BTC_ModemFirmwareUpgradeInfoRequestMessage(
							ATCommandsConstants);

					processModemMessage(modemFwUpgradeInfoRequestMsg);
					sendAndExpect(modemFwUpgradeInfoRequestMsg);

					// Firmware status 0 is required to start. Any other value is reported as an
					// upgrade already in progress.
					if (0 == modemFirmwareUpgradeInfoMessage
							.getFirmwareStatus()) {

						boolean autoCloseSession = true;
						if (fwReleaseCmp(3, 6, 1) < 0) {
							autoCloseSession = false;
						} // auto-close and ending upgrade is not supported by
							// versions older than 3.6.1 !

						BTC_DebugPrinter.getSingleton().printDebug(
								"updateBluexFirmware: auto close session is "
										+ autoCloseSession,
								1);

						long duration = 0;

						updateStatusMsg(modemOpStatusInfoMsg, true,
								"Uploading the firmware in passive mode.", 15);
						// Passive mode is tried first. A result of -1 means failure and triggers
						// one retry in active mode.
						duration = ftpUpload(inUserName, inPassword,
								inNewFirmwareFile, FTPConnectMode.PASV);

						if (-1 == duration) {

							updateStatusMsg(
									modemOpStatusInfoMsg,
									true,
									"Passive mode upload failed.  Attempting active mode...",
									-1);
							duration = ftpUpload(inUserName, inPassword,
									inNewFirmwareFile, FTPConnectMode.ACTIVE);
						}

						if (-1 == duration) {

							updateStatusMsg(modemOpStatusInfoMsg, false,
									"Failed to upload firmware.", 100);

						} else {
							perfMsg = "";
							DecimalFormat decimalFormat = (DecimalFormat) DecimalFormat
									.getInstance();
							decimalFormat.applyPattern("#0.###");
							perfMsg += (upgradePackage.getFileLength() + " bytes ");

							// A duration of 0 counts as success but leaves out the timing text,
							// which also avoids dividing by zero.
							if (duration > 0) {
								perfMsg += ("in " + decimalFormat
										.format(((float) duration) / 1000.0));
								if (duration <= 2000) {
									perfMsg += " second at ";
								} else {
									perfMsg += " seconds at ";
								}
								// Bytes per millisecond is used as kbytes/s with integer division.
								// For example, 3,000,000 bytes in 1500 ms gives "in 1.5 second at
								// 2000 kbytes/s."
								perfMsg += ((upgradePackage.getFileLength() / duration) + " kbytes/s.");
							}

							updateStatusMsg(
									modemOpStatusInfoMsg,
									true,
									"The firmware has been successfully uploaded to the modem; "
											+ perfMsg, 50);

							BTC_ModemFirmwareUpgradeInfoMessage localModemFwUpgradeInfoMsg = new BTC_ModemFirmwareUpgradeInfoMessage(
									ATCommandsConstants);

							localModemFwUpgradeInfoMsg
									.setNeedToBeSavedToNonVolatileMemory(false);
							if (autoCloseSession) {
								localModemFwUpgradeInfoMsg
										.setFirmwareStatus(3);
								updateStatusMsg(
										modemOpStatusInfoMsg,
										true,
										"Starting the firmware upgrade session with auto-close.",
										55);
							} else {
								localModemFwUpgradeInfoMsg
										.setFirmwareStatus(1);
								updateStatusMsg(modemOpStatusInfoMsg, true,
										"Starting the firmware upgrade session.",
										55);
							}

							processModemMessage(localModemFwUpgradeInfoMsg);

							modemFirmwareUpgradeInfoMessage
									.setUpgradeSessionReplyString("");
							// The reply status is reset to -1 before the send, so the wait loop
							// below only ends on a reply to this request and not on one left over
							// from an earlier session.
							modemFirmwareUpgradeInfoMessage
									.setUpgradeSessionReplyStatus(-1);
							sendAndExpect(localModemFwUpgradeInfoMsg);

							// Waits up to 30 s for the session reply, polling every 500 ms (at
							// most 60 polls). If no reply arrives, status stays -1 and the failure
							// branch below runs.
							int timeForModemToUpgrade = 30 * 1000;
							while (-1 == modemFirmwareUpgradeInfoMessage
									.getUpgradeSessionReplyStatus()
									&& 0 < timeForModemToUpgrade) {
								BTC_ModemOverIp.sleep(500);
								timeForModemToUpgrade -= 500;
								if (!modemOpStatusInfoMsg
										.getStatusDescription()
										.equals("Waiting for the modem to confirm the start of the firmware upgrade session.")) {
									updateStatusMsg(
											modemOpStatusInfoMsg,
											true,
											"Waiting for the modem to confirm the start of the firmware upgrade session.",
											-1);
								}
							}

							// Accepts 1 or 3, the two values this method requests above (plain
							// start or start with auto-close).
							if (1 == modemFirmwareUpgradeInfoMessage
									.getUpgradeSessionReplyStatus()
									|| 3 == modemFirmwareUpgradeInfoMessage
											.getUpgradeSessionReplyStatus()) {

								if (0 < modemFirmwareUpgradeInfoMessage
										.getUpgradeSessionReplyString().length()) {

									updateStatusMsg(
											modemOpStatusInfoMsg,
											true,
											"Firmware upgrade session in progress  (up to 6 minutes): ["
													+ modemFirmwareUpgradeInfoMessage
															.getUpgradeSessionReplyString()
													+ "] ...", 60);

								} else {
									updateStatusMsg(
											modemOpStatusInfoMsg,
											true,
											"Firmware upgrade session in progress (up to 6 minutes) ...",
											60);
								}

								if (confirmUpgrade) {

									// The reboot detection timeout is 2 minutes.
									timeForModemToUpgrade = (int) (2 * 60 * 1000);

									updateStatusMsg(
											modemOpStatusInfoMsg,
											true,
											"Waiting for the modem to reboot (timeout in "
													+ durationString(timeForModemToUpgrade)
													+ ") ...", -1);
									// wait for the modem to reboot...
									while (timeForModemToUpgrade > 0
											&& sendAndExpectTimeout(
													modemFwUpgradeInfoRequestMsg,
													10) && modemOk()) {
										BTC_ModemOverIp.sleep(1000);
										timeForModemToUpgrade -= 1000;
										// Starting at 120000 and stepping by 1000, this is true
										// every 10th second, so the countdown message is refreshed
										// once per 10 s.
										if (0 == (timeForModemToUpgrade % 10000)) {
											updateStatusMsg(
													modemOpStatusInfoMsg,
													true,
													"Waiting for the modem to reboot (timeout in "
															+ durationString(timeForModemToUpgrade)
															+ ") ...", -1);
										}
									}

									if (timeForModemToUpgrade > 0) {
										updateStatusMsg(
												modemOpStatusInfoMsg,
												true,
												"Modem connection lost: assuming the modem is restarting.",
												70);
									} else {
										updateStatusMsg(
												modemOpStatusInfoMsg,
												true,
												"Failed to detect modem reboot.",
												70);
									}

									// allowConnection is false only while stopConnections() runs,
									// and both paths below set it back to true.
									allowConnection = false;
									stopConnections();

									// reconnect and wait for modem to attach...
									if (autoCloseSession) {
										updateStatusMsg(
												modemOpStatusInfoMsg,
												true,
												"Reconnect modem to confirm firmware upgrade.",
												75);
										allowConnection = true;
										updateStatusMsg(
												modemOpStatusInfoMsg,
												true,
												"Firmware upgrade has completed.",
												100);
										timeForModemToUpgrade = 0;
										status = true;
									} else {
										// Without auto-close, the session must be ended by hand
										// after the reboot. The code waits 20 s, allows
										// connections, waits 10 s more, then polls for up to 6
										// minutes.
										BTC_ModemOverIp.sleep(20 * 1000);
										updateStatusMsg(
												modemOpStatusInfoMsg,
												true,
												"Attempting to reconnect (up to 6 minutes) ...",
												75);
										allowConnection = true;

										BTC_ModemOverIp.sleep(10 * 1000);

										// wait for modem to attach...

										timeForModemToUpgrade = 6 * 60 * 1000;
										// The loop also stops as soon as keepModemAlive turns
										// false, leaving status false.
										while (keepModemAlive
												&& 0 < timeForModemToUpgrade) {
											if (dataConnectionOk()
													&& modemOk()) {
												updateStatusMsg(
														modemOpStatusInfoMsg,
														true,
														"Connection with the modem is established.",
														80);

												sendAndExpect(modemFwUpgradeInfoRequestMsg);

												// Firmware status 1 means the session is still open
												// after the reboot, so it is ended by sending status
												// 0. Any other value stops the loop at once and
												// status stays false.
												if (1 == modemFirmwareUpgradeInfoMessage
														.getFirmwareStatus()) {
													localModemFwUpgradeInfoMsg
															.setFirmwareStatus(0);
													updateStatusMsg(
															modemOpStatusInfoMsg,
															true,
															"Ending the firmware upgrade session.",
															85);
													sendAndExpect(localModemFwUpgradeInfoMsg);

													sendAndExpect(modemFwUpgradeInfoRequestMsg);
													if (0 == modemFirmwareUpgradeInfoMessage
															.getFirmwareStatus()) {
														updateStatusMsg(
																modemOpStatusInfoMsg,
																true,
																"Firmware upgrade has been successfully completed.",
																100);
														timeForModemToUpgrade = 0;
														status = true;
													} else {
														// The end of the session is not confirmed yet. This
														// costs 1 s of the 6 minute budget and the loop asks
														// again.
														BTC_ModemOverIp
																.sleep(1000);
														timeForModemToUpgrade -= 1000;
														if (!modemOpStatusInfoMsg
																.getStatusDescription()
																.equals("Waiting to confirm the end of the firmware upgrade session.")) {
															updateStatusMsg(
																	modemOpStatusInfoMsg,
																	true,
																	"Waiting to confirm the end of the firmware upgrade session.",
																	-1);
														}
													}
												} else {
													timeForModemToUpgrade = 0;
													if (!modemOpStatusInfoMsg
															.getStatusDescription()
															.equals("Unable to end the firmware upgrade session.")) {
														updateStatusMsg(
																modemOpStatusInfoMsg,
																true,
																"Unable to end the firmware upgrade session.",
																-1);
													}
												}

											} else {

												BTC_ModemOverIp
														.sleep(10 * 1000);
												// Each failed reconnect check costs 10 s of the 6
												// minute budget.
												timeForModemToUpgrade -= (10 * 1000);

												updateStatusMsg(
														modemOpStatusInfoMsg,
														true,
														"Attempting to reconnect (timeout in "
																+ durationString(timeForModemToUpgrade)
																+ ") ...", -1);
											}
										}
									}
								} else { // confirmUpgrade

									// This path is for upgrades that do not reboot. It has a 6
									// minute budget, less the 2 s initial wait.
									timeForModemToUpgrade = 6 * 60 * 1000;

									BTC_ModemOverIp.sleep(2 * 1000);
									timeForModemToUpgrade -= (2 * 1000);

									// wait for modem to attach...
									while (keepModemAlive
											&& 0 < timeForModemToUpgrade) {
										if (dataConnectionOk() && modemOk()) {

											sendAndExpect(modemFwUpgradeInfoRequestMsg);

											if (0 == modemFirmwareUpgradeInfoMessage
													.getFirmwareStatus()) {
												updateStatusMsg(
														modemOpStatusInfoMsg,
														true,
														"Upgrade has been successfully completed.",
														100);
												timeForModemToUpgrade = 0;
												status = true;
											} else {
												BTC_ModemOverIp.sleep(1 * 1000);
												timeForModemToUpgrade -= 1000;
											}

										} else {

											// A lost data connection here ends the wait at once,
											// without success.
											timeForModemToUpgrade = 0;
										}
									}
								}

							} else {
								if (0 < modemFirmwareUpgradeInfoMessage
										.getUpgradeSessionReplyString().length()) {

									updateStatusMsg(
											modemOpStatusInfoMsg,
											false,
											"Failed to start the firmware upgrade session ["
													+ modemFirmwareUpgradeInfoMessage
															.getUpgradeSessionReplyString()
													+ "].", 100);
								} else {
									updateStatusMsg(
											modemOpStatusInfoMsg,
											false,
											"Failed to start the firmware upgrade session.",
											100);
								}
							}
						}
					} else {
						// Only reports this if no earlier step already finished the status message
						// at 100%.
						if (modemOpStatusInfoMsg.getPercentageComplete() != 100) {

							updateStatusMsg(
									modemOpStatusInfoMsg,
									false,
									"Modem appears to be already undergoing "
											+ "a firmware upgrade! This new upgrade session cannot proceed!",
									100);
						}
					}

				} catch (Exception ex) {
					updateStatusMsg(
							modemOpStatusInfoMsg,
							false,
							"Communication problem occurred while trying to upgrade the firmware.",
							100);
					status = false;
					Exception ex1 = null;
				}
			}
		}

		// make sure that the status message is marked as 100% done...
		if (status && modemOpStatusInfoMsg.getPercentageComplete() != 100) {
			updateStatusMsg(modemOpStatusInfoMsg, true,
					"The firmware upgrade has been processed successfully", 100);
		} else if (modemOpStatusInfoMsg.getPercentageComplete() != 100) {
			updateStatusMsg(
					modemOpStatusInfoMsg,
					false,
					"Firmware upgrade success cannot be confirmed: Modem response timed-out.",
					100);
		}

		return status;
	}

	// /////////////////////////////////////////////////////////////////////////////////////////////
	// // downloadModemLogfile()
	// /////////////////////////////////////////////////////////////////////////////////////////////

	private synchronized boolean downloadModemLogfile(String inUserName,
			String inPassword, String inModemLogFile) {

		// Set to true only after a download attempt succeeds.
		boolean status = false;
		BTC_ModemOperationStatusInfoMessage modemOpStatusInfoMsg = new BTC_ModemOperationStatusInfoMessage(
				ATCommandsConstants);

		modemOpStatusInfoMsg
				.setOperationId(101);
		// Any null or empty argument fails right away at 100%, and the method returns false.
		if (null == inUserName || 0 >= inUserName.length() || null == inPassword
				|| 0 >= inPassword.length() || null == inModemLogFile
				|| 0 >= inModemLogFile.length()) {
			updateStatusMsg(modemOpStatusInfoMsg, false,
					"Can not download modem log.", 100);
		} else {

			try {
				BTC_ModemLogFileDownloadInfoRequestMessage modemlogfileDownloadInfoRequestMsg = new BTC_ModemLogFileDownloadInfoRequestMessage(
						ATCommandsConstants);

				BTC_ModemLogFileDownloadInfoMessage mlfDownloadInfoMessage = new BTC_ModemLogFileDownloadInfoMessage(
						ATCommandsConstants);
				mlfDownloadInfoMessage.setEsn(getEsn());
				mlfDownloadInfoMessage.setKey(getKey());
				mlfDownloadInfoMessage.setSource(mlfDownloadInfoMessage
						.getSource());
				mlfDownloadInfoMessage.setDestination(mlfDownloadInfoMessage
						.getDestination());
				mlfDownloadInfoMessage
						.setRequester(mlfDownloadInfoMessage.getRequester());
				mlfDownloadInfoMessage.getNeedToBeSavedToNonVolatileMemory();
				processModemMessage(mlfDownloadInfoMessage);
				sendAndExpect(mlfDownloadInfoMessage);

				// check whether the modem reports the log as ready
				String responseMessage = modemlogfieDownloadInfoMessage
						.getStatus();

				if (responseMessage.contains("OK")) {
					long duration = 0;

					updateStatusMsg(modemOpStatusInfoMsg, true,
							"Downloading the modem log in passive mode.", 15);
					// Up to four attempts in this order: log.tgz then log.tar in passive mode,
					// then the same two in active mode. The first one that does not return -1
					// wins.
					duration = ftpDownload(inUserName, inPassword,
							inModemLogFile, FTPConnectMode.PASV, "log.tgz");
					if (-1 == duration) {
						duration = ftpDownload(inUserName, inPassword,
								inModemLogFile, FTPConnectMode.PASV, "log.tar");
					}
					if (-1 == duration) {
						updateStatusMsg(
								modemOpStatusInfoMsg,
								true,
								"Passive mode download failed.  Attempting active mode...",
								-1);
						duration = ftpDownload(inUserName, inPassword,
								inModemLogFile, FTPConnectMode.ACTIVE, "log.tgz");
						if (-1 == duration) {
							duration = ftpDownload(inUserName, inPassword,
									inModemLogFile, FTPConnectMode.ACTIVE,
									"log.tar");
						}
					}
					if (-1 == duration) {

						updateStatusMsg(modemOpStatusInfoMsg, false,
								"Failed to download the modem log.", 100);
					} else {
						// The message stops at 50%, and the final block below raises it to 100%
						// with a success text.
						updateStatusMsg(modemOpStatusInfoMsg, true,
								"The modem log has been successfully "
										+ "downloaded from the modem; ", 50);
						status = true;
					}

				} else {
					if (modemOpStatusInfoMsg.getPercentageComplete() != 100) {
						updateStatusMsg(
								modemOpStatusInfoMsg,
								false,
								"Modem log is not copied to FTP server! "
										+ "This new download session cannot proceed!",
								100);
					}
				}

			} catch (Exception ex) {
				updateStatusMsg(modemOpStatusInfoMsg, false,
						"Communication problem occurred while trying to download modem log.",
						100);
				status = false;
				Exception ex1 = null;
			}
		}

		// make sure that the status message is marked as 100% done...
		if (status && modemOpStatusInfoMsg.getPercentageComplete() != 100) {
			updateStatusMsg(modemOpStatusInfoMsg, true,
					"The modem log file download has been processed successfully",
					100);
		} else if (modemOpStatusInfoMsg.getPercentageComplete() != 100) {
			updateStatusMsg(
					modemOpStatusInfoMsg,
					false,
					"Modem log download success cannot be confirmed: Modem response timed-out.",
					100);
		}

		return status;
	}

	/**
	 * Returns the transfer time in ms, or -1 on any exception. The FTP server on the modem is
	 * started before the transfer and stopped after it.
	 */
	private long ftpDownload(String username, String password, String filename,
			FTPConnectMode mode, String remotefile) {

		long duration = 0;

		try {

			BTC_ModemFtpServerInfoMessage ftpServerCmd = new BTC_ModemFtpServerInfoMessage();

			// Add ESN into message
			ftpServerCmd.setEsn(getEsn());

			// Set server state to run
			ftpServerCmd
					.setFtpServerState(1);

			// Send ftp server command
			sendAndExpect(ftpServerCmd);

			FTPClient ftpClient = new FTPClient();
			ftpClient.setRemoteHost(ip);
			ftpClient.connect();
			ftpClient.login(username, password);

			ftpClient.setConnectMode(mode);
			ftpClient.setType(FTPTransferType.BINARY);

			// Only the file transfer is timed. Connecting and logging in are not included.
			long startTime = System.currentTimeMillis();

			// The first argument is the local file to write and the second is the file name on the
			// modem's FTP server.
			ftpClient.get(filename, remotefile);

			duration = (System.currentTimeMillis() - startTime);

			ftpClient.quit();

			// Send command to stop ftp server

			ftpServerCmd
					.setFtpServerState(0);

			// Send ftp server command
			sendAndExpect(ftpServerCmd);

		} catch (FTPException ftpEx) {
			duration = -1;
		} catch (Exception Ex) {
			duration = -1;
		}

		return duration;
	}

}

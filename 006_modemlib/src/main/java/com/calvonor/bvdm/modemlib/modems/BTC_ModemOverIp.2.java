package com.calvonor.bvdm.modemlib.modems;
import com.calvonor.bvdm.com.BTC_ClientConnection;
import com.calvonor.bvdm.com.BTC_InternalProtocolHandler;
import com.calvonor.bvdm.com.BTC_Message;
import com.calvonor.bvdm.com.BTC_TcpSocketMechanism;
import com.calvonor.bvdm.modemlib.messages.BTC_AuthenticateInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemEsnInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemModelInfoRequestMessage;
import com.calvonor.bvdm.modemlib.modemutils.BTC_Packet;
import com.calvonor.bvdm.utils.BTC_DebugPrinter;

import java.io.IOException;

/**
 * Modem reached over an IP connection: a supervisor thread, the data and RF
 * client setup, the send and expect helpers, and the message formatting
 * utilities.
 */
public class BTC_ModemOverIp extends BTC_Modem {

	private Thread connectionsHandlerThread;

	private BTC_ClientConnection dataClientConnection = null;

	private BTC_ClientConnection rfdataClientConnection = null;

	// default modem ip address
	private String ip = "10.0.0.1";

	private boolean allowConnection = true;

	/** The port of the modem regular connection. */
	private int dataPort = 5070;

	/** The port of the modem RF emulation connection. */
	private int rfdataPort = 5071;

	/**
	 * This lock is shared by both client connections and every expect helper that waits for a
	 * reply.
	 */
	private Object expectedMsgLock = new Object();

	private BTC_TcpSocketMechanism rfModuleTcpSocketMechanism = null;

	private BTC_TcpSocketMechanism atClientTcpSocketMechanism = null;

	/**
	 * This is set on each successful data connection by initDataClients, and it picks the password
	 * branch in the supervisor loop.
	 */
	private boolean isPasswordProtection = false;

	/**
	 * This is kept so initDataClients can re-authenticate after a reconnection.
	 */
	BTC_AuthenticateInfoMessage lastAuthenticateMsg = null;

	private boolean automaticReconnectionOK() {
		return (null != dataClientConnection && true == dataClientConnection.getAutomaticReconnection());
	}

	private boolean dataConnectionOk() {
		return (null != dataClientConnection &&
				1 == dataClientConnection.getStatus());
	}

	private boolean validIp() {
		return (null != ip && ip.length() > 0);
	}

	private boolean modemOk() {
		return modemStatusInfoMessage.getStatus() == 3;
	}

	private boolean modemDetected() {
		return modemStatusInfoMessage.getStatus() == 2;
	}

	private boolean modemNotConnected() {
		return modemStatusInfoMessage.getStatus() == 0;
	}

	private boolean modemPasswordPassed() {
		return modemStatusInfoMessage.getStatus() == 6;
	}

	private boolean connectionHandlerThreadInterrupted() {
		return (null != connectionsHandlerThread && connectionsHandlerThread.isInterrupted());
	}

	// starts the thread that watches the modem: reconnects, probes it and flags timeouts
	private void handleConnection() {

		// Only one supervisor runs at a time. A live thread is kept, and an interrupted one is
		// dropped and replaced.
		if (null != connectionsHandlerThread) {
			if (!connectionsHandlerThread.isInterrupted()) {
				return;
			} else {
				connectionsHandlerThread = null;
			}
		}

		connectionsHandlerThread = new Thread() {
			boolean debug = false;

			@Override
			public void run() {
				// One pass runs about every second, until keepModemAlive goes false or the thread
				// is interrupted.
				while (true == keepModemAlive && false == connectionHandlerThreadInterrupted()) {
					if (true == keepModemAlive
							&& !isModemStillThere()) {

						if (debug)
							System.out.println("case of Ping failed.....");

						// The not-connected status is reported only when the modem leaves it, so
						// repeated failed pings send one notification.
						if (true == keepModemAlive && false == modemNotConnected()) {
							modemStatusInfoMessage.setStatus(0);
							processModemMessage(modemStatusInfoMessage);
						}

						stopConnections();

					} else {
						if (true == keepModemAlive && false == dataConnectionOk() &&
								autoDetect && validIp() && dataPort > 0 && allowConnection && false == connectionHandlerThreadInterrupted()) {
							if (debug)
								System.out
										.println("case of no IP connection.....\ndataConnectionOk() is : "
												+ dataConnectionOk() + "\n autoDetect is: " + autoDetect
												+ "\n validIp() is: " + validIp() + "\n dataPort is: "
												+ dataPort + "\n allowConnection is: " + allowConnection
												+ "\n connectionHandlerThreadInterrupted() is "
												+ connectionHandlerThreadInterrupted()
												+ "\n automaticReconnection is: "
												+ automaticReconnectionOK());

							if (false == modemNotConnected()) {
								modemStatusInfoMessage.setStatus(0);
								processModemMessage(modemStatusInfoMessage);
							}

							initDataClients();
						}

						if (isPasswordProtection) {

							modemStatusInfoMessage.setPasswordProtection(true);
							// When protected, a live data connection that is not yet detected, ok
							// or past the password is reported as detected.
							if ((true == keepModemAlive) &&
									true == dataConnectionOk() &&
									false == modemDetected() &&
									false == modemOk() &&
									false == modemPasswordPassed()) {

								modemStatusInfoMessage.setStatus(2);
								processModemMessage(modemStatusInfoMessage);

							}

							// Model and ESN requests repeat on every pass while the
							// password-passed status lasts, one second apart.
							if ((true == keepModemAlive) &&
									true == dataConnectionOk() &&
									true == modemPasswordPassed()) {


								BTC_ModemModelInfoRequestMessage msg1 = new BTC_ModemModelInfoRequestMessage();
								processModemMessage(msg1);

								try {
									sleep(1000);
								} catch (Exception e) {
								}
								BTC_ModemEsnInfoRequestMessage msg = new BTC_ModemEsnInfoRequestMessage(
										ATCommandsConstants);
								processModemMessage(msg);

							}

							if ((true == keepModemAlive) && !modemNotConnected() && timeForModemToAnswer != 0) {
								// 60000000000L nanoseconds is 60 seconds. timeForModemToAnswer is
								// 0 when the answer timer is not running, so a reply overdue by
								// more than a minute marks the modem as not responding and stops
								// the timer.
								if ((System.nanoTime() - timeForModemToAnswer) > 60000000000L) {

									timeForModemToAnswer = 0;
									// The modem is reported as not responding first. The
									// connections are torn down only if a ping then fails too.
									modemStatusInfoMessage.setStatus(1);
									processModemMessage(modemStatusInfoMessage);

									if (false == isModemStillThere()) {
										stopConnections();
									}
								}
							}

						} else {

							modemStatusInfoMessage.setPasswordProtection(false);

							// When unprotected, the model request is sent until the modem is
							// detected or ok, then the ESN request is sent while it stays
							// detected.
							if (true == keepModemAlive &&
									true == dataConnectionOk() &&
									false == modemDetected() &&
									false == modemOk()) {


								if (debug)
									System.out.println("case of dataConnection Ok.....");

								BTC_ModemModelInfoRequestMessage msg = new BTC_ModemModelInfoRequestMessage();
								processModemMessage(msg);
							}

							if ((true == keepModemAlive) &&
									true == dataConnectionOk() &&
									true == modemDetected()) {
								if (debug)
									System.out.println("case of detected.....");

								BTC_ModemEsnInfoRequestMessage msg = new BTC_ModemEsnInfoRequestMessage(
										ATCommandsConstants);
								processModemMessage(msg);
							}

							long elapsedTime = 0;
							boolean notResponding = false;

							if (0 != timeForModemToAnswer) {
								elapsedTime = System.nanoTime() - timeForModemToAnswer;
								if (elapsedTime > 60000000000L)
									notResponding = true;
							}

							if ((true == keepModemAlive) &&
									false == modemNotConnected() &&
									notResponding) {
								if (debug)
									System.out.format(
											"case of no answering..... elapsed time is : %d ms Start=%d (%d > %d) %s\n",
											elapsedTime / 1000000, timeForModemToAnswer, elapsedTime,
											60000000000L, modemNotConnected() ? "NOT CONNECTED"
													: "CONNECTED");
								timeForModemToAnswer = 0;
								modemStatusInfoMessage.setStatus(1);
								processModemMessage(modemStatusInfoMessage);

								if (false == isModemStillThere()) {
									stopConnections();
								}
							}
						}
					}

					try {
						sleep(1000);
						if (connectionHandlerThreadInterrupted()) {
							stopConnections();
						}
					} catch (Exception e) {
						e = null;
					}
				}
			}
		};

		if (null != connectionsHandlerThread)
			connectionsHandlerThread.start();
	}

	private boolean initDataClients() {
		boolean status = false;
		boolean debug = false;
		int cnt = 0;
		int numLoop = 30;

		if (debug)
			System.out.println("enter initDataClients()......");

		// An empty ip or a non-positive port returns false and leaves the existing connection
		// untouched. Otherwise any old connection is closed first, so only one data connection is
		// open at a time.
		if (null != ip && ip.length() > 0 && 0 < dataPort) {
			if (null != dataClientConnection) {
				dataClientConnection.close();
				dataClientConnection = null;
			}

			dataClientConnection = new BTC_ClientConnection(expectedMsgLock, 0);
			dataClientConnection.setConnectionId("DATA_CONNECTION_ID");

			try {

				BTC_InternalProtocolHandler internalProtocolHandler = new BTC_InternalProtocolHandler();

				atClientTcpSocketMechanism = new BTC_TcpSocketMechanism(ip,
						dataPort, false);

				internalProtocolHandler.setMechanism(atClientTcpSocketMechanism);
				dataClientConnection.setProtocolHandler(internalProtocolHandler);
				dataClientConnection.setMessageHandler(modemMessageHandler);
				dataClientConnection.setConnectionId(getKey());
				// Reconnection is driven by the supervisor thread calling initDataClients, not by
				// the connection itself.
				dataClientConnection.setAutomaticReconnection(false);
				if (debug)
					System.out.println("dataClientConnection.initialize()......");

				status = dataClientConnection.initialize();

				if (status) {
					if (debug)
						System.out.println("dataClientConnection.open()......");

					status = dataClientConnection.open();
					if (debug)
						System.out.println("dataClientConnection.open() returned: " + status);

					if (status) {

						// This polls up to 30 times at 100 ms, about three seconds, for the
						// protocol handler to report password protection. cnt stays below numLoop
						// only when the loop broke early.
						while ((cnt++ < numLoop)) {
							sleep(100);
							if (true == internalProtocolHandler.getPasswordProtection())
								break;       // listening for three seconds at maximum
						}

						if (cnt < numLoop) {
							isPasswordProtection = true;
							if (debug)
								System.out.println(" Modem is password protected");

							// resend the latest password
							if (null != lastAuthenticateMsg) {
								if (debug) System.out.println("Sending latest password");
								// After every reconnection to a protected modem, the last
								// authentication is sent again.
								sendMessageAndExpect(lastAuthenticateMsg);
							}

						} else {
							isPasswordProtection = false;
							if (debug)
								System.out.println(" Modem is not password protected");
						}
					}

				}

			} catch (Throwable t) {
				status = false;
				t = null;
			}

		}

		return status;
	}

	private boolean initRFDataClients() {
	    boolean status = false;

	    if (null != ip && ip.length() > 0 && 0 < rfdataPort) {
		      if (null != rfdataClientConnection) {
		        rfdataClientConnection.close();
		        rfdataClientConnection = null;
		      }

		      rfdataClientConnection = new BTC_ClientConnection(expectedMsgLock, 1);
		      rfdataClientConnection.setConnectionId("RFDATA-CONNECTION_ID");

		      try {

		        BTC_InternalProtocolHandler internalProtocolHandler = new BTC_InternalProtocolHandler();
		        internalProtocolHandler.setMechanism(new BTC_TcpSocketMechanism(ip,
		            rfdataPort, false));
		        rfdataClientConnection.setProtocolHandler(internalProtocolHandler);

		        rfdataClientConnection.setMessageHandler(modemMessageHandler);
		        rfdataClientConnection.setConnectionId(getKey());
		        rfdataClientConnection.setAutomaticReconnection(false);

		        status = (rfdataClientConnection.initialize() && rfdataClientConnection.open());

		      } catch (Throwable t) {
		        status = false;
		        t = null;
		      }
		    }

		    return status;
	  }

	private boolean initRFDataClients1() {
	    boolean status = false;

	    if (null != ip && ip.length() > 0 && 0 < rfdataPort) {
	      if (null != rfModuleTcpSocketMechanism) {
	    	  rfModuleTcpSocketMechanism.close();
	    	  rfModuleTcpSocketMechanism = null;
	      }

	      try {
	        rfModuleTcpSocketMechanism = new BTC_TcpSocketMechanism(ip,
	            rfdataPort, false);
	        status = (rfModuleTcpSocketMechanism.initialize() && rfModuleTcpSocketMechanism.open());

	      } catch (Throwable t) {
	        status = false;
	        t = null;
	      }
	    }

	    return status;
	  }

	private boolean sendAndExpect(BTC_ModemMessage msg) {
		boolean status = false;
		int type = msg.getAbsoluteMsgType();
		if (0 <= msg.responseMsgType() && null != dataClientConnection) {
			msg.setAbsoluteMsgType(msg.responseMsgType());
			msg.setATCommandsConstants(ATCommandsConstants);

			try {
				// The lock is also handed to both client connections. Holding it from setting the
				// expected id through wait() means any notify on it can only get in once wait()
				// has released the monitor.
				synchronized (expectedMsgLock) {
					dataClientConnection.setExpectedMsgId(msg.responseMsgType());
					send(msg);
					// The response type is set on the message only while it is sent, and the
					// caller's original type is restored before the wait.
					msg.setAbsoluteMsgType(type);
					// The answer timer starts only if no request is already outstanding. The
					// supervisor thread clears it to 0 after it reports a timeout.
					if(0 == timeForModemToAnswer)
						timeForModemToAnswer = System.nanoTime();

					// This waits at most one minute. An interrupt or a missing reply gives false,
					// and the expected id is reset to -1 in either case.
					expectedMsgLock.wait(60000L);

					if (dataClientConnection.expectedMsgReceived()) {
						status = true;
					} else {
						System.out.println("Timeout, waiting for response "
								+ msg.responseMsgType());
					}

					dataClientConnection.setExpectedMsgId(-1);
				}
			} catch (InterruptedException e) {
				;
			}
		}

		return status;
	}

	private boolean sendAndExpectTimeout(BTC_ModemMessage msg, int timeout) {
		boolean status = false;
		int type = msg.getAbsoluteMsgType();
		if (0 <= msg.responseMsgType() && null != dataClientConnection) {
			msg.setAbsoluteMsgType(msg.responseMsgType());
			msg.setATCommandsConstants(ATCommandsConstants);

			try {
				synchronized (expectedMsgLock) {
					dataClientConnection.setExpectedMsgId(msg.responseMsgType());
					send(msg);
					msg.setAbsoluteMsgType(type);
					if(0 == timeForModemToAnswer) timeForModemToAnswer = System.nanoTime();
					// timeout is in seconds, so 5 waits 5000 ms.
					expectedMsgLock.wait(timeout*1000);

					if (dataClientConnection.expectedMsgReceived()) {
						status = true;
					} else {
						System.out.println("Timeout, waiting for response " + msg.responseMsgType());
					}

					dataClientConnection.setExpectedMsgId(-1);
				}
			} catch (InterruptedException e) {
				;
			}
		}

		return status;
	}

	private synchronized boolean sendAndExpect(String cmd, String endWord, int loopNbr, int serverType) {
		boolean receiveOk = false;
		int cnt = 0;
		if (null == dataClientConnection) {
			System.out.println("no connection");
			return receiveOk;
		}

		String sendStr = formatSendMsg(cmd);
		send(sendStr, serverType);

		try {
			sleep(100);
			// This polls every 100 ms while messages keep arriving, up to loopNbr times: loopNbr
			// 10 is about one second. receiveOk needs the loop to stop early and the last message
			// to end with endWord.
			while ((null != getMessage(serverType)) && (cnt++ < loopNbr)) {
				sleep(100);
			}
			if (cnt < loopNbr && getMessage(serverType).endsWith(endWord))
				receiveOk = true;
		} catch (Exception e) {
			e = null;
		}

		return receiveOk;
	}

	private String sendAndExpect1(String cmd, String endWord, int loopNbr, int serverType) {

		int cnt = 0;
		String receiveMsg=new String();
		String receiveStr=new String();
		String sendStr;
		byte[] temp;
		char [] temp1;
		// This uses the raw RF socket opened by initRFDataClients1, not the RF client connection.
		if (null == rfModuleTcpSocketMechanism) {
			System.out.println("no connection");
			return receiveStr;
		}

		sendStr = formatSendMsg(cmd);

	    temp=new byte[sendStr.length()];
	    temp1=sendStr.toCharArray();

	    for(int i=0;i<temp1.length;i++){
	      temp[i] =  toUnsignedByte(temp1[i]);
	    }

	    rfModuleTcpSocketMechanism.send(temp,sendStr.length());

		try {
			sleep(100);
			// Chunks are appended until a read returns null or loopNbr reads are done. Whatever
			// has accumulated is returned.
			while (cnt++ < loopNbr) {
				receiveMsg=getMessage1();
				if (receiveMsg==null) break;
				receiveStr=receiveStr + receiveMsg;
				sleep(100);
			}
			if (cnt < loopNbr && receiveStr.endsWith(endWord)) {
				return receiveStr;
		    } else {
		    	return receiveStr;
		    }
		} catch (Exception e) {
			e = null;
		}

		return receiveStr;
	}

	private boolean sendMessageAndExpect(BTC_ModemMessage msg) {
		boolean status = false;
		int type = msg.getAbsoluteMsgType();
		if (0 <= msg.responseMsgType() && null != dataClientConnection) {
			msg.setAbsoluteMsgType(msg.responseMsgType());

			synchronized (expectedMsgLock) {
				dataClientConnection.setExpectedMsgId(msg.responseMsgType());
			}

			// send out the command, then wait for 1 minute expecting for
			// response.
			send(msg);

			msg.setAbsoluteMsgType(type);
			try {
				// should take less than 1 minute
				synchronized (expectedMsgLock) {
					expectedMsgLock.wait(60000L);
					if (dataClientConnection.expectedMsgReceived()) {
						status = true;
					}

					dataClientConnection.setExpectedMsgId(-1);
				}
			} catch (InterruptedException e) {
				;
			}

			// Unlike sendAndExpect, this starts the answer timer after the wait, and only if it is
			// not already running.
			if (0 == timeForModemToAnswer) {
				// start the answer timer if it is not running yet
				timeForModemToAnswer = System.nanoTime();
			}

		}

		return status;
	}

	public void send(BTC_Message msg) {
		if (null != msg && dataConnectionOk()) {
			try {
				dataClientConnection.send(msg);
			} catch (Exception e) {
				e = null;
			}
		}
	}

	public void send(String str, int serverType) {
		if (null != str && dataConnectionOk()) {
			byte[] temp;
			char [] temp1;

			temp=new byte[str.length()];
		    temp1=str.toCharArray();

		    for(int i=0;i<temp1.length;i++){
		      temp[i] =  toUnsignedByte(temp1[i]);
		    }
			int length = str.length();
			try {
				// serverType 0 selects the data connection and any other value the RF connection.
				// Both require the data connection to be up.
				if(serverType==0) dataClientConnection.send(temp, length);
				else rfdataClientConnection.send(temp, length);
			} catch (Exception e) {
				e = null;
			}
		}
	}

	public void sendCommand(String cmd, int serverType) {
		// This sends on the raw RF socket. serverType is not used.
		if (null == rfModuleTcpSocketMechanism) {
			System.out.println("no connection");
			return;
		}
		String sendStr = formatSendMsg(cmd);
		byte[] temp;
		char [] temp1;

	    temp=new byte[sendStr.length()];
	    temp1=sendStr.toCharArray();

	    for(int i=0;i<temp1.length;i++){
	      temp[i] =  toUnsignedByte(temp1[i]);
	    }

	    rfModuleTcpSocketMechanism.send(temp,sendStr.length());
	}

	public String getMessage(int serverType) throws IOException {
		// serverType 0 reads the data connection and any other value the RF connection.
		if(serverType==0) return dataClientConnection.getMessage();
		else return rfdataClientConnection.getMessage();
	}

	public String getMessage1() throws IOException {
		String tempString=new String(rfModuleTcpSocketMechanism.readBytes());
		return tempString;
	}

	/**
	 * An interrupt is swallowed here, and the caller simply resumes early.
	 */
	public static void sleep(int ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			e = null;
		}
	}

	private String formatSendMsg(String str) {
		String sendMsg = str;
		if (null != sendMsg) {
			BTC_DebugPrinter.getSingleton().printDebug("Tx: " + sendMsg, 1);
			// The match is case-insensitive. Text starting with "AT" gets a trailing carriage
			// return, text starting with "+" goes out unchanged, and anything else is wrapped by
			// BTC_Packet. null is returned as null.
			if (!sendMsg.toUpperCase().startsWith("AT")
					&& !sendMsg.toUpperCase().startsWith("+")) {
				BTC_Packet pack = new BTC_Packet(sendMsg, true);
				sendMsg = pack.getMessage();
			} else {
				if (!sendMsg.toUpperCase().startsWith("+"))
					sendMsg = sendMsg + "\r";
			}
		}
		return sendMsg;
	}

	public static byte toUnsignedByte(int intVal) {
	      byte byteVal;
	      // The result is the low eight bits of intVal: 0xE9 (233) becomes -23 and 0xFF becomes
	      // -1. Chars above 0xFF lose their high bits.
	      if (intVal > 0x7F) {
	        int temp = intVal - 0x100;
	        byteVal = (byte) (temp);
	      } else {
	        byteVal = (byte) intVal;
	      }
	      return byteVal;
	  }

}

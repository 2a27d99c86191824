/*
 * Talks to a cellular modem over an RS-232 port: it keeps the link alive, reads the modem's
 * replies and runs configuration and activation sequences on it. initialize starts two background
 * threads. One reopens the port and moves modemStatusInfoMessage through its status codes. The
 * other hands each received character to the NMEA decoder, to unsolicitedAtMessagesBuffer, or to a
 * two-row reply buffer. Commands go through sendAndExpect, which clears the reply counters, writes
 * the command and polls until the read thread closes a reply row that getMessage returns.
 * processMessage maps incoming request types to modem requests, processModemMessage stamps and
 * forwards results to messageHandler, and the activation methods chain hang-up, pass-through or
 * HDLC mode, module commands and a reset while resending one shared progress message.
 */
package com.calvonor.bvdm.modemlib.modems;

import com.calvonor.bvdm.com.BTC_Message;
import com.calvonor.bvdm.com.BTC_MessageHandler;
import com.calvonor.bvdm.com.BTC_RS232Mechanism;
import com.calvonor.bvdm.gps.gpsinput.nmea.BTC_NMEA0183Protocol;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemActivationInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemAdvancedActivationInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemAdvancedConfigurationInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemConfigurationInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemConfigurationInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemConfigurationSerialIpInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemConnectionProfileInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemConnectionProfileInitiationInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemConnectionProfileIpInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemDataLinkInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemDataLinkInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemDiagnosticCdmaInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemDiagnosticGsmInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemDiagnosticHspaInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemDiagnosticInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemDmzInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemEsnInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemEsnInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemGpsAvailabilityInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemGpsConfigurationInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemGpsDestinationInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemGpsOdometerInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemGpsSafeModeControlInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemIPPassThroughInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemMobileIpInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemMobileIpInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemModelInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemModelInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemNmeaPacketConfigurationInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemOperationModeInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemOperationStatusInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemPasswordInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemPingKAInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemPollingInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemPortForwardingInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemPropertiesInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemSerialIpDestinationInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemSerialPortConfigurationInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemSignalStrengthInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemSignalStrengthInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemStatusInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemUsbConfigurationInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemValidationInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemVehicleIdInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemVpnInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemWanInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemWifiAvailabilityInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemWifiConfigInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemWifiEnableInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_SerialPortStatusInfoMessage;
import com.calvonor.bvdm.modemlib.modemutils.BTC_Packet;
import com.calvonor.bvdm.utils.BTC_CheckInput;
import com.calvonor.bvdm.utils.BTC_DebugPrinter;

import java.util.TooManyListenersException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.comm.SerialPortEvent;
import javax.comm.SerialPortEventListener;
import javax.comm.UnsupportedCommOperationException;

/**
 * Besides driving the modem, it is registered as its own SerialPortEventListener by addListener.
 * Fields such as keepModemAlive, operationMode, isModemQuite, modemStatusInfoMessage,
 * unsolicitedAtMessagesBuffer, timeForModemToAnswer, autoDetect and ATCommandsConstants are used
 * here but come from the superclass chain, so their initial values are set there.
 */
public class  BTC_ModemOverSerial extends BTC_Modem implements SerialPortEventListener {
	/**
	 * Holds the polling thread started by handleConnection. stop sets it to null, and the thread's
	 * loop tests for null on every pass, so clearing the field is what ends the loop even when
	 * sleep swallowed the interrupt.
	 */
	Thread connectionHandlerThread = null;
	/**
	 * Holds the reading thread started by handleRead. As with connectionHandlerThread, setting it
	 * to null in stop ends that thread's loop at its next check.
	 */
	Thread readHandlerThread = null;

	/**
	 * Read once per instance from the CONFIG_FILES_PATH system property; it is null when that
	 * property is not set.
	 */
	String xmlConfigFilesPath = System.getProperty("CONFIG_FILES_PATH");
	/**
	 * Never null after construction or setComPort, since both turn null into an empty string. The
	 * connection thread only tries to open the port when this is non-empty, and the same name
	 * doubles as the ESN until the modem reports its real one.
	 */
	String serialComPortName = "";
	/**
	 * The line settings are kept as strings and passed unchanged to a new BTC_RS232Mechanism each
	 * time open creates one. flowControl is also the value that exitPassThroughMode and
	 * changeProtocol restore after switching flow control off.
	 */
	private String baud = "";
	private String dataBits = "";
	private String stopBits = "";
	private String parity = "";
	private String flowControl = "";
	/**
	 * Number of rows in the reply ring buffer; msgRowPosition cycles through them modulo this
	 * value.
	 */
	protected final int BUFFERNUMBER = 2;
	/**
	 * Characters per row; msgColPosition indexes into the current row, so one reply is stored in
	 * at most this many characters.
	 */
	protected final int READBUFFERSIZE = 1024;
	protected char[][] messageBuffer = new char[BUFFERNUMBER][READBUFFERSIZE];

	/**
	 * receivedPkt counts replies the read thread has closed, and processedPkt counts replies a
	 * sender has consumed through plusProcessedPkt. hasMessage is true while receivedPkt exceeds
	 * processedPkt. Each command resets both to 0, so only replies to that command count.
	 */
	protected int receivedPkt = 0;
	protected int processedPkt = 0;
	/**
	 * The row being filled and the next free column in it. getMessage returns the first
	 * msgColPosition characters of a row, so these two values decide what text a caller sees.
	 */
	protected int msgRowPosition = 0;
	protected int msgColPosition = 0;

	/**
	 * The protocol the modem is believed to speak: "AT_COMMANDS", "HDLC", or "UNKNOWN" after a
	 * failed probe in validateModemProtocol. resetModemInHdlc acts only when this reads "HDLC".
	 */
	protected String usedProtocol = "AT_COMMANDS";

	final static int NAM = 0;

	/**
	 * Timeout in minutes passed to the OTASP methods. They multiply it by 60 * 1000, so 3 becomes
	 * 180000 ms.
	 */
	private static final int OtaspDelay = 3;	// 3 minutes
	/**
	 * Timeout in minutes passed to the IOTA methods, which is 600000 ms after conversion.
	 * setActivationSierra also sleeps IotaDelay * 1000 ms at its end, which is 10 seconds.
	 */
	private static final int IotaDelay = 10;	// 10 minutes

	/**
	 * Chooses, through getExpectedMsg, the line ending that closes a reply in readInput; the
	 * default 0 selects "OK\r\n".
	 */
	protected int actionCode = 0;

	/**
	 * Created when the class loads, so it exists before any caller asks for it. The constructor
	 * does not touch the port, and nothing is opened until initialize starts the threads. The
	 * public constructor can still build further instances with their own settings.
	 */
	private static final BTC_ModemOverSerial modemOverSerial = new BTC_ModemOverSerial("COM1", "115200", "8", "1", "None", "Hardware");
	/**
	 * Null while no port is open. open creates it, and stop or a failed listener registration
	 * closes it and sets it back to null, which is why nearly every use checks for null first.
	 */
	BTC_RS232Mechanism rs232Mechanism = null;

	LinkedBlockingQueue<?> messagesToBeProcessedinkedBlockingQueue = new LinkedBlockingQueue(50); 

	/**
	 * Stores the port settings only. A null port name becomes an empty string, and the ESN is
	 * seeded with the port name so messages carry an identifier before the modem's own ESN is
	 * read.
	 */
	public BTC_ModemOverSerial(String inComPort, String inBaud, String inDataBits, String inStopBits, 
			String inParity, String inFlowControl) {
		super();
		serialComPortName = (null == inComPort ? "" : inComPort);
		baud = inBaud;
		dataBits = inDataBits;
		stopBits = inStopBits;
		parity = inParity;
		// The connection thread resets the ESN to this same port name whenever it sees that the
		// modem has gone away.
		setEsn(serialComPortName);
		flowControl = inFlowControl;
	}

	/**
	 * Starts the superclass, wires a new NMEA decoder to this modem's key and to
	 * modemMessageHandler, then starts the connection and read threads. The return value is the
	 * superclass result. It does not show whether the serial port could be opened, because that
	 * happens later on the connection thread.
	 */
	@Override
	public boolean initialize () {
		boolean status = super.initialize();
		// Set up the handler routines here
		gpsProtocolHandler = new BTC_NMEA0183Protocol();
		((BTC_NMEA0183Protocol)gpsProtocolHandler).setGpsId(getKey());
		((BTC_NMEA0183Protocol)gpsProtocolHandler).setMessageHandler(modemMessageHandler);
		
		// The connection thread opens the port. The read thread only waits in half-second steps
		// until the port reports status 1.
		handleConnection();
		handleRead();
		return status;
	}

	public static BTC_Modem getSingleton() {
		return modemOverSerial;
	}

	/**
	 * A thread already in the field is kept unless its interrupt flag is set, so repeated calls
	 * start no second polling thread. An interrupted thread is dropped and replaced.
	 */
	private void handleConnection() {
		if (null != connectionHandlerThread) {
			if (! connectionHandlerThread.isInterrupted()) {
				return;
			} else {
				connectionHandlerThread = null;	// get rid of the current instance
			}
		}
		// Each pass runs four checks in order: reopen the port if needed, detect the modem being
		// unplugged, detect a newly answering modem, and request model info. Then, unless
		// provisioning is under way, it applies the 60-second answer timeout and waits half a
		// second.
		connectionHandlerThread = new Thread() {
			@Override
			public void run() {
				while (keepModemAlive && null != connectionHandlerThread && ! connectionHandlerThread.isInterrupted()) {
					// A mechanism whose getStatus is not 1 is treated as closed. open is retried
					// only when autoDetect is set and a port name is known.
					if (null == rs232Mechanism || 1 != rs232Mechanism.getStatus()) {
						if (autoDetect && null != serialComPortName && serialComPortName.length() > 0) {
							// open is retried on each pass while it fails, so a PORT_IN_USE
							// message is sent to the application on every such pass until the port
							// becomes free.
							if (open()) {
								BTC_SerialPortStatusInfoMessage serialPortStatusInfoMessage = new BTC_SerialPortStatusInfoMessage();
								serialPortStatusInfoMessage.setSerialPortName(serialComPortName);
								serialPortStatusInfoMessage.setStatus("PORT_AVAILABLE");
								processModemMessage(serialPortStatusInfoMessage);
							} else {
								BTC_SerialPortStatusInfoMessage serialPortStatusInfoMessage = new BTC_SerialPortStatusInfoMessage();
								serialPortStatusInfoMessage.setSerialPortName(serialComPortName);
								serialPortStatusInfoMessage.setStatus("PORT_IN_USE");
								processModemMessage(serialPortStatusInfoMessage);
							}
						}
					}
					// With both DSR and CTS low, the modem is taken as disconnected. The status
					// test keeps this block from resending status 0 on every pass once the
					// disconnection has been reported.
					if (null != rs232Mechanism 
							&& null != rs232Mechanism.getSerialPort() 
							&& ! rs232Mechanism.getSerialPort().isDSR() 
							&& ! rs232Mechanism.getSerialPort().isCTS() 
							&& modemStatusInfoMessage.getStatus() != 0) {

						// Resetting the counters and buffer positions lets the first reply from a
						// reconnected modem start in row 0.
						receivedPkt = 0;
						processedPkt = 0;
						msgRowPosition = 0;
						msgColPosition = 0;
						setModel("");
						
						modemStatusInfoMessage.setStatus(0);
						processModemMessage(modemStatusInfoMessage);

						// modemInfo is reinitialized together with the model and ESN, so none of
						// them keep values from the modem that went away.
						if (null != modemInfo) {
							modemInfo.initialize();
						}
						setEsn(serialComPortName);
					}
					// DSR or CTS high, with status neither 2 nor 3, triggers detection.
					// isModemDetected runs the whole safe-mode and setup sequence and then sends
					// "AT", so this thread can block here for many seconds before status becomes
					// 2.
					if (null != rs232Mechanism 
							&& null != rs232Mechanism.getSerialPort() 
							&& (rs232Mechanism.getSerialPort().isDSR() || rs232Mechanism.getSerialPort().isCTS() )
							&& modemStatusInfoMessage.getStatus() != 2 
							&& modemStatusInfoMessage.getStatus() != 3 
							&& isModemDetected()) {

						modemStatusInfoMessage.setStatus(2);
						processModemMessage(modemStatusInfoMessage);
					}
					// Status 2 or 1 leads to a model info request. Its reply arrives as type 44 in
					// processModemMessage, which asks for the ESN. The ESN reply, type 48, moves
					// status to 3, after which this block no longer fires for a detected modem.
					if (null != rs232Mechanism 
							&& null != rs232Mechanism.getSerialPort() 
							&& (rs232Mechanism.getSerialPort().isDSR() || rs232Mechanism.getSerialPort().isCTS() )
							&& modemStatusInfoMessage.getStatus() == 2 
							|| modemStatusInfoMessage.getStatus() == 1 ) {	// submit modem model info request
						processModemMessage(new BTC_ModemModelInfoRequestMessage(ATCommandsConstants)); // trigger the retrieval of ESN
					}
					// During provisioning this block, including the half-second pause, is skipped.
					// The answer timeout therefore cannot move status to 1 while an activation
					// method is talking to the modem.
					if (! BTC_ModemOverSerial.getSingleton().isProvisioningFlagSet()) {
						try {
							// sendCommand sets timeForModemToAnswer at the first unanswered send,
							// and readInput clears it on every received character. 60000000000 ns
							// is 60 s. For example, a command followed by 60 s without any
							// received byte sets status 1, and the next pass answers that with a
							// new model request.
							if (modemStatusInfoMessage.getStatus() != 0 && timeForModemToAnswer != 0 && System.nanoTime() - timeForModemToAnswer > 60000000000L) {
								timeForModemToAnswer = 0;
								modemStatusInfoMessage.setStatus(1);
								processModemMessage(modemStatusInfoMessage);
							}
							// This is the class's static sleep, which swallows
							// InterruptedException.
							sleep(500); // check again every half second
						} catch(Exception err) {}
					}
				}
			}
		};
		if (null != connectionHandlerThread) {
			connectionHandlerThread.start();
		}
	}
	/**
	 * Same guard as handleConnection: only a missing or interrupted read thread is replaced.
	 */
	private void handleRead () {
		if (null != readHandlerThread) {
			if (! readHandlerThread.isInterrupted()) {
				return;
			} else {
				readHandlerThread = null;	// get rid of the current instance
			}
		}
		readHandlerThread = new Thread() {
			@Override
			public void run(){
				// readInput returns only when the read stops yielding data, the port is gone or
				// keepModemAlive is cleared. The loop then calls it again at once if the port is
				// still open.
				while (keepModemAlive && null != readHandlerThread && ! readHandlerThread.isInterrupted()) {
					// Status 1 is the only value for which reading is attempted.
					if (null != rs232Mechanism && 1 == rs232Mechanism.getStatus()) {
						readInput();
					} else {
						try {
							sleep(500);	// wait half a second for the port to open
						} catch(Exception err) {}
					}
				}
			}
		};
		readHandlerThread.start();
	}
	/**
	 * Returns -1 when no mechanism exists, otherwise the mechanism's own code, where 1 is the
	 * value this class treats as open.
	 */
	public int getStatus()
	{
		return (null == rs232Mechanism ? -1 : rs232Mechanism.getStatus());
	}
	/**
	 * Relies on stop to end the threads and close the port when the object is collected without an
	 * explicit stop.
	 */
	@Override
	public void finalize () throws Throwable
	{
		stop();
		super.finalize();
	}
	/**
	 * Shuts down in a fixed order. Clearing keepModemAlive first lets both loops and readInput
	 * fall out at their next check; then the GPS decoder is closed, the thread fields are cleared,
	 * the port is closed, and status 0 is reported if it was not already.
	 */
	@Override
	public void stop()
	{
		keepModemAlive = false;
		if (null != gpsProtocolHandler) {
			gpsProtocolHandler.close();
		}
		if (null != connectionHandlerThread) {
			connectionHandlerThread.interrupt();
			// Setting the field to null is what ends the loop, because an interrupt that arrives
			// during sleep is swallowed and leaves the interrupt flag clear.
			connectionHandlerThread = null;
		}
		if (null != readHandlerThread) {
			readHandlerThread.interrupt();
			readHandlerThread = null;
		}
		if (null != rs232Mechanism) {
			rs232Mechanism.close();
			rs232Mechanism = null;
		}
		// The disconnection is reported only once; a second stop finds status already 0 and sends
		// nothing.
		if (modemStatusInfoMessage.getStatus() != 0) {
			// Notify that we have disconnected the modem from the system
			modemStatusInfoMessage.setStatus(0);
			processModemMessage(modemStatusInfoMessage);
		}
	}

	/**
	 * Called by javax.comm once addListener has registered this object. Only event types 3 and 4
	 * reach a case; every other type falls to default.
	 */
	public void serialEvent (SerialPortEvent event)
	{
		// Determine type of event.
		switch (event.getEventType())
		{
		case 3:
			if (modemStatusInfoMessage.getStatus() == 2 && !rs232Mechanism.getSerialPort().isDSR()) {
			} else if (modemStatusInfoMessage.getStatus() == 2 
					|| !rs232Mechanism.getSerialPort().isDSR()) {
			}
			break;

		case 4:
			if (modemStatusInfoMessage.getStatus() == 2 && !rs232Mechanism.getSerialPort().isCTS()) {
			} else if (modemStatusInfoMessage.getStatus() == 2 
					|| !rs232Mechanism.getSerialPort().isCTS()) {
			}
			break;

		default:
		}
	}

	/**
	 * Registers for data-available, DSR and CTS events. javax.comm allows one listener per port,
	 * so TooManyListenersException means another listener owns the port. The port is then closed
	 * and dropped, and the connection thread tries again on its next pass.
	 */
	private void addListener()
	{
		if (null == rs232Mechanism || rs232Mechanism.getSerialPort() == null) {
			return;
		}
		// Add ourselves as a SerialPortEvent listener.
		try
		{
			rs232Mechanism.getSerialPort().addEventListener(this);
		} catch (TooManyListenersException tooManyListeners) {
			rs232Mechanism.close();
			rs232Mechanism = null;
			return;
		}

		// Set notifyOnDataAvailable
		rs232Mechanism.getSerialPort().notifyOnDataAvailable(true);
		// DSR and CTS notification are enabled because the connection thread judges the modem's
		// presence from these two lines.
		rs232Mechanism.getSerialPort().notifyOnDSR(true);
		rs232Mechanism.getSerialPort().notifyOnCTS(true);
	}

	public String getComPortAsString() {
		return serialComPortName;
	}

	/**
	 * Changing the name does not reopen the port by itself. The next call to open sees that the
	 * open port's name differs, compared ignoring case, and reopens on the new one.
	 */
	public void setComPort(String inSerialComPortName) {
		this.serialComPortName = (null == inSerialComPortName ? "" : inSerialComPortName);
	}

	/**
	 * Returns true only when a new mechanism was created and opened in this call. An existing
	 * mechanism that is open on the same port, ignoring case, is kept, and the method then returns
	 * false.
	 */
	public synchronized boolean open()
	{
		boolean status = false;

		// A mechanism that is not open, or is open on a different port name, is closed and
		// discarded before a fresh one is built.
		if (null != rs232Mechanism && (rs232Mechanism.getStatus() != 1 || ! serialComPortName.toUpperCase().equals(rs232Mechanism.getComPort().toUpperCase()))) {
			rs232Mechanism.close();
			rs232Mechanism = null;
		}
		if (null == rs232Mechanism) {
			rs232Mechanism = new BTC_RS232Mechanism(serialComPortName, baud, dataBits, stopBits, parity, flowControl);
			// The listener is added only after a successful open, since addListener needs the
			// underlying serial port.
			if ((status = rs232Mechanism.open())) {
				addListener();
			}
		}
		return status;
	}

	/**
	 * Reads characters one at a time until readChar gives -1 and routes each one by the current
	 * mode. The reply rows are filled only while isModemQuite is true; the activation methods
	 * clear it to send all output to unsolicitedAtMessagesBuffer.
	 */
	private void readInput()
	{
		if (null == rs232Mechanism || null == rs232Mechanism.getSerialPort()) {
			return;
		}
		
		String gpsMode = "GPS";
		
		// Starts at 0 so the loop runs at least once; the loop ends when readChar returns -1.
		int newData = 0;

		boolean end = false;
		// In GPS mode the incoming characters are handed to the NMEA0183 decoder instead of the AT message buffer.
		while (keepModemAlive && newData != -1 && null != rs232Mechanism && null != rs232Mechanism.getSerialPort()) {
			try {
				newData = rs232Mechanism.readChar();
				if (newData != -1) {
					char ch = (char)newData;  
					// Any received character counts as an answer, which stops the connection
					// thread's 60-second timeout.
					timeForModemToAnswer = 0;

					if (operationMode.equals(gpsMode)) {
						((BTC_NMEA0183Protocol)gpsProtocolHandler).decodeData(ch);
					} else if (! isModemQuite) {
						// While isModemQuite is false, every character goes to the
						// unsolicited-message buffer and none to messageBuffer, so sendAndExpect
						// sees no replies during that time.
						unsolicitedAtMessagesBuffer.decodeData(ch);
					} else {
						// Stores the character and advances the column. The terminator checks
						// below run after the character is stored, so the terminator is part of
						// the reply text.
						messageBuffer[msgRowPosition][msgColPosition] = ch;
						msgColPosition = msgColPosition + 1;
						if (newData == '~')	// '~' also marks the end of the message 
						{
							end = true;
						} else if (newData == 10) {		// line feed character (LF)
							// getMessage here returns the text collected so far in the current
							// row, since msgColPosition is the fill position of the row being
							// written.
							String str = getMessage();
							if (str.endsWith(getExpectedMsg())
									|| str.endsWith("ERROR\r\n")
									|| (str.endsWith("\r\n") && str.contains("ERROR:"))
									|| str.endsWith("NO DIALTONE\r\n")
									) {
								end = true;
							}
						}
						if (end) {
							// Raising receivedPkt is the signal that hasMessage reports to the
							// waiting sender.
							receivedPkt = receivedPkt + 1;

							// msgColPosition - 1 leaves the last character out of the logged text.
							BTC_DebugPrinter.getSingleton().printDebug("Rx: " + DataToString( messageBuffer[msgRowPosition], msgColPosition - 1), 1);

							// Wait an additional 1/5th of a second before switching to the next buffer row
							sleep(200);
							// The 200 ms pause keeps the row index and column on the finished
							// reply. sendAndExpect and its callers read it with getMessage within
							// that window. Afterwards msgColPosition is 0, and getMessage on the
							// new row returns an empty string.
							msgRowPosition = (msgRowPosition + 1) % BUFFERNUMBER;
							msgColPosition = 0;
							// Blanks positions 0 to 255 of the row that will be filled next.
							for (int i = 0 ; i < 256 ; i++) {
								messageBuffer[msgRowPosition][i] = ' ';
							}
							end = false;
						}		
					}
				}
			} catch(Exception err) {
			}
		}
	}
	/**
	 * Returns the first msgColPosition characters of one row. When more than one reply is
	 * unconsumed, it reads the other row of the ring: with receivedPkt 2, processedPkt 0 and
	 * msgRowPosition 0, it reads row 1. sendAndExpect consumes the reply before reading, so its
	 * callers usually get the current row.
	 */
	public String getMessage()
	{
		int row = msgRowPosition;
		if (receivedPkt - processedPkt > 1) {
			row = (row + 1) % BUFFERNUMBER;
		}

		String s = new String(messageBuffer[row],0,msgColPosition);
		return s;
	}
	/**
	 * Maps actionCode to the line ending that closes a reply: 1 gives "HEX File...\r\n", 2 gives
	 * "CONNECT\r\n", and any other value gives "OK\r\n".
	 */
	private String getExpectedMsg()
	{
		String msg;
		switch(actionCode)
		{
		case(1):
			msg = "HEX File...\r\n";
			break;
		case(2):
			msg = "CONNECT\r\n";
			break;
		default:
			msg = "OK\r\n";
		}
		return msg;
	}


	/**
	 * Activates the modem by writing NV items over HDLC. It hangs up, switches to HDLC, goes
	 * offline, then writes the lock code, directory number, MSID and SID/NID, each only after the
	 * previous step succeeded. The HDLC reset, the switch back to AT commands and the final reset
	 * run whatever happened before. The method is synchronized and ends with a fixed 60-second
	 * wait while holding the monitor.
	 */
	public synchronized boolean setActivationWavecomHDLC(BTC_ModemActivationInfoMessage inBTC_ModemActivationInfoMessage) {
		// Taken before the hang-up so that a connection that was up can be restored with
		// AT+BCMODE=1,0 at the end.
		boolean connectedFlag = checkForConnection();
		BTC_ModemOperationStatusInfoMessage modemOperationStatusInfoMessage = new BTC_ModemOperationStatusInfoMessage(ATCommandsConstants);
		modemOperationStatusInfoMessage.setOperationId(11);
		modemOperationStatusInfoMessage.setEsn(getEsn());
		modemOperationStatusInfoMessage.setKey(getKey());
		modemOperationStatusInfoMessage.setStatus(true);
		modemOperationStatusInfoMessage.setPercentageComplete(0);
		modemOperationStatusInfoMessage.setStatusDescription("Started Modem activation process");
		processModemMessage(modemOperationStatusInfoMessage);
		// status starts true and is only ever set to false, so any failed step makes the whole
		// activation fail.
		boolean status = true;
		String sPhone = "";

		modemOperationStatusInfoMessage.setStatus(true);
		modemOperationStatusInfoMessage.setPercentageComplete(5);
		modemOperationStatusInfoMessage.setStatusDescription("Hanging up established network connection");
		processModemMessage(modemOperationStatusInfoMessage);
		if (this.hangUpNetworkConnection()) {
			modemOperationStatusInfoMessage.setStatus(true);
			modemOperationStatusInfoMessage.setPercentageComplete(5);
			modemOperationStatusInfoMessage.setStatusDescription("Successfully hung up established network connection");
			processModemMessage(modemOperationStatusInfoMessage);
		}

		// Requires a message, a non-empty lock code and a phone number; the assignment inside the
		// condition stores the phone number in sPhone. MSID, SID and NID are not checked here,
		// since the write methods validate their own input.
		if (status && null != inBTC_ModemActivationInfoMessage
				&& null != inBTC_ModemActivationInfoMessage.getMasterLockCode() 
				&& ! inBTC_ModemActivationInfoMessage.getMasterLockCode().equals("")
				&& null != (sPhone = inBTC_ModemActivationInfoMessage.getPhoneNumber())
				) {
			// changeProtocol probes the modem first, so this succeeds at once if the modem already
			// speaks HDLC.
			if (status && changeProtocol("HDLC")) {
				if (status && enterOffline()) {
					modemOperationStatusInfoMessage.setStatus(true);
					modemOperationStatusInfoMessage.setPercentageComplete(10);
					modemOperationStatusInfoMessage.setStatusDescription("The modem has successfully entered offline mode");
					processModemMessage(modemOperationStatusInfoMessage);
					if (writeMasterLockCode(inBTC_ModemActivationInfoMessage.getMasterLockCode())) {
						modemOperationStatusInfoMessage.setStatus(true);
						modemOperationStatusInfoMessage.setPercentageComplete(20);
						modemOperationStatusInfoMessage.setStatusDescription("The modem has accepted the Master Lock Code");
						processModemMessage(modemOperationStatusInfoMessage);
						if (writeDirectoryNumber(sPhone)) {
							modemOperationStatusInfoMessage.setStatus(true);
							modemOperationStatusInfoMessage.setPercentageComplete(30);
							modemOperationStatusInfoMessage.setStatusDescription("The modem has accepted the Phone Number");
							processModemMessage(modemOperationStatusInfoMessage);
							if (writeMSID(inBTC_ModemActivationInfoMessage.getMsid())) {
								modemOperationStatusInfoMessage.setStatus(true);
								modemOperationStatusInfoMessage.setPercentageComplete(40);
								modemOperationStatusInfoMessage.setStatusDescription("The modem has accepted the MSID");
								processModemMessage(modemOperationStatusInfoMessage);
								// SID and NID are passed as ints here, unlike the string system ID
								// the other activation methods use.
								if (writeSID_NID(inBTC_ModemActivationInfoMessage.getSid(), inBTC_ModemActivationInfoMessage.getNid())) {
									modemOperationStatusInfoMessage.setStatus(true);
									modemOperationStatusInfoMessage.setPercentageComplete(50);
									modemOperationStatusInfoMessage.setStatusDescription("The modem has accepted the SID/NID Field");
									processModemMessage(modemOperationStatusInfoMessage);
								} else {
									modemOperationStatusInfoMessage.setStatus(false);
									modemOperationStatusInfoMessage.setPercentageComplete(90);
									modemOperationStatusInfoMessage.setStatusDescription("Activation process has failed! The modem has rejected the SID/NID Field");
									processModemMessage(modemOperationStatusInfoMessage);
									status = false;
								}	
							} else {
								modemOperationStatusInfoMessage.setStatus(false);
								modemOperationStatusInfoMessage.setPercentageComplete(90);
								modemOperationStatusInfoMessage.setStatusDescription("Activation process has failed! The modem has rejected the MSID");
								processModemMessage(modemOperationStatusInfoMessage);
								status = false;
							}
						} else {
							modemOperationStatusInfoMessage.setStatus(false);
							modemOperationStatusInfoMessage.setPercentageComplete(90);
							modemOperationStatusInfoMessage.setStatusDescription("Activation process has failed! The modem has rejected the Phone Number");
							processModemMessage(modemOperationStatusInfoMessage);
							status = false;
						}
					} else {
						modemOperationStatusInfoMessage.setStatus(false);
						modemOperationStatusInfoMessage.setPercentageComplete(90);
						modemOperationStatusInfoMessage.setStatusDescription("Activation process has failed! The modem has rejected the Master Lock Code");
						processModemMessage(modemOperationStatusInfoMessage);
						status = false;
					}
				} else {
					modemOperationStatusInfoMessage.setStatus(false);
					modemOperationStatusInfoMessage.setPercentageComplete(90);
					modemOperationStatusInfoMessage.setStatusDescription("Activation process has failed! The modem is unable to enter offline mode");
					processModemMessage(modemOperationStatusInfoMessage);
					status = false;
				}
			} else {
				modemOperationStatusInfoMessage.setStatus(false);
				modemOperationStatusInfoMessage.setPercentageComplete(100);
				modemOperationStatusInfoMessage.setStatusDescription("Activation process has failed! The modem does not support HDLC protocol");
				processModemMessage(modemOperationStatusInfoMessage);
				status = false;
			}
		} else {
			modemOperationStatusInfoMessage.setStatus(false);
			modemOperationStatusInfoMessage.setPercentageComplete(100);
			modemOperationStatusInfoMessage.setStatusDescription("Activation process has failed! Needed fields (Master Lock code, Phone Number, ...) are missing");
			processModemMessage(modemOperationStatusInfoMessage);
			status = false;
		}
		// resetModemInHdlc does nothing and returns false unless usedProtocol is "HDLC", so a run
		// where the HDLC switch failed also marks this step as failed.
		if (resetModemInHdlc()) {
			modemOperationStatusInfoMessage.setStatus(true);
			modemOperationStatusInfoMessage.setPercentageComplete(60);
			modemOperationStatusInfoMessage.setStatusDescription("The modem is adapting to the new configuration");
			processModemMessage(modemOperationStatusInfoMessage);
		} else {
			modemOperationStatusInfoMessage.setStatus(false);
			modemOperationStatusInfoMessage.setPercentageComplete(60);
			modemOperationStatusInfoMessage.setStatusDescription("The modem has experienced some trouble adapting to the new configuration");
			processModemMessage(modemOperationStatusInfoMessage);
			status = false;
		}

		// changeProtocol probes with "AT" first, so this succeeds immediately when
		// resetModemInHdlc has already returned the modem to AT commands.
		if (changeProtocol("AT_COMMANDS")) {
			modemOperationStatusInfoMessage.setStatus(true);
			modemOperationStatusInfoMessage.setPercentageComplete(80);
			modemOperationStatusInfoMessage.setStatusDescription("The Modem is ready to accept new commands");
			processModemMessage(modemOperationStatusInfoMessage);
		} else {
			modemOperationStatusInfoMessage.setStatus(false);
			modemOperationStatusInfoMessage.setPercentageComplete(80);
			modemOperationStatusInfoMessage.setStatusDescription("Modem has experienced some communication problems. A reboot might be needed");
			processModemMessage(modemOperationStatusInfoMessage);
			status = false;
		}
		modemOperationStatusInfoMessage.setStatusDescription("Modem will now reset... This may take up to 60 seconds to complete.");
		processModemMessage(modemOperationStatusInfoMessage);
		// Restores the connection found at the start before the reset; the reply is not checked.
		if (connectedFlag) {
			sendAndExpect("AT+BCMODE=1,0", 1, "OK\r\n", 30);
		}
		sendAndExpect("AT+BRESET=0", 1, "OK\r\n", 60);
		// A fixed wait of 60 * 1000 ms for the reset to finish. All other synchronized methods on
		// this object, sendAndExpect included, wait for it.
		sleep(60 * 1000);
		// By this point the percentage is 80 from the step above, so one final success or failure
		// message is always sent.
		if (status && modemOperationStatusInfoMessage.getPercentageComplete() != 100) {
			modemOperationStatusInfoMessage.setStatus(true);
			modemOperationStatusInfoMessage.setPercentageComplete(100);
			modemOperationStatusInfoMessage.setStatusDescription("Activation has been successfully completed");
			processModemMessage(modemOperationStatusInfoMessage);
		} else if (modemOperationStatusInfoMessage.getPercentageComplete() != 100) {
			modemOperationStatusInfoMessage.setStatus(false);
			modemOperationStatusInfoMessage.setPercentageComplete(100);
			modemOperationStatusInfoMessage.setStatusDescription("Activation has failed");
			processModemMessage(modemOperationStatusInfoMessage);
		}
		return status;
	}

	/**
	 * Activates through AT commands in pass-through mode. It hangs up, enters pass-through,
	 * disables a MIP profile for carrier 30200, sends the lock code, then sends the activation
	 * parameters in one command. If that command gets no OK, the stored values are read back with
	 * AT~NAMVAL? and compared. Pass-through is always left, the modem is reset only on success,
	 * and the method ends with a 10-second wait.
	 */
	public synchronized boolean setActivationSierra(BTC_ModemActivationInfoMessage inBTC_ModemActivationInfoMessage) {
		boolean connectedFlag = checkForConnection();
		BTC_ModemOperationStatusInfoMessage modemOperationStatusInfoMessage = new BTC_ModemOperationStatusInfoMessage(ATCommandsConstants);
		modemOperationStatusInfoMessage.setOperationId(11);
		modemOperationStatusInfoMessage.setEsn(getEsn());
		modemOperationStatusInfoMessage.setKey(getKey());
		modemOperationStatusInfoMessage.setStatus(true);
		modemOperationStatusInfoMessage.setPercentageComplete(0);
		modemOperationStatusInfoMessage.setStatusDescription("Started Modem activation process.");
		processModemMessage(modemOperationStatusInfoMessage);

		boolean status = true;

		modemOperationStatusInfoMessage.setStatus(true);
		modemOperationStatusInfoMessage.setPercentageComplete(5);
		modemOperationStatusInfoMessage.setStatusDescription("Hanging up established network connection.");
		processModemMessage(modemOperationStatusInfoMessage);
		// Only reports the hang-up; a failed hang-up does not stop the activation.
		if (this.hangUpNetworkConnectionSierra()) {
			modemOperationStatusInfoMessage.setStatus(true);
			modemOperationStatusInfoMessage.setPercentageComplete(5);
			modemOperationStatusInfoMessage.setStatusDescription("Successfully hung up established network connection.");
			processModemMessage(modemOperationStatusInfoMessage);
		}

		// Same required fields as setActivationWavecomHDLC: a message, a non-empty lock code and a
		// phone number.
		if (status && null != inBTC_ModemActivationInfoMessage
				&& null != inBTC_ModemActivationInfoMessage.getMasterLockCode() 
				&& ! inBTC_ModemActivationInfoMessage.getMasterLockCode().equals("")
				&& null != inBTC_ModemActivationInfoMessage.getPhoneNumber() 
				) {
			if (status && enterPassThroughMode()) {

				if (status) {
					if (inBTC_ModemActivationInfoMessage.getCarrier() == 30200) {
						// The MIP profile number comes from the OTA parameters, or "1" when that
						// attribute is absent. The same lookup is repeated when the profile is
						// re-enabled.
						String defaultMipProfile = (String)getOtaParametersContainer().getAttributeValue("BELL_MOBILITY_MOBILE_IP_PROFILE");
						if (defaultMipProfile == null) {
							defaultMipProfile = "1";
						}

						// Bell Mobility: disable the MIP profile before activating
						modemOperationStatusInfoMessage.setStatus(true);
						modemOperationStatusInfoMessage.setPercentageComplete(20);
						modemOperationStatusInfoMessage.setStatusDescription("Selecting and disabling MIP profile " + defaultMipProfile);
						processModemMessage(modemOperationStatusInfoMessage);
						// The profile is selected first so that AT$QCMIPEP=0 applies to it; both
						// replies are ignored.
						sendAndExpect("AT$QCMIPP=" + defaultMipProfile, 1, "OK\r\n", 20);
						sendAndExpect("AT$QCMIPEP=0", 1, "OK\r\n", 20);
					}
					// The command is the configured prefix followed directly by the lock code,
					// with about 3 seconds allowed for an OK.
					if (sendAndExpect (ATCommandsConstants.getATCommandValue("SIERRA_LOCK_CODE_SETTING_REQUEST")
							+ inBTC_ModemActivationInfoMessage.getMasterLockCode(), 1, "OK\r\n", 30)) {
						modemOperationStatusInfoMessage.setStatus(true);
						modemOperationStatusInfoMessage.setPercentageComplete(25);
						modemOperationStatusInfoMessage.setStatusDescription("The Master Lock Code has been submitted.");
						processModemMessage(modemOperationStatusInfoMessage);
						status = true;

						// Stays null when the system ID is not a valid integer, and also when it
						// is null.
						Integer iSid = null;
						// If the SID is not a valid non-negative integer, pass the default value 0.
						// The original message is left unchanged; a copy is used instead.
						try{
							iSid = new Integer(inBTC_ModemActivationInfoMessage.getSystemId());
						}catch(NumberFormatException e){
						}
						// The clone replaces the freshly built object, so only the copy is changed
						// and the caller's message keeps its original system ID.
						BTC_ModemActivationInfoMessage tmpMsg = new BTC_ModemActivationInfoMessage();
						tmpMsg = (BTC_ModemActivationInfoMessage)inBTC_ModemActivationInfoMessage.clone();
						// For example, "-5", "abc" or a missing SID all become "0" in the copy,
						// while a valid "4139" is kept.
						if(iSid==null || iSid.intValue() < 0){
							tmpMsg.setSystemId("0");
						}
						final String INDEX= "0";
						// The command is the configured prefix followed by INDEX, MDN, MSID, SID
						// and NID separated by commas, for example prefix + "0,MDN,MSID,0,NID"
						// when the SID was replaced.
						String atCommand = ATCommandsConstants.getATCommandValue("SIERRA_ACTIVATION_SETTING_REQUEST") + INDEX + "," 
						+ "" + tmpMsg.getPhoneNumber()	+ "," +
						"" + tmpMsg.getMsid() + "," +	
						"" + tmpMsg.getSystemId() + "," + 
						"" + tmpMsg.getNid(); 

						modemOperationStatusInfoMessage.setStatus(true);
						modemOperationStatusInfoMessage.setPercentageComplete(40);
						modemOperationStatusInfoMessage.setStatusDescription("The activation parameters are being submitted.");
						processModemMessage(modemOperationStatusInfoMessage);
						// 60 polls give the modem about 6 seconds to answer OK.
						if (sendAndExpect(atCommand
								, 1, "OK\r\n", 60)) {
							modemOperationStatusInfoMessage.setStatus(true);
							modemOperationStatusInfoMessage.setPercentageComplete(75);
							modemOperationStatusInfoMessage.setStatusDescription("The activation parameters have been successfully submitted.");
							processModemMessage(modemOperationStatusInfoMessage);
							status = true;
						} else {
							// status is false here, and only the read-back below can set it true
							// again.
							status = false;
							modemOperationStatusInfoMessage.setStatus(true);
							modemOperationStatusInfoMessage.setPercentageComplete(75);
							modemOperationStatusInfoMessage.setStatusDescription("The activation parameters have been submitted and are being verified.");
							processModemMessage(modemOperationStatusInfoMessage);
							// Reads back the stored values for the same index so they can be
							// compared with what was sent.
							if (sendAndExpect("AT~NAMVAL?" + INDEX, 1, "OK\r\n", 60)) {
								String namvalMdn = null;
								String namvalMin = null;
								String namvalSid = null;
								String namvalNid = null;
								// Parse the response and see if the nvram value match what we just stored
								String delims = "[:\r\n ]+";
								String[] tokens = getMessage().split(delims);
								// k is advanced inside the loop to step over the value just taken,
								// so a value is never read as a label.
								for(int k = 0; k < tokens.length; k++){
									if(tokens[k].equalsIgnoreCase("MDN")){
										k++;
										if(k< tokens.length){
											namvalMdn = tokens[k];
										}
									}else if (tokens[k].equalsIgnoreCase("MIN")){
										k++;
										if(k< tokens.length){
											namvalMin = tokens[k];
										}
									}else if (tokens[k].equalsIgnoreCase("SID")){
										k++;
										if(k< tokens.length){
											namvalSid = tokens[k];
										}
									}else if (tokens[k].equalsIgnoreCase("NID")){
										k++;
										if(k< tokens.length){
											namvalNid = tokens[k];
										}
									}
								}		
								// MDN and MIN must equal the phone number and MSID, ignoring case.
								// The SID must match unless the sent SID was blank or "0". NID
								// only has to be present; its value is not compared.
								if ( namvalMdn != null && namvalMin != null &&  namvalSid != null && namvalNid != null &&
										namvalMdn.equalsIgnoreCase(tmpMsg.getPhoneNumber()) && 
										namvalMin.equalsIgnoreCase(tmpMsg.getMsid())		&&	
										( namvalSid.equalsIgnoreCase(tmpMsg.getSystemId()) || tmpMsg.getSystemId() == null || tmpMsg.getSystemId().length() == 0 || tmpMsg.getSystemId().equalsIgnoreCase("0")) 			
										) {
									status = true;
									modemOperationStatusInfoMessage.setStatus(true);
									modemOperationStatusInfoMessage.setPercentageComplete(80);
									modemOperationStatusInfoMessage.setStatusDescription("The activation parameters have been successfully verified.");
									processModemMessage(modemOperationStatusInfoMessage);
								}
							}
							// A failed verification sends two messages: a progress note at 80,
							// then the failure at 99.
							if (! status) {
								modemOperationStatusInfoMessage.setStatus(true);
								modemOperationStatusInfoMessage.setPercentageComplete(80);
								modemOperationStatusInfoMessage.setStatusDescription("The activation parameters failed verification.");
								processModemMessage(modemOperationStatusInfoMessage);

								modemOperationStatusInfoMessage.setStatus(false);
								modemOperationStatusInfoMessage.setPercentageComplete(99);
								modemOperationStatusInfoMessage.setStatusDescription("Activation process has failed! The modem is unable to set the Activation parameters." +
								" Verify the Master Lock Code and the account parameters" +
								"then try again");
								processModemMessage(modemOperationStatusInfoMessage);
							}
						}
					} else {
						modemOperationStatusInfoMessage.setStatus(false);
						modemOperationStatusInfoMessage.setPercentageComplete(99);
						modemOperationStatusInfoMessage.setStatusDescription("Activation process has failed! The modem is unable to set the Master Lock Code.");
						processModemMessage(modemOperationStatusInfoMessage);
						status = false;
					}
					// Two-second pause after the parameter step before the MIP profile is touched
					// again.
					sleep(2000);
					// The profile is re-enabled whether or not the activation succeeded, so a
					// failure does not leave it disabled.
					if (inBTC_ModemActivationInfoMessage.getCarrier() == 30200) {

						// Bell Mobility: re-enable the MIP profile after activating
						String defaultMipProfile = (String)getOtaParametersContainer().getAttributeValue("BELL_MOBILITY_MOBILE_IP_PROFILE");
						if (defaultMipProfile == null) {
							defaultMipProfile = "1";
						}
						modemOperationStatusInfoMessage.setStatus(true);
						modemOperationStatusInfoMessage.setPercentageComplete(90);
						modemOperationStatusInfoMessage.setStatusDescription("Selecting and re-enabling MIP profile " + defaultMipProfile);
						processModemMessage(modemOperationStatusInfoMessage);
						sendAndExpect("AT$QCMIPP=" + defaultMipProfile, 1, "OK\r\n", 20);
						sendAndExpect("AT$QCMIPEP=1", 1, "OK\r\n", 20);
					}
				} else {
					modemOperationStatusInfoMessage.setStatus(true);
					modemOperationStatusInfoMessage.setPercentageComplete(99);
					modemOperationStatusInfoMessage.setStatusDescription("Activation process has failed!");
					processModemMessage(modemOperationStatusInfoMessage);
					status = false;
				}
			} else {
				modemOperationStatusInfoMessage.setStatus(true);
				modemOperationStatusInfoMessage.setPercentageComplete(99);
				modemOperationStatusInfoMessage.setStatusDescription("Activation process has failed!");
				processModemMessage(modemOperationStatusInfoMessage);
				status = false;
			}
		} else {
			modemOperationStatusInfoMessage.setStatus(true);
			modemOperationStatusInfoMessage.setPercentageComplete(99);
			modemOperationStatusInfoMessage.setStatusDescription("Activation process has failed! Needed fields (Master Lock code, Phone Number, ...) are missing");
			processModemMessage(modemOperationStatusInfoMessage);
			status = false;
		}
		// The message text announces a reset, but the reset is only sent after pass-through mode
		// has been left successfully.
		if (status && modemOperationStatusInfoMessage.getPercentageComplete() != 100) {
			modemOperationStatusInfoMessage.setStatus(true);
			modemOperationStatusInfoMessage.setPercentageComplete(100);
			modemOperationStatusInfoMessage.setStatusDescription("Activation has successfully completed. Modem will now reset... This may take up to 60 seconds to complete.");
			processModemMessage(modemOperationStatusInfoMessage);
		} else if (modemOperationStatusInfoMessage.getPercentageComplete() != 100) {
			modemOperationStatusInfoMessage.setStatus(false);
			modemOperationStatusInfoMessage.setPercentageComplete(100);
			modemOperationStatusInfoMessage.setStatusDescription("Activation process has failed!");
			processModemMessage(modemOperationStatusInfoMessage);
		}
		// The connection restore and the AT+BRESET=0 reset are sent only if the "+++" escape was
		// acknowledged; the reset is also skipped on failure.
		if (exitPassThroughMode()) {

			if (connectedFlag) {
				sendAndExpect("AT+BCMODE=1,0", 1, "OK\r\n", 30);
			}
			if (status) {
				sendAndExpect("AT+BRESET=0", 1, "OK\r\n", 60);
			}
		}
		// IotaDelay * 1000 ms is 10 seconds, spent while still holding the object's monitor.
		sleep(IotaDelay * 1000);
		
		return status;
	}

	/**
	 * Asks the modem for its connection mode and returns true when the reply contains both
	 * "+BCMODE:" and "1,"; for example, "+BCMODE: 1,0\r\nOK\r\n" gives true. It repeats the
	 * sendAndExpect steps but tests the reply's content rather than its ending. It returns false
	 * when the port is not open or no reply arrives within about 2 seconds.
	 */
	private synchronized boolean checkForConnection() {

		// The request is "AT" plus the configured command suffix, unlike sendAndExpect callers,
		// which pass the full command.
		String cmd = "AT" + ATCommandsConstants.getATCommandValue("CONNECTION_PROFILE_INITIATION_INFO_REQUEST");
		int cnt = 0;
		boolean connected = false;
		if (null != rs232Mechanism && null != rs232Mechanism.getSerialPort() && rs232Mechanism.getStatus() == 1) {
			cmd = formatSendMsg(cmd, 1);		// append end of line characters
			receivedPkt = 0;
			processedPkt = 0;
			msgRowPosition = 0;
			msgColPosition = 0;
			sendCommand(cmd);
			sleep(100);
			// Same wait as sendAndExpect with 20 polls; a timeout leaves cnt at 21.
			while (! hasMessage() && cnt++ < 20) {
				sleep(100);
			}

			if (cnt < 20) {
				plusProcessedPkt();
				sleep(20);	// make sure there are no additional characters coming
				String buff = getMessage();
				if (buff.contains("+BCMODE:") && buff.contains("1,")) {
					connected = true;
				}
			}
		}
		return connected;
	}

	/**
	 * A variant of sendAndExpect fixed to "AT+CSQ". It counts the reply as good when "\r\nOK\r\n"
	 * appears anywhere in it, not only at its end.
	 */
	private synchronized boolean sendAndExpectCSQ(int type, int loopNbr) {
		String cmd = "AT+CSQ";
		int cnt = 0;
		boolean receivedOk = false;
		if (null != rs232Mechanism && null != rs232Mechanism.getSerialPort() && rs232Mechanism.getStatus() == 1) {
			cmd = formatSendMsg(cmd, type);		// append end of line characters
			receivedPkt = 0;
			processedPkt = 0;
			msgRowPosition = 0;
			msgColPosition = 0;
			sendCommand(cmd);
			sleep(100);
			while (! hasMessage() && cnt++ < loopNbr) {
				sleep(100);
			}

			if (cnt < loopNbr) {
				plusProcessedPkt();
				sleep(20);	// make sure there are no additional characters coming
				String buff = getMessage();
				if(buff.contains("\r\nOK\r\n")) {
					receivedOk = true;
				}
			}
		}
		return receivedOk;
	}

	// Polls AT+CSQ once a second until the modem answers OK, giving up after 60 attempts
	private boolean isCsqOKTest() {
		// Each attempt sleeps 1 s and then waits up to about 8.1 s for a reply, so 60 unanswered
		// attempts take roughly 9 minutes. With the port closed each attempt fails at once, and
		// the total is about 60 seconds.
		boolean okResult = false;
		int attempts = 0;
		while(!okResult) {
			attempts++;
			sleep(1000);
			okResult = sendAndExpectCSQ(1, 80);
			if(attempts == 60) {
				break;
			}
		}
		return okResult;
	}

	// Writes the MSID into NV items 32, 33 and 37
	public boolean writeMSID(String inMSID) {
		// Requires exactly 10 characters that BTC_CheckInput accepts as an integer. Any other
		// input skips all three writes but still pays the 3-second pause at the end.
		boolean status = false;
		int phone1 = 0;
		int phone2 = 0;
		int phone3 = 0;
		int iPhone = 0;
		int area = 0;
		char accCode = ' ';

		if (null != inMSID   &&  BTC_CheckInput.isValidInteger(inMSID)  && inMSID.length() == 10) {
			// The 10 digits are split into 3 area digits, 3 exchange digits, 1 single digit and 3
			// final digits. The three-digit groups go through BTC_Packet.decDigits before packing.
			area = BTC_Packet.decDigits(Integer.valueOf(inMSID.substring(0, 3)));
			phone1 = BTC_Packet.decDigits(Integer.valueOf(inMSID.substring(3, 6)));
			phone2 = Integer.valueOf(inMSID.substring(6, 7));
			// A 0 in the single-digit position is stored as 10, so that field holds 1 to 10 and
			// never 0.
			if (phone2 == 0) {
				phone2 = 10;
			}
			phone3 = BTC_Packet.decDigits(Integer.valueOf(inMSID.substring(7, 10)));
			// Packs the groups into one int: the exchange group from bit 14 up, the single digit
			// at bits 10 to 13, the final group in the low bits. For example, if decDigits yields
			// 1 and 0 and the digit is 0, the value is (1 << 14) + (10 << 10) + 0 = 26624.
			iPhone = (phone1 << 14) + (phone2 << 10) + phone3;
			// The MSID's last digit taken as a number, so '7' becomes the char with value 7, not
			// the character '7'.
			accCode = (char)Integer.valueOf(inMSID.substring(9)).intValue();
			// Writes the packed value low byte first: 26624 is 0x6800 and becomes the bytes 0x00,
			// 0x68, 0x00, 0x00.
			String sParam = "" + (char)(iPhone&0xff) +(char)((iPhone>>8)&0xff)
			+(char)((iPhone>>16)&0xff)+(char)((iPhone>>24)&0xff);
			// Each NV parameter in this method starts with a zero byte and carries its value
			// twice.
			sParam = '\0' +  sParam + sParam;
			if (writeNVItem(32, sParam)) {
				// The area value is packed in two bytes, low byte first, and written twice into
				// item 33.
				sParam = 		"" + (char)(area&0xff) +(char)((area>>8)&0xff);
				sParam = '\0' +  sParam + sParam;
				if (writeNVItem(33, sParam)) {
					// Item 37 gets the zero byte and then the digit value twice.
					sParam = 	"\0" +  accCode + accCode;
					if(writeNVItem(37, sParam)) {
						status = true;
					}
				}
			}
		}
		// Waits 3 seconds on every path, whether or not the writes succeeded.
		sleep(3000);
		return status;
	}

	/**
	 * Writes the 10-character phone number as text into NV item 178 after a leading zero byte.
	 * Only the length is checked, not that the characters are digits. The 3-second pause follows a
	 * successful write only.
	 */
	public boolean writeDirectoryNumber(String inPhoneNumber) {
		boolean status = false;
		if (null != inPhoneNumber && inPhoneNumber.length() == 10) {
			String sParam = '\0' +  inPhoneNumber;
			if (writeNVItem(178, sParam)) {
				sleep(3000);
				status = true;
			}
		}
		return status;
	}

	/**
	 * Writes SID and NID into NV item 259 as two 16-bit values, low byte first. A negative SID
	 * becomes 0, NID must be 1 to 0xFFFF, and SID at most 0x7FFF (32767); an NID of 0 fails
	 * without a message. For example, SID 4139 (0x102B) and NID 1 give the bytes 0x2B, 0x10, 0x01,
	 * 0x00.
	 */
	public boolean writeSID_NID(int inSid, int inNid) {
		boolean status = false;
		
		// A negative SID is replaced by 0
		if (inSid < 0) {
			inSid = 0;
		}
		if (inSid >= 0  && inNid > 0) {
			if (inNid > 0xFFFF) {
				System.out.println("Activate modem NID is off the limit 0xFFFF.");
			} else {
				if (inSid > 0x7FFF) {
					System.out.println("Activate modem SID is off the limit 0xFFFF.");
				} else {
					String sParam = "\0"
					+ (char)(inSid & 0xff)+ (char)((inSid >> 8) & 0xff)
					+ (char)(inNid & 0xff)+ (char)((inNid >> 8) & 0xff);
					if (writeNVItem(259, sParam)) {
						status = true;
					}
				}
			}
		}
		// A 3-second pause on every path.
		sleep(3000);
		return status;
	}

	/**
	 * Sends "65" followed by the code; since this does not start with "AT" or "+", formatSendMsg
	 * wraps it with BTC_Packet. The empty end word makes any reply within about 2 seconds count,
	 * and BTC_Packet then judges that reply. A rejected code costs 10 seconds, an accepted one 5
	 * seconds in total.
	 */
	public boolean writeMasterLockCode(String inMasterLockCode) {
		boolean status = false;

		if (null != inMasterLockCode && inMasterLockCode.length() > 0 && sendAndExpect("65" + inMasterLockCode, 1, "", 20)) {
			BTC_Packet pack = new BTC_Packet(getMessage(),false);	//process hex code for message
			if (! pack.isReceivedOk()) {
				sleep(10*1000);
			} else { 
				sleep(3*1000); // 3 seconds
				status = true;
			}
		}
		if(status) {
			sleep(2000);
		}
		return status;
	}

	private boolean enterOffline()
	{
		boolean status = false;
		BTC_DebugPrinter.getSingleton().printDebug("enterOffline start", 1);
		// An empty end word matches any reply, so the result depends on a reply arriving and on
		// the packet check below.
		if (sendAndExpect("411", 1, "", 10)) {	//put the modem in offline mode
			BTC_DebugPrinter.getSingleton().printDebug("enterOffline 411 sent", 1);
			BTC_Packet pack = new BTC_Packet(getMessage(),false);
			if (pack.isReceivedOk()) {
				status = true;
			}
		}
		if (status) {
			BTC_DebugPrinter.getSingleton().printDebug("enterOffline end status=true", 1);
		} else {
			BTC_DebugPrinter.getSingleton().printDebug("enterOffline end status=false", 1);
		}
		return status;
	}

	/**
	 * Probes in order with "AT", then the packet command "12", then "68", and leaves "UNKNOWN"
	 * when none gives a usable answer. A packet probe with an empty end word only fails when
	 * nothing comes back, so "68" is tried only when "12" got no reply at all. A reply to "12"
	 * that fails the packet check ends the probe with "UNKNOWN".
	 */
	public void validateModemProtocol()
	{
		usedProtocol = "UNKNOWN";
		// About 2 seconds are allowed for OK, so a modem already in AT mode is recognized here
		// without sending packets.
		if (sendAndExpect ("AT", 1, "OK\r\n", 20)) {
			usedProtocol = "AT_COMMANDS";
		} else if (sendAndExpect("12", 1, "", 10)) {
			BTC_Packet pack = new BTC_Packet(getMessage(), false);
			if (pack.isReceivedOk()) {
				usedProtocol = "HDLC";
			}
		} else if (sendAndExpect("68", 1, "", 10)) {
			BTC_Packet pack = new BTC_Packet(getMessage(), false);
			if (pack.isReceivedOk()) {
				usedProtocol = "AT_COMMANDS";
			}
		}
	}

	/**
	 * Acts only in HDLC mode. It sends the packet reset command, waits 20 seconds, switches back
	 * to AT commands and reruns the setup sequence. The result is true only when the switch back
	 * to AT succeeded; the final 1-second pause follows either way once the reset command was
	 * answered.
	 */
	private boolean resetModemInHdlc()
	{ 
		boolean status = false;
		if (usedProtocol.equals("HDLC") && sendAndExpect("412", 1, "", 10)) {		//	reset the modem
			sleep(20000);
			// The assignment inside the condition makes the switch's result the method's result.
			if (status = changeProtocol("AT_COMMANDS")) {
				prepareModemForCommunication();
			}
			sleep(1000);	// let the modem settle 
		}
		return status;
	}
	/**
	 * Always probes the modem first, which can set usedProtocol to its real value or to "UNKNOWN".
	 * From AT it enters HDLC with AT$QCDMG; from HDLC it returns with up to three "68" packets.
	 * When the probe finds "UNKNOWN", neither branch applies and the result is false.
	 */
	private synchronized boolean changeProtocol(String inProtocol)
	{
		boolean status = false;
		BTC_DebugPrinter.getSingleton().printDebug("changeProtocol from " + usedProtocol
				+ " to " + inProtocol, 1);

		if (null != inProtocol) {
			validateModemProtocol();
			if (usedProtocol.equals(inProtocol)) {
				status = true;
			} else if (usedProtocol.equals("AT_COMMANDS") && inProtocol.equals("HDLC")) {
				// Flow control is switched off before the mode change. It is restored if the modem
				// refuses, and stays off while in HDLC.
				if (null != rs232Mechanism) {
					rs232Mechanism.setFlowControl("None");
				}
				if (sendAndExpect("AT$QCDMG", 1, "OK\r\n", 10)) {
					usedProtocol = "HDLC";
					status = true;
				} else if (null != rs232Mechanism) {
					// Reached only when AT$QCDMG did not get an OK.
					rs232Mechanism.setFlowControl(flowControl);
				}
			} else if (usedProtocol.equals("HDLC") && inProtocol.equals("AT_COMMANDS")) {
				// Up to 3 attempts of about 2 seconds each; flow control is restored only on
				// success.
				int cnt = 0;
				while (! status && cnt < 3) {
					if (sendAndExpect("68", 1, "", 20)) {
						BTC_Packet pack = new BTC_Packet(getMessage(), false);
						if (pack.isReceivedOk()) {
							usedProtocol = "AT_COMMANDS";
							status = true;
							if (null != rs232Mechanism) {
								rs232Mechanism.setFlowControl(flowControl);
							}
							break;
						} 
					} 
					cnt++;
					BTC_DebugPrinter.getSingleton().printDebug("changeProtocol cnt=" + cnt, 1);
				}
			}
		}
		if (status) {
			BTC_DebugPrinter.getSingleton().printDebug("changeProtocol true now set to "
					+ usedProtocol, 1);
		} else {
			BTC_DebugPrinter.getSingleton().printDebug("changeProtocol false now set to "
					+ usedProtocol, 1);
		} 
		return status;
	}

	/**
	 * Sends "39", the item number, "=" and the parameter as one command, for example "39178="
	 * followed by the zero byte and the phone number for item 178. Since the command does not
	 * start with "AT" or "+", formatSendMsg wraps it into a packet.
	 */
	private boolean writeNVItem(int item_id, String param) {
		boolean status = false;
		if (sendAndExpect ("39" + item_id + "=" + param, 1, "", 20)) {//write into NV-Ram
			BTC_Packet pack = new BTC_Packet(getMessage(),false);
			if (! pack.isReceivedOk()) {
				System.out.println("DEBUG :: RECEIVED WRONG RESPONSE FOR REQUEST TO WRITE NV item "
						+ item_id + " error. AND PARAMETER == " + param);
			} else {
				status = true;
			}
		} else {
			System.out.println("DEBUG :: FAILED TO RECEIVE A RESPONSE FOR NV_ITEM ID :: "
					+ item_id + "=" + param);
		}
		return status;
	}

	/**
	 * Sends a request only while status is 2 or 3 and the request yields an AT command. The reply
	 * text is attached to the expected message, which processModemMessage then handles by type and
	 * forwards if the type is in its list. The sendAndExpect result is ignored, so a timeout still
	 * passes on whatever getMessage returns.
	 */
	private void processOutgoingRequest(BTC_ModemMessage inRequest, BTC_ModemMessage inExpectedResponse, int inTimeout) {
		if (null != inRequest && null != inExpectedResponse
				 && (modemStatusInfoMessage.getStatus() == 2 || modemStatusInfoMessage.getStatus() == 3 ) 
				 && null != inRequest.getATCommand()) {
			sendAndExpect(inRequest.getATCommand(), 1, "", inTimeout);
			inExpectedResponse.setATResponse(getMessage());
			processModemMessage(inExpectedResponse);
		}
	}

	/**
	 * The request-reply step shared by most methods. With the port open, it formats the command,
	 * zeroes the counters and buffer positions so older replies are ignored, sends, waits 100 ms,
	 * then checks hasMessage every 100 ms up to loopNbr times. A reply is then marked consumed
	 * and, after 20 ms, compared with endWord. The longest wait is about (loopNbr + 1) * 100 ms,
	 * for example 2.1 seconds for 20.
	 */
	private synchronized boolean sendAndExpect(String cmd, int type, String endWord, int loopNbr) {
		int cnt = 0;
		boolean receivedOk = false;
		if (null != rs232Mechanism && null != rs232Mechanism.getSerialPort() && rs232Mechanism.getStatus() == 1) {
			cmd = formatSendMsg(cmd, type);		// append end of line characters
			// The read thread writes these same fields without this object's lock, so the reset
			// must happen before the command is sent, not after.
			receivedPkt = 0;
			processedPkt = 0;
			msgRowPosition = 0;
			msgColPosition = 0;
			sendCommand(cmd);
			sleep(100);
			// Trace for loopNbr 20: with no reply, cnt is tested at 0 through 20 and ends at 21. A
			// reply seen on the test where cnt is k stops the loop with cnt still k, because of
			// the short-circuit. The check below therefore accepts replies seen with cnt 0 to 19.
			while (! hasMessage() && cnt++ < loopNbr) {
				sleep(100);
			}
			if (cnt < loopNbr) {
				plusProcessedPkt();
				// Lets trailing characters of the same reply arrive, well inside the 200 ms during
				// which the read thread keeps the finished row in place.
				sleep(20);	// make sure there are no additional characters coming
				// Every string ends with "", so an empty endWord accepts any reply that arrived in
				// time.
				if (getMessage().endsWith(endWord)) {
					receivedOk = true;
				}
			}
		}
		return receivedOk;
	}
	/**
	 * Turns 0 to 255 into a byte with the same bit pattern: 200 becomes 200 - 256 = -56, which is
	 * 0xC8. Values from 0 to 127 are cast directly.
	 */
	public static byte toUnsignedByte(int intVal) {
		byte byteVal;
		if (intVal > 127) {
			int temp = intVal - 256;
			byteVal = (byte)temp;
		} else {
			byteVal = (byte)intVal;
		}
		return byteVal;
	}
	/**
	 * Converts the command to bytes, one char per byte, and writes it if the port is open. It
	 * returns false for a null command, a closed port or a write exception.
	 */
	public synchronized boolean sendCommand(String inWhatToSend) {
		boolean status = false;
		if (null == inWhatToSend) {
			return status;
		}
		byte[] temp;
		temp = new byte [inWhatToSend.length()];
		char[] temp1 = inWhatToSend.toCharArray();
		for (int index = 0; index < temp1.length; index++) {
			// Each char is passed as its int value, so after the cast a char above 255 keeps only
			// its low 8 bits.
			temp[index] = toUnsignedByte(temp1[index]);
		}
		if (null != inWhatToSend && null != rs232Mechanism && null != rs232Mechanism.getSerialPort() && rs232Mechanism.getStatus() == 1) {
			try	{
				// Only the first unanswered send starts the clock, so the 60-second timeout runs
				// from the oldest command still without any reply.
				if (0 == timeForModemToAnswer) {
					timeForModemToAnswer = System.nanoTime();
				}
				rs232Mechanism.send(temp);
				status = true;
			} catch (Exception err) {
			}
		}
		return status;
	}

	/**
	 * True while a closed reply has not yet been consumed through plusProcessedPkt.
	 */
	public boolean hasMessage() {
		return ((receivedPkt - processedPkt > 0) ? true : false);
	}

	/**
	 * Marks one reply consumed; hasMessage turns false once processedPkt catches up with
	 * receivedPkt.
	 */
	public synchronized void plusProcessedPkt() {
		processedPkt = processedPkt + 1;
	}

	// Tells us if we may be in the middle of receiving a message
	public boolean isReceiving() {
		// A finished reply resets the column to 0 after the 200 ms pause, so this is false between
		// replies.
		return (msgColPosition > 0);
	}
	/**
	 * Prepares and logs a command only for type 1. Commands starting with "AT", in any case, get a
	 * trailing CR. Ones starting with "+", such as "+++", are sent unchanged, so the escape
	 * sequence gets no CR. Everything else is wrapped into a packet by BTC_Packet, and other types
	 * are returned unchanged and unlogged.
	 */
	private String formatSendMsg(String str, int type)
	{
		String whatToSend = str; 
		if (null != whatToSend) {
			if (type == 1) {
				BTC_DebugPrinter.getSingleton().printDebug("Tx: " + whatToSend, 1);
				if (whatToSend.toUpperCase().startsWith("AT") || whatToSend.toUpperCase().startsWith("+")) {
					if (! whatToSend.toUpperCase().startsWith("+")) {
						whatToSend = whatToSend + "\r";
					}
				} else {
					BTC_Packet pack = new BTC_Packet(whatToSend, true);
					whatToSend = pack.getMessage();
				}
			}
		}
		return whatToSend;
	}
	/**
	 * Swallows the interruption. Because Thread.sleep clears the interrupt flag when it throws,
	 * the flag stays cleared and callers keep running; the threads stop through null fields and
	 * keepModemAlive instead.
	 */
	public static void sleep(int ms) 
	{
		try {
			Thread.sleep(ms);
		} catch(InterruptedException e) {}
	}
	/**
	 * Returns true only if DSR or CTS is high and, after the full setup sequence, the modem
	 * answers "AT" with OK within about 2 seconds.
	 */
	public boolean isModemDetected()
	{
		boolean status = false;

		if (rs232Mechanism.getSerialPort().isDSR() ||  rs232Mechanism.getSerialPort().isCTS()) {
			prepareModemForCommunication();
			if (sendAndExpect("AT", 1, "OK\r\n" , 20)) {
				status = true;
			}
		}
		return status;

	}
	/**
	 * Runs only with DSR or CTS high. The safe-mode sequence comes first and takes about 4
	 * seconds. A fixed series of AT setup commands follows, whose replies are ignored, and GPS
	 * reporting is then turned off through processModemMessage.
	 */
	private void prepareModemForCommunication() {
		if (null != rs232Mechanism && null != rs232Mechanism.getSerialPort()
				&& (rs232Mechanism.getSerialPort().isDSR() ||  rs232Mechanism.getSerialPort().isCTS())) {

			// Bring the modem into safe mode before sending the setup commands
			initiateSafeModeSequence();
			// Each command waits up to about 2.1 seconds for OK, so the series can take over 12
			// seconds with a silent modem.
			sendAndExpect("ATE0", 1, "OK\r\n" , 20);
			sendAndExpect("AT+CMEE=0", 1, "OK\r\n", 20);
			sendAndExpect("AT+CREG=0", 1, "OK\r\n", 20);
			sendAndExpect("AT+WRMW=0", 1, "OK\r\n", 20);
			sendAndExpect("ATE0", 1, "OK\r\n", 20);		// Disable echo mode
			sendAndExpect("AT+BGPSSM=0", 1, "OK\r\n", 20);
			BTC_ModemGpsSafeModeControlInfoMessage modemGpsSafeModeControlInfoMessage =
				new BTC_ModemGpsSafeModeControlInfoMessage(ATCommandsConstants);
			modemGpsSafeModeControlInfoMessage.setGpsReporting(0);
			processModemMessage(modemGpsSafeModeControlInfoMessage);
		}
	}

	/**
	 * Also points the NMEA decoder at the new handler. When no decoder exists yet, only the field
	 * is set, and initialize later wires its new decoder to modemMessageHandler.
	 */
	@Override
	public void setMessageHandler(BTC_MessageHandler inBTC_MessageHandler) {
		messageHandler = inBTC_MessageHandler;
		if (null != gpsProtocolHandler) {
			((BTC_NMEA0183Protocol)gpsProtocolHandler).setMessageHandler(messageHandler);
		}
	}

	@Override
	public  void setOperationMode(BTC_ModemOperationModeInfoMessage inBTC_ModemOperationModeInfoMessage) {
		// Null modes, and a mode equal to the current one, are ignored.
		if (null != inBTC_ModemOperationModeInfoMessage && null != inBTC_ModemOperationModeInfoMessage.getMode()
				&& (null == operationMode || ! operationMode.equals(inBTC_ModemOperationModeInfoMessage.getMode()))) {
			BTC_DebugPrinter.getSingleton().printDebug("Modem operation mode " + operationMode + " --> " + inBTC_ModemOperationModeInfoMessage.getMode(), 1);
			// Leaving GPS mode turns GPS reporting off on the modem before the new mode is stored.
			if ("GPS".equals(operationMode) && ! "GPS".equals(inBTC_ModemOperationModeInfoMessage.getMode())) {	// Leaving GPS mode: turn GPS reporting off
				BTC_ModemGpsSafeModeControlInfoMessage modemGpsSafeModeControlInfoMessage = new BTC_ModemGpsSafeModeControlInfoMessage(ATCommandsConstants);
				modemGpsSafeModeControlInfoMessage.setGpsReporting(0);
				processModemMessage(modemGpsSafeModeControlInfoMessage);
			}
			// A request for "GPS" is logged but not stored, so this method only ever sets
			// operationMode to a non-GPS value.
			if (! "GPS".equals(inBTC_ModemOperationModeInfoMessage.getMode()))
			{
				operationMode = inBTC_ModemOperationModeInfoMessage.getMode();
			}
		}
	}

	/**
	 * Starts a 3-second break on a separate thread. Meanwhile, with flow control off, it pulses
	 * DTR 15 times at 100 ms high and 100 ms low, also 3 seconds in total. DTR and the flow
	 * control mode are then restored and one more second passes, about 4 seconds overall. The null
	 * checks in the loop cover stop clearing rs232Mechanism from another thread.
	 */
	private void initiateSafeModeSequence() {
		if (null != rs232Mechanism && null != rs232Mechanism.getSerialPort()) {
			// Force the modem into safe mode: send a break while pulsing DTR with flow control disabled.
			Thread breakManager = new Thread() {
				@Override
				public void run() {
					// sendBreak blocks for its duration, so it runs on its own thread while DTR is
					// pulsed here.
					rs232Mechanism.getSerialPort().sendBreak(3000); // 3 second break
				}
			};
			breakManager.start();

			// Saved so that the port's DTR state and flow control can be restored after the
			// pulses.
			boolean originalDTR = rs232Mechanism.getSerialPort().isDTR();
			int originalFlowControl = rs232Mechanism.getSerialPort().getFlowControlMode();

			try {
				// Mode 0 switches flow control off, so DTR can be driven freely during the pulses.
				rs232Mechanism.getSerialPort().setFlowControlMode(0);	// no flow control
			} catch (UnsupportedCommOperationException ex) {
				System.out.println("javax.comm.UnsupportedCommOperationException");
			}

			for (int index = 0; index < 15 && null != rs232Mechanism && null != rs232Mechanism.getSerialPort(); index++) {
				if (null != rs232Mechanism && null != rs232Mechanism.getSerialPort()) {
					rs232Mechanism.getSerialPort().setDTR(true);	// Pulse to alert the modem
				}
				try {
					sleep(100);
				} catch(Exception e) {
					System.out.println("SafeMode: exception while setting DTR to true " + index);
				}
				if (null != rs232Mechanism && null != rs232Mechanism.getSerialPort()) {
					rs232Mechanism.getSerialPort().setDTR(false);
				}
				try {
					sleep(100);
				} catch(Exception e) {
					System.out.println("SafeMode: exception while seeting DTR to false " + index);
				}
			}
			if (null != rs232Mechanism && null != rs232Mechanism.getSerialPort()) {
				try {
					rs232Mechanism.getSerialPort().setDTR(originalDTR);
					rs232Mechanism.getSerialPort().setFlowControlMode(originalFlowControl);
				} catch (UnsupportedCommOperationException ex) {
					System.out.println("javax.comm.UnsupportedCommOperationException");
				}
			}
			// One more second after restoring the lines, before the setup commands are sent.
			sleep(1000);
		}
	}

	/**
	 * Handles messages this modem produces. Every BTC_ModemMessage is stamped with the command
	 * constants, with this modem's key as requester and key, and with the current ESN except for
	 * type 48. The switch then marks the message for forwarding, adds the modem type, sends a
	 * request to the modem, or runs the model-and-ESN handshake. Forwarded messages get this key
	 * as source and go to messageHandler.
	 */
	@Override
	public void processModemMessage(BTC_Message inBTC_Message) {
		boolean debug = false;
		boolean messageToBeSentToApplication = false;
		BTC_ModemMessage expectedMessage = null;
		if (null != inBTC_Message) {
			if (debug) {
				System.out.println("ModemOverSerial.processModemMessage: " + inBTC_Message.getClass().getSimpleName());
			}
			// Add some additional data to the modem message that we may need for further modem deals
			if (inBTC_Message instanceof BTC_ModemMessage) {
				((BTC_ModemMessage)inBTC_Message).setATCommandsConstants(ATCommandsConstants);
				((BTC_ModemMessage)inBTC_Message).setRequester(getKey());
				((BTC_ModemMessage)inBTC_Message).setKey(getKey());
				if (48 != inBTC_Message.getAbsoluteMsgType()) {	// ESN info messages carry their own ESN
					((BTC_ModemMessage)inBTC_Message).setEsn(getEsn());
				}
			}
			switch (inBTC_Message.getAbsoluteMsgType()) {
			// Type 6 is cast to BTC_ModemDiagnosticInfoMessage and gets the modem type before
			// forwarding.
			case 6:
				((BTC_ModemDiagnosticInfoMessage)inBTC_Message).setModemType(getType()); // Set the type here
				messageToBeSentToApplication = true;
				break;
			// These types are forwarded unchanged.
			case 8:
			case 10:
			case 12:
			case 14:
			case 16:
			case 18:
			case 20:
			case 22:
			case 24:
			case 30:
			case 33:
			case 36:
			case 40:
			case 52:
			case 59:
			case 63:
			case 68:
			case 71:
			case 74:
			case 76:
			case 78:
			case 81:
			case 83:
			case 85:
			case 89:
			case 91:
			case 92:
			case 108:
			case 109:
			case 112:
			case 114:
			case 117:
			case 119:
			case 121:
				messageToBeSentToApplication = true;
				break; 
			// Type 25 is sent to the modem as a setting request. Its reply is wrapped in an
			// operation status with operation id 25, and the modem gets about 2 seconds to answer.
			case 25:
			{
				BTC_ModemOperationStatusInfoMessage modemOperationStatusInfoMessage = new BTC_ModemOperationStatusInfoMessage(ATCommandsConstants);
				modemOperationStatusInfoMessage.setEsn(getEsn());
				modemOperationStatusInfoMessage.setKey(getKey());
				modemOperationStatusInfoMessage.setOperationId(inBTC_Message.getAbsoluteMsgType());
				processOutgoingRequest((BTC_ModemMessage)inBTC_Message, modemOperationStatusInfoMessage, 20);
				modemOperationStatusInfoMessage = null;
				break;
			}
			// The reply is parsed into a BTC_ModemModelInfoMessage, which processOutgoingRequest
			// passes back into this method as type 44; 35 polls allow about 3.6 seconds.
			case 43:	// model info request
				expectedMessage = new BTC_ModemModelInfoMessage(ATCommandsConstants);
				processOutgoingRequest((BTC_ModemMessage)inBTC_Message, expectedMessage, 35);
				break;
			// Type 44 is a parsed model reply. An empty model is reported with status 5. Otherwise
			// the model is stored and an ESN request is sent, whose reply comes back as type 48.
			case 44:	// model info coming from the modem
			{
				BTC_ModemModelInfoMessage modemModelInfoMessage = (BTC_ModemModelInfoMessage)inBTC_Message;
				if (null == modemModelInfoMessage.getModel() || 0 >= modemModelInfoMessage.getModel().length()) {
					// Failed to get modem model info
					modemStatusInfoMessage.setStatus(0);
					int currentStatus = modemStatusInfoMessage.getStatus();
					// The shared status message is sent once with status 5 and then set to
					// currentStatus, so status 5 serves only as a notification.
					modemStatusInfoMessage.setStatus(5);
					processModemMessage(modemStatusInfoMessage);
					modemStatusInfoMessage.setStatus(currentStatus);
				} else {	// submit another query to get the ESN
					setModel(modemModelInfoMessage.getModel());
					BTC_ModemEsnInfoRequestMessage outgoingMessage = new BTC_ModemEsnInfoRequestMessage(ATCommandsConstants);
					expectedMessage = new BTC_ModemEsnInfoMessage(ATCommandsConstants);
					// Both the model and the ESN request reach the modem only while status is 2 or
					// 3, because processOutgoingRequest checks this.
					processOutgoingRequest(outgoingMessage, expectedMessage, 35);
					outgoingMessage = null;
				}
				break;
			}
			// Type 46 is cast to BTC_ModemStatusInfoMessage and gets the modem type before
			// forwarding.
			case 46:
				((BTC_ModemStatusInfoMessage)inBTC_Message).setType(getType()); // Set the type here
				messageToBeSentToApplication = true;
				break;
			case 47:	// ESN info request
				expectedMessage = new BTC_ModemEsnInfoMessage(ATCommandsConstants);
				processOutgoingRequest((BTC_ModemMessage)inBTC_Message, expectedMessage, 35);
				break;
			// Type 48 is a parsed ESN reply. An empty ESN is reported as status 5. A valid ESN is
			// used only while status is 2: it is stored, status moves to 3 and is announced, and
			// the ESN message is forwarded. In any other status a valid ESN reply is dropped
			// without changing anything.
			case 48:	// ESN info coming from the modem
			{
				BTC_ModemEsnInfoMessage modemEsnInfoMessage = (BTC_ModemEsnInfoMessage)inBTC_Message;
				if (null == modemEsnInfoMessage.getEsn() || 0 >= modemEsnInfoMessage.getEsn().length()) {
					// Failed to get modem info
					int currentStatus = modemStatusInfoMessage.getStatus();
					modemStatusInfoMessage.setStatus(5);
					processModemMessage(modemStatusInfoMessage);
					modemStatusInfoMessage.setStatus(currentStatus);
				} else if (modemStatusInfoMessage.getStatus() == 2) {
					setEsn(modemEsnInfoMessage.getEsn());
					modemStatusInfoMessage.setStatus(3);
					processModemMessage(modemStatusInfoMessage);
					messageToBeSentToApplication = true;
				}
				break;
			}
			// Type 51 is an operation status. Its description is logged before forwarding, which
			// is how the activation methods' progress reaches the debug output.
			case 51:	// operation status
			{
				BTC_ModemOperationStatusInfoMessage msg = (BTC_ModemOperationStatusInfoMessage)inBTC_Message;
				String statusDescription = msg.getStatusDescription();
				if (statusDescription != null && statusDescription.length() > 0) {
					BTC_DebugPrinter.getSingleton().printDebug(statusDescription, 1);
				}
				messageToBeSentToApplication = true;
				break;
			}
			// Type 61 is cast to BTC_ModemPropertiesInfoMessage and gets the modem type.
			case 61:
				((BTC_ModemPropertiesInfoMessage)inBTC_Message).setModemType(getType());
				messageToBeSentToApplication = true;
				break;
			// Type 106 is cast to BTC_ModemPollingInfoMessage and gets the modem type.
			case 106:
				((BTC_ModemPollingInfoMessage)inBTC_Message).setModemType(getType());
				messageToBeSentToApplication = true;
				break;
			default:
				break;
			}

			// Nothing is forwarded until a message handler has been set.
			if (messageToBeSentToApplication && null != messageHandler) {
				inBTC_Message.setSource(getKey());
				messageHandler.processMessage(inBTC_Message);
			}
		}
		expectedMessage = null;
	}
	// Chooses OMA-DM for MC5727 modems and IOTA for the others
	public boolean activateUsingIotaOrOmaDmSierra(int timeoutInMinutes) {
		// Reads the configuration to choose between the OMA-DM and IOTA methods. The choice rests
		// only on whether the firmware version text contains the literal "PID: 0x0024".
		boolean status = false;
		boolean mc5727 = false;
		BTC_ModemConfigurationInfoRequestMessage request = new BTC_ModemConfigurationInfoRequestMessage(ATCommandsConstants);
		BTC_ModemConfigurationInfoMessage response = new BTC_ModemConfigurationInfoMessage(ATCommandsConstants);
		request.setEsn(getEsn());
		processOutgoingRequest(request, response, 30);
		mc5727 = response.getFirmwareVersion().contains("PID: 0x0024");
		if(mc5727) 
		{
			status = activateUsingOmaDmSierra(timeoutInMinutes);
		}
		else 
		{
			status = activateUsingIotaSierra(timeoutInMinutes);
		}
		return status;
	}
	/**
	 * Runs an IOTA session. It marks provisioning, hangs up, enters pass-through, starts IOTA and
	 * waits for unsolicited modem output. "OK" ends the wait with success; "ERROR" or a timeout
	 * also end it, and other lines are shown as progress. The finished marker sets success but
	 * keeps waiting. Afterwards pass-through is left, and the modem is reset on success, or
	 * restored with ATZ1 and the earlier connection on failure.
	 */
	public synchronized boolean activateUsingIotaSierra(int timeoutInMinutes) {
		// The flag makes the connection thread skip its answer timeout while this session talks to
		// the modem; it is cleared at the end of the method.
		getSingleton().setProvisioningFlag(true);
		boolean connectedFlag = checkForConnection();
		BTC_ModemOperationStatusInfoMessage modemOperationStatusInfoMessage = new BTC_ModemOperationStatusInfoMessage(ATCommandsConstants);
		modemOperationStatusInfoMessage.setOperationId(11);
		modemOperationStatusInfoMessage.setEsn(getEsn());
		modemOperationStatusInfoMessage.setKey(getKey());
		modemOperationStatusInfoMessage.setStatus(true);
		modemOperationStatusInfoMessage.setPercentageComplete(0);
		modemOperationStatusInfoMessage.setStatusDescription("Started activation process using IOTA (Internet Over The Air). This can take up to " + timeoutInMinutes + " minutes.");
		processModemMessage(modemOperationStatusInfoMessage);

		// The start command, its expected reply and the finished marker come from the OTA
		// parameters, with built-in defaults when an attribute is missing or empty.
		String iotaStart = (String)getOtaParametersContainer().getAttributeValue("IOTA_START_SETTING_REQUEST");	
		if (iotaStart == null || iotaStart.length() == 0) {
			// Use default value
			iotaStart = "AT!IOTASTART";
			BTC_DebugPrinter.getSingleton().printDebug("Setting iotaStart to default value: " + iotaStart, 1);
		}

		String iotaStartOk = (String)getOtaParametersContainer().getAttributeValue("IOTA_START_SETTING_RESPONSE");	
		if (iotaStartOk == null || iotaStartOk.length() == 0) {
			// Set to default value
			iotaStartOk = "OK\r\n";
		}

		String iotaFinished = (String) getOtaParametersContainer().getAttributeValue("IOTA_FINISHED");	
		if (iotaFinished == null || iotaFinished.length() == 0) {
			// Use default value
			iotaFinished = "IOTA session completed";
			BTC_DebugPrinter.getSingleton().printDebug("Setting iotaFinished to default value: " + iotaFinished, 1);
		}

		boolean status = false;
		boolean activationProcessInProgress = true;
		modemOperationStatusInfoMessage.setStatus(true);
		modemOperationStatusInfoMessage.setPercentageComplete(10);
		modemOperationStatusInfoMessage.setStatusDescription("Hanging up the modem");
		processModemMessage(modemOperationStatusInfoMessage);
		hangUpNetworkConnectionSierra();
		modemOperationStatusInfoMessage.setStatus(true);
		modemOperationStatusInfoMessage.setPercentageComplete(15);
		modemOperationStatusInfoMessage.setStatusDescription("Entering Pass Through mode");
		processModemMessage(modemOperationStatusInfoMessage);
		enterPassThroughMode();

		// isModemQuite is false while this lock is held, so readInput puts all modem output into
		// the queue. The start command's reply below is therefore read from the queue, and
		// sendAndExpect's own result is ignored.
		synchronized (unsolicitedAtMessagesBuffer) {	// Don't allow more than one activation process to take place at a time
			unsolicitedAtMessagesBuffer.clear();	// Clear previous unsolicited messages upon entry
			isModemQuite = false;
			// Computed in int before widening, so 10 minutes give 600000 ms.
			long timeNeededForActivation = timeoutInMinutes * 60 * 1000; // minutes --> milliseconds
			long delta = 0;

			// Sent after the queue was cleared, so the loop sees its reply and all later lines.
			sendAndExpect(iotaStart, 1, iotaStartOk, 30);

			long startTime = System.currentTimeMillis();
			// delta is recomputed on each pass, and the poll waits only for the remaining time.
			// With 600000 ms and a line after 120000 ms, the next poll waits at most 480000 ms.
			while (keepModemAlive && activationProcessInProgress && timeNeededForActivation > delta) {
				delta = (System.currentTimeMillis() - startTime);
				if (timeNeededForActivation > delta) {
					try {
						String incomingAtMessage = (String) unsolicitedAtMessagesBuffer.poll(timeNeededForActivation - delta, TimeUnit.MILLISECONDS);

						if (null != incomingAtMessage) {
							// A line containing "\r\nOK\r\n" ends with success, and one containing
							// "ERROR\r\n" ends with failure. Because of the order of the tests, a
							// line with both counts as success.
							if (incomingAtMessage.contains("\r\nOK\r\n")) { // The activation process has completed
								status = true;
								activationProcessInProgress = false;
							} else if (incomingAtMessage.contains("ERROR\r\n")) {
								modemOperationStatusInfoMessage.setStatus(true);
								modemOperationStatusInfoMessage.setPercentageComplete(85);
								modemOperationStatusInfoMessage.setStatusDescription("IOTA returned ERROR.");
								processModemMessage(modemOperationStatusInfoMessage);
								status = false;
								activationProcessInProgress = false;
							} else {
								// The finished marker sets success but does not stop the loop. A
								// later timeout keeps that success, while a later ERROR clears it.
								if (incomingAtMessage.contains(iotaFinished)) {
									status = true;
								}
								// Line breaks are removed so the modem's text can be shown as a
								// single progress description.
								incomingAtMessage = incomingAtMessage.replaceAll("\r\n", "");
								modemOperationStatusInfoMessage.setStatus(true);
								modemOperationStatusInfoMessage.setPercentageComplete(75);
								modemOperationStatusInfoMessage.setStatusDescription(incomingAtMessage);
								processModemMessage(modemOperationStatusInfoMessage);

							}

						} else { // Timeout
							// A null poll result means the remaining time ran out; status is left
							// as it was.
							modemOperationStatusInfoMessage.setStatus(true);
							modemOperationStatusInfoMessage.setPercentageComplete(75);
							modemOperationStatusInfoMessage.setStatusDescription("IOTA Timeout");
							processModemMessage(modemOperationStatusInfoMessage);
							activationProcessInProgress = false;
						}
					} catch (Exception ex) {
					}
				}
			}
			// Restored before the lock is released, so exitPassThroughMode and later commands
			// receive their replies through messageBuffer again.
			isModemQuite = true;
		}

		modemOperationStatusInfoMessage.setStatus(true);
		modemOperationStatusInfoMessage.setPercentageComplete(95);
		modemOperationStatusInfoMessage.setStatusDescription("Exiting Pass Through mode");
		processModemMessage(modemOperationStatusInfoMessage);
		exitPassThroughMode();
		// Success resets the modem. Failure sends ATZ1 and re-establishes the connection if one
		// was up at the start.
		if (status) {
			modemOperationStatusInfoMessage.setPercentageComplete(95);
			modemOperationStatusInfoMessage.setStatusDescription("The modem will now reset... This may take up to 60 seconds to complete.");			
			processModemMessage(modemOperationStatusInfoMessage);
			sendAndExpect("AT+BRESET=0", 1, "OK\r\n", 60);
		} else {
			sendAndExpect("ATZ1", 1, "OK\r\n", 20);
			if (connectedFlag) {	// restore the connection
				sendAndExpect("AT+BCMODE=1,0", 1, "OK\r\n", 30);
			}
			modemOperationStatusInfoMessage.setPercentageComplete(95);
			modemOperationStatusInfoMessage.setStatusDescription("Activation timed out.");			
			processModemMessage(modemOperationStatusInfoMessage);
		}
		// The percentage is 95 here on both paths, so exactly one final message is sent.
		if (modemOperationStatusInfoMessage.getPercentageComplete() != 100 && status) {
			modemOperationStatusInfoMessage.setStatus(true);
			modemOperationStatusInfoMessage.setStatusDescription("Activation using IOTA has been successfully completed");
			modemOperationStatusInfoMessage.setPercentageComplete(100);
			processModemMessage(modemOperationStatusInfoMessage);
		} else if (modemOperationStatusInfoMessage.getPercentageComplete() != 100) {
			modemOperationStatusInfoMessage.setStatus(false);
			modemOperationStatusInfoMessage.setPercentageComplete(100);
			modemOperationStatusInfoMessage.setStatusDescription("Activation using IOTA has failed");
			processModemMessage(modemOperationStatusInfoMessage);
		}
		getSingleton().setProvisioningFlag(false);
		return status;
	}
	/**
	 * Same structure as activateUsingIotaSierra, with OMA-DM commands and markers. Lines are
	 * compared after CR and LF are removed, so only a line that is exactly "OK" or "ERROR",
	 * ignoring case, ends the session. A timeout here sets status false even after the finished
	 * marker was seen.
	 */
	public synchronized boolean activateUsingOmaDmSierra(int timeoutInMinutes) {
		getSingleton().setProvisioningFlag(true);
		boolean connectedFlag = checkForConnection();
		BTC_ModemOperationStatusInfoMessage modemOperationStatusInfoMessage = new BTC_ModemOperationStatusInfoMessage(ATCommandsConstants);
		modemOperationStatusInfoMessage.setOperationId(11);
		modemOperationStatusInfoMessage.setEsn(getEsn());
		modemOperationStatusInfoMessage.setKey(getKey());
		modemOperationStatusInfoMessage.setStatus(true);
		modemOperationStatusInfoMessage.setPercentageComplete(0);
		modemOperationStatusInfoMessage.setStatusDescription("Started activation process using OMA-DM (Open Mobile Alliance - Device Management). This can take up to " + timeoutInMinutes + " minutes.");
		processModemMessage(modemOperationStatusInfoMessage);

		// The start command, its reply and the finished marker come from the OTA parameters, with
		// defaults for missing or empty values.
		String omaDmStart = (String)getOtaParametersContainer().getAttributeValue("OMA_DM_START_SETTING_REQUEST");	
		if (omaDmStart == null || omaDmStart.length() == 0) {
			// Use default value
			omaDmStart = "AT!dmdc=2";
			BTC_DebugPrinter.getSingleton().printDebug("Setting omaDmStart to default value: " + omaDmStart, 1);
		}

		String omaDmStartOk = (String)getOtaParametersContainer().getAttributeValue("OMA_DM_START_SETTING_RESPONSE");	
		if (omaDmStartOk == null || omaDmStartOk.length() == 0) {
			// Set to default value
			omaDmStartOk = "OK\r\n";
		}

		String omaDmFinished = (String)getOtaParametersContainer().getAttributeValue("OMA_DM_FINISHED");	
		if (omaDmFinished == null || omaDmFinished.length() == 0) {
			// Use default value
			omaDmFinished = "DM session completed successfully";
			BTC_DebugPrinter.getSingleton().printDebug("Setting omaDmFinished to default value: " + omaDmFinished, 1);
		}

		boolean status = false;
		boolean activationProcessInProgress = true;
		modemOperationStatusInfoMessage.setStatus(true);
		modemOperationStatusInfoMessage.setPercentageComplete(10);
		modemOperationStatusInfoMessage.setStatusDescription("Hanging up the modem");
		processModemMessage(modemOperationStatusInfoMessage);
		hangUpNetworkConnectionSierra();
		modemOperationStatusInfoMessage.setStatus(true);
		modemOperationStatusInfoMessage.setPercentageComplete(15);
		modemOperationStatusInfoMessage.setStatusDescription("Entering Pass Through mode");
		processModemMessage(modemOperationStatusInfoMessage);
		enterPassThroughMode();

		synchronized (unsolicitedAtMessagesBuffer) {	// Don't allow more than one activation process to take place at a time
			unsolicitedAtMessagesBuffer.clear();	// Clear previous unsolicited messages upon entry
			isModemQuite = false;
			// Same int conversion as in the IOTA method: 10 minutes give 600000 ms.
			long timeNeededForActivation = timeoutInMinutes * 60 * 1000; // minutes --> milliseconds
			long delta = 0;

			// Its reply is taken from the queue, because isModemQuite is false while the lock is
			// held.
			sendAndExpect(omaDmStart, 1, omaDmStartOk, 30);

			long startTime = System.currentTimeMillis();
			while (keepModemAlive && activationProcessInProgress && timeNeededForActivation > delta) {
				delta = (System.currentTimeMillis() - startTime);
				BTC_DebugPrinter.getSingleton().printDebug("timeNeededForActivation="+ timeNeededForActivation + ", delta=" + delta, 1);
				if (timeNeededForActivation > delta) {
					try {
						String incomingAtMessage = (String) unsolicitedAtMessagesBuffer.poll(timeNeededForActivation - delta, TimeUnit.MILLISECONDS);

						if (null != incomingAtMessage) {
							// Both kinds of line ending are stripped, so "\r\nOK\r\n" becomes "OK"
							// and matches the test below.
							incomingAtMessage = incomingAtMessage.replaceAll("\r\n", "");
							incomingAtMessage = incomingAtMessage.replaceAll("\n", "");
							if (incomingAtMessage.equalsIgnoreCase("OK")) { // The activation process has completed
								status = true;
								activationProcessInProgress = false;
							} else if (incomingAtMessage.equalsIgnoreCase("ERROR")) {
								status = false;
								activationProcessInProgress = false;
								modemOperationStatusInfoMessage.setStatus(true);
								modemOperationStatusInfoMessage.setPercentageComplete(85);
								modemOperationStatusInfoMessage.setStatusDescription("OMA-DM returned ERROR.");
								processModemMessage(modemOperationStatusInfoMessage);
							} else {
								if (incomingAtMessage.contains(omaDmFinished)) {
									status = true;
								}
								modemOperationStatusInfoMessage.setStatus(true);
								modemOperationStatusInfoMessage.setPercentageComplete(75);
								modemOperationStatusInfoMessage.setStatusDescription("OMA-DM:\n" + incomingAtMessage.replaceAll("\r\n\r\n", "\r\n").replaceAll("\n\n", "\n") );
								processModemMessage(modemOperationStatusInfoMessage);
							}

						} else { // Timeout
							modemOperationStatusInfoMessage.setStatus(true);
							modemOperationStatusInfoMessage.setPercentageComplete(75);
							modemOperationStatusInfoMessage.setStatusDescription("OMA-DM Timeout");
							processModemMessage(modemOperationStatusInfoMessage);
							// Unlike the IOTA method, running out of time counts as failure even
							// if the finished marker was seen.
							status = false;
							activationProcessInProgress = false;
						}
					} catch (Exception ex) {
					}
				}
			}
			// Switches back to the reply buffer before exitPassThroughMode needs it.
			isModemQuite = true;
		}

		modemOperationStatusInfoMessage.setStatus(true);
		modemOperationStatusInfoMessage.setPercentageComplete(95);
		modemOperationStatusInfoMessage.setStatusDescription("Exiting Pass Through mode");
		processModemMessage(modemOperationStatusInfoMessage);
		exitPassThroughMode();
		// Same ending as the IOTA method: a reset on success, ATZ1 and a connection restore on
		// failure.
		if (status) {
			modemOperationStatusInfoMessage.setPercentageComplete(95);
			modemOperationStatusInfoMessage.setStatusDescription("The modem will now reset... This may take up to 60 seconds to complete.");			
			processModemMessage(modemOperationStatusInfoMessage);
			sendAndExpect("AT+BRESET=0", 1, "OK\r\n", 60);
		} else {
			sendAndExpect("ATZ1", 1, "OK\r\n", 20);
			if (connectedFlag) {	// restore the connection
				sendAndExpect("AT+BCMODE=1,0", 1, "OK\r\n", 30);
			}
			modemOperationStatusInfoMessage.setPercentageComplete(95);
			modemOperationStatusInfoMessage.setStatusDescription("Activation timed out.");			
			processModemMessage(modemOperationStatusInfoMessage);
		}
		if (modemOperationStatusInfoMessage.getPercentageComplete() != 100 && status) {
			modemOperationStatusInfoMessage.setStatus(true);
			modemOperationStatusInfoMessage.setStatusDescription("Activation using OMA-DM has been successfully completed");
			modemOperationStatusInfoMessage.setPercentageComplete(100);
			processModemMessage(modemOperationStatusInfoMessage);
		} else if (modemOperationStatusInfoMessage.getPercentageComplete() != 100) {
			modemOperationStatusInfoMessage.setStatus(false);
			modemOperationStatusInfoMessage.setPercentageComplete(100);
			modemOperationStatusInfoMessage.setStatusDescription("Activation using OMA-DM has failed");
			processModemMessage(modemOperationStatusInfoMessage);
		}
		getSingleton().setProvisioningFlag(false);
		return status;
	}

	/**
	 * Runs OTASP by polling a status command instead of reading unsolicited output. The carrier
	 * name selects the start command from the OTA parameters, and an unknown carrier fails at 99.
	 * If the start reply contains no "ERROR", the method leaves pass-through mode and queries the
	 * status once a second until the finished marker appears or the timeout passes. Unlike the
	 * other activations of this kind, it is not synchronized.
	 */
	public boolean activateUsingOtaspSierra(String carrier, int timeoutInMinutes) {
		// The provisioning flag suppresses the connection thread's answer timeout during the long
		// polling loop.
		getSingleton().setProvisioningFlag(true);
		boolean connectedFlag = checkForConnection();
		BTC_ModemOperationStatusInfoMessage modemOperationStatusInfoMessage = new BTC_ModemOperationStatusInfoMessage(ATCommandsConstants);
		modemOperationStatusInfoMessage.setOperationId(11);
		modemOperationStatusInfoMessage.setEsn(getEsn());
		modemOperationStatusInfoMessage.setKey(getKey());
		modemOperationStatusInfoMessage.setStatus(true);
		modemOperationStatusInfoMessage.setPercentageComplete(0);
		modemOperationStatusInfoMessage.setStatusDescription("Started activation using OTASP (Over The Air Service Provisioning). This can take up to " + timeoutInMinutes + " minutes.");
		processModemMessage(modemOperationStatusInfoMessage);

		// status starts true, so only an unknown carrier stops the method before the start
		// command.
		boolean status = true;
		boolean activationProcessInProgress = true;

		modemOperationStatusInfoMessage.setStatus(true);
		modemOperationStatusInfoMessage.setPercentageComplete(10);
		modemOperationStatusInfoMessage.setStatusDescription("Hanging up the modem");
		processModemMessage(modemOperationStatusInfoMessage);
		hangUpNetworkConnectionSierra();
		modemOperationStatusInfoMessage.setStatus(true);
		modemOperationStatusInfoMessage.setPercentageComplete(15);
		modemOperationStatusInfoMessage.setStatusDescription("Entering Pass Through mode");
		processModemMessage(modemOperationStatusInfoMessage);
		enterPassThroughMode();

		// Keeps replies in messageBuffer, because this method reads them with sendAndExpect and
		// getMessage.
		isModemQuite = true;

		String otaspStart = "";
		String otaspStartOk = "";

		// compareToIgnoreCase returning 0 is a case-insensitive equality test on the carrier name.
		if (carrier.compareToIgnoreCase("TELUS_CARRIER") == 0) {
			otaspStart = (String)getOtaParametersContainer().getAttributeValue("TELUS_SIERRA_OTASP_START_SETTING_REQUEST");	
			otaspStartOk = (String)getOtaParametersContainer().getAttributeValue("TELUS_SIERRA_OTASP_START_SETTING_RESPONSE");
		} else if (carrier.compareToIgnoreCase("ALLTEL_CARRIER") == 0) {
			otaspStart = (String)getOtaParametersContainer().getAttributeValue("ALLTEL_SIERRA_OTASP_START_SETTING_REQUEST");	
			otaspStartOk = (String)getOtaParametersContainer().getAttributeValue("ALLTEL_SIERRA_OTASP_START_SETTING_RESPONSE");	
		} else if (carrier.compareToIgnoreCase("ALLTEL_MDN_CARRIER") == 0) {
			otaspStart = (String)getOtaParametersContainer().getAttributeValue("ALLTEL_MDN_SIERRA_OTASP_START_SETTING_REQUEST");	
			otaspStartOk = (String)getOtaParametersContainer().getAttributeValue("ALLTEL_MDN_SIERRA_OTASP_START_SETTING_RESPONSE");	
		} else if (carrier.compareToIgnoreCase("ALLTEL_PRL_CARRIER") == 0) {
			otaspStart = (String)getOtaParametersContainer().getAttributeValue("ALLTEL_PRL_SIERRA_OTASP_START_SETTING_REQUEST");	
			otaspStartOk = (String)getOtaParametersContainer().getAttributeValue("ALLTEL_PRL_SIERRA_OTASP_START_SETTING_RESPONSE");	
		} else if (carrier.compareToIgnoreCase("VERIZON_CARRIER") == 0) {
			otaspStart = (String)getOtaParametersContainer().getAttributeValue("VERIZON_SIERRA_OTASP_START_SETTING_REQUEST");	
			otaspStartOk = (String)getOtaParametersContainer().getAttributeValue("VERIZON_SIERRA_OTASP_START_SETTING_RESPONSE");	
		} else {
			// Unsupported carrier
			status = false;
			// The percentage is set without changing the message's status flag, which stays true
			// from the previous step.
			modemOperationStatusInfoMessage.setPercentageComplete(99);
			modemOperationStatusInfoMessage.setStatusDescription("Unsupported carrier (" + carrier + "); OTASP cannot proceed");
			processModemMessage(modemOperationStatusInfoMessage);
		}

		if (status) {
			// The status request, its reply, the finished marker and the status marker each fall
			// back to a default when the OTA attribute is missing or empty.
			String otaspStatusRequest = (String)getOtaParametersContainer().getAttributeValue("SIERRA_OTASP_STATUS_REQUEST");
			if (otaspStatusRequest == null || otaspStatusRequest.length() == 0) {
				// Use default value
				otaspStatusRequest = "AT+BOTAST?";
				BTC_DebugPrinter.getSingleton().printDebug("Setting otaspStatusRequest to default value: " + otaspStatusRequest, 1);
			}

			String otaspStatusRequestOk = (String)getOtaParametersContainer().getAttributeValue("SIERRA_OTASP_STATUS_RESPONSE");	
			if (otaspStatusRequestOk == null || otaspStatusRequestOk.length() == 0) {
				// Use default value
				otaspStatusRequestOk = "OK\r\n";
			}

			String otaspFinished = (String)getOtaParametersContainer().getAttributeValue("SIERRA_OTASP_FINISHED");
			if (otaspFinished == null || otaspFinished.length() == 0) {
				// Use default value
				otaspFinished = "OTASP finished";
				BTC_DebugPrinter.getSingleton().printDebug("Setting otaspFinished to default value: " + otaspFinished, 1);
			}

			String otaspStatusMarker = (String)getOtaParametersContainer().getAttributeValue("SIERRA_OTASP_STATUS_MARKER");
			if (otaspStatusMarker == null || otaspStatusMarker.length() == 0) {
				// Use default value
				otaspStatusMarker = "+BOTAST:";
				BTC_DebugPrinter.getSingleton().printDebug("Setting otaspStatusMarker to default value: " + otaspStatusMarker, 1);
			}

			// Sent while still in pass-through mode; the reply is examined below through
			// getMessage.
			sendAndExpect(otaspStart, 1, otaspStartOk, 30);

			// Any "ERROR" in the start reply skips polling and goes straight to leaving
			// pass-through mode.
			if (! getMessage().contains("ERROR")) {
				// 3 minutes, the OtaspDelay value, give 180000 ms.
				long timeNeededForActivation = timeoutInMinutes * 60 * 1000; // minutes --> milliseconds
				long startTime = System.currentTimeMillis();
				long currentTime = System.currentTimeMillis();
				long delta = 0;
				int percentage = 0;
				// Reset so that only a reply containing the finished marker makes the activation
				// succeed.
				status = false;

				modemOperationStatusInfoMessage.setStatus(true);
				modemOperationStatusInfoMessage.setPercentageComplete(40);
				modemOperationStatusInfoMessage.setStatusDescription("Exiting Pass Through mode");
				processModemMessage(modemOperationStatusInfoMessage);
				modemOperationStatusInfoMessage.setStatus(true);
				modemOperationStatusInfoMessage.setPercentageComplete(42);
				modemOperationStatusInfoMessage.setStatusDescription("Waiting for OTASP status...");
				processModemMessage(modemOperationStatusInfoMessage);
				// Pass-through mode is left before polling, so the status requests are answered as
				// ordinary AT commands.
				exitPassThroughMode();

				// Poll the OTASP status until it reports completion or the timeout expires
				while (keepModemAlive && activationProcessInProgress && timeNeededForActivation > delta) {
					// delta is taken before the sleep and the request, so the loop can run
					// slightly past the timeout.
					currentTime = System.currentTimeMillis();
					delta = (currentTime - startTime);
					sleep(1000);	// Don't create too much futile traffic
					// A poll whose reply does not end with the expected text is ignored, and the
					// loop tries again.
					if (sendAndExpect(otaspStatusRequest, 1, otaspStatusRequestOk, 30)) {
						String otaspFeedback = getMessage();
						try {
							// A reply containing the status marker followed by " 0,0," is skipped
							// without a progress update.
							if (otaspFeedback.contains(otaspStatusMarker + " 0,0,")) {
								continue;
							} else {
								// Progress is the share of the timeout already used: 90000 ms of
								// 180000 ms gives 50.
								percentage = (int) ((100 * delta) / timeNeededForActivation);
								modemOperationStatusInfoMessage.setPercentageComplete(percentage);
								// Cleans the reply for display: it removes the first blank line,
								// the marker with its space, the trailing OK and a final line
								// break. For example, "\r\n+BOTAST: 1,2,3\r\nOK\r\n" becomes
								// "\r\n1,2,3".
								String actionStatus = otaspFeedback.replaceFirst("\r\n\r\n", "");
								// replaceAll takes a regular expression, so a backslash is put
								// before the marker to make its first character literal; the
								// default marker starts with "+", which is a regex quantifier.
								actionStatus = actionStatus.replaceAll("\\" + otaspStatusMarker + " ", "");
								actionStatus = actionStatus.replaceAll("\r\nOK\r\n", "");
								actionStatus = actionStatus.replaceAll("\r\n$", "");
								modemOperationStatusInfoMessage.setStatusDescription(actionStatus);
								processModemMessage(modemOperationStatusInfoMessage);

								if (otaspFeedback.contains(otaspFinished)) {
									status = true;
									activationProcessInProgress = false;
								}
							}
						} catch (Exception ex) {
						}
					}
				}

				// Success resets the modem; a timeout only restores the earlier connection.
				if (status) {
					modemOperationStatusInfoMessage.setPercentageComplete(95);
					modemOperationStatusInfoMessage.setStatusDescription("The modem will now reset... This may take up to 60 seconds to complete.");
					processModemMessage(modemOperationStatusInfoMessage);


					sendAndExpect("AT+BRESET=0", 1, "OK\r\n", 60);
				} else {
					if (connectedFlag) {	// restore the connection
						sendAndExpect("AT+BCMODE=1,0", 1, "OK\r\n", 30);
					}
					modemOperationStatusInfoMessage.setPercentageComplete(95);
					modemOperationStatusInfoMessage.setStatusDescription("Activation timed out.");			
					processModemMessage(modemOperationStatusInfoMessage);
				}

			} else {
				// An "ERROR" at the start still leaves pass-through mode and restores the
				// connection before the method fails.
				modemOperationStatusInfoMessage.setStatus(true);
				modemOperationStatusInfoMessage.setPercentageComplete(80);
				modemOperationStatusInfoMessage.setStatusDescription("Exiting Pass Through mode");
				processModemMessage(modemOperationStatusInfoMessage);
				exitPassThroughMode();
				if (connectedFlag) {
					sendAndExpect("AT+BCMODE=1,0", 1, "OK\r\n", 30);
				}
				status = false;
			}
		}
		// Success and failure both end at 100 with a final message.
		if (status) {
			modemOperationStatusInfoMessage.setStatus(true);
			modemOperationStatusInfoMessage.setPercentageComplete(100);
			modemOperationStatusInfoMessage.setStatusDescription("Attempt to activate using OTASP has completed. Verify provider coverage and test the ability to connect.");
			processModemMessage(modemOperationStatusInfoMessage);
		} else {
			modemOperationStatusInfoMessage.setStatus(false);
			modemOperationStatusInfoMessage.setPercentageComplete(100);
			modemOperationStatusInfoMessage.setStatusDescription("Attempt to activate using OTASP has failed");
			processModemMessage(modemOperationStatusInfoMessage);
		}
		// Cleared on every path that returns normally.
		getSingleton().setProvisioningFlag(false);
		return status;
	}
	/**
	 * Delegates directly to hangUpNetworkConnection.
	 */
	private boolean hangUpNetworkConnectionSierra() {		
		return hangUpNetworkConnection();
	}
	/**
	 * Entry point for messages from elsewhere. Modem messages whose requester is this modem's key
	 * are results this instance produced, and they go to processModemMessage. Other modem messages
	 * get the command constants and are dispatched by type, mostly as a request to the modem
	 * paired with the message type its reply is parsed into. Activation types run the long
	 * synchronized methods on the caller's thread.
	 */
	@Override
	public void processMessage(BTC_Message inBTC_Message) {
		boolean debug = false;
		BTC_ModemMessage expectedMessage = null;
		if (null != inBTC_Message) {
			if (debug) {
				System.out.println("ModemOverSerial.processMessage: " + inBTC_Message.getClass().getSimpleName());
			}
			// processModemMessage stamps every modem message it handles with this key as
			// requester, which is how such messages are recognized here.
			if (inBTC_Message instanceof BTC_ModemMessage && ((BTC_ModemMessage)inBTC_Message).getRequester().equals(getKey())) {
				// Messages requested by this modem are dispatched within this same instance
				processModemMessage(inBTC_Message);
				return;
			} else if (inBTC_Message instanceof BTC_ModemMessage) {
				((BTC_ModemMessage)inBTC_Message).setATCommandsConstants(ATCommandsConstants);
			}
			switch (inBTC_Message.getAbsoluteMsgType()) {
			// Diagnostic requests get 150 polls, about 15 seconds, to answer.
			case 5:
				expectedMessage = new BTC_ModemDiagnosticInfoMessage(ATCommandsConstants);
				processOutgoingRequest((BTC_ModemMessage)inBTC_Message, expectedMessage, 150);
				break;
			case 7:
				expectedMessage = new BTC_ModemDiagnosticGsmInfoMessage(ATCommandsConstants);
				processOutgoingRequest((BTC_ModemMessage)inBTC_Message, expectedMessage, 150);
				break;
			case 9:
				expectedMessage = new BTC_ModemDiagnosticCdmaInfoMessage(ATCommandsConstants);
				processOutgoingRequest((BTC_ModemMessage)inBTC_Message, expectedMessage, 150);
				break;
			case 11:
				expectedMessage = new BTC_ModemActivationInfoMessage(ATCommandsConstants);
				processOutgoingRequest((BTC_ModemMessage)inBTC_Message, expectedMessage, 20);
				break;
			// Type 12 carries activation data. The module name "WAVECOM", ignoring case, selects
			// setActivationWavecom, and any other name selects setActivationSierra; either one
			// blocks the caller until it is done.
			case 12:
			{
				// Check the type of modem (Wavecom or Sierra)
				BTC_ModemActivationInfoMessage msg = (BTC_ModemActivationInfoMessage)inBTC_Message;
				if (msg != null) {
					if (msg.getModule().equalsIgnoreCase("WAVECOM")) {
						setActivationWavecom(msg);
					} else {
						setActivationSierra(msg);
					}
				}
				break;
			}
			case 13:
				expectedMessage = new BTC_ModemConfigurationInfoMessage(ATCommandsConstants);
				processOutgoingRequest((BTC_ModemMessage)inBTC_Message, expectedMessage, 35);
				break;
			// Setting requests whose reply is wrapped in an operation status that carries the
			// request's type as operation id; 200 polls allow about 20 seconds.
			case 14:
			case 16:
			case 18:
			case 22:
			case 24:
			case 28:
			case 36:
			case 40:
			case 52:
			case 56:
			case 58:
			case 76:
			case 78:
			case 81:
			case 83:
			case 85:
			case 87:
			case 89:
			case 91:
			case 92:
			case 108:
			case 109:
			case 114:
			case 117:
			case 119:
			{
				BTC_ModemOperationStatusInfoMessage modemOperationStatusInfoMessage = new BTC_ModemOperationStatusInfoMessage(ATCommandsConstants);
				modemOperationStatusInfoMessage.setEsn(getEsn());
				modemOperationStatusInfoMessage.setKey(getKey());
				modemOperationStatusInfoMessage.setOperationId(inBTC_Message.getAbsoluteMsgType());
				processOutgoingRequest((BTC_ModemMessage)inBTC_Message, modemOperationStatusInfoMessage, 200);
				modemOperationStatusInfoMessage = null;
				break;
			}
			case 15:
				expectedMessage = new BTC_ModemAdvancedConfigurationInfoMessage(ATCommandsConstants);
				processOutgoingRequest((BTC_ModemMessage)inBTC_Message, expectedMessage, 35);
				break;
			case 17:
				expectedMessage = new BTC_ModemConnectionProfileIpInfoMessage(ATCommandsConstants);
				processOutgoingRequest((BTC_ModemMessage)inBTC_Message, expectedMessage, 35);
				break;
			case 19:
				expectedMessage = new BTC_ModemConnectionProfileInfoMessage(ATCommandsConstants);
				processOutgoingRequest((BTC_ModemMessage)inBTC_Message, expectedMessage, 35);
				break;
			// After the connection profile is sent, a connection initiation of "0" also hangs up
			// the current connection.
			case 20:
			{
				BTC_ModemOperationStatusInfoMessage modemOperationStatusInfoMessage = new BTC_ModemOperationStatusInfoMessage(ATCommandsConstants);
				modemOperationStatusInfoMessage.setEsn(getEsn());
				modemOperationStatusInfoMessage.setKey(getKey());
				modemOperationStatusInfoMessage.setOperationId(inBTC_Message.getAbsoluteMsgType());
				processOutgoingRequest((BTC_ModemMessage)inBTC_Message, modemOperationStatusInfoMessage, 100);
				if (((BTC_ModemConnectionProfileInfoMessage)inBTC_Message).getConnectionInitiation().equals("0")) {
					hangUpNetworkConnection();
				}
				break;
			}
			case 23:
				expectedMessage = new BTC_ModemGpsConfigurationInfoMessage(ATCommandsConstants);
				processOutgoingRequest((BTC_ModemMessage)inBTC_Message, expectedMessage, 35);
				break;
			case 27:
				expectedMessage = new BTC_ModemGpsDestinationInfoMessage(ATCommandsConstants);
				processOutgoingRequest((BTC_ModemMessage)inBTC_Message, expectedMessage, 35);
				break;
			case 29:
				expectedMessage = new BTC_ModemNmeaPacketConfigurationInfoMessage(ATCommandsConstants);
				processOutgoingRequest((BTC_ModemMessage)inBTC_Message, expectedMessage, 35);
				break;
			// Besides sending the setting, this tells the NMEA decoder the new packet selection,
			// so local decoding uses the same selection.
			case 30:
			{
				BTC_ModemOperationStatusInfoMessage modemOperationStatusInfoMessage = new BTC_ModemOperationStatusInfoMessage(ATCommandsConstants);
				modemOperationStatusInfoMessage.setEsn(getEsn());
				modemOperationStatusInfoMessage.setKey(getKey());
				modemOperationStatusInfoMessage.setOperationId(inBTC_Message.getAbsoluteMsgType());
				processOutgoingRequest((BTC_ModemMessage)inBTC_Message, modemOperationStatusInfoMessage, 100);
				modemOperationStatusInfoMessage = null;
				BTC_ModemNmeaPacketConfigurationInfoMessage msg = (BTC_ModemNmeaPacketConfigurationInfoMessage)inBTC_Message;
				((BTC_NMEA0183Protocol)gpsProtocolHandler).setNmeaPackets(msg.getNmeaPacketConfiguration());
				break;
			}
			// Answered locally from the superclass's GPS availability, without contacting the
			// modem.
			case 34:
			{
				BTC_ModemGpsAvailabilityInfoMessage modemGpsAvailabilityInfoMessage = new BTC_ModemGpsAvailabilityInfoMessage(ATCommandsConstants);
				modemGpsAvailabilityInfoMessage.setGpsAvailable(getGpsModuleAvailability());
				processModemMessage(modemGpsAvailabilityInfoMessage);
				break;
			}
			case 35:
				expectedMessage = new BTC_ModemSerialIpDestinationInfoMessage(ATCommandsConstants);
				processOutgoingRequest((BTC_ModemMessage)inBTC_Message, expectedMessage, 35);
				break;
			// Changes only the local operation mode, which decides where readInput sends incoming
			// characters.
			case 38:
				setOperationMode((BTC_ModemOperationModeInfoMessage)inBTC_Message);
				break;
			case 39:
				expectedMessage = new BTC_ModemSerialPortConfigurationInfoMessage(ATCommandsConstants);
				processOutgoingRequest((BTC_ModemMessage)inBTC_Message, expectedMessage, 50);
				break;
			// Model and ESN requests go through processModemMessage so that their replies drive
			// the status handshake.
			case 43:
			case 47:
				processModemMessage(inBTC_Message);
				break;
			case 45:
				expectedMessage = new BTC_ModemStatusInfoMessage(ATCommandsConstants);
				processOutgoingRequest((BTC_ModemMessage)inBTC_Message, expectedMessage, 35);
				break;
			case 53:
				expectedMessage = new BTC_ModemVehicleIdInfoMessage(ATCommandsConstants);
				processOutgoingRequest((BTC_ModemMessage)inBTC_Message, expectedMessage, 50);
				break;
			case 55:
			{
				// Each activation type string selects one activation method and one carrier key;
				// unknown types are ignored. OTASP runs use the 3-minute OtaspDelay and IOTA runs
				// the 10-minute IotaDelay.
				String activationType = ((BTC_ModemAdvancedActivationInfoMessage)inBTC_Message).getType();
				if (activationType.equals("OTASP")) {
					activateUsingOtaspWavecom("VERIZON_CARRIER", OtaspDelay);
				} else if (activationType.equals("OTASP_SIERRA")) {
					activateUsingOtaspSierra("VERIZON_CARRIER", OtaspDelay);
				} else if (activationType.equals("OTASP_ALLTEL_SIERRA")) {
					activateUsingOtaspSierra("ALLTEL_CARRIER", OtaspDelay);
				} else if (activationType.equals("OTASP_ALLTEL")) {
					activateUsingOtaspWavecom("ALLTEL_CARRIER", OtaspDelay);
				} else if (activationType.equals("OTASP_ALLTEL_SIERRA_MDN")) {
					activateUsingOtaspSierra("ALLTEL_MDN_CARRIER", OtaspDelay);
				} else if (activationType.equals("OTASP_ALLTEL_SIERRA_PRL")) {
					activateUsingOtaspSierra("ALLTEL_PRL_CARRIER", OtaspDelay);
				} else if (activationType.equals("OTASP_ALLTEL_MDN")) {
					activateUsingOtaspWavecom("ALLTEL_MDN_CARRIER", OtaspDelay);
				} else if (activationType.equals("OTASP_ALLTEL_PRL")) {
					activateUsingOtaspWavecom("ALLTEL_PRL_CARRIER", OtaspDelay);
				} else if (activationType.equals("OTASP_TELUS_SIERRA")) {
					activateUsingOtaspSierra("TELUS_CARRIER", OtaspDelay);
				} else if (activationType.equals("OTASP_TELUS")) {
					activateUsingOtaspWavecom("TELUS_CARRIER", OtaspDelay);
				} else if (activationType.equals("IOTA")) {
					activateUsingIotaWavecom(IotaDelay);
				} else if (activationType.equals("IOTA_SIERRA")) {
					activateUsingIotaOrOmaDmSierra(IotaDelay);
				}
				break;
			}
			// Data link and mobile IP operations are handled by the helper methods below, which
			// wrap the request in a hang-up and pass-through mode.
			case 59:
				processDataLinkActivation((BTC_ModemDataLinkInfoMessage)inBTC_Message);
				break;
			case 60:
				requestDataLinkActivationData((BTC_ModemDataLinkInfoRequestMessage)inBTC_Message);
				break;
			case 62:
				expectedMessage = new BTC_ModemPropertiesInfoMessage(ATCommandsConstants);
				processOutgoingRequest((BTC_ModemMessage)inBTC_Message, expectedMessage, 35);
				break;
			case 64:
				expectedMessage = new BTC_ModemValidationInfoMessage(ATCommandsConstants);
				processOutgoingRequest((BTC_ModemMessage)inBTC_Message, expectedMessage, 35);
				break;
			case 74:
				processMobileIpActivation((BTC_ModemMobileIpInfoMessage)inBTC_Message);
				break;
			case 75:
				requestMobileIpActivationData((BTC_ModemMobileIpInfoRequestMessage)inBTC_Message);
				break;
			case 77:
				expectedMessage = new BTC_ModemPortForwardingInfoMessage(ATCommandsConstants);
				processOutgoingRequest((BTC_ModemMessage)inBTC_Message, expectedMessage, 35);
				break;
			case 82:
				expectedMessage = new BTC_ModemGpsOdometerInfoMessage(ATCommandsConstants);
				processOutgoingRequest((BTC_ModemMessage)inBTC_Message, expectedMessage, 100);
				break;
			case 84:
				expectedMessage = new BTC_ModemVpnInfoMessage(ATCommandsConstants);
				processOutgoingRequest((BTC_ModemMessage)inBTC_Message, expectedMessage, 100);
				break;
			case 86:
				expectedMessage = new BTC_ModemWanInfoMessage(ATCommandsConstants);
				processOutgoingRequest((BTC_ModemMessage)inBTC_Message, expectedMessage, 35);
				break;
			case 88:
				expectedMessage = new BTC_ModemConfigurationSerialIpInfoMessage(ATCommandsConstants);
				processOutgoingRequest((BTC_ModemMessage)inBTC_Message, expectedMessage, 35);
				break;
			case 90:
				expectedMessage = new BTC_ModemUsbConfigurationInfoMessage(ATCommandsConstants);
				processOutgoingRequest((BTC_ModemMessage)inBTC_Message, expectedMessage, 35);
				break;
			case 93:
				expectedMessage = new BTC_ModemDmzInfoMessage(ATCommandsConstants);
				processOutgoingRequest((BTC_ModemMessage)inBTC_Message, expectedMessage, 35);
				break;
			case 103:
			{
				BTC_ModemOperationStatusInfoMessage modemOperationStatusInfoMessage = new BTC_ModemOperationStatusInfoMessage(ATCommandsConstants);
				modemOperationStatusInfoMessage.setEsn(getEsn());
				modemOperationStatusInfoMessage.setKey(getKey());
				modemOperationStatusInfoMessage.setOperationId(inBTC_Message.getAbsoluteMsgType());
				processOutgoingRequest((BTC_ModemMessage)inBTC_Message, modemOperationStatusInfoMessage, 100);
				modemOperationStatusInfoMessage = null;
				break;
			}
			case 105:
				expectedMessage = new BTC_ModemPollingInfoMessage(ATCommandsConstants);
				processOutgoingRequest((BTC_ModemMessage)inBTC_Message, expectedMessage, 150);
				break;
			case 107:
				expectedMessage = new BTC_ModemPasswordInfoMessage(ATCommandsConstants);
				processOutgoingRequest((BTC_ModemMessage)inBTC_Message, expectedMessage, 30);
				break;
			case 110:
				expectedMessage = new BTC_ModemIPPassThroughInfoMessage(ATCommandsConstants);
				processOutgoingRequest((BTC_ModemMessage)inBTC_Message, expectedMessage, 30);
				break;
			case 111:
				expectedMessage = new BTC_ModemDiagnosticHspaInfoMessage(ATCommandsConstants);
				processOutgoingRequest((BTC_ModemMessage) inBTC_Message, expectedMessage, 150);
				break;
			case 113:
				expectedMessage = new BTC_ModemPingKAInfoMessage(ATCommandsConstants);
				processOutgoingRequest((BTC_ModemMessage)inBTC_Message, expectedMessage, 30);
				break;
			case 118:
				expectedMessage = new BTC_ModemWifiEnableInfoMessage(ATCommandsConstants);
				processOutgoingRequest((BTC_ModemMessage)inBTC_Message, expectedMessage, 50);
				break;
			case 120:
				expectedMessage = new BTC_ModemWifiConfigInfoMessage(ATCommandsConstants);
				processOutgoingRequest((BTC_ModemMessage)inBTC_Message, expectedMessage, 30);
				break;
			// Answered locally from the superclass's Wi-Fi availability.
			case 122:
			{
				BTC_ModemWifiAvailabilityInfoMessage modemWifiAvailabilityInfoMessage = new BTC_ModemWifiAvailabilityInfoMessage(ATCommandsConstants);
				modemWifiAvailabilityInfoMessage.setWifiAvailable(getWifiModuleAvailability());
				processModemMessage(modemWifiAvailabilityInfoMessage);
				break;
			}
			default:
				break;
			}
		}
		expectedMessage = null;
	}

	/**
	 * Reads the mobile IP settings. It hangs up, enters pass-through, selects the profile named in
	 * the request, sends the request and parses the reply as BTC_ModemMobileIpInfoMessage, then
	 * leaves pass-through. ATZ1 is sent at the end even when the request is null.
	 */
	private void requestMobileIpActivationData(BTC_ModemMobileIpInfoRequestMessage inModemMobileIpInfoRequestMessage) {
		BTC_ModemMobileIpInfoRequestMessage msg = (BTC_ModemMobileIpInfoRequestMessage)inModemMobileIpInfoRequestMessage;
		BTC_ModemMessage expectedMessage = null;
		if (null != inModemMobileIpInfoRequestMessage) {
			hangUpNetworkConnection();
			enterPassThroughMode();
			// The profile is selected first so the read request refers to it.
			sendAndExpect("AT$QCMIPP=" + msg.getDefaultProfileFromXml(), 1, "OK\r\n", 20);

			BTC_ModemOperationStatusInfoMessage modemOperationStatusInfoMessage = new BTC_ModemOperationStatusInfoMessage(
					ATCommandsConstants);
			modemOperationStatusInfoMessage.setEsn(getEsn());
			modemOperationStatusInfoMessage.setKey(getKey());
			modemOperationStatusInfoMessage.setOperationId(inModemMobileIpInfoRequestMessage.getAbsoluteMsgType());
			expectedMessage = new BTC_ModemMobileIpInfoMessage(ATCommandsConstants);
			processOutgoingRequest(msg, expectedMessage, 35);
			expectedMessage = null;
			exitPassThroughMode();
		}
		sendAndExpect("ATZ1", 1, "OK\r\n", 20);
	}

	/**
	 * Writes mobile IP settings, reporting progress under operation id 75. It hangs up, enters
	 * pass-through, disables the chosen profile, sends the settings, re-enables the profile and
	 * leaves pass-through. status becomes true once these steps have run; the replies to the
	 * individual commands do not affect it.
	 */
	private boolean processMobileIpActivation(BTC_ModemMobileIpInfoMessage inModemMobileIpInfoMessage) {
		boolean status = false;
		BTC_ModemOperationStatusInfoMessage modemOperationStatusInfoMessage = new BTC_ModemOperationStatusInfoMessage(
				ATCommandsConstants);
		modemOperationStatusInfoMessage
		.setOperationId(75);
		modemOperationStatusInfoMessage.setStatus(true);
		modemOperationStatusInfoMessage.setEsn(getEsn());
		modemOperationStatusInfoMessage.setKey(getKey());
		modemOperationStatusInfoMessage.setPercentageComplete(0);
		modemOperationStatusInfoMessage
		.setStatusDescription("Started the Mobile IP Activation process");
		processModemMessage(modemOperationStatusInfoMessage);

		if (null != inModemMobileIpInfoMessage) {
			modemOperationStatusInfoMessage.setStatus(true);
			modemOperationStatusInfoMessage.setPercentageComplete(10);
			modemOperationStatusInfoMessage
			.setStatusDescription("Modem is hanging up established connections to the network");
			processModemMessage(modemOperationStatusInfoMessage);
			if (hangUpNetworkConnection()) {
				modemOperationStatusInfoMessage.setStatus(true);
				modemOperationStatusInfoMessage.setPercentageComplete(20);
				modemOperationStatusInfoMessage
				.setStatusDescription("Modem has successfully hung up any connections to the network");
				processModemMessage(modemOperationStatusInfoMessage);
			}
			enterPassThroughMode();
			modemOperationStatusInfoMessage.setStatus(true);
			modemOperationStatusInfoMessage.setPercentageComplete(30);
			modemOperationStatusInfoMessage
			.setStatusDescription("Submitting Mobile IP Information to the modem");
			processModemMessage(modemOperationStatusInfoMessage);
			BTC_ModemOperationStatusInfoMessage modemMobileIpOperationStatusInfoMessage = new BTC_ModemOperationStatusInfoMessage(
					ATCommandsConstants);
			modemMobileIpOperationStatusInfoMessage.setEsn(getEsn());
			modemMobileIpOperationStatusInfoMessage.setKey(getKey());
			modemMobileIpOperationStatusInfoMessage.setOperationId(inModemMobileIpInfoMessage
					.getAbsoluteMsgType());
			// modemMobileIpOperationStatusInfoMessage will be processed by processOutgoingRequest
			sendAndExpect("AT$QCMIPP=" + inModemMobileIpInfoMessage.getDefaultProfileFromXml(), 1, "OK\r\n", 20);
			// The profile is disabled while its settings are written and re-enabled right after.
			sendAndExpect("AT$QCMIPEP=0", 1, "OK\r\n", 20);
			processOutgoingRequest(inModemMobileIpInfoMessage,
					modemMobileIpOperationStatusInfoMessage, 20);
			modemOperationStatusInfoMessage.setStatus(true);
			modemOperationStatusInfoMessage.setPercentageComplete(60);
			modemOperationStatusInfoMessage
			.setStatusDescription("Mobile IP Information has been successfully submitted to the modem");
			processModemMessage(modemOperationStatusInfoMessage);

			sendAndExpect("AT$QCMIPP=" + inModemMobileIpInfoMessage.getDefaultProfileFromXml(), 1, "OK\r\n", 20);
			sendAndExpect("AT$QCMIPEP=1", 1, "OK\r\n", 20);

			// Leaves pass-through mode only on the non-null path, since only that path entered it.
			exitPassThroughMode();
			status = true;
		} else {
			modemOperationStatusInfoMessage.setStatus(true);
			modemOperationStatusInfoMessage.setPercentageComplete(99);
			modemOperationStatusInfoMessage
			.setStatusDescription("Mobile IP Information is missing. Mobile IP process has failed");
			processModemMessage(modemOperationStatusInfoMessage);
		}
		if (status && modemOperationStatusInfoMessage.getPercentageComplete() != 100) {
			modemOperationStatusInfoMessage.setStatus(true);
			modemOperationStatusInfoMessage.setPercentageComplete(100);
			modemOperationStatusInfoMessage
			.setStatusDescription("Mobile IP process has been successfully completed");
			processModemMessage(modemOperationStatusInfoMessage);
		} else if (modemOperationStatusInfoMessage.getPercentageComplete() != 100) {
			modemOperationStatusInfoMessage.setStatus(false);
			modemOperationStatusInfoMessage.setPercentageComplete(100);
			modemOperationStatusInfoMessage
			.setStatusDescription("Mobile IP process has failed");
			processModemMessage(modemOperationStatusInfoMessage);
		}
		// ATZ1 is sent on both paths before returning.
		sendAndExpect("ATZ1", 1, "OK\r\n", 20);
		return status;
	}
	/**
	 * Hangs up in three steps. It sets the connection initiation to on demand with interval "0",
	 * not saved to non-volatile memory, waits 2 seconds, then sends the configured hang-up
	 * command. The result comes from isCsqOKTest, so it reports whether the modem answers AT+CSQ
	 * again, which can take up to about 9 minutes. It returns false at once when no command
	 * constants are loaded.
	 */
	private boolean hangUpNetworkConnection() {
		boolean status = false;
		if (null != ATCommandsConstants) {
			BTC_ModemConnectionProfileInitiationInfoMessage modemConnectionProfileInitiationInfoMessage
			= new BTC_ModemConnectionProfileInitiationInfoMessage(ATCommandsConstants);
			// Sent through processOutgoingRequest, so this step happens only while status is 2 or
			// 3.
			modemConnectionProfileInitiationInfoMessage.setConnectionInitiation(modemConnectionProfileInitiationInfoMessage.ON_DEMAND);
			modemConnectionProfileInitiationInfoMessage.setTimeInterval("0");
			modemConnectionProfileInitiationInfoMessage.setNeedToBeSavedToNonVolatileMemory(false);
			BTC_ModemOperationStatusInfoMessage modemOperationStatusInfoMessage = new BTC_ModemOperationStatusInfoMessage(ATCommandsConstants);
			modemOperationStatusInfoMessage.setEsn(getEsn());
			modemOperationStatusInfoMessage.setKey(getKey());
			modemOperationStatusInfoMessage.setOperationId(modemConnectionProfileInitiationInfoMessage.getAbsoluteMsgType());
			processOutgoingRequest(modemConnectionProfileInitiationInfoMessage, modemOperationStatusInfoMessage, 35);
			sleep(2000);
			status = sendAndExpect(ATCommandsConstants.getATCommandValue(
					"NETWORK_CONNECTION_HANG_UP_SETTING_REQUEST"), 1, "OK\r\n", 80);
			// Wait until the modem answers AT+CSQ again after the hang up
			status = isCsqOKTest();
			sleep(500);
		}
		return status;
	}
	/**
	 * Switches local flow control off before asking the modem for pass-through mode, and pauses
	 * 400 ms after an OK. exitPassThroughMode restores the configured flow control.
	 */
	private boolean enterPassThroughMode() {
		boolean status = false;
		if (null != rs232Mechanism) {
			rs232Mechanism.setFlowControl("None");
		}
		if (sendAndExpect("AT" + ATCommandsConstants.getATCommandValue(
				"MODEM_PASS_THROUGH_SETTING_REQUEST"), 1, "OK\r\n", 30)) {
			status = true;
			sleep(400);
		}
		return status;
	}
	/**
	 * Waits 2 seconds, sends "+++" without a CR and retries once if needed. It then restores the
	 * configured flow control and sends "AT" with about 0.6 seconds for a reply. The result
	 * reflects only the escape sequence.
	 */
	private boolean exitPassThroughMode() {
		boolean status = false;
		// The silence before "+++" lets the modem take it as an escape sequence rather than as
		// data.
		sleep(2000);
		status = sendAndExpect("+++", 1, "OK\r\n", 80);

		if (!status) {// Retry the escape sequence once
			status = sendAndExpect("+++", 1, "OK\r\n", 80);
		}
		if (null != rs232Mechanism) {
			rs232Mechanism.setFlowControl(flowControl);
		}
		// Its reply is ignored; this is just one plain command sent right after the escape.
		sendAndExpect("AT", 1, "OK\r\n", 5);
		return status;
	}

	/**
	 * Runs an IOTA session driven by unsolicited lines: "WOAE:" ends with failure, "WOAP:" is
	 * shown as progress, and "WOAR:" ends with success; a timeout ends with failure. Unlike
	 * activateUsingIotaSierra, it sets no provisioning flag and does not reset the modem
	 * afterwards; it only restores the earlier connection.
	 */
	public synchronized boolean activateUsingIotaWavecom(int timeoutInMinutes) {
		boolean connectedFlag = checkForConnection();
		BTC_ModemOperationStatusInfoMessage modemOperationStatusInfoMessage = new BTC_ModemOperationStatusInfoMessage(ATCommandsConstants);
		modemOperationStatusInfoMessage.setOperationId(11);
		modemOperationStatusInfoMessage.setEsn(getEsn());
		modemOperationStatusInfoMessage.setKey(getKey());
		modemOperationStatusInfoMessage.setStatus(true);
		modemOperationStatusInfoMessage.setPercentageComplete(0);
		modemOperationStatusInfoMessage.setStatusDescription("Started activation process using IOTA (Internet Over The Air). This can take up to " + timeoutInMinutes + " minutes.");
		processModemMessage(modemOperationStatusInfoMessage);

		boolean status = false;
		boolean activationProcessInProgress = true;
		modemOperationStatusInfoMessage.setStatus(true);
		modemOperationStatusInfoMessage.setPercentageComplete(10);
		modemOperationStatusInfoMessage.setStatusDescription("Hanging up the modem");
		processModemMessage(modemOperationStatusInfoMessage);
		hangUpNetworkConnection();
		modemOperationStatusInfoMessage.setStatus(true);
		modemOperationStatusInfoMessage.setPercentageComplete(15);
		modemOperationStatusInfoMessage.setStatusDescription("Entering Pass-Through mode");
		processModemMessage(modemOperationStatusInfoMessage);
		enterPassThroughMode();

		synchronized (unsolicitedAtMessagesBuffer) {	// Don't allow more than one activation process to take place at a time
			// Sent while replies still go to messageBuffer, so sendAndExpect sees its reply; the
			// queue is cleared only afterwards.
			sendAndExpect(ATCommandsConstants.getATCommandValue(
					"IOTA_START_SETTING_REQUEST"), 1, ATCommandsConstants.getATCommandValue(
							"IOTA_START_SETTING_RESPONSE"), 50);
			unsolicitedAtMessagesBuffer.clear();	// Clear previous unsolicited messages upon entry
			isModemQuite = false;
			// Sent after isModemQuite became false, so its reply goes to the queue and the loop
			// below sees it.
			sendAndExpect(ATCommandsConstants.getATCommandValue(
					"IOTA_START_PARAM2_SETTING_REQUEST"), 1, ATCommandsConstants.getATCommandValue(
							"IOTA_START_PARAM2_SETTING_RESPONSE"), 5);
			// The remaining time counts down: each pass subtracts the time since the previous
			// pass, and the poll waits for what is left.
			long timeNeededForActivation = timeoutInMinutes * 60 * 1000; // minutes --> milliseconds
			long startTime = System.currentTimeMillis();
			String msgBuffer = "";
			while (keepModemAlive && activationProcessInProgress && timeNeededForActivation > 0) {
				long now = System.currentTimeMillis();
				timeNeededForActivation -= (now - startTime);
				startTime = now;
				if (timeNeededForActivation > 0) {
					try {
						String incomingAtMessage = (String) unsolicitedAtMessagesBuffer.poll(timeNeededForActivation, TimeUnit.MILLISECONDS);
						if (null != incomingAtMessage) {
							BTC_DebugPrinter.getSingleton().printDebug("Rxu: " + incomingAtMessage, 1);
							// Builds the display text by removing line breaks, quotes and plus
							// signs. "+WOAP: \"Step\"\r\n" becomes "WOAP: Step", and once the
							// prefix is removed the description is " Step".
							msgBuffer=incomingAtMessage.replace("\r\n", "");
							msgBuffer=msgBuffer.replace("\"", "");
							msgBuffer=msgBuffer.replace("+", "");
							// The tests use the raw line, so the prefixes match with or without
							// the leading "+".
							if (incomingAtMessage.contains("WOAE:")) { // an error has happened
								modemOperationStatusInfoMessage.setStatus(false);
								modemOperationStatusInfoMessage.setPercentageComplete(95);
								modemOperationStatusInfoMessage.setStatusDescription(msgBuffer.replace("WOAE:", ""));
								processModemMessage(modemOperationStatusInfoMessage);
								activationProcessInProgress = false;
								status = false;
							} else if (incomingAtMessage.contains("WOAP:")) { // progress report
								modemOperationStatusInfoMessage.setStatus(true);
								modemOperationStatusInfoMessage.setPercentageComplete(25);
								modemOperationStatusInfoMessage.setStatusDescription(msgBuffer.replace("WOAP:", ""));
								processModemMessage(modemOperationStatusInfoMessage);
							} else if (incomingAtMessage.contains("WOAR:")) { // Complete
								modemOperationStatusInfoMessage.setStatus(true);
								modemOperationStatusInfoMessage.setPercentageComplete(75);
								modemOperationStatusInfoMessage.setStatusDescription("Finalizing the activation process");
								processModemMessage(modemOperationStatusInfoMessage);
								activationProcessInProgress = false;
								status = true;
							}
						}
					} catch (Exception ex) {
					}
				}
			}
			// Switches back to the reply buffer before exitPassThroughMode.
			isModemQuite = true;
		}

		modemOperationStatusInfoMessage.setStatus(true);
		modemOperationStatusInfoMessage.setPercentageComplete(95);
		modemOperationStatusInfoMessage.setStatusDescription("Exiting Pass-Through mode");
		processModemMessage(modemOperationStatusInfoMessage);
		exitPassThroughMode();
		// Restores a connection that was up at the start; no reset is sent in this method.
		if (connectedFlag) {	// restore the connection
			sendAndExpect("AT+BCMODE=1,0", 1, "OK\r\n", 30);
		}
		if (modemOperationStatusInfoMessage.getPercentageComplete() != 100 && status) {
			modemOperationStatusInfoMessage.setStatus(true);
			modemOperationStatusInfoMessage.setStatusDescription("IOTA activation has been successfully completed");
			modemOperationStatusInfoMessage.setPercentageComplete(100);
			processModemMessage(modemOperationStatusInfoMessage);
		} else if (modemOperationStatusInfoMessage.getPercentageComplete() != 100) {
			modemOperationStatusInfoMessage.setStatus(false);
			modemOperationStatusInfoMessage.setPercentageComplete(100);
			modemOperationStatusInfoMessage.setStatusDescription("IOTA activation has failed");
			processModemMessage(modemOperationStatusInfoMessage);
		}
		return status;
	}
	/**
	 * Runs OTASP through unsolicited lines. The carrier name picks the start command and its reply
	 * from the command constants. After hang-up and pass-through, the loop maps each "WOT" line to
	 * a fixed percentage. "WOT2:" and "WOTD:" end the session with status true, and a timeout
	 * leaves status false. It sets no provisioning flag.
	 */
	public boolean activateUsingOtaspWavecom(String carrier, int timeoutInMinutes) {
		boolean connectedFlag = checkForConnection();
		BTC_ModemOperationStatusInfoMessage modemOperationStatusInfoMessage = new BTC_ModemOperationStatusInfoMessage(ATCommandsConstants);
		modemOperationStatusInfoMessage.setOperationId(11);
		modemOperationStatusInfoMessage.setEsn(getEsn());
		modemOperationStatusInfoMessage.setKey(getKey());
		modemOperationStatusInfoMessage.setStatus(true);
		modemOperationStatusInfoMessage.setPercentageComplete(0);
		modemOperationStatusInfoMessage.setStatusDescription("Started activation using OTASP (Over The Air Service Provisioning). This can take up to " + timeoutInMinutes + " minutes.");
		processModemMessage(modemOperationStatusInfoMessage);
		boolean status = true;
		boolean activationProcessInProgress = true;

		String otaspStart = "";
		String otaspStartOk = "";

		// Get the correct parameters for activating using OTASP
		if (carrier.compareToIgnoreCase("TELUS_CARRIER") == 0) {
			// Each supported carrier name, compared ignoring case, selects a start command and its
			// expected reply from the command constants.
			otaspStart = ATCommandsConstants.getATCommandValue("TELUS_OTASP_START_SETTING_REQUEST");	
			otaspStartOk = ATCommandsConstants.getATCommandValue("TELUS_OTASP_START_SETTING_RESPONSE");
		} else if (carrier.compareToIgnoreCase("ALLTEL_CARRIER") == 0) {
			otaspStart = ATCommandsConstants.getATCommandValue("ALLTEL_OTASP_START_SETTING_REQUEST");	
			otaspStartOk = ATCommandsConstants.getATCommandValue("ALLTEL_OTASP_START_SETTING_RESPONSE");	
		} else if (carrier.compareToIgnoreCase("ALLTEL_MDN_CARRIER") == 0) {
			otaspStart = ATCommandsConstants.getATCommandValue("ALLTEL_MDN_OTASP_START_SETTING_REQUEST");	
			otaspStartOk = ATCommandsConstants.getATCommandValue("ALLTEL_MDN_OTASP_START_SETTING_RESPONSE");	
		} else if (carrier.compareToIgnoreCase("ALLTEL_PRL_CARRIER") == 0) {
			otaspStart = ATCommandsConstants.getATCommandValue("ALLTEL_PRL_OTASP_START_SETTING_REQUEST");	
			otaspStartOk = ATCommandsConstants.getATCommandValue("ALLTEL_PRL_OTASP_START_SETTING_RESPONSE");	
		} else if (carrier.compareToIgnoreCase("VERIZON_CARRIER") == 0) {
			otaspStart = ATCommandsConstants.getATCommandValue("VERIZON_OTASP_START_SETTING_REQUEST");	
			otaspStartOk = ATCommandsConstants.getATCommandValue("VERIZON_OTASP_START_SETTING_RESPONSE");	
		} else {
			// Unsupported carrier
			status = false;
			// Only this message is sent before the final failure message; nothing is sent to the
			// modem.
			modemOperationStatusInfoMessage.setPercentageComplete(99);
			modemOperationStatusInfoMessage.setStatusDescription("Unsupported carrier (" + carrier + "); OTASP cannot proceed");
			processModemMessage(modemOperationStatusInfoMessage);
		}

		if (status) {
			// Reset to false, so only a terminating line sets success.
			status = false;
			modemOperationStatusInfoMessage.setStatus(true);
			modemOperationStatusInfoMessage.setPercentageComplete(10);
			modemOperationStatusInfoMessage.setStatusDescription("Hanging up the modem");
			processModemMessage(modemOperationStatusInfoMessage);
			hangUpNetworkConnection();
			modemOperationStatusInfoMessage.setStatus(true);
			modemOperationStatusInfoMessage.setPercentageComplete(15);
			modemOperationStatusInfoMessage.setStatusDescription("Entering Pass-Through mode");
			processModemMessage(modemOperationStatusInfoMessage);
			enterPassThroughMode();
			// Same locking and isModemQuite handling as the IOTA methods, so the start reply and
			// all later lines reach the queue.
			synchronized (unsolicitedAtMessagesBuffer) {
				unsolicitedAtMessagesBuffer.clear();	// Clear previous unsolicited messages upon entry
				isModemQuite = false;
				sendAndExpect(otaspStart, 1, otaspStartOk, 50);
				long timeNeededForActivation = timeoutInMinutes * 60 * 1000; // minutes --> milliseconds
				long startTime = System.currentTimeMillis();
				long delta = 0;
				while (keepModemAlive && activationProcessInProgress && timeNeededForActivation > delta) {
					delta = (System.currentTimeMillis() - startTime);
					if (timeNeededForActivation > delta) {
						try {
							String incomingAtMessage = (String) unsolicitedAtMessagesBuffer.poll(timeNeededForActivation - delta, TimeUnit.MILLISECONDS);
							if (null != incomingAtMessage) {
								// The prefix is matched without "+", but the description removes
								// "+WOT1:" with the plus, so a line without the plus keeps its
								// prefix in the text.
								if (incomingAtMessage.contains("WOT1:")) {
									modemOperationStatusInfoMessage.setStatus(true);
									modemOperationStatusInfoMessage.setPercentageComplete(20);
									modemOperationStatusInfoMessage.setStatusDescription(incomingAtMessage.replace("+WOT1:", ""));
									processModemMessage(modemOperationStatusInfoMessage);
								} else if (incomingAtMessage.contains("WOTS:")) {
									modemOperationStatusInfoMessage.setStatus(true);
									modemOperationStatusInfoMessage.setPercentageComplete(40);
									modemOperationStatusInfoMessage.setStatusDescription(incomingAtMessage.replace("+WOTS:", ""));
									processModemMessage(modemOperationStatusInfoMessage);
								} else if (incomingAtMessage.contains("WOTP:")) {
									modemOperationStatusInfoMessage.setStatus(true);
									modemOperationStatusInfoMessage.setPercentageComplete(60);
									modemOperationStatusInfoMessage.setStatusDescription(incomingAtMessage.replace("+WOTP:", ""));
									processModemMessage(modemOperationStatusInfoMessage);
								} else if (incomingAtMessage.contains("WOTM:")) {
									modemOperationStatusInfoMessage.setStatus(true);
									modemOperationStatusInfoMessage.setPercentageComplete(80);
									modemOperationStatusInfoMessage.setStatusDescription(incomingAtMessage.replace("+WOTM:", ""));
									processModemMessage(modemOperationStatusInfoMessage);
								} else if (incomingAtMessage.contains("WOTC:")) {
									modemOperationStatusInfoMessage.setStatus(true);
									modemOperationStatusInfoMessage.setPercentageComplete(90);
									modemOperationStatusInfoMessage.setStatusDescription(incomingAtMessage.replace("+WOTC:", ""));
									processModemMessage(modemOperationStatusInfoMessage);
								} else if (incomingAtMessage.contains("WOT2:")) { // provisioning finished
									// Both terminating prefixes end the loop with status true.
									modemOperationStatusInfoMessage.setStatus(false);
									modemOperationStatusInfoMessage.setPercentageComplete(90);
									modemOperationStatusInfoMessage.setStatusDescription(incomingAtMessage.replace("+WOT2:", ""));
									processModemMessage(modemOperationStatusInfoMessage);
									activationProcessInProgress = false;
									status = true;
								} else if (incomingAtMessage.contains("WOTD:")) {
									modemOperationStatusInfoMessage.setStatus(false);
									modemOperationStatusInfoMessage.setPercentageComplete(90);
									modemOperationStatusInfoMessage.setStatusDescription(incomingAtMessage.replace("+WOTD:", ""));
									processModemMessage(modemOperationStatusInfoMessage);
									activationProcessInProgress = false;
									status = true;
								}
							}
						} catch (Exception ex) {
						}
					}
				}
				isModemQuite = true;
			}
			modemOperationStatusInfoMessage.setStatus(true);
			modemOperationStatusInfoMessage.setPercentageComplete(95);
			modemOperationStatusInfoMessage.setStatusDescription("Exiting Pass-Through mode");
			processModemMessage(modemOperationStatusInfoMessage);
			// Leaving pass-through and restoring the connection happen only for a supported
			// carrier.
			exitPassThroughMode();
			if (connectedFlag) {	// restore the connection
				sendAndExpect("AT+BCMODE=1,0", 1, "OK\r\n", 30);
			}
		}
		if (status && modemOperationStatusInfoMessage.getPercentageComplete() != 100) {
			modemOperationStatusInfoMessage.setStatus(true);
			modemOperationStatusInfoMessage.setPercentageComplete(100);
			modemOperationStatusInfoMessage.setStatusDescription("Activation using OTASP has successfully completed");
			processModemMessage(modemOperationStatusInfoMessage);
		} else if (modemOperationStatusInfoMessage.getPercentageComplete() != 100) {
			modemOperationStatusInfoMessage.setStatus(false);
			modemOperationStatusInfoMessage.setPercentageComplete(100);
			modemOperationStatusInfoMessage.setStatusDescription("Activation using OTASP has failed");
			processModemMessage(modemOperationStatusInfoMessage);
		}
		return status;
	}
	/**
	 * Writes data link settings like processMobileIpActivation, reporting under operation id 60:
	 * hang up, pass-through, disable the profile, send the settings, re-enable it and leave
	 * pass-through. A null message reports failure directly at 100, so the final summary is
	 * skipped on that path.
	 */
	private boolean processDataLinkActivation(BTC_ModemDataLinkInfoMessage inModemDataLinkInfoMessage) {
		boolean status = false;
		BTC_ModemOperationStatusInfoMessage modemOperationStatusInfoMessage = new BTC_ModemOperationStatusInfoMessage(ATCommandsConstants);
		modemOperationStatusInfoMessage.setOperationId(60);
		modemOperationStatusInfoMessage.setStatus(true);
		modemOperationStatusInfoMessage.setEsn(getEsn());
		modemOperationStatusInfoMessage.setKey(getKey());
		modemOperationStatusInfoMessage.setPercentageComplete(0);
		modemOperationStatusInfoMessage.setStatusDescription("Started the Data Link Activation process");
		processModemMessage(modemOperationStatusInfoMessage);

		if (null != inModemDataLinkInfoMessage) {
			modemOperationStatusInfoMessage.setStatus(true);
			modemOperationStatusInfoMessage.setPercentageComplete(10);
			modemOperationStatusInfoMessage.setStatusDescription("Modem is hanging up established connections to the network");
			processModemMessage(modemOperationStatusInfoMessage);
			if (hangUpNetworkConnection()) {
				modemOperationStatusInfoMessage.setStatus(true);
				modemOperationStatusInfoMessage.setPercentageComplete(20);
				modemOperationStatusInfoMessage.setStatusDescription("Modem has successfully hung up any connections to the network");
				processModemMessage(modemOperationStatusInfoMessage);
			}
			enterPassThroughMode();
			modemOperationStatusInfoMessage.setStatus(true);
			modemOperationStatusInfoMessage.setPercentageComplete(30);
			modemOperationStatusInfoMessage.setStatusDescription("Submitting Data Link Information to the modem");
			processModemMessage(modemOperationStatusInfoMessage);

			BTC_ModemOperationStatusInfoMessage modemDataLinkOperationStatusInfoMessage = new BTC_ModemOperationStatusInfoMessage(ATCommandsConstants);
			modemDataLinkOperationStatusInfoMessage.setEsn(getEsn());
			modemDataLinkOperationStatusInfoMessage.setKey(getKey());
			modemDataLinkOperationStatusInfoMessage.setOperationId(inModemDataLinkInfoMessage.getAbsoluteMsgType());

			// The profile named in the message is disabled while its settings are sent and
			// re-enabled afterwards; the replies are ignored.
			sendAndExpect("AT$QCMIPP=" + inModemDataLinkInfoMessage.getDefaultProfileFromXml(), 1, "OK\r\n", 20);
			sendAndExpect("AT$QCMIPEP=0", 1, "OK\r\n", 20);
			// modemDataLinkOperationStatusInfoMessage will be processed by processOutgoingRequest
			processOutgoingRequest(inModemDataLinkInfoMessage, modemDataLinkOperationStatusInfoMessage, 20);

			sendAndExpect("AT$QCMIPP=" + inModemDataLinkInfoMessage.getDefaultProfileFromXml(), 1, "OK\r\n", 20);
			sendAndExpect("AT$QCMIPEP=1", 1, "OK\r\n", 20);

			modemOperationStatusInfoMessage.setStatus(true);
			modemOperationStatusInfoMessage.setPercentageComplete(60);
			modemOperationStatusInfoMessage.setStatusDescription("Data Link Information has been successfully submitted to the modem");
			processModemMessage(modemOperationStatusInfoMessage);
			exitPassThroughMode();
			// Success here means the steps ran; individual command replies are not checked.
			status = true;
		} else {
			modemOperationStatusInfoMessage.setStatus(false);
			modemOperationStatusInfoMessage.setPercentageComplete(100);
			modemOperationStatusInfoMessage.setStatusDescription("Data Link Information is missing. Data Link process has failed");
			processModemMessage(modemOperationStatusInfoMessage);
		}
		if (status && modemOperationStatusInfoMessage.getPercentageComplete() != 100) {
			modemOperationStatusInfoMessage.setStatus(true);
			modemOperationStatusInfoMessage.setPercentageComplete(100);
			modemOperationStatusInfoMessage.setStatusDescription("Data Link process has been successfully completed");
			processModemMessage(modemOperationStatusInfoMessage);
		} else if (modemOperationStatusInfoMessage.getPercentageComplete() != 100) {
			modemOperationStatusInfoMessage.setStatus(false);
			modemOperationStatusInfoMessage.setPercentageComplete(100);
			modemOperationStatusInfoMessage.setStatusDescription("Data Link process has failed");
			processModemMessage(modemOperationStatusInfoMessage);
		}
		return status;
	}
	/**
	 * Reads data link settings: hang up, pass-through, select the profile, send the request and
	 * parse its reply as BTC_ModemDataLinkInfoMessage, then leave pass-through. Unlike
	 * requestMobileIpActivationData, no ATZ1 follows.
	 */
	private void requestDataLinkActivationData(BTC_ModemDataLinkInfoRequestMessage inModemDataLinkInfoRequestMessage) {
		if (null != inModemDataLinkInfoRequestMessage) {
			hangUpNetworkConnection();
			enterPassThroughMode();
			sendAndExpect("AT$QCMIPP=" + inModemDataLinkInfoRequestMessage.getDefaultProfileFromXml(), 1, "OK\r\n", 20);
			BTC_ModemOperationStatusInfoMessage modemOperationStatusInfoMessage = new BTC_ModemOperationStatusInfoMessage(ATCommandsConstants);
			modemOperationStatusInfoMessage.setEsn(getEsn());
			modemOperationStatusInfoMessage.setKey(getKey());
			modemOperationStatusInfoMessage.setOperationId(inModemDataLinkInfoRequestMessage.getAbsoluteMsgType());
			BTC_ModemMessage expectedMessage = new BTC_ModemDataLinkInfoMessage(ATCommandsConstants);
			processOutgoingRequest(inModemDataLinkInfoRequestMessage, expectedMessage, 35);
			expectedMessage = null;
			exitPassThroughMode();
		}
	}

	/**
	 * Sends the signal strength request with about 1.1 seconds for an answer and parses whatever
	 * getMessage returns, even a reply without OK. -160 is returned only when that text is empty.
	 */
	public int getSignalStrength () {
		int signalStrength = -160; // returned when the modem gives no answer
		BTC_ModemSignalStrengthInfoRequestMessage modemSignalStrengthInfoRequestMessage;
		modemSignalStrengthInfoRequestMessage = new BTC_ModemSignalStrengthInfoRequestMessage(ATCommandsConstants);
		sendAndExpect(modemSignalStrengthInfoRequestMessage.getATCommand(), 1, "OK\r\n", 10);
		String receivedMessage = getMessage();
		if (null != receivedMessage && receivedMessage.length() > 0) {
			BTC_ModemSignalStrengthInfoMessage modemSignalStrengthInfoMessage = new BTC_ModemSignalStrengthInfoMessage(ATCommandsConstants);
			modemSignalStrengthInfoMessage.setATResponse(receivedMessage);
			signalStrength = modemSignalStrengthInfoMessage.getSignalStrengthAsInt();
		}
		return signalStrength;
	}


	/**
	 * Activates through AT commands in pass-through mode. The steps are: lock code, system ID,
	 * MDN, RF reset, then lock code again with AT+WPRR. When the MSID differs from the MDN, a
	 * further lock code follows, the MSID is written behind the codes read with AT+WIMI?, and the
	 * RF module is reset again. Each step needs the previous one to succeed; pass-through is
	 * always left, and the modem is reset only on success.
	 */
	public synchronized boolean setActivationWavecom(BTC_ModemActivationInfoMessage inBTC_ModemActivationInfoMessage) {
		boolean connectedFlag = checkForConnection();
		BTC_ModemOperationStatusInfoMessage modemOperationStatusInfoMessage = new BTC_ModemOperationStatusInfoMessage(ATCommandsConstants);
		modemOperationStatusInfoMessage.setOperationId(11);
		modemOperationStatusInfoMessage.setEsn(getEsn());
		modemOperationStatusInfoMessage.setKey(getKey());
		modemOperationStatusInfoMessage.setStatus(true);
		modemOperationStatusInfoMessage.setPercentageComplete(0);
		modemOperationStatusInfoMessage.setStatusDescription("Started Modem activation process");
		processModemMessage(modemOperationStatusInfoMessage);
		boolean status = true;

		// Use SID 0 when the given one is missing, not a number or out of range
		String systemId = inBTC_ModemActivationInfoMessage.getSystemId();
		// Sets the system ID to "0" when it is null, empty, not a number or outside 0 to 32767.
		// For example, "40000", "-1" and "abc" all become "0", while "4139" is kept.
		if (systemId != null && systemId.length() > 0) {
			Integer iSid = null;
			try {
				iSid = new Integer(systemId);
				if (iSid.intValue() < 0 || iSid.intValue() > 32767) {
					systemId = new String("0");
				}
			} catch (NumberFormatException ex) {
				systemId = new String("0");
			}
		} else {
			systemId = new String("0");
		}

		modemOperationStatusInfoMessage.setStatus(true);
		modemOperationStatusInfoMessage.setPercentageComplete(5);
		modemOperationStatusInfoMessage.setStatusDescription("Hanging up established network connection");
		processModemMessage(modemOperationStatusInfoMessage);
		if (hangUpNetworkConnection()) {
			modemOperationStatusInfoMessage.setStatus(true);
			modemOperationStatusInfoMessage.setPercentageComplete(10);
			modemOperationStatusInfoMessage.setStatusDescription("Successfully hung up established network connection");
			processModemMessage(modemOperationStatusInfoMessage);
		}

		if (status && null != inBTC_ModemActivationInfoMessage
				&& null != inBTC_ModemActivationInfoMessage.getMasterLockCode() 
				&& ! inBTC_ModemActivationInfoMessage.getMasterLockCode().equals("")
				&& null != inBTC_ModemActivationInfoMessage.getPhoneNumber()) {

			if (status && enterPassThroughMode()) {

				if (status) {
					// Bell Mobility: disable the MIP profile before activating
					if (inBTC_ModemActivationInfoMessage.getCarrier() == 30200) {
						String defaultMipProfile = (String)getOtaParametersContainer().getAttributeValue("BELL_MOBILITY_MOBILE_IP_PROFILE");
						if (defaultMipProfile == null) {
							defaultMipProfile = "1";
						}

						modemOperationStatusInfoMessage.setStatus(true);
						modemOperationStatusInfoMessage.setPercentageComplete(20);
						modemOperationStatusInfoMessage.setStatusDescription("Selecting and disabling MIP profile " + defaultMipProfile);
						processModemMessage(modemOperationStatusInfoMessage);
						sendAndExpect("AT$QCMIPP=" + defaultMipProfile, 1, "OK\r\n", 20);
						sendAndExpect("AT$QCMIPEP=0", 1, "OK\r\n", 20);
					}

					// The lock code is sent with AT+WSPC=1 here and again after each RF reset,
					// before the next protected writes.
					if (sendAndExpect ("AT+WSPC=1," + inBTC_ModemActivationInfoMessage.getMasterLockCode(), 1, "OK\r\n", 30)) {
						modemOperationStatusInfoMessage.setStatus(true);
						modemOperationStatusInfoMessage.setPercentageComplete(20);
						modemOperationStatusInfoMessage.setStatusDescription("The Master Lock Code has been submitted");
						processModemMessage(modemOperationStatusInfoMessage);
						status = true;
						// The system ID is written together with the fixed value 65535.
						if (sendAndExpect ("AT+WSID=0," + systemId + ",65535", 1, "OK\r\n", 30)) {
							modemOperationStatusInfoMessage.setStatus(true);
							modemOperationStatusInfoMessage.setPercentageComplete(30);
							modemOperationStatusInfoMessage.setStatusDescription("The System ID has been submitted");
							processModemMessage(modemOperationStatusInfoMessage);
							status = true;
							if (sendAndExpect ("AT+WMDN=" + inBTC_ModemActivationInfoMessage.getPhoneNumber(), 1, "OK\r\n", 30)) {
								modemOperationStatusInfoMessage.setStatus(true);
								modemOperationStatusInfoMessage.setPercentageComplete(40);
								modemOperationStatusInfoMessage.setStatusDescription("The MDN has been submitted");
								processModemMessage(modemOperationStatusInfoMessage);
								status = true;
								// reset the RF module
								sendAndExpect("AT+WCMT=1", 1, "OK\r\n", 30);
								// A fixed 8-second wait after AT+WCMT=1 before the module is
								// queried again.
								sleep(8000);	//fixed time out for reset modem	
								// 80 polls, about 8 seconds. The result is judged below by looking
								// for OK anywhere in the reply rather than at its end.
								sendAndExpect ("ATI", 1, "OK\r\n", 80);
								if (getMessage().contains("OK\r\n")) {

									modemOperationStatusInfoMessage.setStatus(true);
									modemOperationStatusInfoMessage.setPercentageComplete(50);
									modemOperationStatusInfoMessage.setStatusDescription("The RF Module has been reset.");
									processModemMessage(modemOperationStatusInfoMessage);
									status = true;

									// The result of AT+WPRR is not checked.
									if (sendAndExpect ("AT+WSPC=1," + inBTC_ModemActivationInfoMessage.getMasterLockCode(), 1, "OK\r\n", 30))
									{
										modemOperationStatusInfoMessage.setStatus(true);
										modemOperationStatusInfoMessage.setPercentageComplete(60);
										modemOperationStatusInfoMessage.setStatusDescription("The Master Lock Code has been submitted");
										processModemMessage(modemOperationStatusInfoMessage);
										status = true;
										sendAndExpect ("AT+WPRR", 1, "OK\r\n", 30);
									}

									// The MIN/MSID is only written when it differs from the MDN
									if (! inBTC_ModemActivationInfoMessage.getMsid().equalsIgnoreCase(inBTC_ModemActivationInfoMessage.getPhoneNumber())) {

										// Reached only when the MSID differs from the MDN,
										// ignoring case; otherwise the activation goes straight to
										// the closing steps.
										if (sendAndExpect ("AT+WSPC=1," + inBTC_ModemActivationInfoMessage.getMasterLockCode(), 1, "OK\r\n", 30))
										{
											modemOperationStatusInfoMessage.setStatus(true);
											modemOperationStatusInfoMessage.setPercentageComplete(65);
											modemOperationStatusInfoMessage.setStatusDescription("The Master Lock Code has been submitted");
											processModemMessage(modemOperationStatusInfoMessage);
											status = true;

											sendAndExpect ("AT+WIMI?", 1, "OK\r\n", 30);
											// The key is found case-insensitively by lowering both
											// the reply and the key.
											String key = "+wimi: ";
											int keyLength = key.length();
											int indexwimi = getMessage().toLowerCase().indexOf(key.toLowerCase());
											// The reply must hold more than 5 characters after the
											// key; the first 3 and the next 2 are taken. For
											// example, "\r\n+WIMI: 123456789012345\r\nOK\r\n"
											// gives "123" and "45".
											if (indexwimi != -1 && getMessage().length() > indexwimi + keyLength + 3 + 2) {
												String countryCode = getMessage().substring(indexwimi + keyLength, indexwimi + keyLength + 3);
												String networkCode = getMessage().substring(indexwimi + keyLength + 3, indexwimi + keyLength + 3 + 2);
												// The new value is the two codes read from the modem
												// followed by the MSID.
												if (sendAndExpect ("AT+WIMI=" + countryCode + networkCode  + inBTC_ModemActivationInfoMessage.getMsid(), 1, "OK\r\n", 30)) {
													modemOperationStatusInfoMessage.setStatus(true);
													modemOperationStatusInfoMessage.setPercentageComplete(70);
													modemOperationStatusInfoMessage.setStatusDescription("The MIN/MSID has been submitted");
													processModemMessage(modemOperationStatusInfoMessage);
													status = true;

													// reset again to apply the values
													sendAndExpect("AT+WCMT=1", 1, "OK\r\n", 30);
													// The same fixed 8-second wait as after the first RF
													// reset.
													sleep(8000);	//fixed time out for reset modem
													// Unlike the first reset, this one is judged by
													// sendAndExpect's return value, with 30 polls, about
													// 3 seconds.
													if (sendAndExpect ("ATI", 1, "OK\r\n", 30)) {

														modemOperationStatusInfoMessage.setStatus(true);
														modemOperationStatusInfoMessage.setPercentageComplete(80);
														modemOperationStatusInfoMessage.setStatusDescription("The RF Module has been reset.");
														processModemMessage(modemOperationStatusInfoMessage);
														status = true;
													} else {
														modemOperationStatusInfoMessage.setStatus(false);
														modemOperationStatusInfoMessage.setPercentageComplete(99);
														modemOperationStatusInfoMessage.setStatusDescription("Activation process has failed! The modem is unable to reset the RF Module. ");
														processModemMessage(modemOperationStatusInfoMessage);
														status = false;
													}
												} else {
													modemOperationStatusInfoMessage.setStatus(false);
													modemOperationStatusInfoMessage.setPercentageComplete(99);
													modemOperationStatusInfoMessage.setStatusDescription("Activation process has failed! The modem is unable to set the MIN/MSID");
													processModemMessage(modemOperationStatusInfoMessage);
													status = false;
												}
											} else {

												modemOperationStatusInfoMessage.setStatus(true);
												modemOperationStatusInfoMessage.setPercentageComplete(70);
												modemOperationStatusInfoMessage.setStatusDescription("The MIN/MSID has not been submitted");
												processModemMessage(modemOperationStatusInfoMessage);
											}
										} else {

											modemOperationStatusInfoMessage.setStatus(false);
											modemOperationStatusInfoMessage.setPercentageComplete(99);
											modemOperationStatusInfoMessage.setStatusDescription("Activation process has failed! The modem is unable to set the Master Lock Code");
											processModemMessage(modemOperationStatusInfoMessage);
											status = false;
										}
									}
								} else {
									modemOperationStatusInfoMessage.setStatus(false);
									modemOperationStatusInfoMessage.setPercentageComplete(99);
									modemOperationStatusInfoMessage.setStatusDescription("Activation process has failed! The modem is unable to reset the RF Module. ");
									processModemMessage(modemOperationStatusInfoMessage);
									status = false;
								}
							} else {
								modemOperationStatusInfoMessage.setStatus(false);
								modemOperationStatusInfoMessage.setPercentageComplete(99);
								modemOperationStatusInfoMessage.setStatusDescription("Activation process has failed! The modem is unable to set the Activation parameters. Verify the Master Lock Code and the account parameters then try again");
								processModemMessage(modemOperationStatusInfoMessage);
								status = false;
							}
						} else {
							modemOperationStatusInfoMessage.setStatus(false);
							modemOperationStatusInfoMessage.setPercentageComplete(99);
							modemOperationStatusInfoMessage.setStatusDescription("Activation process has failed! The modem is unable to set System ID. ");
							processModemMessage(modemOperationStatusInfoMessage);
							status = false;
						}
					} else {
						modemOperationStatusInfoMessage.setStatus(false);
						modemOperationStatusInfoMessage.setPercentageComplete(99);
						modemOperationStatusInfoMessage.setStatusDescription("Activation process has failed! The modem is unable to set the Master Lock Code");
						processModemMessage(modemOperationStatusInfoMessage);
						status = false;
					}
					// Two-second pause before the profile is re-enabled, on success and failure
					// alike.
					sleep(2000);
					// Bell Mobility: re-enable the MIP profile after activating
					if(inBTC_ModemActivationInfoMessage.getCarrier() == 30200) {
						String defaultMipProfile = (String)getOtaParametersContainer().getAttributeValue("BELL_MOBILITY_MOBILE_IP_PROFILE");
						if (defaultMipProfile == null) {
							defaultMipProfile = "1";
						}
						modemOperationStatusInfoMessage.setStatus(true);
						modemOperationStatusInfoMessage.setPercentageComplete(90);
						modemOperationStatusInfoMessage.setStatusDescription("Selecting and re-enabling MIP profile " + defaultMipProfile);
						processModemMessage(modemOperationStatusInfoMessage);
						sendAndExpect("AT$QCMIPP=" + defaultMipProfile, 1, "OK\r\n", 20);
						sendAndExpect("AT$QCMIPEP=1", 1, "OK\r\n", 20);
					}
				} else {
					modemOperationStatusInfoMessage.setStatus(true);
					modemOperationStatusInfoMessage.setPercentageComplete(99);
					modemOperationStatusInfoMessage.setStatusDescription("Activation process has failed!");
					processModemMessage(modemOperationStatusInfoMessage);
					status = false;
				}
			} else {
				modemOperationStatusInfoMessage.setStatus(true);
				modemOperationStatusInfoMessage.setPercentageComplete(99);
				modemOperationStatusInfoMessage.setStatusDescription("Activation process has failed!");
				processModemMessage(modemOperationStatusInfoMessage);
				status = false;
			}
		} else {
			modemOperationStatusInfoMessage.setStatus(true);
			modemOperationStatusInfoMessage.setPercentageComplete(99);
			modemOperationStatusInfoMessage.setStatusDescription("Activation process has failed! Needed fields (Master Lock code, Phone Number, ...) are missing");
			processModemMessage(modemOperationStatusInfoMessage);
			status = false;
		}
		// Same closing as setActivationSierra: one final message, then pass-through is left. The
		// connection is restored and the modem reset only when the escape sequence is
		// acknowledged, and the reset happens only on success.
		if (status && modemOperationStatusInfoMessage.getPercentageComplete() != 100) {
			modemOperationStatusInfoMessage.setStatus(true);
			modemOperationStatusInfoMessage.setPercentageComplete(100);
			modemOperationStatusInfoMessage.setStatusDescription("Activation has successfully completed. Modem will now reset... This may take up to 60 seconds to complete.");
			processModemMessage(modemOperationStatusInfoMessage);
		} else if (modemOperationStatusInfoMessage.getPercentageComplete() != 100) {
			modemOperationStatusInfoMessage.setStatus(false);
			modemOperationStatusInfoMessage.setPercentageComplete(100);
			modemOperationStatusInfoMessage.setStatusDescription("Activation process has failed!");
			processModemMessage(modemOperationStatusInfoMessage);
		}
		if (exitPassThroughMode()) {

			if (connectedFlag) {
				sendAndExpect("AT+BCMODE=1,0", 1, "OK\r\n", 30);
			}
			if (status) {
				sendAndExpect("AT+BRESET=0", 1, "OK\r\n", 60);
			}
		}
		return status;
	}
}

/*
 * Drives a modem reached over TCP: a supervisor thread keeps a data connection open, takes the
 * modem through detection, ESN readout and an optional password login, and flags the modem as not
 * answering when a request stays unanswered for more than 60 s. Application requests enter through
 * processMessage and go out through the send-and-expect helpers. These allow one outstanding
 * request at a time and block on a shared lock until the reply id is seen. Replies come back
 * through processModemMessage, which stamps them with this modem's key, updates cached state and
 * forwards selected types to the application. Longer jobs switch the modem into pass-through mode
 * and exchange raw AT commands over a second socket on the RF port, reporting progress as
 * operation status messages; these include activation, data link and mobile IP setup. Firmware
 * upload and log download run over FTP against a server that the modem starts and stops on
 * request.
 */
package com.calvonor.bvdm.modemlib.modems;
import com.calvonor.bvdm.com.BTC_ClientConnection;
import com.calvonor.bvdm.com.BTC_ConnectionStatusMessage;
import com.calvonor.bvdm.com.BTC_TcpSocketMechanism;
import com.calvonor.bvdm.modemlib.messages.BTCModemPassthroughSierraActivationInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_AuthenticateInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemActivationInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemActivationInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemAdvancedConfigurationInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemAdvancedConfigurationInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemConfigurationInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemConfigurationInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemConfigurationSerialIpInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemConfigurationSerialIpInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemConnectionProfileInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemConnectionProfileInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemConnectionProfileIpInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemConnectionProfileIpInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemDiagnosticCdmaInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemDiagnosticCdmaInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemDiagnosticGsmInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemDiagnosticGsmInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemDiagnosticHspaInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemDiagnosticHspaInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemDiagnosticInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemDiagnosticInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemDmzInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemDmzInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemEsnInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemEsnInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemFactorySettingsInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemFirmwareUpgradeInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemFirmwareUpgradeInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemGpsConfigurationInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemGpsConfigurationInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemGpsDestinationInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemGpsDestinationInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemGpsOdometerInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemGpsOdometerInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemIPPassThroughInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemIPPassThroughInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemLogFileDownloadInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemModelInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemModelInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemNmeaPacketConfigurationInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemNmeaPacketConfigurationInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemOperationModeInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemOperationModeInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemOperationStatusInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemPassThroughOverIpInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemPassThroughOverIpInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemPassthroughActivationInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemPasswordInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemPasswordInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemPingKAInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemPingKAInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemPollingInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemPollingInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemPortForwardingClearingInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemPortForwardingInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemPortForwardingInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemPropertiesInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemPropertiesInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemSaveInNonVolatileMemoryInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemSerialIpDestinationInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemSerialIpDestinationInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemSerialPortConfigurationInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemSerialPortConfigurationInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemStatusInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemStatusInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemUsbConfigurationInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemUsbConfigurationInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemValidationInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemVehicleIdInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemVehicleIdInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemVpnInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemVpnInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemWanConnectOnDemandInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemWanInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemWanInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemWifiConfigInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemWifiConfigInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemWifiEnableInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemWifiEnableInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_OtaspStatusInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_OtaspStatusInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_StatusMessage;
import com.calvonor.bvdm.com.BTC_InternalProtocolHandler;
import com.calvonor.bvdm.com.BTC_Message;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemMessage;
import com.calvonor.bvdm.modemlib.modemutils.BTC_Packet;
import com.calvonor.bvdm.utils.BTC_DebugPrinter;
import java.io.IOException;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemConnectionProfileInitiationInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemHangUpMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemAdvancedActivationInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemDataLinkInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemDataLinkInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemGpsAvailabilityInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemMobileIpInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemMobileIpInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemPingSettingInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemResetInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemWifiAvailabilityInfoMessage;
import java.net.InetAddress;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemFtpServerInfoMessage;
import com.enterprisedt.net.ftp.FTPClient;
import com.enterprisedt.net.ftp.FTPConnectMode;
import com.enterprisedt.net.ftp.FTPException;
import com.enterprisedt.net.ftp.FTPTransferType;
import com.calvonor.bvdm.btutils.fw.UpgradePackage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemLogFileDownloadInfoRequestMessage;
import java.text.DecimalFormat;

/**
 * Much of the state these methods share is inherited from BTC_Modem: modemMessageHandler,
 * messageHandler, modemStatusInfoMessage, keepModemAlive, autoDetect, timeForModemToAnswer and
 * ATCommandsConstants. The modem status codes used throughout are 0 (not connected), 1 (set after
 * 60 s without an answer), 2 (detected), 3 (ok) and 6 (password accepted), going by the helper
 * methods that test them and the places that set them.
 */
public class BTC_ModemOverIp extends BTC_Modem {
	private static final String DATA_CONNECTION_ID = "DATA_CONNECTION_ID";
	/**
	 * Label given to the RF client connection before initRFDataClients replaces it with the modem
	 * key; the data connection gets the matching literal in initDataClients.
	 */
	private static final String RFDATA_CONNECTION_ID = "RFDATA-CONNECTION_ID";
	
	/**
	 * The thread handling the connections with the modem.
	 */
	private Thread connectionsHandlerThread;
	/**
	 * Rebuilt from scratch by each initDataClients call and set to null by stopConnections. The
	 * send helpers check it through dataConnectionOk before each use, and the expect helpers copy
	 * the reference once so a concurrent reset cannot swap it in the middle of a request.
	 */
	private BTC_ClientConnection dataClientConnection = null;
	/**
	 * Filled only by initRFDataClients. send with a non-zero server type and getMessage with a
	 * non-zero type read this reference without a null check.
	 */
	private BTC_ClientConnection rfdataClientConnection = null;
	
	// default modem ip address
	private String ip = "10.0.0.1";
	/**
	 * Cleared by the firmware upgrade while the modem reboots, so the supervisor thread does not
	 * rebuild the data connection too early; the upgrade sets it back once it wants the modem
	 * reconnected.
	 */
	private boolean allowConnection = true;
	/** The port of the modem regular connection. */
	private int dataPort = 5070;
	/** The port of the modem RF emulation connection. */
	private int rfdataPort = 5071;
	/**
	 * Monitor handed to both client connections when they are built. The expect helpers hold it
	 * while registering the reply id they want and wait on it until the reply is flagged or the
	 * timeout expires.
	 */
	private Object expectedMsgLock = new Object();
	/**
	 * Held by the expect helpers for a whole request, so that only one request is outstanding:
	 * the data connection keeps one expected reply id for all threads.
	 */
	private Object requestLock = new Object();
	/**
	 * Raw socket to the RF port opened by initRFDataClients1 once pass-through mode is confirmed.
	 * sendCommand, sendAndExpect1 and getMessage1 use it directly and bypass the message handler,
	 * so replies read here are never stamped or forwarded.
	 */
	private BTC_TcpSocketMechanism rfModuleTcpSocketMechanism = null; 
	/**
	 * Socket under the current data connection. processMessage only sends a password request when
	 * this has been set at least once.
	 */
	private BTC_TcpSocketMechanism atClientTcpSocketMechanism = null;

	/**
	 * Decided again on every initDataClients call by whether the protocol handler reports password
	 * protection within about 3 s. It selects which detection path the supervisor follows and
	 * which status an ESN reply must find to be accepted.
	 */
	private boolean isPasswordProtection = false;

	private static final BTC_ModemOverIp modemOverIp = new BTC_ModemOverIp("10.0.0.1", 5070);
	
	/**
	 * Minute timeouts equal to the literal 3 passed for OTASP activations and the literal 10
	 * passed for IOTA activations in processMessage.
	 */
	private static final int OtaspDelay = 3;
    private static final int IotaDelay = 10;
    
    /**
     * When false, isModemStillThere reports the modem present without pinging, so the supervisor
     * never drops the connection because of a failed ping.
     */
    boolean usePing =true;
    
	
	// Messages Declaration
    BTC_ModemFirmwareUpgradeInfoMessage modemFirmwareUpgradeInfoMessage = new BTC_ModemFirmwareUpgradeInfoMessage();
    // Modem PassThrough OverIp variables
    BTC_ModemOperationStatusInfoMessage modemOperationStatusInfoMessage = new BTC_ModemOperationStatusInfoMessage();
    /**
     * Cache filled by processModemMessage from log download messages; downloadModemLogfile reads
     * its status after asking the modem for the log.
     */
    BTC_ModemLogFileDownloadInfoMessage modemlogfieDownloadInfoMessage = new BTC_ModemLogFileDownloadInfoMessage();
    /**
     * Updated from each OTASP status reply. The OTASP routine that polls over the data connection
     * reads this cache after every answered query.
     */
    BTC_OtaspStatusInfoMessage otaspStatusInfoMessage = new BTC_OtaspStatusInfoMessage();
    BTC_ModemFactorySettingsInfoMessage factorysettingInfoMessage = new BTC_ModemFactorySettingsInfoMessage();
    /**
     * Clone of the last password request the application sent. initDataClients resends it when a
     * reconnect finds the modem password protected, so the login survives a dropped connection
     * without the application repeating it.
     */
    BTC_AuthenticateInfoMessage lastAuthenticateMsg = null;
    /**
     * Cache copied field by field from configuration replies. Firmware version checks read it and
     * ask the modem again only when the text they need is missing.
     */
    BTC_ModemConfigurationInfoMessage modemConfigurationInfoMessage = new BTC_ModemConfigurationInfoMessage();
    
    /**
     * Constructor.
     * 
     * @param inIp
     *            the IP address of the corresponding
     *            modem; the default is kept when null.
     * 
     * @param inDataPort
     * 			  the port number required by the IP Connection; the default is kept when not positive.
     */
	public BTC_ModemOverIp(String inIp, int inDataPort) {

		ip = null == inIp ? ip : inIp;
		// Zero and negative ports both fall back to 5070. The RF port is never taken from the
		// caller and stays at 5071, the same port enterPassThroughMode asks the modem to use.
		dataPort = 0 >= inDataPort ? dataPort : inDataPort;

	}
	

	/**
	 * Registers a prototype of each message type this class exchanges with modemMessageHandler,
	 * then starts the supervisor thread. If the base initialization fails, nothing is registered
	 * and no thread starts. A second call registers the prototypes again, but handleConnection
	 * keeps a supervisor that is still running.
	 */
	@Override
	public boolean initialize() {
		boolean status = super.initialize();

		if (status == true) {
			// Most prototypes receive the current ATCommandsConstants. Five are built without it:
			// the connection status, connect-on-demand, factory settings, non-volatile save and
			// authenticate messages.
			modemMessageHandler.registerBuffer(new BTC_ModemPassthroughActivationInfoMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTCModemPassthroughSierraActivationInfoMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemDmzInfoMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemDmzInfoRequestMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ConnectionStatusMessage());
			modemMessageHandler.registerBuffer(new BTC_ModemWanConnectOnDemandInfoMessage());
			modemMessageHandler.registerBuffer(new BTC_ModemUsbConfigurationInfoMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemUsbConfigurationInfoRequestMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemActivationInfoMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemWanInfoMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemWanInfoRequestMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemGpsOdometerInfoRequestMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemGpsOdometerInfoMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemVpnInfoMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemVpnInfoRequestMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemActivationInfoRequestMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemConfigurationInfoMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemConfigurationSerialIpInfoMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemConfigurationInfoRequestMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemConfigurationSerialIpInfoRequestMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemAdvancedConfigurationInfoMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemAdvancedConfigurationInfoRequestMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemConnectionProfileInfoRequestMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemConnectionProfileInfoMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemConnectionProfileIpInfoMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemConnectionProfileIpInfoRequestMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemDiagnosticInfoMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemDiagnosticCdmaInfoMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemDiagnosticGsmInfoMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemDiagnosticHspaInfoMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemDiagnosticInfoRequestMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemDiagnosticCdmaInfoRequestMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemDiagnosticGsmInfoRequestMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemDiagnosticHspaInfoRequestMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemFirmwareUpgradeInfoMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemFirmwareUpgradeInfoRequestMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemGpsConfigurationInfoMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemGpsConfigurationInfoRequestMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemGpsDestinationInfoMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemGpsDestinationInfoRequestMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemNmeaPacketConfigurationInfoRequestMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemNmeaPacketConfigurationInfoMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemOperationModeInfoMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemOperationModeInfoRequestMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemSerialIpDestinationInfoMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemSerialIpDestinationInfoRequestMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemSerialPortConfigurationInfoMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemSerialPortConfigurationInfoRequestMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_StatusMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemModelInfoMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemModelInfoRequestMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemEsnInfoMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemEsnInfoRequestMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemVehicleIdInfoMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemVehicleIdInfoRequestMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemPropertiesInfoMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemPropertiesInfoRequestMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemStatusInfoRequestMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemStatusInfoMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemOperationStatusInfoMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemValidationInfoMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemPortForwardingInfoMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemPortForwardingInfoRequestMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemPortForwardingClearingInfoMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemPassThroughOverIpInfoMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemPassThroughOverIpInfoRequestMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_OtaspStatusInfoMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_OtaspStatusInfoRequestMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemLogFileDownloadInfoMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemFactorySettingsInfoMessage());
			modemMessageHandler.registerBuffer(new BTC_ModemSaveInNonVolatileMemoryInfoMessage());
			modemMessageHandler.registerBuffer(new BTC_ModemPollingInfoMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemPollingInfoRequestMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemPasswordInfoMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemPasswordInfoRequestMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_AuthenticateInfoMessage());
			modemMessageHandler.registerBuffer(new BTC_ModemIPPassThroughInfoMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemIPPassThroughInfoRequestMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemPingKAInfoMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemPingKAInfoRequestMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemWifiConfigInfoMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemWifiConfigInfoRequestMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemWifiEnableInfoMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemWifiEnableInfoRequestMessage(ATCommandsConstants));
			
			// Start communicating with the modem.
			handleConnection();
		}

		return status;
	}

/**
 * Modem reached over an IP connection: a supervisor thread, the data and RF
 * client setup, the send and expect helpers, and the message formatting
 * utilities.
 */













	private boolean automaticReconnectionOK() {
		return (null != dataClientConnection && true == dataClientConnection.getAutomaticReconnection());
	}

	/**
	 * A connection status of 1 counts as connected. send, both message-level expect helpers and
	 * the supervisor's detection steps all test this before using dataClientConnection.
	 */
	private boolean dataConnectionOk() {
		return (null != dataClientConnection &&
				1 == dataClientConnection.getStatus());
	}

	/**
	 * An empty address counts as none, so the supervisor never tries to connect to it.
	 */
	private boolean validIp() {
		return (null != ip && ip.length() > 0);
	}

	/**
	 * The four status helpers read the inherited modem status. It becomes 3 when an ESN reply is
	 * accepted and 2 when a model is known, or, with a password, as soon as the connection is up.
	 * It is 0 when not connected, and 6 after an authentication reply that contains PASS.
	 */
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

	/**
	 * The supervisor tests its own interrupt flag through this field rather than with
	 * Thread.interrupted(), so the test does not clear the flag. Once stop() sets the field to
	 * null, this returns false, and ending the loop depends on keepModemAlive alone.
	 */
	private boolean connectionHandlerThreadInterrupted() {
		return (null != connectionsHandlerThread && connectionsHandlerThread.isInterrupted());
	}

	// starts the thread that watches the modem: reconnects, probes it and flags timeouts
	private void handleConnection() {

		// A supervisor that is still running is kept, so repeated initialize calls do not start a
		// second loop; an interrupted one is dropped and replaced.
		if (null != connectionsHandlerThread) {
			if (!connectionsHandlerThread.isInterrupted()) {
				return;
			} else {
				connectionsHandlerThread = null;
			}
		}

		// Inside this Thread subclass, sleep resolves to Thread.sleep(long), not the static helper
		// of the outer class. Each pass of the loop therefore takes at least one second, plus up
		// to 1.5 s for the ping.
		connectionsHandlerThread = new Thread() {
			boolean debug = false;

			@Override
			public void run() {
				// Each pass first pings the modem, then rebuilds the data connection if it is
				// down, then advances detection along the password or non-password path. The loop
				// runs until keepModemAlive is cleared or the interrupt flag is seen.
				while (true == keepModemAlive && false == connectionHandlerThreadInterrupted()) {
					// A failed ping drops the data connection. If the modem was not already marked
					// 0, status 0 is published first, because stopConnections sets status 0
					// without telling the application.
					if (true == keepModemAlive
							&& !isModemStillThere()) {

						if (debug)
							System.out.println("case of Ping failed.....");

						if (true == keepModemAlive && false == modemNotConnected()) {
							modemStatusInfoMessage.setStatus(0);
							processModemMessage(modemStatusInfoMessage);
						}

						stopConnections();

					} else {
						// The connection is rebuilt only when auto detection is on, an address and
						// port are set and allowConnection has not been cleared by a firmware
						// upgrade. initDataClients blocks this thread for about 3 s while it
						// checks for password protection, and longer if it resends a password.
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

						// Password path: the modem is shown as detected (2) as soon as the
						// connection is up. Model and ESN are requested only after an
						// authentication reply has set status 6.
						if (isPasswordProtection) {

							modemStatusInfoMessage.setPasswordProtection(true);
							if ((true == keepModemAlive) &&
									true == dataConnectionOk() &&
									false == modemDetected() &&
									false == modemOk() &&
									false == modemPasswordPassed()) {

								// Status 2 here announces a reachable modem that is waiting for a
								// password. It is not set again while status is 2, 3 or 6, so the
								// application sees the change once per connection.
								modemStatusInfoMessage.setStatus(2);
								processModemMessage(modemStatusInfoMessage);

							}

							if ((true == keepModemAlive) &&
									true == dataConnectionOk() &&
									true == modemPasswordPassed()) {


								// The model and ESN requests repeat on every pass while status
								// stays 6. An ESN reply that arrives in state 6 with password
								// protection moves the status to 3, which stops the repeats.
								BTC_ModemModelInfoRequestMessage msg1 = new BTC_ModemModelInfoRequestMessage();
								processModemMessage(msg1);

								// The one-second gap separates the model request from the ESN
								// request.
								try {
									sleep(1000);
								} catch (Exception e) {
								}
								BTC_ModemEsnInfoRequestMessage msg = new BTC_ModemEsnInfoRequestMessage(
										ATCommandsConstants);
								processModemMessage(msg);

							}

							// A request unanswered for more than 60 s sets status 1 and restarts
							// the timer. The connection is dropped only if a fresh ping also
							// fails. The limit is 60,000,000,000 ns on the nanoTime clock.
							if ((true == keepModemAlive) && !modemNotConnected() && timeForModemToAnswer != 0) {
								if ((System.nanoTime() - timeForModemToAnswer) > 60000000000L) {

									timeForModemToAnswer = 0;
									modemStatusInfoMessage.setStatus(1);
									processModemMessage(modemStatusInfoMessage);

									if (false == isModemStillThere()) {
										stopConnections();
									}
								}
							}

						} else {

							// Without a password, replies drive detection. The model request
							// repeats each pass until a model reply sets status 2, then the ESN
							// request repeats until an accepted ESN reply sets status 3.
							modemStatusInfoMessage.setPasswordProtection(false);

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

							// elapsedTime stays 0 when no request is pending (timer 0). Example: a
							// timer started 75 s ago gives 75,000,000,000 ns, which is above the
							// 60 s limit, so notResponding becomes true.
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
								// The timer is cleared first so the next unanswered request starts
								// a fresh 60 s window, instead of the same old timestamp
								// triggering status 1 again on the next pass.
								timeForModemToAnswer = 0;
								modemStatusInfoMessage.setStatus(1);
								processModemMessage(modemStatusInfoMessage);

								if (false == isModemStillThere()) {
									stopConnections();
								}
							}
						}
					}

					// The interrupt flag is checked after the pause, so an interrupt that arrives
					// while the pass is working still closes the connection. An interrupt during
					// the sleep itself is consumed by the InterruptedException. Loop exit then
					// rests on keepModemAlive, which stop() clears before it interrupts.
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

		// start() runs the loop on its own thread, so initialize returns without waiting for a
		// connection.
		if (null != connectionsHandlerThread)
			connectionsHandlerThread.start();
	}

	/**
	 * Rebuilds the data connection and reports whether it opened; it is called only from the
	 * supervisor thread. After opening, it watches for a password prompt for up to 30 polls of 100
	 * ms; a prompt sets isPasswordProtection and resends the last known password. Any failure
	 * yields false, and by then the old connection has already been closed.
	 */
	private boolean initDataClients() {
		boolean status = false;
		boolean debug = false;
		int cnt = 0;
		int numLoop = 30;

		if (debug)
			System.out.println("enter initDataClients()......");

		if (null != ip && ip.length() > 0 && 0 < dataPort) {
			// The previous connection is closed first so its socket is not left open after the
			// reference is replaced.
			if (null != dataClientConnection) {
				dataClientConnection.close();
				dataClientConnection = null;
			}

			// Built with the shared expectedMsgLock so the expect helpers can wait for this
			// connection's replies; the RF client connection passes 1 here instead of 0.
			dataClientConnection = new BTC_ClientConnection(expectedMsgLock, 0);
			dataClientConnection.setConnectionId("DATA_CONNECTION_ID");

			try {

				BTC_InternalProtocolHandler internalProtocolHandler = new BTC_InternalProtocolHandler();

				atClientTcpSocketMechanism = new BTC_TcpSocketMechanism(ip,
						dataPort, false);

				internalProtocolHandler.setMechanism(atClientTcpSocketMechanism);
				dataClientConnection.setProtocolHandler(internalProtocolHandler);
				dataClientConnection.setMessageHandler(modemMessageHandler);
				// This replaces the connection id set just above with the modem key before
				// initialize runs.
				dataClientConnection.setConnectionId(getKey());
				// Automatic reconnection stays off because the supervisor thread rebuilds the
				// connection itself whenever dataConnectionOk turns false.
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

						// Worked count: a prompt seen on the fifth poll breaks with cnt at 5,
						// which is below 30, so the modem counts as protected. With no prompt the
						// condition fails once cnt reaches 30, and the increment leaves cnt at 31.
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
				// Failures are swallowed; the supervisor simply tries again on its next pass while
				// the connection stays down.
				status = false;
				t = null;
			}

		}

		return status;
	}

	/**
	 * Opens a message-level connection to the RF port that feeds the same handler as the data
	 * connection. Of the pass-through routines, only the OTASP routine that starts its session
	 * with sendAndExpect on server type 1 opens this connection; the others use the raw socket
	 * from initRFDataClients1.
	 */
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

		        // The && short-circuits, so the connection is opened only if initialize succeeded.
		        status = (rfdataClientConnection.initialize() && rfdataClientConnection.open());

		      } catch (Throwable t) {
		        status = false;
		        t = null;
		      }
		    }

		    return status;
	  }

	/**
	 * Opens the raw RF socket used by the pass-through routines and closes any earlier one first.
	 * Its callers open it only after the shared operation status reports that pass-through mode
	 * was entered.
	 */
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

	/**
	 * Sends one request on the data connection and blocks until its reply id is flagged or 60 s
	 * pass, then returns whether the reply arrived. requestLock serialises whole requests because
	 * the connection holds a single expected id. expectedMsgLock is held from before the send
	 * until the wait, so a reply handler that needs the same lock cannot slip in between. A
	 * negative responseMsgType or a connection that is down returns false without sending.
	 */
	private boolean sendAndExpect(BTC_ModemMessage msg) {
		boolean status = false;
		int type = msg.getAbsoluteMsgType();
		synchronized (requestLock) {
			// The field is copied once so a concurrent stopConnections setting it to null cannot
			// break this request halfway through.
			BTC_ClientConnection connection = dataClientConnection;
			if (0 <= msg.responseMsgType() && dataConnectionOk() && null != connection) {
				// The absolute type is switched to the reply type only for the send and restored
				// right after, so the caller's message keeps its own type.
				msg.setAbsoluteMsgType(msg.responseMsgType());
				msg.setATCommandsConstants(ATCommandsConstants);

				try {
					synchronized (expectedMsgLock) {
						connection.setExpectedMsgId(msg.responseMsgType());
						send(msg);
						msg.setAbsoluteMsgType(type);
						// The answer timer starts only if none is running. processModemMessage
						// clears it when a message from PHYSICAL_MODEM arrives, and the supervisor
						// sets status 1 if it runs past 60 s.
						if(0 == timeForModemToAnswer)
							timeForModemToAnswer = System.nanoTime();

						expectedMsgLock.wait(60000L);

						// wait can also end on its timeout, so the received flag decides the
						// result rather than the wake-up itself.
						if (connection.expectedMsgReceived()) {
							status = true;
						} else {
							System.out.println("Timeout, waiting for response "
									+ msg.responseMsgType());
						}

						// Resetting the expected id to -1 stops a late reply from being counted
						// against this finished request.
						connection.setExpectedMsgId(-1);
					}
				} catch (InterruptedException e) {
					;
				}
			}
		}

		return status;
	}

	/**
	 * Same flow as the one-argument sendAndExpect, but with a wait chosen by the caller in
	 * seconds; the firmware upgrade uses 10 s so it notices quickly when the modem stops
	 * answering. A value of 10 waits 10,000 ms. A value of 0 would make wait block until the lock
	 * is notified.
	 */
	private boolean sendAndExpectTimeout(BTC_ModemMessage msg, int timeout) {
		boolean status = false;
		int type = msg.getAbsoluteMsgType();
		synchronized (requestLock) {
			BTC_ClientConnection connection = dataClientConnection;
			if (0 <= msg.responseMsgType() && dataConnectionOk() && null != connection) {
				msg.setAbsoluteMsgType(msg.responseMsgType());
				msg.setATCommandsConstants(ATCommandsConstants);

				try {
					synchronized (expectedMsgLock) {
						connection.setExpectedMsgId(msg.responseMsgType());
						send(msg);
						msg.setAbsoluteMsgType(type);
						if(0 == timeForModemToAnswer) timeForModemToAnswer = System.nanoTime();
						expectedMsgLock.wait(timeout*1000);

						if (connection.expectedMsgReceived()) {
							status = true;
						} else {
							System.out.println("Timeout, waiting for response " + msg.responseMsgType());
						}

						connection.setExpectedMsgId(-1);
					}
				} catch (InterruptedException e) {
					;
				}
			}
		}

		return status;
	}

	/**
	 * Sends a raw command string on the data connection (server type 0) or the RF client
	 * connection (any other value), then polls for text. It is synchronized on this object, so it
	 * also waits for any synchronized activation routine running on another thread. The result is
	 * true only if polling stopped before loopNbr rounds and a further read ends with endWord. Any
	 * exception, including a read that returns null, leaves it false.
	 */
	private synchronized boolean sendAndExpect(String cmd, String endWord, int loopNbr, int serverType) {
		boolean receiveOk = false;
		int cnt = 0;
		if (null == dataClientConnection) {
			System.out.println("no connection");
			return receiveOk;
		}

		// AT commands get a carriage return appended; other text is framed by BTC_Packet, as
		// formatSendMsg shows.
		String sendStr = formatSendMsg(cmd);
		send(sendStr, serverType);

		try {
			sleep(100);
			// Each round reads once and sleeps 100 ms, so loopNbr 30 limits the wait to roughly 3
			// s plus the time the reads take.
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

	/**
	 * Sends a command on the raw RF socket and returns all text read over up to loopNbr rounds of
	 * 100 ms, joined together. endWord does not change the result, so callers search the returned
	 * text for OK or ERROR themselves. Without an open RF socket it returns an empty string, never
	 * null.
	 */
	private String sendAndExpect1(String cmd, String endWord, int loopNbr, int serverType) {

		int cnt = 0;
		String receiveMsg=new String();
		String receiveStr=new String();
		String sendStr;
		byte[] temp;
		char [] temp1;
		if (null == rfModuleTcpSocketMechanism) {
			System.out.println("no connection");
			return receiveStr;
		}

		sendStr = formatSendMsg(cmd);

	    // Each char becomes one byte through toUnsignedByte, so the byte count always equals the
	    // string length.
	    temp=new byte[sendStr.length()];
	    temp1=sendStr.toCharArray();

	    for(int i=0;i<temp1.length;i++){
	      temp[i] =  toUnsignedByte(temp1[i]);
	    }

	    rfModuleTcpSocketMechanism.send(temp,sendStr.length());

		try {
			sleep(100);
			// Example: loopNbr 20 allows up to 20 reads with 100 ms pauses, about 2.1 s of
			// sleeping including the first pause. A read that yields null ends collection early,
			// and an exception returns what was collected so far.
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

	/**
	 * Used for password requests. It registers the expected id under expectedMsgLock but sends
	 * outside that lock, and then waits only if the reply has not been flagged in the meantime.
	 * Unlike sendAndExpect, it does not set ATCommandsConstants on the message.
	 */
	private boolean sendMessageAndExpect(BTC_ModemMessage msg) {
		boolean status = false;
		int type = msg.getAbsoluteMsgType();
		synchronized (requestLock) {
			BTC_ClientConnection connection = dataClientConnection;
			if (0 <= msg.responseMsgType() && dataConnectionOk() && null != connection) {
				msg.setAbsoluteMsgType(msg.responseMsgType());

				synchronized (expectedMsgLock) {
					connection.setExpectedMsgId(msg.responseMsgType());
				}

				// send out the command, then wait for 1 minute expecting for
				// response.
				send(msg);

				msg.setAbsoluteMsgType(type);
				try {
					// should take less than 1 minute
					synchronized (expectedMsgLock) {
						// Checking first avoids waiting a full minute for a reply that arrived
						// between the send and taking the lock.
						if (!connection.expectedMsgReceived())
							expectedMsgLock.wait(60000L);
						if (connection.expectedMsgReceived()) {
							status = true;
						}

						connection.setExpectedMsgId(-1);
					}
				} catch (InterruptedException e) {
					;
				}

				// Unlike sendAndExpect, this starts the answer timer after the wait, and only if no
				// reply arrived and it is not already running.
				if (!status && 0 == timeForModemToAnswer) {
					// start the answer timer if it is not running yet
					timeForModemToAnswer = System.nanoTime();
				}

			}
		}

		return status;
	}

	/**
	 * Drops the message without notice when it is null or the data connection is down, and
	 * swallows send errors. Callers learn of a failure only when the expected reply never arrives.
	 */
	public void send(BTC_Message msg) {
		if (null != msg && dataConnectionOk()) {
			try {
				dataClientConnection.send(msg);
			} catch (Exception e) {
				e = null;
			}
		}
	}

	/**
	 * Converts the string to one byte per char and writes it to the data connection for server
	 * type 0, or to the RF client connection for any other value. Both targets are gated on the
	 * data connection being up. A missing RF client connection makes the write throw, and the
	 * catch below hides that.
	 */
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
				if(serverType==0) dataClientConnection.send(temp, length);
				else rfdataClientConnection.send(temp, length);
			} catch (Exception e) {
				e = null;
			}
		}
	}

	/**
	 * Fire-and-forget counterpart of sendAndExpect1 on the raw RF socket. Activation routines use
	 * it to start a session and then read the modem's unsolicited lines with getMessage1.
	 */
	public void sendCommand(String cmd, int serverType) {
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

	/**
	 * Type 0 reads from the data connection and any other type from the RF client connection.
	 * Neither reference is checked here, so a missing connection throws NullPointerException to
	 * the caller.
	 */
	public String getMessage(int serverType) throws IOException {
		if(serverType==0) return dataClientConnection.getMessage();
		else return rfdataClientConnection.getMessage();
	}

	/**
	 * Whatever the raw RF socket returns is decoded with the platform default charset.
	 */
	public String getMessage1() throws IOException {
		String tempString=new String(rfModuleTcpSocketMechanism.readBytes());
		return tempString;
	}

	/**
	 * Swallows interruption. Thread.sleep clears the interrupt flag when it throws, so callers
	 * cannot tell through this helper that they were interrupted.
	 */
	public static void sleep(int ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			e = null;
		}
	}

	/**
	 * Example: ati becomes ati followed by a carriage return, +++ is sent unchanged, and any text
	 * that starts with neither AT nor + is replaced by BTC_Packet's framed form. A null input
	 * returns null. Every command is logged at debug level 1 before formatting.
	 */
	private String formatSendMsg(String str) {
		String sendMsg = str;
		if (null != sendMsg) {
			BTC_DebugPrinter.getSingleton().printDebug("Tx: " + sendMsg, 1);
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

	/**
	 * For 0xE9 (233) it computes 233 - 256 = -23, a byte with the same bits as 0xE9; values up to
	 * 0x7F are cast directly. Both branches keep the low 8 bits, so a char above 0xFF loses its
	 * upper bits.
	 */
	public static byte toUnsignedByte(int intVal) {
	      byte byteVal;
	      if (intVal > 0x7F) {
	        int temp = intVal - 0x100;
	        byteVal = (byte) (temp);
	      } else {
	        byteVal = (byte) intVal;
	      }
	      return byteVal;
	  }

	

	
	/**
	 * Turns connection initiation off (initiation 0, interval 0), waits 2 s and sends a hang-up
	 * message. Every pass-through routine calls it first. The caller's message keeps the ESN and
	 * key set here and is later passed to resetToAwaysOn.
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
	 * Sets connection initiation back to 1 with interval 0, reusing the message from the hang-up
	 * so it still carries that ESN and key. Every caller has passed the same message to
	 * hangUpNetworkConnection earlier.
	 */
	private void resetToAwaysOn(BTC_ModemConnectionProfileInitiationInfoMessage cpInitInfoMsg)
	{
		cpInitInfoMsg.setConnectionInitiation("1");
        cpInitInfoMsg.setTimeInterval("0");
        sendAndExpect(cpInitInfoMsg);
	}
	
	/**
	 * Asks the modem to open pass-through on port 5071, the default rfdataPort, with 600 s
	 * inactivity and expiration timers, then pauses 1 s. Callers ignore the returned flag. They
	 * judge success by the shared modemOperationStatusInfoMessage, which processModemMessage
	 * updates from operation status messages.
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
	 * Same request with action 0. Callers send it once before entering pass-through, which closes
	 * any session left open earlier, and again when they are done. Of the addressing fields it
	 * sets only the ESN.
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
	 * Handles each message from the modem side and the status updates raised inside this class. It
	 * stamps modem messages with this modem's key, requester and ESN, updates cached state by
	 * message type and forwards selected types to the application handler with the source set to
	 * the key. Many paths call it recursively with modemStatusInfoMessage to publish a status
	 * change. Types without a case are neither processed nor forwarded.
	 */
	@Override
	public void processModemMessage(BTC_Message inMsg)
	{
		boolean messageToBeSentToApplication = false;
		boolean debug = false;
		if(null != inMsg)
		{ 
			if(debug) System.out.println("ModemOverIp.processModemMessage: " + inMsg.getClass().getSimpleName());
			if(inMsg instanceof BTC_ModemMessage)
			{
				BTC_ModemMessage modemMessage = (BTC_ModemMessage) inMsg;
				
		        // Any message marked as coming from PHYSICAL_MODEM counts as an answer and stops
		        // the 60 s no-answer timer.
		        if(null != modemMessage.getRequester() && modemMessage.getRequester().equals("PHYSICAL_MODEM"))
		        {
		        	if(timeForModemToAnswer != 0)
		        	{
		        	}
		        	timeForModemToAnswer = 0;
		        }
		        
				// Ensure that the modem message has up to date modem information.
				modemMessage.setATCommandsConstants(ATCommandsConstants);
				// Requester and key are overwritten here, after the PHYSICAL_MODEM test, so that
				// test has to stay first.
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
				// A connection status message lowers the modem to 0 only when its status is not 1
				// and its id is DATA_CONNECTION_ID; messages for any other id are ignored.
				case 1:
				{
					// A dropped data connection marks the modem as not detected.
					BTC_ConnectionStatusMessage connectionStatusMessage = (BTC_ConnectionStatusMessage) inMsg;
					if(connectionStatusMessage.getStatus() == 1 || !connectionStatusMessage.getId().equals("DATA_CONNECTION_ID"))
					{
						break;
					}
					modemStatusInfoMessage.setStatus(0);
					processModemMessage(modemStatusInfoMessage);
					break;
				}

			    // Diagnostic replies are tagged with this modem's type before they are forwarded.
			    case 6:
			    	BTC_ModemDiagnosticInfoMessage modemDiagnosticInfoMessage = (BTC_ModemDiagnosticInfoMessage) inMsg;
			    	modemDiagnosticInfoMessage.setModemType(getType());
					messageToBeSentToApplication = true;
			    	break;	    

				// These types need no local processing and go straight to the application.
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

		    	// The configuration reply is copied into the cached modemConfigurationInfoMessage,
		    	// which the firmware version checks read after they ask for a configuration; the
		    	// reply itself is then forwarded.
		    	case 14:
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

				// The firmware upgrade routine passes its own status request through here, which
				// seeds the cached firmware status from the request's upgrade session state.
				case 41:
			    	BTC_ModemFirmwareUpgradeInfoRequestMessage modemFirmwareUpgradeInfoRequestMessage = (BTC_ModemFirmwareUpgradeInfoRequestMessage)inMsg;
			    	modemFirmwareUpgradeInfoMessage.setFirmwareStatus(modemFirmwareUpgradeInfoRequestMessage.getUpgradeSessionState());
			    	break;	
			    
				// Firmware upgrade messages update the cached status, reply string and reply
				// status; the upgrade routine polls these fields while it waits for the modem.
				case 42:

			    	BTC_ModemFirmwareUpgradeInfoMessage firmwareUpgradeInfo = (BTC_ModemFirmwareUpgradeInfoMessage) inMsg;
			    	modemFirmwareUpgradeInfoMessage.setFirmwareStatus(firmwareUpgradeInfo.getFirmwareStatus());
	  		    	modemFirmwareUpgradeInfoMessage.setUpgradeSessionReplyString(firmwareUpgradeInfo.getUpgradeSessionReplyString());
	  		    	modemFirmwareUpgradeInfoMessage.setUpgradeSessionReplyStatus(firmwareUpgradeInfo.getUpgradeSessionReplyStatus());
			    	break;
			    	
		    	// These two types are sent to the modem, blocking for the reply, instead of being
		    	// forwarded.
		    	case 43:
		    	case 47:
			    	sendAndExpect((BTC_ModemMessage) inMsg);
			    	break;
			    	
				// A non-empty model is recorded. Without a password, the status moves to detected
				// (2) unless it is already 2 or 3; with a password, the status is left for the ESN
				// step. An empty or missing model resets the status to 0 without publishing it.
				case 44:
					BTC_ModemModelInfoMessage modemModelInfoMessage = (BTC_ModemModelInfoMessage) inMsg;
					if(null != modemModelInfoMessage.getModel() && modemModelInfoMessage.getModel().length() > 0)
					{	
						setModel(modemModelInfoMessage.getModel());
						if(debug) System.out.println("processModemMessage MODEM_MODEL_INFO model=" + modemModelInfoMessage.getModel());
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
						modemStatusInfoMessage.setStatus(0);
					}

					break;				    			    	

			    // The modem type is stamped on each status message before it is forwarded.
			    case 46:
					((BTC_ModemStatusInfoMessage) inMsg).setType(getType());
		    		messageToBeSentToApplication = true;	// Always sent to application
			    	break;

			    // An ESN longer than four characters is accepted only in the state its detection
			    // path expects: 6 with a password, 2 without. When accepted, the ESN is stored,
			    // the status becomes 3, that status is published and the reply is forwarded;
			    // otherwise the reply is dropped. For example, with status already 3 a repeated
			    // ESN reply is ignored.
			    case 48:
			    	BTC_ModemEsnInfoMessage modemEsnInfoMessage = (BTC_ModemEsnInfoMessage) inMsg;
			    	if(null != modemEsnInfoMessage.getEsn() && modemEsnInfoMessage.getEsn().length() > 4)
			    	{	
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

			    // Operation status messages are logged, copied into the shared
			    // modemOperationStatusInfoMessage and forwarded. The pass-through retry loops read
			    // that shared copy to learn whether entry succeeded.
			    case 51:
			    	BTC_ModemOperationStatusInfoMessage modemOperationStatusInfo = (BTC_ModemOperationStatusInfoMessage)inMsg;
		            String description = modemOperationStatusInfo.getStatusDescription();
		            if(description != null && description.length() > 0)
		            	BTC_DebugPrinter.getSingleton().printDebug(description, 1);
			    	modemOperationStatusInfoMessage.setEsn(modemOperationStatusInfo.getEsn());
			    	modemOperationStatusInfoMessage.setPercentageComplete(modemOperationStatusInfo.getPercentageComplete());
			    	modemOperationStatusInfoMessage.setStatus(modemOperationStatusInfo.getStatus());
			    	modemOperationStatusInfoMessage.setStatusDescription(modemOperationStatusInfo.getStatusDescription());
			    	modemOperationStatusInfoMessage.setOperationId(modemOperationStatusInfo.getOperationId());
					messageToBeSentToApplication = true;
				    break;				    	

				// Sent to the modem; the data connection is then dropped and the status set to 0
				// without publishing. The supervisor rebuilds the connection on a later pass.
				case 58:
					sendAndExpect((BTC_ModemMessage) inMsg);
					stopConnections();
					break;

			    // Properties replies carry the modem type before they are forwarded.
			    case 61:
			    	((BTC_ModemPropertiesInfoMessage)inMsg).setModemType(getType());
		    		messageToBeSentToApplication = true;
			    	break;				    			    	

	    	    // OTASP status replies only update the cached status string read by the OTASP
	    	    // polling loop; they are not forwarded.
	    	    case 99:
	    	    	BTC_OtaspStatusInfoMessage otaspStatusInfo = (BTC_OtaspStatusInfoMessage) inMsg;
	    	    	otaspStatusInfoMessage.setStatus(otaspStatusInfo.getStatus());
	    			break;

				// Log download messages only update the cached status that downloadModemLogfile
				// checks for OK.
				case 101:
	    			BTC_ModemLogFileDownloadInfoMessage modemLogFileDownloadInfoMessage = (BTC_ModemLogFileDownloadInfoMessage) inMsg;
	    			modemlogfieDownloadInfoMessage.setStatus(modemLogFileDownloadInfoMessage.getStatus());
					break;

				// Polling replies get the modem type and are forwarded.
				case 106:
					BTC_ModemPollingInfoMessage modemPollingInfoMessage = (BTC_ModemPollingInfoMessage) inMsg;
					modemPollingInfoMessage.setModemType(getType());
		    		messageToBeSentToApplication = true;
				    break;				    			    	

			    // A reply containing PASS sets status 6 without publishing it, and the supervisor
			    // thread then asks for model and ESN. Any other reply publishes the current status
			    // again unchanged. In both cases the reply reaches the application with its
			    // validation flag set.
			    case 16777216:
			    	BTC_AuthenticateInfoMessage Msg = (BTC_AuthenticateInfoMessage) inMsg;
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
			// Forwarding needs an application handler; without one, flagged messages are dropped.
			if( messageToBeSentToApplication )
			{
				if(null != messageHandler)
				{
					inMsg.setSource(getKey()); // Ensure that if it comes from the Modem Over IP, that it is marked as a modem over IP message.
					messageHandler.processMessage(inMsg);
				}
			}
		}
	}
	
	
	
	
	
	
	/**
	 * Entry point for requests from the application side. Most request types are sent to the modem
	 * and block for their reply. Some start long routines on the calling thread, such as
	 * activation, data link, mobile IP and FTP transfers, and hold that thread for minutes. Any
	 * other type is handled as a modem message through processModemMessage.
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
				// Blocks up to 60 s per request; the returned flag is not used here.
				sendAndExpect((BTC_ModemMessage)inMsg) ;
				break;
			// GPS availability is answered locally from getGpsModuleAvailability without
			// contacting the modem.
			case 34:
				BTC_ModemGpsAvailabilityInfoMessage modemGpsAvailabilityInfoMessage = new BTC_ModemGpsAvailabilityInfoMessage(ATCommandsConstants);
				modemGpsAvailabilityInfoMessage.setGpsAvailable(getGpsModuleAvailability());
				processModemMessage(modemGpsAvailabilityInfoMessage);
				break;
			case 38:
				break;
				/**
				 * Process Modem firmware update. 
				 */
			case 42:
				// A firmware upgrade request starts the FTP-based upgrade with its user, password
				// and file path.
				BTC_ModemFirmwareUpgradeInfoMessage modemFirmwareUpgradeInfoMessage = (BTC_ModemFirmwareUpgradeInfoMessage)inMsg;
				updateBluexFirmware(modemFirmwareUpgradeInfoMessage.getFtpUser(), modemFirmwareUpgradeInfoMessage.getFtpPassword(), modemFirmwareUpgradeInfoMessage.getFilePath());
				break;
			/**
			 * Start the activation of the BlueX module.
			 * Depending on the contain of the BTC_ModemAdvancedActivationInfoMessage the 
			 * activation process will be performing by the Sierra or Wavecom mechanism.
			 */
			case 55:
				// Each activation type name maps to one of two OTASP routines with a carrier key
				// and a 3-minute timeout, or to one of two IOTA routines with 10 minutes. An
				// unrecognised name does nothing.
				String activationType = ((BTC_ModemAdvancedActivationInfoMessage)inMsg).getType();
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
				// A data link request reads the current values over pass-through; data link info
				// (type 59) writes new values to the modem.
				requestDataLinkActivationData((BTC_ModemDataLinkInfoRequestMessage)inMsg);
				break;
			case 59:
				processDataLinkActivation((BTC_ModemDataLinkInfoMessage)inMsg);
				break;
				
			// A new ping setting takes effect on the supervisor's next pass.
			case 67:
				BTC_ModemPingSettingInfoMessage modemPingSettingInfoMessage = (BTC_ModemPingSettingInfoMessage)inMsg;
				setUsePing(modemPingSettingInfoMessage.getPingEnabled());
				break;
			/**
			 * Mobile IP request: used to get Mobile IP info.
			 * Mobile IP info: Mobile IP Info according to the key. 
			 */
			case 74:
				// Mobile IP info writes new values to the modem; a mobile IP request (type 75)
				// reads the current ones.
				processMobileIpActivation((BTC_ModemMobileIpInfoMessage)inMsg);
				break;
			case 75:
				requestMobileIpActivationData((BTC_ModemMobileIpInfoRequestMessage)inMsg);
				break;
				
			// The module string selects the activation routine: only one exact, case-sensitive
			// value picks the first routine, and every other value picks the second.
			case 96:
				BTC_ModemPassthroughActivationInfoMessage m = (BTC_ModemPassthroughActivationInfoMessage)inMsg;

				if (m.getModule().equals("SIERRA")) {
					activateSierraModem(m);
				} else {
					activateWavecomModem(m);
				}
				break;
			// Log download requests run the FTP download with the given credentials, writing to
			// the given local path.
			case 101:
				BTC_ModemLogFileDownloadInfoMessage modemLogeInfoMessage = (BTC_ModemLogFileDownloadInfoMessage)inMsg;
				downloadModemLogfile(modemLogeInfoMessage.getFtpUser(), modemLogeInfoMessage.getFtpPassword(), modemLogeInfoMessage.getFilePath());
				break;		
			case 103:
				sendAndExpect((BTC_ModemMessage)inMsg) ;
				break;
				
			// The password request is cloned, with the password copied onto the clone, so a later
			// reconnect can replay it from initDataClients. It is sent only if a data socket has
			// been built at some point; otherwise it is just logged.
			case 16777216:
				BTC_AuthenticateInfoMessage authenticateInfoMessage = (BTC_AuthenticateInfoMessage)inMsg;
				if (debug) System.out.println("processMessage MODEM_AUTHENTICATE_INFO password="+authenticateInfoMessage.getPassword());
		// Keep a copy of the last authentication request
		lastAuthenticateMsg = (BTC_AuthenticateInfoMessage)authenticateInfoMessage.clone();
		lastAuthenticateMsg.setPassword(authenticateInfoMessage.getPassword());
		if (null != atClientTcpSocketMechanism) {
			sendMessageAndExpect(authenticateInfoMessage);
		} else {
			System.out.println("no connection");
		}
				break;
                        // Wi-Fi availability is answered locally, in the same way as GPS
                        // availability.
                        case 122:
				BTC_ModemWifiAvailabilityInfoMessage modemWifiAvailabilityInfoMessage = new BTC_ModemWifiAvailabilityInfoMessage(ATCommandsConstants);
				modemWifiAvailabilityInfoMessage.setWifiAvailable(getWifiModuleAvailability());
				processModemMessage(modemWifiAvailabilityInfoMessage);
                                break;				
			// Any other type is handled as a modem-side message, so replies passed in here get the
			// same stamping and forwarding.
			default:
				processModemMessage(inMsg);
			}
		}
	}	
			
	/**
	 * Returns the shared instance built for the default address; it is a different object from
	 * instances made with the constructor.
	 */
	public static BTC_Modem getSingleton() {
		return modemOverIp;
	}

	/**
	 * SingleThread class: abort the instance and close all the socket
	 */
	public void finalize() throws Throwable {
		// Stops only when both a supervisor thread and a data connection exist; otherwise nothing
		// is closed before collection.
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
		// With ping enabled, the modem counts as present if InetAddress.isReachable answers within
		// 1500 ms. An address that cannot be resolved, or any other exception, counts as absent.
		if(!usePing){
			return true;
		}
		try {
			InetAddress ia = InetAddress.getByName(ip);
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
		// keepModemAlive is cleared before the interrupt so the supervisor loop ends even if its
		// sleep swallows the interrupt. The one-second pause gives the loop time to finish its
		// current pass before the connections are closed.
		keepModemAlive=false;
		if (null!=connectionsHandlerThread) {
			connectionsHandlerThread.interrupt();
			connectionsHandlerThread = null;
			sleep(1000);								
		}
		// The GPS protocol handler is closed and released along with the connections.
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
		// Closes and releases the data connection and sets status 0 without publishing it; callers
		// that must inform the application publish first. The RF connections are left open.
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
		// Sequence: hang up, wait 10 s, leave and re-enter pass-through, open the raw RF socket,
		// and send the activation command. If the modem answers ERROR, the stored values are read
		// back to verify them. Then the MIP profile is restored for carrier 30200, pass-through is
		// left, always-on is optionally restored, and the modem is reset on success. One reused
		// operation status message with id 95 reports progress.
		BTC_ModemOperationStatusInfoMessage modemOpStatusInfoMsg = new BTC_ModemOperationStatusInfoMessage(ATCommandsConstants);
		modemOpStatusInfoMsg.setOperationId(95);

		boolean status = false;
		modemOpStatusInfoMsg.setStatus(true);
			modemOpStatusInfoMsg.setPercentageComplete(10);
			modemOpStatusInfoMsg.setStatusDescription("Hanging up the modem");
			processModemMessage(modemOpStatusInfoMsg);
			// We need to hang up any active call before proceeding.
		BTC_ModemConnectionProfileInitiationInfoMessage cpInitInfoMsg = new BTC_ModemConnectionProfileInitiationInfoMessage();
			hangUpNetworkConnection(cpInitInfoMsg);
			sleep(10000);
			modemOpStatusInfoMsg.setStatus(true);
			modemOpStatusInfoMsg.setPercentageComplete(15);
			modemOpStatusInfoMsg.setStatusDescription("Entering Pass Through mode");
			processModemMessage(modemOpStatusInfoMsg);
			BTC_ModemPassThroughOverIpInfoMessage passthroughMsg = new BTC_ModemPassThroughOverIpInfoMessage();
			// The shared status is cleared so only an operation status that arrives after this
			// point can signal a successful entry.
			modemOperationStatusInfoMessage.setStatus(false);
			int retry = 0;
			exitPassThroughMode(passthroughMsg);
			// The loop stops at the first entry reported as successful or when the counter reaches
			// 3. Each failed attempt is reported and followed by a 5 s pause.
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
				// For carrier code 30200, the MIP profile named by an OTA parameter, default 1, is
				// selected and disabled before activation and re-enabled afterwards.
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
				// An empty end word is passed because the answer is judged here: OK means the
				// parameters were accepted, and ERROR leads to reading the stored values back for
				// verification.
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
					// The read-back allows up to 60 read rounds, about 6 s, because its answer
					// carries several lines.
					responseStr = sendAndExpect1("AT~NAMVAL?0", "OK\r\n", 60, 1);
					if (responseStr != null) {
						String namvalMdn = null;
						String namvalMin = null;
						String namvalSid = null;
						String namvalNid = null;
						// The reply is split on colons, carriage returns, line feeds and spaces,
						// so a line such as MDN: 1234567890 yields the tokens MDN and 1234567890.
						// The token after each label is taken as that label's value, and a label
						// at the very end gets none.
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
						// Verification needs all four labels. MDN must match the phone number and
						// MIN the MSID, ignoring case. SID must match the system id, unless that
						// id is null, empty or 0, in which case any SID is accepted. NID only has
						// to be present.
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
				// A 2 s pause separates the activation answer from the profile restore and the
				// pass-through exit.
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
		// Always-on is restored whether or not activation succeeded, using the message from the
		// initial hang-up.
		if (inMsg.isAlwaysOn()) {
			modemOpStatusInfoMsg.setStatus(true);
			modemOpStatusInfoMsg.setPercentageComplete(95);
			modemOpStatusInfoMsg.setStatusDescription("Resetting the modem to Always on Mode");
			processModemMessage(modemOpStatusInfoMsg);			
			resetToAwaysOn(cpInitInfoMsg);
		}
		modemOpStatusInfoMsg.setStatus(status);
		modemOpStatusInfoMsg.setPercentageComplete(100);
		if (status) {
			modemOpStatusInfoMsg.setStatusDescription("The modem will now reset... This may take up to 60 seconds to complete.");
			processModemMessage(modemOpStatusInfoMsg);
			// On success the reset message is sent and the data connection dropped, so the
			// supervisor reconnects once the modem is back.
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




    /**
     * Activates the modem: enters pass-through mode, submits the lock code, system ID, MDN and
     * MIN/MSID, resets the RF module and finally resets the modem.
     */
    public synchronized boolean activateWavecomModem(BTC_ModemPassthroughActivationInfoMessage inMsg) {

        // Sequence: normalise the system id, hang up and enter pass-through. Then submit the
        // master lock code, system id and MDN, reset the RF module with AT+WCMT=1 and check ATI.
        // Next, repeat the lock code with AT+WPRR; when the MSID differs from the phone number,
        // rewrite it through AT+WIMI and reset the RF module again. Most steps run only while
        // status is still true, and a failing step reports 99 % and sets it false.
        BTC_ModemOperationStatusInfoMessage modemOpStatusInfoMsg = new BTC_ModemOperationStatusInfoMessage(ATCommandsConstants);
        modemOpStatusInfoMsg.setOperationId(95);
        String responseMsg;
        boolean status = true;
        // Default System ID
        String tmpSid = "0";

        // Example: a system id of 40000, -5 or abc becomes 0, as does a null or empty one, while
        // 123 is kept. The accepted range is 0 to 32767.
        String systemId = inMsg.getSystemId();

        // Check the custom System Id. If its value is out of range then a default value of 0 is used
        if (systemId != null && systemId.length() > 0) {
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

        sleep(10000);

        //*************************
        //Transition to Pass Mode
        //**************************

        modemOpStatusInfoMsg.setPercentageComplete(15);
        modemOpStatusInfoMsg.setStatusDescription("Entering Pass Through mode");
        processModemMessage(modemOpStatusInfoMsg);

        BTC_ModemPassThroughOverIpInfoMessage passthroughMsg = new BTC_ModemPassThroughOverIpInfoMessage();

        exitPassThroughMode(passthroughMsg);

        int retry = 0;
        while(++retry != 3) {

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

            modemOperationStatusInfoMessage.setStatus(false);
        }

        if (modemOperationStatusInfoMessage.getStatus()) {

            // The raw RF socket is opened only after pass-through entry is confirmed; every AT
            // command below goes through it with server type 1.
            initRFDataClients1();
            // Bell Mobility: disable the default MIP profile during activation
            if (inMsg.getCarrier() == 30200) {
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

            if (status && null != inMsg &&
                    null != inMsg.getMasterLockCode() && !inMsg.getMasterLockCode().equals("") &&
                    null != inMsg.getPhoneNumber()) {

                if (status) {
                    //**********************
                    //Set the lock code
                    //**********************

                    responseMsg = sendAndExpect1("AT+WSPC=1," + inMsg.getMasterLockCode(), "", 20, 1);
                    // Each step inspects the whole collected reply for OK followed by CRLF, since
                    // sendAndExpect1 returns all text it read.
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
                    // The system id goes out as AT+WSID=0,id,65535 using the normalised value, for
                    // example AT+WSID=0,123,65535.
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
                    // The MDN command carries the phone number from the request unchanged.
                    if (responseMsg.contains("OK\r\n")) {
                        modemOpStatusInfoMsg.setStatus(true);
                        modemOpStatusInfoMsg.setPercentageComplete(40);
                        modemOpStatusInfoMsg.setStatusDescription("The MDN has been submitted");
                        processModemMessage(modemOpStatusInfoMsg);
                        status = true;

                        // restart the RF module so that the new parameters take effect
                        sendAndExpect1("AT+WCMT=1", "", 20, 1);
                        // After AT+WCMT=1 the routine waits 8 s, sends ATI with up to 80 read
                        // rounds, then waits another 12 s. The RF module counts as reset only if
                        // the ATI reply contains OK.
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

                if (status) {

                    //**********************
                    //Set the lock code
                    //**********************

                    responseMsg = sendAndExpect1("AT+WSPC=1," + inMsg.getMasterLockCode(), "", 20, 1);
                    if (responseMsg.contains("OK\r\n")) {
                        modemOperationStatusInfoMessage.setStatus(true);
                        modemOperationStatusInfoMessage.setPercentageComplete(60);
                        modemOperationStatusInfoMessage.setStatusDescription("The Master Lock Code has been submitted");
                        processModemMessage(modemOperationStatusInfoMessage);

                        status = true;

                        // AT+WPRR is sent only after the repeated lock code was answered with OK,
                        // and its reply is not checked.
                        sendAndExpect1("AT+WPRR", "", 20, 1);
                    }

                    // the MSID only needs to be set when it differs from the phone number
                    if (!inMsg.getMsid().equalsIgnoreCase(inMsg.getPhoneNumber())) {
                        //**********************
                        //Set the lock code
                        //**********************
                        responseMsg = sendAndExpect1("AT+WSPC=1," + inMsg.getMasterLockCode(), "", 20, 1);
                        // The MSID path submits the lock code once more before reading and
                        // rewriting the AT+WIMI value.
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

                            // Worked example: if the reply contains +wimi: 12345678 in any letter
                            // case, the 3 characters after the key, 123, become the country code
                            // and the next 2, 45, the network code. The command then becomes
                            // AT+WIMI=12345 followed by the MSID. The length test requires at
                            // least one more character after those five.
                            int indexwimi = wimi.toLowerCase().indexOf(key.toLowerCase());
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

                                    // The second RF reset allows only 20 read rounds for ATI,
                                    // unlike the 80 of the first.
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
                // The same profile restore as before activation, now re-enabling it with
                // AT$QCMIPEP=1.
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

            exitPassThroughMode(passthroughMsg);

        } else {
            status = false;
            modemOpStatusInfoMsg.setStatus(true);
            modemOpStatusInfoMsg.setPercentageComplete(85);
            modemOpStatusInfoMsg.setStatusDescription("Failed to enter Pass Through mode.");
            processModemMessage(modemOpStatusInfoMsg);
        }

        // Always-on is restored even after a failed activation.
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

        return status;
    }

    

    /**
     * Activate device using OTASP on a Sierra modem
     */
    public synchronized boolean activateUsingOtaspSierra(String carrier, int timeout){
        
        
    	// Sets the provisioning flag on the shared instance for the whole routine and clears it at
    	// the end. The routine always returns true, so its progress messages carry the outcome. It
    	// opens the RF side as a message connection, starts OTASP with sendAndExpect on server
    	// type 1, then leaves pass-through and polls the OTASP status over the data connection.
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
        // Cleared only when the modem reports that OTASP has finished.
        boolean activationProcessInProgress = true;
        // connectedFlag is never cleared, so the error and timeout paths restore the connection
        // mode.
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
    
        // The shared status is cleared before the first exit so only a reply arriving during the
        // retries can mark entry as successful.
        modemOperationStatusInfoMessage.setStatus(false);
        exitPassThroughMode(passthroughMsg);
        
        int retry=0;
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
        
        // Failure to enter pass-through skips everything else and reports 100 % with failure.
        if (modemOperationStatusInfoMessage.getStatus()){           // Entered PassThrough mode successfully
            
            // This routine uses the message-level RF connection because it sends and reads the
            // start command through sendAndExpect and getMessage with server type 1.
            initRFDataClients();     // Initialize Listeners/clients
            isModemQuite = true;
        
            String otaspStart = "";
            String otaspStartOk = "";

            // The carrier key selects the OTA parameter pair holding the start command and its
            // expected answer. An unsupported key reports 99 % and skips activation.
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
                
                // The finish text and status marker come from OTA parameters and default to OTASP
                // finished and +BOTAST: when missing or empty.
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
                            
                // The status query reuses the ESN of the pass-through message; it is sent on each
                // poll and answered into the OTASP cache.
                BTC_OtaspStatusInfoMessage otaspInfoMsg = new BTC_OtaspStatusInfoMessage();
                
                otaspInfoMsg.setEsn(passthroughMsg.getEsn());
                otaspInfoMsg.setDestination(otaspInfoMsg.getDestination());
                otaspInfoMsg.setSource(otaspInfoMsg.getSource());
                otaspInfoMsg.setRequester(otaspInfoMsg.getRequester());
                otaspInfoMsg.setKey(otaspInfoMsg.getKey());
                
                // Allows up to 30 polls of 100 ms on the RF message connection. The boolean result
                // is ignored, and the next read decides whether the start failed.
                sendAndExpect(otaspStart,otaspStartOk,30,1);
                        
                try {
                
                    // Check the response to the start command
                    if (getMessage(1).contains("ERROR")){
                            
                        // Reset PassThrough mode
                        exitPassThroughMode(passthroughMsg);
                        // After an ERROR answer, pass-through is left and AT+BCMODE=1,0 is sent on
                        // the data connection (server type 0).
                        if (connectedFlag)
                            sendAndExpect("AT+BCMODE=1,0", "OK\r\n", 30, 0);
                        
                        status = false;
                            
                    }else{                                                                                      // Proceed with activation
                    
                        // Example: timeout 3 gives 3 × 60 × 1000 = 180,000 ms of polling.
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
                
                            // delta is measured before the one-second sleep and the query, so one
                            // more poll can run after the deadline has passed.
                            currentTime = System.currentTimeMillis();
                            delta = currentTime - startTime;
                        
                            // sleep for a second
                            sleep(1000);
                        
                            // check to see if the activation has completed
                            if (sendAndExpect(otaspInfoMsg) == true){
                        
                                // The status string comes from the cache that processModemMessage
                                // fills from each OTASP status reply. A reply still containing the
                                // marker followed by 0,0, is treated as no news.
                                String otaspFeedback = otaspStatusInfoMessage.getStatus();
                                
                                try {
                                        
                                        if (otaspFeedback.contains( otaspStatusMarker + " 0,0," ) == true){
                                            
                                            ;       // Do nothing.  Keep our loop going
                                            
                                        }else{  // Report progress
                                        
                                            // Update UI
                                            percentage = (int) ((100 * delta)/timeNeededForActivation);                                         // calculate % completed
                                            // Progress is the share of the timeout used so far:
                                            // with 180,000 ms allowed and 45,000 ms elapsed it
                                            // reports 100 × 45,000 / 180,000 = 25 %. The
                                            // description removes the first CRLF, the marker with
                                            // its following space, the trailing OK block and a
                                            // final CRLF. The backslash escapes the marker's first
                                            // character, which for the default +BOTAST: is the
                                            // regex quantifier +.
                                            modemOpStatusInfoMsg.setPercentageComplete(percentage);
                                            modemOpStatusInfoMsg.setStatusDescription("Modem status:\r\n" + otaspFeedback.replaceFirst("\r\n","").replaceAll("\\" + otaspStatusMarker + " ","").replaceAll("\r\nOK\r\n.*$","").replaceAll("\r\n$",""));
                                        
									 		processModemMessage(modemOpStatusInfoMsg);
                                        
                                            // Only a reply containing the finish text ends the
                                            // loop with success; other replies just update the
                                            // progress.
                                            if (otaspFeedback.contains( otaspFinished ) == true){
                                                    activationProcessInProgress = false;
                                                    status = true;
                                            }
                                        }
                                
                                }catch(Exception ex){
                                        // A failure while handling one answer, such as a null
                                        // status string, moves on to the next poll.
                                        continue;
                                }
                            }
                        
                        }
                        
                        // On success the modem is reset and the data connection dropped; on
                        // timeout the connection mode is restored instead.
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
            
            // The final 100 % message goes out for both outcomes, after any reset above.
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
        
    	// Starts OTASP with a fire-and-forget command on the raw RF socket, then reads unsolicited
    	// result lines until the timeout and maps each recognised prefix to a fixed percentage.
    	// Like the other OTASP routine, it always returns true and reports the outcome in progress
    	// messages.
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
            
    		initRFDataClients1(); 		// Initialize Listeners/clients
    		isModemQuite = true;
        
    		String otaspStart = "";
    		
    		
    		// Only a start command is looked up per carrier here; no expected answer is used.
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
    			// status is reset to false so only a completing result line can mark the
    			// activation as successful.
    			status=false;
				sendCommand(otaspStart,1);
		
			try {
			// Timeout minutes become milliseconds, so 3 gives 180,000.
			long timeNeededForActivation = timeout * 60 * 1000;
			
			long startTime = System.currentTimeMillis();
			long currentTime = System.currentTimeMillis();
			
			long delta = 0;
			    
			// Report each unsolicited OTASP status line until activation ends or times out
			while ( keepModemAlive && activationProcessInProgress && timeNeededForActivation > delta )  {
				currentTime = System.currentTimeMillis();
				delta = currentTime - startTime;
					
				// Lines are matched by prefix: WOT1 20 %, WOTS 40 %, WOTP 60 %, WOTM 80 % and WOTC
				// 90 %. WOT2 or WOTD give 90 % with success and end the loop. The prefix with its
				// plus sign is removed from the reported text, and other lines are ignored.
				if(timeNeededForActivation > delta) {					
					String incomingATMessage;
					incomingATMessage = getMessage1();
					if (null != incomingATMessage){
							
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
			modemOpStatusInfoMsg.setStatus(true);
			modemOpStatusInfoMsg.setPercentageComplete(90);
			modemOpStatusInfoMsg.setStatusDescription("Exiting Pass Through mode");
			processModemMessage(modemOpStatusInfoMsg);
			// Pass-through is left for both outcomes before the optional reset.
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
    		// The closing 100 % message reflects whether a completing result line was seen before
    		// the deadline.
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
       getSingleton().setProvisioningFlag(false);

       return true;
    }

    

	/**
	 * Activates the modem if it is a Sierra modem both for IOTA and OMA-DM
	 * eventually figuring out which one to use
	 * 
	 * @param timeoutInMinutes how long to wait for the activation to finish
	 * @return true if the activation succeeded
	 */
	public boolean activateUsingIotaOrOmaDmSierra(int timeoutInMinutes) {
		// Chooses the provisioning routine from the cached firmware text: when it contains PID:
		// 0x0024, mc5727 is set and OMA-DM runs; otherwise IOTA runs. If the cache lacks PID:, it
		// asks the modem for its configuration first, and if that request fails or the reply still
		// lacks PID:, IOTA is used. The method is not synchronized itself, but both targets are.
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
			// The configuration reply is copied into the cache by processModemMessage, so the
			// check that follows reads the fresh text.
			status = sendAndExpect(request);
			if (status)
				status = modemConfigurationInfoMessage.getFirmwareVersion().contains("PID: ");
		}
		if (status) {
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
		// Hangs up, enters pass-through and opens the raw RF socket. It then sends the IOTA start
		// command and reads lines until OK, ERROR, an empty read result or the timeout. The finish
		// text marks success but does not end the loop. Progress uses operation id 11.
		BTC_ModemOperationStatusInfoMessage modemOpStatusInfoMsg = new BTC_ModemOperationStatusInfoMessage(this.ATCommandsConstants);

		modemOpStatusInfoMsg.setOperationId(11);
		modemOpStatusInfoMsg.setEsn(getEsn());
		modemOpStatusInfoMsg.setKey(getKey());
		modemOpStatusInfoMsg.setStatus(true);
		modemOpStatusInfoMsg.setPercentageComplete(0);
		modemOpStatusInfoMsg.setStatusDescription("Started activation process using IOTA (Internet Over The Air). " +
				"This can take up to " + timeoutInMinutes + " minutes.");
		processModemMessage(modemOpStatusInfoMsg);

		// The start command and finish text come from OTA parameters, with defaults AT!IOTASTART
		// and IOTA session completed when missing or empty.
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

		// Example: 10 minutes gives 600,000 ms.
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

		// The shared status is cleared so only a reply that arrives during the retries can mark
		// pass-through entry as successful.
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

		if (modemOperationStatusInfoMessage.getStatus()) {
			initRFDataClients1();

			// Step 3
			//Start IOTA
			timeNeededForActivation = timeoutInMinutes * 60 * 1000;
			delta = 0;
			// The timer restarts once pass-through is confirmed, so the hang-up, the 10 s pause
			// and the retries do not count against the timeout.
			startTime = System.currentTimeMillis();

			sendCommand(iotaStart, 1);
			tempStr = null;
			while (keepModemAlive && activationProcessInProgress && (timeNeededForActivation > delta)) {
				delta = System.currentTimeMillis() - startTime;
				if (timeNeededForActivation <= delta)
					break;

				try {
					tempStr = getMessage1();
					if (null != tempStr) {
						// A line containing a bare OK ends with success, and ERROR ends with
						// failure. The finish text sets success but keeps reading, so a later OK
						// or ERROR still decides the outcome. Any other text is shown at 75 %.
						if (tempStr.contains("\r\nOK\r\n")) {
							status = true;
							activationProcessInProgress = false;
						} else if (tempStr.contains("\r\nERROR\r\n")) {
							status = false;
							activationProcessInProgress = false;
						} else if (tempStr.contains(iotaFinished)) {
							status = true;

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
						// A null read is reported as a timeout and ends the loop with failure.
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

			// On failure, ATZ1 is sent on the data connection and always-on is restored before the
			// timeout is reported.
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

			// The 100 % check makes each run end with one final message.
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
		// Same flow as the IOTA routine, but with OMA-DM commands. Replies are matched with either
		// CRLF or bare LF line endings, an ERROR is reported at 85 %, and blank lines are
		// collapsed before the text is shown.
		BTC_ModemOperationStatusInfoMessage modemOpStatusInfoMsg = new BTC_ModemOperationStatusInfoMessage(this.ATCommandsConstants);

		modemOpStatusInfoMsg.setOperationId(11);
		modemOpStatusInfoMsg.setEsn(getEsn());
		modemOpStatusInfoMsg.setKey(getKey());
		modemOpStatusInfoMsg.setStatus(true);
		modemOpStatusInfoMsg.setPercentageComplete(0);
		modemOpStatusInfoMsg.setStatusDescription("Started activation process using OMA-DM " +
				"(Open Mobile Alliance - Device Management). " +	"This can take up to " + timeoutInMinutes + " minutes.");
		processModemMessage(modemOpStatusInfoMsg);

		// The start command and finish text default to AT!dmdc=2 and DM session completed
		// successfully when their OTA parameters are missing or empty.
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
						// Empty reads are skipped without ending the loop, while a null read
						// reports an OMA-DM timeout and stops.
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
								if (tempStr.contains(omaDmFinished)) {
									status = true;
								}
								modemOpStatusInfoMsg.setStatus(true);
								modemOpStatusInfoMsg.setPercentageComplete(75);
								// Doubled line breaks are collapsed, so CRLF CRLF becomes one CRLF
								// and the progress text has no blank lines.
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

			// Success resets the modem and drops the data connection; failure sends ATZ1 and
			// restores always-on.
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



	/**
	 * Takes its two start commands from the AT command table rather than from OTA parameters. It
	 * reads result lines marked WOAE (error, ends the loop), WOAP (progress at 25 %) and WOAR
	 * (finalizing, ends with success). The provisioning flag is set on the shared instance at the
	 * start.
	 */
	public synchronized boolean activateUsingIotaWaveComm(int timeoutInMinutes) {
		getSingleton().setProvisioningFlag(true);
		
		boolean connectedFlag = true;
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
		
		sleep(10000);
		
		modemOpStatusInfoMsg.setStatus(true);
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
			// Both start commands go out before reading begins, and their direct answers are read
			// as ordinary lines in the loop.
			sendCommand(ATCommandsConstants.getATCommandValue("IOTA_START_SETTING_REQUEST"),1);
			
			long timeNeededForActivation = timeoutInMinutes * 60 * 1000;
			long delta = 0;
			long startTime = System.currentTimeMillis();
			
			// The display text drops CRLFs, double quotes and plus signs, so +WOAP: "step" becomes
			// WOAP: step before the prefix itself is removed.
			String msgBuffer = "";
			
			sendCommand(ATCommandsConstants.getATCommandValue("IOTA_START_PARAM2_SETTING_REQUEST"),1);
			
			while( keepModemAlive && activationProcessInProgress && ((timeNeededForActivation > delta) )) {				
				
				// Time elapsed since the activation was started
				delta = System.currentTimeMillis() - startTime;
				// Once the deadline passes, continue returns to the loop test, which then ends the
				// loop.
				if( !(timeNeededForActivation > delta) ) {
					continue;
				}

				try {
					String tempStr = getMessage1();
					if(null != tempStr){
						msgBuffer = tempStr.replace("\r\n", "");
						msgBuffer = msgBuffer.replace("\"", "");
						msgBuffer = msgBuffer.replace("+", "");
						
						// WOAE: activation stopped after an error
						if (tempStr.contains("WOAE:")) 
						{
							// An error line ends the loop with failure at 95 %. The failure path
							// below still sends ATZ1 and restores always-on.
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
				
				// On failure, ATZ1 goes to the data connection with up to 20 polls before
				// always-on is restored.
				sendAndExpect("ATZ1", "OK\r\n", 20, 0);
				if (connectedFlag) {
					resetToAwaysOn(cpInitInfoMsg);
				}
				modemOpStatusInfoMsg.setPercentageComplete(95);
				modemOpStatusInfoMsg.setStatusDescription("Activation timed out.");
				processModemMessage(modemOpStatusInfoMsg);
			}
			
			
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
	 * Reads the modem's data link settings over pass-through. After hanging up and entering
	 * pass-through, it selects the profile from the request, sends the request's AT command and
	 * parses the reply into a data link info message. processModemMessage then forwards that
	 * message to the application. Afterwards it leaves pass-through and restores always-on. ATZ1
	 * is sent on every call, even when the request is null.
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
			
			// Progress carries the request's own type as its operation id.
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
				// The default profile from the request is selected before the query is sent.
				sendAndExpect1("AT$QCMIPP=" + msg.getDefaultProfileFromXml(), "OK\r\n", 20, 1);
				expectedMessage = new BTC_ModemDataLinkInfoMessage(ATCommandsConstants);
				
	            //Now query for the actual Data Link Information
				msg.setATCommandsConstants(ATCommandsConstants);
				String responseStr = sendAndExpect1(msg.getATCommand(), "OK\r\n", 20, 1);
				// setATResponse fills the info message from the raw reply, and processing it
				// forwards it to the application as data link info (type 59).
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
		
			// Always-on is restored whether or not pass-through was entered.
			resetToAwaysOn(cpInitInfoMsg);
		}
		sendAndExpect("ATZ1", "OK\r\n", 20, 0);
		
	}
	

	/**
	 * Writes data link settings: MIP use is disabled for the profile with AT$QCMIPEP=0, the info
	 * message's AT command is sent, and MIP is then re-enabled for the same profile. The result is
	 * true whenever the info message was present, even if pass-through could not be entered; that
	 * failure shows only in the progress messages. ATZ1 ends every call.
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
			// Every write below goes through the raw RF socket, which is opened only after entry
			// is confirmed.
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

				
				sendAndExpect1("AT$QCMIPP=" + inModemDataLinkInfoMessage.getDefaultProfileFromXml(), "OK\r\n", 20, 1);
				sendAndExpect1("AT$QCMIPEP=0", "OK\r\n", 20, 1);
				
                //Set the same back to the modem
				inModemDataLinkInfoMessage.setATCommandsConstants(ATCommandsConstants);
				String responseStr = sendAndExpect1(inModemDataLinkInfoMessage.getATCommand(), "", 20, 1);
				// The raw reply to the write is attached to a separate operation status message
				// carrying the info message's type, so the application sees the modem's answer.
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
			// Always-on is restored after both the write path and the failed-entry path.
			resetToAwaysOn(cpInitInfoMsg);
			status = true;
		} else {
			modemOpStatusInfoMsg.setStatus(false);				
			modemOpStatusInfoMsg.setPercentageComplete(99);
			modemOpStatusInfoMsg.setStatusDescription("Data Link Information is missing. Data Link process has failed");				
			processModemMessage(modemOpStatusInfoMsg);
			modemOpStatusInfoMsg.setPercentageComplete(100);
			
		}
			
		
		// A closing message is sent only if no path has reached 100 % yet; the missing-info and
		// failed-entry paths have already set 100.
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
	 * Reads mobile IP settings in the same way the data link read works: hang-up, pass-through,
	 * profile selection and query, with the reply parsed into a mobile IP info message and
	 * forwarded. Always-on is restored and ATZ1 sent afterwards. The operation id starts at 75 and
	 * is replaced by the request's type when a request is present.
	 */
	private void requestMobileIpActivationData(BTC_ModemMobileIpInfoRequestMessage inModemMobileIpInfoRequestMessage) {
		
		BTC_ModemOperationStatusInfoMessage modemOpStatusInfoMsg = new BTC_ModemOperationStatusInfoMessage(ATCommandsConstants);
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
				// The reply is collected over up to 20 rounds and parsed by setATResponse, and
				// processModemMessage then forwards the result as mobile IP info.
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
	
	

	
	/**
	 * Writes mobile IP settings in the same way processDataLinkActivation writes data link
	 * settings: MIP use is disabled for the profile, the info message's command is sent, the raw
	 * reply is reported and MIP is re-enabled. Returns true whenever the info message was present.
	 */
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


	            sendAndExpect1("AT$QCMIPP="+inModemMobileIpInfoMessage.getDefaultProfileFromXml(),"OK\r\n", 20, 1);
	            sendAndExpect1("AT$QCMIPEP=0","OK\r\n", 20, 1);

	            inModemMobileIpInfoMessage.setATCommandsConstants(ATCommandsConstants);
	            // The end word is empty because the reply is reported as collected, without being
	            // checked for OK.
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

		    status = true;

		} else {

			modemOpStatusInfoMsg.setStatus(false);
		    modemOpStatusInfoMsg.setPercentageComplete(99);
		    modemOpStatusInfoMsg.setStatusDescription("Mobile IP Information is missing. Mobile IP process has failed");
		    processModemMessage(modemOpStatusInfoMsg);
		    modemOpStatusInfoMsg.setPercentageComplete(100);
		}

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
       
	    sendAndExpect("ATZ1", "OK\r\n", 20, 0);

		return status;
	}

	/**
	 * A completion outside 0 to 100, such as the -1 used by the firmware routine, keeps the
	 * previous percentage while the status and text change; the message is then published.
	 */
	private void updateStatusMsg(BTC_ModemOperationStatusInfoMessage statusMsg, boolean status, String description, int completion)
	{
		statusMsg.setStatus(status);
		if (completion >= 0 && completion <= 100) {
			statusMsg.setPercentageComplete(completion);
  	    }
		statusMsg.setStatusDescription(description);
	    processModemMessage(statusMsg);

	}	
	
	/**
	 * Returns the milliseconds spent in put alone, or -1 on any failure. The stop command is
	 * also sent when the transfer fails. The remote file is always named btfw.bin.
	 */
	private long ftpUpload(String username, String password, String filename, FTPConnectMode mode)
	{
		// Only the put is timed, so login and the two server commands, each of which can wait up
		// to 60 s, are excluded, and a very short transfer can report 0.
		long duration;

		try {
			// start the modem ftp server
			BTC_ModemFtpServerInfoMessage ftpServerCmd = new BTC_ModemFtpServerInfoMessage();
			ftpServerCmd.setEsn(getEsn());

			// State 1 asks the modem to start its FTP server; the finally block below always sends
			// state 0.
			ftpServerCmd.setFtpServerState(1);
			sendAndExpect(ftpServerCmd);

			FTPClient ftpClient = new FTPClient();
			try {
				ftpClient.setRemoteHost(ip);
				ftpClient.connect();
				ftpClient.login(username, password);
				ftpClient.setConnectMode(mode);
				ftpClient.setType(FTPTransferType.BINARY);
				long startTime = System.currentTimeMillis();
				ftpClient.put(filename, "btfw.bin");
				duration = System.currentTimeMillis() - startTime;
				ftpClient.quit();
			} catch (Exception ftpErr) {
				// Errors from quit are ignored so the original transfer error is the one that
				// propagates to the -1 result.
				try {
					ftpClient.quit();
				} catch (Exception quitEx) {
				}
				throw ftpErr;
			} finally {
				// stop the modem ftp server
				ftpServerCmd.setFtpServerState(0);
				sendAndExpect(ftpServerCmd);
			}
		} catch (FTPException ftpEx) {
			duration = -1;
		} catch (Exception Ex) {
			duration = -1;
		}
		return duration;
	}
	
// Get only the leading numbers for a given String
    public static String getOnlyLeadingNumerics(String str) {

    	// Skips characters up to the first digit, then collects digits until the next non-digit.
    	// For example, 12b4 gives 12, v3a gives 3 and abc gives an empty string; null returns
    	// null.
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
		// Asks the modem for its configuration only if the cached firmware text lacks FW:. The
		// release is the text between FW: and OS:, or to the end, split into at most three
		// dot-separated parts, and missing parts count as 0. Example: FW: 3.6.2 OS: yields 3, 6
		// and 2, which compares as 1 against 3, 6, 1. A part without digits, or text still lacking
		// FW:, gives -1.
		int status = -1;
		try{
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
						fwRelease = fwVersion.substring(fwIndex, (fwIndexEnd)).split("\\.", 3);
					} else {
						fwRelease = fwVersion.substring(fwIndex).split("\\.", 3);
					}
					
					/*  MAJOR.MIDDLE.MINOR */
					if (fwRelease.length >= 1)
					{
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
			status = -1;
			BTC_DebugPrinter.getSingleton().printDebug("fwReleaseCmp: exception "+e.getMessage(), 1);
		}
		return status;
	}








	// /////////////////////////////////////////////////////////////////////////////////////////////
	// // updateBluexFirmware()
	// /////////////////////////////////////////////////////////////////////////////////////////////

	private synchronized boolean updateBluexFirmware(String inUserName, String inPassword, String inNewFirmwareFile) {

		// Runs a firmware upgrade: it validates the inputs and the package, checks that the modem
		// is idle (firmware status 0), uploads over FTP and opens an upgrade session. Packages
		// that reboot the modem wait for the reboot and, without auto-close, end the session after
		// reconnecting. Package types that do not reboot wait for the status to return to 0.
		// Progress uses operation id 42 and always ends at 100 %.
		boolean status = false;
		BTC_ModemOperationStatusInfoMessage modemOpStatusInfoMsg = new BTC_ModemOperationStatusInfoMessage(
				ATCommandsConstants);
		String description = new String("");
		String perfMsg = new String("");

		modemOpStatusInfoMsg
				.setOperationId(42);

		// A null or empty user, password or file path ends at once with a 100 % failure.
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

			// A file that is not recognised as an upgrade package also ends at once, before the
			// modem is contacted.
			if (!upgradePackage.isAnUpgradePackage()) {
				updateStatusMsg(modemOpStatusInfoMsg, false,
						"Specified file is not an upgrade package.", 100);
				status = false;
			} else {
				try {
					boolean confirmUpgrade = true;

					// For these types the later branch skips the reboot wait and polls for
					// firmware status 0 over the live connection.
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

					// Passing the request through processModemMessage seeds the cached firmware
					// status from it before the modem's reply overwrites the value.
					processModemMessage(modemFwUpgradeInfoRequestMsg);
					sendAndExpect(modemFwUpgradeInfoRequestMsg);

					// Status 0 in the cache means no upgrade is under way; any other value stops
					// with the already-upgrading message.
					if (0 == modemFirmwareUpgradeInfoMessage
							.getFirmwareStatus()) {

						boolean autoCloseSession = true;
						// Example: firmware 3.5.9 compares below 3.6.1, so the session is opened
						// without auto-close and ended by hand after reconnecting. An unreadable
						// version also gives -1 and leads to the same choice.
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
						// Passive mode is tried first, and active mode only if it returns -1.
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

							// Example: 1,048,576 bytes in 4,000 ms reads as 4 seconds at 262
							// kbytes/s, because the integer division 1,048,576 / 4,000 counts
							// bytes per millisecond, and the pattern #0.### prints 4.0 as 4.
							// Durations up to 2,000 ms use the singular second, and a 0 ms upload
							// omits the timing part.
							if (duration > 0) {
								perfMsg += ("in " + decimalFormat
										.format(((float) duration) / 1000.0));
								if (duration <= 2000) {
									perfMsg += " second at ";
								} else {
									perfMsg += " seconds at ";
								}
								perfMsg += ((upgradePackage.getFileLength() / duration) + " kbytes/s.");
							}

							updateStatusMsg(
									modemOpStatusInfoMsg,
									true,
									"The firmware has been successfully uploaded to the modem; "
											+ perfMsg, 50);

							BTC_ModemFirmwareUpgradeInfoMessage localModemFwUpgradeInfoMsg = new BTC_ModemFirmwareUpgradeInfoMessage(
									ATCommandsConstants);

							// The upgrade command is not saved to non-volatile memory. Status 3
							// asks for a session with auto-close and status 1 for one without.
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

							// The reply fields are reset to an empty string and -1 before sending,
							// so the wait below can tell a fresh reply from an old one.
							modemFirmwareUpgradeInfoMessage
									.setUpgradeSessionReplyString("");
							modemFirmwareUpgradeInfoMessage
									.setUpgradeSessionReplyStatus(-1);
							sendAndExpect(localModemFwUpgradeInfoMsg);

							// Waits up to 30 s in 500 ms steps, 60 checks in all, for a reply
							// status other than -1. The waiting text is published only once
							// because it is sent only when not already shown.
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

							// Reply status 1 or 3 means the session started; any other value,
							// including -1 after the 30 s wait, is reported as a failed start.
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

									// The countdown subtracts only the 1 s sleeps, so each pass
									// can last up to 11 s while the 10 s status request waits, and
									// 120,000 ms of countdown allows up to 120 passes. A progress
									// update goes out whenever the countdown is a multiple of
									// 10,000, that is, every tenth pass.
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
										if (0 == (timeForModemToUpgrade % 10000)) {
											updateStatusMsg(
													modemOpStatusInfoMsg,
													true,
													"Waiting for the modem to reboot (timeout in "
															+ durationString(timeForModemToUpgrade)
															+ ") ...", -1);
										}
									}

									// Leaving the loop with time left means a status request went
									// unanswered or the modem left the ok state, which is taken as
									// the reboot.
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

									// allowConnection stops the supervisor from reconnecting while
									// the connection is torn down. With auto-close the routine
									// reports success straight away and lets the supervisor
									// reconnect later.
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
										// Without auto-close it waits 20 s, allows reconnection
										// again, waits 10 s more and then gives the supervisor up
										// to 6 minutes to bring the modem back to ok.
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

												// Cached status 1 means the session is still open
												// and is ended by sending status 0; any other value
												// ends the wait with a notice that the session could
												// not be ended.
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

												// While the modem is not back, the loop waits in 10
												// s steps, so 6 minutes allow 36 checks.
												BTC_ModemOverIp
														.sleep(10 * 1000);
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

									// Non-rebooting packages poll the firmware status every second
									// for up to 6 minutes. A connection that is not up, or a modem
									// that is not ok, ends the wait at once.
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
					// Any exception ends here with a 100 % failure message, so the closing block
					// below adds nothing more.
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
			// Reached when a successful path stopped short of 100 %; the else branch covers paths
			// that never confirmed success, such as an expired reconnect wait.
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

		// Asks the modem to prepare its log. If the cached log status then contains OK, it
		// downloads the log over FTP, trying log.tgz and then log.tar in passive mode, then both
		// again in active mode. The file is written to inModemLogFile, and progress uses operation
		// id 101.
		boolean status = false;
		BTC_ModemOperationStatusInfoMessage modemOpStatusInfoMsg = new BTC_ModemOperationStatusInfoMessage(
				ATCommandsConstants);

		modemOpStatusInfoMsg
				.setOperationId(101);
		// A null or empty user, password or path ends at once with a 100 % failure.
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
				// The request also passes through processModemMessage, whose log case copies the
				// request's status into the cache; sendAndExpect then sends it and waits for the
				// modem's reply.
				processModemMessage(mlfDownloadInfoMessage);
				sendAndExpect(mlfDownloadInfoMessage);

				// check whether the modem reports the log as ready
				String responseMessage = modemlogfieDownloadInfoMessage
						.getStatus();

				// contains also matches any longer text that holds OK.
				if (responseMessage.contains("OK")) {
					long duration = 0;

					updateStatusMsg(modemOpStatusInfoMsg, true,
							"Downloading the modem log in passive mode.", 15);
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
						// Success stops at 50 %, and the closing block below raises it to 100 %
						// with the success text.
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
				// Any exception, such as a null cached status, ends with a 100 % failure message.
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
	 * Starts and stops the modem's FTP server around an FTP session in the same way as ftpUpload,
	 * but get copies remotefile from the modem to the local path filename. It returns the
	 * milliseconds spent in get, or -1 on any failure.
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
			try {
				ftpClient.setRemoteHost(ip);
				ftpClient.connect();
				ftpClient.login(username, password);

				ftpClient.setConnectMode(mode);
				ftpClient.setType(FTPTransferType.BINARY);

				long startTime = System.currentTimeMillis();

				// The first argument is the local destination and the second the remote name, so
				// the same local path is reused for each name the caller tries.
				ftpClient.get(filename, remotefile);

				duration = (System.currentTimeMillis() - startTime);

				ftpClient.quit();
			} catch (Exception ftpErr) {
				// Errors from quit are ignored so the transfer error is the one that propagates to
				// the -1 result.
				try {
					ftpClient.quit();
				} catch (Exception quitEx) {
				}
				throw ftpErr;
			} finally {
				// Send command to stop ftp server

				ftpServerCmd
						.setFtpServerState(0);

				// Send ftp server command
				sendAndExpect(ftpServerCmd);
			}

		} catch (FTPException ftpEx) {
			duration = -1;
		} catch (Exception Ex) {
			duration = -1;
		}

		return duration;
	}

}

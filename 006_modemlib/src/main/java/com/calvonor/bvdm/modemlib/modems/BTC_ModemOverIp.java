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

/**
 * Modem reached over IP rather than through a local port. The address and data port come from the
 * constructor. initialize() registers the message buffers and then starts the connection handling.
 */
public class BTC_ModemOverIp extends BTC_Modem {
	/**
	 * Two distinct keys, one per connection. The rfdata key is spelled with a hyphen, so the two
	 * strings cannot collide.
	 */
	private static final String DATA_CONNECTION_ID = "DATA_CONNECTION_ID";
	private static final String RFDATA_CONNECTION_ID = "RFDATA-CONNECTION_ID";
	
	/**
	 * The thread handling the connections with the modem.
	 */
	private Thread connectionsHandlerThread;
	/**
	 * Both connections stay null until the connection handling assigns them, so any code that
	 * reads them must allow for null.
	 */
	private BTC_ClientConnection dataClientConnection = null;
	private BTC_ClientConnection rfdataClientConnection = null;
	
	/**
	 * Default address, replaced only when the constructor gets a non-null inIp.
	 */
	private String ip = "10.0.0.1";
	private boolean allowConnection = true;
	/**
	 * Default data port, replaced only when the constructor gets a positive inDataPort.
	 */
	private int dataPort = 5070;
	/**
	 * No constructor parameter sets this port, so it stays 5071 unless it is assigned elsewhere in
	 * the class.
	 */
	private int rfdataPort = 5071;
	private Object expectedMsgLock = new Object();
	private BTC_TcpSocketMechanism rfModuleTcpSocketMechanism = null; 
	private BTC_TcpSocketMechanism atClientTcpSocketMechanism = null;

	private boolean isPasswordProtection = false;

	/**
	 * Built when the class is initialized, with the same address and port as the field defaults,
	 * so neither default is overridden. The constructor never calls initialize(), so this instance
	 * registers no buffers and opens no connection until initialize() is called on it.
	 */
	private static final BTC_ModemOverIp modemOverIp = new BTC_ModemOverIp("10.0.0.1", 5070);
	
	private static final int OtaspDelay = 3;
    private static final int IotaDelay = 10;
    
    /**
     * Package-private and true by default.
     */
    boolean usePing =true;
    
	
	// Messages Declaration
    BTC_ModemFirmwareUpgradeInfoMessage modemFirmwareUpgradeInfoMessage = new BTC_ModemFirmwareUpgradeInfoMessage();
    /**
     * Per-instance message objects created with no-argument constructors. They are separate
     * objects from the buffers registered in initialize(), which are built with
     * ATCommandsConstants. Nothing shown here ties one set to the other.
     */
    BTC_ModemOperationStatusInfoMessage modemOperationStatusInfoMessage = new BTC_ModemOperationStatusInfoMessage();
    BTC_ModemLogFileDownloadInfoMessage modemlogfieDownloadInfoMessage = new BTC_ModemLogFileDownloadInfoMessage();
    BTC_OtaspStatusInfoMessage otaspStatusInfoMessage = new BTC_OtaspStatusInfoMessage();
    BTC_ModemFactorySettingsInfoMessage factorysettingInfoMessage = new BTC_ModemFactorySettingsInfoMessage();
    /**
     * Null until an authenticate message is stored, so readers must check for null.
     */
    BTC_AuthenticateInfoMessage lastAuthenticateMsg = null;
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
		dataPort = 0 >= inDataPort ? dataPort : inDataPort;

	}
	

	/**
	 * Extends the base initialization. Message registration and connection start happen only when
	 * the base class reports success.
	 */
	@Override
	public boolean initialize() {
		boolean status = super.initialize();

		// If the base initialization fails, no buffer is registered and no connection is
		// attempted, and false is returned.
		if (status == true) {
			// Each buffer is built from the inherited ATCommandsConstants, so that value must
			// already be set when this block runs. Most features register both a response form and
			// a request form. Adding a feature therefore usually means registering both classes
			// here.
			modemMessageHandler.registerBuffer(new BTC_ModemPassthroughActivationInfoMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTCModemPassthroughSierraActivationInfoMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemDmzInfoMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemDmzInfoRequestMessage(ATCommandsConstants));
			// One of several buffers built without ATCommandsConstants, along with the WAN
			// connect-on-demand, factory settings, non-volatile save and authenticate buffers.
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
			// The generic status buffer is registered with the rest, so status replies are matched
			// by the same handler as the feature messages.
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
			// Factory settings and non-volatile save are registered only in their plain form. No
			// request counterpart is registered for them.
			modemMessageHandler.registerBuffer(new BTC_ModemFactorySettingsInfoMessage());
			modemMessageHandler.registerBuffer(new BTC_ModemSaveInNonVolatileMemoryInfoMessage());
			modemMessageHandler.registerBuffer(new BTC_ModemPollingInfoMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemPollingInfoRequestMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemPasswordInfoMessage(ATCommandsConstants));
			modemMessageHandler.registerBuffer(new BTC_ModemPasswordInfoRequestMessage(ATCommandsConstants));
			// The authenticate buffer is registered without ATCommandsConstants. The
			// lastAuthenticateMsg field is a different object from this registered instance.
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

		// The base class's result is returned unchanged. Registering the buffers and starting the
		// connection do not alter it; only a thrown exception would change the outcome.
		return status;
	}

}

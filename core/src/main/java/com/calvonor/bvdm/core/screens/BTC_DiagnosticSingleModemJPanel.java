/*
 * Shows diagnostic information for one modem in a tabbed Swing panel and sends the requests that
 * fetch it. refresh builds one multi-message holding a diagnostic request, a properties request
 * and, depending on the modem type, a CDMA, GSM or HSPA request, then passes it to processMessage.
 * processMessage forwards anything whose source is "GUI_REQUEST" to the modems control panel.
 * Replies from any other source are dispatched by their absolute message type to
 * processGuiMessage, which maps each reply into the shared ModemAttributesModel and then rewrites
 * every value label from that model. setEnableAdvancedTab puts the CDMA, HSPA or GSM panel into an
 * "Advanced" tab according to the controller's modem type. initialize must run before polling-time
 * stamps can include the poll frequency.
 */
package com.calvonor.bvdm.core.screens;

import com.calvonor.bvdm.com.BTC_Message;
import com.calvonor.bvdm.core.BCMT_Properties;
import com.calvonor.bvdm.core.BTC_CommonResources;
import com.calvonor.bvdm.core.BTC_GuiControler;
import com.calvonor.bvdm.core.BTC_ModemsControlJPanel;
import com.calvonor.bvdm.core.ModemAttributesModel;
import com.calvonor.bvdm.core.btdmswing.BtDmJComboBox;
import com.calvonor.bvdm.core.btdmswing.BtDmJPanel;
import com.calvonor.bvdm.core.btdmswing.BtDmTelephoneFormatJLabel;
import com.calvonor.bvdm.core.modemMessageMapper.CdmaDiagnosticMsgMapper;
import com.calvonor.bvdm.core.modemMessageMapper.DiagnosticMsgMapper;
import com.calvonor.bvdm.core.modemMessageMapper.GsmDiagnosticMsgMapper;
import com.calvonor.bvdm.core.modemMessageMapper.HspaDiagnosticMsgMapper;
import com.calvonor.bvdm.core.modemMessageMapper.IMsgMapper;
import com.calvonor.bvdm.core.modemMessageMapper.PollingMsgMapper;
import com.calvonor.bvdm.core.modemMessageMapper.PropertiesMsgMapper;
import com.calvonor.bvdm.core.screens.dialogs.panels.BTC_GeneralBcmtPropertiesJPanel;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemDiagnosticCdmaInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemDiagnosticCdmaInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemDiagnosticGsmInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemDiagnosticGsmInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemDiagnosticHspaInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemDiagnosticHspaInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemDiagnosticInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemDiagnosticInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemMultipleMessageListMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemPollingInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemPropertiesInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemPropertiesInfoRequestMessage;
import com.calvonor.bvdm.utils.BTC_ParametersContainer;

import java.awt.Color;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BTC_DiagnosticSingleModemJPanel extends BtDmJPanel
{
	/**
	 * Named after the runtime class; only processMessage uses it, for debug traces of incoming
	 * messages.
	 */
	private Logger				logger											= LoggerFactory.getLogger(this.getClass());
	private static final long serialVersionUID = 1L;
	/**
	 * Copied onto every request that refresh builds. It stays empty until setKey is called, and
	 * refresh sends whatever value it holds.
	 */
	private String				key												= "";
	/**
	 * Set true only when a diagnostic info (type 6) or polling info (type 106) message arrives
	 * from a source other than "GUI_REQUEST". Only a caller of setReceivedData can set it back to
	 * false.
	 */
	private boolean				receivedData									= false;
	/**
	 * Null until initialize runs. setLastSuccessfulPollTime reads the poll frequency from it when
	 * polling is enabled.
	 */
	private BTC_ParametersContainer parametersContainer;

	
	/**
	 * Built when the class is loaded, so the constructor, and with it the whole tab layout, runs
	 * on first use of the class. getSingleton hands out this instance.
	 */
	private static BTC_DiagnosticSingleModemJPanel diagnosticSingleModemJPanel	   = new BTC_DiagnosticSingleModemJPanel();

	
	/**
	 * Fetched once, while fields initialize. processMessage fetches it again if it is null when a
	 * request has to be forwarded.
	 */
	BTC_ModemsControlJPanel messageParent = BTC_ModemsControlJPanel.getSingleton();
	
	/**
	 * One mapper per reply type. processGuiMessage picks a mapper by the message's type number,
	 * and each mapper writes its fields into modemAttributeModel, which all the label refresh
	 * methods then read.
	 */
	IMsgMapper<BTC_ModemDiagnosticCdmaInfoMessage> cdmaDiagnosticMsgMapper = new CdmaDiagnosticMsgMapper();
	IMsgMapper<BTC_ModemDiagnosticInfoMessage> diagnosticMsgMapper = new DiagnosticMsgMapper();
	IMsgMapper<BTC_ModemDiagnosticGsmInfoMessage> gsmDiagnosticMsgMapper = new GsmDiagnosticMsgMapper();
	IMsgMapper<BTC_ModemDiagnosticHspaInfoMessage> hspaDiagnosticMsgMapper = new HspaDiagnosticMsgMapper();
	IMsgMapper<BTC_ModemPollingInfoMessage> pollingMsgMapper = new PollingMsgMapper();
	IMsgMapper<BTC_ModemPropertiesInfoMessage> propertiesMsgMapper = new PropertiesMsgMapper();

	// -------------------------
	// Private Variables Declarations
	//-------------------------
	// Must be created before the label fields below, which read from it
	ModemAttributesModel 		modemAttributeModel = new ModemAttributesModel();
	
	//-------------------------
	// Public Constructors
	//-------------------------
	public BTC_DiagnosticSingleModemJPanel()
	{
		try
		{
			// Java runs every instance field initializer before this body, including the panels
			// and labels declared further down. btInitialise therefore finds all components
			// already created.
			jbInit();
		}
		catch (Exception ex)
		{
			// A failure while laying out is only printed. The object is still constructed, holding
			// whatever components were added before the exception.
			ex.printStackTrace();
		}
	}

	//-------------------------
	// public Override Methods
	//		public void setVisible(boolean inVisible)
	//-------------------------
	@Override
	public void setVisible(boolean inVisible)
	{
		super.setVisible(inVisible);
	}
	
	//--------------------------------------------
	//	public Instance Creation Method
	//--------------------------------------------
	public static BTC_DiagnosticSingleModemJPanel getSingleton()
	{
		// Returns the instance created at class load. The public constructor can still make other
		// instances, each with its own model and components.
		return(diagnosticSingleModemJPanel);
	}

	//--------------------------------------------
	//	Public Overide Methods
	//		public boolean initialize()
	//		public void finalize() throws Throwable
	//--------------------------------------------
	public boolean initialize()
	{
		// Always reports success, since nothing changes this value.
		boolean status = true;
		// Needed before a poll time is stamped while polling is enabled. Without it,
		// setLastSuccessfulPollTime fails on the null container, catches the exception and leaves
		// the refresh label unchanged.
		this.parametersContainer = BCMT_Properties.getSingleton().getParametersContainer();
		return(status);
	}

	@Override
	public void finalize() throws Throwable
	{
		super.finalize();
	}

	
	/**
	 * Provides a control for when data is received.
	 **/
	public void setReceivedData(boolean inDataReceived)
	{
		// processMessage calls this with true after a diagnostic or polling reply has been mapped;
		// callers may reset it.
		this.receivedData = inDataReceived;
	}

	/**
	 * Provides a control for when data is received.
	 **/
	public boolean isDataReceived()
	{
		return(this.receivedData);
	}
	
	/**
	* Clears all of the fields on the panel.
	*/
	public void clearAllFields()
	{
		// Only the panel's direct children are visited, so components nested inside the tabbed
		// pane and its sub-panels are not reached. btInitialise adds the tabbed pane and the two
		// refresh-time labels here directly.
		int		n	= this.getComponentCount();
		
		for (int i = 0; i < n; i++)
		{
			// Text fields are emptied, combo boxes reset to their first entry and check boxes
			// unticked. A JComboBox child is cast to BtDmJComboBox, so any combo added directly to
			// this panel must be of that type, or the cast throws ClassCastException.
			if (this.getComponent(i) instanceof JTextField)
			{
				((JTextField)this.getComponent(i)).setText("");
			}
			else if (this.getComponent(i) instanceof JComboBox)
			{
				((BtDmJComboBox)this.getComponent(i)).setSelectedIndex(0, true);
			}
			else if (this.getComponent(i) instanceof JCheckBox)
			{
				((JCheckBox)this.getComponent(i)).setSelected(false);
			}
		}
	}	

	private void jbInit() throws Exception
	{
		this.btInitialise();
	}

	
	/**
	 * Holds the "General" tab added by btInitialise. When setEnableAdvancedTab enables it, the
	 * pane also holds one "Advanced" tab whose content depends on the modem type.
	 */
	private JTabbedPane modemDiagnosticTabbedPane = new JTabbedPane();
	private JLabel lastRefreshTimeLbl = new JLabel("Last refreshed at:");
	/**
	 * Empty until setLastSuccessfulPollTime writes the time of the last diagnostic or polling
	 * reply.
	 */
	private JLabel lastRefreshTimeValue = new JLabel();
	
	
	private JPanel generalPanel = new JPanel(new MigLayout("wrap 2, fill"));
	/**
	 * The column constraint gives the value column a preferred and maximum width of 125 logical
	 * pixels, with no minimum set, so values are held to that width. Every label/value sub-panel
	 * below uses the same constraint.
	 */
	private JPanel modemInfoPanel = new JPanel(new MigLayout("wrap 2", "[][n:125lp:125lp]"));
	private JLabel esnLbl = new JLabel("ESN (H):");
	/**
	 * Blank until setEsnLabel sets it to "ESN (D):" or "SIM:". setEsnLabel also replaces the "ESN
	 * (H):" text of the label above.
	 */
	private JLabel esn2Lbl = new JLabel ();
	private JLabel esnValue = new JLabel(this.modemAttributeModel.getEsn());
	private JLabel esn2Value = new JLabel("");
	private JLabel nameLbl = new JLabel("Name:");
	private JLabel nameValue = new JLabel(this.modemAttributeModel.getName());
	private JLabel modelLbl = new JLabel("Model:");
	private JLabel modelValue = new JLabel(this.modemAttributeModel.getModel());
	private JLabel phoneNumberLbl = new JLabel("Phone #:");
	private JLabel phoneNumberValue = new BtDmTelephoneFormatJLabel();
	private JPanel modemIpInfoPanel = new JPanel(new MigLayout("wrap 2", "[][n:125lp:125lp]"));
	private JLabel lanMacAddressLbl = new JLabel("LAN MAC:");
	private JLabel lanMacAddressValue = new JLabel(this.modemAttributeModel.getLanMacAddress());
	private JLabel lanIpAddressLbl = new JLabel("LAN IP:");
	private JLabel lanIpAddressValue = new JLabel(this.modemAttributeModel.getLanIpAddress());
	private JLabel wanIpAddressLbl = new JLabel("WAN IP:");
	private JLabel wanIpAddressValue = new JLabel(this.modemAttributeModel.getWanIpAddress());
	private JLabel serviceTcpPortNumberLbl = new JLabel("Service Port:");
	/**
	 * The "TCP:" prefix only appears in this initial text. initGeneralPanel later sets the bare
	 * port value from the model.
	 */
	private JLabel serviceTcpPortNumberValue = new JLabel("TCP:" + this.modemAttributeModel.getServiceTcpPortNumber());
	private JPanel firmwareVersionPanel = new JPanel(new MigLayout("fill"));
	private JTextArea firmwareVersionTxt = new JTextArea(this.modemAttributeModel.getFirmwareVersion());
	/**
	 * The firmware text area is shown through this scroll pane, so btInitialise adds the scroll
	 * pane, not the text area, to the firmware panel.
	 */
	private JScrollPane scrollPane = new JScrollPane(firmwareVersionTxt);
	
	/**
	 * Turns a hexadecimal ESN into its decimal form. The first two hex digits become a three-digit
	 * manufacturer number, and the next six become an eight-digit serial, giving eleven digits.
	 * For example, "82A1B2C3" gives 0x82 = 130 and 0xA1B2C3 = 10597059, so the result is
	 * "13010597059". A null ESN returns an empty string.
	 */
	private String esnH2EsnD(String esn) {
		String esnD;
		String esnManufacturer;
		String esnSerial; 
		
		if(esn != null){
			esn = esn.trim();
			
			// Only a trimmed ESN longer than two characters supplies a manufacturer. "12" falls
			// back to "00" even though it holds two digits, and an empty string after trimming
			// does too.
			if(esn.length()>2)
				esnManufacturer = esn.substring(0,2);
			else
				esnManufacturer = "00";
			
			// Characters 2 to 7 give the serial, and anything past the eighth character is
			// ignored. A shorter ESN uses "00000", so "82A1B" gives manufacturer 130 and serial 0,
			// which formats as "13000000000".
			if(esn.length()>=8)
				esnSerial = esn.substring(2,8);
			else
				esnSerial = "00000";
			
			// A non-hex character makes parseInt throw NumberFormatException, which yields eleven
			// zeros. This is the same text an input of two characters or fewer produces.
			try {
				int manufacturer = Integer.parseInt(esnManufacturer,16);
				int serial = Integer.parseInt(esnSerial,16);
				
				NumberFormat manufactuerFormat = new DecimalFormat("000");
				NumberFormat serialFormat = new DecimalFormat("00000000");
			
				// The padding fits every possible value: two hex digits reach at most 255 (three
				// decimal digits), and six reach at most 16777215 (eight decimal digits).
				esnD = manufactuerFormat.format(manufacturer) + serialFormat.format(serial);
			}
			catch(Exception e) {
				esnD = "00000000000";
			}
		}
		else {
			esnD = "";
		}
		
		
		return esnD;
	}
	
	/**
	 * Copies the identification, IP and firmware values from the model into the General tab's
	 * labels. processGuiMessage calls it after every reply it handles.
	 */
	private void initGeneralPanel() {
		esnValue.setText(this.modemAttributeModel.getEsn());
		
		// The GSM flag is set by setEsnLabel. GSM modems show the SIM value in the second row, and
		// other modems show the ESN converted to decimal.
		if(this.modemAttributeModel.getIsGsm())
			esn2Value.setText(this.modemAttributeModel.getSimCard());
		else
			esn2Value.setText(esnH2EsnD(this.modemAttributeModel.getEsn()));

		
		nameValue.setText(this.modemAttributeModel.getName());
		modelValue.setText(this.modemAttributeModel.getModel());
		phoneNumberValue.setText(this.modemAttributeModel.getPhoneNumber());
		lanMacAddressValue.setText(this.modemAttributeModel.getLanMacAddress());
		serviceTcpPortNumberValue.setText(this.modemAttributeModel.getServiceTcpPortNumber());
		lanIpAddressValue.setText(this.modemAttributeModel.getLanIpAddress());
		wanIpAddressValue.setText(this.modemAttributeModel.getWanIpAddress());
		String formattedFwVersion = this.modemAttributeModel.getFirmwareVersion();
		firmwareVersionTxt.setText(formattedFwVersion);
	}
	
	private JPanel cdmaPanel = new JPanel(new MigLayout("wrap 2, fill"));
	private JPanel cdmaCarrierInformationPanel = new JPanel(new MigLayout("wrap 2", "[][n:125lp:125lp]"));
	private JLabel cdmaServiceAvailabilityLbl = new JLabel("Service Availability:");
	private JLabel cdmaServiceAvailabilityValue = new JLabel(this.modemAttributeModel.getServiceAvailability());
	private JLabel cdmaNetworkIdLbl = new JLabel("Network Id:");
	private JLabel cdmaNetworkIdValue = new JLabel(this.modemAttributeModel.getNetworkId());
	private JLabel cdmaNetworkDateLbl = new JLabel("Network Date:");
	private JLabel cdmaNetworkDateValue = new JLabel(this.modemAttributeModel.getNetworkDate());
	private JLabel cdmaNetworkTimeLbl = new JLabel("Network Time:");
	private JLabel cdmaNetworkTimeValue = new JLabel(this.modemAttributeModel.getNetworkTime());
	private JLabel cdmaSystemIdLbl = new JLabel("System Id:");
	private JLabel cdmaSystemIdValue = new JLabel(this.modemAttributeModel.getSystemId());
	private JLabel cdmaCellIdLbl = new JLabel("Cell Id:");
	private JLabel cdmaCellIdValue = new JLabel(this.modemAttributeModel.getCellId());
	
	private JPanel cdmaSignalInformationPanel = new JPanel(new MigLayout("wrap 2", "[][n:125lp:125lp]"));
	private JLabel cdmaChannelLbl = new JLabel("Channel:");
	private JLabel cdmaChannelValue = new JLabel(this.modemAttributeModel.getChannel());
	private JLabel cdmaFrequencyBandLbl = new JLabel("Frequency Band:");
	private JLabel cdmaFrequencyBandValue = new JLabel(this.modemAttributeModel.getFrequencyBand());
	private JLabel cdmaTxPowerLbl = new JLabel("Tx Power:");
	private JLabel cdmaTxPowerValue = new JLabel(this.modemAttributeModel.getTxPower());
	private JLabel cdmaTxPowerAdjustedLbl = new JLabel("Tx Adjusted:");
	private JLabel cdmaTxPowerAdjustedValue = new JLabel(this.modemAttributeModel.getTxPowerAdjusted());
	private JLabel cdmaFrameErrorRateLbl = new JLabel("Frame Error Rate:");
	private JLabel cdmaFrameErrorRateValue = new JLabel(this.modemAttributeModel.getFrameErrorRate());
	private JLabel cdmaSlotCycleIndexLbl = new JLabel("Slot Cycle Index:");
	private JLabel cdmaSlotCycleIndexValue = new JLabel(this.modemAttributeModel.getSlotCycleIndex());
	private JLabel cdmaEcIoLbl = new JLabel("Ec/Io:");
	private JLabel cdmaEcIoValue = new JLabel(this.modemAttributeModel.getEcIo());
	private JLabel cdmaPnOffsetLbl = new JLabel("PN Offset:");
	private JLabel cdmaPnOffsetValue = new JLabel(this.modemAttributeModel.getPnOffset());
	
	/**
	 * Rewrites all CDMA labels from the model. processGuiMessage calls this whatever the modem
	 * type, so panels not shown in a tab are kept current as well.
	 */
	private void initCDMAPanel() {
		cdmaServiceAvailabilityValue.setText(this.modemAttributeModel.getServiceAvailability());
		cdmaNetworkIdValue.setText(this.modemAttributeModel.getNetworkId());
		cdmaNetworkDateValue.setText(this.modemAttributeModel.getNetworkDate());
		cdmaNetworkTimeValue.setText(this.modemAttributeModel.getNetworkTime());
		cdmaSystemIdValue.setText(this.modemAttributeModel.getSystemId());
		cdmaCellIdValue.setText(this.modemAttributeModel.getCellId());
		
		cdmaChannelValue.setText(this.modemAttributeModel.getChannel());
		cdmaFrequencyBandValue.setText(this.modemAttributeModel.getFrequencyBand());
		cdmaTxPowerValue.setText(this.modemAttributeModel.getTxPower());
		cdmaTxPowerAdjustedValue.setText(this.modemAttributeModel.getTxPowerAdjusted());
		cdmaFrameErrorRateValue.setText(this.modemAttributeModel.getFrameErrorRate());
		cdmaSlotCycleIndexValue.setText(this.modemAttributeModel.getSlotCycleIndex());
		cdmaEcIoValue.setText(this.modemAttributeModel.getEcIo());
		cdmaPnOffsetValue.setText(this.modemAttributeModel.getPnOffset());
	}
	
	private JPanel hspaPanel = new JPanel(new MigLayout("wrap 2, fill"));
	private JPanel hspaCarrierInformationPanel = new JPanel(new MigLayout("wrap 2", "[][n:125lp:125lp]"));
	private JLabel hspaServiceAvailabilityLbl = new JLabel("Service Availability:");
	/**
	 * HSPA and CDMA labels read the same model getters for shared fields such as service
	 * availability, channel or Ec/Io. Both panels therefore show whichever reply last set those
	 * fields.
	 */
	private JLabel hspaServiceAvailabilityValue = new JLabel(this.modemAttributeModel.getServiceAvailability());
	private JLabel hspaMobileNetworkCodeLbl = new JLabel("MNC:");
	private JLabel hspaMobileNetworkCodeValue = new JLabel(this.modemAttributeModel.getMobileNetworkCode());
	private JLabel hspaNetworkDateLbl = new JLabel("Network Date:");
	private JLabel hspaNetworkDateValue = new JLabel(this.modemAttributeModel.getNetworkDate());
	private JLabel hspaNetworkTimeLbl = new JLabel("Network Time:");
	private JLabel hspaNetworkTimeValue = new JLabel(this.modemAttributeModel.getNetworkTime());
	private JLabel hspaNetworkStringLbl = new JLabel("Network String:");
	private JLabel hspaNetworkStringValue = new JLabel(this.modemAttributeModel.getNetworkString());
	private JLabel hspaCellIdLbl = new JLabel("Cell Id:");
	private JLabel hspaCellIdValue = new JLabel(this.modemAttributeModel.getCellId());
	
	private JPanel hspaSignalInformationPanel = new JPanel(new MigLayout("wrap 2", "[][n:125lp:125lp]"));
	private JLabel hspaChannelLbl = new JLabel("Channel:");
	private JLabel hspaChannelValue = new JLabel(this.modemAttributeModel.getChannel());
	private JLabel hspaFrequencyBandLbl = new JLabel("Frequency Band:");
	private JLabel hspaFrequencyBandValue = new JLabel(this.modemAttributeModel.getFrequencyBand());
	private JLabel hspaTxPowerLbl = new JLabel("Tx Power:");
	private JLabel hspaTxPowerValue = new JLabel(this.modemAttributeModel.getTxPower());
	private JLabel hspaTxPowerAdjustedLbl = new JLabel("Tx Adjusted :");
	private JLabel hspaTxPowerAdjustedValue = new JLabel(this.modemAttributeModel.getTxPowerAdjusted());
	private JLabel hspaBitErrorRateLbl = new JLabel("Bit Error Rate:");
	private JLabel hspaBitErrorRateValue = new JLabel(this.modemAttributeModel.getBitErrorRate());
	private JLabel hspaSlotCycleIndexLbl = new JLabel("Slot Cycle Index:");
	private JLabel hspaSlotCycleIndexValue = new JLabel(this.modemAttributeModel.getSlotCycleIndex());
	private JLabel hspaEcIoLbl = new JLabel("Ec/Io:");
	private JLabel hspaEcIoValue = new JLabel(this.modemAttributeModel.getEcIo());
	private JLabel hspaPnOffsetLbl = new JLabel("PN Offset:");
	private JLabel hspaPnOffsetValue = new JLabel(this.modemAttributeModel.getPnOffset());
	
	private void initHSPAPanel() {
		hspaServiceAvailabilityValue.setText(this.modemAttributeModel.getServiceAvailability());
		hspaMobileNetworkCodeValue.setText(this.modemAttributeModel.getMobileNetworkCode());
		hspaNetworkDateValue.setText(this.modemAttributeModel.getNetworkDate());
		hspaNetworkTimeValue.setText(this.modemAttributeModel.getNetworkTime());
		hspaNetworkStringValue.setText(this.modemAttributeModel.getNetworkString());
		hspaCellIdValue.setText(this.modemAttributeModel.getCellId());
		
		hspaChannelValue.setText(this.modemAttributeModel.getChannel());
		hspaFrequencyBandValue.setText(this.modemAttributeModel.getFrequencyBand());
		hspaTxPowerValue.setText(this.modemAttributeModel.getTxPower());
		hspaTxPowerAdjustedValue.setText(this.modemAttributeModel.getTxPowerAdjusted());
		hspaBitErrorRateValue.setText(this.modemAttributeModel.getBitErrorRate());
		hspaSlotCycleIndexValue.setText(this.modemAttributeModel.getSlotCycleIndex());
		hspaEcIoValue.setText(this.modemAttributeModel.getEcIo());
		hspaPnOffsetValue.setText(this.modemAttributeModel.getPnOffset());
	}
	
	private JPanel gsmPanel = new JPanel(new MigLayout("wrap 2, fill"));
	private JPanel gsmCarrierInformationPanel = new JPanel(new MigLayout("wrap 2", "[][n:125lp:125lp]"));
	private JLabel gsmMobileCountryCodeLbl = new JLabel("MCC:");
	private JLabel gsmMobileCountryCodeValue = new JLabel(this.modemAttributeModel.getMobileCountryCode());
	private JLabel gsmMobileNetworkCodeLbl = new JLabel("MNC:");
	private JLabel gsmMobileNetworkCodeValue = new JLabel(this.modemAttributeModel.getMobileNetworkCode());
	private JLabel gsmLocationAreaCodeLbl = new JLabel("LAC:");
	private JLabel gsmLocationAreaCodeValue = new JLabel(this.modemAttributeModel.getLocationAreaCode());
	private JLabel gsmCellIdentifierLbl = new JLabel("CI:");
	private JLabel gsmCellIdentifierValue = new JLabel(this.modemAttributeModel.getCellIdentifier());
	private JLabel gsmBaseStationIdentifierCodeLbl = new JLabel("BSIC:");
	private JLabel gsmBaseStationIdentifierCodeValue = new JLabel(this.modemAttributeModel.getBaseStationIdentifierCode());
	private JLabel gsmBroadcastControlChannelFrequencyAbsoluteLbl = new JLabel("BCCH Freq (Absolute):");
	private JLabel gsmBroadcastControlChannelFrequencyAbsoluteValue = new JLabel(this.modemAttributeModel.getBroadcastControlChannelFrequencyAbsolute());
	private JLabel gsmIdleTimeslotsLbl = new JLabel("TS Idle:");
	private JLabel gsmIdleTimeslotsValue = new JLabel(this.modemAttributeModel.getIdleTimeslots());	
	
	private JPanel gsmSignalInformationPanel = new JPanel(new MigLayout("wrap 2", "[][n:125lp:125lp]"));
	private JLabel gsmRxSignalLevelLbl = new JLabel("RxLev:");
	private JLabel gsmRxSignalLevelValue = new JLabel(this.modemAttributeModel.getRxSignalLevel());
	private JLabel gsmRxSignalLevelFullLbl = new JLabel("RxLevFull:");
	private JLabel gsmRxSignalLevelFullValue = new JLabel(this.modemAttributeModel.getRxSignalLevelFull());
	private JLabel gsmRxSignalLevelSubLbl = new JLabel("RxLevSub:");
	private JLabel gsmRxSignalLevelSubValue = new JLabel(this.modemAttributeModel.getRxSignalLevelSub());
	private JLabel gsmRxSignalQualityLbl = new JLabel("RxQual:");
	private JLabel gsmRxSignalQualityValue = new JLabel(this.modemAttributeModel.getRxSignalQuality());
	private JLabel gsmRxSignalQualityFullLbl = new JLabel("RxQualFull:");
	private JLabel gsmRxSignalQualityFullValue = new JLabel(this.modemAttributeModel.getRxSignalQualityFull());
	private JLabel gsmRxSignalQualitySubLbl = new JLabel("RxQualSub:");
	private JLabel gsmRxSignalQualitySubValue = new JLabel(this.modemAttributeModel.getRxSignalQualitySub());
	
	/**
	 * Rewrites the GSM labels from the model. As with the other panels, this runs after every
	 * handled reply, not only for GSM modems.
	 */
	private void initGSMPanel() {
		gsmMobileCountryCodeValue.setText(this.modemAttributeModel.getMobileCountryCode());
		gsmMobileNetworkCodeValue.setText(this.modemAttributeModel.getMobileNetworkCode());
		gsmLocationAreaCodeValue.setText(this.modemAttributeModel.getLocationAreaCode());
		gsmCellIdentifierValue.setText(this.modemAttributeModel.getCellIdentifier());
		gsmBaseStationIdentifierCodeValue.setText(this.modemAttributeModel.getBaseStationIdentifierCode());
		gsmBroadcastControlChannelFrequencyAbsoluteValue.setText(this.modemAttributeModel.getBroadcastControlChannelFrequencyAbsolute());
		gsmIdleTimeslotsValue.setText(this.modemAttributeModel.getIdleTimeslots());
		
		gsmRxSignalLevelValue.setText(this.modemAttributeModel.getRxSignalLevel());
		gsmRxSignalLevelFullValue.setText(this.modemAttributeModel.getRxSignalLevelFull());
		gsmRxSignalLevelSubValue.setText(this.modemAttributeModel.getRxSignalLevelSub());
		gsmRxSignalQualityValue.setText(this.modemAttributeModel.getRxSignalQuality());
		gsmRxSignalQualityFullValue.setText(this.modemAttributeModel.getRxSignalQualityFull());
		gsmRxSignalQualitySubValue.setText(this.modemAttributeModel.getRxSignalQualitySub());
	}
	
	/**
	 * Builds every tab's content once. Only the General tab is put into the tabbed pane here; the
	 * three carrier panels wait for setEnableAdvancedTab.
	 */
	private void btInitialise()
	{
		// Lay out layout
		this.setLayout(new MigLayout("wrap 2"));
		// The tabbed pane spans both columns, so the refresh-time label and its value share the
		// row below it.
		this.add(this.modemDiagnosticTabbedPane, "span, grow");
		this.add(this.lastRefreshTimeLbl);
		this.add(this.lastRefreshTimeValue);
		
		// The sub-panels wrap after two components, so labels and values must be added in pairs,
		// label first. A single extra component would shift every following row.
		this.modemInfoPanel.setBorder(BorderFactory.createTitledBorder("Modem Identification"));
		this.modemInfoPanel.add(this.esnLbl);
		this.modemInfoPanel.add(this.esnValue);
		this.modemInfoPanel.add(this.esn2Lbl);
		this.modemInfoPanel.add(this.esn2Value);
		this.modemInfoPanel.add(this.nameLbl);
		this.modemInfoPanel.add(this.nameValue);
		this.modemInfoPanel.add(this.modelLbl);
		this.modemInfoPanel.add(this.modelValue);
		this.modemInfoPanel.add(this.phoneNumberLbl);
		this.modemInfoPanel.add(this.phoneNumberValue);
		
		this.modemIpInfoPanel.setBorder(BorderFactory.createTitledBorder("Modem IP Information"));
		this.modemIpInfoPanel.add(this.lanMacAddressLbl);
		this.modemIpInfoPanel.add(this.lanMacAddressValue);
		this.modemIpInfoPanel.add(this.lanIpAddressLbl);
		this.modemIpInfoPanel.add(this.lanIpAddressValue);
		this.modemIpInfoPanel.add(this.wanIpAddressLbl);
		this.modemIpInfoPanel.add(this.wanIpAddressValue);
		this.modemIpInfoPanel.add(this.serviceTcpPortNumberLbl);
		this.modemIpInfoPanel.add(this.serviceTcpPortNumberValue);
		
		this.firmwareVersionPanel.setBorder(BorderFactory.createTitledBorder("Modem Version"));
		// Read-only and line-wrapped, so long firmware strings stay inside the box and scroll
		// vertically.
		this.firmwareVersionTxt.setEditable(false);
		this.firmwareVersionTxt.setLineWrap(true);
		this.firmwareVersionTxt.setForeground(Color.blue);
		this.firmwareVersionTxt.setFont(BTC_CommonResources.regular10DialogFont);
		this.scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		this.scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		this.firmwareVersionPanel.add(this.scrollPane, "grow, gaptop 0px, gapafter 0px");
		
		// In the two-column general panel, the identification and IP boxes sit side by side, and
		// the firmware box spans the row below them.
		this.generalPanel.add(this.modemInfoPanel);
		this.generalPanel.add(this.modemIpInfoPanel);
		this.generalPanel.add(this.firmwareVersionPanel, "span, grow");

		
		this.cdmaCarrierInformationPanel.setBorder(BorderFactory.createTitledBorder("Carrier Information"));
		this.cdmaCarrierInformationPanel.add(this.cdmaServiceAvailabilityLbl);
		this.cdmaCarrierInformationPanel.add(this.cdmaServiceAvailabilityValue);
		this.cdmaCarrierInformationPanel.add(this.cdmaNetworkIdLbl);
		this.cdmaCarrierInformationPanel.add(this.cdmaNetworkIdValue);
		this.cdmaCarrierInformationPanel.add(this.cdmaNetworkDateLbl);
		this.cdmaCarrierInformationPanel.add(this.cdmaNetworkDateValue);
		this.cdmaCarrierInformationPanel.add(this.cdmaNetworkTimeLbl);
		this.cdmaCarrierInformationPanel.add(this.cdmaNetworkTimeValue);
		this.cdmaCarrierInformationPanel.add(this.cdmaSystemIdLbl);
		this.cdmaCarrierInformationPanel.add(this.cdmaSystemIdValue);
		this.cdmaCarrierInformationPanel.add(this.cdmaCellIdLbl);
		this.cdmaCarrierInformationPanel.add(this.cdmaCellIdValue);
		
		this.cdmaSignalInformationPanel.setBorder(BorderFactory.createTitledBorder("Signal Information"));
		this.cdmaSignalInformationPanel.add(this.cdmaChannelLbl);
		this.cdmaSignalInformationPanel.add(this.cdmaChannelValue);
		this.cdmaSignalInformationPanel.add(this.cdmaFrequencyBandLbl);
		this.cdmaSignalInformationPanel.add(this.cdmaFrequencyBandValue);
		this.cdmaSignalInformationPanel.add(this.cdmaTxPowerLbl);
		this.cdmaSignalInformationPanel.add(this.cdmaTxPowerValue);
		this.cdmaSignalInformationPanel.add(this.cdmaTxPowerAdjustedLbl);
		this.cdmaSignalInformationPanel.add(this.cdmaTxPowerAdjustedValue);
		this.cdmaSignalInformationPanel.add(this.cdmaFrameErrorRateLbl);
		this.cdmaSignalInformationPanel.add(this.cdmaFrameErrorRateValue);
		this.cdmaSignalInformationPanel.add(this.cdmaSlotCycleIndexLbl);
		this.cdmaSignalInformationPanel.add(this.cdmaSlotCycleIndexValue);
		this.cdmaSignalInformationPanel.add(this.cdmaEcIoLbl);
		this.cdmaSignalInformationPanel.add(this.cdmaEcIoValue);
		this.cdmaSignalInformationPanel.add(this.cdmaPnOffsetLbl);
		this.cdmaSignalInformationPanel.add(this.cdmaPnOffsetValue);
		
		// The carrier and signal boxes sit side by side in this panel.
		this.cdmaPanel.add(cdmaCarrierInformationPanel, "grow");
		this.cdmaPanel.add(cdmaSignalInformationPanel, "grow");

		
		this.hspaCarrierInformationPanel.setBorder(BorderFactory.createTitledBorder("Carrier Information"));
		this.hspaCarrierInformationPanel.add(this.hspaServiceAvailabilityLbl);
		this.hspaCarrierInformationPanel.add(this.hspaServiceAvailabilityValue);
		this.hspaCarrierInformationPanel.add(this.hspaMobileNetworkCodeLbl);
		this.hspaCarrierInformationPanel.add(this.hspaMobileNetworkCodeValue);
		this.hspaCarrierInformationPanel.add(this.hspaNetworkDateLbl);
		this.hspaCarrierInformationPanel.add(this.hspaNetworkDateValue);
		this.hspaCarrierInformationPanel.add(this.hspaNetworkTimeLbl);
		this.hspaCarrierInformationPanel.add(this.hspaNetworkTimeValue);
		this.hspaCarrierInformationPanel.add(this.hspaNetworkStringLbl);
		this.hspaCarrierInformationPanel.add(this.hspaNetworkStringValue);
		this.hspaCarrierInformationPanel.add(this.hspaCellIdLbl);
		this.hspaCarrierInformationPanel.add(this.hspaCellIdValue);
		
		this.hspaSignalInformationPanel.setBorder(BorderFactory.createTitledBorder("Signal Information"));
		this.hspaSignalInformationPanel.add(this.hspaChannelLbl);
		this.hspaSignalInformationPanel.add(this.hspaChannelValue);
		this.hspaSignalInformationPanel.add(this.hspaFrequencyBandLbl);
		this.hspaSignalInformationPanel.add(this.hspaFrequencyBandValue);
		this.hspaSignalInformationPanel.add(this.hspaTxPowerLbl);
		this.hspaSignalInformationPanel.add(this.hspaTxPowerValue);
		this.hspaSignalInformationPanel.add(this.hspaTxPowerAdjustedLbl);
		this.hspaSignalInformationPanel.add(this.hspaTxPowerAdjustedValue);
		this.hspaSignalInformationPanel.add(this.hspaBitErrorRateLbl);
		this.hspaSignalInformationPanel.add(this.hspaBitErrorRateValue);
		this.hspaSignalInformationPanel.add(this.hspaSlotCycleIndexLbl);
		this.hspaSignalInformationPanel.add(this.hspaSlotCycleIndexValue);
		this.hspaSignalInformationPanel.add(this.hspaEcIoLbl);
		this.hspaSignalInformationPanel.add(this.hspaEcIoValue);
		this.hspaSignalInformationPanel.add(this.hspaPnOffsetLbl);
		this.hspaSignalInformationPanel.add(this.hspaPnOffsetValue);
		
		this.hspaPanel.add(hspaCarrierInformationPanel, "grow");
		this.hspaPanel.add(hspaSignalInformationPanel, "grow");	
		
		
		this.gsmCarrierInformationPanel.setBorder(BorderFactory.createTitledBorder("Carrier Information"));
		this.gsmCarrierInformationPanel.add(this.gsmMobileCountryCodeLbl);
		this.gsmCarrierInformationPanel.add(this.gsmMobileCountryCodeValue);
		this.gsmCarrierInformationPanel.add(this.gsmMobileNetworkCodeLbl);
		this.gsmCarrierInformationPanel.add(this.gsmMobileNetworkCodeValue);
		this.gsmCarrierInformationPanel.add(this.gsmLocationAreaCodeLbl);
		this.gsmCarrierInformationPanel.add(this.gsmLocationAreaCodeValue);
		this.gsmCarrierInformationPanel.add(this.gsmCellIdentifierLbl);
		this.gsmCarrierInformationPanel.add(this.gsmCellIdentifierValue);
		this.gsmCarrierInformationPanel.add(this.gsmBaseStationIdentifierCodeLbl);
		this.gsmCarrierInformationPanel.add(this.gsmBaseStationIdentifierCodeValue);
		this.gsmCarrierInformationPanel.add(this.gsmBroadcastControlChannelFrequencyAbsoluteLbl);
		this.gsmCarrierInformationPanel.add(this.gsmBroadcastControlChannelFrequencyAbsoluteValue);
		this.gsmCarrierInformationPanel.add(this.gsmIdleTimeslotsLbl);
		this.gsmCarrierInformationPanel.add(this.gsmIdleTimeslotsValue);
		
		this.gsmSignalInformationPanel.setBorder(BorderFactory.createTitledBorder("Signal Information"));
		this.gsmSignalInformationPanel.add(this.gsmRxSignalLevelLbl);
		this.gsmSignalInformationPanel.add(this.gsmRxSignalLevelValue);
		this.gsmSignalInformationPanel.add(this.gsmRxSignalLevelFullLbl);
		this.gsmSignalInformationPanel.add(this.gsmRxSignalLevelFullValue);
		this.gsmSignalInformationPanel.add(this.gsmRxSignalLevelSubLbl);
		this.gsmSignalInformationPanel.add(this.gsmRxSignalLevelSubValue);
		this.gsmSignalInformationPanel.add(this.gsmRxSignalQualityLbl);
		this.gsmSignalInformationPanel.add(this.gsmRxSignalQualityValue);
		this.gsmSignalInformationPanel.add(this.gsmRxSignalQualityFullLbl);
		this.gsmSignalInformationPanel.add(this.gsmRxSignalQualityFullValue);
		this.gsmSignalInformationPanel.add(this.gsmRxSignalQualitySubLbl);
		this.gsmSignalInformationPanel.add(this.gsmRxSignalQualitySubValue);
		
		this.gsmPanel.add(gsmCarrierInformationPanel, "grow");
		this.gsmPanel.add(gsmSignalInformationPanel, "grow");	
		
		// Only General is added. setEnableAdvancedTab relies on the titles "General" and
		// "Advanced" to find tabs, so a renamed tab would break that lookup.
		this.modemDiagnosticTabbedPane.add("General", this.generalPanel);
	}
	

	public String getEsn()
	{
		// Returns the model's ESN. A null or empty value makes refresh send nothing.
		return(this.modemAttributeModel.getEsn());
	}
	
	public void setKey(String inKey)
	{
		this.key	= inKey;
	}
	
	public String getKey()
	{
		return(this.key);
	}

	
	//============================
	//		Public Methods
	//============================
	public void setEnableAdvancedTab(boolean inEnabled)
	{
		// Removes the Advanced tab when disabled. When enabled, the type decides the panel: cdma
		// uses the CDMA panel, hspa or edge the HSPA panel, gsm or gprs the GSM panel. Any other
		// type leaves no panel, and an existing Advanced tab is then removed.
		String modemType = BTC_GuiControler.getSingleton().getModemType();
		
		if (inEnabled == false)
		{
			// indexOfTab returns -1 when no tab has that title, which makes the removal a no-op.
			int indexOfAdvancedTab = this.modemDiagnosticTabbedPane.indexOfTab("Advanced");
			
			if (indexOfAdvancedTab != -1)
			{
				this.modemDiagnosticTabbedPane.remove(indexOfAdvancedTab);
			}
		}
		else
		{
			int indexOfAdvancedTab = this.modemDiagnosticTabbedPane.indexOfTab("Advanced");
			// Stays null for a modem type matching none of the names below. The comparisons ignore
			// case.
			JPanel newAdvTabPanel = null;
			
			// Now figure out who it should be
			if(modemType.equalsIgnoreCase("cdma"))
				newAdvTabPanel = cdmaPanel;
			else if(modemType.equalsIgnoreCase("hspa") || modemType.equalsIgnoreCase("edge"))
				newAdvTabPanel = hspaPanel;
			else if(modemType.equalsIgnoreCase("gsm"))
				newAdvTabPanel = gsmPanel;
			else if(modemType.equalsIgnoreCase("gprs"))
				newAdvTabPanel = gsmPanel;
			
			// Three cases follow. An existing Advanced tab is replaced if it holds a different
			// panel, or removed if the type maps to none. A missing tab is added when a panel was
			// chosen.
			if(indexOfAdvancedTab != -1)
			{	// We have an index, so figure out what type it is
				if(newAdvTabPanel != null)
				{
					// The comparison is by identity, so a tab that already holds the chosen panel
					// is left untouched.
					if(this.modemDiagnosticTabbedPane.getComponentAt(indexOfAdvancedTab) != newAdvTabPanel)
					{	// It already has a different type in it
						this.modemDiagnosticTabbedPane.remove(indexOfAdvancedTab);
						this.modemDiagnosticTabbedPane.repaint();
						// add appends at the end, so Advanced always follows General.
						this.modemDiagnosticTabbedPane.add("Advanced", newAdvTabPanel);
						this.modemDiagnosticTabbedPane.repaint();
					}
				}
				else
				{
					this.modemDiagnosticTabbedPane.remove(indexOfAdvancedTab);
					this.modemDiagnosticTabbedPane.repaint();
				}
			}
			else if(newAdvTabPanel != null)
			{
				this.modemDiagnosticTabbedPane.add("Advanced", newAdvTabPanel);
				this.modemDiagnosticTabbedPane.repaint();
			}
		}
		
		// Every call selects General, including the call processGuiMessage makes for each GSM,
		// CDMA or HSPA reply, so such a reply moves the view off the Advanced tab.
		this.modemDiagnosticTabbedPane.setSelectedIndex(this.modemDiagnosticTabbedPane.indexOfTab("General"));
	}	
	
	public void refresh() 
	{
		// Nothing is requested while the model's ESN is null or empty, which is the case until a
		// mapped reply has filled it.
		if((this.getEsn() != null) && !this.getEsn().equals(""))
		{
			
			// Status dialog is turned off for this combined request.
			BTC_ModemMultipleMessageListMessage		multiMsg	= new BTC_ModemMultipleMessageListMessage();
			multiMsg.setShowStatusDialog(false);
			BTC_ModemDiagnosticInfoRequestMessage	msg			= new BTC_ModemDiagnosticInfoRequestMessage();
			BTC_ModemPropertiesInfoRequestMessage   modemPropertiesMessage = new BTC_ModemPropertiesInfoRequestMessage();
						
			msg.setKey(getKey());
			// The container and every request inside it carry the same key. Each is marked
			// "GUI_REQUEST" as requester and source and "MODEM" as destination.
			multiMsg.setKey(msg.getKey());
			modemPropertiesMessage.setKey(msg.getKey());

			msg.setRequester("GUI_REQUEST");
			modemPropertiesMessage.setRequester("GUI_REQUEST");
			multiMsg.setRequester("GUI_REQUEST");
			multiMsg.setSource("GUI_REQUEST");
			multiMsg.setDestination("MODEM");
			msg.setSource("GUI_REQUEST");
			msg.setDestination("MODEM");
			modemPropertiesMessage.setSource("GUI_REQUEST");
			modemPropertiesMessage.setDestination("MODEM");
			
			// The diagnostic and properties requests are always pushed first. The type-specific
			// request, if any, is pushed after them.
			multiMsg.pushMessage(msg);
			multiMsg.pushMessage(modemPropertiesMessage);
			
			// The modem type is compared case-insensitively. "gprs" uses the GSM request and "edge"
			// the HSPA request, as the Advanced tab maps them; a type matching none of these names
			// sends only the two common requests.
			if (BTC_GuiControler.getSingleton().getModemType().equalsIgnoreCase("cdma"))
			{
				BTC_ModemDiagnosticCdmaInfoRequestMessage		cdmaMsg	= new BTC_ModemDiagnosticCdmaInfoRequestMessage();
	
				cdmaMsg.setKey(getKey());
				cdmaMsg.setRequester("GUI_REQUEST");
				cdmaMsg.setSource("GUI_REQUEST");
				cdmaMsg.setDestination("MODEM");
	
				multiMsg.pushMessage(cdmaMsg);
			} 
			else if (BTC_GuiControler.getSingleton().getModemType().equalsIgnoreCase("gsm") || BTC_GuiControler.getSingleton().getModemType().equalsIgnoreCase("gprs"))
			{
				BTC_ModemDiagnosticGsmInfoRequestMessage		gsmMsg	= new BTC_ModemDiagnosticGsmInfoRequestMessage();
	
				gsmMsg.setKey(getKey());
				gsmMsg.setRequester("GUI_REQUEST");
				gsmMsg.setSource("GUI_REQUEST");
				gsmMsg.setDestination("MODEM");
	
				multiMsg.pushMessage(gsmMsg);
			}
			else if (BTC_GuiControler.getSingleton().getModemType().equalsIgnoreCase("hspa") || BTC_GuiControler.getSingleton().getModemType().equalsIgnoreCase("edge"))
			{
				BTC_ModemDiagnosticHspaInfoRequestMessage		hspaMsg	= new BTC_ModemDiagnosticHspaInfoRequestMessage();
	
				hspaMsg.setKey(getKey());
				hspaMsg.setRequester("GUI_REQUEST");
				hspaMsg.setSource("GUI_REQUEST");
				hspaMsg.setDestination("MODEM");
	
				multiMsg.pushMessage(hspaMsg);
			}
							
			// The request's source is "GUI_REQUEST", so processMessage forwards it to
			// messageParent instead of handling it here.
			processMessage(multiMsg);
		}
	}
	
	/**
	*	processMessage processes messages received from the BVDS and Modem
	* 	and starts the appropriate action.
	*
	*	@param   		inBTC_Message
	*/
	public void processMessage(BTC_Message inBTC_Message) 
	{
		// A null message is ignored without logging.
		if (null != inBTC_Message)
		{
			// The guard avoids building the trace string when debug logging is off.
			if(logger.isDebugEnabled())
				logger.debug(inBTC_Message.getClass().getSimpleName() + " " + inBTC_Message.getAbsoluteMsgType() + " from " + inBTC_Message.getSource());
			
			// -----------------------------------
			// Process the Message
			// -----------------------------------
			if (inBTC_Message.getSource().equals("GUI_REQUEST"))
			{
				// Requests from the GUI are posted back to messageParent
				if (messageParent == null)
				{
					// Covers the case where messageParent was null when this instance's fields
					// were initialized.
					messageParent = BTC_ModemsControlJPanel.getSingleton();
				}
				messageParent.processMessage(inBTC_Message);
			}
			else
			{
				// Process the message
				switch (inBTC_Message.getAbsoluteMsgType())
				{
					// Only diagnostic and polling replies mark data as received, and only after
					// processGuiMessage has mapped them.
					case 6:		// diagnostic info
					case 106:	// polling info
						processGuiMessage(inBTC_Message);
						this.setReceivedData(true);
						break;
	
					case 8:		// GSM diagnostic info
						processGuiMessage(inBTC_Message);
						break;
	
					case 10:	// CDMA diagnostic info
						processGuiMessage(inBTC_Message);
						break;
	
					// Type 46 has no case in processGuiMessage. It only reruns the four label
					// refreshes from the current model.
					case 46:
						processGuiMessage(inBTC_Message);
						break;
	
					case 61:	// properties info
						processGuiMessage(inBTC_Message);
						break;
	
					case 112:	// HSPA diagnostic info
						processGuiMessage(inBTC_Message);
						break;
	
					// Unlisted types are dropped here, so they do not reach processGuiMessage and
					// no labels are rewritten.
					default:
						break;
				}
			}
		}
	}
	
	/**
	 * Only "esn:", compared ignoring case, selects ESN mode. Any other text, including "ESN"
	 * without the colon, selects IMEI/SIM mode and marks the model as GSM. inEsn must not be null.
	 */
	public void setEsnLabel(String inEsn) {
		
		if(inEsn.equalsIgnoreCase("esn:") ) {
			this.esnLbl.setText("ESN (H):");
			this.esn2Lbl.setText("ESN (D):");
			// The row titles change at once. The second value label only switches between SIM and
			// decimal ESN at the next initGeneralPanel call, that is, when the next reply is
			// handled.
			this.modemAttributeModel.setIsGsm(false);
		} else {
			this.esnLbl.setText("IMEI:");
			this.esn2Lbl.setText("SIM:");
			this.modemAttributeModel.setIsGsm(true);

		}
	}
	//==================================
	//		Private Utility Methods
	//==================================
	private void processGuiMessage(BTC_Message inMessage)
	{
		
		// Each case casts to the class matching its type number. A message whose type number does
		// not match its class throws ClassCastException.
		switch (inMessage.getAbsoluteMsgType())
		{
			case 6:		// diagnostic info
			{
				BTC_ModemDiagnosticInfoMessage inMsg = (BTC_ModemDiagnosticInfoMessage) inMessage;
				this.diagnosticMsgMapper.map(inMsg, this.modemAttributeModel);
				// Diagnostic and polling replies also publish the ESN to the controller and stamp
				// the refresh time.
				BTC_GuiControler.getSingleton().setLocalEsn(modemAttributeModel.getEsn());
				this.setLastSuccessfulPollTime();
			}
			break;
			
			case 8:		// GSM diagnostic info
			{
				BTC_ModemDiagnosticGsmInfoMessage inMsg = (BTC_ModemDiagnosticGsmInfoMessage) inMessage;
				this.gsmDiagnosticMsgMapper.map(inMsg, this.modemAttributeModel);
				// GSM, CDMA and HSPA replies make sure the Advanced tab matches the current modem
				// type, which also selects the General tab.
				setEnableAdvancedTab(true);
			}
			break;
			
			case 10:	// CDMA diagnostic info
			{
				BTC_ModemDiagnosticCdmaInfoMessage inMsg = (BTC_ModemDiagnosticCdmaInfoMessage) inMessage;
				this.cdmaDiagnosticMsgMapper.map(inMsg, this.modemAttributeModel);
				setEnableAdvancedTab(true);
			} 
			break;
			
			case 61:	// properties info
			{
				BTC_ModemPropertiesInfoMessage inMsg = (BTC_ModemPropertiesInfoMessage) inMessage;
				this.propertiesMsgMapper.map(inMsg, this.modemAttributeModel);
			}
			break;
			
			case 106:	// polling info
			{
				BTC_ModemPollingInfoMessage inMsg = (BTC_ModemPollingInfoMessage) inMessage;
				this.pollingMsgMapper.map(inMsg, this.modemAttributeModel);
				BTC_GuiControler.getSingleton().setLocalEsn(modemAttributeModel.getEsn());
				this.setLastSuccessfulPollTime();
			}
			break;
			
			case 112:	// HSPA diagnostic info
			{
				BTC_ModemDiagnosticHspaInfoMessage inMsg = (BTC_ModemDiagnosticHspaInfoMessage) inMessage;
				this.hspaDiagnosticMsgMapper.map(inMsg, this.modemAttributeModel);
				setEnableAdvancedTab(true);
			}
			break;
			
			default:
			break;
		}
		
		// Runs after every type that reaches this method, including ones without a case, so all
		// four panels are always rewritten from the model.
		this.initGeneralPanel();
		this.initCDMAPanel();
		this.initHSPAPanel();
		this.initGSMPanel();
	
	}
	
	
	//--------------------------------------------
	//	Public Access Methods
	//--------------------------------------------
	public String getWanIp()
	{
		// A null WAN IP is reported as an empty string.
		String	wanIp	= this.modemAttributeModel.getWanIpAddress();
		if (wanIp == null) return("");
		return(wanIp);
	}
	
	/**
	 * Writes the current time, in the default locale's medium time style, to the refresh label.
	 * When the polling check box is ticked, the text is followed by " updated every N seconds".
	 * For example, a DIAGNOSTIC_POLL_FREQUENCY of "30" gives the time followed by " updated every
	 * 30 seconds".
	 */
	public void setLastSuccessfulPollTime() {
		try {
			StringBuffer date_format = new StringBuffer();
			//check if polling is enabled
			if( BTC_GeneralBcmtPropertiesJPanel.getSingleton().getEnablePollingJCheckBox().isSelected() ) {
				// The poll frequency attribute is cast to String. A null parametersContainer or a
				// non-String value throws, and the catch below then leaves the label unchanged.
				date_format.append( DateFormat.getTimeInstance(DateFormat.MEDIUM).format(Calendar.getInstance().getTime())
								+ " updated every " + (String)parametersContainer.getAttributeValue("DIAGNOSTIC_POLL_FREQUENCY") + " seconds");
			} else {
				date_format.append( DateFormat.getTimeInstance(DateFormat.MEDIUM).format(Calendar.getInstance().getTime()) );
			}
			lastRefreshTimeValue.setText( date_format.toString() );
		} catch( Exception ex ) {
			// Any failure, including one raised while checking the polling check box, is printed
			// and not rethrown.
			ex.printStackTrace();
		}
	}
	
}

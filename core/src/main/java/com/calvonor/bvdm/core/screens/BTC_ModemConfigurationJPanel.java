/*
 * Builds and drives the configuration page for the selected modem as one shared panel of tabs.
 * Replies come in through processMessage, which sets loading so that the fields' own listeners are
 * ignored, sends each reply by absolute type to a fill routine or sub-panel, and then makes the
 * values on screen the new baseline. User edits go through the listener handlers into
 * markModified, which turns on Submit/Cancel and records the type in changedMessages. submit
 * builds one batch from those types and the sub-panels' own flags, and sends it through
 * processMessage to the controls panel. It then clears the pending state and calls refresh to read
 * every tab again.
 */
package com.calvonor.bvdm.core.screens;

import com.calvonor.bvdm.btutils.gui.Alert;
import com.calvonor.bvdm.btutils.gui.events.utils.KeyEval;
import com.calvonor.bvdm.com.BTC_Message;
import com.calvonor.bvdm.components.FileChooserUpgradeFilter;
import com.calvonor.bvdm.core.BCMT_Properties;
import com.calvonor.bvdm.core.BTC_CommonResources;
import com.calvonor.bvdm.core.BTC_GuiControler;
import com.calvonor.bvdm.core.BTC_ModemsControlJPanel;
import com.calvonor.bvdm.core.btdmswing.BtDmJButton;
import com.calvonor.bvdm.core.btdmswing.BtDmJCheckBox;
import com.calvonor.bvdm.core.btdmswing.BtDmJComboBox;
import com.calvonor.bvdm.core.btdmswing.BtDmJLabel;
import com.calvonor.bvdm.core.btdmswing.BtDmJPanel;
import com.calvonor.bvdm.core.btdmswing.BtDmJRadioButton;
import com.calvonor.bvdm.core.btdmswing.BtDmJTabbedPane;
import com.calvonor.bvdm.core.btdmswing.BtDmJTextField;
import com.calvonor.bvdm.core.btdmswing.BtDmNumericFieldJTextField;
import com.calvonor.bvdm.core.btdmswing.border.BtDmTitledBorder;
import com.calvonor.bvdm.core.controls.BTC_StatusBarJPanel;
import com.calvonor.bvdm.core.screens.dialogs.panels.BTC_DhcpJPanel;
import com.calvonor.bvdm.core.screens.dialogs.panels.BTC_GreJPanel;
import com.calvonor.bvdm.core.screens.dialogs.panels.BTC_IpPanel;
import com.calvonor.bvdm.core.screens.dialogs.panels.BTC_PortForwardingJPanel;
import com.calvonor.bvdm.core.screens.dialogs.panels.BTC_SerialIpConfigurationJPanel;
import com.calvonor.bvdm.core.screens.dialogs.panels.BTC_UsbJPanel;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemAdvancedConfigurationInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemAdvancedConfigurationInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemConfigurationInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemConfigurationInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemConfigurationSerialIpInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemConfigurationSerialIpInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemDmzInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemDmzInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemFirmwareUpgradeInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemIPPassThroughInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemIPPassThroughInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemMultipleMessageListMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemPasswordInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemPasswordInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemPortForwardingInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemSaveInNonVolatileMemoryInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemSerialPortConfigurationInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemSerialPortConfigurationInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemUsbConfigurationInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemUsbConfigurationInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemVpnInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemVpnInfoRequestMessage;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JFileChooser;
import javax.swing.JScrollPane;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;

/**
 * Configuration page: the modem's general, IP manager, serial port, serial IP, LAN/PPP/DHCP, USB,
 * port forwarding and DMZ, password, IP pass-through and GRE settings on tabs, and the firmware
 * upgrade. Each edit records the absolute message type it changes; submit sends only those types,
 * then the save to non-volatile memory, then a refresh.
 */
public class BTC_ModemConfigurationJPanel extends BtDmJPanel
{
	private static final long serialVersionUID = 1L;

	/**
	 * Password interface codes, in the order of the radio buttons.
	 */
	private static final String LAN = "1";
	private static final String WAN = "2";
	private static final String WAN_LAN = "3";

	/**
	 * Created when the class loads. Nothing here touches BTC_ModemsControlJPanel before it is
	 * used, so the init-order hazard of the other pages does not apply.
	 */
	private static BTC_ModemConfigurationJPanel modemConfigurationJPanel = new BTC_ModemConfigurationJPanel();

	/**
	 * Shared status bar. submit reports the submit status through it once validation passes and
	 * before the batch is built.
	 */
	private BTC_StatusBarJPanel statusBar = BTC_StatusBarJPanel.getSingleton();
	/**
	 * Follows the Submit/Cancel buttons and changes only through setModified, so it stays as it
	 * was while the page is hidden.
	 */
	private boolean modified = false;
	/**
	 * True while replies or restoreData fill the fields. The listeners the fields fire then are
	 * not user edits, so they neither mark the page modified nor record a message type.
	 */
	private boolean loading = false;
	/**
	 * Starts true, so until setEsnLabel runs the label is tagged ESN and isEsn reports true.
	 */
	private boolean esn = true;
	/**
	 * Changed only by setEsnValue, and only to a non-empty value, so a reply without an ESN keeps
	 * the last one shown.
	 */
	private String esnValue = "";
	/**
	 * Message types with unsent edits, sent in ascending order by submit.
	 */
	private TreeSet<Integer> changedMessages = new TreeSet<Integer>();
	/**
	 * Last serial port reply. Submit starts from a copy, so the sleep mode, DTR and quiet mode the
	 * page does not show are written back unchanged.
	 */
	private BTC_ModemSerialPortConfigurationInfoMessage serialPortBuffer = new BTC_ModemSerialPortConfigurationInfoMessage();

	/**
	 * border1 is the etched frame under every titled sub-panel border; border3 frames only the
	 * page title border4.
	 */
	private Border border1 = BorderFactory.createEtchedBorder(EtchedBorder.RAISED,
			Color.white, new Color(156, 156, 158));
	private Border border3 = BorderFactory.createBevelBorder(BevelBorder.RAISED,
			Color.white, Color.white, new Color(109, 109, 110), new Color(156, 156, 158));
	private TitledBorder border4 = new BtDmTitledBorder(border3,
			BCMT_Properties.CONFIGURATION_BORDERS, "CONFIGURATION_MODEM_MAIN_PANEL_TEXT");
	private Border ipManagerBorder = new BtDmTitledBorder(border1,
			BCMT_Properties.CONFIGURATION_BORDERS, "IP_MANAGER");
	private Border firmwareBorder = new BtDmTitledBorder(border1,
			BCMT_Properties.CONFIGURATION_BORDERS, "FIRMWARE_UPGRADE");
	private Border ethernetBorder = new BtDmTitledBorder(border1,
			BCMT_Properties.CONFIGURATION_BORDERS, "ETHERNET");
	private Border pppBorder = new BtDmTitledBorder(border1,
			BCMT_Properties.CONFIGURATION_BORDERS, "PPP");
	private Border passwordBorder = new BtDmTitledBorder(border1,
			BCMT_Properties.CONFIGURATION_BORDERS, "MODEM_PASSWORD");
	private Border ipPassThroughBorder = new BtDmTitledBorder(border1,
			BCMT_Properties.CONFIGURATION_BORDERS, "IP_PASSTHROUGH");

	private BtDmJLabel esnJLabel = new BtDmJLabel();
	/**
	 * Shows "N/A" until a handled reply carries a non-empty ESN, and from then on the latest such
	 * ESN.
	 */
	private BtDmJLabel esnValueJLabel = new BtDmJLabel();
	private BtDmJLabel firmwareVersionJLabel = new BtDmJLabel();
	/**
	 * Set from each configuration reply (14). An empty firmware version shows as "N/A".
	 */
	private BtDmJLabel firmwareVersionValueJLabel = new BtDmJLabel();
	/**
	 * Its change listener moves the focus into the tab just chosen, through
	 * configurationJTabbedPane_stateChanged.
	 */
	private BtDmJTabbedPane configurationJTabbedPane = new BtDmJTabbedPane();

	// General tab
	private BtDmJPanel generalJPanel = new BtDmJPanel();
	private BtDmJLabel nameJLabel = new BtDmJLabel();
	private BtDmJTextField nameJTextField = new BtDmJTextField();
	private BtDmJLabel initializationStringJLabel = new BtDmJLabel();
	private BtDmJTextField initializationStringValueJTextField = new BtDmJTextField();
	private BtDmJLabel ignitionSenseJLabel = new BtDmJLabel();
	/**
	 * Sent in the type 16 message built in submit, not in type 14 with the other General tab
	 * fields, and filled from the type 16 reply.
	 */
	private BtDmNumericFieldJTextField ignitionSenseJTextField = new BtDmNumericFieldJTextField(5);
	private BtDmJPanel ipManagerJPanel = new BtDmJPanel();
	private BtDmJLabel ipManagerIpJLabel = new BtDmJLabel();
	/**
	 * Filled and committed from the type 14 reply, so rollback returns to the modem's value.
	 */
	private BTC_IpPanel ipManagerIpBTC_IpPanel = new BTC_IpPanel();
	private BtDmJLabel ipManagerPortJLabel = new BtDmJLabel();
	/**
	 * Checked for the range 1 to 65535 when it loses focus, and rolled back to the committed value
	 * when it fails.
	 */
	private BtDmNumericFieldJTextField ipManagerPortValueTextField = new BtDmNumericFieldJTextField(5);
	private BtDmJLabel protocolJLabel = new BtDmJLabel();
	/**
	 * The item order matters: a reply with an empty protocol string selects index 0, UDP.
	 */
	private BtDmJComboBox protocolJComboBox = new BtDmJComboBox(new String[] { "UDP", "TCP" });
	private BtDmJCheckBox registerJCheckBox = new BtDmJCheckBox();
	private BtDmJLabel registrationTimerJLabel = new BtDmJLabel();
	/**
	 * Editable only while registerJCheckBox is selected. The replies, restoreData and the check
	 * box handler each set its enabled state again.
	 */
	private BtDmNumericFieldJTextField registrationTimerBtDmNumericFieldJTextField = new BtDmNumericFieldJTextField(5);
	private BtDmJPanel firmwareJPanel = new BtDmJPanel();
	private BtDmJLabel fileJLabel = new BtDmJLabel();
	/**
	 * Holds the package path that upgrade sends. Upgrade is enabled once it holds non-blank text.
	 */
	private BtDmJTextField fileValueJTextField = new BtDmJTextField();
	private BtDmJButton browseJButton = new BtDmJButton();
	/**
	 * Disabled at start. It is enabled by a successful browse, by a key release that leaves a name
	 * in the file field, or by setEnableFirmwareButton(true) while the field has a name.
	 */
	private BtDmJButton upgradeJButton = new BtDmJButton();

	// Serial port tab
	private BtDmJPanel serialPortJPanel = new BtDmJPanel();
	private BtDmJLabel bitsPerSecondJLabel = new BtDmJLabel();
	/**
	 * Items are compared as strings with a reply's value in selectListedItem, so a rate not in
	 * this list leaves the selection unchanged.
	 */
	private BtDmJComboBox bitsPerSecondJComboBox = new BtDmJComboBox(new String[] { "110", "300",
			"1200", "2400", "4800", "9600", "19200", "38400", "57600", "115200", "230400",
			"460800", "921600" });
	private BtDmJLabel dataBitsJLabel = new BtDmJLabel();
	private BtDmJComboBox dataBitsJComboBox = new BtDmJComboBox(new String[] { "7", "8" });
	private BtDmJLabel parityJLabel = new BtDmJLabel();
	/**
	 * Selected by matching the reply's parity string and sent back with setParityFromString, so
	 * these labels must match the message's parity strings.
	 */
	private BtDmJComboBox parityJComboBox = new BtDmJComboBox(new String[] { "Even", "Odd", "None", "Mark" });
	private BtDmJLabel stopBitsJLabel = new BtDmJLabel();
	private BtDmJComboBox stopBitsJComboBox = new BtDmJComboBox(new String[] { "1", "2" });
	private BtDmJLabel flowControlJLabel = new BtDmJLabel();
	/**
	 * One selection sets both the transmit and the receive flow control in the message that is
	 * sent.
	 */
	private BtDmJComboBox flowControlJComboBox = new BtDmJComboBox(new String[] { "Xon/Xoff", "Hardware", "None" });

	// Serial IP tab
	private BTC_SerialIpConfigurationJPanel serialIpPanel = BTC_SerialIpConfigurationJPanel.getSingleton();

	// LAN tab
	private BtDmJPanel lanJPanel = new BtDmJPanel();
	private BtDmJPanel ethernetJPanel = new BtDmJPanel();
	private BtDmJLabel ethernetModemLanIpJLabel = new BtDmJLabel();
	private BTC_IpPanel ethernetModemLanIpBtcIpPortPanel = new BTC_IpPanel();
	private BtDmJLabel ethernetSubnetMaskJLabel = new BtDmJLabel();
	private BTC_IpPanel ethernetSubnetMaskIpBtcIpPortPanel = new BTC_IpPanel();
	/**
	 * Keeps its own modified flag. submit reads that flag and adds the advanced configuration
	 * type, whose message the panel fills through writeMessageFields.
	 */
	private BTC_DhcpJPanel dhcpJPanel = new BTC_DhcpJPanel();
	private BtDmJPanel pppJPanel = new BtDmJPanel();
	private BtDmJLabel pppModemIpJLabel = new BtDmJLabel();
	private BTC_IpPanel pppModemIpPanel = new BTC_IpPanel();
	private BtDmJLabel pppAttachedHostIpJLabel = new BtDmJLabel();
	private BTC_IpPanel pppAttachedHostIpPanel = new BTC_IpPanel();
	/**
	 * Builds its own USB message (91), which submit only readdresses before sending.
	 */
	private BTC_UsbJPanel usbJPanel = new BTC_UsbJPanel();

	// Port forwarding tab
	private BTC_PortForwardingJPanel portForwardingJPanel = new BTC_PortForwardingJPanel();
	/**
	 * Scrolls the port forwarding rows, which may be taller than the tab.
	 */
	private JScrollPane portForwardingJScrollPane = new JScrollPane(portForwardingJPanel);

	// Security tab
	private BtDmJPanel securityJPanel = new BtDmJPanel();
	private BtDmJPanel passwordJPanel = new BtDmJPanel();
	private BtDmJCheckBox passwordJCheckbox = new BtDmJCheckBox();
	private BtDmJLabel passwordJLabel = new BtDmJLabel();
	/**
	 * Enabled only while passwordJCheckbox is selected. Its text is sent as typed in the type 108
	 * message.
	 */
	private BtDmJTextField passwordJTextfield = new BtDmJTextField();
	/**
	 * Lets at most one interface button be selected. getPasswordInfoMessage sends LAN when WAN and
	 * WAN and LAN are not selected.
	 */
	private ButtonGroup interfaceButtonGroup = new ButtonGroup();
	private BtDmJRadioButton lanJRadiobutton = new BtDmJRadioButton();
	private BtDmJRadioButton wanJRadiobutton = new BtDmJRadioButton();
	private BtDmJRadioButton wanLanJRadiobutton = new BtDmJRadioButton();
	private BtDmJPanel ipPassThroughJPanel = new BtDmJPanel();
	private BtDmJCheckBox enableIPPassThroughJCheckbox = new BtDmJCheckBox();
	private BtDmJLabel connectionIPPassThroughJLabel = new BtDmJLabel();
	/**
	 * Item order follows the connection codes 1, 2, 3 of BTC_ModemIPPassThroughInfoMessage.
	 */
	private BtDmJComboBox connectionIPPassThroughJCombobox = new BtDmJComboBox(new String[] { "Ethernet", "USB", "Serial" });
	/**
	 * Keeps its own modified flag. submit reads it to add the VPN message type, which the panel
	 * fills through writeMessageFields.
	 */
	private BTC_GreJPanel greJPanel = new BTC_GreJPanel();

	public BTC_ModemConfigurationJPanel()
	{
		// An exception while the page is built is printed and the constructor still returns, so
		// getSingleton gives an instance that may be only partly laid out.
		try
		{
			// Every component is added before the screen type loop, which finds labels, check
			// boxes, radio buttons and buttons by walking the containers' children.
			this.add(esnJLabel);
			this.add(esnValueJLabel);
			this.add(firmwareVersionJLabel);
			this.add(firmwareVersionValueJLabel);
			this.add(configurationJTabbedPane);

			generalJPanel.add(nameJLabel);
			generalJPanel.add(nameJTextField);
			generalJPanel.add(initializationStringJLabel);
			generalJPanel.add(initializationStringValueJTextField);
			generalJPanel.add(ignitionSenseJLabel);
			generalJPanel.add(ignitionSenseJTextField);
			generalJPanel.add(ipManagerJPanel);
			generalJPanel.add(firmwareJPanel);
			ipManagerJPanel.add(ipManagerIpJLabel);
			ipManagerJPanel.add(ipManagerIpBTC_IpPanel);
			ipManagerJPanel.add(ipManagerPortJLabel);
			ipManagerJPanel.add(ipManagerPortValueTextField);
			ipManagerJPanel.add(protocolJLabel);
			ipManagerJPanel.add(protocolJComboBox);
			ipManagerJPanel.add(registerJCheckBox);
			ipManagerJPanel.add(registrationTimerJLabel);
			ipManagerJPanel.add(registrationTimerBtDmNumericFieldJTextField);
			firmwareJPanel.add(fileJLabel);
			firmwareJPanel.add(fileValueJTextField);
			firmwareJPanel.add(browseJButton);
			firmwareJPanel.add(upgradeJButton);

			serialPortJPanel.add(bitsPerSecondJLabel);
			serialPortJPanel.add(bitsPerSecondJComboBox);
			serialPortJPanel.add(dataBitsJLabel);
			serialPortJPanel.add(dataBitsJComboBox);
			serialPortJPanel.add(parityJLabel);
			serialPortJPanel.add(parityJComboBox);
			serialPortJPanel.add(stopBitsJLabel);
			serialPortJPanel.add(stopBitsJComboBox);
			serialPortJPanel.add(flowControlJLabel);
			serialPortJPanel.add(flowControlJComboBox);

			lanJPanel.add(ethernetJPanel);
			lanJPanel.add(pppJPanel);
			lanJPanel.add(usbJPanel);
			ethernetJPanel.add(ethernetModemLanIpJLabel);
			ethernetJPanel.add(ethernetModemLanIpBtcIpPortPanel);
			ethernetJPanel.add(ethernetSubnetMaskJLabel);
			ethernetJPanel.add(ethernetSubnetMaskIpBtcIpPortPanel);
			ethernetJPanel.add(dhcpJPanel);
			pppJPanel.add(pppModemIpJLabel);
			pppJPanel.add(pppModemIpPanel);
			pppJPanel.add(pppAttachedHostIpJLabel);
			pppJPanel.add(pppAttachedHostIpPanel);

			securityJPanel.add(passwordJPanel);
			securityJPanel.add(ipPassThroughJPanel);
			securityJPanel.add(greJPanel);
			passwordJPanel.add(passwordJCheckbox);
			passwordJPanel.add(passwordJLabel);
			passwordJPanel.add(passwordJTextfield);
			passwordJPanel.add(lanJRadiobutton);
			passwordJPanel.add(wanJRadiobutton);
			passwordJPanel.add(wanLanJRadiobutton);
			interfaceButtonGroup.add(lanJRadiobutton);
			interfaceButtonGroup.add(wanJRadiobutton);
			interfaceButtonGroup.add(wanLanJRadiobutton);
			ipPassThroughJPanel.add(enableIPPassThroughJCheckbox);
			ipPassThroughJPanel.add(connectionIPPassThroughJLabel);
			ipPassThroughJPanel.add(connectionIPPassThroughJCombobox);

			// Screen types must be set before the xml tags below, or the texts are not found.
			Container[] containers = { this, generalJPanel, ipManagerJPanel, firmwareJPanel,
					serialPortJPanel, lanJPanel, ethernetJPanel, pppJPanel, passwordJPanel,
					ipPassThroughJPanel };
			// Walks only the direct children of each listed container. Components inside the DHCP,
			// USB, GRE, serial IP and port forwarding sub-panels get no screen type from this
			// loop.
			for (int j = 0; j < containers.length; j++)
			{
				int n = containers[j].getComponentCount();
				for (int i = 0; i < n; i++)
				{
					Component c = containers[j].getComponent(i);
					if (c instanceof BtDmJLabel)
					{
						((BtDmJLabel) c).setScreenType(BCMT_Properties.CONFIGURATION_LABELS);
					}
					else if (c instanceof BtDmJCheckBox)
					{
						((BtDmJCheckBox) c).setScreenType(BCMT_Properties.CONFIGURATION_CHECKBOXES);
					}
					else if (c instanceof BtDmJRadioButton)
					{
						((BtDmJRadioButton) c).setScreenType(BCMT_Properties.CONFIGURATION_RADIOBUTTONS);
					}
					else if (c instanceof BtDmJButton)
					{
						((BtDmJButton) c).setScreenType(BCMT_Properties.CONFIGURATION_BUTTONS);
					}
				}
			}
			// The tabbed pane is a child of this panel but none of the four kinds the loop
			// handles, so its screen type is set on its own.
			configurationJTabbedPane.setScreenType(BCMT_Properties.CONFIGURATION_LABELS);

			setBorder(border4);
			// With no layout manager, every setBounds below gives absolute pixel positions inside
			// the parent.
			this.setLayout(null);
			border4.setTitleColor(Color.BLUE);
			border4.setTitleFont(BTC_CommonResources.bold16DialogFont);

			esnJLabel.setText("ESN: ");
			esnJLabel.setXmlTag("ESN");
			esnJLabel.setBounds(new Rectangle(12, 18, 45, 20));
			esnValueJLabel.setText("N/A");
			esnValueJLabel.setBounds(new Rectangle(57, 18, 120, 20));
			esnValueJLabel.setForeground(Color.blue);
			firmwareVersionJLabel.setText("Firmware:");
			firmwareVersionJLabel.setXmlTag("FIRMWARE_VERSION");
			firmwareVersionJLabel.setBounds(new Rectangle(185, 18, 75, 20));
			firmwareVersionValueJLabel.setText("N/A");
			firmwareVersionValueJLabel.setBounds(new Rectangle(262, 18, 190, 20));
			firmwareVersionValueJLabel.setForeground(Color.blue);

			// Placed under the ESN and firmware row at y 18, and filling the rest of the page.
			configurationJTabbedPane.setBounds(new Rectangle(8, 40, 444, 336));
			configurationJTabbedPane.add(generalJPanel, "GENERAL_TAB");
			configurationJTabbedPane.add(serialPortJPanel, "SERIAL_PORT_TAB");
			configurationJTabbedPane.add(serialIpPanel, "SERIAL_IP_TAB");
			configurationJTabbedPane.add(lanJPanel, "LAN_TAB");
			configurationJTabbedPane.add(portForwardingJScrollPane, "PORT_FORWARDING_TAB");
			configurationJTabbedPane.add(securityJPanel, "SECURITY_TAB");
			// Tab changes reach configurationJTabbedPane_stateChanged, which moves the focus into
			// the new tab.
			configurationJTabbedPane.addChangeListener(
					new BTC_ModemConfigurationJPanel_configurationJTabbedPane_changeAdapter(this));

			///////// General tab
			generalJPanel.setLayout(null);
			nameJLabel.setText("Name:");
			nameJLabel.setXmlTag("NAME");
			nameJLabel.setBounds(new Rectangle(10, 10, 160, 20));
			nameJTextField.setBounds(new Rectangle(190, 10, 235, 20));
			nameJTextField.addKeyListener(
					new BTC_ModemConfigurationJPanel_nameJTextField_keyAdapter(this));
			initializationStringJLabel.setText("Initialization String:");
			initializationStringJLabel.setXmlTag("INITIALIZATION_STRING");
			initializationStringJLabel.setBounds(new Rectangle(10, 35, 160, 20));
			initializationStringValueJTextField.setBounds(new Rectangle(190, 35, 235, 20));
			initializationStringValueJTextField.addKeyListener(
					new BTC_ModemConfigurationJPanel_initializationStringValueJTextField_keyAdapter(this));
			ignitionSenseJLabel.setText("Ignition Sense Delay (sec):");
			ignitionSenseJLabel.setXmlTag("IGNITION_SENSE_DELAY");
			ignitionSenseJLabel.setBounds(new Rectangle(10, 60, 205, 20));
			ignitionSenseJTextField.setBounds(new Rectangle(215, 60, 60, 20));
			ignitionSenseJTextField.addKeyListener(
					new BTC_ModemConfigurationJPanel_ignitionSenseJTextField_keyAdapter(this));

			ipManagerJPanel.setLayout(null);
			ipManagerJPanel.setBorder(ipManagerBorder);
			ipManagerJPanel.setBounds(new Rectangle(5, 85, 425, 105));
			ipManagerIpJLabel.setText("IP:");
			ipManagerIpJLabel.setXmlTag("IP");
			ipManagerIpJLabel.setBounds(new Rectangle(10, 20, 70, 20));
			ipManagerIpBTC_IpPanel.setBounds(new Rectangle(85, 18, 134, 26));
			ipManagerIpBTC_IpPanel.addKeyListener(
					new BTC_ModemConfigurationJPanel_ipManagerIpBTC_IpPanel_keyAdapter(this));
			ipManagerPortJLabel.setText("Port:");
			ipManagerPortJLabel.setXmlTag("PORT");
			ipManagerPortJLabel.setBounds(new Rectangle(240, 20, 45, 20));
			ipManagerPortValueTextField.setBounds(new Rectangle(290, 20, 60, 20));
			ipManagerPortValueTextField.addKeyListener(
					new BTC_ModemConfigurationJPanel_ipManagerPortValueTextField_keyAdapter(this));
			// Focus loss runs the 1 to 65535 check. Focus gain selects the whole text, so typing
			// replaces it.
			ipManagerPortValueTextField.addFocusListener(
					new BTC_ModemConfigurationJPanel_ipManagerPortValueTextField_focusAdapter(this));
			protocolJLabel.setText("Protocol:");
			protocolJLabel.setXmlTag("PROTOCOL");
			protocolJLabel.setBounds(new Rectangle(10, 48, 70, 20));
			protocolJComboBox.setBounds(new Rectangle(85, 48, 70, 20));
			protocolJComboBox.addItemListener(
					new BTC_ModemConfigurationJPanel_protocolJComboBox_itemAdapter(this));
			registerJCheckBox.setText("Enable registration");
			registerJCheckBox.setXmlTag("ENABLE_REGISTRATION");
			registerJCheckBox.setBounds(new Rectangle(10, 76, 200, 20));
			registerJCheckBox.addItemListener(
					new BTC_ModemConfigurationJPanel_registerJCheckBox_itemAdapter(this));
			registrationTimerJLabel.setText("Timer (min):");
			registrationTimerJLabel.setXmlTag("REGISTRATION_TIMER");
			registrationTimerJLabel.setBounds(new Rectangle(220, 76, 95, 20));
			registrationTimerBtDmNumericFieldJTextField.setBounds(new Rectangle(320, 76, 60, 20));
			registrationTimerBtDmNumericFieldJTextField.addKeyListener(
					new BTC_ModemConfigurationJPanel_registrationTimerBtDmNumericFieldJTextField_keyAdapter(this));

			firmwareJPanel.setLayout(null);
			firmwareJPanel.setBorder(firmwareBorder);
			firmwareJPanel.setBounds(new Rectangle(5, 195, 425, 85));
			fileJLabel.setText("File:");
			fileJLabel.setXmlTag("FILE");
			fileJLabel.setBounds(new Rectangle(10, 22, 45, 20));
			fileValueJTextField.setBounds(new Rectangle(60, 22, 240, 20));
			fileValueJTextField.addKeyListener(
					new BTC_ModemConfigurationJPanel_fileValueJTextField_keyAdapter(this));
			browseJButton.setText("Browse...");
			browseJButton.setXmlTag("BROWSE");
			browseJButton.setBounds(new Rectangle(305, 21, 113, 22));
			browseJButton.addKeyListener(
					new BTC_ModemConfigurationJPanel_browseJButton_keyAdapter(this));
			// browse checks the button's enabled state itself, so this listener calls it with no
			// check.
			browseJButton.addMouseListener(new MouseAdapter()
			{
				@Override
				public void mouseReleased(MouseEvent e)
				{
					browse();
				}
			});
			upgradeJButton.setText("Upgrade");
			upgradeJButton.setXmlTag("UPGRADE");
			upgradeJButton.setBounds(new Rectangle(305, 52, 113, 22));
			// Stays disabled until a file name exists, even when the firmware controls are
			// enabled.
			upgradeJButton.setEnabled(false);
			upgradeJButton.addKeyListener(
					new BTC_ModemConfigurationJPanel_upgradeJButton_keyAdapter(this));
			upgradeJButton.addMouseListener(new MouseAdapter()
			{
				@Override
				public void mouseReleased(MouseEvent e)
				{
					upgrade();
				}
			});

			///////// Serial port tab
			serialPortJPanel.setLayout(null);
			bitsPerSecondJLabel.setText("Bits per second:");
			bitsPerSecondJLabel.setXmlTag("BITS_PER_SECOND");
			dataBitsJLabel.setText("Data bits:");
			dataBitsJLabel.setXmlTag("DATA_BITS");
			parityJLabel.setText("Parity:");
			parityJLabel.setXmlTag("PARITY");
			stopBitsJLabel.setText("Stop bits:");
			stopBitsJLabel.setXmlTag("STOP_BITS");
			flowControlJLabel.setText("Flow control:");
			flowControlJLabel.setXmlTag("FLOW_CONTROL");
			BtDmJLabel[] serialLabels = { bitsPerSecondJLabel, dataBitsJLabel, parityJLabel,
					stopBitsJLabel, flowControlJLabel };
			BtDmJComboBox[] serialCombos = { bitsPerSecondJComboBox, dataBitsJComboBox,
					parityJComboBox, stopBitsJComboBox, flowControlJComboBox };
			// Places the five label and combo rows 28 pixels apart. For example the row at index 4
			// sits at y 12 + 28 × 4 = 124.
			for (int i = 0; i < serialLabels.length; i++)
			{
				serialLabels[i].setBounds(new Rectangle(10, 12 + 28 * i, 130, 20));
				serialCombos[i].setBounds(new Rectangle(145, 12 + 28 * i, 100, 20));
			}
			// Every serial port combo box marks type 40, so any of them sends the whole serial
			// port message.
			bitsPerSecondJComboBox.addItemListener(
					new BTC_ModemConfigurationJPanel_bitsPerSecondJComboBox_itemAdapter(this));
			dataBitsJComboBox.addItemListener(
					new BTC_ModemConfigurationJPanel_dataBitsJComboBox_itemAdapter(this));
			parityJComboBox.addItemListener(
					new BTC_ModemConfigurationJPanel_parityJComboBox_itemAdapter(this));
			stopBitsJComboBox.addItemListener(
					new BTC_ModemConfigurationJPanel_stopBitsJComboBox_itemAdapter(this));
			flowControlJComboBox.addItemListener(
					new BTC_ModemConfigurationJPanel_flowControlJComboBox_itemAdapter(this));

			///////// Serial IP tab
			serialIpPanel.addKeyListener(
					new BTC_ModemConfigurationJPanel_serialIpPanel_keyAdapter(this));
			serialIpPanel.addComponentListener(
					new BTC_ModemConfigurationJPanel_serialIpPanel_ComponentAdapter(this));

			///////// LAN tab
			lanJPanel.setLayout(null);
			ethernetJPanel.setLayout(null);
			ethernetJPanel.setBorder(ethernetBorder);
			ethernetJPanel.setBounds(new Rectangle(5, 3, 425, 132));
			ethernetModemLanIpJLabel.setText("Modem LAN IP:");
			ethernetModemLanIpJLabel.setXmlTag("ETHERNET_MODEM_IP");
			ethernetModemLanIpJLabel.setBounds(new Rectangle(10, 18, 115, 20));
			ethernetModemLanIpBtcIpPortPanel.setBounds(new Rectangle(130, 16, 134, 26));
			ethernetModemLanIpBtcIpPortPanel.addKeyListener(
					new BTC_ModemConfigurationJPanel_ethernetModemLanIpBtcIpPortPanel_keyAdapter(this));
			ethernetSubnetMaskJLabel.setText("Subnet Mask:");
			ethernetSubnetMaskJLabel.setXmlTag("ETHERNET_SUBNET_MASK");
			ethernetSubnetMaskJLabel.setBounds(new Rectangle(10, 42, 115, 20));
			ethernetSubnetMaskIpBtcIpPortPanel.setBounds(new Rectangle(130, 40, 134, 26));
			ethernetSubnetMaskIpBtcIpPortPanel.addKeyListener(
					new BTC_ModemConfigurationJPanel_ethernetSubnetMaskIpBtcIpPortPanel_keyAdapter(this));
			dhcpJPanel.setBounds(new Rectangle(90, 64, 180, 66));
			dhcpJPanel.addKeyListener(
					new BTC_ModemConfigurationJPanel_dhcpJPanel_keyAdapter(this));

			pppJPanel.setLayout(null);
			pppJPanel.setBorder(pppBorder);
			pppJPanel.setBounds(new Rectangle(5, 138, 425, 68));
			pppModemIpJLabel.setText("Modem IP:");
			pppModemIpJLabel.setXmlTag("PPP_MODEM_IP");
			pppModemIpJLabel.setBounds(new Rectangle(10, 18, 115, 20));
			pppModemIpPanel.setBounds(new Rectangle(130, 16, 134, 26));
			pppModemIpPanel.addKeyListener(
					new BTC_ModemConfigurationJPanel_pppModemIpPanel_keyAdapter(this));
			pppAttachedHostIpJLabel.setText("Attached Host IP:");
			pppAttachedHostIpJLabel.setXmlTag("PPP_ATTACHED_HOST_IP");
			pppAttachedHostIpJLabel.setBounds(new Rectangle(10, 42, 115, 20));
			pppAttachedHostIpPanel.setBounds(new Rectangle(130, 40, 134, 26));
			pppAttachedHostIpPanel.addKeyListener(
					new BTC_ModemConfigurationJPanel_pppAttachedHostIpPanel_keyAdapter(this));

			usbJPanel.setBounds(new Rectangle(5, 209, 365, 65));
			usbJPanel.addKeyListener(
					new BTC_ModemConfigurationJPanel_usbJPanel_keyAdapter(this));

			///////// Port forwarding tab
			portForwardingJScrollPane.getVerticalScrollBar().setUnitIncrement(23);
			// The port forwarding panel passes its rows' key events here, and
			// portForwardingJPanel_keyReleased turns them into type 76.
			portForwardingJPanel.addKeyListener(
					new BTC_ModemConfigurationJPanel_portForwardingJPanel_keyAdapter(this));
			// Gives every row a committed value, so a rollback before the first reply restores
			// empty rows instead of failing.
			portForwardingJPanel.commit();

			///////// Security tab
			securityJPanel.setLayout(null);
			passwordJPanel.setLayout(null);
			passwordJPanel.setBorder(passwordBorder);
			passwordJPanel.setBounds(new Rectangle(5, 5, 425, 100));
			passwordJCheckbox.setText("Enable password");
			passwordJCheckbox.setXmlTag("ENABLE_PASSWORD");
			passwordJCheckbox.setBounds(new Rectangle(10, 18, 200, 20));
			passwordJCheckbox.addItemListener(
					new BTC_ModemConfigurationJPanel_passwordJCheckbox_itemAdapter(this));
			passwordJLabel.setText("Password:");
			passwordJLabel.setXmlTag("PASSWORD");
			passwordJLabel.setBounds(new Rectangle(10, 44, 80, 20));
			passwordJTextfield.setBounds(new Rectangle(95, 44, 220, 20));
			passwordJTextfield.addKeyListener(
					new BTC_ModemConfigurationJPanel_passwordJTextfield_keyAdapter(this));
			lanJRadiobutton.setText("LAN");
			lanJRadiobutton.setXmlTag("LAN");
			lanJRadiobutton.setBounds(new Rectangle(10, 70, 80, 20));
			lanJRadiobutton.addItemListener(
					new BTC_ModemConfigurationJPanel_lanJRadiobutton_itemAdapter(this));
			wanJRadiobutton.setText("WAN");
			wanJRadiobutton.setXmlTag("WAN");
			wanJRadiobutton.setBounds(new Rectangle(95, 70, 80, 20));
			wanJRadiobutton.addItemListener(
					new BTC_ModemConfigurationJPanel_wanJRadiobutton_itemAdapter(this));
			wanLanJRadiobutton.setText("WAN and LAN");
			wanLanJRadiobutton.setXmlTag("WAN_LAN");
			wanLanJRadiobutton.setBounds(new Rectangle(180, 70, 150, 20));
			wanLanJRadiobutton.addItemListener(
					new BTC_ModemConfigurationJPanel_wanLanJRadiobutton_itemAdapter(this));
			// The password fields start disabled. A reply whose action is "1", or a tick of the
			// check box, enables them.
			enablePasswordFields(false);

			ipPassThroughJPanel.setLayout(null);
			ipPassThroughJPanel.setBorder(ipPassThroughBorder);
			ipPassThroughJPanel.setBounds(new Rectangle(5, 110, 425, 55));
			enableIPPassThroughJCheckbox.setText("Enable IP pass-through");
			enableIPPassThroughJCheckbox.setXmlTag("ENABLE_IP_PASSTHROUGH");
			enableIPPassThroughJCheckbox.setBounds(new Rectangle(10, 20, 200, 20));
			enableIPPassThroughJCheckbox.addItemListener(
					new BTC_ModemConfigurationJPanel_enableIPPassThroughJCheckbox_itemAdapter(this));
			connectionIPPassThroughJLabel.setText("Connection:");
			connectionIPPassThroughJLabel.setXmlTag("CONNECTION");
			connectionIPPassThroughJLabel.setBounds(new Rectangle(215, 20, 95, 20));
			connectionIPPassThroughJCombobox.setBounds(new Rectangle(315, 20, 100, 20));
			// Enabled only while IP pass-through is ticked. The reply handler, the check box
			// handler and restoreData each set this state again.
			connectionIPPassThroughJCombobox.setEnabled(false);
			connectionIPPassThroughJCombobox.addItemListener(
					new BTC_ModemConfigurationJPanel_connectionIPPassThroughJCombobox_itemAdapter(this));
			// The GRE panel starts at x 0, unlike the password and pass-through panels above it,
			// which start at x 5.
			greJPanel.setBounds(new Rectangle(0, 170, 290, 75));

			// Over a serial connection the modem has no FTP server to upload to.
			setEnableFirmwareButton(!"SERIAL".equals(BCMT_Properties.getSingleton()
					.getParametersContainer().getAttributeValue("CONNECTION_TYPE")));
		} catch (Exception ex) { ex.printStackTrace(); }
	}

	public static BTC_ModemConfigurationJPanel getSingleton()
	{
		// Returns the instance built when the class loaded. Every caller shares its fields and
		// pending state.
		return modemConfigurationJPanel;
	}

	public boolean isModified()
	{
		return modified;
	}

	/**
	 * Takes effect only while the page is visible, so calls made while it is hidden change neither
	 * the Submit/Cancel buttons nor the flag. Ignored while replies fill the fields.
	 */
	public void setModified(boolean b)
	{
		// A true value is dropped while loading. A false value is applied even while loading,
		// which lets clearModifiedState switch the buttons off after a reply.
		if (this.isVisible() && !(b && loading))
		{
			BTC_ModemsControlJPanel.getSingleton().enableCancel(b);
			BTC_ModemsControlJPanel.getSingleton().enableSubmit(b);
			modified = b;
		}
	}

	/**
	 * Records a message type for the next submit and tells the controls panel.
	 */
	public void addModifiedMessageType(int msgType)
	{
		// Replies and restoreData fill the fields with loading set, so the types they fire are not
		// recorded.
		if (!loading)
		{
			changedMessages.add(msgType);
			BTC_ModemsControlJPanel.getSingleton().addModifiedMessageType(msgType);
		}
	}

	/**
	 * An exact "esn:" (any case) tags the label ESN. Any other value tags it IMEI.
	 */
	public void setEsnLabel(String inEsn)
	{
		// inEsn must not be null. Any text other than "esn:" in any case, even "esn" without the
		// colon, sets the IMEI tag.
		esn = inEsn.equalsIgnoreCase("esn:");
		esnJLabel.setXmlTag(esn ? "ESN" : "IMEI");
	}

	/**
	 * True when the page shows an ESN rather than an IMEI.
	 */
	public boolean isEsn()
	{
		return esn;
	}

	/**
	 * The ESN (or IMEI) of the last reply, "" before any.
	 */
	public String getEsn()
	{
		return esnValue;
	}

	/**
	 * Enables the firmware file, Browse... and Upgrade. Upgrade also needs a file name.
	 */
	public void setEnableFirmwareButton(boolean b)
	{
		fileJLabel.setEnabled(b);
		fileValueJTextField.setEnabled(b);
		browseJButton.setEnabled(b);
		// For example a file field holding only spaces trims to length 0, so Upgrade stays
		// disabled even when b is true.
		upgradeJButton.setEnabled(b && fileValueJTextField.getText().trim().length() > 0);
	}

	/**
	 * Rolls every field and sub-panel back to the values last received or submitted.
	 */
	public void restoreData()
	{
		// Rollbacks fire the fields' listeners. With loading set, those events neither mark the
		// page nor record types.
		loading = true;
		nameJTextField.restoreData();
		initializationStringValueJTextField.restoreData();
		ipManagerIpBTC_IpPanel.rollback();
		ipManagerPortValueTextField.rollback();
		protocolJComboBox.restoreData();
		registerJCheckBox.restoreData();
		registrationTimerBtDmNumericFieldJTextField.rollback();
		// The enabled states of the timer, the password fields and the connection combo box are
		// set again after their controlling boxes are rolled back.
		registrationTimerBtDmNumericFieldJTextField.setEnabled(registerJCheckBox.isSelected());
		bitsPerSecondJComboBox.restoreData();
		dataBitsJComboBox.restoreData();
		parityJComboBox.restoreData();
		stopBitsJComboBox.restoreData();
		flowControlJComboBox.restoreData();
		serialIpPanel.restoreData();
		ethernetModemLanIpBtcIpPortPanel.rollback();
		ethernetSubnetMaskIpBtcIpPortPanel.rollback();
		dhcpJPanel.restoreData();
		pppModemIpPanel.rollback();
		pppAttachedHostIpPanel.rollback();
		usbJPanel.restoreData();
		ignitionSenseJTextField.rollback();
		portForwardingJPanel.rollback();
		passwordJCheckbox.restoreData();
		passwordJTextfield.restoreData();
		lanJRadiobutton.rollback();
		wanJRadiobutton.rollback();
		wanLanJRadiobutton.rollback();
		enablePasswordFields(passwordJCheckbox.isSelected());
		enableIPPassThroughJCheckbox.restoreData();
		connectionIPPassThroughJCombobox.restoreData();
		connectionIPPassThroughJCombobox.setEnabled(enableIPPassThroughJCheckbox.isSelected());
		greJPanel.restoreData();
		// loading is cleared before clearModifiedState, whose setModified(false) is applied in
		// either case.
		loading = false;
		// The rolled-back values become the baseline, and both the local and the controls panel
		// type lists are emptied.
		clearModifiedState();
	}

	/**
	 * Requests the settings of every tab in one batch. Nothing is sent while the local ESN is
	 * empty.
	 */
	public void refresh()
	{
		BTC_ModemMultipleMessageListMessage multiMsg = new BTC_ModemMultipleMessageListMessage();
		// A single batch reads every tab, so the page is filled again after each submit.
		BTC_ModemMessage[] requests = {
				new BTC_ModemConfigurationInfoRequestMessage(),
				new BTC_ModemAdvancedConfigurationInfoRequestMessage(),
				new BTC_ModemSerialPortConfigurationInfoRequestMessage(),
				serialIpPanel.getSerialIpDestinationInfoRequestMessage(),
				new BTC_ModemConfigurationSerialIpInfoRequestMessage(),
				new BTC_ModemUsbConfigurationInfoRequestMessage(),
				new BTC_ModemPortForwardingInfoRequestMessage(),
				new BTC_ModemDmzInfoRequestMessage(),
				new BTC_ModemVpnInfoRequestMessage(),
				new BTC_ModemPasswordInfoRequestMessage(),
				new BTC_ModemIPPassThroughInfoRequestMessage() };

		// The batch is addressed too, because its ESN, taken from the local ESN, decides below
		// whether anything is sent.
		setGuiRequestFields(multiMsg);
		for (int i = 0; i < requests.length; i++)
		{
			setGuiRequestFields(requests[i]);
			multiMsg.pushMessage(requests[i]);
		}
		if (!multiMsg.getEsn().equals(""))
		{
			// processMessage sees the GUI_REQUEST source that setGuiRequestFields wrote and hands
			// the batch to the controls panel.
			processMessage(multiMsg);
		}
	}

	/**
	 * Sends the setting message of each modified type, then the save to non-volatile memory, then
	 * a refresh. Nothing is sent while a port forwarding or serial IP entry is invalid.
	 */
	public void submit()
	{
		BTC_ModemMultipleMessageListMessage multiMsg = new BTC_ModemMultipleMessageListMessage();
		BTC_ModemSaveInNonVolatileMemoryInfoMessage saveMsg = new BTC_ModemSaveInNonVolatileMemoryInfoMessage();
		// Check boxes and combo boxes inside the sub-panels report only to the controls panel,
		// so their own flags are read here.
		Vector<BTC_ModemMessage> portForwardingMessages = portForwardingJPanel
				.getPortForwardingMessagesInfo();
		// Typed edits in the rows record type 76. Each row's own flag covers changes that produce
		// no key event here.
		boolean portForwardingModified = changedMessages.contains(76);
		for (int i = 0; i < BTC_PortForwardingJPanel.MAX_PORT_FW_ENTRIES; i++)
		{
			portForwardingModified |= portForwardingJPanel.getEntry(i).isModified();
		}
		// Changes in the DHCP, GRE and serial IP sub-panels only set their own flags, so their
		// types are added to the set just before sending.
		if (dhcpJPanel.isModified())
		{
			changedMessages.add(new BTC_ModemAdvancedConfigurationInfoMessage().getAbsoluteMsgType());
		}
		if (greJPanel.isModified())
		{
			changedMessages.add(new BTC_ModemVpnInfoMessage().getAbsoluteMsgType());
		}
		if (serialIpPanel.isModified())
		{
			changedMessages.add(36);
		}
		// Each check that fails returns before anything is sent. The types added above stay in
		// changedMessages, so the user can correct the entries and submit again.
		if (portForwardingModified && (!portForwardingJPanel.areFieldsFilled()))
		{
			Alert.error("Each port forwarding entry needs a WAN port, a LAN IP address and a LAN port, or must be left empty.");
			return;
		}
		if (portForwardingModified && (!portForwardingJPanel.validateWanPortBounds()
				|| !portForwardingJPanel.validateDestinationPortBounds()))
		{
			return;
		}
		// The flush character check runs only when type 36 is pending, which includes any change
		// inside the serial IP panel.
		if (changedMessages.contains(36) && !serialIpPanel.isValidFlushCharacterSequenceFields())
		{
			return;
		}
		statusBar.processSubmitStatusMessage("Configuration");
		// Both the batch and the save message get the current ESN and key before any setting
		// message is added.
		setGuiRequestFields(multiMsg);
		setGuiRequestFields(saveMsg);

		// A TreeSet iterates in ascending order, so for example the pending set {108, 14, 40} is
		// sent as 14, then 40, then 108.
		Iterator<Integer> it = changedMessages.iterator();
		while (it.hasNext())
		{
			switch (it.next().intValue())
			{
			case 14:
				multiMsg.pushMessage(getConfigurationInfoMessage());
				break;
			case 16:
				BTC_ModemAdvancedConfigurationInfoMessage advancedMsg = new BTC_ModemAdvancedConfigurationInfoMessage();
				setGuiRequestFields(advancedMsg);
				advancedMsg.setPppModemIp(pppModemIpPanel.getIp());
				advancedMsg.setPppAttachedHostIp(pppAttachedHostIpPanel.getIp());
				advancedMsg.setEthernetModemIp(ethernetModemLanIpBtcIpPortPanel.getIp());
				advancedMsg.setEthernetSubnetMask(ethernetSubnetMaskIpBtcIpPortPanel.getIp());
				advancedMsg.setIgnitionSenseDelay(ignitionSenseJTextField.getText());
				dhcpJPanel.writeMessageFields(advancedMsg);
				multiMsg.pushMessage(advancedMsg);
				break;
			// A type 36 change sends both destination messages, whichever destination was edited.
			case 36:
				multiMsg.pushMessage(serialIpPanel.getSerialIpDestination1InfoMessage());
				multiMsg.pushMessage(serialIpPanel.getSerialIpDestination2InfoMessage());
				break;
			case 40:
				multiMsg.pushMessage(getSerialPortConfigurationInfoMessage());
				break;
			// The serial server enable travels in both messages. Here it is copied from
			// destination 1's message, so the two messages agree.
			case 89:
				BTC_ModemConfigurationSerialIpInfoMessage serialIpMsg = new BTC_ModemConfigurationSerialIpInfoMessage();
				setGuiRequestFields(serialIpMsg);
				serialIpMsg.setSerialIpInactivityTimeout(serialIpPanel.getSipInactivityTimer());
				serialIpMsg.setEnableSerialServerFromBoolean(serialIpPanel
						.getSerialIpDestination1InfoMessage().getEnableSerialServerAsBoolean());
				multiMsg.pushMessage(serialIpMsg);
				break;
			case 83:
				BTC_ModemVpnInfoMessage vpnMsg = new BTC_ModemVpnInfoMessage();
				setGuiRequestFields(vpnMsg);
				greJPanel.writeMessageFields(vpnMsg);
				multiMsg.pushMessage(vpnMsg);
				break;
			case 91:
				BTC_ModemUsbConfigurationInfoMessage usbMsg = usbJPanel.getUsbConfigurationInfo();
				setGuiRequestFields(usbMsg);
				multiMsg.pushMessage(usbMsg);
				break;
			case 108:
				multiMsg.pushMessage(getPasswordInfoMessage());
				break;
			case 109:
				BTC_ModemIPPassThroughInfoMessage passThroughMsg = new BTC_ModemIPPassThroughInfoMessage();
				setGuiRequestFields(passThroughMsg);
				// The modem receives "1" when pass-through is ticked and "0" otherwise, the same
				// codes the reply handler reads back.
				passThroughMsg.setAction(enableIPPassThroughJCheckbox.isSelected() ? "1" : "0");
				passThroughMsg.setConnectionFromString(
						(String) connectionIPPassThroughJCombobox.getSelectedItem());
				multiMsg.pushMessage(passThroughMsg);
				break;
			// Type 76 ends up here because the port forwarding rows are added after this loop. Any
			// other type with no case sends nothing.
			default:
				break;
			}
		}
		// The rows (and clears) go only when a row changed. The DMZ message, last in the vector,
		// is there only when the DMZ settings changed.
		for (int i = 0; i < portForwardingMessages.size(); i++)
		{
			if (portForwardingModified
					|| portForwardingMessages.get(i) instanceof BTC_ModemDmzInfoMessage)
			{
				multiMsg.pushMessage(portForwardingMessages.get(i));
			}
		}
		// When no type produced a message, the save is not sent either and the controls panel
		// receives nothing.
		if (multiMsg.getSize() > 0)
		{
			multiMsg.pushMessage(saveMsg);
			processMessage(multiMsg);
		}
		// Runs even when nothing was sent, so the page leaves the modified state and re-reads the
		// modem through refresh.
		clearModifiedState();
		refresh();
	}

	//////////////////////////////
	//	MESSAGE HANDLING
	//////////////////////////////
	/**
	 * GUI_REQUEST messages are outgoing and go to the controls panel. Any other message is a modem
	 * reply and fills the fields of its tab.
	 */
	public void processMessage(BTC_Message inBTC_Message)
	{
		if (null != inBTC_Message)
		{
			// Outgoing requests built on this page, and the firmware upgrade request, share this
			// entry with incoming replies. The source decides which way each one goes.
			if ("GUI_REQUEST".equals(inBTC_Message.getSource()))
			{
				BTC_ModemsControlJPanel.getSingleton().processMessage(inBTC_Message);
			}
			else
			{
				// The try and finally clear loading even when a cast or a sub-panel throws, so
				// later edits are still recorded.
				loading = true;
				try
				{
					switch (inBTC_Message.getAbsoluteMsgType())
					{
					// The type 14 reply also goes to the serial IP and port forwarding panels,
					// which read their own fields from it.
					case 14:
						processConfigurationInfoMessage((BTC_ModemConfigurationInfoMessage) inBTC_Message);
						serialIpPanel.processGuiMessage(inBTC_Message);
						portForwardingJPanel.processGuiMessage(inBTC_Message);
						break;
					case 16:
						processAdvancedConfigurationInfoMessage((BTC_ModemAdvancedConfigurationInfoMessage) inBTC_Message);
						break;
					// Both serial IP types are read by the serial IP panel, which has separate
					// destination and operation settings.
					case 36:
					case 89:
						serialIpPanel.processGuiMessage(inBTC_Message);
						break;
					case 40:
						processSerialPortConfigurationInfoMessage((BTC_ModemSerialPortConfigurationInfoMessage) inBTC_Message);
						break;
					// Both port forwarding types are handled by the port forwarding panel itself.
					case 76:
					case 92:
						portForwardingJPanel.processGuiMessage(inBTC_Message);
						break;
					case 83:
						greJPanel.readMessageFields((BTC_ModemVpnInfoMessage) inBTC_Message);
						break;
					case 91:
						usbJPanel.processGuiMessage(inBTC_Message);
						break;
					case 108:
						processPasswordInfoMessage((BTC_ModemPasswordInfoMessage) inBTC_Message);
						break;
					case 109:
						processIpPassThroughInfoMessage((BTC_ModemIPPassThroughInfoMessage) inBTC_Message);
						break;
					// An unhandled reply returns through the finally. It updates no ESN and leaves
					// pending edits untouched.
					default:
						return;
					}
					// Only a reply that was handled can update the ESN shown.
					setEsnValue(((BTC_ModemMessage) inBTC_Message).getEsn());
				}
				finally
				{
					loading = false;
				}
				// Each handled reply clears pending edits on every tab, not only on the tab it
				// filled.
				clearModifiedState();
			}
		}
	}

	private void processConfigurationInfoMessage(BTC_ModemConfigurationInfoMessage msg)
	{
		nameJTextField.setText(msg.getName());
		initializationStringValueJTextField.setText(msg.getInitializationString());
		firmwareVersionValueJLabel.setText("".equals(msg.getFirmwareVersion()) ? "N/A" : msg
				.getFirmwareVersion());
		ipManagerIpBTC_IpPanel.setIp(msg.getIpManagerIp());
		// Each commit after a set makes the reply's value the point that rollback and restoreData
		// return to.
		ipManagerIpBTC_IpPanel.commit();
		ipManagerPortValueTextField.setText(msg.getIpManagerPort());
		ipManagerPortValueTextField.commit();
		// An unknown protocol code selects the first item, UDP.
		if (msg.getProtocolIpManagerAsString().equals(""))
		{
			protocolJComboBox.setSelectedIndex(0, true);
		}
		else
		{
			protocolJComboBox.setSelectedItem(msg.getProtocolIpManagerAsString(), true);
		}
		registerJCheckBox.setSelected(msg.getEnableIpManagerRegistrationAsBoolean());
		registrationTimerBtDmNumericFieldJTextField.setText(msg.getIpManagerTimer());
		registrationTimerBtDmNumericFieldJTextField.commit();
		// The timer's enabled state follows the registration box just set from the reply.
		registrationTimerBtDmNumericFieldJTextField.setEnabled(registerJCheckBox.isSelected());
	}

	private void processAdvancedConfigurationInfoMessage(BTC_ModemAdvancedConfigurationInfoMessage msg)
	{
		pppModemIpPanel.setIp(msg.getPppModemIp());
		pppModemIpPanel.commit();
		pppAttachedHostIpPanel.setIp(msg.getPppAttachedHostIp());
		pppAttachedHostIpPanel.commit();
		ethernetModemLanIpBtcIpPortPanel.setIp(msg.getEthernetModemIp());
		ethernetModemLanIpBtcIpPortPanel.commit();
		ethernetSubnetMaskIpBtcIpPortPanel.setIp(msg.getEthernetSubnetMask());
		ethernetSubnetMaskIpBtcIpPortPanel.commit();
		ignitionSenseJTextField.setText(msg.getIgnitionSenseDelay());
		ignitionSenseJTextField.commit();
		dhcpJPanel.readMessageFields(msg);
	}

	/**
	 * A value the combo boxes do not list leaves that combo box as it is.
	 */
	private void processSerialPortConfigurationInfoMessage(BTC_ModemSerialPortConfigurationInfoMessage msg)
	{
		// The clone is kept for submit, which starts from it so that fields with no control here
		// are sent back as received.
		serialPortBuffer = (BTC_ModemSerialPortConfigurationInfoMessage) msg.clone();
		selectListedItem(bitsPerSecondJComboBox, msg.getBitsPerSecond());
		selectListedItem(dataBitsJComboBox, msg.getDataBits());
		// Parity and flow control are matched as strings against the combo box labels. The other
		// three values are matched as received.
		selectListedItem(parityJComboBox, msg.getParityFromString());
		selectListedItem(stopBitsJComboBox, msg.getStopBits());
		selectListedItem(flowControlJComboBox, msg.getFlowControlTxFromString());
	}

	private void processPasswordInfoMessage(BTC_ModemPasswordInfoMessage msg)
	{
		passwordJCheckbox.setSelected("1".equals(msg.getAction()));
		passwordJTextfield.setText(msg.getPassword());
		// A code other than "1", "2" or "3" sets no button to true, so the group keeps the
		// previous selection, which is then committed.
		lanJRadiobutton.setSelected(LAN.equals(msg.getInterface()));
		wanJRadiobutton.setSelected(WAN.equals(msg.getInterface()));
		wanLanJRadiobutton.setSelected(WAN_LAN.equals(msg.getInterface()));
		lanJRadiobutton.commit();
		wanJRadiobutton.commit();
		wanLanJRadiobutton.commit();
		// The password fields follow the action just read, so they are disabled when it is not
		// "1".
		enablePasswordFields(passwordJCheckbox.isSelected());
	}

	private void processIpPassThroughInfoMessage(BTC_ModemIPPassThroughInfoMessage msg)
	{
		enableIPPassThroughJCheckbox.setSelected("1".equals(msg.getAction()));
		try
		{
			// Codes start at 1 and indexes at 0, so for example code "2" selects index 1, USB. A
			// non-numeric code makes parseInt throw, and the catch below handles it.
			connectionIPPassThroughJCombobox.setSelectedIndex(Integer.parseInt(msg.getConnection()) - 1, true);
		}
		catch (RuntimeException ex)
		{
			// an unknown connection code leaves the selection as it is
		}
		// The connection choice stays disabled unless the reply's action is "1".
		connectionIPPassThroughJCombobox.setEnabled(enableIPPassThroughJCheckbox.isSelected());
	}

	private void selectListedItem(BtDmJComboBox comboBox, String item)
	{
		// Comparison uses equals on the item, so a null value matches nothing and the selection
		// stays as it was.
		for (int i = 0; i < comboBox.getItemCount(); i++)
		{
			if (comboBox.getItemAt(i).equals(item))
			{
				comboBox.setSelectedIndex(i, true);
			}
		}
	}

	private void setEsnValue(String inEsn)
	{
		// A null or empty ESN keeps the previous value, so a reply without an ESN never blanks the
		// label.
		if (inEsn != null && !inEsn.equals(""))
		{
			esnValue = inEsn;
			esnValueJLabel.setText(inEsn);
		}
	}

	/**
	 * The values on screen become the baseline; no type is left to submit.
	 */
	private void clearModifiedState()
	{
		changedMessages.clear();
		// Each sub-panel commits its current values as its new baseline and clears its own
		// modified flag.
		dhcpJPanel.commitOnSubmit();
		greJPanel.commitOnSubmit();
		serialIpPanel.commitSubmit();
		// The DMZ flag is cleared only by a rollback, which after the commit changes no value.
		portForwardingJPanel.commit();
		portForwardingJPanel.rollback();
		// The controls panel holds its own copy of the pending types, so that copy is cleared as
		// well.
		BTC_ModemsControlJPanel.getSingleton().clearModifiedMessageType();
		// The buttons turn off only while the page is visible, by the rule in setModified.
		setModified(false);
	}

	/**
	 * Addresses a message as a GUI request to the modem, using the current local ESN and modem
	 * key.
	 */
	private void setGuiRequestFields(BTC_ModemMessage msg)
	{
		// The ESN and key are read at each call, so a message takes the modem selected when it is
		// built.
		msg.setEsn(BTC_GuiControler.getSingleton().getLocalEsn());
		msg.setKey(BTC_GuiControler.getSingleton().getModemKey());
		msg.setRequester("GUI_REQUEST");
		// A GUI_REQUEST source is what sends the message to the controls panel when processMessage
		// receives it.
		msg.setSource("GUI_REQUEST");
		msg.setDestination("MODEM");
	}

	private BTC_ModemConfigurationInfoMessage getConfigurationInfoMessage()
	{
		BTC_ModemConfigurationInfoMessage msg = new BTC_ModemConfigurationInfoMessage();
		setGuiRequestFields(msg);
		msg.setName(nameJTextField.getText());
		msg.setInitializationString(initializationStringValueJTextField.getText());
		msg.setIpManagerIp(ipManagerIpBTC_IpPanel.getIp());
		msg.setIpManagerPort(ipManagerPortValueTextField.getText());
		msg.setProtocolIpManagerFromString((String) protocolJComboBox.getSelectedItem());
		msg.setEnableIpManagerRegistrationFromBoolean(registerJCheckBox.isSelected());
		msg.setIpManagerTimer(registrationTimerBtDmNumericFieldJTextField.getText());
		// The operational mode shown on the serial IP tab is sent in this type 14 message, not in
		// the serial IP messages.
		msg.setOperationalModeFromString(serialIpPanel.getSipOperationMode());
		return msg;
	}

	private BTC_ModemSerialPortConfigurationInfoMessage getSerialPortConfigurationInfoMessage()
	{
		// The copy of the last reply is the starting point, so fields this page does not show keep
		// their received values.
		BTC_ModemSerialPortConfigurationInfoMessage msg = (BTC_ModemSerialPortConfigurationInfoMessage) serialPortBuffer
				.clone();
		setGuiRequestFields(msg);
		msg.setBitsPerSecond((String) bitsPerSecondJComboBox.getSelectedItem());
		msg.setDataBits((String) dataBitsJComboBox.getSelectedItem());
		msg.setStopBits((String) stopBitsJComboBox.getSelectedItem());
		msg.setParityFromString((String) parityJComboBox.getSelectedItem());
		msg.setFlowControlTxFromString((String) flowControlJComboBox.getSelectedItem());
		msg.setFlowControlRxFromString((String) flowControlJComboBox.getSelectedItem());
		return msg;
	}

	private BTC_ModemPasswordInfoMessage getPasswordInfoMessage()
	{
		BTC_ModemPasswordInfoMessage msg = new BTC_ModemPasswordInfoMessage();
		setGuiRequestFields(msg);
		msg.setAction(passwordJCheckbox.isSelected() ? "1" : "0");
		msg.setPassword(passwordJTextfield.getText());
		// The buttons are checked as WAN, then WAN and LAN, and LAN is the fallback when neither
		// is selected.
		if (wanJRadiobutton.isSelected())
		{
			msg.setInterface(WAN);
		}
		else if (wanLanJRadiobutton.isSelected())
		{
			msg.setInterface(WAN_LAN);
		}
		else
		{
			msg.setInterface(LAN);
		}
		return msg;
	}

	private void enablePasswordFields(boolean b)
	{
		passwordJLabel.setEnabled(b);
		passwordJTextfield.setEnabled(b);
		lanJRadiobutton.setEnabled(b);
		wanJRadiobutton.setEnabled(b);
		wanLanJRadiobutton.setEnabled(b);
	}

	//////////////////////////////
	//	FIRMWARE UPGRADE
	//////////////////////////////
	/**
	 * Lets the user pick an upgrade package (*.upd) and puts its path in the file field.
	 */
	private void browse()
	{
		// The Enter key handler and the mouse listener both call this, so the enabled state is
		// checked once here.
		if (browseJButton.isEnabled())
		{
			JFileChooser chooser = new JFileChooser();
			chooser.setFileFilter(new FileChooserUpgradeFilter());
			if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
			{
				fileValueJTextField.setText(chooser.getSelectedFile().getAbsolutePath());
				// A chosen file always enables Upgrade, because the path it puts in the field is
				// non-empty.
				upgradeJButton.setEnabled(true);
			}
		}
	}

	/**
	 * Sends the upgrade request (42) with the FTP login from the settings. The modem library
	 * checks the package, uploads it to the modem's FTP server and reports the progress (51).
	 */
	private void upgrade()
	{
		if (upgradeJButton.isEnabled())
		{
			BTC_ModemFirmwareUpgradeInfoMessage msg = new BTC_ModemFirmwareUpgradeInfoMessage();
			// The upgrade request is addressed like the setting messages, so processMessage hands
			// it to the controls panel.
			setGuiRequestFields(msg);
			msg.setFilePath(fileValueJTextField.getText().trim());
			// The FTP login is read from the application parameters at each upgrade, so changes to
			// those settings apply to the next upgrade.
			msg.setFtpUser((String) BCMT_Properties.getSingleton().getParametersContainer()
					.getAttributeValue("FTP_USER_NAME"));
			msg.setFtpPassword((String) BCMT_Properties.getSingleton().getParametersContainer()
					.getAttributeValue("FTP_PASSWORD"));
			processMessage(msg);
		}
	}

	//////////////////////////////
	//	LISTENER HANDLERS
	//////////////////////////////
	private void markModified(int msgType)
	{
		// The handlers call this for every event. Edits are recorded only when the page is not
		// being filled.
		if (!loading)
		{
			setModified(true);
			addModifiedMessageType(msgType);
		}
	}

	private void keyModified(KeyEvent e, Component field, int msgType)
	{
		// A disabled field cannot change, so its key events are ignored. KeyEval decides which
		// keystrokes count as edits.
		if (field.isEnabled() && KeyEval.isModifyingKeystroke(e))
		{
			markModified(msgType);
		}
	}

	/**
	 * A combo box change fires DESELECTED and SELECTED; only the second counts.
	 */
	private void itemSelected(ItemEvent e, int msgType)
	{
		// Radio buttons in a group also fire DESELECTED for the old button and SELECTED for the
		// new one, so a change of interface marks the page once.
		if (e.getStateChange() == ItemEvent.SELECTED)
		{
			markModified(msgType);
		}
	}

	public void bitsPerSecondJComboBox_itemStateChanged(ItemEvent e)
	{
		// Each of the five serial combo boxes records type 40, so one change sends the whole
		// serial port message.
		itemSelected(e, 40);
	}

	public void dataBitsJComboBox_itemStateChanged(ItemEvent e)
	{
		itemSelected(e, 40);
	}

	public void parityJComboBox_itemStateChanged(ItemEvent e)
	{
		itemSelected(e, 40);
	}

	public void stopBitsJComboBox_itemStateChanged(ItemEvent e)
	{
		itemSelected(e, 40);
	}

	public void flowControlJComboBox_itemStateChanged(ItemEvent e)
	{
		itemSelected(e, 40);
	}

	public void protocolJComboBox_itemStateChanged(ItemEvent e)
	{
		itemSelected(e, 14);
	}

	/**
	 * The registration timer is editable only while registration is enabled.
	 */
	public void registerJCheckBox_itemStateChanged(ItemEvent e)
	{
		// The enabled state is set before marking, and any toggle, on or off, records type 14.
		registrationTimerBtDmNumericFieldJTextField.setEnabled(registerJCheckBox.isSelected());
		markModified(14);
	}

	public void passwordJCheckbox_itemStateChanged(ItemEvent e)
	{
		// Toggling the password box records type 108 whether it is being ticked or cleared.
		enablePasswordFields(passwordJCheckbox.isSelected());
		markModified(108);
	}

	public void lanJRadiobutton_itemStateChanged(ItemEvent e)
	{
		itemSelected(e, 108);
	}

	public void wanJRadiobutton_itemStateChanged(ItemEvent e)
	{
		itemSelected(e, 108);
	}

	public void wanLanJRadiobutton_itemStateChanged(ItemEvent e)
	{
		itemSelected(e, 108);
	}

	public void enableIpPassThroughJCheckbox_itemStateChanged(ItemEvent e)
	{
		// Toggling pass-through records type 109, and the connection choice is editable only while
		// it is on.
		connectionIPPassThroughJCombobox.setEnabled(enableIPPassThroughJCheckbox.isSelected());
		markModified(109);
	}

	public void connectionIpPassThroughJCombobox_itemStateChanged(ItemEvent e)
	{
		itemSelected(e, 109);
	}

	/**
	 * Its adapter extends ComponentAdapter, whose events never call itemStateChanged, so Swing
	 * never reaches this.
	 */
	public void serialIpPanel_ComponentAdapter(ItemEvent e)
	{
	}

	public void nameJTextField_keyReleased(KeyEvent e)
	{
		// The name, initialization string, IP manager address, port and timer fields all record
		// type 14.
		keyModified(e, nameJTextField, 14);
	}

	public void initializationStringValueJTextField_keyReleased(KeyEvent e)
	{
		keyModified(e, initializationStringValueJTextField, 14);
	}

	public void ignitionSenseJTextField_keyReleased(KeyEvent e)
	{
		// The ignition delay records type 16, the same as the LAN and PPP addresses.
		keyModified(e, ignitionSenseJTextField, 16);
	}

	public void ipManagerIpBTC_IpPanel_keyReleased(KeyEvent e)
	{
		keyModified(e, ipManagerIpBTC_IpPanel, 14);
	}

	public void ipManagerPortValueTextField_keyReleased(KeyEvent e)
	{
		keyModified(e, ipManagerPortValueTextField, 14);
	}

	public void registrationTimerBtDmNumericFieldJTextField_keyReleased(KeyEvent e)
	{
		keyModified(e, registrationTimerBtDmNumericFieldJTextField, 14);
	}

	public void passwordJTextfield_keyReleased(KeyEvent e)
	{
		keyModified(e, passwordJTextfield, 108);
	}

	public void pppModemIpPanel_keyReleased(KeyEvent e)
	{
		keyModified(e, pppModemIpPanel, 16);
	}

	public void pppAttachedHostIpPanel_keyReleased(KeyEvent e)
	{
		keyModified(e, pppAttachedHostIpPanel, 16);
	}

	public void ethernetModemLanIpBtcIpPortPanel_keyReleased(KeyEvent e)
	{
		keyModified(e, ethernetModemLanIpBtcIpPortPanel, 16);
	}

	public void ethernetSubnetMaskIpBtcIpPortPanel_keyReleased(KeyEvent e)
	{
		keyModified(e, ethernetSubnetMaskIpBtcIpPortPanel, 16);
	}

	/**
	 * Key events re-dispatched by the DHCP panel after an edit of its addresses.
	 */
	public void dhcpJPanel_keyReleased(KeyEvent e)
	{
		// Every event marks the page, with no keystroke filter, because the DHCP panel passes on
		// only its edits.
		markModified(16);
	}

	/**
	 * Key events re-dispatched by the port forwarding panel from its rows.
	 */
	public void portForwardingJPanel_keyReleased(KeyEvent e)
	{
		if (KeyEval.isModifyingKeystroke(e))
		{
			// Typed changes in the rows record type 76, which submit reads together with each
			// row's own modified flag.
			markModified(76);
		}
	}

	/**
	 * Key events re-dispatched by the serial IP panel from its flush, listening port and
	 * destination fields, which all travel in the destination messages (36).
	 */
	public void serialIpPanel_keyReleased(KeyEvent e)
	{
		if (KeyEval.isModifyingKeystroke(e))
		{
			// Type 36 also triggers the flush character check in submit before anything is sent.
			markModified(36);
		}
	}

	/**
	 * Upgrade is possible once a file name is typed.
	 */
	public void fileValueJTextField_keyReleased(KeyEvent e)
	{
		// The Upgrade button's state is worked out again after each key, so clearing the field
		// disables it.
		upgradeJButton.setEnabled(fileValueJTextField.isEnabled()
				&& fileValueJTextField.getText().trim().length() > 0);
	}

	/**
	 * Key events re-dispatched by the USB panel after an edit of its addresses.
	 */
	public void usbIpBtcIpPortPanel_keyReleased(KeyEvent e)
	{
		// The USB type is taken from a new message instead of a literal, which keeps it matched to
		// the USB message class.
		markModified(new BTC_ModemUsbConfigurationInfoMessage().getAbsoluteMsgType());
	}

	/**
	 * The USB panel re-dispatches key releases only, so no key press arrives here.
	 */
	public void usbIpBtcIpPortPanel_keyPressed(KeyEvent e)
	{
	}

	public void browseJButton_keyPressed(KeyEvent e)
	{
		// Enter on the focused Browse button opens the file chooser, the same as a mouse release.
		if (e.getKeyCode() == KeyEvent.VK_ENTER)
		{
			browse();
		}
	}

	public void upgradeJButton_keyPressed(KeyEvent e)
	{
		// Enter on the focused Upgrade button sends the request. upgrade does nothing while the
		// button is disabled.
		if (e.getKeyCode() == KeyEvent.VK_ENTER)
		{
			upgrade();
		}
	}

	/**
	 * A port outside 1 to 65535 is reported and the last received value put back.
	 */
	public void ipManagerPortValueTextField_focusLost(FocusEvent e)
	{
		String port = ipManagerPortValueTextField.getText();
		// The regex runs first, so parseInt sees at most five digits and cannot overflow. For
		// example "123456" fails the regex, "70000" passes it but exceeds 65535, and "0" is below
		// 1. An empty field passes.
		if (!port.equals("") && (!port.matches("[0-9]{1,5}") || Integer.parseInt(port) < 1
				|| Integer.parseInt(port) > 65535))
		{
			Alert.error(port + " is not a valid entry. Please specify a value between 1 and 65535.");
			// Puts back the value last committed, which is the one from the latest type 14 reply.
			ipManagerPortValueTextField.rollback();
		}
	}

	public void ipManagerPortValueTextField_focusGained(FocusEvent e)
	{
		// Selecting the whole text on entry lets a new port replace the old one without deleting
		// it first.
		ipManagerPortValueTextField.selectAll();
	}

	/**
	 * Moves the focus to the first field of the tab just shown.
	 */
	public void configurationJTabbedPane_stateChanged(ChangeEvent e)
	{
		Component tab = configurationJTabbedPane.getSelectedComponent();
		// No focus is requested while the page is not showing, so a tab change made in code on a
		// hidden page takes no focus.
		if (tab instanceof Container && isShowing())
		{
			// The window's default traversal policy picks the first focusable component inside the
			// new tab, and that may be null when the tab has none.
			Component first = KeyboardFocusManager.getCurrentKeyboardFocusManager()
					.getDefaultFocusTraversalPolicy().getFirstComponent((Container) tab);
			if (first != null)
			{
				first.requestFocusInWindow();
			}
		}
	}
}

/*
 * A Swing panel for viewing and editing a modem's WAN connection profile. It covers user name,
 * password, dial string, an APN shown only for GSM modems, PAP/CHAP flags, On Demand versus Always
 * On initiation, and a ping keep-alive that resets the modem. refreshFromModem bundles request
 * messages, and the modem's replies come back through processMessage, which routes them by message
 * type into processGuiMessage to fill the fields and commit rollback baselines. Edit listeners
 * record the affected message type in changedMessages and call setModified, which enables Submit
 * and Cancel on the shared modems control panel. submit then sends one message and its matching
 * request per recorded type, and restoreData rolls the fields back. Outgoing messages carry the
 * source "GUI_REQUEST", and processMessage forwards those to the control panel instead of treating
 * them as replies.
 */
package com.calvonor.bvdm.core.screens;

import com.calvonor.bvdm.btutils.gui.Alert;
import com.calvonor.bvdm.btutils.gui.events.utils.KeyEval;
import com.calvonor.bvdm.com.BTC_Message;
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
import com.calvonor.bvdm.core.btdmswing.BtDmJTextField;
import com.calvonor.bvdm.core.btdmswing.BtDmNumericFieldJTextField;
import com.calvonor.bvdm.core.btdmswing.BtDmTelephoneFormatJLabel;
import com.calvonor.bvdm.core.btdmswing.border.BtDmTitledBorder;
import com.calvonor.bvdm.core.controls.BTC_StatusBarJPanel;
import com.calvonor.bvdm.core.controls.widgets.BTC_JOptionPane;
import com.calvonor.bvdm.core.interfaces.BTC_WarningDialogInterface;
import com.calvonor.bvdm.core.screens.dialogs.BTC_TcpIpJDialog;
import com.calvonor.bvdm.core.screens.dialogs.panels.BTC_IpPanel;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemConnectionProfileInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemConnectionProfileInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemConnectionProfileIpInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemConnectionProfileIpInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemDiagnosticInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemDiagnosticInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemHangUpMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemMultipleMessageListMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemPingKAInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemPingKAInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemSaveInNonVolatileMemoryInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemWanConnectOnDemandInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemWanInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemWanInfoRequestMessage;
import com.calvonor.bvdm.utils.BTC_ParametersContainer;
import com.calvonor.bvdm.utils.CSVReader;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.StringReader;
import java.util.Iterator;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.Highlighter;

/**
 * Implements BTC_WarningDialogInterface; the warning helpers show the shared option pane and then
 * read back whatever was last stored through setWarningReturn.
 */
public class BTC_ModemWanSettingsJPanel extends BtDmJPanel implements
		BTC_WarningDialogInterface
{
	private static final long serialVersionUID = 1L;
	/**
	 * ZERO and ONE serve both as the On Demand / Always On connection-initiation codes and as the
	 * "none" / "PAP only" values of the PPP protocol field.
	 */
	private static final String ZERO = "0";
	private static final String ONE = "1";
	/**
	 * The button's text doubles as its state: onDemandConnectDisconnectJButton compares the
	 * current text with HANG_UP to decide whether the next click disconnects or connects.
	 */
	private static final String HANG_UP = "Disconnect";
	private static final String CONNECT = "Connect";

	/**
	 * Created eagerly when the class loads, so the constructor and the field initializers that
	 * fetch other singletons run at that moment; every caller of getSingleton shares this one
	 * instance.
	 */
	private static BTC_ModemWanSettingsJPanel modemConnectionProfileJPanel = new BTC_ModemWanSettingsJPanel();

	private BTC_ParametersContainer parametersContainer = BCMT_Properties
			.getSingleton().getParametersContainer();
	private BTC_StatusBarJPanel statusBar = BTC_StatusBarJPanel.getSingleton();
	private BTC_TcpIpJDialog tcpIpJDialog = BTC_TcpIpJDialog.getSingleton();
	/**
	 * Holds the answer last stored through setWarningReturn; warnUserDisconnect and
	 * warnUserConnect return it, and the radio listeners treat a non-zero value as the user
	 * declining.
	 */
	private int warningReturn = 0;
	/**
	 * Connection state taken from diagnostic replies (message type 6) through setActiveConnection;
	 * it decides whether switching initiation mode should warn, and whether submit queues a
	 * hang-up.
	 */
	private boolean inCall = false;
	/**
	 * Clone of the last received connection-profile message. getConnectionProfileInfo rebuilds the
	 * APN command from its initialization string, so any extra command arguments the modem
	 * reported are kept.
	 */
	private BTC_ModemConnectionProfileInfoMessage buffer = new BTC_ModemConnectionProfileInfoMessage();
	private boolean receivedData = false;
	private String esn = "";
	private String key = "";
	/**
	 * Only changed by setModified, which ignores calls made while the panel is hidden.
	 */
	private boolean modified = false;
	private boolean onDemandAlwaysOnModified = false;
	private boolean initialized = false;
	/**
	 * Set only for the duration of restoreData. It lets the listeners that fire during rollback
	 * skip the connect/disconnect warnings, skip recording ping changes and skip the default
	 * 15-minute period.
	 */
	private boolean inCancelState = false;

	private ButtonGroup connectionInitiationButtonGroup = new ButtonGroup();
	private javax.swing.border.Border border3 = BorderFactory
			.createBevelBorder(BevelBorder.RAISED, Color.white, Color.white,
					new Color(109, 109, 110), new Color(156, 156, 158));
	private TitledBorder border4 = new BtDmTitledBorder(
			border3,
			BCMT_Properties.CONNECTION_PROFILE_BORDERS, "MAIN_PANEL_TEXT");
	private BtDmJTextField connectionInitializationStringJTextField = new BtDmJTextField();
	private BtDmJTextField passwordValueJPasswordField = new BtDmJTextField();
	private BtDmJTextField userNameValueJTextField = new BtDmJTextField();
	private BtDmJLabel passwordLabel = new BtDmJLabel();
	private BtDmJLabel connectionInitializationStringJLabel = new BtDmJLabel();
	private BtDmJLabel userNameLabel = new BtDmJLabel();
	private BtDmJPanel userProfileJPanel = new BtDmJPanel();
	private javax.swing.border.Border border1 = BorderFactory
			.createEtchedBorder(EtchedBorder.RAISED, Color.white, new Color(156, 156, 158));
	private javax.swing.border.Border border2 = new BtDmTitledBorder(
			border1,
			BCMT_Properties.CONNECTION_PROFILE_BORDERS, "USER_PROFILE_PANEL_TEXT");
	private BtDmJLabel esnJLabel = new BtDmJLabel();
	private BtDmJLabel esnValueJLabel = new BtDmJLabel();
	private JLabel phoneNumberJLabel = new JLabel();
	private BtDmTelephoneFormatJLabel phoneNumberValueJLabel = new BtDmTelephoneFormatJLabel();
	private BtDmJLabel dialStringJLabel = new BtDmJLabel();
	private BtDmJTextField dialStringJTextField = new BtDmJTextField(8);
	private BtDmJPanel connectionInitiationJPanel = new BtDmJPanel();
	private javax.swing.border.Border border12 = new BtDmTitledBorder(
			border1,
			BCMT_Properties.CONNECTION_PROFILE_BORDERS, "CONNECTION_INITIATION_PANEL_TEXT");
	private Border pppTitledPppBorder = new BtDmTitledBorder(border1,
			BCMT_Properties.CONNECTION_PROFILE_BORDERS, "PPP_PROTOCOLS_PANEL_TEXT");
	private BtDmJRadioButton onDemandJRadioButton = new BtDmJRadioButton();
	private BtDmJRadioButton alwaysOnJRadioButton = new BtDmJRadioButton();
	private BtDmJPanel settingsJPanel = new BtDmJPanel();
	private BtDmJCheckBox papCheckBox = new BtDmJCheckBox();
	private BtDmJCheckBox chapJCheckBox = new BtDmJCheckBox();
	private BTC_JOptionPane warningPane = BTC_JOptionPane.getSingleton();
	private BtDmJPanel alwaysOnJPanel = new BtDmJPanel();
	private BtDmJButton onDemandConnectDisconnectJButton = new BtDmJButton();
	private BtDmJButton tcpIpJButton = new BtDmJButton("IP Settings...", null);
	private BtDmJLabel connectionStatusJLabel = new BtDmJLabel();
	private Border pingKABorder = new BtDmTitledBorder(border1,
			BCMT_Properties.CONNECTION_PROFILE_BORDERS, "PING_KA_PANEL_TEXT");
	private BtDmJPanel pingKAJPanel = new BtDmJPanel();
	private BtDmJCheckBox pingKAEnableJCheckBox = new BtDmJCheckBox();
	private BtDmJLabel pingKAIpJLabel = new BtDmJLabel("Ping IP:");
	private BTC_IpPanel pingKAIpPanel = new BTC_IpPanel();
	private BtDmJLabel pingKATimerJLabel = new BtDmJLabel("every (min):");
	private BtDmNumericFieldJTextField pingKATimerJTextField = new BtDmNumericFieldJTextField(6);
	/**
	 * Absolute message types edited since the last submit. As a TreeSet it holds each type once,
	 * however many keystrokes touched it, and submit walks the types in ascending order.
	 */
	private TreeSet<Integer> changedMessages = new TreeSet<Integer>();
	/**
	 * Chosen from outside through setGsm. It decides whether the APN row is shown, and whether the
	 * outgoing initialization string is rebuilt from the APN or sent empty.
	 */
	private boolean gsm = false;

	/**
	 * Builds the fixed layout, assigns screen types for styling and wires every edit listener. Any
	 * exception is printed and swallowed, so a failure here leaves a partly built panel rather
	 * than failing class loading.
	 */
	public BTC_ModemWanSettingsJPanel()
	{
		try
		{
			settingsJPanel.add(papCheckBox);
			settingsJPanel.add(chapJCheckBox);
			connectionInitiationButtonGroup.add(onDemandJRadioButton);
			connectionInitiationButtonGroup.add(alwaysOnJRadioButton);
			userProfileJPanel.add(userNameValueJTextField);
			userProfileJPanel.add(userNameLabel);
			userProfileJPanel.add(passwordValueJPasswordField);
			userProfileJPanel.add(passwordLabel);
			userProfileJPanel.add(connectionInitializationStringJLabel);
			userProfileJPanel.add(connectionInitializationStringJTextField);
			userProfileJPanel.add(dialStringJLabel);
			userProfileJPanel.add(dialStringJTextField);
			
			pingKAJPanel.add(pingKAEnableJCheckBox);
			pingKAJPanel.add(pingKAIpJLabel);
			pingKAJPanel.add(pingKAIpPanel);
			pingKAJPanel.add(pingKATimerJLabel);
			pingKAJPanel.add(pingKATimerJTextField);
			
			this.add(phoneNumberJLabel);
			this.add(phoneNumberValueJLabel);
			this.add(tcpIpJButton);
			this.add(userProfileJPanel);
			this.add(pingKAJPanel);
			this.add(connectionInitiationJPanel);
			connectionInitiationJPanel.add(onDemandJRadioButton);
			connectionInitiationJPanel.add(alwaysOnJRadioButton);
			connectionInitiationJPanel.add(alwaysOnJPanel);
			
			// These loops tag each direct child of a sub-panel by its class (label, checkbox,
			// radio button or button) with the matching CONNECTION_PROFILE screen type; children
			// of other classes, and children nested one level deeper, are left untouched.
			int n = userProfileJPanel.getComponentCount();
			for (int i = 0; i < n; i++)
			{
				Component c = userProfileJPanel.getComponent(i);
				if (c instanceof BtDmJLabel)
				{
					((BtDmJLabel) c)
							.setScreenType(BCMT_Properties.CONNECTION_PROFILE_LABELS);
				}
			}
			int n1 = settingsJPanel.getComponentCount();
			for (int i = 0; i < n1; i++)
			{
				Component c = settingsJPanel.getComponent(i);
				if (c instanceof BtDmJCheckBox)
				{
					((BtDmJCheckBox) c)
							.setScreenType(BCMT_Properties.CONNECTION_PROFILE_CHECKBOXES);
				}
			}
			int n2 = connectionInitiationJPanel.getComponentCount();
			for (int i = 0; i < n2; i++)
			{
				Component c = connectionInitiationJPanel.getComponent(i);
				if (c instanceof BtDmJLabel)
				{
					((BtDmJLabel) c)
							.setScreenType(BCMT_Properties.CONNECTION_PROFILE_LABELS);
				}
				else if (c instanceof BtDmJRadioButton)
				{
					((BtDmJRadioButton) c)
							.setScreenType(BCMT_Properties.CONNECTION_PROFILE_RADIOBUTTONS);
				}
				else if (c instanceof BtDmJButton)
				{
					((BtDmJButton) c)
							.setScreenType(BCMT_Properties.CONNECTION_PROFILE_BUTTONS);
				}
			}
			int n3 = alwaysOnJPanel.getComponentCount();
			for (int i = 0; i < n3; i++)
			{
				Component c = alwaysOnJPanel.getComponent(i);
				if (c instanceof BtDmJLabel)
				{
					((BtDmJLabel) c)
							.setScreenType(BCMT_Properties.CONNECTION_PROFILE_LABELS);
				}
			}
			int n4 = pingKAJPanel.getComponentCount();
			for (int i = 0; i < n4; i++)
			{
				Component c = pingKAJPanel.getComponent(i);
				if (c instanceof BtDmJLabel)
				{
					((BtDmJLabel) c)
							.setScreenType(BCMT_Properties.CONNECTION_PROFILE_LABELS);
				}
			}
			int n5 = BTC_ModemWanSettingsJPanel.this.getComponentCount();
			for (int i = 0; i < n5; i++)
			{
				Component c = BTC_ModemWanSettingsJPanel.this.getComponent(i);
				if (c instanceof BtDmJLabel)
				{
					((BtDmJLabel) c)
							.setScreenType(BCMT_Properties.CONNECTION_PROFILE_LABELS);
				}
				else if (c instanceof BtDmJButton)
				{
					((BtDmJButton) c)
							.setScreenType(BCMT_Properties.CONNECTION_PROFILE_BUTTONS);
				}
			}
			setBorder(border4);
			// With a null layout every child is placed only by its setBounds rectangle, so moving
			// or resizing a control means editing those coordinates by hand.
			BTC_ModemWanSettingsJPanel.this.setLayout(null);
			border4.setTitleColor(Color.BLUE);
			border4.setTitleFont(BTC_CommonResources.bold16DialogFont);
			passwordValueJPasswordField.setBounds(new Rectangle(105, 80, 246,
					20));
			// Each keystroke that changes the text marks the connection-profile message for
			// submit. Once the text reaches 128 characters, a length warning is raised, but only
			// while no text is selected in the field.
			passwordValueJPasswordField
					.addKeyListener(new java.awt.event.KeyAdapter()
					{
						@Override
						public void keyReleased(KeyEvent e)
						{
							if (passwordValueJPasswordField.isEnabled()
									&& KeyEval.isModifyingKeystroke(e))
							{
								changedMessages
										.add((new BTC_ModemConnectionProfileInfoMessage())
												.getAbsoluteMsgType());
								setModified(true);
								if (passwordValueJPasswordField.getText()
										.length() >= 128)
								{
									// The highlight check limits the warning to the moment when
									// nothing is selected; with a selection, the next keystroke
									// replaces text rather than extending it.
									if (passwordValueJPasswordField
											.getHighlighter().getHighlights().length == 0)
									{
										// if the field is not already highlighted
										e.consume();
										warnUserIllegalValueLength("Password",
												128);
									}
								}
							}
						}
					});
			passwordLabel.setHorizontalAlignment(SwingConstants.LEFT);
			passwordLabel.setText("Password:");
			passwordLabel.setXmlTag("PASSWORD");
			passwordLabel.setBounds(new Rectangle(15, 80, 65, 20));
			connectionInitializationStringJLabel.setText("APN:");
			connectionInitializationStringJLabel.setBounds(new Rectangle(15,
					110, 64, 20));
			userNameLabel.setText("User Name:");
			userNameLabel.setXmlTag("USER_NAME");
			userNameLabel.setBounds(new Rectangle(15, 50, 64, 20));
			connectionInitializationStringJTextField.setBounds(new Rectangle(
					105, 110, 246, 20));
			connectionInitializationStringJTextField
					.addKeyListener(new java.awt.event.KeyAdapter()
					{
						@Override
						public void keyReleased(KeyEvent e)
						{
							if (connectionInitializationStringJTextField
									.isEnabled()
									&& KeyEval.isModifyingKeystroke(e))
							{
								changedMessages
										.add((new BTC_ModemConnectionProfileInfoMessage())
												.getAbsoluteMsgType());
								setModified(true);
								if (connectionInitializationStringJTextField
										.getText().length() >= 128)
								{
									if (connectionInitializationStringJTextField
											.getHighlighter().getHighlights().length == 0)
									{
										// if the field is not already
										// highlighted
										e.consume();
										warnUserIllegalValueLength(
												"Initialization String", 128);
									}
								}
							}
						}
					});
			userProfileJPanel.setBorder(border2);
			userProfileJPanel.setBounds(new Rectangle(8, 45, 359, 150));
			userProfileJPanel.setLayout(null);
			userNameValueJTextField.setBounds(new Rectangle(105, 50, 246, 20));
			// Selecting the whole text on focus lets a typed value replace the old one outright.
			userNameValueJTextField.addFocusListener(new FocusAdapter()
			{
				@Override
				public void focusGained(FocusEvent e)
				{
					userNameValueJTextField.selectAll();
				}
			});
			userNameValueJTextField.addKeyListener(new java.awt.event.KeyAdapter()
			{
				@Override
				public void keyReleased(KeyEvent e)
				{
					if (userNameValueJTextField.isEnabled()
							&& KeyEval.isModifyingKeystroke(e))
					{
						changedMessages
								.add((new BTC_ModemConnectionProfileInfoMessage())
										.getAbsoluteMsgType());
						setModified(true);
						if (userNameValueJTextField.getText().length() >= 128)
						{
							if (userNameValueJTextField.getHighlighter()
									.getHighlights().length == 0)
							{
								// if the field is not already highlighted
								e.consume();
								warnUserIllegalValueLength("User Name", 128);
							}
						}
					}
				}
			});
			esnJLabel.setScreenType(BCMT_Properties.CONNECTION_PROFILE_LABELS);
			esnJLabel.setXmlTag("ESN");
			esnJLabel.setText("ESN: ");
			esnJLabel.setBounds(new Rectangle(12, 18, 32, 20));
			esnValueJLabel.setText("N/A");
			esnValueJLabel.setBounds(new Rectangle(43, 16, 97, 20));
			esnValueJLabel.setForeground(Color.blue);
			phoneNumberJLabel.setText("Phone #: ");
			phoneNumberJLabel.setBounds(new Rectangle(12, 22, 61, 20));
			phoneNumberValueJLabel.setText("N/A");
			phoneNumberValueJLabel.setBounds(new Rectangle(79, 22, 100, 20));
			tcpIpJButton.setBounds(new Rectangle(237, 20, 130, 23));
			// IP settings are edited in the shared TCP/IP dialog; its values arrive through
			// processMessage case 18 rather than through this panel's fields.
			tcpIpJButton.addActionListener(new java.awt.event.ActionListener()
			{
				@Override
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					tcpIpJDialog.setVisible(true);
				}
			});
			phoneNumberValueJLabel.setForeground(Color.blue);
			dialStringJLabel.setXmlTag("DIAL_STRING");
			dialStringJLabel.setText("Dial String:");
			dialStringJLabel.setBounds(new Rectangle(15, 20, 65, 20));
			dialStringJTextField.setText("");
			dialStringJTextField.setBounds(new Rectangle(105, 20, 246, 20));
			dialStringJTextField.addFocusListener(new FocusAdapter()
			{
				@Override
				public void focusGained(FocusEvent e)
				{
					dialStringJTextField.selectAll();
				}
			});
			dialStringJTextField.addKeyListener(new java.awt.event.KeyAdapter()
			{
				@Override
				public void keyReleased(KeyEvent e)
				{
					if (dialStringJTextField.isEnabled()
							&& KeyEval.isModifyingKeystroke(e))
					{
						changedMessages
								.add((new BTC_ModemConnectionProfileInfoMessage())
										.getAbsoluteMsgType());
						setModified(true);
						// The dial string uses a 32-character limit, while the other profile text
						// fields use 128.
						if (dialStringJTextField.getText().length() >= 32)
						{
							if (dialStringJTextField.getHighlighter()
									.getHighlights().length == 0)
							{
								// if the field is not already highlighted
								e.consume();
								warnUserIllegalValueLength("Dial String", 32);
							}
						}
					}
				}
			});
			connectionInitiationJPanel.setBorder(border12);
			connectionInitiationJPanel.setLayout(null);
			onDemandJRadioButton.setText("On Demand");
			onDemandJRadioButton.setXmlTag("ON_DEMAND");
			// Reacts only while the panel is visible, so selections made while it is hidden
			// neither mark it modified nor raise a warning. Choosing On Demand during an active
			// call warns that Submit will disconnect, if the
			// ON_DEMAND_WILL_DISCONNECT_WARNING_DISPLAYED parameter is "true".
			onDemandJRadioButton
					.addItemListener(new java.awt.event.ItemListener()
					{
						@Override
						public void itemStateChanged(ItemEvent e)
						{
							if (isVisible()
									&& onDemandJRadioButton.isSelected())
							{
								int msgType = (new BTC_ModemConnectionProfileInfoMessage())
										.getAbsoluteMsgType();
								String showMessage = ((String) parametersContainer.getAttributeValue("ON_DEMAND_WILL_DISCONNECT_WARNING_DISPLAYED"));
								changedMessages.add(msgType);
								setModified(true);
								// Passing true makes disableAlwaysOnJPanel disable every child of
								// alwaysOnJPanel.
								disableAlwaysOnJPanel(true);
								if (isActiveConnection()
										&& showMessage != null
										&& showMessage
												.equalsIgnoreCase("true")
										&& !inCancelState)
								{
									// Reselecting Always On fires that button's listener in turn.
									// It does not warn here, because the connection is active and
									// the Always On warning needs an inactive one.
									if (warnUserDisconnect() != 0)
									{
										// warning declined: keep Always On
										alwaysOnJRadioButton.setSelected(true);
									}
								}
							}
						}
					});
			alwaysOnJRadioButton.setText("Always On");
			alwaysOnJRadioButton.setXmlTag("ALWAYS_ON");
			// Mirror of the On Demand listener: choosing Always On while no call is active warns
			// that Submit will try to connect, if ALWAYS_ON_WILL_CONNECT_WARNING_DISPLAYED is
			// "true".
			alwaysOnJRadioButton
					.addItemListener(new java.awt.event.ItemListener()
					{
						@Override
						public void itemStateChanged(ItemEvent e)
						{
							if (isVisible()
									&& alwaysOnJRadioButton.isSelected())
							{
								int msgType = (new BTC_ModemConnectionProfileInfoMessage())
										.getAbsoluteMsgType();
								String showMessage = ((String) parametersContainer.getAttributeValue("ALWAYS_ON_WILL_CONNECT_WARNING_DISPLAYED"));
								changedMessages.add(msgType);
								setModified(true);
								// Passing true makes disableOnDemandJPanel enable every child of
								// alwaysOnJPanel.
								disableOnDemandJPanel(true);
								if (!isActiveConnection()
										&& showMessage != null
										&& showMessage
												.equalsIgnoreCase("true")
										&& !inCancelState)
								{
									if (warnUserConnect() != 0)
									{
										// warning declined: keep On Demand
										onDemandJRadioButton.setSelected(true);
									}
								}
							}
						}
					});
			passwordValueJPasswordField.addFocusListener(new FocusAdapter()
			{
				@Override
				public void focusGained(FocusEvent e)
				{
					passwordValueJPasswordField.selectAll();
				}
			});
			connectionInitializationStringJTextField
					.addFocusListener(new FocusAdapter()
					{
						@Override
						public void focusGained(FocusEvent e)
						{
							connectionInitializationStringJTextField.selectAll();
						}
					});
			settingsJPanel.setLayout(null);
			settingsJPanel.setBorder(pppTitledPppBorder);
			settingsJPanel.setBounds(new Rectangle(277, 120, 90, 70));
			papCheckBox.setXmlTag("PAP_CHECKBOX");
			papCheckBox.setText("PAP");
			papCheckBox.setBounds(new Rectangle(6, 20, 60, 20));
			// Unlike the text listeners, this has no visibility or enabled check, so the
			// programmatic setSelected calls in setChapPap also mark the panel modified;
			// processMessage clears that flag again after filling the fields.
			papCheckBox.addItemListener(new java.awt.event.ItemListener()
			{
				@Override
				public void itemStateChanged(ItemEvent e)
				{
					changedMessages.add((new BTC_ModemConnectionProfileInfoMessage())
							.getAbsoluteMsgType());
					setModified(true);
				}
			});
			chapJCheckBox.setXmlTag("CHAP_CHECKBOX");
			chapJCheckBox.setText("CHAP");
			chapJCheckBox.setBounds(new Rectangle(6, 40, 60, 20));
			chapJCheckBox.addItemListener(new java.awt.event.ItemListener()
			{
				@Override
				public void itemStateChanged(ItemEvent e)
				{
					changedMessages.add((new BTC_ModemConnectionProfileInfoMessage())
							.getAbsoluteMsgType());
					setModified(true);
				}
			});
			alwaysOnJPanel.setLayout(null);
			alwaysOnJPanel.setBounds(7, 80, 255, 40);
			connectionInitiationJPanel.setBounds(new Rectangle(8, 200, 359, 76));
			onDemandJRadioButton.setBounds(new Rectangle(10, 20, 92, 18));
			alwaysOnJRadioButton.setBounds(new Rectangle(10, 45, 92, 18));
			// Clicks are handled on mouse release and delegated to the public method of the same
			// name, which checks that the button is enabled before acting.
			onDemandConnectDisconnectJButton
					.addMouseListener(new java.awt.event.MouseAdapter()
					{
						@Override
						public void mouseReleased(MouseEvent e)
						{
							onDemandConnectDisconnectJButton(e);
						}
					});
			connectionStatusJLabel.setBounds(10, 115, 120, 23);
			connectionStatusJLabel
					.setHorizontalAlignment(SwingConstants.LEFT);
			connectionStatusJLabel.setText("");
			connectionStatusJLabel.setXmlTag("STATUS_DISCONNECTED");
			onDemandConnectDisconnectJButton.setBounds(135, 115, 90, 23);
			onDemandConnectDisconnectJButton.setText("");
			pingKAJPanel.setBorder(pingKABorder);
			pingKAJPanel.setBounds(new Rectangle(8, 278, 359, 72));
			pingKAJPanel.setLayout(null);
			pingKAEnableJCheckBox.setText("Reset the modem when the following server cannot be pinged:");
			pingKAEnableJCheckBox.setBounds(new Rectangle(8, 14, 340, 26));
			// Records a ping keep-alive change unless a rollback is running. Selecting the box
			// enables the IP and period controls and proposes 15 minutes; clearing it disables
			// them and sets the period to "0".
			pingKAEnableJCheckBox
					.addItemListener(new java.awt.event.ItemListener()
					{
						@Override
						public void itemStateChanged(ItemEvent e)
						{
							if (!inCancelState)
							{
								changedMessages.add((new BTC_ModemPingKAInfoMessage())
										.getAbsoluteMsgType());
							}
							setModified(true);
							// Enabling proposes a 15 minute period.
							// Disabling writes "0", which processGuiMessage and restoreData read
							// back as disabled.
							if (e.getStateChange() == ItemEvent.SELECTED)
							{
								pingKAIpJLabel.setEnabled(true);
								pingKAIpPanel.setEnabled(true);
								pingKATimerJLabel.setEnabled(true);
								pingKATimerJTextField.setEnabled(true);
								if (!inCancelState)
								{
									pingKATimerJTextField.setText("15");
								}
							}
							else
							{
								pingKAIpJLabel.setEnabled(false);
								pingKAIpPanel.setEnabled(false);
								pingKATimerJLabel.setEnabled(false);
								pingKATimerJTextField.setEnabled(false);
								pingKATimerJTextField.setText("0");
							}
							// The item event is then handed to this panel through dispatchEvent.
							dispatchEvent(e);
						}
					});
			pingKAIpJLabel.setBounds(30, 40, 50, 26);
			pingKAIpJLabel.setHorizontalAlignment(SwingConstants.LEFT);
			pingKAIpJLabel.setText("Ping IP:");
			pingKAIpPanel.setBounds(new Rectangle(80, 40, 134, 26));
			// Modifying keystrokes in the IP panel mark the ping keep-alive message for submit;
			// the key event is then forwarded to this panel.
			pingKAIpPanel.addKeyListener(new java.awt.event.KeyAdapter()
			{
				@Override
				public void keyReleased(KeyEvent e)
				{
					if (pingKAIpPanel.isEnabled() &&
							KeyEval.isModifyingKeystroke(e))
					{
						changedMessages.add((new BTC_ModemPingKAInfoMessage())
								.getAbsoluteMsgType());
						setModified(true);
					}
					dispatchEvent(e);
				}
			});
			pingKATimerJLabel.setBounds(226, 40, 70, 26);
			pingKATimerJLabel.setHorizontalAlignment(SwingConstants.LEFT);
			pingKATimerJLabel.setText("Period (min):");
			pingKATimerJTextField.setBounds(new Rectangle(308, 40, 42, 20));
			// Accepts a period of 1 to 1440 minutes. Out-of-range values raise an alert and are
			// reset to 15, and text that is not a number (for example an empty field after
			// deleting) is ignored. When a digit key arrives while the text is already 4 or more
			// characters long, the event is consumed.
			pingKATimerJTextField.addKeyListener(new java.awt.event.KeyAdapter()
			{
				@Override
				public void keyReleased(KeyEvent e)
				{
					if (pingKATimerJTextField.isEnabled() &&
							KeyEval.isModifyingKeystroke(e))
					{
						setModified(true);
						try
						{
							// Example: typing "0" parses to 0, fails the range check, shows "0 is
							// not a valid entry…" and resets the text to "15"; typing "30" records
							// the ping message type.
							int freq = Integer.parseInt(pingKATimerJTextField.getText());
							if (freq >= 1 && freq <= 1440)
							{
								changedMessages.add((new BTC_ModemPingKAInfoMessage())
										.getAbsoluteMsgType());
							}
							else
							{
									// The reset to "15" is not recorded in changedMessages by
									// itself; only a later valid keystroke or another ping change
									// records it.
									warnUserIpValues(pingKATimerJTextField.getText(), 1, 1440);
									pingKATimerJTextField.setText("15");
							}
						}
						catch (NumberFormatException nfe)
						{
							
						}
						if (KeyEval.isNum(e) && pingKATimerJTextField.getText().length() >= 4)
						{
							e.consume();
						}
					}
				}
			});
		} catch (Exception ex) { ex.printStackTrace(); }
	}
	
	/**
	 * Returns the instance created when the class loaded.
	 */
	public static BTC_ModemWanSettingsJPanel getSingleton()
	{
		return modemConnectionProfileJPanel;
	}

	public String getKey()
	{
		return key;
	}

	public void setKey(String s)
	{
		key = s;
	}

	public String getEsn()
	{
		return esn;
	}

	public void setEsn(String s)
	{
		esn = s;
	}

	public boolean isAlwaysOnSelected()
	{
		return alwaysOnJRadioButton.isSelected();
	}

	private void setOnDemandAlwaysOnModified(boolean b)
	{
		onDemandAlwaysOnModified = b;
	}

	public boolean getOnDemandAlwaysOnModified()
	{
		return onDemandAlwaysOnModified;
	}

	public void setWarningReturn(int i)
	{
		warningReturn = i;
	}

	public int getWarningReturn()
	{
		return warningReturn;
	}

	public void setVisible(boolean b)
	{
		super.setVisible(b);
	}

	/**
	 * True when the field's highlighter holds at least one highlight, which for a text field
	 * normally means a selection.
	 */
	public boolean isHighlighted(JTextField tf)
	{
		if (tf.getHighlighter().getHighlights().length == 0)
		{
			return false;
		}
		return true;
	}

	/**
	 * Only the literal "esn:" (any case) keeps the ESN tag; every other value, including an empty
	 * string, switches the label's tag to IMEI.
	 */
	public void setEsnLabel(String inEsn)
	{
		if (inEsn.equalsIgnoreCase("esn:"))
		{
			esnJLabel.setXmlTag("ESN");
		}
		else
		{
			esnJLabel.setXmlTag("IMEI");
		}
	}

	public boolean isModified()
	{
		return modified;
	}

	/**
	 * The Cancel/Submit state and the flag change only while the panel is visible; when it is
	 * hidden the call does nothing. Clearing it also resets the On Demand / Always On modified
	 * flag.
	 */
	public void setModified(boolean b)
	{
		if (this.isVisible())
		{
			BTC_ModemsControlJPanel.getSingleton().enableCancel(b);
			BTC_ModemsControlJPanel.getSingleton().enableSubmit(b);
			modified = b;
			if (!b)
			{
				setOnDemandAlwaysOnModified(false);
			}
		}
	}

	/**
	 * Looks only at this panel's direct children, not at the fields inside the nested sub-panels,
	 * and then forces On Demand as the initiation mode.
	 */
	public void clearAllFields()
	{
		int n = this.getComponentCount();
		for (int i = 0; i < n; i++)
		{
			if (this.getComponent(i) instanceof BtDmJTextField)
			{
				((JTextField) this.getComponent(i)).setText("");
			}
			else if (this.getComponent(i) instanceof BtDmJComboBox)
			{
				((BtDmJComboBox) this.getComponent(i)).setSelectedIndex(0,
						true);
			}
			else if (this.getComponent(i) instanceof BtDmJCheckBox)
			{
				((JCheckBox) this.getComponent(i)).setSelected(false);
			}
			else if (this.getComponent(i) instanceof BtDmNumericFieldJTextField)
			{
				((BtDmNumericFieldJTextField) this.getComponent(i)).setText("");
			}
		}

		// Selecting through the button group fires the On Demand listener, which marks the panel
		// modified if it is visible.
		onDemandJRadioButton.setSelected(true);
		alwaysOnJRadioButton.setSelected(false);
	}

	public boolean isGsm() {
		return gsm;
	}

	public void setGsm(boolean inGsm) {
		this.gsm = inGsm;
	}

	/**
	 * Runs its body once; later calls return true at once. The first call initializes the TCP/IP
	 * dialog, asks the modem for fresh data and associates each editable profile control with the
	 * connection-profile message type.
	 */
	public boolean initialize()
	{
		if (initialized)
		{
			return true;
		}
		else
		{
			initialized = true;
		}
		tcpIpJDialog.initialize();
		warningPane = BTC_JOptionPane.getSingleton();
		refreshFromModem();
		// A new message instance is built only to read its absolute type; the listeners throughout
		// the panel use the same pattern.
		int connectionProfileInfoMessageType = (new BTC_ModemConnectionProfileInfoMessage())
				.getAbsoluteMsgType();
		connectionInitializationStringJTextField
				.setAssociatedMessageType(connectionProfileInfoMessageType);
		passwordValueJPasswordField
				.setAssociatedMessageType(connectionProfileInfoMessageType);
		userNameValueJTextField
				.setAssociatedMessageType(connectionProfileInfoMessageType);
		dialStringJTextField
				.setAssociatedMessageType(connectionProfileInfoMessageType);
		onDemandJRadioButton
				.setAssociatedMessageType(connectionProfileInfoMessageType);
		alwaysOnJRadioButton
				.setAssociatedMessageType(connectionProfileInfoMessageType);
		papCheckBox
				.setAssociatedMessageType(connectionProfileInfoMessageType);
		chapJCheckBox
				.setAssociatedMessageType(connectionProfileInfoMessageType);
		return true;
	}

	public void setReceivedData(boolean b)
	{
		receivedData = b;
	}

	public boolean isDataReceived()
	{
		return receivedData;
	}

	/**
	 * Decodes the PPP protocol code: "0" none, "1" PAP, "2" CHAP, "3" both. Any other value leaves
	 * both boxes as they were. Each setSelected call fires the checkbox listeners.
	 */
	public void setChapPap(String s)
	{
		if (s.equals(ZERO))
		{
			chapJCheckBox.setSelected(false);
			papCheckBox.setSelected(false);
		}
		else if (s.equals("2"))
		{
			chapJCheckBox.setSelected(true);
			papCheckBox.setSelected(false);
		}
		else if (s.equals(ONE))
		{
			chapJCheckBox.setSelected(false);
			papCheckBox.setSelected(true);
		}
		else if (s.equals("3"))
		{
			chapJCheckBox.setSelected(true);
			papCheckBox.setSelected(true);
		}
	}

	/**
	 * Inverse of setChapPap. For example, PAP and CHAP both ticked gives "3", CHAP alone "2", PAP
	 * alone "1" and neither "0", so the two methods round-trip.
	 */
	public String getChapPap()
	{
		if (papCheckBox.isSelected() && chapJCheckBox.isSelected())
		{
			return "3";
		}
		else if (chapJCheckBox.isSelected())
		{
			return "2";
		}
		else if (papCheckBox.isSelected())
		{
			return ONE;
		}
		else
		{
			return ZERO;
		}
	}

	public boolean isActiveConnection()
	{
		return inCall;
	}

	/**
	 * Keeps inCall, the button caption and the status label in step, and sets their XML tags; the
	 * caption is what the connect/disconnect handler later compares against.
	 */
	public void setActiveConnection(boolean inCallParam)
	{
		inCall = inCallParam;
		if (inCallParam)
		{
			onDemandConnectDisconnectJButton.setText(HANG_UP);
			onDemandConnectDisconnectJButton.setXmlTag("DISCONNECT_BUTTON");
			connectionStatusJLabel.setText("Currently Connected");
			connectionStatusJLabel.setXmlTag("STATUS_CONNECTED");
		}
		else
		{
			onDemandConnectDisconnectJButton.setText(CONNECT);
			onDemandConnectDisconnectJButton.setXmlTag("CONNECT_BUTTON");
			connectionStatusJLabel.setText("Currently Disconnected");
			connectionStatusJLabel.setXmlTag("STATUS_DISCONNECTED");
		}
	}

	/**
	 * Despite their names, this method and disableAlwaysOnJPanel both act on alwaysOnJPanel's
	 * children; this one passes the flag straight to setEnabled, so true enables them.
	 */
	private void disableOnDemandJPanel(boolean inDisable)
	{
		int n = alwaysOnJPanel.getComponentCount();
		for (int i = 0; i < n; i++)
		{
			alwaysOnJPanel.getComponent(i).setEnabled(inDisable);
		}
	}

	/**
	 * Passes the negated flag to setEnabled, so true disables every child of alwaysOnJPanel.
	 */
	private void disableAlwaysOnJPanel(boolean inDisable)
	{
		int n = alwaysOnJPanel.getComponentCount();
		for (int i = 0; i < n; i++)
		{
			alwaysOnJPanel.getComponent(i).setEnabled(!inDisable);
		}
	}

	/**
	 * Sends a manual connect or disconnect without waiting for Submit. It bundles a
	 * connect-on-demand message with a diagnostic request, so the diagnostic reply (case 6) later
	 * sets the real connection state.
	 */
	public void onDemandConnectDisconnectJButton(MouseEvent e)
	{
		if (onDemandConnectDisconnectJButton.isEnabled())
		{
			BTC_ModemMultipleMessageListMessage multiMsg = new BTC_ModemMultipleMessageListMessage();
			BTC_ModemWanConnectOnDemandInfoMessage wanMsg = new BTC_ModemWanConnectOnDemandInfoMessage();
			BTC_ModemDiagnosticInfoRequestMessage diagMsg = new BTC_ModemDiagnosticInfoRequestMessage();

			multiMsg.setEsn(BTC_GuiControler.getSingleton().getLocalEsn());
			wanMsg.setEsn(BTC_GuiControler.getSingleton().getLocalEsn());
			diagMsg.setEsn(BTC_GuiControler.getSingleton().getLocalEsn());

			multiMsg.setKey(BTC_GuiControler.getSingleton().getModemKey());
			wanMsg.setKey(BTC_GuiControler.getSingleton().getModemKey());
			diagMsg.setKey(BTC_GuiControler.getSingleton().getModemKey());

			multiMsg.setRequester("GUI_REQUEST");
			wanMsg.setRequester("GUI_REQUEST");
			diagMsg.setRequester("GUI_REQUEST");

			multiMsg.setSource("GUI_REQUEST");
			wanMsg.setSource("GUI_REQUEST");
			diagMsg.setSource("GUI_REQUEST");

			multiMsg.setDestination("MODEM");
			wanMsg.setDestination("MODEM");
			diagMsg.setDestination("MODEM");

			// The caption picks the command: "Disconnect" sends "0" and flips the UI to
			// disconnected, anything else sends "1" and flips it to connected. The UI is updated
			// before the modem answers.
			if (onDemandConnectDisconnectJButton.getText().equalsIgnoreCase(
					HANG_UP))
			{
				wanMsg.setManualWanConnectionInOnDemand("0");
				onDemandConnectDisconnectJButton.setText(CONNECT);
				connectionStatusJLabel.setText("Currently Disconnected");
			}
			else
			{
				wanMsg.setManualWanConnectionInOnDemand("1");
				onDemandConnectDisconnectJButton.setText(HANG_UP);
				connectionStatusJLabel.setText("Currently Connected");
			}
			multiMsg.pushMessage(wanMsg);
			multiMsg.pushMessage(diagMsg);
			// The bundle has source "GUI_REQUEST", so processMessage forwards it to the control
			// panel rather than handling it here.
			this.processMessage(multiMsg);
			// Registers the connection-profile type as modified with the control panel, separately
			// from this panel's own changedMessages set.
			BTC_ModemsControlJPanel.getSingleton().addModifiedMessageType(
					(new BTC_ModemConnectionProfileInfoMessage())
							.getAbsoluteMsgType());
		}
	}

	/**
	 * Returns the text with the first highlighted range replaced by one character. The field must
	 * hold at least one highlight, because h[0] is read without a check.
	 */
	public String overwriteHighlights(JTextField inTextField, char inChar)
	{
		String s = inTextField.getText();
		Highlighter.Highlight[] h = inTextField.getHighlighter()
				.getHighlights();

		int startOffset = h[0].getStartOffset();
		int endOffset = h[0].getEndOffset();
		String achar = "" + inChar;

		StringBuffer ss = new StringBuffer(s);

		StringBuffer result = new StringBuffer("");

		// Example with text "abcdef" and 'X': range 0–3 gives "Xdef", range 3–6 gives "abcX", and
		// range 2–4 falls to the last branch and gives "abXef". A range covering the whole text
		// takes the first branch and gives "X".
		if (startOffset == 0) // Add replacement character at start
		{
			result = new StringBuffer(ss.substring(endOffset, ss.length()));
			result = new StringBuffer(achar + result);
		}
		else if (endOffset == s.length()) // Add replacement character at end
		{
			result = new StringBuffer(ss.substring(0, startOffset));
			result = new StringBuffer(result + achar);
		}
		else
		{
			String leftPart = ss.substring(0, startOffset);
			String rightPart = ss.substring(endOffset, ss.length());
			result = new StringBuffer(leftPart + achar + rightPart);
		}
		return result.toString();
	}

	/**
	 * Sends the edits in one bundled message. For each recorded type it pushes the set message and
	 * then its matching request, so the modem's reply refreshes the fields. A
	 * save-to-non-volatile-memory message always goes last.
	 */
	public void submit()
	{
		BTC_ModemMultipleMessageListMessage multiMsg = new BTC_ModemMultipleMessageListMessage();

		statusBar.processSubmitStatusMessage("WAN Settings");

		Iterator<Integer> it = changedMessages.iterator();
		// The profile message is built from the current field values before the loop, and is used
		// both for the push and for the On Demand check below.
		BTC_ModemConnectionProfileInfoMessage inMsg = getConnectionProfileInfo();
		BTC_ModemConnectionProfileInfoRequestMessage requestMsg = new BTC_ModemConnectionProfileInfoRequestMessage();
		BTC_ModemWanInfoMessage wanMsg = getConnectionProfileWanInfoMessage();
		BTC_ModemWanInfoRequestMessage wanRequestMsg = new BTC_ModemWanInfoRequestMessage();
		BTC_ModemHangUpMessage hangUpMessage = new BTC_ModemHangUpMessage();
		BTC_ModemPingKAInfoMessage pingKAInfoMsg = new BTC_ModemPingKAInfoMessage();
		BTC_ModemPingKAInfoRequestMessage pingKAInfoRequestMsg = new BTC_ModemPingKAInfoRequestMessage();
		BTC_ModemSaveInNonVolatileMemoryInfoMessage saveMsg = new BTC_ModemSaveInNonVolatileMemoryInfoMessage();
		int msgType = 0;
		boolean hangUpQueued = false;

		// Each outgoing message gets the local ESN, modem key, GUI requester and source, and MODEM
		// as its destination; the profile and WAN messages get the same from their builders.
		setGuiRequestFields(requestMsg);
		setGuiRequestFields(multiMsg);
		setGuiRequestFields(hangUpMessage);
		setGuiRequestFields(wanRequestMsg);
		setGuiRequestFields(pingKAInfoMsg);
		setGuiRequestFields(pingKAInfoRequestMsg);
		setGuiRequestFields(saveMsg);

		// With nothing recorded the loop does not run, so no hang-up is queued and only the save
		// message is sent.
		while (it.hasNext())
		{
			msgType = it.next().intValue();
			if (msgType == inMsg.getAbsoluteMsgType())
			{
				multiMsg.pushMessage(inMsg);
				multiMsg.pushMessage(requestMsg);
			}
			if (msgType == wanMsg.getAbsoluteMsgType())
			{
				multiMsg.pushMessage(wanMsg);
				multiMsg.pushMessage(wanRequestMsg);
			}
			// Pushed once, on the first pass, so a hang-up goes with any submit made while On
			// Demand ("0") is chosen and a call is active.
			if (inMsg.getConnectionInitiation().equals("0")
					&& isActiveConnection() && !hangUpQueued)
			{
				multiMsg.pushMessage(hangUpMessage);
				hangUpQueued = true;
			}
			// The ping message is filled from the fields only at this point, so the values sent
			// are the ones on screen at submit time.
			if (msgType == pingKAInfoMsg.getAbsoluteMsgType())
			{
				pingKAInfoMsg.setTimer(pingKATimerJTextField.getText());
				pingKAInfoMsg.setIp(pingKAIpPanel.getIp());
				pingKAInfoMsg.setCount("1");
				pingKAInfoMsg.setAction("1");
				multiMsg.pushMessage(pingKAInfoMsg);
				multiMsg.pushMessage(pingKAInfoRequestMsg);
			}
		}
		multiMsg.pushMessage(saveMsg);
		if (multiMsg.getSize() > 0)
		{
			processMessage(multiMsg);
		}
		// Clearing the set and committing the radio buttons and ping fields makes the submitted
		// values the new rollback baseline for those controls.
		changedMessages.clear();
		onDemandJRadioButton.commit();
		alwaysOnJRadioButton.commit();
		pingKAIpPanel.commit();
		pingKATimerJTextField.commit();
	}
	
	/**
	 * Rolls every control back to its baseline with inCancelState set, so the listeners that fire
	 * skip warnings and ping defaults. The ping checkbox is then derived from the restored period:
	 * "0" unticks it, anything else ticks it.
	 */
	public void restoreData()
	{
		inCancelState = true;
		connectionInitializationStringJTextField.restoreData();
		passwordValueJPasswordField.restoreData();
		userNameValueJTextField.restoreData();
		dialStringJTextField.restoreData();
		onDemandJRadioButton.rollback();
		alwaysOnJRadioButton.rollback();
		papCheckBox.restoreData();
		chapJCheckBox.restoreData();
		pingKAIpPanel.rollback();
		pingKATimerJTextField.rollback();
		// The checkbox change fires its listener. With inCancelState set, ticking keeps the
		// restored period instead of writing "15", and unticking writes "0".
		if (pingKATimerJTextField.getText().equals("0"))
		{
		    pingKAEnableJCheckBox.setSelected(false);
		}
		else
		{
		    pingKAEnableJCheckBox.setSelected(true);
		}
		inCancelState = false;
		// Runs last so it overrides the setModified(true) calls made by listeners during the
		// rollback.
		setModified(false);
	}
	
	/**
	 * Bundles requests for the connection profile, its IP settings, WAN info, diagnostics and ping
	 * keep-alive, all addressed to the modem with the local ESN and modem key.
	 */
	public void refreshFromModem()
	{
		BTC_ModemMultipleMessageListMessage multiMsg = new BTC_ModemMultipleMessageListMessage();
		BTC_ModemConnectionProfileInfoRequestMessage msg = new BTC_ModemConnectionProfileInfoRequestMessage();
		BTC_ModemConnectionProfileIpInfoRequestMessage msg1 = new BTC_ModemConnectionProfileIpInfoRequestMessage();
		BTC_ModemDiagnosticInfoRequestMessage diagMessage = new BTC_ModemDiagnosticInfoRequestMessage();
		BTC_ModemWanInfoRequestMessage wanMsg = new BTC_ModemWanInfoRequestMessage();
		BTC_ModemPingKAInfoRequestMessage pingKAMsg = new BTC_ModemPingKAInfoRequestMessage();
		
		msg.setEsn(BTC_GuiControler.getSingleton().getLocalEsn());

		msg1.setEsn(msg.getEsn());
		wanMsg.setEsn(msg.getEsn());
		diagMessage.setEsn(msg.getEsn());
		pingKAMsg.setEsn(msg.getEsn());
		multiMsg.setEsn(msg.getEsn());
		msg.setRequester("GUI_REQUEST");
		msg1.setRequester("GUI_REQUEST");
		multiMsg.setRequester("GUI_REQUEST");
		wanMsg.setRequester("GUI_REQUEST");
		diagMessage.setRequester("GUI_REQUEST");
		pingKAMsg.setRequester("GUI_REQUEST");
		msg.setKey(BTC_GuiControler.getSingleton().getModemKey());

		multiMsg.setKey(msg.getKey());
		msg1.setKey(msg.getKey());
		wanMsg.setKey(msg.getKey());
		diagMessage.setKey(msg.getKey());
		pingKAMsg.setKey(msg.getKey());
		
		multiMsg.setSource("GUI_REQUEST");
		multiMsg.setDestination("MODEM");
		diagMessage.setSource("GUI_REQUEST");
		diagMessage.setDestination("MODEM");
		wanMsg.setSource("GUI_REQUEST");
		wanMsg.setDestination("MODEM");
		msg.setSource("GUI_REQUEST");
		msg.setDestination("MODEM");
		msg1.setSource("GUI_REQUEST");
		msg1.setDestination("MODEM");
		pingKAMsg.setSource("GUI_REQUEST");
		pingKAMsg.setDestination("MODEM");
		
		multiMsg.pushMessage(msg);
		multiMsg.pushMessage(msg1);
		multiMsg.pushMessage(wanMsg);
		multiMsg.pushMessage(diagMessage);
		multiMsg.pushMessage(pingKAMsg);
		// Nothing is sent while the local ESN is empty.
		if (!msg.getEsn().equals(""))
		{
			processMessage(multiMsg);
		}
	}

	/**
	 * Returns the result of Alert.error; the callers here ignore it.
	 */
	public int warnUserIpValues(String value, int floor, int ceiling)
	{
		return Alert.error(value+" is not a valid entry. Please specify a value between "+
				floor+" and "+ceiling+".");
	}
	
	public int warnUserIllegalValue(String field, int limit)
	{
		return Alert.error("The maximum value for the " + field
				+ " field is " + limit + ".");
	}

	/**
	 * Example: ("Dial String", 32) shows "The Dial String field can be at most 32 characters."
	 */
	public int warnUserIllegalValueLength(String field, int length)
	{
		return Alert.error("The " + field
				+ " field can be at most " + length + " characters.");
	}

	/**
	 * Shows the shared option pane parented to this panel and returns getWarningReturn. A non-zero
	 * result makes the caller undo the On Demand choice.
	 */
	private int warnUserDisconnect()
	{
		warningPane = BTC_JOptionPane.getSingleton();
		warningPane.setParent(this);
		warningPane
				.setText("Selecting On Demand will cause the modem to disconnect from the network when you press Submit.");
		warningPane.setTitle("Warning!");
		warningPane.setType(0);
		warningPane.setVisible(true);

		return getWarningReturn();
	}

	/**
	 * Same as warnUserDisconnect but with the Always On text and pane type 1; a non-zero result
	 * restores On Demand.
	 */
	private int warnUserConnect()
	{
		warningPane = BTC_JOptionPane.getSingleton();
		warningPane.setParent(this);
		warningPane
				.setText("Selecting Always On will cause the modem to attempt a connection to the network when you press Submit.");
		warningPane.setTitle("Warning!");
		warningPane.setType(1);
		warningPane.setVisible(true);

		return this.getWarningReturn();
	}

	/**
	 * Shared addressing for outgoing messages; the GUI_REQUEST source is what processMessage uses
	 * to forward them to the control panel.
	 */
	private void setGuiRequestFields(BTC_ModemMessage msg)
	{
		msg.setEsn(BTC_GuiControler.getSingleton().getLocalEsn());
		msg.setKey(BTC_GuiControler.getSingleton().getModemKey());
		msg.setRequester("GUI_REQUEST");
		msg.setSource("GUI_REQUEST");
		msg.setDestination("MODEM");
	}

	/**
	 * Builds an outgoing profile message from the fields. Initiation is "0" for On Demand and "1"
	 * for Always On, and is not set when neither is selected.
	 */
	public BTC_ModemConnectionProfileInfoMessage getConnectionProfileInfo()
	{
		BTC_ModemConnectionProfileInfoMessage msg = new BTC_ModemConnectionProfileInfoMessage();
		setGuiRequestFields(msg);
		msg.setUserName(userNameValueJTextField.getText());
		String password = passwordValueJPasswordField.getText();
		msg.setPassword(password);
		if (onDemandJRadioButton.isSelected())
		{
			msg.setConnectionInitiation(ZERO);
		}
		else if (alwaysOnJRadioButton.isSelected())
		{
			msg.setConnectionInitiation(ONE);
		}
		msg.setPppProtocol(getChapPap());
		// For GSM the APN field is spliced back into the +CGDCONT command taken from the last
		// received profile (buffer); other modems send an empty initialization string.
		if (isGsm()) {
			msg.setConnectionInitializationString(setApn(buffer.getConnectionInitializationString(), connectionInitializationStringJTextField.getText()));
		} else {
			msg.setConnectionInitializationString("");
		}
		msg.setDialString(dialStringJTextField.getText());
		return msg;
	}

	/**
	 * Carries only the addressing fields, with no values taken from the panel.
	 */
	public BTC_ModemWanInfoMessage getConnectionProfileWanInfoMessage()
	{
		BTC_ModemWanInfoMessage msg = new BTC_ModemWanInfoMessage();
		setGuiRequestFields(msg);
		return msg;
	}


	//////////////////////////////
	//	MESSAGE HANDLING
	//////////////////////////////
	public void processMessage(BTC_Message inBTC_Message)
	{
		// Null messages are ignored.
		if(null != inBTC_Message)
		{
			// Messages built by this panel carry source "GUI_REQUEST" and go out through the
			// control panel; anything else is treated as a reply from the modem.
			if (inBTC_Message.getSource().equals("GUI_REQUEST"))
			{
				BTC_ModemsControlJPanel.getSingleton().processMessage(
						inBTC_Message);
			}
			else
			{
				switch (inBTC_Message.getAbsoluteMsgType())
				{
				// For types 20, 85, 87 and 114 the fields are filled first and the modified state
				// cleared afterwards. That order matters, because the setSelected calls made while
				// filling fire listeners that mark the panel modified.
				case 20:
					processGuiMessage(inBTC_Message);
					BTC_ModemsControlJPanel.getSingleton()
							.clearModifiedMessageType();
					this.setModified(false);
					this.setOnDemandAlwaysOnModified(false);
					this.setReceivedData(true);
					BTC_ModemsControlJPanel.getSingleton()
							.clearModifiedMessageType();
					break;
				case 87:
					processGuiMessage(inBTC_Message);
					BTC_ModemsControlJPanel.getSingleton()
							.clearModifiedMessageType();
					this.setModified(false);
					this.setOnDemandAlwaysOnModified(false);
					this.setReceivedData(true);
					BTC_ModemsControlJPanel.getSingleton()
							.clearModifiedMessageType();
					break;
				case 85:
					processGuiMessage(inBTC_Message);
					BTC_ModemsControlJPanel.getSingleton()
							.clearModifiedMessageType();
					this.setModified(false);
					this.setOnDemandAlwaysOnModified(false);
					this.setReceivedData(true);
					BTC_ModemsControlJPanel.getSingleton()
							.clearModifiedMessageType();
					break;
				// Type 6 is read as a diagnostic message; it updates the connection state and
				// phone number without touching the modified state.
				case 6:
					BTC_ModemDiagnosticInfoMessage msg = (BTC_ModemDiagnosticInfoMessage) inBTC_Message;
					// RF states 2 and 3 mean the modem is connected
					if (!(msg.getRfState().equals("2"))
							&& !(msg.getRfState().equals("3")))
					{
						setActiveConnection(false);
					}
					else
					{
						setActiveConnection(true);
					}
					// An empty phone number is shown as "N/A".
					if (msg.getPhoneNumber().equals(""))
					{
						phoneNumberValueJLabel.setText("N/A");
					}
					else
					{
						phoneNumberValueJLabel.setText(msg.getPhoneNumber());
					}
					break;
				case 114: // PingKAInfoMessage
					processGuiMessage(inBTC_Message);
				    BTC_ModemsControlJPanel.getSingleton()
				    .clearModifiedMessageType();
				    this.setModified(false);
				    this.setOnDemandAlwaysOnModified(false);
				    this.setReceivedData(true);
				    BTC_ModemsControlJPanel.getSingleton()
				    .clearModifiedMessageType();
				    break;
				// IP settings are handed to the TCP/IP dialog, which owns those fields.
				case 18: // ConnectionProfileIpInfoMessage
					BTC_ModemConnectionProfileIpInfoMessage connectionProfileIpInfoMessage = (BTC_ModemConnectionProfileIpInfoMessage) inBTC_Message;
					BTC_TcpIpJDialog.getSingleton().processMessage(
							connectionProfileIpInfoMessage);
					BTC_ModemsControlJPanel.getSingleton()
							.clearModifiedMessageType();
					break;
                default:
                    break;
				}
			}
		}
	}	
		
	/**
	 * Returns the third comma-separated field after "+CGDCONT=" (found case-insensitively), or ""
	 * when the command is absent, has fewer than three fields or the reader fails.
	 */
	private String parseApn(String msg) {
		String apnCommand = "+CGDCONT=";
		int indexStart = msg.toUpperCase().indexOf("+CGDCONT=");
		
		if (indexStart != -1) {
			// Everything from the command onward becomes a single line; the appended newline ends
			// the record for readNext.
			String cmdArg = msg.substring(indexStart) + "\n";
			CSVReader csvReader = new CSVReader(new StringReader(cmdArg));
			try {
				String[] parsedApn = csvReader.readNext();
				if (parsedApn.length < 3)
					return "";
				else
					return parsedApn[2];
			} catch (IOException ioe) {
				return "";
			}
		} else
			return "";
	}

	/**
	 * Rebuilds the +CGDCONT command with a new APN. When the old command is missing or has fewer
	 * than three fields, a default command is built. Otherwise fields 0 and 1 are kept, the APN is
	 * placed third, and any text before the command is dropped.
	 */
	private String setApn(String oldCpIns, String apn) {
		String apnCommand = "+CGDCONT=";
		int indexStart = oldCpIns.toUpperCase().indexOf("+CGDCONT=");
		boolean inError = false;
		String newCpIns = null;
		String[] parsedApn = null;

		if (indexStart != -1) {
			String cmdArg = oldCpIns.substring(indexStart) + "\n";
			CSVReader csvReader = new CSVReader(new StringReader(cmdArg));
			try {
				parsedApn = csvReader.readNext();
				if (parsedApn.length < 3)
					inError = true;
			} catch (IOException ioe) {
				inError = true;
			}
		} else
			inError = true;

		// The fallback depends only on the modem type: "edge" gets ",,0,0" after the APN, every
		// other type gets ",,1,1".
		if (inError) {
			if (BTC_GuiControler.getSingleton().getModemType().equalsIgnoreCase("edge"))
				newCpIns = "+CGDCONT=1,\"IP\",\"" + apn + "\",,0,0";
			else
				newCpIns = "+CGDCONT=1,\"IP\",\"" + apn + "\",,1,1";
		} else {
			// Example: if readNext yields [+CGDCONT=1, IP, old, , 1, 1] and the APN is "new", the
			// result starts +CGDCONT=1,"IP","new". On a non-edge modem the loop then appends
			// ",,1,1".
			newCpIns = parsedApn[0] + "," + "\"" + parsedApn[1] + "\"" + ","
					+ "\"" + apn + "\"";
			if (BTC_GuiControler.getSingleton().getModemType()
					.equalsIgnoreCase("edge")) {
				newCpIns += ",,0,0";
			} else {
				// Every field after the APN is copied back comma-separated, so extra arguments the
				// modem reported are kept; "edge" modems get the fixed ",,0,0" suffix instead.
				for (int k = 3; k < parsedApn.length; k++)
					newCpIns += "," + parsedApn[k];
			}
		}
		return newCpIns;
	}
	
	/**
	 * Applies one reply to the fields by message type. Types not listed here fall through without
	 * effect.
	 */
	private void processGuiMessage(BTC_Message inMsg)
	{
		BTC_ModemConnectionProfileInfoMessage msg;
		switch (inMsg.getAbsoluteMsgType())
		{
		case 20:
			// 20 - Connection Profile
			if (inMsg != null)
			{
				// The helper fills and commits the fields first. This case then repeats most of
				// that work, and its APN handling overwrites the helper's raw initialization
				// string: the parsed APN for GSM, an empty hidden field otherwise.
				processConnectionProfileInfoMessage((BTC_ModemConnectionProfileInfoMessage) inMsg);
				msg = (BTC_ModemConnectionProfileInfoMessage) inMsg;
				this.setEsn(msg.getEsn());
				// The clone becomes the template that setApn edits on the next submit.
				buffer = (BTC_ModemConnectionProfileInfoMessage) msg.clone();
				if (msg.getEsn().equals(""))
				{
					esnValueJLabel.setText("N/A");
				}
				else
				{
					esnValueJLabel.setText(msg.getEsn());
				}
				if (msg.getUserName().equals(""))
				{
					userNameValueJTextField.setText("");
				}
				else
				{
					userNameValueJTextField.setText(msg.getUserName());
				}
				if (userNameValueJTextField.getText().length() > 0)
				{
					userNameValueJTextField.setCaretPosition(0);
				}
				if (msg.getPassword().equals(""))
				{
					passwordValueJPasswordField.setText("");
				}
				else
				{
					passwordValueJPasswordField.setText(msg.getPassword());
				}
				if (msg.getDialString().equals(""))
				{
					dialStringJTextField.setText("");
				}
				else
				{
					dialStringJTextField.setText(msg.getDialString());
				}
				if (dialStringJTextField.getText().length() > 0)
				{
					dialStringJTextField.setCaretPosition(0);
				}
				// For GSM only the APN argument is shown, not the whole command, so the user edits
				// just that part.
				if (isGsm()) {
					connectionInitializationStringJLabel.setVisible(true);
					connectionInitializationStringJTextField.setVisible(true);
					connectionInitializationStringJTextField.setText(parseApn(msg.getConnectionInitializationString()));
				} else {
					connectionInitializationStringJLabel.setVisible(false);
					connectionInitializationStringJTextField.setVisible(false);
					connectionInitializationStringJTextField.setText("");
				}
				if (connectionInitializationStringJTextField.getText().length() > 0)
				{
					connectionInitializationStringJTextField.setCaretPosition(0);
				}
				// A missing or empty PPP protocol is treated as "0", which clears both checkboxes.
				if ((msg.getPppProtocol() == null)
						|| (msg.getPppProtocol().equals("")))
				{
					setChapPap("0");
				}
				else
				{
					setChapPap(msg.getPppProtocol());
				}
				// An empty initiation shows On Demand and records "0" in the buffer. "1" selects
				// Always On, and any other value leaves the buttons as the helper set them.
				if (msg.getConnectionInitiation().equals(""))
				{
					onDemandJRadioButton.setSelected(true);
					alwaysOnJRadioButton.setSelected(false);
					buffer.setConnectionInitiation("0");
				}
				else
				{
					buffer.setConnectionInitiation(msg
							.getConnectionInitiation());
					if (msg.getConnectionInitiation().equals("0"))
					{
						onDemandJRadioButton.setSelected(true);
						alwaysOnJRadioButton.setSelected(false);
						disableAlwaysOnJPanel(true);
					}
					else if (msg.getConnectionInitiation().equals("1"))
					{
						alwaysOnJRadioButton.setSelected(true);
						disableOnDemandJPanel(true);
					}
				}
				// Committing makes the modem's values the rollback baseline that restoreData
				// returns to.
				onDemandJRadioButton.commit();
				alwaysOnJRadioButton.commit();
			}
			break;
		case 85:
			processWanInfoMessage((BTC_ModemWanInfoMessage) inMsg);
			break;
		case 87:
			processWanConnectInfoMessage((BTC_ModemWanConnectOnDemandInfoMessage) inMsg);
			break;
		case 114:
			// 114 - PingKAInfoMessage
			BTC_ModemPingKAInfoMessage pingKAInfoMsg = (BTC_ModemPingKAInfoMessage) inMsg;
			// A period of "0" means the keep-alive is off: the box is unticked and the IP and
			// period controls are disabled. Any other value ticks the box and shows that period.
			if (pingKAInfoMsg.getTimer().equals("0"))
			{
				pingKAEnableJCheckBox.setSelected(false);
				pingKAIpJLabel.setEnabled(false);
				pingKAIpPanel.setEnabled(false);
				pingKATimerJLabel.setEnabled(false);
				pingKATimerJTextField.setEnabled(false);
				pingKATimerJTextField.setText("0");
			}
			else
			{
				pingKAEnableJCheckBox.setSelected(true);
				pingKAIpJLabel.setEnabled(true);
				pingKAIpPanel.setEnabled(true);
				pingKATimerJLabel.setEnabled(true);
				pingKATimerJTextField.setEnabled(true);
				pingKATimerJTextField.setText(pingKAInfoMsg.getTimer());
			}
			String ip = pingKAInfoMsg.getIp();
			// A missing or empty IP is shown as 0.0.0.0.
			if (ip == null || ip.length() == 0)
			{
				pingKAIpPanel.setIp("0.0.0.0");
			}
			else
			{
				pingKAIpPanel.setIp(pingKAInfoMsg.getIp());
			}
			// Committing after filling makes these modem values the ones that Cancel restores.
			pingKAIpPanel.commit();
			pingKATimerJTextField.commit();
			break;
		}
	}

	
	/**
	 * Copies a profile reply into the fields and buffer, and commits the radio buttons even when
	 * the message is null. Unlike the case-20 code, it treats initiation "2" like On Demand.
	 */
	private void processConnectionProfileInfoMessage(BTC_ModemConnectionProfileInfoMessage inMsg)
	{
		if (inMsg != null)
		{
			BTC_ModemConnectionProfileInfoMessage msg = inMsg;
			this.setEsn(msg.getEsn());
			// The buffer keeps the initiation normalised: empty is stored as "0", other values as
			// received.
			buffer = (BTC_ModemConnectionProfileInfoMessage) msg.clone();
			if (msg.getEsn().equals(""))
			{
				esnValueJLabel.setText("N/A");
			}
			else
			{
				esnValueJLabel.setText(msg.getEsn());
			}
			if (msg.getUserName().equals(""))
			{
				userNameValueJTextField.setText("");
			}
			else
			{
				userNameValueJTextField.setText(msg.getUserName());
			}
			if (userNameValueJTextField.getText().length() > 0)
			{
				userNameValueJTextField.setCaretPosition(0);
			}
			if (msg.getPassword().equals(""))
			{
				passwordValueJPasswordField.setText("");
			}
			else
			{
				passwordValueJPasswordField.setText(msg.getPassword());
			}
			if (msg.getDialString().equals(""))
			{
				dialStringJTextField.setText("");
			}
			else
			{
				dialStringJTextField.setText(msg.getDialString());
			}
			if (dialStringJTextField.getText().length() > 0)
			{
				dialStringJTextField.setCaretPosition(0);
			}
			// The full initialization string is written here. For a type-20 reply the caller
			// replaces it right after with the parsed APN or an empty string.
			if (msg.getConnectionInitializationString().equals(""))
			{
				connectionInitializationStringJTextField.setText("");
			}
			else
			{
				connectionInitializationStringJTextField.setText(msg
						.getConnectionInitializationString());
			}
			if (connectionInitializationStringJTextField.getText().length() > 0)
			{
				connectionInitializationStringJTextField.setCaretPosition(0);
			}
			if ((msg.getPppProtocol() == null)
					|| (msg.getPppProtocol().equals("")))
			{
				setChapPap("0");
			}
			else
			{
				setChapPap(msg.getPppProtocol());
			}
			// "0" and "2" both select On Demand; "1" selects Always On; anything else leaves the
			// selection unchanged.
			if (msg.getConnectionInitiation().equals(""))
			{
				onDemandJRadioButton.setSelected(true);
				alwaysOnJRadioButton.setSelected(false);
				buffer.setConnectionInitiation("0");
			}
			else
			{
				buffer.setConnectionInitiation(msg
						.getConnectionInitiation());
				if (msg.getConnectionInitiation().equals("0"))
				{
					onDemandJRadioButton.setSelected(true);
					alwaysOnJRadioButton.setSelected(false);
				}
				else if (msg.getConnectionInitiation().equals("1"))
				{
					alwaysOnJRadioButton.setSelected(true);
					disableOnDemandJPanel(true);
				}
				else if (msg.getConnectionInitiation().equals("2"))
				{
					// The same radio change fires the On Demand listener, which also disables
					// alwaysOnJPanel's children.
					onDemandJRadioButton.setSelected(true);
					alwaysOnJRadioButton.setSelected(false);
					disableAlwaysOnJPanel(true);
				}
			}
		}
		onDemandJRadioButton.commit();
		alwaysOnJRadioButton.commit();
	}

	/**
	 * Only updates the connect button and status label, and only while On Demand is selected. The
	 * state shown comes from inCall, which diagnostic replies set, not from this message.
	 */
	private void processWanInfoMessage(BTC_ModemWanInfoMessage inMsg)
	{
		if (inMsg != null)
		{
			BTC_ModemWanInfoMessage msg = (BTC_ModemWanInfoMessage) inMsg;
			this.setEsn(msg.getEsn());
			if (onDemandJRadioButton.isSelected())
			{
				if (!isActiveConnection())
				{
					onDemandConnectDisconnectJButton.setText(CONNECT);
					onDemandConnectDisconnectJButton
							.setXmlTag("CONNECT_BUTTON");
					connectionStatusJLabel.setText("Currently Disconnected");
					connectionStatusJLabel
							.setXmlTag("STATUS_DISCONNECTED");
				}
				else
				{
					onDemandConnectDisconnectJButton.setText(HANG_UP);
					onDemandConnectDisconnectJButton
							.setXmlTag("DISCONNECT_BUTTON");
					connectionStatusJLabel.setText("Currently Connected");
					connectionStatusJLabel.setXmlTag("STATUS_CONNECTED");
				}
			}
		}
	}

	/**
	 * Reflects the reported manual connection state on the button and status label without
	 * changing inCall.
	 */
	private void processWanConnectInfoMessage(
			BTC_ModemWanConnectOnDemandInfoMessage inMsg)
	{
		if (inMsg != null)
		{

			BTC_ModemWanConnectOnDemandInfoMessage msg = (BTC_ModemWanConnectOnDemandInfoMessage) inMsg;
			this.setEsn(msg.getEsn());
			// An empty value or "0" shows disconnected and "1" shows connected; any other value
			// leaves the button and label as they were.
			if (msg.getManualWanConnectionInOnDemand().equals(""))
			{
				onDemandConnectDisconnectJButton.setText(CONNECT);
				onDemandConnectDisconnectJButton.setXmlTag("CONNECT_BUTTON");
				connectionStatusJLabel.setText("Currently Disconnected");
				connectionStatusJLabel.setXmlTag("STATUS_DISCONNECTED");
			}
			else if (msg.getManualWanConnectionInOnDemand().equals(ZERO))
			{
				onDemandConnectDisconnectJButton.setText(CONNECT);
				onDemandConnectDisconnectJButton.setXmlTag("CONNECT_BUTTON");
				connectionStatusJLabel.setText("Currently Disconnected");
				connectionStatusJLabel.setXmlTag("STATUS_DISCONNECTED");
			}
			else if (msg.getManualWanConnectionInOnDemand().equals(ONE))
			{
				onDemandConnectDisconnectJButton.setText(HANG_UP);
				onDemandConnectDisconnectJButton.setXmlTag("DISCONNECT_BUTTON");
				connectionStatusJLabel.setText("Currently Connected");
				connectionStatusJLabel.setXmlTag("STATUS_CONNECTED");
			}
		}
	}
}

/*
 * Builds and runs the single Swing panel for a modem's serial-IP settings: operational mode,
 * inactivity timeout, flush conditions, a listening server, and two destinations. processMessage
 * routes incoming modem messages of types 36, 14 and 89 to processGuiMessage, which loads and
 * commits the widgets. Messages whose source is "GUI_REQUEST" go to the modem configuration panel
 * singleton instead, and refreshValues uses that path to ask for fresh data. The get...Message
 * methods build outgoing messages from the current widget text, stamped by setGuiRequestFields.
 * Key, focus and item listeners check ranges, reset bad values and record modified message types
 * with the configuration and control panel singletons, and restoreData rolls every widget back to
 * its own saved state.
 */
package com.calvonor.bvdm.core.screens.dialogs.panels;

import com.calvonor.bvdm.btutils.gui.Alert;
import com.calvonor.bvdm.btutils.gui.events.utils.KeyEval;
import com.calvonor.bvdm.com.BTC_Message;
import com.calvonor.bvdm.core.BCMT_Properties;
import com.calvonor.bvdm.core.BTC_GuiControler;
import com.calvonor.bvdm.core.BTC_ModemsControlJPanel;
import com.calvonor.bvdm.core.btdmswing.BtDmJCheckBox;
import com.calvonor.bvdm.core.btdmswing.BtDmJComboBox;
import com.calvonor.bvdm.core.btdmswing.BtDmJLabel;
import com.calvonor.bvdm.core.btdmswing.BtDmJPanel;
import com.calvonor.bvdm.core.btdmswing.BtDmJTextField;
import com.calvonor.bvdm.core.btdmswing.BtDmNumericFieldJTextField;
import com.calvonor.bvdm.core.btdmswing.border.BtDmTitledBorder;
import com.calvonor.bvdm.core.controls.widgets.BTC_DataValidator;
import com.calvonor.bvdm.core.controls.widgets.BTC_HexJTextField;
import com.calvonor.bvdm.core.interfaces.BtDmQuickSubmitInterface;
import com.calvonor.bvdm.core.screens.BTC_ModemConfigurationJPanel;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemConfigurationInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemConfigurationSerialIpInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemMultipleMessageListMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemSerialIpDestinationInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemSerialIpDestinationInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemSerialIpListeningServerInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemSerialIpListeningServerInfoRequestMessage;
import com.calvonor.bvdm.types.BtInteger;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

public class BTC_SerialIpConfigurationJPanel extends BtDmJPanel
        implements BtDmQuickSubmitInterface {
    /**
	 * Serial Version ID
	 */
	private static final long serialVersionUID = 1;

	/**
	 * Entries use the form "PROTOCOL:port" so that isReservedPort can compare them directly with
	 * the protocol-and-port string that validatePort builds, ignoring case.
	 */
	private static final String[] RESERVED_PORTS = {"TCP:20", "TCP:21", "TCP:23",
            "TCP:5070", "TCP:6070", "TCP:6073", "TCP:9999", "UDP:21000"};

    /**
     * The items of the listening server protocol combo; the selected text becomes the prefix of
     * the protocol-and-port string checked against RESERVED_PORTS.
     */
    private static final String[] transportArray = { "TCP", "UDP" };

    /**
     * Only stored and returned by its own setter and getter in this class; no widget reads it.
     */
    private int associatedMessageType = 0;
    /**
     * Set by the listening server protocol listener and by
     * enabeSipServerJCheckBox_itemStateChanged, cleared by commitSubmit, and reported by
     * isModified.
     */
    private boolean modified = false;
    private String key = "";

    private BtDmJPanel sipOperationJPanel = new BtDmJPanel();
    private BtDmJComboBox sipOperationModeJComboBox = new BtDmJComboBox();
    private BtDmJLabel sipOperationModeLabel = new BtDmJLabel();
    private BtDmJLabel sipInactivityTimerJLabel = new BtDmJLabel();
    private BtDmNumericFieldJTextField sipInactivityTimerJTextField =
            new BtDmNumericFieldJTextField(6);
    private BtDmJLabel sipInactivityTimerUnitsJLabel = new BtDmJLabel();
    private BTC_IpPortProtocolJPanel dest1IpPortProtoPanel =
            new BTC_IpPortProtocolJPanel();
    private BTC_IpPortProtocolJPanel dest2IpPortProtoPanel =
            new BTC_IpPortProtocolJPanel();
    private BtDmJPanel sipDestinationsJPanel = new BtDmJPanel();
    private BtDmJPanel configPanel = new BtDmJPanel();

    private BtDmJLabel flushOnByteCountLabel = new BtDmJLabel();
    private BtDmJLabel flushOnTimeoutLabel = new BtDmJLabel();
    private JLabel flushOnTimeoutUnitLable = new JLabel();
    private BtDmNumericFieldJTextField flushOnByteCountTextField =
            new BtDmNumericFieldJTextField(4);
    private BtDmNumericFieldJTextField flushOnTimeoutTextField =
            new BtDmNumericFieldJTextField(5);
    private BTC_HexJTextField flushOnByteSeqTextField = new BTC_HexJTextField(24);
    private BtDmJLabel flushOnByteSeqLabel = new BtDmJLabel("");
    private BtDmJPanel flushPanel = new BtDmJPanel();

    private BtDmJPanel sipLSPanel = new BtDmJPanel();
    private BtDmJCheckBox sipLS1EnableCheckbox = new BtDmJCheckBox();
    private BtDmJComboBox sipLS1ProtoComboBox = new BtDmJComboBox(transportArray);
    private BtDmJLabel sipLS1ProtoLabel = new BtDmJLabel();
    private BtDmJLabel sipLS1PortLabel = new BtDmJLabel();
    private BtDmNumericFieldJTextField sipLS1PortTextField =
            new BtDmNumericFieldJTextField(5);

    private Border etchedBorder = BorderFactory.createEtchedBorder(EtchedBorder.RAISED,
            Color.white, new Color(156, 156, 158));

    private Border flushTitledBorder = new BtDmTitledBorder(etchedBorder,
            BCMT_Properties.CONFIGURATION_BORDERS, "FLUSH_CONDITIONS");

    private Border listeningServerBorder =
            BorderFactory.createEtchedBorder(EtchedBorder.RAISED, Color.white,
                    new Color(156, 156, 158));

    private Border sipOperationBorder = new BtDmTitledBorder(etchedBorder,
            BCMT_Properties.CONFIGURATION_BORDERS, "SIP_OPERATION");
    private Border sipDestinationsBorder = new BtDmTitledBorder(etchedBorder,
            BCMT_Properties.CONFIGURATION_BORDERS, "SIP_DESTINATIONS");
    private Border listeningServerBorderTitledBorder = new BtDmTitledBorder(
            listeningServerBorder, BCMT_Properties.CONFIGURATION_BORDERS,
            "SERIAL_IP_LISTENING_SERVER");



    /**
     * Created eagerly when the class is initialised; with the constructor private, getSingleton
     * hands out this one instance everywhere.
     */
    private static final BTC_SerialIpConfigurationJPanel destinationIpPortJDialog = new BTC_SerialIpConfigurationJPanel();

    // Ensure only one instance is created
    private BTC_SerialIpConfigurationJPanel() {
        // Each widget is added to its parent before the label loops run, because those loops only
        // see components that are already children; the bounds and listeners are set afterwards.
        try {
            // Looked up once and tagged on the operation mode combo, so that combo is tied to the
            // configuration info message.
            int modemConfigurationInfoMessageType =
                    new BTC_ModemConfigurationInfoMessage()
                            .getAbsoluteMsgType();

            // Add componenets in their specified order
            sipOperationJPanel.add(sipOperationModeLabel);
            sipOperationJPanel.add(sipOperationModeJComboBox);
            sipOperationJPanel.add(sipInactivityTimerJLabel);
            sipOperationJPanel.add(sipInactivityTimerJTextField);
            configPanel.add(sipOperationJPanel);
            flushPanel.add(flushOnByteCountLabel);
            flushPanel.add(flushOnTimeoutLabel);
            flushPanel.add(flushOnByteSeqLabel);
            flushPanel.add(flushOnByteSeqTextField);
            flushPanel.add(flushOnByteCountTextField);
            flushPanel.add(flushOnTimeoutTextField);
            configPanel.add(flushPanel);
            sipLSPanel.add(sipLS1PortTextField);
            sipLSPanel.add(sipLS1PortLabel);
            sipLSPanel.add(sipLS1ProtoLabel);
            sipLSPanel.add(sipLS1ProtoComboBox);
            sipLSPanel.add(sipLS1EnableCheckbox);
            configPanel.add(sipLSPanel);
            sipDestinationsJPanel.add(dest1IpPortProtoPanel);
            sipDestinationsJPanel.add(dest2IpPortProtoPanel);
            configPanel.add(sipDestinationsJPanel);

            // The BorderLayout constraint has no effect once setLayout(null) runs below;
            // configPanel is placed by its explicit bounds instead.
            this.add(configPanel, BorderLayout.NORTH);

            // Only direct children of this panel are checked, so labels inside the sub-panels are
            // handled by the loops that follow, one loop for each container.
            int componentCount = getComponentCount();

            for (int i = 0; i < componentCount; i++) {

                Component c = getComponent(i);

                if (c instanceof BtDmJLabel) {
                    ((BtDmJLabel)c).setScreenType(BCMT_Properties.CONFIGURATION_LABELS);
                }
            }
            // Flush Conditions Panel
            
            componentCount = flushPanel.getComponentCount();

            for (int i = 0; i < componentCount; i++) {

                Component c = flushPanel.getComponent(i);

                if (c instanceof BtDmJLabel) {
                    ((BtDmJLabel)c).setScreenType(BCMT_Properties.CONFIGURATION_LABELS);
                }
            }

            // Listening Server Panel
            
            componentCount = sipLSPanel.getComponentCount();

            for (int i = 0; i < componentCount; i++) {

                Component c = sipLSPanel.getComponent(i);

                if (c instanceof BtDmJLabel) {
                    ((BtDmJLabel)c).setScreenType(BCMT_Properties.CONFIGURATION_LABELS);
                }
            }

            // Operation Mode Panel
            
            componentCount = sipOperationJPanel.getComponentCount();

            for (int i = 0; i < componentCount; i++) {

                Component c = sipOperationJPanel.getComponent(i);

                if (c instanceof BtDmJLabel) {
                    ((BtDmJLabel)c).setScreenType(BCMT_Properties.CONFIGURATION_LABELS);
                }
            }

            // Destinations Panel
            
            componentCount = sipDestinationsJPanel.getComponentCount();

            for (int i = 0; i < componentCount; i++) {

                Component c = sipDestinationsJPanel.getComponent(i);

                if (c instanceof BtDmJLabel) {
                    ((BtDmJLabel)c).setScreenType(BCMT_Properties.CONFIGURATION_LABELS);
                }
            }

            // Destination 1 Panel
            
            componentCount = dest1IpPortProtoPanel.getComponentCount();

            // The destination panels are searched too, in case they hold BtDmJLabel children of
            // their own.
            for (int i = 0; i < componentCount; i++) {

                Component c = dest1IpPortProtoPanel.getComponent(i);

                if (c instanceof BtDmJLabel) {
                    ((BtDmJLabel)c).setScreenType(BCMT_Properties.CONFIGURATION_LABELS);
                }
            }

            // Destination 2 Panel
            
            componentCount = dest2IpPortProtoPanel.getComponentCount();

            for (int i = 0; i < componentCount; i++) {

                Component c = dest2IpPortProtoPanel.getComponent(i);

                if (c instanceof BtDmJLabel) {
                    ((BtDmJLabel)c).setScreenType(BCMT_Properties.CONFIGURATION_LABELS);
                }
            }

            this.setBounds(100, 100, 245, 220);
            // A null layout means each child is drawn at the Rectangle given to setBounds, so
            // moving a widget means editing its coordinates.
            this.setLayout(null);

            sipOperationJPanel.setOpaque(false);
            sipOperationJPanel.setBounds(new Rectangle(2, 2, 350, 60));
            sipOperationJPanel.setLayout(null);
            sipOperationJPanel.setBorder(sipOperationBorder);

            sipOperationModeLabel.setXmlTag("OPERATIONAL_MODE");
            sipOperationModeLabel.setText("Operational Mode:");
            sipOperationModeLabel.setBounds(new Rectangle(8, 16, 119, 19));


            // Item order matters: index 0, "Command", is the default that processGuiMessage
            // selects when the modem reports an empty operational mode.
            sipOperationModeJComboBox.addItem("Command");
            sipOperationModeJComboBox.addItem("Serial IP");
            sipOperationModeJComboBox.setAssociatedMessageType(modemConfigurationInfoMessageType);
            sipOperationModeJComboBox.setBounds(new Rectangle(121, 16, 90, 19));

            // Selection changes go through the inner adapter to
            // sipOperationModeJComboBox_itemStateChanged, which flags the configuration info
            // message as modified.
            sipOperationModeJComboBox.addItemListener(new
                    BTC_SerialIpConfigurationJPanel.sipOperationalModeJComboBox_itemAdapter(this));

            sipInactivityTimerJLabel.setXmlTag("SIP_INACTIVITY_TIMEOUT");
            sipInactivityTimerJLabel.setBounds(new Rectangle(8, 37, 119, 19));

            sipInactivityTimerJLabel.setText("Inactivity Timeout (ms):");

            sipInactivityTimerJTextField.setBounds(new Rectangle(121, 37, 60,
                    19));
            // The adapter forwards key releases to sipInactivityTimerJTextField_keyReleased, where
            // the range check and modification tracking happen.
            sipInactivityTimerJTextField.addKeyListener(new
                    BTC_SerialIpConfigurationJPanel.sipInactivityTimerJTextField_keyAdapter(this));
            sipInactivityTimerJTextField.setText("");

            sipInactivityTimerUnitsJLabel.setBounds(new Rectangle(183, 37, 20,
                    19));
            sipInactivityTimerUnitsJLabel.setXmlTag("SIP_INACTIVITY_TIMEOUT_UNIT");
            sipInactivityTimerUnitsJLabel.setText("sec");

            flushPanel.setBounds(new Rectangle(2, 64, 350, 88));
            flushPanel.setLayout(null);
            flushPanel.setBorder(flushTitledBorder);

            sipLSPanel.setBorder(listeningServerBorderTitledBorder);
            sipLSPanel.setBounds(new Rectangle(2, 154, 350, 60));
            sipLSPanel.setLayout(null);

            sipDestinationsJPanel.setOpaque(false);
            sipDestinationsJPanel.setBounds(new Rectangle(2, 216, 350, 70));
            sipDestinationsJPanel.setLayout(null);
            sipDestinationsJPanel.setBorder(sipDestinationsBorder);

            // Both destination panels share the destination info message type, because a single
            // message of that type carries both destinations and is split by index.
            dest1IpPortProtoPanel.setAssociatedMessageType(new
                    BTC_ModemSerialIpDestinationInfoMessage().
                    getAbsoluteMsgType());
            dest2IpPortProtoPanel.setAssociatedMessageType(new
                    BTC_ModemSerialIpDestinationInfoMessage().
                    getAbsoluteMsgType());
            dest1IpPortProtoPanel.setBorderVisible(false);

            dest1IpPortProtoPanel.setBounds(new Rectangle(8, 16, 336, 21));

            dest2IpPortProtoPanel.setBorderVisible(false);
            dest2IpPortProtoPanel.setBounds(new Rectangle(8, 40, 336, 21));

            configPanel.setBounds(new Rectangle(2, 2, 365, 290));
            configPanel.setLayout(null);

            flushOnByteCountLabel.setXmlTag("FLUSH_ON_BYTE_COUNT");
            flushOnByteCountLabel.setText("Packet size (bytes):");

            flushOnByteCountLabel.setBounds(new Rectangle(8, 16, 130, 19));
            flushOnByteCountTextField.setBounds(new Rectangle(121, 16, 60, 19));
            // The byte count is checked again on focus loss because the key check only fires once
            // five digits are typed with no selection, so shorter edits or pasted text would
            // escape it.
            flushOnByteCountTextField.addFocusListener(new FocusAdapter() {
                public void focusLost(FocusEvent e) {
                    // Truncate to at most five characters before validating
                    if (flushOnByteCountTextField.getText().length() > 5) {
                        flushOnByteCountTextField.setText(
                                flushOnByteCountTextField.getText().substring(
                                0, 5));
                    }
                    // Clamps both flush fields, so leaving this field also fixes a too-large
                    // timeout value; for example "70000" becomes "65535".
                    validateFlushFields();
                }

                public void focusGained(FocusEvent e) {
                    // Selecting all on entry lets the next keystroke replace the whole value;
                    // while the selection exists, processValue skips its check.
                    flushOnByteCountTextField.selectAll();
                }
            });
            flushOnByteCountTextField.addKeyListener(new KeyAdapter() {
                public void keyReleased(KeyEvent e) {

                    // Only enabled fields and digit keys that change the text are range-checked;
                    // other keys pass straight to the forwarding step below.
                    if (flushOnByteCountTextField.isEnabled() &&
                        KeyEval.isModifyingKeystroke(e) &&
                        KeyEval.isNum(e)) {

                        // Width 5 and range 0..65535: once five digits are present with nothing
                        // selected, for example "70000", the text is replaced with "65535", an
                        // error is shown, and the key is consumed.
                        processValue(flushOnByteCountTextField, e, 5, 0, 65535,
                                     false);
                    }
                    // Forwarding runs whether or not the check ran, so key handling registered on
                    // this panel sees every key released in this field.
                    BTC_SerialIpConfigurationJPanel.this.dispatchEvent(e);
                }
            });

            flushOnTimeoutLabel.setXmlTag("FLUSH_ON_TIMEOUT_MULTIPLIER");
            flushOnTimeoutLabel.setText("Flush on Timeout Multiplier:");

            flushOnTimeoutLabel.setBounds(new Rectangle(8, 37, 90, 19));
            flushOnTimeoutTextField.setBounds(new Rectangle(121, 37, 60, 19));

            flushOnTimeoutTextField.addFocusListener(new FocusAdapter() {
                public void focusLost(FocusEvent e) {
                    // Truncate to at most five characters before validating
                    if (flushOnTimeoutTextField.getText().length() > 5) {
                        flushOnTimeoutTextField.setText(flushOnTimeoutTextField.
                                getText().substring(0, 5));
                    }
                    validateFlushFields();
                }

                public void focusGained(FocusEvent e) {
                    flushOnTimeoutTextField.selectAll();
                }
            });
            // Unlike the byte count, the timeout has no check while typing; its limit is enforced
            // only by the truncation and clamp on focus loss.
            flushOnTimeoutTextField.addKeyListener(new KeyAdapter() {
                public void keyReleased(KeyEvent e) {
                    BTC_SerialIpConfigurationJPanel.this.dispatchEvent(e);
                }
            });

            flushOnTimeoutUnitLable.setText("ms");
            flushOnTimeoutUnitLable.setBounds(182, 37, 30, 19);

            flushOnByteSeqLabel.setXmlTag("FLUSH_ON_BYTE_SEQUENCE");
            flushOnByteSeqLabel.setText("Flush on Byte Sequence (hex):");

            flushOnByteSeqLabel.setBounds(new Rectangle(8, 58, 150, 19));
            flushOnByteSeqTextField.setBounds(new Rectangle(121, 58, 170, 19));
            // The byte sequence is hex text at two characters per byte, so the 24-character limit
            // allows 12 bytes, matching the "up to 12 hex numbers" message.
            flushOnByteSeqTextField.addKeyListener(new KeyAdapter() {
                public void keyReleased(KeyEvent e) {

                    if (flushOnByteSeqTextField.isEnabled() &&
                        KeyEval.isModifyingKeystroke(e)) {

                        String flushOnByteSeqTxt =
                                flushOnByteSeqTextField.getText();
                        // Text longer than 24 characters is cut back to its first 24, and the key
                        // is consumed after the error is shown; an even length is checked
                        // separately by isValidFlushCharacterSequenceFields.
                        if (flushOnByteSeqTxt.length() > 24) {
                            Alert.error(flushOnByteSeqTxt +
                                          " is invalid. Please specify up to 12 hex numbers (00 to FF)");
                            flushOnByteSeqTextField.setText(flushOnByteSeqTxt.
                                    substring(0, 24));
                            e.consume();
                        }
                    }
                    BTC_SerialIpConfigurationJPanel.this.dispatchEvent(e);
                }
            });

            // The checkbox, protocol combo and port field all carry the listening server message
            // type, which the listeners pass to addModifiedMessageType.
            sipLS1EnableCheckbox.setAssociatedMessageType(new
                    BTC_ModemSerialIpListeningServerInfoMessage().
                    getAbsoluteMsgType());
            sipLS1EnableCheckbox.setText("Enable");
            sipLS1EnableCheckbox.setBounds(new Rectangle(8, 16, 60, 19));
            sipLS1EnableCheckbox.addItemListener(new
                    BTC_SerialIpConfigurationJPanel_enableSipServerJCheckBox_itemAdapter(this));

            sipLS1ProtoLabel.setXmlTag("PROTOCOL");
            sipLS1ProtoLabel.setText("Protocol:");
            sipLS1ProtoLabel.setBounds(new Rectangle(163, 16, 60, 20));

            sipLS1ProtoComboBox.setAssociatedMessageType(new
                    BTC_ModemSerialIpListeningServerInfoMessage().
                    getAbsoluteMsgType());
            sipLS1ProtoComboBox.setBounds(new Rectangle(213, 16, 50, 20));

            // An anonymous listener here does the same marking as
            // enabeSipServerJCheckBox_itemStateChanged, but only for a newly selected item.
            sipLS1ProtoComboBox.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    // A combo fires DESELECTED for the old item and SELECTED for the new one;
                    // reacting to SELECTED alone marks each change once.
                    if (e.getStateChange() == ItemEvent.SELECTED) {
                        modified = true;
                        BTC_ModemConfigurationJPanel.getSingleton().setModified(true);
                        BTC_ModemsControlJPanel.getSingleton().
                                addModifiedMessageType(
                                sipLS1ProtoComboBox.getAssociatedMessageType());
                        // The destination info type is flagged as well, because the destination
                        // messages also carry the listening port protocol, as built in
                        // getSerialIpDestination1InfoMessage.
                        BTC_ModemsControlJPanel.getSingleton().
                                addModifiedMessageType(
                                new BTC_ModemSerialIpDestinationInfoMessage().
                                getAbsoluteMsgType());
                    }
                }
            });

            // Changing the protocol can turn an allowed port into a reserved one (port 21000
            // passes with TCP but is reserved with UDP), so the port is checked again when the
            // combo loses focus.
            sipLS1ProtoComboBox.addFocusListener(new FocusAdapter() {
                public void focusLost(FocusEvent e) {
                    validatePort();
                }

                public void focusGained(FocusEvent e) {

                }
            });

            sipLS1PortLabel.setXmlTag("PORT");
            sipLS1PortLabel.setText("Port:");
            sipLS1PortLabel.setBounds(new Rectangle(269, 16, 30, 19));

            sipLS1PortTextField.setText("");
            sipLS1PortTextField.setAssociatedMessageType(new
                    BTC_ModemSerialIpListeningServerInfoMessage().
                    getAbsoluteMsgType());
            sipLS1PortTextField.setBounds(new Rectangle(300, 16, 40, 19));
            sipLS1PortTextField.addKeyListener(new KeyAdapter() {
                public void keyReleased(KeyEvent e) {
                    // The range check runs for modifying keys other than cut and paste, and every
                    // modifying key marks the modified type. Cut or pasted text is checked later
                    // by validatePort on focus loss.
                    if (sipLS1PortTextField.isEnabled() &&
                        KeyEval.isModifyingKeystroke(e)) {

                        if (!KeyEval.isCut(e) && !KeyEval.isPaste(e)) {
                            // Width 5 with range 1..65535 and no focus change: "70000" is replaced
                            // with "65535" and an error is shown; "00000" parses to 0, falls below
                            // 1 and is replaced the same way.
                            processIp(sipLS1PortTextField, e, 5, 1, 65535,
                                      false);
                        }

                        // Flagged for every modifying key, including cut and paste, so changes
                        // made without typing digits are still submitted.
                        BTC_ModemsControlJPanel.getSingleton().
                                addModifiedMessageType(sipLS1PortTextField.
                                getAssociatedMessageType());
                    }
                    BTC_SerialIpConfigurationJPanel.this.dispatchEvent(e);
                }
            });

            // Focus loss is the step that catches pasted, cut or short values, resetting an
            // out-of-range or reserved port to "8888".
            sipLS1PortTextField.addFocusListener(new FocusAdapter() {
                public void focusLost(FocusEvent e) {
                    validatePort();
                }

                public void focusGained(FocusEvent e) {
                    sipLS1PortTextField.selectAll();
                }
            });

            // The destination panels get only forwarding listeners; their own input checks live
            // inside BTC_IpPortProtocolJPanel.
            dest1IpPortProtoPanel.addKeyListener(new KeyAdapter() {
                public void keyReleased(KeyEvent e) {
                    BTC_SerialIpConfigurationJPanel.this.dispatchEvent(e);
                }
            });

            dest2IpPortProtoPanel.addKeyListener(new KeyAdapter() {
                public void keyReleased(KeyEvent e) {
                    BTC_SerialIpConfigurationJPanel.this.dispatchEvent(e);
                }
            });
        } catch (Exception ex) {
            // The exception is only printed, so the singleton still exists with whatever was built
            // before the failure.
            ex.printStackTrace();
        }
    }

    public static BTC_SerialIpConfigurationJPanel getSingleton() {
        return destinationIpPortJDialog;
    }

    public void setAssociatedMessageType(int msgType) {
        associatedMessageType = msgType;
    }

    public int getAssociatedMessageType() {
        return associatedMessageType;
    }

    /**
     *  Sets this panel's key
     *
     * @param inKey the key to store
     */
    public void setKey(String inKey) {
        key = inKey;
    }

    /**
     *  Gets this panel's key
     *
     */
    public String getKey() {
        return key;
    }

    /**
     *  Determines if any data in the screen has been modified and not commited
     *
     * @return true if the panel has been modified
     */
    public boolean isModified() {
        return modified;
    }

    /**
     *  Marks the data in the screen as no longer being modified
     */
    public void commitSubmit() {
        modified = false;
    }

    /**
     *  Restores all data in the screen to a previously committed state.
     */
    public void restoreData() {
        // Combos, the hex field and the checkbox use restoreData, while numeric fields and
        // destination panels use rollback; each widget returns to whatever it last saved itself.
        sipOperationModeJComboBox.restoreData();
        sipInactivityTimerJTextField.rollback();
        flushOnByteCountTextField.rollback();
        flushOnTimeoutTextField.rollback();
        flushOnByteSeqTextField.restoreData();
        sipLS1ProtoComboBox.restoreData();
        sipLS1PortTextField.rollback();
        sipLS1EnableCheckbox.restoreData();
        dest1IpPortProtoPanel.rollback();
        dest2IpPortProtoPanel.rollback();
    }

    /**
     * Update the fields of this panel from a message intended for it.
     *
     * @param inBTC_Message the message to process.
     */
    public void processGuiMessage(BTC_Message inBTC_Message) {
        // A null message is ignored. Each case casts to the message class its branch reads, so a
        // type number must arrive with that class or the cast throws ClassCastException.
        if (inBTC_Message != null) {
            switch (inBTC_Message.getAbsoluteMsgType()) {
            case 36: {

                BTC_ModemSerialIpDestinationInfoMessage msg =
                        (BTC_ModemSerialIpDestinationInfoMessage) inBTC_Message;

                // One destination message holds both destinations, read by the index strings "1"
                // and "2", plus the flush and listening server settings shared by both.
                dest1IpPortProtoPanel.setIpField(msg.getIp("1"));
                dest1IpPortProtoPanel.setPort(msg.getPort("1"));
                dest1IpPortProtoPanel.setProtocol(msg.
                                                  getTransportProtocolFromString(
                        "1"));
                // Committing right after loading makes the modem's values the point that
                // restoreData rolls back to.
                dest1IpPortProtoPanel.commit();

                dest2IpPortProtoPanel.setIpField(msg.getIp("2"));
                dest2IpPortProtoPanel.setPort(msg.getPort("2"));
                dest2IpPortProtoPanel.setProtocol(msg.
                                                  getTransportProtocolFromString(
                        "2"));
                dest2IpPortProtoPanel.commit();

                // The flush and listening port fields are committed after loading, but the byte
                // sequence text is only set here.
                flushOnByteCountTextField.setText(msg.getFlushOnByteCount());
                flushOnByteCountTextField.commit();
                flushOnTimeoutTextField.setText(msg.getFlushOnTimeout());
                flushOnTimeoutTextField.commit();
                flushOnByteSeqTextField.setText(msg.getFlushOnByteSequence());
                sipLS1ProtoComboBox.setSelectedItem(msg.
                        getListeningPortProtocolFromString(), true);
                sipLS1PortTextField.setText(msg.getListeningPort());
                sipLS1PortTextField.commit();

                // The server-enabled flag from the modem sets the checkbox directly to true or
                // false.
                if (msg.getEnableSerialServerAsBoolean()) {
                    sipLS1EnableCheckbox.setSelected(true);
                } else {
                    sipLS1EnableCheckbox.setSelected(false);
                }
                break;
            }
            case 14: {
                BTC_ModemConfigurationInfoMessage msg =
                        (BTC_ModemConfigurationInfoMessage) inBTC_Message;
                // An empty mode string selects index 0 ("Command"); otherwise the mode is matched
                // by its string form.
                if (msg.getOperationalMode().equals("")) {
                    // Find and set the default item here
                    sipOperationModeJComboBox.setSelectedIndex(0, true);
                } else {
                    sipOperationModeJComboBox.setSelectedItem(msg.
                            getOperationalModeAsString(), true);
                }
                break;
            }
            case 89: {
                BTC_ModemConfigurationSerialIpInfoMessage msg =
                        (BTC_ModemConfigurationSerialIpInfoMessage)
                        inBTC_Message;
                if (msg.getSerialIpInactivityTimeout().equals("")) {
                    sipInactivityTimerJTextField.setText("");
                } else {
                    sipInactivityTimerJTextField.setText(msg.getSerialIpInactivityTimeout());
                }
                // Committed in both branches, so an empty timeout also becomes the value that
                // rollback returns to.
                sipInactivityTimerJTextField.commit();
                break;
            }
            default:
                break;
            }
        }
    }

    /**
     * Handle messages dispatched to this panel.
     *
     * @param inBTC_Message to handle.
     */
    public void processMessage(final BTC_Message inBTC_Message) {
        if (null != inBTC_Message) {
            // Messages marked "GUI_REQUEST" are outgoing requests and are passed whole to the
            // modem configuration panel; every other message is treated as modem data.
            if (inBTC_Message.getSource().equals("GUI_REQUEST")) {
                BTC_ModemConfigurationJPanel.getSingleton().processMessage(
                        inBTC_Message);
            } else {
                // Only the three types that processGuiMessage handles are passed on; any other
                // type is ignored.
                switch (inBTC_Message.getAbsoluteMsgType()) {
                case 36:
                case 14:
                case 89:
                    processGuiMessage(inBTC_Message);
                    break;
                default:
                    break;
                }
            }
        }
    }

    /**
     * Clear out all field text.
     */
    public void clearAllFields() {
            clearFields(this);
    }

    /**
     * Send out the request message so that the correct data is shown.
     */
    public void refreshValues() {
        // Send out the request message so that the porper data is shown.
        BTC_ModemSerialIpDestinationInfoRequestMessage infoRequestMessage =
                new BTC_ModemSerialIpDestinationInfoRequestMessage();
        // The request is wrapped in a multi-message list with source "GUI_REQUEST", so the call to
        // processMessage below forwards it to the modem configuration panel instead of treating it
        // as data.
        BTC_ModemMultipleMessageListMessage multiMsg = new
                BTC_ModemMultipleMessageListMessage();

        multiMsg.setSource("GUI_REQUEST");
        multiMsg.setDestination("MODEM");
        // The key comes from the GUI controller at call time, so the request targets whichever
        // modem is current; unlike setGuiRequestFields, no ESN is set.
        multiMsg.setKey(BTC_GuiControler.getSingleton().getModemKey());

        infoRequestMessage.setKey(multiMsg.getKey());
        infoRequestMessage.setRequester("GUI_REQUEST");
        infoRequestMessage.setSource("GUI_REQUEST");
        infoRequestMessage.setDestination("MODEM");

        multiMsg.pushMessage(infoRequestMessage);
        processMessage(multiMsg);
    }

    /**
     * Set up the fields that get sent out for all message types in this panel.
     *
     * @param msg to set these fields in.
     */
    private void setGuiRequestFields(BTC_ModemMessage msg) {
        // Shared by every outgoing message builder in this class, so all of them carry the same
        // ESN, key, requester, source and destination.
        msg.setEsn(BTC_GuiControler.getSingleton().getLocalEsn());
        msg.setKey(BTC_GuiControler.getSingleton().getModemKey());
        msg.setRequester("GUI_REQUEST");
        msg.setSource("GUI_REQUEST");
        msg.setDestination("MODEM");
    }

    /**
     *  Creates and returns the serial ip listening server info request message
     *
     * @return message to send to the modem.
     */
    public BTC_ModemSerialIpListeningServerInfoRequestMessage
            getSerialIpListeningServerInfoRequestMessage() {
        // Carries only the routing fields; the modem answers with the data.
        BTC_ModemSerialIpListeningServerInfoRequestMessage msg = new
                BTC_ModemSerialIpListeningServerInfoRequestMessage();
        setGuiRequestFields(msg);
        return msg;
    }

    /**
     *  Creates and returns the serial ip listening server info message
     *
     * @return message to send to the modem.
     */
    public BTC_ModemSerialIpListeningServerInfoMessage
            getSerialIpListeningServerInfoMessage() {
        BTC_ModemSerialIpListeningServerInfoMessage msg = new
                BTC_ModemSerialIpListeningServerInfoMessage();
        setGuiRequestFields(msg);
        // Values are taken as they stand; this method does not check them, so callers depend on
        // the field checks having run first.
        msg.setListeningPort(sipLS1PortTextField.getText());
        msg.setListeningPortProtocolFromString(sipLS1ProtoComboBox.
                                               getSelectedItem().toString());
        msg.setEnableSerialServerFromBoolean(sipLS1EnableCheckbox.isSelected());
        return msg;
    }

    /**
     *  Retrieve the destination 1 info message.
     *
     * @return the destination 1 info message.
     */
    public BTC_ModemSerialIpDestinationInfoMessage
            getSerialIpDestination1InfoMessage() {
        // Both destination messages repeat the same flush and listening server values and differ
        // only in index and the IP, port and protocol of their own panel.
        BTC_ModemSerialIpDestinationInfoMessage msg = new
                BTC_ModemSerialIpDestinationInfoMessage();
        setGuiRequestFields(msg);
        msg.setDestinationIndex("1");
        msg.setIp(dest1IpPortProtoPanel.getIp());
        msg.setPort(dest1IpPortProtoPanel.getPort());
        msg.setTransportProtocolFromString(dest1IpPortProtoPanel.getProtocol());
        // The flush and listening server fields are shared with destination 2, so one edit to them
        // changes what both messages send.
        msg.setFlushOnByteCount(flushOnByteCountTextField.getText());
        msg.setFlushOnTimeout(flushOnTimeoutTextField.getText());
        msg.setFlushOnByteSequence(flushOnByteSeqTextField.getText());
        msg.setListeningPort(sipLS1PortTextField.getText());
        msg.setListeningPortProtocolFromString(sipLS1ProtoComboBox.
                                               getSelectedItem().toString());
        msg.setEnableSerialServerFromBoolean(sipLS1EnableCheckbox.isSelected());
        return msg;
    }

    /**
     *  Retrieve the destination 2 info message.
     *
     * @return the destination 2 info message.
     */
    public BTC_ModemSerialIpDestinationInfoMessage
            getSerialIpDestination2InfoMessage() {
        // Mirrors getSerialIpDestination1InfoMessage but sends index "2" and reads
        // dest2IpPortProtoPanel.
        BTC_ModemSerialIpDestinationInfoMessage msg = new
                BTC_ModemSerialIpDestinationInfoMessage();
        setGuiRequestFields(msg);
        msg.setDestinationIndex("2");
        msg.setIp(dest2IpPortProtoPanel.getIp());
        msg.setPort(dest2IpPortProtoPanel.getPort());
        msg.setTransportProtocolFromString(dest2IpPortProtoPanel.getProtocol());
        msg.setFlushOnByteCount(flushOnByteCountTextField.getText());
        msg.setFlushOnTimeout(flushOnTimeoutTextField.getText());
        msg.setFlushOnByteSequence(flushOnByteSeqTextField.getText());
        msg.setListeningPort(sipLS1PortTextField.getText());
        msg.setListeningPortProtocolFromString(sipLS1ProtoComboBox.
                                               getSelectedItem().toString());
        msg.setEnableSerialServerFromBoolean(sipLS1EnableCheckbox.isSelected());
        return msg;

    }

    /**
     *  Retrieve the message requesting the modem to send the data
     *
     * @return message to send to the modem.
     */
    public BTC_ModemSerialIpDestinationInfoRequestMessage
            getSerialIpDestinationInfoRequestMessage() {
        // Carries only the routing fields; its reply comes back through processMessage as type 36.
        BTC_ModemSerialIpDestinationInfoRequestMessage msg = new
                BTC_ModemSerialIpDestinationInfoRequestMessage();
        setGuiRequestFields(msg);
        return msg;
    }

    /**
     * Empty fields are left alone, and values above 65535 are replaced by the limit, for example
     * "99999" becomes "65535".
     */
    private void validateFlushFields() {
        final String MAX_BYTE_COUNT_VALUE = "65535";
        final String MAX_TIMEOUT_VALUE = "65535";

        if (!flushOnByteCountTextField.getText().equals("") &&
            (new BtInteger(flushOnByteCountTextField.getText()).intValue() >
             65535)) {
            flushOnByteCountTextField.setText(MAX_BYTE_COUNT_VALUE);
        }

        if (!flushOnTimeoutTextField.getText().equals("") &&
            (new BtInteger(flushOnTimeoutTextField.getText()).intValue() >
             65535)) {
            flushOnTimeoutTextField.setText(MAX_TIMEOUT_VALUE);
        }
    }

    /**
     * Returns true for an even length from 0 to 24, so empty text is valid; odd or longer text,
     * for example "0A1", shows an error and returns false. Null text returns false without an
     * error.
     */
    public boolean isValidFlushCharacterSequenceFields() {
        boolean retVal = false;

        if (flushOnByteSeqTextField.getText() != null) {
            int buffLength = flushOnByteSeqTextField.getText().length();
            if (buffLength >= 0 && buffLength <= 24 && (buffLength % 2 == 0)) {
                retVal = true;
            } else {
                Alert.error("The Flush Byte Sequence value '" +
                              flushOnByteSeqTextField.getText() +
                              "' is not a valid entry. Please specify a hexadecimal value " +
                              "with an even number of characters.");
            }
        }

        return retVal;
    }

    /**
     *  Process the text field for a specific key eent
     *
     * @param inTextField textField to process
     * @param e the event that has occurred
     * @param fieldWidth width of the field
     * @param floorValue minimum value for this field
     * @param ceilingValue maximum value for this field
     * @param allowChangeFocus  indicates whether changing focus is allowed
     */
    private void processIp(BtDmNumericFieldJTextField inTextField, KeyEvent e,
                           int fieldWidth, int floorValue, int ceilingValue,
                           boolean allowChangeFocus) {
        // Runs only for a digit key, text at least fieldWidth long and no selection, so the check
        // fires once the field is full and the user is not replacing selected text.
        if ((KeyEval.isNum(e)) && (inTextField.getText().length() >= fieldWidth) &&
            (inTextField.getHighlighter().getHighlights().length == 0)) {
            StringBuffer s = new StringBuffer(inTextField.getText());

            // Note the argument order: the validator takes the ceiling before the floor.
            if (BTC_DataValidator.getSingleton().isValidEntry(s.toString(),
                    ceilingValue, floorValue)) {
                // A valid full value moves focus to the next component when allowChangeFocus is
                // set; the inactivity timer uses this to advance after six valid digits.
                if (allowChangeFocus) {
                    KeyboardFocusManager manager =
                            KeyboardFocusManager.
                            getCurrentKeyboardFocusManager();
                    manager.focusNextComponent();
                }
            } else {
                // The parsed value is compared again; if the validator rejects text that is still
                // in range, nothing is changed or reported.
                int i = new BtInteger(s.toString()).intValue();
                if ((i < floorValue) || (i > ceilingValue)) {
                    // Out-of-range input is replaced with the ceiling, not the floor; for example
                    // "500000" in the inactivity timer becomes "432000".
                    inTextField.setText(new BtInteger(ceilingValue).toString());
                    Alert.error(s.toString() +
                                  " is not a valid entry. Please specify a value between " +
                                  floorValue + " and " + ceilingValue + ".");
                    e.consume();
                }
            }
        }
    }

    /**
     * Does the same as processIp but decides validity only by the numeric range, with no call to
     * BTC_DataValidator.
     */
    public void processValue(BtDmNumericFieldJTextField inTextField,
                             KeyEvent e, int fieldWidth,
                             int floorValue, int ceilingValue,
                             boolean allowChangeFocus) {
        if ((KeyEval.isNum(e)) && (inTextField.getText().length() >= fieldWidth) &&
            (inTextField.getHighlighter().getHighlights().length == 0)) {
            BtInteger i = new BtInteger(inTextField.getText());
            // Example with the byte count field (width 5, 0..65535): "65536" is out of range, so
            // the text becomes "65535", the error names "65536", and the key is consumed.
            if ((i.intValue() < floorValue) || (i.intValue() > ceilingValue)) {
                String value = inTextField.getText();
                inTextField.setText(new BtInteger(ceilingValue).toString());
                Alert.error(value +
                              " is not a valid entry. Please specify a value between " +
                              floorValue + " and " + ceilingValue + ".");
                e.consume();
            } else {
                if (allowChangeFocus) {
                    KeyboardFocusManager manager =
                            KeyboardFocusManager.getCurrentKeyboardFocusManager();
                    manager.focusNextComponent();
                }
            }
        }
    }

    /**
     * Marks this panel, the configuration panel, the listening server message type (read from the
     * protocol combo) and the destination info type as modified, because both messages carry the
     * server settings.
     */
    public void enabeSipServerJCheckBox_itemStateChanged(ItemEvent e) {
        modified = true;
        BTC_ModemConfigurationJPanel.getSingleton().setModified(true);
        BTC_ModemsControlJPanel.getSingleton().
                addModifiedMessageType(
                sipLS1ProtoComboBox.getAssociatedMessageType());
        BTC_ModemsControlJPanel.getSingleton().addModifiedMessageType(
                new BTC_ModemSerialIpDestinationInfoMessage().
                getAbsoluteMsgType());
    }

    /**
     * Passes operation mode combo item events to the handler method on the panel it was given.
     */
    class sipOperationalModeJComboBox_itemAdapter implements ItemListener {
        private BTC_SerialIpConfigurationJPanel adaptee;
        sipOperationalModeJComboBox_itemAdapter(BTC_SerialIpConfigurationJPanel adaptee) {
            this.adaptee = adaptee;
        }

        public void itemStateChanged(ItemEvent e) {
            adaptee.sipOperationModeJComboBox_itemStateChanged(e);
        }
    }

    /**
     * Fires for both the deselected and the selected item; unlike the other handlers, it records
     * the type with BTC_ModemConfigurationJPanel rather than BTC_ModemsControlJPanel.
     */
    public void sipOperationModeJComboBox_itemStateChanged(ItemEvent e) {
        BTC_ModemConfigurationJPanel.getSingleton().setModified(true);
        BTC_ModemConfigurationJPanel.getSingleton().addModifiedMessageType(
                new BTC_ModemConfigurationInfoMessage().getAbsoluteMsgType());
    }

    /**
     * Passes inactivity timer key releases to sipInactivityTimerJTextField_keyReleased on the
     * panel it was given.
     */
    class sipInactivityTimerJTextField_keyAdapter extends KeyAdapter {
        private BTC_SerialIpConfigurationJPanel adaptee;
        sipInactivityTimerJTextField_keyAdapter(BTC_SerialIpConfigurationJPanel adaptee) {
            this.adaptee = adaptee;
        }

        public void keyReleased(KeyEvent e) {
            adaptee.sipInactivityTimerJTextField_keyReleased(e);
        }
    }


    /**
     * Nothing happens while the field is disabled.
     */
    public void sipInactivityTimerJTextField_keyReleased(KeyEvent e) {
        if (sipInactivityTimerJTextField.isEnabled()) {

            // With Ctrl held, only paste (V) and cut (X) count as changes, and they are recorded
            // with BTC_ModemsControlJPanel.
            if (e.isControlDown()) {

                if (e.getKeyCode() != KeyEvent.VK_C && (e.getKeyCode() ==
                        KeyEvent.VK_V || e.getKeyCode() == KeyEvent.VK_X)) {
                    BTC_ModemConfigurationJPanel.getSingleton().setModified(true);
                    BTC_ModemsControlJPanel.getSingleton().
                            addModifiedMessageType(new
                            BTC_ModemConfigurationSerialIpInfoMessage().
                            getAbsoluteMsgType());
                }
            } else {
                // Any other key except Ctrl itself, including navigation keys, marks the timer
                // modified before the range check.
                if (e.getKeyCode() != KeyEvent.VK_CONTROL) {
                    BTC_ModemConfigurationJPanel.getSingleton().
                            setModified(true);
                    BTC_ModemConfigurationJPanel.getSingleton().
                            addModifiedMessageType(new
                            BTC_ModemConfigurationSerialIpInfoMessage().
                            getAbsoluteMsgType());
                    // Width 6, range 0..432000, focus moves on: six valid digits move focus
                    // onward, while "999999" is replaced with "432000".
                    processIp(sipInactivityTimerJTextField, e, 6, 0, 432000,
                              true);
                }
            }
        }
    }

    public String getSipInactivityTimer() {
        return sipInactivityTimerJTextField.getText();
    }

    /**
     * Returns the displayed text of the selection, "Command" or "Serial IP".
     */
    public String getSipOperationMode() {
        return sipOperationModeJComboBox.getSelectedItem().toString();
    }

    /**
     * Returns "" instead of failing if the field reference is null.
     */
    public String getPort() {
        String portVal = "";

        if (sipLS1PortTextField == null) {
            return portVal;
        }

        portVal = sipLS1PortTextField.getText();
        return portVal;
    }

    /**
     * Returns "" when the combo or its selection is null, so validatePort always gets a string.
     */
    public String getProtocol() {
        String protocol = "";

        if (sipLS1ProtoComboBox == null ||
            sipLS1ProtoComboBox.getSelectedItem() == null) {
            return protocol;
        }

        protocol = sipLS1ProtoComboBox.getSelectedItem().toString();
        return protocol;
    }

    /**
     * The match is exact apart from case: "tcp:23" is reserved, but "TCP:023" is not, because the
     * port text is not normalised.
     */
    private boolean isReservedPort(String protocolPort) {
        boolean retVal = false;

        for (int i = 0; i < RESERVED_PORTS.length; i++) {
            if (protocolPort.compareToIgnoreCase(RESERVED_PORTS[i]) == 0) {
                retVal = true;
                break;
            }
        }

        return retVal;
    }

    /**
     * Both the port field and the protocol combo call this on focus loss, so any change to either
     * half of the pair is checked again.
     */
    private void validatePort() {
        String portValTxt = getPort();
        int portVal = new BtInteger(portValTxt).intValue();
        String protocol = getProtocol();
        String protocolPort;

        if (protocol != null) {
            // For example, protocol "UDP" with port text "21000" gives "UDP:21000", which matches
            // a reserved entry.
            protocolPort = protocol + ":" + portValTxt;
        } else {
            protocolPort = ":" + portValTxt;
        }

        // Rejects values outside 1..65535 and reserved pairs alike; the error lists every entry of
        // RESERVED_PORTS.
        if (portVal > 65535 || portVal < 1 || isReservedPort(protocolPort)) {
            String reservedPorts = "";
            for (int i = 0; i < RESERVED_PORTS.length; i++) {
                reservedPorts += RESERVED_PORTS[i] + " ";
            }

            Alert.error(this, portValTxt +
                 " is invalid.  Port value must be between 1 and 65535 " +
                 "and not be reserved.\nReserved ports are: " + reservedPorts);
            // After any rejection the port is reset to "8888" rather than to its previous value.
            sipLS1PortTextField.setText("8888");
        }
    }
}

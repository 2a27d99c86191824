/*
 * Builds the Wi-Fi settings tab: a checkbox, text fields and combo boxes placed at fixed pixel
 * positions, backed by a set of last-known values taken from modem responses. Responses arrive
 * through processMessage, which hands them to parseResponseMessage to update the last-known
 * values; rollback then copies those values into the widgets. The widget listeners call
 * checkModified, which compares the widgets with the last-known values, sets the enable and config
 * flags, and toggles Cancel and Submit on the shared modems control panel. submit and refresh
 * build a multiple-message list stamped with the GUI's ESN and modem key, and send it back through
 * processMessage to that control panel.
 */
package com.calvonor.bvdm.core.screens;

import com.calvonor.bvdm.btutils.gui.events.utils.KeyEval;
import com.calvonor.bvdm.com.BTC_Message;
import com.calvonor.bvdm.core.BTC_CommonResources;
import com.calvonor.bvdm.core.BTC_GuiControler;
import com.calvonor.bvdm.core.BTC_ModemsControlJPanel;
import com.calvonor.bvdm.core.btdmswing.BtDmJCheckBox;
import com.calvonor.bvdm.core.btdmswing.BtDmJComboBox;
import com.calvonor.bvdm.core.btdmswing.BtDmJLabel;
import com.calvonor.bvdm.core.btdmswing.BtDmJPanel;
import com.calvonor.bvdm.core.btdmswing.BtDmJTextField;
import com.calvonor.bvdm.core.btdmswing.BtDmNumericFieldJTextField;
import com.calvonor.bvdm.core.btdmswing.border.BtDmTitledBorder;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemMultipleMessageListMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemSaveInNonVolatileMemoryInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemWifiConfigInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemWifiConfigInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemWifiEnableInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemWifiEnableInfoRequestMessage;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * This is the view/controller class for the 'Wi-Fi' tab.
 *
 * @see BTC_ModemsControlJPanel
 */
public class BTC_WifiJPanel extends BtDmJPanel {
    private static final long serialVersionUID = 1L;

    /**
     * Shared by the SSID and passphrase fields. It listens on key release, so the field text
     * already includes the keystroke when checkModified reads it.
     */
    class TextFieldKeyAdapter extends KeyAdapter {
        @Override
        public void keyReleased(KeyEvent e) {
            // Only keystrokes that KeyEval.isModifyingKeystroke accepts trigger a re-check, so
            // other keys leave the modified flags and the Submit and Cancel buttons as they are.
            if (KeyEval.isModifyingKeystroke(e))
                checkModified();
        }
    }

    /**
     * Shared by the four combo boxes so that any change of selection re-runs the comparison
     * against the last-known values.
     */
    class ComboBoxItemListener implements ItemListener {
        @Override
        public void itemStateChanged(ItemEvent e) {
            // A single selection change can fire this twice, once for the item deselected and once
            // for the item selected, but checkModified only recomputes flags, so running it twice
            // gives the same result.
            checkModified();
        }
    }


    /* Drop Down Menu Information */
    private String[] modes = {"802.11b", "802.11g"};
    /**
     * These arrays supply the combo box items and the default last-known values. They must stay
     * declared above the last-known fields, because those initializers read index 0 and Java
     * rejects a forward reference to an instance field.
     */
    private String[] encrypts = {"None", "WPA", "WPA2", "WPA + WPA2"};
    private String[] broadcasts = {"Default", "Empty", "Clear"};
    private String[] channels = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};


    /* Last Known Information */
    private boolean lastEnable = false;
    /**
     * The last-known values are what the widgets are compared with in checkModified and restored
     * to in rollback. parseResponseMessage overwrites them from modem replies, and clearAllFields
     * resets them to these same defaults.
     */
    private String lastSsid = "";
    /**
     * Starting at the first entry of each array matches the combo box's initial selection, so a
     * freshly built panel compares as unmodified.
     */
    private String lastEncrypt = encrypts[0];          // See above
    private String lastKey = "";
    private String lastBroadcast = broadcasts[0];    // See above
    private String lastMode = modes[0];              // See above
    private String lastChannel = channels[0];         // See above
    private String lastMaxClients = "";


    /* Display Information */
    private BtDmJCheckBox enableJCheckBox = new BtDmJCheckBox("Enable Wi-Fi");
    private BtDmJTextField ssidJTextField = new BtDmJTextField();
    private BtDmJComboBox encryptJComboBox = new BtDmJComboBox(encrypts);
    private BtDmJTextField keyJTextField = new BtDmJTextField();
    private BtDmJComboBox modeJComboBox = new BtDmJComboBox(modes);
    private BtDmJComboBox channelJComboBox = new BtDmJComboBox(channels);
    private BtDmJComboBox broadcastJComboBox = new BtDmJComboBox(broadcasts);
    private BtDmNumericFieldJTextField maxClientsJTextField = new BtDmNumericFieldJTextField(4);

    private BtDmJLabel ssidJLabel = new BtDmJLabel("SSID");
    private BtDmJLabel encryptJLabel = new BtDmJLabel("Encryption");
    private BtDmJLabel keyJLabel = new BtDmJLabel("Passphrase");
    private BtDmJLabel modeJLabel = new BtDmJLabel("Mode");
    private BtDmJLabel channelJLabel = new BtDmJLabel("Channel");
    private BtDmJLabel broadcastJLabel = new BtDmJLabel("Broadcast");
    private BtDmJLabel maxClientsJLabel = new BtDmJLabel("Max Clients");


    /**
     * Built once when the class loads; getSingleton hands out this instance, and this panel's own
     * code never creates another.
     */
    private static BTC_WifiJPanel wifiJPanel = new BTC_WifiJPanel();

    /**
     * Kept separate so submit can send enable messages and config messages independently;
     * isModified reports true if either flag is set.
     */
    private boolean enableModified = false;
    private boolean configModified = false;

    TitledBorder wifiBorder = new BtDmTitledBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED, Color.white, Color.white, new Color(109, 109, 110), new Color(156, 156, 158)), "Modem Wi-Fi");
    TitledBorder wifiSettingsBorder = new BtDmTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED, Color.white, new Color(156, 156, 158)));

    /**
     * The inner bordered panel that holds every control. Both it and the outer panel use absolute
     * positioning, so each child needs explicit bounds.
     */
    BtDmJPanel wifiSettingsPanel = new BtDmJPanel();


    /*************************************************************************************
     *                                  PUBLIC METHOD                                    *
     *  ___________________________________________________________________________      *
     *  | Method Name:  BTC_WifiJPanel()                                                 *
     *  |                                                                                *
     *  | Description:  Constructor for the BTC_WifiJPanel object. The layout           *
     *  |               of the GUI objects is also specifed here.                        *
     *  |_________________________________________________________________________________*
     *                                                                                   *
     *************************************************************************************/
    public BTC_WifiJPanel() {
        // Any exception during construction is caught at the bottom and only printed, so a failure
        // part way through leaves the panel partly built rather than stopping class loading of the
        // singleton.
        try {
            wifiBorder.setTitleColor(Color.BLUE);
            wifiBorder.setTitleFont(BTC_CommonResources.bold16DialogFont);
            this.add(wifiSettingsPanel);
            this.setBorder(wifiBorder);

            // A null layout means the setBounds calls below decide placement entirely; resizing
            // the panel does not move or stretch any control.
            this.setLayout(null);

            wifiSettingsPanel.setBorder(wifiSettingsBorder);
            // Offset inside the outer panel so the inner etched border sits below the outer titled
            // border's caption.
            wifiSettingsPanel.setBounds(new Rectangle(9, 20, 360, 271));
            wifiSettingsPanel.setLayout(null);
            wifiSettingsPanel.add(enableJCheckBox);
            wifiSettingsPanel.add(ssidJTextField);
            wifiSettingsPanel.add(encryptJComboBox);
            wifiSettingsPanel.add(keyJTextField);
            wifiSettingsPanel.add(modeJComboBox);
            wifiSettingsPanel.add(channelJComboBox);
            wifiSettingsPanel.add(broadcastJComboBox);
            wifiSettingsPanel.add(maxClientsJTextField);
            wifiSettingsPanel.add(ssidJLabel);
            wifiSettingsPanel.add(encryptJLabel);
            wifiSettingsPanel.add(keyJLabel);
            wifiSettingsPanel.add(modeJLabel);
            wifiSettingsPanel.add(channelJLabel);
            wifiSettingsPanel.add(broadcastJLabel);
            wifiSettingsPanel.add(maxClientsJLabel);
            // The labels sit in the inner settings panel, so that panel is scanned once they have
            // been added.
            int n = wifiSettingsPanel.getComponentCount();
            for (int i = 0; i < n; i++) {
                Component comp = wifiSettingsPanel.getComponent(i);
                if (comp instanceof BtDmJLabel) {
                    ((BtDmJLabel) comp).setScreenType("WIFI_LABELS");
                }
            }

            // Labels sit at x 80 and their controls at x 190, with rows 25 pixels apart, starting
            // at y 50 below the checkbox.
            enableJCheckBox.setBounds(new Rectangle(130, 25, 100, 20));
            ssidJLabel.setBounds(new Rectangle(80, 50, 150, 20));
            ssidJTextField.setBounds(new Rectangle(190, 50, 100, 20));
            encryptJLabel.setBounds(new Rectangle(80, 75, 150, 20));
            encryptJComboBox.setBounds(new Rectangle(190, 75, 100, 20));
            keyJLabel.setBounds(new Rectangle(80, 100, 150, 20));
            keyJTextField.setBounds(new Rectangle(190, 100, 100, 20));
            modeJLabel.setBounds(new Rectangle(80, 125, 150, 20));
            modeJComboBox.setBounds(new Rectangle(190, 125, 100, 20));
            channelJLabel.setBounds(new Rectangle(80, 150, 150, 20));
            channelJComboBox.setBounds(new Rectangle(190, 150, 100, 20));
            broadcastJLabel.setBounds(new Rectangle(80, 175, 150, 20));
            broadcastJComboBox.setBounds(new Rectangle(190, 175, 100, 20));
            maxClientsJLabel.setBounds(new Rectangle(80, 200, 150, 20));
            maxClientsJTextField.setBounds(new Rectangle(190, 200, 100, 20));

            // Anonymous listener for the checkbox, so ticking or unticking it updates the enable
            // flag.
            enableJCheckBox.addItemListener(new ItemListener() {
                @Override
                public void itemStateChanged(ItemEvent e) {
                    // Tests whether the checkbox component is enabled, not whether it is ticked,
                    // so a disabled checkbox changed from code does not trigger a re-check here.
                    if (enableJCheckBox.isEnabled())
                        checkModified();
                }
            });

            ssidJTextField.addKeyListener(new TextFieldKeyAdapter());
            keyJTextField.addKeyListener(new TextFieldKeyAdapter());
            encryptJComboBox.addItemListener(new ComboBoxItemListener());
            modeJComboBox.addItemListener(new ComboBoxItemListener());
            channelJComboBox.addItemListener(new ComboBoxItemListener());
            broadcastJComboBox.addItemListener(new ComboBoxItemListener());
            // Unlike the other text fields, this one clamps its value on each key release before
            // comparing.
            maxClientsJTextField.addKeyListener(new KeyAdapter() {
                //Keeps the max clients value between 1 and 2007
                @Override
                public void keyReleased(KeyEvent e) {
                    if (maxClientsJTextField.isEnabled()) {
                        // An empty field skips both the clamp and checkModified, so erasing the
                        // value does not by itself update the modified flags or buttons.
                        if (!maxClientsJTextField.getText().equals("")) {
                            // For example, typing 3000 becomes 2007 and typing 0 becomes 1. The
                            // second test re-reads the text, so it sees a value that the first
                            // test may have just replaced.
                            if (Integer.valueOf(maxClientsJTextField.getText()).intValue() > 2007)
                                maxClientsJTextField.setText("2007");

                            if (Integer.valueOf(maxClientsJTextField.getText()).intValue() < 1)
                                maxClientsJTextField.setText("1");

                            // Runs after clamping, so the comparison with lastMaxClients uses the
                            // clamped text.
                            checkModified();
                        }
                    }
                }
            });

        } catch (Exception ex) {
            // The stack trace is the only trace of a failed construction; no rethrow happens.
            ex.printStackTrace();
        }
    }


    /*************************************************************************************
     *                                  PUBLIC METHOD                                    *
     *  ___________________________________________________________________________      *
     *  | Method Name:  getSingleton()                                                   *
     *  |                                                                                *
     *  | Description:  Returns reference to this class object. Singleton design        *
     *  |               pattern is used so that only one object of this class can be    *
     *  |               created.                                                        *
     *  |_________________________________________________________________________________*
     *                                                                                   *
     *************************************************************************************/
    public static BTC_WifiJPanel getSingleton() {
        // Returns the instance created by the static initializer; the public constructor still
        // allows other instances, and those are not linked to this reference.
        return wifiJPanel;
    }

    /**
     * Reflects the flags as last computed by checkModified, not a fresh comparison with the
     * widgets.
     */
    public boolean isModified() {
        return enableModified || configModified;
    }


    /*************************************************************************************
     *                                  PUBLIC METHOD                                    *
     *  ___________________________________________________________________________      *
     *  | Method Name:  checkModified()                                                  *
     *  |                                                                                *
     *  | Description:  Checks to see it any modifications were made in the GUI.        *
     *  |_________________________________________________________________________________*
     *                                                                                   *
     *************************************************************************************/
    public void checkModified() {
        // The enable flag is set on its own so that submit can tell a changed checkbox apart from
        // changed config fields.
        enableModified = enableJCheckBox.isSelected() != lastEnable;

        // Any single field that differs from its last-known value marks the whole config as
        // modified. For example, lastSsid "home" with "home2" typed gives true even if every other
        // field matches.
        if (lastSsid.equals(ssidJTextField.getText()) &&
                lastEncrypt.equals((String) encryptJComboBox.getSelectedItem()) &&
                lastKey.equals(keyJTextField.getText()) &&
                lastMode.equals((String) modeJComboBox.getSelectedItem()) &&
                lastChannel.equals((String) channelJComboBox.getSelectedItem()) &&
                lastBroadcast.equals((String) broadcastJComboBox.getSelectedItem()) &&
                lastMaxClients.equals(maxClientsJTextField.getText()))
        {
            configModified = false;
        } else {
            configModified = true;
        }

        // Both buttons follow the combined state. Changing a field back to its last-known value
        // turns them off again, because the comparison runs from scratch each time.
        if (enableModified || configModified) {
            // The control panel buttons are shared across tabs, so a hidden Wi-Fi tab leaves them
            // alone. Its flags still update, though.
            if (this.isVisible()) {
                BTC_ModemsControlJPanel.getSingleton().enableCancel(true);
                BTC_ModemsControlJPanel.getSingleton().enableSubmit(true);
            }
        } else {
            if (this.isVisible()) {
                BTC_ModemsControlJPanel.getSingleton().enableCancel(false);
                BTC_ModemsControlJPanel.getSingleton().enableSubmit(false);
            }
        }

    }

    /*************************************************************************************
     *                                  PUBLIC METHOD                                    *
     *  ___________________________________________________________________________      *
     *  | Method Name:  clearAllFields()                                                 *
     *  |                                                                                *
     *  | Description: Resets the last known values and rolls the GUI back to them.     *
     *  |_________________________________________________________________________________*
     *                                                                                   *
     *************************************************************************************/
    public void clearAllFields() {
        // Resets to the same defaults the fields start with, so the widgets revert to empty text
        // and the first entry of each combo box.
        lastEnable = false;
        lastSsid = "";
        lastEncrypt = encrypts[0];
        lastKey = "";
        lastBroadcast = broadcasts[0];
        lastMode = modes[0];
        lastChannel = channels[0];
        lastMaxClients = "";
        // rollback ends in checkModified, which now finds widgets equal to the defaults, so both
        // flags end up false.
        rollback();
    }


    /*************************************************************************************
     *                                  PUBLIC METHOD                                    *
     *  ___________________________________________________________________________      *
     *  | Method Name:  submit()                                                         *
     *  |                                                                                *
     *  | Description: Depending on the status of the enableModified boolean and        *
     *  |              configModified boolean, the correct message(s) will be          *
     *  |              generated and processed.                                          *
     *  |_________________________________________________________________________________*
     *                                                                                   *
     *************************************************************************************/
    public void submit() { //Uses modemKey and esn in BTC_GuiControler
        // All outgoing messages go into one list so that the control panel receives them as a
        // single ordered batch.
        BTC_ModemMultipleMessageListMessage msgs = new BTC_ModemMultipleMessageListMessage();

        // The list and each message inside it get the GUI's ESN, modem key and routing fields.
        // Having GUI_REQUEST as the list's source is what makes processMessage forward it to the
        // control panel.
        setGuiRequestFields(msgs);
        //Create Save Message
        BTC_ModemSaveInNonVolatileMemoryInfoMessage saveMsg = new BTC_ModemSaveInNonVolatileMemoryInfoMessage();
        // One save message object is built and pushed after each change message. The same
        // reference appears in the list several times.
        setGuiRequestFields(saveMsg);

        // Order within this branch: config info, save, an optional disable-enable cycle, then a
        // config request so the modem's reply refreshes the last-known values.
        if (configModified) {
            msgs.pushMessage(this.getWifiConfigInfo());
            msgs.pushMessage(saveMsg);
            // Runs only when Wi-Fi is on and the checkbox itself was not changed. In that case,
            // the enable state is switched off and on again after the new config is saved.
            if (enableJCheckBox.isSelected() && !enableModified) {
                // getWifiEnableInfo reads the checkbox, so it is set to false here to produce an
                // enable value of "0". The item listener may re-run checkModified, but the flags
                // are back to their earlier values once the box is ticked again below.
                enableJCheckBox.setSelected(false);
                msgs.pushMessage(this.getWifiEnableInfo());
                msgs.pushMessage(saveMsg);
                enableJCheckBox.setSelected(true);
                // Now built with the box ticked, so this message carries enable value "2".
                msgs.pushMessage(this.getWifiEnableInfo());
                msgs.pushMessage(saveMsg);
                msgs.pushMessage(this.getWifiEnableRequest());
            }
            // Queued last in this branch, so it follows all the config and enable changes in the
            // batch.
            msgs.pushMessage(this.getWifiConfigRequest());
        }
        // A changed checkbox sends only its new state, a save, and an enable request to read back
        // the result. When both flags are set, this comes after the config messages.
        if (enableModified) {
            msgs.pushMessage(this.getWifiEnableInfo());
            msgs.pushMessage(saveMsg);
            msgs.pushMessage(this.getWifiEnableRequest());
        }

        // The list's source is GUI_REQUEST, so processMessage forwards it to the modems control
        // panel instead of parsing it as a response.
        this.processMessage(msgs);

    }


    /*************************************************************************************
     *                                  PUBLIC METHOD                                    *
     *  ___________________________________________________________________________      *
     *  | Method Name:  refresh()                                                        *
     *  |                                                                                *
     *  | Description: Requests the current Wi-Fi settings from the modem.               *
     *  |_________________________________________________________________________________*
     *                                                                                   *
     *************************************************************************************/
    public void refresh() //Uses modemKey and esn in BTC_GuiControler
    {
        //Create Messages
        BTC_ModemMultipleMessageListMessage multiMsg = new BTC_ModemMultipleMessageListMessage();
        BTC_ModemWifiEnableInfoRequestMessage enableRequestMessage;
        BTC_ModemWifiConfigInfoRequestMessage configRequestMessage;

        // Both requests are built even when nothing will be sent; they are simply dropped if the
        // check below fails.
        enableRequestMessage = getWifiEnableRequest();
        configRequestMessage = getWifiConfigRequest();

        // The list gets the same ESN and key that the check below reads from BTC_GuiControler.
        setGuiRequestFields(multiMsg);
        //If not paired, don't send a message
        if ((BTC_GuiControler.getSingleton().getLocalEsn() == null) || (BTC_GuiControler.getSingleton().getLocalEsn().equals(""))) {
        } else {
            // The enable request goes first and then the config request. The replies are handled
            // by parseResponseMessage under their own message types.
            multiMsg.pushMessage(enableRequestMessage);
            multiMsg.pushMessage(configRequestMessage);
            multiMsg.setRequester("GUI_REQUEST");
            this.processMessage(multiMsg);
        }
    }


    /*************************************************************************************
     *                                  PUBLIC METHOD                                    *
     *  ___________________________________________________________________________      *
     *  | Method Name:  rollback()                                                       *
     *  |                                                                                *
     *  | Description: Rolls the values of the GUI fields back to the last known        *
     *  |              values.                                                           *
     *  |_________________________________________________________________________________*
     *                                                                                   *
     *************************************************************************************/
    public void rollback() {
        enableJCheckBox.setSelected(lastEnable);
        ssidJTextField.setText(lastSsid);
        encryptJComboBox.setSelectedItem(lastEncrypt);
        keyJTextField.setText(lastKey);
        modeJComboBox.setSelectedItem(lastMode);
        channelJComboBox.setSelectedItem(lastChannel);
        broadcastJComboBox.setSelectedItem(lastBroadcast);
        maxClientsJTextField.setText(lastMaxClients);

        checkModified();
    }


    /*************************************************************************************
     *                                  PUBLIC METHOD                                    *
     *  ___________________________________________________________________________      *
     *  | Method Name:  processMessage(BTC_Message inMsg)                                 *
     *  |                                                                                *
     *  | Description: Routes message to proper method depending on source of message.   *
     *  |______________|__________________________________________________________________*
     *                                                                                   *
     *************************************************************************************/
    public void processMessage(BTC_Message inMsg) {
        //Route Message
        if (null != inMsg) {
            // Messages with no source are silently ignored, as are null messages.
            if (null != inMsg.getSource()) {
                // GUI_REQUEST marks a batch built here for sending out. Any other source is
                // treated as a reply to parse.
                if (inMsg.getSource().equals("GUI_REQUEST"))
                    BTC_ModemsControlJPanel.getSingleton().processMessage(inMsg);
                else
                    parseResponseMessage(inMsg);
            }
        }
    }


    /*************************************************************************************
     *                                 PRIVATE METHOD                                    *
     *  ___________________________________________________________________________      *
     *  | Method Name:  parseResponseMessage(BTC_Message inMsg)                            *
     *  |                                                                                *
     *  | Description: Processes all response messages from the server and modem.       *
     *  |______________|__________________________________________________________________*
     *                                                                                   *
     *************************************************************************************/
    private void parseResponseMessage(BTC_Message inMsg) {
        // Routes by the message's absolute type; each case casts to the message class its existing
        // comment names, and any other type changes no last-known value.
        switch (inMsg.getAbsoluteMsgType()) {
            case 119: // Wi-Fi config info
                // Text fields and the channel are copied as given. Encryption, mode and broadcast
                // arrive as codes and are converted back to the combo box labels below.
                BTC_ModemWifiConfigInfoMessage wifiConfigMsg = (BTC_ModemWifiConfigInfoMessage) inMsg;
                lastSsid = wifiConfigMsg.getSsid();
                lastKey = wifiConfigMsg.getPassKey();
                lastChannel = wifiConfigMsg.getChannel();
                lastMaxClients = wifiConfigMsg.getMaxClients();
                // Reverse of the mapping in getWifiConfigInfo: "0" to "3" map in order to the
                // encrypts entries. An unmatched code leaves lastEncrypt at its previous value.
                if (wifiConfigMsg.getEncrypt().equals("0"))
                    lastEncrypt = "None";
                else if (wifiConfigMsg.getEncrypt().equals("1"))
                    lastEncrypt = "WPA";
                else if (wifiConfigMsg.getEncrypt().equals("2"))
                    lastEncrypt = "WPA2";
                else if (wifiConfigMsg.getEncrypt().equals("3"))
                    lastEncrypt = "WPA + WPA2";

                // Only "b" and "g" are recognised; any other mode code keeps the previous
                // lastMode.
                if (wifiConfigMsg.getMode().equals("b"))
                    lastMode = "802.11b";
                else if (wifiConfigMsg.getMode().equals("g"))
                    lastMode = "802.11g";


                // "0", "1" and "2" map to the broadcasts entries in order; anything else keeps the
                // previous lastBroadcast.
                if (wifiConfigMsg.getBroadcast().equals("0"))
                    lastBroadcast = "Default";
                else if (wifiConfigMsg.getBroadcast().equals("1"))
                    lastBroadcast = "Empty";
                else if (wifiConfigMsg.getBroadcast().equals("2"))
                    lastBroadcast = "Clear";

                break;

            case 117: // Wi-Fi enable info
                BTC_ModemWifiEnableInfoMessage wifiEnableInfoMsg = (BTC_ModemWifiEnableInfoMessage) inMsg;
                // Only "2" counts as enabled, which matches the value getWifiEnableInfo sends for
                // a ticked box; any other value, including "0", reads as disabled.
                lastEnable = wifiEnableInfoMsg.getEnable().equals("2");
                break;
            default:
                break;
        }

        // Runs for every parsed message, including unmatched types, so the widgets always show the
        // last-known values afterwards. Any unsubmitted edits are discarded, and checkModified
        // clears the flags.
        rollback();
    }


    /*************************************************************************************
     *                                 PRIVATE METHOD                                    *
     *  ___________________________________________________________________________      *
     *  | Method Name:  setGuiRequestFields(BTC_ModemMessage msg)                          *
     *  |                                                                                *
     *  | Description: Sets the required fields of the BTC_ModemMessage for a request   *
     *  |              from the GUI to the modem.                                        *
     *  |______________|__________________________________________________________________*
     *                                                                                   *
     *************************************************************************************/
    private void setGuiRequestFields(BTC_ModemMessage msg) {
        // The ESN and modem key come from the GUI controller at call time, so messages built
        // before pairing carry whatever values it holds then.
        msg.setEsn(BTC_GuiControler.getSingleton().getLocalEsn());
        msg.setKey(BTC_GuiControler.getSingleton().getModemKey());
        msg.setRequester("GUI_REQUEST");
        msg.setSource("GUI_REQUEST");
        msg.setDestination("MODEM");

    }


    /*************************************************************************************
     *                                 PUBLIC METHOD                                     *
     *  ___________________________________________________________________________      *
     *  | Method Name:  getWifiEnableInfo()                                                    *
     *  |                                                                                *
     *  | Description: This method assembles a BTC_ModemWifiEnableInfoMessage object to  *
     *  |              be sent to the modem.                                             *
     *  |______________|__________________________________________________________________*
     *                                                                                   *
     *************************************************************************************/
    public BTC_ModemWifiEnableInfoMessage getWifiEnableInfo() {
        // Reads the checkbox at call time. This is why submit toggles the box between calls to get
        // both a disable and an enable message.
        BTC_ModemWifiEnableInfoMessage msg = new BTC_ModemWifiEnableInfoMessage();
        setGuiRequestFields(msg);

        // An unticked box sends "0" and a ticked box sends "2"; parseResponseMessage treats "2" as
        // enabled.
        if (!enableJCheckBox.isSelected()) {
            msg.setEnable("0");
        } else {
            msg.setEnable("2");
        }

        return msg;
    }


    /*************************************************************************************
     *                                 PUBLIC METHOD                                    *
     *  ___________________________________________________________________________      *
     *  | Method Name:  getWifiConfigInfo()                                                    *
     *  |                                                                                *
     *  | Description: This method assembles a BTC_ModemWifiConfigInfoMessage object to  *
     *  |              be sent to the modem.                                             *
     *  |______________|__________________________________________________________________*
     *                                                                                   *
     *************************************************************************************/
    public BTC_ModemWifiConfigInfoMessage getWifiConfigInfo() {
        // Built from the current widget contents, not from the last-known values.
        BTC_ModemWifiConfigInfoMessage msg = new BTC_ModemWifiConfigInfoMessage();
        setGuiRequestFields(msg);

        // The three text values are sent as typed, without trimming. Max clients is whatever the
        // key listener's clamp left in the field.
        msg.setSsid(ssidJTextField.getText());
        msg.setPassKey(keyJTextField.getText());
        msg.setMaxClients(maxClientsJTextField.getText());
        msg.setChannel((String) channelJComboBox.getSelectedItem());


        // Compares the selected item by reference against the literals; the combo boxes hold the
        // literal strings from the arrays above. A selection that matches none of the first three
        // falls through to "3".
        if ((String) encryptJComboBox.getSelectedItem() == "None")
            msg.setEncrypt("0");
        else if ((String) encryptJComboBox.getSelectedItem() == "WPA")
            msg.setEncrypt("1");
        else if ((String) encryptJComboBox.getSelectedItem() == "WPA2")
            msg.setEncrypt("2");
        else
            msg.setEncrypt("3");

        // Anything other than 802.11b is sent as mode "g".
        if ((String) modeJComboBox.getSelectedItem() == "802.11b")
            msg.setMode("b");
        else
            msg.setMode("g");

        // Default is the fallback branch, so any unmatched selection is sent as broadcast "0".
        if ((String) broadcastJComboBox.getSelectedItem() == "Empty")
            msg.setBroadcast("1");
        else if ((String) broadcastJComboBox.getSelectedItem() == "Clear")
            msg.setBroadcast("2");
        else    //Default
            msg.setBroadcast("0");

        return msg;
    }


    /*************************************************************************************
     *                                 PRIVATE METHOD                                    *
     *  ___________________________________________________________________________      *
     *  | Method Name:  getWifiEnableRequest()                                                 *
     *  |                                                                                *
     *  | Description: Creates a BTC_ModemWifiEnableInfoRequestMessage.                  *
     *  |______________|__________________________________________________________________*
     *                                                                                   *
     *************************************************************************************/
    private BTC_ModemWifiEnableInfoRequestMessage getWifiEnableRequest() {
        // A request with no payload beyond the routing fields; the modem's reply comes back as an
        // enable info message.
        BTC_ModemWifiEnableInfoRequestMessage msg = new BTC_ModemWifiEnableInfoRequestMessage();
        setGuiRequestFields(msg);
        return msg;
    }


    /*************************************************************************************
     *                                 PRIVATE METHOD                                    *
     *  ___________________________________________________________________________      *
     *  | Method Name:  getWifiConfigRequest()                                                 *
     *  |                                                                                *
     *  | Description: Creates a BTC_ModemWifiConfigInfoRequestMessage.                  *
     *  |______________|__________________________________________________________________*
     *                                                                                   *
     *************************************************************************************/
    private BTC_ModemWifiConfigInfoRequestMessage getWifiConfigRequest() {
        // Like the enable request, it carries only routing fields, and the reply comes back as a
        // config info message.
        BTC_ModemWifiConfigInfoRequestMessage msg = new BTC_ModemWifiConfigInfoRequestMessage();
        setGuiRequestFields(msg);

        return msg;
    }

}

/*
 * Shows a modal dialog, shared through getSingleton, for reading and editing a modem's Mobile IP
 * settings, with the modem picked out by the ESN and key set on the dialog. Showing the dialog or
 * pressing Refresh wraps an info request in a batch message and passes it to processMessage. That
 * method forwards anything whose source is GUI_REQUEST to the modems control panel and treats any
 * other message as a reply, where type 74 fills the fields. Submit reads the fields into an info
 * message, checks that they are filled and that the passwords are short enough, then sends a batch
 * that writes the settings, requests them again and saves them. setEsn and setKey should be called
 * before showing, or every message carries empty strings.
 */
package com.calvonor.bvdm.core.screens.dialogs;

import com.calvonor.bvdm.com.BTC_Message;
import com.calvonor.bvdm.core.BTC_GuiControler;
import com.calvonor.bvdm.core.BTC_MainJFrame;
import com.calvonor.bvdm.core.BTC_ModemsControlJPanel;
import com.calvonor.bvdm.core.btdmswing.BtDmJButton;
import com.calvonor.bvdm.core.btdmswing.BtDmJComboBox;
import com.calvonor.bvdm.core.btdmswing.BtDmJDialog;
import com.calvonor.bvdm.core.btdmswing.BtDmJLabel;
import com.calvonor.bvdm.core.btdmswing.BtDmJOptionPane;
import com.calvonor.bvdm.core.btdmswing.BtDmJPanel;
import com.calvonor.bvdm.core.btdmswing.BtDmJTextField;
import com.calvonor.bvdm.core.controls.BTC_MobileIpAddressJTextField;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemMobileIpInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemMobileIpInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemMultipleMessageListMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemSaveInNonVolatileMemoryInfoMessage;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;

import javax.swing.SwingConstants;

public class BTC_ModemMobileIpJDialog extends BtDmJDialog {
    private static final long serialVersionUID = 1L;
    /**
     * Built when the class loads; getSingleton returns this instance and creates a new one only if
     * the field is null.
     */
    private static BTC_ModemMobileIpJDialog dlg = new BTC_ModemMobileIpJDialog();
    private String esn = "";
    private String key = "";
    /**
     * Mask shown in a password field when the modem reports that password as set; the real value
     * is never placed in the field.
     */
    private final String PASSWORD = "********";
    private String MIP_ONLY = "Mobile IP Only";
    private String MIP_SIP = "Mobile IP Preferred";
    private String SIP_ONLY = "Mobile IP Disabled";
    /**
     * Position of MIP_SIP in the combo box, used as the fallback when a reply's mode is not a
     * number.
     */
    private int MIP_SIP_INDEX = 1;

    BtDmJPanel mipModePanel = new BtDmJPanel();
    BtDmJButton refreshJButton = new BtDmJButton();
    BtDmJButton cancelJButton = new BtDmJButton();
    BtDmJButton submitJButton = new BtDmJButton();
    BtDmJLabel naiRealmJLabel = new BtDmJLabel();
    BtDmJLabel naiPasswordJLabel = new BtDmJLabel();
    BtDmJLabel haPasswordJLabel = new BtDmJLabel();
    BtDmJLabel naiPasswordConfirmJLabel = new BtDmJLabel();
    BtDmJLabel haPasswordConfirmJLabel = new BtDmJLabel();
    BtDmJLabel secondaryHaJLabel = new BtDmJLabel();
    BtDmJLabel primaryHaJLabel = new BtDmJLabel();
    BtDmJLabel aaaSpiJLabel = new BtDmJLabel();
    BtDmJLabel haSpiJLabel = new BtDmJLabel();
    BtDmJLabel mipModeJLabel = new BtDmJLabel();
    BtDmJPanel fieldJPanel = new BtDmJPanel();
    GridLayout fieldGridLayout = new GridLayout();
    BtDmJPanel valuesJPanel = new BtDmJPanel();
    GridLayout valuesGridLayout = new GridLayout();
    BtDmJTextField naiPasswordJTextField = new BtDmJTextField();
    BtDmJComboBox mipModeJComboBox = new BtDmJComboBox();

    BtDmJTextField haPasswordJTextField = new BtDmJTextField();
    BtDmJTextField primaryHaJTextField = new BtDmJTextField();
    BtDmJTextField secondaryHaJTextField = new BtDmJTextField();
    BtDmJTextField haSpiJTextField = new BtDmJTextField();
    BtDmJTextField aaaSpiJTextField = new BtDmJTextField();

    private BTC_ModemMobileIpJDialog() {
        try {
            // Errors from building the layout are printed, not thrown. By the time this body runs,
            // all field initializers have run, including the ones declared after getKey, so jbInit
            // can use buttonJPanel.
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static BTC_ModemMobileIpJDialog getSingleton() {
        if (null == dlg) {
            dlg = new BTC_ModemMobileIpJDialog();
        }
        return dlg;
    }

    private void jbInit() throws Exception {
        // Null layout: the label grid, the value grid and the button row are placed by explicit
        // bounds inside a fixed 350 by 320 window.
        getContentPane().setLayout(null);
        setModal(true);
        setResizable(false);
        setSize(350, 320);

        refreshJButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                refresh();
            }
        });

        // Cancel only hides the dialog and sends nothing.
        cancelJButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dlg.setVisible(false);
            }
        });

        // The && order matters. isDataFieldsComplete may submit on its own and then return false,
        // which skips the length check and a second submit. When it returns true,
        // isPasswordLengthLegal decides whether to submit.
        submitJButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                BTC_ModemMobileIpInfoMessage msg = getMobileIpCredentialsData();
                if (isDataFieldsComplete(msg) && isPasswordLengthLegal(msg)) {
                    submitMessage(msg);
                }
            }
        });

        naiRealmJLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        naiRealmJLabel.setText("NAI Realm:");
        naiPasswordJLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        naiPasswordJLabel.setText("NAI Password:");
        naiPasswordConfirmJLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        naiPasswordConfirmJLabel.setText("Confirm Password:");
        haPasswordJLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        haPasswordJLabel.setText("HA Password:");
        haPasswordConfirmJLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        haPasswordConfirmJLabel.setText("Confirm Password:");
        secondaryHaJLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        secondaryHaJLabel.setText("Secondary HA:");
        primaryHaJLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        primaryHaJLabel.setText("Primary HA:");
        aaaSpiJLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        aaaSpiJLabel.setText("AAA SPI:");
        haSpiJLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        haSpiJLabel.setText("HA SPI:");

        // The combo box sits in its own null-layout panel, so it keeps its 150 by 20 bounds and is
        // not stretched to fill a grid cell.
        mipModePanel.setLayout(null);
        mipModePanel.add(mipModeJComboBox);
        mipModeJLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        mipModeJLabel.setText("Mobile IP Mode:");

        // These items take indexes 0, 1 and 2, and those indexes are the mode values that are sent
        // and parsed back, so reordering the addItem calls changes what each mode value means.
        mipModeJComboBox.addItem(SIP_ONLY);
        mipModeJComboBox.addItem(MIP_SIP);
        mipModeJComboBox.addItem(MIP_ONLY);

        mipModeJComboBox.setBounds(0, 0, 150, 20);
        mipModeJComboBox.setPreferredSize(new Dimension(100, 20));
        mipModeJComboBox.setMaximumSize(new Dimension(100, 20));
        mipModeJComboBox.setMinimumSize(new Dimension(100, 20));

        // Both grids have eight rows and share the same top and height. Labels span x 0 to 100 and
        // values span x 102 to 337, so row n of one lines up with row n of the other.
        fieldJPanel.setBounds(new Rectangle(0, 16, 100, 230));
        fieldJPanel.setLayout(fieldGridLayout);
        fieldGridLayout.setColumns(1);
        fieldGridLayout.setRows(8);
        fieldGridLayout.setVgap(10);

        valuesJPanel.setBounds(new Rectangle(102, 16, 235, 230));
        valuesJPanel.setLayout(valuesGridLayout);
        valuesGridLayout.setColumns(1);
        valuesGridLayout.setRows(8);
        valuesGridLayout.setVgap(10);

        refreshJButton.setText("Refresh");
        submitJButton.setText("Submit");
        cancelJButton.setText("Cancel");
        buttonJPanel.setBounds(new Rectangle(25, 253, 299, 23));
        buttonJPanel.setLayout(buttonGridLayout);
        buttonGridLayout.setColumns(3);
        buttonGridLayout.setHgap(10);
        setTitle("Mobile IP Configuration");

        // Each adapter forwards focusGained to the matching *_focusGained method, which selects
        // the whole text so that typing replaces it, for example overwriting the password mask.
        haSpiJTextField.addFocusListener(new BTC_ModemMobileIpJDialog_haSpiJTextField_focusAdapter(this));
        aaaSpiJTextField.addFocusListener(new BTC_ModemMobileIpJDialog_aaaSpiJTextField_focusAdapter(this));
        primaryHaJTextField.addFocusListener(new BTC_ModemMobileIpJDialog_primaryHaJTextField_focusAdapter(this));
        secondaryHaJTextField.addFocusListener(new BTC_ModemMobileIpJDialog_secondaryHaJTextField_focusAdapter(this));
        haPasswordJTextField.addFocusListener(new BTC_ModemMobileIpJDialog_haPasswordJTextField_focusAdapter(this));
        haPasswordJTextField.setToolTipText("HA Shared Secret (HA Password)");
        naiUserNameJLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        naiUserNameJLabel.setText("NAI User Name:");
        // The user name field holds the user name and the realm as separate parts, which
        // getUserName and getRealm later read back.
        naiUserNameJTextField.setUserName("");
        naiUserNameJTextField.setRealm("");
        naiPasswordJTextField.setToolTipText("AAA Shared Secret (NAI Password)");
        naiPasswordJTextField.addFocusListener(new BTC_ModemMobileIpJDialog_naiPasswordJTextField_focusAdapter(this));
        // A GridLayout places children in the order they are added. The values are added in the
        // same order as the labels below, so a new row must be inserted at the same position in
        // both panels.
        valuesJPanel.add(mipModePanel);
        valuesJPanel.add(naiUserNameJTextField);
        valuesJPanel.add(naiPasswordJTextField);
        valuesJPanel.add(aaaSpiJTextField);
        valuesJPanel.add(primaryHaJTextField);
        valuesJPanel.add(secondaryHaJTextField);
        valuesJPanel.add(haPasswordJTextField);
        valuesJPanel.add(haSpiJTextField);
        getContentPane().add(buttonJPanel);
        getContentPane().add(fieldJPanel);
        fieldJPanel.add(mipModeJLabel);
        fieldJPanel.add(naiUserNameJLabel);
        fieldJPanel.add(naiPasswordJLabel);
        fieldJPanel.add(aaaSpiJLabel);
        fieldJPanel.add(primaryHaJLabel);
        fieldJPanel.add(secondaryHaJLabel);
        fieldJPanel.add(haPasswordJLabel);
        fieldJPanel.add(haSpiJLabel);

        getContentPane().add(valuesJPanel);
        buttonJPanel.add(refreshJButton);
        buttonJPanel.add(cancelJButton);
        buttonJPanel.add(submitJButton);
        naiPasswordJTextField.setSize(240, 22);
        haPasswordJTextField.setSize(240, 22);
    }

    public boolean initialize() {
        boolean status = true;
        // Always returns true; the only work is sending a fresh info request through refresh.
        refresh();
        return status;
    }

    /**
     * @param inEsn <p>sets the esn for this class</p>
     */
    public void setEsn(String inEsn) {
        // Copied into every request and submitted message; starts as an empty string.
        this.esn = inEsn;
    }

    /**
     * @return  <p>returns the esn of this class</p>
     */
    public String getEsn() {
        return this.esn;
    }

    /**
     * @param inKey <p>sets the key for this class</p>
     */
    public void setKey(String inKey) {
        this.key = inKey;
    }

    /**
     * @return  <p>returns the key of this class</p>
     */
    public String getKey() {
        return this.key;
    }
    BtDmJLabel naiUserNameJLabel = new BtDmJLabel();
    BTC_MobileIpAddressJTextField naiUserNameJTextField = new BTC_MobileIpAddressJTextField();
    BtDmJPanel buttonJPanel = new BtDmJPanel();
    GridLayout buttonGridLayout = new GridLayout();

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * Refreshes the Mobile IP Dialog Box
     */
    public void refresh() {
        // The single request goes inside a batch, the same route a submit takes. Both messages
        // carry source GUI_REQUEST, so processMessage forwards the batch to the modems control
        // panel and does not treat it as a reply.
        BTC_ModemMultipleMessageListMessage multiMsg = new BTC_ModemMultipleMessageListMessage();
        BTC_ModemMobileIpInfoRequestMessage msg = new BTC_ModemMobileIpInfoRequestMessage();

        msg.setEsn(getEsn());
        msg.setKey(getKey());
        msg.setRequester("GUI_REQUEST");
        msg.setSource("GUI_REQUEST");
        msg.setDestination("MODEM");
        multiMsg.setSource("GUI_REQUEST");
        multiMsg.setDestination("MODEM");
        // The model is read from the GUI controller each time a message is built, so a model
        // change is picked up on the next refresh.
        msg.setModel(BTC_GuiControler.getSingleton().getModemModel());

        multiMsg.setEsn(msg.getEsn());
        multiMsg.setKey(msg.getKey());
        multiMsg.pushMessage(msg);
        multiMsg.setRequester("GUI_REQUEST");
        processMessage(multiMsg);
    }

    /**
     * Returns the msg from the dialog box
     */
    public BTC_ModemMobileIpInfoMessage getMobileIpCredentialsData() {
        BTC_ModemMobileIpInfoMessage msg = new BTC_ModemMobileIpInfoMessage();

        msg.setEsn(getEsn());

        // The mode is the selected index written as a decimal string: Mobile IP Preferred at index
        // 1 gives "1". processMessage parses the same string back into an index.
        msg.setMobileIpMode("" + mipModeJComboBox.getSelectedIndex());

        msg.setKey(getKey());
        // Realm and user name both come from the one composite field.
        msg.setRealm(naiUserNameJTextField.getRealm());
        msg.setNaiUserName(naiUserNameJTextField.getUserName());

        // Password fields are read as displayed, so a masked field that was not edited yields the
        // eight-asterisk mask, whose length of 8 passes the 16-character limit.
        msg.setNaiPassword(naiPasswordJTextField.getText());
        msg.setPrimaryHA(primaryHaJTextField.getText());
        msg.setSecondaryHA(secondaryHaJTextField.getText());
        msg.setHaPassword(haPasswordJTextField.getText());
        msg.setHaSpi(haSpiJTextField.getText());
        msg.setAaaSpi(aaaSpiJTextField.getText());
        msg.setModel(BTC_GuiControler.getSingleton().getModemModel());

        return msg;
    }

    @Override
    public void setVisible(boolean inVisible) {
        if (inVisible) {
            // Places the dialog 60 pixels right of and 110 pixels below the main frame's top-left
            // corner. refresh runs before super.setVisible because a modal setVisible(true) does
            // not return until the dialog is hidden.
            setLocation((int) BTC_MainJFrame.getSingleton().getLocation().getX() + 60, (int) BTC_MainJFrame.getSingleton().getLocation().getY()
                    + 110);
            refresh();
        }
        super.setVisible(inVisible);
    }

    /**
     * Processes incoming Mobile IP messages
     */
    public void processMessage(BTC_Message inBTC_Message) {
        // Messages without a source are ignored. Source GUI_REQUEST marks an outgoing message
        // built here, which is forwarded; any other source is handled as a reply.
        if ((null != inBTC_Message) && (null != inBTC_Message.getSource())) {
            if (inBTC_Message.getSource().equals("GUI_REQUEST")) {
                BTC_ModemsControlJPanel.getSingleton().processMessage(inBTC_Message);
            } else {
                switch (inBTC_Message.getAbsoluteMsgType()) {
                // Only type 74 is handled, and it is cast to the info message; every other type is
                // ignored.
                case 74:
                    BTC_ModemMobileIpInfoMessage msg = (BTC_ModemMobileIpInfoMessage) inBTC_Message;
                    naiUserNameJTextField.setUserName(msg.getNaiUserName());
                    naiUserNameJTextField.setRealm(msg.getRealm());
                    primaryHaJTextField.setText(msg.getPrimaryHA());
                    secondaryHaJTextField.setText(msg.getSecondaryHA());
                    Integer mipMode = null;
                    try {
                        // A mode that is not a decimal integer, null included, throws
                        // NumberFormatException and falls back to Mobile IP Preferred.
                        mipMode = Integer.valueOf(msg.getMobileIpMode());
                        mipModeJComboBox.setSelectedIndex(mipMode, true);
                    } catch (NumberFormatException ex) {
                        mipModeJComboBox.setSelectedIndex(MIP_SIP_INDEX);
                    }

                    // A password reported as "unset", in any case, leaves the field blank, and the
                    // completeness check then counts it as missing. Any other value shows only the
                    // mask.
                    if (msg.getNaiPassword().equalsIgnoreCase("unset")) {
                        naiPasswordJTextField.setText("");
                    } else {
                        naiPasswordJTextField.setText(PASSWORD);
                    }
                    if (msg.getHaPassword().equalsIgnoreCase("unset")) {
                        haPasswordJTextField.setText("");
                    } else {
                        haPasswordJTextField.setText(PASSWORD);
                    }
                    haSpiJTextField.setText(msg.getHaSpi());
                    aaaSpiJTextField.setText(msg.getAaaSpi());
                    break;
                default:
                    break;
                }
            }
        }
    }

    public void primaryHaJTextField_focusGained(FocusEvent e) {
        // Selecting all lets a new address replace the old one without clearing the field first.
        primaryHaJTextField.selectAll();
    }

    private void submitMessage(BTC_ModemMobileIpInfoMessage msg) {
        // The batch holds the edited settings, then the same info request that refresh sends, then
        // the save message, pushed in that order.
        BTC_ModemMultipleMessageListMessage multiMsg = new BTC_ModemMultipleMessageListMessage();
        BTC_ModemMobileIpInfoRequestMessage reqMsg = new BTC_ModemMobileIpInfoRequestMessage();
        BTC_ModemSaveInNonVolatileMemoryInfoMessage saveMsg = new BTC_ModemSaveInNonVolatileMemoryInfoMessage();
        // The provisioning flag on the status dialog stays set only while processMessage runs and
        // is cleared after it returns.
        BTC_ModemStatusJDialog.getSingleton().setProvisioning(true);
        multiMsg.setEsn(msg.getEsn());
        multiMsg.setKey(msg.getKey());
        // The batch is marked to wait on finish and to show the status dialog.
        multiMsg.setWaitOnfinish(true);
        multiMsg.setShowStatusDialog(true);

        reqMsg.setEsn(msg.getEsn());
        reqMsg.setKey(msg.getKey());

        saveMsg.setEsn(msg.getEsn());
        saveMsg.setKey(msg.getKey());
        msg.setModel(BTC_GuiControler.getSingleton().getModemModel());
        reqMsg.setModel(BTC_GuiControler.getSingleton().getModemModel());
        reqMsg.setRequester("GUI_REQUEST");
        msg.setRequester("GUI_REQUEST");
        multiMsg.setSource("GUI_REQUEST");
        multiMsg.setDestination("MODEM");
        msg.setSource("GUI_REQUEST");
        msg.setDestination("MODEM");
        reqMsg.setSource("GUI_REQUEST");
        reqMsg.setDestination("MODEM");
        saveMsg.setSource("GUI_REQUEST");
        saveMsg.setDestination("MODEM");
        multiMsg.pushMessage(msg);
        reqMsg.setEsn(msg.getEsn());
        reqMsg.setKey(msg.getKey());
        multiMsg.pushMessage(reqMsg);
        multiMsg.pushMessage(saveMsg);
        // The dialog is hidden before the batch is dispatched. Hiding triggers no refresh; only
        // showing does.
        setVisible(false);
        processMessage(multiMsg);
        BTC_ModemStatusJDialog.getSingleton().setProvisioning(false);
    }

    private boolean isPasswordLengthLegal(BTC_ModemMobileIpInfoMessage inMsg) {
        boolean isLegal = false;
        // The NAI password is checked before the HA password, so only one warning appears even
        // when both are too long. A 20-character NAI password warns about NAI; a 10-character NAI
        // password with a 17-character HA password warns about HA. Exactly 16 characters passes,
        // and the minimum of 1 appears only in the warning text.
        if (inMsg.getNaiPassword().length() > 16) {
            warnPasswordLengthOverflow("NAI", 1, 16);
        } else if (inMsg.getHaPassword().length() > 16) {
            warnPasswordLengthOverflow("HA", 1, 16);
        } else {
            isLegal = true;
        }
        return isLegal;
    }

    /**
     * Returns true only when the ESN and all eight value fields are non-empty. Otherwise it warns
     * with a list of what is missing. Choosing OK submits here when the password lengths are legal
     * and still returns false, so the
     * caller does not submit a second time.
     */
    private boolean isDataFieldsComplete(BTC_ModemMobileIpInfoMessage inMsg) {
        boolean complete = false;
        final String BLANK = "";
        String missingFields = BLANK;
        // Each value is compared with the empty string in turn, and complete becomes true only
        // when none of them is empty.
        if (inMsg.getEsn().equals(BLANK)) {
        } else if (inMsg.getNaiUserName().equals(BLANK)) {
        } else if (inMsg.getRealm().equals(BLANK)) {
        } else if (inMsg.getNaiPassword().equals(BLANK)) {
        } else if (inMsg.getAaaSpi().equals(BLANK)) {
        } else if (inMsg.getPrimaryHA().equals(BLANK)) {
        } else if (inMsg.getSecondaryHA().equals(BLANK)) {
        } else if (inMsg.getHaPassword().equals(BLANK)) {
        } else if (inMsg.getHaSpi().equals(BLANK)) {
        } else {
            complete = true;
        }
        if (false == complete) {
            // Detect fields which are not filled in or set to "unset"
            if (missingFields.equals(BLANK)) {
                if (inMsg.getNaiUserName().equals(BLANK)) {
                    missingFields = "NAI User Name";
                }
            } else if (inMsg.getNaiUserName().equals("")) {
                missingFields += ", NAI User Name";
            }
            if (missingFields.equals(BLANK)) {
                if (inMsg.getRealm().equals(BLANK)) {
                    missingFields = "NAI Realm";
                }
            } else if (inMsg.getRealm().equals("")) {
                missingFields += ", NAI Realm";
            }
            if (missingFields.equals(BLANK)) {
                if (inMsg.getNaiPassword().equalsIgnoreCase(BLANK) || inMsg.getNaiPassword().equalsIgnoreCase("unset")) {
                    missingFields = "NAI Password";
                }
            } else if (inMsg.getNaiPassword().equalsIgnoreCase(BLANK) || inMsg.getNaiPassword().equalsIgnoreCase("unset")) {
                missingFields += ", NAI Password";
            }
            if (missingFields.equals(BLANK)) {
                if (inMsg.getAaaSpi().equals(BLANK)) {
                    missingFields = "AAA SPI";
                }
            } else if (inMsg.getAaaSpi().equals("")) {
                missingFields += ", AAA SPI";
            }
            if (missingFields.equals(BLANK)) {
                if (inMsg.getPrimaryHA().equals(BLANK)) {
                    missingFields = "Primary HA";
                }
            } else if (inMsg.getPrimaryHA().equals(BLANK)) {
                missingFields += ", Primary HA";
            }
            if (missingFields.equals(BLANK)) {
                if (inMsg.getSecondaryHA().equals(BLANK)) {
                    missingFields = "Secondary HA";
                }
            } else if (inMsg.getSecondaryHA().equals(BLANK)) {
                missingFields += ", Secondary HA";
            }
            if (missingFields.equals(BLANK)) {
                if (inMsg.getHaPassword().equalsIgnoreCase(BLANK) || inMsg.getHaPassword().equalsIgnoreCase("unset")) {
                    missingFields = "HA Password";
                }
            } else if (inMsg.getHaPassword().equalsIgnoreCase(BLANK) || inMsg.getHaPassword().equalsIgnoreCase("unset")) {
                missingFields += ", HA Password";
            }
            if (missingFields.equals(BLANK)) {
                if (inMsg.getHaSpi().equals(BLANK)) {
                    missingFields = "HA SPI";
                }
            } else if (inMsg.getHaSpi().equals("")) {
                missingFields += ", HA SPI";
            }
            String[] strArr = { "OK", "Cancel" };
            // option type 2 (OK/Cancel), message type 2 (warning)
            int warningPaneResults = BtDmJOptionPane.showOptionDialog(this, "The following fields are missing information:\n" + missingFields
                    + ".\n\n" + "Click OK to proceed or Cancel to abort.", "Warning!", 2,
                    2, null, // do not use a custom Icon
                    null, // the titles of buttons
                    strArr[0]);

            // After OK the password lengths are still enforced, and an over-long password shows
            // the length warning instead of submitting.
            if (warningPaneResults == 0 && isPasswordLengthLegal(inMsg)) {
                complete = false;
                submitMessage(inMsg);
            } // for 'Cancel' selection at warning pane, do nothing
        }
        return complete;
    }

    private void warnPasswordLengthOverflow(String inField, int inMinCount, int inMaxCount) {
        String[] strArr = { "OK" };
        // Option type -1 is the default set, but the single "OK" string passed as options is the
        // button shown; message type 2 is a warning.
        BtDmJOptionPane.showOptionDialog(this, "The " + inField + " password field has exceeded " + inMaxCount + " characters."
                + " \n\nEnter a password containing " + inMinCount + " to " + inMaxCount + " characters.", "Warning!",
                -1, 2, null, // do not use a custom Icon
                strArr, // only one button offered
                strArr[0]);
    }

    /**
     * Called through the SPI focus adapter, so a new SPI can replace the old value without
     * clearing the field first.
     */
    public void haSpiJTextField_focusGained(FocusEvent e) {
        haSpiJTextField.selectAll();
    }

    public void aaaSpiJTextField_focusGained(FocusEvent e) {
        aaaSpiJTextField.selectAll();
    }

    public void secondaryHaJTextField_focusGained(FocusEvent e) {
        secondaryHaJTextField.selectAll();
    }

    /**
     * Selecting all means typing overwrites the mask or the old HA password completely.
     */
    public void haPasswordJTextField_focusGained(FocusEvent e) {
        haPasswordJTextField.selectAll();
    }

    public void naiPasswordJTextField_focusGained(FocusEvent e) {
        naiPasswordJTextField.selectAll();
    }
}

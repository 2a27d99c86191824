/*
 * A modal Swing dialog, kept as one shared static instance, lets the user add a modem record or
 * change the IP address and description of the modem selected in the all-modems tree. The show
 * methods set the mode, which rebuilds the grid of label/value pairs. Then setVisible reloads the
 * field values from the shared modem container and places the dialog relative to the main frame.
 * Pressing OK runs submitModemData, which checks for duplicates through the validator, asks for
 * confirmation where needed, writes into the container, stores it and refreshes the tree. A failed
 * store leaves the dialog open and shows a file access error, while Cancel only hides it.
 */
package com.calvonor.bvdm.core.screens.dialogs;

import com.calvonor.bvdm.core.BCMT_Properties;
import com.calvonor.bvdm.core.BTC_MainJFrame;
import com.calvonor.bvdm.core.btdmswing.BtDmJButton;
import com.calvonor.bvdm.core.btdmswing.BtDmJDialog;
import com.calvonor.bvdm.core.btdmswing.BtDmJLabel;
import com.calvonor.bvdm.core.btdmswing.BtDmJOptionPane;
import com.calvonor.bvdm.core.btdmswing.BtDmJPanel;
import com.calvonor.bvdm.core.btdmswing.BtDmJTextField;
import com.calvonor.bvdm.core.controls.BTC_Validator;
import com.calvonor.bvdm.core.screens.BTC_AllModemsJPanel;
import com.calvonor.bvdm.core.screens.BTC_ModemConnectionLostJPanel;
import com.calvonor.bvdm.core.screens.dialogs.panels.BTC_IpPanel;
import com.calvonor.bvdm.modemlib.modemutils.BTC_ModemInfo;
import com.calvonor.bvdm.modemlib.modemutils.BTC_ModemInfoContainer;

import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingConstants;

/**
 * Dialog to show modem information when adding, modifying, and deleting a modem.
 * It is implemented as a singleton.
 */
public class BTC_ModemInformationJDialog extends BtDmJDialog {
    private static final long serialVersionUID = 1L;

    public static final int ADD = 0;
    public static final int MODIFY = 1;
    public static final int DELETE = 2;

    /**
     * The current mode. It starts as ADD, and setVisible, submitModemData and both refresh methods
     * read it through getDialogType to choose their branch.
     */
    private int dialogMode = ADD;
    private String esn = "";
    private String ip = "0.0.0.0";

    private BtDmJLabel displayIdJLabel = new BtDmJLabel();
    private BtDmJPanel dataJPanel = new BtDmJPanel();
    /**
     * Configured in jbInit as 3 rows by 2 columns with a 5 pixel vertical gap, so the six
     * components added in order form the rows Display ID, Description and IP, each label beside
     * its value.
     */
    private GridLayout gridLayout1 = new GridLayout();
    private BtDmJTextField displayIdValueJTextField = new BtDmJTextField();
    private BtDmJLabel ipJLabel = new BtDmJLabel();
    private BtDmJLabel descriptionJLabel = new BtDmJLabel();
    private BtDmJTextField descriptionValueJTextField = new BtDmJTextField();
    /**
     * jbInit leaves this panel's octet range unset; the constructor then limits each octet to
     * 0..255.
     */
    private BTC_IpPanel modemIpValueBTC_IpPanel = new BTC_IpPanel();
    private BtDmJButton cancelJButton = new BtDmJButton();
    private BtDmJButton okJButton = new BtDmJButton();
    private BtDmJLabel instructionJLabel = new BtDmJLabel();

    /**
     * Created when the class loads, which runs the constructor and jbInit at that point; the
     * Cancel handler hides the dialog through this field rather than through this.
     */
    private static BTC_ModemInformationJDialog dlg = new BTC_ModemInformationJDialog();

    /**
     * Return the singleton instance of the modem dialog.
     *
     * @return the singleton instance
     */
    public static BTC_ModemInformationJDialog getSingleton() {
        if (dlg == null) {
            dlg = new BTC_ModemInformationJDialog();
        }

        return dlg;
    }

    /** Constructor */
    private BTC_ModemInformationJDialog() {
        // jbInit lays out the components before the octet bounds are applied; any exception is
        // printed, and the partly built dialog is still kept as the shared instance.
        try {
            jbInit();
            modemIpValueBTC_IpPanel.setOctetBounds(0, 255);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Return the ESN of the modem being operated on.
     *
     * @return the ESN of the modem being operated on
     */
    public String getEsn() {
        return esn;
    }

    /**
     * Set the ESN of the modem that dialog will operate on.
     *
     * @param inEsn the ESN of the modem that dialog will operate on
     */
    public void setEsn(String inEsn) {
        esn = inEsn;
    }

    /**
     * Return the IP of the modem that is being operated on.
     *
     * @return the IP of the modem that is being operated on
     */
    public String getIp() {
        return ip;
    }

    /**
     * Set the IP of the modem that will be operated on.
     *
     * @param inIp the IP of the modem that will be operated on
     */
    public void setIp(String inIp) {
        ip = inIp;
    }

    /**
     * Remove the "new_esn" placeholder entries from the vector of all modem keys.
     */
    private void populateEsnVector() {
        // The removal acts directly on whatever vector the container returns, and each element is
        // cast to String, so a non-String key would throw ClassCastException.
        Vector<?> allModemsVector = BTC_ModemInfoContainer.getSingleton().getAllModemsKey();

        if (allModemsVector != null) {
            // Walking from the last index down keeps removals from shifting unvisited elements:
            // for [A, new_esn, new_esn], index 2 and then index 1 are removed, whereas a forward
            // walk would skip the second placeholder after the first removal.
            for (int i = (allModemsVector.size() - 1); i >= 0; i--) {
                if (((String) allModemsVector.elementAt(i)).equalsIgnoreCase("new_esn")) {
                    allModemsVector.removeElementAt(i);
                }
            }
        }
    }

    /**
     * Return the ESN of the currently selected modem
     *
     * @return the ESN of the currently selected modem
     */
    private String getCurrentKey() {
        String key = "";
        // Reads the key selected in the all-modems tree; MODIFY shows it as the display ID, and
        // later lookups in the container use it.
        key = BTC_AllModemsJPanel.getSingleton().getTree().getSelectedKey();

        return key;
    }

    /**
     * Returns the mode in which the modem dialog is operating.
     *
     * @return the mode in which the modem dialog is operating
     */
    private int getDialogType() {
        return dialogMode;
    }

    /**
     * Set the mode in which the modem dialog should operate. Can be one of ADD, MODIFY, or DELETE.
     *
     * @param inType the mode in which the modem dialog should operate. Can be one of ADD, MODIFY, or DELETE.
     */
    private void setDialogType(int inType) {
        dialogMode = inType;

        // Each call rebuilds the panel from empty so the same components are not added twice; for
        // DELETE and any other value the panel is left empty.
        dataJPanel.removeAll();

        switch (inType) {
            // In ADD mode the display ID becomes editable because it will be the new record's KEY;
            // setVisible clears the field values after this runs.
            case ADD:
                setTitle("Add Modem");

                instructionJLabel.setText("Press OK to add the modem.");

                displayIdValueJTextField.setEditable(true);
                displayIdValueJTextField.setEnabled(true);

                modemIpValueBTC_IpPanel.setEnabled(true);

                dataJPanel.add(displayIdJLabel);
                dataJPanel.add(displayIdValueJTextField);
                dataJPanel.add(descriptionJLabel);
                dataJPanel.add(descriptionValueJTextField);
                dataJPanel.add(ipJLabel);
                dataJPanel.add(modemIpValueBTC_IpPanel);

                break;

            case MODIFY:
                // Strips "new_esn" placeholders from the container's key vector before the modify
                // layout is built.
                populateEsnVector();
                dataJPanel.add(displayIdJLabel);
                dataJPanel.add(displayIdValueJTextField);
                dataJPanel.add(descriptionJLabel);
                dataJPanel.add(descriptionValueJTextField);
                dataJPanel.add(ipJLabel);
                dataJPanel.add(modemIpValueBTC_IpPanel);

                // The display ID is locked because submitModemData looks up the record to change
                // by this text, so the key itself cannot be edited.
                displayIdValueJTextField.setEditable(false);
                displayIdValueJTextField.setEnabled(false);

                // Taking the key from the tree on every rebuild means
                // refreshModemDataByDisplayedEsn, which calls this method, always looks up the
                // currently selected modem.
                displayIdValueJTextField.setText(getCurrentKey());

                setTitle("Modify Modem IP");

                instructionJLabel.setText("Press OK to accept the new IP address.");

                displayIdValueJTextField.setEditable(false);
                displayIdValueJTextField.setEnabled(false);

                modemIpValueBTC_IpPanel.setEnabled(true);

                break;

            default:
                break;
        }
    }

    /**
     * Initialize the components.
     *
     * @throws Exception if the initialization fails
     */
    private void jbInit() throws Exception {
        // The content pane uses a null layout, so the buttons, the instruction label and the data
        // panel are each placed with explicit bounds below.
        setSize(225, 190);
        setResizable(false);
        setModal(true);
        setTitle("Modify Modem IP");
        getContentPane().setLayout(null);
        displayIdJLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        displayIdJLabel.setText("Display ID: ");

        gridLayout1.setColumns(2);
        gridLayout1.setRows(3);
        gridLayout1.setVgap(5);

        // Disabled until setDialogType enables it for ADD.
        displayIdValueJTextField.setEnabled(false);

        ipJLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        ipJLabel.setText("IP: ");
        descriptionJLabel.setText("Description: ");
        descriptionJLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        descriptionValueJTextField.setText("");

        okJButton.setBounds(new Rectangle(38, 125, 65, 21));
        okJButton.setText("OK");
        okJButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // OK only triggers submission; the dialog hides itself only after a successful
                // store.
                submitModemData();
            }
        });
        cancelJButton.setBounds(new Rectangle(112, 125, 80, 21));
        cancelJButton.setText("Cancel");
        cancelJButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Goes through the overridden setVisible with false, so no data is reloaded when
                // hiding.
                dlg.setVisible(false);
            }
        });
        instructionJLabel.setText("Press OK to accept the new IP address.");
        instructionJLabel.setBounds(new Rectangle(6, 7, 212, 22));

        // The same six components in the same order as setDialogType adds them, giving the initial
        // three label/value rows.
        dataJPanel.add(displayIdJLabel);
        dataJPanel.add(displayIdValueJTextField);
        dataJPanel.add(descriptionJLabel);
        dataJPanel.add(descriptionValueJTextField);
        dataJPanel.add(ipJLabel);
        dataJPanel.add(modemIpValueBTC_IpPanel);

        getContentPane().add(cancelJButton);
        getContentPane().add(okJButton);
        getContentPane().add(instructionJLabel);
        getContentPane().add(dataJPanel);

        dataJPanel.setBounds(new Rectangle(-64, 40, 266, 75));
        // GridLayout places the children when the container is laid out, so setting it after the
        // adds still arranges them as 3 x 2.
        dataJPanel.setLayout(gridLayout1);
    }

    /** Show the modem information dialog when a modem is being added. */
    public void showNewModemDialog() {
        // setVisible calls refreshModemDataByDisplayedEsn, which runs setDialogType again with the
        // same mode before the values are loaded.
        setDialogType(ADD);

        setVisible(true);
    }

    /** Show the modem information dialog when a modem is being modified. */
    public void showModifyModemDialog() {
        // MODIFY shows the tree's current selection, so a modem should be selected in the tree
        // before this is called.
        setDialogType(MODIFY);

        setVisible(true);
    }

    /**
     * Overriding this method so that this dialog will place itself in the same geographic area as the
     * BTC_MainJFrame when it is set to visible.
     */
    @Override
    public void setVisible(boolean inVisible) {
        // When the dialog is shown it first reloads the values for the displayed key, then moves
        // to 170 pixels right of and 100 pixels below the main frame's origin; for a frame at (50,
        // 40) the dialog opens at (220, 140).
        if (inVisible) {
            refreshModemDataByDisplayedEsn();
            setLocation((int) BTC_MainJFrame.getSingleton().getLocation().getX() + 170, (int) BTC_MainJFrame
                    .getSingleton().getLocation().getY() + 100);

            // In ADD mode the fields are cleared after the reload, so values from an earlier add
            // or from a lookup of the previous text are not shown.
            if (getDialogType() == ADD) {
                displayIdValueJTextField.setText("");
                descriptionValueJTextField.setText("");
                modemIpValueBTC_IpPanel.setIp("0.0.0.0");
            }
        }

        // The dialog is modal (set in jbInit), so showing it blocks the caller until the dialog is
        // hidden.
        super.setVisible(inVisible);
    }

    /**
     * Warn the user before any modification is made to the configuration
     * file.
     *
     * @return the user's warning selection
     */
    public int warnUserModify(String inEsn) {

        // submitModemData continues with the modification only when the returned value equals
        // JOptionPane.OK_OPTION.
        String[] options = {"OK", "Cancel"};
        int warningPaneResults = BtDmJOptionPane
                .showOptionDialog(this,
                                  "Pressing OK will result in the modification of modem " + inEsn +
                "'s IP address. \nPress Cancel to abort.", "Modify Modem IP Confirmation",
                                  JOptionPane.OK_CANCEL_OPTION,
                                  JOptionPane.WARNING_MESSAGE, null, null,
                                  options[0]);

        return warningPaneResults;
    }

    /**
     * Warn the user with a message dialog that only offers an OK option.
     */
    private void warnUser(String inWarningString, String inTitle) {
        // A single OK button; the result is ignored because there is nothing to choose.
        String[] options = {"OK"};

        BtDmJOptionPane.showOptionDialog(this,
                                         inWarningString, inTitle,
                                         JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE,
                                         null, options, options[0]);
    }

    /**
     * Warns the user about a duplicate ip or Display ID
     *
     * @return user's selection
     */
    public int warnUserDuplicate(String inWarningString, String inTitle) {
        // Callers continue only when this returns JOptionPane.OK_OPTION; Cancel or closing the
        // pane abandons the add or the modify.
        String[] options = {"OK", "Cancel"};

        int warningPaneResults = BtDmJOptionPane.showOptionDialog(this,
                                                                  inWarningString,
                                                                  inTitle,
                                                                  JOptionPane.OK_CANCEL_OPTION,
                                                                  JOptionPane.WARNING_MESSAGE,
                                                                  null, null,
                                                                  (String) options[0]);

        return warningPaneResults;
    }

    /**
     * Shows a message with a single OK button, parented to the configuration dialog instead of
     * this one; the severity is passed as the message type, for example ERROR_MESSAGE for the file
     * access errors below.
     */
    public int warnTreeUser(String inMsg, String inTitle, int inDialogSeverity) {
        String[] options = {"OK"};

        int warningPaneResults = BtDmJOptionPane.showOptionDialog(
                BTC_ConfigurationJDialog.getSingleton(),
                inMsg,
                inTitle,
                JOptionPane.DEFAULT_OPTION,
                inDialogSeverity,
                null, options, options[0]);

        return warningPaneResults;
    }

    /**
     * Add or modify the modem according to the current dialog mode and store the modem configuration.
     */
    private void submitModemData() {
        // Only ADD and MODIFY change data; in every failure or cancel case the dialog stays open
        // with the user's input.
        switch (getDialogType()) {
            case ADD:

                // Captured once so the duplicate warnings can show it upper-cased, for example
                // "abc" appears as "ABC".
                String displayId = displayIdValueJTextField.getText();

                if (BTC_Validator.getSingleton().validateIpDuplicate(modemIpValueBTC_IpPanel.getIp())) {
                    int userSelect = warnUserDuplicate("Duplicate IP address " +
                                                       modemIpValueBTC_IpPanel.getIp() +
                            " detected. Press OK to continue. \nPress Cancel to abort.",
                                                       "Warning - Duplicate IP Address");

                    // Any answer other than OK leaves the dialog open without adding anything.
                    if (userSelect == JOptionPane.OK_OPTION) {
                        if (BTC_Validator.getSingleton().validateEsnDuplicate(displayIdValueJTextField
                                .getText())) {
                            warnUser("Duplicate Display ID " + displayId.toUpperCase() +
                                     " detected. Please verify value and try again.",
                                     "Warning - Duplicate Display ID");
                        }
                        // Duplicate IP address and press OK. continue with add operation.
                        else if ((displayIdValueJTextField.getText() != null) &&
                                !displayIdValueJTextField.getText().equals("") &&
                                (modemIpValueBTC_IpPanel.getIp() != null)) {
                            // The record carries the keys KEY, IP and DESCRIPTION, the same
                            // attribute names the refresh methods and the MODIFY path read back.
                            BTC_ModemInfo info = new BTC_ModemInfo();

                            info.setAttribute("KEY", displayIdValueJTextField.getText());
                            info.setAttribute("IP", modemIpValueBTC_IpPanel.getIp());
                            info.setAttribute("DESCRIPTION", descriptionValueJTextField.getText());
                            ip = modemIpValueBTC_IpPanel.getIp();
                            BTC_ModemInfoContainer.getSingleton().addModemInfo(info);

                            // The tree is refreshed whether or not the store succeeds; on success
                            // the connection-lost panel is asked to prompt for a selection and the
                            // dialog hides, while on failure the error names the path held in the
                            // FILE_SOURCE_OF_MODEMS property.
                            if (BTC_ModemInfoContainer.getSingleton().store()) {
                                BTC_AllModemsJPanel.getSingleton().refresh();
                                BTC_ModemConnectionLostJPanel.getSingleton()
                                                             .showModemLostPopup(true,
                                                                                 "Select a modem from Available Modems tree.",
                                                                                 "");
                                setVisible(false);
                            } else {
                                BTC_AllModemsJPanel.getSingleton().refresh();

                                warnTreeUser("Unable to add modem. Verify that the path to the Remote Modem Configuration file:\n(" +
                                             (String) BCMT_Properties
                                        .getSingleton().getParametersContainer()
                                        .getAttributeValue("FILE_SOURCE_OF_MODEMS") +
                                             ")\n is correct and that the file can be written to.",
                                             "File Access Error", JOptionPane.ERROR_MESSAGE);
                            }
                        }
                    }
                }

                // if there's a duplicate ESN
                else if (BTC_Validator.getSingleton().validateEsnDuplicate(displayIdValueJTextField.getText())) {
                    // Reached only when the IP is not a duplicate; the dialog stays open for
                    // correction.
                    warnUser("Duplicate Display ID " + displayId.toUpperCase() +
                             " detected. Please verify value and try again.",
                             "Warning - Duplicate Display ID");
                } else if ((displayIdValueJTextField.getText() != null) &&
                        !displayIdValueJTextField.getText().equals("") &&
                        (modemIpValueBTC_IpPanel.getIp() != null)) {
                    // The same add and store sequence as in the duplicate-IP branch, without the
                    // prompt; an empty display ID fails both checks above and this one, so nothing
                    // is added and no message is shown.
                    BTC_ModemInfo info = new BTC_ModemInfo();

                    info.setAttribute("KEY", displayIdValueJTextField.getText());
                    info.setAttribute("IP", modemIpValueBTC_IpPanel.getIp());
                    info.setAttribute("DESCRIPTION", descriptionValueJTextField.getText());
                    ip = modemIpValueBTC_IpPanel.getIp();
                    BTC_ModemInfoContainer.getSingleton().addModemInfo(info);

                    if (BTC_ModemInfoContainer.getSingleton().store()) {
                        BTC_AllModemsJPanel.getSingleton().refresh();
                        BTC_ModemConnectionLostJPanel.getSingleton()
                                                     .showModemLostPopup(true,
                                                                         "Select a modem from Available Modems tree.",
                                                                         "");
                        setVisible(false);
                    } else {
                        BTC_AllModemsJPanel.getSingleton().refresh();

                        warnTreeUser("Unable to add modem. Verify that the path to the Remote Modem Configuration file:\n(" +
                                     (String) BCMT_Properties
                                     .getSingleton().getParametersContainer()
                                     .getAttributeValue("FILE_SOURCE_OF_MODEMS") +
                                     ")\n is correct and that the file can be written to.",
                                     "File Access Error", JOptionPane.ERROR_MESSAGE);
                    }
                }

                break;

            case MODIFY:

                // The display ID comes from the tree selection; with an empty key or a null IP
                // nothing happens and the dialog stays open.
                if (!displayIdValueJTextField.getText().equals("") && (modemIpValueBTC_IpPanel.getIp() != null)) {
                    if (BTC_Validator.getSingleton().validateIpDuplicate(modemIpValueBTC_IpPanel.getIp())) {
                        int userSelect = warnUserDuplicate("Duplicate IP address " +
                                                           modemIpValueBTC_IpPanel.getIp() +
                                " detected. Press OK to continue. \nPress Cancel to abort.",
                                                           "Warning - Duplicate IP Address");

                        // Leaving the switch here abandons the modify before any confirmation or
                        // write.
                        if (userSelect != JOptionPane.OK_OPTION) {
                            break;
                        }
                    }

                    // A second, separate confirmation is required before the record found by the
                    // locked display ID is changed in place.
                    if (warnUserModify(displayIdValueJTextField.getText()) == JOptionPane.OK_OPTION) {
                        BTC_ModemInfo modemInfo = BTC_ModemInfoContainer.getSingleton().getModemByKey(displayIdValueJTextField.getText());

                        if (modemIpValueBTC_IpPanel.getIp().equals("0.0.0.0")) {
                            modemInfo.setAttribute("IP", "0.0.0.0");
                        } else {
                            modemInfo.setAttribute("IP", modemIpValueBTC_IpPanel.getIp());
                        }

                        // Only IP and DESCRIPTION are rewritten; the KEY of the existing record is
                        // kept.
                        modemInfo.setAttribute("DESCRIPTION", descriptionValueJTextField.getText());

                        // On success the dialog hides and the fields are then reloaded from the
                        // stored record; on failure the tree is refreshed and the file access
                        // error is shown over the configuration dialog.
                        if (BTC_ModemInfoContainer.getSingleton().store()) {
                            BTC_AllModemsJPanel.getSingleton().refresh();
                            setVisible(false);
                            refreshModemDataByDisplayedEsn();
                        } else {
                            BTC_AllModemsJPanel.getSingleton().refresh();

                            warnTreeUser("Unable to modify modem. Verify that the path to the Remote Modem Configuration file:\n(" +
                                         (String) BCMT_Properties
                                         .getSingleton().getParametersContainer()
                                         .getAttributeValue("FILE_SOURCE_OF_MODEMS") +
                                         ")\n is correct and that the file can be written to.",
                                         "File Access Error", JOptionPane.ERROR_MESSAGE);
                        }
                    }
                }

                break;

            case DELETE:

                break;

            default:
                break;
        }
    }

    /**
     * Reload the information for the modem identified by the displayed ESN.
     */
    public void refreshModemDataByDisplayedEsn() {
        // Re-applying the current mode rebuilds the layout and, in MODIFY, reloads the display ID
        // from the tree selection, so the lookup below uses the current key.
        setDialogType(getDialogType());

        BTC_ModemInfo modemInfo = null;

        // Both branches look up the record by the display ID text; in ADD that is whatever text
        // was there before, and setVisible clears the fields after this runs.
        if ((getDialogType() == DELETE) || (getDialogType() == MODIFY)) {
            modemInfo = BTC_ModemInfoContainer.getSingleton().getModemByKey(displayIdValueJTextField.getText());
        } else if (getDialogType() == ADD) {
            modemInfo = BTC_ModemInfoContainer.getSingleton().getModemByKey(displayIdValueJTextField.getText());
        }

        if ((modemInfo != null) && (modemInfo.getAttributeValue("IP") != null)) {
            modemIpValueBTC_IpPanel.setIp((String) modemInfo.getAttributeValue("IP"));
        } else {
            modemIpValueBTC_IpPanel.setIp("0.0.0.0");
        }

        // commit runs after setIp in either case, before the description is loaded.
        modemIpValueBTC_IpPanel.commit();

        if ((modemInfo != null) && (modemInfo.getAttributeValue("DESCRIPTION") != null)) {
            descriptionValueJTextField.setText((String) modemInfo.getAttributeValue("DESCRIPTION"));
        } else {
            descriptionValueJTextField.setText("");
        }
    }

    /**
     * Load the information on the passed modem.
     *
     * @param inEsn the ESN of the modem for which to load information
     */
    public void refreshModemDataByEsn(String inEsn) {
        // Unlike refreshModemDataByDisplayedEsn this neither rebuilds the layout nor touches the
        // description; in ADD mode inEsn is ignored and the display ID field is used as the key.
        BTC_ModemInfo modemInfo = null;

        if ((getDialogType() == DELETE) || (getDialogType() == MODIFY)) {
            modemInfo = BTC_ModemInfoContainer.getSingleton().getModemByKey(inEsn);
        } else if (getDialogType() == ADD) {
            modemInfo = BTC_ModemInfoContainer.getSingleton().getModemByKey(displayIdValueJTextField.getText());
        }

        if (modemInfo != null) {
            modemIpValueBTC_IpPanel.setIp((String) modemInfo.getAttributeValue("IP"));
        } else {
            modemIpValueBTC_IpPanel.setIp("0.0.0.0");
        }

        // commit follows setIp, the same order used in refreshModemDataByDisplayedEsn.
        modemIpValueBTC_IpPanel.commit();
    }
}

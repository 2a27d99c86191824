/*
 * Asks for a modem password in a small modal dialog and sends it toward the modem through the GUI
 * controller. Two instances are built when the class loads: getSingleton1 returns the first
 * request and getSingleton2 returns the retry shown after a wrong password, and they differ only
 * in prompt text. On OK the password length is checked. getAuthenticateInfoMessage then packs the
 * local ESN with the typed password, the controller's modem key and GUI-to-modem addressing are
 * added, the dialog hides, and processMessage hands the message to the controller. Cancel only
 * hides the dialog.
 */
package com.calvonor.bvdm.core.screens.dialogs;

import com.calvonor.bvdm.btutils.gui.Alert;
import com.calvonor.bvdm.com.BTC_Message;
import com.calvonor.bvdm.core.BTC_CommonResources;
import com.calvonor.bvdm.core.BTC_GuiControler;
import com.calvonor.bvdm.core.BTC_MainJFrame;
import com.calvonor.bvdm.core.btdmswing.BtDmJButton;
import com.calvonor.bvdm.core.btdmswing.BtDmJDialog;
import com.calvonor.bvdm.core.btdmswing.BtDmJPanel;
import com.calvonor.bvdm.core.btdmswing.BtDmJTextArea;
import com.calvonor.bvdm.core.btdmswing.BtDmJTextField;
import com.calvonor.bvdm.core.screens.BTC_ModemConfigurationJPanel;
import com.calvonor.bvdm.modemlib.messages.BTC_AuthenticateInfoMessage;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * 
 * BTC_ModemAuthenticateJDialog asks the user for the password of the modem.
 * 
 */
public class BTC_ModemAuthenticateJDialog extends BtDmJDialog {

    private static final long serialVersionUID = 1L;
    /**
     * Each of the two instances runs the two-argument constructor during class initialization, so
     * each has its own text field, and typed text is not shared between them.
     */
    private static BTC_ModemAuthenticateJDialog passwordRequestDialog = new BTC_ModemAuthenticateJDialog(
            "Please enter the password to access this modem", "Password Request");
    private static BTC_ModemAuthenticateJDialog incorrectPasswordDialog = new BTC_ModemAuthenticateJDialog(
            "The password you have entered is\n incorrect, please try again.", "Password Request");
    /**
     * Points back at this dialog so the anonymous button listeners can hide it; it is set in
     * btInitialize.
     */
    BTC_ModemAuthenticateJDialog parentDialog = null;

    BtDmJPanel mainJPanel = new BtDmJPanel();
    BtDmJPanel buttonJPanel = new BtDmJPanel();
    FlowLayout flowLayout1 = new FlowLayout();
    Dimension frameSize;
    Dimension screenSize;
    /**
     * Field initializers run before the constructor body, so labelText is still empty when
     * passwordJTextArea is created just below. The real prompt reaches the area only through
     * setText in btInitialize.
     */
    String labelText = "";
    String title = "";

    BtDmJTextArea passwordJTextArea = new BtDmJTextArea(labelText);
    BtDmJTextField passwordJTextField = new BtDmJTextField();
    BtDmJButton okJButton = new BtDmJButton();
    BtDmJButton cancelJButton = new BtDmJButton();

    /***
     * This constructor creates an instance of this singleton class.
     */
    private BTC_ModemAuthenticateJDialog() {
        // With this constructor, the dialog gets an empty prompt and title, because labelText and
        // title keep their empty initial values.
        try {
            jbInit();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * This constructor creates an instance of this singleton class.
     */
    private BTC_ModemAuthenticateJDialog(String labelString, String titleString) {
        // Prompt and title must be assigned before jbInit, because btInitialize reads both to fill
        // the text area and the window title.
        labelText = labelString;
        title = titleString;
        try {
            jbInit();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The static method to access the singleton instance.
     * 
     * @return The singleton class.
     */
    static public BTC_ModemAuthenticateJDialog getSingleton1() {
        return passwordRequestDialog;
    }

    /**
     * The static method to access the singleton instance.
     * 
     * @return The singleton class.
     */
    static public BTC_ModemAuthenticateJDialog getSingleton2() {
        return incorrectPasswordDialog;
    }

    /**
     * This method retrieves an authenticate info message.
     * 
     * @return
     */
    public BTC_AuthenticateInfoMessage getAuthenticateInfoMessage() {
        // Only the ESN and the password text are filled in here. Key, requester, source and
        // destination are left to the caller, and no length check is made.
        BTC_AuthenticateInfoMessage msg = new BTC_AuthenticateInfoMessage();
        msg.setEsn(getEsn());
        msg.setPassword(passwordJTextField.getText());
        return msg;
    }

    /**
     * JBuilder's initialization method, just a wrapper around the btInitialize method.
     * 
     * @throws Exception
     */
    private void jbInit() throws Exception {
        btInitialize();
    }

    /**
     * Main user inerface initialization method. Initializes graphical
     * primitives.
     * 
     */
    private void btInitialize() {

        // The content pane uses a null layout, so the two panels appear at their setBounds
        // rectangles inside a 260 by 140 window: prompt and field at y 5 to 77, buttons at y 80 to
        // 120.
        this.getContentPane().add(mainJPanel, null);
        this.getContentPane().add(buttonJPanel, null);
        mainJPanel.add(passwordJTextArea);
        mainJPanel.add(passwordJTextField);

        buttonJPanel.add(okJButton);
        buttonJPanel.add(cancelJButton);

        this.getContentPane().setLayout(null);
        this.setModal(true);
        this.setResizable(false);
        this.setSize(260, 140);
        this.setTitle(title);

        parentDialog = this; // used for actionsListeners inner classes

        mainJPanel.setLayout(null);
        mainJPanel.setBounds(new Rectangle(2, 5, 252, 72));

        buttonJPanel.setLayout(null);
        buttonJPanel.setBounds(new Rectangle(2, 80, 252, 40));

        // A non-editable, word-wrapping text area in the background colour acts as a multi-line
        // label, which lets the retry prompt's embedded newline split it across two lines.
        passwordJTextArea.setBackground(this.getBackground());
        passwordJTextArea.setFont(BTC_CommonResources.regular12DialogFont);
        passwordJTextArea.setEditable(false);
        passwordJTextArea.setText(labelText);
        passwordJTextArea.setLineWrap(true);
        passwordJTextArea.setWrapStyleWord(true);
        passwordJTextArea.setBounds(30, 0, 200, 40);

        passwordJTextField.setBounds(new Rectangle(60, 40, 140, 20));
        // The field is emptied only here, at construction, so text typed earlier is still there
        // when the same instance is shown again.
        passwordJTextField.setText("");
        passwordJTextField
                .addKeyListener(new BTC_ModemAuthenticateJDialog_passwordJTextField_keyAdapter(this));

        okJButton.setBounds(new Rectangle(40, 8, 80, 20));
        okJButton.setText("OK");
        okJButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // Lengths outside 6 to 20 produce a warning and leave the dialog open so the entry
                // can be corrected.
                if (!isValidPasswordField()) {
                    Alert.warning("The length of the password must be between 6 and 20 characters.");
                }
                else {
                    BTC_AuthenticateInfoMessage authenticateInfoMsg = getAuthenticateInfoMessage();
                    // The message is completed with the controller's modem key, marked GUI_REQUEST
                    // as requester and source, and addressed to MODEM; the dialog is then hidden
                    // before forwarding. The GUI_REQUEST source is what lets processMessage pass
                    // the message on.
                    authenticateInfoMsg.setKey(BTC_GuiControler.getSingleton().getModemKey());
                    authenticateInfoMsg.setRequester("GUI_REQUEST");
                    authenticateInfoMsg.setSource("GUI_REQUEST");
                    authenticateInfoMsg.setDestination("MODEM");
                    parentDialog.setVisible(false);
                    processMessage(authenticateInfoMsg);
                }
            }
        });

        cancelJButton.setBounds(new Rectangle(140, 8, 80, 20));
        cancelJButton.setText("Cancel");
        cancelJButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                parentDialog.setVisible(false);

            }
        });
    }

    /**
     * Forwards messages originating from the GUI to the GUI controller.
     * @param inBTC_Message
     */
    public void processMessage(BTC_Message inBTC_Message) {
        // Only messages whose source is exactly GUI_REQUEST reach the controller, and any other
        // message is dropped without notice. Both OK paths set that source, so their messages
        // always pass.
        if ((null != inBTC_Message.getSource())
                && (null != inBTC_Message)
                && (inBTC_Message.getSource().equals("GUI_REQUEST"))) {
            BTC_GuiControler.getSingleton().processMessage(inBTC_Message);
        }
    }

    /**
     * This method validates the user input string of the password field.
     * 
     * @return true if the password field is valid, false otherwise.
     */
    public boolean isValidPasswordField() {
        boolean val = false;
        try {
            // Accepts lengths 6 through 20 inclusive: 5 characters fails the first test and 21
            // fails the second. Any exception while reading the field is swallowed and gives
            // false.
            if ((passwordJTextField.getText().length() > 5) && (passwordJTextField.getText().length() <= 20)) {
                val = true;
            }
        }
        catch (Exception ex) {
        }
        return val;
    }

    /**
     * This method gets the local modem ESN.
     * 
     * @return modem Esn.
     */
    public String getEsn() {
        // The ESN comes from the GUI controller, not from anything typed in this dialog.
        return BTC_GuiControler.getSingleton().getLocalEsn();
    }

    /**
     * This method asks the Modem Configuration JPanel whether an ESN is present.
     * 
     * @return the Modem Configuration JPanel's ESN state.
     */
    public boolean isEsn() {
        // Delegates to the ESN check of the modem configuration panel's singleton.
        return BTC_ModemConfigurationJPanel.getSingleton().isEsn();
    }

    // positions the dialog relative to the main frame when it is shown
    public void setVisible(boolean inVisisble) {
        if (inVisisble) {
            // Only when showing, the dialog is placed 50 pixels right of and 200 pixels below the
            // main frame's top-left corner; a frame at 100,80 puts it at 150,280. Hiding leaves
            // the location unchanged.
            this.setLocation(
                    (int) BTC_MainJFrame.getSingleton().getLocation().getX() + 50,
                    (int) BTC_MainJFrame.getSingleton().getLocation().getY() + 200);
        }
        super.setVisible(inVisisble);
    }

    public void passwordJTextField_keyReleased(KeyEvent e) {
        if (e.isControlDown()) {
            if (e.getKeyCode() == KeyEvent.VK_C) {
            }
            else if (e.getKeyCode() == KeyEvent.VK_V) {
            }
            else if (e.getKeyCode() == KeyEvent.VK_X) {
            }
        }
        else if (e.getKeyCode() == KeyEvent.VK_CONTROL) {
        }
    }

    public void okJButton_mouseClicked(MouseEvent e) {
        // Repeats the steps of the OK button's action listener for a mouse-click path: length
        // check, message assembly, hide, then forward.
        if (!isValidPasswordField()) {
            Alert.warning("The length of the password must be between 6 and 20 characters.");
        }
        else {
            BTC_AuthenticateInfoMessage authenticateInfoMsg = getAuthenticateInfoMessage();
            authenticateInfoMsg.setKey(BTC_GuiControler.getSingleton().getModemKey());
            authenticateInfoMsg.setRequester("GUI_REQUEST");
            authenticateInfoMsg.setSource("GUI_REQUEST");
            authenticateInfoMsg.setDestination("MODEM");
            this.setVisible(false);
            processMessage(authenticateInfoMsg);
        }
    }

    public void cancelJButton_mouseClicked(MouseEvent e) {
        // Hides the dialog without sending anything; the typed text stays in the field.
        this.setVisible(false);
    }

}

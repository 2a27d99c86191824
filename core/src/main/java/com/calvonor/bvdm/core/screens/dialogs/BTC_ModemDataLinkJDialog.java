/*
 * Shows a modal dialog that reads and writes a modem's data link settings: NAI user name and
 * realm, NAI password, primary and secondary HA, and HA password. Refresh, and every
 * setVisible(true), wraps a BTC_ModemDataLinkInfoRequestMessage in a
 * BTC_ModemMultipleMessageListMessage and passes it to processMessage. processMessage forwards
 * anything whose source is GUI_REQUEST to BTC_ModemsControlJPanel, and fills the fields from
 * messages with another source whose absolute type is 59. Submit copies the fields into one
 * message, checks that they are complete and that the passwords are short enough, then queues a
 * write, a save and a re-read together. The ESN and key from setEsn and setKey go onto every
 * outgoing message, so set them before showing the dialog.
 */
package com.calvonor.bvdm.core.screens.dialogs;

import com.calvonor.bvdm.com.BTC_Message;
import com.calvonor.bvdm.core.BTC_GuiControler;
import com.calvonor.bvdm.core.BTC_MainJFrame;
import com.calvonor.bvdm.core.BTC_ModemsControlJPanel;
import com.calvonor.bvdm.core.btdmswing.BtDmJButton;
import com.calvonor.bvdm.core.btdmswing.BtDmJDialog;
import com.calvonor.bvdm.core.btdmswing.BtDmJLabel;
import com.calvonor.bvdm.core.btdmswing.BtDmJOptionPane;
import com.calvonor.bvdm.core.btdmswing.BtDmJPanel;
import com.calvonor.bvdm.core.btdmswing.BtDmJTextField;
import com.calvonor.bvdm.core.controls.BTC_MobileIpAddressJTextField;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemDataLinkInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemDataLinkInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemMultipleMessageListMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemSaveInNonVolatileMemoryInfoMessage;

import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;

import javax.swing.JOptionPane;
import javax.swing.SwingConstants;

public class BTC_ModemDataLinkJDialog extends BtDmJDialog {
	private static final long serialVersionUID = 1L;
	/**
	 * The single instance is built when the class loads, so getSingleton normally returns this
	 * object without building a new one.
	 */
	private static BTC_ModemDataLinkJDialog dlg = new BTC_ModemDataLinkJDialog();
	/**
	 * Copied onto every request. isDataFieldsComplete treats a blank ESN as incomplete, but it
	 * does not name it in the missing-field list.
	 */
	private String esn = "";
	private String key = "";
	
	/**
	 * Mask shown in place of a stored password. If the user submits without editing the field,
	 * these eight asterisks are sent as the field's text.
	 */
	private final String PASSWORD = "********";
	BtDmJButton refreshJButton = new BtDmJButton();
	BtDmJButton cancelJButton = new BtDmJButton();
	BtDmJButton submitJButton = new BtDmJButton();
	BtDmJLabel naiRealmJLabel = new BtDmJLabel();
	BtDmJLabel naiPasswordJLabel = new BtDmJLabel();
	BtDmJLabel haPasswordJLabel = new BtDmJLabel();
	BtDmJLabel secondaryHaJLabel = new BtDmJLabel();
	BtDmJLabel primaryHaJLabel = new BtDmJLabel();
	BtDmJPanel fieldJPanel = new BtDmJPanel();
	GridLayout fieldGridLayout = new GridLayout();
	BtDmJPanel valuesJPanel = new BtDmJPanel();
	GridLayout valuesGridLayout = new GridLayout();
	BtDmJTextField naiPasswordJTextField = new BtDmJTextField();
	BtDmJTextField haPasswordJTextField = new BtDmJTextField();
	BtDmJTextField primaryHaJTextField = new BtDmJTextField();
	BtDmJTextField secondaryHaJTextField = new BtDmJTextField();
	BtDmJPanel buttonJPanel = new BtDmJPanel();
	GridLayout buttonGridLayout = new GridLayout();
	BtDmJLabel naiUserNameJLabel = new BtDmJLabel();
	BTC_MobileIpAddressJTextField naiUserNameJTextField = new BTC_MobileIpAddressJTextField();

	/**
	 * Private, so callers go through getSingleton. Any exception from jbInit is printed and the
	 * dialog stays partly built.
	 */
	private BTC_ModemDataLinkJDialog() {
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public static BTC_ModemDataLinkJDialog getSingleton(){
		if(dlg == null) {
			dlg = new BTC_ModemDataLinkJDialog();
		}
		return dlg;
	}

	/**
	 * Uses a null layout with fixed bounds. The label panel and the value panel both have five
	 * grid rows, so each label lines up with the value added in the same position.
	 */
	private void jbInit() throws Exception {
		this.getContentPane().setLayout(null);
		// Because the dialog is modal, super.setVisible(true) blocks the caller until the dialog
		// is hidden.
		this.setModal(true);
		this.setResizable(false);
		this.setSize(350, 240);
		refreshJButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				refresh();
			}
		});
		cancelJButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Hides the static instance, which is this same object when it was created through
				// getSingleton.
				dlg.setVisible(false);
			}
		});

		submitJButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Submits only when both checks return true. isDataFieldsComplete may already have
				// submitted on its own and still return false, so nothing is sent twice.
				BTC_ModemDataLinkInfoMessage msg = getDataLinkCredentialsData();
				if (isDataFieldsComplete(msg)) {
					if (isPasswordLengthLegal(msg)) {
						submitMessage(msg);
					}
				}

			}
		});

		naiRealmJLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		naiRealmJLabel.setText("NAI Realm:");
		naiPasswordJLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		naiPasswordJLabel.setText("NAI Password:");
		haPasswordJLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		haPasswordJLabel.setText("HA Password:");
		secondaryHaJLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		secondaryHaJLabel.setText("Secondary HA:");
		primaryHaJLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		primaryHaJLabel.setText("Primary HA:");
		fieldJPanel.setBounds(new Rectangle(0, 16, 100, 130));
		fieldJPanel.setLayout(fieldGridLayout);
		fieldGridLayout.setColumns(1);
		fieldGridLayout.setRows(5);
		fieldGridLayout.setVgap(10);
		valuesJPanel.setBounds(new Rectangle(102, 16, 235, 130));
		valuesJPanel.setLayout(valuesGridLayout);
		valuesGridLayout.setColumns(1);
		valuesGridLayout.setRows(5);
		valuesGridLayout.setVgap(10);
		refreshJButton.setText("Refresh");
		submitJButton.setText("Submit");
		cancelJButton.setText("Cancel");
		buttonJPanel.setBounds(new Rectangle(25, 170, 300, 23));
		buttonJPanel.setLayout(buttonGridLayout);
		buttonGridLayout.setColumns(3);
		buttonGridLayout.setHgap(10);
		this.setTitle("Data Link Configuration");
		primaryHaJTextField
				.addFocusListener(new BTC_ModemDataLinkJDialog_primaryHaJTextField_focusAdapter(
						this));
		secondaryHaJTextField
				.addFocusListener(new BTC_ModemDataLinkJDialog_secondaryHaJTextField_focusAdapter(
						this));
		haPasswordJTextField
				.addFocusListener(new BTC_ModemDataLinkJDialog_haPasswordJTextField_focusAdapter(
						this));
		naiUserNameJLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		naiUserNameJLabel.setText("NAI User Name:");
		naiUserNameJTextField.setUserName("");
		naiUserNameJTextField.setRealm("");
		naiPasswordJTextField
				.addFocusListener(new BTC_ModemDataLinkJDialog_naiPasswordJTextField_focusAdapter(
						this));
		// The order here must match the order of the labels added to fieldJPanel below, or labels
		// and values will not line up.
		valuesJPanel.add(naiUserNameJTextField);
		valuesJPanel.add(naiPasswordJTextField);
		valuesJPanel.add(primaryHaJTextField);
		valuesJPanel.add(secondaryHaJTextField);
		valuesJPanel.add(haPasswordJTextField);
		this.getContentPane().add(buttonJPanel);
		this.getContentPane().add(fieldJPanel);
		fieldJPanel.add(naiUserNameJLabel);
		fieldJPanel.add(naiPasswordJLabel);
		fieldJPanel.add(primaryHaJLabel);
		fieldJPanel.add(secondaryHaJLabel);
		fieldJPanel.add(haPasswordJLabel);
		this.getContentPane().add(valuesJPanel);
		buttonJPanel.add(refreshJButton);
		buttonJPanel.add(cancelJButton);
		buttonJPanel.add(submitJButton);
	}

	/**
	 * Always returns true. Its only effect is to send a refresh request.
	 */
	public boolean initialize() {
		boolean status = true;
		this.refresh();
		return status;
	}

	public void setEsn(String inEsn) {
		esn = inEsn;
	}

	public String getEsn() {
		return esn;
	}

	public void setKey(String inKey) {
		key = inKey;
	}

	public String getKey() {
		return key;
	}

	@Override
	public void finalize() throws Throwable {
		super.finalize();
	}

	/**
	 * Sends one read request. Its source, GUI_REQUEST, makes processMessage pass it to
	 * BTC_ModemsControlJPanel. The fields change only when a reply later reaches processMessage
	 * with a different source.
	 */
	public void refresh() {
		BTC_ModemMultipleMessageListMessage multiMsg = new BTC_ModemMultipleMessageListMessage();
		BTC_ModemDataLinkInfoRequestMessage msg = new BTC_ModemDataLinkInfoRequestMessage();
		msg.setEsn(this.getEsn());
		msg.setKey(this.getKey());
		msg.setRequester("GUI_REQUEST");
		msg.setSource("GUI_REQUEST");
		msg.setDestination("MODEM");
		msg.setModel(BTC_GuiControler.getSingleton().getModemModel());
		multiMsg.setSource("GUI_REQUEST");
		multiMsg.setDestination("MODEM");
		multiMsg.setEsn(msg.getEsn());
		multiMsg.setKey(msg.getKey());
		multiMsg.pushMessage(msg);
		multiMsg.setRequester("GUI_REQUEST");
		this.processMessage(multiMsg);
	}

	/**
	 * Takes a snapshot of the current field text. Realm and user name both come from the composite
	 * naiUserNameJTextField. No validation happens here.
	 */
	public BTC_ModemDataLinkInfoMessage getDataLinkCredentialsData() {
		BTC_ModemDataLinkInfoMessage msg = new BTC_ModemDataLinkInfoMessage();
		msg.setEsn(this.getEsn());
		msg.setKey(this.getKey());
		msg.setRealm(naiUserNameJTextField.getRealm());
		msg.setNaiUserName(naiUserNameJTextField.getUserName());
		msg.setNaiPassword(naiPasswordJTextField.getText());
		msg.setPrimaryHA(primaryHaJTextField.getText());
		msg.setSecondaryHA(secondaryHaJTextField.getText());
		msg.setHaPassword(haPasswordJTextField.getText());
		msg.setModel(BTC_GuiControler.getSingleton()
				.getModemModel());
		return msg;
	}

	@Override
	public void setVisible(boolean inVisible) {
		// Places the dialog 60 pixels right of and 110 pixels below the main frame's top-left
		// corner; for example, a frame at (200, 100) puts the dialog at (260, 210). The refresh
		// has to happen before super.setVisible, because the modal call blocks until the dialog
		// closes.
		if (inVisible == true) {
			this.setLocation((int) BTC_MainJFrame.getSingleton()
					.getLocation().getX() + 60, (int) BTC_MainJFrame.getSingleton()
					.getLocation().getY() + 110);
			this.refresh();
		}
		super.setVisible(inVisible);
	}

	public void processMessage(BTC_Message inBTC_Message) {
		if ((null != inBTC_Message.getSource())
				&& (null != inBTC_Message)) {
			// Anything this dialog built, whatever its type, goes out through the modems control
			// panel; it is never shown here.
			if (inBTC_Message.getSource().equals("GUI_REQUEST")) {
				BTC_ModemsControlJPanel.getSingleton()
						.processMessage(inBTC_Message);
			} else {
				switch (inBTC_Message.getAbsoluteMsgType()) {
				// data link info reply
				case 59: {
					// In this branch the message is cast to BTC_ModemDataLinkInfoMessage before it
					// is read.
					BTC_ModemDataLinkInfoMessage msg = (BTC_ModemDataLinkInfoMessage) inBTC_Message;
					naiUserNameJTextField.setUserName(msg.getNaiUserName());
					naiUserNameJTextField.setRealm(msg.getRealm());
					// A reply password of "unset", in any letter case, leaves the field empty. Any
					// other value shows the mask, so real password text never reaches the field.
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
					primaryHaJTextField.setText(msg.getPrimaryHA());
					secondaryHaJTextField.setText(msg.getSecondaryHA());
				}
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Queues the messages in the order write, save, re-read, so that the re-read reply repopulates
	 * the fields with what the modem stored. The provisioning flag on the status dialog is set
	 * true only while processMessage runs.
	 */
	private void submitMessage(BTC_ModemDataLinkInfoMessage msg) {
		BTC_ModemMultipleMessageListMessage multiMsg = new BTC_ModemMultipleMessageListMessage();
		BTC_ModemDataLinkInfoRequestMessage reqMsg = new BTC_ModemDataLinkInfoRequestMessage();
		BTC_ModemSaveInNonVolatileMemoryInfoMessage saveMsg = new BTC_ModemSaveInNonVolatileMemoryInfoMessage();
		BTC_ModemStatusJDialog.getSingleton().setProvisioning(true);
		multiMsg.setEsn(msg.getEsn());
		multiMsg.setKey(msg.getKey());
		multiMsg.setWaitOnfinish(true);
		multiMsg.setShowStatusDialog(true);
		reqMsg.setEsn(msg.getEsn());
		reqMsg.setKey(msg.getKey());
		saveMsg.setEsn(msg.getEsn());
		saveMsg.setKey(msg.getKey());
		reqMsg.setRequester("GUI_REQUEST");
		reqMsg.setModel(BTC_GuiControler.getSingleton()
				.getModemModel());
		msg.setRequester("GUI_REQUEST");
		msg.setModel(BTC_GuiControler.getSingleton()
				.getModemModel());
		multiMsg.setSource("GUI_REQUEST");
		multiMsg.setDestination("MODEM");
		msg.setSource("GUI_REQUEST");
		msg.setDestination("MODEM");
		reqMsg.setSource("GUI_REQUEST");
		reqMsg.setDestination("MODEM");
		saveMsg.setSource("GUI_REQUEST");
		saveMsg.setDestination("MODEM");
		multiMsg.pushMessage(msg);
		multiMsg.pushMessage(saveMsg);
		reqMsg.setEsn(msg.getEsn());
		reqMsg.setKey(msg.getKey());
		multiMsg.pushMessage(reqMsg);
		// Hides the dialog before dispatching. Because the dialog is modal, this releases the
		// blocked caller.
		this.setVisible(false);
		this.processMessage(multiMsg);
		BTC_ModemStatusJDialog.getSingleton().setProvisioning(false);
	}

	/**
	 * Checks the NAI password first, so when both passwords are too long only the NAI warning
	 * appears. A 16-character password passes and a 17-character one fails. Empty passwords pass
	 * this check; isDataFieldsComplete is what catches them.
	 */
	private boolean isPasswordLengthLegal(BTC_ModemDataLinkInfoMessage inMsg) {
		boolean isLegal = false;
		
		// Check password length constraints
		if(inMsg.getNaiPassword().length() > 16){
			warnPasswordLengthOverflow("NAI", 1, 16);
		} else if(inMsg.getHaPassword().length() > 16){
			warnPasswordLengthOverflow("HA", 1, 16);
		} else {
			isLegal = true;
		}
		
		return isLegal;
	}
	
	/**
	 * Shows a single OK button and ignores the result. inMinCount is used only in the message text
	 * and is not checked anywhere.
	 */
	private void warnPasswordLengthOverflow(String inField, int inMinCount, int inMaxCount){
		String strArr[] = new String[] { "OK" };
		BtDmJOptionPane.showOptionDialog(this,
				"The " + inField + " password field has exceeded " + inMaxCount 
				+" characters." + " \n\n"
				+ "Enter a password containing " +inMinCount+ " to " + inMaxCount + " characters.",
				"Warning!",
				JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE,
				null, strArr, strArr[0]);
	}

	/**
	 * Returns true only when all seven values are non-empty. Otherwise it warns and lets the user
	 * go ahead. If the user proceeds and the passwords are short enough, it calls submitMessage
	 * itself and returns false.
	 */
	private boolean isDataFieldsComplete(BTC_ModemDataLinkInfoMessage inMsg) {
		boolean complete = false;
		String BLANK = "";
		if (inMsg.getEsn().equals(BLANK) || inMsg.getRealm().equals(BLANK)
				|| inMsg.getNaiUserName().equals(BLANK)
				|| inMsg.getNaiPassword().equals(BLANK)
				|| inMsg.getPrimaryHA().equals(BLANK)
				|| inMsg.getSecondaryHA().equals(BLANK)
				|| inMsg.getHaPassword().equals(BLANK)) {
			// Builds a comma-separated list in a fixed field order. For example, a blank realm and
			// a blank primary HA give "NAI Realm, Primary HA". A password equal to "unset" is
			// listed as missing here, even though "unset" alone does not trigger this branch.
			String missingFields = BLANK;
			if (missingFields.equals(BLANK)) {
				if (inMsg.getNaiUserName().equals(BLANK)) {
					missingFields = "NAI User Name";
				}
			} else {
				if (inMsg.getNaiUserName().equals("")) {
					missingFields += ", NAI User Name";
				}
			}
			if (missingFields.equals(BLANK)) {
				if (inMsg.getRealm().equals(BLANK)) {
					missingFields = "NAI Realm";
				}
			} else {
				if (inMsg.getRealm().equals("")) {
					missingFields += ", NAI Realm";
				}
			}
			if (missingFields.equals(BLANK)) {
				if (inMsg.getNaiPassword().equalsIgnoreCase(BLANK)
						|| inMsg.getNaiPassword().equalsIgnoreCase("unset")) {
					missingFields = "NAI Password";
				}
			} else {
				if (inMsg.getNaiPassword().equalsIgnoreCase(BLANK)
						|| inMsg.getNaiPassword().equalsIgnoreCase("unset")) {
					missingFields += ", NAI Password";
				}
			}
			if (missingFields.equals(BLANK)) {
				if (inMsg.getPrimaryHA().equals(BLANK)) {
					missingFields = "Primary HA";
				}
			} else {
				if (inMsg.getPrimaryHA().equals(BLANK)) {
					missingFields += ", Primary HA";
				}
			}
			if (missingFields.equals(BLANK)) {
				if (inMsg.getSecondaryHA().equals(BLANK)) {
					missingFields = "Secondary HA";
				}
			} else {
				if (inMsg.getSecondaryHA().equals(BLANK)) {
					missingFields += ", Secondary HA";
				}
			}
			if (missingFields.equals(BLANK)) {
				if (inMsg.getHaPassword().equalsIgnoreCase(BLANK)
						|| inMsg.getHaPassword().equalsIgnoreCase("unset")) {
					missingFields = "HA Password";
				}
			} else {
				if (inMsg.getHaPassword().equalsIgnoreCase(BLANK)
						|| inMsg.getHaPassword().equalsIgnoreCase("unset")) {
					missingFields += ", HA Password";
				}
			}

			String[] strArr = new String[] { "OK", "Cancel" };
			// Passes null options, so the standard OK and Cancel buttons appear. A result of 0
			// means OK; closing the dialog or pressing Cancel gives a different value.
			int warningPaneResults = BtDmJOptionPane.showOptionDialog(
					this,
					"The following fields are missing information:"
							+ "\n"
							+ missingFields
							+ ".\n\n"
							+ "Click OK to proceed or Cancel to abort.",
					"Warning!",
					JOptionPane.OK_CANCEL_OPTION,
					JOptionPane.WARNING_MESSAGE, null, null, strArr[0]);
			// Proceeding submits here directly; false keeps the caller from submitting again
			if (warningPaneResults == 0 && isPasswordLengthLegal(inMsg)) {
				complete = false;
				this.submitMessage(inMsg);
			}
		} else {
			complete = true;
		}
		return complete;
	}

	/**
	 * Selecting all the text on focus means typing replaces the existing value, including the
	 * masked password.
	 */
	public void primaryHaJTextField_focusGained(FocusEvent e) {
		primaryHaJTextField.selectAll();
	}

	public void secondaryHaJTextField_focusGained(FocusEvent e) {
		secondaryHaJTextField.selectAll();
	}

	public void haPasswordJTextField_focusGained(FocusEvent e) {
		haPasswordJTextField.selectAll();
	}

	public void naiPasswordJTextField_focusGained(FocusEvent e) {
		naiPasswordJTextField.selectAll();
	}
}

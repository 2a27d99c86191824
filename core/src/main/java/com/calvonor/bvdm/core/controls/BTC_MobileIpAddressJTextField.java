package com.calvonor.bvdm.core.controls;

import com.calvonor.bvdm.core.btdmswing.BtDmJLabel;
import com.calvonor.bvdm.core.btdmswing.BtDmJPanel;
import com.calvonor.bvdm.core.btdmswing.BtDmJTextField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.text.MaskFormatter;

/**
 * Renders a mobile ip address field made of a user name and a realm separated by an @.
 * 
 */
public class BTC_MobileIpAddressJTextField extends BtDmJPanel {
	private static final long serialVersionUID = 1L;
	BtDmJTextField userNameJTextField = new BtDmJTextField();
	BtDmJTextField realmJTextField = new BtDmJTextField();
	BtDmJLabel atJLabel = new BtDmJLabel("@");
	MaskFormatter fmt = null;

	/** Constructor */
	public BTC_MobileIpAddressJTextField() {
		try {
			jbInit();
		} catch (Exception ex) {
			// Any failure during setup is only printed, so the constructor always returns,
			// possibly with a partly built panel.
			ex.printStackTrace();
		}
	}

	/**
	 * Initiates the GUI field
	 * 
	 * @throws Exception
	 */
	private void jbInit() throws Exception {
		// With no layout manager, the setBounds calls below are the only thing placing the
		// children; without them they stay zero-sized and invisible.
		this.setLayout(null);
		atJLabel.setBackground(Color.white);
		atJLabel.setOpaque(false);
		atJLabel.setForeground(Color.blue);

		// Equal minimum, preferred and maximum sizes pin the panel at 239 by 24. The children span
		// 0 to 75, 75 to 95 and 96 to 235, so the realm field ends 4 pixels short of the edge.
		this.setMaximumSize(new Dimension(239, 24));
		this.setPreferredSize(new Dimension(239, 24));
		this.setMinimumSize(new Dimension(239, 24));
		// The user name text field
		userNameJTextField.setBounds(0, 0, 75, 18);
		// The @ sign
		atJLabel.setBounds(75, 0, 20, 20);
		// The realm text field
		realmJTextField.setBounds(96, 0, 139, 18);
		// Alignments
		atJLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		userNameJTextField.setAlignmentY(Component.TOP_ALIGNMENT);
		atJLabel.setAlignmentY(Component.TOP_ALIGNMENT);
		realmJTextField.setAlignmentY(Component.TOP_ALIGNMENT);
		atJLabel.setBorder(null);
		// Adds the controls to the the panel
		this.add(userNameJTextField);
		this.add(atJLabel);
		this.add(realmJTextField);

	}

	/**
	 * This sets the user name text field
	 * @param inText
	 */
	public void setUserName(String inText) {
		userNameJTextField.setText(inText);
	}

	/**
	 *  This sets the realm text field
	 * @param inText
	 */
	public void setRealm(String inText) {
		realmJTextField.setText(inText);
	}

	/**
	 *  This will get the text of the user name field
	 * @return the user name text
	 */
	public String getUserName() {
		return userNameJTextField.getText();

	}

	/**
	 *  This will get the text of the realm field
	 * @return the realm text
	 */
	public String getRealm() {
		return realmJTextField.getText();

	}

}

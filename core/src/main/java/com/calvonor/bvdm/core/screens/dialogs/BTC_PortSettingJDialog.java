/*
 * Modal dialog that edits five serial port settings shown by the shared port settings panel and
 * writes them into the application's parameters container. Showing or hiding the dialog, Cancel
 * and window closing all reload the panel from the stored parameters, which drops unsaved edits.
 * OK and Apply write the panel's values, store the container and then restart the local modems. OK
 * and Cancel also hide the dialog, while Apply leaves it open. Each button also acts on Enter
 * through its own key listener class, and a window adapter sends closing events here.
 */
package com.calvonor.bvdm.core.screens.dialogs;

import com.calvonor.bvdm.core.BCMT_Properties;
import com.calvonor.bvdm.core.BTC_ResourceManager;
import com.calvonor.bvdm.core.btdmswing.BtDmJButton;
import com.calvonor.bvdm.core.btdmswing.BtDmJDialog;
import com.calvonor.bvdm.core.btdmswing.BtDmJPanel;
import com.calvonor.bvdm.core.screens.dialogs.panels.BTC_PortSettingJPanel;
import com.calvonor.bvdm.utils.BTC_ParametersContainer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

public class BTC_PortSettingJDialog extends BtDmJDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * Shared instance built when the class loads and returned by getSingleton; the Cancel and OK
	 * button actions hide this instance rather than the enclosing one.
	 */
	private final static BTC_PortSettingJDialog portSettingJDialog = new BTC_PortSettingJDialog();

	/**
	 * Settings store taken from the properties singleton once, at construction; save writes to
	 * this reference.
	 */
	private BTC_ParametersContainer parametersContainer = BCMT_Properties.getSingleton().getParametersContainer();

	// ////////////////////CONSTRUCTOR&INIT////////////////////////////////////

	public BTC_PortSettingJDialog() {
		try {
			// jbInit can use the component fields declared further down because Java runs all
			// instance field initializers before the constructor body.
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void initialize() {

	}

	public void setVisible(boolean visible) {
		// Reloads before every show or hide, so the panel reflects the stored parameters rather
		// than leftover edits.
		this.refresh();
		super.setVisible(visible);

	}

	public static BTC_PortSettingJDialog getSingleton() {
		return portSettingJDialog;
	}

	public void finalize() throws Throwable {
		super.finalize();
	}

	private void jbInit() throws Exception {
		this.setBounds(100, 100, 400, 320);

		this.getContentPane().setLayout(borderLayout1);
		this.setResizable(false);
		this.setTitle("Port Settings");
		this.addWindowListener(new BTC_PortSettingJDialog_this_windowAdapter(this));
		controlJPanel.setBorder(border1);
		controlJPanel.setPreferredSize(new Dimension(193, 40));
		// With a null layout each button is placed only by its setBounds rectangle, which puts
		// them left to right as OK (x=84), Cancel (x=166) and Apply (x=247).
		controlJPanel.setLayout(null);

		cancelFadeJButton.setBounds(new Rectangle(166, 7, 71, 23));
		cancelFadeJButton.setMaximumSize(new Dimension(40, 23));
		cancelFadeJButton.setMinimumSize(new Dimension(40, 23));
		cancelFadeJButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Reverting before hiding drops any edits made since the last save.
				BTC_PortSettingJDialog.this.refresh();
				portSettingJDialog.setVisible(false);
			}
		});
		cancelFadeJButton.addKeyListener(new BTC_PortSettingJDialog_cancelFadeJButton_keyListener(this));

		okFadeJButton.setBounds(new Rectangle(84, 7, 71, 23));
		okFadeJButton.setMaximumSize(new Dimension(40, 23));
		okFadeJButton.setMinimumSize(new Dimension(40, 23));
		okFadeJButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Saves first; setVisible then calls refresh, which reloads the values just saved.
				BTC_PortSettingJDialog.this.save();
				portSettingJDialog.setVisible(false);
			}
		});
		okFadeJButton.addKeyListener(new BTC_PortSettingJDialog_okFadeJButton_keyListener(this));

		applyFadeJButton.setBounds(new Rectangle(247, 7, 71, 23));
		applyFadeJButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				BTC_PortSettingJDialog.this.save();
				// Reloads after saving so the panel shows the values as they were stored, and the
				// dialog stays open.
				BTC_PortSettingJDialog.this.refresh();
			}
		});
		applyFadeJButton.addKeyListener(new BTC_PortSettingJDialog_applyFadeJButton_keyListener(this));

		this.getContentPane().add(BTC_PortSettingJPanel.getSingleton(), BorderLayout.CENTER);
		this.getContentPane().add(controlJPanel, BorderLayout.SOUTH);
		controlJPanel.add(applyFadeJButton, null);
		controlJPanel.add(cancelFadeJButton, null);
		controlJPanel.add(okFadeJButton, null);

		// Modal, so setVisible(true) blocks the caller until the dialog is hidden.
		this.setModal(true);
		applyFadeJButton.setMaximumSize(new Dimension(40, 20));

	}

	BorderLayout borderLayout1 = new BorderLayout();

	BTC_PortSettingJPanel portSettingJPanel = new BTC_PortSettingJPanel();

	BtDmJPanel controlJPanel = new BtDmJPanel();

	BtDmJButton applyFadeJButton = new BtDmJButton("Apply", null);

	BtDmJButton okFadeJButton = new BtDmJButton("OK", null);

	BtDmJButton cancelFadeJButton = new BtDmJButton("Cancel", null);

	Border border1 = BorderFactory.createEmptyBorder();

	GridBagLayout gridBagLayout1 = new GridBagLayout();

	// ////////////////////END CONSTRUCTOR&INIT////////////////////////////////

	// ///////////////////KEY LISTENERS///////////////////////////////////////
	public void this_windowClosing(WindowEvent e) {
		// Closing through the window frame reverts edits the same way Cancel does; hiding is left
		// to the dialog's close operation.
		this.refresh();
	}

	public void okFadeJButton_keyPressed(KeyEvent e) {
		// Only Enter triggers the action; all other key codes are ignored.
		if (java.awt.event.KeyEvent.VK_ENTER == e.getKeyCode()) {
			save();
			this.setVisible(false);
		}
	}

	public void cancelFadeJButton_keyPressed(KeyEvent e) {
		if (java.awt.event.KeyEvent.VK_ENTER == e.getKeyCode()) {
			refresh();
			this.setVisible(false);
		}
	}

	public void applyFadeJButton_keyPressed(KeyEvent e) {
		if (java.awt.event.KeyEvent.VK_ENTER == e.getKeyCode()) {
			save();
			refresh();
		}
	}

	// /////////////END KEY LISTENERS///////////////////////////////////////

	public void refresh() {
		// Copies the stored communication values back into the shared panel and overwrites
		// whatever the user has selected.
		BTC_PortSettingJPanel.getSingleton().setCommValuesFromParameters();
	}

	private void flushModem() {
		// Stops all modems first and then creates the local modems, so they are rebuilt after save
		// has stored the new values.
		BTC_ResourceManager.getSingleton().getModemManager().stopAllModems();
		BTC_ResourceManager.getSingleton().getModemManager().createLocalModems();
	}

	public void save() {
		// Writes five fixed keys, each value read from the panel through the adaptor getters
		// below.
		parametersContainer.setAttribute("COMM_PORT_BITS_PER_SECOND", getBitsPerSecondString());
		parametersContainer.setAttribute("COMM_PORT_DATA_BITS", getDataBitsString());
		parametersContainer.setAttribute("COMM_PORT_PARITY", getParityString());
		parametersContainer.setAttribute("COMM_PORT_STOP_BITS", getStopBitsString());
		parametersContainer.setAttribute("COMM_PORT_FLOW_CONTROL", getFlowControlString());
		// The store runs before flushModem, so modems are recreated only after the new values are
		// persisted.
		parametersContainer.store();
		flushModem();
	}

	// //////ADAPTOR METHODS///////////////////////////////////////////////////
	public String getBitsPerSecondString() {
		// The adaptor getters delegate to the panel singleton, the same instance that jbInit adds
		// to the content pane.
		return BTC_PortSettingJPanel.getSingleton().getBitsPerSecondString();
	}

	public String getDataBitsString() {
		return BTC_PortSettingJPanel.getSingleton().getDataBitsString();
	}

	public String getFlowControlString() {
		return BTC_PortSettingJPanel.getSingleton().getFlowControlString();
	}

	public String getParityString() {
		return BTC_PortSettingJPanel.getSingleton().getParityString();
	}

	public String getStopBitsString() {
		return BTC_PortSettingJPanel.getSingleton().getStopBitsString();
	}
}

package com.calvonor.bvdm.core;

import com.calvonor.bvdm.com.BTC_Message;
import com.calvonor.bvdm.core.btdmswing.BtDmJButton;
import com.calvonor.bvdm.core.btdmswing.BtDmJPanel;
import com.calvonor.bvdm.core.controls.BTC_MainJMenuBar;
import com.calvonor.bvdm.core.controls.BTC_MainJToolBar;
import com.calvonor.bvdm.core.controls.widgets.BTC_JOptionPane;
import com.calvonor.bvdm.core.interfaces.BTC_WarningDialogInterface;
import com.calvonor.bvdm.core.screens.BTC_DiagnosticMainJPanel;
import com.calvonor.bvdm.core.screens.BTC_DiagnosticSingleModemJPanel;
import com.calvonor.bvdm.core.screens.BTC_GpsJPanel2;
import com.calvonor.bvdm.core.screens.BTC_ModemActivationJPanel;
import com.calvonor.bvdm.core.screens.BTC_ModemConfigurationJPanel;
import com.calvonor.bvdm.core.screens.BTC_ModemConnectionLostJPanel;
import com.calvonor.bvdm.core.screens.BTC_ModemWanSettingsJPanel;
import com.calvonor.bvdm.core.screens.BTC_WifiJPanel;
import com.calvonor.bvdm.core.screens.dialogs.BTC_ModemAuthenticateJDialog;
import com.calvonor.bvdm.core.screens.dialogs.BTC_ModemDataLinkJDialog;
import com.calvonor.bvdm.core.screens.dialogs.BTC_ModemMobileIpJDialog;
import com.calvonor.bvdm.core.screens.dialogs.BTC_ModemStatusJDialog;
import com.calvonor.bvdm.modemlib.messages.BTC_AuthenticateInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemOperationModeInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemStatusInfoMessage;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Right side of the split pane: the modem pages as cards above the Refresh, Cancel and Submit
 * buttons. Requests from the pages (source GUI_REQUEST) go up to the split pane; modem replies
 * come down and are handed to each page, bar and dialog that handles their type. The
 * connection-lost page is shown while the modem is not ready, the last working page once it is.
 */
public class BTC_ModemsControlJPanel extends BtDmJPanel implements BTC_WarningDialogInterface
{
	private static final long serialVersionUID = 1L;

	// Screen numbers kept by getPreviouslySelectedScreen. GPS is 3, the value the GPS pages test.
	private static final int CONNECTION_LOST_SCREEN = 0;
	private static final int DIAGNOSTIC_SCREEN = 1;
	private static final int CONFIGURATION_SCREEN = 2;
	private static final int GPS_SCREEN = 3;
	private static final int ACTIVATION_SCREEN = 4;
	private static final int CONNECTION_PROFILE_SCREEN = 5;
	private static final int WIFI_SCREEN = 6;
	/**
	 * Operation mode of each screen, as BTC_GuiControler's page switches send it; the
	 * connection-lost and Wi-Fi pages send none.
	 */
	private static final String[] SCREEN_MODES = { null, "DIAGNOSTIC", "CONFIGURATION", "GPS", "ACTIVATION", "CONNECTION_PROFILE", null };

	/**
	 * The constructor touches no page: several pages read getSingleton() in their field
	 * initializers, so the pages are added in initialize(), once this instance exists.
	 */
	private static final BTC_ModemsControlJPanel modemsControlJPanel = new BTC_ModemsControlJPanel();

	ActionListener actionListener = null;
	private int warningReturn = 0;
	private boolean initialized = false;
	private int selectedScreen = CONNECTION_LOST_SCREEN;
	private int previouslySelectedScreen = CONNECTION_LOST_SCREEN;
	private int lastWorkingScreen = DIAGNOSTIC_SCREEN;
	/**
	 * Last status of a type 46 message; -1 until the first one arrives.
	 */
	private int modemStatus = -1;
	/**
	 * Absolute types of the messages edited on the pages since the last reply. A set, because the
	 * types go up to 16777216.
	 */
	private Set<Integer> modifiedMessageTypes = Collections.synchronizedSet(new TreeSet<Integer>());

	private CardLayout cardLayout = new CardLayout();
	private BtDmJPanel screensJPanel = new BtDmJPanel(cardLayout);
	private BtDmJPanel buttonsJPanel = new BtDmJPanel(new FlowLayout(FlowLayout.RIGHT));
	BtDmJButton refreshFadeJButton = new BtDmJButton("Refresh", null);
	BtDmJButton cancelFadeJButton = new BtDmJButton("Cancel", null);
	BtDmJButton submitFadeJButton = new BtDmJButton("Submit", null);

	public BTC_ModemsControlJPanel()
	{
		try
		{
			jbInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static BTC_ModemsControlJPanel getSingleton()
	{
		return modemsControlJPanel;
	}

	/**
	 * Adds the pages as cards and initializes them. It is called twice at start-up (frame, then
	 * split pane); only the first call does anything.
	 */
	public void initialize()
	{
		if (initialized)
		{
			return;
		}
		initialized = true;

		// The first card added is the one shown; CardLayout hides the others.
		screensJPanel.add(BTC_ModemConnectionLostJPanel.getSingleton(), String.valueOf(CONNECTION_LOST_SCREEN));
		screensJPanel.add(BTC_DiagnosticMainJPanel.getSingleton(), String.valueOf(DIAGNOSTIC_SCREEN));
		screensJPanel.add(BTC_ModemConfigurationJPanel.getSingleton(), String.valueOf(CONFIGURATION_SCREEN));
		screensJPanel.add(BTC_GpsJPanel2.getSingleton(), String.valueOf(GPS_SCREEN));
		screensJPanel.add(BTC_ModemActivationJPanel.getSingleton(), String.valueOf(ACTIVATION_SCREEN));
		screensJPanel.add(BTC_ModemWanSettingsJPanel.getSingleton(), String.valueOf(CONNECTION_PROFILE_SCREEN));
		screensJPanel.add(BTC_WifiJPanel.getSingleton(), String.valueOf(WIFI_SCREEN));

		BTC_ModemConnectionLostJPanel.getSingleton().initialize();
		BTC_DiagnosticMainJPanel.getSingleton().initialize();
		BTC_GpsJPanel2.getSingleton().initialize();
		BTC_ModemActivationJPanel.getSingleton().initialize();
		BTC_ModemWanSettingsJPanel.getSingleton().initialize();
		setModemReady(false);
	}

	private void jbInit() throws Exception
	{
		this.setLayout(new BorderLayout());

		refreshFadeJButton.addMouseListener(new BTC_ModemsControlJPanel_refreshFadeJButton_mouseAdapter(this));
		refreshFadeJButton.addKeyListener(new BTC_ModemsControlJPanel_refreshFadeJButton_keyListener(this));
		cancelFadeJButton.addMouseListener(new BTC_ModemsControlJPanel_cancelFadeJButton_mouseAdapter(this));
		cancelFadeJButton.addKeyListener(new BTC_ModemsControlJPanel_cancelFadeJButton_keyListener(this));
		submitFadeJButton.addMouseListener(new BTC_ModemsControlJPanel_submitFadeJButton_mouseAdapter(this));
		submitFadeJButton.addKeyListener(new BTC_ModemsControlJPanel_submitFadeJButton_keyListener(this));

		enableCancel(false);
		enableSubmit(false);
		refreshFadeJButton.setEnabled(false);

		buttonsJPanel.add(refreshFadeJButton);
		buttonsJPanel.add(cancelFadeJButton);
		buttonsJPanel.add(submitFadeJButton);

		this.add(screensJPanel, BorderLayout.CENTER);
		this.add(buttonsJPanel, BorderLayout.SOUTH);
	}

	public void showConnectionLost()
	{
		setModemReady(false);
		showScreen(CONNECTION_LOST_SCREEN);
	}

	public void showDiagnostic()
	{
		showScreen(DIAGNOSTIC_SCREEN);
	}

	public void showConfiguration()
	{
		showScreen(CONFIGURATION_SCREEN);
	}

	public void showGps()
	{
		showScreen(GPS_SCREEN);
	}

	public void showActivation()
	{
		showScreen(ACTIVATION_SCREEN);
	}

	public void showConnectionProfile()
	{
		showScreen(CONNECTION_PROFILE_SCREEN);
	}

	public void showWifi()
	{
		showScreen(WIFI_SCREEN);
	}

	/**
	 * Shows a page, records the page left, and refreshes the new page when it has no modem data
	 * yet (the Configuration and Wi-Fi pages keep no such flag and are refreshed on every show).
	 */
	private void showScreen(int inScreen)
	{
		if (inScreen != selectedScreen)
		{
			previouslySelectedScreen = selectedScreen;
			selectedScreen = inScreen;
		}
		if (inScreen != CONNECTION_LOST_SCREEN)
		{
			lastWorkingScreen = inScreen;
		}
		cardLayout.show(screensJPanel, String.valueOf(inScreen));

		// A page is left only unmodified (BTC_GuiControler discards the edits first).
		enableCancel(false);
		enableSubmit(false);
		refreshFadeJButton.setEnabled(inScreen != CONNECTION_LOST_SCREEN);

		switch (inScreen)
		{
			case DIAGNOSTIC_SCREEN:
				if (!BTC_DiagnosticSingleModemJPanel.getSingleton().isDataReceived())
					BTC_DiagnosticSingleModemJPanel.getSingleton().refresh();
				break;
			case CONFIGURATION_SCREEN:
				BTC_ModemConfigurationJPanel.getSingleton().refresh();
				break;
			case GPS_SCREEN:
				if (!BTC_GpsJPanel2.getSingleton().isDataReceived())
					BTC_GpsJPanel2.getSingleton().refresh();
				break;
			case ACTIVATION_SCREEN:
				if (!BTC_ModemActivationJPanel.getSingleton().isDataReceived())
					BTC_ModemActivationJPanel.getSingleton().refreshFromModem();
				break;
			case CONNECTION_PROFILE_SCREEN:
				if (!BTC_ModemWanSettingsJPanel.getSingleton().isDataReceived())
					BTC_ModemWanSettingsJPanel.getSingleton().refreshFromModem();
				break;
			case WIFI_SCREEN:
				BTC_WifiJPanel.getSingleton().refresh();
				break;
			default:
				break;
		}
	}

	public int getPreviouslySelectedScreen()
	{
		return previouslySelectedScreen;
	}

	/**
	 * Pages with the modem's data only: the toolbar and menu items that open them, and the modem
	 * actions, are enabled while the modem is ready and disabled while it is not.
	 */
	private void setModemReady(boolean inReady)
	{
		BTC_MainJToolBar toolBar = BTC_MainJToolBar.getSingleton();
		BTC_MainJMenuBar menuBar = BTC_MainJMenuBar.getSingleton();

		toolBar.getDiagnosticJButton().setEnabled(inReady);
		toolBar.getConfigurationJButton().setEnabled(inReady);
		toolBar.getActivationJButton().setEnabled(inReady);
		toolBar.getConnectionProfileJButton().setEnabled(inReady);
		toolBar.getGpsJButton().setEnabled(inReady);
		toolBar.getWifiJButton().setEnabled(inReady);
		if (inReady)
		{
			menuBar.getDiagnosticJMenuItem().setEnabled(true);
			menuBar.getConfigurationJMenuItem().setEnabled(true);
			menuBar.getActivationJMenuItem().setEnabled(true);
			menuBar.getConnectionProfileJMenuItem().setEnabled(true);
			menuBar.getGpsJMenuItem().setEnabled(true);
			menuBar.getWifiJMenuItem().setEnabled(true);
			menuBar.setModemResetJMenuItemEnable();
			menuBar.setFactoryResetJMenuItemEnable();
			// Disabled again over a serial connection.
			menuBar.setLogfileJMenuItemEnable();
		}
		else
		{
			toolBar.showDullIcons();
			menuBar.disableFileMenuItems();
			menuBar.disableModemResetJMenuItem();
			menuBar.disableFactoryResetJMenuItem();
			menuBar.disableLogfileJMenuItem();
			menuBar.disableCarrierProvisioningJMenu();
		}
	}

	/**
	 * Clears the received-data flag of every page that keeps one, so each is refreshed from the
	 * modem the next time it is shown.
	 */
	public void resetReceivedAllData()
	{
		BTC_DiagnosticSingleModemJPanel.getSingleton().setReceivedData(false);
		BTC_GpsJPanel2.getSingleton().setReceivedData(false);
		BTC_ModemActivationJPanel.getSingleton().setReceivedData(false);
		BTC_ModemWanSettingsJPanel.getSingleton().setReceivedData(false);
	}

	/**
	 * GUI_REQUEST messages go up to the split pane. Any other message is a modem reply: the
	 * connection status switches pages and may ask for the password, then the reply goes to every
	 * receiver that handles its type.
	 */
	public void processMessage(BTC_Message inBTC_Message)
	{
		if (null == inBTC_Message || null == inBTC_Message.getSource())
			return;

		if (inBTC_Message.getSource().equals("GUI_REQUEST"))
		{
			BTC_ModemSelectionAndConfigurationJSplitPane.getSingleton().processMessage(inBTC_Message);
			return;
		}

		switch (inBTC_Message.getAbsoluteMsgType())
		{
			// connection status and serial port status
			case 46:
				BTC_ModemConnectionLostJPanel.getSingleton().processMessage(inBTC_Message);
				processModemStatus((BTC_ModemStatusInfoMessage) inBTC_Message);
				break;
			case 71:
				BTC_ModemConnectionLostJPanel.getSingleton().processMessage(inBTC_Message);
				break;
			// authentication reply: a refused password asks again
			case 16777216:
				if (!((BTC_AuthenticateInfoMessage) inBTC_Message).getVaidation())
					showAuthenticateDialog(BTC_ModemAuthenticateJDialog.getSingleton2());
				break;
			// operation progress; a provisioning operation's reply may come before its dialog has opened
			case 51:
				if (BTC_ModemStatusJDialog.getSingleton().isVisible() || BTC_ModemStatusJDialog.getSingleton().isProvisioning())
					BTC_ModemStatusJDialog.getSingleton().processMessage(inBTC_Message);
				BTC_ModemActivationJPanel.getSingleton().processMessage(inBTC_Message);
				break;
			case 59:
				BTC_ModemDataLinkJDialog.getSingleton().setEsn(((BTC_ModemMessage) inBTC_Message).getEsn());
				BTC_ModemDataLinkJDialog.getSingleton().setKey(((BTC_ModemMessage) inBTC_Message).getKey());
				BTC_ModemDataLinkJDialog.getSingleton().processMessage(inBTC_Message);
				break;
			case 74:
				BTC_ModemMobileIpJDialog.getSingleton().setEsn(((BTC_ModemMessage) inBTC_Message).getEsn());
				BTC_ModemMobileIpJDialog.getSingleton().setKey(((BTC_ModemMessage) inBTC_Message).getKey());
				BTC_ModemMobileIpJDialog.getSingleton().processMessage(inBTC_Message);
				break;
			case 12:
				BTC_ModemActivationJPanel.getSingleton().processMessage(inBTC_Message);
				break;
			case 117:
			case 119:
				BTC_WifiJPanel.getSingleton().processMessage(inBTC_Message);
				break;
			default:
				break;
		}

		switch (inBTC_Message.getAbsoluteMsgType())
		{
			case 6:
			case 8:
			case 10:
			case 46:
			case 61:
			case 106:
			case 112:
				BTC_DiagnosticSingleModemJPanel.getSingleton().processMessage(inBTC_Message);
				BTC_MainJToolBar.getSingleton().processMessage(inBTC_Message);
				// The toolbar learns GSM from the diagnostics; the menu bar reads it on this 6 or 106.
				BTC_ModemWanSettingsJPanel.getSingleton().setGsm(BTC_MainJToolBar.getSingleton().isGsm());
				BTC_ModemActivationJPanel.getSingleton().setGsm(BTC_MainJToolBar.getSingleton().isGsm());
				BTC_MainJMenuBar.getSingleton().setGsm(BTC_MainJToolBar.getSingleton().isGsm());
				if (inBTC_Message.getAbsoluteMsgType() == 6 || inBTC_Message.getAbsoluteMsgType() == 106)
					BTC_MainJMenuBar.getSingleton().processMessage(inBTC_Message);
				break;
			default:
				break;
		}

		switch (inBTC_Message.getAbsoluteMsgType())
		{
			case 6:
			case 18:
			case 20:
			case 85:
			case 87:
			case 114:
				BTC_ModemWanSettingsJPanel.getSingleton().processMessage(inBTC_Message);
				break;
			default:
				break;
		}

		switch (inBTC_Message.getAbsoluteMsgType())
		{
			case 24:
			case 30:
			case 40:
			case 52:
			case 68:
				// A reply loaded into an unedited page sets its buttons, whose listeners take that for an edit.
				boolean gpsEdited = BTC_GpsJPanel2.getSingleton().isModified();
				BTC_GpsJPanel2.getSingleton().processMessage(inBTC_Message);
				if (!gpsEdited)
					BTC_GpsJPanel2.getSingleton().setModified(false);
				break;
			default:
				break;
		}

		switch (inBTC_Message.getAbsoluteMsgType())
		{
			case 14:
			case 16:
			case 36:
			case 40:
			case 76:
			case 78:
			case 83:
			case 89:
			case 91:
			case 92:
			case 108:
			case 109:
				BTC_ModemConfigurationJPanel.getSingleton().processMessage(inBTC_Message);
				break;
			default:
				break;
		}
	}

	/**
	 * Status 3 (modem OK) leaves the connection-lost page for the last working page; any other
	 * status brings the connection-lost page back. A password-protected modem that has just been
	 * detected (status 2) asks the user for its password.
	 */
	private void processModemStatus(BTC_ModemStatusInfoMessage inMsg)
	{
		int previousStatus = modemStatus;
		modemStatus = inMsg.getStatus();

		if (modemStatus == BTC_ModemStatusInfoMessage.MODEM_OK)
		{
			if (previousStatus != BTC_ModemStatusInfoMessage.MODEM_OK)
			{
				BTC_GuiControler.getSingleton().setEsnLabels("cdma".equalsIgnoreCase(inMsg.getType()));
				resetReceivedAllData();
				SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						setModemReady(true);
						showScreen(lastWorkingScreen);
						// The page shown on detection sends its mode as a page switch does, which turns polling on.
						if (null != SCREEN_MODES[lastWorkingScreen])
						{
							BTC_ModemOperationModeInfoMessage modeMsg = new BTC_ModemOperationModeInfoMessage();
							modeMsg.setKey(BTC_GuiControler.getSingleton().getModemKey());
							modeMsg.setMode(SCREEN_MODES[lastWorkingScreen]);
							modeMsg.setRequester("GUI_REQUEST");
							modeMsg.setSource("GUI_REQUEST");
							modeMsg.setDestination("MODEM");
							processMessage(modeMsg);
						}
					}
				});
			}
			return;
		}

		if (previousStatus == BTC_ModemStatusInfoMessage.MODEM_OK || selectedScreen != CONNECTION_LOST_SCREEN)
		{
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					showConnectionLost();
				}
			});
		}

		if (modemStatus == BTC_ModemStatusInfoMessage.MODEM_DETECTED)
		{
			if (inMsg.getPasswordProtection())
			{
				BTC_ModemConnectionLostJPanel.getSingleton().showModemDetectedPopup(true, "A password protected modem has been detected.", "Waiting for the modem password");
				// A refused password reports status 2 again; the retry dialog is opened by the reply.
				if (previousStatus != BTC_ModemStatusInfoMessage.MODEM_DETECTED)
					showAuthenticateDialog(BTC_ModemAuthenticateJDialog.getSingleton1());
			}
			else
			{
				BTC_ModemConnectionLostJPanel.getSingleton().showModemFoundPopup(true, "A modem has been detected", "Modem detected", BTC_GuiControler.getSingleton().getModemKey());
			}
		}
	}

	/**
	 * The dialog is modal, so it is opened on the event thread and the modem thread that
	 * reported the status goes on.
	 */
	private void showAuthenticateDialog(final BTC_ModemAuthenticateJDialog inDialog)
	{
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				if (!BTC_ModemAuthenticateJDialog.getSingleton1().isVisible() && !BTC_ModemAuthenticateJDialog.getSingleton2().isVisible())
					inDialog.setVisible(true);
			}
		});
	}

	public void enableSubmit(boolean inEnabled)
	{
		submitFadeJButton.setEnabled(inEnabled);
	}

	public void enableCancel(boolean inEnabled)
	{
		cancelFadeJButton.setEnabled(inEnabled);
	}

	public void addModifiedMessageType(int inAbsoluteMsgType)
	{
		modifiedMessageTypes.add(inAbsoluteMsgType);
	}

	public void clearModifiedMessageType()
	{
		modifiedMessageTypes.clear();
	}

	/**
	 * Asks before an activation is submitted. 0 means go ahead.
	 */
	public int warnUserActivation()
	{
		BTC_JOptionPane warningPane = BTC_JOptionPane.getSingleton();
		warningPane.setParent(this);
		warningPane.setText("The activation data will be written to the modem.\nPress OK to proceed.");
		warningPane.setTitle("Warning!");
		warningPane.setType(JOptionPane.QUESTION_MESSAGE);
		warningPane.setVisible(true);
		return getWarningReturn();
	}

	public void setWarningReturn(int inResult)
	{
		warningReturn = inResult;
	}

	public int getWarningReturn()
	{
		return warningReturn;
	}

	public void setActionListener(ActionListener inActionListener)
	{
		this.actionListener = inActionListener;
	}

	/**
	 * Sends the shown page's edits to the modem.
	 */
	private void submit()
	{
		switch (selectedScreen)
		{
			case CONFIGURATION_SCREEN:
				BTC_ModemConfigurationJPanel.getSingleton().submit();
				break;
			case GPS_SCREEN:
				BTC_GpsJPanel2.getSingleton().submit();
				break;
			case ACTIVATION_SCREEN:
				BTC_ModemActivationJPanel.getSingleton().submit();
				break;
			case CONNECTION_PROFILE_SCREEN:
				BTC_ModemWanSettingsJPanel.getSingleton().submit();
				break;
			case WIFI_SCREEN:
				BTC_WifiJPanel.getSingleton().submit();
				break;
			default:
				break;
		}
	}

	/**
	 * Asks the modem again for the shown page's data.
	 */
	private void refresh()
	{
		switch (selectedScreen)
		{
			case DIAGNOSTIC_SCREEN:
				BTC_DiagnosticSingleModemJPanel.getSingleton().refresh();
				break;
			case CONFIGURATION_SCREEN:
				BTC_ModemConfigurationJPanel.getSingleton().refresh();
				break;
			case GPS_SCREEN:
				BTC_GpsJPanel2.getSingleton().refresh();
				break;
			case ACTIVATION_SCREEN:
				BTC_ModemActivationJPanel.getSingleton().refreshFromModem();
				break;
			case CONNECTION_PROFILE_SCREEN:
				BTC_ModemWanSettingsJPanel.getSingleton().refreshFromModem();
				break;
			case WIFI_SCREEN:
				BTC_WifiJPanel.getSingleton().refresh();
				break;
			default:
				break;
		}
	}

	/**
	 * Puts back the shown page's last values from the modem and clears its modified state, as
	 * BTC_GuiControler.discardPageChanges does for all pages.
	 */
	private void cancel()
	{
		switch (selectedScreen)
		{
			case CONFIGURATION_SCREEN:
				BTC_ModemConfigurationJPanel.getSingleton().restoreData();
				BTC_ModemConfigurationJPanel.getSingleton().setModified(false);
				break;
			case GPS_SCREEN:
				BTC_GpsJPanel2.getSingleton().rollback();
				BTC_GpsJPanel2.getSingleton().setModified(false);
				break;
			case ACTIVATION_SCREEN:
				BTC_ModemActivationJPanel.getSingleton().restoreData();
				BTC_ModemActivationJPanel.getSingleton().setModified(false);
				break;
			case CONNECTION_PROFILE_SCREEN:
				BTC_ModemWanSettingsJPanel.getSingleton().restoreData();
				BTC_ModemWanSettingsJPanel.getSingleton().setModified(false);
				break;
			case WIFI_SCREEN:
				BTC_WifiJPanel.getSingleton().rollback();
				break;
			default:
				break;
		}
		clearModifiedMessageType();
		enableCancel(false);
		enableSubmit(false);
	}

	/**
	 * A release outside the button, or on a disabled one, does nothing.
	 */
	public void submitFadeJButton_mouseReleased(MouseEvent e)
	{
		if (submitFadeJButton.isEnabled() && submitFadeJButton.contains(e.getPoint()))
			submit();
	}

	public void submitFadeJButton_keyPressed(KeyEvent e)
	{
		if (KeyEvent.VK_ENTER == e.getKeyCode() && submitFadeJButton.isEnabled())
			submit();
	}

	public void refreshFadeJButton_mouseReleased(MouseEvent e)
	{
		if (refreshFadeJButton.isEnabled() && refreshFadeJButton.contains(e.getPoint()))
			refresh();
	}

	public void refreshFadeJButtton_keyPressed(KeyEvent e)
	{
		if (KeyEvent.VK_ENTER == e.getKeyCode() && refreshFadeJButton.isEnabled())
			refresh();
	}

	public void cancelFadeJButton_mouseReleased(MouseEvent e)
	{
		if (cancelFadeJButton.isEnabled() && cancelFadeJButton.contains(e.getPoint()))
			cancel();
	}

	public void cancelFadeJButtton_keyPressed(KeyEvent e)
	{
		if (KeyEvent.VK_ENTER == e.getKeyCode() && cancelFadeJButton.isEnabled())
			cancel();
	}
}

/*
 * Runs whole jobs through the program's main panel, toolbar and menus against the modem the shared
 * helper starts, checking the Swing state and the modem's log. Most tests begin with
 * startConnected, which starts the program once per run and waits until the modem is detected and
 * quiet. Three tests ask the helper for a modem with another ESN, model or password; the helper
 * replaces the modem only when these options differ, so the next startConnected brings the usual
 * one back. Clicks that open a page or a dialog are posted with invokeLater, since the page's
 * refresh or the confirmation is modal and would hold the event thread.
 */
package com.calvonor.bvdm.core;

import static com.calvonor.bvdm.core.BTC_ModemsControlJPanelProgram.ESN;
import static com.calvonor.bvdm.core.BTC_ModemsControlJPanelProgram.field;
import static com.calvonor.bvdm.core.BTC_ModemsControlJPanelProgram.keyReleased;
import static com.calvonor.bvdm.core.BTC_ModemsControlJPanelProgram.modemLog;
import static com.calvonor.bvdm.core.BTC_ModemsControlJPanelProgram.onEdt;
import static com.calvonor.bvdm.core.BTC_ModemsControlJPanelProgram.release;
import static com.calvonor.bvdm.core.BTC_ModemsControlJPanelProgram.releaseLater;
import static com.calvonor.bvdm.core.BTC_ModemsControlJPanelProgram.startConnected;
import static com.calvonor.bvdm.core.BTC_ModemsControlJPanelProgram.waitFor;
import static com.calvonor.bvdm.core.BTC_ModemsControlJPanelProgram.waitForModem;
import static com.calvonor.bvdm.core.BTC_ModemsControlJPanelProgram.waitForQuietModem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calvonor.bvdm.core.btdmswing.BtDmJTextField;
import com.calvonor.bvdm.core.controls.BTC_MainJMenuBar;
import com.calvonor.bvdm.core.controls.BTC_MainJToolBar;
import com.calvonor.bvdm.core.screens.BTC_DiagnosticSingleModemJPanel;
import com.calvonor.bvdm.core.screens.BTC_GpsJPanel2;
import com.calvonor.bvdm.core.screens.BTC_ModemActivationJPanel;
import com.calvonor.bvdm.core.screens.BTC_ModemConnectionLostJPanel;
import com.calvonor.bvdm.core.screens.BTC_ModemWanSettingsJPanel;
import com.calvonor.bvdm.core.screens.dialogs.BTC_ModemAuthenticateJDialog;
import com.calvonor.bvdm.core.screens.dialogs.BTC_ModemStatusJDialog;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The jobs that run through the modems control panel, against the modem stand-in: detection, page
 * switching with Refresh, Cancel, a GSM modem's APN, the GPS page's first load, Reset Modem and a
 * password-protected modem.
 */
public class BTC_ModemsControlJPanelTest
{
	/** Seconds a step may take: requests wait their turn, and a reset holds the queue for 20 s. */
	private static final int WAIT = 90;

	/**
	 * Holds the Refresh, Cancel and Submit buttons that the tests press, reading the last two as
	 * package fields.
	 */
	private final BTC_ModemsControlJPanel panel = BTC_ModemsControlJPanel.getSingleton();

	@Test
	public void detectedModemLeavesTheConnectionLostPageAndItsEsnReachesTheDiagnosticPage() throws Exception
	{
		startConnected();
		// Replaces the modem on the same port with one of another ESN, so the program loses the
		// connection it had.
		BTC_ModemsControlJPanelProgram.start("", "5F00D00D");
		// While no modem is known, both the toolbar button and the menu item for the Diagnostic
		// page must be disabled.
		waitFor("the connection-lost page", WAIT, () -> BTC_ModemConnectionLostJPanel.getSingleton().isVisible()
				&& !BTC_MainJToolBar.getSingleton().getDiagnosticJButton().isEnabled()
				&& !BTC_MainJMenuBar.getSingleton().getDiagnosticJMenuItem().isEnabled());
		waitForModem("5F00D00D");
		waitFor("the new ESN on the Diagnostic page", WAIT,
				() -> "5F00D00D".equals(BTC_DiagnosticSingleModemJPanel.getSingleton().getEsn()));
		// Detection must enable the Diagnostic button again.
		assertTrue(onEdt(() -> BTC_MainJToolBar.getSingleton().getDiagnosticJButton().isEnabled()));
	}

	@Test
	public void pageOpenedFromItsMenuItemAndRefreshAreFilledFromTheModem() throws Exception
	{
		startConnected();
		final BTC_ModemActivationJPanel page = BTC_ModemActivationJPanel.getSingleton();
		final JTextField phone = field(page, "phoneNumberTextField");
		// Moves to the Diagnostic page first, so the menu item below really shows the Activation
		// page and runs its refresh.
		SwingUtilities.invokeLater(() -> BTC_MainJToolBar.getSingleton().getDiagnosticJButton().doClick());
		waitFor("the Diagnostic page", WAIT, () -> !page.isVisible() && !BTC_ModemStatusJDialog.getSingleton().isVisible());
		// Posted without waiting, since showing the page opens the modal status dialog.
		releaseLater(BTC_MainJMenuBar.getSingleton().getActivationJMenuItem());
		waitFor("the modem's phone number on the Activation page", WAIT,
				() -> page.isShowing() && phone.getText().equals("(514) 555-0100"));

		// Emptying the field proves the value comes back from Refresh and not from the earlier
		// load.
		onEdt(() -> { phone.setText(""); return null; });
		release(field(panel, "refreshFadeJButton"));
		waitFor("the phone number again", WAIT, () -> phone.getText().equals("(514) 555-0100"));
	}

	@Test
	public void cancelRestoresTheWanPage() throws Exception
	{
		startConnected();
		final BTC_ModemWanSettingsJPanel page = BTC_ModemWanSettingsJPanel.getSingleton();
		final BtDmJTextField userName = field(page, "userNameValueJTextField");
		SwingUtilities.invokeLater(() -> BTC_MainJToolBar.getSingleton().getConnectionProfileJButton().doClick());
		// Waits for the page's data and the closed status dialog, then for a quiet modem, so the
		// value read below is the modem's last reply.
		waitFor("the WAN page", WAIT, () -> page.isShowing() && page.isDataReceived()
				&& !BTC_ModemStatusJDialog.getSingleton().isVisible());
		waitForQuietModem();
		String fromModem = onEdt(() -> userName.getText());

		onEdt(() -> { userName.setText("edited", true); return null; });
		keyReleased(userName, KeyEvent.VK_D);
		// Cancel is enabled only by the edit made just above.
		assertTrue(onEdt(() -> panel.cancelFadeJButton.isEnabled()));
		// The release is waited for, so the check below runs after Cancel is handled.
		release(panel.cancelFadeJButton);

		assertEquals(fromModem, onEdt(() -> userName.getText()));
		// After Cancel the page is unmodified and both Cancel and Submit are disabled again.
		assertFalse(onEdt(() -> page.isModified() || panel.cancelFadeJButton.isEnabled() || panel.submitFadeJButton.isEnabled()));
	}

	@Test
	public void wanPageOfAGsmModemShowsAndSubmitsTheApn() throws Exception
	{
		// The BT-6000 model replaces the usual modem, keeping the usual ESN.
		BTC_ModemsControlJPanelProgram.start("", ESN, "BT-6000");
		waitForModem(ESN);
		final BTC_ModemWanSettingsJPanel page = BTC_ModemWanSettingsJPanel.getSingleton();
		final BtDmJTextField apn = field(page, "connectionInitializationStringJTextField");
		// The WAN page is opened only once the toolbar reports a GSM modem.
		waitFor("the modem's GSM diagnostics", WAIT, () -> BTC_MainJToolBar.getSingleton().isGsm());
		SwingUtilities.invokeLater(() -> BTC_MainJToolBar.getSingleton().getConnectionProfileJButton().doClick());
		waitFor("the WAN page", WAIT, () -> page.isShowing() && !BTC_ModemStatusJDialog.getSingleton().isVisible());
		release(panel.refreshFadeJButton);
		// The APN field must be shown for this modem once the refresh has run.
		waitFor("the APN field", WAIT, () -> apn.isShowing());
		waitForQuietModem();

		final int logStart = modemLog().length();
		onEdt(() -> { apn.setText("yard.apn", true); return null; });
		keyReleased(apn, KeyEvent.VK_N);
		releaseLater(panel.submitFadeJButton);
		// The modem's read-back reply carries the APN inside a +CGDCONT string.
		waitFor("the APN in the modem", WAIT, () -> modemLog().substring(logStart).contains("+BCPINIT: +CGDCONT=1,\"IP\",\"yard.apn\""));
	}

	@Test
	public void gpsPageShowsTheVehicleIdUnmodifiedOnItsFirstShow() throws Exception
	{
		startConnected();
		final BTC_GpsJPanel2 page = BTC_GpsJPanel2.getSingleton();
		final JTextField vehicleId = field(page, "vehicleIdJTextField");
		SwingUtilities.invokeLater(() -> BTC_MainJToolBar.getSingleton().getGpsJButton().doClick());
		waitFor("the modem's vehicle ID on the GPS page", WAIT, () -> page.isShowing() && "0001".equals(vehicleId.getText()));
		// The first fill of the page must not count as a user edit, so Submit stays disabled.
		assertFalse(onEdt(() -> page.isModified() || panel.submitFadeJButton.isEnabled()));
	}

	@Test
	public void resetModemReachesTheModem() throws Exception
	{
		startConnected();
		// Log offset before the reset, so only the reset's lines are searched.
		final int logStart = modemLog().length();
		final Component resetItem = field(BTC_MainJMenuBar.getSingleton(), "modemResetJMenuItem");
		// The confirmation is modal, so the release is not waited for.
		releaseLater(resetItem);
		// Polled until a showing dialog has an OK button, which is then clicked.
		waitFor("the confirmation", WAIT, () -> pressInDialog("OK"));
		waitFor("the modem to reboot", WAIT, () -> modemLog().substring(logStart).contains("reboot: going down"));
		// The rebooted modem refuses connections for a moment; waiting for it leaves the program
		// connected for the next test.
		waitForModem(ESN);
	}

	@Test
	public void rightPasswordConnectsAProtectedModem() throws Exception
	{
		// Replaces the modem with one that asks for the password secret1.
		BTC_ModemsControlJPanelProgram.start("secret1");
		final BTC_ModemAuthenticateJDialog dialog = BTC_ModemAuthenticateJDialog.getSingleton1();
		waitFor("the password dialog", WAIT, () -> dialog.isVisible());
		final JTextField password = field(dialog, "passwordJTextField");
		final AbstractButton ok = field(dialog, "okJButton");
		onEdt(() -> { password.setText("secret1"); return null; });
		SwingUtilities.invokeLater(() -> ok.doClick());
		// Only the right password lets the program learn the ESN.
		waitForModem(ESN);
		assertTrue(onEdt(() -> BTC_MainJToolBar.getSingleton().getDiagnosticJButton().isEnabled()));
	}

	/**
	 * Presses the button with this text in a shown dialog; false while there is none.
	 */
	private static boolean pressInDialog(String inText)
	{
		// Called through waitFor, so it runs on the event thread, where doClick belongs.
		for (Window window : Window.getWindows())
			if (window instanceof JDialog && window.isShowing())
			{
				AbstractButton button = findButton(window, inText);
				if (null != button)
				{
					button.doClick();
					return true;
				}
			}
		return false;
	}

	private static AbstractButton findButton(Container inContainer, String inText)
	{
		for (Component child : inContainer.getComponents())
		{
			// Only a showing button with exactly this text counts, so hidden buttons of other
			// dialogs are skipped.
			if (child instanceof AbstractButton && child.isShowing() && inText.equals(((AbstractButton) child).getText()))
				return (AbstractButton) child;
			// Searches each child container depth-first, returning the first match found.
			if (child instanceof Container && null != findButton((Container) child, inText))
				return findButton((Container) child, inText);
		}
		return null;
	}
}

package com.calvonor.bvdm.core;

import static com.calvonor.bvdm.core.BTC_ModemsControlJPanelProgram.field;
import static com.calvonor.bvdm.core.BTC_ModemsControlJPanelProgram.keyReleased;
import static com.calvonor.bvdm.core.BTC_ModemsControlJPanelProgram.modemLog;
import static com.calvonor.bvdm.core.BTC_ModemsControlJPanelProgram.onEdt;
import static com.calvonor.bvdm.core.BTC_ModemsControlJPanelProgram.releaseLater;
import static com.calvonor.bvdm.core.BTC_ModemsControlJPanelProgram.startConnected;
import static com.calvonor.bvdm.core.BTC_ModemsControlJPanelProgram.waitFor;
import static com.calvonor.bvdm.core.BTC_ModemsControlJPanelProgram.waitForQuietModem;
import static org.junit.Assert.assertEquals;

import com.calvonor.bvdm.core.controls.BTC_MainJToolBar;
import com.calvonor.bvdm.core.screens.BTC_GpsJPanel2;
import com.calvonor.bvdm.core.screens.BTC_ModemWanSettingsJPanel;
import com.calvonor.bvdm.core.screens.BTC_WifiJPanel;
import com.calvonor.bvdm.core.screens.dialogs.BTC_TcpIpJDialog;
import com.calvonor.bvdm.core.screens.dialogs.panels.BTC_IpPanel;
import com.calvonor.bvdm.core.screens.dialogs.panels.BTC_TcpIpGeneralJPanel;

import java.awt.event.KeyEvent;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The WAN, WAN IP, GPS and Wi-Fi jobs against the modem stand-in: each page shows the modem's
 * values, and a value changed and submitted is what the modem then holds.
 */
public class BTC_PagesJobsTest
{
	/** Seconds a step may take: requests wait their turn, and a reset holds the queue for 20 s. */
	private static final int WAIT = 90;

	@Test
	public void wanPageShowsTheDialStringAndSubmitsAChangedOne() throws Exception
	{
		startConnected();
		final BTC_ModemWanSettingsJPanel page = BTC_ModemWanSettingsJPanel.getSingleton();
		final JTextField dialString = field(page, "dialStringJTextField");
		show(BTC_MainJToolBar.getSingleton().getConnectionProfileJButton(), page, () -> page.isDataReceived());
		assertEquals("#777", onEdt(() -> dialString.getText()));
		edit(dialString, "*99#");
		submitted("+BCPDIALSTRING: *99#");
	}

	@Test
	public void wanIpDialogShowsAndSubmitsTheModemsDns() throws Exception
	{
		startConnected();
		final BTC_ModemWanSettingsJPanel page = BTC_ModemWanSettingsJPanel.getSingleton();
		show(BTC_MainJToolBar.getSingleton().getConnectionProfileJButton(), page, () -> page.isDataReceived());
		final BTC_TcpIpJDialog dialog = BTC_TcpIpJDialog.getSingleton();
		final BTC_TcpIpGeneralJPanel general = BTC_TcpIpGeneralJPanel.getSingleton();
		final AbstractButton opener = field(page, "tcpIpJButton");
		SwingUtilities.invokeLater(() -> opener.doClick());
		waitFor("the IP Settings dialog", 10, () -> dialog.isShowing());

		final int logStart = modemLog().length();
		final BTC_IpPanel preferred = field(general, "preferredDnsBTC_IpPanel");
		final AbstractButton manual = field(general, "dnsServerAddressesJRadioButton");
		final AbstractButton submit = field(dialog, "submitBTC_FadeJButton");
		onEdt(() -> { manual.doClick(); preferred.setIp("192.0.2.53"); return null; });
		SwingUtilities.invokeLater(() -> submit.doClick());
		waitFor("the new DNS in the modem", WAIT, () -> modemLog().substring(logStart).contains("+BCPPREFDNS: 192.0.2.53"));
		// The dialog reads the stored values back; opened again, it shows them.
		waitForQuietModem();
		SwingUtilities.invokeLater(() -> opener.doClick());
		waitFor("the modem's DNS in the dialog", WAIT, () -> dialog.isShowing() && "192.0.2.53".equals(general.getPreferredDns()));
		onEdt(() -> { dialog.setVisible(false); return null; });
	}

	@Test
	public void gpsPageShowsTheReportingFrequencyAndSubmitsAVehicleId() throws Exception
	{
		startConnected();
		final BTC_GpsJPanel2 page = BTC_GpsJPanel2.getSingleton();
		final JTextField frequency = field(page, "reportingFactorJTextField");
		show(BTC_MainJToolBar.getSingleton().getGpsJButton(), page, () -> "30".equals(frequency.getText()));
		edit(field(page, "vehicleIdJTextField"), "TRK7");
		submitted("+BGPSVID: TRK7");
	}

	@Test
	public void wifiPageShowsTheSsidAndSubmitsAChangedOne() throws Exception
	{
		startConnected();
		final BTC_WifiJPanel page = BTC_WifiJPanel.getSingleton();
		final JTextField ssid = field(page, "ssidJTextField");
		show(BTC_MainJToolBar.getSingleton().getWifiJButton(), page, () -> "BT-5000".equals(ssid.getText()));
		edit(ssid, "YARD-NET");
		submitted("+BWIFISSID: YARD-NET");
	}

	/**
	 * Opens a page from its toolbar button and waits for the modem's values on it.
	 */
	private static void show(final AbstractButton inButton, final JComponent inPage, final Callable<Boolean> inFilled)
			throws Exception
	{
		SwingUtilities.invokeLater(() -> inButton.doClick());
		waitFor("the page with the modem's values", WAIT, () -> inPage.isShowing() && inFilled.call());
		waitForQuietModem();
	}

	/**
	 * Types a new value in a field as the user does: the text, then a key release.
	 */
	private static void edit(final JTextField inField, final String inText) throws Exception
	{
		onEdt(() -> { inField.setText(inText); return null; });
		keyReleased(inField, KeyEvent.VK_A);
	}

	/**
	 * Submits the shown page and waits until the modem answers the read-back with the new value.
	 */
	private static void submitted(final String inReply) throws Exception
	{
		final int logStart = modemLog().length();
		releaseLater(BTC_ModemsControlJPanel.getSingleton().submitFadeJButton);
		waitFor(inReply + " from the modem", WAIT, () -> modemLog().substring(logStart).contains(inReply));
	}
}

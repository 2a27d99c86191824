package com.calvonor.bvdm.core;

import static com.calvonor.bvdm.core.BTC_ModemsControlJPanelProgram.ESN;
import static com.calvonor.bvdm.core.BTC_ModemsControlJPanelProgram.field;
import static com.calvonor.bvdm.core.BTC_ModemsControlJPanelProgram.keyReleased;
import static com.calvonor.bvdm.core.BTC_ModemsControlJPanelProgram.onEdt;
import static com.calvonor.bvdm.core.BTC_ModemsControlJPanelProgram.releaseLater;
import static com.calvonor.bvdm.core.BTC_ModemsControlJPanelProgram.waitFor;
import static com.calvonor.bvdm.core.BTC_ModemsControlJPanelProgram.waitForModem;
import static com.calvonor.bvdm.core.BTC_ModemsControlJPanelProgram.waitForQuietModem;
import static org.junit.Assert.assertEquals;

import com.calvonor.bvdm.core.btdmswing.BtDmInstructionNumericJTextfield;
import com.calvonor.bvdm.core.controls.BTC_MainJMenuBar;
import com.calvonor.bvdm.core.controls.BTC_MainJToolBar;
import com.calvonor.bvdm.core.controls.BTC_MobileIpAddressJTextField;
import com.calvonor.bvdm.core.screens.BTC_ModemActivationJPanel;
import com.calvonor.bvdm.core.screens.dialogs.BTC_ModemDataLinkJDialog;
import com.calvonor.bvdm.core.screens.dialogs.BTC_ModemMobileIpJDialog;
import com.calvonor.bvdm.core.screens.dialogs.BTC_ModemStatusJDialog;
import com.calvonor.bvdm.core.screens.dialogs.BTC_OverTheAirProvisioningTypeSelectionJDialog;
import com.calvonor.bvdm.stubs.modem.BTC_ModemStandIn;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The provisioning and modem-action jobs against the modem stand-in: activation, carrier OTASP,
 * Mobile IP, modem log download and factory settings with an Alltel modem, then IOTA and Data Link
 * with a Sprint one (the carrier comes from the model). Named so that each model's tests run
 * together.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BTC_ProvisioningJobsTest
{
	/** A provisioning run reboots the modem, and the program's own pauses in it add up to about 20 s. */
	private static final int WAIT = 60;

	private static BTC_ModemStandIn modem;

	private static String model;

	private static File modemFolder;

	@Test
	public void activationSubmitOfAChangedPhoneNumberReachesTheModem() throws Exception
	{
		final BTC_ModemActivationJPanel page = showActivationPage("BT-5000 Alltel");
		final JTextField phone = field(page, "phoneNumberTextField");
		final BtDmInstructionNumericJTextfield lockCode = field(page, "masterLockCodeValueTextField");
		onEdt(() -> { lockCode.setText("000000"); phone.setText("5145550199"); return null; });
		keyReleased(phone, KeyEvent.VK_9);
		releaseLater(BTC_ModemsControlJPanel.getSingleton().submitFadeJButton);
		waitFor("the confirmation", WAIT, () -> press("OK"));
		waitFor("the new phone number in the modem", WAIT, () -> ask("AT+CNUM").contains("+CNUM: 5145550199"));
		finish("Activation process has completed");
	}

	@Test
	public void downloadModemLogBringsTheModemsLogIntoTheChosenFile() throws Exception
	{
		modem("BT-5000 Alltel");
		final File file = new File(Files.createTempDirectory("bvdm-log").toFile(), "modem_log.tgz");
		releaseLater(field(BTC_MainJMenuBar.getSingleton(), "logfileJMenuItem"));
		waitFor("the file chooser", WAIT, () -> choose(file));
		finish("The modem log file download has been processed successfully");
		try (InputStream in = Files.newInputStream(file.toPath()))
		{
			// a gzip archive, as the stand-in serves log.tgz
			assertEquals(0x1f8b, in.read() << 8 | in.read());
		}
	}

	@Test
	public void mobileIpSubmitIsStoredInTheModemAndReadBack() throws Exception
	{
		showActivationPage("BT-5000 Alltel");
		final BTC_ModemMobileIpJDialog dialog = BTC_ModemMobileIpJDialog.getSingleton();
		carrierProvisioning("alltelMobileIpJButton");
		final BTC_MobileIpAddressJTextField nai = field(dialog, "naiUserNameJTextField");
		final JTextField primaryHa = field(dialog, "primaryHaJTextField");
		waitFor("the Mobile IP dialog", WAIT, () -> dialog.isShowing());
		onEdt(() -> {
			nai.setUserName("user1");
			nai.setRealm("mip.example");
			primaryHa.setText("198.51.100.1");
			((JTextField) field(dialog, "secondaryHaJTextField")).setText("198.51.100.2");
			((JTextField) field(dialog, "aaaSpiJTextField")).setText("2");
			((JTextField) field(dialog, "haSpiJTextField")).setText("3");
			return null;
		});
		submitAndReadBack(dialog, nai, primaryHa, "AT+BNAI?", "+BNAI: user1@mip.example");
	}

	@Test
	public void carrierOtaspRunsToItsFinishInTheStatusDialog() throws Exception
	{
		showActivationPage("BT-5000 Alltel");
		carrierProvisioning("otaspAlltelJButton");
		finish("Attempt to activate using OTASP has completed");
	}

	@Test
	public void factorySettingsRestoreReachesTheModem() throws Exception
	{
		modem("BT-5000 Alltel");
		ask("AT+BNAME=CHANGED");
		releaseLater(field(BTC_MainJMenuBar.getSingleton(), "factoryResetJMenuItem"));
		waitFor("the confirmation", WAIT, () -> press("OK"));
		waitFor("the modem's factory name", WAIT, () -> ask("AT+BNAME?").contains("+BNAME: BVDM-MODEM"));
	}

	@Test
	public void sprintModemsDataLinkSubmitIsStoredAndReadBack() throws Exception
	{
		showActivationPage("BT-5000 Sprint");
		final BTC_ModemDataLinkJDialog dialog = BTC_ModemDataLinkJDialog.getSingleton();
		carrierProvisioning("dataLinkJButton");
		final BTC_MobileIpAddressJTextField nai = field(dialog, "naiUserNameJTextField");
		final JTextField primaryHa = field(dialog, "primaryHaJTextField");
		waitFor("the Data Link dialog", WAIT, () -> dialog.isShowing());
		onEdt(() -> {
			nai.setUserName("dluser");
			nai.setRealm("sprintpcs.com");
			primaryHa.setText("68.28.15.12");
			((JTextField) field(dialog, "secondaryHaJTextField")).setText("68.28.31.12");
			return null;
		});
		submitAndReadBack(dialog, nai, primaryHa, "AT+BNAI?", "+BNAI: dluser@sprintpcs.com");
	}

	@Test
	public void sprintIotaRunsToItsFinishInTheStatusDialog() throws Exception
	{
		showActivationPage("BT-5000 Sprint");
		carrierProvisioning("iotaJButton");
		finish("Activation using IOTA provisioning has been successfully completed");
	}

	/**
	 * Starts the program once, and plays the modem with this model (the carrier is part of it) on
	 * the program's port, with the pass-through (5071) and FTP (21) ports the program fixes.
	 */
	private static void modem(String inModel) throws Exception
	{
		BTC_ModemsControlJPanelProgram.start("", ESN);
		if (!inModel.equals(model))
		{
			BTC_ModemStandIn first = BTC_ModemsControlJPanelProgram.getModem();
			first.stop();
			if (null != modem)
				modem.stop();
			modemFolder = Files.createTempDirectory("bvdm-modem").toFile();
			modem = new BTC_ModemStandIn("port=" + first.getDataPort(), "ftpPort=21", "model=" + inModel, "esn=" + ESN,
					"rebootSeconds=1", "dir=" + modemFolder);
			modem.start();
			model = inModel;
		}
		final AbstractButton ok = field(BTC_ModemStatusJDialog.getSingleton(), "okJButton");
		// A finished status dialog left open by the last job is closed.
		waitFor("the program to know the " + inModel, WAIT, () -> {
			if (ok.isShowing())
				ok.doClick();
			return inModel.equals(BTC_GuiControler.getSingleton().getModemModel()) && !BTC_ModemStatusJDialog.getSingleton().isVisible();
		});
		waitForModem(ESN);
	}

	private static BTC_ModemActivationJPanel showActivationPage(String inModel) throws Exception
	{
		modem(inModel);
		final BTC_ModemActivationJPanel page = BTC_ModemActivationJPanel.getSingleton();
		SwingUtilities.invokeLater(() -> BTC_MainJToolBar.getSingleton().getActivationJButton().doClick());
		waitFor("the Activation page", WAIT, () -> page.isShowing() && !BTC_ModemStatusJDialog.getSingleton().isVisible()
				&& ((JTextField) field(page, "phoneNumberTextField")).getText().startsWith("("));
		waitForQuietModem(new File(modemFolder, "modem.log"));
		return page;
	}

	/**
	 * Activation page > Carrier Provisioning… > the button, then OK to the warning.
	 */
	private static void carrierProvisioning(String inButton) throws Exception
	{
		final AbstractButton button = field(BTC_OverTheAirProvisioningTypeSelectionJDialog.getSingleton(), inButton);
		AbstractButton opener = field(BTC_ModemActivationJPanel.getSingleton(), "overTheAirProvisioningJButton");
		SwingUtilities.invokeLater(() -> opener.doClick());
		waitFor("the " + inButton, WAIT, () -> button.isShowing());
		SwingUtilities.invokeLater(() -> button.doClick());
		waitFor("the warning", WAIT, () -> press("OK"));
	}

	/**
	 * Submits the dialog, accepting its warning, waits until the modem holds the value, then
	 * clears two fields and waits until the read-back after the modem's restart fills them again.
	 */
	private static void submitAndReadBack(final JDialog inDialog, final BTC_MobileIpAddressJTextField inNai, final JTextField inPrimaryHa,
			final String inQuery, final String inStored) throws Exception
	{
		final String primaryHa = onEdt(() -> inPrimaryHa.getText());
		final AbstractButton submit = field(inDialog, "submitJButton");
		SwingUtilities.invokeLater(() -> submit.doClick());
		// The dialog's ESN is never set, so a warning naming no field comes first.
		waitFor("the submit", WAIT, () -> !inDialog.isShowing() || press("OK") && false);
		waitFor("the value in the modem", WAIT, () -> ask(inQuery).contains(inStored));
		onEdt(() -> { inNai.setUserName(""); inPrimaryHa.setText(""); return null; });
		waitFor("the values read back", WAIT, () -> inStored.endsWith(" " + inNai.getUserName() + "@" + inNai.getRealm())
				&& primaryHa.equals(inPrimaryHa.getText()));
		sync();
	}

	/**
	 * Waits until the status dialog shows this line, and closes it.
	 */
	private static void finish(final String inLine) throws Exception
	{
		final BTC_ModemStatusJDialog dialog = BTC_ModemStatusJDialog.getSingleton();
		final JTextArea history = field(dialog, "messagesHistoryJTextArea");
		final AbstractButton ok = field(dialog, "okJButton");
		waitFor("\"" + inLine + "\" in the status dialog", WAIT, () -> history.getText().contains(inLine));
		sync();
		onEdt(() -> { if (ok.isShowing()) ok.doClick(); return null; });
	}

	/**
	 * Waits until the program's queue is past the last job's list: a Refresh sent now reaches the
	 * modem after it (or a poll, which takes the same queue). Otherwise the end of that list would
	 * hide the status dialog of the next job.
	 */
	private static void sync() throws Exception
	{
		final int start = modemLog().length();
		releaseLater(BTC_ModemsControlJPanel.getSingleton().refreshFadeJButton);
		waitFor("the program's queue to drain", WAIT, () -> modemLog().indexOf(" type 12 <-", start) > 0
				|| modemLog().indexOf(" type 6 <-", start) > 0);
	}

	private static String modemLog() throws IOException
	{
		return new String(Files.readAllBytes(new File(modemFolder, "modem.log").toPath()), "ISO-8859-1");
	}

	/**
	 * @return the stand-in's answer to an AT command on its data port ("" while it restarts)
	 */
	private static String ask(String inCommand)
	{
		try (Socket socket = new Socket("127.0.0.1", modem.getDataPort()))
		{
			socket.setSoTimeout(5000);
			byte[] command = (inCommand + "\r").getBytes("ISO-8859-1");
			DataOutputStream out = new DataOutputStream(socket.getOutputStream());
			out.writeInt(8 + command.length);
			out.writeInt(1);
			out.write(command);
			DataInputStream in = new DataInputStream(socket.getInputStream());
			byte[] reply = new byte[in.readInt() - 4];
			in.readFully(reply);
			return new String(reply, 4, reply.length - 4, "ISO-8859-1");
		}
		catch (IOException e)
		{
			return "";
		}
	}

	/**
	 * Approves this file in a shown save dialog; false while there is none.
	 */
	private static boolean choose(File inFile)
	{
		for (Window window : Window.getWindows())
			if (window instanceof JDialog && window.isShowing())
			{
				JFileChooser chooser = find(window, JFileChooser.class, null);
				if (null != chooser)
				{
					chooser.setSelectedFile(inFile);
					chooser.approveSelection();
					return true;
				}
			}
		return false;
	}

	/**
	 * Presses the button with this text in a shown dialog; false while there is none. A
	 * BTC_JOptionPane acts on the release of its OK, other dialogs on a click.
	 */
	private static boolean press(String inText)
	{
		for (Window window : Window.getWindows())
			if (window instanceof JDialog && window.isShowing())
			{
				AbstractButton button = find(window, AbstractButton.class, inText);
				if (null != button)
				{
					button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_RELEASED, 0, 0, 2, 2, 1, false, MouseEvent.BUTTON1));
					button.doClick();
					return true;
				}
			}
		return false;
	}

	private static <T extends Component> T find(Container inContainer, Class<T> inType, String inText)
	{
		for (Component child : inContainer.getComponents())
		{
			if (inType.isInstance(child) && child.isShowing()
					&& (null == inText || inText.equals(((AbstractButton) child).getText())))
				return inType.cast(child);
			T found = child instanceof Container ? find((Container) child, inType, inText) : null;
			if (null != found)
				return found;
		}
		return null;
	}
}

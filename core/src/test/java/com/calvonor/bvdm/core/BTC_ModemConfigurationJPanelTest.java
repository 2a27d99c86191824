/*
 * Drives the Configuration page of the running program against the modem the shared helper starts,
 * and checks each result in two places: the page's Swing fields, read on the event thread, and the
 * modem's log, sliced from an offset taken just before the action so the slice holds only what
 * that action caused. Each test starts from a page that is shown, filled and no longer receiving
 * replies, and ends with the status dialog hidden. Actions that may open a modal dialog are posted
 * with invokeLater, while reads and edits go through onEdt so the test waits for their result.
 */
package com.calvonor.bvdm.core;

import static com.calvonor.bvdm.core.BTC_ModemsControlJPanelProgram.field;
import static com.calvonor.bvdm.core.BTC_ModemsControlJPanelProgram.keyReleased;
import static com.calvonor.bvdm.core.BTC_ModemsControlJPanelProgram.modemLog;
import static com.calvonor.bvdm.core.BTC_ModemsControlJPanelProgram.onEdt;
import static com.calvonor.bvdm.core.BTC_ModemsControlJPanelProgram.release;
import static com.calvonor.bvdm.core.BTC_ModemsControlJPanelProgram.waitFor;
import static com.calvonor.bvdm.core.BTC_ModemsControlJPanelProgram.waitForQuietModem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calvonor.bvdm.core.screens.BTC_ModemConfigurationJPanel;
import com.calvonor.bvdm.core.screens.dialogs.BTC_ModemStatusJDialog;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The Configuration page against the modem stand-in: refresh, submit of one tab, and the
 * firmware upgrade over the stand-in's FTP server on 127.0.0.1:21.
 */
public class BTC_ModemConfigurationJPanelTest
{
	/** Seconds a step may take: requests wait their turn, and a reset holds the queue for 20 s. */
	private static final int WAIT = 90;

	/**
	 * JUnit gives each test a new empty folder for the files handed to the page and deletes it
	 * afterwards.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private BTC_ModemConfigurationJPanel page;

	@Before
	public void showConfigurationPage() throws Exception
	{
		// The program's classes are touched only once it has been started on the test cfg.
		BTC_ModemsControlJPanelProgram.startConnected();
		page = BTC_ModemConfigurationJPanel.getSingleton();
		// The refresh on show opens the modal status dialog, so the page is shown later.
		SwingUtilities.invokeLater(() -> BTC_GuiControler.getSingleton().showConfiguration());
		// The status dialog being hidden marks the refresh as over; without it a test could edit
		// fields that a later reply overwrites.
		waitFor("the Configuration page", WAIT, () -> page.isShowing()
				&& !BTC_ModemStatusJDialog.getSingleton().isVisible());
		waitForQuietModem();
	}

	/**
	 * An upgrade leaves the status dialog open for the user to read.
	 */
	@After
	public void closeStatusDialog() throws Exception
	{
		// Runs even after a failed test, and hiding a dialog that is already hidden does nothing,
		// so the next test's wait for a hidden dialog is not held up.
		onEdt(() -> { BTC_ModemStatusJDialog.getSingleton().setVisible(false); return null; });
	}

	@Test
	public void refreshFillsTheNameFromTheModem() throws Exception
	{
		final JTextField name = field(page, "nameJTextField");
		// Emptying the field first means the wait below is met only by the refresh, not by the
		// earlier load.
		onEdt(() -> { name.setText(""); return null; });
		release(field(BTC_ModemsControlJPanel.getSingleton(), "refreshFadeJButton"));
		waitFor("the modem's name", WAIT, () -> !name.getText().isEmpty());
		String log = modemLog();
		// The 8 skipped characters are "+BNAME: " itself, and the last occurrence is this
		// refresh's reply.
		String answered = log.substring(log.lastIndexOf("+BNAME: ") + 8);
		// The log writes a carriage return as the two characters backslash and r, so a log ending
		// in +BNAME: ABC\r gives ABC.
		assertEquals(answered.substring(0, answered.indexOf("\\r")), onEdt(() -> name.getText()));
	}

	@Test
	public void submitSendsOnlyTheChangedTab() throws Exception
	{
		final JTextField name = field(page, "nameJTextField");
		waitFor("the modem's name", WAIT, () -> !name.getText().isEmpty());
		onEdt(() -> { name.setText("TRUCK9"); return null; });
		// The key release after the text lets the page see a user edit on this tab, not only new
		// text.
		keyReleased(name, KeyEvent.VK_9);
		// The offset is taken after the edit, so the slice holds only what the submit sends.
		final int logStart = modemLog().length();
		release(field(BTC_ModemsControlJPanel.getSingleton(), "submitFadeJButton"));
		waitFor("the new name in the modem", WAIT, () -> modemLog().substring(logStart).contains("+BNAME: TRUCK9"));
		List<String> settings = new ArrayList<String>();
		// Keeps only lines the modem received (" <- ") that set a value ("="), each cut to the
		// command after "<- ".
		for (String line : modemLog().substring(logStart).split("\n"))
			if (line.contains(" <- ") && line.contains("="))
				settings.add(line.substring(line.indexOf("<- ") + 3).trim());
		// Exactly one setting command means the unchanged tabs sent nothing.
		assertEquals(1, settings.size());
		// Only the start is compared, since the line may carry more after the semicolon.
		assertEquals("AT+BNAME=TRUCK9;", settings.get(0).substring(0, "AT+BNAME=TRUCK9;".length()));
	}

	@Test
	public void upgradeFileChosenWithBrowseArrivesAtTheModemFtpServer() throws Exception
	{
		byte[] upgrade = new byte[1000];
		// Byte 0 holds the five characters APP6K and byte 16 the version 3.7.9; all other bytes
		// stay zero.
		System.arraycopy("APP6K".getBytes(), 0, upgrade, 0, 5);
		System.arraycopy("3.7.9".getBytes(), 0, upgrade, 16, 5);
		final File file = folder.newFile("apps.upd");
		Files.write(file.toPath(), upgrade);
		// Posted later because the file chooser is modal and holds the event thread until it
		// closes.
		SwingUtilities.invokeLater(() -> page.browseJButton_keyPressed(enter(page)));
		waitFor("the file chooser", 10, () -> null != chooser());
		// Approving closes the chooser as its OK button would, so the page takes the file.
		onEdt(() -> { chooser().setSelectedFile(file); chooser().approveSelection(); return null; });
		SwingUtilities.invokeLater(() -> page.upgradeJButton_keyPressed(enter(page)));
		waitFor("the upgrade to end", WAIT, () -> statusText().contains("successfully completed"));
		// The stand-in installs the version written in the uploaded file's header.
		assertTrue(modemLog().contains("firmware installed: FW:3.7.9"));
	}

	@Test
	public void badUpgradeFileIsRefusedBeforeAnythingIsSent() throws Exception
	{
		File file = folder.newFile("notes.upd");
		Files.write(file.toPath(), "not a package".getBytes());
		final JTextField fileField = field(page, "fileValueJTextField");
		onEdt(() -> { fileField.setText(file.getAbsolutePath()); return null; });
		// Typing the path plus a key release picks the file without the chooser.
		keyReleased(fileField, KeyEvent.VK_D);
		int logStart = modemLog().length();
		SwingUtilities.invokeLater(() -> page.upgradeJButton_keyPressed(enter(page)));
		waitFor("the refusal", WAIT, () -> statusText().contains("not an upgrade package"));
		// Neither the firmware state query (+BFWU?), the FTP server switch (+BFTP=) nor an FTP login.
		String sent = modemLog().substring(logStart);
		// The slice is the failure message, so a failing run shows what was sent.
		assertFalse(sent, sent.contains("+BFWU") || sent.contains("+BFTP") || sent.contains("ftp:"));
	}

	private static KeyEvent enter(Component inSource)
	{
		return new KeyEvent(inSource, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n');
	}

	/**
	 * Returns null while no showing window contains a chooser, which keeps waitFor polling.
	 */
	private static JFileChooser chooser()
	{
		for (Window window : Window.getWindows())
			if (window.isShowing() && find(window, JFileChooser.class) != null)
				return find(window, JFileChooser.class);
		return null;
	}

	private static String statusText() throws Exception
	{
		return ((JTextArea) field(BTC_ModemStatusJDialog.getSingleton(), "messagesHistoryJTextArea")).getText();
	}

	/**
	 * Depth-first: the component itself if it matches, else the first match among its children in
	 * order.
	 */
	private static <T> T find(Component inComponent, Class<T> inType)
	{
		if (inType.isInstance(inComponent))
			return inType.cast(inComponent);
		if (inComponent instanceof Container)
			for (Component child : ((Container) inComponent).getComponents())
				if (find(child, inType) != null)
					return find(child, inType);
		return null;
	}
}

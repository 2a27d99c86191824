/*
 * Drives the running program's own windows from the test thread. Each test starts the program with
 * start(""), opens a menu item or presses a button, then polls with waitFor until a window shows
 * or the settings file holds the new value. Clicks that open or close dialogs are queued on the
 * event thread, so the test thread is never held by a modal dialog and keeps polling. Uncaught
 * exceptions from every thread are gathered into one list, which the start test expects to be
 * empty.
 */
package com.calvonor.bvdm.core;

import static com.calvonor.bvdm.core.BTC_ModemsControlJPanelProgram.field;
import static com.calvonor.bvdm.core.BTC_ModemsControlJPanelProgram.onEdt;
import static com.calvonor.bvdm.core.BTC_ModemsControlJPanelProgram.releaseLater;
import static com.calvonor.bvdm.core.BTC_ModemsControlJPanelProgram.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calvonor.bvdm.core.controls.BTC_MainJMenuBar;
import com.calvonor.bvdm.core.controls.BTC_MainJToolBar;
import com.calvonor.bvdm.core.screens.dialogs.BTC_AboutJDialog;
import com.calvonor.bvdm.core.screens.dialogs.BTC_ConfigurationJDialog;
import com.calvonor.bvdm.core.screens.dialogs.BTC_PortSettingJDialog;
import com.calvonor.bvdm.core.screens.dialogs.panels.BTC_GeneralBcmtPropertiesJPanel;
import com.calvonor.bvdm.core.screens.dialogs.panels.BTC_OperationModeConfigurationJPanel;
import com.calvonor.bvdm.core.screens.dialogs.panels.BTC_PortSettingJPanel;
import com.calvonor.bvdm.utils.BTC_ParametersContainer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The program's start on the shipped files and the jobs of its own menus: Tools > Settings, the
 * serial port settings and Help > About.
 */
public class BTC_SettingsJobsTest
{
	/** What the event thread and the program's threads throw and nobody catches. */
	private static final List<Throwable> uncaught = new ArrayList<Throwable>();

	/**
	 * Installed when the class loads, ahead of its tests, so an exception nobody catches on the
	 * event thread or on one of the program's threads lands in the list instead of only being
	 * printed.
	 */
	static
	{
		Thread.setDefaultUncaughtExceptionHandler((thread, error) -> uncaught.add(error));
	}

	@Test
	public void startShowsTheMainFrameWithMenusAndToolbarAndNoDialog() throws Exception
	{
		BTC_ModemsControlJPanelProgram.start("");
		waitFor("the main frame", 30, () -> BTC_MainJFrame.getSingleton().isShowing());
		// The main frame's menu bar must carry exactly four menus; the count and the toolbar check
		// are read on the event thread through onEdt.
		assertEquals(4, (int) onEdt(() -> BTC_MainJFrame.getSingleton().getJMenuBar().getMenuCount()));
		assertTrue(onEdt(() -> BTC_MainJToolBar.getSingleton().isShowing()));
		// The splash screen, a dialog, closes once the main frame is up.
		waitFor("no dialog over the main frame", 10, () -> null == shownDialog(null));
		// Comparing with the list's text rather than calling isEmpty puts any collected throwables
		// into the failure message.
		assertEquals("[]", uncaught.toString());
	}

	@Test
	public void settingSavedWithOkIsWrittenAndRestoreDefaultsBringsTheShippedOneBack() throws Exception
	{
		openSettings();
		final JTextField frequency = field(BTC_GeneralBcmtPropertiesJPanel.getSingleton(), "diagnosticPollingFrequencyJTextField");
		// The shipped diagnostic polling frequency is 30; the Restore Defaults step below expects
		// this same value back.
		assertEquals("30", onEdt(() -> frequency.getText()));
		// A blank frequency is refused with a warning, and the dialog stays open.
		onEdt(() -> { frequency.setText(""); return null; });
		// press only queues the click, so the wait that follows is what sees the warning appear.
		press(BTC_ConfigurationJDialog.getSingleton(), "okFadeJButton");
		waitFor("the blank frequency warning", 10, () -> null != shownDialog("Warning!"));
		onEdt(() -> { button(shownDialog("Warning!"), "OK").doClick(); return null; });
		waitFor("the warning to close", 10, () -> null == shownDialog("Warning!"));
		// Once the warning is dismissed, the Settings dialog must still be showing, which shows
		// that the blank value did not close it.
		assertTrue(onEdt(() -> BTC_ConfigurationJDialog.getSingleton().isShowing()));
		onEdt(() -> { frequency.setText("45"); return null; });
		press(BTC_ConfigurationJDialog.getSingleton(), "okFadeJButton");
		// The file is read again on each poll, so the wait ends as soon as the value 45 has been
		// written to disk.
		waitFor("the new frequency in the settings file", 10, () -> settings().contains("<DIAGNOSTIC_POLL_FREQUENCY>45<"));

		// The shipped factory address is the program's default, 10.0.0.1: Restore Defaults here
		// keeps the stand-in's, so the program reaches nothing else.
		BTC_ParametersContainer parameters = BCMT_Properties.getSingleton().getParametersContainer();
		// Each live connection value is copied under its FACTORY_ name, e.g. MODEM_CONNECTION_PORT
		// into FACTORY_MODEM_CONNECTION_PORT, so the reset below writes back the address and port
		// already in use.
		BTC_ParametersContainer factory = BCMT_Properties.getSingleton().getFactoryParametersContainer();
		for (String key : new String[] { "MODEM_CONNECTION_IP_ADDRESS", "MODEM_CONNECTION_PORT" })
			factory.setAttribute("FACTORY_" + key, (String) parameters.getAttributeValue(key));
		openSettings();
		press(BTC_ConfigurationJDialog.getSingleton(), "resetFactoryDefaultJButton");
		waitFor("the confirmation", 10, () -> null != shownDialog("Warning!"));
		// This confirmation's button reads Reset, not OK.
		onEdt(() -> { button(shownDialog("Warning!"), "Reset").doClick(); return null; });
		waitFor("the factory frequency in the settings file and the dialog", 10,
				() -> settings().contains("<DIAGNOSTIC_POLL_FREQUENCY>30<") && "30".equals(frequency.getText()));
		press(BTC_ConfigurationJDialog.getSingleton(), "cancelFadeJButton");
	}

	@Test
	public void portSettingsSavedWithOkAreWritten() throws Exception
	{
		openSettings();
		final BTC_OperationModeConfigurationJPanel connection = BTC_OperationModeConfigurationJPanel.getSingleton();
		onEdt(() -> { ((AbstractButton) field(connection, "serialJRadioButton")).doClick(); return null; });
		final Component portSettings = field(connection, "configureJButton");
		// The port settings button gets a MOUSE_CLICKED event with one click at (2, 2), dispatched
		// through invokeLater so the test thread is not held by the dialog it opens.
		SwingUtilities.invokeLater(() -> portSettings.dispatchEvent(new MouseEvent(portSettings, MouseEvent.MOUSE_CLICKED,
				System.currentTimeMillis(), 0, 2, 2, 1, false, MouseEvent.BUTTON1)));
		waitFor("the port settings dialog", 10, () -> BTC_PortSettingJDialog.getSingleton().isShowing());
		final JComboBox<?> speed = field(BTC_PortSettingJPanel.getSingleton(), "bitsPerSecondJComboBox");
		onEdt(() -> { speed.setSelectedItem("9600"); return null; });
		press(BTC_PortSettingJDialog.getSingleton(), "okFadeJButton");
		// The speed 9600 must be written under COMM_PORT_BITS_PER_SECOND once OK is pressed in the
		// port dialog; only then is the Settings dialog cancelled.
		waitFor("the new speed in the settings file", 10, () -> settings().contains("<COMM_PORT_BITS_PER_SECOND>9600<"));
		press(BTC_ConfigurationJDialog.getSingleton(), "cancelFadeJButton");
	}

	@Test
	public void aboutOpensFromTheHelpMenu() throws Exception
	{
		BTC_ModemsControlJPanelProgram.start("");
		releaseLater(field(BTC_MainJMenuBar.getSingleton(), "aboutJMenuItem"));
		waitFor("the About dialog", 10, () -> BTC_AboutJDialog.getSingleton().isShowing());
		// The About dialog is hidden directly on the event thread rather than through one of its
		// buttons.
		onEdt(() -> { BTC_AboutJDialog.getSingleton().setVisible(false); return null; });
	}

	/**
	 * Opens Tools > Settings; the dialog is modal, so the release is not waited for.
	 */
	private static void openSettings() throws Exception
	{
		BTC_ModemsControlJPanelProgram.start("");
		releaseLater(field(BTC_MainJMenuBar.getSingleton(), "propertiesJMenuItem"));
		waitFor("the Settings dialog", 10, () -> BTC_ConfigurationJDialog.getSingleton().isShowing());
	}

	/**
	 * Looks the button up by field name and queues its doClick on the event thread without
	 * waiting. A direct click that opened a modal dialog would block the caller until that dialog
	 * closed.
	 */
	private static void press(Object inDialog, String inButton) throws Exception
	{
		final AbstractButton button = field(inDialog, inButton);
		SwingUtilities.invokeLater(() -> button.doClick());
	}

	private static String settings() throws Exception
	{
		// The folder comes from the CONFIG_FILES_PATH system property on each call. Decoding as
		// ISO-8859-1 maps every byte to one character, so the tag searches work on any file
		// content.
		File file = new File(System.getProperty("CONFIG_FILES_PATH"), "BTXML_BCMTParameters.xml");
		return new String(Files.readAllBytes(file.toPath()), "ISO-8859-1");
	}

	/**
	 * @return the shown dialog with this title (any title if null), or null
	 */
	private static Dialog shownDialog(String inTitle)
	{
		// Window.getWindows also lists hidden and disposed windows, so the isShowing test is what
		// leaves them out; the first match in that list is returned.
		for (Window window : Window.getWindows())
			if (window instanceof Dialog && window.isShowing() && (null == inTitle || inTitle.equals(((Dialog) window).getTitle())))
				return (Dialog) window;
		return null;
	}

	private static AbstractButton button(Container inContainer, String inText)
	{
		for (Component child : inContainer.getComponents())
		{
			// Visible or not, the first button with this text is returned, in a walk that checks
			// each child and then searches inside it before moving to the next sibling.
			if (child instanceof AbstractButton && inText.equals(((AbstractButton) child).getText()))
				return (AbstractButton) child;
			AbstractButton found = child instanceof Container ? button((Container) child, inText) : null;
			if (null != found)
				return found;
		}
		return null;
	}
}

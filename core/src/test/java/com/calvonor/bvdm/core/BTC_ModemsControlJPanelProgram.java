package com.calvonor.bvdm.core;

import static org.junit.Assert.fail;

import com.calvonor.bvdm.core.screens.BTC_ModemConnectionLostJPanel;
import com.calvonor.bvdm.stubs.modem.BTC_ModemStandIn;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import javax.swing.SwingUtilities;

/**
 * Test helper: starts the program once per test run as BTC_Main does, on a copy of the shipped
 * cfg folder that points at the modem stand-in, and gives the tests short, time-bounded steps.
 */
final class BTC_ModemsControlJPanelProgram
{
	static final String ESN = "5F12AB34";

	private static BTC_ModemStandIn modem;
	private static String modemOptions;
	private static File modemFolder;
	private static File cfgFolder;
	private static int port = 0;
	/** DIAGNOSTIC_POLL_FREQUENCY of the settings copy, in seconds; null keeps the shipped one. */
	static String pollSeconds = null;

	private BTC_ModemsControlJPanelProgram()
	{
	}

	/**
	 * Runs the stand-in with the given password and ESN, as its usual model.
	 */
	static void start(String inPassword, String inEsn) throws Exception
	{
		start(inPassword, inEsn, "");
	}

	/**
	 * Runs the stand-in with the given password, ESN and model (empty: its usual one), replacing
	 * one started otherwise, on the same port, and starts the program against it the first time.
	 */
	static synchronized void start(String inPassword, String inEsn, String inModel) throws Exception
	{
		if (null == cfgFolder)
		{
			cfgFolder = Files.createTempDirectory("bvdm-cfg").toFile();
			Path shipped = new File(BTC_ModemsControlJPanelProgram.class.getResource("/cfg/").toURI()).toPath();
			try (Stream<Path> files = Files.walk(shipped))
			{
				for (Path file : (Iterable<Path>) files::iterator)
					if (!Files.isDirectory(file))
					{
						Path copy = cfgFolder.toPath().resolve(shipped.relativize(file).toString());
						Files.createDirectories(copy.getParent());
						Files.copy(file, copy, StandardCopyOption.REPLACE_EXISTING);
					}
			}
		}
		if (null == modem || !(inPassword + " " + inEsn + " " + inModel).equals(modemOptions))
		{
			if (null != modem)
				modem.stop();
			modemFolder = Files.createTempDirectory("bvdm-modem").toFile();
			modem = new BTC_ModemStandIn("port=" + port, "atPort=-1", "ftpPort=21", "password=" + inPassword,
					"esn=" + inEsn, "model=" + inModel, "cfg=" + cfgFolder, "dir=" + modemFolder, "rebootSeconds=1");
			modem.start();
			modemOptions = inPassword + " " + inEsn + " " + inModel;
		}
		if (0 == port)
		{
			port = modem.getDataPort();
			File parameters = new File(cfgFolder, "BTXML_BCMTParameters.xml");
			String text = new String(Files.readAllBytes(parameters.toPath()), "UTF-8")
					.replaceAll("<MODEM_CONNECTION_IP_ADDRESS>[^<]*<", "<MODEM_CONNECTION_IP_ADDRESS>127.0.0.1<")
					.replaceAll("<MODEM_CONNECTION_PORT>[^<]*<", "<MODEM_CONNECTION_PORT>" + port + "<");
			if (null != pollSeconds)
				text = text.replaceAll("<DIAGNOSTIC_POLL_FREQUENCY>[^<]*<", "<DIAGNOSTIC_POLL_FREQUENCY>" + pollSeconds + "<");
			Files.write(parameters.toPath(), text.getBytes("UTF-8"));
			BTC_Main.main(new String[] { "btConfigPath", cfgFolder.getAbsolutePath() + File.separator });
		}
	}

	/**
	 * The same with the stand-in's usual ESN.
	 */
	static void start(String inPassword) throws Exception
	{
		start(inPassword, ESN);
	}

	/**
	 * Starts everything with an unprotected modem and waits until the program has its ESN, a
	 * page other than the connection-lost one is shown and the last test's requests are answered.
	 */
	static void startConnected() throws Exception
	{
		start("", ESN);
		waitForModem(ESN);
		waitForQuietModem();
	}

	/**
	 * Waits until the program has learnt the modem's ESN and left the connection-lost page. A
	 * rebooting modem refuses connections for a few seconds first.
	 */
	static void waitForModem(final String inEsn) throws Exception
	{
		waitFor("the modem " + inEsn + " to be detected", 90, new Callable<Boolean>()
		{
			public Boolean call()
			{
				return inEsn.equals(BTC_GuiControler.getSingleton().getLocalEsn())
						&& !BTC_ModemConnectionLostJPanel.getSingleton().isVisible();
			}
		});
	}

	/**
	 * Waits until the stand-in has had no request for a second: a page takes each reply of its
	 * refresh as unedited data, so a test edits it only once the last one is in.
	 */
	static void waitForQuietModem() throws Exception
	{
		waitForQuietModem(new File(modemFolder, "modem.log"));
	}

	static void waitForQuietModem(File inModemLog) throws Exception
	{
		long length = -1;
		while (length != inModemLog.length())
		{
			length = inModemLog.length();
			Thread.sleep(1000);
		}
		onEdt(() -> null);
	}

	static BTC_ModemStandIn getModem()
	{
		return modem;
	}

	/**
	 * @return the stand-in's log (every frame it got and answered) since it started
	 */
	static String modemLog() throws Exception
	{
		return new String(Files.readAllBytes(new File(modemFolder, "modem.log").toPath()), "ISO-8859-1");
	}

	/**
	 * Runs on the event thread and returns its result, failing after 10 s.
	 */
	static <T> T onEdt(Callable<T> inCall) throws Exception
	{
		FutureTask<T> task = new FutureTask<T>(inCall);
		SwingUtilities.invokeLater(task);
		return task.get(10, TimeUnit.SECONDS);
	}

	static void waitFor(String inWhat, int inSeconds, Callable<Boolean> inCondition) throws Exception
	{
		long end = System.currentTimeMillis() + inSeconds * 1000L;
		while (!onEdt(inCondition))
		{
			if (System.currentTimeMillis() > end)
				fail("timed out waiting for " + inWhat);
			Thread.sleep(100);
		}
	}

	/**
	 * A left-button release inside the component, as the panel's and menu's mouse adapters act on.
	 */
	static void release(final Component inComponent) throws Exception
	{
		onEdt(new Callable<Object>()
		{
			public Object call()
			{
				inComponent.dispatchEvent(new MouseEvent(inComponent, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(),
						0, 2, 2, 1, false, MouseEvent.BUTTON1));
				return null;
			}
		});
	}

	/**
	 * The same without waiting, for a release that opens a modal dialog.
	 */
	static void releaseLater(final Component inComponent)
	{
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				inComponent.dispatchEvent(new MouseEvent(inComponent, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(),
						0, 2, 2, 1, false, MouseEvent.BUTTON1));
			}
		});
	}

	/**
	 * Types one key release on a component, as an edit the page reacts to.
	 */
	static void keyReleased(final Component inComponent, final int inKeyCode) throws Exception
	{
		onEdt(new Callable<Object>()
		{
			public Object call()
			{
				inComponent.dispatchEvent(new KeyEvent(inComponent, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0,
						inKeyCode, KeyEvent.CHAR_UNDEFINED));
				return null;
			}
		});
	}

	/**
	 * @return a private field of a page, e.g. one of its text fields
	 */
	@SuppressWarnings("unchecked")
	static <T> T field(Object inOwner, String inName) throws Exception
	{
		Field field = inOwner.getClass().getDeclaredField(inName);
		field.setAccessible(true);
		return (T) field.get(inOwner);
	}
}

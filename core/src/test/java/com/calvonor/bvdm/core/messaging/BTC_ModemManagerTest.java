package com.calvonor.bvdm.core.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.calvonor.bvdm.com.BTC_Message;
import com.calvonor.bvdm.com.BTC_MessageHandler;
import com.calvonor.bvdm.core.BCMT_Properties;
import com.calvonor.bvdm.modemlib.messages.BTC_AuthenticateInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemStatusInfoMessage;
import com.calvonor.bvdm.stubs.modem.BTC_ModemStandIn;
import com.calvonor.bvdm.utils.BTC_ParametersContainer;

/**
 * The program's modem layer, as BTC_ModemManager creates it from the shipped settings pointed at
 * 127.0.0.1, against the modem stand-in (stubs/modem): detection over a serial pseudo-terminal, a
 * wrong password refused.
 */
public class BTC_ModemManagerTest {

	/**
	 * The one manager instance used by every test; its handler and modems stay in place until
	 * stopModems.
	 */
	private static final BTC_ModemManager manager = BTC_ModemManager.getSingleton();

	/** What reached the message handler: {source key, message (status messages copied)}. */
	private static final List<Object[]> received = new CopyOnWriteArrayList<Object[]>();

	/**
	 * Backs the manager set up before the tests and runs for the whole class.
	 */
	private static BTC_ModemStandIn tcpStandIn;

	/**
	 * Set only by the serial test, hence the null check when stopping.
	 */
	private static BTC_ModemStandIn otherStandIn;

	@BeforeClass
	public static void startLocalModemAgainstStandIn() throws Exception {
		// The config folder is the parent of the shipped BTXML_BCMTParameters.xml on the test
		// classpath, with a trailing separator so file names can be appended; GUI files sit in its
		// gui subfolder.
		String cfg = new File(BTC_ModemManagerTest.class.getResource("/cfg/BTXML_BCMTParameters.xml").toURI()).getParent() + File.separator;
		System.setProperty("CONFIG_FILES_PATH", cfg);
		System.setProperty("GUI_FILES_PATH", cfg + "gui" + File.separator);
		tcpStandIn = new BTC_ModemStandIn("cfg=" + cfg, "port=0", "atPort=-1", "ftpPort=-1");
		tcpStandIn.start();
		pointSettingsAt(tcpStandIn, "IP");
		// clone returns this same handler, so any copy the manager takes still writes into
		// received.
		manager.setMessageHandler(new BTC_MessageHandler() {
			@Override
			public Object clone() {
				return this;
			}

			@Override
			public void processMessage(BTC_Message inMessage) {
				// Status messages are stored as clones taken on delivery, so the recorded status,
				// model and ESN are those at that moment.
				received.add(new Object[] { inMessage.getSource(),
						inMessage instanceof BTC_ModemStatusInfoMessage ? ((BTC_ModemStatusInfoMessage) inMessage).clone() : inMessage });
			}
		});
		manager.initialize();
	}

	@AfterClass
	public static void stopModems() {
		manager.modemsHandler.removeAllModems();
		tcpStandIn.stop();
		if (null != otherStandIn)
			otherStandIn.stop();
	}

	/** Points the settings at the stand-in, as a settings folder for it would. */
	private static void pointSettingsAt(BTC_ModemStandIn standIn, String connectionType) {
		BTC_ParametersContainer settings = BCMT_Properties.getSingleton().getParametersContainer();
		settings.setAttribute("OPERATION_MODE", "LOCAL");
		settings.setAttribute("MODEM_DETECTION_MODE", "ALWAYS_ON");
		settings.setAttribute("MODEM_CONNECTION_IP_ADDRESS", "127.0.0.1");
		settings.setAttribute("MODEM_CONNECTION_PORT", String.valueOf(standIn.getDataPort()));
		settings.setAttribute("CONNECTION_TYPE", connectionType);
		if (null != standIn.getSerialPath())
			settings.setAttribute("SERIAL_COM_PORT", standIn.getSerialPath());
	}

	/**
	 * Scans all recorded messages every 100 ms until timeoutMs passes, returning the first, in
	 * arrival order, whose source equals key and whose type fits. The status must match only for
	 * status messages; for other types the argument is ignored. With timeoutMs 3000 that is about
	 * 30 scans, and null comes back after the full 3 s.
	 */
	private static Object await(String key, Class<?> type, int status, long timeoutMs) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMs;
		while (System.currentTimeMillis() < end) {
			// Iterating a CopyOnWriteArrayList walks a snapshot, so the handler can add entries
			// meanwhile without a ConcurrentModificationException.
			for (Object[] entry : received) {
				if (key.equals(entry[0]) && type.isInstance(entry[1])
						&& (!(entry[1] instanceof BTC_ModemStatusInfoMessage) || ((BTC_ModemStatusInfoMessage) entry[1]).getStatus() == status))
					return entry[1];
			}
			Thread.sleep(100);
		}
		return null;
	}

	private static void assertDetected(String key, BTC_ModemStandIn standIn, long timeoutMs) throws InterruptedException {
		BTC_ModemStatusInfoMessage status = (BTC_ModemStatusInfoMessage) await(key, BTC_ModemStatusInfoMessage.class, 3, timeoutMs);
		assertNotNull("modem " + key + " never reached status 3 (OK)", status);
		assertEquals(standIn.getModel(), status.getModel());
		assertEquals(standIn.getEsn(), status.getEsn());
	}

	@Test(timeout = 60000)
	public void detectsStandInOverSerialPty() throws Exception {
		otherStandIn = new BTC_ModemStandIn("cfg=" + System.getProperty("CONFIG_FILES_PATH"), "port=-1", "atPort=-1", "ftpPort=-1",
				"pty=" + File.createTempFile("bvdm-tty", "").getAbsolutePath());
		otherStandIn.start();
		pointSettingsAt(otherStandIn, "SERIAL");
		manager.createLocalModems();
		// The 50 s wait fits inside the test's 60 s timeout.
		assertDetected("LOCAL_SERIAL_MODEM", otherStandIn, 50000);
	}

	@Test(timeout = 60000)
	public void wrongPasswordIsRefused() throws Exception {
		BTC_ModemStandIn protectedStandIn = new BTC_ModemStandIn("cfg=" + System.getProperty("CONFIG_FILES_PATH"), "port=0", "atPort=-1",
				"ftpPort=-1", "password=secret1");
		protectedStandIn.start();
		try {
			pointSettingsAt(protectedStandIn, "IP");
			manager.modemsHandler.processMessage(manager.createLocalIpModem("PROTECTED_MODEM"));
			// Status 2 with password protection set is expected before any password is sent.
			BTC_ModemStatusInfoMessage detected = (BTC_ModemStatusInfoMessage) await("PROTECTED_MODEM", BTC_ModemStatusInfoMessage.class, 2, 20000);
			assertNotNull("password prompt not detected", detected);
			assertTrue(detected.getPasswordProtection());
			BTC_AuthenticateInfoMessage authenticate = new BTC_AuthenticateInfoMessage();
			authenticate.setKey("PROTECTED_MODEM");
			authenticate.setSource("GUI_REQUEST");
			authenticate.setPassword("wrong");
			manager.modemsHandler.processMessage(authenticate);
			// The status argument is ignored for an authentication reply.
			BTC_AuthenticateInfoMessage reply = (BTC_AuthenticateInfoMessage) await("PROTECTED_MODEM", BTC_AuthenticateInfoMessage.class, 0, 10000);
			assertNotNull("no authentication reply", reply);
			assertFalse(reply.getVaidation());
			// No status 3 may follow within 3 s, so when this check passes it has waited the full
			// 3 s.
			assertNull(await("PROTECTED_MODEM", BTC_ModemStatusInfoMessage.class, 3, 3000));
		} finally {
			manager.modemsHandler.removeModemByKey("PROTECTED_MODEM");
			protectedStandIn.stop();
		}
	}
}

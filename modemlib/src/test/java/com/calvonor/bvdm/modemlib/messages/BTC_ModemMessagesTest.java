/*
 * Exercises the modem messages against the program's own configuration: a clone must keep the
 * fields set on the original, the pass-through over IP request must name each setting once, and
 * the info message must put its destination into the AT command. The supported modems container is
 * read, its file is rewritten, and it is read again. Commands must be loaded before messages are
 * built from them, and reinitialize must follow each write of the file.
 */
package com.calvonor.bvdm.modemlib.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;
import com.calvonor.bvdm.modemlib.modemutils.BTC_SupportedModemsInfoContainer;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/**
 * Messages as the modems send them: clones that keep what was set on them, the pass-through over
 * IP requests and settings built from the shipped AT command file, and the supported modems list
 * read again.
 */
public class BTC_ModemMessagesTest {

	/** The shipped configuration folder the program reads. */
	private static final String CFG = "../core/src/main/resources/cfg/";

	@Test
	public void aCloneKeepsTheEsnAndWhatWasSetOnTheMessage() {
		// hangUpCall and alwaysOn get opposite values, so a copy that swapped them would fail.
		BTC_ModemHangUpMessage hangUp = new BTC_ModemHangUpMessage();
		hangUp.setEsn("0A1B2C3D");
		hangUp.setHangUpCall(false);
		hangUp.setAlwaysOn(true);
		BTC_ModemHangUpMessage hangUpCopy = (BTC_ModemHangUpMessage) hangUp.clone();
		// Joining the three values into one string checks all of them in a single assertion.
		assertEquals("0A1B2C3D false true", hangUpCopy.getEsn() + " " + hangUpCopy.isHangUpCall() + " " + hangUpCopy.isAlwaysOn());

		BTC_ModemLogFileDownloadInfoMessage log = new BTC_ModemLogFileDownloadInfoMessage();
		log.setDownloadSessionState(1);
		assertEquals(1, ((BTC_ModemLogFileDownloadInfoMessage) log.clone()).getDownloadSessionState());

		BTC_ModemResetInfoMessage reset = new BTC_ModemResetInfoMessage();
		reset.setEsn("0A1B2C3D");
		// The reset and wifi copies are read through BTC_ModemMessage, so only their ESN is
		// checked.
		assertEquals("0A1B2C3D", ((BTC_ModemMessage) reset.clone()).getEsn());
		BTC_ModemWifiConfigInfoMessage wifi = new BTC_ModemWifiConfigInfoMessage();
		wifi.setEsn("0A1B2C3D");
		assertEquals("0A1B2C3D", ((BTC_ModemMessage) wifi.clone()).getEsn());
	}

	@Test
	public void passThroughOverIpAsksForEachSettingOnceAndSendsItsDestination() {
		BTC_ATCommandsConstants commands = new BTC_ATCommandsConstants();
		// Loads the BT-5000 commands from the shipped cfg folder; both messages below are built
		// from this container.
		commands.initializetATParametersContainer("BT-5000", CFG);
		Set<String> asked = new HashSet<String>();
		// Set.add returns false for a name already seen, so a repeated setting fails with its name
		// and " twice".
		for (String[] pair : new BTC_ModemPassThroughOverIpInfoRequestMessage(commands).getATInfoRequestAsArray())
			assertTrue(pair[0] + " twice", asked.add(pair[0]));
		assertTrue(asked.contains("PASS_THROUGH_OVER_IP_SERVER_INACTIVITY_TIMER_INFO_REQUEST"));

		BTC_ModemPassThroughOverIpInfoMessage msg = new BTC_ModemPassThroughOverIpInfoMessage(commands);
		msg.setDestination("192.0.2.7");
		// The whole command is the failure message, so a miss shows what was actually built.
		assertTrue(msg.getATCommand(), msg.getATCommand().contains("+BPTIPDEST=192.0.2.7"));
	}

	@Test
	public void aModemRemovedFromTheSupportedListIsGoneAfterReinitialize() throws Exception {
		File folder = Files.createTempDirectory("bvdm-supported").toFile();
		File list = new File(folder, "BTXML_SupportedModemsInfo.xml");
		// BT-1 is in both versions of the file, so only the removal of BT-2 differs between the
		// two reads.
		String one = "<Modem><MODEL>BT-1</MODEL><TYPE>CDMA</TYPE></Modem>";
		Files.write(list.toPath(), ("<Modems>" + one + "<Modem><MODEL>BT-2</MODEL><TYPE>GSM</TYPE></Modem></Modems>").getBytes("ISO-8859-1"));
		BTC_SupportedModemsInfoContainer container = new BTC_SupportedModemsInfoContainer(folder.getPath() + File.separator);
		assertTrue(container.reinitialize());
		assertEquals("GSM", container.getModemByModel("BT-2").getAttributeValue("TYPE"));

		// Rewriting the same file and reinitializing shows that an entry missing from the new read
		// is dropped, not kept from before.
		Files.write(list.toPath(), ("<Modems>" + one + "</Modems>").getBytes("ISO-8859-1"));
		assertTrue(container.reinitialize());
		assertNull(container.getModemByModel("BT-2"));
	}
}

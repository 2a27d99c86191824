/*
 * Modem stand-in for testing and trying the program: the over-the-air provisioning sessions
 * (IOTA, OMA-DM, OTASP) a modem runs after the program's start commands.
 */
package com.calvonor.bvdm.stubs.modem;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

/**
 * Modem stand-in (testing only): recognises the provisioning start commands named in the program's
 * over-the-air parameters file (Sierra IOTA, OMA-DM and OTASP) and AT commands file (Wavecom IOTA
 * and OTASP), and runs the session: status lines one after another, then the finish line the
 * program waits for. The carrier's servers are not played: a session always completes.
 */
public class BTC_Provisioning {

	/** Result of handles(): not a provisioning command. */
	static final int NOT_HANDLED = 0;

	/** Result of handles(): answered, final OK follows at once. */
	static final int DONE = 1;

	/** Result of handles(): the session writes the final result code itself, later. */
	static final int DEFERRED = 2;

	private static final long STEP_MS = 1500;

	private final BTC_AtEngine atEngine;

	private final Map<String, String> ota;

	private final Map<String, String> at;

	/** Start of the Sierra OTASP session in progress, 0 when none. */
	private long otaspStart = 0;

	/** Counts reboots: a session started before a reboot stops writing. */
	private volatile int generation = 0;

	BTC_Provisioning(BTC_AtEngine inAtEngine, Map<String, String> inOta, Map<String, String> inAt) {
		atEngine = inAtEngine;
		ota = inOta;
		at = inAt;
	}

	/** The value the program uses for a tag: the file's, or the program's own default. */
	private String ota(String tag, String programDefault) {
		String value = ota.get(tag);
		return null == value || value.isEmpty() ? programDefault : value;
	}

	private boolean is(String key, String command) {
		return null != command && key.equals(BTC_AtEngine.keyOf(command));
	}

	private boolean isAny(String key, Map<String, String> file, String suffix) {
		for (Map.Entry<String, String> entry : file.entrySet())
			if (entry.getKey().endsWith(suffix) && is(key, entry.getValue()))
				return true;
		return false;
	}

	/**
	 * Runs a provisioning command. Status lines go to unsolicited (the serial port or raw AT
	 * connection it came on); with none (framed data port) they are part of the reply.
	 *
	 * @return NOT_HANDLED, DONE or DEFERRED
	 */
	int handles(String key, List<String> lines, OutputStream unsolicited) {
		String finish = null;
		if (is(key, ota("IOTA_START_SETTING_REQUEST", "AT!IOTASTART")))
			finish = ota("IOTA_FINISHED", "IOTA session completed");
		else if (is(key, ota("OMA_DM_START_SETTING_REQUEST", "AT!dmdc=2")))
			finish = ota("OMA_DM_FINISHED", "DM session completed successfully");
		if (null != finish) {
			// Sierra IOTA / OMA-DM: the final OK comes when the session is over.
			run(lines, unsolicited, true, "Session started", "Contacting the provisioning server", finish);
			return null == unsolicited ? DONE : DEFERRED;
		}
		if (isAny(key, ota, "_SIERRA_OTASP_START_SETTING_REQUEST")) {
			synchronized (this) {
				otaspStart = System.currentTimeMillis();
			}
			return DONE;
		}
		if (is(key, ota("SIERRA_OTASP_STATUS_REQUEST", "AT+BOTAST?"))) {
			lines.add(ota("SIERRA_OTASP_STATUS_MARKER", "+BOTAST:") + " " + otaspStatus());
			return DONE;
		}
		if (is(key, at.get("IOTA_START_PARAM2_SETTING_REQUEST"))) {
			// Wavecom IOTA: progress (+WOAP) then the result (+WOAR) as unsolicited lines.
			run(lines, unsolicited, false, "+WOAP: 1,\"Connecting\"", "+WOAP: 2,\"Downloading\"", "+WOAR: 0,\"Completed\"");
			return DONE;
		}
		if (is(key, at.get("IOTA_START_SETTING_REQUEST")))
			return DONE;
		if (isAny(key, at, "_OTASP_START_SETTING_REQUEST") || isAny(key, ota, "_OTASP_START_SETTING_REQUEST")) {
			// Wavecom OTASP: one +WOTx line per step, +WOT2 at the end.
			run(lines, unsolicited, false, "+WOT1: \"Call placed\"", "+WOTS: \"SPL unlocked\"", "+WOTP: \"Parameters committed\"",
					"+WOTM: \"MDN/MIN committed\"", "+WOTC: \"Commit\"", "+WOT2: \"OTASP completed\"");
			return DONE;
		}
		return NOT_HANDLED;
	}

	/**
	 * @return the Sierra OTASP state: idle, in progress by steps, then the finish text
	 */
	private synchronized String otaspStatus() {
		if (0 == otaspStart)
			return "0,0,Idle";
		long step = (System.currentTimeMillis() - otaspStart) / STEP_MS;
		if (step < 3)
			return "1," + (step + 1) + ",Programming in progress";
		otaspStart = 0;
		return "2,0," + ota("SIERRA_OTASP_FINISHED", "OTASP finished");
	}

	/**
	 * Writes the session's lines one per step on the connection it came on, then OK if asked; with
	 * no such connection, the lines go into the reply at once.
	 */
	private void run(List<String> lines, final OutputStream out, final boolean finalOk, final String... sessionLines) {
		if (null == out) {
			for (String line : sessionLines)
				lines.add(line);
			return;
		}
		final int started = generation;
		new Thread("modem-provisioning") {
			@Override
			public void run() {
				for (int i = 0; i <= sessionLines.length; i++) {
					BTC_ModemStandIn.sleepMs(STEP_MS);
					if (started != generation || (i == sessionLines.length && !finalOk))
						return;
					String line = i < sessionLines.length ? sessionLines[i] : "OK";
					atEngine.getStandIn().log("provisioning -> " + line);
					try {
						synchronized (out) {
							out.write(("\r\n" + line + "\r\n").getBytes("ISO-8859-1"));
							out.flush();
						}
					} catch (IOException e) {
						return;
					}
				}
			}
		}.start();
	}

	/**
	 * A reboot ends any session in progress.
	 */
	synchronized void reboot() {
		generation++;
		otaspStart = 0;
	}
}

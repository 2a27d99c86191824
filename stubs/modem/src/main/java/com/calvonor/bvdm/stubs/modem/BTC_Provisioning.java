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
 * and OTASP), and runs the session with the status and finish lines the program waits for. The
 * carrier's servers are not played: a session always completes.
 */
public class BTC_Provisioning {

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

	/** "AT+BOTASP=*22803" and "+botasp=*22803" are the same command. */
	private static boolean same(String command, String fileValue) {
		if (null == fileValue)
			return false;
		String value = fileValue.trim().toUpperCase();
		return command.toUpperCase().equals(value.startsWith("AT") ? value.substring(2) : value);
	}

	private static boolean sameAsAny(String command, Map<String, String> file, String suffix) {
		for (Map.Entry<String, String> entry : file.entrySet())
			if (entry.getKey().endsWith(suffix) && same(command, entry.getValue()))
				return true;
		return false;
	}

	/**
	 * Runs a provisioning command (one command of a line, without "AT"). Lines that come later go
	 * to unsolicited (the serial port or raw AT connection it came on); with none (framed data
	 * port) they are part of the reply.
	 *
	 * @return true if it was a provisioning command
	 */
	boolean handles(String command, List<String> lines, OutputStream unsolicited) {
		String finish = null;
		if (same(command, ota("IOTA_START_SETTING_REQUEST", "AT!IOTASTART")))
			finish = ota("IOTA_FINISHED", "IOTA session completed");
		else if (same(command, ota("OMA_DM_START_SETTING_REQUEST", "AT!dmdc=2")))
			finish = ota("OMA_DM_FINISHED", "DM session completed successfully");
		if (null != finish) {
			// Sierra IOTA / OMA-DM: the session's lines, then the final OK once it is over (the
			// program takes that OK as the end of the session).
			lines.add("Session started");
			lines.add(finish);
			return true;
		}
		if (sameAsAny(command, ota, "_SIERRA_OTASP_START_SETTING_REQUEST")) {
			synchronized (this) {
				otaspStart = System.currentTimeMillis();
			}
			return true;
		}
		if (same(command, ota("SIERRA_OTASP_STATUS_REQUEST", "AT+BOTAST?"))) {
			lines.add(ota("SIERRA_OTASP_STATUS_MARKER", "+BOTAST:") + " " + otaspStatus());
			return true;
		}
		if (same(command, at.get("IOTA_START_PARAM2_SETTING_REQUEST"))) {
			// Wavecom IOTA: progress (+WOAP) then the result (+WOAR) as unsolicited lines.
			run(lines, unsolicited, "+WOAP: 1,\"Connecting\"", "+WOAP: 2,\"Downloading\"", "+WOAR: 0,\"Completed\"");
			return true;
		}
		if (same(command, at.get("IOTA_START_SETTING_REQUEST")))
			return true;
		if (sameAsAny(command, at, "_OTASP_START_SETTING_REQUEST") || sameAsAny(command, ota, "_OTASP_START_SETTING_REQUEST")) {
			// Wavecom OTASP: one +WOTx line per step, +WOT2 at the end.
			run(lines, unsolicited, "+WOT1: \"Call placed\"", "+WOTS: \"SPL unlocked\"", "+WOTP: \"Parameters committed\"",
					"+WOTM: \"MDN/MIN committed\"", "+WOTC: \"Commit\"", "+WOT2: \"OTASP completed\"");
			return true;
		}
		return false;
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
	 * Writes the session's lines one per step on the connection the command came on, after its OK
	 * (the program reads each step on its own); with no such connection, they go into the reply.
	 */
	private void run(List<String> lines, final OutputStream out, final String... sessionLines) {
		if (null == out) {
			for (String line : sessionLines)
				lines.add(line);
			return;
		}
		final int started = generation;
		BTC_ModemStandIn.startDaemon(new Thread("modem-provisioning") {
			@Override
			public void run() {
				for (String line : sessionLines) {
					BTC_ModemStandIn.sleepMs(STEP_MS);
					if (started != generation)
						return;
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
		});
	}

	/**
	 * A reboot ends any session in progress.
	 */
	synchronized void reboot() {
		generation++;
		otaspStart = 0;
	}
}

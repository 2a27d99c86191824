/*
 * Modem stand-in for testing and trying the program: the modem's serial port, played on one end of
 * a pseudo-terminal pair; the program opens the other end as its serial port.
 */
package com.calvonor.bvdm.stubs.modem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Modem stand-in (testing only): either starts socat to make a pty pair (the program's end linked
 * at the given path, the stand-in's end at that path + "-modem") or opens a given pty path, and
 * answers AT lines on it with the AT engine, read and written with plain file streams.
 */
public class BTC_SerialAtPort {

	private final BTC_ModemStandIn standIn;

	private final BTC_AtEngine atEngine;

	private final String programPath;

	private final String modemPath;

	private Process socat;

	private InputStream in;

	private OutputStream out;

	BTC_SerialAtPort(BTC_ModemStandIn inStandIn, BTC_AtEngine inAtEngine, String inPtyLink, String inSerialPath) {
		standIn = inStandIn;
		atEngine = inAtEngine;
		programPath = inPtyLink.isEmpty() ? null : inPtyLink;
		modemPath = inPtyLink.isEmpty() ? inSerialPath : inPtyLink + "-modem";
	}

	/**
	 * Makes the pty pair if asked, then answers on the stand-in's end in a thread of its own.
	 */
	void open() throws IOException {
		if (null != programPath) {
			new File(programPath).delete();
			new File(modemPath).delete();
			socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + programPath, "pty,raw,echo=0,link=" + modemPath)
					.redirectErrorStream(true).redirectOutput(new File(standIn.getFolder(), "socat.log")).start();
			for (int i = 0; i < 50 && !(new File(programPath).exists() && new File(modemPath).exists()); i++)
				BTC_ModemStandIn.sleepMs(100);
			if (!new File(modemPath).exists())
				throw new IOException("socat made no pty at " + modemPath);
		}
		try {
			new ProcessBuilder("stty", "-F", modemPath, "raw", "-echo").start().waitFor();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		in = new FileInputStream(modemPath);
		out = new FileOutputStream(modemPath);
		BTC_ModemStandIn.startDaemon(new Thread("modem-serial") {
			@Override
			public void run() {
				try {
					atEngine.serveLines(in, out, "serial");
				} catch (IOException e) {
					standIn.log("serial: closed (" + e.getMessage() + ")");
				}
			}
		});
	}

	/**
	 * Closes the stand-in's end and stops socat if the stand-in started it.
	 */
	void close() {
		if (null != socat)
			socat.destroy();
		try {
			if (null != in)
				in.close();
			if (null != out)
				out.close();
		} catch (IOException e) {
			// already closed
		}
	}

	/**
	 * @return the device the program names as its serial port (/dev/pts/N behind the link; null
	 *         when given a path to open)
	 */
	String getProgramPath() {
		try {
			return null == programPath ? null : new File(programPath).getCanonicalPath();
		} catch (IOException e) {
			return programPath;
		}
	}
}

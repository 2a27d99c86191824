/*
 * Modem stand-in for testing and trying the program. It is not part of the program: it plays the
 * modem on this machine (framed data port, raw AT port, FTP, serial pseudo-terminal), all on
 * 127.0.0.1, from the state it keeps.
 */
package com.calvonor.bvdm.stubs.modem;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.ftpserver.DataConnectionConfigurationFactory;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.DefaultFtplet;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.FtpSession;
import org.apache.ftpserver.ftplet.Ftplet;
import org.apache.ftpserver.ftplet.FtpletResult;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

/**
 * Modem stand-in (testing only): starts the AT engine and its transports from key=value options.
 * <p>
 * Options: port (framed data port, default 5070), atPort (raw AT pass-through, 5071), ftpPort (21),
 * a port of 0 takes a free port and -1 leaves that listener off; password (empty: no prompt);
 * ftpUser / ftpPassword (bvdm / bvdm123); pty (link path for the program's end of a socat pty pair
 * the stand-in starts) or serial (an existing pty path to open); cfg (the program's configuration
 * folder, default core/src/main/resources/cfg/ or the classpath cfg/); dir (folder the stand-in
 * owns, default a new temporary folder); model, esn; rebootSeconds (5).
 */
public class BTC_ModemStandIn {

	private final Map<String, String> options;

	private File folder;

	private PrintWriter logWriter;

	private BTC_AtEngine atEngine;

	private BTC_TcpAtServer dataServer;

	private BTC_TcpAtServer atServer;

	private BTC_SerialAtPort serialPort;

	private FtpServer ftpServer;

	private volatile boolean rebooting = false;

	private volatile boolean stopped = false;

	/**
	 * Starts the stand-in from the command line and runs until the process is stopped.
	 */
	public static void main(String[] args) throws Exception {
		final BTC_ModemStandIn standIn = new BTC_ModemStandIn(args);
		standIn.option("verbose", "true");
		Runtime.getRuntime().addShutdownHook(new Thread() {
			@Override
			public void run() {
				standIn.stop();
			}
		});
		standIn.start();
		Thread.currentThread().join();
	}

	/**
	 * @param args options as key=value
	 */
	public BTC_ModemStandIn(String... args) {
		options = new HashMap<String, String>();
		for (String arg : args) {
			int eq = arg.indexOf('=');
			if (eq > 0)
				options.put(arg.substring(0, eq), arg.substring(eq + 1));
		}
	}

	String option(String key, String defaultValue) {
		String value = options.get(key);
		if (null == value)
			options.put(key, value = defaultValue);
		return value;
	}

	private int intOption(String key, int defaultValue) {
		return Integer.parseInt(option(key, String.valueOf(defaultValue)));
	}

	/**
	 * Opens every listener and the serial port; returns when they all accept.
	 */
	public synchronized void start() throws IOException {
		String dir = option("dir", "");
		folder = dir.isEmpty() ? Files.createTempDirectory("bvdm-modem").toFile() : new File(dir);
		getFtpFolder().mkdirs();
		logWriter = new PrintWriter(new FileWriter(new File(folder, "modem.log"), true), true);
		atEngine = new BTC_AtEngine(this);
		log("start: model " + atEngine.getModel() + ", ESN " + atEngine.getEsn() + ", folder " + folder);
		writeLogArchive();
		dataServer = new BTC_TcpAtServer(this, atEngine, intOption("port", 5070), true);
		atServer = new BTC_TcpAtServer(this, atEngine, intOption("atPort", 5071), false);
		dataServer.open();
		atServer.open();
		startFtp(intOption("ftpPort", 21));
		if (!option("pty", "").isEmpty() || !option("serial", "").isEmpty()) {
			serialPort = new BTC_SerialAtPort(this, atEngine, option("pty", ""), option("serial", ""));
			serialPort.open();
		}
		log("listening: data port " + dataServer.getPort() + ", AT port " + atServer.getPort()
				+ ", FTP port " + option("ftpPort", "") + (null == serialPort ? "" : ", serial " + serialPort.getProgramPath()));
	}

	private void startFtp(int ftpPort) throws IOException {
		if (ftpPort < 0)
			return;
		try {
			FtpServerFactory serverFactory = new FtpServerFactory();
			ListenerFactory listenerFactory = new ListenerFactory();
			listenerFactory.setServerAddress("127.0.0.1");
			listenerFactory.setPort(ftpPort);
			DataConnectionConfigurationFactory dataFactory = new DataConnectionConfigurationFactory();
			dataFactory.setPassiveAddress("127.0.0.1");
			dataFactory.setPassiveExternalAddress("127.0.0.1");
			listenerFactory.setDataConnectionConfiguration(dataFactory.createDataConnectionConfiguration());
			serverFactory.addListener("default", listenerFactory.createListener());
			UserManager userManager = new PropertiesUserManagerFactory().createUserManager();
			BaseUser user = new BaseUser();
			user.setName(option("ftpUser", "bvdm"));
			user.setPassword(option("ftpPassword", "bvdm123"));
			user.setHomeDirectory(getFtpFolder().getAbsolutePath());
			user.setAuthorities(Collections.singletonList(new WritePermission()));
			userManager.save(user);
			serverFactory.setUserManager(userManager);
			// A modifiable map: the server clears it when it stops.
			Map<String, Ftplet> ftplets = new HashMap<String, Ftplet>();
			ftplets.put("modem", new DefaultFtplet() {
				@Override
				public FtpletResult onConnect(FtpSession session) throws FtpException, IOException {
					// A modem serves FTP only while its FTP server setting is on.
					boolean on = !rebooting && atEngine.isFtpServerOn();
					log("ftp: connection " + (on ? "accepted" : "refused (FTP server setting off)"));
					return on ? FtpletResult.DEFAULT : FtpletResult.DISCONNECT;
				}
			});
			serverFactory.setFtplets(ftplets);
			ftpServer = serverFactory.createServer();
			ftpServer.start();
		} catch (FtpException e) {
			throw new IOException("FTP server did not start on port " + ftpPort + ": " + e.getMessage(), e);
		}
	}

	/**
	 * Closes every listener, connection and the serial port.
	 */
	public synchronized void stop() {
		if (stopped)
			return;
		stopped = true;
		if (null != dataServer)
			dataServer.close();
		if (null != atServer)
			atServer.close();
		if (null != ftpServer)
			ftpServer.stop();
		if (null != serialPort)
			serialPort.close();
		if (null != logWriter) {
			log("stopped");
			logWriter.close();
		}
		if (option("dir", "").isEmpty() && null != folder) {
			// A temporary folder of its own goes with it.
			try {
				Files.walk(folder.toPath()).sorted(Collections.reverseOrder()).forEach(path -> path.toFile().delete());
			} catch (IOException e) {
				// left behind
			}
		}
	}

	/**
	 * Reboots as a modem does after a reset or an upgrade: after delayMs every connection drops,
	 * nothing is accepted or answered for rebootSeconds, then the modem is back with its stored
	 * settings.
	 */
	public void reboot(final long delayMs) {
		startDaemon(new Thread("modem-reboot") {
			@Override
			public void run() {
				sleepMs(delayMs);
				synchronized (BTC_ModemStandIn.this) {
					if (stopped || rebooting)
						return;
					rebooting = true;
				}
				log("reboot: going down");
				dataServer.close();
				atServer.close();
				atEngine.reboot();
				sleepMs(1000L * intOption("rebootSeconds", 5));
				try {
					synchronized (BTC_ModemStandIn.this) {
						if (!stopped) {
							dataServer.open();
							atServer.open();
						}
					}
				} catch (IOException e) {
					log("reboot: could not reopen a listener: " + e);
				}
				rebooting = false;
				log("reboot: up again");
			}
		});
	}

	/** Starts a stand-in thread that does not keep the JVM alive (tests start it in-process). */
	static void startDaemon(Thread thread) {
		thread.setDaemon(true);
		thread.start();
	}

	static void sleepMs(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Writes log.tgz (this stand-in's log and stored state) into the FTP folder, as the modem
	 * copies its log there for download.
	 */
	void writeLogArchive() {
		try {
			Files.write(new File(folder, "state.txt").toPath(), atEngine.describeState().getBytes("UTF-8"));
			logWriter.flush();
			Process tar = new ProcessBuilder("tar", "czf", new File(getFtpFolder(), "log.tgz").getAbsolutePath(),
					"-C", folder.getAbsolutePath(), "modem.log", "state.txt").redirectErrorStream(true).start();
			if (0 != tar.waitFor())
				log("log.tgz: tar failed");
		} catch (Exception e) {
			log("log.tgz: " + e);
		}
	}

	synchronized void log(String text) {
		String line = new SimpleDateFormat("HH:mm:ss.SSS").format(new Date()) + " " + text;
		if (null != logWriter)
			logWriter.println(line);
		if ("true".equals(options.get("verbose")))
			System.out.println("[modem] " + line);
	}

	boolean isRebooting() {
		return rebooting;
	}

	File getFolder() {
		return folder;
	}

	File getFtpFolder() {
		return new File(folder, "ftp");
	}

	/**
	 * @return the port the framed data port listens on (useful when started with port=0)
	 */
	public int getDataPort() {
		return dataServer.getPort();
	}

	/**
	 * @return the path the program opens as its serial port, or null without a serial port
	 */
	public String getSerialPath() {
		return null == serialPort ? null : serialPort.getProgramPath();
	}

	/**
	 * @return the model the stand-in answers to the identity command
	 */
	public String getModel() {
		return atEngine.getModel();
	}

	/**
	 * @return the ESN the stand-in answers
	 */
	public String getEsn() {
		return atEngine.getEsn();
	}
}

/*
 * Modem stand-in for testing and trying the program: a TCP listener on 127.0.0.1 that plays the
 * modem's framed data port (internal protocol) or its raw AT pass-through port.
 */
package com.calvonor.bvdm.stubs.modem;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * Modem stand-in (testing only): accepts connections one after another and answers them with the
 * AT engine. Framed: each frame is a 4-byte length (header included), a 4-byte type and a payload;
 * a request is answered with a frame of the same type whose payload is the AT reply. Raw: CR-ended
 * AT lines, answered as text.
 */
public class BTC_TcpAtServer {

	/** Type of the authenticate frame, both ways. */
	private static final int AUTHENTICATE_TYPE = 0x01000000;

	private static final int MAX_FRAME = 5120;

	private final BTC_ModemStandIn standIn;

	private final BTC_AtEngine atEngine;

	private final boolean framed;

	private int port;

	private ServerSocket serverSocket;

	private final List<Socket> clients = new ArrayList<Socket>();

	BTC_TcpAtServer(BTC_ModemStandIn inStandIn, BTC_AtEngine inAtEngine, int inPort, boolean inFramed) {
		standIn = inStandIn;
		atEngine = inAtEngine;
		port = inPort;
		framed = inFramed;
	}

	/**
	 * Listens on 127.0.0.1; a port below 0 leaves the listener off. After the first bind the same
	 * port is kept, so a reboot comes back where the program expects it.
	 */
	synchronized void open() throws IOException {
		if (port < 0)
			return;
		final ServerSocket listener = new ServerSocket();
		listener.setReuseAddress(true);
		listener.bind(new InetSocketAddress("127.0.0.1", port));
		port = listener.getLocalPort();
		serverSocket = listener;
		BTC_ModemStandIn.startDaemon(new Thread("modem-accept-" + port) {
			@Override
			public void run() {
				while (!listener.isClosed()) {
					try {
						final Socket client = listener.accept();
						synchronized (BTC_TcpAtServer.this) {
							// accepted while close() ran: dropped like the others
							if (listener.isClosed()) {
								client.close();
								continue;
							}
							clients.add(client);
						}
						BTC_ModemStandIn.startDaemon(new Thread("modem-client-" + port) {
							@Override
							public void run() {
								serve(client);
							}
						});
					} catch (IOException e) {
						// closed by close() or a reboot
					}
				}
			}
		});
	}

	/**
	 * Closes the listener and drops every connection.
	 */
	synchronized void close() {
		try {
			if (null != serverSocket)
				serverSocket.close();
		} catch (IOException e) {
			// already closed
		}
		for (Socket client : clients) {
			try {
				client.close();
			} catch (IOException e) {
				// already closed
			}
		}
		clients.clear();
	}

	int getPort() {
		return port;
	}

	private void serve(Socket client) {
		String channel = (framed ? "data:" : "at:") + client.getPort();
		standIn.log(channel + " connected");
		try {
			if (framed)
				serveFrames(client, channel);
			else
				atEngine.serveLines(client.getInputStream(), client.getOutputStream(), channel);
		} catch (IOException e) {
			// the program or a reboot closed the connection
		} finally {
			try {
				client.close();
			} catch (IOException e) {
				// already closed
			}
			synchronized (this) {
				clients.remove(client);
			}
			standIn.log(channel + " closed");
		}
	}

	private void serveFrames(Socket client, String channel) throws IOException {
		DataInputStream in = new DataInputStream(client.getInputStream());
		DataOutputStream out = new DataOutputStream(client.getOutputStream());
		String password = standIn.option("password", "");
		boolean authenticated = password.isEmpty();
		if (!authenticated) {
			out.write(("Serial Number: " + atEngine.getEsn() + "\r\npassword:").getBytes("ISO-8859-1"));
			out.flush();
		}
		byte[] header = new byte[8];
		while (true) {
			in.readFully(header, 0, 4);
			if ('A' == Character.toUpperCase(header[0]) && 'T' == Character.toUpperCase(header[1])) {
				// Raw AT text on the data port: executed, never answered (an answer would break the
				// program's framing); ATZ resets the modem.
				StringBuilder line = new StringBuilder(new String(header, 0, 4, "ISO-8859-1"));
				int c;
				while (line.indexOf("\r") < 0 && -1 != (c = in.read()))
					line.append((char) c);
				standIn.log(channel + " raw (not answered) " + BTC_AtEngine.visible(line.toString()));
				atEngine.process(line.toString(), null);
				continue;
			}
			in.readFully(header, 4, 4);
			int length = ((header[0] & 0xFF) << 24) | ((header[1] & 0xFF) << 16) | ((header[2] & 0xFF) << 8) | (header[3] & 0xFF);
			int type = ((header[4] & 0xFF) << 24) | ((header[5] & 0xFF) << 16) | ((header[6] & 0xFF) << 8) | (header[7] & 0xFF);
			if (length < 8 || length > MAX_FRAME) {
				standIn.log(channel + " bad frame length " + length + ", closing");
				throw new EOFException();
			}
			byte[] payload = new byte[length - 8];
			in.readFully(payload);
			String text = new String(payload, "ISO-8859-1").replace("\0", "");
			standIn.log(channel + " type " + type + " <- " + BTC_AtEngine.visible(text));
			String reply;
			if (AUTHENTICATE_TYPE == type) {
				boolean pass = password.isEmpty() || password.equals(text);
				authenticated |= pass;
				reply = pass ? "\r\nPASS\r\n" : "\r\nFAIL\r\n";
			} else if (!authenticated) {
				reply = "\r\nERROR\r\n";
			} else {
				reply = atEngine.process(text, null);
			}
			if (null == reply)
				reply = "\r\nOK\r\n";
			// The program drops the first byte of every payload it receives; a reply always
			// starts with CR LF, so only the CR is lost.
			byte[] replyBytes = reply.getBytes("ISO-8859-1");
			int replyLength = Math.min(MAX_FRAME, 8 + replyBytes.length);
			standIn.log(channel + " type " + type + " -> " + BTC_AtEngine.visible(reply));
			synchronized (out) {
				out.writeInt(replyLength);
				out.writeInt(type);
				out.write(replyBytes, 0, replyLength - 8);
				out.flush();
			}
		}
	}
}

/*
 * A loopback server socket plays the modem: the handler connects over TCP, the server writes one
 * framed reply, and read must return the header and the whole payload.
 */
package com.calvonor.bvdm.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;

import org.junit.Test;

/**
 * A framed reply read over TCP through the internal protocol handler, joined to its socket
 * mechanism as the modem over IP joins them.
 */
public class BTC_InternalProtocolHandlerTest
{
	@Test
	public void aFrameIsReadWithItsHeaderAndWholePayload() throws Throwable
	{
		ServerSocket modem = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		BTC_InternalProtocolHandler handler = new BTC_InternalProtocolHandler();
		handler.setMechanism(new BTC_TcpSocketMechanism("127.0.0.1", modem.getLocalPort(), true));
		assertTrue(handler.initialize() && handler.open());
		// Accepted only after open, which connects to this server; the backlog of 1 holds that
		// connection until then.
		Socket link = modem.accept();
		DataOutputStream out = new DataOutputStream(link.getOutputStream());
		byte[] payload = "BT-5000\r\nOK\r\n".getBytes("ISO-8859-1");
		// The length field counts the 8 header bytes: 8 + 13 payload bytes = 21.
		out.writeInt(8 + payload.length);
		// The id, read back by getId and still found at offset 4.
		out.writeInt(44);
		out.write(payload);
		out.flush();

		BTC_DataBuffer frame = new BTC_DataBuffer();
		assertEquals(1, handler.read(frame, 5000));
		assertEquals(44, frame.getId());
		assertEquals(44, ByteBuffer.wrap(frame.getBuffer()).getInt(4));
		// The buffer keeps the header, so the payload starts at offset 8.
		assertEquals("BT-5000\r\nOK\r\n", new String(frame.getBuffer(), 8, payload.length, "ISO-8859-1"));
		link.close();
		modem.close();
	}
}

package com.calvonor.bvdm.modemlib.modemutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The CRC-16/X.25 frame check of the packets BTC_Packet builds and receives.
 */
public class BTC_PacketTest {

	@Test
	public void builtFrameEndsWithCrcLowByteFirst() {
		// Command "49" is the byte '1', so the payload is "123456789", whose CRC-16/X.25 is 0x906E.
		assertEquals("123456789\u006E\u0090~", new BTC_Packet("4923456789", true).getMessage());
	}

	@Test
	public void receivedFrameIsCheckedAgainstItsCrc() {
		String frame = new BTC_Packet("12", true).getMessage();
		assertEquals("\f\u0014:~", frame);
		assertTrue(new BTC_Packet(frame, false).isReceivedOk());
		assertFalse(new BTC_Packet("\f\u0015:~", false).isReceivedOk());
	}
}

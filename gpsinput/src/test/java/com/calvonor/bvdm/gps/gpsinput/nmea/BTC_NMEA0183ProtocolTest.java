/*
 * Feeds NMEA 0183 text to BTC_NMEA0183Protocol one character at a time and checks the
 * BTC_GpsInfoMessage objects it passes to its handler. Each test calls receive with the sentence
 * types to decode and the raw text, then reads the collected messages.
 */
package com.calvonor.bvdm.gps.gpsinput.nmea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calvonor.bvdm.com.BTC_Message;
import com.calvonor.bvdm.com.BTC_MessageHandler;
import com.calvonor.bvdm.gps.gpsinput.BTC_GpsInfoMessage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * NMEA 0183 sentences fed character by character to BTC_NMEA0183Protocol, as the serial modem does.
 */
public class BTC_NMEA0183ProtocolTest {
	/**
	 * JUnit makes a new instance for each test, so this list starts empty every time and keeps
	 * messages in arrival order.
	 */
	private final List<BTC_GpsInfoMessage> sent = new ArrayList<BTC_GpsInfoMessage>();

	private void receive(String inPackets, String inText) {
		BTC_NMEA0183Protocol protocol = new BTC_NMEA0183Protocol();
		protocol.setNmeaPackets(inPackets);
		protocol.setMessageHandler(new BTC_MessageHandler() {
			// Any clone the protocol makes is this same handler, so it still adds to sent.
			public Object clone() {
				return this;
			}

			public void processMessage(BTC_Message inMessage) {
				sent.add((BTC_GpsInfoMessage) inMessage);
			}
		});
		// The CR LF goes in too, so the protocol must find each sentence end itself.
		for (char c : inText.toCharArray())
			protocol.decodeData(c);
	}

	@Test
	public void ggaGivesTheFix() {
		receive("GGA", "$GPGGA,123519,4807.038,N,01131.000,E,1,08,0.9,545.4,M,46.9,M,,*47\r\n");
		assertEquals(1, sent.size());
		BTC_GpsInfoMessage msg = sent.get(0);
		assertEquals("123519", msg.getTimeOfLastFixAsString());
		assertEquals("4807.038N", msg.getLatitudeAsString());
		assertEquals("01131.000E", msg.getLongitudeAsString());
		assertEquals("1", msg.getSignalQualityAsString());
		assertEquals("08", msg.getNumberOfSatellitesAsString());
		assertEquals("545.4M", msg.getAltitudeAsString());
	}

	@Test
	public void rmcGivesPositionAndKnots() {
		receive("RMC", "$GPRMC,123519,A,4807.038,N,01131.000,E,022.4,084.4,230394,003.1,W*6A\r\n");
		assertEquals(1, sent.size());
		BTC_GpsInfoMessage msg = sent.get(0);
		assertEquals("123519", msg.getTimeOfLastFixAsString());
		assertEquals("4807.038N", msg.getLatitudeAsString());
		assertEquals("01131.000E", msg.getLongitudeAsString());
		assertEquals("022.4 knots", msg.getSpeedAsString());
	}

	@Test
	public void emptyFieldsKeepTheFieldsAfterThemInPlace() {
		// Consecutive empty fields stay in place, so quality and satellite count keep their
		// positions and altitude becomes just the unit "M".
		receive("GGA", "$GPGGA,123519,,,,,0,00,,,M,,M,,*6B\r\n");
		assertEquals(1, sent.size());
		BTC_GpsInfoMessage msg = sent.get(0);
		assertEquals("", msg.getLatitudeAsString());
		assertEquals("0", msg.getSignalQualityAsString());
		assertEquals("00", msg.getNumberOfSatellitesAsString());
		assertEquals("M", msg.getAltitudeAsString());
	}

	@Test
	public void aSentenceMissingFromTheListLeavesTheFixesComing() {
		String gga = "$GPGGA,123519,4807.038,N,01131.000,E,1,08,0.9,545.4,M,46.9,M,,*47\r\n";
		// GSA is not in the packet list, so only the two GGA sentences are sent.
		receive("GGA", "$GPGSA,A,3,04,05,,09,12,,,24,,,,,2.5,1.3,2.1*39\r\n" + gga + gga);
		assertEquals(2, sent.size());
	}

	@Test
	public void sentenceWithBadChecksumIsDropped() {
		// Only the checksum differs from the valid GGA sentence, 48 instead of 47.
		receive("GGA", "$GPGGA,123519,4807.038,N,01131.000,E,1,08,0.9,545.4,M,46.9,M,,*48\r\n");
		assertTrue(sent.isEmpty());
	}
}

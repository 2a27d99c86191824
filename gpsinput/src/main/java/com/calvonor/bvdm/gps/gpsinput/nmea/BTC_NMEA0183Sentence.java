package com.calvonor.bvdm.gps.gpsinput.nmea;

import java.util.Vector;

/**
 * One NMEA 0183 sentence, e.g. "$GPGGA,123519,4807.038,N,...*47". Text before the '$' (such as a
 * leftover CR LF) and the line end are skipped.
 */
public class BTC_NMEA0183Sentence {
	private String sentenceId = "";
	private Vector<String> dataFields = new Vector<String>();
	private boolean valid = false;

	/**
	 * Splits the sentence. Without a '$' it stays invalid, with no id and no fields.
	 */
	public BTC_NMEA0183Sentence(String inSentence) {
		int start = inSentence.indexOf('$');
		if (start < 0)
			return;
		String body = inSentence.substring(start + 1).trim();
		valid = true;
		// The checksum is the XOR of every character between '$' and '*', in two hex digits.
		int star = body.lastIndexOf('*');
		if (star >= 0) {
			String checksum = body.substring(star + 1);
			body = body.substring(0, star);
			int sum = 0;
			for (int i = 0; i < body.length(); i++)
				sum ^= body.charAt(i);
			valid = checksum.matches("[0-9A-Fa-f]{2}") && Integer.parseInt(checksum, 16) == sum;
		}
		// The address is the talker id followed by the three-letter sentence id; empty fields are kept.
		String[] fields = body.split(",", -1);
		sentenceId = fields[0].substring(Math.max(0, fields[0].length() - 3));
		for (int i = 1; i < fields.length; i++)
			dataFields.add(fields[i]);
	}

	/**
	 * True when the sentence starts with '$' and its checksum, if it has one, matches.
	 */
	public boolean isValid() {
		return valid;
	}

	/**
	 * The sentence type without the talker id, e.g. "GGA" for "$GPGGA".
	 */
	public String getSentenceId() {
		return sentenceId;
	}

	/**
	 * The fields after the address, without the checksum.
	 */
	public Vector<String> getDataFields() {
		return dataFields;
	}
}

package com.calvonor.bvdm.com;

import java.util.StringTokenizer;

public class BTC_IpConnectionUtilities {

	/**
	 * This function converts an internet host name to a byte array. for example
	 * the call aton("203.0.113.68") should return an 4 byte array with
	 * 203=0xCB,0=0x00,113=0x71,and 68=0x44.
	 * 
	 * 
	 * @param hostname
	 *            string with a hostname in dot notation
	 * @return null if the hostname is null or empty, otherwise an array with a
	 *         byte for each item in the host name, filled only up to the first
	 *         invalid item
	 */
	public static byte[] aton(String hostname) {

		byte[] address = null;

		if (null != hostname) {

			StringTokenizer st = new StringTokenizer(hostname, ".");

			// A null, empty or all-dot string gives no tokens, so null is returned.
			if (st.countTokens() > 0) {

				int countTokens = st.countTokens();
				address = new byte[countTokens];

				for (int i = 0; i < countTokens; i++) {

					try {

						// Short.parseShort accepts values such as "-1" and "300", and the range
						// check rejects them. On the first bad item the array is returned with
						// zeros from that item on: "10.x.1" gives {10, 0, 0}.
						short n = Short.parseShort(st.nextToken());

						if (n >= 0 && n <= 255) {

							// Values above 127 become negative Java bytes with the same bits: 203
							// is stored as -53.
							address[i] = (byte) n;

						} else {

							return address;
						}

					} catch (NumberFormatException nfe) {
						// number format invalid

						return address;
					}
				}
			}
		}

		return address;
	}

}

package com.calvonor.bvdm.modemlib.modemutils;

/**
 * CRC-16/X.25 (the PPP FCS-16: reflected polynomial 0x8408) used to frame the packets of BTC_Packet.
 * The caller seeds the CRC with 0xFFFF, feeds every byte and inverts the result.
 */
public class BTC_CRCTable
{
	private static final int[] TABLE = new int[256];

	static
	{
		for (int i = 0; i < 256; i++)
		{
			int crc = i;
			for (int bit = 0; bit < 8; bit++)
			{
				crc = ((crc & 1) != 0) ? (crc >>> 1) ^ 0x8408 : crc >>> 1;
			}
			TABLE[i] = crc;
		}
	}

	/**
	 * Returns the CRC after one more byte (the low 8 bits of data).
	 */
	public static int CalcCrc16(char data, int crc)
	{
		return ((crc >>> 8) ^ TABLE[(crc ^ data) & 0xFF]) & 0xFFFF;
	}
}

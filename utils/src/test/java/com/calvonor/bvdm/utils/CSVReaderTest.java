package com.calvonor.bvdm.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import java.io.StringReader;

import org.junit.Test;

/**
 * CSVReader on the +CGDCONT= commands whose APN the WAN page reads and rewrites.
 */
public class CSVReaderTest {

	@Test
	public void apnCommandSplitsWithQuotesStrippedAndEmptyFieldsKept() throws Exception {
		CSVReader reader = new CSVReader(new StringReader("+CGDCONT=1,\"IP\",\"old.apn\",,1,1\n"));
		assertArrayEquals(new String[] { "+CGDCONT=1", "IP", "old.apn", "", "1", "1" }, reader.readNext());
		assertNull(reader.readNext());
	}
}

package com.calvonor.bvdm.btutils.utils.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

/**
 * A global file handler, as the syslog test program sets one up, reaches loggers made before and
 * after it and writes only records at or above its level.
 */
public class SyslogTest
{
	@Test
	public void globalFileHandlerWritesFromEveryLogger() throws Exception
	{
		File f = File.createTempFile("syslog", ".txt");
		f.deleteOnExit();
		Syslog before = Syslog.create(this);
		SyslogFileHandler h = new SyslogFileHandler(this, f.getPath(), false);
		Syslog.addGlobalHandler(h);
		Syslog after = Syslog.create("x");
		before.info("first");
		after.debug("hidden");
		after.error("second");
		Syslog.removeGlobalHandler(h);
		h.close();
		List<String> lines = Files.readAllLines(f.toPath());
		assertEquals(2, lines.size());
		assertTrue(lines.get(0).endsWith("INFO:   first"));
		assertTrue(lines.get(1).endsWith("ERROR:  second"));
	}
}

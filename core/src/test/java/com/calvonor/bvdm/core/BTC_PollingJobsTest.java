package com.calvonor.bvdm.core;

import static com.calvonor.bvdm.core.BTC_ModemsControlJPanelProgram.modemLog;
import static com.calvonor.bvdm.core.BTC_ModemsControlJPanelProgram.startConnected;
import static com.calvonor.bvdm.core.BTC_ModemsControlJPanelProgram.waitFor;

import org.junit.Test;

/**
 * Background polling as the program starts it: polling on as shipped, every 2 s in its settings copy.
 */
public class BTC_PollingJobsTest
{
	@Test
	public void diagnosticPageIsPolledFromTheStartWithoutTouchingSettings() throws Exception
	{
		BTC_ModemsControlJPanelProgram.pollSeconds = "2";
		startConnected();
		final int polls = diagnosticPolls();
		waitFor("two more diagnostic polls", 20, () -> diagnosticPolls() >= polls + 2);
	}

	private static int diagnosticPolls() throws Exception
	{
		return modemLog().split("<- AT\\+CSQ;\\+GMR;", -1).length - 1;
	}
}

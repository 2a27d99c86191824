/*
 * Provides one shared status bar, with a left area for short-lived messages and a right area for
 * the connection type. The single instance is built when the class loads, and initialize must then
 * be called once to show the connection type and start two helper threads. setStatus writes its
 * text straight to the label and also queues it for the message thread, which writes it again
 * within about 100 ms. The cleaner thread blanks the label once about three seconds pass with no
 * new status. The process*StatusMessage methods skip their text while the connection-lost panel is
 * visible, and they keep a working flag for callers.
 */
package com.calvonor.bvdm.core.controls;

import com.calvonor.bvdm.components.BTC_JLabel;
import com.calvonor.bvdm.core.BCMT_Properties;
import com.calvonor.bvdm.core.BTC_CommonResources;
import com.calvonor.bvdm.core.btdmswing.BtDmJLabel;
import com.calvonor.bvdm.core.btdmswing.BtDmJPanel;
import com.calvonor.bvdm.core.screens.BTC_ModemConnectionLostJPanel;
import com.calvonor.bvdm.utils.BTC_ParametersContainer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.SwingConstants;

public class BTC_StatusBarJPanel extends BtDmJPanel
{	
	private static final long serialVersionUID = 1L;
	private static final int SERIAL = 0;
	private static final int TCPIP = 1;
	/**
	 * Built eagerly at class load, so BCMT_Properties must already be usable the first time this
	 * class is touched.
	 */
	private static BTC_StatusBarJPanel the_statusbar = new BTC_StatusBarJPanel();	

	StatusBarCleanerThread statusBarCleanerThread = new StatusBarCleanerThread();
	StatusBarMessageThread statusBarMessageThread = new StatusBarMessageThread();

	FlowLayout flowLayout = new FlowLayout();

	BtDmJPanel        connectionTypeJPanel  = new BtDmJPanel();
	BtDmJPanel        statusJPanel          = new BtDmJPanel();
	BTC_JLabel connectionTypeJLabel  = new BTC_JLabel();
	BtDmJLabel statusJLabel          = new BtDmJLabel();
	BorderLayout borderLayout1 = new BorderLayout();

	/**
	 * Set true by the request and submit messages, and cleared by the update and operation
	 * messages.
	 */
	private boolean workingTree = false;

	/**
	 * Colour codes for setStatus(String, int); setStatus(String) passes GREEN.
	 */
	public static final int GREEN  = 6;
	public static final int YELLOW = 7;
	public static final int RED    = 8;
	BorderLayout borderLayout2 = new BorderLayout();
	BtDmJPanel statusBarJPanel = new BtDmJPanel();
	FlowLayout flowLayout1 = new FlowLayout();

	private BTC_ParametersContainer parametersContainer;

	private BTC_StatusBarJPanel()
	{
		parametersContainer = BCMT_Properties.getSingleton().getParametersContainer();

		try
		{
			jbInit();
		}
		catch (Exception e)
		{
			// A layout failure is printed instead of being thrown, so class initialisation still
			// completes.
			e.printStackTrace();
		}
	}

	public static BTC_StatusBarJPanel getSingleton()
	{
		return the_statusbar;
	}

	public void finalize() throws Throwable
	{
		super.finalize();
	}

	public void setWorkingTree(boolean working)
	{
		workingTree = working;
	}

	public boolean isWorkingTree()
	{
		return workingTree;
	}

	/**
	 * Throws IllegalThreadStateException if called twice, because each helper thread can be
	 * started only once.
	 */
	public void initialize() throws Exception
	{
		refreshConnectionType();
		statusBarCleanerThread.start();
		statusBarMessageThread.start();
	}

	public void resetStatusBarCleaner()
	{
		statusBarCleanerThread.reset();
	}

	public void setStatusBarMessage(String inStatus)
	{
		// Queues the text and restarts the three-second countdown, so a new message is not cleared
		// early.
		statusBarMessageThread.setStatus(inStatus);
		resetStatusBarCleaner();
	}

	private class StatusBarMessageThread extends Thread
	{
		final int SLEEP_TIME = 100;
		/**
		 * Latest text not yet shown, where an empty string means nothing is pending; it is guarded
		 * by this thread object's monitor.
		 */
		String status = "";

		public synchronized void setStatus(String inStatus)
		{
			status = inStatus;
		}

		public void run()
		{
			while (! Thread.interrupted())
			{
				try
				{
					sleep(SLEEP_TIME);
					String pending;
					// Taking the text and emptying it under one lock means each queued text is
					// written once, and a text set meanwhile waits for the next 100 ms tick.
					synchronized (this)
					{
						pending = status;
						status = "";
					}
					// Empty text is never written, so setStatusBarMessage("") does not blank the
					// label.
					if (! pending.equals(""))
						statusJLabel.setText(pending);
				}
				catch (InterruptedException e) { }
			}
		}
	}

	public void setStatus(String inStatus)
	{
		setStatus(inStatus, GREEN);
	}

	public void setStatus(String inStatus, int inColor)
	{
		// The label is written at once on the caller's thread, and the same text is then queued so
		// the message thread repeats it.
		statusJLabel.setText(inStatus);

		resetStatusBarCleaner();
		
		setStatusBarMessage(inStatus);	       
	}

	/**
	 * Always returns true. For example, requestType "modem" shows "Requesting modem data" unless
	 * the connection-lost panel is visible.
	 */
	public synchronized boolean processRequestStatusMessage(String requestType)
	{
		if(!BTC_ModemConnectionLostJPanel.getSingleton().isVisible())
		{			
			setStatus("Requesting "+requestType+" data");
			setWorkingTree(true);
		}

		return true;
	}

	public synchronized boolean processSubmitStatusMessage(String requestType)
	{		
		if(!BTC_ModemConnectionLostJPanel.getSingleton().isVisible())
		{			
			setStatus("Submitting "+requestType+" data");
			setWorkingTree(true);
		}

		return true;
	}

	public synchronized boolean processUpdateStatusMessage(String updateType)
	{
		if(!BTC_ModemConnectionLostJPanel.getSingleton().isVisible())
		{			
			setStatus("Updated "+updateType+" data");
			setWorkingTree(false);
		}
		// The flag is cleared even when the connection-lost panel keeps the text from showing.
		setWorkingTree(false);
		return true;
	}

	public synchronized boolean processOperationStatusMessage(String message, boolean success)
	{
		if(!BTC_ModemConnectionLostJPanel.getSingleton().isVisible())
		{			
			setStatus(message);
		}
		setWorkingTree(false);
		return true;
	}

	private class StatusBarCleanerThread extends Thread
	{
		final int SLEEP_TIME = 100;
		/**
		 * 30 ticks of 100 ms: the label is blanked about 3 s after the last reset.
		 */
		final int MAX_ITERATIONS = 30;
		int counter = 0;

		public StatusBarCleanerThread()
		{
			super();
		}

		public void reset()
		{
			// -1 restarts the countdown from zero. If it is seen right after a tick, run restarts
			// the outer loop; if it lands during a sleep, the increment turns it into 0.
			counter = -1;
		}

		public void run()
		{
			outer:
			while (! Thread.interrupted())
			{
				// Each outer pass counts down afresh, and reaching the end clears the label once
				// before counting starts over.
				counter = 0;

				do
				{
					try
					{
						sleep (SLEEP_TIME);
						counter++;
					}
					catch (InterruptedException e)
					{
					}

					// a reset restarts the countdown without clearing the label
					if (counter == -1)
						continue outer;

				}
				while (counter < MAX_ITERATIONS);

				if (statusJLabel != null)
					statusJLabel.setText("");
			}
		}
	}

	public void refreshConnectionType()
	{
		String connType = (String) parametersContainer.getAttributeValue("CONNECTION_TYPE");
		// A missing CONNECTION_TYPE leaves the label as it was. "serial" in any case shows SERIAL,
		// and every other value shows TCP-IP.
		if (null != connType)
		{
			if (connType.equalsIgnoreCase("serial"))
				setConnectionType(SERIAL);
			else
				setConnectionType(TCPIP);
		}
	}

	private void setConnectionType(int inConnType)
	{
		if (inConnType == SERIAL)
		{
			connectionTypeJLabel.setText("SERIAL");
		}
		else if (inConnType == TCPIP)
		{
			connectionTypeJLabel.setText("TCP-IP");
		}
	}

	private void jbInit() throws Exception
	{
		GridLayout gl = new GridLayout(1,1);

		this.setBorder(BorderFactory.createRaisedBevelBorder());
		this.setMinimumSize(new Dimension(490, 25));
		this.setPreferredSize(new Dimension(700, 25));
		this.setLayout(new BorderLayout());
		this.setOpaque(true);
		// Adding with no constraint under BorderLayout puts the status panel in CENTER, so it
		// takes the width the EAST panel leaves.
		add(statusJPanel);
		statusJPanel.add(statusJLabel);
		add(connectionTypeJPanel, BorderLayout.EAST);
		connectionTypeJPanel.add(connectionTypeJLabel, BorderLayout.WEST);

		// A 1x1 grid stretches the single label to fill the lowered-bevel box.
		statusJPanel.setLayout(gl);
		statusJPanel.setAlignmentY((float) 0.0);
		statusJPanel.setBorder(BorderFactory.createLoweredBevelBorder());
		statusJPanel.setMinimumSize(new Dimension(310, 15));
		statusJPanel.setPreferredSize(new Dimension(472, 15));
		statusJPanel.setMaximumSize(new Dimension(472, 15));

		connectionTypeJPanel.setAlignmentY((float) 0.0);
		connectionTypeJPanel.setBorder(BorderFactory.createLoweredBevelBorder());
		connectionTypeJPanel.setMaximumSize(new Dimension(60, 15));
		connectionTypeJPanel.setMinimumSize(new Dimension(60, 15));
		connectionTypeJPanel.setPreferredSize(new Dimension(60, 15));
		statusJLabel.setFont(BTC_CommonResources.bold12DialogFont);
		connectionTypeJLabel.setAlignmentY((float) 0.0);
		connectionTypeJLabel.setMaximumSize(new Dimension(55, 30));
		connectionTypeJLabel.setMinimumSize(new Dimension(55, 30));
		connectionTypeJLabel.setPreferredSize(new Dimension(55, 30));
		connectionTypeJLabel.setHorizontalAlignment(SwingConstants.CENTER);
		connectionTypeJLabel.setVerticalAlignment(SwingConstants.CENTER);
		connectionTypeJLabel.setFont(BTC_CommonResources.bold12DialogFont);

	}
}

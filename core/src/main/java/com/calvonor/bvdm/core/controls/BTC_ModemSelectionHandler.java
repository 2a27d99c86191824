/*
 * Waits a short delay on its own thread, then connects to a remote IP modem for the last selected
 * key, unless the delay was aborted. Construction starts the thread at once. While the delay runs,
 * callers set the key through newNodeSelected and the ip shown in the popup through setIp, and
 * setReset(true) cancels the connection. run makes a single pass and then ends, so one handler
 * connects at most once.
 */
package com.calvonor.bvdm.core.controls;

import com.calvonor.bvdm.com.BTC_Message;
import com.calvonor.bvdm.core.BCMT_Properties;
import com.calvonor.bvdm.core.BTC_ResourceManager;
import com.calvonor.bvdm.core.screens.BTC_AllModemsJPanel;
import com.calvonor.bvdm.core.screens.BTC_ModemConnectionLostJPanel;
import com.calvonor.bvdm.modemlib.modemutils.BTC_ModemInfo;
import com.calvonor.bvdm.modemlib.modemutils.BTC_ModemInfoContainer;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class BTC_ModemSelectionHandler extends Thread
{
	/**
	 * Read only after the delay ends, so the last key set before then is the one connected.
	 */
	private volatile String key = "";
	private final int THRESHHOLD = 2000;
	/**
	 * Number of 20 ms slices in the delay: 2000 / 20 = 100, about two seconds in all.
	 */
	private final int COUNT = THRESHHOLD / 20;
	private volatile boolean reset = false;
    private volatile String ip = "";
    
	
	public BTC_ModemSelectionHandler()
	{
		initialize();
	}
	
	public void initialize()
	{
		setReset(false);
		// A Thread can be started only once, so calling initialize again on the same handler
		// throws IllegalThreadStateException.
		start();
	}

	public void finalize() throws Throwable
	{
		interrupt();
		super.finalize();
	}

    public void setIp(String inIp)
    {
        ip = inIp;
    }

	public void setReset(boolean inReset)
	{
		reset = inReset;
	}

	public boolean getReset()
	{
		return reset;
	}

	public void setKey(String inKey)
	{
		key = inKey;
	}
	
	public String getKey()
	{
		return key;
	}
	
	private void stopAllModems()
	{		
		BTC_ResourceManager.getSingleton().getModemManager().stopAllModems();
	}
	
	private void createRemoteModem(String inKey)
	{		
		String ip = "";
		String port = "";
		
		// A key the container does not know gives null, and then no modem is stopped or created.
		BTC_ModemInfo modemInfo = BTC_ModemInfoContainer.getSingleton().getModemByKey(inKey);
		
		if (modemInfo != null)
		{
			ip = (String)modemInfo.getAttributeValue("IP");
			// The IP comes from the modem's own attributes, while the port is one shared setting
			// used for every modem.
			port = (String)BCMT_Properties.getSingleton().getParametersContainer().getAttributeValue("MODEM_CONNECTION_PORT");
			
			BTC_ResourceManager.getSingleton().getModemManager().stopAllModems();
			BTC_ResourceManager.getSingleton().getModemManager().createRemoteIpModem(ip, port, inKey);
		}
	}
	
	public void newNodeSelected(String inKey)
	{
		setKey(inKey);		
	}
	
	private void processModem(String inKey)
	{		
		stopAllModems();
		createRemoteModem(inKey);
	}
	
	public void processMessage(BTC_Message inBTC_Message)
	{
		// if request comes from GUI then do something.
		if((null != inBTC_Message) && (null != inBTC_Message.getSource()) && (inBTC_Message.getSource().equals("GUI_REQUEST")))
		{
		}
	}
	
	public void run()
	{
		int count,slice = 20;
		
		// Ends after 100 slices or as soon as reset is seen; an interrupt during a sleep is
		// treated as a reset.
		for (count=0; count < COUNT && !getReset(); count++)
		{			
			try
			{				
				Thread.sleep(slice);				
				
				if(getReset())
		            break;
				
			}
			catch (InterruptedException ex)
			{					
				setReset(true);
				break;
			}
		}
		
		// The selection is read only after the delay, so deselecting or selecting the root during
		// it means no connection is made.
		TreePath path = (TreePath)BTC_AllModemsJPanel.getSingleton().getTree().getSelectionPath();
		if (path != null)
		{
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
			
			if(node != null && !node.isRoot()) // Only if not root node
			{
				if(!getReset()) // if modem detection was not aborted
				{
                    BTC_ModemConnectionLostJPanel.getSingleton().showModemLostPopup(true, "Detecting Modem at " + ip + ".","Trying to connect to a modem."); //start the process of connecting to remote modem
					
					// A missing OPERATION_MODE becomes an empty string, which never matches
					// REMOTE, so no modem is created.
					String operationMode = (null == (String)BCMT_Properties.getSingleton().getParametersContainer().getAttributeValue("OPERATION_MODE")?"":(String)BCMT_Properties.getSingleton().getParametersContainer().getAttributeValue("OPERATION_MODE"));
					
					if(operationMode.equalsIgnoreCase("REMOTE"))
						processModem(getKey());
				}
			}
		}
	}
}

/*
 * A modal, fixed-size dialog with GENERAL and ADVANCED tabs that loads and submits the modem's
 * connection-profile IP settings: preferred and alternate DNS, default gateway use and IP header
 * compression. One shared instance is built at class load, and initialize must run before refresh,
 * submit or getEsn, because they all read the ESN from the WAN settings panel that initialize
 * stores in messageParent. Outgoing requests are bundled into a multiple-message list whose source
 * is GUI_REQUEST and passed through processMessage, which hands them to the WAN settings panel.
 * Replies of absolute type 18 are loaded into both tabs and clear the modified flag, and that flag
 * decides whether Submit is enabled.
 */
package com.calvonor.bvdm.core.screens.dialogs;

import com.calvonor.bvdm.com.BTC_Message;
import com.calvonor.bvdm.core.BCMT_Properties;
import com.calvonor.bvdm.core.BTC_GuiControler;
import com.calvonor.bvdm.core.btdmswing.BtDmJButton;
import com.calvonor.bvdm.core.btdmswing.BtDmJDialog;
import com.calvonor.bvdm.core.btdmswing.BtDmJOptionPane;
import com.calvonor.bvdm.core.btdmswing.BtDmJPanel;
import com.calvonor.bvdm.core.btdmswing.BtDmJTabbedPane;
import com.calvonor.bvdm.core.controls.BTC_StatusBarJPanel;
import com.calvonor.bvdm.core.controls.widgets.BTC_JOptionPane;
import com.calvonor.bvdm.core.interfaces.BTC_WarningDialogInterface;
import com.calvonor.bvdm.core.screens.BTC_ModemWanSettingsJPanel;
import com.calvonor.bvdm.core.screens.dialogs.panels.BTC_TcpIpAdvancedJPanel;
import com.calvonor.bvdm.core.screens.dialogs.panels.BTC_TcpIpGeneralJPanel;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemConnectionProfileIpInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemConnectionProfileIpInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemMultipleMessageListMessage;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

public class BTC_TcpIpJDialog
extends BtDmJDialog
implements BTC_WarningDialogInterface
{
	private static final long serialVersionUID = 1L;

	/**
	 * Created eagerly, so jbInit runs once and every caller of getSingleton shares this dialog,
	 * its modified flag and its warning result.
	 */
	private static final BTC_TcpIpJDialog tcpIpJDialog = new BTC_TcpIpJDialog();
	
	/**
	 * Only stored and returned by setKey and getKey; the outgoing messages take their key from
	 * BTC_GuiControler instead.
	 */
	private String key = "";
	
	private BTC_JOptionPane warningPane = BTC_JOptionPane.getSingleton();
	/**
	 * Holds the last value given to setWarningReturn, and warnChangeLost returns it; starts at 0.
	 */
	private int warningReturn = 0;
	
	/**
	 * True only while there are unsubmitted edits; setModified keeps it in step with the Submit
	 * button.
	 */
	private boolean modified = false;
	
	/**
	 * Null until initialize runs, so refresh, submit and getEsn need initialize to be called
	 * first.
	 */
	BTC_ModemWanSettingsJPanel messageParent;
	BorderLayout borderLayout1 = new BorderLayout();
  	BtDmJTabbedPane tcpIpJTabbedPane = new BtDmJTabbedPane();
  	/**
  	 * Both tabs are shared singletons, so restoreData, reset and reply handling all act on the
  	 * same panels that the tabs show.
  	 */
  	private BTC_TcpIpGeneralJPanel tcpIpGeneralJPanel = BTC_TcpIpGeneralJPanel.getSingleton();
  	private BTC_TcpIpAdvancedJPanel tcpIpAdvancedJPanel = BTC_TcpIpAdvancedJPanel.getSingleton();
  	BtDmJPanel jPanel1 = new BtDmJPanel();
  	BtDmJButton submitBTC_FadeJButton = new BtDmJButton("Submit",null);
  	BtDmJButton cancelBTC_FadeJButton = new BtDmJButton("Cancel",null);
  	BtDmJButton refreshBTC_FadeJButton = new BtDmJButton("Refresh",null);

  	/**
  	 * Private, so the eager instance is the only one; an exception from jbInit is printed rather
  	 * than thrown, so class loading still succeeds, though the dialog may be only partly built.
  	 */
  	private BTC_TcpIpJDialog() 
  	{
  		try
  		{
  			jbInit();
  		}
  		catch(Exception ex)
  		{
  			ex.printStackTrace();
  		}
  	}
  	
  	public static BTC_TcpIpJDialog getSingleton() 
  	{
  		return tcpIpJDialog;
  	}
  
  	/**
  	 * Binds the WAN settings panel before refresh because refresh reads the ESN from it; the
  	 * result is always true.
  	 */
  	public boolean initialize() 
  	{
  		boolean status = true;
  		
  		messageParent = BTC_ModemWanSettingsJPanel.getSingleton();
		
		refresh();

  		return status;
  	}
  	
  	public void enableCancel(boolean inEnabled) 
	{
		cancelBTC_FadeJButton.setEnabled(inEnabled);
	}
	
	public void enableSubmit(boolean inEnabled) 
	{
		submitBTC_FadeJButton.setEnabled(inEnabled);		
	}
  	
	/**
	 * Each tab puts back its own stored values, then the flag is cleared, which also disables
	 * Submit.
	 */
	public void restoreData()
	{
		tcpIpGeneralJPanel.restoreData();
		tcpIpAdvancedJPanel.restoreData();
		setModified(false);
	}
	
	/**
	 * Wraps one IP-info request in a multiple-message list that carries the same modem key and
	 * ESN; the GUI_REQUEST source makes processMessage forward it instead of treating it as a
	 * reply.
	 */
	public void refresh()
	{
  		BTC_ModemMultipleMessageListMessage multiMsg = new BTC_ModemMultipleMessageListMessage();
  		multiMsg.setShowStatusDialog(true);
		multiMsg.setKey(BTC_GuiControler.getSingleton().getModemKey());
		multiMsg.setEsn(messageParent.getEsn());
		
		multiMsg.setRequester("GUI_REQUEST");
		multiMsg.setSource("GUI_REQUEST");
		multiMsg.setDestination("MODEM");
		
		BTC_ModemConnectionProfileIpInfoRequestMessage msg = new BTC_ModemConnectionProfileIpInfoRequestMessage();
		msg.setEsn(messageParent.getEsn());
		msg.setKey(BTC_GuiControler.getSingleton().getModemKey());
		msg.setRequester("GUI_REQUEST");
		msg.setSource("GUI_REQUEST");
		msg.setDestination("MODEM");
		multiMsg.pushMessage(msg);
		
	    processMessage(multiMsg);
	}
	
	public void setKey(String inKey) 
  	{
  		key = inKey;
  	}
	
	public String getKey() 
  	{
  		return key;
  	}
	
  	/**
  	 * Only absolute type 18 is acted on: both tabs load from it, then the flag is cleared, so
  	 * freshly loaded values count as unmodified and Submit is disabled. Null and other types are
  	 * ignored.
  	 */
  	private void processGuiMessage(BTC_Message inMsg)
	{
		if (null != inMsg)
		{
			switch (inMsg.getAbsoluteMsgType())
			{
				case 18:
				{
					tcpIpGeneralJPanel.processGuiMessage(inMsg);
					tcpIpAdvancedJPanel.processGuiMessage(inMsg);		
					setModified(false);
				}
				break;
				
				default:
				{
				}
				break;
			}
		}
	}

	public void reset() 
	{
		tcpIpGeneralJPanel.reset();
		tcpIpAdvancedJPanel.reset();
	}
	
	public String getEsn()
	{
		return messageParent.getEsn();
	}
	
	/**
	 * Routes by source: a GUI_REQUEST message is outgoing, so the status bar shows a request and
	 * the WAN settings panel takes it. Anything else is a reply, and only type 18 updates the
	 * status bar and the tabs. equals is called on the source, so a non-null message needs a
	 * non-null source.
	 */
	public void processMessage(BTC_Message inBTC_Message)
  	{
		if(null != inBTC_Message)
		{
			if(inBTC_Message.getSource().equals("GUI_REQUEST"))	
			{
				BTC_StatusBarJPanel.getSingleton().processRequestStatusMessage("WAN IP Settings");
				BTC_ModemWanSettingsJPanel.getSingleton().processMessage(inBTC_Message);
			}
			else
			{
	   			switch(inBTC_Message.getAbsoluteMsgType())
				{
			   		case 18:
			   		{			   			
			   			BTC_StatusBarJPanel.getSingleton().processUpdateStatusMessage("WAN IP Settings");
				   		processGuiMessage(inBTC_Message);
			   		}
				   	break;
				   	
				   	default:
				   	{
				   	}
				   	break;
				}
			}
	   	}
  	}
	
	public void finalize() throws Throwable 
	{
		super.finalize();
	}

  	private void jbInit() throws Exception
  	{
  		// Fixed at 400x350 and placed at (100,100); being modal, setVisible(true) blocks the
  		// caller until the dialog is hidden.
  		this.setBounds(100,100,400,350);
  		this.setResizable(false);
  		this.setModal(true);
  		this.setTitle("IP Settings");
  		this.getContentPane().setLayout(borderLayout1);
  		
	    submitBTC_FadeJButton.setBounds(new Rectangle(240,5,71,23));
		submitBTC_FadeJButton.setAlignmentX(1.0F);
		submitBTC_FadeJButton.setAlignmentY(1.0F);
		submitBTC_FadeJButton.setPreferredSize(new Dimension(71,23));
		// A click and an Enter key press both lead to submit; Cancel and Refresh follow the same
		// pattern with their own key listeners.
		submitBTC_FadeJButton.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				submit();
			}			
		});
		submitBTC_FadeJButton.addKeyListener(new BTC_TcpIpJDialog_submitBTC_FadeJButton_keyListener(this));
		
		cancelBTC_FadeJButton.setPreferredSize(new Dimension(71,23));
		cancelBTC_FadeJButton.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
		    	cancel();
		    }
		});
		cancelBTC_FadeJButton.addKeyListener(new BTC_TcpIpJDialog_cancelBTC_FadeJButton_keyListener(this));
	    
		refreshBTC_FadeJButton.setAlignmentX(1.0F);
		refreshBTC_FadeJButton.setAlignmentY(1.0F);
		refreshBTC_FadeJButton.setPreferredSize(new Dimension(71,23));
		refreshBTC_FadeJButton.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
		    	refresh();
		    }
		});
		refreshBTC_FadeJButton.addKeyListener(new BTC_TcpIpJDialog_refreshBTC_FadeJButton_keyListener(this));
		
		tcpIpJTabbedPane.setScreenType(BCMT_Properties.ADVANCED_CONNECTION_PROFILE_LABELS);
		tcpIpJTabbedPane.setBackground(getBackground());
		tcpIpJTabbedPane.add(tcpIpGeneralJPanel,"GENERAL");
		tcpIpJTabbedPane.add(tcpIpAdvancedJPanel,"ADVANCED");
		
		jPanel1.add(refreshBTC_FadeJButton,BorderLayout.WEST);
		jPanel1.add(cancelBTC_FadeJButton);
		jPanel1.add(submitBTC_FadeJButton,BorderLayout.SOUTH);
	    
	    this.getContentPane().add(tcpIpJTabbedPane,BorderLayout.CENTER);
		this.getContentPane().add(jPanel1,BorderLayout.SOUTH);
  	}
  	
  	/**
  	 * A call with true takes effect only while the dialog is visible, so an edit reported while it
  	 * is hidden leaves the flag false and Submit unchanged. A call with false always clears the
  	 * flag and disables Submit.
  	 */
  	public void setModified(boolean inModified)
	{
  		if (inModified)
  		{
  			if (isVisible())
  			{
  				modified = inModified;
  				enableSubmit(true);
  			}
  		}
  		else
  		{
  			modified = inModified;
  			enableSubmit(false);
  		}
	}
  	
  	public boolean isModified()
	{
		return modified;
	}
	
	/**
	 * Applies the current flag again before showing or hiding. isVisible is still false at that
	 * point, so with the flag false Submit is disabled on each opening, and with it true nothing
	 * changes.
	 */
	public void setVisible(boolean inVisible)
	{
		setModified(isModified());
		super.setVisible(inVisible);
	}
	
	
	/**
	 * Refreshes on Enter only; other keys are ignored.
	 */
	public void refreshBTC_FadeJButton_keyPressed(KeyEvent e)
	{
		if (KeyEvent.VK_ENTER == e.getKeyCode())
			refresh();
	}
	
	/**
	 * Shows the shared warning pane with this dialog as its parent, then returns warningReturn as
	 * it stands once setVisible(true) comes back; the pane's answer can reach this method only
	 * through setWarningReturn.
	 */
	public int warnChangeLost()
	{
		warningPane = BTC_JOptionPane.getSingleton();
		warningPane.setParent(this);
		warningPane.setText("The current page contains modified information that was not submitted!\nPress OK to discard the changes.");
		warningPane.setTitle("Warning!");
		warningPane.setType(JOptionPane.WARNING_MESSAGE);
		warningPane.setVisible(true);
		return getWarningReturn();
	}

	public void setWarningReturn(int inResult)
	{
		warningReturn = inResult;
	}

	public int getWarningReturn()
	{
		return warningReturn;
	}
	
	/**
	 * Restores both tabs before hiding, so the next opening shows the restored values with Submit
	 * disabled.
	 */
	private void cancel()
	{
	    restoreData();		  
	    setVisible(false);
	}
	
	public void cancelBTC_FadeJButton_keyPressed(KeyEvent e)
	{
		if (KeyEvent.VK_ENTER == e.getKeyCode())
		{
		    cancel();
		}
	}
	
	private boolean validDns()
	{
		boolean isValid = true;
		
		if(tcpIpGeneralJPanel.getPreferredDns().equalsIgnoreCase(""))
		{
			isValid = false;
		}
		if(tcpIpGeneralJPanel.getPreferredDns().equalsIgnoreCase("0.0.0.0"))
		{
			isValid = false;
		}
		
		StringBuffer buff = new StringBuffer(tcpIpGeneralJPanel.getPreferredDns());
		
		if(buff.indexOf("..") != -1)
		{
			isValid = false;
		}
		
		buff = new StringBuffer(tcpIpGeneralJPanel.getAlternateDns());
		
		if(buff.indexOf("..") != -1)
		{
			isValid = false;
		}
		
		return isValid;
	}
	
	/**
	 * Builds a settings message and an IP-info request that carry the same key and ESN, and pushes
	 * the request after the settings into one list.
	 */
	private void submit()
	{
		BTC_ModemConnectionProfileIpInfoMessage infoMessage = new BTC_ModemConnectionProfileIpInfoMessage();
		
		BTC_ModemMultipleMessageListMessage multiMsg = new BTC_ModemMultipleMessageListMessage();
		multiMsg.setShowStatusDialog(true);
  		multiMsg.setKey(BTC_GuiControler.getSingleton().getModemKey());
  		multiMsg.setEsn(messageParent.getEsn());
  		
  		multiMsg.setRequester("GUI_REQUEST");
		multiMsg.setSource("GUI_REQUEST");
		multiMsg.setDestination("MODEM");
  		
  		infoMessage.setKey(BTC_GuiControler.getSingleton().getModemKey());
		infoMessage.setRequester("GUI_REQUEST");
		infoMessage.setSource("GUI_REQUEST");
		infoMessage.setDestination("MODEM");
		infoMessage.setEsn(multiMsg.getEsn());
		
		BTC_ModemConnectionProfileIpInfoRequestMessage infoRequestMessage = 
			new BTC_ModemConnectionProfileIpInfoRequestMessage();
		infoRequestMessage.setKey(infoMessage.getKey());
		infoRequestMessage.setEsn(infoMessage.getEsn());
		infoRequestMessage.setRequester("GUI_REQUEST");
		infoRequestMessage.setSource("GUI_REQUEST");
		infoRequestMessage.setDestination("MODEM");
		
		if (tcpIpGeneralJPanel.isObtainDnsAutomatically())
		{
			infoMessage.setPreferredDnsIP("0.0.0.0");
			infoMessage.setAlternateDnsIP("0.0.0.0");
			infoMessage.setEsn(multiMsg.getEsn());
			infoMessage.setObtainDNSAutomatically(tcpIpGeneralJPanel.getObtainDnsAutomatically());
			infoMessage.setUseDefaultGatewayAdvancedSettings(tcpIpAdvancedJPanel.getUseDefaultGatewayAdvancedSettings());
			infoMessage.setUseIpHeaderCompressionAdvancedSettings(tcpIpAdvancedJPanel.getUseIpHeader());
					
	  		multiMsg.pushMessage(infoMessage);
	  		multiMsg.pushMessage(infoRequestMessage);
	  		processMessage(multiMsg);
	  		// The flag is not cleared here; it clears when a type-18 reply reaches
	  		// processGuiMessage.
	  		setVisible(false);
		}
		else
		{
			System.out.println(validDns());
			System.out.println(tcpIpGeneralJPanel.getPreferredDns());
			if(validDns())
			{
				infoMessage.setObtainDNSAutomatically(tcpIpGeneralJPanel.getObtainDnsAutomatically());
				infoMessage.setPreferredDnsIP(tcpIpGeneralJPanel.getPreferredDns());
				infoMessage.setAlternateDnsIP(tcpIpGeneralJPanel.getAlternateDns());
				infoMessage.setUseDefaultGatewayAdvancedSettings(tcpIpAdvancedJPanel.getUseDefaultGatewayAdvancedSettings());
				infoMessage.setUseIpHeaderCompressionAdvancedSettings(tcpIpAdvancedJPanel.getUseIpHeader());
				
				multiMsg.pushMessage(infoMessage);
				multiMsg.pushMessage(infoRequestMessage);
				processMessage(multiMsg);
				setVisible(false);
			}
			else
			{
				BtDmJOptionPane.showMessageDialog(this, "Please enter a vaid IP address.", "Warning!", JOptionPane.WARNING_MESSAGE);
			}
		}
	}


	/**
	 * Enter on the Submit button submits, the same as a click; other keys are ignored.
	 */
	public void submitBTC_FadeJButton_keyPressed(KeyEvent e)
	{
		if (KeyEvent.VK_ENTER == e.getKeyCode())
		{
			submit();
		}
	}
}

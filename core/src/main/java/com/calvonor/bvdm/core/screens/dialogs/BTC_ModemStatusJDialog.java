/*
 * Shows one shared, modal, undecorated status window that logs timestamped modem progress messages
 * while an operation runs. Callers get the instance through getSingleton and open it with
 * setVisible(true). Opening happens only when one of six screen panels is visible, and the call
 * blocks until the dialog is hidden. Incoming messages reach processMessage, which appends each
 * status description to the history and moves the progress bar. At 100 percent it swaps the bar
 * for the OK button and sets a fail or success icon. Hiding switches polling back on and resets
 * the button, bar, provisioning flag and history for the next operation.
 */
package com.calvonor.bvdm.core.screens.dialogs;

import com.calvonor.bvdm.com.BTC_Message;
import com.calvonor.bvdm.core.BTC_CommonResources;
import com.calvonor.bvdm.core.BTC_MainJFrame;
import com.calvonor.bvdm.core.BTC_ModemsControlJPanel;
import com.calvonor.bvdm.core.BTC_ResourceManager;
import com.calvonor.bvdm.core.btdmswing.BtDmJButton;
import com.calvonor.bvdm.core.btdmswing.BtDmJDialog;
import com.calvonor.bvdm.core.btdmswing.BtDmJLabel;
import com.calvonor.bvdm.core.btdmswing.BtDmJPanel;
import com.calvonor.bvdm.core.btdmswing.BtDmJProgressBar;
import com.calvonor.bvdm.core.btdmswing.BtDmJScrollPane;
import com.calvonor.bvdm.core.btdmswing.BtDmJTextArea;
import com.calvonor.bvdm.core.polling.BTC_PollingHandler;
import com.calvonor.bvdm.core.screens.BTC_DiagnosticMainJPanel;
import com.calvonor.bvdm.core.screens.BTC_GpsJPanel2;
import com.calvonor.bvdm.core.screens.BTC_ModemActivationJPanel;
import com.calvonor.bvdm.core.screens.BTC_ModemConfigurationJPanel;
import com.calvonor.bvdm.core.screens.BTC_ModemWanSettingsJPanel;
import com.calvonor.bvdm.core.screens.BTC_WifiJPanel;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemOperationStatusInfoMessage;
import com.calvonor.bvdm.utils.BTC_ResourceLoader;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

public class BTC_ModemStatusJDialog extends BtDmJDialog
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Provisioning flag that can be written only while the dialog is hidden; hiding the dialog
	 * sets it back to false.
	 */
	private boolean provisioning = false;
	/**
	 * Polling handler taken once when the instance is built; hiding the dialog switches polling
	 * back on through it when it is not null.
	 */
	private BTC_PollingHandler pollingHandler = BTC_ResourceManager.getSingleton().getPollingHandler();
	private boolean progressReported = false;
	/**
	 * Status icons indexed by INFO, FAIL and SUCCESS (0, 1 and 2), loaded in jbInit and reloaded
	 * by initialize.
	 */
	ImageIcon[] infoIcon = new ImageIcon[3];
	private final int INFO = 0;
	private final int FAIL = 1;
	private final int SUCCESS = 2;
	/**
	 * Built eagerly when the class loads, so getSingleton normally returns this instance; the OK
	 * button's listener hides this shared instance.
	 */
	private static BTC_ModemStatusJDialog dlg = new BTC_ModemStatusJDialog();
	
	BtDmJLabel iconJLabel = new BtDmJLabel();
	private BtDmJProgressBar workingJProgressBar = new BtDmJProgressBar();
	BtDmJLabel titleJLabel = new BtDmJLabel();
	BtDmJPanel messagesJPanel = new BtDmJPanel();
	Border border1 = BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.white,Color.white,new Color(115, 114, 105),new Color(165, 163, 151));
	BtDmJButton okJButton = new BtDmJButton();
	BtDmJPanel mainJPanel = new BtDmJPanel();
	BtDmJPanel messageHistoryJPanel = new BtDmJPanel();
	BtDmJScrollPane messagesHistoryJScrollPane = new BtDmJScrollPane();
	BtDmJTextArea messagesHistoryJTextArea = new BtDmJTextArea();
	BtDmJLabel currentMessageJLabel = new BtDmJLabel();
   
    private BTC_ModemStatusJDialog()
    {
        try 
        {
            jbInit();
        } 
        catch (Exception ex) 
        {
            ex.printStackTrace();
        }
    }
    
    public static BTC_ModemStatusJDialog getSingleton()
    {
    	if (null == dlg)
		{
			dlg = new BTC_ModemStatusJDialog();
		}
    	return dlg;
    }
    
    public boolean isOkButtonVisible()
    {
    	return okJButton.isVisible();
    }
    
    
    /**
     * Every call first resets the icon to INFO. Showing places the dialog 40 pixels right and 80
     * pixels down from the main frame and hides the provisioning type selection dialog, then
     * blocks. Hiding restores polling and the controls and leaves the history holding only the
     * stand-by line.
     */
    public void setVisible(boolean inVisible)
    {
    	iconJLabel.setIcon(infoIcon[INFO]);
    	
    	if(inVisible)
    	{
    		// Nothing happens unless one of these panels is on screen and the dialog is not
    		// already showing, so a second show request while it is open is ignored.
    		if (	(BTC_DiagnosticMainJPanel.getSingleton().isVisible()
					|| BTC_ModemConfigurationJPanel.getSingleton().isVisible()
					|| BTC_ModemActivationJPanel.getSingleton().isVisible()
					|| BTC_ModemWanSettingsJPanel.getSingleton().isVisible()
					|| BTC_GpsJPanel2.getSingleton().isVisible()
					|| BTC_WifiJPanel.getSingleton().isVisible())
					&& !isVisible())
	    	{
	    		if (BTC_OverTheAirProvisioningTypeSelectionJDialog.getSingleton().isVisible())
	    		{
	    			BTC_OverTheAirProvisioningTypeSelectionJDialog.getSingleton().setVisible(false);
	    		}
	    		
	    		Point parentLocation = BTC_MainJFrame.getSingleton().getLocation();
	    		setLocation(parentLocation.x + 40, parentLocation.y + 80);	    		
	    		// The dialog is modal, so this call blocks until it is hidden, and the lines
	    		// after it run only then.
	    		super.setVisible(inVisible);
	    		// Reached only after the dialog has been hidden, so the history is reset to the
	    		// stand-by line for the next time it opens.
	    		clearAllStatusMessages();
	    		setMessageText("Communicating with modem. Please stand by.");
	    		toFront();
	    	}

    	}
    	else
    	{
    		// Make sure polling is on when status modem operations are complete
    		if(isVisible())
    		{
    			if (pollingHandler != null)
    			{
    				pollingHandler.setPolling(true);
    			}
    			
            	super.setVisible(inVisible);
            	// Must come after the hide, because setProvisioning stores its value only when the
            	// dialog is not visible; calling it earlier would leave the flag unchanged.
            	setProvisioning(false);
            	okJButton.setVisible(false);
    			
    			// Reset the progress indicator for the next operation
    			workingJProgressBar.setVisible(true);
    			// Puts the bar back into indeterminate mode in the space the OK button, just
    			// hidden, also occupies, so the next operation starts with an unmeasured progress
    			// display.
    			workingJProgressBar.setIndeterminate(true);
    			setProgressLevel(0);
    		}
    		
    		// Runs even when the dialog was already hidden.
    		clearAllStatusMessages();
    		setMessageText("Communicating with modem. Please stand by.");
    	}
    }        
    
    /**
     * Ignored while the dialog is visible, so the flag cannot change during an operation whose
     * status is being shown.
     */
    public void setProvisioning(boolean inProvisioning)
    {
    	if(!isVisible())
    	{
    		provisioning = inProvisioning;
    	}
    }
    
    public boolean isProvisioning()
    {
    	return provisioning;
    }
    
    public void setProgressReported(boolean inProgressReported)
    {
    }
    
    public boolean isProgressReported()
    {
    	return progressReported;
    }
    
    /**
     * Updates the bar only when isProgressReported returns true; otherwise the bar keeps its
     * current value and mode.
     */
    public void setProgressLevel(int inLevel)
    {
    	if (isProgressReported())
    	{
    		workingJProgressBar.setValue(inLevel);
    	}
    }
    
    private void jbInit() throws Exception 
    {
 		// With a null layout, every component is placed by the absolute bounds set below.
 		getContentPane().setLayout(null);
        setModal(true);
        setResizable(false);
        setTitle("Modem Status");
        setSize(310,349);
        // Closing from the window system does nothing, so the dialog is hidden only by the OK
        // button or by a setVisible(false) call.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);	
        setUndecorated(true);
        getContentPane().setBackground(Color.blue);
        
        infoIcon[INFO] = BTC_ResourceLoader.getSingleton()
										.getIcon(
												BTC_ResourceLoader.getSingleton().getDefaultIconPath(),
												"information.png");
        
        infoIcon[FAIL] = BTC_ResourceLoader.getSingleton()
										.getIcon(
												BTC_ResourceLoader.getSingleton().getDefaultIconPath(),
												"red_X.png");
        
        infoIcon[SUCCESS] = BTC_ResourceLoader.getSingleton()
										.getIcon(
												BTC_ResourceLoader.getSingleton().getDefaultIconPath(),
												"greenCheck24x24.png");
        
        mainJPanel.setBounds(new Rectangle(3, 3, 304, 342));
        mainJPanel.setLayout(null);
        titleJLabel.setText("Action Status");
        titleJLabel.setBounds(new Rectangle(44, 6, 199, 24));
        messagesJPanel.setBorder(border1);
        messagesJPanel.setLayout(null);
        messagesJPanel.setBounds(new Rectangle(14, 58, 280, 50));
        messageHistoryJPanel.setBorder(BorderFactory.createLoweredBevelBorder());
        messageHistoryJPanel.setBounds(new Rectangle(14, 58, 280, 233));
        messageHistoryJPanel.setLayout(null);
        messagesHistoryJTextArea.setFont(BTC_CommonResources.regular12DialogFont);
        messagesHistoryJTextArea.setText("");
        messagesHistoryJTextArea.setLineWrap(true);
        messagesHistoryJTextArea.setWrapStyleWord(true);
        messagesHistoryJTextArea.setEditable(false);
        messagesHistoryJScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        messagesHistoryJScrollPane.setBounds(new Rectangle(1, 1, 278, 232));
        // The bar and the OK button overlap at the bottom of the panel; processMessage shows one
        // and hides the other.
        workingJProgressBar.setBounds(new Rectangle(90, 312, 115, 12));
        workingJProgressBar.setIndeterminate(true);
        okJButton.setBounds(new Rectangle(108, 306, 82, 21));
        okJButton.setVisible(false);
        okJButton.setText("OK");
        okJButton.addActionListener
        (
	    	new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
	            	dlg.setVisible(false);
				}
			}
        );
        
        currentMessageJLabel.setText("Messages:");
        currentMessageJLabel.setBounds(new Rectangle(15, 37, 150, 18));
        currentMessageJLabel.setFont(BTC_CommonResources.bold12DialogFont);
        mainJPanel.add(iconJLabel);
        mainJPanel.add(titleJLabel);
        mainJPanel.add(messageHistoryJPanel);
        mainJPanel.add(workingJProgressBar);
        mainJPanel.add(okJButton);
        mainJPanel.add(currentMessageJLabel);
        messageHistoryJPanel.add(messagesHistoryJScrollPane);
        messagesHistoryJScrollPane.getViewport().add(messagesHistoryJTextArea);
        getContentPane().add(mainJPanel);
        iconJLabel.setIcon(infoIcon[INFO]);
        iconJLabel.setOpaque(false);
        iconJLabel.setBounds(new Rectangle(14, 6, 24, 24));
	}
   
	/**
	 * Synchronized entry point for adding a history line; it delegates to setText, which adds the
	 * time stamp.
	 */
	public synchronized void setMessageText(String inText) 
	{
		setText(inText);
	}
   
    /**
     * A null message, or one with a null source, is dropped.
     */
    public void processMessage(BTC_Message inBTC_Message) 
    {
		if ((null != inBTC_Message) && (null != inBTC_Message.getSource()))
		{
			if (inBTC_Message.getSource().equals("GUI_REQUEST"))
			{
				switch (inBTC_Message.getAbsoluteMsgType()) 
				{
				// A GUI request of type 79 is passed on unchanged to the modems control panel;
				// other types from that source are ignored.
				case 79:
					BTC_ModemsControlJPanel.getSingleton().processMessage(inBTC_Message);
					break;
				}
			}
			else
			{
				switch (inBTC_Message.getAbsoluteMsgType()) 
					{
					case 51:
			    		//modem operation status info message
			    		BTC_ModemOperationStatusInfoMessage msg = (BTC_ModemOperationStatusInfoMessage) inBTC_Message;
			    		// A message with an empty description changes nothing: no icon, bar,
			    		// button or history update.
			    		if(msg != null && !msg.getStatusDescription().equals(""))
			    		{
			    			// Any value other than exactly 100 counts as in progress. For example,
			    			// 40 hides OK and passes 40 to the bar. A value of 100 with a false
			    			// status hides the bar, shows OK and sets the FAIL icon.
			    			if (msg.getPercentageComplete() != 100)
			    			{
			    				// Operation still in progress
			    				okJButton.setVisible(false);
			    				workingJProgressBar.setVisible(true);
			    				setProgressLevel(msg.getPercentageComplete());
			    			}
			    			else
			    			{
			    				setProgressLevel(msg.getPercentageComplete());
			    				workingJProgressBar.setVisible(false);
			    				okJButton.setVisible(true);
			    				if(!msg.getStatus())
			    				{
			    					iconJLabel.setIcon(infoIcon[FAIL]);
			    				}
			    				else
			    				{
			    					iconJLabel.setIcon(infoIcon[SUCCESS]);
			    				}
			    			}
			    			if(!msg.getStatusDescription().equals(""))
							{
			    				setText(msg.getStatusDescription());
							}
			    		}
			    		break;
					}
			}
		}
    }

	/**
	 * Builds a new formatter on each call and returns the current time as hours, minutes, seconds
	 * and milliseconds.
	 */
	private String getTime()
	{
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss.SSS");
	    String time = simpleDateFormat.format(new Date());		
		
		return time;		
	}
	
	/**
	 * Builds an entry such as "<12:00:00.000> text". The first entry is written alone, and later
	 * ones are separated from the previous text by a blank line. Moving the caret to the end of
	 * the document scrolls the text area to the newest entry.
	 */
	private void setText(String inText)
	{
		String msg = "<" + getTime() + "> " + inText;
		
		if(messagesHistoryJTextArea.getText().equals(""))
		{
			messagesHistoryJTextArea.setText(msg);
		}
		else
		{
			messagesHistoryJTextArea.setText(messagesHistoryJTextArea.getText() + "\n\n" + msg);
		}
		
		messagesHistoryJScrollPane.setWheelScrollingEnabled(true);
        messagesHistoryJTextArea.setCaretPosition(messagesHistoryJTextArea.getDocument().getLength());
	}
	
	public void clearAllStatusMessages()
	{
		messagesHistoryJTextArea.setText("");
	}
	/**
	 * Clears the message history, shows the stand-by message and reloads the status icons.
	 * @return always true
	 */ 
	public boolean initialize()
	{
		boolean status = true;
		
		clearAllStatusMessages();
    	setMessageText("Communicating with modem. Please stand by.");
    	
    	infoIcon[INFO] = BTC_ResourceLoader.getSingleton()
		.getIcon(
				BTC_ResourceLoader.getSingleton().getDefaultIconPath(),
				"information.png");

		infoIcon[FAIL] = BTC_ResourceLoader.getSingleton()
		.getIcon(
				BTC_ResourceLoader.getSingleton().getDefaultIconPath(),
				"red_X.png");
		
		infoIcon[SUCCESS] = BTC_ResourceLoader.getSingleton()
        .getIcon(
                BTC_ResourceLoader.getSingleton().getDefaultIconPath(),
                "greenCheck24x24.png");
		
		return status;
	}
	
	public void finalize() throws Throwable 
	{
		infoIcon = null;
		
		super.finalize();
	}

}

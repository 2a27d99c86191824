/*
 * A fixed-layout Swing panel shows a laptop picture and a modem picture joined by a cable picture,
 * with a no-entry marker over the cable, and the program shares one eagerly built instance through
 * getSingleton. Construction runs jbInit, which loads the five icons from the resource loader's
 * CONNECTIONSTATUS folder and places four labels at fixed pixel bounds. initialize loads the same
 * icons into the fields again, but the labels keep the icon objects they were given at
 * construction. processMessage forwards messages whose source is "GUI_REQUEST" to the modem
 * control panel; other messages are cast by type and passed to processGuiMessage before refresh
 * runs. A click handler opens the configuration dialog, and plain accessors hold the modem model,
 * the modem status, the serial-problem flag and the port name.
 */
package com.calvonor.bvdm.core.screens;

import com.calvonor.bvdm.com.BTC_Message;
import com.calvonor.bvdm.components.BTC_JLabel;
import com.calvonor.bvdm.core.BTC_ModemsControlJPanel;
import com.calvonor.bvdm.core.screens.dialogs.BTC_ConfigurationJDialog;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemStatusInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_SerialPortStatusInfoMessage;
import com.calvonor.bvdm.utils.BTC_ResourceLoader;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

public class BTC_PresetLostJPanel extends JPanel {
		
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Created when the class is first initialized, so the constructor and every field initializer
	 * run then, including the lookups of the resource loader and control panel singletons.
	 */
	private static BTC_PresetLostJPanel modemConnectionLostJPanel = new BTC_PresetLostJPanel();
	public static final int PRESET_NOT_LOADED = 0;
	public static final int PRESET_LOADED = 1;
	
	private String serialPortName = "";
	/**
	 * Stays -1 until setModemStatus is called.
	 */
	private int modemStatus = -1;
	private String modemModel = "";
	private final Color BACKGROUND 					= new Color(219, 219, 219);
    	boolean serialProlem = false;
    	/**
    	 * Captured once when the instance is built. processMessage sends "GUI_REQUEST" messages to
    	 * this panel.
    	 */
    	BTC_ModemsControlJPanel messageParent = BTC_ModemsControlJPanel.getSingleton();       
        Border border = BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.white,Color.white,new Color(109, 109, 110),new Color(156, 156, 158));
    	Font assignmentFont 							=	new java.awt.Font("Dialog", 0, 12);
    	/**
    	 * Index 0 holds the serial cable image and index 1 the RJ45 image. cableJLabel is given
    	 * index 0.
    	 */
    	private ImageIcon[] connectionTypeIcon			=	new ImageIcon[2];
    	private ImageIcon laptopIcon			=	new ImageIcon();
    	private ImageIcon modemIcon			=	new ImageIcon();
    	private ImageIcon disableIcon		=	new ImageIcon();
        BTC_JLabel modemJLabel 					= 	new BTC_JLabel();
        BTC_JLabel disableJLabel 					= 	new BTC_JLabel();
        BTC_JLabel laptopJLabel 					= 	new BTC_JLabel();
        BTC_JLabel cableJLabel 					= 	new BTC_JLabel();
        
	public static BTC_PresetLostJPanel getSingleton() {
		return modemConnectionLostJPanel;
	}
      
        
    
	public BTC_PresetLostJPanel() {
		try { 
			// A failure in jbInit is printed and swallowed, so the instance can be left with only
			// some of its labels set up.
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public boolean initialize() {
		boolean status = true;
		

		// Reloads the same five icons that jbInit loads, and always returns true. Labels that were
		// already built keep their earlier icon objects.
		connectionTypeIcon[0] 	= BTC_ResourceLoader.getSingleton().getIcon(BTC_ResourceLoader.getSingleton().getDefaultIconPath()+"CONNECTIONSTATUS/", "serialCable.png");
		connectionTypeIcon[1] 	= BTC_ResourceLoader.getSingleton().getIcon(BTC_ResourceLoader.getSingleton().getDefaultIconPath()+"CONNECTIONSTATUS/", "rj45Cable.png");
    	laptopIcon			=	BTC_ResourceLoader.getSingleton().getIcon(BTC_ResourceLoader.getSingleton().getDefaultIconPath()+"CONNECTIONSTATUS/", "laptopSmall.png");
    	modemIcon			=	BTC_ResourceLoader.getSingleton().getIcon(BTC_ResourceLoader.getSingleton().getDefaultIconPath()+"CONNECTIONSTATUS/", "modemSmall.png");
    	disableIcon			=	BTC_ResourceLoader.getSingleton().getIcon(BTC_ResourceLoader.getSingleton().getDefaultIconPath()+"CONNECTIONSTATUS/", "noEntry.png");
		return status;
	}
	
	public void finalize() throws Throwable {
		super.finalize();
	}
		
	private void jbInit() throws Exception {
		
		connectionTypeIcon[0] 	= BTC_ResourceLoader.getSingleton().getIcon(BTC_ResourceLoader.getSingleton().getDefaultIconPath()+"CONNECTIONSTATUS/", "serialCable.png");
		connectionTypeIcon[1] 	= BTC_ResourceLoader.getSingleton().getIcon(BTC_ResourceLoader.getSingleton().getDefaultIconPath()+"CONNECTIONSTATUS/", "rj45Cable.png");
    	laptopIcon			=	BTC_ResourceLoader.getSingleton().getIcon(BTC_ResourceLoader.getSingleton().getDefaultIconPath()+"CONNECTIONSTATUS/", "laptopSmall.png");
    	modemIcon			=	BTC_ResourceLoader.getSingleton().getIcon(BTC_ResourceLoader.getSingleton().getDefaultIconPath()+"CONNECTIONSTATUS/", "modemSmall.png");
    	disableIcon			=	BTC_ResourceLoader.getSingleton().getIcon(BTC_ResourceLoader.getSingleton().getDefaultIconPath()+"CONNECTIONSTATUS/", "noEntry.png");
    	
    	disableJLabel.setVisible(true);

		this.setBorder(border);
		this.setBackground(BACKGROUND);
        // With a null layout each label's setBounds is its final place. The laptop is at x 57 and
        // the modem at x 228, both 100x75, the cable spans x 141 to 241, and the 23x23 marker at x
        // 180 sits over the cable.
        this.setLayout(null);


		modemJLabel.setText("");
		modemJLabel.setIcon(modemIcon);
		modemJLabel.setBounds(new Rectangle(228, 132, 100, 75));
		
		disableJLabel.setText("");
		disableJLabel.setIcon(disableIcon);
		disableJLabel.setBounds(new Rectangle(180, 149 , 23, 23));
		
		laptopJLabel.setText("");
		laptopJLabel.setIcon(laptopIcon);
		laptopJLabel.setBounds(new Rectangle(57, 132, 100, 75));
		
		cableJLabel.setText("");
		cableJLabel.setIcon(connectionTypeIcon[0]);
		cableJLabel.setBounds(new Rectangle(141, 145, 100, 32));
		
		// Swing paints children added earlier on top of those added later, so adding the marker
		// first keeps it visible above the cable.
		this.add(disableJLabel);
		this.add(cableJLabel);
		this.add(laptopJLabel);
		this.add(modemJLabel);

	}

	
	/**
	 * Opens the configuration dialog on its last tab (the second one if there are two).
	 */
	private void switchConnectionType() {
		// When the tab count is 0 or above 2, no dialog is shown, but refresh still runs.
		if(BTC_ConfigurationJDialog.getSingleton().getConfigurationjTabbedPane().getTabCount() == 2) {
			BTC_ConfigurationJDialog.getSingleton().getConfigurationjTabbedPane().setSelectedIndex(1);
			BTC_ConfigurationJDialog.getSingleton().setVisible(true);
		}else if(BTC_ConfigurationJDialog.getSingleton().getConfigurationjTabbedPane().getTabCount() == 1) {
			BTC_ConfigurationJDialog.getSingleton().getConfigurationjTabbedPane().setSelectedIndex(0);
			BTC_ConfigurationJDialog.getSingleton().setVisible(true);
		}
		refresh();
        
	}
	
	/*
	 * Visibility changes are ignored for this panel.
	 */
	public void setVisible(boolean recover) {
	}
	
	public void processMessage(BTC_Message inBTC_Message) {
		
		// A null message is ignored without forwarding or refreshing.
		if(null != inBTC_Message) {
			 
			if(inBTC_Message.getSource().equals("GUI_REQUEST")) {
				messageParent.processMessage(inBTC_Message);
			} else {
		
				// Only types 46 and 71 are dispatched, and each cast expects the matching message
				// class; any other class throws ClassCastException. Messages of other types skip
				// processGuiMessage but still reach refresh.
				switch(inBTC_Message.getAbsoluteMsgType()) {
					case 46:
						BTC_ModemStatusInfoMessage msg = (BTC_ModemStatusInfoMessage) inBTC_Message;
						processGuiMessage(msg);	
					break;
					case 71:
						BTC_SerialPortStatusInfoMessage ms = (BTC_SerialPortStatusInfoMessage) inBTC_Message;
						processGuiMessage(ms);	
						break;
				}
				refresh();
			}
		}
	}

	private void processGuiMessage(BTC_Message inMsg)
	{
	}

	public void refresh() {
	}
    
	public void showModemFoundPopup(boolean flag, String propertyFileKeyMessage,String statusBar, String keyword) {
		
	}
	
	public void showModemDetectedPopup(boolean flag, String propertyFileKeyMessage,String statusBar) {
	}

	public void showModemLostPopup(boolean flag, String propertyFileKeyMessage,String statusBar) {
	}

	public void showModemLostPopup(boolean flag) {
		
	}
	public void showSerialPopup(boolean flag){}

	/**
	 * @return Returns the modemModel.
	 */
	public String getModemModel() {
		return modemModel;
	}
	
	/**
	 * @return Returns the modemStatus.
	 */
	public int getModemStatus() {
		return modemStatus;
	}
	
	/**
	 * @return Returns the serialProlem.
	 */
	public boolean isSerialProblem() {
		return serialProlem;
	}
	
	/**
     * @param inModel The modemModel to set.
     */

    public void setModemModel(String inModel) {
			this.modemModel = inModel;
	}
	
	/**
     * @param inStatus The modemStatus to set.
     */

    public void setModemStatus(int inStatus) {
			this.modemStatus = inStatus;
	}
	
/**
 * @param inProblem The serialProlem to set.
 */
	public void setSerialProblem(boolean inProblem) {
		this.serialProlem = inProblem;
	}
    /**
     * @param inName The serialPortName to set.
     */

    public void setSerialPortName(String inName) {
			this.serialPortName = inName;
	}	
	/**
     * @return Returns the serialPortName.
     */
    public String getSerialPortName() {
			return this.serialPortName;
	}	

	/**
	 * Any click on the bound component opens the configuration dialog through
	 * switchConnectionType.
	 */
	public void connectionTypeJButton_mouseClicked(MouseEvent e) {
		switchConnectionType();
	}
}

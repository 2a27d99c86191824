/*
 * Holds the advanced TCP/IP profile options, a default gateway check box and an IP header
 * compression check box, in one shared instance that works alongside the BTC_TcpIpJDialog
 * singleton. refresh builds an IP info request from the dialog's getEsn and getKey values. Because
 * its source is GUI_REQUEST, processMessage hands that request to the dialog, while an IP info
 * message passed to processGuiMessage sets the two check boxes. A change to either check box calls
 * setModified(true), which marks the dialog modified only while this panel is visible. Layout is
 * absolute, except inside the PPP link panel, which uses a BorderLayout.
 */
package com.calvonor.bvdm.core.screens.dialogs.panels;

import com.calvonor.bvdm.com.BTC_Message;
import com.calvonor.bvdm.core.BCMT_Properties;
import com.calvonor.bvdm.core.BTC_CommonResources;
import com.calvonor.bvdm.core.btdmswing.BtDmJCheckBox;
import com.calvonor.bvdm.core.btdmswing.BtDmJComboBox;
import com.calvonor.bvdm.core.btdmswing.BtDmJPanel;
import com.calvonor.bvdm.core.btdmswing.BtDmJTextArea;
import com.calvonor.bvdm.core.btdmswing.BtDmJTextField;
import com.calvonor.bvdm.core.btdmswing.BtDmNumericFieldJTextField;
import com.calvonor.bvdm.core.btdmswing.border.BtDmTitledBorder;
import com.calvonor.bvdm.core.screens.dialogs.BTC_TcpIpJDialog;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemConnectionProfileIpInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemConnectionProfileIpInfoRequestMessage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class BTC_TcpIpAdvancedJPanel extends BtDmJPanel {
	
	private static final long serialVersionUID = 1L;
	private boolean modified = false;
	
	/**
	 * Created when the class loads; getSingleton returns this instance.
	 */
	private static BTC_TcpIpAdvancedJPanel tcpIpAdvancedJPanel = 
		new BTC_TcpIpAdvancedJPanel();
	
	Border border3 = BorderFactory.createBevelBorder(BevelBorder.RAISED, 
		Color.white,Color.white,new Color(109, 109, 110),
			new Color(156, 156, 158));
   	TitledBorder border4 = new TitledBorder(border3,"");
	
	BtDmJTextArea descriptionJTextArea = new BtDmJTextArea();
	BtDmJCheckBox defaultGatwayJCheckBox = new BtDmJCheckBox();
	BtDmJPanel pppLinkJPanel = new BtDmJPanel();
    Border border1 = BorderFactory.createEtchedBorder(
    	EtchedBorder.RAISED, Color.white, new Color(156, 156, 158));
    Border border2 = new BtDmTitledBorder(border1,
    	BCMT_Properties.ADVANCED_CONNECTION_PROFILE_BORDERS, 
    		"PPP_LINK");

	BtDmJCheckBox ipHeaderCompressionJCheckBox = new BtDmJCheckBox();

    BorderLayout borderLayout1 = new BorderLayout();
	 
	/** Creates new form BTC_TcpIpAdvancedJPanel */
	public BTC_TcpIpAdvancedJPanel() {
		try {
			jbInit();
		} 
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	public static BTC_TcpIpAdvancedJPanel getSingleton() {
		return tcpIpAdvancedJPanel;
	}
	
	public boolean initialize() {
		boolean status = true;

		refresh();
		
		return status;
	}

	public void restoreData() {
		
		defaultGatwayJCheckBox.restoreData();
		ipHeaderCompressionJCheckBox.restoreData();
	}

	/**
	 * Visits only direct children. defaultGatwayJCheckBox is cleared, but
	 * ipHeaderCompressionJCheckBox sits inside pppLinkJPanel and keeps its state, and the text
	 * area matches no branch.
	 */
	public void clearAllFields() {

		int n = getComponentCount();
		for (int i = 0; i < n; i++) { 
			if (getComponent(i) instanceof BtDmJTextField) {
				((JTextField)getComponent(i))
					.setText("");
			} 
			else if (getComponent(i) instanceof BtDmJComboBox) {
				((BtDmJComboBox)getComponent(i))
					.setSelectedIndex(0, true);
			} 
			else if (getComponent(i) instanceof BtDmJCheckBox) {
				((JCheckBox)getComponent(i))
					.setSelected(false);
			} 
			else if (getComponent(i) instanceof BtDmNumericFieldJTextField) {
				((BtDmNumericFieldJTextField)getComponent(i))
					.setText("");
			}
		}
	}

	public void finalize() throws Throwable {
		super.finalize();
	}
	
	/**
	 * Clears both boxes, unlike construction, which leaves the gateway box selected.
	 */
	public void reset() {
		
		defaultGatwayJCheckBox.setSelected(false);
		ipHeaderCompressionJCheckBox.setSelected(false);
	}
	
	/**
	 * Acts only on true, and only while this panel is visible. Passing false returns without
	 * effect.
	 */
	public void setModified(boolean inModified) {

		if(inModified) {
			if(isVisible()) {
				BTC_TcpIpJDialog.getSingleton().setModified(inModified);
			}
		}
	}
	
	public boolean isModified() {
		
		return modified;
	}

	/**
	 * The request reaches the dialog through processMessage because its source is GUI_REQUEST;
	 * this method does not update the check boxes itself.
	 */
	public void refresh() {
		
		BTC_ModemConnectionProfileIpInfoRequestMessage msg = 
			new BTC_ModemConnectionProfileIpInfoRequestMessage();
		
		msg.setEsn(BTC_TcpIpJDialog.getSingleton().getEsn());
		msg.setKey(BTC_TcpIpJDialog.getSingleton().getKey());
		msg.setRequester("GUI_REQUEST");
	 	msg.setSource("GUI_REQUEST");
	 	msg.setDestination("MODEM");
		processMessage(msg);
	}

	/**
	 * Null messages are ignored, messages with source GUI_REQUEST go to the TCP/IP dialog, and
	 * only absolute type 17 reaches processGuiMessage. A null source throws NullPointerException.
	 */
	public void processMessage(BTC_Message inBTC_Message) {
	
		if(null != inBTC_Message) {
			
			if(!inBTC_Message.getSource().equals("GUI_REQUEST")) {
				
				switch(inBTC_Message.getAbsoluteMsgType()) {
					
					case 17:
						processGuiMessage(inBTC_Message);
						break;
					default:
						break;
				}
			}
			else {
				BTC_TcpIpJDialog.getSingleton().processMessage(inBTC_Message);
			}
		}
	}

	public void processGuiMessage(BTC_Message inBTC_Message) {
	
		// Acts only on absolute type 18, which it casts to the IP info message; any other type
		// returns with nothing changed.
		if(inBTC_Message.getAbsoluteMsgType() == 18) 
		{
			BTC_ModemConnectionProfileIpInfoMessage msg =
				(BTC_ModemConnectionProfileIpInfoMessage)inBTC_Message;
			
			try {
				defaultGatwayJCheckBox.setSelected(
					msg.getUseDefaultGatewayAdvancedSettingsAsBoolean());
				ipHeaderCompressionJCheckBox.setSelected(
						msg.getUseIpHeaderCompressionAdvancedSettingsAsBoolean());
			}
			catch(Exception ex) {
				// Used when reading either flag throws. The gateway box falls back to selected,
				// the same state btInitialise gives it, and compression falls back to off.
				defaultGatwayJCheckBox.setSelected(true);
				ipHeaderCompressionJCheckBox.setSelected(false);
			}
			
			setModified(false);
		}
	}
	
	/**
	 * Returns the check box state directly, so it includes changes not yet sent anywhere.
	 */
	public boolean getUseDefaultGatewayAdvancedSettings() {
		
		return (Boolean.valueOf(defaultGatwayJCheckBox.isSelected()));
	}
	
	public boolean getUseIpHeader() {
		
		return (Boolean.valueOf(ipHeaderCompressionJCheckBox.isSelected()));
	}

	private void jbInit() throws Exception {
		            
        btInitialise();
	}
	
	/**
	 * Direct children use a null layout with fixed bounds: the text spans y 23 to 110, the gateway
	 * box starts at 116 and the PPP panel at 158.
	 */
	private void btInitialise() {
        
		setLayout(null);
		add(descriptionJTextArea);
		add(defaultGatwayJCheckBox);
	    add(pppLinkJPanel);
	    pppLinkJPanel.add(ipHeaderCompressionJCheckBox, BorderLayout.CENTER);
	        
	    pppLinkJPanel.setBorder(border2);
	    pppLinkJPanel.setBounds(new Rectangle(8, 158, 375, 74));
	    pppLinkJPanel.setLayout(borderLayout1);
		
	    // Tags the check box nested in pppLinkJPanel, which the next loop, over this panel's own
	    // children only, cannot reach.
	    int n = pppLinkJPanel.getComponentCount();
	    for (int i = 0; i < n; i++) {
	    	Component comp = pppLinkJPanel.getComponent(i);
	        if(comp instanceof BtDmJCheckBox) {
	            ((BtDmJCheckBox)comp).setScreenType(
		    		BCMT_Properties.ADVANCED_CONNECTION_PROFILE_CHECKBOXES);
	        }
	    }
	    
		// Tags the direct children: the text area gets the label screen type and the gateway box
		// the check box type, while pppLinkJPanel matches neither branch.
		int n1 = getComponentCount();
		for (int i = 0; i < n1; i++) {
			Component comp = getComponent(i);
			if (comp instanceof BtDmJTextArea) {
				((BtDmJTextArea)comp).setScreenType(
					BCMT_Properties.ADVANCED_CONNECTION_PROFILE_LABELS);
			}
			else if(comp instanceof BtDmJCheckBox) {
				((BtDmJCheckBox)comp).setScreenType(
					BCMT_Properties.ADVANCED_CONNECTION_PROFILE_CHECKBOXES);
			}
		}
	    
		descriptionJTextArea.setXmlTag("NOTE_ADVANCED");
	    descriptionJTextArea.setBackground(getBackground());
	    descriptionJTextArea.setFont(
	    	BTC_CommonResources.regular12DialogFont);
	    descriptionJTextArea.setEditable(false);
	    descriptionJTextArea.setText(
	    	"This chekbox only applies when you are connected to a local network and dial-up network simultaneously. When checked, data that cannot be sent on the local network is forwarded to the dial-up network.");
	    descriptionJTextArea.setLineWrap(true);
	    descriptionJTextArea.setWrapStyleWord(true);
	    descriptionJTextArea.setBounds(new Rectangle(12, 23, 366, 87));
	    descriptionJTextArea.setEnabled(true);

	    defaultGatwayJCheckBox.setXmlTag("USE_DEFAULT_GATEWAY");
	    defaultGatwayJCheckBox.setText(
	    	"Use default gateway on remote network");
	    // Disabled, so the user cannot toggle it. It starts selected and changes only through this
	    // class's code, such as processGuiMessage, reset or clearAllFields.
	    defaultGatwayJCheckBox.setEnabled(false);
	    defaultGatwayJCheckBox.setSelected(true);
	    defaultGatwayJCheckBox.setBounds(new Rectangle(12, 116, 246, 26));
	    // Both check boxes report changes through adapter classes that end in setModified(true).
	    defaultGatwayJCheckBox.addItemListener(
	    	new BTC_TcpIpAdvancedJPanel_defaultGatwayJCheckBox_itemAdapter(this));

	    ipHeaderCompressionJCheckBox.setXmlTag("USE_IP_HEADER_COMPRESSION");
	    ipHeaderCompressionJCheckBox.setText(
	    	"Use IP header compression");
	    ipHeaderCompressionJCheckBox.setBounds(new Rectangle(5, 20, 246, 26));
	    ipHeaderCompressionJCheckBox.addItemListener(new 
	    	BTC_TcpIpAdvancedJPanel_ipHeaderCompressionJCheckBox_itemAdapter(this));
	}
	
	public void ipHeaderCompressionJCheckBox_itemStateChanged(
		ItemEvent e) {
		
		setModified(true);
	}
	
	public void defaultGatwayJCheckBox_itemStateChanged(ItemEvent e) {
		
		setModified(true);
	}
}

/*
 * Builds a titled GRE box that holds a pass-through checkbox and a BTC_IpPanel for the forwarding
 * LAN address, and maps them to and from a BTC_ModemVpnInfoMessage. readMessageFields loads the
 * address and checkbox from a message and commits the address as its rollback point;
 * writeMessageFields copies both back. Toggling the checkbox enables or disables the address field
 * and its label, sets the local modified flag, and marks the configuration screen and the VPN info
 * message type as modified. Keystrokes that change the address mark the same screen and message
 * type. restoreData rolls the address back to its last commit and asks the checkbox to restore its
 * own data.
 */
package com.calvonor.bvdm.core.screens.dialogs.panels;

import com.calvonor.bvdm.btutils.gui.events.utils.KeyEval;
import com.calvonor.bvdm.core.BCMT_Properties;
import com.calvonor.bvdm.core.BTC_ModemsControlJPanel;
import com.calvonor.bvdm.core.btdmswing.BtDmJCheckBox;
import com.calvonor.bvdm.core.btdmswing.BtDmJLabel;
import com.calvonor.bvdm.core.btdmswing.BtDmJPanel;
import com.calvonor.bvdm.core.btdmswing.border.BtDmTitledBorder;
import com.calvonor.bvdm.core.interfaces.BtDmQuickSubmitInterface;
import com.calvonor.bvdm.core.screens.BTC_ModemConfigurationJPanel;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemVpnInfoMessage;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class BTC_GreJPanel extends BtDmJPanel implements BtDmQuickSubmitInterface {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Only stored and returned by the accessors below.
	 */
	private int assocMsgType = 0;
	
	private BtDmJPanel greJPanel = new BtDmJPanel();
	private BTC_IpPanel greIpPanel = new BTC_IpPanel();
	private BtDmJLabel greIpJLabel = new BtDmJLabel();
	private BtDmJCheckBox enableGreJCheckBox = new BtDmJCheckBox();
	private Border greBorder = BorderFactory.createEtchedBorder(EtchedBorder.RAISED, Color.white, new Color(156, 156, 158));
    private TitledBorder greTitledBorder = new BtDmTitledBorder(greBorder, BCMT_Properties.CONFIGURATION_BORDERS, "GRE");

    /**
     * Only checkbox changes set this flag, and commitOnSubmit clears it. Address keystrokes mark
     * the configuration screen and message type directly instead.
     */
    private boolean modified = false;
    
	public BTC_GreJPanel() {
		try {
			this.setLayout(null);
			
			greJPanel.setBounds(new Rectangle(5, 0, 280, 73));
			greJPanel.setLayout(null);
			greJPanel.setBorder(greTitledBorder);
			
			// BTC_IpPanel keeps only the position here and forces its own 116x19 size, so this box
			// ends up at (142,39,116,19).
			greIpPanel.setBounds(new Rectangle(142, 39, 134, 26));
			// BTC_IpPanel re-dispatches key events from its enabled octet fields on itself, so
			// this listener on the whole panel sees keystrokes typed in the octets.
			greIpPanel.addKeyListener(new KeyAdapter(){
				@Override
				public void keyReleased(KeyEvent e) {
					// Ignores keys while the address is disabled and keys that KeyEval does not
					// count as modifying, such as plain navigation.
					if((greIpPanel.isEnabled())&&(KeyEval.isModifyingKeystroke(e))){
						BTC_ModemConfigurationJPanel.getSingleton().setModified(true);
						BTC_ModemsControlJPanel.getSingleton().addModifiedMessageType((new BTC_ModemVpnInfoMessage()).getAbsoluteMsgType());
					}
					// Passes the key event on to this GRE panel so listeners registered on it also
					// receive it.
					dispatchEvent(e);
				}
			});
			greIpJLabel.setText("Forward to LAN IP:");
			greIpJLabel.setBounds(new Rectangle(20, 39, 120, 18));
			enableGreJCheckBox.setText("Enable GRE Pass-through");
			enableGreJCheckBox.setBounds(new Rectangle(10, 12, 175, 22));
			enableGreJCheckBox.addItemListener(new java.awt.event.ItemListener() {
	    		 public void itemStateChanged(ItemEvent e) {
	    			 modified = true;
	    			 BTC_ModemConfigurationJPanel.getSingleton().setModified(true);
		    		 // Both branches record the VPN info message type, so checking and unchecking
		    		 // count as changes alike.
		    		 if (e.getStateChange() == ItemEvent.SELECTED) {
		    			greIpPanel.setEnabled(true);
		    			greIpJLabel.setEnabled(true);
		    			BTC_ModemsControlJPanel.getSingleton().addModifiedMessageType((new BTC_ModemVpnInfoMessage()).getAbsoluteMsgType());
		    		 }
		    		 else{
		    			 greIpPanel.setEnabled(false);
		    			 greIpJLabel.setEnabled(false);
		    			 BTC_ModemsControlJPanel.getSingleton().addModifiedMessageType((new BTC_ModemVpnInfoMessage()).getAbsoluteMsgType());
		    		 }
		    		 dispatchEvent(e);
	    		 }
	    	});
			
			this.add(greJPanel);
			greJPanel.add(enableGreJCheckBox);
			greJPanel.add(greIpPanel);
			greJPanel.add(greIpJLabel);
			
			// Starts disabled to match the unchecked box; only the checkbox listener turns the
			// field back on.
			greIpPanel.setEnabled(false);
			greIpJLabel.setEnabled(false);
		}
		catch(Exception ex){ ex.printStackTrace(); }
	}
	
	public void restoreData(){
		greIpPanel.rollback();
		enableGreJCheckBox.restoreData();
	}
	
	public void setAssociatedMessageType(int msgType){ this.assocMsgType = msgType; }
	
	public int getAssociatedMessageType(){ return this.assocMsgType; }
	
	public void readMessageFields(BTC_ModemVpnInfoMessage msg){
		// A blank or whitespace-only address from the message is shown as 0.0.0.0.
		if(msg.getGreIp().trim().equals("")){ this.greIpPanel.setIp("0.0.0.0"); }
		else{ this.greIpPanel.setIp(msg.getGreIp()); }
		// Saves the loaded address as the value restoreData rolls back to.
		this.greIpPanel.commit();
			
		// Only the exact string "1" checks the box; any other value unchecks it.
		if(msg.getEnableGre().equals("1")){ this.enableGreJCheckBox.setSelected(true); }
		else{ this.enableGreJCheckBox.setSelected(false); }
	}
	
	public void writeMessageFields(BTC_ModemVpnInfoMessage msg){	
		// getIp writes empty octets as 0, so a partly cleared field still gives four parts.
		msg.setGreIp(this.greIpPanel.getIp());
		
		if(this.enableGreJCheckBox.isSelected() == false){ msg.setEnableGre("0"); }
		else{ msg.setEnableGre("1"); }
	}
	
	public boolean isModified(){ return this.modified; }
	
	public void commitOnSubmit(){ this.modified = false; }
}

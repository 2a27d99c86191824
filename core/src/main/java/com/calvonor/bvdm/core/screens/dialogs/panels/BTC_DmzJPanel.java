/*
 * Swing panel for the modem's DMZ settings: a checkbox turns DMZ on, an IP field holds the DMZ
 * host, and a second checkbox says whether DMZ overrides port forwarding. Every edit marks this
 * panel, the configuration screen singleton and the modems control singleton as modified,
 * registering the DMZ message type as changed. An incoming DMZ info message fills the controls and
 * then commits them as the baseline that rollback restores. getDmzConfigurationInfoMessage turns
 * the current controls back into an outgoing message.
 */
package com.calvonor.bvdm.core.screens.dialogs.panels;

import com.calvonor.bvdm.btutils.behavior.AtomicTransaction;
import com.calvonor.bvdm.com.BTC_Message;
import com.calvonor.bvdm.core.BTC_GuiControler;
import com.calvonor.bvdm.core.BTC_ModemsControlJPanel;
import com.calvonor.bvdm.core.btdmswing.BtDmJCheckBox;
import com.calvonor.bvdm.core.btdmswing.BtDmJLabel;
import com.calvonor.bvdm.core.btdmswing.BtDmJPanel;
import com.calvonor.bvdm.core.interfaces.BTC_BtDmSwingInterface;
import com.calvonor.bvdm.core.screens.BTC_ModemConfigurationJPanel;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemDmzInfoMessage;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

public class BTC_DmzJPanel extends BtDmJPanel implements BTC_BtDmSwingInterface, AtomicTransaction{

	private static final long serialVersionUID = 1L;
	/**
	 * Set to true by any listener below; only rollback clears it back to false.
	 */
	private boolean modified = false;

	//
	// gui components
	//
	BtDmJPanel dmzJPanel = new BtDmJPanel();
    BTC_IpPanel dmzIpPanel = new BTC_IpPanel();
    BtDmJLabel dmzIpJLabel = new BtDmJLabel();
    BtDmJCheckBox dmzCheckbox = new BtDmJCheckBox();
    BtDmJCheckBox overrideForwardingCheckbox = new BtDmJCheckBox();
    Border dmzBorder = BorderFactory.createEtchedBorder(EtchedBorder.RAISED,
			Color.white, new Color(156, 156, 158));
    
    /**
     * Baseline captured by commit and restored by rollback; the IP field keeps its own baseline
     * through its commit and rollback.
     */
    private boolean lastDmzCheckboxSetting = false;
    private boolean lastOverrideForwardingCheckboxSetting = false;
    
    
    //
    // constructor
    //
	public BTC_DmzJPanel(BTC_PortForwardingJPanel pfPanel) {   
		super();
		
		try {
			this.setLayout(null);
			
			//
			// gui layout
			//
			
			dmzJPanel.setBounds(new Rectangle(5, 0, 350, 73));
			dmzJPanel.setLayout(null);			
			dmzIpPanel.setBounds(new Rectangle(180, 14, 134, 26));
			// While the IP field is enabled, releasing any key except Control itself marks the DMZ
			// settings modified, and the event is dispatched again; Ctrl+V and Ctrl+X take the
			// first branch.
			dmzIpPanel.addKeyListener(new KeyAdapter(){
				public void keyReleased(KeyEvent keyEvent) {

					if(dmzIpPanel.isEnabled()) {
						if(keyEvent.isControlDown() && keyEvent.getKeyCode() != KeyEvent.VK_C
								&& (keyEvent.getKeyCode() == KeyEvent.VK_V || keyEvent.getKeyCode() == KeyEvent.VK_X)) {
							dispatchEvent(keyEvent);		
			    			modified = true;
			    			BTC_ModemConfigurationJPanel.getSingleton().setModified(true);
			    			BTC_ModemsControlJPanel.getSingleton().addModifiedMessageType(new BTC_ModemDmzInfoMessage().getAbsoluteMsgType());								
						} else if ( keyEvent.getKeyCode() != KeyEvent.VK_CONTROL){			
			    			modified = true;
			    			BTC_ModemConfigurationJPanel.getSingleton().setModified(true);
			    			BTC_ModemsControlJPanel.getSingleton().addModifiedMessageType(new BTC_ModemDmzInfoMessage().getAbsoluteMsgType());
							dispatchEvent(keyEvent);	
						}										
					}
				}
			});
			dmzIpJLabel.setText("IP Address:");
			dmzIpJLabel.setBounds(new Rectangle(115, 14, 90, 20));
			
			dmzCheckbox.setText("Enable DMZ");
			dmzCheckbox.setBounds(new Rectangle(10, 12, 90, 22));
			// Only this box gates the other controls: checking it enables the IP field, label and
			// override box, and unchecking it also clears the override box, so override is never
			// left selected with DMZ off.
			dmzCheckbox.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent itemEvent) {
					BTC_ModemConfigurationJPanel.getSingleton().setModified(true);
					modified = true;
					BTC_ModemsControlJPanel.getSingleton().addModifiedMessageType(new BTC_ModemDmzInfoMessage().getAbsoluteMsgType());
					boolean enabled = false;
					if(dmzCheckbox.isSelected()) {
						enabled = true;
					} 
					dmzIpPanel.setEnabled(enabled);
					dmzIpJLabel.setEnabled(enabled);
					overrideForwardingCheckbox.setEnabled(enabled);
					if(!enabled) {
						overrideForwardingCheckbox.setSelected(false);						
					}
				}
			});
			
			overrideForwardingCheckbox.setText("DMZ overrides all forwarded ports below");
			overrideForwardingCheckbox.setBounds(new Rectangle(25, 36, 220, 22));
			// The override choice changes only the port-forward mode field of the outgoing
			// message, so it is flagged with the same DMZ message type.
			overrideForwardingCheckbox.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent itemEvent) {
	    			modified = true;
	    			BTC_ModemConfigurationJPanel.getSingleton().setModified(true);
	    			BTC_ModemsControlJPanel.getSingleton().addModifiedMessageType(new BTC_ModemDmzInfoMessage().getAbsoluteMsgType());
				}
			});
			
			this.add(dmzJPanel);
			
			dmzJPanel.add(dmzCheckbox);
			dmzJPanel.add(dmzIpPanel);
			dmzJPanel.add(dmzIpJLabel);
			dmzJPanel.add(overrideForwardingCheckbox);
			
			// Start disabled to match the unchecked DMZ box; the DMZ listener or an incoming
			// message enables them later.
			dmzIpPanel.setEnabled(false);
			dmzIpJLabel.setEnabled(false);
			overrideForwardingCheckbox.setEnabled(false);
			
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public boolean isModified() {
		return modified;
	}
	
	public void setModified(final boolean inModified) {
	}

	/**
	 * Puts the controls back to the last committed state and clears the modified flag.
	 */
	public void rollback() {
		dmzIpPanel.rollback();
		dmzCheckbox.setSelected(lastDmzCheckboxSetting);
		overrideForwardingCheckbox.setSelected(lastOverrideForwardingCheckboxSetting);
		modified = false;
	}

	public boolean isOverridePortForwardEnabled() {
		return overrideForwardingCheckbox.isSelected();
	}

	/**
	 * Records the current selections as the new rollback baseline; the modified flag is left as it
	 * is.
	 */
	public void commit() {
		lastDmzCheckboxSetting = dmzCheckbox.isSelected();
		lastOverrideForwardingCheckboxSetting = overrideForwardingCheckbox.isSelected();
		dmzIpPanel.commit();
	}
	
	public void processGuiMessage(BTC_Message inMsg) {
		switch(inMsg.getAbsoluteMsgType()) {
		// Only message type 92 is handled; any other type leaves the panel unchanged.
		case 92:
			BTC_ModemDmzInfoMessage msg = (BTC_ModemDmzInfoMessage) inMsg;
			
			// Only "1", in any letter case, turns DMZ on; any other value turns it off and
			// disables the override box.
			if(msg.getEnableDmz().equalsIgnoreCase("1")) {
				dmzCheckbox.setSelected(true);
				overrideForwardingCheckbox.setEnabled(true);
			} else {
				dmzCheckbox.setSelected(false);
				overrideForwardingCheckbox.setEnabled(false);
			}
			
			// The mapping is inverted: port-forward mode "1" means the override box is cleared,
			// and "0" means it is checked. With DMZ off the override box is always cleared.
			if(msg.getEnablePortForwardMode().trim().equalsIgnoreCase("1") || !dmzCheckbox.isSelected()) {		// port forwarding enable = NOT override
				overrideForwardingCheckbox.setSelected(false);
			} else {
				overrideForwardingCheckbox.setSelected(true);
			}
			
			dmzIpPanel.setIp(msg.getDmzIp());			
			// Committing here makes the loaded values the baseline, so a later rollback returns to
			// what the modem reported.
			commit();

			break;
		}
	}
	
	/**
	 * Reverses the mapping used when loading: DMZ off gives enable "0" and port-forward "1"; DMZ
	 * on with override checked gives "1" and "0"; DMZ on with override cleared gives "1" and "1".
	 * The IP is copied from the field in every case.
	 */
	public BTC_ModemDmzInfoMessage getDmzConfigurationInfoMessage() {
		BTC_ModemDmzInfoMessage msg = new BTC_ModemDmzInfoMessage();
		msg.setDmzIp(dmzIpPanel.getIp());
		msg.setEsn(BTC_GuiControler.getSingleton().getLocalEsn());
		
		if(!dmzCheckbox.isSelected()) {
			msg.setEnableDmz("0");
			msg.setEnablePortForwardMode("1");
		} else {
			msg.setEnableDmz("1");
			if(!overrideForwardingCheckbox.isSelected()) {
				msg.setEnablePortForwardMode("1");
			} else {
				msg.setEnablePortForwardMode("0");
			}
		}
		
		return msg;
	}
}

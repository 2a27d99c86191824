/*
 * Builds a fixed-layout panel with a DMZ section and a 40-row port forwarding table, keeps it in
 * step with the modem, and turns edits into outgoing modem messages. processGuiMessage fills the
 * rows from incoming messages. It uses the firmware release parsed from a configuration message to
 * decide whether rows 21 to 40 are shown, then commits so the loaded values become the baseline.
 * getPortForwardingMessagesInfo reads the rows back as set or clear messages plus an optional DMZ
 * message. The validate methods check rows before sending, and rollback returns rows and DMZ to
 * the last committed state.
 */
package com.calvonor.bvdm.core.screens.dialogs.panels;

import com.calvonor.bvdm.btutils.behavior.AtomicTransaction;
import com.calvonor.bvdm.btutils.gui.events.utils.KeyEval;
import com.calvonor.bvdm.com.BTC_Message;
import com.calvonor.bvdm.core.BTC_GuiControler;
import com.calvonor.bvdm.core.btdmswing.BtDmJLabel;
import com.calvonor.bvdm.core.btdmswing.BtDmJPanel;
import com.calvonor.bvdm.core.screens.BTC_ModemConfigurationJPanel;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemConfigurationInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemDmzInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemPortForwardingClearingInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemPortForwardingInfoMessage;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * As an AtomicTransaction, commit saves the current row and DMZ values as the baseline that
 * rollback restores.
 */
public class BTC_PortForwardingJPanel extends BtDmJPanel implements
		AtomicTransaction {

	private static final long serialVersionUID = 1L;
	JPanel  portForwardingDataJPanel       = new JPanel();
	GridLayout portForwardingDataGridLayout     = new GridLayout();
	private BTC_DmzJPanel dmzPanel= null;
	private BtDmJLabel indexHeaderJLabel    = new BtDmJLabel();
	private BtDmJLabel wanPortHeaderJLabel   = new BtDmJLabel();
	private BtDmJLabel transportProtocolHeaderJLabel   = new BtDmJLabel();
	private BtDmJLabel lanIpAddressHeaderJLabel = new BtDmJLabel();
	private BtDmJLabel lanPortAddressHeaderJLabel = new BtDmJLabel();
	/**
	 * Row count; it sizes the entry array, the grid rows and the loops, and stringInts must hold
	 * exactly this many labels.
	 */
	public static final int MAX_PORT_FW_ENTRIES = 40;
	BTC_PortForwardingEntryJPanel[] portFwdEntryPanel;
	
	/**
	 * One-based labels for the zero-based rows; the same strings are the keys for reading each
	 * entry out of an incoming port forwarding message.
	 */
	private static final String[] stringInts = {
		"1",  "2",  "3",  "4",  "5",  "6",  "7",
		"8",  "9", "10", "11", "12", "13", "14",
		"15", "16", "17", "18", "19", "20", "21", 
		"22", "23", "24", "25", "26", "27", "28", 
		"29", "30", "31", "32", "33", "34", "35", 
		"36", "37", "38", "39", "40"
	};
	String modemVersion = "";
    String firmwareVersion = "";
    /**
     * Firmware release as packed by fwRel2Long; it starts at 0, so until a configuration message
     * is handled, rows 21 to 40 stay hidden when port forwarding data arrives.
     */
    Long firmwareRelease = 0L;
    
	public BTC_PortForwardingJPanel(){
		try{
			dmzPanel = new BTC_DmzJPanel(this);
			portFwdEntryPanel = new BTC_PortForwardingEntryJPanel[MAX_PORT_FW_ENTRIES];
			 
			this.setBounds(0,0,350,100);
			// The preferred height of 1023 covers the 940-pixel grid of 40 rows, so an enclosing
			// scroll pane can reach the last row.
			this.setPreferredSize(new Dimension(325,1023));
			// With a null layout every child is placed by the absolute bounds below: header labels
			// sit at y 66 with x offsets over the row columns, and the row grid starts just below
			// at y 83.
			this.setLayout(null);
			
			dmzPanel.setBounds(0,0,500,60);
			
			indexHeaderJLabel.setBackground(Color.lightGray);
			indexHeaderJLabel.setOpaque(true);
			indexHeaderJLabel.setHorizontalAlignment(SwingConstants.CENTER);
			indexHeaderJLabel.setText("Index");
			indexHeaderJLabel.setBounds(new Rectangle(5, 66, 33, 15));
			
			wanPortHeaderJLabel.setOpaque(true);
			wanPortHeaderJLabel.setBackground(Color.lightGray);
			wanPortHeaderJLabel.setHorizontalAlignment(SwingConstants.CENTER);
			wanPortHeaderJLabel.setText("WAN Port");
			wanPortHeaderJLabel.setBounds(new Rectangle(41, 66, 51, 15));
			
			transportProtocolHeaderJLabel.setOpaque(true);
			transportProtocolHeaderJLabel.setBackground(Color.lightGray);
			transportProtocolHeaderJLabel.setHorizontalAlignment(SwingConstants.CENTER);
			transportProtocolHeaderJLabel.setText("Protocol");
			transportProtocolHeaderJLabel.setBounds(new Rectangle(95, 66, 56, 15));
			
			lanIpAddressHeaderJLabel.setOpaque(true);
			lanIpAddressHeaderJLabel.setBackground(Color.lightGray);
			lanIpAddressHeaderJLabel.setHorizontalAlignment(SwingConstants.CENTER);
			lanIpAddressHeaderJLabel.setText("LAN IP Address");
			lanIpAddressHeaderJLabel.setBounds(new Rectangle(154, 66, 116, 15));
			
			lanPortAddressHeaderJLabel.setOpaque(true);
			lanPortAddressHeaderJLabel.setBackground(Color.lightGray);
			lanPortAddressHeaderJLabel.setHorizontalAlignment(SwingConstants.CENTER);
			lanPortAddressHeaderJLabel.setText("LAN Port");
			lanPortAddressHeaderJLabel.setBounds(new Rectangle(273, 66, 51, 15));
			
			// Each row gets an adapter holding its own index, so keyReleased knows which row
			// fired.
			for(int i=0; i < MAX_PORT_FW_ENTRIES; i++){
				portFwdEntryPanel[i] = new BTC_PortForwardingEntryJPanel();
				portFwdEntryPanel[i].setIndex(stringInts[i]); 
				portFwdEntryPanel[i].addKeyListener(new BTC_PortForwardingJPanel_KeyAdapter(this, i));
				// GridLayout replaces these bounds when it lays out the container, giving each row
				// an equal share of the 940-pixel height.
				portFwdEntryPanel[i].setBounds(new Rectangle(0,0,336,23));
				portForwardingDataJPanel.add(portFwdEntryPanel[i]);
			}
			portForwardingDataJPanel.setBounds(new Rectangle(2, 83, 344, 940));
			portForwardingDataJPanel.setLayout(portForwardingDataGridLayout);
			portForwardingDataGridLayout.setHgap(2);
			portForwardingDataGridLayout.setRows(MAX_PORT_FW_ENTRIES);
			portForwardingDataGridLayout.setVgap(2);
		
			this.add(dmzPanel);
			this.add(lanPortAddressHeaderJLabel);
			this.add(indexHeaderJLabel);
			this.add(wanPortHeaderJLabel);
			this.add(transportProtocolHeaderJLabel);
			this.add(lanIpAddressHeaderJLabel);
			this.add(portForwardingDataJPanel);
			
		} catch (Exception ex) {ex.printStackTrace(); }
	}

	/**
	 * Returns the DMZ section and every row to the values saved by the last commit, discarding
	 * edits.
	 */
	public void rollback(){
		
		dmzPanel.rollback();
		for (int i = 0; i < MAX_PORT_FW_ENTRIES; i++){
			portFwdEntryPanel[i].restoreData();
		}
		
	}
	
	//dotted string a.b.c.d becomes a*256^3 + b*256^2 + c*256 + d
	static public Long fwRel2Long(String addr){
		// The first part always takes weight 256^3, so a three-part string such as 3.8.9 gives
		// 3*16777216 + 8*65536 + 9*256 = 50858240, as if a trailing .0 were present.
		String[] addrArray = addr.split("\\.");
		long num = 0;
		
		for (int i=0; i<addrArray.length; i++){
			int power = 3-i;
			// Each part is reduced mod 256, so 300 counts as 44; an empty or non-numeric part
			// makes parseInt throw NumberFormatException, and a fifth part gets a negative power
			// adding less than 1, which the long cast drops.
			double tmp = Integer.parseInt(addrArray[i]) % 256;
			tmp = tmp * Math.pow(256,(double)power);
			num = (long) (num + tmp);
		}
		return num;
	}
	
	/**
	 * Builds the outgoing list in row order: a clear message for each modified row whose WAN port
	 * is "0", a set message for every other row, then the DMZ message if that section changed.
	 */
	public Vector<BTC_ModemMessage> getPortForwardingMessagesInfo(){
		// Capacity 41 holds all 40 rows plus the DMZ message, growing by one if needed.
		Vector<BTC_ModemMessage> messages = new Vector<BTC_ModemMessage>(MAX_PORT_FW_ENTRIES+1, 1);
		
		BTC_ModemPortForwardingInfoMessage [] msg = new BTC_ModemPortForwardingInfoMessage[MAX_PORT_FW_ENTRIES];
		
		//setting up message
		for (int i = 0; i < MAX_PORT_FW_ENTRIES; i++){
			// Every row gets a pre-addressed message, but only those of rows taking the else
			// branch are added to the result.
			msg[i] = new BTC_ModemPortForwardingInfoMessage();
			msg[i].setEsn(BTC_GuiControler.getSingleton().getLocalEsn());
			msg[i].setKey(BTC_GuiControler.getSingleton().getModemKey());
			msg[i].setRequester("GUI_REQUEST");
			msg[i].setSource("GUI_REQUEST");
			msg[i].setDestination("MODEM");
		}

		//getting needed info out of the entry panels
		for (int i = 0; i < MAX_PORT_FW_ENTRIES; i++){
			if (portFwdEntryPanel[i].equals("") || portFwdEntryPanel[i].getWanPort().equals("0")){
				// A row at WAN port 0 that is unchanged since the last commit produces no message.
				if (portFwdEntryPanel[i].isModified()){//delete entry;
					BTC_ModemPortForwardingClearingInfoMessage msgClear = new BTC_ModemPortForwardingClearingInfoMessage();
					msgClear.setEsn(BTC_GuiControler.getSingleton().getLocalEsn());
					msgClear.setKey(BTC_GuiControler.getSingleton().getModemKey());
					msgClear.setRequester("GUI_REQUEST");
					msgClear.setSource("GUI_REQUEST");
					msgClear.setDestination("MODEM");
					// Indexes sent to the modem are one-based: row 0 goes out as 1.
					msgClear.setIndex("" + (i+1));
					msgClear.setWanPort(portFwdEntryPanel[i].getWanPort());
					msgClear.setProtocolAsString(portFwdEntryPanel[i].getProtocol());
					messages.addElement(msgClear);
				}
			}
			else {
				msg[i].setIndex("" + (i+1));
				msg[i].setWanPort(portFwdEntryPanel[i].getWanPort());
				msg[i].setProtocolAsString(portFwdEntryPanel[i].getProtocol());
				msg[i].setDestinationIp(portFwdEntryPanel[i].getLanIp());
				msg[i].setDestinationPort(portFwdEntryPanel[i].getLanPort());
				messages.addElement(msg[i]);
			}
		}
		
		// The DMZ panel builds the message body; the addressing fields set here match those of the
		// port messages.
		if (this.dmzPanel.isModified()){
			BTC_ModemDmzInfoMessage dmzMsg = this.dmzPanel.getDmzConfigurationInfoMessage();
			dmzMsg.setEsn(BTC_GuiControler.getSingleton().getLocalEsn());
			dmzMsg.setKey(BTC_GuiControler.getSingleton().getModemKey());
			dmzMsg.setRequester("GUI_REQUEST");
			dmzMsg.setSource("GUI_REQUEST");
			dmzMsg.setDestination("MODEM");
			messages.addElement(dmzMsg);
		}
		
		return messages;			
	}

	/**
	 * Dispatches on message type: 14 updates the parsed firmware release, 76 loads the rows, 92
	 * goes to the DMZ section, and other types are ignored. A type 14 message must be handled
	 * before type 76 for rows 21 to 40 to follow the firmware.
	 */
	public void processGuiMessage(BTC_Message inMsg) {
		switch(inMsg.getAbsoluteMsgType()){
			case 14: //modem configuration info
				try {
					if (inMsg != null) {
						BTC_ModemConfigurationInfoMessage modemConfig = (BTC_ModemConfigurationInfoMessage) inMsg;
						// An empty version resets the release to 0, which hides rows 21 to 40.
						if (modemConfig.getFirmwareVersion().equals("")){ //sometimes the modem can't figure it out
							modemVersion = "";
							firmwareVersion = "0.0.0";
							firmwareRelease = (long) 0.0;
						}
						else {
							modemVersion = modemConfig.getFirmwareVersion();
							
							// indexOf gives -1 when there is no ')', making index 0 so the whole
							// string is kept.
							int index = modemVersion.indexOf(")")+1;
							
							//keeps text up to the closing paren
							if (index >0){
								firmwareVersion = modemVersion.substring(0, index);
							}
							else{
								firmwareVersion = modemVersion;
							}
							
							//cuts off extra info before the version after a comma
							index = firmwareVersion.indexOf(",");
							// When a comma is present, drops it and the three characters after it.
							if (index >= 0)
								firmwareVersion = firmwareVersion.substring(index+4, firmwareVersion.length());
							
							// Finds the first character that is neither digit nor dot; for 3.8.10
							// (x) it stops at the space, index 6, leaving 3.8.10 to parse.
							for (index = 0; index<firmwareVersion.length(); index++){
								if (!Character.isDigit(firmwareVersion.charAt(index)) && firmwareVersion.charAt(index) != '.'){
									break; //jumps from the firmware parsing loop without incrementing index;
								}
							}
							if (index < firmwareVersion.length()){ //handles break
								firmwareRelease = fwRel2Long(firmwareVersion.substring(0, index).trim()); //trims trailing white space
							
							}
							else { //handles case where loop went to length
								firmwareRelease = fwRel2Long(firmwareVersion.trim()); //trims trailing white space
							}
							
							// Leaves the switch once the release is set.
							break;
						}
					}
				}catch(Exception ex){
					// Any parsing failure, such as a non-numeric part reaching fwRel2Long, falls
					// back to release 0.
					ex.printStackTrace();
					modemVersion = "";
					firmwareVersion = "0.0.0";
					firmwareRelease = (long) 0.0;
					break;
				}
				break;
			case 76: //port forwarding info
				BTC_ModemPortForwardingInfoMessage msg = (BTC_ModemPortForwardingInfoMessage)inMsg;
				for (int i=0; i<MAX_PORT_FW_ENTRIES; i++) {
					// Example: 3.8.10 packs to 50858496, above the 50858240 of 3.8.9, so all 40
					// rows show.
					if (firmwareRelease< BTC_PortForwardingJPanel.fwRel2Long("3.8.9") && i>=20){ 
						//firmware older than 3.8.9 only gets the first 20 entries
						portFwdEntryPanel[i].setVisible(false);
					}
					else{
						portFwdEntryPanel[i].setVisible(true);
						// Each row's values are read from the message by its one-based key.
						portFwdEntryPanel[i].initFromModemMsg(
							msg.getWanPort(stringInts[i]),
							msg.getProtocolAsString(stringInts[i]),
							msg.getDestinationIp(stringInts[i]),
							msg.getDestinationPort(stringInts[i])
						);
					}
				}
				// Committing makes the loaded values the baseline, so rollback returns to them.
				commit();
				break;
			case 92: //DMZ info
				dmzPanel.processGuiMessage(inMsg);
				break;
		}
	}
	
	/**
	 * Shows an error dialog for an invalid port value.
	 */
	public int warnUserPortValues(String value, int floor, int ceiling, int index, String field){
		String [] options = { new String("OK") };
		int warningPaneResults = JOptionPane.showOptionDialog(
			BTC_ModemConfigurationJPanel.getSingleton(),
			"The value of " + value + " for the " + field + " field at index " + index + " is " +
			"not valid.\nPlease specify another value between " + floor + " and " +
			ceiling + ".\nRemember that ports 5070, 6070, and 9999 cannot be used.",						
			"Error!",
			JOptionPane.DEFAULT_OPTION, 
			JOptionPane.WARNING_MESSAGE,
			null,
			options,
			options[0]
		);
		// Holds 0 for OK or JOptionPane.CLOSED_OPTION (-1) if the dialog was closed; the
		// validators ignore it.
		return warningPaneResults;
	}
	
	/**
	 * Checks only rows whose isFilled() is 0; at the first such row whose WAN port fails, it shows
	 * one warning with the one-based index and the value or <BLANK>, and returns false.
	 */
	public boolean validateWanPortBounds(){
		String warningValue = "";
		for (int i = 0; i<MAX_PORT_FW_ENTRIES; i++){
			if (portFwdEntryPanel[i].isFilled() != 0 || 
					portFwdEntryPanel[i].validateWanPort()) continue;
				//Returned false, warn user, and return false here!
				if (portFwdEntryPanel[i].getWanPort().equals("")){
					warningValue = "<BLANK>";
				}
				else {
					warningValue = portFwdEntryPanel[i].getWanPort();
				}
				warnUserPortValues(warningValue, 1, 65535, i + 1, "Port Forwarding WAN Port");
			
				return false;
		}
		return true;
	}
	
	/**
	 * Same scan as validateWanPortBounds, applied to the LAN port.
	 */
	public boolean validateDestinationPortBounds(){
		String warningValue = "";
		for (int i = 0; i<MAX_PORT_FW_ENTRIES; i++){
			if (portFwdEntryPanel[i].isFilled() != 0 || 
					portFwdEntryPanel[i].validateDestinationPort()) continue;
				//Returned false, warn user, and return false here!
			 if (portFwdEntryPanel[i].getLanPort().equals("")){
				warningValue = "<BLANK>";
			}
			else {
				warningValue = portFwdEntryPanel[i].getLanPort();
			}
			warnUserPortValues(warningValue, 1, 65535, i + 1, "Port Forwarding LAN Port");
			
			return false;
		}
		return true;
	}
		

	/**
	 * True only when every row's isFilled() is 0 or 4; the first row with any other value makes it
	 * false.
	 */
	public boolean areFieldsFilled(){
		for (int i = 0; i<MAX_PORT_FW_ENTRIES; i++){
			if(portFwdEntryPanel[i].isFilled() == 0 ||
					portFwdEntryPanel[i].isFilled() == 4) continue;
			return false;
		}
		return true;
	}
	
	/**
	 * Called by the row adapters; events from a disabled row are dropped, and the rest may be
	 * re-dispatched to this panel so its own key listeners see them.
	 */
	public void keyReleased(KeyEvent e, int idx){
        /* forward to this panel */
        if (portFwdEntryPanel[idx].isEnabled()) {
    		if (!KeyEval.isNav(e) || KeyEval.isCut(e) || KeyEval.isPaste(e) || !KeyEval.isCtrlAlt(e)) {
                this.dispatchEvent(e);
            }
        }
	}
	
	/**
	 * The index must be 0 to 39, or the array access throws ArrayIndexOutOfBoundsException.
	 */
	public BTC_PortForwardingEntryJPanel getEntry(int index){
		return portFwdEntryPanel[index];		
	}
	
	/**
	 * Saves the DMZ section and every row as the new baseline; also called after rows are loaded
	 * from the modem.
	 */
	@Override
	public void commit() {
		dmzPanel.commit();
		for(int i=0; i<MAX_PORT_FW_ENTRIES; i++){
			portFwdEntryPanel[i].commitOnSubmit();
		}
	}
	
	/**
	 * Delegates to the DMZ section and, unlike getPortForwardingMessagesInfo, does not fill the
	 * addressing fields.
	 */
	public BTC_ModemDmzInfoMessage getDmzConfigurationInfoMessage(){
		return dmzPanel.getDmzConfigurationInfoMessage();
	}
}

/*
 * A single port forwarding row in a fixed layout: an index label, the WAN port field, a UDP/TCP
 * combo box, the LAN IP panel and the destination port field. Key and item listeners set the row's
 * modified flag as the user edits, and the two port fields range check their values as digits are
 * typed. initFromModemMsg loads modem values and takes a rollback snapshot, commitOnSubmit takes a
 * new snapshot and clears the flag, and restoreData writes the snapshot back. isBlanked, isFilled
 * and the validate methods check the row, and getInfoMsg packs it into a port forwarding message.
 */
package com.calvonor.bvdm.core.screens.dialogs.panels;

import com.calvonor.bvdm.btutils.gui.events.utils.KeyEval;
import com.calvonor.bvdm.core.BTC_GuiControler;
import com.calvonor.bvdm.core.BTC_ModemsControlJPanel;
import com.calvonor.bvdm.core.btdmswing.BtDmJComboBox;
import com.calvonor.bvdm.core.btdmswing.BtDmJLabel;
import com.calvonor.bvdm.core.btdmswing.BtDmJPanel;
import com.calvonor.bvdm.core.btdmswing.BtDmNumericFieldJTextField;
import com.calvonor.bvdm.core.controls.widgets.BTC_DataValidator;
import com.calvonor.bvdm.core.interfaces.BtDmQuickSubmitInterface;
import com.calvonor.bvdm.core.screens.BTC_ModemConfigurationJPanel;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemAdvancedConfigurationInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemPortForwardingInfoMessage;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class BTC_PortForwardingEntryJPanel extends BtDmJPanel implements BtDmQuickSubmitInterface 
{
	private static final long serialVersionUID = 1L;
	/**
	 * Each column's x is the previous x plus its width plus a gap: wan 1+32+6=39, protocol
	 * 39+51+3=93, ip 93+56+3=152, destination 152+116+3=271, so the row ends at 322 of the 336
	 * pixel width.
	 */
	private static final int Y_COORDINATE = 2;
	private static final int INDEX_X = 1;
	private static final int INDEX_WIDTH = 32;
	private static final int WAN_PORT_X = INDEX_X + INDEX_WIDTH + 6;
	private static final int WAN_PORT_WIDTH = 51;
	private static final int PROTOCOL_X = WAN_PORT_X + WAN_PORT_WIDTH + 3;
	private static final int PROTOCOL_WIDTH = 56;
	private static final int LAN_IP_ROM_X = PROTOCOL_X + PROTOCOL_WIDTH + 3;
	private static final int LAN_IP_ROM_WIDTH = 116;
	private static final int HEIGHT = 19;
	private static final int DESTINATION_PORT_X = LAN_IP_ROM_X + LAN_IP_ROM_WIDTH + 3;
	private static final int DESTINATION_PORT_WIDTH = 51;
	
	/**
	 * Stored and returned by its accessors only; it stays 0 until setAssociatedMessageType is
	 * called.
	 */
	private int associatedMessageType = 0;
	private String[] protocolArray = { "UDP", "TCP" };
	/**
	 * Set by the edit listeners and setModified, and cleared only by commitOnSubmit or
	 * setModified(false).
	 */
	private boolean modified = false;

	private BtDmJLabel index1JTextField = new BtDmJLabel();
	private BtDmNumericFieldJTextField wanPort1JTextField = new BtDmNumericFieldJTextField(5);
	private BtDmJComboBox protocol1JComboBox = new BtDmJComboBox(protocolArray);
	private BtDmNumericFieldJTextField destinationPort1JTextField = new BtDmNumericFieldJTextField(5);
	private BTC_IpPanel lanIp1BTC_IpPanel = new BTC_IpPanel();
	JPanel jPanel1 = new JPanel();

	//last port forwarding settings for roll back on cancel
	private String lastWanPort;
	private String lastDestinationPort;
	private String lastProtocolSetting;

	public BTC_PortForwardingEntryJPanel() 
	{
		super ();
		try 
		{
			this.setSize(336,23);
			this.setPreferredSize(new Dimension(336, 23));
			this.setMaximumSize(new Dimension(336, 23));
			this.setMinimumSize(new Dimension(336, 23));
			this.setLayout(null);
			index1JTextField.setHorizontalAlignment(SwingConstants.CENTER);
			index1JTextField.setText(""); //$NON-NLS-1$
			wanPort1JTextField.setText(""); //$NON-NLS-1$
			index1JTextField.setBounds(new Rectangle(INDEX_X, Y_COORDINATE, INDEX_WIDTH, HEIGHT));
			wanPort1JTextField.setBounds(new Rectangle(WAN_PORT_X, Y_COORDINATE, WAN_PORT_WIDTH, HEIGHT));
			
			wanPort1JTextField.addKeyListener(new java.awt.event.KeyAdapter() 
			{
				public void keyReleased(KeyEvent e) 
				{
					// Runs for a released key that passes the KeyEval filter while the field is
					// enabled; processIp may consume the event before it is passed on.
					if(wanPort1JTextField.isEnabled() && (!KeyEval.isNav(e)
							|| KeyEval.isCut(e)
							|| KeyEval.isPaste(e)
							|| !KeyEval.isCtrlAlt(e))
					)
					{
						processIp(wanPort1JTextField, e, 5, 1, 65535,false);
						setModified(true);
						// The anonymous adapter is not a component, so this dispatches the key
						// event to the enclosing row panel and its own listeners see edits made
						// inside the field.
						dispatchEvent(e);
					}
				}
			});
			
			//select all during focus gain for wan text
			wanPort1JTextField.addFocusListener(new FocusAdapter()
			{
				public void focusGained(FocusEvent e)
				{
					wanPort1JTextField.selectAll();
				}
			});
			
			protocol1JComboBox.setBounds(new Rectangle(PROTOCOL_X, Y_COORDINATE, PROTOCOL_WIDTH, HEIGHT));
			protocol1JComboBox.addItemListener(new java.awt.event.ItemListener() 
			{
				public void itemStateChanged(ItemEvent e) 
				{
					// The check on the configuration panel's visibility keeps setProtocol calls
					// made while that panel is hidden from marking the row as changed. A selection
					// change fires DESELECTED and then SELECTED, so testing only SELECTED counts
					// each change once.
					if (BTC_ModemConfigurationJPanel.getSingleton().isVisible() && e.getStateChange() == ItemEvent.SELECTED)
					{						
						setModified(true);
						BTC_ModemConfigurationJPanel.getSingleton().setModified(true);
					}
				}
			});
			// The IP panel is 7 pixels taller than the other fields (26 in all), which matches the
			// height of jPanel1.
			lanIp1BTC_IpPanel.setBounds(new Rectangle(LAN_IP_ROM_X, Y_COORDINATE, LAN_IP_ROM_WIDTH, HEIGHT + 7));
			destinationPort1JTextField.setBounds(new Rectangle(DESTINATION_PORT_X, Y_COORDINATE, DESTINATION_PORT_WIDTH, HEIGHT));
			destinationPort1JTextField.addKeyListener(new java.awt.event.KeyAdapter() 
			{
				public void keyReleased(KeyEvent e) 
				{
					if(destinationPort1JTextField.isEnabled() 
							&& (!KeyEval.isNav(e)
							|| KeyEval.isCut(e)
							|| KeyEval.isPaste(e)
							|| !KeyEval.isCtrlAlt(e))
					)
					{					
						processIp(destinationPort1JTextField, e, 5, 1, 65535,false);
						setModified(true);
						// Unlike the WAN port listener, this one also registers the advanced
						// configuration message type as modified with the modems control panel.
						BTC_ModemsControlJPanel.getSingleton().addModifiedMessageType(new BTC_ModemAdvancedConfigurationInfoMessage().getAbsoluteMsgType());
						dispatchEvent(e);						
					}					
				}
			});
			
			//select all during focus gain for destination text
			destinationPort1JTextField.addFocusListener(new FocusAdapter()
			{
				public void focusGained(FocusEvent e)
				{
					destinationPort1JTextField.selectAll();
				}
			});
			
			//mark the entry modified on edits in the ip panel and pass the key event on
			lanIp1BTC_IpPanel.addKeyListener(new java.awt.event.KeyAdapter() 
			{
				public void keyReleased(KeyEvent e) 
				{
					if(lanIp1BTC_IpPanel.isEnabled())
					{
						if (!KeyEval.isNav(e) 
								|| KeyEval.isCut(e)
								|| KeyEval.isPaste(e)
								|| !KeyEval.isCtrlAlt(e))
						{
							setModified(true);
						}
						// The event is passed on whenever the panel is enabled, even when the
						// filter above left the modified flag unchanged.
						dispatchEvent(e);	
					}
				}
			});
			
			jPanel1.setBackground(Color.red);
			jPanel1.setOpaque(false);
			jPanel1.setBounds(new Rectangle(0, 0, 344, 26));
			jPanel1.setLayout(null);
			jPanel1.add(index1JTextField);
			jPanel1.add(wanPort1JTextField);
			jPanel1.add(protocol1JComboBox);
			jPanel1.add(lanIp1BTC_IpPanel);
			jPanel1.add(destinationPort1JTextField);
			
			this.add(jPanel1);
			
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public boolean isBlanked()
	{
		//check to see if the port forwarding row fields are blank
		if( ((!wanPort1JTextField.getText().equals("") && !wanPort1JTextField.getText().equals("0")) ||
			((!destinationPort1JTextField.getText().equals("") && !destinationPort1JTextField.getText().equals("0")) ||
			((!lanIp1BTC_IpPanel.getIp().equals("") && !lanIp1BTC_IpPanel.getIp().equals("0.0.0.0"))))))
		{
			return false;
		}
		return true;
	}
	
	public void setAssociatedMessageType(int inMessageAbsoluteType) 
	{
		associatedMessageType = inMessageAbsoluteType;
	}
	
	public int getAssociatedMessageType() 
	{
		return associatedMessageType;
	}
	
	/**
	 * Shows a modal warning with a single OK button and returns its result, 0 for OK or
	 * JOptionPane.CLOSED_OPTION if the dialog is closed; processIp ignores the result.
	 */
	public int warnUserIpValues(String value, int floor, int ceiling)
	{
		String[] options = {new String("OK")};
		int warningPaneResults = JOptionPane.showOptionDialog(BTC_PortForwardingEntryJPanel.this
				, value + " is not a valid entry. Please specify a value between " + floor + " and " + ceiling + "."
				, "Error!", JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE
				, null, options, options[0]);
		return warningPaneResults;
	}
	

	/**
	 * Relies on a snapshot taken by initFromModemMsg or commitOnSubmit, since the last values
	 * start as null. The IP panel restores its own committed value through rollback.
	 */
	public void restoreData()
	{	
		wanPort1JTextField.setText(lastWanPort);
		
		// Index 0 is UDP and index 1 is TCP, the order of protocolArray, so any text other than
		// "UDP" restores TCP.
		if (lastProtocolSetting.equals("UDP"))
		{
			protocol1JComboBox.setSelectedIndex(0);
		}
		else
		{
			protocol1JComboBox.setSelectedIndex(1);
		}
		
		destinationPort1JTextField.setText(lastDestinationPort);
		
		lanIp1BTC_IpPanel.rollback();
	}
	
	public void setModified(boolean inModified)
	{
		modified = inModified; 
	}
	
	public boolean isModified()
	{
		return modified;
	}	
	
	/**
	 * Non-modem message specific validation of WAN Port box.
	 * Text that is not a number clears the field.
	 */
	public boolean validateWanPort()
	{
		boolean retVal = false;
		Integer portValue = null;		
		try
		{
			portValue = Integer.valueOf(wanPort1JTextField.getText());
			
			// A valid port is nonzero, at most 65535 and not 5070, 6070 or 9999. Empty or
			// non-numeric text throws NumberFormatException, which clears the field and returns
			// false.
			if(portValue != 0
					&& portValue <= 65535 
					&& portValue != 5070 
					&& portValue != 6070 
					&& portValue != 9999)
			{
				retVal = true;
			}				
		} catch (NumberFormatException ex)
		{
			wanPort1JTextField.setText("");
		}
		return retVal;
	}
	
	/**
	 * Non-modem message specific validation of Destination Port box.
	 * Text that is not a number clears the field.
	 */
	public boolean validateDestinationPort()
	{
		boolean retVal = false;
		Integer portValue = null;		
		try
		{
			portValue = Integer.valueOf(destinationPort1JTextField.getText());
		
			// Uses the same rule as validateWanPort: "8080" returns true, while "9999" or "0"
			// return false and keep the text.
			if(portValue != 0
					&& portValue <= 65535
					&& portValue != 5070 
					&& portValue != 6070 
					&& portValue != 9999)
			{
				retVal = true;
			}
		} catch (NumberFormatException ex)
		{
			destinationPort1JTextField.setText("");
		}	
		return retVal;
	}
	
	public int isFilled()
	{
		int retVal = 0;
		
		//check to see if the entry is blank
		if(isBlanked())			
		{
			return 4;
		}
		
		if (wanPort1JTextField.getText().equals("") || wanPort1JTextField.getText().equals("0"))
		{
			retVal = 1;
		}
		else if(lanIp1BTC_IpPanel.getIp().equals("") || lanIp1BTC_IpPanel.getIp().equals("0.0.0.0"))
		{
			retVal = 2;
		}
		else if(destinationPort1JTextField.getText().equals("") || destinationPort1JTextField.getText().equals("0"))
		{
			retVal = 3;
		}
		
		return retVal;
	}
	
	/**
	 * Shows the modem's values and copies them into the rollback snapshot, with the IP panel
	 * committing its own copy. It leaves the modified flag unchanged.
	 */
	public void initFromModemMsg(String wanPort, String proto, String lanIp, String lanPort)
	{
		wanPort1JTextField.setText(wanPort);
		lastWanPort = new String(wanPort);
		setProtocol(proto);
		lastProtocolSetting = new String(proto);
		lanIp1BTC_IpPanel.setIp(lanIp);
		lanIp1BTC_IpPanel.commit();
		destinationPort1JTextField.setText(lanPort);
		lastDestinationPort = new String(lanPort);
	}
	
	/**
	 * Makes the values now on screen the new rollback point and clears the modified flag. The
	 * protocol is stored as the name for the combo index, so restoreData maps it back to the same
	 * index.
	 */
	public void commitOnSubmit()
	{				
		lastWanPort=wanPort1JTextField.getText();
		
		if (protocol1JComboBox.getSelectedIndex() == 0)
		{
			lastProtocolSetting= new String("UDP");
		}
		else
		{
			lastProtocolSetting= new String("TCP");
		}
			
		lanIp1BTC_IpPanel.commit();				
		lastDestinationPort=destinationPort1JTextField.getText();
		modified = false;
	}
	
	public String getWanPort()
	{
		String retVal = wanPort1JTextField.getText();
		
		// An empty field is reported as "0", so the message always gets a value. getLanPort does
		// not map an empty field this way.
		if (retVal.equals(""))
		{
			retVal = "0";
		}
		
		return retVal;
	}
		
	public void setWanPort(String inPort)
	{
		wanPort1JTextField.setText(inPort);
	}

	public String getProtocol()
	{
		return (String) protocol1JComboBox.getSelectedItem();
	}
	
	public void setProtocol(String inProtocol)
	{
		protocol1JComboBox.setSelectedItem(inProtocol,true);
	}
	
	public void setIndex(String inIndex)
	{
		index1JTextField.setText(inIndex);
	}
	
	public String getIndex()
	{
		return index1JTextField.getText();
	}
	
	public String getLanIp()
	{
		return ""+lanIp1BTC_IpPanel.getIp();
	}
	
	public void setLanIp(String inLanIp)
	{
		lanIp1BTC_IpPanel.setIp(inLanIp);
	}
	
	public String getLanPort()
	{
		return destinationPort1JTextField.getText();
	}
	
	public boolean isNumberPressed(final KeyEvent e)
	{
		// getKeyChar gives the typed character, so only the ten ASCII digits count, whatever the
		// key location.
		switch(e.getKeyChar())
		{	case '0':
			case '1':
			case '2':
			case '3':
			case '4':
			case '5':
			case '6':
			case '7':
			case '8':
			case '9':
				return true;
			default:
				return false;
		}
	}
	
	/**
	 * Once a digit fills the field, checks the value against the range.
	 * An out of range value is replaced by the ceiling, the user is warned
	 * and the key event is consumed.
	 */
	private void processIp(BtDmNumericFieldJTextField inTextField
			, final KeyEvent e, int fieldWidth, int floorValue, int ceilingValue
			, boolean allowChangeFocus)
	{
		// The check runs only after a digit once the text is at least fieldWidth long and nothing
		// is selected. While the focus listeners' select all highlight remains, a typed digit
		// skips the check.
		if(isNumberPressed(e)
		&& inTextField.getText().length()>=fieldWidth
		&& inTextField.getHighlighter().getHighlights().length==0)
		{	
			StringBuffer s = new StringBuffer(inTextField.getText());
							
			// The validator receives the ceiling before the floor. A valid value moves the focus
			// only when allowChangeFocus is true, and both callers pass false.
			if (BTC_DataValidator.getSingleton().isValidEntry(s.toString(), ceilingValue, floorValue))
			{
				if (allowChangeFocus)
				{
					KeyboardFocusManager manager = KeyboardFocusManager.getCurrentKeyboardFocusManager();						
					manager.focusNextComponent();
				}
			}
			else
			{										
				int value = (new Integer(s.toString())).intValue();
				
				if(value < floorValue || value > ceilingValue)
				{
					// For example, "70000" with floor 1 and ceiling 65535 is rejected, the field
					// becomes "65535", the warning quotes "70000" and the key event is consumed.
					inTextField.setText(new Integer(ceilingValue).toString());
					warnUserIpValues(s.toString(), floorValue, ceilingValue);
					e.consume();
				}
			}
		}
	}
	
	public void setLanPort(String inLanPort)
	{
		destinationPort1JTextField.setText(inLanPort);
	}
	
	/**
	 * ESN and key come from the GUI controller, the routing fields are fixed strings, and the row
	 * values come through the getters, so the WAN port is "0" when its field is empty.
	 */
	public BTC_ModemPortForwardingInfoMessage getInfoMsg()
	{
		BTC_ModemPortForwardingInfoMessage msg = new BTC_ModemPortForwardingInfoMessage();
		
		msg.setEsn(BTC_GuiControler.getSingleton().getLocalEsn());
		msg.setKey(BTC_GuiControler.getSingleton().getModemKey());
		msg.setRequester("GUI_REQUEST");
		msg.setSource("GUI_REQUEST");
		msg.setDestination("MODEM");
		msg.setIndex(getIndex());
		msg.setWanPort(getWanPort());
		msg.setProtocolAsString(getProtocol());
		msg.setDestinationIp(getLanIp());
		msg.setDestinationPort(getLanPort());
		
		return msg;
	}
}

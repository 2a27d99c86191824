/*
 * Swing panel that edits an IP address, a port and a UDP/TCP protocol on one row, laid out at
 * fixed pixel positions inside a bordered inner panel. Modifying key releases and protocol
 * selections set a local modified flag. A protocol selection also marks the modem configuration
 * screen as modified and reports the associated message type to the modems control panel. Losing
 * focus from the port field or the IP panel runs port validation. commit and rollback pass on to
 * the IP panel, the port field and the protocol box, so an edit is kept or undone as one unit.
 */
package com.calvonor.bvdm.core.screens.dialogs.panels;

import com.calvonor.bvdm.btutils.behavior.AtomicTransaction;
import com.calvonor.bvdm.btutils.gui.Alert;
import com.calvonor.bvdm.btutils.gui.events.utils.KeyEval;
import com.calvonor.bvdm.core.BCMT_Properties;
import com.calvonor.bvdm.core.BTC_ModemsControlJPanel;
import com.calvonor.bvdm.core.btdmswing.BtDmJComboBox;
import com.calvonor.bvdm.core.btdmswing.BtDmJLabel;
import com.calvonor.bvdm.core.btdmswing.BtDmJPanel;
import com.calvonor.bvdm.core.btdmswing.BtDmNumericFieldJTextField;
import com.calvonor.bvdm.core.btdmswing.border.BtDmTitledBorder;
import com.calvonor.bvdm.core.interfaces.BtDmQuickSubmitInterface;
import com.calvonor.bvdm.core.screens.BTC_ModemConfigurationJPanel;
import com.calvonor.bvdm.types.BtInteger;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class BTC_IpPortProtocolJPanel extends BtDmJPanel implements BtDmQuickSubmitInterface, AtomicTransaction
{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Entries are compared case-insensitively against "PROTOCOL:port" strings. While the array is
	 * empty, isReservedPort always returns false and validation checks only the 1 to 65535 range.
	 */
	private static final String[] RESERVED_PORTS = {};
	/**
	 * Reported to the modems control panel when the protocol changes. It stays 0 until
	 * setAssociatedMessageType is called.
	 */
	private int					associatedMessageType = 0;

	/**
	 * When either flag is false, the matching set...Visible method keeps that label hidden
	 * whatever value is passed.
	 */
	private boolean allowIpLabelVisibility = true;
	private boolean allowPortLabelVisibility = true;

	private String[] transportArray ={ "UDP","TCP"};
	/**
	 * Set by edits but never cleared by commit or rollback, so a caller must reset it with
	 * setModified(false).
	 */
	private boolean modified = false;

	private BtDmJLabel iPJLabel = new BtDmJLabel();
	private BtDmJPanel ipJPanel = new BtDmJPanel();
	private BtDmJLabel portLabel = new BtDmJLabel();
	private BtDmNumericFieldJTextField portValueTextField = new BtDmNumericFieldJTextField(6);
	private Border etchedBorder = BorderFactory.createEtchedBorder(EtchedBorder.RAISED,
			Color.white,new Color(156, 156, 158));
	private Border titledBorder = new TitledBorder(etchedBorder,"");
	private BtDmJLabel protocolJLabel = new BtDmJLabel();
	private BtDmJComboBox protocolJComboBox = new BtDmJComboBox(transportArray);
	private BTC_IpPanel ipPanel = new BTC_IpPanel();

	
	
	public BTC_IpPortProtocolJPanel()
	{
		super();
		try
		{
			ipJPanel.add(iPJLabel);
			ipJPanel.add(ipPanel);
			ipJPanel.add(portLabel);
			ipJPanel.add(protocolJLabel);
			ipJPanel.add(portValueTextField);
			ipJPanel.add(protocolJComboBox);
			this.add(ipJPanel);

			// Only the direct children of ipJPanel are scanned, so every label placed there gets
			// the configuration-label screen type.
			int n = ipJPanel.getComponentCount();
			for(int i = 0; i < n; i++) {
				Component c = ipJPanel.getComponent(i);
				if(c instanceof BtDmJLabel) {
					BtDmJLabel label = (BtDmJLabel) c;
					label.setScreenType( BCMT_Properties.CONFIGURATION_LABELS);
				}
			}

			// With no layout manager, each child is placed only by the setBounds calls below. A
			// new component needs its own bounds or it won't show.
			this.setLayout(null);
			portValueTextField.addKeyListener(new java.awt.event.KeyAdapter()
			{
				@SuppressWarnings("synthetic-access")
				public void keyReleased(KeyEvent e)
				{
					// Only keystrokes that change the text count as edits, and only while the
					// field is enabled. Navigation keys leave the flag alone.
					if (portValueTextField.isEnabled() && 
						KeyEval.isModifyingKeystroke(e)) {
						setModified(true);
					}
					
					// Re-dispatches the key event to this enclosing panel, so listeners registered
					// on it also see keys typed in the field.
					dispatchEvent(e);
				}
			});
			
			
			portValueTextField.addFocusListener(new FocusAdapter() {

				public void focusLost(FocusEvent e) {
					validatePort();
				}

				public void focusGained(FocusEvent e) {
					// Selecting all on focus lets typing replace the old port instead of appending
					// to it.
					portValueTextField.selectAll();
					
				}
			});
			
			ipJPanel.setBorder(titledBorder);
			
			
			ipJPanel.setLayout(null);
			iPJLabel.setXmlTag( "IP");
			iPJLabel.setText("IP:");
			iPJLabel.setBounds(new Rectangle(8, 2, 20, 19));
			ipPanel.setBounds(new Rectangle(30, 2, 129, 19));
			
			ipPanel.addKeyListener(new java.awt.event.KeyAdapter()
			{
				@SuppressWarnings("synthetic-access")
				public void keyReleased(KeyEvent e)
				{
					if (ipPanel.isEnabled() && 
						KeyEval.isModifyingKeystroke(e)) {
						setModified(true);
					}
					
					dispatchEvent(e);
				}
			});
			
			
			ipPanel.addFocusListener(new FocusAdapter() {

				public void focusGained(FocusEvent e) {
				}

				public void focusLost(FocusEvent e) {
					// Leaving the IP panel also validates the port, so a bad port is caught even
					// if the port field never had focus.
					validatePort();
				}
			});

			protocolJLabel.setXmlTag( "PROTOCOL");
			protocolJLabel.setText("Protocol:");
			protocolJLabel.setBounds(new Rectangle(157, 2, 60, 19));
			protocolJComboBox.setBounds(new Rectangle(207, 2, 50, 19));

			
			protocolJComboBox.addItemListener(
				new ItemListener() {
						//Required by ItemListener.
				     public void itemStateChanged(ItemEvent e) 
				     {
				    	 // A selection change fires both DESELECTED and SELECTED. Reacting only to
				    	 // SELECTED records each change once.
				    	 if( e.getStateChange() == ItemEvent.SELECTED ) 
				    	 {
				    		 setModified(true);
				    		 BTC_ModemConfigurationJPanel.getSingleton().setModified(true);
				    		 BTC_ModemsControlJPanel.getSingleton().addModifiedMessageType(getAssociatedMessageType());
				    	 }
				    	 
						dispatchEvent(e);
				    }
				}
				);
			portLabel.setXmlTag( "PORT");
			portLabel.setText("Port:");
			portLabel.setBounds(new Rectangle(263, 2, 30, 19));
			portValueTextField.setBounds(new Rectangle(294, 2, 40, 19));
			
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public void commit()
	{
		ipPanel.commit();
		portValueTextField.commit();
		// Re-applies the current protocol through setProtocol, which passes true to the combo box.
		// rollback later restores the box with restoreData.
		setProtocol(getProtocol());

		
	}
	
	public void rollback()
	{
		ipPanel.rollback();
		portValueTextField.rollback();
		
		protocolJComboBox.restoreData();

	}
	
	

	public void setAssociatedMessageType(int msgType)
	{
		associatedMessageType = msgType;
	}

	public int getAssociatedMessageType()
	{
		return associatedMessageType;
	}

	public String getProtocol()
	{
		// Returns "UDP" or "TCP", the two entries of transportArray.
		return protocolJComboBox.getSelectedItem().toString();
	}
	
	public void setProtocol( String proto)
	{
		protocolJComboBox.setSelectedItem( proto, true);
	}
	
	public String getIp()
	{
		return ipPanel.getIp();
	}

	public void setIpField( String ip)
	{
		ipPanel.setIp( ip);
	}
	
	public boolean isModified()
	{
		return this.modified;
	}
	
	public void setModified( boolean value)
	{
		this.modified = value;
	}

	

	public void setBorderVisible( boolean inVisible)
	{

		// Passing true restores titledBorder, which is the one from setTitleBorder if that has
		// been called.
		if( !inVisible)
			ipJPanel.setBorder(null);
		else
			ipJPanel.setBorder(titledBorder);
			
	}
	
	public void setPortVisible(boolean inVisible)
	{
		if( allowPortLabelVisibility)
			portLabel.setVisible( inVisible);
		else 
			portLabel.setVisible( false);
		
		// The text field follows inVisible even when the label is forced hidden.
		portValueTextField.setVisible( inVisible);
	}

	public void setIpVisible(boolean inVisible)
	{
		// Only the label is shown or hidden; the IP panel itself stays visible.
		if( allowIpLabelVisibility)
			this.iPJLabel.setVisible( inVisible);
		else
			this.iPJLabel.setVisible( false);
			
	}
	
	
	public void setIpEnabled( boolean inEnabled)
	{
		// Only the label's enabled state changes; ipPanel is not touched.
		this.iPJLabel.setEnabled( inEnabled);	
	}

	public void setPortEnabled( boolean inEnabled)
	{
		this.portLabel.setEnabled( inEnabled);
		portValueTextField.setEnabled( inEnabled);
		this.portValueTextField.setEditable( inEnabled);
	}

	public void setEnabled( boolean inEnabled)
	{
		this.setIpEnabled( inEnabled);
		this.setPortEnabled( inEnabled);
		// The child labels and field are updated before the panel's own enabled state.
		super.setEnabled( inEnabled);
	}
	

	
	public String getPort()
	{
		String portVal = "";
		if ( this.portValueTextField == null)
			return portVal;
		
		portVal = this.portValueTextField.getText();
		
		return portVal;
	}

	public void setPort( String portNumber)
	{
		
		this.portValueTextField.setText( portNumber);
	}

	public void setTitleBorder( String inType, String title)
	{
		// Replaces the stored border, so a later setBorderVisible(true) brings back this titled
		// border.
		titledBorder = new BtDmTitledBorder(etchedBorder,inType, title);
		ipJPanel.setBorder(titledBorder);
	}
	


	private boolean isReservedPort( String protocolPort)
	{
		for(int i = 0; i < RESERVED_PORTS.length; i++)
		{
			if( protocolPort.compareToIgnoreCase( RESERVED_PORTS[ i]) == 0)
				return true;
		}
		
		return false;
	}
	
	private void validatePort()
	{
		String portValTxt = getPort();

		// The port text is converted with BtInteger before the range check.
		int portVal = new BtInteger( portValTxt).intValue();
		String protocol = getProtocol();
		String protocolPort;
		
		// With protocol "TCP" and port "443" the key is "TCP:443". A null protocol gives ":443".
		if( protocol != null)
			protocolPort = protocol + ":" + portValTxt;
		else
			protocolPort = ":" + portValTxt;
		
		// For example, "70000" exceeds 65535 and "0" is below 1. Either one raises an alert, and
		// the text is then reset to 8888 without setting the modified flag.
		if( portVal > 65535 || portVal < 1 || isReservedPort( protocolPort) )
		{
			String reservedPorts = "";
			// With no reserved ports, the else branch shows the shorter range-only message.
			if( RESERVED_PORTS.length > 0)
			{
				for(int i = 0; i < RESERVED_PORTS.length; i++)
				{
					reservedPorts += RESERVED_PORTS[ i] + " ";
				}
				
				// Uses the plural wording for several reserved ports and the singular wording for
				// exactly one.
				if( RESERVED_PORTS.length > 1)
					Alert.error( this, portValTxt + " is invalid.  Port value must be between 1 and 65535 and not be reserved.\n" +
							"Reserved ports are: " + reservedPorts);
				else
					Alert.error( this, portValTxt + " is invalid.  Port value must be between 1 and 65535 and not be reserved.\nReserved port is: " +
							reservedPorts);
				
				
			}
			else
				Alert.error( this, portValTxt + " is invalid.  Port value must be between 1 and 65535.");
			
			// fall back to the default port
			this.portValueTextField.setText("8888");
		}
		
	}
}

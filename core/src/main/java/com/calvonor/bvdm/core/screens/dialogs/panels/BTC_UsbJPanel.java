/*
 * Shows three IP entry panels for modem IP, host IP and subnet mask inside a titled "USB" box.
 * processGuiMessage fills them from a received USB configuration message and commits the values,
 * so restoreData can roll later edits back to that received state. getUsbConfigurationInfo goes
 * the other way and builds an outgoing message from the panels' current values plus the local ESN.
 * Key releases that change an enabled IP panel are dispatched again to this panel, so listeners on
 * the panel itself also see the edits.
 */
package com.calvonor.bvdm.core.screens.dialogs.panels;

import com.calvonor.bvdm.btutils.gui.events.utils.KeyEval;
import com.calvonor.bvdm.com.BTC_Message;
import com.calvonor.bvdm.core.BCMT_Properties;
import com.calvonor.bvdm.core.BTC_GuiControler;
import com.calvonor.bvdm.core.btdmswing.BtDmJLabel;
import com.calvonor.bvdm.core.interfaces.BtDmQuickSubmitInterface;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemUsbConfigurationInfoMessage;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class BTC_UsbJPanel extends JPanel implements BtDmQuickSubmitInterface {

	private static final long serialVersionUID = 1L;

	/**
	 * Holds 0 until setAssociatedMessageType is called. The panel only stores and returns it and
	 * never reads it itself.
	 */
	private int associatedMessageType=0;


	private BtDmJLabel modemIpLabel=new BtDmJLabel();
	private BtDmJLabel hostIpLabel=new BtDmJLabel();
	private BtDmJLabel subnetMaskLabel=new BtDmJLabel();
	private BTC_IpPanel modemIpPanel=new BTC_IpPanel();
	private BTC_IpPanel hostIpPanel=new BTC_IpPanel();
	private BTC_IpPanel subnetMaskIpPanel=new BTC_IpPanel();
	private Border usbBorder = BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.RAISED,Color.white,new Color( 156, 156, 158 ));
	private TitledBorder titledUsbBorder=new  TitledBorder(usbBorder, "USB");



	public BTC_UsbJPanel() {
		try {
			add(modemIpLabel);
			add(subnetMaskLabel);
			add(subnetMaskIpPanel);
			add(hostIpPanel);
			add(hostIpLabel);
			add(modemIpPanel);

			// The loop walks the children that were just added, so it must run after the add
			// calls. It sets the configuration screen type on the three labels only and skips the
			// IP panels.
			int n = this.getComponentCount();
			for (int i = 0; i < n; i++)
			{
				Component c=this.getComponent(i);
				if (c instanceof BtDmJLabel)
					((BtDmJLabel) c).setScreenType(BCMT_Properties.CONFIGURATION_LABELS);
			}

			// With no layout manager, the setBounds calls below fix each child's absolute position
			// and size inside the border.
			this.setLayout(null);
			this.setBorder(titledUsbBorder);

			modemIpLabel.setXmlTag("USB_MODEM_IP");
			modemIpLabel.setText("Modem IP:");
			modemIpLabel.setBounds(new Rectangle(5, 12, 55, 22));
			hostIpLabel.setXmlTag("USB_ATTACHED_HOST_IP");
			hostIpLabel.setText("Host IP:");
			hostIpLabel.setBounds(new Rectangle(190, 14, 42, 17));
			subnetMaskLabel.setXmlTag("USB_SUBNET_MASK");
			subnetMaskLabel.setText("Subnet Mask:");
			subnetMaskLabel.setBounds(new Rectangle(5, 36, 70, 22));
			modemIpPanel.setBounds(new Rectangle(72, 13, 121, 22));
			hostIpPanel.setBounds(new Rectangle(234, 13, 122, 20));
			subnetMaskIpPanel.setBounds(new Rectangle(72, 37, 120, 22));
			modemIpPanel.addKeyListener(new KeyAdapter() {
			      @Override
			      public void keyReleased(KeyEvent e) {
			          // Only edits to an enabled panel are passed on, and only keystrokes that
			          // KeyEval counts as modifying. dispatchEvent belongs to the enclosing panel,
			          // because KeyAdapter is not a component.
			          if (modemIpPanel.isEnabled()) {
			              if (KeyEval.isModifyingKeystroke(e))
			                  dispatchEvent(e);
			          }
			      }
			  });
			hostIpPanel.addKeyListener(new KeyAdapter() {
			      @Override
			      public void keyReleased(KeyEvent e) {
			          if (hostIpPanel.isEnabled()) {
			              if (KeyEval.isModifyingKeystroke(e))
			                  dispatchEvent(e);
			          }
			      }
			  });
			subnetMaskIpPanel.addKeyListener(new KeyAdapter() {
			      @Override
			      public void keyReleased(KeyEvent e) {
			          if (subnetMaskIpPanel.isEnabled()) {
			              if (KeyEval.isModifyingKeystroke(e))
			                  dispatchEvent(e);
			          }
			      }
			  });
			  this.setOpaque(false);
		}catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public String getModemIp()
	{
		return modemIpPanel.getIp();
	}
	public String getHostIp()
	{
		return hostIpPanel.getIp();
	}
	public String getSubnetMask()
	{
		return subnetMaskIpPanel.getIp();
	}
	
	/**
	 * Returns each IP panel to the value it held at its last commit, which is normally the last
	 * message handled by processGuiMessage.
	 */
	public void restoreData()
	{
		modemIpPanel.rollback();
		hostIpPanel.rollback();
		subnetMaskIpPanel.rollback();
	}
	
 public void setAssociatedMessageType(int inMessageAbsoluteType)
    {
     associatedMessageType=inMessageAbsoluteType;
	}

	public int getAssociatedMessageType()
	{
		return associatedMessageType;
	}
	/**
	 * A null message is ignored. Any other message is cast to the USB configuration type, so a
	 * different message class throws ClassCastException. The values are set first and then
	 * committed, which makes the received values the baseline that restoreData returns to.
	 */
	public void processGuiMessage(BTC_Message msg)
	{
		if(msg!=null)
		{
			
			BTC_ModemUsbConfigurationInfoMessage usbmsg=(BTC_ModemUsbConfigurationInfoMessage)msg;
			
			hostIpPanel.setIp(usbmsg.getUsbHostIp());
			modemIpPanel.setIp(usbmsg.getUsbModemIp());
			subnetMaskIpPanel.setIp(usbmsg.getUsbSubnetMask());
			hostIpPanel.commit();
			modemIpPanel.commit();
			subnetMaskIpPanel.commit();
		}
	}
	/**
	 * Creates a new message each call from the getIp values of the three panels. It does not call
	 * commit, so the rollback baseline stays at the last received values.
	 */
	public BTC_ModemUsbConfigurationInfoMessage getUsbConfigurationInfo()
	{
		BTC_ModemUsbConfigurationInfoMessage msg=new BTC_ModemUsbConfigurationInfoMessage();

		// The ESN comes from the GUI controller singleton, not from any field of this panel.
		msg.setEsn(BTC_GuiControler.getSingleton().getLocalEsn());

		msg.setUsbHostIp(this.getHostIp()); 
		msg.setUsbModemIp(this.getModemIp());
		msg.setUsbSubnetMask(this.getSubnetMask()
		);

		return msg;

	}
}

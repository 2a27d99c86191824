/*
 * Edits a modem's Ethernet DHCP settings: an enable check box plus start and end IP fields, where
 * the end field shares the start's first three octets and only its last octet can be edited.
 * readMessageFields() turns the message's start address and range count into the two on-screen
 * addresses, and writeMessageFields() turns them back into a start address and a range. Each user
 * change sets this panel's modified flag, marks the configuration panel singleton modified and
 * adds the advanced configuration message type to the modems control panel. commitOnSubmit()
 * records the check box state that restoreData() returns to.
 */
package com.calvonor.bvdm.core.screens.dialogs.panels;

import com.calvonor.bvdm.btutils.gui.events.utils.KeyEval;
import com.calvonor.bvdm.core.BCMT_Properties;
import com.calvonor.bvdm.core.BTC_ModemsControlJPanel;
import com.calvonor.bvdm.core.btdmswing.BtDmJCheckBox;
import com.calvonor.bvdm.core.btdmswing.BtDmJLabel;
import com.calvonor.bvdm.core.interfaces.BtDmQuickSubmitInterface;
import com.calvonor.bvdm.core.screens.BTC_ModemConfigurationJPanel;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemAdvancedConfigurationInfoMessage;
import com.calvonor.bvdm.types.BtInteger;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JPanel;

public class BTC_DhcpJPanel extends JPanel implements BtDmQuickSubmitInterface
{

    private static final long serialVersionUID = 1L;
    /**
     * Only stored and returned by its accessors; nothing else in this class reads it.
     */
    private int associatedMessageType = 0;

    private BtDmJLabel endIpLabel = new BtDmJLabel();
   private BtDmJLabel startIpLabel = new BtDmJLabel();
    private BtDmJCheckBox enableCheckbox = new BtDmJCheckBox();
    private BTC_IpPanel startIp = new BTC_IpPanel();
    private BTC_IpPanel endIp = new BTC_IpPanel();

    private boolean modified = false;
    /**
     * Check box state that restoreData() returns to; set from the message in readMessageFields()
     * and from the check box in commitOnSubmit().
     */
    private boolean lastCheckboxSetting = false;

    public BTC_DhcpJPanel()
    {
        try
        {
            setLayout(null);
            setSize(135, 25);

            add(enableCheckbox);
            add(startIpLabel);
            add(startIp);
            add(endIpLabel);
            add(endIp);

            final int n = getComponentCount();

              for (int i = 0; i < n; i++)
                {
                  final Component comp = getComponent(i);

                  if (comp instanceof BtDmJLabel)
                  {
                    ((BtDmJLabel) comp).setScreenType(BCMT_Properties.CONFIGURATION_LABELS);
                  }

                  else if (comp instanceof BtDmJCheckBox)
                  {
                    ((BtDmJCheckBox) comp).setScreenType(BCMT_Properties.CONFIGURATION_CHECKBOXES);
                  }

                }

            enableCheckbox.setXmlTag("DHCP_ENABLE");
            enableCheckbox.setText("Enable DHCP");
            enableCheckbox.setBounds(new Rectangle(37, 1, 121, 17));
            // Inside this listener setEnabled, setModified and dispatchEvent resolve to the
            // enclosing panel, since ItemListener declares none of them. Selecting enables both IP
            // fields and deselecting disables them. Either way the change is flagged in this panel
            // and in the configuration panel, and the event is then redispatched to this panel.
            enableCheckbox.addItemListener(new ItemListener()
                                          {
                                              public void itemStateChanged(ItemEvent e)
                                              {
                                                  if(e.getStateChange() == ItemEvent.SELECTED)
                                                      setEnabled(true);
                                                  else
                                                      if(e.getStateChange() == ItemEvent.DESELECTED)
                                                          setEnabled(false);
                                                  setModified(true);
                                                  BTC_ModemConfigurationJPanel.getSingleton().setModified(true);
                                                  BTC_ModemsControlJPanel.getSingleton().addModifiedMessageType(new BTC_ModemAdvancedConfigurationInfoMessage().getAbsoluteMsgType());
                                                  dispatchEvent(e);
                                              }
                                          });


            startIpLabel.setXmlTag("ETHERNET_DHCP_START_IP");
            startIpLabel.setText("Start IP:");
            startIpLabel.setBounds(new Rectangle(0, 19, 41, 19));

            startIp.setBounds(new Rectangle(40, 18, 134, 26));
            startIp.setBorder(null);
            startIp.setOpaque(true);
            startIp.setEnabled(false);
            startIp.setForeground(Color.gray);
            startIp.setBackground(Color.white);

            startIp.addKeyListener(new KeyAdapter()
                                         {
                                             public void keyReleased(KeyEvent e)
                                             {
                                                // Reacts only while startIp reports itself enabled,
                                                // and only to keystrokes that
                                                // KeyEval.isModifyingKeystroke accepts.
                                                if(startIp.isEnabled())
                                                   {
                                                      if(KeyEval.isModifyingKeystroke(e))
                                                         {
                                                            setModified(true);
                                                            BTC_ModemConfigurationJPanel.getSingleton().setModified(true);
                                                            BTC_ModemsControlJPanel.getSingleton().addModifiedMessageType(new BTC_ModemAdvancedConfigurationInfoMessage().getAbsoluteMsgType());
                                                            // Copies octets 0 to 2 into the end address after
                                                            // each edit, so the end field's locked first three
                                                            // octets always match the start's; octet 3 of the
                                                            // end is left as the user set it.
                                                            for(int i=0; i<3; i++)
                                                               endIp.setOctet(i,startIp.getOctet(i));
                                                            dispatchEvent(e);
                                                         }
                                                   }


                                             }
                                         });

            endIpLabel.setXmlTag("ETHERNET_DHCP_END_IP");
            endIpLabel.setText("End IP:");
            endIpLabel.setBounds(new Rectangle(0, 40, 38, 19));

            endIp.setBounds(new Rectangle(40, 39, 134, 26));
            endIp.setBorder(null);
            endIp.setOpaque(true);
            endIp.setEnabled(false);
            endIp.setForeground(Color.gray);
            endIp.setBackground(Color.white);
            // Locks the first three octets of the end address, which are only ever filled by
            // copying from startIp; setEnabled() repeats this after every enable change.
            endIp.setEnableOctet(0,false);
            endIp.setEnableOctet(1,false);
            endIp.setEnableOctet(2,false);

            // Same modification bookkeeping as the start field but with no copying, since only the
            // end's last octet can be typed.
            endIp.addKeyListener(new KeyAdapter()
                                 {
                                     public void keyReleased(KeyEvent e)
                                     {
                                        if(endIp.isEnabled())
                                           {
                                              if(KeyEval.isModifyingKeystroke(e))
                                                 {
                                                    setModified(true);
                                                    BTC_ModemConfigurationJPanel.getSingleton().setModified(true);
                                                    BTC_ModemsControlJPanel.getSingleton().addModifiedMessageType(new BTC_ModemAdvancedConfigurationInfoMessage().getAbsoluteMsgType());
                                                    dispatchEvent(e);
                                                 }
                                           }


                                     }
                                 });

            setOpaque(false);
        }
        catch(final Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Calls rollback on both IP panels, copies the start's first three octets into the end field
     * again, then returns the check box to lastCheckboxSetting. If that differs from the current
     * selection, the item listener fires and enables or disables the IP fields to match.
     */
    public void restoreData()
    {
        startIp.rollback();
        endIp.rollback();
        endIp.setOctet(0,startIp.getOctet(0));
        endIp.setOctet(1,startIp.getOctet(1));
        endIp.setOctet(2,startIp.getOctet(2));
        enableCheckbox.setSelected(lastCheckboxSetting);
    }

    /**
     * Clears the modified flag only; unlike restoreData(), field contents are left as they are.
     */
    public void rollback()
    {
        modified = false;
    }


    /**
     * Makes the current check box state the one restoreData() returns to, and clears the modified
     * flag.
     */
    public void commitOnSubmit()
    {
        lastCheckboxSetting = enableCheckbox.isSelected();
        modified = false;

    }

    /**
     * Turns both IP fields on or off, then locks the end's first three octets again so only its
     * last octet is editable. Setting the check box here can fire the item listener, which calls
     * this method again; that second call finds the box already in the requested state, so no
     * further event is raised and the recursion stops.
     */
    @Override
    public void setEnabled(final boolean inEnabled)
    {
        startIp.setEnabled(inEnabled);
        endIp.setEnabled(inEnabled);
        endIp.setEnableOctet(0,false);
        endIp.setEnableOctet(1,false);
        endIp.setEnableOctet(2,false);

        enableCheckbox.setSelected(inEnabled);

        super.setEnabled(inEnabled);
    }

    /**
     * Reports the check box state rather than the component's enabled flag, so
     * writeMessageFields() sends the DHCP switch exactly as the user ticked it.
     */
    @Override
    public boolean isEnabled()
    {
        return (enableCheckbox.isSelected());
    }

    public void setModified(final boolean modified)
    {
        this.modified = modified;
    }

    public boolean isModified()
    {
        return modified;
    }

    public void setAssociatedMessageType(final int msgAbsoluteType)
    {
        associatedMessageType = msgAbsoluteType;
    }

    public int getAssociatedMessageType()
    {
        return associatedMessageType;
    }

    public void readMessageFields(final BTC_ModemAdvancedConfigurationInfoMessage msg)
    {
       setEnabled(msg.getDhcpEnabled());
       lastCheckboxSetting = msg.getDhcpEnabled();

       // An empty start address clears startIp and leaves endIp untouched.
       if(msg.getEthernetDhcpStartIp().equals(""))
          startIp.setIp("");

       else
          {
             startIp.setIp(msg.getEthernetDhcpStartIp());
             // A non-empty start address must split into at least four dot-separated parts, since
             // octets[3] is read below.
             final String[] octets = msg.getEthernetDhcpStartIp().split("[.]");
             // With no range, the end field gets the start address itself.
             if(msg.getEthernetDhcpRange().equals(""))
                endIp.setIp(msg.getEthernetDhcpStartIp());
             else
                {
                   final BtInteger range = new BtInteger(msg.getEthernetDhcpRange());
                   final BtInteger start = new BtInteger(octets[3]);
                   int end;
                   // End octet = start + range - 1, capped at 255. For example, start octet 10
                   // with range 20 gives 29, while start 250 with range 10 would give 259 and is
                   // capped to 255.
                   if(range.intValue() > 0)
                      if((range.intValue() + start.intValue() -1) <= 255)
                         end = range.intValue() + start.intValue() -1;
                      else
                         end = 255;
                   else
                      end = start.intValue(); // a non-positive range covers only the start address
                   endIp.setIp(octets[0] + "." + octets[1] + "." + octets[2] + "." + end);
                }
          }
       // Both IP panels are committed after loading; restoreData() later calls rollback on them.
       startIp.commit();
       endIp.commit();
    }

    /**
     * Sends the DHCP switch and start address, and derives the range from the last octets only as
     * end - start + 1. Start 10 with end 29 gives 20, which readMessageFields() turns back into
     * 29. Both addresses must split into at least four dot-separated parts, and the end's first
     * three octets are not sent.
     */
    public void writeMessageFields(final BTC_ModemAdvancedConfigurationInfoMessage msg)
    {
       msg.setDhcpEnabled(isEnabled());
       msg.setEthernetDhcpStartIp(startIp.getIp());
       final String[] startOctet = startIp.getIp().split("[.]");
       final String[] endOctet = endIp.getIp().split("[.]");
       final BtInteger start = new BtInteger(startOctet[3]);
       final BtInteger end = new BtInteger(endOctet[3]);
       int range = end.intValue() - start.intValue() + 1;
       if(range <= 0)
          range = 1; // an end before the start covers only the start address
       msg.setEthernetDhcpRange("" + range);
    }

}

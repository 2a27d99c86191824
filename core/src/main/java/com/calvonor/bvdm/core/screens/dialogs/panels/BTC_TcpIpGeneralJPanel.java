/*
 * Builds the General tab of a TCP/IP settings dialog: a choice between automatic DNS and two
 * manual DNS addresses, plus four octet fields that setIpField and getIp convert to and from a
 * dotted IP string. refresh sends a settings request through processMessage, which hands
 * GUI_REQUEST messages to the BTC_TcpIpJDialog singleton. processGuiMessage applies an IP info
 * reply to the radio buttons and DNS fields. The DNS radio buttons share a button group, and
 * selecting the automatic one disables everything in the DNS address panel. Edits reach the dialog
 * through setModified, which forwards only true and only while this panel is visible.
 */
package com.calvonor.bvdm.core.screens.dialogs.panels;

import com.calvonor.bvdm.com.BTC_Message;
import com.calvonor.bvdm.core.BCMT_Properties;
import com.calvonor.bvdm.core.BTC_CommonResources;
import com.calvonor.bvdm.core.btdmswing.BtDmJCheckBox;
import com.calvonor.bvdm.core.btdmswing.BtDmJComboBox;
import com.calvonor.bvdm.core.btdmswing.BtDmJLabel;
import com.calvonor.bvdm.core.btdmswing.BtDmJOptionPane;
import com.calvonor.bvdm.core.btdmswing.BtDmJPanel;
import com.calvonor.bvdm.core.btdmswing.BtDmJRadioButton;
import com.calvonor.bvdm.core.btdmswing.BtDmJTextArea;
import com.calvonor.bvdm.core.btdmswing.BtDmJTextField;
import com.calvonor.bvdm.core.btdmswing.BtDmNumericFieldJTextField;
import com.calvonor.bvdm.core.controls.widgets.BTC_DataValidator;
import com.calvonor.bvdm.core.screens.dialogs.BTC_TcpIpJDialog;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemConnectionProfileIpInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemConnectionProfileIpInfoRequestMessage;
import com.calvonor.bvdm.types.BtInteger;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class BTC_TcpIpGeneralJPanel
extends
        BtDmJPanel
{
    private static final long serialVersionUID = 1L;
    /**
     * Created when the class is initialised and returned by getSingleton; the constructor stays
     * public, so other instances can still be built.
     */
    private static BTC_TcpIpGeneralJPanel TcpIpGeneralJPanel = new BTC_TcpIpGeneralJPanel();

    /**
     * Octets one to four of the IP address, left to right; setIpField fills them, getIp reads
     * them, and the keyReleased handlers range-check them through processIp with a width of 3,
     * matching the value passed here.
     */
    BtDmNumericFieldJTextField ipValueJTextField = new BtDmNumericFieldJTextField(3);
    BtDmNumericFieldJTextField ipValueJTextField2 = new BtDmNumericFieldJTextField(3);
    BtDmNumericFieldJTextField ipValueJTextField3 = new BtDmNumericFieldJTextField(3);
    BtDmNumericFieldJTextField ipValueJTextField4 = new BtDmNumericFieldJTextField(3);
    Border border1 = BorderFactory.createEtchedBorder(EtchedBorder.RAISED,Color.white, new Color(156,156,158));
    Border border2 = new TitledBorder(border1,"");
    BtDmJLabel ipAddressJLabel = new BtDmJLabel();
    BtDmJTextArea descriptionJTextArea = new BtDmJTextArea();
    BtDmJRadioButton automaticDnsServerJRadioButton = new BtDmJRadioButton();
    BtDmJPanel dnsAddressesJPanel = new BtDmJPanel();
    /**
     * Applied to dnsAddressesJPanel in btInitialise.
     */
    Border border3 = BorderFactory.createEtchedBorder(EtchedBorder.RAISED,Color.white, new Color(156,156,158));
    BtDmJRadioButton dnsServerAddressesJRadioButton = new BtDmJRadioButton();
    BtDmJLabel preferredDnsServerJLabel = new BtDmJLabel();
    BtDmJLabel alternativeDnsServerJLabel = new BtDmJLabel();

    ButtonGroup ipButtonGroup = new ButtonGroup();
    /**
     * Holds both DNS radio buttons, so selecting one deselects the other and fires a DESELECTED
     * event on the one that was on.
     */
    ButtonGroup dnsButtonGroup = new ButtonGroup();

    /**
     * Both DNS IP panels sit inside dnsAddressesJPanel, so their enabled state follows the
     * automatic DNS radio button.
     */
    BTC_IpPanel preferredDnsBTC_IpPanel = new BTC_IpPanel();
    BTC_IpPanel alternateDnsBTC_IpPanel = new BTC_IpPanel();

    /**
     * Any exception from building the layout is printed and swallowed, so the panel may come back
     * partly laid out rather than failing.
     */
    public BTC_TcpIpGeneralJPanel()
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
    public static BTC_TcpIpGeneralJPanel getSingleton()
    {
        return TcpIpGeneralJPanel;
    }

    /**
     * Always reports true; its real work is the settings request that refresh sends to the dialog.
     */
    public boolean initialize()
    {
        boolean status = true;
        refresh();
        return status;
    }

    /**
     * Looks only at this panel's direct children, so the DNS IP panels inside dnsAddressesJPanel
     * are not cleared here. Combo boxes go back to index 0 and check boxes are unchecked.
     */
    public void clearAllFields()
    {
        int n = getComponentCount();
        for (int i = 0; i < n; i++)
        {
            if(getComponent(i) instanceof BtDmJTextField )
            {
                ((JTextField)getComponent(i)).setText("");
            }
            else if (getComponent(i) instanceof BtDmJComboBox )
            {
                ((BtDmJComboBox)getComponent(i)).setSelectedIndex(0,true);
            }
            else if (getComponent(i) instanceof BtDmJCheckBox )
            {
                ((JCheckBox)getComponent(i)).setSelected(false);
            }
            else if (getComponent(i) instanceof BtDmNumericFieldJTextField )
            {
                ((BtDmNumericFieldJTextField)getComponent(i)).setText("");
            }
        }
        // Through the button group this deselects the manual button and, if the state changes, the
        // item listener disables the DNS fields and calls setModified(true).
        automaticDnsServerJRadioButton.setSelected(true);
    } //clearAllFields

    /**
     * Asks each octet field and DNS panel to roll back and each DNS radio button to restore its
     * data; the values returned to are kept by those components, not by this panel.
     */
    public void restoreData()
    {
        ipValueJTextField.rollback();
        ipValueJTextField2.rollback();
        ipValueJTextField3.rollback();
        ipValueJTextField4.rollback();
        automaticDnsServerJRadioButton.restoreData();
        dnsServerAddressesJRadioButton.restoreData();
        preferredDnsBTC_IpPanel.rollback();
        alternateDnsBTC_IpPanel.rollback();
    }

    /**
     * Only reselects automatic DNS, with the same listener effects as in clearAllFields; no field
     * text is touched.
     */
    public void reset()
    {
        automaticDnsServerJRadioButton.setSelected(true);
    }

    /**
     * The key and ESN are read from the dialog singleton at call time. Because the source is
     * GUI_REQUEST, processMessage passes the request to the dialog instead of handling it here;
     * any reply comes back as a separate message.
     */
    public void refresh()
    {
        BTC_ModemConnectionProfileIpInfoRequestMessage msg = new BTC_ModemConnectionProfileIpInfoRequestMessage();
        msg.setKey(BTC_TcpIpJDialog.getSingleton().getKey());
        msg.setEsn(BTC_TcpIpJDialog.getSingleton().getEsn());
        msg.setRequester("GUI_REQUEST");
        msg.setSource("GUI_REQUEST");
        msg.setDestination("MODEM");
        processMessage(msg);
    }
    public void processGuiMessage(BTC_Message inBTC_Message)
    {
        // Only absolute type 18 is acted on; the cast assumes that type is always an IP info
        // message.
        if(inBTC_Message.getAbsoluteMsgType() == 18)
        {
            BTC_ModemConnectionProfileIpInfoMessage msg = (BTC_ModemConnectionProfileIpInfoMessage)inBTC_Message;
            if(msg.getPreferredDnsIP().equals("0.0.0.0"))
            {
                automaticDnsServerJRadioButton.setSelected(true);
                dnsServerAddressesJRadioButton.setSelected(false);
                setPreferredDnsField("");
                setAlternateDnsField("");
            }

            else
            {
                automaticDnsServerJRadioButton.setSelected(false);
                dnsServerAddressesJRadioButton.setSelected(true);
                setPreferredDnsField(msg.getPreferredDnsIP());
                setAlternateDnsField(msg.getAlternateDnsIP());
            }

            // The radio button changes above fire item listeners that call setModified(true); this
            // call passes false, which setModified does not forward, so the dialog's flag stays as
            // those listeners left it.
            setModified(false);
        }
    } //processGuiMessage
    /**
     * Null messages are ignored, and messages whose source is GUI_REQUEST go to the TCP/IP dialog.
     * Only type 17 is handed on.
     */
    public void processMessage(BTC_Message inBTC_Message)
    {
        if(null != inBTC_Message &&
                !inBTC_Message.getSource().equals("GUI_REQUEST"))
        {
            switch (inBTC_Message.getAbsoluteMsgType())
            {
                case 17:
                {
                    processGuiMessage(inBTC_Message);
                }
                break;

                default:
                break;

            }
        }
        else if(null != inBTC_Message)
        {
            // Requests built by refresh take this path, so the dialog, not this panel, decides
            // what happens to them.
            BTC_TcpIpJDialog.getSingleton().processMessage(inBTC_Message);
        }
    } //processMessage
    public void setIpField(String ip)
    {
        int count = 0;
        char[] startString = ip.toCharArray();
        StringBuffer number = new StringBuffer();

        int n = startString.length;
        for (int i = 0; i < n; i++)
        {
            if( startString[i] == '0' ||
                    startString[i] == '1' ||
                    startString[i] == '2' ||
                    startString[i] == '3' ||
                    startString[i] == '4' ||
                    startString[i] == '5' ||
                    startString[i] == '6' ||
                    startString[i] == '7' ||
                    startString[i] == '8' ||
                    startString[i] == '9')
            {
                number.append(startString[i]);
            }
            else if(startString[i] == '.' && number != null)
            {
                if(count == 0)
                {
                    ipValueJTextField.setText(number.toString());
                    number = new StringBuffer();
                }
                else if(count == 1)
                {
                    ipValueJTextField2.setText(number.toString());
                    number = new StringBuffer();
                }
                else if(count == 2)
                {
                    ipValueJTextField3.setText(number.toString());
                    number = new StringBuffer();
                }
                count++;
            }
        } //for

        // The fourth field is written only when exactly three dots were seen; with "1.2.3.4.5"
        // count ends at 4 and the fourth field keeps its old text.
        if(count == 3)
        {
            ipValueJTextField4.setText(number.toString());
            number = new StringBuffer();
        }
    } //setIpField

    public void setPreferredDnsField(String ip)
    {
        preferredDnsBTC_IpPanel.setIp(ip);
    } //setPreferredDnsField

    public void setAlternateDnsField(String ip)
    {
        alternateDnsBTC_IpPanel.setIp(ip);
    } //setAlternateDnsField

    public String getIp()
    {
        String ipVal = "";

        if (ipValueJTextField == null)
        {
            return ipVal;
        }

        // Each octet's text goes through BtInteger with a second argument of 0 and the results are
        // joined with dots, so the string always has four parts.
        BtInteger ip1 = new BtInteger(ipValueJTextField.getText(),0);
        BtInteger ip2 = new BtInteger(ipValueJTextField2.getText(),0);
        BtInteger ip3 = new BtInteger(ipValueJTextField3.getText(),0);
        BtInteger ip4 = new BtInteger(ipValueJTextField4.getText(),0);
        ipVal = ip1.toString() + '.' + ip2.toString()+ '.' + ip3.toString()+ '.' + ip4.toString();
        return ipVal;
    } //getIp

    public String getPreferredDns()
    {
        return preferredDnsBTC_IpPanel.getIp();
    }

    public String getAlternateDns()
    {
        return alternateDnsBTC_IpPanel.getIp();
    }

    public String getObtainDnsAutomatically()
    {
        // Returns "true" or "false" as text, tracking the automatic DNS radio button;
        // isObtainDnsAutomatically gives the same as a boolean.
        return new Boolean(automaticDnsServerJRadioButton.isSelected()).toString();
    }

    public boolean isObtainDnsAutomatically()
    {
        return new Boolean(automaticDnsServerJRadioButton.isSelected());
    }

    public boolean isNumberPressed(KeyEvent e)
    {
        // Only the typed character counts, not the key code, so digits from the number pad and the
        // main row both pass while keys with no digit character return false.
        int i = e.getKeyChar();
        if(i != '0' &&
                i != '1' &&
                i != '2' &&
                i != '3' &&
                i != '4' &&
                i != '5' &&
                i != '6' &&
                i != '7' &&
                i != '8' &&
                i != '9')
        {
            return false;
        }

        return true;
    }

    private void jbInit() throws Exception
    {
        btInitialise();
    }
    private void btInitialise()
    {
        // Uses absolute positioning, so each child gets fixed bounds below. Children are added
        // first because the two loops that follow set screen types only on components already
        // added: labels inside the DNS panel, and the text area and radio buttons that are direct
        // children.
        this.setLayout(null);
        dnsAddressesJPanel.add(preferredDnsServerJLabel);
        dnsAddressesJPanel.add(alternativeDnsServerJLabel);
        dnsAddressesJPanel.add(alternateDnsBTC_IpPanel);
        dnsAddressesJPanel.add(preferredDnsBTC_IpPanel);
        dnsButtonGroup.add(dnsServerAddressesJRadioButton);
        dnsButtonGroup.add(automaticDnsServerJRadioButton);
        this.add(dnsServerAddressesJRadioButton);
        this.add(automaticDnsServerJRadioButton);
        this.add(descriptionJTextArea);
        this.add(dnsAddressesJPanel);

        int n = dnsAddressesJPanel.getComponentCount();
        for (int i = 0; i < n; i++)
        {
            Component comp = dnsAddressesJPanel.getComponent(i);
            if(null != comp && (comp instanceof BtDmJLabel))
            {
                ((BtDmJLabel)comp).setScreenType(BCMT_Properties.ADVANCED_CONNECTION_PROFILE_LABELS);
            }
        }

        int n1 = this.getComponentCount();
        for (int i = 0; i < n1; i++)
        {
            Component comp = this.getComponent(i);
            if(comp instanceof BtDmJTextArea)
            {
                ((BtDmJTextArea)comp).setScreenType(BCMT_Properties.ADVANCED_CONNECTION_PROFILE_LABELS);
            }

            else if(comp instanceof BtDmJRadioButton)
            {
                ((BtDmJRadioButton)comp).setScreenType(BCMT_Properties.ADVANCED_CONNECTION_PROFILE_RADIOBUTTONS);
            }
        }

        ipAddressJLabel.setText("IP address:");
        ipAddressJLabel.setBounds(new Rectangle(14,15,62,15));
        descriptionJTextArea.setXmlTag("NOTE_GENERAL");
        descriptionJTextArea.setBackground(this.getBackground());
        descriptionJTextArea.setFont(BTC_CommonResources.regular12DialogFont);
        descriptionJTextArea.setEditable(false);
        descriptionJTextArea.setText("You can get Blue Tree modem's IP settings assigned automatically if the network used support this capability. Otherwise, you need to set the appropriate IP settings.");
        descriptionJTextArea.setLineWrap(true);
        descriptionJTextArea.setWrapStyleWord(true);
        descriptionJTextArea.setBounds(new Rectangle(11,29,373,64));
        descriptionJTextArea.setEnabled(true);

        automaticDnsServerJRadioButton.setText("Obtain DNS automatically");
        automaticDnsServerJRadioButton.setXmlTag("AUTOMATIC_DNS");
        automaticDnsServerJRadioButton.setBounds(new Rectangle(27,100,208,23));
        // Item and key listeners are adapter classes that call back into the matching
        // _itemStateChanged or _keyReleased method of this panel.
        automaticDnsServerJRadioButton.addItemListener(new BTC_TcpIpGeneralJPanel_automaticDnsServerJRadioButton_itemAdapter(this));

        dnsAddressesJPanel.setBorder(border3);
        dnsAddressesJPanel.setBounds(new Rectangle(19,134,357,71));
        dnsAddressesJPanel.setLayout(null);

        dnsServerAddressesJRadioButton.setOpaque(true);
        dnsServerAddressesJRadioButton.setBackground(this.getBackground());
        dnsServerAddressesJRadioButton.setXmlTag("MANUAL_DNS");
        dnsServerAddressesJRadioButton.setText("Use the following DNS addresses:");
        dnsServerAddressesJRadioButton.setBounds(new Rectangle(27,124,190,23));
        dnsServerAddressesJRadioButton.addItemListener(new BTC_TcpIpGeneralJPanel_dnsServerAddressesJRadioButton_itemAdapter(this));

        preferredDnsServerJLabel.setXmlTag("PREFERRED_DNS_IP");
        preferredDnsServerJLabel.setText("Preferred DNS IP:");
        preferredDnsServerJLabel.setBounds(new Rectangle(16,17,103,15));

        alternativeDnsServerJLabel.setXmlTag("ALTERNATE_DNS_IP");
        alternativeDnsServerJLabel.setText("Alternate DNS IP:");
        alternativeDnsServerJLabel.setBounds(new Rectangle(16,45,103,15));
        preferredDnsBTC_IpPanel.setBounds(new Rectangle(125,17,118,21));
        alternateDnsBTC_IpPanel.setBounds(new Rectangle(125,45,129,21));
        alternateDnsBTC_IpPanel.addKeyListener(new BTC_TcpIpGeneralJPanel_alternateDnsBTC_IpPanel_keyAdapter(this));
        preferredDnsBTC_IpPanel.addKeyListener(new BTC_TcpIpGeneralJPanel_preferredDnsBTC_IpPanel_keyAdapter(this));
    } //btInitialise()

    public void setModified(boolean inModified)
    {
        // Forwards only true, and only while this panel is visible; false is never sent, so
        // clearing the dialog's modified state is up to the dialog.
        if(inModified && isVisible())
            BTC_TcpIpJDialog.getSingleton().setModified(inModified);
    } //setModified

    public boolean isHighlighted(JTextField tf)
    {
        boolean isHighlighted = false;

        // True when the field has any highlight, such as a selection; processIp makes the same
        // check inline.
        if(tf.getHighlighter().getHighlights().length == 0)
        {
            isHighlighted = false;
        }
        else
        {
            isHighlighted = true;
        }

        return isHighlighted;
    } //isHighlighted
    public void automaticIpAddressRadioButton_itemStateChanged(ItemEvent e)
    {
        // Disables the four octet fields while the automatic IP choice is selected and enables
        // them when it is deselected; unlike the DNS handler it does not call setModified.
        if(e.getStateChange() == ItemEvent.SELECTED)
        {
            ipValueJTextField.setEnabled(false);
            ipValueJTextField2.setEnabled(false);
            ipValueJTextField3.setEnabled(false);
            ipValueJTextField4.setEnabled(false);
        }
        else if(e.getStateChange() == ItemEvent.DESELECTED)
        {
            ipValueJTextField.setEnabled(true);
            ipValueJTextField2.setEnabled(true);
            ipValueJTextField3.setEnabled(true);
            ipValueJTextField4.setEnabled(true);
        }
    } //automaticIpAddressRadioButton_itemStateChanged

    public void automaticDnsServerJRadioButton_itemStateChanged(ItemEvent e)
    {
        // Enables or disables every component in dnsAddressesJPanel, which covers both labels and
        // both DNS IP panels, and marks the dialog modified on either change.
        if(e.getStateChange() == ItemEvent.SELECTED)
        {
            int n = dnsAddressesJPanel.getComponentCount();
            for(int i = 0;i < n;i++)
            {
                dnsAddressesJPanel.getComponent(i).setEnabled(false);
            }
        }

        else if(e.getStateChange() == ItemEvent.DESELECTED)
        {
            int n = dnsAddressesJPanel.getComponentCount();
            for(int i = 0;i < n;i++)
            {
                dnsAddressesJPanel.getComponent(i).setEnabled(true);
            }
        }

        setModified(true);

    } //automaticDnsServerJRadioButton_itemStateChanged

    public void ipValueJTextField_keyReleased(KeyEvent e)
    {
        // Ctrl+C is ignored, Ctrl+V and Ctrl+X mark the dialog modified and redispatch the event
        // to this panel, and any other key except a bare Control goes to processIp. The first
        // octet is limited to 0..223 and focus may move to the next component once it is full.
        if(ipValueJTextField.isEnabled())
        {
            if (e.isControlDown())
            {
                if(e.getKeyCode() != KeyEvent.VK_C)
                {
                    if ((e.getKeyCode() == KeyEvent.VK_V)||(e.getKeyCode() == KeyEvent.VK_X))
                    {
                        setModified(true);
                        this.dispatchEvent(e);
                    }
                }
            }

            else if(e.getKeyCode() != KeyEvent.VK_CONTROL)
            {
                processIp(ipValueJTextField,e,3,0,223,true);
            }
        }
    } //ipValueJTextField_keyReleased

    public void ipValueJTextField2_keyReleased(KeyEvent e)
    {
        // Same as the first octet handler but with a ceiling of 254.
        if(ipValueJTextField2.isEnabled())
        {
            if (e.isControlDown())
            {
                if(e.getKeyCode() != KeyEvent.VK_C)
                {
                    if ((e.getKeyCode() == KeyEvent.VK_V)||(e.getKeyCode() == KeyEvent.VK_X))
                    {
                        setModified(true);
                        this.dispatchEvent(e);
                    }
                }
            }

            else if(e.getKeyCode() != KeyEvent.VK_CONTROL)
            {
                processIp(ipValueJTextField2,e,3,0,254,true);
            }
        }
    } //ipValueJTextField2_keyReleased

    public void ipValueJTextField3_keyReleased(KeyEvent e)
    {
        // Same checks as the second octet: 0..254 with focus advance.
        if(ipValueJTextField3.isEnabled())
        {
            if (e.isControlDown())
            {
                if(e.getKeyCode() != KeyEvent.VK_C)
                {
                    if ((e.getKeyCode() == KeyEvent.VK_V)||(e.getKeyCode() == KeyEvent.VK_X))
                    {
                        setModified(true);
                        this.dispatchEvent(e);
                    }
                }
            }

            else if(e.getKeyCode() != KeyEvent.VK_CONTROL)
            {
                processIp(ipValueJTextField3,e,3,0,254,true);
            }
        }
    } //ipValueJTextField3_keyReleased

    public void ipValueJTextField4_keyReleased(KeyEvent e)
    {
        // Last octet: range 0..254, no focus advance, and cut or paste is redispatched without
        // calling setModified.
        if(ipValueJTextField4.isEnabled())
        {
            if (e.isControlDown())
            {
                if(e.getKeyCode() != KeyEvent.VK_C)
                {
                    if ((e.getKeyCode() == KeyEvent.VK_V)||(e.getKeyCode() == KeyEvent.VK_X))
                    {
                        this.dispatchEvent(e);
                    }
                }
            }

            else if(e.getKeyCode() != KeyEvent.VK_CONTROL)
            {
                processIp(ipValueJTextField4,e,3,0,254,false);
            }
        }
    } //ipValueJTextField4_keyReleased

    public void alternateDnsBTC_IpPanel_keyReleased(KeyEvent e)
    {
        // Cut or paste is redispatched without marking the dialog modified; any other key except a
        // bare Control marks it modified, with no range check here.
        if(alternateDnsBTC_IpPanel.isEnabled())
        {
            if (e.isControlDown())
            {
                if(e.getKeyCode() != KeyEvent.VK_C)
                {
                    if ((e.getKeyCode() == KeyEvent.VK_V)||(e.getKeyCode() == KeyEvent.VK_X))
                    {
                        this.dispatchEvent(e);
                    }
                }
            }

            else if(e.getKeyCode() != KeyEvent.VK_CONTROL)
            {
                setModified(true);
            }
        }
    } //alternateDnsBTC_IpPanel_keyReleased

    public void preferredDnsBTC_IpPanel_keyReleased(KeyEvent e)
    {
        // Mirrors the alternate DNS handler for the preferred DNS panel.
        if(preferredDnsBTC_IpPanel.isEnabled())
        {
            if (e.isControlDown())
            {
                if(e.getKeyCode() != KeyEvent.VK_C)
                {
                    if ((e.getKeyCode() == KeyEvent.VK_V)||(e.getKeyCode() == KeyEvent.VK_X))
                    {
                        this.dispatchEvent(e);
                    }
                }
            }

            else if(e.getKeyCode() != KeyEvent.VK_CONTROL)
            {
                setModified(true);
            }
        }
    } //preferredDnsBTC_IpPanel_keyReleased

    private void processIp(BtDmNumericFieldJTextField inTextField, KeyEvent e,int fieldWidth,int floorValue,int ceilingValue,boolean allowChangeFocus)
    {
        // Checks only when a digit is typed, the field already holds at least fieldWidth - 1
        // characters and nothing is highlighted, so typing over a selection is not checked. The
        // current text plus the typed character is the candidate; if BTC_DataValidator accepts it,
        // focus moves on when allowed. Otherwise, if the parsed candidate lies outside
        // floor..ceiling, the field is set to the ceiling, a warning is shown and the key
        // consumed. Example: "30" plus '0' in the first octet gives 300, above 223, so the field
        // becomes 223.
        if((isNumberPressed(e) && inTextField.getText().length() >= fieldWidth - 1) && inTextField.getHighlighter().getHighlights().length == 0)
        {
            if(BTC_DataValidator.getSingleton().isValidEntry(inTextField.getText()+ e.getKeyChar()))
            {
                if(allowChangeFocus)
                {
                    java.awt.KeyboardFocusManager manager = java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager();
                    manager.focusNextComponent();
                }
            }
            else
            {
                int i = new BtInteger(inTextField.getText()+ e.getKeyChar()).intValue();
                if((i < floorValue || i > ceilingValue))
                {
                    String value = inTextField.getText()+ e.getKeyChar();
                    inTextField.setText(new BtInteger(ceilingValue).toString());
                    warnUserIpValues(value, floorValue, ceilingValue);
                    e.consume();
                }
            }
        }
    } //processIp
    public int warnUserIpValues(String value,int floor,int ceiling)
    {
        String[] options = { "OK" };

        // Shows a warning with a single OK button naming the rejected value and the allowed range,
        // and returns the option index reported by showOptionDialog.
        int warningPaneResults = BtDmJOptionPane.showOptionDialog(this,
                (value + " is not a valid entry. " +
                        "Please specify a value between " +
                        floor + " and " +
                        ceiling + ".")
                ,

                "Error!"
                ,
                JOptionPane.DEFAULT_OPTION,
                JOptionPane.WARNING_MESSAGE,
                null,
                options,
                options[0]);
        return warningPaneResults;
    } //warnUserIpValues

    public void dnsServerAddressesJRadioButton_itemStateChanged(ItemEvent e)
    {
        // Any change of the manual DNS button marks the dialog modified; enabling the DNS fields
        // is left to the automatic button's handler.
        setModified(true);
    }

} //class

/*
 * A modal Swing dialog, kept as one static instance, that lets the user start over-the-air
 * provisioning for the modem's carrier. After setCarrier, mainJPanel holds only that carrier's
 * panel of buttons. Each provisioning button, by mouse click or by the Enter key, first shows a
 * warning prompt. If the user confirms, it builds a multi-message list holding an activation
 * request and then a save-to-non-volatile-memory request, and passes it through processMessage to
 * the GUI controller. The Data Link and Mobile IP buttons instead open other singleton dialogs
 * after their own warnings.
 */
package com.calvonor.bvdm.core.screens.dialogs;

import com.calvonor.bvdm.com.BTC_Message;
import com.calvonor.bvdm.core.BCMT_Properties;
import com.calvonor.bvdm.core.BTC_GuiControler;
import com.calvonor.bvdm.core.BTC_MainJFrame;
import com.calvonor.bvdm.core.btdmswing.BtDmJButton;
import com.calvonor.bvdm.core.btdmswing.BtDmJDialog;
import com.calvonor.bvdm.core.btdmswing.BtDmJOptionPane;
import com.calvonor.bvdm.core.btdmswing.BtDmJPanel;
import com.calvonor.bvdm.core.btdmswing.border.BtDmTitledBorder;
import com.calvonor.bvdm.core.screens.BTC_ModemActivationJPanel;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemAdvancedActivationInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemMultipleMessageListMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemSaveInNonVolatileMemoryInfoMessage;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

public class BTC_OverTheAirProvisioningTypeSelectionJDialog extends BtDmJDialog
{

    /**
     * Fixed serialization id, needed because the dialog class is Serializable through its Swing
     * superclass.
     */
    private static final long         serialVersionUID     = 1L;

    /**
     * The only instance, built when the class loads; the constructor is private, so every caller
     * reaches the dialog through getSingleton.
     */
    private static BTC_OverTheAirProvisioningTypeSelectionJDialog dlg = new BTC_OverTheAirProvisioningTypeSelectionJDialog();
    BTC_OverTheAirProvisioningTypeSelectionJDialog parentDialog          = null;
    ButtonGroup                                           buttonGroup    = new ButtonGroup();
    /**
     * Labels for the warning prompts; only index 0, "OK", is passed, as the prompt's initial
     * value.
     */
    private String[]                                      buttonLabels   =
                                                                             { "OK", "Cancel" };

    /**
     * Holds the carrier panels; it uses a null layout, so each child is placed by its own bounds.
     */
    BtDmJPanel                                            mainJPanel        = new BtDmJPanel();
    /**
     * Strip along the bottom of the dialog that holds the Cancel button.
     */
    BtDmJPanel                                            buttonJPanel      = new BtDmJPanel();
    BtDmJButton                                           cancelJButton  = new BtDmJButton();

    FlowLayout                                            flowLayout1       = new FlowLayout();
    Dimension                                             frameSize;
    Dimension                                             screenSize;

    BtDmJPanel                                            sprintJPanel          = new BtDmJPanel();

    /**
     * One etched border shared by all four titled borders below; they differ only in the title
     * text key they are given.
     */
    Border                                                sprintBorder          = BorderFactory.createEtchedBorder(EtchedBorder.RAISED, Color.white, new Color(156, 156, 158));
    Border                                                sprintTitledBorder    = new BtDmTitledBorder(sprintBorder, BCMT_Properties.ACTIVATION_BORDERS, "SPRINT_CARRIER_TEXT");
    Border                                                verizonTitledBorder   = new BtDmTitledBorder(sprintBorder, BCMT_Properties.ACTIVATION_BORDERS, "VERIZON_CARRIER_TEXT");
    Border                                                alltelTitledBorder    = new BtDmTitledBorder(sprintBorder, BCMT_Properties.ACTIVATION_BORDERS, "ALLTEL_CARRIER_TEXT");
    Border                                                telusTitledBorder     = new BtDmTitledBorder(sprintBorder, BCMT_Properties.ACTIVATION_BORDERS, "TELUS_CARRIER_TEXT");

    /**
     * Carrier panels; all four are placed at the same spot inside mainJPanel, so setCarrier keeps
     * just one of them as a child.
     */
    BtDmJPanel                                            verizonJPanel         = new BtDmJPanel();
    BtDmJPanel                                            alltelJPanel          = new BtDmJPanel();
    BtDmJPanel                                            telusJPanel           = new BtDmJPanel();
    BtDmJButton                                           iotaJButton           = new BtDmJButton();
    BtDmJButton                                           dataLinkJButton       = new BtDmJButton();

    BtDmJButton                                           otaspJButton          = new BtDmJButton();
    BtDmJButton                                           otaspTelusJButton     = new BtDmJButton();
    BtDmJButton                                           otaspAlltelJButton    = new BtDmJButton();
    /**
     * Second and third Alltel OTASP buttons (MDN and PRL variants); they get bounds, text and
     * listeners below but no XML tag.
     */
    BtDmJButton                                           otaspAlltelJButton1   = new BtDmJButton();
    BtDmJButton                                           otaspAlltelJButton2   = new BtDmJButton();
    BtDmJButton                                           alltelMobileIpJButton = new BtDmJButton();
    BtDmJButton                                           verizonMobileIpJButton = new BtDmJButton();

    /**
     * Builds the components; an exception during setup is only printed, so the singleton still
     * exists even if its layout is incomplete.
     */
    private BTC_OverTheAirProvisioningTypeSelectionJDialog()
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

    /**
     * Returns the instance created at class load, so every caller shares the same components,
     * carrier selection and position.
     */
    public static BTC_OverTheAirProvisioningTypeSelectionJDialog getSingleton()
    {
        return dlg;
    }

    private void jbInit() throws Exception
    {
        btInitialise();
    }

    /**
     * Adds the panels and buttons, styles the buttons, then sets bounds, text and listeners for
     * each one. Every container uses a null layout, so the sizes and positions below decide the
     * whole look.
     */
    private void btInitialise()
    {
        // The content pane gets mainJPanel and buttonJPanel as siblings; its layout is set to null
        // further down, so their bounds place them.
        getContentPane().add(mainJPanel, null);

        // All four carrier panels are added here; setCarrier later removes them and puts back only
        // the chosen one.
        mainJPanel.add(alltelJPanel);
        mainJPanel.add(sprintJPanel);
        mainJPanel.add(telusJPanel);
        mainJPanel.add(verizonJPanel);
        // Sprint panel: IOTA button at y 20 and Data Link button at y 48, both inside a
        // 77-pixel-high panel.
        sprintJPanel.add(iotaJButton);
        sprintJPanel.add(dataLinkJButton);
        // Alltel panel: OTASP at y 17 and Mobile IP at y 47; this panel is 107 pixels high, so it
        // nearly fills mainJPanel's 109.
        alltelJPanel.add(otaspAlltelJButton);
        alltelJPanel.add(alltelMobileIpJButton);

        telusJPanel.add(otaspTelusJButton);

        verizonJPanel.add(otaspJButton);
        verizonJPanel.add(verizonMobileIpJButton);

        getContentPane().add(buttonJPanel, null);

        buttonJPanel.add(cancelJButton, null);

        // Apply the activation button style to every button in each panel.
        int n = buttonJPanel.getComponentCount();
        // The five loops below give every BtDmJButton child of each panel the activation button
        // style; buttons that are not yet children of a panel here are not restyled.
        for (int i = 0; i < n; i++)
        {
            Component comp = buttonJPanel.getComponent(i);
            if (comp instanceof BtDmJButton)
            {
                ((BtDmJButton) comp).setScreenType(BCMT_Properties.ACTIVATION_BUTTONS);
            }
        }
        int n1 = verizonJPanel.getComponentCount();
        for (int i = 0; i < n1; i++)
        {
            Component comp = verizonJPanel.getComponent(i);
            if (comp instanceof BtDmJButton)
            {
                ((BtDmJButton) comp).setScreenType(BCMT_Properties.ACTIVATION_BUTTONS);
            }
        }
        int n2 = sprintJPanel.getComponentCount();
        for (int i = 0; i < n2; i++)
        {
            Component comp = sprintJPanel.getComponent(i);
            if (comp instanceof BtDmJButton)
            {
                ((BtDmJButton) comp).setScreenType(BCMT_Properties.ACTIVATION_BUTTONS);
            }
        }
        int n3 = alltelJPanel.getComponentCount();
        for (int i = 0; i < n3; i++)
        {
            Component comp = alltelJPanel.getComponent(i);
            if (comp instanceof BtDmJButton)
            {
                ((BtDmJButton) comp).setScreenType(BCMT_Properties.ACTIVATION_BUTTONS);
            }
        }
        int n4 = telusJPanel.getComponentCount();
        for (int i = 0; i < n4; i++)
        {
            Component comp = telusJPanel.getComponent(i);
            if (comp instanceof BtDmJButton)
            {
                ((BtDmJButton) comp).setScreenType(BCMT_Properties.ACTIVATION_BUTTONS);
            }
        }

        // Modal, so while it is open the calling window waits for it to be hidden.
        setModal(true);
        setResizable(false);
        setTitle("Carrier Provisioning");
        getContentPane().setLayout(null);
        // A 255x180 dialog; buttonJPanel at y 124 with height 25 ends at y 149, and the space
        // below is left for the frame's decorations.
        setSize(255, 180);
        parentDialog = this;
        cancelJButton.setXmlTag("CANCEL_BUTTON");
        // Cancel spans x 84 to 177 in the 255-wide strip, about centered: (255 - 93) / 2 = 81.
        cancelJButton.setBounds(new Rectangle(84, 0, 93, 22));
        cancelJButton.setText("Cancel");
        cancelJButton.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    // dlg is the single instance, so this hides this same dialog.
                    dlg.setVisible(false);
                }
            });

        // Keyboard support: a separate listener object, given this dialog, is attached next to
        // each button's action listener.
        cancelJButton.addKeyListener(new BTC_OverTheAirProvisioningTypeSelectionJDialog_cancelJButton_keyListener(this));
        mainJPanel.setLayout(null);
        buttonJPanel.setLayout(null);
        buttonJPanel.setBounds(new Rectangle(0, 124, 255, 25));
        // mainJPanel starts 10 pixels in from the left and top and is 236 wide; each carrier panel
        // sits at x 10 inside it with width 215.
        mainJPanel.setBounds(new Rectangle(10, 10, 236, 109));
        alltelJPanel.setBorder(alltelTitledBorder);
        alltelJPanel.setBounds(new Rectangle(10, 0, 215, 107));
        alltelJPanel.setLayout(null);
        sprintJPanel.setBorder(sprintTitledBorder);
        sprintJPanel.setBounds(new Rectangle(10, 0, 215, 77));
        sprintJPanel.setLayout(null);
        telusJPanel.setBorder(telusTitledBorder);
        telusJPanel.setBounds(new Rectangle(10, 0, 215, 77));
        telusJPanel.setLayout(null);
        verizonJPanel.setBorder(verizonTitledBorder);
        verizonJPanel.setBounds(new Rectangle(10, 0, 215, 77));
        verizonJPanel.setLayout(null);
        // Sprint buttons are placed at x 35 with width 140, centered in the 215-wide panel: (215 -
        // 140) / 2 = 37.
        iotaJButton.setBounds(new Rectangle(35, 20, 140, 22));
        iotaJButton.setXmlTag("IOTA_BUTTON");
        iotaJButton.setText("IOTA / OMA-DM");
        iotaJButton.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                	// Runs the IOTA request after the user confirms the warning.
                	iota();
                }
            });
        iotaJButton.addKeyListener(new BTC_OverTheAirProvisioningTypeSelectionJDialog_iotaJButton_keyListener(this));

        dataLinkJButton.setXmlTag("DATALINK_BUTTON");
        dataLinkJButton.setBounds(new Rectangle(35, 48, 140, 22));
        dataLinkJButton.setText("Data Link...");
        dataLinkJButton.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                   // Opens the Data Link dialog only when the warning returns OK; Cancel or any
                   // other result leaves it closed.
                   if(warnUserDataLink() == JOptionPane.OK_OPTION)
                   {
                       BTC_ModemDataLinkJDialog.getSingleton().setVisible(true);
                   }
                }
            });
        dataLinkJButton.addKeyListener(new BTC_OverTheAirProvisioningTypeSelectionJDialog_dataLinkJButton_keylistener(this));

        // Verizon OTASP button at y 17; the Verizon Mobile IP button below is at y 47 in the same
        // panel.
        otaspJButton.setBounds(new Rectangle(35, 17, 140, 22));
        otaspJButton.setXmlTag("OTASP_BUTTON");
        otaspJButton.setText("OTASP...");
        otaspJButton.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    otasp();
                }
            });
        otaspJButton.addKeyListener(new BTC_OverTheAirProvisioningTypeSelectionJDialog_otaspJButton_keyListener(this));

        // The Telus panel holds only this button, placed at y 31, lower than the first button in
        // the other panels.
        otaspTelusJButton.setBounds(new Rectangle(35, 31, 140, 22));
        otaspTelusJButton.setXmlTag("OTASP_BUTTON");
        otaspTelusJButton.setText("OTASP...");
        otaspTelusJButton.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    otaspTelus();
                }
            });
        otaspTelusJButton.addKeyListener(new BTC_OverTheAirProvisioningTypeSelectionJDialog_otaspTelusJButton_keyListener(this));

        // Alltel OTASP shares the "OTASP_BUTTON" XML tag with the Verizon and Telus OTASP buttons;
        // only one carrier panel is a child of mainJPanel after setCarrier.
        otaspAlltelJButton.setBounds(new Rectangle(35, 17, 140, 22));
        otaspAlltelJButton.setXmlTag("OTASP_BUTTON");
        otaspAlltelJButton.setText("OTASP...");
        otaspAlltelJButton.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    otaspAlltel();
                }
            });
        otaspAlltelJButton.addKeyListener(new BTC_OverTheAirProvisioningTypeSelectionJDialog_otaspAlltelJButton_keyListener(this));
        // Gets the same bounds as otaspAlltelJButton (35, 17), and the PRL button gets the same
        // bounds as the Alltel Mobile IP button (35, 47).
        otaspAlltelJButton1.setBounds(new Rectangle(35, 17, 140, 22));
        otaspAlltelJButton1.setText("OTASP(MDN)...");
        otaspAlltelJButton1.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    otaspMdnAlltel();
                }
            });
        otaspAlltelJButton1.addKeyListener(new BTC_OverTheAirProvisioningTypeSelectionJDialog_otaspAlltelJButton1_keyListener(this));
        otaspAlltelJButton2.setBounds(new Rectangle(35, 47, 140, 22));
        otaspAlltelJButton2.setText("OTASP(PRL)...");
        otaspAlltelJButton2.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    otaspPrlAlltel();
                }
            });
        otaspAlltelJButton2.addKeyListener(new BTC_OverTheAirProvisioningTypeSelectionJDialog_otaspAlltelJButton2_keyListener(this));

        // Alltel and Verizon Mobile IP buttons share the "MOBILE_IP_BUTTON" tag and both open the
        // same Mobile IP dialog.
        alltelMobileIpJButton.setBounds(new Rectangle(35, 47, 140, 22));
        alltelMobileIpJButton.setXmlTag("MOBILE_IP_BUTTON");
        alltelMobileIpJButton.setText("Mobile IP...");
        alltelMobileIpJButton.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    alltelMobileIp();
                }
            });
        alltelMobileIpJButton.addKeyListener(new BTC_OverTheAirProvisioningTypeSelectionJDialog_alltelMobileIpJButton_keyListener(this));

        verizonMobileIpJButton.setBounds(new Rectangle(35, 47, 140, 22));
        verizonMobileIpJButton.setXmlTag("MOBILE_IP_BUTTON");
        verizonMobileIpJButton.setText("Mobile IP...");
        verizonMobileIpJButton.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    verizonMobileIp();
                }
            });
        verizonMobileIpJButton.addKeyListener(new BTC_OverTheAirProvisioningTypeSelectionJDialog_verizonMobileIpJButton_keyListener(this));
    }

    /**
     * Records the main frame's size and the screen size in fields; it always returns true.
     */
    public boolean initialize()
    {
        boolean status = true;

        frameSize = BTC_MainJFrame.getSingleton().getSize();
        screenSize = Toolkit.getDefaultToolkit().getScreenSize();

        return status;
    }

    /**
     * Drops the size references and then lets the superclass finalize run.
     */
    public void finalize() throws Throwable
    {
        frameSize = null;
        screenSize = null;

        super.finalize();
    }

    /**
     * Forwards a message to the GUI controller only if its source is "GUI_REQUEST"; a null
     * message, a null source or any other source is dropped. Every request built here sets that
     * source, so each one is forwarded.
     */
    public void processMessage(BTC_Message inBTC_Message)
    {
        if (null != inBTC_Message && null != inBTC_Message.getSource())
        {
            if (inBTC_Message.getSource().equals("GUI_REQUEST"))
            {
                BTC_GuiControler.getSingleton().processMessage(inBTC_Message);
            }
        }
    }

    /**
     * Stamps a message with the controller's local ESN and modem key and routes it from
     * "GUI_REQUEST" to "MODEM". Used for the list and save messages; the activation message sets
     * its own fields and takes its ESN from the activation panel instead.
     */
    private void setGuiRequestFields(BTC_ModemMessage msg)
    {
        msg.setEsn(BTC_GuiControler.getSingleton().getLocalEsn());
        msg.setKey(BTC_GuiControler.getSingleton().getModemKey());
        msg.setRequester("GUI_REQUEST");
        msg.setSource("GUI_REQUEST");
        msg.setDestination("MODEM");

    }

    /**
     * Reacts only to the SELECTED state change, and its body is empty, so selecting has no effect.
     */
    public void iotaJRadioButton_itemStateChanged(ItemEvent e)
    {
        if (e.getStateChange() == ItemEvent.SELECTED)
        {
        }
    }

    public void otaspJRadioButton_itemStateChanged(ItemEvent e)
    {
        if (e.getStateChange() == ItemEvent.SELECTED)
        {

        }
    }

    /**
     * Enter on the Cancel button hides the dialog, matching a mouse click.
     */
    public void cancelJbutton_keyPressed(KeyEvent e)
    {
        if (KeyEvent.VK_ENTER == e.getKeyCode())
        {
            setVisible(false);
        }
    }
       
   /**
    * Shows the OK/Cancel warning with this dialog as parent and returns the chosen option; callers
    * proceed only on JOptionPane.OK_OPTION.
    */
   public int warnUserDataLink()
   {
       int warningPaneResults = BtDmJOptionPane.showOptionDialog(
               this,
               "If there is an active connection to the network, accessing the Data Link window\nwill result in the modem disconnecting from the network.\n\nClick OK to proceed or Cancel to abort.", "Warning!",
               BtDmJOptionPane.OK_CANCEL_OPTION, BtDmJOptionPane.WARNING_MESSAGE, null, null, buttonLabels[0]);

       return warningPaneResults;
   }

    /**
     * The provisioning warning is parented on the main frame rather than on this dialog; each
     * OTASP and IOTA action calls it first and sends nothing unless it returns OK_OPTION.
     */
    public int warnUser()
    {
        int warningPaneResults = BtDmJOptionPane.showOptionDialog(
                BTC_MainJFrame.getSingleton(),
                "If there is an active connection to the network, over the\nair provisioning will result in the modem disconnecting\nfrom the network.\nPlease ensure that you are under coverage for your carrier\nand that you have a minimal signal strength of 3 bars.\nClick OK to proceed or Cancel to abort.", "Warning!",
                BtDmJOptionPane.OK_CANCEL_OPTION, BtDmJOptionPane.WARNING_MESSAGE, null, null, buttonLabels[0]);

        return warningPaneResults;
    }

    /**
     * Each time the dialog is shown it is moved to 50 right and 100 down from the main frame, e.g.
     * a frame at (200, 150) puts the dialog at (250, 250). Hiding leaves the location alone.
     */
    public void setVisible(boolean inVisisble)
    {
        if (inVisisble)
        {
            setLocation((int) BTC_MainJFrame.getSingleton().getLocation().getX() + 50, (int) BTC_MainJFrame.getSingleton().getLocation().getY() + 100);
        }

        super.setVisible(inVisisble);
    }

    /**
     * Chooses which carrier panel is shown and whether the activation screen shows its carrier
     * provisioning button. Names are compared without case, so "TELUS" and "telus" match.
     * inCarrier must not be null, since equalsIgnoreCase is called on it. An unlisted name changes
     * nothing, so the previous panel and button state stay.
     */
    public void setCarrier(String inCarrier)
    {
        if (inCarrier.equalsIgnoreCase("telus"))
        {
            // Removes all four panels first so that, however many were present before, exactly the
            // chosen one is put back at index 0; removing a panel that is not a child has no
            // effect.
            BTC_ModemActivationJPanel.getSingleton().setVisibleCarrierProvisioningButton(true);
            mainJPanel.remove(alltelJPanel);
            mainJPanel.remove(sprintJPanel);
            mainJPanel.remove(telusJPanel);
            mainJPanel.remove(verizonJPanel);
            mainJPanel.add(telusJPanel, 0);
        }
        else if (inCarrier.equalsIgnoreCase("alltel"))
        {
            BTC_ModemActivationJPanel.getSingleton().setVisibleCarrierProvisioningButton(true);
            mainJPanel.remove(alltelJPanel);
            mainJPanel.remove(sprintJPanel);
            mainJPanel.remove(telusJPanel);
            mainJPanel.remove(verizonJPanel);            
            mainJPanel.add(alltelJPanel, 0);
        }
        else if (inCarrier.equalsIgnoreCase("verizon"))
        {
            BTC_ModemActivationJPanel.getSingleton().setVisibleCarrierProvisioningButton(true);
            mainJPanel.remove(alltelJPanel);
            mainJPanel.remove(sprintJPanel);
            mainJPanel.remove(telusJPanel);
            mainJPanel.remove(verizonJPanel);            
            mainJPanel.add(verizonJPanel, 0);
        }
        else if (inCarrier.equalsIgnoreCase("sprint"))
        {
            BTC_ModemActivationJPanel.getSingleton().setVisibleCarrierProvisioningButton(true);
            mainJPanel.remove(alltelJPanel);
            mainJPanel.remove(sprintJPanel);
            mainJPanel.remove(telusJPanel);
            mainJPanel.remove(verizonJPanel);            
            mainJPanel.add(sprintJPanel, 0);
        }
        else if (inCarrier.equalsIgnoreCase("bell mobility"))
        {
            // Bell Mobility only hides the activation panel's provisioning button; mainJPanel's
            // children are left as they were.
            BTC_ModemActivationJPanel.getSingleton().setVisibleCarrierProvisioningButton(false);
        }
        else if (inCarrier.equalsIgnoreCase("MTS") || inCarrier.equalsIgnoreCase("Aeris") || inCarrier.equalsIgnoreCase("Alliant") || inCarrier.equalsIgnoreCase("Sasktel") || inCarrier.equalsIgnoreCase("US Cellular"))
        {
            // These five carriers get the same treatment as Bell Mobility: button hidden, panels
            // unchanged.
            BTC_ModemActivationJPanel.getSingleton().setVisibleCarrierProvisioningButton(false);
        }
    }

    /**
     * OTASP request: after confirmation it builds the list, the save message and the activation
     * message, picks the type by RF module, and forwards the list. The IOTA and carrier-specific
     * methods below follow the same steps and differ only in the type strings.
     */
    private void otasp()
    {
        if (warnUser() == JOptionPane.OK_OPTION)
        {
            // The list message is stamped with the same ESN, key and routing as the save message
            // it will carry.
            BTC_ModemMultipleMessageListMessage multiMsg = new BTC_ModemMultipleMessageListMessage();
            setGuiRequestFields(multiMsg);

            BTC_ModemSaveInNonVolatileMemoryInfoMessage saveMsg = new BTC_ModemSaveInNonVolatileMemoryInfoMessage();
            setGuiRequestFields(saveMsg);

            BTC_ModemAdvancedActivationInfoMessage msg = new BTC_ModemAdvancedActivationInfoMessage();
            // The activation request carries the ESN from the activation panel, while the list and
            // save messages carry the controller's local ESN.
            msg.setEsn(BTC_ModemActivationJPanel.getSingleton().getEsn());
            msg.setKey(BTC_GuiControler.getSingleton().getModemKey());
            // The exact string "SIERRA" selects the "_SIERRA" type; any other module name gets
            // plain "OTASP". getRfModule must not return null here, since equals is called on its
            // result.
            if (BTC_GuiControler.getSingleton().getRfModule().equals("SIERRA"))
            {
                msg.setType("OTASP_SIERRA");
            }
            else
            {
                msg.setType("OTASP");
            }
            msg.setRequester("GUI_REQUEST");
            msg.setSource("GUI_REQUEST");
            msg.setDestination("MODEM");

            // The activation request is pushed before the save request, so the list carries them
            // in that order.
            multiMsg.pushMessage(msg);
            multiMsg.pushMessage(saveMsg);

            // Goes through processMessage, whose "GUI_REQUEST" source check this list passes, to
            // reach the GUI controller.
            processMessage(multiMsg);
        }
    }

    /**
     * Enter on the Verizon OTASP button runs the same request as a click.
     */
    public void otaspJButton_keyPressed(KeyEvent e)
    {
        if (KeyEvent.VK_ENTER == e.getKeyCode())
        {
            otasp();
        }
    }

    /**
     * Alltel variant: type "OTASP_ALLTEL", or "OTASP_ALLTEL_SIERRA" when the RF module is
     * "SIERRA".
     */
    private void otaspAlltel()
    {
        if (warnUser() == JOptionPane.OK_OPTION)
        {
            BTC_ModemMultipleMessageListMessage multiMsg = new BTC_ModemMultipleMessageListMessage();
            setGuiRequestFields(multiMsg);

            BTC_ModemSaveInNonVolatileMemoryInfoMessage saveMsg = new BTC_ModemSaveInNonVolatileMemoryInfoMessage();
            setGuiRequestFields(saveMsg);

            BTC_ModemAdvancedActivationInfoMessage msg = new BTC_ModemAdvancedActivationInfoMessage();
            msg.setEsn(BTC_ModemActivationJPanel.getSingleton().getEsn());
            msg.setKey(BTC_GuiControler.getSingleton().getModemKey());
            if (BTC_GuiControler.getSingleton().getRfModule().equals("SIERRA"))
            {
                msg.setType("OTASP_ALLTEL_SIERRA");
            }
            else
            {
                msg.setType("OTASP_ALLTEL");
            }
            msg.setRequester("GUI_REQUEST");
            msg.setSource("GUI_REQUEST");
            msg.setDestination("MODEM");

            multiMsg.pushMessage(msg);
            multiMsg.pushMessage(saveMsg);

            processMessage(multiMsg);

        }
    }

    public void otaspAlltelJButton_keyPressed(KeyEvent e)
    {
        if (KeyEvent.VK_ENTER == e.getKeyCode())
        {
            otaspAlltel();
        }
    }

    /**
     * Alltel MDN variant: type "OTASP_ALLTEL_MDN", or "OTASP_ALLTEL_SIERRA_MDN" for a "SIERRA"
     * module; the Sierra marker comes before the MDN suffix.
     */
    private void otaspMdnAlltel()
    {
        if (warnUser() == JOptionPane.OK_OPTION)
        {
            BTC_ModemMultipleMessageListMessage multiMsg = new BTC_ModemMultipleMessageListMessage();
            setGuiRequestFields(multiMsg);

            BTC_ModemSaveInNonVolatileMemoryInfoMessage saveMsg = new BTC_ModemSaveInNonVolatileMemoryInfoMessage();
            setGuiRequestFields(saveMsg);

            BTC_ModemAdvancedActivationInfoMessage msg = new BTC_ModemAdvancedActivationInfoMessage();
            msg.setEsn(BTC_ModemActivationJPanel.getSingleton().getEsn());
            msg.setKey(BTC_GuiControler.getSingleton().getModemKey());
            if (BTC_GuiControler.getSingleton().getRfModule().equals("SIERRA"))
            {
                msg.setType("OTASP_ALLTEL_SIERRA_MDN");
            }
            else
            {
                msg.setType("OTASP_ALLTEL_MDN");
            }
            msg.setRequester("GUI_REQUEST");
            msg.setSource("GUI_REQUEST");
            msg.setDestination("MODEM");

            multiMsg.pushMessage(msg);
            multiMsg.pushMessage(saveMsg);

            processMessage(multiMsg);

        }
    }

    /**
     * Alltel PRL variant: type "OTASP_ALLTEL_PRL", or "OTASP_ALLTEL_SIERRA_PRL" for a "SIERRA"
     * module.
     */
    private void otaspPrlAlltel()
    {
        if (warnUser() == JOptionPane.OK_OPTION)
        {
            BTC_ModemMultipleMessageListMessage multiMsg = new BTC_ModemMultipleMessageListMessage();
            setGuiRequestFields(multiMsg);

            BTC_ModemSaveInNonVolatileMemoryInfoMessage saveMsg = new BTC_ModemSaveInNonVolatileMemoryInfoMessage();
            setGuiRequestFields(saveMsg);

            BTC_ModemAdvancedActivationInfoMessage msg = new BTC_ModemAdvancedActivationInfoMessage();
            msg.setEsn(BTC_ModemActivationJPanel.getSingleton().getEsn());
            msg.setKey(BTC_GuiControler.getSingleton().getModemKey());
            if (BTC_GuiControler.getSingleton().getRfModule().equals("SIERRA"))
            {
                msg.setType("OTASP_ALLTEL_SIERRA_PRL");
            }
            else
            {
                msg.setType("OTASP_ALLTEL_PRL");
            }
            msg.setRequester("GUI_REQUEST");
            msg.setSource("GUI_REQUEST");
            msg.setDestination("MODEM");

            multiMsg.pushMessage(msg);
            multiMsg.pushMessage(saveMsg);

            processMessage(multiMsg);

        }
    }

    /**
     * Enter on the Alltel MDN button runs the same request as its click.
     */
    public void otaspAlltelJButton1_keyPressed(KeyEvent e)
    {
        if (KeyEvent.VK_ENTER == e.getKeyCode())
        {
            otaspMdnAlltel();
        }
    }

    /**
     * Enter on the Alltel PRL button runs the same request as its click.
     */
    public void otaspAlltelJButton2_keyPressed(KeyEvent e)
    {
        if (KeyEvent.VK_ENTER == e.getKeyCode())
        {
            otaspPrlAlltel();
        }
    }

    /**
     * Telus variant: type "OTASP_TELUS", or "OTASP_TELUS_SIERRA" for a "SIERRA" module.
     */
    private void otaspTelus()
    {
        if (warnUser() == JOptionPane.OK_OPTION)
        {
            BTC_ModemMultipleMessageListMessage multiMsg = new BTC_ModemMultipleMessageListMessage();
            setGuiRequestFields(multiMsg);

            BTC_ModemSaveInNonVolatileMemoryInfoMessage saveMsg = new BTC_ModemSaveInNonVolatileMemoryInfoMessage();
            setGuiRequestFields(saveMsg);

            BTC_ModemAdvancedActivationInfoMessage msg = new BTC_ModemAdvancedActivationInfoMessage();
            msg.setEsn(BTC_ModemActivationJPanel.getSingleton().getEsn());
            msg.setKey(BTC_GuiControler.getSingleton().getModemKey());
            if (BTC_GuiControler.getSingleton().getRfModule().equals("SIERRA"))
            {
                msg.setType("OTASP_TELUS_SIERRA");
            }
            else
            {
                msg.setType("OTASP_TELUS");
            }
            msg.setRequester("GUI_REQUEST");
            msg.setSource("GUI_REQUEST");
            msg.setDestination("MODEM");

            multiMsg.pushMessage(msg);
            multiMsg.pushMessage(saveMsg);

            processMessage(multiMsg);

        }
    }

    /**
     * Enter on the Telus OTASP button runs the same request as its click.
     */
    public void otaspTelusJButton_keyPressed(KeyEvent e)
    {
        if (KeyEvent.VK_ENTER == e.getKeyCode())
        {
            otaspTelus();
        }
    }
   
   /**
    * Enter on the Data Link button repeats the click handler: warning first, then the Data Link
    * dialog only on OK.
    */
   public void dataLinkJbutton_keyPressed(KeyEvent e)
   {
       if (KeyEvent.VK_ENTER == e.getKeyCode())
       {
           if(warnUserDataLink() == JOptionPane.OK_OPTION)
           {
               BTC_ModemDataLinkJDialog.getSingleton().setVisible(true);
           }
       }
   }

    /**
     * IOTA request, used by the Sprint panel: type "IOTA", or "IOTA_SIERRA" for a "SIERRA" module,
     * sent with the same save message after it.
     */
    private void iota()
    {
        if (warnUser() == JOptionPane.OK_OPTION)
        {
            BTC_ModemMultipleMessageListMessage multiMsg = new BTC_ModemMultipleMessageListMessage();
            setGuiRequestFields(multiMsg);

            BTC_ModemSaveInNonVolatileMemoryInfoMessage saveMsg = new BTC_ModemSaveInNonVolatileMemoryInfoMessage();
            setGuiRequestFields(saveMsg);

            BTC_ModemAdvancedActivationInfoMessage msg = new BTC_ModemAdvancedActivationInfoMessage();
            msg.setEsn(BTC_ModemActivationJPanel.getSingleton().getEsn());
            msg.setKey(BTC_GuiControler.getSingleton().getModemKey());
            if (BTC_GuiControler.getSingleton().getRfModule().equals("SIERRA"))
            {
                msg.setType("IOTA_SIERRA");
            }
            else
            {
                msg.setType("IOTA");
            }
            msg.setRequester("GUI_REQUEST");
            msg.setSource("GUI_REQUEST");
            msg.setDestination("MODEM");

            multiMsg.pushMessage(msg);
            multiMsg.pushMessage(saveMsg);

            processMessage(multiMsg);
        }
    }

    /**
     * Enter on the IOTA button runs the same request as its click.
     */
    public void iotaJbutton_keyPressed(KeyEvent e)
    {
        if (KeyEvent.VK_ENTER == e.getKeyCode())
        {
            iota();
        }
    }
    
    /**
     * Warning shown before the Mobile IP dialog opens, parented on the main frame; returns the
     * chosen option.
     */
    public int warnUserMobileIP()
    {
        int warningPaneResults = BtDmJOptionPane.showOptionDialog(
                BTC_MainJFrame.getSingleton(),
                "If there is an active connection to the network, accessing the Mobile IP window\nwill result in the modem disconnecting from the network.\n\nClick OK to proceed or Cancel to abort.", "Warning!",
                BtDmJOptionPane.OK_CANCEL_OPTION, BtDmJOptionPane.WARNING_MESSAGE, null, null, buttonLabels[0]);

        return warningPaneResults;
    }
    
    /**
     * Acts only while the Alltel Mobile IP button is enabled, so an Enter key event on a disabled
     * button does nothing.
     */
    private void alltelMobileIp()
    {
        if (alltelMobileIpJButton.isEnabled())
        {
            if(warnUserMobileIP() == JOptionPane.OK_OPTION) 
            {
                // Moves this dialog to 20 right and 20 down from the main frame, e.g. (220, 170)
                // for a frame at (200, 150), before opening the Mobile IP dialog; the next
                // setVisible(true) on this dialog moves it back to the +50, +100 spot.
                BTC_OverTheAirProvisioningTypeSelectionJDialog.getSingleton().setLocation((int) BTC_MainJFrame.getSingleton().getLocation().getX() + 20, (int) BTC_MainJFrame.getSingleton().getLocation().getY() + 20);
                BTC_ModemMobileIpJDialog.getSingleton().setVisible(true);
            }
        }
    }

    public void alltelMobileIpJButton_keyPressed(KeyEvent e)
    {
        if (KeyEvent.VK_ENTER == e.getKeyCode())
        {
            alltelMobileIp();
        }
    }

    /**
     * Same steps as alltelMobileIp, but it checks the Verizon button's enabled state; both open
     * the same Mobile IP dialog.
     */
    private void verizonMobileIp()
    {
        if (verizonMobileIpJButton.isEnabled())
        {
            if(warnUserMobileIP() == JOptionPane.OK_OPTION) 
            {
                BTC_OverTheAirProvisioningTypeSelectionJDialog.getSingleton().setLocation((int) BTC_MainJFrame.getSingleton().getLocation().getX() + 20, (int) BTC_MainJFrame.getSingleton().getLocation().getY() + 20);
                BTC_ModemMobileIpJDialog.getSingleton().setVisible(true);
            }
        }
    }

    /**
     * Enter on the Verizon Mobile IP button runs the same check and warning as a click.
     */
    public void verizonMobileIpJButton_keyPressed(KeyEvent e)
    {
        if (KeyEvent.VK_ENTER == e.getKeyCode())
        {
            verizonMobileIp();
        }
    }

}

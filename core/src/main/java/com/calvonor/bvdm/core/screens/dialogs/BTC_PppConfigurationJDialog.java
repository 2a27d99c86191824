/*
 * Modal singleton dialog whose PAP and CHAP check boxes mirror a mode string held by the WAN
 * settings panel singleton. setChapPap loads the boxes from a string. OK encodes the boxes back
 * into a string and passes it to the panel's setChapPap. Cancel reloads the boxes from the panel's
 * getChapPap before hiding, so toggles that OK did not confirm are discarded. Both buttons hide
 * the dialog without disposing it, so the single instance and its check box state carry over to
 * the next showing.
 */
package com.calvonor.bvdm.core.screens.dialogs;

import com.calvonor.bvdm.core.btdmswing.BtDmJButton;
import com.calvonor.bvdm.core.btdmswing.BtDmJCheckBox;
import com.calvonor.bvdm.core.btdmswing.BtDmJDialog;
import com.calvonor.bvdm.core.btdmswing.BtDmJLabel;
import com.calvonor.bvdm.core.btdmswing.BtDmJPanel;
import com.calvonor.bvdm.core.screens.BTC_ModemWanSettingsJPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * <p>Dialog for choosing the allowed PPP authentication protocols (PAP/CHAP)</p>
 **/
public class BTC_PppConfigurationJDialog
    extends BtDmJDialog
{
    private static final long serialVersionUID = 1L;
    /**
     * Created when the class loads; the button actions call their handlers through this field.
     */
    private static BTC_PppConfigurationJDialog pppConfigurationJDialog = new
        BTC_PppConfigurationJDialog();
    /**
     * Source of the current mode string for Cancel and target of the encoded string for OK;
     * fetched at construction and again by initialize.
     */
    BTC_ModemWanSettingsJPanel messageParent = BTC_ModemWanSettingsJPanel.
        getSingleton();

    BtDmJPanel buttonsJPanel = new BtDmJPanel();
    BtDmJButton okJButton = new BtDmJButton("OK", null);
    BtDmJButton cancelJButton = new BtDmJButton("Cancel", null);
    BtDmJPanel settingsJPanel = new BtDmJPanel();
    BtDmJLabel allowSettingsJLabel = new BtDmJLabel();
    BtDmJCheckBox papCheckBox = new BtDmJCheckBox();
    BtDmJCheckBox chapJCheckBox = new BtDmJCheckBox();

    /**
     * Private default constructor
     */
    private BTC_PppConfigurationJDialog()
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

    public static BTC_PppConfigurationJDialog getSingleton()
    {
        if (pppConfigurationJDialog == null)
        {
            pppConfigurationJDialog = new BTC_PppConfigurationJDialog();
        }
        return pppConfigurationJDialog;
    }

    /**
     * Re-fetches the parent settings panel and refreshes the dialog
     * @return boolean
    */
    public boolean initialize()
    {
        boolean status = true;
        // Re-reads the panel singleton so that later OK and Cancel clicks act on whatever instance
        // it returns now.
        messageParent = BTC_ModemWanSettingsJPanel.getSingleton();
        this.refresh();
        return status;
    }

	public void refresh(){
    }

    @SuppressWarnings("deprecation")
	public void finalize() throws Throwable
    {
        super.finalize();
    }

    private void jbInit() throws Exception
    {
        this.setSize(200, 180);
        this.setResizable(false);
        this.setModal(true);
        this.setTitle("PPP Configuration");
        okJButton.setBounds(new Rectangle(240, 5, 71, 23));
        okJButton.setAlignmentX((float) 1.0);
        okJButton.setAlignmentY( (float) 1.0);
        okJButton.setPreferredSize(new Dimension(71, 23));
        okJButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                pppConfigurationJDialog.okJButton_mouseClicked();
            }
        });
        cancelJButton.setPreferredSize(new Dimension(71, 23));
        cancelJButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                pppConfigurationJDialog.cancelJButton_mouseClicked();
            }
        });
        // Null layout: the label and check boxes are placed only by their setBounds rectangles,
        // stacked at x=14 with y=11, 45 and 76.
        settingsJPanel.setLayout(null);

        allowSettingsJLabel.setText("Allow these protocols:");
        allowSettingsJLabel.setBounds(new Rectangle(14, 11, 130, 26));
        papCheckBox.setText("PAP");
        papCheckBox.setBounds(new Rectangle(14, 45, 111, 28));
        chapJCheckBox.setText("CHAP");
        chapJCheckBox.setBounds(new Rectangle(14, 76, 111, 28));

        buttonsJPanel.add(okJButton, BorderLayout.SOUTH);
        buttonsJPanel.add(cancelJButton);
        this.getContentPane().add(settingsJPanel, BorderLayout.CENTER);
        settingsJPanel.add(allowSettingsJLabel);
        settingsJPanel.add(papCheckBox);
        settingsJPanel.add(chapJCheckBox);
        this.getContentPane().add(buttonsJPanel, BorderLayout.SOUTH);
    }

    private void cancelJButton_mouseClicked()
    {
        // Restores the boxes from the value the panel currently holds, which discards unconfirmed
        // toggles; a null or unrecognized string leaves the boxes as they are.
        String pppMode = messageParent.getChapPap();
        if(pppMode != null) {
            if (pppMode.equals("0"))
            {
                chapJCheckBox.setSelected(false);
                papCheckBox.setSelected(false);
            }
            else if (pppMode.equals("2"))
            {
                chapJCheckBox.setSelected(true);
                papCheckBox.setSelected(false);
            }
            else if (pppMode.equals("1"))
            {
                chapJCheckBox.setSelected(false);
                papCheckBox.setSelected(true);
            }
            else if (pppMode.equals("3"))
            {
                chapJCheckBox.setSelected(true);
                papCheckBox.setSelected(true);
            }
        }
        // Hidden rather than disposed, so the singleton can be shown again.
        this.setVisible(false);
    }
    /**
     * Sets the check boxes from the passed mode string:
     * "0" none, "1" PAP, "2" CHAP, "3" PAP and CHAP.
     * @param inChapPap the mode string to apply
     */
    public void setChapPap(String inChapPap){
        // inChapPap must be non-null because equals is called on it; any other string leaves both
        // boxes unchanged.
        if (inChapPap.equals("0"))
        {
            chapJCheckBox.setSelected(false);
            papCheckBox.setSelected(false);
        }
        else if (inChapPap.equals("2"))
        {
            chapJCheckBox.setSelected(true);
            papCheckBox.setSelected(false);
        }
        else if (inChapPap.equals("1"))
        {
            chapJCheckBox.setSelected(false);
            papCheckBox.setSelected(true);
        }
        else if (inChapPap.equals("3"))
        {
            chapJCheckBox.setSelected(true);
            papCheckBox.setSelected(true);
        }
    }

    private void okJButton_mouseClicked()
    {
        // The both-selected case is tested first, because the CHAP-only branch below would also
        // match it. Example: with PAP checked and CHAP unchecked, the first two tests fail and "1"
        // is sent.
        if( papCheckBox.isSelected() && chapJCheckBox.isSelected()){
        	messageParent.setChapPap("3");
        }else if( chapJCheckBox.isSelected() ){
            messageParent.setChapPap("2");
        }else if( papCheckBox.isSelected() ){
        	messageParent.setChapPap("1");
        }else{
        	messageParent.setChapPap("0");
        }
        this.setVisible(false);
    }
}

/*
 * Provides a settings panel of six check boxes that let the user hide particular warning dialogs,
 * each box tied to one *_WARNING_DISPLAYED attribute of a parameters container. A single instance
 * is built when the class loads. initialize() must run before refresh(), because it fetches the
 * container that refresh() reads. refresh() loads each attribute into its box with the value
 * inverted, and save() writes the inverted box states back and stores the container. Messages
 * whose source is GUI_REQUEST are passed on to the configuration dialog singleton.
 */
package com.calvonor.bvdm.core.screens.dialogs.panels;

import com.calvonor.bvdm.com.BTC_Message;
import com.calvonor.bvdm.core.BCMT_Properties;
import com.calvonor.bvdm.core.BTC_CommonResources;
import com.calvonor.bvdm.core.btdmswing.BtDmJCheckBox;
import com.calvonor.bvdm.core.btdmswing.BtDmJLabel;
import com.calvonor.bvdm.core.btdmswing.BtDmJPanel;
import com.calvonor.bvdm.core.btdmswing.BtDmJTextArea;
import com.calvonor.bvdm.core.btdmswing.border.BtDmTitledBorder;
import com.calvonor.bvdm.core.screens.dialogs.BTC_ConfigurationJDialog;
import com.calvonor.bvdm.utils.BTC_ParametersContainer;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.SystemColor;

import javax.swing.BorderFactory;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class BTC_ConfigurationWarningJPanel extends BtDmJPanel
{

    private static final long serialVersionUID = 1L;

    /**
     * Created eagerly when the class loads, so the constructor and its layout run once. The
     * constructor is private, so getSingleton() always returns this one instance.
     */
    private final static BTC_ConfigurationWarningJPanel warningPropertiesJPanel = new BTC_ConfigurationWarningJPanel();

    /**
     * Stays null until initialize() runs, and refresh() dereferences it without a check, so
     * refresh() must not be called first. save() does not use it and writes to the container it is
     * passed instead.
     */
    private BTC_ParametersContainer parametersContainer;

    /**
     * Shared etched border that the titled borders below wrap; warningBorder is the one placed
     * around warningMessagesJPanel in btInitialise().
     */
    Border        border6 = BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151));
    Border        diagnBorder = new TitledBorder(border6,"Diagnostic Polling");
    Border        keepAliveBorder = new TitledBorder(border6,"Modem Connection Monitoring");
    TitledBorder titledBorder2 = new TitledBorder("");
    Border      warningBorder = new BtDmTitledBorder(border6,
                                BCMT_Properties.SETTINGS,"WARNING_MESSAGES");

    BtDmJTextArea generalDisclaimerJTextArea = new BtDmJTextArea();
    BtDmJTextArea warningMessageInfoJTextArea = new BtDmJTextArea();

    BtDmJPanel     warningMessagesJPanel       = new BtDmJPanel();
    BtDmJCheckBox  displayModelJCheckBox           = new BtDmJCheckBox();
    BtDmJCheckBox  displayVersionJCheckBox         = new BtDmJCheckBox();
    BtDmJCheckBox  displayVendorJCheckBox          = new BtDmJCheckBox();

    BtDmJPanel     warningMessageSelectionJPanel = new BtDmJPanel();
    /**
     * Set to one column and eight rows in btInitialise(), which holds the six check boxes plus the
     * two spacer labels exactly, one per row.
     */
    GridLayout     gridLayout1 = new GridLayout();

    BtDmJCheckBox  alwaysOnJCheckBox           = new BtDmJCheckBox();
    BtDmJCheckBox  onDemandJCheckBox           = new BtDmJCheckBox();
    /**
     * Empty labels take up grid rows to split the boxes into groups: model, version and vendor
     * first, then on-demand and always-on, then the unsubmitted-data box.
     */
    BtDmJLabel     spacerJLabel = new BtDmJLabel();

    BtDmJLabel     spacer2JLabel = new BtDmJLabel();
    BtDmJCheckBox  modifiedDataWillBeLostCheckBox = new BtDmJCheckBox();

    /**
     * Creates the warning settings panel.
     */
    private BTC_ConfigurationWarningJPanel()
    {

        // A failure during layout is only printed, so the singleton still exists but may be only
        // partly built.
        try
        {
            jbInit();
        }
        catch(final Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public void initialize()
    {
        // Fetches the container from the properties singleton on every call, so calling
        // initialize() again picks up a replaced container before the boxes are reloaded.
        parametersContainer = BCMT_Properties.getSingleton().getParametersContainer();
        refresh();
    }

    /**
     * Each attribute gets the opposite of its box's state as the string "true" or "false". For
     * example, a ticked vendor box stores VENDOR_WARNING_DISPLAYED = "false", meaning the warning
     * is not shown.
     */
    public void save(final BTC_ParametersContainer parametersContainer)
    {
        //reverse logic - this is now the HIDE_WARNING logic

        if (displayVendorJCheckBox.isSelected())
            parametersContainer.setAttribute("VENDOR_WARNING_DISPLAYED","false");
        else
            parametersContainer.setAttribute("VENDOR_WARNING_DISPLAYED","true");

        if (displayVersionJCheckBox.isSelected())
            parametersContainer.setAttribute("VERSION_WARNING_DISPLAYED","false");
        else
            parametersContainer.setAttribute("VERSION_WARNING_DISPLAYED","true");


        if (displayModelJCheckBox.isSelected())
            parametersContainer.setAttribute("MODEL_WARNING_DISPLAYED","false");
        else
            parametersContainer.setAttribute("MODEL_WARNING_DISPLAYED","true");


        if (alwaysOnJCheckBox.isSelected())
            parametersContainer.setAttribute("ALWAYS_ON_WILL_CONNECT_WARNING_DISPLAYED","false");
        else
            parametersContainer.setAttribute("ALWAYS_ON_WILL_CONNECT_WARNING_DISPLAYED","true");


        if (onDemandJCheckBox.isSelected())
            parametersContainer.setAttribute("ON_DEMAND_WILL_DISCONNECT_WARNING_DISPLAYED","false");
        else
            parametersContainer.setAttribute("ON_DEMAND_WILL_DISCONNECT_WARNING_DISPLAYED","true");

        if (modifiedDataWillBeLostCheckBox.isSelected())
            parametersContainer.setAttribute("DISCARD_UNCHANGED_DATA_WARNING_DISPLAYED","false");
        else
            parametersContainer.setAttribute("DISCARD_UNCHANGED_DATA_WARNING_DISPLAYED","true");

        // Called once, after all six setAttribute calls, so the container is stored with a full
        // set of values; every attribute is written even if its box did not change.
        parametersContainer.store();
    }




    /**
     * Ignores null messages, messages with no source and any source other than "GUI_REQUEST".
     * Matching messages are handed unchanged to the configuration dialog singleton, which does the
     * handling.
     */
    public void processMessage(final BTC_Message inBTC_Message)
    {
        if ((null != inBTC_Message) &&
           (null != inBTC_Message.getSource()) &&
           (inBTC_Message.getSource().equals("GUI_REQUEST")))
        {
           BTC_ConfigurationJDialog.getSingleton().processMessage(inBTC_Message);
        } //end if source is from GUI

    } //end processMessage



    /**
     * Loads each attribute into its box, inverted, and leaves a box as it was when its attribute
     * is absent. Boolean.valueOf treats only "true" in any letter case as true, so "TRUE" clears
     * the box while "false", "yes" or any other text ticks it.
     */
    public void refresh()
    {
                if (null != parametersContainer.getAttributeValue("VENDOR_WARNING_DISPLAYED"))
                {
                    final Boolean b = Boolean.valueOf((String)parametersContainer.getAttributeValue("VENDOR_WARNING_DISPLAYED"));
                    displayVendorJCheckBox.setSelected(!b.booleanValue());
                }

                if (null != parametersContainer.getAttributeValue("VERSION_WARNING_DISPLAYED"))
                {
                    final Boolean b = Boolean.valueOf((String)parametersContainer.getAttributeValue("VERSION_WARNING_DISPLAYED"));
                    displayVersionJCheckBox.setSelected(!b.booleanValue());
                }

                if (null != parametersContainer.getAttributeValue("MODEL_WARNING_DISPLAYED"))
                {
                    final Boolean b = Boolean.valueOf((String)parametersContainer.getAttributeValue("MODEL_WARNING_DISPLAYED"));
                    displayModelJCheckBox.setSelected(!b.booleanValue());
                }

                if (null != parametersContainer.getAttributeValue("ALWAYS_ON_WILL_CONNECT_WARNING_DISPLAYED"))
                {
                    final Boolean b = Boolean.valueOf((String)parametersContainer.getAttributeValue("ALWAYS_ON_WILL_CONNECT_WARNING_DISPLAYED"));
                    alwaysOnJCheckBox.setSelected(!b.booleanValue());
                }

                if (null != parametersContainer.getAttributeValue("ON_DEMAND_WILL_DISCONNECT_WARNING_DISPLAYED"))
                {
                    final Boolean b = Boolean.valueOf((String)parametersContainer.getAttributeValue("ON_DEMAND_WILL_DISCONNECT_WARNING_DISPLAYED"));
                    onDemandJCheckBox.setSelected(!b.booleanValue());
                }

                if (null != parametersContainer.getAttributeValue("DISCARD_UNCHANGED_DATA_WARNING_DISPLAYED"))
                {
                    final Boolean b = Boolean.valueOf((String)parametersContainer.getAttributeValue("DISCARD_UNCHANGED_DATA_WARNING_DISPLAYED"));
                    modifiedDataWillBeLostCheckBox.setSelected(!b.booleanValue());
                }
    }

    /**
     * Returns the eagerly created instance; callers still need initialize() before refresh().
     */
    public static BTC_ConfigurationWarningJPanel getSingleton()
    {
        return warningPropertiesJPanel;
    }

    /**
     * Only defers to the superclass; the panel releases nothing of its own.
     */
    @Override
    protected void finalize() throws Throwable
    {
        super.finalize();
    }

    /**
     * Declares throws Exception, which lets the constructor's catch block cover all of
     * btInitialise().
     */
    private void jbInit() throws Exception
    {
        btInitialise();
    }

    private void btInitialise()
    {

        // Absolute positioning: every child of this panel and of warningMessagesJPanel gets
        // explicit bounds below, and nothing is resized automatically.
        setLayout(null);

        setOpaque(true);

        // The text area and the selection panel must be added before the screen-type loops below,
        // since those loops visit only the children present at that time.
        warningMessagesJPanel.add(warningMessageInfoJTextArea);

        gridLayout1.setColumns(1);
        gridLayout1.setRows(8);
        warningMessageSelectionJPanel.setLayout(gridLayout1);
        warningMessageSelectionJPanel.setOpaque(true);
        warningMessageSelectionJPanel.add(displayModelJCheckBox);
        warningMessageSelectionJPanel.add(displayVersionJCheckBox);
        warningMessageSelectionJPanel.add(displayVendorJCheckBox);

        warningMessageSelectionJPanel.add(spacerJLabel); /// space

        warningMessageSelectionJPanel.add(onDemandJCheckBox);
        warningMessageSelectionJPanel.add(alwaysOnJCheckBox);

        warningMessageSelectionJPanel.add(spacer2JLabel);
        warningMessageSelectionJPanel.add(modifiedDataWillBeLostCheckBox);

        warningMessagesJPanel.add(warningMessageSelectionJPanel);

        add(warningMessagesJPanel);
        add(generalDisclaimerJTextArea);

        //assign the settings screen type to the check boxes and text areas of each container

        final int n = warningMessageSelectionJPanel.getComponentCount();
        // Tags every check box in the selection grid with the SETTINGS screen type; the two spacer
        // labels match neither branch and are left alone.
        for (int i = 0; i < n; i++)
        {
          final Component comp = warningMessageSelectionJPanel.getComponent(i);

          if (comp instanceof BtDmJCheckBox)
          {
            ((BtDmJCheckBox) comp).setScreenType(BCMT_Properties.SETTINGS);
          }

          else if (comp instanceof BtDmJTextArea)
          {
            ((BtDmJTextArea) comp).setScreenType(BCMT_Properties.SETTINGS);
          }

        }

        final int m = warningMessagesJPanel.getComponentCount();
        // Here only the info text area is a BtDmJTextArea; the nested selection panel is skipped.
        for (int i = 0; i < m; i++)
        {
          final Component comp = warningMessagesJPanel.getComponent(i);

          if (comp instanceof BtDmJTextArea)
          {
            ((BtDmJTextArea) comp).setScreenType(BCMT_Properties.SETTINGS);
          }

        }

        final int z = getComponentCount();
        // At this level the loop reaches the disclaimer text area, so the three loops together
        // cover both text areas and all six check boxes.
        for (int i = 0; i < z; i++)
        {
          final Component comp = getComponent(i);

          if (comp instanceof BtDmJTextArea)
          {
            ((BtDmJTextArea) comp).setScreenType(BCMT_Properties.SETTINGS);
          }

        }

        //now label each check box:

        displayModelJCheckBox.setXmlTag("HIDE_MODEL_SUPPORT_WARNING");
        displayModelJCheckBox.setText("Hide 'Northwind Modem Model Support' warnings");

        displayVersionJCheckBox.setXmlTag("HIDE_MODEM_VERSION_SUPPORT_WARNING");
        displayVersionJCheckBox.setText("Hide 'Northwind Modem Version Support' warnings");

        displayVendorJCheckBox.setXmlTag("HIDE_3RD_PARTY_MODEM_SUPPORT_WARNING");
        displayVendorJCheckBox.setText("Hide '3rd Party Modem Support' warnings");

        alwaysOnJCheckBox.setXmlTag("HIDE_SELECTING_ALWAYS_ON_CONNECT_WARNING");
        alwaysOnJCheckBox.setText("Hide 'Selecting Always On will attempt to connect' warnings");

        onDemandJCheckBox.setXmlTag("HIDE_SELECTING_ON_DEMAND_DISCONNECT_WARNING");
        onDemandJCheckBox.setText("Hide 'Selecting On Demand will disconnect connection' warnings");

        spacerJLabel.setText("");

        modifiedDataWillBeLostCheckBox.setXmlTag("HIDE_UNSUBMITTED_DATA_WILL_BE_LOST_WARNING");
        modifiedDataWillBeLostCheckBox.setText("Hide 'Unsubmitted Modified Data will be lost' warnings");

        warningMessagesJPanel.setBorder(warningBorder);
        // Placed 6 pixels under the disclaimer, which spans y 8 to 52. Its 194-pixel height
        // encloses the selection grid, which ends at y 45 + 137 = 182 inside it.
        warningMessagesJPanel.setBounds(new Rectangle(10, 58, 370, 194));
        warningMessagesJPanel.setLayout(null);

        generalDisclaimerJTextArea.setBackground(SystemColor.control);
        generalDisclaimerJTextArea.setBorder(null);
        generalDisclaimerJTextArea.setEditable(false);
        generalDisclaimerJTextArea.setFont(BTC_CommonResources.regular12DialogFont);

        generalDisclaimerJTextArea.setXmlTag("WARNINGS_NOTE");
        generalDisclaimerJTextArea.setText("The values modified below apply to the behavior of Northwind Device Manager, and will not be transmitted to the modem(s).");

        // Replaces the SystemColor.control background set above, so the read-only text takes this
        // panel's own background.
        generalDisclaimerJTextArea.setBackground(getBackground());
        generalDisclaimerJTextArea.setLineWrap(true);
        generalDisclaimerJTextArea.setWrapStyleWord(true);
        generalDisclaimerJTextArea.setBounds(new Rectangle(10, 8, 370, 44));

        setBorder(null);

        warningMessageInfoJTextArea.setBackground(SystemColor.control);
        warningMessageInfoJTextArea.setFont(BTC_CommonResources.regular12DialogFont);
        warningMessageInfoJTextArea.setEditable(false);

        warningMessageInfoJTextArea.setXmlTag("WARNINGS_MESSAGES_HEADER");
        warningMessageInfoJTextArea.setText("Select warning messages to be displayed by Device Manager.");

        // As with the disclaimer, the panel's background replaces the SystemColor.control set
        // earlier.
        warningMessageInfoJTextArea.setBackground(getBackground());
        warningMessageInfoJTextArea.setLineWrap(true);
        warningMessageInfoJTextArea.setWrapStyleWord(true);
        // These coordinates are relative to warningMessagesJPanel: the text ends at y 43 and the
        // selection grid starts just below it at y 45.
        warningMessageInfoJTextArea.setBounds(new Rectangle(10, 17, 350, 26));
        warningMessageSelectionJPanel.setBounds(16, 45, 342, 137);

    }


    /**
     * Adds nothing to the inherited behaviour; visibility changes go straight to the superclass.
     */
    @Override
    public void setVisible(final boolean inVisible)
    {
        super.setVisible(inVisible);
    }

}

package com.calvonor.bvdm.core.screens;

import com.calvonor.bvdm.core.BCMT_Properties;
import com.calvonor.bvdm.core.BTC_CommonResources;
import com.calvonor.bvdm.core.btdmswing.BtDmJPanel;
import com.calvonor.bvdm.core.btdmswing.border.BtDmTitledBorder;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Main panel of the diagnostic tab.
 */
public class BTC_DiagnosticMainJPanel extends BtDmJPanel
{
	private static final long serialVersionUID = 1L;

    /**
     * Created eagerly when the class loads, and its field initializers fetch the single-modem
     * panel singleton at that time. The constructor is public, so other instances can exist, but
     * getSingleton returns this one.
     */
    private static BTC_DiagnosticMainJPanel DiagnosticMainJPanel = new BTC_DiagnosticMainJPanel();
    Border border3 = BorderFactory.createBevelBorder(BevelBorder.RAISED, Color.white, Color.white,
            new Color(109, 109, 110), new Color(156, 156, 158));
    TitledBorder border4 = new BtDmTitledBorder(border3, BCMT_Properties.DIAGNOSTIC_BORDERS,
            "DIAGNOSTIC_MODEM_MAIN_PANEL_TEXT");

    /**
     * Diagnostic panel for a single modem.
     */
    BTC_DiagnosticSingleModemJPanel diagnosticSingleModemJPanel = BTC_DiagnosticSingleModemJPanel.getSingleton();

    BorderLayout borderLayout1 = new BorderLayout();

    /**************************************************************************
     * Constructor
     *************************************************************************/
    public BTC_DiagnosticMainJPanel()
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

    /**************************************************************************
     * Returns the one and only instance of this class.
     * 
     * @return the one and only instance of this class
     *************************************************************************/
    public static BTC_DiagnosticMainJPanel getSingleton()
    {
        return DiagnosticMainJPanel;
    }

    /**************************************************************************
     * Initialize method
     * 
     * @return True if initialized without errors, false otherwise.
     *************************************************************************/
    public boolean initialize()
    {
        boolean status = true;
        // The child's result is not checked, and status never changes, so this always returns
        // true.
        diagnosticSingleModemJPanel.initialize();
        // refresh adds the same child each time. Container.add first removes it from its current
        // parent, so repeated calls leave one copy in the BorderLayout center.
        refresh();
        return status;
    }

    /**************************************************************************
     * Standard finalize method.
     *************************************************************************/
    public void finalize() throws Throwable
    {
        super.finalize();
    }

    /**************************************************************************
     * Builds the gui that supports this panel.
     * 
     * @exception java.lang.Exception
     *                Shouldn't get one.
     *************************************************************************/
    private void jbInit() throws Exception
    {
        setBorder(border4);
        setLayout(borderLayout1);
        // Color and font are set after the border is built, replacing any title settings
        // BtDmTitledBorder chose.
        border4.setTitleColor(Color.blue);
        border4.setTitleFont(BTC_CommonResources.bold16DialogFont);
    }

    /**************************************************************************
     * Resfresh the panel to make it show what we want it to show.
     *************************************************************************/
    public void refresh()
    {
        // Add the panel.
        add(diagnosticSingleModemJPanel);
    }

}

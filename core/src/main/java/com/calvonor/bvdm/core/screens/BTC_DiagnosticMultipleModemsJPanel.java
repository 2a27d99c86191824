/*
 * Builds the diagnostic panel for several modems. getSingleton returns an instance made when the
 * class loads. Its border is a raised bevel wrapped in a titled border, whose title font and color
 * are set in jbInit. The panel uses no layout manager, and initialize does no setup.
 */
package com.calvonor.bvdm.core.screens;

import com.calvonor.bvdm.core.BCMT_Properties;
import com.calvonor.bvdm.core.BTC_CommonResources;
import com.calvonor.bvdm.core.btdmswing.BtDmJPanel;
import com.calvonor.bvdm.core.btdmswing.border.BtDmTitledBorder;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Diagnostic panel for multiple modems.
 */
public class BTC_DiagnosticMultipleModemsJPanel extends BtDmJPanel
{
	private static final long serialVersionUID = 1L;

    /**
     * Created during class initialization. The instance field initializers below run before the
     * constructor body, so border3 and border4 already exist when jbInit uses them.
     */
    private static BTC_DiagnosticMultipleModemsJPanel DiagnosticMultipleModemsJPanel = new BTC_DiagnosticMultipleModemsJPanel();
    Border border3 = BorderFactory.createBevelBorder(BevelBorder.RAISED, Color.white, Color.white,
            new Color(109, 109, 110), new Color(156, 156, 158));
    /**
     * Wraps the bevel border; the title text comes from the given key, with
     * BCMT_Properties.DIAGNOSTIC_BORDERS passed in as well.
     */
    TitledBorder border4 = new BtDmTitledBorder(border3, BCMT_Properties.DIAGNOSTIC_BORDERS,
            "DIAGNOSTIC_MODEM_MAIN_PANEL_TEXT");

    /**************************************************************************
     * Constructor
     *************************************************************************/
    public BTC_DiagnosticMultipleModemsJPanel()
    {
        // Any exception from jbInit is printed and swallowed, so construction, including the
        // static instance, still completes, possibly without the border or layout set.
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
    public static BTC_DiagnosticMultipleModemsJPanel getSingleton()
    {
        return DiagnosticMultipleModemsJPanel;
    }

    /**************************************************************************
     * Initialize method
     * 
     * @return True if initialized without errors, false otherwise.
     *************************************************************************/
    public boolean initialize()
    {
        // Nothing is prepared here, so this always reports success.
        boolean status = true;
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
        border4.setTitleFont(BTC_CommonResources.bold16DialogFont);
        border4.setTitleColor(Color.blue);
        // With a null layout, any child added later must be given explicit bounds or it will not
        // show.
        setLayout(null);
    }
}

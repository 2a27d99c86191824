/*
 * Builds and drives the application's main menu bar: File holds the screen-navigation items and a
 * nested remote-modem submenu, Tools holds carrier provisioning, log download and settings, Action
 * holds modem reset and factory restore, and Help opens the guide and the About dialog. jbInit
 * attaches a mouse-release adapter and an Enter-key listener to each item, and each of those lands
 * on one of the handler methods here. A handler either switches screens through BTC_GuiControler,
 * opens a dialog singleton, or builds a modem request and hands it to processMessage.
 * processMessage forwards every message whose source is GUI_REQUEST to BTC_ModemsControlJPanel.
 * Other code reaches the bar through getSingleton: initialize must run after the properties are
 * loaded, setCarrier prunes the provisioning submenu, and the enable helpers overlap on the same
 * flags, so whichever runs last decides.
 */
package com.calvonor.bvdm.core.controls;

import com.calvonor.bvdm.com.BTC_Message;
import com.calvonor.bvdm.core.BCMT_Properties;
import com.calvonor.bvdm.core.BTC_CommonResources;
import com.calvonor.bvdm.core.BTC_GuiControler;
import com.calvonor.bvdm.core.BTC_MainJFrame;
import com.calvonor.bvdm.core.BTC_ModemsControlJPanel;
import com.calvonor.bvdm.core.btdmswing.BtDmJMenu;
import com.calvonor.bvdm.core.btdmswing.BtDmJMenuBar;
import com.calvonor.bvdm.core.btdmswing.BtDmJMenuItem;
import com.calvonor.bvdm.core.btdmswing.BtDmJOptionPane;
import com.calvonor.bvdm.core.btdmswing.BtDmJSeparator;
import com.calvonor.bvdm.core.screens.BTC_AllModemsJPanel;
import com.calvonor.bvdm.core.screens.BTC_DiagnosticMainJPanel;
import com.calvonor.bvdm.core.screens.BTC_DiagnosticSingleModemJPanel;
import com.calvonor.bvdm.core.screens.BTC_GpsJPanel2;
import com.calvonor.bvdm.core.screens.BTC_ModemActivationJPanel;
import com.calvonor.bvdm.core.screens.BTC_ModemConfigurationJPanel;
import com.calvonor.bvdm.core.screens.BTC_ModemWanSettingsJPanel;
import com.calvonor.bvdm.core.screens.BTC_WifiJPanel;
import com.calvonor.bvdm.core.screens.dialogs.BTC_AboutJDialog;
import com.calvonor.bvdm.core.screens.dialogs.BTC_ConfigurationJDialog;
import com.calvonor.bvdm.core.screens.dialogs.BTC_ModemDataLinkJDialog;
import com.calvonor.bvdm.core.screens.dialogs.BTC_ModemInformationJDialog;
import com.calvonor.bvdm.core.screens.dialogs.BTC_ModemMobileIpJDialog;
import com.calvonor.bvdm.core.screens.dialogs.BTC_OverTheAirProvisioningTypeSelectionJDialog;
import com.calvonor.bvdm.core.screens.dialogs.panels.BTC_OperationModeConfigurationJPanel;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemAdvancedActivationInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemFactorySettingsInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemLogFileDownloadInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemResetInfoMessage;
import com.calvonor.bvdm.utils.BTC_ParametersContainer;

import java.awt.Component;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Calendar;
import java.util.TimeZone;

import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingConstants;
import javax.swing.event.MenuKeyEvent;

/**
 * Shared menu bar whose item enabled flags gate what the user can trigger. Every mouse handler
 * checks its own item's isEnabled before acting, so toggling an item through the helpers or
 * getters is how callers allow or block an action.
 */
public class BTC_MainJMenuBar extends BtDmJMenuBar
{
	private static final long serialVersionUID = 1L;


	/**
	 * Created during class initialization, so the whole menu tree and its listeners exist before
	 * any caller asks for it. The constructor is still public, so separate instances can also be
	 * built.
	 */
	private static final BTC_MainJMenuBar mainJMenuBar = new BTC_MainJMenuBar();
	/**
	 * Only the first entry is read, as the initial value passed to the warning dialogs. Those
	 * dialogs pass null options, so the standard OK/Cancel buttons are what the user sees.
	 */
	private String [] optionNames = { "OK", "Cancel" };
	/**
	 * Written only by setGsm and read only when a type 6 or 106 message arrives, where true
	 * disables Activation. Changing the flag does not touch the item until the next such message.
	 */
	private boolean gsm = false;

    BtDmJMenu fileJMenu = new BtDmJMenu();
    BtDmJMenuItem diagnosticJMenuItem = new BtDmJMenuItem();
    BtDmJMenuItem configurationJMenuItem = new BtDmJMenuItem();
    BtDmJMenuItem gpsJMenuItem = new BtDmJMenuItem();
    BtDmJMenuItem wifiJMenuItem = new BtDmJMenuItem();
    BtDmJMenuItem activationJMenuItem = new BtDmJMenuItem();
    BtDmJMenuItem connectionProfileJMenuItem = new BtDmJMenuItem();
    BtDmJSeparator carrierSeperator = new BtDmJSeparator(SwingConstants.HORIZONTAL);
    BtDmJSeparator exitSeperator = new BtDmJSeparator(SwingConstants.HORIZONTAL);
    BtDmJMenuItem exitJMenuItem = new BtDmJMenuItem();
	BtDmJMenu toolsJMenu = new BtDmJMenu();
    BtDmJMenu carrierProvisioningJMenu = new BtDmJMenu();
    
  	/**
  	 * Per-carrier submenus that receive text in jbInit and are toggled by setIotaOtaspEnabled.
  	 */
  	BtDmJMenu sprintJMenu = new BtDmJMenu();
    BtDmJMenu verizonJMenu = new BtDmJMenu();
    BtDmJMenu telusJMenu = new BtDmJMenu();
    BtDmJMenu alltelJMenu = new BtDmJMenu();
    BtDmJMenuItem iotaJMenuItem = new BtDmJMenuItem();
    BtDmJMenuItem dataLinkJMenuItem = new BtDmJMenuItem();
    BtDmJMenuItem otaspJMenuItem = new BtDmJMenuItem();
    BtDmJMenuItem otaspTelusJMenuItem = new BtDmJMenuItem();
    BtDmJMenuItem otaspAlltelJMenuItem = new BtDmJMenuItem();
    BtDmJMenuItem otaspAlltelJMenuItem1 = new BtDmJMenuItem();
    BtDmJMenuItem otaspAlltelJMenuItem2 = new BtDmJMenuItem();
    BtDmJMenuItem verizontMobileIpJMenuItem = new BtDmJMenuItem();
    BtDmJMenuItem alltelMobileIpJMenuItem = new BtDmJMenuItem();
    
	BtDmJMenu helpJMenu = new BtDmJMenu();
    
    BtDmJMenuItem propertiesJMenuItem = new BtDmJMenuItem();
    BtDmJMenuItem logfileJMenuItem = new BtDmJMenuItem();
    
    
    
    BtDmJMenu actionJMenu = new BtDmJMenu();
    BtDmJMenuItem modemResetJMenuItem = new BtDmJMenuItem();
    BtDmJMenuItem factoryResetJMenuItem = new BtDmJMenuItem();
    
    BtDmJMenuItem jMenuItem1 = new BtDmJMenuItem();
    BtDmJMenuItem helpJMenuItem = new BtDmJMenuItem();
    BtDmJMenuItem aboutJMenuItem = new BtDmJMenuItem();
    /**
     * Scratch sizes shared by the About and Settings placement code. Each use overwrites both
     * values before reading them, so nothing carries over between clicks.
     */
    Dimension frameSize;
    Dimension screenSize;
    /**
     * One chooser reused for every log download, by both the mouse and the keyboard route. Each
     * download resets its directory and suggested file before the dialog is shown.
     */
    JFileChooser chooser = new JFileChooser();
    /**
     * Suggested log file name, rebuilt from the local ESN and the current time at the start of
     * every download.
     */
    String defaultFileName = "";
    

	BtDmJSeparator newSeperator = new BtDmJSeparator(SwingConstants.HORIZONTAL);
	/**
	 * Remote-modem submenu nested under File, with its item labels set here rather than in jbInit.
	 * updateRemoteMenu disables it in LOCAL operation mode or when no properties container exists.
	 */
	BtDmJMenu modemJMenu = new BtDmJMenu("Remote Modem");
    BtDmJMenuItem newModemJMenuItem = new BtDmJMenuItem("Add...");
    BtDmJMenuItem modifyModemJMenuItem = new BtDmJMenuItem("Modify IP...");
    BtDmJMenuItem deleteModemJMenuItem = new BtDmJMenuItem("Delete");
    BtDmJMenuItem deleteAllModemJMenuItem = new BtDmJMenuItem("Delete All");
	
	
	/**
	 * Over-the-air parameters; null until initialize loads them from the XML file in
	 * xmlConfigFilesPath.
	 */
	BTC_ParametersContainer otaParametersContainer = null;

	/**
	 * Read once per instance from the CONFIG_FILES_PATH system property. For the singleton this
	 * happens at class load, so the property must already be set by then; if it is unset the value
	 * is null.
	 */
	String xmlConfigFilesPath = System.getProperty("CONFIG_FILES_PATH");
	
	
	
	
	/**
	 * Builds the menu tree. Any exception from jbInit is only printed, so the caller gets a bar
	 * that may be missing the items added after the failure and receives no error.
	 */
	public BTC_MainJMenuBar()
    {
        try
        {
            jbInit();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }
    public static BTC_MainJMenuBar getSingleton()
    {
		return(mainJMenuBar);
	}
    
    /**
     * Enables the remote submenu for any OPERATION_MODE other than LOCAL. For example, LOCAL
     * disables it, any other mode string enables it, and a missing container disables it. When the
     * container exists, OPERATION_MODE must be set, because its value is cast and compared
     * directly.
     */
    public void updateRemoteMenu()
	{
		BTC_ParametersContainer parametersContainer = 
				BCMT_Properties.getSingleton().getParametersContainer();
    	if(parametersContainer != null)
    	{
	    	if(((String)parametersContainer.getAttributeValue("OPERATION_MODE")).equals("LOCAL"))
	    		setRemoteModemMenuEnabled(false);
			else
				setRemoteModemMenuEnabled(true);
    	}
    	else
    	{
    		setRemoteModemMenuEnabled(false);
    	}
	}
	
	
	/**
	 * Requires BCMT_Properties to already hold a parameters container with CONNECTION_TYPE,
	 * because the first step reads it. The order of the steps is: log item from the connection
	 * type, provisioning disabled, over-the-air parameters loaded, configuration dialog
	 * initialized, remote menu from the operation mode. Always returns true; failures appear only
	 * as exceptions.
	 */
	public boolean initialize()
	{
		boolean status = true;
		

		setLogfileJMenuItemEnable();
	    // Provisioning starts disabled here and stays off until setCarrierProvisioningJMenuEnable,
	    // setOverTheAirEnabled or setIotaOtaspEnabled(true) is called.
	    setIotaOtaspEnabled(false);
	    

		otaParametersContainer = new BTC_ParametersContainer(
				xmlConfigFilesPath, "BTXML_BtOverTheAirParameters.xml");

		// The container is built first and filled here; its load has to finish before anything
		// reads the over-the-air parameters.
		otaParametersContainer.initialize();
	    
	  	BTC_ConfigurationJDialog.getSingleton().initialize();
	  	
	  	updateRemoteMenu();
	  	
		return status;
	}

	/**
	 * A SERIAL connection gets a disabled item with an explanatory label; any other connection
	 * type gets the normal padded label and is enabled. Because the label changes here, the Enter
	 * handler for this item matches it by identity instead of by text.
	 */
	public void setLogfileJMenuItemEnable()
	{
		if(((String)BCMT_Properties.getSingleton().getParametersContainer().
				getAttributeValue("CONNECTION_TYPE")).equals("SERIAL"))
		{
			logfileJMenuItem.setText("Download log (disabled over serial)");
			logfileJMenuItem.setEnabled(false);
	    }
	    else
	    {
			logfileJMenuItem.setText("Download Modem Log...              ");
			logfileJMenuItem.setEnabled(true);
	    }
	}
	/**
	 * Enable-only counterpart of disableModemResetJMenuItem. Unlike the log item, nothing here
	 * looks at the connection type.
	 */
	public void setModemResetJMenuItemEnable()
	{
	    modemResetJMenuItem.setEnabled(true);
	}
	public void setFactoryResetJMenuItemEnable()
	{
	    factoryResetJMenuItem.setEnabled(true);
	}
	
	public void disableLogfileJMenuItem()
	{
		logfileJMenuItem.setEnabled(false);
	}
	
	public void disableModemResetJMenuItem()
	{
		modemResetJMenuItem.setEnabled(false);
	}
	
	public void disableFactoryResetJMenuItem()
	{
		factoryResetJMenuItem.setEnabled(false);
	}

	public void disableCarrierProvisioningJMenu()
	{		
		carrierProvisioningJMenu.setEnabled(false);
		
	}
	
	// Enable when Wan IP and IP from configuration are not the same
	public void setCarrierProvisioningJMenuEnable()
	{
		// The IP comparison applies only when CONNECTION_TYPE is IP. Any other connection type
		// enables the submenu regardless of addresses.
		if(((String)BCMT_Properties.getSingleton().getParametersContainer().
				getAttributeValue("CONNECTION_TYPE")).equals("IP"))
		{
			String wanIp = BTC_DiagnosticSingleModemJPanel.getSingleton().getWanIp();
			String localIp = BTC_OperationModeConfigurationJPanel.getSingleton().
				getLocalIpPanel().getIp();
		    // Compares the WAN IP with the locally configured IP, ignoring case. Equal strings
		    // disable provisioning and any difference enables it. wanIp must be non-null because
		    // it is dereferenced.
		    if (wanIp.equalsIgnoreCase(localIp))
		    {
		        carrierProvisioningJMenu.setEnabled(false);
		    }
		    else 
		    {
		    	carrierProvisioningJMenu.setEnabled(true);
		    }
		}
		else
		{
			carrierProvisioningJMenu.setEnabled(true);
		}
	}
	
	
	/**
	 * Drops the cached sizes and then delegates to the superclass finalizer.
	 */
	protected void finalize() throws Throwable
	{
		frameSize = null;
		screenSize = null;
	  super.finalize();
	}
	
	
	
/**
 * A message is dropped silently if it is null or has a null source. A message whose source is
 * GUI_REQUEST is forwarded to BTC_ModemsControlJPanel, and this is the exit path for every request
 * built by the handlers below. Messages from other sources are inspected only for absolute types 6
 * and 106, which refresh the Activation item; all other types are ignored.
 */
public void processMessage(BTC_Message inBTC_Message)
 	{
 	    // avoid NullPointerException
 	    if (null == inBTC_Message)
        {
           return;
        }

 		if(null == inBTC_Message.getSource())
 			return;
        
 		  // The source is tested before the type, so a GUI_REQUEST message of type 6 is forwarded
 		  // and never refreshes Activation.
 		  if(inBTC_Message.getSource().equals("GUI_REQUEST"))
 	    {
 		 BTC_ModemsControlJPanel.getSingleton().processMessage(inBTC_Message);
 	    }
 	    else
 	    {
		     // The switch runs only for messages from other sources; it passes just types 6 and
		     // 106 on to processGuiMessage.
		     switch(inBTC_Message.getAbsoluteMsgType())
		     {
		       case 6:
	         case 106:
	        	  {
						 processGuiMessage(inBTC_Message);
						 break;
		    	  }
		       default:
		    	   break;
 	    }
			}
 	}
 	// End of 'public void processMessage(BTC_Message inBTC_Message)'
	
	
	public int warnUser()
	{
		// Shows a modal OK/Cancel warning centered on the main frame and returns the JOptionPane
		// result: 0 for OK, 2 for Cancel, -1 if the dialog is closed. Every provisioning handler
		// proceeds only when the result is 0.
		int warningPaneResults = BtDmJOptionPane.showOptionDialog(BTC_MainJFrame.getSingleton(),
	            "If there is an active connection to the network, over the\n" +
	            "air provisioning will result in the modem disconnecting\n" +
	            "from the network.\n" +
	            "Please ensure that you are under coverage for your carrier\n" +
	            "and that you have a minimal signal strength of 3 bars." +
	            "\n" +
	            "Click OK to proceed or Cancel to abort.",
	            "Warning!",
	             JOptionPane.OK_CANCEL_OPTION,
	             JOptionPane.WARNING_MESSAGE,
	             null,     //don't use a custom Icon
	             null,
	             optionNames[0]); //default button title
		return warningPaneResults;
	}

	public int warnUserResetModem()
	{
		// Same contract as warnUser: the reset handlers send a request only when this returns 0.
		int warningPaneResults = BtDmJOptionPane.showOptionDialog(BTC_MainJFrame.getSingleton(),
	            "Resetting the modem will result in the modem disconnecting \n" +
	            "from the network and restarting.\n" +
	            "\n" +
	            "Click OK to proceed or Cancel to abort.",
	            "Warning!",
	             JOptionPane.OK_CANCEL_OPTION,
	             JOptionPane.WARNING_MESSAGE,
	             null,     //don't use a custom Icon
	             null,
	             optionNames[0]); //default button title
		return warningPaneResults;
	}

	public int warnUserFactoryReset()
	{
		// Same contract as warnUser: the factory-restore handlers send a request only when this
		// returns 0.
		int warningPaneResults = BtDmJOptionPane.showOptionDialog(BTC_MainJFrame.getSingleton(),
	            "The current configuraton would be lost. The modem factory \n" +
	            "settings will be applied. \n" +
	            "\n" +
	            "Click OK to proceed or Cancel to abort.",
	            "Warning!",
	             JOptionPane.OK_CANCEL_OPTION,
	             JOptionPane.WARNING_MESSAGE,
	             null,     //don't use a custom Icon
	             null,
	             optionNames[0]); //default button title
		return warningPaneResults;
	}
	
	
	/**
	 * Both handled types apply the same rule: Activation is disabled while gsm is true and enabled
	 * otherwise. For example, setGsm(true) followed by a type 106 message disables it, and a later
	 * type 6 message after setGsm(false) enables it again.
	 */
	private void processGuiMessage(BTC_Message inMsg)
	{                                                          
		switch(inMsg.getAbsoluteMsgType() )
		{
		  case 6:
		  {
		  
			  if (isGsm())
			  {
				  activationJMenuItem.setEnabled( false );
			  }
			  else
			  {
				  activationJMenuItem.setEnabled( true );
			  }
			  break;
		  }
		  case 106:
		  {
			  if (isGsm())
			  {
				  activationJMenuItem.setEnabled( false );
			  }
			  else
			  {
				  activationJMenuItem.setEnabled( true );
			  }
			  break;
		  }
		  default:
			  break;			  
		}
		
		
	}
	
	
	/**
	 * Toggles only the remote submenu itself. Its four items keep their own flags, and
	 * setModifyDeleteEnabled sets three of them.
	 */
	public void setRemoteModemMenuEnabled(boolean inEnabled)
	{
		modemJMenu.setEnabled(inEnabled);
		
	}

	/**
	 * Sets labels, fonts and listeners for every item, then assembles the tree. Each adapter and
	 * key-listener class receives this bar as its only argument. The remote-submenu items already
	 * have their labels from the field initializers, so they only get listeners here.
	 */
	private void jbInit() throws Exception
    {
        fileJMenu.setFont(BTC_CommonResources.bold13TahomaFont);
        fileJMenu.setText("File");
        diagnosticJMenuItem.setText("Diagnostic");
        diagnosticJMenuItem.addMouseListener(new BTC_MainJMenuBar_diagnosticJMenuItem_mouseAdapter(this));
        configurationJMenuItem.setText("Configuration");
        configurationJMenuItem.addMouseListener(new BTC_MainJMenuBar_configurationJMenuItem_mouseAdapter(this));
        gpsJMenuItem.setText("GPS");
        gpsJMenuItem.addMouseListener(new BTC_MainJMenuBar_gpsJMenuItem_mouseAdapter(this));
        wifiJMenuItem.setText("Wi-Fi");
        wifiJMenuItem.addMouseListener(new BTC_MainJMenuBar_wifiJMenuItem_mouseAdapter(this));
        activationJMenuItem.setText("Activation");
        activationJMenuItem.addMouseListener(new BTC_MainJMenuBar_activationJMenuItem_mouseAdapter(this));
        connectionProfileJMenuItem.setText("WAN Settings");
        connectionProfileJMenuItem.addMouseListener(new BTC_MainJMenuBar_connectionProfileJMenuItem_mouseAdapter(this));
        carrierProvisioningJMenu.setText("Carrier Provisioning");
        iotaJMenuItem.setText("Sprint IOTA/OMA-DM");
        iotaJMenuItem.addMouseListener(new BTC_MainJMenuBar_iotaJMenuItem_mouseAdapter(this));
        dataLinkJMenuItem.setText("Sprint Data Link...");
        dataLinkJMenuItem.addMouseListener(new BTC_MainJMenuBar_dataLinkJMenuItem_mouseAdapter(this));
        otaspJMenuItem.setText("Verizon OTASP");
        otaspJMenuItem.addMouseListener(new BTC_MainJMenuBar_otaspJMenuItem_mouseAdapter(this));
        otaspTelusJMenuItem.setText("Telus OTASP");
        otaspTelusJMenuItem.addMouseListener(new BTC_MainJMenuBar_otaspTelusJMenuItem_mouseAdapter(this));
        otaspAlltelJMenuItem.setText("Alltel OTASP");
        otaspAlltelJMenuItem.addMouseListener(new BTC_MainJMenuBar_otaspAlltelJMenuItem_mouseAdapter(this));
        otaspAlltelJMenuItem1.setText("Alltel OTASP(MDN)");
        otaspAlltelJMenuItem1.addMouseListener(new BTC_MainJMenuBar_otaspAlltelJMenuItem1_mouseAdapter(this));
        otaspAlltelJMenuItem2.setText("Alltel OTASP(PRL)");
        otaspAlltelJMenuItem2.addMouseListener(new BTC_MainJMenuBar_otaspAlltelJMenuItem2_mouseAdapter(this));
        verizontMobileIpJMenuItem.setText("Mobile IP...");
        verizontMobileIpJMenuItem.addMouseListener(new BTC_MainJMenuBar_verizontMobileIpJMenuItem_mouseAdapter(this));
        alltelMobileIpJMenuItem.setText("Mobile IP...");
        alltelMobileIpJMenuItem.addMouseListener(new BTC_MainJMenuBar_alltelMobileIpJMenuItem_mouseAdapter(this));
        exitJMenuItem.setText("Exit");
        exitJMenuItem.addMouseListener(new BTC_MainJMenuBar_exitJMenuItem_mouseAdapter(this));
		    // Only the four top-level menus get the bold font; submenus and items keep the default
		    // look.
		    toolsJMenu.setFont(BTC_CommonResources.bold13TahomaFont);
		    toolsJMenu.setText("Tools");
        actionJMenu.setFont(BTC_CommonResources.bold13TahomaFont);
        actionJMenu.setText("Action");
    		helpJMenu.setFont(BTC_CommonResources.bold13TahomaFont);
        helpJMenu.setText("Help");
        sprintJMenu.setText("Sprint");
        verizonJMenu.setText("Verizon");
        telusJMenu.setText("Telus");
        alltelJMenu.setText("Alltel");
        // Key listeners cover every item, including the remote submenu items, so keyboard
        // selection with Enter reaches the same actions as a mouse release.
        diagnosticJMenuItem.addMenuKeyListener(new BTC_MainJMenuBar_diagnosticJMenuItem_MenuKeyListener(this));
        configurationJMenuItem.addMenuKeyListener(new BTC_MainJMenuBar_configurationJMenuItem_MenuKeyListener(this));
        gpsJMenuItem.addMenuKeyListener(new BTC_MainJMenuBar_gpsJMenuItem_MenuKeyListener(this));
        wifiJMenuItem.addMenuKeyListener(new BTC_MainJMenuBar_wifiJMenuItem_MenuKeyListener(this));
        activationJMenuItem.addMenuKeyListener(new BTC_MainJMenuBar_activationJMenuItem_MenuKeyListener(this));
        connectionProfileJMenuItem.addMenuKeyListener(new BTC_MainJMenuBar_connectionProfileJMenuItem_MenuKeyListener(this));
        exitJMenuItem.addMenuKeyListener(new BTC_MainJMenuBar_exitJMenuItem_MenuKeyListener(this));
        iotaJMenuItem.addMenuKeyListener(new BTC_MainJMenuBar_iotaJMenuItem_MenuKeyListener(this));
        dataLinkJMenuItem.addMenuKeyListener(new BTC_MainJMenuBar_dataLinkJMenuItem_MenuKeyListener(this));
        otaspJMenuItem.addMenuKeyListener(new BTC_MainJMenuBar_otaspJMenuItem_MenuKeyListener(this));
        otaspTelusJMenuItem.addMenuKeyListener(new BTC_MainJMenuBar_otaspTelusJMenuItem_MenuKeyListener(this));
        otaspAlltelJMenuItem.addMenuKeyListener(new BTC_MainJMenuBar_otaspAlltelJMenuItem_MenuKeyListener(this));
        otaspAlltelJMenuItem1.addMenuKeyListener(new BTC_MainJMenuBar_otaspAlltelJMenuItem1_MenuKeyListener(this));
        otaspAlltelJMenuItem2.addMenuKeyListener(new BTC_MainJMenuBar_otaspAlltelJMenuItem2_MenuKeyListener(this));
        verizontMobileIpJMenuItem.addMenuKeyListener(new BTC_MainJMenuBar_verizontMobileIpJMenuItem_MenuKeyListener(this));
        alltelMobileIpJMenuItem.addMenuKeyListener(new BTC_MainJMenuBar_alltelMobileIpJMenuItem_MenuKeyListener(this));
        propertiesJMenuItem.addMenuKeyListener(new BTC_MainJMenuBar_propertiesJMenuItem_MenuKeyListener(this));
        logfileJMenuItem.addMenuKeyListener(new BTC_MainJMenuBar_logfileJMenuItem_MenuKeyListener(this));
        modemResetJMenuItem.addMenuKeyListener(new BTC_MainJMenuBar_modemResetJMenuItem_MenuKeyListener(this));
        factoryResetJMenuItem.addMenuKeyListener(new BTC_MainJMenuBar_factoryResetJMenuItem_MenuKeyListener(this));
        helpJMenuItem.addMenuKeyListener(new BTC_MainJMenuBar_helpJMenuItem_MenuKeyListener(this));
        aboutJMenuItem.addMenuKeyListener(new BTC_MainJMenuBar_aboutJMenuItem_MenuKeyListener(this));
        newModemJMenuItem.addMenuKeyListener(new BTC_MainJMenuBar_newModemJMenuItem_MenuKeyListener(this));
        modifyModemJMenuItem.addMenuKeyListener(new BTC_MainJMenuBar_modifyModemJMenuItem_MenuKeyListener(this));
        deleteModemJMenuItem.addMenuKeyListener(new BTC_MainJMenuBar_deleteModemJMenuItem_MenuKeyListener(this));
        deleteAllModemJMenuItem.addMenuKeyListener(new BTC_MainJMenuBar_deleteAllModemJMenuItem_MenuKeyListener(this));
        propertiesJMenuItem.setText("Settings...");
        propertiesJMenuItem.addMouseListener(new BTC_MainJMenuBar_propertiesJMenuItem_mouseAdapter(this));
        // The trailing spaces are part of the label; setLogfileJMenuItemEnable restores the same
        // padded string for non-serial connections.
        logfileJMenuItem.setText("Download Modem Log...              ");
        logfileJMenuItem.addMouseListener(new BTC_MainJMenuBar_logfileJMenuItem_mouseAdapter(this));
		    modemResetJMenuItem.setText("Reset Modem");
        modemResetJMenuItem.addMouseListener(new BTC_MainJMenuBar_modemResetJMenuItem_mouseAdapter(this));
        factoryResetJMenuItem.setText("Restore Modem Factory Settings");
        factoryResetJMenuItem.addMouseListener(new BTC_MainJMenuBar_factoryResetJMenuItem_mouseAdapter(this));
        helpJMenuItem.setText("User's Guide");
        helpJMenuItem.addMouseListener(new BTC_MainJMenuBar_helpJMenuItem_mouseAdapter(this));
        aboutJMenuItem.setText("About BlueVue Device Manager...");
        aboutJMenuItem.addMouseListener(new BTC_MainJMenuBar_aboutJMenuItem_mouseAdapter(this));
        newModemJMenuItem.addMouseListener(new BTC_MainJMenuBar_newModemJMenuItem_mouseAdapter(this));
        deleteModemJMenuItem.addMouseListener(new BTC_MainJMenuBar_deleteModemJMenuItem_mouseAdapter(this));
        deleteAllModemJMenuItem.addMouseListener(new BTC_MainJMenuBar_deleteAllModemJMenuItem_mouseAdapter(this));
        modifyModemJMenuItem.addMouseListener(new BTC_MainJMenuBar_modifyModemJMenuItem_mouseAdapter(this));
	    
        // Provisioning is disabled before the submenu is even attached, so the bar never starts
        // with it enabled.
        setIotaOtaspEnabled(false);
    	// Top-level order is File, Tools, Action, Help; inside each menu, entries appear in the
    	// order they are added below.
    	add(fileJMenu);
	    add(toolsJMenu);
	    add(actionJMenu);
	    add(helpJMenu);
	    fileJMenu.add(diagnosticJMenuItem);
	    fileJMenu.add(configurationJMenuItem);
	    fileJMenu.add(activationJMenuItem);
	    fileJMenu.add(connectionProfileJMenuItem);
	    fileJMenu.add(gpsJMenuItem);
	    fileJMenu.add(wifiJMenuItem);
	    fileJMenu.add(newSeperator);
	    fileJMenu.add(modemJMenu);
		modemJMenu.add(newModemJMenuItem);
		modemJMenu.add(modifyModemJMenuItem);
		modemJMenu.add(deleteModemJMenuItem);
		modemJMenu.add(deleteAllModemJMenuItem);
	    fileJMenu.add(exitSeperator);
	    fileJMenu.add(exitJMenuItem);
	    // The provisioning submenu is attached empty. setCarrier fills it and moves it to index 0
	    // of Tools, ahead of the log item.
	    toolsJMenu.add(carrierProvisioningJMenu); 
	    toolsJMenu.add(logfileJMenuItem);
	    toolsJMenu.add(carrierSeperator);
	    toolsJMenu.add(propertiesJMenuItem);
	    actionJMenu.add(modemResetJMenuItem);
	    actionJMenu.add(factoryResetJMenuItem);
	    helpJMenu.add(helpJMenuItem);
	    helpJMenu.add(aboutJMenuItem);
		
		
	    
        
    }

	/**
	 * Disables the six screen-navigation items and the provisioning group. The remote submenu,
	 * Exit, and the Tools, Action and Help items keep their current state.
	 */
	public void disableFileMenuItems() 
    {
    	diagnosticJMenuItem.setEnabled(false);
        configurationJMenuItem.setEnabled(false);
        gpsJMenuItem.setEnabled(false);
        wifiJMenuItem.setEnabled(false);
        activationJMenuItem.setEnabled(false);
        connectionProfileJMenuItem.setEnabled(false);
    	setOverTheAirEnabled(false);
		
	}
	
	/**
	 * Toggles the three items that act on an existing remote entry; Add... stays as it is.
	 */
	public void setModifyDeleteEnabled(boolean inEnabled)
	{
	    modifyModemJMenuItem.setEnabled(inEnabled); 
	    deleteModemJMenuItem.setEnabled(inEnabled); 
	    deleteAllModemJMenuItem.setEnabled(inEnabled); 
		 

	}
	/**
	 * Detaches the provisioning submenu and its separator from Tools and empties the submenu.
	 * Removing an entry that is not present has no effect, so repeated calls leave the same
	 * result.
	 */
	public void setNoCarrierSP()
	{
		toolsJMenu.remove(carrierProvisioningJMenu); 
		toolsJMenu.remove(carrierSeperator); 
		carrierProvisioningJMenu.remove(iotaJMenuItem);
		carrierProvisioningJMenu.remove(dataLinkJMenuItem);
		carrierProvisioningJMenu.remove(otaspJMenuItem);
		carrierProvisioningJMenu.remove(otaspTelusJMenuItem);
		carrierProvisioningJMenu.remove(otaspAlltelJMenuItem);
		carrierProvisioningJMenu.remove(otaspAlltelJMenuItem1);
		carrierProvisioningJMenu.remove(otaspAlltelJMenuItem2);
		carrierProvisioningJMenu.remove(verizontMobileIpJMenuItem);
		carrierProvisioningJMenu.remove(alltelMobileIpJMenuItem);
		
	}
	
	/**
	 * Rebuilds the provisioning submenu for a carrier name, compared ignoring case; inCarrier must
	 * be non-null. Every recognized branch first detaches the submenu and removes all nine
	 * possible items, so repeated calls never duplicate entries. Branches that offer items then
	 * re-insert the submenu at index 0 of Tools. An unrecognized name changes nothing and keeps
	 * whatever an earlier call left.
	 */
	public void setCarrier(String inCarrier)
	{
		if(inCarrier.equalsIgnoreCase("telus"))
		{
			// Detaching before re-inserting at index 0 keeps exactly one copy of the submenu, at
			// the top of Tools.
			toolsJMenu.remove(carrierProvisioningJMenu);
			
			// Remove unwanted menu items
			carrierProvisioningJMenu.remove(iotaJMenuItem);
			carrierProvisioningJMenu.remove(dataLinkJMenuItem);
			carrierProvisioningJMenu.remove(otaspJMenuItem);
			carrierProvisioningJMenu.remove(otaspTelusJMenuItem);
			carrierProvisioningJMenu.remove(otaspAlltelJMenuItem);
			carrierProvisioningJMenu.remove(otaspAlltelJMenuItem1);
			carrierProvisioningJMenu.remove(otaspAlltelJMenuItem2);
			carrierProvisioningJMenu.remove(verizontMobileIpJMenuItem);
			carrierProvisioningJMenu.remove(alltelMobileIpJMenuItem);
			
			// add the menu that we want
			toolsJMenu.add(carrierProvisioningJMenu, 0); 
			// The submenu ends with a single OTASP entry.
			carrierProvisioningJMenu.add(otaspTelusJMenuItem);
			
		}
		else if(inCarrier.equalsIgnoreCase("bell mobility"))
		{
			// This branch, like the four-name group below, also removes the separator and re-adds
			// neither the separator nor the submenu, so Tools keeps only the log and Settings
			// items. No branch puts the separator back, so a later call for another carrier leaves
			// Tools without it.
			toolsJMenu.remove(carrierProvisioningJMenu); 
			toolsJMenu.remove(carrierSeperator); 
			// Remove unwanted menu items
			carrierProvisioningJMenu.remove(iotaJMenuItem);
			carrierProvisioningJMenu.remove(dataLinkJMenuItem);
			carrierProvisioningJMenu.remove(otaspJMenuItem);
			carrierProvisioningJMenu.remove(otaspTelusJMenuItem);
			carrierProvisioningJMenu.remove(otaspAlltelJMenuItem);
			carrierProvisioningJMenu.remove(otaspAlltelJMenuItem1);
			carrierProvisioningJMenu.remove(otaspAlltelJMenuItem2);
			carrierProvisioningJMenu.remove(verizontMobileIpJMenuItem);
			carrierProvisioningJMenu.remove(alltelMobileIpJMenuItem);	
		}
		else if(inCarrier.equalsIgnoreCase("alltel"))
		{
			toolsJMenu.remove(carrierProvisioningJMenu);
			// Remove unwanted menu items
			
			carrierProvisioningJMenu.remove(iotaJMenuItem);
			carrierProvisioningJMenu.remove(dataLinkJMenuItem);
			carrierProvisioningJMenu.remove(otaspJMenuItem);
			carrierProvisioningJMenu.remove(otaspTelusJMenuItem);
			carrierProvisioningJMenu.remove(otaspAlltelJMenuItem);
			carrierProvisioningJMenu.remove(otaspAlltelJMenuItem1);
			carrierProvisioningJMenu.remove(otaspAlltelJMenuItem2);
			carrierProvisioningJMenu.remove(verizontMobileIpJMenuItem);
			carrierProvisioningJMenu.remove(alltelMobileIpJMenuItem);
			
			// add the menu that we want
			toolsJMenu.add(carrierProvisioningJMenu, 0); 
			// Two entries result: the OTASP request and this carrier's Mobile IP dialog item.
			carrierProvisioningJMenu.add(otaspAlltelJMenuItem);
			carrierProvisioningJMenu.add(alltelMobileIpJMenuItem);
		}
		else if(inCarrier.equalsIgnoreCase("verizon"))
		{
			toolsJMenu.remove(carrierProvisioningJMenu);
			// Remove unwanted menu items
			carrierProvisioningJMenu.remove(iotaJMenuItem);
			carrierProvisioningJMenu.remove(dataLinkJMenuItem);
			carrierProvisioningJMenu.remove(otaspJMenuItem);
			carrierProvisioningJMenu.remove(otaspTelusJMenuItem);
			carrierProvisioningJMenu.remove(otaspAlltelJMenuItem);
			carrierProvisioningJMenu.remove(otaspAlltelJMenuItem1);
			carrierProvisioningJMenu.remove(otaspAlltelJMenuItem2);
			carrierProvisioningJMenu.remove(verizontMobileIpJMenuItem);
			carrierProvisioningJMenu.remove(alltelMobileIpJMenuItem);
			// add the menu that we want
			toolsJMenu.add(carrierProvisioningJMenu, 0);
			// Two entries result: the OTASP request and the other Mobile IP item. The two Mobile
			// IP items share a label but have separate listeners.
			carrierProvisioningJMenu.add(otaspJMenuItem);
			carrierProvisioningJMenu.add(verizontMobileIpJMenuItem);

			
		}
		else if(inCarrier.equalsIgnoreCase("sprint"))
		{
			toolsJMenu.remove(carrierProvisioningJMenu);
			// Remove unwanted menu items
			carrierProvisioningJMenu.remove(iotaJMenuItem);
			carrierProvisioningJMenu.remove(dataLinkJMenuItem);
			carrierProvisioningJMenu.remove(otaspJMenuItem);
			carrierProvisioningJMenu.remove(otaspTelusJMenuItem);
			carrierProvisioningJMenu.remove(otaspAlltelJMenuItem);
			carrierProvisioningJMenu.remove(otaspAlltelJMenuItem1);
			carrierProvisioningJMenu.remove(otaspAlltelJMenuItem2);
			carrierProvisioningJMenu.remove(verizontMobileIpJMenuItem);
			carrierProvisioningJMenu.remove(alltelMobileIpJMenuItem);
			// add the menu that we want
			toolsJMenu.add(carrierProvisioningJMenu, 0); 
			// Two entries result: the IOTA activation request and the Data Link dialog.
			carrierProvisioningJMenu.add(iotaJMenuItem);
			carrierProvisioningJMenu.add(dataLinkJMenuItem);
		}
		else if(inCarrier.equalsIgnoreCase("MTS") ||
				inCarrier.equalsIgnoreCase("Alliant") ||
				inCarrier.equalsIgnoreCase("Sasktel") ||
				inCarrier.equalsIgnoreCase("US Cellular"))
		{
			// Four carrier names share one outcome: no provisioning submenu and no separator in
			// Tools.
			toolsJMenu.remove(carrierProvisioningJMenu); 
			toolsJMenu.remove(carrierSeperator);
			// Remove unwanted menu items
			carrierProvisioningJMenu.remove(iotaJMenuItem);
			carrierProvisioningJMenu.remove(dataLinkJMenuItem);
			carrierProvisioningJMenu.remove(otaspJMenuItem);
			carrierProvisioningJMenu.remove(otaspTelusJMenuItem);
			carrierProvisioningJMenu.remove(otaspAlltelJMenuItem);
			carrierProvisioningJMenu.remove(otaspAlltelJMenuItem1);
			carrierProvisioningJMenu.remove(otaspAlltelJMenuItem2);
			carrierProvisioningJMenu.remove(verizontMobileIpJMenuItem);
			carrierProvisioningJMenu.remove(alltelMobileIpJMenuItem);
		}
		
	}
	
	/**
	 * Its first three writes are the same as setOverTheAirEnabled; it also toggles the two
	 * per-carrier submenus. Both methods overwrite the enabled state that
	 * setCarrierProvisioningJMenuEnable chose for the submenu.
	 */
	public void setIotaOtaspEnabled(boolean inEnable)
	{
	    carrierProvisioningJMenu.setEnabled(inEnable);
	    verizontMobileIpJMenuItem.setEnabled(inEnable);
	    alltelMobileIpJMenuItem.setEnabled(inEnable);
	    sprintJMenu.setEnabled(inEnable);
	    verizonJMenu.setEnabled(inEnable);
	}
	
	public void setOverTheAirEnabled(boolean inEnabled)
	{
    	carrierProvisioningJMenu.setEnabled(inEnabled);
		verizontMobileIpJMenuItem.setEnabled(inEnabled);
	    alltelMobileIpJMenuItem.setEnabled(inEnabled);
		
	}

	public boolean isGsm() 
	{
		return gsm;
	}

	public void setGsm(boolean inGsm) 
	{
		gsm = inGsm;
	}
	
	/**
	 * The getters return the live items, so other code can change their enabled state or listeners
	 * directly.
	 */
	public JMenuItem getDiagnosticJMenuItem()
	{
		return(diagnosticJMenuItem);
	}

	public JMenuItem getConfigurationJMenuItem()
	{
		return(configurationJMenuItem);
	}

	public JMenuItem getGpsJMenuItem()
	{
		return(gpsJMenuItem);
	}

	public JMenuItem getWifiJMenuItem()
	{
		return(wifiJMenuItem);
	}

    public JMenuItem getActivationJMenuItem()
    {
        return (activationJMenuItem);
    }

    public JMenuItem getConnectionProfileJMenuItem()
    {
        return (connectionProfileJMenuItem);
    }

    /**
     * Places the settings dialog from the screen size and the main frame's size, not from the
     * frame's position. The frame's dimensions are first clamped to the screen, so each difference
     * is zero or more. For example, a 1920x1080 screen and a 1000x700 frame give x = 460 + 45 =
     * 505 and y = 190 + 30 = 220.
     */
    public void propertiesJMenuItem_mouseReleased(MouseEvent e)
    {
        if(propertiesJMenuItem.isEnabled())
        {
			frameSize = BTC_MainJFrame.getSingleton().getSize();
			screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			
			if (frameSize.height > screenSize.height) {
			frameSize.height = screenSize.height; }
			
			if (frameSize.width > screenSize.width) {
			frameSize.width = screenSize.width; }

			BTC_ConfigurationJDialog.getSingleton().setLocation(
					((screenSize.width - frameSize.width) / 2) + 45, ((screenSize.height - frameSize.height) / 2) + 30);
	        BTC_ConfigurationJDialog.getSingleton().setVisible(true);
	        BTC_ConfigurationJDialog.getSingleton().toFront();
		}
	}
	
    /**
     * Mouse route of the log download; logfileJMenuItem_menuKeyPressed repeats the same steps. It
     * suggests a file name, asks for a destination, checks the ESN and FTP settings, then forwards
     * a download request through processMessage.
     */
    public void logfileJMenuItem_mouseReleased(MouseEvent e)
    {
        if(logfileJMenuItem.isEnabled())
        {
		        Calendar cal = Calendar.getInstance(TimeZone.getDefault());
		        String year  = Integer.toString(cal.get(Calendar.YEAR));
		        // Calendar.MONTH is zero-based, hence the +1. Values below 10 get a leading zero,
		        // so month index 2 becomes 3 and then "03", and an hour of 9 becomes "09".
		        String month = (cal.get(Calendar.MONTH) + 1) < 10
		        ? "0" + Integer.toString((cal.get(Calendar.MONTH) + 1)):
		            Integer.toString((cal.get(Calendar.MONTH) + 1));
		        String day = (cal.get(Calendar.DAY_OF_MONTH)) < 10
		        ? "0" + (cal.get(Calendar.DAY_OF_MONTH)) :
		            Integer.toString(cal.get(Calendar.DAY_OF_MONTH));
		        
		        String hour = (cal.get(Calendar.HOUR_OF_DAY)) < 10
		            ? "0" + (cal.get(Calendar.HOUR_OF_DAY)) :
		              Integer.toString(cal.get(Calendar.HOUR_OF_DAY));
		              
		        String minute = (cal.get(Calendar.MINUTE)) < 10
		              ? "0" + (cal.get(Calendar.MINUTE)) :
		                Integer.toString(cal.get(Calendar.MINUTE));
		        
		        // The name pattern is <localEsn>_YYYY-MM-DD-HHMM_log.tgz, with hour and minute
		        // joined without a separator.
		        defaultFileName = BTC_GuiControler.getSingleton().getLocalEsn() + "_" + year + "-" + month + "-" + day + "-" + 
		          hour + minute + "_log" + ".tgz";
		        
		        String fileSeparator = System.getProperty("file.separator");
		        
		        // The default folder is the logs subfolder of the directory named by the BVDMDATA
		        // environment variable.
		        File dir = new File(System.getenv("BVDMDATA") + 
		            fileSeparator + "logs");
			    File filename = new File(defaultFileName);
			    chooser.setCurrentDirectory(dir);
			    chooser.setSelectedFile(filename);
			    
			    // Modal save dialog. Any result other than APPROVE_OPTION, such as cancel or an
			    // error, ends the handler without a message.
			    int returnVal = chooser.showSaveDialog(this);
			    if(returnVal == JFileChooser.APPROVE_OPTION)
			    {
			        File file = chooser.getSelectedFile();
			        // An empty display name for the chosen file shows the file-access error
			        // instead of sending a request.
			        if(!chooser.getName(file).equals(""))
			        {
					    	BTC_ModemLogFileDownloadInfoMessage msg = 
						      	new BTC_ModemLogFileDownloadInfoMessage();
					    	
					    	msg.setEsn(BTC_GuiControler.getSingleton().getLocalEsn());
					    	// A blank ESN aborts the download. The warning names ESN or IMEI
					    	// depending on BTC_ModemConfigurationJPanel.isEsn().
					    	if (msg.getEsn().equals(""))
					    	{
					    		if (BTC_ModemConfigurationJPanel.getSingleton().isEsn())
					    		{
						    		BtDmJOptionPane.showMessageDialog( this,
											"ESN value is blank. A valid ESN is required to download the modem log.\n" +
											"\n" +
											"Download aborted.",
											"Warning!",
											JOptionPane.WARNING_MESSAGE );
					    			
					    		}
					    		else
					    		{
						    		BtDmJOptionPane.showMessageDialog( this,
											"IMEI value is blank. A valid IMEI is required to download the modem log.\n" +
											"\n" +
											"Download aborted.",
											"Warning!",
											JOptionPane.WARNING_MESSAGE );
					    		}
					    		
					    	}
					    	else
					    	{
						    	// The target path is the chooser's current directory plus the
						    	// chosen file name, joined with the platform separator.
						    	msg.setFilePath(chooser.getCurrentDirectory() + 
						    		fileSeparator + file.getName());
		
								// A NullPointerException while reading FTP_USER_NAME or
								// FTP_PASSWORD, such as from a missing properties container, shows
								// a warning and returns before anything is sent.
								try
								{
						          msg.setFtpUser(
						          (String)BCMT_Properties.getSingleton().getParametersContainer()
						          .getAttributeValue("FTP_USER_NAME"));
								}
								catch(NullPointerException ex)
								{
							    	BtDmJOptionPane.showMessageDialog( this,
									"Error reading FTP values from configuration files. Aborting attempt.",
										"Warning!",
										JOptionPane.WARNING_MESSAGE );
							    	return;
								}
							    try
							    {
						          msg.setFtpPassword(
						          (String)BCMT_Properties.getSingleton().getParametersContainer()
						          .getAttributeValue("FTP_PASSWORD"));
						        }
								catch(NullPointerException ex)
								{
							    	BtDmJOptionPane.showMessageDialog( this,
									"Error reading FTP values from configuration files. Aborting attempt.",
										"Warning!",
										JOptionPane.WARNING_MESSAGE );
							    	return;
								}
						          msg.setKey(BTC_GuiControler.getSingleton().getModemKey());
					              msg.setRequester("GUI_REQUEST");
					        msg.setSource("GUI_REQUEST");
					        msg.setDestination("MODEM");
					        
					        
						    	// Clears the control panel's received-data state before the
						    	// request reaches that same panel. The GUI_REQUEST source makes
						    	// processMessage forward the message there.
						    	BTC_ModemsControlJPanel.getSingleton().resetReceivedAllData();
					 	    processMessage(msg);
				 	    }
				    }
				    else
				    {
				    	BtDmJOptionPane.showMessageDialog( this,
							"No Valid log file destination could be found. Verify the filename and path entered.",
							"File Access Error", JOptionPane.ERROR_MESSAGE );
						
				    }							
			    }
		  }
    }
	
    /**
     * Sends a reset request only after the user presses OK. The message carries the current modem
     * key and local ESN, GUI_REQUEST as requester and source, and MODEM as destination.
     */
    public void modemResetJMenuItem_mouseReleased(MouseEvent e)
    {
		if(modemResetJMenuItem.isEnabled())
		{
			int userActionvalue = warnUserResetModem();
			if (userActionvalue == 0)
			{
				
			  BTC_ModemResetInfoMessage msg = 
			    new BTC_ModemResetInfoMessage();
			    
			  msg.setKey(BTC_GuiControler.getSingleton().getModemKey());
			  msg.setEsn(BTC_GuiControler.getSingleton().getLocalEsn());
		      msg.setRequester("GUI_REQUEST");
		      msg.setSource("GUI_REQUEST");
		      msg.setDestination("MODEM");
		      processMessage(msg);
			}
	  }
    }
	
    /**
     * Same confirm-then-send flow as the reset handler, using the factory-settings message and its
     * own warning.
     */
    public void factoryResetJMenuItem_mouseReleased(MouseEvent e)
    {
		if(factoryResetJMenuItem.isEnabled())
		{
			int userActionValue = warnUserFactoryReset();
			if (userActionValue == 0)
			{
				
			  BTC_ModemFactorySettingsInfoMessage msg = 
			    new BTC_ModemFactorySettingsInfoMessage();
			    
			  msg.setKey(BTC_GuiControler.getSingleton().getModemKey());
			  msg.setEsn(BTC_GuiControler.getSingleton().getLocalEsn());
		      msg.setRequester("GUI_REQUEST");
		      msg.setSource("GUI_REQUEST");
		      msg.setDestination("MODEM");
		      processMessage(msg);
			}
	  }
    }
	
    /**
     * Uses the same clamp-and-offset placement as the settings dialog, applied to the About
     * dialog, then raises it.
     */
    public void aboutJMenuItem_mouseReleased(MouseEvent e)
    { if(aboutJMenuItem.isEnabled())
      {
			frameSize = BTC_MainJFrame.getSingleton().getSize();
			screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			
			if (frameSize.height > screenSize.height) 
			{
			    frameSize.height = screenSize.height; 
			}
			
			if (frameSize.width > screenSize.width) 
			{
			    frameSize.width = screenSize.width; 
			}

			BTC_AboutJDialog.getSingleton().setLocation(
					((screenSize.width - frameSize.width) / 2) + 45, ((screenSize.height - frameSize.height) / 2) + 30);
	        BTC_AboutJDialog.getSingleton().setVisible(true);
	        BTC_AboutJDialog.getSingleton().toFront();
	   }
    }
    
    /**
     * Looks the guide up on the system class path. If it is found, it opens in the desktop's
     * default browser; otherwise a line goes to standard error. URI and I/O failures are only
     * printed.
     */
    public void helpJMenuItem_mouseReleased(MouseEvent e) {
		if(helpJMenuItem.isEnabled())
		{
			URL userGuideURL = ClassLoader.getSystemResource("JavaHelp/DeviceManagerUserGuide.html");
		    try {
		        if (userGuideURL != null) {
		            Desktop.getDesktop().browse(userGuideURL.toURI());    
		        } else { System.err.println("cfgURL is null");
		        }
		    } catch (URISyntaxException ex) {
		        ex.printStackTrace();
		    } catch (IOException ex) {
		        ex.printStackTrace();
		    }
	   }
    }
	public int warnUserDataLink()
	{
		// Uses JOptionPane directly rather than the BtDmJOptionPane wrapper; its caller still
		// treats only 0 as OK.
		int warningPaneResults = JOptionPane.showOptionDialog(BTC_MainJFrame.getSingleton(),
		            "If there is an active connection to the network, accessing the Data Link window\n" +
		            "will result in the modem disconnecting from the network.\n" +
		            "\n" +
		            "Click OK to proceed or Cancel to abort.",
		            "Warning!",
		             JOptionPane.OK_CANCEL_OPTION,
		             JOptionPane.WARNING_MESSAGE,
		             null,     //don't use a custom Icon
		             null,
		             optionNames[0]); //default button title

		return warningPaneResults;
	}

	public int warnUserMobileIP()
	{
		
		// Same direct JOptionPane use as warnUserDataLink; the Mobile IP handlers open their
		// dialog only on 0.
		int warningPaneResults = JOptionPane.showOptionDialog(BTC_MainJFrame.getSingleton(),
		            "If there is an active connection to the network, accessing the Mobile IP window\n" +
		            "will result in the modem disconnecting from the network.\n" +
		            "\n" +
		            "Click OK to proceed or Cancel to abort.",
		            "Warning!",
		             JOptionPane.OK_CANCEL_OPTION,
		             JOptionPane.WARNING_MESSAGE,
		             null,     //don't use a custom Icon
		             null,
		             optionNames[0]); //default button title

		return warningPaneResults;
	}
	
	/**
	 * Warns, then sends an advanced activation request. getRfModule() must be non-null. When it
	 * equals the module name tested here, the module-specific IOTA type is used; otherwise the
	 * plain IOTA type is sent.
	 */
	public void iotaJMenuItem_mouseReleased(MouseEvent e)                                   
	{ if(iotaJMenuItem.isEnabled())
	  {
			int userActionValue = warnUser();
			if (userActionValue == 0)
			{
				BTC_ModemAdvancedActivationInfoMessage msg = 
					new BTC_ModemAdvancedActivationInfoMessage();
				msg.setKey(BTC_GuiControler.getSingleton().getModemKey());
				if (BTC_GuiControler.getSingleton().getRfModule().equals("SIERRA"))
				{
					msg.setType( "IOTA_SIERRA" ); 
				}
				else
				{
					msg.setType( "IOTA" );
				}
				msg.setEsn(BTC_GuiControler.getSingleton().getLocalEsn());
			      msg.setRequester("GUI_REQUEST");
			      msg.setSource("GUI_REQUEST");
			      msg.setDestination("MODEM");
			      processMessage(msg);
	    }
	  }
	}
	
	
	/**
	 * Warns first; OK makes the Data Link dialog visible, without positioning it here.
	 */
	public void dataLinkJMenuItem_mouseReleased(MouseEvent e)                                   
    { if(dataLinkJMenuItem.isEnabled()) 
      {
			int userActionValue = warnUserDataLink();
			if (userActionValue == 0) 
			{
				BTC_ModemDataLinkJDialog.getSingleton().setVisible( true );
			}
	  }
    }
	
	/**
	 * Same flow as iotaJMenuItem_mouseReleased, with the plain or module-specific OTASP type.
	 */
	public void otaspJMenuItem_mouseReleased(MouseEvent e)                                   
	{ if(otaspJMenuItem.isEnabled())
	  {
			int userActionValue = warnUser();
			if (userActionValue == 0)
			{
				BTC_ModemAdvancedActivationInfoMessage msg = 
					new BTC_ModemAdvancedActivationInfoMessage();
				msg.setKey(BTC_GuiControler.getSingleton().getModemKey());
				if (BTC_GuiControler.getSingleton().getRfModule().equals("SIERRA"))
				{
					msg.setType( "OTASP_SIERRA" ); 
				}
				else
				{
					msg.setType( "OTASP" );
				}
				msg.setEsn(BTC_GuiControler.getSingleton().getLocalEsn());
			      msg.setRequester("GUI_REQUEST");
			      msg.setSource("GUI_REQUEST");
			      msg.setDestination("MODEM");
			      processMessage(msg);
	    }
	  }
	}
	
	/**
	 * Same flow again, with the Telus OTASP type pair chosen by the RF module.
	 */
	public void otaspTelusJMenuItem_mouseReleased(MouseEvent e)
    {
        if (otaspTelusJMenuItem.isEnabled())
        {
            int userActionValue = warnUser();
            if (userActionValue == 0)
            {
                BTC_ModemAdvancedActivationInfoMessage msg = new BTC_ModemAdvancedActivationInfoMessage();
                msg.setKey(BTC_GuiControler.getSingleton().getModemKey());

                if (BTC_GuiControler.getSingleton().getRfModule().equals("SIERRA"))
                {
                    msg.setType("OTASP_TELUS_SIERRA");
                }
                else
                {
                    msg.setType("OTASP_TELUS");
                }
                msg.setEsn(BTC_GuiControler.getSingleton().getLocalEsn());
                msg.setRequester("GUI_REQUEST");
                msg.setSource("GUI_REQUEST");
                msg.setDestination("MODEM");
                processMessage(msg);
            }
        }
    }

	/**
	 * Same flow again, with this carrier's OTASP type pair.
	 */
	public void otaspAlltelJMenuItem_mouseReleased(MouseEvent e)                                   
	{ if(otaspAlltelJMenuItem.isEnabled()) 
	  {
			int userActionValue = warnUser();
			if (userActionValue == 0)
			{
				BTC_ModemAdvancedActivationInfoMessage msg = 
					new BTC_ModemAdvancedActivationInfoMessage();
				msg.setKey(BTC_GuiControler.getSingleton().getModemKey());
				if (BTC_GuiControler.getSingleton().getRfModule().equals("SIERRA"))
				{
					msg.setType( "OTASP_ALLTEL_SIERRA" );
				}
				else
				{
					msg.setType( "OTASP_ALLTEL" );
				}
				msg.setEsn(BTC_GuiControler.getSingleton().getLocalEsn());
			      msg.setRequester("GUI_REQUEST");
			      msg.setSource("GUI_REQUEST");
			      msg.setDestination("MODEM");
			      processMessage(msg);
	   }
	  }
	}
	
	/**
	 * MDN variant of the previous handler; only the type strings differ.
	 */
	public void otaspAlltelJMenuItem1_mouseReleased(MouseEvent e)                                   
	{ if(otaspAlltelJMenuItem1.isEnabled()) 
	  {	
			int userActionValue = warnUser();
			if (userActionValue == 0)
			{
				BTC_ModemAdvancedActivationInfoMessage msg = 
					new BTC_ModemAdvancedActivationInfoMessage();
				msg.setKey(BTC_GuiControler.getSingleton().getModemKey());
				if (BTC_GuiControler.getSingleton().getRfModule().equals("SIERRA"))
				{
					msg.setType( "OTASP_ALLTEL_SIERRA_MDN" );
				}
				else
				{
					msg.setType( "OTASP_ALLTEL_MDN" );
				}
				msg.setEsn(BTC_GuiControler.getSingleton().getLocalEsn());
			      msg.setRequester("GUI_REQUEST");
			      msg.setSource("GUI_REQUEST");
			      msg.setDestination("MODEM");
			      processMessage(msg);
	   }
	  }
	}
	
	/**
	 * PRL variant; only the type strings differ from the two handlers above.
	 */
	public void otaspAlltelJMenuItem2_mouseReleased(MouseEvent e)                                   
	{ if(otaspAlltelJMenuItem2.isEnabled()) 
	  {		
			int userActionValue = warnUser();
			if (userActionValue == 0)
			{
				BTC_ModemAdvancedActivationInfoMessage msg = 
					new BTC_ModemAdvancedActivationInfoMessage();
				msg.setKey(BTC_GuiControler.getSingleton().getModemKey());
				if (BTC_GuiControler.getSingleton().getRfModule().equals("SIERRA"))
				{
					msg.setType( "OTASP_ALLTEL_SIERRA_PRL" );
				}
				else
				{
					msg.setType( "OTASP_ALLTEL_PRL" );
				}
				msg.setEsn(BTC_GuiControler.getSingleton().getLocalEsn());
			      msg.setRequester("GUI_REQUEST");
			      msg.setSource("GUI_REQUEST");
			      msg.setDestination("MODEM");
			      processMessage(msg);
	   }
	  }
	}
	
	/**
	 * Ends the JVM immediately with status 0; there is no confirmation or save step here.
	 */
	public void exitJMenuItem_mouseReleased(MouseEvent e) { if(exitJMenuItem.isEnabled()) 
	  	{System.exit(0);}
	}
	
	/**
	 * Only makes the information dialog visible; the Add... handlers call showNewModemDialog on
	 * the dialog instead.
	 */
	public void showNewModemDialog( )
	{ 
		BTC_ModemInformationJDialog.getSingleton().setVisible(true);		
	}
	
	/**
	 * Each remote-submenu handler delegates to a dialog or panel singleton once its own item is
	 * enabled.
	 */
	public void newModemJMenuItem_mouseReleased(MouseEvent e) { if(newModemJMenuItem.isEnabled()) 
	  	{BTC_ModemInformationJDialog.getSingleton().showNewModemDialog();}
	}

	public void deleteModemJMenuItem_mouseReleased(MouseEvent e) { if(deleteModemJMenuItem.isEnabled()) 
	  	BTC_AllModemsJPanel.getSingleton().deleteModem();
	}

	public void deleteAllModemJMenuItem_mouseReleased(MouseEvent e) { if(deleteAllModemJMenuItem.isEnabled()) 
	  	BTC_AllModemsJPanel.getSingleton().deleteAllModem();
	}

	public void modifyModemJMenuItem_mouseReleased(MouseEvent e) { if(modifyModemJMenuItem.isEnabled()) 
	  BTC_ModemInformationJDialog.getSingleton().showModifyModemDialog();
	}
	
	/**
	 * The navigation handlers share one rule: they act only when the item is enabled and the
	 * target screen is not already visible, so choosing the current screen again does nothing.
	 */
	public void connectionProfileJMenuItem_mouseReleased(MouseEvent e) 
	{ 
		if((connectionProfileJMenuItem.isEnabled()) &&
				!BTC_ModemWanSettingsJPanel.getSingleton().isVisible())
		{
			BTC_GuiControler.getSingleton().showConnectionProfile();
		}
	}

	/**
	 * Warns that the connection may drop; OK opens the Mobile IP dialog. The other Mobile IP item
	 * below runs the same steps.
	 */
	public void verizontMobileIpJMenuItem_mouseReleased(MouseEvent e)                                   
    { if(verizontMobileIpJMenuItem.isEnabled()) 
	  {
			int userActionValue = warnUserMobileIP();
			if (userActionValue == 0)
			{
			  	BTC_OverTheAirProvisioningTypeSelectionJDialog.getSingleton().setLocation(
				  	   (int)BTC_MainJFrame.getSingleton().getLocation().getX() + 20, 
				  	   (int)BTC_MainJFrame.getSingleton().getLocation().getY() + 20);
			  	BTC_ModemMobileIpJDialog.getSingleton().setVisible(true);
			}
	  }
    }

	public void alltelMobileIpJMenuItem_mouseReleased(MouseEvent e)                                   
    { if(alltelMobileIpJMenuItem.isEnabled()) 
	  {
			int userActionValue = warnUserMobileIP();
			if (userActionValue == 0)
			{
			  BTC_OverTheAirProvisioningTypeSelectionJDialog.getSingleton().setLocation(
					   (int)BTC_MainJFrame.getSingleton().getLocation().getX() + 20, 
					   (int)BTC_MainJFrame.getSingleton().getLocation().getY() + 20);
			  BTC_ModemMobileIpJDialog.getSingleton().setVisible(true);
			}
	  }
    }

	/**
	 * Activation is also turned on and off by processGuiMessage through the gsm flag, on top of
	 * this enabled check.
	 */
	public void activationJMenuItem_mouseReleased(MouseEvent e) 
	{ 
		if((activationJMenuItem.isEnabled()) &&
				!BTC_ModemActivationJPanel.getSingleton().isVisible())
		{
			BTC_GuiControler.getSingleton().showActivation();
		}
	}
	
	public void gpsJMenuItem_mouseReleased(MouseEvent e) 
	{ 
		if((gpsJMenuItem.isEnabled()) &&
				!BTC_GpsJPanel2.getSingleton().isVisible())
		{
			BTC_GuiControler.getSingleton().showGps();
		}
	}

	public void wifiJMenuItem_mouseReleased(MouseEvent e) 
	{ 
		if((wifiJMenuItem.isEnabled()) &&
				!BTC_WifiJPanel.getSingleton().isVisible())
		{
			BTC_GuiControler.getSingleton().showWifi();
		}
	}

	public void configurationJMenuItem_mouseReleased(MouseEvent e) 
	{ 
		if((configurationJMenuItem.isEnabled()) &&
				!BTC_ModemConfigurationJPanel.getSingleton().isVisible())
		{
			BTC_GuiControler.getSingleton().showConfiguration();
		}
	}

	public void diagnosticJMenuItem_mouseReleased(MouseEvent e) 
	{ 
		if((diagnosticJMenuItem.isEnabled()) &&
				!BTC_DiagnosticMainJPanel.getSingleton().isVisible())
		{
			BTC_GuiControler.getSingleton().showDiagnostic();
		}
	}
	
	/**
	 * Enter-key route to About. The action runs only when an item on the current selection path
	 * carries the About label, so pressing Enter while another entry is highlighted does nothing
	 * here. Placement matches the mouse handler.
	 */
	public void aboutJMenuItem_menuKeyPressed(MenuKeyEvent e)                                            
	 { if ( KeyEvent.VK_ENTER == e.getKeyCode( ) )
	   {
	    	MenuSelectionManager msm = e.getMenuSelectionManager( );
	    	MenuElement[] path = msm.getSelectedPath( );
	    	
	    	for (int i = 0; i < path.length; i++) 
	    	{
	    		Component c = path[i].getComponent( );
	    		
	    		if (c instanceof JMenuItem) { JMenuItem item = (JMenuItem)c;
	    			if (item.getText( ) == "About BlueVue Device Manager...")
	    			{
				        frameSize = BTC_MainJFrame.getSingleton().getSize();
						screenSize = Toolkit.getDefaultToolkit().getScreenSize();
						
						if (frameSize.height > screenSize.height) {
							frameSize.height = screenSize.height; }
						
						if (frameSize.width > screenSize.width) {
							frameSize.width = screenSize.width; }

						BTC_AboutJDialog.getSingleton().setLocation(
								((screenSize.width - frameSize.width) / 2) + 45, ((screenSize.height - frameSize.height) / 2) + 30);
				        BTC_AboutJDialog.getSingleton().setVisible(true);
				        BTC_AboutJDialog.getSingleton().toFront();
				  	}
	    		}
	    	}
	   }
	 }

	/**
	 * Enter-key route to the guide, matched by the User's Guide label. The lookup, browser call
	 * and error printing match the mouse handler.
	 */
	public void helpJMenuItem_menuKeyPressed(MenuKeyEvent e) {                                            
		if ( KeyEvent.VK_ENTER == e.getKeyCode( ) )
		{
			MenuSelectionManager msm = e.getMenuSelectionManager( );
			MenuElement[] path = msm.getSelectedPath( );
			for (int i = 0; i < path.length; i++) 
			{
				Component c = path[i].getComponent( );
				if (c instanceof JMenuItem) { JMenuItem item = (JMenuItem)c;
					if (item.getText( ) == "User's Guide")
					{
						URL userGuideURL = ClassLoader.getSystemResource("JavaHelp/DeviceManagerUserGuide.html");
					    try {
					        if (userGuideURL != null) {
					            Desktop.getDesktop().browse(userGuideURL.toURI());    
					        } else { System.err.println("cfgURL is null");
					        }
					    } catch (URISyntaxException ex) {
					        ex.printStackTrace();
					    } catch (IOException ex) {
					        ex.printStackTrace();
					    }
					}
				}
			}
		}
	}

	/**
	 * Enter on an entry labelled Exit ends the JVM at once, with the same status as the mouse
	 * route.
	 */
	public void exitJMenuItem_menuKeyPressed(MenuKeyEvent e)                                            
	 { if ( KeyEvent.VK_ENTER == e.getKeyCode( ) )
	   {
	    MenuSelectionManager msm = e.getMenuSelectionManager( );
	    MenuElement[] path = msm.getSelectedPath( );
	    for (int i = 0; i < path.length; i++) 
	    { Component c = path[i].getComponent( );
	      if (c instanceof JMenuItem) { JMenuItem item = (JMenuItem)c;
	        if (item.getText( ) == "Exit")
	          {System.exit(0);}}}}}

	/**
	 * Keyboard counterpart of configurationJMenuItem_mouseReleased. It needs the matching label on
	 * the selection path, an enabled item, and the screen not already visible.
	 */
	public void configurationJMenuItem_menuKeyPressed(MenuKeyEvent e)                                            
	 { if ( KeyEvent.VK_ENTER == e.getKeyCode( ) )
	   {
	    MenuSelectionManager msm = e.getMenuSelectionManager( );
	    MenuElement[] path = msm.getSelectedPath( );
	    for (int i = 0; i < path.length; i++) 
	    { Component c = path[i].getComponent( );
	      if (c instanceof JMenuItem) { JMenuItem item = (JMenuItem)c;
	        if ((item.getText( ) == "Configuration") &&
	            configurationJMenuItem.isEnabled() &&
	            !BTC_ModemConfigurationJPanel.getSingleton().isVisible())
	          BTC_GuiControler.getSingleton().showConfiguration();
	    }}}}

	/**
	 * Same three conditions as the mouse route, for the diagnostic screen.
	 */
	public void diagnosticJMenuItem_menuKeyPressed(MenuKeyEvent e)                                            
	 { if ( KeyEvent.VK_ENTER == e.getKeyCode( ) )
	   {
	    MenuSelectionManager msm = e.getMenuSelectionManager( );
	    MenuElement[] path = msm.getSelectedPath( );
	    for (int i = 0; i < path.length; i++) 
	    { Component c = path[i].getComponent( );
	      if (c instanceof JMenuItem) { JMenuItem item = (JMenuItem)c;
	        if ((item.getText( ) == "Diagnostic") &&
	            diagnosticJMenuItem.isEnabled() &&
	            !BTC_DiagnosticMainJPanel.getSingleton().isVisible())
	          BTC_GuiControler.getSingleton().showDiagnostic();
	    }}}}

	/**
	 * Same three conditions as the mouse route, for the activation screen.
	 */
	public void activationJMenuItem_menuKeyPressed(MenuKeyEvent e)                                            
	 { if ( KeyEvent.VK_ENTER == e.getKeyCode( ) )
	   {
	    MenuSelectionManager msm = e.getMenuSelectionManager( );
	    MenuElement[] path = msm.getSelectedPath( );
	    for (int i = 0; i < path.length; i++) 
	    { Component c = path[i].getComponent( );
	      if (c instanceof JMenuItem) { JMenuItem item = (JMenuItem)c;
	        if ((item.getText( ) == "Activation") &&
	            activationJMenuItem.isEnabled() &&
	            !BTC_ModemActivationJPanel.getSingleton().isVisible())
	          BTC_GuiControler.getSingleton().showActivation();
	    }}}}

	/**
	 * Same three conditions as the mouse route, for the GPS screen.
	 */
	public void gpsJMenuItem_menuKeyPressed(MenuKeyEvent e)                                            
	 { if ( KeyEvent.VK_ENTER == e.getKeyCode( ) )
	   {
	    MenuSelectionManager msm = e.getMenuSelectionManager( );
	    MenuElement[] path = msm.getSelectedPath( );
	    for (int i = 0; i < path.length; i++) 
	    { Component c = path[i].getComponent( );
	      if (c instanceof JMenuItem) { JMenuItem item = (JMenuItem)c;
	        if ((item.getText( ) == "GPS") &&
	            gpsJMenuItem.isEnabled() &&
	            !BTC_GpsJPanel2.getSingleton().isVisible())
	          BTC_GuiControler.getSingleton().showGps();
	    }}}}

	/**
	 * Same three conditions as the mouse route, for the Wi-Fi screen.
	 */
	public void wifiJMenuItem_menuKeyPressed(MenuKeyEvent e)                                            
	 { if ( KeyEvent.VK_ENTER == e.getKeyCode( ) )
	   {
	    MenuSelectionManager msm = e.getMenuSelectionManager( );
	    MenuElement[] path = msm.getSelectedPath( );
	    for (int i = 0; i < path.length; i++) 
	    { Component c = path[i].getComponent( );
	      if (c instanceof JMenuItem) { JMenuItem item = (JMenuItem)c;
	        if ((item.getText( ) == "Wi-Fi") &&
	            wifiJMenuItem.isEnabled() &&
	            !BTC_WifiJPanel.getSingleton().isVisible())
	          BTC_GuiControler.getSingleton().showWifi();
	    }}}}

	/**
	 * Same three conditions as the mouse route, for the WAN settings screen.
	 */
	public void connectionProfileJMenuItem_menuKeyPressed(MenuKeyEvent e)                                            
	 { if ( KeyEvent.VK_ENTER == e.getKeyCode( ) )
	   {
	    MenuSelectionManager msm = e.getMenuSelectionManager( );
	    MenuElement[] path = msm.getSelectedPath( );
	    for (int i = 0; i < path.length; i++) 
	    { Component c = path[i].getComponent( );
	      if (c instanceof JMenuItem) { JMenuItem item = (JMenuItem)c;
	        if ((item.getText( ) == "WAN Settings") &&
	        		connectionProfileJMenuItem.isEnabled() &&
	        		!BTC_ModemWanSettingsJPanel.getSingleton().isVisible())
	          BTC_GuiControler.getSingleton().showConnectionProfile();
	    }}}}
	
	/**
	 * Keyboard route to the settings dialog, matched by the Settings... label; placement is the
	 * same as the mouse route.
	 */
	public void propertiesJMenuItem_menuKeyPressed(MenuKeyEvent e)                                            
	 { if ( KeyEvent.VK_ENTER == e.getKeyCode( ) )
	   {
	    MenuSelectionManager msm = e.getMenuSelectionManager( );
	    MenuElement[] path = msm.getSelectedPath( );
	    for (int i = 0; i < path.length; i++) 
	    { 
	    	Component c = path[i].getComponent( );
	    	if (c instanceof JMenuItem) 
	    	{ 
	    		JMenuItem item = (JMenuItem)c;
	    		if (item.getText( ) == "Settings...")
	    		{
			        frameSize = BTC_MainJFrame.getSingleton().getSize();
					screenSize = Toolkit.getDefaultToolkit().getScreenSize();
					
					if (frameSize.height > screenSize.height) {
					frameSize.height = screenSize.height; }
					
					if (frameSize.width > screenSize.width) {
					frameSize.width = screenSize.width; }
		
					BTC_ConfigurationJDialog.getSingleton().setLocation(
							((screenSize.width - frameSize.width) / 2) + 45, ((screenSize.height - frameSize.height) / 2) + 30);
			        BTC_ConfigurationJDialog.getSingleton().setVisible(true);
			        BTC_ConfigurationJDialog.getSingleton().toFront();
			   }
	        } 
	    }
	  }
	}
	/**
	 * Matches the log item by identity rather than by label, because setLogfileJMenuItemEnable
	 * switches its text between serial and other connections. Returns false when the path is empty
	 * or does not contain the item.
	 */
	private boolean isLogfileJMenuItemSelected(MenuKeyEvent e)
	{
		MenuElement[] path = e.getMenuSelectionManager( ).getSelectedPath( );
		for (int i = 0; i < path.length; i++)
		{
			if (path[i].getComponent( ) == logfileJMenuItem)
				return true;
		}
		return false;
	}
	/**
	 * Proceeds only for Enter, an enabled item, and the item on the selection path. It then
	 * repeats the mouse handler's steps exactly, including the ESN and FTP aborts and the
	 * control-panel reset.
	 */
	public void logfileJMenuItem_menuKeyPressed(MenuKeyEvent e)                                            
	 { 
	   if ( KeyEvent.VK_ENTER == e.getKeyCode( ) && logfileJMenuItem.isEnabled() &&
	        isLogfileJMenuItemSelected(e) )
       {
		        Calendar cal = Calendar.getInstance(TimeZone.getDefault());
		        String year  = Integer.toString(cal.get(Calendar.YEAR));
		        String month = (cal.get(Calendar.MONTH) + 1) < 10
		        ? "0" + Integer.toString((cal.get(Calendar.MONTH) + 1)):
		            Integer.toString((cal.get(Calendar.MONTH) + 1));
		        String day = (cal.get(Calendar.DAY_OF_MONTH)) < 10
		        ? "0" + (cal.get(Calendar.DAY_OF_MONTH)) :
		            Integer.toString(cal.get(Calendar.DAY_OF_MONTH));
		        
		        String hour = (cal.get(Calendar.HOUR_OF_DAY)) < 10
		            ? "0" + (cal.get(Calendar.HOUR_OF_DAY)) :
		              Integer.toString(cal.get(Calendar.HOUR_OF_DAY));
		              
		        String minute = (cal.get(Calendar.MINUTE)) < 10
		              ? "0" + (cal.get(Calendar.MINUTE)) :
		                Integer.toString(cal.get(Calendar.MINUTE));
		        
		        defaultFileName = BTC_GuiControler.getSingleton().getLocalEsn() + "_" + year + "-" + month + "-" + day + "-" + 
		          hour + minute + "_log" + ".tgz";
		        
		        String fileSeparator = System.getProperty("file.separator");
		        
		        File dir = new File(System.getenv("BVDMDATA") + 
		            fileSeparator + "logs");
			    File filename = new File(defaultFileName);
			    chooser.setCurrentDirectory(dir);
			    chooser.setSelectedFile(filename);
			    
			    int returnVal = chooser.showSaveDialog(this);
			    if(returnVal == JFileChooser.APPROVE_OPTION)
			    {
				      File file = chooser.getSelectedFile();
				      if(!chooser.getName(file).equals(""))
				      {
					    	BTC_ModemLogFileDownloadInfoMessage msg = 
						      	new BTC_ModemLogFileDownloadInfoMessage();
					    	
					    	msg.setEsn(BTC_GuiControler.getSingleton().getLocalEsn());
					    	if (msg.getEsn().equals(""))
					    	{
					    		if (BTC_ModemConfigurationJPanel.getSingleton().isEsn())
					    		{
						    		BtDmJOptionPane.showMessageDialog( this,
										"ESN value is blank. A valid ESN is required to downlod modem log.\n" +
										"\n" +
										"Download aborted.",
											"Warning!",
											JOptionPane.WARNING_MESSAGE );
					    			
					    		}
					    		else
					    		{
						    		BtDmJOptionPane.showMessageDialog( this,
											"IMEI value is blank. A valid IMEI is required to downlod modem log.\n" +
											"\n" +
											"Download aborted.",
											"Warning!",
											JOptionPane.WARNING_MESSAGE );
					    		}
					    		
					    	}
					    	else
					    	{
						    	msg.setFilePath(chooser.getCurrentDirectory() + 
						    		fileSeparator + file.getName());
		
								try
								{
						          msg.setFtpUser(
						          (String)BCMT_Properties.getSingleton().getParametersContainer()
						          .getAttributeValue("FTP_USER_NAME"));
								}
								catch(NullPointerException ex)
								{
							    	BtDmJOptionPane.showMessageDialog( this,
									"Error reading FTP values from configuration files. Aborting attempt.",
										"Warning!",
										JOptionPane.WARNING_MESSAGE );
							    	return;
								}
							    try
							    {
						          msg.setFtpPassword(
						          (String)BCMT_Properties.getSingleton().getParametersContainer()
						          .getAttributeValue("FTP_PASSWORD"));
						        }
								catch(NullPointerException ex)
								{
							    	BtDmJOptionPane.showMessageDialog( this,
									"Error reading FTP values from configuration files. Aborting attempt.",
										"Warning!",
										JOptionPane.WARNING_MESSAGE );
							    	return;
								}
						          msg.setKey(BTC_GuiControler.getSingleton().getModemKey());
					              msg.setRequester("GUI_REQUEST");
					        msg.setSource("GUI_REQUEST");
					        msg.setDestination("MODEM");
					        
					        
						    	BTC_ModemsControlJPanel.getSingleton().resetReceivedAllData();
					 	    processMessage(msg);
				 	    }
				    }
				    else
				    {
				    	BtDmJOptionPane.showMessageDialog( this,
							"No Valid log file destination could be found. Verify the filename and path entered.",
							"File Access Error", JOptionPane.ERROR_MESSAGE );
						
				    }							
			    }
		  }
	 }
    /**
     * Enter on the Reset Modem entry shows the same warning and, on OK, sends the same request as
     * the mouse handler.
     */
    public void modemResetJmenuItem_menuKeyPressed(MenuKeyEvent e)                                            
	 { if ( KeyEvent.VK_ENTER == e.getKeyCode( ) )
	   {
	    MenuSelectionManager msm = e.getMenuSelectionManager( );
	    MenuElement[] path = msm.getSelectedPath( );
	    for (int i = 0; i < path.length; i++) 
	    { 
	    	Component c = path[i].getComponent( );
	    	if (c instanceof JMenuItem) 
	    	{ 
	    		JMenuItem item = (JMenuItem)c;
	    		if (item.getText( ) == "Reset Modem")
	    		{
		    		int userActionValue = warnUserResetModem();
		    		if (userActionValue == 0)
		    		{		
		    			BTC_ModemResetInfoMessage msg = 
		    				new BTC_ModemResetInfoMessage();
					    
		    			msg.setKey(BTC_GuiControler.getSingleton().getModemKey());
		    			msg.setEsn(BTC_GuiControler.getSingleton().getLocalEsn());
		    		    msg.setRequester("GUI_REQUEST");
		    		    msg.setSource("GUI_REQUEST");
		    		    msg.setDestination("MODEM");
		    		    processMessage(msg);
	    		    }
	    		}		
	    	}
	    }
	 }}
    /**
     * Enter on the factory-restore entry shows the same warning and, on OK, sends the same request
     * as the mouse handler.
     */
    public void factoryResetJMenuItem_menuKeyPressed(MenuKeyEvent e)                                            
	 { if ( KeyEvent.VK_ENTER == e.getKeyCode( ) )
	   {
	    MenuSelectionManager msm = e.getMenuSelectionManager( );
	    MenuElement[] path = msm.getSelectedPath( );
	    for (int i = 0; i < path.length; i++) 
	    { 
	    	Component c = path[i].getComponent( );
	    	if (c instanceof JMenuItem) 
	    	{ 
	    		JMenuItem item = (JMenuItem)c;
	    		if (item.getText( ) == "Restore Modem Factory Settings")
	    		{
		    		int userActionValue = warnUserFactoryReset();
		    		if (userActionValue == 0)
		    		{		
		    			BTC_ModemFactorySettingsInfoMessage msg = 
		    				new BTC_ModemFactorySettingsInfoMessage();
					    
		    			msg.setKey(BTC_GuiControler.getSingleton().getModemKey());
		    			msg.setEsn(BTC_GuiControler.getSingleton().getLocalEsn());
		    		    msg.setRequester("GUI_REQUEST");
		    		    msg.setSource("GUI_REQUEST");
		    		    msg.setDestination("MODEM");
		    		    processMessage(msg);
	    		    }
	    		}		
	    	}
	    }
	 }}
    
	/**
	 * The keyboard routes for the remote submenu match by label and also require their own item to
	 * be enabled, just like their mouse handlers.
	 */
	public void newModemJMenuItem_menuKeyPressed(MenuKeyEvent e)                                            
    {                                             
        if ( KeyEvent.VK_ENTER == e.getKeyCode( ) )                                  
        { MenuSelectionManager msm = e.getMenuSelectionManager( );                  
            MenuElement[] path = msm.getSelectedPath( );                                 
            for (int i = 0; i < path.length; i++)                                        
            { Component c = path[i].getComponent( );                                     
                if (c instanceof JMenuItem) { JMenuItem item = (JMenuItem)c;               
                    if ((item.getText( ) == "Add...") && newModemJMenuItem.isEnabled()) 
                    {BTC_ModemInformationJDialog.getSingleton().
                    showNewModemDialog();}}}}}                                             
	
	public void modifyModemJMenuItem_menuKeyPressed(MenuKeyEvent e)                                            
    {                                             
        if ( KeyEvent.VK_ENTER == e.getKeyCode( ) )                                  
        { MenuSelectionManager msm = e.getMenuSelectionManager( );                  
            MenuElement[] path = msm.getSelectedPath( );                                 
            for (int i = 0; i < path.length; i++)                                        
            { Component c = path[i].getComponent( );                                     
                if (c instanceof JMenuItem) { JMenuItem item = (JMenuItem)c;               
                    if ((item.getText( ) == "Modify IP...") && modifyModemJMenuItem.isEnabled()) 
                    {BTC_ModemInformationJDialog.getSingleton().
                    showModifyModemDialog();}}}}} 
	
	/**
	 * Deleting is delegated to the all-modems panel, the same call the mouse route makes.
	 */
	public void deleteModemJMenuItem_menuKeyPressed(MenuKeyEvent e)                                            
    {                                             
        if ( KeyEvent.VK_ENTER == e.getKeyCode( ) )                                  
        { MenuSelectionManager msm = e.getMenuSelectionManager( );                  
            MenuElement[] path = msm.getSelectedPath( );                                 
            for (int i = 0; i < path.length; i++)                                        
            { Component c = path[i].getComponent( );                                     
                if (c instanceof JMenuItem) { JMenuItem item = (JMenuItem)c;               
                    if ((item.getText( ) == "Delete") && deleteModemJMenuItem.isEnabled()) 
                    {	BTC_AllModemsJPanel.getSingleton().deleteModem();}}}}} 
	
	
	public void deleteAllModemJMenuItem_menuKeyPressed(MenuKeyEvent e)                                            
    {                                             
        if ( KeyEvent.VK_ENTER == e.getKeyCode( ) )                                  
        { MenuSelectionManager msm = e.getMenuSelectionManager( );                  
            MenuElement[] path = msm.getSelectedPath( );                                 
            for (int i = 0; i < path.length; i++)                                        
            { Component c = path[i].getComponent( );                                     
                if (c instanceof JMenuItem)
                { 
                	JMenuItem item = (JMenuItem)c;               
                    if ((item.getText( ) == "Delete All") && deleteAllModemJMenuItem.isEnabled()) 
                    {	BTC_AllModemsJPanel.getSingleton().deleteAllModem(); }
                }
            }
        }
    } 
	
	/**
	 * Keyboard route for the IOTA request, matched by label. The warning, the type choice from the
	 * RF module, and the message fields are the same as in the mouse handler.
	 */
	public void iotaJMenuItem_menuKeyPressed(MenuKeyEvent e)                                            
    {                                             
        if ( KeyEvent.VK_ENTER == e.getKeyCode( ) )                                  
        { MenuSelectionManager msm = e.getMenuSelectionManager( );                  
            MenuElement[] path = msm.getSelectedPath( );                                 
            for (int i = 0; i < path.length; i++)                                        
            { Component c = path[i].getComponent( );                                     
                if (c instanceof JMenuItem) { JMenuItem item = (JMenuItem)c;               
                    if (item.getText( ) == "Sprint IOTA/OMA-DM") 
                    {
						int userActionValue = warnUser();
						if (userActionValue == 0)
						{
					      	BTC_ModemAdvancedActivationInfoMessage msg = 
					      		new BTC_ModemAdvancedActivationInfoMessage();
					      	msg.setKey(BTC_GuiControler.getSingleton().getModemKey());
							if (BTC_GuiControler.getSingleton().getRfModule().equals("SIERRA"))
							{
								msg.setType( "IOTA_SIERRA" ); 
							}
							else
							{
								msg.setType( "IOTA" );
							}
					      	msg.setEsn(BTC_GuiControler.getSingleton().getLocalEsn());
					          msg.setRequester("GUI_REQUEST");
					          msg.setSource("GUI_REQUEST");
					          msg.setDestination("MODEM");
					          processMessage(msg);
					    }
				}
			}
	}}}

	/**
	 * Keyboard route to the Data Link dialog, with the same warning first.
	 */
	public void dataLinkJMenuItem_menuKeyPressed(MenuKeyEvent e)                                            
    {                                             
        if ( KeyEvent.VK_ENTER == e.getKeyCode( ) )                                  
        { MenuSelectionManager msm = e.getMenuSelectionManager( );                  
            MenuElement[] path = msm.getSelectedPath( );                                 
            for (int i = 0; i < path.length; i++)                                        
            { Component c = path[i].getComponent( );                                     
                if (c instanceof JMenuItem) { JMenuItem item = (JMenuItem)c;               
                    if (item.getText( ) == "Sprint Data Link...") 
                    {
						int userActionValue = warnUserDataLink();
						if (userActionValue == 0)
						{
								BTC_ModemDataLinkJDialog.getSingleton().setVisible( true );
					    }
				}
			}
	}}}
	
	/**
	 * Keyboard route for the OTASP request, with the same type choice as the mouse handler.
	 */
	public void otaspJMenuItem_menuKeyPressed(MenuKeyEvent e)                                            
    {                                             
        if ( KeyEvent.VK_ENTER == e.getKeyCode( ) )                                  
        { MenuSelectionManager msm = e.getMenuSelectionManager( );                  
            MenuElement[] path = msm.getSelectedPath( );                                 
            for (int i = 0; i < path.length; i++)                                        
            { Component c = path[i].getComponent( );                                     
                if (c instanceof JMenuItem) { JMenuItem item = (JMenuItem)c;               
                    if (item.getText( ) == "Verizon OTASP") 
                    {
						int userActionValue = warnUser();
						if (userActionValue == 0)
						{
					      	BTC_ModemAdvancedActivationInfoMessage msg = 
					      		new BTC_ModemAdvancedActivationInfoMessage();
					      	msg.setKey(BTC_GuiControler.getSingleton().getModemKey());
							if (BTC_GuiControler.getSingleton().getRfModule().equals("SIERRA"))
							{
								msg.setType( "OTASP_SIERRA" ); 
							}
							else
							{
								msg.setType( "OTASP" );
							}
					      	
					      	msg.setEsn(BTC_GuiControler.getSingleton().getLocalEsn());
					          msg.setRequester("GUI_REQUEST");
					          msg.setSource("GUI_REQUEST");
					          msg.setDestination("MODEM");
					          processMessage(msg);
					    }
				}
			}
	}}}

	/**
	 * Keyboard route for the Telus OTASP request, with the same type choice as the mouse handler.
	 */
	public void otaspTelusJMenuItem_menuKeyPressed(MenuKeyEvent e)                                            
    {                                             
        if ( KeyEvent.VK_ENTER == e.getKeyCode( ) )                                  
        { MenuSelectionManager msm = e.getMenuSelectionManager( );                  
            MenuElement[] path = msm.getSelectedPath( );                                 
            for (int i = 0; i < path.length; i++)                                        
            { Component c = path[i].getComponent( );                                     
                if (c instanceof JMenuItem) { JMenuItem item = (JMenuItem)c;               
                    if (item.getText( ) == "Telus OTASP") 
                    {
						int userActionValue = warnUser();
						if (userActionValue == 0)
						{
						    BTC_ModemAdvancedActivationInfoMessage msg = 
						    	new BTC_ModemAdvancedActivationInfoMessage();
						    msg.setKey(BTC_GuiControler.getSingleton().getModemKey());
							if (BTC_GuiControler.getSingleton().getRfModule().equals("SIERRA"))
							{
								msg.setType( "OTASP_TELUS_SIERRA" ); 
							}
							else
							{
							    msg.setType( "OTASP_TELUS" );
							}
						    msg.setEsn(BTC_GuiControler.getSingleton().getLocalEsn());
					          msg.setRequester("GUI_REQUEST");
					          msg.setSource("GUI_REQUEST");
					          msg.setDestination("MODEM");
					          processMessage(msg);
					    }
				}
			}
	}}}

	/**
	 * Keyboard route for this carrier's OTASP request, with the same type choice as the mouse
	 * handler.
	 */
	public void otaspAlltelJMenuItem_menuKeyPressed(MenuKeyEvent e)                                            
    {                                             
        if ( KeyEvent.VK_ENTER == e.getKeyCode( ) )                                  
        { MenuSelectionManager msm = e.getMenuSelectionManager( );                  
            MenuElement[] path = msm.getSelectedPath( );                                 
            for (int i = 0; i < path.length; i++)                                        
            { Component c = path[i].getComponent( );                                     
                if (c instanceof JMenuItem) { JMenuItem item = (JMenuItem)c;               
                    if (item.getText( ) == "Alltel OTASP") 
                    {
						int userActionValue = warnUser();
						if (userActionValue == 0)
						{
						    BTC_ModemAdvancedActivationInfoMessage msg = 
						    	new BTC_ModemAdvancedActivationInfoMessage();
						    msg.setKey(BTC_GuiControler.getSingleton().getModemKey());
							if (BTC_GuiControler.getSingleton().getRfModule().equals("SIERRA"))
							{
								msg.setType( "OTASP_ALLTEL_SIERRA" ); 
							}
							else
							{
							    msg.setType( "OTASP_ALLTEL" );
							}
							msg.setEsn(BTC_GuiControler.getSingleton().getLocalEsn());
					        msg.setRequester("GUI_REQUEST");
					        msg.setSource("GUI_REQUEST");
					        msg.setDestination("MODEM");
					        processMessage(msg);
					    }
					}
				}
			}
	    }
	}
	
	/**
	 * Keyboard route for the MDN variant, with the same type choice as the mouse handler.
	 */
	public void otaspAlltelJMenuItem1_menuKeyPressed(MenuKeyEvent e)                                            
    {                                             
        if ( KeyEvent.VK_ENTER == e.getKeyCode( ) )                                  
        { MenuSelectionManager msm = e.getMenuSelectionManager( );                  
            MenuElement[] path = msm.getSelectedPath( );                                 
            for (int i = 0; i < path.length; i++)                                        
            { Component c = path[i].getComponent( );                                     
                if (c instanceof JMenuItem) { JMenuItem item = (JMenuItem)c;               
                    if (item.getText( ) == "Alltel OTASP(MDN)") 
                    {
						int userActionValue = warnUser();
						if (userActionValue == 0)
						{
						    BTC_ModemAdvancedActivationInfoMessage msg = 
						    	new BTC_ModemAdvancedActivationInfoMessage();
						    msg.setKey(BTC_GuiControler.getSingleton().getModemKey());
							if (BTC_GuiControler.getSingleton().getRfModule().equals("SIERRA"))
							{
								msg.setType( "OTASP_ALLTEL_SIERRA_MDN" ); 
							}
							else
							{
							    msg.setType( "OTASP_ALLTEL_MDN" );
							}
							msg.setEsn(BTC_GuiControler.getSingleton().getLocalEsn());
					        msg.setRequester("GUI_REQUEST");
					        msg.setSource("GUI_REQUEST");
					        msg.setDestination("MODEM");
					        processMessage(msg);
					    }
					}
				}
			}
	    }
	}

	/**
	 * Keyboard route for the PRL variant, with the same type choice as the mouse handler.
	 */
	public void otaspAlltelJMenuItem2_menuKeyPressed(MenuKeyEvent e)                                            
    {                                             
        if ( KeyEvent.VK_ENTER == e.getKeyCode( ) )                                  
        { MenuSelectionManager msm = e.getMenuSelectionManager( );                  
            MenuElement[] path = msm.getSelectedPath( );                                 
            for (int i = 0; i < path.length; i++)                                        
            { Component c = path[i].getComponent( );                                     
                if (c instanceof JMenuItem) { JMenuItem item = (JMenuItem)c;               
                    if (item.getText( ) == "Alltel OTASP(PRL)") 
                    {
						int userActionValue = warnUser();
						if (userActionValue == 0)
						{
						    BTC_ModemAdvancedActivationInfoMessage msg = 
						    	new BTC_ModemAdvancedActivationInfoMessage();
						    msg.setKey(BTC_GuiControler.getSingleton().getModemKey());
							if (BTC_GuiControler.getSingleton().getRfModule().equals("SIERRA"))
							{
								msg.setType( "OTASP_ALLTEL_SIERRA_PRL" ); 
							}
							else
							{
							    msg.setType( "OTASP_ALLTEL_PRL" );
							}
							msg.setEsn(BTC_GuiControler.getSingleton().getLocalEsn());
					        msg.setRequester("GUI_REQUEST");
					        msg.setSource("GUI_REQUEST");
					        msg.setDestination("MODEM");
					        processMessage(msg);
						}
					}
				}
			}
	    }
	}
	
	/**
	 * Both Mobile IP items share the same label, so the label test alone cannot tell them apart;
	 * each handler also checks its own item's enabled flag. Either handler opens the same dialog
	 * after the same warning, so the result does not depend on which listener fires.
	 */
	public void verizontMobileIpJMenuItem_menuKeyPressed(MenuKeyEvent e)                                            
    {                                             
        if ( KeyEvent.VK_ENTER == e.getKeyCode( ) )                                  
        { MenuSelectionManager msm = e.getMenuSelectionManager( );                  
            MenuElement[] path = msm.getSelectedPath( );                                 
            for (int i = 0; i < path.length; i++)                                        
            { Component c = path[i].getComponent( );                                     
                if (c instanceof JMenuItem) { JMenuItem item = (JMenuItem)c;               
                    if ((item.getText( ) == "Mobile IP...") && verizontMobileIpJMenuItem.isEnabled()) 
                    {
						int userActionValue = warnUserMobileIP();
						if (userActionValue == 0)
						{
						  	BTC_OverTheAirProvisioningTypeSelectionJDialog.getSingleton().setLocation(
								(int)BTC_MainJFrame.getSingleton().getLocation().getX() + 20, 
								(int)BTC_MainJFrame.getSingleton().getLocation().getY() + 20);
						  	BTC_ModemMobileIpJDialog.getSingleton().setVisible( true );
						}
	    			}
				}
			}
	}}

	/**
	 * Same steps as the other Mobile IP key handler, gated on this item's enabled flag.
	 */
	public void alltelMobileIpJMenuItem_menuKeyPressed(MenuKeyEvent e)                                            
    {                                             
        if ( KeyEvent.VK_ENTER == e.getKeyCode( ) )                                  
        { MenuSelectionManager msm = e.getMenuSelectionManager( );                  
            MenuElement[] path = msm.getSelectedPath( );                                 
            for (int i = 0; i < path.length; i++)                                        
            { Component c = path[i].getComponent( );                                     
                if (c instanceof JMenuItem) { JMenuItem item = (JMenuItem)c;               
                    if ((item.getText( ) == "Mobile IP...") && alltelMobileIpJMenuItem.isEnabled()) 
                    {
						int userActionValue = warnUserMobileIP();
						if (userActionValue == 0)
						{
							BTC_OverTheAirProvisioningTypeSelectionJDialog.getSingleton().setLocation(
									(int)BTC_MainJFrame.getSingleton().getLocation().getX() + 20, 
									(int)BTC_MainJFrame.getSingleton().getLocation().getY() + 20);
						  	BTC_ModemMobileIpJDialog.getSingleton().setVisible( true );
						}
	    			}
				}
			}
	}}
}

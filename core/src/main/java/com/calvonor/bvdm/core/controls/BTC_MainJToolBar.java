/*
 * A single shared Swing toolbar with seven navigation buttons and a sunken status panel that shows
 * signal strength, service type, roaming and connection icons. The constructor runs jbInit, which
 * calls btInitialise to load every icon, wire each button to BTC_GuiControler and place the status
 * widgets at fixed pixel positions. Modem messages enter through processMessage, which filters
 * them by source and type code and passes them to processGuiMessage. That method casts each
 * message to its concrete type and either repaints the connection icon or calls updateDiagStatus.
 * updateDiagStatus combines the modem type from BTC_GuiControler with registration status, service
 * type and rx power to pick icons, and it also updates the gsm flag and the activation button's
 * enabled state.
 */
package com.calvonor.bvdm.core.controls;

import com.calvonor.bvdm.com.BTC_Message;
import com.calvonor.bvdm.components.BTC_JLabel;
import com.calvonor.bvdm.core.BCMT_Properties;
import com.calvonor.bvdm.core.BTC_GuiControler;
import com.calvonor.bvdm.core.btdmswing.BtDmJButton;
import com.calvonor.bvdm.core.btdmswing.BtDmJLabel;
import com.calvonor.bvdm.core.btdmswing.BtDmJPanel;
import com.calvonor.bvdm.core.btdmswing.BtDmJSeparator;
import com.calvonor.bvdm.core.btdmswing.BtDmJToolBar;
import com.calvonor.bvdm.core.controls.widgets.BTC_SignalStrengthJLabel;
import com.calvonor.bvdm.core.screens.BTC_DiagnosticSingleModemJPanel;
import com.calvonor.bvdm.core.screens.BTC_ModemConnectionLostJPanel;
import com.calvonor.bvdm.core.screens.dialogs.panels.BTC_OperationModeConfigurationJPanel;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemDiagnosticCdmaInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemDiagnosticGsmInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemDiagnosticHspaInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemDiagnosticInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemPropertiesInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemStatusInfoMessage;
import com.calvonor.bvdm.utils.BTC_ResourceLoader;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class BTC_MainJToolBar extends BtDmJToolBar{
	private static final long serialVersionUID = 1L;
	private boolean gsm = false;
	/**
	 * Built when the class is initialised, so the whole toolbar and all its icons load the first
	 * time the class is used. The constructor stays public, so code that calls it directly gets a
	 * separate instance that getSingleton does not return.
	 */
	private static final BTC_MainJToolBar mainJToolBar = new BTC_MainJToolBar();
	
	/**
	 * Passed to both signal widget setters when rx power is empty or not an integer.
	 */
	private final int NO_SIGNAL							= -200;
	/**
	 * Used as the signal image value when the modem is not registered. It is also the switch label
	 * that the HSPA/EDGE branch of updateDiagStatus reaches when the service type text is "N/A".
	 */
	private final int NO_SERVICE						= -1;
	
	/**
	 * Pixel offsets inside signalPanel. That panel has a null layout, so these values together
	 * with the widths and heights in btInitialise are the final on-screen positions.
	 */
	private final int SIGNAL_STRENGTH_X                 = 3;
	private final int SIGNAL_STRENGTH_Y                 = 6;
	private final int ROAMING_X 						= 58;
	private final int ROAMING_Y 						= 18;
	private final int CONNECTION_X 						= 80;
    private final int CONNECTION_Y 						= 19;   
    private final int SERVICE_TYPE_X                    = 76;
	private final int SERVICE_TYPE_Y                    = 3;
    	 		
	/**
	 * Indexes into serviceTypeIconArray. They must match the order in which btInitialise fills the
	 * array.
	 */
	private final int SERVICE_TYPE_NO_SERVICE_ICON		= 0;    
    private final int SERVICE_TYPE_1XRTT_ICON			= 1;
	private final int SERVICE_TYPE_EVDO_ICON			= 2;
	private final int SERVICE_TYPE_EVDOA_ICON			= 3;
	
	private final int SERVICE_TYPE_GPRS_ICON			= 4;
	private final int SERVICE_TYPE_EDGE_ICON			= 5;
	private final int SERVICE_TYPE_UMTS_ICON			= 6;
	private final int SERVICE_TYPE_HSDPA_ICON			= 7;
	
	private final int SERVICE_TYPE_HSUPA_ICON			= 8;
	private final int SERVICE_TYPE_HSPA_ICON			= 9;
	
    /**
     * Length of serviceTypeIconArray. It must stay greater than the highest index above, which is
     * 9, or icon lookups throw ArrayIndexOutOfBoundsException.
     */
    private final int SERVICE_TYPE_ICON_DIM				= 10;
    
    
    BtDmJSeparator seperator = new BtDmJSeparator();
	
	private BtDmJLabel backgroundJLabel = new BtDmJLabel(BTC_ResourceLoader.getSingleton().getIcon(BTC_ResourceLoader.getSingleton().getToolbarIconPath(), "background.png"));
    
    private BtDmJButton diagnosticJButton            	= new BtDmJButton(BTC_ResourceLoader.getSingleton().getIcon(BTC_ResourceLoader.getSingleton().getDefaultIconPath(), "diag.png"));
    private BtDmJButton configurationJButton           	= new BtDmJButton(BTC_ResourceLoader.getSingleton().getIcon(BTC_ResourceLoader.getSingleton().getDefaultIconPath(), "conf.png"));
    private BtDmJButton gpsJButton                 		= new BtDmJButton(BTC_ResourceLoader.getSingleton().getIcon(BTC_ResourceLoader.getSingleton().getDefaultIconPath(), "gps.png"));
    private BtDmJButton wifiJButton                 	= new BtDmJButton(BTC_ResourceLoader.getSingleton().getIcon(BTC_ResourceLoader.getSingleton().getDefaultIconPath(), "wifi.png"));
    private BtDmJButton helpJButton                    	= new BtDmJButton(BTC_ResourceLoader.getSingleton().getIcon(BTC_ResourceLoader.getSingleton().getDefaultIconPath(), "help.png"));
    private BtDmJButton activationJButton              	= new BtDmJButton(BTC_ResourceLoader.getSingleton().getIcon(BTC_ResourceLoader.getSingleton().getDefaultIconPath(), "act.png"));
    private BtDmJButton connectionProfileJButton       	= new BtDmJButton(BTC_ResourceLoader.getSingleton().getIcon(BTC_ResourceLoader.getSingleton().getDefaultIconPath(), "wan.png"));
        
    
    BtDmJPanel signalPanel             					= new BtDmJPanel();
    BTC_SignalStrengthJLabel signalPowerJLabel   		= new BTC_SignalStrengthJLabel();
    
    
    
    private BtDmJPanel serviceTypeJPanel                = new BtDmJPanel();
    BTC_JLabel serviceTypeJLabel  = new BTC_JLabel();
    BTC_JLabel roamingJLabel      = new BTC_JLabel();  
    BTC_JLabel telephoneJLabel    = new BTC_JLabel();
    
    /**
     * In both two-slot arrays, slot 0 holds the active icon and slot 1 holds the dull icon.
     */
    ImageIcon[] telephoneArray        	=	new ImageIcon[2];
    ImageIcon[] roamArray 		   	 	=   new ImageIcon[2];
    /**
     * Stays null until btInitialise allocates it. Any code that reads it earlier gets a
     * NullPointerException.
     */
    ImageIcon[] serviceTypeIconArray;      
    
    private final Color BACKGROUND = new Color(219, 219, 219);

	
	/**
	 * Wraps signalPanel in a BorderLayout EAST slot. The holder can grow to 310 pixels wide while
	 * signalPanel keeps its fixed 145x38 size at the right edge.
	 */
	BtDmJPanel signalPanelHolder = new BtDmJPanel();

    public BTC_MainJToolBar()
    {          
        try
        {
            // Any exception thrown while building is only printed, so the toolbar may be left
            // partly built with no error reaching the caller.
            jbInit();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Get the singleton instance.
     * @return Returns the singleton instance.
     */
    public static BTC_MainJToolBar getSingleton()
    {
        return mainJToolBar;
    }

	/**
	 * Initializes the signal strength label.
	 * @return boolean. Status of the operation.
	 */
	public boolean initialize()
	{
		// Always returns true. Only the signal label has anything to initialise.
		boolean status = true;
		
		signalPowerJLabel.initialize();
		
		return status;
	}
    
    public boolean isGsm()
	{
		return gsm;
	}
	
	/**
	 * Passing true also disables the activation button. Passing false leaves the button as it is;
	 * updateDiagStatus re-enables it separately through setactivationJButtonEnable.
	 */
	public void setGsm(boolean inGsm)
	{
		gsm = inGsm;
		if (gsm) {
			activationJButton.setEnabled(false);
		}
	}
	
	@Override
	public void finalize() throws Throwable 
	{
		// Lets the signal label release its own resources before the superclass finalizer runs.
		signalPowerJLabel.finalize();
		super.finalize();
	}   
    
    /**
     * Initialize this panel.
     * @throws Exception
     */
    private void jbInit() throws Exception
    {
        btInitialise();
    }

    private void btInitialise()
    {
    	
        // Every button except help gets a greyed icon for its disabled state. Help never receives
        // one, and nothing in this class disables it.
        diagnosticJButton.setOpaque(false);
        diagnosticJButton.setDisabledIcon(BTC_ResourceLoader.getSingleton().getIcon(BTC_ResourceLoader.getSingleton().getDefaultIconPath(), "diag_inactive.png"));
        
        configurationJButton.setOpaque(false);
        configurationJButton.setDisabledIcon(BTC_ResourceLoader.getSingleton().getIcon(BTC_ResourceLoader.getSingleton().getDefaultIconPath(), "conf_inactive.png"));
        
        gpsJButton.setOpaque(false);
        gpsJButton.setDisabledIcon(BTC_ResourceLoader.getSingleton().getIcon(BTC_ResourceLoader.getSingleton().getDefaultIconPath(), "gps_inactive.png"));
        
        wifiJButton.setOpaque(false);
        wifiJButton.setDisabledIcon(BTC_ResourceLoader.getSingleton().getIcon(BTC_ResourceLoader.getSingleton().getDefaultIconPath(), "wifi_inactive.png"));
        
        helpJButton.setOpaque(false);
        
        activationJButton.setOpaque(false);
        activationJButton.setDisabledIcon(BTC_ResourceLoader.getSingleton().getIcon(BTC_ResourceLoader.getSingleton().getDefaultIconPath(), "act_inactive.png"));
        
        connectionProfileJButton.setOpaque(false);
        connectionProfileJButton.setDisabledIcon(BTC_ResourceLoader.getSingleton().getIcon(BTC_ResourceLoader.getSingleton().getDefaultIconPath(), "wan_inactive.png"));
        
        // Setting the same preferred and maximum size keeps each button a fixed 37x39, so the
        // toolbar cannot stretch them.
        diagnosticJButton.setPreferredSize(new Dimension( 37, 39));
        configurationJButton.setPreferredSize(new Dimension( 37, 39));
        gpsJButton.setPreferredSize(new Dimension( 37, 39));
        wifiJButton.setPreferredSize(new Dimension( 37, 39));
        helpJButton.setPreferredSize(new Dimension( 37, 39));
        activationJButton.setPreferredSize(new Dimension( 37, 39));
        connectionProfileJButton.setPreferredSize(new Dimension( 37, 39));
        
        diagnosticJButton.setMaximumSize(new Dimension( 37, 39));
        configurationJButton.setMaximumSize(new Dimension( 37, 39));
        gpsJButton.setMaximumSize(new Dimension( 37, 39));
        wifiJButton.setMaximumSize(new Dimension( 37, 39));
        helpJButton.setMaximumSize(new Dimension( 37, 39));
        activationJButton.setMaximumSize(new Dimension( 37, 39));
        connectionProfileJButton.setMaximumSize(new Dimension( 37, 39));
        
        diagnosticJButton.setToolTipText("Diagnostic");
        diagnosticJButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
            	// Each listener checks isEnabled again before delegating to BTC_GuiControler, so a
            	// click delivered to a disabled button opens nothing.
            	if (diagnosticJButton.isEnabled()) {
	            	BTC_GuiControler.getSingleton().showDiagnostic();
            	}
            }
        });

        configurationJButton.setToolTipText("Configuration");
        configurationJButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
            	if (configurationJButton.isEnabled()) {
	            	BTC_GuiControler.getSingleton().showConfiguration();
            	}
            }
        });
        
         gpsJButton.setToolTipText("GPS");       
         gpsJButton.addActionListener(new ActionListener()
         {
             @Override
             public void actionPerformed(ActionEvent e)
             {
            	 if (gpsJButton.isEnabled()) {
	            	 
	   			     BTC_GuiControler.getSingleton().showGps();
            	 }
             }
         });
         
        wifiJButton.setToolTipText("Wi-Fi");
        wifiJButton.addActionListener(new ActionListener()
        {
          @Override
          public void actionPerformed(ActionEvent e)
          {
        	  if (wifiJButton.isEnabled()) {
              	BTC_GuiControler.getSingleton().showWifi();
        	  }
          }
      });
       
        helpJButton.setToolTipText("Help");  
        helpJButton.addActionListener(new ActionListener()
        { 
            @Override
            public void actionPerformed(ActionEvent e)
            {   
            	// The user guide is looked up on the system class path and opened in the
            	// platform's default browser through Desktop. If the resource is missing, only a
            	// message goes to stderr. URI and I/O failures are printed and do not propagate.
            	URL userGuideURL = ClassLoader.getSystemResource("JavaHelp/DeviceManagerUserGuide.html");
            	try { 
            		if (userGuideURL != null)
            			Desktop.getDesktop().browse(userGuideURL.toURI());
            		else
				        System.err.println("Can't get JavaHelp/DeviceManagerUserGuide.html URL");
            	} catch (URISyntaxException ex) {
    				ex.printStackTrace();
    			} catch (IOException ex) {
    				ex.printStackTrace();
    			}
            }
        });

        activationJButton.setToolTipText("Activation");
        activationJButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
            	if (activationJButton.isEnabled()) {
		            BTC_GuiControler.getSingleton().showActivation();
            	}
            }
        });
        connectionProfileJButton.setToolTipText("WAN Settings");
        connectionProfileJButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
				if (connectionProfileJButton.isEnabled()) {
			        BTC_GuiControler.getSingleton().showConnectionProfile();
				}
            }
        });
        
        setOpaque(true);
        
        
        // Fills the roaming pair as active then dull, matching the slot rule on roamArray.
        roamArray[0] 			=BTC_ResourceLoader.getSingleton().getIcon(BTC_ResourceLoader.getSingleton().getToolbarIconPath(), "roam.png");
        roamArray[1] 			=BTC_ResourceLoader.getSingleton().getIcon(BTC_ResourceLoader.getSingleton().getToolbarIconPath(), "roamDull.png");
        
        
        // The fill order here defines the meaning of the SERVICE_TYPE_*_ICON indexes; for example,
        // slot 7 is the HSDPA image.
        serviceTypeIconArray = new ImageIcon [SERVICE_TYPE_ICON_DIM];
        serviceTypeIconArray[0] = BTC_ResourceLoader.getSingleton().getIcon(BTC_ResourceLoader.getSingleton().getToolbarIconPath(), "st_none.png");
        serviceTypeIconArray[1] = BTC_ResourceLoader.getSingleton().getIcon(BTC_ResourceLoader.getSingleton().getToolbarIconPath(), "st_1xrtt.png");
        serviceTypeIconArray[2] = BTC_ResourceLoader.getSingleton().getIcon(BTC_ResourceLoader.getSingleton().getToolbarIconPath(), "st_evdo0.png");
        serviceTypeIconArray[3] = BTC_ResourceLoader.getSingleton().getIcon(BTC_ResourceLoader.getSingleton().getToolbarIconPath(), "st_evdoa.png");
        serviceTypeIconArray[4] = BTC_ResourceLoader.getSingleton().getIcon(BTC_ResourceLoader.getSingleton().getToolbarIconPath(), "st_gprs.png");
        serviceTypeIconArray[5] = BTC_ResourceLoader.getSingleton().getIcon(BTC_ResourceLoader.getSingleton().getToolbarIconPath(), "st_edge.png");
        serviceTypeIconArray[6] = BTC_ResourceLoader.getSingleton().getIcon(BTC_ResourceLoader.getSingleton().getToolbarIconPath(), "st_umts.png");
        serviceTypeIconArray[7] = BTC_ResourceLoader.getSingleton().getIcon(BTC_ResourceLoader.getSingleton().getToolbarIconPath(), "st_hsdpa.png");
        serviceTypeIconArray[8] = BTC_ResourceLoader.getSingleton().getIcon(BTC_ResourceLoader.getSingleton().getToolbarIconPath(), "st_hsupa.png");
        serviceTypeIconArray[9] = BTC_ResourceLoader.getSingleton().getIcon(BTC_ResourceLoader.getSingleton().getToolbarIconPath(), "st_hspa.png");
        telephoneArray[0] 		=BTC_ResourceLoader.getSingleton().getIcon(BTC_ResourceLoader.getSingleton().getToolbarIconPath(), "telephone.png");
        telephoneArray[1] 		=BTC_ResourceLoader.getSingleton().getIcon(BTC_ResourceLoader.getSingleton().getToolbarIconPath(), "telephoneDull.png");
       
         // Covers almost the whole 145x38 signal panel so the other widgets sit on top of this
         // image.
         backgroundJLabel.setBounds(new Rectangle(2,2,141,34));
 
        signalPowerJLabel.setToolTipText("Signal Strength");        
        signalPowerJLabel.setBounds(new Rectangle(SIGNAL_STRENGTH_X,SIGNAL_STRENGTH_Y,50,28));
        signalPowerJLabel.setVisible(true);
        // Starts the signal widget with image value -1, which equals NO_SERVICE, and label value
        // -300, before any diagnostic message has arrived.
        signalPowerJLabel.setSignalStrengthImages(-1);
        signalPowerJLabel.setSignalStrengthLabel(-300);
        signalPowerJLabel.setColor(BACKGROUND);
        
        // The initial state matches the idle state set by showDullIcons: no service, dull roaming
        // icon and dull telephone icon.
        serviceTypeJLabel.setIcon(serviceTypeIconArray[SERVICE_TYPE_NO_SERVICE_ICON]);               
        serviceTypeJLabel.setBounds(new Rectangle(SERVICE_TYPE_X,SERVICE_TYPE_Y,64,16));
        serviceTypeJLabel.setToolTipText("No Service");
        
        roamingJLabel.setIcon(roamArray[1]);
        roamingJLabel.setBounds(new Rectangle(ROAMING_X,ROAMING_Y,18,18));
        
        telephoneJLabel.setIcon(telephoneArray[1]);
        telephoneJLabel.setBounds(new Rectangle(CONNECTION_X,CONNECTION_Y,18,18));
        
        // A BorderLayout with the label in NORTH places the 16-pixel-high service label at the top
        // of this 33-pixel-high panel.
        serviceTypeJPanel.setLayout(new BorderLayout());
        serviceTypeJPanel.setSize(new Dimension(64,33));
        
        serviceTypeJPanel.setBounds(new Rectangle(SERVICE_TYPE_X,SERVICE_TYPE_Y,64,33));
        serviceTypeJPanel.setOpaque(false);
        
        backgroundJLabel.setOpaque(true);
        
        seperator.setSize(5,20);        
        
        signalPanel.setLocation(0, 0);
        // With a null layout, only the setBounds calls position children. The BorderLayout.EAST
        // constraint on the add below is ignored because there is no layout manager to receive it.
        signalPanel.setLayout(null);
        signalPanel.setPreferredSize(new Dimension(145,38));
        signalPanel.setMinimumSize(new Dimension(145,38));
        signalPanel.setMaximumSize(new Dimension(145,38));
        signalPanel.setBackground(BACKGROUND);
        signalPanel.setBorder(BorderFactory.createLoweredBevelBorder());
        
        // These adds set the toolbar's left-to-right button order, which differs from the order in
        // which the listeners are registered above.
        add(diagnosticJButton);
        add(configurationJButton);
        add(activationJButton);
        add(connectionProfileJButton);
        add(gpsJButton);
        add(wifiJButton);
        add(helpJButton);
       
        // Swing paints the first-added child of a container on top. Adding backgroundJLabel last
        // is therefore what keeps it behind the signal, roaming, telephone and service widgets.
        signalPanel.add(signalPowerJLabel);
        signalPanel.add(roamingJLabel);
            
        signalPanel.add(telephoneJLabel);
        signalPanel.add(serviceTypeJPanel,                     BorderLayout.EAST);
        
        serviceTypeJPanel.add(serviceTypeJLabel,                     BorderLayout.NORTH);
        signalPanel.add(backgroundJLabel);
        
        // Gives the buttons rollover highlighting and keeps the toolbar from being dragged out of
        // its window.
        this.setRollover(true);
        this.setFloatable(false);
    	
    	signalPanelHolder.setOpaque(true);
    	signalPanelHolder.setLayout(new BorderLayout());
    	signalPanelHolder.setMinimumSize(new Dimension(145,38));
    	signalPanelHolder.setPreferredSize(new Dimension(145,38));
    	signalPanelHolder.setMaximumSize(new Dimension(310, 38));
    	
        signalPanelHolder.add(signalPanel, BorderLayout.EAST);
        add(signalPanelHolder, "North");
    }
    
   
	
    /**
     * Entry point for modem messages. Messages that are null, that have a null source, or whose
     * source equals "GUI_REQUEST" are dropped.
     */
    public void processMessage(BTC_Message inBTC_Message)
    {
    	// Kept false, so the trace line below never prints unless this value is edited.
    	boolean debug = false;
    	if(null != inBTC_Message && null != inBTC_Message.getSource()){
    		
    		if (debug) System.out.println("BTC_MainJToolBar.processMessage: " + inBTC_Message.getClass().getSimpleName() + " " + inBTC_Message.getAbsoluteMsgType() + " from " + inBTC_Message.getSource());
    		
    		if(!inBTC_Message.getSource().equals("GUI_REQUEST")){
    		    		
	    		// Only type codes 106, 8, 10, 112, 6 and 61 are forwarded. Every other code,
	    		// including 46, which processGuiMessage does handle, stops here.
	    		switch(inBTC_Message.getAbsoluteMsgType())
	    		{
	    			case 106: 
	    			case 8:
	    			case 10:	    				
	    			case 112:
	    				processGuiMessage(inBTC_Message);
	    				break;
	    				
	    			case 6:	    				
	    				processGuiMessage(inBTC_Message); 
	    				break;	    				
	    			case 61: // modem properties, updates the connection icon
						processGuiMessage(inBTC_Message);
	    				break;	
	    			default:
	    				break;
	    		}
	    		
    		}
    	}
    }
    
    /**
     * Updates every status widget from one diagnostic sample. regStatus must be non-null. When it
     * equals "1" or "5", modemType, serviceType and rxPower must be non-null as well, because they
     * are dereferenced without checks. When the connection-lost panel is showing, nothing changes,
     * but the signal panel is still repainted.
     */
    private void updateDiagStatus(String modemType, String rxPower, String regStatus, String serviceType){
    	
		String REGISTERED_HOME = "1";
		String REGISTERED_ROAM = "5";
		int EVDO_THRESHOLD = 80;
		int EVDOA_THRESHOLD = 90;
		
    	if (!BTC_ModemConnectionLostJPanel.getSingleton().isVisible()) {
	    	//program signal strength widget
			if (!regStatus.equals(REGISTERED_HOME) && (!regStatus.equals(REGISTERED_ROAM)))
			{	    		
				signalPowerJLabel.setSignalStrengthImages(NO_SERVICE);	
				
				try{
					if (!rxPower.equals("") ) {
						// new Integer throws NumberFormatException for non-numeric text such as
						// "N/A". The catch below turns that into the NO_SIGNAL label.
						Integer rxPowerValue = new Integer(rxPower);
						signalPowerJLabel.setSignalStrengthLabel(rxPowerValue.intValue());
					} else {
						signalPowerJLabel.setSignalStrengthLabel(NO_SIGNAL);
					}
				} catch (NumberFormatException ex) {
					signalPowerJLabel.setSignalStrengthLabel(NO_SIGNAL);
				}
			             		    			
	    		//Turns off the roaming LED
		    	roamingJLabel.setIcon(roamArray[1]);		    	
		    	roamingJLabel.setToolTipText("Roaming");
		    	
		    	//Turns off the service type LED
		    	serviceTypeJLabel.setIcon(serviceTypeIconArray[SERVICE_TYPE_NO_SERVICE_ICON]);
				serviceTypeJLabel.setToolTipText("No Service");
				
			}
			else
				//program signal strength widget
	        {
	    		// Modem types "hspa" and "edge", compared case-insensitively, use the 101 to 106
	    		// service code table. Text that does not parse falls to 0 and then to the default
	    		// "No Service" case.
	    		if (modemType.equalsIgnoreCase("hspa") || modemType.equalsIgnoreCase("edge")) {
	        		
	        		int serviceTypeValue = 0;
	        		if (serviceType.equalsIgnoreCase("N/A"))
	        				serviceTypeValue = -1;
	        		else	{
	        			try {
	        				serviceTypeValue = new Integer(serviceType);
	        			}
	        			catch (NumberFormatException ex) {
	        				serviceTypeValue = 0;
	        			}
	        		}
	        		    		
	        		// For example, a service type of "104" parses to 104 and selects index 7, the
	        		// HSDPA icon. "N/A" becomes -1 and matches the NO_SERVICE label, which shows
	        		// the none icon with an "Unknown Service" tooltip.
	        		switch (serviceTypeValue) {
	    				case NO_SERVICE:
	    		    		serviceTypeJLabel.setIcon(serviceTypeIconArray[SERVICE_TYPE_NO_SERVICE_ICON]);
	    					serviceTypeJLabel.setToolTipText("Unknown Service");
		    					
	    					break;
	    				case 101:
	        				serviceTypeJLabel.setIcon(serviceTypeIconArray[SERVICE_TYPE_GPRS_ICON]);
	        				serviceTypeJLabel.setToolTipText("GPRS Service");
	        			break;
		        		case 102:
		    				serviceTypeJLabel.setIcon(serviceTypeIconArray[SERVICE_TYPE_EDGE_ICON]);
		    				serviceTypeJLabel.setToolTipText("EDGE Service");
		    			break;
	        			case 103:
	        				serviceTypeJLabel.setIcon(serviceTypeIconArray[SERVICE_TYPE_UMTS_ICON]);
	        				serviceTypeJLabel.setToolTipText("UMTS Service");
	        			break;
	        			case 104:
	        				serviceTypeJLabel.setIcon(serviceTypeIconArray[SERVICE_TYPE_HSDPA_ICON]);
	        				serviceTypeJLabel.setToolTipText("HSDPA Service");	            				
	        			break;
	        			case 105:
	        				serviceTypeJLabel.setIcon(serviceTypeIconArray[SERVICE_TYPE_HSUPA_ICON]);
	        				serviceTypeJLabel.setToolTipText("HSUPA Service");	            				
	        			break;
	        			case 106:
	        				serviceTypeJLabel.setIcon(serviceTypeIconArray[SERVICE_TYPE_HSPA_ICON]);
	        				serviceTypeJLabel.setToolTipText("HSPA Service");	            				
	        			break;
	        			default:	
	        				serviceTypeJLabel.setIcon(serviceTypeIconArray[SERVICE_TYPE_NO_SERVICE_ICON]);
	        				serviceTypeJLabel.setToolTipText("No Service");
	        			break;  
	    			}
	        		// The setGsm(true) call already disables activation, so the following line
	        		// repeats that effect.
	        		setGsm(true);
	        		activationJButton.setEnabled(false);
	
	        	}
	        	else if (modemType.equalsIgnoreCase("gprs") || modemType.equalsIgnoreCase("gsm")) {
	
	        		// Modem types "gprs" and "gsm" always show the GPRS icon; their service type
	        		// string is not read.
	        		serviceTypeJLabel.setIcon(serviceTypeIconArray[SERVICE_TYPE_GPRS_ICON]);
	        		serviceTypeJLabel.setToolTipText("GPRS Service");
	        		
	        		setGsm(true);
	        		activationJButton.setEnabled(false);
	        	}
	        	else {
	        		// Every other modem type reads the service type as a number band. Values below
	        		// 6, and values from 8 to 79, show no service. Values 6 and 7 show 1xRTT.
	        		// Values 80 to 89 show EVDO Rel.0, and values of 90 and above show EVDO Rev.A.
	        		// For example, "85" gives the EVDO icon at index 2, and unparsable text gives
	        		// 0, which shows no service.
	        		int serviceTypeValue = 0;
	        		try {
	        			serviceTypeValue = new Integer(serviceType);
	        		}
	        		catch (NumberFormatException ex) {
	        			serviceTypeValue = 0;
	        		}
	        		
	        		setGsm(false);
	        		// Activation is enabled or disabled again by the connection settings, undoing
	        		// any disable left by an earlier GSM-type message.
	        		setactivationJButtonEnable();
	        		
	        		if (serviceTypeValue < 6 || (serviceTypeValue > 7 && serviceTypeValue < EVDO_THRESHOLD)) {
	    		    	
	    		    	serviceTypeJLabel.setIcon(serviceTypeIconArray[SERVICE_TYPE_NO_SERVICE_ICON]);
	    				serviceTypeJLabel.setToolTipText("No Service");
	
	    			}
	        		else if (serviceTypeValue == 6 || serviceTypeValue == 7) {
	
	    				serviceTypeJLabel.setIcon(serviceTypeIconArray[SERVICE_TYPE_1XRTT_ICON]);
	    				serviceTypeJLabel.setToolTipText("1xRTT Service");
	    			}
					else if (serviceTypeValue >= EVDO_THRESHOLD) {
						
	   					if ( serviceTypeValue < EVDOA_THRESHOLD )
	    				{
	    					serviceTypeJLabel.setIcon(serviceTypeIconArray[SERVICE_TYPE_EVDO_ICON]);
	    					serviceTypeJLabel.setToolTipText("EVDO Rel.0 Service");
	    				}
	    				else
	    				{
	    					serviceTypeJLabel.setIcon(serviceTypeIconArray[SERVICE_TYPE_EVDOA_ICON]);
	    					serviceTypeJLabel.setToolTipText("EVDO Rev.A Service");
	    				}            				
	    			}        
	        	
	        	}
	        	//program roaming LED widget
	        	if (regStatus.equals(REGISTERED_ROAM))
	        	{
		    		roamingJLabel.setIcon(roamArray[0]);		    	
		            roamingJLabel.setToolTipText("Roaming");
	    		}
	    		else 
	    		{
	    			//Turns off the roaming LED:		    	
	    	    	roamingJLabel.setIcon(roamArray[1]);
	    	    	roamingJLabel.setToolTipText("Home Network");
	    		}
	        	
	        	//program signal power widget	        	
	        	try{ 
					// When registered, the same parsed rx power drives both the bars and the
					// number. Empty or non-numeric text sets both to NO_SIGNAL.
					if (!rxPower.equals("") ) {
						Integer rxPowerValue = new Integer(rxPower);
	        			signalPowerJLabel.setSignalStrengthImages(rxPowerValue.intValue());
	        			signalPowerJLabel.setSignalStrengthLabel(rxPowerValue.intValue());
					} else {
						signalPowerJLabel.setSignalStrengthImages(NO_SIGNAL);
						signalPowerJLabel.setSignalStrengthLabel(NO_SIGNAL);
					}
	        	} catch (NumberFormatException ex) {
	        		signalPowerJLabel.setSignalStrengthImages(NO_SIGNAL);
					signalPowerJLabel.setSignalStrengthLabel(NO_SIGNAL);
	        	}
	        	
	        }
        }
	   	// Runs even when the update was skipped, so the panel still redraws after every diagnostic
	   	// message.
	   	signalPanel.repaint();
    }
    
    
    /**
	 * Process a message coming from the GUI.
     * @param inMsg The message
     */
    private void processGuiMessage(BTC_Message inMsg)
    {
    	
    	// The switch casts by type code alone. A message whose code does not match its concrete
    	// class throws ClassCastException here.
    	if (inMsg == null) return;
    	
    	switch (inMsg.getAbsoluteMsgType())
		{
    	    //diagnostic for GSM
    		case 8:
    			// The four diagnostic message types all feed the same three fields into
    			// updateDiagStatus. The modem type always comes from the controller, not from the
    			// message.
    			BTC_ModemDiagnosticGsmInfoMessage gsmMsg = (BTC_ModemDiagnosticGsmInfoMessage) inMsg;
    			updateDiagStatus(BTC_GuiControler.getSingleton().getModemType(),
    					gsmMsg.getRxPower(), gsmMsg.getDecodedRegistrationStatus(), gsmMsg.getServiceType());
    			break;
    		//diagnostic for HSPA
    		case 112:
    			BTC_ModemDiagnosticHspaInfoMessage hspaMsg = (BTC_ModemDiagnosticHspaInfoMessage) inMsg;
    			updateDiagStatus(BTC_GuiControler.getSingleton().getModemType(),
    					hspaMsg.getRxPower(), hspaMsg.getDecodedRegistrationStatus(), hspaMsg.getServiceType());
    			break;
    		//diagnostic for CDMA
    		case 10:
    			BTC_ModemDiagnosticCdmaInfoMessage cdmaMsg = (BTC_ModemDiagnosticCdmaInfoMessage) inMsg;
    			updateDiagStatus(BTC_GuiControler.getSingleton().getModemType(),
    					cdmaMsg.getRxPower(), cdmaMsg.getDecodedRegistrationStatus(), cdmaMsg.getServiceType());
    			break;
    		//generic diagnostic
    		case 6:
    			
    			BTC_ModemDiagnosticInfoMessage dIMsg = (BTC_ModemDiagnosticInfoMessage) inMsg;
    			updateDiagStatus(BTC_GuiControler.getSingleton().getModemType(),
    					dIMsg.getRxPower(), dIMsg.getDecodedRegistrationStatus(), dIMsg.getServiceType());
    			break;
    		//modem status
    		case 46:
				BTC_ModemStatusInfoMessage sIMsg = (BTC_ModemStatusInfoMessage) inMsg;
				// A modem status value of 5 disables the activation button. Other status values
				// leave the button as it is.
				if (sIMsg.getStatus() == 5) {
					activationJButton.setEnabled(false);
				}
				
				break;
		
    		//modem properties
    		case 61:
    			BTC_ModemPropertiesInfoMessage modemPropertiesInfoMessage = (BTC_ModemPropertiesInfoMessage)inMsg;
    	
    			// An empty WAN IP shows the dull telephone icon with "Not connected"; any other
    			// text shows the active icon. A null WAN IP would throw NullPointerException here.
    			if (modemPropertiesInfoMessage.getWanIp().equals("")) {
    				
    				telephoneJLabel.setIcon(telephoneArray[1]);
    				telephoneJLabel.setToolTipText("Not connected");
    			} else {
    				telephoneJLabel.setIcon(telephoneArray[0]);
    				telephoneJLabel.setToolTipText("Connected");
    				
    			}

			break;
				
			default:
			break;
		}   	
    }
    
    /**
     * Resets the status panel to the same idle look that btInitialise sets up. Unlike
     * updateDiagStatus, this does not check whether the connection-lost panel is visible and does
     * not repaint.
     */
    public void showDullIcons(){
    	
    	signalPowerJLabel.setSignalStrengthImages(NO_SERVICE);
		signalPowerJLabel.setSignalStrengthLabel(NO_SIGNAL);
	
		telephoneJLabel.setIcon(telephoneArray[1]);		
    	telephoneJLabel.setToolTipText("No Service");
    	    	
    	//Turns off the service type LED
    	serviceTypeJLabel.setIcon(serviceTypeIconArray[SERVICE_TYPE_NO_SERVICE_ICON]);
		serviceTypeJLabel.setToolTipText("No Service");
    	
    	//Turns off the roaming LED
    	roamingJLabel.setIcon(roamArray[1]);
    	roamingJLabel.setToolTipText("Roaming");
    	
    }
    public void showDullToolPanel(boolean visible){
    }
    
    /**
     * Returns the live label, so changes made by callers show on screen and can be overwritten by
     * the next diagnostic update.
     */
    public  JLabel getRoamingJLabel(){
    	return roamingJLabel;
    }
    
    public  JLabel getTelephoneJLabel(){
    	return telephoneJLabel;
    }

    /**
     * Reads the CONNECTION_TYPE attribute, which must be non-null. For "IP", activation is
     * disabled only when the diagnostic panel's WAN IP equals the local IP from the operation mode
     * panel, ignoring case. Any other connection type always enables activation.
     */
    public void setactivationJButtonEnable() {
	
    	String connectionType = (String)BCMT_Properties.getSingleton().getParametersContainer().getAttributeValue("CONNECTION_TYPE"); 
	    if (connectionType.equals("IP")) {
	    	String wanIp = BTC_DiagnosticSingleModemJPanel.getSingleton().getWanIp();
			String connectionIp = BTC_OperationModeConfigurationJPanel.getSingleton().getLocalIpPanel().getIp();
			if (wanIp.equalsIgnoreCase(connectionIp)) {
				activationJButton.setEnabled(false);	
			} else {
				activationJButton.setEnabled(true);	
			}
    	} else {
    		activationJButton.setEnabled(true);
    	}

    }

	/**
	 * These getters hand out the live buttons, so callers can enable or disable them directly.
	 * Such changes can later be overridden by setGsm or setactivationJButtonEnable.
	 */
	public BtDmJButton getDiagnosticJButton() {
		return diagnosticJButton;
	}
	
	public BtDmJButton getConfigurationJButton() {
		return configurationJButton;
	}

	public BtDmJButton getGpsJButton() {
		return gpsJButton;
	}

	public BtDmJButton getWifiJButton() {
		return wifiJButton;
	}

	public BtDmJButton getActivationJButton() {
		return activationJButton;
	}

	public BtDmJButton getConnectionProfileJButton() {
		return connectionProfileJButton;
	}
  
}

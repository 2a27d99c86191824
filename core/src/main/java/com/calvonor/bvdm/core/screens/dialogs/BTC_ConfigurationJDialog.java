/*
 * A modal settings dialog that edits the shared parameters container through three tabbed panels:
 * general, connection and warnings. Its single shared instance is built when the class loads.
 * Calling setVisible(true) first copies the stored logging, poll-rate and connection-type values
 * into the panels, then shows the dialog, which blocks the caller because it is modal. OK and
 * Apply both go through savePropertyValues, which writes the panels back and, when connection
 * settings change, rearranges the main screen. Cancel and window closing reload the panels so that
 * unsaved edits are discarded. Restore Defaults copies each FACTORY_ value into its matching
 * active key.
 */
package com.calvonor.bvdm.core.screens.dialogs;

import com.calvonor.bvdm.com.BTC_Message;
import com.calvonor.bvdm.core.BCMT_Properties;
import com.calvonor.bvdm.core.BTC_GuiControler;
import com.calvonor.bvdm.core.BTC_ModemSelectionAndConfigurationJSplitPane;
import com.calvonor.bvdm.core.BTC_ModemsControlJPanel;
import com.calvonor.bvdm.core.BTC_ResourceManager;
import com.calvonor.bvdm.core.btdmswing.BtDmJButton;
import com.calvonor.bvdm.core.btdmswing.BtDmJDialog;
import com.calvonor.bvdm.core.btdmswing.BtDmJOptionPane;
import com.calvonor.bvdm.core.btdmswing.BtDmJPanel;
import com.calvonor.bvdm.core.btdmswing.BtDmJTabbedPane;
import com.calvonor.bvdm.core.controls.BTC_MainJMenuBar;
import com.calvonor.bvdm.core.controls.BTC_StatusBarJPanel;
import com.calvonor.bvdm.core.screens.BTC_ModemConnectionLostJPanel;
import com.calvonor.bvdm.core.screens.dialogs.panels.BTC_ConfigurationWarningJPanel;
import com.calvonor.bvdm.core.screens.dialogs.panels.BTC_GeneralBcmtPropertiesJPanel;
import com.calvonor.bvdm.core.screens.dialogs.panels.BTC_OperationModeConfigurationJPanel;
import com.calvonor.bvdm.utils.BTC_ParametersContainer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.border.Border;

public class BTC_ConfigurationJDialog extends BtDmJDialog
{
   private static final long serialVersionUID = 1L;
   /**
    * Built during class initialization. The anonymous button listeners in btInitialise hide this
    * static instance rather than `this`, so they act on the shared dialog whichever instance owns
    * the button.
    */
   private static final BTC_ConfigurationJDialog configurationJDialog = new BTC_ConfigurationJDialog();
	/**
	 * One container is read in setVisible, written by savePropertyValues and
	 * resetToFactoryDefaults, and persisted with store(). The connection panel's save and
	 * reconnect check are given this same object.
	 */
	private BTC_ParametersContainer parametersContainer = BCMT_Properties.getSingleton().getParametersContainer();


	
	


   /**
    * The panel and button fields declared further down are instance initializers, so they are set
    * before this body runs and jbInit can use them. Any exception from jbInit is printed and
    * swallowed, leaving the dialog only as far built as it got.
    */
   public BTC_ConfigurationJDialog()
   {
		try
		{
			jbInit();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}   }
   
   /**
    * Reloads all three panels. Cancel, window closing and reset rely on this to throw away edits
    * that were not saved.
    */
   public void refresh(){
	   generalBcmtPropertiesJPanel.refresh();
	   operationModeConfigurationJPanel.refresh();
	   warningJpanel.refresh();
   }

   /** Checks to see if the activation tab should be enabled.
    * 
    * @return TRUE if the activation tab is enabled, FALSE otherwise.
    */
   public boolean isActivationEnabled() {
	   
	   	// Delegates entirely to the connection panel, which decides whether the activation tab
	   	// applies.
	   	return operationModeConfigurationJPanel.isActivationEnabled() ;
   }
   
   /**
    * Forwards to the same three panels, in the same order as refresh.
    */
   public void initialize() {
	   generalBcmtPropertiesJPanel.initialize();
	   operationModeConfigurationJPanel.initialize();
	   warningJpanel.initialize();
   }

   public static BTC_ConfigurationJDialog getSingleton() {
      return configurationJDialog;
   }


   /**
    * Clears only the connection panel reference before handing over to the superclass finalizer.
    */
   public void finalize() throws Throwable {

      operationModeConfigurationJPanel = null;


      super.finalize();
   }

   private void jbInit() throws Exception
   {     
      btInitialise();
   }

   private void btInitialise() {
		// The dialog is 400 wide, which fits the button row laid out below: the rightmost button
		// ends at x = 254 + 117 = 371.
		setBounds(100, 100, 400, 380);
		getContentPane().setLayout(borderLayout1);
		setResizable(false);
		setTitle("Settings");
		addWindowListener(new BTC_ConfigurationJDialog_this_windowAdapter(this));
		controlJPanel.setBorder(border1);
		controlJPanel.setPreferredSize(new Dimension(193, 40));
		// With a null layout nothing is arranged automatically. Each button's position comes only
		// from its setBounds call, not from the order in which it is added.
		controlJPanel.setLayout(null);
		// Because the dialog is modal, super.setVisible(true) in setVisible does not return until
		// the dialog is hidden.
		setModal(true);

		applyFadeJButton.setMaximumSize(new Dimension(40, 20));
		configurationjTabbedPane.setScreenType(BCMT_Properties.SETTINGS);
		configurationjTabbedPane.setBackground(getBackground());
		getContentPane().add(configurationjTabbedPane, BorderLayout.CENTER);
		getContentPane().add(controlJPanel, BorderLayout.SOUTH);
		// The tab order here, general, connection, warnings, is the order the tabs appear in.
		configurationjTabbedPane.add(generalBcmtPropertiesJPanel, "GENERAL_TAB");
		configurationjTabbedPane.add(operationModeConfigurationJPanel, "CONNECTION_TAB");
		configurationjTabbedPane.add(warningJpanel, "WARNINGS_TAB" );
		
		controlJPanel.add(cancelFadeJButton, null);
		controlJPanel.add(resetFactoryDefaultJButton);
		controlJPanel.add(applyFadeJButton, null);
		controlJPanel.add(okFadeJButton, null);
		
		// Runs after all four buttons are added, so each of them gets the SETTINGS screen type.
		// Non-button children would be skipped.
		int n = controlJPanel.getComponentCount();
		for (int i = 0; i < n; i++) {
			Component comp = controlJPanel.getComponent(i);
			if (comp instanceof BtDmJButton) {
				((BtDmJButton)comp).setScreenType(BCMT_Properties.SETTINGS);
			}
		}
		
		

		
// OK BUTTON
		okFadeJButton.setXmlTag("OK");
		// The buttons sit 2 pixels apart: 35 + 71 = 106, so Cancel starts at 108; 108 + 71 = 179,
		// so Apply starts at 181; 181 + 71 = 252, so Restore starts at 254.
		okFadeJButton.setBounds(new Rectangle(35, 7, 71, 23));
		okFadeJButton.setMaximumSize(new Dimension(40, 23));
		okFadeJButton.setMinimumSize(new Dimension(40, 23));
		// Hides the dialog only when savePropertyValues returns true. After a blank frequency or a
		// failed panel save the dialog stays open so the user can correct the value.
		okFadeJButton.addActionListener(new ActionListener(){
			 public void actionPerformed(ActionEvent e) { 
				if (savePropertyValues()) {
					configurationJDialog.setVisible(false);
				}
			}
		});

		okFadeJButton.addKeyListener(new BTC_ConfigurationJDialog_okFadeJButton_keyListener(this));
		
// CANCEL BUTTON
		cancelFadeJButton.setXmlTag("CANCEL");
		cancelFadeJButton.setBounds(new Rectangle(108, 7, 71, 23));
		cancelFadeJButton.setMaximumSize(new Dimension(40, 23));
		cancelFadeJButton.setMinimumSize(new Dimension(40, 23));
		// Reloads every panel from stored values before hiding, so the next opening shows the
		// saved settings rather than the abandoned edits.
		cancelFadeJButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) { 
				generalBcmtPropertiesJPanel.refresh();
				operationModeConfigurationJPanel.refresh();
				warningJpanel.refresh();
				configurationJDialog.setVisible(false);
			}
		});
		cancelFadeJButton.addKeyListener(new BTC_ConfigurationJDialog_cancelFadeJButton_keyListener(this));
		
// APPLY BUTTON

		applyFadeJButton.setXmlTag("APPLY");
		applyFadeJButton.setBounds(new Rectangle(181, 7, 71, 23));
		// Saves without closing. The boolean result is ignored because savePropertyValues shows
		// its own warning.
		applyFadeJButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) { 
				savePropertyValues();
			}
		});
		
		applyFadeJButton.addKeyListener(new BTC_ConfigurationJDialog_applyFadeJButton_keyListener(this));
		
// RESET FACTORY DEFAULT BUTTON
		resetFactoryDefaultJButton.setXmlTag("RESTORE_DEFAULTS");
		resetFactoryDefaultJButton.setBounds(new Rectangle(254, 7, 117, 23));
		resetFactoryDefaultJButton.setText("Restore Defaults");
		resetFactoryDefaultJButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				String[] options = {"Reset","Cancel"};
                // showOptionDialog returns the index of the chosen option. Only index 0, "Reset",
                // restores defaults; "Cancel" (1) and closing the pane (JOptionPane.CLOSED_OPTION,
                // -1) do not. The panels are refreshed either way.
                int warningPaneResults = BtDmJOptionPane.showOptionDialog(configurationJDialog,"Selecting Reset will restore all default settings for BlueVue Device Manager.\n\nPress Cancel to abort this process.", "Warning!",
                        JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);
                if (warningPaneResults == 0) 
                    resetToFactoryDefaults();
                generalBcmtPropertiesJPanel.refresh();
				operationModeConfigurationJPanel.refresh();
				warningJpanel.refresh();
			}			
		});
		
		resetFactoryDefaultJButton.addKeyListener(new BTC_ConfigurationJDialog_resetFactoryDefaultJButton_keyListener(this));
		resetFactoryDefaultJButton.setMaximumSize(new Dimension(40, 23));
		resetFactoryDefaultJButton.setMinimumSize(new Dimension(40, 23));
		
	}

   /**
    * Instance field initializers run before the constructor body whatever their position in the
    * source, which is why jbInit can rely on the fields that follow.
    */
   BorderLayout borderLayout1 = new BorderLayout();
   BtDmJTabbedPane configurationjTabbedPane = new BtDmJTabbedPane();
   /**
    * The three panels are singletons, so their state is shared with any other code that fetches
    * them through getSingleton.
    */
   BTC_OperationModeConfigurationJPanel operationModeConfigurationJPanel = BTC_OperationModeConfigurationJPanel.getSingleton();
   BTC_GeneralBcmtPropertiesJPanel generalBcmtPropertiesJPanel = BTC_GeneralBcmtPropertiesJPanel.getSingleton();
   BTC_ConfigurationWarningJPanel warningJpanel = BTC_ConfigurationWarningJPanel.getSingleton();
   BtDmJPanel controlJPanel = new BtDmJPanel();
   BtDmJButton applyFadeJButton = new BtDmJButton("", null);
   BtDmJButton okFadeJButton = new BtDmJButton("", null);
   BtDmJButton cancelFadeJButton = new BtDmJButton("", null);
   Border border1 = BorderFactory.createEmptyBorder();
   
   GridBagLayout gridBagLayout1 = new GridBagLayout();

   BtDmJButton resetFactoryDefaultJButton = new BtDmJButton();


   public void setVisible(boolean visible) {
	    	
	   		if(visible) {
	    		// Each attribute is checked for null before it is compared. Comparison ignores
	    		// case, so "ENABLED", as written by sendDiagnosticPollingEnable, matches
	    		// "enabled". Any value other than enabled or disabled leaves the checkbox as it
	    		// was.
	    		if(null != (String)parametersContainer.getAttributeValue("DIAGNOSTIC_LOG")) {
					if (((String)parametersContainer.getAttributeValue("DIAGNOSTIC_LOG")).equalsIgnoreCase("enabled") ) {
						BTC_GeneralBcmtPropertiesJPanel.getSingleton().getEnableLoggingJCheckBox().setSelected(true);
					}
					else if ( ((String)parametersContainer.getAttributeValue("DIAGNOSTIC_LOG")).equalsIgnoreCase("disabled") ) {
						BTC_GeneralBcmtPropertiesJPanel.getSingleton().getEnableLoggingJCheckBox().setSelected(false);
					}
	    		}
	    		
	    		if(null != (String)parametersContainer.getAttributeValue("GPS_LOG")) {
	    			if (((String)parametersContainer.getAttributeValue("GPS_LOG")).equalsIgnoreCase("enabled") ) {
	    				BTC_GeneralBcmtPropertiesJPanel.getSingleton().getEnableGpsLoggingJCheckBox().setSelected(true);
	    			}
	    			else if ( ((String)parametersContainer.getAttributeValue("GPS_LOG")).equalsIgnoreCase("disabled") ) {
	    				BTC_GeneralBcmtPropertiesJPanel.getSingleton().getEnableGpsLoggingJCheckBox().setSelected(false);
	    			}
	    		}
	    		
	    		// The poll frequency is passed on as the raw stored string. When it is absent the
	    		// panel keeps its current rate.
	    		if(null != (String)parametersContainer.getAttributeValue("DIAGNOSTIC_POLL_FREQUENCY")) {
					BTC_GeneralBcmtPropertiesJPanel.getSingleton().setDiagPollRate((String)parametersContainer.getAttributeValue("DIAGNOSTIC_POLL_FREQUENCY"));
	    		}
				// Runs after both logging checkboxes are set, so the general panel refreshes with
				// those selections already in place.
				BTC_GeneralBcmtPropertiesJPanel.getSingleton().refresh();

	    		// Only "serial" or "ip" (in any case) select a radio button. A missing or other
	    		// value leaves the current selection.
	    		if(null != (String)parametersContainer.getAttributeValue("CONNECTION_TYPE")) {
					if (((String)parametersContainer.getAttributeValue("CONNECTION_TYPE")).equalsIgnoreCase("serial") ) {
						BTC_OperationModeConfigurationJPanel.getSingleton().getSerialJRadioButton().setSelected(true);
					}
					else if (((String)parametersContainer.getAttributeValue("CONNECTION_TYPE")).equalsIgnoreCase("ip") ) {
						BTC_OperationModeConfigurationJPanel.getSingleton().getIpJRadioButton().setSelected(true);
					}
	    		}
				warningJpanel.refresh();
				// Refreshes all three panels again once the values above have been pushed in, so
				// what the dialog shows matches the container.
				refresh();
	    	}
	    	// Called last, so the panels are filled before the dialog appears. When visible is
	    	// true the call blocks here until the dialog closes.
	    	super.setVisible(visible);
	    }

	   public BtDmJTabbedPane getConfigurationjTabbedPane() {
			return configurationjTabbedPane;
		}

		/**
		 * The checkbox state is written as uppercase ENABLED or DISABLED and stored at once. It is
		 * therefore already persisted even if the general panel's save later fails. The else-if
		 * test is the exact opposite of the if test, so exactly one branch runs.
		 */
		private void sendDiagnosticPollingEnable() {
			if(BTC_GeneralBcmtPropertiesJPanel.getSingleton().getEnableLoggingJCheckBox().isSelected() ) {
				parametersContainer.setAttribute("DIAGNOSTIC_LOG", "ENABLED");
 			}
			else if(!BTC_GeneralBcmtPropertiesJPanel.getSingleton().getEnableLoggingJCheckBox().isSelected() ){
				parametersContainer.setAttribute("DIAGNOSTIC_LOG", "DISABLED");

 			}
			parametersContainer.store();
		}

		/**
		 * Does the same work as the Cancel button's action listener: discard edits, then hide.
		 */
		public void cancelFadeJButton_mouseClicked(MouseEvent e) {

				generalBcmtPropertiesJPanel.refresh();
   				operationModeConfigurationJPanel.refresh();
   				warningJpanel.refresh();
				setVisible(false);			
		}

		/**
		 * Reacts only to Enter (VK_ENTER). Every other key is ignored.
		 */
		public void cancelJButton_keyPressed(KeyEvent e) {

			if ( KeyEvent.VK_ENTER == e.getKeyCode()){ 
				generalBcmtPropertiesJPanel.refresh();
 				operationModeConfigurationJPanel.refresh();
 				warningJpanel.refresh();
   				setVisible(false);			
			}
		
		}

		/**
		 * Same rule as the OK action listener: hide only after a successful save.
		 */
		public void okFadeJButton_mouseClicked(MouseEvent e) {
			if (savePropertyValues()) {
				setVisible(false);
			}
		}
		
		
		/**
		 * Enter on OK saves, and closes only when the save succeeds. Other keys do nothing.
		 */
		public void okJButton_keyPressed(KeyEvent e) {
			if ( KeyEvent.VK_ENTER == e.getKeyCode()){ 
				if (savePropertyValues()) {
					setVisible(false);
				}
			}	
		}

		public void applyFadeJButton_mouseClicked(MouseEvent e) {
			savePropertyValues();
		}

		/**
		 * Enter on Apply saves but leaves the dialog open, like a click.
		 */
		public void applyJButton_keyPressed(KeyEvent e) {
			if ( KeyEvent.VK_ENTER == e.getKeyCode()){ 
				savePropertyValues();
			}	
		}
		
		/**
		 * A null message or a null source is ignored. Only messages whose source equals
		 * "GUI_REQUEST" are passed on to the modems control panel, and this dialog itself does
		 * nothing else with them.
		 */
		public void processMessage(BTC_Message inBTC_Message) {

			if((null != inBTC_Message) && (null != inBTC_Message.getSource())) {
				if (inBTC_Message.getSource().equals("GUI_REQUEST")){
					BTC_ModemsControlJPanel.getSingleton().processMessage(inBTC_Message);	
				}
			}
		}



		/**
		 * Returns false when the general panel or the connection panel fails to save. A blank
		 * frequency with polling enabled shows a warning, skips the general panel save and also
		 * returns false. The connection and warning panels are still saved in that case.
		 */
		private boolean savePropertyValues() {
			boolean success = true;
			// An empty string is the only value treated as blank, so a frequency made only of
			// spaces passes this check. The check applies only while polling is enabled.
			if((generalBcmtPropertiesJPanel.getEnablePollingJCheckBox().isSelected()) && (generalBcmtPropertiesJPanel.getDiagnosticPollingFrequency().equals(""))){
				BtDmJOptionPane.showMessageDialog(this, "Blank value in frequency field. Enter a valid polling rate.", "Warning!", JOptionPane.WARNING_MESSAGE);
				success = false;
			}else{
				sendDiagnosticPollingEnable();
				// Returning here skips the connection and warning saves, as well as the status-bar
				// and menu updates below.
				if(!generalBcmtPropertiesJPanel.save(parametersContainer)){
					return false;
				}
				generalBcmtPropertiesJPanel.refresh();
			}
			// The reconnect check is made before the connection panel's save, so it is taken
			// against the container as it stood before this save.
			if(operationModeConfigurationJPanel.isReconnectNeeded(parametersContainer)) {
				// `&=` keeps a false result once set. For example, if a blank frequency already
				// set success to false, a connection save that returns true still leaves it false.
				success &= operationModeConfigurationJPanel.save(parametersContainer);
				// Model searching is refreshed only while the connection-lost screen is showing.
				if(BTC_ModemConnectionLostJPanel.getSingleton().isVisible()) {
					refreshModemSearching();			
				}			
				operationModeConfigurationJPanel.refresh();
				
				
				// The screen is resized before the split pane gains or loses its left component.
				BTC_GuiControler.getSingleton().resizeScreen();
				
				// A missing OPERATION_MODE is treated as an empty string, so the comparison below
				// cannot throw. Only "REMOTE", in any case, adds the left component; every other
				// value removes it.
				String operationMode = (null == (String)parametersContainer.getAttributeValue("OPERATION_MODE")) ? "" : (String)parametersContainer.getAttributeValue("OPERATION_MODE"); 

				if(operationMode.equalsIgnoreCase("REMOTE")){	
					BTC_ModemSelectionAndConfigurationJSplitPane.getSingleton().addLeftComponent();
				}else{
					BTC_ModemSelectionAndConfigurationJSplitPane.getSingleton().removeLeftComponent();				
				}

			}
			else {
				success &= operationModeConfigurationJPanel.save(parametersContainer);
			}
			// Runs whether or not a reconnect was needed, so the status bar and the remote menu
			// reflect the saved connection type.
			BTC_StatusBarJPanel.getSingleton().refreshConnectionType() ;
			BTC_MainJMenuBar.getSingleton().updateRemoteMenu();

			// The warning panel's save result is ignored and does not affect the returned value.
			warningJpanel.save(parametersContainer);
			warningJpanel.refresh();
			
			return success;
			
		}

		/**
		 * Forwards to the connection-lost panel. savePropertyValues calls it only while that panel
		 * is visible.
		 */
		public void refreshModemSearching() {
			BTC_ModemConnectionLostJPanel.getSingleton().refreshModemSearching();
		}


		/**
		 * Same confirm-then-reset flow as the Restore Defaults action listener. The panels are
		 * refreshed whether or not Reset was chosen.
		 */
		public void resetFactoryDefaultJButton_mouseClicked(MouseEvent e) {
			String[] options = {"Reset","Cancel"};
            int warningPaneResults = BtDmJOptionPane.showOptionDialog(this,"Selecting Reset will restore all default settings for BlueVue Device Manager.\n\nPress Cancel to abort this process.", "Warning!",
                    JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);
            if (warningPaneResults == 0) 
                resetToFactoryDefaults();
            generalBcmtPropertiesJPanel.refresh();
			operationModeConfigurationJPanel.refresh();
			warningJpanel.refresh();
		}

		/**
		 * The same flow, triggered only by Enter.
		 */
		public void resetFactoryDefaultJButton_keyPressed(KeyEvent e) {
			if ( KeyEvent.VK_ENTER == e.getKeyCode()){ 
				String[] options = {"Reset","Cancel"};
                int warningPaneResults = BtDmJOptionPane.showOptionDialog(this,"Selecting Reset will restore all default settings for BlueVue Device Manager.\n\nPress Cancel to abort this process.", "Warning!",
                        JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);
                if (warningPaneResults == 0) 
                    resetToFactoryDefaults();
                generalBcmtPropertiesJPanel.refresh();
				operationModeConfigurationJPanel.refresh();
				warningJpanel.refresh();

			}
		}
		
		private void setParameterAttribute( String field, String value) {
			parametersContainer.setAttribute(field , value);
		}
		
		/**
		 * Reads from the separate factory container and casts the value to String. Returns null
		 * when the key is absent.
		 */
		private String getFactoryAttributeValue( String field) {
			return (String)BCMT_Properties.getSingleton().getFactoryParametersContainer().getAttributeValue(field);
		}
		
		/**
		 * For each key, a FACTORY_-prefixed value is copied to the matching key without the
		 * prefix. A null factory value leaves the current setting unchanged, so a factory set
		 * missing FACTORY_GPS_LOG keeps the user's GPS_LOG.
		 */
		private void resetToFactoryDefaults() {
    		
    		if(null != getFactoryAttributeValue("FACTORY_OPERATION_MODE")) {
    			setParameterAttribute("OPERATION_MODE",getFactoryAttributeValue("FACTORY_OPERATION_MODE"));
    		}
    		
    		if(null != getFactoryAttributeValue("FACTORY_CONNECTION_TYPE")) {
    			setParameterAttribute("CONNECTION_TYPE",getFactoryAttributeValue("FACTORY_CONNECTION_TYPE"));
    		}
    		
    		if(null != getFactoryAttributeValue("FACTORY_SERIAL_COM_PORT")) {
    			setParameterAttribute("SERIAL_COM_PORT",getFactoryAttributeValue("FACTORY_SERIAL_COM_PORT"));
    		}
    		
    		if(null != getFactoryAttributeValue("FACTORY_MODEM_DETECTION_MODE")) {
    			setParameterAttribute("MODEM_DETECTION_MODE",getFactoryAttributeValue("FACTORY_MODEM_DETECTION_MODE"));
    		}
    		
    		if(null != getFactoryAttributeValue("FACTORY_SOURCE_OF_MODEMS")) {
    			setParameterAttribute("SOURCE_OF_MODEMS",getFactoryAttributeValue("FACTORY_SOURCE_OF_MODEMS"));
    		}
    		
    		if(null != getFactoryAttributeValue("FACTORY_FILE_SOURCE_OF_MODEMS")) {
    			setParameterAttribute("FILE_SOURCE_OF_MODEMS",getFactoryAttributeValue("FACTORY_FILE_SOURCE_OF_MODEMS"));
    		}
    		
    		if(null != getFactoryAttributeValue("FACTORY_MODEM_CONNECTION_IP_ADDRESS")) {
    			setParameterAttribute("MODEM_CONNECTION_IP_ADDRESS",getFactoryAttributeValue("FACTORY_MODEM_CONNECTION_IP_ADDRESS"));
    		}
    		
    		if(null != getFactoryAttributeValue("FACTORY_MODEM_CONNECTION_PORT")) {
    			setParameterAttribute("MODEM_CONNECTION_PORT",getFactoryAttributeValue("FACTORY_MODEM_CONNECTION_PORT"));
    		}
    		
    		if(null != getFactoryAttributeValue("FACTORY_IP_MANAGER_IP_ADDRESS")) {
    			setParameterAttribute("IP_MANAGER_IP_ADDRESS",getFactoryAttributeValue("FACTORY_IP_MANAGER_IP_ADDRESS"));
    		}
    		
    		if(null != getFactoryAttributeValue("FACTORY_IP_MANAGER_PORT")) {
    			setParameterAttribute("IP_MANAGER_PORT",getFactoryAttributeValue("FACTORY_IP_MANAGER_PORT"));
    		}
    		
    		if(null != getFactoryAttributeValue("FACTORY_LIST_OF_MODEMS_UPDATE_FREQUENCY")) {
    			setParameterAttribute("LIST_OF_MODEMS_UPDATE_FREQUENCY",getFactoryAttributeValue("FACTORY_LIST_OF_MODEMS_UPDATE_FREQUENCY"));
    		}

    		if(null != getFactoryAttributeValue("FACTORY_INITIALIZATION_STRING")) {
    			setParameterAttribute("INITIALIZATION_STRING",getFactoryAttributeValue("FACTORY_INITIALIZATION_STRING"));
    		}
    		
    		if(null != getFactoryAttributeValue("FACTORY_DIAGNOSTIC_POLL_FREQUENCY")) {
    			setParameterAttribute("DIAGNOSTIC_POLL_FREQUENCY",getFactoryAttributeValue("FACTORY_DIAGNOSTIC_POLL_FREQUENCY"));
    		}
    		
    		if(null != getFactoryAttributeValue("FACTORY_ENABLE_DIAGNOSTIC_POLLING")) {
    			setParameterAttribute("ENABLE_DIAGNOSTIC_POLLING",getFactoryAttributeValue("FACTORY_ENABLE_DIAGNOSTIC_POLLING"));
    		}
    		
    		if(null != getFactoryAttributeValue("FACTORY_DIAGNOSTIC_LOG")) {
    			setParameterAttribute("DIAGNOSTIC_LOG",getFactoryAttributeValue("FACTORY_DIAGNOSTIC_LOG"));
    		}
    		
    		if(null != getFactoryAttributeValue("FACTORY_GPS_LOG")) {
    			setParameterAttribute("GPS_LOG",getFactoryAttributeValue("FACTORY_GPS_LOG"));
    		}
    		
    		if(null != getFactoryAttributeValue("FACTORY_COMM_PORT_BITS_PER_SECOND")) {
    			setParameterAttribute("COMM_PORT_BITS_PER_SECOND",getFactoryAttributeValue("FACTORY_COMM_PORT_BITS_PER_SECOND"));
    		}
    		
    		if(null != getFactoryAttributeValue("FACTORY_COMM_PORT_DATA_BITS")) {
    			setParameterAttribute("COMM_PORT_DATA_BITS",getFactoryAttributeValue("FACTORY_COMM_PORT_DATA_BITS"));
    		}
    		
    		if(null != getFactoryAttributeValue("FACTORY_COMM_PORT_PARITY")) {
    			setParameterAttribute("COMM_PORT_PARITY",getFactoryAttributeValue("FACTORY_COMM_PORT_PARITY"));
    		}
    		
    		if(null != getFactoryAttributeValue("FACTORY_COMM_PORT_STOP_BITS")) {
    			setParameterAttribute("COMM_PORT_STOP_BITS",getFactoryAttributeValue("FACTORY_COMM_PORT_STOP_BITS"));
    		}
    		
    		if(null != getFactoryAttributeValue("FACTORY_COMM_PORT_FLOW_CONTROL")) {
    			setParameterAttribute("COMM_PORT_FLOW_CONTROL",getFactoryAttributeValue("FACTORY_COMM_PORT_FLOW_CONTROL"));
    		}
    		
    		if(null != getFactoryAttributeValue("FACTORY_FTP_USER_NAME")) {
    			setParameterAttribute("FTP_USER_NAME",getFactoryAttributeValue("FACTORY_FTP_USER_NAME"));
    		}
    		
    		if(null != getFactoryAttributeValue("FACTORY_FTP_PASSWORD")) {
    			setParameterAttribute("FTP_PASSWORD",getFactoryAttributeValue("FACTORY_FTP_PASSWORD"));
    		}
    		
    		if(null != getFactoryAttributeValue("FACTORY_DEFAULT_NMEA_PACKETS")) {
    			setParameterAttribute("DEFAULT_NMEA_PACKETS",getFactoryAttributeValue("FACTORY_DEFAULT_NMEA_PACKETS"));
    		}
    		
    		if(null != getFactoryAttributeValue("FACTORY_MODEM_OVER_IP_KEEP_ALIVE")) {
    			setParameterAttribute("MODEM_OVER_IP_KEEP_ALIVE",getFactoryAttributeValue("FACTORY_MODEM_OVER_IP_KEEP_ALIVE"));
    		}

    		if(null != getFactoryAttributeValue("FACTORY_VENDOR_WARNING_DISPLAYED")) {
    			setParameterAttribute("VENDOR_WARNING_DISPLAYED",getFactoryAttributeValue("FACTORY_VENDOR_WARNING_DISPLAYED"));
    		}
    		
    		if(null != getFactoryAttributeValue("FACTORY_MODEL_WARNING_DISPLAYED")) {
    			setParameterAttribute("MODEL_WARNING_DISPLAYED",getFactoryAttributeValue("FACTORY_MODEL_WARNING_DISPLAYED"));
    		}
    		
    		if(null != getFactoryAttributeValue("FACTORY_VERSION_WARNING_DISPLAYED")) {
    			setParameterAttribute("VERSION_WARNING_DISPLAYED",getFactoryAttributeValue("FACTORY_VERSION_WARNING_DISPLAYED"));
    		}
    		
    		if(null != getFactoryAttributeValue("FACTORY_ON_DEMAND_WILL_DISCONNECT_WARNING_DISPLAYED")) {
    			setParameterAttribute("ON_DEMAND_WILL_DISCONNECT_WARNING_DISPLAYED",getFactoryAttributeValue("FACTORY_ON_DEMAND_WILL_DISCONNECT_WARNING_DISPLAYED"));
    		}
    		
    		if(null != getFactoryAttributeValue("FACTORY_ALWAYS_ON_WILL_CONNECT_WARNING_DISPLAYED")) {
    			setParameterAttribute("ALWAYS_ON_WILL_CONNECT_WARNING_DISPLAYED",getFactoryAttributeValue("FACTORY_ALWAYS_ON_WILL_CONNECT_WARNING_DISPLAYED"));
    		}
    		
    		if(null != getFactoryAttributeValue("FACTORY_DISCARD_UNCHANGED_DATA_WARNING_DISPLAYED")) {
    			setParameterAttribute("DISCARD_UNCHANGED_DATA_WARNING_DISPLAYED",getFactoryAttributeValue("FACTORY_DISCARD_UNCHANGED_DATA_WARNING_DISPLAYED"));
    		}
    		
    		// Persisted once, after every copy, rather than after each key.
    		parametersContainer.store();
    		generalBcmtPropertiesJPanel.refresh();
    		warningJpanel.refresh();
    		
    		// Checked after the restored values are stored. If the connection settings call for a
    		// reconnect, the screen layout is redone as in savePropertyValues and the modems are
    		// reset.
    		if(operationModeConfigurationJPanel.isReconnectNeeded(parametersContainer)) {
				// The connection panel is refreshed first so that savePropertyValues, which reads
				// the panels, works from the restored values rather than earlier edits.
				operationModeConfigurationJPanel.refresh();
				
				
				BTC_GuiControler.getSingleton().resizeScreen();
				
				String operationMode = (null == (String)parametersContainer.getAttributeValue("OPERATION_MODE")) ? "" : (String)parametersContainer.getAttributeValue("OPERATION_MODE"); 

				if(operationMode.equalsIgnoreCase("REMOTE")){	
					BTC_ModemSelectionAndConfigurationJSplitPane.getSingleton().addLeftComponent();
				}else{
					BTC_ModemSelectionAndConfigurationJSplitPane.getSingleton().removeLeftComponent();				
				}
				
				// The save runs through the same path as Apply, so it can still show the
				// blank-frequency warning if polling is enabled and the frequency field is empty.
				savePropertyValues();
				// Modems are reset only on this reconnect path. A reset that changes no connection
				// settings leaves running modems alone.
				flushModem(true);
			}
    		
    		refresh();
		}

		/**
		 * The connection-lost screen is shown and model searching refreshed before every modem is
		 * stopped. Local modems are then recreated and LOCAL_MODEM selected only when inLocal is
		 * true, which is the only value passed in this class.
		 */
		private void flushModem(boolean inLocal) {
			BTC_ModemsControlJPanel.getSingleton().showConnectionLost();
			BTC_ModemConnectionLostJPanel.getSingleton().refreshModemSearching();
			BTC_ResourceManager.getSingleton().getModemManager().stopAllModems();
			if (inLocal) {
				BTC_ResourceManager.getSingleton().getModemManager().createLocalModems();
				BTC_GuiControler.getSingleton().setModemKey("LOCAL_MODEM");
			}
			
		}

		/**
		 * Reloads the panels the same way Cancel does, so closing the window also discards unsaved
		 * edits. It does not save anything.
		 */
		public void this_windowClosing(WindowEvent e) {
			generalBcmtPropertiesJPanel.refresh();
			operationModeConfigurationJPanel.refresh();
			warningJpanel.refresh();
		
		}



  

}

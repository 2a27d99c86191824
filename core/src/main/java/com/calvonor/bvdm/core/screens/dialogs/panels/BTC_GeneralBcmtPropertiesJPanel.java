/*
 * Shows and edits the desktop app's diagnostic polling rate, its polling, logging and GPS-logging
 * flags, and the modem ping keep-alive option, all backed by the shared parameters container. One
 * instance is built at class load and shared through getSingleton. initialize() loads the
 * container and calls refresh(), which copies stored attribute strings into the controls and the
 * cached diagPollRate. save() validates the rate, writes the flags back, stores them, and sends a
 * ping-setting message that processMessage forwards to the configuration dialog. Key releases in
 * the rate field arrive through a key adapter and are checked and clamped by processValue.
 */
package com.calvonor.bvdm.core.screens.dialogs.panels;

import com.calvonor.bvdm.com.BTC_Message;
import com.calvonor.bvdm.core.BCMT_Properties;
import com.calvonor.bvdm.core.BTC_CommonResources;
import com.calvonor.bvdm.core.BTC_GuiControler;
import com.calvonor.bvdm.core.BTC_ResourceManager;
import com.calvonor.bvdm.core.btdmswing.BtDmJCheckBox;
import com.calvonor.bvdm.core.btdmswing.BtDmJLabel;
import com.calvonor.bvdm.core.btdmswing.BtDmJPanel;
import com.calvonor.bvdm.core.btdmswing.BtDmJTextArea;
import com.calvonor.bvdm.core.btdmswing.BtDmNumericFieldJTextField;
import com.calvonor.bvdm.core.btdmswing.border.BtDmTitledBorder;
import com.calvonor.bvdm.core.controls.widgets.BTC_DataValidator;
import com.calvonor.bvdm.core.screens.BTC_DiagnosticSingleModemJPanel;
import com.calvonor.bvdm.core.screens.dialogs.BTC_ConfigurationJDialog;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemPingSettingInfoMessage;
import com.calvonor.bvdm.utils.BTC_ParametersContainer;

import java.awt.Color;
import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class BTC_GeneralBcmtPropertiesJPanel extends BtDmJPanel {
    
	private static final long serialVersionUID = 1L;

    /**
     * Created eagerly when the class is first loaded, so jbInit runs then and every caller shares
     * this one instance.
     */
    private static final BTC_GeneralBcmtPropertiesJPanel generalBcmtPropertiesJPanel 
    	= new BTC_GeneralBcmtPropertiesJPanel();
    
    /**
     * Set only by initialize and null until then; most of refresh guards its reads with a null
     * check for that reason.
     */
    private BTC_ParametersContainer parametersContainer;

	private BTC_GeneralBcmtPropertiesJPanel() {
		// Any exception from layout setup is printed and swallowed, so class loading goes on with
		// whatever was built.
		try {
			jbInit();
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	public void initialize() {
		// Must run before refresh, whose last block reads this field without a null check.
		parametersContainer 
				= BCMT_Properties.getSingleton().getParametersContainer();
		// Only a stored rate replaces the cached diagPollRate; refresh then copies it into the
		// text field.
		if( (String)parametersContainer.getAttributeValue("DIAGNOSTIC_POLL_FREQUENCY") != null)
			setDiagPollRate((String)parametersContainer.getAttributeValue("DIAGNOSTIC_POLL_FREQUENCY"));
		refresh();
	}
	
	public String getDiagnosticPollingFrequency() {
		return diagnosticPollingFrequencyJTextField.getText();
	}

	/**
	 * Returns false and writes nothing when polling is enabled and the rate fails validation
	 * against 10..32768. With polling disabled, an invalid rate is still saved, and non-integer
	 * text falls back to 5. Attributes go to the container passed in, which shadows the field.
	 */
	public boolean save(BTC_ParametersContainer parametersContainer) {
		boolean success = true;
		
		// isValidEntry takes the value, then the ceiling, then the floor; warnUserValues below
		// takes the floor before the ceiling.
		if(!BTC_DataValidator.getSingleton().isValidEntry(diagnosticPollingFrequencyJTextField.getText(), 32768, 10)
				&& enablePollingJCheckBox.isSelected()) {
			success = false;
			
			warnUserValues(diagnosticPollingFrequencyJTextField.getText(), 10, 32768);
		}
		else {
			setDiagPollRate(diagnosticPollingFrequencyJTextField.getText());
			
			if(enableLoggingJCheckBox.isSelected())
				parametersContainer.setAttribute("DIAGNOSTIC_LOG", "ENABLED");
			else
				parametersContainer.setAttribute("DIAGNOSTIC_LOG", "DISABLED");
			
			//
			//	Send a PingSetting info message to the modem.
			//
			BTC_ModemPingSettingInfoMessage pingMsg = new BTC_ModemPingSettingInfoMessage();
			// The message takes the local ESN and modem key from the GUI controller; the
			// GUI_REQUEST source is what lets processMessage forward it.
			pingMsg.setEsn(BTC_GuiControler.getSingleton().getLocalEsn());
			pingMsg.setKey(BTC_GuiControler.getSingleton().getModemKey());
			pingMsg.setDestination("MODEM");
			pingMsg.setSource("GUI_REQUEST");
			pingMsg.setRequester("GUI_REQUEST");
			
			// The cached keepAlive flag, the message's ping flag and the stored attribute all
			// follow the same checkbox state.
			if(keepAliveJCheckBox.isSelected()) {
				setKeepAlive(true);
				pingMsg.setPingEnabled(true);
				parametersContainer.setAttribute("MODEM_OVER_IP_KEEP_ALIVE", "true");
			}
			else {
				setKeepAlive(false);
				pingMsg.setPingEnabled(false);
				parametersContainer.setAttribute("MODEM_OVER_IP_KEEP_ALIVE", "false");
			}
			
			// When the box is unchecked, the shared polling handler is told to stop polling at
			// once.
			if(enablePollingJCheckBox.isSelected()) {
				parametersContainer.setAttribute("ENABLE_DIAGNOSTIC_POLLING", "true");
				BTC_ResourceManager.getSingleton().getPollingHandler();
				}
			else {
				parametersContainer.setAttribute("ENABLE_DIAGNOSTIC_POLLING", "false");
				BTC_ResourceManager.getSingleton().getPollingHandler().setPolling(false);
			}
			// Sent only after the ping flag is set, so the dialog receives the final keep-alive
			// choice.
			processMessage(pingMsg);
			
			/*
			 * Get the user's polling rate in seconds
			 * and save to parameters container.
			 */
			try {
				// The text must parse as a plain base-10 integer, so "007" is stored as "7", while
				// "" or " 15" throws and takes the fallback below.
				Integer intFreqSeconds = new Integer(getDiagnosticPollingFrequency());
				parametersContainer.setAttribute("DIAGNOSTIC_POLL_FREQUENCY", intFreqSeconds.toString());
				parametersContainer.store();
			} catch(NumberFormatException e) {
				// The fallback writes 5 to the container, the cached rate and the text field, so
				// all three agree.
				parametersContainer.setAttribute("DIAGNOSTIC_POLL_FREQUENCY", "5");
				parametersContainer.store();
				setDiagPollRate("5");
				diagnosticPollingFrequencyJTextField.setText(getDiagPollRate());
				System.err.println("Illegal polling rate selected, default set to 5");
			}
			
			//
			//	Save the GPS logging flag.
			//
			if(enableGpsLoggingJCheckBox.isSelected())
				parametersContainer.setAttribute("GPS_LOG", "ENABLED");
			else
				parametersContainer.setAttribute("GPS_LOG", "DISABLED");
			// Stored a second time so that the GPS flag set just above is persisted as well.
			parametersContainer.store();
			
		}
		
		return success;
	}
	
	/**
	 * Forwards only messages whose source is exactly "GUI_REQUEST"; a null message or a null
	 * source is ignored.
	 */
	public void processMessage(BTC_Message inBTC_Message) {
		if(null != inBTC_Message
				&& null != inBTC_Message.getSource())
			if(inBTC_Message.getSource().equals("GUI_REQUEST"))
				BTC_ConfigurationJDialog.getSingleton().processMessage(inBTC_Message);
	}
	
	/**
	 * Each block runs only when its attribute exists, so a missing attribute leaves that control
	 * as it was. Comparisons ignore case, except CONNECTION_TYPE, which must equal "IP" exactly.
	 */
	public void refresh( ) {
		if(!getDiagPollRate().equals(diagnosticPollingFrequencyJTextField.getText()))
			diagnosticPollingFrequencyJTextField.setText(getDiagPollRate());
	
		//
		//	set GPS logging enabled state
		//
		if(null != parametersContainer
				&& null != (String)parametersContainer.getAttributeValue("GPS_LOG")) {
			boolean isGpsLog = false;
			// Only "enabled" in any case checks the box; "disabled" and every other value uncheck
			// it.
			if(((String)parametersContainer.getAttributeValue("GPS_LOG")).equalsIgnoreCase("enabled"))
				isGpsLog = true;
			else if(((String)parametersContainer.getAttributeValue("GPS_LOG")).equalsIgnoreCase("disabled"))
				isGpsLog = false;
			else
				isGpsLog = false;
			enableGpsLoggingJCheckBox.setSelected(isGpsLog);
		}
		
		//
		//	set keepAlive enabled state
		//
		if(null != parametersContainer
				&& null != (String)parametersContainer.getAttributeValue("CONNECTION_TYPE")) {
			boolean isOverIP = false;
			// The keep-alive box can be used only on IP connections; its checked state is still
			// loaded by the next block either way.
			if(((String)parametersContainer.getAttributeValue("CONNECTION_TYPE")).equals("IP"))
				isOverIP = true;
			else
				isOverIP = false;
			keepAliveJCheckBox.setEnabled(isOverIP);
		}
		
		//
		//	set keepAlive check state
		//
		if(null != parametersContainer
				&& null != (String)parametersContainer.getAttributeValue("MODEM_OVER_IP_KEEP_ALIVE")) {
			boolean isKeepAlive = false;
			// For example "TRUE" checks the box, while "yes" or "1" unchecks it.
			if(((String)parametersContainer.getAttributeValue("MODEM_OVER_IP_KEEP_ALIVE")).equalsIgnoreCase("true"))
				isKeepAlive = true;
			keepAliveJCheckBox.setSelected(isKeepAlive);
		}
		
		//
		//	set diagnostic log enabled state
		//
		if(null != parametersContainer
				&& null != (String)parametersContainer.getAttributeValue("DIAGNOSTIC_LOG")) {
			boolean isDiagLog = false;
			if(((String)parametersContainer.getAttributeValue("DIAGNOSTIC_LOG")).equalsIgnoreCase("enabled"))
				isDiagLog = true;
			else if(((String)parametersContainer.getAttributeValue("DIAGNOSTIC_LOG")).equalsIgnoreCase("disabled"))
				isDiagLog = false;
			else
				isDiagLog = false;
			enableLoggingJCheckBox.setSelected(isDiagLog);
		}
		
		//
		//	set enable diagnostic polling check state
		//
		if(null != parametersContainer
				&& null != (String)parametersContainer.getAttributeValue("ENABLE_DIAGNOSTIC_POLLING")) {
			// Also enables or disables the rate label, units label and field, just as the item
			// listener does.
			boolean isPollingEnabled = false;
			if(((String)parametersContainer.getAttributeValue("ENABLE_DIAGNOSTIC_POLLING")).equalsIgnoreCase("true"))
				isPollingEnabled = true;
			else
				isPollingEnabled = false;
			diagnosticPollingFrequencyJLabel.setEnabled(isPollingEnabled);
			diagnosticPollingUnitsJLabel.setEnabled(isPollingEnabled);
			diagnosticPollingFrequencyJTextField.setEnabled(isPollingEnabled);
			// A change in selection fires the item listener, so unchecking here also records the
			// last poll time on the diagnostic panel.
			enablePollingJCheckBox.setSelected(isPollingEnabled);
		}
		
		//
		//	set diagnostic polling frequency according to polling interval set
		//
		if((String)parametersContainer.getAttributeValue("DIAGNOSTIC_POLL_FREQUENCY") != null) {

			// The stored rate replaces both the cache and the field text, overriding the default
			// "1" set during layout.
			setDiagPollRate((String)parametersContainer.getAttributeValue("DIAGNOSTIC_POLL_FREQUENCY"));
			diagnosticPollingFrequencyJTextField.setText(getDiagPollRate());
			
			// If polling is enabled, update GUI components
			if(enablePollingJCheckBox.isSelected())
				BTC_DiagnosticSingleModemJPanel.getSingleton().refresh();
		}
		
			
	}
	
	public static BTC_GeneralBcmtPropertiesJPanel getSingleton() {
		return generalBcmtPropertiesJPanel;
	}
	
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}
	
	/************************************************************************
	 * @throws Exception Not thrown in this implementation.
	 ************************************************************************/
	private void jbInit() throws Exception {
		btInitialise();
	}

	/**
	 * Children are added before the styling loops so that those loops can find them.
	 */
	private void btInitialise() {
		
		add(diagnosticJPanel);
		
		keepAliveJPanel.add(keepAliveJTextArea);
		keepAliveJPanel.add(keepAliveJCheckBox);
		
		add(generalDisclaimerJTextArea);
		
		diagnosticJPanel.add(diagnosticPollingFrequencyJLabel);
		diagnosticJPanel.add(diagnosticPollingFrequencyJTextField);
		diagnosticJPanel.add(diagnosticPollingUnitsJLabel);
		diagnosticJPanel.add(enablePollingJCheckBox);
		gpsJPanel.add(enableGpsLoggingJCheckBox);
		
		//
		//	set the look and feel for settings screen.
		//
		int n = getComponentCount();
		for(int i=0;i<n;i++) {
			Component comp = getComponent(i);
			if(comp instanceof BtDmJTextArea)
				((BtDmJTextArea)comp).setScreenType(BCMT_Properties.SETTINGS);
		}
		
		// The nested panels need their own passes because getComponent does not descend into a
		// child's children.
		n = diagnosticJPanel.getComponentCount();
		for(int i=0;i<n;i++) {
			Component comp = diagnosticJPanel.getComponent(i);
			if(comp instanceof BtDmJCheckBox)
				((BtDmJCheckBox)comp).setScreenType(BCMT_Properties.SETTINGS);
			else if(comp instanceof BtDmJTextArea)
				((BtDmJTextArea)comp).setScreenType(BCMT_Properties.SETTINGS);
			else if(comp instanceof BtDmJLabel)
				((BtDmJLabel)comp).setScreenType(BCMT_Properties.SETTINGS);
			else if(comp instanceof BtDmJCheckBox)
				((BtDmJCheckBox)comp).setScreenType(BCMT_Properties.SETTINGS);
		}
		
		n = keepAliveJPanel.getComponentCount();
		for(int i=0;i<n;i++) {
			Component comp = keepAliveJPanel.getComponent(i);
			if(comp instanceof BtDmJCheckBox)
				((BtDmJCheckBox)comp).setScreenType(BCMT_Properties.SETTINGS);
			else if(comp instanceof BtDmJTextArea)
				((BtDmJTextArea)comp).setScreenType(BCMT_Properties.SETTINGS);
			else if(comp instanceof BtDmJLabel)
				((BtDmJLabel)comp).setScreenType(BCMT_Properties.SETTINGS);
			else if(comp instanceof BtDmJCheckBox)
				((BtDmJCheckBox)comp).setScreenType(BCMT_Properties.SETTINGS);
		}
			
		// With no layout manager, every child needs explicit bounds; each Rectangle below gives x,
		// y, width and height in pixels.
		setLayout(null);
		setOpaque( true );

		
		diagnosticJPanel.setBorder(diagnBorder);
		diagnosticJPanel.setBounds(new Rectangle(10, 60, 370, 116));
		diagnosticJPanel.setLayout(null);
		
		keepAliveJPanel.setBounds(new Rectangle(10, 166, 370, 86));
		keepAliveJPanel.setLayout(null);
		keepAliveJPanel.setBorder(keepAliveBorder);
		
		// Placeholder shown until initialize or refresh copies in the stored rate.
		diagnosticPollingFrequencyJTextField.setText("1");
		diagnosticPollingFrequencyJTextField.setBounds(new Rectangle(130, 44, 75, 22));
		// Routes the field's key releases to diagnosticPollingFrequencyJTextField_keyReleased,
		// where typed values are checked.
		diagnosticPollingFrequencyJTextField.addKeyListener(new BTC_GeneralBcmtPropertiesJPanel_diagnosticPollingFrequencyJTextField_keyAdapter(this));

		diagnosticPollingFrequencyJLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		diagnosticPollingFrequencyJLabel.setXmlTag("REFRESH_FREQUENCY");
		diagnosticPollingFrequencyJLabel.setText("Refresh Frequency:");
		diagnosticPollingFrequencyJLabel.setBounds(new Rectangle(14, 44, 110, 22));

		gpsPropertiesJTextArea.setBackground(SystemColor.control);
		gpsPropertiesJTextArea.setEditable(false);
		gpsPropertiesJTextArea.setText("Values relating to GPS settings.");
		gpsPropertiesJTextArea.setLineWrap(true);
		gpsPropertiesJTextArea.setWrapStyleWord(true);
		gpsPropertiesJTextArea.setBounds(new Rectangle(30, 23, 314, 45));
		gpsPropertiesJTextArea.setFont(BTC_CommonResources.regular12DialogFont);

		generalDisclaimerJTextArea.setBackground(SystemColor.control);
		generalDisclaimerJTextArea.setBorder(null);
		generalDisclaimerJTextArea.setEditable(false);
		generalDisclaimerJTextArea.setFont(BTC_CommonResources.regular12DialogFont);
		generalDisclaimerJTextArea.setXmlTag("WARNINGS_NOTE");
		generalDisclaimerJTextArea.setText("The values modified below apply to the behavior of BlueVue Device Manager, and will not be transmitted to the modem(s).");
		generalDisclaimerJTextArea.setBackground(getBackground());
		generalDisclaimerJTextArea.setLineWrap(true);
		generalDisclaimerJTextArea.setWrapStyleWord(true);
		generalDisclaimerJTextArea.setBounds(new Rectangle(10, 8, 370, 46));
		
		setBorder(null);

		diagnosticPollingUnitsJLabel.setXmlTag("POLLING_UNIT");
		diagnosticPollingUnitsJLabel.setText("sec");
		diagnosticPollingUnitsJLabel.setBounds(new Rectangle(211, 44, 50, 22));
		
		enableLoggingJCheckBox.setText("Enable logging");
		enableLoggingJCheckBox.setBounds(new Rectangle(45, 85, 100, 22));
		
		enableGpsLoggingJCheckBox.setText("Enable logging");
		enableGpsLoggingJCheckBox.setBounds(new Rectangle(45, 85, 100, 22));
		
		keepAliveJTextArea.setBackground(SystemColor.control);
		keepAliveJTextArea.setFont(BTC_CommonResources.regular12DialogFont);
		keepAliveJTextArea.setEditable(false);
		keepAliveJTextArea.setXmlTag("MODEM_CONNECTION_MONITORING_TEXTAREA");
		keepAliveJTextArea.setText("Select this checkbox if Ping is to be used to verify if the modem is reachable.");
		keepAliveJTextArea.setBackground(getBackground());
		keepAliveJTextArea.setLineWrap(true);
		keepAliveJTextArea.setWrapStyleWord(true);
		keepAliveJTextArea.setBounds(new Rectangle(9, 20, 350, 36));
		
		keepAliveJCheckBox.setXmlTag("USE_PING");
		keepAliveJCheckBox.setText("Use Ping");
		keepAliveJCheckBox.setBounds(new Rectangle(11, 58, 83, 19));
		
		enablePollingJCheckBox.setXmlTag("ENABLE_POLLING");
		enablePollingJCheckBox.setText("Enable Polling");
		enablePollingJCheckBox.setBounds(new Rectangle(14, 20, 191, 22));
		enablePollingJCheckBox.addItemListener(new BTC_GeneralBcmtPropertiesJPanel_enablePollingJCheckBox_itemAdapter(this));
	}
	
	@Override
	public void setVisible(boolean inVisible) {
		super.setVisible(inVisible);
	}

	// Componant declarations
	BtDmJPanel diagnosticJPanel = new BtDmJPanel();
	BtDmJPanel gpsJPanel = new BtDmJPanel();
	BtDmNumericFieldJTextField diagnosticPollingFrequencyJTextField = new BtDmNumericFieldJTextField(5);
	BtDmJLabel diagnosticPollingFrequencyJLabel = new BtDmJLabel();
	/**
	 * One etched border is shared as the base of both titled borders.
	 */
	Border border6 = BorderFactory.createEtchedBorder(Color.white, new Color(165,163,151));
	Border diagnBorder = new BtDmTitledBorder(border6, BCMT_Properties.SETTINGS, "DATA_REFRESH_BORDER");
	Border keepAliveBorder = new BtDmTitledBorder(border6, BCMT_Properties.SETTINGS, "MODEM_CONNECTION_MONITORING_PANEL_BORDER");
	javax.swing.border.TitledBorder titledBorder2 = new TitledBorder("");
	Border warningBorder = new TitledBorder(border6, "Warning Messages");
	BtDmJTextArea gpsPropertiesJTextArea = new BtDmJTextArea();
	BtDmJTextArea generalDisclaimerJTextArea = new BtDmJTextArea();
	BtDmJLabel diagnosticPollingUnitsJLabel = new BtDmJLabel();
	BtDmJCheckBox enableLoggingJCheckBox = new BtDmJCheckBox();
	BtDmJCheckBox enableGpsLoggingJCheckBox = new BtDmJCheckBox();
	BtDmJPanel keepAliveJPanel = new BtDmJPanel();
	BtDmJTextArea keepAliveJTextArea = new BtDmJTextArea();
	BtDmJCheckBox keepAliveJCheckBox = new BtDmJCheckBox();
	BtDmJCheckBox enablePollingJCheckBox = new BtDmJCheckBox();
	
	
	/**
	 * Cached rate as text: set by initialize, refresh and save; refresh compares it with the field
	 * to decide whether to rewrite the field.
	 */
	private String diagPollRate = "";
	
	/**
	 * Mirrors the ping checkbox as of the last save that passed validation.
	 */
	private boolean keepAlive = false;
	
	public String getDiagPollRate() {
		return diagPollRate;
	}
	
	public void setDiagPollRate(String inDiagPollRate) {
		diagPollRate = inDiagPollRate;
	}
	
	public boolean isKeepAlive() {
		return keepAlive;
	}
	
	public void setKeepAlive(boolean inKeepAlive) {
		keepAlive = inKeepAlive;
	}
	
	public JCheckBox getEnablePollingJCheckBox() {
		return enablePollingJCheckBox;
	}
	
	public JCheckBox getEnableLoggingJCheckBox() {
		return enableLoggingJCheckBox;
	}

	/**
	 * Replaces only the reference that save and refresh read; nothing is added to or removed from
	 * the panel.
	 */
	public void setEnableLoggingJCheckBox(BtDmJCheckBox enableLoggingJCheckBox) {
		this.enableLoggingJCheckBox = enableLoggingJCheckBox;
	}

	public JCheckBox getEnableGpsLoggingJCheckBox() {
		return enableGpsLoggingJCheckBox;
	}

	/**
	 * Replaces only the reference; the box that btInitialise added to gpsJPanel stays there.
	 */
	public void setEnableGpsLoggingJCheckBox(
			BtDmJCheckBox enableGpsLoggingJCheckBox) {
		this.enableGpsLoggingJCheckBox = enableGpsLoggingJCheckBox;
	}
	
	/**
	 * When the box is unchecked, the last poll time is recorded on the diagnostic panel before the
	 * rate controls are disabled.
	 */
	public void enablePollingJCheckBox_itemStateChanged(ItemEvent itemEvent) {
		if( itemEvent.getStateChange() == ItemEvent.SELECTED )
		{
			diagnosticPollingFrequencyJLabel.setEnabled(true);
			diagnosticPollingFrequencyJTextField.setEnabled(true);
			diagnosticPollingUnitsJLabel.setEnabled(true);
		}
		else
		{
			BTC_DiagnosticSingleModemJPanel.getSingleton().setLastSuccessfulPollTime();
			diagnosticPollingFrequencyJLabel.setEnabled(false);
			diagnosticPollingFrequencyJTextField.setEnabled(false);
			diagnosticPollingUnitsJLabel.setEnabled(false);
		}
	}
	
	/**
	 * Runs on key release, after the typed character is already in the field. Ctrl+V and Ctrl+X
	 * are dispatched again on this panel; '.' moves focus unless the field is empty or has a
	 * selection; every other key goes to processValue.
	 */
	public void diagnosticPollingFrequencyJTextField_keyReleased(KeyEvent e) {
		
		/*******
		 * If the textfield is disabled, then its frequency is not being used. Therefore,
		 * ignore the input.
		 *******/
		if( diagnosticPollingFrequencyJTextField.isEnabled() )
		{
		
			/*****
			 * Special condition for control keys
			 *****/
			if( ( e.isControlDown() ) )
			{
				// C
				if( ( e.getKeyCode() == 0x43 ) )
				{
					
				}
				// V & X
				else if( ( e.getKeyCode() == 0x56 ) || ( e.getKeyCode() == 0x58 ) )
				{
					// The event goes to this panel, not back to the text field.
					dispatchEvent( e );
				}
			}
			/*****
			 * Process numeric input
			 *****/
			else if( e.getKeyCode() != KeyEvent.VK_CONTROL )
			{
				/**************************************************************
				 * If the '.' is pressed, increment focus to the next control.
				 **************************************************************/
				if( e.getKeyChar() == '.' )
				{
					/**************************************************************
					 * If there is no selected text, then issue a focus change.
					 * If the textfield is empty, then just consume the '.', else
					 * change focus to the next component.
					 **************************************************************/
					if( !isHighlighted( diagnosticPollingFrequencyJTextField ) )
					{
						// An empty field keeps focus, so a rate cannot be skipped by typing '.'.
						if( diagnosticPollingFrequencyJTextField.getText().equals( "" ) )
						{
							e.consume();
						}
						else
						{
							KeyboardFocusManager manager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
							manager.focusNextComponent();
						}
					}
					else
					{
						e.consume();
					}
				}
				else
				{
					// Limits passed in: 5 characters wide, floor 10, ceiling 32768, and focus
					// stays in the field after a valid value.
					processValue( diagnosticPollingFrequencyJTextField, e, 5, 10, 32768, false );
				}
				
			}
		}

	}

	/*****
	 * Returns true if any text is selected in the textfield.
	 *****/
	public boolean isHighlighted( JTextField tf )
	{
		boolean isHighlighted = false;
		
		// Counts every highlight that the field's highlighter holds, and the text selection is one
		// of them.
		if( tf.getHighlighter().getHighlights().length == 0 )
		{
			isHighlighted = false;
		}
		else
		{
			isHighlighted = true;
		}
		
		return isHighlighted;
	}
	
	/***************************************************************************
	 * Returns true if the numeric key 0 - 9 is pressed, otherwise false.
	 **************************************************************************/
	public boolean isNumberPressed(KeyEvent e) 
	{
		// VK_0 to VK_9 share their codes with the characters '0' to '9', so only ASCII digits
		// count as number keys.
		int i = e.getKeyChar();

		if (i != KeyEvent.VK_0 && i != KeyEvent.VK_1 && i != KeyEvent.VK_2
			&& i != KeyEvent.VK_3 && i != KeyEvent.VK_4 && i != KeyEvent.VK_5
			&& i != KeyEvent.VK_6 && i != KeyEvent.VK_7 && i != KeyEvent.VK_8
			&& i != KeyEvent.VK_9)
			return false;
		else
			return true;
	}

	/***************************************************************************
	 * 
	 * Processses the newly selected value and displays appropriate messages where
	 * necessary.
	 * 
	 * @param inTextField
	 * @param e
	 * @param fieldWidth
	 * @param floorValue
	 * @param ceilingValue
	 * @param allowChangeFocus
	 * 
	 **************************************************************************/
	private void processValue(BtDmNumericFieldJTextField inTextField, KeyEvent e,
			int fieldWidth, int floorValue, int ceilingValue,
			boolean allowChangeFocus) {

		/**************************************************************
		 * Only check the value when a digit was typed, nothing is
		 * selected, and either the first character is 0 or the text is
		 * at least one less than the max length.
		 **************************************************************/
		if ( isNumberPressed(e)
				&& ((inTextField.getText().charAt(0) == '0') || (inTextField
						.getText().length() >= fieldWidth - 1)) 
			&& inTextField.getHighlighter().getHighlights().length == 0)
		{
			// The check waits until the text could leave the range: with fieldWidth 5, "123"
			// (length 3) is skipped but "1234" is checked, and a leading '0' forces a check at any
			// length.
			StringBuffer s = new StringBuffer(inTextField.getText());

			/**************************************************************
			 * If the value is outside the floor and ceiling values then
			 * clamp it and warn the user
			 **************************************************************/
			if (BTC_DataValidator.getSingleton().isValidEntry(s.toString(), ceilingValue, floorValue)) 
			{
				if( allowChangeFocus )
				{
					KeyboardFocusManager manager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
					// Only callers that pass allowChangeFocus move on after a valid entry; the
					// rate field passes false.
					manager.focusNextComponent();
				}
			} 
			else 
			{
				// Worked cases: "40000" parses above 32768, so the field becomes "32768"; "05"
				// parses to 5, below 10, so the field becomes "10".
				int i = (new Integer(s.toString()).intValue());

				if ((i < floorValue) || (i > ceilingValue)) 
				{
					// A value below the floor is replaced by the floor, e.g. 10.
					if (i < floorValue)
						inTextField.setText(new Integer(floorValue).toString());
					else
						inTextField.setText(new Integer(ceilingValue).toString());
					
					// The warning quotes the text as typed, before clamping, with the same floor
					// and ceiling used above.
					warnUserValues(s.toString(), floorValue, ceilingValue);
					e.consume();
				}
			}
		}
	}
	
	/***************************************************************************
	 * Creates and shows a warning message to the user, indicating that the
	 * entered value is invalid.
	 * 
	 * @param value
	 * @param floor
	 * @param ceiling
	 * 
	 **************************************************************************/
	public int warnUserValues(String value, int floor, int ceiling) {
		
		int warningPaneResults;
		// A single "OK" button, so the result is 0 when it is pressed, or
		// JOptionPane.CLOSED_OPTION if the dialog is closed.
		String[] str = { new String("OK") };

		warningPaneResults = JOptionPane
				.showOptionDialog(this, value + " is not a valid entry. Please specify a value between "+ floor +" and "+ ceiling +".", "Error!", JOptionPane.DEFAULT_OPTION,
						JOptionPane.WARNING_MESSAGE, null, str, str[0]);
		
		return warningPaneResults;
	}
	
	
}

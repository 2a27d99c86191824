/*
 * Builds the modem's GPS settings screen as one shared Swing panel and moves those settings to and
 * from the modem as messages. The screen has NMEA and TAIP sections, two IP reporting destinations
 * and a serial reporting option. An edit marks the form modified and adds the affected modem
 * message type to a sorted set. submit validates the form and sends, as one list, an
 * operation-mode message, one message per queued type and a save message; it then re-reads the
 * settings and commits the fields. refresh asks the modem for its current values, and
 * processMessage forwards outgoing GUI_REQUEST messages to the modems control panel and loads
 * modem replies into the widgets.
 */
package com.calvonor.bvdm.core.screens;

import com.calvonor.bvdm.btutils.behavior.AtomicTransaction;
import com.calvonor.bvdm.btutils.gui.Alert;
import com.calvonor.bvdm.btutils.gui.events.utils.KeyEval;
import com.calvonor.bvdm.com.BTC_Message;
import com.calvonor.bvdm.core.BCMT_Properties;
import com.calvonor.bvdm.core.BTC_CommonResources;
import com.calvonor.bvdm.core.BTC_GuiControler;
import com.calvonor.bvdm.core.BTC_ModemsControlJPanel;
import com.calvonor.bvdm.core.btdmswing.BtDmJCheckBox;
import com.calvonor.bvdm.core.btdmswing.BtDmJComboBox;
import com.calvonor.bvdm.core.btdmswing.BtDmJLabel;
import com.calvonor.bvdm.core.btdmswing.BtDmJPanel;
import com.calvonor.bvdm.core.btdmswing.BtDmJRadioButton;
import com.calvonor.bvdm.core.btdmswing.BtDmJTextArea;
import com.calvonor.bvdm.core.btdmswing.BtDmJTextField;
import com.calvonor.bvdm.core.btdmswing.BtDmNumericFieldJTextField;
import com.calvonor.bvdm.core.btdmswing.border.BtDmTitledBorder;
import com.calvonor.bvdm.core.controls.BTC_StatusBarJPanel;
import com.calvonor.bvdm.core.controls.widgets.BTC_DataValidator;
import com.calvonor.bvdm.core.screens.dialogs.panels.BTC_IpPanel;
import com.calvonor.bvdm.gps.gpsinput.BTC_GpsInfoMessage;
import com.calvonor.bvdm.gps.gpsinput.taip.BTC_TaipUtilities;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemGpsConfigurationInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemGpsConfigurationInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemGpsDestinationInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemMultipleMessageListMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemNmeaPacketConfigurationInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemNmeaPacketConfigurationInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemOperationModeInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemSaveInNonVolatileMemoryInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemSerialPortConfigurationInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemSerialPortConfigurationInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemVehicleIdInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemVehicleIdInfoRequestMessage;
import com.calvonor.bvdm.types.BtInteger;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Iterator;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * The unchecked warning being suppressed comes from the raw TreeSet that builds changedMessages.
 * The panel's commit and rollback give each field a restore point, so cancel can undo edits that
 * were not sent.
 */
@SuppressWarnings("unchecked")
public class BTC_GpsJPanel2 extends BtDmJPanel implements AtomicTransaction {

	/**
	 * Outgoing messages, meaning those whose source is GUI_REQUEST, are handed to this panel's
	 * processMessage. initialize sets it again from the same singleton.
	 */
	private BTC_ModemsControlJPanel messageParent = BTC_ModemsControlJPanel
			.getSingleton();
	/**
	 * Used only by submit, to post a status line once validation passes.
	 */
	private BTC_StatusBarJPanel statusBar = BTC_StatusBarJPanel.getSingleton();
	
	private static final long serialVersionUID = 1L;

	/**
	 * These values are also the communication-protocol codes: getGpsConfigurationInfo sends 1 or
	 * 2, and processGpsConfigurationInfoMessage compares the received value with NMEA.
	 */
	private static final int                                NMEA                     = 1;
	private static final int                                TAIP                     = 2;
	
	
	/**
	 * submit enforces this inclusive range on the NMEA reporting timer. The ceiling 0xffff is
	 * 65535, so a timer of 65536 is rejected.
	 */
	private static final int                                REPORT_FREQ_FLOOR        = 1;
	private static final int                                REPORT_FREQ_CEILING      = 0xffff;
	/**
	 * Shown by submit when the NMEA reporting timer is empty or outside the floor/ceiling range.
	 */
	private static final String                             ERRSTR_REPORT_FREQ       = "The reporting frequency must be between " + REPORT_FREQ_FLOOR + " and " + REPORT_FREQ_CEILING + " seconds \nand must be equal to or greater than the acquisition timer value.";
	/**
	 * Shown by the vehicle ID key listener and by submit when the TAIP vehicle ID is neither empty
	 * nor exactly 4 characters.
	 */
	private static final String                             ERRSTR_VEHICLE_ID        = "The vehicle ID field must either be empty or be a string of 4 characters";
	
	/**
	 * refreshPanels puts this value on the operation-mode message it sends. setGuiRequestFields
	 * takes its key from the GUI controller instead.
	 */
	private String                                          key                      = "";

	/**
	 * Created when the class loads; getSingleton returns this instance. The constructor is public,
	 * so code that calls it gets a separate panel that shares none of this one's state.
	 */
	private static BTC_GpsJPanel2                               gpsJPanel                = new BTC_GpsJPanel2();
	/**
	 * Set to true by processMessage once a type-24 configuration reply has been loaded into the
	 * fields.
	 */
	private boolean                                         receivedData             = false;
	/**
	 * The dirty flag read through isModified. While it is true, processGuiMessage leaves the
	 * vehicle ID field alone so that a reply does not overwrite typing.
	 */
	private boolean                                         modified                 = false;
	/**
	 * Replaced with a clone of each type-24 message that passes through processMessage, whether it
	 * is outgoing or a reply.
	 */
	BTC_ModemGpsConfigurationInfoMessage gpsConfigurationDeltaBuffer = new BTC_ModemGpsConfigurationInfoMessage();


	String[] commArray = {"NMEA", "TAIP" };
	String[] timeUnitsArray = {"Sec", "Min" };
	/**
	 * A combo box's selected index is sent as the transport-protocol value, so position matters:
	 * index 0 is UDP and index 1 is TCP.
	 */
	String[] transportArray = {"UDP", "TCP" };

	ImageIcon[] icons = new ImageIcon[4];

	Border border1 = BorderFactory.createEtchedBorder(EtchedBorder.RAISED, Color.white, new Color(156, 156, 158));
	Border border2 = new BtDmTitledBorder(border1, BCMT_Properties.GPS_BORDERS, "GPS_INFO_BORDER");
	Border border3 = BorderFactory.createBevelBorder(BevelBorder.RAISED, Color.white, Color.white, new Color(109, 109, 110), new Color(156, 156, 158));
	TitledBorder border4 = new BtDmTitledBorder(border3, BCMT_Properties.GPS_BORDERS, "MAIN_PANEL_TEXT");
	Border border5 = BorderFactory.createEtchedBorder(EtchedBorder.RAISED, Color.white, new Color(156, 156, 158));
	Border border7 = BorderFactory.createEtchedBorder(EtchedBorder.RAISED, Color.white, new Color(156, 156, 158));
	Border border8 = BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151));
	Border border9 = BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151));
	Border border11 = BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151));
	Border border13 = BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151));
	Border border15 = BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151));
	Border border17 = BorderFactory.createEtchedBorder(EtchedBorder.RAISED, Color.white, new Color(156, 156, 158));
	TitledBorder border18 = new BtDmTitledBorder(border17, BCMT_Properties.GPS_BORDERS, "GPS_SETTINGS_BORDER");
	TitledBorder destinationBorder = new BtDmTitledBorder(border5, BCMT_Properties.GPS_BORDERS, "GPS_DESTINATION_BORDER");
	TitledBorder taipBorder = new BtDmTitledBorder(border7, BCMT_Properties.GPS_BORDERS, "GPS_TAIP_BORDER");
	TitledBorder nmeaBorder = new BtDmTitledBorder(border7, BCMT_Properties.GPS_BORDERS, "GPS_NMEA_BORDER");

	BtDmJPanel gpsSettingsPanel = new BtDmJPanel();
	BtDmJLabel acquisitionJLabel = new BtDmJLabel();
	ButtonGroup gpsButtonGroup = new ButtonGroup();
	ButtonGroup gpsButtonGroup1 = new ButtonGroup();
	BtDmJRadioButton taipJRadioButton = new BtDmJRadioButton();
	BtDmJRadioButton nmeaJRadioButton = new BtDmJRadioButton();
	BtDmJPanel taipJPanel = new BtDmJPanel();
	BtDmJLabel vehicleIdJLabel = new BtDmJLabel();
	BtDmJTextField vehicleIdJTextField = new BtDmJTextField();
	BtDmJLabel taipCommandBasedJLabel = new BtDmJLabel();
	BtDmJTextField taipInitializationStringJTextField = new BtDmJTextField();
	BtDmJPanel nmeaJPanel = new BtDmJPanel();
	BtDmJLabel reportingFactorJLabel = new BtDmJLabel();
	BtDmNumericFieldJTextField reportingFactorJTextField = new BtDmNumericFieldJTextField(6);
	BtDmJCheckBox ggaJCheckBox = new BtDmJCheckBox();
	BtDmJCheckBox gsaJCheckBox = new BtDmJCheckBox();
	BtDmJCheckBox gsvJCheckBox = new BtDmJCheckBox();
	BtDmJCheckBox rmcJCheckBox = new BtDmJCheckBox();
	BtDmJCheckBox gllJCheckBox = new BtDmJCheckBox();
	BtDmJCheckBox vtgJCheckBox = new BtDmJCheckBox();
	BtDmJCheckBox zdaJCheckBox = new BtDmJCheckBox();
	
	BtDmJLabel selectionJLabel = new BtDmJLabel();
	BtDmJTextArea nmeaNoteJTextArea = new BtDmJTextArea();
	BtDmJLabel messageJLabel = new BtDmJLabel();
	BtDmJPanel destinationJPanel = new BtDmJPanel();
	BtDmJComboBox transportProtocolDestination1ValueJComboBox = new BtDmJComboBox(transportArray);
	BtDmJComboBox transportProtocolDestination2ValueJComboBox = new BtDmJComboBox(transportArray);
	BTC_IpPanel ipDestination1IpPanel = new BTC_IpPanel();
	BTC_IpPanel ipDestination2IpPanel = new BTC_IpPanel();
	BtDmJCheckBox enableDestination1JCheckBox = new BtDmJCheckBox();
	BtDmJCheckBox enableDestination2JCheckBox = new BtDmJCheckBox();
	BtDmNumericFieldJTextField portDestination1JTextField = new BtDmNumericFieldJTextField(6);
	BtDmNumericFieldJTextField portDestination2JTextField = new BtDmNumericFieldJTextField(6);
	BtDmJComboBox primarySecondarySelectionComboBox = new BtDmJComboBox();
	BtDmJCheckBox enableSerialReportingJCheckBox = new BtDmJCheckBox();
	BtDmJLabel commPortSettingsJLabel = new BtDmJLabel();
	BtDmJLabel port1JjLabel = new BtDmJLabel();
	BtDmJLabel port2JjLabel = new BtDmJLabel();
	BtDmJLabel transportProtocol1JLabel = new BtDmJLabel();
	BtDmJLabel transportProtocol2JLabel = new BtDmJLabel();
	
	BtDmJLabel esnJLabel = new BtDmJLabel();
	BtDmJLabel esnValueJLabel = new BtDmJLabel();

	/**
	 * Modem message types to send on the next submit. Being a set, repeated edits queue a type
	 * only once. Being sorted, submit sends the types in ascending order. Listeners add 24 for
	 * configuration, 28 for destinations, 30 for NMEA packets and 52 for vehicle ID; the set is
	 * emptied only by a submit that passes validation.
	 */
	private TreeSet<Integer> changedMessages = new TreeSet();

	/**************************************************************************
	 * Constructor *
	 **************************************************************************/
	public BTC_GpsJPanel2() {
	
		// Construction runs inside one try block. An exception is printed and the rest of the
		// layout is skipped, which leaves a partly built panel.
		try {
			// The group makes the two protocol radio buttons mutually exclusive. Each button's
			// listener also enables one sub-panel and disables the other.
			gpsButtonGroup1.add(taipJRadioButton);
			gpsButtonGroup1.add(nmeaJRadioButton);
			esnValueJLabel.setText("");
			
			
			////////// FOR PLACEMENT FOR PANELS//////////////////
			border4.setTitleColor(Color.BLUE);
			border4.setTitleFont(BTC_CommonResources.bold16DialogFont);
			this.add(gpsSettingsPanel);
			this.setBorder(border4);
			// With a null layout nothing is positioned automatically, so every child added below
			// needs its own setBounds call.
			this.setLayout(null);
			int n = this.getComponentCount();
			Component comp = null;
			for(int i = 0; i < n; i++){
				comp = this.getComponent(i);
				if (comp instanceof BtDmJLabel){
					((BtDmJLabel)comp).setScreenType(BCMT_Properties.GPS_LABELS);
				} else if (comp instanceof BtDmJRadioButton){
					((BtDmJRadioButton)comp).setScreenType(BCMT_Properties.GPS_RADIOBUTTONS);
				}
			}

			////////// FOR PLACEMENT FOR GPS SETTINGS PANEL//////////////////
			border18.setTitleColor(Color.BLUE);
			gpsSettingsPanel.setBorder(border18);
			// Together these rectangles lay out the screen in pixels: the TAIP and NMEA boxes side
			// by side at y 15, and the destination box below them at y 170.
			gpsSettingsPanel.setBounds(new Rectangle(9, 20, 360, 271));
			gpsSettingsPanel.setLayout(null);
			
			gpsSettingsPanel.add(nmeaJPanel);
			gpsSettingsPanel.add(taipJPanel);
			gpsSettingsPanel.add(destinationJPanel);
			
			n = gpsSettingsPanel.getComponentCount();
			for(int i = 0; i < n; i++){
				comp = gpsSettingsPanel.getComponent(i);
				if (comp instanceof BtDmJLabel){
					((BtDmJLabel)comp).setScreenType(BCMT_Properties.GPS_LABELS);
				}
			}
			
			////////// FOR PLACEMENT FOR GPS DESTINATION PANEL//////////////////
			n = destinationJPanel.getComponentCount();
			for(int i = 0; i < n; i++){
				comp = destinationJPanel.getComponent(i);
				if (comp instanceof BtDmJLabel){
					((BtDmJLabel)comp).setScreenType(BCMT_Properties.GPS_LABELS);
				} else if (comp instanceof BtDmJCheckBox){
					((BtDmJCheckBox)comp).setScreenType(BCMT_Properties.GPS_CHECKBOXES);
				}
			}	
			
			////////// FOR PLACEMENT FOR TAIP PANEL//////////////////
		
			n = taipJPanel.getComponentCount();
			for(int i = 0; i < n; i++){
				comp = taipJPanel.getComponent(i);
				if (comp instanceof BtDmJLabel){
					((BtDmJLabel)comp).setScreenType(BCMT_Properties.GPS_LABELS);
				} else if (comp instanceof BtDmJRadioButton){
					((BtDmJRadioButton)comp).setScreenType(BCMT_Properties.GPS_RADIOBUTTONS);
				}
			}	

			////////// FOR PLACEMENT FOR NMEA PANEL//////////////////
			n = nmeaJPanel.getComponentCount();
			for(int i = 0; i < n; i++){
				comp = nmeaJPanel.getComponent(i);
				if (comp instanceof BtDmJLabel){
					((BtDmJLabel)comp).setScreenType(BCMT_Properties.GPS_LABELS);
				} else if (comp instanceof BtDmJRadioButton){
					((BtDmJRadioButton)comp).setScreenType(BCMT_Properties.GPS_RADIOBUTTONS);
				}
			}	
			
			////////// FOR PLACEMENT FOR TAIP PANEL//////////////////
			taipJPanel.add(taipInitializationStringJTextField);
			taipJPanel.add(taipCommandBasedJLabel);
			taipJPanel.add(vehicleIdJLabel);
			taipJPanel.add(vehicleIdJTextField);
			taipJPanel.add(taipJRadioButton);
			taipJPanel.setBounds(new Rectangle(5, 15, 170, 150));
			taipJPanel.setLayout(null);
			taipJPanel.setBorder(border7);

			taipJRadioButton.setText("TAIP");
			taipJRadioButton.setBounds(new Rectangle(7, 2, 80, 20));
			// Both protocol listeners run for the SELECTED and the DESELECTED event, so one switch
			// marks the form modified and queues type 24 twice. The set keeps only one copy.
			taipJRadioButton.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					setModified(true);
					changedMessages.add(24);
					if (e.getStateChange() == ItemEvent.SELECTED) {
						nmeaJRadioButton.setSelected(false);
						// Every TAIP child is enabled and every NMEA child disabled, so only the
						// chosen protocol's fields can be edited.
						int numberOfTaipComponents = taipJPanel.getComponentCount();
						for (int i = 0; i < numberOfTaipComponents; i++) {
							taipJPanel.getComponent(i).setEnabled(true);
						}
						int numberOfComponents = nmeaJPanel.getComponentCount();
						for (int i = 0; i < numberOfComponents; i++) {
							nmeaJPanel.getComponent(i).setEnabled(false);
						}
						// The NMEA radio button sits inside nmeaJPanel and was disabled by the
						// loop above. It is enabled again here so the user can switch back.
						nmeaJRadioButton.setEnabled(true);
					}
				}
			});
			taipCommandBasedJLabel.setHorizontalAlignment(SwingConstants.LEFT);
			taipCommandBasedJLabel.setText("Command:");
			taipCommandBasedJLabel.setBounds(new Rectangle(7, 35, 149, 20));

			taipInitializationStringJTextField.setBounds(new Rectangle(7, 59,
					155, 30));
			// The init string belongs to the configuration message, so any modifying keystroke in
			// an enabled field queues type 24.
			taipInitializationStringJTextField.addKeyListener(new KeyAdapter(){
				public void keyReleased(KeyEvent e){
					if (taipInitializationStringJTextField.isEnabled() &&
							KeyEval.isModifyingKeystroke(e)){
						setModified(true);
						changedMessages.add(24);
					}					
					
				}
			});
			

			vehicleIdJLabel.setHorizontalAlignment(SwingConstants.LEFT);
			vehicleIdJLabel.setText("Vehicle ID:");    
			vehicleIdJLabel.setBounds(new Rectangle(7, 95, 80, 20));
			vehicleIdJTextField.setText("");
			vehicleIdJTextField.setBounds(new Rectangle(100, 95, 46, 19));
			vehicleIdJTextField.addKeyListener(new KeyAdapter(){
				public void keyReleased(KeyEvent e){
					// Queues type 52, the vehicle ID message. For a digit typed while the text is
					// longer than 4 characters and nothing is highlighted, the text is cut back to
					// 4 characters and an error shown. Other keys get no length check here; submit applies the
					// 0-or-4 rule in TAIP mode.
					if (vehicleIdJTextField.isEnabled() &&
							vehicleIdJTextField.isEditable() &&
							KeyEval.isModifyingKeystroke(e)){
						if (KeyEval.isNum(e)){
							if (vehicleIdJTextField.getText().length() > 4 && 
									vehicleIdJTextField.getHighlighter().getHighlights().length == 0){
								e.consume();
								vehicleIdJTextField.setText(vehicleIdJTextField.getText().substring(0, 4));
								Alert.error(ERRSTR_VEHICLE_ID);
							}
						}
						setModified(true);
						changedMessages.add(52);
					}
					
				}
			});
				
			
			////////// FOR PLACEMENT FOR NMEA PANEL//////////////////

			nmeaJPanel.add(nmeaJRadioButton);
			nmeaJPanel.add(reportingFactorJLabel);
			nmeaJPanel.add(reportingFactorJTextField);
			nmeaJPanel.add(ggaJCheckBox);
			nmeaJPanel.add(gllJCheckBox);
			nmeaJPanel.add(gsaJCheckBox);
			nmeaJPanel.add(gsvJCheckBox);
			nmeaJPanel.add(rmcJCheckBox);
			nmeaJPanel.add(vtgJCheckBox);
			nmeaJPanel.add(zdaJCheckBox);
			nmeaJPanel.add(messageJLabel);
			nmeaJPanel.setBounds(new Rectangle(180, 15, 175, 150));
			nmeaJPanel.setLayout(null);
			nmeaJPanel.setBorder(border7);

			nmeaJRadioButton.setText("NMEA");
			nmeaJRadioButton.setBounds(new Rectangle(7, 2, 80, 20));
			// Mirror of the TAIP listener: it enables the NMEA section, disables the TAIP section
			// and queues type 24.
			nmeaJRadioButton.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					setModified(true);
					changedMessages.add(24);
					if (e.getStateChange() == ItemEvent.SELECTED) {
						taipJRadioButton.setSelected(false);
						int numberOfTaipComponents = taipJPanel.getComponentCount();
						for (int i = 0; i < numberOfTaipComponents; i++) {
							taipJPanel.getComponent(i).setEnabled(false);
						}
						// The TAIP radio button lives inside taipJPanel, which the loop above just
						// disabled. It is enabled again so the user can switch protocols.
						taipJRadioButton.setEnabled(true);
						int numberOfComponents = nmeaJPanel.getComponentCount();
						for (int i = 0; i < numberOfComponents; i++) {
							nmeaJPanel.getComponent(i).setEnabled(true);
						}
					}
				}
			});

			reportingFactorJLabel.setText("Reporting Timer:");
			reportingFactorJLabel.setBounds(new Rectangle(7, 25, 80, 20));
			reportingFactorJTextField.setBounds(new Rectangle(100, 25, 46, 19));
			// Any modifying keystroke marks the form dirty, but type 24 is queued only while the
			// text parses to a value within the allowed range.
			reportingFactorJTextField.addKeyListener(new KeyAdapter(){
				public void keyReleased(KeyEvent e){
					if (reportingFactorJTextField.isEnabled() && 
							KeyEval.isModifyingKeystroke(e)){
						setModified(true);
						
						try {
							// Worked cases: "30" parses to 30, which lies in 1..65535, so 24 is
							// queued. "0" parses but is out of range, so nothing is queued. ""
							// throws and is ignored. Once queued, 24 stays queued even if the text
							// later becomes invalid; submit catches that in NMEA mode.
							int freq = Integer.parseInt(reportingFactorJTextField.getText());
							if (freq >= REPORT_FREQ_FLOOR && freq <= REPORT_FREQ_CEILING){
								changedMessages.add(24);
							}
						} catch (NumberFormatException nfe) {
							//The user did not enter an int value, so there's no restriction on the minimum, so ignore.
						}
											
						// The text is checked after the key has already landed. A digit typed when
						// the field holds 5 or more characters has its event consumed.
						if (KeyEval.isNum(e)){
							if (reportingFactorJTextField.getText().length() >= 5){
								e.consume();
							}
						}
					}
				}
			});
			
			
			messageJLabel.setText("Message:");    
			messageJLabel.setBounds(new Rectangle(7, 49, 50, 20));
			ggaJCheckBox.setText("GGA");
			ggaJCheckBox.setBounds(new Rectangle(10, 73, 50, 20));
			// Each of the seven packet check boxes gets its own listener instance; each one queues
			// only type 30.
			ggaJCheckBox.addItemListener(new NmeaMsgCheckboxItemListener());
			
			vtgJCheckBox.setText("VTG");
			vtgJCheckBox.setBounds(new Rectangle(65, 73, 50, 20));
			vtgJCheckBox.addItemListener(new NmeaMsgCheckboxItemListener());
			
			gsaJCheckBox.setText("GSA");
			gsaJCheckBox.setBounds(new Rectangle(120, 73, 50, 20));
			gsaJCheckBox.addItemListener(new NmeaMsgCheckboxItemListener());
			
			gsvJCheckBox.setText("GSV");
			gsvJCheckBox.setBounds(new Rectangle(10, 97, 50, 20));
			gsvJCheckBox.addItemListener(new NmeaMsgCheckboxItemListener());
			
			rmcJCheckBox.setText("RMC");
			rmcJCheckBox.setBounds(new Rectangle(65, 97, 50, 20));
			rmcJCheckBox.addItemListener(new NmeaMsgCheckboxItemListener());
			
			gllJCheckBox.setText("GLL");
			gllJCheckBox.setBounds(new Rectangle(120, 97, 50, 20));
			gllJCheckBox.addItemListener(new NmeaMsgCheckboxItemListener());
			
			zdaJCheckBox.setText("ZDA");
			zdaJCheckBox.setBounds(new Rectangle(10, 121, 50, 20));
			zdaJCheckBox.addItemListener(new NmeaMsgCheckboxItemListener());
			
			
		
			/////////Destination Panel//////////////////////////////
			destinationJPanel.setLayout(null);
			destinationJPanel.setBorder(destinationBorder);
			destinationBorder.setTitleColor(Color.BLUE);
			destinationJPanel.setBounds(new Rectangle(5, 170, 350, 95));
			destinationJPanel.add(port1JjLabel);
			destinationJPanel.add(transportProtocol1JLabel);
			destinationJPanel.add(port2JjLabel);
			destinationJPanel.add(transportProtocol2JLabel);
			
		
			// Each octet of both IP panels is limited to 0..255.
			ipDestination1IpPanel.setOctetBounds(0, 255);
			destinationJPanel.add(enableDestination1JCheckBox);
			destinationJPanel.add(ipDestination1IpPanel);
			destinationJPanel.add(portDestination1JTextField);
			destinationJPanel.add(transportProtocolDestination1ValueJComboBox);
			ipDestination2IpPanel.setOctetBounds(0, 255);
			destinationJPanel.add(enableDestination2JCheckBox);
			destinationJPanel.add(ipDestination2IpPanel);
			destinationJPanel.add(portDestination2JTextField);
			destinationJPanel.add(transportProtocolDestination2ValueJComboBox);
			destinationJPanel.add(enableSerialReportingJCheckBox);
			destinationJPanel.add(commPortSettingsJLabel);
			
			enableDestination1JCheckBox.setText("IP");
			enableDestination1JCheckBox.setBounds(new Rectangle(5, 20, 40, 20));
			// Toggling a destination check box queues both the configuration message (24) and the
			// destination messages (28), because getGpsConfigurationInfo also carries the
			// reporting-destination flags.
			enableDestination1JCheckBox.addItemListener(
				new EnableDestinationCheckBoxItemListener()
			);
			
			ipDestination1IpPanel.setBounds(new Rectangle(45, 20, 80, 20));
			ipDestination1IpPanel.addKeyListener(
				new IpDestinationKeyAdapter()
			);
			
			transportProtocol1JLabel.setText("Protocol");
			transportProtocol1JLabel.setBounds(new Rectangle(165,20,55,20));
			transportProtocolDestination1ValueJComboBox.setBounds(new Rectangle(220,20,47,19));
			transportProtocolDestination1ValueJComboBox.addItemListener(
				new TransportProtocolComboboxItemListener()
			);
			
			
			port1JjLabel.setHorizontalAlignment(SwingConstants.RIGHT);
			port1JjLabel.setText("Port:");
			port1JjLabel.setBounds(new Rectangle(267, 20, 35, 20));
			portDestination1JTextField.setEnabled(true);
			portDestination1JTextField.setText("");
			portDestination1JTextField.setBounds(new Rectangle(307, 20, 40, 20));
			// Range-checks the port when the user leaves the field. Selecting all text on focus
			// gain means the next digit typed replaces the old port instead of being appended.
			portDestination1JTextField.addFocusListener(new FocusAdapter(){
				public void focusLost(FocusEvent e){
					validateDestinationPort(portDestination1JTextField);
				}

				public void focusGained(FocusEvent e){
					portDestination1JTextField.selectAll();
				}
			});
			// Key handling for both ports goes through portDestinationKeyReleasedHandler, so the
			// two fields behave the same apart from which field is passed in.
			portDestination1JTextField.addKeyListener(
					new KeyAdapter() {
						public void keyReleased(KeyEvent e) {
							portDestinationKeyReleasedHandler(portDestination1JTextField, e);
						}	
					}
			);
			
			enableDestination2JCheckBox.setText("IP");
			enableDestination2JCheckBox.setBounds(new Rectangle(5,44, 40, 20));
			enableDestination2JCheckBox.addItemListener(
				new EnableDestinationCheckBoxItemListener()
			);
			ipDestination2IpPanel.setBounds(new Rectangle(45,44, 80,21));
			ipDestination2IpPanel.addKeyListener(
				new IpDestinationKeyAdapter()
			);
			transportProtocol2JLabel.setText("Protocol");
			transportProtocol2JLabel.setBounds(new Rectangle(165,44,55,20));
			transportProtocolDestination2ValueJComboBox.setBounds(new Rectangle(220,44,47,19));
			transportProtocolDestination2ValueJComboBox.addItemListener(
				new TransportProtocolComboboxItemListener()
			);
			port2JjLabel.setHorizontalAlignment(SwingConstants.RIGHT);
			port2JjLabel.setText("Port:");
			port2JjLabel.setBounds(new Rectangle(267, 44, 35, 20));
			portDestination2JTextField.setEnabled(true);
			portDestination2JTextField.setText("");
			portDestination2JTextField.setBounds(new Rectangle(307, 44, 40, 20));
			portDestination2JTextField.addFocusListener(new FocusAdapter(){
				public void focusLost(FocusEvent e){
					validateDestinationPort(portDestination2JTextField);
				}

				public void focusGained(FocusEvent e){
					portDestination2JTextField.selectAll();
				}
			});
			portDestination2JTextField.addKeyListener(
				new KeyAdapter() {
					public void keyReleased(KeyEvent e) {
						portDestinationKeyReleasedHandler(portDestination2JTextField, e);
					}	
				}
			);
			enableSerialReportingJCheckBox.setText("Serial Port");
			enableSerialReportingJCheckBox.setBounds(new Rectangle(5,66, 75, 16));
			// Serial reporting is a flag in the configuration message, so only type 24 is queued.
			// The port-settings label is greyed out while reporting is off.
			enableSerialReportingJCheckBox.addItemListener(
				new ItemListener(){
					public void itemStateChanged(ItemEvent e) {
						setModified(true);
						changedMessages.add(24);
						if (e.getStateChange() == ItemEvent.SELECTED) {
							commPortSettingsJLabel.setEnabled(true);
						} else {
							commPortSettingsJLabel.setEnabled(false);
						}
					}
				}
			);	
			commPortSettingsJLabel.setText("");
			commPortSettingsJLabel.setBounds(new Rectangle(85,66, 230, 18));
			// Runs after every child has been added, so each label, check box and radio button
			// inside the three sub-panels gets the GPS screen type.
			setSubPanelScreenTypes(destinationJPanel);
			setSubPanelScreenTypes(taipJPanel);
			setSubPanelScreenTypes(nmeaJPanel);
		} catch (Exception ex){
			ex.printStackTrace();
		}
	}

	/**************************************************************************
	 * Gets the shared instance of this panel.
	 **************************************************************************/
	public static BTC_GpsJPanel2 getSingleton() {
		// Always the instance created when the class loaded.
		return gpsJPanel;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String s) {
		key = s;
	}

	public boolean isDataReceived() {
		return receivedData;
	}

	public void setReceivedData(boolean b) {
		receivedData = b;
	}

	/**************************************************************************
	 * Returns NMEA or TAIP
	 **************************************************************************/
	public int getCommunicationProtocolSelected() {
		// Only the NMEA button is tested, so TAIP is returned when TAIP is selected and also when
		// neither button is selected.
		if (nmeaJRadioButton.isSelected()) {
			return NMEA;
		} else {
			return TAIP;
		}
	}

	/**************************************************************************
	 * Set and gets the current modified state of the form. This is required by
	 * BTC_ModemsControlJPanel to determine if the BVDM screen is in dirty data
	 * state. Values of submit and cancel buttons are set here accordingly.
	 **************************************************************************/
	public boolean isModified() {
		return modified;
	}

	/**************************************************************************
	 * Set and gets the current modified state of the form. This is required by
	 * BTC_ModemsControlJPanel to determine if the BVDM screen is in dirty data
	 * state. Values of submit and cancel buttons are set here accordingly.
	 **************************************************************************/
	public void setModified(boolean inModified) {
		// Setting true has effect only while the panel is visible. A hidden panel keeps its flag
		// and leaves the shared submit and cancel buttons unchanged.
		if (inModified) {
			if (this.isVisible()) {
				BTC_ModemsControlJPanel.getSingleton().enableCancel(true);
				BTC_ModemsControlJPanel.getSingleton().enableSubmit(true);
				modified = inModified;
			}
		} else {
			// Clearing always resets the flag; the shared buttons are disabled only while this
			// panel is visible.
			if (this.isVisible()) {
				BTC_ModemsControlJPanel.getSingleton().enableCancel(false);
				BTC_ModemsControlJPanel.getSingleton().enableSubmit(false);
			}
			modified = inModified;
		}
	}

	/**************************************************************************
	 * Requests the current values and associates each field with the message
	 * type it belongs to.
	 **************************************************************************/
	public boolean initialize() {
		// Nothing in the method changes status, so the method always returns true.
		boolean status = true;

		/** Get a reference to the caller */
		messageParent = BTC_ModemsControlJPanel.getSingleton();

		// The modem request goes out before the field associations are set.
		refresh();
		// Each type number comes from a freshly built message's getAbsoluteMsgType, so the
		// associations follow whatever numbers those message classes report.
		int  modemGpsConfigurationInfoMessageType = new BTC_ModemGpsConfigurationInfoMessage().getAbsoluteMsgType();
		int modemVehicleIdInfoMessageType = new BTC_ModemVehicleIdInfoMessage().getAbsoluteMsgType();
		int  modemGpsDestinationInfoMessage = new BTC_ModemGpsDestinationInfoMessage().getAbsoluteMsgType();
		int  modemNmeaPacketConfigurationInfoMessageType = new BTC_ModemNmeaPacketConfigurationInfoMessage().getAbsoluteMsgType();


		// Every editable widget is tagged with the message type that carries its value. The radio
		// buttons, the reporting timer, the serial reporting check box and the TAIP string go with
		// the configuration message; the NMEA check boxes go with the packet message.
		vehicleIdJTextField.setAssociatedMessageType(modemVehicleIdInfoMessageType);
		reportingFactorJTextField.setAssociatedMessageType(modemGpsConfigurationInfoMessageType);
		ipDestination1IpPanel.setAssociatedMessageType(modemGpsDestinationInfoMessage);
		ipDestination2IpPanel.setAssociatedMessageType(modemGpsDestinationInfoMessage);
		portDestination1JTextField.setAssociatedMessageType(modemGpsDestinationInfoMessage);
		portDestination2JTextField.setAssociatedMessageType(modemGpsDestinationInfoMessage);
		enableDestination1JCheckBox.setAssociatedMessageType(modemGpsDestinationInfoMessage);
		enableDestination2JCheckBox.setAssociatedMessageType(modemGpsDestinationInfoMessage);
		transportProtocolDestination1ValueJComboBox.setAssociatedMessageType(modemGpsDestinationInfoMessage);
		transportProtocolDestination2ValueJComboBox.setAssociatedMessageType(modemGpsDestinationInfoMessage);
		enableSerialReportingJCheckBox.setAssociatedMessageType(modemGpsConfigurationInfoMessageType);
		taipInitializationStringJTextField.setAssociatedMessageType(modemGpsConfigurationInfoMessageType);
		ggaJCheckBox.setAssociatedMessageType(modemNmeaPacketConfigurationInfoMessageType);
		gsaJCheckBox.setAssociatedMessageType(modemNmeaPacketConfigurationInfoMessageType);
		gsvJCheckBox.setAssociatedMessageType(modemNmeaPacketConfigurationInfoMessageType);
		rmcJCheckBox.setAssociatedMessageType(modemNmeaPacketConfigurationInfoMessageType);
		gllJCheckBox.setAssociatedMessageType(modemNmeaPacketConfigurationInfoMessageType);
		vtgJCheckBox.setAssociatedMessageType(modemNmeaPacketConfigurationInfoMessageType);
		zdaJCheckBox.setAssociatedMessageType(modemNmeaPacketConfigurationInfoMessageType);
		taipJRadioButton.setAssociatedMessageType(modemGpsConfigurationInfoMessageType);
		nmeaJRadioButton.setAssociatedMessageType(modemGpsConfigurationInfoMessageType);


		return status;
	}

	/**********************************************************
	 * Returns true if the value is a number whose integer part
	 * lies between the floor and ceiling limits.
	 **********************************************************/
	public boolean isValidDistance(String inValue, float inCeiling,
			float inFloor) {
		// Uses only the integer part of the parsed float. With ceiling 10 and floor 1, "10.7"
		// truncates to 10 and is valid, while "0.5" truncates to 0 and is not. Text that does not
		// parse yields false.
		boolean isValid = false;
		Float i = null;
		try {
			i = new Float(inValue);
			if (inValue != null && inValue != "") {
				if (i.intValue() <= inCeiling && i.intValue() >= inFloor) {
					isValid = true;
				} else {
					isValid = false;
				}
			} else {
				isValid = false;
			}
		} catch (java.lang.NumberFormatException ex) {
			isValid = false;
		}
		return isValid;
	}

	/**********************************************************
	 * Returns true if the value is an integer between the
	 * floor and ceiling limits.
	 **********************************************************/
	public boolean isValidDistance(String inValue, int inCeiling, int inFloor) {
		// Inclusive on both ends. Integer.valueOf throws NumberFormatException for null or
		// non-numeric text, and the catch turns that into false; with ceiling 10 and floor 1, "10"
		// is valid and "11" is not.
		boolean isValid = false;
		Integer i = null;
		try {
			i = Integer.valueOf(inValue);
			if (inValue != null && inValue != "") {
				if (i.intValue() <= inCeiling && i.intValue() >= inFloor) {
					isValid = true;
				} else {
					isValid = false;
				}
			} else {
				isValid = false;
			}
		} catch (java.lang.NumberFormatException ex) {
			isValid = false;
		}
		return isValid;
	}

	public void setVisible(boolean inVisible) {
		super.setVisible(inVisible);
	}
	
	public void clearAllFields(){
		// Nested panels are descended into.
		clearFields(this);
	}

	/**
	 * Applies the GPS screen type to each direct child of the given container. Nested panels are
	 * not searched.
	 */
	private void setSubPanelScreenTypes(Container panel){
		int n = panel.getComponentCount();
		for (int i = 0; i < n; i++){
			Component comp = panel.getComponent(i);
			if (comp instanceof BtDmJLabel){
				((BtDmJLabel)comp).setScreenType(BCMT_Properties.GPS_LABELS);
			} else if (comp instanceof BtDmJCheckBox){
				((BtDmJCheckBox)comp).setScreenType(BCMT_Properties.GPS_CHECKBOXES);
			} else if (comp instanceof BtDmJRadioButton){
				((BtDmJRadioButton)comp).setScreenType(BCMT_Properties.GPS_RADIOBUTTONS);
			}
		}
	}
	/**************************************************************************
	 * Sets all BtDmJTextField type derivatives so they will keep the new
	 * "rollback" text value if the user presses one of the reset
	 * buttons. That is, if the user changes the value of the text field and
	 * then presses the "cancel" button, the committed value will be restored.
	 **************************************************************************/
	public void commit() {
		// Only the numeric fields and IP panels keep a text restore point here. The other widgets
		// are restored in rollback through restoreData.
		reportingFactorJTextField.commit();
		ipDestination1IpPanel.commit();
		ipDestination2IpPanel.commit();
		portDestination1JTextField.commit();
		portDestination2JTextField.commit();
	}

	/**************************************************************************
	 * Sets all BtDmJTextField type derivatives so they will restore the original
	 * value they had when originally initialized. This used when the user presses
	 * on of button resets. 
	 **************************************************************************/
	public void rollback() {
		// Returns every editable widget to its last saved value, then clears the dirty state,
		// which also disables submit and cancel while the panel is visible.
		reportingFactorJTextField.rollback();
		transportProtocolDestination1ValueJComboBox.restoreData();
		transportProtocolDestination2ValueJComboBox.restoreData();
		ipDestination1IpPanel.rollback();
		ipDestination2IpPanel.rollback();
		portDestination1JTextField.rollback();
		portDestination2JTextField.rollback();
		enableDestination1JCheckBox.restoreData();
		enableDestination2JCheckBox.restoreData();
		enableSerialReportingJCheckBox.restoreData();
		vehicleIdJTextField.restoreData();
		taipInitializationStringJTextField.restoreData();
		ggaJCheckBox.restoreData();
		gsaJCheckBox.restoreData();
		gsvJCheckBox.restoreData();
		rmcJCheckBox.restoreData();
		gllJCheckBox.restoreData();
		vtgJCheckBox.restoreData();
		zdaJCheckBox.restoreData();
		taipJRadioButton.restoreData();
		nmeaJRadioButton.restoreData();
		setModified(false);
	}

	/**************************************************************************
	 * Requests the current GPS settings from the modem and updates the display.
	 **************************************************************************/
	public void refresh() {
		// Reads the current settings back from the modem. Five message objects are stamped with
		// the GUI request fields; the operation-mode message is additionally set to GPS mode.
		BTC_ModemMultipleMessageListMessage multiMsg = new BTC_ModemMultipleMessageListMessage();			
		BTC_ModemOperationModeInfoMessage opConfModeMessage = new BTC_ModemOperationModeInfoMessage();
		BTC_ModemGpsConfigurationInfoRequestMessage configInfoMessage = new BTC_ModemGpsConfigurationInfoRequestMessage();
		BTC_ModemVehicleIdInfoRequestMessage vehicleIdMessage = new BTC_ModemVehicleIdInfoRequestMessage();
		BTC_ModemNmeaPacketConfigurationInfoRequestMessage nmeaPacketConfigMsg = new BTC_ModemNmeaPacketConfigurationInfoRequestMessage();
		BTC_ModemSerialPortConfigurationInfoRequestMessage reqMsg = new BTC_ModemSerialPortConfigurationInfoRequestMessage();

		
		setGuiRequestFields(multiMsg);
		setGuiRequestFields(opConfModeMessage);
		opConfModeMessage.setMode("GPS");
		
		setGuiRequestFields(configInfoMessage);
		setGuiRequestFields(vehicleIdMessage);
		setGuiRequestFields(nmeaPacketConfigMsg);
		setGuiRequestFields(reqMsg);
		
		// The request list is sent only when the controller reports a local ESN that is neither
		// null nor empty. refreshPanels still runs when it is not.
		if (BTC_GuiControler.getSingleton().getLocalEsn() != null && !BTC_GuiControler.getSingleton().getLocalEsn().equals("")){
			// Shows the local ESN, which setGuiRequestFields copied onto the operation-mode
			// message just above.
			esnValueJLabel.setText(opConfModeMessage.getEsn());
			// The requests are pushed in this order: configuration, vehicle ID, NMEA packets,
			// serial port, and last the switch to GPS mode.
			multiMsg.pushMessage(configInfoMessage);
			multiMsg.pushMessage(vehicleIdMessage);
			multiMsg.pushMessage(nmeaPacketConfigMsg);
			multiMsg.pushMessage(reqMsg);
			multiMsg.pushMessage(opConfModeMessage);
			multiMsg.setRequester("GUI_REQUEST");
			// Because setGuiRequestFields gave the list the GUI_REQUEST source, processMessage
			// forwards it to the modems control panel instead of treating it as a reply.
			processMessage(multiMsg);
		}
		refreshPanels();

	}
	
	/**
	 * Enables the section of the selected protocol, disables the other, and sends an
	 * operation-mode message for that protocol. The other section's radio button is kept enabled
	 * so the user can still switch.
	 */
	private void refreshPanels(){
		if (nmeaJRadioButton.isSelected()) {
			/////Enable NMEA Panel items//////
			int n = nmeaJPanel.getComponentCount();
			for (int i = 0; i < n; i++) {
				nmeaJPanel.getComponent(i).setEnabled(true);
			}
			///// Disable TAIP Panel items//////
			n = taipJPanel.getComponentCount();
			for (int i = 0; i < n; i++) {
				taipJPanel.getComponent(i).setEnabled(false);
			}
			/////Enable TAIP JRadioButton//////
			taipJRadioButton.setEnabled(true);
			
			// NMEA selected asks for GPS mode. This message carries the panel's own key, not the
			// modem key from the GUI controller.
			BTC_ModemOperationModeInfoMessage opConfModeMessage = new BTC_ModemOperationModeInfoMessage();
			opConfModeMessage.setKey(getKey()); 
			opConfModeMessage.setMode("GPS");
			opConfModeMessage.setRequester("GUI_REQUEST");
			opConfModeMessage.setSource("GUI_REQUEST");
			
			processMessage(opConfModeMessage);
		} else {
			/////Disable NMEA Panel items//////
			int n = nmeaJPanel.getComponentCount();
			for (int i = 0; i < n; i++) {
				nmeaJPanel.getComponent(i).setEnabled(false);
			}
			///// Enable NMEA JRadioButton//////
			nmeaJRadioButton.setEnabled(true);
	
			///// Enable TAIP Panel items//////
			n = taipJPanel.getComponentCount();
			for (int i = 0; i < n; i++) {
				taipJPanel.getComponent(i).setEnabled(true);
			}
			
			// Any other selection, which includes TAIP, asks for CONFIGURATION mode.
			BTC_ModemOperationModeInfoMessage opConfModeMessage = new BTC_ModemOperationModeInfoMessage();
			opConfModeMessage.setKey(getKey());
			opConfModeMessage.setMode("CONFIGURATION");
			opConfModeMessage.setRequester("GUI_REQUEST");
			opConfModeMessage.setSource("GUI_REQUEST");
			processMessage(opConfModeMessage);
		}
		
		
	}
	
	/**
	 * Builds the text of the serial-port label. A null message leaves the label unchanged.
	 */
	private void setSerialPortValues(BTC_ModemSerialPortConfigurationInfoMessage inMsg) {

		if (inMsg != null) {
			// Each part except the bit rate is replaced by "?" when empty. For example, bit rate
			// "9600", data bits "", parity "None", stop bits "1" and flow control "" give
			// "(Current value: 9600, ?, None, 1, ?)".
			String currentValue = "(Current value: " + inMsg.getBitsPerSecond() + ", ";
			if (inMsg.getDataBits().equals("")) {
				currentValue += "?" + ", ";
			} else {
				currentValue += inMsg.getDataBits() + ", ";
			}

			if (inMsg.getParityFromString().equals("")) {
				currentValue += "?" + ", ";
			} else {
				currentValue += inMsg.getParityFromString() + ", ";
			}

			if (inMsg.getStopBits().equals("")) {
				currentValue += "?" + ", ";
			} else {
				currentValue += inMsg.getStopBits() + ", ";
			}

			if (inMsg.getFlowControlTxFromString().equals("")) {
				currentValue += "?";
			} else {
				currentValue += inMsg.getFlowControlTxFromString();
			}
			currentValue += ")";
			commPortSettingsJLabel.setText(currentValue);
		}
	}
	
	public String getEsn(){
		return esnValueJLabel.getText();
	}	
	
	public void setEsnLabel(String inEsn){
		// A prefix of "esn:" in any letter case tags the label ESN; any other text tags it IMEI. A
		// null argument throws.
		if (inEsn.equalsIgnoreCase("esn:")) {
			esnJLabel.setXmlTag("ESN");
		} else {
			esnJLabel.setXmlTag("IMEI");
		}
	}
	

	
	/**
	 * Counts how many of latitude, longitude and altitude are non-empty, so an empty string counts
	 * as a missing value. No widget is changed here.
	 */
	private void setSignalQualityImages(String inNumberOfSatellites,
			String inLatitude,
			String inLongitude,
			String inAltitude) {
		int fieldCount = 0;
		BtInteger intSatCount = new BtInteger(inNumberOfSatellites, 0);
		intSatCount.intValue();

		if (!inLatitude.equals("")) {
			fieldCount++;
		}
		if (!inLongitude.equals("")) {
			fieldCount++;
		}
		if (!inAltitude.equals("")) {
			fieldCount++;
		}
	}
	
	/**
	 * Checks a fixed-width numeric field as keys are released. Only digit keys are examined, and
	 * only when the field already holds fieldWidth or more characters and nothing is highlighted.
	 */
	private void processIp(BtDmNumericFieldJTextField inTextField, KeyEvent e, int fieldWidth, int floorValue, int ceilingValue, boolean allowChangeFocus){
		KeyboardFocusManager manager;

		if (KeyEval.isNum(e)){
			/*
			 * The current field is full but not selected, so check the entry
			 * and, if valid, move the focus to the next field. 
			 */
			if (inTextField.getText().length() >= fieldWidth && inTextField.getHighlighter().getHighlights().length == 0){
				// An accepted entry can move focus to the next component; the port handler passes
				// false, so focus stays where it is.
				if (BTC_DataValidator.getSingleton().isValidEntry(inTextField.getText(), ceilingValue, floorValue)){
					if (allowChangeFocus){
						manager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
						manager.focusNextComponent();
					}
				} else{
					try {
						// At key release the typed digit is already in the text, so this appends
						// it a second time before parsing.
						Integer bigI = Integer.valueOf(inTextField.getText() + e.getKeyChar());
						int i = bigI.intValue();
						// Only values below the floor are replaced. The field is set to the
						// ceiling, the user is warned with the old text, and the event is
						// consumed.
						if (i < floorValue && i <= ceilingValue){
							String value = inTextField.getText();
							inTextField.setText(Integer.valueOf(ceilingValue).toString());
							warnUserIpValues(value, floorValue, ceilingValue);
							e.consume();
						}
					} catch (NumberFormatException ex){
						/*
						 * The user has made an illegal entry.
						 */
						String value = inTextField.getText();
						// Text too long to parse as an int, or otherwise non-numeric, is also
						// replaced by the ceiling value.
						inTextField.setText(Integer.valueOf(ceilingValue).toString());
						warnUserIpValues(value, floorValue, ceilingValue);
						e.consume();
					}
						
			    }
			}
		}
	}
	
	/**
	 * Empty text is left alone. For a port outside 1..65535, such as "70000" or "0", the user is
	 * warned and the field is set to "8888".
	 */
	private void validateDestinationPort(BtDmNumericFieldJTextField f){
		final String DEFAULT_PORT_VALUE = "8888";
		final int MAX_PORT = 65535;
		final int MIN_PORT = 1;
		
		if (!f.getText().equals("")){
			if (Integer.valueOf(f.getText()).intValue() > MAX_PORT){
				warnUserIpValues(f.getText(), MIN_PORT, MAX_PORT);
				f.setText(DEFAULT_PORT_VALUE);
			} else if (Integer.valueOf(f.getText()).intValue() < MIN_PORT){
				warnUserIpValues(f.getText(), MIN_PORT, MAX_PORT);
				f.setText(DEFAULT_PORT_VALUE);
			}
		}
	}
	
	/**
	 * True only for an empty ID or one of exactly 4 characters; "AB" and "ABCDE" both fail.
	 */
	private boolean isVehicleIdLengthValid(){
		if (vehicleIdJTextField.getText().length() != 0 && vehicleIdJTextField.getText().length() != 4){
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * Only enabled port fields react. Edits queue both the configuration (24) and destination (28)
	 * messages, since the ports travel in both.
	 */
	private void portDestinationKeyReleasedHandler(BtDmNumericFieldJTextField portDest, KeyEvent e){
		if (portDest.isEnabled()){
			// With Ctrl held, only paste (V) and cut (X) count as edits; other shortcuts such as
			// copy are ignored.
			if (e.isControlDown()){
				if (e.getKeyCode() == KeyEvent.VK_V  || e.getKeyCode() == KeyEvent.VK_X){
					setModified(true);
					changedMessages.add(24);
					changedMessages.add(28);
				}
			} else if (e.getKeyCode() != KeyEvent.VK_CONTROL){
				setModified(true);
				processIp(portDest, e, 5, 1, 65535, false);
				changedMessages.add(24);
				changedMessages.add(28);
			}	
		}
	}

	/**
	 * Returns whatever Alert.error returns; none of the callers here use it.
	 */
	private int warnUserIpValues(String value, int floor, int ceiling){
		return Alert.error(value + " is not a valid entry. Please specify a value between " + floor + " and " + ceiling + ".");
	}
	
	/**
	 * Stamps a message for the modem: the ESN and key come from the GUI controller, and the
	 * destination is MODEM.
	 */
	private void setGuiRequestFields(BTC_ModemMessage msg){
		msg.setEsn(BTC_GuiControler.getSingleton().getLocalEsn());
		msg.setKey(BTC_GuiControler.getSingleton().getModemKey());
		msg.setRequester("GUI_REQUEST");
		// The GUI_REQUEST source is what makes processMessage forward the message outward instead
		// of loading it as a modem reply.
		msg.setSource("GUI_REQUEST");
		msg.setDestination("MODEM");
	}
		
	
	//////////////////////// Start Submit Method Functions
	private BTC_ModemGpsConfigurationInfoRequestMessage getGpsConfigurationRequestInfo(){
		BTC_ModemGpsConfigurationInfoRequestMessage msg = new BTC_ModemGpsConfigurationInfoRequestMessage();
		setGuiRequestFields(msg);
		return msg;
	}
	
	/**
	 * Carries one on/off flag for each of the seven NMEA sentence types, taken straight from the
	 * check boxes.
	 */
	private BTC_ModemNmeaPacketConfigurationInfoMessage getNmeaPacketConfiguration(){
		BTC_ModemNmeaPacketConfigurationInfoMessage  msg = new BTC_ModemNmeaPacketConfigurationInfoMessage();
		setGuiRequestFields(msg);
		msg.setNmeaSinglePacket("GGA", ggaJCheckBox.isSelected());
		msg.setNmeaSinglePacket("GSA", gsaJCheckBox.isSelected());
		msg.setNmeaSinglePacket("GSV", gsvJCheckBox.isSelected());
		msg.setNmeaSinglePacket("RMC", rmcJCheckBox.isSelected());
		msg.setNmeaSinglePacket("GLL", gllJCheckBox.isSelected());
		msg.setNmeaSinglePacket("VTG", vtgJCheckBox.isSelected());
		msg.setNmeaSinglePacket("ZDA", zdaJCheckBox.isSelected());
		return msg;
	}
	
	/**
	 * idx must be "1" or "2" to pick a destination's fields. Any other value returns a message
	 * with only the id and the request fields set.
	 */
	private BTC_ModemGpsDestinationInfoMessage getGpsDestinationInfo(String idx){
		BTC_ModemGpsDestinationInfoMessage msg = new BTC_ModemGpsDestinationInfoMessage();
		setGuiRequestFields(msg);
		
		msg.setDestinationId(idx);
		if (idx.equals("1")){
			msg.setIp(ipDestination1IpPanel.getIp());
			msg.setPort(portDestination1JTextField.getText());
			// The transport protocol is sent as the combo index in string form, for example "1"
			// when TCP is selected.
			msg.setTransportProtocol("" + transportProtocolDestination1ValueJComboBox.getSelectedIndex());
			
		} else if (idx.equals("2")){
			msg.setIp(ipDestination2IpPanel.getIp());
			msg.setPort(portDestination2JTextField.getText());
			msg.setTransportProtocol("" + transportProtocolDestination2ValueJComboBox.getSelectedIndex());

		}
		return msg;
		
	}
	
	/**
	 * Builds the full configuration message from the current widgets. In NMEA mode the reporting
	 * text must be a parsable integer, or parseInt throws; submit checks that before calling.
	 */
	public BTC_ModemGpsConfigurationInfoMessage getGpsConfigurationInfo(){
		BTC_ModemGpsConfigurationInfoMessage msg = new BTC_ModemGpsConfigurationInfoMessage();
		setGuiRequestFields(msg);
		
		//Set communication option value
		if (nmeaJRadioButton.isSelected()) {
			// These values match the NMEA and TAIP constants.
			msg.setCommunicationProtocol(1);
		} else {
			msg.setCommunicationProtocol(2);
		}
		if (nmeaJRadioButton.isSelected()){
			// The acquisition value is capped at 255: "60" is sent as "60", while "300" and "255"
			// are sent as "255". The reporting frequency keeps the full text.
			if (Integer.parseInt(reportingFactorJTextField.getText()) < 255){
				msg.setAcquisitionFrequency(reportingFactorJTextField.getText());
			} else {
				msg.setAcquisitionFrequency("255");
			}
			msg.setReportingFrequency(reportingFactorJTextField.getText());
		} else if (taipJRadioButton.isSelected()){
			msg.setReportingFrequency("1");
		}
		//Set Initialization string
		msg.setTaipInitializationString(taipInitializationStringJTextField.getText());

		//Set destination port
		msg.setPrimaryDestinationPort(portDestination1JTextField.getText());

		//Set destination 2 port
		msg.setSecondaryDestinationPort(portDestination2JTextField.getText());
		
		//Set destination IP
		if (!ipDestination1IpPanel.getIp().equals("") && !ipDestination1IpPanel.getIp().equals("0.0.0.0")){
			msg.setPrimaryDestinationIp(ipDestination1IpPanel.getIp());
		}	
		
		//Set destination IP2
		if (!ipDestination2IpPanel.getIp().equals("") && !ipDestination2IpPanel.getIp().equals("0.0.0.0")){
			msg.setSecondaryDestinationIp(ipDestination2IpPanel.getIp());	
		}
		// Takes the three destination check boxes in the order primary IP, secondary IP, serial.
		msg.setReportingDestinations(
				enableDestination1JCheckBox.isSelected(),
				enableDestination2JCheckBox.isSelected(),
				enableSerialReportingJCheckBox.isSelected()
		);
		
		return msg;
	}
	
	private BTC_ModemVehicleIdInfoMessage getGpsVehicleId(){
		BTC_ModemVehicleIdInfoMessage msg = new BTC_ModemVehicleIdInfoMessage();
		setGuiRequestFields(msg);
		msg.setVehicleId(vehicleIdJTextField.getText());
		return msg;
	}
	
	private BTC_ModemVehicleIdInfoRequestMessage getGpsVehicleIdRequestInfo(){
		BTC_ModemVehicleIdInfoRequestMessage msg = new BTC_ModemVehicleIdInfoRequestMessage();
		setGuiRequestFields(msg);	
		return msg;
	}

	/**
	 * Sends messages to BTC_modem with the current values of 
	 * the modem fields
	 */
	public void submit(){
		// Sends only what changed, and only when the form is valid. A failed check shows an alert
		// and returns with nothing sent, the queued types kept and the form still dirty.
		BTC_ModemMultipleMessageListMessage msgs = new BTC_ModemMultipleMessageListMessage();
		setGuiRequestFields(msgs);
		BTC_ModemSaveInNonVolatileMemoryInfoMessage saveMsg = new BTC_ModemSaveInNonVolatileMemoryInfoMessage();
		setGuiRequestFields(saveMsg);
		Iterator<Integer> it = changedMessages.iterator();
		boolean formValidationPassed = true;
		
		if (getCommunicationProtocolSelected() == NMEA){
			// The NMEA timer must be non-empty and between 1 and 65535. For example, "0" and
			// "70000" both show ERRSTR_REPORT_FREQ.
			if (reportingFactorJTextField.getText().equals("") ||
					Integer.parseInt(reportingFactorJTextField.getText()) < REPORT_FREQ_FLOOR || 
					Integer.parseInt(reportingFactorJTextField.getText()) > REPORT_FREQ_CEILING){
				Alert.error(ERRSTR_REPORT_FREQ);
				formValidationPassed = false;
			}
		} else if (getCommunicationProtocolSelected() == TAIP){
			// In TAIP mode only the vehicle ID length is checked; the reporting timer is not.
			if (formValidationPassed){
				if (!isVehicleIdLengthValid()){
					Alert.error(ERRSTR_VEHICLE_ID); 
					formValidationPassed = false;
				}
			}
		}
	
		if (formValidationPassed){
		statusBar.processSubmitStatusMessage("GPS");
		// The operation-mode message goes first in the list, ahead of every queued settings
		// message.
		BTC_ModemOperationModeInfoMessage opModeInfoMsg = new BTC_ModemOperationModeInfoMessage();
		setGuiRequestFields(opModeInfoMsg);
		msgs.pushMessage(opModeInfoMsg);
			// The set is walked in ascending order. For example, {24, 28, 52} produces the
			// configuration message, destination 1, destination 2 and then the vehicle ID message.
			while (it.hasNext()){
				int msgType = it.next().intValue();

				switch (msgType) {
				case 23: {
					msgs.pushMessage(getGpsConfigurationRequestInfo());
					break;
				}
				case 24: {
					msgs.pushMessage(getGpsConfigurationInfo());
					break;
				}
				// One destination type sends both destinations, whichever field was edited.
				case 28: {
					msgs.pushMessage(getGpsDestinationInfo("1"));
					msgs.pushMessage(getGpsDestinationInfo("2"));
					break;
				}
				// A request for the NMEA packet settings goes out ahead of the new packet
				// settings.
				case 29: {
					BTC_ModemNmeaPacketConfigurationInfoRequestMessage nmeaPacketConfInfoReqMsg = new BTC_ModemNmeaPacketConfigurationInfoRequestMessage();
					setGuiRequestFields(nmeaPacketConfInfoReqMsg);
					msgs.pushMessage(nmeaPacketConfInfoReqMsg);
					msgs.pushMessage(getNmeaPacketConfiguration());
					break;
				}
				case 30: {
					msgs.pushMessage(getNmeaPacketConfiguration());
					break;
				}
				case 52: {
					msgs.pushMessage(getGpsVehicleId());
					break;
				}
				case 53: {
					BTC_ModemVehicleIdInfoRequestMessage vIdRequestMsg = new BTC_ModemVehicleIdInfoRequestMessage();
					setGuiRequestFields(vIdRequestMsg);
					msgs.pushMessage(vIdRequestMsg);
					break;
				}
				}
			}
		// The save message is pushed last, after every settings message.
		msgs.pushMessage(saveMsg);
		processMessage(msgs);
		// After sending, the queue is emptied and the settings are requested again. The form is
		// then marked clean and every field's current value is committed as its new restore point.
		changedMessages.clear();
		refresh();
		setModified(false);
		commit();
		}
	}
	////////////////// End Submit Method Functions
	
	
	public void processMessage(BTC_Message inBTC_Message){
		// Routes by source. Messages stamped GUI_REQUEST are outgoing and go to the modems control
		// panel. Any other message is a modem reply: it first clears the controller's modified
		// message type, and then its type selects which widgets are updated.
		if (null != inBTC_Message){
			if (null != inBTC_Message.getSource()){
				if (inBTC_Message.getSource().equals("GUI_REQUEST")){
					BTC_ModemVehicleIdInfoRequestMessage msg = getGpsVehicleIdRequestInfo();
					BTC_ModemGpsConfigurationInfoMessage gpsCInfoMsg;
					BTC_ModemGpsConfigurationInfoRequestMessage gpsCInfoReqMsg;
					BTC_ModemMultipleMessageListMessage multiMsg = new BTC_ModemMultipleMessageListMessage();
					setGuiRequestFields(msg);
					setGuiRequestFields(multiMsg);
					switch (inBTC_Message.getAbsoluteMsgType()){
						case 23: {
							gpsCInfoReqMsg = (BTC_ModemGpsConfigurationInfoRequestMessage)inBTC_Message;
							setGuiRequestFields(gpsCInfoReqMsg);
							multiMsg.pushMessage(gpsCInfoReqMsg);				
							multiMsg.pushMessage(msg);
							break;
						}
						case 24: {
							gpsCInfoMsg = (BTC_ModemGpsConfigurationInfoMessage)inBTC_Message;
							// Keeps a copy of the outgoing configuration before it is stamped and
							// forwarded.
							gpsConfigurationDeltaBuffer = (BTC_ModemGpsConfigurationInfoMessage)inBTC_Message.clone();
							setGuiRequestFields(gpsCInfoMsg);
							multiMsg.pushMessage(gpsCInfoMsg);				
							multiMsg.pushMessage(msg);
						}		
					}
					// The whole incoming message is forwarded, whatever its type.
					messageParent.processMessage(inBTC_Message);
				} else {
					BTC_ModemsControlJPanel.getSingleton().clearModifiedMessageType();
					
					switch (inBTC_Message.getAbsoluteMsgType()){
						// A configuration reply refreshes the buffer copy, fills every
						// configuration widget and records that data has arrived.
						case 24: { 
							gpsConfigurationDeltaBuffer = (BTC_ModemGpsConfigurationInfoMessage)inBTC_Message.clone();
							processGuiMessage((BTC_ModemGpsConfigurationInfoMessage)inBTC_Message);
							setReceivedData(true);
							break;
						}
						case 30: {
							processNmeaPacketConfigurationInfoMessage(
									(BTC_ModemNmeaPacketConfigurationInfoMessage)inBTC_Message
							);
							break;
						}
						// Type 40 carries the serial-port settings, which only update the text of
						// the port label.
						case 40: {
									setSerialPortValues((BTC_ModemSerialPortConfigurationInfoMessage)inBTC_Message);
									break;
						}
						case 52: {
							processGuiMessage(inBTC_Message);
							break;
						}
						case 68: {
							processGuiMessage(inBTC_Message);
							break;
						}
					}
				}
			}
		}
	}
			
	
	/**
	 * Casts by absolute message type, so each case assumes the object is of the matching class; a
	 * mismatch throws ClassCastException.
	 */
	private void processGuiMessage(BTC_Message inMsg){
		if (inMsg != null){
			switch (inMsg.getAbsoluteMsgType()){
				case 68: {
					// The cast goes through Object so it compiles whatever the static relation
					// between the two types; at run time the object must be a BTC_GpsInfoMessage.
					processGpsInfoMessage((BTC_GpsInfoMessage)(Object)inMsg);
					break;
				}
				case 24: {
					processGpsConfigurationInfoMessage((BTC_ModemGpsConfigurationInfoMessage)inMsg);	
					break;
				}
				case 30: {
					BTC_ModemNmeaPacketConfigurationInfoMessage nmeaPacketConfMsg = (BTC_ModemNmeaPacketConfigurationInfoMessage)inMsg;
					processNmeaPacketConfigurationInfoMessage(nmeaPacketConfMsg);
					break;
				}
				case 52: {
					BTC_ModemVehicleIdInfoMessage msg = (BTC_ModemVehicleIdInfoMessage)inMsg;
					// The vehicle ID is overwritten only while the form is clean, so a reply does
					// not replace text the user is editing.
					if (!modified){
						if (inMsg != null){
							vehicleIdJTextField.setText(msg.getVehicleId());
						}
					}
					break;
				}
			}
		}
	}
	
	private void processGpsInfoMessage(BTC_GpsInfoMessage msg){
		setSignalQualityImages(msg.getNumberOfSatellitesAsString(), msg.getLatitudeAsString(), msg.getLongitudeAsString(), msg.getAltitudeAsString());
	}
	
	/**
	 * Loads a configuration reply into the widgets. Each text field is committed after it is set,
	 * so a later rollback returns to the modem's values.
	 */
	private void processGpsConfigurationInfoMessage(BTC_ModemGpsConfigurationInfoMessage msg){
		// An empty ESN is shown as "N/A".
		if (msg.getEsn().equals("")){
			esnValueJLabel.setText("N/A");
		} else {
			esnValueJLabel.setText(msg.getEsn());
		}
		// An empty transport protocol selects index 0, which is UDP.
		if (msg.getPrimaryDestinationTransportProtocol().equals("")){
			transportProtocolDestination1ValueJComboBox.setSelectedIndex(0, true);
		} else {
			BtInteger n = new BtInteger(msg.getPrimaryDestinationTransportProtocol(), 0);
			transportProtocolDestination1ValueJComboBox.setSelectedIndex(n.intValue(), true);
		}
		if (msg.getSecondaryDestinationTransportProtocol().equals("")){
			transportProtocolDestination2ValueJComboBox.setSelectedIndex(0, true);
		} else {
			BtInteger n = new BtInteger(msg.getSecondaryDestinationTransportProtocol(), 0);
			transportProtocolDestination2ValueJComboBox.setSelectedIndex(n.intValue(), true);
		}
		// An empty protocol or any value other than 1 selects TAIP; non-numeric text throws
		// NumberFormatException. setSelected fires the radio listeners when the state changes, so
		// loading can mark the form modified and queue type 24.
		if (msg.getCommunicationProtocol().equals("")){
			taipJRadioButton.setSelected(true);
		} else {
			Integer n = Integer.valueOf(msg.getCommunicationProtocol());
			if (n.intValue() == NMEA){
				nmeaJRadioButton.setSelected(true);
			} else {
				taipJRadioButton.setSelected(true);
			}
		}
		// An empty init string is replaced with the TAIP utilities' reporting format built from
		// "0" and an empty value.
		if (msg.getTaipInitializationString().equals("")){
			taipInitializationStringJTextField.setText(
				BTC_TaipUtilities.getFrequencyReportingMessageFormat("0", "")
			);
		} else {
			// Whichever branch runs, the field ends up showing the init string as received.
			if (BTC_TaipUtilities.getReportingFrequencyFieldValue(msg.getTaipInitializationString()).equals("")){
				try {
				taipInitializationStringJTextField.setText(msg.getTaipInitializationString());
				} catch (NumberFormatException e){
					taipInitializationStringJTextField.setText("");
				}
			} else {
				try {
					Integer.valueOf(BTC_TaipUtilities.getReportingFrequencyFieldValue(msg.getTaipInitializationString()));
					taipInitializationStringJTextField.setText(msg.getTaipInitializationString());
				} catch (NumberFormatException e){
					taipInitializationStringJTextField.setText(msg.getTaipInitializationString());
				}
			}
		}
		// An empty reporting frequency keeps whatever the field already shows.
		if (!msg.getReportingFrequency().equals("")){
			reportingFactorJTextField.setText(msg.getReportingFrequency());
		}
		// Committed whether or not the text changed, so the shown value becomes the restore point.
		reportingFactorJTextField.commit();
		if (!msg.getPrimaryDestinationIp().equals("")){
			ipDestination1IpPanel.setIp(msg.getPrimaryDestinationIp());
		}
		ipDestination1IpPanel.commit();
		if (!msg.getSecondaryDestinationIp().equals("")){
			ipDestination2IpPanel.setIp(msg.getSecondaryDestinationIp());
		}
		ipDestination2IpPanel.commit();
		// Unlike the IPs, an empty port clears the field.
		if (msg.getPrimaryDestinationPort().equals("")){
			portDestination1JTextField.setText("");
		} else {
			portDestination1JTextField.setText(msg.getPrimaryDestinationPort());
		}
		portDestination1JTextField.commit();
		if (msg.getSecondaryDestinationPort().equals("")){
			portDestination2JTextField.setText("");
		} else {
			portDestination2JTextField.setText(msg.getSecondaryDestinationPort());
		}
		portDestination2JTextField.commit();
		// setSelected fires the check boxes' item listeners when the state changes, so these
		// updates can also queue types 24 and 28 and mark the form dirty.
		enableSerialReportingJCheckBox.setSelected(msg.isEnableSerialReporting());
		enableDestination1JCheckBox.setSelected(msg.isEnablePrimaryDestinationReportingIP());
		enableDestination2JCheckBox.setSelected(msg.isEnableSecondaryDestinationReportingIP());
		
	}
	
	/**
	 * Sets each packet check box from the flag for its sentence type; each change fires
	 * NmeaMsgCheckboxItemListener.
	 */
	private void processNmeaPacketConfigurationInfoMessage(BTC_ModemNmeaPacketConfigurationInfoMessage msg){
		ggaJCheckBox.setSelected(msg.isNmeaPacketEnabled("GGA"));
		gsaJCheckBox.setSelected(msg.isNmeaPacketEnabled("GSA"));
		gsvJCheckBox.setSelected(msg.isNmeaPacketEnabled("GSV"));
		rmcJCheckBox.setSelected(msg.isNmeaPacketEnabled("RMC"));
		gllJCheckBox.setSelected(msg.isNmeaPacketEnabled("GLL"));
		vtgJCheckBox.setSelected(msg.isNmeaPacketEnabled("VTG"));
		zdaJCheckBox.setSelected(msg.isNmeaPacketEnabled("ZDA"));
	}	
	
	
	
	
	/**
	 * Shared by both destination check boxes. Any state change queues the configuration and
	 * destination messages.
	 */
	class EnableDestinationCheckBoxItemListener implements ItemListener {
		public void itemStateChanged(ItemEvent e) {
			setModified(true);
			changedMessages.add(24);
			changedMessages.add(28);
		}
	}
	
	/**
	 * Attached to both IP panels. Only modifying keystrokes count as edits.
	 */
	class IpDestinationKeyAdapter extends KeyAdapter {
		public void keyReleased(KeyEvent e) {
			if (KeyEval.isModifyingKeystroke(e)){
				setModified(true);
				changedMessages.add(24);
				changedMessages.add(28);
			}
		}
	}
	
	/**
	 * Shared by both transport combos. Each item event queues types 24 and 28, so one selection
	 * change, which fires a deselect and a select, is still queued only once.
	 */
	class TransportProtocolComboboxItemListener implements ItemListener {
		public void itemStateChanged(ItemEvent e) {
			setModified(true);
			changedMessages.add(24);
			changedMessages.add(28);
		}
	}
	
	/**
	 * Shared by the seven NMEA check boxes; each one queues only the packet configuration message,
	 * type 30.
	 */
	class NmeaMsgCheckboxItemListener implements ItemListener {
		public void itemStateChanged(ItemEvent e) {
			setModified(true);
			changedMessages.add(30);
		}
	}
	
			
	
}

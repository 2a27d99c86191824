/*
 * Swing screen for a modem's GPS settings: it shows live position readouts and edits the reporting
 * protocol (NMEA or TAIP), timers, IP and serial destinations, NMEA sentence filters, vehicle ID
 * and odometer. Control listeners call setModified and queue message-type codes in
 * changedMessages. submit validates the form, turns each code into outgoing messages placed behind
 * an operation-mode message, and passes the batch to processMessage, which forwards GUI-sourced
 * messages to the shared modems control panel. Modem replies re-enter processMessage and go by
 * type to handlers that fill the controls and commit them as the baseline that rollback restores.
 */
package com.calvonor.bvdm.core.screens;

import com.calvonor.bvdm.btutils.behavior.AtomicTransaction;
import com.calvonor.bvdm.btutils.gui.Alert;
import com.calvonor.bvdm.btutils.gui.events.utils.KeyEval;
import com.calvonor.bvdm.com.BTC_Message;
import com.calvonor.bvdm.components.BTC_JLabel;
import com.calvonor.bvdm.core.BCMT_Properties;
import com.calvonor.bvdm.core.BTC_CommonResources;
import com.calvonor.bvdm.core.BTC_GuiControler;
import com.calvonor.bvdm.core.BTC_ModemsControlJPanel;
import com.calvonor.bvdm.core.btdmswing.BtDmJButton;
import com.calvonor.bvdm.core.btdmswing.BtDmJCheckBox;
import com.calvonor.bvdm.core.btdmswing.BtDmJComboBox;
import com.calvonor.bvdm.core.btdmswing.BtDmJLabel;
import com.calvonor.bvdm.core.btdmswing.BtDmJPanel;
import com.calvonor.bvdm.core.btdmswing.BtDmJRadioButton;
import com.calvonor.bvdm.core.btdmswing.BtDmJTabbedPane;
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
import com.calvonor.bvdm.modemlib.messages.BTC_ModemGpsOdometerInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemGpsOdometerInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemMultipleMessageListMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemNmeaPacketConfigurationInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemNmeaPacketConfigurationInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemOperationModeInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemSerialPortConfigurationInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemSerialPortConfigurationInfoRequestMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemVehicleIdInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemVehicleIdInfoRequestMessage;
import com.calvonor.bvdm.types.BtInteger;
import com.calvonor.bvdm.utils.BTC_ResourceLoader;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.NumberFormat;
import java.util.Iterator;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * One shared instance is created eagerly in gpsJPanel and returned by getSingleton. The modified
 * flag, changedMessages and the delta buffer live on that instance, so every listener and message
 * handler in this class works on the same screen state.
 */
@Deprecated
public class BTC_GpsJPanel extends BtDmJPanel implements AtomicTransaction {
	
	/**
	 * Fires on both selection and deselection of any of the seven NMEA sentence checkboxes. It
	 * marks the screen modified and queues code 30, which submit turns into an NMEA packet
	 * configuration message built from all seven boxes together.
	 */
	class NmeaMsgCheckboxItemListener implements ItemListener {
		public void itemStateChanged(ItemEvent e) {
			setModified(true);
			changedMessages.add(30);
		}
	}
	
	/**
	 * Shared by both destination checkboxes. It queues 24 and 28 so that submit sends the full GPS
	 * configuration, which carries the enable flags, together with both per-destination messages.
	 */
	class EnableDestinationCheckBoxItemListener implements ItemListener {
		public void itemStateChanged(ItemEvent e) {
			setModified(true);
			changedMessages.add(24);
			changedMessages.add(28);
		}			
	}
	
    /**
     * Attached to both IP panels. Only keystrokes that KeyEval.isModifyingKeystroke accepts mark
     * the screen modified and queue 24 and 28, the same pair the destination checkboxes use.
     */
    class IpDestinationKeyAdapter extends KeyAdapter {
        public void keyReleased(KeyEvent e) {
        	if (KeyEval.isModifyingKeystroke(e)) {
		        setModified(true);
		        changedMessages.add(24);
		        changedMessages.add(28);
        	}
        }
    }
    
    /**
     * Used by both destinations' transport combos. getGpsDestinationInfo sends the selected index,
     * so queuing 28 (along with 24) is what carries a new choice to the modem.
     */
    class TransportProtocolComboboxItemListener implements ItemListener {
        public void itemStateChanged(ItemEvent e) {                                   
        	setModified(true);
        	changedMessages.add(24);
        	changedMessages.add(28);
        }
    	
    }
	
	/**
	 * Receives every GUI-sourced message from processMessage; initialize reassigns it from the
	 * same singleton before binding message types.
	 */
	private BTC_ModemsControlJPanel messageParent = BTC_ModemsControlJPanel.getSingleton();
	/**
	 * Told of a GPS submit through processSubmitStatusMessage before the batch is handed on.
	 */
	private BTC_StatusBarJPanel	statusBar	= BTC_StatusBarJPanel.getSingleton();
	
	private static final long serialVersionUID = 1L;
	/**
	 * Values returned by getCommunicationProtocolSelected. They match the protocol code that
	 * getGpsConfigurationInfo writes (combo index + 1), with NMEA at index 0 and TAIP at index 1.
	 */
	private static final int NMEA            = 1; 
    private static final int TAIP            = 2;

	
    /**
     * Inclusive bounds that submit checks. The acquisition timer must lie in 1..255 under NMEA and
     * 1..3600 under TAIP, and the reporting timer in 1..65535 under both. The acquisition value
     * must also not exceed the reporting value.
     */
    private static final int ACQ_TIMER_FLOOR = 1;
    private static final int ACQ_TIMER_CEILING_NMEA	= 255;
    private static final int ACQ_TIMER_CEILING_TAIP	= 3600;
    private static final int REPORT_FREQ_FLOOR	= 1;
    private static final int REPORT_FREQ_CEILING	= 65535;
    private static final String ERRSTR_ACQ_TIMER_VALUE_NMEA = "The acquisition timer must be between 1 and 255 seconds " +
    "\nand must be less than or equal to the reporting frequency.";
    private static final String ERRSTR_ACQ_TIMER_VALUE_TAIP = "The acquisition timer must be between 1 and 3600 seconds " +
    "\nand must be less than or equal to the reporting frequency.";
    private static final String ERRSTR_REPORT_FREQ = "The reporting frequency must be between 1 and 65535 seconds " +
    	"\nand must be equal to or greater than the acquisition timer value.";
    /**
     * Shown both by the vehicle-ID key listener and by submit through isVehicleIdLengthValid,
     * which accepts a length of 0 or 4 only.
     */
    private static final String ERRSTR_VEHICLE_ID = "The vehicle ID field must either be empty or be a string of 4 characters";

    
    private static final int TSIP_OFFSET	= 1;
    
    /**
     * Placeholder text for the GPS readout labels. setVisible, refreshPanels and
     * processGpsInfoMessage write it; clearAllFields writes empty strings instead.
     */
    private static final String NO_DATA = "No Data";

	/**
	 * Modem key used only by the operation-mode messages that refreshPanels builds. Other messages
	 * take their key from BTC_GuiControler through setGuiRequestFields. It stays empty until
	 * setKey is called.
	 */
	private String key = "";
	
	/**
	 * Created during class initialization, so the constructor, including its own singleton
	 * lookups, runs the first time the class is touched.
	 */
	private static BTC_GpsJPanel gpsJPanel = new BTC_GpsJPanel();
	
	/**
	 * Resource loader object, used to fetch resources like icons, images and string resources.
	 */
	private BTC_ResourceLoader	resourceLoader	= BTC_ResourceLoader
	.getSingleton();
	
	/**
	 * Flag to indicate receipt of data from modem.
	 */
	private boolean receivedData = false;
	
	/**
	 * Changed only through setModified. processGuiMessage reads it so that an incoming vehicle ID
	 * does not overwrite the user's edit.
	 */
	private boolean modified = false;
	    
	/**
	 * Replaced by a clone of each type-24 configuration message that passes through
	 * processMessage, whether it comes from the GUI or from the modem.
	 */
	BTC_ModemGpsConfigurationInfoMessage gpsConfigurationDeltaBuffer = new BTC_ModemGpsConfigurationInfoMessage();
	 
	/**
	 * Item order matters. getGpsConfigurationInfo sends index + 1 as the protocol code and
	 * processGpsConfigurationInfoMessage selects code − 1, so NMEA travels as 1 and TAIP as 2.
	 */
	String[] commArray = {"NMEA", "TAIP"};
	String[] timeUnitsArray = {"Sec", "Min"};
	/**
	 * The index is the transport code in both directions: 0 for UDP, 1 for TCP.
	 */
	String[] transportArray = {"UDP", "TCP"};
	/**
	 * Four signal-quality icons loaded in order 0d..3d; setSignalQualityImages picks an index from
	 * 0 to 3.
	 */
	ImageIcon[] icons = new ImageIcon[4];
	
	/**
	 * border1 is shared by the GPS info titled border and the odometer titled border.
	 */
	Border border1 = BorderFactory.createEtchedBorder(0,Color.white,new Color(156, 156, 158));
	Border border2 = new BtDmTitledBorder(border1,BCMT_Properties.GPS_BORDERS,"GPS_INFO_BORDER");
	Border border3 = BorderFactory.createBevelBorder(0,Color.white,Color.white,new Color(109, 109, 110),new Color(156, 156, 158));
	TitledBorder border4 = new BtDmTitledBorder(border3,BCMT_Properties.GPS_BORDERS,"MAIN_PANEL_TEXT");
	Border border5 = BorderFactory.createEtchedBorder(0,Color.white,new Color(156, 156, 158));
	Border border7 = BorderFactory.createEtchedBorder(0,Color.white,new Color(156, 156, 158));
	Border border8 = BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151));
	Border border9 = BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151));
	Border border11 = BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151));
	Border border13 = BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151));
	Border border15 = BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151));
	Border border17 = BorderFactory.createEtchedBorder(0,Color.white,new Color(156, 156, 158));
	Border border18 = new BtDmTitledBorder(border17,BCMT_Properties.GPS_BORDERS,"GPS_SETTINGS_BORDER");
	Border odometerBorder = new BtDmTitledBorder(border1,BCMT_Properties.GPS_BORDERS,"GPS_ODOMETER_BORDER");
	
    BtDmJLabel        acquisitionFrequencyJLabel    = new BtDmJLabel();
    BtDmJLabel        transportProtocolJLabel       = new BtDmJLabel();
    BtDmJComboBox           communicationProtocolValueJComboBox   = new BtDmJComboBox(commArray);
    BtDmJLabel        communicationProtocolJLabel   = new BtDmJLabel();
    BtDmNumericFieldJTextField reportingFactorJTextField = new BtDmNumericFieldJTextField(6);
    BtDmJLabel        reportingFactorJLabel         = new BtDmJLabel();
    BtDmJComboBox transportProtocolDestination1ValueJComboBox = new BtDmJComboBox(transportArray);
    BtDmJComboBox transportProtocolDestination2ValueJComboBox = new BtDmJComboBox(transportArray);
    BtDmNumericFieldJTextField        acquisitionFrequencyJTextField   = new BtDmNumericFieldJTextField(6);
    BtDmJPanel        locationInfoJPanel = new BtDmJPanel();
    BtDmJLabel        longitudeJLabel = new BtDmJLabel();
    BtDmJLabel        latitudeJLabel = new BtDmJLabel();
    BtDmJLabel        longitudeValueJLabel = new BtDmJLabel();
    BtDmJLabel        latitudeValueJLabel = new BtDmJLabel();
    BtDmJLabel        altitudeJLabel = new BtDmJLabel();
    BtDmJLabel        altitudeValueJLabel = new BtDmJLabel();
    BtDmJLabel        speedJLabel = new BtDmJLabel();
    BtDmJLabel        speedValueJLabel = new BtDmJLabel();
    BtDmJLabel        timeOfLastFixJLabel = new BtDmJLabel();
    BtDmJLabel        timeOfLastFixValueJLabel = new BtDmJLabel();
    BtDmJLabel        numberOfDetectedSateliteJLabel = new BtDmJLabel();
    BtDmJLabel        numberOfDetectedSateliteValueJLabel = new BtDmJLabel();
    BtDmJLabel        signalQualityJLabel = new BtDmJLabel();
    BTC_JLabel signalQualityValueLabel = new BTC_JLabel();
    BtDmJPanel        gpsSettingsPanel = new BtDmJPanel();
    JPanel odometerSettingsPanel		= new JPanel();
    BtDmJLabel        portJjLabel = new BtDmJLabel();
    BTC_IpPanel       ipDestination1IpPanel = new BTC_IpPanel();
    BTC_IpPanel       ipDestination2IpPanel = new BTC_IpPanel();
    BtDmNumericFieldJTextField portDestination1JTextField = new BtDmNumericFieldJTextField(6);
    BtDmNumericFieldJTextField portDestination2JTextField = new BtDmNumericFieldJTextField(6);
    BtDmJLabel        esnJLabel = new BtDmJLabel();
    BtDmJLabel        esnValueJLabel = new BtDmJLabel();
    /**
     * Holds the items "1" and "2" and decides which of the two stacked destination panels is
     * visible.
     */
    BtDmJComboBox           primarySecondarySelectionComboBox = new BtDmJComboBox();
    BtDmJCheckBox           enableDestination1JCheckBox = new BtDmJCheckBox();
    BtDmJCheckBox           enableDestination2JCheckBox = new BtDmJCheckBox();                
    BtDmJPanel        destinationJPanel = new BtDmJPanel();
    BtDmJCheckBox           enableSerialReportingJCheckBox = new BtDmJCheckBox();
    BtDmJLabel        vehicleIdJLabel = new BtDmJLabel();
    BtDmJTextField          vehicleIdJTextField = new BtDmJTextField();
    BtDmJLabel        commPortSettingsJLabel = new BtDmJLabel();
    BtDmJPanel        ipDestination1JPanel = new BtDmJPanel();
    BtDmJPanel        ipDestination2JPanel = new BtDmJPanel();
    BtDmJLabel        acquisitionJLabel = new BtDmJLabel();
    
    /**
     * Tabs are added in the order destinations, configuration, NMEA reporting. The index 2 used
     * with setEnabledAt is therefore the NMEA reporting tab.
     */
    BtDmJTabbedPane gpsConfigurationJTabbedPane = new BtDmJTabbedPane();

    BtDmJPanel protocolJPanel = new BtDmJPanel();
    ButtonGroup gpsButtonGroup = new ButtonGroup();
    BtDmJRadioButton         taipTimeBasedJRadioButton = new BtDmJRadioButton();
    BtDmJRadioButton         taipDistanceBasedJRadioButton = new BtDmJRadioButton();
    BtDmJRadioButton         taipCommandBasedJRadioButton = new BtDmJRadioButton();
    BtDmJTextField           taipInitializationStringJTextField = new BtDmJTextField();
    BtDmNumericFieldJTextField           taipDistanceBasedDeltaDistanceJTextField = new BtDmNumericFieldJTextField(4);
    BtDmJPanel         taipJPanel = new BtDmJPanel();
    BtDmJPanel         nmeaJPanel = new BtDmJPanel();
    BtDmJLabel taipDistanceBasedMaximumTimeJLabel = new BtDmJLabel();
    BtDmNumericFieldJTextField           taipDistanceBasedMaximumTimeJTextField = new BtDmNumericFieldJTextField(4);
    BtDmJLabel taipDistanceBasedMinimumTimeJLabel = new BtDmJLabel();
    BtDmNumericFieldJTextField           taipDistanceBasedMinimumTimeJTextField = new BtDmNumericFieldJTextField(4);
    BtDmNumericFieldJTextField           taipTimeBasedJTextField = new BtDmNumericFieldJTextField(4);
    BtDmJLabel taipReportingJLabel = new BtDmJLabel();
    BtDmNumericFieldJTextField taipReportingJTextField = new BtDmNumericFieldJTextField(5);
    
    BtDmJLabel acquisitionUnitsJLabel = new BtDmJLabel();
    BtDmJLabel     reportingJLabel         = new BtDmJLabel();
    BtDmJPanel nmeaFilterJPanel = new BtDmJPanel();
    GridLayout nmeaFilterGridLayout = new GridLayout();
    BtDmJCheckBox   ggaJCheckBox = new BtDmJCheckBox();
    BtDmJCheckBox   gsaJCheckBox = new BtDmJCheckBox();
    BtDmJCheckBox   gsvJCheckBox = new BtDmJCheckBox();
    BtDmJCheckBox   rmcJCheckBox = new BtDmJCheckBox();
    BtDmJCheckBox   gllJCheckBox = new BtDmJCheckBox();
    BtDmJCheckBox   vtgJCheckBox = new BtDmJCheckBox();
    BtDmJCheckBox   zdaJCheckBox = new BtDmJCheckBox();
    BtDmJPanel nmeaReportingJPanel = new BtDmJPanel();
    BtDmJLabel  selectionJLabel = new BtDmJLabel();
    BtDmJTextArea	nmeaNoteJTextArea = new BtDmJTextArea();

    BtDmJPanel 	odometerJPanel			= new BtDmJPanel();
    BtDmJLabel	odometerDistanceJLabel	= new BtDmJLabel();
    BtDmJLabel	odometerDistanceValueJLabel = new BtDmJLabel();
    BtDmNumericFieldJTextField	odometerDistanceValueJTextField = new BtDmNumericFieldJTextField(9);
    NumberFormat	odometerFormat;
    BtDmJLabel	odometerDistanceValueUnitJLabel	= new BtDmJLabel();
    BtDmJButton odometerResetJButton					= new BtDmJButton("Reset");
    BtDmJButton odometerRefreshJButton				= new BtDmJButton("Update");
    BtDmJCheckBox		enableOdometerTrackingJCheckBox	= new BtDmJCheckBox("Enable Odometer");
    
    /**
     * Message-type codes queued by listeners and read by submit. Because this is a TreeSet,
     * repeated codes collapse and submit visits codes in ascending order. For example, {28, 24,
     * 30} is processed as 24, 28, 30, so the configuration message lands ahead of the destination
     * messages in the batch. The set is cleared only after a submit passes validation.
     */
    private TreeSet<Integer> changedMessages = new TreeSet<Integer>();
	
	/**
	 * Default Constructor
	 * 
	 */
	public BTC_GpsJPanel() {
		super();
		// Any exception while the layout is being built is printed and swallowed. The constructor
		// then returns normally, possibly with a partly configured screen.
		try {		
			/* GUI Constructor code follows */
			gpsButtonGroup.add(taipTimeBasedJRadioButton);
			gpsButtonGroup.add(taipCommandBasedJRadioButton);
			
		    this.add(locationInfoJPanel);
		    locationInfoJPanel.add(esnJLabel);
		    locationInfoJPanel.add(esnValueJLabel);
		    locationInfoJPanel.add(latitudeJLabel);
		    locationInfoJPanel.add(latitudeValueJLabel);
		    locationInfoJPanel.add(longitudeJLabel);
		    locationInfoJPanel.add(longitudeValueJLabel);
		    locationInfoJPanel.add(altitudeJLabel);
		    locationInfoJPanel.add(altitudeValueJLabel);
		    locationInfoJPanel.add(speedJLabel);
		    locationInfoJPanel.add(speedValueJLabel);
		    locationInfoJPanel.add(timeOfLastFixJLabel);
		    locationInfoJPanel.add(timeOfLastFixValueJLabel);
		    locationInfoJPanel.add(numberOfDetectedSateliteJLabel);
		    locationInfoJPanel.add(numberOfDetectedSateliteValueJLabel);
		    locationInfoJPanel.add(signalQualityJLabel);
		    locationInfoJPanel.add(signalQualityValueLabel);
		    this.add(gpsSettingsPanel);
		    gpsSettingsPanel.add(gpsConfigurationJTabbedPane);
		    // The NMEA and TAIP panels are given the same rectangle later on; refreshPanels shows
		    // one at a time.
		    protocolJPanel.add(nmeaJPanel);
		    protocolJPanel.add(taipJPanel);
		    
		    gpsConfigurationJTabbedPane.setScreenType(BCMT_Properties.GPS_LABELS);
		    gpsConfigurationJTabbedPane.add(destinationJPanel,"GPS_DESTINATIONS");
		    gpsConfigurationJTabbedPane.add(protocolJPanel,"GPS_CONFIGURATION");
		    gpsConfigurationJTabbedPane.setBackground(this.getBackground());
		        
		   
		    // The destination tab holds the 1/2 selector, the Port and IP Transport headings, the
		    // two stacked destination panels and, below them, the serial-port checkbox and its
		    // settings label.
		    destinationJPanel.add(primarySecondarySelectionComboBox);
		    destinationJPanel.add(portJjLabel);
		    destinationJPanel.add(transportProtocolJLabel);
		    // Each octet of both destination IP panels is bounded to 0..255.
		    ipDestination1IpPanel.setOctetBounds(0,255);
		    ipDestination1JPanel.add(enableDestination1JCheckBox);
		    ipDestination1JPanel.add(ipDestination1IpPanel);
		    ipDestination1JPanel.add(portDestination1JTextField);
		    ipDestination1JPanel.add(transportProtocolDestination1ValueJComboBox);
		    ipDestination2IpPanel.setOctetBounds(0,255);
		    ipDestination2JPanel.add(enableDestination2JCheckBox);
		    ipDestination2JPanel.add(ipDestination2IpPanel);
		    ipDestination2JPanel.add(portDestination2JTextField);
		    ipDestination2JPanel.add(transportProtocolDestination2ValueJComboBox);

		    nmeaJPanel.add(reportingFactorJLabel);
		    nmeaJPanel.add(acquisitionFrequencyJLabel);
		    nmeaJPanel.add(reportingFactorJTextField);
		    nmeaJPanel.add(reportingJLabel);
		    nmeaFilterJPanel.add(ggaJCheckBox);
		    nmeaFilterJPanel.add(gllJCheckBox);
		    nmeaFilterJPanel.add(gsaJCheckBox);
		    nmeaFilterJPanel.add(gsvJCheckBox);
		    nmeaFilterJPanel.add(rmcJCheckBox);
		    nmeaFilterJPanel.add(vtgJCheckBox);
		    nmeaFilterJPanel.add(zdaJCheckBox);
		    nmeaReportingJPanel.add(selectionJLabel);
		    nmeaReportingJPanel.add(nmeaFilterJPanel);
		    nmeaReportingJPanel.add(nmeaNoteJTextArea);
		    nmeaJPanel.add(acquisitionFrequencyJLabel);
		    nmeaJPanel.add(acquisitionFrequencyJTextField);
		    nmeaJPanel.add(acquisitionUnitsJLabel);
            taipJPanel.add(taipTimeBasedJRadioButton);
		    taipJPanel.add(taipCommandBasedJRadioButton);
		    taipJPanel.add(taipTimeBasedJTextField);
		    taipJPanel.add(taipInitializationStringJTextField);
		    taipJPanel.add(taipReportingJLabel);
		    taipJPanel.add(taipReportingJTextField);
		    protocolJPanel.add(communicationProtocolJLabel);
		    protocolJPanel.add(communicationProtocolValueJComboBox);
		    protocolJPanel.add(vehicleIdJLabel);
		    protocolJPanel.add(vehicleIdJTextField);
		    destinationJPanel.add(enableSerialReportingJCheckBox);
            destinationJPanel.add(commPortSettingsJLabel);
		    destinationJPanel.add(ipDestination1JPanel);
		    destinationJPanel.add(ipDestination2JPanel);
		    // Destination 1 is the starting view, which matches the selector's index 0.
		    ipDestination2JPanel.setVisible(false);
		    // Add the NMEA reporting tab.
		    gpsConfigurationJTabbedPane.add(nmeaReportingJPanel,"GPS_NMEA_REPORTING");
		    
		    // Odometer Panel
		    odometerJPanel.add(odometerDistanceValueJTextField);
		    odometerJPanel.add(odometerDistanceJLabel);
		    odometerJPanel.add(odometerDistanceValueJLabel);
		    odometerJPanel.add(odometerDistanceValueUnitJLabel);
	        odometerJPanel.add(enableOdometerTrackingJCheckBox);
		    this.add(odometerJPanel);
		    	       
		    this.setBorder(border4);
		    // With a null layout, every child needs the explicit setBounds calls made further
		    // down.
		    this.setLayout(null);    
		    // Each of these loops tags only the direct children of one container. Nested
		    // containers such as nmeaFilterJPanel inside nmeaReportingJPanel therefore get their
		    // own pass. Labels receive the GPS label screen type, and in some containers
		    // checkboxes, radio buttons or text areas receive theirs.
		    int n = this.getComponentCount();
		    for (int i=0; i<n; i++) {
		    	Component comp = this.getComponent(i);
		    	
		    	if(comp instanceof BtDmJLabel) {
		        	((BtDmJLabel)comp).setScreenType(BCMT_Properties.GPS_LABELS);    	
		        }
		    }
		    int n1 = locationInfoJPanel.getComponentCount();
		    for (int i=0; i<n1; i++) {
		    	Component comp = locationInfoJPanel.getComponent(i);
		    	
		    	if(comp instanceof BtDmJLabel) {
		        	((BtDmJLabel)comp).setScreenType(BCMT_Properties.GPS_LABELS);    	
		        }
		    }
		    int n2 = gpsSettingsPanel.getComponentCount();
		    for (int i=0; i<n2; i++) {
		    	Component comp = gpsSettingsPanel.getComponent(i);
		    	
		    	if(comp instanceof BtDmJLabel) {
		        	((BtDmJLabel)comp).setScreenType(BCMT_Properties.GPS_LABELS);    	
		        }
		    }
		    int n3 = odometerJPanel.getComponentCount();
		    for (int i=0; i<n3; i++) {
		    	Component comp = odometerJPanel.getComponent(i);
		    	
		    	if(comp instanceof BtDmJLabel) {
		        	((BtDmJLabel)comp).setScreenType(BCMT_Properties.GPS_LABELS);    	
		        } else if(comp instanceof BtDmJCheckBox) {
		        	((BtDmJCheckBox)comp).setScreenType(BCMT_Properties.GPS_CHECKBOXES);
		        }
		    }
		    int n4 = destinationJPanel.getComponentCount();
		    for (int i=0; i<n4; i++) {
		    	Component comp = destinationJPanel.getComponent(i);
		    	
		    	if(comp instanceof BtDmJLabel) {
		        	((BtDmJLabel)comp).setScreenType(BCMT_Properties.GPS_LABELS);    	
		        } else if(comp instanceof BtDmJCheckBox) {
		        	((BtDmJCheckBox)comp).setScreenType(BCMT_Properties.GPS_CHECKBOXES);
		        }
		    }
		    int n5 = ipDestination1JPanel.getComponentCount();
		    for (int i=0; i<n5; i++) {
		    	Component comp = ipDestination1JPanel.getComponent(i);
		    	
		    	if(comp instanceof BtDmJLabel) {
		        	((BtDmJLabel)comp).setScreenType(BCMT_Properties.GPS_LABELS);   	
		        } else if(comp instanceof BtDmJCheckBox) {
		        	((BtDmJCheckBox)comp).setScreenType(BCMT_Properties.GPS_CHECKBOXES);
		        }
		    }
		    int n6 = ipDestination2JPanel.getComponentCount();
		    for (int i=0; i<n6; i++) {
		    	Component comp = ipDestination2JPanel.getComponent(i);
		    	
		    	if(comp instanceof BtDmJLabel) {
		        	((BtDmJLabel)comp).setScreenType(BCMT_Properties.GPS_LABELS);
		        } else if(comp instanceof BtDmJCheckBox) {
		        	((BtDmJCheckBox)comp).setScreenType(BCMT_Properties.GPS_CHECKBOXES);
		        }
		    }
		    int n7 = protocolJPanel.getComponentCount();
		    for (int i=0; i<n7; i++) {
		    	Component comp = protocolJPanel.getComponent(i);
		    	
		    	if(comp instanceof BtDmJLabel) {
		        	((BtDmJLabel)comp).setScreenType(BCMT_Properties.GPS_LABELS);
		        } 
		    }
		    int n8 = taipJPanel.getComponentCount();
		    for (int i=0; i<n8; i++) {
		    	Component comp = taipJPanel.getComponent(i);
		    	
		    	if(comp instanceof BtDmJLabel) {
		        	((BtDmJLabel)comp).setScreenType(BCMT_Properties.GPS_LABELS);
		        } else if(comp instanceof BtDmJRadioButton) {
		        	((BtDmJRadioButton)comp).setScreenType(BCMT_Properties.GPS_RADIOBUTTONS);
		        }
		    }
		    int n9 = nmeaJPanel.getComponentCount();
		    for (int i=0; i<n9; i++) {
		    	Component comp = nmeaJPanel.getComponent(i);
		    	
		    	if(comp instanceof BtDmJLabel) {
		        	((BtDmJLabel)comp).setScreenType(BCMT_Properties.GPS_LABELS);
		        } 
		    }
		    int n10 = nmeaFilterJPanel.getComponentCount();
		    for (int i=0; i<n10; i++) {
		    	Component comp = nmeaFilterJPanel.getComponent(i);
		    	
		    	if(comp instanceof BtDmJLabel) {
		        	((BtDmJLabel)comp).setScreenType(BCMT_Properties.GPS_LABELS);
		        } else if(comp instanceof BtDmJCheckBox) {
		        	((BtDmJCheckBox)comp).setScreenType(BCMT_Properties.GPS_CHECKBOXES);
		        }
		    }
		    int n11 = nmeaReportingJPanel.getComponentCount();
		    for (int i=0; i<n11; i++) {
		    	Component comp = nmeaReportingJPanel.getComponent(i);
		    	
		    	if(comp instanceof BtDmJLabel) {
		        	((BtDmJLabel)comp).setScreenType(BCMT_Properties.GPS_LABELS);
		        } else if(comp instanceof BtDmJTextArea) {
		        	((BtDmJTextArea)comp).setScreenType(BCMT_Properties.GPS_TEXTAREAS);
		        }
		    }
		    
		    odometerDistanceValueJTextField.setText("");
		    odometerDistanceValueJTextField.setHorizontalAlignment(SwingConstants.RIGHT);
		    
		    // Icons are loaded in quality order, so an array index equals the value that
		    // setSignalQualityImages computes.
		    icons[0] = resourceLoader.getIcon(resourceLoader.getDefaultIconPath(),"0d.png");
		    icons[1] = resourceLoader.getIcon(resourceLoader.getDefaultIconPath(),"1d.png");
		    icons[2] = resourceLoader.getIcon(resourceLoader.getDefaultIconPath(),"2d.png");
		    icons[3] = resourceLoader.getIcon(resourceLoader.getDefaultIconPath(),"3d.png");
		    primarySecondarySelectionComboBox.addItem("1");
		    primarySecondarySelectionComboBox.addItem("2");
		    // Deselect events and changes made while the combo is disabled are ignored. Both
		    // destination panels occupy the same rectangle, so the handler shows exactly one:
		    // index 0 shows destination 1, any other index shows destination 2.
		    primarySecondarySelectionComboBox.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    if (primarySecondarySelectionComboBox.isEnabled()) {
                        if (e.getStateChange() == ItemEvent.SELECTED) {
                            if (primarySecondarySelectionComboBox.getSelectedIndex() == 0) {
                                ipDestination1JPanel.setVisible(true);
                                ipDestination2JPanel.setVisible(false);
                            } else {
                                ipDestination1JPanel.setVisible(false);
                                ipDestination2JPanel.setVisible(true);
                            }
                        }
                    }
                }
            });
			border4.setTitleColor(Color.BLUE);
			border4.setTitleFont(BTC_CommonResources.bold16DialogFont);
			acquisitionFrequencyJLabel.setHorizontalAlignment(SwingConstants.RIGHT);
			acquisitionFrequencyJLabel.setXmlTag("ACQUISITION_TIMER");
			acquisitionFrequencyJLabel.setText("Acquisition Timer:");			
			acquisitionFrequencyJLabel.setHorizontalAlignment(SwingConstants.LEFT);
			acquisitionFrequencyJLabel.setBounds(new Rectangle(3, 26, 88, 15));
			transportProtocolJLabel.setXmlTag("IP_TRANSPORT_PROTOCOL");
			transportProtocolJLabel.setText("IP Transport");			
			transportProtocolJLabel.setBounds(new Rectangle(107, 38, 66, 15));
			communicationProtocolJLabel.setHorizontalAlignment(SwingConstants.LEFT);
			communicationProtocolJLabel.setXmlTag("PROTOCOL_LABEL");
			communicationProtocolJLabel.setText("Protocol:");
			communicationProtocolJLabel.setBounds(new Rectangle(3, 8, 46, 19));
			acquisitionFrequencyJTextField.setBounds(new Rectangle(88, 22, 42, 19));
			// A modifying keystroke marks the screen modified; only digit keys also queue 24.
			acquisitionFrequencyJTextField.addKeyListener(new KeyAdapter() {
				public void keyReleased(KeyEvent e) {
					if (acquisitionFrequencyJTextField.isEnabled() && KeyEval.isModifyingKeystroke(e)) {
						setModified(true);
							if (KeyEval.isNum(e)) {
								changedMessages.add(24);
							}
					}
				} // keyReleased()
			});
			
			// After a digit, the event is consumed once the text has reached five characters.
			reportingFactorJTextField.addKeyListener(new KeyAdapter() {
				public void keyReleased(KeyEvent e) {
					if (reportingFactorJTextField.isEnabled() && KeyEval.isModifyingKeystroke(e)) {
						setModified(true);
							if (KeyEval.isNum(e)) {
								changedMessages.add(24);
								if (reportingFactorJTextField.getText().length() >= 5) {
									e.consume();
								}
							}
					}
				} // keyReleased()
			});	
			
			reportingFactorJTextField.setBounds(new Rectangle(88, 0, 42, 19));
			reportingFactorJLabel.setHorizontalAlignment(SwingConstants.RIGHT);
			reportingFactorJLabel.setXmlTag("REPORTING_TIMER");
			reportingFactorJLabel.setHorizontalAlignment(SwingConstants.LEFT);
			reportingFactorJLabel.setText("Reporting Timer:");
			reportingFactorJLabel.setBounds(new Rectangle(3, 0, 86, 17));
			communicationProtocolValueJComboBox.setBounds(new Rectangle(52, 8, 57, 19));
			// On selection, refreshPanels swaps the NMEA and TAIP panels and sends the modem the
			// matching operation mode. The NMEA reporting tab at index 2 is enabled for NMEA and
			// disabled otherwise; the tab-count check guards the disable.
			communicationProtocolValueJComboBox.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					if (e.getStateChange() == e.SELECTED) {
						refreshPanels();
						setModified(true);
						changedMessages.add(24);
						if(((String) communicationProtocolValueJComboBox.getSelectedItem()).equalsIgnoreCase("nmea")) {
							gpsConfigurationJTabbedPane.setEnabledAt(2,true);
						}
						else {
							if(gpsConfigurationJTabbedPane.getTabCount()==3) {
								gpsConfigurationJTabbedPane.setEnabledAt(2,false);
							}
						}
					} 
				}
			});
			vehicleIdJLabel.setHorizontalAlignment(SwingConstants.RIGHT);
			vehicleIdJLabel.setXmlTag("VEHICLE_ID");
			vehicleIdJLabel.setText("Vehicle ID:");
			vehicleIdJLabel.setBounds(new Rectangle(142, 8, 58, 18));
		    vehicleIdJTextField.setText("");
			vehicleIdJTextField.setBounds(new Rectangle(202, 8, 49, 19));
		    // A digit typed when the text already exceeds four characters and nothing is selected
		    // raises ERRSTR_VEHICLE_ID. For example, a fifth digit typed after "1234" gives
		    // "12345" and the alert. Every modifying keystroke, including one that raised the
		    // alert, queues 52.
		    vehicleIdJTextField.addKeyListener(new KeyAdapter() {
		        public void keyReleased(KeyEvent e) {
		            if (vehicleIdJTextField.isEnabled() && vehicleIdJTextField.isEditable()
		                    && KeyEval.isModifyingKeystroke(e)) {
		                if (KeyEval.isNum(e)) {
		                    if (vehicleIdJTextField.getText().length() > 4) {
		                        if (vehicleIdJTextField.getHighlighter().getHighlights().length == 0){
		                        	e.consume();
		                        	Alert.error(ERRSTR_VEHICLE_ID);
		                        }
		                    }
		                }
		                setModified(true);					            
		                changedMessages.add(52);
		            }
		        } // keyReleased()
		    });
			// The location box is a 360x90 null-layout panel with readout labels in two columns.
			locationInfoJPanel.setBorder(border2);
			locationInfoJPanel.setBounds(new Rectangle(9, 18, 360, 90));
			locationInfoJPanel.setLayout(null);
			longitudeJLabel.setXmlTag("GPS_LONGITUDE");
			longitudeJLabel.setText("Longitude:");
			longitudeJLabel.setBounds(new Rectangle(7, 50, 57, 15));
			latitudeJLabel.setXmlTag("GPS_LATITUDE");
			latitudeJLabel.setText("Latitude:");
			latitudeJLabel.setBounds(new Rectangle(7, 34, 61, 15));
			longitudeValueJLabel.setForeground(Color.BLUE);
			longitudeValueJLabel.setText(NO_DATA);
			longitudeValueJLabel.setBounds(new Rectangle(70, 50, 101, 15));
			latitudeValueJLabel.setForeground(Color.BLUE);
			latitudeValueJLabel.setText(NO_DATA);
			latitudeValueJLabel.setBounds(new Rectangle(70, 34, 103, 15));
			altitudeJLabel.setXmlTag("GPS_ALTITUDE");
			altitudeJLabel.setText("Altitude:");
			altitudeJLabel.setBounds(new Rectangle(182, 18, 47, 15));
			altitudeValueJLabel.setForeground(Color.BLUE);
			altitudeValueJLabel.setText(NO_DATA);
			altitudeValueJLabel.setBounds(new Rectangle(265, 18, 82, 15));
			speedJLabel.setXmlTag("GPS_SPEED");
			speedJLabel.setText("Speed:");
			speedJLabel.setBounds(new Rectangle(181, 34, 43, 15));
			speedValueJLabel.setForeground(Color.BLUE);
			speedValueJLabel.setText(NO_DATA);
			speedValueJLabel.setBounds(new Rectangle(265, 34, 81, 15));
			timeOfLastFixJLabel.setXmlTag("GPS_TIME_OF_LAST_FIX");
			timeOfLastFixJLabel.setText("Time of last fix:");
			timeOfLastFixJLabel.setBounds(new Rectangle(181, 50, 81, 15));
			timeOfLastFixValueJLabel.setForeground(Color.BLUE);
			timeOfLastFixValueJLabel.setText(NO_DATA);
			timeOfLastFixValueJLabel.setBounds(new Rectangle(265, 50, 76, 15));
			numberOfDetectedSateliteJLabel.setXmlTag("GPS_NUMBER_OF_DETECTED_SATELLITES");
			numberOfDetectedSateliteJLabel.setText("Number of detected satellites:");
			numberOfDetectedSateliteJLabel.setBounds(new Rectangle(7, 66, 148, 15));
			numberOfDetectedSateliteValueJLabel.setBounds(new Rectangle(158, 66, 15, 15));
			numberOfDetectedSateliteValueJLabel.setText("0");
			numberOfDetectedSateliteValueJLabel.setForeground(Color.BLUE);
			signalQualityJLabel.setXmlTag("GPS_SIGNAL_QUALITY");
			signalQualityJLabel.setText("Signal quality:");
			signalQualityJLabel.setBounds(new Rectangle(181, 66, 73, 15));
			signalQualityValueLabel.setText("");
			signalQualityValueLabel.setBounds(new Rectangle(253, 64, 22, 24));
		    // Starts at icon 0, and the label is resized to the icon's dimensions rather than kept
		    // at its bounds.
		    signalQualityValueLabel.setIcon(icons[0]);
		    signalQualityValueLabel.setSize(icons[0].getIconWidth(),icons[0].getIconHeight());			
			gpsSettingsPanel.setBorder(border18);
			gpsSettingsPanel.setBounds(new Rectangle(9, 141, 360, 168));
			gpsSettingsPanel.setLayout(null);
			odometerSettingsPanel.setLayout(null);			
			portJjLabel.setHorizontalAlignment(SwingConstants.RIGHT);
			portJjLabel.setXmlTag("PORT");
			portJjLabel.setText("Port:");
			portJjLabel.setBounds(new Rectangle(243, 38, 32, 15));
			esnJLabel.setText("ESN:");
			esnJLabel.setBounds(new Rectangle(8, 18, 57, 15));
			esnValueJLabel.setForeground(Color.blue);
			esnValueJLabel.setText("");
			esnValueJLabel.setBounds(new Rectangle(70, 18, 103, 15));
			primarySecondarySelectionComboBox.setBounds(new Rectangle(110, 10, 40, 18));
			portDestination1JTextField.setEnabled(true);
			portDestination1JTextField.setText("");
			portDestination1JTextField.setBounds(new Rectangle(268, 31, 43, 20));
			// The port range is enforced when focus is lost, through validateDestinationPort.
			// Gaining focus selects the whole text so that typing replaces it.
			portDestination1JTextField.addFocusListener(
				new FocusAdapter() {
					public void focusLost(FocusEvent e) {
						validateDestinationPort(portDestination1JTextField);
					}
					public void focusGained(FocusEvent e) {
					   	portDestination1JTextField.selectAll();
					}
				});
			portDestination1JTextField.addKeyListener(
				new KeyAdapter() {
					public void keyReleased(KeyEvent e) {
						portDestinationKeyReleasedHandler(portDestination1JTextField,e);
					}
				});			
			portDestination2JTextField.setEnabled(true);
			portDestination2JTextField.setText("");
			portDestination2JTextField.setBounds(new Rectangle(268, 31, 43, 20));
			portDestination2JTextField.addFocusListener(
				new FocusAdapter() {
					public void focusLost(FocusEvent e) {
						validateDestinationPort(portDestination2JTextField);
					}
					public void focusGained(FocusEvent e) {
					    portDestination2JTextField.selectAll();
					}
				});
			portDestination2JTextField.addKeyListener(
				new KeyAdapter() {
					public void keyReleased(KeyEvent e) {
						portDestinationKeyReleasedHandler(portDestination2JTextField,e);
					}
				});
			enableDestination1JCheckBox.setXmlTag("ENABLE_DESTINATION_IP_REPORTING");
			enableDestination1JCheckBox.setText("IP Destination");
			enableDestination1JCheckBox.setBounds(new Rectangle(3, 3, 94, 23));
			enableDestination1JCheckBox.addItemListener(new EnableDestinationCheckBoxItemListener());                                                       
			enableDestination2JCheckBox.setXmlTag("ENABLE_DESTINATION_IP_REPORTING");
			enableDestination2JCheckBox.setText("IP Destination");
			enableDestination2JCheckBox.setBounds(new Rectangle(3, 3, 94, 23));
			enableDestination2JCheckBox.addItemListener(new EnableDestinationCheckBoxItemListener());                                                       
			ipDestination1IpPanel.setBounds(new Rectangle(165, 5, 120, 21));
			ipDestination1IpPanel.addKeyListener(new IpDestinationKeyAdapter());		
			ipDestination2IpPanel.setBounds(new Rectangle(165, 5, 120, 21));
			ipDestination2IpPanel.addKeyListener(new IpDestinationKeyAdapter());
						
			transportProtocolDestination1ValueJComboBox.setBounds(new Rectangle(165, 31, 72, 19));
			transportProtocolDestination1ValueJComboBox.addItemListener(new TransportProtocolComboboxItemListener());
			transportProtocolDestination2ValueJComboBox.setBounds(new Rectangle(165, 31, 72, 19));
			transportProtocolDestination2ValueJComboBox.addItemListener(new TransportProtocolComboboxItemListener());
			destinationJPanel.setLayout(null);
			enableSerialReportingJCheckBox.setXmlTag("ENABLE_SERIAL_PORT_REPORTING");
			enableSerialReportingJCheckBox.setText("Serial Port");
			enableSerialReportingJCheckBox.setBounds(new Rectangle(13, 74, 81, 16));
			// Both selection and deselection queue 24. The label showing the current serial
			// settings is greyed out while serial reporting is off.
			enableSerialReportingJCheckBox.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    setModified(true);
                    changedMessages.add(24);							
                    if (e.getStateChange() == e.SELECTED) {
                        commPortSettingsJLabel.setEnabled(true);
                    } else {
                        commPortSettingsJLabel.setEnabled(false);
                    }
                }
            });
		    // Filled by setSerialPortValues when a serial-port configuration message arrives.
		    commPortSettingsJLabel.setText("");
		    commPortSettingsJLabel.setBounds(new Rectangle(105, 73, 230, 18));
		    // Both destination panels get the same rectangle; they are stacked and toggled by the
		    // selector combo.
		    ipDestination1JPanel.setBounds(new Rectangle(10, 5, 320, 55));
		    ipDestination1JPanel.setLayout(null);			
		    ipDestination2JPanel.setBounds(new Rectangle(10, 5, 320, 55));
		    ipDestination2JPanel.setLayout(null);
		    acquisitionJLabel.setFont(BTC_CommonResources.regular11DialogFont);
		    acquisitionJLabel.setText("= ");
		    acquisitionJLabel.setBounds(new Rectangle(282, 0, 48, 17));
		    gpsConfigurationJTabbedPane.setBounds(new Rectangle(6, 14, 350, 144));
		    protocolJPanel.setLayout(null);
		    taipTimeBasedJRadioButton.setXmlTag("TAIP_ACQUISITION_TIMER");
		    taipTimeBasedJRadioButton.setText("Acquisition Time(sec):");
		    taipTimeBasedJRadioButton.setBounds(new Rectangle(0, 22, 135, 23));
		    // Selecting time-based acquisition enables the time field and the vehicle ID. It
		    // disables the initialization string and the distance fields, then regenerates the
		    // initialization string from the time field through BTC_TaipUtilities. Any state
		    // change queues 24, including the deselection that happens when the other radio is
		    // picked.
		    taipTimeBasedJRadioButton.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					setModified(true);
					changedMessages.add(24);
					if (e.getStateChange() == e.SELECTED) {
						taipTimeBasedJTextField.setEnabled(true);
						taipTimeBasedJTextField.setEditable(true);
						taipInitializationStringJTextField.setEnabled(false);
						taipInitializationStringJTextField.setEditable(false);
						taipDistanceBasedMinimumTimeJLabel.setEnabled(false);
						taipDistanceBasedMinimumTimeJTextField.setEnabled(false);
						taipDistanceBasedMinimumTimeJTextField.setEditable(false);
						taipDistanceBasedMaximumTimeJLabel.setEnabled(false);
						taipDistanceBasedMaximumTimeJTextField.setEnabled(false);
						taipDistanceBasedMaximumTimeJTextField.setEditable(false);
						taipDistanceBasedDeltaDistanceJTextField.setEnabled(false);
						taipDistanceBasedDeltaDistanceJTextField.setEditable(false);
						vehicleIdJLabel.setEnabled(true);
						vehicleIdJTextField.setEnabled(true);
						vehicleIdJTextField.setEditable(true);
						taipInitializationStringJTextField.setText(
							BTC_TaipUtilities.getFrequencyReportingMessageFormat(
								taipTimeBasedJTextField.getText(),""));
					} 
				}
			});
		    taipDistanceBasedJRadioButton.setText("Distance (m):");
		    taipDistanceBasedJRadioButton.setBounds(new Rectangle(4, 50, 91, 23));
            taipDistanceBasedJRadioButton.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {                            
                }
            });            
		    taipCommandBasedJRadioButton.setXmlTag("TAIP_INITIALIZATION_STRING");
		    taipCommandBasedJRadioButton.setText("TAIP Initialization String:");
		    taipCommandBasedJRadioButton.setBounds(new Rectangle(0, 45, 149, 23));
		    // Mirror of the time-based handler. The initialization string becomes editable, while
		    // the time field, the distance fields and the vehicle ID are disabled.
		    taipCommandBasedJRadioButton.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					setModified(true);
					changedMessages.add(24);
					if (e.getStateChange() == e.SELECTED) {
						taipTimeBasedJTextField.setEnabled(false);
						taipTimeBasedJTextField.setEditable(false);
						taipInitializationStringJTextField.setEnabled(true);
						taipInitializationStringJTextField.setEditable(true);
						taipDistanceBasedMinimumTimeJLabel.setEnabled(false);
						taipDistanceBasedMinimumTimeJTextField.setEnabled(false);
						taipDistanceBasedMinimumTimeJTextField.setEditable(false);
						taipDistanceBasedMaximumTimeJLabel.setEnabled(false);
						taipDistanceBasedMaximumTimeJTextField.setEnabled(false);
						taipDistanceBasedMaximumTimeJTextField.setEditable(false);
						taipDistanceBasedDeltaDistanceJTextField.setEnabled(false);
						taipDistanceBasedDeltaDistanceJTextField.setEditable(false);
						vehicleIdJLabel.setEnabled(false);
						vehicleIdJTextField.setEnabled(false);
						vehicleIdJTextField.setEditable(false);
					} 
				}
			});
		    taipInitializationStringJTextField.setBounds(new Rectangle(141, 48, 192, 19));
		    taipInitializationStringJTextField.addKeyListener(new KeyAdapter() {
				public void keyReleased(KeyEvent e) {
					if (taipInitializationStringJTextField.isEnabled() && KeyEval.isModifyingKeystroke(e)) {
						setModified(true);
								changedMessages.add(24);
					}
				} // keyReleased()
			});
		    taipDistanceBasedDeltaDistanceJTextField.setText("");			
		    taipDistanceBasedDeltaDistanceJTextField.setBounds(new Rectangle(97, 52, 45, 19));
		    // After a digit, four characters with no selection is the limit: the event is consumed
		    // and the width warning is shown.
		    taipDistanceBasedDeltaDistanceJTextField.addKeyListener(new KeyAdapter() {
				public void keyReleased(KeyEvent e) {
					if (taipDistanceBasedDeltaDistanceJTextField.isEnabled() && KeyEval.isModifyingKeystroke(e)) {
						setModified(true);						
							if (KeyEval.isNum(e)) {
								changedMessages.add(24);
								if (taipDistanceBasedDeltaDistanceJTextField.getText().length() >= 4) {
									if (taipDistanceBasedDeltaDistanceJTextField.getHighlighter().getHighlights().length==0) {
										e.consume();
										warnUserIllegalValueWidth("Distance",4);
									}
								}
							}
					}
				} // keyReleased()
			});
		    // The NMEA panel below uses this same rectangle; refreshPanels decides which of the
		    // two shows.
		    taipJPanel.setBounds(new Rectangle(0, 35, 336, 70));
		    taipJPanel.setLayout(null);
		    nmeaJPanel.setBounds(new Rectangle(0, 35, 336, 70));
		    nmeaJPanel.setLayout(null);
		    taipDistanceBasedMaximumTimeJLabel.setText("Maximum Time (sec):");
		    taipDistanceBasedMaximumTimeJLabel.setBounds(new Rectangle(144, 74, 103, 17));
		    taipDistanceBasedMaximumTimeJTextField.setText("");
		    taipDistanceBasedMaximumTimeJTextField.setBounds(new Rectangle(249, 74, 45, 18));
		    // Same four-character limit as the distance field. Here every modifying keystroke
		    // queues 24, not only digits.
		    taipDistanceBasedMaximumTimeJTextField.addKeyListener(new KeyAdapter() {
				public void keyReleased(KeyEvent e) {
					if (taipDistanceBasedMaximumTimeJTextField.isEnabled() && KeyEval.isModifyingKeystroke(e)) {
						setModified(true);
						changedMessages.add(24);						
							if (KeyEval.isNum(e)) {
								if (taipDistanceBasedMaximumTimeJTextField.getText().length() >= 4) {
									if (taipDistanceBasedMaximumTimeJTextField.getHighlighter().getHighlights().length==0) {
										e.consume();
										warnUserIllegalValueWidth("Maximum Time",4);
									}
									
								}
							}
					}
				} // keyReleased()
			});
		    taipDistanceBasedMinimumTimeJLabel.setText("Minimum Time (sec):");
		    taipDistanceBasedMinimumTimeJLabel.setBounds(new Rectangle(147, 53, 100, 17));
		    taipDistanceBasedMinimumTimeJTextField.setBounds(new Rectangle(249, 53, 45, 18));
		    taipDistanceBasedMinimumTimeJTextField.addKeyListener(new KeyAdapter() {
                public void keyReleased(KeyEvent e) {
					if (taipDistanceBasedMinimumTimeJTextField.isEnabled() && KeyEval.isModifyingKeystroke(e)) {
						setModified(true);
						changedMessages.add(24);							
							if (KeyEval.isNum(e)) {
								if (taipDistanceBasedMinimumTimeJTextField.getText().length() >= 4) {
									if (taipDistanceBasedMinimumTimeJTextField.getHighlighter().getHighlights().length==0) {
										e.consume();
										warnUserIllegalValueWidth("Minimum Time",4);
									}
									
								}
							}
					}
				} // keyReleased()
			});
		    taipTimeBasedJTextField.setText("");		    
		    taipTimeBasedJTextField.setBounds(new Rectangle(151, 25, 65, 19));
		    // A digit triggers range checking. Text longer than four characters consumes the
		    // event. A value outside 1..3600, or text that fails to parse, is replaced by "1" with
		    // an alert; for example, "4000" becomes "1". The initialization string is then
		    // regenerated from the resulting text.
		    taipTimeBasedJTextField.addKeyListener(new KeyAdapter() {
				public void keyReleased(KeyEvent e) {
					if (taipTimeBasedJTextField.isEnabled() && KeyEval.isModifyingKeystroke(e)) {
						setModified(true);
						changedMessages.add(24);							
						if (KeyEval.isNum(e)) {
							String txt = taipTimeBasedJTextField.getText();
							String errMsg = new String(
								"The Acquisition Time must be a value between 1-3600 seconds.");
								if (txt.length() > 4) {
									e.consume();
								}
								try {
									if (Integer.valueOf(txt).intValue() < 1 ||
										Integer.valueOf(txt).intValue() > 3600) {
										txt = "1";
										Alert.error(errMsg);
									} 
								} catch (NumberFormatException nfe2) {
									txt = "1";
									Alert.error(errMsg);
								}
							taipInitializationStringJTextField.setText(
								BTC_TaipUtilities.getFrequencyReportingMessageFormat(
									txt,""));
							taipTimeBasedJTextField.setText(txt);
						} else if (KeyEval.isBackspace(e) || e.getKeyCode() == 127) {
							taipInitializationStringJTextField.setText(
									BTC_TaipUtilities.getFrequencyReportingMessageFormat(
										taipTimeBasedJTextField.getText(),""));
						} else {
							e.consume();
						}
					}
				}  //keyReleased()
			});
		    taipReportingJLabel.setXmlTag("TAIP_REPORTING");
		    taipReportingJLabel.setText("Reporting (sec):");
		    communicationProtocolJLabel.setHorizontalAlignment(SwingConstants.LEFT);
		    taipReportingJLabel.setBounds(new Rectangle(7, 0, 80, 21));
		    taipReportingJTextField.setText("");
		    taipReportingJTextField.setBounds(new Rectangle(86, 0, 46, 19));
		    // Five digits that the validator accepts within 0..65535 move focus to the next
		    // component; see processIp.
		    taipReportingJTextField.addKeyListener(new KeyAdapter() {
				public void keyReleased(KeyEvent e) {
					if (taipReportingJTextField.isEnabled() && KeyEval.isModifyingKeystroke(e)) {
						setModified(true);
						changedMessages.add(24);
							if (KeyEval.isNum(e)) {
								processIp(taipReportingJTextField,e,5,0,65535,true);
							}
					} 
				}
			});
		    acquisitionUnitsJLabel.setXmlTag("ACQUISITION_UNITS");
		    acquisitionUnitsJLabel.setText("(sec)");
		    acquisitionUnitsJLabel.setBounds(new Rectangle(134, 20, 41, 20));
		    reportingJLabel.setXmlTag("REPORTING_UNITS");
		    reportingJLabel.setText("(sec)");
		    reportingJLabel.setBounds(new Rectangle(134, 0, 40, 20));
		    // The seven sentence checkboxes fill a 2x4 grid, leaving one cell empty.
		    nmeaFilterJPanel.setOpaque(false);
		    nmeaFilterJPanel.setBounds(new Rectangle(50, 23, 225, 41));
		    nmeaFilterJPanel.setLayout(nmeaFilterGridLayout);
		    nmeaFilterGridLayout.setColumns(4);
		    nmeaFilterGridLayout.setHgap(2);
		    nmeaFilterGridLayout.setRows(2);
		    ggaJCheckBox.setXmlTag("GGA");
		    ggaJCheckBox.setText("GGA");			
		    ggaJCheckBox.addItemListener(new NmeaMsgCheckboxItemListener());
		    gsaJCheckBox.setXmlTag("GSA");
		    gsaJCheckBox.setText("GSA");
			gsaJCheckBox.addItemListener(new NmeaMsgCheckboxItemListener());
		    gsvJCheckBox.setXmlTag("GSV");
		    gsvJCheckBox.setText("GSV");
			gsvJCheckBox.addItemListener(new NmeaMsgCheckboxItemListener());
		    rmcJCheckBox.setXmlTag("RMC");
		    rmcJCheckBox.setText("RMC");
			rmcJCheckBox.addItemListener(new NmeaMsgCheckboxItemListener());
		    gllJCheckBox.setXmlTag("GLL");
		    gllJCheckBox.setText("GLL");
		    gllJCheckBox.addItemListener(new NmeaMsgCheckboxItemListener());
		    vtgJCheckBox.setXmlTag("VTG");
		    vtgJCheckBox.setText("VTG");
			vtgJCheckBox.addItemListener(new NmeaMsgCheckboxItemListener());
		    zdaJCheckBox.setXmlTag("ZDA");
		    zdaJCheckBox.setText("ZDA");
			zdaJCheckBox.addItemListener(new NmeaMsgCheckboxItemListener());
		    nmeaReportingJPanel.setLayout(null);
		    selectionJLabel.setXmlTag("SELECT_NMEA_PACKET_NOTE");
		    selectionJLabel.setText("Select the NMEA data to be reported.");			
		    selectionJLabel.setBounds(new Rectangle(15, 2, 300, 21));
		    nmeaNoteJTextArea.setXmlTag("NMEA_NOTE");
		    nmeaNoteJTextArea.setForeground(Color.blue);
		    nmeaNoteJTextArea.setFont(BTC_CommonResources.bold12DialogFont);
		    nmeaNoteJTextArea.setOpaque(false);
		    nmeaNoteJTextArea.setEditable(false);
		    nmeaNoteJTextArea.setText("Note: The default NMEA data (GGA, VTG) will be reported if no checkboxes are selected.");
		    nmeaNoteJTextArea.setLineWrap(true);
		    nmeaNoteJTextArea.setWrapStyleWord(true);
		    nmeaNoteJTextArea.setBounds(new Rectangle(39, 69, 257, 36));
			odometerDistanceJLabel.setXmlTag("ODOMETER_DISTANCE_TRAVELLED");
		    odometerDistanceJLabel.setText("");
		    odometerDistanceJLabel.setBounds(7,12,98,18);
		    odometerDistanceValueJLabel.setText("");
		    odometerDistanceValueJLabel.setForeground(Color.BLUE);
		    odometerDistanceValueJLabel.setBounds(106,12,65,18);
		    odometerDistanceValueJTextField.setBounds(165,12,60,18);
		    odometerDistanceValueJTextField.setHorizontalAlignment(SwingConstants.RIGHT);
		    odometerDistanceValueUnitJLabel.setXmlTag("ODOMETER_UNITS");
		    odometerDistanceValueUnitJLabel.setText("");
		    odometerDistanceValueUnitJLabel.setBounds(228,12,15,18);
		    enableOdometerTrackingJCheckBox.setXmlTag("ENABLE_ODOMETER");
		    enableOdometerTrackingJCheckBox.setBounds(245,12,110,18);
		    // The odometer enable flag travels in the GPS configuration message, which is why this
		    // queues 24 rather than 81.
		    enableOdometerTrackingJCheckBox.addItemListener(new ItemListener() {                
                public void itemStateChanged(ItemEvent e) {                                   
                    setModified(true);
                    changedMessages.add(24);
                }
            });
		    
		    // Typed odometer values queue 81. submit sends the field as the distance travelled and
		    // then clears it. processIp applies width 9 and range 0..999999999, with no automatic
		    // focus move.
		    odometerDistanceValueJTextField.addKeyListener(
                    new KeyAdapter() {
                        public void keyReleased(KeyEvent e) {
                            if (odometerDistanceValueJTextField.isEnabled() && KeyEval.isModifyingKeystroke(e)) {
                                setModified(true);
                                changedMessages.add(81);
                                processIp(odometerDistanceValueJTextField,e,9,0,999999999,false);
                            }
                        } 
                    } );
            		    
		    odometerJPanel.setLayout(null);
		    odometerJPanel.setBorder(odometerBorder);
		    odometerJPanel.setBounds(new Rectangle(9, 105, 360, 38));
            
		} catch (Exception ex) {
			ex.printStackTrace();
		}	
	}
	
	/**
	 * This instance returns the object that is designed to be singleton.
	 * 
	 * @return returns the singleton object for the BTC_GpsJPanel.
	 */
	public static BTC_GpsJPanel getSingleton() {
		return gpsJPanel;
	}
	
	/**
	 * This method returns the modem key.
	 * @return
	 */
	public String getKey() {
		return key;
	}
	
	/**
	 * This method sets the modem key.
	 * @param s
	 */
	public void setKey(String s) {
		key = s;
	}	
	
	/**
	 * @return the receivedData
	 */
	public boolean isDataReceived() {
		return receivedData;
	}

	/**
	 * @param receivedData the receivedData to set
	 */
	public void setReceivedData(boolean receivedData) {
		this.receivedData = receivedData;
	}
	
	  /**
	   * Any item other than "nmea" (case-insensitive) counts as TAIP; the combo holds only these
	   * two items.
	   */
	  public int getCommunicationProtocolSelected() {
	        if (((String) communicationProtocolValueJComboBox.getSelectedItem()).equalsIgnoreCase("nmea")) {
	            return NMEA;
	        } else {
	            return TAIP;
	        }
	    }
	
	/**
	 * @return the modified
	 */
	public boolean isModified() {
		return modified;
	}

	/**
	 * @param inModified the modified flag to set
	 */
	public void setModified(boolean inModified) {
		// true is stored only while the panel is visible, and only then are the parent's Submit
		// and Cancel buttons enabled. Listener activity while the panel is hidden therefore leaves
		// modified false. false is always stored, and the buttons are disabled only when the panel
		// is visible.
		if (inModified) {
			if (this.isVisible()) {
				BTC_ModemsControlJPanel.getSingleton().enableCancel(true);
        		BTC_ModemsControlJPanel.getSingleton().enableSubmit(true);
        		modified = inModified;
			} 
		} else {
			if (this.isVisible()) {
				BTC_ModemsControlJPanel.getSingleton().enableCancel(false);
        		BTC_ModemsControlJPanel.getSingleton().enableSubmit(false);			
			} 
			 modified = inModified;
		}
	}	

	/**
	 * This method initializes the controls.
	 */
	public boolean initialize() {
		// status is never changed, so initialize always returns true.
		boolean status = true;
		// get the instance of the parent that this screen will interact with.
		messageParent = BTC_ModemsControlJPanel.getSingleton();
		// refresh runs before the message types are bound below, so its requests go out first.
		refresh();
		
		// Associate each control with the message type it belongs to.
		int modemGpsOdometerInfoMessageType = new BTC_ModemGpsOdometerInfoMessage().getAbsoluteMsgType();
		int modemGpsConfigurationInfoMessageType = new BTC_ModemGpsConfigurationInfoMessage().getAbsoluteMsgType();
		int modemVehicleIdInfoMessageType = new BTC_ModemVehicleIdInfoMessage().getAbsoluteMsgType();
		int modemGpsDestinationInfoMessage = new BTC_ModemGpsDestinationInfoMessage().getAbsoluteMsgType();
		int modemNmeaPacketConfigurationInfoMessageType = new BTC_ModemNmeaPacketConfigurationInfoMessage().getAbsoluteMsgType();
		vehicleIdJTextField.setAssociatedMessageType(modemVehicleIdInfoMessageType);
		communicationProtocolValueJComboBox.setAssociatedMessageType(modemGpsConfigurationInfoMessageType);
		reportingFactorJTextField.setAssociatedMessageType(modemGpsConfigurationInfoMessageType);
		acquisitionFrequencyJTextField.setAssociatedMessageType(modemGpsConfigurationInfoMessageType);
		ipDestination1IpPanel.setAssociatedMessageType(modemGpsDestinationInfoMessage);
		ipDestination2IpPanel.setAssociatedMessageType(modemGpsDestinationInfoMessage);
		portDestination1JTextField.setAssociatedMessageType(modemGpsDestinationInfoMessage);
		portDestination2JTextField.setAssociatedMessageType(modemGpsDestinationInfoMessage);
		enableDestination1JCheckBox.setAssociatedMessageType(modemGpsDestinationInfoMessage);
		enableDestination2JCheckBox.setAssociatedMessageType(modemGpsDestinationInfoMessage);
		transportProtocolDestination1ValueJComboBox.setAssociatedMessageType(modemGpsDestinationInfoMessage);
		transportProtocolDestination2ValueJComboBox.setAssociatedMessageType(modemGpsDestinationInfoMessage);
		enableSerialReportingJCheckBox.setAssociatedMessageType(modemGpsConfigurationInfoMessageType);
		taipTimeBasedJRadioButton.setAssociatedMessageType(modemGpsConfigurationInfoMessageType);
		taipDistanceBasedJRadioButton.setAssociatedMessageType(modemGpsConfigurationInfoMessageType);
		taipCommandBasedJRadioButton.setAssociatedMessageType(modemGpsConfigurationInfoMessageType);
		taipInitializationStringJTextField.setAssociatedMessageType(modemGpsConfigurationInfoMessageType);
		taipDistanceBasedDeltaDistanceJTextField.setAssociatedMessageType(modemGpsConfigurationInfoMessageType);
		taipDistanceBasedMaximumTimeJTextField.setAssociatedMessageType(modemGpsConfigurationInfoMessageType);
		taipDistanceBasedMinimumTimeJTextField.setAssociatedMessageType(modemGpsConfigurationInfoMessageType);
		taipTimeBasedJTextField.setAssociatedMessageType(modemGpsConfigurationInfoMessageType);
		taipReportingJTextField.setAssociatedMessageType(modemGpsConfigurationInfoMessageType);
		ggaJCheckBox.setAssociatedMessageType(modemNmeaPacketConfigurationInfoMessageType);
		gsaJCheckBox.setAssociatedMessageType(modemNmeaPacketConfigurationInfoMessageType);
		gsvJCheckBox.setAssociatedMessageType(modemNmeaPacketConfigurationInfoMessageType);
		rmcJCheckBox.setAssociatedMessageType(modemNmeaPacketConfigurationInfoMessageType);
		gllJCheckBox.setAssociatedMessageType(modemNmeaPacketConfigurationInfoMessageType);
		vtgJCheckBox.setAssociatedMessageType(modemNmeaPacketConfigurationInfoMessageType);
		zdaJCheckBox.setAssociatedMessageType(modemNmeaPacketConfigurationInfoMessageType);
		odometerDistanceValueJTextField.setAssociatedMessageType(modemGpsOdometerInfoMessageType);
		enableOdometerTrackingJCheckBox.setAssociatedMessageType(modemGpsConfigurationInfoMessageType);
		
		return status;
	}

    /**
     * Indicates whether odometer tracking is enabled on the screen.
     *
     * @return boolean
     */
    public boolean isOdometerPollingEnabled() {
        // Reads the checkbox directly, so the result reflects unsubmitted edits as well as modem
        // data.
        return enableOdometerTrackingJCheckBox.isSelected();
    }
    
	/**
	 * Returns true if the value entered in the field parameter is a valid entry.
	 * @param inValue
	 * @param inCeiling
	 * @param inFloor
	 * @return true if the value entered is within the ceiling and floor values.
	 */
	public boolean isValidDistance(String inValue, float inCeiling, float inFloor) {
		// Compares the value truncated to an int. With ceiling 12 and floor 0, "12.9" is accepted
		// as 12. Text that does not parse as a float returns false.
		boolean isValid = false;
		Float i = null;
		try {
			i = new Float(inValue);
			if (inValue!=null && inValue!="" &&
				i.intValue() <= inCeiling && i.intValue() >= inFloor) {
				isValid = true;
			}
		} catch (NumberFormatException ex) {
			isValid = false;
		}
		return isValid;
	} 	
	
	/**
	 * Returns true if the value entered in the field parameter is a valid entry.
	 * @param inValue
	 * @param inCeiling
	 * @param inFloor
	 * @return true if the value entered is within the ceiling and floor values.
	 */
	public boolean isValidDistance(String inValue, int inCeiling, int inFloor) {
		// The text must be a whole number. "12.9" makes Integer.valueOf throw and returns false;
		// "7" with ceiling 10 and floor 1 returns true.
		boolean isValid = false;
		Integer i = null;
		try {
			i = Integer.valueOf(inValue);
			if (inValue!=null && inValue!="" && 
				i.intValue() <= inCeiling && i.intValue() >= inFloor) {
				isValid = true;
			}
		} catch (NumberFormatException ex) {
			isValid = false;
		}
		return isValid;
	} 	
	
	private void quietOdometerRefresh() {
	    // Runs only when the parent reports 3 as the previously selected screen. Three messages go
	    // through processMessage in order: switch to configuration mode, request the odometer,
	    // switch back to GPS mode. The last message reuses the first one's key.
	    if (BTC_ModemsControlJPanel.getSingleton().getPreviouslySelectedScreen() == 3) {
	        BTC_ModemGpsOdometerInfoRequestMessage reqmsg = getOdometerRefreshMessage();
	        // Change the modem operating mode in order to retrieve odometer data.
	        BTC_ModemOperationModeInfoMessage opConfModeMessage = new BTC_ModemOperationModeInfoMessage();
	        BTC_ModemOperationModeInfoMessage opConfModeMessageGps = new BTC_ModemOperationModeInfoMessage();
	        opConfModeMessage.setMode("CONFIGURATION");
	        opConfModeMessageGps.setMode("GPS");
	        opConfModeMessage.setRequester("GUI_REQUEST");
	        opConfModeMessage.setDestination("MODEM");
	        opConfModeMessage.setSource("GUI_REQUEST");
	        opConfModeMessage.setKey(BTC_GuiControler.getSingleton().getModemKey());
	        opConfModeMessageGps.setRequester("GUI_REQUEST");
	        opConfModeMessageGps.setDestination("MODEM");
	        opConfModeMessageGps.setSource("GUI_REQUEST");
	        opConfModeMessageGps.setKey(opConfModeMessage.getKey());
	        // Switch to configuration mode, request the odometer data, then switch back to GPS mode.
	        processMessage(opConfModeMessage);
	        processMessage(reqmsg);
	        processMessage(opConfModeMessageGps);
	    }
	}
	
	/**
	 * Carries whatever the odometer field holds as the new distance travelled. Routing fields are
	 * set one by one here, without the ESN that setGuiRequestFields would add.
	 */
	public BTC_ModemGpsOdometerInfoMessage getOdometerResetMessage() {
	    BTC_ModemGpsOdometerInfoMessage msg = new BTC_ModemGpsOdometerInfoMessage();
	    msg.setRequester("GUI_REQUEST");
        msg.setDestination("MODEM");
        msg.setSource("GUI_REQUEST");
        msg.setKey(BTC_GuiControler.getSingleton().getModemKey());
	    msg.setDistanceTravelled(odometerDistanceValueJTextField.getText());
	    return msg;
	}
	
	/**
	 * Uses the standard routing fields; the modem's reply, type 81, updates the odometer label.
	 */
	public BTC_ModemGpsOdometerInfoRequestMessage getOdometerRefreshMessage() {
	    BTC_ModemGpsOdometerInfoRequestMessage reqmsg = new BTC_ModemGpsOdometerInfoRequestMessage();
	    setGuiRequestFields(reqmsg);
	    return reqmsg;
	}
	
	/**
	 * Sets the screen visible, resetting the GPS info labels when it is shown.
	 * @param inVisible
	 */
	public void setVisible(boolean inVisible) {
		// Each time the screen is shown, the readouts return to "No Data" and the satellite count
		// to 0 before the superclass makes it visible.
		if (inVisible) {
			    		timeOfLastFixValueJLabel.setText(NO_DATA);
			    		speedValueJLabel.setText(NO_DATA);
			    		altitudeValueJLabel.setText(NO_DATA);
			    		longitudeValueJLabel.setText(NO_DATA);
			    		latitudeValueJLabel.setText(NO_DATA);
			    		numberOfDetectedSateliteValueJLabel.setText("0");
		}
		super.setVisible(inVisible);
	}
	
	/**
	 * This method initializes the fields of the screen.
	 */
	public void clearAllFields() {
		// Unlike setVisible, this leaves the readouts as empty strings, and signal quality goes
		// back to icon 0.
		clearFields(this);
        signalQualityValueLabel.setIcon(icons[0]);			
        signalQualityValueLabel.setText("");			
	    timeOfLastFixValueJLabel.setText("");
	    speedValueJLabel.setText("");
	    altitudeValueJLabel.setText("");
	    longitudeValueJLabel.setText("");
	    latitudeValueJLabel.setText("");
	    numberOfDetectedSateliteValueJLabel.setText("");
	}
	
	
	/**
	 * This method does clean up, resets the rollback buffers so that restoreData() methods
	 * work to get valid data.
	 */
	public void commit() {
		// Only the numeric fields and IP panels have a commit step here. Combos, checkboxes,
		// radios and plain text fields are reverted through restoreData in rollback.
		reportingFactorJTextField.commit();
		acquisitionFrequencyJTextField.commit();
		ipDestination1IpPanel.commit();
		ipDestination2IpPanel.commit();
		portDestination1JTextField.commit();
		portDestination2JTextField.commit();
		taipDistanceBasedDeltaDistanceJTextField.commit();
		taipDistanceBasedMaximumTimeJTextField.commit();
		taipDistanceBasedMinimumTimeJTextField.commit();
		taipTimeBasedJTextField.commit();
		taipReportingJTextField.commit();
		odometerDistanceValueJTextField.commit();
	}
	
	/**
	 * This method does rollback of the fields of the screen to their last committed state.
	 */
	public void rollback() {
		// Every editable control reverts to its last baseline, then setModified(false) clears the
		// flag and disables Submit and Cancel if the panel is visible.
		communicationProtocolValueJComboBox.restoreData();
		reportingFactorJTextField.rollback();
		transportProtocolDestination1ValueJComboBox.restoreData();
		transportProtocolDestination2ValueJComboBox.restoreData();
		acquisitionFrequencyJTextField.rollback();
		ipDestination1IpPanel.rollback();
		ipDestination2IpPanel.rollback();
		portDestination1JTextField.rollback();
		portDestination2JTextField.rollback();
		primarySecondarySelectionComboBox.restoreData();
		enableDestination1JCheckBox.restoreData();
		enableDestination2JCheckBox.restoreData();
		enableSerialReportingJCheckBox.restoreData();
		vehicleIdJTextField.restoreData();
		taipTimeBasedJRadioButton.restoreData();
		taipDistanceBasedJRadioButton.restoreData();
		taipCommandBasedJRadioButton.restoreData();
		taipInitializationStringJTextField.restoreData();
		taipDistanceBasedDeltaDistanceJTextField.rollback();
		taipDistanceBasedMaximumTimeJTextField.rollback();
		taipDistanceBasedMinimumTimeJTextField.rollback();
		taipTimeBasedJTextField.rollback();
		taipReportingJTextField.rollback();
		ggaJCheckBox.restoreData();
		gsaJCheckBox.restoreData();
		gsvJCheckBox.restoreData();
		rmcJCheckBox.restoreData();
		gllJCheckBox.restoreData();
		vtgJCheckBox.restoreData();
		zdaJCheckBox.restoreData();
		odometerDistanceValueJTextField.rollback();
		enableOdometerTrackingJCheckBox.restoreData();
		setModified(false);
	}
	
	/**
	 * This method refreshes data on the screen.
	 */
	public void refresh() {
		// Requests are batched only when a local ESN is known, and the operation-mode message that
		// puts the modem in GPS mode goes last. refreshPanels and quietOdometerRefresh run either
		// way, so refreshPanels' mode message is sent even without an ESN.
		BTC_ModemMultipleMessageListMessage multiMsg = new BTC_ModemMultipleMessageListMessage();
//		Change the modem operating mode in order to retrieve current data.
		BTC_ModemOperationModeInfoMessage opConfModeMessage = new BTC_ModemOperationModeInfoMessage();
		BTC_ModemGpsConfigurationInfoRequestMessage configInfoMessage = new BTC_ModemGpsConfigurationInfoRequestMessage();
		BTC_ModemVehicleIdInfoRequestMessage vehicleIdMessage = new BTC_ModemVehicleIdInfoRequestMessage();
		BTC_ModemNmeaPacketConfigurationInfoRequestMessage nmeaPacketConfigMsg = 
		    new BTC_ModemNmeaPacketConfigurationInfoRequestMessage();
		BTC_ModemSerialPortConfigurationInfoRequestMessage reqMsg	= 
			new BTC_ModemSerialPortConfigurationInfoRequestMessage();
		setGuiRequestFields(multiMsg);
		setGuiRequestFields(opConfModeMessage);
		opConfModeMessage.setMode("GPS");
		setGuiRequestFields(configInfoMessage);
		setGuiRequestFields(vehicleIdMessage);
		setGuiRequestFields(nmeaPacketConfigMsg);
		setGuiRequestFields(reqMsg);
		if (BTC_GuiControler.getSingleton().getLocalEsn() != null &&
			!BTC_GuiControler.getSingleton().getLocalEsn().equals("")) {
			// Shows the ESN that setGuiRequestFields placed on the mode message just above.
			esnValueJLabel.setText(opConfModeMessage.getEsn());
			multiMsg.pushMessage(configInfoMessage);
			multiMsg.pushMessage(vehicleIdMessage);
			multiMsg.pushMessage(nmeaPacketConfigMsg);
			multiMsg.pushMessage(reqMsg);
			multiMsg.pushMessage(opConfModeMessage);
			multiMsg.setRequester("GUI_REQUEST");
			//	 Request the messages from the modem
			processMessage(multiMsg);
		}
		refreshPanels();
		quietOdometerRefresh();
	}

	private void refreshPanels() {
	  // TAIP shows the vehicle ID and the TAIP controls; anything else shows the NMEA panel
	  // instead.
	  if(communicationProtocolValueJComboBox.getSelectedItem().toString().equalsIgnoreCase("TAIP")) {
			vehicleIdJLabel.setVisible(true);
			vehicleIdJTextField.setVisible(true);
			nmeaJPanel.setVisible(false);
			taipJPanel.setVisible(true);
			taipReportingJTextField.setVisible(true);
			taipReportingJLabel.setVisible(true);
		}
		else {				
			vehicleIdJLabel.setVisible(false);
			vehicleIdJTextField.setVisible(false);
			taipJPanel.setVisible(false);
			taipReportingJTextField.setVisible(false);
			taipReportingJLabel.setVisible(false);
			nmeaJPanel.setVisible(true);
      }
      // NMEA enables the location readouts and sends GPS mode. TAIP greys the readouts, sends
      // configuration mode and resets the readouts to "No Data". These mode messages carry the
      // panel's own key from getKey.
      if(communicationProtocolValueJComboBox.getSelectedItem().toString().equalsIgnoreCase("NMEA")) {
            int n = locationInfoJPanel.getComponentCount();
            for(int i = 0;i<n;i++) {
                locationInfoJPanel.getComponent(i).setEnabled(true);
            }
        BTC_ModemOperationModeInfoMessage opConfModeMessage = new BTC_ModemOperationModeInfoMessage();
        opConfModeMessage.setKey(getKey());
        opConfModeMessage.setMode("GPS");
        opConfModeMessage.setRequester("GUI_REQUEST");
        opConfModeMessage.setSource("GUI_REQUEST");
        opConfModeMessage.setDestination("MODEM");
        processMessage(opConfModeMessage);
	  }
      else {
            int n = locationInfoJPanel.getComponentCount();
            for(int i = 0;i<n;i++) {
                locationInfoJPanel.getComponent(i).setEnabled(false);
            }
        	BTC_ModemOperationModeInfoMessage opConfModeMessage = new BTC_ModemOperationModeInfoMessage();
            opConfModeMessage.setKey(getKey());
        	opConfModeMessage.setMode("CONFIGURATION");
            opConfModeMessage.setRequester("GUI_REQUEST");
            opConfModeMessage.setSource("GUI_REQUEST");
            opConfModeMessage.setDestination("MODEM");
        	processMessage(opConfModeMessage);

            timeOfLastFixValueJLabel.setText(NO_DATA);
            speedValueJLabel.setText(NO_DATA);
            altitudeValueJLabel.setText(NO_DATA);
            longitudeValueJLabel.setText(NO_DATA);
            latitudeValueJLabel.setText(NO_DATA);
            numberOfDetectedSateliteValueJLabel.setText("0");
      }
	}
	
    /**
     * Method for parsing the Serial Port configuration message.
     */
	private void setSerialPortValues(BTC_ModemSerialPortConfigurationInfoMessage inMsg)
	{
		// Builds "(Current value: bps, data bits, parity, stop bits, flow)" and writes "?" for
		// each empty part except the bit rate. For example, empty data bits give "(Current value:
		// <bps>, ?, …)". A null message leaves the label unchanged.
		if(inMsg!=null) {
		    String currentValue = "(Current value: " + inMsg.getBitsPerSecond() + ", ";
		    if (inMsg.getDataBits().equals("")) {
		        currentValue += "?, ";
		    } else {
		        currentValue += inMsg.getDataBits() + ", ";
		    }
			if (inMsg.getParityFromString().equals("")) {
				currentValue += "?, ";
			} else {
				currentValue += inMsg.getParityFromString() + ", ";
			}
			if (inMsg.getStopBits().equals("")) {
				currentValue += "?, ";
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
	
    /**
     * The ESN is read back from its label, which refresh and incoming configuration messages fill;
     * it reads "N/A" when the modem sent none.
     */
    public String getEsn() {
        return esnValueJLabel.getText();
    }
	
    public void setEsnLabel(String inEsn) {
        // Any label text other than "esn:" (case-insensitive) switches the tag to IMEI.
        if (inEsn.equalsIgnoreCase("esn:")) {
            esnJLabel.setXmlTag("ESN");
        }
        else {
            esnJLabel.setXmlTag("IMEI");
        }
    }
	
/**
 * The following method sets the signal quality images on the GPS panel
 * @param inNumberOfSatellites number of detected satellites
 * @param inLatitude
 * @param inLongitude
 * @param inAltitude
 */
	private void setSignalQualityImages(
		String inNumberOfSatellites, 
		String inLatitude, 
		String inLongitude, 
		String inAltitude) {
		// The icon index works out to the smaller of satCount and fieldCount, where fieldCount
		// counts the non-empty latitude, longitude and altitude strings (0..3). Two satellites
		// with all three fields give icon 2; five satellites with only latitude and longitude give
		// icon 2; one satellite with no fields gives icon 0. A negative count matches no branch
		// and leaves the icon unchanged.
		int fieldCount = 0;
		BtInteger intSatCount = new BtInteger(inNumberOfSatellites,0);
		int satCount = intSatCount.intValue();
		if (!inLatitude.equals(""))
			fieldCount++;
		if (!inLongitude.equals(""))
			fieldCount++;		
		if (!inAltitude.equals(""))
			fieldCount++;
		if(satCount==0){
        	signalQualityValueLabel.setIcon(icons[satCount]);
        	signalQualityValueLabel.setSize(icons[satCount].getIconWidth(),icons[satCount].getIconHeight());
		}
		if (satCount==1) {
			switch(fieldCount) {
			case(0):
	        	signalQualityValueLabel.setIcon(icons[satCount-1]);
	        	signalQualityValueLabel.setSize(icons[satCount-1].getIconWidth(),icons[satCount-1].getIconHeight());
				break;
			case(1):
	        	signalQualityValueLabel.setIcon(icons[satCount]);
	        	signalQualityValueLabel.setSize(icons[satCount].getIconWidth(),icons[satCount].getIconHeight());
				break;
			case(2):
	        	signalQualityValueLabel.setIcon(icons[satCount]);
	        	signalQualityValueLabel.setSize(icons[satCount].getIconWidth(),icons[satCount].getIconHeight());
				break;
			case(3):
	        	signalQualityValueLabel.setIcon(icons[satCount]);
	        	signalQualityValueLabel.setSize(icons[satCount].getIconWidth(),icons[satCount].getIconHeight());
				break;
			}
		}
		if (satCount==2) {
			switch(fieldCount) {
				case(0):
		        	signalQualityValueLabel.setIcon(icons[satCount-2]);
		        	signalQualityValueLabel.setSize(icons[satCount-2].getIconWidth(),icons[satCount-2].getIconHeight());
					break;
				case(1):
		        	signalQualityValueLabel.setIcon(icons[satCount-1]);
		        	signalQualityValueLabel.setSize(icons[satCount-1].getIconWidth(),icons[satCount-1].getIconHeight());
					break;
				case(2):
		        	signalQualityValueLabel.setIcon(icons[satCount]);
		        	signalQualityValueLabel.setSize(icons[satCount].getIconWidth(),icons[satCount].getIconHeight());
					break;
				case(3):
		        	signalQualityValueLabel.setIcon(icons[satCount]);
		        	signalQualityValueLabel.setSize(icons[satCount].getIconWidth(),icons[satCount].getIconHeight());
					break;
			}
		}
		if (satCount>=3) {
			switch(fieldCount) {
				case(0):
		        	signalQualityValueLabel.setIcon(icons[0]);
		        	signalQualityValueLabel.setSize(icons[0].getIconWidth(),icons[0].getIconHeight());
					break;
				case(1):
		        	signalQualityValueLabel.setIcon(icons[1]);
		        	signalQualityValueLabel.setSize(icons[1].getIconWidth(),icons[1].getIconHeight());
					break;
				case(2):
		        	signalQualityValueLabel.setIcon(icons[2]);
		        	signalQualityValueLabel.setSize(icons[2].getIconWidth(),icons[2].getIconHeight());
					break;
				case(3):
		        	signalQualityValueLabel.setIcon(icons[3]);
		        	signalQualityValueLabel.setSize(icons[3].getIconWidth(),icons[3].getIconHeight());
					break;
			}
		}
	}

	/**
	 * Acts only on digit keys, once the text has reached fieldWidth with nothing selected. If
	 * BTC_DataValidator accepts the text, focus moves on when allowed. Otherwise the text plus the
	 * typed character is parsed. A result below floorValue, or text that fails to parse, replaces
	 * the field with ceilingValue, raises an alert and consumes the event. For example, on a port
	 * field where "00100" is rejected, a typed '0' gives 1000, below 1501, so the field becomes
	 * "65535".
	 */
	private void processIp( BtDmNumericFieldJTextField inTextField,
            KeyEvent e, int fieldWidth, int floorValue, int ceilingValue, boolean allowChangeFocus) {
//		If the length of the field is >= fieldWidth and there are no highlighted characters,
//		change the focus to the next component if the entry is valid and allowChangeFocus is true.
		if (KeyEval.isNum(e)) {
			if (inTextField.getText().length() >= fieldWidth) {
				if (inTextField.getHighlighter().getHighlights().length==0) {
					if (BTC_DataValidator.getSingleton().isValidEntry(
						inTextField.getText(),ceilingValue,floorValue)) {
						if (allowChangeFocus) {
							KeyboardFocusManager manager =
							KeyboardFocusManager.getCurrentKeyboardFocusManager();
							manager.focusNextComponent();
						}
					} else {
							try {
								Integer bigI = Integer.valueOf(
										inTextField.getText() + e.getKeyChar()
								);
								int i = bigI.intValue();    
							    if (i < floorValue && i <= ceilingValue) {
						   	    	String value = inTextField.getText();
							    	inTextField.setText(Integer.valueOf(ceilingValue).toString());
								    warnUserIpValues(value, floorValue, ceilingValue);
							    	e.consume();		
							    }
							} catch (NumberFormatException ex) {
						   	    String value = inTextField.getText();
						    	inTextField.setText(Integer.valueOf(ceilingValue).toString());
							    warnUserIpValues(value, floorValue, ceilingValue);
						    	e.consume();		
							}
					}				
				}

			}
		} // if isNum
	}

	/**
	 * Empty text is left alone. Otherwise the text is parsed as digits: a value above 65535
	 * becomes "65535" and one below 1501 becomes "1501", each after an alert showing the typed
	 * value. For example, "80" is raised to "1501".
	 */
	private void validateDestinationPort(BtDmNumericFieldJTextField f) {
	    final String MAX_PORT_VALUE = "65535";
	    final String MIN_PORT_VALUE = "1501";
		final int MAX_PORT = 65535;
	    final int MIN_PORT = 1501;
		if(!f.getText().equals("")){
		    if (Integer.valueOf(f.getText()).intValue() > MAX_PORT) {
		        warnUserIpValues(f.getText(),MIN_PORT,MAX_PORT);
		        f.setText(MAX_PORT_VALUE);
		    }
		    else if (Integer.valueOf(f.getText()).intValue() < MIN_PORT) {
		        warnUserIpValues(f.getText(),MIN_PORT,MAX_PORT);
		        f.setText(MIN_PORT_VALUE);
		    }
		}
	}
	
	/**
	 * True for an empty ID or exactly four characters; "ABC" and "ABCDE" both fail.
	 */
	private boolean isVehicleIdLengthValid() {
	    if (vehicleIdJTextField.getText().length() != 0 && vehicleIdJTextField.getText().length() != 4) {
	        return false;
	    } else {
	        return true;
	    }
	}

	/**
	 * Ctrl+V or Ctrl+X counts as an edit and queues 24 and 28 without a range check; other Ctrl
	 * combinations are ignored. Any other key except a bare Ctrl release marks the screen modified
	 * and runs processIp with width 5 and range 1501..65535, with no focus move.
	 */
	private void portDestinationKeyReleasedHandler(BtDmNumericFieldJTextField portDest, KeyEvent e) {
//		If the key shortcut is ctrl-v or ctrl-x then change the data buffers;
//		a released ctrl key alone is ignored.
		if (portDest.isEnabled()) {
			if (e.isControlDown()) {
				if ((e.getKeyCode() == KeyEvent.VK_V) || (e.getKeyCode() == KeyEvent.VK_X)) {
					setModified(true);
					changedMessages.add(24);
					changedMessages.add(28);
				}
			}
			else if (e.getKeyCode() != KeyEvent.VK_CONTROL) {
				    setModified(true);
				    processIp(portDest,e,5,1501,65535,false);
				    changedMessages.add(24);
				    changedMessages.add(28);
			}
		} 
	}

	
    
    /**
     * Drops any fractional part, then inserts colons two and four characters from the end.
     * "123456.00" becomes "123456", then "1234:56", then "12:34:56", returned as "12:34:56 UTC".
     * The whole-second part needs at least four characters for the insert offsets to be valid.
     */
    private String getUtcTime(String inTime) {
        StringBuffer time = new StringBuffer(inTime);
        if (inTime.indexOf(".")>=0) {
            time = new StringBuffer(inTime.substring(0,inTime.indexOf(".")));
        }
        time.insert(time.length()-2,":");
        time.insert(time.length()-5,":");
        return time.toString() + " UTC";
    }
    
    /**
     * This method is used by the KeyReleased processors to warn the user when an entry
     * exceeds the allowed field length.
     * @param field
     * @param length
     */
    private int warnUserIllegalValueWidth(
    	String field,
    	int length   
    ){
    	return Alert.error("The " + field + " field can be at most " + length + " characters.");    	
    } // 

    private int warnUserIpValues(
    		String value,
    		int floor,
    		int ceiling
    ){
    	return Alert.error(value + " is not a valid entry. Please specify a value " +
    			"between " + floor + " and " + ceiling + ".");    	
    } // 
    
	/**
	 * This method centralizes the settings of the core fields which every object
	 * uses to route itself to the modem.
	 * @param msg
	 */
	private void setGuiRequestFields(BTC_ModemMessage msg){
		// Sets ESN and key from BTC_GuiControler and uses GUI_REQUEST as requester and source.
		// processMessage relies on that GUI_REQUEST source to forward the message to the parent
		// instead of treating it as modem data.
		msg.setEsn(BTC_GuiControler.getSingleton().getLocalEsn());
		msg.setKey(BTC_GuiControler.getSingleton().getModemKey());
		msg.setRequester("GUI_REQUEST");
		msg.setSource("GUI_REQUEST");
		msg.setDestination("MODEM");
	}
    /**
     * this method creates and initializes the GPS configuration request message. 
     * 
     * @return a BTC_ModemGpsConfigurationInfoRequestMessage object.
     */
    private BTC_ModemGpsConfigurationInfoRequestMessage getGpsConfigurationRequestInfo() {
        BTC_ModemGpsConfigurationInfoRequestMessage msg = new BTC_ModemGpsConfigurationInfoRequestMessage();
		this.setGuiRequestFields(msg);
        return msg;
    }

    /**
     * this method creates and initializes the NMEA packet configuration message. 
     * 
     * @return a BTC_ModemNmeaPacketConfigurationInfoMessage object.
     */
    private BTC_ModemNmeaPacketConfigurationInfoMessage getNmeaPacketConfiguration() {
    	// All seven sentence flags are sent together, so a change to one checkbox resends the
    	// whole selection.
    	BTC_ModemNmeaPacketConfigurationInfoMessage msg = new BTC_ModemNmeaPacketConfigurationInfoMessage();
		this.setGuiRequestFields(msg);
		msg.setNmeaSinglePacket("GGA",ggaJCheckBox.isSelected());
		msg.setNmeaSinglePacket("GSA",gsaJCheckBox.isSelected());
		msg.setNmeaSinglePacket("GSV",gsvJCheckBox.isSelected());
		msg.setNmeaSinglePacket("RMC",rmcJCheckBox.isSelected());
		msg.setNmeaSinglePacket("GLL",gllJCheckBox.isSelected());
		msg.setNmeaSinglePacket("VTG",vtgJCheckBox.isSelected());
		msg.setNmeaSinglePacket("ZDA",zdaJCheckBox.isSelected());
		return msg;
    }
    
    /**
     * idx "1" or "2" picks which control set to read. Any other id leaves the message with only
     * the routing fields and the id. Transport is sent as the combo index: 0 for UDP, 1 for TCP.
     */
    private BTC_ModemGpsDestinationInfoMessage getGpsDestinationInfo(String idx){
    	BTC_ModemGpsDestinationInfoMessage msg = new BTC_ModemGpsDestinationInfoMessage();
		this.setGuiRequestFields(msg);
    	msg.setDestinationId(idx);
		if (idx.equals("1")){
			msg.setIp(ipDestination1IpPanel.getIp());
			msg.setPort(portDestination1JTextField.getText());
			msg.setTransportProtocol("" + transportProtocolDestination1ValueJComboBox.getSelectedIndex());
		} else if (idx.equals("2")){
			msg.setIp(ipDestination2IpPanel.getIp());
			msg.setPort(portDestination2JTextField.getText());
			msg.setTransportProtocol("" + transportProtocolDestination2ValueJComboBox.getSelectedIndex());
		}
		return msg;
    }
	
	/**
	 * This method translates the GUI screen into a GPS configuration message that can be
	 * sent to the modem.
	 * @return
	 */
	public BTC_ModemGpsConfigurationInfoMessage getGpsConfigurationInfo() {
		BTC_ModemGpsConfigurationInfoMessage msg = new BTC_ModemGpsConfigurationInfoMessage();
		this.setGuiRequestFields(msg);
		// The protocol code is the combo index + 1, falling back to 1 when the combo is empty;
		// TAIP at index 1 sends 2.
		if(communicationProtocolValueJComboBox.getItemCount() > 0){
	        msg.setCommunicationProtocol(communicationProtocolValueJComboBox.getSelectedIndex() + 1);
	    }else {
	        msg.setCommunicationProtocol(1);
	    }
		// Timers come from whichever protocol panel is visible. NMEA sends acquisition and
		// reporting; TAIP sends only its reporting field, since its acquisition time travels
		// inside the initialization string.
		if (nmeaJPanel.isVisible()) {
			msg.setAcquisitionFrequency(acquisitionFrequencyJTextField.getText());
			msg.setReportingFrequency(reportingFactorJTextField.getText());
		} else if (taipJPanel.isVisible()) {
		    msg.setReportingFrequency(taipReportingJTextField.getText());
		}
		msg.setTaipInitializationString(taipInitializationStringJTextField.getText());		
		msg.setPrimaryDestinationPort(portDestination1JTextField.getText());
		msg.setSecondaryDestinationPort(portDestination2JTextField.getText());

		if(!ipDestination1IpPanel.getIp().equals("")){
		    if(!ipDestination1IpPanel.getIp().equals("0.0.0.0")){
		        msg.setPrimaryDestinationIp(ipDestination1IpPanel.getIp());
		    }
		}
		if(!ipDestination2IpPanel.getIp().equals("")){
		    if(!ipDestination2IpPanel.getIp().equals("0.0.0.0")){
		        msg.setSecondaryDestinationIp(ipDestination2IpPanel.getIp());
		    }
		}
		msg.setReportingDestinations(
			enableDestination1JCheckBox.isSelected(),
			enableDestination2JCheckBox.isSelected(),
			enableSerialReportingJCheckBox.isSelected()
		);
		msg.setOdometerEnabled(enableOdometerTrackingJCheckBox.isSelected());
		
		return  msg;
	}
	
	  /**
     * this method creates and initializes the GPS vehicle ID message. 
     * 
     * @return a BTC_ModemVehicleIdInfoMessage object.
     */
    private BTC_ModemVehicleIdInfoMessage getGpsVehicleId() {
        // Sends the field text as it stands; under TAIP, submit has already checked its length.
        BTC_ModemVehicleIdInfoMessage msg = new BTC_ModemVehicleIdInfoMessage();
        setGuiRequestFields(msg);
        msg.setVehicleId(vehicleIdJTextField.getText());
        return msg;
    }

    private BTC_ModemVehicleIdInfoRequestMessage getGpsVehicleIdRequestInfo() {
        BTC_ModemVehicleIdInfoRequestMessage msg = new BTC_ModemVehicleIdInfoRequestMessage();
        this.setGuiRequestFields(msg);
        return msg;
    }

	/**
	 * This method does the submit. The form is validated first; if validation
	 * passes, the changed messages are sent to the modem as one multiple message
	 * and the screen is refreshed.
	 */
	public void submit() {
		// Validation stops at the first failure, and each failure shows one alert. When validation
		// fails nothing is sent, and changedMessages keeps its codes for the next attempt.
		BTC_ModemMultipleMessageListMessage msgs = new BTC_ModemMultipleMessageListMessage();

		setGuiRequestFields(msgs);
		
		Iterator<Integer> it = changedMessages.iterator();
        boolean formValidationPassed = true;
        // Check for out of range values in NMEA and TAIP reporting fields.
        if (getCommunicationProtocolSelected() == NMEA) {
            // NMEA example: reporting 10 with acquisition 20 fails the second check because
            // acquisition exceeds reporting; reporting 60 with acquisition 30 passes.
            if (reportingFactorJTextField.getText().equals("") ||
                    Integer.parseInt(reportingFactorJTextField.getText()) < REPORT_FREQ_FLOOR ||
                    Integer.parseInt(reportingFactorJTextField.getText()) > REPORT_FREQ_CEILING
            ) {
                // Reporting frequency field is empty or out of range.
                Alert.error(ERRSTR_REPORT_FREQ);
                formValidationPassed = false;
            }
            if (formValidationPassed && 
                    (acquisitionFrequencyJTextField.getText().equals("") ||
                    		Integer.parseInt(reportingFactorJTextField.getText()) < 
                            Integer.parseInt(acquisitionFrequencyJTextField.getText()) ||
                            Integer.parseInt(acquisitionFrequencyJTextField.getText()) < ACQ_TIMER_FLOOR ||
                            Integer.parseInt(acquisitionFrequencyJTextField.getText()) > ACQ_TIMER_CEILING_NMEA
                    )
            ) {
                // Acquisition Timer frequency field is empty,
                // greater than report timer value or less than floor or greater than ceiling
                Alert.error(ERRSTR_ACQ_TIMER_VALUE_NMEA);
                formValidationPassed = false;
            }
        } else if (getCommunicationProtocolSelected() == TAIP) {
            if (taipReportingJTextField.getText().equals("") ||
                    Integer.parseInt(taipReportingJTextField.getText()) < REPORT_FREQ_FLOOR ||
                    Integer.parseInt(taipReportingJTextField.getText()) > REPORT_FREQ_CEILING
            ) {
                // Reporting frequency field is empty or out of range.
                Alert.error(ERRSTR_REPORT_FREQ);
                formValidationPassed = false;
            }
            // The TAIP acquisition time is checked only while its field is enabled, that is, when
            // time-based acquisition is selected. Under command-based acquisition only the
            // reporting timer and the vehicle ID length are checked.
            if (taipTimeBasedJTextField.isEnabled() && formValidationPassed && 
                    (taipTimeBasedJTextField.getText().equals("") ||
                    		Integer.parseInt(taipReportingJTextField.getText()) < 
                            Integer.parseInt(taipTimeBasedJTextField.getText()) ||
                            Integer.parseInt(taipTimeBasedJTextField.getText()) < ACQ_TIMER_FLOOR ||
                            Integer.parseInt(taipTimeBasedJTextField.getText()) > ACQ_TIMER_CEILING_TAIP
                    ) 
            ) {
                // Acquisition Timer frequency field is empty,
                // greater than report timer value or less than floor or greater than ceiling
                Alert.error(ERRSTR_ACQ_TIMER_VALUE_TAIP);
                formValidationPassed = false;
            }
            if (formValidationPassed && !isVehicleIdLengthValid()) {
                Alert.error(ERRSTR_VEHICLE_ID);
                formValidationPassed = false;
            }
        }
        
		if (formValidationPassed) {
			statusBar.processSubmitStatusMessage("GPS");
			// Create the modem operating mode message
            BTC_ModemOperationModeInfoMessage opModeInfoMsg = new BTC_ModemOperationModeInfoMessage();
			this.setGuiRequestFields(opModeInfoMsg);
            msgs.pushMessage(opModeInfoMsg);
            
			// Each queued code maps to one or two messages: 28 sends both destinations, and 29
			// sends an NMEA request followed by the NMEA configuration. Code 81 also copies the
			// typed distance into the label (empty counts as 0), then clears the field and commits
			// it.
			while (it.hasNext()) {
				int msgType = it.next().intValue();
				switch (msgType) {
					case 23:
						msgs.pushMessage(getGpsConfigurationRequestInfo());
						break;
					case 24:
						msgs.pushMessage(getGpsConfigurationInfo());
						break;
					case 28:
						msgs.pushMessage(getGpsDestinationInfo("1"));
						msgs.pushMessage(getGpsDestinationInfo("2"));
						break;
					case 52:
						msgs.pushMessage(getGpsVehicleId());
						break;
					case 53:
						BTC_ModemVehicleIdInfoRequestMessage vIdRequestMsg = 
							new BTC_ModemVehicleIdInfoRequestMessage();
						setGuiRequestFields(vIdRequestMsg);
						msgs.pushMessage(vIdRequestMsg);
						break;
                    case 29:
		            	BTC_ModemNmeaPacketConfigurationInfoRequestMessage nmeaPacketConfInfoReqMsg =
		            	new BTC_ModemNmeaPacketConfigurationInfoRequestMessage();
		            	setGuiRequestFields(nmeaPacketConfInfoReqMsg);
		            	msgs.pushMessage(nmeaPacketConfInfoReqMsg);
		            	msgs.pushMessage(getNmeaPacketConfiguration());
		            	break;
		                case 30:
		            	msgs.pushMessage(getNmeaPacketConfiguration());
		            	break;
		                case 81:
		                    msgs.pushMessage(getOdometerResetMessage());
		                    if( odometerDistanceValueJTextField.getText().equals("")){
		                        odometerDistanceValueJLabel.setText("0" + " m");
		                    }
		                    else{
		                        odometerDistanceValueJLabel.setText(
		                                odometerDistanceValueJTextField.getText() + 
		                                " m");
		                    }
		                    odometerDistanceValueJTextField.setText("");
		                    odometerDistanceValueJTextField.commit();
		                    break;		                
		                case 82:
		                    msgs.pushMessage(getOdometerResetMessage());
		                    break;
					default:
						break;
				} // switch
			} // while
			// Goes through processMessage, whose GUI_REQUEST branch forwards the batch to the
			// parent. Afterwards the queue is cleared, the screen is refreshed from the modem, the
			// flag is reset, and the current field values become the new rollback baseline.
			processMessage(msgs);
			changedMessages.clear();
			//** Refresh the screen **//
			this.refresh();
			this.setModified(false);
			this.commit();
		}	
	}

	/**
	 * This method processes all messages received by this object and handles the data that
	 * that is relevant to the object.
	 * @param inBTC_Message
	 */
	public void processMessage(BTC_Message inBTC_Message) {
		// GUI requests are passed on to the parent for submission;
		// other messages update the screen.
		if (null != inBTC_Message && null != inBTC_Message.getSource()) {
			// GUI-sourced messages are forwarded to the parent unchanged. For types 23 and 24 a
			// batch holding a vehicle ID request is also assembled, and a type-24 message is
			// cloned into gpsConfigurationDeltaBuffer.
			if (inBTC_Message.getSource().equals("GUI_REQUEST")) {
				BTC_ModemVehicleIdInfoRequestMessage msg = this.getGpsVehicleIdRequestInfo();
				BTC_ModemMultipleMessageListMessage multiMsg = 
				    new BTC_ModemMultipleMessageListMessage();
				setGuiRequestFields(msg);
				setGuiRequestFields(multiMsg);
				switch (inBTC_Message.getAbsoluteMsgType()) {
					case(23): {
						// Set the GPS configuration request values.
						BTC_ModemGpsConfigurationInfoRequestMessage gpsCInfoReqMsg = 
							(BTC_ModemGpsConfigurationInfoRequestMessage) inBTC_Message;
						setGuiRequestFields(gpsCInfoReqMsg);
						multiMsg.pushMessage(gpsCInfoReqMsg);
		            	multiMsg.pushMessage(msg);
		            	break;		            	
					}
					case(24): {
						// Set the GPS configuration values.
						BTC_ModemGpsConfigurationInfoMessage gpsCInfoMsg = 
							(BTC_ModemGpsConfigurationInfoMessage) inBTC_Message;
						gpsConfigurationDeltaBuffer = (BTC_ModemGpsConfigurationInfoMessage) inBTC_Message.clone();
						setGuiRequestFields(gpsCInfoMsg);
						multiMsg.pushMessage(gpsCInfoMsg);
		            	multiMsg.pushMessage(msg);
					}
				}
				messageParent.processMessage(inBTC_Message);
			} else {
			    // Empty out the list of changed values
			    BTC_ModemsControlJPanel.getSingleton().clearModifiedMessageType();
	            switch (inBTC_Message.getAbsoluteMsgType()) {
				    case 81:
		                this.processGuiMessage(inBTC_Message);
		                break;
	                case 24:
						// Set the deltas.
	                	gpsConfigurationDeltaBuffer = (BTC_ModemGpsConfigurationInfoMessage)inBTC_Message.clone();
	                	this.processGuiMessage((BTC_ModemGpsConfigurationInfoMessage) inBTC_Message);
						// Only type-24 data sets receivedData.
						setReceivedData(true);
						break;
					case 52:
					case 68:
						this.processGuiMessage(inBTC_Message);					
						break;
	                case 30:
	                	this.processNmeaPacketConfigurationInfoMessage(
	                		((BTC_ModemNmeaPacketConfigurationInfoMessage)inBTC_Message));
	                	break;
					 case 40:
					    setSerialPortValues((BTC_ModemSerialPortConfigurationInfoMessage)inBTC_Message);
						break;
				}
			}
		}
	}
	
	/**
	 * This method processes all messages sent from the GUI screen in question so that they get
	 * changed into view objects correctly and change view states appropriately.
	 * @param inMsg
	 */
	private void processGuiMessage(BTC_Message inMsg) {
		if (inMsg != null) {
			switch (inMsg.getAbsoluteMsgType()) {
				case 24:
					this.processGpsConfigurationInfoMessage(
						(BTC_ModemGpsConfigurationInfoMessage)inMsg);
					break;
				case 68:
					this.processGpsInfoMessage((BTC_GpsInfoMessage) (Object) inMsg);
					break;
	            case 30:
	            	BTC_ModemNmeaPacketConfigurationInfoMessage nmeaPacketConfMsg = 
	            		(BTC_ModemNmeaPacketConfigurationInfoMessage) inMsg;
	            	this.processNmeaPacketConfigurationInfoMessage(nmeaPacketConfMsg);
	            	break;
				case 52:
				    // The vehicle ID from the modem is applied only while the screen is not marked
				    // modified.
				    BTC_ModemVehicleIdInfoMessage msg = (BTC_ModemVehicleIdInfoMessage) inMsg;
					// Only overwrite the field when the user has not modified it.
					if (!this.modified && inMsg != null)
					    vehicleIdJTextField.setText(msg.getVehicleId());
					break;
				case 81:
					this.processGpsOdometerInfoMessage((BTC_ModemGpsOdometerInfoMessage) inMsg);
					break;
			}
		}
	}
	
	  /**
     * This method simply updates the GPS Info portion of the GUI screen.
     */

	private void processGpsInfoMessage(BTC_GpsInfoMessage msg) {
		// Each readout falls back to "No Data" when its string is empty; speed also falls back
		// when its string begins with " k".
		if (msg.getLatitudeAsString().equals("")) {
			latitudeValueJLabel.setText(NO_DATA);
		} else {
		    latitudeValueJLabel.setText(
				msg.getLatitudeAsString().toString()
			);
		}
		if (msg.getLongitudeAsString().equals("")) {
			longitudeValueJLabel.setText(NO_DATA);
		} else {
		    longitudeValueJLabel.setText(
				msg.getLongitudeAsString());				
		}
		if (msg.getAltitudeAsString().equals("")) {
			altitudeValueJLabel.setText(NO_DATA);
		} else {
		    altitudeValueJLabel.setText(
				msg.getAltitudeAsString());				
		}
		if (msg.getSpeedAsString().equals("") || 
			msg.getSpeedAsString().startsWith(" k")) {
			speedValueJLabel.setText(NO_DATA);
		} else {
		    speedValueJLabel.setText(
				msg.getSpeedAsString());
		}
		if (msg.getTimeOfLastFixAsString().equals("")) {
			timeOfLastFixValueJLabel.setText(NO_DATA);
		} else {
		    timeOfLastFixValueJLabel.setText(
				getUtcTime(msg.getTimeOfLastFixAsString())
			);
		}
		if (msg.getNumberOfSatellitesAsString().equals("")) {
			numberOfDetectedSateliteValueJLabel.setText("0");
		} else {
			// The satellite count shows BtInteger's rendering of the string rather than the raw
			// text.
			BtInteger i = new BtInteger(msg.getNumberOfSatellitesAsString(),0);
	        numberOfDetectedSateliteValueJLabel.setText(
				i.toString()
			);
		}
		// The raw strings are passed on, so the icon choice uses the same emptiness test as the
		// readouts above.
		setSignalQualityImages(
			msg.getNumberOfSatellitesAsString(),
			msg.getLatitudeAsString(),
			msg.getLongitudeAsString(),
			msg.getAltitudeAsString());	
	} // processGpsInfoMessage()    

	/**
	 * This method simply updates the GPS odometer Info portion of the GUI screen.
	 * @param msg
	 */
	private void processGpsOdometerInfoMessage(BTC_ModemGpsOdometerInfoMessage msg) {
		// Distance is shown with an " m" suffix, and an empty value shows as "0 m".
		if( msg.getDistanceTravelled().equals("")) {
		        odometerDistanceValueJLabel.setText("0" + " m");
		}
		else{
		    	odometerDistanceValueJLabel.setText(
					msg.getDistanceTravelled() + " m");
		}
    }


	/**
	 * This method simply updates the GPS configuration Info portion of the GUI screen.
	 * @param msg
	 */
	private void processGpsConfigurationInfoMessage(BTC_ModemGpsConfigurationInfoMessage msg) {
		// Loads a modem GPS configuration into the controls, committing the numeric fields and IP
		// panels as the rollback baseline along the way. Destination 1 is shown first whatever the
		// message holds.
		primarySecondarySelectionComboBox.setSelectedIndex(0,true);
		if(msg.getEsn().equals("")) {
			esnValueJLabel.setText("N/A");
		} else {
		    esnValueJLabel.setText(
				msg.getEsn());
		}
		if(msg.getPrimaryDestinationTransportProtocol().equals("")) {
			transportProtocolDestination1ValueJComboBox.setSelectedIndex(0,true);
		} else {
			// Transport codes map straight to combo indices: 0 for UDP, 1 for TCP.
			BtInteger n = new BtInteger(msg.getPrimaryDestinationTransportProtocol(),0);
	        transportProtocolDestination1ValueJComboBox.setSelectedIndex(n.intValue(),true);
		}
		if(msg.getSecondaryDestinationTransportProtocol().equals("")) {
			transportProtocolDestination2ValueJComboBox.setSelectedIndex(0,true);
		} else {
			BtInteger n = new BtInteger(msg.getSecondaryDestinationTransportProtocol(),0);
	        transportProtocolDestination2ValueJComboBox.setSelectedIndex(n.intValue(),true);
		}
		if(msg.getCommunicationProtocol().equals("")) {
			communicationProtocolValueJComboBox.setSelectedIndex(0,true);
		} else {
			// The protocol code minus one is the combo index, so "1" selects NMEA and "2" selects
			// TAIP. Non-numeric text falls back to NMEA.
			try{
				Integer n = Integer.valueOf(msg.getCommunicationProtocol());
			    communicationProtocolValueJComboBox.setSelectedIndex(n.intValue()-1,true);
			} catch (NumberFormatException e){
				communicationProtocolValueJComboBox.setSelectedIndex(0,true);
			}
		}
		if(((String) communicationProtocolValueJComboBox.getSelectedItem()).equalsIgnoreCase("nmea")) {
			gpsConfigurationJTabbedPane.setEnabledAt(2,true);
		}
		else {
			if(gpsConfigurationJTabbedPane.getTabCount()==3) {
				gpsConfigurationJTabbedPane.setEnabledAt(2,false);
			}
		}
		// The initialization string decides the TAIP mode. An empty string, or one with no
		// reporting-frequency field per BTC_TaipUtilities, selects command-based. A numeric
		// frequency selects time-based and fills the time field. A non-numeric one falls back to
		// command-based, keeping the raw string.
		if(msg.getTaipInitializationString().equals("")) {
			taipTimeBasedJTextField.setText("");
			taipCommandBasedJRadioButton.setSelected(true);
			taipInitializationStringJTextField.setText("");
		} else {
			if (BTC_TaipUtilities.getReportingFrequencyFieldValue(msg.getTaipInitializationString()).equals("")) {
				taipTimeBasedJTextField.setText("");
				taipCommandBasedJRadioButton.setSelected(true);
				try{
					taipInitializationStringJTextField.setText(msg.getTaipInitializationString());
				}catch (NumberFormatException e){
					taipInitializationStringJTextField.setText("");
				}
			} else {
				taipTimeBasedJRadioButton.setSelected(true);
				Integer taipFreq = null;
				try{
					taipFreq = Integer.valueOf(
						BTC_TaipUtilities.getReportingFrequencyFieldValue(
							msg.getTaipInitializationString()));
					taipTimeBasedJTextField.setText(taipFreq.toString());
					taipInitializationStringJTextField.setText(msg.getTaipInitializationString());
				}catch (NumberFormatException e){
					taipCommandBasedJRadioButton.setSelected(true);
					taipTimeBasedJTextField.setText("");
					taipInitializationStringJTextField.setText(msg.getTaipInitializationString());
				}
			} 
		}
		taipTimeBasedJTextField.commit();
		// An empty timer value keeps the field's current text, but the field is committed either
		// way, so the baseline becomes whatever is displayed. The TAIP reporting field is set
		// unconditionally, even to an empty value.
		if(!msg.getAcquisitionFrequency().equals("")) {
			acquisitionFrequencyJTextField.setText(msg.getAcquisitionFrequency());
		}
		acquisitionFrequencyJTextField.commit();
		if(!msg.getReportingFrequency().equals("")) {
			reportingFactorJTextField.setText(msg.getReportingFrequency());
		}
		reportingFactorJTextField.commit();
		taipReportingJTextField.setText(msg.getReportingFrequency());
		taipReportingJTextField.commit();
		if(msg.getPrimaryDestinationIp().equals("")) {
			primarySecondarySelectionComboBox.setSelectedIndex(0,true);
		} else {
			primarySecondarySelectionComboBox.setSelectedIndex(0,true);
			ipDestination1IpPanel.setIp(msg.getPrimaryDestinationIp());
		}
		ipDestination1IpPanel.commit();		
		// An empty secondary IP leaves the panel's current address, which is still committed.
		if(!msg.getSecondaryDestinationIp().equals("")) {
			ipDestination2IpPanel.setIp(msg.getSecondaryDestinationIp());
		}
		ipDestination2IpPanel.commit();		
		if(msg.getPrimaryDestinationPort().equals("")) {
			portDestination1JTextField.setText("");
		} else {
			portDestination1JTextField.setText(msg.getPrimaryDestinationPort());
		}
		portDestination1JTextField.commit();
		if(msg.getSecondaryDestinationPort().equals("")) {
			portDestination2JTextField.setText("");
		} else {
			portDestination2JTextField.setText(msg.getSecondaryDestinationPort());
		}
		portDestination2JTextField.commit();
		enableSerialReportingJCheckBox.setSelected(msg.isEnableSerialReporting());
		enableDestination1JCheckBox.setSelected(
			msg.isEnablePrimaryDestinationReportingIP()
		);
		enableDestination2JCheckBox.setSelected(
			msg.isEnableSecondaryDestinationReportingIP()
		);
		enableOdometerTrackingJCheckBox.setSelected(msg.getOdometerEnabledFromString());
	} // processGpsConfigurationInfoMessage()

	/**
	 * This method processes NMEA configuration data messages
	 * @param msg
	 */
	private void processNmeaPacketConfigurationInfoMessage(BTC_ModemNmeaPacketConfigurationInfoMessage msg) {
		// Each box takes the modem's enabled flag for its own sentence name.
		ggaJCheckBox.setSelected(msg.isNmeaPacketEnabled("GGA"));
		gsaJCheckBox.setSelected(msg.isNmeaPacketEnabled("GSA"));
		gsvJCheckBox.setSelected(msg.isNmeaPacketEnabled("GSV"));
		rmcJCheckBox.setSelected(msg.isNmeaPacketEnabled("RMC"));
		gllJCheckBox.setSelected(msg.isNmeaPacketEnabled("GLL"));
		vtgJCheckBox.setSelected(msg.isNmeaPacketEnabled("VTG"));
		zdaJCheckBox.setSelected(msg.isNmeaPacketEnabled("ZDA"));
	}

}

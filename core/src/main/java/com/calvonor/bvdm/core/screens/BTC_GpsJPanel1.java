/*
 * Builds the Swing screen that edits a modem's GPS settings: the NMEA or TAIP protocol choice, the
 * timers, the TAIP initialization string, the vehicle ID, the NMEA sentence selection, two IP
 * reporting destinations, serial reporting and an odometer. Widget listeners mark the screen
 * modified and add message type numbers to a sorted pending set. submit checks the fields and
 * turns each pending type into an outgoing modem message, inside one batch that opens with an
 * operation mode message and ends with a save to non-volatile memory. processMessage forwards
 * messages whose source is GUI_REQUEST to the shared controls panel and writes all other messages
 * into the widgets as modem replies. refresh asks the modem for its current settings, commit makes
 * the current field values the baseline, and rollback returns the widgets to it.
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
import com.calvonor.bvdm.core.btdmswing.BtDmJButton;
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
import com.calvonor.bvdm.modemlib.messages.BTC_ModemGpsOdometerInfoMessage;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemGpsOdometerInfoRequestMessage;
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
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * commit and rollback implement AtomicTransaction over the panel's widgets. commit fixes the
 * current values of the numeric fields and IP panels as the baseline, while rollback restores a
 * wider set of widgets and then clears the modified flag.
 */
@Deprecated
public class BTC_GpsJPanel1
        extends BtDmJPanel implements AtomicTransaction {


    /**
     * Any NMEA sentence check box change queues the NMEA packet configuration message (30) for the
     * next submit.
     */
    class NmeaMsgCheckboxItemListener implements ItemListener {
        /**
         * Runs on both the SELECTED and DESELECTED events. Turning a box on and then off again
         * still leaves type 30 queued, and the TreeSet keeps a single copy.
         */
        public void itemStateChanged(ItemEvent e) {
            setModified(true);
            changedMessages.add(30);
        }
    }

    /**
     * Destination settings are carried both by the configuration message (24) and by the
     * destination messages (28), so both are queued.
     */
    class EnableDestinationCheckBoxItemListener implements ItemListener {
        public void itemStateChanged(ItemEvent e) {
            setModified(true);
            changedMessages.add(24);
            changedMessages.add(28);
        }
    }

    /**
     * Queues the configuration (24) and destination (28) types when a key is released inside an IP
     * panel. Keys that KeyEval does not count as modifying leave both the flag and the queue
     * alone.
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
     * Changing a combo box selection fires one DESELECTED and one SELECTED event. Both events
     * queue 24 and 28, and the set keeps one copy of each. The selected index is what
     * getGpsDestinationInfo sends for the destination.
     */
    class TransportProtocolComboboxItemListener implements ItemListener {
        public void itemStateChanged(ItemEvent e) {
            setModified(true);
            changedMessages.add(24);
            changedMessages.add(28);
        }
    }

    /**
     * Every outgoing message ends up here through processMessage. initialize reads the controls
     * singleton into this field again before it calls refresh.
     */
    private BTC_ModemsControlJPanel messageParent = BTC_ModemsControlJPanel.getSingleton();
    /**
     * Used once per successful submit to report the GPS submit on the status bar, after validation
     * passes and before the batch is built.
     */
    private BTC_StatusBarJPanel statusBar = BTC_StatusBarJPanel.getSingleton();

    private static final long serialVersionUID = 1L;

    /** This is used to indicate that the Modem is to be configured to receive NMEA sentences as a protocol. */
    private static final int NMEA = 1;
    /** This is used to indicate that the Modem is to be configured to receive TAIP commands as a protocol. */
    private static final int TAIP = 2;

    /**
     * The acquisition timer ceiling depends on the protocol: 255 seconds for NMEA and 3600 for
     * TAIP.
     */
    private static final int ACQ_TIMER_FLOOR = 1;
    private static final int ACQ_TIMER_CEILING_NMEA = 255;
    private static final int ACQ_TIMER_CEILING_TAIP = 3600;
    /**
     * submit checks both reporting timer fields against 1 to 65535. The TAIP reporting keystroke
     * check passes 0 as its floor instead, so an entry of 0 is only caught when submit runs.
     */
    private static final int REPORT_FREQ_FLOOR = 1;
    private static final int REPORT_FREQ_CEILING = 65535;
    /**
     * Shown by submit when NMEA is selected and the acquisition timer is empty, outside 1 to 255,
     * or above the reporting timer.
     */
    private static final String ERRSTR_ACQ_TIMER_VALUE_NMEA = "The acquisition timer must be between "
            + ACQ_TIMER_FLOOR
            + " and "
            + ACQ_TIMER_CEILING_NMEA
            + " seconds \nand must be less than or equal to the reporting frequency.";
    /**
     * Shown by submit in TAIP time-based mode when the acquisition timer is empty, outside 1 to
     * 3600, or above the TAIP reporting timer.
     */
    private static final String ERRSTR_ACQ_TIMER_VALUE_TAIP = "The acquisition timer must be between "
            + ACQ_TIMER_FLOOR
            + " and "
            + ACQ_TIMER_CEILING_TAIP
            + " seconds \nand must be less than or equal to the reporting frequency.";
    /**
     * Shown by submit, for either protocol, when that protocol's reporting timer field is empty or
     * outside 1 to 65535. Validation stops at this error, so the acquisition check does not run.
     */
    private static final String ERRSTR_REPORT_FREQ = "The reporting frequency must be between "
            + REPORT_FREQ_FLOOR
            + " and "
            + REPORT_FREQ_CEILING
            + " seconds \nand must be equal to or greater than the acquisition timer value.";
    /**
     * Shown by the vehicle ID key handler when a digit pushes the text past four characters.
     * submit also shows it when the length is neither 0 nor 4.
     */
    private static final String ERRSTR_VEHICLE_ID = "The vehicle ID field must either be empty or be a string of 4 characters";


    /**
     * Key placed on the operation mode messages that refreshPanels builds. It starts empty and
     * changes only through setKey.
     */
    private String key = "";
    /**
     * The shared instance is created when the class loads; getSingleton always returns it.
     */
    private static BTC_GpsJPanel1 gpsJPanel = new BTC_GpsJPanel1();
    /**
     * Becomes true when a configuration reply (type 24) is applied in processMessage. In this
     * class only setReceivedData writes it.
     */
    private boolean receivedData = false;
    /**
     * processGuiMessage reads this to decide whether a vehicle ID reply may replace the field. It
     * is written only through setModified, which ignores a true value while the panel is hidden.
     */
    private boolean modified = false;
    /**
     * Holds a clone of the last configuration message seen, whether outgoing or received.
     */
    BTC_ModemGpsConfigurationInfoMessage gpsConfigurationDeltaBuffer = new BTC_ModemGpsConfigurationInfoMessage();

    String[] commArray = { "NMEA", "TAIP"};
    String[] timeUnitsArray = {"Sec", "Min"};
    /**
     * The combo box index doubles as the protocol number that is sent and received: index 0 is UDP
     * and index 1 is TCP.
     */
    String[] transportArray = {"UDP", "TCP"};

    ImageIcon[] icons = new ImageIcon[4];

    /**
     * border1 backs two title borders, the GPS info border and the odometer border, so changing it
     * changes both.
     */
    Border border1 = BorderFactory.createEtchedBorder(EtchedBorder.RAISED, Color.white, new Color(156, 156, 158));
    Border border2 = new BtDmTitledBorder(border1, BCMT_Properties.GPS_BORDERS, "GPS_INFO_BORDER");
    Border border3 = BorderFactory.createBevelBorder(BevelBorder.RAISED, Color.white, Color.white, new Color(109, 109, 110), new Color(156, 156, 158));
    /**
     * Title border of the whole panel. The constructor colours it blue and gives it a bold
     * 16-point dialog font.
     */
    TitledBorder border4 = new BtDmTitledBorder(border3, BCMT_Properties.GPS_BORDERS, "MAIN_PANEL_TEXT");
    Border border5 = BorderFactory.createEtchedBorder(EtchedBorder.RAISED, Color.white, new Color(156, 156, 158));
    /**
     * border7 backs both the TAIP and the NMEA title borders. The constructor also sets it
     * directly as the plain border of the TAIP and NMEA panels.
     */
    Border border7 = BorderFactory.createEtchedBorder(EtchedBorder.RAISED, Color.white, new Color(156, 156, 158));
    Border border8 = BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151));
    Border border9 = BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151));
    Border border11 = BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151));
    Border border13 = BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151));
    Border border15 = BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151));
    Border border17 = BorderFactory.createEtchedBorder(EtchedBorder.RAISED, Color.white, new Color(156, 156, 158));
    TitledBorder border18 = new BtDmTitledBorder(border17, BCMT_Properties.GPS_BORDERS, "GPS_SETTINGS_BORDER");
    TitledBorder odometerBorder = new BtDmTitledBorder(border1, BCMT_Properties.GPS_BORDERS, "GPS_ODOMETER_BORDER");
    TitledBorder destinationBorder = new BtDmTitledBorder(border5, BCMT_Properties.GPS_BORDERS, "GPS_DESTINATION_BORDER");
    TitledBorder taipBorder = new BtDmTitledBorder(border7, BCMT_Properties.GPS_BORDERS, "GPS_TAIP_BORDER");
    TitledBorder nmeaBorder = new BtDmTitledBorder(border7, BCMT_Properties.GPS_BORDERS,  "GPS_NMEA_BORDER");

    // swing (GPS Settings Jpanel)
    BtDmJPanel gpsSettingsPanel = new BtDmJPanel();
    BtDmJLabel acquisitionJLabel = new BtDmJLabel();
    /**
     * Keeps the TAIP time-based and command-based options exclusive. Selecting one fires a
     * DESELECTED event on the other one's listener.
     */
    ButtonGroup gpsButtonGroup = new ButtonGroup();
    /**
     * Keeps TAIP and NMEA exclusive. Their item listeners also clear the other button explicitly
     * when one is selected.
     */
    ButtonGroup gpsButtonGroup1 = new ButtonGroup();
    BtDmJRadioButton taipJRadioButton = new BtDmJRadioButton();
    BtDmJRadioButton nmeaJRadioButton = new BtDmJRadioButton();


    //TAIP
    BtDmJPanel taipJPanel = new BtDmJPanel();
    BtDmJLabel taipReportingJLabel = new BtDmJLabel();
    /**
     * Numeric field of width 5 for the TAIP reporting timer. While typing, processIp limits it to
     * 0 to 65535, and submit later requires 1 to 65535.
     */
    BtDmNumericFieldJTextField taipReportingJTextField = new BtDmNumericFieldJTextField(5);

    BtDmJLabel vehicleIdJLabel = new BtDmJLabel();
    /**
     * Plain text field for the vehicle ID. The key handler trims it to four characters, and submit
     * accepts only lengths 0 or 4 when TAIP is selected.
     */
    BtDmJTextField vehicleIdJTextField = new BtDmJTextField();
    BtDmJRadioButton taipTimeBasedJRadioButton = new BtDmJRadioButton();
    /**
     * Numeric field of width 4 for the TAIP acquisition timer. Its key handler keeps the value in
     * 1 to 3600 and rebuilds the initialization string from it.
     */
    BtDmNumericFieldJTextField taipTimeBasedJTextField = new BtDmNumericFieldJTextField(4);
    BtDmJLabel acquisitionUnitsJLabel = new BtDmJLabel();
    BtDmJRadioButton taipCommandBasedJRadioButton = new BtDmJRadioButton();
    /**
     * Editable only in command-based mode. In time-based mode its text is produced by
     * BTC_TaipUtilities from the timer value.
     */
    BtDmJTextField taipInitializationStringJTextField = new BtDmJTextField();
    /**
     * The three distance-based fields are disabled by both TAIP mode listeners, tied to the
     * configuration message type, and included in commit and rollback.
     */
    BtDmNumericFieldJTextField taipDistanceBasedDeltaDistanceJTextField = new BtDmNumericFieldJTextField(4);
    BtDmJLabel taipDistanceBasedMaximumTimeJLabel = new BtDmJLabel();
    BtDmNumericFieldJTextField taipDistanceBasedMaximumTimeJTextField = new BtDmNumericFieldJTextField(4);
    BtDmJLabel taipDistanceBasedMinimumTimeJLabel = new BtDmJLabel();
    BtDmNumericFieldJTextField taipDistanceBasedMinimumTimeJTextField = new BtDmNumericFieldJTextField(4);
    BtDmJLabel reportingJLabel = new BtDmJLabel();

    //NMEA
    BtDmJPanel nmeaJPanel = new BtDmJPanel();

    BtDmJLabel reportingFactorJLabel = new BtDmJLabel();
    /**
     * NMEA reporting timer. It is sent as the reporting frequency only while NMEA is selected, and
     * submit requires 1 to 65535.
     */
    BtDmNumericFieldJTextField reportingFactorJTextField = new BtDmNumericFieldJTextField(6);
    BtDmJLabel acquisitionFrequencyJLabel = new BtDmJLabel();
    /**
     * NMEA acquisition timer. It is sent only while NMEA is selected, and submit requires 1 to 255
     * and no more than the reporting timer.
     */
    BtDmNumericFieldJTextField acquisitionFrequencyJTextField = new BtDmNumericFieldJTextField(6);
    /**
     * Each sentence box maps by its three-letter name to one flag of the NMEA packet configuration
     * message, both when building that message and when applying a reply.
     */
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

    // GPS Destination JPanel
    BtDmJPanel destinationJPanel = new BtDmJPanel();
    BtDmJComboBox transportProtocolDestination1ValueJComboBox = new BtDmJComboBox(transportArray);
    BtDmJComboBox transportProtocolDestination2ValueJComboBox = new BtDmJComboBox(transportArray);
    /**
     * The two IP panels feed the destination messages. They also feed the configuration message,
     * unless their IP is empty or 0.0.0.0.
     */
    BTC_IpPanel ipDestination1IpPanel = new BTC_IpPanel();
    BTC_IpPanel ipDestination2IpPanel = new BTC_IpPanel();
    /**
     * Each enable box becomes one reporting destination flag in the configuration message. The
     * destination message for that row does not read the box.
     */
    BtDmJCheckBox enableDestination1JCheckBox = new BtDmJCheckBox();
    BtDmJCheckBox enableDestination2JCheckBox = new BtDmJCheckBox();
    /**
     * Numeric port fields of width 6. Typing five digits checks them against 1501 to 65535, and
     * leaving the field clamps them to that range.
     */
    BtDmNumericFieldJTextField portDestination1JTextField = new BtDmNumericFieldJTextField(6);
    BtDmNumericFieldJTextField portDestination2JTextField = new BtDmNumericFieldJTextField(6);
    BtDmJComboBox primarySecondarySelectionComboBox = new BtDmJComboBox();
    /**
     * Serial reporting flag, sent together with the two IP flags. Its listener also enables or
     * disables the serial settings label.
     */
    BtDmJCheckBox enableSerialReportingJCheckBox = new BtDmJCheckBox();
    /**
     * Shows the modem's serial port settings as text, built by setSerialPortValues from a type 40
     * reply.
     */
    BtDmJLabel commPortSettingsJLabel = new BtDmJLabel();

    BtDmJLabel port1JjLabel = new BtDmJLabel();
    BtDmJLabel port2JjLabel = new BtDmJLabel();
    BtDmJLabel transportProtocol1JLabel = new BtDmJLabel();
    BtDmJLabel transportProtocol2JLabel = new BtDmJLabel();
    JPanel odometerSettingsPanel = new JPanel();
    BtDmJPanel odometerJPanel = new BtDmJPanel();

    // Odometer controls
    BtDmJLabel odometerDistanceJLabel = new BtDmJLabel();
    /**
     * Shows the distance from odometer replies, or the value just submitted as a reset.
     */
    BtDmJLabel odometerDistanceValueJLabel = new BtDmJLabel();
    /**
     * Entry field of width 9 for a new odometer distance. Its text becomes the distance in the
     * odometer message, and submit empties it afterwards.
     */
    BtDmNumericFieldJTextField odometerDistanceValueJTextField = new BtDmNumericFieldJTextField(9);
    NumberFormat odometerFormat;
    BtDmJLabel odometerDistanceValueUnitJLabel = new BtDmJLabel();
    BtDmJButton odometerResetJButton = new BtDmJButton("Reset");
    BtDmJButton odometerRefreshJButton = new BtDmJButton("Update");
    /**
     * Its state is sent as the odometer-enabled flag of the configuration message and is reported
     * by isOdometerPollingEnabled.
     */
    BtDmJCheckBox enableOdometerTrackingJCheckBox = new BtDmJCheckBox("Enable Odometer");
    BtDmJLabel odometerResetDistanceJLabel = new BtDmJLabel();
    BtDmJLabel odometerResetDistanceValueUnitJLabel = new BtDmJLabel();
    BtDmJLabel esnJLabel = new BtDmJLabel();
    /**
     * Holds the ESN that refresh places, or the one from a configuration reply, with N/A shown for
     * an empty one. getEsn returns this text.
     */
    BtDmJLabel esnValueJLabel = new BtDmJLabel();


    /**
     * Message types waiting to be sent by submit. The TreeSet keeps them unique and ascending.
     */
    private TreeSet<Integer> changedMessages = new TreeSet<Integer>();

    /**
     * The widgets are created by field initializers before this body runs. The body only groups
     * them, lays them out and attaches their listeners.
     */
    public BTC_GpsJPanel1() {
        try {
            // A button group makes selecting one button of a pair clear the other. That fires
            // DESELECTED on the other button's listener, which still marks the panel modified.
            this.gpsButtonGroup.add(this.taipTimeBasedJRadioButton);
            this.gpsButtonGroup.add(this.taipCommandBasedJRadioButton);
            this.gpsButtonGroup1.add(this.taipJRadioButton);
            this.gpsButtonGroup1.add(this.nmeaJRadioButton);

            esnValueJLabel.setText("");

            border4.setTitleColor(Color.BLUE);

            border4.setTitleFont(BTC_CommonResources.bold16DialogFont);
            // Only these two panels sit directly on this panel. Every other widget is nested
            // inside them and placed by absolute bounds.
            add(this.odometerJPanel);
            add(this.gpsSettingsPanel);
            setBorder(border4);
            // With a null layout every child is positioned only by its setBounds call.
            setLayout(null);

            // Screen types are given only to children that are present when each loop runs.
            // Components added further down in this constructor do not pass through these loops.
            int n = this.getComponentCount();
            Component comp;
            for(int i = 0; i < n; i++) {
                comp = this.getComponent(i);
                if (comp instanceof BtDmJLabel) {
                    ((BtDmJLabel) comp).setScreenType(BCMT_Properties.GPS_LABELS);
                } else if (comp instanceof BtDmJRadioButton) {
                    ((BtDmJRadioButton) comp).setScreenType(BCMT_Properties.GPS_RADIOBUTTONS);
                }
            }

            this.border18.setTitleColor(Color.BLUE);
            this.gpsSettingsPanel.setBorder(border18);
            // The settings panel spans y 20 to 245 and the odometer panel starts at y 245, so the
            // two stack with no gap inside this panel.
            this.gpsSettingsPanel.setBounds(new Rectangle(9, 20, 360, 225));
            this.gpsSettingsPanel.setLayout(null);
            this.gpsSettingsPanel.add(this.nmeaJPanel);
            this.gpsSettingsPanel.add(this.taipJPanel);
            this.gpsSettingsPanel.add(this.destinationJPanel);

            int n1 = this.gpsSettingsPanel.getComponentCount();
            for(int i = 0; i < n1; i++) {
                comp = this.gpsSettingsPanel.getComponent(i);
                if (comp instanceof BtDmJLabel) {
                    ((BtDmJLabel) comp).setScreenType(BCMT_Properties.GPS_LABELS);
                }
            }
            int n2 = this.odometerJPanel.getComponentCount();
            for(int i = 0; i < n2; i++) {
                comp = this.odometerJPanel.getComponent(i);
                if (comp instanceof BtDmJLabel) {
                    ((BtDmJLabel) comp).setScreenType(BCMT_Properties.GPS_LABELS);
                } else if (comp instanceof BtDmJCheckBox) {
                    ((BtDmJCheckBox)comp).setScreenType(BCMT_Properties.GPS_CHECKBOXES);
                }
            }
            int n3 = this.destinationJPanel.getComponentCount();
            for(int i = 0; i < n3; i++) { comp = this.destinationJPanel.getComponent(i);
                if (comp instanceof BtDmJLabel) {
                    ((BtDmJLabel) comp).setScreenType(BCMT_Properties.GPS_LABELS);
                } else if (comp instanceof BtDmJCheckBox) {
                    ((BtDmJCheckBox) comp).setScreenType(BCMT_Properties.GPS_CHECKBOXES);
                }
            }
            int n4 = taipJPanel.getComponentCount();
            for(int i = 0; i < n4; i++) {
                comp = taipJPanel.getComponent(i);
                if (comp instanceof BtDmJLabel) {
                    ((BtDmJLabel) comp).setScreenType(BCMT_Properties.GPS_LABELS);
                } else if (comp instanceof BtDmJRadioButton) {
                    ((BtDmJRadioButton) comp).setScreenType(BCMT_Properties.GPS_RADIOBUTTONS);
                }
            }
            int n5 = nmeaJPanel.getComponentCount();
            for(int i = 0; i < n5; i++) {
                comp = nmeaJPanel.getComponent(i);
                if (comp instanceof BtDmJLabel) {
                    ((BtDmJLabel) comp).setScreenType(BCMT_Properties.GPS_LABELS);
                } else if (comp instanceof BtDmJRadioButton) {
                    ((BtDmJRadioButton) comp).setScreenType(BCMT_Properties.GPS_RADIOBUTTONS);
                }
            }
            taipJPanel.add(this.taipTimeBasedJRadioButton);
            taipJPanel.add(this.taipCommandBasedJRadioButton);
            taipJPanel.add(taipTimeBasedJTextField);
            taipJPanel.add(taipInitializationStringJTextField);

            taipJPanel.add(taipReportingJLabel);
            taipJPanel.add(this.taipReportingJTextField);

            taipJPanel.add(this.vehicleIdJLabel);
            taipJPanel.add(vehicleIdJTextField);
            taipJPanel.add(this.taipJRadioButton);

            //TAIP
            taipJPanel.setBounds(new Rectangle(5, 15, 170, 130));
            taipJPanel.setLayout(null);
            taipJPanel.setBorder(border7);

            taipJRadioButton.setText("TAIP");
            taipJRadioButton.setBounds(new Rectangle(7, 0, 80, 20));

            // Queues 24 on both selection and deselection, because the chosen protocol travels in
            // the configuration message.
            this.taipJRadioButton.addItemListener(
                    new java.awt.event.ItemListener() {
                        public void itemStateChanged(ItemEvent e) {
                            setModified(true);
                            changedMessages.add(24);
                            // When selected, the TAIP widgets are enabled
                            // and the NMEA widgets disabled.
                            if (e.getStateChange() == ItemEvent.SELECTED) {
                                // Clearing NMEA here fires its DESELECTED event. The NMEA listener
                                // only marks the change in that case, so the enabling below is not
                                // undone.
                                nmeaJRadioButton.setSelected(false);
                                int n = taipJPanel.getComponentCount();

                                for (int i = 0; i < n; i++) {
                                    taipJPanel.getComponent(i).setEnabled(true);
                                }
                                int n1 = nmeaJPanel.getComponentCount();
                                for (int i = 0; i < n1; i++) {
                                    nmeaJPanel.getComponent(i).setEnabled(false);
                                }
                                // The NMEA radio button was disabled with its panel and is enabled
                                // again so the protocol can be switched back.
                                nmeaJRadioButton.setEnabled(true);

                            }
                        }
                    }
            );

            taipReportingJLabel.setText("Reporting timer:");
            taipReportingJLabel.setBounds(new Rectangle(7, 20, 80, 20));

            taipReportingJTextField.setText("");
            taipReportingJTextField.setBounds(new Rectangle(100, 20, 46, 19));
            taipReportingJTextField.addKeyListener(
                    new java.awt.event.KeyAdapter() {
                        public void keyReleased(KeyEvent e) {
                            // Programmatic setText fires no key events, so only typing reaches
                            // this listener. Keys typed into a disabled field are ignored as well.
                            if (taipReportingJTextField.isEnabled()) {
                                if (KeyEval.isModifyingKeystroke(e)) {
                                    setModified(true);
                                    changedMessages.add(24);
                                    if (KeyEval.isNum(e)) {
                                        // Width 5 with a range of 0 to 65535, and focus moves on
                                        // when the field is full. Submit later rejects 0.
                                        processIp(taipReportingJTextField, e, 5, 0, REPORT_FREQ_CEILING, true);
                                    }
                                }
                            }
                        }
                    }
            );

            taipTimeBasedJRadioButton.setText("Acquisition timer:");
            taipTimeBasedJRadioButton.setBounds(new Rectangle(7, 42, 120, 20));
            taipTimeBasedJRadioButton.addItemListener(
                    new java.awt.event.ItemListener() {
                        public void itemStateChanged(ItemEvent e) {
                            setModified(true);
                            changedMessages.add(24);
                            // Time-based mode disables the initialization string and the distance
                            // fields. The timer and vehicle ID become editable only when NMEA is
                            // not selected. The initialization string is then rebuilt from the
                            // timer text.
                            if (e.getStateChange() == ItemEvent.SELECTED) {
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
                                // While NMEA is selected the whole TAIP panel is disabled, so the
                                // timer and vehicle ID are left disabled even in time-based mode.
                                if (nmeaJRadioButton.isSelected() == false) {
                                    taipTimeBasedJTextField.setEnabled(true);
                                    taipTimeBasedJTextField.setEditable(true);
                                    vehicleIdJLabel.setEnabled(true);
                                    vehicleIdJTextField.setEnabled(true);
                                    vehicleIdJTextField.setEditable(true);
                                }
                                taipInitializationStringJTextField.setText(BTC_TaipUtilities.getFrequencyReportingMessageFormat(taipTimeBasedJTextField.getText(), ""));
                            }
                        }
                    }
            );
            taipTimeBasedJTextField.setText("");
            taipTimeBasedJTextField.setBounds(new Rectangle(130, 42, 26, 19));
            taipTimeBasedJTextField.addKeyListener(
                    new java.awt.event.KeyAdapter() {
                        public void keyReleased(KeyEvent e) {
                            if (taipTimeBasedJTextField.isEnabled()) {
                                if (KeyEval.isModifyingKeystroke(e)) {
                                    setModified(true);
                                    changedMessages.add(24);
                                    if (KeyEval.isNum(e)) {
                                        // Swing inserts the typed character before the key is
                                        // released, so this text already includes the digit just
                                        // typed.
                                        String txt = taipTimeBasedJTextField.getText();

                                        // The message quotes the same 1 to 3600 range that the
                                        // check below applies.
                                        String errMsg = new String("The Acquisition Time must be a value between " + ACQ_TIMER_FLOOR + "-" + ACQ_TIMER_CEILING_TAIP + " seconds.");

                                        // Only digit keys are checked here. A value outside 1 to
                                        // 3600, or unparseable, is reset to the floor with an
                                        // alert. For example, 3601 becomes 1. The initialization
                                        // string is rebuilt from the value that was kept.
                                        if (txt.length() > 4) {
                                            e.consume();
                                        }


                                        try {
                                            if (Integer.valueOf(txt).intValue() < ACQ_TIMER_FLOOR ||
                                                    Integer.valueOf(txt).intValue() > ACQ_TIMER_CEILING_TAIP) {
                                                txt = "" + ACQ_TIMER_FLOOR;
                                                Alert.error(errMsg);
                                            }

                                        } catch (NumberFormatException nfe2) {
                                            txt = "" + ACQ_TIMER_FLOOR;
                                            Alert.error(errMsg);
                                        }
                                        // The initialization string and the timer text are both
                                        // written from the same kept value. After a digit key they
                                        // therefore always agree.
                                        taipInitializationStringJTextField.setText(BTC_TaipUtilities.getFrequencyReportingMessageFormat(txt, ""));
                                        taipTimeBasedJTextField.setText(txt);
                                    } else {
                                        // Backspace and Delete rebuild the initialization string
                                        // from the remaining text. Other non-digit modifying keys
                                        // are consumed.
                                        if (KeyEval.isBackspace(e) || e.getKeyCode() == KeyEvent.VK_DELETE) {
                                            taipInitializationStringJTextField.setText(BTC_TaipUtilities.getFrequencyReportingMessageFormat(taipTimeBasedJTextField.getText(), ""));
                                        } else {
                                            e.consume();
                                        }
                                    }
                                }
                            }
                        }
                    }
            );
            taipCommandBasedJRadioButton.setText("Initialization string:");
            taipCommandBasedJRadioButton.setBounds(new Rectangle(7, 62, 149, 20));
            taipCommandBasedJRadioButton.addItemListener(
                    new java.awt.event.ItemListener() {
                        public void itemStateChanged(ItemEvent e) {
                            setModified(true);
                            changedMessages.add(24);
                            // Command-based mode makes only the initialization string editable.
                            // The timer, distance fields and vehicle ID are disabled.
                            if (e.getStateChange() == ItemEvent.SELECTED) {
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
                    }
            );

            taipInitializationStringJTextField.setBounds(new Rectangle(7, 82, 155, 19));
            // Edits count only while the string is enabled, which is command-based mode with TAIP
            // selected. They queue the configuration message that carries the string.
            taipInitializationStringJTextField.addKeyListener(
                    new java.awt.event.KeyAdapter() {
                        public void keyReleased(KeyEvent e) {
                            if (taipInitializationStringJTextField.isEnabled()) {
                                if (KeyEval.isModifyingKeystroke(e)) {
                                    setModified(true);
                                    changedMessages.add(24);
                                }
                            }
                        }
                    }
            );
            vehicleIdJLabel.setHorizontalAlignment(SwingConstants.LEFT);
            vehicleIdJLabel.setText("Vehicle ID:");
            vehicleIdJLabel.setBounds(new Rectangle(7, 102, 80, 20));
            vehicleIdJTextField.setText("");
            vehicleIdJTextField.setBounds(new Rectangle(100, 102, 46, 19));
            vehicleIdJTextField.addKeyListener(
                    new java.awt.event.KeyAdapter() {
                        public void keyReleased(KeyEvent e) {
                            if (vehicleIdJTextField.isEnabled() && vehicleIdJTextField.isEditable()) {
                                if (KeyEval.isModifyingKeystroke(e)){

                                    // A digit typed with more than four characters and no
                                    // selection is cut back to four characters with an alert. Any other modifying key
                                    // still queues the vehicle ID message (52).
                                    if(KeyEval.isNum(e) && vehicleIdJTextField.getText().length() > 4
                                            && !(vehicleIdJTextField.getHighlighter().getHighlights().length != 0) ) {
                                        e.consume();
                                        vehicleIdJTextField.setText(vehicleIdJTextField.getText().substring(0, 4));
                                        Alert.error(ERRSTR_VEHICLE_ID);
                                    }

                                    setModified(true);
                                    // The vehicle ID travels in its own message type, 52, not in
                                    // the configuration message. Queuing happens even after the
                                    // text was cut back to four characters.
                                    changedMessages.add(52);
                                }
                            }
                        }
                    }
            );

            //NMEA
            nmeaJPanel.add(nmeaJRadioButton);
            nmeaJPanel.add(reportingFactorJLabel);
            nmeaJPanel.add(reportingFactorJTextField);
            nmeaJPanel.add(acquisitionFrequencyJLabel);
            nmeaJPanel.add(acquisitionFrequencyJTextField);
            nmeaJPanel.add(ggaJCheckBox);
            nmeaJPanel.add(gllJCheckBox);
            nmeaJPanel.add(gsaJCheckBox);
            nmeaJPanel.add(gsvJCheckBox);
            nmeaJPanel.add(rmcJCheckBox);
            nmeaJPanel.add(vtgJCheckBox);
            nmeaJPanel.add(zdaJCheckBox);
            nmeaJPanel.add(messageJLabel);
            nmeaJPanel.setBounds(new Rectangle(180, 15, 175, 130));
            nmeaJPanel.setLayout(null);
            nmeaJPanel.setBorder(border7);
            nmeaJRadioButton.setText("NMEA");
            nmeaJRadioButton.setBounds(new Rectangle(7, 0, 80, 20));
            // Queues 24 on both events, because the protocol selection is part of the
            // configuration message.
            nmeaJRadioButton.addItemListener(
                    new java.awt.event.ItemListener() {
                        public void itemStateChanged(ItemEvent e) {
                            setModified(true);
                            changedMessages.add(24);
                            // Mirror of the TAIP button: the TAIP widgets are disabled and the
                            // TAIP button is enabled again.
                            if (e.getStateChange() == ItemEvent.SELECTED) {
                                // Clearing TAIP fires its DESELECTED event, which only marks the
                                // change. All the enabling and disabling for NMEA mode happens
                                // here.
                                taipJRadioButton.setSelected(false);
                                int n = taipJPanel.getComponentCount();
                                for (int i = 0; i < n; i++) {
                                    taipJPanel.getComponent(i).setEnabled(false);
                                }
                                taipJRadioButton.setEnabled(true);
                                int n1 = nmeaJPanel.getComponentCount();
                                for (int i = 0; i < n1; i++) {
                                    nmeaJPanel.getComponent(i).setEnabled(true);
                                }
                            }

                        }
                    }
            );
            reportingFactorJLabel.setText("Reporting Timer:");
            reportingFactorJLabel.setBounds(new Rectangle(7, 20, 80, 20));
            reportingFactorJTextField.setBounds(new Rectangle(100, 20, 46, 19));
            reportingFactorJTextField.addKeyListener(
                    new java.awt.event.KeyAdapter() {
                        public void keyReleased(KeyEvent e) {
                            if (reportingFactorJTextField.isEnabled()) {
                                if (KeyEval.isModifyingKeystroke(e)) {
                                    setModified(true);
                                    // Only digit keys queue the configuration message. Other
                                    // modifying keys only set the modified flag.
                                    if (KeyEval.isNum(e)) {
                                        changedMessages.add(24);
                                        // A digit released while the text holds five or more
                                        // characters has its event consumed. The value range
                                        // itself is checked only at submit, as 1 to 65535.
                                        if (reportingFactorJTextField.getText().length() >= 5) {
                                            e.consume();
                                        }
                                    }
                                }
                            }
                        }
                    }
            );
            // The alignment is set to RIGHT and then to LEFT two lines later. The later call is
            // the one that holds.
            acquisitionFrequencyJLabel.setHorizontalAlignment(SwingConstants.RIGHT);
            acquisitionFrequencyJLabel.setText("Acquisition Timer:");
            acquisitionFrequencyJLabel.setHorizontalAlignment(SwingConstants.LEFT);
            acquisitionFrequencyJLabel.setBounds(new Rectangle(7, 42, 88, 20));
            acquisitionFrequencyJTextField.setBounds(new Rectangle(100, 42, 46, 19));
            acquisitionFrequencyJTextField.addKeyListener(
                    new java.awt.event.KeyAdapter() {
                        public void keyReleased(KeyEvent e) {
                            if (acquisitionFrequencyJTextField.isEnabled()) {
                                if (KeyEval.isModifyingKeystroke(e)) {
                                    setModified(true);
                                    // As with the reporting timer, only digit keys queue type 24.
                                    // No range check runs while typing; submit enforces 1 to 255
                                    // and the limit of the reporting timer.
                                    if (KeyEval.isNum(e)) {
                                        changedMessages.add(24);
                                    }
                                }
                            }
                        }
                    }
            );
            messageJLabel.setText("Message:");
            messageJLabel.setBounds(new Rectangle(10, 62, 50, 20));
            ggaJCheckBox.setText("GGA");
            // The sentence boxes form a grid with rows at y 62, 82 and 102 and columns at x 10, 65
            // and 120. The Message label takes the first slot of the top row.
            ggaJCheckBox.setBounds(new Rectangle(65, 62, 50, 20));
            ggaJCheckBox.addItemListener(new NmeaMsgCheckboxItemListener());
            this.vtgJCheckBox.setText("VTG");
            this.vtgJCheckBox.setBounds(new Rectangle(120, 62, 50, 20));
            this.vtgJCheckBox.addItemListener(new NmeaMsgCheckboxItemListener());
            gsaJCheckBox.setText("GSA");
            gsaJCheckBox.setBounds(new Rectangle(10, 82, 50, 20));
            gsaJCheckBox.addItemListener(new NmeaMsgCheckboxItemListener());
            gsvJCheckBox.setText("GSV");
            gsvJCheckBox.setBounds(new Rectangle(65, 82, 50, 20));
            gsvJCheckBox.addItemListener(new NmeaMsgCheckboxItemListener());
            rmcJCheckBox.setText("RMC");
            rmcJCheckBox.setBounds(new Rectangle(120, 82, 50, 20));
            rmcJCheckBox.addItemListener(new NmeaMsgCheckboxItemListener());
            gllJCheckBox.setText("GLL");
            gllJCheckBox.setBounds(new Rectangle(10, 102, 50, 20));
            gllJCheckBox.addItemListener(new NmeaMsgCheckboxItemListener());
            zdaJCheckBox.setText("ZDA");
            zdaJCheckBox.setBounds(new Rectangle(65, 102, 50, 20));
            zdaJCheckBox.addItemListener(new NmeaMsgCheckboxItemListener());

            destinationJPanel.setLayout(null);
            destinationJPanel.setBorder(destinationBorder);
            destinationBorder.setTitleColor(Color.BLUE);
            // The destination panel starts at y 145, where the TAIP and NMEA panels end, and
            // reaches y 220 inside the 225-high settings panel.
            destinationJPanel.setBounds(new Rectangle(5, 145, 350, 75));

            destinationJPanel.add(port1JjLabel);
            destinationJPanel.add(transportProtocol1JLabel);
            destinationJPanel.add(port2JjLabel);
            destinationJPanel.add(transportProtocol2JLabel);
            // Each IP octet is limited to 0 to 254.
            this.ipDestination1IpPanel.setOctetBounds(0, 254);

            destinationJPanel.add(enableDestination1JCheckBox);
            destinationJPanel.add(ipDestination1IpPanel);
            destinationJPanel.add(portDestination1JTextField);
            destinationJPanel.add(transportProtocolDestination1ValueJComboBox);
            this.ipDestination2IpPanel.setOctetBounds(0, 254);

            destinationJPanel.add(enableDestination2JCheckBox);
            destinationJPanel.add(ipDestination2IpPanel);
            destinationJPanel.add(portDestination2JTextField);
            destinationJPanel.add(transportProtocolDestination2ValueJComboBox);
            destinationJPanel.add(enableSerialReportingJCheckBox);
            destinationJPanel.add(commPortSettingsJLabel);



            // The destination rows sit at y 15 for destination 1, y 35 for destination 2 and y 55
            // for the serial port. Both IP rows share the same column layout.
            enableDestination1JCheckBox.setText("IP");
            enableDestination1JCheckBox.setBounds(new Rectangle(3, 15, 40, 20));
            enableDestination1JCheckBox.addItemListener(new EnableDestinationCheckBoxItemListener());
            this.ipDestination1IpPanel.setBounds(new Rectangle(45, 15, 80, 20));
            this.ipDestination1IpPanel.addKeyListener(new IpDestinationKeyAdapter());
            transportProtocol1JLabel.setText("Protocol");
            transportProtocol1JLabel.setBounds(new Rectangle(165, 15, 55, 20));
            transportProtocolDestination1ValueJComboBox.setBounds(new Rectangle(220, 15, 47, 19));
            transportProtocolDestination1ValueJComboBox.addItemListener(new TransportProtocolComboboxItemListener());
            port1JjLabel.setHorizontalAlignment(SwingConstants.RIGHT);
            port1JjLabel.setText("Port:");
            port1JjLabel.setBounds(new Rectangle(267, 15, 35, 20));
            portDestination1JTextField.setEnabled(true);
            portDestination1JTextField.setText("");
            portDestination1JTextField.setBounds(new Rectangle(307, 15, 40, 20));
            // Leaving the field clamps the port to 1501 to 65535. Gaining focus selects all the
            // text, so the first key typed replaces the old port.
            portDestination1JTextField.addFocusListener(new FocusAdapter() {
                public void focusLost(FocusEvent e) {
                    validateDestinationPort(portDestination1JTextField);
                }

                public void focusGained(FocusEvent e) {
                    portDestination1JTextField.selectAll();
                }
            });
            // Key release hands the field to the shared port handler. That handler marks the
            // change, queues 24 and 28, and range-checks a five-digit entry.
            portDestination1JTextField.addKeyListener(new KeyAdapter() {
                public void keyReleased(KeyEvent e) {
                    portDestinationKeyReleasedHandler(portDestination1JTextField, e);
                }
            });

            enableDestination2JCheckBox.setText("IP");
            enableDestination2JCheckBox.setBounds(new Rectangle(3, 35, 40, 20));
            enableDestination2JCheckBox.addItemListener(new EnableDestinationCheckBoxItemListener());
            this.ipDestination2IpPanel.setBounds(new Rectangle(45, 35, 80, 21));
            this.ipDestination2IpPanel.addKeyListener(new IpDestinationKeyAdapter());
            transportProtocol2JLabel.setText("Protocol");
            transportProtocol2JLabel.setBounds(new Rectangle(165, 35, 55, 20));
            transportProtocolDestination2ValueJComboBox.setBounds(new Rectangle(220, 35, 47, 19));
            transportProtocolDestination2ValueJComboBox.addItemListener(new TransportProtocolComboboxItemListener());
            port2JjLabel.setHorizontalAlignment(SwingConstants.RIGHT);
            port2JjLabel.setText("Port:");
            port2JjLabel.setBounds(new Rectangle(267, 35, 35, 20));
            portDestination2JTextField.setEnabled(true);
            portDestination2JTextField.setText("");
            portDestination2JTextField.setBounds(new Rectangle(307, 35, 40, 20));
            portDestination2JTextField.addFocusListener(new FocusAdapter() {
                public void focusLost(FocusEvent e) {
                    validateDestinationPort(portDestination2JTextField);
                }

                public void focusGained(FocusEvent e) {
                    portDestination2JTextField.selectAll();
                }

            });
            portDestination2JTextField.addKeyListener(new KeyAdapter() {
                public void keyReleased(KeyEvent e) {
                    portDestinationKeyReleasedHandler(portDestination2JTextField, e);
                }
            }
            );

            enableSerialReportingJCheckBox.setText("Serial Port");
            enableSerialReportingJCheckBox.setBounds(new Rectangle(3, 55, 75, 16));
            enableSerialReportingJCheckBox.addItemListener(
                    new java.awt.event.ItemListener() {
                        public void itemStateChanged(ItemEvent e) {
                            setModified(true);
                            changedMessages.add(24);
                            // The serial port settings label is enabled only while serial
                            // reporting is selected.
                            if (e.getStateChange() == ItemEvent.SELECTED) {
                                commPortSettingsJLabel.setEnabled(true);
                            } //if
                            else {
                                commPortSettingsJLabel.setEnabled(false);
                            } //else
                        } //itemStateChanged
                    }
            );
            commPortSettingsJLabel.setText("");
            commPortSettingsJLabel.setBounds(new Rectangle(85, 55, 230, 18));

            odometerJPanel.add(odometerDistanceValueJTextField);
            odometerJPanel.add(odometerDistanceJLabel);
            odometerJPanel.add(odometerDistanceValueJLabel);
            odometerJPanel.add(odometerDistanceValueUnitJLabel);
            odometerJPanel.add(enableOdometerTrackingJCheckBox);
            odometerJPanel.add(odometerResetDistanceJLabel);
            odometerJPanel.add(this.odometerResetDistanceValueUnitJLabel);
            this.odometerSettingsPanel.setLayout(null);

            // ODOMETER.

            odometerJPanel.setLayout(null);
            odometerJPanel.setBorder(odometerBorder);
            odometerBorder.setTitleColor(Color.BLUE);
            odometerJPanel.setBounds(new Rectangle(9, 245, 360, 50));
            odometerDistanceJLabel.setText("Distance travelled");
            odometerDistanceJLabel.setBounds(117, 6, 98, 18);
            odometerDistanceValueJLabel.setText("");
            odometerDistanceValueJLabel.setForeground(Color.BLUE);
            odometerDistanceValueJLabel.setBounds(216, 6, 60, 18);
            odometerDistanceValueJLabel.setHorizontalAlignment(SwingConstants.RIGHT);
            odometerDistanceValueUnitJLabel.setText("meters");
            odometerDistanceValueUnitJLabel.setBounds(280, 6, 40, 18);
            odometerResetDistanceJLabel.setText("Reset odometer");
            odometerResetDistanceJLabel.setBounds(117, 26, 98, 18);
            odometerDistanceValueJTextField.setBounds(216, 26, 60, 18);
            odometerDistanceValueJTextField.setText("");
            odometerDistanceValueJTextField.setHorizontalAlignment(SwingConstants.RIGHT);
            odometerDistanceValueJTextField.setHorizontalAlignment(SwingConstants.RIGHT);
            odometerResetDistanceValueUnitJLabel.setText("meters");
            odometerResetDistanceValueUnitJLabel.setBounds(280, 26, 40, 18);
            // The enable box sits to the left of the two odometer rows: distance travelled at y 6
            // and the reset value at y 26.
            enableOdometerTrackingJCheckBox.setBounds(7, 20, 110, 18);
            enableOdometerTrackingJCheckBox.addItemListener(
                    new java.awt.event.ItemListener() {
                        public void itemStateChanged(ItemEvent e) {
                            setModified(true);
                            // The odometer-enabled flag is part of the configuration message, so
                            // this queues type 24 rather than the odometer type 81.
                            changedMessages.add(24);
                        }
                    }
            );
            this.odometerDistanceValueJTextField.addKeyListener(
                    new java.awt.event.KeyAdapter() {
                        public void keyReleased(KeyEvent e) {
                            if (odometerDistanceValueJTextField.isEnabled()) {
                                if (KeyEval.isModifyingKeystroke(e)) {
                                    setModified(true);
                                    changedMessages.add(81);
                                    // The odometer value has width 9 and range 0 to 999999999, and
                                    // focus stays in the field. It queues the odometer message
                                    // (81).
                                    processIp(odometerDistanceValueJTextField,  e, 9, 0, 999999999, false);
                                }
                            }
                        }
                    }
            );
        } catch(Exception ex) {
            // Any exception during construction is printed and not rethrown. The shared instance
            // is then kept with whatever had been built up to that point.
            ex.printStackTrace();
        }
    }

    /**
     * Determines the singleton instance of the class.
     *
     * @return BTC_GpsJPanel1 singleton instance of the class.
     */
    public static BTC_GpsJPanel1 getSingleton() {
        return gpsJPanel;
    }

    public String getKey() {
        return key;
    }

    /**
     * Sets the key that refreshPanels places on the operation mode messages it sends.
     */
    public void setKey(String s) {
        key = s;
    }

    /**
     * True once a configuration reply has been applied.
     */
    public boolean isDataReceived() {
        return receivedData;
    }

    /**
     * Determines if data has been received from the modem.
     *
     * @param b a boolean indicating whether data has been received or not.
     */
    public void setReceivedData(boolean b) {
        receivedData = b;
    }

    /**
     * Determines the communication protocol selection of the modem.
     *
     * @return the NMEA or TAIP protocol selection in integer form.
     */
    public int getCommunicationProtocolSelected() {
        // TAIP is returned whenever NMEA is not selected, including when neither button is
        // selected.
        if (nmeaJRadioButton.isSelected())
            return NMEA;
        else
            return TAIP;
    }

    /**
     * Determines if the modified flag has been set.
     * <p>This flag is set when GUI changes have occurred.
     * <p>While it is set, vehicle ID updates received from the modem do not overwrite the data
     * contained on the screen.
     *
     * @return a boolean indicating whether this panel is modified by the GUI or not.
     */
    public  boolean isModified() {
        return modified;
    }

    /**
     * Setting the flag to true takes effect only while the panel is visible, together with
     * enabling Cancel and Submit. Setting it to false always clears the flag, and disables those
     * buttons only when visible.
     */
    public void setModified(boolean inModified) {
        if (inModified) {
            if (this.isVisible()) {
                BTC_ModemsControlJPanel.getSingleton().enableCancel(true);

                BTC_ModemsControlJPanel.getSingleton().enableSubmit(true);

                // The flag is written only in the visible branch. Listeners that fire while the
                // panel is hidden leave it false, even though they still add types to
                // changedMessages.
                this.modified = inModified;
            }
        } else {
            if (this.isVisible()) {
                BTC_ModemsControlJPanel.getSingleton().enableCancel(false);

                BTC_ModemsControlJPanel.getSingleton().enableSubmit(false);
            }
            this.modified = inModified;
        }
    }

    /**
     * Initializes the GPS panel.
     *
     * @return the success of the panel initialization.
     */
    public boolean initialize() {
        // refresh runs before the message types are associated with the widgets.
        boolean status = true;
        // The controls singleton is read again before refresh, because refresh forwards its
        // requests through messageParent.
        this.messageParent = BTC_ModemsControlJPanel.getSingleton();
        refresh();

        int modemGpsOdometerInfoMessageType = new BTC_ModemGpsOdometerInfoMessage().getAbsoluteMsgType();
        int modemGpsConfigurationInfoMessageType = new BTC_ModemGpsConfigurationInfoMessage().getAbsoluteMsgType();
        int modemVehicleIdInfoMessageType = new BTC_ModemVehicleIdInfoMessage().getAbsoluteMsgType();
        int modemGpsDestinationInfoMessage = new BTC_ModemGpsDestinationInfoMessage().getAbsoluteMsgType();
        int modemNmeaPacketConfigurationInfoMessageType = new BTC_ModemNmeaPacketConfigurationInfoMessage().getAbsoluteMsgType();

        // Each widget is tied to the message type that carries its value; the types are read from
        // freshly created messages.
        this.vehicleIdJTextField.setAssociatedMessageType(modemVehicleIdInfoMessageType);
        this.reportingFactorJTextField.setAssociatedMessageType(modemGpsConfigurationInfoMessageType);
        this.acquisitionFrequencyJTextField.setAssociatedMessageType(modemGpsConfigurationInfoMessageType);
        this.ipDestination1IpPanel.setAssociatedMessageType(modemGpsDestinationInfoMessage);
        this.ipDestination2IpPanel.setAssociatedMessageType(modemGpsDestinationInfoMessage);
        this.portDestination1JTextField.setAssociatedMessageType(modemGpsDestinationInfoMessage);
        this.portDestination2JTextField.setAssociatedMessageType(modemGpsDestinationInfoMessage);
        this.enableDestination1JCheckBox.setAssociatedMessageType(modemGpsDestinationInfoMessage);
        this.enableDestination2JCheckBox.setAssociatedMessageType(modemGpsDestinationInfoMessage);
        this.transportProtocolDestination1ValueJComboBox.setAssociatedMessageType(modemGpsDestinationInfoMessage);
        this.transportProtocolDestination2ValueJComboBox.setAssociatedMessageType(modemGpsDestinationInfoMessage);
        this.enableSerialReportingJCheckBox.setAssociatedMessageType(modemGpsConfigurationInfoMessageType);
        this.taipTimeBasedJRadioButton.setAssociatedMessageType(modemGpsConfigurationInfoMessageType);
        this.taipCommandBasedJRadioButton.setAssociatedMessageType(modemGpsConfigurationInfoMessageType);
        this.taipInitializationStringJTextField.setAssociatedMessageType(modemGpsConfigurationInfoMessageType);
        this.taipDistanceBasedDeltaDistanceJTextField.setAssociatedMessageType(modemGpsConfigurationInfoMessageType);
        this.taipDistanceBasedMaximumTimeJTextField.setAssociatedMessageType(modemGpsConfigurationInfoMessageType);
        this.taipDistanceBasedMinimumTimeJTextField.setAssociatedMessageType(modemGpsConfigurationInfoMessageType);
        this.taipTimeBasedJTextField.setAssociatedMessageType(modemGpsConfigurationInfoMessageType);
        this.taipReportingJTextField.setAssociatedMessageType(modemGpsConfigurationInfoMessageType);
        this.ggaJCheckBox.setAssociatedMessageType(modemNmeaPacketConfigurationInfoMessageType);
        this.gsaJCheckBox.setAssociatedMessageType(modemNmeaPacketConfigurationInfoMessageType);
        this.gsvJCheckBox.setAssociatedMessageType(modemNmeaPacketConfigurationInfoMessageType);
        this.rmcJCheckBox.setAssociatedMessageType(modemNmeaPacketConfigurationInfoMessageType);
        this.gllJCheckBox.setAssociatedMessageType(modemNmeaPacketConfigurationInfoMessageType);
        this.vtgJCheckBox.setAssociatedMessageType(modemNmeaPacketConfigurationInfoMessageType);
        this.zdaJCheckBox.setAssociatedMessageType(modemNmeaPacketConfigurationInfoMessageType);
        this.odometerDistanceValueJTextField.setAssociatedMessageType(modemGpsOdometerInfoMessageType);
        this.enableOdometerTrackingJCheckBox.setAssociatedMessageType(modemGpsConfigurationInfoMessageType);
        this.taipJRadioButton.setAssociatedMessageType(modemGpsConfigurationInfoMessageType);
        this.nmeaJRadioButton.setAssociatedMessageType(modemGpsConfigurationInfoMessageType);
        // status is never changed after it is set, so the method always returns true.
        return status;
    }

    /**
     * Determines if odometer polling is turned on.
     * @return a boolean indicating whether odometer polling is enabled.
     */
    public boolean isOdometerPollingEnabled() {
        return this.enableOdometerTrackingJCheckBox.isSelected();
    }

    /**
     * Unparseable input returns false. The range test uses the truncated integer part, so "10.9"
     * passes a ceiling of 10.
     */
    public boolean isValidDistance(String inValue, float inCeiling, float inFloor) {
        boolean isValid = false;
        Float i = null;
        try {
            i = new Float(inValue);
            if ((inValue != null) && (inValue != "") && (i.intValue() <= inCeiling) && (i.intValue() >= inFloor)) {
                isValid = true;
            }
            return isValid;
        } catch(NumberFormatException ex) {
            return isValid;
        }
    }

    /**
     * Integer version. Anything Integer.valueOf cannot parse returns false, including null, empty
     * text and decimals such as "10.9". For example, "7" with ceiling 10 and floor 1 returns true,
     * and "11" returns false.
     */
    public boolean isValidDistance(String inValue, int inCeiling, int inFloor) {
        boolean isValid = false;
        Integer i = null;
        try {
            i = Integer.valueOf(inValue);
            if ((inValue != null) && (inValue != "") && (i.intValue() <= inCeiling) && (i.intValue() >= inFloor)) {
                isValid = true;
            }
            return isValid;
        } catch(NumberFormatException ex) {
            return isValid;
        }
    }

    /**
     * The odometer request is wrapped between a switch to CONFIGURATION mode and a switch back to
     * GPS mode. The order of the three messages must be kept, and both mode messages share one
     * modem key.
     */
    private void quietOdometerRefresh() {
        if (BTC_ModemsControlJPanel.getSingleton().getPreviouslySelectedScreen() == 3) {
            BTC_ModemGpsOdometerInfoRequestMessage reqmsg = getOdometerRefreshMessage();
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
            // All three messages have source GUI_REQUEST, so processMessage forwards them to the
            // controls panel in this order: configuration mode, odometer request, GPS mode.
            this.processMessage((BTC_Message) opConfModeMessage);
            this.processMessage(reqmsg);
            this.processMessage((BTC_Message) opConfModeMessageGps);
        }
    }

    // odometer resets

    public BTC_ModemGpsOdometerInfoMessage getOdometerResetMessage() {
        // Sets its header fields by hand and, unlike setGuiRequestFields, sets no ESN. The
        // distance is the entry field's text, which may be empty.
        BTC_ModemGpsOdometerInfoMessage msg = new BTC_ModemGpsOdometerInfoMessage();
        msg.setRequester("GUI_REQUEST");
        msg.setDestination("MODEM");
        msg.setSource("GUI_REQUEST");
        msg.setKey(BTC_GuiControler.getSingleton().getModemKey());
        msg.setDistanceTravelled(this.odometerDistanceValueJTextField.getText());
        return msg;
    }

    /**
     * Used by quietOdometerRefresh. It carries only the common request fields.
     */
    public BTC_ModemGpsOdometerInfoRequestMessage getOdometerRefreshMessage() {
        BTC_ModemGpsOdometerInfoRequestMessage reqmsg = new BTC_ModemGpsOdometerInfoRequestMessage();
        setGuiRequestFields(reqmsg);
        return reqmsg;
    }

    @Override
    public void setVisible(boolean inVisible) {
        // setModified consults isVisible. While the panel is hidden, edits therefore neither set
        // the modified flag nor toggle Cancel and Submit.
        super.setVisible(inVisible);
    }

    /**
     * Only the direct children of this panel are visited; nested panels are not descended into.
     */
    public void clearAllFields() {

        int n = this.getComponentCount();

        for (int i = 0; i < n; i++) {
            if (this.getComponent(i) instanceof BtDmJTextField) {

                ((JTextField)this.getComponent(i)).setText("");

            } else if (this.getComponent(i) instanceof BtDmJComboBox) {

                ((BtDmJComboBox)this.getComponent(i)).setSelectedIndex(0, true);

            }
            else if (this.getComponent(i) instanceof BtDmJCheckBox) {
                ((JCheckBox)this.getComponent(i)).setSelected(false);
            } else if (this.getComponent(i) instanceof BtDmNumericFieldJTextField) {
                ((BtDmNumericFieldJTextField)this.getComponent(i)).setText("");
            }
        }
    } //clearAllFields

    @Override
    public void commit() {
        // Commit reaches only the numeric fields and the IP panels. The boxes, radio buttons,
        // combo boxes and plain text fields that rollback restores are not committed here.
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
     * Every widget is restored, and then the modified flag is cleared, which disables Cancel and
     * Submit while the panel is visible.
     */
    @Override
    public void rollback() {
        this.reportingFactorJTextField.rollback();
        this.transportProtocolDestination1ValueJComboBox.restoreData();
        this.transportProtocolDestination2ValueJComboBox.restoreData();
        acquisitionFrequencyJTextField.rollback();
        ipDestination1IpPanel.rollback();
        ipDestination2IpPanel.rollback();
        portDestination1JTextField.rollback();
        portDestination2JTextField.rollback();
        enableDestination1JCheckBox.restoreData();
        enableDestination2JCheckBox.restoreData();
        enableSerialReportingJCheckBox.restoreData();
        vehicleIdJTextField.restoreData();
        taipTimeBasedJRadioButton.restoreData();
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
        taipJRadioButton.restoreData();
        nmeaJRadioButton.restoreData();
        // changedMessages is not cleared here. Types queued before a rollback stay queued and are
        // sent by the next successful submit.
        setModified(false);
    }


    public void refresh() {

        // All six messages get the local ESN, the modem key and the GUI_REQUEST header before any
        // of them is pushed.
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

        // Requests go to the modem only when a local ESN is known. Without one, only the panel
        // enabling and the odometer refresh run.
        if (BTC_GuiControler.getSingleton().getLocalEsn() != null &&
                !(BTC_GuiControler.getSingleton().getLocalEsn().equals(""))) {

            esnValueJLabel.setText(opConfModeMessage.getEsn());
            // The four requests ask for the configuration, vehicle ID, NMEA sentence selection and
            // serial port settings. processMessage applies configuration (24), vehicle ID (52),
            // NMEA sentence (30) and serial port (40) replies to the widgets.
            multiMsg.pushMessage(configInfoMessage);
            multiMsg.pushMessage(vehicleIdMessage);
            multiMsg.pushMessage(nmeaPacketConfigMsg);
            multiMsg.pushMessage(reqMsg);
            // The GPS mode message is pushed after the four information requests.
            multiMsg.pushMessage(opConfModeMessage);
            // The requester is set on the batch again after the pushes. It repeats the value that
            // setGuiRequestFields already gave it.
            multiMsg.setRequester("GUI_REQUEST");
            this.processMessage(multiMsg);
        }
        // refreshPanels and the odometer refresh run whether or not the batch was sent. They
        // always send their own mode messages.
        refreshPanels();
        this.quietOdometerRefresh();
    }

    /**
     * The enabled state of the widgets follows the protocol button. Selecting NMEA also sends GPS
     * mode, and selecting TAIP sends CONFIGURATION mode. These messages use this panel's key
     * rather than the modem key.
     */
    private void refreshPanels() {
        if (nmeaJRadioButton.isSelected()) {

            int n = nmeaJPanel.getComponentCount();
            for (int i = 0; i < n; i++) {
                nmeaJPanel.getComponent(i).setEnabled(true);
            }

            int n1 = taipJPanel.getComponentCount();
            for (int i = 0; i < n1; i++) {
                taipJPanel.getComponent(i).setEnabled(false);
            }

            // The loop above also disabled the TAIP radio button, because it is a child of the
            // TAIP panel. It is enabled again so the user can switch back.
            taipJRadioButton.setEnabled(true);
            // No ESN or destination is set on this message. It is still forwarded to the controls
            // panel, because its source is GUI_REQUEST.
            BTC_ModemOperationModeInfoMessage opConfModeMessage = new BTC_ModemOperationModeInfoMessage();
            opConfModeMessage.setKey(getKey());
            opConfModeMessage.setMode("GPS");
            opConfModeMessage.setRequester("GUI_REQUEST");
            opConfModeMessage.setSource("GUI_REQUEST");
            this.processMessage((BTC_Message) opConfModeMessage);
        } else {

            int n = nmeaJPanel.getComponentCount();
            for (int i = 0; i < n; i++) {
                nmeaJPanel.getComponent(i).setEnabled(false);
            }

            // The NMEA radio button is a child of the NMEA panel, so it is enabled again after
            // that panel is disabled.
            nmeaJRadioButton.setEnabled(true);
            int n1 = taipJPanel.getComponentCount();
            for (int i = 0; i < n1; i++) {
                taipJPanel.getComponent(i).setEnabled(true);
            }

            BTC_ModemOperationModeInfoMessage opConfModeMessage = new BTC_ModemOperationModeInfoMessage();
            opConfModeMessage.setKey(getKey());
            opConfModeMessage.setMode("CONFIGURATION");
            opConfModeMessage.setRequester("GUI_REQUEST");
            opConfModeMessage.setSource("GUI_REQUEST");
            this.processMessage((BTC_Message) opConfModeMessage);
        }
    }

    /**
     * A field that is empty shows as "?", e.g. "(Current value: <bps>, ?, <parity>, <stop>, ?)"
     * when the data bits and flow control are missing. A null message leaves the label unchanged.
     */
    private void setSerialPortValues(BTC_ModemSerialPortConfigurationInfoMessage inMsg) {
        if (inMsg != null) {
            // The bits-per-second value is inserted as it is. Only the other four fields get the
            // "?" substitution when empty.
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

    public String getEsn() {
        // Returns the ESN label text. refresh places the local ESN there, and each configuration
        // reply replaces it, showing N/A for an empty one.
        return (esnValueJLabel.getText());
    }

    public  void setEsnLabel(String inEsn) {

       // "esn:" in any letter case selects the ESN tag; any other text selects IMEI.
       if(inEsn.equalsIgnoreCase("esn:")) {

           esnJLabel.setXmlTag("ESN");

       } else {

           esnJLabel.setXmlTag("IMEI");

       }
    }

    private void setSignalQualityImages(String inNumberOfSatellites, String inLatitude, String inLongitude, String inAltitude) {
        // fieldCount ends between 0 and 3, one for each of latitude, longitude and altitude that
        // is non-empty. The satellite count is read through BtInteger with 0 as its second
        // argument.
        int fieldCount = 0;
        BtInteger intSatCount = new BtInteger(inNumberOfSatellites, 0);
        intSatCount.intValue();
        if (inLatitude.equals("") == false) {
            fieldCount++;
        }
        if (inLongitude.equals("") == false) {
            fieldCount++;
        }
        if (inAltitude.equals("") == false) {
            fieldCount++;
        }
    }


    /**
     * Applies only when a digit was typed, the text has reached fieldWidth characters and nothing
     * is selected. A valid entry may move focus to the next component. An out-of-range or
     * unparseable entry is replaced by the ceiling, not the floor, e.g. 65535 for the reporting
     * timer, and the user is warned.
     */
    private void processIp(BtDmNumericFieldJTextField inTextField, KeyEvent e, int fieldWidth, int floorValue,
                           int ceilingValue, boolean allowChangeFocus) {

        // The highlight test skips the check while text is selected, since the next key then
        // replaces the selection. Shorter entries are left for later keys or for submit.
        if(KeyEval.isNum(e) && inTextField.getText().length() >= fieldWidth &&
                !(inTextField.getHighlighter().getHighlights().length != 0) ) {

            // The validator's verdict on the current text decides the path. Only a rejected value
            // is parsed again below.
            if (BTC_DataValidator.getSingleton().isValidEntry(inTextField.getText(), ceilingValue, floorValue)) {
                if(allowChangeFocus) {
                    KeyboardFocusManager manager = KeyboardFocusManager.getCurrentKeyboardFocusManager();

                    manager.focusNextComponent();
                }
            } else {
                try {
                    // The parsed value is the current text with the released key's character
                    // appended. Suppose the validator rejected text 70000 and the key was 0:
                    // 700000 is above 65535, so the field becomes 65535 and the alert quotes
                    // 70000.
                    Integer bigI = Integer.valueOf(inTextField.getText() + e.getKeyChar());
                    int i = bigI.intValue();
                    if ((i < floorValue) || (i > ceilingValue)) {

                        String value = inTextField.getText();
                        inTextField.setText(Integer.valueOf(ceilingValue).toString());
                        warnUserIpValues(value, floorValue, ceilingValue);
                        e.consume();
                    }
                } catch (NumberFormatException ex) {

                    // Text that Integer.valueOf cannot parse, such as a value too large for an
                    // int, lands here. It is replaced by the ceiling in the same way as an
                    // out-of-range value.
                    String value = inTextField.getText();
                    inTextField.setText(Integer.valueOf(ceilingValue).toString());
                    warnUserIpValues(value, floorValue, ceilingValue);
                    e.consume();
                }
            }
        }
    }

    /**
     * Clamps the port to the bound it passed: 80 becomes 1501 and 70000 becomes 65535. An empty
     * field is left alone.
     */
    private void validateDestinationPort(BtDmNumericFieldJTextField f) {

        final String MAX_PORT_VALUE = "65535";
        final String MIN_PORT_VALUE="1501";
        final int MAX_PORT = 65535;
        final int MIN_PORT = 1501;

        // An empty field is skipped, so a port may be left blank. It is then sent as empty text in
        // the configuration and destination messages.
        if (!f.getText().equals("")) {
            if (Integer.valueOf(f.getText()).intValue() > MAX_PORT) {

                // The alert quotes the rejected text before that text is overwritten with the
                // bound.
                warnUserIpValues(f.getText(), MIN_PORT, MAX_PORT);
                f.setText(MAX_PORT_VALUE);
            } else if (Integer.valueOf(f.getText()).intValue() < MIN_PORT) {

                warnUserIpValues(f.getText(), MIN_PORT, MAX_PORT);
                f.setText(MIN_PORT_VALUE);
            }
        }
    }


    /**
     * An empty vehicle ID is accepted; otherwise it must be exactly 4 characters.
     */
    private boolean isVehicleIdLengthValid() {
        // Counts characters, not digits. For example, "AB12" passes, while "ABC" and "ABCDE" fail.
        if (vehicleIdJTextField.getText().length() == 0 || vehicleIdJTextField.getText().length() == 4) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * With Ctrl held, only Ctrl+V and Ctrl+X count as edits. A bare Ctrl release is ignored. Any
     * other key marks the panel modified and checks the port range 1501 to 65535.
     */
    private void portDestinationKeyReleasedHandler(BtDmNumericFieldJTextField portDest, KeyEvent e) {

        if (portDest.isEnabled()) {
            // With Ctrl held the key is not passed to processIp. A pasted port is therefore
            // range-checked only when focus leaves the field.
            if (e.isControlDown()) {
                // paste or cut
                if (e.getKeyCode() == KeyEvent.VK_V || e.getKeyCode() == KeyEvent.VK_X) {
                    setModified(true);
                    // Ports travel both in the configuration message and in the destination
                    // messages, so both types are queued.
                    changedMessages.add(24);
                    changedMessages.add(28);
                }
            } else if (e.getKeyCode() != KeyEvent.VK_CONTROL) {
                setModified(true);
                processIp(portDest, e, 5, 1501, 65535, false);
                changedMessages.add(24);
                changedMessages.add(28);
            } //else
        } //if
    } //portDestinationKeyReleasedHandler

    /**
     * Shows an error naming the rejected value and the allowed range, for example "80 is not a
     * valid entry. Please specify a value between 1501 and 65535.", and returns the result of
     * Alert.error.
     */
    private int warnUserIpValues(String value, int floor, int ceiling) {
        return Alert.error(value + " is not a valid entry. " +
                "Please specify a value between " + floor +
                " and " + ceiling + ".");
    }


    /**
     * Every outgoing message carries the local ESN, the modem key and GUI_REQUEST as requester and
     * source, so processMessage forwards it to the modem.
     */
    private void setGuiRequestFields(BTC_ModemMessage msg) {
        msg.setEsn(BTC_GuiControler.getSingleton().getLocalEsn());
        msg.setKey(BTC_GuiControler.getSingleton().getModemKey());
        msg.setRequester("GUI_REQUEST");
        msg.setSource("GUI_REQUEST");
        msg.setDestination("MODEM");
    }

    /**
     * Builds a configuration request with the common header, for pending type 23 in submit.
     */
    private BTC_ModemGpsConfigurationInfoRequestMessage getGpsConfigurationRequestInfo() {
        BTC_ModemGpsConfigurationInfoRequestMessage msg = new BTC_ModemGpsConfigurationInfoRequestMessage();
        setGuiRequestFields(msg);
        return msg;
    }

    /**
     * Each NMEA sentence flag is taken from its check box.
     */
    private  BTC_ModemNmeaPacketConfigurationInfoMessage getNmeaPacketConfiguration() {
        BTC_ModemNmeaPacketConfigurationInfoMessage msg = new BTC_ModemNmeaPacketConfigurationInfoMessage();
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
     * Builds the destination message for id "1" or "2" from that row's IP panel, port field and
     * protocol combo box. The row's enable box is not read here; it travels in the configuration
     * message.
     */
    private  BTC_ModemGpsDestinationInfoMessage getGpsDestinationInfo(String idx) {
        BTC_ModemGpsDestinationInfoMessage msg = new BTC_ModemGpsDestinationInfoMessage();
        setGuiRequestFields(msg);
        msg.setDestinationId(idx);
        // An id other than "1" or "2" yields a message that carries only the id and the request
        // header fields.
        if (idx.equals("1")) {
            msg.setIp(ipDestination1IpPanel.getIp());
            msg.setPort(portDestination1JTextField.getText());
            // The transport protocol is sent as the combo box index in text form, e.g. "1" for
            // TCP.
            msg.setTransportProtocol(transportProtocolDestination1ValueJComboBox.getSelectedIndex() + "");
        } else if (idx.equals("2")) {
            msg.setIp(ipDestination2IpPanel.getIp());
            msg.setPort(portDestination2JTextField.getText());
            msg.setTransportProtocol(transportProtocolDestination2ValueJComboBox.getSelectedIndex() + "");
        }
        return msg;
    }

    public  BTC_ModemGpsConfigurationInfoMessage getGpsConfigurationInfo() {
        // Built from the widgets at the moment it is called, so a submit sends every current
        // value, not only the edits that queued type 24.
        BTC_ModemGpsConfigurationInfoMessage msg = new BTC_ModemGpsConfigurationInfoMessage();
        setGuiRequestFields(msg);
        if(nmeaJRadioButton.isSelected()) {
            msg.setCommunicationProtocol(NMEA);
        } else {
            msg.setCommunicationProtocol(TAIP);
        }

        if(nmeaJRadioButton.isSelected()) {
            // The acquisition frequency is sent only in NMEA mode. In TAIP mode only the reporting
            // frequency from the TAIP field is sent.
            msg.setAcquisitionFrequency(acquisitionFrequencyJTextField.getText());
            msg.setReportingFrequency(reportingFactorJTextField.getText());
        } else if(taipJRadioButton.isSelected()) {
            // If neither protocol button is selected, the protocol sent is TAIP and no reporting
            // frequency is set.
            msg.setReportingFrequency(taipReportingJTextField.getText());
        }

        // The initialization string, both ports, the reporting flags and the odometer flag are
        // sent whichever protocol is selected.
        msg.setTaipInitializationString(taipInitializationStringJTextField.getText());
        msg.setPrimaryDestinationPort(portDestination1JTextField.getText());
        msg.setSecondaryDestinationPort(portDestination2JTextField.getText());
        if (!(this.ipDestination1IpPanel.getIp().equals("")) && !(this.ipDestination1IpPanel.getIp().equals("0.0.0.0"))) {
            msg.setPrimaryDestinationIp(this.ipDestination1IpPanel.getIp());
        }
        if (!(this.ipDestination2IpPanel.getIp().equals("")) && !(this.ipDestination2IpPanel.getIp().equals("0.0.0.0"))) {
            msg.setSecondaryDestinationIp(this.ipDestination2IpPanel.getIp());
        }
        // The reporting flags for destination 1, destination 2 and the serial port always travel
        // together.
        msg.setReportingDestinations(enableDestination1JCheckBox.isSelected(), enableDestination2JCheckBox.isSelected(), enableSerialReportingJCheckBox.isSelected());
        msg.setOdometerEnabled(enableOdometerTrackingJCheckBox.isSelected());
        return msg;

    }

    /**
     * Builds a BTC_ModemVehicleIdInfoMessage with the contents of the TextBox
     * on the GPS page.
     * @return the BTC_ModemVehicleIdInfoMessage.
     */
    private BTC_ModemVehicleIdInfoMessage getGpsVehicleId() {
        BTC_ModemVehicleIdInfoMessage msg = new BTC_ModemVehicleIdInfoMessage();
        setGuiRequestFields(msg);
        msg.setVehicleId(vehicleIdJTextField.getText());
        return msg;
    }

    private BTC_ModemVehicleIdInfoRequestMessage getGpsVehicleIdRequestInfo() {
        BTC_ModemVehicleIdInfoRequestMessage msg = new BTC_ModemVehicleIdInfoRequestMessage();
        setGuiRequestFields(msg);
        return msg;
    }

    /**
     * Checks the fields of the selected protocol, then sends every queued change in one batch and
     * reloads the screen. On a failed check only an alert is shown, and the queue and modified
     * flag stay as they are.
     */
    public void submit() {

        // The batch and the save message both get the common header before anything is pushed.
        BTC_ModemMultipleMessageListMessage msgs = new BTC_ModemMultipleMessageListMessage();
        setGuiRequestFields(msgs);
        BTC_ModemSaveInNonVolatileMemoryInfoMessage saveMsg = new BTC_ModemSaveInNonVolatileMemoryInfoMessage();
        setGuiRequestFields(saveMsg);

        // The iterator is created before validation but is walked only after validation passes.
        Iterator<Integer> it = changedMessages.iterator();

        // perform field validation
        boolean formValidationPassed = true;

        // NMEA check: the reporting timer must be 1 to 65535, and the acquisition timer must be 1
        // to 255 and no greater than the reporting timer. For example, reporting 10 with
        // acquisition 30 is rejected. Each check runs only while the earlier ones passed, so only
        // the first failure is shown.
        if(this.getCommunicationProtocolSelected() == 1) {
            if((reportingFactorJTextField.getText().equals("") ||
                    Integer.parseInt(reportingFactorJTextField.getText()) < REPORT_FREQ_FLOOR ||
                    Integer.parseInt(reportingFactorJTextField.getText()) > REPORT_FREQ_CEILING)) {


                Alert.error(ERRSTR_REPORT_FREQ);
                formValidationPassed = false;
            }

            if(formValidationPassed &&
                    ((acquisitionFrequencyJTextField.getText().equals("") ||
                            Integer.parseInt(reportingFactorJTextField.getText()) < Integer.parseInt(acquisitionFrequencyJTextField.getText()) ||
                            Integer.parseInt(acquisitionFrequencyJTextField.getText()) < ACQ_TIMER_FLOOR ||
                            Integer.parseInt(acquisitionFrequencyJTextField.getText()) > ACQ_TIMER_CEILING_NMEA))) {

                Alert.error(ERRSTR_ACQ_TIMER_VALUE_NMEA);
                formValidationPassed = false;
            }
        } else if (this.getCommunicationProtocolSelected() == 2) {
            // TAIP check: the reporting timer must be 1 to 65535. The acquisition timer is checked
            // only while its field is enabled, which is time-based mode. With reporting 30 and
            // timer 60, 30 < 60 fails and the TAIP acquisition error is shown.
            if((taipReportingJTextField.getText().equals("") ||
                    Integer.parseInt(taipReportingJTextField.getText()) < REPORT_FREQ_FLOOR ||
                    Integer.parseInt(taipReportingJTextField.getText()) > REPORT_FREQ_CEILING)) {

                Alert.error(ERRSTR_REPORT_FREQ);
                formValidationPassed = false;
            }

            if(taipTimeBasedJTextField.isEnabled() &&
                    formValidationPassed &&
                    ( taipTimeBasedJTextField.getText().equals("")                             ||
                            Integer.parseInt(taipReportingJTextField.getText())   < Integer.parseInt(taipTimeBasedJTextField.getText()) ||
                            Integer.parseInt(taipTimeBasedJTextField.getText())   < ACQ_TIMER_FLOOR                                   ||
                            Integer.parseInt(taipTimeBasedJTextField.getText())   > ACQ_TIMER_CEILING_TAIP                             )) {

                Alert.error(ERRSTR_ACQ_TIMER_VALUE_TAIP);
                formValidationPassed = false;
            }

            // The vehicle ID is checked only for TAIP and only after the timers passed. Its length
            // must be exactly 0 or 4.
            if(formValidationPassed && !this.isVehicleIdLengthValid()) {
                Alert.error(ERRSTR_VEHICLE_ID);
                formValidationPassed = false;
            }
        }

        if(formValidationPassed) { //condition passed; test complete

            // The status bar reports the submit before the batch is built and sent.
            statusBar.processSubmitStatusMessage("GPS");

            BTC_ModemOperationModeInfoMessage opModeInfoMsg = new BTC_ModemOperationModeInfoMessage();
            setGuiRequestFields(opModeInfoMsg);
            // The operation mode message always opens the batch and the non-volatile save always
            // closes it. Every configuration message pushed in between is therefore sent before
            // the save request.
            msgs.pushMessage(opModeInfoMsg);

            // Message types come out in ascending order because changedMessages is a TreeSet. Each
            // changed message is therefore pushed exactly once, in the order 23, 24, 28, 29, 30,
            // 52, 53, 81, 82, however many times a listener added it.
            while(it.hasNext()) {
                int msgType = ((Integer)it.next()).intValue();

                switch(msgType) {

                    case 23:
                        msgs.pushMessage(getGpsConfigurationRequestInfo());
                        break;

                    case 24:
                        // The configuration message is built from the widgets at this point, so it
                        // carries all current values, including fields whose edits never queued
                        // type 24.
                        msgs.pushMessage(getGpsConfigurationInfo());
                        break;

                    case 30:

                        msgs.pushMessage(getNmeaPacketConfiguration());
                        break;

                    // Queues a request for the NMEA packet configuration followed by the
                    // configuration built from the check boxes.
                    case 29: {

                        BTC_ModemNmeaPacketConfigurationInfoRequestMessage nmeaPacketConfInfoReqMsg =
                                new BTC_ModemNmeaPacketConfigurationInfoRequestMessage();

                        setGuiRequestFields(nmeaPacketConfInfoReqMsg);
                        msgs.pushMessage(nmeaPacketConfInfoReqMsg);
                        msgs.pushMessage(getNmeaPacketConfiguration());
                        break;
                    }

                    // Destination 1 and destination 2 are always sent together, whichever of them
                    // changed.
                    case 28:

                        msgs.pushMessage(getGpsDestinationInfo("1"));
                        msgs.pushMessage(getGpsDestinationInfo("2"));
                        break;

                    case 53: {
                        BTC_ModemVehicleIdInfoRequestMessage vIdRequestMsg =
                                new BTC_ModemVehicleIdInfoRequestMessage();

                        setGuiRequestFields(vIdRequestMsg);
                        msgs.pushMessage(vIdRequestMsg);
                        break;
                    }

                    case 52:

                        // Built from the field text. When TAIP is selected, submit has already
                        // checked that the text is 0 or 4 characters long.
                        msgs.pushMessage(getGpsVehicleId());
                        break;

                    // After the odometer message is queued, the typed distance moves to the
                    // display label. The entry field is then emptied and committed, so a later
                    // rollback restores an empty field rather than the submitted value.
                    case 81:

                        msgs.pushMessage(getOdometerResetMessage());

                        if (this.odometerDistanceValueJTextField.getText().equals("")) {
                            this.odometerDistanceValueJLabel.setText("");
                        } else {
                            this.odometerDistanceValueJLabel.setText(this.odometerDistanceValueJTextField.getText());
                        }
                        this.odometerDistanceValueJTextField.setText("");
                        this.odometerDistanceValueJTextField.commit();
                        break;
                    case 82:

                        // Type 82 sends the same odometer message as 81 but leaves the entry field
                        // and the display label unchanged.
                        msgs.pushMessage(getOdometerResetMessage());
                        break;
                }
            }
            // The save request must stay last so that it follows every configuration change in
            // this batch.
            msgs.pushMessage(saveMsg);
            // The batch goes through processMessage. Its source is GUI_REQUEST, so it is forwarded
            // to the controls panel.
            processMessage(msgs);
            // The pending set is cleared only after a batch has been sent. When validation fails
            // it is kept, so a corrected retry still sends every change made so far.
            changedMessages.clear();
            // The modem is queried again after the batch. The modified flag is then cleared, and
            // commit makes the submitted values the new baseline for a later rollback.
            refresh();
            setModified(false);
            commit();
        }
    } //submit

    public void processMessage(BTC_Message inBTC_Message) {

        // Messages whose source is GUI_REQUEST are outgoing and are forwarded to the controls
        // panel. Every other message is treated as a modem reply and applied to the widgets.
        // Messages with a null source are ignored.
        if (null != inBTC_Message && null != inBTC_Message.getSource()) {
            if (inBTC_Message.getSource().equals("GUI_REQUEST")) {



                BTC_ModemVehicleIdInfoRequestMessage msg = getGpsVehicleIdRequestInfo();
                BTC_ModemMultipleMessageListMessage multiMsg = new BTC_ModemMultipleMessageListMessage();
                setGuiRequestFields(msg);
                setGuiRequestFields(multiMsg);
                BTC_ModemGpsConfigurationInfoRequestMessage gpsCInfoReqMsg;
                BTC_ModemGpsConfigurationInfoMessage gpsCInfoMsg;
                // For types 23 and 24 the outgoing message's header is overwritten with the
                // current ESN, modem key and GUI_REQUEST values before it is forwarded. Other
                // types are forwarded unchanged.
                switch (inBTC_Message.getAbsoluteMsgType()) {
                    case 23:
                        gpsCInfoReqMsg = (BTC_ModemGpsConfigurationInfoRequestMessage) inBTC_Message;
                        setGuiRequestFields(gpsCInfoReqMsg);
                        multiMsg.pushMessage(gpsCInfoReqMsg);
                        multiMsg.pushMessage(msg);

                        break;
                    case 24:
                        gpsCInfoMsg = (BTC_ModemGpsConfigurationInfoMessage) inBTC_Message;
                        // Outgoing configuration messages are also cloned into the delta buffer.
                        // The buffer therefore holds the last configuration seen in either
                        // direction.
                        gpsConfigurationDeltaBuffer = (BTC_ModemGpsConfigurationInfoMessage) inBTC_Message.clone();
                        setGuiRequestFields(gpsCInfoMsg);

                        multiMsg.pushMessage(gpsCInfoMsg);
                        multiMsg.pushMessage(msg);
                        break;

                }
                // The message that was passed in is what reaches the controls panel, after any
                // header update above.
                messageParent.processMessage(inBTC_Message);
            } else  {

                // Any incoming reply clears the controls panel's modified message type before it
                // is dispatched.
                BTC_ModemsControlJPanel.getSingleton().clearModifiedMessageType();
                switch (inBTC_Message.getAbsoluteMsgType()) {

                    // A configuration reply updates the widgets and marks data as received. The
                    // clone in the delta buffer is taken before the widgets change.
                    case 24:
                        gpsConfigurationDeltaBuffer = (BTC_ModemGpsConfigurationInfoMessage) inBTC_Message.clone();
                        processGuiMessage(((BTC_ModemGpsConfigurationInfoMessage) inBTC_Message));
                        setReceivedData(true);
                        break;

                    // Type 40 carries the serial port settings and only updates the settings
                    // label.
                    case 40:

                        setSerialPortValues((BTC_ModemSerialPortConfigurationInfoMessage) inBTC_Message);
                        break;

                    // NMEA sentence replies go straight to the check boxes without passing through
                    // processGuiMessage.
                    case 30:

                        processNmeaPacketConfigurationInfoMessage((BTC_ModemNmeaPacketConfigurationInfoMessage) inBTC_Message);
                        break;

                    // These reply types share one path; processGuiMessage tells them apart.
                    case 68:
                    case 52:
                    case 81:

                        processGuiMessage(inBTC_Message);
                        break;
                }
            }
        }
    }

    /**
     * Dispatches a reply by type to the handler that writes it into the widgets. Null and unlisted
     * types are ignored.
     */
    private void processGuiMessage(BTC_Message inMsg) {
        if (inMsg != null) {

            BTC_ModemVehicleIdInfoMessage msg;
            BTC_ModemNmeaPacketConfigurationInfoMessage nmeaPacketConfMsg;
            switch (inMsg.getAbsoluteMsgType()) {

                case 68:
                    // GPS info replies only feed setSignalQualityImages.
                    processGpsInfoMessage((BTC_GpsInfoMessage) inMsg);
                    break;

                case 24:
                    processGpsConfigurationInfoMessage((BTC_ModemGpsConfigurationInfoMessage) inMsg);
                    break;

                case 30:

                    nmeaPacketConfMsg = (BTC_ModemNmeaPacketConfigurationInfoMessage) inMsg;
                    processNmeaPacketConfigurationInfoMessage(nmeaPacketConfMsg);

                    break;

                case 81:

                    processGpsOdometerInfoMessage((BTC_ModemGpsOdometerInfoMessage) inMsg);
                    break;

                case 52:
                    msg = (BTC_ModemVehicleIdInfoMessage) inMsg;
                    // The modem's vehicle ID replaces the field only while the panel is
                    // unmodified, so an edit in progress is not overwritten by a reply.
                    if (modified == false) {
                        if (inMsg != null) {

                            vehicleIdJTextField.setText( msg.getVehicleId());
                        }
                    }
                    break;
            }
        }
    }

    private void processGpsInfoMessage(BTC_GpsInfoMessage msg) {
        setSignalQualityImages(msg.getNumberOfSatellitesAsString(), msg.getLatitudeAsString(), msg.getLongitudeAsString(), msg.getAltitudeAsString());
    }

    /**
     * An empty distance is shown as "0".
     */
    private void processGpsOdometerInfoMessage(BTC_ModemGpsOdometerInfoMessage msg) {
        // Only the display label changes. The entry field used for resets keeps its text.
        if (msg.getDistanceTravelled().equals("")) {
            odometerDistanceValueJLabel.setText("0");
        } else {
            odometerDistanceValueJLabel.setText(msg.getDistanceTravelled());
        }
    }

    private void processGpsConfigurationInfoMessage(BTC_ModemGpsConfigurationInfoMessage msg) {
        // The flag and the pending set are saved first, because the setSelected calls below fire
        // item listeners that mark the panel modified and queue types. The end of the method
        // undoes both.
        boolean wasModified = modified;
        TreeSet<Integer> pendingMessages = new TreeSet<Integer>(changedMessages);
        // An empty ESN is shown as "N/A".
        if (msg.getEsn().equals("")) {
            esnValueJLabel.setText("N/A");
        } else {
            esnValueJLabel.setText(msg.getEsn());
        }

        // An empty transport protocol selects index 0. Otherwise the number is used as the combo
        // box index, where 0 is UDP and 1 is TCP.
        if (msg.getPrimaryDestinationTransportProtocol().equals("")) {
            transportProtocolDestination1ValueJComboBox.setSelectedIndex(0, true);
        } else {

            BtInteger n = new BtInteger(msg.getPrimaryDestinationTransportProtocol(), 0);
            transportProtocolDestination1ValueJComboBox.setSelectedIndex(n.intValue(), true);
        }

        if (msg.getSecondaryDestinationTransportProtocol().equals("")) {
            transportProtocolDestination2ValueJComboBox.setSelectedIndex(0, true);
        } else {
            BtInteger n = new BtInteger(msg.getSecondaryDestinationTransportProtocol(), 0);
            transportProtocolDestination2ValueJComboBox.setSelectedIndex(n.intValue(), true);
        }

        // An empty protocol in the reply selects TAIP. Any number other than NMEA (1) also selects
        // TAIP.
        if(msg.getCommunicationProtocol().equals("")) {
            // Selecting a protocol button fires its listener, which enables one panel, disables
            // the other and queues 24. The queued type is removed again at the end of this method.
            taipJRadioButton.setSelected(true);
        } else {
            Integer n = Integer.valueOf(msg.getCommunicationProtocol());
            if (n.intValue() == NMEA) {
                nmeaJRadioButton.setSelected(true);
            } else {
                taipJRadioButton.setSelected(true);
            }
        }

        // The TAIP mode comes from the initialization string. An empty string selects
        // command-based mode with empty fields. A string without a reporting frequency field
        // selects command-based mode and keeps the string as it is.
        if (msg.getTaipInitializationString().equals("")) {
            taipTimeBasedJTextField.setText("");
            taipCommandBasedJRadioButton.setSelected(true);
            taipInitializationStringJTextField.setText("");
        }

        else if (BTC_TaipUtilities.getReportingFrequencyFieldValue(msg.getTaipInitializationString()).equals("")) {
            taipTimeBasedJTextField.setText("");
            taipCommandBasedJRadioButton.setSelected(true);
            try {
                taipInitializationStringJTextField.setText(msg.getTaipInitializationString());

            } catch(NumberFormatException e) {
                taipInitializationStringJTextField.setText("");
            }
        } else {
            // When the frequency field is numeric, time-based mode is selected and the timer shows
            // that number. When the field is not numeric, command-based mode is used instead and
            // the raw string is kept.
            taipTimeBasedJRadioButton.setSelected(true);
            Integer taipFreq = null;
            try {
                taipFreq = Integer.valueOf(BTC_TaipUtilities.getReportingFrequencyFieldValue(msg.getTaipInitializationString()));
                // The time-based button was selected first, and its listener rebuilt the
                // initialization string from the old timer text. These two setText calls then
                // overwrite the timer and the string with the reply's values.
                taipTimeBasedJTextField.setText(taipFreq.toString());
                taipInitializationStringJTextField.setText(msg.getTaipInitializationString());
            } catch(NumberFormatException e) {
                taipCommandBasedJRadioButton.setSelected(true);
                taipTimeBasedJTextField.setText("");
                taipInitializationStringJTextField.setText(msg.getTaipInitializationString());
            }

        }
        // Each field is committed right after it is set, so the received values become the
        // baseline that rollback returns to.
        taipTimeBasedJTextField.commit();

        // An empty acquisition or reporting frequency leaves the current text in place but still
        // commits it.
        if (!msg.getAcquisitionFrequency().equals("")) {
            acquisitionFrequencyJTextField.setText(msg.getAcquisitionFrequency());
        }
        acquisitionFrequencyJTextField.commit();

        if (!msg.getReportingFrequency().equals("")) {
            reportingFactorJTextField.setText(msg.getReportingFrequency());
        }
        reportingFactorJTextField.commit();

        // The TAIP reporting field is set unconditionally, so an empty reporting frequency in the
        // reply empties it.
        taipReportingJTextField.setText(msg.getReportingFrequency());
        taipReportingJTextField.commit();

        // An empty destination IP keeps the IP already shown. The commit still makes that IP the
        // baseline.
        if (!(msg.getPrimaryDestinationIp().equals(""))) {
            ipDestination1IpPanel.setIp(msg.getPrimaryDestinationIp());
        }
        ipDestination1IpPanel.commit();

        if (!(msg.getSecondaryDestinationIp().equals(""))) {
            ipDestination2IpPanel.setIp(msg.getSecondaryDestinationIp());
        }
        ipDestination2IpPanel.commit();

        // Unlike the IPs, an empty port in the reply empties the field.
        if (msg.getPrimaryDestinationPort().equals("")) {
            portDestination1JTextField.setText("");
        } else {
            portDestination1JTextField.setText(msg.getPrimaryDestinationPort());
        }

        portDestination1JTextField.commit();
        if (msg.getSecondaryDestinationPort().equals("")) {
            portDestination2JTextField.setText("");
        } else {
            portDestination2JTextField.setText(msg.getSecondaryDestinationPort());
        }

        this.portDestination2JTextField.commit();

        // Each box whose state changes fires its item listener, queuing 24 and, for the
        // destination boxes, 28. Those types are removed again below.
        enableSerialReportingJCheckBox.setSelected(msg.isEnableSerialReporting());
        enableDestination1JCheckBox.setSelected(msg.isEnablePrimaryDestinationReportingIP());
        enableDestination2JCheckBox.setSelected(msg.isEnableSecondaryDestinationReportingIP());
        enableOdometerTrackingJCheckBox.setSelected(msg.getOdometerEnabledFromString());

        // Removes every type queued during this method. For example, with {52} pending before a
        // reply that switches the protocol and a destination box, the set briefly holds {24, 28,
        // 52} and returns to {52}.
        changedMessages.retainAll(pendingMessages);
        // The flag is cleared only if it was clear on entry, so a reply never discards an edit in
        // progress. setModified(false) also disables Cancel and Submit when the panel is visible.
        if (!wasModified) {
            setModified(false);
        }
    }

    /**
     * Each box whose state the reply changes fires its item listener. That listener queues type 30
     * and, while the panel is visible, sets the modified flag.
     */
    private void processNmeaPacketConfigurationInfoMessage(BTC_ModemNmeaPacketConfigurationInfoMessage msg) {

        this.ggaJCheckBox.setSelected(msg.isNmeaPacketEnabled("GGA"));
        this.gsaJCheckBox.setSelected(msg.isNmeaPacketEnabled("GSA"));
        this.gsvJCheckBox.setSelected(msg.isNmeaPacketEnabled("GSV"));
        this.rmcJCheckBox.setSelected(msg.isNmeaPacketEnabled("RMC"));
        this.gllJCheckBox.setSelected(msg.isNmeaPacketEnabled("GLL"));
        this.vtgJCheckBox.setSelected(msg.isNmeaPacketEnabled("VTG"));
        this.zdaJCheckBox.setSelected(msg.isNmeaPacketEnabled("ZDA"));
    }
}

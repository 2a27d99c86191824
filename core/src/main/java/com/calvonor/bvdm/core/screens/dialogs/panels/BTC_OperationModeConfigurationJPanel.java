/*
 * A settings panel, kept as one shared instance, that lets the user pick local or remote
 * operation. In local mode the user picks a serial port or a modem IP address, and in remote mode
 * a modem-list XML file. refresh copies the stored parameters into the radio buttons, combo box
 * and fields, and it runs each time the panel is shown. save writes the widget state back into a
 * parameters container, stops and recreates modems when the connection changed, stores the
 * container, and switches the firmware button on the modem configuration panel. isReconnectNeeded
 * compares a container with the widgets without changing either.
 */
package com.calvonor.bvdm.core.screens.dialogs.panels;

import com.calvonor.bvdm.com.BTC_SerialPortsUtilities;
import com.calvonor.bvdm.components.BTC_JLabel;
import com.calvonor.bvdm.components.FileChooserXmlFilter;
import com.calvonor.bvdm.core.BCMT_Properties;
import com.calvonor.bvdm.core.BTC_GuiControler;
import com.calvonor.bvdm.core.BTC_MainJFrame;
import com.calvonor.bvdm.core.BTC_ModemsControlJPanel;
import com.calvonor.bvdm.core.BTC_ResourceManager;
import com.calvonor.bvdm.core.btdmswing.BtDmJButton;
import com.calvonor.bvdm.core.btdmswing.BtDmJComboBox;
import com.calvonor.bvdm.core.btdmswing.BtDmJLabel;
import com.calvonor.bvdm.core.btdmswing.BtDmJOptionPane;
import com.calvonor.bvdm.core.btdmswing.BtDmJPanel;
import com.calvonor.bvdm.core.btdmswing.BtDmJRadioButton;
import com.calvonor.bvdm.core.btdmswing.BtDmJTextField;
import com.calvonor.bvdm.core.screens.BTC_AllModemsJPanel;
import com.calvonor.bvdm.core.screens.BTC_ModemConfigurationJPanel;
import com.calvonor.bvdm.core.screens.BTC_ModemConnectionLostJPanel;
import com.calvonor.bvdm.core.screens.dialogs.BTC_PortSettingJDialog;
import com.calvonor.bvdm.utils.BTC_ParametersContainer;
import com.calvonor.bvdm.utils.BTC_ResourceLoader;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

/**
 * Uses absolute positioning: this panel and its two bordered sub-panels all get null layouts, so
 * each child needs the explicit bounds set in the constructor.
 */
public class BTC_OperationModeConfigurationJPanel extends BtDmJPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * Built when the class loads, so the constructor and its refresh run then. The resource
	 * loader, properties, parameters container and port settings dialog singletons must already be
	 * usable at that point.
	 */
	private static final BTC_OperationModeConfigurationJPanel	operationModeConfigurationJPanel = new BTC_OperationModeConfigurationJPanel();
	private BtDmJPanel			localJPanel			= new BtDmJPanel();
	private BtDmJPanel			remoteJPanel		= new BtDmJPanel();
	private BtDmJRadioButton	serialJRadioButton	= new BtDmJRadioButton();
	private BtDmJComboBox		serialComPortComboBox= new BtDmJComboBox();
	private BtDmJRadioButton	iPJRadioButton		= new BtDmJRadioButton();
	private BtDmJRadioButton	localJRadioButton	= new BtDmJRadioButton();
	private BtDmJRadioButton	remoteJRadioButton	= new BtDmJRadioButton();
	private BtDmJRadioButton	fileJRadioButton	= new BtDmJRadioButton();
	private BtDmJLabel			fileJLabel			= new BtDmJLabel();
	/**
	 * Reapplied through initialiseFilter each time the chooser is replaced by a new instance.
	 */
	private FileChooserXmlFilter filter 			= new FileChooserXmlFilter();
	private BtDmJTextField		fileValueJTextField	= new BtDmJTextField();
	private BTC_JLabel			serialIconJLabel	= new BTC_JLabel();
	private BTC_JLabel			rj45IconJLabel		= new BTC_JLabel();
	private BTC_JLabel			remoteModeIconJLabel= new BTC_JLabel();
	private BTC_JLabel			localModeIconLabel	= new BTC_JLabel();
	private BTC_JLabel			fileIconJLabel		= new BTC_JLabel();
	private BtDmJButton			browseJButton		= new BtDmJButton();
	/**
	 * Replaced by a new chooser on browse clicks that have a start directory, so its settings must
	 * be reapplied after each replacement.
	 */
	private JFileChooser		chooser				= new JFileChooser();
	private BtDmJButton 		configureJButton 	= new BtDmJButton();
	private ButtonGroup			localRemoteGroup	= new ButtonGroup();
    private ButtonGroup			ipSerialGroup		= new ButtonGroup();
    /**
     * Holds only the file button, so once that button is selected it cannot be cleared by clicking
     * it again. Its selection gates the file field and the browse button.
     */
    private ButtonGroup			fileIpManagerGroup	= new ButtonGroup();
    private BTC_IpPanel localIpPanel                = new BTC_IpPanel();
    /**
     * Scratch values used only to place the port settings dialog.
     */
    private Dimension frameSize;
    private Dimension screenSize;
	private Border borderEtched = BorderFactory.createEtchedBorder(EtchedBorder.RAISED, Color.white, new Color(156, 156, 158));
	private BTC_ResourceLoader resourceLoader = BTC_ResourceLoader.getSingleton();
	private BCMT_Properties bcmtProps = BCMT_Properties.getSingleton();
	/**
	 * Read once at construction; initialize and refresh read from this container, while save works
	 * on whichever container it is passed.
	 */
	private BTC_ParametersContainer paramContainer = bcmtProps.getParametersContainer();
	private BTC_PortSettingJDialog portSettingDialog = BTC_PortSettingJDialog.getSingleton();

	public BTC_OperationModeConfigurationJPanel() {
		super();
		// Any exception while building is printed and leaves the panel partly configured.
		try {
			String iconPath = resourceLoader.getDefaultIconPath();
			localRemoteGroup.add(remoteJRadioButton);
			localRemoteGroup.add(localJRadioButton);
			fileIpManagerGroup.add(fileJRadioButton);
			remoteJPanel.add(fileValueJTextField);
			remoteJPanel.add(fileJLabel);
			remoteJPanel.add(fileIconJLabel);
			remoteJPanel.add(browseJButton);
			add(remoteModeIconJLabel);
			add(remoteJRadioButton);
			add(remoteJPanel);


			localJPanel.add(serialJRadioButton);
			localJPanel.add(serialIconJLabel);
			localJPanel.add(rj45IconJLabel);
			localJPanel.add(serialComPortComboBox);
			localJPanel.add(configureJButton);
			localJPanel.add(iPJRadioButton);
			localJPanel.add(localIpPanel);
			ipSerialGroup.add(serialJRadioButton);
			ipSerialGroup.add(iPJRadioButton);
			add(localJRadioButton);
			add(localModeIconLabel);
			add(localJPanel);

			// Apply the settings screen type to the child components
			String fontXMLPath = BCMT_Properties.SETTINGS;

			// The screen type is applied per container by type. At top level only radio buttons
			// are handled; in localJPanel, radio buttons and buttons; in remoteJPanel, radio
			// buttons, labels and buttons. Combo box, text fields and icon labels are not given
			// one.
			Component components = null;
			int length = getComponentCount();
			for (int index = 0; index < length; index++) {
				components = getComponent(index);
				if (components instanceof BtDmJRadioButton){
					((BtDmJRadioButton)components).setScreenType(fontXMLPath);
				}

			}

			length = localJPanel.getComponentCount();
			for (int index = 0; index < length; index++) {
				components = localJPanel.getComponent(index);
				if (components instanceof BtDmJRadioButton){
					((BtDmJRadioButton)components).setScreenType(fontXMLPath);
				}else if (components instanceof BtDmJButton){
					((BtDmJButton)components).setScreenType(fontXMLPath);
				}
			}

			length = remoteJPanel.getComponentCount();
			for (int index = 0; index < length; index++) {
				components = remoteJPanel.getComponent(index);
				if (components instanceof BtDmJRadioButton){
					((BtDmJRadioButton)components).setScreenType(fontXMLPath);
				}else if (components instanceof BtDmJLabel) {
					((BtDmJLabel)components).setScreenType(fontXMLPath);
				}else if (components instanceof BtDmJButton){
					((BtDmJButton)components).setScreenType(fontXMLPath);
				}
			}
			this.setLayout(null);
			initialiseFilter();
			remoteJRadioButton.setOpaque(true);
			localJRadioButton.setOpaque(true);
			// The mode buttons were added before their sub-panels, so they sit above them in
			// z-order. Their vertical ranges overlap the sub-panel tops: local 0–23 against 14,
			// and remote 165–188 against 175. The matching background lets them cover the border
			// where they cross it.
			remoteJRadioButton.setBackground(localJPanel.getBackground());
			localJRadioButton.setBackground(localJPanel.getBackground());
			localJPanel.setBorder(borderEtched);
			localJPanel.setBounds(new Rectangle(7, 14, 374, 141));
			localJPanel.setLayout(null);
			remoteJPanel.setBorder(borderEtched);
			remoteJPanel.setBounds(new Rectangle(7, 175, 374, 90));
			remoteJPanel.setLayout(null);
			serialJRadioButton.setXmlTag("CONFIGURATION_SERIAL");
			serialJRadioButton.setText("Serial");
			serialJRadioButton.setBounds(new Rectangle(47, 35, 59, 19));
			// Serial and IP share ipSerialGroup, so selecting one deselects the other. Each
			// listener acts only on the SELECTED half of that pair.
			serialJRadioButton.addItemListener(new java.awt.event.ItemListener() {

				public void itemStateChanged(ItemEvent e) {
					// Deselection, or selection outside local mode, only
					// forwards the event.
					if((e.getStateChange() == ItemEvent.SELECTED) && localJRadioButton.isSelected()){
						serialComPortComboBox.setEnabled(true);
						configureJButton.setEnabled(true);
						localIpPanel.setEnabled(false);
					}
					dispatchEvent(e);
				}
			});
			serialComPortComboBox.setBounds(new Rectangle(136, 33, 116, 22));
			iPJRadioButton.setXmlTag("CONFIGURATION_ETHERNET");
			iPJRadioButton.setText("Modem IP");
			iPJRadioButton.setBounds(new Rectangle(47, 73, 83, 19));
			// Mirror of the serial listener: in local mode, choosing IP disables the port combo
			// and the Port Settings button and enables the IP panel.
			iPJRadioButton.addItemListener(new ItemListener() {

				public void itemStateChanged(ItemEvent e) {
					if((e.getStateChange() == ItemEvent.SELECTED) && localJRadioButton.isSelected()){
						serialComPortComboBox.setEnabled(false);
						configureJButton.setEnabled(false);
						localIpPanel.setEnabled(true);
					}
					dispatchEvent(e);
				}
			});
			localJRadioButton.setXmlTag("LOCAL_CONFIGURATION");
			localJRadioButton.setText("Local Configuration");
			localJRadioButton.setBounds(new Rectangle(45, 0, 119, 23));
			localJRadioButton.addItemListener(new ItemListener() {

				public void itemStateChanged(ItemEvent e) {
					// setLocalMode calls setSelected(true) on this already selected button, which
					// fires no further ItemEvent, so this does not recurse. The DESELECTED event
					// the group sends to the remote button is ignored by its listener.
					if((e.getStateChange() == ItemEvent.SELECTED) && localJRadioButton.isSelected()){
						setLocalMode(true);
					}
					dispatchEvent(e);
				}
			});
			remoteJRadioButton.setXmlTag("REMOTE_CONFIGURATION");
			remoteJRadioButton.setText("Remote Configuration");
			remoteJRadioButton.setBounds(new Rectangle(45, 165, 135, 23));
			remoteJRadioButton.addItemListener(new ItemListener() {

				public void itemStateChanged(ItemEvent e) {
					if((e.getStateChange() == ItemEvent.SELECTED) && remoteJRadioButton.isSelected()){
						setLocalMode(false);
					}
					dispatchEvent(e);
				}
			});
			fileJLabel.setXmlTag("FILE");
			fileJLabel.setText("File: ");
			fileJLabel.setBounds(new Rectangle(50, 33, 30, 23));
			fileJRadioButton.setText("File");
			fileJRadioButton.setBounds(new Rectangle(70, 33, 49, 23));
			// Only forwards the event; selecting the file option does not itself enable the file
			// field or browse button, which change only through enableRemoteComponant.
			fileJRadioButton.addItemListener(new ItemListener() {

				public void itemStateChanged(ItemEvent e) {
					dispatchEvent(e);
				}
			});

			// Default shown until refresh finds a stored FILE_SOURCE_OF_MODEMS value.
			fileValueJTextField.setText("../../cfg/rmodems.xml");
			fileValueJTextField.setBounds(new Rectangle(86, 33, 162, 23));
			ImageIcon fileImageIcon = resourceLoader.getIcon(iconPath,"xmlFile.png");
			// Zero-size bounds fix only the location; setSize then takes the size from the image.
			// The other icon labels follow the same pattern, and their initial 42x34 sizes are
			// overwritten.
			fileIconJLabel.setBounds(new Rectangle(10, 30, 0, 0));
			fileIconJLabel.setIcon(fileImageIcon);
			fileIconJLabel.setSize(fileImageIcon.getIconWidth(), fileImageIcon.getIconHeight());
			ImageIcon serialImageIcon= resourceLoader.getIcon(resourceLoader.getDefaultIconPath(),"serial.gif");
			serialIconJLabel.setBounds(new Rectangle(10, 35, 42, 34));
			serialIconJLabel.setIcon(serialImageIcon);
			serialIconJLabel.setSize(serialImageIcon.getIconWidth(), serialImageIcon.getIconHeight());
			rj45IconJLabel.setBounds(new Rectangle(10, 73, 42, 34));
			ImageIcon rj45ImageIcon = resourceLoader.getIcon(iconPath,"rj45.png");
			rj45IconJLabel.setIcon(rj45ImageIcon);
			rj45IconJLabel.setSize(rj45ImageIcon.getIconWidth(), rj45ImageIcon.getIconHeight());
			remoteModeIconJLabel.setBounds(new Rectangle(12, 157, 11, 28));
			ImageIcon remoteModeImageIcon = resourceLoader.getIcon(iconPath,"remoteMode.png");
			remoteModeIconJLabel.setIcon(remoteModeImageIcon);
			remoteModeIconJLabel.setSize(remoteModeImageIcon.getIconWidth(), remoteModeImageIcon.getIconHeight());
			ImageIcon localModeImageIcon = resourceLoader.getIcon(iconPath,"localMode.png");
			localModeIconLabel.setBounds(new Rectangle(15, 1, 0, 0));
			localModeIconLabel.setIcon(localModeImageIcon);
			localModeIconLabel.setSize(localModeImageIcon.getIconWidth(), localModeImageIcon.getIconHeight());
			browseJButton.setBounds(new Rectangle(250, 33, 114, 23));
			browseJButton.setXmlTag("BROWSE");
			browseJButton.setText("Browse...");
			browseJButton.addMouseListener(new MouseAdapter() {

				public void mouseClicked(MouseEvent e) {
					String fileSeparator= System.getProperty("file.separator");
					if (browseJButton.isEnabled()) {
						String fileField= fileValueJTextField.getText();
						// Picks the chooser's start directory. On a "/" platform the default
						// "../../cfg/rmodems.xml" has its last separator at index 9, so the
						// chooser opens at "../../cfg". A path with no separator uses
						// CONFIG_FILES_PATH when set and non-empty; otherwise the previous chooser
						// is kept.
						if (fileField.lastIndexOf(fileSeparator) < 0) {
							String configFilesPath= System.getProperty("CONFIG_FILES_PATH");
							if(configFilesPath != null && !configFilesPath.equals(""))
								chooser= new JFileChooser(configFilesPath);
						} else {
							chooser= new JFileChooser(fileField.substring(0, fileField.lastIndexOf(fileSeparator)));
						}
						// A new chooser lacks the XML filter and title, so they must be set again
						// before showing it.
						initialiseFilter();
						if (chooser.showOpenDialog(BTC_MainJFrame.getSingleton()) == JFileChooser.APPROVE_OPTION) {
							File file = chooser.getSelectedFile();
							// Rebuilds the full path from the current directory and the file name,
							// adding a separator unless the directory already ends with one (for
							// example a root "/").
							String s = chooser.getCurrentDirectory().toString();
							if(s.lastIndexOf(fileSeparator) != s.length() -1)
								s= s + fileSeparator;
							s= s + file.getName();
							fileValueJTextField.setText(s);
						}
					}
					dispatchEvent(e);
				}
			});
			configureJButton.setBounds(new Rectangle(252, 33, 112, 22));
			configureJButton.setXmlTag("CONFIGURATION_SERIAL_PORT");
			configureJButton.setText("Port Settings...");
			configureJButton.addMouseListener(new MouseAdapter(){

				public void mouseClicked(MouseEvent e) {
					if(configureJButton.isEnabled()){
						// Centres on the screen using the frame size, clamped to the screen, then
						// shifts by (90, 60). Example: screen 1920x1080 and frame 1024x768 give x
						// = 896/2+90 = 538 and y = 312/2+60 = 216.
						frameSize = BTC_MainJFrame.getSingleton().getSize();
						screenSize = Toolkit.getDefaultToolkit().getScreenSize();
						if (frameSize.height > screenSize.height) {
							frameSize.height = screenSize.height;
						}
						if (frameSize.width > screenSize.width) {
							frameSize.width = screenSize.width;
						}
						portSettingDialog.setLocation((screenSize.width - frameSize.width) / 2+90, (screenSize.height - frameSize.height) / 2+60);
						portSettingDialog.setVisible(true);
					}
					dispatchEvent(e);
				}

			});


			// The IP panel starts disabled until a mode or connection choice enables it.
			localIpPanel.setEnabled(false);
			localIpPanel.setBounds(new Rectangle(136, 73, 106, 19));
			refresh();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}


	public static BTC_OperationModeConfigurationJPanel getSingleton(){
		return operationModeConfigurationJPanel;
	}

	/**
	 * True whenever serial is selected, whether the panel is in local or remote mode.
	 */
	public boolean isActivationEnabled() {
		return serialJRadioButton.isSelected();
	}


	/**
	 * Only adjusts the IP panel's enabled state from OPERATION_MODE before refresh fills every
	 * widget. A missing value throws the caught NullPointerException and falls back to local; an
	 * unknown value leaves the panel unchanged.
	 */
	public void initialize(){
		//get available com ports
		getAllComPort();
		try{
			String opMode = (String) paramContainer.getAttributeValue("OPERATION_MODE");
			if(opMode.equals("LOCAL")){
				setLocal(true);
			} else if (opMode.equals("REMOTE")){
				setLocal(false);
			}
		}catch(NullPointerException ex){
			System.out.println("BTC_OperationModeConfigurationJPanel: failure to read configuration file value for initialize.");
			setLocal(true);
		}
		refresh();
	}

	public void setSerialJRadioButtonSelected(boolean b){
		this.serialJRadioButton.setSelected(b);
	}

	public BtDmJRadioButton getSerialJRadioButton(){
		return this.serialJRadioButton;
	}

	public void setIpJRadioButtonSelected(boolean b){
		this.iPJRadioButton.setSelected(b);
	}

	public BtDmJRadioButton getIpJRadioButton(){
		return this.iPJRadioButton;
	}

	/**
	 * Returns null when the attribute has no value; otherwise its string form.
	 */
	private String getBcmtAttrVal(String attr){
		Object value = paramContainer.getAttributeValue(attr);
		return value == null ? null : value.toString();
	}

	public void refresh(){
		// Initiate serialComPortComboBox items
		getAllComPort();
		// Absent attributes come back as null, and their sections below are skipped, leaving those
		// widgets as they were.
		String opMode = getBcmtAttrVal("OPERATION_MODE");
		String connType = getBcmtAttrVal("CONNECTION_TYPE");
		String comPort = getBcmtAttrVal("SERIAL_COM_PORT");
		String srcOfModems = getBcmtAttrVal("SOURCE_OF_MODEMS");
		String fileSrcOfModems = getBcmtAttrVal("FILE_SOURCE_OF_MODEMS");
		String modemConnIpAddr = getBcmtAttrVal("MODEM_CONNECTION_IP_ADDRESS");
		if(opMode != null){

			// Matching is case-insensitive, so a stored "local" also selects local mode.
			opMode = opMode.toUpperCase();
			if(opMode.equals("LOCAL")){
				setLocalMode(true);
			}
			else if(opMode.equals("REMOTE")){
				setLocalMode(false);
			} else {
				System.out.println("Device Manager operation mode not recognized: "
						+ opMode);
			}
		}
		if(connType != null){
			connType = connType.toUpperCase();
			// setLocalMode has already run, so the serial listener fired here sees the final mode.
			// The Port Settings button is enabled only in local mode.
			if(connType.equals("SERIAL")){
				serialJRadioButton.setSelected(true);
				configureJButton.setEnabled(localJRadioButton.isSelected());
			}
			else if(connType.equals("IP")){
				// Selecting IP fires its listener, which in local mode disables the combo and
				// enables the IP panel. The button is disabled here in either mode.
				iPJRadioButton.setSelected(true);
				configureJButton.setEnabled(false);
			} else {
				System.out.println("Device Manager connection type not recognized: "
						+ connType);
			}
		}
		if(comPort != null){
			// Each pass first calls setSelectedIndex(0, true), then on an exact, case-sensitive
			// match selects that index and stops. With no match, that call is the last one made;
			// with no ports the loop does not run.
			int n=serialComPortComboBox.getItemCount();
			for(int i=0; i<n; i++){
				serialComPortComboBox.setSelectedIndex(0,true);
				if(comPort.equals(serialComPortComboBox.getItemAt(i))){
					serialComPortComboBox.setSelectedIndex(i);
					break;
				}
			}
		}
		// Any non-null value selects the file option, whatever the text.
		if(srcOfModems != null){
			srcOfModems = srcOfModems.toUpperCase();
			fileJRadioButton.setSelected(true);
		}
		if(fileSrcOfModems!=null){
			String fileSeparator= System.getProperty("file.separator");
			// A bare name gets CONFIG_FILES_PATH prepended exactly as stored, with no separator
			// added. For example "/opt/cfg/" with "rmodems.xml" gives "/opt/cfg/rmodems.xml".
			if (fileSrcOfModems.lastIndexOf(fileSeparator) < 0) {
				if(System.getProperty("CONFIG_FILES_PATH")!= null && !System.getProperty("CONFIG_FILES_PATH").equals(""))
					fileSrcOfModems= System.getProperty("CONFIG_FILES_PATH") + fileSrcOfModems;
			}
			fileValueJTextField.setText(fileSrcOfModems);

		}
		if (modemConnIpAddr != null){
			localIpPanel.setIp(modemConnIpAddr);
		}
	}

	/**
	 * getAllComPort: Fetch all available Com Ports and apends them to the
	 * serialComPortComboBox.
	 */
	private void getAllComPort() {
		// Cleared first so repeated calls from initialize and refresh do not duplicate ports; a
		// null list leaves the combo empty.
		serialComPortComboBox.removeAllItems();
		Vector<?> comPortsVector = BTC_SerialPortsUtilities.getAvailablePortNames();
		if (null != comPortsVector) {
			int n = comPortsVector.size();
	    	for(int index=0; index<n; index++) {
	    		serialComPortComboBox.addItem(comPortsVector.elementAt(index));
	    	}
		}
	}

	/**
	 * initialiseFilter: Initialize the filter and settings of the file chooser.
	 */
	private void initialiseFilter() {
		//xml filter.
		chooser.setFileFilter(filter);
		chooser.setDialogTitle("Select Modem List XML File");
		chooser.setDialogType(JFileChooser.CUSTOM_DIALOG);
		// Directories as well as files can be chosen, and the browse handler writes either one's
		// path into the file field.
		chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
	}

	/**
	 * Order matters. enableLocalComponant(false) can still enable the IP panel when serial is not
	 * selected, and enableRemoteComponant(true), called after it, turns the panel off again in
	 * remote mode.
	 */
	private void setLocalMode(boolean isLocal){
		localJRadioButton.setSelected(isLocal);
		remoteJRadioButton.setSelected(!isLocal);
		enableLocalComponant(isLocal);
		enableRemoteComponant(!isLocal);
	}

	/**
	 * The file field and browse button need both remote mode and the file option selected.
	 */
	private void enableRemoteComponant(boolean inEnable){
		//enable If remoteJRadioButton Selected
		fileJRadioButton.setEnabled(inEnable);
		fileValueJTextField.setEnabled(inEnable && fileJRadioButton.isSelected());
		browseJButton.setEnabled(inEnable && fileJRadioButton.isSelected());
		if(inEnable){
			localIpPanel.setEnabled(false);
		}
	}

	private void enableLocalComponant(boolean inEnable){
		//enable If localJRadioButton Selected
		serialJRadioButton.setEnabled(inEnable);
		serialComPortComboBox.setEnabled(inEnable && serialJRadioButton.isSelected());
		iPJRadioButton.setEnabled(inEnable);
		configureJButton.setEnabled(inEnable);
		// Depends only on the serial choice, not on inEnable; in remote mode the following
		// enableRemoteComponant call disables the panel.
		localIpPanel.setEnabled(!serialJRadioButton.isSelected());
	}

	/**
	 * Shows the connection-lost view, switches to modem searching and stops every modem. Only
	 * local mode recreates modems here; the remote branch of save loads the modem list itself
	 * afterwards.
	 */
	private void flushModem(boolean inLocal){
		//Set the Connection Lost Display
		BTC_ModemsControlJPanel.getSingleton().showConnectionLost();
		//Put the screen into waiting for modem list mode
		BTC_ModemConnectionLostJPanel.getSingleton().refreshModemSearching();
		BTC_ResourceManager.getSingleton().getModemManager().stopAllModems();
		if(inLocal){
			BTC_ResourceManager.getSingleton().getModemManager().createLocalModems();
			BTC_GuiControler.getSingleton().setModemKey("LOCAL_MODEM");
		}
	}

	/**
	 * save the file path for rmodem.xml to contain the BvDM properties and save additional information to created BCMT_ParametersContainer object.
	 * @param parametersContainer the BCMT_ParametersContainer that is to be saved
	 * @return true if successful otherwise false
	 */
	public boolean save(BTC_ParametersContainer parametersContainer){
		// success stays 0 unless the remote branch sets it from addAllModems; any other value
		// skips storing and makes save return false.
		int success=0;
		boolean retVal = false;
		String previousLocalRemote = (String) parametersContainer.getAttributeValue("OPERATION_MODE");
		// Written before the branches, so the later remote check reads this value back;
		// previousLocalRemote keeps the old mode for the IP case.
		parametersContainer.setAttribute("OPERATION_MODE", localJRadioButton.isSelected()  ? "LOCAL" : "REMOTE");
		if(localJRadioButton.isSelected()){
			if (serialJRadioButton.isSelected()){
				Object selectedPort = serialComPortComboBox.getSelectedItem();
				//Check to see if it has changed
				if((parametersContainer.getAttributeValue("CONNECTION_TYPE").equals("IP"))
						|| (selectedPort != null && !(parametersContainer.getAttributeValue("SERIAL_COM_PORT").equals(selectedPort.toString())))){
					if(selectedPort != null)
						parametersContainer.setAttribute("SERIAL_COM_PORT", selectedPort.toString());
					parametersContainer.setAttribute("CONNECTION_TYPE", "SERIAL");
					parametersContainer.setAttribute("MODEM_CONNECTION_IP_ADDRESS", localIpPanel.getIp());
					flushModem(true);
				}
				// With a blank IP the warning is shown and this step writes nothing.
				if(localIpPanel.getIp().equals("")){
					String [] aOptions = {"OK"};
					// Warn that the IP field is blank
					BtDmJOptionPane.showOptionDialog(this, "The IP field is blank. The previous value will be kept. Please enter a valid IP Value.", "Warning!", JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, aOptions, aOptions[0]);
				}else{
					parametersContainer.setAttribute("MODEM_CONNECTION_IP_ADDRESS", localIpPanel.getIp());
				}
				// Stores the selected item itself, not its string form as above; with no port
				// found the stored port is kept.
				if(selectedPort != null)
					parametersContainer.setAttribute("SERIAL_COM_PORT", selectedPort);
			} else{
				if(previousLocalRemote.equals("REMOTE")){
					parametersContainer.setAttribute("CONNECTION_TYPE", "IP");
					parametersContainer.setAttribute("MODEM_CONNECTION_IP_ADDRESS", localIpPanel.getIp());
					//and Clear the modems
					flushModem(true);
				} else if (parametersContainer.getAttributeValue("CONNECTION_TYPE").equals("SERIAL")){
					//was serial now ip
					parametersContainer.setAttribute("CONNECTION_TYPE", "IP");
					parametersContainer.setAttribute("MODEM_CONNECTION_IP_ADDRESS", localIpPanel.getIp());
					//and Clear the modems
					flushModem(true);
				} else if (!parametersContainer.getAttributeValue("MODEM_CONNECTION_IP_ADDRESS").equals(localIpPanel.getIp())){
					//was ip & Changed
					parametersContainer.setAttribute("CONNECTION_TYPE", "IP");
					parametersContainer.setAttribute("MODEM_CONNECTION_IP_ADDRESS", localIpPanel.getIp());
					//and Clear the modems
					flushModem(true);
				}
			}
		} else {
			// Remote mode always switches to a file source with IP connection, then reloads every
			// modem from the file.
			if(parametersContainer.getAttributeValue("OPERATION_MODE").equals("REMOTE")){
				parametersContainer.setAttribute("SOURCE_OF_MODEMS", "FILE");
				parametersContainer.setAttribute("FILE_SOURCE_OF_MODEMS", fileValueJTextField.getText() );
				parametersContainer.setAttribute("CONNECTION_TYPE", "IP");
				parametersContainer.setAttribute("OPERATION_MODE", "REMOTE");
				flushModem(false);
				success = BTC_AllModemsJPanel.getSingleton().addAllModems();
			}
		}
		// The container is persisted only when no modem load reported a failure.
		if(success ==0){
			parametersContainer.store();
		}
		if(null != (String)parametersContainer.getAttributeValue("CONNECTION_TYPE")){
			String connectionType = "SERIAL";
			try {
				connectionType = (String)parametersContainer.getAttributeValue("CONNECTION_TYPE");
			} catch (NullPointerException ex){
				System.out.println("BTC_ModemConfigurationJPanel: failure to read configuration file value for connection type.");
			}
			// IP enables the firmware button and SERIAL disables it; any other value leaves it
			// unchanged.
			if(connectionType.equals("SERIAL")){
				BTC_ModemConfigurationJPanel.getSingleton().setEnableFirmwareButton(false);
			}else if(connectionType.equals("IP")){
				BTC_ModemConfigurationJPanel.getSingleton().setEnableFirmwareButton(true);
			}
		}


		if(success == 0){
			retVal = true;
		}else {
			retVal = false;
		}
		return retVal;

	}


	/**
	 * Answers true if any stored value differs from the widgets: connection type against the
	 * selected button, port, IP or operation mode. Port and IP are compared case-insensitively.
	 * Any exception, such as a missing attribute, a non-string value or no selected port, also
	 * counts as needing a reconnect.
	 */
	public boolean isReconnectNeeded(BTC_ParametersContainer pc) {
		try{
			String connType = (String)pc.getAttributeValue("CONNECTION_TYPE");
			String opMode = (String)pc.getAttributeValue("OPERATION_MODE");
			String modemConnIpAddr = (String)pc.getAttributeValue("MODEM_CONNECTION_IP_ADDRESS");
			String fileSourceOfModems = (String)pc.getAttributeValue("FILE_SOURCE_OF_MODEMS");
			String serialComPort = (String)pc.getAttributeValue("SERIAL_COM_PORT");
			String serialPortTxt = this.serialComPortComboBox.getSelectedItem().toString();
			boolean serialSelected = this.serialJRadioButton.isSelected();
			boolean ipSelected = this.iPJRadioButton.isSelected();
			boolean remoteSelected = this.remoteJRadioButton.isSelected();
			boolean localSelected = this.localJRadioButton.isSelected();
			// The file matches either as stored or with CONFIG_FILES_PATH prepended, mirroring
			// refresh. Stored "rmodems.xml" with the property "/opt/cfg/" matches the field
			// "/opt/cfg/rmodems.xml".
			if((connType.equals("IP")&& serialSelected) || (connType.equals("SERIAL")&& ipSelected) || !serialComPort.equalsIgnoreCase(serialPortTxt) || !modemConnIpAddr.equalsIgnoreCase(localIpPanel.getIp()) || (!fileSourceOfModems.equalsIgnoreCase(fileValueJTextField.getText()) && !(System.getProperty("CONFIG_FILES_PATH") + fileSourceOfModems).equalsIgnoreCase(fileValueJTextField.getText())) ||  (opMode.equals("LOCAL") && remoteSelected) || (opMode.equals("REMOTE")&& localSelected)){
				return true;
			}
		}catch(Exception ex){
			return true;
		}
		return false;
	}

	/**
	 * Showing the panel reloads it from the stored parameters, replacing unsaved edits for every
	 * attribute that has a value.
	 */
	public void setVisible(boolean b){
		if(b){
			refresh();
		}
		super.setVisible(b);
	}

	/**
	 * Touches only the IP panel; the mode buttons are left as they are. In local mode the panel
	 * follows the IP button's selection.
	 */
	public void setLocal(boolean b){
		if(b){
			localIpPanel.setEnabled(this.iPJRadioButton.isSelected());
		}else{
			localIpPanel.setEnabled(false);
		}
	}

	public BTC_IpPanel getLocalIpPanel() {
		return localIpPanel;
	}

}

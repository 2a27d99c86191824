/*
 * Shows a modal Swing dialog where the user picks a destination path for a modem log archive and
 * then sends a download request. The dialog is built once, when the class loads. Each time it is
 * shown, setVisible rebuilds a default path from the modem identifier and the current local time.
 * The Browse button opens a save chooser that can replace that path, and most key releases in the
 * path field enable Download. Download checks the path and the identifier, fills a request message
 * with the path, FTP credentials from the properties, the modem key and routing tags, passes it to
 * the GUI controller and hides the dialog.
 */
package com.calvonor.bvdm.core.screens.dialogs;

import com.calvonor.bvdm.com.BTC_Message;
import com.calvonor.bvdm.core.BCMT_Properties;
import com.calvonor.bvdm.core.BTC_CommonResources;
import com.calvonor.bvdm.core.BTC_GuiControler;
import com.calvonor.bvdm.core.BTC_MainJFrame;
import com.calvonor.bvdm.core.BTC_ModemsControlJPanel;
import com.calvonor.bvdm.core.btdmswing.BtDmJButton;
import com.calvonor.bvdm.core.btdmswing.BtDmJDialog;
import com.calvonor.bvdm.core.btdmswing.BtDmJLabel;
import com.calvonor.bvdm.core.btdmswing.BtDmJOptionPane;
import com.calvonor.bvdm.core.btdmswing.BtDmJPanel;
import com.calvonor.bvdm.core.btdmswing.BtDmJTextArea;
import com.calvonor.bvdm.core.btdmswing.BtDmJTextField;
import com.calvonor.bvdm.core.screens.BTC_ModemConfigurationJPanel;
import com.calvonor.bvdm.modemlib.messages.BTC_ModemLogFileDownloadInfoMessage;
import com.calvonor.bvdm.utils.BTC_ResourceLoader;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Calendar;
import java.util.TimeZone;

import javax.swing.JFileChooser;

/**
 * Only one instance exists, created eagerly by the static field below and reached through
 * getSingleton(), so its layout is built when the class is first loaded; the default file name
 * is rebuilt each time the dialog is shown.
 */
@Deprecated
public class BTC_ModemLogFileDownloadJDialog extends BtDmJDialog {
	
	
	private static final long serialVersionUID = 1L;
	
	/**************************
	 *      Attributes        *
	 **************************/
	private static BTC_ModemLogFileDownloadJDialog 	dlg = new BTC_ModemLogFileDownloadJDialog();
	BTC_ModemLogFileDownloadJDialog   	parentDialog = null;
	BtDmJPanel 							mainJPanel = new BtDmJPanel();
	BtDmJPanel				 			buttonJPanel = new BtDmJPanel();
	BtDmJButton 						cancelJButton = new BtDmJButton();
	FlowLayout 							flowLayout1 = new FlowLayout();
	Dimension 							frameSize;
	Dimension 							screenSize;
	BtDmJLabel 							infoIconJLabel = new BtDmJLabel();
	BtDmJTextArea 						noteJTextArea = new BtDmJTextArea();	
	BtDmJLabel 	 						logJLabel = new BtDmJLabel();
	BtDmJButton 						browseJButton = new BtDmJButton();
	BtDmJButton 						downloadJButton = new BtDmJButton();	
	BtDmJTextField 						fileValueJTextField = new BtDmJTextField();
	/**
	 * One chooser serves every Browse click, and its directory and selected file are set again
	 * before each showing.
	 */
	JFileChooser 						chooser = new JFileChooser();
	/**
	 * Filled by refreshDefaultPath and reused by the Browse handler as the preselected file name.
	 */
	String 								defaultFileName = "";
	
	
	/**************************
	 *     Constructors	      *
	 **************************/
	// Default Constructor
	private BTC_ModemLogFileDownloadJDialog(){
		// This constructor runs while the class is being initialised, so a layout failure is
		// printed rather than thrown, and the singleton still exists with whatever was set up
		// before the failure.
		try{
            jbInit();
		}catch(Exception ex) {
            ex.printStackTrace();
		}
	}
	
	
	/**************************
	 *      Methods           *
	 **************************/
	public static BTC_ModemLogFileDownloadJDialog getSingleton() {
		return dlg;
	}

	private void jbInit() throws Exception {
		
		// Initialize Dialog Components
		btInitialize();
	}
	
	private void btInitialize(){
		
		int n;
		
		// Components are added before they are positioned; their setBounds calls further down take
		// effect because the content pane and both panels use null layouts.
		getContentPane().add(mainJPanel, null);
		mainJPanel.add(browseJButton);
		mainJPanel.add(downloadJButton);
		mainJPanel.add(fileValueJTextField);
		mainJPanel.add(noteJTextArea);
		mainJPanel.add(infoIconJLabel);
		mainJPanel.add(logJLabel);
		getContentPane().add(buttonJPanel,  null);
		buttonJPanel.add(cancelJButton);
		
		// Both loops give every button the same screen type, including Browse and Download,
		// because they sit in mainJPanel.
		n = buttonJPanel.getComponentCount();
		for (int i=0;i<n;i++) {
			Component comp = buttonJPanel.getComponent(i);
			if(comp instanceof BtDmJButton){
				((BtDmJButton)comp).setScreenType(BCMT_Properties.ACTIVATION_BUTTONS);
			}
		}
		n = mainJPanel.getComponentCount();
		for (int i=0;i<n;i++) {
			Component comp = mainJPanel.getComponent(i);
			if(comp instanceof BtDmJButton){
				((BtDmJButton)comp).setScreenType(BCMT_Properties.ACTIVATION_BUTTONS);
			}
		}		

		// Configure dialog attributes
    	setModal(true);
		setResizable(false);
		setTitle("Download Modem Log");
		getContentPane().setLayout(null);
		
		// The size holds both panels: they start at x 8 with width 349, ending at 357, and the
		// button panel ends at 214 + 25 = 239.
		setSize(365,270);
		parentDialog=this;
		
		// Main Panel Attributes Configuration
	    mainJPanel.setLayout(null);
	    mainJPanel.setBounds(new Rectangle(8, 10, 349, 199));

	    // Button Panel Attributes Configuration
	    buttonJPanel.setLayout(null);
	    buttonJPanel.setBounds(new Rectangle(8, 214, 349, 25));
	    
	    // Cancel Button Attributes Configuration
		cancelJButton.setXmlTag("CANCEL_BUTTON");
		// Roughly centred in the 349-wide button panel: (349 - 93) / 2 = 128.
		cancelJButton.setBounds(new Rectangle(130, 0, 93, 22));
		cancelJButton.setText("Cancel");	
		cancelJButton.addMouseListener(new BTC_ModemLogFileDownloadJDialog_cancelJButton_mouseAdapter(this));
		
		// Browse File System Button Attributes Configuration
		browseJButton.setXmlTag("BROWSE_BUTTON");
	    // Placed just right of the path field, which ends at 1 + 310 = 311.
	    browseJButton.setBounds(new Rectangle(316, 139, 24, 24));
	    browseJButton.setText("Browse");
	    browseJButton.setIcon(BTC_ResourceLoader.getSingleton().getIcon(BTC_ResourceLoader.getSingleton().getDefaultIconPath(), "search_small.gif"));
	    browseJButton.addMouseListener(new BTC_ModemLogFileDownloadJDialog_browseJButton_mouseAdapter(this));
	    
	    // Download Button Attributes Configuration
	    downloadJButton.setBounds(new Rectangle(241, 171, 99, 23));
	    downloadJButton.setText("Download");
	    downloadJButton.addMouseListener(new BTC_ModemLogFileDownloadJDialog_downloadJButton_mouseAdapter(this));
	                
      // Info Icon Attributes Configuration
	    infoIconJLabel.setBounds(new Rectangle(-2, 4, 24, 24));
	    infoIconJLabel.setIcon(BTC_ResourceLoader.getSingleton().getIcon(BTC_ResourceLoader.getSingleton().getDefaultIconPath(), "information.png"));
      
	    // Note Attributes Configuration
	    noteJTextArea.setBackground(getBackground());
	    noteJTextArea.setFont(BTC_CommonResources.regular12DialogFont);
	    noteJTextArea.setEditable(false);
	    noteJTextArea.setText("In order to download the Modem Log:\nPress the 'Browse' button to select different destination fold and/or file name.\nPress the 'Download' button to download the modem log file into the destination file.");
	    noteJTextArea.setLineWrap(true);
	    noteJTextArea.setWrapStyleWord(true);
	    // Starts at x 20, clear of the 24-pixel info icon at x -2.
	    noteJTextArea.setBounds(new Rectangle(20, 5, 320, 110));
		
		// File Downlodad Destination Value TextField Attributes Configuration
	    fileValueJTextField.setBounds(new Rectangle(1, 140, 310, 20));
	    // Fills the field during construction, so the configuration panel singleton is consulted
	    // as soon as this class loads.
	    refreshDefaultPath();
	    fileValueJTextField.addKeyListener(new BTC_ModemLogFileDownloadJDialog_fileValueJTextField_keyAdapter(this));
	    
	    // File Downlodad Destination Label Attributes Configuration
	    logJLabel.setToolTipText("");
	    logJLabel.setText("Modem log file destination");
	    logJLabel.setBounds(new Rectangle(1, 120, 220, 20));

	}
	
	// Builds the default destination from the current ESN and time; hour and minute are
	// zero-padded and the month is one-based.
	private void refreshDefaultPath(){
	    Calendar cal = Calendar.getInstance(TimeZone.getDefault());
	    // Month is zero-based in Calendar, so index 2 becomes 3; hour 9 and minute 7 become 0907,
	    // while year, month and day are not padded.
	    defaultFileName = getEsn() + "_" + (cal.get(Calendar.YEAR)) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + (cal.get(Calendar.DATE)) + "-" + String.format("%02d%02d", cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE)) + "_log.tgz";
		String fileSeparator = System.getProperty("file.separator");
		String dataDir = System.getenv("BVDMDATA");
		// Without BVDMDATA the result is the relative path logs/<name>; with it,
		// <dir>/logs/<name>.
		String defaultPathFile = (dataDir == null ? "" : dataDir + fileSeparator) + "logs" + fileSeparator + defaultFileName;
	    fileValueJTextField.setText(defaultPathFile);
	}
	
	/**
	 * Only messages whose source is GUI_REQUEST are forwarded to the controller; any others are
	 * dropped here.
	 */
	public void processMessage(BTC_Message inBTC_Message) {
		if ( null != inBTC_Message.getSource() && null != inBTC_Message  ) {
			if ( inBTC_Message.getSource().equals("GUI_REQUEST") ) {			
				BTC_GuiControler.getSingleton().processMessage(inBTC_Message);	
			}
		}
	}
	
	
	/**
	 * Delegates to the configuration panel, whose value becomes both part of the default file name
	 * and the ESN of the request.
	 */
	public String getEsn() {
		return (BTC_ModemConfigurationJPanel.getSingleton().getEsn());
	}

	/**
	 * Chooses whether a blank identifier is reported as an ESN or as an IMEI in the download
	 * warning.
	 */
	public boolean isEsn() {
		return (BTC_ModemConfigurationJPanel.getSingleton().isEsn());
	}
	
	@Override
	public void setVisible (boolean inVisisble){
		if (inVisisble){		
			// Refreshing before super.setVisible means the time stamp reflects each opening;
			// because the dialog is modal, the super call then blocks until the dialog is hidden.
			refreshDefaultPath();
			// Placed 50 pixels right of and 100 below the main frame's top-left corner.
			setLocation( ((int)BTC_MainJFrame.getSingleton().getLocation().getX()) + 50 , ((int) BTC_MainJFrame.getSingleton().getLocation().getY() ) + 100);
		}
		super.setVisible(inVisisble);
	}

	public void browseJButton_mouseClicked(MouseEvent e) {
		
		// Make sure button is enabled
		if (browseJButton.isEnabled()){						
			String fileSeparator = System.getProperty("file.separator");
			String defaultPath = System.getenv("BVDMDATA") + fileSeparator + "logs" + fileSeparator + defaultFileName;
			File dir = new File(defaultPath);
			File filename = new File(defaultFileName);
			// Given a path to a file, the chooser starts in its nearest existing parent folder,
			// and the bare generated name is preselected so that accepting keeps it.
			chooser.setCurrentDirectory(dir);
			chooser.setSelectedFile(filename);
			int returnVal = chooser.showSaveDialog(this);
	
			// Cancelling the chooser leaves the field and the Download button unchanged.
			if (returnVal == JFileChooser.APPROVE_OPTION){
				File file = chooser.getSelectedFile();
				// The path is the chosen file's absolute path.
				fileValueJTextField.setText(file.getAbsolutePath());	
				// Enable the Download button
				downloadJButton.setEnabled(true);
			}

		}
	}

	public void downloadJButton_mouseClicked(MouseEvent e) {
		
		// Make sure button is enabled
		if (downloadJButton.isEnabled()){
						
			// Verify Download Detination file-path is valid
			if (downloadPathValid()) {						
				BTC_ModemLogFileDownloadInfoMessage msg = new BTC_ModemLogFileDownloadInfoMessage();
				
				// Make sure an ESN is configured prior start download
				msg.setEsn(getEsn());
				// A blank identifier aborts with the dialog still open and nothing sent.
				if (msg.getEsn().equals("")){
					if (isEsn()){
						BtDmJOptionPane.showMessageDialog(this, "ESN value is blank. A valid ESN is required to downlod modem log.\n\nDownload aborted.", "Warning!", BtDmJOptionPane.WARNING_MESSAGE);						
					} else {
						BtDmJOptionPane.showMessageDialog(this, "IMEI value is blank. A valid IMEI is required to downlod modem log.\n\nDownload aborted.", "Warning!", BtDmJOptionPane.WARNING_MESSAGE);						
					}
					
				} else {
				// The path is read from the field as typed or as set by Browse or the refresh.
				msg.setFilePath(fileValueJTextField.getText());

					// Each credential lookup catches a NullPointerException from the properties
					// chain; on failure the method returns with the dialog open and no request
					// sent.
					try {
						msg.setFtpUser( (String)BCMT_Properties.getSingleton().getParametersContainer().getAttributeValue("FTP_USER_NAME") );
					} catch (NullPointerException ex) {
						BtDmJOptionPane.showMessageDialog(this, "Error reading FTP values from configuration files. Aborting attempt.", "Warning!", BtDmJOptionPane.WARNING_MESSAGE);
						return;
					}
					
					try {
						msg.setFtpPassword( (String)BCMT_Properties.getSingleton().getParametersContainer().getAttributeValue("FTP_PASSWORD") );
					} catch (NullPointerException ex) {
						BtDmJOptionPane.showMessageDialog(this, "Error reading FTP values from configuration files. Aborting attempt.", "Warning!", BtDmJOptionPane.WARNING_MESSAGE);
						return;
					}					
					
				// The source tag GUI_REQUEST is what lets processMessage forward this message; the
				// destination routes it to the modem.
				msg.setKey(BTC_GuiControler.getSingleton().getModemKey());
				msg.setRequester("GUI_REQUEST");
				msg.setSource("GUI_REQUEST");
				msg.setDestination("MODEM");
				
				// Reset the modems panel received-data state before sending the request
				BTC_ModemsControlJPanel.getSingleton().resetReceivedAllData();
				// Sent before hiding, so the controller receives the request while the dialog is
				// still visible.
				processMessage(msg);
				setVisible(false);
				}
			}
			else{
				// Reached only when the path field is empty.
				BtDmJOptionPane.showMessageDialog(this, "No Valid log file destination could be found. Verify the filename and path entered.", "File Access Error", BtDmJOptionPane.ERROR_MESSAGE);				
			}
		}
	}
	
	/**
	 * Releasing Control, or any key while Control is held, leaves the Download button as it was;
	 * any other released key enables it.
	 */
	public void fileValue_keyReleased(KeyEvent e) {
		
		// Make sure Text box is enabled
		if(fileValueJTextField.isEnabled()){
			// Verify that user is not trying to cut, copy or paste
			if(e.isControlDown()){			
				if(e.getKeyCode() == KeyEvent.VK_C || e.getKeyCode() == KeyEvent.VK_V || e.getKeyCode() == KeyEvent.VK_X) {
				
				}
			}
			// Ignore the release of the Control key itself
			else if (e.getKeyCode() == KeyEvent.VK_CONTROL){
			}				
			else{
				// Enable the Download button
				downloadJButton.setEnabled(true);
			}
		}
	}	
	
	/**
	 * Hides without sending; the next showing rebuilds the default path, discarding any edited
	 * path.
	 */
	public void cancelJButton_mouseClicked() {
		setVisible(false);
	}

	public void setEnableLogFileButton (boolean flag){
		
	}
	
	// Destination counts as valid when a path has been entered
	public boolean downloadPathValid(){
		boolean valid = false;		
		
		// Empty text gives false; any other text gives true.
		if (fileValueJTextField.getText().equals("")){
			valid = false;
		}
		else{			
			File file = new File(fileValueJTextField.getText());
			if (file != null){
				valid = true;
			}
		}
		return valid;
	}

	@Override
	public void finalize() throws Throwable {
		frameSize = null;
		screenSize = null;
		
		super.finalize();
	}

}

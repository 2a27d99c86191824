/*
 * Builds the fixed-size main window: the menu bar, the toolbar in the north and the desktop pane
 * in the center. It also routes messages between the GUI controller and the panels below it. After
 * construction, initialize must be called to add the window listener and to set up the status bar,
 * menu, control panel, desktop pane and toolbar. That call also registers this frame as the split
 * pane's message target. The show methods and setActionListener pass down through the desktop pane
 * to the split pane.
 */
package com.calvonor.bvdm.core;

import com.calvonor.bvdm.com.BTC_Message;
import com.calvonor.bvdm.core.btdmswing.BtDmJFrame;
import com.calvonor.bvdm.core.controls.BTC_MainJMenuBar;
import com.calvonor.bvdm.core.controls.BTC_MainJToolBar;
import com.calvonor.bvdm.core.controls.BTC_StatusBarJPanel;
import com.calvonor.bvdm.core.controls.widgets.BTC_JOptionPane;
import com.calvonor.bvdm.core.controls.widgets.BTC_WarningDialog;
import com.calvonor.bvdm.core.interfaces.BTC_MessageListener;
import com.calvonor.bvdm.core.interfaces.BTC_WarningDialogInterface;
import com.calvonor.bvdm.core.screens.dialogs.BTC_AboutJDialog;
import com.calvonor.bvdm.core.screens.dialogs.BTC_ConfigurationJDialog;
import com.calvonor.bvdm.core.screens.dialogs.BTC_ModemAuthenticateJDialog;
import com.calvonor.bvdm.core.screens.dialogs.BTC_ModemDataLinkJDialog;
import com.calvonor.bvdm.core.screens.dialogs.BTC_ModemInformationJDialog;
import com.calvonor.bvdm.core.screens.dialogs.BTC_ModemMobileIpJDialog;
import com.calvonor.bvdm.core.screens.dialogs.BTC_ModemStatusJDialog;
import com.calvonor.bvdm.core.screens.dialogs.BTC_OverTheAirProvisioningTypeSelectionJDialog;
import com.calvonor.bvdm.core.screens.dialogs.BTC_PortSettingJDialog;
import com.calvonor.bvdm.core.screens.dialogs.BTC_TcpIpJDialog;
import com.calvonor.bvdm.modemlib.messages.BTC_StatusMessage;
import com.calvonor.bvdm.utils.BTC_ResourceLoader;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;

public class BTC_MainJFrame extends BtDmJFrame implements BTC_MessageListener, BTC_WarningDialogInterface{
	
	private static final long serialVersionUID = 1L;
	/**
	 * The icon is loaded from the default icon path when the frame is built; jbInit sets it as the
	 * window icon.
	 */
	Image img = BTC_ResourceLoader.getSingleton().getIcon(BTC_ResourceLoader.getSingleton().getDefaultIconPath(), "roundTreeTransparent.png").getImage();
	/**
	 * Starts as the controller singleton; setMessageTarget can replace it, and processMessage
	 * fetches the singleton again if it is null.
	 */
	BTC_GuiControler messageParent = BTC_GuiControler.getSingleton();
	
	private BTC_JOptionPane warningPane = BTC_JOptionPane.getSingleton(); 
	ActionListener actionListener = null;
	
	private BorderLayout borderLayout = new BorderLayout();
	/**
	 * Holds the last value passed to setWarningReturn; warnUser returns it.
	 */
	private int warningReturn = 0;
	
	BTC_MainJToolBar mainJToolBar = BTC_MainJToolBar.getSingleton();
	BTC_MainJDesktopPane mainJDesktopPane = BTC_MainJDesktopPane.getSingleton();
	BTC_ModemsControlJPanel controlPanel = BTC_ModemsControlJPanel.getSingleton();
	/**
	 * The one shared frame, created at class load and returned by getSingleton.
	 */
	private static final BTC_MainJFrame mainJFrame = new BTC_MainJFrame();
	
	private BTC_StatusBarJPanel statusBarJPanel = BTC_StatusBarJPanel.getSingleton();
	
	BTC_MainJMenuBar mainJMenuBar = BTC_MainJMenuBar.getSingleton();
	/**
	 * The two authenticate dialogs are separate instances from getSingleton1 and getSingleton2,
	 * and they are the last two entries checked in windowActivated.
	 */
	BTC_ModemAuthenticateJDialog authenticateDialog = BTC_ModemAuthenticateJDialog.getSingleton1();
	BTC_ModemAuthenticateJDialog reAuthenticateJDialog = BTC_ModemAuthenticateJDialog.getSingleton2();
	
	
	//Construct the frame
	public BTC_MainJFrame () {
		try {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Returns false if any step throws, and the steps after the failing one are skipped. The
	 * control panel is initialized here directly and again through the desktop pane and split
	 * pane, so its initialize runs twice per call.
	 */
	public boolean initialize(){
		boolean status  = true ;
			
		try{			
		    this.addWindowListener(
				    new WindowAdapter(){			
					public void windowClosing(WindowEvent e) {
						// Closing the window ends the whole JVM with exit status 0.
						System.exit(0);
					}							
					//keep the first visible dialog in front of the main frame
					public void windowActivated(WindowEvent e) {						
						
						// The chain tests the dialogs in a fixed order and raises only the first
						// visible one. For example, if the warning dialog and the about dialog are
						// both open, only the warning dialog comes to the front.
						if(BTC_WarningDialog.getSingleton().isVisible())
							BTC_WarningDialog.getSingleton().toFront();
						else if(BTC_ModemInformationJDialog.getSingleton().isVisible())
							BTC_ModemInformationJDialog.getSingleton().toFront();
						else if(BTC_JOptionPane.getSingleton().isVisible())
							BTC_JOptionPane.getSingleton().toFront();

						else if(BTC_ModemStatusJDialog.getSingleton().isVisible())
							BTC_ModemStatusJDialog.getSingleton().toFront();
						else if(BTC_ModemDataLinkJDialog.getSingleton().isVisible())
							BTC_ModemDataLinkJDialog.getSingleton().toFront();
						else if(BTC_ModemMobileIpJDialog.getSingleton().isVisible())
							BTC_ModemMobileIpJDialog.getSingleton().toFront();

						else if(BTC_OverTheAirProvisioningTypeSelectionJDialog.getSingleton().isVisible())
							BTC_OverTheAirProvisioningTypeSelectionJDialog.getSingleton().toFront();
						else if(BTC_PortSettingJDialog.getSingleton().isVisible())
							BTC_PortSettingJDialog.getSingleton().toFront();

						else if(BTC_ConfigurationJDialog.getSingleton().isVisible())
							BTC_ConfigurationJDialog.getSingleton().toFront();
						else if(BTC_TcpIpJDialog.getSingleton().isVisible())
							BTC_TcpIpJDialog.getSingleton().toFront();

						else if(BTC_AboutJDialog.getSingleton().isVisible())
							BTC_AboutJDialog.getSingleton().toFront();
						
						else if(authenticateDialog.isVisible())
							authenticateDialog.toFront();
						else if(reAuthenticateJDialog.isVisible())
							reAuthenticateJDialog.toFront();
						}						
			}
		);
		    
			statusBarJPanel.initialize();
			// Set right after the status bar is initialized, so later steps can overwrite this
			// text.
			statusBarJPanel.setStatus("Initialization Completed");			
			
			//menu initialization
			mainJMenuBar.initialize();			
			
			//control panel initialization
			BTC_ModemsControlJPanel.getSingleton().initialize();
			
			// Registers this frame as the target that the split pane uses to forward GUI_REQUEST
			// messages upward.
			BTC_ModemSelectionAndConfigurationJSplitPane.getSingleton().setMessageTarget(this);
			
			//desktop pane initialization
			mainJDesktopPane.initialize();
			
			mainJToolBar = BTC_MainJToolBar.getSingleton();
			
			//toolbar initialization
			mainJToolBar.initialize();
		}
		catch(Exception e){
			status = false;
			e.printStackTrace();
		}

		return status;
	}
	
	public void setMessageTarget(Object anObject){
		messageParent = (BTC_GuiControler)anObject;
	}
	
	public void processMessage(BTC_Message inBTC_Message){
		
		// A null message or a message with a null source is dropped without effect.
		if(null == inBTC_Message || null == inBTC_Message.getSource()) return;
		
		// Messages from the GUI_REQUEST source go up to the controller; all others come from below
		// and go down to the panels.
		if(inBTC_Message.getSource().equals("GUI_REQUEST")){
			if(messageParent == null) messageParent = BTC_GuiControler.getSingleton(); 
			messageParent.processMessage(inBTC_Message);
		}
		else{
			// A message of type 0 is cast to BTC_StatusMessage, so it must be of that class or a
			// ClassCastException is thrown.
			if(inBTC_Message.getAbsoluteMsgType() == 0)
				BTC_StatusBarJPanel.getSingleton().processOperationStatusMessage(
						((BTC_StatusMessage)inBTC_Message).getMessage(), 
						((BTC_StatusMessage)inBTC_Message).isSuccess());
			
			// Every message that is not a GUI request reaches the split pane, status messages
			// included.
			BTC_ModemSelectionAndConfigurationJSplitPane.getSingleton().processMessage(inBTC_Message);
		}		
	}
	
	public static BTC_MainJFrame getSingleton(){
		return mainJFrame;
	}
	
	protected void finalize() throws Throwable {
		super.finalize();
	}
	
	//Component initialization
	private void jbInit() throws Exception  {
		
		this.setIconImage(img);
		
		// The preferred and maximum sizes are both 545 by 510 and the frame is not resizable; the
		// split pane's refresh sets the frame back to this same size.
		this.setPreferredSize(new Dimension(545, 510));
		this.setMaximumSize(new Dimension(545, 510));
		this.setMinimumSize(new Dimension(400, 510));

		this.getContentPane().setLayout(borderLayout);
		
		// The status bar is not added here; it sits in the south of the desktop pane, below the
		// split pane.
		this.setJMenuBar(mainJMenuBar);
		
		this.setResizable(false);
		this.setTitle("BlueVue Device Manager");
		
		//toolbar
	    this.getContentPane().add(mainJToolBar, BorderLayout.NORTH);		
	    
	    this.getContentPane().add(mainJDesktopPane, BorderLayout.CENTER);
	    
	}
	
	/**
	 * The body is empty, so property changes forwarded by the adapter class have no effect.
	 */
	public void this_propertyChange(PropertyChangeEvent evt) {
	}
	
	public void showDiagnostic(){
		mainJDesktopPane.showDiagnostic();
	}
	
	public void showActivation(){
		mainJDesktopPane.showActivation();
	}
		
	public void showGps(){
		mainJDesktopPane.showGps();
	}
	
	public void showConfiguration(){
		mainJDesktopPane.showConfiguration();
	}
	
	public void showConnectionLost(){
		mainJDesktopPane.showConnectionLost();
	}
	
	public void showConnectionProfile(){
		mainJDesktopPane.showConnectionProfile();		
	}
	
	/**
	 * Sets up the shared option pane with this frame as parent, the text, the title and type 2,
	 * then shows it. It returns warningReturn as it stands once setVisible returns, so the result
	 * reflects the user's answer only if setWarningReturn was called before that point.
	 */
	public int warnUser(){
		warningPane = BTC_JOptionPane.getSingleton();
		warningPane.setParent(this);
		warningPane.setText("The current page contains modified information that was not submitted!\n" +
				"Press OK to discard the changes.");
		warningPane.setTitle("Warning!");
		warningPane.setType(2);				
		warningPane.setVisible(true);
		
		return this.getWarningReturn();
	}

	public void setWarningReturn(int inResult) {
		warningReturn = inResult;
	}

	public int getWarningReturn() {
		return warningReturn;
	}

	public ActionListener getActionListener() {
		return actionListener;
	}
	
	/**
	 * The desktop pane receives the same listener and passes it down to the split pane and its
	 * children.
	 */
	public void setActionListener(ActionListener inActionListener) {
		this.actionListener = inActionListener;		
		mainJDesktopPane.setActionListener(inActionListener);
	}
}

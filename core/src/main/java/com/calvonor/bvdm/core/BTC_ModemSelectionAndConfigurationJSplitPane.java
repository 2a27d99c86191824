/*
 * Splits the window horizontally, with the all-modems panel on the left and the modem control
 * panel on the right, and the divider at 150 pixels. It sits between the main frame and the
 * control panel. GUI_REQUEST messages go up to the frame, and all other messages go down to the
 * control panel. Show requests go to the control panel, and the action listener goes to both
 * children. removeLeftComponent hides the left side and addLeftComponent restores it through
 * refresh.
 */
package com.calvonor.bvdm.core;

import com.calvonor.bvdm.com.BTC_Message;
import com.calvonor.bvdm.core.btdmswing.BtDmJSplitPane;
import com.calvonor.bvdm.core.interfaces.BTC_MessageListener;
import com.calvonor.bvdm.core.screens.BTC_AllModemsJPanel;
import com.calvonor.bvdm.core.screens.BTC_ModemConnectionLostJPanel;

import java.awt.Dimension;
import java.awt.event.ActionListener;

import javax.swing.JSplitPane;

public class BTC_ModemSelectionAndConfigurationJSplitPane extends BtDmJSplitPane implements BTC_MessageListener{

	private static final long serialVersionUID = 1L;
	ActionListener actionListener = null;
	
	/**
	 * Set by the frame's initialize through setMessageTarget; processMessage falls back to the
	 * frame singleton while it is still null.
	 */
	BTC_MainJFrame messageParent = null;	
	
	/**
	 * Built once at class load and returned by getSingleton.
	 */
	private static final BTC_ModemSelectionAndConfigurationJSplitPane ModemSelectionAndConfigurationJSplitPane = 
		new BTC_ModemSelectionAndConfigurationJSplitPane();
	
	
	
	/**
	 * Both children are fetched when this instance is built, before jbInit adds them.
	 */
	BTC_AllModemsJPanel allModemsJPanel = BTC_AllModemsJPanel.getSingleton();
	BTC_ModemsControlJPanel modemsControlJPanel = BTC_ModemsControlJPanel.getSingleton();
		
	public BTC_ModemSelectionAndConfigurationJSplitPane () {
		try {
			jbInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public static BTC_ModemSelectionAndConfigurationJSplitPane getSingleton(){
		return ModemSelectionAndConfigurationJSplitPane;
	}
	
	public void finalize() throws Throwable{ 
		super.finalize();
	}
	
	/**
	 * Reached from the frame's initialize by way of the desktop pane, and it initializes both
	 * children.
	 */
	public void initialize(){
		allModemsJPanel.initialize();
		modemsControlJPanel.initialize();		
	}
	
	/**
	 * Both bounds return 150, so any code that reads them sees a range with only one position.
	 */
	public int getMinimumDividerLocation(){
		return 150;
	}
	
	public int getMaximumDividerLocation(){
		return 150;
	}
	
	//Component initialization
	private void jbInit() throws Exception 
	{
		this.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
		this.setOneTouchExpandable(false);
		
		// The minimum widths are 150 for the left side and 500 for the right, with the same height
		// of 460.
		allModemsJPanel.setMinimumSize(new Dimension(150,460));		
		modemsControlJPanel.setMinimumSize(new Dimension(500,460));
		
		this.setLeftComponent(allModemsJPanel);
		this.setRightComponent(modemsControlJPanel);
		
		this.setDividerLocation(150);		
	}
	/**
	 * Repeats the jbInit layout and then resets the main frame to 545 by 510, which undoes any
	 * other size set on it.
	 */
	private void refresh(){
		this.setOrientation(JSplitPane.HORIZONTAL_SPLIT);		
		this.setOneTouchExpandable(false);		
		
		allModemsJPanel.setMinimumSize(new Dimension(150,460));		
		modemsControlJPanel.setMinimumSize(new Dimension(500,460));
		
		this.setLeftComponent(allModemsJPanel);
		this.setRightComponent(modemsControlJPanel);
		
		BTC_MainJFrame mainJFrame= null;
		mainJFrame = BTC_MainJFrame.getSingleton();		
		mainJFrame.setSize(545, 510);
		
		this.setDividerLocation(150);
		
	}
	
	/**
	 * The left panel comes back through refresh; a popup then asks the user to choose a modem from
	 * the tree.
	 */
	public void addLeftComponent(){				
		refresh();		
		this.setLeftComponent(allModemsJPanel);	
		BTC_ModemConnectionLostJPanel.getSingleton().showModemLostPopup(true, "Select a modem from Available Modems tree.","");
	}
	
	/**
	 * Drops the left minimum width to zero and moves the divider to 0 before removing the left
	 * component, so the right panel can take the full width.
	 */
	public void removeLeftComponent(){
		
		allModemsJPanel.setMinimumSize(new Dimension(0,460));
		modemsControlJPanel.setMinimumSize(new Dimension(500,460));
		
		this.setDividerLocation(0);
		this.setLeftComponent(null);
	}
	
	/**
	 * The argument is cast to BTC_MainJFrame, so any other type throws a ClassCastException.
	 */
	public void setMessageTarget(Object anObject){
		messageParent = (BTC_MainJFrame)anObject;		
	}
	
	public void processMessage(BTC_Message inBTC_Message){
		
		if(null == inBTC_Message || null == inBTC_Message.getSource()) return;
		
		// A null or sourceless message has already been dropped; GUI requests go up to the frame
		// and everything else goes down to the control panel.
		if(inBTC_Message.getSource().equals("GUI_REQUEST")){
			if(messageParent == null) messageParent = BTC_MainJFrame.getSingleton(); 
			messageParent.processMessage(inBTC_Message);
		}
		else{
			BTC_ModemsControlJPanel.getSingleton().processMessage(inBTC_Message);
			
		}		
	}

	public void showDiagnostic(){
		modemsControlJPanel.showDiagnostic();
	}
	
	public void showActivation(){
		modemsControlJPanel.showActivation();
	}
			
	public void showConnectionLost(){
		modemsControlJPanel.showConnectionLost();
	}
		
	public void showConfiguration(){
		modemsControlJPanel.showConfiguration();
	}
	
	public void showConnectionProfile(){
		modemsControlJPanel.showConnectionProfile();
	}
	
	public void showGps(){
		modemsControlJPanel.showGps();
	}
	
	public ActionListener getActionListener() {
		return actionListener;
	}
	/**
	 * The same listener object goes to both the control panel and the all-modems panel.
	 */
	public void setActionListener(ActionListener inActionListener) {
		this.actionListener = inActionListener;
		modemsControlJPanel.setActionListener(actionListener);
		allModemsJPanel.setActionListener(actionListener);
	}
	
}

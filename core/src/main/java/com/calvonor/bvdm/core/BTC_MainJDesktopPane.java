/*
 * Holds the modem selection and configuration split pane in its center and the shared status bar
 * along its bottom edge. It passes initialization, the show requests and the action listener
 * straight through to that split pane. A single instance is built when the class loads. The split
 * pane field is filled before the constructor body runs, so jbInit can add it.
 */
package com.calvonor.bvdm.core;

import com.calvonor.bvdm.core.controls.BTC_StatusBarJPanel;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;

import javax.swing.JDesktopPane;

public class BTC_MainJDesktopPane extends JDesktopPane{

	private static final long serialVersionUID = 1L;
	ActionListener actionListener = null;
	
	/**
	 * Built once at class load and returned by getSingleton, although the public constructor can
	 * still make other instances.
	 */
	private static final BTC_MainJDesktopPane mainJDesktopPane = new BTC_MainJDesktopPane();
		
	private BTC_ModemSelectionAndConfigurationJSplitPane modemSelectionAndConfigurationJSplitPane = 
		BTC_ModemSelectionAndConfigurationJSplitPane.getSingleton();
	
	
	/**
	 * A failure in jbInit is only printed, so the pane can come out without its children.
	 */
	public BTC_MainJDesktopPane() {
		try {
			jbInit();
		} catch(Exception ex) {
			ex.printStackTrace();
		}		
	}
	
	public boolean initialize(){
			
		modemSelectionAndConfigurationJSplitPane.initialize();
		return true;
	}
	
	public static BTC_MainJDesktopPane getSingleton(){
		return mainJDesktopPane;
	}
	
	protected void finalize() throws Throwable {
		super.finalize();
	}
	
	/**
	 * The split pane is added with no constraint, so BorderLayout places it in CENTER.
	 */
	private void jbInit() throws Exception
	{
		this.setLayout(new BorderLayout());	
		this.add(modemSelectionAndConfigurationJSplitPane);		
		this.add(BTC_StatusBarJPanel.getSingleton(), BorderLayout.SOUTH);
	}
	
	public void showDiagnostic(){
		modemSelectionAndConfigurationJSplitPane.showDiagnostic();		
	}
	public void showConnectionLost(){
		modemSelectionAndConfigurationJSplitPane.showConnectionLost();		
	}
	 public void showActivation(){
		 modemSelectionAndConfigurationJSplitPane.showActivation();		
	}
	
	 public void showConfiguration(){
		 modemSelectionAndConfigurationJSplitPane.showConfiguration();		
	}
	 
	 public void showConnectionProfile(){
		 modemSelectionAndConfigurationJSplitPane.showConnectionProfile();		
	}
	 
	 public void showGps(){
		 modemSelectionAndConfigurationJSplitPane.showGps();		
	}

	public ActionListener getActionListener() {
		return actionListener;
	}
	/**
	 * Stores the listener and hands the same object to the split pane, which passes it on to both
	 * of its child panels.
	 */
	public void setActionListener(ActionListener inActionListener) {
		this.actionListener = inActionListener;		
		modemSelectionAndConfigurationJSplitPane.setActionListener(actionListener);
	}
}

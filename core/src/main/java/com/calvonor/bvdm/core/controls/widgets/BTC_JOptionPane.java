/*
 * Modal warning popup shared as one instance: a caller sets the parent, text and type, then calls
 * setVisible(true), which blocks until the user answers because the dialog is modal. OK (click or
 * Enter) reports 0 and Cancel or closing the window reports 1, through setWarningReturn on
 * whichever of five known types the parent is. When OK is used with "Don't show this warning
 * again" ticked, save() first writes a flag under a property key picked by the current type. Input
 * reaches these handlers through the small forwarding listener classes attached in jbInit.
 */
package com.calvonor.bvdm.core.controls.widgets;

import com.calvonor.bvdm.core.BCMT_Properties;
import com.calvonor.bvdm.core.BTC_CommonResources;
import com.calvonor.bvdm.core.BTC_GuiControler;
import com.calvonor.bvdm.core.BTC_MainJFrame;
import com.calvonor.bvdm.core.BTC_ModemsControlJPanel;
import com.calvonor.bvdm.core.btdmswing.BtDmJButton;
import com.calvonor.bvdm.core.btdmswing.BtDmJCheckBox;
import com.calvonor.bvdm.core.btdmswing.BtDmJDialog;
import com.calvonor.bvdm.core.btdmswing.BtDmJLabel;
import com.calvonor.bvdm.core.btdmswing.BtDmJPanel;
import com.calvonor.bvdm.core.btdmswing.BtDmJTextArea;
import com.calvonor.bvdm.core.screens.BTC_ModemWanSettingsJPanel;
import com.calvonor.bvdm.core.screens.dialogs.BTC_TcpIpJDialog;
import com.calvonor.bvdm.utils.BTC_ParametersContainer;
import com.calvonor.bvdm.utils.BTC_ResourceLoader;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

public class BTC_JOptionPane extends BtDmJDialog {
	private static final long serialVersionUID = 1L;
	//Singleton
	private static BTC_JOptionPane pane = new BTC_JOptionPane();
	/*Types of warnings*/		
	public static final int ON_DEMAND_WARNING_MESSAGE = 0;
	/**
	 * These codes are stored by setType and read in save() to choose which property key is
	 * written; any other value makes save() write nothing.
	 */
	public static final int	ALWAYS_ON_WARNING_MESSAGE = 1;
	public static final int	DISCARD_UNCHAGED_DATA_WARNING_MESSAGE = 2;
	// Current type of warning
	private int type = ON_DEMAND_WARNING_MESSAGE;
	
	/**
	 * Uses a null layout, so every widget added to it is placed by the absolute bounds set in
	 * jbInit.
	 */
	private BtDmJPanel canvas = new BtDmJPanel();
	
	/**
	 * Fetched once when the single instance is built; save() does nothing if it is null.
	 */
	private BTC_ParametersContainer parametersContainer = BCMT_Properties.getSingleton().getParametersContainer();

	BtDmJCheckBox dontShowAgainJCheckBox = new BtDmJCheckBox();
	BtDmJLabel imageJLabel = new BtDmJLabel();
	BtDmJTextArea messageJTextArea = new BtDmJTextArea();
	BtDmJButton okJButton = new BtDmJButton();
	BtDmJButton cancelJButton = new BtDmJButton();
	/**
	 * Any object may be set, but only the five types tested in the handlers receive a result; with
	 * a null parent the mouse handlers do nothing and the dialog stays open.
	 */
	Object parent = null;
	/**Constructor*/
	private BTC_JOptionPane() {
	    // An exception here is printed and swallowed, which can leave the dialog only partly
	    // built.
	    try {
	      jbInit();
	    }
	    catch(Exception ex) {
	      ex.printStackTrace();
	    }
	}	
	
	public void setParent(Object inParent){
		parent = inParent;
	}
	
	public static BTC_JOptionPane getSingleton() {
		if(null == pane) {
			pane = new BTC_JOptionPane();			
		}
		return pane;
	}

  	/**
  	 * The 350 by 180 dialog size matches the canvas bounds, so the absolute positions below fit
  	 * inside the window.
  	 */
  	private void jbInit() throws Exception {
  		// Set the size
  		this.setSize(350,180);
  		//Set dialog as modal
		this.setModal(true);
  		//Dialog is not resizable
		this.setResizable(false);
		this.setBackground(okJButton.getBackground());
		this.addWindowListener(new BTC_JOptionPane_this_windowAdapter(this));	    
		//Background canvas
		canvas.setBounds(new Rectangle(0, 0, 350, 180));
		canvas.setLayout(null);
		dontShowAgainJCheckBox.setText("Don't show this warning again");		
		dontShowAgainJCheckBox.setBounds(new Rectangle(7, 80, 200, 22));		
	    this.getContentPane().setLayout(null);
	    
	    imageJLabel.setOpaque(true);
	    imageJLabel.setText("");
	    imageJLabel.setBounds(new Rectangle(7, 15, 35, 34));
	    imageJLabel.setIcon(BTC_ResourceLoader.getSingleton().getIcon(BTC_ResourceLoader.getSingleton().getDefaultIconPath(), "warning.png"));
	    
	    messageJTextArea.setLineWrap(true);
	    messageJTextArea.setEditable(false);
	    messageJTextArea.setOpaque(false);
	    messageJTextArea.setWrapStyleWord(true);
	    messageJTextArea.setBounds(new Rectangle(62, 11, 275, 80));	    
	    messageJTextArea.setFont(BTC_CommonResources.regular12DialogFont);
	    	    	   
	    
	    okJButton.setBounds(new Rectangle(95, 110, 75, 22));
	    okJButton.setText("OK");
	    okJButton.addMouseListener(new BTC_JOptionPane_okJButton_mouseAdapter(this));
	    okJButton.addKeyListener(new BTC_JOptionPane_okJButton_keyListener(this));
	    
	    cancelJButton.setBounds(new Rectangle(180, 110, 75, 22));
	    cancelJButton.setText("Cancel");
	    cancelJButton.addMouseListener(new BTC_JOptionPane_cancelJButton_mouseAdapter(this));
	    cancelJButton.addKeyListener(new BTC_JOptionPane_cancelJButton_keyListener(this));
	    
	    this.getContentPane().add(canvas);
	    // Add image label
	    canvas.add(imageJLabel);
	    // Add text area
	    canvas.add(messageJTextArea);
	    //Add ok button
	    canvas.add(okJButton);
	    // Add cancel button
	    canvas.add(cancelJButton);
	    // Add check box
	    canvas.add(dontShowAgainJCheckBox, null);
	}	
	
	/**
	 * Centres the dialog on the main frame before showing or hiding it. Example: frame at
	 * (100,50), size 800x600, dialog 350x180 gives x = 100+(800-350)/2 = 325 and y =
	 * 50+(600-180)/2 = 260. When the dialog is larger than the frame, half the difference is
	 * subtracted instead.
	 */
	public void setVisible(boolean inVisible) {
		Point p = BTC_MainJFrame.getSingleton().getLocation();
		Dimension parentDim = BTC_MainJFrame.getSingleton().getSize();
		Dimension dim = this.getSize();
		int x=0,y=0;
		// Set the X coordinate to center the dialog on the main frame
		if(parentDim.getWidth() > dim.getWidth()) {	
			x = p.x+(int)((parentDim.getWidth()- dim.getWidth())/2);
		}
		else {
			x = p.x-(int)((dim.getWidth()- parentDim.getWidth())/2);
		}
		// Only the left and top edges are clamped to 0; the right and bottom are not checked.
		if(x < 0) x=0;
		// Set the Y coordinate to center the dialog on the main frame
		if(parentDim.getHeight() > dim.getHeight()) {
			y = p.y+(int)((parentDim.getHeight()-dim.getHeight())/2);
		}
		else {
			y = p.y-(int)((dim.getHeight()-parentDim.getHeight())/2);
		}
		if(y < 0) y=0;
		// The location must be set before super.setVisible, because showing a modal dialog blocks
		// until it is hidden again.
		this.setLocation(x,y);
		//Show the dialog
		super.setVisible(inVisible);
	}
	
	/**Set the text ot be displayd on the popup window*/
	public void setText(String inText) {
		messageJTextArea.setText(inText);
	}
	
	/**Option to set the type of window to be displayed*/
	public void setType(int inType) {
		type = inType;
	}
	/**Retrieve the type of warning that has been activated*/
	private int getWarningType() {
		return type;
	}
	/**Store the settings from the popup by updating the settings in the properties object*/
	private void save() {
		// The value written is the negation of the checkbox; since the callers shown invoke this
		// only when the box is ticked, the stored text is "false".
		if (parametersContainer != null) {
			switch (getWarningType()){
			case ON_DEMAND_WARNING_MESSAGE:				
				Boolean b = !dontShowAgainJCheckBox.isSelected();
				parametersContainer.setAttribute("ON_DEMAND_WILL_DISCONNECT_WARNING_DISPLAYED", b.toString());
				parametersContainer.store();
				break;
			case ALWAYS_ON_WARNING_MESSAGE:
				b = !dontShowAgainJCheckBox.isSelected();
				parametersContainer.setAttribute("ALWAYS_ON_WILL_CONNECT_WARNING_DISPLAYED", b.toString());
				parametersContainer.store();
				break;
			case DISCARD_UNCHAGED_DATA_WARNING_MESSAGE:
				b = !dontShowAgainJCheckBox.isSelected();
				parametersContainer.setAttribute("DISCARD_UNCHANGED_DATA_WARNING_DISPLAYED", b.toString());
				parametersContainer.store();
				break;
			}
		}
	}
	
	/**
	 * Acts on mouse release, so a press dragged off the button can be abandoned: a release point
	 * outside the 75 by 22 button area (both buttons share that size) is consumed and the dialog
	 * stays open.
	 */
	public void okJButton_mouseReleased(MouseEvent e) {
		if(null!=parent) {
			//Verify that click was performed inside the button
			if( (e.getPoint().getX()>cancelJButton.getWidth()) || (e.getPoint().getX()<0) || (e.getPoint().getY()>cancelJButton.getHeight()) || (e.getPoint().getY()<0) ) {
				e.consume();
				return;
			}
			// The preference is saved before the parent is told, so it is already stored when the
			// caller resumes.
			if(dontShowAgainJCheckBox.isSelected()) save();
			if(null!=parent) {
				// Result 0 means the user confirmed; parents of other types get no result, but the
				// dialog still closes.
				if(parent instanceof BTC_ModemWanSettingsJPanel) 
					((BTC_ModemWanSettingsJPanel)parent).setWarningReturn(0);	
				else if(parent instanceof BTC_ModemsControlJPanel) 
					((BTC_ModemsControlJPanel)parent).setWarningReturn(0);				
				else if(parent instanceof BTC_TcpIpJDialog) 
					((BTC_TcpIpJDialog)parent).setWarningReturn(0);
				else if(parent instanceof BTC_GuiControler) 
					((BTC_GuiControler)parent).setWarningReturn(0);
				else if(parent instanceof BTC_MainJFrame) 
					((BTC_MainJFrame)parent).setWarningReturn(0);					
			}
			setVisible(false);
		}
	}
	/**
	 * Only Enter acts here, unlike the mouse path: there is no release-point check, and the dialog
	 * hides even when no parent is set.
	 */
	public void okJButtton_keyPressed(java.awt.event.KeyEvent e) {		
		if (java.awt.event.KeyEvent.VK_ENTER == e.getKeyCode()) {
			if(dontShowAgainJCheckBox.isSelected()) save();
			if(null!=parent) {
				if(parent instanceof BTC_ModemWanSettingsJPanel) 
					((BTC_ModemWanSettingsJPanel)parent).setWarningReturn(0);	
				else if(parent instanceof BTC_ModemsControlJPanel) 
					((BTC_ModemsControlJPanel)parent).setWarningReturn(0);				
				else if(parent instanceof BTC_TcpIpJDialog) 
					((BTC_TcpIpJDialog)parent).setWarningReturn(0);	
				else if(parent instanceof BTC_GuiControler) 
					((BTC_GuiControler)parent).setWarningReturn(0);
				else if(parent instanceof BTC_MainJFrame) 
					((BTC_MainJFrame)parent).setWarningReturn(0);					
			}
			setVisible(false);
		}
	}
	/**
	 * Cancel never saves, so the checkbox is ignored, and it reports 1 to the parent.
	 */
	public void cancelJButton_mouseReleased(MouseEvent e) {
		if(null!=parent) {
			//Verify the click inside the button
			if( (e.getPoint().getX()>cancelJButton.getWidth()) || (e.getPoint().getX()<0) || (e.getPoint().getY()>cancelJButton.getHeight()) || (e.getPoint().getY()<0) ) {
				e.consume();
				return;
			}	
			if(parent instanceof BTC_ModemWanSettingsJPanel) 
				((BTC_ModemWanSettingsJPanel)parent).setWarningReturn(1);	
			else if(parent instanceof BTC_ModemsControlJPanel) 
				((BTC_ModemsControlJPanel)parent).setWarningReturn(1);
			else if(parent instanceof BTC_TcpIpJDialog) 
				((BTC_TcpIpJDialog)parent).setWarningReturn(1);
			else if(parent instanceof BTC_GuiControler) 
				((BTC_GuiControler)parent).setWarningReturn(1);
			else if(parent instanceof BTC_MainJFrame) 
				((BTC_MainJFrame)parent).setWarningReturn(1);				
			setVisible(false);
		}
	}	
	
	/**
	 * Enter on Cancel reports 1, but it hides the dialog only when a parent is set.
	 */
	public void cancelJButtton_keyPressed(java.awt.event.KeyEvent e) {
	   
		if (java.awt.event.KeyEvent.VK_ENTER == e.getKeyCode()) {
			
			if(null!=parent) {			
				if(parent instanceof BTC_ModemWanSettingsJPanel) 
					((BTC_ModemWanSettingsJPanel)parent).setWarningReturn(1);	
				else if(parent instanceof BTC_ModemsControlJPanel) 
					((BTC_ModemsControlJPanel)parent).setWarningReturn(1);
				else if(parent instanceof BTC_TcpIpJDialog) 
					((BTC_TcpIpJDialog)parent).setWarningReturn(1);
				else if(parent instanceof BTC_GuiControler) 
					((BTC_GuiControler)parent).setWarningReturn(1);
				else if(parent instanceof BTC_MainJFrame) 
					((BTC_MainJFrame)parent).setWarningReturn(1);				
				setVisible(false);
			}
		}
	}

	/**
	 * Closing from the title bar counts as Cancel: it reports 1 and never saves the checkbox.
	 */
	public void this_windowClosing(WindowEvent e) {
		if(parent instanceof BTC_ModemWanSettingsJPanel) 
			((BTC_ModemWanSettingsJPanel)parent).setWarningReturn(1);	
		else if(parent instanceof BTC_ModemsControlJPanel) 
			((BTC_ModemsControlJPanel)parent).setWarningReturn(1);
		else if(parent instanceof BTC_TcpIpJDialog) 
			((BTC_TcpIpJDialog)parent).setWarningReturn(1);
		else if(parent instanceof BTC_GuiControler) 
			((BTC_GuiControler)parent).setWarningReturn(1);
		else if(parent instanceof BTC_MainJFrame) 
			((BTC_MainJFrame)parent).setWarningReturn(1);
		setVisible(false);
	}	
}

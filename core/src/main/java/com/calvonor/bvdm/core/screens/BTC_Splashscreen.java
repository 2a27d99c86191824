package com.calvonor.bvdm.core.screens;

import com.calvonor.bvdm.components.BTC_JLabel;
import com.calvonor.bvdm.core.BTC_CommonResources;
import com.calvonor.bvdm.core.btdmswing.BtDmJDialog;
import com.calvonor.bvdm.core.btdmswing.BtDmJLabel;
import com.calvonor.bvdm.utils.BTC_ResourceLoader;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.ImageIcon;

public class BTC_Splashscreen extends BtDmJDialog {
	private static final long serialVersionUID = 1L;
	ImageIcon[] splashScreenArray 					=	new ImageIcon[1];
	/**
	 * Built when the class is initialized, so getSingleton normally returns this instance. Its
	 * null check creates a new one only if this field is null.
	 */
	private static BTC_Splashscreen splash 					=	new BTC_Splashscreen();
	BTC_JLabel bluetreeLogoJLabel 						= 	new BTC_JLabel();
	BtDmJLabel copyrightJLabel 						= 	new BtDmJLabel();
	BtDmJLabel blueVueJLabel 						= 	new BtDmJLabel();
	BtDmJLabel deviceManagerJLabel 					= 	new BtDmJLabel();
	 
	public static BTC_Splashscreen getSingleton() {
		if (splash == null ) {
			splash = new BTC_Splashscreen();
		}
		return splash;
	}
	
	public boolean initialize() {
		boolean status = true;
		
        // The array holds exactly one image, which the logo label reads.
        splashScreenArray[0] 				= 	BTC_ResourceLoader.getSingleton().getIcon(BTC_ResourceLoader.getSingleton().getDefaultIconPath()+"SPLASHSCREEN/", "BlueTree_Sixnet.gif");
		return status;
	}
	
	protected void finalize() throws Throwable {
		super.finalize();
	}
	
	/*   
	 * Shows the splash screen centered on the screen and keeps it up for
	 * two seconds before returning; hides it otherwise.
	 */
	public boolean setVisibility(boolean val) {
		if (val == true) {
			Dimension screenSize 		= 	Toolkit.getDefaultToolkit().getScreenSize();
			Dimension frameSize 		= 	this.getSize();
	        // For example, a 1920x1080 screen and a 350x270 dialog give a location of (785, 405).
	        // An unsized dialog reports 0x0, which puts its corner at the screen centre.
	        this.setLocation((screenSize.width -frameSize.width)/2, (screenSize.height - frameSize.height)/2);
			try{
				super.setVisible(val);
				// If the thread is interrupted, the trace is printed and the method returns early
				// with the dialog still shown.
				Thread.sleep(2000); //make the splashscreen for the initial 2 seconds to the viewer
			}catch(InterruptedException ex){
				ex.printStackTrace();
			}
		} else
			super.setVisible(val);
        // Returns true on both branches.
        return true;
	}
	
	private BTC_Splashscreen() {
		try{
			jbInit();
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	private void jbInit() throws Exception {
        this.setUndecorated(true);
        // Must run before setIcon below, or splashScreenArray[0] is still null and the logo label
        // shows no image.
        initialize();
        // A null layout makes each setBounds call the component's final place.
        getContentPane().setLayout(null);
        getContentPane().setBackground(Color.white);
               
        bluetreeLogoJLabel.setText("");
        bluetreeLogoJLabel.setIcon(splashScreenArray[0]);      
        bluetreeLogoJLabel.setBounds(new Rectangle(46, 25, 253, 142));
        
        blueVueJLabel.setFont(BTC_CommonResources.bold18DialogFont);
        blueVueJLabel.setText("BlueVue");
        blueVueJLabel.setBounds(new Rectangle(95, 181, 194, 24));
        deviceManagerJLabel.setFont(BTC_CommonResources.bold18DialogFont);
        deviceManagerJLabel.setText("Device Manager");
        // The title lines start at y 181 and y 202 and are 24 pixels high, so they overlap by 3
        // pixels.
        deviceManagerJLabel.setBounds(new Rectangle(95, 202, 194, 24));
        copyrightJLabel.setBackground(Color.white);
        blueVueJLabel.setBackground(Color.white);
        deviceManagerJLabel.setBackground(Color.white);
        
        getContentPane().add(copyrightJLabel);
        getContentPane().add(blueVueJLabel);
        getContentPane().add(deviceManagerJLabel);
		
        getContentPane().add(bluetreeLogoJLabel, null);
        copyrightJLabel.setText("Copyright (c) 2012 Acme Devices Inc. All rights reserved.");
        copyrightJLabel.setBounds(new Rectangle(10, 244, 328, 16));
	}
}

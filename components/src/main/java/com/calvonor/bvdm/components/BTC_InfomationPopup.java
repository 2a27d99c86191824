package com.calvonor.bvdm.components;

import com.calvonor.bvdm.utils.BTC_ResourceLoader;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * <p>Title: BTC_DataVisualisation Manager Framework</p>
 *
 * <p>Description: View for BVDM</p>
 * */

public class BTC_InfomationPopup extends JPanel {
	private static final long serialVersionUID = -3763038519045552877L;
	/**
	 * One icon per message type, indexed by the LEFT_INFO to RIGHT_WARNING constants, so a message
	 * type must be 0 to 3.
	 */
	private ImageIcon icons[]=new ImageIcon[4];
	private JLabel iconJLabel=new JLabel();
	private JTextArea messageJTextArea=new JTextArea();
	private JLabel messageTitleJLabel=new JLabel();
	private Font localFont = new Font("Arial",Font.PLAIN,12);
	private Font localFontBold = new Font("Arial",Font.BOLD,12);
	
	public static final int LEFT_INFO=0;					//!< Little speech bubble, anchored on left hand side with information symbol
	public static final int RIGHT_INFO=1;					//!< Little speech bubble, anchored on right hand side with information symbol
	public static final int LEFT_WARNING=2;					//!< Little speech bubble, anchored on left hand side with warning symbol
	public static final int RIGHT_WARNING=3;				//!< Little speech bubble, anchored on right hand side with warning symbol
	
	/**
	 * @param inText String : The textual information to be displayed
	 * @param inTitle String : The title for the information box
	 * @param inMessageType int : The type of information box to be displayed
	 */
	public BTC_InfomationPopup(String inText,String inTitle,int inMessageType) {
	    // jbInit must run first because it loads the icons that setMessageType indexes. A failure
	    // there is only printed, and construction goes on.
	    try {
	      jbInit();
	    }catch(Exception ex) {
	      ex.printStackTrace();
	    }
	    this.setMessageText(inText);
	    this.setMessageTitle(inTitle);
	    this.setMessageType(inMessageType);
	}
	
	/**
	 * @param inType int : The Left/Right - Info/Warning enumeration 
	 */
	public void setMessageType(int inType)
	{
		// A type outside 0 to 3 throws ArrayIndexOutOfBoundsException.
		iconJLabel.setIcon(icons[inType]);
	}
	
	/**
	 * @param infoText String : Text to be displayed in large dialog area
	 */
	public void setMessageText(String infoText)
	{
		messageJTextArea.setText(infoText);
	}
	
	/**
	 * @param titleText String : Text to be displayed in the title area
	 */
	public void setMessageTitle(String titleText)
	{
		messageTitleJLabel.setText(titleText);
	}
	
	private void jbInit() throws Exception {
		icons[LEFT_INFO]=BTC_ResourceLoader.getSingleton().getIcon(BTC_ResourceLoader.getSingleton().getDefaultIconPath(),"bubbleAnchorLeftInfo.png");
		icons[RIGHT_INFO]=BTC_ResourceLoader.getSingleton().getIcon(BTC_ResourceLoader.getSingleton().getDefaultIconPath(),"bubbleAnchorRightInfo.png");
		icons[LEFT_WARNING]=BTC_ResourceLoader.getSingleton().getIcon(BTC_ResourceLoader.getSingleton().getDefaultIconPath(),"bubbleAnchorLeftWarning.png");
		icons[RIGHT_WARNING]=BTC_ResourceLoader.getSingleton().getIcon(BTC_ResourceLoader.getSingleton().getDefaultIconPath(),"bubbleAnchorRightWarning.png");
		iconJLabel.setIcon(icons[LEFT_INFO]);
		setOpaque(true);
		// Null layout: the title and text positions below are absolute pixels laid over the bubble
		// image.
		setLayout(null);
		iconJLabel.setText("");
		iconJLabel.setLocation(0,0);
		// The label takes the icon's size, and the bounds overrides below give the panel that same
		// size.
		iconJLabel.setSize(iconJLabel.getIcon().getIconWidth(),iconJLabel.getIcon().getIconHeight());
		messageTitleJLabel.setFont(localFontBold);
		messageTitleJLabel.setBounds(35,6,240,20);
		messageTitleJLabel.setOpaque(false);
		messageJTextArea.setFont(localFont);
		messageJTextArea.setDisabledTextColor(Color.white);
		messageJTextArea.setOpaque(false);
		messageJTextArea.setEditable(false);
		messageJTextArea.setText("");
		messageJTextArea.setLineWrap(true);
		messageJTextArea.setWrapStyleWord(true);
		messageJTextArea.setBounds(new Rectangle(7, 28, 272, 61));
		add(messageJTextArea);
		add(messageTitleJLabel);
		add(iconJLabel);
	}
	
	/**
	 * All four bounds and location overrides ignore any requested size and use the icon's width
	 * and height. iconJLabel is null only before field initialisation or after finalize, and the
	 * call is then ignored.
	 */
	public void setBounds(int x, int y, int h, int w)
	{
		if(iconJLabel!=null) super.setBounds(x, y, iconJLabel.getIcon().getIconWidth(), iconJLabel.getIcon().getIconHeight());
	}
	
	public void setBounds(Rectangle r)
	{
		if(iconJLabel!=null) super.setBounds(r.x, r.y, iconJLabel.getIcon().getIconWidth(), iconJLabel.getIcon().getIconHeight());
	}
	
	public void setLocation(int x, int y)
	{
		// Routed through setBounds so the icon size is applied again along with the new position.
		if(iconJLabel!=null) super.setBounds(x, y, iconJLabel.getIcon().getIconWidth(), iconJLabel.getIcon().getIconHeight());
	}
	
	public void setLocation(Point p)
	{
		if(iconJLabel!=null) super.setBounds(p.x, p.y, iconJLabel.getIcon().getIconWidth(), iconJLabel.getIcon().getIconHeight());
	}
	
	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#finalize()
	 */
	public void finalize() throws Throwable
	{
		icons = null;
		iconJLabel = null;
		messageJTextArea = null;
		messageTitleJLabel = null;
		localFont = null;
		localFontBold = null;
		super.finalize();
	}
}

/*
 * Shows a signal reading as a bar icon with a "dBm" text line under it, on a transparent panel
 * with no layout manager. The constructor loads seven icons, puts both children in the no-signal
 * state and places the text label just below the icon's height. Callers feed a reading to
 * setSignalStrengthImages for the bars and to setSignalStrengthLabel for the text; neither calls
 * the other, so both must be called. Both setBounds overloads size the panel from its children, so
 * the panel follows the icon and text label rather than the size a caller asks for.
 */
package com.calvonor.bvdm.core.controls.widgets;

import com.calvonor.bvdm.components.BTC_JLabel;
import com.calvonor.bvdm.core.BTC_CommonResources;
import com.calvonor.bvdm.core.btdmswing.BtDmJLabel;
import com.calvonor.bvdm.core.btdmswing.BtDmJPanel;
import com.calvonor.bvdm.utils.BTC_ResourceLoader;

import java.awt.Color;
import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.SwingConstants;

public class BTC_SignalStrengthJLabel extends BtDmJPanel {
	private static final long serialVersionUID = 1L;

  /**
   * Passed to setSignalStrengthLabel, this value shows "n/a dBm". setSignalStrengthImages has no
   * case for it, so -200 falls below -103 and shows the zero-bar icon.
   */
  public static final int NO_SIGNAL = -200;
  
  /**
   * Use setSignalStrengthLabel( HIDE ) to clear the strength text
   */
  public static final int HIDE = -300;
  
  
  /**
   * Holds the bar icon at the panel's top-left corner; its icon also drives the panel size in
   * setBounds.
   */
  BTC_JLabel signalBarsJLabel = new BTC_JLabel();
  BtDmJLabel signalStrengthTextJLabel = new BtDmJLabel("");

  /**
   * Indices 0 to 5 hold the zero- to five-bar icons and index 6 the no-signal icon, as filled by
   * jbInit.
   */
  ImageIcon[] signalArray = new ImageIcon[7];

  public void setVisible( boolean visible) {
    signalBarsJLabel.setVisible( visible);
    signalStrengthTextJLabel.setVisible( visible);
    
    super.setVisible( visible);
    
  }
  
  /**
   * Reloads only the icons at indices 0 to 5, leaving index 6 as jbInit set it, and always returns
   * true. An icon already on screen stays until the next setSignalStrengthImages call.
   */
  public boolean initialize( ) {
    boolean status = true;
    signalArray[0]=BTC_ResourceLoader.getSingleton().getIcon(BTC_ResourceLoader.getSingleton().getToolbarIconPath(), "signalStrength0.png");
    signalArray[1]=BTC_ResourceLoader.getSingleton().getIcon(BTC_ResourceLoader.getSingleton().getToolbarIconPath(), "signalStrength1.png");
    signalArray[2]=BTC_ResourceLoader.getSingleton().getIcon(BTC_ResourceLoader.getSingleton().getToolbarIconPath(), "signalStrength2.png");
    signalArray[3]=BTC_ResourceLoader.getSingleton().getIcon(BTC_ResourceLoader.getSingleton().getToolbarIconPath(), "signalStrength3.png");
    signalArray[4]=BTC_ResourceLoader.getSingleton().getIcon(BTC_ResourceLoader.getSingleton().getToolbarIconPath(), "signalStrength4.png");
    signalArray[5]=BTC_ResourceLoader.getSingleton().getIcon(BTC_ResourceLoader.getSingleton().getToolbarIconPath(), "signalStrength5.png");
    return status;
  }
  public void finalize() throws Throwable {
    super.finalize();
  }

  public BTC_SignalStrengthJLabel() {
    super();
    
    try {
      jbInit();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
   
  }
  
  /**
   * Once the bars label has an icon, x and y are kept but w and h are ignored. Width is the larger
   * of the icon width and the text label width, and height is the two heights added. Example: a 40
   * by 30 icon over the 50 by 10 text label gives a 50 by 40 panel. Without an icon the requested
   * size is used as given.
   */
  public void setBounds( int x, int y, int w, int h) {
    if (signalBarsJLabel != null && signalStrengthTextJLabel != null && signalBarsJLabel.getIcon() != null) {
      if( signalBarsJLabel.getIcon().getIconWidth() > signalStrengthTextJLabel.getWidth()) {
        super.setBounds(x,y,(int)signalBarsJLabel.getIcon().getIconWidth(),(int)( signalStrengthTextJLabel.getHeight() + signalBarsJLabel.getIcon().getIconHeight()));
      }
      else {
        super.setBounds(x,y,(int)signalStrengthTextJLabel.getWidth(),(int)( signalStrengthTextJLabel.getHeight() + signalBarsJLabel.getIcon().getIconHeight()));
      }
    }
    else {
      super.setBounds( x, y, w, h);
    }
  }

  /**
   * Same sizing rule as the four-int overload, taking only the position from the rectangle.
   */
  public void setBounds( Rectangle r) {
    if (signalBarsJLabel != null && signalStrengthTextJLabel != null && signalBarsJLabel.getIcon() != null) {
      if( signalBarsJLabel.getIcon().getIconWidth() > signalStrengthTextJLabel.getWidth()) {
        super.setBounds(r.x,r.y,(int)signalBarsJLabel.getIcon().getIconWidth(),(int)(  signalStrengthTextJLabel.getHeight() + signalBarsJLabel.getIcon().getIconHeight()));
      }
      else {
        super.setBounds(r.x,r.y,(int)signalStrengthTextJLabel.getWidth(),(int)(  signalStrengthTextJLabel.getHeight() + signalBarsJLabel.getIcon().getIconHeight()));
      }
    }
    else {
      super.setBounds( r);
    }
  }

  private void jbInit() throws Exception {
    signalArray[0]=BTC_ResourceLoader.getSingleton().getIcon(BTC_ResourceLoader.getSingleton().getToolbarIconPath(), "signalStrength0.png");
    signalArray[1]=BTC_ResourceLoader.getSingleton().getIcon(BTC_ResourceLoader.getSingleton().getToolbarIconPath(), "signalStrength1.png");
    signalArray[2]=BTC_ResourceLoader.getSingleton().getIcon(BTC_ResourceLoader.getSingleton().getToolbarIconPath(), "signalStrength2.png");
    signalArray[3]=BTC_ResourceLoader.getSingleton().getIcon(BTC_ResourceLoader.getSingleton().getToolbarIconPath(), "signalStrength3.png");
    signalArray[4]=BTC_ResourceLoader.getSingleton().getIcon(BTC_ResourceLoader.getSingleton().getToolbarIconPath(), "signalStrength4.png");
    signalArray[5]=BTC_ResourceLoader.getSingleton().getIcon(BTC_ResourceLoader.getSingleton().getToolbarIconPath(), "signalStrength5.png");
    signalArray[6]=BTC_ResourceLoader.getSingleton().getIcon(BTC_ResourceLoader.getSingleton().getToolbarIconPath(), "signalStrengthNoSignal.png");

    // With no layout manager, each child shows only where it is given explicit bounds, as done
    // below.
    this.setLayout( null);

    this.setSize( 50, 50);
    this.setOpaque( false);
    
    // Both calls must run before the icon check below, so that the bars label has an icon to
    // measure.
    setSignalStrengthLabel( NO_SIGNAL);
    setSignalStrengthImages( NO_SIGNAL);
    
    signalBarsJLabel.setOpaque( false);
    signalBarsJLabel.setLocation( 0, 0);
    
    signalStrengthTextJLabel.setOpaque( false);
    
    // The text label goes directly under the icon, 50 wide and 10 high. If the icon failed to
    // load, the label is left unplaced.
    if( signalStrengthTextJLabel != null && signalBarsJLabel != null && signalBarsJLabel.getIcon() != null) {
      signalStrengthTextJLabel.setBounds(0, (int)(signalBarsJLabel.getIcon().getIconHeight()), 50, 10);
    }
    signalStrengthTextJLabel.setHorizontalAlignment(SwingConstants.LEFT);
    signalStrengthTextJLabel.setFont(BTC_CommonResources.regular10DialogFont);
    
    signalBarsJLabel.setVisible( true);
    signalStrengthTextJLabel.setVisible( true);
    this.add( signalBarsJLabel);
    this.add( signalStrengthTextJLabel);
  
  }
  
  public void setColor( Color color) {
    signalBarsJLabel.setBackground( color );
    signalStrengthTextJLabel.setBackground( color );
  }


  
  /**
   * HIDE gives empty text, NO_SIGNAL gives "n/a dBm", and any other value is printed as is, so -92
   * shows "-92 dBm".
   */
  public void setSignalStrengthLabel( int strength) {
    try {
      Integer i = new Integer( strength);

      if( strength == HIDE) {
        signalStrengthTextJLabel.setText( "");
      }
      else if( strength == NO_SIGNAL) {
        signalStrengthTextJLabel.setText( "n/a dBm");
      } 
      else {
        signalStrengthTextJLabel.setText( "" + i.toString() + " dBm");
      }
    }
    catch( NumberFormatException ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Checks run top down and the first match wins, so each range is bounded above by the case
   * before it. Only -1 selects the no-signal icon. Example: -97 fails -85, -90 and -95, then
   * passes -100 and shows the two-bar icon.
   */
  public void setSignalStrengthImages( int strength) {

    // -85 or better = 5 bars, -86 to -90 = 4 bars, -91 to -95 = 3 bars, -96 to -100, 2 bars, -101 to -103 1 bar, -104 or lower 0 bars
    if ( strength == -1 ) {
      signalBarsJLabel.setIcon(signalArray[6]);
    } else if( strength >= -85 ) {
      signalBarsJLabel.setIcon(signalArray[5]);
    } else if( strength >= -90 ) {
      signalBarsJLabel.setIcon(signalArray[4]);
    } else if( strength >= -95 ) {
      signalBarsJLabel.setIcon(signalArray[3]);
    } else if( strength >= -100 ) {
      signalBarsJLabel.setIcon(signalArray[2]);
    } else if( strength >= -103 ) { 
      signalBarsJLabel.setIcon(signalArray[1]);
    } else if( strength < -103 ) {
      signalBarsJLabel.setIcon(signalArray[0]);
    } 
  }
}

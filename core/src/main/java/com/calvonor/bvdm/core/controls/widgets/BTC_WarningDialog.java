/*
 * Shows a modal warning that a modem's vendor, version or model is not supported, with a check box
 * to stop showing it. Each of the three message types maps to its own "..._WARNING_DISPLAYED"
 * attribute in the shared parameters container. The constructor reads that attribute to set the
 * check box. save runs from the OK button or when the window is closed, writes the inverted check
 * box back and stores the container. A static instance is built when the class loads, and
 * getSingleton with arguments replaces it with a fresh dialog. setVisible centres the dialog over
 * the main frame before showing or hiding it.
 */
package com.calvonor.bvdm.core.controls.widgets;

import com.calvonor.bvdm.components.BTC_JLabel;
import com.calvonor.bvdm.core.BCMT_Properties;
import com.calvonor.bvdm.core.BTC_CommonResources;
import com.calvonor.bvdm.core.BTC_MainJFrame;
import com.calvonor.bvdm.core.btdmswing.BtDmJButton;
import com.calvonor.bvdm.core.btdmswing.BtDmJCheckBox;
import com.calvonor.bvdm.core.btdmswing.BtDmJDialog;
import com.calvonor.bvdm.core.btdmswing.BtDmJTextArea;
import com.calvonor.bvdm.utils.BTC_ParametersContainer;
import com.calvonor.bvdm.utils.BTC_ResourceLoader;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;

/**
 * Modal modem support warning dialog with an option to not show the warning again.
 */
public class BTC_WarningDialog extends BtDmJDialog {
  private static final long serialVersionUID = 1L;
  ImageIcon icon = new ImageIcon();
  BTC_JLabel warningBTC_JLabel = new BTC_JLabel();
  BtDmJTextArea warningJTextArea = new BtDmJTextArea();
  BtDmJButton okJButton = new BtDmJButton();
  BtDmJCheckBox enableMessageJCheckBox = new BtDmJCheckBox();
  
  /**
   * Each message type selects a title and the attribute that the constructor reads and save
   * writes.
   */
  public static final int VENDOR_MESSAGE = 0;
  public static final int VERSION_MESSAGE = 1;
  public static final int MODEL_MESSAGE = 2;

  /**
   * If the constructor gets a type other than the three constants, this stays VENDOR_MESSAGE, so
   * save then writes the vendor attribute.
   */
  private int type = VENDOR_MESSAGE;
  /**
   * Built when the class loads, so the properties singleton and the resource loader must be ready
   * by the first use of this class.
   */
  private static BTC_WarningDialog dlg = new BTC_WarningDialog("",MODEL_MESSAGE);

  /**
   * Read once per dialog during construction; each use of it below is guarded against null.
   */
  private BTC_ParametersContainer parametersContainer = BCMT_Properties.getSingleton().getParametersContainer();

  private BTC_WarningDialog ( ) {
  }

  /**
   * Returns the shared dialog as last built, without changing its message or type.
   */
  public static BTC_WarningDialog getSingleton() {
    if ( dlg == null ) {
      dlg = new BTC_WarningDialog("", MODEL_MESSAGE);
    }
    return dlg;
  }
  
  /**
   * Builds a new dialog on every call and makes it the shared one.
   */
  public static BTC_WarningDialog getSingleton(String inMsg, int inMessageType) {
    dlg = new BTC_WarningDialog( inMsg, inMessageType);
    return dlg;
  }

  private void jbInit() throws Exception {
    
    // With a null layout, the fixed rectangles below decide where each control sits inside the 400
    // by 350 dialog.
    getContentPane().setLayout( null );
    
    warningBTC_JLabel.setText( "" );
    warningBTC_JLabel.setOpaque( false );
    warningBTC_JLabel.setBounds( new Rectangle( 15, 10, 47, 35 ) );
    
    warningJTextArea.setEditable( false );
    warningJTextArea.setLineWrap( true );
    warningJTextArea.setWrapStyleWord( true );
    warningJTextArea.setBounds( new Rectangle( 65, 14, 320, 220 ) );
    warningJTextArea.setBackground( SystemColor.control );
    warningJTextArea.setFont( BTC_CommonResources.regular12DialogFont );
    
    okJButton.setBounds( new Rectangle( 159, 280, 84, 27 ) );
    okJButton.setText("OK");
    okJButton.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        //Save parameters
        save();
        // Hides this specific dialog rather than the shared instance held in dlg.
        BTC_WarningDialog.this.setVisible(false);
      }
    });

    enableMessageJCheckBox.setText( "Don't show this warning again" );
    enableMessageJCheckBox.setBounds( new Rectangle( 10, 255, 359, 17 ) );
    
    // Routes the window's close box through save, matching the OK button.
    addWindowListener(new BTC_WarningDialog_this_windowAdapter(this));
    getContentPane().add( warningBTC_JLabel );
    getContentPane().add( okJButton );
    getContentPane().add( warningJTextArea );
    getContentPane().add( enableMessageJCheckBox );
    
  }

  /**
   * jbInit must run first so the controls exist before the icon, text and check box state are set.
   * The parametersContainer field initialiser has already run after super(), so the switch can
   * read it.
   */
  private BTC_WarningDialog( String inMsg, int inMessageType) {
    super();
    try {
      jbInit();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }

    icon = BTC_ResourceLoader.getSingleton().getIcon( BTC_ResourceLoader.getSingleton().getDefaultIconPath(), "warning.png");
    
    warningBTC_JLabel.setIcon( icon );
    this.setText( "ATTENTION: " + inMsg );
    setModal( true );
    this.setSize( 400, 350 );
    setResizable( false );
    
    // The check box is the inverse of the stored flag: a stored "false" checks it, while "true" or
    // a missing attribute leaves it clear. Boolean.valueOf treats any text other than "true", in
    // any case, as false.
    switch( inMessageType) {
      case VENDOR_MESSAGE:
        setType( VENDOR_MESSAGE);
        setTitle( "Modem Vendor Support Warning" );
        if ( parametersContainer != null ) {
          String s = (String)parametersContainer.getAttributeValue("VENDOR_WARNING_DISPLAYED");
          if ( s != null) {
            Boolean b = Boolean.valueOf(s); 
            enableMessageJCheckBox.setSelected( !b.booleanValue() );
          }
          else {
            enableMessageJCheckBox.setSelected( false );
          }
        }

        break;
        
      case VERSION_MESSAGE:
        setType( VERSION_MESSAGE);
        setTitle( "Modem Version Support Warning" );
        if ( parametersContainer != null ) {
          String s = (String)parametersContainer.getAttributeValue("VERSION_WARNING_DISPLAYED");
          if ( s != null) {
            Boolean b = Boolean.valueOf(s); 
            enableMessageJCheckBox.setSelected( !b.booleanValue() );
          }
          else {
            enableMessageJCheckBox.setSelected( false );
          }
        }
        break;
      case MODEL_MESSAGE:
        setType( MODEL_MESSAGE);
        setTitle( "Modem Model Support Warning" );
        if ( parametersContainer != null ) {
          String s = (String)parametersContainer.getAttributeValue("MODEL_WARNING_DISPLAYED");
          if ( s != null) {
            Boolean b = Boolean.valueOf(s);
            enableMessageJCheckBox.setSelected( !b.booleanValue() );
          }
          else {
            enableMessageJCheckBox.setSelected( false );
          }
        }
        break;
    }
  }

  
  /**
   * Centring runs on every call, including when hiding. Example: a frame at (100, 50) sized 800 by
   * 600 and this 400 by 350 dialog give x = 100 + 200 = 300 and y = 50 + 125 = 175. A dialog
   * larger than the frame is shifted left or up by half the excess, then clamped to 0.
   */
  public void setVisible( boolean inVisible) {

    // Center over the main frame
    Point p = BTC_MainJFrame.getSingleton().getLocation();
    Dimension parentDim = BTC_MainJFrame.getSingleton().getSize();
    Dimension dim = this.getSize();
    int x = 0, y = 0;

    if ( parentDim.getWidth() > dim.getWidth() ) {
      x = p.x + (int)( ( parentDim.getWidth() - dim.getWidth() ) / 2 );
    }
    else {
      x = p.x - (int)( ( dim.getWidth() - parentDim.getWidth() ) / 2 );
    }
    if ( x < 0 ) {
      x = 0;
    }

    if ( parentDim.getHeight() > dim.getHeight() ) {
      y = p.y + (int)( ( parentDim.getHeight() - dim.getHeight() ) / 2 );
    }
    else {
      y = p.y - (int)( ( dim.getHeight() - parentDim.getHeight() ) / 2 );
    }

    if( y < 0 ) {
      y = 0;
    }
   
    setLocation(x, y );
    
    // Because the dialog is modal, showing it blocks the caller until the dialog is hidden.
    super.setVisible( inVisible);
  
  }

  private void setType(int inType) {
    type = inType;
  }

  private int getWarningType() {
    return type;
  }
  
  public void setText( String inText ) {
    warningJTextArea.setText( inText );
  }
  
  /**
   * An attribute is written only if it already exists in the container, so a missing key stays
   * missing. Because the value is stored inverted, a checked box records "false". The container is
   * stored whenever it is non-null, even when nothing changed.
   */
  private void save () {
    //Set value based on check box
    if ( this.parametersContainer != null ) {
      switch ( this.getWarningType() ) {
        case VENDOR_MESSAGE: {
        String s = (String)parametersContainer.getAttributeValue("VENDOR_WARNING_DISPLAYED");
        if ( s != null ) {
          parametersContainer.setAttribute("VENDOR_WARNING_DISPLAYED", Boolean.valueOf(!enableMessageJCheckBox.isSelected()).toString() );
        }
        break;
        }        
        case VERSION_MESSAGE: {
          String s = (String)parametersContainer.getAttributeValue("VERSION_WARNING_DISPLAYED");
          if ( s != null ) {
            parametersContainer.setAttribute("VERSION_WARNING_DISPLAYED", Boolean.valueOf(!enableMessageJCheckBox.isSelected()).toString() );
          }
          break;
        }
        case MODEL_MESSAGE: {
          String s = (String)parametersContainer.getAttributeValue("MODEL_WARNING_DISPLAYED");
          if ( s != null ) {
            parametersContainer.setAttribute("MODEL_WARNING_DISPLAYED", Boolean.valueOf(!enableMessageJCheckBox.isSelected()).toString() );
            parametersContainer.store();
          }
          break;
        }
      }
      parametersContainer.store();
    }
  }
  
  /**
   * Runs when the user closes the window, so closing keeps the check box choice just as OK does.
   */
  public void this_windowClosing(WindowEvent e) {
    save();
  }
  
}

package com.calvonor.bvdm.core.screens.dialogs;

import com.calvonor.bvdm.components.BTC_JLabel;
import com.calvonor.bvdm.core.BCMT_Properties;
import com.calvonor.bvdm.core.btdmswing.BtDmJButton;
import com.calvonor.bvdm.core.btdmswing.BtDmJDialog;
import com.calvonor.bvdm.core.btdmswing.BtDmJLabel;
import com.calvonor.bvdm.core.btdmswing.BtDmJPanel;
import com.calvonor.bvdm.utils.BTC_ResourceLoader;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;

public class BTC_AboutJDialog extends BtDmJDialog {
	private static final long serialVersionUID = 1L;
	/**
	 * Built during class initialization, so the whole layout, including the property lookups and
	 * the logo load in jbInit, runs the first time this class is used.
	 */
	private static final BTC_AboutJDialog aboutJDialog = new BTC_AboutJDialog();

	/**
	 * Singleton accessor
	 * @return BTC_AboutJDialog
	 */
	public static BTC_AboutJDialog getSingleton(){
		// Every call returns the instance built at class load.
		return aboutJDialog;
	}
	
	///Members
	BtDmJPanel aboutInfoJPanel = new BtDmJPanel();
	BtDmJPanel buttonJPanel = new BtDmJPanel();
	BtDmJButton okJButton = new BtDmJButton();
	BtDmJPanel buildInfoJPanel = new BtDmJPanel();
	BtDmJPanel btContactInfoJPanel = new BtDmJPanel();
	GridLayout gridLayout1 = new GridLayout();

	BtDmJLabel versionJLabel = new BtDmJLabel();
	BtDmJLabel buildDateJLabel = new BtDmJLabel();
	BtDmJLabel companyNameJLabel = new BtDmJLabel();
	BtDmJLabel copyrightJLabel = new BtDmJLabel();
	Label techSupporUrlJLabel = new Label();
	BTC_JLabel bluetreeLogoJLabel = new BTC_JLabel();
	BtDmJLabel legalJLabel = new BtDmJLabel();
	/**
	 * Both address labels use this hand cursor so they look clickable.
	 */
	Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);
	Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
	Label bluetreeWebPageAWTLabel = new Label();
	
	/**
	 * Constructor
	 */
	public BTC_AboutJDialog() {
	    // Layout failures are printed and swallowed, so construction always completes, possibly
	    // with a partly built window.
	    try {
            jbInit();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
        
	}	
	
	/**
	 * Initializes this class
	 * @return True - if initialized normally, False - otherwise
	 */
	public boolean initialize(){
		boolean status = true;
		
		// Nothing is set up here, so this always reports true; all layout work has already been
		// done by the constructor.
		return status; 
	}
	
    /**
     * Destructor
     */
    public void finalize() throws Throwable {
		// Only delegates to the superclass finalizer and releases nothing of its own.
		super.finalize();
	}
	
    /**
     * Initializing the AboutJDialog window
     */
    private void jbInit() throws Exception{
        // The window sits at 100,100 with a fixed 400 by 300 size. With resizing off and a null
        // content layout, every child below is positioned only by its own setBounds.
        this.setBounds(100, 100, 400, 300);
        this.setResizable(false);
        // Modal, so setVisible(true) blocks the calling thread until OK hides the dialog.
        this.setModal(true);
        this.setTitle("About");
        this.setBackground(Color.white);
        this.getContentPane().setLayout(null);

        //OK button
        okJButton.setBounds(new Rectangle(88, 5, 71, 23));
        okJButton.setAlignmentX((float)1.0);
        okJButton.setAlignmentY((float)1.0);
        okJButton.setPreferredSize(new Dimension(71, 23));
        okJButton.setText("OK");
        okJButton.addActionListener(new ActionListener(){

             public void actionPerformed(ActionEvent e) {
                 // Hides the statically held instance rather than the receiving object; for the
                 // dialog returned by getSingleton these are the same.
                 aboutJDialog.setVisible(false);
             }
         });
	        
	    //JPanel holding all the about information
	    aboutInfoJPanel.setLayout(null);
	    // These bounds are replaced further down by a 400 by 269 rectangle, and that later one
	    // takes effect.
	    aboutInfoJPanel.setBounds(0, 0, 400, 300);
	    
	    //JPanel for Build information
	    buildInfoJPanel.setOpaque(true);
	    // The three white panels stack vertically: build info from y 0 to 94, contact info from
	    // 111 to 208 and the button strip from 220 to 261, with gaps where the dialog background
	    // shows.
	    buildInfoJPanel.setBounds(new Rectangle(0, 0, 400, 94));
	    buildInfoJPanel.setBackground(Color.white);
	    buildInfoJPanel.setLayout(null);
	    
	    //JPanel for BT Contact information
	    btContactInfoJPanel.setOpaque(true);
	    btContactInfoJPanel.setBounds(new Rectangle(0, 111, 400, 97));
	    btContactInfoJPanel.setBackground(Color.white);
	    btContactInfoJPanel.setLayout(null);
	    
	    //JPanel for button(s)
	    buttonJPanel.setOpaque(true);
	    buttonJPanel.setBounds(new Rectangle(0, 220, 400, 41));
	    buttonJPanel.setBackground(Color.white);
	    
	    //Version JLabel
	    if(null == ((String)BCMT_Properties.getSingleton().getParametersContainer().getAttributeValue("BUILD_VERSION"))){
	    	versionJLabel.setText("Version: UNKNOWN");
	    }else{
	    	versionJLabel.setText((String)BCMT_Properties.getSingleton().getParametersContainer().getAttributeValue("BUILD_VERSION"));	    	
	    }
	    versionJLabel.setBounds(new Rectangle(19, 10, 131, 15));
	    
	    //Build date JLabel
	    if(null == ((String)BCMT_Properties.getSingleton().getParametersContainer().getAttributeValue("BUILD_DATE"))){
	    	buildDateJLabel.setText("Build Date: UNKNOWN");
	    }else{
	    	buildDateJLabel.setText((String)BCMT_Properties.getSingleton().getParametersContainer().getAttributeValue("BUILD_DATE"));	    	
	    }
	    buildDateJLabel.setBounds(new Rectangle(19, 30, 163, 15));

	    //BT Contact information left side
	    companyNameJLabel.setText("Contoso Ltd (Fabrikam Systems Ltd)");
	    // The 500-wide box is wider than the 400-wide panel, so longer text is clipped at the
	    // panel edge.
	    companyNameJLabel.setBounds(new Rectangle(19, 25, 500, 15));

	    copyrightJLabel.setText("Copyright (c) 2005-2012 Contoso Ltd");
	    copyrightJLabel.setBounds(new Rectangle(19, 50, 300, 15));
	    
	    legalJLabel.setText("All Rights Reserved");
	    legalJLabel.setBounds(new Rectangle(19, 70, 131, 15));
	    
	    aboutInfoJPanel.setOpaque(true);
	    aboutInfoJPanel.setBackground(Color.white);
	    aboutInfoJPanel.setBounds(new Rectangle(0, 0, 400, 269));
	    //BT logo image on the right side
	    bluetreeLogoJLabel.setIcon(BTC_ResourceLoader.getSingleton().getIcon(BTC_ResourceLoader.getSingleton().getDefaultIconPath(), "logo.gif"));
	    bluetreeLogoJLabel.setBounds(new Rectangle(233, 0, 129, 82));
	    
	    // This is a plain AWT Label, styled red with a hand cursor to look like a link; the
	    // adapter added below makes it respond to the mouse.
	    techSupporUrlJLabel.setForeground(Color.red);
	    techSupporUrlJLabel.setCursor(handCursor);
	    techSupporUrlJLabel.setText("http://info.contoso.example/contact.html");
	    techSupporUrlJLabel.setBounds(new Rectangle(18, 45, 208, 20));
	    // The adapter calls techSupporUrlJLabel_mouseClicked when a mouse button is released over
	    // the label.
	    techSupporUrlJLabel.addMouseListener(new BTC_AboutJDialog_techSupporUrlJLabel_mouseAdapter(this));
	    
	    bluetreeWebPageAWTLabel.setCursor(handCursor);
	    bluetreeWebPageAWTLabel.setForeground(Color.red);
	    bluetreeWebPageAWTLabel.setText("http://www.contoso.example");
	    bluetreeWebPageAWTLabel.setBounds(new Rectangle(18, 62, 214, 20));
	    bluetreeWebPageAWTLabel.addMouseListener(new BTC_AboutJDialog_bluetreeWebPageAWTLabel_mouseAdapter(this));
	    
	    
	    //Adding to the buildInfoJPanel
	    buildInfoJPanel.add(versionJLabel);
	    buildInfoJPanel.add(buildDateJLabel);
	    buildInfoJPanel.add(copyrightJLabel);
	    buildInfoJPanel.add(legalJLabel);
	    
	    //Adding to the btContactInfoJPanel
	    btContactInfoJPanel.add(companyNameJLabel);
	    btContactInfoJPanel.add(techSupporUrlJLabel);
	    btContactInfoJPanel.add(bluetreeLogoJLabel);
	    btContactInfoJPanel.add(bluetreeWebPageAWTLabel);
	    
	    //Adding to the aboutInfoJPanel
	    aboutInfoJPanel.add(buttonJPanel);
	    buttonJPanel.add(okJButton, BorderLayout.NORTH);
	    // Because aboutInfoJPanel has a null layout, these BorderLayout constraints have no
	    // effect, and each panel stays where its own setBounds placed it.
	    aboutInfoJPanel.add(buildInfoJPanel, BorderLayout.SOUTH);
	    aboutInfoJPanel.add(btContactInfoJPanel, BorderLayout.NORTH);

	    // The outer panel is the only direct child of the content pane, which also has a null
	    // layout.
	    this.getContentPane().add(aboutInfoJPanel, null);
    }
    
    /**
     * Handling the mouse click event for bluetreeWebPageAWTLabel Label
     */
    public void bluetreeWebPageAWTLabel_mouseClicked(MouseEvent e) {
        try {
            // Builds the web page URL, converts it to a URI and asks the desktop to open it in the
            // default browser. A malformed URL, an I/O failure while browsing or a URI conversion
            // error is printed, and the dialog stays as it is. This address is kept separately
            // from the label text set in jbInit, so both must be changed together.
            URL url = new URL("http://www.contoso.example/");
            Desktop.getDesktop().browse(url.toURI());
        } catch (MalformedURLException e1) {
            e1.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (URISyntaxException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Handling a mouse click event for techSupporUrlJLabel JLabel
     */
    public void techSupporUrlJLabel_mouseClicked(MouseEvent e) {
        try {
            // Same steps as the web page handler, but for the support contact page. This address
            // is also kept apart from the text of techSupporUrlJLabel, so the two must be edited
            // together.
            URL url = new URL("http://info.contoso.example/contact.html");
            Desktop.getDesktop().browse(url.toURI());
        } catch (MalformedURLException e1) {
            e1.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (URISyntaxException ex) {
            ex.printStackTrace();
        }
    }	
	
	
}

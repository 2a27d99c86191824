/*
 * Edits an IPv4-style address as four numeric octet fields separated by period labels, drawn over
 * a read-only text field that supplies the shared frame. Key, focus and verifier listeners on each
 * octet move focus between fields, turn blanks into 0 and reject values outside that octet's
 * min/max range. Key events from enabled octets and all focus events are re-dispatched on the
 * panel itself, so listeners on the panel see them. getIp and setIp convert between the fields and
 * a dotted string, while commit and rollback save and restore that string. The panel always forces
 * its own fixed size.
 */
package com.calvonor.bvdm.core.screens.dialogs.panels;

import com.calvonor.bvdm.btutils.behavior.AtomicTransaction;
import com.calvonor.bvdm.btutils.gui.events.utils.KeyEval;
import com.calvonor.bvdm.core.btdmswing.BtDmNumericFieldJTextField;
import com.calvonor.bvdm.core.interfaces.BtDmQuickSubmitInterface;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class BTC_IpPanel extends JPanel implements BtDmQuickSubmitInterface, AtomicTransaction {

	private static final long serialVersionUID = 1L;

	private static final int WIDTH = 116;
	private static final int HEIGHT = 19;
	
	private int assocMsgType = 0;
	/**
	 * Set on every key release in an enabled octet, including pure navigation keys.
	 */
	private boolean modified = false;
	
	BtDmNumericFieldJTextField octet[] = new BtDmNumericFieldJTextField[4];
    /**
     * Per-octet inclusive range checked by validateOctet; the constructor sets 0..255 for each
     * octet.
     */
    protected int minOctet[] = new int[4];
    protected int maxOctet[] = new int[4];
    
    JLabel periodLabel[] = new JLabel[3];
    
    JTextField ipOctetJPanel = new JTextField();
    
    private String lastIpAddress = "0.0.0.0";

    private class OctetKeyAdapter extends KeyAdapter {
    	
    	/**
    	 * Position of this octet, 0 to 3; the index checks below keep shiftLeft and shiftRight
    	 * inside the array.
    	 */
    	private int index;
    	
    	private void shiftLeft(){ octet[index - 1].requestFocus(); }
    	
    	private void shiftRight(){ octet[index + 1].requestFocus(); }
    	
        OctetKeyAdapter(int idx) {
            this.index = idx;
        }
        
        // Moves focus between octet fields as the user types or navigates
        @Override
        public void keyReleased(KeyEvent e) {
        	if(octet[index].isEnabled()){
	            JTextField tf = (JTextField) e.getSource();
	            // Typing a period in any octet except the last jumps to the next octet.
	            if(KeyEval.isPeriod(e) && (index < 3)) {
	            	shiftRight();
	            }
	            else if( (e.getKeyCode() == KeyEvent.VK_RIGHT) && (tf.getCaretPosition() == tf.getText().length()) && (index < 3) ){
	            	shiftRight();
	            }
	            else if( (tf.getCaretPosition() == 3) && (index < 3) ){
	            	shiftRight();
	            }
	            else if( ( (e.getKeyCode() == KeyEvent.VK_LEFT) || (e.getKeyCode() == KeyEvent.VK_BACK_SPACE) ) && (tf.getCaretPosition() == 0) && (index > 0) ){
	            	shiftLeft();
	            }
	            else if( (e.getKeyCode() == KeyEvent.VK_KP_LEFT) && (tf.getCaretPosition() == 0) && (index > 0) ){
	            	shiftLeft();
	            }
	            else if( (tf.getCaretPosition() > 3) && (index == 3) ){
	            	octet[index].setText(octet[index].getText().substring(0, (octet[index].getText().length() - 1) ));
	            }
	            // Passes the key event on to the panel so outer listeners, such as the one in
	            // BTC_GreJPanel, receive it.
	            setModified(true);
	            dispatchEvent(e);
        	}
        }
    }
    
    private class OctetFocusAdapter extends FocusAdapter {
        
    	private int index;
    	
        OctetFocusAdapter(int idx) {
            index = idx;
        }

        public void focusLost(FocusEvent e) {
        	// A field left blank shows 0, which matches the value getIp reports for it.
        	if(octet[index].getText().trim().equals("")){ octet[index].setText("0"); }
        	dispatchEvent(e);
        }
        
        public void focusGained(FocusEvent e) {
        	// Selects the whole octet on entry so the next digits replace the old value.
        	octet[index].selectAll();
        	dispatchEvent(e);
        }
    }
    
    private class OctetVerifier extends InputVerifier {
               
        private int index;
       
        OctetVerifier(int idx) {
        	index = idx;
        }

        @Override
        public boolean shouldYieldFocus(JComponent input) {
            // Focus stays in the octet until verify passes.
            return verify(input);
        }

        @Override
        public boolean verify(JComponent input) {
        	String[] options = new String[] { new String("OK") };
        	boolean valid = validateOctet(index);
        	// On failure the user sees a modal error and the field is cleared. A cleared field
        	// then passes validateOctet, because blanks count as valid.
        	if(valid == false){
        		JOptionPane.showOptionDialog(null, "Invalid value.  IP octet must be between 0 - 255." , "Error!", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, null, options, options[0]);
        		octet[index].setText("");
        	}
            return valid;
        }        
    }
    
    public BTC_IpPanel() {
        try {
        	setLayout(null);
            setSize(WIDTH, HEIGHT);
            setBackground(Color.white);
            setOpaque(true);
            
            // Octets are 25 px wide and 28 px apart, at x = 2, 30, 58 and 86; the periods fill the
            // gaps at x = 27, 55 and 83.
            int x = 2;
            for(int i = 0; i < 4; i++){
            	octet[i] = new BtDmNumericFieldJTextField(3);
            	octet[i].setBounds(x, 2, 25, 16);
            	octet[i].setBorder(null);
            	octet[i].setOpaque(false);
            	octet[i].setHorizontalAlignment(SwingConstants.CENTER);
            	octet[i].addKeyListener(new OctetKeyAdapter(i));
            	octet[i].setInputVerifier(new OctetVerifier(i));
            	octet[i].addFocusListener(new OctetFocusAdapter(i));
            	minOctet[i] = 0;
            	maxOctet[i] = 255;
            	add(octet[i]);
            	x += 28;
            }
            
            x = 27;
            for(int i = 0; i < 3; i++){
            	periodLabel[i] = new JLabel();
            	periodLabel[i].setHorizontalAlignment(SwingConstants.CENTER);
            	periodLabel[i].setText(".");
            	periodLabel[i].setBounds(new Rectangle(x, 2, 3, 18));
            	add(periodLabel[i]);
            	x += 28;
            }
            
            // This full-size, non-editable field is added last, so in Swing's z-order it sits
            // behind the octets and draws the common frame.
            ipOctetJPanel.setOpaque(false);
            ipOctetJPanel.setEditable(false);
            ipOctetJPanel.setBackground(Color.white);
            ipOctetJPanel.setBounds(new Rectangle(0, 0, WIDTH, HEIGHT));
            ipOctetJPanel.setLayout(null);
            add(ipOctetJPanel);
        }
        catch(Exception ex){ ex.printStackTrace(); }
    }
    
    public void commit(){
    	// Saves the current dotted string, with blanks read as 0, for a later rollback.
    	this.lastIpAddress = this.getIp();
    }
    
    public void rollback(){
    	this.setIp(this.lastIpAddress);
    }
    
    public void setAssociatedMessageType(int msgType){ this.assocMsgType = msgType; }
	
	public int getAssociatedMessageType(){ return this.assocMsgType; }
    
	public boolean isModified(){ return this.modified; }
	
	public void setModified(boolean modified){ this.modified = modified; }
	
    public String getOctet(int i){ return this.octet[i].getText(); }

    public void setOctet(int i, String text){ this.octet[i].setText(text); }
    
    /**
     * Applies the same range to all four octets.
     */
    public void setOctetBounds(int minOct, int maxOct){
    	for(int i = 0; i < 4; i++){ setOctetBounds(i, minOct, maxOct); }
    }
    
    public void setOctetBounds(int idx, int minOct, int maxOct){
    	this.minOctet[idx] = minOct;
    	this.maxOctet[idx] = maxOct;
    }
    
    public void setIpVisible(boolean visible){
    	for(int i = 0; i < 4; i++){ this.octet[i].setVisible(visible); }
    	super.setVisible(visible);
    }
    
    @Override
    public void setEnabled(boolean enabled){
       	// Each octet is disabled and made read-only before the panel itself is disabled.
       	for(int i = 0; i < 4; i++){ this.setEnableOctet(i, enabled); }
    	super.setEnabled(enabled);
    }
    
    public void setEnableOctet(int i, boolean enabled){
    	this.octet[i].setEnabled(enabled);
    	this.octet[i].setEditable(enabled);
    }
    
    public String getIp(){
    	String ip = new String("");
    	for(int i = 0; i < 4; i++){
    		ip = ip + (this.octet[i].getText().equals("") ? "0" : this.octet[i].getText());
    		if(i < 3){ ip = ip + "."; }
    	}
    	return ip;
    }
    
    public void setIp(String ip){
    	// Splits on literal periods; the regex class is needed because a bare "." would match any
    	// character.
    	String octets[] = ip.split("[.]");
    	
    	// Resets every octet first, so a short input leaves zeros at the end, e.g. "10.1" becomes
    	// 10.1.0.0.
    	for(int i = 0; i < 4; i++){ this.octet[i].setText("0"); }
    	for(int i = 0; i < octets.length; i++){ this.octet[i].setText(octets[i]); }
    	
    	repaint();
    }
    
    // The panel always keeps its fixed size, whatever size is requested
    @Override
    public void setSize(int width, int height){
        super.setSize(WIDTH, HEIGHT);
    }
            
    /**
     * Both setBounds overloads keep the requested position but force the fixed size, e.g.
     * (142,39,134,26) becomes (142,39,116,19).
     */
    @Override
    public void setBounds(int x, int y, int width, int height){
    	super.setBounds(x, y, WIDTH, HEIGHT);
    }
    
    @Override
    public void setBounds(Rectangle r){
    	super.setBounds(new Rectangle(r.x, r.y, WIDTH, HEIGHT));
    }
    
    private boolean validateOctet(int i){
    	// A blank octet counts as valid; the focus listener later turns it into 0.
    	if(this.octet[i].getText().trim().equals("")){ return true; }
    	else{
    		try{
    			// Non-numeric text fails through the NumberFormatException branch, and in-range
    			// numbers pass, e.g. 256 fails against the default 0..255.
    			int value = Integer.parseInt(this.octet[i].getText().trim());
        		if( (value > this.maxOctet[i]) || (value < this.minOctet[i]) ){ return false; }
        		else{ return true; }
    		}
    		catch(NumberFormatException nfe){ return false; }
    	}
    }
}

package com.calvonor.bvdm.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.text.Highlighter;

/**
 * <p>Title:  BTC_InstructionJTextField</p>
 * <p>Description: JPanel containing an italic instruction label which, when clicked or on a key release,
 *  "turns into" a TextField or PasswordField</p>
 * */

public class BTC_InstructionJTextField extends JPanel {
	
	private static final long serialVersionUID = -6596607072532294187L;
	
	private Font				textAreaFont				= new Font("Dialog", Font.ITALIC, 12);
	private JLabel 				instructionJLabel			= new JLabel();
	private JTextField 			dataJTextField 				= new JTextField();
	private JPasswordField 		dataJPasswordField 			= new JPasswordField();
	/**
	 * Selects which data field setText, getText, selectAll and getHighlighter act on. jbInit sets
	 * it to true, so a new instance uses the password field.
	 */
	private boolean 			passwordFieldEnabled		= false;
	
	/**
	 * public constructor
	 */
	public BTC_InstructionJTextField() {
		try {
			jbInit();
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	private void jbInit() throws Exception 
	{
		// Null layout: the label and both fields share the same origin, and only one of them is
		// meant to be visible at a time.
		this.setLayout(null);
		this.setMinimumSize(new Dimension(20, 10));
		this.setOpaque(false);
		instructionJLabel.setFont(textAreaFont);
		instructionJLabel.setBackground(Color.white);
		instructionJLabel.setOpaque(true);
		instructionJLabel.setBounds(new Rectangle(0, 0, 171, 20));
		instructionJLabel.addKeyListener(new BTC_InstructionJTextField_instructionJLabel_keyAdapter(this));
		instructionJLabel.addMouseListener(new BTC_InstructionJTextField_instructionJLabel_mouseAdapter(this));
		instructionJLabel.setVisible(true);
		instructionJLabel.addFocusListener(new BTC_InstructionJTextField_instructionJLabel_focusAdapter(this));
		dataJTextField.setLocation(0, 0);
		dataJTextField.setBounds(new Rectangle(0, 0, 171, 20));
		dataJTextField.addKeyListener(new BTC_InstructionJTextField_dataJTextField_keyAdapter(this));
		dataJPasswordField.setBounds(new Rectangle(0, 0, 171, 20));
		dataJPasswordField.addKeyListener(new BTC_InstructionJTextField_dataJPasswordField_keyAdapter(this));
		// Order matters: setPasswordFieldEnabled makes the password field visible, and
		// refreshComponentToInitialState then hides both fields so only the label shows.
		this.setPasswordFieldEnabled(true);
		this.refreshComponentToInitialState();
		this.add(instructionJLabel);
		this.add(dataJTextField);
		this.add(dataJPasswordField);
	}
	
	/**
	 * @see javax.swing.JComponent#setToolTipText(java.lang.String)
	 */
	public void setToolTipText(String inString)
	{
		instructionJLabel.setToolTipText(inString);
		dataJTextField.setToolTipText(inString);
		dataJPasswordField.setToolTipText(inString);
	}
	
	/**
	 * Refresh the dimensions and position of the item components contained within this component.
	 */
	public void refreshCoordinates()
	{
		if(instructionJLabel!=null)
		{
			instructionJLabel.setLocation(0,0);
			// Children span the panel's width and its height minus 3 pixels. For example, a 171x23
			// panel gives 171x20 children.
			instructionJLabel.setSize(this.getSize().width,this.getSize().height-3);
		}
		if(dataJTextField!=null)
		{
			dataJTextField.setLocation(0,0);
			dataJTextField.setSize(this.getSize().width,this.getSize().height-3);
		}
		if(dataJPasswordField!=null)
		{
			dataJPasswordField.setLocation(0,0);
			dataJPasswordField.setSize(this.getSize().width,this.getSize().height-3);
		}
	}
	
	/**
	 * 
	 * (non-Javadoc)
	 * @see java.awt.Component#repaint()
	 */
	public void repaint()
	{
		// Every repaint resizes the children to the panel, so size changes take effect without a
		// layout manager.
		refreshCoordinates();
		super.repaint();
	}
	
	/**
	 * @param inVisible boolean : If true, set the Label visible, if false, set the label invisible
	 */
	private void showInstructionLabel(boolean inVisible)
	{
		instructionJLabel.setVisible(inVisible);
	}
	
	/**
	 * @param inVisible boolean : If true, set the TextField visible, if false, set the TextField invisible
	 */
	private void showDataJTextField(boolean inVisible)
	{
		dataJTextField.setVisible(inVisible);
	}
	
	/**
	 * @param inVisible boolean : If true, set the PasswordField visible, if false, set the PasswordField invisible
	 */
	private void showDataJPasswordField(boolean inVisible)
	{
		dataJPasswordField.setVisible(inVisible);
	}
	
	/**
	 * @param inString String : The text to set the Label to display
	 */
	public void setItalicText(String inString)
	{
		if(instructionJLabel!=null)
		{
			// Three leading spaces indent the instruction text inside the label.
			instructionJLabel.setText("   "+inString);
		}
	}
	
	/**
	 * @param inString String : The text to set the TextField to display
	 */
	public void setText(String inString)
	{
		if(this.isPasswordFieldEnabled())
		{
			if(dataJPasswordField!=null)
			{
				dataJPasswordField.setText(inString);
			}
		} else
		{
			if(dataJTextField!=null) dataJTextField.setText(inString);
		}
	}
	
	/**
	 * @return String: The text contained within the component
	 */
	public String getText()
	{
		// Returns an empty string, never null, when the active field is missing.
		String retval="";
		if(this.isPasswordFieldEnabled())
		{
			// getPassword returns a char array. It is turned into a String so both modes return
			// the same type.
			if(dataJPasswordField!=null) retval=new String(dataJPasswordField.getPassword());
		} else
		{
			if(dataJTextField!=null) retval=dataJTextField.getText();
		}
		return retval;
	}
	
	/**
	 * @param inEnabled boolean : If true, enable the PasswordField, if false, enable the TextField
	 */
	public void setPasswordFieldEnabled(boolean inEnabled)
	{
		// This also shows the chosen field and hides the other one straight away, even while the
		// instruction label is still shown.
		passwordFieldEnabled = inEnabled;
		this.showDataJTextField(!inEnabled);
		this.showDataJPasswordField(inEnabled);
	}
	
	/**
	 * @return boolean : If true, the PasswordField is enabled
	 */
	public boolean isPasswordFieldEnabled()
	{
		return passwordFieldEnabled;
	}
	
	/**
	 * Select all the text contained within the data field
	 */
	public void selectAll()
	{
		if(this.isPasswordFieldEnabled())
		{
			dataJPasswordField.selectAll();
		} else
		{
			dataJTextField.selectAll();
		}
	}
	
	/**
	 * @return Highlighter: Highlighting information about the text selected (if any) within the TextField
	 */
	public Highlighter getHighlighter()
	{
		if(this.isPasswordFieldEnabled())
		{
			return dataJPasswordField.getHighlighter();
		} else
		{
			return dataJTextField.getHighlighter();
		}
	}
	
	/**
	 * Set the sub components back to the initial state: the "Instruction" label is shown
	 * and both data fields are hidden
	 */
	public void refreshComponentToInitialState()
	{
		this.showInstructionLabel(true);
		this.showDataJPasswordField(false);
		this.showDataJTextField(false);
	}
	
	/**
	 * @param inEditable boolean : If true, set the contained TextField editable 
	 */
	public void setEditable(boolean inEditable)
	{
		dataJTextField.setEditable(inEditable);
		dataJPasswordField.setEditable(inEditable);
	}
	
	/**
	 * @param inEnabled boolean : If true, enable all the components contained within the panel 
	 */
	public void setEnabled(boolean inEnabled)
	{
		dataJTextField.setEnabled(inEnabled);
		dataJPasswordField.setEnabled(inEnabled);
		super.setEnabled(inEnabled);
	}
	
	/**
	 * @return boolean: If true, the TextField field is editable 
	 */
	public boolean isEditable()
	{
		// Reports only the text field. setEditable always sets both fields together, so they
		// agree.
		return dataJTextField.isEditable();
	}
	
	/**
	 * @param inVisible boolean : If true, set the root component visible 
	 * 
	 */
	public void setVisible(boolean inVisible)
	{
		if(inVisible)
		{
			// Showing the panel always resets it to the instruction label and hides any data field
			// that was open.
			this.refreshComponentToInitialState();
		}
		super.setVisible(inVisible);
	}
	
	public void instructionJLabel_mouseClicked(MouseEvent e)
	{
		// Clicks do nothing while the panel is disabled.
		if(this.isEnabled())
		{
			// Any earlier text in the active field is cleared before the field is revealed and
			// focused.
			this.setText("");
			this.showInstructionLabel(false);
			if(this.isPasswordFieldEnabled())
			{
				this.showDataJPasswordField(true);
				dataJPasswordField.requestFocus();
			} else
			{
				this.showDataJTextField(true);
				dataJTextField.requestFocus();
			}
		}
	}

	public void instructionJLabel_keyReleased(KeyEvent e)
	{
		this.setText("");
		this.showInstructionLabel(false);
		if(isPasswordFieldEnabled())
		{
			this.showDataJPasswordField(true);
			dataJPasswordField.requestFocus();
		} else
		{
			this.showDataJTextField(true);
			dataJTextField.requestFocus();
		}
	}

	public void instructionJLabel_focusGained(FocusEvent e)
	{
		
	}

	public void dataJTextField_keyReleased(KeyEvent e)
	{
		// Re-dispatches the field's key release to this panel, so key listeners registered on the
		// panel also receive it.
		this.dispatchEvent(e);
	}
	
	public void dataJPasswordField_keyReleased(KeyEvent e)
	{
		this.dispatchEvent(e);
	}
}

package com.calvonor.bvdm.components;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.text.Highlighter;

/**
 * <p>Title:  BTC_InstructionNumericJTextfield</p>
 * <p>Description: Numeric instruction field with a fieldName that gets referenced if there is an illegal field length error.</p>
 * */
public class BTC_InstructionNumericJTextfield extends JPanel
{
  private static final long serialVersionUID = -8979023722834948753L;

  private Font textAreaFont = new Font("Dialog", Font.ITALIC, 12);
  private JLabel instructionJLabel = new JLabel();
  /**
   * The 3 here is only the field's constructor argument. The length limit enforced on key release
   * is numberOfCharacters.
   */
  private NumericFieldJTextField dataJTextField = new NumericFieldJTextField(3);
  /** Name of the Numeric field which gets used in the error message */
  private String fieldName = "";
  /** The maximum number of characters */
  private int numberOfCharacters = 0;
  
  /**
   * public constructor. numberOfCharacters is set here
   * @param columns maximum number of characters
   */
  public BTC_InstructionNumericJTextfield(int columns)
  {
    // With zero or a negative value, the first digit released without a selection exceeds the
    // limit and clears the field.
    this.numberOfCharacters = columns;
    try {
      jbInit();
    }catch(Exception ex){
      ex.printStackTrace();
    }
  }
  
  private void jbInit() throws Exception
  {
    this.setLayout(null);
    // This is only an initial size. refreshCoordinates resizes the children to whatever size the
    // panel later gets.
    this.setSize(200, 25);
    this.setOpaque(false);
    instructionJLabel.setText("55555");
    instructionJLabel.setFont(textAreaFont);
    instructionJLabel.setBackground(Color.white);
    instructionJLabel.setOpaque(true);
    instructionJLabel.setBounds(new Rectangle(0, 0, 171, 20));
    instructionJLabel.addKeyListener(new BTC_InstructionNumericJTextfield_instructionJLabel_keyAdapter(this));
    instructionJLabel.addMouseListener(new BTC_InstructionNumericJTextfield_instructionJLabel_mouseAdapter(this));
    instructionJLabel.setVisible(true);
    instructionJLabel.addFocusListener(new BTC_InstructionNumericJTextfield_instructionJLabel_focusAdapter(this));
    dataJTextField.setLocation(0,0);
    dataJTextField.setBounds(new Rectangle(0, 0, 171, 20));
    dataJTextField.addKeyListener(new BTC_InstructionNumericJTextfield_dataJTextField_keyAdapter(this));
    this.refreshComponentToInitialState();
    this.add(instructionJLabel);
    this.add(dataJTextField);
  }
    
  /**
   * Refresh the dimensions and position of the item components contained within this component.
   */
  public void refreshCoordinates()
  {
    if(instructionJLabel!=null)
    {
      // Children start one pixel in, are one pixel narrower and use the full height. For example,
      // a 200x25 panel gives 199x25 children at x=1.
      instructionJLabel.setLocation(1,0);
      instructionJLabel.setSize(this.getSize().width - 1, this.getSize().height);
    }
    if(dataJTextField!=null)
    {
      dataJTextField.setLocation(1,0);
      dataJTextField.setSize(this.getSize().width - 1, this.getSize().height);
    }
  }
  
  /**
   * 
   * (non-Javadoc)
   * @see java.awt.Component#repaint()
   */
  public void repaint()
  {
    refreshCoordinates();
    super.repaint();
  }
  
  /**
   * @param inName String : the name of the field
   */
  public void setFieldName(String inName)
  {
    fieldName = inName;
  }

  /**
   * @return String the name of the field
   */
  public String getFieldName()
  {
    return fieldName;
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
   * @param inString String : The text to set the Label to display
   */
  public void setItalicText(String inString)
  {
    if(instructionJLabel!=null)
    {
      instructionJLabel.setText("   "+inString);
    }
  }

  /**
   * @param inEditable boolean : If true, set the contained TextField editable 
   */
  public void setEditable(boolean inEditable)
  {
    dataJTextField.setEditable(inEditable);
  }

  /**
   * @return boolean: If true, the TextField field is editable 
   */
  public boolean isEditable()
  {
    return dataJTextField.isEditable();
  }

  /**
   * @param inEnabled boolean : If true, enable all the components contained within the panel 
   */
  public void setEnabled(boolean inEnabled)
  {
    dataJTextField.setEnabled(inEnabled);
    super.setEnabled(inEnabled);
  }

  /**
   * @param inString String : The text to set the TextField to display
   */
  public void setText(String inString)
  {
    if(dataJTextField!=null)
    {
      dataJTextField.setText(inString);
    }
  }

  /**
   * @return String: The text contained within the component
   */
  public String getText()
  {
    String retval = "";
    if(dataJTextField != null)
    {
      retval = dataJTextField.getText();
    }
    return retval;
  }

  /**
   * Select all the text contained within the data field
   */
  public void selectAll()
  {
    dataJTextField.selectAll();
  }

  /**
   * @return Highlighter: Highlighting information about the text selected (if any) within the TextField
   */
  public Highlighter getHighlighter()
  {
    return dataJTextField.getHighlighter();
  }

  /**
   * Set the sub components back to the initial state: the "Instruction" label is shown
   * and the TextField is hidden
   */
  public void refreshComponentToInitialState()
  {
    this.showInstructionLabel(true);
    this.showDataJTextField(false);
  }

  /**
   * 
   * (non-Javadoc)
   * @see java.awt.Component#setVisible(boolean)
   */
  public void setVisible(boolean inVisible)
  {
    if(inVisible)
    {
      this.refreshComponentToInitialState();
    }
    super.setVisible(inVisible);
  }

  /**
   * This makes the field appear. if the field is enabled
   * @param e
   */
  public void instructionJLabel_mouseClicked(MouseEvent e)
  {
    if(this.isEnabled())
    {
      // Clearing before showing means a click always starts a fresh entry and discards earlier
      // text.
      dataJTextField.setText("");
      this.showInstructionLabel(false);
      this.showDataJTextField(true);
      dataJTextField.requestFocus();
    }
  }

  /**
   * This clears the field and hides the instruction label when a key is released on it.
   * @param e KeyEvent
   */
  public void instructionJLabel_keyReleased(KeyEvent e)
  {
    dataJTextField.setText("");
    this.showInstructionLabel(false);
    this.showDataJTextField(true);
    dataJTextField.requestFocus();
  }

  public void instructionJLabel_focusGained(FocusEvent e)
  {

  }

  /**
   * This passes on the event forward if it is a number being pressed on an editable field.
   * It prevents this event being passed on if a letter is pressed.
   * If the text is longer than the maximum number of characters, the field is cleared,
   * the event is consumed and a popUp is displayed.
   * @param e KeyEvent
   */
  public void dataJTextField_keyReleased(KeyEvent e)
  {
    // Key releases on a non-editable field, and non-digit keys, are never forwarded to the panel's
    // listeners.
    if(dataJTextField.isEditable())
    {
      if(this.isNumberPressed(e))
      {
        // This runs after release, so the text already holds the new digit. With a limit of 5, the
        // sixth digit gives length 6 and triggers the reset. No check is made while text is
        // selected.
        if(dataJTextField.getText().length() > this.numberOfCharacters && dataJTextField.getHighlighter().getHighlights().length == 0 )
        {
          // The field is emptied before the modal warning opens, so the overlong value is not
          // shown behind the dialog.
          dataJTextField.setText("");
          e.consume();
          this.warnUserIllegalValueLength(getFieldName(), numberOfCharacters);
        }
        // Re-dispatches the digit's key release to this panel, so listeners registered on the
        // panel receive it.
        dispatchEvent(e);
      }
    }
  }
  /**
   * test to see if a key event has occurred with a number key pressed.
   * @param e KeyEvent
   * @return boolean
   */
  public boolean isNumberPressed(KeyEvent e)
  {
    boolean result = false;
    // The key character is compared with VK_0 to VK_9, whose values equal the characters '0' to
    // '9', so only digit characters match.
    int value = e.getKeyChar();
    switch(value)
    {
      case KeyEvent.VK_0:
      case KeyEvent.VK_1:
      case KeyEvent.VK_2:
      case KeyEvent.VK_3:
      case KeyEvent.VK_4:
      case KeyEvent.VK_5:
      case KeyEvent.VK_6:
      case KeyEvent.VK_7:
      case KeyEvent.VK_8:
      case KeyEvent.VK_9:
        result = true;
        break;
    }
    return result;
  }
  /**
   * Display the warning message with a single OK option.
   * @param field
   * @param limit
   * @return int
   */
  public int warnUserIllegalValue(String field, int limit)
  {
    String[] options =
    {
    new String("OK")
    };
    // This is a modal dialog with no parent and a single OK button. It returns 0 for OK, or
    // JOptionPane.CLOSED_OPTION when the window is closed.
    int warningPaneResults = JOptionPane.showOptionDialog(
    null, 
    "The maximum value for the " 
    +field +" field is " 
    +limit +"."
    , "Error", JOptionPane.DEFAULT_OPTION, 
    JOptionPane.WARNING_MESSAGE, null, options, options[0]);
    return warningPaneResults;
  }
  
  /**
   * Display the warning message with a single OK option.
   * @param field
   * @param length
   * @return int
   */
  public int warnUserIllegalValueLength(String field, int length)
  {
    String[] options =
    {
    new String("OK")
    };
    // Same dialog as warnUserIllegalValue. For example, field "Port" and length 4 give "The Port
    // field can be at most 4 characters."
    int warningPaneResults = JOptionPane.showOptionDialog(
    null, 
    "The " 
    +field +" field can be at most " 
    +length +" characters."
    , "Error", JOptionPane.DEFAULT_OPTION, 
    JOptionPane.WARNING_MESSAGE, null, options, options[0]);
    return warningPaneResults;
  }
}

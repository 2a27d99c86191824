/*
 * Shows serial port settings (bits per second, data bits, parity, stop bits and flow control) as
 * five combo boxes in one shared panel instance, which getSingleton returns. Construction runs
 * jbInit, which fills the combo boxes through initialize, lays everything out with absolute bounds
 * and selects the values stored in the application's parameters container. Every setVisible(true)
 * reloads those stored values, and the getters report whatever is currently selected. The Restore
 * Defaults button selects factory values but writes nothing back, so the next refresh replaces
 * them with the stored values again.
 */
package com.calvonor.bvdm.core.screens.dialogs.panels;

import com.calvonor.bvdm.core.BCMT_Properties;
import com.calvonor.bvdm.core.btdmswing.BtDmJButton;
import com.calvonor.bvdm.core.btdmswing.BtDmJComboBox;
import com.calvonor.bvdm.core.btdmswing.BtDmJLabel;
import com.calvonor.bvdm.core.btdmswing.BtDmJPanel;
import com.calvonor.bvdm.utils.BTC_ParametersContainer;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

public class BTC_PortSettingJPanel extends BtDmJPanel {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Built once when the class loads. Instance field initializers run before the constructor
	 * body, so parametersContainer is already fetched when jbInit reads it.
	 */
	private static final BTC_PortSettingJPanel portSettingJPanel = 
		new BTC_PortSettingJPanel();
	
	/**
	 * Source of the current settings, read under the COMM_PORT_* keys by
	 * setCommValuesFromParameters; this class never writes to it.
	 */
	private BTC_ParametersContainer parametersContainer = 
		BCMT_Properties.getSingleton().getParametersContainer();
	
    BtDmJPanel localJPanel = new BtDmJPanel();
	/**
	 * Shared by localJPanel and outerJPanel, so both get the same raised etched edge.
	 */
	Border borderEtched = BorderFactory.createEtchedBorder(
		EtchedBorder.RAISED, Color.white, new Color(156, 156, 158));
    BtDmJComboBox bitsPerSecondJComboBox = new BtDmJComboBox();
  	BtDmJComboBox dataBitsJComboBox = new BtDmJComboBox();
  	BtDmJComboBox parityJComboBox = new BtDmJComboBox();
  	BtDmJComboBox stopBitsJComboBox = new BtDmJComboBox();
  	BtDmJComboBox flowControlJComboBox = new BtDmJComboBox();
  	/**
  	 * Last values read from the parameters container. They start empty, and a key that returns
  	 * null keeps the previous value, so that earlier value is selected again.
  	 */
  	private String bitsPerSecondString = "";
  	private String dataBitsString = "";
  	private String parityString = "";
  	private String stopBitsString = "";
  	private String flowControlString = "";
  	
  	BtDmJLabel btsPerSecondJLabel = new BtDmJLabel();
    BtDmJLabel dataBitsJLabel = new BtDmJLabel();
    BtDmJLabel parityJLabel = new BtDmJLabel();
    BtDmJLabel stopBitsJLabel = new BtDmJLabel();
    BtDmJLabel flowControlJLabel = new BtDmJLabel();
    BtDmJButton restoreDefaultsJButton = new BtDmJButton();
    BtDmJPanel outerJPanel = new BtDmJPanel();

	public BTC_PortSettingJPanel() {
		try {
			jbInit();
		} 
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Fills the five fixed choice lists and then selects the stored values, so the selection step
	 * has items to match against.
	 */
	public void initialize() {
		        bitsPerSecondJComboBox.addItem("110");
              	bitsPerSecondJComboBox.addItem("300");
                bitsPerSecondJComboBox.addItem("1200");
              	bitsPerSecondJComboBox.addItem("2400");
                bitsPerSecondJComboBox.addItem("4800");
              	bitsPerSecondJComboBox.addItem("9600");
                bitsPerSecondJComboBox.addItem("19200");
              	bitsPerSecondJComboBox.addItem("38400");
                bitsPerSecondJComboBox.addItem("57600");
                bitsPerSecondJComboBox.addItem("115200");
                bitsPerSecondJComboBox.addItem("230400");
                bitsPerSecondJComboBox.addItem("460800");
                bitsPerSecondJComboBox.addItem("921600");
                dataBitsJComboBox.addItem("7");
           		dataBitsJComboBox.addItem("8");
                parityJComboBox.addItem("Even");
           		parityJComboBox.addItem("Odd");
                parityJComboBox.addItem("None");
           		parityJComboBox.addItem("Mark");
                stopBitsJComboBox.addItem("1");
           		stopBitsJComboBox.addItem("2");
                flowControlJComboBox.addItem("Xon/Xoff");
               	flowControlJComboBox.addItem("Hardware");
                 flowControlJComboBox.addItem("None");
        refresh();
	}
	
	public void refresh() {
		setCommValuesFromParameters();
	}

	public static BTC_PortSettingJPanel getSingleton() {
		return portSettingJPanel;
	}

	protected void finalize() throws Throwable {
		super.finalize();
	}
	
	private void jbInit() throws Exception {
		setLayout(null);
 		
 		// Must run before any selection is made, because the combo boxes are empty until
 		// initialize adds their items.
 		initialize();
 		
  	    localJPanel.setBorder(borderEtched);
        localJPanel.setBounds(new Rectangle(10, 10, 350, 178));
        localJPanel.setLayout(null);
        // Rows sit 30 pixels apart (y = 14, 44, 74, 104, 134). Labels span x 13 to 133 and are
        // right aligned, so their text ends just before the combo boxes at x 138.
        bitsPerSecondJComboBox.setBounds(new Rectangle(138, 14, 129, 20));
        dataBitsJComboBox.setBounds(new Rectangle(138, 44, 130, 20));
        parityJComboBox.setBounds(new Rectangle(138, 74, 130, 20));
        stopBitsJComboBox.setBounds(new Rectangle(138, 104, 130, 20));
        flowControlJComboBox.setBounds(new Rectangle(138, 134, 130, 20));
        btsPerSecondJLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        btsPerSecondJLabel.setText("Bits per second:");
        btsPerSecondJLabel.setBounds(new Rectangle(13, 14, 120, 20));
        dataBitsJLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        dataBitsJLabel.setText("Data bits:");
        dataBitsJLabel.setBounds(new Rectangle(13, 44, 120, 20));
        parityJLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        parityJLabel.setText("Parity:");
        parityJLabel.setBounds(new Rectangle(13, 74, 120, 20));
        stopBitsJLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        stopBitsJLabel.setText("Stop bits:");
        stopBitsJLabel.setBounds(new Rectangle(13, 104, 120, 20));
        flowControlJLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        flowControlJLabel.setText("Flow control:");
        flowControlJLabel.setBounds(new Rectangle(13, 134, 120, 20));
        // The right edge, 245 + 115 = 360, lines up with localJPanel's right edge at 10 + 350. The
        // top at 197 clears that panel's bottom at 10 + 178 = 188.
        restoreDefaultsJButton.setBounds(new Rectangle(245, 197, 115, 23));
        restoreDefaultsJButton.setText("Restore Defaults");
        restoreDefaultsJButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                resetValuesToDefault();
            }
        });
        outerJPanel.setBorder(borderEtched);
        outerJPanel.setBounds(new Rectangle(11, 14, 370, 230));
        outerJPanel.setLayout(null);
        localJPanel.add(btsPerSecondJLabel);
        localJPanel.add(bitsPerSecondJComboBox);
        localJPanel.add(dataBitsJComboBox);
        localJPanel.add(parityJComboBox);
        localJPanel.add(stopBitsJComboBox);
        localJPanel.add(flowControlJComboBox);
        localJPanel.add(flowControlJLabel);
        localJPanel.add(stopBitsJLabel);
        localJPanel.add(parityJLabel);
        localJPanel.add(dataBitsJLabel);
        outerJPanel.add(restoreDefaultsJButton);
        outerJPanel.add(localJPanel);
        
        // Repeats the selection that initialize already made through refresh, this time after all
        // components are placed.
        setCommValuesFromParameters();
 
        add(outerJPanel);
 	}

	/**
	 * Copies each non-null COMM_PORT_* value into its cached string and then selects all five
	 * cached strings. For example, if only COMM_PORT_PARITY is set, to "Odd", parity shows Odd and
	 * the other four keep their previous cached values, which are empty on the first call.
	 */
	public void setCommValuesFromParameters() {
		
		if(null != parametersContainer.getAttributeValue(
					"COMM_PORT_BITS_PER_SECOND"))
		{
			bitsPerSecondString = (String) parametersContainer.getAttributeValue(
				"COMM_PORT_BITS_PER_SECOND");
		}
		
		if(null != parametersContainer.getAttributeValue(
					"COMM_PORT_DATA_BITS"))
		{
			dataBitsString = (String) parametersContainer.getAttributeValue(
				"COMM_PORT_DATA_BITS");
		}
		
		if(null != parametersContainer.getAttributeValue(
					"COMM_PORT_PARITY"))
		{
			parityString = (String) parametersContainer.getAttributeValue(
				"COMM_PORT_PARITY");
		}
			
		if(null != parametersContainer.getAttributeValue(
					"COMM_PORT_STOP_BITS"))
		{
			stopBitsString = (String) parametersContainer.getAttributeValue(
			   	"COMM_PORT_STOP_BITS");
		}
		
		if(null != parametersContainer.getAttributeValue(
					"COMM_PORT_FLOW_CONTROL"))
		{
			flowControlString = (String) parametersContainer.getAttributeValue(
				"COMM_PORT_FLOW_CONTROL");
		}

		bitsPerSecondJComboBox.setSelectedItem(
			bitsPerSecondString.toString(),true);
		dataBitsJComboBox.setSelectedItem(
			dataBitsString.toString(),true);
		parityJComboBox.setSelectedItem(
			parityString.toString(),true);
		stopBitsJComboBox.setSelectedItem(
			stopBitsString.toString(),true);
		flowControlJComboBox.setSelectedItem(
			flowControlString.toString(),true);
	}

    /**
     * Reloads before showing, so any selection made during an earlier showing is replaced by the
     * stored values each time the panel is shown again.
     */
    public void setVisible(boolean inVisible) {

    	if (inVisible) { refresh(); }
    	super.setVisible(inVisible);
    }

    /**
     * These getters read the live selection rather than the cached strings, so they include user
     * changes and factory resets. Each one needs a selected item in its combo box.
     */
    public String getBitsPerSecondString()
	{
		return bitsPerSecondJComboBox.getSelectedItem().toString();
	}

	public String getDataBitsString() {
		
		return dataBitsJComboBox.getSelectedItem().toString();
	}

	public String getFlowControlString() {

		return flowControlJComboBox.getSelectedItem().toString();
	}

	public String getParityString() {
		
		return parityJComboBox.getSelectedItem().toString();
	}

	public String getStopBitsString() {
		
		return stopBitsJComboBox.getSelectedItem().toString();
	}

	/**
	 * Reads the FACTORY_COMM_PORT_* keys from the factory container and leaves a combo box
	 * unchanged when its key is null. It updates neither the cached strings nor the parameters
	 * container, so refresh or setVisible(true) brings back the stored values.
	 */
	public void resetValuesToDefault() {
		
		if(null != BCMT_Properties.getSingleton().getFactoryParametersContainer(
					).getAttributeValue("FACTORY_COMM_PORT_BITS_PER_SECOND"))
		{
			bitsPerSecondJComboBox.setSelectedItem(
				(String) BCMT_Properties.getSingleton().getFactoryParametersContainer(
					).getAttributeValue("FACTORY_COMM_PORT_BITS_PER_SECOND"),
						true);
		}
			
		if(null != BCMT_Properties.getSingleton().getFactoryParametersContainer(
			).getAttributeValue("FACTORY_COMM_PORT_DATA_BITS"))
		{		
			dataBitsJComboBox.setSelectedItem(
				(String) BCMT_Properties.getSingleton().getFactoryParametersContainer(
					).getAttributeValue("FACTORY_COMM_PORT_DATA_BITS"), true);
		}
		
		if(null != BCMT_Properties.getSingleton().getFactoryParametersContainer(
					).getAttributeValue("FACTORY_COMM_PORT_PARITY"))
		{
			parityJComboBox.setSelectedItem(
				(String) BCMT_Properties.getSingleton().getFactoryParametersContainer(
					).getAttributeValue("FACTORY_COMM_PORT_PARITY"), true);
		}
			
		if(null != BCMT_Properties.getSingleton().getFactoryParametersContainer(
					).getAttributeValue("FACTORY_COMM_PORT_STOP_BITS"))
		{
			stopBitsJComboBox.setSelectedItem(
				(String) BCMT_Properties.getSingleton().getFactoryParametersContainer(
					).getAttributeValue("FACTORY_COMM_PORT_STOP_BITS"),
						true);
		}
						
		if(null != BCMT_Properties.getSingleton().getFactoryParametersContainer(
					).getAttributeValue("FACTORY_COMM_PORT_FLOW_CONTROL"))
		{
			flowControlJComboBox.setSelectedItem(
				(String) BCMT_Properties.getSingleton().getFactoryParametersContainer(
					).getAttributeValue("FACTORY_COMM_PORT_FLOW_CONTROL"),
						true);
		}
	}
}

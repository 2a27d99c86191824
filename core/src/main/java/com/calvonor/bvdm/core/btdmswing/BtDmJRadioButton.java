/*
 * A radio button that keeps two restore points for its selection and can take its label from a
 * language dictionary instead of from setText. Every programmatic setSelected also records the
 * value as a cancel value that restoreData reapplies, while commit and rollback keep a separate
 * committed value. Label text is found in two steps: the xml tag is mapped to a dictionary key
 * through a lookup container chosen by the screen type, then that key is read from the dictionary
 * of the configured LANGUAGE. Call setScreenType before setXmlTag, because setting the tag runs
 * the lookup at once.
 */
package com.calvonor.bvdm.core.btdmswing;

import com.calvonor.bvdm.btutils.behavior.AtomicTransaction;
import com.calvonor.bvdm.core.BCMT_Properties;
import com.calvonor.bvdm.core.DataDictionaryInfo;
import com.calvonor.bvdm.core.interfaces.BTC_BtDmSwingInterface;
import com.calvonor.bvdm.core.interfaces.BtDmQuickSubmitInterface;
import com.calvonor.bvdm.swing.BtJRadioButton;

import javax.swing.Action;
import javax.swing.Icon;

public class BtDmJRadioButton extends BtJRadioButton implements BTC_BtDmSwingInterface, BtDmQuickSubmitInterface, AtomicTransaction {

	private static final long serialVersionUID = 1L;
	/**
	 * Change flag for the BTC_BtDmSwingInterface contract; this class only stores it through
	 * setModified and never sets it itself.
	 */
	private boolean modified = false;
	/**
	 * Selection captured by commit and reapplied by rollback; starts unselected until the first
	 * commit.
	 */
	private boolean lastCommittedValue = false;
	/**
	 * messageType and associatedMessageType are only stored and returned by their getters and
	 * setters; nothing in this class reads them.
	 */
	private int messageType = 0;
	private int associatedMessageType = 0;
	private String xmlTag = "";
	private String screenType = "";
	/**
	 * Dictionary for the current language, fetched again on every lookup and kept afterwards.
	 */
	private DataDictionaryInfo dictionaryInfo = null;
	/**
	 * Last value passed to setSelected, which is the state restoreData returns to.
	 */
	private boolean storedCancelValue = false;

	public BtDmJRadioButton() {
		super();
		initialise();
	}

	public BtDmJRadioButton(String text) {
		super(text);
		initialise();
	}

	public BtDmJRadioButton(String text, boolean selected) {
		super(text, selected);
		initialise();
	}

	public BtDmJRadioButton(Action a) {
		super(a);
		initialise();
	}

	public BtDmJRadioButton(Icon icon) {
		super(icon);
		initialise();
	}

	public BtDmJRadioButton(Icon icon, boolean selected) {
		super(icon, selected);
		initialise();
	}

	public BtDmJRadioButton(String text, Icon icon) {
		super(text, icon);
		initialise();
	}

	public BtDmJRadioButton(String text, Icon icon, boolean selected) {
		super(text, icon, selected);
		initialise();
	}

	/**
	 * Runs after the superclass constructor in each constructor; turning opacity off lets the
	 * parent's background show behind the button.
	 */
	public void initialise() {

		super.initialise();
		this.setOpaque(false);
		
	}

	public void setSelected(boolean selected)
	{
		super.setSelected(selected);
		
		// Recording here means every programmatic selection change, including those made by
		// restoreData and rollback, becomes the new cancel value; for example setSelected(true)
		// followed by restoreData() leaves the button selected.
		setStoredCancelValue(selected);
	}
	
	public boolean getStoredCancelValue()
	{
		return storedCancelValue;
	}
	
	public void setStoredCancelValue(boolean cancelValue)
	{
		storedCancelValue = cancelValue;
	}
	
	/**
	 * Restores the selection state stored by the last setSelected call.
	 */
	public void restoreData()
	{
		setSelected(getStoredCancelValue());
	}
	
	public void setAssociatedMessageType(int mt) {
		associatedMessageType = mt;
	}

	public int getAssociatedMessageType() {
		return associatedMessageType;
	}

	public void setScreenType(String screenType) {
		this.screenType = screenType;
	}

	public int getMessageType() {
		return messageType;
	}

	public void setMessageType(int mt) {
		messageType = mt;
	}

	public void setModified(boolean inModified) {
		this.modified = inModified;
	}

	public boolean isModified() {
		return this.modified;
	}

	/*
	 * ATOMIC TRANSACTION METHODS
	 */
	public void commit() {
		// Snapshots the current selection for rollback; for example, commit while selected, then
		// setSelected(false), then rollback selects the button again.
		lastCommittedValue = isSelected();
	}

	public void rollback() {
		// Goes through the overridden setSelected, so the rolled-back value also replaces the
		// stored cancel value.
		setSelected(lastCommittedValue);
	}

	public void setText(String inText) {

		// With a non-empty xml tag the argument is ignored and the label is reloaded from the
		// dictionary, so a tagged label cannot be overridden through setText. If a superclass
		// constructor calls setText, xmlTag is still null at that point because field initialisers
		// run after super(), and the text passes straight through.
		if((getXmlTag() != null)
				&& !getXmlTag().equals("")) {
			setTextFromXml();
		}
		else {
			super.setText(inText);
		}
	}

	public void setXmlTag(String inTag) {
		xmlTag = inTag;
		// The lookup runs immediately with the current screenType and language; changing either
		// later does not refresh the label until setXmlTag or setText is called again.
		setTextFromXml();
	}

	public String getXmlTag() {
		return xmlTag;
	}

	private void setTextFromXml() {

		if((getXmlTag() != null)
				&& !getXmlTag().equals("")) {

			// Stays empty when screenType matches none of the branches below.
			String lookupTag = "";
			BCMT_Properties props = BCMT_Properties.getSingleton();

			// First step: the screen type chooses the container that maps the xml tag to a
			// dictionary key; SETTINGS and OTA both read the GUI settings container. For example,
			// with screenType GPS_RADIOBUTTONS and tag T, the GPS radio button container maps T to
			// some key K.
			if(screenType.equals(BCMT_Properties.DIAGNOSTIC_LABELS))
				lookupTag = (String)props.getDiagnosticLabelDictionaryLookupParametersContainer().getAttributeValue(xmlTag);
			else if(screenType.equals(BCMT_Properties.DIAGNOSTIC_BORDERS))
				lookupTag = (String)props.getDiagnosticBorderDictionaryLookupParametersContainer().getAttributeValue(xmlTag);
			else if(screenType.equals(BCMT_Properties.CONFIGURATION_LABELS))
				lookupTag = (String)props.getConfigurationLabelDictionaryLookupParametersContainer().getAttributeValue(xmlTag);   
			else if(screenType.equals(BCMT_Properties.ACTIVATION_BORDERS))
				lookupTag = (String)props.getActivationBorderDictionaryLookupParametersContainer().getAttributeValue(xmlTag);
			else if(screenType.equals(BCMT_Properties.ACTIVATION_LABELS))
				lookupTag = (String)props.getActivationLabelDictionaryLookupParametersContainer().getAttributeValue(xmlTag);
			else if(screenType.equals(BCMT_Properties.ACTIVATION_TEXTAREAS))
				lookupTag = (String)props.getActivationTextAreaDictionaryLookupParametersContainer().getAttributeValue(xmlTag);
			else if(screenType.equals(BCMT_Properties.CONNECTION_PROFILE_BUTTONS))
				lookupTag = (String)props.getConnectionProfileButtonDictionaryLookupParametersContainer().getAttributeValue(xmlTag);
			else if(screenType.equals(BCMT_Properties.CONNECTION_PROFILE_LABELS))
				lookupTag = (String)props.getConnectionProfileLabelDictionaryLookupParametersContainer().getAttributeValue(xmlTag);  
			else if(screenType.equals(BCMT_Properties.CONNECTION_PROFILE_BORDERS))
				lookupTag = (String)props.getConnectionProfileBorderDictionaryLookupParametersContainer().getAttributeValue(xmlTag);
			else if(screenType.equals(BCMT_Properties.CONNECTION_PROFILE_RADIOBUTTONS))
				lookupTag = (String)props.getConnectionProfileRadioButtonDictionaryLookupParametersContainer().getAttributeValue(xmlTag);   
			else if(screenType.equals(BCMT_Properties.GPS))
				lookupTag = (String)props.getGpsDictionaryLookupParametersContainer().getAttributeValue(xmlTag);
			else if(screenType.equals(BCMT_Properties.SETTINGS))
				lookupTag = (String)props.getGuiSettingsDictionaryLookupParametersContainer().getAttributeValue(xmlTag);
			else if(screenType.equals(BCMT_Properties.OTA))
				lookupTag = (String)props.getGuiSettingsDictionaryLookupParametersContainer().getAttributeValue(xmlTag);
			else if(screenType.equals(BCMT_Properties.ADVANCED_CONNECTION_PROFILE_LABELS))
				lookupTag = (String)props.getAdvancedConnectionProfileLabelDictionaryLookupParametersContainer().getAttributeValue(xmlTag);   
			else if(screenType.equals(BCMT_Properties.ADVANCED_CONNECTION_PROFILE_BORDERS))
				lookupTag = (String)props.getAdvancedConnectionProfileBorderDictionaryLookupParametersContainer().getAttributeValue(xmlTag);   
			else if(screenType.equals(BCMT_Properties.ADVANCED_CONNECTION_PROFILE_RADIOBUTTONS))
				lookupTag = (String)props.getAdvancedConnectionProfileRadioButtonDictionaryLookupParametersContainer().getAttributeValue(xmlTag);
			else if(screenType.equals(BCMT_Properties.ADVANCED_CONNECTION_PROFILE_CHECKBOXES))
				lookupTag = (String)props.getAdvancedConnectionProfileCheckBoxDictionaryLookupParametersContainer().getAttributeValue(xmlTag);
			else if(screenType.equals(BCMT_Properties.GPS_LABELS))
				lookupTag = (String)props.getGpsLabelDictionaryLookupParametersContainer().getAttributeValue(xmlTag);    
			else if(screenType.equals(BCMT_Properties.GPS_RADIOBUTTONS))
				lookupTag = (String)props.getGpsRadioButtonDictionaryLookupParametersContainer().getAttributeValue(xmlTag); 
			else if(screenType.equals(BCMT_Properties.CONFIGURATION_RADIOBUTTONS))
				lookupTag = (String)props.getConfigurationRadioButtonDictionaryLookupParametersContainer().getAttributeValue(xmlTag); 
			
			// Second step: with the LANGUAGE parameter set to L, the dictionary for L is fetched
			// and K is read from it as the label text; if LANGUAGE is unset or no dictionary
			// exists for L, the label keeps its previous text.
			String lang = (String)props.getParametersContainer().getAttributeValue("LANGUAGE");

			if(lang != null)
			{
				dictionaryInfo = props.getDataDictionaryParametersContainer().getDataByLanguage(lang);

				if(dictionaryInfo != null)
				{
					String xmlText = (String)dictionaryInfo.getAttributeValue(lookupTag);
					super.setText(xmlText);
				}
			}
		}
	}
}

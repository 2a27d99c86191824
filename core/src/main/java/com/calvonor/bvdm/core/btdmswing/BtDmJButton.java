/*
 * A button whose caption can come from a language dictionary instead of literal text. Once an XML
 * tag is set, the screen type picks which lookup container maps that tag to a dictionary key, the
 * LANGUAGE parameter picks the dictionary, and that key's value becomes the caption. Because
 * setXmlTag resolves the caption at once with the current screen type, setScreenType must be
 * called first; with the default empty screen type no branch matches and the key stays empty.
 * While a tag is set, setText ignores its argument and repeats the lookup.
 */
package com.calvonor.bvdm.core.btdmswing;

import com.calvonor.bvdm.core.BCMT_Properties;
import com.calvonor.bvdm.core.DataDictionaryInfo;
import com.calvonor.bvdm.swing.BtJButton;

import javax.swing.Action;
import javax.swing.Icon;

public class BtDmJButton extends BtJButton {
	private static final long serialVersionUID = 1L;
	private String xmlTag="";
	private String screenType = "";
	/**
	 * Replaced on each lookup that finds a language; it stays null until then.
	 */
	private DataDictionaryInfo dictionaryInfo = null;

	public BtDmJButton() {
		super();
		initialise();
	}

	public BtDmJButton(String text) {
		super(text);
		initialise();
	}

	public BtDmJButton(Action a) {
		super(a);
		initialise();
	}

	public BtDmJButton(Icon icon) {
		super(icon);
		initialise();
	}

	public BtDmJButton(String text, Icon icon) {
		super(text, icon);
		initialise();
	}
	
	@Override
	public void initialise() {
		super.initialise();
	}
	
	@Override
	public void setText(String inText) {
		// With a tag set, inText is dropped: setText("OK") on a tagged button shows the dictionary
		// text for its tag, not "OK". The null test also covers a call made before the field
		// initializer has run.
		if(getXmlTag()==null || getXmlTag().equals("")){
			super.setText(inText);
		}else{
			setTextFromXml();
		}
	}
	
	public void setScreenType(String type){
		screenType = type;
	}
	
	public String getScreenType(){
		return screenType;
	}
	
	/**
	 * An empty or null tag makes setTextFromXml do nothing, leaving the current caption and
	 * letting later setText calls show literal text again.
	 */
	public void setXmlTag(String inTag){
		xmlTag=inTag;
		setTextFromXml();
	}
	
	public String getXmlTag(){
		return xmlTag;
	}
	
	// This method should be called from within the implementation of setText and setXmlTag
	private void setTextFromXml(){
		if(getXmlTag()!=null && !getXmlTag().equals("")){
			String lookupTag = "";
			
			// check which type of components we have. this way we can select the right dictionary to lookup the value
			if(getScreenType().equals(BCMT_Properties.DIAGNOSTIC_LABELS)){
				lookupTag = (String)BCMT_Properties.getSingleton().getDiagnosticLabelDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}else if(getScreenType().equals(BCMT_Properties.DIAGNOSTIC_BORDERS)){
				lookupTag = (String)BCMT_Properties.getSingleton().getDiagnosticBorderDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}else if(getScreenType().equals(BCMT_Properties.CONFIGURATION_LABELS)){
				lookupTag = (String)BCMT_Properties.getSingleton().getConfigurationLabelDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}else if(getScreenType().equals(BCMT_Properties.ACTIVATION_BORDERS)){
				lookupTag = (String)BCMT_Properties.getSingleton().getActivationBorderDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}else if(getScreenType().equals(BCMT_Properties.ACTIVATION_LABELS)){
				lookupTag = (String)BCMT_Properties.getSingleton().getActivationLabelDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}else if(getScreenType().equals(BCMT_Properties.ACTIVATION_BUTTONS)){
				lookupTag = (String)BCMT_Properties.getSingleton().getActivationButtonDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}else if(getScreenType().equals(BCMT_Properties.ACTIVATION_TEXTAREAS)){
				lookupTag = (String)BCMT_Properties.getSingleton().getActivationTextAreaDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}else if(getScreenType().equals(BCMT_Properties.CONNECTION_PROFILE_BUTTONS)){
				lookupTag = (String)BCMT_Properties.getSingleton().getConnectionProfileButtonDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}else if(getScreenType().equals(BCMT_Properties.CONNECTION_PROFILE_LABELS)){
				lookupTag = (String)BCMT_Properties.getSingleton().getConnectionProfileLabelDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}else if(getScreenType().equals(BCMT_Properties.CONNECTION_PROFILE_BORDERS)){
				lookupTag = (String)BCMT_Properties.getSingleton().getConnectionProfileBorderDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}else if(getScreenType().equals(BCMT_Properties.CONNECTION_PROFILE_RADIOBUTTONS)){
				lookupTag = (String)BCMT_Properties.getSingleton().getConnectionProfileRadioButtonDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}else if(getScreenType().equals(BCMT_Properties.GPS)){
				lookupTag = (String)BCMT_Properties.getSingleton().getGpsDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}else if(getScreenType().equals(BCMT_Properties.SETTINGS)){
				lookupTag = (String)BCMT_Properties.getSingleton().getGuiSettingsDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}else if(getScreenType().equals(BCMT_Properties.OTA)){
				lookupTag = (String)BCMT_Properties.getSingleton().getGuiSettingsDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}else if(getScreenType().equals(BCMT_Properties.GPS_LABELS)){
				lookupTag = (String)BCMT_Properties.getSingleton().getGpsLabelDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}else if(getScreenType().equals(BCMT_Properties.CONFIGURATION_BUTTONS)){
				lookupTag = (String)BCMT_Properties.getSingleton().getConfigurationButtonDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}else if(getScreenType().equals(BCMT_Properties.SETTINGS)){
				lookupTag = (String)BCMT_Properties.getSingleton().getSettingsDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}
			
			// Language is read fresh on each call, so after LANGUAGE changes a caption updates
			// only when setText or setXmlTag runs again.
			String lang = (String)BCMT_Properties.getSingleton().getParametersContainer().getAttributeValue("LANGUAGE");
			// Without a language, or without a dictionary for it, the caption is left as it was.
			if(lang!=null){
				dictionaryInfo = BCMT_Properties.getSingleton().getDataDictionaryParametersContainer().getDataByLanguage(lang);
				if(dictionaryInfo!=null){
					String xmlText = (String)dictionaryInfo.getAttributeValue(lookupTag);
					// Calls the superclass setText directly; this class's setText would re-enter
					// the lookup and recurse without end.
					super.setText(xmlText);
				}
			}
		}
	}
}

/*
 * A tabbed pane that treats a String tab constraint as an xml tag and adds the tab under the text
 * found for that tag in the current language's dictionary. The lookup has two steps: the tag is
 * mapped to a dictionary key through a container chosen by screenType, and the key is then read
 * from the dictionary for the LANGUAGE parameter. Because add reads screenType at the moment of
 * the call, setScreenType must be called before tabs are added.
 */
package com.calvonor.bvdm.core.btdmswing;

import com.calvonor.bvdm.core.BCMT_Properties;
import com.calvonor.bvdm.core.DataDictionaryInfo;
import com.calvonor.bvdm.swing.BtJTabbedPane;

import java.awt.Component;

public class BtDmJTabbedPane extends BtJTabbedPane {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Holds the tag of the most recently added String-constrained tab; each such add overwrites
	 * it.
	 */
	private String xmlTag = "";
	private String screenType = "";
	/**
	 * Dictionary fetched by the last lookup; reassigned whenever a language is configured.
	 */
	private DataDictionaryInfo dictionaryInfo = null;

	public BtDmJTabbedPane() {
		super();
		initialise();
	}
	
	public BtDmJTabbedPane(int tabPlacement)
	{
		super(tabPlacement);
		initialise();
	}
	
	public BtDmJTabbedPane(int tabPlacement, int tabLayoutPolicy)
	{
		super(tabPlacement, tabLayoutPolicy);
		initialise();
	}
	
	public void initialise() {
		
		super.initialise();
	}
	
	// A String title is treated as an xml tag and replaced by its dictionary text
	public void	add(Component component, Object constraints) {
		
		if(constraints != null) {
			
			if(constraints instanceof String) {
			
				// The tag is stored first because getTextFromXml reads it through getXmlTag; the
				// looked-up text, not the tag, becomes the constraint passed on. For example,
				// add(panel, "T") with a matching screen type and dictionary adds panel with the
				// dictionary text for T's key, while with no LANGUAGE set it gets an empty string.
				setXmlTag((String)constraints);
				super.add(component, getTextFromXml());
			}
			else {
			
				super.add(component);
			}
		}
	}
	
    public void setScreenType(String inType)
    {
    	screenType = inType;
    }
    
	public String getScreenType() {
		return screenType;
	}
   
	public void setXmlTag(String inTag) {
		xmlTag = inTag;
	}

	public String getXmlTag() {
		return xmlTag;
	}

	/**
	 * Returns an empty string for an empty tag or when LANGUAGE or its dictionary is missing;
	 * otherwise returns the dictionary value for the mapped key.
	 */
	private String getTextFromXml() {

		String retVal = "";
		
		if((getXmlTag() != null)
				&& !getXmlTag().equals("")) {

			String lookupTag = "";
			
			// Screen types with no branch here leave lookupTag empty; SETTINGS and OTA both use
			// the GUI settings container.
			if(getScreenType().equals(BCMT_Properties.DIAGNOSTIC_LABELS))
				lookupTag = (String)BCMT_Properties.getSingleton().getDiagnosticLabelDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			else if(getScreenType().equals(BCMT_Properties.DIAGNOSTIC_BORDERS))
				lookupTag = (String)BCMT_Properties.getSingleton().getDiagnosticBorderDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			else if(getScreenType().equals(BCMT_Properties.CONFIGURATION_LABELS))
				lookupTag = (String)BCMT_Properties.getSingleton().getConfigurationLabelDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());   
			else if(getScreenType().equals(BCMT_Properties.ACTIVATION_BORDERS))
				lookupTag = (String)BCMT_Properties.getSingleton().getActivationBorderDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			else if(getScreenType().equals(BCMT_Properties.ACTIVATION_LABELS))
				lookupTag = (String)BCMT_Properties.getSingleton().getActivationLabelDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());   
			else if(getScreenType().equals(BCMT_Properties.ACTIVATION_BUTTONS))
				lookupTag = (String)BCMT_Properties.getSingleton().getActivationButtonDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			else if(getScreenType().equals(BCMT_Properties.ACTIVATION_TEXTAREAS))
				lookupTag = (String)BCMT_Properties.getSingleton().getActivationTextAreaDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			else if(getScreenType().equals(BCMT_Properties.CONNECTION_PROFILE_BUTTONS))
				lookupTag = (String)BCMT_Properties.getSingleton().getConnectionProfileButtonDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			else if(getScreenType().equals(BCMT_Properties.CONNECTION_PROFILE_LABELS))
				lookupTag = (String)BCMT_Properties.getSingleton().getConnectionProfileLabelDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());  
			else if(getScreenType().equals(BCMT_Properties.CONNECTION_PROFILE_BORDERS))
				lookupTag = (String)BCMT_Properties.getSingleton().getConnectionProfileBorderDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			else if(getScreenType().equals(BCMT_Properties.CONNECTION_PROFILE_RADIOBUTTONS))
				lookupTag = (String)BCMT_Properties.getSingleton().getConnectionProfileRadioButtonDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());   
			else if(getScreenType().equals(BCMT_Properties.GPS))
				lookupTag = (String)BCMT_Properties.getSingleton().getGpsDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			else if(getScreenType().equals(BCMT_Properties.SETTINGS))
				lookupTag = (String)BCMT_Properties.getSingleton().getGuiSettingsDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			else if(getScreenType().equals(BCMT_Properties.OTA))
				lookupTag = (String)BCMT_Properties.getSingleton().getGuiSettingsDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			else if(getScreenType().equals(BCMT_Properties.ADVANCED_CONNECTION_PROFILE_LABELS))
				lookupTag = (String)BCMT_Properties.getSingleton().getAdvancedConnectionProfileLabelDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());   
			else if(getScreenType().equals(BCMT_Properties.ADVANCED_CONNECTION_PROFILE_BORDERS))
				lookupTag = (String)BCMT_Properties.getSingleton().getAdvancedConnectionProfileBorderDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());   
			else if(getScreenType().equals(BCMT_Properties.ADVANCED_CONNECTION_PROFILE_RADIOBUTTONS))
				lookupTag = (String)BCMT_Properties.getSingleton().getAdvancedConnectionProfileRadioButtonDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			else if(getScreenType().equals(BCMT_Properties.ADVANCED_CONNECTION_PROFILE_CHECKBOXES))
				lookupTag = (String)BCMT_Properties.getSingleton().getAdvancedConnectionProfileCheckBoxDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			else if(getScreenType().equals(BCMT_Properties.GPS_LABELS))
				lookupTag = (String)BCMT_Properties.getSingleton().getGpsLabelDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());    

			// Unlike the radio button, nothing is applied to the component here; the text is only
			// returned to add.
			String lang = (String)BCMT_Properties.getSingleton().getParametersContainer().getAttributeValue("LANGUAGE");

			if(lang != null)
			{
				dictionaryInfo = BCMT_Properties.getSingleton().getDataDictionaryParametersContainer().getDataByLanguage(lang);

				if(dictionaryInfo != null)
				{
					String xmlText = (String)dictionaryInfo.getAttributeValue(lookupTag);
					retVal = xmlText;
				}
			}
		}
		
		return retVal;
	}
}

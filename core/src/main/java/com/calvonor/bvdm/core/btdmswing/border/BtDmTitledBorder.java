/*
 * Produces a Swing titled border whose title comes from a two-step dictionary lookup. The screen
 * type picks one lookup container from the BCMT_Properties singleton, and that container maps the
 * xml tag to a dictionary key. The LANGUAGE parameter then picks a DataDictionaryInfo, which maps
 * the key to the text shown as the title. For example, with screen type CONFIGURATION_BORDERS, the
 * tag is first resolved in the configuration-border container. The key it yields is then looked up
 * in the dictionary for the current language. The lookup runs only inside setXmlTag, so the screen
 * type must be set before it. The other constructors pass straight to BtTitledBorder and leave the
 * tag empty.
 */
package com.calvonor.bvdm.core.btdmswing.border;

import com.calvonor.bvdm.core.BCMT_Properties;
import com.calvonor.bvdm.core.DataDictionaryInfo;
import com.calvonor.bvdm.swing.border.BtTitledBorder;

import java.awt.Color;
import java.awt.Font;

import javax.swing.border.Border;

/**
 *
 * BtDmTitledBorder extends BtTitledBorder, taking its title from the data dictionary.
 */
public class BtDmTitledBorder extends BtTitledBorder
{
	private static final long serialVersionUID = 1L;
    /**
     * Both fields start empty, so a border built by a pass-through constructor keeps its given
     * title until setXmlTag is called.
     */
    private String xmlTag = "";
    private String screenType = "";
    /**
     * This field is written only by setTextFromXml. It holds the dictionary found on the most
     * recent successful language lookup.
     */
    private DataDictionaryInfo dictionaryInfo = null;
    
    public BtDmTitledBorder(String title)
    {
    	super(title);
    }
    
    public BtDmTitledBorder(Border border)
    {
    	super(border);
    }

    public BtDmTitledBorder(Border border, String title)
    {
        super(border, title);
    }

    public BtDmTitledBorder(Border border, String title, int titleJustification, int titlePosition)
    {
    	super(border, title, titleJustification, titlePosition);
    }

    public BtDmTitledBorder(Border border, String title, int titleJustification, int titlePosition, Font titleFont)
    {
         super(border, title, titleJustification, titlePosition, titleFont);
    }
    
    public BtDmTitledBorder(Border border, String title, int titleJustification, int titlePosition, Font titleFont, Color titleColor)
    {
    	 super(border, title, titleJustification, titlePosition, titleFont, titleColor);
    }

    /**
     * The screen type is set first because setXmlTag resolves the title at once using it. If the
     * order were reversed, the empty screen type would match no branch and the lookup key would
     * stay empty.
     */
    public BtDmTitledBorder(Border border, String screenType, String xmlTag)
    {
        super(border);
        setScreenType(screenType);
        setXmlTag(xmlTag);
    }
    
    /**
     * Setting the screen type alone does not refresh the title. To resolve the title again under
     * the new type, call setXmlTag afterwards.
     */
    public void setScreenType(String inType)
    {
    	screenType = inType;
    }
    
    public String getScreenType()
    {
    	return screenType;
    }
    
    /**
     * Each call runs the full lookup again, even when the tag is unchanged. So it can also pick up
     * a changed language or screen type.
     */
    public void setXmlTag(String inTag)
    {
    	xmlTag = inTag;
    	setTextFromXml();
    }
    
    public String getXmlTag()
    {
    	return xmlTag;
    }
    
	// Maps the xml tag to a dictionary key by screen type and sets the title in the current language
	private void setTextFromXml()
	{
    	// A null or empty tag skips everything, and the border keeps its current title.
    	if ((getXmlTag() != null) && (!getXmlTag().equals("")))
    	{
    		// If the screen type matches none of the branches below, this key stays empty. The key
    		// is still passed to the dictionary.
    		String lookupTag = "";
        	
        	// The branches are tested in order and the first match wins. If the screen type was
        	// set to null, this equals call throws a NullPointerException. Each branch casts the
        	// container's value to String, so a value of any other type throws a
        	// ClassCastException.
        	if ( getScreenType().equals(BCMT_Properties.DIAGNOSTIC_LABELS) )
        	{
            	lookupTag = (String) BCMT_Properties.getSingleton().getDiagnosticLabelDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
        	}
            else if (getScreenType().equals(BCMT_Properties.DIAGNOSTIC_BORDERS) )
        	{
            	lookupTag = (String) BCMT_Properties.getSingleton().getDiagnosticBorderDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
        	}
            else if (getScreenType().equals(BCMT_Properties.CONFIGURATION_LABELS) )
        	{
            	lookupTag = (String) BCMT_Properties.getSingleton().getConfigurationLabelDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
        	}
            else if (getScreenType().equals(BCMT_Properties.ACTIVATION_BORDERS) )
        	{
            	lookupTag = (String) BCMT_Properties.getSingleton().getActivationBorderDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
        	}
            else if (getScreenType().equals(BCMT_Properties.ACTIVATION_LABELS) )
        	{
            	lookupTag = (String) BCMT_Properties.getSingleton().getActivationLabelDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
        	}
            else if (getScreenType().equals(BCMT_Properties.ACTIVATION_BUTTONS) )
        	{
            	lookupTag = (String) BCMT_Properties.getSingleton().getActivationButtonDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
        	}
            else if (getScreenType().equals(BCMT_Properties.ACTIVATION_TEXTAREAS) )
        	{
            	lookupTag = (String) BCMT_Properties.getSingleton().getActivationTextAreaDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
        	}
            else if (getScreenType().equals(BCMT_Properties.CONNECTION_PROFILE_BUTTONS) )
        	{
            	lookupTag = (String) BCMT_Properties.getSingleton().getConnectionProfileButtonDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
        	}
            else if (getScreenType().equals(BCMT_Properties.CONNECTION_PROFILE_LABELS) )
        	{
            	lookupTag = (String) BCMT_Properties.getSingleton().getConnectionProfileLabelDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
        	}
            else if (getScreenType().equals(BCMT_Properties.CONNECTION_PROFILE_BORDERS) )
        	{
            	lookupTag = (String) BCMT_Properties.getSingleton().getConnectionProfileBorderDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
        	}
            else if (getScreenType().equals(BCMT_Properties.CONNECTION_PROFILE_RADIOBUTTONS) )
        	{
            	lookupTag = (String) BCMT_Properties.getSingleton().getConnectionProfileRadioButtonDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
        	}
            else if (getScreenType().equals(BCMT_Properties.GPS_BORDERS) )
        	{
            	lookupTag = (String) BCMT_Properties.getSingleton().getGpsBorderDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
        	}
            else if (getScreenType().equals(BCMT_Properties.SETTINGS) )
        	{
            	lookupTag = (String) BCMT_Properties.getSingleton().getGuiSettingsDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
        	}
            else if (getScreenType().equals(BCMT_Properties.OTA) )
        	{
            	lookupTag = (String) BCMT_Properties.getSingleton().getGuiSettingsDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
        	}
            else if (getScreenType().equals(BCMT_Properties.ADVANCED_CONNECTION_PROFILE_LABELS) )
        	{
            	lookupTag = (String) BCMT_Properties.getSingleton().getAdvancedConnectionProfileLabelDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
        	}
            else if (getScreenType().equals(BCMT_Properties.ADVANCED_CONNECTION_PROFILE_BORDERS) )
        	{
            	lookupTag = (String) BCMT_Properties.getSingleton().getAdvancedConnectionProfileBorderDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
        	}
            else if (getScreenType().equals(BCMT_Properties.ADVANCED_CONNECTION_PROFILE_RADIOBUTTONS) )
        	{
            	lookupTag = (String) BCMT_Properties.getSingleton().getAdvancedConnectionProfileRadioButtonDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
        	}
            else if (getScreenType().equals(BCMT_Properties.ADVANCED_CONNECTION_PROFILE_CHECKBOXES) )
        	{
            	lookupTag = (String) BCMT_Properties.getSingleton().getAdvancedConnectionProfileCheckBoxDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
        	}
        	else if (getScreenType().equals(BCMT_Properties.CONFIGURATION_BORDERS) )
        	{
            	lookupTag = (String) BCMT_Properties.getSingleton().getConfigurationBorderDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
        	}
        	else if (getScreenType().equals(BCMT_Properties.SETTINGS) )
        	{
            	lookupTag = (String) BCMT_Properties.getSingleton().getSettingsDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
        	}
        	
    		// The language is read from the general parameters container under the LANGUAGE key.
    		// If it is null, the title is left unchanged and dictionaryInfo keeps its previous
    		// value.
    		String lang = (String) BCMT_Properties.getSingleton().getParametersContainer().getAttributeValue("LANGUAGE");
        	if (lang != null)
        	{
        		// The dictionary is chosen again on every call, so a change of language takes
        		// effect at the next setXmlTag.
        		dictionaryInfo = BCMT_Properties.getSingleton().getDataDictionaryParametersContainer().getDataByLanguage(lang);
        		if (dictionaryInfo != null)
        		{
        			// The text found for the key is passed to the superclass as the new title,
        			// whatever value the dictionary returns.
        			String xmlText = (String)dictionaryInfo.getAttributeValue(lookupTag);
        			super.setTitle(xmlText);
        		}
        	}
    	}
    }
}

package com.calvonor.bvdm.core.btdmswing;

import com.calvonor.bvdm.core.BCMT_Properties;
import com.calvonor.bvdm.core.DataDictionaryInfo;
import com.calvonor.bvdm.swing.BtJLabel;

import javax.swing.Icon;

/**
 * This class extends BtJLabel.
 * <p>
 * BtDmJLabel extends BtJLabel. This allows all of the methods associated with
 * JLabel to be called. BtJLabel extends JLabel and includes application
 * specific functionality. See BtJLabel for more details.
 * <p>
 * BtDmJLabel is adapted specifically for use in the DM environment.
 * <p>
 * BtDmJLabel also takes into account the fact that the label text will change
 * if the language property changes (e.g. to Japanese from English). In order to achieve this
 * it needs to know the xml tag of the object such that it can lookup the 
 * appropriate text in the data dictionary for the currently defined 
 * language. It therefore includes methods to set/get the xml tag of the object.
 * Additionally the text is looked up from the relevant screen type (diagnostic, activation etc)
 * and therefore it must know which type of screen it is placed on.
 * This means it implements methods to set/get the screen type.
 * <p>
 * It can be added to containers using normal swing calls.
 * 
 * @see com.calvonor.bvdm.core.BCMT_Properties
 * @see com.calvonor.bvdm.swing.BtJLabel
 */
public class BtDmJLabel extends BtJLabel 
{
	// the following constant see documentation for javax.swing.JComponents
	private static final long serialVersionUID = 1L;

	/**
	 * Contains the xml tag associated with the label which is used in conjunction
	 * with the language definition and data dictionary to look up the appropriate
	 * text to be displayed on the label.
	 */
	private String xmlTag = "";

	/**
	 * Specifies the type of screen type which the label is being placed on and  
	 * which is to be used as part of the dictionary lookup in conjunction with the
	 * xml tag.
	 */
	private String screenType = "";
	
	/**
	 * The data dictionary corresponding to the currently selected language
	 */
	private DataDictionaryInfo dictionaryInfo = null;
 
	/**
	 * Constructor, calls initialise() to correctly setup the object.
	 *
	 */
	public BtDmJLabel() {
		// Every constructor runs the superclass constructor first and then initialise(), so the
		// BtJLabel setup applies whichever constructor is used.
		super();
		initialise();
	}

	/**
	 * Constructor, calls initialise() to correctly setup the object.
	 *
	 * The object is defined as containing the text specified.
	 *
	 * @param text defined text to set to the label
	 */
	public BtDmJLabel(String text) {
		super(text);
		initialise();
	}

	/**
	 * Constructor, calls initialise() to correctly setup the object.
	 *
	 * The object is configured with the contents specified and correctly justified.
	 *
	 * @param text defined text to set to the label
	 * @param horizontalAlignment specify how the text is to be justified
	 */
	public BtDmJLabel(String text, int horizontalAlignment) {
		super(text, horizontalAlignment);
		initialise();
	}

	/**
	 * Constructor, calls initialise() to correctly setup the object.
	 *
	 * The object is configured with the contents specified.
	 *
	 * @param image defined icon to set to the label
	 */
	public BtDmJLabel(Icon image) {
		super(image);
		initialise();
	}

	/**
	 * Constructor, calls initialise() to correctly setup the object.
	 *
	 * The object is configured with the contents specified and correctly justified.
	 *
	 * @param image defined icon to set to the label
	 * @param horizontalAlignment specify how the icon is to be justified
	 */
	public BtDmJLabel(Icon image, int horizontalAlignment) {
		super(image, horizontalAlignment);
		initialise();
	}

	/**
	 * Constructor, calls initialise() to correctly setup the object.
	 *
	 * The object is configured with the contents specified and correctly justified.
	 *
	 * @param text defined text to set to the label
	 * @param icon defined icon to set to the label
	 * @param horizontalAlignment specify how the text/icon is to be justified
	 */
	public BtDmJLabel(String text, Icon icon, int horizontalAlignment) {
		super(text, icon, horizontalAlignment);
		initialise();
	}

	/**
	 * Sets the text of the label to the value specified. If the xml tag has not
	 * been defined (e.g. not loaded from xml) then the specified text is used.
	 * Otherwise the xml tag is used in conjunction with the lookup in the
	 * data dictionary to assign data.
	 *
	 * @param inText label text
	 */
	public void setText(String inText) { 
		// A superclass constructor that calls setText runs before this class's field initialisers,
		// while xmlTag is still null. The null check sends that call straight to super.setText.
		// Once a tag is set, inText is ignored and the text always comes from the dictionary.
		if ((getXmlTag() != null) && (!getXmlTag().equals("")))
		{
			// After a language change, any setText call on a tagged label picks up the text for
			// the new language.
			setTextFromXml();
		}
		else
		{
			super.setText(inText);
		}
	}
	/**
	 * Setup the object by calling super.initialise
	 *
	 */
	public void initialise() {
		// This adds nothing to the superclass setup; it is public, so a second call repeats that
		// setup.
		super.initialise();	// call the setups in super class	 	 
	}
	
	/**
	 * Sets the screen type of the object to the value specified. 
	 *
	 * @param inType screen type (e.g. BCMT_Properties.DIAGNOSTIC_LABELS)
	 */
	public void setScreenType(String inType) { screenType = inType; }

	/**
	 * Returns the current status of the screen type
	 *
	 * @return String screenType (see setScreenType)
	 */
	public String getScreenType() { return screenType; }

	/**
	 * Specifies which xml tag is associated with the 
	 * object. The text displayed on the screen for the various supported
	 * screen types and languages is obtained using the following lookups
	 * associated with the following
	 * properties:
	 * <ul> 
	 * <li>language -&gt; specifies which data dictionary (e.g. German) is being used
	 * <li>screenType -&gt; specifies which type of screen is being used. The
	 * labels are looked up appropriately.
	 * <li>Xml Tags -&gt; which defines the label which needs to be looked up.
	 * </ul>
	 *
	 * @param inTag xml tag string
	 */
	public void setXmlTag(String inTag) 
	{ 
		// The tag is stored before the lookup so setTextFromXml reads the new one. Set the screen
		// type first: with the default empty screen type no branch matches and the lookup key
		// stays empty. A null or empty tag is only stored, and the current text is left as is.
		xmlTag = inTag; 
		setTextFromXml();
	}
	
	/**
	 * Returns the current status of the object
	 *
	 * @return String xmlTag (see setXmlTag)
	 */
	public String getXmlTag() { return xmlTag; }

	/**
	 * Reads the current language parameter, looks up the appropriate
	 * data dictionary data for that language,
	 * looks up the label value in that data structure and assigns the text label. 
	 * 
	 * @see com.calvonor.bvdm.core.DataDictionaryInfo
	 */
	private void setTextFromXml()
	{
		// This guard keeps a null or empty tag from reaching the container lookups.
		if ((getXmlTag() != null) && (!getXmlTag().equals("")))
		{
			// The lookup has two steps. The screen-type container maps the xml tag to a dictionary
			// key, and the current language's dictionary maps that key to the shown text. For
			// example, if tag "T" maps to key "K" and the dictionary maps "K" to "Start", the
			// label shows "Start". lookupTag stays empty when the screen type matches none of the
			// constants below. getScreenType() must not be null here, since equals is called on
			// it.
			String lookupTag = "";
			
			// look up the label
			if (getScreenType().equals(BCMT_Properties.DIAGNOSTIC_LABELS))
			{
				// The branches compare by string equality, so the screen type must hold one of
				// these constant values. Each constant picks its own lookup container, and the
				// container result is cast to String.
				lookupTag = (String)BCMT_Properties.getSingleton().getDiagnosticLabelDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}
			else if (getScreenType().equals(BCMT_Properties.DIAGNOSTIC_BORDERS))
			{
				lookupTag = (String)BCMT_Properties.getSingleton().getDiagnosticBorderDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}
			else if (getScreenType().equals(BCMT_Properties.CONFIGURATION_LABELS))
			{
				lookupTag = (String)BCMT_Properties.getSingleton().getConfigurationLabelDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}
			else if (getScreenType().equals(BCMT_Properties.ACTIVATION_BORDERS))
			{
				lookupTag = (String)BCMT_Properties.getSingleton().getActivationBorderDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}
			else if (getScreenType().equals(BCMT_Properties.ACTIVATION_LABELS))
			{
				lookupTag = (String)BCMT_Properties.getSingleton().getActivationLabelDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}
			else if (getScreenType().equals(BCMT_Properties.ACTIVATION_BUTTONS))
			{
				lookupTag = (String)BCMT_Properties.getSingleton().getActivationButtonDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}
			else if (getScreenType().equals(BCMT_Properties.ACTIVATION_TEXTAREAS))
			{
				lookupTag = (String)BCMT_Properties.getSingleton().getActivationTextAreaDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}
			else if (getScreenType().equals(BCMT_Properties.CONNECTION_PROFILE_BUTTONS))
			{
				lookupTag = (String)BCMT_Properties.getSingleton().getConnectionProfileButtonDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}
			else if (getScreenType().equals(BCMT_Properties.CONNECTION_PROFILE_LABELS))
			{
				lookupTag = (String)BCMT_Properties.getSingleton().getConnectionProfileLabelDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}
			else if (getScreenType().equals(BCMT_Properties.CONNECTION_PROFILE_BORDERS))
			{
				lookupTag = (String)BCMT_Properties.getSingleton().getConnectionProfileBorderDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}
			else if (getScreenType().equals(BCMT_Properties.CONNECTION_PROFILE_RADIOBUTTONS))
			{
				lookupTag = (String)BCMT_Properties.getSingleton().getConnectionProfileRadioButtonDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}
			else if (getScreenType().equals(BCMT_Properties.GPS))
			{
				lookupTag = (String)BCMT_Properties.getSingleton().getGpsDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}
			else if (getScreenType().equals(BCMT_Properties.SETTINGS))
			{
				lookupTag = (String)BCMT_Properties.getSingleton().getGuiSettingsDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}
			else if (getScreenType().equals(BCMT_Properties.OTA))
			{
				lookupTag = (String)BCMT_Properties.getSingleton().getGuiSettingsDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}
			else if (getScreenType().equals(BCMT_Properties.ADVANCED_CONNECTION_PROFILE_LABELS))
			{
				lookupTag = (String)BCMT_Properties.getSingleton().getAdvancedConnectionProfileLabelDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}
			else if (getScreenType().equals(BCMT_Properties.ADVANCED_CONNECTION_PROFILE_BORDERS))
			{
				lookupTag = (String)BCMT_Properties.getSingleton().getAdvancedConnectionProfileBorderDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}
			else if (getScreenType().equals(BCMT_Properties.ADVANCED_CONNECTION_PROFILE_RADIOBUTTONS))
			{
				lookupTag = (String)BCMT_Properties.getSingleton().getAdvancedConnectionProfileRadioButtonDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}
			else if (getScreenType().equals(BCMT_Properties.ADVANCED_CONNECTION_PROFILE_CHECKBOXES))
			{
				lookupTag = (String)BCMT_Properties.getSingleton().getAdvancedConnectionProfileCheckBoxDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}
			else if (getScreenType().equals(BCMT_Properties.GPS_LABELS))
			{
				lookupTag = (String)BCMT_Properties.getSingleton().getGpsLabelDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}
			

			// read the currently selected language
			String lang = (String)BCMT_Properties.getSingleton().getParametersContainer().getAttributeValue("LANGUAGE");
			
			// lookup the language and therefore the setting of the language xml
			if (lang != null)
			{
				// lookup the data dictionary dictionaryInfo for this language
				dictionaryInfo = BCMT_Properties.getSingleton().getDataDictionaryParametersContainer().getDataByLanguage(lang);
				
				// lookup the text for the current language dictionary
				if (dictionaryInfo != null)
				{
			        // lookup the value using the specified language parameters
			        String xmlText = (String)dictionaryInfo.getAttributeValue(lookupTag);
			        // This is reached only when both the language and its dictionary are found;
			        // otherwise the label keeps its previous text. dictionaryInfo holds the
			        // dictionary from the last lookup that found a language.
			        super.setText(xmlText);
				}
			}
		}
	}
}

/*
 * A text area that shows either the text a caller passes in or a localised string found through an
 * xml tag, and that keeps a cancel value for restoreData. When a non-empty tag is set, setText and
 * setXmlTag both go through setTextFromXml. That method uses screenType to pick a lookup
 * container, which turns the tag into a dictionary key, then reads the text for that key from the
 * dictionary of the current LANGUAGE. Call setScreenType before setXmlTag, because the lookup
 * reads the screen type at the moment the tag is set. The two message types are only stored for
 * callers.
 */
package com.calvonor.bvdm.core.btdmswing;

import com.calvonor.bvdm.core.BCMT_Properties;
import com.calvonor.bvdm.core.DataDictionaryInfo;
import com.calvonor.bvdm.core.interfaces.BTC_BtDmSwingInterface;
import com.calvonor.bvdm.core.interfaces.BtDmCancelBufferInterface;
import com.calvonor.bvdm.core.interfaces.BtDmQuickSubmitInterface;
import com.calvonor.bvdm.swing.BtJTextArea;

import javax.swing.text.Document;

public class BtDmJTextArea
		extends BtJTextArea
		implements BTC_BtDmSwingInterface, BtDmCancelBufferInterface, BtDmQuickSubmitInterface
{
	private static final long serialVersionUID = 1L;

	/** The value stored after a cancel or accept action */
	private String storedCancelValue;
	/**
	 * The two message type values are plain storage for the quick-submit interface; nothing in
	 * this class reads them.
	 */
	private int messageType = 0;
	private int associatedMessageType = 0;	
	public boolean modified = false;							// state of object
	/**
	 * An empty tag keeps the area in plain-text mode. A non-empty tag makes setText show
	 * dictionary text instead of its argument.
	 */
	private String xmlTag = "";					// an xml tag	

	/**
	 * Selects which lookup container maps the tag to a dictionary key. It must be non-null
	 * whenever a tag is set, because setTextFromXml calls equals on it.
	 */
	private String screenType = "";

	/**
	 * Holds the dictionary fetched by the last lookup. Each lookup with a non-null language
	 * replaces it, and it becomes null when that language has no dictionary.
	 */
	private DataDictionaryInfo dictionaryInfo = null;


	public BtDmJTextArea() {
		super();
		initialise();
	}

	/**
	 * calls super #JTextArea(int, int) and then #initialise()
	 */
	public BtDmJTextArea(int rows, int columns) {
		super(rows, columns);
		initialise();
	}

	/**
	 * calls super #JTextArea(String) and then #initialise()
	 */
	public BtDmJTextArea(String text) {
		super(text);
		initialise();
	}

	/**
	 * calls super #JTextArea(String, int, int) and then #initialise()
	 */
	public BtDmJTextArea(String text, int rows, int columns) {
		super(text, rows, columns);
		initialise();
	}

	/**
	 * calls super #JTextArea(Document) and then #initialise()
	 */
	public BtDmJTextArea(Document doc) {
		super(doc);
		initialise();
	}

	/**
	 * calls super #JTextArea(Document, String, int, int) and then #initialise()
	 */
	public BtDmJTextArea(Document doc, String text, int rows, int columns) {
		super(doc, text, rows, columns);
		initialise();
	}
	
	/**
	 * Additional initialisation which occurs when the component is instantiated.
	 * 
	 */
	public void initialise()
	{
		super.initialise();
		// If a superclass constructor calls setText, this override runs before the field
		// initialisers. At that point xmlTag is still null, so the plain branch is taken. Because
		// storedCancelValue has no initialiser, the value stored then survives, and this check
		// only fills in "" when nothing was stored.
		if (storedCancelValue == null) storedCancelValue = "";
	}

	public int getMessageType()
	{
		return messageType;
	}

	public void setMessageType(int inMessageType)
	{
		this.messageType = inMessageType;
	}

	public void setAssociatedMessageType(int inMessageAbsoluteType)
	{
		associatedMessageType = inMessageAbsoluteType;
	}

	public int getAssociatedMessageType()
	{
		return associatedMessageType;
	}
	
	
	//** Setters and getters for xml tag **//
	
	public void  setText(String inText)
	{
	    // While a tag is set, inText is not displayed; the area shows the dictionary text for the
	    // tag instead.
	    if((getXmlTag() != null) && (!getXmlTag().equals("")))
	    {
			setTextFromXml();	    	
	    }
	    else
	    {
	    	super.setText(inText);
	    }	  

		// The cancel value is always inText, whichever branch ran. restoreData passes it back
		// through setText, so while a tag is set the dictionary text is shown again.
		setStoredCancelValue(inText);
	}
	
	public void setScreenType(String inType)
	{
		screenType  = inType;
	}
	
	public String getScreenType()
	{
		return(screenType);
	}
	
	
	/**
	 * Method to set the xml tag 
	 * @param inTag
	 */	
	
	public void  setXmlTag(String inTag)
	{
		xmlTag = inTag;
		// Refreshes the display at once. An empty or null tag makes setTextFromXml do nothing, so
		// the current text stays.
		setTextFromXml();
	}
	
	/**
	 * Method to get the xml tag which is associated with this field.
	 */
	
	public String getXmlTag()
	{
		return(xmlTag);
	}
	

	/**
	 * Looks up the text for the xml tag in the current language dictionary and displays it.
	 */
	
	private void setTextFromXml()
	{	    
	    // Despite its name, this holds the dictionary key returned by the screen-specific
	    // container, not a screen type.
	    String scrType = "";
	    
	    if(((getXmlTag() != null) && (!getXmlTag().equals(""))))
	    {
			// The first branch whose constant equals the screen type wins, and its container's
			// value for the tag is cast to String. If no branch matches, the key stays at its
			// initial value.
			if(getScreenType().equals(BCMT_Properties.DIAGNOSTIC_LABELS))
			{
			    scrType = (String) BCMT_Properties.getSingleton().getDiagnosticLabelDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}
			else if(getScreenType().equals(BCMT_Properties.DIAGNOSTIC_BORDERS))
			{
			    scrType = (String) BCMT_Properties.getSingleton().getDiagnosticBorderDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}
			else if(getScreenType().equals(BCMT_Properties.CONFIGURATION_LABELS))
			{
			    scrType = (String) BCMT_Properties.getSingleton().getConfigurationLabelDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}
			else if(getScreenType().equals(BCMT_Properties.ACTIVATION_BORDERS))
			{
			    scrType = (String) BCMT_Properties.getSingleton().getActivationBorderDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}
			else if(getScreenType().equals(BCMT_Properties.ACTIVATION_LABELS))
			{
			    scrType = (String) BCMT_Properties.getSingleton().getActivationLabelDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}
			else if(getScreenType().equals(BCMT_Properties.ACTIVATION_BUTTONS))
			{
			    scrType = (String) BCMT_Properties.getSingleton().getActivationButtonDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}
			else if(getScreenType().equals(BCMT_Properties.ACTIVATION_TEXTAREAS))
			{
			    scrType = (String) BCMT_Properties.getSingleton().getActivationTextAreaDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}
			else if(getScreenType().equals(BCMT_Properties.CONNECTION_PROFILE_BUTTONS))
			{
				scrType = (String) BCMT_Properties.getSingleton().getConnectionProfileButtonDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}
			else if(getScreenType().equals(BCMT_Properties.CONNECTION_PROFILE_LABELS))
			{
				scrType = (String) BCMT_Properties.getSingleton().getConnectionProfileLabelDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}
			else if(getScreenType().equals(BCMT_Properties.CONNECTION_PROFILE_BORDERS))
			{
				scrType = (String) BCMT_Properties.getSingleton().getConnectionProfileBorderDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}
			else if(getScreenType().equals(BCMT_Properties.CONNECTION_PROFILE_RADIOBUTTONS))
			{
				scrType = (String) BCMT_Properties.getSingleton().getConnectionProfileRadioButtonDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}
			else if(getScreenType().equals(BCMT_Properties.GPS))
			{
			    scrType = (String) BCMT_Properties.getSingleton().getGpsDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}
			else if(getScreenType().equals(BCMT_Properties.SETTINGS))
			{
			    scrType = (String) BCMT_Properties.getSingleton().getGuiSettingsDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}
			else if(getScreenType().equals(BCMT_Properties.OTA))
			{
			    scrType = (String) BCMT_Properties.getSingleton().getGuiSettingsDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}
			else if(getScreenType().equals(BCMT_Properties.ADVANCED_CONNECTION_PROFILE_LABELS))
			{
				scrType = (String) BCMT_Properties.getSingleton().getAdvancedConnectionProfileLabelDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}
			else if(getScreenType().equals(BCMT_Properties.ADVANCED_CONNECTION_PROFILE_BORDERS))
			{
				scrType = (String) BCMT_Properties.getSingleton().getAdvancedConnectionProfileBorderDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
				
			}
			else if(getScreenType().equals(BCMT_Properties.ADVANCED_CONNECTION_PROFILE_RADIOBUTTONS))
			{
				scrType = (String) BCMT_Properties.getSingleton().getAdvancedConnectionProfileRadioButtonDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}
			else if(getScreenType().equals(BCMT_Properties.ADVANCED_CONNECTION_PROFILE_CHECKBOXES))
			{
				scrType = (String) BCMT_Properties.getSingleton().getAdvancedConnectionProfileCheckBoxDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}
			else if(getScreenType().equals(BCMT_Properties.GPS_LABELS))
			{
			    scrType = (String) BCMT_Properties.getSingleton().getGpsLabelDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}
			else if(getScreenType().equals(BCMT_Properties.GPS_TEXTAREAS))
			{
			    scrType = (String) BCMT_Properties.getSingleton().getGpsTextAreaDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}
			else if(getScreenType().equals(BCMT_Properties.CONFIGURATION_TEXTAREAS))
			{
			    scrType = (String) BCMT_Properties.getSingleton().getConfigurationTextAreaDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}
			else if(getScreenType().equals(BCMT_Properties.SETTINGS))
			{
			    scrType = (String) BCMT_Properties.getSingleton().getSettingsDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}
	    

			
			
			/**
			 * Get the language dictionary to use
			 */
			
			String lang = (String) BCMT_Properties.getSingleton().getParametersContainer().getAttributeValue("LANGUAGE");
			
			/**
			 * Check its valid
			 */
			
			if(lang != null)
			{
				
				dictionaryInfo = BCMT_Properties.getSingleton().getDataDictionaryParametersContainer().getDataByLanguage(lang);
				
				if(dictionaryInfo != null)
				{
				    String xmlText = (String) dictionaryInfo.getAttributeValue(scrType);  
				    // If the key is missing from the dictionary, the method returns and the
				    // current text stays on screen, but dictionaryInfo has already been replaced.
				    if (xmlText == null) return;
					/**
					 * Any literal "\n" in the text denotes a new line
					 */
				    xmlText = xmlText.replaceAll("\\\\n","\n");				
					// Calling super.setText avoids this class's setText, which would start the
					// lookup again and overwrite the cancel value with the dictionary text.
					super.setText(xmlText);
				}
			}
	    }
	}
	
	public void setModified(boolean inModified)
	{
		// Only callers change this flag; editing the text does not set it here.
		modified=inModified;
	}

	public boolean isModified()
	{
		return(modified);
	}
		
	public void restoreData()
	{
		// Goes through the overridden setText, so the stored value is shown again (or the
		// dictionary text, while a tag is set) and is stored again as the cancel value.
		setText(getStoredCancelValue());
	}

	/* (non-Javadoc)
	 * @see com.calvonor.bvdm.core.interfaces.BtDmCancelBufferInterface#getStoredCancelValue()
	 */
	@Override
	public String getStoredCancelValue()
	{
		return this.storedCancelValue;
	}

	/* (non-Javadoc)
	 * @see com.calvonor.bvdm.core.interfaces.BtDmCancelBufferInterface#setStoredCancelValue(java.lang.String)
	 */
	@Override
	public void setStoredCancelValue(String bufferedValue)
	{
		this.storedCancelValue = bufferedValue;
	}
	
	
	
}

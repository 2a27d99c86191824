/*
 * Wraps a check box so its text can come from a per-language data dictionary and its selection can
 * be put back on cancel. setSelected records each programmatic selection as the cancel value, and
 * restoreData applies it again. Setting a non-empty xml tag changes setText from showing its
 * argument to a two-step lookup. First the screen type picks a container that maps the tag to a
 * dictionary key. Then the LANGUAGE parameter picks the dictionary that maps that key to the shown
 * text. The modified flag and the two message type numbers are only stored here for callers to
 * read back.
 */
package com.calvonor.bvdm.core.btdmswing;

import com.calvonor.bvdm.core.BCMT_Properties;
import com.calvonor.bvdm.core.DataDictionaryInfo;
import com.calvonor.bvdm.core.interfaces.BTC_BtDmSwingInterface;
import com.calvonor.bvdm.core.interfaces.BtDmQuickSubmitInterface;
import com.calvonor.bvdm.swing.BtJCheckBox;

import javax.swing.Action;
import javax.swing.Icon;

public class BtDmJCheckBox extends BtJCheckBox implements BTC_BtDmSwingInterface, BtDmQuickSubmitInterface
{
	private static final long serialVersionUID = 1L;

	/**
	 * Public as well as behind setModified and isModified, so callers may write it either way; no
	 * method here changes it on its own.
	 */
	public boolean	modified 			= false;   
	/**
	 * The superclass constructors select the button model directly, so initialise() takes the
	 * selection the constructor arguments asked for.
	 */
	private boolean storedCancelValue  = false;
	private int associatedMessageType	= 0;
	private int messageType				= 0;
	
	// Constructor only. No xml lookup.
	public BtDmJCheckBox()
	{
		super();
		initialise();
	}

	// Constructor only. No xml lookup.
	public BtDmJCheckBox(String text)
	{
		super(text);
		initialise();
	}

	// Constructor only. No xml lookup.
	public BtDmJCheckBox(String text, boolean selected)
	{
		super(text, selected);
		initialise();
	}

	// Constructor only. No xml lookup.
	public BtDmJCheckBox(Action a)
	{
		super(a);
		initialise();
	}
	
	// Constructor only. No xml lookup.
	public BtDmJCheckBox(Icon icon)
	{
		super(icon);
		initialise();
	}

	// Constructor only. No xml lookup.
	public BtDmJCheckBox(Icon icon, boolean selected)
	{
		super(icon, selected);
		initialise();
	}

	// Constructor only. No xml lookup.
	public BtDmJCheckBox(String text, Icon icon)
	{
		super(text, icon);
		initialise();
	}


	// Constructor only. No xml lookup.
	public BtDmJCheckBox(String text, Icon icon, boolean selected)
	{
		super(text, icon, selected);
		initialise();
	}	
	/**
	 * Field initialisers run right after super() returns and before this call, so any cancel value
	 * recorded during superclass construction has already been reset to false. Reading
	 * isSelected() here brings back the real starting state: new BtDmJCheckBox("x", true) starts
	 * with a cancel value of true.
	 */
	public void initialise()
	{
		super.initialise();
		storedCancelValue = isSelected();
	}		
	
	/**
	 * Selects the box and records the state as the value restored on cancel.
	 */
	public void setSelected(boolean inSelected)
	{
		super.setSelected(inSelected);
		// Every call that goes through setSelected, restoreData included, overwrites the cancel
		// value. A later restoreData therefore returns to the most recent programmatic selection,
		// not the one set at construction.
		setStoredCancelValue(inSelected);
	}
	public boolean getStoredCancelValue()
	{
		return storedCancelValue;
	}

	public void setStoredCancelValue(boolean bufferedValue)
	{
		storedCancelValue = bufferedValue;
	}

	public void setModified(boolean inModified)
	{
		modified = inModified;
	}

	/**
	 * Applies storedCancelValue through setSelected, so afterwards the box and the cancel value
	 * agree.
	 */
	public void restoreData()
	{
		setSelected(getStoredCancelValue());
	}

	public boolean isModified()
	{
		return modified;
	}

	public void setAssociatedMessageType(int inMessageAbsoluteType)
	{
		associatedMessageType = inMessageAbsoluteType;
	}

	public int getAssociatedMessageType()
	{
		return associatedMessageType;
	}

	/**
	 * Once an xml tag is set, the argument is ignored and the text is reloaded from the dictionary
	 * instead, so a dictionary-driven label cannot be replaced this way.
	 */
	public void setText(String inText)
	{
		// The null check matters during construction. xmlTag is still null until its initialiser
		// runs after the superclass constructor, so a setText reached from there shows its
		// argument as given.
		if((getXmlTag() != null) && (!getXmlTag().equals("")))
		{
			setTextFromXml();
		}
		else
		{
			super.setText(inText);
		}
	}	

	/**
	 * Empty means no dictionary lookup, and setText then shows its argument directly.
	 */
	private String xmlTag = "";
	private String screenType = "";
	/**
	 * Replaced, possibly with null, each time setTextFromXml finds a LANGUAGE value.
	 */
	private DataDictionaryInfo dictionaryInfo = null;
	
	
	/**
	 * Only read when a lookup runs, so it must be set before setXmlTag. Changing it afterwards
	 * does not relabel the box until setXmlTag or setText is called again.
	 */
	public void setScreenType(String inType)
	{
		screenType = inType;
	}
	
	public String getScreenType()
	{
		return screenType;
	}	

	public int getMessageType()
	{
		return messageType;
	}

	public void setMessageType(int inMessageType)
	{
		messageType = inMessageType;
	}	
	
	/**
	 * Runs the lookup at once. A null or empty tag leaves the current text as it is, because
	 * setTextFromXml then does nothing.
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
	
	private void setTextFromXml()
	{
		
		if((getXmlTag() != null) && (!getXmlTag().equals("")))
		{
			String lookupTag = "";
			// Each branch chooses a container by comparing the screen type with equals, so
			// screenType must not be null here. If no branch matches, lookupTag stays empty and
			// that key is what the dictionary is asked for.
			if(getScreenType().equals(BCMT_Properties.DIAGNOSTIC_LABELS))
			{
				lookupTag = (String)BCMT_Properties.getSingleton().getDiagnosticLabelDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}
			else if(getScreenType().equals(BCMT_Properties.DIAGNOSTIC_BORDERS))
			{
				lookupTag = (String)BCMT_Properties.getSingleton().getDiagnosticBorderDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}
			else if(getScreenType().equals(BCMT_Properties.CONFIGURATION_LABELS))
			{
				lookupTag = (String)BCMT_Properties.getSingleton().getConfigurationLabelDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}
			else if(getScreenType().equals(BCMT_Properties.ACTIVATION_BORDERS))
			{
				lookupTag = (String)BCMT_Properties.getSingleton().getActivationBorderDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}
			else if(getScreenType().equals(BCMT_Properties.ACTIVATION_LABELS))
			{
				lookupTag = (String)BCMT_Properties.getSingleton().getActivationLabelDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}
			else if(getScreenType().equals(BCMT_Properties.ACTIVATION_BUTTONS))
			{
				lookupTag = (String)BCMT_Properties.getSingleton().getActivationButtonDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}
			else if(getScreenType().equals(BCMT_Properties.ACTIVATION_TEXTAREAS))
			{
				lookupTag = (String)BCMT_Properties.getSingleton().getActivationTextAreaDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}					
			else if(getScreenType().equals(BCMT_Properties.CONNECTION_PROFILE_BUTTONS))
			{
				lookupTag = (String)BCMT_Properties.getSingleton().getConnectionProfileButtonDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}
			else if(getScreenType().equals(BCMT_Properties.CONNECTION_PROFILE_LABELS))
			{
				lookupTag = (String)BCMT_Properties.getSingleton().getConnectionProfileLabelDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}
			else if(getScreenType().equals(BCMT_Properties.CONNECTION_PROFILE_BORDERS))
			{
				lookupTag = (String)BCMT_Properties.getSingleton().getConnectionProfileBorderDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}
			else if(getScreenType().equals(BCMT_Properties.CONNECTION_PROFILE_RADIOBUTTONS))
			{
				lookupTag = (String)BCMT_Properties.getSingleton().getConnectionProfileRadioButtonDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}
			else if(getScreenType().equals(BCMT_Properties.CONNECTION_PROFILE_CHECKBOXES))
			{
				lookupTag = (String)BCMT_Properties.getSingleton().getConnectionProfileCheckBoxDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}
			else if(getScreenType().equals(BCMT_Properties.GPS))
			{
				lookupTag = (String)BCMT_Properties.getSingleton().getGpsDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}	
			else if(getScreenType().equals(BCMT_Properties.SETTINGS))
			{
				lookupTag = (String)BCMT_Properties.getSingleton().getGuiSettingsDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}
			else if(getScreenType().equals(BCMT_Properties.OTA))
			{
				// The OTA screen type reads the same general settings container as SETTINGS.
				lookupTag = (String)BCMT_Properties.getSingleton().getGuiSettingsDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}		
			else if(getScreenType().equals(BCMT_Properties.ADVANCED_CONNECTION_PROFILE_LABELS))
			{
				lookupTag = (String)BCMT_Properties.getSingleton().getAdvancedConnectionProfileLabelDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}	
			else if(getScreenType().equals(BCMT_Properties.ADVANCED_CONNECTION_PROFILE_BORDERS))
			{
				lookupTag = (String)BCMT_Properties.getSingleton().getAdvancedConnectionProfileBorderDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}
			else if(getScreenType().equals(BCMT_Properties.ADVANCED_CONNECTION_PROFILE_RADIOBUTTONS))
			{
				lookupTag = (String)BCMT_Properties.getSingleton().getAdvancedConnectionProfileRadioButtonDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}
			else if(getScreenType().equals(BCMT_Properties.ADVANCED_CONNECTION_PROFILE_CHECKBOXES))
			{
				lookupTag = (String)BCMT_Properties.getSingleton().getAdvancedConnectionProfileCheckBoxDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}
			else if(getScreenType().equals(BCMT_Properties.GPS_LABELS))
			{
				lookupTag = (String)BCMT_Properties.getSingleton().getGpsLabelDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}					
			else if(getScreenType().equals(BCMT_Properties.GPS_CHECKBOXES))
			{
				lookupTag = (String)BCMT_Properties.getSingleton().getGpsCheckboxDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}	
			else if(getScreenType().equals(BCMT_Properties.CONFIGURATION_CHECKBOXES))
			{
				lookupTag = (String)BCMT_Properties.getSingleton().getConfigurationCheckboxDictionaryLookupParametersContainer().getAttributeValue(getXmlTag());
			}							
			// The language is read at the time of each call, so a later language change needs
			// another setText or setXmlTag before the text follows it.
			String lang = (String)BCMT_Properties.getSingleton().getParametersContainer().getAttributeValue("LANGUAGE");

			// Without a language, or without a dictionary for it, the text stays unchanged rather
			// than being cleared.
			if(lang != null)
			{
				dictionaryInfo= BCMT_Properties.getSingleton().getDataDictionaryParametersContainer().getDataByLanguage(lang);
				if(dictionaryInfo != null)
				{
					String xmlText = (String)dictionaryInfo.getAttributeValue(lookupTag);
					// Goes straight to the superclass so that the setText override above is
					// bypassed and the lookup does not recurse.
					super.setText(xmlText);
				}
			}
		}
	}		
}

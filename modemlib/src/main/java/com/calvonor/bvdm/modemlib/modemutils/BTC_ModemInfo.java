package com.calvonor.bvdm.modemlib.modemutils;

import com.calvonor.bvdm.utils.BTC_ResourceLoader;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * The BTC_ModemInfo class contains all the modem information as well as modem icons, textual titles, and the like.
 * 
 *
 */
public class BTC_ModemInfo
{
	/** Modem Key. */
	public static final String KEY = "KEY";

	/** Modem Description. */
	public static final String DESCRIPTION = "DESCRIPTION";

	/** Modem ESN. */
	public static final String ESN = "ESN";

	/** Modem model. */
	public static final String MODEL = "MODEL";

	/** Modem Name. */
	public static final String NAME = "NAME";

	/** Modem domain. */
	public static final String DOMAIN = "DOMAIN";

	/** Modem IP. */
	public static final String IP = "IP";

	/** Modem PORT. */
	public static final String PORT = "PORT";

	/** Modem update time flag. */
	public static final String UPDATE_TIME = "UPDATETIME";

	/** The Constant ENABLED_ICON. */
	public static final String ENABLED_ICON = "ENABLED_ICON";

	/** The Constant DISABLED_ICON. */
	public static final String DISABLED_ICON = "DISABLED_ICON";

	/** The Constant LOADING_ICON. */
	public static final String LOADING_ICON = "LOADING_ICON";

	/** The enabled image icon. */
	private ImageIcon enabledImageIcon = new ImageIcon();

	/** The disabled image icon. */
	private ImageIcon disabledImageIcon = new ImageIcon();

	/** The loading image icon. */
	private ImageIcon loadingImageIcon = new ImageIcon();
	/** The linked hash map which contains all the modem attributes. */
	private LinkedHashMap<String, Object> ModemInfoLinkedHashMap = new LinkedHashMap<String, Object>();
	
	/**
	 * This function initializes the BTC_ModemInfo on the object creation.
	 * 
	 * @return true for the initialization
	 */
	public boolean initialize()
	{
		// Only the enabled and disabled icons are loaded here. The loading icon stays an empty
		// ImageIcon until set.
		enabledImageIcon = BTC_ResourceLoader.getSingleton().getIcon(BTC_ResourceLoader.getSingleton().getDefaultIconPath(), "small_btModem.png");
		disabledImageIcon = BTC_ResourceLoader.getSingleton().getIcon(BTC_ResourceLoader.getSingleton().getDefaultIconPath(), "small_btmodem_non-active.png");

		return true;
	}// End BTC_ModemInfo::initialize
	
	/**
	 * Receives an attribute and adds it to the hash map.
	 * 
	 * @param inAttributeName the attribute name
	 * @param inAttributeValue the attribute value
	 * 
	 * @return boolean true on success or false otherwise
	 */
	public boolean setAttribute(String inAttributeName, Object inAttributeValue)
	{
		// flag for operation status
		boolean status = false;

		// if following input is valid
		if (null != inAttributeName)
		{
			// add new attribute to map. In case exists, then update it by replacing its value.
			ModemInfoLinkedHashMap.put(inAttributeName.toUpperCase(), (null == inAttributeValue) ? ("") : (inAttributeValue));

			// Attribute names are matched and stored upper-cased, so "enabled_icon" also triggers
			// the icon handling.
			if (ENABLED_ICON.equals(inAttributeName.toUpperCase()))
			{
				setModemEnabledImageIcon(enabledImageIcon);
			}
			else if (DISABLED_ICON.equals(inAttributeName.toUpperCase()))
			{
				setModemDisabledImageIcon(disabledImageIcon);
			}
			else if (LOADING_ICON.equals(inAttributeName.toUpperCase()))
			{
				// For LOADING_ICON the value must be a String, which is used as the image file
				// name. Any other type throws ClassCastException.
				setModemLoadingImageIcon(new ImageIcon((String) inAttributeValue));
			}

			// set flag to a positive value
			status = true;
		}
		// return status to user
		return status;
	}// End BTC_ModemInfo::setAttribute

	/**
	 * Sets the modem enabled image icon.
	 * 
	 * @param inImageIcon image icon to set
	 */
	public void setModemEnabledImageIcon(ImageIcon inImageIcon)
	{
		// The map entry holds the icon's string form. A null icon keeps the previous map entry.
		ModemInfoLinkedHashMap.put(ENABLED_ICON, (null == inImageIcon) ? (ModemInfoLinkedHashMap.get(ENABLED_ICON)) : (inImageIcon.toString()));
		enabledImageIcon = null;
		enabledImageIcon = inImageIcon;
	}// End BTC_ModemInfo::setModemEnabledImageIcon

	/**
	 * Returns the modem enabled image icon.
	 * 
	 * @return enabled image icon
	 */
	public ImageIcon getModemEnabledImageIcon()
	{
		return enabledImageIcon;
	}// End BTC_ModemInfo::getModemEnabledImageIcon

	/**
	 * Sets the modem disabled image icon.
	 * 
	 * @param inImageIcon image icon to set
	 */
	public void setModemDisabledImageIcon(ImageIcon inImageIcon)
	{
		ModemInfoLinkedHashMap.put(DISABLED_ICON, (null == inImageIcon) ? (ModemInfoLinkedHashMap.get(DISABLED_ICON)) : (inImageIcon.toString()));
		disabledImageIcon = null;
		disabledImageIcon = inImageIcon;
	}// End BTC_ModemInfo::setModemDisabledImageIcon

	/**
	 * Returns the modem disabled image icon.
	 * 
	 * @return disabled image icon
	 */
	public ImageIcon getModemDisabledImageIcon()
	{
		return disabledImageIcon;
	}// End BTC_ModemInfo::getModemDisabledImageIcon

	/**
	 * Sets the modem loading image icon.
	 * 
	 * @param inImageIcon image icon to set
	 */
	public void setModemLoadingImageIcon(ImageIcon inImageIcon)
	{
		ModemInfoLinkedHashMap.put(LOADING_ICON, (null == inImageIcon) ? (ModemInfoLinkedHashMap.get(LOADING_ICON)) : (inImageIcon.toString()));
		loadingImageIcon = null;
		loadingImageIcon = inImageIcon;
	}// End BTC_ModemInfo::setModemLoadingImageIcon

	/**
	 * Returns the modem loading image icon.
	 * 
	 * @return loading image icon
	 */
	public ImageIcon getModemLoadingImageIcon()
	{
		return loadingImageIcon;
	}// End BTC_ModemInfo::getModemLoadingImageIcon

	/**
	 * Return max value of the modem icons height.
	 * 
	 * @return maximum height
	 */
	public int getMaxHeight()
	{
		// An empty ImageIcon reports -1, so unset icons never raise the maximum.
		int max = (enabledImageIcon.getIconHeight() > disabledImageIcon.getIconHeight()) ? (enabledImageIcon.getIconHeight()) : (disabledImageIcon.getIconHeight());
		max = (max > loadingImageIcon.getIconHeight()) ? (max) : (loadingImageIcon.getIconHeight());
		
		// The result is never below 20. E.g. heights 16, 16 and -1 give 20.
		return (max > 20) ? (max) : (20);
	}// End BTC_ModemInfo::getMaxHeight

	/**
	 * Return max value of the modem icons width.
	 * 
	 * @return maximum width
	 */
	public int getMaxWidth()
	{
		int max = ((enabledImageIcon.getIconWidth() > disabledImageIcon.getIconWidth())) ? (enabledImageIcon.getIconWidth()) : (disabledImageIcon.getIconWidth());
		max = (max > loadingImageIcon.getIconWidth()) ? (max) : (loadingImageIcon.getIconWidth());
		// Allows 12 pixels per character of NAME. E.g. a 7-character name gives 84 when all icons
		// are narrower. NAME must be set to a String before calling, or this throws.
		max = (max > (((String) ModemInfoLinkedHashMap.get(NAME)).length() * 12)) ? (max) : (((String) ModemInfoLinkedHashMap.get(NAME)).length() * 12);

		return max;
	}// End BTC_ModemInfo::getMaxWidth
	
	/**
	 * Returns the attribute value according to the input attribute name.
	 * 
	 * @param inAttributeName attribute name
	 * 
	 * @return attribute value
	 */
	public Object getAttributeValue(String inAttributeName)
	{
		Object value = null;

		if ((null != ModemInfoLinkedHashMap) && (null != inAttributeName))
		{
			// Lookup is case-sensitive against the upper-cased stored names, so callers must pass
			// upper-case names such as the constants above.
			value = ModemInfoLinkedHashMap.get(inAttributeName);
		}

		return value;
	}// End BTC_ModemInfo::getAttributeValue

	/**
	 * Returns a Vector parameter that includes a single modem data and name.
	 * 
	 * @param inIndex input modem index
	 * 
	 * @return attribute name and value vector
	 */
	public Vector<Object> getSpecificDataVector(int inIndex)
	{
		// The index counts entries in insertion order. A negative index returns null.
		int index = 0;

		if ((null != ModemInfoLinkedHashMap) && (inIndex >= 0 && inIndex < ModemInfoLinkedHashMap.size()))
		{
			Iterator<String> it = ModemInfoLinkedHashMap.keySet().iterator();
			String dataName = null;
			Vector<Object> dataNameAndValueVector = new Vector<Object>(0, 0);

			while (null != it && it.hasNext())
			{
				if (null != (dataName = it.next()))
				{
					if (inIndex == index)
					{
						dataNameAndValueVector.add(dataName);
						dataNameAndValueVector.add(ModemInfoLinkedHashMap.get(dataName));
						break;
					}
				}
				// Advances for every entry, so the index matches the position in the map.
				index++;
			}
			return dataNameAndValueVector;
		}

		return null;
	}// End BTC_ModemInfo::getSpecificDataVector

	/**
	 * Return the Vector data.
	 * 
	 * @return attribute name and value vectors
	 */
	public Vector<Vector<Object>> getAllDataNameAndValueVector()
	{
		// One name/value pair per attribute, in insertion order. The values are the map's own
		// objects.
		Vector<Vector<Object>> allDataNameAndValueVector = new Vector<Vector<Object>>(0, 0);
		Vector<Object> dataNameAndValueVector = null;
		Iterator<String> it = ModemInfoLinkedHashMap.keySet().iterator();
		String dataName = null;

		while (null != it && it.hasNext())
		{
			if (null != (dataName = it.next()))
			{
				dataNameAndValueVector = new Vector<Object>(0, 0);
				dataNameAndValueVector.add(dataName);
				dataNameAndValueVector.add(ModemInfoLinkedHashMap.get(dataName));
				allDataNameAndValueVector.add(dataNameAndValueVector);
				dataNameAndValueVector = null;
			}
		}
		return allDataNameAndValueVector;
	}// End BTC_ModemInfo::getAllDataNameAndValueVector

	/**
	 * Returns the number of attributes the modem info object included.
	 * 
	 * @return number of attributes
	 */
	public int getNumberOfAttributes()
	{
		return (null == ModemInfoLinkedHashMap) ? (0) : (ModemInfoLinkedHashMap.size());
	}// End BTC_ModemInfo::getNumberOfAttributes

	/**
	 * Returns the info linked hash map.
	 * 
	 * @return all attributes linked hash-map
	 */
	public LinkedHashMap<String, Object> getAllattributes()
	{
		// This is the live map. Entries put through it skip the upper-casing and icon handling of
		// setAttribute.
		return ModemInfoLinkedHashMap;
	}// End BTC_ModemInfo::getAllattributes

	/**
	 * Displays the modem information for debug purposes.
	 */
	public void display()
	{
		System.out.println("=======DISPLAYING MODEM INFORMATION==============");
		Iterator<String> it = ModemInfoLinkedHashMap.keySet().iterator();
		String information = null;

		while (null != it && it.hasNext())
		{
			information = it.next();
			System.out.println(information + " == " + ModemInfoLinkedHashMap.get(information));
		}
		System.out.println("=======END OF DISPLAYING MODEM INFORMATION=======");
	}// End BTC_ModemInfo::display

	/**
	 * Compares two modem object ESN fields, and returns true in case they are equal and false otherwise.
	 * 
	 * @param obj the Modem Object to compare
	 * 
	 * @return boolean equality result
	 */
	public boolean equals(Object obj)
	{
		boolean is_equal = false;

		if (obj instanceof BTC_ModemInfo)
		{
			// Equality depends only on ESN. An info without an ESN equals nothing, not even
			// itself.
			is_equal = ((null != this.getAttributeValue(BTC_ModemInfo.ESN)) && ((String) this.getAttributeValue(BTC_ModemInfo.ESN)).equals((String) ((BTC_ModemInfo) obj).getAttributeValue(BTC_ModemInfo.ESN)));
		}

		return is_equal;
	}// End BTC_ModemInfo::equals

	/**
	 * To string.
	 * 
	 * @return the string
	 */
	public String toString()
	{

		// The string form is the KEY attribute, or "" when absent. hashCode is derived from it.
		return (null == getAttributeValue(KEY)) ? ("") : ((String) getAttributeValue(KEY));
	}

	/**
	 * Hash code.
	 * 
	 * @return the int
	 */
	public int hashCode()
	{
		return (this.toString().hashCode());
	}	

	/**
	 * Releases the attribute map and the icon references.
	 */
	protected void finalize() throws Throwable
	{
		ModemInfoLinkedHashMap.clear();
		ModemInfoLinkedHashMap = null;
		enabledImageIcon = null;
		disabledImageIcon = null;
		loadingImageIcon = null;

		super.finalize();
	}// End BTC_ModemInfo::finalize
}// End BTC_ModemInfo::

package com.calvonor.bvdm.utils;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 *  <pre>
 * BTC_XMLProperties is a simple class for maintaining XML properties in memory.
 * BTC_XMLProperties is based on java.util.Properties and java.util.Hashtable.
 * </pre>
 **/
public class BTC_XMLProperties 
{
	
	/**
	 * Map of XMLPropertyValues objects, mapped by key
	 */
	private Map<String,BTC_XMLPropertyValues> xmlProperties = new HashMap<String,BTC_XMLPropertyValues>();
	
	/**
	 * A reference to a BTC_XMLProperties instance that represents the set of default 
	 * properties.
	 */	
	protected BTC_XMLProperties defaultXMLProps;
	
	//---------------------Constructors------------------------
	
	/**
	 * Constructs a XMLProperties object with an empty defaultXMLProps. This method 
	 * creates a BTC_XMLProperties object with an empty set of defaults.
	 */
	public BTC_XMLProperties()
	{
		defaultXMLProps = null;	
	}
	
	/**
	 * Constructs a XMLProperties object with it's defaultXMLProps set with a
	 * XMLProperties object passed.  This method uses an existing XMLProperties
	 * object as the defaults.
	 * @param - defaults BTC_XMLProperties, the set of defaults.
	 */
	public BTC_XMLProperties(BTC_XMLProperties defaultXMLProps)
	{
		// The defaults object is shared, not copied, so later changes to it show through lookups
		// here.
		this.defaultXMLProps = defaultXMLProps;
	}
	
	/**
	 * Constructs a XMLProperties object with it's defaultXMLProps set with a
	 * java.util.Properties object passed.  This method uses an existing java
	 * .util.Properties object to fill the XMLProperties objects defaults.
	 * @param - defaultJavaProps Properties, the set of default java.util.Properties
	 */
	public BTC_XMLProperties(Properties defaultJavaProps)
	{
		//Create a XMLProperties object with no defaults
		defaultXMLProps = new BTC_XMLProperties();
		// Entries are copied as strings at construction, so later changes to defaultJavaProps are
		// not seen.
		Set<Map.Entry<Object, Object>> mapEntrySet = defaultJavaProps.entrySet();
		Iterator<Map.Entry<Object, Object>> mapIterator = mapEntrySet.iterator();
		while(mapIterator.hasNext())
		{
			final Map.Entry<Object, Object> mapEntry = mapIterator.next();
			defaultXMLProps.setProperty(mapEntry.getKey().toString(), mapEntry.getValue().toString());
		}
	}	
	
	
	//---------------Methods--------------------------
	
	/** 
	 * Searches for the property with the specified key in this property list.  If 
	 * the key is not found in this property list, the default defaultXMLProps is 
	 * checked.
	 * @param key - Object, property key
	 * @return object, value in this property list with the specified key value
	 */
	public BTC_XMLPropertyValues getPropertyValues(String key)
	{
		//return object with default value of null
		return getPropertyValues(key, null);
	}
	
	/** 
	 * Searches for the property with the specified key in this property list, using 
	 * another BTC_XMLPropertyValues defaultValue object to use if the search fails.
	 * @param key - Object, property key
	 * @param defaultValue - XMLPropertyValues, the object to use if key not found
	 * @return object, value in this property list with the specified key value
	 */
	public BTC_XMLPropertyValues getPropertyValues(String key, BTC_XMLPropertyValues defaultValues)
	{
		// Lookup walks the chain of defaults, and defaultValues is returned only when no level
		// holds key. A key present here hides the default's value list for it, even when that list
		// has more values.
		BTC_XMLPropertyValues temp = (BTC_XMLPropertyValues) xmlProperties.get(key);
		if(temp == null)
		{
			if(defaultXMLProps != null)
				return defaultXMLProps.getPropertyValues(key, defaultValues);
			else
				return defaultValues;
		}
		else
		{
			return temp;
		}
	}
	
	/**
	 * Searches for the property with the specified key in this property list and the
	 * BTC_XMLProperties default properties list, if not found.
	 * @param key - Object, property key
	 * @param index - int, the index of the PropertyValue object to return.
	 * @return object, value in this property list with the specified key value
	 * @throws BTC_XMLPropertiesException.
	 */
	public String getPropertyValue(String key, int index) throws BTC_XMLPropertiesException
	{
		// getPropertyValues already searched the defaults, so temp is null only when no level has
		// the key, and the result is then null.
		BTC_XMLPropertyValues temp = getPropertyValues(key);
		if(temp == null)
		{
			if(defaultXMLProps != null)
				return defaultXMLProps.getPropertyValue(key, index);	
			else
				return null;
		}
		else
		{
			try {			
				// An index out of range for this list's values becomes BTC_XMLPropertiesException.
				// It is not retried against the defaults.
				return temp.getValue(index);
			}
			catch(IndexOutOfBoundsException ex){
				throw new BTC_XMLPropertiesException("Index is not within the range");
			}
		}
	}
	
	/**
	 * Searches for the property with the specified key in this property list and the
	 * BTC_XMLProperties default properties list, if not found, the Object object is
	 * returned.
	 * @param key - Object, property key
	 * @param index - int, the index of the PropertyValue object to return.
	 * @param defaultValue - Object, default object
	 * @return object, value in this property list with the specified key value
	 */
	public String getPropertyValue(String key, int index, String defaultValue)
	{
		BTC_XMLPropertyValues temp = getPropertyValues(key);
		if(temp == null)
		{
			if(defaultXMLProps != null)
				return defaultXMLProps.getPropertyValue(key, index, defaultValue);	
			else
				return defaultValue;
		}
		else
		{
			try {			
				// Here an out-of-range index gives defaultValue instead of an exception.
				return temp.getValue(index);
			}
			catch(IndexOutOfBoundsException ex){
				return defaultValue;
			}
		}
	}
	
	/** 
	 * Reads a property list from the input File handler. For example, the following
	 * is a list of properties with one value each:
	 * <pre>
	 * 		&lt;?xml version = "1.0" encoding = "iso-8859-1" ?&gt; 
	 * 		&lt;properties&gt; 
	 * 		  &lt;property key="nameAndAge"&gt;
	 * 		    &lt;value&gt;
	 * 		      John Doe 35 
	 * 		    &lt;/value&gt;
	 * 		  &lt;/property&gt;
	 * 		&lt;/properties&gt; 
	 * </pre>
	 * @param inFile, File object to read the properties in from.
	 */
	public synchronized void load(File propertiesFile)
	{
		// The parsed map replaces the current one, so keys set before load are dropped. A parse
		// failure throws BTC_XMLPropertiesException and leaves the current list as it was.
		BTC_XMLPropertiesHandler handler = new BTC_XMLPropertiesHandler(propertiesFile);
		xmlProperties =  handler.getProperties();
	}
	
	/** 
	 * Reads a property list from the input String uri. For example, the following
	 * is a list of properties with one value each:
	 * <pre>
	 * 		&lt;?xml version = "1.0" encoding = "iso-8859-1" ?&gt; 
	 * 		&lt;properties&gt;   
	 * 		  &lt;property key="nameAndAge"&gt;
	 * 		    &lt;value&gt;
	 * 		      John Doe 35 
	 * 		    &lt;/value&gt;
	 * 		  &lt;/property&gt;
	 * 		&lt;/properties&gt;  
	 * </pre>
	 * @param inURI, String object to read the properties in from.
	 */
	public synchronized void load(String propertiesURI)
	{
		// The same replacement and failure rules apply as in load(File).
		BTC_XMLPropertiesHandler handler = new BTC_XMLPropertiesHandler(propertiesURI);
		xmlProperties =  handler.getProperties();
	}
	
	/**
	 * Reads a property list from the input InputStream. For example, the following
	 * is a list of properties with one value each:
	 * <pre>
	 * 		&lt;?xml version = "1.0" encoding = "iso-8859-1" ?&gt; 
	 * 		&lt;properties&gt;  
	 * 		  &lt;property key="nameAndAge"&gt;
	 * 		    &lt;value&gt;
	 * 		      John Doe 35 
	 * 		    &lt;/value&gt;
	 * 		  &lt;/property&gt;
	 * 		&lt;/properties&gt;  
	 * </pre>
	 * @param inStream, InputStream object from which to read the properties.
	 */
	public synchronized void load(InputStream inStream)
	{
		// The same replacement and failure rules apply as in load(File).
		BTC_XMLPropertiesHandler handler = new BTC_XMLPropertiesHandler(inStream);
		xmlProperties =  handler.getProperties();
	}
	
	/**
	 * Returns an iterator over all the keys in this property list (the default
	 * property list is not included).
	 * @return Iterator object whose elements are the String keys of this property list.
	 */
	public synchronized Iterator<String> getPropertyNames()
	{
	    // The iterator reads the live key set, so the lock covers only its creation. Changing this
	    // list while iterating makes the HashMap iterator throw ConcurrentModificationException.
	    // Key order is not defined.
	    return xmlProperties.keySet().iterator();
	}

	/**
	 * Puts a new PropertyValues object holding the single given String value under the key.
	 * @param key - Object, property key
	 * @param value - String, value string to be placed into a PropertyValues object.
	 * @return object, the previous value of the specified key in this property list, or null if it 
	 * did not have one.
	 */
	public synchronized BTC_XMLPropertyValues setProperty(String key, String value)
	{
		// Any earlier values under key are replaced by a list holding only value.
		BTC_XMLPropertyValues tempValues = new BTC_XMLPropertyValues();
		tempValues.addValue(value);
		return xmlProperties.put(key, tempValues);
	}
	
	/**
	 * Puts the given PropertyValues object under the key.
	 * @param key - Object, property key
	 * @param value - BTC_XMLPropertyValues, values to be placed under the key.
	 * @return object, the previous value of the specified key in this property list, or null if it 
	 * did not have one.
	 */
	public synchronized BTC_XMLPropertyValues setProperty(String key, BTC_XMLPropertyValues values)
	{
		// values is stored by reference, so later changes to it show up here.
		return xmlProperties.put(key, values);
	}
	
	/**
	 * Writes this property list (key and values) to the specified output stream as described
	 * in the load method. 
	 * @param writer, Writer object to which to write the properties.
	 */
	public synchronized void store(Writer writer)
	{
		store(writer, null);
	}
	
	/**
	 * Writes this property list (key and values) to the specified output stream as described
	 * in the load method.
	 *
	 * @param outStream, OutputStream object to which to write the properties.
	 */
	public synchronized void store(OutputStream outStream)
	{
		// The PrintWriter is flushed by store but not closed, so the caller keeps ownership of
		// outStream.
		store(new PrintWriter(new OutputStreamWriter(outStream, StandardCharsets.ISO_8859_1)), null);
	}
	
	/**
	 * Writes this property list (key and values) to the specified output stream as described
	 * in the load method. The comments argument is provided so that if anyone looks at a 
	 * property file it can contain information about what the file is or what was done to 
	 * construct it.
	 *
	 * @param outStream, OutputStream object to which to write the properties.
	 * @param header, comments written at the top of the document.
	 */
	public synchronized void store(OutputStream outStream, String headerComment)
	{
		store(new PrintWriter(new OutputStreamWriter(outStream, StandardCharsets.ISO_8859_1)), headerComment);
	}
	
	/** 
	 * Writes this property list (key and values) to the specified output stream as described
	 * in the load method. The comments argument is provided so that if anyone looks at a 
	 * property file it can contain information about what the file is or what was done to 
	 * construct it.
	 *
	 * @param writer, Writer object to which to write the properties.
	 * @param comments, a description of the property list. 
	 */
	public synchronized void store(Writer writer, String headerComment)
	{
		// Only this list is written, not the defaults, and properties come out in HashMap order.
		// The writer is flushed, not closed.
		PrintWriter printWriter = new PrintWriter(writer);
		//Print the xml version of this xml file
		printWriter.println("<?xml version=\"1.0\" encoding=\"iso-8859-1\" ?> ");
		if(headerComment != null)
			printWriter.println("<!-- " + headerComment + " -->");
		printWriter.println("<properties>"); 
		
		Set<String> keySet = xmlProperties.keySet();
		Iterator<String> keyIter = keySet.iterator();
		while(keyIter.hasNext())
		{
			String propertyKey = keyIter.next().toString();
			BTC_XMLPropertyValues propertyValues = (BTC_XMLPropertyValues) xmlProperties.get(propertyKey);
			printWriter.println("  <property key=\"" + BTC_StringHandler.filter(propertyKey) + "\">");
			Iterator<?> valueIter = propertyValues.iterator();
			while(valueIter.hasNext())
			{
				printWriter.println("    <value>");
				printWriter.println("      " + BTC_StringHandler.filter(String.valueOf(valueIter.next())));
				printWriter.println("    </value>");
			}
			printWriter.println("  </property>");
		}
		printWriter.println("</properties>");
		printWriter.flush();
	}
	
	/**
	 * Returns an Iterator object of this Property List's PropertyValues objects.
	 * @return Iterator object 
	 */
	public synchronized Iterator<BTC_XMLPropertyValues> getPropertyValuesIterator()
	{
		return xmlProperties.values().iterator();
	}
	
	/**
	 * Creates a java.util.Properties object with this definition.  The java.util.Properties 
	 * class only allow for one object value per a key.  This function returns the first 
	 * object value of each PropertyValues object with the specific key.
	 * 
	 * @return Properties object
	 */
	public synchronized Properties getJavaUtilProperties()
	{
		Properties tempProperties = new Properties();

		Set<String> keySet = xmlProperties.keySet();
		Iterator<String> keyIter = keySet.iterator();
		while(keyIter.hasNext())
		{
			String propertyKey = keyIter.next().toString();
			// Only the first value of each key is kept, and defaults are not included.
			tempProperties.setProperty(propertyKey, (String) getPropertyValue(propertyKey,0));
		}
		return tempProperties;
	}
	
	/**
	 * Clears this property list so that it contains no keys. 
	 */
	public synchronized void clear()
	{
		// Defaults are untouched, so lookups may still find default values afterwards.
		xmlProperties.clear();
	}
	
	/**
	 * Tests if the specified object is a key in this property list. 
	 * @param key - Object, Object to test.
	 * @return boolean, true if the object is a key in this property list, false otherwise.
	 */
	public boolean containsKey(String key)
	{
		// Checks this list only, so a key held only by the defaults gives false.
		return xmlProperties.containsKey(key);
	}
	
	/**
	 * Tests if the specified object is a value in any PropertyValues objects of this property list.
	 * @param value - the Object object to test.
	 * @return boolean, true if the Object is in PopertyValues objects for this Property List, false 
	 * otherwise.
	 */
	public synchronized boolean containsValue(String value)
	{
		Iterator<BTC_XMLPropertyValues> propsValuesIter = getPropertyValuesIterator();
		while(propsValuesIter.hasNext())
		{
			Iterator<?> propsValueIter = ((BTC_XMLPropertyValues)propsValuesIter.next()).iterator();
			while(propsValueIter.hasNext())
			{
				// Values are compared by toString, and only this list's values are searched. A
				// null argument never matches.
				if(propsValueIter.next().toString().equals(value))
					return true;			
			}	
		}
		return false;
	}
	
	/**
	 * Tests if this properties list has no keys.
	 * @return boolean, true if this list has no keys, false otherwise.
	 */
	public boolean isEmpty()
	{
		return xmlProperties.isEmpty();
	}
	
	/**
	 * Removes the key (and its corresponding value) from this property list. Does nothing if the key
	 * is not present.
	 * @param key - Object, Key that is being removed
	 * @return object, the value to which the key had been mapped in this properties list, or null if 
	 * the key did not have a mapping.
	 */
	public synchronized BTC_XMLPropertyValues remove(String key)
	{ 
		// Removing a key here can expose a value for the same key in the defaults.
		return xmlProperties.remove(key);	
	}
	
	/**
	 * Returns the number of keys in this list property.
	 * @return int, number of keys.
	 */
	public int size()
	{
		return xmlProperties.size();
	}
}

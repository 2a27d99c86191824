package com.calvonor.bvdm.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class stores values that pertain to individual keys.
 */
public class BTC_XMLPropertyValues {
	
	/**
	 * List of values for the specific key represented by this object
	 */
	private List<String> xmlPropertyValues = new ArrayList<String>();
	
	//-------------Constructors-----------------------
	
	/**
	 * Default constructor
	 */
	public BTC_XMLPropertyValues(){
		
	}
	
	//-----------Methods--------------------------------
	
	/**
	 * Method to return the values Iterator
	 * @return - Iterator object to access new xmlPropertyValues
	 */
	public Iterator<String> iterator(){
		// Values keep insertion order; duplicates and nulls are kept.
		return xmlPropertyValues.iterator();
	}
	
	/**
	 * Method allows the user to add a value to the values list for the
	 * specfic key represented by this object
	 * @param value - Object, object to be added
	 */
	public void addValue(String value){
		xmlPropertyValues.add(value);			
	}

	/**
	 * Retrieves entity at specified index
	 * @param index - index of entity to be retrieved
	 * @return Entity object at specific index
	 */
	public String getValue(int index){
		// An index outside 0..size()-1 throws IndexOutOfBoundsException, which
		// BTC_XMLProperties.getPropertyValue relies on. A null value makes toString throw
		// NullPointerException.
		return (String) xmlPropertyValues.get(index).toString();
	}
	
	/**
	 * Returns the number of values in this object.
	 * @return int, number of values
	 */
	public int size(){
		return xmlPropertyValues.size();
	}
	
	/**
	 * Tests if the specified object is a value in the values for this property list.
	 * @param value - the Object object to test.
	 * @return boolean, true if the Object is in PopertyValues objects for this Property List, false 
	 * otherwise.
	 */
	public boolean contains(String value){
		return xmlPropertyValues.contains(value);
	}
	
	/**
	 * Tests if values is empty
	 */
	public boolean isEmpty(){
		return xmlPropertyValues.isEmpty();
	}
	
	/**
	 * Removes all Values from this object
	 */
	public void removeAllValues(){
		xmlPropertyValues.clear();
	}
	
	/**
	 * Removes values at specified index in this object
	 */
	public String removeValue(int index){
		// Later values shift down one index.
		return xmlPropertyValues.remove(index);
	}
	
	/**
	 * Sets a new value in this object at specified index
	 */
	public String setValue(int index, String value){
		// Only replaces an existing slot; index size() throws rather than appending. Returns the
		// old value.
		return xmlPropertyValues.set(index, value);
	}
}

package com.calvonor.bvdm.modemlib.modemutils;

import com.calvonor.bvdm.modemlib.modems.BTC_Modem;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.Vector;

/**
 * Keys are BTC_ModemInfo objects and values are BTC_Modem. A lookup by key matches according to
 * BTC_ModemInfo equality.
 */
public class BTC_ModemsContainer extends LinkedHashMap<Object, Object>
{
    private static final long serialVersionUID = 1939657013778910436L;
    private static final BTC_ModemsContainer modemsContainer = new BTC_ModemsContainer();
    
    /**
     * Initializes the container
     * @return returns true always;
     */
    public boolean initialize()
    {
        return true;
    }
    
    public static BTC_ModemsContainer getSingleton()
    {
        return modemsContainer;
    }
    
    /**
     * Adds a modem instance to the container
     * @param inModem BTC_Modem instance to be added
     */
    public void addModem(BTC_Modem inModem)
    {
        // Modems whose info has no KEY are silently ignored. Adding another modem with the same
        // info replaces the earlier one.
        if (null!=inModem && null!=inModem.getModemInfo() && null!=inModem.getModemInfo().getAttributeValue("KEY"))
            put(inModem.getModemInfo(), inModem);
    }
    
    
    /**
     * Removes a modem instance from the container
     * @param inModem BTC_Modem instance to be removed
     */
    public void removeModem(BTC_Modem inModem)
    {
        if (null!=inModem && null!=inModem.getModemInfo() && null!=inModem.getModemInfo().getAttributeValue("KEY"))
            remove(inModem.getModemInfo());
    }
    
    public boolean removeAllModems()
    {
        boolean status = false;
        // The method returns false even after the clear succeeds.
        clear();
        return status;
    }
    
    /**
     * Searches for the appropriate modem that has a specified attribute defined by the input paramers,
     * removes it from the container
     * @param inAttributeName specified attribute name
     * @param inAttributeValue value for the specified attribute
     * @return true if there is a modem that matches the search criteria, false otherwise 
     */
    public boolean removeModemByAttribute(String inAttributeName, String inAttributeValue)
    {
        boolean status = false;
        if (null!=inAttributeName && null!=inAttributeValue)
        {
        	BTC_ModemInfo modemInfo = null;
            Set<?> keySet = keySet();
            Iterator<?> keyIter = keySet.iterator();
            Object key = null;
            String attributeValue = null;
            while(keyIter.hasNext())
            {
            	// Only the first match is removed. The loop breaks right after remove() because
            	// advancing this key-set iterator after the map changes would throw
            	// ConcurrentModificationException.
            	key = (BTC_ModemInfo)keyIter.next();
                if (null!=key)
                {
                    modemInfo = (BTC_ModemInfo)key;
                    if (null!= (attributeValue=(String)modemInfo.getAttributeValue(inAttributeName)))
                    {
                        if (attributeValue.equals(inAttributeValue))
                        {
                            remove(modemInfo);
                            status = true;
                            break;
                        }
                    }
                }
            }
        }
        return status;
    }
    
    /**
     * Returns the appropriate modem instance container based on the keyValue specified by the input parameter
     * @param inModemInfo key value for the modem we are looking for
     * @return the modem that matches the search criteria, null otherwise 
     */
    public BTC_Modem getModemByModemInfo(String inModemInfo)
    {
        return null==inModemInfo ? null : getModemByAttribute("KEY",inModemInfo);
    }
    
    /**
     * Returns the appropriate modem instance container based on the KEY attribute value
     * @param inEsn key value for the modem info we are looking for
     * @return the modem that matches the search criteria, null otherwise 
     */
    public BTC_Modem getModemByKey(String inEsn)
    {
        return getModemByAttribute("KEY",inEsn);
    }    
    
    /**
     * Returns the appropriate modem instance container based on the esn value
     * @param inEsn esn value for the modem info we are looking for
     * @return the modem that matches the search criteria, null otherwise 
     */
    public BTC_Modem getModemByEsn(String inEsn)
    {
        return getModemByAttribute("ESN",inEsn);
    }
    
    /**
     * Returns the appropriate modem instance container based on the attribute and value specified by the input parameters
     * @param inAttributeName specified attribute name
     * @param inAttributeValue value for the specified attribute
     * @return the modem that matches the search criteria, null otherwise 
     */
    public BTC_Modem getModemByAttribute(String inAttributeName, String inAttributeValue)
    {
        // A linear scan in insertion order; the first match wins.
        BTC_Modem modem = null;
        if (null!=inAttributeName && null!=inAttributeValue)
        {
        	BTC_ModemInfo modemInfo = null;
            Set<?> keySet = keySet();
            Iterator<?> keyIter = keySet.iterator();
            Object key = null;
            String attributeValue = null;
            while(keyIter.hasNext())
            {
            	key = keyIter.next();
                if (null!=key)
                {
                    modemInfo = (BTC_ModemInfo)key;
                    if (null!= (attributeValue=(String)modemInfo.getAttributeValue(inAttributeName)))
                    {
                        if (attributeValue.equals(inAttributeValue))
                        {
                            modem = (BTC_Modem)get(modemInfo);
                            break;
                        }
                    }
                }
            }
        }
        return modem;
    }

    /**
     * Returns all modems held by the container
     * @return all modem instances held by the container
     */
    public Vector<Object> getAllModems()
    {
    	// The modems are returned in insertion order as a snapshot; later container changes do not
    	// affect it.
    	Vector<Object> modemsVector = new Vector<Object>(0,1);
        Set<?> keySet = keySet();
        Iterator<?> keyIter = keySet.iterator();
        while(keyIter.hasNext())
        	modemsVector.add(get(keyIter.next()));
        return modemsVector;
    }
    
    
    /**
     * Returns the number of modems that are stored in the container
     * @return number of modem instances and their modem info held by the container
     */
    public int getNumberOfModems()
    {
        return size();
    }
    
    public void display()
    {
        System.out.println("=======DISPLAYING MODEMS CONTAINER===============");
        Iterator<?> it = keySet().iterator();
        BTC_ModemInfo modemInfo = null;
        while (null!=it && it.hasNext())
        {
        	if (null!=(modemInfo = (BTC_ModemInfo)it.next()))
        		modemInfo.display();
        }
        System.out.println("=======END OF DISPLAYING MODEMS CONTAINER========");
    }
}

package com.calvonor.bvdm.modemlib.modemutils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Vector;

/**Holds the attributes of a supported modem
*/
public class BTC_SupportedModemInfo
{
    private LinkedHashMap<String, Object> SupportedModemInfoLinkedHashMap = new LinkedHashMap<String, Object> ();
    
    //Attribute names and values used by the ModemLib
    public static final String MODEL = "MODEL";
    public static final String TYPE = "TYPE";
    public static final String AT_COMMANDS_FILE = "AT_COMMANDS_FILE";
    public static final String GPS_AVAILABLE = "GPS_AVAILABLE";
    public static final String MODEM_VERSION = "MODEM_VERSION";
    public static final String MODEM_MANUFACTURER = "MODEM_MANUFACTURER";
    public static final String BASIC_BLUE_TREE = "BASIC_BLUE_TREE";
    public static final String ADVANCED_BLUE_TREE = "ADVANCED_BLUE_TREE";
    public static final String UNKNOWN= "UNKNOWN";
    public static final String ANY = "ANY";
    public static final String TRUE = "TRUE";
    public static final String FALSE = "FALSE";
    
    public BTC_SupportedModemInfo ()
    {
    }

    public boolean initialize ()
    {
        // Nothing to set up; this always reports success.
        boolean status = true;
        
        return status;
    }

    public boolean setAttribute (String inAttributeName, Object inAttributeValue)
    {
        boolean status = true;
        // Names are stored in upper case and a null value as "".
        if(null == inAttributeName) 
            status = false;
        else
            SupportedModemInfoLinkedHashMap.put (inAttributeName.toUpperCase (), (null == inAttributeValue) ?"":inAttributeValue);
        return status;
    }

    public Object getAttributeValue (String inAttributeName)
    {
        // The name is folded to upper case to match how names are stored.
        if(null != SupportedModemInfoLinkedHashMap && null != inAttributeName)
            return SupportedModemInfoLinkedHashMap.get (inAttributeName.toUpperCase ());
        else return null;
    }

    //return the index data from the LinkedHashMap in a Vector object
    public Vector<Object> getSpecificDataVector (int inIndex)
    {
        int index = 0;
        // Negative indexes and indexes from size() up give null.
        if(null != SupportedModemInfoLinkedHashMap && inIndex >= 0 && inIndex < SupportedModemInfoLinkedHashMap.size ())
        {
            Iterator<String> it = SupportedModemInfoLinkedHashMap.keySet ().iterator ();
            String dataName = null;
            Vector<Object> dataNameAndValueVector = new Vector<Object> (0, 0);
            // Positions follow insertion order; setting an existing name again keeps its first
            // position.
            while(it!= null && it.hasNext ()) 
            {
                dataName = it.next ();
                if(null != dataName && inIndex == index)
                {
                    dataNameAndValueVector.add (dataName);
                    dataNameAndValueVector.add (SupportedModemInfoLinkedHashMap.get (dataName));//the value could be any Object
                    break; //Once we get the desired index, we should exit the while loop
                } else
                    index ++;
            }
            return dataNameAndValueVector;
        }
        return null;
    }
    
    //return all the data from the LinkedHashMap in a vector vector object
    //To protect the existing data
    public Vector<Vector<Object>> getAllDataNameAndValueVector ()
    {
        // Each pair is a new Vector, so changing them leaves the map untouched, but the values are
        // the same objects held in the map.
        Vector<Vector<Object>> allDataNameAndValueVector = new Vector<Vector<Object>> (0, 0);
        Vector<Object> dataNameAndValueVector = null;//Don't need to create it immediately
        Iterator<String> it = SupportedModemInfoLinkedHashMap.keySet ().iterator ();
        String dataName = null;
        while(null != it && it.hasNext ())
        {
            dataName = it.next ();
            if(null != dataName)
            {
                dataNameAndValueVector = new Vector<Object> (0, 0);
                dataNameAndValueVector.add (dataName);//not specifying any index. We want to add to the last element
                dataNameAndValueVector.add (SupportedModemInfoLinkedHashMap.get (dataName));
                allDataNameAndValueVector.add (dataNameAndValueVector);//not specifying any index. We want to add to the last element
                dataNameAndValueVector = null;
            }
        }
        return allDataNameAndValueVector;
    }

    //Returns the total number of attributes
    public int getNumberOfAttributes ()
    {
        return (null == SupportedModemInfoLinkedHashMap)?0:SupportedModemInfoLinkedHashMap.size ();
    }

    public LinkedHashMap<String, Object> getAllattributes ()
    {
        // This is the live map; changes made through it change this object.
        return SupportedModemInfoLinkedHashMap;
    }

    public void display ()
    {
        System.out.println("=======DISPLAYING SUPORTED MODEM INFORMATION==============");
        Iterator<String> it = SupportedModemInfoLinkedHashMap.keySet ().iterator ();
        String information = null;
        while(null != it && it.hasNext ()) 
        {
            information = it.next ();
            System.out.println(information + " == " + SupportedModemInfoLinkedHashMap.get (information));
        }
        System.out.println("=======END OF DISPLAYING SUPORTED MODEM INFORMATION=======");
    }

    @Override
    public boolean equals (Object obj)
    {
        boolean is_equal = false;
        // Only MODEL is compared, and it must be stored as a String or the cast throws; two
        // objects without a MODEL are never equal.
        if(obj instanceof BTC_SupportedModemInfo)
        {
                if(null != getAttributeValue(BTC_SupportedModemInfo.MODEL) && ((String)getAttributeValue(BTC_SupportedModemInfo.MODEL)).equals(((String)((BTC_SupportedModemInfo)obj).getAttributeValue(BTC_SupportedModemInfo.MODEL))))
                is_equal = true;
        }
        return is_equal;
    }
    
    @Override
    public String toString ()
    {
        return (null == getAttributeValue(BTC_SupportedModemInfo.MODEL))?"":(String)getAttributeValue(BTC_SupportedModemInfo.MODEL);
    }
    
    @Override
     public int hashCode()
    {
        // Hashes the MODEL string, so objects that are equal by MODEL get the same hash.
        return toString ().hashCode ();
    }
    
    @Override
    protected void finalize () throws Throwable
    {
        SupportedModemInfoLinkedHashMap.clear ();
        SupportedModemInfoLinkedHashMap = null;
        super.finalize ();
    }
}

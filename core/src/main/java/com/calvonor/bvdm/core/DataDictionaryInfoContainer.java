/*
 * Loads a language dictionary from an XML file and serves its entries by language. Each initialize
 * method parses configurationPath plus fileName and turns every child of the root element into a
 * DataDictionaryInfo, whose attributes come from its text-valued child elements; entries that
 * carry LANGUAGE are kept. The path, file name and entry map are static, so the getSingleton
 * instance and any instance from the public constructors read and fill the same map, while the
 * initialized flag belongs to each instance. Lookups build a probe entry holding only LANGUAGE and
 * depend on DataDictionaryInfo's equals and hashCode matching it to a stored entry.
 */
package com.calvonor.bvdm.core;

import com.calvonor.bvdm.utils.BTC_XmlParser;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.Vector;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DataDictionaryInfoContainer extends BTC_XmlParser
{
	private static final DataDictionaryInfoContainer supportedModemsInfoContainer = new DataDictionaryInfoContainer();

	/**
	 * Defaults to the GUI_FILES_PATH system property when it is set and non-empty, otherwise
	 * ".\\". The file name is appended with no separator added, so the path needs its trailing
	 * separator, e.g. "cfg/" plus the file name.
	 */
	private static String configurationPath = (null != System.getProperty("GUI_FILES_PATH") &&
										!"".equals(System.getProperty("GUI_FILES_PATH")))?System.getProperty("GUI_FILES_PATH"):".\\";
	private static String fileName = "BTXML_GUI_Dictionary.xml";
	
	/**
	 * Static, so entries persist across reinitialize and across instances. The LinkedHashMap keeps
	 * them in load order for getAllDataByLanguage and display.
	 */
	private static LinkedHashMap<DataDictionaryInfo, DataDictionaryInfo> languageMap = new LinkedHashMap<DataDictionaryInfo, DataDictionaryInfo>();  
	
	private boolean containerInitialized = false;

    private DataDictionaryInfoContainer(){}
    
    /**
     * Changes the shared path but does not reload; an instance that is already initialized keeps
     * its entries until reinitialize runs.
     */
    public static DataDictionaryInfoContainer getSingleton(String inConfigPath){
    	setConfigPath(inConfigPath);
    	return DataDictionaryInfoContainer.getSingleton();
    }
    
    public static DataDictionaryInfoContainer getSingleton(){
    	return supportedModemsInfoContainer;
    }

    public DataDictionaryInfoContainer(String inConfigPath){
    	setConfigPath(inConfigPath);
    }
    
    public DataDictionaryInfoContainer(String inConfigPath, String inFileName){
    	setConfigPath(inConfigPath);
    	setFileName(inFileName);
    }
    
    public void setFileName(String inFileName){
    	fileName = inFileName;
    }
    
    /**
     * Loads the same way as initialize() below, except that once past the initialized check it
     * replaces the static fileName. A call on an initialized container returns true and leaves
     * fileName unchanged. Both loading loops must be kept in step when the parsing rules change.
     */
    public boolean initialize(String inFilename)
	{
		boolean status = true;
		if( containerInitialized )
			return true;
		fileName = inFilename;
		try
		{
			document = parse( null == configurationPath?(System.getProperty("GUI_FILES_PATH") + fileName):(configurationPath + fileName));
			// A null parse result gives false without marking the container initialized, so a
			// later call tries again.
			if(null == document)			
				return false;
			
			Node root = document.getDocumentElement();
			NodeList modemsNodeList = root.getChildNodes();
			
			for(int modemsNodeListIndex=0; modemsNodeListIndex < modemsNodeList.getLength() ;++modemsNodeListIndex)
			{
				Node currentModemNode;
				// A null child ends the loop with status false, yet entries already added stay and
				// the container is still marked initialized.
				if(null == (currentModemNode = modemsNodeList.item(modemsNodeListIndex)))
				{
					status = false;
					break;
				}
				DataDictionaryInfo supportedDataDictionaryInfo = new DataDictionaryInfo();
                
                if(currentModemNode.hasChildNodes() == true)
                {
                    NodeList modemDescriptionNodeList = currentModemNode.getChildNodes();
                    Node modemDescriptionNode = null;

                    for(int modemDescriptionNodeListIndex=0; (null != modemDescriptionNodeList &&
                                                              modemDescriptionNodeListIndex < modemDescriptionNodeList.getLength()) ;++modemDescriptionNodeListIndex)
                    {
                        // Only element children whose first child is text become attributes, named
                        // after the element; e.g. <LANGUAGE>EN</LANGUAGE> yields LANGUAGE = "EN".
                        // Whitespace text nodes under the root have no children, so they produce
                        // an empty entry that addSupportedData discards.
                        if(null != (modemDescriptionNode = modemDescriptionNodeList.item(modemDescriptionNodeListIndex)) &&
                           modemDescriptionNode.getNodeType() == Node.ELEMENT_NODE &&
                           modemDescriptionNode.hasChildNodes() == true &&
                           modemDescriptionNode.getFirstChild().getNodeType() == Node.TEXT_NODE)
                        {
                        	supportedDataDictionaryInfo.setAttribute(modemDescriptionNode.getNodeName(),
                        			                 modemDescriptionNode.getFirstChild().getNodeValue());
                        }
                    }
                }
                
                addSupportedData(supportedDataDictionaryInfo);
			}
		}
		catch(Exception e)
		{
			// Exceptions are printed and false is returned. The container is not marked
			// initialized, so a later call loads again.
			e.printStackTrace();
			return false;
		}
        containerInitialized = true;
		return status;
	}

    public boolean initialize()
    {
		boolean status = true;
		if(containerInitialized)
			return true;
		
		try
        {
			document = parse( null == configurationPath?(System.getProperty("GUI_FILES_PATH") + fileName):(configurationPath + fileName));
			if(null == document)			
				return false;
			
			Node root = document.getDocumentElement();
			NodeList modemsNodeList = root.getChildNodes();
			
			for(int modemsNodeListIndex=0; modemsNodeListIndex < modemsNodeList.getLength() ;++modemsNodeListIndex)
			{
				Node currentModemNode;
				if(null == (currentModemNode = modemsNodeList.item(modemsNodeListIndex)))
				{
					status = false;
					break;
				}
				DataDictionaryInfo supportedDataDictionaryInfo = new DataDictionaryInfo();
                
                if(currentModemNode.hasChildNodes() == true)
                {
                    NodeList modemDescriptionNodeList = currentModemNode.getChildNodes();
                    Node modemDescriptionNode = null;

                    for(int modemDescriptionNodeListIndex=0; (null != modemDescriptionNodeList &&
                                                              modemDescriptionNodeListIndex < modemDescriptionNodeList.getLength()) ;++modemDescriptionNodeListIndex)
                    {
                        if(null != (modemDescriptionNode = modemDescriptionNodeList.item(modemDescriptionNodeListIndex)) &&
                           modemDescriptionNode.getNodeType() == Node.ELEMENT_NODE &&
                           modemDescriptionNode.hasChildNodes() == true &&
                           modemDescriptionNode.getFirstChild().getNodeType() == Node.TEXT_NODE)
                        {
                        	supportedDataDictionaryInfo.setAttribute(modemDescriptionNode.getNodeName(),
                        			                 modemDescriptionNode.getFirstChild().getNodeValue());
                        }
                    }
                }
                
                addSupportedData(supportedDataDictionaryInfo);
			}
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return false;
        }

        containerInitialized = true;
        return status;
    }
    
    public void addSupportedData(DataDictionaryInfo inBTC_supportedDataDictionaryInfo)
    {
    	// Entries with no LANGUAGE value are ignored. If an entry equals one already stored, its
    	// value is replaced but the map keeps the first key object and its position.
    	if( null != languageMap &&
    		null != inBTC_supportedDataDictionaryInfo &&
    	    null != inBTC_supportedDataDictionaryInfo.getAttributeValue("LANGUAGE") )
    		languageMap.put(inBTC_supportedDataDictionaryInfo, inBTC_supportedDataDictionaryInfo);
    }
    
    /**
     * Clears only the flag and not the map, so a reload merges into the existing entries by the
     * put rule in addSupportedData.
     */
    public boolean reinitialize()
    {
    	containerInitialized = false;
    	return initialize();
    }
    
    public static void setConfigPath(String inConfigPath){
    	configurationPath = (null == inConfigPath?configurationPath:inConfigPath); 
    }
    
    public static void setConfigPathAndFile(String inConfigPathAndFile)
    {
    	if(null != inConfigPathAndFile)
    	{
    		// Uses backslash as the separator if one is present, otherwise slash. For example,
    		// "cfg/dict.xml" gives path "cfg/" and file "dict.xml", while a value with no
    		// separator changes neither.
    		String seperator = (-1 == inConfigPathAndFile.lastIndexOf("\\")?"/":"\\"); 
    		fileName = (-1 == inConfigPathAndFile.lastIndexOf(seperator) ? fileName :
    					inConfigPathAndFile.substring(inConfigPathAndFile.lastIndexOf(seperator)+1, inConfigPathAndFile.length()));
    		configurationPath = (-1 == inConfigPathAndFile.lastIndexOf(seperator) ? configurationPath:
    			                 inConfigPathAndFile.substring(0, inConfigPathAndFile.lastIndexOf(seperator)+1));
		}
    	System.out.println("DEBUG:: fileName == " + fileName);
    	System.out.println("DEBUG:: configurationPath == " + configurationPath);
    }
    
    /**
     * Returns null when no stored entry matches the probe.
     */
    public DataDictionaryInfo getDataByLanguage(String inLanguage)
    {
    	DataDictionaryInfo supportedDataDictionaryInfo = new DataDictionaryInfo();
    	supportedDataDictionaryInfo.setAttribute("LANGUAGE", inLanguage);
    	return (null != languageMap && null != languageMap.get(supportedDataDictionaryInfo)?
    			languageMap.get(supportedDataDictionaryInfo):null); 
    }
    
    /**
     * Returns a new Vector of the map's keys in insertion order, so changing the Vector leaves the
     * map untouched.
     */
    public Vector<DataDictionaryInfo> getAllDataByLanguage(){
    	Vector<DataDictionaryInfo> allLanguagesVector = new Vector<DataDictionaryInfo>(0, 1);
    	Set<DataDictionaryInfo> keySet = languageMap.keySet();
    	Iterator<DataDictionaryInfo> keyIter = keySet.iterator();
    	while(keyIter.hasNext())
    	{
    		allLanguagesVector.add(keyIter.next());
    	}
    	return allLanguagesVector;
    }
	
	public void display()
	{
		System.out.println("=======DISPLAYING SUPPORTED MODEMS CONTAINER===============");
		for(Iterator<DataDictionaryInfo> it = languageMap.keySet().iterator() ; null != it && it.hasNext() ;)
		{
			System.out.println(it.next());
		}
		System.out.println("=======END OF DISPLAYING SUPPORTED MODEMS CONTAINER===============");
	}
	
	@Override
	protected void finalize() throws Throwable
	{
		super.finalize();
	}
}

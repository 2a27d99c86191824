package com.calvonor.bvdm.modemlib.modemutils;

import com.calvonor.bvdm.utils.BTC_XmlParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.TimeZone;
import java.util.Vector;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Container of modem info entries, persisted to an xml file.
 */
public class BTC_ModemInfoContainer extends BTC_XmlParser
{
    /**
     * The single shared instance is created when the class loads. Its constructor sets the
     * formatter to GMT.
     */
    private static final BTC_ModemInfoContainer modemInfoContainer = new BTC_ModemInfoContainer();
    /**
     * Falls back to ".\\" when the property is unset or empty. The path is joined to fileName with
     * no separator added, so it must end with one.
     */
    private static String configurationPath = (null!=System.getProperty("CONFIG_FILES_PATH")) &&
                                              !"".equals(System.getProperty("CONFIG_FILES_PATH")) ?
                                              System.getProperty("CONFIG_FILES_PATH") : ".\\";
    /**
     * The pattern prints a literal 'Z', so it is correct only while the formatter's zone is GMT.
     * The private constructor sets that zone.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    private static String fileName = "rmodems.xml";
    // It holds all the modems that are currently known, keyed by their KEY attribute
    private static LinkedHashMap <Object, BTC_ModemInfo> modemsMap = new LinkedHashMap<Object, BTC_ModemInfo>();
    /**
     * Per instance, while the map it guards is static.
     */
    private boolean containerInitialized = false;
    public static final int OK_STATUS = 0;
    public static final int FAILED_STATUS = 1;
    public static final int NEW_FILE_CREATED = 2;
    public static final int ACCESS_TO_FILE_DENIED = 3;
    public static final int FILE_HAS_BAD_FORMAT = 4;
    
    private BTC_ModemInfoContainer()
    {
        super();
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
    }
    
    /**
     * Sets the configuration path and returns the singleton instance of the BTC_ModemInfoContainer.
     * @return instance of the BTC_ModemInfoContainer class
     */
    public static BTC_ModemInfoContainer getSingleton(String inConfigPath)
    {
        // A null path keeps the current one. The path is static, so the change applies to every
        // instance.
        setConfigPath(inConfigPath);
        return getSingleton();
    }
    
    public static BTC_ModemInfoContainer getSingleton()
    {
    	return modemInfoContainer;
    }
    
    public BTC_ModemInfoContainer(String inConfigPath)
    {
        super();
        setConfigPath(inConfigPath);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
    }
    
    /**
     * Initialize the container by parsing the xml file
     * @return 0 status if the container initialized without an error otherwise non zero
     */
    public int initialize()
    {
        int status = OK_STATUS;
        String filePathAndName = null == configurationPath ? System.getProperty("CONFIG_FILES_PATH")+fileName :
                                                             configurationPath+fileName;
        // Repeat calls return OK without reading the file again; reinitialize() forces a reload.
        if (containerInitialized==true)
        	return OK_STATUS;
        // Cleared first so that entries no longer in the file do not survive a reload.
        modemsMap.clear();
        try
        {
        	//Attempt to create a sample file if one does not exist or exist with 0 length
        	File file = new File (filePathAndName);
        	// A missing or empty file is written from the map, which was just cleared. It then
        	// holds only the header and an empty AllModems root, so the parse below succeeds.
        	if (!file.exists() || file.length()==0)
        	{
            	file.createNewFile();
            	store();
            	// Stays NEW_FILE_CREATED even when the parse succeeds. store()'s result is ignored
            	// here.
            	status = NEW_FILE_CREATED;
        	}
        	
            try
            {
            	document = parse(filePathAndName);
            }
            catch(Exception ex)
            {
            	status = FILE_HAS_BAD_FORMAT;
            	ex = null;
            }
            // Returns before containerInitialized is set, so the next initialize() tries again.
            if (null==document)
            	return FILE_HAS_BAD_FORMAT;
            Node root = document.getDocumentElement();
            
            // The children include whitespace text between the Modem elements. Each one yields an
            // empty BTC_ModemInfo with no KEY, which addModemInfo drops.
            NodeList modemsNodeList = root.getChildNodes();
            
            BTC_ModemInfo modemInfo = null;
            Node currentModemNode = null;
            
            NodeList modemDescriptionNodeList = null;
            Node modemDescriptionNode = null;
            for (int modemsNodeListIndex = 0; modemsNodeListIndex < modemsNodeList.getLength(); modemsNodeListIndex++)
            {
            	// On a null node the loop stops, and the remaining modems are not loaded.
            	if (null==(currentModemNode=modemsNodeList.item(modemsNodeListIndex)))
            	{
            		status = FILE_HAS_BAD_FORMAT;
            		break;
            	}
                modemInfo = new BTC_ModemInfo();
                
                if (currentModemNode.hasChildNodes())
                {
                	modemDescriptionNodeList = currentModemNode.getChildNodes();
                	for (int modemDescriptionNodeListIndex = 0; null!=modemDescriptionNodeList && modemDescriptionNodeListIndex < modemDescriptionNodeList.getLength(); modemDescriptionNodeListIndex++)
                	{
                		modemDescriptionNode = modemDescriptionNodeList.item(modemDescriptionNodeListIndex);
                        // Only element children whose first child is text are read, so
                        // <KEY>abc</KEY> gives KEY=abc. An empty element such as <NAME></NAME> has
                        // no child and is skipped.
                        if (null!=modemDescriptionNode &&
                            modemDescriptionNode.getNodeType()==Node.ELEMENT_NODE &&
                            modemDescriptionNode.hasChildNodes() &&
                            modemDescriptionNode.getFirstChild().getNodeType()==Node.TEXT_NODE)
                        	modemInfo.setAttribute(modemDescriptionNode.getNodeName(),modemDescriptionNode.getFirstChild().getNodeValue());
                	}
                }
                // An entry with a duplicate KEY replaces the earlier value but keeps the earlier
                // position in the map.
                addModemInfo(modemInfo);
            }
        }
        catch(Exception e)
        {
        	// An earlier FILE_HAS_BAD_FORMAT is kept. Any other failure becomes
        	// ACCESS_TO_FILE_DENIED. Entries added before the exception stay in the map.
        	if (OK_STATUS==status || NEW_FILE_CREATED==status)
        		status = ACCESS_TO_FILE_DENIED;
            e = null;
        }
        // Set even when a failure status is returned, so later initialize() calls return OK
        // without retrying.
        containerInitialized = true;
        return status;
    }
    
    public int reinitialize()
    {
    	containerInitialized = false;
    	return initialize();
    }
    
    public static void setConfigPath(String inConfigPath)
    {
    	configurationPath = null == inConfigPath ? configurationPath : inConfigPath;
    }
    
    public static void setFileName(String inFileName)
    {
    	// Null restores the default name.
    	fileName = null == inFileName ? "rmodems.xml" : inFileName;
    }
    
    public static void setConfigPathAndFileName(String inConfigPathAndFile)
    {
    	if (null!=inConfigPathAndFile)
    	{
    		// A backslash is used as the separator if one is present, otherwise a slash. For
    		// "C:\\cfg\\a.xml" the path becomes "C:\\cfg\\" and the name "a.xml". For "/etc/a.xml"
    		// they become "/etc/" and "a.xml". Without any separator, both stay unchanged.
    		String seperator = -1 == inConfigPathAndFile.lastIndexOf("\\") ? "/" : "\\";
    		fileName = -1 == inConfigPathAndFile.lastIndexOf(seperator) ? fileName : inConfigPathAndFile.substring(inConfigPathAndFile.lastIndexOf(seperator)+1,inConfigPathAndFile.length());
    		configurationPath = -1 == inConfigPathAndFile.lastIndexOf(seperator) ? configurationPath : inConfigPathAndFile.substring(0,inConfigPathAndFile.lastIndexOf(seperator)+1);
    	}
    }
    
    public BTC_ModemInfo getModemByKey(String inKey)
    {
        return modemsMap.get(inKey);
    }
    
    /**
     * Unknown keys are ignored. Changes reach the file only on the next store().
     */
    public void setModemModelByKey (String inKey, String inModel)
    {
        BTC_ModemInfo modemInfo = null;
        try
        {
            modemInfo = modemsMap.get(inKey);
        }
        catch (Exception ex)
        {
            ex = null;
        }
        if (null != modemInfo)
        {
            modemInfo.setAttribute("MODEL", inModel);
            modemInfo.setAttribute("UPDATETIME",getTime());
        }
    }
    
    public void setModemNameByKey (String inKey, String inName)
    {
        BTC_ModemInfo modemInfo = modemsMap.get(inKey);
        if (null!=modemInfo)
        {
        	modemInfo.setAttribute("NAME",inName);
	        modemInfo.setAttribute("UPDATETIME",getTime());
        }
    }
    
    /**
     * Returns the whole entry, and null for a null key.
     */
    public BTC_ModemInfo getModemNameByKey (String inKey)
    {
        return null==inKey ? null : modemsMap.get(inKey);
    }
    
    public void setModemDomainByKey (String inKey, String inDomain)
    {
        BTC_ModemInfo modemInfo = modemsMap.get(inKey);
        if (null!=modemInfo)
        {
        	modemInfo.setAttribute("DOMAIN",inDomain);
	        modemInfo.setAttribute("UPDATETIME",getTime());
        }
    }
    
    public void setModemIpByKey (String inKey, String inIp)
    {
        BTC_ModemInfo modemInfo = modemsMap.get(inKey);
        if (null != modemInfo)
        {
        	modemInfo.setAttribute("IP",inIp);
        	modemInfo.setAttribute("UPDATETIME",getTime());
        }
    }
    
    public boolean isModemValid (String inKey)
    {
        return null!=inKey && null!=getModemNameByKey(inKey);
    }
    
    public void addModemInfo (BTC_ModemInfo inModemInfo)
    {
        if (null!=inModemInfo)
        {
        	// Entries without a KEY are ignored. An existing KEY is replaced.
        	if (null!=inModemInfo.getAttributeValue("KEY"))
        		modemsMap.put(inModemInfo.getAttributeValue("KEY"), inModemInfo);
        }
    }
    
    public void deleteModemInfo (String inKey)
    {
    	if (null!=inKey)
    		modemsMap.remove(inKey);
    }
    
    //get the date and the time  with the expected format
    public synchronized String getTime()
    {
        // Synchronized because SimpleDateFormat keeps mutable state between calls.
        return simpleDateFormat.format(new Date());
    }
    
    public Vector <Object> getAllModemsKey ()
    {
    	// A snapshot of the keys in insertion order. Later map changes do not affect it.
    	Vector <Object> allKeyVector = new Vector <Object>(0,1);
        Set<Object> keySet = modemsMap.keySet();
        Iterator<Object> keyIter = keySet.iterator();
        while(keyIter.hasNext())
            allKeyVector.add(keyIter.next());
        return allKeyVector;
    }
    
    /**
     * Writes this and properties to the specified output stream.
     * @param outStream output stream to write data from this and properties instance
     */
    public synchronized void store(OutputStream outStream)
    {
    	store(new PrintWriter(new OutputStreamWriter(outStream, StandardCharsets.ISO_8859_1)), null);
    }
    
    /**
     * Writes this properties to the specified output stream.
     * @param outStream output stream to write data from this and properties instance
     * @param headerComment header that is used to describe this container
     */
    public synchronized void store(OutputStream outStream, String headerComment)
    {
    	store(new PrintWriter(new OutputStreamWriter(outStream, StandardCharsets.ISO_8859_1)), headerComment);
    }


    /** 
     * Writes this and properties to the specified Writer.
     * @param inWriter writer to write data from this and properties instance
     * @param inHeaderComment header that is used to describe this container
     */
    public synchronized void store(Writer inWriter, String inHeaderComment)
    {
    	// Flushed but never closed; the caller owns the stream.
    	PrintWriter printWriter = new PrintWriter(inWriter);
    	printWriter.println("<?xml version=\"1.0\" encoding=\"iso-8859-1\" ?> ");
    	printWriter.println("<!-- " + (null==inHeaderComment ? "This configuration file contains all valid modem as well as any pertinent information "+
										  				   			   			   "that describes each one. This file should NOT be modified manualy" : inHeaderComment)+" -->");
    	printWriter.println("<AllModems>");    	
    	Set<Object> keySet = modemsMap.keySet();
    	BTC_ModemInfo modemInfo = null;
    	LinkedHashMap <?,?> modemAttributes = null;
    	Iterator<Object> keyIter = keySet.iterator();
    	while(keyIter.hasNext())
    	{
    		modemInfo = modemsMap.get(keyIter.next());
    		// Entries with no attributes are not written at all.
    		if (null!=modemInfo &&
    			null!=(modemAttributes = modemInfo.getAllattributes())	&&
    			0<modemAttributes.size())
    		{
    			printWriter.println("  <Modem>");
    			String valueName = null;
    			String valueKey = null;
        		Iterator <?> valueIter = modemAttributes.keySet().iterator();
    			while (valueIter.hasNext())
    			{
    				// Attribute names are written unescaped as element names, so they must be
    				// valid XML names. Values must be non-null Strings, because fixup reads their
    				// length.
    				valueName = (String)valueIter.next();
	    			printWriter.print("    <"+valueName+">");
	    			valueKey = fixup((String)modemAttributes.get(valueName));
	    			printWriter.print(valueKey);
	    			printWriter.println("</"+valueName+">");
    			}
    			printWriter.println("  </Modem>");
    		}
    	}
    	printWriter.println("</AllModems>");
    	printWriter.flush();
    }


	//Rewrites entire file to disk
	public boolean store()
	{
		FileOutputStream fileOutputStream = null;
		boolean status = false;
		if (null!=fileName)
		{
			try
			{
				// Opening the stream truncates the existing file before anything is written.
				File file = new File(configurationPath+fileName);
				fileOutputStream = new FileOutputStream(file);
				PrintWriter filePrintWriter = new PrintWriter(new OutputStreamWriter(fileOutputStream, StandardCharsets.ISO_8859_1));
				store(filePrintWriter, null);
				boolean writeError = filePrintWriter.checkError();
				fileOutputStream.close();
				fileOutputStream = null;
				if (writeError)
					throw new IOException("Write error");
				status = true;
			}
			catch (Exception e)
			{
				System.err.println("WARNING: Problem Ocurred when writing to file "+configurationPath+fileName);
				fileOutputStream = null;
				status = false;
			}
		}
		else
		{
			System.out.println("WARNING: File Handler could NOT write to null file.");
			status = false;
		}
		return status;
	}

    public void display()
    {
        System.out.println("=======DISPLAYING MODEM INFO CONTAINER===============");
        Iterator <Object> it = modemsMap.keySet().iterator();
        BTC_ModemInfo modemInfo = null;
        while (null!=it && it.hasNext())
        {
        	if (null!=(modemInfo = modemsMap.get(it.next())))
        		modemInfo.display();
        }
        System.out.println("=======DISPLAYING MODEM INFO CONTAINER===============");
    }
	
    @Override
	protected void finalize() throws Throwable
	{
		if (this == modemInfoContainer)
		{
			modemsMap.clear();
			modemsMap = null;
		}
		super.finalize();
	}
	
	/**
		Fixes up the input supplied by using the Printwriter in the store() method
		which does no escapesing for you. First we fix up the data supplied by 
		the user so that they can see taggs, quotes and apostrophies displayed
		 in the documenet.
		
		@param s string object to be fixed up so the browser can display tags 
		and quotes
		@return escaped values of the initial string
	**/
	public String fixup(String s) 
	{
	    // s must be non-null. Input is escaped in a single pass, so the entities added here are
	    // not escaped again. For example, a<b&"c" becomes a&lt;b&amp;&quot;c&quot;.
	    StringBuffer sb = new StringBuffer();
	    int len = s.length();
	    for (int i = 0; i < len; i++)
	    {
	        char c = s.charAt(i);
	        switch (c)
	        {
	            case '<' : sb.append("&lt;");   break;
	            case '>' : sb.append("&gt;");   break;
	            case '&' : sb.append("&amp;");  break;
	            case '"' : sb.append("&quot;"); break;
	            case '\'': sb.append("&apos;"); break;
	            default  : sb.append(c);        break;
	        }
	    }
	    return sb.toString();
	}
}

package com.calvonor.bvdm.modemlib.modemutils;

import com.calvonor.bvdm.utils.BTC_StringHandler;
import com.calvonor.bvdm.utils.BTC_XmlParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Writer;
import java.nio.charset.Charset;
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
 * This class is a container for all supported Modems Information. Each supported modem is represented by an instance of a BTC_SupportedModemInfo.
 * 
 *
 */
public class BTC_SupportedModemsInfoContainer extends BTC_XmlParser
{

    /** Stores only a single instance of this class. */
    private static final BTC_SupportedModemsInfoContainer supportedModemsInfoContainer = new BTC_SupportedModemsInfoContainer();


    /** Configurations file path. */
    private static String configurationPath = ((null != System.getProperty("CONFIG_FILES_PATH") && !("".equals(System.getProperty("CONFIG_FILES_PATH")))) ? 
			System.getProperty("CONFIG_FILES_PATH") : ".\\");

    
    // date formatter
    SimpleDateFormat simpleDateFormat =new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"); 

    
    /**
     * The file name is appended directly to configurationPath for both reading and writing, so the
     * path must end with a separator. The default ".\\" gives ".\\BTXML_SupportedModemsInfo.xml".
     */
    private static String fileName = "BTXML_SupportedModemsInfo.xml";

    
    // model to SupportedModemInfo map
    private static LinkedHashMap<BTC_SupportedModemInfo, BTC_SupportedModemInfo> modemsMap = new LinkedHashMap<BTC_SupportedModemInfo, BTC_SupportedModemInfo>();
    

    
    /**
     * This flag belongs to each instance, but modemsMap is static. Every instance, including those
     * made by the public constructor, reads and fills the same map, and resetting this flag does
     * not empty it.
     */
    private boolean containerInitialized = false;
    

    
    
    /**
     * Both constructors set GMT, so getTime is formatted in GMT. This constructor runs during class initialization, before
     * configurationPath is assigned, so it must not use the path.
     */
    private BTC_SupportedModemsInfoContainer()
    {
    	// read the date in GMT-0
    	simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
    }
    

    
    /**
     * The path is static, so this changes where the already created singleton reads and writes. A
     * null path keeps the current one. Nothing is loaded until initialize runs.
     */
    public static BTC_SupportedModemsInfoContainer getSingleton(String inConfigPath)
    {
    	setConfigPath(inConfigPath);
    	return getSingleton();
    }

    
    
    public static BTC_SupportedModemsInfoContainer getSingleton()
    {
    	return (supportedModemsInfoContainer);
    }
    
    
    
    
	/**
	 * Class Constructor.
	 * 
	 * @param inConfigPath String representing configurations file path.
	 */
	public BTC_SupportedModemsInfoContainer(String inConfigPath)
	{
		// This instance shares the static path, file name and modem map with the singleton, so
		// setting the path here also moves the singleton.
		setConfigPath(inConfigPath);
		simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
	}
    

	
	///////////////////////////////////////////////////////////////////////////////
	//  initialize container                                            
	///////////////////////////////////////////////////////////////////////////////
	public boolean initialize()
	{
		boolean status = true;
		
		// A second call does nothing and returns true even if the first call failed. Only
		// reinitialize reads the file again.
		if (containerInitialized)
		{
			return (true); // just return true even though already initialized
		}
		
		Node root 	   = null;
		Node currentModemNode;
		
		try
		{
			document  		 	= parse((null == configurationPath) ? System.getProperty("CONFIG_FILES_PATH") + fileName : configurationPath + fileName );
			
			
			if(null == document)
			{
				return (false);
			}

			root    		 = document.getDocumentElement();	
	       	// Every child of the root becomes a BTC_SupportedModemInfo, including whitespace text
	       	// between elements. Children that end up without MODEL are dropped by
	       	// addSupportedModem.
	       	NodeList modemsNodeList   		 = root.getChildNodes();
	       	for(int modemsNodeListIndex = 0; modemsNodeListIndex < modemsNodeList.getLength(); modemsNodeListIndex++)
	       	{
	       		
	       		// A null item stops reading and returns false. Modems added before it stay in the
	       		// map.
	       		if(null == (currentModemNode = modemsNodeList.item(modemsNodeListIndex)))
	       		{
	       			status = false;
	       			break;
	       		}
	       		
	       		BTC_SupportedModemInfo supportedModemInfo = new BTC_SupportedModemInfo();
	       		if(currentModemNode.hasChildNodes())
	       		{
	       			NodeList modemDescriptionNodeList = currentModemNode.getChildNodes();
	       			
	       			for(int modemDescriptionNodeListIndex = 0; null != modemDescriptionNodeList && modemDescriptionNodeListIndex < modemDescriptionNodeList.getLength(); modemDescriptionNodeListIndex++)
	       			{
	       				Node modemDescriptionNode = modemDescriptionNodeList.item(modemDescriptionNodeListIndex);
	       				
	       				// Only element children whose first child is text are read, and only that
	       				// first text node is taken. The tag name becomes the attribute name, so
	       				// <MODEL>X</MODEL> sets MODEL to X.
	       				if((null != modemDescriptionNode) &&
	       					(modemDescriptionNode.getNodeType() == Node.ELEMENT_NODE) &&
	       					(modemDescriptionNode.hasChildNodes()) &&
	       					(modemDescriptionNode.getFirstChild().getNodeType() == Node.TEXT_NODE))
	       				{
	       					supportedModemInfo.setAttribute(modemDescriptionNode.getNodeName(), modemDescriptionNode.getFirstChild().getNodeValue());
	       				}
	       				
	       			}

	       		}
	       		
	       		// Entries are added to the existing map, so entries from an earlier read are kept.
	       		// An entry equal to a stored one replaces the stored value but keeps the original
	       		// key object and its position.
	       		addSupportedModem(supportedModemInfo);

	       	}
	       		       	
		}
		catch(Exception e)
		{
			// An exception is printed and false is returned. The container is not marked
			// initialized, so a later call reads the file again.
			e.printStackTrace();
			return (false);
		}

		containerInitialized = true;
		return (status);
	}
	
	
	///////////////////////////////////////////////////////////////////////////////
	//  reinitialize_non_static_container                                            
	///////////////////////////////////////////////////////////////////////////////
	public boolean reinitialize()
	{
		// The map is emptied with the flag, so modems no longer in the file are dropped.
		modemsMap.clear();
		containerInitialized = false;
		return(initialize());
	}
	
	
	
	
	///////////////////////////////////////////////////////////////////////////////
	//  setConfigPath                                            
	///////////////////////////////////////////////////////////////////////////////
	public static void setConfigPath(String inConfigPath)
	{
		// A null path keeps the current one, so the path cannot be cleared through this method.
		configurationPath = (null == inConfigPath) ? configurationPath : inConfigPath;
	}
	
	
	public static void setConfigPathAndFile(String inConfigPathAndFile)
	{
		if(null != inConfigPathAndFile)
		{
			// A backslash anywhere in the string selects backslash as the separator; otherwise
			// slash is used. For example, "cfg/modems.xml" gives path "cfg/" and file
			// "modems.xml". The separator stays on the path so the file name can be appended
			// directly.
			String seperator = ((-1 == inConfigPathAndFile.lastIndexOf("\\")) ? "/" : "\\");
			// If there is no separator, as in "modems.xml", both the path and the file name stay
			// unchanged.
			fileName = ((-1 == inConfigPathAndFile.lastIndexOf(seperator)) ? fileName : inConfigPathAndFile.substring(inConfigPathAndFile.lastIndexOf(seperator) + 1, inConfigPathAndFile.length()));
			configurationPath = ((-1 == inConfigPathAndFile.lastIndexOf(seperator)) ? configurationPath : inConfigPathAndFile.substring(0, inConfigPathAndFile.lastIndexOf(seperator) + 1));
		}
	}
	
    
    
	///////////////////////////////////////////////////////////////////////////////
	//  get_modem_by_model                                                 
	///////////////////////////////////////////////////////////////////////////////    
    /**
     * Return the entry in the collection which corresponds to the specified model.
     * 
     * @param inModel String representing modem model to be searched for.
     * @return BTC_SupportedModemInfo entry if found
     *              Null, if no match found.
     */
	public BTC_SupportedModemInfo getModemByModel(String inModel)
    {
		String found = "No.";
		// The lookup key is a new instance carrying only MODEL, so whether it matches depends on
		// how BTC_SupportedModemInfo compares entries.
		BTC_SupportedModemInfo supportedModemInfo = new BTC_SupportedModemInfo();

		supportedModemInfo.setAttribute("MODEL", inModel);
		
		if((null != modemsMap) && (null != modemsMap.get(supportedModemInfo)))
		{
			found = "Yes.";
		}
		
		// Every lookup prints a line to standard output, including each try made by
		// getModemByApproximateNameByModel.
		System.out.println("Is '" +  inModel + "' modem model supported? " + found);
		
		return (null != modemsMap && null != modemsMap.get(supportedModemInfo) ? modemsMap.get(supportedModemInfo) : null);
    }
    

	///////////////////////////////////////////////////////////////////////////////
	//  update_modem_model                                                 
	///////////////////////////////////////////////////////////////////////////////    
    /**
     * Updates model, type and AT commands file of the entry found for the specified model.
     * 
     * @param inModel
     *            String representing modem model to be searched for.
     */
    public void setModemModelByModel(String inModel, String inType, String inATParametersFile)
    {
    	BTC_SupportedModemInfo supportedModem = getModemByModel(inModel);
    	
    	if(null != supportedModem)
    	{
    		supportedModem.setAttribute("MODEL", inModel);
    		supportedModem.setAttribute("TYPE", inType);
    		supportedModem.setAttribute("AT_COMMANDS_FILE", inATParametersFile);    		
    	}
    }

    
    

	///////////////////////////////////////////////////////////////////////////////
	//  get_modem_by_approximate_name                                                 
	///////////////////////////////////////////////////////////////////////////////    
    /**
     * Return the entry in the collection which corresponds to the specified modem model, regardless how it was specified.
     * 
     * Also tries the model with "+GMM: " prepended, and the part of the model before the first space.
     * 
     * 
     * @param inModel
     *            String representing modem model to be searched for.
     * @return BTC_SupportedModemInfo entry if found
     *              Null, if no match found.
     */
    public BTC_SupportedModemInfo getModemByApproximateNameByModel(String inModel)
    {
        // Tries stop at the first hit. For "ABC 123" the order is "ABC 123", "+GMM: ABC 123",
        // "ABC", then "+GMM: ABC".
        BTC_SupportedModemInfo supportedModemInfo = null;
    	supportedModemInfo = getModemByModel(inModel);
    	
        if(null == supportedModemInfo)
        {
        	supportedModemInfo = getModemByModel("+GMM: " + inModel);
        	
        	if(null == supportedModemInfo)
            {
            	// inModel must be non-null. If the first two tries find nothing, a null inModel
            	// throws NullPointerException here.
            	int spaceIndex = inModel.indexOf(' ');
            	
            	if (-1 != spaceIndex)
            	{
                	String truncatedModel = inModel.substring(0, spaceIndex);
            		
            		supportedModemInfo = getModemByModel(truncatedModel);
            		if (null == supportedModemInfo)
                    {
            			supportedModemInfo = getModemByModel("+GMM: " + truncatedModel);
                    }
            	}
            }
        }
       	
    	return (null == supportedModemInfo ? null : modemsMap.get(supportedModemInfo));
    }
    
    // end ------------- get_modem_by_approximate_name 
    
    
    
    
	///////////////////////////////////////////////////////////////////////////////
	//  add_supported_modem 
	///////////////////////////////////////////////////////////////////////////////
    /**
     * Add the specified supported modem to the Supported Modems List.
     * 
     * @param inBTC_SupportedModemInfo
     *            BTC_SupportedModemInfo instance representing this supported modem.
     *
     */
	public void addSupportedModem(BTC_SupportedModemInfo inBTC_SupportedModemInfo)
	{
		// A null entry, or one without MODEL, is ignored without notice.
		if((null != modemsMap) && (null != inBTC_SupportedModemInfo) && (null != inBTC_SupportedModemInfo.getAttributeValue("MODEL")))
		{
			modemsMap.put(inBTC_SupportedModemInfo, inBTC_SupportedModemInfo);
		}
	}
	
	/// end --- add_supported_modem 

	
	
	
    public synchronized String getTime()
	{
		// This method is synchronized because SimpleDateFormat holds mutable state and is not safe
		// for concurrent use.
		return(simpleDateFormat.format(new Date()));
	}
	

	

	///////////////////////////////////////////////////////////////////////////////
	//  get_all_modems_model 
	///////////////////////////////////////////////////////////////////////////////
	/**
	 * Get All modems models specified in Supported Modems List.
	 * 
	 * @return Vector<BTC_SupportedModemInfo> containing all supported modems models.
	 * 
	 */
	public Vector<BTC_SupportedModemInfo> getAllModemsModel()
	{
		// The Vector starts at capacity 0 and grows by one per add. It is a new copy of the map
		// keys in insertion order, so changing it does not change the map, but its elements are
		// the stored objects.
		Vector<BTC_SupportedModemInfo> allModelVector = new Vector<BTC_SupportedModemInfo>(0, 1);
		Set<BTC_SupportedModemInfo> keySet            = modemsMap.keySet();
        Iterator<BTC_SupportedModemInfo> keyIter      = keySet.iterator();
        
        while(keyIter.hasNext())
        {
        	allModelVector.add(keyIter.next());
        }
        
		return (allModelVector);
	}

	
	/// end --- get_all_modems_model

	
	
	
	

	/**
	 * Writes all modems as XML to the specified OutputStream, using the default header comment.
	 * 
	 * @param outStream
	 *            OutputStream object representing stream where all modems will be written to.
	 */
	public synchronized void store(OutputStream outStream)
	{
		// A null header selects the default comment in store(Writer, String).
		store(new PrintWriter(new OutputStreamWriter(outStream, Charset.forName("ISO-8859-1"))), null);
	}
	
	
	
	

	/**
	 * 
	 * Stores list of modems to the specified OutputStream and sets specified header to that set of props.
	 * 
	 * @param outStream OutputStream object representing stream where all modems will be written to.
	 * @param headerComment	A name or sequence of characters to insert as the top line of the output.
	 */
	public synchronized void store(OutputStream outStream, String headerComment)
	{
		store((new PrintWriter(new OutputStreamWriter(outStream, Charset.forName("ISO-8859-1")))), headerComment);
	}
	
	
	
	/**
	 * Writes all modems of the Supported Modems List as XML to the specified Writer.
	 * 
	 * @param inWriter
	 *            Writer object representing stream where all modems will be written to.
	 * @param inHeaderComment - A name or sequence of characters to insert as the top line of the output.
	 */
	public synchronized void store(Writer inWriter, String inHeaderComment)
	{
	    // The writer is flushed but never closed, so closing it is up to the caller.
	    PrintWriter printWriter = new PrintWriter(inWriter);
        
	    printWriter.println("<?xml version=\"1.0\" encoding=\"iso-8859-1\" ?> ");
	    printWriter.println("<!-- " + ((null == inHeaderComment) ? "This configuration file contains supported modems as well as any pertinent information that describes each one. This file should NOT be modified manualy" : inHeaderComment) + " -->");
	    printWriter.println("<AllModems>");
        
	    Set<BTC_SupportedModemInfo> keySet           = modemsMap.keySet();
	    LinkedHashMap<?, ?> modemAttributes          = null;
        Iterator<BTC_SupportedModemInfo> keyIter     = keySet.iterator();
        
        while(keyIter.hasNext())
        {
        	BTC_SupportedModemInfo supportedModem = modemsMap.get(keyIter.next());
        	
        	// Entries with no attributes produce no <Modem> element.
        	if((null != supportedModem) && (null != (modemAttributes = supportedModem.getAllattributes())) && 0 < modemAttributes.size())
            {
        		printWriter.println("  <Modem>");
        		
        		String valueName     = null;
            	Iterator<?> valueIter = modemAttributes.keySet().iterator();
            	
            	while(valueIter.hasNext())
            	{
            		// Attribute keys must be Strings. Each key becomes an element name, in the
            		// attribute map's own iteration order.
            		valueName = (String) valueIter.next();
            		printWriter.print("    <" + valueName + ">");
            		printWriter.print(BTC_StringHandler.filter(String.valueOf(modemAttributes.get(valueName))));
            		printWriter.println("</" + valueName + ">");
            	}

        		printWriter.println("  </Modem>");
            }
        
        }

	    printWriter.println("</AllModems>");
	    printWriter.flush();
	}
	
	
	
	/**
	 * Stores all modems parameters in to the XML document specified by the filename.
	 * 
	 */
	public boolean store()
	{	 
		if(null != fileName)
		{
			FileOutputStream fileOutputStream = null;
			
			try
			{			
				// This is the same location initialize reads from. FileOutputStream truncates the
				// file as soon as it is opened.
				File file 		      = new File(configurationPath + fileName);
				fileOutputStream 	  = new FileOutputStream(file);
				
				PrintWriter filePrintWriter = new PrintWriter(new OutputStreamWriter(fileOutputStream, Charset.forName("ISO-8859-1")));
				store(filePrintWriter, null);
				boolean writeFailed = filePrintWriter.checkError();
				fileOutputStream.close();
				fileOutputStream 	  = null;
				if (writeFailed)
				{
					System.err.println("WARNING: Ocurred when writing to file " + fileName);
					return(false);
				}
			}
			catch (Exception exp)
			{
				// Any failure returns false, and the file may already be truncated or only partly
				// written.
				System.err.println("WARNING: Ocurred when writing to file " + fileName);
				
				fileOutputStream 	  = null;
				return(false);
			}		
		}
		else
		{
			System.out.println("WARNING: File Handler could NOT write to null file.");	
			return(false);
		}
		
		return(true);
	}
	
	
	
	
	public void display()
	{
		System.out.println("=======DISPLAYING SUPPORTED MODEMS CONTAINER===============");

		Iterator<BTC_SupportedModemInfo> it= modemsMap.keySet().iterator();
		
		BTC_SupportedModemInfo modemInfoInfo = null;
		
		while((null != it) && it.hasNext())
		{
			if(null != (modemInfoInfo = modemsMap.get(it.next())))
			{
				modemInfoInfo.display();
			}
		}
		
		
		System.out.println("=======END OF DISPLAYING SUPPORTED MODEMS CONTAINER===============");
	}
		
	
	
	
	///////////////////////////////////////////////////////////////////////////////
	//  finalize                                             
	///////////////////////////////////////////////////////////////////////////////
	@Override
	protected void finalize() throws Throwable 
	{		
		super.finalize();
	}
	
    
	
	
}

// end ---------------------------------------- Supported Modem Info Container Class

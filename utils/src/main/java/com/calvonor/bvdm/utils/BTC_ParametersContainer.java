/*
 * Holds named configuration values in insertion order, loads them from an XML file whose root's
 * element children each carry one text value, and writes them back in the same flat form.
 * initialize parses configurationPath+fileName and passes each element through setAttribute, which
 * uppercases names; store serialises the map as ISO-8859-1 XML to that same path. A shared
 * singleton uses the default file name, while the public constructor builds separate instances for
 * other files.
 */
package com.calvonor.bvdm.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.Vector;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class BTC_ParametersContainer extends BTC_XmlParser
{
	private static final BTC_ParametersContainer	parametersContainer				= new BTC_ParametersContainer();
	boolean											expandBackslash					= true;
	/**
	 * Joined to fileName with no separator added, so a non-empty path needs its trailing
	 * separator.
	 */
	private String									configurationPath				= ((null!=System.getProperty("CONFIG_FILES_PATH") && !"".equals(System.getProperty("CONFIG_FILES_PATH")))?System.getProperty("CONFIG_FILES_PATH"):""); //configurationPath: path to the configuration xml file
	private String									fileName						= "BTXML_Parameters.xml"; //fileName: name of the configuration xml file
	/**
	 * Insertion order fixes both the order store writes and the positions getSpecificDataVector
	 * counts.
	 */
	private LinkedHashMap<String, Object>			parametersMap					= new LinkedHashMap<String, Object>();	//parametersMap: storinter object of the parameters read from the configuration xml file
	/**
	 * While true, initialize returns at once without reading the file; reinitialize clears it.
	 */
	private boolean									containerInitialized			= false;								//containerInitialized: parameters container status
	
	private BTC_ParametersContainer() //Initialize an object which will store the desired configuration xml file data. Uses the default name "BTXML_Parameters.xml"
	{
		super();
	}

	public static BTC_ParametersContainer getSingleton()
	{
		return parametersContainer;
	}	
	/**
	 * A null argument keeps the default, since both setters ignore null.
	 */
	public BTC_ParametersContainer(String inConfigPath, String inFileName) //Initialize an object which will store the desired configuration xml file data. inFileName: Uses the specified name
	{
		this.setConfigPath(inConfigPath);
		this.setFileName(inFileName);
	}
	
	public void setExpandBackslash(boolean expand) //Whether escaped \r, \t and \n sequences in the values are turned into the real characters
	{
		this.expandBackslash = expand;
	}

	public boolean initialize() //parses the configuration xml file and stored the data in an object
	{
		boolean status = true;
		if(containerInitialized){
			return true;
		}	
		try
		{
			document = parse(((null==this.configurationPath)?System.getProperty("CONFIG_FILES_PATH")+this.fileName : this.configurationPath+this.fileName));				
			// A missing document returns false and leaves the container uninitialized, so a later
			// call tries again.
			if(null == document)
			{
				return false;
			}
			Node          root           	= document.getDocumentElement();
			NodeList      parametersNodeList = root.getChildNodes();
			int	    	  parametersNodeListIndex = 0;
			Node		  currentModemNode = null;
			String		  parameterValue = null;
			while(parametersNodeListIndex < parametersNodeList.getLength())
			{
				currentModemNode = parametersNodeList.item(parametersNodeListIndex++);
				// Elements with no children, such as <A/>, are skipped.
				if (null != currentModemNode && currentModemNode.getNodeType() == Node.ELEMENT_NODE && currentModemNode.hasChildNodes() && currentModemNode.getFirstChild().getNodeType() == Node.TEXT_NODE){
					parameterValue=currentModemNode.getFirstChild().getNodeValue();
					if (parameterValue!=null && expandBackslash==true)
					{
						// With expansion on, the two characters backslash and 'n' in the file text
						// become a real newline, and likewise for \r and \t.
						parameterValue=parameterValue.replace("\\r", "\r");
						parameterValue=parameterValue.replace("\\t", "\t");
						parameterValue=parameterValue.replace("\\n", "\n");					
					}
					// Names are uppercased, and a repeated name overwrites the earlier value while
					// keeping the earlier position.
					this.setAttribute(currentModemNode.getNodeName(), parameterValue);
				}
			}            	
		}
		catch(Exception e)
		{
			// After an exception the entries read so far are kept, the container is still marked
			// initialized and true is returned.
			e.printStackTrace();
		}
		containerInitialized = true;
		return status;
	}
	
	public boolean reinitialize()
	{
		// The map is not cleared, so re-read names overwrite their values and names no longer in
		// the file stay.
		containerInitialized=false;
		return initialize();	
	}
	
	public void setFileName(String inFileName)
	{
		if(null != inFileName)
		{
			this.fileName = inFileName;
		}
	}
	
	public String getFileName()
	{
		return this.fileName;
	}

	public void setConfigPath(String inConfigPath)
	{
		this.configurationPath = (null == inConfigPath)? this.configurationPath : inConfigPath;
	}

	public synchronized void	store(OutputStream outStream)
	{
		// The encoding matches the iso-8859-1 declaration written in the header.
		store(new PrintWriter(new OutputStreamWriter(outStream, Charset.forName("ISO-8859-1"))), null);
	}
	public synchronized void	store(OutputStream outStream, String headerComment)
	{
		store(new PrintWriter(new OutputStreamWriter(outStream, Charset.forName("ISO-8859-1"))), headerComment);
	}
	/**
	 * The writer is flushed but not closed, so the caller keeps ownership of the stream.
	 */
	public synchronized void	store(Writer inWriter, String inHeaderComment)
	{
		PrintWriter printWriter = new PrintWriter(inWriter);

		printWriter.println("<?xml version=\"1.0\" encoding=\"iso-8859-1\" ?> ");//Sets up document to output
		printWriter.println("<!-- "+((null == inHeaderComment)				
				                ?"This configuration file contains all valid parameter as well as any pertinent information that describes each one. This file should NOT be modified manualy"
				   				: inHeaderComment)+" -->");
		printWriter.println("<AllParameters>");

		Set<String>  	keySet			= parametersMap.keySet();
		Iterator<String> keyIter 		= keySet.iterator(); 
		String			parameterName	= "";
		String 			parameterValue	= "";
		while( keyIter.hasNext() )
		{
			parameterName   = (String) keyIter.next();
			// Stored values are written using their string form.
			parameterValue  = (null == parametersMap.get(parameterName)) ? null : parametersMap.get(parameterName).toString();
			if(null != parameterValue && null != parameterName)
			{
				// Names are written as they are; values are XML-escaped.
				printWriter.print("<"+parameterName+">");
				printWriter.print(escapeXml(parameterValue));
				printWriter.println("</"+parameterName+">");
			}
		}
		printWriter.println("</AllParameters>");
		printWriter.flush();
	}

	private static String escapeXml(String inValue)
	{
		StringBuilder escaped = new StringBuilder();
		for (int i = 0; i < inValue.length(); )
		{
			// Stepping by code point keeps a surrogate pair together, so one character above 0xFF
			// becomes one numeric reference, e.g. the euro sign (8364) becomes "&#8364;", since
			// ISO-8859-1 cannot hold it; "a<b" becomes "a&lt;b".
			int c = inValue.codePointAt(i);
			i += Character.charCount(c);
			if (c == '&') escaped.append("&amp;");
			else if (c == '<') escaped.append("&lt;");
			else if (c == '>') escaped.append("&gt;");
			else if (c > 0xFF) escaped.append("&#").append(c).append(';');
			else escaped.appendCodePoint(c);
		}
		return escaped.toString();
	}

	public boolean setAttribute(String inAttributeName, Object inAttributeValue)
	{
		boolean status = true;
		if(null == inAttributeName)
		{
			status = false;
		}
		else
		{
			// A null value is stored as an empty string, so setAttribute("port", null) stores
			// "PORT" mapped to "".
			this.parametersMap.put(inAttributeName.toUpperCase(), ((null == inAttributeValue)?"":inAttributeValue));
		}		
		return status;
	}
	public boolean store()
	{
		if(null != fileName)
		{
			FileOutputStream 	fileOutputStream 	= null;
			File				file				= null;
			try
			{			   
				// The file at this path is overwritten with the current map.
				file = new File(configurationPath+fileName);
				fileOutputStream = new FileOutputStream(file);							
				store(fileOutputStream);
				fileOutputStream.close();
				fileOutputStream = null;
			}
			catch(Exception e) 
			{
				System.err.println("WARNING: Ocurred when writing to file " + fileName);
				// The stream is closed here too so a failed write does not leave the file open.
				try { if(null != fileOutputStream) fileOutputStream.close(); } catch(Exception closeException) {}
				fileOutputStream = null;
				return false;
			}
		}
		else
		{
			System.out.println("WARNING: File Handler could NOT write to null file.");
			return false;
		}		
		return true;
	}
	
	public Object getAttributeValue(String inAttributeName)
	{
		if(null != this.parametersMap && null != inAttributeName)
		{
			// The lookup is case-sensitive while stored names are uppercase, so "port" misses an
			// entry stored by setAttribute("port", ...).
			return this.parametersMap.get(inAttributeName);
		}
		return null;
	}
	
	public Vector<Object> getSpecificDataVector(int inIndex)
	{
		int index = 0;
		// An inIndex from 0 to size-1 yields name and value in insertion order; any other gives null.
		if (null == this.parametersMap || inIndex < 0 || inIndex >= this.parametersMap.size())
		{
			return null;
		} // End if
		Iterator<String>	it 					= this.parametersMap.keySet().iterator();
		String 	   			dataName 			= null;
		Vector<Object>  	dataNameAndValueVector = new Vector<Object>(0,0);
		while(null != it && it.hasNext())
		{
			if(null != (dataName = it.next()))
			{
				// With keys A, B, C and inIndex 2, index reaches 2 at C, giving [C, value of C].
				if(inIndex == index)
				{
					dataNameAndValueVector.add(dataName);
					dataNameAndValueVector.add(this.parametersMap.get(dataName));
					break;
				}
			}
			index++;
		}
		return dataNameAndValueVector;
	}
	
	public Vector<Vector<Object>> getAllDataNameAndValueVector()
	{
		  Vector<Vector<Object>> allDataNameAndValueVector = new Vector<Vector<Object>>(0,0);
		  Vector<Object>  dataNameAndValueVector 			= null;
		  Iterator<String>	it 					= this.parametersMap.keySet().iterator();
		  String 	   			dataName 			= null;
		  while(null != it && it.hasNext())
		  {
			  if(null != (dataName = it.next()))
			  {
				  // Each entry becomes its own two-element vector of name then value, in insertion
				  // order.
				  dataNameAndValueVector = new Vector<Object>(0,0);
				  dataNameAndValueVector.add(dataName);
				  dataNameAndValueVector.add(this.parametersMap.get(dataName));
				  allDataNameAndValueVector.add(dataNameAndValueVector);
				  dataNameAndValueVector = null;
			  }			  
		  }
		  return allDataNameAndValueVector;
	}

	public int getNumberOfAttributes()
	{
		return (null == this.parametersMap)? 0 : this.parametersMap.size();
	}
	
	public LinkedHashMap<String, Object> getAllattributes()
	{
		// The live map is returned, so a caller's changes affect later lookups and store.
		return this.parametersMap;
	}
	
	public void display()
	{
		System.out.println("=======DISPLAYING PARAMETERS CONTAINER==============");
		Iterator<String>	it = this.parametersMap.keySet().iterator();
		String				information = null;
		while(null != it && it.hasNext())
		{
			information = it.next();
			System.out.println(information +" == "+parametersMap.get(information));
		}
		System.out.println("=======END OF DISPLAYING PARAMETERS CONTAINER=======");
	}
	
	@Override
	protected void finalize()throws Throwable
	{
		this.parametersMap.clear();
		this.parametersMap = null;
		super.finalize();
	}

}

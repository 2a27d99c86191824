package com.calvonor.bvdm.core;

import com.calvonor.bvdm.utils.BTC_DebugPrinter;
import com.calvonor.bvdm.utils.BTC_StringHandler;
import com.calvonor.bvdm.utils.BTC_XmlParser;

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

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Flat name-to-value store read from an XML file whose root's element children each hold one text
 * value. Keys are upper-cased on insert, and a LinkedHashMap keeps file order for store().
 */
public class BTC_GuiComponentTextParametersContainer extends BTC_XmlParser
{
	private String									filePath;
	/**
	 * Built when the class is first used, so GUI_FILES_PATH must be set before then. Later changes
	 * to the property do not affect this instance.
	 */
	private static final BTC_GuiComponentTextParametersContainer	parametersContainer = new BTC_GuiComponentTextParametersContainer();

	/**
	 * Falls back to "", which makes the file path relative to the working directory. The property
	 * is concatenated directly, so it must end with a file separator.
	 */
	private String				configurationPath							= 
		(null!=System.getProperty("GUI_FILES_PATH") && !"".equals(System.getProperty("GUI_FILES_PATH")))?
				System.getProperty("GUI_FILES_PATH"):"";
	private String				fileName									= "BTXML_Parameters.xml";
	private LinkedHashMap<String,Object>			parametersMap 						= new LinkedHashMap<String, Object>();
	private boolean				containerInitialized 						= false;

	private BTC_GuiComponentTextParametersContainer()
	{
		if( null==configurationPath )
		{
			this.filePath = System.getProperty("GUI_FILES_PATH") + this.fileName;
		}
		else
		{
			this.filePath = configurationPath + this.fileName;
		}
	}

	public static BTC_GuiComponentTextParametersContainer getSingleton()
	{
		return parametersContainer;
	}

	/**
	 * A null argument keeps the default path or file name. Each instance has its own map, separate
	 * from getSingleton().
	 */
	public BTC_GuiComponentTextParametersContainer( String inConfigPath, String inFileName )
	{
		setConfigPath( inConfigPath );
		setFileName( inFileName );
		if( null==configurationPath )
		{
			this.filePath = System.getProperty("GUI_FILES_PATH") + this.fileName;
		}
		else
		{
			this.filePath = configurationPath + this.fileName;
		}
	}

	/**
	 * Returns at once after a successful load. On any failure it shows a dialog and exits the JVM,
	 * so false never reaches the caller.
	 */
	public boolean initialize()
	{
		boolean status = true;

		if( containerInitialized )
		{
			return true;
		}

		try
		{
			// document is inherited from BTC_XmlParser. A null result counts as a failure.
			document = parse( this.filePath );
			if( null==document )
			{
				status = false;
			}
			else
			{
				// Let's extract the data from the XML document
				Node root = document.getDocumentElement();
				if( root==null)
				{
					BTC_DebugPrinter.getSingleton().printDebug("Configuration file \"" + this.filePath + "\" is empty.", 1);
					status = false;
				}
				else
				{
					NodeList parametersNodeList = root.getChildNodes(); 
					Node currentModemNode = null;
					// Iterate through the parameter nodes
					for ( int parametersNodeListIndex = 0; parametersNodeListIndex < parametersNodeList.getLength(); parametersNodeListIndex++ )
					{
						currentModemNode = parametersNodeList.item( parametersNodeListIndex );

						// Only the first child's text is kept. For example, <PORT>5000</PORT>
						// gives PORT=5000. An empty element like <X></X> has no children and is
						// skipped, as is an element whose first child is another element.
						if( null!=currentModemNode && Node.ELEMENT_NODE==currentModemNode.getNodeType() && currentModemNode.hasChildNodes() && currentModemNode.getFirstChild().getNodeType()==Node.TEXT_NODE)
						{
							setAttribute( currentModemNode.getNodeName(), currentModemNode.getFirstChild().getNodeValue());
						}
					}
				}
			}
		}
		catch ( Exception e )
		{
			e.printStackTrace();
			status = false;
		} 

		if( status )
		{
			containerInitialized = true;
		}
		else
		{
			// The frame is never shown; it only parents the modal dialog. exit runs after the user
			// dismisses the dialog.
			final JFrame frame = new JFrame("BlueVue Device Manager");		
			JOptionPane.showMessageDialog(frame, "The application is unable to load the configuration file \"" + this.filePath + "\"");
			System.exit(1);
		}
		return status;
	}

	/**
	 * The map is not cleared, so keys missing from the re-read file keep their old values.
	 */
	public boolean reinitialize()
	{
		containerInitialized = false;
		return initialize();
	}

	private void setFileName( String inFileName )
	{
		if( null!=inFileName )
		{
			fileName = inFileName;
		}
	}

	private void setConfigPath( String inConfigPath )
	{
		if( null!=inConfigPath )
		{
			configurationPath = inConfigPath;
		}
	}

	/***********************************************************
	 * Writes the parameters as XML to the output stream, using the
	 * default header comment.
	 * @param out Output stream
	 ***********************************************************/
	public synchronized void store(OutputStream out) 
	{
		// Flushed by the delegate but never closed; the caller owns the stream.
		store(new PrintWriter( new OutputStreamWriter( out, Charset.forName("ISO-8859-1") ) ), null );
	}

	/***********************************************************
	 * Writes the parameters as XML to the output stream, putting the
	 * specified comment at the head of the output.
	 * @param out Output stream
	 * @param comments Comment to place at the head of the output.
	 *        Set to null to use the default comment.
	 ***********************************************************/
	public synchronized void store(OutputStream out, String comments) 
	{
		store(new PrintWriter( new OutputStreamWriter( out, Charset.forName("ISO-8859-1") ) ), comments );
	}

	/***********************************************************
	 * Writes the parameters as XML to the writer, putting the
	 * specified comment at the head of the output.
	 * @param inWriter Output writer
	 * @param inHeaderComment Comment to place at the head of the output.
	 *        Set to null to use the default comment.
	 ***********************************************************/

	public synchronized void store(Writer inWriter, String inHeaderComment) 
	{
		// Each value must be a String, or the cast throws ClassCastException. Values are escaped;
		// names are written as is, so they must not contain markup characters.
		PrintWriter		printWriter = new PrintWriter(inWriter);

		printWriter.println("<?xml version=\"1.0\" encoding=\"iso-8859-1\" ?> ");
		printWriter.println("<!-- " +
				(null==inHeaderComment ? "This configuration file contains all valid parameter as well "+
						"as any pertinent information that describes each one. "+
						"This file should NOT be modified manualy":inHeaderComment)+" -->");
		printWriter.println("<AllParameters>");

		String parameterName = null;
		String parameterValue = null;
		Set<String> keySet = this.parametersMap.keySet();
		Iterator<String> keyIter = keySet.iterator();
		while( keyIter.hasNext())
		{
			parameterName = keyIter.next();
			parameterValue = (String)this.parametersMap.get(parameterName);
			// Empty-string values, including nulls stored by setAttribute, are written as
			// <KEY></KEY>, which initialize() skips on reload.
			if( null!=parameterValue && null!=parameterName )
			{
				printWriter.print("<"+parameterName+">");
				printWriter.print(BTC_StringHandler.filter(parameterValue));
				printWriter.println("</"+parameterName+">");
			}
		}

		printWriter.println("</AllParameters>");

		printWriter.flush();
	}

	public boolean setAttribute( String inAttributeName, Object inAttributeValue )
	{
		boolean status = true;
		//Do nothing if the name is null
		if( null==inAttributeName )
		{
			status = false;
		}
		else
		{
			// null values are stored as the empty string
			parametersMap.put( inAttributeName.toUpperCase(), null==inAttributeValue? "" : inAttributeValue );
		}
		return status;
	}

	/**
	 * Returns false on any exception, reported only by a console line.
	 */
	public boolean store() 
	{
		if( null!=fileName )
		{
			FileOutputStream  fileOutputStream = null;
			try
			{
				File file = new File( configurationPath + fileName );
				fileOutputStream = new FileOutputStream(file);
				store(fileOutputStream);
				fileOutputStream.close();
				fileOutputStream = null;
				return true;
			}
			catch (Exception e)
			{
				System.err.println("WARNING: Ocurred when writing to file " + fileName );
			}
			fileOutputStream = null;
		}
		else
		{
			System.out.println("WARNING: File Handler could NOT write to null file.");
		}

		return false;
	}
	
	public Object getAttributeValue( String inAttributeName )
	{
		if( null!=parametersMap && null!=inAttributeName )
		{
			return parametersMap.get( inAttributeName );
		}
		return null;
	}

	/**
	 * This method returns the data at the position <b>inIndex</b> inside
	 * a vector. The index has to be non-negative and less than the size of this
	 * object (number of pairs in this vector). On error it will return a null
	 * vector.
	 * @param inIndex
	 * @return the data at the position index inside a vector
	 */
	public Vector<Object> getSpecificDataVector(int inIndex)
	{
		// On error this method will return null
		if( null==parametersMap || inIndex<0 || inIndex>=parametersMap.size() )
		{
			return null;
		}

		int index=0;
		Iterator<String> it = parametersMap.keySet().iterator();
		String dataName=null;
		Vector<Object> dataNameAndValueVector = new Vector<Object>(0, 0);
		while(null!=it && it.hasNext())
		{
			if( null!=(dataName=it.next()) && inIndex == index )
			{
				// add the name of the data to the dataNameAndValueVector
				dataNameAndValueVector.add(dataName);
				// add the value associated to the data to the
				// dataNameAndValueVector
				dataNameAndValueVector.add(parametersMap.get(dataName));
				break;
			}
			index++;
		}
		return dataNameAndValueVector;
	}

	/**
	 * This method returns a vector of vectors. Each one of those vectors
	 * contains a pair (field name and value). Those vectors are published
	 * through dataNameAndValueVector
	 * 
	 * @return vector of vectors. Each vector has a pair field name - value
	 *         associated with BVDM data object
	 */
	public Vector<Vector<Object>> getAllDataNameAndValueVector()
	{
		// This is a vector of vector. Each vector contains a pair name of data
		// field, associated value of data name
		Vector<Vector<Object>> allDataNameAndValueVector = new Vector<Vector<Object>>(0, 0);
		// Vector to cointain one data name and its value
		Vector<Object> dataNameAndValueVector = null;

		Iterator<String> it = parametersMap.keySet().iterator();
		String dataName=null;
		while(null!=it && it.hasNext())
		{
			if( null!=(dataName=it.next()) )
			{
				dataNameAndValueVector = new Vector<Object>(0, 0);
				// add the name of the data to dataNameAndValueVector
				dataNameAndValueVector.add(dataName);
				// add the value associated to the data to dataNameAndValueVector
				dataNameAndValueVector.add(parametersMap.get(dataName));
				allDataNameAndValueVector.add(dataNameAndValueVector);
				dataNameAndValueVector=null;
			}
		}
		return allDataNameAndValueVector;
	}

	public int getNumberOfAttributes()
	{
		return null==parametersMap? 0:parametersMap.size();
	}

	/**
	 * Returns the live map. Entries put into it directly skip the upper-casing in setAttribute.
	 */
	public LinkedHashMap<String, Object> getAllattributes()
	{
		return parametersMap;
	}

	public void display()
	{
		// iterate through all the entries in parametersMap
		System.out.println("=======DISPLAYING PARAMETERS CONTAINER==============");
		Iterator<String> it = parametersMap.keySet().iterator();
		while(null!=it && it.hasNext())
		{
			String information = it.next();
			System.out.println(information + " == " + parametersMap.get(information));
		}
		System.out.println("=======END OF DISPLAYING PARAMETERS CONTAINER=======");
	}

	@Override
	protected void finalize() throws Throwable 
	{
		parametersMap.clear();
		parametersMap=null;
		super.finalize();
	}
}

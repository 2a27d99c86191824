/*
 * Loads a name-to-image table from an XML file and hands images out by name through one shared
 * instance. Callers set the configuration directory and the images directory, then call
 * initialize, which parses imagesConfig.xml from the first and, for each text-valued element one
 * level below the root's children, loads the file named by that text from the second and stores it
 * under the element's name. getImage then looks names up, and display prints the table.
 */
package com.calvonor.bvdm.utils;

import java.awt.Image;
import java.awt.Toolkit;
import java.util.Hashtable;
import java.util.Iterator;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class BTC_ImagesContainer extends BTC_XmlParser
{
	/**
	 * Both paths are joined straight to file names, so they need a trailing separator.
	 */
	private String imagesPath 				= "";
	private String configPath				= "";
	private Hashtable<String,Image> imagesMap		= new Hashtable<String,Image>();
	private static final BTC_ImagesContainer imagesContainer
											= new BTC_ImagesContainer();
	/**
	 * Set only after a complete parse; once true, a further initialize call throws.
	 */
	private boolean	container_initialized	= false;

	protected BTC_ImagesContainer(){}

	public static BTC_ImagesContainer getSingleton ()
	{
		return imagesContainer;
	}
	
	public void setConfigPath(String inConfigPath)
	{
		if(null != inConfigPath)
		{
			this.configPath = inConfigPath;
		}
	}
	
	public void setImagesPath(String inImagesPath)
	{
		if(null != inImagesPath)
		{
			this.imagesPath = inImagesPath;
		}
	}
	
	public void initialize() throws Exception
	{	
		if(container_initialized)
		{
			throw new Exception("Image container already initialized.");
		}
		if(null == configPath || configPath.equals(""))
		{
			throw new Exception("Configuration path must be set for image container.");
		}	
		if(null == imagesPath || imagesPath.equals(""))
		{
			throw new Exception("Image path must be set for image container.");
		}
		try
		{			
			document = parse(configPath+"imagesConfig.xml");
			if(null == document)
			  throw new Exception("WARNING: Could not create document to parse "+configPath+"imagesConfig.xml.");
			Node          root           	= document.getDocumentElement();
			Node          current_node	= null;
			Node		  child			= null;
			String		  nodeName		= null;
			Object		  nodeValue		= null;
			Image		  image			= null;
			NodeList      nodes           = root.getChildNodes();
			NodeList	  child_nodes	  = null;
			// Two levels are walked: in <images><group><logo>logo.png</logo></group></images> the
			// key is "logo" and the file is imagesPath+"logo.png", while text placed directly in
			// an element under the root is not read as an image.
			for (int i=0; i < nodes.getLength(); i++)
			{				  
			    current_node = nodes.item(i);
			    if (null == current_node)
			    	break;
			    if (current_node.hasChildNodes())
			    {
			    	child_nodes = current_node.getChildNodes();
				    for (int j=0; null != child_nodes && j < child_nodes.getLength(); j++)
					{							    	
				    	child = child_nodes.item(j);
				    	
				    	if(null != child && child.getNodeType() == Node.ELEMENT_NODE && child.hasChildNodes() && child.getFirstChild().getNodeType() == Node.TEXT_NODE)
				    	{
				    		nodeName  = child.getNodeName();
				    		nodeValue = child.getFirstChild().getNodeValue();
					    	if(null != nodeName && null != nodeValue){
					    		image = Toolkit.getDefaultToolkit().getImage(this.imagesPath+nodeValue.toString());
					    		// A name that appears twice keeps the image from the later
					    		// element, because the table replaces the earlier entry.
					    		addToContainer(nodeName, image);
					    	}
				    	}
					}
			    }
			 }
		}
		catch(Exception e)
		{
			// On failure the initialized flag stays false so initialize can be called again, and
			// images added before the error remain in the table.
			throw e;
		}
		container_initialized = true;
	}
	
	private void addToContainer(String inValueName, Image inImage) throws Exception
	{
		if(null != inValueName && null != inImage)
		{
			this.imagesMap.put(inValueName, inImage);
		}
	}
	
	public Image getImage(String inImageKey)
	{	
		// Unknown names yield null.
		return imagesMap.get(inImageKey);
		
	}
	
	public void display()
	{
		Iterator<String>	it		= this.imagesMap.keySet().iterator();
		Image				image	= null;
		String				imageKey= null;
		System.out.println("================DISPLAYING ICONS CONTAINER====================");
		System.out.println("THE SIZE OF ICON CONTAINER == "+this.imagesMap.size());
		
		while(it.hasNext())
		{
			try
			{
				imageKey = it.next();
				image = this.imagesMap.get(imageKey);
				System.out.println("Image Key :"+imageKey);
				System.out.println("Image :"+image);
			}
			catch(Exception e)
			{
				System.out.println("WARNING :: IN Icon Container Display == "+e);
			}
		}
		System.out.println("================END OF DISPLAYING ICONS CONTAINER====================");
	}
	
	@Override
	public void finalize()
	{
		this.imagesMap.clear();
		this.imagesMap = null;
	}
	
}

package com.calvonor.bvdm.utils;

import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Singleton icon loader. By default icons come from the classpath, using paths that start at its
 * root with '/'.
 */
public class BTC_ResourceLoader
{
	private static BTC_ResourceLoader loader 			= new BTC_ResourceLoader();
	private String iconPath 							= new String("/ICONS/");
	private String toolbarIconPath			 			= new String("/ICONS/TOOLBAR/");
	
	private boolean isURLResource	=  true; //true => icons are loaded as class resources, false => from the file system
	
	private BTC_ResourceLoader(){}
	
	public void useURLResource()//choose URL resource
	{
		this.isURLResource = true;
	}
	
	public void useFileResource()//choose File resource
	{
		this.isURLResource = false;
	}
	
	public void setIconPath(String path)//set the default path
	{
		this.iconPath  = path;
	}
	
	public void setToolbarIconPath(String path)
	{
		this.toolbarIconPath  = path;
	}
	
	public String getToolbarIconPath()
	{
		return this.toolbarIconPath;
	}
	
	public String getDefaultIconPath()
	{
		return this.iconPath;
	}
	
	public static BTC_ResourceLoader getSingleton()//return the instance
	{
		return BTC_ResourceLoader.loader;
	}
	
	/**
	 * Null arguments become "null" so the error text still shows a name. A trailing '/' is added,
	 * e.g. "/ICONS" and "a.gif" give "/ICONS/a.gif".
	 */
	public ImageIcon getIcon(String path, String filename)//load the icon at path + filename; exits the application if it cannot be found
	{
		Image img = null;
		try
		{
			if(null==path){
				path="null";
			}
			if(null==filename){
				filename = "null";
			}
			if (!path.endsWith("/"))
				path=path+"/";
			
			if(isURLResource)
			{
				BTC_DebugPrinter.getSingleton().printDebug("getIcon URL: " + path + filename, 2);
				URL imgURL = this.getClass().getResource(path + filename);
				if (imgURL != null)
				{
					img = Toolkit.getDefaultToolkit().getImage(imgURL);
				}
			}
			else
			{
				BTC_DebugPrinter.getSingleton().printDebug("getIcon file: " + path + filename, 2);
				File imgFile = new File(path + filename);
				if (imgFile.exists())
				{
					img = Toolkit.getDefaultToolkit().getImage(imgFile.getAbsolutePath());
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			e = null;
		}

		// A missing image shows a modal message and then ends the whole process with status 1.
		if (img == null)
		{
			BTC_DebugPrinter.getSingleton().printDebug("getIcon " + path + filename + " failed!", 2);
			JFrame frame = new JFrame ("BlueVue Device Manager");
		    JOptionPane.showMessageDialog (frame,
		        "The application is unable to find the image \""+path + filename+"\"");
			System.exit(1);
		}
		return new ImageIcon(img);

	}
	

	/**
	 * No '/' is added between path and filename here, and null is returned when the resource is
	 * not found.
	 */
	public URL getJavahelpURL(String path, String filename)//construct the url for javahelp files like gif, html, image, xml, etc
	{
		URL url = null;
		try
		{
			url = this.getClass().getResource(path + filename);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return url;
	}
}

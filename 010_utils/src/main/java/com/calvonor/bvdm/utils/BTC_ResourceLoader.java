/*
 * Singleton that finds icon images and JavaHelp resources, either on the classpath or on the file
 * system, depending on a mode flag. Callers can switch the mode and override the base paths before
 * calling getIcon. getIcon fixes up the path, logs the lookup through BTC_DebugPrinter at level 1,
 * and ends the process when no image is found.
 */
package com.calvonor.bvdm.utils;

import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class BTC_ResourceLoader {
	private static BTC_ResourceLoader loader = new BTC_ResourceLoader();
	
	private String iconPath = new String("/ICONS/");
	private String toolbarIconPath = new String("/ICONS/TOOLBAR/");
	private String javahelpPath = new String("/JavaHelp/");
	/**
	 * When true, getIcon resolves through Class.getResource; when false, it resolves a File path.
	 */
	private boolean isURLResource = true; // used to tell whether the path is a URL or inside a jar file or a file system path

	private BTC_ResourceLoader() {
		super();
	}
	
	public void useURLResource() {
		isURLResource = true;
	}
	
	public void useFileResource() {
		isURLResource = false;
	}
	
	public void setIconPath(String path) {
		iconPath = path;
	}
	
	public void setToolbarIconPath (String path) {
		toolbarIconPath = path;
	}
	
	public void setJavaHelpPath (String path) {
		javahelpPath = path;
	}
	
	public String getJavaHelpPath () {
		return javahelpPath;
	}
	
	public String getToolbarIconPath() {
		return toolbarIconPath;
	}
	
	public String getDefaultIconPath() {
		return iconPath;
	}
	
	public static BTC_ResourceLoader getSingleton() {
		return loader;
	}
	
	public ImageIcon getIcon(String path, String filename) {
		Image img = null;

		try {
			// Null arguments become the text "null", so concatenation and endsWith cannot throw;
			// path null with "a.png" looks up "null/a.png".
			if (path == null) {
				path = "null";
			}
			if (filename == null) {
				filename = "null";
			}
			// Adds the separator, so "/ICONS" with "open.png" becomes "/ICONS/open.png".
			if (!path.endsWith("/")) {
				path += "/";
			}
			
			if (isURLResource) {
				BTC_DebugPrinter.getSingleton().printDebug("getIcon URL: " + path + filename, 1);
				URL imgURL = getClass().getResource(path + filename);
				if (imgURL != null) {
					img = Toolkit.getDefaultToolkit().getImage(imgURL);
				}
			} else {
				BTC_DebugPrinter.getSingleton().printDebug("getIcon file: " + path + filename, 1);
				File imgFile = new File(path + filename);
				// Only an existing file sets img; otherwise img stays null and the exit below
				// runs.
				if (imgFile.exists()) {
					img = Toolkit.getDefaultToolkit().getImage(imgFile.getAbsolutePath());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Exception e1 = null;
		}
		
		// a missing image is fatal: tell the user and quit
		if (img == null) {
			BTC_DebugPrinter.getSingleton().printDebug("getIcon " + path + filename + " failed!", 1);
			JFrame frame = new JFrame("BlueVue Device Manager");
			JOptionPane.showMessageDialog(frame, "The application is unable to find the image \"" + path + filename + "\"");
			System.exit(1);
		}
		
		return new ImageIcon(img);
	}
	
	public URL getJavahelpURL(String path, String filename) {
		URL url = null;
		
		try {
			// Unlike getIcon, this ignores isURLResource, adds no separator and returns null when
			// nothing is found.
			url = getClass().getResource(path + filename);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return url;
	}
}

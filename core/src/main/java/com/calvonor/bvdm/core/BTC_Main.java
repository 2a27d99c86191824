/*
 * Starts the application: it reports the platform, loads win32com on Windows, applies the system
 * look and feel, then sets CONFIG_FILES_PATH and GUI_FILES_PATH from arguments or from the cfg/
 * and cfg/gui/ classpath folders. Only after that does it show the splash screen, initialize the
 * resource manager and hide the splash once initialization returns.
 */
package com.calvonor.bvdm.core;

import com.calvonor.bvdm.core.screens.BTC_Splashscreen;
import com.calvonor.bvdm.utils.BTC_DebugPrinter;

import java.net.URISyntaxException;
import java.net.URL;

import javax.swing.UIManager;

public class BTC_Main
{
	
	/*The intention of this class is just to do the setup necessary to create the 
	 * BTC_ResourceManager component;
	 * 
	 */
	
	public BTC_Main()
	{
		BTC_ResourceManager resourceManager = BTC_ResourceManager.getSingleton();
		resourceManager.initialize();
	}
	
	public static void main( String[] inArgs )
	{
		
		String whichOS = System.getProperty("os.name");
		System.out.println("Running on " + whichOS + " version " + 
							System.getProperty("os.version") + " platform " +
							System.getProperty("os.arch") );
		System.out.println("Java version " + System.getProperty("java.version"));
		
		if (whichOS.contains("Windows"))
		{
			System.loadLibrary("win32com");
		}
		else if (whichOS.contains("Linux"))
		{
		}

		try
		{
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		}
		catch(Exception e)
		{
			e.printStackTrace();
			e=null;
		}

		// Arguments and the classpath lookup are alternatives, so running with only "-d 2" sets no
		// path property at all.
		if( null!=inArgs && inArgs.length>0)
		{
			for( int i=0, n=inArgs.length; i<n; i++ )
			{
				if( inArgs[i].equals("btConfigPath"))
				{
					if( i+1<n )
					{
						String path = inArgs[i+1];
						
						String fileSeparator = System.getProperty("file.separator");
						System.out.println("path=\"" + path +"\"");
						System.setProperty("CONFIG_FILES_PATH", path);
						// The GUI path is built by plain concatenation, so the given path must end
						// with a separator: "/opt/bt/" gives "/opt/bt/gui/".
						System.setProperty("GUI_FILES_PATH", path + "gui" + fileSeparator);
						i++;
					}
				}
				else if( inArgs[i].equals("btGuiConfigPath"))
				{
					if( i+1<n )
					{
						String path = inArgs[i+1];
						// Arguments are read left to right, so this replaces a GUI path derived
						// from an earlier btConfigPath.
						System.setProperty("GUI_FILES_PATH", path);
						i++;
					}
				}
				else if( inArgs[i].equals("-d"))
				{
					BTC_DebugPrinter.getSingleton().setEnabled(true);
					// Whatever argument follows -d is taken as its level; when -d is last, level 1
					// is used.
					if( i+1<inArgs.length)
					{
						BTC_DebugPrinter.getSingleton().setDebugLevel(inArgs[i+1]);
						i++;
					}
					else
					{
						BTC_DebugPrinter.getSingleton().setDebugLevel("1");
					}
				}
			}	
		}
		else
		{
			URL cfgURL = ClassLoader.getSystemResource("cfg/");
			URL cfgGuiURL = ClassLoader.getSystemResource("cfg/gui/");
			
			try
			{
				if (cfgURL != null )
				{
					// toURI().getPath() decodes escapes such as %20 into spaces before the path is
					// stored.
					String cfgPath = cfgURL.toURI().getPath();
					System.setProperty("CONFIG_FILES_PATH", cfgPath);
				}
				else
				{
					System.err.println("cfgURL is null");
				}
				
				if (cfgGuiURL != null )
				{
					String cfgGuiPath = cfgGuiURL.toURI().getPath();
					System.setProperty("GUI_FILES_PATH", cfgGuiPath);
				}
				else
				{
					System.err.println("cfgGuiURL is null");
				}
			}
			catch(URISyntaxException e)
			{
				e.printStackTrace();
			}
			
		}
		
		BTC_Splashscreen.getSingleton().setBounds(0, 0, 340, 269);
		BTC_Splashscreen.getSingleton().setVisibility(true);
		BTC_Splashscreen.getSingleton().toFront();
		
		BTC_ResourceManager resourceManager = BTC_ResourceManager.getSingleton();
		resourceManager.initialize();
		BTC_Splashscreen.getSingleton().setVisibility(false);
	}
}

/*
 * Swing file-chooser filter that always lets directories through so the user can browse. Otherwise
 * it accepts a file only when BCMT_Utils.getExtension reports an extension equal to XML, ignoring
 * case.
 */
package com.calvonor.bvdm.components;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class FileChooserXmlFilter extends FileFilter {
	//	Accept all directories and XML files.	
	public boolean accept(File f) {
		if (f.isDirectory())
	    {
			return true;
	    }
		
	    String extension = BCMT_Utils.getExtension(f);
		if (extension != null)
		{
		    if (extension.equalsIgnoreCase("XML"))
		    {
				return true;
		    }
		    else
		    {
		    	return false;
		    }
		}
		return false;
	}
	
	// The description of this filter
    public String getDescription()
    {
    	return "XML File (*.xml)";
	}
}

package com.calvonor.bvdm.components;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class FileChooserUpgradeFilter extends FileFilter{
	 //Accept all directories and all upd files.
	public boolean accept(File f){
		// Directories are accepted so the chooser can still navigate into them.
		if (f.isDirectory())
			return true;
		String extension = BCMT_Utils.getExtension(f);
		// A file without an extension is rejected; the UPD match ignores case.
		if (extension != null){
			if (extension.equalsIgnoreCase("UPD"))
				return true;
			else
				return false;
		}
		return false;
	}
	//The description of this filter
	public String getDescription() {
		return "BlueTree Firmware (*.upd)";
    }
}

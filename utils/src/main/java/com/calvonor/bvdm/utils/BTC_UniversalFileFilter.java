package com.calvonor.bvdm.utils;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Universal FILE FILTER
 */
public class BTC_UniversalFileFilter extends FileFilter
{

	/**************************MEMBERS**********************************/
	private String[] ext;
	private String desc;
	/**********************END OF MEMBERS*******************************/

	/**************************CONSTRUCTOR***************************/
	/**
	 * Constructor
	 */

	public BTC_UniversalFileFilter(String desc, String[] ext) throws NullPointerException
	{
		this.desc = desc;
		// Extensions are given without the dot. getDescription reads ext[0], so the array needs at
		// least one entry.
		if (ext == null) throw new NullPointerException();
		this.ext = ext;
	}
	/*********************END OF CONSTRUCTOR**************************/


	/**************************FUNCTIONS******************************/
	/*
	 * Function accept(File f)
	 *  Overide the method in FileFilter class
	 */
	@Override
	public boolean accept(File f)
	{
		// Directories are always accepted so the chooser still lists folders.
		if (f.isDirectory())
		{
			return true;
		}

		String extension = getExtension(f);
		if (extension != null)
		{
			for (int i = 0; i < ext.length; i++)
			{
				// The comparison is case-sensitive, so "TXT" does not match "txt".
				if (extension.equals(ext[i])) return true;
			}
			return false;	//if not equal to anything, return false
		}
		return false;	//if the extension is null return false

	}

	/*
	 * Function getDescription()
	 *  Overide the method in FileFilter class
	 */
	@Override
	public String getDescription()
	{
		// desc "Text" with {"txt", "csv"} gives "Text (*.txt, *.csv)".
		String longdesc = desc + " (*." + ext[0];
		for (int i = 1; i < ext.length; i++)
		{
			longdesc += ", *." + ext[i];
		}
		longdesc += ")";
		return longdesc;
	}

	private String getExtension(File file)
	{
		String extension = null;
		String name = file.getName();
		int exPos = name.lastIndexOf('.');
		// A dot at the start or end of the name yields null, so ".profile" and "a." have no
		// extension.
		if ((exPos > 0) && (exPos < name.length() -1))
		{
			extension = name.substring(exPos + 1);
		}
		return extension;
	}
	/**************************END OF FUNCTIONS*************************/
}

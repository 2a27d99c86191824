package com.calvonor.bvdm.components;

import java.io.File;

/**
 * Small helpers shared by the file chooser filters.
 */
public class BCMT_Utils {
	/**
	 * Returns the text after the last dot of the file name, or null when the name has no dot or
	 * starts or ends with it.
	 */
	public static String getExtension(File file) {
		String extension = null;
		String name = file.getName();
		int exPos = name.lastIndexOf('.');
		if ((exPos > 0) && (exPos < name.length() - 1)) {
			extension = name.substring(exPos + 1);
		}
		return extension;
	}
}

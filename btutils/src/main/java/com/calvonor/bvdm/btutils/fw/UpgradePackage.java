/*
 * Inspects a file on disk to decide whether it starts with an upgrade-package header, and keeps
 * the header fields it reads. All the work happens in the constructor. It takes the file length,
 * and for files over 128 bytes it reads four consecutive 16-byte chunks. The first chunk is
 * matched against known type prefixes to set a description and the acceptance flag. The getters
 * only expose what the constructor captured, and debugString joins them for logging. Any exception
 * while reading leaves the flag false, but fields already assigned before the failure keep their
 * values.
 */
package com.calvonor.bvdm.btutils.fw;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class UpgradePackage {
	private String upgradePackageFileName;
	private long   upgradePackageFileLength = 0;
	private String upgradePackageType = "";
	private String upgradePackageTypeDetail = "";
	private String upgradePackageVersion = "";
	private String upgradePackageDate = "";
	private String upgradePackageModel = "";
	/**
	 * Set true only by a matching type prefix or the BT fallback; every other path leaves or sets
	 * it false.
	 */
	private boolean isAnUpgradePackage = false;
	
	public UpgradePackage(String inFileName) {
		
		try {
			/*	Upgrade package header, read as four consecutive 16-byte fields:
			 * 		type, version, date, model
			 * 
			 * This class only checks the file length and the type field.
			 */
			upgradePackageFileName = inFileName;
			File   upgradeFile = new File(upgradePackageFileName);
			// File.length() returns 0 for a missing or unreadable path, so such a path takes the
			// short-file branch instead of throwing here.
			upgradePackageFileLength = upgradeFile.length();
			
			// If file length is 128 bytes or less, it's not an upgrade package
			if (upgradePackageFileLength > 128) {
		    	// One buffer is reused for all four reads; each new String copies its bytes, so
		    	// later reads do not alter earlier fields.
		    	byte[]      fileByteBuffer       = new byte[16];
		    	String      fileStringBuffer     = "";
				InputStream upgradeFileIs        = new FileInputStream(upgradeFile);
				try {
			    
				// The first 16 bytes are decoded with the platform default charset and kept whole,
				// including any padding, so later checks use startsWith rather than equals.
				upgradeFileIs.read(fileByteBuffer, 0, 16);
				fileStringBuffer = new String(fileByteBuffer);
				upgradePackageType = fileStringBuffer;
				
				// Note: String matching is order dependent.
				
			    isAnUpgradePackage=false;
			    // Prefixes are tested top to bottom, and the final fallback accepts any type whose
			    // second and third characters are BT in any case, such as an unlisted GBT7K,
			    // leaving the detail empty. New specific prefixes must therefore go above that
			    // fallback.
			    if (upgradePackageType.startsWith("GBT4K/5K")) {
			    	upgradePackageTypeDetail = "GPS Module upgrade for BT-5000 series modems";
			    	isAnUpgradePackage=true;
			    } else if (upgradePackageType.startsWith("ABT4K/5K")) {
			    	upgradePackageTypeDetail = "BlueX firmware upgrade for BT-4000/BT-5000 series modems";
			    	isAnUpgradePackage=true;
			    } else if (upgradePackageType.startsWith("KBT4K/5K")) {
			    	upgradePackageTypeDetail = "BlueX kernel upgrade for BT-4000/BT-5000 series modems";
			    	isAnUpgradePackage=true;
			    } else if (upgradePackageType.startsWith("GBT6K")) {
			    	upgradePackageTypeDetail = "GPS Module upgrade for BT-5000v2 modems";
			    	isAnUpgradePackage=true;
			    } else if (upgradePackageType.startsWith("ABT6K")) {
			    	upgradePackageTypeDetail = "BlueX firmware upgrade for BT-5000v2/BT-6000 modems";
			    	isAnUpgradePackage=true;
			    } else if (upgradePackageType.startsWith("KBT6K")) {
			    	upgradePackageTypeDetail = "BlueX kernel upgrade for BT-5000v2/BT-6000 modems";
			    	isAnUpgradePackage=true;
			    } else if (upgradePackageType.startsWith("BXPATCH")) {
			    	upgradePackageTypeDetail = "BlueX patch";
			    	isAnUpgradePackage=true;
			    } else if (upgradePackageType.startsWith("TTL_CONF")) {
			    	upgradePackageTypeDetail = "BlueTree modem configuration commands";
			    	isAnUpgradePackage=true;
			    } else if (upgradePackageType.startsWith("PRL_UPD")) {
			    	upgradePackageTypeDetail = "BlueTree modem PRL upgrade";
			    	isAnUpgradePackage=true;
				} else if (upgradePackageType.startsWith("APP4K/5K")) {
			    	upgradePackageTypeDetail = "BlueTree Partner Apps upgrade for BT-4000/BT-5000 series modems";
			    	isAnUpgradePackage=true;
				} else if (upgradePackageType.startsWith("APP6K")) {
			    	upgradePackageTypeDetail = "BlueTree Partner Apps upgrade for BT-5000v2/BT-6000 modems";
			    	isAnUpgradePackage=true;
			    } else if ((upgradePackageType.substring(1, 3)).equalsIgnoreCase("BT")) {
			    	// Unknown type, but still accepted as an upgrade package
					isAnUpgradePackage=true;
			    }
			    
				// Version, date and model follow the type bytes in the stream, so these reads must
				// keep this order; they run even when the type matched nothing.
				upgradeFileIs.read(fileByteBuffer, 0, 16);
				fileStringBuffer = new String(fileByteBuffer);
				upgradePackageVersion = fileStringBuffer;		        
				upgradeFileIs.read(fileByteBuffer, 0, 16);
				fileStringBuffer = new String(fileByteBuffer);
				upgradePackageDate = fileStringBuffer;		        
				upgradeFileIs.read(fileByteBuffer, 0, 16);
				fileStringBuffer = new String(fileByteBuffer);
				upgradePackageModel = fileStringBuffer;		        
				} finally {
				try {
					// Closing in finally releases the file handle even when parsing throws.
					upgradeFileIs.close();
				} catch (Exception closeEx) {
					// closing failure does not affect the parsed header
				}
				}

			} else {
				// Files of 128 bytes or less skip reading, so type, version, date and model stay
				// empty strings.
				isAnUpgradePackage = false;
			}
		} catch (Exception ex) {	
			// Any failure, such as FileInputStream finding no file, marks the file as not an
			// upgrade package instead of propagating.
			isAnUpgradePackage = false;
		}
	}
	
	public String getFileName () {
		return upgradePackageFileName;
	}
	public long getFileLength () {
		return upgradePackageFileLength;
	}
	/**
	 * Returns the raw 16-character text, padding included, or an empty string if the header was
	 * never read.
	 */
	public String getType () {
		return upgradePackageType;
	}
	public String getTypeDetail () {
		return upgradePackageTypeDetail;
	}
	public String getVersion () {
		return upgradePackageVersion;
	}
	public String getDate () {
		return upgradePackageDate;
	}
	public String getModel () {
		return upgradePackageModel;
	}
	public boolean isAnUpgradePackage () {
		return isAnUpgradePackage;
	}
	public String debugString() {
		    // Produces one field per tab-indented line, meant for logs rather than for users.
		    return new String("bluetree.fw.UpgradePackage:: isAnUpgradePackage="
		    		+ isAnUpgradePackage()
		    		+ "\n\tFilename=   " + getFileName()
		    		+ "\n\tType=       " + getType()
		    		+ "\n\tType Detail=" + getTypeDetail()
		    		+ "\n\tVersion=    " + getVersion()
		    		+ "\n\tDate=       " + getDate()
		    		+ "\n\tModel=      " + getModel()
		    		);
	}
}

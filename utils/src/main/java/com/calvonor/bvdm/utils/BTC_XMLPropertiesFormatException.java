package com.calvonor.bvdm.utils;

import org.xml.sax.SAXException;

/**
 * This class represents a XML document parsing excetion thrown by the 
 * class XMLProperties and associated parsing classes
 */
public class BTC_XMLPropertiesFormatException extends SAXException {
	/**
	 * Extends SAXException so the handler's parse callbacks can throw it through the SAX parser.
	 */
	private static final long serialVersionUID = 724839949506671342L;

	/**
	 * Constructs a BTC_XMLPropertiesFormatException wrapping an exception.
	 * @param e, the wrapped exception.
	 */
	public BTC_XMLPropertiesFormatException(Exception e){
		super(e);
	}
	
	/**
	 * Constructs a BTC_XMLPropertiesFormatException with a detail message.
	 * @param msg, detailed message of the exception.
	 */
	public BTC_XMLPropertiesFormatException(String msg){
		super(msg);
	}
	
	/**
	 * Constructs a BTC_XMLPropertiesFormatException with a detailed 
	 * messag and exception.
	 * @param msg, detailed message of the exception.
	 */
	public BTC_XMLPropertiesFormatException(String msg, Exception e){
		// The handler passes null for e, so getException on those instances returns null.
		super(msg, e);
	}
}

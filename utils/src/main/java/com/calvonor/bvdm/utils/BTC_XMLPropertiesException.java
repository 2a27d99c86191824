package com.calvonor.bvdm.utils;

/**
 * This class represents a general XMLProperties exception thrown by the 
 *  class XMLProperties and associated parsing classes
 */
public class BTC_XMLPropertiesException extends RuntimeException {
	/**
	 * Unchecked, so getPropertyValue(String, int) can throw it without callers declaring it.
	 */
	private static final long serialVersionUID = -2746309829382254285L;

	/**
	 * Constructs a XMLPropertiesException with no detail message.
	 */
	public BTC_XMLPropertiesException(){
		super();
	}
	
	/**
	 * Constructs a XMLPropertiesException with a detailed message.
	 * @param msg, detailed message of the exception.
	 */
	public BTC_XMLPropertiesException(String msg){
		super(msg);
	}
}

package com.calvonor.bvdm.utils;

import java.io.File;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The XML Properties SAX parser
 * 
 */
class BTC_XMLPropertiesHandler extends DefaultHandler{

	/**
	 * Map of XMLPropertyValues objects, mapped by key
	 */
	private Map<String, BTC_XMLPropertyValues> xmlProperties;
	
	/**
	 * A BTC_XMLPropertyValues object that is created when a new property element is
	 * encountered.  When a closing property element is found this object is placed
	 * inside the xmlProperties object
	 */
	private BTC_XMLPropertyValues propertyValues;
	
	/**
	 * Flag to determine if the parser is inside a value element
	 */
	private boolean insideValueElement = false;

	/**
	 * Create a writer to which logging messages will be sent.
	 */
	private PrintWriter log = new PrintWriter(System.out);	

	/**
	 * Temporary objects that contain the value of the current properties object. 
	 * Reset when a new object is created.
	 */
	private String propertyKey = null;
	private String propertyValue = null;
	
	/********************************************
	 * Booleans
	 ********************************************/	
	/**
	 * Boolean to set verbose on or off
	 */
	private boolean verbose = false;
	
	/************************************************
	 * Constructor:
	 *     Parses the given XMLProperties xml file
	 *     If verbose is on things are printed
	 ************************************************/
	public BTC_XMLPropertiesHandler(File file){
		// Parsing happens inside the constructor, and getProperties then returns the result.
		constructXMLPropertiesHandler(file);
	}
	
	public BTC_XMLPropertiesHandler(String uri){
		constructXMLPropertiesHandler(uri);
	}
	
	public BTC_XMLPropertiesHandler(InputStream inStream){
		constructXMLPropertiesHandler(inStream);
	}
		
	/**
	 * Used by all constructor methods to save duplicate code in each of the constructors
	 */
	private void constructXMLPropertiesHandler(Object o){
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// The map is created before parsing, so getProperties never returns null, even when the
		// parse fails.
		xmlProperties = new HashMap<String, BTC_XMLPropertyValues>();
		try {
			//Keep external entities and external DTDs out of the parse
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			// A parser lacking any of the features above throws from setFeature, so no parse
			// happens and the catch below throws.
			SAXParser saxParser = factory.newSAXParser();
			//Get the Reader from the SAX Parser and set an ErrorHandler with your SAX Parser 
			XMLReader xmlReader = saxParser.getXMLReader();
			xmlReader.setErrorHandler(this);
			//Check for a file, URI, or InputStream object
			if(o instanceof File){
				File file = (File)o;
				verbosePrintln("Parsing file: " + file.getAbsolutePath());
				//Parse input source
				saxParser.parse(file, this);				
			}else if (o instanceof String){
				String uri = o.toString();
				verbosePrintln("Parsing uri: " + uri);
				saxParser.parse(uri, this);
			} else if (o instanceof InputStream){
				InputStream inStream = (InputStream)o;
				verbosePrintln("Parsing inputStream... ");
				saxParser.parse(inStream, this);
			}else{
				// This is caught and thrown again by the catch below like any parse failure.
				throw new BTC_XMLPropertiesException("XMLPropertiesHandler." +
						"constructXMLPropertiesHandler()'s parameter is not " +
						"of type File or String or InputStream");
			}
		}catch(Throwable t){
			//catch any issues that could arise while parsing XML file...
			System.err.println(t.getMessage());
			// Every failure, including format exceptions from the callbacks, is printed and
			// thrown to the caller as a BTC_XMLPropertiesException.
			t.printStackTrace();
			throw new BTC_XMLPropertiesException(t.toString());
		}finally{
			log.flush();
		}
	}
	
	/********************************************
	 * Returns the Map with XMLPropertyValues objects
	 * that were found in the parsed document.
	 * @return Map of property values by key
	 ********************************************/
	public Map<String, BTC_XMLPropertyValues> getProperties(){
		return xmlProperties;
	}
	
	/*************************************************
	 * Parsing Related Methods
	 *************************************************/	
	/**
	 * Beginning of parsing
	 * @throws SAXException
	 */
	@Override
	public void startDocument() throws SAXException {
		verbosePrintln("Entering properties document.");
	}

	/**
	 * End of parsing
	 * @throws SAXException
	 */
	@Override
	public void endDocument() throws SAXException {
		verbosePrintln("Leaving properties document.");
	}
		
	/**
	 * Find the start of the property and value elements
	 * @param namespaceURI
	 * @param sName
	 * @param qName
	 * @param attrs
	 * @throws SAXException
	 */
	@Override
	public void startElement(String namespaceURI, String sName, String qName, 
		      Attributes attrs) throws SAXException {
		//Start a new property, a value, or accept the properties root element
		if(sName.equals("property") || qName.equals("property")){
			//Get key value from key attribute
			propertyKey = attrs.getValue("key");
			// The key is required, and without it the parse stops. sName and qName are both tested
			// because a parser that is not namespace aware, the SAXParserFactory default, passes
			// an empty sName.
			if(propertyKey == null)
				throw new BTC_XMLPropertiesFormatException("Key attribute missing " +
						"in property element.", null); 
			verbosePrintln("Entering property element: " + propertyKey);
			// A fresh values list per property keeps values from one property out of the next.
			propertyValues = new BTC_XMLPropertyValues();
		}else if (sName.equals("value") || qName.equals("value")){
			insideValueElement = true;
			propertyValue = "";
			verbosePrint("Entering value element: ");
		}else if (!sName.equals("properties") && !qName.equals("properties")){
			//Any other element is not allowed
			throw new BTC_XMLPropertiesFormatException("Unrecognized <" + 
					((sName.length() > 1) ? sName : qName) + "> element " +
					"found.", null);
		}
	}
	
	/**
	 * Find the end of value elements
	 * @param namespaceURI
	 * @param sName
	 * @param qName
	 * @throws SAXException
	 */
	@Override
	public void endElement(String namespaceURI, String sName, String qName)
            throws SAXException{
		//If it is a property element store its values under its key
		if(sName.equals("property") || qName.equals("property")){
			//If there were no value elements then throw an exception
			if((propertyKey != null) && (propertyValues.isEmpty()))
				throw new BTC_XMLPropertiesFormatException("Missing " +
						"values for property element with propertyKey=\"" + 
						propertyKey + "\".", null);
						
			// A repeated key replaces the earlier one, so the last property element with that key
			// wins.
			xmlProperties.put(propertyKey, propertyValues);
			verbosePrintln("Leaving property element: " + propertyKey);
		   	// Clearing the key makes stray text after this element be reported against the
		   	// properties element.
		   	propertyKey = null;
		   	propertyValues = null;
		}
		//If this is a value element then add the value to all values
		if(sName.equals("value") || qName.equals("value")){
			//Add the property value to the property values
			if(propertyValues == null)
				throw new BTC_XMLPropertiesFormatException("Value element " +
						"found outside a property element.", null);
			verbosePrintln(propertyValue);
			propertyValues.addValue(propertyValue);
			verbosePrintln("Leaving value element: " + propertyValue);
			insideValueElement = false;
			propertyValue = null;
		}
	}
	
	/**
	 * Appends the characters to the current property value inside a value
	 * element, and keeps them as the current text elsewhere; non-blank text
	 * outside a value element is rejected.
	 * @param ch
	 * @param start
	 * @param length
	 * @throws SAXException
	 */
	@Override
	public void characters(char[] ch, int start, int length) 
	   throws SAXException {
		propertyValue = insideValueElement ? propertyValue + new String(ch, start, length)
				: new String(ch, start, length);
		//Only whitespace is allowed outside a value element
		if(!insideValueElement && !(propertyValue.trim().equals(""))){
			// Whitespace between elements is allowed so documents can be indented. Any other text
			// outside a value element stops the parse.
			String errorMsg = null;
			if(propertyKey != null)
				errorMsg = "the property element with propertyKey=\"" +
							propertyKey + "\".";
			else
				errorMsg = "the properties element.";
			
			throw new BTC_XMLPropertiesFormatException("Illegal \"" +
					propertyValue.trim() + "\" characters found inside the " +
					errorMsg, null);
		}
	}
	
	/**
	 * If a warning occurs throw it as a format exception with
	 * details about the current state of parsing.
	 * @param ex, SAXParseException object.
	 * @exception BTC_XMLPropertiesFormatException;
	 */		
	@Override
	public void warning(SAXParseException ex)
		throws BTC_XMLPropertiesFormatException {
		//Just create and throw extended exception
		throw new BTC_XMLPropertiesFormatException( "Warning: " +
	    		ex.getMessage() + " at line " + ex.getLineNumber() + 
	      		" column " + ex.getColumnNumber() + detailedMessage(), null);
	}
	
    /**
     * If an error occurs throw it as a format exception with
     * details about the current state of parsing.
     * @param ex, SAXParseException object.
     * @exception BTC_XMLPropertiesFormatException;
     */
	@Override
	public void error(SAXParseException ex) 
		throws BTC_XMLPropertiesFormatException { 
	   	// Like warnings, recoverable errors are rethrown, so any problem the parser reports ends
	   	// the parse. constructXMLPropertiesHandler then swallows it.
	   	throw new BTC_XMLPropertiesFormatException("Error: " +
	   		ex.getMessage() + " at line " + ex.getLineNumber() + 
	      	" column " + ex.getColumnNumber() + detailedMessage(), null);
	}
	
	/**
	 * If a fatal error occurs throw it as a format exception with
	 * details about the current state of parsing.
	 * @param ex, SAXParseException object.
	 * @exception BTC_XMLPropertiesFormatException;
	 */	
	@Override
	public void fatalError(SAXParseException ex)
		throws BTC_XMLPropertiesFormatException {
	    	throw new BTC_XMLPropertiesFormatException("Fatal error: " +
				ex.getMessage() + " at line " + ex.getLineNumber() + 
				" column " + ex.getColumnNumber() + detailedMessage(), null);
	}
	
	public String detailedMessage(){
		// Appends the key and text being parsed when the problem was reported; either may be null.
		return "\nPropertyKey = " + propertyKey + "\n" +
			   "PropertyValue = " + propertyValue;
	}
		

	/**
	* Print parsing information to out put stream
	* as per verbose flag.
	* @param str, String to be printed.
	*/	
	private void verbosePrint(String str){
		if(verbose)
			log.print(str);
	}
	
	/**
	* Print parsing information and endline char 
	* to out put stream as per verbose flag.
	* @param str, String to be printed.
	*/	
	private void verbosePrintln(String str){
		if(verbose)
			log.println(str);
	}		
}

/*
 * Parses an XML file, named by its path, into a DOM Document with external entities and external
 * DTD loading switched off. The result is kept in a protected field that subclasses can read. On
 * any configuration, IO or parse failure it prints a warning and both stores and returns null.
 */
package com.calvonor.bvdm.utils;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Utility class to parse XML document
 */
public class BTC_XmlParser
{

	/** DOM Object */
	protected Document document = null;

	/**
	 * Parse the given file
	 * 
	 * @param in_document_name
	 *                string containing document name
	 * @return DOM document
	 */
	protected Document parse(String in_document_name)
	{
		// A null name leaves the field untouched, so the document from the previous call is
		// returned, or null if there was none.
		if (null == in_document_name)
			return this.document;

		try
		{
			DocumentBuilderFactory document_builder_factory = DocumentBuilderFactory
					.newInstance();
			//Keep external entities and external DTDs out of the parse
			document_builder_factory.setFeature(
					"http://xml.org/sax/features/external-general-entities", false);
			document_builder_factory.setFeature(
					"http://xml.org/sax/features/external-parameter-entities", false);
			// If the factory does not support one of these features, setFeature throws
			// ParserConfigurationException, which is caught below and yields null.
			document_builder_factory.setFeature(
					"http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder document_builder = document_builder_factory
					.newDocumentBuilder();
			this.document = document_builder.parse(new File(
					in_document_name));
		} catch (ParserConfigurationException parser_exception)
		{
			// The field is cleared on failure, so a failed parse also discards the document from
			// the previous call.
			this.document = null;
			System.out
					.println("WARNING : Parser Configuration Error FILE NAME == "
							+ in_document_name);
		} catch (IOException parser_exception)
		{
			this.document = null;
			System.out
					.println("WARNING : File IO Error FILE NAME == "
							+ in_document_name);
		} catch (SAXException parser_exception)
		{
			this.document = null;
			System.out
					.println("WARNING : Error parsing xml document FILE NAME == "
							+ in_document_name);
		}

		return this.document;
	}
}

/*
 * Runs the SAX parse for an XmlReader as a PrivilegedAction. It builds a SaxHandler with the
 * reader's class loader and sets the factory to skip external entities and DTDs. It then parses
 * the reader's input stream into the handler. Parser, SAX and I/O failures go to the reader's
 * exception listener instead of propagating, and the handler is still returned.
 */
package com.dorrilin.erd4oracle.expression;

import java.io.IOException;
import java.security.PrivilegedAction;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

class ParseAction implements PrivilegedAction {

	final XmlReader owner;

	ParseAction(XmlReader owner) {
		this.owner = owner;
	}

	@Override
	public Object run() {
		SaxHandler handler = new SaxHandler(this.owner, XmlReader.classLoaderOf(owner));
		
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// Keep the parser from resolving external entities and DTDs.
		try {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (ParserConfigurationException | SAXException e) {
			// The parser does not support these features; parse with its defaults.
		}
		try {
			SAXParser parser = factory.newSAXParser();
			
			// The handler receives the SAX events and keeps the result that XmlReader.parse later
			// reads through getResult.
			parser.parse(XmlReader.inputOf(owner), handler);
		} catch (ParserConfigurationException e) {
			owner.getExceptionListener().exceptionThrown(e);
		} catch (SAXException e) {
			// A SAXException can wrap the exception that actually caused it; getException unwraps
			// it so the listener sees that cause, or the SAXException itself when nothing is
			// wrapped.
			Exception wrapped = e.getException();
			if (XmlReader.debug)
				return handler;
			owner.getExceptionListener().exceptionThrown(wrapped == null ? e : wrapped);
			
		} catch (IOException e) {
			owner.getExceptionListener().exceptionThrown(e);
		}
		
		return handler;
	}
}

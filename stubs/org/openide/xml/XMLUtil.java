// Stand-in for the NetBeans Open APIs (openide): XML helpers; the reader comes from the JDK's own
// SAX parser, whatever other parser is on the classpath.
package org.openide.xml;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public final class XMLUtil {

	private static final String JDK_FACTORY = "com.sun.org.apache.xerces.internal.jaxp.SAXParserFactoryImpl";

	private XMLUtil() {
	}

	public static XMLReader createXMLReader(boolean validate, boolean namespaceAware) throws SAXException {
		SAXParserFactory factory = SAXParserFactory.newInstance(JDK_FACTORY, null);
		factory.setValidating(validate);
		factory.setNamespaceAware(namespaceAware);
		try {
			return factory.newSAXParser().getXMLReader();
		} catch (ParserConfigurationException exc) {
			throw new SAXException(exc);
		}
	}
}

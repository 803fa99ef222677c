// Stand-in for the NetBeans Open APIs (openide): only what the NetBeans adapter calls or overrides.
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
      SAXParserFactory factory = SAXParserFactory.newInstance("com.sun.org.apache.xerces.internal.jaxp.SAXParserFactoryImpl", null);
      factory.setValidating(validate);
      factory.setNamespaceAware(namespaceAware);

      try {
         return factory.newSAXParser().getXMLReader();
      } catch (ParserConfigurationException var4) {
         throw new SAXException(var4);
      }
   }
}

package com.dratetro.console.adapters;

import com.dratetro.console.ConfigurationFactory;

import java.io.ByteArrayInputStream;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX XML handler for validating that a file contains a proper public id or
 * configuration file name.
 */
public class ConfigHandler extends DefaultHandler
{
	/**
	 * Configuration factory.
	 */
	private ConfigurationFactory configurationFactory;
	/**
	 * True if a public ID was found that is valid; otherwise false.
	 */
	private boolean validPublicId;
	
	/**
	 * Initializes a ConfigHandler object.
	 * @param configurationFactory Configuration factory.
	 */
	public ConfigHandler(ConfigurationFactory configurationFactory)
	{
		this.configurationFactory = configurationFactory;
	}
	
	/**
	 * Checks if the root element has a configuration file with the same name.
	 * @param namespaceURI The namespace URI.
	 * @param localName The local name (without prefix).
	 * @param qName The qualified name (with prefix).
	 * @param atts The element attributes.
	 * @throws SAXException Always thrown because we only want to check the root
	 * element.
	 */
	public void startElement(String namespaceURI, String localName,
	                         String qName, Attributes atts)
		throws SAXException
	{
		// Parsing always stops at the root element; the exception ends the parse early and carries
		// the result. A known public or system id seen by resolveEntity decides the result first,
		// otherwise the root element name does.
		if (validPublicId) {
			throw new ResolvedThrow(validPublicId);
		}
		
		// With a parser that is not namespace-aware, localName may be empty.
		throw new ResolvedThrow(configurationFactory.findConfigurationByRootElement(localName) != null);
	}
	
	/**
	 * Checks if the public id is one that is supported.
	 * @param publicId Public id of the document being parsed.
	 * @param systemId System id of the document being parsed.
	 * @return Empty input source no matter what so resource is not actually
	 * resolved.
	 */
	public InputSource resolveEntity(String publicId, String systemId)
	{
		// The flag is never reset, so one instance serves one parse.
		if (configurationFactory.findConfigurationByIds(publicId, systemId) != null) {
			validPublicId = true;
		}
		
		// An empty input source stands in for the DTD, so the parser never fetches the external
		// entity.
		return new InputSource(new ByteArrayInputStream(new byte[0]));
	}
}

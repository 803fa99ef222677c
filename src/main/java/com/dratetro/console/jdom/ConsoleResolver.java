package com.dratetro.console.jdom;

import com.dratetro.console.Configuration;
import com.dratetro.console.ConfigurationFactory;

import java.io.InputStream;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**************************************************************************************************
 * The <code>ConsoleResolver</code> class is used to resolve the location of the document type
 * definitions when using a parser to load an XML document.
 *************************************************************************************************/
public class ConsoleResolver implements EntityResolver
{
    /** The configuration factory used to return a <code>Configuration</code> object. */
    private ConfigurationFactory configurationFactory;

    /**********************************************************************************************
     * Constructs a <code>ConsoleResolver</code> object.
     *
     * @param configurationFactory The configuration factory used to return a
     * <code>Configuration</code> object.
     *********************************************************************************************/
    public ConsoleResolver(ConfigurationFactory configurationFactory)
    {
        // The factory is kept so each lookup uses the current set of configurations.
        this.configurationFactory = configurationFactory;
    }

    /**********************************************************************************************
     * Resolves information about an entity based on its public and system ID's.
     *
     * @param publicID The public ID for the entity.
     * @param systemID The system ID for the entity.
     * @return If the correct definition could be determined, a source for the file is returned.
     * Otherwise, <code>null</code> is returned.
     *********************************************************************************************/
    public InputSource resolveEntity(String publicID, String systemID)
    {
        // Both the public and the system identifier from the DOCTYPE are passed; a document whose
        // identifiers match no configuration gets no local definition.
        Configuration configuration = configurationFactory.findConfigurationByIds(publicID,
                systemID);
        // Returning null tells the SAX parser to resolve the system identifier itself, as it would
        // with no resolver set.
        if (configuration != null)
        {
            InputStream is;
            try
            {
                is = getClass().getResource(configuration.getXmlResource()).openStream();
                return new InputSource(is);
            }
            catch (Exception e)
            {
                e.printStackTrace(System.out);
                return null;
            }
        }
        return null;
    }
}

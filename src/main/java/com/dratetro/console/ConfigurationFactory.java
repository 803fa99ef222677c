package com.dratetro.console;

import com.dratetro.console.jdom.JDOMUtil;

import java.io.InputStream;

import org.jdom.Document;

/**
 * Configuration factory class. This class is used to create Configuration
 * objects for existing configuration files or used to create empty
 * Configuration objects.
 */
public abstract class ConfigurationFactory {

   /**
    * Built on the first call to getConfigurations that succeeds and then always returned as is.
    */
   private Configuration[] _configurations;

   protected abstract Class[] getConfigurationClasses();

   /**
    *  Returns a list of the available configurations.
    *
    *@return    Configuration array.
    */
   public Configuration[] getConfigurations() {
      if ( _configurations != null ) {
         return _configurations;
      }

      Class[] configurationClasses = getConfigurationClasses();
      Configuration[] configurations = new Configuration[ configurationClasses.length ];
      for ( int i = 0; i < configurationClasses.length; i++ ) {
         try {
            // A class that fails to instantiate is thrown to the caller, and nothing is kept.
            configurations[ i ] = ( Configuration ) configurationClasses[ i ].newInstance();
         } catch ( Exception e ) {
            throw new RuntimeException( e );
         }
      }
      _configurations = configurations;
      return _configurations;
   }

   /**
    * Returns the configuration information object for the specified
    * public ID or system ID.
    *
    * @param publicId configuration public ID.
    * @param systemId configuration system ID.
    *
    * @return A Configuration object for the configuration that matches the
    *         specified configuration information.
    */
   public Configuration findConfigurationByIds( String publicId, String systemId ) {
      Configuration[] configurations = getConfigurations();
      for ( int i = 0; i < configurations.length; i++ ) {
         // For each configuration, the public ID is tried first. The system ID, if any, then matches
         // if it ends with the DTD file name, ignoring case: "x/FOO.DTD" matches "foo.dtd". Array
         // order decides which configuration wins.
         if ( configurations[ i ].getXmlPublicId().equals( publicId ) ) {
            return configurations[ i ];
         } else if ( systemId != null && systemId.toUpperCase().endsWith( configurations[ i ].getXmlDTDFileName().toUpperCase() ) ) {
            return configurations[ i ];
         }
      }
      return null;
   }

   public Configuration findConfigurationByRootElement( String rootElement ) {
      Configuration[] configurations = getConfigurations();
      for ( int i = 0; i < configurations.length; i++ ) {
         if ( configurations[ i ].getXmlRootElementName().equals( rootElement ) ) {
            return configurations[ i ];
         }
      }
      return null;
   }

   /**
    * Creates a configuration object from an existing configuration file.
    *
    * @param stream input stream for configuration file.
    *
    * @exception Exception Thrown when the open file doesn't refer to a supported configuration type.
    */
   public Configuration createConfiguration( InputStream stream ) throws Exception {
      return createConfiguration( stream, true );
   }

   /**
    * Creates a configuration object from an existing configuration file.
    *
    * @param stream input stream for configuration file.
    * @param validate whether the document is validated while loading.
    *
    * @exception Exception Thrown when the open file doesn't refer to a supported configuration type.
    */
   public Configuration createConfiguration( InputStream stream, boolean validate ) throws Exception {
      Document document = JDOMUtil.loadDocument( this, stream, validate );
      Configuration configuration;

      // A document without a DOCTYPE has no IDs to match, so it is rejected.
      if ( document.getDocType() == null ) {
         throw new Exception( "Missing DOCTYPE." );
      } else {
         configuration = findConfigurationByIds( document.getDocType().getPublicID(), document.getDocType().getSystemID() );
         if ( configuration != null ) {
            // The cached instance serves only to pick the class. A fresh instance receives the
            // document, so cached configurations never hold one.
            configuration = ( Configuration ) configuration.getClass().newInstance();
            configuration.setDocument( document );
            return configuration;
         }
      }
      // Reached when no configuration matches the DOCTYPE IDs.
      throw new Exception( "Unrecognized DTD specified in DOCTYPE declaration" );
   }

   /**
    * Creates a new Configuration object.
    *
    * @param configuration the Configuration object to create.
    *
    * @return a Configuration object.
    */
   public static Configuration createConfiguration( Configuration configuration ) {
      // The given object is modified and returned; no copy is made.
      configuration.setDocument( JDOMUtil.createConfigDocument( configuration ) );
      return configuration;
   }
}

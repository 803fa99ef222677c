/*
 * A file path that also carries its loaded Configuration, a change listener and a modified flag.
 * Each is a plain stored property with no behavior here.
 */
package com.dratetro.console;

import java.io.File;

public class ConfigurationFile extends File {

   /**
    * Only stored; callers set and clear it through setModified.
    */
   private boolean modified;
   private Configuration configuration;
   private ConfigurationChangeListener changeListener;

   public ConfigurationFile( String path ) {
      super( path );
   }

   public void setConfiguration( Configuration configuration ) {
      this.configuration = configuration;
   }

   public Configuration getConfiguration() {
      return configuration;
   }

   public void setConfigurationChangeListener( ConfigurationChangeListener changeListener ) {
      this.changeListener = changeListener;
   }

   public ConfigurationChangeListener getConfigurationChangeListener() {
      return changeListener;
   }

   public boolean isModified() {
      return modified;
   }

   public void setModified( boolean modified ) {
      this.modified = modified;
   }
}

/*
 * Lists the configuration types this console can handle, in a fixed order: Struts 1.2, 1.1 and
 * 1.0, Tiles, three validator formats and two taglib formats. The base factory reads them through
 * getConfigurationClasses, which returns the same array on every call.
 */
package com.dratetro.console.struts;

import com.dratetro.console.ConfigurationFactory;
import com.dratetro.console.struts.tiles.TilesConfiguration;
import com.dratetro.console.struts.validator.Validator1_0Configuration;
import com.dratetro.console.struts.validator.Validator1_1Configuration;
import com.dratetro.console.struts.validator.Validator1_1_3Configuration;
import com.dratetro.console.taglib.Taglib1_2Configuration;
import com.dratetro.console.taglib.TaglibConfiguration;

public class StrutsConfigurationFactory extends ConfigurationFactory {
  private static final Class[] CONFIGURATION_CLASSES = {
    Struts1_2Configuration.class,
    Struts1_1Configuration.class,
    Struts1_0Configuration.class,
    TilesConfiguration.class,
    Validator1_1_3Configuration.class,
    Validator1_1Configuration.class,
    Validator1_0Configuration.class,
    Taglib1_2Configuration.class,
    TaglibConfiguration.class
  };

  protected Class[] getConfigurationClasses() {
    return CONFIGURATION_CLASSES;
  }
}

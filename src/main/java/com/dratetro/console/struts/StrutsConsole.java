package com.dratetro.console.struts;

import com.dratetro.console.ConfigurationFactory;
import com.dratetro.console.Console;
import com.dratetro.console.Preferences;

public class StrutsConsole extends Console {
  /**
   * One factory and one preferences object are shared by every console instance.
   */
  private static final ConfigurationFactory configurationFactory =
    new StrutsConfigurationFactory();
  private static final Preferences preferences = new StrutsPreferences();

  public static final String BUNDLE =
    "com.dratetro.console.resources.struts.resources";
  public static final String TITLE = "Struts Console";
  public static final String VERSION = "4.8";
  public static final String VERSION_TITLE = TITLE + " v" + VERSION;
  // Yes, this is used within the class further down.
  public static final String COPYRIGHT = "Copyright \u00A9 2001-2004 Alex Carter";

  protected ConfigurationFactory getConfigurationFactory() {
    return configurationFactory;
  }

  protected Preferences getPreferences() {
    return preferences;
  }

  protected String getConsoleTitle() {
    return TITLE;
  }

  protected String getVersion() {
    return VERSION;
  }

  protected String getCopyright() {
    return COPYRIGHT;
  }

  public static void main(String[] args) {
    StrutsConsole console = new StrutsConsole();

    // Only a non-empty first argument is opened; further arguments are ignored, and with no
    // argument no file is opened.
    if ((args != null) && (args.length > 0) && (args[0] != null) &&
      (args[0].length() > 0)) {
      console.openFile(args[0]);
    }
  }
}

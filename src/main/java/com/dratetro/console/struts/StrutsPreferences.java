/*
 * Gives the Preferences base the file name for this console's settings.
 */
package com.dratetro.console.struts;

import com.dratetro.console.Preferences;

public class StrutsPreferences extends Preferences {
  protected String getFileName() {
    return "StrutsConsole.cfg";
  }
}

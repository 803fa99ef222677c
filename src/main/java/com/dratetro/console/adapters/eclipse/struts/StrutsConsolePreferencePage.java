/*
 * Preference page that supplies the base page with Struts preferences, the Struts plugin instance
 * and fixed texts to display.
 */
package com.dratetro.console.adapters.eclipse.struts;

import com.dratetro.console.Preferences;
import com.dratetro.console.adapters.eclipse.ConsolePlugin;
import com.dratetro.console.adapters.eclipse.ConsolePreferencesPage;
import com.dratetro.console.struts.StrutsPreferences;

public class StrutsConsolePreferencePage extends ConsolePreferencesPage {

    /**
     * A single static StrutsPreferences instance serves every instance of this page.
     */
    private static final Preferences preferences = new StrutsPreferences();
    
    protected Preferences getPreferences() {
        return preferences;
    }

    protected ConsolePlugin getPlugin() {
        // Returns the static plugin instance set in the StrutsConsolePlugin constructor.
        return StrutsConsolePlugin.getDefault();
    }

    /**
     * Fixed texts that the base page displays.
     */
    protected String getCopyrightText() {
        return "Copyright \u00a9 2001-2004 Alex Sample";
    }

    protected String getVersionText() {
        return "Struts Console v4.8";
    }    

}

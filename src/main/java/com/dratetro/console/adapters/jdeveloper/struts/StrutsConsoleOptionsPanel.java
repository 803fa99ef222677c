/*
 * Options page that moves console settings between the IDE's StrutsConsoleOptions and an
 * OptionsPanel UI. On entry, the stored validation flag and the formatting preferences are loaded
 * into the UI. On exit, the UI values are written back: the validation flag goes into the options
 * object, and the formatting settings go into the StrutsPreferences, which are then saved.
 */
package com.dratetro.console.adapters.jdeveloper.struts;

import com.dratetro.console.Preferences;
import com.dratetro.console.adapters.OptionsPanel;
import com.dratetro.console.struts.StrutsPreferences;

import java.awt.BorderLayout;

import oracle.ide.panels.DefaultTraversablePanel;
import oracle.ide.panels.TraversableContext;

/**
 * Purpose: Jdeveloper options panel with Struts specific options.
 */
public class StrutsConsoleOptionsPanel extends DefaultTraversablePanel {

    /**
     * Static, so every instance of this page reads and writes the same preferences object.
     */
    private static final Preferences preferences = new StrutsPreferences();

    private OptionsPanel optionsPanel;

    public StrutsConsoleOptionsPanel() {
        super();
        optionsPanel = new OptionsPanel();
        optionsPanel.setVersionLabel("Struts Console v4.8");
        optionsPanel.setCopyrightLabel("Copyright \u00a9 2001-2004 Example Author");

        setLayout(new BorderLayout());
        add(optionsPanel);
    }

    public void onEntry(TraversableContext ctx) {
        // The options object is found under the same key the addin registered defaults with.
        StrutsConsoleOptions options = (StrutsConsoleOptions) ctx.find(StrutsConsoleOptions.KEY);
        load(options);
    }

    public void onExit(TraversableContext ctx) {
        StrutsConsoleOptions options = (StrutsConsoleOptions) ctx.find(StrutsConsoleOptions.KEY);
        commit(options);
    }

    private void load(StrutsConsoleOptions options) {
        // The loading flag wraps the bulk load; updateExample runs only after the flag is cleared
        // and every value is set.
        optionsPanel.setLoadingPreferences(true);
        optionsPanel.setValidateConfigFiles(options.getValidateConfigFiles());
        optionsPanel.loadPreferences(preferences);
        optionsPanel.setLoadingPreferences(false);
        optionsPanel.updateExample();
    }

    private void commit(StrutsConsoleOptions options) {
        // The validation flag is kept in the IDE options object, while the formatting choices
        // below go into the preferences instead.
        options.setValidateConfigFiles(optionsPanel.getValidateConfigFiles());

        preferences.set("PRETTY_OUTPUT_ENABLED", new Boolean(optionsPanel.getPrettyEnabled()));
        preferences.set("NEWLINE_TYPE", optionsPanel.getNewlineType());
        preferences.set("BETWEEN_NUMBER", optionsPanel.getBetweenNumber());
        preferences.set("INDENT_NUMBER", optionsPanel.getIndentNumber());
        preferences.set("INDENT_TYPE", optionsPanel.getIndentType());
        preferences.set("ATTRIBUTES_ON_NEW_LINES", new Boolean(optionsPanel.getAttributesOnNewLines()));
        preferences.set("EXPAND_EMPTY_ELEMENTS", new Boolean(optionsPanel.getExpandEmptyElements()));

        try {
            preferences.save();
        } catch (Exception e) {
            // save failures are ignored
        }
    }

}

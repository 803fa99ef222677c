/*
 * Settings page that edits the validation flag and the XML output formatting options through an
 * OptionsPanel. readProperties copies the stored values into the panel, and writeProperties copies
 * the panel's values back and saves the preferences. Both methods use one static Preferences
 * instance, so every page created works on the same values.
 */
package com.dratetro.console.adapters.jbuilder.struts;

import com.borland.primetime.help.HelpTopic;
import com.borland.primetime.properties.PropertyPage;
import com.dratetro.console.Preferences;
import com.dratetro.console.adapters.OptionsPanel;
import com.dratetro.console.struts.StrutsPreferences;

import java.awt.BorderLayout;

public class StrutsConsolePropertyPage extends PropertyPage
{
   // ----------------------------------------------------------------------
   private final static Preferences preferences = new StrutsPreferences();
   
   // ----------------------------------------------------------------------
   private OptionsPanel optionsPanel;
   
   // ----------------------------------------------------------------------
   public StrutsConsolePropertyPage()
   {
      optionsPanel = new OptionsPanel();
      optionsPanel.setVersionLabel("Struts Console v4.8");
      optionsPanel.setCopyrightLabel("Copyright \u00a9 2001-2004 Alex Sample");
      setLayout(new BorderLayout());
      add(optionsPanel);
   }

   // ----------------------------------------------------------------------
   public HelpTopic getHelpTopic()
   {
      return null;
   }

   // ----------------------------------------------------------------------
   public void readProperties()
   {
      // The panel is filled while the loading flag is raised, and its example is refreshed only
      // once afterward, when every value is already in place.
      optionsPanel.setLoadingPreferences(true);
      
      optionsPanel.setValidateConfigFiles(StrutsConsolePropertyGroup.PROPERTY_VALIDATE.getBoolean());      
      optionsPanel.loadPreferences(preferences);
      
      optionsPanel.setLoadingPreferences(false);
      
      optionsPanel.updateExample();
   }

   // ----------------------------------------------------------------------
   public void writeProperties()
   {
      // --- Validate Configuration
      StrutsConsolePropertyGroup.PROPERTY_VALIDATE.setBoolean(optionsPanel.getValidateConfigFiles());
      
      // --- Output Options
      preferences.set("PRETTY_OUTPUT_ENABLED", new Boolean(optionsPanel.getPrettyEnabled()));
      // Each key takes the value of its matching panel getter; the save below persists them, and
      // if it throws, the error is ignored and the new values remain only in the shared in-memory
      // instance.
      preferences.set("NEWLINE_TYPE", optionsPanel.getNewlineType());
      preferences.set("BETWEEN_NUMBER", optionsPanel.getBetweenNumber());
      preferences.set("INDENT_NUMBER", optionsPanel.getIndentNumber());
      preferences.set("INDENT_TYPE", optionsPanel.getIndentType());
      preferences.set("ATTRIBUTES_ON_NEW_LINES", new Boolean(optionsPanel.getAttributesOnNewLines()));
      preferences.set("EXPAND_EMPTY_ELEMENTS", new Boolean(optionsPanel.getExpandEmptyElements()));
      try
      {
         preferences.save();
      }
      catch (Exception e)
      {
      }      
   }
   
}

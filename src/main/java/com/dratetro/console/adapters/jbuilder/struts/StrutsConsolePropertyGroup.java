/*
 * Holds the global flag that controls validation of configuration files and supplies the settings
 * page that edits it. The viewer reads PROPERTY_VALIDATE each time it parses a buffer.
 * getPageFactory offers a page only for the null topic, and that page edits both the flag and the
 * output formatting preferences.
 */
package com.dratetro.console.adapters.jbuilder.struts;

import com.borland.primetime.properties.GlobalBooleanProperty;
import com.borland.primetime.properties.PropertyGroup;
import com.borland.primetime.properties.PropertyPage;
import com.borland.primetime.properties.PropertyPageFactory;

public class StrutsConsolePropertyGroup implements PropertyGroup
{
   // ----------------------------------------------------------------------
   public static final GlobalBooleanProperty PROPERTY_VALIDATE = new GlobalBooleanProperty("com.example.console", "validateConfigFiles", true);
   
   // ----------------------------------------------------------------------
   private static final String CATEGORY = "com.example.console";
   
   // ----------------------------------------------------------------------
   // --- PropertyGroup implementation
   // ----------------------------------------------------------------------
   public PropertyPageFactory getPageFactory(Object topic)
   {
      // Only the null topic gets a page; any other topic yields null and shows no page.
      if (topic == null)
      {
         return new PropertyPageFactory("Struts Console", "Struts Console settings")
         {
            public PropertyPage createPropertyPage()
            {
               return new StrutsConsolePropertyPage();
            }
         };
      } 
      return null;
   }

   // ----------------------------------------------------------------------
   public void initializeProperties()
   {
   }
}

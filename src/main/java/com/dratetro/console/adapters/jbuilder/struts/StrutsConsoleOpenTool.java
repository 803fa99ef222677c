/*
 * Entry point called with the IDE's version numbers; when major equals 4 it registers the node
 * viewer factory and the settings property group, and otherwise it registers nothing.
 */
package com.dratetro.console.adapters.jbuilder.struts;

import com.borland.primetime.ide.Browser;
import com.borland.primetime.properties.PropertyManager;

public class StrutsConsoleOpenTool
{
   // ----------------------------------------------------------------------
   public static void initOpenTool(byte major, byte minor)
   {
      if (major != 4)return;
      
      Browser.registerNodeViewerFactory(new StrutsConsoleNodeViewerFactory(), true);
      PropertyManager.registerPropertyGroup(new StrutsConsolePropertyGroup());
   }   
}

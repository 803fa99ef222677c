// Stand-in for the JBuilder OpenTools API: only what the JBuilder adapter calls or overrides.
package com.borland.jbuilder.ide;

import java.awt.Component;

public class PackageBrowserDialog {
   public static String choice;
   public static PackageBrowserTree lastTree;

   public static String showClassBrowserDialog(Component parent, String title, PackageBrowserTree tree) {
      lastTree = tree;
      return choice;
   }
}

// Stand-in for the JBuilder OpenTools API: only what the JBuilder adapter calls or overrides.
package com.borland.jbuilder.node;

import com.borland.primetime.node.Node;

public class JBProject extends Node {
   private final String name;

   public JBProject(String name) {
      this.name = name;
   }

   @Override
   public String getDisplayName() {
      return this.name;
   }
}

// Stand-in for the JBuilder OpenTools API: only what the JBuilder adapter calls or overrides.
package com.borland.jbuilder.ide;

import com.borland.jbuilder.node.JBProject;

public class PackageBrowserTree {
   private final JBProject project;

   public PackageBrowserTree(JBProject project) {
      this.project = project;
   }

   public JBProject getProject() {
      return this.project;
   }
}

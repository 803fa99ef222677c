// Stand-in for the NetBeans Open APIs (openide): only what the NetBeans adapter calls or overrides.
package org.openide.nodes;

public abstract class Node {
   private final Children children;

   protected Node(Children children) {
      this.children = children;
   }

   public abstract String getDisplayName();

   public boolean isLeaf() {
      return this.children == Children.LEAF;
   }

   public interface Cookie {
   }
}

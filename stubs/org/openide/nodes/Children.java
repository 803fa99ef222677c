// Stand-in for the NetBeans Open APIs (openide): only what the NetBeans adapter calls or overrides.
package org.openide.nodes;

public abstract class Children {
   public static final Children LEAF = new Children() {
   };
}

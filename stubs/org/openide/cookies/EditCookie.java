// Stand-in for the NetBeans Open APIs (openide): only what the NetBeans adapter calls or overrides.
package org.openide.cookies;

import org.openide.nodes.Node;

public interface EditCookie extends Node.Cookie {
   void edit();
}

// Stand-in for the NetBeans Open APIs (openide): only what the NetBeans adapter calls or overrides.
package org.openide.cookies;

import org.openide.nodes.Node;

public interface OpenCookie extends Node.Cookie {
   void open();
}

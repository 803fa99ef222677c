// Stand-in for the NetBeans Open APIs (openide): only what the NetBeans adapter calls or overrides.
package org.openide.cookies;

import java.io.IOException;
import org.openide.nodes.Node;

public interface SaveCookie extends Node.Cookie {
   void save() throws IOException;
}

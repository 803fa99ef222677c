// Stand-in for the NetBeans Open APIs (openide): the cookie of objects that can be edited.
package org.openide.cookies;

import org.openide.nodes.Node;

public interface EditCookie extends Node.Cookie {

	void edit();
}

// Stand-in for the NetBeans Open APIs (openide): the cookie of objects that can be opened.
package org.openide.cookies;

import org.openide.nodes.Node;

public interface OpenCookie extends Node.Cookie {

	void open();
}

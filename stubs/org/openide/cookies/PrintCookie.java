// Stand-in for the NetBeans Open APIs (openide): the cookie of objects that can be printed.
package org.openide.cookies;

import org.openide.nodes.Node;

public interface PrintCookie extends Node.Cookie {

	void print();
}

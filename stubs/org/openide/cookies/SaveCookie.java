// Stand-in for the NetBeans Open APIs (openide): the cookie of objects with changes to save.
package org.openide.cookies;

import java.io.IOException;

import org.openide.nodes.Node;

public interface SaveCookie extends Node.Cookie {

	void save() throws IOException;
}

// Stand-in for the NetBeans Open APIs (openide): the set of cookies a data object offers.
package org.openide.nodes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CookieSet {

	private final List cookies = new ArrayList();

	/** Adds the cookie once; adding it again changes nothing. */
	public void add(Node.Cookie cookie) {
		if (!cookies.contains(cookie)) {
			cookies.add(cookie);
		}
	}

	public void remove(Node.Cookie cookie) {
		cookies.remove(cookie);
	}

	/** The first cookie added that is an instance of the given class, or null. */
	public Node.Cookie getCookie(Class type) {
		for (Iterator i = cookies.iterator(); i.hasNext();) {
			Object cookie = i.next();
			if (type.isInstance(cookie)) {
				return (Node.Cookie) cookie;
			}
		}
		return null;
	}
}

// Stand-in for the NetBeans Open APIs (openide): the cookie of objects edited as text.
package org.openide.cookies;

import java.io.IOException;

import javax.swing.JEditorPane;
import javax.swing.text.StyledDocument;

import org.openide.nodes.Node;

public interface EditorCookie extends Node.Cookie {

	void open();

	StyledDocument openDocument() throws IOException;

	JEditorPane[] getOpenedPanes();
}

/*
 * Tree node for all plug-in entries of a Struts configuration document, with one PluginNode child
 * per plug-in element under the root, built in document order by the constructor. add creates a
 * new plug-in element, places it in the document through JDOMUtil.addNewElement with
 * StrutsConfiguration.ELEMENT_HIERARCHY and then appends its child node, so elements and children
 * grow together.
 */
package com.dratetro.console.struts;

import com.dratetro.console.ParentNode;
import com.dratetro.console.jdom.JDOMUtil;
import com.dratetro.console.jdom.ObservableElement;

import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;

public class PluginsNode extends ParentNode {
	private Document document;

	public PluginsNode(Document document) {
		this.document = document;

		Element strutsConfigElement = document.getRootElement();
		if (strutsConfigElement != null) {
			List children = strutsConfigElement.getChildren("plug-in");
			Iterator i = children.iterator();
			while (i.hasNext()) {
				Element pluginElement = (Element)i.next();
				super.add(new PluginNode(pluginElement));
			}
		}
	}

	public Element getElement() {
		return document.getRootElement();
	}

	public void add(String className) {
		// Create element.
		Element pluginElement = new ObservableElement("plug-in");
		// Unlike the message-resources key, the class name is stored untrimmed and without any
		// blank check.
		pluginElement.setAttribute("className", className);

		// Add element to document.
		JDOMUtil.addNewElement(document.getRootElement(), pluginElement, StrutsConfiguration.ELEMENT_HIERARCHY);

		// Add node.
		super.add(new PluginNode(pluginElement));
	}

	public String toString() {
		return "Plugins";
	}

	public String getIconPath() {
		return "/com/dratetro/console/resources/plugin.gif";
	}

	static Class pluginsViewClass;
	public Class getViewClass() {
		// The view class is resolved on the first call and cached in the static field.
		return pluginsViewClass == null ? (pluginsViewClass = classForName("com.dratetro.console.struts.PluginsView")) : pluginsViewClass;
	}

	static Class classForName( String s )
	{
		try
		{
			return Class.forName( s );
		}
		catch( ClassNotFoundException e )
		{
			throw new NoClassDefFoundError( e.getMessage() );
		}
	}

}

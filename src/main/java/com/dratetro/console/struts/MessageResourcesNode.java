/*
 * Tree node for all message-resources entries of a Struts configuration document, keeping one
 * MessageResourceNode child per message-resources element under the root. The constructor builds
 * the children from the document as loaded; add later creates a new element, inserts it into the
 * document and appends the matching child, so the element list and the child nodes grow together.
 */
package com.dratetro.console.struts;

import com.dratetro.console.ParentNode;
import com.dratetro.console.jdom.JDOMUtil;
import com.dratetro.console.jdom.ObservableElement;

import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;

public class MessageResourcesNode extends ParentNode {
	private Document document;

	public MessageResourcesNode(Document document) {
		this.document = document;

		Element strutsConfigElement = document.getRootElement();
		if (strutsConfigElement != null) {
			// Children are added in document order, so each child's index matches its element's
			// position among the message-resources elements.
			List children = strutsConfigElement.getChildren("message-resources");
			Iterator i = children.iterator();
			while (i.hasNext()) {
				Element messageResourceElement = (Element)i.next();
				super.add(new MessageResourceNode(messageResourceElement));
			}
		}
	}

	public Element getElement() {
		return document.getRootElement();
	}

	public void add(String parameter, String key) {
		// Create element.
		Element messageResourceElement = new ObservableElement("message-resources");
		messageResourceElement.setAttribute("parameter", parameter);
		// The key is stored trimmed and only when it has text: "  app " becomes "app", while null
		// or "   " leaves the element without a key attribute. The parameter is stored as given.
		if (key != null && key.trim().length() > 0) {
			messageResourceElement.setAttribute("key", key.trim());
		}

		// Add element to struts configuration element.
		JDOMUtil.addNewElement(document.getRootElement(), messageResourceElement, StrutsConfiguration.ELEMENT_HIERARCHY);

		// Add node.
		super.add(new MessageResourceNode(messageResourceElement));
	}

	public String toString() {
		return "Message Resources";
	}

	public String getIconPath() {
		return "/com/dratetro/console/resources/message-resources.gif";
	}

	static Class messageResourcesViewClass;
	public Class getViewClass() {
		return messageResourcesViewClass == null ? (messageResourcesViewClass = classForName("com.dratetro.console.struts.MessageResourcesView")) : messageResourcesViewClass;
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

package com.dratetro.console.struts.tiles;

import com.dratetro.console.ChildNode;
import com.dratetro.console.ParentNode;
import com.dratetro.console.jdom.JDOMUtil;
import com.dratetro.console.jdom.ObservableElement;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * ParentNode for definition elements.
 */
public class DefinitionNode extends ParentNode implements ChildNode, PutListsNode
{
    private Element element;

    /**
     * Creates a new definition node.
     *
     * @param element the definition element backing the node.
     */
    public DefinitionNode(Element element)
    {
        this.element = element;

        // Add any child put lists of the definition to the node.
        List children = element.getChildren("putList");
        Iterator iterator = children.iterator();
        while (iterator.hasNext())
        {
            Element putListElement = (Element)iterator.next();
            super.add(new PutListNode(putListElement));
        }
    }

    public Element getElement()
    {
        return element;
    }

    public void addPutList(String name)
    {
        // Add putList element to the definition element.
        Element putListElement = new ObservableElement("putList");
        // The name is trimmed before storing and must not be null.
        putListElement.setAttribute("name", name.trim());
        // The element goes into the document before the node is added, so the tree and the
        // document match.
        JDOMUtil.addContent(this.getElement(), putListElement);

        // Add PutListNode for putList element to the definition.
        super.add(new PutListNode(putListElement));
    }

    /**
     * Gets the String representation of this node.
     *
     * @return the String representation of this node.
     */
    public String toString()
    {
        // Shows the name attribute; this is null if the element has no name.
        return element.getAttributeValue("name");
    }

    public String getIconPath()
    {
        return "/com/dratetro/console/resources/definition.gif";
    }

    public Class getViewClass()
    {
        return DefinitionView.class;
    }
}

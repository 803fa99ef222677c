/*
 * Wraps a putList JDOM element as a tree node whose children follow its child elements. The
 * constructor builds child nodes from the elements already present. Each add method creates a new
 * ObservableElement, attaches it to this element through JDOMUtil, then adds a matching child
 * node, so element and node grow together. Moves go to ParentNode, and the editing view class is
 * loaded by name on first request.
 */
package com.dratetro.console.struts.tiles;

import com.dratetro.console.ChildNode;
import com.dratetro.console.ParentNode;
import com.dratetro.console.jdom.JDOMUtil;
import com.dratetro.console.jdom.ObservableElement;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class PutListNode extends ParentNode implements ChildNode, PutListsNode {
    private Element element;

    /**
     * Child elements named add, bean or item get their own node types; any other name, such as a
     * nested putList, is wrapped recursively as another PutListNode.
     */
    public PutListNode(Element element) {
        this.element = element;

        List children = element.getChildren();
        for (Iterator i = children.iterator(); i.hasNext(); ) {
            Element childElement = (Element) i.next();
            if ("add".equals(childElement.getName())) {
                super.add(new AddNode(childElement));
            }
            else if ("bean".equals(childElement.getName())) {
                super.add(new BeanNode(childElement));
            }
            else if ("item".equals(childElement.getName())) {
                super.add(new ItemNode(childElement));
            }
            else {
                super.add(new PutListNode(childElement));
            }
        }
    }

    public Element getElement() {
        return element;
    }

    /**
     * The value is stored as given; type and direct are written only when non-blank, so passing
     * null or "  " leaves that attribute off rather than empty.
     */
    public void addAdd(String value, String type, String direct) {
        Element addElement = new ObservableElement("add");
        addElement.setAttribute("value", value);
        if (type != null && type.trim().length() > 0)
            addElement.setAttribute("type", type);
        if (direct != null && direct.trim().length() > 0)
            addElement.setAttribute("direct", direct);

        JDOMUtil.addContent(getElement(), addElement);

        super.add(new AddNode(addElement));
    }

    public void addBean(String classtype) {
        Element beanElement = new ObservableElement("bean");
        beanElement.setAttribute("classtype", classtype);

        JDOMUtil.addContent(getElement(), beanElement);

        super.add(new BeanNode(beanElement));
    }

    /**
     * value and link are trimmed, so both must be non-null; the three optional attributes are
     * trimmed and written only when they contain non-space text.
     */
    public void addItem(String value, String link, String classtype, String icon, String tooltip) {
        Element itemElement = new ObservableElement("item");
        itemElement.setAttribute("value", value.trim());
        itemElement.setAttribute("link", link.trim());
        if (classtype != null && classtype.trim().length() > 0)
            itemElement.setAttribute("classtype", classtype.trim());
        if (icon != null && icon.trim().length() > 0)
            itemElement.setAttribute("icon", icon.trim());
        if (tooltip != null && tooltip.trim().length() > 0)
            itemElement.setAttribute("tooltip", tooltip.trim());

        JDOMUtil.addContent(getElement(), itemElement);

        super.add(new ItemNode(itemElement));
    }

    /**
     * name is trimmed, so it must not be null; the new list starts with no children.
     */
    public void addPutList(String name) {
        Element putListElement = new ObservableElement("putList");
        putListElement.setAttribute("name", name.trim());

        JDOMUtil.addContent(getElement(), putListElement);

        super.add(new PutListNode(putListElement));
    }

    /**
     * These four forward to the ParentNode overloads with false as the second argument.
     */
    public void moveChildDown(int childIndex) {
        moveChildDown(childIndex, false);
    }

    public void moveChildUp(int childIndex) {
        moveChildUp(childIndex, false);
    }

    public boolean canMoveChildDown(int childIndex) {
        return canMoveChildDown(childIndex, false);
    }

    public boolean canMoveChildUp(int childIndex) {
        return canMoveChildUp(childIndex, false);
    }

    /**
     * The label is the name attribute, which JDOM returns as null when the element has none.
     */
    public String toString() {
        return element.getAttributeValue("name");
    }

    public String getIconPath() {
        return "/com/dratetro/console/resources/putList.gif";
    }

    /**
     * Class.forName runs on the first call and the result is kept in the static field, so later
     * calls reuse it.
     */
    public Class getViewClass() {
        return putListViewClass == null
            ? (putListViewClass = loadClass("com.dratetro.console.struts.tiles.PutListView"))
            : putListViewClass;
    }

    static Class putListViewClass;
    /**
     * ClassNotFoundException is rethrown as NoClassDefFoundError with the same message, so callers
     * need no checked handling.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}

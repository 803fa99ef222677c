package com.dratetro.console.struts.tiles;

import com.dratetro.console.Node;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

import org.jdom.Element;

/**
 * PutListListModel is the list model containing a put list's children.
 */
public class PutListListModel extends AbstractListModel implements ComboBoxModel {

    /** Currently selected item. */
    private Object selectedItem;

    /** Associated node. */
    private Node node;


    /**
     * getSize returns the model's size.
     *
     * @return model size
     */
    public int getSize()
    {
        // Size comes from the node's child count, while getElementAt indexes the element's
        // children. The two lists must therefore stay the same length and order.
        if (node != null) {
            return node.getChildCount();
        }
        return 0;
    }


    /**
     * getElementAt returns the associated element at the specified index.
     *
     * @param index element's index
     * @return element at index
     */
    public Object getElementAt(int index)
    {
        // node must be non-null here. Every child element is listed, whatever its name.
        Element elem = (Element)node.getElement().getChildren().get(index);
        // Names other than add, bean and item are all labelled "Put List". An absent attribute is
        // appended as the text "null". For example, an item with value "home" and no link shows
        // "Item [value=home] [link=null]".
        if ("add".equals(elem.getName())) {
            return new StringBuffer().append("Add [value=").append(elem.getAttributeValue("value")).append("]").toString();
        } else if ("bean".equals(elem.getName())) {
            return new StringBuffer().append("Bean [classtype=").append(elem.getAttributeValue("classtype")).append("]").toString();
        } else if ("item".equals(elem.getName())) {
            return new StringBuffer().append("Item [value=").append(elem.getAttributeValue("value")).append("] [link=").append(elem.getAttributeValue("link")).append("]").toString();
        }
        return new StringBuffer().append("Put List [name=").append(elem.getAttributeValue("name")).append("]").toString();
    }


    /**
     * getSelectedItem returns the model's selected item.
     *
     * @return selected item
     */
    public Object getSelectedItem()
    {
        return selectedItem;
    }


    /**
     * setSelectedItem sets the model's selected item.
     */
    public void setSelectedItem(Object selectedItem)
    {
        this.selectedItem = selectedItem;
    }


    /**
     * addAdd adds an 'add' element to the model's node.
     */
    public void addAdd(String value, String type, String direct)
    {
        ((PutListNode)node).addAdd(value, type, direct);
        // The cast requires node to be a PutListNode. The whole range 0 to getSize() is reported
        // changed, so views reread every entry rather than one inserted row.
        super.fireContentsChanged(this, 0, getSize());
    }


    /**
     * addBean adds an 'bean' element to the model's node.
     */
    public void addBean(String classtype)
    {
        ((PutListNode)node).addBean(classtype);
        super.fireContentsChanged(this, 0, getSize());
    }


    /**
     * addItem adds an 'item' element to the model's node.
     */
    public void addItem(String value, String link, String classtype,
                        String icon, String tooltip)
    {
        ((PutListNode)node).addItem(value, link, classtype, icon, tooltip);
        super.fireContentsChanged(this, 0, getSize());
    }


    /**
     * addPutList adds an 'put-list' element to the model's node.
     */
    public void addPutList(String name)
    {
        ((PutListNode)node).addPutList(name);
        super.fireContentsChanged(this, 0, getSize());
    }


    /**
     * removeItem removes the child node at the specified index from the model's node.
     *
     * @param index child's index to remove
     */
    public void removeItem(int index)
    {
        ((PutListNode)node).removeChild(index);
        // getSize() is read after removal, so the range covers the shortened list.
        super.fireContentsChanged(this, 0, getSize());
    }


    /**
     * moveItemUp moves the child node at the specified index up one index from the
     * model's node.
     *
     * @param index child's index to move up
     */
    public void moveItemUp(int index)
    {
        // Move child up one index slot.
        ((PutListNode)node).moveChildUp(index);

        // Refresh children list.
        super.fireContentsChanged(this, 0, getSize());
    }


    /**
     * moveItemDown moves the child node at the specified index down one index from the
     * model's node.
     *
     * @param index child's index to move down
     */
    public void moveItemDown(int index)
    {
        // Move child down one index slot.
        ((PutListNode)node).moveChildDown(index);

        // Refresh children list.
        super.fireContentsChanged(this, 0, getSize());
    }


    /**
     * setNode sets the model's node.
     *
     * @param node new node contained in model
     */
    public void setNode(Node node)
    {
        // A null node is allowed and empties the list.
        this.node = node;
        super.fireContentsChanged(this, 0, getSize());
    }

}

/*
 * Table over the put children of a node's element, with columns Name, Value, Type and Direct read
 * straight from their attributes. Unlike the putList table, changes here work on the JDOM element
 * directly through JDOMUtil rather than through child tree nodes, and each one then fires the
 * matching table event.
 */
package com.dratetro.console.struts.tiles;

import com.dratetro.console.ParentTableModel;
import com.dratetro.console.jdom.JDOMUtil;
import com.dratetro.console.jdom.ObservableElement;

import java.util.List;

import org.jdom.Element;

public class PutsTableModel extends ParentTableModel {
    private static final String[] columnNames = { "Name", "Value", "Type", "Direct" };

    protected String[] getColumnNames() {
        return columnNames;
    }

    public int getRowCount() {
        // Only put children count; other child elements of the node are not rows.
        if(node != null)
            return node.getElement().getChildren("put").size();
        else
            return 0;
    }

    /**
     * Columns 0 to 2 map to name, value and type; any other column reads direct, and a missing
     * attribute is shown as an empty string.
     */
    public Object getValueAt(int row, int column) {
        Element put = (Element) node.getElement().getChildren("put").get(row);
        if(column == 0) {
            String value = put.getAttributeValue("name");
            return value == null ? "" : value;
        }
        else if(column == 1) {
            String value = put.getAttributeValue("value");
            return value == null ? "" : value;
        }
        else if(column == 2) {
            String value = put.getAttributeValue("type");
            return value == null ? "" : value;
        }
        else {
            String value = put.getAttributeValue("direct");
            return value == null ? "" : value;
        }
    }

    public Class getColumnClass(int column) {
        return getValueAt(0, column).getClass();
    }

    /**
     * name and value are always written; type and direct only when they hold non-space text.
     */
    public void addRow(String name, String value, String type, String direct) {
        Element put = new ObservableElement("put");
        put.setAttribute("name", name);
        put.setAttribute("value", value);
        if (type != null && type.trim().length() > 0)
            put.setAttribute("type", type);
        if (direct != null && direct.trim().length() > 0)
            put.setAttribute("direct", direct);

        // Add element after last put element, else after the definition's icon, display-name and
        // description
        List children = node.getElement().getChildren("put");
        if (children.size() > 0)
            JDOMUtil.addContentAfter((Element) children.get(children.size() - 1), put);
        else
            JDOMUtil.addNewElement(node.getElement(), put,
                new String[] {"icon", "display-name", "description", "put"});

        // The new put comes after every existing put, so it is the last row; with 2 rows before,
        // row 2 is reported.
        super.fireTableRowsInserted(getRowCount() - 1, getRowCount() - 1);
    }

    /**
     * Unlike addRow, a blank type or direct removes that attribute, so clearing a field drops it
     * from the element.
     */
    public void editRow(int row, String name, String value, String type, String direct) {
        Element put = (Element) node.getElement().getChildren("put").get(row);
        put.setAttribute("name", name);
        put.setAttribute("value", value);
        if(type != null && type.trim().length() > 0)
            put.setAttribute("type", type);
        else
            put.removeAttribute("type");

        if (direct != null && direct.trim().length() > 0)
             put.setAttribute("direct", direct);
         else
             put.removeAttribute("direct");

        super.fireTableRowsUpdated(row, row);
    }

    public void removeRow(int row) {
        // Row numbers count put children only, so the row's element is looked up in that list
        // before it is removed.
        node.getElement().removeContent((Element) node.getElement().getChildren("put").get(row));
        super.fireTableRowsDeleted(row, row);
    }

    public void moveRowUp(int row) {
        // The element is reordered through JDOMUtil, and since two rows change, the whole table is
        // redrawn.
        JDOMUtil.moveElementUp((Element) node.getElement().getChildren("put").get(row));
        super.fireTableDataChanged();
    }

    public void moveRowDown(int row) {
        JDOMUtil.moveElementDown((Element) node.getElement().getChildren("put").get(row));
        super.fireTableDataChanged();
    }
}

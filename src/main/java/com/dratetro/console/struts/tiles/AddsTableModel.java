package com.dratetro.console.struts.tiles;

import com.dratetro.console.jdom.JDOMUtil;
import com.dratetro.console.jdom.ObservableElement;

import javax.swing.table.AbstractTableModel;

import org.jdom.Element;

/**
 * AbstractTableModel for showing &lt;add&gt; elements.
 */
public class AddsTableModel extends AbstractTableModel
{
    /**
     * The order fixes getValueAt's mapping: 0 is value, 1 is type, and any other index is direct.
     */
    private static final String[] columnNames = {"Value", "Type", "Direct"};
    private Element element;

    public int getColumnCount()
    {
        return columnNames.length;
    }

    public int getRowCount()
    {
        // With no element the model is empty, so a table can exist before setElement is called.
        if (this.element != null)
        {
            // Rows count only "add" children; other child elements never shift row indexes.
            return element.getChildren("add").size();
        }
        else
        {
            return 0;
        }
    }

    public String getColumnName(int column)
    {
        return columnNames[column];
    }

    public Object getValueAt(int row, int column)
    {
        if (column == 0)
        {
            String value =
                ((Element)element.getChildren("add").get(row))
                    .getAttributeValue("value");
            // A missing attribute is shown as an empty string, so the text columns never hold
            // null.
            return (value == null) ? "" : value;
        }
        else if (column == 1)
        {
            String value =
                ((Element)element.getChildren("add").get(row))
                    .getAttributeValue("type");
            return (value == null) ? "" : value;
        }
        else
        {
            String value =
                ((Element)element.getChildren("add").get(row))
                    .getAttributeValue("direct");
            // Only the exact text "true" gives true; a missing direct or any other text gives
            // false.
            return "true".equals(value) ? new Boolean(true) :
                                          new Boolean(false);
        }
    }

    public int getRowWithValue(int column, Object value)
    {
        for (int i = 0; i < getRowCount(); i++)
        {
            Object obj = getValueAt(i, column);
            // getValueAt never returns null, so this call cannot fail; the first matching row wins
            // and -1 means no match.
            if (obj.equals(value))
            {
                return i;
            }
        }

        return-1;
    }

    public Class getColumnClass(int column)
    {
        // String for columns 0 and 1, Boolean for the rest, also while there are no rows.
        return (column < 2) ? String.class : Boolean.class;
    }

    public boolean isCellEditable(int row, int column)
    {
        return false;
    }

    /**
     * Adds a new row to the table model.
     *
     * @param value the value.
     * @param type the type.
     * @param direct the direct.
     */
    public void addRow(String value, String type, Boolean direct)
    {
        Element add = new ObservableElement("add");
        add.setAttribute("value", value);
        // A null, empty or whitespace-only type is not written, so it reads back the same as an
        // absent type.
        if (type != null && type.trim().length() > 0)
        {
            add.setAttribute("type", type);
        }
        if (direct != null)
        {
            // Stored as "true" or "false"; a null direct leaves the attribute out.
            add.setAttribute("direct", direct.toString());
        }
        // The insert event below assumes the new add is now the last "add" child.
        JDOMUtil.addContent(this.element, add);

        // Notify of update to table model.
        fireTableRowsInserted(this.getRowCount() - 1, this.getRowCount() - 1);
    }

    /**
     * Edits a row in the table model.
     *
     * @param row the row number.
     * @param value the value.
     * @param type the type.
     * @param direct the direct.
     */
    public void editRow(int row, String value, String type, Boolean direct)
    {
        Element add = (Element)this.element.getChildren("add").get(row);
        add.setAttribute("value", value);
        if (type != null && type.trim().length() > 0)
        {
            add.setAttribute("type", type);
        }
        else
        {
            // Unlike addRow, editing clears a blank type or a null direct from an existing
            // element.
            add.removeAttribute("type");
        }
        if (direct != null)
        {
            add.setAttribute("direct", direct.toString());
        }
        else
        {
            add.removeAttribute("direct");
        }

        // Notify of update to table model.
        fireTableRowsUpdated(row, row);
    }

    /**
     * Removes a row from the table model.
     *
     * @param row the row number.
     */
    public void removeRow(int row)
    {
        // The row is looked up in the same "add"-only list that getRowCount uses, so indexes
        // match.
        element.removeContent((Element)element.getChildren("add").get(row));

        // Notify of update to table model.
        fireTableRowsDeleted(row, row);
    }

    /**
     * Sets the element for the table model.
     *
     * @param element the element.
     */
    public void setElement(Element element)
    {
        this.element = element;

        // Notify of update to table model.
        fireTableDataChanged();
    }
}

package com.dratetro.console.struts.tiles;

import com.dratetro.console.jdom.JDOMUtil;
import com.dratetro.console.jdom.ObservableElement;

import javax.swing.table.AbstractTableModel;

import org.jdom.Element;

/**
 * ItemsTableModel is the table model containing information on items.
 */
public class ItemsTableModel extends AbstractTableModel {

    /** Column names. */
    private static final String[] columnNames = { "Value", "Link",
                                                  "Classtype", "Icon", "Tooltip" };

    /** Associated element. */
    private Element element;


    /**
     * getColumnCount returns the number of columns in the table.
     *
     * @return number of columns in the table
     */
    public int getColumnCount()
    {
        // Column order here must match the index branches in getValueAt: 0 value, 1 link, 2
        // classtype, 3 icon, 4 tooltip.
        return columnNames.length;
    }


    /**
     * getRowCount returns the number of rows in the table.
     *
     * @return number of rows in the table
     */
    public int getRowCount()
    {
        if (element != null) {
            // Only 'item' children count as rows; other children of the element are skipped. A
            // null element gives an empty table.
            return element.getChildren("item").size();
        }
        return 0;
    }


    /**
     * getColumnName returns the name of the column at the corresponding index.
     *
     * @return column name of column indexed by 'column'
     */
    public String getColumnName(int column)
    {
        return columnNames[column];
    }


    /**
     * getValueAt returns the value of the cell at the specified indices.
     *
     * @return value at 'row' and 'column'
     */
    public Object getValueAt(int row, int column)
    {
        // Any column other than 0 to 3 falls through to the last branch and yields the tool tip. A
        // missing attribute is shown as "".
        if (column == 0) {
            String value = ((Element)element.getChildren("item").get(row)).getAttributeValue("value");
            return value == null ? "" : value;
        } else if (column == 1) {
            String link = ((Element)element.getChildren("item").get(row)).getAttributeValue("link");
            return link == null ? "" : link;
        } else if (column == 2) {
            String classtype = ((Element)element.getChildren("item").get(row)).getAttributeValue("classtype");
            return classtype == null ? "" : classtype;
        } else if (column == 3) {
            String icon = ((Element)element.getChildren("item").get(row)).getAttributeValue("icon");
            return icon == null ? "" : icon;
        } else {
            String tooltip = ((Element)element.getChildren("item").get(row)).getAttributeValue("tooltip");
            return tooltip == null ? "" : tooltip;
        }
    }


    /**
     * getRowWithValue returns the row with the value contained in the column specified.
     * If a match is not found, -1 is returned. If multiple matches are found, the first
     * row is returned.
     *
     * @return row containing 'value' in column 'column'
     */
    public int getRowWithValue(int column, Object value)
    {
        // Search for matching row(s).
        for (int row = 0; row < getRowCount(); row++) {
            // getValueAt never returns null, so equals can always be called. A null value never
            // matches and gives -1.
            Object obj = getValueAt(row, column);

            // If match found, return row.
            if (obj.equals(value)) {
                return row;
            }
        }

        // If match not found, return invalid row.
        return -1;
    }


    /**
     * isCellEditable returns if the cell at the specified indices is editable.
     *
     * @return true if the cell is editable, false otherwise
     */
    public boolean isCellEditable(int row, int column) {
        return false;
    }


    /**
     * addRow adds a row to the table model.
     *
     * @param value value
     * @param link link
     * @param classtype classtype
     * @param icon icon
     * @param tooltip tooltip
     */
    public void addRow(String value, String link, String classtype,
                       String icon, String tooltip) {
        // value and link are always written. classtype, icon and tooltip are written only when
        // non-blank, so a blank entry creates no attribute.
        Element item = new ObservableElement("item");
        item.setAttribute("value", value);
        item.setAttribute("link", link);
        if (classtype != null && classtype.trim().length() > 0) {
            item.setAttribute("classtype", classtype);
        }
        if (icon != null && icon.trim().length() > 0) {
            item.setAttribute("icon", icon);
        }
        if (tooltip != null && tooltip.trim().length() > 0) {
            item.setAttribute("tooltip", tooltip);
        }
        JDOMUtil.addContent(element, item);
        // Reporting the last row as inserted assumes addContent places the item after the existing
        // items.
        super.fireTableRowsInserted(getRowCount() - 1, getRowCount() - 1);
    }


    /**
     * editRow attributes for the row specified.
     *
     * @param value value
     * @param link link
     * @param classtype classtype
     * @param icon icon
     * @param tooltip tooltip
     */
    public void editRow(int row, String value, String link, String classtype,
                        String icon, String tooltip) {
        // row counts 'item' children only, so row 1 is the second item even if other children sit
        // between them.
        Element item = (Element)element.getChildren("item").get(row);
        item.setAttribute("value", value);
        item.setAttribute("link", link);
        // A blank classtype, icon or tooltip keeps whatever attribute the item already has; the
        // attribute is not removed.
        if (classtype != null && classtype.trim().length() > 0) {
            item.setAttribute("classtype", classtype);
        }
        if (icon != null && icon.trim().length() > 0) {
            item.setAttribute("icon", icon);
        }
        if (tooltip != null && tooltip.trim().length() > 0) {
            item.setAttribute("tooltip", tooltip);
        }
        super.fireTableRowsUpdated(row, row);
    }


    /**
     * removeRow removes the row specified.
     */
    public void removeRow(int row) {
        element.removeContent((Element)element.getChildren("item").get(row));
        super.fireTableRowsDeleted(row, row);
    }


    /**
     * setElement sets the model's associated element to the one specified.
     *
     * @param element new element contained in model
     */
    public void setElement(Element element)
    {
        // null is accepted and yields zero rows. The whole table is reported changed, since every
        // row may differ.
        this.element = element;
        super.fireTableDataChanged();
    }

}

package com.dratetro.console.struts.validator;

import com.dratetro.console.ParentTableModel;
import com.dratetro.console.jdom.JDOMUtil;
import com.dratetro.console.jdom.ObservableElement;

import org.jdom.Element;

/**
 * Data model for managing the arg0 to arg3 or msg entries of a Field.
 *
 *
 */
public class MsgsTableModel extends ParentTableModel
{
    /**
     * Each column name, lower-cased, is the attribute shown in that column.
     */
    private static final String[] columnNames = {"Name", "Key", "Resource"};

    /**
     * The 1.1 msg element also has a bundle attribute.
     */
    private static final String[] bundleColumnNames = {"Name", "Key", "Resource", "Bundle"};

    /**
     * Lower-case name of the field's child elements listed as rows.
     */
    private String elementName;

    private boolean bundle;


    public MsgsTableModel(String elementName,
                          boolean bundle)
    {
        this.elementName = elementName;
        this.bundle = bundle;
    }


    protected String[] getColumnNames()
    {
        return this.bundle ? bundleColumnNames : columnNames;
    }


    public boolean isBundle()
    {
        return this.bundle;
    }


    /**
     * Counts only the children of the element name, so other content of the field never shows as
     * a row.
     */
    public int getRowCount()
    {
        if (this.node != null)
        {
            return this.node.getElement().getChildren(this.elementName).size();
        }
        else
        {
            return 0;
        }
    }


    /**
     * A missing attribute gives null.
     */
    public Object getValueAt(int row,
                             int column)
    {
        Element msg = (Element) this.node.getElement().getChildren(this.elementName).get(row);
        return msg.getAttributeValue(this.getColumnNames()[column].toLowerCase());
    }


    /**
     * Appends the entry as the last child of the field.
     */
    public void addRow(String[] values)
    {
        Element msg = new ObservableElement(this.elementName);
        this.setValues(msg, values);

        JDOMUtil.addContent(this.node.getElement(), msg);
        super.fireTableRowsInserted(this.getRowCount() - 1, this.getRowCount() - 1);
    }


    /**
     * Edits the existing element in place, so its position is kept.
     */
    public void editRow(int row,
                        String[] values)
    {
        this.setValues((Element) this.node.getElement().getChildren(this.elementName).get(row), values);
        super.fireTableRowsUpdated(row, row);
    }


    /**
     * One value per column. A blank value removes the attribute.
     */
    private void setValues(Element msg,
                           String[] values)
    {
        for (int i = 0; i < values.length; i++)
        {
            String attribute = this.getColumnNames()[i].toLowerCase();
            if (values[i].trim().length() < 1)
            {
                msg.removeAttribute(attribute);
            }
            else
            {
                JDOMUtil.setAttribute(msg, attribute, values[i]);
            }
        }
    }


    /**
     * The row index is resolved against the children of the element name before removal.
     */
    public void removeRow(int row)
    {
        this.node.getElement().removeContent((Element) this.node.getElement().getChildren(this.elementName).get(row));
        super.fireTableRowsDeleted(row, row);
    }


    /**
     * A move changes two rows, so the whole table is refreshed instead of a single row.
     */
    public void moveRowUp(int row)
    {
        JDOMUtil.moveElementUp((Element) this.node.getElement().getChildren(this.elementName).get(row), true);
        super.fireTableDataChanged();
    }


    public void moveRowDown(int row)
    {
        JDOMUtil.moveElementDown((Element) this.node.getElement().getChildren(this.elementName).get(row), true);
        super.fireTableDataChanged();
    }
}

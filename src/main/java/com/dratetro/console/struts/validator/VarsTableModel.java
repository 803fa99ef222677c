/*
 * Table model over the var children of the current node's element, showing each var's var-name and
 * var-value texts as the Name and Value columns. Rows are indexed by their order in
 * getChildren("var"). Each mutator edits the JDOM element in place and then fires the matching
 * table event.
 */
package com.dratetro.console.struts.validator;

import com.dratetro.console.Node;
import com.dratetro.console.ParentTableModel;
import com.dratetro.console.jdom.JDOMUtil;
import com.dratetro.console.jdom.ObservableElement;

import org.jdom.Element;

/**
 * Data model for managing all the Var objects for a Global Constants.
 *
 *
 */
public class VarsTableModel extends ParentTableModel
{
    private static final String[] columnNames = {"Name", "Value"};

    private Element element;


    protected String[] getColumnNames()
    {
        return this.columnNames;
    }


    public int getRowCount()
    {
        // Until setNode supplies an element, the table reports no rows.
        if (this.element != null)
        {
            return this.element.getChildren("var").size();
        }
        else
        {
            return 0;
        }
    }


    public Object getValueAt(int row,
                             int column)
    {
        Element var = (Element) this.element.getChildren("var").get(row);

        // Column 0 gives the name, and any other column index gives the value.
        if (column == 0)
        {
            return var.getChild("var-name").getText();
        }
        else
        {
            return var.getChild("var-value").getText();
        }
    }


    public void addRow(String name,
                       String value)
    {
        Element varName = new ObservableElement("var-name");
        varName.setText(name);

        Element varValue = new ObservableElement("var-value");
        varValue.setText(value);

        Element var = new ObservableElement("var");
        JDOMUtil.addContent(var, varName);
        JDOMUtil.addContent(var, varValue);

        JDOMUtil.addContent(this.element, var);
        // The event covers index getRowCount()-1, so with three vars before the add, row 3 is
        // reported.
        super.fireTableRowsInserted(this.getRowCount() - 1, this.getRowCount() - 1);
    }


    public void editRow(int row,
                        String name,
                        String value)
    {
        Element var = (Element) this.element.getChildren("var").get(row);
        var.getChild("var-name").setText(name);
        var.getChild("var-value").setText(value);

        super.fireTableRowsUpdated(row, row);
    }


    public void removeRow(int row)
    {
        // The row is resolved to its var element by position among the var children, and that
        // element is then removed from the parent.
        this.element.removeContent((Element) this.element.getChildren("var").get(row));
        super.fireTableRowsDeleted(row, row);
    }


    public void moveRowUp(int row)
    {
        JDOMUtil.moveElementUp((Element) this.element.getChildren("var").get(row), true);
        // The whole table is refreshed, since a move changes which var sits at more than one
        // index.
        super.fireTableDataChanged();
    }


    public void moveRowDown(int row)
    {
        JDOMUtil.moveElementDown((Element) this.element.getChildren("var").get(row), true);
        super.fireTableDataChanged();
    }


    public void setNode(Node node)
    {
        // Switching nodes replaces the backing element entirely, so a full data change is fired.
        this.element = node.getElement();
        super.fireTableDataChanged();
    }
}

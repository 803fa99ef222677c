/*
 * Presents the set-property children of the node's element as a two-column Name/Value table and
 * edits them in place. Each method finds its row by position in the element's current set-property
 * list, so row indexes follow document order. Each edit fires the matching table event after the
 * document has changed.
 */
package com.dratetro.console.struts;

import com.dratetro.console.ParentTableModel;
import com.dratetro.console.jdom.JDOMUtil;
import com.dratetro.console.jdom.ObservableElement;

import java.util.List;

import org.jdom.Element;

public class PropertiesTableModel extends ParentTableModel {
  private static final String[] columnNames = {"Name", "Value"};

  protected String[] getColumnNames() {
    return columnNames;
  }

  /**
   * With no node, or with a node whose element does not exist, the table has no rows.
   */
  public int getRowCount() {
    if (node != null) {
      if (!node.elementExists()) {
        return 0;
      }
      return node.getElement().getChildren("set-property").size();
    } else {
      return 0;
    }
  }

  public Object getValueAt(int row, int column) {
    Element property = (Element)node.getElement().getChildren("set-property")
      .get(row);
    switch (column) {
      case 0:
        // Name
        return property.getAttributeValue("property");
      // Any column other than 0 reads the value attribute.
      default:
        // Value
        return property.getAttributeValue("value");
    }
  }

  public void addRow(String name, String value) {
    Element property = new ObservableElement("set-property");
    property.setAttribute("property", name);
    property.setAttribute("value", value);

    List children = node.getElement().getChildren("set-property");
    // The new entry goes right after the last existing set-property, or at the top of the element
    // when there is none, so the insert event below reports the last index: with three rows, the
    // new row is index 3.
    if (children.size() > 0) {
      Element lastMember =
        (Element)children.get(children.size() - 1);
      JDOMUtil.addContentAfter(lastMember, property);
    } else {
      JDOMUtil.addContentToTop(node.getElement(), property);
    }

    super.fireTableRowsInserted(getRowCount() - 1, getRowCount() - 1);
  }

  public void editRow(int row, String name, String value) {
    Element property = (Element)node.getElement()
      .getChildren("set-property").get(row);
    property.setAttribute("property", name);
    property.setAttribute("value", value);

    super.fireTableRowsUpdated(row, row);
  }

  public void removeRow(int row) {
    node.getElement().removeContent((Element)node.getElement()
      .getChildren("set-property").get(row));
    super.fireTableRowsDeleted(row, row);
  }
  
  public void moveRowUp(int row) {
    Element property = (Element)node.getElement()
      .getChildren("set-property").get(row);
    JDOMUtil.moveElementUp(property);
    // A move changes the position of more than one row, so the whole table is reported as changed.
    super.fireTableDataChanged();
  }
  
  public void moveRowDown(int row) {
    Element property = (Element)node.getElement()
      .getChildren("set-property").get(row);
    JDOMUtil.moveElementDown(property);
    super.fireTableDataChanged();
  }
}

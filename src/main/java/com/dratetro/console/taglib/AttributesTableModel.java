package com.dratetro.console.taglib;

import com.dratetro.console.ParentTableModel;
import com.dratetro.console.jdom.JDOMUtil;
import com.dratetro.console.jdom.ObservableElement;

import org.jdom.Element;

/**
 * Table model over the "attribute" children of a tag element. The columns show the name, required
 * and rtexprvalue children.
 */
public class AttributesTableModel extends ParentTableModel {
  private static final String[] columnNames = {"Name", "Required",
    "Rtexprvalue"};
  /**
   * The children of an attribute in DTD order. Version 1.1 has only the first three.
   */
  private static final String[] ATTRIBUTE_ELEMENT_HIERARCHY = {"name",
    "required", "rtexprvalue", "type", "description"};

  protected String[] getColumnNames() {
    return columnNames;
  }

  public int getRowCount() {
    if (node != null) {
      return node.getElement().getChildren("attribute").size();
    } else {
      return 0;
    }
  }

  public Object getValueAt(int row, int column) {
    // The columns are the first entries of ATTRIBUTE_ELEMENT_HIERARCHY.
    return JDOMUtil.getChildText(getAttribute(row),
      ATTRIBUTE_ELEMENT_HIERARCHY[column]);
  }

  public void addRow(String name, String required, String rtexprvalue,
    String type, String description) {
    Element attribute = new ObservableElement("attribute");
    JDOMUtil.addNewElement(node.getElement(), attribute,
      (node instanceof Tag1_2Node) ? Taglib1_2Configuration.TAG_ELEMENT_HIERARCHY
      : TaglibConfiguration.TAG_ELEMENT_HIERARCHY);
    setChildTexts(attribute,
      new String[] {name, required, rtexprvalue, type, description});

    super.fireTableRowsInserted(getRowCount() - 1, getRowCount() - 1);
  }

  public void editRow(int row, String name, String required,
    String rtexprvalue, String type, String description) {
    setChildTexts(getAttribute(row),
      new String[] {name, required, rtexprvalue, type, description});

    super.fireTableRowsUpdated(row, row);
  }

  public void removeRow(int row) {
    node.getElement().removeContent(getAttribute(row));
    super.fireTableRowsDeleted(row, row);
  }

  public void moveRowUp(int row) {
    // Moved among the attributes only, past any other children between them.
    JDOMUtil.moveElementUp(getAttribute(row), true);
    super.fireTableDataChanged();
  }

  public void moveRowDown(int row) {
    JDOMUtil.moveElementDown(getAttribute(row), true);
    super.fireTableDataChanged();
  }

  private Element getAttribute(int row) {
    return (Element)node.getElement().getChildren("attribute").get(row);
  }

  /**
   * Writes texts[i] to the child named ATTRIBUTE_ELEMENT_HIERARCHY[i], creating it in its place.
   * A blank optional child (all but the name) is removed instead.
   */
  private void setChildTexts(Element attribute, String[] texts) {
    for (int i = 0; i < texts.length; i++) {
      Element child = attribute.getChild(ATTRIBUTE_ELEMENT_HIERARCHY[i]);
      if (i > 0 && texts[i].trim().length() < 1) {
        if (child != null) {
          attribute.removeContent(child);
        }
      } else {
        if (child == null) {
          child = new ObservableElement(ATTRIBUTE_ELEMENT_HIERARCHY[i]);
          JDOMUtil.addNewElement(attribute, child,
            ATTRIBUTE_ELEMENT_HIERARCHY);
        }
        child.setText(texts[i]);
      }
    }
  }
}

package com.dratetro.console.taglib;

import com.dratetro.console.ParentTableModel;
import com.dratetro.console.ParentView;
import com.dratetro.console.SwingUtil;
import com.dratetro.console.jdom.JDOMUtil;

import org.jdom.Element;

/**
 * View that lists the attribute entries of a tag node and opens dialogs to add and edit them.
 */
public class AttributesView extends ParentView {
  protected String getTitle() {
    return null;
  }

  protected String getChildName() {
    return "Attribute";
  }

  protected ParentTableModel getTableModel() {
    return new AttributesTableModel();
  }

  protected void actionAdd() {
    // Type and description are asked for in 1.2 only.
    AttributeDialog dialog = new AttributeDialog(SwingUtil.getFrame(this),
      node instanceof Tag1_2Node);
    if (dialog.display() == 1) {
      ((AttributesTableModel)model).addRow(dialog.getName(),
        dialog.getRequired(), dialog.getRtexprvalue(),
        dialog.getAttributeType(), dialog.getDescription());
    }
  }

  protected void actionEdit() {
    // The selected attribute's current children prefill the edit dialog.
    Element attribute = (Element)node.getElement().getChildren("attribute")
      .get(table.getSelectedRow());

    AttributeDialog dialog = new AttributeDialog(SwingUtil.getFrame(this),
      node instanceof Tag1_2Node,
      JDOMUtil.getChildText(attribute, "name"),
      JDOMUtil.getChildText(attribute, "required"),
      JDOMUtil.getChildText(attribute, "rtexprvalue"),
      JDOMUtil.getChildText(attribute, "type"),
      JDOMUtil.getChildText(attribute, "description"));
    if (dialog.display() == 1) {
      ((AttributesTableModel)model).editRow(table.getSelectedRow(),
        dialog.getName(), dialog.getRequired(), dialog.getRtexprvalue(),
        dialog.getAttributeType(), dialog.getDescription());
    }
  }
}

package com.dratetro.console.taglib;

import com.dratetro.console.ParentTableModel;
import com.dratetro.console.ParentView;
import com.dratetro.console.SwingUtil;
import com.dratetro.console.jdom.JDOMUtil;
import org.jdom.Element;

public class AttributesView extends ParentView {
   @Override
   protected String getTitle() {
      return null;
   }

   @Override
   protected String getChildName() {
      return "Attribute";
   }

   @Override
   protected ParentTableModel getTableModel() {
      return new AttributesTableModel();
   }

   @Override
   protected void actionAdd() {
      AttributeDialog dialog = new AttributeDialog(SwingUtil.getFrame(this), this.node instanceof Tag1_2Node);
      if (dialog.display() == 1) {
         ((AttributesTableModel)this.model)
            .addRow(dialog.getName(), dialog.getRequired(), dialog.getRtexprvalue(), dialog.getAttributeType(), dialog.getDescription());
      }
   }

   @Override
   protected void actionEdit() {
      Element attribute = (Element)this.node.getElement().getChildren("attribute").get(this.table.getSelectedRow());
      AttributeDialog dialog = new AttributeDialog(
         SwingUtil.getFrame(this),
         this.node instanceof Tag1_2Node,
         JDOMUtil.getChildText(attribute, "name"),
         JDOMUtil.getChildText(attribute, "required"),
         JDOMUtil.getChildText(attribute, "rtexprvalue"),
         JDOMUtil.getChildText(attribute, "type"),
         JDOMUtil.getChildText(attribute, "description")
      );
      if (dialog.display() == 1) {
         ((AttributesTableModel)this.model)
            .editRow(
               this.table.getSelectedRow(), dialog.getName(), dialog.getRequired(), dialog.getRtexprvalue(), dialog.getAttributeType(), dialog.getDescription()
            );
      }
   }
}

package com.dratetro.console.taglib;

import com.dratetro.console.AbstractView;
import com.dratetro.console.ConsoleUtil;
import com.dratetro.console.ViewContext;
import com.dratetro.console.jdom.JDOMUtil;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class InfoView extends AbstractView {
   private String elementName;
   private String[] elementHierarchy;
   private JTextArea infoTextArea;

   public void setElementInfo(String elementName, String[] elementHierarchy) {
      this.elementName = elementName;
      this.elementHierarchy = elementHierarchy;
   }

   @Override
   public void init(ViewContext viewContext) {
      GridBagLayout gridbag = new GridBagLayout();
      this.setLayout(gridbag);
      this.infoTextArea = new JTextArea();
      this.infoTextArea
         .getDocument()
         .addDocumentListener(ConsoleUtil.createDocumentListener(this, this.infoTextArea, this.elementName, false, this.elementHierarchy, true, false));
      JScrollPane scrollPane = new JScrollPane(this.infoTextArea);
      GridBagConstraints c = new GridBagConstraints();
      c.fill = 1;
      c.insets = new Insets(5, 5, 5, 5);
      c.weightx = 1.0;
      c.weighty = 1.0;
      gridbag.setConstraints(scrollPane, c);
      this.add(scrollPane);
   }

   @Override
   protected void initComponents() {
      this.infoTextArea.setText(this.node.elementExists() ? JDOMUtil.getChildText(this.node.getElement(), this.elementName) : "");
   }
}

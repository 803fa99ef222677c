package com.dratetro.console.taglib;

import com.dratetro.console.AbstractView;
import com.dratetro.console.ConsoleUtil;
import com.dratetro.console.ViewContext;
import com.dratetro.console.components.TitleBar;
import com.dratetro.console.jdom.JDOMUtil;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

public class ValidatorView extends AbstractView {
   private JTextField classTextField;
   private JTabbedPane tabbedPane;
   private InfoView infoView;

   @Override
   public void init(ViewContext viewContext) {
      GridBagLayout gridbag = new GridBagLayout();
      this.setLayout(gridbag);
      TitleBar titleBar = new TitleBar("Validator");
      GridBagConstraints c = new GridBagConstraints();
      c.fill = 2;
      c.gridwidth = 0;
      c.insets = new Insets(5, 5, 5, 5);
      gridbag.setConstraints(titleBar, c);
      this.add(titleBar);
      JLabel label = new JLabel("Validator Class:");
      c = new GridBagConstraints();
      c.anchor = 13;
      c.insets = new Insets(5, 5, 0, 0);
      gridbag.setConstraints(label, c);
      this.add(label);
      this.classTextField = new JTextField();
      this.classTextField
         .getDocument()
         .addDocumentListener(
            ConsoleUtil.createDocumentListener(
               this, this.classTextField, "validator-class", false, Taglib1_2Configuration.VALIDATOR_ELEMENT_HIERARCHY, false, false
            )
         );
      c = new GridBagConstraints();
      c.anchor = 17;
      c.fill = 2;
      if (viewContext == null) {
         c.gridwidth = 0;
      }

      c.insets = new Insets(5, 5, 0, 5);
      c.weightx = 1.0;
      gridbag.setConstraints(this.classTextField, c);
      this.add(this.classTextField);
      if (viewContext != null) {
         JButton browseClassButton = ConsoleUtil.createSelectionButton(viewContext, this.classTextField);
         c = new GridBagConstraints();
         c.anchor = 17;
         c.gridwidth = 0;
         c.insets = new Insets(5, 0, 0, 5);
         gridbag.setConstraints(browseClassButton, c);
         this.add(browseClassButton);
      }

      this.tabbedPane = new JTabbedPane();
      this.infoView = new InfoView();
      this.infoView.setElementInfo("description", Taglib1_2Configuration.VALIDATOR_ELEMENT_HIERARCHY);
      this.infoView.init(viewContext);
      this.tabbedPane.addTab("Description", this.infoView);
      c = new GridBagConstraints();
      c.fill = 1;
      c.gridwidth = 0;
      c.insets = new Insets(5, 5, 5, 5);
      c.weightx = 1.0;
      c.weighty = 1.0;
      gridbag.setConstraints(this.tabbedPane, c);
      this.add(this.tabbedPane);
   }

   @Override
   protected void initComponents() {
      this.classTextField.setText(this.node.elementExists() ? JDOMUtil.getChildText(this.node.getElement(), "validator-class") : "");
      this.infoView.setNode(this.node);
   }
}

package com.dratetro.console.struts;

import com.dratetro.console.AbstractView;
import com.dratetro.console.ConsoleUtil;
import com.dratetro.console.ResourceManager;
import com.dratetro.console.ViewContext;
import com.dratetro.console.ViewFactory;
import com.dratetro.console.components.TitleBar;
import com.dratetro.console.jdom.JDOMUtil;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import org.jdom.Element;

public class ForwardView extends AbstractView {
   private JTextField classTextField;
   private JTextField nameTextField;
   private JTextField pathTextField;
   private JCheckBox redirectCheckBox;
   private JTabbedPane tabbedPane;
   private PropertiesView propertiesView;
   static Class propertiesViewClass;

   @Override
   public void init(ViewContext context) {
      GridBagLayout gridBagLayout = new GridBagLayout();
      super.setLayout(gridBagLayout);
      TitleBar title = new TitleBar("Forward");
      GridBagConstraints constraints = new GridBagConstraints();
      constraints.fill = 2;
      constraints.gridwidth = 0;
      constraints.insets = new Insets(5, 5, 5, 5);
      gridBagLayout.setConstraints(title, constraints);
      super.add(title);
      if (this instanceof Forward1_1View) {
         JLabel classLabel = new JLabel("Configuration Class:");
         constraints = new GridBagConstraints();
         constraints.anchor = 13;
         constraints.insets = new Insets(5, 5, 0, 0);
         gridBagLayout.setConstraints(classLabel, constraints);
         this.add(classLabel);
         this.classTextField = new JTextField();
         this.classTextField.getDocument().addDocumentListener(ConsoleUtil.createDocumentListener(this, this.classTextField, "className", true, false));
         constraints = new GridBagConstraints();
         constraints.anchor = 17;
         constraints.fill = 2;
         if (context == null) {
            constraints.gridwidth = 0;
         }

         constraints.insets = new Insets(5, 5, 0, 5);
         constraints.weightx = 1.0;
         gridBagLayout.setConstraints(this.classTextField, constraints);
         this.add(this.classTextField);
         if (context != null) {
            JButton selectionButton = ConsoleUtil.createSelectionButton(context, this.classTextField);
            constraints = new GridBagConstraints();
            constraints.anchor = 17;
            constraints.gridwidth = 0;
            constraints.insets = new Insets(5, 0, 0, 5);
            gridBagLayout.setConstraints(selectionButton, constraints);
            this.add(selectionButton);
         }
      }

      JLabel nameLabel = new JLabel("Name:");
      nameLabel.setToolTipText(ResourceManager.getString("com.dratetro.console.resources.struts.resources", "struts.forward.name"));
      constraints = new GridBagConstraints();
      constraints.anchor = 13;
      constraints.insets = new Insets(5, 5, 0, 0);
      gridBagLayout.setConstraints(nameLabel, constraints);
      super.add(nameLabel);
      this.nameTextField = new JTextField();
      this.nameTextField.getDocument().addDocumentListener(ConsoleUtil.createDocumentListener(this, this.nameTextField, "name", false, true));
      constraints = new GridBagConstraints();
      constraints.anchor = 17;
      constraints.fill = 2;
      constraints.gridwidth = 0;
      constraints.insets = new Insets(5, 5, 0, 5);
      gridBagLayout.setConstraints(this.nameTextField, constraints);
      super.add(this.nameTextField);
      JLabel pathLabel = new JLabel("Path:");
      pathLabel.setToolTipText(ResourceManager.getString("com.dratetro.console.resources.struts.resources", "struts.forward.path"));
      constraints = new GridBagConstraints();
      constraints.anchor = 13;
      constraints.insets = new Insets(5, 5, 0, 0);
      gridBagLayout.setConstraints(pathLabel, constraints);
      super.add(pathLabel);
      this.pathTextField = new JTextField();
      this.pathTextField.getDocument().addDocumentListener(ConsoleUtil.createDocumentListener(this, this.pathTextField, "path", false, false));
      constraints = new GridBagConstraints();
      constraints.anchor = 17;
      constraints.fill = 2;
      constraints.gridwidth = 0;
      constraints.insets = new Insets(5, 5, 0, 5);
      constraints.weightx = 1.0;
      gridBagLayout.setConstraints(this.pathTextField, constraints);
      super.add(this.pathTextField);
      JLabel redirectLabel = new JLabel("Redirect:");
      redirectLabel.setToolTipText(ResourceManager.getString("com.dratetro.console.resources.struts.resources", "struts.forward.redirect"));
      constraints = new GridBagConstraints();
      constraints.anchor = 13;
      constraints.insets = new Insets(5, 5, 5, 0);
      gridBagLayout.setConstraints(redirectLabel, constraints);
      super.add(redirectLabel);
      this.redirectCheckBox = new JCheckBox();
      this.redirectCheckBox.addItemListener(new ItemListener() {
         @Override
         public void itemStateChanged(ItemEvent e) {
            if (ForwardView.this.node != null && !ForwardView.this.isSettingNode()) {
               JDOMUtil.setAttribute(ForwardView.this.node.getElement(), "redirect", ForwardView.this.redirectCheckBox.isSelected() ? "true" : "false");
            }
         }
      });
      constraints = new GridBagConstraints();
      constraints.anchor = 17;
      constraints.gridwidth = 0;
      constraints.insets = new Insets(5, 5, 5, 5);
      gridBagLayout.setConstraints(this.redirectCheckBox, constraints);
      super.add(this.redirectCheckBox);
      this.tabbedPane = new JTabbedPane();
      this.propertiesView = (PropertiesView)ViewFactory.createView(
         propertiesViewClass == null ? (propertiesViewClass = loadClass("com.dratetro.console.struts.PropertiesView")) : propertiesViewClass, context
      );
      this.tabbedPane.addTab("Properties", this.propertiesView);
      constraints = new GridBagConstraints();
      constraints.fill = 1;
      constraints.gridwidth = 0;
      constraints.insets = new Insets(5, 5, 5, 5);
      constraints.weightx = 1.0;
      constraints.weighty = 1.0;
      gridBagLayout.setConstraints(this.tabbedPane, constraints);
      super.add(this.tabbedPane);
   }

   @Override
   protected void initComponents() {
      Element element = this.node.getElement();
      this.nameTextField.setText(element.getAttributeValue("name"));
      this.pathTextField.setText(element.getAttributeValue("path"));
      String redirect = element.getAttributeValue("redirect");
      this.redirectCheckBox.setSelected("true".equals(redirect) || "yes".equals(redirect));
      this.propertiesView.setNode(this.node);
      if (this instanceof Forward1_1View) {
         this.classTextField.setText(element.getAttributeValue("className"));
      }
   }

   static Class loadClass(String name) {
      try {
         return Class.forName(name);
      } catch (ClassNotFoundException var2) {
         throw new NoClassDefFoundError(var2.getMessage());
      }
   }
}

package com.dratetro.console.taglib;

import com.dratetro.console.components.InputDialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class AttributeDialog extends InputDialog {
   private JTextField nameTextField;
   private JTextField requiredTextField;
   private JTextField rtexprvalueTextField;
   private JTextField typeTextField;
   private JTextField descriptionTextField;

   public AttributeDialog(Frame owner, boolean version1_2) {
      this(owner, version1_2, null, null, null, null, null);
   }

   public AttributeDialog(Frame owner, boolean version1_2, String name, String required, String rtexprvalue, String type, String description) {
      super(owner, name == null ? "New Attribute" : "Edit Attribute", true);
      GridBagLayout layout = new GridBagLayout();
      super.getContentPane().setLayout(layout);
      this.nameTextField = this.addField(layout, "Name:", name);
      this.requiredTextField = this.addField(layout, "Required:", required);
      this.rtexprvalueTextField = this.addField(layout, "Rtexprvalue:", rtexprvalue);
      this.typeTextField = version1_2 ? this.addField(layout, "Type:", type) : new JTextField();
      this.descriptionTextField = version1_2 ? this.addField(layout, "Description:", description) : new JTextField();
      this.pack();
      this.setLocationRelativeTo(owner);
      this.setResizable(false);
   }

   private JTextField addField(GridBagLayout layout, String labelText, String text) {
      JLabel label = new JLabel(labelText);
      GridBagConstraints constraints = new GridBagConstraints();
      constraints.anchor = 13;
      constraints.insets = new Insets(5, 5, 5, 5);
      layout.setConstraints(label, constraints);
      this.getContentPane().add(label);
      JTextField textField = new JTextField(25);
      textField.setText(text);
      constraints = new GridBagConstraints();
      constraints.anchor = 17;
      constraints.gridwidth = 0;
      constraints.insets = new Insets(5, 0, 5, 5);
      layout.setConstraints(textField, constraints);
      this.getContentPane().add(textField);
      return textField;
   }

   @Override
   protected void actionOk() {
      if (this.nameTextField.getText().trim().length() < 1) {
         JOptionPane.showMessageDialog(this, "Attribute Name cannot be empty.", "Invalid Attribute", 0);
      } else {
         this.dispose();
      }
   }

   @Override
   public String getName() {
      return this.nameTextField.getText();
   }

   public String getRequired() {
      return this.requiredTextField.getText();
   }

   public String getRtexprvalue() {
      return this.rtexprvalueTextField.getText();
   }

   public String getAttributeType() {
      return this.typeTextField.getText();
   }

   public String getDescription() {
      return this.descriptionTextField.getText();
   }
}

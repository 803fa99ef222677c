package com.dratetro.console.taglib;

import com.dratetro.console.components.InputDialog;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Dialog that asks for a tag attribute: its name and the optional required and rtexprvalue, and in
 * 1.2 also type and description. It closes on OK only when the name is not blank.
 */
public class AttributeDialog extends InputDialog {
  private JTextField nameTextField;
  private JTextField requiredTextField;
  private JTextField rtexprvalueTextField;
  private JTextField typeTextField;
  private JTextField descriptionTextField;

  public AttributeDialog(Frame owner, boolean version1_2) {
    this(owner, version1_2, null, null, null, null, null);
  }

  public AttributeDialog(Frame owner, boolean version1_2, String name,
    String required, String rtexprvalue, String type, String description) {
    // A null name means a new attribute, which selects the title.
    super(owner, name == null ? "New Attribute" : "Edit Attribute", true);

    GridBagLayout layout = new GridBagLayout();
    super.getContentPane().setLayout(layout);

    nameTextField = addField(layout, "Name:", name);
    requiredTextField = addField(layout, "Required:", required);
    rtexprvalueTextField = addField(layout, "Rtexprvalue:", rtexprvalue);
    // In 1.1 type and description are not shown, and their getters return "".
    typeTextField = version1_2 ? addField(layout, "Type:", type)
      : new JTextField();
    descriptionTextField = version1_2
      ? addField(layout, "Description:", description) : new JTextField();

    pack();
    setLocationRelativeTo(owner);
    setResizable(false);
  }

  /**
   * Adds a right-aligned label and a text field that ends its row.
   */
  private JTextField addField(GridBagLayout layout, String labelText,
    String text) {
    JLabel label = new JLabel(labelText);
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.anchor = GridBagConstraints.EAST;
    constraints.insets = new Insets(5, 5, 5, 5);
    layout.setConstraints(label, constraints);
    getContentPane().add(label);

    JTextField textField = new JTextField(25);
    textField.setText(text);
    constraints = new GridBagConstraints();
    constraints.anchor = GridBagConstraints.WEST;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.insets = new Insets(5, 0, 5, 5);
    layout.setConstraints(textField, constraints);
    getContentPane().add(textField);
    return textField;
  }

  protected void actionOk() {
    if (nameTextField.getText().trim().length() < 1) {
      JOptionPane.showMessageDialog(this,
        "Attribute Name cannot be empty.",
        "Invalid Attribute", JOptionPane.ERROR_MESSAGE);
      return;
    }
    dispose();
  }

  /**
   * This returns the untrimmed text, so surrounding spaces are kept.
   */
  public String getName() {
    return nameTextField.getText();
  }

  public String getRequired() {
    return requiredTextField.getText();
  }

  public String getRtexprvalue() {
    return rtexprvalueTextField.getText();
  }

  public String getAttributeType() {
    return typeTextField.getText();
  }

  public String getDescription() {
    return descriptionTextField.getText();
  }
}

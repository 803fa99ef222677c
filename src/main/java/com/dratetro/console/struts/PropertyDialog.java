/*
 * Modal dialog that collects a property name and value in two label-and-field rows, and closes
 * only when both fields hold non-blank text. A null name gives the "New Property" title and any
 * other name gives "Edit Property". Callers read the entered text back through getName and
 * getValue after display returns.
 */
package com.dratetro.console.struts;

import com.dratetro.console.ResourceManager;
import com.dratetro.console.components.InputDialog;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class PropertyDialog extends InputDialog {
  private JTextField nameTextField;
  private JTextField valueTextField;

  public PropertyDialog(Frame owner) {
    this(owner, null, null);
  }

  public PropertyDialog(Frame owner, String name, String value) {
    super(owner, name == null ? "New Property" : "Edit Property", true);

    GridBagLayout layout = new GridBagLayout();
    super.getContentPane().setLayout(layout);

    JLabel nameLabel = new JLabel("Name:");
    nameLabel.setToolTipText(ResourceManager.getString(StrutsConsole.BUNDLE,
      "struts.set-property.property"));
    GridBagConstraints constraints = new GridBagConstraints();
    // Each label is right-aligned in the first cell of its row, next to its field.
    constraints.anchor = GridBagConstraints.EAST;
    constraints.insets = new Insets(5, 5, 5, 5);
    layout.setConstraints(nameLabel, constraints);
    getContentPane().add(nameLabel);

    nameTextField = new JTextField(25);
    nameTextField.setText(name);
    constraints = new GridBagConstraints();
    constraints.anchor = GridBagConstraints.WEST;
    // REMAINDER ends the grid row here, so the value label starts a new row below.
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.insets = new Insets(5, 0, 5, 5);
    layout.setConstraints(nameTextField, constraints);
    getContentPane().add(nameTextField);

    JLabel valueLabel = new JLabel("Value:");
    valueLabel.setToolTipText(ResourceManager.getString(StrutsConsole.BUNDLE,
      "struts.set-property.value"));
    constraints = new GridBagConstraints();
    constraints.anchor = GridBagConstraints.EAST;
    constraints.insets = new Insets(5, 5, 5, 5);
    layout.setConstraints(valueLabel, constraints);
    getContentPane().add(valueLabel);

    valueTextField = new JTextField(25);
    valueTextField.setText(value);
    constraints = new GridBagConstraints();
    constraints.anchor = GridBagConstraints.WEST;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.insets = new Insets(5, 0, 5, 5);
    layout.setConstraints(valueTextField, constraints);
    getContentPane().add(valueTextField);

    pack();
    setLocationRelativeTo(owner);
    setResizable(false);
  }

  /**
   * The text is trimmed before the check, so input of only whitespace counts as empty. Each case
   * shows its own message and keeps the dialog open: a blank name with value "x" reports only the
   * name. Only valid input reaches dispose.
   */
  protected void actionOk() {
    if ((nameTextField.getText().trim().length() < 1) &&
      (valueTextField.getText().trim().length() < 1)) {
      JOptionPane.showMessageDialog(this,
        "Property Name and Value cannot be empty.",
        "Invalid Property", JOptionPane.ERROR_MESSAGE);
      return;
    } else if (nameTextField.getText().trim().length() < 1) {
      JOptionPane.showMessageDialog(this,
        "Property Name cannot be empty.",
        "Invalid Property", JOptionPane.ERROR_MESSAGE);
      return;
    } else if (valueTextField.getText().trim().length() < 1) {
      JOptionPane.showMessageDialog(this,
        "Property Value cannot be empty.",
        "Invalid Property", JOptionPane.ERROR_MESSAGE);
      return;
    }
    dispose();
  }

  /**
   * Returns the text untrimmed. This method also overrides the AWT component name getter, so any
   * caller that asks this dialog for its component name gets the typed name.
   */
  public String getName() {
    return nameTextField.getText();
  }

  public String getValue() {
    return valueTextField.getText();
  }
}

/*
 * Collects the key and type name for a new data source in a dialog titled "New Data Source". The
 * constructor lays out two labelled text fields, plus a selection button for the type when a
 * context is given, and then sizes and places the dialog. actionOk checks the trimmed input and
 * disposes the dialog only when the checks pass. The rules depend on the runtime class: a
 * DataSource1_2Dialog requires both fields, and any other instance requires only the key. Callers
 * read the result through getKey and getTypeName.
 */
package com.dratetro.console.struts;

import com.dratetro.console.ConsoleUtil;
import com.dratetro.console.ResourceManager;
import com.dratetro.console.ViewContext;
import com.dratetro.console.components.InputDialog;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class DataSourceDialog extends InputDialog {
  protected JTextField keyTextField;
  protected JTextField typeTextField;

  public DataSourceDialog(Component parent, ViewContext context) {
    super(parent, "New Data Source", true);
    
    GridBagLayout layout = new GridBagLayout();
    getContentPane().setLayout(layout);

    JLabel label = new JLabel("Key:");
    label.setToolTipText(ResourceManager.getString(
      "com.dratetro.console.resources.struts.resources", 
      "struts.data-source.key"));
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.anchor = GridBagConstraints.EAST;
    constraints.insets = new Insets(5, 5, 5, 5);
    layout.setConstraints(label, constraints);
    getContentPane().add(label);

    // 35 columns sets the preferred width; with no fill, the field keeps that width when pack
    // sizes the dialog.
    keyTextField = new JTextField(35);
    constraints = new GridBagConstraints();
    constraints.anchor = GridBagConstraints.WEST;
    constraints.gridwidth = GridBagConstraints.REMAINDER; 
    constraints.insets = new Insets(5, 0, 5, 5);
    layout.setConstraints(keyTextField, constraints); 
    getContentPane().add(keyTextField);

    label = new JLabel("Type:");
    label.setToolTipText(ResourceManager.getString(
      "com.dratetro.console.resources.struts.resources", 
      "struts.data-source.type"));
    constraints = new GridBagConstraints();
    constraints.anchor = GridBagConstraints.EAST;
    constraints.insets = new Insets(5, 5, 5, 5);
    layout.setConstraints(label, constraints);
    getContentPane().add(label);

    typeTextField = new JTextField(35);
    constraints = new GridBagConstraints();
    constraints.anchor = GridBagConstraints.WEST;
    // With no context there is no selection button, so the type field ends its row itself.
    if (context == null) {
      constraints.gridwidth = GridBagConstraints.REMAINDER; 
    }
    constraints.insets = new Insets(5, 0, 5, 5);
    layout.setConstraints(typeTextField, constraints); 
    getContentPane().add(typeTextField);    
    
    if (context != null) {  
      JButton button = ConsoleUtil.createSelectionButton(context, typeTextField);    
      constraints = new GridBagConstraints();
      constraints.anchor = GridBagConstraints.WEST;
      constraints.gridwidth = GridBagConstraints.REMAINDER; 
      constraints.insets = new Insets(5, 0, 5, 5);
      layout.setConstraints(button, constraints);
      getContentPane().add(button);
    }    
    
    // pack must follow every add so the size fits all components; the dialog is then centred on
    // parent and locked at that size.
    pack();
    setLocationRelativeTo(parent);
    setResizable(false);    
  }
  
  /**
   * Whitespace-only text counts as empty because of trim. The checks run in order and return on
   * the first failure, which leaves the dialog open with one message shown; for a
   * DataSource1_2Dialog with key "  " and type "x", only "Key cannot be empty." appears.
   */
  protected void actionOk() {
    if (this instanceof DataSource1_2Dialog) {
      if (keyTextField.getText().trim().length() < 1 && 
            typeTextField.getText().trim().length() < 1) {
        JOptionPane.showMessageDialog(this, 
          "Key and Type cannot be empty.", "Invalid Data Source",
          JOptionPane.ERROR_MESSAGE);
        return;
      }
      if (keyTextField.getText().trim().length() < 1) {
        JOptionPane.showMessageDialog(this, 
          "Key cannot be empty.", "Invalid Data Source",
          JOptionPane.ERROR_MESSAGE);
        return;
      }
      if (typeTextField.getText().trim().length() < 1) {
        JOptionPane.showMessageDialog(this, 
          "Type cannot be empty.", "Invalid Data Source",
          JOptionPane.ERROR_MESSAGE);
        return;
      }
    }
    else {
      if (keyTextField.getText().trim().length() < 1) {
        JOptionPane.showMessageDialog(this, 
          "Key cannot be empty.", "Invalid Data Source",
          JOptionPane.ERROR_MESSAGE);
        return;
      }
    }
    super.dispose();
  }  

  /**
   * Returns the untrimmed text, so " ds " keeps its spaces even though validation trimmed it.
   */
  public String getKey() {
    return keyTextField.getText();
  }
  
  public String getTypeName() {
    return typeTextField.getText();
  }  
}

/*
 * Shows a modal-style input dialog with two labelled rows, Parameter and Key, each with a
 * 35-column text field and a tooltip looked up by key in the struts resources bundle through
 * ResourceManager. Pressing OK runs actionOk, which keeps the dialog open until the parameter
 * holds non-whitespace text. Callers then read the raw texts through getParameter and getKey.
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

/**
 * Dialog for a new message-resources entry. Parameter is required; key may be left empty.
 */
public class MessageResourceDialog extends InputDialog {
   private JTextField parameterTextField, keyTextField;

   public MessageResourceDialog(Frame owner) {
      super(owner, "New Message Resources", true);

      GridBagLayout gridBagLayout = new GridBagLayout();
      super.getContentPane().setLayout(gridBagLayout);

      JLabel parameterLabel = new JLabel("Parameter:");
      parameterLabel.setToolTipText(ResourceManager.getString(
         "com.dratetro.console.resources.struts.resources",
         "struts.message-resources.parameter"));
      // Each label goes in the first column, right-aligned, with 5-pixel insets on every side.
      GridBagConstraints constraints = new GridBagConstraints();
      constraints.anchor = GridBagConstraints.EAST;
      constraints.insets = new Insets(5, 5, 5, 5);
      gridBagLayout.setConstraints(parameterLabel, constraints);
      super.getContentPane().add(parameterLabel);

      parameterTextField = new JTextField(35);
      constraints = new GridBagConstraints();
      constraints.anchor = GridBagConstraints.WEST;
      // REMAINDER ends the row after this field, so the key label starts a second row; the zero
      // left inset keeps the field next to its label.
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      constraints.insets = new Insets(5, 0, 5, 5);
      gridBagLayout.setConstraints(parameterTextField, constraints);
      super.getContentPane().add(parameterTextField);

      JLabel keyLabel = new JLabel("Key:");
      keyLabel.setToolTipText(ResourceManager.getString(
         "com.dratetro.console.resources.struts.resources",
         "struts.message-resources.key"));
      constraints = new GridBagConstraints();
      constraints.anchor = GridBagConstraints.EAST;
      constraints.insets = new Insets(5, 5, 5, 5);
      gridBagLayout.setConstraints(keyLabel, constraints);
      super.getContentPane().add(keyLabel);

      keyTextField = new JTextField(35);
      constraints = new GridBagConstraints();
      constraints.anchor = GridBagConstraints.WEST;
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      constraints.insets = new Insets(5, 0, 5, 5);
      gridBagLayout.setConstraints(keyTextField, constraints);
      super.getContentPane().add(keyTextField);

      // pack must come before setLocationRelativeTo, so that centering on the owner uses the final
      // size.
      super.pack();

      super.setLocationRelativeTo(owner);
      super.setResizable(false);
   }

   protected void actionOk() {
      // A parameter of only whitespace counts as empty, and the dialog stays open. The key is
      // never checked.
      if (parameterTextField.getText().trim().length() < 1) {
         JOptionPane.showMessageDialog(this, "Message Resources Parameter cannot be empty.",
            "Invalid Message Resources", JOptionPane.ERROR_MESSAGE);
      } else {
         super.dispose();
      }
   }

   /**
    * Returns the raw text, untrimmed.
    */
   public String getParameter() {
      return parameterTextField.getText();
   }

   /**
    * Returned untrimmed and possibly empty, since actionOk never checks the key.
    */
   public String getKey() {
      return keyTextField.getText();
   }
}

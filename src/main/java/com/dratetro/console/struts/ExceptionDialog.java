/*
 * Dialog that collects an exception type and key. The constructor lays out a type row, with a
 * selection button after the field when a ViewContext is given, and a key row, then packs and
 * centres itself on the parent. actionOk closes the dialog only when the type is non-blank; the
 * key may be left empty. Callers read the entered values through getTypeName and getKey, which
 * return the raw untrimmed text.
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

public class ExceptionDialog extends InputDialog {
   private JTextField typeTextField, keyTextField;

   public ExceptionDialog(Component parent, ViewContext context) {
      super(parent, "New Exception", true);

      GridBagLayout gridBagLayout = new GridBagLayout();
      super.getContentPane().setLayout(gridBagLayout);

      JLabel typeLabel = new JLabel("Type:");
      typeLabel.setToolTipText(ResourceManager.getString(
         "com.dratetro.console.resources.struts.resources",
         "struts.exception.type"));
      GridBagConstraints constraints = new GridBagConstraints();
      constraints.anchor = GridBagConstraints.EAST;
      constraints.insets = new Insets(5, 5, 5, 5);
      gridBagLayout.setConstraints(typeLabel, constraints);
      super.getContentPane().add(typeLabel);

      // The 35-column width sets the field's preferred size, which pack uses to size the dialog.
      typeTextField = new JTextField(35);
      constraints = new GridBagConstraints();
      constraints.anchor = GridBagConstraints.WEST;
      // Without a context no selection button follows, so the type field must end the row itself.
      if (context == null) {
         constraints.gridwidth = GridBagConstraints.REMAINDER;
      }
      constraints.insets = new Insets(5, 0, 5, 5);
      gridBagLayout.setConstraints(typeTextField, constraints);
      getContentPane().add(typeTextField);

      if (context != null) {
         JButton selectionButton = ConsoleUtil.createSelectionButton(context,
            typeTextField);
         constraints = new GridBagConstraints();
         constraints.anchor = GridBagConstraints.WEST;
         constraints.gridwidth = GridBagConstraints.REMAINDER;
         constraints.insets = new Insets(5, 0, 5, 5);
         gridBagLayout.setConstraints(selectionButton, constraints);
         getContentPane().add(selectionButton);
      }

      JLabel keyLabel = new JLabel("Key:");
      keyLabel.setToolTipText(ResourceManager.getString(
         "com.dratetro.console.resources.struts.resources",
         "struts.exception.key"));
      constraints = new GridBagConstraints();
      constraints.anchor = GridBagConstraints.EAST;
      constraints.insets = new Insets(5, 5, 5, 5);
      gridBagLayout.setConstraints(keyLabel, constraints);
      getContentPane().add(keyLabel);

      keyTextField = new JTextField(35);
      constraints = new GridBagConstraints();
      constraints.anchor = GridBagConstraints.WEST;
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      constraints.insets = new Insets(5, 0, 5, 5);
      gridBagLayout.setConstraints(keyTextField, constraints);
      super.getContentPane().add(keyTextField);

      // pack must follow all additions so the window fits every row; positioning afterward centres
      // it using the final size.
      super.pack();

      super.setLocationRelativeTo(parent);
      super.setResizable(false);
   }

   protected void actionOk() {
      // Trimming makes whitespace-only input count as empty, so the error is shown and the dialog
      // stays open.
      if (typeTextField.getText().trim().length() < 1) {
         JOptionPane.showMessageDialog(this, "Exception Type cannot be empty.",
            "Invalid Exception", JOptionPane.ERROR_MESSAGE);
      } else {
         super.dispose();
      }
   }

   public String getTypeName() {
      return typeTextField.getText();
   }

   public String getKey() {
      return keyTextField.getText();
   }
}

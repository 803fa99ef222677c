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

public class MessageResourceDialog extends InputDialog {
   private JTextField parameterTextField;
   private JTextField keyTextField;

   public MessageResourceDialog(Frame owner) {
      super(owner, "New Message Resources", true);
      GridBagLayout gridBagLayout = new GridBagLayout();
      super.getContentPane().setLayout(gridBagLayout);
      JLabel parameterLabel = new JLabel("Parameter:");
      parameterLabel.setToolTipText(ResourceManager.getString("com.dratetro.console.resources.struts.resources", "struts.message-resources.parameter"));
      GridBagConstraints constraints = new GridBagConstraints();
      constraints.anchor = 13;
      constraints.insets = new Insets(5, 5, 5, 5);
      gridBagLayout.setConstraints(parameterLabel, constraints);
      super.getContentPane().add(parameterLabel);
      this.parameterTextField = new JTextField(35);
      constraints = new GridBagConstraints();
      constraints.anchor = 17;
      constraints.gridwidth = 0;
      constraints.insets = new Insets(5, 0, 5, 5);
      gridBagLayout.setConstraints(this.parameterTextField, constraints);
      super.getContentPane().add(this.parameterTextField);
      JLabel keyLabel = new JLabel("Key:");
      keyLabel.setToolTipText(ResourceManager.getString("com.dratetro.console.resources.struts.resources", "struts.message-resources.key"));
      constraints = new GridBagConstraints();
      constraints.anchor = 13;
      constraints.insets = new Insets(5, 5, 5, 5);
      gridBagLayout.setConstraints(keyLabel, constraints);
      super.getContentPane().add(keyLabel);
      this.keyTextField = new JTextField(35);
      constraints = new GridBagConstraints();
      constraints.anchor = 17;
      constraints.gridwidth = 0;
      constraints.insets = new Insets(5, 0, 5, 5);
      gridBagLayout.setConstraints(this.keyTextField, constraints);
      super.getContentPane().add(this.keyTextField);
      super.pack();
      super.setLocationRelativeTo(owner);
      super.setResizable(false);
   }

   @Override
   protected void actionOk() {
      if (this.parameterTextField.getText().trim().length() < 1) {
         JOptionPane.showMessageDialog(this, "Message Resources Parameter cannot be empty.", "Invalid Message Resources", 0);
      } else {
         super.dispose();
      }
   }

   public String getParameter() {
      return this.parameterTextField.getText();
   }

   public String getKey() {
      return this.keyTextField.getText();
   }
}

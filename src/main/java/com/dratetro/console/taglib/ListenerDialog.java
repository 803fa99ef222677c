package com.dratetro.console.taglib;

import com.dratetro.console.ConsoleUtil;
import com.dratetro.console.ViewContext;
import com.dratetro.console.components.InputDialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class ListenerDialog extends InputDialog {
   private JTextField classTextField;

   public ListenerDialog(Frame parent, ViewContext viewContext) {
      this(parent, viewContext, null);
   }

   public ListenerDialog(Frame parent, ViewContext viewContext, String listenerClass) {
      super(parent, listenerClass == null ? "New Listener" : "Edit Listener", true);
      GridBagLayout gridbag = new GridBagLayout();
      this.getContentPane().setLayout(gridbag);
      JLabel label = new JLabel("Listener Class:");
      GridBagConstraints c = new GridBagConstraints();
      c.anchor = 13;
      c.insets = new Insets(5, 5, 5, 5);
      gridbag.setConstraints(label, c);
      this.getContentPane().add(label);
      this.classTextField = new JTextField(25);
      this.classTextField.setText(listenerClass);
      c = new GridBagConstraints();
      c.anchor = 17;
      if (viewContext == null) {
         c.gridwidth = 0;
      }

      c.insets = new Insets(5, 0, 5, 5);
      gridbag.setConstraints(this.classTextField, c);
      this.getContentPane().add(this.classTextField);
      if (viewContext != null) {
         JButton browseClassButton = ConsoleUtil.createSelectionButton(viewContext, this.classTextField);
         c = new GridBagConstraints();
         c.anchor = 17;
         c.gridwidth = 0;
         c.insets = new Insets(5, 0, 5, 5);
         gridbag.setConstraints(browseClassButton, c);
         this.getContentPane().add(browseClassButton);
      }

      this.pack();
      this.setLocationRelativeTo(parent);
      this.setResizable(false);
   }

   @Override
   protected void actionOk() {
      if (this.classTextField.getText().trim().length() < 1) {
         JOptionPane.showMessageDialog(this, "Listener Class cannot be empty.", "Invalid Listener", 0);
      } else {
         this.dispose();
      }
   }

   public String getListenerClass() {
      return this.classTextField.getText();
   }
}

/*
 * Dialog that collects a var's name and value in two labelled text fields. The one-argument
 * constructor opens it empty under the New Var title, while passing a name gives the Edit Var
 * title and both fields are prefilled. actionOk keeps the dialog open and shows an error while
 * either field is blank after trimming, and disposes it otherwise. Callers then read the untrimmed
 * texts through getName and getValue.
 */
package com.dratetro.console.struts.validator;

import com.dratetro.console.components.InputDialog;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Dialog for creating a new Var object or editing an existing Var object.
 *
 *
 */
public class VarDialog extends InputDialog
{
    private JTextField nameTextField;
    private JTextField valueTextField;


    public VarDialog(Frame frame)
    {
        this(frame, null, null);
    }


    public VarDialog(Frame frame,
                     String varName,
                     String varValue)
    {
        // Only a null name selects the New Var title, and the value has no effect on which title
        // is chosen.
        super(frame, varName == null ? "New Var" : "Edit Var", true);

        GridBagLayout layout = new GridBagLayout();
        super.getContentPane().setLayout(layout);

        JLabel label = new JLabel("Name:");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // Each label anchors east with the default width, and its text field ends the row with
        // REMAINDER, so the Value label starts a second row.
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        layout.setConstraints(label, gridBagConstraints);
        super.getContentPane().add(label);

        this.nameTextField = new JTextField(25);
        this.nameTextField.setText(varName);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        // A zero left inset keeps the field next to its label, while the labels keep 5 on every
        // side.
        gridBagConstraints.insets = new Insets(5, 0, 5, 5);
        layout.setConstraints(this.nameTextField, gridBagConstraints);
        super.getContentPane().add(this.nameTextField);

        label = new JLabel("Value:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        layout.setConstraints(label, gridBagConstraints);
        super.getContentPane().add(label);

        this.valueTextField = new JTextField(25);
        this.valueTextField.setText(varValue);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.insets = new Insets(5, 0, 5, 5);
        layout.setConstraints(this.valueTextField, gridBagConstraints);
        super.getContentPane().add(this.valueTextField);

        // pack sizes the window to fit both rows before it is placed relative to the owner frame,
        // and resizing is then turned off.
        super.pack();
        super.setLocationRelativeTo(frame);
        super.setResizable(false);
    }


    protected void actionOk()
    {
        // Both fields blank gets one combined message. For example, name "  " with value "x"
        // passes this check but fails the name check. Each return leaves the dialog undisposed.
        if ((this.nameTextField.getText().trim().length() < 1) &&
            (this.valueTextField.getText().trim().length() < 1))
        {
            JOptionPane.showMessageDialog(this, "Var Name and Value cannot be empty.", "Invalid Var", JOptionPane.ERROR_MESSAGE);
            return;
        }

        if (this.nameTextField.getText().trim().length() < 1)
        {
            JOptionPane.showMessageDialog(this, "Var Name cannot be empty.", "Invalid Var", JOptionPane.ERROR_MESSAGE);
            return;
        }

        if (this.valueTextField.getText().trim().length() < 1)
        {
            JOptionPane.showMessageDialog(this, "Var Value cannot be empty.", "Invalid Var", JOptionPane.ERROR_MESSAGE);
            return;
        }

        super.dispose();
    }


    public String getName()
    {
        return this.nameTextField.getText();
    }


    public String getValue()
    {
        return this.valueTextField.getText();
    }
}

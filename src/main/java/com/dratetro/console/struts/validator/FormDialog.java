/*
 * Modal dialog that asks for a form name. It is titled "New Form" when created without a name and
 * "Edit Form" when given a name, which is also used to fill the field. OK closes the dialog only
 * when the trimmed name is not empty, and callers then read the text through getName.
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

public class FormDialog extends InputDialog {
    private JTextField nameTextField;


    //*****************************************************************************************
    //                                      Constructors
    //*****************************************************************************************
    public FormDialog(Frame owner) {
        this(owner, null);
    }

    public FormDialog(Frame owner, String name) {
        // A null name selects the "New Form" title; the one-argument constructor takes this path.
        super(owner, name == null ? "New Form" : "Edit Form", true);

        GridBagLayout layout;
        GridBagConstraints constraints;

        layout = new GridBagLayout();
        super.getContentPane().setLayout(layout);

        // Name
        JLabel nameLabel = new JLabel("Name:");
        constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.EAST;
        constraints.insets = new Insets(5, 5, 5, 5);
        layout.setConstraints(nameLabel, constraints);
        super.getContentPane().add(nameLabel);

        nameTextField = new JTextField(25);
        // For a new form the name is null, which leaves the field empty.
        nameTextField.setText(name);
        constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;
        // REMAINDER ends the grid row, so the text field sits to the right of its label.
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = new Insets(5, 0, 5, 5);
        layout.setConstraints(nameTextField, constraints);
        super.getContentPane().add(nameTextField);

        // pack sizes the dialog to the 25-column field before it is centred on the owner.
        super.pack();
        super.setLocationRelativeTo(owner);

        super.setResizable(false);
    }


    //*****************************************************************************************
    //                           Class Specific Methods
    //*****************************************************************************************

    protected void actionOk() {
        // Validate that the name is not empty
        if (nameTextField.getText().trim().length() < 1) {
            // A name such as "  " trims to length 0 and is rejected; the return keeps the dialog
            // open so the user can correct it.
            JOptionPane.showMessageDialog(this, "Form Name cannot be empty.", "Invalid Form",
                                          JOptionPane.ERROR_MESSAGE);
            return;
        }
        super.dispose();
    }

    /**
     * Overrides Component.getName and returns the text untrimmed, so " a " comes back as " a ".
     */
    public String getName() {
        return nameTextField.getText();
    }
}

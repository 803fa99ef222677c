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
 * Simple dialog which prompts a user for a constant name/value.
 */
public class ConstantDialog extends InputDialog {
    // Instance Variables
    private JTextField nameTextField;
    private JTextField valueTextField;

    /**
     * Default Constructor.
     *
     * @param owner Parent frame.
     */
    public ConstantDialog(Frame owner) {
        // Passing a null name opens the dialog empty with the "New Constant" title.
        this(owner, null, null);
    }

    /**
     * Constructor that allows the name and value to be specified.
     *
     * @param owner Parent frame.
     * @param name Constant name.
     * @param value Constant value.
     */
    public ConstantDialog(Frame owner, String name, String value) {
        // The title depends only on name being null. An empty-string name still gives "Edit
        // Constant".
        super(owner, (name == null ? "New Constant" : "Edit Constant"), true);

        // Setup the layout.
        GridBagLayout gridBagLayout = new GridBagLayout();
        // GridBagLayout places components in the order they are added. Each field uses REMAINDER
        // to end its row, so the next label starts a new row.
        super.getContentPane().setLayout(gridBagLayout);

        // ++++++++++++++++++
        // + Name Section +
        // ++++++++++++++++++
        // Name label.
        JLabel nameLabel = new JLabel("Name:");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        gridBagLayout.setConstraints(nameLabel, gridBagConstraints);
        super.getContentPane().add(nameLabel);

        // Name text field.
        nameTextField = new JTextField(25);
        // A null name leaves the field empty.
        nameTextField.setText(name);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.insets = new Insets(5, 0, 5, 5);
        gridBagLayout.setConstraints(nameTextField, gridBagConstraints);
        super.getContentPane().add(nameTextField);

        // +++++++++++++++++++
        // + Value Section +
        // +++++++++++++++++++
        // Value label.
        JLabel valueLabel = new JLabel("Value:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        gridBagLayout.setConstraints(valueLabel, gridBagConstraints);
        super.getContentPane().add(valueLabel);

        // Value text field.
        valueTextField = new JTextField(25);
        // A null value leaves the field empty.
        valueTextField.setText(value);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.insets = new Insets(5, 0, 5, 5);
        gridBagLayout.setConstraints(valueTextField, gridBagConstraints);
        super.getContentPane().add(valueTextField);

        // Size and position the dialog.
        super.pack();
        super.setLocationRelativeTo(owner);
        super.setResizable(false);
    }

    /**
     * Action to perform when the OK button is pressed.
     */
    protected void actionOk() {
        // Verification code for text fields.
        if ((nameTextField.getText().trim().length() < 1) &&
                (valueTextField.getText().trim().length() < 1)) {
            // The both-empty case is tested first so that one message names both fields. The
            // checks trim the text, so whitespace-only input counts as empty.
            JOptionPane.showMessageDialog(this,
                    "Constant Name and Value cannot be empty.",
                    "Invalid Property", JOptionPane.ERROR_MESSAGE);

            // Returning without dispose keeps the dialog open for correction. Only input that
            // passes all three checks closes it.
            return;
        } else if (nameTextField.getText().trim().length() < 1) {
            JOptionPane.showMessageDialog(this,
                    "Constant Name cannot be empty.", "Invalid Property",
                    JOptionPane.ERROR_MESSAGE);

            return;
        } else if (valueTextField.getText().trim().length() < 1) {
            JOptionPane.showMessageDialog(this,
                    "Constant Value cannot be empty.", "Invalid Property",
                    JOptionPane.ERROR_MESSAGE);

            return;
        }

        // Dispose of the dialog.
        super.dispose();
    }

    /**
     * Returns the specified constant name.
     *
     * @return The specified name.
     */
    public String getName() {
        // This returns the untrimmed text. The trim above only serves the emptiness check, so
        // surrounding spaces are kept.
        return nameTextField.getText();
    }

    /**
     * Returns the specified constant value.
     *
     * @return The specified value.
     */
    public String getValue() {
        return valueTextField.getText();
    }
}

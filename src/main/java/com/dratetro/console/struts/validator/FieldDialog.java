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
 * Simple dialog which prompts a user for a field property.
 */
public class FieldDialog extends InputDialog {
    // Instance Variables
    private JTextField propertyTextField;

    /**
     * Default Constructor
     *
     * @param owner Parent frame.
     */
    public FieldDialog(Frame owner) {
        this(owner, null);
    }

    /**
     * Constructor that allows the property to be specified.
     *
     * @param owner Parent frame.
     * @param property Property value.
     */
    public FieldDialog(Frame owner, String property) {
        // A null property selects the "New Field" title. Any non-null value, even an empty one,
        // gives "Edit Field".
        super(owner, (property == null ? "New Field" : "Edit Field"), true);

        // Setup the layout.
        GridBagLayout gridBagLayout = new GridBagLayout();
        super.getContentPane().setLayout(gridBagLayout);

        // ++++++++++++++++++++
        // + Property Section +
        // ++++++++++++++++++++
        // Property label.
        JLabel propertyLabel = new JLabel("Property:");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        gridBagLayout.setConstraints(propertyLabel, gridBagConstraints);
        super.getContentPane().add(propertyLabel);

        // Property text field.
        propertyTextField = new JTextField(25);
        // A null property leaves the field empty.
        propertyTextField.setText(property);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.insets = new Insets(5, 0, 5, 5);
        gridBagLayout.setConstraints(propertyTextField, gridBagConstraints);
        super.getContentPane().add(propertyTextField);

        // Size and position the dialog.
        super.pack();
        super.setLocationRelativeTo(owner);
        super.setResizable(false);
    }

    /**
     * Action to perform when the OK button is pressed.
     */
    protected void actionOk() {
        // Verification code for text field.
        if (propertyTextField.getText().trim().length() < 1) {
            // The text is trimmed before the check, so whitespace-only input is rejected.
            JOptionPane.showMessageDialog(this,
                    "Field Property cannot be empty.", "Invalid Field",
                    JOptionPane.ERROR_MESSAGE);

            // Returning without dispose keeps the dialog open. Only a non-blank property closes
            // it.
            return;
        }

        // Dispose of the dialog.
        super.dispose();
    }

    /**
     * Returns the specified property value.
     *
     * @return The specified property value.
     */
    public String getProperty() {
        // This returns the untrimmed text, so surrounding spaces are kept.
        return propertyTextField.getText();
    }
}

package com.dratetro.console.struts.tiles;

import com.dratetro.console.ResourceManager;
import com.dratetro.console.components.InputDialog;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Dialog for creating a new Add object.
 */
public class AddDialog extends InputDialog
{
    /**
     * Both fields are set only in the constructor, so the getters always read live component
     * state.
     */
    private JTextField valueTextField;
    private TypeDirectPanel typeDirectPanel;

    /**
     * Creates a new dialog.
     *
     * @param owner the owning Frame for the dialog.
     */
    public AddDialog(Frame owner)
    {
        // Modal, so callers that show the dialog block until it is closed and can then read the
        // getters.
        super(owner, "Edit Add", true);

        // Use a GridBagLayout on the content pane.
        GridBagLayout layout = new GridBagLayout();
        super.getContentPane().setLayout(layout);

        // Create and add new components to the dialog.

        JLabel valueLabel = new JLabel("Value:");
        valueLabel.setToolTipText(ResourceManager
            .getString("com.dratetro.console.resources.struts.resources",
                       "tiles.add.value"));
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.EAST;
        constraints.insets = new Insets(5, 5, 5, 5);
        layout.setConstraints(valueLabel, constraints);
        super.getContentPane().add(valueLabel);

        // The 25-column width sets the preferred size that pack() uses; the dialog is then fixed
        // at that size.
        valueTextField = new JTextField(25);
        constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;
        // REMAINDER ends the row, so the type/direct panel below gets a row of its own.
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = new Insets(5, 0, 5, 5);
        layout.setConstraints(valueTextField, constraints);
        super.getContentPane().add(valueTextField);

        typeDirectPanel = new TypeDirectPanel(null, null);
        constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = new Insets(5, 5, 5, 5);
        layout.setConstraints(typeDirectPanel, constraints);
        super.getContentPane().add(typeDirectPanel);

        // Display the dialog.
        super.pack();
        super.setLocationRelativeTo(owner);
        // Not resizable, so the size computed by pack() is final.
        super.setResizable(false);
    }

    /**
     * Gets the entered value.
     *
     * @return the entered value.
     */
    public String getValue()
    {
        return valueTextField.getText();
    }

    /**
     * Gets the entered type value.
     *
     * @return the entered type value.
     */
    public String getTypeName()
    {
        return typeDirectPanel.getType();
    }

    /**
     * Gets the entered direct value.
     *
     * @return the entered direct value.
     */
    public String getDirect()
    {
        return typeDirectPanel.getDirect();
    }
}

package com.dratetro.console.struts.tiles;

import com.dratetro.console.ConsoleUtil;
import com.dratetro.console.ResourceManager;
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

/**
 * Dialog for creating a new Bean object.
 */
public class BeanDialog extends InputDialog
{
    private JTextField classTextField;

    /**
     * Creates a new dialog.
     *
     * @param owner the owning Frame for the dialog.
     * @param context the ViewContext.
     */
    public BeanDialog(Frame owner, ViewContext context)
    {
        super(owner, "Edit Bean", true);

        // Use a GridBagLayout on the content pane.
        GridBagLayout layout = new GridBagLayout();
        super.getContentPane().setLayout(layout);

        // Create and add new components to the dialog.

        JLabel classLabel = new JLabel("Class Type:");
        classLabel.setToolTipText(ResourceManager
            .getString("com.dratetro.console.resources.struts.resources",
                       "tiles.bean.classtype"));
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.EAST;
        constraints.insets = new Insets(5, 5, 5, 5);
        layout.setConstraints(classLabel, constraints);
        super.getContentPane().add(classLabel);

        classTextField = new JTextField(25);
        constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;
        // Without a context the text field ends the row; with one, the selection button ends it
        // instead.
        if (context == null)
        {
            constraints.gridwidth = GridBagConstraints.REMAINDER;
        }
        constraints.insets = new Insets(5, 0, 5, 5);
        layout.setConstraints(classTextField, constraints);
        super.getContentPane().add(classTextField);

        if (context != null)
        {
            // The button is linked to the text field, so a selection made through it fills the
            // class type.
            JButton selectionButton =
                ConsoleUtil.createSelectionButton(context, classTextField);
            constraints = new GridBagConstraints();
            constraints.anchor = GridBagConstraints.WEST;
            constraints.gridwidth = GridBagConstraints.REMAINDER;
            constraints.insets = new Insets(5, 0, 5, 5);
            layout.setConstraints(selectionButton, constraints);
            super.getContentPane().add(selectionButton);
        }

        // Display the dialog.
        super.pack();
        super.setLocationRelativeTo(owner);
        super.setResizable(false);
    }

    /**
     * actionOk() implementation for validating user input and closing the
     * dialog if input is successfully validated.
     */
    protected void actionOk()
    {
        // A whitespace-only class type is rejected too, and the dialog stays open for correction.
        if (classTextField.getText().trim().length() < 1)
        {
            JOptionPane.showMessageDialog(this,
                "Bean Class Type cannot be empty.", "Invalid Bean",
                JOptionPane.ERROR_MESSAGE);
            return;
        }

        // Only reached after validation, so a closed dialog always holds a non-blank class type.
        super.dispose();
    }

    /**
     * Gets the entered class type.
     *
     * @return the entered class type.
     */
    public String getClasstype()
    {
        // Returned untrimmed; leading or trailing spaces entered by the user are kept.
        return classTextField.getText();
    }
}

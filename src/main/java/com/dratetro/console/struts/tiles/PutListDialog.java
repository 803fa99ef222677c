package com.dratetro.console.struts.tiles;

import com.dratetro.console.ResourceManager;
import com.dratetro.console.components.InputDialog;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * PutListDialog is the dialog used to input data for a putList.
 */
public class PutListDialog extends InputDialog {

    /** 'name' text field component. */
    private JTextField nameTextField;


    /**
     * Create a PutListDialog with the owner specified.
     *
     * @param owner dialog's owner
     */
    public PutListDialog(Component owner) {
        // Unlike PutDialog, the owner may be any Component, and the title is always "New Put
        // List".
        super(owner, "New Put List", true);

        // Set grid bag layout manager.
        GridBagLayout gridBag = new GridBagLayout();
        super.getContentPane().setLayout(gridBag);
        GridBagConstraints c = null;

        // Create Name label.
        JLabel nameLabel = new JLabel("Name:");
        nameLabel.setToolTipText(ResourceManager.getString(
            "com.dratetro.console.resources.struts.resources", "tiles.putList.name"));
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.EAST;
        c.insets = new Insets(5, 5, 5, 5);
        gridBag.setConstraints(nameLabel, c);
        super.getContentPane().add(nameLabel);

        // Create Name text field.
        nameTextField = new JTextField(20);
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets = new Insets(5, 0, 5, 5);
        gridBag.setConstraints(nameTextField, c);
        super.getContentPane().add(nameTextField);

        // Initialize dialog usability.
        super.pack();
        // pack runs first so that centring on the owner uses the final size.
        super.setLocationRelativeTo(owner);
        super.setResizable(false);
    }


    /**
     * actionOk verifies that the user input information into the dialog is valid and not empty, and
     * then disposes it of the dialog.  Note that the user can still cancel out of the dialog
     * regardless of input's validity.
     */
    protected void actionOk()
    {
        // A whitespace-only name counts as empty. Returning without dispose keeps the dialog open.
        if (nameTextField.getText().trim().length() < 1) {
            JOptionPane.showMessageDialog(PutListDialog.this, "Put List Name cannot be empty.", "Invalid Put List",
                                          JOptionPane.ERROR_MESSAGE);
            return;
        }

        // Dispose of dialog
        super.dispose();
    }


    /**
     * getName returns the putList's input 'name' field.
     *
     * @return attribute 'name' field
     */
    public String getName()
    {
        // This overrides Component.getName, so the dialog's component name is the typed text,
        // untrimmed.
        return nameTextField.getText();
    }

}

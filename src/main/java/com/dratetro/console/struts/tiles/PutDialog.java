package com.dratetro.console.struts.tiles;

import com.dratetro.console.ResourceManager;
import com.dratetro.console.components.InputDialog;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * PutDialog is the dialog used to input attributes of the put element.
 */
public class PutDialog extends InputDialog {

    /** Types of puts. */
    private static final String[] TYPES = { "string", "page", "definition" };

    /** 'name' text field component. */
    private JTextField nameTextField;

    /** 'value' text field component. */
    private JTextField valueTextField;

    /** Type/direct panel. */
    private TypeDirectPanel typeDirectPanel;


    /**
     * Create PutDialog on contained in owner.
     *
     * @param owner dialog's owner
     */
    public PutDialog(Frame owner) {
        // All nulls give the "New Put" title, empty text fields, and whatever TypeDirectPanel
        // shows for a null type and direct.
        this(owner, null, null, null, null);
    }


    /**
     * Create PutDialog on contained in owner with contents from
     * putName, putValue, type and direct.
     *
     * @param owner dialog's owner
     * @param putName put's name
     * @param putValue put's value
     * @param type put's type
     * @param direct put's direct flag
     */
    public PutDialog(Frame owner, String putName, String putValue,
                     String type, String direct) {
        // Only a null putName gives "New Put"; an empty string counts as editing.
        super(owner, putName == null ? "New Put" : "Edit Put", true);

        // Set grid bag layout manager.
        GridBagLayout gridBag = new GridBagLayout();
        super.getContentPane().setLayout(gridBag);
        GridBagConstraints c = null;

        // Create Name label.
        JLabel nameLabel = new JLabel("Name:");
        nameLabel.setToolTipText(ResourceManager.getString(
            "com.dratetro.console.resources.struts.resources", "tiles.put.name"));
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.EAST;
        c.insets = new Insets(5, 5, 5, 5);
        gridBag.setConstraints(nameLabel, c);
        super.getContentPane().add(nameLabel);

        // Create Name text field.
        nameTextField = new JTextField(25);
        // A null putName leaves the field empty.
        nameTextField.setText(putName);
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets = new Insets(5, 0, 5, 5);
        gridBag.setConstraints(nameTextField, c);
        super.getContentPane().add(nameTextField);

        // Create Value label.
        JLabel valueLabel = new JLabel("Value:");
        valueLabel.setToolTipText(ResourceManager.getString(
            "com.dratetro.console.resources.struts.resources", "tiles.put.value"));
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.EAST;
        c.insets = new Insets(5, 5, 5, 5);
        gridBag.setConstraints(valueLabel, c);
        super.getContentPane().add(valueLabel);

        // Create Value text field.
        valueTextField = new JTextField(25);
        valueTextField.setText(putValue);
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets = new Insets(5, 0, 5, 5);
        gridBag.setConstraints(valueTextField, c);
        super.getContentPane().add(valueTextField);

        // Create type/direct panel.
        typeDirectPanel = new TypeDirectPanel(type, direct);
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        // The panel spans both columns and fills the row width.
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets = new Insets(5, 5, 5, 5);
        gridBag.setConstraints(typeDirectPanel, c);
        super.getContentPane().add(typeDirectPanel);

        // Initialize dialog usability.
        super.pack();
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
        // Only the name is required; a blank value is accepted. A whitespace-only name is rejected
        // and the dialog stays open.
        if (nameTextField.getText().trim().length() < 1) {
            JOptionPane.showMessageDialog(PutDialog.this, "Put Name cannot be empty.", "Invalid Put",
                                          JOptionPane.ERROR_MESSAGE);
            return;
        }

        // Dispose of dialog
        super.dispose();
    }


    /**
     * getName returns the put input's 'name' field.
     *
     * @return attribute 'name' field
     */
    public String getName()
    {
        // This overrides Component.getName, so any caller asking the dialog for its component name
        // gets the typed put name instead. The text is returned untrimmed.
        return nameTextField.getText();
    }


    /**
     * getValue returns the put input's 'value' field.
     *
     * @return attribute 'value' field
     */
    public String getValue()
    {
        return valueTextField.getText();
    }


    /**
     * getTypeName returns the put input's 'type' field.
     *
     * @return attribute 'type' field
     */
    public String getTypeName()
    {
        // Type and direct come straight from the panel, with no validation applied to them here.
        return typeDirectPanel.getType();
    }


    /**
     * getDirect returns the put input's 'direct' field.
     *
     * @return attribute 'direct' field
     */
    public String getDirect()
    {
        return typeDirectPanel.getDirect();
    }

}

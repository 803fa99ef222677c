/*
 * Modal dialog that collects a name, a path and an extends value for a new definition. The
 * constructor lays out two text fields and an editable combo box backed by an ExtendsListModel set
 * to the given node. actionOk accepts the input only when the name holds non-blank text, and the
 * three getters read the fields afterwards. Only the name is checked; path and extends are
 * returned as entered.
 */
package com.dratetro.console.struts.tiles;

import com.dratetro.console.Node;
import com.dratetro.console.ResourceManager;
import com.dratetro.console.components.InputDialog;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Dialog for creating a new Definition object.
 */
public class DefinitionDialog extends InputDialog
{
    private JTextField nameTextField;
    private JTextField pathTextField;
    private JComboBox extendsComboBox;

    /**
     * Creates a new dialog.
     *
     * @param owner the owning Component for the dialog.
     * @param node the Node the dialog pertains to.
     */
    public DefinitionDialog(Component owner, Node node)
    {
        super(owner, "New Definition", true);

        // Use a GridBagLayout on the content pane.
        GridBagLayout layout = new GridBagLayout();
        super.getContentPane().setLayout(layout);

        // Create and add new components to the dialog.

        JLabel nameLabel = new JLabel("Name:");
        nameLabel.setToolTipText(ResourceManager
            .getString("com.dratetro.console.resources.struts.resources",
                       "tiles.definition.name"));
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.EAST;
        constraints.insets = new Insets(5, 5, 5, 5);
        layout.setConstraints(nameLabel, constraints);
        super.getContentPane().add(nameLabel);

        // The column counts 20 here and 35 for the path set the preferred widths that pack() uses
        // to size the dialog, so the path field is the wider one.
        nameTextField = new JTextField(20);
        constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = new Insets(5, 0, 5, 5);
        layout.setConstraints(nameTextField, constraints);
        super.getContentPane().add(nameTextField);

        JLabel pathLabel = new JLabel("Path:");
        pathLabel.setToolTipText(ResourceManager
            .getString("com.dratetro.console.resources.struts.resources",
                       "tiles.definition.path"));
        constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.EAST;
        constraints.insets = new Insets(5, 5, 5, 5);
        layout.setConstraints(pathLabel, constraints);
        super.getContentPane().add(pathLabel);

        pathTextField = new JTextField(35);
        constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = new Insets(5, 0, 5, 5);
        layout.setConstraints(pathTextField, constraints);
        super.getContentPane().add(pathTextField);

        JLabel extendsLabel = new JLabel("Extends:");
        extendsLabel.setToolTipText(ResourceManager
            .getString("com.dratetro.console.resources.struts.resources",
                       "tiles.definition.extends"));
        constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.EAST;
        constraints.insets = new Insets(5, 5, 5, 5);
        layout.setConstraints(extendsLabel, constraints);
        super.getContentPane().add(extendsLabel);

        ExtendsListModel extendsModel = new ExtendsListModel();
        // The node passed in reaches the combo box only through this model.
        extendsModel.setNode(node);
        extendsComboBox = new JComboBox(extendsModel);
        // The combo box is editable, so a value that is not among the model's items can be typed.
        // setSelectedItem(null) starts the box with no selection, whatever the model holds.
        extendsComboBox.setEditable(true);
        extendsComboBox.setSelectedItem(null);
        constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = new Insets(5, 0, 5, 5);
        layout.setConstraints(extendsComboBox, constraints);
        super.getContentPane().add(extendsComboBox);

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
        // trim() makes blank input fail too: "   " trims to "", whose length 0 is below 1, so the
        // error shows and return keeps the dialog open.
        if (nameTextField.getText().trim().length() < 1)
        {
            JOptionPane.showMessageDialog(this,
                "Definition Name cannot be empty.", "Invalid Definition",
                JOptionPane.ERROR_MESSAGE);
            return;
        }

        // dispose() is reached only when the name has passed the check, so a dialog closed this
        // way holds a non-blank name.
        super.dispose();
    }

    /**
     * Gets the entered name.
     *
     * @return the entered name.
     */
    public String getName()
    {
        // This overrides Component.getName(), so for this dialog the component name is the typed
        // text. It is not trimmed, so "  a " passes the check and comes back with its spaces.
        return nameTextField.getText();
    }

    /**
     * Gets the entered path.
     *
     * @return the entered path.
     */
    public String getPath()
    {
        // Returned as typed, possibly empty, because actionOk does not check it.
        return pathTextField.getText();
    }

    /**
     * Gets the entered extends.
     *
     * @return the entered extends.
     */
    public String getExtends()
    {
        // The cast assumes the selected item is a String. With no selection, the result is null.
        return (String)extendsComboBox.getSelectedItem();
    }
}

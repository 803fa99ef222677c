/*
 * Collects the name, type, initial value and size for a new form property in a four-row GridBag
 * form. The constructor builds, packs and centres the form over the owner. When actionOk runs it
 * checks that name and type are not blank, and only then disposes the dialog; the caller reads the
 * entered values through the four getters afterwards. The type box is editable and preselects
 * java.lang.String, and when a ViewContext is supplied a selection button from ConsoleUtil sits
 * beside it.
 */
package com.dratetro.console.struts;

import com.dratetro.console.ConsoleUtil;
import com.dratetro.console.ResourceManager;
import com.dratetro.console.ViewContext;
import com.dratetro.console.components.InputDialog;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class FormPropertyDialog extends InputDialog
{
    private JTextField nameTextField;
    /**
     * Editable, so its item may be a typed class name that is not in FORM_PROPERTY_TYPES; actionOk
     * and getTypeName both cast that item to String.
     */
    private JComboBox typeComboBox;
    private JTextField initialTextField;
    private JTextField sizeTextField;

    public FormPropertyDialog(Frame owner, ViewContext context)
    {
        super(owner, "New Form Property", true);

        GridBagLayout gridbag = new GridBagLayout();
        super.getContentPane().setLayout(gridbag);

        JLabel label = new JLabel("Name:");
        label.setToolTipText(ResourceManager.getString(
            "com.dratetro.console.resources.struts.resources",
            "struts.form-property.name"));
        GridBagConstraints c = new GridBagConstraints();
        // Labels form the first column, right-aligned against their fields; each field then takes
        // REMAINDER to close its row, so the next label starts a new row.
        c.anchor = GridBagConstraints.EAST;
        c.insets = new Insets(5, 5, 5, 5);
        gridbag.setConstraints(label, c);
        super.getContentPane().add(label);

        nameTextField = new JTextField(25);
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets = new Insets(5, 0, 5, 5);
        gridbag.setConstraints(nameTextField, c);
        super.getContentPane().add(nameTextField);

        label = new JLabel("Type:");
        label.setToolTipText(ResourceManager.getString(
            "com.dratetro.console.resources.struts.resources",
            "struts.form-property.type"));
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.EAST;
        c.insets = new Insets(5, 5, 5, 5);
        gridbag.setConstraints(label, c);
        super.getContentPane().add(label);

        typeComboBox = new JComboBox(StrutsConstants.FORM_PROPERTY_TYPES);
        typeComboBox.setEditable(true);
        typeComboBox.setSelectedItem("java.lang.String");
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        // Without a context there is no selection button, so the combo box itself must close the
        // row. With a context the button below takes REMAINDER instead, and the row has three
        // cells: label, combo box and button.
        if (context == null)
        {
            c.gridwidth = GridBagConstraints.REMAINDER;
        }
        c.insets = new Insets(5, 0, 5, 5);
        // Only the type row carries horizontal weight, so any spare width goes to the combo box
        // column while the text fields keep their 25-column preferred width.
        c.weightx = 1.0;
        gridbag.setConstraints(typeComboBox, c);
        super.getContentPane().add(typeComboBox);

        if (context != null)
        {
            // Create and add the selection button.
            JButton button = ConsoleUtil.createSelectionButton(context,
                typeComboBox);
            c = new GridBagConstraints();
            c.anchor = GridBagConstraints.WEST;
            c.gridwidth = GridBagConstraints.REMAINDER;
            c.insets = new Insets(5, 0, 5, 5);
            gridbag.setConstraints(button, c);
            super.getContentPane().add(button);
        }

        label = new JLabel("Initial:");
        label.setToolTipText(ResourceManager.getString(
            "com.dratetro.console.resources.struts.resources",
            "struts.form-property.initial"));
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.EAST;
        c.insets = new Insets(5, 5, 5, 5);
        gridbag.setConstraints(label, c);
        super.getContentPane().add(label);

        initialTextField = new JTextField(25);
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets = new Insets(5, 0, 5, 5);
        gridbag.setConstraints(initialTextField, c);
        super.getContentPane().add(initialTextField);

        label = new JLabel("Size:");
        label.setToolTipText(ResourceManager.getString(
            "com.dratetro.console.resources.struts.resources",
            "struts.form-property.size"));
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.EAST;
        c.insets = new Insets(5, 5, 5, 5);
        gridbag.setConstraints(label, c);
        super.getContentPane().add(label);

        sizeTextField = new JTextField(25);
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets = new Insets(5, 0, 5, 5);
        gridbag.setConstraints(sizeTextField, c);
        super.getContentPane().add(sizeTextField);

        // pack sizes the dialog from the components' preferred sizes, and it is made non-resizable
        // afterwards, so this packed layout is the one the user sees.
        super.pack();

        // Center over parent.
        super.setLocationRelativeTo(owner);
        super.setResizable(false);
    }

    protected void actionOk()
    {
        // Both-blank is tested first so the user gets one message naming both fields; the else-if
        // branches cover a single blank field. Blank means empty after trim, so a name of "  " is
        // rejected. Every error branch returns before dispose, leaving the dialog open for
        // correction.
        if (nameTextField.getText().trim().length() < 1 &&
            ((String)typeComboBox.getSelectedItem()).trim().length() < 1)
        {
            JOptionPane.showMessageDialog(this,
                "Form Property Name and Type cannot be empty.",
                "Invalid Form Property", JOptionPane.ERROR_MESSAGE);
            return;
        }
        else if (nameTextField.getText().trim().length() < 1)
        {
            JOptionPane.showMessageDialog(this,
                "Form Property Name cannot be empty.",
                "Invalid Form Property", JOptionPane.ERROR_MESSAGE);
            return;
        }
        else if ((((String)typeComboBox.getSelectedItem())).trim().length() < 1)
        {
            JOptionPane.showMessageDialog(this,
                "Form Property Type cannot be empty.",
                "Invalid Form Property", JOptionPane.ERROR_MESSAGE);
            return;
        }

        // Close dialog.
        super.dispose();
    }

    /**
     * Returns the raw, untrimmed text; actionOk only ensures that it was not blank when the dialog
     * closed.
     */
    public String getName()
    {
        return nameTextField.getText();
    }

    public String getTypeName()
    {
        // Returns whatever the editable box holds, either a listed type or text the user typed.
        return (String)typeComboBox.getSelectedItem();
    }

    public String getInitial()
    {
        return initialTextField.getText();
    }

    public String getSizeValue()
    {
        return sizeTextField.getText();
    }
}

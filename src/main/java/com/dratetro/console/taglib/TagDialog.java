/*
 * Collects a new tag's name and class in a dialog titled "New Tag" and checks them before it
 * closes. The constructor lays out two label-and-field rows in a GridBagLayout. A browse button is
 * added beside the class field only when a view context is given. actionOk validates the input and
 * disposes the dialog, and callers then read the raw field text through getName and getClazz.
 */
package com.dratetro.console.taglib;

import com.dratetro.console.ConsoleUtil;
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
 * JDialog used to for user to enter in a tag name and class.
 */
public class TagDialog extends InputDialog {
    private JTextField nameTextField;
    private JTextField classTextField;

    /**
     * Create new TagDialog.
     * 
     * @param parent The frame that this JDialog is associated with.
     * @param viewContext The Console view context.
     */
    public TagDialog(Frame parent, ViewContext viewContext) {
        super(parent, "New Tag", true);

        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c;
        getContentPane().setLayout(gridbag);

        JLabel label = new JLabel("Name:");
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.EAST;
        c.insets = new Insets(5, 5, 5, 5);
        gridbag.setConstraints(label, c);
        getContentPane().add(label);

        nameTextField = new JTextField(25);
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        // REMAINDER ends the grid row, so the "Tag Class:" label below starts a new row.
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets = new Insets(5, 0, 5, 5);
        gridbag.setConstraints(nameTextField, c);
        getContentPane().add(nameTextField);

        label = new JLabel("Tag Class:");
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.EAST;
        c.insets = new Insets(5, 5, 5, 5);
        gridbag.setConstraints(label, c);
        getContentPane().add(label);

        classTextField = new JTextField(25);
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        // With no view context, the class field ends its own row. With one, the browse button
        // added below ends the row instead, and the field stays one cell wide.
        if (viewContext == null) {
            c.gridwidth = GridBagConstraints.REMAINDER;
        }
        c.insets = new Insets(5, 0, 5, 5);
        gridbag.setConstraints(classTextField, c);
        getContentPane().add(classTextField);

        if (viewContext != null) {
            JButton browseTagClassButton = ConsoleUtil.createSelectionButton(viewContext, classTextField);
            c = new GridBagConstraints();
            c.anchor = GridBagConstraints.WEST;
            c.gridwidth = GridBagConstraints.REMAINDER;
            c.insets = new Insets(5, 0, 5, 5);
            gridbag.setConstraints(browseTagClassButton, c);
            getContentPane().add(browseTagClassButton);
        }

        // pack has to come after every add, because it sizes the dialog from the components'
        // preferred sizes. setLocationRelativeTo then uses that size to place the dialog over the
        // parent.
        pack();
        setLocationRelativeTo(parent);
        setResizable(false);
    }

    /**
     * Action for when the Ok button is pressed.
     */
    protected void actionOk() {
        // Fields are tested after trimming, so a field of only spaces counts as empty. For
        // example, name "  " with class "Foo" shows "Tag Name cannot be empty.". The both-empty
        // case is checked first so it gets its own combined message.
        if (nameTextField.getText().trim().length() < 1 && classTextField.getText().trim().length() < 1) {
            JOptionPane.showMessageDialog(this, "Tag Name and Tag Class cannot be empty.", "Invalid Tag",
                    JOptionPane.ERROR_MESSAGE);
        } else if (nameTextField.getText().trim().length() < 1) {
            JOptionPane.showMessageDialog(this, "Tag Name cannot be empty.", "Invalid Tag",
                    JOptionPane.ERROR_MESSAGE);
        } else if (classTextField.getText().trim().length() < 1) {
            JOptionPane.showMessageDialog(this, "Tag Class cannot be empty.", "Invalid Tag",
                    JOptionPane.ERROR_MESSAGE);
        } else {
            // The dialog closes only when both fields hold non-blank text. Each error path leaves
            // it open.
            dispose();
        }
    }

    /**
     * Get the entered tag name.
     * 
     * @return The entered tag name.
     */
    public String getName() {
        // Returns the text untrimmed, so spaces around a valid name are kept. This overrides
        // Component.getName, so the dialog's component name is the entered text.
        return nameTextField.getText();
    }

    /**
     * Get the entered tag class
     * 
     * @return The entered tag class.
     */
    public String getClazz() {
        return classTextField.getText();
    }
}

/*
 * Collects a name, a path and a redirect flag for a new forward in a three-row GridBag form. The
 * constructor builds and packs the form, centres it over the owner and fixes its size. actionOk
 * rejects a blank name or path and otherwise disposes the dialog; the caller then reads the values
 * through getName, getPath and getRedirect.
 */
package com.dratetro.console.struts;

import com.dratetro.console.ResourceManager;
import com.dratetro.console.components.InputDialog;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class ForwardDialog extends InputDialog
{
    private JTextField nameTextField;
    private JTextField pathTextField;
    private JCheckBox redirectCheckBox;

    public ForwardDialog(Frame owner)
    {
        super(owner, "New Forward", true);

        GridBagLayout gridbag = new GridBagLayout();
        super.getContentPane().setLayout(gridbag);

        JLabel label = new JLabel("Name:");
        label.setToolTipText(ResourceManager.getString(
            "com.dratetro.console.resources.struts.resources",
            "struts.forward.name"));
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.EAST;
        c.insets = new Insets(5, 5, 5, 5);
        gridbag.setConstraints(label, c);
        super.getContentPane().add(label);

        nameTextField = new JTextField(20);
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets = new Insets(5, 0, 5, 5);
        gridbag.setConstraints(nameTextField, c);
        super.getContentPane().add(nameTextField);

        label = new JLabel("Path:");
        label.setToolTipText(ResourceManager.getString(
            "com.dratetro.console.resources.struts.resources",
            "struts.forward.path"));
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.EAST;
        c.insets = new Insets(5, 5, 5, 5);
        gridbag.setConstraints(label, c);
        super.getContentPane().add(label);

        // The path field is wider than the name field, 35 columns against 20, and with no
        // horizontal weight these preferred widths set the packed dialog's width.
        pathTextField = new JTextField(35);
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets = new Insets(5, 0, 5, 5);
        gridbag.setConstraints(pathTextField, c);
        super.getContentPane().add(pathTextField);

        label = new JLabel("Redirect:");
        label.setToolTipText(ResourceManager.getString(
            "com.dratetro.console.resources.struts.resources",
            "struts.forward.redirect"));
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.EAST;
        c.insets = new Insets(5, 5, 5, 5);
        gridbag.setConstraints(label, c);
        super.getContentPane().add(label);

        redirectCheckBox = new JCheckBox();
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets = new Insets(5, 0, 5, 5);
        gridbag.setConstraints(redirectCheckBox, c);
        super.getContentPane().add(redirectCheckBox);

        // pack sizes the dialog from preferred sizes; it is then made non-resizable, so this
        // packed layout is the one the user sees.
        super.pack();

        // Center over parent.
        super.setLocationRelativeTo(owner);
        super.setResizable(false);
    }

    protected void actionOk()
    {
        // Both-blank is checked first so the user gets one message naming name and path; the
        // else-if branches cover one blank field. Blank means empty after trim. Each error branch
        // returns before dispose, so the dialog stays open.
        if (nameTextField.getText().trim().length() < 1 &&
            pathTextField.getText().trim().length() < 1)
        {
            JOptionPane.showMessageDialog(this,
                "Forward Name and Path cannot be empty.", "Invalid Foward",
                JOptionPane.ERROR_MESSAGE);
            return;
        }
        else if (nameTextField.getText().trim().length() < 1)
        {
            JOptionPane.showMessageDialog(this,
                "Forward Name cannot be empty.",
                "Invalid Forward", JOptionPane.ERROR_MESSAGE);
            return;
        }
        else if ((pathTextField.getText().trim().length()) < 1)
        {
            JOptionPane.showMessageDialog(this,
                "Forward Path cannot be empty.",
                "Invalid Forward", JOptionPane.ERROR_MESSAGE);
            return;
        }

        super.dispose();
    }

    /**
     * Returns the untrimmed text; actionOk only ensures it was not blank when the dialog closed.
     */
    public String getName()
    {
        return nameTextField.getText();
    }

    public String getPath()
    {
        return pathTextField.getText();
    }

    /**
     * True when the box is ticked; a new JCheckBox starts unticked, so the default answer is
     * false.
     */
    public boolean getRedirect()
    {
        return redirectCheckBox.isSelected();
    }
}

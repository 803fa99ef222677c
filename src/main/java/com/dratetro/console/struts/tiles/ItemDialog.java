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
 * ItemDialog is the dialog used to input attributes of the item element.
 */
public class ItemDialog extends InputDialog {

    /** 'value' text field component. */
    private JTextField valueTextField;

    /** 'link' text field component. */
    private JTextField linkTextField;

    /** 'classtype' text field component. */
    private JTextField classtypeTextField;

    /** 'icon' text field component. */
    private JTextField iconTextField;

    /** 'tooltip' text field component. */
    private JTextField tooltipTextField;


    /**
     * Create ItemDialog on contained in owner.
     * 
     * @param owner dialog's owner
     * @param context associated view context
     */
    public ItemDialog(Frame owner, ViewContext context) {
        // The title is always "Edit Item", whether the dialog is used for a new item or an
        // existing one. The fields start empty, and callers read them back through the getters.
        super(owner, "Edit Item", true);

        // Set grid bag layout manager.
        GridBagLayout gridBag = new GridBagLayout();
        // The layout is a two-column grid: each label takes the first cell and its field ends the
        // row with REMAINDER. Adding a component out of this order shifts every later row.
        super.getContentPane().setLayout(gridBag);
        GridBagConstraints c = null;

        // Create Value label.
        JLabel valueLabel = new JLabel("Value:");
        // The label text is fixed here. Only its tool tip comes from the struts resources bundle,
        // keyed by the attribute name.
        valueLabel.setToolTipText(ResourceManager.getString(
            "com.dratetro.console.resources.struts.resources", "tiles.item.value"));
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.EAST;
        c.insets = new Insets(5, 5, 5, 5);
        gridBag.setConstraints(valueLabel, c);
        super.getContentPane().add(valueLabel);

        // Create Value text field.
        valueTextField = new JTextField(25);
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.gridwidth = GridBagConstraints.REMAINDER;
        // The left inset is 0 because the label's 5-pixel right inset already separates the two.
        c.insets = new Insets(5, 0, 5, 5);
        gridBag.setConstraints(valueTextField, c);
        super.getContentPane().add(valueTextField);

        // Create Link label.
        JLabel linkLabel = new JLabel("Link:");
        linkLabel.setToolTipText(ResourceManager.getString(
            "com.dratetro.console.resources.struts.resources", "tiles.item.link"));
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.EAST;
        c.insets = new Insets(5, 5, 5, 5);
        gridBag.setConstraints(linkLabel, c);
        super.getContentPane().add(linkLabel);

        // Create Link text field.
        linkTextField = new JTextField(25);
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets = new Insets(5, 0, 5, 5);
        gridBag.setConstraints(linkTextField, c);
        super.getContentPane().add(linkTextField);

        // Create Class Type label.
        JLabel classtypeLabel = new JLabel("Class Type:");
        classtypeLabel.setToolTipText(ResourceManager.getString(
            "com.dratetro.console.resources.struts.resources", "tiles.item.classtype"));
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.EAST;
        c.insets = new Insets(5, 5, 5, 5);
        gridBag.setConstraints(classtypeLabel, c);
        super.getContentPane().add(classtypeLabel);

        // Create Class Type text field.
        classtypeTextField = new JTextField(25);
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        // Without a context the field ends its row itself; otherwise the selection button below
        // ends it. Giving both REMAINDER would push the button onto a row of its own.
        if (context == null) {
            c.gridwidth = GridBagConstraints.REMAINDER;
        }
        c.insets = new Insets(5, 0, 5, 5);
        gridBag.setConstraints(classtypeTextField, c);
        super.getContentPane().add(classtypeTextField);

        // Create Class Type selection button if a view context is given.
        if (context != null) {
            // The button is created for classtypeTextField and sits to its right in the same row.
            JButton selectionButton = ConsoleUtil.createSelectionButton(context, classtypeTextField);
            c = new GridBagConstraints();
            c.anchor = GridBagConstraints.WEST;
            c.gridwidth = GridBagConstraints.REMAINDER;
            c.insets = new Insets(5, 0, 5, 5);
            gridBag.setConstraints(selectionButton, c);
            super.getContentPane().add(selectionButton);
        }

        // Create Icon label.
        JLabel iconLabel = new JLabel("Icon:");
        iconLabel.setToolTipText(ResourceManager.getString(
            "com.dratetro.console.resources.struts.resources", "tiles.item.icon"));
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.EAST;
        c.insets = new Insets(5, 5, 5, 5);
        gridBag.setConstraints(iconLabel, c);
        super.getContentPane().add(iconLabel);

        // Create Icon text field.
        iconTextField = new JTextField(25);
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets = new Insets(5, 0, 5, 5);
        gridBag.setConstraints(iconTextField, c);
        super.getContentPane().add(iconTextField);

        // Create Tool Tip label.
        JLabel tooltipLabel = new JLabel("Tool Tip:");
        tooltipLabel.setToolTipText(ResourceManager.getString(
            "com.dratetro.console.resources.struts.resources", "tiles.item.tooltip"));
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.EAST;
        c.insets = new Insets(5, 5, 5, 5);
        gridBag.setConstraints(tooltipLabel, c);
        super.getContentPane().add(tooltipLabel);

        // Create Tool Tip text field.
        tooltipTextField = new JTextField(25);
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets = new Insets(5, 0, 5, 5);
        gridBag.setConstraints(tooltipTextField, c);
        super.getContentPane().add(tooltipTextField);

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
    protected void actionOk() {
        // Blank means empty after trim, so whitespace-only input is rejected. When both fields are
        // blank one combined message is shown; otherwise the first missing field is reported. Each
        // failure returns without dispose, leaving the dialog open for correction.
        if (valueTextField.getText().trim().length() < 1
         && linkTextField.getText().trim().length() < 1) {
            JOptionPane.showMessageDialog(ItemDialog.this, "Item Value and Link cannot be empty.", "Invalid Item",
                                          JOptionPane.ERROR_MESSAGE);
            return;
        }
        if (valueTextField.getText().trim().length() < 1) {
            JOptionPane.showMessageDialog(ItemDialog.this, "Item Value cannot be empty.", "Invalid Item",
                                          JOptionPane.ERROR_MESSAGE);
            return;
        }
        if (linkTextField.getText().trim().length() < 1) {
            JOptionPane.showMessageDialog(ItemDialog.this, "Item Link cannot be empty.", "Invalid Item",
                                          JOptionPane.ERROR_MESSAGE);
            return;
        }

        // Dispose of dialog
        super.dispose();
    }


    /**
     * getValue returns the item input's 'value' field.
     *
     * @return attribute 'value' field
     */
    public String getValue() {
        // The getters return the text untrimmed; trimming is used only in validation. Class type,
        // icon and tool tip may come back as empty strings.
        return valueTextField.getText();
    }


    /**
     * getLink returns the item input's 'link' field.
     *
     * @return attribute 'link' field
     */
    public String getLink() {
        return linkTextField.getText();
    }


    /**
     * getClasstype returns the item input's 'classtype' field.
     *
     * @return attribute 'classtype' field
     */
    public String getClasstype() {
        return classtypeTextField.getText();
    }


    /**
     * getIcon returns the item input's 'icon' field.
     *
     * @return attribute 'icon' field
     */
    public String getIcon() {
        return iconTextField.getText();
    }


    /**
     * getTooltip returns the item input's 'tooltip' field.
     *
     * @return attribute 'tooltip' field
     */
    public String getTooltip() {
        return tooltipTextField.getText();
    }

}

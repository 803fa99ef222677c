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
 * JDialog used for the user to enter a listener class.
 */
public class ListenerDialog extends InputDialog {
    private JTextField classTextField;

    /**
     * Create new ListenerDialog.
     * 
     * @param parent The frame that this JDialog is associated with.
     * @param viewContext The Console view context.
     */
    public ListenerDialog(Frame parent, ViewContext viewContext) {
        this(parent, viewContext, null);
    }

    /**
     * Create new ListenerDialog showing a listener class. A null class means a new listener.
     * 
     * @param parent The frame that this JDialog is associated with.
     * @param viewContext The Console view context.
     * @param listenerClass The listener class to edit, or null.
     */
    public ListenerDialog(Frame parent, ViewContext viewContext, String listenerClass) {
        super(parent, listenerClass == null ? "New Listener" : "Edit Listener", true);

        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c;
        getContentPane().setLayout(gridbag);

        JLabel label = new JLabel("Listener Class:");
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.EAST;
        c.insets = new Insets(5, 5, 5, 5);
        gridbag.setConstraints(label, c);
        getContentPane().add(label);

        classTextField = new JTextField(25);
        classTextField.setText(listenerClass);
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        // With no view context there is no browse button, so the class field has to end its own
        // row.
        if (viewContext == null) {
            c.gridwidth = GridBagConstraints.REMAINDER;
        }
        c.insets = new Insets(5, 0, 5, 5);
        gridbag.setConstraints(classTextField, c);
        getContentPane().add(classTextField);

        if (viewContext != null) {
            JButton browseClassButton = ConsoleUtil.createSelectionButton(viewContext, classTextField);
            c = new GridBagConstraints();
            c.anchor = GridBagConstraints.WEST;
            c.gridwidth = GridBagConstraints.REMAINDER;
            c.insets = new Insets(5, 0, 5, 5);
            gridbag.setConstraints(browseClassButton, c);
            getContentPane().add(browseClassButton);
        }

        pack();
        setLocationRelativeTo(parent);
        setResizable(false);
    }

    /**
     * Action for when the Ok button is pressed.
     */
    protected void actionOk() {
        if (classTextField.getText().trim().length() < 1) {
            JOptionPane.showMessageDialog(this, "Listener Class cannot be empty.", "Invalid Listener",
                    JOptionPane.ERROR_MESSAGE);
        } else {
            dispose();
        }
    }

    /**
     * Get the entered listener class.
     * 
     * @return The entered listener class, untrimmed.
     */
    public String getListenerClass() {
        return classTextField.getText();
    }
}

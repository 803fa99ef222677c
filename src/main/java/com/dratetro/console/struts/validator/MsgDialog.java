package com.dratetro.console.struts.validator;

import com.dratetro.console.components.InputDialog;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Dialog for creating a new arg or msg entry or editing an existing one, with one field per table
 * column.
 *
 *
 */
public class MsgDialog extends InputDialog
{
    private JTextField[] textFields;
    private boolean nameRequired;


    /**
     * Null values open the dialog in "New" mode with empty fields; otherwise each field is
     * pre-filled from values, which has one entry per label.
     */
    public MsgDialog(Frame frame,
                     String elementName,
                     String[] labels,
                     String[] values,
                     boolean nameRequired)
    {
        super(frame, (values == null ? "New " : "Edit ") + elementName, true);
        this.nameRequired = nameRequired;

        // One row of label plus field per label. Each field ends its row, so the next label starts
        // a new row.
        GridBagLayout layout = new GridBagLayout();
        super.getContentPane().setLayout(layout);

        this.textFields = new JTextField[labels.length];
        for (int i = 0; i < labels.length; i++)
        {
            JLabel label = new JLabel(labels[i] + ":");
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.anchor = GridBagConstraints.EAST;
            gridBagConstraints.insets = new Insets(5, 5, 5, 5);
            layout.setConstraints(label, gridBagConstraints);
            super.getContentPane().add(label);

            this.textFields[i] = new JTextField(25);
            this.textFields[i].setText(values == null ? null : values[i]);
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
            gridBagConstraints.insets = new Insets(5, 0, 5, 5);
            layout.setConstraints(this.textFields[i], gridBagConstraints);
            super.getContentPane().add(this.textFields[i]);
        }

        super.pack();
        super.setLocationRelativeTo(frame);
        super.setResizable(false);
    }


    /**
     * The dialog closes only when the key, and the name where it is required, hold non-whitespace
     * text; otherwise it stays open for correction. The first field is the name, the second the
     * key.
     */
    protected void actionOk()
    {
        if (this.nameRequired && (this.textFields[0].getText().trim().length() < 1))
        {
            JOptionPane.showMessageDialog(this, "Name cannot be empty.", "Invalid Entry", JOptionPane.ERROR_MESSAGE);
            return;
        }

        if (this.textFields[1].getText().trim().length() < 1)
        {
            JOptionPane.showMessageDialog(this, "Key cannot be empty.", "Invalid Entry", JOptionPane.ERROR_MESSAGE);
            return;
        }

        super.dispose();
    }


    /**
     * Returns the raw field texts, in column order.
     */
    public String[] getValues()
    {
        String[] values = new String[this.textFields.length];
        for (int i = 0; i < values.length; i++)
        {
            values[i] = this.textFields[i].getText();
        }
        return values;
    }
}

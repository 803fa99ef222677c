package com.dratetro.console.struts.tiles;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Panel allowing a user to choose type/direct.
 */
public class TypeDirectPanel extends JPanel {
    /**
     * The list order is the order shown in the combo box. setSelectedItem on this uneditable combo
     * ignores a type that is not listed, so "string" stays selected and getType then returns it.
     */
    private static final String[] TYPES = { "string", "page", "definition" };

    public JRadioButton noneRadioButton;
    public JRadioButton typeRadioButton;
    public JComboBox typeComboBox;
    public JRadioButton directRadioButton;
    public JCheckBox directCheckBox;

    /**
     * Creates a TypeDirectPanel.
     *
     * @param type The type to initialize the panel with.
     * @param direct The direct to init the panel with.
     */
    public TypeDirectPanel(String type, String direct) {
        super();

        super.setBorder(BorderFactory.createEtchedBorder());
        GridBagLayout gridBagLayout = new GridBagLayout();
        setLayout(gridBagLayout);

        // The group allows only one of None, Type and Direct to be selected at a time. Because of
        // this, at most one of getType and getDirect returns a non-null value.
        ButtonGroup buttonGroup = new ButtonGroup();

        // None radio button.
        noneRadioButton = new JRadioButton("None");
        noneRadioButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                actionNone();
            }
        });
        // None starts selected and both inputs start disabled, so the panel is consistent before
        // setTypeDirect runs.
        noneRadioButton.setSelected(true);
        buttonGroup.add(noneRadioButton);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        gridBagLayout.setConstraints(noneRadioButton, gridBagConstraints);
        super.add(noneRadioButton);

        // Type radio button.
        typeRadioButton = new JRadioButton("Type:");
        typeRadioButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                actionType();
            }
        });
        buttonGroup.add(typeRadioButton);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        gridBagLayout.setConstraints(typeRadioButton, gridBagConstraints);
        super.add(typeRadioButton);

        // Type combo box.
        typeComboBox = new JComboBox(TYPES);
        // This starts disabled to match the None selection above. Only actionType and
        // setTypeDirect enable it.
        typeComboBox.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.insets = new Insets(5, 0, 0, 5);
        gridBagConstraints.weightx = 1.0;
        gridBagLayout.setConstraints(typeComboBox, gridBagConstraints);
        super.add(typeComboBox);

        // Direct Radio Button
        directRadioButton = new JRadioButton("Direct:");
        directRadioButton.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    actionDirect();
                }
            }
        );
        buttonGroup.add(directRadioButton);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        gridBagLayout.setConstraints(directRadioButton, gridBagConstraints);
        super.add(directRadioButton);

        // Direct check box
        directCheckBox = new JCheckBox();
        // This starts disabled to match the None selection. Only actionDirect and setTypeDirect
        // enable it.
        directCheckBox.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        gridBagLayout.setConstraints(directCheckBox, gridBagConstraints);
        super.add(directCheckBox);

        // This is called last because it touches every component built above.
        setTypeDirect(type, direct);
    }

    /**
     * The "None" radio button was selected.
     */
    private void actionNone() {
        typeComboBox.setEnabled(false);
        directCheckBox.setEnabled(false);
    }

    /**
     * The "Type" radio button was selected.
     */
    private void actionType() {
        typeComboBox.setEnabled(true);
        directCheckBox.setEnabled(false);
    }

    /**
     * The "Direct" radio button was selected.
     */
    private void actionDirect() {
        typeComboBox.setEnabled(false);
        directCheckBox.setEnabled(true);
    }

    /**
     * Sets the type/direct selections.
     *
     * @param type The type.
     * @param direct The direct.
     */
    public void setTypeDirect(String type, String direct) {
        // When type and direct are both non-blank, type wins. Null and whitespace-only values
        // count as absent. The enabled states are set here because setSelected fires no action
        // event, and every control is set, since one panel of a view serves many elements.
        // Only the exact text "true" checks the box. Values such as "TRUE" or "false" still
        // select Direct but leave the box unchecked.
        directCheckBox.setSelected("true".equals(direct));
        typeComboBox.setSelectedIndex(0);
        if ((type != null) && (type.trim().length() > 0)) {
            typeComboBox.setSelectedItem(type);
            typeRadioButton.setSelected(true);
            actionType();
        } else if ((direct != null) && (direct.trim().length() > 0)) {
            directRadioButton.setSelected(true);
            actionDirect();
        } else {
            noneRadioButton.setSelected(true);
            actionNone();
        }
    }

    /**
     * Returns the specified type.
     *
     * @return The specified type.
     */
    public String getType() {
        if (typeRadioButton.isSelected()) {
            // While Type is not selected this returns null, even though the combo still holds an
            // item.
            return (String)typeComboBox.getSelectedItem();
        }

        return null;
    }

    /**
     * Returns the specified direct.
     *
     * @return The specified direct.
     */
    public String getDirect() {
        if (directRadioButton.isSelected()) {
            // This yields "true" or "false". It is null whenever Direct is not selected.
            return (new Boolean(directCheckBox.isSelected())).toString();
        }

        return null;
    }
}

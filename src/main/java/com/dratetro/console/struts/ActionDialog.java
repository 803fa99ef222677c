/*
 * Modal dialog that collects a new action mapping: a path, an optional parameter, a default flag,
 * and exactly one of a type, forward or include value, chosen through radio buttons in the nested
 * TypePanel. TypePanel keeps only the input for the selected option enabled, and clears the others
 * when the option changes, so the value read back always comes from the active input. actionOk
 * checks that the path and the active value are not blank; it disposes the dialog only when both
 * checks pass and otherwise leaves it open. Callers read the entered data through the getters
 * after the dialog closes.
 */
package com.dratetro.console.struts;

import com.dratetro.console.ConsoleUtil;
import com.dratetro.console.ResourceManager;
import com.dratetro.console.ViewContext;
import com.dratetro.console.components.GrayableComboBox;
import com.dratetro.console.components.GrayableTextField;
import com.dratetro.console.components.InputDialog;

import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * <code>ActionDialog</code> represents the dialog for creating a new action
 * mapping.
 *
 * @see        com.dratetro.console.components.InputDialog
 */
public class ActionDialog extends InputDialog {
    /** Represents the type selection option. */
    public static final int TYPE_SELECTION = 1;

    /** Represents the forward selection option. */
    public static final int FORWARD_SELECTION = 2;

    /** Represents the include selection option. */
    public static final int INCLUDE_SELECTION = 3;

    /**
     * Checked for blank text in actionOk, but getPath returns the text untrimmed, so callers must
     * trim it themselves.
     */
    private JTextField pathTextField;
    private JTextField parameterTextField;
    private JCheckBox unknownCheckBox;
    private TypePanel typePanel;
    /**
     * Read by the TypePanel constructor through its back-reference to decide whether to add a
     * selection button, so it must be assigned before typePanel is created.
     */
    private ViewContext context;

    /**
     * Constructs a <code>ActionDialog</code> with an owner and a view context.
     *
     * @param owner   the owner <code>Frame</code> from which the dialog is
     *                displayed, or <code>null</code> if this dialog has no owner.
     * @param context   the view context used for the type selection button, or
     *                  <code>null</code> for no selection button.
     */
    public ActionDialog(Frame owner, ViewContext context) {
        super(owner, "New Action", true);

        // Assigned before any component is built because TypePanel, created later in this
        // constructor, reads this field during its own construction.
        this.context = context;
        GridBagLayout gridBag = new GridBagLayout();
        super.getContentPane().setLayout(gridBag);

        JLabel pathLabel = new JLabel("Path:");
        pathLabel.setToolTipText(ResourceManager.getString("com.dratetro.console.resources.struts.resources",
                                                           "struts.action.path"));
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.EAST;
        gbc.insets = new Insets(5, 5, 5, 5);
        gridBag.setConstraints(pathLabel, gbc);
        super.getContentPane().add(pathLabel);

        pathTextField = new JTextField(35);
        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        // REMAINDER ends the grid row after this field, so each label and its input form one row,
        // with the label in the first column.
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets(5, 0, 5, 5);
        gridBag.setConstraints(pathTextField, gbc);
        super.getContentPane().add(pathTextField);

        JLabel parameterLabel = new JLabel("Parameter:");
        parameterLabel.setToolTipText(ResourceManager.getString("com.dratetro.console.resources.struts.resources",
                                                                "struts.action.parameter"));
        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.EAST;
        gbc.insets = new Insets(5, 5, 5, 5);
        gridBag.setConstraints(parameterLabel, gbc);
        super.getContentPane().add(parameterLabel);

        parameterTextField = new JTextField(20);
        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets(5, 0, 5, 5);
        gridBag.setConstraints(parameterTextField, gbc);
        super.getContentPane().add(parameterTextField);

        JLabel defaultLabel = new JLabel("Default:");
        defaultLabel.setToolTipText(ResourceManager.getString("com.dratetro.console.resources.struts.resources",
                                                              "struts.action.unknown"));
        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.EAST;
        // A top inset of 0, rather than 5, keeps the Default row close to the Parameter row above
        // it.
        gbc.insets = new Insets(0, 5, 5, 5);
        gridBag.setConstraints(defaultLabel, gbc);
        super.getContentPane().add(defaultLabel);

        unknownCheckBox = new JCheckBox("(Unknown)");
        // Derives a plain-style copy of the checkbox's current font so its label is not drawn bold
        // or italic.
        unknownCheckBox.setFont(unknownCheckBox.getFont().deriveFont(Font.PLAIN));
        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets(0, 0, 5, 5);
        gridBag.setConstraints(unknownCheckBox, gbc);
        super.getContentPane().add(unknownCheckBox);

        typePanel = new TypePanel(this);
        gbc = new GridBagConstraints();
        // Fill BOTH together with REMAINDER makes the bordered type panel span the full dialog
        // width on its own row.
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets(5, 5, 5, 5);
        gridBag.setConstraints(typePanel, gbc);
        super.getContentPane().add(typePanel);

        // Packing first gives the dialog its preferred size, which setLocationRelativeTo needs in
        // order to center it; with a null owner, Swing centers it on the screen.
        super.pack();

        // Center dialog.
        super.setLocationRelativeTo(owner);

        super.setResizable(false);
    }

    /**
     * Performs the action taken when the OK button is pushed.  If the data
     * entered is valid, the dialog will be disposed.  Otherwise, an error
     * message is shown.
     */
    protected void actionOk() {
        // Trimming means a whitespace-only path such as "   " has length 0 and is rejected; the
        // return below keeps the dialog open so the user can correct it.
        if (pathTextField.getText().trim().length() < 1) {
            JOptionPane.showMessageDialog(this,
                                          "Action Path cannot be empty.",
                                          "Invalid Action",
                                          JOptionPane.ERROR_MESSAGE);
            return;
        }
        // getSelectionValue never returns null, because an empty combo selection is mapped to "",
        // so trim is safe here whichever option is selected.
        if (typePanel.getSelectionValue().trim().length() < 1) {
            // The error message names the selected option; the final else covers
            // INCLUDE_SELECTION, since getSelection returns only the three constants.
            int selection = typePanel.getSelection();
            if (selection == TYPE_SELECTION) {
                JOptionPane.showMessageDialog(this,
                                              "Action Type cannot be empty.",
                                              "Invalid Action",
                                              JOptionPane.ERROR_MESSAGE);
            }
            else if (selection == FORWARD_SELECTION) {
                JOptionPane.showMessageDialog(this,
                                              "Action Forward cannot be empty.",
                                              "Invalid Action",
                                              JOptionPane.ERROR_MESSAGE);
            }
            else {
                JOptionPane.showMessageDialog(this,
                                              "Action Include cannot be empty.",
                                              "Invalid Action",
                                              JOptionPane.ERROR_MESSAGE);
            }
            return;
        }

        // Reached only after both checks pass; the getters still read the text fields and the
        // panel after disposal.
        super.dispose();
    }

    /**
     * Gets the action path entered by the user.
     *
     * @return the action path entered by the user.
     */
    public String getPath() {
        return pathTextField.getText();
    }

    /**
     * Gets the action parameter entered by the user.
     *
     * @return the action parameter entered by the user.
     */
    public String getParameter() {
        return parameterTextField.getText();
    }

    /**
     * Gets whether the action should be set as the default by the user.
     *
     * @return <code>true</code> if the action should be set as the default;
     *         <code>false</code> otherwise.
     */
    public boolean getUnknown() {
        return unknownCheckBox.isSelected();
    }

    /**
     * Gets the selected option.
     *
     * @return the selected option.  Will be <code>TYPE_SELECTION</code>,
     *         <code>FORWARD_SELECTION</code> or <code>INCLUDE_SELECTION</code>.
     * @see   #TYPE_SELECTION
     * @see   #FORWARD_SELECTION
     * @see   #INCLUDE_SELECTION
     */
    public int getSelection() {
        return typePanel.getSelection();
    }

    /**
     * Gets the type, forward or include selected by the user.
     *
     * @return the type, forward or include selected by the user.
     */
    public String getSelectionValue() {
        return typePanel.getSelectionValue();
    }

    /**
     * A panel class for the Type, Forward and Include inputs of an action dialog.
     */
    static class TypePanel extends JPanel {
        private JRadioButton typeRadioButton;
        private GrayableComboBox typeComboBox;
        private JRadioButton forwardRadioButton;
        private GrayableTextField forwardTextField;
        private JRadioButton includeRadioButton;
        private GrayableTextField includeTextField;
        /**
         * Back-reference used only by the constructor to read the dialog's context.
         */
        private final ActionDialog actionDialog;

        public TypePanel(ActionDialog actionDialog) {
            this.actionDialog = actionDialog;
            this.setBorder(BorderFactory.createEtchedBorder());

            GridBagLayout gridBag = new GridBagLayout();
            this.setLayout(gridBag);

            // The group lets only one of the three radio buttons be selected at a time, which
            // getSelection and getSelectionValue rely on.
            ButtonGroup buttonGroup = new ButtonGroup();

            typeRadioButton = new JRadioButton("Type:");
            typeRadioButton.setToolTipText(ResourceManager.getString("com.dratetro.console.resources.struts.resources",
                                                                     "struts.action.type"));
            typeRadioButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    actionType();
                }
            });
            // Type is the default option. JRadioButton.setSelected does not notify
            // ActionListeners, so actionType is not called here; the disabled forward and include
            // fields below set up the matching initial state by hand.
            typeRadioButton.setSelected(true);
            buttonGroup.add(typeRadioButton);
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.anchor = GridBagConstraints.WEST;
            gbc.insets = new Insets(5, 5, 0, 0);
            gridBag.setConstraints(typeRadioButton, gbc);
            this.add(typeRadioButton);

            typeComboBox = new GrayableComboBox(StrutsConstants.ACTION_TYPES);
            // Editable, so the user can type a type name that is not in the list.
            typeComboBox.setEditable(true);
            // Starts with no selection, so getSelectionValue returns "" until the user picks or
            // types a type, and OK then reports that the Action Type is empty.
            typeComboBox.setSelectedItem(null);
            gbc = new GridBagConstraints();
            gbc.anchor = GridBagConstraints.WEST;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            // Without a context there is no selection button, so the combo box ends the row
            // itself; otherwise the button added below takes the last cell of this row.
            if (this.actionDialog.context == null) {
                gbc.gridwidth = GridBagConstraints.REMAINDER;
            }
            gbc.insets = new Insets(5, 0, 0, 5);
            // The only component given horizontal weight, so the combo box column takes up any
            // extra width.
            gbc.weightx = 1;
            gridBag.setConstraints(typeComboBox, gbc);
            this.add(typeComboBox);

            // The selection button is created only when a view context was supplied and is placed
            // at the end of the type row, after the combo box.
            if (this.actionDialog.context != null) {
                JButton selectionButton = ConsoleUtil.createSelectionButton(this.actionDialog.context,
                                                                            typeComboBox);
                gbc = new GridBagConstraints();
                gbc.anchor = GridBagConstraints.WEST;
                gbc.gridwidth = GridBagConstraints.REMAINDER;
                gbc.insets = new Insets(5, 0, 0, 5);
                gridBag.setConstraints(selectionButton, gbc);
                this.add(selectionButton);
            }

            forwardRadioButton = new JRadioButton("Forward:");
            forwardRadioButton.setToolTipText(ResourceManager.getString("com.dratetro.console.resources.struts.resources",
                                                                        "struts.action.forward"));
            forwardRadioButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    actionForward();
                }
            });
            buttonGroup.add(forwardRadioButton);
            gbc = new GridBagConstraints();
            gbc.anchor = GridBagConstraints.WEST;
            gbc.insets = new Insets(0, 5, 0, 0);
            gridBag.setConstraints(forwardRadioButton, gbc);
            this.add(forwardRadioButton);

            forwardTextField = new GrayableTextField();
            // Disabled at start because type is preselected and no listener has run yet to set
            // this state.
            forwardTextField.setEnabled(false);
            gbc = new GridBagConstraints();
            gbc.anchor = GridBagConstraints.WEST;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.insets = new Insets(0, 0, 0, 5);
            gridBag.setConstraints(forwardTextField, gbc);
            this.add(forwardTextField);

            includeRadioButton = new JRadioButton("Include:");
            includeRadioButton.setToolTipText(ResourceManager.getString("com.dratetro.console.resources.struts.resources",
                                                                        "struts.action.include"));
            includeRadioButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    actionInclude();
                }
            });
            buttonGroup.add(includeRadioButton);
            gbc = new GridBagConstraints();
            gbc.anchor = GridBagConstraints.WEST;
            gbc.insets = new Insets(0, 5, 5, 0);
            gridBag.setConstraints(includeRadioButton, gbc);
            this.add(includeRadioButton);

            includeTextField = new GrayableTextField();
            includeTextField.setEnabled(false);
            gbc = new GridBagConstraints();
            gbc.anchor = GridBagConstraints.WEST;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.insets = new Insets(0, 0, 5, 5);
            gridBag.setConstraints(includeTextField, gbc);
            this.add(includeTextField);
        }

        /**
         * Enables only the combo box and empties both text fields, so forward or include text left
         * from an earlier choice cannot be read back. The combo box keeps no old value, because
         * leaving the type option cleared it.
         */
        final void actionType() {
            typeComboBox.setEnabled(true);
            forwardTextField.setEnabled(false);
            forwardTextField.setText("");
            includeTextField.setEnabled(false);
            includeTextField.setText("");
        }

        /**
         * Clears and disables the combo box and the include field; the forward field is enabled
         * and starts empty, since it was cleared when the user last left the forward option.
         */
        final void actionForward() {
            typeComboBox.setSelectedItem(null);
            typeComboBox.setEnabled(false);
            forwardTextField.setEnabled(true);
            includeTextField.setEnabled(false);
            includeTextField.setText("");
        }

        /**
         * Mirror of actionForward: clears the type and forward inputs and enables only the include
         * field.
         */
        final void actionInclude() {
            typeComboBox.setSelectedItem(null);
            typeComboBox.setEnabled(false);
            forwardTextField.setEnabled(false);
            forwardTextField.setText("");
            includeTextField.setEnabled(true);
        }

        /**
         * Include is the fallback when neither type nor forward is selected; because the type
         * button starts selected in a group, one button is always selected in practice.
         */
        public int getSelection() {
            if (typeRadioButton.isSelected()) {
                return ActionDialog.TYPE_SELECTION;
            }
            else if (forwardRadioButton.isSelected()) {
                return ActionDialog.FORWARD_SELECTION;
            }
            else {
                return ActionDialog.INCLUDE_SELECTION;
            }
        }

        /**
         * Reads only the input of the selected option; the inactive inputs have been cleared, so
         * no stale value can be mixed in.
         */
        public String getSelectionValue() {
            if (typeRadioButton.isSelected()) {
                String value = (String)typeComboBox.getSelectedItem();
                // A combo box with nothing chosen returns null; it is mapped to "" so callers such
                // as actionOk can trim the result without a null check.
                return value == null ? "" : value;
            }
            else if (forwardRadioButton.isSelected()) {
                return forwardTextField.getText();
            }
            else {
                return includeTextField.getText();
            }
        }
    }
}

/*
 * Modal "New Formset" dialog that picks a country and a language from the ValidatorConstants
 * lists, plus a free-text variant for the 1.1 subclass only. The getters return the first two
 * characters of each selected entry, the same cut FormsetView applies when its combo boxes change.
 * Callers read them once the dialog has been displayed.
 */
package com.dratetro.console.struts.validator;

import com.dratetro.console.components.InputDialog;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class FormsetDialog extends InputDialog {
    private JComboBox countryComboBox;
    private JComboBox languageComboBox;
    private JTextField variantTextField;


    //*****************************************************************************************
    //                                      Constructors
    //*****************************************************************************************
    public FormsetDialog(Component owner) {
        super(owner, "New Formset", true);

        GridBagLayout layout;
        GridBagConstraints constraints;

        layout = new GridBagLayout();
        super.getContentPane().setLayout(layout);

        // Country
        JLabel countryLabel = new JLabel("Country:");
        constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.EAST;
        constraints.insets = new Insets(5, 5, 5, 5);
        layout.setConstraints(countryLabel, constraints);
        super.getContentPane().add(countryLabel);

        countryComboBox = new JComboBox(ValidatorConstants.COUNTRIES);
        constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = new Insets(5, 0, 5, 5);
        layout.setConstraints(countryComboBox, constraints);
        super.getContentPane().add(countryComboBox);

        // Language
        JLabel languageLabel = new JLabel("Language:");
        constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.EAST;
        constraints.insets = new Insets(5, 5, 5, 5);
        layout.setConstraints(languageLabel, constraints);
        super.getContentPane().add(languageLabel);

        languageComboBox = new JComboBox(ValidatorConstants.LANGUAGES);
        constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = new Insets(5, 0, 5, 5);
        layout.setConstraints(languageComboBox, constraints);
        super.getContentPane().add(languageComboBox);

        // Variant
        if (this instanceof Formset1_1Dialog) {
            JLabel variantLabel = new JLabel("Variant:");
            constraints = new GridBagConstraints();
            constraints.anchor = GridBagConstraints.EAST;
            constraints.insets = new Insets(5, 5, 5, 5);
            layout.setConstraints(variantLabel, constraints);
            super.getContentPane().add(variantLabel);

            // In the base dialog this field is never created and stays null.
            variantTextField = new JTextField();
            constraints = new GridBagConstraints();
            constraints.anchor = GridBagConstraints.WEST;
            constraints.fill = GridBagConstraints.HORIZONTAL;
            constraints.gridwidth = GridBagConstraints.REMAINDER;
            constraints.insets = new Insets(5, 0, 5, 5);
            layout.setConstraints(variantTextField, constraints);
            super.getContentPane().add(variantTextField);
        }

        // pack runs after the optional Variant row, so the dialog's height includes it when that
        // row is present.
        super.pack();
        super.setLocationRelativeTo(owner);

        super.setResizable(false);
    }


    //*****************************************************************************************
    //                           Class Specific Methods
    //*****************************************************************************************

    public String getCountry() {
        // Only the first two characters of the shown entry are returned, so the "[default]" entry
        // yields "[d".
        return ((String)countryComboBox.getSelectedItem()).substring(0, 2);
    }

    public String getLanguage() {
        // Language follows the same two-character cut as country.
        return ((String)languageComboBox.getSelectedItem()).substring(0, 2);
    }

    public String getVariant() {
        // Only usable on a Formset1_1Dialog, the one type that creates variantTextField.
        return variantTextField.getText();
    }
}

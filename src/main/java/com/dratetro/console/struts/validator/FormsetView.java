/*
 * Editing panel for a formset node: country and language combo boxes, a variant field shown only
 * in Formset1_1View, and tabs holding a FormsView and a ConstantsView. init builds the components
 * once. initComponents then selects the entries that match the node's attributes and hands the
 * node to both tabs. Combo box changes are written back by actionCountryChange and
 * actionLanguageChange. These store the first two characters of the chosen entry, or remove the
 * attribute for "[default]", and do nothing while isSettingNode is true.
 */
package com.dratetro.console.struts.validator;

import com.dratetro.console.AbstractView;
import com.dratetro.console.ConsoleUtil;
import com.dratetro.console.ViewContext;
import com.dratetro.console.ViewFactory;
import com.dratetro.console.components.TitleBar;
import com.dratetro.console.jdom.JDOMUtil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.jdom.Element;

/**
 * Formset view.
 */
public class FormsetView extends AbstractView {
    private JComboBox countryComboBox;
    private JComboBox languageComboBox;
    /**
     * Stays null unless the view is a Formset1_1View; initComponents checks for that before using
     * it.
     */
    private JTextField variantTextField;
    private JTabbedPane tabbedPane;
    private FormsView formsView;
    private ConstantsView constantsView;
    /**
     * Classes of the two tab views, loaded by name on the first init and shared by every
     * FormsetView.
     */
    static Class formsViewClass;
    static Class constantsViewClass;


    //*****************************************************************************************
    //                           Class Specific Methods
    //*****************************************************************************************
    /**
     * Initialize the view.
     */
    public void init(ViewContext context) {
        GridBagLayout layout;
        GridBagConstraints constraints;

        layout = new GridBagLayout();
        setLayout(layout);

        //***************************** Title Bar ***********************************************
        TitleBar titleBar = new TitleBar("Formset");
        constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = new Insets(5, 5, 5, 5);
        layout.setConstraints(titleBar, constraints);
        add(titleBar);

        //***************************** Country *************************************************
        JLabel countryLabel = new JLabel("Country:");
        constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.EAST;
        constraints.insets = new Insets(5, 5, 0, 0);
        layout.setConstraints(countryLabel, constraints);
        add(countryLabel);

        countryComboBox = new JComboBox(ValidatorConstants.COUNTRIES);
        // This listener also fires when initComponents selects an entry; the isSettingNode check
        // in actionCountryChange decides whether that change reaches the element.
        countryComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                actionCountryChange();
            }
        });
        constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = new Insets(5, 5, 0, 5);
        // weightx 1 gives the combo box's cell any extra width.
        constraints.weightx = 1;
        layout.setConstraints(countryComboBox, constraints);
        add(countryComboBox);

        //***************************** Language ************************************************
        JLabel languageLabel = new JLabel("Language:");
        constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.EAST;
        constraints.insets = new Insets(5, 5, 0, 0);
        layout.setConstraints(languageLabel, constraints);
        add(languageLabel);

        languageComboBox = new JComboBox(ValidatorConstants.LANGUAGES);
        languageComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                actionLanguageChange();
            }
        });
        constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = new Insets(5, 5, 0, 5);
        constraints.weightx = 1;
        layout.setConstraints(languageComboBox, constraints);
        add(languageComboBox);

        //***************************** Variant *************************************************
        if (this instanceof Formset1_1View) {
            JLabel variantLabel = new JLabel("Variant:");
            constraints = new GridBagConstraints();
            constraints.anchor = GridBagConstraints.EAST;
            constraints.insets = new Insets(5, 5, 0, 0);
            layout.setConstraints(variantLabel, constraints);
            add(variantLabel);

            variantTextField = new JTextField();
            variantTextField.getDocument().addDocumentListener(
                ConsoleUtil.createDocumentListener(this, variantTextField, "variant", true, false));
            constraints = new GridBagConstraints();
            constraints.anchor = GridBagConstraints.WEST;
            constraints.fill = GridBagConstraints.HORIZONTAL;
            constraints.gridwidth = GridBagConstraints.REMAINDER;
            constraints.insets = new Insets(5, 5, 0, 5);
            constraints.weightx = 1;
            layout.setConstraints(variantTextField, constraints);
            add(variantTextField);
        }

        //***************************** Forms and Constants *************************************
        tabbedPane = new JTabbedPane();

        // Both tab views are built through ViewFactory with the same context; each cast needs the
        // factory to return an instance of the named class.
        formsView = (FormsView)ViewFactory.createView(
            formsViewClass == null ?
                (formsViewClass = classForName("com.dratetro.console.struts.validator.FormsView")) :
                formsViewClass,
            context);
        tabbedPane.addTab("Forms", formsView);

        constantsView = (ConstantsView)ViewFactory.createView(
            constantsViewClass == null ?
                (constantsViewClass = classForName("com.dratetro.console.struts.validator.ConstantsView")) :
                constantsViewClass,
            context);
        tabbedPane.addTab("Constants", constantsView);

        constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        // The larger top inset of 10 separates the tabs from the rows above them.
        constraints.insets = new Insets(10, 5, 5, 5);
        constraints.weightx = 1;
        // weighty 1 lets the tabs take all the remaining height.
        constraints.weighty = 1;
        layout.setConstraints(tabbedPane, constraints);
        add(tabbedPane);
    }


    /**
     * Initialize the values of the components with the given node's data.
     */
    protected void initComponents() {
        Element element = node.getElement();

        // Set country
        String country = element.getAttributeValue("country");
        // With no match or no attribute, "[default]" (the first entry) is selected.
        countryComboBox.setSelectedIndex(0);
        if (country != null) {
            // The attribute is lowercased and matched as a prefix, so "US" selects the first entry
            // starting with "us".
            for (int i = 0; i < ValidatorConstants.COUNTRIES.length; ++i) {
                if (ValidatorConstants.COUNTRIES[i].startsWith(country.toLowerCase())) {
                    countryComboBox.setSelectedItem(ValidatorConstants.COUNTRIES[i]);
                    break;
                }
            }
        }

        // Set language
        String language = element.getAttributeValue("language");
        // Language uses the same fallback to index 0 and the same lowercase prefix match as
        // country.
        languageComboBox.setSelectedIndex(0);
        if (language != null) {
            for (int i = 0; i < ValidatorConstants.LANGUAGES.length; ++i) {
                if (ValidatorConstants.LANGUAGES[i].startsWith(language.toLowerCase())) {
                    languageComboBox.setSelectedItem(ValidatorConstants.LANGUAGES[i]);
                    // break keeps the first match, so when two entries share a prefix the earlier
                    // one is selected.
                    break;
                }
            }
        }

        // Only the 1.1 view has this field; a missing "variant" attribute leaves it empty.
        if (variantTextField != null) {
            variantTextField.setText(element.getAttributeValue("variant"));
        }

        // Both tabs are given this formset node; the forms table reads the node's "form" children.
        formsView.setNode(node);
        constantsView.setNode(node);
    }


    public void actionCountryChange() {
        // Without this guard, loading a node whose country is "US" would select the matching entry
        // and write back its lowercase prefix "us", changing the document just by showing it.
        if (!isSettingNode()) {
            // The first two characters are what gets stored; "[default]" gives "[d", which is
            // tested next.
            String country = ((String)countryComboBox.getSelectedItem()).substring(0, 2);
            if (country.equals("[d")) {  // [default]
                // Removing the attribute, rather than storing "[d", lets FormsetNode.toString show
                // "[default]" for the country.
                node.getElement().removeAttribute("country");
            } else {
                JDOMUtil.setAttribute(node.getElement(), "country", country);
            }
            // nodeChanged follows both branches, since each changes an attribute that
            // FormsetNode.toString reads for the node's label.
            node.nodeChanged();
        }
    }


    public void actionLanguageChange() {
        if (!isSettingNode()) {
            // Language uses the same two-character cut and "[d" test as country, and removes its
            // attribute for "[default]".
            String language = ((String)languageComboBox.getSelectedItem()).substring(0, 2);
            if (language.equals("[d")) {  // [default]
                node.getElement().removeAttribute("language");
            } else {
                JDOMUtil.setAttribute(node.getElement(), "language", language);
            }
            node.nodeChanged();
        }
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            // A missing tab view class surfaces as an unchecked NoClassDefFoundError, which stops
            // init.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}

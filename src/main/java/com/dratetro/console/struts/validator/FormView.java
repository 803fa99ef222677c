/*
 * Editing panel for a single form node: a title bar, a name field tied to the "name" attribute,
 * and a tabbed pane holding a FieldsView. init builds the components once from a ViewContext.
 * initComponents then loads a node's data into them, so init must run first or the fields are
 * still null. The nested FieldsView is created through ViewFactory with the same context and is
 * given the same node, so its table lists this form's "field" children.
 */
package com.dratetro.console.struts.validator;

import com.dratetro.console.AbstractView;
import com.dratetro.console.ConsoleUtil;
import com.dratetro.console.ViewContext;
import com.dratetro.console.ViewFactory;
import com.dratetro.console.components.TitleBar;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.jdom.Element;

/**
 * Form view.
 */
public class FormView extends AbstractView {
    private JTextField nameTextField;
    private JTabbedPane tabbedPane;
    private FieldsView fieldsView;
    /**
     * Class of the fields tab, loaded by name on first use and shared by every FormView.
     */
    static Class fieldsViewClass;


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
        TitleBar titleBar = new TitleBar("Form");
        constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.HORIZONTAL;
        // REMAINDER makes the title bar take a whole row above the name row.
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = new Insets(5, 5, 5, 5);
        layout.setConstraints(titleBar, constraints);
        add(titleBar);

        //***************************** Name ****************************************************
        JLabel nameLabel = new JLabel("Name:");
        constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.EAST;
        constraints.insets = new Insets(5, 5, 5, 0);
        layout.setConstraints(nameLabel, constraints);
        add(nameLabel);

        nameTextField = new JTextField();
        // Typing in the field is passed to a listener that ConsoleUtil builds for this view and
        // the "name" attribute.
        nameTextField.getDocument().addDocumentListener(
            ConsoleUtil.createDocumentListener(this, nameTextField, "name", false, true));
        constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = new Insets(5, 5, 5, 5);
        // weightx 1 lets the name field take any extra width when the panel widens.
        constraints.weightx = 1;
        layout.setConstraints(nameTextField, constraints);
        add(nameTextField);

        //***************************** Fields **************************************************
        tabbedPane = new JTabbedPane();

        // The first call loads FieldsView by name and stores it in fieldsViewClass, and later
        // calls reuse it. The cast needs the factory to return an instance of that class.
        fieldsView = (FieldsView)ViewFactory.createView(
            fieldsViewClass == null ?
                (fieldsViewClass = classForName("com.dratetro.console.struts.validator.FieldsView")) :
                fieldsViewClass,
            context);
        tabbedPane.addTab("Fields", fieldsView);

        constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = new Insets(5, 5, 5, 5);
        constraints.weightx = 1;
        // weighty 1 gives the tabbed pane the vertical space left over by the title and name rows.
        constraints.weighty = 1;
        layout.setConstraints(tabbedPane, constraints);
        super.add(tabbedPane);
    }


    /**
     * Initialize the values of the components with the given node's data.
     */
    protected void initComponents() {
        Element element = node.getElement();

        // A missing "name" attribute yields null and leaves the field empty.
        nameTextField.setText(element.getAttributeValue("name"));

        // Passing this form node lets the fields table read the "field" children of this form's
        // element.
        fieldsView.setNode(node);
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            // A missing class becomes an unchecked NoClassDefFoundError carrying the
            // ClassNotFoundException message, so callers need no catch block.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}

/*
 * Edits one validator field element as a form. init builds the widgets once, and initComponents
 * later fills them from the current node. Each of the four text fields gets a document listener
 * from ConsoleUtil, tied to one attribute name. The Vars tab and the five Arg/Msg tabs are
 * sub-views that receive the same context in init and the same node in initComponents. init must
 * run before initComponents, since initComponents dereferences the fields that init creates.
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
 * View for a validator field.
 */
public class FieldView extends AbstractView {
    // Instance Variables
    private JTextField propertyTextField;
    private JTextField dependsTextField;
    private JTextField pageTextField;
    private JTextField indexedTextField;
    private JTabbedPane tabbedPane;
    private VarsView varsView;
    /**
     * These four Arg views and the message view are declared as MsgsView, but they hold
     * Msgs1_1View instances when this object is a Field1_1View.
     */
    private MsgsView arg0View;
    private MsgsView arg1View;
    private MsgsView arg2View;
    private MsgsView arg3View;
    private MsgsView msgView;

    /** Used by the init method. */
    static Class varsViewClass;

    /**
     * Initializes the view by building up the GUI.
     *
     * @param context View context.
     */
    public void init(ViewContext context) {
        // Setup the layout.
        GridBagLayout gridBagLayout = new GridBagLayout();
        // A GridBag row ends at the component whose gridwidth is REMAINDER, so each label takes
        // one cell and its text field takes the rest of that row.
        setLayout(gridBagLayout);

        // +++++++++++++++++++++
        // + Title Bar Section +
        // +++++++++++++++++++++
        TitleBar titleBar = new TitleBar("Field");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // The title bar fills its whole row horizontally, above all the label rows.
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        gridBagLayout.setConstraints(titleBar, gridBagConstraints);
        add(titleBar);

        // ++++++++++++++++++++++
        // + Property Section +
        // ++++++++++++++++++++++
        // Property label.
        JLabel propertyLabel = new JLabel("Property:");
        gridBagConstraints = new GridBagConstraints();
        // Labels anchor EAST so they sit flush against the text field to their right.
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        gridBagLayout.setConstraints(propertyLabel, gridBagConstraints);
        add(propertyLabel);

        // Property text field.
        propertyTextField = new JTextField();
        // The listener is bound to the "property" attribute with flags false, true, which is the
        // reverse of the true, false passed for the other three fields.
        propertyTextField.getDocument().addDocumentListener(ConsoleUtil
            .createDocumentListener(this, propertyTextField, "property", false,
                true));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        // A weightx of 1.0 lets the text field take any extra width when the view widens, while
        // the label column keeps its preferred size.
        gridBagConstraints.weightx = 1.0;
        gridBagLayout.setConstraints(propertyTextField, gridBagConstraints);
        add(propertyTextField);

        // ++++++++++++++++++++++
        // + Depends Section +
        // ++++++++++++++++++++++
        // Depends label.
        JLabel dependsLabel = new JLabel("Depends:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        gridBagLayout.setConstraints(dependsLabel, gridBagConstraints);
        add(dependsLabel);

        // Depends text field.
        dependsTextField = new JTextField();
        // The depends, page and indexed fields all use the same true, false flag pair; only
        // property differs.
        dependsTextField.getDocument().addDocumentListener(ConsoleUtil
            .createDocumentListener(this, dependsTextField, "depends", true,
                false));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        gridBagConstraints.weightx = 1.0;
        gridBagLayout.setConstraints(dependsTextField, gridBagConstraints);
        add(dependsTextField);

        // ++++++++++++++++++++++
        // + Page Section +
        // ++++++++++++++++++++++
        // Page label.
        JLabel pageLabel = new JLabel("Page:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        gridBagLayout.setConstraints(pageLabel, gridBagConstraints);
        add(pageLabel);

        // Page text field.
        pageTextField = new JTextField();
        pageTextField.getDocument().addDocumentListener(ConsoleUtil
            .createDocumentListener(this, pageTextField, "page", true, false));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        gridBagConstraints.weightx = 1.0;
        gridBagLayout.setConstraints(pageTextField, gridBagConstraints);
        add(pageTextField);

        // ++++++++++++++++++++++
        // Indexed Section +
        // ++++++++++++++++++++++
        // Indexed label.
        JLabel indexedLabel = new JLabel("Indexed List Property:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        // The last form row gets a 5-pixel bottom inset, where earlier rows use 0, which separates
        // the form from the tabbed pane below.
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        gridBagLayout.setConstraints(indexedLabel, gridBagConstraints);
        add(indexedLabel);

        // Indexed text field.
        indexedTextField = new JTextField();
        indexedTextField.getDocument().addDocumentListener(ConsoleUtil
            .createDocumentListener(this, indexedTextField, "indexedListProperty",
                true, false));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints.weightx = 1.0;
        gridBagLayout.setConstraints(indexedTextField, gridBagConstraints);
        add(indexedTextField);

        // ++++++++++++++++++++++
        // + Tabbed Pane Section +
        // ++++++++++++++++++++++
        tabbedPane = new JTabbedPane();

        // Vars panel.
        varsView = (VarsView)ViewFactory.createView((varsViewClass == null)
            ? (varsViewClass = loadClass("com.dratetro.console.struts.validator.VarsView"))
            : varsViewClass, context);
        // The Vars view class is looked up by name once and cached in the static field, so later
        // FieldView instances reuse it. If the class is missing, loadClass raises a
        // NoClassDefFoundError.
        tabbedPane.addTab("Vars", varsView);

        // Args and Msg panels.
        if (this instanceof Field1_1View) {
            // Because of the runtime type check, the Field1_1View subclass gets the 1.1 message
            // views without overriding init.
            arg0View = new Msgs1_1View();
            arg1View = new Msgs1_1View();
            arg2View = new Msgs1_1View();
            arg3View = new Msgs1_1View();
            msgView = new Msgs1_1View();
        } else {
            arg0View = new MsgsView();
            arg1View = new MsgsView();
            arg2View = new MsgsView();
            arg3View = new MsgsView();
            msgView = new MsgsView();
        }

        // Each message view is given its element name before init is called on it, and each tab
        // title below matches that name.
        arg0View.setElementName("Arg0");
        arg1View.setElementName("Arg1");
        arg2View.setElementName("Arg2");
        arg3View.setElementName("Arg3");
        msgView.setElementName("Msg");
        arg0View.init(context);
        arg1View.init(context);
        arg2View.init(context);
        arg3View.init(context);
        msgView.init(context);
        // Tabs are added in the order Vars, Arg0, Arg1, Arg2, Arg3, Msg, so Vars is at tab index 0
        // and Msg at index 5.
        tabbedPane.addTab("Arg0", arg0View);
        tabbedPane.addTab("Arg1", arg1View);
        tabbedPane.addTab("Arg2", arg2View);
        tabbedPane.addTab("Arg3", arg3View);
        tabbedPane.addTab("Msg", msgView);

        gridBagConstraints = new GridBagConstraints();
        // The tabbed pane is the only component here with a weighty above zero, so with fill BOTH
        // it takes all leftover height as well as the full width.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagLayout.setConstraints(tabbedPane, gridBagConstraints);
        super.add(tabbedPane);
    }

    /**
     * Initializes the UI components.
     */
    protected void initComponents() {
        // Get field element.
        Element field = node.getElement();

        // Load the initial data for the text fields.
        propertyTextField.setText(field.getAttributeValue("property"));
        // getAttributeValue returns null for an absent attribute, and setText with null empties
        // the field, so a missing attribute shows as blank. These calls run after init attached
        // the document listeners, so they can fire those listeners.
        dependsTextField.setText(field.getAttributeValue("depends"));
        pageTextField.setText(field.getAttributeValue("page"));
        indexedTextField.setText(field
                .getAttributeValue("indexedListProperty"));

        // Init the vars panel.
        varsView.setNode(node);

        // Init the msgs panel.
        arg0View.setNode(node);
        // All six sub-views receive this same field node, not a child element of it.
        arg1View.setNode(node);
        arg2View.setNode(node);
        arg3View.setNode(node);
        msgView.setNode(node);
    }

    /**
     * Loads a class.
     *
     * @param className Class name.
     *
     * @return The class.
     */
    static Class loadClass(String className) {
        try {
            // Looks up the class by its fully qualified name. The class must be on the classpath
            // at run time.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // The checked ClassNotFoundException becomes NoClassDefFoundError, an unchecked Error.
            // Callers therefore need no try/catch, and a missing class aborts init.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}

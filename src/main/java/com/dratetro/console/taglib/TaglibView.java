/*
 * Edits the root element of a tag library document, for both the 1.1 and 1.2 formats. init lays
 * out four label-and-field rows for the library version, JSP version, short name and URI, plus a
 * tab holding an InfoView. Each field's listener is bound to a child element name and the
 * root-level hierarchy for the version. initComponents copies the current node's child text into
 * the fields and passes the node to the info view. Names are chosen by whether the instance is a
 * Taglib1_2View, so init must run before initComponents.
 */
package com.dratetro.console.taglib;

import com.dratetro.console.AbstractView;
import com.dratetro.console.ConsoleUtil;
import com.dratetro.console.ViewContext;
import com.dratetro.console.components.TitleBar;
import com.dratetro.console.jdom.JDOMUtil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.jdom.Element;

/**
 * JSP Tag Library 1.1 root tree node view.
 */
public class TaglibView extends AbstractView {
    private JTextField versionTextField;
    private JTextField jspTextField;
    private JTextField nameTextField;
    private JTextField uriTextField;
    private JTabbedPane tabbedPane;
    private InfoView infoView;

    /**
     * Initialize the view.
     * 
     * @param viewContext The view context.
     */
    public void init(ViewContext viewContext) {
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c;
        setLayout(gridbag);

        TitleBar titleBar = new TitleBar("Tag Library");
        c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets = new Insets(5, 5, 5, 5);
        gridbag.setConstraints(titleBar, c);
        add(titleBar);

        JLabel label = new JLabel("Version:");
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.EAST;
        c.insets = new Insets(5, 5, 0, 0);
        gridbag.setConstraints(label, c);
        add(label);

        versionTextField = new JTextField();
        // Uses the root-level ELEMENT_HIERARCHY arrays, not the tag-level ones. For 1.2 that is
        // tlib-version, jsp-version, short-name, uri, display-name, small-icon, large-icon,
        // description, validator, listener, tag.
        versionTextField.getDocument().addDocumentListener(
                ConsoleUtil.createDocumentListener(this, versionTextField, (this instanceof Taglib1_2View)
                        ? "tlib-version" : "tlibversion", false, (this instanceof Taglib1_2View)
                        ? Taglib1_2Configuration.ELEMENT_HIERARCHY : TaglibConfiguration.ELEMENT_HIERARCHY, false, false));
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        // Every field here ends its row, and unlike the tag view there are no browse buttons, so
        // each label and field pair forms one row.
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets = new Insets(5, 5, 0, 5);
        c.weightx = 1.0;
        gridbag.setConstraints(versionTextField, c);
        add(versionTextField);

        label = new JLabel("JSP Version:");
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.EAST;
        c.insets = new Insets(5, 5, 0, 0);
        gridbag.setConstraints(label, c);
        add(label);

        jspTextField = new JTextField();
        // The trailing flags are true, false here and for the URI field, but false, false for the
        // version and short-name fields.
        jspTextField.getDocument().addDocumentListener(
                ConsoleUtil.createDocumentListener(this, jspTextField, (this instanceof Taglib1_2View)
                        ? "jsp-version" : "jspversion", false, (this instanceof Taglib1_2View)
                        ? Taglib1_2Configuration.ELEMENT_HIERARCHY : TaglibConfiguration.ELEMENT_HIERARCHY, true, false));
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets = new Insets(5, 5, 0, 5);
        c.weightx = 1.0;
        gridbag.setConstraints(jspTextField, c);
        add(jspTextField);

        label = new JLabel("Short Name:");
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.EAST;
        c.insets = new Insets(5, 5, 0, 0);
        gridbag.setConstraints(label, c);
        add(label);

        nameTextField = new JTextField();
        nameTextField.getDocument().addDocumentListener(
                ConsoleUtil.createDocumentListener(this, nameTextField, (this instanceof Taglib1_2View)
                        ? "short-name" : "shortname", false, (this instanceof Taglib1_2View)
                        ? Taglib1_2Configuration.ELEMENT_HIERARCHY : TaglibConfiguration.ELEMENT_HIERARCHY, false, false));
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets = new Insets(5, 5, 0, 5);
        c.weightx = 1.0;
        gridbag.setConstraints(nameTextField, c);
        add(nameTextField);

        label = new JLabel("URI:");
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.EAST;
        c.insets = new Insets(5, 5, 0, 0);
        gridbag.setConstraints(label, c);
        add(label);

        uriTextField = new JTextField();
        // "uri" is spelled the same in both versions, so only the hierarchy array varies with the
        // version.
        uriTextField.getDocument().addDocumentListener(
                ConsoleUtil.createDocumentListener(this, uriTextField, "uri", false, (this instanceof Taglib1_2View)
                        ? Taglib1_2Configuration.ELEMENT_HIERARCHY : TaglibConfiguration.ELEMENT_HIERARCHY, true, false));
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets = new Insets(5, 5, 0, 5);
        c.weightx = 1.0;
        gridbag.setConstraints(uriTextField, c);
        add(uriTextField);

        tabbedPane = new JTabbedPane();

        infoView = new InfoView();
        // The info view is bound to "description" in 1.2 and "info" in 1.1. Each is the free-text
        // child in its version's root hierarchy, and the tab title changes to match.
        infoView.setElementInfo((this instanceof Taglib1_2View) ? "description" : "info", (this instanceof Taglib1_2View)
                ? Taglib1_2Configuration.ELEMENT_HIERARCHY : TaglibConfiguration.ELEMENT_HIERARCHY);
        // The view context is used only here, because the root view has no class fields to browse.
        infoView.init(viewContext);
        tabbedPane.addTab((this instanceof Taglib1_2View) ? "Description" : "Info", infoView);

        c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets = new Insets(5, 5, 5, 5);
        c.weightx = 1.0;
        // Only the tabbed pane takes extra vertical space; the text field rows keep their
        // preferred height.
        c.weighty = 1.0;
        gridbag.setConstraints(tabbedPane, c);
        add(tabbedPane);
    }

    /**
     * Initialize component with data from the node.
     */
    protected void initComponents() {
        // node must already be set, because its element supplies every value read below.
        Element element = node.getElement();

        versionTextField.setText(JDOMUtil.getChildText(element, (this instanceof Taglib1_2View) ? "tlib-version"
                : "tlibversion"));
        jspTextField.setText(JDOMUtil.getChildText(element, (this instanceof Taglib1_2View) ? "jsp-version"
                : "jspversion"));
        nameTextField.setText(JDOMUtil.getChildText(element,
                (this instanceof Taglib1_2View) ? "short-name" : "shortname"));
        // Each field is loaded through JDOMUtil.getChildText using the same child names that its
        // listener writes.
        uriTextField.setText(JDOMUtil.getChildText(element, "uri"));
        // The info view gets the root node so its text follows the same root element.
        infoView.setNode(node);
    }
}

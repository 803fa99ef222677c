/*
 * Edits one tag element of a tag library document, for both the 1.1 and 1.2 formats. init builds
 * the title, text fields, body-content combo box and tabs, and attaches listeners that carry edits
 * back to the document. initComponents fills those components from the current node and hands the
 * node to the attribute and info sub-views. Each element name and hierarchy array is chosen by
 * whether the instance is a Tag1_2View. For example, the class field maps to "tag-class" in 1.2
 * and "tagclass" in 1.1. initComponents uses fields that init creates, so init must run first.
 */
package com.dratetro.console.taglib;

import com.dratetro.console.AbstractView;
import com.dratetro.console.ConsoleUtil;
import com.dratetro.console.ViewContext;
import com.dratetro.console.ViewFactory;
import com.dratetro.console.components.TitleBar;
import com.dratetro.console.jdom.JDOMUtil;
import com.dratetro.console.jdom.ObservableElement;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.jdom.Element;

/**
 * JSP Tag Library 1.1 Tag node view.
 */
public class TagView extends AbstractView {
    /**
     * These three strings are the only choices in the combo box. They are matched exactly against
     * the stored body text, so "JSP" matches but "jsp" does not.
     */
    public static final String[] BODY_CONTENT_TYPES = { "empty", "JSP", "tagdependent", };

    private JTextField nameTextField;
    private JTextField classTextField;
    private JTextField teiTextField;
    private JComboBox bodyComboBox;
    private JTabbedPane tabbedPane;
    private AttributesView attributesView;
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

        TitleBar titleBar = new TitleBar("Tag");
        c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets = new Insets(5, 5, 5, 5);
        gridbag.setConstraints(titleBar, c);
        add(titleBar);

        JLabel label = new JLabel("Name:");
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.EAST;
        c.insets = new Insets(5, 5, 0, 0);
        gridbag.setConstraints(label, c);
        add(label);

        nameTextField = new JTextField();
        // Each listener gets the child element name and the ordered list of tag child names for
        // the matching version. The two trailing flags differ per field: name passes false, true;
        // class passes false, false; TEI passes true, false.
        nameTextField.getDocument().addDocumentListener(ConsoleUtil.createDocumentListener(this, nameTextField,
                "name", false, (this instanceof Tag1_2View) ? Taglib1_2Configuration.TAG_ELEMENT_HIERARCHY
                        : TaglibConfiguration.TAG_ELEMENT_HIERARCHY, false, true));
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets = new Insets(5, 5, 0, 5);
        c.weightx = 1.0;
        gridbag.setConstraints(nameTextField, c);
        add(nameTextField);

        label = new JLabel("Tag Class:");
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.EAST;
        c.insets = new Insets(5, 5, 0, 0);
        gridbag.setConstraints(label, c);
        add(label);

        classTextField = new JTextField();
        classTextField.getDocument().addDocumentListener(ConsoleUtil.createDocumentListener(this, classTextField,
                (this instanceof Tag1_2View) ? "tag-class" : "tagclass", false,
                (this instanceof Tag1_2View) ? Taglib1_2Configuration.TAG_ELEMENT_HIERARCHY
                        : TaglibConfiguration.TAG_ELEMENT_HIERARCHY, false, false));
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        // Same row rule as in the dialog: the field ends its row only when no browse button
        // follows it.
        if (viewContext == null) {
            c.gridwidth = GridBagConstraints.REMAINDER;
        }
        c.insets = new Insets(5, 5, 0, 5);
        c.weightx = 1.0;
        gridbag.setConstraints(classTextField, c);
        add(classTextField);

        if (viewContext != null) {
            JButton browseTagClassButton = ConsoleUtil.createSelectionButton(viewContext, classTextField);
            c = new GridBagConstraints();
            c.anchor = GridBagConstraints.WEST;
            c.gridwidth = GridBagConstraints.REMAINDER;
            c.insets = new Insets(5, 0, 0, 5);
            gridbag.setConstraints(browseTagClassButton, c);
            add(browseTagClassButton);
        }

        label = new JLabel("TEI Class:");
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.EAST;
        c.insets = new Insets(5, 5, 0, 0);
        gridbag.setConstraints(label, c);
        add(label);

        teiTextField = new JTextField();
        teiTextField.getDocument().addDocumentListener(ConsoleUtil.createDocumentListener(this, teiTextField,
                (this instanceof Tag1_2View) ? "tei-class" : "teiclass", false,
                (this instanceof Tag1_2View) ? Taglib1_2Configuration.TAG_ELEMENT_HIERARCHY
                        : TaglibConfiguration.TAG_ELEMENT_HIERARCHY, true, false));
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        if (viewContext == null) {
            c.gridwidth = GridBagConstraints.REMAINDER;
        }
        c.insets = new Insets(5, 5, 0, 5);
        c.weightx = 1.0;
        gridbag.setConstraints(teiTextField, c);
        add(teiTextField);

        if (viewContext != null) {
            JButton browseTeiClassButton = ConsoleUtil.createSelectionButton(viewContext, teiTextField);
            c = new GridBagConstraints();
            c.anchor = GridBagConstraints.WEST;
            c.gridwidth = GridBagConstraints.REMAINDER;
            c.insets = new Insets(5, 0, 0, 5);
            gridbag.setConstraints(browseTeiClassButton, c);
            add(browseTeiClassButton);
        }

        label = new JLabel("Body Content:");
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.EAST;
        c.insets = new Insets(5, 5, 5, 0);
        gridbag.setConstraints(label, c);
        add(label);

        bodyComboBox = new JComboBox(BODY_CONTENT_TYPES);
        // The listener is attached before the "JSP" default is selected below, so that selection
        // already calls actionBody. The guard in actionBody stops that call from writing, because
        // the popup is not open and there may be no node yet.
        bodyComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                actionBody();
            }
        });
        bodyComboBox.setSelectedItem("JSP");
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets = new Insets(5, 5, 5, 5);
        c.weightx = 1.0;
        gridbag.setConstraints(bodyComboBox, c);
        add(bodyComboBox);

        tabbedPane = new JTabbedPane();

        // The attributes view is built through ViewFactory with the same context. The info view is
        // constructed directly and must receive its element name and hierarchy before init is
        // called.
        attributesView = (AttributesView)ViewFactory.createView(AttributesView.class, viewContext);
        tabbedPane.addTab("Attributes", attributesView);

        infoView = new InfoView();
        // In 1.2 the free-text child is "description", and in 1.1 it is "info". Both names appear
        // in the matching TAG_ELEMENT_HIERARCHY, and the tab title follows the same choice.
        infoView.setElementInfo((this instanceof Tag1_2View) ? "description" : "info", (this instanceof Tag1_2View)
                ? Taglib1_2Configuration.TAG_ELEMENT_HIERARCHY : TaglibConfiguration.TAG_ELEMENT_HIERARCHY);
        infoView.init(viewContext);
        tabbedPane.addTab((this instanceof Tag1_2View) ? "Description" : "Info", infoView);

        c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets = new Insets(5, 5, 5, 5);
        c.weightx = 1.0;
        // Only the tabbed pane has a vertical weight, so it takes all the extra height when the
        // view grows.
        c.weighty = 1.0;
        gridbag.setConstraints(tabbedPane, c);
        add(tabbedPane);
    }

    /**
     * Initilize component with data from the node.
     */
    protected void initComponents() {
        Element element = node.getElement();

        nameTextField.setText(JDOMUtil.getChildText(element, "name"));
        classTextField.setText(JDOMUtil
                .getChildText(element, (this instanceof Tag1_2View) ? "tag-class" : "tagclass"));
        teiTextField.setText(JDOMUtil.getChildText(element, (this instanceof Tag1_2View) ? "tei-class" : "teiclass"));
        // The combo box is not editable. A value outside BODY_CONTENT_TYPES, such as "jsp", leaves
        // the previous selection showing, and an absent or empty body content clears it.
        String bodyText = JDOMUtil.getChildText(element, (this instanceof Tag1_2View) ? "body-content"
                : "bodycontent");
        bodyComboBox.setSelectedItem(bodyText.length() == 0 ? null : bodyText);
        // Passing the same node keeps the attribute and info tabs tied to the tag element being
        // shown.
        attributesView.setNode(node);
        infoView.setNode(node);
    }

    /**
     * Action for body content combo box.
     */
    private void actionBody() {
        // Only a choice made while the popup is open is written back. Programmatic selections,
        // such as the init default or the node load in initComponents, are ignored, as is any call
        // while isSettingNode() reports true.
        if (!isSettingNode() && bodyComboBox.isPopupVisible()) {
            String bodyText = (String)bodyComboBox.getSelectedItem();
            // The selection can be null after initComponents clears it for an absent or empty body
            // content.
            if (bodyText != null) {
                Element bodyElement = getNode().getElement().getChild(
                        (this instanceof Tag1_2View) ? "body-content" : "bodycontent");
                // With no body-content child yet, one is created and added along with the
                // hierarchy array. For 1.1 that array is name, tagclass, teiclass, bodycontent,
                // info, attribute.
                if (bodyElement == null) {
                    bodyElement = new ObservableElement((this instanceof Tag1_2View) ? "body-content" : "bodycontent");
                    JDOMUtil.addNewElement(getNode().getElement(), bodyElement,
                            (this instanceof Tag1_2View) ? Taglib1_2Configuration.TAG_ELEMENT_HIERARCHY
                                    : TaglibConfiguration.TAG_ELEMENT_HIERARCHY);
                }
                // Existing or new, the element's text is replaced with the chosen value, for
                // example "tagdependent".
                bodyElement.setText(bodyText);
            }
        }
    }
}

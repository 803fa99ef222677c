package com.dratetro.console.taglib;

import com.dratetro.console.AbstractView;
import com.dratetro.console.ConsoleUtil;
import com.dratetro.console.ViewContext;
import com.dratetro.console.jdom.JDOMUtil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Free-text view of one child element (info or description) of the node's element.
 */
public class InfoView extends AbstractView {
    /**
     * The name of the edited child and the hierarchy that places it when it is created. They are
     * set before init, which builds the listener from them.
     */
    private String elementName;
    private String[] elementHierarchy;
    private JTextArea infoTextArea;

    /**
     * Set the child element this view edits. Must be called before init.
     * 
     * @param elementName The child element name, such as "info" or "description".
     * @param elementHierarchy The children of the node's element in DTD order.
     */
    public void setElementInfo(String elementName, String[] elementHierarchy) {
        this.elementName = elementName;
        this.elementHierarchy = elementHierarchy;
    }

    /**
     * Initialize the view.
     * 
     * @param viewContext The view context.
     */
    public void init(ViewContext viewContext) {
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c;
        setLayout(gridbag);

        infoTextArea = new JTextArea();
        // An emptied text removes the child element.
        infoTextArea.getDocument().addDocumentListener(
                ConsoleUtil.createDocumentListener(this, infoTextArea, elementName, false, elementHierarchy, true,
                        false));
        JScrollPane scrollPane = new JScrollPane(infoTextArea);
        c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;
        c.insets = new Insets(5, 5, 5, 5);
        c.weightx = 1.0;
        c.weighty = 1.0;
        gridbag.setConstraints(scrollPane, c);
        add(scrollPane);
    }

    /**
     * Initialize component with data from the node.
     */
    protected void initComponents() {
        // A node whose element does not exist yet, such as a missing validator, is not created by
        // showing it.
        infoTextArea.setText(node.elementExists() ? JDOMUtil.getChildText(node.getElement(), elementName) : "");
    }
}

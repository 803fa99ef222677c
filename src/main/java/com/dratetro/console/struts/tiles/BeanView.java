/*
 * Shows and edits one bean element. init lays out a title bar, a class type field, a selection
 * button when a context is given, and a tabbed pane holding a PropertiesView. initComponents loads
 * the element's classtype attribute and hands the same node to that PropertiesView. The class type
 * field writes back through a document listener made by ConsoleUtil, so this view has no action
 * methods of its own. init must run first, because initComponents uses the fields it creates.
 */
package com.dratetro.console.struts.tiles;

import com.dratetro.console.AbstractView;
import com.dratetro.console.ConsoleUtil;
import com.dratetro.console.ResourceManager;
import com.dratetro.console.ViewContext;
import com.dratetro.console.ViewFactory;
import com.dratetro.console.components.TitleBar;
import com.dratetro.console.struts.PropertiesView;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.jdom.Element;

/**
 * View for editing a <code>&lt;bean&gt;</code> element.
 */
public class BeanView extends AbstractView
{
    private JTextField classTextField;
    private PropertiesView propertiesView;

    /**
     * Initializes the view GUI components.
     *
     * @param context the ViewContext
     */
    public void init(ViewContext context)
    {
        // Use a GridBagLayout on the view.
        GridBagLayout layout = new GridBagLayout();
        super.setLayout(layout);

        // Crate and add new components to the view.

        TitleBar titleBar = new TitleBar("Bean");
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = new Insets(5, 5, 5, 5);
        layout.setConstraints(titleBar, constraints);
        super.add(titleBar);

        JLabel classLabel = new JLabel("Class Type:");
        classLabel.setToolTipText(ResourceManager
            .getString("com.dratetro.console.resources.struts.resources",
                       "tiles.bean.classtype"));
        constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.EAST;
        constraints.insets = new Insets(5, 5, 0, 0);
        layout.setConstraints(classLabel, constraints);
        super.add(classLabel);

        classTextField = new JTextField();
        // Typing updates the classtype attribute through the listener that ConsoleUtil builds for
        // this view.
        classTextField.getDocument().addDocumentListener(ConsoleUtil
            .createDocumentListener(this, classTextField, "classtype",
                                    false, true));
        constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        // Without a context the field ends its row. With one, the row is left open so the
        // selection button can follow on the same row and end it instead.
        if (context == null)
        {
            constraints.gridwidth = GridBagConstraints.REMAINDER;
        }
        constraints.insets = new Insets(5, 5, 0, 5);
        constraints.weightx = 1.0;
        layout.setConstraints(classTextField, constraints);
        super.add(classTextField);

        if (context != null)
        {
            // ConsoleUtil builds the button from the context and the field that it fills.
            JButton selectionButton =
                ConsoleUtil.createSelectionButton(context, classTextField);
            constraints = new GridBagConstraints();
            constraints.anchor = GridBagConstraints.WEST;
            constraints.gridwidth = GridBagConstraints.REMAINDER;
            constraints.insets = new Insets(5, 0, 0, 5);
            layout.setConstraints(selectionButton, constraints);
            super.add(selectionButton);
        }

        // Create properties tabbed pane.
        JTabbedPane tabbedPane = new JTabbedPane();
        // ViewFactory builds the PropertiesView with the same context. It is created here once,
        // and only its node changes later, through initComponents.
        propertiesView = (PropertiesView)ViewFactory
            .createView(PropertiesView.class, context);
        tabbedPane.addTab("Properties", propertiesView);
        constraints = new GridBagConstraints();
        // BOTH fill and both weights of 1.0 give the tabbed pane all the spare width and height
        // below the class type row.
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = new Insets(5, 5, 5, 5);
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        layout.setConstraints(tabbedPane, constraints);
        super.add(tabbedPane);
    }

    /**
     * Initializes the value of all components based on the view's Node.  This
     * should be called whenever the node is changed.
     */
    protected void initComponents()
    {
        // Update the components with the latest values of the element.
        Element element = node.getElement();
        // JDOM returns null for a missing classtype attribute. The PropertiesView then gets this
        // same node, so both parts of the view edit one element.
        classTextField.setText(element.getAttributeValue("classtype"));

        // Update the properties view with the latest Node.
        propertiesView.setNode(node);
    }
}

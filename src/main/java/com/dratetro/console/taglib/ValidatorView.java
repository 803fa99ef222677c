/*
 * Edits a tag library's validator with a title bar, a class field, a browse button when a view
 * context exists, and a tabbed description pane, all laid out in GridBag rows. init builds the
 * components; initComponents then fills them from the view's node, so it needs init to have run
 * first. The class field reports changes through a document listener from ConsoleUtil, set up for
 * the validator-class child under the validator element hierarchy.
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

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
 * JSP Tag Library 1.2 validator node view.
 */
public class ValidatorView extends AbstractView {
    /**
     * The init-param children are not edited.
     */
    private JTextField classTextField;
    private JTabbedPane tabbedPane;
    /**
     * Description editor for the same element hierarchy; it is handed the view's node in
     * initComponents.
     */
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

        TitleBar titleBar = new TitleBar("Validator");
        c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        // REMAINDER ends the row, so the title bar gets a row of its own and the label starts the
        // next row.
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets = new Insets(5, 5, 5, 5);
        gridbag.setConstraints(titleBar, c);
        add(titleBar);

        JLabel label = new JLabel("Validator Class:");
        c = new GridBagConstraints();
        // It is anchored east with no right inset, so the label sits against the field beside it.
        c.anchor = GridBagConstraints.EAST;
        c.insets = new Insets(5, 5, 0, 0);
        gridbag.setConstraints(label, c);
        add(label);

        classTextField = new JTextField();
        classTextField.getDocument().addDocumentListener(ConsoleUtil.createDocumentListener(this, classTextField,
                "validator-class", false, Taglib1_2Configuration.VALIDATOR_ELEMENT_HIERARCHY, false, false));
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        // With no view context there is no browse button, so the class field has to end its row.
        if (viewContext == null) {
            c.gridwidth = GridBagConstraints.REMAINDER;
        }
        c.insets = new Insets(5, 5, 0, 5);
        // The field takes all extra width on its row, while the label and any button keep their
        // preferred sizes.
        c.weightx = 1.0;
        gridbag.setConstraints(classTextField, c);
        add(classTextField);

        if (viewContext != null) {
            JButton browseClassButton = ConsoleUtil.createSelectionButton(viewContext, classTextField);
            c = new GridBagConstraints();
            c.anchor = GridBagConstraints.WEST;
            c.gridwidth = GridBagConstraints.REMAINDER;
            // A zero left inset puts the button right after the field's own right inset.
            c.insets = new Insets(5, 0, 0, 5);
            gridbag.setConstraints(browseClassButton, c);
            add(browseClassButton);
        }

        tabbedPane = new JTabbedPane();

        infoView = new InfoView();
        infoView.setElementInfo("description", Taglib1_2Configuration.VALIDATOR_ELEMENT_HIERARCHY);
        infoView.init(viewContext);
        tabbedPane.addTab("Description", infoView);

        c = new GridBagConstraints();
        // Filling both ways with both weights at 1.0 gives the tabbed pane all the space left
        // below the class row.
        c.fill = GridBagConstraints.BOTH;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets = new Insets(5, 5, 5, 5);
        c.weightx = 1.0;
        c.weighty = 1.0;
        gridbag.setConstraints(tabbedPane, c);
        add(tabbedPane);
    }

    /**
     * Initialize component with data from the node.
     */
    protected void initComponents() {
        // The element is read only when it exists, so showing the view creates no validator. The
        // first edit does.
        classTextField.setText(node.elementExists() ? JDOMUtil.getChildText(node.getElement(), "validator-class")
                : "");
        infoView.setNode(node);
    }
}

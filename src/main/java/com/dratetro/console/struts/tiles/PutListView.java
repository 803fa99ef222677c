/*
 * Edits a putList element: a name field for its name attribute and a panel listing its child
 * entries, with buttons to add, edit, remove and reorder them. init builds the widgets once and
 * initComponents fills them from the current node, so init must run first. The nested ListPanel
 * sends every change through a PutListListModel, keeps its buttons in step with the selection, and
 * hands a chosen child to the ConfigurationEditor for editing. The bean and item dialogs get the
 * view's ViewContext, reached through the panel's reference to its view.
 */
package com.dratetro.console.struts.tiles;

import com.dratetro.console.AbstractView;
import com.dratetro.console.ConfigurationEditor;
import com.dratetro.console.ConsoleUtil;
import com.dratetro.console.Node;
import com.dratetro.console.ResourceManager;
import com.dratetro.console.SwingUtil;
import com.dratetro.console.ViewContext;
import com.dratetro.console.components.TitleBar;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.jdom.Element;

public class PutListView extends AbstractView {
    //--[  Private Member Variables  ]-----------------------------------------

    private JTextField nameTextField;
    /**
     * Created in init and given the node in initComponents.
     */
    private ListPanel listPanel;
    /**
     * Kept so the bean and item dialogs open with the same context as this view.
     */
    private ViewContext context;

    //--[  View Interface Implementation  ]------------------------------------

    /**
     * Initialize the view.
     */
    public void init(ViewContext context) {
        this.context = context;
        GridBagLayout layout = new GridBagLayout();
        setLayout(layout);

        // Title bar
        TitleBar titleBar = new TitleBar("Put List");
        // The title bar takes a whole row; the label and field share the next row, with the field
        // taking all spare width through weightx 1.
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.fill = constraints.HORIZONTAL;
        constraints.gridwidth = constraints.REMAINDER;
        constraints.insets = new Insets(5, 5, 5, 5);
        layout.setConstraints(titleBar, constraints);
        super.add(titleBar);

        // Name
        JLabel nameLabel = new JLabel("Name:");
        nameLabel.setToolTipText(ResourceManager.getString("com.dratetro.console.resources.struts.resources",
                                                           "tiles.putList.name"));
        constraints = new GridBagConstraints();
        constraints.anchor = constraints.EAST;
        constraints.insets = new Insets(5, 5, 5, 0);
        layout.setConstraints(nameLabel, constraints);
        super.add(nameLabel);

        // Name field
        nameTextField = new JTextField();
        // Typed text is reported through a listener that ConsoleUtil builds for this view, this
        // field and the key "name", with the two flags passed as false and true.
        nameTextField.getDocument().addDocumentListener(
                                ConsoleUtil.createDocumentListener(this,
                                                                   nameTextField,
                                                                   "name",
                                                                   false,
                                                                   true));
        constraints = new GridBagConstraints();
        constraints.anchor = constraints.WEST;
        constraints.fill = constraints.HORIZONTAL;
        constraints.gridwidth = constraints.REMAINDER;
        constraints.insets = new Insets(5, 5, 5, 5);
        constraints.weightx = 1;
        layout.setConstraints(nameTextField, constraints);
        super.add(nameTextField);

        // List of children

        listPanel = new ListPanel(this);
        // The list panel fills both ways with weight 1 on each axis, so it takes all the space
        // left below the name row.
        constraints = new GridBagConstraints();
        constraints.fill = constraints.BOTH;
        constraints.gridwidth = constraints.REMAINDER;
        constraints.weightx = 1;
        constraints.weighty = 1;
        layout.setConstraints(listPanel, constraints);
        super.add(listPanel);
    }

    //--[  AbstractView Implementation  ]--------------------------------------

    protected void initComponents() {
        // node comes from AbstractView and must be set before this runs; a missing name attribute
        // gives null, which setText shows as an empty field.
        Element element = node.getElement();

        nameTextField.setText(element.getAttributeValue("name"));

        listPanel.setNode(node);
    }

    //--------------------------------------------------------------------------

    static class ListPanel extends JPanel {
        /**
         * Holds the rows shown in the list; all adds, removals and moves go through it.
         */
        private PutListListModel listModel;
        private JList list;
        private JButton editButton;
        private JButton removeButton;
        private JButton upButton;
        private JButton downButton;
        /**
         * ListPanel is a static nested class, so it reaches the view's node and context only
         * through this reference.
         */
        private final PutListView view;

        public ListPanel(PutListView view) {
            this.view = view;

            GridBagLayout layout = new GridBagLayout();
            super.setLayout(layout);

            // Model
            listModel = new PutListListModel();

            // List
            list = new JList(listModel);
            // Events sent while the selection is still changing are skipped, so the buttons update
            // once the selection settles.
            list.addListSelectionListener(new ListSelectionListener() {
                public void valueChanged(ListSelectionEvent e) {
                    if(e.getValueIsAdjusting())
                        return;

                    updateButtonStates();
                }
            });
            list.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    // A double-click on a selected row does the same as the Edit button.
                    if(e.getClickCount() > 1 && list.getSelectedIndex() != -1)
                        actionEdit();
                }
            });
            // Single selection lets every action work on the one index that getSelectedIndex
            // returns.
            list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            JScrollPane scrollPane = new JScrollPane(list);

            GridBagConstraints constraints = new GridBagConstraints();
            constraints.fill = constraints.BOTH;
            // gridheight 8 matches the eight buttons stacked beside the list, each ending its row
            // with REMAINDER, so the list spans their whole column; weighty 2 gives it the
            // vertical space.
            constraints.gridheight = 8;
            constraints.insets = new Insets(5, 5, 5, 5);
            constraints.weightx = 1;
            constraints.weighty = 2;
            layout.setConstraints(scrollPane, constraints);
            super.add(scrollPane);

            // Add add
            JButton addButton = new JButton("Add Add...");
            addButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    actionAddAdd();
                }
            });
            addButton.setToolTipText("Add new Add");
            constraints = new GridBagConstraints();
            constraints.gridwidth = constraints.REMAINDER;
            constraints.fill = constraints.HORIZONTAL;
            constraints.insets = new Insets(5, 0, 0, 5);
            layout.setConstraints(addButton, constraints);
            add(addButton);
            // Add bean
            JButton beanButton = new JButton("Add Bean...");
            beanButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    actionAddBean();
                }
            });
            beanButton.setToolTipText("Add new Bean");
            constraints = new GridBagConstraints();
            constraints.gridwidth = constraints.REMAINDER;
            constraints.fill = constraints.HORIZONTAL;
            constraints.insets = new Insets(5, 0, 0, 5);
            layout.setConstraints(beanButton, constraints);
            add(beanButton);
            // Add item
            JButton addItemButton = new JButton("Add Item...");
            addItemButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    actionAddItem();
                }
            });
            addItemButton.setToolTipText("Add new Item");
            constraints = new GridBagConstraints();
            constraints.gridwidth = constraints.REMAINDER;
            constraints.fill = constraints.HORIZONTAL;
            constraints.insets = new Insets(5, 0, 0, 5);
            layout.setConstraints(addItemButton, constraints);
            super.add(addItemButton);
            // Add Put List
            JButton addPutListButton = new JButton("Add Put List...");
            addPutListButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    actionAddPutList();
                }
            });
            addPutListButton.setToolTipText("Add new Put List");
            constraints = new GridBagConstraints();
            constraints.gridwidth = constraints.REMAINDER;
            constraints.fill = constraints.HORIZONTAL;
            constraints.insets = new Insets(5, 0, 0, 5);
            layout.setConstraints(addPutListButton, constraints);
            super.add(addPutListButton);

            // Edit button
            editButton = new JButton("Edit");
            editButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    actionEdit();
                }
            });
            // Edit, remove, up and down start disabled and are switched on by updateButtonStates
            // once a row is selected.
            editButton.setEnabled(false);
            editButton.setToolTipText("Edit selected");
            constraints = new GridBagConstraints();
            constraints.gridwidth = constraints.REMAINDER;
            constraints.fill = constraints.HORIZONTAL;
            constraints.insets = new Insets(5, 0, 5, 5);
            layout.setConstraints(editButton, constraints);
            super.add(editButton);

            // Remove button
            removeButton = new JButton("Remove");
            removeButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    actionRemove();
                }
            });
            removeButton.setEnabled(false);
            removeButton.setToolTipText("Remove selected");
            constraints = new GridBagConstraints();
            constraints.anchor = constraints.NORTH;
            constraints.fill = constraints.HORIZONTAL;
            constraints.gridwidth = constraints.REMAINDER;
            constraints.insets = new Insets(0, 0, 5, 5);
            layout.setConstraints(removeButton, constraints);
            add(removeButton);

            // Up button
            upButton = new JButton("Move Up");
            upButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    actionUp();
                }
            });
            upButton.setEnabled(false);
            upButton.setToolTipText("Move selected up");
            constraints = new GridBagConstraints();
            constraints.anchor = constraints.NORTH;
            constraints.fill = constraints.HORIZONTAL;
            constraints.gridwidth = constraints.REMAINDER;
            // The larger top inset of 10 sets the two move buttons apart from edit and remove.
            constraints.insets = new Insets(10, 0, 0, 5);
            layout.setConstraints(upButton, constraints);
            add(upButton);

            // Down button
            downButton = new JButton("Move Down");
            downButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    actionDown();
                }
            });
            downButton.setEnabled(false);
            downButton.setToolTipText("Move selected down");
            constraints = new GridBagConstraints();
            constraints.anchor = constraints.NORTH;
            constraints.fill = constraints.HORIZONTAL;
            constraints.gridwidth = constraints.REMAINDER;
            constraints.insets = new Insets(5, 0, 0, 5);
            layout.setConstraints(downButton, constraints);
            super.add(downButton);
        }

        /**
         * Update the state of buttons based on the selection of an item from
         * the list.
         */
        final void updateButtonStates() {
            // Example with three rows: index 0 disables up and enables down, index 1 enables both,
            // index 2 enables up and disables down; with a single row both stay off.
            int selectedIndex = list.getSelectedIndex();

            // Nothing is selected
            if(selectedIndex == -1) {
                editButton.setEnabled(false);
                removeButton.setEnabled(false);
                upButton.setEnabled(false);
                downButton.setEnabled(false);
            }
            // An item in the list is selected
            else {
                editButton.setEnabled(true);
                removeButton.setEnabled(true);

                if(selectedIndex != 0)
                    upButton.setEnabled(true);
                else
                    upButton.setEnabled(false);

                if(selectedIndex != listModel.getSize() - 1)
                    downButton.setEnabled(true);
                else
                    downButton.setEnabled(false);
            }
        }

        final void actionAddAdd() {
            AddDialog dialog = new AddDialog(SwingUtil.getFrame(this));
            // Only a result of 1 from display() changes the model; any other result leaves the
            // list unchanged.
            if(dialog.display() == 1) {
                listModel.addAdd(dialog.getValue(),
                                 dialog.getTypeName(),
                                 dialog.getDirect());
            }
        }

        final void actionAddBean() {
            // Same rule as the add button; the dialog also gets the view's context, read through
            // the view reference.
            BeanDialog dialog = new BeanDialog(SwingUtil.getFrame(this), view.context);
            if(dialog.display() == 1) {
                listModel.addBean(dialog.getClasstype());
            }
        }

        final void actionAddItem() {
            ItemDialog dialog = new ItemDialog(SwingUtil.getFrame(this), view.context);
            // The dialog's five fields go to the model in the same order as PutListNode.addItem
            // takes them.
            if(dialog.display() == 1) {
                listModel.addItem(dialog.getValue(),
                                  dialog.getLink(),
                                  dialog.getClasstype(),
                                  dialog.getIcon(),
                                  dialog.getTooltip());
            }
        }

        final void actionAddPutList() {
            PutListDialog dialog = new PutListDialog(SwingUtil.getFrame(this));
            if(dialog.display() == 1) {
                // Same rule as the other add buttons: only a result of 1 adds the named list.
                listModel.addPutList(dialog.getName());
            }
        }

        final void actionEdit() {
            // List rows are taken to match the node's children index for index, so the selected
            // row picks the tree node the editor switches to; a row is always selected here, since
            // Edit is enabled only then and double-click checks for -1.
            ConfigurationEditor.findInstance(this).selectNode(view.node.getChildAt(list.getSelectedIndex()));
        }

        final void actionRemove() {
            int option = JOptionPane.showConfirmDialog(SwingUtil.getFrame(this),
                                                       "Remove selected?",
                                                       "Remove",
                                                       JOptionPane.YES_NO_OPTION);

            // After a removal the selection may be gone or the last row may have changed, so the
            // buttons are recomputed.
            if(option == JOptionPane.YES_OPTION) {
                listModel.removeItem(list.getSelectedIndex());
                updateButtonStates();
            }
        }

        final void actionUp() {
            // Up is enabled only when the row is not first, so selectedRow - 1 is at least 0;
            // reselecting the moved row keeps it highlighted and, through the selection listener,
            // refreshes the buttons.
            int selectedRow = list.getSelectedIndex();
            listModel.moveItemUp(selectedRow);
            list.setSelectedIndex(selectedRow - 1);
        }

        final void actionDown() {
            // Down is enabled only above the last row, so selectedRow + 1 is a valid index for the
            // same entry after the move.
            int selectedRow = list.getSelectedIndex();
            listModel.moveItemDown(selectedRow);
            list.setSelectedIndex(selectedRow + 1);
        }

        /**
         * Passes the node to the list model, whose rows come from it.
         */
        public void setNode(Node node) {
            listModel.setNode(node);
        }
    }
}

package com.dratetro.console.struts;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

import org.jdom.Element;

public class FormBeansListModel extends AbstractListModel implements
        ComboBoxModel {

    private Object selectedItem;
    private Element element;

    public int getSize() {
        if (element != null) {
            // Number of form-bean elements + 1 for "none" option.
            return element.getChildren("form-bean").size() + 1;
        }
        return 1;
    }

    public Object getElementAt(int index) {
        if (index == 0) {
            return "<none>";
        } else {
            Element formBean = (Element) element.getChildren("form-bean").get(
                    index - 1);
            // Only reached with a non-null element, since getSize is 1 when none is set.
            return formBean.getAttributeValue("name");
        }
    }

    public Object getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(Object item) {
        this.selectedItem = item;
    }

    public void setElement(Element element) {
        this.element = element;
        // With three form-bean children, getSize is 4 and listeners are told that indexes 0 to 3
        // changed.
        fireContentsChanged(this, 0, getSize() - 1);
    }
}

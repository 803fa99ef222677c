/*
 * Parent view for the form-beans node: it supplies the title, child name and table model, and its
 * Add action opens FormBeanDialog.
 */
package com.dratetro.console.struts;

import com.dratetro.console.ParentTableModel;
import com.dratetro.console.ParentView;
import com.dratetro.console.SwingUtil;

public class FormBeansView extends ParentView {
    
    protected String getTitle() {
        return "Form Beans";
    }
    
    protected String getChildName() {
        return "Form Bean";
    }
    
    protected ParentTableModel getTableModel() {
        return new FormBeansTableModel();
    }
    
    protected void actionAdd() {

        FormBeanDialog formBeanDialog = new FormBeanDialog(SwingUtil
                .getFrame(this), viewContext);
        int option = formBeanDialog.display();
        // The row is added only when display returns 1; any other result adds nothing.
        if (option == 1) {
            ((FormBeansTableModel) model).addRow(formBeanDialog.getName(),
                    formBeanDialog.getTypeName());
        }
    }    
}

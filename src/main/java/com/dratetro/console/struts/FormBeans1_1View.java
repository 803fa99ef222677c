/*
 * Add action of the 1.1 form-beans view: opens FormBean1_1Dialog and, only when display returns 1,
 * appends the entered name and type.
 */
package com.dratetro.console.struts;

import com.dratetro.console.SwingUtil;

public class FormBeans1_1View extends FormBeansView {

    protected void actionAdd() {

        FormBean1_1Dialog formBean1_1Dialog = new FormBean1_1Dialog(
                SwingUtil.getFrame(this), viewContext);
        int option = formBean1_1Dialog.display();
        if (option == 1) {
            ((FormBeansTableModel) model).addRow(formBean1_1Dialog.getName(),
                    formBean1_1Dialog.getTypeName());
        }
    }
}

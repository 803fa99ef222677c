package com.dratetro.console.struts.validator;

import com.dratetro.console.ParentTableModel;
import com.dratetro.console.ParentView;

public class FormsetsView extends ParentView {
    protected String getTitle() {
        return "Formsets";
    }

    protected String getChildName() {
        return "Formset";
    }

    protected ParentTableModel getTableModel() {
        return new FormsetsTableModel();
    }

    protected void actionAdd() {
        // The 1.1 dialog also asks for a variant.
        FormsetDialog dialog = node instanceof Formsets1_1Node ? new Formset1_1Dialog(this) : new FormsetDialog(this);

        // Only a display result of 1 adds the formset.
        if (dialog.display() == 1) {
            // "[d" is the start of "[default]", which means no attribute.
            String country = dialog.getCountry().equals("[d") ? null : dialog.getCountry();
            String language = dialog.getLanguage().equals("[d") ? null : dialog.getLanguage();
            // getVariant works on the 1.1 dialog only; a blank variant means no attribute.
            String variant = null;
            if (dialog instanceof Formset1_1Dialog && dialog.getVariant().trim().length() > 0) {
                variant = dialog.getVariant();
            }
            ((FormsetsTableModel)model).addRow(country, language, variant);
        }
    }
}

package com.dratetro.console.struts.validator;

import com.dratetro.console.ParentTableModel;
import com.dratetro.console.ParentView;

public class FormsetsView extends ParentView {
   @Override
   protected String getTitle() {
      return "Formsets";
   }

   @Override
   protected String getChildName() {
      return "Formset";
   }

   @Override
   protected ParentTableModel getTableModel() {
      return new FormsetsTableModel();
   }

   @Override
   protected void actionAdd() {
      FormsetDialog dialog = (FormsetDialog)(this.node instanceof Formsets1_1Node ? new Formset1_1Dialog(this) : new FormsetDialog(this));
      if (dialog.display() == 1) {
         String country = dialog.getCountry().equals("[d") ? null : dialog.getCountry();
         String language = dialog.getLanguage().equals("[d") ? null : dialog.getLanguage();
         String variant = null;
         if (dialog instanceof Formset1_1Dialog && dialog.getVariant().trim().length() > 0) {
            variant = dialog.getVariant();
         }

         ((FormsetsTableModel)this.model).addRow(country, language, variant);
      }
   }
}

package com.dratetro.console.adapters.eclipse;

import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;

class NumericVerifyListener implements VerifyListener {
   public void verifyText(VerifyEvent e) {
      for (int i = 0; i < e.text.length(); i++) {
         if (e.text.charAt(i) < '0' || e.text.charAt(i) > '9') {
            e.doit = false;
            return;
         }
      }
   }
}

/*
 * Placeholder view with no components, shown when a node has no view class.
 */
package com.dratetro.console;

public class EmptyView extends AbstractView {
   public void init( ViewContext viewContext ) {}

   protected void initComponents() {}
}

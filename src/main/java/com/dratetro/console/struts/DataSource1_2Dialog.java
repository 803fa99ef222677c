/*
 * Being this class alone makes actionOk require both a key and a type.
 */
package com.dratetro.console.struts;

import com.dratetro.console.ViewContext;

import java.awt.Component;

public class DataSource1_2Dialog extends DataSourceDialog {

  public DataSource1_2Dialog(Component parent, ViewContext context) {
    super(parent, context);
  }
}

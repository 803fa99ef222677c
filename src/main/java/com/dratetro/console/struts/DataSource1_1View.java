/*
 * Inherits all of DataSourceView's behaviour and adds nothing.
 */
package com.dratetro.console.struts;

public class DataSource1_1View extends DataSourceView {
}

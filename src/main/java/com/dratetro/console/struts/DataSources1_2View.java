/*
 * Marker type: DataSourcesView opens a DataSource1_2Dialog when adding from it.
 */
package com.dratetro.console.struts;

public class DataSources1_2View extends DataSourcesView {
}

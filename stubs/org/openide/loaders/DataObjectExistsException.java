// Stand-in for the NetBeans Open APIs (openide): thrown when a file already has a data object;
// the stand-in keeps no pool of data objects, so nothing throws it.
package org.openide.loaders;

import java.io.IOException;

public class DataObjectExistsException extends IOException {
}

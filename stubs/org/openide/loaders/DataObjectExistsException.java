// Stand-in for the NetBeans Open APIs (openide): only what the NetBeans adapter calls or overrides.
package org.openide.loaders;

import java.io.IOException;

public class DataObjectExistsException extends IOException {
}

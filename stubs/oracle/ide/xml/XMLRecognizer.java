// Stand-in for the JDeveloper XML API: maps a DOCTYPE (public or system id) to the node class the
// IDE creates for documents that declare it.
package oracle.ide.xml;

import java.util.HashMap;
import java.util.Map;

public class XMLRecognizer {

    private static final Map<String, Class> byPublicId = new HashMap<String, Class>();
    private static final Map<String, Class> bySystemId = new HashMap<String, Class>();

    public static synchronized void mapDoctypeToClass(String publicId, String systemId, Class nodeClass) {
        if (publicId != null) {
            byPublicId.put(publicId, nodeClass);
        }
        if (systemId != null) {
            bySystemId.put(systemId, nodeClass);
        }
    }

    /** The node class for a document with this DOCTYPE (the public id decides first), or null. */
    public static synchronized Class getClassForDoctype(String publicId, String systemId) {
        Class nodeClass = publicId == null ? null : byPublicId.get(publicId);
        return nodeClass != null || systemId == null ? nodeClass : bySystemId.get(systemId);
    }
}

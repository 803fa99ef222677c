// Stand-in for the JDeveloper XML addin API: the registry of editors offered for a node type and
// file extension.
package oracle.bali.xml.addin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.ide.editor.EditorAddin;

public class XMLEditorAddin {

    private static final Map<String, List<EditorAddin>> editors = new HashMap<String, List<EditorAddin>>();
    private static final Map<String, EditorAddin> defaults = new HashMap<String, EditorAddin>();

    /** Offers the addin's editor for nodes of nodeClass whose file ends in extension. */
    public static synchronized void register(Class nodeClass, String extension, EditorAddin addin, boolean isDefault) {
        String key = nodeClass.getName() + " " + extension;
        List<EditorAddin> list = editors.get(key);
        if (list == null) {
            list = new ArrayList<EditorAddin>();
            editors.put(key, list);
        }
        list.add(addin);
        if (isDefault) {
            defaults.put(key, addin);
        }
    }

    /** The editor addins the IDE offers for such a node (empty when none). */
    public static synchronized List<EditorAddin> getEditorAddins(Class nodeClass, String extension) {
        List<EditorAddin> list = editors.get(nodeClass.getName() + " " + extension);
        return list == null ? new ArrayList<EditorAddin>() : new ArrayList<EditorAddin>(list);
    }

    /** The addin registered as the default editor for such a node, or null. */
    public static synchronized EditorAddin getDefaultEditorAddin(Class nodeClass, String extension) {
        return defaults.get(nodeClass.getName() + " " + extension);
    }
}

// Stand-in for the JDeveloper IDE API (oracle.ide.Ide): the IDE's settings, its active project and
// its editor manager.
package oracle.ide;

import oracle.ide.config.IdeSettings;
import oracle.ide.editor.EditorManager;

public class Ide {

    private static final IdeSettings settings = new IdeSettings();
    private static final EditorManager editorManager = new EditorManager();
    private static Object activeProject;

    public static IdeSettings getSettings() {
        return settings;
    }

    /** The project open in the IDE, or null when none is. */
    public static Object getActiveProject() {
        return activeProject;
    }

    public static void setActiveProject(Object project) {
        activeProject = project;
    }

    public static EditorManager getEditorManager() {
        return editorManager;
    }
}

// Stand-in for the JDeveloper source model API: the manager of one project's classes, one per project.
package oracle.jdeveloper.jot;

import java.util.HashMap;
import java.util.Map;

import oracle.jdeveloper.model.JProject;

public class JotManager {

    private static final Map<JProject, JotManager> managers = new HashMap<JProject, JotManager>();

    public static synchronized JotManager getJotManager(JProject project) {
        JotManager manager = managers.get(project);
        if (manager == null) {
            manager = new JotManager();
            managers.put(project, manager);
        }
        return manager;
    }
}

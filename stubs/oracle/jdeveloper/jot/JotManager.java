// Stand-in for the JDeveloper source model API: the manager of one project's classes, one per project.
package oracle.jdeveloper.jot;

import java.util.HashMap;
import java.util.Map;

import oracle.jdeveloper.model.JProject;

public class JotManager {

    private static final Map<JProject, JotManager> managers = new HashMap<JProject, JotManager>();

    private final JProject project;

    private JotManager(JProject project) {
        this.project = project;
    }

    public static synchronized JotManager getJotManager(JProject project) {
        JotManager manager = managers.get(project);
        if (manager == null) {
            manager = new JotManager(project);
            managers.put(project, manager);
        }
        return manager;
    }

    public JProject getProject() {
        return project;
    }
}

// Stand-in for the JDeveloper editor API: an addin that supplies an editor type to the IDE.
package oracle.ide.editor;

import oracle.ide.util.MenuSpec;

public interface EditorAddin {

    void initialize();

    Class getEditorClass();

    boolean isDefault();

    MenuSpec getMenuSpecification();

    boolean canShutdown();

    float ideVersion();

    void shutdown();

    float version();
}

// Stand-in for the JDeveloper editor API: opens editors. The editor is created, given its context
// and opened, and becomes the current editor; the window frame it would sit in is not shown.
package oracle.ide.editor;

import oracle.ide.addin.Context;

public class EditorManager {

    private AbstractEditor currentEditor;

    public AbstractEditor openEditorInFrame(Class editorClass, Context context) {
        AbstractEditor editor;
        try {
            editor = (AbstractEditor) editorClass.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot create editor " + editorClass.getName(), e);
        }
        editor.setContext(context);
        editor.open();
        currentEditor = editor;
        return editor;
    }

    /** The editor opened last, or null. */
    public AbstractEditor getCurrentEditor() {
        return currentEditor;
    }
}

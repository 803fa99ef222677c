// Stand-in for the JDeveloper editor API: the base of an editor the IDE opens on a context.
package oracle.ide.editor;

import java.awt.Component;

import oracle.ide.addin.Context;
import oracle.ide.addin.UpdateMessage;

public abstract class AbstractEditor {

    private Context context;

    public AbstractEditor() {
    }

    public abstract void open();

    /** Called by the IDE when the editor is closed. */
    public void close() {
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract void update(Object observed, UpdateMessage message);

    public abstract Component getGUI();
}

// Stand-in for the JDeveloper settings API: a settings object that tells its listeners of changes.
package oracle.ide.config;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ChangeEventSource {

    private final List<ChangeListener> listeners = new ArrayList<ChangeListener>();

    public ChangeEventSource() {
    }

    public synchronized void addChangeListener(ChangeListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeChangeListener(ChangeListener listener) {
        listeners.remove(listener);
    }

    protected void fireChangeEvent() {
        List<ChangeListener> copy;
        synchronized (this) {
            copy = new ArrayList<ChangeListener>(listeners);
        }
        ChangeEvent event = new ChangeEvent(this);
        for (ChangeListener listener : copy) {
            listener.stateChanged(event);
        }
    }
}

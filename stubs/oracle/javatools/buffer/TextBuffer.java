// Stand-in for the JDeveloper text buffer API: the text of an open document, shared by its editors,
// telling its listeners of each insert and remove after it is made. The read-only flag is the
// host's (a read-only file); edits are not refused here.
package oracle.javatools.buffer;

import java.util.ArrayList;
import java.util.List;

public class TextBuffer {

    private final StringBuilder text;
    private final List<TextBufferListener> listeners = new ArrayList<TextBufferListener>();
    private boolean readOnly;

    public TextBuffer(String text) {
        this.text = new StringBuilder(text);
    }

    public synchronized void addTextBufferListener(TextBufferListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeTextBufferListener(TextBufferListener listener) {
        listeners.remove(listener);
    }

    public synchronized int getLength() {
        return text.length();
    }

    /** The count characters from offset. */
    public synchronized char[] getChars(int offset, int count) {
        char[] chars = new char[count];
        text.getChars(offset, offset + count, chars, 0);
        return chars;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void insert(int offset, char[] data) {
        synchronized (this) {
            text.insert(offset, data);
        }
        for (TextBufferListener listener : listeners()) {
            listener.insertUpdate(offset, data.length, data);
        }
    }

    /** Removes the text from offset to the end. */
    public void removeToEnd(int offset) {
        char[] removed;
        synchronized (this) {
            removed = getChars(offset, text.length() - offset);
            text.setLength(offset);
        }
        for (TextBufferListener listener : listeners()) {
            listener.removeUpdate(offset, removed.length, removed);
        }
    }

    private synchronized List<TextBufferListener> listeners() {
        return new ArrayList<TextBufferListener>(listeners);
    }
}

// Stand-in for the JBuilder OpenTools API: the content of a file shared by the viewers open on it.
// The file is read the first time the content is asked for. A viewer that edits marks the buffer
// modified and keeps the edit; the next reader of the content first takes that viewer's content
// and tells the other listeners of the change. Saving writes the content to the file.
package com.borland.primetime.vfs;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class Buffer {

    private final File file;
    private final List listeners = new ArrayList();
    private byte[] content;
    private boolean readOnly;
    private boolean modified;
    private BufferListener pendingEditor;

    /** A buffer that is read-only when the file exists and cannot be written. */
    public Buffer(File file) {
        this.file = file;
        readOnly = file.exists() && !file.canWrite();
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public boolean isModified() {
        return modified;
    }

    public void addBufferListener(BufferListener listener) {
        listeners.add(listener);
    }

    /** Marks the buffer modified by the editor, whose content is taken when the content is next
     *  asked for; a read-only buffer refuses. */
    public void setModified(BufferListener editor) throws ReadOnlyException {
        if (readOnly) {
            throw new ReadOnlyException(file.getName() + " is read-only");
        }
        modified = true;
        pendingEditor = editor;
    }

    /** The content, read from the file the first time; a pending editor's content comes first. */
    public byte[] getContent() {
        if (content == null) {
            try {
                content = Files.readAllBytes(file.toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        if (pendingEditor != null) {
            BufferListener editor = pendingEditor;
            pendingEditor = null;
            byte[] edited = editor.getBufferContent(this);
            if (edited != null) {
                update(edited, editor);
            }
        }
        return content;
    }

    /** Replaces the content, as a change from outside the viewers: every listener is told. */
    public void setContent(byte[] content) {
        modified = true;
        update(content, null);
    }

    /** Writes the content to the file; the buffer is then unmodified. */
    public void save() throws IOException {
        Files.write(file.toPath(), getContent());
        modified = false;
    }

    /** Sets the content and tells each listener but the source. */
    private void update(byte[] newContent, BufferListener source) {
        content = newContent;
        Object[] all = listeners.toArray();
        for (int i = 0; i < all.length; i++) {
            if (all[i] != source) {
                ((BufferListener) all[i]).bufferChanged(this);
            }
        }
    }
}

// Stand-in for the JBuilder OpenTools API: the "Source" viewer, which shows a buffer as text
// (UTF-8) in an EditorPane. Typing marks the buffer modified, unless it is read-only, and the
// text becomes the buffer's content when the content is next asked for.
package com.borland.primetime.viewer;

import java.nio.charset.StandardCharsets;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import com.borland.primetime.editor.EditorPane;
import com.borland.primetime.ide.Context;
import com.borland.primetime.vfs.Buffer;
import com.borland.primetime.vfs.ReadOnlyException;

public abstract class AbstractTextNodeViewer extends AbstractBufferNodeViewer {

    private EditorPane editor;
    private boolean loading;

    public AbstractTextNodeViewer(Context context) {
        super(context, 0);
    }

    public String getViewerTitle() {
        return "Source";
    }

    /** The editor pane, made with the viewer's component when first asked for. */
    public EditorPane getEditor() {
        getViewerComponent();
        return editor;
    }

    /** The editor pane, editable unless the buffer is read-only, in a scroll pane. */
    public JComponent createViewerComponent() {
        editor = new EditorPane();
        editor.setEditable(!getBuffer().isReadOnly());
        editor.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                edited();
            }

            public void removeUpdate(DocumentEvent e) {
                edited();
            }

            public void changedUpdate(DocumentEvent e) {
            }
        });
        return new JScrollPane(editor);
    }

    protected void setBufferContent(byte[] content) {
        loading = true;
        editor.setText(new String(content, StandardCharsets.UTF_8));
        loading = false;
    }

    public byte[] getBufferContent(Buffer buffer) {
        return editor.getText().getBytes(StandardCharsets.UTF_8);
    }

    /** Marks the buffer modified after a change typed in, not one set from the buffer. */
    private void edited() {
        if (!loading) {
            try {
                setBufferModified();
            } catch (ReadOnlyException e) {
                // read-only: the edit is not kept in the buffer
            }
        }
    }
}

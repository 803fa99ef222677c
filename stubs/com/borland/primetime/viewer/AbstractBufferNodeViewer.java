// Stand-in for the JBuilder OpenTools API: the base of a viewer of a file node's buffer. The
// component is made when first asked for and filled with the buffer's content; the viewer then
// listens to the buffer, so each change made elsewhere is set into it again. Activation takes the
// content of a viewer with pending edits (Buffer.getContent). The flags are not used here.
package com.borland.primetime.viewer;

import javax.swing.JComponent;

import com.borland.primetime.ide.Context;
import com.borland.primetime.ide.NodeViewer;
import com.borland.primetime.node.FileNode;
import com.borland.primetime.util.VetoException;
import com.borland.primetime.vfs.Buffer;
import com.borland.primetime.vfs.BufferListener;
import com.borland.primetime.vfs.ReadOnlyException;

public abstract class AbstractBufferNodeViewer implements NodeViewer, BufferListener {

    private final Context context;
    private JComponent component;

    public AbstractBufferNodeViewer(Context context, int flags) {
        this.context = context;
    }

    public abstract String getViewerTitle();

    public abstract JComponent createViewerComponent();

    /** Shows the content in the viewer's component. */
    protected abstract void setBufferContent(byte[] content);

    public abstract byte[] getBufferContent(Buffer buffer);

    public JComponent createStructureComponent() {
        return null;
    }

    public void viewerDeactivating() throws VetoException {
    }

    /** The buffer of the context's node, a file node. */
    public Buffer getBuffer() {
        return ((FileNode) context.getNode()).getBuffer();
    }

    /** Marks the buffer modified by this viewer; a read-only buffer refuses. */
    public void setBufferModified() throws ReadOnlyException {
        getBuffer().setModified(this);
    }

    /** The component, made and filled with the buffer's content the first time. */
    public JComponent getViewerComponent() {
        if (component == null) {
            component = createViewerComponent();
            byte[] content = getBuffer().getContent();
            getBuffer().addBufferListener(this);
            setBufferContent(content);
        }
        return component;
    }

    /** Makes the component and brings in the edits pending in another viewer. */
    public void viewerActivated() {
        getViewerComponent();
        getBuffer().getContent();
    }

    public void bufferChanged(Buffer buffer) {
        setBufferContent(buffer.getContent());
    }
}

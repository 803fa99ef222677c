// Stand-in for the Eclipse workbench (workspace resources): the workspace over the folder
// ${user.home}/workspace, or over the folder the host was started on (what -data sets: the system
// property osgi.instance.area, here a plain path); a file written through IFile.setContents is
// reported at once, as a POST_CHANGE delta from the root down to the file, to the listeners
// registered for it. The workspace is its own root.
package org.eclipse.core.resources;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

class Workspace implements IWorkspace, IWorkspaceRoot {

    /**
     * Listener to its event mask.
     */
    private final Map listeners = new LinkedHashMap();

    public IWorkspaceRoot getRoot() {
        return this;
    }

    public IFile getFileForLocation(IPath location) {
        String area = System.getProperty("osgi.instance.area");
        String root = (area != null ? new File(area)
            : new File(System.getProperty("user.home"), "workspace")).getAbsolutePath();
        File file = new File(location.toString()).getAbsoluteFile();
        String path = file.getPath();
        if (!path.startsWith(root + File.separator)) {
            return null;
        }
        String fullPath = path.substring(root.length()).replace(File.separatorChar, '/');
        // A file straight in the root belongs to no project.
        if (fullPath.indexOf('/', 1) < 0) {
            return null;
        }
        return new WorkspaceFile(this, new Path(fullPath), file);
    }

    public synchronized void addResourceChangeListener(IResourceChangeListener listener,
        int eventMask) {
        listeners.put(listener, new Integer(eventMask));
    }

    public synchronized void removeResourceChangeListener(IResourceChangeListener listener) {
        listeners.remove(listener);
    }

    void fileChanged(IFile file) {
        String fullPath = file.getFullPath().toString();
        ResourceDelta delta = new ResourceDelta(file, null);
        for (int i = fullPath.lastIndexOf('/'); i >= 0; i = fullPath.lastIndexOf('/', i - 1)) {
            String parent = (i == 0) ? "/" : fullPath.substring(0, i);
            delta = new ResourceDelta(new WorkspaceResource(new Path(parent)), delta);
        }
        final IResourceDelta rootDelta = delta;
        IResourceChangeEvent event = new IResourceChangeEvent() {
            public IResourceDelta getDelta() {
                return rootDelta;
            }
        };

        Map current;
        synchronized (this) {
            current = new LinkedHashMap(listeners);
        }
        for (Iterator i = current.entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            if ((((Integer) entry.getValue()).intValue() & IResourceChangeEvent.POST_CHANGE) != 0) {
                ((IResourceChangeListener) entry.getKey()).resourceChanged(event);
            }
        }
    }

    private static class ResourceDelta implements IResourceDelta {

        private final IResource resource;
        private final ResourceDelta child;

        ResourceDelta(IResource resource, ResourceDelta child) {
            this.resource = resource;
            this.child = child;
        }

        public void accept(IResourceDeltaVisitor visitor) throws CoreException {
            if (visitor.visit(this) && child != null) {
                child.accept(visitor);
            }
        }

        public IResource getResource() {
            return resource;
        }

        public IPath getFullPath() {
            return resource.getFullPath();
        }
    }
}

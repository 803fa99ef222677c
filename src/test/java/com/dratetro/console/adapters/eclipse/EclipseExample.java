/*
 * Runs the Struts adapter's Eclipse pieces outside a workbench, one after another on the thread
 * that owns the SWT display. The plug-in gets a descriptor that gives only its id; the editor gets
 * a site that gives only its shell, and reads the file through a FileEditorInput. The launcher
 * opens its own window on the same path, which the plug-in then hands back by workspace file. A
 * final loop dispatches SWT events until the wait ends, after which the frame and the display are
 * disposed.
 */
package com.dratetro.console.adapters.eclipse;

import com.dratetro.console.adapters.eclipse.struts.StrutsConsoleEditor;
import com.dratetro.console.adapters.eclipse.struts.StrutsConsoleLauncher;
import com.dratetro.console.adapters.eclipse.struts.StrutsConsolePlugin;
import com.dratetro.console.adapters.eclipse.struts.StrutsConsolePreferencePage;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;

/**
 * Does Eclipse's part for the adapter on the file named by the argument, which lies in a project of
 * the workspace (the folder given by -Dosgi.instance.area, else ~/workspace): creates the plug-in,
 * opens the preference page and the editor, each in an SWT shell, and opens the same file through
 * the launcher. The windows stay up for -Dexample.wait milliseconds (3000).
 */
public class EclipseExample {

    public static void main(String[] args) throws Exception {
        Display display = Display.getDefault();
        StrutsConsolePlugin plugin = new StrutsConsolePlugin(new IPluginDescriptor() {
            public String getUniqueIdentifier() {
                return "com.dratetro.console.struts";
            }
        });
        System.out.println("Created the plug-in " + plugin.getDescriptor().getUniqueIdentifier()
            + ", validateConfigFiles=" + plugin.getPreferenceStore().getBoolean("validateConfigFiles"));

        Shell pageShell = new Shell(display);
        pageShell.setLayout(new FillLayout());
        pageShell.setText("Preferences");
        StrutsConsolePreferencePage page = new StrutsConsolePreferencePage();
        page.init(PlatformUI.getWorkbench());
        page.createControl(pageShell);
        pageShell.setSize(500, 600);
        pageShell.open();
        System.out.println("Opened the preference page");

        // args[0] must name the file; it is made absolute and mapped to the workspace file at that
        // location.
        Path location = new Path(new File(args[0]).getAbsolutePath());
        IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(location);
        final Shell editorShell = new Shell(display);
        editorShell.setLayout(new FillLayout());
        StrutsConsoleEditor editor = new StrutsConsoleEditor();
        editor.init(new IEditorSite() {
            public Shell getShell() {
                return editorShell;
            }
        }, new FileEditorInput(file));
        editor.createPartControl(editorShell);
        editorShell.setText(editor.getTitle());
        editorShell.setSize(900, 650);
        editorShell.open();
        System.out.println("Opened the editor on " + file.getFullPath()
            + " (pages Struts Console and Source)");

        new StrutsConsoleLauncher().open(location);
        System.out.println("Opened the launcher's window: "
            + StrutsConsolePlugin.getFrame(file).getTitle());

        // Long.getLong reads the example.wait system property, 3000 when it is unset; when no
        // event is waiting the loop sleeps 20 ms rather than spin.
        long end = System.currentTimeMillis() + Long.getLong("example.wait", 3000).longValue();
        while (System.currentTimeMillis() < end) {
            if (!display.readAndDispatch()) {
                Thread.sleep(20);
            }
        }
        // The launcher's window is an AWT frame, not a shell of the display, so it is disposed on
        // its own.
        StrutsConsolePlugin.getFrame(file).dispose();
        display.dispose();
        System.out.println("Closed the windows");
    }
}

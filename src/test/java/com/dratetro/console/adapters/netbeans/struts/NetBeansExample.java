package com.dratetro.console.adapters.netbeans.struts;

import java.io.File;

import javax.swing.JFrame;

import org.openide.TopManager;
import org.openide.cookies.OpenCookie;
import org.openide.filesystems.FileObject;
import org.openide.loaders.DataObject;

/**
 * Does NetBeans' part for the file given as argument: the loader recognises it, the data object's
 * console opens in the editor mode (shown in a frame for -Dexample.wait milliseconds, 3000 by
 * default), and the console saves it.
 */
public class NetBeansExample {

    public static void main(String[] args) throws Exception {
        FileObject file = new FileObject(new File(args[0]));
        StrutsConsoleDataLoader loader = new StrutsConsoleDataLoader();
        DataObject object = loader.findDataObject(file);
        if (object == null) {
            System.out.println("The loader does not claim " + file);
            return;
        }
        System.out.println("The loader claims " + file + " as " + loader.getDisplayName());

        ((OpenCookie) object.getCookie(OpenCookie.class)).open();
        StrutsConsolePanel panel = (StrutsConsolePanel) TopManager.getDefault().getWindowManager()
            .getCurrentWorkspace().findMode("editor").getTopComponents()[0];
        JFrame frame = new JFrame(panel.getName());
        frame.getContentPane().add(panel);
        frame.setSize(800, 600);
        frame.setVisible(true);
        System.out.println("Opened the console " + panel.getName() + " in the editor mode");
        Thread.sleep(Long.getLong("example.wait", 3000).longValue());

        panel.save();
        System.out.println("Saved " + file);
        panel.close();
        frame.dispose();
        System.out.println("Closed the console");
    }
}

// Stand-in for the JBuilder OpenTools API: the node of a file, here one java.io.File given by the
// host (new FileNode(file)), with the one buffer its viewers share.
package com.borland.primetime.node;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import com.borland.primetime.vfs.Buffer;

public class FileNode extends Node {

    private final File file;
    private Buffer buffer;

    public FileNode(File file) {
        this.file = file;
    }

    public String getDisplayName() {
        return file.getName();
    }

    public InputStream getInputStream() throws IOException {
        return new FileInputStream(file);
    }

    /** The buffer of the file, made when first asked for. */
    public Buffer getBuffer() {
        if (buffer == null) {
            buffer = new Buffer(file);
        }
        return buffer;
    }
}

// Stand-in for the JDeveloper model API: a text document over a file. The file's text (platform
// charset) is read into a TextBuffer when the document is created; the buffer is read-only when
// the file cannot be written.
package oracle.ide.model;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

import oracle.javatools.buffer.TextBuffer;

public class TextDocument {

    private final File file;
    private final TextBuffer buffer;

    public TextDocument(File file) throws IOException {
        this.file = file;
        StringBuilder text = new StringBuilder();
        Reader reader = new InputStreamReader(new FileInputStream(file));
        try {
            char[] chars = new char[4096];
            for (int n; (n = reader.read(chars)) != -1; ) {
                text.append(chars, 0, n);
            }
        } finally {
            reader.close();
        }
        buffer = new TextBuffer(text.toString());
        buffer.setReadOnly(!file.canWrite());
    }

    public File getFile() {
        return file;
    }

    public TextBuffer acquireTextBuffer() {
        return buffer;
    }

    /** Ends an acquireTextBuffer; the buffer stays with the document, which holds the text. */
    public void releaseTextBuffer() {
    }
}

// Stand-in for the JDeveloper text buffer API: told of each change to a TextBuffer.
package oracle.javatools.buffer;

public interface TextBufferListener {

    void attributeUpdate(int attribute);

    void insertUpdate(int offset, int count, char[] insertedData);

    void removeUpdate(int offset, int count, char[] removedData);
}

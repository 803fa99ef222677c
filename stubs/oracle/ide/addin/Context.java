// Stand-in for the JDeveloper addin API: the context an editor is opened in (here only its document).
package oracle.ide.addin;

public class Context {

    private final Object document;

    public Context(Object document) {
        this.document = document;
    }

    public Object getDocument() {
        return document;
    }
}

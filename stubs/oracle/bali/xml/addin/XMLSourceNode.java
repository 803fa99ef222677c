// Stand-in for the JDeveloper XML addin API: the node type the IDE creates for an XML file.
package oracle.bali.xml.addin;

public class XMLSourceNode {

    public XMLSourceNode() {
    }
}

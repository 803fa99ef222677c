// Stand-in for the JDeveloper addin API: the message passed with an observer update.
package oracle.ide.addin;

public class UpdateMessage {
}

// Stand-in for the JDeveloper project model: a Java project of the IDE.
package oracle.jdeveloper.model;

public class JProject {

    public JProject() {
    }
}

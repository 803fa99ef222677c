// Stand-in for the JDeveloper utility API: an object that copies its state into another.
package oracle.ide.util;

public interface Copyable {

    Object copyTo(Object target);
}

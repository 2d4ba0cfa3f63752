/*
 * A single-method contract for objects that can be asked to refresh.
 */
package app.textedit;

public interface Refreshable {
    void refresh();
}

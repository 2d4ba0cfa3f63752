/*
 * Plain mutable holder of a single LayoutLayout reference, no behavior.
 */
package app.model2;


import com.welvelix.photoeditor.layout.LayoutLayout;

public final class LayoutGroup {
    public LayoutLayout layout;
}

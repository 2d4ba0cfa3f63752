/*
 * Base of the poster element types: three immutable strings set through the constructor, with no
 * parsing or checks.
 */
package app.editor.item;

/**
 * One element of a poster template (background, photo, icon or text): its data type, its frame
 * in the template, and its item type.
 */
public abstract class PosterElement {
    public final String dataType;
    public final String frame;
    public final String itemType;

    public PosterElement(String dataType, String frame, String itemType) {
        this.dataType = dataType;
        this.frame = frame;
        this.itemType = itemType;
    }
}

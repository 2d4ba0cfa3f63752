/*
 * Callback interface of eight no-argument methods, one per gesture outcome; calls carry no item
 * reference, so each listener instance must be tied to one item view.
 */
package poster;

/**
 * Events of one item view on a poster (photo, sticker or text), reported by PosterItemView.
 */
public interface PosterItemListener {
    /** The edit handle was tapped. */
    void onEnterEdit();

    /** A tap landed outside the item. */
    void onDeselect();

    void onRelease();

    /** The item or its border was touched; the other items leave the in-use state. */
    void onSelect();

    /** The item was tapped. */
    void onActivate();

    /** The item is being moved. */
    void onSelectQuiet();

    /** A locked item was tapped. */
    void onClearSelection();

    /** The delete handle was tapped. */
    void onDelete();
}

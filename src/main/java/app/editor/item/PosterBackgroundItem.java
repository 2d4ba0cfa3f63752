/*
 * Adds two strings to the three inherited ones and prints itself as text for logging.
 */
package app.editor.item;


/**
 * A poster element with a background colour. toString prints bgColor and the inherited fields, but
 * not bgExtra.
 */
public final class PosterBackgroundItem extends PosterElement {
    public final String bgColor;
    public final String bgExtra;

    public PosterBackgroundItem(String dataType, String frame, String itemType, String bgColor, String bgExtra) {
        super(dataType, frame, itemType);
        this.bgColor = bgColor;
        this.bgExtra = bgExtra;
    }

    @Override
    public final String toString() {
        // The newlines at both ends put each element on its own line when a list of them is
        // printed.
        StringBuilder sb = new StringBuilder("\nBackgroundItem{bgColor=");
        sb.append(this.bgColor);
        // The labels use m-prefixed names, while the fields are named dataType, frame and
        // itemType.
        sb.append(", mDataType='");
        sb.append(this.dataType);
        sb.append("', mFrame='");
        sb.append(this.frame);
        sb.append("', mItemType='");
        return sb.append(this.itemType).append("'}\n").toString();
    }
}

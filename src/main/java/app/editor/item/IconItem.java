/*
 * Immutable poster element that adds an icon path and a suspension flag to the inherited data
 * type, frame and item type, and prints all five in a debug string.
 */
package app.editor.item;


public final class IconItem extends PosterElement {
    public final String icoPath;
    public final boolean isSuspension;

    public IconItem(String dataType, String frame, String itemType, String icoPath, boolean isSuspension) {
        super(dataType, frame, itemType);
        this.isSuspension = isSuspension;
        this.icoPath = icoPath;
    }

    @Override
    public final String toString() {
        // The string starts and ends with a newline, so consecutive items logged together appear
        // on separate lines.
        StringBuilder sb = new StringBuilder("\nIconItem{mIsSuspension=");
        sb.append(this.isSuspension);
        sb.append(", mIcoPath='");
        sb.append(this.icoPath);
        sb.append("', mDataType='");
        sb.append(this.dataType);
        sb.append("', mFrame='");
        sb.append(this.frame);
        sb.append("', mItemType='");
        return sb.append(this.itemType).append("'}\n").toString();
    }
}

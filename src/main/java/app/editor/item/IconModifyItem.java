/*
 * Immutable poster element that adds an icon path and a suspension flag to the inherited data
 * type, frame and item type, and renders all five in a newline-wrapped debug string.
 */
package app.editor.item;


public final class IconModifyItem extends PosterElement {
    public final String icoPath;
    public final boolean isSuspension;

    /**
     * The constructor takes the three base fields first, then the icon path and the flag.
     */
    public IconModifyItem(String dataType, String frame, String itemType, String icoPath, boolean isSuspension) {
        super(dataType, frame, itemType);
        this.isSuspension = isSuspension;
        this.icoPath = icoPath;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("\nIconModifyItem{mIsSuspension=");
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

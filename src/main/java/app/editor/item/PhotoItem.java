/*
 * Immutable poster element for a photo slot that adds a shape string and a vertical-flip flag to
 * the inherited data type, frame and item type, and prints them for debugging.
 */
package app.editor.item;


public final class PhotoItem extends PosterElement {
    public final boolean isVerFlip;
    public final String withShape;

    /**
     * Unlike the base order, withShape comes before the three base fields, so callers must pass
     * the arguments in this exact order.
     */
    public PhotoItem(String withShape, String dataType, String frame, String itemType, boolean isVerFlip) {
        super(dataType, frame, itemType);
        this.withShape = withShape;
        this.isVerFlip = isVerFlip;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("\nPhotoItem{mWithShape='");
        sb.append(this.withShape);
        sb.append("',mIsVerFlip='");
        sb.append(this.isVerFlip);
        sb.append("', mDataType='");
        sb.append(this.dataType);
        sb.append("', mFrame='");
        sb.append(this.frame);
        sb.append("', mItemType='");
        return sb.append(this.itemType).append("'}\n").toString();
    }
}

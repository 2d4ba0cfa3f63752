/*
 * Immutable poster element carrying a text block's content and styling: font, size, weight and
 * style, alignment, orientation, rotation, row count, spacing, colour and shadow, on top of the
 * inherited data type, frame and item type. Every value is kept as passed except character
 * spacing, which the constructor scales down. toString renders most of the fields for debugging.
 */
package app.editor.item;


public final class TextModifyItem extends PosterElement {
    public final float charSpacing;
    public final String fontFamily;
    public final String fontGuid;
    public final int fontSize;
    public final int fontStyle;
    public final int fontWeight;
    public final int horAlign;
    public final boolean isSuspension;
    public final float lineSpacing;
    public final int rowCount;
    public final float shadowRadius;
    public final float shadowX;
    public final float shadowY;
    public final String text;
    public final String textColor;
    public final int textOrientation;
    public final int textRotation;
    public final String shadowColor;
    public final int verAlign;

    /**
     * Parameter order differs from field declaration order, and several neighbouring parameters
     * share a type (int alignment and style values, float shadow values, String colours), so
     * misordered arguments still compile.
     */
    public TextModifyItem(String dataType, String frame, String itemType, String fontFamily, int rowCount, int textOrientation, float lineSpacing, boolean isSuspension, float charSpacing, int fontSize, int horAlign, int verAlign, String textColor, String text, int fontStyle, int fontWeight, int textRotation, String fontGuid, float shadowRadius, float shadowX, float shadowY, String shadowColor) {
        super(dataType, frame, itemType);
        this.fontFamily = fontFamily;
        this.rowCount = rowCount;
        this.textOrientation = textOrientation;
        this.lineSpacing = lineSpacing;
        this.isSuspension = isSuspension;
        // Stored as a fraction of the given percentage
        this.charSpacing = charSpacing / 100.0f;
        this.fontSize = fontSize;
        this.horAlign = horAlign;
        this.verAlign = verAlign;
        this.textColor = textColor;
        this.text = text;
        this.fontStyle = fontStyle;
        this.fontWeight = fontWeight;
        this.textRotation = textRotation;
        this.fontGuid = fontGuid;
        this.shadowRadius = shadowRadius;
        this.shadowX = shadowX;
        this.shadowY = shadowY;
        this.shadowColor = shadowColor;
    }

    /**
     * Lists every field except fontStyle, fontWeight and textRotation. charSpacing appears as the
     * scaled fraction, and the shadow floats are wrapped in quotes.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("\nTextModifyItem{mFontFamily='");
        sb.append(this.fontFamily);
        sb.append("', mRowCount=");
        sb.append(this.rowCount);
        sb.append(", mTextOrientation=");
        sb.append(this.textOrientation);
        sb.append(", mLineSpacing=");
        sb.append(this.lineSpacing);
        sb.append(", mIsSuspension=");
        sb.append(this.isSuspension);
        sb.append(", mCharSpacing=");
        sb.append(this.charSpacing);
        sb.append(", mFontSize=");
        sb.append(this.fontSize);
        sb.append(", mHorAlign=");
        sb.append(this.horAlign);
        sb.append(", mVerAlign=");
        sb.append(this.verAlign);
        sb.append(", mTextColor='");
        sb.append(this.textColor);
        sb.append("', mText='");
        sb.append(this.text);
        sb.append("', mFontGuid='");
        sb.append(this.fontGuid);
        sb.append("', mShadowRadius='");
        sb.append(this.shadowRadius);
        sb.append("', mShadowX='");
        sb.append(this.shadowX);
        sb.append("', mShadowY='");
        sb.append(this.shadowY);
        sb.append("', mShadowColor='");
        return sb.append(this.shadowColor).append("'}\n").toString();
    }
}

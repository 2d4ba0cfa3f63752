/*
 * Renders a text item on a poster: the text is laid out with a StaticLayout and can carry a
 * contrasting outline, a colour or watermark background and a dashed padding box. The constructor
 * turns design values into a text size scaled to the item, then calls updateLayout, rebuildBitmap,
 * the point and matrix setup and syncMatrices in that order. After edits to text, paint or
 * watermark, updateBounds reruns the layout, refreshes the corner points and bitmap, and remaps
 * them through imageMatrix and borderMatrix. drawContent paints background, padding box, text and
 * outline, all through imageMatrix.
 */
package com.welvelix.photoeditor.poster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.GestureDetector;

import com.welvelix.photoeditor.main.model.AssetsDirDataType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.text.FontDataItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.text.TextBgType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.text.TextWatermarkData;

import java.io.File;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;
import app.util.MediaUtils;
import app.util.PathHelper;

public final class PosterItemTextView extends PosterItemView {

    public String textContent;
    /**
     * textContent with a newline after every character; used when arrangeType is VERTICAL, so each
     * character sits on its own line.
     */
    public String verticalText;
    public String textFileName;
    public TextPaint textPaint;

    public int textColor;
    public int colorPosition = -1;
    /**
     * Drawn behind the text only when watermarkBg is null, sized to the text layout and faded by
     * bgAlpha.
     */
    public Drawable colorBgDrawable;

    /**
     * Alpha from 0 to 255 applied to colorBgDrawable; 255 leaves it opaque.
     */
    public int bgAlpha = 255;

    public int bgPosition = -1;
    public TextBgType bgType = TextBgType.SOLID;

    public Layout.Alignment textAlign = Layout.Alignment.ALIGN_CENTER;
    public float lineSpacing;

    public ArrangeType arrangeType = ArrangeType.HORIZONTAL;

    public boolean hasShadow;
    public boolean strokeEnabled;

    /**
     * The layout drawContent paints; updateLayout rebuilds it and rebuildBitmap reads it, so it
     * must exist before either draws.
     */
    public StaticLayout textLayout;
    public TextPaint strokePaint;
    /**
     * Built only when strokeEnabled, with the same text and width as textLayout, so the outline
     * lines up with the fill.
     */
    public StaticLayout strokeLayout;

    public FontDataItem fontDataItem;

    public Drawable watermarkBg;
    /**
     * Dashed stroke for the box inside the watermark padding.
     */
    public Paint borderPaint3;

    /**
     * When set, its size, padding, line limit and text size range override the measured text in
     * updateLayout, createStaticLayout, rebuildBitmap and drawContent.
     */
    public TextWatermarkData watermarkData;
    public String textSourceGuid;
    /**
     * When true, the next drawContent sets watermarkBg's bounds to the watermark size and clears
     * the flag.
     */
    public boolean boundsDirty;

    public int watermarkTitleIndex;
    public int watermarkContentIndex;

    /**
     * When true, onDraw also strokes borderPath with notePaint.
     */
    public boolean pathVisible = false;
    public static final int DEFAULT_FLAG = 0;

    public PosterItemTextView(Context context,
                              String posterTimeStr,
                              String content,
                              int originX,
                              int originY,
                              int width,
                              int height,
                              int textColor,
                              float textSpace,
                              float lineSpace,
                              int textSize,
                              int designWidth,
                              int designHeight,
                              int lineHeight,
                              int align,
                              String textSourceGuid,
                              String typefaceName,
                              float shadowRadius,
                              float shadowDX,
                              float shadowDY,
                              int shadowColor) {
        super(context);
        locked = false;

        // One replace pass: "a\n\nb" becomes "a\nb", but three newlines in a row become two,
        // because matches do not overlap.
        content = content.replace("\n\n", "\n");
        if (TextUtils.isEmpty(content)) {
            content = "";
        }
        this.textContent = content;
        this.verticalText = insertNewlines(textContent);
        this.width = width;
        this.height = height;
        // getPhotoType returns TEXT_MODIFY here, so locked stays false.
        this.photoType = getPhotoType();
        if (photoType == PosterItemView.PhotoType.TEXT_MODIFY) {
            locked = false;
        }
        // Must run before the colour and spacing below, because initPaints creates textPaint and
        // resets its colour to white.
        initPaints();

        this.textColor = textColor;
        this.colorPosition = -1;
        this.textPaint.setColor(textColor);
        this.textPaint.setLetterSpacing(textSpace);
        this.lineSpacing = lineSpace;
        setTextSourceGuid(textSourceGuid);

        // A font file is looked up in the poster's folder only when a source guid is given; if the
        // file is absent, the bold default from initPaints stays.
        if(!TextUtils.isEmpty(textSourceGuid)) {

            File posterDir = new File(PathHelper.getSourceDir(AssetsDirDataType.POSTER), posterTimeStr);
            File fontFile = new File(posterDir, typefaceName);
            if (fontFile.exists()) {
                Typeface typefaces = Typeface.createFromFile(fontFile);
                this.textPaint.setTypeface(typefaces);
            }
        }

        int designTextSize = textSize;
        // Scales the design text size by the smaller item-to-design ratio so the text fits both
        // ways. For example, width 300 of design 600 and height 200 of design 200 give 0.5 and
        // 1.0, so size 40 becomes 20. A zero design dimension skips the scaling and keeps the
        // given size.
        if (designWidth != 0 && designHeight != 0 && !TextUtils.isEmpty(textSourceGuid)) {
            float textWidthScale = 1.0f * this.width / designWidth;
            float textHeightScale = 1.0f * this.height / designHeight;
            float scale = Math.min(textWidthScale, textHeightScale);
            designTextSize = (int) (textSize * scale);
        }
        this.textPaint.setTextSize(designTextSize);
        // 0 maps to ALIGN_NORMAL, 1 to ALIGN_OPPOSITE, and any other value to centre.
        if (align == 0) {
            this.textAlign = Layout.Alignment.ALIGN_NORMAL;
        } else if (align == 1) {
            this.textAlign = Layout.Alignment.ALIGN_OPPOSITE;
        } else {
            this.textAlign = Layout.Alignment.ALIGN_CENTER;
        }

        // Only a positive radius or offset turns the shadow on; negative offsets with zero radius
        // leave it off.
        if (shadowRadius > 0 || shadowDX > 0 || shadowDY > 0) {
            this.hasShadow = true;
            this.textPaint.setShadowLayer(shadowRadius, shadowDX, shadowDY, shadowColor);
        }

        // A line height above 48 becomes extra spacing in place of lineSpace: 60 gives 12, while
        // 48 or less keeps lineSpace.
        int extraSpacing = lineHeight;
        extraSpacing -= 48;
        if (extraSpacing > 0) {
            this.lineSpacing = extraSpacing;
        }
        // updateLayout sets width and height, which rebuildBitmap then uses for the bitmap size.
        updateLayout();
        rebuildBitmap();

        this.originX = originX;
        this.originY = originY;

        loadIcons();

        initPoints();
        initMatrices();

        // baseMatrix, created by initMatrices, is moved to the item's origin before syncMatrices
        // runs.
        this.baseMatrix.postTranslate(this.originX, this.originY);
        syncMatrices();

        this.borderPath = new Path();

        this.rotation = this.lastAngle = angleBetween(new Point(this.width, 0), new Point(this.width, this.height));
        this.lastDistance = 1000f;
        this.gestureDetector = new GestureDetector(context, new PosterGestureListener());
    }

    public enum ArrangeType {
        VERTICAL, HORIZONTAL
    }

    public final void updateLayout() {
        String selectText;
        if (arrangeType == ArrangeType.VERTICAL) {
            selectText = verticalText;
        } else {
            selectText = textContent;
        }

        // The layout width is the widest line as measured by textPaint, never below 10 pixels:
        // lines of 80 and 120 pixels give 120. In vertical mode each line is a single character.
        String[] textSplit = selectText.split("\\n");
        int iCurrentWidth = 10;
        for (String str : textSplit) {
            iCurrentWidth = (int) Math.max(textPaint.measureText(str), iCurrentWidth);
        }
        this.textLayout = createStaticLayout(selectText, textPaint, this.textAlign,
            this.lineSpacing, iCurrentWidth);
        if (strokeEnabled) {
            // The outline paint copies textPaint's size, typeface and spacing. It is black when
            // the text is exactly white and white otherwise, stroked 2 pixels wide.
            strokePaint = new TextPaint(textPaint);
            if (textPaint.getColor() == Color.WHITE) {
                strokePaint.setColor(Color.BLACK);
            } else {
                strokePaint.setColor(Color.WHITE);
            }
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(2F);
            strokeLayout = createStaticLayout(selectText, strokePaint,
                this.textAlign, this.lineSpacing, iCurrentWidth);
        }

        int newWidth = this.textLayout.getWidth();
        int newHeight = textLayout.getHeight();
        if (watermarkData != null) {
            newWidth = watermarkData.getWidth();
            newHeight = watermarkData.getHeight();
        }

        // The final size is the layout or watermark size, raised to at least 100 by 40.
        this.width = Math.max(newWidth, 100);
        this.height = Math.max(newHeight, 40);
    }

    public final void updateBounds() {
        updateLayout();

        // Four corners clockwise from the top left, then the centre; these are mapped into
        // imagePoints and borderPoints below.
        this.originalPoints = new float[]{
            0, 0,
            width, 0,
            width, height,
            0, height,
            width / 2f, height / 2f
        };

        rebuildBitmap();

        this.imageMatrix.mapPoints(this.imagePoints, this.originalPoints);
        this.borderMatrix.mapPoints(this.borderPoints, this.originalPoints);
        // postInvalidate lets this run from a thread other than the UI thread.
        postInvalidate();
    }

    @Override
    public final void drawContent(Canvas canvas) {
        // watermarkBg takes precedence; colorBgDrawable is drawn only when there is no watermark
        // background.
        if (watermarkBg != null) {
            canvas.save();
            if (boundsDirty) {
                boundsDirty = false;
                Rect rect = new Rect(0, 0, watermarkData.getWidth(), watermarkData.getHeight());
                watermarkBg.setBounds(rect);
            }
            canvas.concat(this.imageMatrix);
            watermarkBg.draw(canvas);
            canvas.restore();

        } else if (colorBgDrawable != null) {
            canvas.save();
            int width = textLayout.getWidth();
            int height = textLayout.getHeight();

            Rect rect = new Rect(0, 0, width, height);
            colorBgDrawable.setAlpha(bgAlpha);
            colorBgDrawable.setBounds(rect);
            canvas.concat(this.imageMatrix);
            colorBgDrawable.draw(canvas);
            canvas.restore();
        }

        // Outlines the content area inside the watermark padding with the dashed borderPaint3.
        if (watermarkBg != null) {
            canvas.save();

            // new paddingRect
            Matrix paddingMatrix = new Matrix();
            paddingMatrix.postTranslate(watermarkData.getPaddingLeft(), watermarkData.getPaddingTop());

            int paddingWidth = (int) Math.floor(watermarkData.getWidth() - watermarkData.getPaddingLeft() - watermarkData.getPaddingRight());
            int paddingHeight = (int) Math.floor(watermarkData.getHeight() - watermarkData.getPaddingTop() - watermarkData.getPaddingBottom());
            Rect rect = new Rect(0, 0, paddingWidth, paddingHeight);
            paddingMatrix.postConcat(this.imageMatrix);
            canvas.concat(paddingMatrix);
            canvas.drawRect(rect, borderPaint3);
            canvas.restore();
        }

        canvas.save();
        if (watermarkData != null) {
            Matrix paddingMatrix = new Matrix();
            paddingMatrix.postTranslate(watermarkData.getPaddingLeft(), watermarkData.getPaddingTop());

            Rect rect = new Rect();
            String textString = textLayout.getText().toString();
            textPaint.getTextBounds(textString, 0, textString.length(), rect);
            int paddingHeight = (int) Math.floor(watermarkData.getHeight() - watermarkData.getPaddingTop() - watermarkData.getPaddingBottom());
            // Centres the text vertically in the padded area after the left and top padding shift:
            // a padded height of 100 and a layout height of 60 move it down 20.
            paddingMatrix.postTranslate(0, paddingHeight / 2f - textLayout.getHeight() / 2f);
            paddingMatrix.postConcat(this.imageMatrix);
            canvas.concat(paddingMatrix);

        } else {
            canvas.concat(this.imageMatrix);
        }

        textLayout.draw(canvas);

        // Drawn after the fill, so the outline lies on top.
        if (strokeEnabled && strokeLayout != null) {
            strokeLayout.draw(canvas);
        }

        canvas.restore();
    }

    public FontDataItem getFontDataItem() {
        return fontDataItem;
    }

    @Override
    public PhotoType getPhotoType() {
        return PhotoType.TEXT_MODIFY;
    }

    public Layout.Alignment getTextAlign() {
        return textAlign;
    }

    public int getTextAlpha() {
        return textPaint.getAlpha();
    }

    public ArrangeType getTextArrangeType() {
        return arrangeType;
    }

    public int getTextBgAlpha() {
        return bgAlpha;
    }

    public int getTextBgPosition() {
        return bgPosition;
    }

    public TextBgType getTextBgType() {
        return bgType;
    }

    public float getTextCharSpacing() {
        return textPaint.getLetterSpacing();
    }

    public int getTextColor() {
        return textColor;
    }

    public Drawable getTextColorBg() {
        return colorBgDrawable;
    }

    public int getTextColorPosition() {
        return colorPosition;
    }

    public String getTextContent() {
        return textContent;
    }

    public float getTextLineSpacing() {
        return lineSpacing;
    }

    public String getTextSourceGuid() {
        return textSourceGuid;
    }

    public Typeface getTextTypeface() {
        return textPaint.getTypeface();
    }

    public Drawable getTextWatermarkBg() {
        return watermarkBg;
    }

    public int getTextWatermarkContentSelectedIndex() {
        return watermarkContentIndex;
    }

    public TextWatermarkData getTextWatermarkData() {
        return watermarkData;
    }

    public int getTextWatermarkTitleSelectedIndex() {
        return watermarkTitleIndex;
    }

    @Override
    public final void initPaints() {
        super.initPaints();
        this.textPaint = new TextPaint();

        this.textPaint.setAntiAlias(true);
        this.textPaint.setDither(true);
        this.textPaint.setFilterBitmap(true);

        this.textPaint.setTypeface(Typeface.DEFAULT_BOLD);

        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.sticker_text_size);
        this.textPaint.setTextSize(dimensionPixelSize);
        this.textColor = Color.WHITE;
        this.textPaint.setColor(Color.WHITE);

        this.strokePaint = new TextPaint(textPaint);

        // borderPaint, from the base class, gets the same 4dp dash and 2dp gap as borderPaint3
        // below.
        this.borderPaint.setPathEffect(new DashPathEffect(new float[]{
            MediaUtils.dpToPx(4), MediaUtils.dpToPx(2)
        }, 0));

        borderPaint3 = new Paint();
        borderPaint3.setStyle(Paint.Style.STROKE);
        borderPaint3.setAntiAlias(true);
        borderPaint3.setStrokeWidth(MediaUtils.dpToPx(1));
        borderPaint3.setPathEffect(new DashPathEffect(new float[]{
            MediaUtils.dpToPx(4), MediaUtils.dpToPx(2)
        }, 0));
        borderPaint3.setColor(Color.parseColor("#FFC0C3C8"));
    }

    @Override
    public final boolean hasDeleteIcon() {
        return true;
    }

    @Override
    public final boolean hasEditIcon() {
        return true;
    }

    @Override
    public final boolean hasEnlargeIcon() {
        return false;
    }

    @Override
    public final boolean hasMirrorIcon() {
        return false;
    }

    @Override
    public final boolean hasMoveIcon() {
        return false;
    }

    @Override
    public final boolean hasScaleIcon() {
        return true;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pathVisible) {
            canvas.drawPath(borderPath, notePaint);
        }
    }

    public void setFontDataItem(FontDataItem fontDataItem) {
        // fontDataItem must not be null. Only the typeface and guid change here; the layout and
        // bitmap are not rebuilt, so updateBounds is needed for the new font to be measured.
        this.fontDataItem = fontDataItem;
        String guid = fontDataItem.getGuid();
        setTextSourceGuid(guid);
        Typeface typeFace = fontDataItem.getTypeface();
        this.textPaint.setTypeface(typeFace);
    }

    public void setTextSourceGuid(String textSourceGuid) {
        this.textSourceGuid = textSourceGuid;
    }

    public void setTextWatermarkBg(Drawable drawable) {
        this.watermarkBg = drawable;
    }

    public void setTextWatermarkContentSelectedIndex(int index) {
        this.watermarkContentIndex = index;
    }

    public void setTextWatermarkTitleSelectedIndex(int index) {
        this.watermarkTitleIndex = index;
    }

    /**
     * With watermarkData set, it fits the text into the watermark's padded area and changes the
     * passed paint's text size, leaving the width argument unused. Without a watermark, it lays
     * the text out at the given width but takes alignment and spacing from textAlign and
     * lineSpacing instead of the arguments.
     */
    public final StaticLayout createStaticLayout(String text, TextPaint textPaint, Layout.Alignment align, float spacing, int width) {
        StaticLayout staticLayout;
        if (watermarkData != null) {
            int maxLines = watermarkData.getMaxLines();
            int maxFontSize = watermarkData.getMaxTextSize();
            int minFontSize = watermarkData.getMinTextSize();
            int actualWidth = (int) Math.floor(watermarkData.getWidth() - watermarkData.getPaddingLeft() - watermarkData.getPaddingRight());
            int actualHeight = (int) Math.floor(watermarkData.getHeight() - watermarkData.getPaddingTop() - watermarkData.getPaddingBottom());

            // Shrink the text size until it fits the watermark area or reaches the minimum size
            float startSize = maxFontSize;
            do {
                textPaint.setTextSize(startSize);
                staticLayout = new StaticLayout(text, textPaint, actualWidth, align, 1.0f, spacing, false);
                startSize -= 0.5f;

            } while (startSize > minFontSize && (staticLayout.getLineCount() > maxLines || staticLayout.getHeight() > actualHeight));

            // Still too many lines: cut the text until it fits
            if (startSize <= minFontSize && staticLayout.getLineCount() > maxLines) {
                int index = text.length();
                do {
                    index--;
                    String str = text.substring(0, index);
                    staticLayout = new StaticLayout(str, textPaint, actualWidth, align, 1.0f, spacing, false);
                } while (staticLayout.getLineCount() > maxLines);

                String latestString = text.substring(0, index - 1);
                staticLayout = new StaticLayout(latestString, textPaint, actualWidth, align, 1.0f, spacing, false);
            }

        } else {
            staticLayout = new StaticLayout(text, textPaint, width, this.textAlign,
                1.0f, this.lineSpacing, true);
        }

        return staticLayout;
    }

    /**
     * Puts a newline after every char, including the last: "ab" becomes "a\nb\n". Null input
     * returns null, and a surrogate pair is split across two lines.
     */
    public static String insertNewlines(String str) {
        if (str == null)
            return null;
        char ch[] = str.toCharArray();
        StringBuilder stringBuilder = new StringBuilder();
        for (char c : ch) {
            stringBuilder.append(c).append('\n');
        }
        return stringBuilder.toString();
    }

    /**
     * Allocates a blank ARGB_8888 bitmap the size of the item, or of the padded area when a
     * watermark is set, and draws textLayout onto it as currentBitmap. Both dimensions must be
     * positive or Bitmap.createBitmap throws. With a watermark, mirroredBitmap is made by copying
     * sourceBitmap through a horizontal flip.
     */
    public final void rebuildBitmap() {
        if (watermarkData != null) {
            sourceBitmap = Bitmap.createBitmap(width - watermarkData.getPaddingLeft() - watermarkData.getPaddingRight(),
                height - watermarkData.getPaddingTop() - watermarkData.getPaddingBottom(), Bitmap.Config.ARGB_8888);

        } else {
            sourceBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        this.currentBitmap = sourceBitmap;
        Matrix matrix = new Matrix();
        matrix.postScale(-1, 1);
        if (watermarkData != null) {
            mirroredBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0,
                width - watermarkData.getPaddingLeft() - watermarkData.getPaddingRight(),
                height - watermarkData.getPaddingTop() - watermarkData.getPaddingBottom(), matrix, true);

        }
        Canvas canvas = new Canvas(currentBitmap);
        textLayout.draw(canvas);
    }
}

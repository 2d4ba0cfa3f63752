/*
 * Draws editable text as a sticker, either freely sized or fitted inside a watermark template
 * loaded from disk. measureAndLayout turns textContent, or its one-character-per-line vertical
 * form, into StaticLayouts and sets stickerWidth and stickerHeight. refreshTextLayout runs that
 * step, then rebuilds the corner points and the bitmaps. applyWatermarkData and setFontDataItem
 * change the paint and data without a relayout, so the stored layouts keep their old metrics until
 * measureAndLayout runs again. drawContent paints the background, an optional dashed text-area
 * border, the fill text and then the stroke, each through the sticker's matrix.
 */
package com.welvelix.photoeditor.components.sticker;

import app.helper.DataHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.welvelix.photoeditor.main.model.AssetsDirDataType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.text.FontDataItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.text.TextBgType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.text.TextWatermarkData;

import app.ads.CallbackAdapter;

import app.graphics.FileStreamSource;
import app.graphics.StreamSource;

import app.editor.StickerView;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.PathHelper;
import app.util.MediaUtils;

import bitmap.BitmapLoader;

/**
 * Sticker that renders text, optionally laid out inside a watermark template.
 */
@SuppressLint("ViewConstructor")
public final class TextSticker extends StickerView {

    public static final int INITIAL_FLAG = 0;
    /**
     * HORIZONTAL lays out textContent as typed; VERTICAL lays out verticalTextContent, which puts
     * each character on its own line.
     */
    public enum ArrangeType {
        VERTICAL, HORIZONTAL
    }

    /**
     * Dashed outline paint for the watermark text area, drawn only when drawContent is called with
     * bounds set to true.
     */
    public Paint borderPaint2;
    public TextPaint textPaint;
    /**
     * initPaints copies textPaint into this. measureAndLayout replaces it with a fresh copy
     * whenever hasStroke is set, so settings made on it directly are lost at the next layout.
     */
    public TextPaint strokePaint;
    public String textContent;
    /**
     * Must stay in step with textContent through addLineBreaks; the constructor and
     * applyWatermarkData always update the two together.
     */
    public String verticalTextContent;
    /**
     * When true, measureAndLayout builds strokeLayout and drawContent paints it over the filled
     * text.
     */
    public boolean hasStroke;
    public boolean isShadow;

    /**
     * Rebuilt by measureAndLayout. drawContent reads its width and height to size the color
     * background and to centre the text inside a watermark.
     */
    public StaticLayout textLayout;
    public StaticLayout strokeLayout;
    public int textBgPosition = -1;
    /**
     * Starts at -1, and applyWatermarkData sets it back to -1 when the text color comes from the
     * watermark.
     */
    public int textColorPosition = -1;
    public Layout.Alignment textAlign = Layout.Alignment.ALIGN_CENTER;

    /**
     * Extra pixels added between lines, passed as StaticLayout's spacingAdd in both layout
     * branches.
     */
    public float textLineSpacing;

    public String textSourceGuid;
    public FontDataItem fontDataItem;
    public int textColor;
    /**
     * Alpha from 0 to 255, applied to textColorBg on every draw.
     */
    public int textBgAlpha = 255;
    public int watermarkTitleSelectedIndex;
    public int watermarkContentSelectedIndex;

    /**
     * Holds the default text of the last applied watermark, so a later template can tell untouched
     * default text from text the user typed.
     */
    public String lastDefaultText;

    public ArrangeType textArrangeType = ArrangeType.HORIZONTAL;

    /**
     * 标记加载水印数据
     */
    public boolean watermarkApplied;

    public Drawable textColorBg;
    /**
     * When set, this replaces textColorBg as the background, and drawContent then expects
     * textWatermarkData to be set as well.
     */
    public Drawable textWatermarkBg;
    /**
     * When this is true, drawContent resizes textWatermarkBg to the watermark's width and height
     * once and then clears the flag.
     */
    public boolean needsBoundsUpdate;
    public TextBgType textBgType = TextBgType.SOLID;

    /**
     * text watermark data
     */
    public TextWatermarkData textWatermarkData;

    /**
     * Constructs the text sticker.
     *
     * @param context context.
     * @param text    text value.
     */
    public TextSticker(Context context, String text, int wSize, int hSize) {
        super(context);
        textContent = text;
        // Null or empty text becomes an empty string, so the later split and layout calls always
        // receive a non-null string.
        if (TextUtils.isEmpty(textContent)) {
            textContent = "";
        }
        verticalTextContent = addLineBreaks(textContent);
        initLayout(wSize, context, hSize);
    }


    /**
     * Appends a newline after every character, so ab becomes a, newline, b, newline. An empty
     * string stays empty, and null returns null.
     */
    public static String addLineBreaks(String textContent) {
        if (textContent == null) {
            return null;
        }
        char[] chars = textContent.toCharArray();
        StringBuilder stringBuilder = new StringBuilder();
        for (char c : chars) {
            stringBuilder.append(c).append('\n');
        }
        return stringBuilder.toString();
    }


    /**
     * Paints in layers: background, optional dashed border, fill text, then stroke text on top.
     * Each layer saves the canvas, concatenates the sticker matrix and restores it, so one layer's
     * transform never carries into the next.
     */
    @Override
    public final void drawContent(Canvas canvas, boolean bounds) {
        if (textWatermarkBg != null) {
            canvas.save();
            // Bounds are set only when flagged, so the drawable keeps its size across frames
            // without a new Rect each time.
            if (needsBoundsUpdate) {
                needsBoundsUpdate = false;
                Rect tempTextBoundsRect = new Rect(0, 0, textWatermarkData.getWidth(), textWatermarkData.getHeight());
                textWatermarkBg.setBounds(tempTextBoundsRect);
            }
            canvas.concat(matrix);
            textWatermarkBg.draw(canvas);
            canvas.restore();
        } else {
            if (textColorBg != null) {
                canvas.save();
                // The color background is resized on every frame to the current textLayout, so it
                // follows text changes without needing a flag.
                Rect tempTextBoundsRect = new Rect(0, 0, textLayout.getWidth(), textLayout.getHeight());
                textColorBg.setAlpha(textBgAlpha);
                textColorBg.setBounds(tempTextBoundsRect);
                canvas.concat(matrix);
                textColorBg.draw(canvas);
                canvas.restore();
            }
        }

        if(textWatermarkBg != null){
            if(bounds){
                canvas.save();
                Matrix m = new Matrix();
                m.postTranslate(textWatermarkData.getPaddingLeft(), textWatermarkData.getPaddingTop());

                // The border rectangle is the watermark size minus its paddings, shifted by the
                // left and top padding. Calling postTranslate before postConcat(matrix) applies
                // that offset in sticker space, before the sticker's own transform.
                final int txtW = (int) Math.floor(textWatermarkData.getWidth() - textWatermarkData.getPaddingLeft() - textWatermarkData.getPaddingRight());
                final int txtH = (int) Math.floor(textWatermarkData.getHeight() - textWatermarkData.getPaddingTop() - textWatermarkData.getPaddingBottom());
                Rect rect = new Rect(0, 0, txtW, txtH);
                m.postConcat(matrix);
                canvas.concat(m);
                canvas.drawRect(rect, borderPaint2);
                canvas.restore();
            }
        }
        canvas.save();
        if (textWatermarkData != null) {
            Matrix m = new Matrix();
            m.postTranslate(textWatermarkData.getPaddingLeft(), textWatermarkData.getPaddingTop());

            String text = textLayout.getText().toString();
            Rect textBounds = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), textBounds);

            float dy = 0;
            // Centres the layout vertically in the padded area. With height 200, top padding 20
            // and bottom padding 30, prefH is 150, and a 90 px layout gets dy = 75 - 45 = 30.
            int prefH = (int) Math.floor(textWatermarkData.getHeight() - textWatermarkData.getPaddingTop() - textWatermarkData.getPaddingBottom());
            dy = prefH / 2f - textLayout.getHeight() / 2f;
            m.postTranslate(0, dy);

            m.postConcat(matrix);
            canvas.concat(m);
        } else {
            // Without a watermark, the layout is drawn at the sticker origin.
            canvas.concat(matrix);
        }
        textLayout.draw(canvas);
        // The stroke is drawn after the fill, so its outline lies on top of the glyphs.
        if (hasStroke) {
            if (strokeLayout != null) {
                strokeLayout.draw(canvas);
            }
        }
        canvas.restore();
    }

    @Override
    public final boolean canScale() {
        return true;
    }

    @Override
    public final boolean canDelete() {
        return true;
    }

    @Override
    public final boolean canEdit() {
        return true;
    }

    /**
     * Text stickers report that they cannot be mirrored.
     */
    @Override
    public final boolean canMirror(){
        return false;
    }

    public FontDataItem getFontDataItem() {
        return fontDataItem;
    }

    /**
     * Records the font's guid and switches textPaint's typeface, but does not relayout. The stored
     * layouts keep the old font until measureAndLayout runs.
     */
    public void setFontDataItem(FontDataItem fontDataItem) {
        this.fontDataItem = fontDataItem;
        setTextSourceGuid(fontDataItem.getGuid());

        Typeface typeface = fontDataItem.getTypeface();
        textPaint.setTypeface(typeface);
    }

    public Layout.Alignment getTextAlign() {
        return textAlign;
    }

    public int getTextAlpha() {
        return textPaint.getAlpha();
    }

    public ArrangeType getTextArrangeType() {
        return textArrangeType;
    }

    public int getTextBgAlpha() {
        return textBgAlpha;
    }

    public int getTextBgPosition() {
        return textBgPosition;
    }

    public TextBgType getTextBgType() {
        return textBgType;
    }

    public float getTextCharSpacing() {
        return textPaint.getLetterSpacing();
    }

    public int getTextColor() {
        return textColor;
    }

    public Drawable getTextColorBg() {
        return textColorBg;
    }

    public int getTextColorPosition() {
        return textColorPosition;
    }

    public String getTextContent() {
        return textContent;
    }

    public float getTextLineSpacing() {
        return textLineSpacing;
    }

    public String getTextSourceGuid() {
        return textSourceGuid;
    }

    public void setTextSourceGuid(String guid) {
        textSourceGuid = guid;
    }

    public Typeface getTextTypeface() {
        return textPaint.getTypeface();
    }

    public Drawable getTextWatermarkBg() {
        return textWatermarkBg;
    }

    public void setTextWatermarkBg(Drawable textWatermarkBg) {
        this.textWatermarkBg = textWatermarkBg;
    }

    public int getTextWatermarkContentSelectedIndex() {
        return watermarkContentSelectedIndex;
    }

    public void setTextWatermarkContentSelectedIndex(int watermarkContentSelectedIndex) {
        this.watermarkContentSelectedIndex = watermarkContentSelectedIndex;
    }

    public TextWatermarkData getTextWatermarkData() {
        return textWatermarkData;
    }

    public int getTextWatermarkTitleSelectedIndex() {
        return watermarkTitleSelectedIndex;
    }

    public void setTextWatermarkTitleSelectedIndex(int watermarkTitleSelectedIndex) {
        this.watermarkTitleSelectedIndex = watermarkTitleSelectedIndex;
    }

    /**
     * Sets up the fill paint as anti-aliased bold white text at the sticker_text_size dimension,
     * and sets textColor to match. strokePaint starts as a copy of this paint.
     */
    @Override
    public final void initPaints() {
        super.initPaints();
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setFilterBitmap(true);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.sticker_text_size));
        textColor = Color.WHITE;
        textPaint.setColor(Color.WHITE);

        strokePaint = new TextPaint(textPaint);

        // dashed border drawn around the watermark text area
        borderPaint2 = new Paint();
        borderPaint2.setStyle(Paint.Style.STROKE);
        borderPaint2.setAntiAlias(true);
        borderPaint2.setStrokeWidth(MediaUtils.dpToPx(1.0F));
        // Dash pattern of 4 dp drawn and 2 dp skipped, on a 1 dp line.
        borderPaint2.setPathEffect(new DashPathEffect(new float[]{MediaUtils.dpToPx(4.0F), MediaUtils.dpToPx(2.0F)}, 0));
        borderPaint2.setColor(Color.parseColor("#FFC0C3C8"));
    }

    /**
     * Layout comes first because rebuildBitmaps sizes its bitmaps from the stickerWidth and
     * stickerHeight that measureAndLayout sets.
     */
    @Override
    public final void initContent() {
        measureAndLayout();
        rebuildBitmaps();
    }

    /**
     * Without watermark data, lays the text out at the given width, using the textAlign and
     * textLineSpacing fields rather than the alignment and lineAdd arguments. With watermark data,
     * width is ignored. The text is fitted into the padded watermark area by shrinking the paint's
     * size, and if it still has too many lines, by cutting characters from the end. The chosen
     * size stays set on the paint that was passed in.
     */
    public final StaticLayout createStaticLayout(String text, TextPaint paint, Layout.Alignment alignment, float lineAdd, int width) {
        StaticLayout sl;
        if (textWatermarkData != null) {
            int maxLines = textWatermarkData.getMaxLines();
            final int maxTextSize = textWatermarkData.getMaxTextSize();
            final int minTextSize = textWatermarkData.getMinTextSize();
            int w = (int) Math.floor(textWatermarkData.getWidth() - textWatermarkData.getPaddingLeft() - textWatermarkData.getPaddingRight());
            int h = (int) Math.floor(textWatermarkData.getHeight() - textWatermarkData.getPaddingTop() - textWatermarkData.getPaddingBottom());
            float tx = maxTextSize;
            // Tries sizes from maxTextSize downward in 0.5 steps while the layout has too many
            // lines or is taller than the area. tx is lowered after each try, so with a max of 20
            // and a min of 18 the sizes tried are 20, 19.5, 19 and 18.5.
            do {
                paint.setTextSize(tx);
                sl = new StaticLayout(text, paint, w, alignment, 1.0F, lineAdd, false);
                tx -= 0.5f;
            } while (tx > minTextSize && (sl.getLineCount() > maxLines || sl.getHeight() > h));
            // Trimming happens only for too many lines; a layout that fits the line count but is
            // too tall is kept as it is.
            if (tx <= minTextSize && sl.getLineCount() > maxLines) {
                int len = text.length();
                do {
                    len -= 1;
                    text = text.substring(0, len);

                    sl = new StaticLayout(text, paint, w, alignment, 1.0F, lineAdd, false);
                } while (sl.getLineCount() > maxLines);

                // After the loop finds the longest prefix that fits, one more character is dropped
                // if any remain. For abcdef that first fits as abcd, the result is abc.
                len-= 1;
                if (len > 0) {
                    text = text.substring(0, len);
                    sl = new StaticLayout(text, paint, w, alignment, 1.0F, lineAdd, false);
                }
            }
        } else {
            // includePad is true here but false in the watermark branch.
            sl = new StaticLayout(text, paint, width, textAlign, 1.0F, textLineSpacing, true);
        }
        return sl;
    }

    /**
     * Recycles the current, original and mirrored bitmaps. With watermark data, it then creates a
     * blank ARGB_8888 bitmap the size of the padded watermark area, uses it as the original too,
     * and makes a horizontally flipped copy as the mirrored bitmap. The width and height left
     * after subtracting the paddings must be positive for createBitmap.
     */
    public final void rebuildBitmaps() {
        Bitmap[] bitmaps = new Bitmap[]{currentBitmap, originalBitmap, mirroredBitmap};
        for (Bitmap bitmap : bitmaps) {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            System.gc();
        }
        if (textWatermarkData != null) {
            currentBitmap = Bitmap.createBitmap(stickerWidth - textWatermarkData.getPaddingLeft() - textWatermarkData.getPaddingRight(),
                    stickerHeight - textWatermarkData.getPaddingTop() - textWatermarkData.getPaddingBottom(),
                    Bitmap.Config.ARGB_8888);
        }
        if (currentBitmap != null) {
            // From here on, originalBitmap and currentBitmap refer to the same object.
            originalBitmap = currentBitmap;
        }
        if (textWatermarkData != null) {
            Matrix m = new Matrix();
            m.postScale(-1, 1);//翻转X
            mirroredBitmap = Bitmap.createBitmap(currentBitmap,
                    0,
                    0,
                    stickerWidth - textWatermarkData.getPaddingLeft() - textWatermarkData.getPaddingRight(),
                    stickerHeight - textWatermarkData.getPaddingTop() - textWatermarkData.getPaddingBottom(),
                    m,
                    true);
        }
    }

    /**
     * Measures the text and updates the sticker size.
     */
    public final void measureAndLayout() {
        String text = getTextContent();

        if (textArrangeType == ArrangeType.VERTICAL) {
            text = verticalTextContent;
        }

        // Width is the widest line as measured by textPaint, and never less than 100 px. In
        // vertical mode each line is a single character.
        String[] textLines = text.split("\\n");
        int maxWidth = 100;
        for (String textLine : textLines) {
            maxWidth = (int) Math.max(textPaint.measureText(textLine), maxWidth);
        }

        textLayout = createStaticLayout(text, textPaint, textAlign, textLineSpacing, maxWidth);
        if (hasStroke) {
            // The new stroke paint copies the fill paint's current size, typeface and spacing. It
            // takes black for white text and white for any other color, and draws a 2 px outline.
            strokePaint = new TextPaint(textPaint);
            if (textPaint.getColor() == Color.WHITE) {
                strokePaint.setColor(Color.BLACK);
            } else {
                strokePaint.setColor(Color.WHITE);
            }
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(2f);
            // In the watermark branch, this runs the size search again on the stroke paint,
            // starting once more from maxTextSize.
            strokeLayout = createStaticLayout(text, strokePaint, textAlign, textLineSpacing, maxWidth);
        }
        int w = textLayout.getWidth();
        int h = textLayout.getHeight();
        // With watermark data, the sticker takes the template's size rather than the text's.
        // Either way the size has a floor of 100 by 40, so a 60 by 30 layout gives a 100 by 40
        // sticker.
        if (textWatermarkData != null) {
            w = textWatermarkData.getWidth();
            h = textWatermarkData.getHeight();
        }
        stickerWidth = Math.max(w, 100);
        stickerHeight = Math.max(h, 40);
    }

    /**
     * Recomputes the size and layouts, replaces origPoints with the new box, rebuilds the bitmaps
     * at that size and calls updatePoints last, so the corner points and bitmaps match the new
     * text.
     */
    public final void refreshTextLayout() {
        measureAndLayout();
        // Five x,y pairs: top-left, top-right, bottom-right and bottom-left going clockwise, then
        // the centre.
        final float[] points = new float[10];
        //point 0 (x,y)
        points[0] = 0;
        points[1] = 0;
        //Point 1 (x,y)
        points[2] = stickerWidth;
        points[3] = 0;
        //point 2 (x,y)
        points[4] = stickerWidth;
        points[5] = stickerHeight;
        //point 3 (x,y)
        points[6] = 0;
        points[7] = stickerHeight;
        //Point 4 (x,y) (center)
        points[8] = stickerWidth / 2f;
        points[9] = stickerHeight / 2f;
        origPoints = points;
        rebuildBitmaps();
        updatePoints();
    }

    /**
     * Looks up the template folder named by the watermark guid and reads its info.json, whose svg
     * and typeface keys name files in that folder. Loads the svg, sets the font, text color and
     * shadow on textPaint, and chooses the text. No relayout happens here.
     */
    public final void applyWatermarkData(TextWatermarkData watermarkData) {
        // Stored before the file check, so layout uses the template's size even when info.json is
        // missing.
        textWatermarkData = watermarkData;

        File parentDir = new File(PathHelper.getSourceDir(AssetsDirDataType.WATERMARK), watermarkData.getGuid());
        File infoFile = new File(parentDir, "info.json");
        if (infoFile.exists()) {
            String infoStr = DataHelper.readFileToString(infoFile);
            try {
                JSONObject object = new JSONObject(infoStr);
                String svg = object.optString("svg");
                String typeface = object.optString("typeface");

                StreamSource.mode = 3;
                File file = new File(parentDir, svg);
                FileStreamSource streamSouce = new FileStreamSource(file);
                streamSouce.load(new CallbackAdapter(this, 12));

                // 创建 Typeface
                Typeface tf;
                // A font file that fails to load is recorded to Crashlytics and replaced by the
                // default normal typeface, so the remaining settings still apply.
                try {
                    File tfFile = new File(parentDir, typeface);
                    tf = Typeface.createFromFile(tfFile);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    tf = Typeface.defaultFromStyle(Typeface.NORMAL);
                }

                // 设置让水印前景文字默认为内置文字
                final String txt = textContent;
                String defText = watermarkData.getDefaultText();
                // Text is replaced by the template's default when it is the input placeholder,
                // empty, or still the previous template's default. Anything the user typed is
                // kept.
                if (txt.equals(getContext().getString(R.string.please_input_text)) ||
                        TextUtils.isEmpty(txt) ||
                        txt.equals(lastDefaultText)) {
                    textContent = defText;
                    verticalTextContent = addLineBreaks(defText);
                } else {
                    textContent = txt;
                    verticalTextContent = addLineBreaks(txt);
                }
                // Remembered so that the next template switch can recognise this default as
                // untouched.
                lastDefaultText = defText;

                // 设置文字颜色
                textColor = watermarkData.getTextColor();
                // Reset to -1 because the color now comes from watermarkData.
                textColorPosition = -1;
                textPaint.setColor(textColor);

                // 设置字体
                textPaint.setTypeface(tf);

                // 设置文字阴影
                float radius = (float) watermarkData.getShadowRadius();
                float dx = watermarkData.getShadowDx();
                float dy = watermarkData.getShadowDy();
                int shadowColor = textWatermarkData.getShadowColor();

                watermarkApplied = true;
                textPaint.setShadowLayer(radius, dx, dy, shadowColor);
            } catch (JSONException e) {
                // A malformed info.json is only logged. textWatermarkData stays set, but the font,
                // color, text and shadow keep their earlier values.
                e.printStackTrace();
            }
        }
    }

}

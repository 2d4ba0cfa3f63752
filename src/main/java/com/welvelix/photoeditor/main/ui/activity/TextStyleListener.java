/*
 * Writes the text tool bar's edits onto the text item that is active on the edit page. Each style
 * method first picks its target: a poster text view when the main item is a poster and a poster
 * text is selected, otherwise the root view's current text sticker. It then sets the new fields on
 * that target and has it recompute its layout, with updateBounds for poster views or
 * refreshTextLayout for stickers. Colour and font choices are reported to MaterialTracker before
 * the target is chosen. Editing state and finishing act only on the sticker side.
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextUtils;

import app.toolbar2.ClickDispatcher;
import app.graphics.FileStreamSource;
import app.graphics.StreamSource;
import app.helper.DataHelper;
import app.helper.MaterialTracker;
import app.textedit.EditTextToolBar;
import app.textedit.Refreshable;
import app.util.PathHelper;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.welvelix.photoeditor.components.sticker.TextSticker;
import com.welvelix.photoeditor.main.model.AssetsDirDataType;
import com.welvelix.photoeditor.main.model.MainItemType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.text.FontDataItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.text.TextBgType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.text.TextWatermarkData;
import com.welvelix.photoeditor.poster.PosterItemTextView;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文字贴纸样式切换监听器 - 处理文本属性修改操作
 * 
 * 功能：
 * - 处理文本内容修改
 * - 水印样式应用
 * - 文本对齐方式设置
 * - 背景样式应用
 * - 文本颜色设置
 * - 字体选择
 */
public final class TextStyleListener implements EditTextToolBar.OnTextItemListener {

    public final BaseEditActivity editActivity;

    public final Refreshable refreshable;

    public final EditTextToolBar toolBar;

    /**
     * 创建文字样式监听器
     * @param editActivity 编辑页
     * @param refreshable 状态刷新接口
     * @param toolBar 文字工具栏
     */
    public TextStyleListener(BaseEditActivity editActivity, Refreshable refreshable, EditTextToolBar toolBar) {
        this.editActivity = editActivity;
        this.refreshable = refreshable;
        this.toolBar = toolBar;
    }

    /**
     * 设置文本内容
     * 功能：修改当前编辑的文字内容到海报或贴纸中
     * @param content 新的文本内容
     */
    public final void setTextContent(String content) {
        final BaseEditActivity activity = editActivity;
        // Poster mode applies only when the main item is a poster and isPosterTextSelected is set.
        // Otherwise each handler here falls back to the current text sticker. Both branches do
        // nothing when no item is selected.
        if (activity.getMainItemType() == MainItemType.POSTER && activity.isPosterTextSelected) {
            // 海报模式下修改海报文字
            final PosterItemTextView textView = activity.posterView.getCurrentTextItemView();
            // Both the plain and the vertical form are set from the same content, so either
            // arrangement shows the new text. An empty string is stored as is on the poster side.
            if (textView != null) {
                textView.textContent = content;
                textView.verticalText = PosterItemTextView.insertNewlines(content);
                textView.updateBounds();
            }
        } else {
            // 贴纸模式下修改文字贴纸
            final TextSticker currTextSticker = activity.rootView.getCurrTextSticker();
            if (currTextSticker != null) {
                // Only stickers replace null or empty text with the please_input_text string. For
                // example, clearing the field leaves the sticker showing that string rather than
                // no text.
                if (TextUtils.isEmpty(content)) {
                    // 空内容时使用默认提示文本
                    content = activity.getResources().getString(R.string.please_input_text);
                }
                currTextSticker.textContent = content;
                // The vertical copy is built from the content after any replacement, so both forms
                // always hold the same words.
                currTextSticker.verticalTextContent = TextSticker.addLineBreaks(content);
                currTextSticker.refreshTextLayout();
            }
        }
    }

    /**
     * 应用水印样式
     * 功能：对文字应用水印数据，包括背景、字体、颜色等属性
     * @param selectedTitle 选中的标题索引
     * @param selectedContent 选中的内容索引
     * @param watermarkData 水印数据
     */
    @Override
    public final void applyWatermark(int selectedTitle, int selectedContent, TextWatermarkData watermarkData) {
        final BaseEditActivity activity = editActivity;
        if (activity.getMainItemType() == MainItemType.POSTER && activity.isPosterTextSelected) {
            // 海报模式下应用水印样式
            final PosterItemTextView textView = activity.posterView.getCurrentTextItemView();
            // With no poster text view selected, nothing changes, not even the selection indices.
            if (textView != null) {
                // 设置水印数据
                textView.watermarkData = watermarkData;

                // 获取水印资源目录，准备加载资源
                final File watermarkTargetDir = new File(
                    PathHelper.getSourceDir(AssetsDirDataType.WATERMARK),
                    watermarkData.getGuid()
                );
                // The watermark's files live in a folder named by its guid under the watermark
                // source directory. info.json in that folder names the SVG file and the font file.
                final File watermarkInfoFile = new File(watermarkTargetDir, "info.json");

                // 解析水印信息并加载所需资源
                if (watermarkInfoFile.exists()) {
                    // If info.json is missing, only watermarkData, the bounds and the selection
                    // indices change. The SVG, font, text, colour and shadow stay as they were.
                    String infoContentStr = DataHelper.readFileToString(watermarkInfoFile);
                    try {
                        // Only this constructor can throw JSONException here, because optString
                        // returns a default for a missing key instead of throwing. On a parse
                        // error the rest of the block is skipped, but bounds and indices are still
                        // updated after it.
                        JSONObject rootObject = new JSONObject(infoContentStr);
                        final String svgName = rootObject.optString("svg");  // SVG文件名
                        final String fontName = rootObject.optString("typeface");  // 字体文件名

                        // 加载并设置SVG背景
                        StreamSource.mode = 3;
                        // StreamSource.mode is a static set just before this load, so it also
                        // applies to whatever StreamSource reads next. The loaded SVG is delivered
                        // to a ClickDispatcher built with the text view and 5.
                        new FileStreamSource(new File(watermarkTargetDir, svgName)).load(new ClickDispatcher(textView, 5));

                        // 加载字体
                        Typeface fontTypeface;
                        try {
                            // A missing or unreadable font file is reported to Crashlytics and
                            // replaced by the default normal typeface, so the rest of the
                            // watermark still applies.
                            fontTypeface = Typeface.createFromFile(new File(watermarkTargetDir, fontName));
                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                            fontTypeface = Typeface.defaultFromStyle(Typeface.NORMAL);
                        }

                        // 提取原文本内容，用于水印内容
                        String originText;
                        // In vertical arrangement the text is kept in verticalText, so that copy
                        // is the one checked and reused below.
                        if (textView.arrangeType == PosterItemTextView.ArrangeType.VERTICAL) {
                            originText = textView.verticalText;
                        } else {
                            originText = textView.textContent;
                        }
                        
                        // The watermark's default text replaces the current text when that text is
                        // the placeholder, empty, or equal to textFileName, which holds the
                        // default text of the last watermark applied. For example, applying
                        // watermark A and then B swaps A's untouched default for B's, while text
                        // the user typed is kept. textFileName is then set to this watermark's
                        // default.
                        final String defaultText = watermarkData.getDefaultText();
                        // 使用原文本或默认文本作为新内容
                        if (originText.equals(textView.getContext().getString(R.string.please_input_text)) || TextUtils.isEmpty(originText) || originText.equals(textView.textFileName)) {
                            textView.textContent = defaultText;
                            textView.verticalText = PosterItemTextView.insertNewlines(defaultText);
                        } else {
                            textView.textContent = originText;
                            textView.verticalText = PosterItemTextView.insertNewlines(originText);
                        }
                        textView.textFileName = defaultText;
                        
                        // 应用水印颜色和字体
                        textView.textColor = watermarkData.getTextColor();
                        // -1 clears the palette selection, because the colour now comes from the
                        // watermark rather than from a palette slot.
                        textView.colorPosition = -1;
                        textView.textPaint.setColor(textView.textColor);
                        textView.textPaint.setTypeface(fontTypeface);

                        // 应用阴影效果
                        float radius = (float) watermarkData.getShadowRadius();
                        float dx = watermarkData.getShadowDx();
                        float dy = watermarkData.getShadowDy();
                        // The shadow colour is read from textView.watermarkData, which is the
                        // same object assigned above. Watermarks always turn the shadow on.
                        int shadowColor = textView.watermarkData.getShadowColor();
                        textView.hasShadow = true;
                        textView.textPaint.setShadowLayer(radius, dx, dy, shadowColor);
                    } catch (JSONException e) {
                        // A parse error is only printed. The method goes on to update bounds and
                        // store the selection indices.
                        e.printStackTrace();
                    }
                }
                // 更新文本视图布局
                textView.updateBounds();
                textView.setTextWatermarkTitleSelectedIndex(selectedTitle);
                textView.setTextWatermarkContentSelectedIndex(selectedContent);
            }
        } else {
            // 贴纸模式下应用水印
            final TextSticker currTextSticker = activity.rootView.getCurrTextSticker();
            // Stickers take the whole watermark through applyWatermarkData, so info.json is not
            // read in this branch.
            if (currTextSticker != null) {
                currTextSticker.applyWatermarkData(watermarkData);
                currTextSticker.refreshTextLayout();
                currTextSticker.setTextWatermarkTitleSelectedIndex(selectedTitle);
                currTextSticker.setTextWatermarkContentSelectedIndex(selectedContent);
            }
        }
    }

    /**
     * 设置文本对齐方式
     * 功能：更新文本的对齐方式（左、中、右对齐）
     * @param textAlignment 对齐方式
     */
    public final void setTextAlignment(Layout.Alignment textAlignment) {
        final BaseEditActivity activity = editActivity;
        if (activity.getMainItemType() == MainItemType.POSTER && activity.isPosterTextSelected) {
            // 海报模式下设置对齐方式
            final PosterItemTextView textView = activity.posterView.getCurrentTextItemView();
            // The alignment is only stored on the field; updateBounds is the call that recomputes
            // the poster view with it, as refreshTextLayout does for stickers below.
            if (textView != null) {
                textView.textAlign = textAlignment;
                textView.updateBounds();
            }
        } else {
            // 贴纸模式下设置对齐方式
            final TextSticker currTextSticker = activity.rootView.getCurrTextSticker();
            if (currTextSticker != null) {
                currTextSticker.textAlign = textAlignment;
                currTextSticker.refreshTextLayout();
            }
        }
    }

    /**
     * 应用文本背景
     * 功能：为文字设置背景色或背景样式，并应用透明度和位置
     * @param background 背景drawable
     * @param bgNone 是否不设置背景
     * @param alpha 背景透明度
     * @param position 背景位置索引
     * @param bgType 背景类型（颜色、图案等）
     */
    public final void applyTextBackground(
        Drawable background, boolean bgNone, int alpha, int position, TextBgType bgType
    ) {
        final BaseEditActivity activity = editActivity;
        if (activity.getMainItemType() == MainItemType.POSTER && activity.isPosterTextSelected) {
            // 海报模式下设置文本背景
            final PosterItemTextView textView = activity.posterView.getCurrentTextItemView();
            if (textView != null) {
                // Alpha, position and type are stored in both cases, even when bgNone clears the
                // drawable.
                textView.bgAlpha = alpha;
                textView.bgPosition = position;
                textView.bgType = bgType;

                // bgNone clears only the colour background and keeps any watermark. A real
                // background clears both the watermark background and watermarkData, so this
                // method never leaves a watermark and a colour background set together.
                if (bgNone) {
                    // 不设置背景
                    textView.colorBgDrawable = null;
                } else {
                    // 设置自定义背景
                    textView.watermarkBg = null;
                    textView.watermarkData = null;
                    textView.colorBgDrawable = background;
                }
                textView.updateBounds();
            }
        } else {
            // 贴纸模式下设置文本背景
            final TextSticker currTextSticker = activity.rootView.getCurrTextSticker();
            if (currTextSticker != null) {
                currTextSticker.textBgAlpha = alpha;
                currTextSticker.textBgPosition = position;
                currTextSticker.textBgType = bgType;

                // Same rule as the poster branch, applied to the sticker's own fields.
                if (bgNone) {
                    // 不设置背景
                    currTextSticker.textColorBg = null;
                } else {
                    // 设置自定义背景
                    currTextSticker.textWatermarkBg = null;
                    currTextSticker.textWatermarkData = null;
                    currTextSticker.textColorBg = background;
                }
                currTextSticker.refreshTextLayout();
            }
        }
    }

    /**
     * 应用文本颜色
     * 功能：设置文字的颜色和颜色位置索引
     * @param textColor 文本颜色
     * @param colorPosition 颜色位置索引
     */
    @Override
    public final void applyTextColor(int textColor, int colorPosition) {
        // 记录用户选择的文字颜色
        MaterialTracker.getInstance().postMaterialData(
            editActivity.getMainItemType(), "text_color", "NA", String.valueOf(textColor)
        );

        // The colour was already reported above, so it is tracked even when no text item turns out
        // to be selected.
        final BaseEditActivity activity = editActivity;
        if (activity.getMainItemType() == MainItemType.POSTER && activity.isPosterTextSelected) {
            // 海报模式下设置文本颜色
            final PosterItemTextView textView = activity.posterView.getCurrentTextItemView();
            if (textView != null) {
                // The field keeps the chosen colour and the paint draws with it, so both are set.
                // colorPosition records the palette slot, unlike the -1 a watermark stores.
                textView.textColor = textColor;
                textView.colorPosition = colorPosition;
                textView.textPaint.setColor(textColor);
                textView.updateBounds();
            }
        } else {
            // 贴纸模式下设置文本颜色
            final TextSticker currTextSticker = activity.rootView.getCurrTextSticker();
            if (currTextSticker != null) {
                currTextSticker.textColor = textColor;
                currTextSticker.textColorPosition = colorPosition;
                currTextSticker.textPaint.setColor(textColor);
                currTextSticker.refreshTextLayout();
            }
        }
    }

    /**
     * 应用文本字体
     * 功能：更改文字的字体样式
     * @param fontDataItem 字体数据项
     */
    @Override
    public final void applyTextFont(FontDataItem fontDataItem) {
        // 记录用户选择的字体
        MaterialTracker.getInstance().postMaterialData(
            editActivity.getMainItemType(), "text_font", fontDataItem.getGuid(), fontDataItem.getNick()
        );
        // The tracking call above calls getGuid and getNick on fontDataItem before any check, so a
        // null item throws. The font is also reported when no text item ends up selected.
        final BaseEditActivity activity = editActivity;
        if (activity.getMainItemType() == MainItemType.POSTER && activity.isPosterTextSelected) {
            // 海报模式下设置字体
            final PosterItemTextView textView = activity.posterView.getCurrentTextItemView();
            if (textView != null) {
                textView.setFontDataItem(fontDataItem);
                textView.updateBounds();
            }
        } else {
            // 贴纸模式下设置字体
            final TextSticker currTextSticker = activity.rootView.getCurrTextSticker();
            if (currTextSticker != null) {
                currTextSticker.setFontDataItem(fontDataItem);
                currTextSticker.refreshTextLayout();
            }
        }
    }

    /**
     * The text tool bar's input opens or closes: the current text sticker is marked as being
     * edited, or free to open the editor again.
     */
    @Override
    public final void setTextStickerEditing(boolean editing) {
        // Only the current sticker is touched, whatever the main item type. With no current
        // sticker, nothing changes.
        final TextSticker currTextSticker = editActivity.rootView.getCurrTextSticker();
        if (currTextSticker != null) {
            currTextSticker.setIsEdit(editing);
        }
    }

    /**
     * The finish button ends text editing: the text panel closes like any other.
     */
    @Override
    public final void onTextItemFinish() {
        editActivity.exitEditMode();
    }
}

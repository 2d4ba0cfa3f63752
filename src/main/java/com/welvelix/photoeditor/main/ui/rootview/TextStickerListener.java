/*
 * Handles the callbacks of one text sticker for an EditRootView. It keeps the view's
 * currTextSticker and textStickers in step with selection, raising and deletion. Taps, edits and
 * deletion are forwarded to the StickerActionListener held as the view's onStickerClickListener,
 * which reaches the editing activity through its editor field. Leaving the sticker closes the text
 * panel only when that panel is on top of the activity's tool bar stack, and copy does nothing for
 * text stickers.
 */
package com.welvelix.photoeditor.main.ui.rootview;

import android.view.ViewGroup;

import com.welvelix.photoeditor.components.sticker.StickerMode;
import com.welvelix.photoeditor.components.sticker.TextSticker;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;
import com.welvelix.photoeditor.main.ui.activity.StickerActionListener;

import app.editor.StickerDeleteListener;

public final class TextStickerListener implements StickerDeleteListener {
    public final EditRootView editRootView;
    public final TextSticker sticker;
    /**
     * The group the sticker was added to; onDelete removes the sticker from this group.
     */
    public final ViewGroup parentGroup;
    public TextStickerListener(EditRootView editRootView,
                               TextSticker textSticker, EditRootView systemFilterRootViewSuper) {
        this.editRootView = editRootView;
        sticker = textSticker;
        parentGroup = systemFilterRootViewSuper;
    }
    @Override
    public void onStickerEdit() {
        // The editing check stops a repeated edit callback from reopening the text editor, since
        // setIsEdit(true) below marks the sticker once it is open.
        if (editRootView.onStickerClickListener != null && !sticker.editing) {
            StickerMode mode = StickerMode.TEXT;
            StickerActionListener listener = (StickerActionListener) editRootView.onStickerClickListener;
            BaseEditActivity.logger.debug("===> onStickerEdit");
            switch (mode) {
                case TEXT:
                    BaseEditActivity.onTextStickerSelected(listener.editor, sticker);
                    break;
                default:
                    break;
            }
            sticker.setIsEdit(true);
        }
    }

    @Override
    public void onStickerOut() {
        if (editRootView.onStickerClickListener != null ) {
            StickerMode mode = StickerMode.BITMAP;
            StickerActionListener listener = (StickerActionListener) editRootView.onStickerClickListener;
            BaseEditActivity.logger.debug("===> onStickerOut");
            BaseEditActivity activity = listener.editor;
            // Only closes the text tool bar when it is the open panel, so other open panels are
            // left alone.
            if (!activity.toolBarStack.empty() && activity.toolBarStack.peek().view == activity.textItem) {
                activity.exitEditMode();
            }
        }
    }
    @Override
    public void onStickerTop() {
        // The sticker moves to the end of textStickers before the activity refreshes its sticker
        // and edit state.
        editRootView.textStickers.remove(sticker);
        editRootView.textStickers.add(sticker);
        if (editRootView.onStickerClickListener != null) {
            StickerMode mode = StickerMode.BITMAP;
            StickerActionListener listener = (StickerActionListener) editRootView.onStickerClickListener;
            BaseEditActivity.logger.debug("===> onStickerTop");
            BaseEditActivity activity = listener.editor;
            activity.onStickerChanged();
            activity.refreshEditState();
        }
    }
    // --选中
    @Override
    public void onStickerUsing() {
        // Unlike the bitmap listener, this does not deselect the previous text sticker; it only
        // moves the current pointer to this sticker.
        if (editRootView.currTextSticker == null || editRootView.currTextSticker != this.sticker) {
            editRootView.currTextSticker = sticker;
        }
        if (editRootView.onStickerClickListener != null) {
            StickerMode mode = StickerMode.BITMAP;
            BaseEditActivity.logger.debug("===> onStickerUsing");
        }
    }
    // --单击
    @Override
    public void onStickerTouchDown() {
        if (editRootView.onStickerClickListener != null) {
            ((StickerActionListener) editRootView.onStickerClickListener)
                    .onStickerSingleTap(sticker, StickerMode.TEXT);
        }
    }
    // --双击
    @Override
    public void onStickerRelease() {
        if (editRootView.onStickerClickListener != null) {
            ((StickerActionListener) editRootView.onStickerClickListener)
                    .onStickerDoubleTap(sticker, StickerMode.TEXT);
        }
    }
    // --拷贝
    @Override
    public void onStickerCopy() {
    }
    // --删除
    @Override
    public void onDelete() {
        // The sticker leaves the list and its parent before the activity's onStickerDelete runs,
        // and currTextSticker is cleared whichever sticker it held.
        editRootView.textStickers.remove(sticker);
        editRootView.currTextSticker = null;
        parentGroup.removeView(sticker);
        editRootView.currTextSticker = null;
        if (editRootView.onStickerClickListener != null) {
            ((StickerActionListener) editRootView.onStickerClickListener)
                    .onStickerDelete(sticker, StickerMode.TEXT);
        }
    }
}

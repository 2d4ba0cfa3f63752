/*
 * Handles single taps, double taps and deletes on stickers in the edit root view, branching on the
 * StickerMode ordinal. Whether toolBarStack is empty decides most steps: an empty stack enters a
 * text or sticker edit mode, while a non-empty one forwards the tap or exits. For image stickers,
 * the eraser view model is kept in step: uiState holds the tapped sticker while it is in use, and
 * guids loses a sticker's id when it is deleted.
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.welvelix.photoeditor.components.sticker.StickerMode;
import com.welvelix.photoeditor.components.sticker.TextSticker;
import com.welvelix.photoeditor.main.ui.rootview.EditRootView;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditMode;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarItemStack;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarType;

import java.util.Optional;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Stack;

import analytics.Analytics;
import app.editor.EraserStickerView;
import app.editor.StickerView;

public final class StickerActionListener implements EditRootView.OnStickerClickListener {
    /**
     * Owner of the toolbar stack, text item, current text sticker and eraser view model that all
     * three handlers read and change.
     */
    public final BaseEditActivity editor;

    public StickerActionListener(BaseEditActivity editor) {
        this.editor = editor;
    }

    // Ordinal 1 is the text sticker mode, ordinal 0 the image sticker mode.
    public final void onStickerSingleTap(StickerView stickerView, StickerMode stickerMode) {
        BaseEditActivity.logger.debug("===> onStickerSingleTap");
        final BaseEditActivity editor = this.editor;
        switch (stickerMode.ordinal()) {
            case 1: {
                // Any tapped text sticker becomes the current one, whatever the toolbar state.
                editor.currentTextSticker = (TextSticker) stickerView;
                Stack<EditToolBarItem<EditToolBarItem.ToolBarItemView>> toolBarStack = editor.toolBarStack;
                // With a toolbar open, the tap is forwarded only while textItem accepts clicks;
                // the flag is then turned off, so later taps are not forwarded until
                // onStickerDelete turns it back on.
                if (!toolBarStack.empty()) {
                    if (editor.textItem != null && editor.textItem.needRespondClicks) {
                        BaseEditActivity.onTextStickerSelected(editor, stickerView);
                        editor.textItem.setIsNeedRespondClicks(false);
                    }
                } else {
                    // In this branch the stack is empty, so text edit mode is entered with the
                    // poster text selection cleared.
                    if (toolBarStack.empty()
                            || toolBarStack.peek().view != editor.textItem) {
                        editor.isPosterTextSelected = false;
                        editor.enterEditMode(EditMode.EDIT_TEXT);
                    }
                }
                break;
            }
            case 0: {
                // postValue delivers on the main thread later; the value is the sticker when it is
                // in use, otherwise null.
                editor.eraserViewModel.uiState.postValue(stickerView.using ? stickerView : null);

                EditToolBarItemStack toolBarStack = editor.toolBarStack;
                // With no toolbar open, an analytics event records whether the sticker id starts
                // with "CUSTOM_", and sticker edit mode is entered. The view is cast to
                // EraserStickerView for this.
                if (toolBarStack.empty()) {
                    String stickerId = ((EraserStickerView) stickerView).getStickerId();
                    boolean selectCustomStar = stickerId != null && stickerId.startsWith("CUSTOM_");
                    Analytics.getInstance().sendEvent("ACT_ClickSeleStkr", Collections.singletonMap("select_costum_stkr", selectCustomStar));

                    editor.enterEditMode(EditMode.EDIT_STICKER);
                } else if (toolBarStack.contains(editor.customStickerAdjustItem)) {
                    if (!stickerView.using) {
                        editor.exitEditMode();
                    }
                }
                break;
            }
        }
    }

    public final void onStickerDoubleTap(StickerView stickerView, StickerMode stickerMode) {
        BaseEditActivity.logger.debug("===> onStickerDoubleTap");
        final BaseEditActivity editor = this.editor;
        switch (stickerMode.ordinal()) {
            case 1: {
                // Only with no toolbar open does a double tap set the current text sticker and
                // enter text mode.
                if (editor.toolBarStack.empty()) {
                    editor.currentTextSticker = (TextSticker) stickerView;
                    Stack<EditToolBarItem<EditToolBarItem.ToolBarItemView>> toolBarStack = editor.toolBarStack;
                    if (!toolBarStack.empty()
                            && toolBarStack.peek().view == editor.textItem) {
                        return;
                    }
                    editor.isPosterTextSelected = false;
                    editor.enterEditMode(EditMode.EDIT_TEXT);
                    if (editor.textItem != null) {
                        // The input panel opens 300 ms after text mode is entered.
                        new Handler().postDelayed(editor.textItem::showInputPanel, 300);
                    }
                    break;
                }
                // With a toolbar open, the selection is forwarded while textItem accepts clicks;
                // unlike a single tap, the flag is left on.
                if (editor.textItem != null && editor.textItem.needRespondClicks) {
                    BaseEditActivity.onTextStickerSelected(editor, stickerView);
                }
                break;
            }
            case 0: {
                // Same uiState update as a single tap; sticker edit mode is entered only when no
                // toolbar is open.
                editor.eraserViewModel.uiState.postValue(stickerView.using ? stickerView : null);
                if (editor.toolBarStack.empty()) {
                    editor.enterEditMode(EditMode.EDIT_STICKER);
                }
                break;
            }
        }
    }

    public final void onStickerDelete(StickerView stickerView, StickerMode stickerMode) {
        BaseEditActivity.logger.debug("===> onStickerDelete");
        final BaseEditActivity editor = this.editor;
        switch (stickerMode.ordinal()) {
            case 1: {
                // Deleting a text sticker clears the current one, lets stickers respond again,
                // hides the text input, restores click response and closes edit mode.
                editor.currentTextSticker = null;
                editor.rootView.setStickerEnable(true);
                if (editor.textItem != null) {
                    editor.textItem.hideInput();
                    editor.textItem.setIsNeedRespondClicks(true);
                }
                editor.exitEditMode();
                break;
            }
            case 0: {
                Analytics.getInstance().sendEvent("ACT_ClickDeleItemStkr", null);
                // Only eraser sticker views with an id change the guids list.
                if (stickerView instanceof EraserStickerView) {
                    EraserStickerView eraserStickerView = (EraserStickerView) stickerView;
                    if (eraserStickerView.getStickerId() != null) {
                        String stickerId = eraserStickerView.getStickerId();
                        MutableLiveData<List<String>> usedStickerIds = editor.eraserViewModel.guids;
                        // A missing list value becomes a new empty list, so remove works either
                        // way.
                        List<String> list = Optional.ofNullable(usedStickerIds.getValue()).orElseGet(ArrayList::new);
                        // remove drops only the first matching id; the list is posted only when
                        // something was removed, and otherwise a debug line is logged.
                        if (list.remove(stickerId)) {
                            usedStickerIds.postValue(list);
                        } else {
                            Log.d("s", "remove not used sticker:" + stickerId);
                        }
                    }
                }

                // Edit mode closes only when the top toolbar is the sticker adjust toolbar.
                if (!editor.toolBarStack.isEmpty()
                        && editor.toolBarStack.peek().toolBarType == EditToolBarType.ADJUST_STICKER) {
                    editor.exitEditMode();
                }
                break;
            }
        }
    }
}

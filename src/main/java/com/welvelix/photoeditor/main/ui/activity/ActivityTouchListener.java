/*
 * Routes touches on the edit screens by type: type 0 treats a touch on a BaseEditActivity as a tap
 * outside the current tool, closing the adjust panel, the toolbar or the float-image selection and
 * then clearing the selected index, while any other type forwards the event to the nine-grid
 * editor's image touch listener. The activity is cast to the matching screen class on every touch,
 * so the type given must fit the activity given.
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.helper.DataHelper;
import app.editor.EraserStickerView;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustModelItem;
import com.welvelix.photoeditor.tools.ninegrid.activity.NineGridImageEditorActivity;

/**
 * Touch listener for the edit screens; the type selects
 * which screen it serves.
 */
public final class ActivityTouchListener implements View.OnTouchListener {

    /**
     * 0 selects the BaseEditActivity path; every other value selects the nine-grid path.
     */
    public final int type;
    public final AppCompatActivity activity;

    public ActivityTouchListener(AppCompatActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (type) {
            case 0:
                BaseEditActivity editActivity = (BaseEditActivity) this.activity;
                // When the top toolbar is an AdjustModelItem showing its swap view, a touch closes
                // the panel and the toolbar.
                if (!editActivity.toolBarStack.empty() &&
                        editActivity.toolBarStack.peek().view instanceof AdjustModelItem &&
                        ((AdjustModelItem) editActivity.toolBarStack.peek().view).swapShown) {
                    editActivity.canExitEdit();
                    editActivity.exitEditToolBar();
                } else {
                    if (DataHelper.isDownloadTrialMode()) {
                        if (editActivity.hasFloatImage() && editActivity.isFloatImageSelected()) {
                            editActivity.exitFloatImageSelection();
                        }
                    } else if (editActivity.toolBarStack.size() > 0) {
                        if (editActivity.hasFloatImage() && !editActivity.isFloatImageSelected()) {
                            editActivity.exitEditToolBar();
                        }
                        return false;
                    }
                    // Reached in trial mode or when no toolbar is open; with the pro lock enabled
                    // it closes the toolbar and turns stickers back on for the root view.
                    if (app.config.AppConfig.isProLockEnabled()) {
                        editActivity.exitEditToolBar();
                        editActivity.rootView.setStickerEnable(true);
                    }
                    // Only when no toolbar is open is the current bitmap sticker marked as not in
                    // use; a null sticker is skipped.
                    if (editActivity.toolBarStack.isEmpty()) {
                        EraserStickerView currBitmapSticker = editActivity.rootView.getCurrBitmapSticker();
                        if (currBitmapSticker != null) {
                            currBitmapSticker.setUsing(false);
                        }
                    }
                }
                // Returning false leaves the event unconsumed, so the touched view still handles
                // it.
                editActivity.selectedIndex = -1;
                return false;
            default:
                NineGridImageEditorActivity nineGridImageEditorActivity =
                        (NineGridImageEditorActivity) this.activity;
                nineGridImageEditorActivity.imageTouchListener.onTouch(view, motionEvent);
                // True marks the event consumed after forwarding, so the view's own touch handling
                // does not run.
                return true;
        }
    }
}

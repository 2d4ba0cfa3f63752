/*
 * Reacts to taps on the editor's bottom toolbar and logs changes to its item stack. Each tap
 * resets the text-creation flag and decides whether the main toolbar stays visible. It then routes
 * on the item's toolbar type, usually to showEditPanel on the activity. Every tap ends by
 * notifying the activity and posting a ProFlagRefreshEvent on the default EventBus, so that
 * subscribers can refresh their pro state.
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.widget.Toast;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import analytics.Analytics;
import org.greenrobot.eventbus.EventBus;
import app.core.AppGlobals;
import app.core.Logger2;
import app.dialog3.RecommendAppsDialog;
import app.util.AppUtils;
import app.util2.FileProviderUtils;
import com.welvelix.photoeditor.main.model.MainItemType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarAdapter;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarItemStack;
import com.welvelix.photoeditor.photopicker.ui.PhotosSingleSelectorActivity;

import java.util.Arrays;

import app.events.ProFlagRefreshEvent;

public final class EditToolBarListener implements EditToolBarItemStack.DataChangeListener, EditToolBarAdapter.ItemSelectListener {
    public final BaseEditActivity editActivity;

    public EditToolBarListener(BaseEditActivity editActivity) {
        this.editActivity = editActivity;
    }

    /**
     * Writes two debug lines: the edit mode of the item that changed, tagged with the caller's
     * label, and the full toolbar stack as an array.
     */
    public final void logEditModeChange(Object data, String str) {
        EditToolBarItem item = (EditToolBarItem) data;
        BaseEditActivity activity = this.editActivity;
        activity.getClass();
        String message = "onDataChange: " + str + " ===> " + item.toolBarType.getEditMode().name();

        Logger2 logger2 = BaseEditActivity.logger;
        logger2.debug(message);
        logger2.debug("printEditModeStack: " + Arrays.toString(activity.toolBarStack.toArray()));
    }

    public final void onToolBarItemClick(EditToolBarItem item) {
        BaseEditActivity editActivity = this.editActivity;
        int limit = 4;

        editActivity.getClass();
        // The main toolbar stays visible only when the tapped item's view reports that it cannot
        // enter edit mode.
        editActivity.showMainToolBar(!item.view.getIfCanEnterEdit());
        // Cleared on every tap so that only the TEXT case below leaves it set.
        editActivity.isCreatingNewText = false;
        switch (item.toolBarType) {
            // Crop adjustment and fit call directly into MakerEditActivity and never open an edit
            // panel. The cast assumes the host is that subclass.
            case ADJUST_CROP:
                ((MakerEditActivity) editActivity).onPreviewReady();
                break;

            case FRAME:
                Analytics.getInstance().sendEvent("ACT_ClickFrameLayout", null);
                editActivity.showEditPanel(item);
                break;

            // The photo limit depends on the item type: LAYOUT allows 16, EDIT has no limit,
            // SCRAPBOOK allows 15, POSTER keeps the initial 4, and any other type allows 9. For
            // example, a scrapbook that already holds 15 photos shows the limit toast with 15 and
            // brings the main toolbar back instead of opening a picker.
            case ADD:
                MainItemType type = editActivity.getMainItemType();
                switch (type) {
                    case LAYOUT:
                        limit = 16;
                        break;

                    case EDIT:
                        limit = Integer.MAX_VALUE;
                        break;

                    case POSTER:
                        break;

                    case SCRAPBOOK:
                        limit = 15;
                        break;

                    default:
                        limit = 9;
                        break;
                }

                if (editActivity.photoCount >= limit) {
                    // A duration of 0 is Toast.LENGTH_SHORT. The limit is formatted into the
                    // message.
                    Toast.makeText(editActivity.getApplicationContext(),
                            editActivity.getString(R.string.msg_add_photo_limit,
                                    Integer.valueOf(limit)), 0).show();
                    editActivity.showMainToolBar(true);
                } else if (type == MainItemType.LAYOUT) {
                    Analytics.getInstance().sendEvent("ACT_ClickAddLayout", null);
                    editActivity.showEditPanel(item);
                } else if (type == MainItemType.EDIT) {
                    // The EDIT type opens the single-photo picker with request code 8. All other
                    // non-layout types use 7.
                    PhotosSingleSelectorActivity.start(8, editActivity, true);
                } else {
                    PhotosSingleSelectorActivity.start(7, editActivity, true);
                }
                break;

            case RECOMMEND:
                // If the recommended app is installed, a dialog is shown. The activity must still
                // be alive and no fragment may already hold the tag, which stops the dialog from
                // stacking on repeated taps. If the app is missing, the cross-promotion flow opens
                // instead. The edit panel opens in both cases.
                if (FileProviderUtils.isAppInstalled(AppGlobals.application, "ai.photo.art.style.avatar.cartoon")) {
                    if (!editActivity.isFinishing() && !editActivity.isDestroyed() &&
                            editActivity.getSupportFragmentManager().findFragmentByTag("FreeTrialVipResourceDialogFragment") == null) {

                        RecommendAppsDialog dialog = new RecommendAppsDialog();
                        if (!dialog.isAdded()) {
                            dialog.showSafely(editActivity, "FreeTrialVipResourceDialogFragment");
                        }
                    }
                    editActivity.showEditPanel(item);
                } else {
                    AppUtils.openCrossPromotion("ai.photo.art.style.avatar.cartoon", "ai_cartoon");
                    editActivity.showEditPanel(item);
                }
                break;

            case TEXT:
                editActivity.isCreatingNewText = true;
                editActivity.showEditPanel(item);
                break;

            case FIT:
                ((MakerEditActivity) editActivity).fitCanvasToRatio(false);
                break;

            default:
                editActivity.showEditPanel(item);
                break;
        }
        // Runs after every case, including the limit-reached path of ADD.
        editActivity.onEditToolBarShown(item);
        EventBus.getDefault().post(new ProFlagRefreshEvent());
    }
}

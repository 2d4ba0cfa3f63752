/*
 * Carries out the solid-color row's actions on the edit activity, which it reaches by casting the
 * item's listener to BackgroundBlurListener. Choosing a swatch records it in preferences, the
 * activity's background data, its view model and the draft, then applies the drawable. Opening the
 * picker shows the activity's pick view over a bitmap the size of the root view and wires the
 * view's start, update, cancel and end callbacks. All four actions clear the gradient adapter's
 * selection, so the gradient row shows nothing selected after a solid-color action.
 */
package com.welvelix.photoeditor.main.ui.view.edittoolbar.background;

import org.greenrobot.eventbus.EventBus;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import analytics.Analytics;
import app.click2.BackgroundSelectionListener;
import app.helper.DataHelper;
import app.helper.MaterialTracker;
import app.purchase.TrialChecker;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.draft.bean.draft.BackgroundDraftInfo;
import com.welvelix.photoeditor.main.model.data.BackgroundData;
import com.welvelix.photoeditor.main.ui.activity.ColorPickerConsumer;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;
import com.welvelix.photoeditor.main.ui.activity.BackgroundBlurListener;
import com.welvelix.photoeditor.main.ui.activity.ModeBiConsumer;
import com.welvelix.photoeditor.main.ui.activity.PickerPostRunnable;

import draft3.DraftSession;

import java.util.HashMap;

import app.events.ProFlagRefreshEvent;

public final class SolidColorCallback implements SolidColorAdapter.SolidColorListener {
    public final BackgroundModelItem item;

    public SolidColorCallback(BackgroundModelItem item) {
        this.item = item;
    }

    @Override
    public void onPickerHidden() {
        // The pick view field is set in openColorPicker, so this hides the picker only once it
        // exists.
        if (((BackgroundBlurListener) this.item.listener).editActivity.pickerView != null) {
            ((BackgroundBlurListener) this.item.listener).editActivity.pickerView.setVisibility(View.INVISIBLE);
        }

        this.item.gradientAdapter.setSelectedPosition(-1);
        this.item.paletteView.setVisibility(View.VISIBLE);
    }

    @Override
    public MutableLiveData openColorPicker() {
        BackgroundModelItem model = this.item;
        model.gradientAdapter.setSelectedPosition(-1);
        BaseEditActivity activity = ((BackgroundBlurListener) model.listener).editActivity;
        // Drops any gradient background, as onColorSelected also does.
        activity.gradientBackground = null;
        MutableLiveData liveData = new MutableLiveData();
        // Pro state is read once and captured by the analytics map below.
        boolean isProActive = TrialChecker.getInstance(activity).isProActive();
        Analytics.getInstance().sendEvent("ACT_ClickCoPickerBackground",
                new HashMap<String, Object>() {
                    {
                        this.put("pro_mumber", isProActive);
                        this.put("edit_type", activity.getMainItemType().getItemTypeName());
                    }
                });

        MaterialTracker.getInstance().postMaterialData(activity.getMainItemType(), "background", "NA", "picker");

        ColorDrawable drawable = new ColorDrawable();
        activity.pickerView = activity.findViewById(R.id.pv_pick_view);
        activity.pickerView.setVisibility(View.VISIBLE);
        // The capture bitmap takes the root view's measured size, so the root must already be laid
        // out; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(activity.rootView.getMeasuredWidth(), activity.rootView.getMeasuredHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        BackgroundSelectionListener selectionListener = ((BackgroundBlurListener) model.listener).selectionListener;
        // A single consumer handles both start and update, and gets the canvas, the bitmap, the
        // ColorDrawable and the live data that is returned to the caller.
        ColorPickerConsumer consumer = new ColorPickerConsumer(((BackgroundBlurListener) model.listener), canvas, bitmap, drawable, liveData, selectionListener, 1);
        activity.pickerView.setPickStartListener(consumer);
        activity.pickerView.setPickUpdateListener(consumer);

        // Hides the picker (keeping its space) and clears its four listeners, so a hidden picker
        // no longer calls back.
        Runnable consumer1 = () -> {
            activity.pickerView.setVisibility(View.INVISIBLE);
            activity.pickerView.startListener = null;
            activity.pickerView.updateListener = null;
            activity.pickerView.endListener = null;
            activity.pickerView.cancelListener = null;
        };
        activity.pickerView.setPickCancelListener(consumer1);

        // The end callback wraps the same cleanup runnable used for cancel.
        activity.pickerView.setPickEndListener(new ModeBiConsumer(consumer1, 1));

        // Queued on the pick view's message queue, so it runs on the UI thread after this method
        // returns.
        activity.pickerView.post(new PickerPostRunnable(activity.pickerView, 1));
        // The caller gets the live data at once; it starts with no value.
        return liveData;
    }

    @Override
    public void cancelSelection() {
        this.item.gradientAdapter.setSelectedPosition(-1);
    }

    @Override
    public void onColorSelected(final Drawable drawable, final int itemPosition) {
        // Without a listener nothing is recorded or applied, but the gradient selection is still
        // cleared at the end.
        if (this.item.listener != null) {
            if (((BackgroundBlurListener) this.item.listener).editActivity.pickerView != null) {
                ((BackgroundBlurListener) this.item.listener).editActivity.pickerView.setVisibility(View.INVISIBLE);
            }

            Analytics.getInstance().sendEvent("click_tool_bg_item",
                    new HashMap<String, Object>() {
                        {
                            this.put("type", "color_solid");
                            this.put("position", itemPosition);
                        }
                    });

            BaseEditActivity activity = ((BackgroundBlurListener) this.item.listener).editActivity;
            activity.gradientBackground = null;
            activity.findViewById(R.id.pv_pick_view).setVisibility(View.INVISIBLE);
            // Stores type SOLID_COLOR, the index and an empty guid under the
            // last_background_resource keys.
            DataHelper.mainPrefs.putString(activity.getContext(), "last_background_resource_type", BackgroundType.SOLID_COLOR.name());
            DataHelper.mainPrefs.putInt(activity.getContext(), itemPosition, "last_background_resource_position");
            DataHelper.mainPrefs.putString(activity.getContext(), "last_background_resource_guid", "");
            // The key is "solid_" plus the index, so index 5 gives solid_5, the same key the
            // background data gets below.
            MaterialTracker.getInstance().postMaterialData(activity.getMainItemType(), "background", "NA", "solid_" + itemPosition);
            // The activity's background data is changed in place, with the group cleared because a
            // solid color has none, and then posted, so view model observers receive that same
            // object on the main thread.
            activity.backgroundData.backgroundGroup = null;
            activity.backgroundData.selectedIndex = itemPosition;
            activity.backgroundData.resourceType = BackgroundData.ResourceType.SOLID;
            activity.backgroundData.resourceKey = "solid_" + itemPosition;
            activity.backgroundViewModel.backgroundData.postValue(activity.backgroundData);
            ((BackgroundBlurListener) this.item.listener).selectionListener.onBackgroundApplied(BackgroundType.SOLID_COLOR, drawable);
            EventBus.getDefault().post(new ProFlagRefreshEvent());
            DraftSession draftSession = activity.draftManager;
            // The draft is updated only if a session exists; clearing the group and saving the
            // color index make it describe a solid color.
            if (draftSession != null) {
                BackgroundDraftInfo info = draftSession.getOrCreateBackgroundInfo();
                info.setResourceType(BackgroundType.SOLID_COLOR);
                info.setBackgroundItemGroup(null);
                info.setColorIndex(itemPosition);
            }

        }
        this.item.gradientAdapter.setSelectedPosition(-1);
    }
}

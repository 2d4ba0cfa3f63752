/*
 * Samples the colour under a picker position and applies it. accept takes x and y as Floats, draws
 * the edit root view into the shared canvas, reads the bitmap pixel at that point and publishes it
 * through the drawable, the LiveData and the picker view. Type 0 then hands the colour to the
 * graffiti brush; any other type applies it as a solid background and resets the saved background
 * choice, the view model state and the draft record.
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;

import androidx.lifecycle.MutableLiveData;

import app.helper.DataHelper;
import app.click2.BackgroundSelectionListener;
import com.welvelix.photoeditor.components.graffiti.GraffitiView;
import com.welvelix.photoeditor.draft.bean.draft.BackgroundDraftInfo;
import com.welvelix.photoeditor.main.model.data.BackgroundData;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundType;

import java.util.function.BiConsumer;

/**
 * Consumer used by the color picker to apply a picked color
 * to the currently edited view.
 */
public final class ColorPickerConsumer implements BiConsumer {
    /**
     * 0 for the graffiti path, any other value for the background path; it also decides how owner
     * and extra are cast.
     */
    public final int type;
    public final Object owner;

    public final Canvas canvas;
    public final Bitmap bitmap;
    public final ColorDrawable drawable;
    public final MutableLiveData data;
    /**
     * For type 0 the String passed to GraffitiView.setColor, otherwise the
     * BackgroundSelectionListener that receives the colour.
     */
    public final Object extra;

    public ColorPickerConsumer(Object owner, Canvas canvas, Bitmap bitmap, ColorDrawable drawable, MutableLiveData data, Object extra, int type) {
        this.type = type;
        this.owner = owner;
        this.canvas = canvas;
        this.bitmap = bitmap;
        this.drawable = drawable;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public void accept(Object objx, Object objy) {
        switch (this.type) {
            case 0:
                GraffitiUndoListener activity = (GraffitiUndoListener) this.owner;
                String color = (String) this.extra;
                float x = (Float) objx;
                float y = (Float) objy;
                activity.editActivity.rootView.draw(this.canvas);
                // Math.min keeps the sample inside the right and bottom edge, and the int cast
                // truncates: on a 1080-wide bitmap x 1200.5 reads column 1079 and x 500.7 reads
                // column 500.
                int imageX = (int) Math.min(x, bitmap.getWidth() - 1);
                int imageY = (int) Math.min(y, bitmap.getHeight() - 1);
                int pixel = bitmap.getPixel(imageX, imageY);
                drawable.setColor(pixel);
                // postValue delivers the drawable to observers on the main thread, so this call
                // also works off it.
                data.postValue(drawable);
                activity.editActivity.pickerView.setPickedColor(pixel);
                BaseEditActivity.EditInteractionListener colorPickedListener = activity.editActivity.interactionCallback;
                if (colorPickedListener != null) {
                    // The cast requires the callback to be a GraffitiHostImpl; the brush colour is
                    // set only when its graffiti view exists.
                    GraffitiView graffitiView = ((BaseEditActivity.GraffitiHostImpl) colorPickedListener).baseActivity.graffitiView;
                    if (graffitiView != null) {
                        graffitiView.setColor(pixel, color);
                    }
                }
                break;
            default:
                BackgroundBlurListener activity2 = (BackgroundBlurListener) this.owner;
                BackgroundSelectionListener listener = (BackgroundSelectionListener) this.extra;
                float x2 = (Float) objx;
                float y2 = (Float) objy;
                activity2.editActivity.rootView.draw(this.canvas);
                int imageX2 = (int) Math.min(x2, bitmap.getWidth() - 1);
                int imageY2 = (int) Math.min(y2, bitmap.getHeight() - 1);
                int pixel2 = bitmap.getPixel(imageX2, imageY2);
                drawable.setColor(pixel2);
                data.postValue(drawable);
                activity2.editActivity.pickerView.setPickedColor(pixel2);
                listener.onBackgroundApplied(BackgroundType.SOLID_COLOR, drawable);
                // Clearing the last-used resource type, position and guid means a picked colour
                // leaves no saved background resource to restore.
                DataHelper.mainPrefs.putString(activity2.editActivity, "last_background_resource_type", BackgroundType.NONE.name());
                DataHelper.mainPrefs.putInt(activity2.editActivity, -1, "last_background_resource_position");
                DataHelper.mainPrefs.putString(activity2.editActivity, "last_background_resource_guid", "");
                activity2.editActivity.backgroundData.backgroundGroup = null;
                activity2.editActivity.backgroundData.selectedIndex = -1;
                activity2.editActivity.backgroundData.resourceType = BackgroundData.ResourceType.COLOR_PICKER;
                // The key carries the signed ARGB int, so opaque red 0xFFFF0000 gives
                // "picker_-65536".
                activity2.editActivity.backgroundData.resourceKey = "picker_" + pixel2;
                // Posting the same mutated object notifies background observers of the new colour
                // state.
                activity2.editActivity.backgroundViewModel.backgroundData.postValue(activity2.editActivity.backgroundData);
                // Only an existing draft manager records the colour, with colour index -1 and no
                // item group.
                if (activity2.editActivity.draftManager != null) {
                    BackgroundDraftInfo info = activity2.editActivity.draftManager.getOrCreateBackgroundInfo();
                    info.setResourceType(BackgroundType.SOLID_COLOR);
                    info.setColorIndex(-1);
                    info.setBackgroundItemGroup(null);
                    info.setBackgroundColor(pixel2);
                }
                break;
        }
    }

    @Override
    public BiConsumer andThen(BiConsumer biConsumer) {
        switch (this.type) {
            case 0:
                return BiConsumer.super.andThen(biConsumer);
            default:
                return BiConsumer.super.andThen(biConsumer);
        }
    }
}

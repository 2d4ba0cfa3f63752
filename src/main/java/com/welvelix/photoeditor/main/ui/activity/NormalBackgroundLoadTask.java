/*
 * Loads one background image off the UI thread, then applies it as a non-tiled background.
 * doInBackground fetches the bitmap for the group's guid and the child path at index.
 * onPostExecute, on the main thread, records the choice in the activity's shared backgroundData,
 * publishes it, hands a drawable to the callback and posts a ProFlagRefreshEvent.
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;

import app.click2.BackgroundSelectionListener;
import com.welvelix.photoeditor.main.model.data.BackgroundData;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundItemGroup;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundType;
import org.greenrobot.eventbus.EventBus;
import app.helper.DataHelper;
import app.helper.MaterialTracker;

import app.events.ProFlagRefreshEvent;

public final class NormalBackgroundLoadTask extends AsyncTask<Void, Void, Bitmap> {

    public final BaseEditActivity fragment;
    public final BackgroundItemGroup group;
    public final int index;
    public final BackgroundSelectionListener callback;

    public NormalBackgroundLoadTask(BaseEditActivity fragment, BackgroundItemGroup group, int index, BackgroundSelectionListener callback) {
        this.fragment = fragment;
        this.group = group;
        this.index = index;
        this.callback = callback;
    }

    @androidx.annotation.Nullable
    @Override
    public Bitmap doInBackground(Void... voids) {
        return DataHelper.getBackgroundBitmap(fragment.getContext(), group.getGuid(), group.getBackgroundChildPaths().get(index));
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        // The resource key prefixes the child path with "normal_", so a path "bg_3.jpg" is tracked
        // and stored as "normal_bg_3.jpg".
        MaterialTracker.getInstance().postMaterialData(fragment.getMainItemType(),
                "background", group.getGuid(), "normal_" + group.getBackgroundChildPaths().get(index));
        fragment.backgroundData.backgroundGroup = group;
        fragment.backgroundData.selectedIndex = index;
        fragment.backgroundData.resourceType = BackgroundData.ResourceType.NORMAL;
        fragment.backgroundData.resourceKey = "normal_" + group.getBackgroundChildPaths().get(index);
        // The same backgroundData object is posted after all four fields are set, so observers
        // read the new group, index, type and key together.
        fragment.backgroundViewModel.backgroundData.postValue(fragment.backgroundData);
        BackgroundType backgroundType = BackgroundType.NORMAL;
        // The bitmap is nullable per doInBackground and is wrapped as it comes; the drawable keeps
        // its default, non-tiled mode.
        BitmapDrawable drawable = new BitmapDrawable(bitmap);
        callback.onBackgroundApplied(backgroundType, drawable);
        EventBus.getDefault().post(new ProFlagRefreshEvent());
    }
}

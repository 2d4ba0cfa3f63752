/*
 * Loads one background image off the UI thread and applies it as a tiled background.
 * doInBackground fetches the bitmap for the group's guid and the child path at index.
 * onPostExecute records the choice in the activity's backgroundData, publishes it, gives the
 * callback a tiling drawable, posts a ProFlagRefreshEvent and, when a draft manager exists,
 * updates the draft.
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import app.click2.BackgroundSelectionListener;
import com.welvelix.photoeditor.draft.bean.draft.BackgroundDraftInfo;
import com.welvelix.photoeditor.main.model.data.BackgroundData;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundItemGroup;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundType;
import org.greenrobot.eventbus.EventBus;
import app.helper.DataHelper;
import app.helper.MaterialTracker;

import java.util.Objects;

import app.events.ProFlagRefreshEvent;

public final class RepeatBackgroundLoadTask extends AsyncTask<Void, Void, Bitmap> {

    public final BaseEditActivity fragment;
    public final BackgroundItemGroup group;
    public final int index;
    public final BackgroundSelectionListener callback;

    public RepeatBackgroundLoadTask(BaseEditActivity fragment, BackgroundItemGroup group, int index, BackgroundSelectionListener callback) {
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
        MaterialTracker.getInstance().postMaterialData(fragment.getMainItemType(),
                "background", group.getGuid(), "repeat_" + group.getBackgroundChildPaths().get(index));
        fragment.backgroundData.backgroundGroup = group;
        fragment.backgroundData.selectedIndex = index;
        fragment.backgroundData.resourceType = BackgroundData.ResourceType.REPEAT;
        fragment.backgroundData.resourceKey = "repeat_" + group.getBackgroundChildPaths().get(index);
        fragment.backgroundViewModel.backgroundData.postValue(fragment.backgroundData);
        Drawable drawable = new BitmapDrawable(bitmap);
        ((BitmapDrawable) drawable).setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        ((BitmapDrawable) drawable).setDither(true);
        this.callback.onBackgroundApplied(BackgroundType.REPEAT, drawable);
        EventBus.getDefault().post(new ProFlagRefreshEvent());

        if (Objects.nonNull(fragment.draftManager)) {
            // Without a draft manager the draft is left as it is; with one, the type becomes
            // REPEAT and the color index and color are set to -1 and 0, replacing whatever an
            // earlier color background left there.
            BackgroundDraftInfo backgroundDraft = fragment.draftManager.getOrCreateBackgroundInfo();
            backgroundDraft.setResourceType(BackgroundType.REPEAT);
            backgroundDraft.setColorIndex(-1);
            backgroundDraft.setBackgroundColor(0);
        }
    }
}

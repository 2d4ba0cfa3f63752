/*
 * Shows the backgrounds of one BackgroundItemGroup as preview thumbnails and turns a tap into a
 * full background change. setGroup supplies the group, and each thumbnail is loaded from a file
 * under the group's guid folder in the background source directory. A tap moves the selection,
 * then goes through the listener, which must be a PaletteColorListener, to its BackgroundModelItem
 * and on to the BaseEditActivity. There it writes the chosen group and index, clears the solid and
 * gradient selections, posts a BackgroundChangedEvent, saves the choice in preferences, starts a
 * load task and updates the draft.
 */
package com.welvelix.photoeditor.main.ui.view.edittoolbar.background;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import app.config.AppConfig;
import com.welvelix.photoeditor.draft.bean.draft.BackgroundDraftInfo;
import com.welvelix.photoeditor.main.model.AssetsDirDataType;
import com.welvelix.photoeditor.main.model.data.BackgroundData;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;
import com.welvelix.photoeditor.main.ui.activity.RepeatBackgroundLoadTask;
import com.welvelix.photoeditor.main.ui.activity.NormalBackgroundLoadTask;

import analytics.Analytics;
import org.greenrobot.eventbus.EventBus;
import app.click2.BackgroundSelectionListener;
import app.click2.PaletteColorListener;
import com.welvelix.photoeditor.main.ui.activity.BackgroundBlurListener;
import app.core.AppGlobals;
import app.core.SharedPrefs;
import app.events.BackgroundChangedEvent;
import image.ImageLoader;
import app.helper.DataHelper;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import app.util.MediaUtils;
import app.util.PathHelper;

import draft3.DraftSession;

import java.io.File;
import java.util.HashMap;

/**
 * The adapter for the background child
 */
public final class BackgroundChildAdapter extends RecyclerView.Adapter {

    /**
     * Holds the application context, not the one passed in, so the adapter keeps no reference to
     * an activity; onBindViewHolder loads images with it, so setGroup must run before any row is
     * bound.
     */
    public Context context;
    public BackgroundItemGroup group;
    /**
     * Adapter position of the bordered thumbnail, or -1 when nothing is selected.
     */
    public int selectedPosition = -1;
    /**
     * The click handler only checks this for null and then casts it to PaletteColorListener; with
     * a null listener, taps do nothing, not even a selection change.
     */
    @Nullable
    @SuppressWarnings({"java:S1845","java:S3008"})
    public ChildListener listener;

    /**
     * Replaces the shown group and redraws every row; selectedPosition is not reset here.
     */
    public void setGroup(Context context, BackgroundItemGroup group) {
        this.context = context.getApplicationContext();
        this.group = group;
        notifyDataSetChanged();
    }

    /**
     * Redraws only when the index actually changes, so repeated calls with the same value cost
     * nothing.
     */
    public void setSelectedPosition(int position) {
        if (selectedPosition != position) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tool_bar_background_item, parent, false);
        return new ChildHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ChildHolder vh = (ChildHolder) holder;

        File baseFile;
        // Every group type, including any not listed, resolves to the same folder named after the
        // group's guid.
        switch (group.getType()) {
            default:
            case NORMAL:
            case REPEAT:
                baseFile = new File(PathHelper.getSourceDir(AssetsDirDataType.BACKGROUND), group.getGuid());
                break;
        }

        // The child path at this position is relative to that folder, so a path "a.png" in group
        // "g1" becomes the background source dir, then g1, then a.png.
        File imageFile = new File(baseFile, group.getBackgroundChildPaths().get(position));
        ImageLoader.with(context)
                .load(imageFile)
                .placeholder(R.drawable.ic_vector_place_holder)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(MediaUtils.dpToPx(4f))))
                .into(vh.previewImage);

        // Only the row equal to selectedPosition shows its border.
        if (position == selectedPosition) {
            vh.borderView.setVisibility(View.VISIBLE);
        } else {
            vh.borderView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        if (group == null) {
            return 0;
        }

        // A group of any type other than NORMAL or REPEAT shows no rows.
        return switch (group.getType()) {
            case NORMAL, REPEAT -> group.getBackgroundChildPaths().size();
            default -> 0;
        };
    }

    @Override
    public long getItemId(int position) {
        // The id is the hash of the child's path string, so equal paths give equal ids; other
        // types give 0.
        return switch (group.getType()) {
            case NORMAL, REPEAT -> group.getBackgroundChildPaths().get(position).hashCode();
            default -> 0;
        };
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        ChildHolder vh = (ChildHolder) holder;
        super.onViewRecycled(vh);
        // Clears this holder's image request so that a recycled view does not later receive a
        // stale thumbnail.
        if(null != vh.previewImage){
            ImageLoader.with(AppGlobals.application).clear(vh.previewImage);
        }
    }

    public final class ChildHolder extends RecyclerView.ViewHolder {

        public final ImageView previewImage;
        public final View borderView;

        public ChildHolder(View inflate) {
            super(inflate);
            previewImage = inflate.findViewById(R.id.iv_background_preview);
            borderView = inflate.findViewById(R.id.view_border);

            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null == listener) {
                        return;
                    }
                    // Tapping the thumbnail that is already selected does nothing.
                    if (selectedPosition == getAdapterPosition()) {
                        return;
                    }
                    // The old row is refreshed first so its border disappears, and only then is
                    // the new position taken.
                    notifyItemChanged(selectedPosition);
                    selectedPosition = getAdapterPosition();
                    // getAdapterPosition returns -1 when the holder is no longer tied to a
                    // position; the selection then stays at -1 and nothing else happens.
                    if (selectedPosition < 0) {
                        return;
                    }
                    notifyItemChanged(selectedPosition);

                    BackgroundItemGroup itemGroup = group;
                    int position = selectedPosition;
                    // The listener must be a PaletteColorListener, otherwise the cast
                    // throws ClassCastException.
                    BackgroundModelItem modelItem = ((PaletteColorListener) listener).item;
                    if (modelItem.listener == null) {
                        return;
                    }
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("guid", itemGroup.getGuid());
                    params.put("position", position);
                    Analytics.getInstance().sendEvent("click_tool_bg_item", params);

                    // Record the choice on the toolbar item and clear the other selections
                    modelItem.resourceGuid = itemGroup.getGuid();
                    modelItem.selectedItemIndex = position;
                    modelItem.solidAdapter.setSelectedPosition(-1);
                    modelItem.gradientAdapter.setSelectedPosition(-1);

                    // modelItem.listener must be a BackgroundBlurListener; its activity and
                    // selection listener drive the rest of the change.
                    BackgroundBlurListener callback =
                            (BackgroundBlurListener) modelItem.listener;
                    BaseEditActivity activity = callback.editActivity;
                    // Clearing the gradient and setting group and index on the activity's
                    // background data makes this group the active background.
                    activity.gradientBackground = null;
                    BackgroundData backgroundData = activity.backgroundData;
                    backgroundData.backgroundGroup = itemGroup;
                    backgroundData.selectedIndex = position;
                    // onLockedBackgroundSelected fires for a locked group only when AppConfig.isProLockEnabled() also
                    // holds. Selection and loading go ahead in either case.
                    if (AppConfig.isProLockEnabled() && itemGroup.isLocked()) {
                        activity.onLockedBackgroundSelected();
                    }
                    // Posted after the activity state is updated, so subscribers see the new group
                    // and index.
                    EventBus.getDefault().post(new BackgroundChangedEvent());

                    // Remember the last chosen background resource
                    SharedPrefs prefs = DataHelper.mainPrefs;
                    // Stores the type name, position and guid of the last choice in the main
                    // preferences.
                    prefs.putString(activity.getContext(), "last_background_resource_type", itemGroup.getType().name());
                    prefs.putInt(activity.getContext(), position, "last_background_resource_position");
                    prefs.putString(activity.getContext(), "last_background_resource_guid", itemGroup.getGuid());

                    BackgroundSelectionListener loadListener = callback.selectionListener;
                    // The load task is picked by the type's enum ordinal: 3 starts a
                    // RepeatBackgroundLoadTask, 4 a NormalBackgroundLoadTask, and any other
                    // ordinal loads nothing.
                    switch (itemGroup.getType().ordinal()) {
                        case 3:
                            new RepeatBackgroundLoadTask(activity, itemGroup, position, loadListener).execute();
                            break;
                        case 4:
                            new NormalBackgroundLoadTask(activity, itemGroup, position, loadListener).execute();
                            break;
                        default:
                            break;
                    }

                    // Keep the draft in sync with the selection
                    DraftSession draftSession = activity.draftManager;
                    // The activity's draft session may be absent; when it is present, it gets the
                    // group, type NORMAL, colour index -1 and colour 0.
                    if (draftSession != null) {
                        BackgroundDraftInfo info = draftSession.getOrCreateBackgroundInfo();
                        info.setResourceType(BackgroundType.NORMAL);
                        info.setBackgroundItemGroup(itemGroup);
                        info.setColorIndex(-1);
                        info.setBackgroundColor(0);
                    }
                    // The shared DraftSession instance is updated in every case with the group
                    // title index, guid, item index and the tapped child's path.
                    BackgroundDraftInfo draftInfo = DraftSession.getInstance().getOrCreateBackgroundInfo();
                    draftInfo.setResourceType(BackgroundType.NORMAL);
                    draftInfo.setColorIndex(-1);
                    draftInfo.setGroupTitleIndex(modelItem.selectedGroupIndex);
                    draftInfo.setGroupGuid(modelItem.resourceGuid);
                    draftInfo.setGroupSelectIndex(modelItem.selectedItemIndex);
                    draftInfo.setImageUrl(itemGroup.getBackgroundChildPaths().get(position));
                }
            });
        }
    }

    /**
     * Has no methods; the click handler casts the stored listener to PaletteColorListener instead.
     */
    public interface ChildListener {

    }

}

/*
 * Binds each StickerItemGroup to a store row and turns the row button's clicks into store actions.
 * A download click walks from selectListener to the StoreCenterActivity, records the group there,
 * and then downloads, opens the upgrade screen or asks for an unlock; a use click finishes the
 * activity with the group's guid. Each download gets a StickerDownloadCallback fixed to the
 * clicked row, which writes progress and state into the group and calls notifyItemChanged, using
 * payload 1 for progress-only updates. stickerGroups must be set before rows bind, and
 * selectListener before clicks act.
 */
package app.poster;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.model.DownloadState;
import com.welvelix.photoeditor.main.model.StoreUseType;
import com.welvelix.photoeditor.main.ui.activity.ProRalviLinActivity;
import com.welvelix.photoeditor.main.ui.activity.StoreCenterActivity;
import com.welvelix.photoeditor.main.ui.view.ProgressButton;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.SourceItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.sticker.StickerItemGroup;

import analytics.Analytics;
import app.core.AppGlobals;
import ads.interstitial.ActionClickListener;
import app.helper.DataHelper;
import app.helper.MaterialApiClient;
import image.ImageLoader;
import app.purchase.TrialChecker;
import ads.ItemCallback;
import tracking.EventTracker;
import draft.callback.FrameCallback;

import java.util.List;

/**
 * Store list of sticker groups. Each row shows a banner, a name, a sticker count, a pro flag and a
 * download button whose state follows the group's download state.
 */
public final class StoreStickerGroupAdapter extends RecyclerView.Adapter<StoreStickerGroupAdapter.StickerGroupViewHolder> {
    public final Context context;
    /**
     * Passed as the third argument of setState for rows drawn without an active pro licence.
     */
    public final boolean isProUser;
    /**
     * Set by the caller; a null list shows no rows.
     */
    public List<StickerItemGroup> stickerGroups;
    /**
     * Stays -1 until a download or use click stores the clicked row's position; it keeps the last
     * clicked position after that.
     */
    public int selectedPosition = -1;

    /**
     * While null, download and use clicks return at once.
     */
    public StickerSelectListener selectListener;

    public interface StickerSelectListener {
    }

    public StoreStickerGroupAdapter(Context context) {
        this.context = context;
        // Read once when the adapter is built, so a purchase made later only takes effect in a new
        // adapter.
        isProUser = DataHelper.isOnlyBuyVip();
    }

    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    @NonNull
    @Override
    public StickerGroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_store_center_common_item, parent, false);
        return new StickerGroupViewHolder(view);
    }

    /**
     * Any non-empty payload list takes this branch, whatever the payload values: a row whose group
     * is DOWNLOADING gets only setProgress, any other state gets the full bind. Example: a
     * notifyItemChanged(position, 1) handled after the group became DOWNLOADED draws the finished
     * button, not just a progress value.
     */
    @Override
    public void onBindViewHolder(@NonNull StickerGroupViewHolder holder, int position, @NonNull List payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            StickerItemGroup group = stickerGroups.get(position);
            if (group.getDownloadState() == DownloadState.DOWNLOADING) {
                holder.downloadButton.setProgress(group.getDownloadProgress());
            } else {
                onBindViewHolder(holder, position);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull StickerGroupViewHolder holder, int position) {
        StickerItemGroup stickerGroup = stickerGroups.get(position);
        // A null entry in the list binds nothing to the row.
        if (stickerGroup == null) return;

        // The banner address joins the group's base URL with its banner path, the same way
        // FeedLayerAdapter builds layer addresses.
        String bannerUrl = MaterialApiClient.buildUrl(stickerGroup.getBaseUrl(), stickerGroup.getUrlBanner());
        ImageLoader.with(AppGlobals.application)
                .load(bannerUrl)
                .placeholder(R.drawable.ic_vector_store_placeholder_banner)
                .into(holder.previewImage);

        String groupName = stickerGroup.getNick();
        holder.titleView.setText(groupName);

        // The count is the number of child sticker paths; an empty list shows 0 through the
        // store_sticker_count format.
        int subCount = stickerGroup.getStickerChildPaths().size();
        String text = context.getString(R.string.store_sticker_count, subCount);
        holder.countView.setText(text);

        TrialChecker checker = TrialChecker.getInstance(context);
        // With an active pro licence the button is drawn unlocked whatever the group's own lock
        // says.
        if (checker.isProActive()) {
            holder.downloadButton.setState(false, false, false);
        } else {
            int lockedState = stickerGroup.isLocked() ? View.VISIBLE : View.GONE;
            holder.proFlagView.setVisibility(lockedState);
            holder.downloadButton.setState(stickerGroup.isLocked(), false, isProUser);
        }

        // This runs after setState on every full bind, so the download-state call is the last one
        // made on the button.
        DownloadState downloadState = stickerGroup.getDownloadState();
        // Only these three states change the button; any other state leaves it as it was.
        switch (downloadState) {
            case UN_DOWNLOAD:
                holder.downloadButton.reset();
                break;
            case DOWNLOADING:
                holder.downloadButton.setProgress(stickerGroup.getDownloadProgress());
                break;
            case DOWNLOADED:
                holder.downloadButton.markDownloaded();
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return stickerGroups == null ? 0 : stickerGroups.size();
    }

    @Override
    public long getItemId(int position) {
        // The id follows StickerItemGroup's own hashCode, so a group whose hash changes between
        // binds gets a new id.
        return stickerGroups.get(position).hashCode();
    }

    /**
     * Finds its views once when created; binds only set their content.
     */
    public final class StickerGroupViewHolder extends RecyclerView.ViewHolder {
        public final ImageView previewImage;
        public final ImageView proFlagView;
        public final TextView titleView;
        public final TextView countView;
        public final ProgressButton downloadButton;
        public final StoreStickerGroupAdapter owner;

        public StickerGroupViewHolder(View itemView) {
            super(itemView);
            owner = StoreStickerGroupAdapter.this;
            previewImage = (ImageView) itemView.findViewById(R.id.iv_store_common_preview);
            proFlagView = (ImageView) itemView.findViewById(R.id.iv_store_common_pro_flag);
            titleView = (TextView) itemView.findViewById(R.id.tv_store_common_title);
            countView = (TextView) itemView.findViewById(R.id.tv_store_common_count);
            downloadButton = (ProgressButton) itemView.findViewById(R.id.progress_btn_common_download);
            // Row clicks and button clicks go to separate listeners: the whole row to
            // ActionClickListener with this holder, the button's download and use events to
            // StickerDownloadClickListener.
            itemView.setOnClickListener(new ActionClickListener(this, 18));
            downloadButton.setOnDownLoadClickListener(new StickerDownloadClickListener(this, itemView));
        }

        /**
         * Routes the button's clicks to the store activity. Cancel and pause clicks do nothing.
         */
        final class StickerDownloadClickListener implements ProgressButton.ButtonStateListener {
            /**
             * Kept only to give the finished-download callback a Context for saving the download
             * time.
             */
            private final View itemView;
            private final StickerGroupViewHolder viewHolder;

            StickerDownloadClickListener(StickerGroupViewHolder viewHolder, View itemView2) {
                this.viewHolder = viewHolder;
                this.itemView = itemView2;
            }

            /**
             * Each click re-reads the row position, stores it in selectedPosition and builds a
             * fresh callback for that row; the path then ends in downloadSticker, the upgrade
             * screen or unlockFeature, or in nothing when the listener chain or activity is
             * missing.
             */
            @Override
            public void onDownloadClick() {
                StickerGroupViewHolder holder = this.viewHolder;
                if (selectListener != null) {
                    // The position is read at click time. It is negative when the holder is no
                    // longer bound, and the click is then dropped.
                    selectedPosition = holder.getBindingAdapterPosition();
                    if (selectedPosition < 0) {
                        return;
                    }
                    // Looked up in the list as it is now, so the group matches the row the user
                    // tapped.
                    StickerItemGroup group = stickerGroups.get(selectedPosition);
                    StickerSelectListener stickerSelectListener = StoreStickerGroupAdapter.this.selectListener;
                    // A new callback is made on every click, even when the click later ends
                    // without a download.
                    StickerDownloadCallback callback = new StickerDownloadCallback(this, group, selectedPosition);
                    // These casts throw ClassCastException unless the listener is a
                    // PagerFontListener and the item listener is an ItemCallback.
                    StoreStickerPagerAdapter.PagerContentListener itemListener = ((PagerFontListener) stickerSelectListener).owner.listener;
                    if (itemListener != null) {
                        // When the owner has no activity, the click is dropped.
                        StoreCenterActivity activity = (StoreCenterActivity) ((ItemCallback) itemListener).owner.getActivity();
                        if (activity != null) {
                            // Sent before the lock check, so it counts every click that reaches
                            // the activity, including those that end without a download.
                            Analytics.getInstance().sendEvent("click_store_download_sticker", Analytics.AnalyticsParams.create(group.getGuid()));
                            // The selected item fields are set before the lock check, so the activity
                            // holds this group and callback on every path that follows.
                            activity.currentTab = StoreCenterActivity.SelectedTab.sticker;
                            activity.selectedItem = group;
                            activity.itemPosition = selectedPosition;
                            activity.downloadListener = callback;
                            // With resource locks turned off, every group downloads directly.
                            if (DataHelper.isDownloadTrialMode()) {
                                activity.downloadSticker(group, selectedPosition, callback);
                            } else {
                                // A locked sticker needs a stored unlock or an active pro licence
                                if (group.isLocked()) {
                                    // Example: a locked group, no stored true for its guid and no
                                    // active licence: with isOnlyBuyVip the upgrade screen opens,
                                    // otherwise unlockFeature is called with the guid; in neither
                                    // case does downloadSticker run.
                                    String guid = group.getGuid();
                                    // A group counts as unlocked when its guid is stored as true
                                    // here; a null preferences object counts as not unlocked.
                                    SharedPreferences preferences = activity.getSharedPreferences("resource_lock", Context.MODE_PRIVATE);
                                    if ((preferences != null ? !preferences.getBoolean(guid, false) : true)
                                            && !TrialChecker.getInstance(activity).isProActive()) {
                                        // Where only the VIP purchase is offered, the upgrade
                                        // screen opens instead of a per-item unlock.
                                        if (DataHelper.isOnlyBuyVip()) {
                                            // Returns without downloading; a later download click
                                            // checks the lock again.
                                            ProRalviLinActivity.start(activity, "store_center");
                                            return;
                                        }
                                        // selectedItem was set to this group just above, so the
                                        // event carries the same guid.
                                        Analytics.getInstance().sendEvent("click_store_download_sticker_pro", Analytics.AnalyticsParams.create(activity.selectedItem.getGuid()));
                                        activity.unlockFeature("unlock_sticker", group.getGuid());
                                        return;
                                    }
                                }
                                // Reached by an unlocked group, or by a locked one whose guid is
                                // stored as unlocked or while the licence is active.
                                activity.downloadSticker(group, selectedPosition, callback);
                            }
                        }
                    }
                }
            }

            /**
             * Same listener chain as onDownloadClick, but with no lock or download-state check:
             * the activity finishes with the group's guid as a sticker choice.
             */
            @Override
            public void onUseClick() {
                StickerGroupViewHolder holder = this.viewHolder;
                if (selectListener != null) {
                    selectedPosition = holder.getAdapterPosition();
                    if (selectedPosition < 0) {
                        return;
                    }
                    StickerItemGroup stickerItemGroup = stickerGroups.get(selectedPosition);
                    StickerSelectListener stickerSelectListener = StoreStickerGroupAdapter.this.selectListener;
                    StoreStickerPagerAdapter.PagerContentListener itemListener = ((PagerFontListener) stickerSelectListener).owner.listener;
                    if (itemListener != null) {
                        StoreCenterActivity activity = (StoreCenterActivity) ((ItemCallback) itemListener).owner.getActivity();
                        if (activity != null) {
                            activity.finishWithGuid(StoreUseType.STICKER, stickerItemGroup.getGuid());
                        }
                    }
                }
            }

            public void onCancelClick() {
            }

            public void onPauseClick() {
            }

            /**
             * Turns download events into the group's progress and state. The row index is fixed at
             * click time, and every notification goes to that index.
             */
            final class StickerDownloadCallback implements FrameCallback {
                /**
                 * Used only to reach the row view's Context when the download ends.
                 */
                private final StickerDownloadClickListener clickListener;
                private final StickerItemGroup group;
                private final int position;

                StickerDownloadCallback(StickerDownloadClickListener clickListener, StickerItemGroup group, int position) {
                    this.clickListener = clickListener;
                    this.group = group;
                    this.position = position;
                }

                @Override
                public void onReset() {
                    // A full rebind draws the button as not downloaded.
                    group.setDownloadState(DownloadState.UN_DOWNLOAD);
                    notifyItemChanged(position);
                }

                @Override
                public void onTextChosen(String text) {
                    // Shows progress 1 as soon as the download starts; payload 1 asks for the
                    // progress-only bind.
                    group.setDownloadProgress(1);
                    // The state is not changed here; unless the group is already DOWNLOADING, the
                    // payload bind falls back to a full rebind.
                    notifyItemChanged(position, 1);
                }

                @Override
                public void onIndexSelected(int progress, String progress2) {
                    // Payload 1 keeps this a progress-only update while the group is DOWNLOADING.
                    group.setDownloadProgress(progress);
                    // Example: progress 42 stores 42 in the group and, for a DOWNLOADING group,
                    // sets the bound row's button to 42.
                    notifyItemChanged(position, 1);
                }

                @Override
                public void onToggled(boolean enabled) {
                    SourceItem sourceItem = group;
                    // The full rebind draws whichever state the group now reports, not just the
                    // progress value.
                    sourceItem.setDownloadProgress(100);
                    // Only a successful copy (enabled) marks the group downloaded.
                    if (enabled) {
                        group.setDownloadState(DownloadState.DOWNLOADED);
                    }
                    notifyItemChanged(position);
                    // The guid is handed to AppPrefs.e and the download time is saved whether or
                    // not the copy succeeded.
                    com.facebook.internal.AppPrefs.e(sourceItem.getGuid());
                    // Records the "stickers" category, the guid and the current time in
                    // milliseconds.
                    EventTracker.getInstance().saveDownloadTime(clickListener.itemView.getContext(), "stickers", sourceItem.getGuid(), System.currentTimeMillis());
                }
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNull StickerGroupViewHolder viewHolder) {
        super.onViewRecycled(viewHolder);
        if (viewHolder.previewImage != null) {
            // Hands the row's banner view to the image loader's clear before the holder is reused.
            ImageLoader.with(AppGlobals.application).clear(viewHolder.previewImage);
        }
    }
}

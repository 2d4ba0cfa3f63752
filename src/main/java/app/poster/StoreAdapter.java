/*
 * Lists the background groups of one store page. Each row shows a banner, a title, a child count,
 * a pro flag and a ProgressButton that reflects the group's download state. StorePagerAdapter
 * creates one adapter per page and sets its groups and a PagerListenerAdapter as the listener. A
 * use click finishes StoreCenterActivity with the group's guid. A download click records the
 * choice on the activity, then starts the download, opens the upgrade screen or asks for an
 * unlock. The DownloadCallback passed along writes progress and state into the group and notifies
 * this adapter, which rebinds only the progress when a payload comes with the notification.
 */
package app.poster;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundItemGroup;

import analytics.Analytics;
import draft.callback.FrameCallback;
import app.core.AppGlobals;
import app.ads3.ClickHandler;
import app.helper.DataHelper;
import app.helper.MaterialApiClient;
import image.ImageLoader;
import app.purchase.TrialChecker;
import ads.AdapterClickHandler;
import tracking.EventTracker;

import java.util.List;

/**
 * Lists one page's background groups, each with a download or use button. Click handling expects
 * listener to be a PagerListenerAdapter, and expects its pager's listener to be a
 * AdapterClickHandler. Any other type fails the casts.
 */
public final class StoreAdapter extends RecyclerView.Adapter<StoreAdapter.ItemViewHolder> {
    /**
     * Used to format the count string and to query TrialChecker on each bind.
     */
    public final Context context;
    /**
     * Read once from DataHelper.isOnlyBuyVip at construction, so later changes are not seen until
     * a new adapter is made; it is passed as the third ProgressButton state flag.
     */
    public final boolean isPro;
    /**
     * A null list counts as empty; StorePagerAdapter sets it before calling notifyDataSetChanged.
     */
    public List<BackgroundItemGroup> groups;
    /**
     * Stays NO_POSITION until a button click runs while listener is set; each such click
     * overwrites it with that row's position.
     */
    public int selectedPosition = RecyclerView.NO_POSITION;
    public ItemListener listener;

    public StoreAdapter(Context context) {
        this.context = context;
        isPro = DataHelper.isOnlyBuyVip();
    }

    @Override
    public int getItemCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public long getItemId(int position) {
        // StorePagerAdapter turns on stable ids, so RecyclerView matches rows across updates by
        // the group's hashCode.
        return groups.get(position).hashCode();
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The payload path serves DownloadCallback's notifyItemChanged(position, 1): while a group
        // is downloading, only the button's progress changes and the banner is not reloaded. Any
        // other state, or an empty payload list, does a full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            SourceItem item = groups.get(position);
            if (item.getDownloadState() == DownloadState.DOWNLOADING) {
                holder.downloadButton.setProgress(item.getDownloadProgress());
            } else {
                onBindViewHolder(holder, position);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        BackgroundItemGroup item = groups.get(position);
        {
            // A null entry returns before any view is set, so the row keeps whatever it showed
            // before.
            if (item == null) {
                return;
            }
            String fileUrl = MaterialApiClient.buildUrl(item.getBaseUrl(), item.getUrlBanner());
            ImageLoader.with(AppGlobals.application).load(fileUrl)
                    .placeholder(R.drawable.ic_vector_store_placeholder_banner)
                    .into(holder.previewImage);

            String nick = item.getNick();
            holder.titleText.setText(nick);
            // The count is the size of the group's child path list formatted into
            // store_background_count; 12 paths put 12 into that string.
            int childSize = item.getBackgroundChildPaths().size();
            String countString = context.getString(R.string.store_background_count, childSize);
            holder.countText.setText(countString);

            // With pro active, all three button flags are false and the pro flag's visibility is
            // not changed in this branch. Otherwise the flag shows only for locked groups, and the
            // button gets the lock state and isPro.
            boolean isProActive = TrialChecker.getInstance(context).isProActive();
            if (isProActive) {
                holder.downloadButton.setState(false, false, false);
            } else {
                if (item.isLocked()) {
                    holder.proFlag.setVisibility(View.VISIBLE);
                } else {
                    holder.proFlag.setVisibility(View.GONE);
                }
                holder.downloadButton.setState(item.isLocked(), false, isPro);
            }

            DownloadState downloadState = item.getDownloadState();
            // Only these three states adjust the button beyond what setState gave it.
            switch (downloadState) {
                case UN_DOWNLOAD: {
                    holder.downloadButton.reset();
                    break;
                }
                case DOWNLOADING: {
                    holder.downloadButton.setProgress(item.getDownloadProgress());
                    break;
                }
                case DOWNLOADED: {
                    holder.downloadButton.markDownloaded();
                    break;
                }
            }
        }
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View layoutView = layoutInflater.inflate(R.layout.view_store_center_common_item, parent, false);

        return new ItemViewHolder(layoutView);
    }

    @Override
    public void onViewRecycled(@NonNull ItemViewHolder holder) {
        super.onViewRecycled(holder);
        // Clears any pending or shown load on the preview when its row is recycled, so a slow load
        // for an old item cannot land in a reused row.
        if (holder.previewImage != null) {
            com.bumptech.glide.RequestManager glide = ImageLoader.with(AppGlobals.application);
            glide.clear(holder.previewImage);
        }
    }

    public interface ItemListener {

    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final ImageView previewImage;
        public final ImageView proFlag;
        public final TextView titleText;
        public final TextView countText;
        public final ProgressButton downloadButton;

        public ItemViewHolder(View itemView) {
            super(itemView);
            previewImage = itemView.findViewById(R.id.iv_store_common_preview);
            proFlag = itemView.findViewById(R.id.iv_store_common_pro_flag);
            titleText = itemView.findViewById(R.id.tv_store_common_title);
            countText = itemView.findViewById(R.id.tv_store_common_count);
            downloadButton = itemView.findViewById(R.id.progress_btn_common_download);

            // Whole-row clicks go to a ClickHandler, and the download button gets its own listener
            // on the next step.
            itemView.setOnClickListener(new ClickHandler(this, 17));

            downloadButton.setOnDownLoadClickListener(new DownloadClickListener(this, itemView));

        }

        public final class DownloadClickListener implements ProgressButton.ButtonStateListener {

            /**
             * The outer holder is passed in explicitly and asked for its current position only
             * when a click happens.
             */
            public final ItemViewHolder itemHolder;
            public final View view;

            public DownloadClickListener(ItemViewHolder holder, View v) {
                this.itemHolder = holder;
                view = v;
            }

            @Override
            public void onUseClick() {
                if (listener != null) {
                    // The position is read at click time, not bind time, so it follows moved rows;
                    // a negative value means the row is not currently bound, and the click is
                    // dropped.
                    selectedPosition = itemHolder.getAdapterPosition();
                    if (selectedPosition < 0) {
                        return;
                    }
                    SourceItem sourceItem = groups.get(selectedPosition);
                    // The cast relies on listener being the PagerListenerAdapter that
                    // StorePagerAdapter sets.
                    PagerListenerAdapter pagerListener = (PagerListenerAdapter) listener;
                    if (sourceItem != null) {
                        StorePagerAdapter.StoreCallback storeCallback = pagerListener.pagerAdapter.listener;
                        StoreUseType type = StoreUseType.BACKGROUND;
                        String guid = sourceItem.getGuid();
                        // The activity is reached through the pager's listener, which must be an
                        // AdapterClickHandler whose owner gives a StoreCenterActivity; if
                        // getActivity returns null, nothing happens.
                        StoreCenterActivity activity = (StoreCenterActivity) ((AdapterClickHandler) storeCallback).owner.getActivity();
                        if (activity != null) {
                            // Finishes the store with the BACKGROUND use type and the group's
                            // guid.
                            activity.finishWithGuid(type, guid);
                        }
                    }
                }
            }

            @Override
            public void onDownloadClick() {
                if (listener != null) {
                    selectedPosition = itemHolder.getBindingAdapterPosition();
                    if (selectedPosition < 0) {
                        return;
                    }
                    BackgroundItemGroup selectedItem = groups.get(selectedPosition);
                    // The position is copied into the callback and the activity, so later
                    // notifications target the clicked row even if another click overwrites
                    // selectedPosition.
                    int position = selectedPosition;
                    DownloadCallback downloadCallback = new DownloadCallback(this, selectedItem, selectedPosition);

                    StorePagerAdapter.StoreCallback storeCallback = ((PagerListenerAdapter) listener).pagerAdapter.listener;
                    // Unlike onUseClick, this path checks for a null pager listener before using
                    // it.
                    if (storeCallback != null) {
                        StoreCenterActivity activity = (StoreCenterActivity) ((AdapterClickHandler) storeCallback).owner.getActivity();
                        if (activity != null) {
                            Analytics.getInstance().sendEvent("click_store_download_bg", Analytics.AnalyticsParams.create(selectedItem.getGuid()));
                            // The selected item fields are set on every path, including the ones that
                            // return to show the upgrade screen or the unlock dialog.
                            activity.currentTab = StoreCenterActivity.SelectedTab.background;
                            activity.selectedItem = selectedItem;
                            activity.itemPosition = position;
                            activity.downloadListener = downloadCallback;
                            // In download trial mode, every group downloads without the lock
                            // check.
                            if (DataHelper.isDownloadTrialMode()) {
                                activity.downloadBackground(selectedItem, position, downloadCallback);
                            } else {
                                if (selectedItem.isLocked()) {
                                    String guid = selectedItem.getGuid();
                                    // Unlock records live in the resource_lock preferences keyed
                                    // by guid, with false when absent. A locked group therefore
                                    // downloads only when its guid is stored true there or pro is
                                    // active.
                                    SharedPreferences sharedPreferences = activity.getSharedPreferences("resource_lock", Context.MODE_PRIVATE);
                                    // locked unless this resource was unlocked before or the user has pro
                                    if ((sharedPreferences == null || !sharedPreferences.getBoolean(guid, false))
                                            && !TrialChecker.getInstance(activity).isProActive()) {
                                        // In only-VIP mode the user is sent to the upgrade screen
                                        // instead of being offered a per-item unlock.
                                        if (DataHelper.isOnlyBuyVip()) {
                                            ProRalviLinActivity.start(activity, "store_center");
                                            return;
                                        }
                                        // selectedItem is the item stored just above, so
                                        // this logs the same guid.
                                        Analytics.getInstance().sendEvent("click_store_download_bg_pro", Analytics.AnalyticsParams.create(activity.selectedItem.getGuid()));
                                        // The download does not start on this path, and the fields
                                        // set on the activity above remain as the record of the
                                        // chosen group.
                                        activity.unlockFeature("unlock_background", selectedItem.getGuid());
                                        return;
                                    }
                                }
                                // Reached when the group is not locked, was unlocked before, or
                                // pro is active.
                                activity.downloadBackground(selectedItem, position, downloadCallback);
                            }
                        }
                    }
                }
            }

            /**
             * Cancel and retry clicks do nothing in this adapter.
             */
            public void onCancelClick() {

            }

            public void onRetryClick() {

            }

            /**
             * Carries download events back to the row. onIndexSelected stores progress and sends a
             * payload update, onTextChosen sets progress to 1, onReset marks the group
             * undownloaded and shows a failure toast, and onToggled sets progress to 100, rebinds
             * and records the completion time.
             */
            public final class DownloadCallback implements FrameCallback {
                private final DownloadClickListener clickListener;
                private final BackgroundItemGroup group;
                /**
                 * Fixed when the download click happens, so every notification targets that index
                 * even if rows move afterwards.
                 */
                private final int position;

                public DownloadCallback(DownloadClickListener downloadClickListener, BackgroundItemGroup group, int adapterPosition) {
                    clickListener = downloadClickListener;
                    this.group = group;
                    position = adapterPosition;
                }

                @Override
                public void onIndexSelected(int progress, String msg) {
                    group.setDownloadProgress(progress);
                    // Payload 1 sends onBindViewHolder down its progress-only path while the
                    // group's state is DOWNLOADING.
                    notifyItemChanged(position, 1);
                }

                @Override
                public void onReset() {
                    group.setDownloadState(DownloadState.UN_DOWNLOAD);
                    // A full rebind without a payload lets the switch in onBindViewHolder reset
                    // the button to its undownloaded look.
                    notifyItemChanged(position);

                    DataHelper.showDownloadFailedToast(clickListener.view.getContext().getApplicationContext());
                }

                @Override
                public void onTextChosen(String text) {
                    // Progress 1 makes the button show a started download before any real progress
                    // arrives.
                    group.setDownloadProgress(1);
                    notifyItemChanged(position, 1);
                }

                @Override
                public void onToggled(boolean islocked) {
                    group.setDownloadProgress(100);
                    // A full rebind makes the button show whatever state the group now reports
                    // instead of only updating progress.
                    notifyItemChanged(position);

                    String id = group.getGuid();
                    com.facebook.internal.AppPrefs.b(id);

                    EventTracker.getInstance();
                    // Stores the completion time in milliseconds under the backgrounds category
                    // and the group's guid.
                    EventTracker.saveDownloadTime(clickListener.view.getContext(), "backgrounds", group.getGuid(), System.currentTimeMillis());
                }

            }

        }
    }

}

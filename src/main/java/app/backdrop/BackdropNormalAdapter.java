/*
 * Lists the backdrop items of one category, showing for each a thumbnail, a vip badge, a download
 * progress bar and a selection mask. A tap by a non-pro user on a vip item climbs a chain of
 * listeners (fragment, pager adapter, toolbar view, BgTransCallback) to open the upgrade page. Any
 * other tap records the choice on the owning fragment. It then applies the cached image, or starts
 * a download if there is none. updateDownloadProgress posts partial changes with payload 1, which
 * the payload bind overload turns into a progress-bar-only refresh instead of a full rebind.
 */
package app.backdrop;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.model.DownloadState;
import com.welvelix.photoeditor.main.ui.activity.BgTransCallback;
import com.welvelix.photoeditor.main.ui.activity.ProRalviLinActivity;
import com.welvelix.photoeditor.main.ui.view.DownloadProgressBar;

import analytics.Analytics;
import app.helper.MaterialApiClient;
import image.ImageLoader;
import app.purchase.TrialChecker;
import app.util.PathHelper;
import com.welvelix.photoeditor.main.model.AssetsDirDataType;

import java.io.File;
import java.util.List;

/**
 * This class is mean to manage normal set of backdrop items.
 */
public final class BackdropNormalAdapter extends RecyclerView.Adapter {

    public NormalItemListener listener;
    public final Context context;
    public List<BackdropItem> items;
    /**
     * -1 means no row is selected. It is set from the fragment's selectedIndex only once a cached
     * image is applied.
     */
    public int selectedPosition = -1;

    public BackdropNormalAdapter(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The framework's bind is delegated to the typed overload. onCreateViewHolder only ever
        // creates NormalViewHolder, so the cast holds.
        onBindViewHolder((NormalViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position, @NonNull List list) {
        NormalViewHolder holder = (NormalViewHolder) viewHolder;
        // An empty payload list means a full rebind. A non-empty one, such as payload 1 from
        // updateDownloadProgress, only moves the progress bar, and only while the item is
        // DOWNLOADING, so the thumbnail is not reloaded on every progress tick.
        if(list.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            BackdropItem item = items.get(position);
            if(DownloadState.DOWNLOADING == item.downloadState) {
                holder.progressBar.setProgress(item.downloadProgress);
            }
        }
    }

    public void onBindViewHolder(@NonNull NormalViewHolder holder, final int position) {
        BackdropItem item = items.get(position);

        // The thumbnail URL is joined from the item's baseUrl and thumbnailPath. The placeholder
        // shows until the load finishes.
        String path = MaterialApiClient.buildUrl(item.baseUrl, item.thumbnailPath);
        ImageLoader.with(context)
                .load(path)
                .placeholder(R.drawable.ic_vector_place_holder)
                .into(holder.previewImage);

        if (item.isVip) {
            holder.vipFlag.setVisibility(View.VISIBLE);
        } else {
            holder.vipFlag.setVisibility(View.GONE);
        }

        // Download states other than these three leave the bar as the recycled view had it.
        switch (item.downloadState) {
            case UN_DOWNLOAD:
                holder.progressBar.setState(DownloadProgressBar.State.UNDOWNLOAD);
                break;
            case DOWNLOADED:
                holder.progressBar.setState(DownloadProgressBar.State.DOWNLOADED);
                break;
            case DOWNLOADING:
                holder.progressBar.setState(DownloadProgressBar.State.DOWNLOADING);
                holder.progressBar.setProgress(item.downloadProgress);
                break;
        }

        // Both branches are needed, because rows are recycled and a mask left from another
        // position must be hidden.
        if (position == selectedPosition) {
            holder.selectMask.setVisibility(View.VISIBLE);
        } else {
            holder.selectMask.setVisibility(View.GONE);
        }

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_backdrop_normal_item, viewGroup, false);
        return new NormalViewHolder(view);
    }

    /**
     * Matches rows by name, ignoring case, so every row with that name is updated. A row in
     * UN_DOWNLOAD is promoted to DOWNLOADING so the partial bind will draw progress. For example,
     * progress 40 for "sky" stores 40 and calls notifyItemChanged(i, 1) for each match. Nothing
     * happens while items is null.
     */
    public void updateDownloadProgress(int progress, String fileName) {
        if(items == null) {
            return;
        }
        for(int i = 0 ; i < items.size() ; ++i) {
            BackdropItem item = items.get(i);
            if (item.name.equalsIgnoreCase(fileName)) {
                if (item.downloadState == DownloadState.UN_DOWNLOAD) {
                    item.downloadState = DownloadState.DOWNLOADING;
                }
                item.downloadProgress = progress;
                notifyItemChanged(i, 1);
            }
        }
    }

    public interface NormalItemListener {

        /**
         * Gives the click handler the fragment that owns the selection state, the adapter and the
         * download callback.
         */
        BackdropNormalFragment getFragment();

    }

    public final class NormalViewHolder extends RecyclerView.ViewHolder {

        public final ImageView previewImage, vipFlag;

        public final DownloadProgressBar progressBar;

        public final View selectMask;

        public NormalViewHolder(View itemView) {
            super(itemView);
            previewImage = itemView.findViewById(collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.iv_preview_img);
            vipFlag = itemView.findViewById(R.id.iv_backdrop_flag_vip);
            progressBar = itemView.findViewById(R.id.dpb_progress_bar);
            selectMask = itemView.findViewById(R.id.view_select_mask);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is negative when the holder has no current adapter
                        // position, for example during a pending layout, and such taps are
                        // dropped.
                        int position = getAdapterPosition();
                        if (position < 0) {
                            return;
                        }
                        BackdropItem item = items.get(position);
                        BackdropNormalFragment fragment = listener.getFragment();
                        // The vip gate applies only when TrialChecker reports no active pro state.
                        // Pro users fall through to the normal path.
                        if (!TrialChecker.getInstance(fragment.getActivity()).isProActive() && item.isVip) {
                            // Non-pro users tapping a vip item are sent to the upgrade page
                            BackdropNormalFragment.BackdropItemListener fragmentListener = fragment.listener;
                            if (fragmentListener != null) {
                                BackdropToolBarView.BackdropPagerAdapter.PagerItemListener pagerListener =
                                        fragmentListener.getPagerAdapter().listener;
                                if (pagerListener != null) {
                                    BackdropToolBarView.BackdropItemListener toolBarListener =
                                            pagerListener.getToolBarView().listener;
                                    if (toolBarListener != null) {
                                        // The toolbar listener is cast to BgTransCallback, and its
                                        // activity opens the upgrade page with the source
                                        // "backdrop". A null link anywhere in the chain ends the
                                        // tap silently.
                                        BgTransCallback callback = (BgTransCallback) toolBarListener;
                                        Analytics.getInstance().sendEvent("cut_edit_bg_click_vip", null);
                                        ProRalviLinActivity.start(callback.activity, "backdrop");
                                    }
                                }
                            }
                        } else {
                            // The selection is recorded before checking the file. The fragment's
                            // items and itemIndices lists grow on every such tap, repeats
                            // included.
                            fragment.selectedIndex = position;
                            Log.d("FragmentDropNormal", "mCurrentSelectedBackdropItem=====>" + item.name);
                            fragment.selectedItem = item;
                            fragment.items.add(item);
                            fragment.itemIndices.add(position);
                            String name = item.name;
                            // With the image already on disk, the mask moves to this position, a
                            // full refresh clears the old mask, and the fragment listener applies
                            // the image.
                            if (PathHelper.getBackdropCategoryFile(name).exists()) {
                                if (fragment.listener != null) {
                                    BackdropNormalAdapter adapter = fragment.adapter;
                                    adapter.selectedPosition = fragment.selectedIndex;
                                    adapter.notifyDataSetChanged();
                                    fragment.listener.onBackdropItemSelected(fragment.selectedItem);
                                }
                            } else {
                                // Not cached yet: start downloading the full image
                                item.downloadState = DownloadState.DOWNLOADING;
                                // Because the state was just set to DOWNLOADING, this call only
                                // stores progress 0 and posts the partial refresh for the matching
                                // rows.
                                fragment.adapter.updateDownloadProgress(0, name);
                                MaterialApiClient client = MaterialApiClient.getInstance(fragment.getActivity());
                                String url = MaterialApiClient.buildUrl(item.baseUrl, item.imagePath);
                                // The full image is saved as <name>.png in the backdrop categories
                                // source directory. Progress and completion go to the fragment's
                                // downloadCallback.
                                String absolutePath = new File(PathHelper.getSourceDir(AssetsDirDataType.BACKDROP_CATEGORIES),
                                        name + ".png").getAbsolutePath();
                                client.downloadFile(fragment.downloadCallback, url, absolutePath);
                            }
                        }
                    }
                }
            });
        }

    }

}

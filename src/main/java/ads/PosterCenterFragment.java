/*
 * Dialog fragment that shows the posters of one CategoryItem in a two-column staggered grid. The
 * posterData field must be assigned before the view is created, because onCreateView is the only
 * place it is copied into the adapter. From onCreate to onDestroy the fragment is registered on
 * the default EventBus, and it handles three events on the main thread: download failure, premium
 * unlock and download progress.
 */
package ads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.google.android.gms.common.util.CollectionUtils;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import app.poster.CenterPosterAdapter;
import app.ads.MultiCallback;
import app.dialog3.PosterDownloadDialog;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.events.DownloadFailedEvent;
import app.events.IndexedTitle;
import app.events.PremiumUnlockedEvent;
import model.CategoryItem;
import model.PosterItem;

public class PosterCenterFragment extends ThinkDialogFragment {
    public static final int DEFAULT_INDEX = 0;
    public CenterPosterAdapter posterAdapter;
    public PosterDownloadDialog downloadDialog;
    public CategoryItem posterData;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events keep arriving while the view is
        // torn down and recreated.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.view_fragment_poster_center, container, false);
        RecyclerView posterRecyclerView = rootView.findViewById(R.id.poster_fragment_recycler_view);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        posterRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        posterRecyclerView.setItemAnimator(null);
        // Three paddings (left edge, gap, right edge) are taken from the screen width and the rest
        // is split into two columns. For example, 1080 px wide with 16 px padding gives (1080 -
        // 48) / 2 = 516.
        int itemWidth = (int) ((getResources().getDisplayMetrics().widthPixels - 3 * getResources().getDimension(R.dimen.poster_center_padding)) / 2);
        posterAdapter = new CenterPosterAdapter(itemWidth);
        posterAdapter.listener = new MultiCallback(this, 24);
        posterRecyclerView.setAdapter(posterAdapter);
        // If posterData is null or has no posters, the adapter keeps its initial items and the
        // grid stays as the adapter starts.
        if (posterData != null) {
            List<PosterItem> posters = posterData.posters;
            if (!CollectionUtils.isEmpty(posters)) {
                posterAdapter.items = posters;
                posterAdapter.notifyItemRangeChanged(0, posters.size() - 1);
            }
        }
        return rootView;
    }

    @Override
    public final void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void posterDownloadIsFailure(DownloadFailedEvent downloadFailedEvent) {
        // Failure is only shown if a download dialog is attached. The progress view is swapped for
        // the failure text.
        if (downloadDialog != null) {
            downloadDialog.downloadingText.setText(R.string.toast_download_failed);
            downloadDialog.downloadingText.setVisibility(View.VISIBLE);
            downloadDialog.progressView.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshDownloadPosterData(PremiumUnlockedEvent premiumUnlockedEvent) {
        // After an unlock, every item is rebound so lock or premium indicators are redrawn.
        posterAdapter.notifyItemRangeChanged(0, posterAdapter.getItemCount());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshDownloadProgress(IndexedTitle indexedTitle) {
        // The event carries the adapter index and the progress value to show for that item.
        posterAdapter.updateDownloadProgress(indexedTitle.index,indexedTitle.title);
    }
}

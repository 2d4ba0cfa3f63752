/*
 * Builds the poster tool bar for one category. The constructor inflates the layout, wires the
 * confirm and header clicks, attaches a PosterAdapter with stable ids and starts an asynchronous
 * load. When loading finishes, hidden posters are dropped, the list is shared with the adapter,
 * and the poster held in PosterCache is selected and scrolled to if it is found. setSelectedItem
 * updates the adapter, scrolls, stores the poster in PosterCache and reports it to the
 * PosterSelectListener. downloadListener forwards download progress to the adapter.
 */
package app.toolbar2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.model.DownloadState;
import com.welvelix.photoeditor.main.ui.activity.PosterSelectListener;
import com.welvelix.photoeditor.main.ui.view.CenterLayoutManager;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarType;

import java.util.List;
import java.util.Objects;

import app.asset.task.PosterLoadTask;
import app.core.AsyncTaskExecutors;
import app.poster.BannerClickHandler;
import app.purchase.SpaceItemDecoration;
import app.util.MediaUtils;
import draft.callback.FrameCallback;
import poster.PosterCache;
import model.PosterItem;

/**
 * Tool bar listing the posters of one category; the selection is mirrored into PosterCache.
 */
public final class PosterToolBarView extends EditToolBarItem.ToolBarItemView {

    public PosterAdapter posterAdapter;
    /**
     * The last selected poster, also written to PosterCache; downloadListener.onToggled reports it
     * again.
     */
    public PosterItem selectedPoster;
    /**
     * After loading, this is the same list object the adapter holds, so an insert through either
     * one shows in both.
     */
    public List<PosterItem> posterItems;
    public RecyclerView recyclerView;
    /**
     * Must be a PosterSelectListener, because it is cast to that type before every use.
     */
    public PosterItemListener onPosterItemListener;
    public View extraLayoutView;

    /**
     * 下载监听器，负责处理与下载功能相关的事件
     */
    public final FrameCallback downloadListener = new FrameCallback() {

        // Rebinds every row and reports the current selection with index -1, since no position is
        // computed here.
        @Override
        public void onToggled(boolean z) {
            posterAdapter.notifyDataSetChanged();
            if (onPosterItemListener != null) {
                ((PosterSelectListener) onPosterItemListener).onPosterSelected(-1, selectedPoster);
            }
        }

        @Override
        public void onIndexSelected(int i, String s) {
            // Forwards progress i to the poster whose guid matches s.
            posterAdapter.updateDownloadProgress(i, s);
        }

        @Override
        public void onTextChosen(String s) {
            // Resets the matching poster's progress to 0.
            posterAdapter.updateDownloadProgress(0, s);
        }

        @Override
        public void onReset() {
        }
    };

    /**
     * 构造函数，用于初始化 PosterToolBarView 实例
     *
     * @param context   应用程序的上下文，用于访问应用资源和执行操作
     * @param category  当前海报的种类标识符，用于分类展示海报item
     */
    public PosterToolBarView(Context context, int category) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        View root = inflater.inflate(R.layout.view_tool_bar_poster, this, true);

        // Initialize the extra layout view
        extraLayoutView = root.findViewById(R.id.view_extra);

        ImageView confirmIv = root.findViewById(R.id.iv_poster_confirm);
        // This is the ClickDispatcher from dialog3, not the one in this package, and it gets
        // action id 12.
        confirmIv.setOnClickListener(new app.dialog3.ClickDispatcher(this, 12));

        View headerView = root.findViewById(R.id.view_header);
        // The banner handler receives the category, the value 1 and this view.
        headerView.setOnClickListener(new BannerClickHandler(category, 1, this));

        recyclerView = root.findViewById(R.id.recyclerview_poster);

        // Set up LayoutManager for the RecyclerView
        recyclerView.setLayoutManager(new CenterLayoutManager(this.getContext()));

        // Add item decoration to provide spacing between items
        recyclerView.addItemDecoration(new SpaceItemDecoration(MediaUtils.dpToPx(10.0F)));

        // Initialize the PosterAdapter with a listener for item selection
        posterAdapter = new PosterAdapter();
        // With stable ids, RecyclerView keys its rows by PosterAdapter.getItemId, which is the
        // item's hashCode.
        posterAdapter.setHasStableIds(true);
        // The selection listener is this package's ClickDispatcher with action id 0.
        posterAdapter.listener = new ClickDispatcher(this, 0);
        recyclerView.setAdapter(posterAdapter);

        // Load posters for the selected category
        loadPosters(category);
    }

    @Override
    public EditToolBarType getToolBarType() {
        return EditToolBarType.POSTER;
    }

    @Override
    public View getExtraLayoutView() {
        return extraLayoutView;
    }

    @Override
    public boolean getIfCanEnterEdit() {
        return true;
    }

    public void setOnPosterItemListener(PosterItemListener listener) {
        onPosterItemListener = listener;
    }

    public void setCurrentSelectedPosterItem(PosterItem posterItem) {
        this.selectedPoster = posterItem;
        // Also stored in PosterCache, so a later loadPosters can restore the selection.
        PosterCache.getInstance().poster = selectedPoster;
    }

    /**
     * Must run after loading has set posterItems. Every item whose guid equals itemId exactly,
     * with case counting, is selected in turn.
     */
    public void setSelectedItem(String itemId) {

        for (PosterItem item : posterItems) {
            if (Objects.equals(item.guid, itemId)) {
                setSelectedItem(item);
            }
        }
    }

    /**
     * Does nothing until the adapter exists. The adapter's list must already be set, because its
     * size is read.
     */
    private void setSelectedItem(PosterItem item) {
        if (posterAdapter == null) {
            return;
        }

        // Check if item already in adapter and if not add it at position 1
        boolean isInAdapter = false;
        // A poster with a matching guid replaces the entry in place, is marked DOWNLOADED and
        // becomes the selected row.
        for (int i = 0; i < posterAdapter.posterItems.size(); i++) {
            if (Objects.equals(posterAdapter.posterItems.get(i).guid, item.guid)) {
                isInAdapter = true;
                item.downloadState = DownloadState.DOWNLOADED;
                posterAdapter.posterItems.set(i, item);
                posterAdapter.selectedIndex = i;
                posterAdapter.notifyDataSetChanged();
                break;
            }
        }

        // If the poster is not found, it is inserted at position 1, after the first item: [A, B,
        // C] with X becomes [A, X, B, C] with index 1 selected. An empty list gets no insert and
        // keeps its old selection.
        if (!isInAdapter && !posterAdapter.posterItems.isEmpty()) {
            posterAdapter.posterItems.add(1, item);
            posterAdapter.selectedIndex = 1;
            posterAdapter.notifyDataSetChanged();
        }

        // Scroll to the selected position
        int index = posterAdapter.selectedIndex;
        // The index scrolled to and reported is whatever selectedIndex holds, even if nothing
        // above changed it.
        recyclerView.scrollToPosition(index);

        // Set the currently selected poster
        setCurrentSelectedPosterItem(item);

        // Notify the poster selection listener
        if (onPosterItemListener != null) {
            ((PosterSelectListener) onPosterItemListener).onPosterSelected(index, item);
        }
    }

    /**
     * Marks a row without scrolling, updating PosterCache or notifying the listener.
     */
    public void setSelectedIndex(int selectedIndex) {
        posterAdapter.selectedIndex = selectedIndex;
        posterAdapter.notifyDataSetChanged();
    }

    public final void loadPosters(int category) {
        PosterLoadTask loadTask = new PosterLoadTask(category);
        loadTask.listener = new PosterLoadTask.PosterLoadListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoaded(List<PosterItem> posters) {

                // Drop items that are not available
                for (int i = 0; i < posters.size(); i++) {
                    if (!posters.get(i).needShow) {
                        posters.remove(posters.get(i));
                        i--;
                    }
                }
                // The filtered list is shared, not copied, between this view and the adapter.
                posterItems = posters;
                posterAdapter.context = getContext().getApplicationContext();
                posterAdapter.posterItems = posters;
                posterAdapter.notifyDataSetChanged();

                // check selected poster
                PosterItem selectedPoster = PosterCache.getInstance().poster;
                // With no cached poster, no selection is restored and selectedIndex keeps its
                // current value.
                if (selectedPoster == null) {
                    return;
                }

                // check if selected item exist in the loaded data
                int selectedIndex = -1;
                for (int i = 0; i < posters.size(); i++) {
                    String id = posters.get(i).guid;
                    // The cached poster is matched by guid ignoring case, and the first match
                    // wins.
                    if (selectedPoster.guid.equalsIgnoreCase(id)) {
                        selectedIndex = i;
                        break;
                    }
                }

                // select the item and scroll to it
                if (selectedIndex >= 0) {
                    posterAdapter.selectedIndex = selectedIndex;
                    posterAdapter.notifyDataSetChanged();
                    // The scroll happens only for a LinearLayoutManager, and offset 0 puts the
                    // selected row at the start edge.
                    if (recyclerView != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        if (layoutManager != null) {
                            layoutManager.scrollToPositionWithOffset(selectedIndex, 0);
                        }
                    }
                }
            }
        };

        // Starts the load with no arguments; everything in onLoaded runs once the task delivers
        // its list.
        AsyncTaskExecutors.execute(loadTask, new Void[0]);
    }

    // Listener interface for handling poster item selection events
    public interface PosterItemListener {

    }
}

/*
 * Toolbar panel that owns a horizontal RecyclerView of layout previews and the selection state
 * around it. The constructor inflates the views, wires the cancel, confirm and show-more clicks,
 * and starts a LayoutPreviewTask whose result arrives in layoutsCallback. Until the result arrives
 * adapter.layouts is empty, so a selection requested early waits in selectedLayoutId or autoApply
 * and is settled when the list comes. Selection lives in adapter.selectedIndex and selectedLayout.
 * selectLayout is the only path that tells modelListener, and it always builds a new layout
 * instead of reusing the previewed one.
 */
package app.layout.preview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welmero.photoeditor.databinding.ViewToolBarLayoutBinding;
import com.welvelix.photoeditor.layout.LayoutLayout;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.layout.LayoutThemeType;

import java.util.List;

import app.core.AsyncTaskExecutors;
import app.core.Logger2;
import app.floatimage.LayoutFactory;

/**
 * The layout tool: the layouts for index photos, previewed with placeholder photos. Picking one
 * builds a fresh layout of that kind and hands it to modelListener. The list is (re)loaded by a
 * LayoutPreviewTask reporting to layoutsCallback; with autoApply set, the layout at the selected
 * position (the first by default) is applied as soon as the list arrives.
 */
public final class LayoutModelItem extends EditToolBarItem.ToolBarItemView implements LayoutAdapter.LayoutSelectListener {
    public static final Logger2 LOG = Logger2.forClass(LayoutModelItem.class);

    /**
     * The photo count the listed layouts hold.
     */
    public int index;
    /**
     * Set when an apply was asked for before the list arrived; layoutsCallback uses it once.
     */
    public boolean autoApply;
    public final LayoutAdapter adapter;
    public Listener modelListener;
    /**
     * The layout last picked or applied, or null.
     */
    public LayoutLayout selectedLayout;
    /**
     * An id waiting for the list; it is cleared once the list has been searched, whether or not it
     * matched.
     */
    public String selectedLayoutId;
    public View leftActionView;
    public View rightActionView;
    public View titleContainer;
    public View extraView;
    public TextView showMoreText;
    private final RecyclerView recyclerView;

    /**
     * Hears which layout was picked.
     */
    public interface Listener {
        void onLayoutSelected(LayoutLayout layout, int position);
    }

    public final LayoutPreviewTask.ResultListener layoutsCallback = new LayoutPreviewTask.ResultListener() {
        @Override
        public void deliver(List<Bitmap> bitmaps, List<LayoutLayout> layouts) {
            // The adapter's lists are replaced, not merged.
            adapter.bitmaps = bitmaps;
            adapter.layouts = layouts;
            // A layout asked for by id wins over the position.
            if (selectedLayoutId != null) {
                for (int i = 0; i < layouts.size(); i++) {
                    if (layouts.get(i).getId().equals(selectedLayoutId)) {
                        adapter.selectedIndex = i;
                        break;
                    }
                }
                // Cleared even when nothing matched, so a missing id leaves the previous index as
                // it was.
                selectedLayoutId = null;
            }
            if (autoApply) {
                // Reset before applying, so a later delivery does not apply a second time.
                autoApply = false;
                // An index out of range falls back to the first layout; for example, selectedIndex
                // 7 with 5 layouts applies position 0.
                int position = adapter.selectedIndex >= 0 && adapter.selectedIndex < layouts.size() ? adapter.selectedIndex : 0;
                // An empty list applies nothing, but autoApply is already cleared.
                if (layouts.size() > 0) {
                    LayoutLayout.LayoutInfo info = layouts.get(position).getLayoutInfo();
                    selectLayout(info.themeType, info.theme, position);
                }
            } else if (adapter.selectedIndex >= 0 && adapter.selectedIndex < layouts.size()) {
                // Without autoApply, selectedLayout is the list's own instance and modelListener
                // is not told.
                selectedLayout = layouts.get(adapter.selectedIndex);
            }
            adapter.notifyDataSetChanged();
            if (adapter.selectedIndex >= 0) {
                // Scrolls to the marked row, so it is visible after a load.
                recyclerView.scrollToPosition(adapter.selectedIndex);
            }
        }
    };

    public LayoutModelItem(Context context, int index) {
        super(context, null, 0);
        // index must be set before the task below is built, since the task loads layouts for this
        // photo count.
        this.index = index;
        ViewToolBarLayoutBinding binding = ViewToolBarLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        leftActionView = binding.ivLayoutCancel;
        rightActionView = binding.ivLayoutConfirm;
        titleContainer = binding.rlTitleContainer;
        extraView = binding.viewExtra.getRoot();
        showMoreText = binding.tvShowMoreLayouts;
        // Closing and confirming both check the lock of the chosen layout first.
        leftActionView.setOnClickListener(new app.dialog3.ClickListener(this, 13));
        rightActionView.setOnClickListener(new app.dialog3.ClickListener(this, 13));
        // Show-more goes through ClickHandler case 2.
        binding.llShowMoreLayouts.setOnClickListener(new app.click2.ClickHandler(this, 2));

        recyclerView = binding.recyclerviewLayout;
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new LayoutAdapter();
        // Taps reach this panel through the adapter; release clears this link.
        adapter.itemListener = this;
        recyclerView.setAdapter(adapter);

        LayoutPreviewTask task = new LayoutPreviewTask(index);
        // The callback is attached before execute, so the result cannot arrive with no receiver.
        task.listener = layoutsCallback;
        AsyncTaskExecutors.execute(task, new Void[0]);
    }

    public void setOnLayoutModelItemListener(Listener listener) {
        this.modelListener = listener;
    }

    /**
     * Builds a fresh layout of the picked kind for index photos (the list's own instances belong to
     * their previews) and hands it on.
     */
    public void selectLayout(LayoutThemeType themeType, int theme, int position) {
        // The order is mark, build, redraw, then notify, so the listener already sees
        // selectedIndex and selectedLayout set.
        adapter.selectedIndex = position;
        // Unlike setSelectedIndex, which stores the list's own instance, this builds a separate
        // layout from the kind and theme.
        selectedLayout = LayoutFactory.createLayout(themeType, index, theme);
        adapter.notifyDataSetChanged();
        if (modelListener != null) {
            modelListener.onLayoutSelected(selectedLayout, position);
        }
    }

    /**
     * Marks the layout at position as chosen, without applying it.
     */
    public void setSelectedIndex(int position) {
        adapter.selectedIndex = position;
        // A position out of range still becomes the mark (-1 clears the highlight) but leaves
        // selectedLayout and the scroll position unchanged.
        if (position >= 0 && position < adapter.layouts.size()) {
            selectedLayout = adapter.layouts.get(position);
            recyclerView.scrollToPosition(position);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Applies the layout marked as chosen, as a tap on it would; before the list is there it is
     * applied once the list arrives.
     */
    public void reapplySelected() {
        int position = adapter.selectedIndex;
        if (position >= 0 && position < adapter.layouts.size()) {
            LayoutLayout.LayoutInfo info = adapter.layouts.get(position).getLayoutInfo();
            selectLayout(info.themeType, info.theme, position);
        } else {
            // Before the list arrives layouts is empty, so the apply waits for layoutsCallback,
            // which uses selectedIndex or falls back to 0.
            autoApply = true;
        }
    }

    /**
     * Marks the layout with this id as chosen once the list is there.
     */
    public void setSelectedLayoutId(String layoutId) {
        // Stored first and cleared on an immediate match; otherwise layoutsCallback settles it.
        selectedLayoutId = layoutId;
        List<LayoutLayout> layouts = adapter.layouts;
        for (int i = 0; i < layouts.size(); i++) {
            if (layouts.get(i).getId().equals(layoutId)) {
                selectedLayoutId = null;
                setSelectedIndex(i);
                return;
            }
        }
    }

    /**
     * Lets go of the list and the listener when the screen closes.
     */
    public void release() {
        // With modelListener null, a later selectLayout, including an automatic apply when the
        // list arrives, tells nobody.
        modelListener = null;
        adapter.itemListener = null;
        // Detaches the adapter from the RecyclerView, so a later delivery updates the adapter's
        // lists but no longer reaches the screen.
        recyclerView.setAdapter(null);
    }

    @Override
    public EditToolBarType getToolBarType() {
        return EditToolBarType.LAYOUT;
    }

    /**
     * Pieces stay selectable while the layout tool is open.
     */
    @Override
    public boolean getIfCanEnterEdit() {
        return true;
    }

    @Override
    public View getExtraLayoutView() {
        return extraView;
    }
}

/*
 * Builds a layout-type edit toolbar with a horizontal list of scrapbook styles and a confirm
 * button. The style list is loaded in the background into styleItems, and until it arrives
 * applyFirstStyle does nothing. Choosing a style highlights it in the adapter and, when an apply
 * listener is set, passes the style bean to that listener. The listener must be a
 * ScrapbookStyleCallback, because it is cast to one.
 */
package scrapbook2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import app.purchase.SpaceItemDecoration;
import app.toolbar2.ClickDispatcher;
import app.util.MediaUtils;

import com.welvelix.photoeditor.main.ui.activity.ScrapbookStyleCallback;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarType;
import com.welvelix.photoeditor.scrapbook.bean.ScrapbookStyleItemBean;

import scrapbook.ScrapbookStyleAdapter;

import java.util.List;
import java.util.concurrent.Executors;

import permission.guide2.SwitchRunnable;

public final class ScrapbookStyleToolBar extends EditToolBarItem.ToolBarItemView {
    public static final int INITIAL_INDEX = 0;
    /**
     * Null until the background load fills it.
     */
    public List<ScrapbookStyleItemBean> styleItems;
    public OnApplyStyleListener applyListener;
    public View extraLayoutView;
    public ScrapbookStyleAdapter styleAdapter;

    public final Handler handler = new Handler(Looper.getMainLooper());

    public interface OnApplyStyleListener {

    }


    public ScrapbookStyleToolBar(Context context, int styleIndex) {
        super(context, 0);

        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_tool_bar_scrapbook_style, this, true);
        extraLayoutView = rootView.findViewById(R.id.view_extra);

        ImageView imageView = rootView.findViewById(R.id.iv_layout_confirm);
        imageView.setOnClickListener(new app.dialog3.ClickListener(this, 24));
        RecyclerView rvStyle = rootView.findViewById(R.id.recyclerview_layout);
        rvStyle.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        RecyclerView.ItemAnimator itemAnimator = rvStyle.getItemAnimator();
        // Change animations are turned off so a changed item rebinds in place without the default
        // cross-fade.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // Items are spaced by 15 dp converted to pixels.
        rvStyle.addItemDecoration(new SpaceItemDecoration(MediaUtils.dpToPx(15.0F)));

        styleAdapter = new ScrapbookStyleAdapter(styleIndex);
        // Taps in the list reach this bar through the dispatcher's target, which checks the index
        // against styleItems before applying the style.
        styleAdapter.listener = new ClickDispatcher(this, 0);

        rvStyle.setAdapter(styleAdapter);

        // The styles for this photo count are read off the main thread; the first one is applied
        // on the main looper, after the code that built this bar has set its listener.
        Executors.newSingleThreadExecutor().execute(new SwitchRunnable(styleIndex, 4, this));

    }

    @Override
    public View getExtraLayoutView() {
        return extraLayoutView;
    }

    @Override
    public boolean getIfCanEnterEdit() {
        // This bar never opens a further edit mode.
        return false;
    }

    @Override
    public EditToolBarType getToolBarType() {
        return EditToolBarType.LAYOUT;
    }

    /**
     * Highlights index 0 even when the list is empty, but calls the listener only when there is a
     * first style.
     */
    public final void applyFirstStyle() {
        if (styleItems == null) {
            return;
        }
        if (styleAdapter != null) {
            styleAdapter.setSelectedPosition(0);
        }
        if (applyListener != null && styleItems.size() > 0) {
            ((ScrapbookStyleCallback) applyListener).onStyleSelected(styleItems.get(0));
        }
    }

    public int getCurrentStyleIndex() {
        // Falls back to 0, the same as INITIAL_INDEX, when there is no adapter.
        return styleAdapter != null ? styleAdapter.selectedIndex : 0;
    }

    public void setOnApplyStyleModelItemListener(OnApplyStyleListener newListener) {
        applyListener = newListener;
    }

    public void setSelectedStyle(int index) {
        // A negative index is ignored. An index past the end still moves the highlight but is not
        // passed to the listener.
        if (index < 0) {
            return;
        }

        if(styleAdapter != null) {
            styleAdapter.setSelectedPosition(index);
        }

        if (applyListener != null && index < styleItems.size()) {
            ((ScrapbookStyleCallback) applyListener).onStyleSelected(styleItems.get(index));
        }
    }
}

/*
 * Supplies a fixed set of 17 pager pages, each a four-column grid of collage layout previews
 * backed by its own LayoutItemAdapter. Page 0 lists hot layouts, and each page n from 1 to 16
 * lists the irregular, slant and straight layouts the factories return for n, in that order.
 * instantiateItem builds the page view, fills its adapter and stores the adapter in
 * layoutAdapters; releaseBitmaps later walks that list to recycle bitmaps and empty the layout
 * lists. The layoutMode given to the constructor is passed to every item adapter and also chooses
 * between a capped list and the full one.
 */
package app.poster;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.google.android.gms.common.util.CollectionUtils;
import app.config.AppConfig;
import com.welvelix.photoeditor.layout.LayoutLayout;
import com.welvelix.photoeditor.layout.template.irregular.IrregularLayoutFactory;

import app.core.Logger2;
import app.floatimage.HotLayoutCollector;
import app.helper.DataHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class LayoutPagerAdapter extends PagerAdapter {
    public static final Logger2 logger = new Logger2("NewStartEditLayoutContentAdapter");
    /**
     * Grows by one on every instantiateItem call; destroyItem removes only the view, so adapters
     * of destroyed pages stay here until released.
     */
    public final ArrayList<LayoutItemAdapter> layoutAdapters;

    /**
     * Overwritten by each instantiateItem call, so it holds the list of the page built last, not
     * of the page on screen.
     */
    public List<LayoutLayout> layouts;
    /**
     * Likewise refers to the adapter of the page built last.
     */
    public LayoutItemAdapter layoutAdapter;
    public final int layoutMode;

    public final Activity activity;

    public LayoutPagerAdapter(Activity activity, int layoutMode) {
        this.activity = activity;
        this.layoutMode = layoutMode;
        layoutAdapters = new ArrayList<>();
    }

    public void releaseBitmaps() {
        ArrayList<LayoutItemAdapter> adapters = layoutAdapters;
        if (com.blankj.utilcode.util.CollectionUtils.isEmpty(adapters)) {
            return;
        }
        logger.debug("==> start release adapter,size:" + adapters.size());
        for (LayoutItemAdapter adapter : adapters) {
            if (adapter != null) {
                ArrayList<Bitmap> bitmaps = adapter.bitmaps;
                if (!CollectionUtils.isEmpty(bitmaps)) {
                    for (Bitmap bitmap : bitmaps) {
                        // The isRecycled check matters because one list repeats the same
                        // placeholder once per area: the first entry recycles it and the later
                        // entries are skipped.
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    }
                    bitmaps.clear();
                }
                if (!CollectionUtils.isEmpty(adapter.layouts)) {
                    // Clearing layouts makes that adapter's getItemCount return 0.
                    adapter.layouts.clear();
                }
            }
        }
    }

    @Override
    public int getCount() {
        // Page 0 plus pages 1 to 16; the hot-layout loop below uses the same upper bound of 17, so
        // the two must change together.
        return 17;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.view_new_start_edit_layout_content, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.rv_layout_content);
        // Four columns, matching the eight margins into which calculateItemWidth divides the
        // leftover width.
        GridLayoutManager layoutManager = new GridLayoutManager(view.getContext(), 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        logger.debug("==> create adapter");
        layoutAdapter = new LayoutItemAdapter(view.getContext(), activity, layoutMode);
        // The listener receives the position of the page this adapter belongs to.
        layoutAdapter.selectListener = new ItemClickListener(this, position);
        recyclerView.setAdapter(layoutAdapter);

        if (position != 0) {
            if (layoutMode == 1) {
                // The raw cast only changes the static element type to LayoutLayout; it is
                // unchecked, so the elements must really be LayoutLayout instances.
                List<LayoutLayout> newLayouts = Stream.of(
                                IrregularLayoutFactory.createLayouts(position),
                                (List<LayoutLayout>) (List) DataHelper.getSlantLayouts(position),
                                AppConfig.getStraightLayouts(position)
                        )
                        .flatMap(List::stream)
                        .collect(Collectors.toList());

                ArrayList<LayoutLayout> filteredLayouts = new ArrayList<>();
                // Mode 1 keeps only the first 12 in concatenation order. For example, 5 irregular,
                // 4 slant and 6 straight layouts give 15, and the last 3 straight ones are
                // dropped; lists of 12 or fewer pass through unchanged.
                if (newLayouts.size() > 12) {
                    for (int i = 0; i < 12; i++) {
                        filteredLayouts.add(newLayouts.get(i));
                    }
                    newLayouts = filteredLayouts;
                }
                this.layouts = newLayouts;
            } else {
                // Any other mode shows every layout for the page.
                this.layouts = Stream.of(
                                IrregularLayoutFactory.createLayouts(position),
                                (List<LayoutLayout>) (List) DataHelper.getSlantLayouts(position),
                                AppConfig.getStraightLayouts(position)
                        )
                        .flatMap(List::stream)
                        .collect(Collectors.toList());
            }
            // The item adapter and this field now refer to the same list object.
            this.layoutAdapter.layouts = this.layouts;
            this.layoutAdapter.notifyDataSetChanged();
        } else {
            // The first page gathers the hot layouts of all other pages
            if (layoutMode == 1) {
                this.layouts = HotLayoutCollector.collectHotLayouts();
            } else {
                ArrayList<LayoutLayout> allLayouts = new ArrayList<>();
                ArrayList<LayoutLayout> filteredLayouts = new ArrayList<>();
                // Gathers all three sources for pages 1 to 16 before filtering; page 0 is never a
                // source.
                for (int i = 1; i < 17; i++) {
                    List<LayoutLayout> newLayouts = IrregularLayoutFactory.createLayouts(i);
                    ArrayList<LayoutLayout> slantLayouts = (ArrayList) DataHelper.getSlantLayouts(i);
                    ArrayList<LayoutLayout> files = AppConfig.getStraightLayouts(i);
                    
                    allLayouts.addAll(newLayouts);
                    allLayouts.addAll(slantLayouts);
                    allLayouts.addAll(files);
                }
                
                for (int i = 0; i < allLayouts.size(); i++) {
                    LayoutLayout layout = allLayouts.get(i);
                    // Only layouts flagged as hot are kept, ordered by page and then by source.
                    if (layout.isHot()) {
                        filteredLayouts.add(layout);
                    }
                }
                
                this.layouts = filteredLayouts;
            }
            
            if (this.layoutAdapter != null) {
                this.layoutAdapter.layouts = this.layouts;
                this.layoutAdapter.notifyDataSetChanged();
            }
        }
        layoutAdapters.add(layoutAdapter);
        container.addView(view);
        return view;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes a pager-level notifyDataSetChanged destroy and rebuild every page,
        // which also creates new item adapters.
        return PagerAdapter.POSITION_NONE;
    }

}

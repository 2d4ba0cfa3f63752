/*
 * Pager adapter for the graffiti content pages. Page 0 is a non-scrolling list of basic brushes,
 * and each later page is a four-column grid of pattern items. Every page inflates the same layout
 * and attaches a fresh adapter whose listener points back to this pager. The fields keep only the
 * most recently built brush and pattern adapters. Callers must set assetPackManager and category
 * before pages are created.
 */
package app.graffiti;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import app.resource.model.ResourceCategory;
import app.resource.model.ResourceSection;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;


import java.util.ArrayList;
import java.util.List;

public final class ContentPagerAdapter extends PagerAdapter {

    /**
     * One entry per section. The page count adds one more for the brush page.
     */
    public List<ResourceSection> pages;
    public ContentListener listener;
    public List assetPackManager;
    public GraffitiColorAdapter brushAdapter;
    public GraffitiItemAdapter patternGridAdapter;
    public ResourceCategory category;

    public ContentPagerAdapter() {
        pages = new ArrayList<>();
    }

    @Override
    public final void destroyItem(@NonNull ViewGroup viewgroup, int i, @NonNull Object obj) {
        viewgroup.removeView((View) obj);
    }

    @Override
    public final int getCount() {
        // Example: three sections give four pages, indices 0 to 3.
        return pages.size() + 1;
    }

    @NonNull
    @Override
    public final Object instantiateItem(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_new_start_edit_layout_content, viewGroup, false);
        RecyclerView recyclerView = view.findViewById(R.id.rv_layout_content);
        // Every pattern page shows the single category field's resources, whatever its index. The
        // index only picks brush versus pattern.
        if (i != 0) {
            // Four columns, vertical orientation (1), not reversed.
            recyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), 4, 1, false));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // Overwrites the previous reference, so patternGridAdapter always points at the last
            // pattern page built.
            patternGridAdapter = new GraffitiItemAdapter(view.getContext());
            GraffitiItemAdapter mPatternAdapter = patternGridAdapter;
            mPatternAdapter.listener = new PatternSelectCallback(this);
            mPatternAdapter.source = category;
            // category must be non-null here, or reading its resources throws.
            mPatternAdapter.items = mPatternAdapter.source.resources;
            mPatternAdapter.notifyDataSetChanged();
            recyclerView.setAdapter(patternGridAdapter);
        } else {
            // The first page holds the basic brush list
            recyclerView.setLayoutManager(new NonScrollLayoutManager(view.getContext()));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            brushAdapter = new GraffitiColorAdapter(view.getContext());
            GraffitiColorAdapter adapter = brushAdapter;
            adapter.listener = new BrushSelectCallback(this);
            // The brush list takes whatever assetPackManager holds at the moment the page is
            // built.
            adapter.assetPack = assetPackManager;
            adapter.notifyDataSetChanged();
            recyclerView.setAdapter(brushAdapter);
        }

        // The root view is added to the container and returned as the page key. isViewFromObject
        // compares by identity and destroyItem removes it.
        viewGroup.addView(view);
        return view;
    }

    @Override
    public final boolean isViewFromObject(@NonNull View view, @NonNull Object obj) {
        return view == obj;
    }

    public interface ContentListener {
    }
}

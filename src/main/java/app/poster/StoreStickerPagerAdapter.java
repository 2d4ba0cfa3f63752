/*
 * Builds one ViewPager page per entry of pages. instantiateItem inflates the content layout, sets
 * up its RecyclerView with a vertical LinearLayoutManager and a new StoreStickerGroupAdapter fed
 * with that group's items, then adds the root view to the container and returns it as the page
 * key. destroyItem only removes that view, and isViewFromObject compares by identity, so the view
 * serves as both page and key. Each page's adapter is recorded in viewsByPosition under its index,
 * and every adapter's selectListener is a PagerFontListener wrapping this pager adapter.
 */
package app.poster;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import app.listeners.StickerGroup;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Pager in which each page is a vertical list of one StickerGroup's items.
 */
public final class StoreStickerPagerAdapter extends PagerAdapter {
    public interface PagerContentListener {
    }

    /**
     * Its size is the page count, and ViewPager only notices a change to it after
     * notifyDataSetChanged is called on this pager adapter.
     */
    public ArrayList<StickerGroup> pages = new ArrayList();
    public PagerContentListener listener;
    /**
     * Maps a page index to that page's StoreStickerGroupAdapter. Entries remain after destroyItem and
     * are overwritten when the page is built again.
     */
    public final HashMap viewsByPosition = new HashMap();

    @Override
    public final boolean isViewFromObject(@NonNull View view, @NonNull Object obj) {
        // instantiateItem returns the page's root view as its key object, so identity is enough.
        return view == obj;
    }

    @Override
    public final int getCount() {
        return this.pages.size();
    }

    @Override
    public final void destroyItem(ViewGroup container, int i, Object object) {
        container.removeView((View) object);
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
        // attachToRoot is false, so the view is added to the container explicitly at the end, once
        // its list is fully set up.
        View rootView = LayoutInflater.from(container.getContext()).inflate(R.layout.view_fragment_store_center_content, container, false);
        RecyclerView rv2 = rootView.findViewById(R.id.store_fragment_recycler_view);
        rv2.setLayoutManager(new LinearLayoutManager(rootView.getContext(), LinearLayoutManager.VERTICAL, false));
        rv2.setHasFixedSize(true);
        rv2.setItemAnimator(new DefaultItemAnimator());
        StoreStickerGroupAdapter adapter2 = new StoreStickerGroupAdapter(rootView.getContext());
        // Stable ids must be set before setAdapter; RecyclerView throws once the adapter has
        // observers.
        adapter2.setHasStableIds(true);
        // Every page's listener wraps this same pager adapter, so a selection in any page reaches
        // one shared object.
        adapter2.selectListener = new PagerFontListener(this);
        rv2.setAdapter(adapter2);
        // The page's items are assigned after the adapter is attached, followed by a full refresh.
        adapter2.stickerGroups = ((StickerGroup) this.pages.get(position)).items;
        adapter2.notifyDataSetChanged();
        this.viewsByPosition.put(Integer.valueOf(position), adapter2);
        container.addView(rootView);
        return rootView;
    }
}

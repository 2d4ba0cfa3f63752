/*
 * Pages the store's background categories, with each page a vertical RecyclerView that has its own
 * StoreAdapter. instantiateItem builds a page, gives its adapter that category's groups and a
 * PagerListenerAdapter pointing back here, records the adapter by position and adds the page to
 * the container. destroyItem only removes the view. The groups list and the StoreCallback listener
 * are public fields that the caller sets before paging.
 */
package app.poster;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundItemGroup;

import app.click2.ItemGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class StorePagerAdapter extends PagerAdapter {

    /**
     * instantiateItem adds an entry for each page it builds and destroyItem never removes one, so
     * each position holds the last adapter made for it.
     */
    public final HashMap<Integer, RecyclerView.Adapter<?>> instantiatedViews = new HashMap<>();


    /**
     * getCount reads this list directly, so callers must call notifyDataSetChanged after changing
     * it.
     */
    public ArrayList<ItemGroup> groups = new ArrayList<>();

    public StoreCallback listener;

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater mInflater = LayoutInflater.from(container.getContext());
        View rowView = mInflater.inflate(R.layout.view_fragment_store_center_content, container, false);

        RecyclerView recyclerView = rowView.findViewById(R.id.store_fragment_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(rowView.getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());


        StoreAdapter adapter = new StoreAdapter(rowView.getContext());
        // Stable ids let StoreAdapter's hashCode-based getItemId keep rows matched across updates.
        adapter.setHasStableIds(true);  //set IDs to RecyclerView Adapter
        adapter.listener = new PagerListenerAdapter(this);
        recyclerView.setAdapter(adapter);

        // The adapter receives the category's own list by reference, so later edits to it reach
        // the page once its adapter is notified.
        List<BackgroundItemGroup> items = groups.get(position).items;
        adapter.groups = items;
        adapter.notifyDataSetChanged();

        instantiatedViews.put(position, adapter);

        container.addView(rowView);
        return rowView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page view returned by instantiateItem also serves as the pager's key object.
        return view == object;
    }

    public interface StoreCallback {

    }
}

/*
 * Fills a vertical list where each row is a poster category: a title plus a horizontal list
 * showing at most the first ten posters of that category. Row titles come from categories, and
 * each row's posters are looked up by title in postersByCategory. That map must be set whenever
 * categories is non-null, because binding reads it without a check. Each bind builds a fresh inner
 * adapter that reports poster events through a dispatcher owned by this adapter.
 */
package app.poster;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.view.ThinkRecyclerView;

import app.purchase.SpaceItemDecoration;
import app.util.MediaUtils;
import app.click.ClickHandler;
import model.PosterItem;
import ads.interstitial.ActionClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class PosterCategoryAdapter extends RecyclerView.Adapter {
    public CategoryListener categoryListener;
    public ArrayList categories;
    public Map<String, List<PosterItem>> postersByCategory;
    public final Context context;
    public final Activity activity;

    public PosterCategoryAdapter(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        // A null category list counts as empty, so the outer list shows nothing until categories
        // is assigned.
        ArrayList arrayList = this.categories;
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i2) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) viewHolder;
        String str = (String) this.categories.get(i2);
        categoryViewHolder.titleView.setText(str);
        final Context context = this.context;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        ThinkRecyclerView posterList = categoryViewHolder.posterList;
        posterList.setLayoutManager(linearLayoutManager);
        // Holders are recycled, so without this check each rebind would stack another 6 dp spacing
        // decoration and the gaps would keep growing.
        if (posterList.getItemDecorationCount() == 0) {
            posterList.addItemDecoration(new SpaceItemDecoration(MediaUtils.dpToPx(6.0f)));
        }
        PosterAdapter posterAdapter = new PosterAdapter(context, this.activity);
        posterList.setAdapter(posterAdapter);
        List<PosterItem> posters = this.postersByCategory.get(str);
        Context applicationContext = context.getApplicationContext();
        posterAdapter.context = applicationContext;
        // A category missing from the map gets an empty list. Otherwise the first ten posters are
        // copied into a new list: 25 posters give 10, 3 give all 3, and the source list is not
        // changed.
        if (posters == null) {
            posterAdapter.posters = new ArrayList();
        } else {
            int min = Math.min(10, posters.size());
            ArrayList arrayList = new ArrayList();
            for (int i3 = 0; i3 < min; i3++) {
                arrayList.add(posters.get(i3));
            }
            posterAdapter.posters = arrayList;
        }
        // posters was replaced directly, so the inner adapter must be told that its whole data set
        // changed.
        posterAdapter.notifyDataSetChanged();
        posterAdapter.posterEntry = new CallbackDispatcher(this, 0);
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i2) {
        return new CategoryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_activity_start_edit_poster_classification, viewGroup, false));
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final PosterCategoryAdapter adapter = PosterCategoryAdapter.this;
        public static final int DEFAULT_VIEW_TYPE = 0;
        public final TextView titleView;
        public final ThinkRecyclerView posterList;

        /**
         * Both all-templates views send their clicks to handlers that receive this holder, each
         * with its own kind number.
         */
        public CategoryViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.tv_title);
            this.posterList = itemView.findViewById(R.id.recycler_view_poster);
            AppCompatTextView allTemplatesView = itemView.findViewById(R.id.iv_all_templates);
            allTemplatesView.setOnClickListener(new ActionClickListener(this, 15));
            ImageView allTemplatesArrow = itemView.findViewById(R.id.tv_all_templates);
            allTemplatesArrow.setOnClickListener(new ClickHandler(this, 22));
        }
    }

    public interface CategoryListener {
    }
}

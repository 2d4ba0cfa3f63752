/*
 * Feeds a ViewPager tab strip with category keyword tabs. Each tab's label is the category name
 * passed through TagNameResolver. The tab at selectedIndex is drawn with white text on the
 * selected background, and the rest use the common text color on the unselected background.
 */
package app.poster;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.ui.view.RecyclerTabLayout;

import java.util.List;

import app.purchase.TagNameResolver;
import app.providers.MultiClickListener;
import model.CategoryItem;

public final class TopKeywordAdapter extends RecyclerTabLayout.PagerTabAdapter {
    public List<CategoryItem> keywords;
    /**
     * Starts at 0, so the first tab is highlighted before any selection is made. Binding reads
     * this value, so rows must be rebound after it changes for the colors to move.
     */
    public int selectedIndex;

    public TopKeywordAdapter(ViewPager viewPager) {
        super(viewPager);
        this.selectedIndex = 0;
    }

    @Override
    public final int getItemCount() {
        // A null keyword list means no tabs.
        List<CategoryItem> list = this.keywords;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        KeywordViewHolder keywordViewHolder = (KeywordViewHolder) viewHolder;
        String text = this.keywords.get(position).name;
        TextView keywordView = keywordViewHolder.keywordView;
        // Lazily creates the shared resolver. The second check inside the class lock stops a
        // thread that waited on the lock from replacing an instance another thread has just made.
        if (TagNameResolver.instance == null) {
            synchronized (TagNameResolver.class) {
                if (TagNameResolver.instance == null) {
                    TagNameResolver.instance = new TagNameResolver();
                }
            }
        }
        // Serves only as a null check on the instance, since the name itself is resolved by a
        // static call.
        TagNameResolver.instance.getClass();
        keywordView.setText(TagNameResolver.resolveName(text));
        int selectedIndex = this.selectedIndex;
        AppCompatTextView keywordViewCompat = keywordViewHolder.keywordView;
        // Both branches set the text color and the background, because a recycled holder may last
        // have been drawn in the other state.
        if (position == selectedIndex) {
            keywordViewCompat.setTextColor(Color.WHITE);
            keywordViewCompat.setBackground(ContextCompat.getDrawable(keywordViewCompat.getContext(), R.drawable.shape_store_btn_selected_bg));
        } else {
            keywordViewCompat.setTextColor(ContextCompat.getColor(keywordViewCompat.getContext(), R.color.common_text_color));
            keywordViewCompat.setBackground(ContextCompat.getDrawable(keywordViewCompat.getContext(), R.drawable.shape_store_btn_unselected_bg));
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new KeywordViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_actvity_start_edit_layout_top_key_words, viewGroup, false));
    }

    public final class KeywordViewHolder extends RecyclerView.ViewHolder {
        public final TopKeywordAdapter adapter = TopKeywordAdapter.this;
        public static final int DEFAULT_VIEW_TYPE = 0;
        public final AppCompatTextView keywordView;

        public KeywordViewHolder(View itemView) {
            super(itemView);
            this.keywordView = itemView.findViewById(R.id.tv_graffiti_type_tag);
            // Tab clicks go to a handler that receives this holder.
            itemView.setOnClickListener(new MultiClickListener(this, 23));
        }
    }
}

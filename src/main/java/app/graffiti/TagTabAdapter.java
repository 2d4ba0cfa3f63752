/*
 * Tab strip adapter for the graffiti pager. Tab 0 is the basic brush tab, and each later tab
 * stands for one section. Labels are fixed: the basic-tag string for tab 0 and the style string
 * for every other tab. The tab at selectedIndex gets primary-coloured text and the selected
 * background. Clicks go to an ActionClickListener built with the holder and type 3.
 */
package app.graffiti;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import ads.interstitial.ActionClickListener;

import app.resource.model.ResourceSection;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.ui.view.RecyclerTabLayout;

import java.util.ArrayList;
import java.util.List;

public final class TagTabAdapter extends RecyclerTabLayout.PagerTabAdapter {

    /**
     * Sections in tab order. Tab n maps to tags.get(n - 1).
     */
    public List<ResourceSection> tags;
    /**
     * Starts at 0, so the basic tab is highlighted first. Rows must be rebound after a change for
     * the highlight to move.
     */
    public int selectedIndex;

    public TagTabAdapter(ViewPager viewPager) {
        super(viewPager);
        tags = new ArrayList<>();
        selectedIndex = 0;
    }

    @Override
    public final int getItemCount() {
        // The first tab is the basic brush tab, followed by one tab per section
        return tags.size() + 1;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TagTabAdapter.TagViewHolder tagViewHolder = (TagTabAdapter.TagViewHolder) holder;
        if (position > 0) {
            // Example: position 2 reads tags.get(1). The label below is the shared style string
            // whatever the section.
            ResourceSection mSection = tags.get(position - 1);
            tagViewHolder.tagText.setText(R.string.graffiti_style);
        } else {
            tagViewHolder.tagText.setText(R.string.graffiti_basic_tag);
        }
        // Both branches set colour and background, so a recycled view never keeps the other tab's
        // look.
        if (position == selectedIndex) {
            AppCompatTextView appCompatTextView = tagViewHolder.tagText;
            appCompatTextView.setTextColor(ContextCompat.getColor(appCompatTextView.getContext(), R.color.colorPrimary));
            View view = tagViewHolder.tagText;
            view.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.shape_category_bg_selected));
        } else {
            AppCompatTextView appCompatTextView = tagViewHolder.tagText;
            appCompatTextView.setTextColor(ContextCompat.getColor(appCompatTextView.getContext(), R.color.main_primary_subtitle));
            View view = tagViewHolder.tagText;
            view.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.shape_category_bg_unselected));
        }


    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_graffiti_type_tag, parent, false);
        return new TagTabAdapter.TagViewHolder(view);
    }

    public final class TagViewHolder extends RecyclerView.ViewHolder {

        /**
         * Lets click handlers built from this holder reach the adapter.
         */
        public final TagTabAdapter owner = TagTabAdapter.this;

        public static final int VIEW_TYPE;
        public final AppCompatTextView tagText;

        static {
            VIEW_TYPE = 0;
        }

        public TagViewHolder(View view) {
            super(view);
            tagText = (AppCompatTextView) view.findViewById(R.id.tv_graffiti_type_tag);
            // Type 3 tells the shared ActionClickListener which action this tab click runs.
            view.setOnClickListener(new ActionClickListener(this, 3));
        }
    }
}

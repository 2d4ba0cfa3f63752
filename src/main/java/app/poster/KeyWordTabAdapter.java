/*
 * Drives a row of keyword tabs linked to a view pager: 17 fixed labels, the first shown with a
 * localized "hot" string, and the tab at selectedPosition drawn with the selected background and
 * white text. Labels are copied from keyWords into keyWordList when holders are created, and
 * binding reads them back from that list, so creation must come before binding, as RecyclerView
 * ensures.
 */
package app.poster;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.clicks.ViewClickListener;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.ui.view.RecyclerTabLayout;

import java.util.ArrayList;

/**
 * Tab adapter showing the keyword tabs of a {@link ViewPager}.
 */
public final class KeyWordTabAdapter extends RecyclerTabLayout.PagerTabAdapter {
    /**
     * Raw list holding the String labels that onBindViewHolder reads by position.
     */
    public final ArrayList keyWordList = new ArrayList();
    public int selectedPosition = 0;
    public final String[] keyWords;

    public KeyWordTabAdapter(ViewPager viewPager) {
        super(viewPager);
        // The array length, 17, is the tab count returned by getItemCount.
        this.keyWords = new String[]{"Hot", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16"};
    }

    @Override
    public int getItemCount() {
        return this.keyWords.length;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position ) {
        KeyWordTabAdapter.KeyWordViewHolder viewHolder = (KeyWordTabAdapter.KeyWordViewHolder) holder;
        // At position 0 this text is replaced by the string resource below, so "Hot" itself is
        // never shown.
        viewHolder.tagView.setText((CharSequence) this.keyWordList.get(position));
        if (viewHolder.getBindingAdapterPosition() == 0) {
            viewHolder.tagView.setText(R.string.text_key_words_hot);
        }

        if (position == selectedPosition) {
            // -1 as a colour int is opaque white (0xFFFFFFFF).
            viewHolder.tagView.setTextColor(-1);
            viewHolder.tagView.setBackground(ContextCompat.getDrawable(viewHolder.tagView.getContext(), R.drawable.shape_store_btn_selected_bg));
        } else {
            viewHolder.tagView.setTextColor(ContextCompat.getColor(viewHolder.tagView.getContext(), R.color.common_text_color));
            viewHolder.tagView.setBackground(ContextCompat.getDrawable(viewHolder.tagView.getContext(), R.drawable.shape_store_btn_unselected_bg));
        }

    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType) {
        // Each call inserts all 17 labels at indices 0 to 16, pushing earlier copies back; after
        // any number of calls the first 17 entries are keyWords in order, so get(position) returns
        // the right label.
        for(int index = 0; index < this.keyWords.length; ++index) {
            this.keyWordList.add(index, this.keyWords[index]);
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_actvity_start_edit_layout_top_key_words, parent, false);
        return new KeyWordTabAdapter.KeyWordViewHolder(itemView);
    }

    public final class KeyWordViewHolder extends RecyclerView.ViewHolder {

        public final AppCompatTextView tagView;
        public  static final int defaultValue = 0;

        public KeyWordViewHolder( View itemView) {
            super(itemView);
            View v = itemView.findViewById(R.id.tv_graffiti_type_tag);
            this.tagView = (AppCompatTextView)v;
            itemView.setOnClickListener(new ViewClickListener(this,25));
        }
    }
}

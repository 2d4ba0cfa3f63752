/*
 * Draws one text tab for each page of a ViewPager and labels each tab with its page's group label.
 * The tab at selectedPosition from the base tab adapter is highlighted. Tapping a tab moves the
 * pager to that page, and the tab count always follows the pager adapter's count.
 */
package app.poster;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.ui.view.RecyclerTabLayout;

import app.listeners.StickerGroup;

/**
 * Tab strip for the store pager. The pager's adapter must be a StoreStickerPagerAdapter whose pages are
 * StickerGroup instances, or the casts throw.
 */
public final class TagTabAdapter extends RecyclerTabLayout.PagerTabAdapter {

    public final StoreStickerPagerAdapter pagerAdapter;

    public TagTabAdapter(ViewPager viewPager) {
        super(viewPager);
        // The adapter is read only once, here, so the pager must have its adapter before this
        // object is built; the final field keeps the first adapter even if the pager's adapter is
        // replaced later.
        pagerAdapter = (StoreStickerPagerAdapter) viewPager.getAdapter();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_store_center_tag_item, parent, false);
        return new TagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TagViewHolder tagViewHolder = (TagViewHolder) holder;
        StickerGroup stickerGroup = (StickerGroup) pagerAdapter.pages.get(position);
        tagViewHolder.titleText.setText(stickerGroup.label);
        // The selected tab gets white text (-1 is opaque white as an ARGB int) and the selected
        // background, while every other tab gets the regular text color and the unselected
        // background. Both branches set both properties because holders are reused across
        // positions.
        if (position == this.selectedPosition) {
            tagViewHolder.titleText.setTextColor(-1);
            tagViewHolder.titleText.setBackground(ContextCompat.getDrawable(tagViewHolder.titleText.getContext(), R.drawable.selector_btn_select_tag));
        } else {
            tagViewHolder.titleText.setTextColor(ContextCompat.getColor(tagViewHolder.titleText.getContext(), R.color.common_text_color));
            tagViewHolder.titleText.setBackground(ContextCompat.getDrawable(tagViewHolder.titleText.getContext(), R.drawable.shape_store_btn_unselected_bg));
        }
    }

    @Override
    public int getItemCount() {
        return pagerAdapter.getCount();
    }

    public final class TagViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleText;

        public TagViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tv_tag);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the tab is clicked, not captured at bind time, so
                    // the index stays correct after the tab list shifts.
                    int index = getAdapterPosition();
                    viewPager.setCurrentItem(index);
                }
            });
        }
    }

}

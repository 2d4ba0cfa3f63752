/*
 * Tab strip for the store's ViewPager, with one tab per StorePagerAdapter page, each titled from
 * that page's group. The pager adapter is read once at construction, so the pager must already
 * hold its StorePagerAdapter. Binding shows the tab at selectedPosition, inherited from
 * RecyclerTabLayout.PagerTabAdapter, in white on the selected background, and shows the other tabs
 * in the common text color. Each tab's clicks go to a ViewClickListener built from its holder.
 */
package app.poster;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.ui.view.RecyclerTabLayout;

import app.clicks.ViewClickListener;
import app.click2.ItemGroup;

public final class TabAdapter extends RecyclerTabLayout.PagerTabAdapter {

    public final StorePagerAdapter pagerAdapter;

    public TabAdapter(ViewPager pager) {
        super(pager);
        // Captured once here, so if the pager's adapter is replaced later, this still points at
        // the old one.
        pagerAdapter = (StorePagerAdapter) pager.getAdapter();
    }

    @Override
    public int getItemCount() {
        // The tab count follows the page count, so tabs and pages share positions.
        return pagerAdapter.getCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_store_center_tag_item, parent, false);
        return new TabViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TabViewHolder viewHolder = (TabViewHolder) holder;
        ItemGroup itemGroup = pagerAdapter.groups.get(position);
        viewHolder.tabText.setText(itemGroup.title);


        // Both branches set the text color and background because holders are reused across
        // positions.
        if (position == selectedPosition) {
            viewHolder.tabText.setTextColor(Color.WHITE);

            viewHolder.tabText.setBackground(ContextCompat.getDrawable(viewHolder.tabText.getContext(), R.drawable.selector_btn_select_tag));
        } else {
            viewHolder.tabText.setTextColor(ContextCompat.getColor(viewHolder.tabText.getContext(), R.color.common_text_color));

            viewHolder.tabText.setBackground(ContextCompat.getDrawable(viewHolder.tabText.getContext(), R.drawable.shape_store_btn_unselected_bg));
        }
    }

    public final class TabViewHolder extends RecyclerView.ViewHolder {
        public final TextView tabText;

        public TabViewHolder(@NonNull View itemView) {
            super(itemView);
            tabText = itemView.findViewById(R.id.tv_tag);
            itemView.setOnClickListener(new ViewClickListener(this, 27));
        }

    }

}

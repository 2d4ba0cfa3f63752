/*
 * Shows a list of LayoutLayout previews in a RecyclerView, one SquareLayoutView per entry, with a
 * frame around the selected position and a flag on locked layouts. Item spacing is fixed once,
 * when the adapter is built: the requested item width minus a 75dp preview. Each holder then
 * applies that spacing as margins on its card. Callers fill layouts, bitmaps and selectedPosition
 * directly, and a non-empty bitmaps list is added to every preview as its pieces.
 */
package app.poster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;
import com.welvelix.photoeditor.layout.LayoutLayout;
import com.welvelix.photoeditor.layout.SquareLayoutView;
import display.DensityUtil;
import app.ads3.ClickHandler;

import java.util.List;

/**
 * Layout Adapter
 */
public final class LayoutAdapter extends RecyclerView.Adapter {

    public List<LayoutLayout> layouts; // all layouts
    public final int itemMargin;
    public LayoutClickListener listener;
    public List<Bitmap> bitmaps;
    // default value is -1
    public int selectedPosition = -1;

    /**
     * 构造函数
     */
    public LayoutAdapter(Context context, final int itemWidth) {
        int width = DensityUtil.dpToPx(75, context);
        // The margin is the room left after a 75dp preview. For example, itemWidth 300px on a 2x
        // screen gives 300 - 150 = 150px per side.
        this.itemMargin = itemWidth - width;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before layouts are set.
        return this.layouts == null ? 0 : this.layouts.size();
    }

    /**
     * 绑定item view的数据
     *
     * @param holder 在 {@link #onCreateViewHolder(ViewGroup, int)} 中创建的对象
     * @param position 列表里的位置
     */
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LayoutViewHolder viewHolder = (LayoutViewHolder) holder;
        LayoutLayout tempLayout = this.layouts.get(position);

        // 背景框
        if (selectedPosition == position) {
            viewHolder.selector.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selector.setVisibility(View.GONE);
        }

        // Every bind sets all drawing flags and disables touch, so a recycled holder shows only
        // the new layout's settings.
        viewHolder.layoutView.setNeedDrawLine(true);
        viewHolder.layoutView.setNeedDrawOuterLine(true);
        viewHolder.layoutView.setTouchEnable(false);
        viewHolder.layoutView.setLineColor(Color.WHITE);
        viewHolder.layoutView.setLayoutLayout(tempLayout);

        // INVISIBLE rather than GONE keeps the flag's space, so locked and unlocked items have the
        // same layout.
        if (this.layouts.get(position).isLocked()) {
            viewHolder.isVip.setVisibility(View.VISIBLE);
        } else {
            viewHolder.isVip.setVisibility(View.INVISIBLE);
        }

        // bitmaps is read on every bind, so it has to be set before the list is shown; an empty
        // list leaves the preview without pieces.
        if (bitmaps.size() > 0) {
            viewHolder.layoutView.addPieces(bitmaps);
        }
    }

    /**
     * 创建itemView, 创建前会经过 {@link #getItemViewType(int)}
     *
     * @param parent ViewGroup
     * @return 列表项
     */
    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent,
                                                            final int viewType) {
        View view;

        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_show_more_layout_item, parent, false);
        return new LayoutViewHolder(view);
    }

    /**
     * layout列表的item的view holder
     */
    public final class LayoutViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;
        public final SquareLayoutView layoutView;
        public final ImageView isVip;
        public final View selector;

        public LayoutViewHolder(View view) {
            super(view);

            CardView background = view.findViewById(R.id.layout_collage_background);
            this.selector = view.findViewById(R.id.m_selector);
            this.layoutView = view.findViewById(R.id.layout_collage);
            this.isVip = view.findViewById(R.id.iv_collage_is_vip_flag);

            // item的间距：左右为itemMargin，上下为其三分之一
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)
                    background.getLayoutParams();
            // Integer division: a margin of 100 gives 33px above and below.
            params.setMargins(itemMargin, itemMargin / 3, itemMargin, itemMargin / 3);

            // 点击事件
            view.setOnClickListener(new ClickHandler(this, 16));
        }
    }

    /**
     * 点击监听事件
     */
    public interface LayoutClickListener {
    }
}

/*
 * Shows one image per RatioType in a RecyclerView and tints the item at selectedPosition
 * differently from the rest. RatioToolBar sets context, ratios, listener and selectedPosition
 * directly as fields. It then calls notifyDataSetChanged so that every visible item is bound again
 * with the right tint.
 */
package ratio;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.click2.EditToolbarClickListener;
import bitmap.BitmapLoader;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.ui.view.edittoolbar.ratio.RatioType;

import java.util.List;

/**
 * 比例适配器
 */
public final class RatioAdapter extends RecyclerView.Adapter {

    /**
     * Used only to resolve the two tint colors, so it must be set before the first bind.
     */
    public Context context;

    public RatioClickListener listener;

    public List<RatioType> ratios;

    /**
     * Defaults to 0, so the first ratio shows as selected until a position is set. A value of -1
     * leaves every item unselected.
     */
    public int selectedPosition;


    public final class RatioViewHolder extends RecyclerView.ViewHolder {
        public final RatioAdapter outer = RatioAdapter.this;

        public final ImageView ratioImage;

        public RatioViewHolder(View view) {
            super(view);
            this.ratioImage = view.findViewById(R.id.iv_ratio_image);
            view.setOnClickListener(new EditToolbarClickListener(this, 4));
        }

    }



    @Override
    public int getItemCount() {
        // A null list reports zero items, so the adapter can be attached before the ratios are
        // assigned.
        return ratios == null ? 0 : ratios.size();
    }

    @Override
    public long getItemId(int position) {
        // RatioToolBar turns on stable ids, so these hash-based ids let RecyclerView keep item
        // views across notifyDataSetChanged.
        return ratios.get(position).hashCode();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        RatioViewHolder ratioViewHolder = (RatioViewHolder) viewHolder;
        RatioType ratioType = ratios.get(position);
        BitmapLoader.loadResource(ratioViewHolder.ratioImage, ratioType.getImageRes());
        int currentPosition = selectedPosition;
        // Each bind sets one of the two filters, so a recycled view never keeps the tint of the
        // item it showed before.
        if (position == currentPosition) {
            ratioViewHolder.ratioImage.setColorFilter(ContextCompat.getColor(this.context, R.color.ratio_selected_color));
        } else {
            ratioViewHolder.ratioImage.setColorFilter(ContextCompat.getColor(this.context, R.color.ratio_unselected_color));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View selectLtemTabview = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tool_bar_ratio_item, parent, false);
        RecyclerView.ViewHolder ratioViewHolder = new RatioViewHolder(selectLtemTabview);

        // Each item is one 6.5th of the parent's measured width: 1080 px gives 166 px, about six
        // and a half items across. A parent that has not been measured yet gives 0.
        int parentWidth = parent.getMeasuredWidth();
        ViewGroup.LayoutParams layoutParams = ratioViewHolder.itemView.getLayoutParams();
        layoutParams.width = (int) (parentWidth / 6.5F);
        ratioViewHolder.itemView.setLayoutParams(layoutParams);

        return ratioViewHolder;
    }


    public interface RatioClickListener {}

}

/*
 * A horizontal list of crop ratio choices for a RecyclerView. Position 0 is always drawn as the
 * "free" entry with its own icons and string, and every other position shows its ratio's image and
 * text tinted by selection. A tap stores the row in selectedPosition, calls the listener (free or
 * the chosen ratio), then rebinds every row so only the stored row is highlighted. Each item is
 * sized to one 5.5th of the parent's measured width.
 */
package cropratio;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.scrapbook.CropRatioType;

import java.util.List;


public final class CropRatioAdapter extends RecyclerView.Adapter {

    /**
     * A null list yields zero items. The entry at index 0 is still fetched when binding, but its
     * image and text are never shown.
     */
    public List<CropRatioType> ratios;
    public Context context;
    /**
     * Index of the highlighted row. It starts at 0, so the free entry is selected first. Only the
     * click handler writes it and only onBindViewHolder reads it.
     */
    public int selectedPosition = 0;
    /**
     * While this is null, taps leave selectedPosition unchanged but still trigger the full
     * refresh.
     */
    public CropRatioListener listener;

    /**
     * onFreeSelected is called for position 0 and onRatioSelected for any other row, with that
     * row's list entry.
     */
    public interface CropRatioListener {
        void onFreeSelected();
        void onRatioSelected(CropRatioType ratio);
    }

        public final class CropRatioViewHolder extends RecyclerView.ViewHolder {
            public final ImageView icon;
            public final TextView label;

            public CropRatioViewHolder(View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.iv_image);
                label = itemView.findViewById(R.id.tv_text);

                itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            if (listener != null) {
                                int position = getAdapterPosition();
                                // A negative position (NO_POSITION) means the holder is not bound
                                // to a current row, so indexing the list would be invalid.
                                if (position < 0) {
                                    return;
                                }

                                selectedPosition = position;
                                if (position == 0) {

                                    // The free row is redrawn before its callback runs. The full
                                    // refresh below rebinds it again.
                                    notifyItemChanged(0);
                                    listener.onFreeSelected();
                                } else {
                                    listener.onRatioSelected(ratios.get(position));
                                }
                            }
                            // Rebinding every row is what clears the old highlight, since each
                            // row's look depends only on selectedPosition.
                            notifyDataSetChanged();

                        }
                    });
            }
        }


    @Override
    public final int getItemCount() {
        if (ratios == null) {
            return 0;
        }

        return ratios.size();
    }

    @Override
    public final long getItemId(int position) {
        // Entries with equal hash codes get the same id.
        return ratios.get(position).hashCode();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CropRatioViewHolder viewHolder = (CropRatioViewHolder) holder;
        CropRatioType ratio = ratios.get(position);

        if (position == 0) {
            if (selectedPosition == position) {
                viewHolder.icon.setImageResource(R.drawable.ic_vector_crop_free_select);
                viewHolder.label.setTextColor(ContextCompat.getColor(viewHolder.label.getContext(), R.color.common_text_color));
            } else {
                viewHolder.icon.setImageResource(R.drawable.ic_vector_crop_free_unselect);
                viewHolder.label.setTextColor(ContextCompat.getColor(viewHolder.label.getContext(), R.color.text_bg_color));
            }
            viewHolder.label.setText(R.string.crop_free);
            // Recycled holders may still carry a ratio row's tint, so the free icon drops any
            // filter.
            viewHolder.icon.clearColorFilter();
        } else {
            int imgResId = ratio.getImageResOn();
            viewHolder.icon.setImageResource(imgResId);
            TextView textView = viewHolder.label;
            textView.setText(ratio.getTextRes());
            // 判断选中状态
            if (selectedPosition == position) {
                // 选中状态
                textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.common_text_color));
                // Ratio icons are tinted with the adapter's own context field, which must be set
                // before the first bind.
                viewHolder.icon.setColorFilter(ContextCompat.getColor(this.context,R.color.ratio_selected_color));
            } else {
                // 未选中
                textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.text_bg_color));
                viewHolder.icon.setColorFilter(ContextCompat.getColor(this.context,R.color.ratio_unselected_color));
            }
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_crop_ratio_item, parent, false);
        RecyclerView.ViewHolder viewHolder = new CropRatioViewHolder(view);
        ViewGroup.LayoutParams layoutParams = viewHolder.itemView.getLayoutParams();
        // For example, a parent measured at 1080 px gives (int)(1080 / 5.5) = 196 px per item. A
        // parent not yet measured (width 0) gives width 0.
        layoutParams.width =  (int) ((parent.getMeasuredWidth()) / 5.5f);
        viewHolder.itemView.setLayoutParams(layoutParams);

        return viewHolder;
    }

}

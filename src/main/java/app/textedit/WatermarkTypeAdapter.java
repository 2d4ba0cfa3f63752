/*
 * Shows one title tab per WatermarkType constant, in declaration order, with no header, so adapter
 * position equals enum index. The tab at selectedPosition gets the selected background and primary
 * color; every other tab gets the unselected background and subtitle color. Both branches set a
 * drawable, so recycled tabs never keep the wrong look. Callers that change selectedPosition must
 * notify the adapter for the highlight to move.
 */
package app.textedit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog3.ClickRouter;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.ui.view.edittoolbar.text.WatermarkType;

import java.util.Arrays;
import java.util.List;

public final class WatermarkTypeAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final List<WatermarkType> watermarkTypes;
    public WatermarkTypeListener listener;
    /**
     * Defaults to 0, so the first watermark type starts highlighted.
     */
    public int selectedPosition;

    @Override
    public int getItemCount() {
        return this.watermarkTypes == null ? 0 : this.watermarkTypes.size();
    }

    @Override
    public long getItemId(int position) {
        // The enum's identity-based hashCode is fixed within a process but not across runs. It
        // works as a stable id only if setHasStableIds(true) is enabled.
        return this.watermarkTypes.get(position).hashCode();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WatermarkTypeHolder viewHolder = (WatermarkTypeHolder) holder;
        Context context = this.context;
        // Selection compares the raw position, since no header offset exists here.
        if (this.selectedPosition == position) {
            viewHolder.titleView.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_category_bg_selected));
            int colorPrimary = ContextCompat.getColor(context, R.color.colorPrimary);
            viewHolder.titleView.setTextColor(colorPrimary);
        } else {
            viewHolder.titleView.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_category_bg_unselected));
            int primarySubtitle = ContextCompat.getColor(context, R.color.main_primary_subtitle);
            viewHolder.titleView.setTextColor(primarySubtitle);
        }
        // getStringId is passed to setText as a string resource id.
        viewHolder.titleView.setText(this.watermarkTypes.get(position).getStringId());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tool_bar_text_watermark_title_item, parent, false);
        return new WatermarkTypeHolder(view);
    }

    public interface WatermarkTypeListener {
    }

    public final class WatermarkTypeHolder extends RecyclerView.ViewHolder {
        public final WatermarkTypeAdapter outer = WatermarkTypeAdapter.this;

        public final TextView titleView;

        public WatermarkTypeHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.tv_title);
            // Taps on the whole tab go to a ClickRouter built from this holder with code 22.
            itemView.setOnClickListener(new ClickRouter(this, 22));
        }
    }

    public WatermarkTypeAdapter(Context context) {
        this.context = context.getApplicationContext();
        // Arrays.asList over a fresh values() array gives a fixed-size list ordered like the enum.
        this.watermarkTypes = Arrays.asList(WatermarkType.values());
        notifyDataSetChanged();
    }
}

/*
 * Binds the tab strip of the layout toolbar. Each row shows the label of one EditToolBarItem's
 * toolbar type. The row at selectedPosition is bold on the bg colour, and the others are plain on
 * white. The items list is set from outside and may be null, in which case the strip is empty.
 * Clicks on a row go through a ClickRouter built with the row's holder.
 */
package com.welvelix.photoeditor.main.ui.view.edittoolbar.layoutgroup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarItem;

import java.util.List;

import app.dialog3.ClickRouter;

public final class LayoutGroupAdapter extends RecyclerView.Adapter{
    public List<EditToolBarItem<?>> items;
    public final Context context;
    public LayoutGroupAdapterListener listener;
    public int selectedPosition = 0;

    public LayoutGroupAdapter(Context context) {
        this.context = context;
    }

    public interface LayoutGroupAdapterListener{
    }

    @Override
    public int getItemCount() {
        // Reports zero rows until items is set, so binding never runs against a null list.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LayoutGroupViewHolder viewHolder = (LayoutGroupViewHolder) holder;
        viewHolder.titleView.setText(items.get(position).toolBarType.getTextResOn());

        int bg;
        TextView textView = viewHolder.titleView;
        // Selection is applied only when a row is bound. After selectedPosition changes, the
        // affected rows need a notify call before they are redrawn.
        if (selectedPosition == position) {
            bg = ContextCompat.getColor(context, R.color.bg);
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            bg = Color.WHITE;
            textView.setTypeface(Typeface.DEFAULT);
        }
        textView.setBackgroundColor(bg);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tool_bar_layout_group_item, parent, false);
        return new LayoutGroupViewHolder(inflate);
    }

    public final class LayoutGroupViewHolder extends RecyclerView.ViewHolder {
        public final LayoutGroupAdapter outer = LayoutGroupAdapter.this;
        public static final int DEFAULT_VIEW_TYPE = 0;
        public final TextView titleView;

        public LayoutGroupViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title_layout_group);
            itemView.setOnClickListener(new ClickRouter(this, 15));
        }
    }
}

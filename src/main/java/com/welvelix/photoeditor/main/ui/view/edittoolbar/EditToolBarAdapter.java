/*
 * Renders a row of edit tools in a RecyclerView. Each row reads its EditToolBarItem and picks the
 * on or off icon and label from the item's EditToolBarType, using the shared itemStates map. Each
 * row also sizes itself from the parent's measured width. Callers set items, then call
 * updateItemState to change how a type looks; that writes the map and redraws the matching row,
 * which rebinds from the map.
 */
package com.welvelix.photoeditor.main.ui.view.edittoolbar;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import bitmap.BitmapLoader;

import java.util.Optional;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.dialog3.ClickRouter;

public final class EditToolBarAdapter extends RecyclerView.Adapter {

    /**
     * item 监听
     */
    public ItemSelectListener listener;

    public List<EditToolBarItem<?>> items;
    public int selectedPosition = -1;
    /**
     * Per-type on/off flags; a type with no entry counts as off when it is bound.
     */
    public final HashMap<EditToolBarType, Boolean> itemStates = new HashMap<>();

    /**
     * Only the first item whose type matches is refreshed; any later item with the same type keeps
     * its old look until it is rebound for some other reason.
     */
    public final void updateItemState(EditToolBarType type, boolean state) {
        itemStates.put(type, state);
        for (int i = 0; i < items.size(); i++) {
            if (Objects.equals(items.get(i).toolBarType, type)) {
                notifyItemChanged(i);
                break;
            }
        }
    }


    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final long getItemId(int position) {
        return items.get(position).hashCode();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

        EditToolBarItem<?> item = items.get(position);
        boolean isOn = Optional.ofNullable(itemStates.get(item.toolBarType)).orElse(false);
        int imageRes;
        int textRes;

        EditToolBarType type = item.toolBarType;
        if (isOn) {
            imageRes = type.getImageResOn();
            textRes = type.getTextResOn();
        } else {
            imageRes = type.getImageResOff();
            textRes = type.getTextResOff();
        }

        BitmapLoader.loadResource(itemViewHolder.icon, imageRes);
        itemViewHolder.title.setText(textRes);

        // Both branches are needed because holders are recycled: a badge left visible from a
        // RECOMMEND row would otherwise show on another tool.
        if (type == EditToolBarType.RECOMMEND) {
            itemViewHolder.adBadge.setVisibility(View.VISIBLE);
        } else {
            itemViewHolder.adBadge.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tool_bar_item, parent, false);

        // Without items, the layout's own width is kept.
        if (items != null) {
            int size = items.size();
            // At most 5.5 items fit across the bar; fewer items share the full width
            int width = size > 5 ? (int) ((float) parent.getMeasuredWidth() / 5.5F) : parent.getMeasuredWidth() / size;
            ViewGroup.LayoutParams layoutParams = inflatedView.getLayoutParams();
            layoutParams.width = width;
            inflatedView.setLayoutParams(layoutParams);
        }

        return new ItemViewHolder(inflatedView);
    }

    public interface ItemSelectListener {

    }

    /**
     * Holds the icon, label and badge views, found once for each inflated row.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final EditToolBarAdapter outer = EditToolBarAdapter.this;

        public final ImageView icon;
        public final TextView title;
        public final ImageView adBadge;

        public ItemViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.func_item_image);
            title = itemView.findViewById(R.id.func_item_text);
            adBadge = itemView.findViewById(R.id.iv_more_function_item_ad);
            // Clicks anywhere on the row go to a ClickRouter built from this holder and the code
            // 7.
            itemView.setOnClickListener(new ClickRouter(this, 7));
        }
    }


}

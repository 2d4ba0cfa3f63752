/*
 * Builds the row of adjust actions for an edit toolbar. The constructor picks which AdjustType
 * entries to show from an AdjustTheme and a function count. RecyclerView then binds each row's
 * icon, label and tip badge from that list. Item widths are set when views are created, from the
 * parent's measured width. Clicks go through the view holder, which keeps single selection for
 * selectable types, refreshes the rows it touched and forwards the click to the listener.
 */
package com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewGroupCompat;
import androidx.recyclerview.widget.RecyclerView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import bitmap.BitmapLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

public final class AdjustAdapter extends RecyclerView.Adapter
{
    /**
     * Holds AdjustType values; its order is the row order, and adapter positions index straight
     * into it. It is filled only in the constructor.
     */
    public final ArrayList adjustTypes;

    public final Context context;
    /**
     * Holds at most one type, because a selectable type is added only after the set is cleared.
     * Only ERASER and OPACITY are selectable, so only they can enter it.
     */
    public final HashSet<AdjustType> selectedTypes = new HashSet<>();
    /**
     * May stay null; clicks still update the selection without it.
     */
    public OnAdjustItemListener listener;

    public AdjustAdapter(final Context context, final int adjustFuncNumbers, final AdjustTheme adjustTheme)
    {
        super();
        this.context = context;
        // Each case copies Arrays.asList into a new ArrayList, because the fixed-size list from
        // asList would throw on remove. remove is a no-op for a type that is already absent.
        switch (adjustTheme)
        {
            case NORMAL_RESTORE:
            case POSTER:
            {
                // 不展示【解锁】【擦除】【透明度】
                adjustTypes = new ArrayList<>(Arrays.asList(AdjustType.values()));
                adjustTypes.remove(AdjustType.UNLOCK);
                adjustTypes.remove(AdjustType.ERASER);
                adjustTypes.remove(AdjustType.OPACITY);
                break;
            }
            case NORMAL_UN_RESTORE:
            {
                // 不展示【裁剪】【解锁】【还原】【抠】【删除】【擦除】【透明度】
                adjustTypes = new ArrayList<>(Arrays.asList(AdjustType.values()));

                adjustTypes.remove(AdjustType.CROP);
                adjustTypes.remove(AdjustType.UNLOCK);
                adjustTypes.remove(AdjustType.RESTORE);
                adjustTypes.remove(AdjustType.CUTOUT);
                adjustTypes.remove(AdjustType.DELETE);
                adjustTypes.remove(AdjustType.ERASER);
                adjustTypes.remove(AdjustType.OPACITY);
                break;
            }
            case CROP:
            { // 不展示【换】【还原】【解锁】【擦除】【透明度】
                adjustTypes = new ArrayList<>(Arrays.asList(AdjustType.values()));
                adjustTypes.remove(AdjustType.SWAP);
                adjustTypes.remove(AdjustType.RESTORE);
                adjustTypes.remove(AdjustType.UNLOCK);
                adjustTypes.remove(AdjustType.ERASER);
                adjustTypes.remove(AdjustType.OPACITY);
                break;
            }

            case CUSTOMER_FLOAT_IMAGE:
            { // 不展示【换】【还原】【解锁】【擦除】【透明度】【删除】
                adjustTypes = new ArrayList<>(Arrays.asList(AdjustType.values()));

                adjustTypes.remove(AdjustType.SWAP);
                adjustTypes.remove(AdjustType.RESTORE);
                adjustTypes.remove(AdjustType.UNLOCK);
                adjustTypes.remove(AdjustType.ERASER);
                adjustTypes.remove(AdjustType.OPACITY);
                adjustTypes.remove(AdjustType.DELETE);
                break;
            }
            case EDIT:
            { // 只展示【还原】【左旋转】【右旋转】
                adjustTypes = new ArrayList<>(Arrays.asList(AdjustType.values()));

                adjustTypes.remove(AdjustType.CROP);
                adjustTypes.remove(AdjustType.SWAP);
                adjustTypes.remove(AdjustType.REPLACE);
                adjustTypes.remove(AdjustType.FILTER);
                adjustTypes.remove(AdjustType.VERTICAL_FLIP);
                adjustTypes.remove(AdjustType.HORIZONTAL_FLIP);
                adjustTypes.remove(AdjustType.UNLOCK);
                adjustTypes.remove(AdjustType.CUTOUT);
                adjustTypes.remove(AdjustType.DELETE);
                adjustTypes.remove(AdjustType.ERASER);
                adjustTypes.remove(AdjustType.OPACITY);
                break;
            }
            case CUSTOM_STICKER:
            { // 只展示  橡皮擦，透明度，垂直翻转，水平翻转，左旋转，右旋转
                // Unlike the other themes, this list sets its own order instead of following the
                // enum order.
                adjustTypes = new ArrayList<>(Arrays.asList(AdjustType.ERASER, AdjustType.OPACITY, AdjustType.VERTICAL_FLIP, AdjustType.HORIZONTAL_FLIP, AdjustType.ROTATE_LEFT, AdjustType.ROTATE_RIGHT));
                break;
            }
            case GRAFFITI:
            {
                // 不展示【解锁】【擦除】
                adjustTypes = new ArrayList<>(Arrays.asList(AdjustType.values()));
                adjustTypes.remove(AdjustType.UNLOCK);
                adjustTypes.remove(AdjustType.ERASER);
                break;
            }
            default:
                // Keeps every AdjustType for any theme without a case of its own.
                adjustTypes = new ArrayList<>(Arrays.asList(AdjustType.values()));
                break;
        }

        // With zero or one function, SWAP and DELETE are dropped. For example, POSTER keeps 11 of
        // the 14 types, and this leaves 9.
        if (adjustFuncNumbers <= 1)
        {
            adjustTypes.remove(AdjustType.SWAP);
            adjustTypes.remove(AdjustType.DELETE);
        }
    }

    @Override
    public int getItemCount()
    {
        return adjustTypes == null ? 0 : adjustTypes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        AdjustViewHolder viewHolder = (AdjustViewHolder) holder;
        final AdjustType adjustType = (AdjustType) adjustTypes.get(position);
        // The icon and label come from the type's resource ids, so the row content depends only on
        // the position.
        BitmapLoader.loadResource(viewHolder.imageView, adjustType.getImageRes());
        String text = context.getString(adjustType.getTxtRes());
        viewHolder.textView.setText(text);
        // Reads the tip flag at bind time, so a later setTip shows up only after the row is
        // rebound.
        int tipVisibility = adjustType.isTip() ? View.VISIBLE : View.GONE;
        viewHolder.tipView.setVisibility(tipVisibility);

        // Rows are recycled, so the selected state must be reset on every bind.
        viewHolder.itemView.setSelected(selectedTypes.contains(adjustType));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Passing the parent with attachToRoot false gives the view layout params from the parent,
        // so getLayoutParams below is not null.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tool_bar_adjust_item, parent, false);
        if (adjustTypes != null)
        {
            int typeCnt = adjustTypes.size();
            //超过6个时按6.5个的宽度排列
            //不超过6个时均分
            int itemWidth = typeCnt > 6 ? (int)(parent.getMeasuredWidth() / 6.5f) : parent.getMeasuredWidth() / typeCnt;
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = itemWidth;
            view.setLayoutParams(layoutParams);
        }
        return new AdjustViewHolder(view);
    }

    public interface OnAdjustItemListener
    {
        /**
         * Clicks from this adapter always pass needFeedback as true.
         */
        void onAdjustTypeClick(AdjustType adjustType, boolean needFeedback);

    }

    /**
     * Each constant selects which AdjustType rows the constructor keeps.
     */
    public enum AdjustTheme
    {
        NORMAL_RESTORE,
        NORMAL_UN_RESTORE, // 不展示 还原
        CROP,  //裁剪
        EDIT,  //点编辑
        CUSTOMER_FLOAT_IMAGE,  //自定义拼贴图片
        CUSTOM_STICKER,        //自定义贴纸 eraser, transparent, flip vertical, flip horizontal, rotate left, rotate right
        POSTER,
        GRAFFITI,
    }

    public final class AdjustViewHolder extends RecyclerView.ViewHolder
    {

        public final AdjustAdapter owner = AdjustAdapter.this;
        public final ImageView imageView;
        public final ImageView tipView;
        public final TextView textView;

        public AdjustViewHolder(View itemView)
        {
            super(itemView);
            // Makes the item move as one unit in activity transitions, not child by child.
            ViewGroupCompat.setTransitionGroup((ViewGroup) itemView, true);

            imageView = itemView.findViewById(R.id.iv_adjust_func_image);
            tipView = itemView.findViewById(R.id.iv_tip);
            textView = itemView.findViewById(R.id.iv_adjust_func_text);

            itemView.setOnClickListener(v -> {
                // The position is NO_POSITION while the holder is being removed or not yet laid
                // out, so the click is dropped.
                final int position = getAbsoluteAdapterPosition();
                if (position == RecyclerView.NO_POSITION)
                {
                    return;
                }

                AdjustType type = (AdjustType) adjustTypes.get(position);
                // Tapping the selected type again clears it and returns early, so the listener is
                // not told about a deselect.
                if (type.isSelectable())
                {
                    // 单选
                    if (selectedTypes.contains(type))
                    {
                        selectedTypes.remove(type);
                        notifyItemChanged(position);
                        return;
                    } else
                    {
                        // Redraws the rows that were selected before, so they lose their selected
                        // state once the set is cleared.
                        for (AdjustType selected : selectedTypes)
                        {
                            int selectedIndex = adjustTypes.indexOf(selected);
                            if (selectedIndex >= 0)
                            {
                                notifyItemChanged(selectedIndex);
                            }
                        }
                        selectedTypes.clear();
                    }
                }
                // The listener runs before the type joins selectedTypes, so it still sees the old
                // selection.
                if (adjustTypes != null && listener != null)
                {
                    listener.onAdjustTypeClick(type, true);
                }
                if (type.isSelectable())
                {
                    selectedTypes.add(type);
                }
                // Redraws this row for every click, selectable or not.
                notifyItemChanged(position);
            });
        }
    }

}

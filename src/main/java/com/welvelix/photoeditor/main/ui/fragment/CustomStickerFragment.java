/*
 * Shows the user's custom stickers through StickerAdapter, a ListAdapter of StickerItem2 rows:
 * view type 0 is an add cell and any other type is an image cell loaded with Glide. The view
 * model's loading value acts as a delete mode that reveals each cell's delete icon. The adapter
 * shows a long-press guide on position 1 until a "main" preference flag is set. Setup after the
 * view exists is handed to a DispatchingConsumer together with the host activity.
 */
package com.welvelix.photoeditor.main.ui.fragment;

import android.content.Context;
import ads.LongPressGuideRunnable;
import ads.LongClickListener;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welmero.photoeditor.databinding.FragmentCustomStickerBinding;
import com.welmero.photoeditor.databinding.HolderCustomStickerAddBinding;
import com.welmero.photoeditor.databinding.HolderCustomStickerItemBinding;
import com.welvelix.photoeditor.main.model.data.CustomStickerData;
import com.welvelix.photoeditor.main.ui.activity.MultiActionClickListener;

import java.util.Optional;

import java.util.ArrayList;
import java.util.Objects;

import app.core.AppGlobals;
import app.dialog3.ClickDispatcher;
import app.dialog3.DispatchingConsumer;
import app.dialog3.GuideMessageDialog;
import app.frame.ClickHandler;
import app.resource.CustomStickerViewModel;
import app.widget.BindingViewHolder;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import ui.binding.BindingFragment;

public class CustomStickerFragment extends BindingFragment<FragmentCustomStickerBinding> {

    /**
     * View type 0 with null data, so onCreateViewHolder would give it the add cell.
     */
    public static final StickerItem2 EMPTY_ITEM =
        new StickerItem2(0, null, false);
    /**
     * Must be assigned before stickers are bound, because onBindViewHolder reads its loading value
     * without a null check.
     */
    public CustomStickerViewModel viewModel;
    public final ArrayList stickers = new ArrayList();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Skipped when the fragment has no activity, for example after it has been detached.
        Optional.ofNullable(getActivity()).ifPresent(new DispatchingConsumer(1, this, view));
    }

    /**
     * Immutable adapter row; equals compares all three fields, using Objects.equals so null data
     * is allowed.
     */
    public static final class StickerItem2 {

        public final int viewType;
        public final CustomStickerData data;
        public final boolean selectable;

        public StickerItem2(int viewType, CustomStickerData data, boolean selectable) {
            this.viewType = viewType;
            this.data = data;
            this.selectable = selectable;
        }

        @Override
        public boolean equals(@Nullable Object object) {
            if(object instanceof StickerItem2) {
                StickerItem2 other = (StickerItem2) object;
                return this.viewType == other.viewType && this.selectable == other.selectable && Objects.equals(this.data, other.data);
            } else {
                return false;
            }
        }
    }

    public final class StickerAdapter extends ListAdapter{

        public final CustomStickerFragment fragment = CustomStickerFragment.this;
        public GuideMessageDialog listener;
        public boolean deleteGuideShown;

        public StickerAdapter() {
            // Rows are the same item when their data is equal, and have the same contents when
            // every field matches. Flipping selectable on the same data therefore rebinds the row
            // instead of removing and inserting it. Two rows with null data count as one item.
            super(new DiffUtil.ItemCallback() {
                @Override
                public final boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
                    StickerItem2 old = (StickerItem2) oldItem;
                    StickerItem2 new1 = (StickerItem2) newItem;
                    return Objects.equals(old,new1);
                }

                @Override
                public final boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
                    StickerItem2 old = (StickerItem2) oldItem;
                    StickerItem2 new1 = (StickerItem2) newItem;
                    return Objects.equals(old.data, new1.data);
                }
            });
            // Read once per adapter, so setting the flag later does not affect an existing
            // adapter; a missing key reads as false, which lets the guide show.
            SharedPreferences preferences = AppGlobals.application.getSharedPreferences("main", Context.MODE_PRIVATE);
            this.deleteGuideShown = preferences != null ? preferences.getBoolean("is_shown_custom_sticker_delete_guide", false) : false;
        }

        @Override
        public final int getItemViewType(int position) {
            // The row's own viewType drives onCreateViewHolder's choice of cell.
            StickerItem2 item = (StickerItem2) getCurrentList().get(position);
            return item.viewType;
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            BindingViewHolder<ViewBinding> viewHolder = (BindingViewHolder) holder;
            ViewBinding binding = viewHolder.binding;
            // The binding type chosen in onCreateViewHolder, not the position, picks the branch;
            // the add cell only gets its click listener.
            if (binding instanceof HolderCustomStickerAddBinding) {
                ((HolderCustomStickerAddBinding) binding).getRoot().setOnClickListener(new ClickDispatcher(this, 5));
            } else if (binding instanceof HolderCustomStickerItemBinding) {
                HolderCustomStickerItemBinding holderBinding = (HolderCustomStickerItemBinding) binding;
                StickerItem2 item = (StickerItem2) getCurrentList().get(position);
                // Null loading is treated as false, so the delete icon stays hidden until delete
                // mode is turned on.
                holderBinding.ivDeleteSticker.setVisibility(((Boolean) Optional.ofNullable((Boolean) viewModel.loading.getValue()).orElse(false)) ? View.VISIBLE : View.GONE);
                com.bumptech.glide.Glide.with(((ViewBinding) viewHolder.binding).getRoot().getContext())
                        .load(item.data.getPath())
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(holderBinding.ivStickerImage);
                // The guide appears only on the row at position 1 and is posted to the icon's
                // message queue. Every other row hides it, which matters because a recycled holder
                // may still be showing it.
                if (position == 1 && !this.deleteGuideShown) {
                    holderBinding.ivDeleteSticker.post(new LongPressGuideRunnable(this,holderBinding,position));
                } else {
                    holderBinding.lavLongPressGuide.setVisibility(View.GONE);
                }
                // Listeners are replaced on every bind so they capture the row's current item.
                holderBinding.ivDeleteSticker.setOnClickListener(new MultiActionClickListener(5,this,item));
                holderBinding.getRoot().setOnClickListener(new ClickHandler(4,this,item));
                holderBinding.getRoot().setOnLongClickListener(new LongClickListener(this));
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ViewBinding itemBinding;
            // Type 0 inflates the add cell; any other value inflates a sticker cell.
            if (viewType == 0) {
                itemBinding = HolderCustomStickerAddBinding.inflate(LayoutInflater.from(parent.getContext()));
            } else {
                itemBinding = HolderCustomStickerItemBinding.inflate(LayoutInflater.from(parent.getContext()));
            }
            // The binding is kept on the holder so onBindViewHolder can cast it back.
            return new BindingViewHolder(itemBinding.getRoot(),itemBinding);
        }
    }
}

/*
 * Binds one row of a ResourceSearchActivity list, chosen by kind: 0 shows a past search keyword, 1
 * shows a suggested label, and any other kind shows a recommended poster thumbnail. Each call gets
 * a BindingViewHolder and a position, reads the item at that position from the matching activity
 * list, fills the binding and sets a new click listener. A recycled holder therefore drops the
 * listener of the item it showed before.
 */
package com.welvelix.photoeditor.main.ui.activity;

import androidx.constraintlayout.widget.ConstraintSet;

import model.PosterItem;
import app.titlebar.MultiActionClickListener;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import app.widget.BindingViewHolder;

import com.welmero.photoeditor.databinding.HolderSearchHistoryBinding;
import com.welmero.photoeditor.databinding.HolderSearchImageBinding;
import com.welmero.photoeditor.databinding.HolderSearchThinkBinding;
import com.welvelix.photoeditor.main.model.data.LabelData;
import com.welvelix.photoeditor.main.model.data.SearchData;

import java.util.function.BiConsumer;

public final class ResourceSearchBinder implements BiConsumer {

    public final ResourceSearchActivity activity;
    public final int kind;

    public ResourceSearchBinder(ResourceSearchActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final BiConsumer andThen(BiConsumer biConsumer) {
        // All three kinds use the interface's default andThen.
        switch (this.kind) {
            case 0:
                return BiConsumer.super.andThen(biConsumer);
            case 1:
                return BiConsumer.super.andThen(biConsumer);
            default:
                return BiConsumer.super.andThen(biConsumer);
        }
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // Both casts run before the switch, so every kind needs a BindingViewHolder and an Integer
        // position; other types throw ClassCastException.
        BindingViewHolder bindingViewHolder = (BindingViewHolder) obj;
        Integer num = (Integer) obj2;
        switch (this.kind) {
            case 0:
                ResourceSearchActivity historyActivity = this.activity;
                // History rows are plain strings; the click listener is built with the same string
                // that is displayed.
                String str = (String) historyActivity.historyItems.get(num);
                ((HolderSearchHistoryBinding) bindingViewHolder.binding).tvKeyword.setText(str);
                bindingViewHolder.itemView.setOnClickListener(new MultiActionClickListener(2, historyActivity, str));
                return;
            case 1:
                ResourceSearchActivity assocActivity = this.activity;
                Object assocItem = assocActivity.assocItems.get(num);
                // Suggestion rows hold LabelData; only its value is shown and handed to the click
                // listener.
                String value = ((LabelData) assocItem).getValue();
                ((HolderSearchThinkBinding) bindingViewHolder.binding).tvKeyword.setText(value);
                bindingViewHolder.itemView.setOnClickListener(new SwitchingClickListener(0, assocActivity, value));
                return;
            default:
                ResourceSearchActivity recommendActivity = this.activity;
                Object recommendItem = recommendActivity.recommendItems.get(num);
                SearchData searchData = (SearchData) recommendItem;
                ((HolderSearchImageBinding) bindingViewHolder.binding).ivProFlag.setVisibility(searchData.isPro() ? 0 : 8);
                ConstraintSet set = new ConstraintSet();
                // Cloning the container's current constraints first keeps every other constraint
                // when the set is applied back.
                set.clone(((HolderSearchImageBinding) bindingViewHolder.binding).clContainer);
                PosterItem posterItem = (PosterItem) searchData.getData();
                // The ratio is width:height, so a 1080 by 1920 poster gives "1080:1920" and the
                // cell takes the poster's shape.
                set.setDimensionRatio(((HolderSearchImageBinding) bindingViewHolder.binding).ivImage.getId(), posterItem.size.width + ":" + posterItem.size.height);
                set.applyTo(((HolderSearchImageBinding) bindingViewHolder.binding).clContainer);
                // Glide centre-crops the thumbnail and rounds it by 8 dp, using the activity's
                // shared image options.
                com.bumptech.glide.Glide.with(recommendActivity).load(searchData.getThumbUrl()).apply(recommendActivity.imageOptions).centerCrop().transform(new RoundedCorners(com.blankj.utilcode.util.SizeUtils.dp2px(8.0f))).into(((HolderSearchImageBinding) bindingViewHolder.binding).ivImage);
                bindingViewHolder.itemView.setOnClickListener(new PosterClickListener(recommendActivity, searchData, num));
                return;
        }
    }

}

/*
 * Packs three two-argument callbacks into one class, chosen by kind: 0 logs a finish event and
 * runs a stored task, 1 binds a search result row for a ResourceSearchActivity, and any other kind
 * merges a label pair into a view model's label index. The target's type must match the kind, or
 * its cast throws ClassCastException. Kind 0 ignores both arguments.
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.util.Pair;

import androidx.constraintlayout.widget.ConstraintSet;

import analytics.Analytics;
import app.dialog3.DispatchingConsumer;
import app.resource.ResourceSearchViewModel;
import model.PosterItem;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import app.widget.BindingViewHolder;

import com.welmero.photoeditor.databinding.HolderSearchImageBinding;
import com.welvelix.photoeditor.main.model.data.LabelData;
import com.welvelix.photoeditor.main.model.data.SearchData;

import java.util.function.BiConsumer;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;

public final class LabelMergeFunction implements BiConsumer {
    public final Object target;
    public final int kind;

    public LabelMergeFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final BiConsumer andThen(BiConsumer biConsumer) {
        // Every kind falls back to the interface's default composition, so the branches behave the
        // same.
        switch(this.kind) {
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
        switch(this.kind) {
            case 0:
                Runnable runnable = (Runnable) this.target;
                // The event is sent with an empty parameter map before the task runs.
                Analytics.getInstance().sendEvent("ACT_FinishCoPicker", Collections.emptyMap());
                runnable.run();
                return;
            case 1:
                ResourceSearchActivity activity = (ResourceSearchActivity) this.target;
                BindingViewHolder holder = (BindingViewHolder) obj;
                Integer position = (Integer) obj2;
                // The Integer argument is the adapter position and is used directly as the index
                // into contentItems.
                SearchData searchData = (SearchData) activity.contentItems.get(position);
                ((HolderSearchImageBinding) holder.binding).ivProFlag.setVisibility(searchData.isPro() ? 0 : 8);
                // The pro badge above is VISIBLE (0) for pro items and GONE (8) otherwise; the
                // constraint set starts as a clone of the container, so applying it back changes
                // only the image ratio.
                final ConstraintSet constraintsSet = new ConstraintSet();
                HolderSearchImageBinding binding = (HolderSearchImageBinding) holder.binding;
                constraintsSet.clone(binding.clContainer);
                PosterItem posterItem = (PosterItem) searchData.getData();
                // The ratio string is the poster's width:height, so a 1080 by 1920 item gives
                // "1080:1920" and the cell takes the poster's shape.
                constraintsSet.setDimensionRatio(binding.ivImage.getId(), posterItem.size.width + ":" + posterItem.size.height);
                constraintsSet.applyTo(binding.clContainer);
                // Glide centre-crops the thumbnail and rounds its corners by 8 dp converted to
                // pixels.
                com.bumptech.glide.Glide.with(activity)
                        .load(searchData.getThumbUrl()).apply(activity.imageOptions).centerCrop()
                        .transform(new RoundedCorners(com.blankj.utilcode.util.SizeUtils.dp2px(8.0F))).into(binding.ivImage);
                holder.itemView.setOnClickListener(new PosterClickListener(activity, searchData, position));
                return;
            default:
                // Here the first argument must be a HashMap and the second a Pair whose first is a
                // LinkedList and whose second is a LabelData.
                ResourceSearchViewModel labelIndex = (ResourceSearchViewModel) this.target;
                HashMap map = (HashMap) obj;
                Pair pair = (Pair) obj2;
                ((LinkedList) pair.first).stream().forEach(new DispatchingConsumer(2, map, pair));
                // After each element of the pair's list has gone through DispatchingConsumer with
                // the map and the pair, the label is stored in labelIndex under its own value.
                labelIndex.labelIndex.put(((LabelData) pair.second).getValue(), (LabelData) pair.second);
                return;
        }
    }

}

/*
 * Raw BiConsumer that acts according to its mode. Modes 0 and 1 both send an ACT_FinishCoPicker
 * analytics event with an empty parameter map and then run the target as a Runnable. Any other
 * mode binds an entry of a ResourceSearchActivity's recommendItems into a search-image view
 * holder. In that mode the arguments are the holder and its adapter position.
 */
package com.welvelix.photoeditor.main.ui.activity;

import com.welmero.photoeditor.databinding.HolderSearchImageBinding;
import com.welvelix.photoeditor.main.model.data.SearchData;

import java.util.function.BiConsumer;

import java.util.Collections;

import app.widget.BindingViewHolder;
import analytics.Analytics;

public final class ModeBiConsumer implements BiConsumer {
    public final Object target;
    public final int mode;

    public ModeBiConsumer(Object object, int mode) {
        this.mode = mode;
        target = object;
    }

    @Override
    public final void accept(Object object, Object object2) {
        switch (mode) {
            default: {
                ResourceSearchActivity resourceSearchActivity = (ResourceSearchActivity) this.target;
                BindingViewHolder bindingViewHolder = (BindingViewHolder) object;
                Integer position = (Integer) object2;
                // The position must be a valid index into recommendItems. Below, the pro badge is
                // set to VISIBLE (0) for pro items and GONE (8) for the rest.
                SearchData searchData = (SearchData) resourceSearchActivity.recommendItems.get(position);
                ((HolderSearchImageBinding) bindingViewHolder.binding).ivProFlag.setVisibility(searchData.isPro() ? 0 : 8);
                // The thumbnail address joins the base and thumb parts with one slash, so base b
                // and thumb t load b/t. The activity's imageOptions are applied to the load.
                com.bumptech.glide.Glide.with(resourceSearchActivity).load(searchData.getBaseUrl() + "/" + searchData.getThumbUrl()).apply(resourceSearchActivity.imageOptions).into(((HolderSearchImageBinding) bindingViewHolder.binding).ivImage);
                // The click listener is replaced on every bind, so a recycled holder reports its
                // current item and position.
                bindingViewHolder.itemView.setOnClickListener(new ResourceClickListener(resourceSearchActivity, 0, searchData, position));
                return;
            }
            case 1: {
                Runnable runnable = (Runnable) this.target;
                // The event is sent before the runnable runs, so it is recorded even if the
                // runnable then throws.
                Analytics.getInstance().sendEvent("ACT_FinishCoPicker", Collections.emptyMap());
                runnable.run();
                return;
            }
            case 0:
        }
        Runnable runnable = (Runnable) this.target;
        Analytics.getInstance().sendEvent("ACT_FinishCoPicker", Collections.emptyMap());
        runnable.run();
    }

    /**
     * Each mode returns the default andThen, which runs this accept and then the given consumer.
     */
    @Override
    public final BiConsumer andThen(BiConsumer biConsumer) {
        switch (mode) {
            default: {
                return BiConsumer.super.andThen(biConsumer);
            }
            case 1: {
                return BiConsumer.super.andThen(biConsumer);
            }
            case 0:
        }
        return BiConsumer.super.andThen(biConsumer);
    }
}

/*
 * Binds one entry of the activity's contentItems into a search-image view holder. It shows the pro
 * badge for pro items and hides it otherwise. It loads the base and thumb path joined by a slash
 * through Glide with the activity's image options. It attaches a click listener that carries the
 * item and its position.
 */
package com.welvelix.photoeditor.main.ui.activity;

import com.welmero.photoeditor.databinding.HolderSearchImageBinding;
import com.welvelix.photoeditor.main.model.data.SearchData;

import java.util.function.BiConsumer;

import app.widget.BindingViewHolder;

public final class SearchItemBinder implements BiConsumer {
    public final ResourceSearchActivity activity;

    public SearchItemBinder(ResourceSearchActivity resourceSearchActivity) {
        activity = resourceSearchActivity;
    }

    @Override
    public final void accept(Object object, Object object2) {
        BindingViewHolder bindingViewHolder = (BindingViewHolder) object;
        Integer position = (Integer) object2;
        ResourceSearchActivity resourceSearchActivity = activity;
        // The position must be a valid index into contentItems as it stands when the holder is
        // bound.
        SearchData searchData = (SearchData) resourceSearchActivity.contentItems.get(position);
        ((HolderSearchImageBinding) bindingViewHolder.binding).ivProFlag.setVisibility(searchData.isPro() ? 0 : 8);
        // Glide.with(activity) ties the load to the activity's lifecycle, so the request stops
        // when the activity is destroyed.
        com.bumptech.glide.Glide.with(resourceSearchActivity).load(searchData.getBaseUrl() + "/" + searchData.getThumbUrl()).apply(resourceSearchActivity.imageOptions).into(((HolderSearchImageBinding) bindingViewHolder.binding).ivImage);
        // A fresh listener on each bind keeps recycled holders reporting their current item.
        bindingViewHolder.itemView.setOnClickListener(new ResourceClickListener(resourceSearchActivity, 0, searchData, position));
    }
}

/*
 * Binds one row of the popular search keyword list. The keyword at the row's position in the
 * activity's popularItems is shown in the row's text view. A click on the row goes to a
 * MultiActionClickListener built with mode 1, the activity and that keyword.
 */
package com.welvelix.photoeditor.main.ui.activity;

import com.welmero.photoeditor.databinding.HolderSearchPopularBinding;

import app.widget.BindingViewHolder;

import java.util.function.BiConsumer;

/**
 * 为热门搜索关键词列表项绑定文字和点击事件
 */
public final class KeywordBinder implements BiConsumer {

    public final ResourceSearchActivity activity;

    public KeywordBinder(ResourceSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object holderObject, Object positionObject) {
        final BindingViewHolder searchPopularBindingBindingViewHolder = (BindingViewHolder) holderObject;
        final Integer i = (Integer) positionObject;
        final ResourceSearchActivity resourceSearchActivity = activity;
        // The position must be a valid index into popularItems, or get throws.
        final String item = (String) resourceSearchActivity.popularItems.get(i);
        
        ((HolderSearchPopularBinding) searchPopularBindingBindingViewHolder.binding).tvKeyword.setText(item);
        searchPopularBindingBindingViewHolder.itemView.setOnClickListener(new MultiActionClickListener(1, resourceSearchActivity, item));
    }

}

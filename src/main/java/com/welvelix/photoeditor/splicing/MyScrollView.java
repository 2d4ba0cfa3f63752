/*
 * Scroll view that owns the list of piece views and tracks which one is selected. setSplicingList
 * must run before setCurrentView, since selection loops over that list and a null list throws.
 */
package com.welvelix.photoeditor.splicing;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import java.util.List;

import splicing.SplicingItemView;

/**
 * 拼贴控件的容器
 */
public class MyScrollView extends ScrollView {
    public List<SplicingItemView> splicingList;
    public SplicingItemView currentItemView;
    public OnScrollListener scrollListener;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public SplicingItemView getCurrentSplicingItemView() {
        return currentItemView;
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // The cast assumes the registered listener is a ContainerScrollListener; any other
            // implementation throws ClassCastException here.
            SplicingContainer.OnItemSelectedListener itemSelectedListener =
                    ((ContainerScrollListener) scrollListener).container.itemSelectedListener;
        }
    }

    public void setCurrentView(SplicingItemView view) {
        currentItemView = view;

        // Clearing every piece first leaves only the passed view selected, so two pieces never
        // show as selected at once.
        for (SplicingItemView itemView : splicingList) {
            itemView.setIsSelected(false);
        }
        currentItemView.setIsSelected(true);
    }

    public void setOnScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setSplicingList(List<SplicingItemView> list) {
        splicingList = list;
        // An empty list throws here, and the first piece always starts selected.
        setCurrentView(list.get(0));
    }

    public interface OnScrollListener {
    }
}

/*
 * Extends RecyclerView with an optional empty view that is shown while the data source has no
 * items, plus a switch that swallows touch input. An adapter data observer registered in
 * setAdapter calls updateEmptyView on content changes, and setVisibility and setEmptyView
 * recompute the same state.
 */
package com.welvelix.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.elvifen.BigFileAdapter;

public class ThinkRecyclerView extends RecyclerView {

    public static final int INITIAL_VALUE = 0;

    /**
     * Only these three callbacks refresh the empty view; moves and in-place range changes leave
     * the item count as it was.
     */
    public final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public final void onChanged() {
            ThinkRecyclerView.this.updateEmptyView();
        }

        @Override
        public final void onItemRangeInserted(int positionStart, int itemCount) {
            ThinkRecyclerView.this.updateEmptyView();
        }

        @Override
        public final void onItemRangeRemoved(int positionStart, int itemCount) {
            ThinkRecyclerView.this.updateEmptyView();
        }
    };

    @Nullable public View emptyView;
    /**
     * When set, updateEmptyView takes its count from this object, which must be a BigFileAdapter
     * or the cast there throws; setEmptyView clears it.
     */
    public AdapterSource adapterSource;
    public boolean interactive = true;

    public ThinkRecyclerView(Context context, AttributeSet attribute) {
        super(context, attribute);
        // A second pointer is not dispatched to a different child than the first; multi-touch
        // stays with one child.
        setMotionEventSplittingEnabled(false);

        if (attribute != null) {
            TypedArray styledAttributes = context.obtainStyledAttributes(attribute, new int[]{android.R.attr.columnWidth});
            styledAttributes.getDimensionPixelSize(0, -1);
            styledAttributes.recycle();
        }
    }

    public void setAutoFitGridLayoutColumnWidth(int autoFitColumnWidth) {
    }

    public void setIsInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // when not interactive, touch events are consumed without being dispatched
        return !interactive || super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
    }

    public final void updateEmptyView() {
        if(emptyView != null) {
            if (adapterSource != null) {
                // For example, an adapter with 0 items makes the empty view VISIBLE and one with 3
                // items makes it GONE, while with no adapter at all it stays hidden.
                emptyView.setVisibility(((BigFileAdapter) adapterSource).getItemCount() == 0 ? VISIBLE : GONE);
            } else if (getAdapter() != null) {
                emptyView.setVisibility(getAdapter().getItemCount() > 0 ? GONE : VISIBLE);
            } else {
                emptyView.setVisibility(GONE);
            }
        }
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        Adapter oldAdapter = getAdapter();
        // The observer is unregistered from the old adapter first, because registering the same
        // observer twice on one adapter throws, which would happen when the current adapter is
        // passed again.
        if(oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(dataObserver);
        }

        super.setAdapter(adapter);

        if(adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }

        updateEmptyView();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if(emptyView != null) {
            // A hidden list hides its empty view too, and becoming visible recomputes it from the
            // item count.
            if(visibility == GONE || visibility == INVISIBLE) {
                emptyView.setVisibility(GONE);
            } else {
                updateEmptyView();
            }
        }
    }

    public void setEmptyView(@Nullable View emptyView) {
        this.adapterSource = null;
        this.emptyView = emptyView;
        updateEmptyView();
    }

    public interface AdapterSource {
    }
}

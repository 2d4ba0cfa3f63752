/*
 * Keeps a horizontal RecyclerView of tabs in step with a ViewPager. setUpWithAdapter binds the
 * adapter, attaches a TabPageChangeListener to the adapter's pager and selects the current page at
 * once. After that, page callbacks go through selectTab. It writes selectedPosition into the
 * shared adapter, rebinds the tabs, scrolls the chosen tab to the centre and invalidates, so
 * onDraw paints the indicator under that tab. The adapter's selectedPosition is the one piece of
 * state read by both the listener and onDraw.
 */
package com.welvelix.photoeditor.main.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

/**
 * Horizontal row of tabs for a ViewPager, built on a RecyclerView. The tab of the current page is
 * selected, scrolled into the middle and underlined by an indicator of indicatorHeight pixels
 * (0 hides it). While the pager is dragged, the selection moves on once the page offset passes
 * the position threshold.
 */
public class RecyclerTabLayout extends RecyclerView {

    /**
     * Tab adapter bound to a ViewPager; selectedPosition is the tab of the current page.
     */
    public abstract static class PagerTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final ViewPager viewPager;
        public int selectedPosition;

        public PagerTabAdapter(ViewPager viewPager) {
            this.viewPager = viewPager;
        }

        public ViewPager getViewPager() {
            return viewPager;
        }
    }

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final LinearLayoutManager tabLayoutManager;
    private int indicatorHeight;
    private float positionThreshold = 0.6f;
    @Nullable
    private PagerTabAdapter tabAdapter;
    @Nullable
    private TabPageChangeListener pageChangeListener;

    public RecyclerTabLayout(@NonNull Context context) {
        this(context, null);
    }

    public RecyclerTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // ViewGroups skip onDraw by default; without this the indicator would never be painted.
        setWillNotDraw(false);
        // The default indicator is 2 dp rounded to whole pixels, e.g. density 2.75 gives 5.5, so 6
        // px.
        indicatorHeight = Math.round(2f * context.getResources().getDisplayMetrics().density);
        indicatorPaint.setColor(0xFFFF5A5F);
        tabLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        setLayoutManager(tabLayoutManager);
        // No item animations run when selectTab rebinds every tab.
        setItemAnimator(null);
    }

    public void setIndicatorHeight(int indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    /**
     * Page offset (0 to 1) past which a drag selects the next tab.
     */
    public void setPositionThreshold(float positionThreshold) {
        this.positionThreshold = positionThreshold;
    }

    /**
     * Shows the adapter's tabs and follows its ViewPager from now on.
     */
    public void setUpWithAdapter(PagerTabAdapter adapter) {
        // Unhook the previous pager first, otherwise it would keep driving the selection after the
        // adapter is swapped.
        ViewPager oldPager = tabAdapter == null ? null : tabAdapter.viewPager;
        if (oldPager != null && pageChangeListener != null) {
            oldPager.removeOnPageChangeListener(pageChangeListener);
        }
        tabAdapter = adapter;
        setAdapter(adapter);
        // The adapter must not be null, since it is dereferenced here.
        ViewPager viewPager = adapter.viewPager;
        if (viewPager != null) {
            pageChangeListener = new TabPageChangeListener();
            viewPager.addOnPageChangeListener(pageChangeListener);
            // No smoothing here, so the first placement jumps straight to the current page.
            selectTab(viewPager.getCurrentItem(), false);
        }
    }

    private void selectTab(int position, boolean smooth) {
        PagerTabAdapter adapter = tabAdapter;
        // Out-of-range positions are ignored, including a position + 1 computed during a drag.
        if (adapter == null || position < 0 || position >= adapter.getItemCount()) {
            return;
        }
        if (adapter.selectedPosition != position) {
            adapter.selectedPosition = position;
            // Rebinds every tab so each can show its selected state; this is skipped when the
            // position is unchanged.
            adapter.notifyDataSetChanged();
        }
        View tab = tabLayoutManager.findViewByPosition(position);
        if (smooth && tab != null) {
            // The scroll distance is the tab's centre minus the list's centre, e.g. a 1080 px list
            // with a tab centred at 700 scrolls by 160.
            int center = tab.getLeft() + tab.getWidth() / 2;
            smoothScrollBy(center - getWidth() / 2, 0);
        } else {
            // A tab that is not laid out has no width yet, so its left edge goes to the middle; a
            // laid-out 200 px tab in a 1080 px list gets offset 440, which centres it.
            int offset = tab == null ? getWidth() / 2 : (getWidth() - tab.getWidth()) / 2;
            tabLayoutManager.scrollToPositionWithOffset(position, offset);
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PagerTabAdapter adapter = tabAdapter;
        // A height of 0 or less hides the indicator.
        if (adapter == null || indicatorHeight <= 0) {
            return;
        }
        View tab = tabLayoutManager.findViewByPosition(adapter.selectedPosition);
        // The selected tab is off screen or not yet laid out, so there is nothing to underline.
        if (tab == null) {
            return;
        }
        // Spans the tab's full width along the bottom edge; children are drawn after onDraw, so
        // they paint over it.
        canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicatorPaint);
    }

    private final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Tracks the pager state so onPageScrolled can tell a user drag from settling.
         */
        private int scrollState = ViewPager.SCROLL_STATE_IDLE;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Only a finger drag moves the selection early; settling and programmatic scrolls wait
            // for onPageSelected.
            if (scrollState != ViewPager.SCROLL_STATE_DRAGGING) {
                return;
            }
            // With the default 0.6, position 2 at offset 0.7 targets tab 3, while offset 0.5 keeps
            // tab 2.
            int target = positionOffset > positionThreshold ? position + 1 : position;
            if (tabAdapter != null && target != tabAdapter.selectedPosition) {
                selectTab(target, true);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Runs on every page change, whether from a drag, a fling or setCurrentItem, and
            // always scrolls smoothly.
            selectTab(position, true);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;
        }
    }
}

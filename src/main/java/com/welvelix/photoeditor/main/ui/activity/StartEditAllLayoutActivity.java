/*
 * Shows the full set of hot layouts in a pager with page animation turned off and a tab strip that
 * shares its adapter with the pager's page-change listener. Layouts are set at once if
 * LayoutManager has completed, otherwise through a callback queued on it. Pager bitmaps are
 * released on destroy, and the back key logs a close event and finishes.
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import analytics.Analytics;
import app.floatimage.HotLayoutCollector;
import ads.interstitial.ActionClickListener;
import app.layout.LayoutManager;
import app.poster.KeyWordTabAdapter;
import app.poster.LayoutPagerAdapter;
import app.purchase.SpaceItemDecoration;
import app.util.MediaUtils;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.layout.manager.LayoutState;
import com.welvelix.photoeditor.main.ui.adapter.NoAnimationViewPager;
import com.welvelix.photoeditor.main.ui.view.RecyclerTabLayout;

import java.util.ArrayList;

public class StartEditAllLayoutActivity
        extends AppCompatActivity {
    public static final int DEFAULT_POSITION = 0;
    public LayoutPagerAdapter pagerAdapter;

    @Override
    public final void onCreate(@Nullable final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_start_edit_layout);
        this.getWindow()
                .setStatusBarColor(this.getResources().getColor(R.color.white));
        // Light status bar icons, content laid out behind the status bar
        this.getWindow()
                .getDecorView()
                .setSystemUiVisibility(9216);
        Analytics.getInstance()
                .sendEvent("PGV_MoreLayoutCreate", Analytics.AnalyticsParams.create(null));
        this.findViewById(R.id.iv_collage_back)
                .setOnClickListener(new ActionClickListener(this, 10));
        this.pagerAdapter = new LayoutPagerAdapter(this, 0);
        final NoAnimationViewPager noAnimationViewPager = this.findViewById(R.id.vp_more_layout);
        final KeyWordTabAdapter recyclerTabLayoutAdapter = new KeyWordTabAdapter(noAnimationViewPager);
        final RecyclerTabLayout recyclerTabLayout = this.findViewById(R.id.rtl_collage_tab);
        noAnimationViewPager.setAdapter(this.pagerAdapter);
        recyclerTabLayout.addItemDecoration(new SpaceItemDecoration(MediaUtils.dpToPx(12.0f)));
        recyclerTabLayout.setUpWithAdapter(recyclerTabLayoutAdapter);
        recyclerTabLayout.setPositionThreshold(0.0f);
        noAnimationViewPager.setOffscreenPageLimit(2);
        noAnimationViewPager.setHasAnim(false);
        // The tab adapter wraps this pager and is shared by the tab strip and the page-change
        // listener.
        noAnimationViewPager.addOnPageChangeListener(new LayoutPageChangeListener(recyclerTabLayoutAdapter));
        final boolean layoutComplete = LayoutManager.getInstance().mState == LayoutState.COMPLETED;

        // If loading has already completed, the pager is filled at once; otherwise
        // ResourceCompletionCallback is added to the manager's listeners. No progress bar is
        // toggled on this screen.
        if (layoutComplete) {
            final ArrayList layouts = HotLayoutCollector.collectHotLayouts();
            this.pagerAdapter.layouts = layouts;
            this.pagerAdapter.notifyDataSetChanged();
        } else {
            final LayoutManager layoutManager = LayoutManager.getInstance();
            layoutManager.mListeners.add(new ResourceCompletionCallback(this));
        }
    }

    @Override
    public final void onDestroy() {
        // The null check covers an onCreate that did not reach the adapter; System.gc only
        // requests a collection.
        if (this.pagerAdapter != null) {
            this.pagerAdapter.releaseBitmaps();
        }
        System.gc();
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(final int n, final KeyEvent keyEvent) {
        // Key code 4 is the back key and action 0 is key down, so the close event is logged once
        // per press on the down event, while the up event and all other keys fall through to the
        // default handling.
        if (n == 4 && keyEvent.getAction() == 0) {
            Analytics.getInstance()
                    .sendEvent("ACT_CloseMoreLayoutCreate", Analytics.AnalyticsParams.create(null));
            this.finish();
            return true;
        }
        return super.onKeyDown(n, keyEvent);
    }
}

/*
 * Builds the create screen: a pager of hot collage layouts with a tab strip, a horizontal strip of
 * try banners, a vertical list of poster categories, and horizontal sticker and background strips.
 * onCreate wires every view to its adapter and listener objects, then starts the loads. Banners,
 * stickers and backgrounds go through AsyncTaskExecutors, and posters go through a single-thread
 * executor. Layouts are taken from LayoutManager at once if it has finished, otherwise through a
 * listener queued on it. The exitAdShown flag links onStart and onBackPressed, so the exit
 * interstitial is requested at most once and blocks the entry interstitial afterwards.
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import analytics.Analytics;
import app.clicks.ViewClickListener;
import app.core.AppGlobals;
import app.core.AsyncTaskExecutors;
import app.floatimage.HotLayoutCollector;
import app.helper.MaterialApiClient;
import image.ImageLoader;
import ads.interstitial.InterstitialAdsHelper;
import app.layout.LayoutManager;
import permission.BaseActivity;
import app.poster.BackgroundAdapter;
import app.poster.KeyWordTabAdapter;
import app.poster.LayoutPagerAdapter;
import app.poster.PosterCategoryAdapter;
import app.poster.StickerGroupAdapter;
import app.poster.TryBannerAdapter;
import app.purchase.SpaceItemDecoration;
import app.ads3.ActionRunnable;
import app.asset.task.BackgroundLoadTask;
import app.asset.task.BannerLoadTask;
import app.asset.task.PosterLoadTask;
import app.asset.task.StickerLoadTask;
import app.util.InstanceHolder;
import app.util.MediaUtils;
import app.util.PathHelper;
import app.util.PosterManager;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.layout.manager.LayoutState;
import com.welvelix.photoeditor.main.model.AssetsDirDataType;
import com.welvelix.photoeditor.main.ui.view.RecyclerTabLayout;

import model.CategoryItem;
import model.PosterItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StartEditActivity extends BaseActivity {
    public static final int DEFAULT_POSITION = 0;
    /**
     * Becomes true only when the exit interstitial is requested in onBackPressed; after that
     * onStart skips the entry interstitial and another back press finishes directly.
     */
    public boolean exitAdShown;
    public LayoutPagerAdapter pagerAdapter;
    public TryBannerAdapter tryAdapter;
    public ProgressBar progressBar;
    public PosterCategoryAdapter posterAdapter;
    public StickerGroupAdapter stickerAdapter;
    public BackgroundAdapter backgroundAdapter;

    public StartEditActivity() {
        this.exitAdShown = false;
    }

    /**
     * Joins the base URL and path through MaterialApiClient and loads the result as a bitmap into
     * the view, with the banner placeholder shown until it arrives; the load uses the application
     * context, not the given activity.
     */
    public static void loadBannerImage(StartEditActivity activity, String baseUrl, String path, AppCompatImageView imageView) {
        String imageUrl = MaterialApiClient.buildUrl(baseUrl, path);
        ImageLoader.with(AppGlobals.application).asBitmap().load(imageUrl)
                .placeholder(R.drawable.ic_vector_store_placeholder_banner)
                .into(imageView);
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_start_edit);
        this.getWindow()
                .setStatusBarColor(this.getResources().getColor(R.color.white));
        // Light status bar icons, content laid out behind the status bar
        this.getWindow()
                .getDecorView()
                .setSystemUiVisibility(9216);
        this.findViewById(R.id.tv_all_layout)
                .setOnClickListener(new ViewClickListener(this, 20));
        this.findViewById(R.id.iv_all_layout)
                .setOnClickListener(new StartEditMoreClickListener(this, 0));
        this.findViewById(R.id.iv_close)
                .setOnClickListener(new StartEditBackClickListener(this, 0));
        this.progressBar = (ProgressBar) this.findViewById(R.id.pb_layout);
        this.pagerAdapter = new LayoutPagerAdapter(this, 1);
        final ViewPager viewPager = this.findViewById(R.id.vp_layout);
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager()
                .getDefaultDisplay()
                .getMetrics(displayMetrics);
        // Integer arithmetic: if dpToPx gives 948 for 316 and 225 for 75 on a 1080-pixel-wide
        // screen, then (1080 - 948) / 8 = 16 after truncation, times 6 is 96, plus 675 gives a
        // pager height of 771 pixels. A screen narrower than 316dp makes the first term negative.
        layoutParams.height = (displayMetrics.widthPixels - MediaUtils.dpToPx(316.0f)) / 8 * 6 + MediaUtils.dpToPx(75.0f) * 3;
        viewPager.setAdapter(this.pagerAdapter);
        // Keeps up to two pages on each side of the current one attached, so nearby layout pages
        // are not rebuilt while swiping.
        viewPager.setOffscreenPageLimit(2);
        final KeyWordTabAdapter recyclerTabLayoutAdapter = new KeyWordTabAdapter(viewPager);
        final RecyclerTabLayout recyclerTabLayout = this.findViewById(R.id.recycler_view_layout_hot);
        recyclerTabLayout.addItemDecoration(new SpaceItemDecoration(MediaUtils.dpToPx(12.0f)));
        recyclerTabLayout.setUpWithAdapter(recyclerTabLayoutAdapter);
        recyclerTabLayout.setIndicatorHeight(0);
        // The same KeyWordTabAdapter, built around this pager, serves both the tab strip and this
        // page-change listener, so pager and tabs share one adapter.
        viewPager.addOnPageChangeListener(new PageChangeListener(recyclerTabLayoutAdapter));
        final RecyclerView recyclerView = this.findViewById(R.id.recycler_view_try);
        // Orientation 0 is horizontal, so the try banners scroll sideways; the poster list below
        // uses 1, vertical, with nested scrolling turned off.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 0, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(MediaUtils.dpToPx(12.0f)));
        recyclerView.setAdapter(this.tryAdapter = new TryBannerAdapter());
        this.tryAdapter.listener = new StartEditTryItemListener(this);
        final RecyclerView posterView = this.findViewById(R.id.rv_poster_classification);
        posterView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        posterView.setNestedScrollingEnabled(false);
        posterView.setAdapter(this.posterAdapter = new PosterCategoryAdapter(this, this));
        this.posterAdapter.categoryListener = new StartEditCallback(this);
        final RecyclerView stickerView = this.findViewById(R.id.rv_sticker);
        final RecyclerView backgroundView = this.findViewById(R.id.rv_background);
        final LinearLayoutManager stickerLayoutManager = new LinearLayoutManager(this);
        stickerLayoutManager.setOrientation(0);
        stickerView.setLayoutManager(stickerLayoutManager);
        this.stickerAdapter = new StickerGroupAdapter();
        this.stickerAdapter.listener = new StartEditActivityListener(this);
        stickerView.setAdapter(this.stickerAdapter);
        final LinearLayoutManager backgroundLayoutManager = new LinearLayoutManager(this);
        backgroundLayoutManager.setOrientation(0);
        backgroundView.setLayoutManager(backgroundLayoutManager);
        this.backgroundAdapter = new BackgroundAdapter();
        this.backgroundAdapter.listener = new androidx.core.view.inputmethod.SharedCallback(this, 27);
        backgroundView.setAdapter(this.backgroundAdapter);
        this.findViewById(R.id.sticker_materials_recommend)
                .setOnClickListener(new StartEditMoreClickListener(this, 1));
        this.findViewById(R.id.background_materials_recommend)
                .setOnClickListener(new StartEditBackClickListener(this, 1));
        // Creates the shared InstanceHolder once; the second null check inside the lock stops two
        // threads that both saw null from each creating one.
        if (InstanceHolder.instance == null) {
            synchronized (InstanceHolder.class) {
                if (InstanceHolder.instance == null) {
                    InstanceHolder.instance = new InstanceHolder();
                }
            }
        }
        // The banner task gets the banner asset tree file and runs through AsyncTaskExecutors;
        // BannerLoadCallback, holding this activity, receives its result.
        BannerLoadTask bannerLoadTask = new BannerLoadTask(PathHelper.getTreeFile(AssetsDirDataType.BANNER));
        bannerLoadTask.listener = new BannerLoadCallback(this);
        AsyncTaskExecutors.execute(bannerLoadTask, new Void[0]);

        //layout 异步加载
        final boolean layoutState = LayoutManager.getInstance().mState == LayoutState.COMPLETED;
        // When loading has already completed, the spinner is hidden and the hot layouts go
        // straight into the pager; otherwise LayoutLoadListener is queued on the manager and the
        // spinner is left visible.
        if (layoutState) {
            this.progressBar.setVisibility(View.GONE);
            final ArrayList layouts = HotLayoutCollector.collectHotLayouts();
            this.pagerAdapter.layouts = layouts;
            this.pagerAdapter.notifyDataSetChanged();
        } else {
            LayoutManager layoutManager = LayoutManager.getInstance();
            layoutManager.mListeners.add(new LayoutLoadListener(this));
        }

        final StartEditActivityListener categoryListener = new StartEditActivityListener(this);
        final ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
        // The posters are grouped by category off the main thread; the adapter takes the map on
        // the main thread.
        newSingleThreadExecutor.execute(() -> {
            // Both doInBackground calls run synchronously on the executor thread, one after the
            // other, because they are called directly rather than through execute.
            List<CategoryItem> categoryItems = new PosterManager.PosterTagLoadTask(new PosterLoadTask(-1).doInBackground()).doInBackground(null);
            // LinkedHashMap keeps the category order of the list; if two categories share a name,
            // the later poster list replaces the earlier one but the key keeps its first position.
            Map<String, List<PosterItem>> postersByCategory = new LinkedHashMap<>();
            for (CategoryItem categoryItem : categoryItems) {
                postersByCategory.put(categoryItem.name, categoryItem.posters);
            }
            // The finished map is passed back through runOnUiThread, because views and their
            // adapters may only be changed on the main thread.
            runOnUiThread(new ActionRunnable(19, categoryListener.activity, postersByCategory));
        });
        // Sticker and background tasks are started right after the poster work is queued, without
        // waiting for it; each listener holds this activity.
        StickerLoadTask stickerLoadTask = new StickerLoadTask(false);
        stickerLoadTask.listener = new MaterialLoadListener(this);
        AsyncTaskExecutors.execute(stickerLoadTask, new Void[0]);
        BackgroundLoadTask backgroundLoadTask = new BackgroundLoadTask(false);
        backgroundLoadTask.listener = new BackgroundGroupsCallback(this);
        AsyncTaskExecutors.execute(backgroundLoadTask, new Void[0]);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible again, so the entry interstitial can
        // be offered repeatedly, unless the exit flow has begun or the helper declines the
        // I_PlusCreatePageEnter placement.
        if (this.exitAdShown) {
            return;
        }
        if (!InterstitialAdsHelper.canShowInterstitial(this, "I_PlusCreatePageEnter")) {
            return;
        }
        InterstitialAdsHelper.showInterstitial(this, new StartEditCallback(this), "I_PlusCreatePageEnter");
    }

    @Override
    public final void onDestroy() {
        // Pager bitmaps are released before the activity goes; the null check covers an onCreate
        // that stopped before creating the adapter, and System.gc only requests a collection.
        if (this.pagerAdapter != null) {
            this.pagerAdapter.releaseBitmaps();
        }
        System.gc();
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        Analytics.getInstance()
                .sendEvent("tap_exit_create", Analytics.AnalyticsParams.create(null));
        if (this.exitAdShown || !InterstitialAdsHelper.canShowInterstitial(this, "I_PlusCreatePageExit")) {
            this.finish();
            return;
        }
        // Set before the ad is shown, so a second back press or the next onStart does not start
        // another ad.
        this.exitAdShown = true;
        InterstitialAdsHelper.showInterstitial(this, new InterstitialAdsHelper.InterstitialListener() {
            @Override
            public final void onResult(final boolean b) {
                // onAdShowed may already have finished the activity, so the result finishes it
                // only if it is still live.
                if (!StartEditActivity.this.isFinishing() && !StartEditActivity.this.isDestroyed()) {
                    StartEditActivity.this.finish();
                }
            }

            @Override
            public final void onAdShowed() {
                StartEditActivity.this.finish();
            }
        }, "I_PlusCreatePageExit");
    }
}

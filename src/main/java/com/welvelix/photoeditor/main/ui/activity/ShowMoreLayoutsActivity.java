/*
 * Shows a four-column grid of layout previews for a given photo count and returns the chosen index
 * to the caller as RESULT_OK with "select_photo_index" when the user goes back. Previews are built
 * by LayoutPreviewTask on an executor and handed to loadCallback, which fills the adapter and
 * scrolls to the current selection. For users without pro, a bottom ad is shown, either a native
 * card or a banner with a placeholder, depending on the remote flag
 * "app_MoreLayoutsUseBottomNativeCard" (default true). Lifecycle callbacks pass pause, resume and
 * destroy to the ad objects when they are set, and onDestroy recycles the preview bitmaps.
 */
package com.welvelix.photoeditor.main.ui.activity;

import com.velvotra.core.AdManager;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import java.util.List;

import app.ads.MultiListener;
import app.ads.TaggedListener;
import app.click.ClickHandler;
import app.clicks.ViewClickListener;
import app.core.AsyncTaskExecutors;
import app.core.Logger2;
import app.helper.DataHelper;
import app.layout.preview.LayoutPreviewTask;
import app.poster.LayoutAdapter;
import app.purchase.TrialChecker;
import app.remoteconfig.RemoteConfigInstance;
import permission.BaseActivity;

public class ShowMoreLayoutsActivity extends BaseActivity {

    public FrameLayout bottomAdContainer;
    public View bottomPaddingView;
    public RecyclerView layoutList;
    public LayoutAdapter layoutAdapter;
    public AdManager.NativeAdPresenter bottomAdHandle;
    public AdManager.Banner bottomAdBanner;

    /**
     * Starts from the "select_photo_index" extra (default 0); loadCallback and
     * finishWithSelectedIndex read it.
     */
    public int selectedIndex;
    public static final Logger2 logger = Logger2.forClass(ShowMoreLayoutsActivity.class);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_more_layouts);
        init();
    }

    public void init() {
        ImageView close = findViewById(R.id.iv_close);
        close.setOnClickListener(new ViewClickListener(this, 19));

        layoutList = findViewById(R.id.rv_layouts);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        layoutList.setLayoutManager(gridLayoutManager);
        // One cell per column, matching the span of 4; for example, a 1080 px wide screen gives
        // 270 px cells.
        int itemWidth = getResources().getDisplayMetrics().widthPixels / 4;
        layoutAdapter = new LayoutAdapter(this, itemWidth);
        layoutList.setAdapter(layoutAdapter);
        layoutAdapter.listener = new MultiListener(this, 18);

        Intent intent = getIntent();
        int photoCount = intent.getIntExtra("select_photo_count", 1);
        selectedIndex = intent.getIntExtra("select_photo_index", 0);
        LayoutPreviewTask layoutPreviewTask = new LayoutPreviewTask(photoCount);
        // The listener is set before the task is executed, so the result always has somewhere to
        // go.
        layoutPreviewTask.listener = loadCallback;
        AsyncTaskExecutors.execute(layoutPreviewTask, new Void[0]);

        bottomPaddingView = findViewById(R.id.view_list_bottom_card_padding);
        bottomAdContainer = findViewById(R.id.ads_list_bottom_card_container);

        // Pro users get neither the ad nor the space reserved for it.
        if (TrialChecker.getInstance(this).isProActive()) {
            bottomPaddingView.setVisibility(View.GONE);
            bottomAdContainer.setVisibility(View.GONE);
        } else {
            if (RemoteConfigInstance.getInstance().getBoolean("app_MoreLayoutsUseBottomNativeCard", true)) {
                // The handle check stops a second native ad from loading if init runs again.
                if (bottomAdContainer != null && bottomAdHandle == null) {
                    DataHelper.getNativeAdLayoutConfig2().inflateInto(this, bottomAdContainer);
                    bottomAdHandle = AdManager.getInstance().loadNativeAd(new TaggedListener(this, 24));
                }
            } else if (bottomAdContainer != null) {
                bottomAdContainer.setVisibility(View.GONE);

                // In the banner path, the container is emptied and refilled with a clickable
                // placeholder before the banner request, and that placeholder is handed to
                // ShowMoreAdListener.
                View placeholder = null;
                if (bottomAdContainer.getVisibility() != View.VISIBLE) {
                    bottomAdContainer.removeAllViews();
                    bottomAdContainer.setVisibility(View.VISIBLE);
                    placeholder = LayoutInflater.from(this).inflate(R.layout.view_edit_banner_placeholder, null);
                    placeholder.setOnClickListener(new ClickHandler(this, 15));
                    bottomAdContainer.addView(placeholder);
                }
                AdManager.getInstance().showBanner(this, bottomAdContainer, "B_MoreLayoutsPreviewBottom", new ShowMoreAdListener(this, placeholder));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed, so the caller receives the index.
        finishWithSelectedIndex();
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        if (bottomAdBanner != null) {
            bottomAdBanner.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pro status is checked again on resume, so a purchase made elsewhere hides the ad on
        // return.
        if (TrialChecker.getInstance(this).isProActive()) {
            bottomPaddingView.setVisibility(View.GONE);
            bottomAdContainer.setVisibility(View.GONE);
        } else {
            if (bottomAdBanner != null) {
                bottomAdBanner.resume();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Only bitmaps that are non-null and not yet recycled are recycled; the list is then
        // cleared and dropped from the adapter.
        if (layoutAdapter != null) {
            List<Bitmap> bitmaps = layoutAdapter.bitmaps;
            if (bitmaps != null && bitmaps.size() > 0) {
                for (Bitmap bitmap : layoutAdapter.bitmaps) {
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
                layoutAdapter.bitmaps.clear();
                layoutAdapter.bitmaps = null;
            }
        }
        if (bottomAdBanner != null) {
            bottomAdBanner.destroy();
        }
        if (bottomAdHandle != null) {
            bottomAdHandle.destroy();
        }
        super.onDestroy();
    }

    public final LayoutPreviewTask.ResultListener loadCallback = new LayoutPreviewTask.ResultListener() {
        @Override
        public void deliver(List bitmaps, List layouts) {
            // Example: 12 layouts mark positions 0 to 11 as changed, with selectedIndex
            // highlighted.
            layoutAdapter.layouts = layouts;
            layoutAdapter.bitmaps = bitmaps;
            layoutAdapter.selectedPosition = selectedIndex;
            layoutAdapter.notifyItemRangeChanged(0, layouts.size());
            // The scroll is queued on the current thread's looper, so it runs after the change
            // notification is handled; index 0 is already at the top.
            if (selectedIndex > 0) {
                Handler handler = new Handler();
                handler.post(() -> layoutList.scrollToPosition(selectedIndex));
            }
        }
    };

    public void finishWithSelectedIndex() {
        Intent intent = new Intent();
        intent.putExtra("select_photo_index", selectedIndex);
        setResult(RESULT_OK, intent);
        finish();
    }
}

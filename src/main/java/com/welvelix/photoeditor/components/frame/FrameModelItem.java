/*
 * A frame-mode tool bar view that holds a row of frame categories above a paged list of frames,
 * plus a seek bar with clear and confirm buttons. The constructor inflates the layout and
 * registers with EventBus. It first builds the category list and pages from local frame info: the
 * downloaded file if it exists, otherwise the bundled raw resource. It then gets fresher data in
 * one of two ways. If the saved file dates from today, that bundle is posted to the main thread.
 * Otherwise it enqueues an HTTP request whose reply goes through `FrameFiltersCallback`. Either
 * way, `onFrameInfoLoaded` rebuilds the view from `frameGroupMap`. When the observed lifecycle
 * reaches `DESTROYED`, the pending call and posted callbacks are cancelled, the shared
 * `FrameInfoManager` caches are emptied and EventBus is unregistered.
 */
package com.welvelix.photoeditor.components.frame;

import ads.interstitial.ActionClickListener;
import analytics.Analytics;
import app.helper.MaterialApiClient;
import bitmap.BitmapLoader;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.click.ClickHandler;
import app.core.Logger2;
import display.DensityUtil;
import app.events.ApplyFrameEvent;
import app.ads.TaggedListener;
import app.frame.data.FrameGroupBundle;
import app.network.ApiHttpClient;
import app.frame.FrameGroupPagerAdapter;
import app.utils.RawResourceIo;
import app.util.PathHelper;
import app.util.TimeUtils;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.welvelix.photoeditor.components.frame.bean.FrameGroupInfo;
import com.welvelix.photoeditor.components.frame.bean.FrameItemInfo;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarType;
import com.warkiz.tickseekbar.TickSeekBar;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Frame mode tool bar item with a category list and a content pager.
 */
public final class FrameModelItem extends EditToolBarItem.ToolBarItemView implements LifecycleEventObserver {

    public static final Logger2 LOG = Logger2.forClass(FrameModelItem.class);

    /**
     * Receives seek bar progress changes; it is set through `setOnFrameModeItemListener` and may
     * be null.
     */
    public interface OnFrameModeItemListener {
        void onProgressChanged(int progress);
    }

    // External VIP layout view
    @Nullable
    public View extraLayoutView;

    @NonNull
    public RecyclerView categoryRecyclerView;

    @NonNull
    public ViewPager2 contentViewPager;

    /**
     * Insertion order follows the bundle's group order. Both the category list (built from
     * `keySet`) and the pager (built from `entrySet`) iterate it in that same order, so category
     * index i and page i refer to the same group.
     */
    @NonNull
    public final LinkedHashMap<FrameGroupInfo, ArrayList<FrameItemInfo>> frameGroupMap = new LinkedHashMap<>();

    @NonNull
    public TickSeekBar seekBar;

    @Nullable
    public OnFrameModeItemListener listener;

    public AppCompatImageView clearButton;

    /**
     * Bound to the main looper, so any posted work touches the views on the UI thread; pending
     * posts are removed on destroy.
     */
    @NonNull
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Active HTTP request for frame data - cancelled on destroy */
    @Nullable
    public Call requestCall;

    public FrameModelItem(BaseEditActivity editActivity) {
        super(editActivity, null, 0);

        // The layout is inflated without attaching it and then added below with explicit params,
        // so its width is fixed at the full screen width.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_frame_mode_item, this, false);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        addView(contentView, new ViewGroup.MarginLayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

        // EventBus throws if the same subscriber is registered twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // External VIP placeholder
        extraLayoutView = contentView.findViewById(R.id.i_frame_mode_item_vip);

        // Layout views
        categoryRecyclerView = contentView.findViewById(R.id.rv_frame_mode_item_category);
        contentViewPager = contentView.findViewById(R.id.vp_frame_mode_item_content);
        seekBar = contentView.findViewById(R.id.seek_bar_frame);
        clearButton = contentView.findViewById(R.id.iv_frame_mode_item_clear);
        AppCompatImageView confirmButton = contentView.findViewById(R.id.iv_frame_mode_item_confirm);
        BitmapLoader.loadResource(clearButton, R.drawable.ic_vector_clear_text_bg_unselected);
        clearButton.setOnClickListener(new ActionClickListener(this, 2));
        confirmButton.setOnClickListener(new ClickHandler(this, 4));
        FrameInfoManager.getInstance();
        Context context = getContext();
        FrameGroupBundle frameGroupBundle;
        // Prefer the downloaded frame info, fall back to the bundled raw resource
        if (PathHelper.getFrameInfoFile().exists()) {
            frameGroupBundle = FrameInfoManager.loadFrameInfo(context);
        } else {
            frameGroupBundle = FrameInfoManager.parseFrameInfo(RawResourceIo.readRawString(R.raw.frame_info, context));
        }
        // If no bundle could be read, the category list and pager stay empty until
        // `onFrameInfoLoaded` supplies one.
        if (frameGroupBundle != null) {
            buildFrameGroupMap(frameGroupBundle);

            // Setup category RV
            categoryRecyclerView.setLayoutManager(
                    new androidx.recyclerview.widget.LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false)
            );
            ArrayList<FrameCategoryAdapter.CategoryItem> categoryItems = new ArrayList<>();
            for (FrameGroupInfo groupInfo : frameGroupMap.keySet()) {
                categoryItems.add(new FrameCategoryAdapter.CategoryItem(groupInfo));
            }
            // The bundle's `name` is passed as the base URL against which each category thumbnail
            // path is resolved.
            FrameCategoryAdapter categoryAdapter = new FrameCategoryAdapter(frameGroupBundle.name, categoryItems, new TaggedListener(this, 15));
            categoryRecyclerView.setAdapter(categoryAdapter);
            // Marks the first category so that the highlighted row matches the pager's initial
            // page 0.
            categoryAdapter.selectPosition(0);

            // Setup ViewPager2 with the frame groups
            setupContentPager(frameGroupBundle.name);
        }

        // Start the frames request unless an unexecuted call already exists (cancellation is done in onStateChanged)
        boolean canRequest = requestCall == null;
        // A request starts when no call is held, or when the held call has already been executed;
        // the check runs under a lock on the call object.
        if (!canRequest) {
            synchronized (requestCall) {
                canRequest = requestCall.isExecuted();
            }
        }
        if (canRequest) {
            FrameInfoManager frameInfoManager = FrameInfoManager.getInstance();
            Context requestContext = getContext();
            RequestAllFramesCallback requestCallback = new RequestAllFramesCallback(this);
            File frameInfoFile = PathHelper.getFrameInfoFile();
            Call call = null;
            FrameGroupBundle cachedBundle;
            // Reuse the local frame info if it was saved today
            if (TimeUtils.formatDate(System.currentTimeMillis()).equals(frameInfoFile.exists() ? TimeUtils.formatDate(frameInfoFile.lastModified()) : "0")
                    && (cachedBundle = FrameInfoManager.loadFrameInfo(requestContext)) != null) {
                LOG.debug("RequestAllFramesCall onSuccess");
                // Posting delays `onFrameInfoLoaded` until after the constructor returns, and puts
                // it on the main thread; on destroy it is removed if it has not yet run.
                mainHandler.post(() -> requestCallback.modelItem.onFrameInfoLoaded(cachedBundle));
            } else {
                MaterialApiClient apiClient = MaterialApiClient.getInstance(requestContext);
                FrameFiltersCallback filtersCallback = new FrameFiltersCallback(frameInfoManager, requestCallback, requestContext);
                // The URL is the API base URL with the encoded path "frames", the client's common
                // parameters and `filters_version=3`.
                Uri.Builder builder = Uri.parse(MaterialApiClient.getBaseUrl(apiClient.context)).buildUpon().appendEncodedPath("frames");
                apiClient.appendCommonParams(builder);
                builder.appendQueryParameter("filters_version", "3");
                OkHttpClient httpClient = ApiHttpClient.httpClient;
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(builder.build().toString());
                Request request = requestBuilder.build();
                call = httpClient.newCall(request);
                // Enqueuing is asynchronous and goes through the Firebase Performance wrapper; the
                // result arrives in `filtersCallback` on an OkHttp thread.
                FirebasePerfOkHttpClient.enqueue(call, filtersCallback);
            }
            // On the cached branch `call` is still null, so no call is held afterwards.
            requestCall = call;
        } else {
            LOG.debug("RequestAllFramesCall has executed");
        }
        // 50 is the starting position of the seek bar, and `updateApplyFrame` resets it to the
        // same value.
        seekBar.setProgress(50);
        seekBar.setOnSeekChangeListener(new FrameSeekBarListener(this));
    }

    /**
     * Shows a bundle that arrived after construction: the group map, the category list and the
     * pages are rebuilt from it, in the same order as the constructor builds them.
     */
    public final void onFrameInfoLoaded(@NonNull FrameGroupBundle bundle) {
        // The map is rebuilt first, because the category items and the pages below are both read
        // from it.
        buildFrameGroupMap(bundle);
        categoryRecyclerView.setLayoutManager(
                new androidx.recyclerview.widget.LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false)
        );
        ArrayList<FrameCategoryAdapter.CategoryItem> categoryItems = new ArrayList<>();
        for (FrameGroupInfo groupInfo : frameGroupMap.keySet()) {
            categoryItems.add(new FrameCategoryAdapter.CategoryItem(groupInfo));
        }
        // A new adapter replaces the old one, so any earlier category selection is lost and the
        // selection goes back to the first row.
        FrameCategoryAdapter categoryAdapter = new FrameCategoryAdapter(bundle.name, categoryItems, new TaggedListener(this, 15));
        categoryRecyclerView.setAdapter(categoryAdapter);
        categoryAdapter.selectPosition(0);
        setupContentPager(bundle.name);
    }

    /** Build group → items mapping from the flat item list in the bundle. */
    public final void buildFrameGroupMap(@NonNull FrameGroupBundle bundle) {
        LOG.debug("extraFrameMap enter");
        // The map is cleared first, so a second bundle replaces the groups instead of adding to
        // them.
        frameGroupMap.clear();
        // Every item is tested against every group. Example: groups A and B with items a1(A),
        // b1(B) and a2(A) give A→[a1, a2] and B→[b1]. A group with no matching items gets an empty
        // list, and an item whose guid matches no group is left out.
        for (FrameGroupInfo groupInfo : bundle.groups) {
            if (groupInfo == null) continue;
            ArrayList<FrameItemInfo> items = new ArrayList<>();
            for (FrameItemInfo itemInfo : bundle.items) {
                if (itemInfo == null) continue;
                if (groupInfo.groupGuid.equals(itemInfo.getGroupGuid())) {
                    items.add(itemInfo);
                }
            }
            frameGroupMap.put(groupInfo, items);
        }
    }

    public final void setupContentPager(@NonNull String baseUrl) {
        Context context = getContext();
        // The pager adapter needs a `FragmentActivity`; with any other context the pager is left
        // without an adapter.
        if (!(context instanceof FragmentActivity)) return;
        // Swiping is turned off, so the user cannot change the page by hand.
        contentViewPager.setUserInputEnabled(false);

        // The entries are copied in map order, so each page lines up with its category row.
        ArrayList groupList = new ArrayList<>(frameGroupMap.entrySet());
        FrameGroupPagerAdapter pagerAdapter = new FrameGroupPagerAdapter((FragmentActivity) context, baseUrl, groupList);
        contentViewPager.setAdapter(pagerAdapter);
    }

    // ─── ToolBarItemView overrides ───────────────────────────────────

    @Override
    public EditToolBarType getToolBarType() {
        return EditToolBarType.FRAME;
    }

    @Override
    public boolean getIfCanEnterEdit() {
        return false;
    }

    @Override
    public View getExtraLayoutView() {
        return extraLayoutView;
    }

    /** Seek bar height plus a 10dp margin. */
    public int getSeekBarContainerHeight() {
        // Before layout `getHeight()` returns 0, so a call made then returns only the margin.
        return seekBar.getHeight() + DensityUtil.dpToPx(10, getContext());
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The analytics event is sent on every attach to a window, not only the first one.
        Analytics.getInstance().sendEvent("frame_show_module", null);
    }

    // ─── Lifecycle & resource cleanup ────────────────────────────────

    /** Release all resources when the observed lifecycle is destroyed. */
    @Override
    public final void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // The check uses the lifecycle's current state rather than the event, so cleanup runs
        // whenever this callback fires after the owner has reached `DESTROYED`.
        if (source.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            LOG.debug("onStateChanged destroy");
            LOG.debug("releaseFrameResources enter");

            // Cancel in-flight HTTP request to prevent callback after destroy
            if (requestCall != null) {
                requestCall.cancel();
                // Cancelling means OkHttp delivers the pending call's result to `onFailure`
                // instead of processing a response.
                requestCall = null;
            }

            // Cancel any pending main-thread callbacks
            mainHandler.removeCallbacksAndMessages(null);

            // Clear frame data cache
            FrameInfoManager frameInfoManager = FrameInfoManager.getInstance();
            // These caches live on the FrameInfoManager singleton, so any later reader sees them
            // empty and currentItem null.
            frameInfoManager.frameItems.clear();
            // These collections live on the singleton, so clearing them here affects every other
            // holder of the manager.
            frameInfoManager.listeners.clear();
            frameInfoManager.currentItem = null;

            // Unregister event bus
            if (EventBus.getDefault().isRegistered(this)) {
                // Unregistering stops `updateApplyFrame` from being delivered to this destroyed
                // view.
                EventBus.getDefault().unregister(this);
            }

            // Remove lifecycle observer to prevent future callbacks
            source.getLifecycle().removeObserver(this);
        }
    }

    // ─── ApplyFrameEvent subscription ───────────────────────────────

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateApplyFrame(ApplyFrameEvent event) {
        // When a frame is applied, the seek bar is reset to 50 and shown, and the clear button
        // switches from the unselected drawable set in the constructor to the active one.
        seekBar.setProgress(50);
        seekBar.setVisibility(VISIBLE);
        BitmapLoader.loadResource(clearButton, R.drawable.ic_vector_clear_text_bg);
    }

    /**
     * Passing null removes the listener.
     */
    public void setOnFrameModeItemListener(@Nullable OnFrameModeItemListener listener) {
        this.listener = listener;
    }
}

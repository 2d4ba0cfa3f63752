/*
 * Builds the photo editor's filter panel: a strip of filters with a strength slider, and six
 * adjust rows (brightness, contrast, warmth, saturation, hue, sharpen), each backed by a GPUImage
 * filter, with a two-tab strip switching between the two views. The constructor wires the views,
 * loads filter info from a downloaded file or a bundled resource, and requests a fresh list unless
 * today's cached copy loads. Filter choices arrive through setSelectFilter or an EventBus event.
 * Slider moves go to applyFilterProgress, which renders off the main thread and hands the bitmaps
 * to a listener. onDetachedFromWindow cancels the request and pending work.
 */
package com.welvelix.photoeditor.main.ui.view.edittoolbar.filter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.applovin.exoplayer2.a.t_2;
import com.applovin.exoplayer2.a.u_2;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.welvelix.photoeditor.components.adjust.bean.AdjustData;
import com.welvelix.photoeditor.components.adjust.view.SeekBarView;
import com.welvelix.photoeditor.draft.bean.draft.GlobalFilterDraftInfo;
import com.welvelix.photoeditor.main.ui.activity.EditActivityHost;
import com.welvelix.photoeditor.main.ui.activity.MultiActionClickListener;
import com.welvelix.photoeditor.main.ui.activity.SwitchingClickListener;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustFilterCallback;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustModelItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.bean.FilterItemInfo;
import com.warkiz.tickseekbar.TickSeekBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.greenrobot.eventbus.ThreadMode;

import app.ads.CallbackAdapter;
import app.ads.MultiCallback;
import app.adjust.AdjustItemAdapter;
import app.adjust2.AdjustItemInfo;
import app.core.AppGlobals;
import app.core.Logger2;
import app.events.FilterSelectedEvent;
import app.helper.DataHelper;
import app.helper.MaterialApiClient;
import app.helper.MaterialTracker;
import app.network.ApiHttpClient;
import app.purchase.SpaceItemDecoration;
import app.toolbar.FilterAdapter;
import app.toolbar.ToolBarGroupAdapter;
import app.utils.RawResourceIo;
import app.util.MediaUtils;
import app.util.PathHelper;
import app.util.TimeUtils;
import ads.max.FilterAdjustCallback;
import tag.TagDataController;
import display.DensityUtil;
import draft3.DraftSession;
import bitmap.BitmapLoader;
import filterinfo.FilterInfoHolder;
import model.ToolBarItem;
import photo.filter.ui.AdjustTouchListener;
import photo.filter.ui.FilterEntry;
import photo.filter.ui.FilterNames;
import photo.filter.ui.ResetAdjustClickListener;
import analytics.Analytics;

/**
 * Subclasses supply the pictures through the abstract getters: SINGLE paths read getCurrentData
 * and getAdjustCurrentData, and ALL paths read getAllData and getAdjustAllCurrentData. The view
 * also observes a lifecycle so it can leave EventBus once that owner is destroyed.
 */
public abstract class FilterModelItem extends EditToolBarItem.ToolBarItemView implements LifecycleEventObserver {
    public static final Logger2 LOG = new Logger2("FilterModelItem");

    /**
     * Selects the branch taken in applyFilterProgress and refreshAdjustData: SINGLE works on the
     * one current picture, ALL on every picture returned by getAllData.
     */
    public enum FilterBitmapType {
        SINGLE,
        ALL
    }

    public boolean isProcessing;
    public boolean hasReportedContrast;
    public boolean isResettingAdjust;
    public boolean initialized;
    public FrameLayout contentFrame;
    public View extraLayoutView;
    public LinearLayout titleContainer;
    /**
     * Compared with FilterSelectedEvent.applied, so only the panel of the matching kind reacts to
     * an event; reportAdjust also reads it to pick its first analytics value.
     */
    public final boolean isPhoto;
    /**
     * adjustItems and adjustFilters are parallel lists built in the same order by the constructor;
     * applyAdjustData and applyAdjustValues rely on positions 0 to 5 meaning brightness, contrast,
     * warmth, saturation, hue and sharpen.
     */
    public ArrayList<AdjustItemInfo> adjustItems;
    public ArrayList<GPUImageFilter> adjustFilters;
    /**
     * Tab last chosen through setSelectedIndex, following the tabItems order: 0 is the filter tab
     * and 1 the adjust tab. Detaching while it is 1 sends the close-adjust report.
     */
    public int selectedIndex;
    /**
     * Adjust row whose range the seek bar currently shows; it stays -1 until selectFirstAdjust,
     * called near the end of construction, sets it to 0.
     */
    public int currentIndex = -1;

    @Nullable
    public FilterApplyTask adjustTask;

    @Nullable
    public FilterAllApplyTask progressTask;

    /**
     * Pending filter-list request, kept so onDetachedFromWindow can cancel it; it stays null when
     * today's cached list was used instead.
     */
    @Nullable
    public Call filterCall;

    public OnFilterAllItemListener allItemListener;

    public OnFilterSingleItemListener singleItemListener;
    /**
     * gpuFilter and gpuImage are overwritten on a worker thread by each applyFilterProgress run,
     * so they hold the filter and image of the latest run; onDetachedFromWindow frees gpuImage's
     * image again.
     */
    public GPUImageFilter gpuFilter;
    public GPUImage gpuImage;
    /**
     * Filter the panel treats as chosen. It starts as the first entry kept by buildFilterItems, is
     * replaced by setSelectFilter or an event, and is read by applyFilterProgress to build its GPU
     * filter and by reportAdjust for its id.
     */
    public FilterItemInfo filterItemInfo;

    @NonNull
    public final FilterBitmapType bitmapType;
    public ToolBarGroupAdapter featureAdapter;
    public FilterAdapter filterAdapter;
    public AdjustItemAdapter adjustAdapter;
    public FilterUtils.FilterAdjustHelper filterWrapper;

    /**
     * Set equal to bitmapType in the constructor; applyFilterProgress returns without doing
     * anything while it is null.
     */
    @Nullable
    public FilterBitmapType filterType;
    /**
     * In this class only torn down: onDetachedFromWindow empties its filter list and then destroys
     * it.
     */
    public GPUImageFilterGroup filterGroup;

    /**
     * Nullable because applyFilterProgress checks it. It only receives text when the
     * is_adjust_filter_enabled preference is on.
     */
    @Nullable
    public AppCompatTextView progressText;
    public AppCompatImageView progressIcon;
    public LinearLayout adjustContainer;
    public TickSeekBar filterSeekBar;
    public RecyclerView filterRecyclerView;
    public TextView adjustValueText;
    public SeekBarView adjustSeekBar;
    public ImageView resetIcon;
    public TextView resetText;

    /**
     * Within this class it is only cleared, in onDetachedFromWindow.
     */
    @NonNull
    public final Stack<Runnable> pendingTasks = new Stack<>();
    @NonNull
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Tag data handed to FilterAdapter: filled once in the constructor if empty, and cleared on
     * detach.
     */
    @NonNull
    public final ArrayList filterList = new ArrayList<>();

    /**
     * Order matters in the constructor: every findViewById needs the inflated layout first, and
     * adjustItems and adjustAdapter must be filled and set before selectFirstAdjust reads row 0
     * and notifies the adapter.
     */
    public FilterModelItem(boolean isPhoto, Context context, @NonNull FilterBitmapType bitmapType) {
        super(context);
        this.bitmapType = bitmapType;
        this.isPhoto = isPhoto;

        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_tool_bar_filter, this, true);
        // Subscribes updateFilterAndAdjustInfo to FilterSelectedEvent; the matching unregister
        // happens only in onStateChanged.
        EventBus.getDefault().register(this);
        contentFrame = rootView.findViewById(R.id.frame_content);
        extraLayoutView = rootView.findViewById(R.id.view_extra);

        AppCompatImageView iv_filter_cancel = rootView.findViewById(R.id.iv_filter_cancel);
        BitmapLoader.loadResource(iv_filter_cancel, R.drawable.ic_vector_close);
        titleContainer = rootView.findViewById(R.id.ll_adjust_title_container);
        // The close and confirm buttons both receive bitmapType, so the same layout serves SINGLE
        // and ALL panels.
        iv_filter_cancel.setOnClickListener(new SwitchingClickListener(3, this, bitmapType));

        rootView.findViewById(R.id.iv_filter_confirm).setOnClickListener(new MultiActionClickListener(8, this , bitmapType));
        initialized=false;
        filterType = bitmapType;

        progressText = findViewById(R.id.tv_filter_progress);
        progressIcon = findViewById(R.id.iv_filter_progress);
        adjustContainer = rootView.findViewById(R.id.ll_adjust_container);
        filterSeekBar = rootView.findViewById(R.id.seek_bar_filter);

        // The reset listener on the progress icon is attached only when the
        // is_adjust_filter_enabled preference is true; otherwise the icon is just drawn with no
        // click handling.
        SharedPreferences pref = getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
        boolean isEnabled = pref != null && pref.getBoolean("is_adjust_filter_enabled", false);
        if (isEnabled) {
          progressIcon.setOnClickListener(new ResetAdjustClickListener(this, 0));
        }
        BitmapLoader.loadResource(progressIcon, R.drawable.ic_vector_filter_off);

        filterSeekBar.setOnSeekChangeListener(new FilterItemSeekListener(this));

        AppCompatImageView iv_filter_compared = rootView.findViewById(R.id.iv_filter_compared);
        BitmapLoader.loadResource(iv_filter_compared, R.drawable.ic_vector_filter_compared);
        iv_filter_compared.setOnTouchListener(new AdjustTouchListener(this, bitmapType));

        filterRecyclerView = rootView.findViewById(R.id.recyclerview_filter);

        filterRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // With change animations off, rebinding a filter cell when the selection moves redraws it
        // directly instead of running the item animator's change animation.
        RecyclerView.ItemAnimator itemAnimator = filterRecyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        filterRecyclerView.addItemDecoration(new SpaceItemDecoration(MediaUtils.dpToPx(10.0F)));

        // The downloaded file wins over the bundled filter_info resource whenever it exists.
        // Either source may yield null, which leaves the filter strip empty because
        // buildFilterItems then returns no items.
        FilterInfoHolder filterInfo = null;
        if (PathHelper.getFilterInfoFile().exists()) {
            filterInfo = FilterInfoManager.loadLocalFilterInfo(getContext());
        } else {
            filterInfo = FilterInfoManager.parseFilterInfo(RawResourceIo.readRawString(R.raw.filter_info, getContext()));
        }
        if(filterList.isEmpty()){
            filterList.addAll(TagDataController.getInstance().tagDataList);
        }
        // With no filter info, the adapter gets a fixed fallback base for its resource paths.
        String resPrefix = (filterInfo != null) ? filterInfo.baseUrl : "https://cdn.example";
        ArrayList<FilterAdapter.FilterItem> filterInfos = buildFilterItems(filterInfo);
        filterAdapter = new FilterAdapter(resPrefix, filterInfos , filterList);
        filterAdapter.setHasStableIds(true);
        filterAdapter.listener = new t_2(8,this, bitmapType);
        filterRecyclerView.setAdapter(filterAdapter);

        adjustValueText = rootView.findViewById(R.id.tv_adjust_value);
        adjustSeekBar = rootView.findViewById(collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.seekbar);
        LinearLayout resetButton = rootView.findViewById(R.id.ll_reset);
        resetIcon = rootView.findViewById(R.id.iv_reset);
        resetText = rootView.findViewById(R.id.tv_reset);

        RecyclerView adjustRecyclerView = rootView.findViewById(R.id.rv_adjust);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(0);
        adjustRecyclerView.setLayoutManager(layoutManager);

        // Each row gives a label, a type key, an icon, slider bounds, and a value range with its
        // default. For example, Contrast has slider bounds -50 and 50, values 0.7 and 1.7, and
        // default 1.0, while Sharpen has bounds 0 and 100. The row order here fixes the indices
        // used by applyAdjustData and applyAdjustValues.
        ArrayList<AdjustItemInfo> itemInfoList = new ArrayList<>(6);
        String brightness = AppGlobals.application.getString(R.string.text_adjust_brightness);
        itemInfoList.add(new AdjustItemInfo(brightness,"Brightness",R.drawable.selector_adjust_brightness,-50,50,-0.3F,0.3F,0.0F));
        String contrast = AppGlobals.application.getString(R.string.text_adjust_contrast);
        itemInfoList.add(new AdjustItemInfo(contrast,"Contrast",R.drawable.selector_adjust_contrast,-50,50,0.7F,1.7F,1.0F));
        String warmth = AppGlobals.application.getString(R.string.text_adjust_warmth);
        itemInfoList.add(new AdjustItemInfo(warmth,"Warmth",R.drawable.selector_adjust_warmth,-50,50,4200.0F,11000.0F,5000.0F));
        String saturation = AppGlobals.application.getString(R.string.text_adjust_saturation);
        itemInfoList.add(new AdjustItemInfo(saturation,"Saturation",R.drawable.selector_adjust_saturation,-50,50,0.4F,2.0F,1.0F));
        String hue = AppGlobals.application.getString(R.string.text_adjust_hue);
        itemInfoList.add(new AdjustItemInfo(hue,"Hue",R.drawable.selector_adjust_hue,-50,50,348.0F,10.0F,360.0F));
        String sharpen = AppGlobals.application.getString(R.string.text_adjust_sharpen);
        itemInfoList.add(new AdjustItemInfo(sharpen,"Sharpen",R.drawable.selector_adjust_sharpen,-0,100,0.0F,2.0F,0.0F));
        int itemCount = itemInfoList.size();

        adjustItems = new ArrayList<>();
        adjustFilters = new ArrayList<>();

        // Builds one GPUImage filter per row, in row order, so adjustFilters.get(i) belongs to
        // adjustItems.get(i).
        for (int i = 0; i < itemCount; i++) {
            AdjustItemInfo adjustItem = itemInfoList.get(i);
            GPUImageFilter adjustFilter;

            String adjustType = adjustItem.type;
            // Any type not matched here falls through to GPUImageSharpenFilter, so a new row type needs
            // its own case. Each filter starts at its item's default value.
            switch (adjustType) {
                case "Warmth":
                    adjustFilter = new GPUImageWhiteBalanceFilter(adjustItem.defaultValue, 1.0F);
                    break;
                case "Brightness":
                    adjustFilter = new GPUImageBrightnessFilter(adjustItem.defaultValue);
                    break;
                case "Contrast":
                    adjustFilter = new GPUImageContrastFilter(adjustItem.defaultValue);
                    break;
                case "Hue":
                    adjustFilter = new GPUImageHueFilter(adjustItem.defaultValue);
                    break;
                case "Saturation":
                    adjustFilter = new GPUImageSaturationFilter(adjustItem.defaultValue);
                    break;
                default:
                    adjustFilter = new GPUImageSharpenFilter(adjustItem.defaultValue);
                    break;
            }
            adjustFilters.add(adjustFilter);

        }
        // Rows are added only after every filter is built, so both lists end with the same six
        // entries.
        adjustItems.addAll(itemInfoList);

        adjustAdapter = new AdjustItemAdapter(getContext(), adjustItems);
        adjustAdapter.listener = new MultiCallback(this, 26);
        adjustRecyclerView.setAdapter(adjustAdapter);
        // Highlights row 0 and loads its range into the seek bar.
        selectFirstAdjust();
        resetButton.setOnClickListener(new ResetAdjustClickListener(this, 1));
        // The adjust seek bar reports finished moves and in-drag progress to separate listener
        // objects that both hold this panel.
        adjustSeekBar.setOnSeekBarFinishedListener(new FilterAdjustCallback(10, this ,bitmapType));
        adjustSeekBar.setOnSeekBarProgressListener(new CallbackAdapter(this, 26));

        RecyclerView featureRecyclerView = rootView.findViewById(R.id.rv_feature);
        featureRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        // Tab 0 shows the filter strip and tab 1 the adjust panel; setSelectedIndex and
        // onDetachedFromWindow rely on these positions.
        ArrayList<ToolBarItem> tabItems = new ArrayList<>(2);

        String filterTitle = getContext().getString(R.string.filter);
        tabItems.add(new ToolBarItem(filterRecyclerView, filterTitle));

        String adjustTitle = getContext().getString(R.string.adjust);
        tabItems.add(new ToolBarItem(rootView.findViewById(R.id.ll_adjust), adjustTitle));

        ToolBarGroupAdapter groupAdapter = new ToolBarGroupAdapter(getContext());
        this.featureAdapter = groupAdapter;
        groupAdapter.listener = new u_2(9, this ,bitmapType);
        groupAdapter.items = tabItems;
        groupAdapter.notifyDataSetChanged();
        featureRecyclerView.setAdapter(featureAdapter);

        // In a new instance filterCall is still null here, so each construction either loads or
        // fetches the list once.
        if (filterCall == null) {
            Context viewContext = this.getContext();
            FilterRequestCallback filterListCallback = new FilterRequestCallback(this);

            File file = PathHelper.getFilterInfoFile();

            // Use the cached filter info if it was saved today, otherwise request it
            boolean requestNewest = true;
            // If the cached file exists and was last modified on the same day as now (both dates
            // formatted by TimeUtils.formatDate and compared as strings), its parsed content goes
            // straight to the callback and no request is made. A null parse still falls through to
            // the network.
            if(TimeUtils.formatDate(System.currentTimeMillis()).equals(file.exists() ? TimeUtils.formatDate(file.lastModified()) : "0")){
                FilterInfoHolder cachedInfo = FilterInfoManager.loadLocalFilterInfo(viewContext);
                if(cachedInfo != null){
                    requestNewest = false;
                    filterListCallback.onSuccess(cachedInfo);
                }
            }

            Call call = null;
            if(requestNewest){
                MaterialApiClient client = MaterialApiClient.getInstance(viewContext);

                FilterListCallback okhttpCallback = new FilterListCallback(viewContext, filterListCallback);
                // The request URL is the CDN base plus the filters path, the client's common query
                // parameters and filters_version=3. The response passes through FilterListCallback
                // into the same FilterRequestCallback used on a cache hit.
                Uri.Builder uri = Uri.parse(MaterialApiClient.getCdnBaseUrl(client.context)).buildUpon().appendEncodedPath("filters");
                client.appendCommonParams(uri);
                uri.appendQueryParameter("filters_version", "3");

                OkHttpClient localOkHttpClient = ApiHttpClient.httpClient;
                Request.Builder request = new Request.Builder();
                String url = uri.build().toString();
                request.url(url);
                call = localOkHttpClient.newCall(request.build());

                // Enqueued asynchronously through the Firebase Performance OkHttp wrapper, so the
                // constructor returns before any response arrives.
                FirebasePerfOkHttpClient.enqueue(call, okhttpCallback);

            }

            filterCall = call;
        }
    }

    @Override
    public View getExtraLayoutView() {
        return extraLayoutView;
    }

    /**
     * Copies the stored adjust slider positions back into the rows and reselects row 0. In ALL
     * mode only the first entry of getAdjustAllCurrentData is read, so that list must not be
     * empty; a null entry leaves the rows unchanged.
     */
    public final void refreshAdjustData(){
        FilterEntry filterEntry;
        if (bitmapType.equals(FilterBitmapType.ALL)) {
            List<FilterEntry> filterEntries = getAdjustAllCurrentData();
            filterEntry = filterEntries.get(0);
        } else {
            filterEntry = getAdjustCurrentData();
        }
        if (filterEntry == null){
            return;
        }
        AdjustData data = filterEntry.adjustData;
        applyAdjustData(data);
        selectFirstAdjust();
    }

    public abstract List<FilterEntry> getAllData();

    public abstract List<FilterEntry> getAdjustAllOriginalData();

    public abstract List<FilterEntry> getAdjustAllCurrentData();

    public abstract FilterEntry getAdjustCurrentData();

    public abstract FilterEntry getAdjustOriginalData();

    public abstract FilterEntry getCurrentData();

    @NonNull
    public final ArrayList<FilterAdapter.FilterItem> buildFilterItems(FilterInfoHolder filterInfo) {
        ArrayList<FilterAdapter.FilterItem> items = new ArrayList<>();
        if (filterInfo != null) {
            for (FilterItemInfo info : filterInfo.items) {
                if (FilterNames.FILTER_NAMES.contains(info.getType())) {
                    getContext();
                    items.add(new FilterAdapter.FilterItem(info));
                }
            }
        }
        if (items.size() > 0) {
            filterItemInfo = items.get(0).info;
        }
        return items;
    }

    /**
     * Restores the filter choice, its strength and the adjust rows from a saved draft; a null
     * draft changes nothing.
     */
    public void setSelectIndexFromDraft(GlobalFilterDraftInfo draftInfo){
        if (draftInfo == null) {
            return;
        }
        int result = 0;
        FilterItemInfo selectFilterItem = null;
        List<FilterAdapter.FilterItem> filterItems = filterAdapter.items;
        if (filterItems != null){
            // Linear search by filter id; the first match wins.
            for (int i =0; i<filterItems.size(); i++){
                FilterItemInfo filterItemInfo = filterItems.get(i).info;
                if (filterItemInfo.getId().equals(draftInfo.getFilterId())){
                    selectFilterItem = filterItemInfo;
                    result = i;
                    break;
                }
            }

            // Only a match after position 0 moves the adapter's selection and scrolls to it. A
            // match at 0, or no match, leaves the strip as it was.
            if (result > 0) {
                filterAdapter.selectedPosition = result;
                filterAdapter.notifyDataSetChanged();
                filterRecyclerView.scrollToPosition(result);
            }
        }

        if (selectFilterItem != null){
            int adjustValue =  draftInfo.getFilterAdjust();
            // The strength slider is restored only for an adjustable filter with a stored value
            // above 0. For example, a draft value of 0 keeps whatever the slider already showed.
            if (selectFilterItem.isCanAdjust() && adjustValue > 0 ) {
                adjustContainer.setVisibility(View.VISIBLE);
                filterSeekBar.setProgress(adjustValue);
            }

        }
        // Adjust rows are restored whether or not the filter id was found.
        AdjustData adjustData = draftInfo.getAdjustData();
        if (adjustData != null){
            applyAdjustData(adjustData);
            selectFirstAdjust();
        }
    }

    /**
     * Sets each row's slider position from the AdjustData getter chosen by index, in constructor
     * row order: 0 is brightness and any index past 4 reads sharpen. It then clears every
     * highlight and redraws the rows. Callers reselect a row afterwards, as refreshAdjustData and
     * setSelectIndexFromDraft do through selectFirstAdjust.
     */
    public final void applyAdjustData(@NonNull AdjustData adjustData){
        for (int i = 0; i < this.adjustItems.size(); i++) {
            int progress ;
            AdjustItemInfo adjustItem = this.adjustItems.get(i);
            if (i != 0) {
                if (i != 1) {
                    if (i != 2) {
                        if (i != 3) {
                            if (i != 4) {
                                progress = adjustData.getSharpenProgress();
                            } else {
                                progress = adjustData.getHueProgress();
                            }
                        } else {
                            progress = adjustData.getSaturationProgress();
                        }
                    } else {
                        progress = adjustData.getWarmthProgress();
                    }
                } else {
                    progress = adjustData.getContrastProgress();
                }
            } else {
                progress = adjustData.getBrightnessProgress();
            }
            adjustItem.progress = progress;
            adjustItem.setProgress(progress);
        }

        // Clearing visible on every row removes the highlight; selectFirstAdjust sets it again on
        // row 0.
        for (int i = 0; i < this.adjustItems.size(); i++) {
            this.adjustItems.get(i).visible = false;
        }
        this.adjustAdapter.notifyItemRangeChanged(0, this.adjustItems.size());
    }

    /**
     * Pushes each row's currentValue into its filter and appends the filters to the given group in
     * row order, brightness first and sharpen last. The casts depend on adjustFilters keeping the
     * constructor order, and the group receives the same instances held in adjustFilters.
     */
    public final void applyAdjustValues(GPUImageFilterGroup filterGroup) {
        for (int i = 0; i < this.adjustFilters.size(); i++) {
            GPUImageFilter adjustFilter = this.adjustFilters.get(i);
            float value;
            GPUImageSaturationFilter saturationFilter;
            GPUImageHueFilter hueFilter;
            GPUImageWhiteBalanceFilter warmthFilter;
            GPUImageContrastFilter contrastFilter;
            GPUImageBrightnessFilter brightnessFilter;
            if(i != 0){
                if(i != 1){
                    if(i != 2){
                        if(i != 3){
                            if(i != 4){
                                GPUImageSharpenFilter sharpenFilter = ((GPUImageSharpenFilter) adjustFilter);
                                float adjustValue = this.adjustItems.get(i).currentValue;
                                sharpenFilter.setSharpness(adjustValue);
                            } else{
                                hueFilter = ((GPUImageHueFilter) adjustFilter);
                                value = this.adjustItems.get(i).currentValue;
                                hueFilter.setHue(value);
                            }
                        }else {
                            saturationFilter = ((GPUImageSaturationFilter) adjustFilter);
                            float adjustValue = this.adjustItems.get(i).currentValue;
                            saturationFilter.setSaturation(adjustValue);
                        }
                    }else{
                        warmthFilter = ((GPUImageWhiteBalanceFilter) adjustFilter);
                        value = this.adjustItems.get(i).currentValue;
                        warmthFilter.setTemperature(value);
                    }
                }else{
                    contrastFilter = ((GPUImageContrastFilter) adjustFilter);
                    float adjustValue = this.adjustItems.get(i).currentValue;
                    contrastFilter.setContrast(adjustValue);
                }
            }else{
                brightnessFilter = ((GPUImageBrightnessFilter) adjustFilter);
                float adjustValue = this.adjustItems.get(i).currentValue;
                brightnessFilter.setBrightness(adjustValue);
            }
            filterGroup.addFilter(adjustFilter);
        }

    }

    public void setOnFilterAllItemListener(OnFilterAllItemListener onFilterAllItemListener) {
        this.allItemListener = onFilterAllItemListener;
    }

    public void setOnFilterSingleItemListener(OnFilterSingleItemListener onFilterSingleItemListener) {
        this.singleItemListener = onFilterSingleItemListener;
    }

    /**
     * Makes a filter chosen elsewhere current. It cancels both tasks and handler messages 1 and 2
     * so work started for the previous filter is dropped, shows the strength slider at the stored
     * value only for adjustable filters, and scrolls the strip to the filter. selectById returns
     * -1 when the filter is not in the strip, and then nothing scrolls.
     */
    public void setSelectFilter(@NonNull FilterData filterData) {
        this.cancelProgressTask();
        this.cancelAdjustTask();
        Handler mainHandler = this.mainHandler;
        mainHandler.removeMessages(1);
        mainHandler.removeMessages(2);
        FilterItemInfo filterItemInfo = filterData.getFilterItemInfo();
        this.filterItemInfo = filterItemInfo;
        if (filterItemInfo.isCanAdjust()) {
            this.adjustContainer.setVisibility(View.VISIBLE);
            int filterAdjustValue = filterData.getFilterAdjustValue();
            this.filterSeekBar.setVisibility(View.VISIBLE);
            this.filterSeekBar.setProgress(filterAdjustValue);
        } else {
            // INVISIBLE rather than GONE keeps the container's space, so the panel height stays
            // the same whether or not the filter is adjustable.
            this.adjustContainer.setVisibility(View.INVISIBLE);
        }
        int selectedIndex = this.filterAdapter.selectById(filterItemInfo);
        if (selectedIndex != -1) {
            this.filterRecyclerView.smoothScrollToPosition(selectedIndex);
        }
    }

    /**
     * cancel(true) allows the running thread to be interrupted, and clearing the field makes later
     * calls skip it; cancelProgressTask below follows the same pattern.
     */
    public final void cancelAdjustTask() {
        if (this.adjustTask != null) {
            this.adjustTask.cancel(true);
            this.adjustTask = null;
        }
    }

    public final void cancelProgressTask() {
        if (this.progressTask != null) {
            this.progressTask.cancel(true);
            this.progressTask = null;
        }
    }

    @SuppressLint("StaticFieldLeak")
    public final void applyFilterProgress(final int progress) {
        List<FilterEntry> allData;
        // With no progress text view or no filterType, nothing is rendered or reported.
        if (this.progressText != null && this.filterType != null) {
            SharedPreferences pref = this.getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
            boolean isEnabled = pref != null && pref.getBoolean("is_adjust_filter_enabled", false);
            if (isEnabled) {
                // For example, a progress of 40 prints as 40.00, with the decimal separator of the
                // default locale.
                progressText.setText(String.format(Locale.getDefault(), "%.2f", 1.0F * (float) progress));
            }

            switch (this.filterType) {
                case SINGLE:
                    FilterEntry filterEntry = this.getCurrentData();
                    if (filterEntry == null) {
                        return;
                    }
                    String filterName = filterEntry.filterData.getFilterItemInfo().getName();
                    Analytics analytics = Analytics.getInstance();
                    HashMap map = new HashMap<>(Collections.singletonMap("name", filterName));
                    map.put("value",String.valueOf(progress));
                    analytics.sendEvent("click_filter_single_progress", map);
                    Bitmap inputBitmap = filterEntry.bitmap;
                    // A current entry without a picture shows the select-photo toast instead of
                    // rendering.
                    if (inputBitmap == null) {
                        DataHelper.showSelectPhotoFirstToast(this.getContext());
                        return;
                    }
                    if (this.singleItemListener != null) {
                        new AsyncTask<Void, Void, Bitmap>() {

                            @Override
                            protected void onPreExecute() {
                                // Runs on the main thread before rendering and tells the adjust
                                // editor's listener that the layer is changing; the cast throws
                                // ClassCastException if singleItemListener is any other type.
                                AdjustModelItem.AdjustItemListener itemListener = ((AdjustFilterCallback) FilterModelItem.this.singleItemListener).adjustEditor.adjustListener;
                                if (itemListener != null) {
                                    itemListener.onLayerChanged();
                                }
                            }

                            @Override
                            protected Bitmap doInBackground(Void... voids) {
                                FilterModelItem filterModelItem = FilterModelItem.this;
                                filterModelItem.gpuFilter = FilterUtils.createFilter(filterModelItem.getContext(), filterModelItem.filterItemInfo);
                                filterModelItem.filterWrapper = new FilterUtils.FilterAdjustHelper(filterModelItem.gpuFilter, filterModelItem.filterItemInfo);
                                FilterUtils.FilterAdjustHelper.FilterAdjustResult adjustResult = filterModelItem.filterWrapper.adjuster;
                                if (adjustResult != null) {
                                    adjustResult.adjust(progress);
                                }
                                filterModelItem.gpuImage = new GPUImage(filterModelItem.getContext());
                                filterModelItem.gpuImage.setFilter(filterModelItem.gpuFilter);
                                filterModelItem.gpuImage.setImage(inputBitmap);
                                Bitmap bitmap = filterModelItem.gpuImage.getBitmapWithFilterApplied();
                                GPUImage tempImage = filterModelItem.gpuImage;
                                if (tempImage != null) {
                                    tempImage.deleteImage();
                                }
                                return bitmap;
                            }

                            @Override
                            protected void onPostExecute(Bitmap bitmap) {
                                // The rendered bitmap replaces the entry's picture and the
                                // strength is recorded in its FilterData before the listener is
                                // told, with the source tag "progress".
                                filterEntry.bitmap = bitmap;
                                filterEntry.filterData.setFilterAdjustValue(progress);

                                FilterModelItem filterModelItem = FilterModelItem.this;
                                AdjustFilterCallback adjustFilterCallback = (AdjustFilterCallback) filterModelItem.singleItemListener;
                                AdjustModelItem adjustToolBar = adjustFilterCallback.adjustEditor;
                                AdjustModelItem.AdjustItemListener itemListener = adjustToolBar.adjustListener;
                                if (itemListener != null){
                                    itemListener.onFilterApplied(bitmap, filterModelItem.filterItemInfo, progress, "progress");
                                }
                            }
                        }.execute();

                    }
                    break;
                case ALL:
                    FilterItemInfo info = this.filterItemInfo;
                    String name = info != null ? info.getName() : "NONE";
                    analytics = Analytics.getInstance();
                    HashMap params = new HashMap<>(Collections.singletonMap("name", name));
                    params.put("value", String.valueOf(progress));
                    analytics.sendEvent("click_filter_all_progress", params);

                    allData = this.getAllData();
                    // A null or empty list stops here, after the analytics event has already been
                    // sent.
                    if (allData == null || allData.size() == 0) {
                        return;
                    }
                    int size = allData.size();
                    // Inputs are captured on the main thread in getAllData order, so output i
                    // belongs to input i.
                    final ArrayList<Bitmap> inputBitmaps = new ArrayList<>(size);
                    for (int i = 0; i < size; i++) {
                        FilterEntry itemFilterEntry = allData.get(i);
                        inputBitmaps.add(itemFilterEntry.bitmap);
                    }
                    if (this.allItemListener != null) {
                        final List<FilterEntry> finalFilterEntry = allData;
                        // allItemListener must be an EditActivityHost, both in onPreExecute and
                        // in onPostExecute.
                        new AsyncTask<Void, Void, List<Bitmap>>() {
                            @Override
                            protected void onPreExecute() {
                                ((EditActivityHost) FilterModelItem.this.allItemListener).activity.onPageLoaded();
                            }

                            @Override
                            protected List<Bitmap> doInBackground(Void... voids) {
                                FilterModelItem filterModelItem = FilterModelItem.this;
                                filterModelItem.gpuFilter = FilterUtils.createFilter(filterModelItem.getContext(), filterModelItem.filterItemInfo);
                                filterModelItem.filterWrapper = new FilterUtils.FilterAdjustHelper(filterModelItem.gpuFilter, filterModelItem.filterItemInfo);
                                FilterUtils.FilterAdjustHelper.FilterAdjustResult adjustResult = filterModelItem.filterWrapper.adjuster;
                                if (adjustResult != null) {
                                    adjustResult.adjust(progress);
                                }
                                // One GPUImage and one filter serve every picture; setImage swaps
                                // the input before each render.
                                ArrayList<Bitmap> bitmapList = new ArrayList<>();
                                FilterModelItem.this.gpuImage = new GPUImage(FilterModelItem.this.getContext());
                                FilterModelItem.this.gpuImage.setFilter(FilterModelItem.this.gpuFilter);
                                for (Bitmap inputBitmap : inputBitmaps) {
                                    FilterModelItem.this.gpuImage.setImage(inputBitmap);
                                    bitmapList.add(FilterModelItem.this.gpuImage.getBitmapWithFilterApplied());
                                }
                                GPUImage tempImage = FilterModelItem.this.gpuImage;
                                if (tempImage != null) {
                                    tempImage.deleteImage();
                                }
                                return bitmapList;
                            }

                            @Override
                            protected void onPostExecute(List<Bitmap> bitmaps) {

                                // The strength is stored on the getAllData entries here, and again
                                // below on the host activity's filterItems at the same indices.
                                for (FilterEntry data : finalFilterEntry){
                                    data.filterData.setFilterAdjustValue(progress);
                                }

                                FilterModelItem filterModelItem = FilterModelItem.this;
                                EditActivityHost callback = (EditActivityHost) filterModelItem.allItemListener;
                                int filterProgress = progress;
                                MaterialTracker.getInstance().postMaterialData(callback.activity.getMainItemType(), "filter_all_progress", "NA", String.valueOf(filterProgress));

                                // Results are written into callback.activity.filterItems by index,
                                // so that list must line up with getAllData and be at least as
                                // long as the result list. Each bitmap is also handed to the host
                                // listener with its index.
                                for (int i = 0; i < bitmaps.size(); i++) {
                                    FilterEntry entry = callback.activity.filterItems.get(i);
                                    entry.bitmap = bitmaps.get(i);
                                    entry.filterData.setFilterAdjustValue(filterProgress);
                                    Bitmap bitmap = bitmaps.get(i);
                                    callback.listener.onBitmapReady(bitmap, i);
                                }

                                Handler handler = callback.activity.uiHandler;
                                // Posts a follow-up runnable to the activity's UI handler with a
                                // 500 ms delay.
                                Runnable runnable = new androidx.constraintlayout.helper.widget.TaskDispatchRunnable(callback, 12);
                                handler.postDelayed(runnable, 500L);

                                DraftSession draftSession = callback.activity.draftManager;
                                // The strength is saved into the draft's global filter info only
                                // when a draft session exists.
                                if(draftSession != null){
                                    GlobalFilterDraftInfo draftInfo = draftSession.getOrCreateGlobalFilterInfo();
                                    draftInfo.setFilterAdjust(filterProgress);
                                }

                            }


                        }.execute();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Sends an analytics event naming the adjust rows that differ from their defaults. value1 is
     * onPhoto, all or single. value3 joins name==>true for each changed row with commas: two
     * changed rows A and B give A==>true,B==>true, and no changed row gives null. filterItemInfo
     * must be non-null, because its id is always added.
     */
    public final void reportAdjust(String eventName) {
        if (this.adjustItems == null) {
            return;
        }

        String value1 = this.isPhoto ? "onPhoto" : bitmapType.equals(FilterBitmapType.ALL) ? "all" : "single";

        StringBuilder value3 = new StringBuilder();
        Iterator<AdjustItemInfo> iterator = this.adjustItems.iterator();
        while (true) {
            boolean hasNext = iterator.hasNext();
            if (!hasNext) {
                break;
            }
            AdjustItemInfo adjustItem = iterator.next();
            // A row counts as changed on any float difference from its default; there is no
            // tolerance.
            if (adjustItem.currentValue != adjustItem.defaultValue) {
                value3.append(adjustItem.name).append("==>").append(true).append(",");
            }
        }

        String params = null;
        // Removes the trailing comma left by the loop.
        if (value3.length() > 0) {
            params = value3.substring(0, value3.length() - ",".length());
        }

        Analytics analytics = Analytics.getInstance();
        HashMap map = new HashMap<>(Collections.singletonMap("value1", value1));
        map.put("ID",this.filterItemInfo.getId());
        map.put("value3",params);
        analytics.sendEvent(eventName, map);

    }

    @Override
    public EditToolBarType getToolBarType() {
        return EditToolBarType.FILTER;
    }

    @Override
    public final void onDetachedFromWindow() {
        if (filterCall != null) {
            filterCall.cancel();
            filterCall = null;
        }
        this.initialized = false;
        this.cancelProgressTask();
        this.cancelAdjustTask();
        Handler mainHandler = this.mainHandler;
        mainHandler.removeMessages(1);
        mainHandler.removeMessages(2);
        this.pendingTasks.clear();
        this.filterList.clear();
        if (this.gpuImage != null) {
            this.gpuImage.deleteImage();
        }
        GPUImageFilterGroup filterGroup = this.filterGroup;
        if (filterGroup != null) {
            // Emptying the group's list first means GPUImageFilterGroup.destroy, which walks that
            // list, leaves the member filters alone, including any adjustFilters instances added
            // by applyAdjustValues.
            filterGroup.getFilters().clear();
            this.filterGroup.destroy();
        }
        // selectedIndex 1 is the adjust tab, so only closing while on it sends
        // ACT_ClickCloseAdjust.
        if (this.selectedIndex == 1) {
            this.reportAdjust("ACT_ClickCloseAdjust");
        }
        super.onDetachedFromWindow();
    }

    /**
     * Resets the adjust panel to row 0 (brightness): highlights it, loads its slider bounds, and
     * turns center mode on because its minimum of -50 is negative. It then moves the seek bar to
     * half the stored progress by integer division (30 becomes 15, -7 becomes -3) and shows the
     * row's progressIndex.
     */
    public final void selectFirstAdjust() {
        this.currentIndex = 0;
        AdjustItemInfo adjustItem = adjustItems.get(0);
        adjustItem.visible = true;
        adjustAdapter.notifyItemChanged(0);
        SeekBarView seekBarView = this.adjustSeekBar;
        seekBarView.setMinProgress(adjustItem.minProgress);
        seekBarView.setMaxProgress(adjustItem.maxProgress);
        seekBarView.setCenterModeEnable(adjustItem.minProgress < 0);
        int progress = adjustItem.progress;
        adjustItem.setProgress(progress);
        seekBarView.updateProgress(progress / 2, false);
        this.adjustValueText.setText(String.valueOf(adjustItem.progressIndex));
    }

    /**
     * Returns the title row height plus a 13 dp margin converted to pixels. It returns 0 when the
     * title container is null, and only the margin before the first layout pass, while getHeight
     * is still 0.
     */
    public int getSeekBarContainerHeight() {
        LinearLayout linearLayout = this.titleContainer;
        if (linearLayout == null) {
            return 0;
        }
        int height = linearLayout.getHeight();
        Context context = this.getContext();
        int margin = DensityUtil.dpToPx(13, context);
        return height + margin;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (source.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            source.getLifecycle().removeObserver(this);
        }
    }

    /**
     * Switches tabs in code. Nothing happens before featureAdapter exists. The index is stored
     * even when out of range, but only 0 or 1 (the tab count) updates the strip and calls its
     * listener directly with the chosen tab. Choosing 1 also sends ACT_ClickAdjust.
     */
    public void setSelectedIndex(int selectedIndex) {
        if (this.featureAdapter != null) {
            this.selectedIndex = selectedIndex;
            if (selectedIndex == 1) {
                Analytics.getInstance().sendEvent("ACT_ClickAdjust", null);
            }
            ToolBarGroupAdapter groupAdapter = this.featureAdapter;
            if (selectedIndex < groupAdapter.items.size() && selectedIndex >= 0) {
                groupAdapter.selectedPosition = selectedIndex;
                groupAdapter.notifyDataSetChanged();
                ((u_2) groupAdapter.listener).a(groupAdapter.items.get(groupAdapter.selectedPosition), groupAdapter.selectedPosition);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFilterAndAdjustInfo(FilterSelectedEvent filterSelectedEvent) {
        boolean applied = filterSelectedEvent.applied;
        if (this.isPhoto != applied) {
            return;
        }
        FilterItemInfo filterItem = filterSelectedEvent.filterItem;
        if (filterItem != null) {

            this.cancelProgressTask();
            this.cancelAdjustTask();
            Handler mainHandler = this.mainHandler;
            mainHandler.removeMessages(1);
            mainHandler.removeMessages(2);

            this.filterItemInfo = filterItem;

            if (filterItem.isCanAdjust()) {
                this.adjustContainer.setVisibility(View.VISIBLE);
                this.filterSeekBar.setVisibility(View.VISIBLE);
                this.filterSeekBar.setProgress(filterSelectedEvent.position);
            } else {
                this.adjustContainer.setVisibility(View.INVISIBLE);
            }

            int selectedIndex = this.filterAdapter.selectById(filterItem);
            if (selectedIndex != -1) {
                this.filterRecyclerView.smoothScrollToPosition(selectedIndex);
            }
        }
        refreshAdjustData();

    }

    /**
     * These interfaces declare nothing. applyFilterProgress casts the single listener to
     * AdjustFilterCallback and the all listener to EditActivityHost.
     */
    public interface OnFilterAllItemListener {
    }

    public interface OnFilterSingleItemListener {
    }

}

/*
 * Lets the user search backgrounds, stickers or posters by keyword, with the search type and a
 * "for use" flag read from the launching intent. onCreate builds a view model keyed by that type
 * and wires the input box, the history, popular, association, content and recommendation lists to
 * its LiveData fields through observers and adapters. Typing posts the keyword and, from two
 * characters on, submits a label lookup. performSearch hides the keyboard, moves the term to the
 * front of the history, persists it and sends a type-specific request whose results arrive through
 * a fresh LiveData. openSearchResult opens a preview screen for stickers and backgrounds, or a
 * dialog for posters, and a successful preview result is passed back to the caller.
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.blankj.utilcode.util.SpanUtils;
import com.welmero.photoeditor.databinding.ActivityResourceSearchBinding;
import com.welvelix.feedback.ui.view.FlowLayoutManager;
import com.welvelix.photoeditor.main.model.AssetsDirDataType;
import com.welvelix.photoeditor.main.model.DownloadState;
import com.welvelix.photoeditor.main.model.StoreCenterType;
import com.welvelix.photoeditor.main.model.data.BackgroundItem;
import com.welvelix.photoeditor.main.model.data.SearchData;
import com.welvelix.photoeditor.main.model.data.StickerItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundItemGroup;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.sticker.StickerItemGroup;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.Optional;
import java.util.stream.Collectors;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ads.interstitial.RewardUnlockActivity;
import analytics.Analytics;
import app.click.ClickHandler;
import app.click.SearchFunction;
import app.click.StoreFunction;
import app.click.ValueMapper;
import app.clicks.ViewClickListener;
import app.core.AppGlobals;
import app.poster.PosterDetailDialog;
import app.feedback.util.DispatchFunction;
import app.helper.BackgroundSearchCallback;
import app.helper.MaterialApiClient;
import app.helper.RecommendSearchCallback;
import app.helper.StickerSearchCallback;
import mvp.Presenter;
import permission.BaseActivity;
import model.PosterItem;
import app.providers.MultiClickListener;
import app.resource.BackgroundResultConsumer;
import app.resource.CommaJoiner;
import app.resource.ResourceSearchViewModel;
import app.resource.StickerResultConsumer;
import app.resource.StringBuilderMerger;
import app.resource.TaskConsumer;
import search.ResultMapper;
import ads.max.TaskRunnable;
import image.CornerRadiusTransform;
import app.util.PathHelper;
import text.watcher.EmptyTextWatcher;
import app.widget.BindingViewHolder;

public class ResourceSearchActivity extends BaseActivity<Presenter> {
    /**
     * Value 0 is the resourceType that takes the background branch in onCreate and onBackPressed.
     */
    public static final int DEFAULT_SEARCH_TYPE = 0;
    /**
     * Request code for background previews; onActivityResult handles it the same way as the
     * sticker code.
     */
    private static final int REQ_CODE_IN_APP_STORE = 17;
    private static final int REQ_CODE_IN_STK_STORE = 34;
    public ActivityResourceSearchBinding binding;
    public ResourceSearchViewModel viewModel;
    public RequestOptions imageOptions;
    /**
     * Boxed flag from the "is_search_for_use" extra, defaulting to FALSE; when false the preview
     * intent gets a null start_type.
     */
    public Boolean isSearchForUse;
    /**
     * Copied into the "from_resource_search" extra of a preview intent and reset to false at the
     * end of every openSearchResult call.
     */
    public boolean resultPending = false;
    /**
     * The adapter size suppliers wrap these lists, so they are final and must be changed in place;
     * replacing them would leave the adapters reading old lists.
     */
    public final ArrayList<String> historyItems = new ArrayList<>();
    public final ArrayList<String> popularItems = new ArrayList<>();
    public final ArrayList<String> assocItems = new ArrayList<>();
    public final ArrayList<Object> contentItems = new ArrayList<>();
    public final ArrayList<Object> recommendItems = new ArrayList<>();

    /**
     * The caller picks the request code and receives this activity's result; onCreate reads both
     * extras back with defaults of 0 and false.
     */
    public static void start(RewardUnlockActivity rewardUnlockActivity, int searchType, int requestCode, boolean isSearchForUse) {
        Intent intent = new Intent(rewardUnlockActivity, ResourceSearchActivity.class);
        intent.putExtra("search_type", searchType);
        intent.putExtra("is_search_for_use", isSearchForUse);
        rewardUnlockActivity.startActivityForResult(intent, requestCode);
    }

    @Override
    @ColorInt
    public final int getStatusBarColor() {
        // As an ARGB ColorInt, -1 is 0xFFFFFFFF, opaque white.
        return -1;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = ActivityResourceSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The 8dp radius is converted to pixels for the current density, and all four corners are
        // rounded.
        CornerRadiusTransform tMTransformation = new CornerRadiusTransform(this, com.blankj.utilcode.util.SizeUtils.dp2px(8.0F));
        tMTransformation.setCorners(true, true, true, true);
        // MultiTransformation applies its parts in order, so the image is center-cropped first and
        // the crop is then rounded.
        this.imageOptions = new RequestOptions().placeholder(R.drawable.ic_vector_place_holder).transform(new MultiTransformation<>(new CenterCrop(), tMTransformation));
        // Falls back to type 0 (background) when the intent is null or the mapper yields nothing.
        int intValue = (Integer) Optional.ofNullable(getIntent()).map(new SearchFunction(3)).orElse(0);
        this.isSearchForUse = (Boolean) Optional.ofNullable(getIntent()).map(new ValueMapper(3)).orElse(Boolean.FALSE);
        // The factory hands the type to the view model; ViewModelProvider returns the same
        // instance after a configuration change, so resourceType and the LiveData survive
        // rotation.
        this.viewModel = new ViewModelProvider(this, new ResourceSearchViewModel.ViewModelFactory(intValue)).get(ResourceSearchViewModel.class);
        // A type outside 0–2 matches no case, so no event is sent and the title and hint keep
        // their layout values.
        switch (this.viewModel.resourceType) {
            case 0:
                Analytics.getInstance().sendEvent("PGV_SearchBG", null);
                this.binding.tvTitle.setText(R.string.background);
                binding.etSearchInput.setHint(R.string.search_backgorund);
                break;
            case 1:
                Analytics.getInstance().sendEvent("PGV_SearchStkr", null);
                this.binding.tvTitle.setText(R.string.sticker);
                binding.etSearchInput.setHint(R.string.search_sticker);
                break;
            case 2:
                Analytics.getInstance().sendEvent("PGV_SearchPoster", null);
                this.binding.tvTitle.setText(R.string.poster);
                binding.etSearchInput.setHint(R.string.search_poster);
                break;
        }
        this.binding.ivBack.setOnClickListener(new app.ads3.ClickHandler(this, 11));
        this.binding.etSearchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        this.binding.etSearchInput.setOnFocusChangeListener(new SearchFocusListener(this));
        this.binding.ivHistoryDelete.setOnClickListener(new ClickHandler(this, 13));
        this.binding.ivTextClear.setOnClickListener(new MultiClickListener(this, 17));
        this.binding.etSearchInput.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public final void afterTextChanged(Editable editable) {
                // Every edit posts the keyword, empty text included; postValue delivers it to
                // observers later on the main thread.
                ResourceSearchActivity.this.viewModel.keyword.postValue(String.valueOf(editable));
                if (com.blankj.utilcode.util.StringUtils.isEmpty(editable)) {
                    ResourceSearchActivity.this.binding.setState(State.START);
                } else if ((binding.getState() == State.INPUTTING) || (binding.getState() == State.START) || (ResourceSearchActivity.this.binding.getState() == State.SEARCHED) || (ResourceSearchActivity.this.binding.getState() == State.EMPTY)) {
                    binding.setState(State.INPUTTING);
                    ResourceSearchViewModel searchViewModel = viewModel;
                    // Trimming keeps padding from counting: " a " becomes "a", length 1, so no
                    // lookup is submitted.
                    String keyword = String.valueOf(editable).trim();
                    // Cleared before any new lookup so labels from the previous keyword never stay
                    // visible; for a one-character keyword the list simply stays empty.
                    searchViewModel.labels.postValue(Collections.emptyList());
                    // Labels are only looked up once at least two characters are typed
                    if ((keyword == null ? 0 : keyword.length()) >= 2) {
                        // The lookup runs on the view model's executor, off the main thread.
                        TaskRunnable labelTask = new TaskRunnable(26, searchViewModel, keyword);
                        searchViewModel.executor.submit(labelTask);
                    }
                }
            }
        });
        this.viewModel.keyword.observe(this, new SearchKeywordObserver(this, 0));
        String feedbackText = getString(R.string.no_satisfy_material_search);
        // Underlined feedback text
        SpanUtils.with(binding.tvFeedback).append(feedbackText).setUnderline().create();
        binding.tvFeedback.setOnClickListener(new ViewClickListener(this, 18));

        this.binding.rvHistoryList.setLayoutManager(new FlowLayoutManager());
        // performSearch writes the search history into viewModel.suggestions, which the observer
        // below feeds into this list; it starts hidden until that happens.
        this.binding.rvHistoryList.setAdapter(new BindingViewHolder.BindingAdapter<>(new ListSizeSupplier(this.historyItems, 0), new StoreFunction(2), new ResourceSearchBinder(this, 0)));
        this.binding.setHasHistory(Boolean.FALSE);
        this.viewModel.suggestions.observe(this, new SearchResultObserver(this, 0));
        // The title gets a single emoji, written as a UTF-16 surrogate pair, appended to the
        // localized text.
        this.binding.tvPopularTitle.setText(getString(R.string.popular) + "\ud83d\udd25");
        this.binding.rvPopularList.setLayoutManager(new FlowLayoutManager());
        this.binding.rvPopularList.setAdapter(new BindingViewHolder.BindingAdapter<>(new BackgroundUrlSupplier(this.popularItems, 1), new SearchFunction(4), new KeywordBinder(this)));
        this.binding.setHasPopular(Boolean.FALSE);
        this.viewModel.relatedItems.observe(this, new SearchKeywordObserver(this, 1));
        this.binding.rvSearchAssoc.setLayoutManager(new LinearLayoutManager(this));
        this.binding.rvSearchAssoc.setAdapter(new BindingViewHolder.BindingAdapter<>(new ListSizeSupplier(this.assocItems, 1), new StoreFunction(3), new ResourceSearchBinder(this, 1)));
        this.viewModel.labels.observe(this, new SearchResultObserver(this, 1));
        // Posters use a two-column vertical staggered grid (orientation 1 is VERTICAL) with gap
        // handling off (0) and no item animator; the other types use a fixed four-column grid.
        if (this.viewModel.resourceType == 2) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, 1);
            staggeredGridLayoutManager.setGapStrategy(0);
            this.binding.rvSearchContent.setLayoutManager(staggeredGridLayoutManager);
            this.binding.rvSearchContent.setItemAnimator(null);
            this.binding.rvSearchContent.setAdapter(new BindingViewHolder.BindingAdapter<>(new SizeSupplier(this.contentItems), new ResultMapper(4), new LabelMergeFunction(this, 1)));
        } else {
            this.binding.rvSearchContent.setLayoutManager(new GridLayoutManager(this, 4));
            this.binding.rvSearchContent.setAdapter(new BindingViewHolder.BindingAdapter<>(new SizeSupplier(this.contentItems), new ValueMapper(4), new SearchItemBinder(this)));
        }
        // The recommendation list repeats the same layout choice as the content list so both areas
        // look alike for each type.
        if (this.viewModel.resourceType == 2) {
            StaggeredGridLayoutManager staggeredGridLayoutManager2 = new StaggeredGridLayoutManager(2, 1);
            staggeredGridLayoutManager2.setGapStrategy(0);
            this.binding.rvRecommendList.setLayoutManager(staggeredGridLayoutManager2);
            this.binding.rvRecommendList.setAdapter(new BindingViewHolder.BindingAdapter<>(new ListSizeSupplier(this.recommendItems, 2), new StoreFunction(4), new ResourceSearchBinder(this, 2)));
        } else {
            this.binding.rvRecommendList.setLayoutManager(new GridLayoutManager(this, 4));
            this.binding.rvRecommendList.setAdapter(new BindingViewHolder.BindingAdapter<>(new SizeSupplier(this.recommendItems), new DispatchFunction(5), new ModeBiConsumer(this, 2)));
        }
        // Search results arrive here separately from the per-search LiveData that performSearch
        // creates.
        this.viewModel.searchResults.observe(this, new RecommendListObserver(this));
        // Set last, after all observers and adapters exist, so the first layout shows the start
        // state.
        this.binding.setState(State.START);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        // -1 is RESULT_OK; the preview's intent is forwarded unchanged to whoever started this
        // search, and the activity closes. Any other result goes to the superclass.
        if (REQ_CODE_IN_STK_STORE == requestCode && resultCode == -1) {
            setResult(-1, intent);
            finish();
        } else if (REQ_CODE_IN_APP_STORE == requestCode && resultCode == -1) {
            setResult(-1, intent);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public final void onBackPressed() {
        // The screen is already finishing when the close event is sent; an unknown type sends
        // nothing.
        super.onBackPressed();
        switch (this.viewModel.resourceType) {
            case 0:
                Analytics.getInstance().sendEvent("ACT_CloseSearchBG", null);
                return;
            case 1:
                Analytics.getInstance().sendEvent("ACT_CloseSearchStkr", null);
                return;
            case 2:
                Analytics.getInstance().sendEvent("ACT_CloseSearchPoster", null);
                return;
            default:
                return;
        }
    }

    /**
     * Expects the view model's resourceType to be 0, 1 or 2; any other value updates history and
     * shows LOADING but sends no request.
     */
    public final void performSearch(String str) {
        Window window = getWindow();
        if (window != null) {
            View currentFocus = window.getCurrentFocus();
            // hideSoftInputFromWindow needs a window token. When nothing has focus, a zero-size
            // EditText tagged "keyboardTagView" is added to the decor view once, reused on later
            // calls, and given focus to supply that token.
            if (currentFocus == null) {
                View decorView = window.getDecorView();
                currentFocus = decorView.findViewWithTag("keyboardTagView");
                if (currentFocus == null) {
                    currentFocus = new EditText(window.getContext());
                    currentFocus.setTag("keyboardTagView");
                    ((ViewGroup) decorView).addView(currentFocus, 0, 0);
                }
                currentFocus.requestFocus();
            }
            InputMethodManager inputMethodManager = (InputMethodManager) com.blankj.utilcode.util.Utils.getApp().getSystemService("input_method");
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        }
        // LOADING is set before the request, and clearing focus stops the input box from keeping
        // the keyboard open.
        this.binding.setState(State.LOADING);
        this.binding.etSearchInput.clearFocus();
        ResourceSearchViewModel searchViewModel = this.viewModel;
        MutableLiveData<List<String>> mutableLiveData = searchViewModel.suggestions;
        // Uses a list derived from the current history, or a new one from the supplier when there
        // is none.
        List list = (List) Optional.ofNullable((List<String>) mutableLiveData.getValue()).map(new DispatchFunction(12)).orElseGet(new CollectionSupplier(0));
        // Remove then insert at index 0 moves a repeated term to the front without duplicating it:
        // [cat, dog, sun] searched with "dog" becomes [dog, cat, sun].
        list.remove(str);
        list.add(0, str);
        // Saved under "history_" plus the type, e.g. "history_1" for stickers; only the first nine
        // entries are kept, so a tenth entry is dropped both here and in the posted list.
        searchViewModel.cacheStore.putString(AppGlobals.application, "history_" + String.valueOf(searchViewModel.resourceType), ((StringBuilder) list.stream().limit(9L).map(new StoreFunction(8)).map(new SearchFunction(8)).reduce(new StringBuilder(), new CommaJoiner(), new StringBuilderMerger())).toString());
        mutableLiveData.postValue((List) list.stream().limit(9L).collect(Collectors.toList()));
        // A fresh LiveData is made for each search and handed to the result consumer; each call
        // adds one more lifecycle-bound observer carrying its own search term.
        MutableLiveData mutableLiveData2 = new MutableLiveData<>();
        int type = searchViewModel.resourceType;
        if (type == 0) {
            MaterialApiClient instance = MaterialApiClient.getInstance(AppGlobals.application);
            BackgroundResultConsumer backgroundConsumer = new BackgroundResultConsumer(searchViewModel, mutableLiveData2);
            // The endpoint path depends on the type, and the common parameters are added before
            // the label. Uri.encode escapes the term, so "blue sky" is sent as "blue%20sky".
            Uri.Builder appendEncodedPath = Uri.parse(MaterialApiClient.getBaseUrl(instance.context)).buildUpon().appendEncodedPath("background_items");
            instance.appendCommonParams(appendEncodedPath);
            MaterialApiClient.getJson(appendEncodedPath.build().toString() + "&label=" + Uri.encode(str), new BackgroundSearchCallback(backgroundConsumer));
        } else if (type == 1) {
            MaterialApiClient instance2 = MaterialApiClient.getInstance(AppGlobals.application);
            StickerResultConsumer stickerConsumer = new StickerResultConsumer(searchViewModel, mutableLiveData2);
            Uri.Builder appendEncodedPath2 = Uri.parse(MaterialApiClient.getBaseUrl(instance2.context)).buildUpon().appendEncodedPath("sticker_items");
            instance2.appendCommonParams(appendEncodedPath2);
            MaterialApiClient.getJson(appendEncodedPath2.build().toString() + "&label=" + Uri.encode(str), new StickerSearchCallback(stickerConsumer));
        } else if (type == 2) {
            MaterialApiClient instance3 = MaterialApiClient.getInstance(AppGlobals.application);
            // Posters use the generic task consumer and the recommend callback instead of a
            // dedicated result consumer.
            TaskConsumer posterConsumer = new TaskConsumer(searchViewModel, mutableLiveData2, 0);
            Uri.Builder appendEncodedPath3 = Uri.parse(MaterialApiClient.getBaseUrl(instance3.context)).buildUpon().appendEncodedPath("posters_search");
            instance3.appendCommonParams(appendEncodedPath3);
            MaterialApiClient.getJson(appendEncodedPath3.build().toString() + "&label=" + Uri.encode(str), new RecommendSearchCallback(posterConsumer));
        }
        mutableLiveData2.observe(this, new SearchContentObserver(this, str));
    }

    /**
     * Picks the action from the runtime class of the wrapped data; data of any other class only
     * resets resultPending.
     */
    public final void openSearchResult(SearchData searchData, int position) {
        StoreCenterType startType;
        if (searchData.getData() instanceof StickerItem) {
            StickerItem stickerItem = (StickerItem) searchData.getData();
            startType = StoreCenterType.STICKER;
            String guid = stickerItem.getStickerGroup().getGuid();
            // The download state is recomputed from whether a directory named after the group guid
            // exists in the sticker source directory, so the preview shows the current disk state
            // instead of the server's.
            File file = new File(PathHelper.getSourceDir(AssetsDirDataType.STICKER), guid);
            StickerItemGroup stickerGroup = stickerItem.getStickerGroup();
            stickerGroup.setDownloadState(file.exists() ? DownloadState.DOWNLOADED : DownloadState.UN_DOWNLOAD);
            // A null start_type is sent when the search is not for use.
            if (!this.isSearchForUse.booleanValue()) {
                startType = null;
            }
            StickerItemGroup previewGroup = stickerItem.getStickerGroup();
            String name = stickerItem.getName();
            boolean fromResourceSearch = this.resultPending;
            Intent intent = new Intent(this, StoreCenterPreviewActivity.class);
            intent.putExtra("start_type", startType);
            intent.putExtra("extra_data", previewGroup);
            intent.putExtra("focus_item", name);
            intent.putExtra("from_resource_search", fromResourceSearch);
            // A successful result with code 34 is forwarded and closes this screen in
            // onActivityResult.
            startActivityForResult(intent, REQ_CODE_IN_STK_STORE);
        } else if (searchData.getData() instanceof BackgroundItem) {
            BackgroundItem backgroundItem = (BackgroundItem) searchData.getData();
            startType = StoreCenterType.BACKGROUND;
            String guid2 = backgroundItem.getBackgroundGroup().getGuid();
            // Same disk check as stickers, but in the background source directory.
            File file2 = new File(PathHelper.getSourceDir(AssetsDirDataType.BACKGROUND), guid2);
            BackgroundItemGroup backgroundGroup = backgroundItem.getBackgroundGroup();
            backgroundGroup.setDownloadState(file2.exists() ? DownloadState.DOWNLOADED : DownloadState.UN_DOWNLOAD);
            if (!this.isSearchForUse.booleanValue()) {
                startType = null;
            }
            BackgroundItemGroup previewGroup2 = backgroundItem.getBackgroundGroup();
            String name2 = backgroundItem.getName();
            boolean fromResourceSearch2 = this.resultPending;
            Intent intent2 = new Intent(this, StoreCenterPreviewActivity.class);
            intent2.putExtra("start_type", startType);
            intent2.putExtra("extra_data", previewGroup2);
            intent2.putExtra("focus_item", name2);
            intent2.putExtra("from_resource_search", fromResourceSearch2);
            // Code 17 gets the same forwarding in onActivityResult as the sticker code.
            startActivityForResult(intent2, REQ_CODE_IN_APP_STORE);
        } else if (searchData.getData() instanceof PosterItem) {
            PosterItem posterItem = (PosterItem) searchData.getData();
            // Posters open in a non-cancelable detail dialog inside this activity, carrying the
            // list position; no activity result is involved.
            PosterDetailDialog posterDialog = new PosterDetailDialog();
            posterDialog.setCancelable(false);
            posterDialog.poster = posterItem;
            posterDialog.position = position;
            posterDialog.active = true;
            posterDialog.showSafely(this, "ShowPosterItemDetailsDialogFragment");
        }
        // Runs after every branch, so a pending flag applies to one opened result only.
        this.resultPending = false;
    }

    /**
     * Drives what the bound layout shows; the code here sets START at creation and on empty text,
     * INPUTTING while typing, and LOADING in performSearch.
     */
    public enum State {
        EMPTY,
        ERROR,
        START,
        INPUTTING,
        SEARCHED,
        LOADING
    }
}

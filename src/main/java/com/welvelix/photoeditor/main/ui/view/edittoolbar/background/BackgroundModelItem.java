/*
 * Builds the background tool bar panel from one inflated layout: a group title list, a four-column
 * item grid, solid, gradient and blurry color lists, a palette and a download area.
 * setBackgroundMode shows exactly one of the four content areas at a time. Groups load through a
 * task and are filtered and ordered downloaded-first. Then either the guid passed to
 * loadBackgroundGroups or the type, position and guid saved in the "main" preferences decide which
 * group and item are selected. Download progress reaches the panel through downloadListener and
 * onDownloadStateChanged, both keyed on selectedGroup.
 */
package com.welvelix.photoeditor.main.ui.view.edittoolbar.background;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.airbnb.lottie.LottieAnimationView;
import app.config.AppConfig;
import com.welvelix.photoeditor.main.model.DownloadState;
import com.welvelix.photoeditor.main.model.data.BackgroundData;
import com.welvelix.photoeditor.main.ui.activity.LiveDataObserver;
import com.welvelix.photoeditor.main.ui.view.CenterLayoutManager;
import com.welvelix.photoeditor.main.ui.view.NoTouchRelativeContainer;
import com.welvelix.photoeditor.main.ui.view.ProgressButton;
import com.welvelix.photoeditor.main.ui.view.colorpicker.ColorPickerView;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.ViewStateObserver;
import com.warkiz.tickseekbar.TickSeekBar;

import app.click.MultiActionClickListener;
import app.click.SearchFunction;
import app.click.StoreFunction;
import app.click2.BackgroundClickListener;
import app.click2.BackgroundStoreClickListener;
import app.click2.PaletteColorListener;
import app.editor.ActionConsumer;
import app.asset.task.BackgroundLoadTask;
import app.core.AsyncTaskExecutors;
import app.core.Logger2;
import app.dialog3.ClickDispatcher;
import app.dialog3.ClickListener;
import app.events.BackgroundGroupEvent;
import app.events.RewardEvent;
import app.poster.CallbackDispatcher;
import app.purchase.SpaceItemDecoration;
import app.resource.GradientBackgroundViewModel;
import app.util.AnimatorUtils;
import app.util.MediaUtils;
import app.util.TimeUtils;

import draft.callback.FrameCallback;

import java.util.Optional;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import bitmap.BitmapLoader;

/**
 * The layout that shows the background.
 */
public final class BackgroundModelItem extends EditToolBarItem.ToolBarItemView {
    public static final Logger2 LOG = Logger2.forClass(BackgroundModelItem.class);
    /**
     * Drives the download area for selectedGroup; onIndexSelected reads selectedGroup's state, so
     * selectedGroup must be set before progress arrives.
     */
    public final FrameCallback downloadListener = new FrameCallback() {
        @Override
        public void onToggled(boolean spaceEnough) {
            // When there is enough space, the button is hidden and reset and the grid shows
            // selectedGroup's items; otherwise the panel switches to the download area.
            if (spaceEnough) {
                downloadButton.setVisibility(View.GONE);
                downloadButton.reset();
                setBackgroundMode(BackgroundMode.NORMAL);
                itemAdapter.setGroup(getContext(), selectedGroup);
                return;
            }
            setBackgroundMode(BackgroundMode.DOWNLOAD);
        }

        @Override
        public void onTextChosen(String text) {
            // Hides the action bar and shows the button completely filled, at progress 1.
            actionBarLayout.setVisibility(View.GONE);
            downloadButton.setVisibility(View.VISIBLE);
            downloadButton.setProgress(1f);

        }

        @Override
        public void onIndexSelected(int position, String path) {
            // Progress is accepted only while the group is downloading. It is stored on the group
            // first and then read back for the button, so the group holds the value that is shown.
            if (selectedGroup.getDownloadState() == DownloadState.DOWNLOADING) {
                selectedGroup.setDownloadProgress(position);
                downloadButton.setProgress(selectedGroup.getDownloadProgress());
            }
        }

        @Override
        public void onReset() {
            setBackgroundMode(BackgroundMode.DOWNLOAD);
        }
    };
    public int selectedItemIndex = -1;
    public OnBackgroundItemListener listener;
    public ObjectAnimator storeIconAnimator;
    public String selectedGuid;
    public View colorContainerView;
    public View blurryContainerView;
    public RecyclerView itemRecyclerView;
    public ImageView previewImage;
    public Bitmap previewBitmap;
    public NoTouchRelativeContainer downloadContainer;
    public ProgressButton downloadButton;
    public View extraLayoutView;
    public RecyclerView solidRecyclerView;
    public SolidColorAdapter solidAdapter;
    public RecyclerView gradientRecyclerView;
    public GradientBackgroundAdapter gradientAdapter;
    public TickSeekBar blurrySeekBar;
    public RecyclerView blurryRecyclerView;
    public BlurryBackgroundAdapter bitmapAdapter;
    public BackgroundChildAdapter itemAdapter;
    public View paletteView;
    public LottieAnimationView lottieAnimationView;
    public LinearLayout vipDownloadLayout;
    public LinearLayout actionBarLayout;
    public LinearLayout rewardVideoLayout;
    public RecyclerView groupRecyclerView;
    public BackgroundTitleAdapter groupAdapter;
    /**
     * The group whose items the grid shows; applyGroupSelection sets it, and the download
     * callbacks and onDownloadStateChanged read it.
     */
    public BackgroundItemGroup selectedGroup;
    /**
     * The locked group whose unlock dialog is open, kept until the unlock completes.
     */
    public BackgroundItemGroup lockedGroup;
    /**
     * restoreLastSelection sets resourceType from the saved type; a non-empty resourceGuid
     * overrides the saved guid there.
     */
    public BackgroundData.ResourceType resourceType;
    public String resourceGuid;
    public int selectedGroupIndex = -1;

    public BackgroundModelItem(Context context) {
        super(context, null, 0);
        // Registers once per instance; onDetachedFromWindow unregisters.
        EventBus.getDefault().register(this);
        // With attachToRoot true, inflate returns this view itself, so v.findViewById and
        // findViewById search the same tree.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.view_tool_bar_background, this, true);
        extraLayoutView = v.findViewById(R.id.view_extra);
        paletteView = v.findViewById(R.id.view_background_palette);
        ColorPickerView pickerView = v.findViewById(R.id.color_picker_view);
        PaletteColorListener listener = new PaletteColorListener(this);
        pickerView.setOnColorChangeListener(listener);
        v.findViewById(R.id.iv_palette_close).setOnClickListener(new BackgroundClickListener(this, 0));
        AppCompatImageView ivBlur = v.findViewById(R.id.iv_blur);
        BitmapLoader.loadResource(ivBlur, R.drawable.ic_vector_bg_blur);

        downloadContainer = v.findViewById(R.id.rl_download_container);

        downloadButton = findViewById(R.id.background_progress_btn_download);

        previewImage = findViewById(R.id.iv_background_preview);
        previewImage.setOnClickListener(new BackgroundStoreClickListener(this, 0));

        vipDownloadLayout = v.findViewById(R.id.ll_download_vip_resource);
        actionBarLayout = v.findViewById(R.id.ll_action_bar);
        LinearLayout upgradeVipLayout = v.findViewById(R.id.ll_upgrade_vip);
        upgradeVipLayout.setOnClickListener(new ClickDispatcher(this, 9));
        rewardVideoLayout = v.findViewById(R.id.ll_reward_video);
        rewardVideoLayout.setOnClickListener(new ClickListener(this, 11));
        lottieAnimationView = v.findViewById(R.id.lottie_animation_view);

        itemRecyclerView = v.findViewById(R.id.recyclerview_background_item);
        colorContainerView = v.findViewById(R.id.view_local_color_container);
        blurryContainerView = v.findViewById(R.id.view_local_blurry_container);

        solidRecyclerView = v.findViewById(R.id.recycler_view_solid);
        gradientRecyclerView = v.findViewById(R.id.recycler_view_gradient);
        blurrySeekBar = v.findViewById(R.id.seek_blurry);
        blurryRecyclerView = v.findViewById(R.id.recycler_view_blurry);

        solidAdapter = new SolidColorAdapter();
        gradientAdapter = new GradientBackgroundAdapter();
        bitmapAdapter = new BlurryBackgroundAdapter();

        // The solid, gradient and blurry lists share one setup: horizontal scrolling, a fixed gap
        // given in dp and converted to pixels, and reset item animations.
        solidRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        solidRecyclerView.addItemDecoration(new SpaceItemDecoration(MediaUtils.dpToPx(10.0f)));
        AnimatorUtils.resetItemAnimations(solidRecyclerView);
        solidAdapter.listener = new SolidColorCallback(this);
        solidRecyclerView.setAdapter(solidAdapter);

        gradientRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        gradientRecyclerView.addItemDecoration(new SpaceItemDecoration(MediaUtils.dpToPx(10.0f)));
        AnimatorUtils.resetItemAnimations(gradientRecyclerView);
        gradientAdapter.listener = new CallbackDispatcher(this, 4);
        gradientRecyclerView.setAdapter(gradientAdapter);

        blurrySeekBar.setOnSeekChangeListener(new BlurSeekListener(this));
        blurryRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        blurryRecyclerView.addItemDecoration(new SpaceItemDecoration(MediaUtils.dpToPx(19.0f)));
        AnimatorUtils.resetItemAnimations(blurryRecyclerView);
        bitmapAdapter.listener = new BlurItemCallback(this);
        blurryRecyclerView.setAdapter(bitmapAdapter);

        // Background items show four per row; stable ids let RecyclerView match items across the
        // notifyDataSetChanged calls that follow setGroup.
        itemRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        AnimatorUtils.resetItemAnimations(itemRecyclerView);
        itemAdapter = new BackgroundChildAdapter();
        itemAdapter.setHasStableIds(true);
        itemAdapter.listener = new PaletteColorListener(this);
        itemRecyclerView.setAdapter(itemAdapter);


        View viewTitle = v.findViewById(R.id.view_header);
        View ivStore = v.findViewById(R.id.iv_background_store);
        View tipsView = v.findViewById(R.id.iv_background_tips);
        viewTitle.setOnClickListener(new MultiActionClickListener(this, 2, context, tipsView));

        // The store icon wobbles and the tips view shows whenever the saved last store-click time
        // is not on today's date; a missing preferences object or key reads as 0.
        SharedPreferences sharedPreferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        long lastClickBackground = sharedPreferences == null ? 0 : sharedPreferences.getLong("last_click_background_store_time", 0);
        if (!TimeUtils.isSameDay(lastClickBackground, System.currentTimeMillis())) {
            // Each cycle rotates between -0.5 and 0.5 degrees while scaling from 1 to 0.8 and back
            // over 800 ms, then plays in reverse, repeating until stopped.
            PropertyValuesHolder rotation = PropertyValuesHolder.ofFloat("rotation", -0.5f, 0.5f);
            PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.8f, 1.0f);
            PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.8f, 1.0f);
            storeIconAnimator = ObjectAnimator.ofPropertyValuesHolder(ivStore, rotation, scaleX, scaleY);
            storeIconAnimator.setDuration(800);
            storeIconAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            storeIconAnimator.setRepeatMode(ObjectAnimator.REVERSE);
            storeIconAnimator.start();
            tipsView.setVisibility(VISIBLE);
        } else {
            tipsView.setVisibility(GONE);
        }

        ImageView ivReturn = findViewById(R.id.iv_background_close);
        ivReturn.setOnClickListener(new BackgroundClickListener(this, 1));

        View btnSearch = v.findViewById(R.id.iv_sticker_search);
        btnSearch.setOnClickListener(new BackgroundStoreClickListener(this, 1));
        // Search shows when the config allows all languages or when the default locale's language
        // is English; a default of en_GB, for example, gives "en", which matches.
        boolean isEn = Locale.ENGLISH.getLanguage().equalsIgnoreCase(Locale.getDefault().getLanguage());
        btnSearch.setVisibility(AppConfig.isSearchForAllLanguages() || isEn ? VISIBLE : GONE);

        groupRecyclerView = v.findViewById(R.id.recyclerview_background_group);
        groupRecyclerView.setLayoutManager(new CenterLayoutManager(getContext()));
        groupRecyclerView.setItemAnimator(new DefaultItemAnimator());
        groupAdapter = new BackgroundTitleAdapter();
        groupAdapter.setHasStableIds(true);
        groupAdapter.listener = new ItemCallbackHolder(this);
        groupRecyclerView.setAdapter(groupAdapter);
        // A null guid puts the panel in color mode at once and makes the load result fall back to
        // the saved selection.
        loadBackgroundGroups(null);
    }

    public static void bindViewModel(BackgroundModelItem item, GradientBackgroundViewModel viewModel) {
        // The observer is also called with the current value right away, so the gradient list
        // fills without waiting for the lifecycle owner to become active; the same value may then
        // arrive a second time through observe.
        LiveDataObserver listObserver = new LiveDataObserver(item, 4);
        viewModel.gradientBackgrounds.observe(item.getLifecycleOwner(), listObserver);
        listObserver.onChanged(viewModel.gradientBackgrounds.getValue());

        viewModel.backgroundData.observe(item.getLifecycleOwner(), new ViewStateObserver(item, 1));
    }

    public static void applyBackgroundMode(BackgroundModelItem item, BackgroundMode backgroundMode) {
        item.setBackgroundMode(backgroundMode);
    }

    /**
     * Restores the last background from the "main" preferences. An empty or missing saved type
     * returns with nothing changed; otherwise the type name is matched case-insensitively, and any
     * unrecognized name becomes NONE.
     */
    public static void restoreLastSelection(BackgroundModelItem item, List backgroundItemGroups) {
        SharedPreferences sharedPreferences = item.getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
        final String lastBackgroundResource = sharedPreferences == null ? "" : sharedPreferences.getString("last_background_resource_type", "");
        if (TextUtils.isEmpty(lastBackgroundResource)) {
            return;
        }
        BackgroundType backgroundResourceType;
        if (BackgroundType.GRADIENT.name().equalsIgnoreCase(lastBackgroundResource)) {
            backgroundResourceType = BackgroundType.GRADIENT;
            item.resourceType = BackgroundData.ResourceType.GRADIENT;
        } else if (BackgroundType.NORMAL.name().equalsIgnoreCase(lastBackgroundResource)) {
            backgroundResourceType = BackgroundType.NORMAL;
            item.resourceType = BackgroundData.ResourceType.NORMAL;
        } else if (BackgroundType.REPEAT.name().equalsIgnoreCase(lastBackgroundResource)) {
            backgroundResourceType = BackgroundType.REPEAT;
            item.resourceType = BackgroundData.ResourceType.REPEAT;
        } else if (BackgroundType.SOLID_COLOR.name().equalsIgnoreCase(lastBackgroundResource)) {
            backgroundResourceType = BackgroundType.SOLID_COLOR;
            // Solid color maps to ResourceType.SOLID, the only branch where the two enum names
            // differ.
            item.resourceType = BackgroundData.ResourceType.SOLID;
        } else {
            backgroundResourceType = BackgroundType.NONE;
            item.resourceType = BackgroundData.ResourceType.NONE;
        }
        SharedPreferences sharedPreferences1 = item.getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
        // The saved position defaults to 0 and serves as a solid, gradient or item index depending
        // on the type.
        int lastSelectedPsition = sharedPreferences1 == null ? 0 : sharedPreferences1.getInt("last_background_resource_position", 0);
        switch (backgroundResourceType) {
            case SOLID_COLOR:
                item.setBackgroundMode(BackgroundMode.COLOR);
                item.groupAdapter.setSelectedPosition(0);
                // The saved solid position is shifted by two before it is selected, so a saved 0
                // selects solid item 2; the check passes for any saved value of -3 or more.
                int childIndex = lastSelectedPsition + 2;
                if (childIndex >= -1) {
                    item.solidAdapter.setSelectedPosition(childIndex);
                }
                break;
            case GRADIENT:
                item.setBackgroundMode(BackgroundMode.COLOR);
                // Both color types select group title 0 and show the color area; the gradient
                // branch uses the saved position unchanged.
                item.groupAdapter.setSelectedPosition(0);
                item.gradientAdapter.setSelectedPosition(lastSelectedPsition);
                break;
            case REPEAT:
            case NORMAL:
                item.setBackgroundMode(BackgroundMode.NORMAL);
                // An in-memory resourceGuid wins over the saved guid, and the saved position
                // becomes the child index inside that group.
                String lastGuid = !TextUtils.isEmpty(item.resourceGuid) ? item.resourceGuid :
                        ((sharedPreferences1 == null) ? "" : sharedPreferences1.getString("last_background_resource_guid", ""));
                item.applyGroupSelection(lastSelectedPsition, backgroundItemGroups, lastGuid);
                break;
            case NONE:
                item.setBackgroundMode(BackgroundMode.COLOR);
                break;
            default:
                break;
        }
    }

    /**
     * Walks the ContextWrapper chain until it finds a LifecycleOwner; if no context in the chain
     * is one, the cast to ContextWrapper or the getBaseContext call fails.
     */
    private LifecycleOwner getLifecycleOwner() {
        Context context = getContext();
        while (!(context instanceof LifecycleOwner)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (LifecycleOwner) context;
    }

    /**
     * Each mode makes exactly one of the color container, blurry container, item grid and download
     * container visible and hides the other three.
     */
    public void setBackgroundMode(BackgroundMode mode) {
        switch (mode) {
            case COLOR:
                colorContainerView.setVisibility(VISIBLE);
                blurryContainerView.setVisibility(GONE);
                itemRecyclerView.setVisibility(GONE);
                downloadContainer.setVisibility(GONE);
                break;
            case BLURRY:
                colorContainerView.setVisibility(GONE);
                blurryContainerView.setVisibility(VISIBLE);
                itemRecyclerView.setVisibility(GONE);
                downloadContainer.setVisibility(GONE);
                break;
            case NORMAL:
                colorContainerView.setVisibility(GONE);
                blurryContainerView.setVisibility(GONE);
                itemRecyclerView.setVisibility(VISIBLE);
                downloadContainer.setVisibility(GONE);
                break;
            case DOWNLOAD:
                colorContainerView.setVisibility(GONE);
                blurryContainerView.setVisibility(GONE);
                itemRecyclerView.setVisibility(GONE);
                downloadContainer.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * The guid is stored and the mode switched before the task starts. selectedGuid is read again
     * when the results arrive, so a later setSelectedGuid call changes which selection path runs.
     */
    public final void loadBackgroundGroups(final String backgroundGuid) {
        setSelectedGuid(backgroundGuid);
        final BackgroundLoadTask backgroundLoadTask = new BackgroundLoadTask(true);
        backgroundLoadTask.listener = new BackgroundLoadTask.BackgroundLoadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onBackgroundsLoaded(List<BackgroundItemGroup> backgroundItemGroups) {
                // A null or empty result, or one the filter leaves empty, changes nothing in the
                // adapters.
                if (backgroundItemGroups != null && backgroundItemGroups.size() > 0) {
                    Iterator<BackgroundItemGroup> groupIterator = backgroundItemGroups.iterator();
                    while (groupIterator.hasNext()) {
                        BackgroundItemGroup group = groupIterator.next();
                        // Drops local-source groups, groups whose thumbnail is hidden, and groups
                        // not marked to show that are not yet downloaded; the iterator removes
                        // them from the loader's list in place.
                        if (group.isLocalSource() || !group.isShowThumb() || (!group.isNeedShow() && group.getDownloadState() == DownloadState.UN_DOWNLOAD)) {
                            groupIterator.remove();
                        }
                    }
                    if (backgroundItemGroups.size() < 1) {
                        return;
                    }
                    // Downloaded groups come first, as in the sticker panel; the sort is stable.
                    Collections.sort(backgroundItemGroups, (first, second) -> Boolean.compare(
                            second.getDownloadState() == DownloadState.DOWNLOADED, first.getDownloadState() == DownloadState.DOWNLOADED));
                    // The list arrives here already ordered: for a downloaded first and
                    // undownloaded second, Boolean.compare(false, true) gives -1, so [A
                    // undownloaded, B downloaded] becomes [B, A].
                    groupAdapter.groups = backgroundItemGroups;
                    groupAdapter.notifyDataSetChanged();
                    // Title 0 is selected first; the restore or guid path below may then move the
                    // selection.
                    groupAdapter.setSelectedPosition(0);
                    if (TextUtils.isEmpty(selectedGuid)) {
                        restoreLastSelection(BackgroundModelItem.this, backgroundItemGroups);
                    } else {
                        // A requested guid takes priority over the saved state and passes child
                        // index -1.
                        applyGroupSelection(-1, backgroundItemGroups, selectedGuid);
                    }
                }
            }
        };
        // Only starts the task; the panel changes later, in onBackgroundsLoaded.
        AsyncTaskExecutors.execute(backgroundLoadTask, new Void[0]);
    }

    /**
     * Replaces the title list with groups, then looks for backgroundGuid twice. scrollToGuid gives
     * the title position, which is scrolled to only when it is not -1 but selected either way. A
     * linear case-insensitive search then picks the group for the grid, and the first match wins.
     * With no match, or a null guid, selectedGroup and the grid keep their previous content. Every
     * element must be a BackgroundItemGroup with a non-null guid.
     */
    public final void applyGroupSelection(int childIndex, List groups, String backgroundGuid) {
        groupAdapter.groups = groups;
        groupAdapter.notifyDataSetChanged();
        int groupPosition = groupAdapter.scrollToGuid(backgroundGuid);
        if (groupPosition != -1) {
            groupRecyclerView.smoothScrollToPosition(groupPosition);
        }
        groupAdapter.setSelectedPosition(groupPosition);
        Iterator groupIterator = groups.iterator();
        while (groupIterator.hasNext()) {
            BackgroundItemGroup group = (BackgroundItemGroup) groupIterator.next();
            if (group.getGuid().equalsIgnoreCase(backgroundGuid)) {
                selectedGroup = group;
                itemAdapter.setGroup(getContext(), group);
                itemAdapter.setSelectedPosition(childIndex);
                break;
            }
        }
    }

    @Override
    public EditToolBarType getToolBarType() {
        return EditToolBarType.BACKGROUND;
    }

    @Override
    public View getExtraLayoutView() {
        return extraLayoutView;
    }

    @Override
    public boolean getIfCanEnterEdit() {
        return false;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs only when a ViewModelStoreOwner is found up the view tree; if either mapping step
        // yields null, the Optional goes empty and the final action is skipped.
        Optional.ofNullable(ViewTreeViewModelStoreOwner.get(this))
                .map(new StoreFunction(7))
                .map(new SearchFunction(7))
                .ifPresent(new ActionConsumer(this, 3));
    }

    @Override
    public final void onDetachedFromWindow() {
        // Undoes the constructor's registration, so EventBus stops holding this view once it is
        // detached.
        EventBus.getDefault().unregister(this);
        LottieAnimationView lottieAnimationView = this.lottieAnimationView;
        if (lottieAnimationView != null) {
            // Stop the animation if it is still running
            boolean isAnimating = lottieAnimationView.isAnimating();
            if (isAnimating) {
                this.lottieAnimationView.pauseAnimation();
            }
        }
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRewardBackgroundGrid(final RewardEvent event) {
    }

    /**
     * Does nothing until both the button and a selected group exist; events for other groups,
     * matched by case-insensitive guid, are ignored.
     */
    public final void onDownloadStateChanged(BackgroundGroupEvent backgroundGroupEvent) {
        if (downloadButton == null || selectedGroup == null)
            return;
        if (backgroundGroupEvent.group.getGuid().equalsIgnoreCase(selectedGroup.getGuid())) {
            // Progress is set on every matching event. Only the downloaded state switches to the
            // grid, copies the state onto selectedGroup and reloads its items with child index -1.
            downloadButton.setProgress(backgroundGroupEvent.position);
            if (backgroundGroupEvent.downloadState == DownloadState.DOWNLOADED) {
                setBackgroundMode(BackgroundMode.NORMAL);
                selectedGroup.setDownloadState(backgroundGroupEvent.downloadState);
                itemAdapter.setGroup(getContext(), selectedGroup);
                itemAdapter.setSelectedPosition(-1);
            }
        }
    }

    /**
     * A null or empty guid shows the color area; any other guid shows the item grid.
     */
    public void setSelectedGuid(String guid) {
        selectedGuid = guid;
        if (TextUtils.isEmpty(guid)) {
            setBackgroundMode(BackgroundMode.COLOR);
        } else {
            setBackgroundMode(BackgroundMode.NORMAL);
        }
    }

    public void setBlurrySeekBar(int progress) {
        blurrySeekBar.setProgress(progress);
    }

    /**
     * Copies into the adapter's own list, so later changes to the caller's list are not seen.
     * maxCount is kept equal to the copied size, and a null list throws.
     */
    public void setBitmapListData(List<Bitmap> list) {
        ArrayList bitmapList = bitmapAdapter.bitmaps;
        bitmapList.clear();
        bitmapList.addAll(list);
        bitmapAdapter.maxCount = list.size();
        bitmapAdapter.notifyDataSetChanged();
    }

    public void setGradientSelectIndex(int index) {
        // Negative indexes, such as -1, leave the gradient selection as it is.
        if (index < 0) {
            return;
        }
        gradientAdapter.setSelectedPosition(index);
    }

    public void setColorSolidSelectIndex(int index) {
        // Only indexes inside the solid list are applied: with 12 items, 0 to 11 pass and 12 is
        // ignored. The list then scrolls so the chosen color is on screen.
        if (index < 0 || index >= solidAdapter.getItemCount()) {
            return;
        }
        solidAdapter.setSelectedPosition(index);
        solidRecyclerView.scrollToPosition(index);
    }

    public void setOnBackgroundItemListener(OnBackgroundItemListener listener) {
        this.listener = listener;
    }

    /**
     * Each constant stands for one of the four content areas that setBackgroundMode switches
     * between.
     */
    public enum BackgroundMode {
        COLOR, BLURRY, NORMAL, DOWNLOAD
    }

    public interface OnBackgroundItemListener {
    }


}

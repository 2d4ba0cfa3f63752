/*
 * Builds the sticker panel of the edit toolbar from an inflated layout with a row of pack titles,
 * a recent-emoji grid, a full emoji grid, a grid for one pack's stickers, a download area and a
 * custom area. The constructor wires the adapters and click handlers, and starts a pulsing
 * store-icon animation when the store was not opened on the current day. It then loads packs
 * through an asynchronous StickerLoadTask and restores recent emoji from SharedPreferences.
 * StickContentMode switches the content so that each mode shows one of the four areas and hides
 * the rest. Download updates for the selected pack arrive through onDownloadStateChanged and
 * downloadListener, and each shows the pack grid once the pack is downloaded.
 */
package com.welvelix.photoeditor.main.ui.view.edittoolbar.sticker;

import com.welvelix.photoeditor.main.ui.activity.StickerImageSelectListener;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.airbnb.lottie.LottieAnimationView;
import app.config.AppConfig;
import com.welvelix.photoeditor.main.model.DownloadState;
import com.welvelix.photoeditor.main.model.StoreCenterType;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;
import com.welvelix.photoeditor.main.ui.activity.StoreCenterActivity;
import com.welvelix.photoeditor.main.ui.view.CenterLayoutManager;
import com.welvelix.photoeditor.main.ui.view.ProgressButton;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;


import app.ads.CallbackAdapter;
import app.click2.ClickHandler;
import app.asset.task.StickerLoadTask;
import app.core.AsyncTaskExecutors;
import draft.callback.FrameCallback;
import app.events.StickerGroupEvent;
import app.listeners.NoScrollGridLayoutManager;
import app.listeners.StickerEditClickListener;
import app.listeners.StickerItemClickListener;
import app.listeners.VoteStickerPhotoListener;
import app.purchase.SpaceItemDecoration;
import analytics.Analytics;
import app.util.AnimatorUtils;
import app.util.EmojiDrawables;
import app.util.MediaUtils;
import app.util.TimeUtils;
import app.dialog3.ClickDispatcher;

public final class StickerModelItem extends EditToolBarItem.ToolBarItemView {
    public static final int DEFAULT_MODE = 0;
    /**
     * This is set through setOnStickerItemListener. openStickerStore casts it, so only a
     * StickerImageSelectListener can open the store.
     */
    public StickerItemListener itemListener;
    public ImageView previewImage;
    public ProgressButton downloadButton;
    public View extraLayout;
    public RelativeLayout downloadContainer;
    public LinearLayout vipDownloadLayout;
    public LinearLayout actionBarLayout;
    public LinearLayout rewardVideoLayout;
    public RecyclerView normalRecyclerView;
    public View recentContainer;
    public View localEmojiContainer;
    public View customContainer;
    public EmojiStickerAdapter recentAdapter;
    public EmojiStickerAdapter allEmojiAdapter;
    public StickerItemAdapter normalAdapter;
    /**
     * downloadListener.onIndexSelected reads this without a null check, so it must be set before
     * progress callbacks arrive. onDownloadStateChanged checks it for null first.
     */
    public StickerItemGroup selectedGroup;
    /**
     * This is the guid of the pack to open straight after loading. Null means no pack is
     * preselected, and the emoji view is shown.
     */
    public String selectedGuid;
    public View headerView;
    public View tipsView;
    /**
     * This is created only when the store tips are shown and stays null otherwise, which is why
     * openStickerStore checks it before cancelling.
     */
    public ObjectAnimator storeAnimator;
    public RecyclerView titleRecyclerView;
    public StickerTitleAdapter titleAdapter;
    public int selectedIndex = -1;
    public LottieAnimationView lottieView;

    public StickerModelItem(Context context) {
        super(context, null, DEFAULT_MODE);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_tool_bar_sticker, this, true);
        extraLayout = view.findViewById(R.id.view_extra);
        downloadContainer = view.findViewById(R.id.rl_download_container);
        downloadButton = view.findViewById(R.id.sticker_progress_btn_download);
        previewImage = view.findViewById(R.id.iv_sticker_preview);
        previewImage.setOnClickListener(new ClickHandler(this, 3));
        downloadContainer.setVisibility(GONE);
        vipDownloadLayout = view.findViewById(R.id.ll_download_vip_resource);
        actionBarLayout = view.findViewById(R.id.ll_action_bar);
        View vipTipsLayout = view.findViewById(R.id.ll_upgrade_vip);
        customContainer = view.findViewById(R.id.fl_custom_sticker_container);
        vipTipsLayout.setOnClickListener(new StickerItemClickListener(this, 0));
        rewardVideoLayout = view.findViewById(R.id.ll_reward_video);
        rewardVideoLayout.setOnClickListener(new StickerEditClickListener(this, 0));
        lottieView = view.findViewById(R.id.lottie_animation_view);
        localEmojiContainer = view.findViewById(R.id.view_local_emoji_container);
        recentContainer = view.findViewById(R.id.view_recent_container);
        RecyclerView recentRv = view.findViewById(R.id.recyclerview_sticker_emoji_recent);
        // Recent emoji sit in an 8-column grid, while the pack grid below uses 4 columns.
        recentRv.setLayoutManager(new GridLayoutManager(getContext(), 8));
        AnimatorUtils.resetItemAnimations(recentRv);
        recentAdapter = new EmojiStickerAdapter();
        recentAdapter.setHasStableIds(true);
        recentAdapter.listener = new CallbackAdapter(this, 29);
        recentRv.setAdapter(recentAdapter);

        RecyclerView allEmojiRv = view.findViewById(R.id.recyclerview_sticker_emoji_all);
        allEmojiRv.setLayoutManager(new NoScrollGridLayoutManager(getContext()));
        allEmojiRv.addItemDecoration(new SpaceItemDecoration(MediaUtils.dpToPx(5.0F)));
        AnimatorUtils.resetItemAnimations(allEmojiRv);
        allEmojiAdapter = new EmojiStickerAdapter();
        allEmojiAdapter.setHasStableIds(true);
        allEmojiAdapter.listener = new VoteStickerPhotoListener(this);
        allEmojiRv.setAdapter(allEmojiAdapter);
        normalRecyclerView = view.findViewById(R.id.recyclerview_sticker_normal);
        normalRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        AnimatorUtils.resetItemAnimations(normalRecyclerView);
        normalAdapter = new StickerItemAdapter();
        normalAdapter.setHasStableIds(true);
        normalAdapter.listener = new app.toolbar2.ClickDispatcher(this, 2);
        normalRecyclerView.setAdapter(normalAdapter);

        headerView = view.findViewById(R.id.view_header);
        View storeImage = view.findViewById(R.id.iv_sticker_store);
        tipsView = view.findViewById(R.id.iv_sticker_tips);
        headerView.setOnClickListener(new StickerItemClickListener(this, 1));
        View stickerSearch = view.findViewById(R.id.iv_sticker_search);
        stickerSearch.setOnClickListener(new StickerEditClickListener(this, 1));
        // Only language codes are compared, so any English locale, such as en-GB or en-US, shows
        // search. Other languages need the AppConfig switch.
        boolean isEnglish = Locale.ENGLISH.getLanguage().
                equalsIgnoreCase(Locale.getDefault().getLanguage());
        stickerSearch.setVisibility(AppConfig.isSearchForAllLanguages() || isEnglish ? View.VISIBLE : View.GONE);

        SharedPreferences sp = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        // A missing preferences object or key reads as 0, and that value is then compared with the
        // current day like any stored time.
        long lastClickTime = sp == null ? 0 : sp.getLong("last_click_sticker_store_time", 0);
        // If the store was not opened today, the store icon animates and the tips view shows. Once
        // the store is opened, both are skipped until the day changes.
        if (!TimeUtils.isSameDay(lastClickTime, System.currentTimeMillis())) {
            // Rotation swings between -0.5 and 0.5 degrees while both scales dip from 1 to 0.8 and
            // back. REVERSE plays every other 800 ms cycle backwards, and INFINITE keeps it
            // running until openStickerStore cancels it.
            PropertyValuesHolder animHolder = PropertyValuesHolder.ofFloat("rotation", -0.5f, 0.5f);
            PropertyValuesHolder animHolder2 = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.8f, 1f);
            PropertyValuesHolder animHolder3 = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.8f, 1f);
            storeAnimator = ObjectAnimator.ofPropertyValuesHolder(storeImage, animHolder, animHolder2, animHolder3);
            storeAnimator.setDuration(800);
            storeAnimator.setRepeatCount(ValueAnimator.INFINITE);
            storeAnimator.setRepeatMode(ValueAnimator.REVERSE);
            storeAnimator.start();
            tipsView.setVisibility(VISIBLE);
        } else {
            tipsView.setVisibility(GONE);
        }

        View carouselCloseBtn = view.findViewById(R.id.view_sticker_close);
        carouselCloseBtn.setOnClickListener(new ClickDispatcher(this, 15));

        titleRecyclerView = view.findViewById(R.id.recyclerview_sticker_title);
        titleRecyclerView.setLayoutManager(new CenterLayoutManager(getContext()));
        titleRecyclerView.setItemAnimator(new DefaultItemAnimator());
        titleAdapter = new StickerTitleAdapter(getContext());
        titleAdapter.setHasStableIds(true);
        titleAdapter.listener = new StickerModelCallback(this);
        titleRecyclerView.setAdapter(titleAdapter);
        // With a null guid, the load ends in the emoji view rather than a specific pack.
        loadStickers(null);
        loadRecentStickers();
    }

    /**
     * This static entry point is used by the load and download callbacks and only forwards to
     * setStickerContentMode.
     */
    public static void updateContentMode(StickerModelItem stickerModelItem, StickContentMode mode) {
        stickerModelItem.setStickerContentMode(mode);
    }

    /**
     * Each case sets one of the four areas VISIBLE and the other three GONE. The recent container,
     * title row and header are left as they are.
     */
    private void setStickerContentMode(StickContentMode mode) {
        switch (mode) {
            case EMOJI:
                localEmojiContainer.setVisibility(VISIBLE);
                normalRecyclerView.setVisibility(GONE);
                downloadContainer.setVisibility(GONE);
                customContainer.setVisibility(GONE);
                break;
            case NORMAL:
                localEmojiContainer.setVisibility(GONE);
                normalRecyclerView.setVisibility(VISIBLE);
                downloadContainer.setVisibility(GONE);
                customContainer.setVisibility(GONE);
                break;
            case DOWNLOAD:
                localEmojiContainer.setVisibility(GONE);
                normalRecyclerView.setVisibility(GONE);
                downloadContainer.setVisibility(VISIBLE);
                customContainer.setVisibility(GONE);
                break;
            case CUSTOM:
                localEmojiContainer.setVisibility(GONE);
                normalRecyclerView.setVisibility(GONE);
                downloadContainer.setVisibility(GONE);
                customContainer.setVisibility(VISIBLE);
                break;
            default:
        }
    }

    /**
     * The guid is stored before the task starts, so onLoaded compares against the guid from the
     * latest call, even when an earlier load finishes later.
     */
    public final void loadStickers(String selectedGuid) {
        setSelectedGuid(selectedGuid);
        StickerLoadTask loadTask = new StickerLoadTask(true);
        loadTask.listener = new StickerLoadTask.StickerLoadListener() {
            @Override
            public void onStart() {}

            @Override
            public void onLoaded(List<StickerItemGroup> stickerItemGroups) {
                // A null or empty result leaves the panel unchanged.
                if (stickerItemGroups == null || stickerItemGroups.size() <= 0) {
                    return;
                }

                for (int i = 0; i < stickerItemGroups.size(); i++) {
                    StickerItemGroup stickerItemGroup = stickerItemGroups.get(i);
                    // equalsIgnoreCase returns false for a null argument, so with no preselected
                    // guid this loop never matches and falls through to the emoji setup.
                    if (stickerItemGroup.getGuid().equalsIgnoreCase(StickerModelItem.this.selectedGuid)) {
                        updateContentMode(StickerModelItem.this, StickContentMode.NORMAL);
                        normalAdapter.context = getContext().getApplicationContext();
                        normalAdapter.stickerGroup = stickerItemGroups.get(i);
                        normalAdapter.notifyDataSetChanged();
                        // Title positions run two ahead of group indexes, so the group at index 0
                        // shows at title position 2 and index 3 at position 5. The list passed
                        // here is not yet filtered or sorted, so positions follow the load order.
                        titleRecyclerView.smoothScrollToPosition(i + 2);
                        titleAdapter.stickerGroups = stickerItemGroups;
                        titleAdapter.selectedPosition = i + 2;
                        titleAdapter.notifyDataSetChanged();
                        return;
                    }
                }

                // This drops groups whose thumbnail is hidden, and groups that are neither marked
                // to show nor downloaded. A downloaded group with isNeedShow false stays, while an
                // undownloaded one is removed. Removing through the iterator needs a mutable list.
                Iterator<StickerItemGroup> iterator = stickerItemGroups.iterator();
                while (iterator.hasNext()) {
                    StickerItemGroup group = iterator.next();
                    if (!group.isShowThumb() || (!group.isNeedShow() && group.getDownloadState() == DownloadState.UN_DOWNLOAD)) {
                        iterator.remove();
                    }
                }
                // Downloaded groups come first; the sort is stable, so each part keeps the loaded order.
                Collections.sort(stickerItemGroups, (first, second) -> Boolean.compare(
                        second.getDownloadState() == DownloadState.DOWNLOADED, first.getDownloadState() == DownloadState.DOWNLOADED));
                // If filtering removed every group, this returns before any adapter is touched.
                if (stickerItemGroups.size() < 1) {
                    return;
                }
                // The panel switches to emoji mode and ends with title position 1 selected.
                // selectedPosition is set to 0 and notified, then set to 1 and notified again, so
                // the title row redraws twice.
                updateContentMode(StickerModelItem.this, StickContentMode.EMOJI);
                titleAdapter.stickerGroups = stickerItemGroups;
                titleAdapter.selectedPosition = 0;
                titleAdapter.notifyDataSetChanged();

                titleAdapter.selectedPosition = 1;
                titleAdapter.notifyDataSetChanged();

                allEmojiAdapter.context = getContext().getApplicationContext();
                // The full grid gets every id in EmojiDrawables.emojiIds in array order, and the
                // recent list indexes into this same array.
                allEmojiAdapter.emojiResIds = Arrays.asList(EmojiDrawables.emojiIds);
                allEmojiAdapter.notifyDataSetChanged();
            }
        };
        AsyncTaskExecutors.execute(loadTask, new Void[0]);
    }

    /**
     * Records the click time under the key the constructor reads, so the animation and tips stay
     * off for the rest of the day. It then stops the animation and, when a listener is set, opens
     * the store.
     */
    public final void openStickerStore() {
        Context context = getContext();
        long now = System.currentTimeMillis();
        SharedPreferences sp = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        // apply() returns without waiting for the value to reach storage.
        SharedPreferences.Editor editor = sp == null ? null : sp.edit();
        if (editor != null) {
            editor.putLong("last_click_sticker_store_time", now);
            editor.apply();
        }
        tipsView.setVisibility(GONE);
        if (storeAnimator != null) {
            storeAnimator.cancel();
        }
        // itemListener must be an StickerImageSelectListener, or the cast throws
        // ClassCastException.
        if (itemListener != null) {
            StickerImageSelectListener listener =
                    (StickerImageSelectListener) itemListener;
            Analytics.getInstance().sendEvent("click_tool_sticker_store", null);
            StoreCenterType type = StoreCenterType.STICKER;
            // The result comes back to listener.editActivity with request code 1.
            StoreCenterActivity.startForResult(listener.editActivity, type, 1);
        }
    }

    public void setOnStickerItemListener(StickerItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Recent emoji are stored as one space-separated string of indexes into
     * EmojiDrawables.emojiIds. For example, "4 0 17" shows emojiIds[4], emojiIds[0] and
     * emojiIds[17] in that order. An empty string returns early and leaves the recent container's
     * visibility untouched.
     */
    public final void loadRecentStickers() {
        String recentStr;
        SharedPreferences sp = getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
        recentStr = sp == null ? "" : sp.getString("sticker_recent_list", "");
        if (TextUtils.isEmpty(recentStr)) {
            return;
        }

        String[] split = recentStr.split(" ");
        List<Integer> recentList = new ArrayList<>();
        for (String id : split) {
            // A non-numeric token throws NumberFormatException here, and an index outside emojiIds
            // throws ArrayIndexOutOfBoundsException below. Neither is caught in this method.
            recentList.add(Integer.valueOf(id));
        }

        // This branch is taken when the string holds only spaces, because split then yields no
        // tokens.
        if (recentList.size() == 0) {
            recentContainer.setVisibility(GONE);
        } else {
            recentContainer.setVisibility(VISIBLE);
            ArrayList<Integer> recentListIds = new ArrayList<>();
            for (Integer recent : recentList) {
                recentListIds.add(EmojiDrawables.emojiIds[recent]);
            }

            recentAdapter.context = getContext().getApplicationContext();
            recentAdapter.emojiResIds = recentListIds;
            recentAdapter.notifyDataSetChanged();
        }
    }

    public void setSelectedGuid(String selectedGuid) {
        this.selectedGuid = selectedGuid;
    }

    public final void onDownloadStateChanged(StickerGroupEvent groupEvent) {
        // Events for other packs are ignored by comparing guids case-insensitively. Each matching
        // event moves the button to groupEvent.position. On DOWNLOADED, the pack grid is shown and
        // the pack's state is updated, so later checks see it as downloaded.
        if (downloadButton != null && selectedGroup != null &&
                groupEvent.group.getGuid().equalsIgnoreCase(selectedGroup.getGuid())) {
            downloadButton.setProgress(groupEvent.position);
            if (groupEvent.downloadState == DownloadState.DOWNLOADED) {
                setStickerContentMode(StickContentMode.NORMAL);
                selectedGroup.setDownloadState(DownloadState.DOWNLOADED);
                normalAdapter.context = getContext().getApplicationContext();
                normalAdapter.stickerGroup = selectedGroup;
                normalAdapter.notifyDataSetChanged();
            }
        }
    }

    public enum StickContentMode {
        EMOJI, NORMAL, DOWNLOAD, CUSTOM
    }

    @Override
    public View getExtraLayoutView() {
        return extraLayout;
    }

    @Override
    public boolean getIfCanEnterEdit() {
        return false;
    }

    @Override
    public EditToolBarType getToolBarType() {
        return EditToolBarType.STICKER;
    }

    /**
     * onTextChosen hides the action bar and shows the button at progress 1.0, and onToggled ends
     * the download with a success flag. onReset returns to the download area, and onIndexSelected
     * carries progress updates.
     */
    public final FrameCallback downloadListener = new FrameCallback() {
        @Override
        public void onTextChosen(String url) {
            actionBarLayout.setVisibility(GONE);
            downloadButton.setVisibility(VISIBLE);
            downloadButton.setProgress(1.0F);
        }

        @Override
        public void onToggled(boolean success) {
            // On success, the button hides and selectedGroup's stickers are shown; on failure, the
            // download area is shown again.
            if (success) {
                downloadButton.setVisibility(GONE);
                updateContentMode(StickerModelItem.this, StickContentMode.NORMAL);
                normalAdapter.context = getContext().getApplicationContext();
                normalAdapter.stickerGroup = selectedGroup;
                normalAdapter.notifyDataSetChanged();
            } else {
                updateContentMode(StickerModelItem.this, StickContentMode.DOWNLOAD);
            }
        }

        @Override
        public void onReset() {
            updateContentMode(StickerModelItem.this, StickContentMode.DOWNLOAD);
        }

        @Override
        public void onIndexSelected(int progress, String url) {
            // Progress is applied only while the pack is DOWNLOADING, and updates that arrive in
            // any other state are dropped.
            if (selectedGroup.getDownloadState() == DownloadState.DOWNLOADING) {
                selectedGroup.setDownloadProgress(progress);
                downloadButton.setProgress(selectedGroup.getDownloadProgress());
            }
        }
    };

    @Override
    public final void onDetachedFromWindow() {
        // A running Lottie animation is stopped before the view leaves the window, and super is
        // still called afterwards.
        if (lottieView != null) {
            if (lottieView.isAnimating()) {
                lottieView.cancelAnimation();
            }
        }
        super.onDetachedFromWindow();
    }

    public interface StickerItemListener {}

}

/*
 * Drives the collage editor screen: photos are placed into the pieces of a grid layout shown in
 * layoutView, and tool bars change the layout, ratio, borders, background, filters, stickers,
 * text, frame and graffiti. onCreate builds every tool bar, wraps each one in an EditToolBarItem
 * and chooses which one opens first from the EntryLauncher theme config. It then picks the
 * starting layout, either from startLayoutArgs or as the first layout for the photo count.
 * refreshEditToolBar later fills the pieces with the edited bitmaps and measures containerOffsetY,
 * which onToolBarItemChanged uses to shrink the canvas. saveLayoutDraft and the draft restore in
 * onEditReady2 persist and reload the pieces, lines and border values.
 */
package com.welvelix.photoeditor.main.ui.activity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import mvp.Presenter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.welvelix.photoeditor.components.sticker.TextSticker;
import com.welvelix.photoeditor.layout.LayoutLayout;
import com.welvelix.photoeditor.layout.LayoutPiece;
import com.welvelix.photoeditor.layout.Line;
import com.welvelix.photoeditor.layout.slant.SlantShape;
import com.welvelix.photoeditor.draft.bean.draft.DraftBorderInfo;
import com.welvelix.photoeditor.draft.bean.draft.DraftItemBean;
import com.welvelix.photoeditor.draft.bean.draft.DraftLayoutInfo;
import com.welvelix.photoeditor.draft.bean.draft.DraftLine;
import com.welvelix.photoeditor.draft.bean.draft.DraftPhoto;
import com.welvelix.photoeditor.draft.bean.draft.DraftPoint;
import com.welvelix.photoeditor.layout.LayoutView;
import com.welvelix.photoeditor.layout.StartLayoutArgs;
import com.welvelix.photoeditor.layout.irregular.IrregularLayout;
import com.welvelix.photoeditor.layout.straight.StraightLayoutLayout;
import com.welvelix.photoeditor.main.business.source.ResourceInfo;
import com.welvelix.photoeditor.main.config.Photo;
import com.welvelix.photoeditor.main.model.MainItemType;
import com.welvelix.photoeditor.main.model.StoreUseType;
import com.welvelix.photoeditor.main.ui.presenter.MakerLayoutPresenter;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustAdapter;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustCallback;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustModelItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.bean.FilterItemInfo;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.layout.LayoutThemeType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.layoutgroup.LayoutGroupView;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.ratio.RatioType;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import java.util.Optional;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.ThreadMode;

import maker.MakerLayoutFragment;
import analytics.Analytics;
import border.BorderChangeListener;
import border.BorderToolView;
import app.ads.CallbackAdapter;
import app.ads.MultiCallback;
import app.ads.TaggedListener;
import app.core.AsyncTaskExecutors;
import app.core.Logger2;
import display.DensityUtil;
import photo.mediafilter.MediaFilterState;
import app.events.BackgroundGroupEvent;
import app.events.FilterSelectedEvent;
import app.events.LayoutDataChangeEvent;
import app.events.LockEditViewEvent;
import app.events.StickerGroupEvent;
import app.events.UnLockEditViewEvent;
import app.events.ProFlagRefreshEvent;
import util.UriUtils;
import photo.filter.ui.FilterEntry;
import app.floatimage.LayoutFactory;
import app.model2.LayoutGroup;
import app.model2.MultiCountGroup;
import app.layout.preview.LayoutModelItem;
import app.layout.preview.LayoutPreviewTask;
import app.click.ValueMapper;
import mvp.RequiresPresenter;
import app.photopicker.holder.PhotoListHolder;
import ratio.RatioCallback;
import ratio.RatioToolBar;
import app.listeners.ActionCallback;
import app.textedit.Refreshable;
import toolbar.RecommendToolBar;
import app.remoteconfig.RemoteConfigInstance;
import app.editor.EraserStickerView;
import app.editor.DispatchConsumer;
import app.purchase.EntryLauncher;
import app.purchase.TrialChecker;
import app.ads2.ActionRunnable;
import app.ads2.ActionTask;

/**
 * Editor for the layout main item; the base edit activity calls the overridden hooks below, and
 * the listener fields route tool bar callbacks into layoutView and the float image view.
 */
@RequiresPresenter(MakerLayoutPresenter.class)
public class MakerLayoutActivity extends BaseEditActivity {
    public static final Logger2 LOGGER = Logger2.forClass(MakerLayoutActivity.class);
    /**
     * Index 0 is the layout group, which updateToolBarItems(0, ...) opens by default.
     */
    public ArrayList toolBarItems;
    /**
     * Layout type, theme id and list position to start with. It comes from the "start_layout_args"
     * intent extra or is set by the theme config in onCreate; when it is null, the first layout
     * for the photo count is used.
     */
    public StartLayoutArgs startLayoutArgs;
    /**
     * Screen Y of functionContainer, stored by refreshEditToolBar on a fresh start. A value of 0
     * means not measured, and onToolBarItemChanged then substitutes the screen height minus the
     * status bar and padding.
     */
    public int containerOffsetY = 0;
    /**
     * The layout shown in layoutView; layoutGroup carries the same one for the layout tool.
     */
    public LayoutLayout currentLayout;

    /**
     * Adjust tool bar callbacks: a reset stops drawing the selection borders, a changed bitmap
     * replaces the piece at that position, and confirm and cancel show or hide the top container.
     */
    public final AdjustCallback adjustListener = new AdjustCallback() {
        @Override
        public void onReset() {
            layoutView.setIsNeedDrawBorder(false);
            layoutView.setIsNeedDrawAllSelectedAreaBorder(false);
        }

        @Override
        public void onBitmapChanged(Bitmap bitmap, int position) {
            layoutView.replacePieceBitmap(bitmap, position);
        }

        @Override
        public void onConfirm() {
            showTopContainer();
        }

        @Override
        public void onCancel() {
            hideTopContainer();
        }
    };

    /**
     * The constructor numbers of the listener wrappers here and below are passed through as given;
     * the wrappers call back into this activity.
     */
    public final CallbackAdapter backgroundListener = new CallbackAdapter(this, 20);

    public final BorderChangeListener borderListener = new BorderChangeListener() {
        @Override
        public void onOuterChanged(int coverage) {
            // Outer border slider value scaled to piece padding, for example a coverage of 20
            // gives 12.0.
            layoutView.setPiecePadding(coverage * 0.6f);
        }

        @Override
        public void onInnerChanged(int padding, boolean isInnerBorder) {
            // The inner border can change before initEditPage has created the view, so a null view
            // is skipped.
            if (layoutView == null) {
                return;
            }
            if (isInnerBorder) {
                // Compound assignment on an int truncates, so 25 becomes 15 and 7 becomes 4; the
                // result is used as an equal margin on all four sides. When isInnerBorder is
                // false, nothing changes.
                padding *= 0.6f;
                FrameLayout.LayoutParams llp = (FrameLayout.LayoutParams) layoutView.getLayoutParams();
                llp.setMargins(padding, padding, padding, padding);
                layoutView.setLayoutParams(llp);
            }
        }

        @Override
        public void onRoundChanged(int radian) {
            // Corner rounding goes straight to every piece through the layout view.
            layoutView.setPieceRadian(radian);
        }
    };

    public final TaggedListener filterListener = new TaggedListener(this, 21);

    public final MultiCallback layoutListener = new MultiCallback(this, 18);

    // These three callbacks take nothing from the activity and do nothing.
    public final RatioCallback stateListener = sizes -> {};

    public final ActionCallback stickerListener = () -> {};

    public final Refreshable textListener = () -> {};

    @Override
    public final void reloadEditOptions() {

    }

    @Override
    public final MainItemType getMainItemType() {
        return MainItemType.LAYOUT;
    }

    /**
     * Creates the transparent layout canvas and adds it to rootView; the listener connects piece
     * touches to the float images, the adjust tool bar and the swap view.
     */
    @Override
    public final void initEditPage() {
        layoutView = new LayoutView(this, null);
        layoutView.setBackgroundColor(0);
        layoutView.setOnLayoutViewListener(new LayoutView.OnLayoutViewListener() {
            @Override
            public void onLayoutReady() {
                LOGGER.debug("==> onPieceChanged ==>");
            }

            @Override
            public void onPieceSelected(int position, boolean empty) {
                LOGGER.debug("==> onPieceSelected: " + position);
                // Outside float image mode, picking a piece hides the float images so they do not
                // cover the selected piece.
                if (!isFloatImageMode && floatImageView != null) {
                    floatImageView.hideAllItems();
                }
                onAdjustSelectedWithFlag(position, empty);
            }

            @Override
            public void onPieceFocused(int position) {
                LOGGER.debug("==> onDragPiece: " + position);
                // -1 means no piece has focus; the previous selectedIndex is kept so later crop
                // and cutout results still have a target.
                if (position != -1) {
                    selectedIndex = position;
                }
            }

            @Override
            public void onSingleTap() {
                LOGGER.debug("==> onActionUp");
                if (swapPhotosView != null) {
                    swapPhotosView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onMoveEnded() {
                LOGGER.debug("==> onMoveActionUp");
                showAdjustGuideIfNeeded(AdjustType.RESTORE);
            }

            @Override
            public void onPiecesSwapped(int firstSelectedIndex, int currentSelectedIndex) {
                // The photo data is swapped to match the pieces. If the adjust tool bar is open on
                // a filter, its state is reset first; in both open cases canExitEdit runs so the
                // tool bar reflects the new piece.
                swapPhotoData(firstSelectedIndex, currentSelectedIndex);
                if (adjustToolBar != null && adjustToolBar.isShown()
                        && adjustToolBar.filterShowing) {
                    adjustToolBar.resetState();
                    canExitEdit();
                } else if (adjustToolBar != null && adjustToolBar.isShown()) {
                    canExitEdit();
                }
                if (swapPhotosView != null) {
                    swapPhotosView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onLongPressed() {
                LOGGER.debug("==> onLongPress");
                if (swapPhotosView != null) {
                    swapPhotosView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onHandlingCleared() {
                LOGGER.debug("==> onClearHandling enter");
                // Clearing the handled piece while the adjust filter is open resets the adjust
                // listener and calls canExitEdit; the float images are shown again in every case.
                if (adjustToolBar != null && adjustToolBar.filterShowing) {
                    AdjustModelItem.AdjustItemListener adjustToolBarListener = adjustToolBar.adjustListener;
                    if (adjustToolBarListener != null) {
                        adjustToolBarListener.onReset();
                    }
                    canExitEdit();
                }
                if (floatImageView != null) {
                    floatImageView.showAllItems();
                }
            }

            @Override
            public boolean isTouchLocked() {
                // Touches on the layout are blocked only while the adjust tool bar shows its
                // filter, so pieces cannot be swapped or moved under it.
                return adjustToolBar != null && adjustToolBar.filterShowing;
            }
        });
        rootView.addView(layoutView);
    }

    @Override
    public final void handlePhotoSelected(Photo photo) {
        // The float image view is created lazily, on the first photo picked for it.
        if (!isFloatImageInitialized) {
            initFloatImageView();
        }
        if (floatImageView != null) {
            floatImageView.addPhoto(photo);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The picker sets its image loader when it starts this screen; without it (for example
        // after the process was restored) there is nothing to lay out, so the activity closes.
        // Returning stops the setup below from running on missing data.
        if (MediaFilterState.currentEntry == null) {
            finish();
            return;
        }
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves startLayoutArgs null, which later selects the first layout
            // for the photo count.
            startLayoutArgs = (StartLayoutArgs) intent.getSerializableExtra("start_layout_args");
        }

        LayoutGroupView layoutGroupView = new LayoutGroupView(this);
        // The layout group view holds the layout, ratio and border tools as its own pages.
        layoutGroupView.setOnLayoutModelItemListener(new TaggedListener(this, 19));

        layoutGroup = new LayoutGroup();
        layoutModelItem = new LayoutModelItem(this, photoCount);
        // Layout picks go through layoutListener, wrapped with this activity.
        layoutModelItem.setOnLayoutModelItemListener(new LayoutSelectListener(this, layoutListener));

        ratioToolBar = createRatioView(stateListener);
        multiCountGroup = new MultiCountGroup();

        borderModelItem = new BorderToolView(this);
        borderModelItem.setOnBorderItemListener(new FrameSeekBarListener(this, borderListener));

        // Inside the layout group the items' own action views are not shown
        View layoutLeftView = layoutModelItem.leftActionView;
        if (layoutLeftView != null) {
            layoutLeftView.setVisibility(View.GONE);
        }
        View layoutRightView = layoutModelItem.rightActionView;
        if (layoutRightView != null) {
            layoutRightView.setVisibility(View.GONE);
        }
        View ratioLeftView = ratioToolBar.leftActionView;
        if (ratioLeftView != null) {
            ratioLeftView.setVisibility(View.GONE);
        }
        View ratioRightView = ratioToolBar.rightActionView;
        if (ratioRightView != null) {
            ratioRightView.setVisibility(View.GONE);
        }
        View borderLeftView = borderModelItem.leftActionView;
        if (borderLeftView != null) {
            borderLeftView.setVisibility(View.GONE);
        }
        View borderRightView = borderModelItem.rightActionView;
        if (borderRightView != null) {
            borderRightView.setVisibility(View.GONE);
        }

        // The order here is the page order in the layout group: layout, then ratio, then border.
        ArrayList layoutGroupData = new ArrayList<>();
        LayoutModelItem layoutModelItemData = layoutModelItem;
        layoutGroupData.add(new EditToolBarItem(layoutModelItemData));
        RatioToolBar ratioToolBarData = ratioToolBar;
        layoutGroupData.add(new EditToolBarItem(ratioToolBarData));
        BorderToolView borderToolBarData = borderModelItem;
        layoutGroupData.add(new EditToolBarItem(borderToolBarData));
        layoutGroupView.setData(layoutGroupData);

        backgroundItem = createBackgroundItem(backgroundListener);
        filterItem = createFilterItem(filterListener);
        stickerItem = createStickerItem(stickerListener);
        textItem = createTextView(textListener);
        frameModelItem = createFrameModelItem();
        MakerLayoutFragment addPhotoView = createAddPhotoView();
        adjustToolBar = createAdjustView(AdjustAdapter.AdjustTheme.NORMAL_RESTORE, adjustListener);

        // The order of this list is the tool bar order. Index 0 must stay the layout group,
        // because the start logic below opens index 0 by default.
        toolBarItems = new ArrayList();
        toolBarItems.add(new EditToolBarItem(layoutGroupView));
        toolBarItems.add(new EditToolBarItem(backgroundItem));
        toolBarItems.add(new EditToolBarItem(filterItem));
        toolBarItems.add(new EditToolBarItem(stickerItem));
        toolBarItems.add(new EditToolBarItem(textItem));
        toolBarItems.add(new EditToolBarItem(frameModelItem));
        toolBarItems.add(new EditToolBarItem(createGraffitiView()));
        toolBarItems.add(new EditToolBarItem(addPhotoView));

        // The recommend tool bar is added only for users without an active pro trial, and only
        // while the remote flag allows it; the flag defaults to true.
        boolean isPro = TrialChecker.getInstance(this).isProActive();
        if (!isPro && RemoteConfigInstance.getInstance()
                .getBoolean("app_ShowRecommendAIStyle", true)) {
            toolBarItems.add(new EditToolBarItem(new RecommendToolBar(this)));
        }
        // The adjust tool bar goes after the optional recommend entry, so its index depends on
        // whether that entry was added.
        toolBarItems.add(new EditToolBarItem(adjustToolBar));
        toolBarItems.add(getAdjustToolBarItem());

        MakerAdjustAdapter adjustAdapter = new MakerAdjustAdapter(this);
        // This local shadows the adjustToolBar field. The field keeps the NORMAL_RESTORE bar
        // created above, while this CUSTOMER_FLOAT_IMAGE bar is reachable only through
        // floatAdjustItem.
        AdjustModelItem adjustToolBar = new MakerAdjustToolBar(this,
                this, AdjustAdapter.AdjustTheme.CUSTOMER_FLOAT_IMAGE);
        adjustToolBar.setOnAdjustItemListener(new MakerAdjustCallback(this, adjustAdapter));
        floatAdjustItem = new EditToolBarItem<>(adjustToolBar);
        toolBarItems.add(floatAdjustItem);

        if (toolBarItems.size() > 0) {
            // Draft loads skip the theme config and open the layout group; new sessions open the
            // tool chosen by the config.
            if (!loadFromDraft) {
                EntryLauncher entryLauncher = EntryLauncher.getInstance();
                // When no config is set, a NONE config with empty strings is stored, so the switch
                // below has something to read.
                if (entryLauncher.listener == null) {
                    entryLauncher.listener = new EntryLauncher.ThemeConfig(StoreUseType.NONE,
                            "", "", null, 0);
                }
                EntryLauncher.ThemeConfig listener = entryLauncher.listener;
                // A null use type is treated as NONE.
                StoreUseType themeType = listener.useType == null ? StoreUseType.NONE : listener.useType;
                switch (themeType.ordinal()) {
                    // Ordinal 4 builds a layout from the config's theme type and index for the
                    // current photo count, marks it selected in the layout list, and opens the
                    // layout tool. startLayoutArgs is replaced, so the code after this switch
                    // rebuilds currentLayout from the same values.
                    case 4: {
                        int layoutCount = photoCount;
                        LayoutLayout layoutLayout = LayoutFactory
                                .createLayout(listener.themeType, layoutCount, listener.index);
                        layoutModelItem.setSelectedLayoutId(listener.description);
                        // The layout chosen in the layout lists is the one built below.
                        startLayoutArgs = new StartLayoutArgs(listener.themeType, listener.index,
                                layoutModelItem.adapter.selectedIndex);
                        layoutView.setLayoutLayout(layoutLayout);
                        // indexOf compares with equals; when no entry is equal, -1 is passed.
                        updateToolBarItems(toolBarItems.indexOf(new EditToolBarItem<>(layoutModelItem)), toolBarItems);
                        currentLayout = layoutLayout;
                        layoutGroup.layout = currentLayout;
                        if (currentLayout instanceof IrregularLayout) {
                            // Irregular layouts get both border containers turned off; other
                            // layouts get both turned on.
                            borderModelItem.updateContainers(false, false);
                        } else {
                            borderModelItem.updateContainers(true, true);
                        }
                        // Tells the pro markers to refresh for the layout that was just chosen.
                        EventBus.getDefault().post(new ProFlagRefreshEvent());
                        break;
                    }
                    case 1: {
                        // For ordinals 1 and 2, the config title is the guid that is preselected
                        // before that tool bar opens.
                        String backgroundGuid = listener.title;
                        int backgroundIndex = toolBarItems.indexOf(new EditToolBarItem<>(backgroundItem));
                        backgroundItem.setSelectedGuid(backgroundGuid);
                        updateToolBarItems(backgroundIndex, toolBarItems);
                        break;
                    }
                    case 2: {
                        String stickerGuid = listener.title;
                        int stickerIndex = toolBarItems.indexOf(new EditToolBarItem<>(stickerItem));
                        stickerItem.setSelectedGuid(stickerGuid);
                        updateToolBarItems(stickerIndex, toolBarItems);
                        break;
                    }
                    case 3:
                    case 0:
                        // For ordinals 3 and 0, the layout group opens only when there are no
                        // start args; with start args, -1 is passed instead of an index.
                        if (startLayoutArgs == null) {
                            updateToolBarItems(0, toolBarItems);
                        } else {
                            updateToolBarItems(-1, toolBarItems);
                        }
                        break;
                    default:
                        break;
                }

            } else {
                updateToolBarItems(0, toolBarItems);
            }
        }

        // Without start args (from the picker's layout previews or the layout lists) the first
        // layout for the photo count is used; an empty list leaves currentLayout as it was.
        List<LayoutLayout> layouts = LayoutFactory.getLayoutsForCount(photoCount);
        if (startLayoutArgs == null) {
            // The type is inferred from the first layout's class and falls back to slant when it
            // is neither irregular nor straight. For example, an IrregularLayout first entry is
            // rebuilt as IRREGULAR_LAYOUT with its own theme id.
            LayoutThemeType layoutType = LayoutThemeType.SLANT_LAYOUT;
            if (layouts.size() > 0) {
                LayoutLayout firstLayout = layouts.get(0);
                if (firstLayout instanceof IrregularLayout) {
                    layoutType = LayoutThemeType.IRREGULAR_LAYOUT;
                } else if (firstLayout instanceof StraightLayoutLayout) {
                    layoutType = LayoutThemeType.STRAIGHT_LAYOUT;
                }
                int layoutThemeId = firstLayout.getLayoutInfo().theme;
                currentLayout = LayoutFactory
                        .createLayout(layoutType, photoCount, layoutThemeId);
                if (layoutModelItem != null) {
                    layoutModelItem.setSelectedIndex(0);
                }
            }
        } else {
            // The start args give type, theme id and list position; the layout is rebuilt for the
            // current photoCount rather than taken from a list.
            currentLayout = LayoutFactory.createLayout(
                    startLayoutArgs.getLayoutType(), photoCount,
                    startLayoutArgs.getThemeId());
            if (layoutModelItem != null) {
                layoutModelItem.setSelectedIndex(startLayoutArgs.getPosition());
            }
        }

        // The same layout object goes to layoutGroup and layoutView, so the layout tool and the
        // canvas stay in step.
        if (currentLayout != null) {
            if (layoutGroup != null) {
                layoutGroup.layout = currentLayout;
            }
            if (layoutView != null) {
                layoutView.setLayoutLayout(currentLayout);
            }
            // A locked layout makes the pro markers refresh.
            if (currentLayout.isLocked()) {
                EventBus.getDefault().post(new ProFlagRefreshEvent());
            }
        }
    }

    @Override
    public final void onDestroy() {
        // The layout model item is released before the base class tears the screen down.
        if (layoutModelItem != null) {
            layoutModelItem.release();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLayoutDataChangeEvent(LayoutDataChangeEvent event) {
        // Any layout data change re-binds every row of the layout list.
        layoutModelItem.adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLockEditView(LockEditViewEvent event) {
        if (rootView != null) {
            // While editing is locked, stickers on rootView stop reacting; the unlock event turns
            // them back on.
            rootView.setStickerEnable(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnLockEditView(UnLockEditViewEvent event) {
        if (rootView != null) {
            rootView.setStickerEnable(true);
        }
    }

    /**
     * Removes a photo from both the screen's list and the shared picker list, then regenerates the
     * layout previews for the new count. A null photo, a null list or an empty list leaves the
     * layouts unchanged.
     */
    public final void deletePhoto(Photo photo) {
        if (photo != null) {
            if (photos != null) {
                if (photos.size() > 0) {
                    photos.remove(photo);
                    photo.selected = false;
                    PhotoListHolder.photos.remove(photo);
                    // The count is capped at 16, so 20 remaining photos still give 16 layout
                    // slots.
                    photoCount = Math.min(photos != null ? photos.size() : 0, 16);
                    layoutModelItem.index = photoCount;
                    layoutModelItem.autoApply = true;
                    // The previews are built off the main thread, and layoutsCallback receives
                    // them with autoApply set.
                    LayoutPreviewTask task = new LayoutPreviewTask(layoutModelItem.index);
                    task.listener = layoutModelItem.layoutsCallback;
                    AsyncTaskExecutors.execute(task, new Void[0]);
                }
                // Runs even when the list was already empty, so the swap and delete buttons and
                // the border containers match the current state.
                updateToolBarState();
            }
        }
    }

    /**
     * Drops the piece selection and redraws, then reports the photo count as a string under the
     * "tap_save_layout" event.
     */
    @Override
    public final void updateEditContent() {
        layoutView.clearHandlingPiece();
        layoutView.invalidate();
        Analytics analytics = Analytics.getInstance();
        HashMap<String, Object> params = new HashMap<>();
        params.put("pics_count", String.valueOf(photoCount));
        analytics.sendEvent("tap_save_layout", params);
    }

    @Override
    public final void onAfterSave() {
        // Regenerates the layout previews for the unchanged photo count, using the same task setup
        // as deletePhoto.
        layoutModelItem.index = photoCount;
        layoutModelItem.autoApply = true;
        LayoutPreviewTask task = new LayoutPreviewTask(layoutModelItem.index);
        task.listener = layoutModelItem.layoutsCallback;
        AsyncTaskExecutors.execute(task, new Void[0]);
        updateToolBarState();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent imageReturnedIntent) {
        String guid = null;
        if (imageReturnedIntent != null) {
            guid = imageReturnedIntent.getStringExtra("guid");
        }
        // A resultCode of -1 is Activity.RESULT_OK. Each request code branch below reacts only to
        // a successful result, except 18 and 512, which act whenever data is present.
        if (requestCode == 2 && resultCode == -1) {
            // The returned guid, which may be null, selects what to load in the background,
            // sticker and font lists.
            backgroundItem.loadBackgroundGroups(guid);
        } else if (requestCode == 1 && resultCode == -1) {
            stickerItem.loadStickers(guid);
        } else if (requestCode == 3 && resultCode == -1) {
            textItem.loadFonts(guid);
        } else if (requestCode == 256 && resultCode == -1) {
            if (imageReturnedIntent != null) {
                Photo cutoutPhoto = (Photo) imageReturnedIntent
                        .getParcelableExtra("cutout_photo");
                if (cutoutPhoto == null) {
                    return;
                }
                // A cutout goes to the selected piece when one exists; otherwise it is handed to a
                // single thread executor for the float image view.
                if (selectedIndex >= 0) {
                    processRequestedPhoto(cutoutPhoto);
                } else if (floatImageView != null) {
                    Executors.newSingleThreadExecutor().execute(new ActionTask(17, this, cutoutPhoto));
                }
            }
        } else if (requestCode == 69 && resultCode == -1) {
            if (imageReturnedIntent != null) {
                Uri resultUri = (Uri) imageReturnedIntent
                        .getParcelableExtra("com.welvelix.ucrop.OutputUri");
                // The crop result is read from the path of the output uri and decoded. With a
                // selected piece, a fresh decode replaces both the filter and edit copies, and its
                // filter is reset to the default and announced.
                String imagePath = UriUtils.getPath(this, resultUri);
                Bitmap currentFloatImageItem = BitmapFactory.decodeFile(imagePath);
                if (selectedIndex >= 0) {
                    Bitmap newBitmap = BitmapFactory.decodeFile(imagePath);
                    filterItems.get(selectedIndex).bitmap = newBitmap;
                    editItems.get(selectedIndex).bitmap = newBitmap;
                    // With the CROP type, applyAdjustedBitmap also re-fits the piece to its new
                    // bitmap.
                    applyAdjustedBitmap(newBitmap, AdjustType.CROP);
                    if (editItems.size() > 0 && selectedIndex >= 0) {
                        resetFilter();
                        FilterItemInfo filterItemInfo = editItems.get(selectedIndex)
                                .filterData.getDefaultFilterItemInfo();
                        EventBus.getDefault().post(new FilterSelectedEvent(false, filterItemInfo));
                    }
                } else {
                    // Without a selected piece, the crop targets the selected float image instead.
                    if (floatImageView != null) {
                        floatImageView.setFloatImageItemBitmap(currentFloatImageItem);
                        applyAdjustBitmap(currentFloatImageItem, AdjustType.CROP);
                    }
                }
            }
        } else if (requestCode == 18) {
            // Present data is mapped and dispatched back to this activity, and then the returned
            // photo is set on the float image view.
            Optional.ofNullable(imageReturnedIntent)
                    .map(new ValueMapper(2)).ifPresent(new DispatchConsumer(this, 2));
            if (imageReturnedIntent != null) {
                if (floatImageView != null) {
                    Photo requestPhoto = (Photo) imageReturnedIntent.getParcelableExtra("request_photo");
                    floatImageView.setPhotos(requestPhoto);
                }
            }
        } else if (requestCode == 512) {
            if (imageReturnedIntent != null) {
                if (layoutModelItem != null) {
                    // A missing index selects position 0, and the follow-up task is posted to run
                    // after this callback returns.
                    int photoIndex = imageReturnedIntent.getIntExtra("select_photo_index", 0);
                    layoutModelItem.setSelectedIndex(photoIndex);
                    new Handler().post(new androidx.constraintlayout.helper.widget.TaskDispatchRunnable(this, 15));
                }
            }
        } else {
            // Codes not handled here go to the base class.
            super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Handler handler = new Handler();
        // Posted one second after every resume.
        handler.postDelayed(new ListenerNotifier(0), 1000L);

        boolean isPro = TrialChecker.getInstance(this).isProActive();
        // For pro users, the sticker and background tool bars hide their action bars and show the
        // download button in its dark theme with all three state flags off.
        if (isPro) {
            if (stickerItem != null) {
                stickerItem.actionBarLayout.setVisibility(View.GONE);
                stickerItem.downloadButton.setVisibility(View.VISIBLE);
                stickerItem.downloadButton.setDarkTheme(true);
                stickerItem.downloadButton.setState(false, false, false);
            }
            if (backgroundItem != null) {
                backgroundItem.actionBarLayout.setVisibility(View.GONE);
                backgroundItem.downloadButton.setVisibility(View.VISIBLE);
                backgroundItem.downloadButton.setDarkTheme(true);
                backgroundItem.downloadButton.setState(false, false, false);
            }
        }
    }

    @Override
    public final Context getContext() {
        return this;
    }

    /**
     * Re-enables piece selection, which the FILTER tool turns off, and clears the handled piece.
     * Stickers are refreshed only once the image has loaded.
     */
    public final void refreshLayoutView(boolean imageLoaded) {
        if (imageLoaded) {
            rootView.updateStickersUsingState();
        }
        layoutView.setCanBeSelected(true);
        layoutView.clearHandlingPiece();
        layoutView.invalidate();
    }

    /**
     * Runs a second after the add-photo panel opened the picker: the panel is closed behind the
     * picker, so the screen comes back with its main tool bar.
     */
    public final void performPendingAction() {
        exitEditToolBar();
    }

    /**
     * Builds the add-photo tool bar and connects its listener back to this activity.
     */
    public final MakerLayoutFragment createAddPhotoView() {
        MakerLayoutFragment view = new MakerLayoutFragment(this);
        view.setOnAddPhotoListener(new MakerLayoutListener(this));
        return view;
    }

    /**
     * Listener of the add-photo tool bar; its clicks reach this screen through it.
     */
    public static final class MakerLayoutListener implements MakerLayoutFragment.Listener {
        public final MakerLayoutActivity activity;

        public MakerLayoutListener(MakerLayoutActivity activity) {
            this.activity = activity;
        }
    }

    @Override
    public final void onBackgroundDataDownloaded(BackgroundGroupEvent event) {
        if (backgroundItem != null) {
            backgroundItem.onDownloadStateChanged(event);
        }
    }

    @Override
    public final void onStickerDownloadChanged(StickerGroupEvent event) {
        if (stickerItem != null) {
            stickerItem.onDownloadStateChanged(event);
        }
    }

    /**
     * Fills the layout pieces with the edited bitmaps in list order, then applies the default
     * spacing of 8 and corner radius of 16 that the border tool also restores.
     */
    public final void applyPhotosToLayout() {
        ArrayList bitmaps = getEditedBitmaps();
        Iterator localIterable = bitmaps.iterator();
        while (localIterable.hasNext()) {
            Bitmap bitmap = (Bitmap) localIterable.next();
            LOGGER.debug("==> item bitmap info:" + bitmap.toString());
        }

        layoutView.addPieces(bitmaps);
        layoutView.setPiecePadding(8.0f);
        layoutView.setPieceRadian(16.0f);
        layoutView.refreshLayout();
    }

    /**
     * Crop and other adjust results for float images go to the selected float image; without the
     * float view nothing happens.
     */
    public final void applyAdjustBitmap(Bitmap bitmap, AdjustType adjustType) {
        if (floatImageView != null) {
            floatImageView.updateSelectedBitmap(bitmap, adjustType);
        }
    }

    @Override
    public final void onAdjustContainerOffset(float keyboardHeight) {
        // The canvas size is stored in layoutConfig.ratioSize and applied in the same expression.
        // The returned array holds the new width at [0] and height at [1].
        int[] imageWidthInfo = computeRootSize(layoutConfig.ratioSize = canvasSize);
        // Text and bitmap stickers are fitted into the new canvas size so none is left outside it.
        for (TextSticker textSticker: rootView.getTextStickers()) {
            textSticker.fitInBounds(imageWidthInfo[0], imageWidthInfo[1]);
        }
        for (EraserStickerView imageSticker: rootView.getBitmapStickers()) {
            imageSticker.fitInBounds(imageWidthInfo[0], imageWidthInfo[1]);
        }
        // Moves the whole container up by the keyboard height while the canvas itself stays in
        // place.
        viewContainer.setTranslationY(-keyboardHeight);
        rootView.setTranslationY(0.0f);
        applyOffsetOnAnimationEnd = false;
    }

    /**
     * Two photos get the swap and delete buttons, and a single photo loses them; any other count
     * leaves them as they are. The border containers follow the current layout type.
     */
    public final void updateToolBarState() {
        if (photos == null) {
            return;
        }
        if (photos.size() == 2) {
            if (adjustToolBar != null) {
                adjustToolBar.addSwapAndDelete();
            }
        } else if (photos.size() == 1) {
            if (adjustToolBar != null) {
                adjustToolBar.removeSwapAndDelete();
            }
        }
        if (currentLayout instanceof IrregularLayout) {
            borderModelItem.updateContainers(false, false);
        } else {
            borderModelItem.updateContainers(true, true);
        }
    }

    @Override
    public final void swapPhotos2(int selectedIndex, int anInt) {
        // Both pieces trade places in the view; the photo data is swapped separately by
        // onPiecesSwapped.
        layoutView.exchangePieces(selectedIndex, anInt);
    }

    /**
     * Prepares the canvas for the tool that opened, then reports the tool type in lower case with
     * the activity name, for example "border".
     */
    @Override
    public final void onEditToolBarShown(EditToolBarItem<?> item) {
        EditToolBarType localObject = item.toolBarType;
        switch (localObject) {
            case FRAME:
                ensureOverlayView();
                break;
            case BORDER:
                // Opening the border tool resets the margins, padding and radius to their defaults
                // together with the sliders, so the sliders and the canvas start out matching.
                FrameLayout.LayoutParams llp = (FrameLayout.LayoutParams) layoutView.getLayoutParams();
                llp.setMargins(0, 0, 0, 0);
                layoutView.setLayoutParams(llp);
                layoutView.setPiecePadding(8.0f);
                layoutView.setPieceRadian(16.0f);
                borderModelItem.resetProgress();
                // Irregular layouts hide the inner and round controls; other layouts show them.
                if (currentLayout instanceof IrregularLayout) {
                    borderModelItem.setInnerContainerVisible(false);
                    borderModelItem.setRoundContainerVisible(false);
                } else {
                    borderModelItem.setInnerContainerVisible(true);
                    borderModelItem.setRoundContainerVisible(true);
                }
                break;
            case FILTER:
                // Pieces cannot be selected while the filter tool is open.
                layoutView.setCanBeSelected(false);
                break;
            case GRAFFITI:
                ensureGraffitiView();
                if (graffitiView != null) {
                    graffitiView.setTouchEnable(true);
                }
                resetGraffitiMode();
                // Graffiti editing is marked on, with touch enabled and the mode reset.
                isGraffitiEditing = true;
                break;
            default:
                break;
        }
        Analytics analytics = Analytics.getInstance();
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", item.toolBarType.name().toLowerCase());
        params.put("activity", "layout");
        analytics.sendEvent("select_tool_bar_type", params);
    }

    @Override
    public final void setEditToolBarVisible(boolean visible) {
        // Pieces and float images may enter edit mode only while the edit tool bar is visible, and
        // the float images reappear when it becomes visible.
        layoutView.setIfCanEnterEditMode(visible);
        if (floatImageView != null) {
            floatImageView.setIfCanEnterEditMode(visible);
        }
        if (visible && floatImageView != null) {
            floatImageView.showAllItems();
        }
    }

    @Override
    public final void setEditBitmap(Bitmap anObject) {
        // The bitmap is added to the background tool's bitmap list with the flag set to true.
        backgroundItem.bitmapAdapter.addBitmap(anObject, true);
    }

    @Override
    public final void applyAdjustedBitmap(Bitmap bitmap, AdjustType adjustType) {
        // The handled piece always takes the new bitmap. Replace, crop and cutout results also
        // re-fit the piece and rebuild its matrix, because the new image can have a different
        // size.
        layoutView.replaceHandlingBitmap(bitmap);
        if (adjustType == AdjustType.REPLACE || adjustType == AdjustType.CROP
                || adjustType == AdjustType.CUTOUT) {
            layoutView.toggleFitCenter();
            LayoutPiece handlingPiece = layoutView.handlingPiece;
            if (handlingPiece != null) {
                handlingPiece.updatePieceMatrix(layoutView);
            }
            layoutView.invalidate();
        }
    }

    /**
     * Shrinks the canvas so it fits above the opened tool panel. Sticker and graffiti tools leave
     * the size unchanged.
     */
    @Override
    public final void onToolBarItemChanged(EditToolBarItem<?> editToolBarItem) {
        EditToolBarType type = editToolBarItem.toolBarType;
        if (type != EditToolBarType.STICKER && type != EditToolBarType.GRAFFITI) {
            int statusHeight = DensityUtil.getStatusBarHeight(this);
            // The cast applies before the doubling, so a padding of 20.5 becomes 20 and then 40.
            int paddingTop = (int) getResources()
                    .getDimension(R.dimen.container_padding) * 2;
            int toolHeight = (int) getResources()
                    .getDimension(R.dimen.tool_bar_main_height);

            int heightWithoutContainer;
            switch (type) {
                case TEXT:
                    // The text tool uses the panel height; the frame and filter tools subtract
                    // their seek bar row from the measured extra container height.
                    heightWithoutContainer = panelHeight;
                    break;
                case FRAME:
                    heightWithoutContainer = extraFuncContainer.getMeasuredHeight()
                            - frameModelItem.getSeekBarContainerHeight();
                    break;
                case FILTER:
                    heightWithoutContainer = extraFuncContainer.getMeasuredHeight()
                            - filterItem.getSeekBarContainerHeight();
                    break;
                default:
                    heightWithoutContainer = extraFuncContainer.getMeasuredHeight();
                    break;
            }

            // containerOffsetY stays 0 when refreshEditToolBar skipped measuring it (draft loads). In
            // that case it falls back to the screen height minus the status bar and padding.
            if (containerOffsetY == 0) {
                containerOffsetY = getResources().getDisplayMetrics().heightPixels
                        - statusHeight - paddingTop;
            }
            // For example, with an offset of 1800, a panel of 600, a status bar of 60, padding of
            // 40 and a tool bar of 150, the target height is 1250.
            int targetHeight = containerOffsetY - heightWithoutContainer - statusHeight - paddingTop
                    + toolHeight;

            int originWidth = rootView.getWidth();
            int originHeight = rootView.getHeight();

            int deltaHeight = Math.abs(originHeight - targetHeight);
            // The canvas is only shrunk, never enlarged, and only when the difference exceeds half
            // the padding. A 1000x1400 canvas with a 1250 target animates over 100 ms to 892x1250,
            // keeping the aspect ratio.
            if (originHeight >= targetHeight && deltaHeight > paddingTop / 2) {
                int targetWidth = (int) (targetHeight * 1.0f / originHeight * originWidth);
                ValueAnimator animator = ValueAnimator.ofInt(0, 1);
                animator.addUpdateListener(
                        new ViewResizeUpdateListener(this, originWidth, targetWidth, originHeight, targetHeight));
                animator.setDuration(100);
                animator.setInterpolator(new DecelerateInterpolator());
                animator.addListener(
                        new SizeAnimationEndListener(this, targetWidth, targetHeight));
                animator.start();
            }
        }
    }

    @Override
    public final void onPageResume() {
        // A draft is saved 300 ms after the page resumes, and only when a draft manager exists.
        if (draftManager == null) {
            return;
        }
        new Handler().postDelayed(() -> saveLayoutDraft("draft_save_normal"), 300L);
    }

    /**
     * Saves the collage as a draft: each photo with its piece's matrix (and the corners of slant
     * pieces), the layout with its lines, the border values, and the parts every editor saves.
     */
    public final void saveLayoutDraft(String draftSaveType) {
        // The photo entries are collected first; pieces and the layout are written only when a
        // draft manager and the layout view exist, but the save at the end runs either way.
        ArrayList<DraftPhoto> draftPhotos = MakerDraftSaver.collectPhotos(this);
        if (draftManager != null && layoutView != null) {
            List<LayoutPiece> layoutPieces = layoutView.getLayoutPieces();
            // Photos and pieces are paired by index up to the shorter list, so extra entries on
            // either side keep no matrix.
            for (int j = 0; j < draftPhotos.size() && j < layoutPieces.size(); j++) {
                LayoutPiece piece = layoutPieces.get(j);
                // The 3x3 matrix of each piece is stored as nine floats, in row order.
                float[] values = new float[9];
                piece.matrix.getValues(values);
                DraftPhoto draftPhoto = draftPhotos.get(j);
                draftPhoto.setValues(values);
                if (piece.shape instanceof SlantShape) {
                    SlantShape shape = (SlantShape) piece.shape;
                    // crossover1 to crossover4 are stored as left top, left bottom, right top and
                    // right bottom, in that order.
                    draftPhoto.setLeftTop(new DraftPoint(shape.crossover1.x, shape.crossover1.y));
                    draftPhoto.setLeftBottom(new DraftPoint(shape.crossover2.x, shape.crossover2.y));
                    draftPhoto.setRightTop(new DraftPoint(shape.crossover3.x, shape.crossover3.y));
                    draftPhoto.setRightBottom(new DraftPoint(shape.crossover4.x, shape.crossover4.y));
                }
            }
            DraftItemBean draft = draftManager.draft;
            // The layout group's layout is used when currentLayout has not been set.
            LayoutLayout layout = currentLayout != null ? currentLayout : layoutGroup.layout;
            if (layout != null) {
                DraftLayoutInfo layoutInfo = new DraftLayoutInfo();
                layoutInfo.setThemeType(layout.getLayoutInfo().themeType);
                layoutInfo.setCount(layout.getLayoutInfo().count);
                layoutInfo.setTheme(layout.getLayoutInfo().theme);
                List<DraftLine> draftLines = new ArrayList<>();
                // Each dividing line is saved by its start and end points, so adjusted line
                // positions survive.
                for (Line line : layout.getLines()) {
                    draftLines.add(new DraftLine(new DraftPoint(line.startPoint().x, line.startPoint().y),
                            new DraftPoint(line.endPoint().x, line.endPoint().y)));
                }
                layoutInfo.setLines(draftLines);
                draft.setLayoutInfo(layoutInfo);
            }
            DraftBorderInfo borderInfo = new DraftBorderInfo();
            borderInfo.setOuterValue(borderSettings.outerBorder);
            borderInfo.setInnerData(borderSettings.innerBorder);
            borderInfo.setRoundData(borderSettings.cornerRadius);
            draft.setBorderData(borderInfo);
        }
        MakerDraftSaver.save(this, draftPhotos, draftSaveType);
    }

    @Override
    public final void refreshEditToolBar() {
        LOGGER.debug("==> start load photos from data init");
        // Pieces are filled before the sizes are computed, so the layout has its bitmaps when it
        // is measured.
        applyPhotosToLayout();
        rootView.getParent().requestDisallowInterceptTouchEvent(true);
        if (!loadFromDraft) {
            // A fresh start uses the square ratio; draft loads skip this block and restore their
            // ratio in onEditReady2.
            computeRootSize(RatioType.RATIO_INS_1_1.getRatioInfo());

            if (layoutGroup != null) {
                layoutGroup.layout = currentLayout;
            }
            if (multiCountGroup != null) {
                multiCountGroup.startValue = 0;
                multiCountGroup.endValue = 13;
                multiCountGroup.stepValue = 16;
            }

            int[] coordinate = new int[2];
            functionContainer.getLocationOnScreen(coordinate);
            // The Y position on screen is what onToolBarItemChanged subtracts from. Draft loads
            // leave it at 0, which triggers the fallback there.
            containerOffsetY = coordinate[1];
        }
        if (backgroundItem != null) {
            backgroundItem.setBitmapListData(getEditedBitmaps());
        }
        // Swap and delete are offered once there is more than one photo.
        if (photos != null && photos.size() > 1) {
            if (adjustToolBar != null) {
                adjustToolBar.addSwapAndDelete();
            }
        }
    }

    @Override
    public final void onEditReady2() {
        // A draft load restores the ratio first, then posts an action at once, and restores the
        // remaining draft data one second later, after the layout has settled.
        if (loadFromDraft && draftItem != null) {
            restoreRatioDraft();
            Handler handler = new Handler();
            handler.post(new ActionRunnable(this, 19));
            handler.postDelayed(this::restoreDraftData, 1000);
        }
    }

    @Override
    public final void collectExtraResources(ArrayList<ResourceInfo> resources, boolean report, Analytics.AnalyticsParams params) {
        // Pro filter resources of the layout photos are collected, then those of the float images.
        collectProFilterResources(filterItems, resources, report, params);
        if (floatImageView != null) {
            // The float view's list is copied, so the removals below leave the view's own list
            // untouched.
            ArrayList<FilterEntry> currentItems = new ArrayList<>(floatImageView.getDataCurrentList());
            Iterator<FilterEntry> iterator = currentItems.iterator();
            while (iterator.hasNext()) {
                // Items whose index the float view holds no image for are left out.
                if (floatImageView.isMarkerFree(iterator.next().filterData.getIndex())) {
                    iterator.remove();
                }
            }
            collectProFilterResources(currentItems, resources, report, params);
        }
    }

    @Override
    public final void flipHorizontal() {
        // Scaling X by -1 mirrors the handled piece left to right; flipVertical scales Y by -1
        // instead.
        layoutView.flipPiece(-1.0f, 1.0f);
    }

    @Override
    public final void rotateLeft() {
        // A negative angle turns the handled piece 90 degrees the other way from rotateRight.
        layoutView.rotatePiece(-90.0f);
    }

    @Override
    public final void rotateRight() {
        layoutView.rotatePiece(90.0f);
    }

    @Override
    public final void flipVertical() {
        layoutView.flipPiece(1.0f, -1.0f);
    }

    @Override
    public final void resetToolBar() {
        // Reset re-fits the handled piece to its area.
        layoutView.toggleFitCenter();
    }
}

/*
 * Runs the splicing editor, where the edited photos are stacked as pieces inside a
 * SplicingContainer and the tool bars change them. onCreate closes the screen when there is no
 * current filter entry. Otherwise it builds the adjust, filter, border and background tool bar
 * items and sets a preference flag. initEditPage creates the container, and refreshEditToolBar
 * fills it with one item view per photo. The listener fields route each tool's output to the
 * container by piece index. Several methods dereference splicingView without a null check, so they
 * rely on initEditPage having run first.
 */
package com.welvelix.photoeditor.main.ui.activity;

import mvp.Presenter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;

import analytics.Analytics;
import app.click2.BackgroundSelectionListener;
import border.BorderChangeListener;
import border.BorderToolView;
import org.greenrobot.eventbus.EventBus;
import com.welvelix.photoeditor.main.business.source.ResourceInfo;
import com.welvelix.photoeditor.main.model.MainItemType;
import com.welvelix.photoeditor.main.ui.presenter.MakerSplicingPresenter;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustAdapter;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustCallback;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.bean.FilterItemInfo;
import com.welvelix.photoeditor.splicing.PieceClickListener;
import com.welvelix.photoeditor.splicing.SplicingContainer;
import com.welvelix.photoeditor.splicing.SplicingRatioType;
import app.events.BackgroundGroupEvent;
import app.events.RefreshEvent;
import app.events.StickerGroupEvent;
import photo.filter.ui.BitmapCallback;
import photo.filter.ui.FilterEntry;
import photo.mediafilter.MediaFilterState;
import app.model2.MultiCountGroup;
import mvp.RequiresPresenter;
import app.purchase.TrialChecker;
import splicing.SplicingItemView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RequiresPresenter(MakerSplicingPresenter.class)
public class MakerSplicingActivity extends BaseEditActivity {

    public static final int defaultPosition = 0;
    /**
     * Stays null until initEditPage; onExitToolBar is the only method here that checks it for
     * null.
     */
    public SplicingContainer splicingView;
    /**
     * Set only when the intent extra matches an enum name, so it keeps its previous value,
     * initially null, when nothing matches.
     */
    public SplicingRatioType splicingRatioType;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a current filter entry in the shared static state, the screen finishes before
        // any tool bar is built; the return keeps the rest of onCreate off a finishing activity.
        if (MediaFilterState.currentEntry == null) {
            finish();
            return;
        }
        // Items are added in the order adjust, filter, border, background. The background item is
        // created first but appended last.
        ArrayList<EditToolBarItem<?>> groupItems = new ArrayList<>();
        backgroundItem = createBackgroundItem(backgroundListener);
        groupItems.add(new EditToolBarItem<>(createAdjustView(AdjustAdapter.AdjustTheme.NORMAL_UN_RESTORE, adjustListener)));
        filterItem = createFilterItem(filterListener);
        groupItems.add(new EditToolBarItem<>(filterItem));
        multiCountGroup = new MultiCountGroup();
        BorderToolView borderToolView = new BorderToolView(this);
        // Border tool events reach paddingListener through FrameSeekBarListener.
        borderToolView.setOnBorderItemListener(new FrameSeekBarListener(this, paddingListener));
        borderModelItem = borderToolView;
        groupItems.add(new EditToolBarItem<>(borderToolView));
        groupItems.add(new EditToolBarItem<>(backgroundItem));
        updateToolBarItems(0, groupItems);

        // Both the preferences and the editor are null-checked, so the flag is written only when
        // both exist; apply writes to disk asynchronously.
        SharedPreferences prefs = getSharedPreferences("main", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = null;
        if (prefs == null) {
            edit = null;
        } else {
            edit = prefs.edit();
        }
        if (edit != null) {
            edit.putBoolean("is_long_photo_used", true);
            edit.apply();
        }
    }

    @Override
    public final void onExitToolBar(boolean dueToSaving) {
        // Sticker usage state is refreshed only when the tool bar closes because of saving.
        if (dueToSaving) {
            rootView.updateStickersUsingState();
        }
        if (splicingView != null) {
            // Clears the highlight of the current piece, and invalidate redraws the container
            // without it.
            SplicingItemView splicingItemView = splicingView.scrollView.getCurrentSplicingItemView();
            if (splicingItemView != null) {
                splicingItemView.setIsSelected(false);
            }
            splicingView.invalidate();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A Handler built with no arguments uses the calling thread's looper. It posts a
        // RefreshEvent one second after every resume, and the post is not cancelled if the
        // activity pauses sooner.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new RefreshEvent());
            }
        }, 1000);
    }

    @Override
    public final void onBackgroundDataDownloaded(BackgroundGroupEvent event) {
        // The background item may not exist yet, so download events are dropped until it does.
        if (backgroundItem != null) {
            backgroundItem.onDownloadStateChanged(event);
        }
    }

    @Override
    public final void onStickerDownloadChanged(StickerGroupEvent groupRefreshEvent) {
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final MainItemType getMainItemType() {
        return MainItemType.SPLICING;
    }

    @Override
    public final void updateEditContent() {
        splicingView.invalidate();
        Analytics analytics = Analytics.getInstance();
        HashMap<String, Object> paramsMap = new HashMap<>();
        // The photo count is sent as a string, so 3 photos are logged as "3".
        paramsMap.put("pics_count", String.valueOf(photoCount));
        analytics.sendEvent("tap_save_splice", paramsMap);
    }

    @Override
    public final void reloadEditOptions() {
    }

    @Override
    public final void onEditToolBarShown(EditToolBarItem<?> currentToolBar) {
        Analytics analytics = Analytics.getInstance();
        HashMap<String, Object> paramsMap = new HashMap<>();
        // Logs the enum constant name of the shown tool bar in lower case, together with a fixed
        // activity tag.
        paramsMap.put("type", currentToolBar.toolBarType.name().toLowerCase());
        paramsMap.put("activity", "splice");
        analytics.sendEvent("select_tool_bar_type", paramsMap);
    }

    @Override
    public final void applyAdjustedBitmap(Bitmap bmp, AdjustType mAdjustType) {
        // A negative selectedIndex means no piece is selected, and the adjusted bitmap is then
        // dropped. The adjust type is not used.
        if (selectedIndex >= 0) {
            splicingView.setPieceBitmap(bmp, selectedIndex);
        }
    }

    @Override
    public final void initEditPage() {
        splicingView = new SplicingContainer(this);
        rootView.addView(splicingView);
        rootView.setCustomBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // A piece tap goes from the container through ItemSelectedListener to selectSplicingItem.
        splicingView.setOnItemSelectedListener(new ItemSelectedListener(this));
    }

    /**
     * The container's listener; a tapped piece reaches this screen through it.
     */
    public static final class ItemSelectedListener implements SplicingContainer.OnItemSelectedListener {
        /**
         * The class is static, so it holds the activity as an explicit reference instead of an
         * implicit outer instance.
         */
        public final MakerSplicingActivity this$0;

        public ItemSelectedListener(MakerSplicingActivity activity) {
            this.this$0 = activity;
        }

        @Override
        public void onItemSelected(int index) {
            this$0.selectSplicingItem(index);
        }
    }

    /**
     * A tapped piece is selected for the adjust tool bar, as in the other editors.
     */
    public final void selectSplicingItem(int index) {
        // Reuses the base class's adjust selection with the tapped piece index.
        onAdjustSelected(index);
    }

    @Override
    public final void setEditToolBarVisible(boolean visible) {
        // The tool bar visibility decides whether the container's pieces may enter edit mode.
        splicingView.setIfCanEnterEditMode(visible);
    }

    @Override
    public final void refreshEditToolBar() {
        // The match is exact and case-sensitive against enum names; a missing extra is null and
        // matches nothing.
        String keyOfSplicingRatioType = getIntent().getStringExtra("keyOfSplicingRatioType");
        for (SplicingRatioType ratioType : SplicingRatioType.values()) {
            if (ratioType.name().equals(keyOfSplicingRatioType)) {
                splicingRatioType = ratioType;
                break;
            }
        }
        // The piece loop below reads container.ratioType rather than the field above.
        splicingView.setRatio(splicingRatioType);

        // Copy the edited photos into the container and build one item view per photo
        SplicingContainer container = splicingView;
        // The container stores copies made with createBitmap, while each item view gets the
        // original bitmap.
        List<Bitmap> bitmaps = getEditedBitmaps();
        for (Bitmap bitmap : bitmaps) {
            container.bitmaps.add(Bitmap.createBitmap(bitmap));
        }
        ArrayList<SplicingItemView> itemViews = container.pieces;
        itemViews.clear();
        for (int i = 0; i < bitmaps.size(); i++) {
            SplicingItemView itemView = new SplicingItemView(container.getContext());
            SplicingRatioType ratioType = container.ratioType;
            // For SQUARE each piece takes its photo's own size, so a 1200x800 photo gives a
            // 1200:800 piece. Any other type uses the ratio type's fixed width and height.
            if (ratioType == SplicingRatioType.SQUARE) {
                itemView.setRatio(bitmaps.get(i).getWidth(), bitmaps.get(i).getHeight());
            } else {
                itemView.setRatio(ratioType.getWidth(), container.ratioType.getHeight());
            }
            itemViews.add(itemView);
            itemView.setBitmapSource(bitmaps.get(i));
            // Each click listener captures its loop index, which is the piece's position in
            // pieces.
            itemView.setOnClickListener(new PieceClickListener(container, itemView, i));
            container.pieceContainer.addView(itemView);
        }
        // The scroll view gets the same list instance that the container holds as pieces.
        container.scrollView.setSplicingList(itemViews);
        container.invalidate();

        if (backgroundItem != null) {
            // getEditedBitmaps is called a second time to give the background tool its bitmap
            // list.
            backgroundItem.setBitmapListData(getEditedBitmaps());
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // guid is read before the branch but is used only for request code 2 with RESULT_OK; every
        // other result goes to the superclass.
        String guid = data != null ? data.getStringExtra("guid") : null;
        if (requestCode == 2 && resultCode == RESULT_OK) {
            backgroundItem.loadBackgroundGroups(guid);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void collectExtraResources(ArrayList<ResourceInfo> resourceList, boolean saveImmediately, Analytics.AnalyticsParams params) {
        // Every pro filter adds a ResourceInfo. When saving immediately, the analytics event and
        // the "filter" param are added once per call: two pro filters give two resources but one
        // event.
        boolean hasPaidFilters = false;
        if (filterItems != null && filterItems.size() > 0) {
            for (FilterEntry entry : filterItems) {
                FilterItemInfo filterItemInfo = entry.filterData.getFilterItemInfo();
                if (filterItemInfo.isPro()) {
                    resourceList.add(new ResourceInfo("filters", filterItemInfo.getId(), filterItemInfo));
                    if (!hasPaidFilters && saveImmediately) {
                        Analytics analytics = Analytics.getInstance();
                        HashMap<String, Object> paramsMap = new HashMap<>();
                        paramsMap.put("MainItemType", MainItemType.SPLICING.getItemTypeName());
                        paramsMap.put("is_pro", TrialChecker.getInstance(this).isProActive());
                        analytics.sendEvent("save_with_VIP_filter", paramsMap);
                        params.add("filter");
                        hasPaidFilters = true;
                    }
                }
            }
        }
    }

    @Override
    public final void setEditBitmap(Bitmap bitmap) {
        // The bitmap goes to the background tool's adapter, not to the splicing container.
        backgroundItem.bitmapAdapter.addBitmap(bitmap, true);
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void swapPhotos2(int a, int b) {
        // Equal indices are a no-op.
        if (a == b) {
            return;
        }
        SplicingContainer relativeLayout = splicingView;
        List<Bitmap> bitmaps = relativeLayout.bitmaps;
        // Both bitmaps are read before either slot is written, so the swap is correct. For a=0 and
        // b=2, slot 0 gets the old slot-2 bitmap and slot 2 gets the old slot-0 one.
        Bitmap pa = bitmaps.get(a);
        Bitmap pb = bitmaps.get(b);
        bitmaps.set(a, pb);
        // A piece is updated only when the scroll view's list is long enough to hold the index;
        // the bitmap list is swapped either way.
        SplicingItemView piece1 = relativeLayout.scrollView.splicingList.size() <= a ? null : relativeLayout.scrollView.splicingList.get(a);
        if (piece1 != null) {
            piece1.setBitmapSource(pb);
        }
        bitmaps.set(b, pa);

        SplicingItemView piece2 = relativeLayout.scrollView.splicingList.size() <= b ? null : relativeLayout.scrollView.splicingList.get(b);
        if (piece2 != null) {
            piece2.setBitmapSource(pa);
        }
    }

    /**
     * Unlike applyAdjustedBitmap, onBitmapChanged writes to the index it is given instead of
     * selectedIndex.
     */
    public final AdjustCallback adjustListener = new AdjustCallback() {
        @Override
        public final void onReset() {
        }

        @Override
        public final void onBitmapChanged(Bitmap bmp, int index) {
            splicingView.setPieceBitmap(bmp, index);
        }

        @Override
        public final void onConfirm() {
            // Confirming shows the top container and cancelling hides it.
            showTopContainer();
        }

        @Override
        public final void onCancel() {
            hideTopContainer();
        }
    };

    public final BackgroundSelectionListener backgroundListener = new BackgroundSelectionListener() {
        @Override
        public final void onBackgroundApplied(BackgroundType bgType, Drawable drawable) {
            // NONE, SOLID_COLOR and GRADIENT drawables are applied as given, and any other type
            // not listed is ignored.
            switch (bgType) {
                case NONE:
                case SOLID_COLOR:
                case GRADIENT:
                    splicingView.setCustomBackgroundDrawable(drawable);
                    break;
                case NORMAL: {
                    // NORMAL must carry a BitmapDrawable, otherwise the cast throws. The bitmap is
                    // mirrored across and repeated down to fill the background.
                    BitmapDrawable bd = (BitmapDrawable) drawable;
                    bd.setTileModeXY(Shader.TileMode.MIRROR, Shader.TileMode.REPEAT);
                    bd.setDither(true);
                    bd.setAntiAlias(true);
                    splicingView.setCustomBackgroundDrawable(bd);
                    break;
                }
                default:
                    break;
            }
        }
    };

    public final BorderChangeListener paddingListener = new BorderChangeListener() {
        @Override
        public final void onOuterChanged(int width) {
            // The outer border width becomes the padding of each piece.
            splicingView.setPiecePadding(width);
        }

        @Override
        public final void onInnerChanged(int radian, boolean isEnd) {
            // The inner value is applied only when isEnd is true, halved and truncated: 25 becomes
            // a margin of 12.
            if (isEnd) {
                splicingView.setMargin((int) ((float) radian * 0.5f));
            }
        }

        @Override
        public final void onRoundChanged(int radian) {
            // The round value is passed straight through as the piece corner radius.
            splicingView.setPieceRadian(radian);
        }
    };

    public final BitmapCallback filterListener = new BitmapCallback() {
        @Override
        public final void onBitmapReady(Bitmap bitmap, int selectedPieceIndex) {
            // The filtered bitmap replaces the piece at the index the filter tool reports.
            splicingView.setPieceBitmap(bitmap, selectedPieceIndex);
        }
    };
}

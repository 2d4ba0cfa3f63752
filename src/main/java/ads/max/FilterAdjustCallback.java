/*
 * A single class that serves as several unrelated callbacks, chosen by which interface method is
 * called and, for invoke and onComplete, by the kind field. target and extra are untyped and cast
 * to what each path expects, so a mismatched kind or pairing throws ClassCastException.
 * onProgressChanged handles filter-adjust slider moves: it updates the item's progress, row and
 * value text on every tick, and when the item's isProcessing flag is set it rebuilds the filter
 * group and hands the filter work to a background executor. onComplete either refreshes after a
 * sticker pick or adds custom sticker data to the eraser view model.
 */
package ads.max;

import org.greenrobot.eventbus.EventBus;
import com.welvelix.photoeditor.main.ui.activity.StickerImageSelectListener;

import android.app.Activity;

import com.applovin.exoplayer2.ak;
import com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity;
import com.welvelix.photoeditor.components.adjust.view.SeekBarView;
import com.welvelix.photoeditor.main.model.data.CustomStickerData;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;
import com.welvelix.photoeditor.main.ui.activity.EditActivityHost;
import com.welvelix.photoeditor.main.ui.rootview.EditRootView;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustFilterCallback;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustModelItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.FilterModelItem;

import app.adjust2.AdjustItemInfo;
import photo.filter.ui.FilterUpdateTask;
import app.frame2.FrameContentAdapter;
import app.listeners.ActionCallback;
import permission.guide2.SwitchRunnable;
import analytics.Analytics;

import java.util.Locale;
import java.util.concurrent.Executors;

import app.events.ProFlagRefreshEvent;

public final class FilterAdjustCallback implements AppOpenAdProvider.MaxAppOpenAdLoader.MaxLoadCallback,
        com.applovin.exoplayer2.l.p_2.a_2,
        com.applovin.impl.sdk.utils.b_2.a_2,
        sync.SyncGuard.CriticalSection,
        FrameContentAdapter.SelectionListener,
        EditRootView.StickerCallback,
        SeekBarView.OnSeekBarFinishedListener {

    /**
     * Picks the branch in invoke and onComplete; onActivityCreated, execute and onProgressChanged
     * ignore it.
     */
    public final int kind;
    public final Object target;
    public final Object extra;

    public FilterAdjustCallback(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void invoke(Object o) {
        // Kinds 1, 2 and 3 each pick their own static method; any other value, including 0, takes
        // the default.
        switch (kind) {
            case 1:
                com.applovin.exoplayer2.a.a_2.g0((com.applovin.exoplayer2.a.b_2.a_2) target, (ak) extra,
                        (com.applovin.exoplayer2.a.b_2) o);
                return;
            case 2:
                com.applovin.exoplayer2.a.a_2.o((com.applovin.exoplayer2.a.b_2.a_2) target, (Exception) extra,
                        (com.applovin.exoplayer2.a.b_2) o);
                return;
            case 3:
                com.applovin.exoplayer2.a.a_2.d0((com.applovin.exoplayer2.a.b_2.a_2) target,
                        (com.applovin.exoplayer2.g.a_2) extra, (com.applovin.exoplayer2.a.b_2) o);
                return;
            default:
                com.applovin.exoplayer2.a.a_2.s((com.applovin.exoplayer2.a.b_2.a_2) target,
                        (com.applovin.exoplayer2.c.e_2) extra, (com.applovin.exoplayer2.a.b_2) o);
                return;
        }
    }

    @Override
    public final void onActivityCreated(Activity activity) {
        com.applovin.impl.mediation.debugger.ui.a.d.d((com.applovin.impl.mediation.debugger.b.a.a_2) target,
                (com.applovin.impl.sdk.o_2) extra, (MaxDebuggerAdUnitWaterfallsListActivity) activity);
    }

    @Override
    public final Object execute() {
        // Casts target and extra and returns the event store's result directly as the section's
        // value.
        return ((upload.EventUploader) target).eventStore.hasPendingEventsFor((transport.TransportContext) extra);
    }
    @Override
    public final void onProgressChanged(int progress) {
        // target must be a FilterModelItem and extra its FilterBitmapType; the adjust item changed
        // is the one at currentIndex.
        FilterModelItem thisObj = (FilterModelItem) target;
        FilterModelItem.FilterBitmapType filterBitmapType = (FilterModelItem.FilterBitmapType) extra;
        AdjustItemInfo adjustItemInfo = thisObj.adjustItems.get(thisObj.currentIndex);
        Locale locale = Locale.getDefault();
        String logInfo = String.format(locale, "==> filter adjust progress:%d,defaultProgress:%d", progress, adjustItemInfo.defaultProgress);
        FilterModelItem.LOG.debug(logInfo);
        // The progress is stored on the item before the row refresh, so the adapter binds the new
        // value.
        adjustItemInfo.setProgress(progress);
        thisObj.adjustAdapter.notifyItemChanged(thisObj.currentIndex);

        // The shown value is progress divided by stepSize and truncated toward zero. For
        // example, progress 75 with step size 1.5 shows 50.
        thisObj.adjustValueText.setText(String.format(Locale.getDefault(), "%d",
                adjustItemInfo.progressIndex = (int) ((float) progress / adjustItemInfo.stepSize)));
        // Text and row are updated on every tick, but filter work starts only while isProcessing is set.
        // It is cleared before the task is submitted, so later ticks skip the filter work until it
        // is set again.
        if (thisObj.isProcessing) {
            // The group is created once and then reused, with its filter list emptied on each pass.
            if (thisObj.filterGroup == null) {
                thisObj.filterGroup = new jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup();
            } else {
                thisObj.filterGroup.getFilters().clear();
            }
            if (filterBitmapType == FilterModelItem.FilterBitmapType.ALL) {
                FilterModelItem.OnFilterAllItemListener filterAllItemListener = thisObj.allItemListener;

                if (filterAllItemListener != null && thisObj.isProcessing) {
                    ((EditActivityHost) filterAllItemListener).activity.onPageLoaded();
                }

                thisObj.isProcessing = false;
                // Each accepted change gets its own new single-thread executor. The ALL path runs
                // SwitchRunnable; every other type runs FilterUpdateTask.
                Executors.newSingleThreadExecutor().execute(new SwitchRunnable(progress, 3, thisObj));
            } else {
                FilterModelItem.OnFilterSingleItemListener filterSingleItemListener = thisObj.singleItemListener;

                if (filterSingleItemListener != null && thisObj.isProcessing) {

        // The single-item listener is cast to AdjustFilterCallback, and its editor's adjust
        // listener, when set, is told the layer changed.
        AdjustModelItem.AdjustItemListener adjustItemListener = ((AdjustFilterCallback) filterSingleItemListener)
                .adjustEditor.adjustListener;
        if (adjustItemListener != null) {
            adjustItemListener.onLayerChanged();
        }

                }
                thisObj.isProcessing = false;
                Executors.newSingleThreadExecutor().execute(new FilterUpdateTask(thisObj, progress, 0));
            }
            // Sent once per accepted change, not once per tick, because it sits inside the
            // isProcessing branch.
            Analytics.getInstance().sendEvent("ACT_ProgressAdjust", null);
        }
    }

    @Override
    public final void onComplete() {
        // Kind 8 adds sticker data; every other kind, including 0, takes the default branch.
        switch (kind) {
            default: {
                ((StickerImageSelectListener) target).editActivity.rootView.getCurrBitmapSticker();
                ((ActionCallback) extra).onComplete2();
                // Posted after the action callback completes, so subscribers to the default
                // EventBus can refresh.
                EventBus.getDefault().post(new ProFlagRefreshEvent());
                return;
            } case 8: {
                // For kind 8, target is a BaseEditActivity and extra the CustomStickerData passed
                // to addGuid.
                BaseEditActivity editActivity = (BaseEditActivity) target;
                editActivity.eraserViewModel.addGuid((CustomStickerData) extra);
                return;
            }
        }
    }

}

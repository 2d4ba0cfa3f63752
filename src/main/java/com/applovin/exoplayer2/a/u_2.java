/*
 * Multi-purpose callback holding a kind and two untyped objects; each interface method casts the
 * objects its own way. It switches the filter panel between its filter and adjust tabs and logs
 * the switch, and starts rewarded unlocks of layouts or posters. It also forwards listener events
 * to a_2 statics, records events in an upload coordinator's store, retries a service start on
 * Android O and later, and opens saved or chosen posters. Only c and invoke read the kind.
 */
package com.applovin.exoplayer2.a;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.c.e_2;
import com.applovin.exoplayer2.l.p_2;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.welvelix.photoeditor.ads.RewardedResourceType;
import com.welvelix.photoeditor.layout.LayoutLayout;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;
import com.welvelix.photoeditor.main.ui.activity.PosterCenterActivity;
import com.welvelix.photoeditor.main.ui.activity.PosterSelectListener;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.FilterModelItem;

import analytics.Analytics;
import common.ServiceStarter;
import app.dialog3.PosterDownloadDialog;
import app.dialog3.UnlockPosterVipDialog;
import app.dialog3.UnlockVipResourceDialog;
import imageloader.GlideImageLoader;
import ads.interstitial.InterstitialAdsHelper;
import app.core.Logger2;
import poster.PosterMakerLauncher;
import ads.PosterDownloadCallback;
import ads.SaveResultFragment;
import sync.SyncGuard;
import model.PosterItem;
import app.toolbar.ToolBarGroupAdapter;
import model.ToolBarItem;
import transport.UploadCoordinator;

import java.util.Collections;

public final class u_2 implements p_2.a_2, SyncGuard.CriticalSection, Continuation, UnlockVipResourceDialog.UnlockListener, UnlockPosterVipDialog.UnlockPosterListener, InterstitialAdsHelper.InterstitialListener, PosterDownloadDialog.PosterSelectListener, ToolBarGroupAdapter.OnGroupSelectedListener {
    /**
     * In c, 5 selects the layout unlock and any other value the poster unlock; in invoke, 0
     * selects a_2.G and any other value a_2.k.
     */
    public final int c_3;
    public final Object d_3;
    public final Object e;

    public u_2(int kind, Object first, Object second) {
        this.c_3 = kind;
        this.d_3 = first;
        this.e = second;
    }

    public final void a(ToolBarItem toolBarItem, int position) {
        FilterModelItem filterModelItem = (FilterModelItem) this.d_3;
        FilterModelItem.FilterBitmapType filterBitmapType = (FilterModelItem.FilterBitmapType) this.e;
        // Removing all views first keeps exactly one group view in the frame.
        filterModelItem.contentFrame.removeAllViews();
        View view = toolBarItem.view;
        view.setVisibility(View.VISIBLE);
        filterModelItem.contentFrame.addView(view);
        ToolBarGroupAdapter toolBarGroupAdapter = filterModelItem.featureAdapter;
        toolBarGroupAdapter.selectedPosition = position;
        toolBarGroupAdapter.notifyDataSetChanged();
        // Position 1 hides the seek bar and progress icon. Other positions show them only if the
        // current filter can be adjusted, and otherwise leave their visibility as it was.
        if (position == 1) {
            filterModelItem.filterSeekBar.setVisibility(View.GONE);
            filterModelItem.progressIcon.setVisibility(View.GONE);
        } else if (filterModelItem.filterItemInfo.isCanAdjust()) {
            filterModelItem.filterSeekBar.setVisibility(View.VISIBLE);
            filterModelItem.progressIcon.setVisibility(View.VISIBLE);
        }
        String source;
        // isPhoto takes precedence over the bitmap type when labelling the analytics source.
        if (filterModelItem.isPhoto) {
            source = "onPhoto";
        } else if (filterBitmapType == FilterModelItem.FilterBitmapType.ALL) {
            source = "all";
        } else {
            source = "single";
        }
        // Only moves between positions 0 and 1 are logged: 0 to 1 sends ACT_ClickSwitch2Adjust and
        // 1 to 0 sends ACT_ClickSwitch2Filter. Reselecting a tab, or any other pair, sends
        // nothing.
        int previousIndex = filterModelItem.selectedIndex;
        if (previousIndex == 0 && position == 1) {
            Analytics.getInstance().sendEvent("ACT_ClickSwitch2Adjust", Collections.singletonMap("value1", source));
        } else if (previousIndex == 1 && position == 0) {
            Analytics.getInstance().sendEvent("ACT_ClickSwitch2Filter", Collections.singletonMap("value1", source));
        }
        // Stored after the comparison, so the next call sees this position as the previous one.
        filterModelItem.selectedIndex = position;
    }

    /**
     * The rewarded resource type is set before unlockFeature is called, so it is in place when the
     * unlock starts. Kind 5 unlocks a layout by its id, and any other kind unlocks a poster by the
     * stored id string.
     */
    public final void c() {
        int kind = this.c_3;
        Object second = this.e;
        Object first = this.d_3;
        switch (kind) {
            case 5:
                BaseEditActivity editActivity = (BaseEditActivity) first;
                LayoutLayout layoutLayout = (LayoutLayout) second;
                Logger2 logger = BaseEditActivity.logger;
                editActivity.getClass();
                editActivity.rewardedResourceType = RewardedResourceType.LAYOUT_REWARD_VIDEO;
                editActivity.unlockFeature("unlock_tool_layout", layoutLayout.getId());
                return;
            default:
                PosterSelectListener posterSelectListener = (PosterSelectListener) first;
                String posterId = (String) second;
                posterSelectListener.getClass();
                BaseEditActivity posterActivity = posterSelectListener.activity;
                posterActivity.rewardedResourceType = RewardedResourceType.POSTER_REWARD_VIDEO;
                posterActivity.unlockFeature("unlock_tool_poster", posterId);
                return;
        }
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object listener) {
        int kind = this.c_3;
        Object second = this.e;
        Object first = this.d_3;
        switch (kind) {
            case 0:
                a_2.G((b_2.a_2) first, (e_2) second, (b_2) listener);
                return;
            default:
                a_2.k((b_2.a_2) first, (am) second, (b_2) listener);
                return;
        }
    }

    /**
     * Runs under the guard: the given events go into the coordinator's event store, and null is
     * returned because the section has no result.
     */
    @Override // sync.SyncGuard.CriticalSection
    public final Object execute() {
        UploadCoordinator coordinator = (UploadCoordinator) this.d_3;
        Iterable events = (Iterable) this.e;
        coordinator.eventStore.record(events);
        return null;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        Context context = (Context) this.d_3;
        Intent intent = (Intent) this.e;
        // getResult throws if the incoming task failed. On versions below O, or for any code other
        // than 402, the incoming task is returned unchanged. The second start's continuation
        // ignores that start's outcome and always yields 403.
        Object lock = ServiceStarter.lock;
        // on Android O and later a result of 402 falls back to a second start
        if (PlatformVersion.isAtLeastO() && ((Integer) task.getResult()).intValue() == 402) {
            // The second start's result is continued on the calling thread.
            return ServiceStarter.start(context, intent).continueWith(Runnable::run, fallback -> 403);
        }
        return task;
    }

    /**
     * Opens the chosen poster through the save-result fragment, with the stored activity as host.
     */
    @Override
    public final void onPosterSelected(PosterItem posterItem) {
        PosterDownloadCallback posterDownloadCallback = (PosterDownloadCallback) this.d_3;
        BaseEditActivity editActivity = (BaseEditActivity) this.e;
        posterDownloadCallback.getClass();
        Logger2 logger = SaveResultFragment.LOG;
        posterDownloadCallback.fragment.openSavedPoster(editActivity, posterItem);
    }

    @Override
    public final void onAdShowed() {
    }

    /**
     * Launches the poster maker with the stored item whatever the boolean result is, using the
     * activity itself as context.
     */
    @Override
    public final void onResult(boolean result) {
        PosterCenterActivity posterCenterActivity = (PosterCenterActivity) this.d_3;
        PosterItem posterItem = (PosterItem) this.e;
        Logger2 logger = PosterCenterActivity.LOG8;
        posterCenterActivity.getClass();
        PosterMakerLauncher.startMakerWithTemplate(posterCenterActivity, posterItem, false, GlideImageLoader.getInstance());
    }
}

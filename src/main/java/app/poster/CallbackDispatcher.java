/*
 * Serves as one listener object for several unrelated callbacks: gradient picks in the background
 * toolbar, poster taps on the save-result screen, poster choice in the poster center, filter
 * strength changes and scrolling in the rate-feedback dialog. Each callback casts owner to the
 * single type it expects. A dispatcher therefore works only for the callbacks whose owner type it
 * was built with, and any other call fails with ClassCastException. The methods share no state
 * beyond the two final fields.
 */
package app.poster;

import ads.PosterCenterCallback;
import com.welvelix.photoeditor.main.ui.activity.BackgroundBlurListener;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import ads.DownloadProgressListener;
import ads.DownloadResultListener;
import ads.PosterDownloadCallback;
import ads.SaveResultFragment;

import analytics.Analytics;
import app.dialog3.PosterDownloadDialog;
import app.dialog3.RateFeedbackDialog;
import org.greenrobot.eventbus.EventBus;
import app.helper.AssetDownloader;
import app.helper.DataHelper;
import app.helper.MaterialTracker;
import model.PosterItem;
import adapter.ToolbarStyleAdapter;
import app.util.AppUtils;
import app.textedit.WatermarkTypeAdapter;
import draft3.DraftSession;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import app.config.AppConfig;
import com.welvelix.photoeditor.draft.bean.draft.BackgroundDraftInfo;
import com.welvelix.photoeditor.main.model.DownloadState;
import com.welvelix.photoeditor.main.model.data.BackgroundData;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;
import com.welvelix.photoeditor.main.ui.activity.PosterCenterActivity;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.AngleGradientDrawable;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundModelItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.GradientBackground;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.GradientBackgroundAdapter;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.FilterUtils;

import java.util.HashMap;
import java.util.Collections;

import app.events.ProFlagRefreshEvent;

// Shared callback target; the owner's type depends on the callback.
public final class CallbackDispatcher implements PosterAdapter.PosterEntry, NestedScrollView.OnScrollChangeListener,
        CenterPosterAdapter.OnItemClickListener, PosterDownloadDialog.PosterSelectListener,
        GradientBackgroundAdapter.GradientSelectListener,
        WatermarkTypeAdapter.WatermarkTypeListener,
        ToolbarStyleAdapter.OnItemClickListener {
    /**
     * Each callback casts owner to one fixed type; kind tells which callback the dispatcher was
     * made for.
     */
    public final int kind;
    public final Object owner;

    /**
     * Takes the owner first and the kind second, the reverse of the field order. Neither is
     * checked, so a mismatched owner only shows up when a callback casts it.
     */
    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.owner = target;
    }

    /**
     * Applies a picked gradient as the edit background, but only when the item has a listener. The
     * solid-colour selection is cleared in every case, so a solid swatch and a gradient are never
     * both marked. With a listener, the steps run in order: log the click, hide the picker view,
     * record the choice in prefs and material tracking, update backgroundData and post it, tell
     * the selection listener, refresh pro flags, then mirror the choice into the draft if one
     * exists.
     */
    @Override
    public final void onSelect(AngleGradientDrawable drawable, GradientBackground gradientBackground, int position) {
        BackgroundModelItem backgroundModelItem = (BackgroundModelItem) this.owner;
        if (backgroundModelItem.listener != null) {
            Analytics analytics = Analytics.getInstance();
            HashMap params = new HashMap<>(Collections.singletonMap("type", "color_gradient"));
            params.put("position", String.valueOf(position));
            analytics.sendEvent("click_tool_bg_item", params);
            BaseEditActivity editBaseActivity = ((BackgroundBlurListener) backgroundModelItem.listener).editActivity;
            editBaseActivity.findViewById(R.id.pv_pick_view).setVisibility(View.INVISIBLE);
            // The pro dialog is only shown. The method does not return here, so the gradient is
            // still applied and saved below.
            if (AppConfig.isProLockEnabled() && gradientBackground.isPro()) {
                editBaseActivity.showProRewardDialog();
            }
            BackgroundType backgroundType = BackgroundType.GRADIENT;
            DataHelper.mainPrefs.putString(editBaseActivity.getContext(), "last_background_resource_type", backgroundType.name());
            DataHelper.mainPrefs.putInt(editBaseActivity.getContext(), position, "last_background_resource_position");
            // Gradients are addressed by position, not guid. The stored guid is blanked, and the
            // prefs keep type GRADIENT with that position.
            DataHelper.mainPrefs.putString(editBaseActivity.getContext(), "last_background_resource_guid", "");
            // The key is built from the position, so position 3 is tracked as gradient_3, the same
            // key stored in resourceKey below.
            MaterialTracker.getInstance().postMaterialData(editBaseActivity.getMainItemType(), "background", "NA", "gradient_" + position);
            BackgroundData backgroundData = editBaseActivity.backgroundData;
            // Clearing the group leaves selectedIndex as the only identifier, which matches the
            // GRADIENT resource type set next.
            backgroundData.backgroundGroup = null;
            backgroundData.selectedIndex = position;
            backgroundData.resourceType = BackgroundData.ResourceType.GRADIENT;
            backgroundData.resourceKey = "gradient_" + position;
            editBaseActivity.gradientBackground = gradientBackground;
            // postValue hands the same backgroundData object to LiveData observers asynchronously,
            // so every field is filled in before the post.
            editBaseActivity.backgroundViewModel.backgroundData.postValue(editBaseActivity.backgroundData);
            ((BackgroundBlurListener) backgroundModelItem.listener).selectionListener.onBackgroundApplied(backgroundType, drawable);
            EventBus.getDefault().post(new ProFlagRefreshEvent());
            DraftSession draftSession = editBaseActivity.draftManager;
            // Without a draft session nothing is written to a draft, but the live edit has already
            // been updated above.
            if (draftSession != null) {
                BackgroundDraftInfo orCreateBackgroundInfo = draftSession.getOrCreateBackgroundInfo();
                orCreateBackgroundInfo.setResourceType(backgroundType);
                orCreateBackgroundInfo.setBackgroundItemGroup(null);
                orCreateBackgroundInfo.setColorIndex(position);
            }
        }
        backgroundModelItem.solidAdapter.setSelectedPosition(-1);
    }

    /**
     * Handles a poster tap on the save-result screen. A detached fragment has no activity, so the
     * tap is ignored. A downloaded poster opens at once and an undownloaded one starts a download.
     * Any other state, such as one already downloading, falls to default and does nothing.
     */
    @Override
    public final void onItemClick(int position, PosterItem posterItem) {
        SaveResultFragment saveResultFragment = (SaveResultFragment) this.owner;
        BaseEditActivity editBaseActivity = (BaseEditActivity) saveResultFragment.getActivity();
        if (editBaseActivity != null) {
            Analytics.getInstance().sendEvent("click_poster_item", Analytics.AnalyticsParams.create(posterItem.guid));
            switch (posterItem.downloadState) {
                case DOWNLOADED:
                    saveResultFragment.openSavedPoster(editBaseActivity, posterItem);
                    break;
                case UN_DOWNLOAD: {
                    PosterDownloadCallback posterDownloadCallback = new PosterDownloadCallback(saveResultFragment, position, posterItem, editBaseActivity);
                    Analytics analytics = Analytics.getInstance();
                    String guid = posterItem.guid;
                    analytics.sendEvent("click_poster_item_download", Analytics.AnalyticsParams.create(guid));
                    // The state flips to DOWNLOADING before the download starts. A second tap on
                    // the same item then lands in the default branch instead of starting a second
                    // download.
                    posterItem.downloadState = DownloadState.DOWNLOADING;
                    posterDownloadCallback.onTextChosen(guid);
                    // Progress and result are reported through two listeners that share the same
                    // callback object, fragment and item.
                    AssetDownloader.getInstance().downloadPoster(saveResultFragment.getContext(), posterItem, position, new DownloadProgressListener(posterDownloadCallback, saveResultFragment, posterItem), new DownloadResultListener(posterDownloadCallback, saveResultFragment, posterItem));
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Forwards the chosen poster to the poster center activity, reached through the callback's
     * owner fragment. That fragment must be attached, because its activity is cast and called
     * directly.
     */
    @Override
    public final void onPosterSelected(PosterItem posterItem) {
        ((PosterCenterActivity) ((PosterCenterCallback) this.owner).owner.getActivity()).onPosterSelected(posterItem);
    }

    /**
     * Sets the strength of the filter the dispatcher holds. The filter keeps the value, so it is
     * in place once the filter's program is built.
     */
    public final void onValueChanged(float value) {
        ((FilterUtils.AdjustableFilter) this.owner).setAdjustValue(value);
    }

    /**
     * Hides the feedback keyboard once the scroll view is back at the very top, meaning it can no
     * longer scroll up and its vertical offset is 0.
     */
    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        RateFeedbackDialog rateFeedbackDialog = (RateFeedbackDialog) this.owner;
        // The result is unused. The call only throws NullPointerException when owner is null.
        rateFeedbackDialog.getClass();
        if (!nestedScrollView.canScrollVertically(-1) && scrollY == 0) {
            AppUtils.hideKeyboard(rateFeedbackDialog.binding.etOthers);
        }
    }
}

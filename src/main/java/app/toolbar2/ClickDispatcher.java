package app.toolbar2;

import android.view.KeyEvent;
import android.view.View;

import app.graphics.ShapePicture;
import com.suke.widget.SwitchButton;
import com.welvelix.photoeditor.more.customerback.ui.activity.PushResourceActivity;
import com.welvelix.photoeditor.photopicker.ui.PhotosSingleSelectorActivity;
import com.welvelix.photoeditor.poster.PosterItemTextView;
import com.welvelix.photoeditor.tools.alvavel.ui.activity.AlvaVelMainActivity;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.sticker.StickerItemAdapter;
import com.twitter.sdk.android.tweetcomposer.internal.util.ObservableScrollView;

import ads.interstitial.InterstitialAdsHelper;
import app.graphics.StreamSource;
import ratio.RatioAdapter;
import toolbar.ToolbarManager;
import com.welvelix.photoeditor.toolbar.ui.activity.ToolbarSettingActivity;
import scrapbook.ScrapbookStyleAdapter;

/**
 * Shared listener whose behavior is chosen by {@code actionId}.
 */
public final class ClickDispatcher implements PosterAdapter.OnPosterSelectedListener, RatioAdapter.RatioClickListener, StickerItemAdapter.StickerItemListener, InterstitialAdsHelper.InterstitialListener, StreamSource.LoadCallback, ScrapbookStyleAdapter.StyleListener, SwitchButton.OnCheckedChangeListener, ObservableScrollView.a_2 {

    /**
     * Cast to the type each callback expects; a target that does not match actionId throws
     * ClassCastException.
     */
    public final KeyEvent.Callback target;
    /**
     * Fixed at construction; it picks the branch in onResult.
     */
    public final int actionId;

    public ClickDispatcher(KeyEvent.Callback target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onResult(boolean z) {
        // Handle the response based on the type of actionId
        switch (actionId) {
            // The return page is tracked before the activity finishes.
            case 3:
                PushResourceActivity pushResourceActivity = (PushResourceActivity) target;
                pushResourceActivity.pageTracker.onShowAdsSuccess("I_UserReturnPage");
                pushResourceActivity.openTargetAndFinish();
                break;
            case 4:
                PhotosSingleSelectorActivity action = (PhotosSingleSelectorActivity) target;
                action.returnSelectedPhotos();
                break;
            // Every actionId other than 3 and 4 ends here, so the target must then be a
            // AlvaVelMainActivity.
            default:
                // Finish the current activity
                AlvaVelMainActivity alvaVelActivity = (AlvaVelMainActivity) target;
                alvaVelActivity.finish();
                break;
        }
    }

    /**
     * The switch of ToolbarSettingActivity. Turning it on enables the notification toolbar and puts
     * the cover back, so turning it off again goes through the cover's dialogs.
     */
    @Override
    public final void onCheckedChanged(SwitchButton view, boolean isChecked) {
        ToolbarSettingActivity activity = (ToolbarSettingActivity) target;
        if (isChecked) {
            ToolbarManager.getInstance(activity);
            ToolbarManager.enableToolbar(activity);
            activity.mTvCover.setVisibility(View.VISIBLE);
            activity.toolbarEnabled = true;
        }
    }

    /**
     * 当广告成功显示时调用
     */
    @Override
    public final void onAdShowed() {
    }

    /**
     * 动态资源加载时调用
     *
     * @param resource 已加载的资源
     */
    @Override
    public final void onResourceLoaded(ShapePicture resource) {
        PosterItemTextView textView = (PosterItemTextView) target;
        textView.watermarkBg = resource.getDrawable();
        // The colour drawable is cleared and the bounds are flagged before invalidate, so the next
        // draw starts from the new state.
        textView.colorBgDrawable = null;
        textView.boundsDirty = true;
        textView.invalidate();
    }
}

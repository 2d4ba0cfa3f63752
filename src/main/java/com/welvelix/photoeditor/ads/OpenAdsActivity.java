/*
 * A full-screen host that shows one interstitial ad for the "ad_scene" intent extra and then
 * finishes. onCreate reads the scene and "next_action", and restores isShowingAd after recreation.
 * onResume chooses the path. If an ad was already showing, it finishes. If an interstitial is
 * ready, it shows a one-second loading dialog before an ActionRunnable, or it shows the ad at
 * once. If neither holds, it finishes. finishWithNextAction is the single exit that sets the
 * result. nextActionDone keeps a later resume from running it again.
 */
package com.welvelix.photoeditor.ads;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.ads2.ActionRunnable;

import base.DialogHostActivity;

import app.core.Logger2;

import app.providers.MultiClickListener;

import ads.interstitial.OpenAdsListener;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.velvotra.core.AdManager;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;

import app.remoteconfig.RemoteConfigInstance;

public class OpenAdsActivity extends DialogHostActivity {
    public static final Logger2 logger = Logger2.forClass(OpenAdsActivity.class);

    /**
     * The action id handed to ActionRunnable, naming the step that runs after the loading dialog
     * delay.
     */
    private static final int ACTION_ID_LOADING = 10;

    public String adScene;

    /**
     * When true at onResume, the return is treated as coming back from the ad. It is saved in
     * onSaveInstanceState so that it survives recreation.
     */
    public boolean isShowingAd;

    /**
     * Set by finishWithNextAction, so a later onResume only calls finish and does not repeat the
     * result.
     */
    public boolean nextActionDone;

    /**
     * Comes from the "next_action" extra and defaults to 0. Only 1 produces RESULT_OK.
     */
    public int nextAction;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View contentView = new LinearLayout(this);
        contentView.setOnClickListener(new MultiClickListener(this,4));
        setContentView(contentView);

        if (savedInstanceState != null) {
            isShowingAd = savedInstanceState.getBoolean("is_showing_ad");
        }
        nextAction = getIntent().getIntExtra("next_action", 0);
        adScene = getIntent().getStringExtra("ad_scene");

        // Without a scene no ad can be requested, so the activity exits at once through the normal
        // result path.
        if (TextUtils.isEmpty(adScene)) {
            logger.error("AdPresenterStr is null", null);
            finishWithNextAction();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        String msg = "onResume = " + System.currentTimeMillis();
        logger.debug(msg);
        if (isShowingAd) {
            logger.debug("mIsShowingAd = true, do next action");
            // A finishing activity must not run the exit logic a second time.
            if (this.isFinishing()) {
                return;
            }
            if (this.nextActionDone) {
                logger.debug("Already do next action. Finish");
                finish();
                return;
            }
            finishWithNextAction();
        } else if (AdManager.getInstance().isInterstitialAdReady()) {
            logger.debug("Show enter interstitial ads" + adScene);
            // This remote flag defaults to true. It decides between showing the loading dialog
            // first and showing the ad immediately.
            if(RemoteConfigInstance.getInstance().getBooleanWithLanguage("", "ShowLoadingBeforeOpenInterstitialAd", true)) {
                final Context applicationContext = this.getApplicationContext();
                ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
                parameter.message = applicationContext.getString(R.string.loading_sponsor_content);
                // The dialog is not cancelable, so the user cannot dismiss it during the delay.
                parameter.cancelable = false;
                parameter.ownerId = "loading_sponsor_content";

                ProgressDialogFragment fragment = new ProgressDialogFragment();
                Bundle args = new Bundle();
                args.putParcelable("parameter", parameter);
                fragment.setArguments(args);
                fragment.mProgressListener = null;
                fragment.showSafely(OpenAdsActivity.this, "loading_sponsor_content");

                // After 1000 ms ActionRunnable runs on this activity with ACTION_ID_LOADING. The
                // no-argument Handler binds to the current thread's looper, which is the main
                // thread in onResume.
                new Handler().postDelayed(new ActionRunnable(this, ACTION_ID_LOADING), 1000);
            } else {
                AdManager.getInstance().showInterstitialAd(this, adScene, new OpenAdsListener(this));
            }


        } else {
            logger.error("Ad not loaded, just finish", null);
            finishWithNextAction();
        }

    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Written before super so the flag is in the bundle that onCreate later reads.
        outState.putBoolean("is_showing_ad", isShowingAd);
        super.onSaveInstanceState(outState);
    }

    /**
     * Back presses are ignored, so the user cannot leave while the ad or the loading dialog is up.
     */
    @Override
    public final void onBackPressed() {
        // Do nothing
    }

    /**
     * Returns early if already finishing, so repeated calls cannot change the result. For example,
     * nextAction 1 sets RESULT_OK with an empty Intent before finishing; 0 or any other value
     * finishes with no result set.
     */
    public final void finishWithNextAction() {
        if (isFinishing()) {
            return;
        }

        switch (nextAction) {

            case 1:
                setResult(RESULT_OK, new Intent());
                finish();
                break;
            default:
                finish();
                break;
        }
        nextActionDone = true;
    }
    @Override
    public final void onActivityResult(int requestCode, int resultCode , @Nullable Intent data) {
        String msg = "onActivityResult = " + System.currentTimeMillis();
        logger.debug(msg);
        // Results for request code 100 are passed to the caller unchanged, and then this screen
        // closes.
        if(100 == requestCode) {
                setResult(resultCode, data);
                finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }
}

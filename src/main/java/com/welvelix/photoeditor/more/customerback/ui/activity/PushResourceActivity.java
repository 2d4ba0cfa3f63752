/*
 * Shows a returning-user page for one pushed resource and leaves it through an optional
 * interstitial ad. onCreate reads a PushResourceBean from the launching intent and fills the top
 * image, title, description and feature image from it. The close, confirm and learn-more taps and
 * the back key each record an action in actionType, then either show the "I_UserReturnPage"
 * interstitial or go straight to openTargetAndFinish. adShowing is the shared state: once it is
 * set, no further ad is tried and later exits go straight through. Of the three actions, only
 * learn-more opens another screen before the page finishes.
 */
package com.welvelix.photoeditor.more.customerback.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.model.StoreCenterType;
import com.welvelix.photoeditor.main.ui.activity.PosterCenterActivity;
import com.welvelix.photoeditor.main.ui.activity.StoreCenterActivity;
import com.welvelix.photoeditor.more.customerback.bean.PushResourceBean;
import com.welvelix.photoeditor.more.customerback.constants.CustomerBackPlayBillingConstants;

import ads.interstitial.InterstitialAdsHelper;
import ads.interstitial.InterstitialTracker;

import permission.BaseActivity;

import mvp.Presenter;

import image.ImageLoader;

import app.toolbar2.ClickDispatcher;

public class PushResourceActivity extends BaseActivity<Presenter> implements View.OnClickListener {

    public final static int defaultCode = 0;
    public AppCompatImageView topImage;
    public AppCompatImageView featureImage;
    public AppCompatTextView titleText;
    public AppCompatTextView referText;
    public PushResourceBean resourceBean;
    public PushResourceActivity activity;

    public boolean adShowing = false;
    public InterstitialTracker pageTracker;
    public CustomerBackPlayBillingConstants.ACTION_TYPE actionType = CustomerBackPlayBillingConstants.ACTION_TYPE.CLOSE;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_resource);
        // The tracker is built before anything else because onBackPressed and tryShowReturnAd call
        // it on exit; entering the scene here happens once per creation.
        pageTracker = new InterstitialTracker(this, "I_UserReturnPage");
        pageTracker.onEnterScene();
        activity = this;
        AppCompatImageView closeImg = findViewById(R.id.iv_close);
        closeImg.setOnClickListener(this);
        findViewById(R.id.tv_feature_confirm).setOnClickListener(this);
        topImage = findViewById(R.id.iv_top_image);
        titleText = findViewById(R.id.tv_feature_title);
        referText = findViewById(R.id.tv_feature_refer);
        featureImage = findViewById(R.id.iv_feature_image);

        AppCompatTextView learnMoreText = findViewById(R.id.tv_learn_more);
        learnMoreText.setVisibility(View.VISIBLE);
        // setFlags replaces the paint's whole flag set with the underline flag, which is why
        // antialiasing is switched back on right after.
        learnMoreText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        learnMoreText.getPaint().setAntiAlias(true);
        learnMoreText.setOnClickListener(this);

        Intent intent = getIntent();
        if (intent != null) {
            // With no intent or no extra, resourceBean stays null and the views keep their layout
            // defaults, but the learn-more path in openTargetAndFinish still reads the bean.
            resourceBean = intent.getParcelableExtra("customer_back_bean");
        }

        if (resourceBean != null) {
            ImageLoader.with(activity.getApplicationContext()).load(resourceBean.topImageUrl).into(topImage);
            titleText.setText(resourceBean.title);
            referText.setText(resourceBean.description);
            ImageLoader.with(activity.getApplicationContext()).load(resourceBean.imageUrl).placeholder(R.drawable.img_customer_back_default).into(featureImage);
        }

    }

    @Override
    public final void onBackPressed() {
        // Back always counts as an ad trigger; actionType is reset to CLOSE before the ad so that
        // a later openTargetAndFinish does not navigate.
        pageTracker.onTriggerAds("I_UserReturnPage");
        if (!adShowing && InterstitialAdsHelper.canShowInterstitial(
                this, "I_UserReturnPage")) {
            actionType = CustomerBackPlayBillingConstants.ACTION_TYPE.CLOSE;
            adShowing = true;
            InterstitialAdsHelper.showInterstitial(this, new ClickDispatcher(this, 3), "I_UserReturnPage");
        } else {
            // No ad this time: the request is logged together with whether one was already shown,
            // then the page closes at once.
            pageTracker.onAdsRequested("I_UserReturnPage", adShowing);
            openTargetAndFinish();
        }
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // Each button only records its action; the shared ad gate decides when it runs, so any
        // target screen opens after the ad rather than before it.
        switch (v.getId()) {
            case R.id.iv_close:
                actionType = CustomerBackPlayBillingConstants.ACTION_TYPE.CLOSE;
                tryShowReturnAd();
                break;
            case R.id.tv_feature_confirm:
                actionType = CustomerBackPlayBillingConstants.ACTION_TYPE.CONFIRM;
                tryShowReturnAd();
                break;
            case R.id.tv_learn_more:
                actionType = CustomerBackPlayBillingConstants.ACTION_TYPE.LEARN_MORE;
                tryShowReturnAd();
                break;

            default:
                break;

        }
    }

    /**
     * When an ad is already showing or none can be shown, the request is logged and the action
     * runs now. Otherwise adShowing is set before the ad starts so repeated taps cannot request
     * another, and the action runs from onResult whether or not the ad actually appeared.
     */
    public final void tryShowReturnAd() {
        if (adShowing || !InterstitialAdsHelper.canShowInterstitial(
                this, "I_UserReturnPage")) {
            pageTracker.onAdsRequested("I_UserReturnPage", adShowing);
            openTargetAndFinish();
        } else {
            adShowing = true;

            InterstitialAdsHelper.showInterstitial(this, new InterstitialAdsHelper.InterstitialListener() {
                @Override
                public void onAdShowed() {
                    pageTracker.onShowAdsSuccess("I_UserReturnPage");
                }

                @Override
                public void onResult(boolean adShowed) {
                    openTargetAndFinish();
                }

            }, "I_UserReturnPage");
        }
    }

    /**
     * CLOSE and CONFIRM only finish with a fade. LEARN_MORE compares the bean type
     * case-insensitively: the background type opens the store on its background tab, the poster
     * type opens the poster center, and any other type falls back to the sticker tab; each route
     * passes resourceId along, and all of them need a non-null resourceBean and type.
     */
    public final void openTargetAndFinish() {
        if (actionType == CustomerBackPlayBillingConstants.ACTION_TYPE.LEARN_MORE) {
            if (resourceBean.type.equalsIgnoreCase("action_jump_customer_back_background")) {
                Intent intent = new Intent(this, StoreCenterActivity.class);
                intent.putExtra("select_item", StoreCenterType.BACKGROUND);
                intent.putExtra("from_jump", false);
                intent.putExtra("resource_id", resourceBean.resourceId);
                startActivity(intent);
            } else if (resourceBean.type.equalsIgnoreCase("action_jump_customer_back_poster")) {
                PosterCenterActivity.launch(PushResourceActivity.this, resourceBean.resourceId, true, true, null);
            } else {
                Intent intent = new Intent(this, StoreCenterActivity.class);
                intent.putExtra("select_item", StoreCenterType.STICKER);
                intent.putExtra("from_jump", false);
                intent.putExtra("resource_id", resourceBean.resourceId);
                startActivity(intent);
            }
        }
        // The fade is requested before finish so it is used for this page's exit animation.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

}

/*
 * Shows a returning user one promoted item and handles how they leave the screen. The screen loads
 * a section of items either from server config or from a bundled raw JSON resource, then finds the
 * item whose id came in the launch intent. It fills the image, title and text views from that item
 * and appends the id to an '@'-joined history in preferences. Each button sets actionType and then
 * goes through onActionSelected. Non-pro users may be shown an interstitial on exit or sent to a
 * store, tutorial or tool screen, while pro users just finish with RESULT_OK.
 */
package com.welvelix.photoeditor.more.customerback.ui.activity;

import app.customerback.CustomerBackConfigLoader;

import app.helper.DataHelper;

import app.model.CustomerBackItem;

import app.model.CustomerBackSection;

import app.core.SharedPrefs;

import app.purchase.EntryLauncher;

import app.purchase.TrialChecker;

import app.utils.RawResourceIo;

import ads.interstitial.InterstitialAdsHelper;

import ads.interstitial.InterstitialTracker;

import mvp.Presenter;

import analytics.Analytics;

import permission.BaseActivity;

import image.ImageLoader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import app.config.AppConfig;
import com.welvelix.photoeditor.main.model.StoreCenterType;
import com.welvelix.photoeditor.main.ui.activity.PosterCenterActivity;
import com.welvelix.photoeditor.main.ui.activity.StoreCenterActivity;
import com.welvelix.photoeditor.main.ui.activity.TutorialActivity;
import com.welvelix.photoeditor.more.customerback.constants.CustomerBackPlayBillingConstants;

import java.util.List;

public class CustomerBackCommonActivity extends BaseActivity<Presenter> implements View.OnClickListener {
    /**
     * Holds this activity once onCreate runs; it is used as the Context for the raw config read
     * and to reach the application context in bindResource.
     */
    public CustomerBackCommonActivity selfActivity;
    public InterstitialTracker userReturnHelper;
    /**
     * Becomes true once an interstitial has been requested, so each instance asks for at most one
     * exit ad; later exit attempts go straight to finishWithResult.
     */
    public boolean returnAdRequested = false;
    public AppCompatImageView topImage;
    public AppCompatTextView featureTitle;
    public AppCompatTextView featureRefer;
    public AppCompatImageView featureImage;
    public AppCompatTextView learnMoreView;
    /**
     * Set from section.items only when a section loads; it stays null otherwise, so bindResource
     * must not run before that point.
     */
    public List<CustomerBackItem> resourceList;
    /**
     * Stays null when no item id matches; onActionSelected checks for this before choosing a
     * destination.
     */
    public CustomerBackItem currentResource;
    /**
     * Starts as CLOSE, is overwritten by each click before onActionSelected, and is reset to CLOSE
     * when the exit ad path starts.
     */
    public CustomerBackPlayBillingConstants.ACTION_TYPE actionType = CustomerBackPlayBillingConstants.ACTION_TYPE.CLOSE;
    public static final int INITIAL_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_back);
        selfActivity = this;
        // The tracker and every ad call below use the same placement key, so enter, trigger,
        // request and success events are counted against one placement.
        userReturnHelper = new InterstitialTracker(this, "I_UserReturnPage");
        userReturnHelper.onEnterScene();
        ((AppCompatImageView) findViewById(R.id.iv_close)).setOnClickListener(this);
        findViewById(R.id.tv_feature_confirm).setOnClickListener(this);
        topImage = findViewById(R.id.iv_top_image);
        featureTitle = findViewById(R.id.tv_feature_title);
        featureRefer = findViewById(R.id.tv_feature_refer);
        featureImage = findViewById(R.id.iv_feature_image);
        learnMoreView = findViewById(R.id.tv_learn_more);
        learnMoreView.setOnClickListener(this);
        CustomerBackSection section;
        // The same flag also decides in bindResource whether titles and texts are literal strings
        // or string resource names.
        if (AppConfig.useServerCustomerBackConfig()) {
            section = CustomerBackConfigLoader.loadUserReturnConfig();
        } else {
            String jsonConfig = RawResourceIo.readRawString(R.raw.customer_back_common, selfActivity);
            section = CustomerBackConfigLoader.parseConfig(jsonConfig);
        }
        // With no section, no views are bound and nothing is recorded, so the screen shows its
        // layout defaults.
        if (section != null) {
            Intent intent = getIntent();
            resourceList = section.items;
            // Developer test launches bind the item named by a different extra and skip the
            // shown-history write.
            if (intent.getBooleanExtra("isDeveloperTest", false)) {
                bindResource(intent.getStringExtra("commentItemId"));
            } else {
                String resourceId = intent.getStringExtra("selected_id");
                bindResource(resourceId);
                // Record the shown resource ids, joined with '@'
                SharedPrefs mainPrefs = DataHelper.mainPrefs;
                // History grows by appending: the first show of "a" stores "a", then showing "b"
                // stores "a@b", and showing "a" again gives "a@b@a" because duplicates are not
                // removed.
                String showedList = mainPrefs.getString(this, "customer_back_resources_has_shown_list", null);
                if (showedList == null) {
                    mainPrefs.putString(this, "customer_back_resources_has_shown_list", resourceId);
                } else {
                    mainPrefs.putString(this, "customer_back_resources_has_shown_list", String.format("%s@%s", showedList, resourceId));
                }
            }
        }
    }

    /**
     * Does a linear search calling equals on each item's id, so the first item with that id wins
     * and a null resourceId matches nothing, leaving every view unbound.
     */
    public final void bindResource(String resourceId) {
        CustomerBackItem resource = null;
        for (CustomerBackItem item : resourceList) {
            if (item.id.equals(resourceId)) {
                resource = item;
                break;
            }
        }
        if (resource != null) {
            currentResource = resource;
            // Image loads use the application context rather than the activity.
            Context context = selfActivity.getApplicationContext();
            ImageLoader.with(context)
                    .load(resource.typeImageUrl)
                    .into(topImage);
            String title = resource.title;
            // When AppConfig.useServerCustomerBackConfig() is true, the config title is shown as is. Otherwise it is treated as a
            // string resource name, and getIdentifier returns 0 when no such name exists.
            if (!AppConfig.useServerCustomerBackConfig()) {
                Resources res = context.getResources();
                int titleResId = res.getIdentifier(title, "string", getPackageName());
                String titleStr = null;
                if (titleResId > 0) {
                    titleStr = res.getString(titleResId);
                }
                if (titleStr != null) {
                    title = titleStr;
                } else {
                    // The frame text is set before the switch so that types without a case, such
                    // as RESOURCE_POSTER, keep the frame title.
                    title = getResources().getString(R.string.text_customer_back_frame);
                    switch (currentResource.resourceType) {
                        case RESOURCE_FRAME:
                            title = getResources().getString(R.string.text_customer_back_frame);
                            break;
                        case RESOURCE_BACKGROUND:
                            title = getResources().getString(R.string.text_customer_back_background);
                            break;
                        case RESOURCE_STICKER:
                            title = getResources().getString(R.string.text_customer_back_sticker);
                            break;
                        case RESOURCE_LAYOUT:
                            title = getResources().getString(R.string.text_customer_back_layout);
                            break;
                        case SIMILAR_PHOTO:
                            title = getResources().getString(R.string.text_customer_back_similar_photo);
                            break;
                        case FEATURE_RECOMMEND:
                            title = getResources().getString(R.string.text_customer_back_straw);
                            break;
                        case TUTORIAL:
                            title = getResources().getString(R.string.text_customer_back_tutorial);
                            break;
                        default:
                            break;
                    }
                }
            }
            featureTitle.setText(title);
            String refer = resource.content;
            // The content text follows the same rule as the title: it is a literal string with
            // server config, otherwise a resource name, falling back to the frame text for types
            // without a case.
            if (!AppConfig.useServerCustomerBackConfig()) {
                Resources res = context.getResources();
                int referResId = res.getIdentifier(refer, "string", getPackageName());
                String referStr = null;
                if (referResId > 0) {
                    referStr = res.getString(referResId);
                }
                if (referStr != null) {
                    refer = referStr;
                } else {
                    refer = getResources().getString(R.string.text_customer_back_frame_refer);
                    switch (currentResource.resourceType) {
                        case RESOURCE_FRAME:
                            refer = getResources().getString(R.string.text_customer_back_frame_refer);
                            break;
                        case RESOURCE_BACKGROUND:
                            refer = getResources().getString(R.string.text_customer_back_background_refer);
                            break;
                        case RESOURCE_STICKER:
                            refer = getResources().getString(R.string.text_customer_back_sticker_refer);
                            break;
                        case RESOURCE_LAYOUT:
                            refer = getResources().getString(R.string.text_customer_back_layout_refer);
                            break;
                        case SIMILAR_PHOTO:
                            refer = getResources().getString(R.string.text_customer_back_simialr_photo_refer);
                            break;
                        case FEATURE_RECOMMEND:
                            refer = getResources().getString(R.string.text_customer_back_straw_refer);
                            break;
                        case TUTORIAL:
                            refer = getResources().getString(R.string.text_customer_back_tutorial_refer);
                            break;
                        default:
                            break;
                    }
                }
            }
            featureRefer.setText(refer);
            // The placeholder is shown until the remote image loads and stays if loading fails.
            ImageLoader.with(context)
                    .load(resource.imageUrl).placeholder(R.drawable.img_customer_back_default)
                    .into(featureImage);
            // The learn-more link is only made visible here, so items without directStore keep
            // whatever visibility the layout gives it.
            if (resource.directStore) {
                learnMoreView.setVisibility(View.VISIBLE);
                // setFlags replaces every paint flag with the underline flag, which clears
                // anti-aliasing, so anti-aliasing is turned back on right after.
                learnMoreView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                learnMoreView.getPaint().setAntiAlias(true);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // The system back press is handled like a close, going through the exit-ad path instead of
        // the default finish.
        showExitAdThenFinish();
    }

    public final void showExitAdThenFinish() {
        // The trigger is logged on every exit attempt, whether or not an ad is then requested.
        userReturnHelper.onTriggerAds("I_UserReturnPage");
        if (!returnAdRequested && InterstitialAdsHelper.canShowInterstitial(this, "I_UserReturnPage")) {
            returnAdRequested = true;
            // Reset to CLOSE even when the user tapped confirm, since this path is now an exit.
            actionType = CustomerBackPlayBillingConstants.ACTION_TYPE.CLOSE;
            InterstitialAdsHelper.showInterstitial(this, new InterstitialAdsHelper.InterstitialListener() {
                @Override
                public void onAdShowed() {
                    // Finishes as soon as the ad appears, so the activity is already closing
                    // behind the ad.
                    finishWithResult();
                }

                @Override
                public void onResult(boolean adShowed) {
                    if (adShowed) {
                        userReturnHelper.onShowAdsSuccess("I_UserReturnPage");
                    }
                    // onAdShowed may already have finished the activity, so this check keeps
                    // finishWithResult from running on a closing or destroyed activity.
                    if (!isFinishing() && !isDestroyed()) {
                        finishWithResult();
                    }
                }
            }, "I_UserReturnPage");
        } else {
            // Reports whether the skip happened because an ad was already requested or because
            // none could be shown.
            userReturnHelper.onAdsRequested("I_UserReturnPage", returnAdRequested);
            finishWithResult();
        }
    }

    public final void finishWithResult() {
        // Every exit through here returns RESULT_OK, so the caller cannot tell close from confirm
        // by the result code.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_feature_confirm) {
            actionType = CustomerBackPlayBillingConstants.ACTION_TYPE.CONFIRM;
            onActionSelected();
        } else if (id == R.id.iv_close) {
            actionType = CustomerBackPlayBillingConstants.ACTION_TYPE.CLOSE;
            onActionSelected();
        } else if (id == R.id.tv_learn_more) {
            actionType = CustomerBackPlayBillingConstants.ACTION_TYPE.LEARN_MORE;
            onActionSelected();
        }
    }

    public final void onActionSelected() {
        // Pro users skip both the exit ad and any destination and leave at once with RESULT_OK.
        if (!TrialChecker.getInstance(this).isProActive()) {
            if (actionType == CustomerBackPlayBillingConstants.ACTION_TYPE.LEARN_MORE) {
                if (actionType == CustomerBackPlayBillingConstants.ACTION_TYPE.LEARN_MORE && currentResource != null) {
                    // Only tutorial, sticker, background, similar-photo and poster items open
                    // another screen; other types, or a null currentResource, just close.
                    if (currentResource.resourceType == CustomerBackPlayBillingConstants.RESOURCE_TYPE.TUTORIAL) {
                        Analytics.getInstance().sendEvent("view_tutorial", null);
                        Intent tutorialActivity = new Intent(this, TutorialActivity.class);
                        // NEW_TASK is added to the tutorial launch intent.
                        tutorialActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        tutorialActivity.putExtra("guide_source", "EditGuide");
                        startActivity(tutorialActivity);
                    } else if (currentResource.resourceType == CustomerBackPlayBillingConstants.RESOURCE_TYPE.RESOURCE_STICKER) {
                        StoreCenterActivity.start(this, StoreCenterType.STICKER);
                    } else if (currentResource.resourceType == CustomerBackPlayBillingConstants.RESOURCE_TYPE.RESOURCE_BACKGROUND) {
                        StoreCenterActivity.start(this, StoreCenterType.BACKGROUND);
                    } else if (currentResource.resourceType == CustomerBackPlayBillingConstants.RESOURCE_TYPE.SIMILAR_PHOTO) {
                        EntryLauncher.getInstance().startAlvaVelClean(this);
                    } else if (currentResource.resourceType == CustomerBackPlayBillingConstants.RESOURCE_TYPE.RESOURCE_POSTER) {
                        PosterCenterActivity.launch(this, null, false, false, null);
                    }
                }
                // Calls finish without setResult, so a learn-more exit does not return RESULT_OK
                // like the other exits do.
                finish();
            } else {
                // Confirm and close both take the exit-ad path for non-pro users; confirm opens no
                // other screen here.
                showExitAdThenFinish();
            }
        } else {
            finishWithResult();
        }
    }
}

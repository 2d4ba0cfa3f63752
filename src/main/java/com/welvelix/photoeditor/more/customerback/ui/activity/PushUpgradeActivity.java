/*
 * Presents a subscription upgrade offer to a returning user and drives its purchase flow. Content
 * comes from a PushResourceBean in the intent when present, otherwise from a locally loaded
 * discount config, whose display count is kept in the "main" shared preferences. Unless the user
 * is already pro, onCreate starts a SKU query through ProLicenseController, and billingListener
 * reacts to each billing event by toggling the loading overlay, enabling the confirm button,
 * filling the discount and price text, or showing a dialog or toast. The confirm button pulses for
 * the life of the page and the animator is stopped in onDestroy. Back may show one interstitial
 * before the page finishes with RESULT_OK.
 */
package com.welvelix.photoeditor.more.customerback.ui.activity;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.license.business.model.ThinkSku;
import com.welvelix.photoeditor.main.ui.activity.ProRalviLinActivity;
import com.welvelix.photoeditor.more.customerback.bean.PushResourceBean;

import app.model.UpgradeItem;

import app.customerback.CustomerBackConfigLoader;

import app.remoteconfig.ConfigObject;
import app.remoteconfig.RemoteConfigInstance;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Collections;

import analytics.Analytics;

import permission.BaseActivity;

import mvp.Presenter;

import ads.interstitial.InterstitialAdsHelper;

import image.ImageLoader;

import device.DeviceInfo;

import app.purchase.PushUpgradeSkuLoadCallback;
import app.purchase.ProLicenseController;

import app.billing.LicenseChecker;
import app.billing.PurchaseController;

import app.dialog3.SubscribeSuccessDialog;
import app.dialog3.ClickRouter;

import app.click2.EditToolbarClickListener;

public class PushUpgradeActivity extends BaseActivity<Presenter> {

    public final static int defaultCode = 0;
    @Nullable
    public View loadingContainer;

    public AppCompatTextView titleText;
    public AppCompatTextView referText;
    public AppCompatImageView featureImage;
    public AppCompatTextView confirmButton;
    public AppCompatTextView upgradePriceText;
    @Nullable
    public PushResourceBean resourceBean;
    @Nullable
    public ThinkSku selectedSku;
    @Nullable
    public UpgradeItem promoInfo;
    public PushUpgradeActivity self;

    /**
     * Does nothing when the layout has no loading container, so billing callbacks can call it
     * without checking.
     */
    public final void setLoadingVisible(boolean visible) {
        if (loadingContainer == null)
            return;
        loadingContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public ObjectAnimator pulseAnimator;

    @NonNull
    public final ProLicenseController.UpgradeCallback billingListener = new ProLicenseController.UpgradeCallback() {
        @Override
        public void onInventoryQueried() {

        }

        @Override
        public void onInventoryFailed() {
            setLoadingVisible(false);
            new ProRalviLinActivity.GPUnavailableDialogFragment().showSafely(PushUpgradeActivity.this, "GPUnavailableDialogFragment");
        }

        @Override
        public void onLoadingStart() {
            // The confirm button stays disabled until onSkuItemsLoaded has picked a SKU, so a
            // purchase cannot be started before a price is known.
            setLoadingVisible(true);
            if (confirmButton != null) {
                confirmButton.setEnabled(false);
            }
        }

        @Override
        public void onQueryFinished() {
            setLoadingVisible(false);
        }

        @Override
        @SuppressLint("StringFormatMatches")
        public void onSkuItemsLoaded(int initiallySelectedSkuItemPosition, ArrayList skuItems) {
            // Already pro: no SKU is selected and the confirm button stays disabled from
            // onLoadingStart.
            if (LicenseChecker.getInstance(self).isPro()) return;

            // An out-of-range position falls back to the first item, so the list must not be
            // empty; for example, position 2 in a two-item list selects item 0.
            if (initiallySelectedSkuItemPosition >= 0 && initiallySelectedSkuItemPosition < skuItems.size()) {
                selectedSku = (ThinkSku) skuItems.get(initiallySelectedSkuItemPosition);
            } else {
                selectedSku = (ThinkSku) skuItems.get(0);
            }

            if (selectedSku != null) {
                // The discount text is filled only on the config-driven page, so a pushed bean
                // keeps its own description. The discount is a fraction scaled by 100 and
                // truncated: 0.8 gives 80, 0.255 gives 25.
                if (resourceBean == null && referText != null) {
                    if (promoInfo != null) {
                        // The config content is used as the format string here, so it must hold
                        // one integer placeholder for the percent.
                        referText.setText(String.format(promoInfo.info.content, (int) (selectedSku.discountPercent * 100.0)));
                    } else {
                        referText.setText(String.format(getString(R.string.text_customer_back_upgrade_refer), (int) (selectedSku.discountPercent * 100.0)));
                    }
                }
                if (confirmButton != null) {
                    confirmButton.setEnabled(true);
                }
                // The price goes through String.valueOf and BigDecimal so it is formatted from its
                // printed digits, then shown with exactly two decimals: 29.9 becomes 29.90.
                DecimalFormat operationFormat = new DecimalFormat("0.00");
                BigDecimal bg = new BigDecimal(String.valueOf(selectedSku.getPriceInfo().price));
                upgradePriceText.setText(String.format(getString(R.string.text_discount_year_price), operationFormat.format(bg)));
            }

        }


        @Override
        public void onPurchaseStart() {
            setLoadingVisible(true);
        }

        @Override
        public void onPurchaseEnd() {
            setLoadingVisible(false);
        }

        @Override
        public void onNoPurchaseFound() {

        }

        @Override
        public void onSubInvalid() {
            setLoadingVisible(false);
            // Same visible outcome as onRefreshUi, but no purchase-success analytics event is
            // sent.
            SubscribeSuccessDialog.newInstance("", false, true).showSafely(PushUpgradeActivity.this, "SubscribeSuccessDialogFragment");
            Toast.makeText(PushUpgradeActivity.this, getString(R.string.dialog_message_license_upgraded), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onAlreadyPro() {

        }

        @Override
        public void onRefreshUi() {
            Analytics analytics = Analytics.getInstance();
            // The event carries the purchase scene, the install-day count and the launch count;
            // launch_times is sent as a string and is 0 when preferences are unavailable.
            HashMap map = new HashMap<>(Collections.singletonMap("purchase_scene", "pro_push_promote"));
            map.put("install_days_count", DeviceInfo.getInstallDaysCount(PushUpgradeActivity.this));
            SharedPreferences sharedPreferences = getSharedPreferences("main", MODE_PRIVATE);
            map.put("launch_times", String.valueOf(sharedPreferences == null ? 0 : sharedPreferences.getInt("launch_times", 0)));
            analytics.sendEvent("IAP_Success", map);

            setLoadingVisible(false);
            SubscribeSuccessDialog.newInstance("", false, true).showSafely(PushUpgradeActivity.this, "SubscribeSuccessDialogFragment");
            Toast.makeText(PushUpgradeActivity.this, getString(R.string.dialog_message_license_upgraded), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onNetworkUnavailable() {

        }

        @Override
        public void onPriceLoadingEnd() {

            setLoadingVisible(false);
        }

        @Override
        public void onDismiss() {
            setLoadingVisible(false);
            ProRalviLinActivity.FinishActivityDialogFragment finishActivityDialogFragment = new ProRalviLinActivity.FinishActivityDialogFragment();
            if (!finishActivityDialogFragment.isAdded()) {
                finishActivityDialogFragment.showSafely(PushUpgradeActivity.this, "GPPriceLaidFailedDialogFragment");
            }

        }

        @Override
        public void onSubPurchaseStart() {
            setLoadingVisible(true);
        }

        @Override
        public void onMessage(String msg) {
            setLoadingVisible(false);
            Toast.makeText(self, msg, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onServiceUnavailable() {
            ProRalviLinActivity.GPBillingUnavailableDialogFragment f = new ProRalviLinActivity.GPBillingUnavailableDialogFragment();
            f.showSafely(PushUpgradeActivity.this, "GPBillingUnavailableDialogFragment");
        }
    };

    /**
     * Limits this page to one interstitial attempt on back.
     */
    public boolean returnAdShown = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_back_upgrade);
        self = this;
        loadingContainer = findViewById(R.id.fl_pro_promotion_loading_container);
        titleText = findViewById(R.id.tv_feature_title);
        referText = findViewById(R.id.tv_feature_refer);
        featureImage = findViewById(R.id.iv_feature_image);
        confirmButton = findViewById(R.id.tv_feature_confirm);
        upgradePriceText = findViewById(R.id.tv_upgrade_price);
        AppCompatImageView closeImg = findViewById(R.id.iv_close);
        closeImg.setOnClickListener(new ClickRouter(this, 23));
        confirmButton.setOnClickListener(new EditToolbarClickListener(this, 9));

        Intent intent = getIntent();
        if (intent != null) {
            resourceBean = intent.getParcelableExtra("customer_back_bean");
        }

        // A pushed bean takes priority; the discount config is read, and its display count
        // recorded, only when no bean came with the intent.
        if (resourceBean != null) {
            titleText.setText(resourceBean.title);
            referText.setText(resourceBean.description);
            ImageLoader.with(self.getApplicationContext()).load(resourceBean.imageUrl).placeholder(R.drawable.img_customer_back_default).into(featureImage);
        } else {
            promoInfo = CustomerBackConfigLoader.loadDiscountConfig(this);
            if (promoInfo != null) {
                titleText.setText(promoInfo.info.title);
                referText.setText(promoInfo.info.content);
                ImageLoader.with(self.getApplicationContext()).load(promoInfo.info.imageUrl).placeholder(R.drawable.img_customer_back_default).into(featureImage);

                // Stored as "<id>@<times shown>"
                SharedPreferences sharedPreferences = getSharedPreferences("main", MODE_PRIVATE);
                // If preferences are unavailable, saveData is null and the count starts from 0,
                // and the editor below is null too, so nothing is saved.
                String saveData = sharedPreferences == null ? null : sharedPreferences.getString("show_customer_back_upgrade_data", null);
                int count = 0;
                // A value without an @ is treated like a missing one, while a non-numeric part
                // after the @ makes parseInt throw. For example, "promoA@2" is read as 2 and
                // rewritten with the current promoInfo.id and 3; the stored id is never compared.
                if (saveData != null) {
                    String[] vars = saveData.split("@");
                    if (vars.length > 1) {
                        count = Integer.parseInt(vars[1]);
                    }
                }
                count++;
                SharedPreferences preferences = getSharedPreferences("main", MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();
                if (editor != null) {
                    editor.putString("show_customer_back_upgrade_data", String.format(Locale.getDefault(), "%s@%d", promoInfo.id, count));
                    editor.apply();
                }
            }
        }


        // Scales the button down to 90% and back each second. Because the keyframes are symmetric,
        // REVERSE repeats look the same as restarts; the repeat is infinite, which is why
        // onDestroy cancels it.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.9f, 1.0f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.9f, 1.0f);
        pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(confirmButton, scaleX, scaleY);
        pulseAnimator.setDuration(1000);
        pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        pulseAnimator.setRepeatMode(ValueAnimator.REVERSE);
        pulseAnimator.start();

        // The view event is sent on every creation, whether or not a purchase follows.
        Analytics.getInstance().sendEvent("IAP_View", Collections.singletonMap("purchase_scene", "pro_push_promote"));

        ProLicenseController licenseController = ProLicenseController.getInstance(self);
        // Pro users get no SKU query, so the loading overlay never appears and the confirm button
        // keeps its layout state.
        if (!LicenseChecker.getInstance(licenseController.appContext).isPro()) {
            ProLicenseController.UpgradeCallback callback = billingListener;
            if (callback != null) {
                // Called directly so the overlay shows and the button is disabled before the query
                // starts, rather than waiting for the first billing event.
                callback.onLoadingStart();
            }
            // Falls back to the built-in product list when remote config has none
            ConfigObject productItems = RemoteConfigInstance.getInstance().getConfigObject("app_CustomerBack_PlayIabProductItems");
            // The remote product list is passed as its string form. Otherwise the inline JSON
            // offers one subscription item, also marked as recommended, with a three-day free
            // trial and a discount_percent of 0.8.
            licenseController.buildSkuList(PurchaseController.parseProductList(productItems == null
                    ? "{\n            \"iab_product_items\": [\n                {\n                    \"iab_item_type\": \"subs\",\n                    \"product_item_id\": \"photocollage.subscription_1y_02\",\n                    \"subscription_period\": \"1y\",\n                    \"support_free_trial\": true,\n                    \"free_trial_days\": 3,\n                    \"discount_percent\": 0.8\n                }\n            ],\n            \"recommended_iab_item_id\": \"photocollage.subscription_1y_02\"\n        }"
                    : productItems.toString()), callback, new PushUpgradeSkuLoadCallback(licenseController, callback));
        }

    }

    @Override
    public final void onBackPressed() {
        // returnAdShown is set before the ad is shown, so a second back press during the ad takes
        // the direct exit.
        if (!returnAdShown && InterstitialAdsHelper.canShowInterstitial(
                this, "I_UserReturnPage")) {
            returnAdShown = true;
            // onAdShowed finishes as soon as the ad appears, so onResult checks isFinishing and
            // isDestroyed to avoid finishing twice; every path sets RESULT_OK before finishing.
            InterstitialAdsHelper.showInterstitial(this, new InterstitialAdsHelper.InterstitialListener() {
                @Override
                public void onAdShowed() {
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onResult(boolean adShowed) {
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    setResult(RESULT_OK);
                    finish();
                }
            }, "I_UserReturnPage");
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onDestroy() {
        // The animator repeats forever, so it is paused and cancelled here before super tears the
        // activity down.
        if (pulseAnimator != null) {
            pulseAnimator.pause();
            pulseAnimator.cancel();
        }
        super.onDestroy();
    }
}

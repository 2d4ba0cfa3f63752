/*
 * Shows a pro-upgrade purchase dialog and updates it from billing events. onCreateView stores the
 * show time and sends an IAP_View event. onViewCreated binds the views, starts a once-per-second
 * countdown kept in a CountdownState ViewModel, asks ProLicenseController to load SKUs with
 * billingCallback, and starts a pulse animation on the subscribe view. The controller then calls
 * ProUpgradeBillingCallback, which toggles the loading overlay, shows alerts on failures, and
 * fills the discount and price texts once SKUs arrive. On a purchase it sends IAP_Success and
 * calls showUpgradeSuccess.
 */
package app.ui.dialog;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.license.business.model.BillingPeriod;
import com.welvelix.license.business.model.ThinkSku;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.Timer;
import java.util.Collections;

import ads.ChangeObserver;
import analytics.Analytics;
import app.billing.LicenseChecker;
import app.core.Logger2;
import app.click2.EditToolbarClickListener;
import device.DeviceInfo;
import app.dialog3.ClickDispatcher;
import app.dialog3.SubscribeSuccessDialog;
import app.purchase.ProLicenseController;
import app.timer.CountdownState;
import app.timer.CountdownTask;
import app.titlebar.FileDialogActionListener;
import app.titlebar.JsResultDialogListener;
import app.util.AnimatorUtils;

/**
 * 专业版升级付费页
 */

public final class ProUpgradeDialog extends ThinkDialogFragment<FragmentActivity> {
    public static final Logger2 logger = Logger2.forClass(ProUpgradeDialog.class);
    /**
     * View references bound in onViewCreated. They are null before that, so callbacks that arrive
     * earlier only skip their UI updates.
     */
    @Nullable
    public AppCompatTextView offPriceView;
    @Nullable
    public TextView subscribeView;
    @Nullable
    public TextView timeView;
    @Nullable
    public View loadingContainer;

    /**
     * Filled lazily by getViewModel. Use that method rather than this field, which is null until
     * the first call.
     */
    @Nullable
    public CountdownState viewModel;

    /**
     * Scale animation on the subscribe view. It is created at the end of onViewCreated and
     * cancelled in onDestroyView so it does not outlive the view.
     */
    public ObjectAnimator pulseAnimator;

    /**
     * SKU picked by onSkuItemsLoaded from the loaded list. It stays null until prices arrive and
     * is not assigned at all when the user is already pro.
     */
    @Nullable
    public ThinkSku sku;

    /**
     * Single callback instance handed to ProLicenseController.loadSkus; its methods update this
     * dialog.
     */
    @NonNull
    public final ProUpgradeBillingCallback billingCallback = new ProUpgradeBillingCallback();

    /**
     * Turns billing controller events into UI changes on the enclosing dialog. Paired start and
     * end events show and hide the loading overlay: onSubPurchaseStart with onQueryFinished,
     * onPurchaseStart with onPurchaseEnd, and onLoadingStart with onPriceLoadingEnd.
     */
    public final class ProUpgradeBillingCallback implements ProLicenseController.UpgradeCallback {
        public final ProUpgradeDialog fragment = ProUpgradeDialog.this;

        @Override
        public final void onRefreshUi() {
            logger.debug("showProLicenseUpgraded: ");
            // Holds the hosting activity. When it is null the dialog is detached, and neither the
            // event nor the success dialog is produced.
            Context applicationContext = ProUpgradeDialog.this.getActivity();
            if (applicationContext == null) {
                return;
            }
            // 统计订阅订单
            Analytics analytics = Analytics.getInstance();
            // Event parameters are a fixed purchase scene, the days since install and the stored
            // launch count. This is the same set that onCreateView sends with IAP_View.
            HashMap purchaseInfoMap = new HashMap<>(Collections.singletonMap("purchase_scene", "pro_upgrade_dialog"));
            purchaseInfoMap.put("install_days_count", DeviceInfo.getInstallDaysCount(applicationContext));

            SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("main", Context.MODE_PRIVATE);
            // Stays 0 when no launch count has been stored.
            int launchTimes = 0;
            if (sharedPreferences != null) {
                launchTimes = sharedPreferences.getInt("launch_times", 0);
            }
            purchaseInfoMap.put("launch_times", launchTimes);

            analytics.sendEvent("IAP_Success", purchaseInfoMap);
            // Hides the loading overlay, shows the success dialog and closes this one.
            showUpgradeSuccess(ProUpgradeDialog.this);
        }

        @Override
        public final void onSubPurchaseStart() {
            ProUpgradeDialog.logger.debug("showHandlingIabSubPurchaseQuery: querying_iab_sub_item");
            ProUpgradeDialog.this.setLoadingVisible(true);
        }

        @Override
        public final void onQueryFinished() {
            ProUpgradeDialog.logger.debug("endHandlingIabSubPurchaseQuery");
            ProUpgradeDialog.this.setLoadingVisible(false);
        }

        @Override
        public final void onServiceUnavailable() {
            ProUpgradeDialog.logger.debug("showPlayServiceUnavailable");
            final ProUpgradeDialog fragment = ProUpgradeDialog.this;
            // The alert needs an activity; without one the failure is only logged.
            if (fragment.getActivity() == null) {
                return;
            }
            ThinkDialogFragment.AlertBuilder builder = new ThinkDialogFragment.AlertBuilder(fragment.getActivity());
            builder.setTitle(R.string.dialog_title_gp_billing_unavailable);
            builder.messageResId = R.string.dialog_message_gp_billing_unavailable;
            builder.setPositiveButton(R.string.got_it, new JsResultDialogListener(this, 4));
            builder.create().show();
        }

        @Override
        public final void onPurchaseEnd() {
            ProUpgradeDialog.logger.debug("endLoadingForIabPurchase: ");
            ProUpgradeDialog.this.setLoadingVisible(false);
        }

        @Override
        public final void onInventoryQueried() {
            ProUpgradeDialog.logger.debug("endLoadingForRestoreIabPro");
        }

        @Override
        public final void onInventoryFailed() {
            ProUpgradeDialog.logger.debug("showBillingServiceUnavailable");
            // The overlay is hidden before the alert is built, so it does not stay up behind the
            // alert.
            ProUpgradeDialog.this.setLoadingVisible(false);
            if (ProUpgradeDialog.this.getActivity() == null) {
                return;
            }
            ThinkDialogFragment.AlertBuilder builder = new ThinkDialogFragment.AlertBuilder(ProUpgradeDialog.this.getActivity());
            builder.setTitle(R.string.dialog_title_unavailable_gp_service);
            builder.messageResId = R.string.dialog_message_unavailable_gp_service;
            builder.setPositiveButton(R.string.got_it, new JsResultDialogListener(this, 2));
            builder.create().show();
        }

        @Override
        public final void onAlreadyPro() {
            ProUpgradeDialog.logger.debug("showAsProLicenseUpgradedMode");
        }

        @Override
        public final void onSubInvalid() {
            ProUpgradeDialog.logger.debug("showAlreadyPurchasedIabLicense");
            // Handled like a completed purchase: goes straight to the success flow but sends no
            // IAP_Success event.
            showUpgradeSuccess(ProUpgradeDialog.this);
        }

        @Override
        public final void onPriceLoadingEnd() {
            ProUpgradeDialog.logger.debug("endLoadingIabPriceInfo");
            ProUpgradeDialog.this.setLoadingVisible(false);
        }

        /**
         * count is the index of the SKU to show within skuItemArrayList, not a size. An index
         * outside the list throws IndexOutOfBoundsException.
         */
        @Override
        public void onSkuItemsLoaded(int count, ArrayList skuItemArrayList) {
            ProUpgradeDialog.logger.debug("showIabItemsSkuList: ");
            int discountPercent;
            String strDiscountPercent;
            Context context = ProUpgradeDialog.this.getContext();
            if (context == null) {
                return;
            }
            LicenseChecker checker = LicenseChecker.getInstance(context);
            // The check short-circuits: for a pro user the list is not read and sku keeps its old
            // value. Both early returns skip re-enabling the subscribe view, so it stays as
            // onLoadingStart left it.
            if (checker.isPro() || (sku = (ThinkSku) skuItemArrayList.get(count)) == null) {
                return;
            }
            if (offPriceView != null) {
                // The fraction is scaled and then truncated: discountPercent 0.5 gives 50 and the
                // text "50%", while 0.333 gives 33.
                discountPercent = (int) (sku.discountPercent * 100.0);
                strDiscountPercent = discountPercent + "%";
                offPriceView.setText(getString(R.string.fill_pro_upgrade_off, strDiscountPercent));
            }
            if (subscribeView != null) {
                // Re-enables the view that onLoadingStart disabled, now that a SKU is known.
                subscribeView.setEnabled(true);
            }
            if (subscribeView != null) {
                CountdownState viewModel = getViewModel();
                ThinkSku sku = ProUpgradeDialog.this.sku;
                int highlightColor = androidx.core.content.ContextCompat.getColor(context, R.color.white);
                // 14sp converted to pixels for the struck-through original price; with a scaled
                // density of 3.0 this gives 42px.
                int textSize = (int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_SP, 14f, getResources().getDisplayMetrics());
                viewModel.getClass();
                // Currency.toString returns the ISO 4217 code, so after upper-casing a price reads
                // like USD4.99.
                Currency currency = Currency.getInstance(sku.getPriceInfo().currencyCode);
                BillingPeriod billingPeriod = sku.billingPeriod;
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                // Recovers the undiscounted price as price / (1 - discountPercent), rounded
                // half-up to 2 places: 4.99 with 0.5 gives 9.98. discountPercent must be below 1,
                // since 1 makes the divisor zero and divide throws ArithmeticException.
                // String.valueOf passes the number's short decimal text rather than its exact
                // binary value.
                BigDecimal actualPriceBigDecimal =
                        new BigDecimal(String.valueOf(sku.getPriceInfo().price))
                                .divide(BigDecimal.ONE.subtract((new BigDecimal(String.valueOf(sku.discountPercent)))), 2, BigDecimal.ROUND_HALF_UP);
                // The leading tab separates the struck-through original price from the current
                // price before it.
                String normalPrice = "\t" + currency.toString().toUpperCase() + decimalFormat.format(actualPriceBigDecimal);
                StringBuilder priceBuilder = new StringBuilder();
                String suffix;
                String price = currency.toString().toUpperCase() + decimalFormat.format(sku.getPriceInfo().price);
                // Wraps the current price in a per-period string resource; a period type not
                // listed here shows the bare price.
                switch (billingPeriod.periodType) {
                    case DAY:
                        suffix = context.getString(R.string.fill_price_unit_day, price);
                        break;
                    case WEEK:
                        suffix = context.getString(R.string.fill_price_unit_week, price);
                        break;
                    case MONTH:
                        suffix = context.getString(R.string.fill_price_unit_month, price);
                        break;
                    case YEAR:
                        suffix = context.getString(R.string.fill_price_unit_year, price);
                        break;
                    case LIFETIME:
                        suffix = context.getString(R.string.fill_price_unit_lifetime, price);
                        break;
                    default:
                        suffix = price;
                        break;
                }
                priceBuilder.append(suffix);
                priceBuilder.append(normalPrice);
                String priceStr = priceBuilder.toString();
                SpannableString spannableString = new SpannableString(priceStr);
                // The bold span covers the current-price part. The spans after it cover only the
                // trailing normalPrice part, measured back from the end, so the split stays
                // correct whatever the length of the resource text.
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length() - normalPrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StrikethroughSpan(), spannableString.length() - normalPrice.length(), spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // These guards skip the colour or size span only when the resolved value is 0.
                if (highlightColor != 0) {
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(highlightColor);
                    spannableString.setSpan(colorSpan, spannableString.length() - normalPrice.length(), spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                if (textSize > 0) {
                    AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(textSize, false);
                    spannableString.setSpan(sizeSpan, spannableString.length() - normalPrice.length(), spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                subscribeView.setText(spannableString);
            }
        }

        @Override
        public final void onNoPurchaseFound() {
            ProUpgradeDialog.logger.debug("showNoProPurchasedMessage");
        }

        @Override
        public final void onPurchaseStart() {
            ProUpgradeDialog.logger.debug("showLoadingForIabPurchase: waiting_for_purchase_iab");
            ProUpgradeDialog.this.setLoadingVisible(true);
        }

        /**
         * Hides the overlay, then shows the given message as a short toast. Without a context only
         * the log line remains.
         */
        @Override
        public final void onMessage(String msg) {
            ProUpgradeDialog.logger.debug("showPaymentFailed: " + msg);
            ProUpgradeDialog.this.setLoadingVisible(false);
            Context ctx = ProUpgradeDialog.this.getContext();
            if (ctx == null) {
                return;
            }
            android.widget.Toast.makeText(ctx, msg, android.widget.Toast.LENGTH_SHORT).show();
        }

        /**
         * Disables the subscribe view while prices load; onSkuItemsLoaded enables it again.
         */
        @Override
        public final void onLoadingStart() {
            ProUpgradeDialog.logger.debug("showLoadingIabPrice: waiting_for_purchase_iab");
            ProUpgradeDialog.this.setLoadingVisible(true);
            if (subscribeView != null) {
                subscribeView.setEnabled(false);
            }
        }

        @Override
        public final void onNetworkUnavailable() {
            ProUpgradeDialog.logger.debug("showNoNetworkMessage");
        }

        /**
         * Hides the overlay and shows a price-load error alert. The alert is skipped when the
         * dialog has no activity.
         */
        @Override
        public final void onDismiss() {
            ProUpgradeDialog.logger.debug("showLoadIabProSkuFailedMessage");
            ProUpgradeDialog.this.setLoadingVisible(false);
            if (ProUpgradeDialog.this.getActivity() == null) {
                return;
            }
            ThinkDialogFragment.AlertBuilder builder = new ThinkDialogFragment.AlertBuilder(ProUpgradeDialog.this.getActivity());
            builder.setTitle(R.string.dialog_title_load_price_error);
            builder.messageResId = R.string.msg_price_load_error;
            builder.setPositiveButton(R.string.got_it, new FileDialogActionListener(this, 2));
            builder.create().show();
        }
    }

    /**
     * 显示订阅成功
     */
    public static void showUpgradeSuccess(ProUpgradeDialog dialog) {
        // The overlay is hidden even when the activity is gone; the rest of the steps need a live
        // activity.
        dialog.setLoadingVisible(false);
        FragmentActivity activity = dialog.getActivity();
        if (activity != null) {
            SubscribeSuccessDialog.newInstance(
                    "",
                    true,
                    true)
                    .showSafely(
                            activity,
                            "SubscribeSuccessDialogFragment"
                    );
            Toast.makeText(
                    activity,
                    dialog.getString(R.string.dialog_message_license_upgraded),
                    Toast.LENGTH_SHORT).show();
            // dismissAllowingStateLoss lets the dialog close even after the activity has saved its
            // state, where a plain dismiss would throw.
            dialog.dismissAllowingStateLoss();
        }
    }

    @NonNull
    public final CountdownState getViewModel() {
        // Obtained through a ViewModelProvider scoped to this fragment, so the same
        // CountdownState, and its timer, survives configuration changes.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(CountdownState.class);
        }
        return viewModel;
    }

    /**
     * 设置页面loadingUI状态
     */
    public final void setLoadingVisible(boolean visible) {
        // Does nothing before onViewCreated binds the container.
        if (loadingContainer == null) return;
        loadingContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(1, 0);
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = getContext();

        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Colour 0 makes the window background transparent, so only the inflated layout is
                // drawn.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
        if (context != null) {
            // Records when the dialog was last shown, under show_pro_upgrade_dialog_last_time in
            // the main preferences; apply writes the value in the background.
            long current = System.currentTimeMillis();
            SharedPreferences sp = context.getSharedPreferences("main", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp == null ? null : sp.edit();
            if (editor != null) {
                editor.putLong("show_pro_upgrade_dialog_last_time", current);
                editor.apply();
            }
            // 统计付费页展示
            Analytics analytics = Analytics.getInstance();
            HashMap purchaseInfoMap = new HashMap<>(Collections.singletonMap("purchase_scene", "pro_upgrade_dialog"));
            purchaseInfoMap.put("install_days_count", DeviceInfo.getInstallDaysCount(context));

            SharedPreferences sharedPreferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
            int launchTimes = 0;
            if (sharedPreferences != null) {
                launchTimes = sharedPreferences.getInt("launch_times", 0);
            }
            purchaseInfoMap.put("launch_times", launchTimes);

            // Sent each time the view is created, with the same parameter set that onRefreshUi
            // sends with IAP_Success.
            analytics.sendEvent("IAP_View", purchaseInfoMap);
        }
        return inflater.inflate(R.layout.dialog_fragment_pro_upgrade, container, false);
    }

    @Override
    public final void onDestroyView() {
        AnimatorUtils.cancelAnimator(pulseAnimator);
        super.onDestroyView();
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // Sets the width to 80% of the screen: a 1080px-wide screen gives 864px. The height from
        // the window attributes is kept.
        int winWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
        int height = window.getAttributes().height;
        window.setLayout(winWidth, height);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Not cancellable, so the back button and touches outside the dialog do not close it.
        setCancelable(false);
        ImageView closeView = view.findViewById(R.id.iv_pro_upgrade_close);
        loadingContainer = view.findViewById(R.id.fl_pro_upgrade_loading_container);
        offPriceView = view.findViewById(R.id.tv_pro_upgrade_off);
        subscribeView = view.findViewById(R.id.tv_pro_upgrade_subscribe);
        timeView = view.findViewById(R.id.tv_pro_upgrade_time);
        closeView.setOnClickListener(new EditToolbarClickListener(this, 16));
        if (subscribeView != null) {
            subscribeView.setOnClickListener(new ClickDispatcher(this, 27));
        }
        setCancelable(false);
        // 倒计时设置
        getViewModel().liveData.observe(
                getViewLifecycleOwner(),
                new ChangeObserver(this, 1));
        // The countdown observer above is tied to the view lifecycle, so it stops getting updates
        // once the view is destroyed. The Timer lives in the ViewModel and is created only if
        // absent; CountdownTask then runs on it at once and every 1000 ms after that.
        CountdownState state = getViewModel();
        if (state.timer == null) {
            state.timer = new Timer();
        }
        state.timer.schedule(new CountdownTask(state), 0, 1000);


        Context context = getContext();
        // Without a context, neither SKU loading nor the pulse animation starts.
        if (context == null) {
            return;
        }

        // 拿远程订阅数据
        ProLicenseController controller = ProLicenseController.getInstance(context);
        // Results come back through the methods of billingCallback.
        controller.loadSkus(billingCallback);

        pulseAnimator = AnimatorUtils.createScaleAnimator(subscribeView, 0.9f, 0.9f);
        pulseAnimator.start();
    }
}

/*
 * Shows a bottom-anchored offer that invites a downgraded user to renew a pro subscription at a
 * discount. When its view is created, it sends a view analytics event and records how often and
 * when it was shown. Unless the license is already pro, it also loads product items through the
 * license controller, using the remote product list or a full fallback list. The nested callback
 * drives the loading overlay, reports failures through other dialogs or toasts, and fills the
 * discount and price texts once items arrive. Success paths show a confirmation dialog and dismiss
 * this one, and a delayed main-thread message hides the overlay after five seconds.
 */
package app.subscription;

import app.helper.DataHelper;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.license.business.model.ThinkSku;
import com.welvelix.license.ui.presenter.RalviLinPresenter;
import com.welvelix.photoeditor.main.ui.activity.ProRalviLinActivity.FinishActivityDialogFragment;
import com.welvelix.photoeditor.main.ui.activity.ProRalviLinActivity.GPBillingUnavailableDialogFragment;
import com.welvelix.photoeditor.main.ui.activity.ProRalviLinActivity.GPUnavailableDialogFragment;

import app.billing.LicenseChecker;
import app.billing.LicenseConfig;
import app.billing.PurchaseController;
import app.click2.ClickHandler;
import app.core.Logger2;
import app.dialog3.SubscribeSuccessDialog;
import app.listeners.VoteStickerPhotoListener;
import app.purchase.ProLicenseController;
import app.purchase.ProLicenseController.UpgradeCallback;
import app.purchase.SkuLoadCallback;
import app.remoteconfig.ConfigObject;
import app.remoteconfig.RemoteConfigInstance;

import listeners.SwitchClickListener;

import analytics.Analytics;

import device.DeviceInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;

public final class UnsubscribeRestoreDialog extends ThinkDialogFragment<FragmentActivity> {
    public static final Logger2 LOG = Logger2.forClass(UnsubscribeRestoreDialog.class);

    /**
     * Product picked in onSkuItemsLoaded; it stays null until a non-empty item list arrives while
     * the fragment is added and the user is not yet pro.
     */
    @Nullable
    public ThinkSku selectedSku;

    public final VoteStickerPhotoListener presenter = new VoteStickerPhotoListener(this);

    /**
     * Bound in onViewCreated; callbacks that run before that find them null, which setLoading
     * tolerates.
     */
    public TextView discountView;
    public TextView priceView;
    public FrameLayout loadingView;
    public TextView descView;
    /**
     * Captured in onCreateView. The callback casts it to FragmentActivity to show follow-up
     * dialogs, so the host must be one.
     */
    public Context context;

    @NonNull
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        // Message 0 is the five-second timeout posted at the end of onViewCreated; it only hides
        // the loading overlay, whatever the purchase state.
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 0) {
                setLoading(false);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getContext();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(R.color.transparent);
            // Zero decor padding, MATCH_PARENT width and BOTTOM gravity together make the sheet
            // span the full screen width at the bottom edge.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            window.setWindowAnimations(R.style.DialogBottomAnimation);
        }
        return inflater.inflate(R.layout.dialog_fragment_unsubscribe_restore, container, false);
    }

    @Override
    public void onDetach() {
        // Drops the pending timeout message so that it does not run after the fragment has left
        // its activity.
        handler.removeCallbacksAndMessages(null);
        super.onDetach();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingView = view.findViewById(R.id.fl_unsubscribe_restore_loading_container);
        View closeView = view.findViewById(R.id.iv_close);
        discountView = view.findViewById(R.id.tv_unsubscribe_restore_discount);
        priceView = view.findViewById(R.id.tv_unsubscribe_restore_price);
        TextView continueView = view.findViewById(R.id.tv_unsubscribe_restore_continue);
        descView = view.findViewById(R.id.tv_unsubscribe_restore_desc);

        // The success event in onRefreshUi sends the same three fields under a different event
        // name.
        if (getContext() != null) {
            HashMap map = new HashMap();
            map.put("purchase_scene", "old_user_renew");
            map.put("install_days_count", DeviceInfo.getInstallDaysCount(getContext()));
            map.put("launch_times", DataHelper.getLaunchTimes(getContext()));
            Analytics.getInstance().sendEvent("IAP_View", map);
        }
        closeView.setOnClickListener(new ClickHandler(this, 15));
        continueView.setOnClickListener(new SwitchClickListener(this, 2));

        // An already-pro user only triggers onAlreadyPro, which just logs, and no products are
        // loaded. Otherwise the overlay is shown before loading starts.
        ProLicenseController controller = ProLicenseController.getInstance(context);
        if (LicenseChecker.getInstance(controller.appContext).isPro()) {
            if (listener != null) {
                listener.onAlreadyPro();
            }
        } else {
            if (listener != null) {
                listener.onLoadingStart();
            }

            // A missing config object or an empty string falls back to the full product list.
            // Either way, the same callback receives both the loader events and the item list.
            ConfigObject config = RemoteConfigInstance.getInstance().getConfigObject("app_DowngradedUserProRenewProductItem");
            String configString = config != null ? config.toString() : null;
            if (!TextUtils.isEmpty(configString)) {
                controller.buildSkuList(PurchaseController.parseProductList(configString), listener,
                        new SkuLoadCallback(controller, listener));
            } else {
                controller.buildSkuList(
                        PurchaseController.parseProductList(LicenseConfig.getSkuJson(RalviLinPresenter.SkuListType.ALL)),
                        listener, new SkuLoadCallback(controller, listener));
            }
        }

        SharedPreferences countPreferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        // The show counter is read and incremented before writing, so a stored 2 is written back
        // as 3. A missing key counts as 0, so the first show stores 1.
        long dialogShowCount = (countPreferences != null
                ? countPreferences.getLong("shown_unsubscribe_restore_dialog_count", 0L) : 0L) + 1L;
        SharedPreferences countWritePreferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        SharedPreferences.Editor countEditor = countWritePreferences != null ? countWritePreferences.edit() : null;
        if (countEditor != null) {
            countEditor.putLong("shown_unsubscribe_restore_dialog_count", dialogShowCount);
            countEditor.apply();
        }
        // Time of this showing, in epoch milliseconds, stored under its own key next to the
        // counter.
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences timePreferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        SharedPreferences.Editor timeEditor = timePreferences != null ? timePreferences.edit() : null;
        if (timeEditor != null) {
            timeEditor.putLong("shown_unsubscribe_restore_dialog_time", currentTimeMillis);
            timeEditor.apply();
        }

        // Caps the loading overlay at five seconds even if no loader callback ends it; onDetach
        // removes this message.
        handler.sendEmptyMessageDelayed(0, 5000L);
    }

    /**
     * Can be called before the views are bound, because it returns while the overlay is still
     * null.
     */
    public void setLoading(boolean isLoading) {
        if (loadingView == null) {
            return;
        }
        loadingView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @NonNull
    public final UpgradeCallback listener = new UpgradeCallback() {

        @Override
        public void onServiceUnavailable() {
            LOG.debug("showPlayServiceUnavailable");
            new GPBillingUnavailableDialogFragment().showSafely((FragmentActivity) context, "GPBillingUnavailableDialogFragment");
        }

        @Override
        public void onDismiss() {
            LOG.debug("showLoadIabProSkuFailedMessage");
            setLoading(false);
            FinishActivityDialogFragment dialogFragment = new FinishActivityDialogFragment();
            if (!dialogFragment.isAdded()) {
                dialogFragment.showSafely((FragmentActivity) context, "GPPriceLaidFailedDialogFragment");
            }
        }

        @Override
        public void onInventoryFailed() {
            LOG.debug("showBillingServiceUnavailable");
            setLoading(false);
            new GPUnavailableDialogFragment().showSafely((FragmentActivity) context, "GPUnavailableDialogFragment");
        }

        @Override
        public void onRefreshUi() {
            // Success path: onUpgradeSucceeded hides the overlay, shows the confirmation and
            // dismisses. The purchase analytics event is then sent with the same fields as the
            // view event.
            LOG.debug("showProLicenseUpgraded: ");
            onUpgradeSucceeded();
            HashMap map = new HashMap();
            map.put("purchase_scene", "old_user_renew");
            map.put("install_days_count", DeviceInfo.getInstallDaysCount(getContext()));
            map.put("launch_times", DataHelper.getLaunchTimes(getContext()));
            Analytics.getInstance().sendEvent("IAP_Success", map);
        }

        @Override
        public void onMessage(String message) {
            LOG.debug("showPaymentFailed: " + message);
            setLoading(false);
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onAlreadyPro() {
            LOG.debug("showAsProLicenseUpgradedMode");
        }

        @Override
        public void onSubInvalid() {
            LOG.debug("showAlreadyPurchasedIabLicense");
            onUpgradeSucceeded();
        }

        @Override
        public void onNetworkUnavailable() {
            LOG.debug("showNoNetworkMessage");
        }

        @Override
        public void onNoPurchaseFound() {
            LOG.debug("showNoProPurchasedMessage");
        }

        @Override
        public void onInventoryQueried() {
            LOG.debug("endLoadingForRestoreIabPro");
        }

        @Override
        public void onPurchaseStart() {
            LOG.debug("showLoadingForIabPurchase: waiting_for_purchase_iab");
            setLoading(true);
        }

        @Override
        public void onPurchaseEnd() {
            LOG.debug("endLoadingForIabPurchase: ");
            setLoading(false);
        }

        @Override
        public void onSubPurchaseStart() {
            LOG.debug("showHandlingIabSubPurchaseQuery: querying_iab_sub_item");
            setLoading(true);
        }

        @Override
        public void onLoadingStart() {
            LOG.debug("showLoadingIabPrice: waiting_for_purchase_iab");
            setLoading(true);
        }

        @Override
        public void onQueryFinished() {
            LOG.debug("endHandlingIabSubPurchaseQuery");
            setLoading(false);
        }

        @Override
        public void onPriceLoadingEnd() {
            LOG.debug("endLoadingIabPriceInfo");
            setLoading(false);
        }

        @Override
        public void onSkuItemsLoaded(int index, ArrayList skuList) {
            LOG.debug("showIabItemsSkuList: ");
            if (skuList.isEmpty() || !isAdded()) {
                LOG.error("showIabItemsSkuList: skuList == null ||skuList.isEmpty()", null);
                return;
            }
            Context context = getActivity();
            if (context == null) {
                return;
            }
            if (LicenseChecker.getInstance(UnsubscribeRestoreDialog.this.context).isPro()) {
                return;
            }

            // An out-of-range index falls back to the first item, so index 5 with three items
            // selects item 0.
            if (index >= 0 && index < skuList.size()) {
                selectedSku = (ThinkSku) skuList.get(index);
            } else {
                selectedSku = (ThinkSku) skuList.get(0);
            }

            if (selectedSku != null) {
                // discountPercent is a fraction, so 0.3 shows as 30 in the percent string. The int
                // cast truncates, so 0.295 shows as 29.
                discountView.setText(String.format(context.getString(R.string.text_percent_value),
                        (int) (selectedSku.discountPercent * 100)));

                DecimalFormat df = new DecimalFormat("0.00");

                ThinkSku.PriceInfo priceInfo = selectedSku.getPriceInfo();
                Currency currency = Currency.getInstance(priceInfo.currencyCode);

                double originPrice = 0.0;
                // The original price is recovered by dividing out the discount: 6.99 at 0.3 off
                // gives 6.99 / 0.7 = 9.9857, shown as 9.99. At a discount of 0.999 or more it
                // stays 0, which avoids dividing by about zero.
                double discount = 1.0 - selectedSku.discountPercent;
                if (discount > 0.001) {
                    originPrice = priceInfo.price / (1.0 - selectedSku.discountPercent);
                }
                // Concatenating a Currency object uses its ISO code, so the plain prices read like
                // USD6.99, while the struck original price uses the currency symbol. String.format
                // also turns the spanned price into plain text, which removes its strikethrough.
                String discountInfo = String.format(context.getString(R.string.text_unsubscribe_restore_discount_info),
                        currency + df.format(priceInfo.price),
                        String.format(context.getString(R.string.text_unsubscribe_restore_original_price),
                                formatStrikethroughPrice(priceInfo.currencyCode, originPrice)),
                        currency + df.format(priceInfo.price));
                // Rebuilds the original-price phrase on its own to locate it in the full text. The
                // strikethrough is then applied again over exactly that range, which requires the
                // phrase to appear in discountInfo.
                String raw = context.getString(R.string.text_unsubscribe_restore_original_price,
                        formatStrikethroughPrice(priceInfo.currencyCode, originPrice));

                int index2 = discountInfo.indexOf(raw);
                SpannableString spannableString = new SpannableString(discountInfo);
                spannableString.setSpan(new StrikethroughSpan(), index2, index2 + raw.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                priceView.setText(spannableString);

                if (descView != null) {
                    // The description repeats the discounted price in the same code-plus-amount
                    // form.
                    descView.setText(context.getString(R.string.text_unsubscribe_restore_desc, currency + df.format(priceInfo.price)));
                }
            }
        }
    };

    /**
     * Returns the currency symbol followed by two decimals, such as $9.99, with the whole text
     * struck through. The symbol comes from Currency for the default display locale.
     */
    private SpannableString formatStrikethroughPrice(String currencyCode, double price) {
        Currency currency = Currency.getInstance(currencyCode);
        DecimalFormat df = new DecimalFormat("0.00");
        SpannableString spannableString = new SpannableString(currency.getSymbol() + df.format(price));
        spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Shared end of both success paths. It hides the overlay and, if the fragment still has an
     * activity, shows the confirmation dialog and a toast, then closes this dialog.
     * dismissAllowingStateLoss lets the close go through even after the activity has saved its
     * state.
     */
    private void onUpgradeSucceeded() {
        setLoading(false);
        Context context = getActivity();
        if (context == null) {
            return;
        }
        final String SUBSCRIBE_TAG = "SubscribeSuccessDialogFragment";
        SubscribeSuccessDialog dialog = SubscribeSuccessDialog.newInstance(SUBSCRIBE_TAG, false, false);
        dialog.showSafely((FragmentActivity) this.context, SUBSCRIBE_TAG);
        Toast.makeText(this.context, context.getString(R.string.dialog_message_license_upgraded), Toast.LENGTH_SHORT).show();
        dismissAllowingStateLoss();
    }
}

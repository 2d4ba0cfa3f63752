/*
 * Handles changes to the free-trial switch on the promotion screen. Each change swaps the selected
 * product between positions 0 and 1 of the activity's skuList and refreshes the cached price,
 * currency, billing period and number format from the new SKU. It then rewrites the button, title
 * and price texts for the trial-on or trial-off state. The selectedSku it sets is also the one
 * SwitchClickListener purchases.
 */
package listeners;

import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import pricing.PriceFormatter;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.pro.promotion.ui.activity.ProPromotionActivity;

import java.text.DecimalFormat;
import java.util.Currency;

public final class PromotionSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final ProPromotionActivity activity;

    public PromotionSwitchListener(ProPromotionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (activity.skuList != null) {
            int productsSize = activity.skuList.size();
            // The index toggles on every change, whatever isChecked is. With index 0 and only one
            // product, the index still becomes 1 but selectedSku stays as it was. An index other
            // than 0 or 1 is left unchanged.
            if (activity.selectedSkuIndex == 0) {
                activity.selectedSkuIndex = 1;
                if (productsSize > 1) {
                    activity.selectedSku = activity.skuList.get(1);
                }
            } else if (activity.selectedSkuIndex == 1) {
                activity.selectedSkuIndex = 0;
                if (productsSize > 0) {
                    activity.selectedSku = activity.skuList.get(0);
                }
            }
            if (activity.selectedSku != null) {
                activity.priceInfo = activity.selectedSku.getPriceInfo();
                ProPromotionActivity.LOG.debug("price info " + activity.priceInfo);
                // Currency.getInstance needs an ISO 4217 code and throws IllegalArgumentException
                // for any other value.
                activity.currency = Currency.getInstance(activity.priceInfo.currencyCode);
                activity.billingPeriod = activity.selectedSku.billingPeriod;
                // The pattern "0.00" always prints two decimals, so 4.5 becomes "4.50".
                activity.priceFormat = new DecimalFormat("0.00");
            }
        }

        if (activity.selectedSku != null) {
            ProPromotionActivity.LOG.debug("is free trial " + activity.selectedSku.supportFreeTrial);
        }

        if (isChecked) {
            View mViewE = activity.promotionDayTextView;
            if (mViewE != null) {
                mViewE.setVisibility(View.GONE);
            }
            TextView mTvBtn = activity.subscribeTextView;
            if (mTvBtn != null) {
                mTvBtn.setText(R.string.start_free_trial_update);
            }
            TextView mTvTitle = activity.featureTitleTextView;
            if (mTvTitle != null) {
                mTvTitle.setGravity(Gravity.CENTER_VERTICAL);
                mTvTitle.setText(R.string.Free_Trial_enabled);
            }
            TextView mTvSubTitle = activity.priceTextView;
            // currency stays null until a SKU's price data has been read above. The price line is
            // skipped until then, because its text needs priceInfo, currency and priceFormat.
            if (mTvSubTitle != null && activity.currency != null) {
                mTvSubTitle.setVisibility(View.VISIBLE);
                // The amount string is the uppercase currency code joined directly to the
                // two-decimal price, for example "USD4.99". It is passed through
                // formatPricePerPeriod with the billing period and inserted into an HTML string
                // resource.
                mTvSubTitle.setText(Html.fromHtml(activity.getString(R.string.free_trial_3_days_trial_update
                        , PriceFormatter.formatPricePerPeriod(activity, activity.billingPeriod, activity.currency.toString().toUpperCase() + activity.priceFormat.format(activity.priceInfo.price)))));
            }

        } else {
            View mViewE = activity.promotionDayTextView;
            if (mViewE != null) {
                mViewE.setVisibility(View.VISIBLE);
            }
            TextView mTvBtn = activity.subscribeTextView;
            if (mTvBtn != null) {
                mTvBtn.setText(R.string.promotion_update_Continue);
            }
            TextView mTvTitle = activity.featureTitleTextView;
            if (mTvTitle != null) {
                // With the trial off, the title sits at the bottom of its view instead of being
                // vertically centred.
                mTvTitle.setGravity(Gravity.BOTTOM);
                mTvTitle.setText(R.string.promotion_update_title);
            }
            TextView mTvSubTitle = activity.priceTextView;
            if (mTvSubTitle != null && activity.currency != null) {
                mTvSubTitle.setVisibility(View.VISIBLE);
                mTvSubTitle.setText(Html.fromHtml(activity.getString(R.string.free_trial_sub_info_update
                        , PriceFormatter.formatPricePerPeriod(activity, activity.billingPeriod, activity.currency.toString().toUpperCase() + activity.priceFormat.format(activity.priceInfo.price)))));
            }
        }
    }
}

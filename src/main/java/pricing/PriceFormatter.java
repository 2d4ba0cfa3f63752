/*
 * Turns a store price string and an optional billing period into a localized label using string
 * and plural resources. formatPricePerPeriod always uses the single "each" string for the period
 * type and ignores how many units the period spans. formatPriceWithCount uses a "per" string only
 * when the span is one unit, and otherwise builds "price / count-phrase" from a plural resource.
 * Both return the raw price for a null period and a price-free lifetime label for LIFETIME.
 */
package pricing;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.license.business.model.BillingPeriod;

public final class PriceFormatter {
    /**
     * Picks the label from periodType alone, so a three-month period gets the same monthly wording
     * as a one-month period.
     */
    public static String formatPricePerPeriod(FragmentActivity context, BillingPeriod billingPeriod, String priceAmount) {
        // A missing period, such as a one-time product, leaves the price text unchanged.
        if (billingPeriod == null) {
            return priceAmount;
        }

        switch (billingPeriod.periodType) {
            case DAY:
                return context.getString(R.string.price_each_day, priceAmount);
            case WEEK:
                return context.getString(R.string.price_each_week, priceAmount);
            case MONTH:
                return context.getString(R.string.price_each_month, priceAmount);
            case YEAR:
                return context.getString(R.string.price_each_year, priceAmount);
            // The lifetime label carries no price, so priceAmount is dropped here.
            case LIFETIME:
                return context.getString(R.string.lifetime);
        }

        // Reached only for a period type not matched above, which falls back to the bare price.
        return priceAmount;
    }

    /**
     * Unlike formatPricePerPeriod, this also takes billingPeriod.amount into account when building
     * the label.
     */
    public static String formatPriceWithCount(Context context, BillingPeriod billingPeriod, String priceAmount) {
        if (billingPeriod == null) {
            return priceAmount;
        }

        switch (billingPeriod.periodType) {

            case DAY:
                // An amount of 1 uses the fixed single-unit wording; any other amount goes through
                // the plural resource.
                if (billingPeriod.amount == 1) {
                    return context.getString(R.string.price_per_day, priceAmount);
                } else {
                    // The count is passed both as the plural selector and as the format argument,
                    // so for "$9.99" and amount 3 the result is "$9.99 / " followed by the
                    // day_number quantity string for 3.
                    StringBuilder sb = new StringBuilder()
                            .append(priceAmount).append(" / ").append(context.getResources().getQuantityString(
                                    R.plurals.day_number, billingPeriod.amount, billingPeriod.amount));
                    return sb.toString();
                }

            case WEEK:
                if (billingPeriod.amount == 1) {
                    return context.getString(R.string.price_per_week, priceAmount);
                } else {
                    StringBuilder sb = new StringBuilder()
                            .append(priceAmount).append(" / ").append(context.getResources().getQuantityString(
                                    R.plurals.week_number, billingPeriod.amount, billingPeriod.amount));
                    return sb.toString();
                }

            case MONTH:
                if (billingPeriod.amount == 1) {
                    return context.getString(R.string.price_per_month, priceAmount);
                } else {
                    StringBuilder sb = new StringBuilder()
                            .append(priceAmount).append(" / ").append(context.getResources().getQuantityString(
                                    R.plurals.month_number, billingPeriod.amount, billingPeriod.amount));
                    return sb.toString();
                }

            case YEAR:
                if (billingPeriod.amount == 1) {
                    return context.getString(R.string.price_per_year, priceAmount);
                } else {
                    StringBuilder sb = new StringBuilder()
                            .append(priceAmount).append(" / ").append(context.getResources().getQuantityString(
                                    R.plurals.year_number, billingPeriod.amount, billingPeriod.amount));
                    return sb.toString();
                }

            case LIFETIME:
                return context.getString(R.string.lifetime);
        }

        return priceAmount;
    }
}

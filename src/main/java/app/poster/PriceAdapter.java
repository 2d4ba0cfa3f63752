/*
 * Shows purchasable subscription options in a list and tracks one selected option. Each row shows
 * the period and price, plus a struck-through original price derived from the SKU's discount.
 * Yearly plans also get monthly-price and discount lines, which appear only while that row is
 * selected. onCreateViewHolder wires the clicks and captures the context that binding needs.
 * selectItem moves the selected flag between items and asks for both affected rows to be rebound.
 */
package app.poster;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.license.business.model.BillingPeriod;
import com.welvelix.license.business.model.ThinkSku;
import com.welvelix.photoeditor.main.ui.activity.MultiActionClickListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Currency;

import app.ads.MultiCallback;

public final class PriceAdapter extends RecyclerView.Adapter {
    @NonNull
    public final PriceSelectListener listener;
    /**
     * Index of the selected item, or -1 when nothing is selected. selectItem keeps it in step with
     * each item's selected flag.
     */
    public int selectedPosition;
    public final ArrayList<PriceItem> items = new ArrayList<>();
    @Nullable
    public Context context = null;

    public PriceAdapter(@NonNull ArrayList<PriceItem> priceItems, @NonNull MultiCallback multiCallback) {
        // The caller's items are copied into this adapter's own list, so later changes to the
        // passed list are not seen here.
        this.items.addAll(priceItems);
        this.selectedPosition = -1;
        this.listener = multiCallback;
    }

    /**
     * Builds text made of the currency symbol and the price with two decimals, with a
     * strike-through over the whole string. The symbol and decimal separator follow the default
     * locale. Currency.getInstance throws IllegalArgumentException for a code it does not know.
     */
    @NonNull
    public static SpannableString formatStrikethroughPrice(String currencyCode, double price) {
        Currency currency = Currency.getInstance(currencyCode);
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        StringBuilder sb = new StringBuilder();
        sb.append(currency.getSymbol());
        sb.append(decimalFormat.format(price));
        SpannableString spannableString = new SpannableString(sb.toString());
        spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), 17);
        return spannableString;
    }

    /**
     * Positions outside the list are ignored and the old selection stays. Otherwise the previous
     * item, if any, is cleared and rebound, then the new one is set and rebound. For example, with
     * 1 selected, selectItem(3) rebinds rows 1 and 3 and leaves selectedPosition at 3. Choosing
     * the row that is already selected clears it and sets it again, so it ends up selected.
     */
    public final void selectItem(int position) {
        if (position < 0 || position >= this.items.size()) {
            return;
        }
        int previousPosition = this.selectedPosition;
        if ((previousPosition != -1 ? this.items.get(previousPosition) : null) != null) {
            this.items.get(this.selectedPosition).selected = false;
            notifyItemChanged(this.selectedPosition);
        }
        if ((position == -1 ? null : this.items.get(position)) != null) {
            this.items.get(position).selected = true;
            notifyItemChanged(position);
            this.selectedPosition = position;
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        BillingPeriod.PeriodType periodType;
        double originalPrice;
        String periodText;
        String priceText;
        PriceViewHolder priceViewHolder = (PriceViewHolder) viewHolder;
        // Nothing is bound until onCreateViewHolder has stored a context.
        if (this.context != null && position >= 0 && position <= this.items.size()) {
            PriceItem priceItem = this.items.get(position);
            if (priceItem == null) {
                return;
            }
            ThinkSku thinkSku = priceItem.sku;
            ThinkSku.PriceInfo priceInfo = thinkSku.getPriceInfo();
            Currency currency = Currency.getInstance(priceInfo.currencyCode);
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            BillingPeriod billingPeriod = thinkSku.billingPeriod;
            // With a billing period the row shows a period label and the formatted price. Without
            // one, both texts are empty and only the selection state is updated below.
            if (billingPeriod != null) {
                Context context = this.context;
                BillingPeriod.PeriodType billingPeriodType = billingPeriod.periodType;
                int amount = billingPeriod.amount;
                // A single unit uses a fixed word such as monthly. Larger amounts use plural
                // strings that include the count, so amount 3 with MONTH gives the
                // every_month_number text for 3. LIFETIME gets the same label either way.
                if (amount == 1) {
                    periodText = null;
                    switch (billingPeriodType) {
                        case DAY:
                            periodText = context.getResources().getString(R.string.daily);
                            break;
                        case WEEK:
                            periodText = context.getResources().getString(R.string.weekly);
                            break;
                        case MONTH:
                            periodText = context.getResources().getString(R.string.monthly);
                            break;
                        case YEAR:
                            periodText = context.getResources().getString(R.string.yearly);
                            break;
                        case LIFETIME:
                            periodText = context.getString(R.string.lifetime);
                            break;
                    }
                } else {
                    switch (billingPeriodType) {
                        case DAY:
                            periodText = context.getResources().getQuantityString(R.plurals.every_day_number, amount, amount);
                            break;
                        case WEEK:
                            periodText = context.getResources().getQuantityString(R.plurals.every_week_number, amount, amount);
                            break;
                        case MONTH:
                            periodText = context.getResources().getQuantityString(R.plurals.every_month_number, amount, amount);
                            break;
                        case YEAR:
                            periodText = context.getResources().getQuantityString(R.plurals.every_year_number, amount, amount);
                            break;
                        case LIFETIME:
                            periodText = context.getString(R.string.lifetime);
                            break;
                        default:
                            periodText = null;
                            break;
                    }
                }
                StringBuilder sb = new StringBuilder();
                sb.append(currency.getSymbol());
                sb.append(decimalFormat.format(priceInfo.price));
                priceText = sb.toString();
                periodType = billingPeriodType;
                // originalPrice starts at 0, meaning no struck-through price. It becomes positive
                // only when a discount is divided out below.
                originalPrice = 0.0d;
            } else {
                periodType = null;
                originalPrice = 0.0d;
                priceText = "";
                periodText = priceText;
            }
            // format_period_price receives the period label first and then the price text.
            priceViewHolder.totalPriceView.setText(this.context.getString(R.string.format_period_price, periodText, priceText));
            AppCompatTextView originalPriceView = priceViewHolder.originalPriceView;
            if (billingPeriod != null) {
                originalPriceView.setVisibility(View.VISIBLE);
                // Yearly plans compute the original price as price / (1 - discount), and skip the
                // division when 1 - discount is 0.001 or less. For example, 29.99 at a 0.5
                // discount gives 59.98. The struck-through view stays visible whenever that result
                // is above zero, and with no discount that result is the price itself.
                if (BillingPeriod.PeriodType.YEAR == periodType) {
                    AppCompatTextView monthlyPriceView = priceViewHolder.monthlyPriceView;
                    AppCompatTextView discountView = priceViewHolder.discountView;
                    double price = priceInfo.price;
                    double discount = thinkSku.discountPercent;
                    double yearlyOriginalPrice = originalPrice;
                    if (1.0d - discount > 0.001d) {
                        yearlyOriginalPrice = price / (1.0d - discount);
                    }
                    if (yearlyOriginalPrice > originalPrice) {
                        originalPriceView.setText(formatStrikethroughPrice(priceInfo.currencyCode, yearlyOriginalPrice));
                    } else {
                        originalPriceView.setVisibility(View.INVISIBLE);
                    }
                    // A selected yearly row swaps the recommend icon for the monthly price and the
                    // discount badge, while an unselected one shows only the icon. Every branch
                    // sets each view's visibility, because a recycled holder keeps whatever state
                    // the previous row left.
                    if (priceItem.selected) {
                        monthlyPriceView.setVisibility(View.VISIBLE);
                        // The monthly price is the yearly price divided by 12 and rounded to two
                        // decimals, so 29.99 gives 2.50.
                        String monthlyPrice = decimalFormat.format(priceInfo.price / 12.0d);
                        // Concatenating the Currency object uses its toString, which is the ISO
                        // 4217 code such as USD, not the symbol used in the other price texts.
                        String monthlyText = currency + this.context.getString(R.string.price_per_month, monthlyPrice);
                        monthlyPriceView.setText(this.context.getString(R.string.price_per_only, monthlyText));
                        priceViewHolder.recommendIcon.setVisibility(View.GONE);
                        discountView.setVisibility(View.VISIBLE);
                        // The percent is truncated, not rounded, so a discount of 0.335 shows 33.
                        discountView.setText(this.context.getString(R.string.format_price_discount, Integer.valueOf((int) (thinkSku.discountPercent * 100.0d))));
                    } else {
                        monthlyPriceView.setVisibility(View.GONE);
                        priceViewHolder.recommendIcon.setVisibility(View.VISIBLE);
                        discountView.setVisibility(View.GONE);
                    }
                } else {
                    // Non-yearly plans never show the monthly or discount lines. They show an
                    // original price only when the discount is above 0.009, so 4.99 at 0.2 gives
                    // 6.2375, displayed as 6.24.
                    priceViewHolder.discountView.setVisibility(View.GONE);
                    priceViewHolder.monthlyPriceView.setVisibility(View.GONE);
                    if (thinkSku.discountPercent > 0.009d) {
                        double price = priceInfo.price;
                        double discount = thinkSku.discountPercent;
                        if (1.0d - discount > 0.001d) {
                            originalPrice = price / (1.0d - discount);
                        }
                        if (originalPrice > 0.0d) {
                            originalPriceView.setText(formatStrikethroughPrice(priceInfo.currencyCode, originalPrice));
                        } else {
                            originalPriceView.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        originalPriceView.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                // With no billing period there is no original price to show. INVISIBLE rather than
                // GONE keeps the space the view takes in the row.
                originalPriceView.setVisibility(View.INVISIBLE);
            }
            // Both the row and its status icon take the item's selected flag, whichever branch ran
            // above.
            priceViewHolder.itemView.setSelected(priceItem.selected);
            priceViewHolder.statusIcon.setSelected(priceItem.selected);
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        Context context = viewGroup.getContext();
        // The parent's context is kept for binding and resource lookups, and this is the only
        // place the field is set.
        this.context = context;
        RecyclerView.ViewHolder viewHolder = new PriceViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pro_license_upgrade_price, viewGroup, false));
        viewHolder.itemView.setOnClickListener(new MultiActionClickListener(2, this, viewHolder));
        return viewHolder;
    }

    public interface PriceSelectListener {
    }

    public static final class PriceViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        public final AppCompatTextView discountView;
        @NonNull
        public final AppCompatTextView monthlyPriceView;
        @NonNull
        public final AppCompatTextView originalPriceView;
        @NonNull
        public final AppCompatImageView recommendIcon;
        @NonNull
        public final AppCompatImageView statusIcon;
        @NonNull
        public final AppCompatTextView totalPriceView;

        public PriceViewHolder(@NonNull View view) {
            super(view);
            this.statusIcon = view.findViewById(R.id.iv_pro_license_upgrade_price_item_status);
            this.totalPriceView = view.findViewById(R.id.tv_pro_license_upgrade_price_item_total);
            this.originalPriceView = view.findViewById(R.id.tv_pro_license_upgrade_original_price_item);
            this.monthlyPriceView = view.findViewById(R.id.tv_pro_license_upgrade_price_item_monthly);
            this.discountView = view.findViewById(R.id.tv_pro_license_upgrade_price_item_discount);
            this.recommendIcon = view.findViewById(R.id.iv_pro_license_upgrade_price_item_recommend);
        }
    }

    /**
     * One option in the list: the SKU whose price and billing period are shown, plus the selected
     * flag that selectItem and binding keep in step.
     */
    public static final class PriceItem {
        public boolean selected;
        @NonNull
        public final ThinkSku sku;

        public PriceItem(@NonNull ThinkSku thinkSku) {
            this.sku = thinkSku;
        }
    }
}

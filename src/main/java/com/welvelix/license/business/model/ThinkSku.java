/*
 * Describes one purchasable Pro product. Its type, product id and Play details are fixed at
 * construction. Billing period, free-trial data and discount are public mutable fields that the
 * code building the SKU list fills in afterwards. getPriceInfo reads the converted price through
 * the optional Play details.
 */
package com.welvelix.license.business.model;

import androidx.annotation.NonNull;

import com.android.billingclient.api.SkuDetails;

/**
 * 代表某一种 SKU.
 */
public final class ThinkSku {
    public final SkuType skuType;

    /**
     * Google Play SKU 的信息.
     */
    public final PlaySkuDetailInfo playSkuDetailInfo;

    /**
     * 表示该 SKU 的周期.
     */
    public BillingPeriod billingPeriod;

    /**
     * 对于订阅类型 SKU, 表示可否享有免费试用.
     */
    public boolean supportFreeTrial = false;

    /**
     * 对于订阅类型 SKU, 表示免费试用的天数.
     */
    public int freeTrialDays = 0;

    /**
     * SKU 的商品 id.
     */
    public final String skuItemId;
    /**
     * Stays 0.0 unless a caller sets it; the price query path copies only discounts above 0.001.
     */
    public double discountPercent = 0.0;

    public ThinkSku(SkuType skuType, String skuItemId, PlaySkuDetailInfo playSkuDetailInfo) {
        this.skuType = skuType;
        this.skuItemId = skuItemId;
        this.playSkuDetailInfo = playSkuDetailInfo;
    }

    /**
     * @return Google Play 的价格信息, 没有时返回 null.
     */
    public final PriceInfo getPriceInfo() {
        // Null-safe read: a SKU built without Play details yields null instead of throwing.
        return this.playSkuDetailInfo != null ? this.playSkuDetailInfo.priceInfo : null;
    }

    public enum SkuType {
        ProSubs,
        ProInApp
    }

    /**
     * Google Play 的 SKU 信息.
     */
    public static final class PlaySkuDetailInfo {
        public final PriceInfo priceInfo;
        public final SkuDetails skuDetails;

        public PlaySkuDetailInfo(@NonNull PriceInfo priceInfo, @NonNull SkuDetails skuDetails) {
            this.priceInfo = priceInfo;
            this.skuDetails = skuDetails;
        }

        @Override
        @NonNull
        public final String toString() {
            return "PlaySkuDetailInfo{" +
                    "priceInfo=" + priceInfo +
                    ", skuDetails=" + skuDetails +
                    '}';
        }
    }

    /**
     * 转换过的价格信息.
     */
    public static final class PriceInfo {
        /**
         * The class has no constructor arguments, so price starts at 0.0 and currencyCode at null
         * until they are assigned.
         */
        public double price;
        public String currencyCode;
    }

    @Override
    @NonNull
    public final String toString() {
        // The labels use m-prefixed names that differ from the field names, so log output shows
        // mSkuType for skuType, and so on for the other fields.
        return "ThinkSku{" +
                "mSkuType=" + skuType +
                ", mPlaySkuDetails=" + playSkuDetailInfo +
                ", mBillingPeriod=" + billingPeriod +
                ", mSupportFreeTrial=" + supportFreeTrial +
                ", mFreeTrialDays=" + freeTrialDays +
                ", mSkuItemId='" + skuItemId + '\'' +
                ", mDiscountPercent=" + discountPercent +
                '}';
    }
}

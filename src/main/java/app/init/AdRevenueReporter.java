/*
 * Turns each ad impression reported through the mediation registry into an Adjust ad revenue event
 * under a fixed source name, copying amount, currency, network, ad unit and placement, then sends
 * it.
 */
package app.init;

import android.app.Application;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;

import app.ads2.IlrdInfo;

import app.revenue.AdMediationRegistry;

public final class AdRevenueReporter implements AdMediationRegistry.AdRevenueListener {

    @Override
    public void reportAdRevenue(Application application, IlrdInfo ilrdInfo) {
        //广告收益事件
        AdjustAdRevenue adjustAdRevenue = new AdjustAdRevenue("applovin_max_sdk");
        // A null or empty currency falls back to USD, so the event always carries a currency.
        adjustAdRevenue.setRevenue(ilrdInfo.revenue, TextUtils.isEmpty(ilrdInfo.currency) ? "USD" : ilrdInfo.currency);
        adjustAdRevenue.setAdRevenueNetwork(ilrdInfo.networkName);
        adjustAdRevenue.setAdRevenueUnit(ilrdInfo.adUnitId);
        adjustAdRevenue.setAdRevenuePlacement(ilrdInfo.thirdPartyAdPlacementId);
        Adjust.trackAdRevenue(adjustAdRevenue);
    }
}

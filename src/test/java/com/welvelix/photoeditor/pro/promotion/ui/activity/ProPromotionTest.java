package com.welvelix.photoeditor.pro.promotion.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.billing.LicenseChecker;
import com.welvelix.photoeditor.main.ui.activity.SettingsActivity;
import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

@RunWith(RobolectricTestRunner.class)
public class ProPromotionTest {

    @After
    public void tearDown() {
        BillingClient.TestHook.reset();
    }

    @Test
    public void promotionOpensOnceInItsIntervalAndItsPurchaseEndsUnpaid() throws Exception {
        BillingClient.TestHook.skuDetails = List.of(
                new SkuDetails("{\"productId\":\"photocollage.subscription_1y_13\",\"type\":\"subs\",\"price\":\"$19.99\","
                        + "\"price_amount_micros\":19990000,\"price_currency_code\":\"USD\",\"subscriptionPeriod\":\"P1Y\"}"),
                new SkuDetails("{\"productId\":\"photocollage.subscription_1y_07\",\"type\":\"subs\",\"price\":\"$19.99\","
                        + "\"price_amount_micros\":19990000,\"price_currency_code\":\"USD\",\"subscriptionPeriod\":\"P1Y\"}"));
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);

        // The home screen asks for the page (MainActivity.onConfirm/onResume) with itself as context.
        SettingsActivity main = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(ProPromotionActivity.startIfNeeded(main));
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(ProPromotionActivity.class.getName(), intent.getComponent().getClassName());
        ProPromotionActivity page = Robolectric.buildActivity(ProPromotionActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        String price = ((TextView) page.findViewById(R.id.tv_pro_promotion_price)).getText().toString();
        assertTrue(price, price.contains("19.99"));
        // Shown just now: not again within the interval.
        assertFalse(ProPromotionActivity.startIfNeeded(main));
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());

        page.findViewById(R.id.tv_pro_promotion_subscribe).performClick();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(LicenseChecker.getInstance(app).isPro());
        assertFalse(page.isFinishing());
    }
}

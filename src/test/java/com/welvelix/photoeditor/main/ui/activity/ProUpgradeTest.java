/*
 * Robolectric tests of the pro upgrade path, which is reached either from settings or from the
 * upgrade dialog that MainActivity shows. Each test uses offerSubscriptions to load three
 * subscription offers into BillingClient.TestHook and to mark the device online. It then checks
 * the listed prices and taps subscribe. settle delivers the billing answers that come back on
 * other threads. Both flows must end with no toast, with the screen still open and with pro not
 * granted. The other tests in this package reuse offerSubscriptions and settle.
 */
package com.welvelix.photoeditor.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.billing.LicenseChecker;
import app.purchase.TrialChecker;
import app.ui.dialog.ProUpgradeDialog;
import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

@RunWith(RobolectricTestRunner.class)
public class ProUpgradeTest {

    @After
    public void tearDown() {
        // TestHook keeps its offers in static state that lives for the whole test process, so
        // resetting it after every test keeps one test's offer list out of the next.
        BillingClient.TestHook.reset();
    }

    /** The store lists these subscriptions (USD 4.99 each) and the device is online. */
    public static void offerSubscriptions(String... ids) throws Exception {
        List<SkuDetails> skus = new ArrayList<>();
        for (String id : ids) {
            // Each id becomes a "subs" entry priced at 4990000 micros, which is 4.99 at a million
            // micros per unit. For example, "1m_01" gives the productId
            // photocollage.subscription_1m_01.
            skus.add(new SkuDetails("{\"productId\":\"photocollage.subscription_" + id + "\",\"type\":\"subs\","
                    + "\"price\":\"$4.99\",\"price_amount_micros\":4990000,\"price_currency_code\":\"USD\"}"));
        }
        BillingClient.TestHook.skuDetails = skus;
        // The active network's shadow is given NET_CAPABILITY_INTERNET, so any code that checks
        // for a connection before it queries billing sees the device as online.
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** Runs the billing answers (and the ad-id thread before a subscription flow). */
    public static void settle() throws InterruptedException {
        // Each of the 20 rounds sleeps 20 ms and then runs 100 ms of main-looper time, about 400
        // ms of real time in all. The sleep gives other threads time to post their results, and
        // the idle runs those results on the main thread. A result that arrives later than this
        // would be missed by the asserts.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void aPurchaseFromSettingsEndsUnpaidAndProStaysLocked() throws Exception {
        offerSubscriptions("1m_01", "6m_01", "1y_02");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.tv_update_pro).performClick();
        ProRalviLinActivity pro = SettingsTest.follow(settings, ProRalviLinActivity.class);
        ShadowLooper.idleMainLooper();
        RecyclerView options = pro.findViewById(R.id.rv_pro_license_upgrade_option);
        // There is one row per offered subscription, so three ids give three items.
        assertEquals(3, options.getAdapter().getItemCount());
        // The description must show the currency code and the amount joined as "USD4.99", not the
        // "$4.99" price string from the sku JSON.
        assertTrue(((TextView) pro.findViewById(R.id.tv_pro_license_upgrade_description)).getText().toString().contains("USD4.99"));

        // The billing stand-in ends the flow cancelled by the user: no message, nothing granted.
        pro.subscribeTextView.performClick();
        settle();
        // The latest toast is null only if no toast was shown at any point in this test.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(pro.isFinishing());
        assertFalse(LicenseChecker.getInstance(pro).isPro());
        assertFalse(TrialChecker.getInstance(pro).isProActive());
    }

    @Test
    public void backFromTheResultPageTheUpgradeDialogOffersAPurchaseThatEndsUnpaid() throws Exception {
        offerSubscriptions("1m_01", "6m_01", "1y_02");
        Application app = RuntimeEnvironment.getApplication();
        // As the start's host: frames follow the clock, no custom tabs service.
        ShadowChoreographer.setPaused(true);
        Shadows.shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
        Intent intent = new Intent(app, MainActivity.class).putExtra("from_result_page", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The dialog is looked up right after setup, so MainActivity must add it while it is
        // created when from_result_page is true.
        ProUpgradeDialog dialog = (ProUpgradeDialog) main.getSupportFragmentManager().findFragmentByTag("ProUpgradeDialogFragment");
        settle();
        assertTrue(dialog.offPriceView.getText().toString().contains("50%"));
        assertTrue(dialog.subscribeView.getText().toString().contains("USD4.99"));
        dialog.subscribeView.performClick();
        settle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(LicenseChecker.getInstance(main).isPro());
        // The dialog must still be attached after the unpaid purchase ends.
        assertTrue(dialog.isAdded());
    }
}

package com.welvelix.photoeditor.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.billing.LicenseChecker;
import app.purchase.TrialChecker;
import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

@RunWith(RobolectricTestRunner.class)
public class ProUpgradeTest {

    @After
    public void tearDown() {
        BillingClient.TestHook.reset();
    }

    @Test
    public void aPurchaseFromSettingsEndsUnpaidAndProStaysLocked() throws Exception {
        List<SkuDetails> skus = new ArrayList<>();
        for (String period : new String[]{"1m_01", "6m_01", "1y_02"}) {
            skus.add(new SkuDetails("{\"productId\":\"photocollage.subscription_" + period + "\",\"type\":\"subs\","
                    + "\"price\":\"$4.99\",\"price_amount_micros\":4990000,\"price_currency_code\":\"USD\","
                    + "\"subscriptionPeriod\":\"P1M\",\"freeTrialPeriod\":\"P3D\"}"));
        }
        BillingClient.TestHook.skuDetails = skus;
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.tv_update_pro).performClick();
        ProRalviLinActivity pro = SettingsTest.follow(settings, ProRalviLinActivity.class);
        ShadowLooper.idleMainLooper();
        RecyclerView options = pro.findViewById(R.id.rv_pro_license_upgrade_option);
        assertEquals(3, options.getAdapter().getItemCount());
        assertTrue(((TextView) pro.findViewById(R.id.tv_pro_license_upgrade_description)).getText().toString().contains("USD4.99"));

        // The billing stand-in ends the flow cancelled by the user: no message, nothing granted.
        pro.subscribeTextView.performClick();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertFalse(pro.isFinishing());
        assertFalse(LicenseChecker.getInstance(pro).isPro());
        assertFalse(TrialChecker.getInstance(pro).isProActive());
    }
}

/*
 * Checks the pro promotion page. MainActivity opens ProPromotionActivity once the policy dialog is
 * marked as shown, and the page shows a price from subscriptions offered through ProUpgradeTest's
 * helper. A second call to startIfNeeded within the interval opens nothing, and tapping subscribe
 * leaves the user unpaid, with no toast, on the open page. BillingClient.TestHook is reset after
 * each test so that offered products do not carry over.
 */
package com.welvelix.photoeditor.pro.promotion.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import app.billing.LicenseChecker;
import com.welvelix.photoeditor.main.ui.activity.ProUpgradeTest;
import com.welvelix.photoeditor.main.ui.activity.MainActivity;
import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

@RunWith(RobolectricTestRunner.class)
public class ProPromotionTest {

    @After
    public void tearDown() {
        // This runs even when a test fails, so the next test starts with no products offered.
        BillingClient.TestHook.reset();
    }

    @Test
    public void promotionOpensOnceInItsIntervalAndItsPurchaseEndsUnpaid() throws Exception {
        // These product ids are offered to billing before any page asks for prices.
        ProUpgradeTest.offerSubscriptions("1y_13", "1y_07");
        Application app = RuntimeEnvironment.getApplication();
        // The home screen opens the page once the policy dialog has been shown (host as the start's).
        ShadowChoreographer.setPaused(true);
        Shadows.shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
        app.getSharedPreferences("main", 0).edit().putBoolean("has_shown_collage_policy_dialog", true).commit();
        // No intent is given, so the home screen runs as a start with no extras.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(ProPromotionActivity.class.getName(), intent.getComponent().getClassName());
        ProPromotionActivity page = Robolectric.buildActivity(ProPromotionActivity.class, intent).setup().get();
        // settle is called after each step that reaches billing, before the results are read.
        ProUpgradeTest.settle();
        String price = ((TextView) page.findViewById(R.id.tv_pro_promotion_price)).getText().toString();
        // The price text is passed as the assert message, so a failure shows what was actually
        // displayed.
        assertTrue(price, price.contains("4.99"));
        // Shown just now: not again within the interval.
        assertFalse(ProPromotionActivity.startIfNeeded(main));
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());

        page.findViewById(R.id.tv_pro_promotion_subscribe).performClick();
        ProUpgradeTest.settle();
        // After the purchase attempt there is no toast, the license is still not pro, and the page
        // stays open.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(LicenseChecker.getInstance(app).isPro());
        assertFalse(page.isFinishing());
    }
}

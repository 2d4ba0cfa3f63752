/*
 * Checks the upgrade offer that PushUpgradeActivity shows to a returning unpaid user while billing
 * lists no products. It checks the title, the showing record saved to the "main" preferences, the
 * disabled purchase state with its price-failed dialog, and that close finishes with RESULT_OK.
 */
package com.welvelix.photoeditor.more.customerback.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

@RunWith(RobolectricTestRunner.class)
public class PushUpgradeActivityTest {

    @Test
    public void offerShowsCountsItsShowingAndSellsNothingUnpaid() {
        // as the home screen starts it for a returning, unpaid user
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PushUpgradeActivity.class);
        PushUpgradeActivity activity = Robolectric.buildActivity(PushUpgradeActivity.class, intent).setup().get();
        // Idling runs the callbacks and fragment transactions posted during setup before anything
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Upgrade to Pro", activity.titleText.getText().toString());
        // After a single showing, this is the exact string the activity stores under this key.
        assertEquals("upgrade_01@1", activity.getSharedPreferences("main", 0).getString("show_customer_back_upgrade_data", null));
        // billing has no products for sale: no price, confirm stays off, the price-failed notice shows
        assertNull(activity.selectedSku);
        assertFalse(activity.confirmButton.isEnabled());
        // The dialog is looked up by its fragment tag. Its presence alone proves that the
        // price-failed path ran.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("GPPriceLaidFailedDialogFragment") != null);

        activity.findViewById(R.id.iv_close).performClick();
        assertTrue(activity.isFinishing());
        // Closing reports RESULT_OK to the caller even though nothing was bought.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}

/*
 * Checks the store screen's two unlock routes for locked content when no ad ever loads. In the
 * unlock dialog, the watch button shows a progress area that is still waiting after eleven seconds
 * and unlocks nothing, and the neutral button opens the upgrade screen. The rewarded-ad route
 * shows a progress fragment that later gives way to a retry offer. Both tests read the
 * resource_lock preferences to prove the sticker group stays locked.
 */
package ads.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.welvelix.photoeditor.main.ui.activity.ProRalviLinActivity;
import com.welvelix.photoeditor.main.ui.activity.StoreCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RewardUnlockTest {

    /**
     * Each test builds its own freshly set-up store, started with from_jump set to true.
     */
    private static StoreCenterActivity store() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreCenterActivity.class);
        intent.putExtra("from_jump", true);
        return Robolectric.buildActivity(StoreCenterActivity.class, intent).setup().get();
    }

    @Test
    public void withNoAdTheUnlockDialogCountsDownAndUnlocksNothing() {
        StoreCenterActivity store = store();
        // What the store's sticker list calls for a locked group.
        store.unlockFeature("unlock_sticker", "sticker_pro_1");
        // Lets the dialog's show run before the dialog is read from the store's field.
        ShadowLooper.idleMainLooper();
        RewardUnlockActivity.UnlockVideoDialog dialog = store.unlockDialog;
        AlertDialog alert = (AlertDialog) dialog.getDialog();
        assertTrue(alert.isShowing());

        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(View.VISIBLE, dialog.progressContainer.getVisibility());
        // Runs every main-looper task due in the next 11 seconds, so whatever the countdown leads
        // to has already happened before the checks.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        assertTrue(alert.isShowing());
        assertFalse(store.getSharedPreferences("resource_lock", 0).getBoolean("sticker_pro_1", false));

        alert.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        Intent next = Shadows.shadowOf(store).getNextStartedActivity();
        assertEquals(ProRalviLinActivity.class.getName(), next.getComponent().getClassName());
        // The extra tells the upgrade screen which entry point opened it.
        assertEquals("join_dialog", next.getStringExtra("key_from_media"));
    }

    @Test
    public void aRewardedAdThatNeverLoadsEndsInTheRetryOffer() {
        StoreCenterActivity store = store();
        store.showRewardAd("unlock_tool_sticker", "sticker_pro_1");
        ShadowLooper.idleMainLooper();
        assertNotNull(store.getSupportFragmentManager().findFragmentByTag("RewardedAdProgressDialogFragment"));
        // The same 11-second jump lets the progress fragment be replaced by the retry fragment.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        assertNotNull(store.getSupportFragmentManager().findFragmentByTag("RetryRewardedAdDialogFragment"));
        assertFalse(store.getSharedPreferences("resource_lock", 0).getBoolean("sticker_pro_1", false));
    }
}

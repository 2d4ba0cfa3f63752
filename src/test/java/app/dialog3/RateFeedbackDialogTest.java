/*
 * Exercises the rating dialog on the settings screen. Two stars show four reasons, and submit
 * stays disabled until one is picked. Four stars show three reasons, and submit is ready at once.
 * A successful submit shows a toast, marks the dialog submitted and stores the never-ask flag. For
 * the failure case, the feedback address points at a closed local port; the test waits for the
 * failure toast and then checks that the wait dialog is gone from both fragment managers.
 */
package app.dialog3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.net.ServerSocket;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.ui.activity.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RateFeedbackDialogTest {

    /**
     * Idling the main looper after showing makes sure the view binding exists before any test
     * touches it.
     */
    private RateFeedbackDialog show(SettingsActivity activity) {
        RateFeedbackDialog dialog = new RateFeedbackDialog();
        dialog.showSafely(activity, "SettingsRateStarsDialogFragment");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void lowRatingNeedsAReasonThenSubmitsAndStopsAsking() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        RateFeedbackDialog dialog = show(activity);
        assertEquals("SetRate", dialog.source);
        assertFalse(dialog.binding.btnSubmit.isEnabled());

        dialog.binding.ivStar2.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, dialog.binding.rvRateReasons.getAdapter().getItemCount());
        assertFalse(dialog.binding.btnSubmit.isEnabled());

        // Row 0 is laid out after the idle above. Clicking its name view is what picks the reason.
        RateFeedbackDialog.RateOptionViewHolder row = (RateFeedbackDialog.RateOptionViewHolder)
                dialog.binding.rvRateReasons.findViewHolderForAdapterPosition(0);
        row.binding.tvName.performClick();
        assertTrue(dialog.binding.btnSubmit.isEnabled());
        dialog.binding.btnSubmit.performClick();
        // Lets the main-thread work that follows the submit run before the results are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.toast_success_to_feedback), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.submitted);
        assertTrue(activity.getSharedPreferences("main", 0).getBoolean("rate_never_show", false));
    }

    @Test
    public void failedSendTellsTheUserAndClosesTheWaitDialog() throws Exception {
        int closedPort;
        // Opening a server socket on port 0 takes a free port. Closing it at once leaves a port
        // where connections are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Pointing the feedback address at the closed port makes the send fail. The finally block
        // clears the property so later tests are unaffected.
        System.setProperty("app.server.feedback", "http://127.0.0.1:" + closedPort + "/api/v2/tickets");
        try {
            SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            RateFeedbackDialog dialog = show(activity);
            dialog.binding.ivStar2.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ((RateFeedbackDialog.RateOptionViewHolder) dialog.binding.rvRateReasons
                    .findViewHolderForAdapterPosition(0)).binding.tvName.performClick();
            dialog.binding.etOthers.setText("Saving takes too long");
            dialog.binding.btnSubmit.performClick();

            String failed = activity.getString(R.string.toast_fail_to_feedback);
            // The failure arrives in real time, so the loop sleeps and drains the main looper up
            // to 200 times, about ten seconds, until the failure toast appears.
            for (int i = 0; i < 200 && !failed.equals(ShadowToast.getTextOfLatestToast()); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(failed, ShadowToast.getTextOfLatestToast());
            // One more idle lets the wait dialog's dismissal, which follows the toast, take
            // effect.
            shadowOf(Looper.getMainLooper()).idle();
            // Both managers are checked because the wait dialog could have been added to either
            // one.
            assertNull(activity.getSupportFragmentManager().findFragmentByTag("feedback_progress_dialog"));
            assertNull(dialog.getChildFragmentManager().findFragmentByTag("feedback_progress_dialog"));
            assertFalse(dialog.submitted);
        } finally {
            System.clearProperty("app.server.feedback");
        }
    }

    @Test
    public void highRatingSubmitsWithoutReason() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        RateFeedbackDialog dialog = show(activity);
        dialog.binding.ivStar4.performClick();
        // Four stars also show three reasons, but submit is enabled without picking one.
        assertEquals(3, dialog.binding.rvRateReasons.getAdapter().getItemCount());
        assertTrue(dialog.binding.btnSubmit.isEnabled());
    }
}

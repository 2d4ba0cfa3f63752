package app.dialog3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.ui.activity.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RateFeedbackDialogTest {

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

        RateFeedbackDialog.RateOptionViewHolder row = (RateFeedbackDialog.RateOptionViewHolder)
                dialog.binding.rvRateReasons.findViewHolderForAdapterPosition(0);
        row.binding.tvName.performClick();
        assertTrue(dialog.binding.btnSubmit.isEnabled());
        dialog.binding.btnSubmit.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.toast_success_to_feedback), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.submitted);
        assertTrue(activity.getSharedPreferences("main", 0).getBoolean("rate_never_show", false));
    }

    @Test
    public void highRatingSubmitsWithoutReason() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        RateFeedbackDialog dialog = show(activity);
        dialog.binding.ivStar4.performClick();
        assertEquals(3, dialog.binding.rvRateReasons.getAdapter().getItemCount());
        assertTrue(dialog.binding.btnSubmit.isEnabled());
    }
}

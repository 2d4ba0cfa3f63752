/*
 * Runs the feedback screen against a local ticket server that stores its files in a temporary
 * folder. The first test opens the screen the way the helper starts it, fills in the type, text
 * and contact, and submits. It then waits for the activity to finish and reads the ticket file the
 * server wrote. The second test checks that content that is too short and a missing type are each
 * refused with a toast, and that the screen stays open.
 */
package com.welvelix.feedback.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.utils.FeedbackHelper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import localserver.feedback.FeedbackServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void submitPostsTicketWithTypeAndContact() throws Exception {
        // Port 0 lets the system pick a free port; the server keeps its tickets under the
        // temporary root, which the rule deletes after the test.
        FeedbackServer server = FeedbackServer.start(0, tmp.getRoot());
        // The app reads the ticket address from this property; it is cleared in finally so that
        // later tests in the same process do not post here.
        System.setProperty("app.server.feedback", server.ticketsUrl());
        try {
            Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
            FeedbackHelper.sendFeedback(settings, "SetFeedback");
            Intent intent = shadowOf(settings).getNextStartedActivity();
            ActivityController<FeedbackActivity> controller = Robolectric.buildActivity(FeedbackActivity.class, intent).setup();
            FeedbackActivity activity = controller.get();
            shadowOf(Looper.getMainLooper()).idle();

            // This is the first type row; the tag check at the end shows that it is the crash
            // reason.
            activity.binding.rvFeedbackTypes.getChildAt(0).performClick();
            activity.binding.etContent.setText("The save button does nothing");
            activity.binding.etContactMethod.setText("user@mail.example");
            assertTrue(activity.binding.btnSubmit.isEnabled());
            activity.binding.btnSubmit.performClick();

            // The local server is expected to store the first ticket it receives in folder 1.
            File ticket = new File(tmp.getRoot(), "1/ticket.json");
            // Posting runs off the main thread, so up to 200 rounds of 50 ms, about ten seconds,
            // are allowed for the activity to finish.
            for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(activity.isFinishing());
            String json = new String(Files.readAllBytes(ticket.toPath()), StandardCharsets.UTF_8);
            assertTrue(json, json.contains("user@mail.example"));
            assertTrue(json, json.contains("The save button does nothing"));
            // log upload starts selected: the device info goes along as an attachment
            assertTrue(json, json.contains("\"name\":\"feedback_info_"));
            assertTrue(json, json.contains("\"tags\":[\"" + activity.getString(R.string.feedback_reason_crash) + "\"]"));
        } finally {
            System.clearProperty("app.server.feedback");
            server.stop();
        }
    }

    @Test
    public void shortContentOrNoTypeIsRefusedWithATip() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Three characters are fewer than the six the toast names, so the length check fires
        // before the type check.
        activity.binding.etContent.setText("bad");
        activity.binding.btnSubmit.performClick();
        assertEquals(activity.getString(R.string.toast_too_less_feedback_content, 6), ShadowToast.getTextOfLatestToast());
        // The content is long enough now, but no type row was clicked, so the refusal moves on to
        // the missing type.
        activity.binding.etContent.setText("Crashes when saving");
        activity.binding.btnSubmit.performClick();
        assertEquals(activity.getString(R.string.toast_no_feedback_type_selected), ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());
    }
}

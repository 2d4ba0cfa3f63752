package com.welvelix.photoeditor.main.utils;

import android.app.Activity;
import android.content.Intent;

import com.welvelix.feedback.ui.activity.FeedbackActivity;

/**
 * Opens the feedback screen, telling it where the user came from.
 */
public final class FeedbackHelper {

    private FeedbackHelper() {
    }

    public static void sendFeedback(Activity activity, String source) {
        Intent intent = new Intent(activity, FeedbackActivity.class);
        intent.putExtra("feedback_source", source);
        activity.startActivity(intent);
    }
}

package feedback;

import android.content.Context;

import java.util.List;

import feedbackinfo.FeedbackType;

/**
 * Process-wide feedback setup: the feedback types the feedback screen offers. The screen refuses to
 * open until the app has set them up and marked the controller initialized.
 */
public final class FeedbackController {
    public static volatile FeedbackController instance;

    public boolean initialized = false;
    public List<FeedbackType> feedbackTypes;

    public static FeedbackController getInstance(Context context) {
        if (instance == null) {
            synchronized (FeedbackController.class) {
                if (instance == null) {
                    instance = new FeedbackController();
                }
            }
        }
        return instance;
    }
}

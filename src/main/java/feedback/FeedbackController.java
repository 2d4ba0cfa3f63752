/*
 * Lazily created singleton holding the feedback configuration. The app fills in the types and the
 * provider and then sets initialized, and the feedback screen checks that flag before it opens.
 */
package feedback;

import android.content.Context;

import java.util.List;

import feedbackinfo.FeedbackType;

/**
 * Process-wide feedback setup: the feedback types the feedback screen offers and the provider
 * that sending feedback needs. The screen refuses to open until the app has set them up and marked
 * the controller initialized; without a provider nothing can be sent.
 */
public final class FeedbackController {
    public static volatile FeedbackController instance;

    public final Context context;
    public boolean initialized = false;
    public List<FeedbackType> feedbackTypes;
    public Provider provider;

    /** Supplies what a feedback ticket is sent with. */
    public interface Provider {
    }

    /** The Freshdesk account a ticket goes to; FreshdeskClient holds its settings. */
    public static final class FreshdeskParameters {
    }

    public FeedbackController(Context context) {
        // Keeps the application context so the singleton does not hold on to the caller's
        // activity.
        this.context = context.getApplicationContext();
    }

    public static FeedbackController getInstance(Context context) {
        // Double-checked locking on a volatile field: the first caller's context wins and later
        // contexts are ignored.
        if (instance == null) {
            synchronized (FeedbackController.class) {
                if (instance == null) {
                    instance = new FeedbackController(context);
                }
            }
        }
        return instance;
    }
}

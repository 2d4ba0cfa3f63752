/*
 * When the watched view gains focus, starts the account picker on the feedback screen and installs
 * a FeedbackConsumer in mode 1 as its account consumer. Losing focus does nothing.
 */
package app.click;

import android.view.View;

import com.welvelix.feedback.ui.activity.FeedbackActivity;

public final class FeedbackFocusListener implements View.OnFocusChangeListener {
    public final FeedbackActivity activity;

    public FeedbackFocusListener(FeedbackActivity feedbackActivity) {
        this.activity = feedbackActivity;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        FeedbackActivity feedbackActivity = this.activity;
        if (hasFocus) {
            feedbackActivity.chooseGoogleAccount();
            feedbackActivity.accountConsumer = new FeedbackConsumer(feedbackActivity, 1);
        }
    }
}

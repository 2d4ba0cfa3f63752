/*
 * After every edit of a watched text field, re-evaluates whether the feedback screen's submit
 * action is enabled. EmptyTextWatcher supplies the other text callbacks.
 */
package app.click;

import android.text.Editable;

import com.welvelix.feedback.ui.activity.FeedbackActivity;

import text.watcher.EmptyTextWatcher;

public final class FeedbackTextWatcher extends EmptyTextWatcher {
    public final FeedbackActivity activity;

    public FeedbackTextWatcher(FeedbackActivity feedbackActivity) {
        this.activity = feedbackActivity;
    }

    @Override // text.watcher.EmptyTextWatcher, android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        FeedbackActivity.updateSubmitEnabled(this.activity);
    }
}

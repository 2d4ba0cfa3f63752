/*
 * Scrolls a scroll view to its bottom when the observed layout gets shorter. Type 0 does this for
 * the feedback screen, and any other type for the rate-feedback dialog.
 */
package app.click;

import android.view.View;

import app.dialog3.RateFeedbackDialog;

import com.welvelix.feedback.ui.activity.FeedbackActivity;

public final class LayoutScrollListener implements View.OnLayoutChangeListener {
    public final int type;
    public final Object target;

    public LayoutScrollListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.type) {
            case 0:
                FeedbackActivity feedbackActivity = (FeedbackActivity) this.target;
                // Layout shrank (keyboard shown): keep the focused contact field in view
                if (bottom < oldBottom) {
                    // The feedback screen only scrolls while the contact field has focus, so a
                    // shrink while another field is being edited leaves the position alone.
                    if (feedbackActivity.binding.etContactMethod.isFocused()) {
                        // 130 is View.FOCUS_DOWN, so fullScroll jumps to the bottom of the
                        // content.
                        feedbackActivity.binding.vFeedbackScrollview.fullScroll(130);
                        return;
                    }
                    return;
                }
                return;
            default:
                RateFeedbackDialog feedbackDialog = (RateFeedbackDialog) this.target;
                if (bottom < oldBottom) {
                    feedbackDialog.binding.scrollView.fullScroll(130);
                }
                return;
        }
    }
}

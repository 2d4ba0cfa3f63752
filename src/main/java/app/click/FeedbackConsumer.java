/*
 * Runs one of two feedback-screen callbacks chosen by caseIndex. Case 0 appends a picked image
 * file to the image adapter's list and notifies the adapter. Any other index writes a string into
 * the contact-method field.
 */
package app.click;

import com.welvelix.feedback.ui.activity.FeedbackActivity;

import java.util.function.Consumer;

import java.io.File;

public final /* synthetic */ class FeedbackConsumer implements java.util.function.Consumer {

    /**
     * 0 selects the image-append branch; every other value selects the contact-text branch.
     */
    public final /* synthetic */ int caseIndex;

    public final /* synthetic */ FeedbackActivity activity;

    public /* synthetic */ FeedbackConsumer(FeedbackActivity feedbackActivity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = feedbackActivity;
    }

    @Override // java.util.function.Consumer
    public final /* synthetic */ Consumer andThen(Consumer consumer) {
        switch (this.caseIndex) {
            case 0:
                return Consumer.super.andThen(consumer);
            default:
                return Consumer.super.andThen(consumer);
        }
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.caseIndex) {
            case 0:
                FeedbackActivity feedbackActivity = this.activity;
                File file = (File) obj;
                FeedbackActivity.FeedbackImageAdapter feedbackImageAdapter = feedbackActivity.imageAdapter;
                feedbackImageAdapter.images.add(file);
                // Index of the file just appended: with 2 files already in the list, size becomes
                // 3 and the index is 2.
                int size = feedbackImageAdapter.images.size() - 1;
                // From the fourth file on, the position is reported as changed rather than
                // inserted: adding a 4th file calls notifyItemChanged(3), while adding a 3rd calls
                // notifyItemInserted(2).
                if (feedbackImageAdapter.images.size() >= 4) {
                    feedbackImageAdapter.notifyItemChanged(size);
                    return;
                } else {
                    feedbackImageAdapter.notifyItemInserted(size);
                    return;
                }
            default:
                FeedbackActivity feedbackActivity2 = this.activity;
                feedbackActivity2.binding.etContactMethod.setText((String) obj);
                return;
        }
    }
}

/*
 * Click handler for the extra row in the exit-confirmation dialog. The flag chosen when the row
 * was built decides what happens. When the flag is true, the handler logs a feedback event and
 * opens feedback with source "EditExit". Otherwise it logs a remove-ads event and opens the pro
 * purchase screen. Either way, the dialog is dismissed afterwards.
 */
package app.dialog4;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.welvelix.photoeditor.main.ui.activity.ProRalviLinActivity;
import com.welvelix.photoeditor.main.utils.FeedbackHelper;

import java.util.Collections;

import analytics.Analytics;

public final class ExitEditClickListener implements View.OnClickListener {
    public final ExitConfirmDialogFragment dialog;
    public final boolean showFeedback;

    public final FragmentActivity activity;

    public ExitEditClickListener(ExitConfirmDialogFragment dialog, boolean showFeedback, FragmentActivity activity) {
        this.dialog = dialog;
        this.showFeedback = showFeedback;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ExitConfirmDialogFragment dialog=this.dialog;
        if (showFeedback) {
            Analytics.getInstance().sendEvent("ACT_ClickMailFeedback", Collections.singletonMap("source", "EditExit"));
            FeedbackHelper.sendFeedback(activity, "EditExit");
        } else {
            Analytics.getInstance().sendEvent("click_edit_remove_ads", null);
            ProRalviLinActivity.start(activity, "edit_remove_ads");
        }
        // Allowing state loss avoids the exception dismiss() throws if the host's state was
        // already saved, which can happen once another screen is being launched.
        dialog.dismissAllowingStateLoss();
    }

}

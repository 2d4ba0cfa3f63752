/*
 * One click listener serves both draft-list buttons and picks its action by kind. The delete path
 * shows a confirmation dialog, makes the loading overlay visible and hands a copy of the selection
 * to a background TaskRunnable. DraftListRunnable kind 1 later hides the overlay and clears the
 * selection.
 */
package draft2;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.welvelix.photoeditor.draft.ui.DraftListActivity;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import ads.max.TaskRunnable;
import app.dialog2.DeleteDraftDialog;
import analytics.Analytics;

/**
 * Buttons of the draft list. Kind 0, the add button, dismisses the add-draft hint for good and
 * leaves the list for the home screen, where new projects start. Kind 1, the delete button,
 * asks for confirmation and then deletes the selected drafts in the background.
 */
public final class DraftButtonClickListener implements View.OnClickListener {
    public final DraftListActivity activity;
    public final int kind;

    public DraftButtonClickListener(DraftListActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        final DraftListActivity activity = this.activity;
        if (kind == 0) {
            SharedPreferences preferences = activity.getSharedPreferences("main", Context.MODE_PRIVATE);
            if (preferences != null) {
                preferences.edit().putBoolean("shown_add_draft_guide", false).apply();
            }
            // Refreshes the hint from the stored flag before the activity finishes.
            activity.updateAddDraftGuide();
            activity.finish();
            return;
        }
        // With nothing selected there is no dialog and no analytics event.
        if (activity.selectedDrafts == null || activity.selectedDrafts.isEmpty()) {
            return;
        }
        // Sent on the tap, before confirmation, so deletions the user cancels are counted too.
        Analytics.getInstance().sendEvent("CLK_DeleteProjects", null);
        DeleteDraftDialog dialog = new DeleteDraftDialog();
        dialog.setArguments(new android.os.Bundle());
        // Back presses and outside taps do not dismiss it, so the user has to answer it.
        dialog.setCancelable(false);
        dialog.listener = new DeleteDraftDialog.DeleteListener() {
            @Override
            public void onDelete() {
                activity.loadingContainer.setVisibility(View.VISIBLE);
                // a copy, since the list is emptied on the UI thread when the deletion ends
                Executors.newSingleThreadExecutor().execute(
                        new TaskRunnable(17, activity, new ArrayList<>(activity.selectedDrafts)));
            }

            @Override
            public void onCancel() {
            }
        };
        dialog.showSafely(activity, "DeleteSelectedDraftDialogFragment");
    }
}

/*
 * Runs on the UI thread after a deletion and brings the list's data and views back in step with
 * storage.
 */
package draft2;

import com.welvelix.photoeditor.draft.ui.DraftListActivity;

/**
 * Redraws the draft list on the UI thread after drafts were deleted. Kind 0 follows the removal
 * of one draft from the list; kind 1 follows the deletion of the selected drafts, which leaves
 * selection mode.
 */
public final class DraftListRunnable implements Runnable {
    public final DraftListActivity activity;
    public final int kind;

    public DraftListRunnable(DraftListActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        DraftListActivity activity = this.activity;
        if (kind == 1) {
            // The removal has to come before clear(); clearing first would leave every deleted
            // draft in the list.
            activity.drafts.removeAll(activity.selectedDrafts);
            activity.selectedDrafts.clear();
            activity.selectionMode = false;
            if (activity.adapter != null) {
                // The adapter gets the same list instance, now without the deleted drafts.
                activity.adapter.items = activity.drafts;
            }
            activity.loadingContainer.setVisibility(android.view.View.GONE);
            activity.updateAddDraftGuide();
        }
        // an empty list falls back to the empty state
        activity.refreshDraftList();
    }
}

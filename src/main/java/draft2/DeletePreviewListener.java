/*
 * Handles the answer of the delete-draft dialog opened from the draft preview.
 */
package draft2;

import com.welvelix.photoeditor.draft.ui.EditDraftActivity;
import com.welvelix.photoeditor.draft.utils.DraftEditType;

import java.util.concurrent.Executors;

import app.dialog2.DeleteDraftDialog;
import draft3.DraftStorage;

/**
 * Confirmation of deleting the previewed draft: the draft is deleted from storage and the
 * preview closes, telling the list that this draft is gone.
 */
public final class DeletePreviewListener implements DeleteDraftDialog.DeleteListener {
    public final EditDraftActivity activity;

    public DeletePreviewListener(EditDraftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDelete() {
        final String draftId = activity.draftId;
        // Set before returnResult so the result handed back carries the deleted state.
        activity.editType = DraftEditType.DELETED;
        if (draftId != null) {
            // Removal runs on a new background thread and is not awaited, so the preview closes
            // before the files are gone; a null id skips storage but still closes as deleted.
            Executors.newSingleThreadExecutor().execute(() -> DraftStorage.deleteDraft(draftId));
        }
        activity.returnResult();
    }

    @Override
    public void onCancel() {
    }
}

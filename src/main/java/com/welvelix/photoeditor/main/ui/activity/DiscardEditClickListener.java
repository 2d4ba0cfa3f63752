/*
 * Handles the confirm button of the exit dialog in the photo editor: it empties the shared crop
 * history, logs which exit path the user took, and finishes the hosting activity. When
 * discardDrafts is set, the click counts as discarding the edit. Half a second later, on a
 * background thread, it deletes the draft that this session created, unless the session was opened
 * from an existing draft.
 */
package com.welvelix.photoeditor.main.ui.activity;

import app.dialog4.ExitConfirmDialogFragment;
import android.app.Activity;
import android.os.Handler;
import android.view.View;

import analytics.Analytics;
import app.crop.CropHistory;
import app.crop.CropState;

import java.util.List;
import java.util.concurrent.Executors;
import draft3.DraftSession;
import draft3.DraftStorage;

public final class DiscardEditClickListener implements View.OnClickListener {
    public final ExitConfirmDialogFragment fragment;
    /**
     * Chooses between the discard flow and a plain confirmed exit; it also selects which analytics
     * event is sent.
     */
    public final boolean discardDrafts;

    public DiscardEditClickListener(ExitConfirmDialogFragment fragment, boolean discardDrafts) {
        
        this.fragment = fragment;
        this.discardDrafts = discardDrafts;
    }

    @Override
    public final void onClick(View view) {
        ExitConfirmDialogFragment dlg = this.fragment;
        dlg.getClass();
        // The crop history is a process-wide singleton, so it is emptied here to keep crop states
        // from carrying over into the next editing session.
        List<CropState> list = CropHistory.getInstance().history;
        if (list != null) {
            list.clear();
        }
        Activity activity = dlg.getActivity();
        if (discardDrafts) {
            // Sends a separate event when the session was restored from a draft. The dialog's item
            // type, lowercased, is the event parameter.
            if (((BaseEditActivity) dlg.getActivity()).loadFromDraft) {
                Analytics.getInstance().sendEvent("CLK_DiscardEditDrafts", Analytics.AnalyticsParams.create(dlg.itemType.name().toLowerCase()));
            } else {
                Analytics.getInstance().sendEvent("CLK_DiscardEdit", Analytics.AnalyticsParams.create(dlg.itemType.name().toLowerCase()));
            }
            if (activity instanceof BaseEditActivity) {
                BaseEditActivity editActivity = (BaseEditActivity) activity;
                editActivity.getClass();
                // The draft id is read on the main thread after 500 ms. Only the file deletion
                // itself runs on a new single-thread executor.
                new Handler().postDelayed(() -> {
                    // The discarded session leaves no draft behind; a draft it was opened from
                    // is kept.
                    DraftSession session = editActivity.draftManager;
                    if (session != null && !editActivity.loadFromDraft) {
                        String draftId = session.draft.getBaseInfo().getDraftId();
                        Executors.newSingleThreadExecutor().execute(() -> DraftStorage.deleteDraft(draftId));
                    }
                }, 500L);
            }
        } else {
            Analytics.getInstance().sendEvent("CLK_ConfimExitEdit", Analytics.AnalyticsParams.create(dlg.itemType.name().toLowerCase()));
        }
        // Runs in both branches, so the activity closes whether the edit was discarded or the exit
        // was only confirmed.
        if (activity != null) {
            activity.finish();
        }
    }
}

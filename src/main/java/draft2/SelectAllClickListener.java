/*
 * Routes taps on the draft list header by kind, either closing the activity or toggling the
 * selection.
 */
package draft2;

import android.view.View;

import com.welvelix.photoeditor.draft.ui.DraftListActivity;

import app.ads3.ClickHandler;

/**
 * Header buttons of the draft list: kind 0 closes the list, kind 1 selects or clears every
 * draft, like the "select all" label.
 */
public final class SelectAllClickListener implements View.OnClickListener {
    public final DraftListActivity activity;
    public final int kind;

    public SelectAllClickListener(DraftListActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            activity.finish();
        } else {
            // A new ClickHandler with kind 6 is built for each tap, so the select-all logic lives
            // there and not here.
            new ClickHandler(activity, 6).onClick(v);
        }
    }
}

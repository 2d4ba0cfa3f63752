/*
 * Receives the result of the background load and hands the groups straight to the start-edit
 * screen's adapter. onStart does nothing, so the row stays unchanged until the list arrives.
 */
package com.welvelix.photoeditor.main.ui.activity;

import java.util.List;

import app.asset.task.BackgroundLoadTask;
import app.poster.BackgroundAdapter;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundItemGroup;

/**
 * Shows the loaded background groups in the start-edit screen's background row.
 */
public final class BackgroundGroupsCallback implements BackgroundLoadTask.BackgroundLoadListener {
    public final StartEditActivity activity;

    public BackgroundGroupsCallback(StartEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onBackgroundsLoaded(List<BackgroundItemGroup> backgroundList) {
        BackgroundAdapter adapter = activity.backgroundAdapter;
        // The adapter keeps the given list itself, and notifyDataSetChanged then makes the row
        // rebind from it.
        adapter.backgrounds = backgroundList;
        adapter.notifyDataSetChanged();
    }
}

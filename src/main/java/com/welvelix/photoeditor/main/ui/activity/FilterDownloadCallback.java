/*
 * Forwards file download events for one named filter onto a FrameCallback: progress goes to
 * onIndexSelected with the filter name, failure to onReset and success to onToggled(true).
 */
package com.welvelix.photoeditor.main.ui.activity;

import com.welvelix.lib_network.okhttp.exception.OkHttpException;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.FilterDownloadListener;

import app.network.listener.FileDownloadCallback;
import draft.callback.FrameCallback;

public final class FilterDownloadCallback implements FileDownloadCallback {

    /**
     * Receives every event; it is the FilterDownloadListener passed to the constructor, stored
     * under its FrameCallback type.
     */
    public final FrameCallback filterPanel;

    public final String filterName;

    public FilterDownloadCallback(FilterDownloadListener filterDownloadListener, String filterName) {
        this.filterPanel = filterDownloadListener;
        this.filterName = filterName;
    }

    @Override
    public final void onProgress(int progress) {
        this.filterPanel.onIndexSelected(progress, filterName);
    }

    @Override
    public final void onFailure(OkHttpException e) {
        this.filterPanel.onReset();
    }

    @Override
    public final void onSuccess(Object result) {
        this.filterPanel.onToggled(true);
    }
}

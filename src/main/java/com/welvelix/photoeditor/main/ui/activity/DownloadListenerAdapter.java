/*
 * Ratio tool bar item listener that keeps the edit activity and the ratio callback it is built
 * with, both fixed for its lifetime.
 */
package com.welvelix.photoeditor.main.ui.activity;

import ratio.RatioCallback;
import ratio.RatioToolBar;

public final class DownloadListenerAdapter implements RatioToolBar.RatioItemListener {

    public final BaseEditActivity editActivity;

    public final RatioCallback ratioCallback;

    public DownloadListenerAdapter(
        BaseEditActivity editActivity, RatioCallback ratioCallback
    ) {
        this.editActivity = editActivity;
        this.ratioCallback = ratioCallback;
    }

}

/*
 * Ties the backdrop toolbar's item listener to the edit activity it is built with, which it
 * stores.
 */
package com.welvelix.photoeditor.main.ui.activity;

import app.backdrop.BackdropToolBarView;

public final class BgTransCallback implements BackdropToolBarView.BackdropItemListener {
    public final BaseEditActivity activity;

    public BgTransCallback(BaseEditActivity activity) {
        this.activity = activity;
    }
}

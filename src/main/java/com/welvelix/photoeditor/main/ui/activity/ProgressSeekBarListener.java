/*
 * Bridges the border seek bars to a BaseEditActivity. Starting a drag turns off the collage view's
 * border drawing, and stopping it leaves edit mode. Each progress change first ensures a default
 * layout and sets border visibility from fromUser. It then stores the value in borderSettings and
 * forwards it to the border callback.
 */
package com.welvelix.photoeditor.main.ui.activity;

import com.warkiz.tickseekbar.TickSeekBar;

import border.BorderChangeListener;
import border.BorderToolView;
import app.layout.preview.OnLayoutClickListener;

public final class ProgressSeekBarListener implements BorderToolView.BorderItemListener {

    public final BaseEditActivity activity;

    public final OnLayoutClickListener helper;
    public final BorderChangeListener callback;

    public ProgressSeekBarListener(BaseEditActivity activity, OnLayoutClickListener helper, BorderChangeListener callback) {
        this.activity = activity;
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onSeekStart() {
        // Borders are hidden when a drag ends. Without a collage view there is nothing to hide.
        if (activity.layoutView != null) {
            activity.layoutView.setIsNeedDrawAllSelectedAreaBorder(false);
            activity.layoutView.setIsNeedDrawBorder(false);
        }
    }

    @Override
    public void onSeekStop() {
        // Runs on every drag end, whether or not the progress changed.
        activity.exitEditMode();
    }

    @Override
    public void onInnerProgressChanged(TickSeekBar seekBar, int progress, boolean fromUser) {
        BaseEditActivity.logger.debug("onInnerProgressChanged ===> ");
        // Layout and visibility are settled before the value is stored, and the value is stored
        // before the callback, so a callback reading borderSettings sees the new value.
        BaseEditActivity.ensureDefaultLayout(activity, helper);
        // Visibility follows fromUser, so progress set from code passes false here.
        BaseEditActivity.setBordersVisible(activity, fromUser);
        activity.borderSettings.innerBorder = progress;
        // Only the inner change passes fromUser on to the callback.
        callback.onInnerChanged(progress, fromUser);
    }

    @Override
    public void onOuterProgressChanged(TickSeekBar seekBar, int progress, boolean fromUser) {
        BaseEditActivity.logger.debug("onOuterProgressChanged ===> ");
        BaseEditActivity.ensureDefaultLayout(activity, helper);
        BaseEditActivity.setBordersVisible(activity, fromUser);
        activity.borderSettings.outerBorder = progress;
        callback.onOuterChanged(progress);
    }

    @Override
    public void onRoundProgressChanged(TickSeekBar seekBar, int progress, boolean fromUser) {
        BaseEditActivity.logger.debug("onRoundProgressChanged ===> ");
        BaseEditActivity.ensureDefaultLayout(activity, helper);
        BaseEditActivity.setBordersVisible(activity, fromUser);
        // Corner radius follows the same order as the inner and outer borders: store, then notify.
        activity.borderSettings.cornerRadius = progress;
        callback.onRoundChanged(progress);
    }
}

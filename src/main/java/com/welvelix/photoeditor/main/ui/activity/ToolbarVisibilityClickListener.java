/*
 * Click listener whose mode, fixed at construction, chooses which layer it hides. Mode 0 hides the
 * guide container if it exists; any other mode hides the full-screen progress container.
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.view.View;

/**
 * 根据模式隐藏引导层或全屏进度层
 */
public final class ToolbarVisibilityClickListener implements View.OnClickListener {

    public final int mode;

    public final BaseEditActivity owner;

    public ToolbarVisibilityClickListener(BaseEditActivity owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                final BaseEditActivity baseEditActivity = owner;
                if (baseEditActivity.guideContainer != null) {
                    baseEditActivity.guideContainer.setVisibility(View.GONE);
                }
                break;
            }
            default: {
                // Unlike the guide container, fullProgressContainer is used without a null check,
                // so it must exist whenever a listener with this mode is clicked.
                owner.fullProgressContainer.setVisibility(View.GONE);
                break;
            }
        }
    }
}

/*
 * One click handler for two PosterCenterActivity buttons: kind 0 acts like the back key through
 * onBackPressed, and any other kind starts ProRalviLinActivity with the source string
 * "edit_banner_pro".
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.view.View;

public final class PosterCenterClickListener implements View.OnClickListener {
        public final int kind;
        public final PosterCenterActivity activity;

        public PosterCenterClickListener(PosterCenterActivity activity, int kind) {
            this.kind = kind;
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            int kind = this.kind;
            PosterCenterActivity activity = this.activity;
            switch (kind) {
                case 0: {
                    activity.onBackPressed();
                    break;
                }
                // Every kind other than 0 lands here, not only 1.
                default: {
                    ProRalviLinActivity.start(activity, "edit_banner_pro");
                    break;
                }
            }
        }
    }

/*
 * Uses one entry of an observed gradient list as the edit screen's background: each change turns
 * the entry at the fixed index into an angle gradient drawable and sets it on the activity's root
 * view.
 */
package com.welvelix.photoeditor.main.ui.activity;

import androidx.lifecycle.Observer;

import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.AngleGradientDrawable;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.GradientBackground;

import java.util.List;

public final class BackgroundObserver implements Observer {

    public final BaseEditActivity activity;
    public final int index;
    public BackgroundObserver(BaseEditActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onChanged(Object o) {
        List gradientBackgroundList = (List) o;
        BaseEditActivity act = activity;
        // Null lists and lists too short are skipped; with index 3 and a list of size 3, 3 <= 3
        // holds, so nothing changes.
        if (gradientBackgroundList == null
                || gradientBackgroundList.size() <= this.index) {
            return;
        }
        AngleGradientDrawable drawable = GradientBackground.toDrawable((GradientBackground) gradientBackgroundList.get(this.index));
        act.rootView.setCustomBackgroundDrawable(drawable);
    }
}

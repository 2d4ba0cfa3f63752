package com.welvelix.photoeditor.main.ui.activity;

import android.text.TextUtils;
import android.view.View;

/**
 * Focusing the resource search input goes back to typing: START for empty input, INPUTTING
 * otherwise.
 */
public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final ResourceSearchActivity activity;

    public SearchFocusListener(ResourceSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            return;
        }
        if (TextUtils.isEmpty(activity.binding.etSearchInput.getText())) {
            activity.binding.setState(ResourceSearchActivity.State.START);
        } else {
            activity.binding.setState(ResourceSearchActivity.State.INPUTTING);
        }
    }
}

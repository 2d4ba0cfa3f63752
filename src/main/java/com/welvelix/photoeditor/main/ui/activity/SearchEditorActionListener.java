package com.welvelix.photoeditor.main.ui.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's search key on the resource search input starts a search for the trimmed text;
 * blank text searches nothing.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final ResourceSearchActivity activity;

    public SearchEditorActionListener(ResourceSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        String keyword = String.valueOf(v.getText()).trim();
        if (!TextUtils.isEmpty(keyword)) {
            activity.performSearch(keyword);
        }
        return true;
    }
}

package app.textedit;

import android.view.View;

/**
 * Keeps the toolbar fragment and a view together so the pair can act as a ViewTreeCallback.
 */
public final class FragmentViewPair implements ViewTreeHelper.ViewTreeCallback {
    public final EditTextToolBar fragment;
    public final View view;

    public FragmentViewPair(EditTextToolBar fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }
}

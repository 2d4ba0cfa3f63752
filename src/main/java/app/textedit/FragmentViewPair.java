package app.textedit;

import android.view.View;

/**
 * Keeps the toolbar fragment and a view together so the pair can act as the listener of the
 * solid background list.
 */
public final class FragmentViewPair implements SolidBgDrawableAdapter.SolidBgDrawableListener {
    public final EditTextToolBar fragment;
    public final View view;

    public FragmentViewPair(EditTextToolBar fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }
}

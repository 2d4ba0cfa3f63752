package app.textedit;

/**
 * Wraps the toolbar fragment so it can serve as the listener of the gradient background list.
 */
public final class FragmentHolder implements GradientBgAdapter.GradientBgListener {
    public final EditTextToolBar fragment;

    public FragmentHolder(EditTextToolBar fragment) {
        this.fragment = fragment;
    }
}

package app.textedit;

/**
 * Wraps the toolbar fragment so it can serve as a TranslationAnimatorListener.Callback.
 */
public final class FragmentHolder implements TranslationAnimatorListener.Callback, GradientBgAdapter.GradientBgListener {
    public final EditTextToolBar fragment;

    public FragmentHolder(EditTextToolBar fragment) {
        this.fragment = fragment;
    }
}

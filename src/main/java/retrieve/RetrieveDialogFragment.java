/*
 * DialogFragment with an integer constant and a public, possibly unset Listener whose single
 * no-argument method reports the close.
 */
package retrieve;

import androidx.fragment.app.DialogFragment;

/**
 * The retrieve page dialog: its buttons dismiss it, then either tell the listener that it was
 * closed or finish the host activity.
 */
public final class RetrieveDialogFragment extends DialogFragment {
    public static final int DEFAULT_VALUE = 0;

    public Listener listener;

    public interface Listener {
        void onClosed();
    }
}

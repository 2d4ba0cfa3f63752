package retrieve;

import androidx.fragment.app.FragmentActivity;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

/**
 * The retrieve page dialog: its buttons dismiss it, then either tell the listener that it was
 * closed or finish the host activity.
 */
public final class RetrieveDialogFragment extends ThinkDialogFragment<FragmentActivity> {
    public static final int DEFAULT_VALUE = 0;

    public Listener listener;

    public interface Listener {
        void onClosed();
    }
}

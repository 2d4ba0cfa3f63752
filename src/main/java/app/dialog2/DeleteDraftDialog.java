/*
 * Builds the delete-draft confirmation dialog: onCreateView inflates the layout and gives the
 * cancel and delete labels their click handlers, and onStart, which runs after the dialog exists,
 * sizes and styles its window. The public listener field is never assigned in this class.
 */
package app.dialog2;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;

import app.click.ClickHandler;
import app.providers.MultiClickListener;

public class DeleteDraftDialog extends ThinkDialogFragment<BaseEditActivity> {

    public interface DeleteListener {

        void onDelete();

        void onCancel();
    }

    public DeleteListener listener;

    @Override
    public final @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_delete_selected_draft, container, false);
        // bind views
        TextView cancel = view.findViewById(R.id.tv_cancel);
        TextView ok = view.findViewById(R.id.tv_delete);
        // click events
        cancel.setOnClickListener(new MultiClickListener(this, 13));
        ok.setOnClickListener(new ClickHandler(this, 8));
        return view;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        final FragmentActivity activity = getActivity();
        // getDialog() is null when the fragment has no dialog, and getActivity() is null once the
        // fragment is detached, so sizing is skipped in those cases.
        if (dialog != null && activity != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            Window window = dialog.getWindow();
            // The width is 80% of the display width, truncated to an int: a 1080 px wide screen
            // gives 864 px, and the height follows the content.
            int width = (int) (displayMetrics.widthPixels * 0.8);
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            // A transparent window background leaves only the inflated layout's own background
            // visible.
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        }
    }
}

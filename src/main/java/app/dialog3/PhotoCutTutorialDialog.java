/*
 * Plays a packaged tutorial video inside a dialog with an OK button, whose tap goes to
 * ClickHandler mode 28. The video URI is set in onCreateView, and playback starts only when the
 * player reports it is prepared, through PreparedListener mode 0, which starts this dialog's
 * videoView. onStart sizes the window to 70% of the screen width.
 */
package app.dialog3;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import app.core.Logger2;
import app.click.ClickHandler;

public class PhotoCutTutorialDialog extends ThinkDialogFragment {

    static {
        Logger2.forClass(PhotoCutTutorialDialog.class);
    }

    public VideoView videoView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_photo_cut_tutorial, null);
        TextView tvOk = view.findViewById(R.id.btn_ok);
        tvOk.setOnClickListener(new ClickHandler(this, 28));

        videoView = view.findViewById(R.id.video_view);
        // Tutorial video packaged as a raw resource, addressed by its resource id
        Uri videoUri = Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.video_cut_tutorial);
        videoView.setVideoURI(videoUri);
        videoView.requestFocus();

        // PreparedListener mode 0 reads the public videoView field set above. It starts playback
        // and then clears itself, so a later prepare does not restart the video.
        videoView.setOnPreparedListener(new PreparedListener(this,0));

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        FragmentActivity context = getActivity();
        if (dialog == null || context == null) {
            return;
        }

        DisplayMetrics dp = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dp);
        // Example: a 1080 px screen gives a width of 756 px.
        dialog.getWindow().setLayout((int) (dp.widthPixels * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT);

    }
}

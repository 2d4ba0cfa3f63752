/*
 * An intro dialog for starting a vote that cannot be dismissed by back press or outside touch.
 * Creating its view logs a "show_vote" analytics event and writes "has_shown_vote_dialog" into the
 * "main" preferences. onStart widens the window to 80% of the screen width. The confirm button
 * pulses through an animator that is cancelled when the view is torn down. Close and confirm taps
 * are passed to ClickRouter and EditToolbarClickListener with fixed codes.
 */
package mellalio;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import album.AlbumCallbackRunnable;
import analytics.Analytics;
import app.click2.EditToolbarClickListener;
import app.dialog3.ClickRouter;
import app.util.AnimatorUtils;

public final class VoteBeginDialogFragment extends ThinkDialogFragment<FragmentActivity> {

    public static final int DEFAULT_VALUE = 0;
    public Context mContext;
    public View mRootView;
    /**
     * Created and started in onViewCreated, and cancelled in onDestroyView so it does not keep
     * animating a detached view.
     */
    public ObjectAnimator mPulseAnimator;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, DEFAULT_VALUE);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                         @Nullable ViewGroup container,
                         @Nullable Bundle savedInstanceState) {
        mContext = getContext();
        Dialog dialog = getDialog();
        if (dialog != null) {
            final Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }

        // The event and the flag are written on every view creation, including re-creation of the
        // same dialog. apply() saves the flag asynchronously.
        Analytics.getInstance().sendEvent("show_vote" , null);
        SharedPreferences sp = mContext.getSharedPreferences("main", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = null;
        if (sp != null) {
            edit = sp.edit();
        }
        if (edit != null) {
            edit.putBoolean("has_shown_vote_dialog", true);
            edit.apply();
        }
        mRootView = inflater.inflate(R.layout.dialog_fragment_vote_begin, container,false);
        return mRootView;
    }

    @Override
    public final void onDestroyView() {
        // The animator is cancelled before the superclass tears the view down.
        AnimatorUtils.cancelAnimator(mPulseAnimator);
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Posting defers the runnable until after the current resume pass. A no-argument Handler
        // uses the calling thread's looper.
        new Handler().post(new AlbumCallbackRunnable(this,1));
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        float dialogWidthRatio = 0.8f;
        int height = window.getAttributes().height;
        // Only the width changes: the height attribute already in the window is passed back. For
        // example, a width of 1080 px becomes 864 px.
        window.setLayout((int) (width * dialogWidthRatio), height);

    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dialog can then close only through its buttons' handlers.
        setCancelable(false);
        AppCompatImageView cancel = view.findViewById(R.id.iv_vote_close);
        AppCompatTextView upload = view.findViewById(R.id.tv_begin_vote_confirm);
        cancel.setOnClickListener(new ClickRouter(this,25));
        upload.setOnClickListener(new EditToolbarClickListener(this,11));
        // The pulse targets the confirm button and starts at once.
        mPulseAnimator = AnimatorUtils.createScaleAnimator(upload, 0.9f, 0.9f);
        mPulseAnimator.start();
    }

}

/*
 * Builds a full-screen, undimmed collage policy dialog. onCreateView inflates the layout and keeps
 * the icon and background views, because LayoutListener mode 0 reads them to offset the icon once
 * the background is measured. It also wires the next and policy-text clicks. onStart then
 * stretches the dialog window to fill the screen.
 */
package ads;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.photoeditor.main.ui.activity.MainActivity;

import app.dialog3.ClickListener;
import app.ads3.ClickHandler;

public class CollagePolicyDialog
extends ThinkDialogFragment<MainActivity> {
    public static final int FLAG = 0;
    public ImageView iconView;
    public RelativeLayout backgroundLayout;
    @NonNull
    public final LayoutListener layoutListener = new LayoutListener(this, 0);

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_collage_policy, viewGroup, false);
        this.iconView = (ImageView) view.findViewById(R.id.iv_icon);
        this.backgroundLayout = (RelativeLayout) view.findViewById(R.id.rl_bg);
        this.backgroundLayout.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
        view.findViewById(R.id.view_next_container).setOnClickListener(new ClickListener(this, 2));
        view.findViewById(R.id.tv_policy_text).setOnClickListener(new ClickHandler(this, 26));
        return view;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Both the dialog and its window can be null, so each is checked before the window is
        // changed.
        Dialog dialog = this.getDialog();
        if (dialog == null) return;
        Window window = dialog.getWindow();
        if (window == null) return;
        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN and -1 is MATCH_PARENT, so the window
        // hides the status bar and fills the screen in both directions.
        window.addFlags(1024);
        window.setLayout(-1, -1);
        window.setDimAmount(0.0f);
    }

    public static interface Callback {
        public void onConfirm();
    }

}

/*
 * Hosts a dialog that cannot be cancelled and guides the user through the steps to keep the app
 * from being killed, with an animated illustration inside it. onCreateDialog reads the shared
 * permission config, loads two animations, and binds the panel views and animation listeners when
 * the custom layout is inflated. onStart posts showLockIconRunnable after 2 s to slide the panel
 * down. When the slide-up animation ends, MiuiLockIconAnimationListener shows the lock icon and
 * posts the same runnable again after 3 s. onStop cancels the animation and any pending runnable.
 * Dismissing the dialog finishes the host activity.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import app.utils.AppAppearance;
import permission.guide.AppEntry;
import permission.guide.PermissionManager;

public class MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity extends base.BaseGuideActivity {

    @Override
    public void showDialog() {
        MiuiAntiKilledGuideDialogFragment fragment = new MiuiAntiKilledGuideDialogFragment();
        // Back presses and outside taps do not cancel the dialog, so the user has to act on its
        // button.
        fragment.setCancelable(false);
        fragment.showSafely(this, "HowToDoDialogFragment");
    }

    public static class MiuiAntiKilledGuideDialogFragment extends ThinkDialogFragment {
        /**
         * The view fields below are assigned only in the inflation callback and are read by
         * onStart, onStop and the animation listeners, so they stay null until the layout has been
         * inflated.
         */
        public ImageView lockIconView;
        public View panelView;
        public Animation animationSlideDown;
        /**
         * Every slide-down cycle starts here. onStart posts it after 2000 ms and
         * MiuiLockIconAnimationListener reposts it after 3000 ms.
         */
        public final Runnable showLockIconRunnable = new Runnable() {
            @Override
            public void run() {
                panelView.startAnimation(animationSlideDown);
            }
        };
        public Animation animationSlideUp;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Both the message and the inflation callback read this config. The callback casts it
            // to AppAppearance.AppAppearanceData, so any other AppEntry type throws
            // ClassCastException when the layout is inflated.
            AppEntry appEntry = PermissionManager.getInstance().getConfig();

            final String appName = appEntry.getAppName();
            // The "<br>" becomes a line break once the text goes through Html.fromHtml. The second
            // part has the app name inserted as its format argument.
            String message = getString(R.string.dialog_msg_miui_how_to_anti_killed_1) + "<br>" + getString(R.string.dialog_msg_miui_how_to_anti_killed_2, appName);

            // Each dialog creation loads new Animation instances, so the listeners attached below
            // belong to this dialog only.
            animationSlideDown = AnimationUtils.loadAnimation(getContext(), R.anim.miui_anti_killed_slide_down);
            animationSlideUp = AnimationUtils.loadAnimation(getContext(), R.anim.miui_anti_killed_slide_up);

            AlertBuilder builder = new AlertBuilder(getContext());
            AlertBuilder.ViewInflatedListener viewInflatedListener = new AlertBuilder.ViewInflatedListener() {
                @Override
                public void onViewInflated(View view) {
                    ImageView panelBackground = view.findViewById(R.id.iv_background_panel);
                    // Tints the background panel with the config's panel color.
                    panelBackground.setColorFilter(((AppAppearance.AppAppearanceData) appEntry).getPanelColor());

                    lockIconView = view.findViewById(R.id.iv_lock_icon);

                    ImageView appIconView = view.findViewById(R.id.iv_app_icon);
                    appIconView.setImageDrawable(ContextCompat.getDrawable(((AppAppearance.AppAppearanceData) appEntry).context, R.drawable.ic_launcher_big));

                    ImageView appNameView = view.findViewById(R.id.iv_app);
                    appNameView.setImageDrawable(((AppAppearance.AppAppearanceData) appEntry).getAppScreen());

                    panelView = view.findViewById(R.id.v_app_screen);

                    // The listeners are attached only after the views exist, because
                    // MiuiLockIconAnimationListener reads lockIconView and panelView when an
                    // animation ends.
                    animationSlideDown.setAnimationListener(new MiuiSlideDownListener(MiuiAntiKilledGuideDialogFragment.this));
                    animationSlideUp.setAnimationListener(new MiuiLockIconAnimationListener(MiuiAntiKilledGuideDialogFragment.this));
                }
            };
            builder.customLayoutResId = R.layout.dialog_title_anti_killed_miui;
            builder.customViewListener = viewInflatedListener;
            builder.titleImageSize = ThinkDialogFragment.ImageTitleSize.BIG;
            builder.setTitle(R.string.dialog_title_how_to_anti_killed);
            // Html.fromHtml renders markup held in the string resources as well as the joining
            // "<br>".
            builder.message = Html.fromHtml(message);
            builder.setPositiveButton(R.string.got_it, null);
            return builder.create();
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            // getActivity can return null if the fragment is already detached. In that case there
            // is no host to finish.
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            // This needs panelView to be assigned by the inflation callback before onStart runs.
            // Otherwise the call throws NullPointerException.
            panelView.postDelayed(showLockIconRunnable, 2000L);
        }

        @Override
        public void onStop() {
            // Clearing the animation and removing the runnable stops the loop while the dialog is
            // not visible. Without this, the reposting would keep touching the views after stop.
            panelView.clearAnimation();
            panelView.removeCallbacks(showLockIconRunnable);
            super.onStop();
        }
    }
}

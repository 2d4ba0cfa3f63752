/*
 * Handles the back key for two kinds of poster dialog, choosing the behaviour by the type given at
 * construction. For type 0 the fragment is a PosterDetailDialog. An active dialog is dismissed;
 * otherwise its host PosterCenterActivity either hides its mask and dismisses the tagged details
 * dialog, or finishes. Any other type treats the fragment as a ShowVoteImageDialogFragment,
 * dismisses it allowing state loss and posts a PosterEvent with its selected index on the default
 * EventBus.
 */
package app.poster;

import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.photoeditor.main.ui.activity.PosterCenterActivity;
import app.events.PosterEvent;
import app.util.DialogDismisser;
import mellalio.ShowVoteImageDialogFragment;

/**
 * key监听器，在监听到back按键时关闭dialog
 */

public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    /**
     * Selects the branch in onKey. 0 means the detail dialog and every other value the vote image
     * dialog, so the fragment must be of the matching class or the cast fails.
     */
    public final int type;
    public final ThinkDialogFragment fragment;

    public DialogKeyListener(ThinkDialogFragment fragment, final int type) {
        this.type = type;
        this.fragment = fragment;
    }


    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

        int type = this.type;
        ThinkDialogFragment fragment = this.fragment;

        switch (type) {
            case 0: {
                final PosterDetailDialog itemDetailsDialog = (PosterDetailDialog) fragment;

                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (itemDetailsDialog.active) {
                        itemDetailsDialog.dismiss();
                    } else {
                        Activity mActivity = itemDetailsDialog.getActivity();
                        PosterCenterActivity activity = (PosterCenterActivity) mActivity;

                        if (activity.fromJumpCopy) {
                            activity.maskView.setVisibility(View.GONE);
                            DialogDismisser.dismissDialogByTag(activity, "ShowPosterItemDetailsDialogFragment");
                        } else {
                            activity.finish();
                        }
                    }
                }

            }
            break;

            default: {
                ShowVoteImageDialogFragment imageDialog = (ShowVoteImageDialogFragment) fragment;

                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    imageDialog.dismissAllowingStateLoss();
                    EventBus.getDefault().post(new PosterEvent(imageDialog.mSelIndex));
                }

            }
            break;
        }


        // Every path returns false, so the key is reported as not consumed.
        return false;
    }
}

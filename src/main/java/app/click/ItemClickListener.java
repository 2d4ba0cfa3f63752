/*
 * Handles taps for three cases chosen by type. One removes an image from the feedback image list.
 * The other two, from either unlock dialog, open ProRalviLinActivity with the source "edit_bar"
 * and close the dialog. first and second are cast per case, so they must fit the type, and any
 * type other than 0 or 1 is treated as the resource unlock dialog.
 */
package app.click;

import android.content.Context;
import android.view.View;

import app.dialog3.UnlockFrameVipDialog;
import app.dialog3.UnlockVipResourceDialog;

import com.welvelix.feedback.ui.activity.FeedbackActivity;
import com.welvelix.photoeditor.main.ui.activity.ProRalviLinActivity;

public final class ItemClickListener implements View.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;

    public ItemClickListener(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                FeedbackActivity.FeedbackImageAdapter feedbackImageAdapter = (FeedbackActivity.FeedbackImageAdapter) this.first;
                FeedbackActivity.ImageViewHolder imageViewHolder = (FeedbackActivity.ImageViewHolder) this.second;
                feedbackImageAdapter.getClass();
                int bindingAdapterPosition = imageViewHolder.getBindingAdapterPosition();
                // A holder that is no longer bound reports -1 (NO_POSITION), and the tap is then
                // ignored so no wrong image is removed.
                if (bindingAdapterPosition != -1) {
                    feedbackImageAdapter.images.remove(bindingAdapterPosition);
                    // If the removed image sat at position 3, that row is refreshed rather than
                    // reported as removed. Any other position, e.g. 1, is announced as a removal,
                    // so the later rows shift up.
                    if (bindingAdapterPosition == 3) {
                        feedbackImageAdapter.notifyItemChanged(bindingAdapterPosition);
                        return;
                    } else {
                        feedbackImageAdapter.notifyItemRemoved(bindingAdapterPosition);
                        return;
                    }
                }
                return;
            case 1:
                UnlockFrameVipDialog unlockFrameVipDialog = (UnlockFrameVipDialog) this.first;
                Context context = (Context) this.second;
                unlockFrameVipDialog.getClass();
                ProRalviLinActivity.start(context, "edit_bar");
                unlockFrameVipDialog.dismissAllowingStateLoss();
                return;
            default:
                UnlockVipResourceDialog unlockVipResourceDialog = (UnlockVipResourceDialog) this.first;
                Context context2 = (Context) this.second;
                unlockVipResourceDialog.getClass();
                ProRalviLinActivity.start(context2, "edit_bar");
                unlockVipResourceDialog.dismissAllowingStateLoss();
                return;
        }
    }
}

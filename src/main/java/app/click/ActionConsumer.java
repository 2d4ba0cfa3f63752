/*
 * Runs one of five callbacks chosen by caseIndex, each casting the stored target and the accepted
 * argument to the types that branch expects. Both fields are fixed at construction, so an instance
 * always runs the same branch. The branches fill and submit the feedback contact field, hand a
 * string to a received consumer, add a custom bitmap sticker on the UI thread, pass a cutout
 * bitmap on to the host activity, or open a sticker preview. If the target or argument has the
 * wrong runtime type for its branch, accept throws ClassCastException.
 */
package app.click;

import ads.StoreCenterFragment;

import android.graphics.Bitmap;

import ads.max.FilterAdjustCallback;
import app.core.Logger2;
import app.dialog3.CutoutProgressDialog;
import app.dialog3.DispatchingConsumer;

import com.welvelix.feedback.ui.activity.FeedbackActivity;
import com.welvelix.photoeditor.components.sticker.StickerType;
import com.welvelix.photoeditor.main.model.data.CustomStickerData;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;
import com.welvelix.photoeditor.main.ui.activity.CutoutResultActivity;
import com.welvelix.photoeditor.main.ui.activity.StoreCenterActivity;
import com.welvelix.photoeditor.main.ui.activity.StoreCenterPreviewActivity;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.sticker.StickerItemGroup;

import java.util.Optional;
import java.util.function.Consumer;

public final /* synthetic */ class ActionConsumer implements java.util.function.Consumer {

    /**
     * Selects the branch of accept; 0 to 3 have their own branches and any other value runs the
     * default sticker-preview branch.
     */
    public final /* synthetic */ int caseIndex;

    /**
     * Object each branch works on: a String for case 0, FeedbackActivity for 1, BaseEditActivity
     * for 2, CutoutProgressDialog for 3, StoreCenterActivity otherwise.
     */
    public final /* synthetic */ Object target;

    public /* synthetic */ ActionConsumer(Object obj, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = obj;
    }

    @Override // java.util.function.Consumer
    public final /* synthetic */ Consumer andThen(Consumer consumer) {
        // Every branch delegates to the interface default, so chaining does not depend on
        // caseIndex.
        switch (this.caseIndex) {
            case 0:
                return Consumer.super.andThen(consumer);
            case 1:
                return Consumer.super.andThen(consumer);
            case 2:
                return Consumer.super.andThen(consumer);
            case 3:
                return Consumer.super.andThen(consumer);
            default:
                return Consumer.super.andThen(consumer);
        }
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.caseIndex) {
            case 0:
                Consumer<Object> consumer = (Consumer) obj;
                Logger2 logger2 = FeedbackActivity.LOG;
                // Case 0 reverses the roles: the accepted argument is itself a consumer, and it
                // receives the stored string.
                consumer.accept((String) this.target);
                return;
            case 1:
                FeedbackActivity feedbackActivity = (FeedbackActivity) this.target;
                // The argument must be a String; it is written into the contact field before
                // submitFeedback is called.
                feedbackActivity.binding.etContactMethod.setText((String) obj);
                feedbackActivity.submitFeedback();
                return;
            case 2:
                BaseEditActivity editBaseActivity = (BaseEditActivity) this.target;
                CustomStickerData customStickerData = (CustomStickerData) obj;
                Logger2 logger22 = BaseEditActivity.logger;
                // The sticker work is posted to the UI thread; path and guid are read from the
                // captured sticker data when the runnable runs.
                editBaseActivity.runOnUiThread(() -> editBaseActivity.rootView.addBitmapStickerInBackground(editBaseActivity, editBaseActivity.rootView, StickerType.CUSTOMER,
                        new FilterAdjustCallback(8, editBaseActivity, customStickerData), customStickerData.getPath(), customStickerData.getGuid()));
                return;
            case 3:
                CutoutProgressDialog cutoutProgressDialog = (CutoutProgressDialog) this.target;
                Bitmap bitmap = (Bitmap) obj;
                Logger2 logger23 = CutoutProgressDialog.LOG;
                // getActivity can return null when the dialog has no host, and ofNullable then
                // skips the hand-off; a null reference casts without error.
                Optional.ofNullable((CutoutResultActivity) cutoutProgressDialog.getActivity()).ifPresent(new DispatchingConsumer(0, cutoutProgressDialog, bitmap));
                return;
            default:
                StoreCenterActivity storeCenterActivity = (StoreCenterActivity) this.target;
                StickerItemGroup stickerItemGroup = (StickerItemGroup) obj;
                Logger2 logger24 = StoreCenterFragment.LOG;
                // selectType is read from the activity when the item arrives, not when this
                // consumer was built.
                StoreCenterPreviewActivity.startStickerPreview(storeCenterActivity, storeCenterActivity.selectType, stickerItemGroup);
                return;
        }
    }
}

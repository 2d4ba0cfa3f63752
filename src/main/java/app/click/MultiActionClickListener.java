/*
 * Handles three click actions chosen by type, reading up to three objects from first, second and
 * third. The actions are toggling a feedback type in the type list, applying a custom crop aspect
 * ratio typed into a dialog, and opening the background store from a background item. Each branch
 * casts its objects to fixed classes, so the arguments must match the type, and any type other
 * than 0 or 1 takes the store branch.
 */
package app.click;

import com.welvelix.photoeditor.main.ui.activity.BackgroundBlurListener;

import android.animation.Animator;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import analytics.Analytics;
import app.dialog3.CropRatioDialog;
import feedbackinfo.FeedbackType;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.feedback.ui.activity.FeedbackActivity;
import com.welvelix.photoeditor.main.model.StoreCenterType;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;
import com.welvelix.photoeditor.main.ui.activity.StoreCenterActivity;
import com.welvelix.photoeditor.main.ui.activity.UCropActivity;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundModelItem;

import java.util.HashMap;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;

    public MultiActionClickListener(Object obj, int i, Object obj2, Object obj3) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                FeedbackActivity.FeedbackTypeAdapter feedbackTypeAdapter = (FeedbackActivity.FeedbackTypeAdapter) this.first;
                FeedbackActivity.TypeViewHolder typeViewHolder = (FeedbackActivity.TypeViewHolder) this.second;
                FeedbackType feedbackType = (FeedbackType) this.third;
                feedbackTypeAdapter.getClass();
                int bindingAdapterPosition = typeViewHolder.getBindingAdapterPosition();
                // A stale holder reports -1, and the click is then ignored so the selection map
                // stays unchanged.
                if (bindingAdapterPosition != -1) {
                    HashMap hashMap = feedbackTypeAdapter.selectedTypes;
                    // Toggle selection: put back only if it was not selected before
                    if (hashMap.remove(feedbackType.id) == null) {
                        hashMap.put(feedbackType.id, feedbackType);
                    }
                    // The row is redrawn with its new state, then the submit state is recomputed
                    // because it depends on the selected types.
                    feedbackTypeAdapter.notifyItemChanged(bindingAdapterPosition);
                    FeedbackActivity.updateSubmitEnabled(feedbackTypeAdapter.activity);
                    return;
                }
                return;
            case 1:
                final CropRatioDialog cropRatioDialog = (CropRatioDialog) this.first;
                final EditText etWidth = (EditText) this.second;
                final EditText etHeight = (EditText) this.third;
                final UCropActivity uCropActivity = (UCropActivity) cropRatioDialog.getActivity();
                // With no hosting activity there is no crop view to update, so the dialog just
                // closes.
                if (uCropActivity == null) {
                    cropRatioDialog.dismiss();
                    return;
                }
                String widthString = etWidth.getText().toString();
                String lengthString = etHeight.getText().toString();
                // An empty field shows the error toast and leaves the dialog open for correction.
                if (TextUtils.isEmpty(widthString) || TextUtils.isEmpty(lengthString)) {
                    Toast.makeText(((UCropActivity) cropRatioDialog.getActivity()).getApplicationContext(), cropRatioDialog.getString(R.string.toast_crop_ratio_err), Toast.LENGTH_SHORT).show();
                    return;
                }
                int widthRatio;
                int lengthRatio;
                try {
                    widthRatio = Integer.parseInt(widthString);
                    lengthRatio = Integer.parseInt(lengthString);
                } catch (NumberFormatException e) {
                    widthRatio = 0;
                    lengthRatio = 0;
                }
                // The height is the divisor, so a zero height is rejected before the division.
                if (lengthRatio == 0) {
                    Toast.makeText(uCropActivity.getApplicationContext(), cropRatioDialog.getString(R.string.toast_crop_ratio_err), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Multiplying by 1.0f forces float division, e.g. 16 and 9 give about 1.778, and 4
                // and 3 give 1.333 instead of 1.
                uCropActivity.cropImageView.setTargetAspectRatio((widthRatio * 1.0f) / lengthRatio);
                // The image is refitted to cover the new crop bounds before the dialog closes.
                uCropActivity.cropImageView.setImageToWrapCropBounds(true);
                uCropActivity.overlayView.getCropViewRect();
                cropRatioDialog.dismiss();
                return;
            default:
                BackgroundModelItem backgroundModelItem = (BackgroundModelItem) this.first;
                Context context = (Context) this.second;
                View view = (View) this.third;
                backgroundModelItem.getClass();
                long clickTime = System.currentTimeMillis();
                // The click time goes into the "main" preferences. apply writes it in the
                // background, so the click does not wait on disk.
                SharedPreferences preferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();
                if (editor != null) {
                    editor.putLong("last_click_background_store_time", clickTime);
                    editor.apply();
                }
                // The passed view is hidden and any running store icon animation is stopped before
                // the store opens.
                view.setVisibility(View.GONE);
                Animator animator = backgroundModelItem.storeIconAnimator;
                if (animator != null) {
                    animator.cancel();
                }
                BackgroundModelItem.OnBackgroundItemListener onBackgroundItemListener = backgroundModelItem.listener;
                if (onBackgroundItemListener != null) {
                    // The listener must be an BackgroundBlurListener for this cast to
                    // hold.
                    BaseEditActivity editActivity = ((BackgroundBlurListener) onBackgroundItemListener).editActivity;
                    // The store is started for result with request code 2, so its result returns
                    // to the edit activity under that code.
                    editActivity.findViewById(R.id.pv_pick_view).setVisibility(View.INVISIBLE);
                    Analytics.getInstance().sendEvent("click_tool_bg_store", null);
                    StoreCenterActivity.startForResult(editActivity, StoreCenterType.BACKGROUND, 2);
                    return;
                }
                return;
        }
    }
}

/*
 * One LiveData observer class serves five owner types. The constructor's type picks which branch
 * of onChanged runs, and target is cast to that branch's owner class, so a mismatched pair fails
 * with ClassCastException on the first update. Type 0 drops bitmap stickers based on a new item
 * list, 1 drives the feedback wait dialog and result toasts, 2 syncs the adjust panel with the
 * selected sticker, and 3 and every other value refill a gradient background list.
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.util.Pair;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.backdrop.BackdropLocalFragment;
import app.dialog3.RateFeedbackDialog;
import app.editor.EraserStickerView;
import app.editor.StickerView;
import app.feedback.util.DispatchFunction;
import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.blankj.utilcode.util.CollectionUtils;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.photoeditor.main.ui.rootview.EditRootView;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustAdapter;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustModelItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundModelItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.GradientBackgroundAdapter;

import java.util.Optional;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import java.util.List;
import java.util.Set;

public final class LiveDataObserver implements Observer {

    /**
     * Owner whose views the chosen branch updates; its runtime class must match the branch that
     * type selects.
     */
    public final Object target;

    /**
     * Branch selector: 0 to 3 pick their own case, while 4 and any other value run the default
     * case.
     */
    public final int type;

    public LiveDataObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        int i = this.type;
        Object object = this.target;
        switch (i) {
            case 0: {
                BaseEditActivity owner = (BaseEditActivity) object;
                List items = (List) value;

                owner.getClass();
                // A null list is swapped for the one CollectionSupplier(0) supplies, so the stream
                // never starts from null; each item is mapped through DispatchFunction(2) into a
                // set, which drops duplicates.
                Stream sourceStream = ((List) Optional.ofNullable(items).orElseGet(new CollectionSupplier(0))).stream();
                Function mapper = new DispatchFunction(2);
                Set<String> list = (Set) sourceStream.map(mapper).collect(Collectors.toSet());


                // Matching stickers are collected into a separate list first and removed
                // afterwards, so removeBitmapSticker never runs while the stream over
                // getBitmapStickers() is still being traversed.
                sourceStream = owner.rootView.getBitmapStickers().stream();
                Predicate predicate = new FilterPredicate(list, 1);
                List<EraserStickerView> stickersToRemove = (List) sourceStream.filter(predicate).collect(Collectors.toList());

                for (EraserStickerView instance : stickersToRemove) {
                    EditRootView rootView = owner.rootView;
                    rootView.removeBitmapSticker(instance, rootView);
                }

                return;
            }
            case 1: {
                RateFeedbackDialog owner = (RateFeedbackDialog) object;
                Pair pair = (Pair) value;

                int defaultIndex = owner.DEFAULT_INDEX;
                owner.getClass();
                // The pair arrives in two shapes: a non-empty first string starts a submission and
                // shows the wait dialog, otherwise a non-null second Boolean reports the result;
                // empty first with null second changes nothing.
                if (!TextUtils.isEmpty((CharSequence) pair.first)) {
                    Context context = owner.getActivity().getApplicationContext();
                    ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
                    parameter.message = context.getString(R.string.please_wait);
                    // The wait dialog cannot be cancelled by the user, so it stays until the
                    // result branch below dismisses it.
                    parameter.cancelable = false;
                    parameter.ownerId = (String) pair.first;
                    ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
                    Bundle arguments = new Bundle();
                    arguments.putParcelable("parameter", parameter);
                    progressDialogFragment.setArguments(arguments);
                    progressDialogFragment.mProgressListener = null;
                    FragmentManager fragmentManager = owner.getActivity().getSupportFragmentManager();
                    // This tag must match the one looked up in the result branch, which is how
                    // that branch finds this dialog again.
                    progressDialogFragment.show(fragmentManager, "feedback_progress_dialog");
                } else if (pair.second != null) {
                    FragmentActivity activity = owner.getActivity();
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    String tag = "feedback_progress_dialog";
                    DialogFragment dialogFragment = (DialogFragment) fragmentManager.findFragmentByTag(tag);
                    if (dialogFragment != null) {
                        // ThinkDialogFragment instances go through dismissSafely with the
                        // activity; any other DialogFragment is dismissed directly and an
                        // exception from dismiss is ignored, so the result toast still shows.
                        if (dialogFragment instanceof ThinkDialogFragment) {
                            ((ThinkDialogFragment) dialogFragment).dismissSafely(activity);
                        } else {
                            try {
                                dialogFragment.dismiss();
                            } catch (Exception e) {
                            }
                        }
                    }

                    // Success marks the feedback dialog submitted and closes it; failure only
                    // shows a toast and leaves the dialog open.
                    if (((Boolean) pair.second)) {
                        String message = owner.getString(R.string.toast_success_to_feedback);
                        Toast.makeText(owner.getActivity(), message, Toast.LENGTH_LONG).show();

                        owner.submitted = true;
                        owner.dismissSafely(owner.getActivity());

                    } else {
                        String message = owner.getString(R.string.toast_fail_to_feedback);
                        Toast.makeText(owner.getActivity(), message, Toast.LENGTH_LONG).show();
                    }

                }
                return;
            }
            case 2: {
                AdjustModelItem owner = (AdjustModelItem) object;
                StickerView data = (StickerView) value;
                if (data != null) {
                    // Opacity is a fraction scaled to the seek bar's 0 to 100 range and truncated
                    // by the int cast, e.g. 0.5 gives 50 and 0.999 gives 99.
                    owner.opacitySeekBar.setProgress((int) ((data.getStickerOpacity() * 100)));
                } else {
                    // With no selected sticker the adjust controls are hidden, every selected type
                    // is cleared and all rows are rebound.
                    owner.selectableContainer.setVisibility(View.GONE);
                    AdjustAdapter adjustAdapter = owner.adapter;
                    adjustAdapter.selectedTypes.clear();
                    adjustAdapter.notifyItemRangeChanged(0, adjustAdapter.getItemCount());
                }
                return;
            }
            case 3: {
                BackdropLocalFragment owner = (BackdropLocalFragment) object;
                List listPhoto = (List) value;

                int selectedPosition = owner.DEFAULT_INDEX;
                owner.getClass();
                // A null or empty list is ignored, so the backgrounds shown earlier stay; a null
                // adapter also skips the update.
                boolean checkEmpty = CollectionUtils.isNotEmpty(listPhoto);

                if (checkEmpty) {

                    GradientBackgroundAdapter localGradientBackgroundAdapter = owner.gradientAdapter;
                    if (localGradientBackgroundAdapter != null) {
                        localGradientBackgroundAdapter.backgrounds.clear();
                        localGradientBackgroundAdapter.backgrounds.addAll(listPhoto);
                        localGradientBackgroundAdapter.notifyDataSetChanged();
                        // The adapter's remembered selection survives the refill and is scrolled
                        // to only when it indexes into the new list; -1, or a position at or past
                        // the new count, leaves the list unscrolled.
                        selectedPosition = owner.gradientAdapter.selectedPosition;
                        boolean inRange = true;

                        if (selectedPosition < 0 || selectedPosition >= owner.gradientAdapter.getItemCount()) {
                            inRange = false;
                        }

                        if (inRange) {
                            owner.gradientList.scrollToPosition(selectedPosition);
                        }
                    }


                }

                return;
            }

            case 4:
            // Type 4 and any unlisted type land here and need a BackgroundModelItem target.
            default: {

                BackgroundModelItem owner = (BackgroundModelItem) object;
                List listPhoto = (List) value;

                BackgroundModelItem.LOG.debug("=== initBackgroundViewModel, observer size: " + (listPhoto != null ? listPhoto.size() : 0));

                boolean checkEmpty = CollectionUtils.isNotEmpty(listPhoto);

                if (checkEmpty) {

                    GradientBackgroundAdapter localGradientBackgroundAdapter = owner.gradientAdapter;
                    if (localGradientBackgroundAdapter != null) {
                        localGradientBackgroundAdapter.backgrounds.clear();
                        localGradientBackgroundAdapter.backgrounds.addAll(listPhoto);
                        localGradientBackgroundAdapter.notifyDataSetChanged();
                        // Same refill-and-scroll steps as type 3, applied to this item's own
                        // adapter and recycler view; selection 2 with 5 new backgrounds scrolls to
                        // row 2.
                        int selectedPosition = owner.gradientAdapter.selectedPosition;
                        boolean inRange = true;

                        if (selectedPosition < 0 || selectedPosition >= owner.gradientAdapter.getItemCount()) {
                            inRange = false;
                        }

                        if (inRange) {
                            owner.gradientRecyclerView.scrollToPosition(selectedPosition);
                        }
                    }


                }
                return;
            }

        }
    }
}

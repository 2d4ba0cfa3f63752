/*
 * Dispatches dialog button presses on `kind`, using `target` and `extra` as that kind's inputs.
 * Kind 0 confirms a JavaScript prompt with the typed text. Kind 1 denies a geolocation request and
 * has that denial remembered. Kind 2 stores an image-quality value and ends the process. Any other
 * kind confirms photo deletion from a `ConfirmCleanDialog`. On API 30 and up it asks the system
 * through `MediaStore.createDeleteRequest`; below that it records the count in the activity and
 * hands the photos to the presenter's `cleanPhotos`.
 */
package app.titlebar;

import app.helper.DataHelper;
import com.welvelix.photoeditor.tools.alvavel.ui.presenter.AlvaVelMainPresenter;
import app.model.HashJob;
import app.model.PhotoGroup;

import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.provider.MediaStore;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.fragment.app.Fragment;

import com.welvelix.photoeditor.main.ui.activity.developer.MiscInfoDebugActivity.UserEditImageQualityDialogFragment;
import com.welvelix.photoeditor.tools.alvavel.ui.activity.AlvaVelMainActivity;
import com.welvelix.photoeditor.tools.alvavel.ui.activity.AlvaVelMainActivity.ConfirmCleanDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public DialogActionListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            // The prompt's result is whatever the `EditText` holds when pressed; empty input
            // confirms with "".
            case 0 -> ((JsPromptResult) target).confirm(((EditText) extra).getText().toString());
            // The arguments are (origin, allow = false, retain = true), so the denial is kept
            // rather than asked again.
            case 1 -> ((GeolocationPermissions.Callback) target)
                    .invoke((String) extra, false, true);
            case 2 -> {
                // Same flow as the developer number picker, but the value goes to
                // "user_edit_image_quality". The prefs are then cleared and the process is killed.
                Fragment fragment = (UserEditImageQualityDialogFragment) target;
                int value = ((NumberPicker) extra).getValue();
                SharedPreferences sharedPreferences = fragment.getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
                // If the preferences are null, nothing is written, but the clear and kill still
                // happen.
                SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
                if (editor != null) {
                    editor.putInt("user_edit_image_quality", value);
                    editor.apply();
                }
                DataHelper.clearMainPrefs(fragment.getContext());
                Process.killProcess(Process.myPid());
            }
            default -> {
                // The bundle must carry "clean_group" and, when that is true, "group_position" for
                // the adapter's group list.
                Fragment fragment = (ConfirmCleanDialog) target;
                Bundle bundle = (Bundle) extra;
                AlvaVelMainActivity activity = (AlvaVelMainActivity) fragment.getActivity();
                // A detached fragment has no activity, and then the press does nothing.
                if (activity != null) {
                    // When clean_group is true, the selected photos of the group at group_position
                    // are deleted; otherwise the adapter's current selection is deleted.
                    if (bundle.getBoolean("clean_group")) {
                        // `MediaStore.createDeleteRequest` exists from API 30. `SDK_INT > 29`
                        // selects exactly that range, and the older path deletes through the
                        // presenter.
                        if (Build.VERSION.SDK_INT > 29) {
                            // Only the group's `selected` set is sent; other photos in the same
                            // group are left alone.
                            Set<HashJob> photoListInfos = ((PhotoGroup) activity.adapter
                                    .getGroup(bundle.getInt("group_position"))).selected;
                            ArrayList<Uri> uriList = new ArrayList<>();
                            for (HashJob photoInfo : photoListInfos) {
                                uriList.add(photoInfo.uri);
                            }
                            PendingIntent pendingIntent =
                                    MediaStore.createDeleteRequest(fragment.getContext().getContentResolver(), uriList);
                            try {
                                // Request code 100 marks the whole-group deletion; the selection
                                // path below uses 300, so the two results arrive with different
                                // codes.
                                activity.startIntentSenderForResult(pendingIntent.getIntentSender(), 100, null, 0, 0, 0, null);
                            } catch (IntentSender.SendIntentException e) {
                                // If sending fails, only a stack trace is printed, and neither
                                // deletion nor count update happens.
                                e.printStackTrace();
                            }
                        } else {
                            int position = bundle.getInt("group_position");
                            // Copies the group's selection into a new `HashSet`, so `cleanPhotos`
                            // receives a snapshot that later selection changes cannot alter.
                            Set<HashJob> set = new HashSet<>(((PhotoGroup) activity.adapter.getGroup(position)).selected);
                            // The count is recorded before cleanPhotos is called, so it already
                            // holds the selection's size.
                            activity.cleanedCount = set.size();
                            ((AlvaVelMainPresenter) activity.getPresenter()).cleanPhotos(set);
                        }
                    } else if (Build.VERSION.SDK_INT > 29) {
                        // This path takes the adapter's current selection across all groups rather
                        // than one group's set.
                        HashSet<HashJob> photoListInfos = activity.adapter.getSelectedPhotos();
                        ArrayList<Uri> uriList = new ArrayList<>();
                        for (HashJob photoInfo : photoListInfos) {
                            uriList.add(photoInfo.uri);
                        }
                        PendingIntent pendingIntent =
                                MediaStore.createDeleteRequest(fragment.getContext().getContentResolver(), uriList);
                        try {
                            // Request code 300 distinguishes this selection-wide deletion from the
                            // group deletion's 100.
                            activity.startIntentSenderForResult(pendingIntent.getIntentSender(), 300, null, 0, 0, 0, null);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Unlike the group path, the adapter's set is passed on without copying.
                        HashSet<HashJob> set = activity.adapter.getSelectedPhotos();
                        activity.cleanedCount = set.size();
                        ((AlvaVelMainPresenter) activity.getPresenter()).cleanPhotos(set);
                    }
                }
            }
        }
    }
}

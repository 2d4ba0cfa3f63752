/*
 * Handles Google Play's answer about an update. A failed query, or no usable update, calls the
 * listener's onUpdateUnavailable. An available, allowed update with a live activity starts the
 * store's update flow instead. It reads the listener, the activity reference and the
 * AppUpdateManager from the controller it was built with.
 */
package com.welvelix.common.appupdate;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;

/**
 * Receives the store's answer about an update: starts the store's update flow (immediate or
 * flexible) when it offers one, otherwise hands over to the update listener.
 */
public final class AppUpdateInfoListener implements OnCompleteListener<AppUpdateInfo> {
    public final InAppUpdateController controller;
    public final boolean immediateUpdate;

    public AppUpdateInfoListener(InAppUpdateController controller, boolean immediateUpdate) {
        this.controller = controller;
        this.immediateUpdate = immediateUpdate;
    }

    @Override
    public void onComplete(@NonNull Task<AppUpdateInfo> task) {
        // Read when the task completes, so whichever listener the controller holds then gets the
        // callback; both paths skip it when null.
        InAppUpdateListener listener = controller.updateListener;
        if (!task.isSuccessful()) {
            InAppUpdateController.logger.error("checkAvailableUpdate failed", task.getException());
            if (listener != null) {
                listener.onUpdateUnavailable();
            }
            return;
        }
        AppUpdateInfo info = task.getResult();
        int updateType = immediateUpdate ? InAppUpdateController.UPDATE_TYPE_IMMEDIATE : InAppUpdateController.UPDATE_TYPE_FLEXIBLE;
        // The activity may have been collected since the check began, and then no flow starts.
        Activity activity = controller.activityRef == null ? null : controller.activityRef.get();
        // For example, with immediateUpdate true, an update that allows only flexible fails
        // isUpdateTypeAllowed(1) and falls through to the listener.
        if (info.updateAvailability() == InAppUpdateController.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(updateType) && activity != null) {
            InAppUpdateController.logger.debug("Start update flow, type: " + updateType);
            try {
                controller.appUpdateManager.startUpdateFlowForResult(info, updateType, activity, InAppUpdateController.REQUEST_CODE_UPDATE);
            } catch (Exception e) {
                InAppUpdateController.logger.error("startUpdateFlowForResult failed", e);
            }
            return;
        }
        InAppUpdateController.logger.debug("No in-app update available");
        if (listener != null) {
            listener.onUpdateUnavailable();
        }
    }
}

/*
 * Turns an edit screen's state into a saved draft in two steps that the caller runs in order.
 * collectPhotos builds the draft photo list, and save writes that list together with every other
 * editor part and then starts a background save. Both methods read the BaseEditActivity's fields
 * directly and keep no state of their own. save also records the save type in the "main"
 * preferences and stamps the reminder preferences.
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.welvelix.photoeditor.draft.bean.draft.DraftPhoto;
import com.welvelix.photoeditor.main.config.Photo;

import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;

import app.crop.CropHistory;
import draft.DraftSaveTask;
import draft3.DraftSession;
import draft3.DraftStateHolder;

/**
 * The draft saving steps that the collage and single-photo screens share with the scrapbook's
 * ("draft_save_normal" after a resume): the picked photos as draft photos, then the parts every
 * editor saves, the save task and the save type and time.
 */
public final class MakerDraftSaver {

    /**
     * One draft photo per picked photo, in order, bounded by the shortest of the photo and item
     * lists; preview photos and invalid indexes are skipped. Photo numbers start at 1. The last
     * crop of a position in the crop history is kept with it.
     */
    public static ArrayList<DraftPhoto> collectPhotos(BaseEditActivity activity) {
        ArrayList<DraftPhoto> draftPhotos = new ArrayList<>();
        // Taking the shortest of the three lists keeps every get below in range; with 3 photos, 3
        // edit items and 2 filter items, only positions 0 and 1 are saved.
        int min = Math.min(activity.photos.size(), Math.min(activity.editItems.size(), activity.filterItems.size()));
        for (int position = 0; position < min; position++) {
            if (activity.isInvalidPhotoIndex(position)) {
                continue;
            }
            Photo photo = activity.photos.get(position);
            if (photo.isPreview) {
                continue;
            }
            Bitmap originalBitmap = activity.editItems.get(position).bitmap;
            Bitmap resultBitmap = activity.filterItems.get(position).bitmap;
            // Draft photo numbers are position + 1, so a skipped position leaves a gap; if
            // position 1 is a preview, for example, the numbers are 1 and 3.
            DraftPhoto draftPhoto = new DraftPhoto(position + 1, photo, photo.uri.toString(), originalBitmap, resultBitmap);
            // Filter and adjust data come from both lists, with editItems giving the original and
            // filterItems giving the result.
            draftPhoto.setOriginalFilterData(activity.editItems.get(position).filterData);
            draftPhoto.setOriginalAdjustData(activity.editItems.get(position).adjustData);
            draftPhoto.setResultFilterData(activity.filterItems.get(position).filterData);
            draftPhoto.setResultAdjustData(activity.filterItems.get(position).adjustData);
            CropHistory cropHistory = CropHistory.getInstance();
            if (cropHistory.history != null) {
                // Every entry whose mode equals the position overwrites the one set before, so the
                // last match wins; null entries are skipped.
                for (int cropIndex = 0; cropIndex < cropHistory.history.size(); cropIndex++) {
                    if (cropHistory.history.get(cropIndex) != null && cropHistory.history.get(cropIndex).mode == position) {
                        draftPhoto.setCropData(cropHistory.history.get(cropIndex));
                    }
                }
            }
            draftPhotos.add(draftPhoto);
        }
        return draftPhotos;
    }

    /**
     * Saves the ratio, the photos and the parts every editor has into the draft, runs the draft
     * save task, and records the save type, the time of the save and a reset reminder count.
     */
    public static void save(BaseEditActivity activity, ArrayList<DraftPhoto> draftPhotos, String draftSaveType) {
        // Without a draftManager neither the ratio nor the photos are saved, but the other parts
        // below still are.
        if (activity.draftManager != null) {
            if (activity.layoutConfig != null) {
                activity.draftManager.applyRatio(activity.layoutConfig.ratioSize);
            }
            activity.saveBaseDraft(draftPhotos);
        }
        activity.saveBackgroundDraft();
        activity.saveSingleFilterDraft();
        activity.saveStickerDraft();
        activity.saveTextDraft();
        activity.saveFrameDraft();
        activity.saveFloatImageDraft();
        activity.saveGraffitiDraft();
        DraftStateHolder draftStateHolder = DraftStateHolder.getInstance();
        // The task saves the shared session, which a save releases: the editor's own session is
        // handed back, so every save of this editor updates its one draft.
        DraftSession.instance = activity.draftManager;
        DraftSaveTask task = new DraftSaveTask();
        ThreadPoolExecutor threadPoolExecutor = draftStateHolder.executor;
        // When there is no executor the task is created but never run, while the preferences below
        // are still written.
        if (threadPoolExecutor != null) {
            threadPoolExecutor.execute(task);
        }
        SharedPreferences sharedPreferences = activity.getSharedPreferences("main", Context.MODE_PRIVATE);
        // Each editor writes its own file, "main" for the save type and "notification_reminder"
        // for the time and count; apply writes to disk asynchronously.
        SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
        if (editor != null) {
            editor.putString("draft_save_type", draftSaveType);
            editor.apply();
        }
        SharedPreferences reminderPreferences = activity.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        SharedPreferences.Editor reminderEditor = reminderPreferences == null ? null : reminderPreferences.edit();
        if (reminderEditor != null) {
            reminderEditor.putLong("last_draft_update_time", System.currentTimeMillis());
            // The show count is reset to 0 on every save, so it always pairs with the new update
            // time.
            reminderEditor.putInt("draft_update_show_count", 0);
            reminderEditor.apply();
        }
    }
}

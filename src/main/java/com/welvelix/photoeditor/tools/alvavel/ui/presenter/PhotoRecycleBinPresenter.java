/*
 * Loads the recycle bin on a background task, removes entries whose age has reached KEEP_DAYS, and
 * hands the rest to the view on the main thread, grouped by the local calendar day they were
 * deleted. deleteItems and restoreItems each run their own task, and both call loadData from
 * onFinish, so the view is always refreshed from the database rather than patched in place. The
 * view field is read again after the background work ends. If the view has been detached by then,
 * the result is dropped.
 */
package com.welvelix.photoeditor.tools.alvavel.ui.presenter;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import app.alvavel.RecycleBinCleaner;
import app.core.AsyncTaskExecutors;
import app.db.PhotoDatabaseHelper;
import app.model.PhotoItem;
import app.presenter.DeleteRecycleBinTask;
import app.presenter.RestoreRecycledPhotosTask;

import com.welvelix.photoeditor.tools.alvavel.model.RecycledPhotoGroup;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mvp.BasePresenter;
import mvp.view.MvpView;

/**
 * Presenter of the recycle bin of the similar-photo cleaner. Photos stay in the bin for
 * KEEP_DAYS days after they were moved there; older ones are removed for good when the bin loads.
 */
public final class PhotoRecycleBinPresenter extends BasePresenter<PhotoRecycleBinPresenter.RecycleBinView> {
    /**
     * Retention period in days. It is also the base of each group's days-left count: leftDays is
     * KEEP_DAYS minus the elapsed days.
     */
    public static final int KEEP_DAYS = 30;
    /**
     * 86,400,000 ms. The 24L keeps the product in long. Age is measured in whole 24-hour blocks,
     * not in calendar days.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    public interface RecycleBinView extends MvpView {
        Context getContext();

        void showRecycledPhotos(List<RecycledPhotoGroup> groups);
    }

    /**
     * Reads the bin and shows it, one group per day of deletion, newest day first.
     */
    public final void loadData() {
        // The view is copied into a local so the null check and the getContext call see the same
        // value.
        RecycleBinView v = view;
        if (v == null) {
            return;
        }
        final RecycleBinCleaner recycleBin = new RecycleBinCleaner(v.getContext());
        AsyncTaskExecutors.execute(new AsyncTask<Void, Void, List<RecycledPhotoGroup>>() {
            @Override
            protected List<RecycledPhotoGroup> doInBackground(Void... voids) {
                // The query and any purging of expired rows both run off the main thread.
                return loadGroups(recycleBin);
            }

            @Override
            protected void onPostExecute(List<RecycledPhotoGroup> groups) {
                // The view is read again because it may have been detached while the task ran.
                RecycleBinView current = view;
                if (current != null) {
                    current.showRecycledPhotos(groups);
                }
            }
        }, new Void[0]);
    }

    /**
     * Runs on the caller's thread. It reads every bin row, permanently removes expired ones as a
     * side effect, and returns the kept rows grouped by day.
     */
    public static List<RecycledPhotoGroup> loadGroups(RecycleBinCleaner recycleBin) {
        ArrayList<PhotoItem> items = new ArrayList<>();
        // Sorting on deleted_time DESC puts rows from the same day next to each other, newest
        // first. The grouping loop below depends on that order.
        Cursor cursor = ((PhotoDatabaseHelper) recycleBin.dbHelper.openHelper).getReadableDatabase()
                .query("photo_recycle_bin", new String[]{"_id", "uuid", "source_path", "deleted_time"}, null, null, null, null, "deleted_time DESC");
        try {
            while (cursor.moveToNext()) {
                PhotoItem item = new PhotoItem();
                item.id = cursor.getLong(0);
                item.uuid = cursor.getString(1);
                item.sourcePath = cursor.getString(2);
                item.deletedTime = cursor.getLong(3);
                items.add(item);
            }
        } finally {
            // In the finally block, so the cursor is closed even if reading a row throws.
            cursor.close();
        }

        // Read once, so every item is aged against the same instant.
        long now = System.currentTimeMillis();
        ArrayList<RecycledPhotoGroup> groups = new ArrayList<>();
        ArrayList<PhotoItem> dayItems = new ArrayList<>();
        // Set to -1 so the first kept item opens a new group. leftDays is set whenever a group
        // opens.
        long dayStart = -1;
        int leftDays = 0;
        for (PhotoItem item : items) {
            // Integer division rounds the age down. An item deleted 29.9 days ago gives 29 and is
            // kept; one deleted 30.0 days ago gives 30 and is purged. A deletion time in the
            // future gives zero or a negative count, so that item is kept.
            int daysIn = (int) ((now - item.deletedTime) / DAY_MILLIS);
            if (daysIn >= KEEP_DAYS) {
                // Purged items are skipped, so they never appear in any group.
                recycleBin.removeRecycledPhoto(item);
                continue;
            }
            long itemDayStart = startOfDay(item.deletedTime);
            if (itemDayStart != dayStart) {
                // A new day closes the previous group. The isEmpty check skips the flush before
                // the first group exists.
                if (!dayItems.isEmpty()) {
                    groups.add(new RecycledPhotoGroup(DateFormat.getDateInstance().format(new Date(dayStart)), dayItems, leftDays));
                }
                dayItems = new ArrayList<>();
                dayStart = itemDayStart;
                // leftDays comes from the group's first item, which is its newest. For example,
                // 3.5 days ago gives daysIn 3 and leftDays 27, and the whole group shows 27.
                leftDays = KEEP_DAYS - daysIn;
            }
            dayItems.add(item);
        }
        // The last open group is never closed inside the loop, so it is added here.
        if (!dayItems.isEmpty()) {
            groups.add(new RecycledPhotoGroup(DateFormat.getDateInstance().format(new Date(dayStart)), dayItems, leftDays));
        }
        return groups;
    }

    /**
     * Uses Calendar.getInstance, so midnight is taken in the device's default time zone.
     */
    private static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Removes the photos from the bin for good, then shows the bin again.
     */
    public final void deleteItems(Set<PhotoItem> photos) {
        RecycleBinView v = view;
        if (v == null) {
            return;
        }
        // The task gets its own HashSet, so later changes to the caller's set do not affect it.
        DeleteRecycleBinTask task = new DeleteRecycleBinTask(v.getContext(), new HashSet<>(photos));
        // Only onFinish is used; the prepare and progress callbacks are ignored.
        task.callback = new DeleteRecycleBinTask.Callback() {
            @Override
            public void onPrepare(int photoSize, String taskId) {
            }

            @Override
            public void onProgressUpdate(int total, int finished) {
            }

            @Override
            public void onFinish() {
                // loadData checks the view itself, so this is harmless if the screen is already
                // gone.
                loadData();
            }
        };
        AsyncTaskExecutors.execute(task, new Void[0]);
    }

    /**
     * Moves the photos back to where they were deleted from, then shows the bin again.
     */
    public final void restoreItems(Set<PhotoItem> photos) {
        RecycleBinView v = view;
        if (v == null) {
            return;
        }
        // Same flow as deleteItems, with the restore task: copy the set, run the task, reload when
        // it finishes.
        RestoreRecycledPhotosTask task = new RestoreRecycledPhotosTask(v.getContext(), new HashSet<>(photos));
        task.callback = new RestoreRecycledPhotosTask.Callback() {
            @Override
            public void onPrepare(int photoSize, String taskId) {
            }

            @Override
            public void onProgressUpdate(int total, int finished) {
            }

            @Override
            public void onFinish() {
                loadData();
            }
        };
        AsyncTaskExecutors.execute(task, new Void[0]);
    }
}

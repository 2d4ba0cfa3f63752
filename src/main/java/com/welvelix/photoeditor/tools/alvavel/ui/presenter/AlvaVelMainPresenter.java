/*
 * Drives the similar-photo cleaner between background tasks and the view. onAttach subscribes to
 * resultSubject on the main thread, and onRelease disposes that subscription and cancels any
 * running scan, so the two must bracket the presenter's life. loadData replaces any running
 * FindSimilarPhotosTask, whose callback is a ScanResultObserver, and cleanPhotos runs a
 * CleanSimilarPhotosTask over the current groups. groups is shared state: scan results, subject
 * updates and clean results each overwrite it, and cleaning uses whatever it holds at call time.
 */
package com.welvelix.photoeditor.tools.alvavel.ui.presenter;

import app.alvavel.AlvaVelScanner;
import app.core.AsyncTaskExecutors;
import app.model.HashJob;
import app.model.PhotoGroup;
import app.presenter.CleanSimilarPhotosTask;
import app.presenter.FindSimilarPhotosTask;

import contract.PhotoMainPresenter;
import contract.PhotoMainView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import mvp.BasePresenter;

/**
 * Presenter of the similar-photo cleaner: runs the scan, passes the groups found so far to the
 * view on the main thread, and moves the photos the user picked to the recycle bin.
 */
public final class AlvaVelMainPresenter extends BasePresenter<PhotoMainView> implements PhotoMainPresenter {
    /** Updates from the scan threads: a new group list, or a sharpness value that changed. */
    public final PublishSubject<ResultUpdate> resultSubject = PublishSubject.create();
    /**
     * Kept so onRelease can stop delivery; null while not attached.
     */
    public Disposable resultDisposable;
    public FindSimilarPhotosTask findTask;
    public List<PhotoGroup> groups = new ArrayList<>();

    @Override
    public void onAttach(PhotoMainView view) {
        resultDisposable = resultSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResultUpdate>() {
            @Override
            public void accept(ResultUpdate update) {
                // The view can be gone by the time an update reaches the main thread, so it is
                // read again and checked on every update.
                PhotoMainView mainView = AlvaVelMainPresenter.this.view;
                if (mainView == null) {
                    return;
                }
                // A hash update changes values inside groups already shown, so the view only
                // refreshes; any other update carries a whole new list, which replaces groups.
                if (update.hashUpdate) {
                    mainView.onDataChanged();
                } else {
                    groups = update.groups;
                    mainView.onGroupsLoaded(update.groups);
                }
            }
        });
    }

    @Override
    public void onRelease() {
        if (resultDisposable != null) {
            resultDisposable.dispose();
            resultDisposable = null;
        }
        if (findTask != null) {
            findTask.cancel(true);
            findTask = null;
        }
    }

    /**
     * Starts a new scan of the device's photos.
     */
    @Override
    public void loadData() {
        PhotoMainView mainView = view;
        if (mainView == null) {
            return;
        }
        // An earlier scan is cancelled so that two scans do not report to the view at once.
        if (findTask != null) {
            findTask.cancel(true);
        }
        // Application context, so the task does not hold the activity while it runs.
        findTask = new FindSimilarPhotosTask(mainView.getContext().getApplicationContext());
        findTask.callback = new ScanResultObserver(this);
        AsyncTaskExecutors.execute(findTask, new Void[0]);
    }

    /**
     * Moves the photos to the recycle bin; the view gets the groups left.
     */
    @Override
    public void cleanPhotos(Set<HashJob> photos) {
        PhotoMainView mainView = view;
        if (mainView == null) {
            return;
        }
        // Cleaning reads groups as they are now; before any scan result arrives this is the
        // initial empty list.
        CleanSimilarPhotosTask task = new CleanSimilarPhotosTask(mainView.getContext(), groups, photos);
        task.listener = new CleanSimilarPhotosTask.Listener() {
            @Override
            public void onPrepare(int total, String taskId) {
                PhotoMainView v = view;
                if (v != null) {
                    v.showDeleteProgress(total, taskId);
                }
            }

            @Override
            public void onProgressUpdate(int total, int finished) {
                PhotoMainView v = view;
                if (v != null) {
                    v.onDeleteProgress(finished);
                }
            }

            @Override
            public void onFinish(ArrayList<PhotoGroup> photoGroups, int successCount, int failedCount, long savedSize) {
                // The groups left after cleaning replace the old list, so the next clean works on
                // them.
                groups = photoGroups;
                PhotoMainView v = view;
                if (v != null) {
                    v.onCleanComplete(photoGroups, successCount, savedSize);
                }
            }
        };
        AsyncTaskExecutors.execute(task, new Void[0]);
    }

    /**
     * When hashUpdate is true the subscriber does not read groups.
     */
    public static final class ResultUpdate {
        public boolean hashUpdate;
        public ArrayList<PhotoGroup> groups;
    }

    /**
     * The scan task's callback: reports the scan's start, progress and end to the view.
     */
    public static final class ScanResultObserver implements FindSimilarPhotosTask.Callback {
        public final AlvaVelMainPresenter presenter;

        public ScanResultObserver(AlvaVelMainPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onPrepare() {
            PhotoMainView v = presenter.view;
            if (v != null) {
                v.onScanStart();
            }
        }

        @Override
        public void onProgressUpdate(int total, int done) {
            PhotoMainView v = presenter.view;
            if (v != null) {
                v.onScanProgress(total, done);
            }
        }

        @Override
        public void onFindFinish() {
            PhotoMainView v = presenter.view;
            if (v != null) {
                v.onScanStopped();
            }
        }

        @Override
        public void onFinish(AlvaVelScanner.GroupSnapshot groupSnapshot) {
            // Cleared before the view is told, so a later loadData does not cancel a task that has
            // already finished.
            presenter.findTask = null;
            presenter.groups = groupSnapshot.photoGroups;
            PhotoMainView v = presenter.view;
            if (v != null) {
                v.onScanComplete(groupSnapshot.photoGroups, groupSnapshot.timestamp);
            }
        }
    }
}

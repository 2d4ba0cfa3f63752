/*
 * Runs background scan and delete tasks for a view and passes their results back to it. onAttach
 * creates and registers a helper built from the view's context, and onDetach unregisters it, then
 * cancels and unhooks any tasks still held. startScan replaces any earlier scan with a new one
 * that uses the given size and time filters, and deleteFiles starts a delete task for the given
 * paths. Both listeners read the inherited view field at callback time and do nothing when it is
 * null.
 */
package com.welvelix.photoeditor.tools.elvifen.ui.presenter;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import java.util.HashSet;
import java.util.List;

import app.core.AsyncTaskExecutors;
import app.core.Logger2;
import app.permission.RuntimePermissionHelper;

import contract.BigFilesPresenterContract;
import contract.BigFilesView;

import bigfilestask.ElviFenDeleteTask;
import bigfilestask.ElviFenScanTask;

import com.welvelix.photoeditor.tools.elvifen.model.FileInfo;

import mvp.view.MvpView;
import mvp.BasePresenter;

public class ScanElviFenPresenter extends BasePresenter<BigFilesView> implements BigFilesPresenterContract {

    public static final Logger2 LOG = Logger2.forClass(ScanElviFenPresenter.class);

    /**
     * Holds the current scan. Each startScan call replaces it and onDetach clears it.
     */
    public ElviFenScanTask scanTask;
    /**
     * Only the latest delete task is kept. A new deleteFiles call replaces the reference without
     * cancelling the task it held.
     */
    public ElviFenDeleteTask deleteTask;

    /**
     * Created in onAttach and released in onDetach. onDetach uses it without a null check, so
     * onAttach must have run first.
     */
    public RuntimePermissionHelper progressDialog;
    // 扫描大文件任务回调
    public final ElviFenScanTask.ScanTaskListener scanListener = new ElviFenScanTask.ScanTaskListener() {
        @Override
        public void onScanStart() {
            BigFilesView elviFenView = view;
            if (elviFenView != null) {
                elviFenView.onScanStarted();
            }
        }

        @Override
        public void onScanComplete(List<FileInfo> files) {
            LOG.debug("==> onScanComplete, count: " + files.size());
            BigFilesView elviFenView = view;
            if (elviFenView != null) {
                elviFenView.onScanComplete(files);
            }
        }
    };
    // 操作大文件任务回调
    public final ElviFenDeleteTask.DeleteTaskListener deleteListener = new ElviFenDeleteTask.DeleteTaskListener() {
        @Override
        public void onDeleteStart() {
            LOG.debug("==> onDeleteStart");
        }

        @Override
        public void onDeleteComplete(int deletedCount) {
            LOG.debug("==> onDeleteComplete, deleted: " + deletedCount);
            BigFilesView elviFenView = view;
            if (elviFenView != null) {
                elviFenView.onFilesDeleted();
            }
        }
    };

    @Override
    public void onAttach(BigFilesView elviFenView) {

        // Built from the attached view's context and the big-files title, then registered;
        // onDetach undoes both.
        progressDialog = new RuntimePermissionHelper(elviFenView.getContext(), R.string.title_big_files);
        progressDialog.register();
    }

    @Override
    public void startScan(int sizeFilter, int timeFilter) {
        BigFilesView elviFenView = (BigFilesView) view;
        if (elviFenView == null) {
            return;
        }
        // Any earlier scan is unhooked and cancelled before the field is replaced.
        if (scanTask != null) {
            scanTask.listener = null;
            scanTask.cancel(true);
        }
        scanTask = new ElviFenScanTask(elviFenView.getContext(), sizeFilter, timeFilter);
        scanTask.listener = scanListener;
        // Runs with no parameters. Start and results come back only through scanListener.
        AsyncTaskExecutors.execute(scanTask, new Void[0]);
    }

    @Override
    public void deleteFiles(HashSet<String> filePaths) {
        BigFilesView elviFenView = (BigFilesView) view;
        if (elviFenView == null) {
            return;
        }
        elviFenView.getContext();
        // Each call builds a fresh task for the given path set; the count of deleted files reaches
        // only the log.
        deleteTask = new ElviFenDeleteTask(filePaths);
        deleteTask.listener = deleteListener;
        AsyncTaskExecutors.execute(deleteTask, new Void[0]);
    }

    @Override
    public void onDetach() {
        progressDialog.unregister();
        progressDialog = null;

        if (scanTask != null) {
            scanTask.listener = null;
            scanTask.cancel(true);
            scanTask = null;
        }

        // The listener is cleared before cancelling, so a delete that finishes late cannot call
        // onFilesDeleted on a detached view.
        if (deleteTask != null) {
            deleteTask.listener = null;
            deleteTask.cancel(true);
            deleteTask = null;
        }
    }
}

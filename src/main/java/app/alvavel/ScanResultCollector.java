/*
 * Feeds photos to PerceptualHashRunner one task at a time and sorts each finished photo into the
 * scanner's similarity groups or its list of singles. nextTask hands out a PhotoTask for each list
 * entry in order. onTaskFinished compares the finished job first with existing groups and then
 * with singles, queues a HashTask for every photo that joins a group, posts group changes to the
 * presenter and reports progress. The collector writes the scanner's groups, singles and
 * totalBytes directly.
 */
package app.alvavel;

import com.welvelix.photoeditor.tools.alvavel.ui.presenter.AlvaVelMainPresenter;
import com.welvelix.photoeditor.tools.alvavel.ui.presenter.AlvaVelMainPresenter.ScanResultObserver;

import app.core.PerceptualHashRunner;
import app.model.HashJob;
import app.model.PhotoGroup;
import app.presenter.FindSimilarPhotosTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public final class ScanResultCollector implements PerceptualHashRunner.TaskSource {
    public final AlvaVelScanner scanner;
    public final List photos;

    /**
     * nextIndex is the next list position to hand out; completedCount counts finished tasks for
     * progress.
     */
    public final AtomicInteger nextIndex;
    public final AtomicInteger completedCount;

    public ScanResultCollector(AlvaVelScanner scanner, LinkedList photoList) {
        this.scanner = scanner;
        photos = photoList;
        nextIndex = new AtomicInteger(0);
        completedCount = new AtomicInteger(0);
    }

    @Override
    public void onTaskFinished(PerceptualHashRunner.TaskBase task) {

        int finishedCount = this.completedCount.incrementAndGet();

        AlvaVelScanner.PhotoTask photoTask = (AlvaVelScanner.PhotoTask) task;

        HashJob job = photoTask.photo;// 收集结果

        boolean added = false;// 添加到已有的相似组

        // A job joins the first group that holds any member it matches; later groups and the
        // singles are not checked, even if they would also match.
        for (PhotoGroup existingGroup : (ArrayList<PhotoGroup>) scanner.groups) {
            for (HashJob existingPhoto : existingGroup.photos) {
                if (AlvaVelScanner.isSimilar(existingPhoto, job)) {
                    if (!scanner.executor.isShutdown()) {
                        scanner.executor.execute(scanner.new HashTask(job));
                    }
                    existingGroup.photos.add(job);
                    Collections.sort(existingGroup.photos, Collections.reverseOrder());
                    scanner.totalBytes += job.size;
                    added = true;
                    break;
                }
            }
            if (added) break;
        }


        Iterator iterator;
        // 检查与单张照片的相似性
        if (!added) {
            iterator = scanner.singles.iterator();

            PhotoGroup newGroup = null;
            while (iterator.hasNext()) {
                HashJob existingPhoto = (HashJob) iterator.next();
                if (AlvaVelScanner.isSimilar(existingPhoto, job)) {
                    if (newGroup == null) {
                        newGroup = new PhotoGroup(UUID.randomUUID().toString());
                    }

                    if (!scanner.executor.isShutdown()) {
                        scanner.executor.execute(scanner.new HashTask(existingPhoto));
                    }

                    newGroup.photos.add(existingPhoto);
                    scanner.totalBytes += existingPhoto.size;
                    iterator.remove();
                }
            }

            if (newGroup != null) {

                if (!scanner.executor.isShutdown()) {
                    scanner.executor.execute(scanner.new HashTask(job));
                }

                newGroup.photos.add(job);
                scanner.totalBytes += job.size;
                Collections.sort(newGroup.photos, Collections.reverseOrder());
                // The group is inserted at the front and the whole list is then re-sorted in
                // reverse natural order; Collections.sort is stable, so the new group stays ahead
                // of any group that compares equal.
                scanner.groups.add(0, newGroup);
                Collections.sort(scanner.groups, Collections.reverseOrder());
                added = true;
            }
        }

        if (!added) {
            scanner.singles.add(job);
        }

        AlvaVelScanner.ScanCallback callback = scanner.callback;
        // Only a change to the groups is posted, with hashUpdate false and PhotoGroup.copyList of
        // the list; a photo added to singles sends nothing.
        if (added) {
            ArrayList groupsCopy = PhotoGroup.copyList(scanner.groups);
            FindSimilarPhotosTask.Callback resultCallback = ((FindSimilarPhotosTask.CancelableFuture) callback).task.callback;
            if (resultCallback != null) {
                ScanResultObserver observer = (ScanResultObserver) resultCallback;
                AlvaVelMainPresenter.ResultUpdate update = new AlvaVelMainPresenter.ResultUpdate();
                update.hashUpdate = false;
                update.groups = groupsCopy;
                observer.presenter.resultSubject.onNext(update);
            }
        }

        int total = photos.size();
        FindSimilarPhotosTask.CancelableFuture listener = (FindSimilarPhotosTask.CancelableFuture) callback;
        // Progress is sent as total and then finished count; for the third finished task out of
        // 500 photos it is {500, 3}.
        Integer[] progress = {total, finishedCount};
        FindSimilarPhotosTask.forwardProgress(listener.task, progress);
    }

    @Override
    public AlvaVelScanner.PhotoTask nextTask() {
        // getAndIncrement gives concurrent callers distinct positions; once the index passes the
        // end, every call returns null.
        int next = nextIndex.getAndIncrement();
        if (next < photos.size()) {
            HashJob photo = (HashJob) photos.get(next);
            return scanner.new PhotoTask(photo);
        }
        return null;
    }
}

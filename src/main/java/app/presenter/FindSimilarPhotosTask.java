/*
 * Loads every image through AlvaVelScanner page by page, keeps only photos taken close in time to
 * a neighbour, hashes them on a thread pool, and returns the scanner's groups and byte total as a
 * GroupSnapshot. When loading ends, a ScanFinishRunnable is posted to the task's handler so the
 * callback's onFindFinish runs on that handler's thread. Heavy steps then follow: hashing, waiting
 * for both pools to finish, making thumbnails and recycling bitmaps. The scanner's running flag
 * lets each scanner search only once. finder is cleared at the end.
 */
package app.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.SystemClock;

import com.google.firebase.perf.metrics.AddTrace;

import java.util.Collections;
import java.util.LinkedList;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.core.PerceptualHashRunner;
import app.model.HashJob;
import app.model.PhotoGroup;
import app.alvavel.ScanResultCollector;
import app.alvavel.AlvaVelScanner;
import app.core.BaseAsyncTask;

public final class FindSimilarPhotosTask extends BaseAsyncTask<Void, Integer, AlvaVelScanner.GroupSnapshot> {

    @SuppressLint("StaticFieldLeak")
    public AlvaVelScanner finder;
    /**
     * A Handler built with no Looper argument attaches to the Looper of the thread that creates
     * the task; ScanFinishRunnable is posted here.
     */
    public final Handler handler = new Handler();

    public Callback callback;

    public FindSimilarPhotosTask(Context appContext) {
        // CancelableFuture gives the scanner a link back to this task. doInBackground later reads
        // it from scanner.callback to reach the handler.
        finder = new AlvaVelScanner(appContext, new CancelableFuture(this));
    }

    /**
     * Lets code outside the task publish progress through it. values must hold progress then
     * total, because onProgressUpdate reads values[0] and values[1].
     */
    public static void forwardProgress(FindSimilarPhotosTask task, Integer[] values) {
        task.publishProgress(values);
    }

    @AddTrace(name = "FindSimilarPhotos")
    @Override
    public AlvaVelScanner.GroupSnapshot doInBackground(Void... test) {
        AlvaVelScanner scanner = finder;
        AlvaVelScanner.logger.debug("==> findSimilarPhotos");
        // A second search with the same scanner fails here instead of reusing its state.
        if (scanner.running.get()) {
            throw new IllegalStateException("One instance of SimilarPhotosFinder can only find once!");
        }
        scanner.running.set(true);
        long startTime = SystemClock.elapsedRealtime();
        LinkedList<HashJob> photos = new LinkedList<>();
        // Each queryImages call adds one page to photos and returns where it stopped. The next
        // call resumes after page.lastId, and loading ends when a page has no results.
        for (AlvaVelScanner.QueryResult page = scanner.queryImages(0, photos); page.hasResults;
                page = scanner.queryImages(page.lastId, photos)) {
            // Keep loading until every page has been read
        }
        // HashJob's own ordering is used; the filter below only compares items that sit next to
        // each other in this order.
        Collections.sort(photos);

        // Keep only photos taken within 90 seconds of a neighbour
        int index = 0;
        // After a removal, index stays the same so the item that moves into its place is checked
        // next. Its previous neighbour is then the last kept photo.
        while (index < photos.size()) {
            HashJob current = photos.get(index);
            HashJob previous = index > 0 ? photos.get(index - 1) : null;
            HashJob next = index < photos.size() - 1 ? photos.get(index + 1) : null;
            // Times are compared in milliseconds, and the test is strict. Taken at 0s, 60s,
            // 200s and 400s, the first two stay and the last two go; photos exactly 90s apart are
            // both dropped.
            boolean closeToPrevious = previous != null && current.lastModified - previous.lastModified < 90000L;
            boolean closeToNext = next != null && next.lastModified - current.lastModified < 90000L;
            if (!closeToPrevious && !closeToNext) {
                photos.remove(index);
            } else {
                index++;
            }
        }

        // The loading phase lasts at least 4 seconds
        long usedTime = SystemClock.elapsedRealtime() - startTime;
        // For example, if loading took 1.5 s, the thread sleeps 2.5 s more. An interrupt just
        // shortens the wait and is logged.
        if (usedTime < 4000L) {
            try {
                Thread.sleep(4000L - usedTime);
            } catch (InterruptedException e) {
                AlvaVelScanner.logger.error(null, e);
            }
        }
        CancelableFuture scanCallback = (CancelableFuture) scanner.callback;
        // onFindFinish is signalled before hashing starts, so the callback learns that loading
        // ended while the hashing work goes on.
        scanCallback.task.handler.post(new ScanFinishRunnable(scanCallback));

        // This pool of 5 is separate from the runner's workers. It is shut down and given up to
        // two minutes once hashing ends.
        scanner.executor = Executors.newFixedThreadPool(5);
        // For example, 8 cores give 8*2+1-5 = 12 threads, and 2 cores give max(0, 5) = 5.
        int maxThreads = Math.max(Runtime.getRuntime().availableProcessors() * 2 + 1 - 5, 5);
        PerceptualHashRunner runner = new PerceptualHashRunner(maxThreads, new ScanResultCollector(scanner, photos));
        int startedWorkers = 0;
        boolean hasJob = false;
        // Starts up to runner.threadCount HashTasks, each with one job taken under the runner
        // lock, and stops early once nextTask returns null.
        while (startedWorkers < runner.threadCount) {
            AlvaVelScanner.PhotoTask job;
            synchronized (runner) {
                job = ((ScanResultCollector) runner.taskSource).nextTask();
            }
            if (job == null) {
                break;
            }
            runner.executor.execute(runner.new HashTask(job));
            startedWorkers++;
            hasJob = true;
        }
        // With no job, the pool is closed at once. Otherwise awaitTermination returns before its
        // 10-hour limit only after the pool has been shut down.
        if (!hasJob) {
            runner.executor.shutdown();
            runner.executor.shutdownNow();
        } else {
            try {
                runner.executor.awaitTermination(10L, TimeUnit.HOURS);
            } catch (InterruptedException e) {
                PerceptualHashRunner.logger.error(null, e);
            }
        }
        scanner.executor.shutdown();
        try {
            scanner.executor.awaitTermination(2L, TimeUnit.MINUTES);
        } catch (InterruptedException e) {
            AlvaVelScanner.logger.error(null, e);
        }
        // The grid shows a small copy of each grouped photo while it loads the photo itself.
        for (Object group : scanner.groups) {
            for (HashJob photo : ((PhotoGroup) group).photos) {
                if (photo.bitmap != null && !photo.bitmap.isRecycled()) {
                    photo.thumbnail = ThumbnailUtils.extractThumbnail(photo.bitmap, 128, 128);
                }
            }
        }
        for (HashJob photo : photos) {
            Bitmap bitmap = photo.bitmap;
            // Recycling frees each bitmap's pixel memory; already recycled or null bitmaps are
            // skipped.
            if (bitmap != null && !bitmap.isRecycled()) {
                photo.bitmap.recycle();
            }
        }
        AlvaVelScanner.logger.info("Finish find similar photos, size: " + photos.size() + ", usedTime: "
                + (SystemClock.elapsedRealtime() - startTime) / 1000L + "s");
        AlvaVelScanner.GroupSnapshot result =
                new AlvaVelScanner.GroupSnapshot(scanner.groups, scanner.totalBytes);
        // Drops the scanner reference once the snapshot holds its groups and total.
        finder = null;
        return result;
    }

    @Override
    public void onPreRun() {
        if (callback != null) {
            callback.onPrepare();
        }
    }

    @Override
    public void onPostRun(AlvaVelScanner.GroupSnapshot result) {
        if (callback != null) {
            callback.onFinish(result);
        }
    }

    @Override
    public void onProgressUpdate(Integer[] values) {
        if (callback != null) {
            // Passes on progress and total in that order, as they were published.
            callback.onProgressUpdate(values[0], values[1]);
        }
    }

    public interface Callback {
        void onPrepare();
        void onProgressUpdate(int progress, int photoTotal);
        void onFindFinish();
        void onFinish(AlvaVelScanner.GroupSnapshot groupSnapshot);
    }

    /**
     * Holds only the task; the scanner keeps it as its ScanCallback, and doInBackground casts it
     * back to reach the task's handler.
     */
    public static class CancelableFuture implements AlvaVelScanner.ScanCallback {
        public final FindSimilarPhotosTask task;

        public CancelableFuture(FindSimilarPhotosTask task) {
            this.task = task;
        }
    }
}

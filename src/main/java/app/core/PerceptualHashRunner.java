/*
 * Computes an 8-byte perceptual hash for each photo on a fixed thread pool, pulling work from a
 * ScanResultCollector. Each HashTask hashes its photo and reports completion to the collector. It
 * then either shuts the pool down, when every photo is counted done or the scanner's future is
 * cancelled, or fetches one next task and submits it. Collector calls and shutdown are serialized
 * by locking on the runner instance, the state all worker threads share. The hash and the decoded
 * bitmap are written back onto the task's HashJob.
 */
package app.core;

import android.graphics.Bitmap;

import app.presenter.FindSimilarPhotosTask;
import app.alvavel.DctTable;
import app.alvavel.ScanResultCollector;
import app.alvavel.AlvaVelScanner;
import app.model.HashJob;
import app.util.BitmapUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PerceptualHashRunner {
    public final TaskSource taskSource;
    public final ExecutorService executor;
    public final int threadCount;

    /**
     * Creates the fixed pool of threadCount threads at once; it is shut down by whichever task
     * sees all photos done or the scan cancelled.
     */
    public PerceptualHashRunner(int threadCount, ScanResultCollector taskSource) {
        this.threadCount = threadCount;
        this.taskSource = taskSource;
        executor = Executors.newFixedThreadPool(threadCount);
    }

    public static final Logger2 logger = Logger2.forClass(PerceptualHashRunner.class);

    public interface TaskSource {
        void onTaskFinished(TaskBase task);

        TaskBase nextTask();
    }

    public abstract static class TaskBase {
    }

    public final class HashTask implements Runnable {
        public final TaskBase task;

        public HashTask(AlvaVelScanner.PhotoTask task) {
            this.task = task;
        }

        @Override
        public final void run() {
            logger.debug("Task start, " + Thread.currentThread().getName());
            // computeHash can return without a hash (out of memory or a null bitmap), yet the task
            // is still reported finished below, so the done count still reaches the photo total.
            computeHash();
            PerceptualHashRunner self = PerceptualHashRunner.this;
            synchronized (self) {
                ((ScanResultCollector) self.taskSource).onTaskFinished(this.task);
            }
            ScanResultCollector collector = (ScanResultCollector) self.taskSource;
            // With 10 photos, the task whose finish brings completedCount to 10 shuts the pool
            // down; any later finisher sees isShutdown and skips the shutdown.
            if ((collector.completedCount.get() >= collector.photos.size() ? (char) 1 : (char) 0) != 0) {
                if (!self.executor.isShutdown()) {
                    synchronized (self) {
                        // Rechecked under the lock so only one thread shuts the pool down;
                        // shutdownNow also interrupts tasks still running.
                        if (!self.executor.isShutdown()) {
                            self.executor.shutdown();
                            self.executor.shutdownNow();
                        }
                    }
                }
                logger.debug("All tasks done!");
            } else if (((FindSimilarPhotosTask.CancelableFuture) ((ScanResultCollector) self.taskSource).scanner.callback).task.isCancelled()) {
                // Reached when the scanner's callback future was cancelled; that callback must be
                // a FindSimilarPhotosTask.CancelableFuture for the cast above to succeed.
                if (!self.executor.isShutdown()) {
                    synchronized (self) {
                        if (!self.executor.isShutdown()) {
                            self.executor.shutdown();
                            self.executor.shutdownNow();
                        }
                    }
                }
                logger.debug("Tasks cancelled!");
            } else {
                AlvaVelScanner.PhotoTask nextTask;
                // Each finished task fetches and submits at most one successor.
                synchronized (self) {
                    nextTask = ((ScanResultCollector) self.taskSource).nextTask();
                }
                if (nextTask != null) {
                    synchronized (self) {
                        // Another thread may have shut the pool down since the checks above, and
                        // execute on a shut-down pool throws RejectedExecutionException, so this
                        // check shares the shutdown lock.
                        if (!self.executor.isShutdown()) {
                            self.executor.execute(self.new HashTask(nextTask));
                        }
                    }
                } else {
                    logger.debug("No more tasks to do.");
                }
            }
            logger.debug("Task end, " + Thread.currentThread().getName());
        }

        // Perceptual hash: DCT of a 16x16 grayscale copy, one bit per each of the first 64
        // coefficients, set when the coefficient is above their mean without the DC term.
        private void computeHash() {
            AlvaVelScanner.PhotoTask photoTask = (AlvaVelScanner.PhotoTask) this.task;
            HashJob info = photoTask.photo;
            Bitmap bitmap;
            try {
                bitmap = BitmapUtils.resizeBitmapFile(info.file.getAbsolutePath());
                info.bitmap = bitmap;
            } catch (OutOfMemoryError oom) {
                FirebaseCrashlytics.getInstance().recordException(oom);
                AlvaVelScanner.logger.error(null, oom);
                return;
            }

            if (bitmap == null) {
                FirebaseCrashlytics.getInstance().log("BitmapToolkit.resizeBitmapFile return null");
                AlvaVelScanner.logger.error("BitmapToolkit.resizeBitmapFile return null", null);
            } else {
                double[] coeffs = DctTable.coefficients;
                // With filter false the pixels are sampled nearest-neighbour. If the source is
                // already 16x16 Android returns the same bitmap, which is why the recycle at the
                // end compares identity.
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, 16, 16, false);

                int width = scaledBitmap.getWidth();
                int height = scaledBitmap.getHeight();
                int[] grayscalePixels = new int[width * height];

                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        int color = scaledBitmap.getPixel(x, y);
                        int blue = color & 0xFF;
                        int green = (color >> 8) & 0xFF;
                        int red = (color >> 16) & 0xFF;
                        // A pixel with red 200, green 100 and blue 50 gives 60 + 59 + 5.5 = 124.5,
                        // truncated to 124 and stored as the opaque packed int 0xFF7C7C7C.
                        int gray = (int) ((red * 0.3) + (green * 0.59) + (blue * 0.11));
                        grayscalePixels[y * width + x] = 0xFF000000 | (gray << 16) | (gray << 8) | gray;
                    }
                }

                // 2-D DCT-II over the 16x16 grid with each packed pixel int as input. Entry u*16+v
                // sums cos((2j+1)v pi/32) times cos((2i+1)u pi/32) times pixel over all i and j,
                // then scales by coefficients[u] times coefficients[v] / 4 and truncates to int;
                // that is 65,536 inner steps per photo.
                int[] transformedPixels = new int[256];
                for (int u = 0; u < 16; u++) {
                    for (int v = 0; v < 16; v++) {
                        double sum = 0.0;
                        for (int i = 0; i < 16; i++) {
                            for (int j = 0; j < 16; j++) {
                                sum += Math.cos(((2 * j + 1) / (16 * 2.0)) * v * Math.PI)
                                        * Math.cos(((2 * i + 1) / (16 * 2.0)) * u * Math.PI)
                                        * grayscalePixels[i * 16 + j];
                            }
                        }
                        transformedPixels[u * 16 + v] = (int) ((coeffs[u] * coeffs[v] / 4.0) * sum);
                    }
                }

                int sampledSum = 0;
                int sampleWidth = 8;
                int sampleHeight = 8;

                // Index y*8+x covers entries 0 to 63 of the 256-entry array, the same 64 that get
                // hashed below.
                for (int y = 0; y < sampleHeight; y++) {
                    for (int x = 0; x < sampleWidth; x++) {
                        sampledSum += transformedPixels[y * sampleHeight + x];
                    }
                }

                // Integer mean of the 63 non-DC entries: a sum of 700 with entry 0 at 70 gives 630
                // / 63 = 10, so only entries above 10 set a bit.
                int hashThreshold = (sampledSum - transformedPixels[0]) / 63;
                byte[] hash = new byte[8];

                for (int y = 0; y < sampleHeight; y++) {
                    for (int x = 0; x < sampleWidth; x++) {
                        int idx = y * sampleHeight + x;
                        if (transformedPixels[idx] > hashThreshold) {
                            int byteIdx = idx / 8;
                            int bitPos = idx % 8;
                            // Bits are packed most significant first: index 0 sets 0x80 of byte 0,
                            // and index 9 sets 0x40 of byte 1.
                            hash[byteIdx] |= (byte) (1 << (7 - bitPos));
                        }
                    }
                }

                // Only the 16x16 copy is recycled; the full decoded bitmap stays on info.bitmap.
                if (bitmap != scaledBitmap) {
                    scaledBitmap.recycle();
                }
                info.hash = hash;
            }
        }

    }
}

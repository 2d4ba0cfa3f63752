/*
 * Collects JPEG and PNG images from the MediaStore in pages of up to 500 rows, judges whether two
 * photos belong together by the gap between their timestamps and the bit distance between their
 * hash bytes, and scores the sharpness of grouped photos. queryImages fills a caller's list with
 * HashJob entries and reports the last row id read, which can be passed back as startId to read
 * the next page. ScanResultCollector calls isSimilar as each photo finishes, and queues a HashTask
 * on executor for every photo that joins a group; that task stores a sharpness score and notifies
 * the presenter. groups, singles and totalBytes are shared state that the collector changes
 * directly.
 */
package app.alvavel;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.welvelix.photoeditor.tools.alvavel.ui.presenter.AlvaVelMainPresenter;

import app.compat.ChannelUtils;
import app.core.Logger2;
import app.core.PerceptualHashRunner;
import app.util.BitmapUtils;
import app.model.HashJob;
import app.model.PhotoGroup;
import app.presenter.FindSimilarPhotosTask;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AlvaVelScanner {
    public static final Logger2 logger = Logger2.forClass(AlvaVelScanner.class);
    public final Context context;
    /**
     * Sum of file sizes of every photo placed in a group, added to by ScanResultCollector; photos
     * left as singles are not counted.
     */
    public long totalBytes = 0;
    /**
     * Not set by the constructor, so it must be assigned before any task finishes, because
     * ScanResultCollector calls isShutdown on it and stops queuing HashTask once it is shut down.
     */
    public ExecutorService executor;// 检测线程池
    public final ScanCallback callback;
    /**
     * Raw list of PhotoGroup, re-sorted in reverse natural order each time a new group is added;
     * the presenter is sent PhotoGroup.copyList of it.
     */
    public final ArrayList groups;   // 相似分组
    /**
     * HashJob entries that have matched nothing yet; they are moved out into a new group when a
     * later photo matches them.
     */
    public final ArrayList singles;  // 单图列表
    public final AtomicBoolean running;

    /**
     * The callback must be a FindSimilarPhotosTask.CancelableFuture, because queryImages and
     * HashTask cast it back to read the task's cancel flag and result callback. Only the
     * application context is kept, so no activity context is retained.
     */
    public AlvaVelScanner(Context context, @NonNull FindSimilarPhotosTask.CancelableFuture callback) {
        this.context = context.getApplicationContext();
        groups = new ArrayList<>();
        singles = new ArrayList<>();
        running = new AtomicBoolean(false);
        this.callback = callback;
    }

    /**
     * Writes the Hamming distance into both jobs' distance field only on a match, so each job
     * keeps the distance of its latest match. A missing hash, or two hashes of different length,
     * never match.
     */
    public static boolean isSimilar(HashJob existingPhoto, HashJob photo) {

        // 时间窗口过滤
        long timeDiff = Math.abs(existingPhoto.lastModified - photo.lastModified);
        // Photos whose lastModified values differ by 90000 or more are rejected before any hash
        // work is done.
        if (timeDiff >= 90000L) {
            return false;
        }

        // 汉明距离，哈希缺失或长度不同时为 -1
        byte[] hash1 = existingPhoto.hash;
        byte[] hash2 = photo.hash;
        int distance;
        if (hash1 != null && hash2 != null && hash1.length == hash2.length) {
            distance = 0;
            for (int i = 0; i < hash1.length; i++) {
                // Counts differing bits per byte by clearing the lowest set bit until none remain;
                // for example 0x0F ^ 0x03 = 0x0C takes two passes and adds 2. The & 0xFF stops
                // sign extension from adding extra bits.
                for (int bits = (hash1[i] ^ hash2[i]) & 0xFF; bits != 0; bits &= bits - 1) {
                    distance++;
                }
            }
        } else {
            distance = -1;
        }
        if (distance < 0) {
            return false;
        }

        // 判定感知哈希是否相似
        boolean similar = timeDiff < 1000L ? distance <= 24
                : timeDiff < 2000L ? distance <= 20
                : timeDiff < 3000L ? distance <= 18
                : distance <= 16;
        // The allowed distance tightens as the time gap grows: 24 under 1000, 20 under 2000, 18
        // under 3000 and 16 up to the 90000 cutoff. For example a gap of 1500 with distance 19
        // matches, while a gap of 5000 with the same distance does not.
        if (similar) {
            existingPhoto.distance = distance;
            photo.distance = distance;
        }

        return similar;
    }

    /**
     * Appends one HashJob per usable row with _ID greater than startId, at most 500 rows in _ID
     * order, limited to image/jpeg or image/png files whose DATA path is under the external
     * storage directory. hasResults is false and lastId stays 0 when the page is empty.
     */
    public final QueryResult queryImages(int startId, final LinkedList imageFilesList) {

        final ContentResolver resolver = context.getContentResolver();
        final Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        final String[] projections = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT};
        // The four arguments fill the selection's placeholders in order: the id floor, the two
        // MIME types and a LIKE pattern matching any path below the storage root.
        final String[] selectionArgs = {String.valueOf(startId), "image/jpeg", "image/png", Environment.getExternalStorageDirectory().getAbsolutePath() + "/%"};

        QueryResult queryResult = new QueryResult();
        Cursor cursor = null;// 查询数据库

        // From Android 11 the row limit is passed as a query argument in a Bundle; older releases
        // append LIMIT 500 to the sort-order string instead. Both branches build items the same
        // way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            String selStr = MediaStore.Images.Media._ID + " > ? AND (" + MediaStore.Images.Media.MIME_TYPE + " = ? OR " + MediaStore.Images.Media.MIME_TYPE + " = ?) AND " + MediaStore.Images.Media.DATA + " LIKE ?";
            String sortStr = MediaStore.Images.Media._ID;
            int limitStr = 500;

            Bundle bundle = new Bundle();
            bundle.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, new String[]{sortStr});
            bundle.putInt(ContentResolver.QUERY_ARG_LIMIT, limitStr);
            bundle.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selStr);
            bundle.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs);

            try {
                cursor = ChannelUtils.queryWithBundle(resolver, uri, projections, bundle);

                if (cursor != null && cursor.moveToFirst()) {
                    queryResult.hasResults = true;

                    int idCol = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                    int dataCol = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    int widthCol = cursor.getColumnIndex(MediaStore.Images.Media.WIDTH);
                    int heightCol = cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT);

                    do {

                        // Set before the cancel check and the skips, so lastId also moves past
                        // rows that produce no item.
                        queryResult.lastId = cursor.getInt(idCol);

                        String imagePath = cursor.getString(dataCol);
                        // Cancellation is checked on every row; on cancel the current row is not
                        // added and items already added stay in the list.
                        if (((FindSimilarPhotosTask.CancelableFuture) callback).task.isCancelled()) {
                            break;
                        }

                        if (TextUtils.isEmpty(imagePath)) continue;

                        File imageFile = new File(imagePath);
                        long lastModified = BitmapUtils.readTimestamp(imageFile);
                        // Rows whose file gives no positive timestamp are dropped, since isSimilar
                        // compares lastModified values.
                        if (lastModified <= 0) continue;

                        HashJob imageFileItem = new HashJob(imageFile);
                        imageFileItem.size = imageFile.length();
                        imageFileItem.lastModified = lastModified;
                        imageFileItem.width = cursor.getInt(widthCol);
                        imageFileItem.height = cursor.getInt(heightCol);
                        // The content URI is the external images URI with the row id appended as a
                        // path segment.
                        imageFileItem.uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getString(idCol));

                        imageFilesList.add(imageFileItem);
                    } while (cursor.moveToNext());
                }
            } finally {
                if (cursor != null) cursor.close();
            }
        } else {

            String selStr = MediaStore.Images.Media._ID + " > ? AND (" + MediaStore.Images.Media.MIME_TYPE + " = ? OR " + MediaStore.Images.Media.MIME_TYPE + " = ?) AND " + MediaStore.Images.Media.DATA + " LIKE ?";
            String sortStr = MediaStore.Images.Media._ID + " LIMIT 500";

            try {
                cursor = resolver.query(uri, projections, selStr, selectionArgs, sortStr);

                if (cursor != null && cursor.moveToFirst()) {
                    queryResult.hasResults = true;

                    int idCol = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                    int dataCol = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    int widthCol = cursor.getColumnIndex(MediaStore.Images.Media.WIDTH);
                    int heightCol = cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT);

                    do {

                        queryResult.lastId = cursor.getInt(idCol);

                        String imagePath = cursor.getString(dataCol);
                        if (((FindSimilarPhotosTask.CancelableFuture) callback).task.isCancelled()) {
                            break;
                        }

                        if (TextUtils.isEmpty(imagePath)) continue;

                        File imageFile = new File(imagePath);
                        long lastModified = BitmapUtils.readTimestamp(imageFile);
                        if (lastModified <= 0) continue;

                        HashJob imageFileItem = new HashJob(imageFile);
                        imageFileItem.size = imageFile.length();
                        imageFileItem.lastModified = lastModified;
                        imageFileItem.width = cursor.getInt(widthCol);
                        imageFileItem.height = cursor.getInt(heightCol);
                        imageFileItem.uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getString(idCol));

                        imageFilesList.add(imageFileItem);
                    } while (cursor.moveToNext());
                }
            } finally {
                if (cursor != null) cursor.close();
            }
        }
        return queryResult;
    }

    /**
     * Pairs a group list with a timestamp; the constructor stores the given list as it is.
     */
    public static final class GroupSnapshot {
        public final List<PhotoGroup> photoGroups;
        public final long timestamp;

        public GroupSnapshot(ArrayList photoGroups, long timestamp) {
            this.photoGroups = photoGroups;
            this.timestamp = timestamp;
        }
    }

    /**
     * Page result of queryImages; as an inner class it is created through a scanner instance.
     */
    public final class QueryResult {
        public boolean hasResults = false;
        public int lastId;
    }

    /**
     * Computes a sharpness score for a photo: its bitmap is shrunk, turned gray and filtered with
     * a 3x3 Laplacian, and the variance of the response is stored in photo.variance. photo.bitmap
     * must already be loaded, since it is read without a null check.
     */
    public final class HashTask implements Runnable {
        public final HashJob photo;

        public HashTask(HashJob photo) {
            this.photo = photo;
        }

        @Override
        public final void run() {

            HashJob photo = this.photo;

            Bitmap bitmap = photo.bitmap;

            // 图片缩放处理
            int height = bitmap.getHeight();
            int width = bitmap.getWidth();
            // Only images larger than 8 on both sides are scaled; the larger of the two ratios
            // brings the shorter side to 8 and keeps the aspect ratio. For example 4000 by 3000
            // uses 8/3000 and gives roughly 11 by 8 pixels. Smaller images are used at their own
            // size.
            if (height > 8 && width > 8) {
                // 调整原图尺寸
                Matrix matrix = new Matrix();
                float scaleX = 8.0F / (float) width;
                float scaleY = 8.0F / (float) height;

                float scale = Math.max(scaleX, scaleY);
                matrix.setScale(scale, scale);

                // Filtering is off, so the shrink samples pixels without smoothing.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
            }

            int resizedWidth = bitmap.getWidth();
            int resizedHeight = bitmap.getHeight();

            // 在后续处理中，图片已被降低到较低分辨率
            int[] pixelData = new int[resizedWidth * resizedHeight];

            for (int y = 0; y < resizedHeight; y++) {
                int offset = y * resizedWidth;
                for (int x = 0; x < resizedWidth; x++) {
                    int pixel = bitmap.getPixel(x, y);
                    // The weights 0.3, 0.59 and 0.11 sum to 1, so gray stays within 0 to 255; the
                    // value is written into all three colour channels of an opaque pixel.
                    int grayValue = (int) ((pixel >> 16 & 0xFF) * 0.3 + (pixel >> 8 & 0xFF) * 0.59 + (pixel & 0xFF) * 0.11);
                    pixelData[offset + x] = grayValue << 16 | 0xFF000000 | grayValue << 8 | grayValue;
                }
            }

            final int gWidth = bitmap.getWidth();
            final int gHeight = bitmap.getHeight();

            //拉普拉斯算子
            int[] laplace = {0, -1, 0, -1, 4, -1, 0, -1, 0};

            final int edgeWidth = gWidth;
            final int edgeHeight = gHeight;

            int kernel0 = laplace[0], kernel1 = laplace[1], kernel2 = laplace[2],
                    kernel3 = laplace[3], kernel4 = laplace[4], kernel5 = laplace[5],
                    kernel6 = laplace[6], kernel7 = laplace[7], kernel8 = laplace[8];

            final int[] tempData = new int[edgeHeight * edgeWidth];
            // Only interior pixels are filtered. The border entries of tempData stay 0 and still
            // count in the mean and variance below. When either side is 1 or 2 pixels, no pixel is
            // filtered and every entry is 0.
            for (int y = 1; y < edgeHeight - 1; y++) {
                int rowOffset = y * edgeWidth; // 当前行偏移量
                for (int x = 1; x < edgeWidth - 1; x++) {
                    // All three channels hold the same value, so (r + g + b) / 3 gives back the
                    // gray value exactly.
                    int r = (pixelData[rowOffset - edgeWidth + (x - 1)] >> 16) & 0xFF;
                    int g = (pixelData[rowOffset - edgeWidth + (x - 1)] >> 8) & 0xFF;
                    int b = pixelData[rowOffset - edgeWidth + (x - 1)] & 0xFF;
                    int gray = ((r + g + b) / 3) * kernel0;
                    //左上角灰度值 kernel0

                    r = (pixelData[rowOffset - edgeWidth + x] >> 16) & 0xFF;
                    g = (pixelData[rowOffset - edgeWidth + x] >> 8) & 0xFF;
                    b = pixelData[rowOffset - edgeWidth + x] & 0xFF;
                    gray += ((r + g + b) / 3) * kernel1;
                    //正上角灰度值 kernel1

                    r = (pixelData[rowOffset - edgeWidth + (x + 1)] >> 16) & 0xFF;
                    g = (pixelData[rowOffset - edgeWidth + (x + 1)] >> 8) & 0xFF;
                    b = pixelData[rowOffset - edgeWidth + (x + 1)] & 0xFF;
                    gray += ((r + g + b) / 3) * kernel2;
                    //右上角灰度值 kernel2

                    //左侧灰度值 kernel3
                    r = (pixelData[rowOffset + (x - 1)] >> 16) & 0xFF;
                    g = (pixelData[rowOffset + (x - 1)] >> 8) & 0xFF;
                    b = pixelData[rowOffset + (x - 1)] & 0xFF;
                    gray += ((r + g + b) / 3) * kernel3;

                    r = (pixelData[rowOffset + x] >> 16) & 0xFF;
                    g = (pixelData[rowOffset + x] >> 8) & 0xFF;
                    b = pixelData[rowOffset + x] & 0xFF;
                    gray += ((r + g + b) / 3) * kernel4;
                    //中间灰度值 kernel4

                    //右侧灰度值 kernel5
                    r = (pixelData[rowOffset + (x + 1)] >> 16) & 0xFF;
                    g = (pixelData[rowOffset + (x + 1)] >> 8) & 0xFF;
                    b = pixelData[rowOffset + (x + 1)] & 0xFF;
                    gray += ((r + g + b) / 3) * kernel5;

                    r = (pixelData[rowOffset + edgeWidth + (x - 1)] >> 16) & 0xFF;
                    g = (pixelData[rowOffset + edgeWidth + (x - 1)] >> 8) & 0xFF;
                    b = pixelData[rowOffset + edgeWidth + (x - 1)] & 0xFF;
                    gray += ((r + g + b) / 3) * kernel6;
                    //左下角灰度值 kernel6

                    r = (pixelData[rowOffset + edgeWidth + x] >> 16) & 0xFF;
                    g = (pixelData[rowOffset + edgeWidth + x] >> 8) & 0xFF;
                    b = pixelData[rowOffset + edgeWidth + x] & 0xFF;
                    gray += ((r + g + b) / 3) * kernel7;
                    //正下角灰度值 kernel7

                    r = (pixelData[rowOffset + edgeWidth + (x + 1)] >> 16) & 0xFF;
                    g = (pixelData[rowOffset + edgeWidth + (x + 1)] >> 8) & 0xFF;
                    b = pixelData[rowOffset + edgeWidth + (x + 1)] & 0xFF;
                    gray += ((r + g + b) / 3) * kernel8;
                    //右下角灰度值 kernel8
                    if (gray > 255) {
                        gray = 255;
                    } else if (gray < 0) {
                        gray = 0;
                    }
                    tempData[rowOffset + x] = gray;
                }
            }

            // Laplace边缘检测后

            double avg = 0;
            // Mean and population variance of the response over the whole array: a flat image
            // gives a value near 0, and an image with strong edges gives a larger one.
            for (int i = 0; i < tempData.length; i++) {
                avg += tempData[i];
            }
            avg /= tempData.length;

            double variance = 0;
            for (int i = 0; i < tempData.length; i++) {
                variance += ((double) tempData[i] - avg) * ((double) tempData[i] - avg);
            }
            variance /= tempData.length;

            // 回收临时图像
            if (bitmap != this.photo.bitmap) {
                bitmap.recycle();
            }
            // The cast drops the fraction.
            this.photo.variance = (int) variance;// 模糊像素

            // The presenter is sent an update flagged hashUpdate and carrying no groups, to mark
            // that a score changed; the task's callback, when present, must be a
            // ScanResultObserver for the cast to succeed.
            FindSimilarPhotosTask.Callback resultCallback = ((FindSimilarPhotosTask.CancelableFuture) AlvaVelScanner.this.callback).task.callback;
            if (resultCallback != null) {
                AlvaVelMainPresenter.ScanResultObserver observer = (AlvaVelMainPresenter.ScanResultObserver) resultCallback;
                AlvaVelMainPresenter.ResultUpdate update = new AlvaVelMainPresenter.ResultUpdate();
                update.hashUpdate = true;
                observer.presenter.resultSubject.onNext(update);
            }
        }

    }

    /**
     * Unit of work that ScanResultCollector.nextTask hands to PerceptualHashRunner and that comes
     * back to onTaskFinished, carrying the HashJob it was made for.
     */
    public final class PhotoTask extends PerceptualHashRunner.TaskBase {
        public final HashJob photo;

        public PhotoTask(HashJob photo) {
            this.photo = photo;
        }
    }

    /**
     * Empty type the scanner stores its callback as; the constructor assigns a
     * FindSimilarPhotosTask.CancelableFuture to it.
     */
    public interface ScanCallback {
    }
}

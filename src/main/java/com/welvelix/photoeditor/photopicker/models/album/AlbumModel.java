/*
 * Builds the photo picker's album list from the device MediaStore and hands it to listeners.
 * queryAlbums clears the shared albumData and runs loadPhotos on a new single-thread executor.
 * loadPhotos walks the files table newest first, drops rows that fail the MediaFilterState rules,
 * and adds each remaining item to an "all" album and to an album named after its parent folder. It
 * then adds a placeholder album for the R.string.google_photos_name entry when that app is
 * installed, reports timing and count, and sorts the list. Once the load finishes, the main thread
 * marks the query Completed, calls every waiting listener once, and empties the listener list, so
 * callers that arrive mid-load are only queued.
 */
package com.welvelix.photoeditor.photopicker.models.album;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import album.AlbumItem;

import album.AlbumComparator;

import analytics.Analytics;

import app.core.AppGlobals;
import app.core.Logger2;
import app.utils.AppUtils;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.welvelix.photoeditor.main.config.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import photo.mediafilter.MediaFilterState;

import app.photopicker.holder.PhotoListHolder;

import photos.GooglePhotosUtils;

/**
 * 相册数据加载类
 */
public final class AlbumModel {
    public static final Logger2 LOG = Logger2.forClass(AlbumModel.class);
    /**
     * Init before any query, Querying while a background load runs, and Completed after listeners
     * are called; any state other than Querying lets queryAlbums start a fresh load.
     */
    public enum QueryState {
        Init,
        Querying,
        Completed,
    }

    /**
     * Holds the album list and the name-to-album map; both are cleared at the start of each query
     * and filled by loadPhotos on the worker thread.
     */
    public final Album albumData;
    public QueryState queryState;

    public AlbumModel() {
        albumData = new Album();
        setQueryState(QueryState.Init);

    }

    /**
     * Copy-on-write lets the main thread iterate and clear this list while another thread
     * registers a listener, without a ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList<AlbumListener> listeners = new CopyOnWriteArrayList<>();
    public static volatile AlbumModel instance = null;

    /**
     * Double-checked locking on the volatile field creates the instance at most once, even with
     * concurrent first calls.
     */
    public static AlbumModel getInstance() {
        if (instance == null) {
            synchronized (AlbumModel.class) {
                if (instance == null) {
                    instance = new AlbumModel();
                }
            }
        }
        return instance;
    }

    /**
     * Null and already-registered listeners are ignored, so each listener is called once per load.
     * The list is cleared once a load has called them.
     */
    public final void addListener(AlbumListener albumListener) {
        if (albumListener == null) {
            return;
        }

        if (listeners.contains(albumListener)) {
            return;
        }
        this.listeners.add(albumListener);
    }

    @Nullable
    public final ArrayList<AlbumItem> getAlbumList() {
        return albumData.albumItems;
    }

    /**
     * An index outside 0..size-1 yields a new empty list, for example index 3 on three albums; an
     * in-range index returns that album's own photo list.
     */
    public final ArrayList<Photo> getPhotos(int index) {
        final int size = getAlbumList().size();
        if (size < index) {
            return new ArrayList<>();
        }

        if (index < 0 || index >= size) {
            return new ArrayList<>();
        }

        return getAlbumList().get(index).photos;
    }

    /**
     * Video-only mode uses the video folder label; otherwise, when MediaFilterState.cancelled is
     * false, the plain "all" label is used, and the combined video-and-photo label is kept only
     * when it is true. loadPhotos and the count check below both look the all album up by this
     * name, so they must resolve it the same way.
     */
    public static String getAllPhotosFolderName(Context context){
        String folderName = context.getString(R.string.selector_folder_all_video_photo);
        if (MediaFilterState.isVideoOnly()) {
            folderName = context.getString(R.string.selector_folder_video);
        } else if (!MediaFilterState.cancelled) {
            folderName = context.getString(R.string.selector_folder_all);
        }
        return folderName;
    }

    /**
     * Runs synchronously and does blocking disk and provider work; queryAlbums calls it on a
     * worker thread.
     */
    public final void loadPhotos() {
        final ArrayList<Photo> defaultSelectedPhotos = MediaFilterState.photos;
        // When more photos are preselected than maxItems allows, maxItems is raised to the
        // preselected count and a non-fatal exception is recorded.
        if(defaultSelectedPhotos.size() > MediaFilterState.maxItems){
            MediaFilterState.maxItems = defaultSelectedPhotos.size();
            final RuntimeException runtimeException = new RuntimeException("AlbumBuilder: 默认勾选的图片张数不能大于设置的选择数！|默认勾选张数："+defaultSelectedPhotos.size() + "|设置的选择数："+MediaFilterState.maxItems);
            FirebaseCrashlytics.getInstance().recordException(runtimeException);
        }

        // currentThreadTimeMillis measures CPU time used by this thread, not elapsed wall-clock
        // time.
        long costTime = SystemClock.currentThreadTimeMillis();
        final Uri externalContentUri = MediaStore.Files.getContentUri("external");
        // 查询需要的信息
        final String projection[] = new String[]{
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.DATE_MODIFIED,
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.WIDTH,
                MediaStore.Files.FileColumns.HEIGHT,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Video.Media.DURATION,
        };
        // 得到游标，只获取图片或视频
        final String condition = MediaStore.Files.FileColumns.MEDIA_TYPE + " = ? AND "
                + MediaStore.Files.FileColumns.SIZE + " > 0";

        // The query matches one MEDIA_TYPE only: videos in video-only mode, images in every other
        // mode.
        final String imageTypeWithCondition[] = new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)};
        final String videoTypeWithCondition[] = new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)};
        final Context context = AppGlobals.application;
        final ContentResolver contentResolver = context.getContentResolver();
        // Rows come newest-modified first, and photos are appended in row order, so every album
        // keeps that order.
        final Cursor cursor = contentResolver.query(
                externalContentUri,
                projection,
                condition,
                MediaFilterState.isVideoOnly() ?  videoTypeWithCondition : imageTypeWithCondition,
                MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");

        costTime = SystemClock.currentThreadTimeMillis() - costTime;
        LOG.debug("==> contentResolver.query ==> [" + costTime + "ms]");

        LOG.debug("==> start loop");
        costTime = SystemClock.currentThreadTimeMillis();
        int count = 0;
        // A null or empty cursor skips the loop and leaves count at 0, which the zero-photo report
        // below includes.
        if (cursor != null &&  cursor.getCount() > 0 && cursor.moveToFirst()) {

            count = cursor.getCount();

            // 拿到所有图片的文件夹
            final String allPhotosFolderName = getAllPhotosFolderName(context);
            final String videoPhotosFolderName = context.getString(R.string.selector_folder_video);

            // Fewer columns than the nine projected ones records an error and returns early, so
            // the Google-album step, analytics and sort are all skipped.
            if(cursor.getColumnCount() < 9){
                final CursorIndexOutOfBoundsException cursorIndexOutOfBoundsException = new CursorIndexOutOfBoundsException("cursor column count ==> [" + cursor.getColumnCount() + "]");
                FirebaseCrashlytics.getInstance().recordException(cursorIndexOutOfBoundsException);
                return;
            }
            final int indexId = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID);
            final int indexPath = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
            final int indexDisplayName = cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME);
            final int indexModifyDate = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED);
            final int indexMimeType = cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE);
            final int indexWidth = cursor.getColumnIndex(MediaStore.Files.FileColumns.WIDTH);
            final int indexHeight = cursor.getColumnIndex(MediaStore.Files.FileColumns.HEIGHT);
            final int indexSize = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE);
            final int indexDuration = cursor.getColumnIndex(MediaStore.Video.Media.DURATION);


            Uri photoUri = null;
            try {
                // A continue inside this do-while still runs the moveToNext condition, so a
                // skipped row advances the cursor.
                do {
                    // 获取图片的路径
                    final String path = cursor.getString(indexPath);
                    final String type = cursor.getString(indexMimeType);
                    // Rows without a path or MIME type, or whose path is not an existing regular
                    // file with a parent, are dropped before any filter.
                    if (TextUtils.isEmpty(path) || TextUtils.isEmpty(type)) {
                        continue;
                    }

                    final File file = new File(path);
                    if(!file.exists()){
                        continue;
                    }

                    if(!file.isFile()){
                        continue;
                    }

                    if(file.getParentFile() == null){
                        continue;
                    }


                    // Videos are recognised only by "video" in the MIME type string.
                    final boolean isVideo = type.contains("video");
                    if (MediaFilterState.isVideoOnly() && !isVideo) {
                        continue;
                    }

                    // 过滤不符合的媒体类型
                    if (!MediaFilterState.mediaTypes.isEmpty()
                            && !MediaFilterState.matchesMediaType(type)) {
                        continue;
                    }

                    // 过滤 gif
                    if (!MediaFilterState.exporting) {
                        if (path.endsWith("gif") || type.endsWith("gif")) {
                            continue;
                        }
                    }

                    // 不勾选视频
                    if (!MediaFilterState.cancelled) {
                        if (isVideo) {
                            continue;
                        }
                    }

                    // 过滤最小尺寸
                    final long sizeFs = cursor.getLong(indexSize);
                    // Rows whose size is below MediaFilterState.timestamp are skipped.
                    if (sizeFs < MediaFilterState.timestamp) {
                        continue;
                    }

                    // 时长截断
                    final long videoDurationFs = cursor.getLong(indexDuration);
                    // Videos need a positive duration strictly below MediaFilterState.deadline; a
                    // duration equal to deadline is dropped.
                    if (isVideo) {
                        if(videoDurationFs <= 0){
                            continue;
                        }
                        if (videoDurationFs >= MediaFilterState.deadline) {
                            continue;
                        }
                    }


                    int videoThumbnailWidth = 0;
                    int videoThumbnailHeight = 0;
                    // Videos keep 0x0 dimensions. Images with a zero or unknown width or height
                    // skip the minimum checks and are kept.
                    if(!isVideo){
                        //image
                        videoThumbnailWidth = cursor.getInt(indexWidth);
                        videoThumbnailHeight = cursor.getInt(indexHeight);

                        if (videoThumbnailWidth > 0 && videoThumbnailHeight > 0) {
                            if (videoThumbnailWidth < MediaFilterState.frameCount) {
                                continue;
                            }
                            if (videoThumbnailHeight < MediaFilterState.sampleSize) {
                                continue;
                            }
                        }
                    }


                    // 获取该图片的名称
                    final String displayName = cursor.getString(indexDisplayName);

                    // 获取该图片最后一次修改的日期
                    final long dateAdded = cursor.getLong(indexModifyDate);

                    // The content URI is built from the row's _ID under the images or video
                    // collection, matching the item's kind.
                    final String fileId = cursor.getString(indexId);
                    if(isVideo){
                        photoUri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,fileId);
                    }else {
                        photoUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, fileId);
                    }
                    final Photo photo = new Photo(displayName, photoUri, path, dateAdded, videoThumbnailWidth, videoThumbnailHeight, sizeFs, 0L, type);
                    // Each preselected photo with the same path marks this photo and adds it to
                    // PhotoListHolder, once per match.
                    if (!defaultSelectedPhotos.isEmpty()){
                        for (Photo bean : defaultSelectedPhotos) {
                            if (path.equals(bean.path)){
                                photo.selectedOriginal = MediaFilterState.loading;
                                PhotoListHolder.add(photo);
                            }
                        }
                    }
                    // 将全部图片添加进数据结构
                    if (albumData.albumItems.isEmpty()) {
                        albumData.addAlbumItem(photoUri,allPhotosFolderName);
                    }
                    final AlbumItem all = albumData.getAlbumItem(allPhotosFolderName);
                    if (all != null) {
                        all.photos.add(photo);
                    }

                    if (MediaFilterState.cancelled && isVideo && !videoPhotosFolderName.equals(allPhotosFolderName)) {
                        albumData.addAlbumItem(photoUri, videoPhotosFolderName);
                        final AlbumItem video = albumData.getAlbumItem(videoPhotosFolderName);
                        video.photos.add(photo);
                    }
                    // The album name is the last segment of the parent directory, e.g.
                    // "/storage/emulated/0/DCIM/Camera/a.jpg" gives "Camera"; the photo then
                    // appears in both the all album and this one.
                    String filePath = "";
                    final String absolutePath = file.getParentFile().getAbsolutePath();
                    if(absolutePath != null && absolutePath.length() != 0){
                        final String[] paths = absolutePath.split("/");
                        if(paths.length > 0){
                            filePath = paths[paths.length - 1];
                        }
                    }

                    if (!TextUtils.isEmpty(filePath)) {
                        albumData.addAlbumItem(photoUri, filePath);
                        final AlbumItem album = albumData.getAlbumItem(filePath);
                        if (album != null) {
                            album.photos.add(photo);
                        }
                    }
                } while (cursor.moveToNext());
            } catch (IllegalStateException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            } finally {
                cursor.close();
            }
        }
        costTime = SystemClock.currentThreadTimeMillis() - costTime;
        LOG.debug("==> loop const time ==> ["+costTime+"ms]");

        LOG.debug("==> start check google photos installed");
        costTime = SystemClock.currentThreadTimeMillis();
        final boolean googlePhotosInstalled = GooglePhotosUtils.isGooglePhotosInstalled(context);
        if(googlePhotosInstalled){
            final List<AlbumItem> albumItems = getAlbumList();
            int googlePhotoPosition = -1;
            boolean hasGooglePhoto = false;
            final String googlePhotosName = context.getString(R.string.google_photos_name);
            // Finds the first album whose name equals the Google Photos label, ignoring case.
            for (int i = 0, albumItemsSize = albumItems.size(); i < albumItemsSize; i++) {
                final AlbumItem item = albumItems.get(i);
                if(item.name.equalsIgnoreCase(googlePhotosName)){
                    hasGooglePhoto = true;
                    googlePhotoPosition = i;
                    break;
                }
            }


            final ArrayList<AlbumItem> albumList = albumData.albumItems;
            final LinkedHashMap<String, AlbumItem> albumItemLinkedHashMap = albumData.hasAlbumItems;
            if(hasGooglePhoto){
                // An existing album with that name is removed unless it sits at index 0, where it
                // stays and is found by the map lookup below.
                if(googlePhotoPosition > 0) {
                    albumList.remove(googlePhotoPosition);
                    albumItemLinkedHashMap.remove(googlePhotosName);
                }
            }

            final String googlePhoto = context.getString(R.string.google_photos_name);
            final AlbumItem album = albumItemLinkedHashMap.get(googlePhoto);
            // The placeholder has no URI and goes at index 1, after the all album, or at 0 when
            // the list is empty. Example: [All, Camera, Google] becomes [All, Google, Camera]
            // before sorting.
            if (album == null) {
                int firstPosition = 0;
                if(albumList.size() > 0){
                    firstPosition = 1;
                }
                final AlbumItem albumItem = new AlbumItem(googlePhoto, null, true);
                albumItemLinkedHashMap.put(albumItem.name,albumItem);
                albumList.add(firstPosition,albumItem);
            }
        }

        // costTime now covers only the Google-album step; the zero-photo report and the usedTime
        // bucket below use this value.
        costTime = SystemClock.currentThreadTimeMillis() - costTime;

        final AlbumItem all = albumData.getAlbumItem(getAllPhotosFolderName(context));
        int photoCount  = 0;
        if(all != null && all.photos != null) {
            photoCount = all.photos.size();
        }
        // An empty or missing all album is recorded as a non-fatal exception with the timing and
        // cursor count.
        if(photoCount <= 0){
            final IllegalStateException illegalStateException = new IllegalStateException("photo count ==> [" + photoCount
                    + "]\ncost time ==> [" + costTime + "ms]\ncursor count ==> [" + count + "]");
            FirebaseCrashlytics.getInstance().recordException(illegalStateException);
        }

        final Analytics analytics = Analytics.getInstance();
        HashMap<String, String> map = new HashMap<>();
        // The value is grouped into buckets: 0.9s gives "0", 3s gives "3s", 7s gives "5~10s", 125s
        // gives "2M", and 1500s gives 25 minutes, floored to tens, "20M+".
        long usedTime = (costTime  / 1000);
        // 耗时按秒分段上报
        map.put("usedTime", usedTime == 0L ? "0"
                : usedTime < 5L ? usedTime + "s"
                : usedTime < 10L ? "5~10s"
                : usedTime < 30L ? "10~30s"
                : usedTime < 60L ? "30~60s"
                : usedTime < 1200L ? usedTime / 60L + "M"
                : usedTime / 60L / 10L * 10L + "M+");
        map.put("photos_count", AppUtils.formatCountRange(photoCount));
        analytics.sendEvent("load_photos_result",map);

        LOG.debug("==> cost time ==> ["+ costTime  + "ms]\n photo count ==> ["+photoCount+"]\n"+"cursor count ==> ["+count+"]");
        // Sorting comes last, so the positions used above apply only before this comparator runs.
        Collections.sort(getAlbumList(), new AlbumComparator(this, AppGlobals.application));
    }

    /**
     * When a load is already running, the listener is only queued and called when that load ends.
     * Otherwise the albums are cleared and a new load starts on its own executor, and readers see
     * an empty list until it finishes.
     */
    public final void queryAlbums(AlbumListener listener) {
        LOG.debug("==> start query photo album");

        QueryState currentState;
        synchronized (this) { // 先判断是否已经在查询中
            currentState = this.queryState;
        }
        this.queryState = currentState;

        if (currentState == QueryState.Querying) {
            addListener(listener);
            return;
        }

        setQueryState(QueryState.Querying);

        albumData.albumItems.clear();
        albumData.hasAlbumItems.clear();

        // 加入调用者的 Listener
        addListener(listener);

        final Executor executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // A RuntimeException from loadPhotos is recorded, and listeners are still
                    // notified with whatever had loaded.
                    loadPhotos();
                } catch (RuntimeException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                // State change, listener calls and clearing all run on the main looper, so a
                // listener has to register again for the next query.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        setQueryState(QueryState.Completed);
                        for (AlbumListener albumListener : listeners) {
                            albumListener.onAlbumLoaded();
                        }
                        listeners.clear();
                    }
                } );
            }
        });
    }

    public final synchronized void setQueryState(QueryState queryState) {
        this.queryState = queryState;
    }

    /**
     * Called on the main thread once per completed load, after the album list has been filled and
     * sorted.
     */
    public interface AlbumListener {
        void onAlbumLoaded();
    }
}

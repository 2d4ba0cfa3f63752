/*
 * Downloads editor assets from the material server and puts them on local storage. Background
 * groups, sticker groups and posters come as an archive saved in the temp folder as <guid>.zip.
 * After a successful download, a CopyFileTask on AsyncTaskExecutors moves the archive into a
 * folder named by the guid under the matching source dir, and the final outcome arrives through a
 * CopyFileListener. Layouts and fonts go straight into their source dir under the last segment of
 * their path, with no copy step. Background and sticker groups also post their state and progress
 * on the default EventBus.
 */
package app.helper;

import android.content.Context;

import com.welvelix.lib_network.okhttp.exception.OkHttpException;
import com.welvelix.photoeditor.main.model.AssetsDirDataType;
import com.welvelix.photoeditor.main.model.DownloadState;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundItemGroup;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.layout.LayoutDataItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.sticker.StickerItemGroup;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.text.FontDataItem;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import draft.callback.FrameCallback;
import app.core.AsyncTaskExecutors;
import app.events.BackgroundGroupEvent;
import app.events.StickerGroupEvent;
import app.network.listener.FileDownloadCallback;
import model.PosterItem;
import app.asset.task.CopyFileTask;
import app.asset.task.CopyFileTask.CopyFileListener;
import app.util.PathHelper;

/**
 * All download methods are static and keep no state in this class; none of them uses the lazily
 * built singleton.
 */
public final class AssetDownloader {
    public static volatile AssetDownloader instance;

    /**
     * Caller-side hooks for the network stage only. For archive downloads, onSuccess fires before
     * the copy task has even started, so the files are in place only once the CopyFileListener
     * reports.
     */
    public interface AssetDownloadCallback {
        void onFailure();

        /**
         * Receives the progress value exactly as the network layer reports it, once per progress
         * callback.
         */
        void onProgress(int i);

        void onSuccess();
    }

    /**
     * Uses double-checked locking on the class; the volatile field lets other threads see the
     * fully built instance.
     */
    public static AssetDownloader getInstance() {
        if (instance == null) {
            synchronized (AssetDownloader.class) {
                if (instance == null) {
                    instance = new AssetDownloader();
                }
            }
        }
        return instance;
    }

    public static void downloadBackgroundGroup(final Context context, final BackgroundItemGroup backgroundItemGroup, final int i, final AssetDownloadCallback assetDownloadCallback, final CopyFileListener copyFileListener) {
        // Called before the static buildUrl and downloadFile calls below; its return value is not
        // kept.
        MaterialApiClient.getInstance(context);
        String baseUrl = backgroundItemGroup.getBaseUrl();
        String guid = backgroundItemGroup.getGuid();
        String path = backgroundItemGroup.getPath();
        FileDownloadCallback downloadCallback = new FileDownloadCallback() {
            @Override // netcallback.FileDownloadCallback
            public void onSuccess(Object result) {
                // Caller callbacks are optional, and this method null-checks each one before use.
                AssetDownloadCallback assetDownloadCallback2 = assetDownloadCallback;
                if (assetDownloadCallback2 != null) {
                    assetDownloadCallback2.onSuccess();
                }
                // The network layer hands back the saved archive as a File; any other result type
                // would fail this cast.
                File downloadFile = (File) result;
                // For a guid of abc, the archive at <temp>/abc.zip ends up in <background source
                // dir>/abc.
                File destDir = new File(PathHelper.getSourceDir(AssetsDirDataType.BACKGROUND), backgroundItemGroup.getGuid());
                // The result of mkdirs is ignored, so a folder left over from an earlier download
                // is simply reused.
                destDir.mkdirs();
                // The task gets the archive path, the target folder and the caller's index i
                // unchanged.
                CopyFileTask copyFileTask = new CopyFileTask(downloadFile.getAbsolutePath(), destDir.getAbsolutePath(), i);
                // Wraps the caller's listener so the EventBus hears the final state first:
                // DOWNLOADED with 100 on success, UN_DOWNLOAD with 0 on failure.
                copyFileTask.listener = new CopyFileListener() {
                    @Override
                    public void onResult(int layoutIndex, boolean success) {
                        if (success) {
                            EventBus.getDefault().post(new BackgroundGroupEvent(backgroundItemGroup, DownloadState.DOWNLOADED, 100));
                        } else {
                            EventBus.getDefault().post(new BackgroundGroupEvent(backgroundItemGroup, DownloadState.UN_DOWNLOAD, 0));
                        }
                        // The caller's listener, if any, then receives the same index and outcome.
                        CopyFileListener copyFileListener2 = copyFileListener;
                        if (copyFileListener2 != null) {
                            copyFileListener2.onResult(layoutIndex, success);
                        }
                    }

                    @Override
                    public void onStart() {
                        CopyFileListener copyFileListener2 = copyFileListener;
                        if (copyFileListener2 != null) {
                            copyFileListener2.onStart();
                        }
                    }
                };
                // The copy runs on the shared executor, so its result comes after this network
                // callback has returned.
                AsyncTaskExecutors.execute(copyFileTask, new Void[0]);
            }

            @Override // netcallback.FileDownloadCallback
            public void onProgress(int progress) {
                // Each progress tick is posted as DOWNLOADING with its value before the caller
                // callback sees it.
                EventBus.getDefault().post(new BackgroundGroupEvent(backgroundItemGroup, DownloadState.DOWNLOADING, progress));
                AssetDownloadCallback assetDownloadCallback2 = assetDownloadCallback;
                if (assetDownloadCallback2 != null) {
                    assetDownloadCallback2.onProgress(progress);
                }
            }

            @Override // netcallback.FileDownloadCallback
            public void onFailure(OkHttpException exception) {
                // A failed download resets subscribers to UN_DOWNLOAD with progress 0, and no copy
                // task is created.
                EventBus.getDefault().post(new BackgroundGroupEvent(backgroundItemGroup, DownloadState.UN_DOWNLOAD, 0));
                AssetDownloadCallback assetDownloadCallback2 = assetDownloadCallback;
                if (assetDownloadCallback2 != null) {
                    assetDownloadCallback2.onFailure();
                }
            }
        };
        // The temp archive is named <guid>.zip, so its name depends only on the group.
        MaterialApiClient.downloadFile(downloadCallback, MaterialApiClient.buildUrl(baseUrl, path), new File(PathHelper.getTempDir(), guid + ".zip").getAbsolutePath());
    }

    /**
     * UI entry point for stickers. It marks the group DOWNLOADING and tells the controller before
     * any request is made. It then maps the network and copy callbacks of downloadStickerGroup
     * onto the FrameCallback and the group's own state.
     */
    public static void downloadSticker(final Context context, final StickerItemGroup stickerItemGroup, final int i, final FrameCallback iItemController) {
        // Set before the request so the item shows as busy at once; downloadStickerGroup itself
        // never changes this field.
        stickerItemGroup.setDownloadState(DownloadState.DOWNLOADING);
        if (iItemController != null) {
            iItemController.onTextChosen(stickerItemGroup.getGuid());
        }
        // Because onSuccess below is empty, the group stays DOWNLOADING after the fetch; only the
        // copy result moves it to DOWNLOADED or UN_DOWNLOAD.
        downloadStickerGroup(context, stickerItemGroup, i, new AssetDownloadCallback() {
            @Override
            public void onProgress(int progress) {
                FrameCallback iItemController2 = iItemController;
                if (iItemController2 != null) {
                    // Progress goes to the controller together with the guid so the matching item
                    // can be found.
                    iItemController2.onIndexSelected(progress, stickerItemGroup.getGuid());
                }
            }

            @Override
            public void onFailure() {
                FrameCallback iItemController2 = iItemController;
                if (iItemController2 != null) {
                    // On a failed fetch, the controller is reset, the group goes back to
                    // UN_DOWNLOAD and the failure toast is shown. By this point
                    // downloadStickerGroup has already posted its UN_DOWNLOAD event.
                    iItemController2.onReset();
                }
                stickerItemGroup.setDownloadState(DownloadState.UN_DOWNLOAD);
                DataHelper.showDownloadFailedToast(context);
            }

            @Override
            public void onSuccess() {
            }
        }, new CopyFileListener() {
            @Override
            public void onResult(int layoutIndex, boolean success) {
                FrameCallback iItemController2 = iItemController;
                if (iItemController2 != null) {
                    // The controller learns the copy outcome before the group's state is updated
                    // below.
                    iItemController2.onToggled(success);
                }
                if (success) {
                    com.facebook.internal.AppPrefs.e(stickerItemGroup.getGuid());
                    stickerItemGroup.setDownloadState(DownloadState.DOWNLOADED);
                    return;
                }
                stickerItemGroup.setDownloadState(DownloadState.UN_DOWNLOAD);
            }

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * Fetches one layout file directly into the layout source dir. No EventBus event is posted,
     * and the callback's onSuccess means the file is already at its final path.
     */
    public static void downloadLayout(final Context context, LayoutDataItem layoutDataItem, final AssetDownloadCallback assetDownloadCallback) {
        // The file name is the last path segment: a path of layouts/grid/a.zip is saved as a.zip.
        // Because split drops trailing empty parts, a path ending in a slash uses the segment
        // before it.
        String[] split = layoutDataItem.getPath().split("/");
        final String str = split[split.length - 1];
        MaterialApiClient.getInstance(context);
        String baseUrl = layoutDataItem.getBaseUrl();
        String path = layoutDataItem.getPath();
        FileDownloadCallback downloadCallback = new FileDownloadCallback() {
            @Override // netcallback.FileDownloadCallback
            public void onSuccess(Object result) {
                AssetDownloadCallback assetDownloadCallback2 = assetDownloadCallback;
                if (assetDownloadCallback2 != null) {
                    assetDownloadCallback2.onSuccess();
                }
            }

            @Override // netcallback.FileDownloadCallback
            public void onProgress(int progress) {
                AssetDownloadCallback assetDownloadCallback2 = assetDownloadCallback;
                if (assetDownloadCallback2 != null) {
                    assetDownloadCallback2.onProgress(progress);
                }
            }

            @Override // netcallback.FileDownloadCallback
            public void onFailure(OkHttpException exception) {
                AssetDownloadCallback assetDownloadCallback2 = assetDownloadCallback;
                if (assetDownloadCallback2 != null) {
                    assetDownloadCallback2.onFailure();
                }
            }
        };
        MaterialApiClient.downloadFile(downloadCallback, MaterialApiClient.buildUrl(baseUrl, path), new File(PathHelper.getSourceDir(AssetsDirDataType.LAYOUT), str).getAbsolutePath());
    }

    /**
     * Uses the same naming as downloadLayout, but wraps the caller callback in a ResponseDelegate
     * instead of an inline FileDownloadCallback.
     */
    public static void downloadFont(final Context context, FontDataItem fontDataItem, final AssetDownloadCallback assetDownloadCallback) {
        String[] split = fontDataItem.getPath().split("/");
        String str = split[split.length - 1];
        MaterialApiClient.getInstance(context);
        String baseUrl = fontDataItem.getBaseUrl();
        String path = fontDataItem.getPath();
        ResponseDelegate responseDelegate = new ResponseDelegate(assetDownloadCallback);
        MaterialApiClient.downloadFile(responseDelegate, MaterialApiClient.buildUrl(baseUrl, path), new File(PathHelper.getSourceDir(AssetsDirDataType.FONT), str).getAbsolutePath());
    }

    /**
     * Sticker counterpart of downloadBackgroundGroup, with the same temp archive and order of
     * events. It copies into <sticker source dir>/<guid> and posts StickerGroupEvent instead.
     */
    public static void downloadStickerGroup(final Context context, final StickerItemGroup stickerItemGroup, final int i, final AssetDownloadCallback assetDownloadCallback, final CopyFileListener copyFileListener) {
        MaterialApiClient.getInstance(context);
        String baseUrl = stickerItemGroup.getBaseUrl();
        String guid = stickerItemGroup.getGuid();
        String path = stickerItemGroup.getPath();
        FileDownloadCallback downloadCallback = new FileDownloadCallback() {
            @Override // netcallback.FileDownloadCallback
            public void onSuccess(Object result) {
                AssetDownloadCallback assetDownloadCallback2 = assetDownloadCallback;
                if (assetDownloadCallback2 != null) {
                    assetDownloadCallback2.onSuccess();
                }
                File downloadFile = (File) result;
                File destDir = new File(PathHelper.getSourceDir(AssetsDirDataType.STICKER), stickerItemGroup.getGuid());
                destDir.mkdirs();
                CopyFileTask copyFileTask = new CopyFileTask(downloadFile.getAbsolutePath(), destDir.getAbsolutePath(), i);
                copyFileTask.listener = new CopyFileListener() {
                    @Override
                    public void onResult(int layoutIndex, boolean success) {
                        if (success) {
                            EventBus.getDefault().post(new StickerGroupEvent(stickerItemGroup, DownloadState.DOWNLOADED, 100));
                        } else {
                            EventBus.getDefault().post(new StickerGroupEvent(stickerItemGroup, DownloadState.UN_DOWNLOAD, 0));
                        }
                        CopyFileListener copyFileListener2 = copyFileListener;
                        if (copyFileListener2 != null) {
                            copyFileListener2.onResult(layoutIndex, success);
                        }
                    }

                    @Override
                    public void onStart() {
                        CopyFileListener copyFileListener2 = copyFileListener;
                        if (copyFileListener2 != null) {
                            copyFileListener2.onStart();
                        }
                    }
                };
                AsyncTaskExecutors.execute(copyFileTask, new Void[0]);
            }

            @Override // netcallback.FileDownloadCallback
            public void onProgress(int progress) {
                EventBus.getDefault().post(new StickerGroupEvent(stickerItemGroup, DownloadState.DOWNLOADING, progress));
                AssetDownloadCallback assetDownloadCallback2 = assetDownloadCallback;
                if (assetDownloadCallback2 != null) {
                    assetDownloadCallback2.onProgress(progress);
                }
            }

            @Override // netcallback.FileDownloadCallback
            public void onFailure(OkHttpException exception) {
                EventBus.getDefault().post(new StickerGroupEvent(stickerItemGroup, DownloadState.UN_DOWNLOAD, 0));
                AssetDownloadCallback assetDownloadCallback2 = assetDownloadCallback;
                if (assetDownloadCallback2 != null) {
                    assetDownloadCallback2.onFailure();
                }
            }
        };
        MaterialApiClient.downloadFile(downloadCallback, MaterialApiClient.buildUrl(baseUrl, path), new File(PathHelper.getTempDir(), guid + ".zip").getAbsolutePath());
    }

    /**
     * Follows the archive path but posts no EventBus events. The caller's CopyFileListener is
     * attached to the task as is, so the poster's state is tracked only by that listener and the
     * AssetDownloadCallback.
     */
    public static void downloadPoster(final Context context, final PosterItem posterItem, final int i, final AssetDownloadCallback assetDownloadCallback, final CopyFileListener copyFileListener) {
        MaterialApiClient.getInstance(context);
        String baseUrl = posterItem.baseUrl;
        FileDownloadCallback downloadCallback = new FileDownloadCallback() {
            @Override // netcallback.FileDownloadCallback
            public void onSuccess(Object result) {
                AssetDownloadCallback assetDownloadCallback2 = assetDownloadCallback;
                if (assetDownloadCallback2 != null) {
                    assetDownloadCallback2.onSuccess();
                }
                File downloadFile = (File) result;
                // Posters land in <poster source dir>/<guid>, copied from <temp>/<guid>.zip.
                File destDir = new File(PathHelper.getSourceDir(AssetsDirDataType.POSTER), posterItem.guid);
                destDir.mkdirs();
                CopyFileTask copyFileTask = new CopyFileTask(downloadFile.getAbsolutePath(), destDir.getAbsolutePath(), i);
                copyFileTask.listener = copyFileListener;
                AsyncTaskExecutors.execute(copyFileTask, new Void[0]);
            }

            @Override // netcallback.FileDownloadCallback
            public void onProgress(int progress) {
                AssetDownloadCallback assetDownloadCallback2 = assetDownloadCallback;
                if (assetDownloadCallback2 != null) {
                    assetDownloadCallback2.onProgress(progress);
                }
            }

            @Override // netcallback.FileDownloadCallback
            public void onFailure(OkHttpException exception) {
                AssetDownloadCallback assetDownloadCallback2 = assetDownloadCallback;
                if (assetDownloadCallback2 != null) {
                    assetDownloadCallback2.onFailure();
                }
            }
        };
        MaterialApiClient.downloadFile(downloadCallback, MaterialApiClient.buildUrl(baseUrl, posterItem.path), new File(PathHelper.getTempDir(), posterItem.guid + ".zip").getAbsolutePath());
    }
}

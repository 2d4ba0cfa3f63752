/*
 * Refreshes the backdrop category list from the material server and then fetches one backdrop file
 * for each category in it. performUpdate downloads the cut/categories list into a temporary tree
 * file. On success that file is copied to the tree location with MediaUtils.copyIfJson. Only a
 * true result stores the current time under the key that lastUpdateTime reads and starts a
 * CategoryLoadTask on the copied file. That task reports to categoryListener, which sends one
 * cut/backdrop request per category, each saved through a BackdropFileSaveCallback; a failed list
 * download is only logged and changes nothing.
 */
package app.download;

import app.asset.task.CategoryLoadTask;
import app.backdrop.BackdropCategoryData;
import app.core.AsyncTaskExecutors;
import app.core.Logger2;
import app.helper.MaterialApiClient;
import app.network.listener.FileDownloadCallback;
import app.resource.task.IntervalTask;
import app.util.MediaUtils;
import app.util.PathHelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.welvelix.lib_network.okhttp.exception.OkHttpException;
import com.welvelix.photoeditor.main.model.AssetsDirDataType;

import java.io.File;
import java.util.List;

/**
 *  文件名 : BackdropCategoriesDownloader
 */
public final class BackdropCategoriesDownloader extends IntervalTask {
    public static final Logger2 LOG = Logger2.forClass(BackdropCategoriesDownloader.class);

    @Override
    public final long lastUpdateTime() {
        // Reads the time of the last successful copy from the private "main" preferences; the
        // result is 0 when nothing has been stored yet or the preferences object is null.
        SharedPreferences sp = application.getSharedPreferences("main", Context.MODE_PRIVATE); if (sp != null){ return sp.getLong("last_update_cut_backdrop_categories_source_time", 0); } return 0;
    }

    @Override
    public final void performUpdate() {
        LOG.debug("==> start download backdrop categories resource");
        MaterialApiClient apiClient = MaterialApiClient.getInstance(application);
        // This path is where the download is written. onSuccess asks PathHelper for the same temp
        // file again instead of reusing this string, so both calls must keep using the same
        // AssetsDirDataType.
        String absolutePath = PathHelper.getTempTreeFile(AssetsDirDataType.BACKDROP_CATEGORIES).getAbsolutePath();
        // appendPath encodes each segment, so the request path is the base URL's own path followed
        // by cut and then categories, with the common parameters added to the query.
        Uri.Builder builder = Uri.parse(MaterialApiClient.getBaseUrl(apiClient.context)).buildUpon()
                .appendPath("cut").appendPath("categories");
        apiClient.appendCommonParams(builder);
        MaterialApiClient.downloadFile(
                new FileDownloadCallback() {
                    @Override
                    public void onProgress(int i) {
                    }

                    @Override
                    public void onFailure(OkHttpException okHttpException) {
                        LOG.debug("download backdrop categories failed ==> " + okHttpException.getErrorMsg());
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // The File handed to this callback is only logged; the copy below works
                        // from the PathHelper temp path.
                        LOG.debug("download backdrop categories success ==> " + ((File) o).getAbsolutePath());

                        boolean copied = MediaUtils.copyIfJson(
                                PathHelper.getTempTreeFile(AssetsDirDataType.BACKDROP_CATEGORIES),
                                PathHelper.getTreeFile(AssetsDirDataType.BACKDROP_CATEGORIES));
                        // Everything below depends on the copy: a false result keeps the old tree
                        // file and the old update time, and starts no per-category downloads.
                        if (copied) {
                            // 写入成功, 更新最后更新时间
                            Context context = BackdropCategoriesDownloader.this.application;
                            long updateTimeMills = System.currentTimeMillis();
                            // apply() updates the in-memory preferences at once and writes to disk
                            // in the background, so a lastUpdateTime call made right after this
                            // already returns updateTimeMills.
                            SharedPreferences sp = context.getSharedPreferences("main", Context.MODE_PRIVATE); SharedPreferences.Editor editor = (sp == null ? null : sp.edit()); if (editor != null){ editor.putLong("last_update_cut_backdrop_categories_source_time", updateTimeMills); editor.apply(); }

                            // The categories are read from the freshly copied tree file, not from
                            // the temp file.
                            CategoryLoadTask categoryLoadTask = new CategoryLoadTask(
                                    PathHelper.getTreeFile(AssetsDirDataType.BACKDROP_CATEGORIES));

                            // categoryListener is an instance field that is initialized when the
                            // downloader is constructed, so it is already set by the time this
                            // download callback runs.
                            categoryLoadTask.listener = categoryListener;
                            AsyncTaskExecutors.execute(categoryLoadTask, new Void[0]);
                        }
                    }
                },
                builder.build().toString(), absolutePath);
    }

    public final CategoryLoadTask.CategoryLoadListener categoryListener =
            new CategoryLoadTask.CategoryLoadListener() {

                @Override
                public void onStart() {
                }

                @Override
                public void onCategoriesLoaded(List<BackdropCategoryData> categoryList) {
                    // An empty list starts no downloads. Each category gets its own file named
                    // after its id; for example, id 12 gives 12.json in the temp dir.
                    for (final BackdropCategoryData category: categoryList) {
                        final File file = new File(PathHelper.getTempDir(),
                                category.categoryId + ".json");
                        // A file left over from an earlier run is deleted before the new download
                        // writes to the same path.
                        if (file.exists()) {
                            file.delete();
                        }

                        MaterialApiClient apiClient = MaterialApiClient.getInstance(application);
                        // appendQueryParameter encodes the id, so the request is cut/backdrop with
                        // category set to this id, followed by the common parameters.
                        Uri.Builder builder = Uri.parse(MaterialApiClient.getBaseUrl(apiClient.context)).buildUpon()
                                .appendPath("cut").appendPath("backdrop")
                                .appendQueryParameter("category", category.categoryId);
                        apiClient.appendCommonParams(builder);
                        MaterialApiClient.downloadFile(new BackdropFileSaveCallback(file),
                                builder.build().toString(), file.getAbsolutePath());
                    }
                }
            };
}

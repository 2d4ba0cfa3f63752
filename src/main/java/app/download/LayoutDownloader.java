/*
 * Keeps the layout catalogue current and downloads the layout items it lists. performUpdate
 * fetches the all_layouts list into a temporary typed tree file. On success MediaUtils.copyIfJson
 * moves it to the typed tree file, and if that returns true a LayoutLoadTask and
 * LocalLayoutRepository.loadLocalLayouts run before the update time is stored. On a failed
 * download the same two loads still run. The task reports to layoutListener, which starts one
 * AssetDownloader download for each non-local item whose guid is not yet recorded, each with its
 * own LayoutDownloadCallback.
 */
package app.download;

import app.asset.task.LayoutLoadTask;
import app.core.AsyncTaskExecutors;
import app.core.Logger2;
import app.floatimage.LocalLayoutRepository;
import app.helper.AssetDownloader;
import app.helper.MaterialApiClient;
import app.network.listener.FileDownloadCallback;
import app.resource.task.IntervalTask;
import app.util.MediaUtils;
import app.util.PathHelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.facebook.internal.AppPrefs;
import com.welvelix.lib_network.okhttp.exception.OkHttpException;
import com.welvelix.photoeditor.main.model.AssetsDirDataType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.layout.LayoutDataItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.layout.LayoutType;

import java.util.stream.Collectors;

import java.io.File;
import java.util.List;

/**
 *  文件名 : LayoutDownloader
 */
public final class LayoutDownloader extends IntervalTask {
    public static final Logger2 LOG = Logger2.forClass(LayoutDownloader.class);

    @Override
    public final long lastUpdateTime() {
        // This key does not follow the class name; lastUpdateTime and the write in onSuccess must
        // use the same string.
        SharedPreferences sp = application.getSharedPreferences("main", Context.MODE_PRIVATE); if (sp != null){ return sp.getLong("last_update_irregular_layout_source_time", 0); } return 0;
    }

    @Override
    public final void performUpdate() {
        LOG.debug("==> start download layout resource");
        MaterialApiClient apiClient = MaterialApiClient.getInstance(application);
        // The typed file name comes from the lower-cased enum name ALL_LAYOUTS, and onSuccess
        // rebuilds the same name for the copy.
        String absolutePath = PathHelper.getTempTypedTreeFile(AssetsDirDataType.LAYOUT,
                LayoutType.ALL_LAYOUTS.name().toLowerCase()).getAbsolutePath();
        Uri.Builder builder = Uri.parse(MaterialApiClient.getBaseUrl(apiClient.context)).buildUpon()
                .appendEncodedPath("all_layouts");
        apiClient.appendCommonParams(builder);
        MaterialApiClient.downloadFile(
                new FileDownloadCallback() {
                    @Override
                    public void onProgress(int i) {
                    }

                    @Override
                    public void onFailure(OkHttpException okHttpException) {
                        LOG.debug("download layout failed ==> " + okHttpException.getErrorMsg());
                        // Even without a new list the loads still run, so layoutListener can start
                        // downloads for items that an earlier run did not record.
                        LayoutLoadTask layoutLoadTask = new LayoutLoadTask(false);
                        layoutLoadTask.listener = layoutListener;
                        AsyncTaskExecutors.execute(layoutLoadTask, new Void[0]);
                        LocalLayoutRepository.getInstance().loadLocalLayouts();
                    }

                    @Override
                    public void onSuccess(Object o) {
                        LOG.debug("download layout success ==> " + ((File) o).getAbsolutePath());

                        boolean copied = MediaUtils.copyIfJson(
                                PathHelper.getTempTypedTreeFile(AssetsDirDataType.LAYOUT, LayoutType.ALL_LAYOUTS.name().toLowerCase()),
                                PathHelper.getTypedTreeFile(AssetsDirDataType.LAYOUT, LayoutType.ALL_LAYOUTS.name().toLowerCase()));
                        if (copied) {
                            // The load is started before the time is written; both steps happen
                            // only when the copy returned true.
                            LayoutLoadTask layoutLoadTask = new LayoutLoadTask(false);
                            layoutLoadTask.listener = layoutListener;
                            AsyncTaskExecutors.execute(layoutLoadTask, new Void[0]);
                            LocalLayoutRepository.getInstance().loadLocalLayouts();

                            // 写入成功, 更新最后更新时间
                            Context context = LayoutDownloader.this.application;
                            long updateTimeMills = System.currentTimeMillis();
                            // This key is written only after a true copy result; the failure path
                            // never touches it.
                            SharedPreferences sp = context.getSharedPreferences("main", Context.MODE_PRIVATE); SharedPreferences.Editor editor = (sp == null ? null : sp.edit()); if (editor != null){ editor.putLong("last_update_irregular_layout_source_time", updateTimeMills); editor.apply(); }
                        }
                    }
                },
                builder.build().toString(), absolutePath);
    }

    public final LayoutLoadTask.LayoutLoadListener layoutListener =
            new LayoutLoadTask.LayoutLoadListener() {

                @Override
                public void onStart() {
                    LOG.debug("==> start load server layouts");
                }

                @Override
                public void onLoaded(List<LayoutDataItem> layoutDataItemList) {
                    // This callback receives the full list, local items included.
                    LOG.debug("begin to check and download layout items if needed, layoutDataItemList size: " + layoutDataItemList.size());

                    // LayoutFilterPredicate(0) keeps items whose subt is not local_layout, in any
                    // letter case.
                    List<LayoutDataItem> removedItems = (List<LayoutDataItem>) layoutDataItemList.stream()
                            .filter(new LayoutFilterPredicate(0))
                            .collect(Collectors.toList());
                    // The guid of the last non-local item not yet recorded marks the download that
                    // triggers parsing. It is null when every item is local or already recorded.
                    String targetId = null;
                    // Each new item overwrites targetId in list order. For example, with A local,
                    // B recorded, and C and D both new, targetId ends as D's guid.
                    for (LayoutDataItem item : removedItems) {
                        if (!AppPrefs.l().contains(item.getGuid())) {
                            targetId = item.getGuid();
                        }
                    }

                    // Local items and already recorded guids are skipped.
                    for (LayoutDataItem layoutDataItem: layoutDataItemList) {
                        // This is the same case-insensitive local_layout test as predicate 0, so
                        // this loop and the filter above agree on which items are local.
                        if(layoutDataItem.getSubt().equalsIgnoreCase("local_layout")){
                            continue;
                        }
                        if (AppPrefs.l().contains(layoutDataItem.getGuid())) {
                            // Already downloaded.
                            continue;
                        }
                        // In one onLoaded call every download gets the same targetId and the full,
                        // unfiltered list, which ParseLayoutTask receives once the target item
                        // succeeds.
                        AssetDownloader.getInstance().downloadLayout(
                                LayoutDownloader.this.application,
                                layoutDataItem, new LayoutDownloadCallback(targetId, layoutDataItem, layoutDataItemList));
                    }
                }
            };
}

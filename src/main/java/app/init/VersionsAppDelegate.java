/*
 * Runs one-time data setup on first install and data migrations on upgrade. A fresh install copies
 * bundled assets, saves the distribution channel, and records version code 2667, the channel name
 * and that the local layout should show. An upgrade records 2667 and the previous version code,
 * then runs each migration whose threshold is above the old version, so an upgrade from 1535 runs
 * every step from 1540 on. Each asset copy step in onUpgrade starts its own thread and is not
 * waited for.
 */
package app.init;

import android.app.Application;
import android.util.Log;

import com.welvelix.photoeditor.common.ChannelController;
import com.welvelix.photoeditor.main.model.AssetsDirDataType;

import java.io.File;

import app.core.SharedPrefs;
import app.helper.DataHelper;
import app.util.AssetsCopyTask;
import app.util.AssetsUtils;
import app.util.CopyDemoTask;
import app.util.CopyTreeTask;
import app.util.PathHelper;

public final class VersionsAppDelegate extends AppLifecycleAdapter {
    @Override
    public void onFirstInstall(Application application) {
        // 拷贝Assets目录中的资源
        AssetsUtils.getInstance().startCopyAssets();

        // 保存渠道
        ChannelController.saveChannel(application);

        SharedPrefs prefs = DataHelper.mainPrefs;
        // putInt and putString take the context first; putLong below takes the value first.
        prefs.putInt(application, 2667, "fresh_install_version_code");
        prefs.putString(application, "promotion_source", ChannelController.getChannel(application).getName());
        prefs.putBoolean(application, "should_show_layout_local", true);
    }

    @Override
    public void onUpgrade(Application application, int fromVersionCode) {
        SharedPrefs prefs = DataHelper.mainPrefs;
        // The same code the fresh-install path records, written again on every upgrade next to the
        // previous code.
        prefs.putInt(application, 2667, "version_code");
        prefs.putInt(application, fromVersionCode, "last_version_code");

        // Thresholds are separate ifs, not else-if, so an old enough version runs this step and
        // every later one too.
        if (fromVersionCode < 1300) {
            AssetsUtils assetsUtils = AssetsUtils.getInstance();
            new Thread(new androidx.constraintlayout.helper.widget.TaskDispatchRunnable(assetsUtils, 20)).start();
        }

        if (fromVersionCode < 1530) {
            AssetsUtils assetsUtils = AssetsUtils.getInstance();
            new Thread(new AssetsCopyTask(assetsUtils, 1)).start();
        }

        if (fromVersionCode < 1540) {
            AssetsUtils assetsUtils = AssetsUtils.getInstance();
            new Thread(new CopyTreeTask(assetsUtils, 0)).start();
        }

        if (fromVersionCode < 1542) {
            AssetsUtils assetsUtils = AssetsUtils.getInstance();
            new Thread(new AssetsCopyTask(assetsUtils, 0)).start();
        }

        if (fromVersionCode < 1568) {
            AssetsUtils assetsUtils = AssetsUtils.getInstance();
            new Thread(new CopyDemoTask(assetsUtils, 1)).start();
        }

        if (fromVersionCode < 1610) {
            prefs.putLong(0L, application, "last_update_irregular_layout_source_time");
            prefs.putLong(0L, application, "last_update_regular_layout_source_time");
        }

        if (fromVersionCode < 2000) {
            prefs.putBoolean(application, "upgrade_from_below_2000", true);
        }

        if (fromVersionCode < 2010) {
            AssetsUtils assetsUtils = AssetsUtils.getInstance();
            new Thread(new CopyTreeTask(assetsUtils, 1)).start();
        }

        if (fromVersionCode < 2137) {
            // Removes the old filter info file and its backup when present; a failed delete is
            // only logged and the upgrade goes on.
            File filterInfoJsonFile = PathHelper.getFilterInfoFile();
            if (filterInfoJsonFile.exists()) {
                if (!filterInfoJsonFile.delete()) {
                    Log.e("VersionsAppDelegate", "onUpgrade: delete old filter json file error");
                }
            }
            File filterInfoJsonBackupFile = new File(PathHelper.getSourceDir(AssetsDirDataType.FILTER), "filter_info.backup");
            if (filterInfoJsonBackupFile.exists()) {
                if (!filterInfoJsonBackupFile.delete()) {
                    Log.e("VersionsAppDelegate", "onUpgrade: delete old filter json backup file error");
                }
            }
        }
        if (fromVersionCode < 2156) {
            prefs.putBoolean(application, "is_sensors_data_track_upgraded", true);
        }

        // Written on every upgrade whatever the old version, turning off what a fresh install
        // turned on.
        prefs.putBoolean(application, "should_show_layout_local", false);

        if (fromVersionCode < 2292) {
            prefs.putLong(0L, application, "last_update_watermark_source_time");
        }

        // Every version below 2555 starts this task, so an upgrade from below 1300 starts it a
        // second time on another thread, next to the earlier one.
        if (fromVersionCode < 2555) {
            AssetsUtils assetsUtils = AssetsUtils.getInstance();
            new Thread(new androidx.constraintlayout.helper.widget.TaskDispatchRunnable(assetsUtils, 20)).start();
            prefs.putLong(0L, application, "last_update_irregular_layout_source_time");
            prefs.putLong(0L, application, "last_update_regular_layout_source_time");
        }

        if (fromVersionCode < 2628) {
            prefs.putBoolean(application, "is_shown_photo_selector_album_guide", false);
        }
    }
}

/*
 * Extends the feedback file helper with two extra tasks and the build pairs. getInfoTasks appends
 * a BuildInfo report writing app_info.log and a FileCopyTask copying the "main" shared preferences
 * file, both aimed at a hidden .extra_info folder under the app's external files directory.
 * getInfoItems appends the collectBuildInfo pairs to the inherited items.
 */
package info;

import android.content.Context;
import android.util.Pair;

import java.io.File;
import java.util.ArrayList;

import feedbackinfo.FeedbackFileHelper;
import appinfo.StorageHelper;
import appinfo.log.FileCopyTask;

public final class InfoProvider extends FeedbackFileHelper {
    public InfoProvider(Context context) {
        super(context);
    }

    @Override
    public final ArrayList getInfoTasks() {
        ArrayList taskList = super.getInfoTasks();
        StorageHelper storageHelper = this.storageHelper;
        // Passing null to getExternalFilesDir asks for the app-specific external root rather than
        // a typed subfolder.
        File extraInfoDir = new File(storageHelper.context.getExternalFilesDir((String) null), ".extra_info");
        File buildInfoFile = new File(extraInfoDir, "app_info.log");
        Context context = this.context;
        BuildInfo buildInfoTask = new BuildInfo(context, buildInfoFile);
        taskList.add(buildInfoTask);
        String packageName = context.getPackageName();
        StringBuilder sb = new StringBuilder();
        sb.append("/data/data/");
        sb.append(packageName);
        sb.append("/shared_prefs/main.xml");
        // Path built by hand to the same "main" preferences file that collectBuildInfo reads,
        // assuming the standard /data/data layout.
        File prefsFile = new File(sb.toString());
        File prefsCopy = new File(extraInfoDir, "preference.xml");
        FileCopyTask copyTask = new FileCopyTask(context, prefsFile, prefsCopy);
        taskList.add(copyTask);
        return taskList;
    }

    @Override
    public final ArrayList getInfoItems() {
        ArrayList reports = super.getInfoItems();
        ArrayList<Pair<String, String>> buildInfo = BuildInfo.collectBuildInfo(this.context);
        reports.addAll(buildInfo);
        return reports;
    }
}

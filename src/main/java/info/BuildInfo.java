/*
 * Writes build-related key/value lines into a report file and exposes the same pairs for other
 * reports. writeExtraInfo formats each pair from collectBuildInfo as "key: value" through the
 * inherited writeLine, and InfoProvider also calls collectBuildInfo directly for its item list.
 */
package info;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import java.io.File;
import java.util.ArrayList;

import app.core.Logger2;
import appinfo.log.AppInfoReport;

public final class BuildInfo extends AppInfoReport {
    static {
        // Reads the logger's tag; the value is not used.
        String tag = Logger2.tag;
    }

    public BuildInfo(Context context, File file) {
        super(context, file);
    }

    @Override
    public final void writeExtraInfo() {
        ArrayList<Pair<String, String>> buildInfo = BuildInfo.collectBuildInfo(appContext);

        for (int i = 0; i < buildInfo.size(); ++i) {
            Pair<String, String> info = buildInfo.get(i);
            String key = info.first;
            String value = info.second;
            // A null value is written as an empty string so the line still has the "key: " form.
            if (value == null) {
                value = "";
            }

            writeLine(key + ": " + value);
        }
    }

    public static ArrayList<Pair<String, String>> collectBuildInfo(Context context) {
        ArrayList<Pair<String, String>> buildInfo = new ArrayList<Pair<String, String>>();
        SharedPreferences sp = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        // -1 stands for both a missing preferences object and a missing key; either way the list
        // holds exactly one pair.
        int lastVersionCode = -1;
        if (sp != null) {
            lastVersionCode = sp.getInt("last_version_code", -1);
        }

        Pair<String, String> lastBuildVersion = new Pair<String, String>("Last Build Version", String.valueOf(lastVersionCode));
        buildInfo.add(lastBuildVersion);
        return buildInfo;
    }
}

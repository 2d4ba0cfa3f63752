/*
 * Returns a per-install random identifier kept in the private "dc_analysis" preferences under
 * "dcid", and creates and stores a UUID on the first call. The value is read once without a lock
 * and again inside a class-level lock, so concurrent first callers in one process settle on one
 * stored value. apply writes to disk asynchronously, but the in-memory preferences hold the new
 * value at once for later readers.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

public final class AnalysisIdProvider {
    public static String getOrCreateId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("dc_analysis", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = null;
        String id = prefs == null ? null : prefs.getString("dcid", null);
        if (TextUtils.isEmpty(id)) {
            synchronized (AnalysisIdProvider.class) {
                SharedPreferences lockedPrefs = context.getSharedPreferences("dc_analysis", Context.MODE_PRIVATE);
                id = lockedPrefs == null ? null : lockedPrefs.getString("dcid", null);
                // Re-reading under the lock means a thread that waited while another created the
                // id returns that id instead of making a second one.
                if (TextUtils.isEmpty(id)) {
                    id = UUID.randomUUID().toString();
                    SharedPreferences writePrefs = context.getSharedPreferences("dc_analysis", Context.MODE_PRIVATE);
                    if (writePrefs != null) {
                        editor = writePrefs.edit();
                    }
                    if (editor != null) {
                        editor.putString("dcid", id);
                        editor.apply();
                    }
                }
            }
        }
        return id;
    }
}

// Stand-in for Firebase datatransport's logging helper: tags prefixed "TRuntime." written to the Android log.
package translog;

import android.util.Log;

public final class TransportLog {
    private TransportLog() {
    }

    public static String tagFor(String tag) {
        String full = "TRuntime." + tag;
        // Always cut to 23 characters; datatransport cuts only below API 26.
        return full.length() > 23 ? full.substring(0, 23) : full;
    }

    public static void debug(String tag, String format, Object arg) {
        String logTag = tagFor(tag);
        if (Log.isLoggable(logTag, Log.DEBUG)) {
            Log.d(logTag, String.format(format, arg));
        }
    }

    public static void error(String tag, String message, Throwable error) {
        String logTag = tagFor(tag);
        if (Log.isLoggable(logTag, Log.ERROR)) {
            Log.e(logTag, message, error);
        }
    }
}

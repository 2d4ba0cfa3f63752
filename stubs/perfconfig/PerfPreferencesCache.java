// Stand-in for Firebase Performance's device cache: the shared preferences it opens once.
package perfconfig;

import android.content.SharedPreferences;

public final class PerfPreferencesCache {
    public SharedPreferences sharedPreferences;
}

/*
 * Wraps one named private SharedPreferences file, opened by name with the given context on each
 * call. Getters return the caller's default, and setters write through apply. Each put opens its
 * own editor and applies it at once, so puts never batch together. If the preferences object is
 * null, getters return the default (0.0 for getFloat), and putters return false or do nothing.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPrefs {
    public final String name;

    public SharedPrefs(String name) {
        this.name = name;
    }

    /**
     * Returns a new editor on each call; changes staged on it take effect only when that same
     * editor is committed or applied.
     */
    public final SharedPreferences.Editor getEditor(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        if (prefs == null) {
            return null;
        }
        return prefs.edit();
    }

    public final void commit(Context context) {
        SharedPreferences.Editor editor = getEditor(context);
        if (editor == null) {
            return;
        }
        editor.commit();
    }

    /**
     * Takes no default argument; a missing key gives 0.0.
     */
    public final float getFloat(Application application, String key) {
        SharedPreferences prefs = application.getSharedPreferences(name, Context.MODE_PRIVATE);
        if (prefs == null) {
            return 0.0F;
        }
        return prefs.getFloat(key, 0.0F);
    }

    /**
     * Argument order differs between methods; getLong and putLong take the value first, for
     * example, so check each signature before calling.
     */
    public final int getInt(Context context, int defaultValue, String key) {
        SharedPreferences prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        if (prefs == null) {
            return defaultValue;
        }
        return prefs.getInt(key, defaultValue);
    }

    public final long getLong(long defaultValue, Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        if (prefs == null) {
            return defaultValue;
        }
        return prefs.getLong(key, defaultValue);
    }

    public final String getString(Context context, String key, String defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        if (prefs == null) {
            return defaultValue;
        }
        return prefs.getString(key, defaultValue);
    }

    public final boolean getBoolean(Context context, String key, boolean defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        if (prefs == null) {
            return defaultValue;
        }
        return prefs.getBoolean(key, defaultValue);
    }


    /**
     * Unlike the other putters, it returns nothing.
     */
    public final void putFloat(Application application, String key, float value) {
        SharedPreferences.Editor editor = getEditor(application);
        if (editor == null) {
            return;
        }
        editor.putFloat(key, value);
        editor.apply();
    }

    /**
     * Returns true once apply has queued the write, not when it reaches disk.
     */
    public final boolean putLong(long value, Context context, String key) {
        SharedPreferences.Editor editor = getEditor(context);
        if (editor == null) {
            return false;
        }
        editor.putLong(key, value);
        editor.apply();
        return true;
    }

    public final boolean putInt(Context context, int value, String key) {
        SharedPreferences.Editor editor = getEditor(context);
        if (editor == null) {
            return false;
        }
        editor.putInt(key, value);
        editor.apply();
        return true;
    }

    public final boolean putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = getEditor(context);
        if (editor == null) {
            return false;
        }
        editor.putString(key, value);
        editor.apply();
        return true;
    }

    public final boolean putBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = getEditor(context);
        if (editor == null) {
            return false;
        }
        editor.putBoolean(key, value);
        editor.apply();
        return true;
    }
}

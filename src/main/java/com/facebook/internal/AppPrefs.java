/*
 * Static helpers keep one string set of guids per resource type in a private preference file. k
 * reads a sorted copy, o writes a whole set back, and add does a read-modify-write behind b, c, d
 * and e. Instances act only as loggers tagged with a fixed name. Two static SharedPrefs fields
 * give access to named preference files, and n reads a test switch from its own preference file.
 */
package com.facebook.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Set;
import java.util.TreeSet;

import app.core.AppGlobals;
import app.core.SharedPrefs;

/**
 * The app's own helpers that the obfuscator merged into this package under this name (they are not
 * part of the Facebook SDK), written once from their callers: the sets of resource guids already
 * on the device, per resource type; the remote-config test switch of the developer screen; the
 * push and ad preference files; and the crash-report logger.
 */
public final class AppPrefs {
    /** Preferences holding the downloaded guid sets, one string set per resource type. */
    private static final String DOWNLOADED_PREFS = "downloaded_resources";

    /** The push preferences (the Firebase token lives here). */
    public static final SharedPrefs e = new SharedPrefs("push_profile");

    /** The ad preferences of the ads debug screen. */
    public static final SharedPrefs f = new SharedPrefs("ad_config");

    /** The crash-report logger. */
    public static final AppPrefs d = new AppPrefs("FirebaseCrashlytics");

    private final String tag;

    private AppPrefs(String tag) {
        this.tag = tag;
    }

    /** Logs a debug line. */
    public void g(String message) {
        // Debug lines are written only when the tag is loggable at DEBUG; warnings are always
        // written.
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, message, null);
        }
    }

    /** Logs a warning with its cause. */
    public void t(String message, Throwable cause) {
        Log.w(tag, message, cause);
    }

    private static SharedPreferences downloadedPrefs() {
        // AppGlobals.application must be set before any guid helper is called.
        return AppGlobals.application.getSharedPreferences(DOWNLOADED_PREFS, Context.MODE_PRIVATE);
    }

    /** The guids of one resource type ("layouts", "stickers", "posters", ...) already on the device, sorted. */
    public static TreeSet<String> k(String type) {
        Set<String> stored = downloadedPrefs().getStringSet(type, null);
        // A copy is returned, since the set from getStringSet must not be modified.
        return stored == null ? new TreeSet<>() : new TreeSet<>(stored);
    }

    /** The guids of the layouts already on the device. */
    public static TreeSet<String> l() {
        return k("layouts");
    }

    /** Replaces the guids of one resource type. */
    public static void o(String type, Set<String> guids) {
        // A fresh copy is stored, and apply writes to disk asynchronously.
        downloadedPrefs().edit().putStringSet(type, new TreeSet<>(guids)).apply();
    }

    private static void add(String type, String guid) {
        // Example: with "backgrounds" holding {"a", "c"}, b("b") stores {"a", "b", "c"}; a guid
        // already present leaves the set as it was.
        TreeSet<String> guids = k(type);
        guids.add(guid);
        o(type, guids);
    }

    /** Records a background group as on the device. */
    public static void b(String guid) {
        add("backgrounds", guid);
    }

    /** Records a font as on the device. */
    public static void c(String guid) {
        add("fonts", guid);
    }

    /** Records a poster as on the device. */
    public static void d(String guid) {
        // The field d and this method d share a name; Java tells them apart by call syntax.
        add("posters", guid);
    }

    /** Records a sticker group as on the device. */
    public static void e(String guid) {
        add("stickers", guid);
    }

    /** Whether the developer screen switched remote config to its test keys. */
    public static boolean n(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("app_remote_config", Context.MODE_PRIVATE);
        // Absent file values or an absent key give false.
        return prefs != null && prefs.getBoolean("test_enabled", false);
    }
}

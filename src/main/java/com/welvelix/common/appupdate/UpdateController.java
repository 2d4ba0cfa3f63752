/*
 * Offers a newer version described by remote config. handleVersionInfo compares its version code
 * with this build and with the stored skipped version, then shows UpdateDialogFragment with the
 * VersionInfo as a parcelable argument. The single instance comes from getInstance, and the
 * "app_update" prefs keep LastCheckTime and SkippedLatestVersionCode. VersionInfo reaches the
 * dialog as a Parcel, so its read and write orders must stay the same.
 */
package com.welvelix.common.appupdate;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.FragmentActivity;

import java.util.Arrays;

import app.core.Logger2;
import app.core.SharedPrefs;
import app.remoteconfig.ConfigArray;
import app.remoteconfig.ConfigObject;

/**
 * Decides whether a newer version from the remote config is offered to the user, and keeps the
 * update state (last check, skipped version) in the "app_update" preferences.
 */
public final class UpdateController {

    public static final Logger2 LOG = new Logger2("UpdateController");

    /** Version code of this build, the one the other checks of the app use too. */
    public static final long CURRENT_VERSION_CODE = 2667;

    /**
     * volatile, so the double-checked lock in getInstance never hands out a partly built instance.
     */
    private static volatile UpdateController instance;

    public final SharedPrefs prefs = new SharedPrefs("app_update");
    public UpdateCallback updateCallback;
    /**
     * Set at the start of every handleVersionInfo call, before any check, so it holds the latest
     * application context.
     */
    public Context appContext;

    private UpdateController() {
    }

    public static UpdateController getInstance() {
        // Checked again inside the lock, because two threads may both see null before either
        // enters it.
        if (instance == null) {
            synchronized (UpdateController.class) {
                if (instance == null) {
                    instance = new UpdateController();
                }
            }
        }
        return instance;
    }

    /** The array under key as strings; null when the key holds no array. */
    public static String[] getStringArray(ConfigObject config, String key) {
        ConfigArray array = config.getArray(key);
        if (array == null) {
            return null;
        }
        String[] result = new String[array.length()];
        for (int i = 0; i < result.length; i++) {
            result[i] = array.getString(i);
        }
        return result;
    }

    /**
     * A version may be skipped unless it sets a minimum skippable version code above this build.
     */
    public boolean isSkippable(VersionInfo info) {
        // With this build at 2667, a minimum of 0 or less, or of 2600, allows skipping; a minimum
        // of 3000 does not.
        return info.minSkippableVersionCode <= 0L || CURRENT_VERSION_CODE >= info.minSkippableVersionCode;
    }

    /**
     * Offers info's version in the update dialog when it is newer than this build and was not
     * skipped before.
     */
    public void handleVersionInfo(Activity activity, Context applicationContext, VersionInfo info) {
        appContext = applicationContext;
        // For example, a remote version of 2667 or lower ends here, while 2670 goes on to the skip
        // check.
        if (info.versionCode <= CURRENT_VERSION_CODE) {
            LOG.debug("No newer version");
            return;
        }
        long skippedVersionCode = prefs.getLong(-1L, applicationContext, "SkippedLatestVersionCode");
        // Only a skippable version honours the stored skip: with a minimum of 3000, the dialog
        // shows even if 2670 was skipped.
        if (isSkippable(info) && skippedVersionCode >= info.versionCode) {
            LOG.debug("Version " + info.versionCode + " was skipped");
            return;
        }
        // The dialog needs a FragmentActivity to be shown from, and a finishing activity gets no
        // dialog.
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
            return;
        }
        UpdateDialogFragment dialog = new UpdateDialogFragment();
        Bundle arguments = new Bundle();
        // Stored under "versionInfo" in Parcel form, which VersionInfo writes and reads below.
        arguments.putParcelable("versionInfo", info);
        dialog.setArguments(arguments);
        // A version that may not be skipped can't be dismissed by back or outside touch.
        dialog.setCancelable(isSkippable(info));
        dialog.showSafely((FragmentActivity) activity, "UpdateDialogFragment");
    }

    /** Forgets when the update was last checked, so the next start checks again. */
    public static void resetUpdateInfo(Context context, SharedPrefs prefs) {
        // Writes -1L under LastCheckTime through the given prefs, not through the instance's own
        // store.
        prefs.putLong(-1L, context, "LastCheckTime");
    }

    /** Set by the application at start; the update check refuses to run without it. */
    public interface UpdateCallback {
    }

    /**
     * How the update is carried out; getName returns the same text as the constant's name.
     */
    public enum UpdateMode {
        OpenUrl("OpenUrl"),
        InAppUpdate("InAppUpdate");

        private final String name;

        UpdateMode(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /** The latest version as the remote config describes it. */
    public static class VersionInfo implements Parcelable {
        public long versionCode;
        public String versionName;
        public long minAndroidVersionCode;
        public boolean backKeyExitEnabled;
        public String[] descriptions;
        /**
         * writeToParcel calls ordinal() on this field, so it must not be null; it starts as
         * OpenUrl.
         */
        public UpdateMode updateMode = UpdateMode.OpenUrl;
        public String openUrl;
        public long minSkippableVersionCode;
        public String unskippableMode;
        public String imageUrl;
        public String frequencyMode;
        public boolean updateByGpForeground;
        public boolean immediateUpdate;
        public String title;

        public VersionInfo() {
        }

        /**
         * Fields are read in the exact order writeToParcel writes them, so a new field must go in
         * the same place in both methods.
         */
        protected VersionInfo(Parcel in) {
            versionCode = in.readLong();
            versionName = in.readString();
            minAndroidVersionCode = in.readLong();
            // Booleans travel as one byte, 1 for true and 0 for false.
            backKeyExitEnabled = in.readByte() != 0;
            descriptions = in.createStringArray();
            // The mode is stored by ordinal, so reordering UpdateMode's constants changes what a
            // parcel decodes to.
            updateMode = UpdateMode.values()[in.readInt()];
            openUrl = in.readString();
            minSkippableVersionCode = in.readLong();
            unskippableMode = in.readString();
            imageUrl = in.readString();
            frequencyMode = in.readString();
            updateByGpForeground = in.readByte() != 0;
            immediateUpdate = in.readByte() != 0;
            title = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(versionCode);
            dest.writeString(versionName);
            dest.writeLong(minAndroidVersionCode);
            dest.writeByte((byte) (backKeyExitEnabled ? 1 : 0));
            dest.writeStringArray(descriptions);
            dest.writeInt(updateMode.ordinal());
            dest.writeString(openUrl);
            dest.writeLong(minSkippableVersionCode);
            dest.writeString(unskippableMode);
            dest.writeString(imageUrl);
            dest.writeString(frequencyMode);
            dest.writeByte((byte) (updateByGpForeground ? 1 : 0));
            dest.writeByte((byte) (immediateUpdate ? 1 : 0));
            dest.writeString(title);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public String toString() {
            return "VersionInfo{versionCode=" + versionCode + ", versionName=" + versionName
                    + ", minAndroidVersionCode=" + minAndroidVersionCode + ", updateMode=" + updateMode
                    + ", openUrl=" + openUrl + ", minSkippableVersionCode=" + minSkippableVersionCode
                    + ", unskippableMode=" + unskippableMode + ", frequencyMode=" + frequencyMode
                    + ", title=" + title + ", descriptions=" + Arrays.toString(descriptions) + "}";
        }

        /**
         * Parcelable needs this static CREATOR to rebuild VersionInfo, for example when the
         * dialog's arguments are restored.
         */
        public static final Creator<VersionInfo> CREATOR = new Creator<VersionInfo>() {
            @Override
            public VersionInfo createFromParcel(Parcel in) {
                return new VersionInfo(in);
            }

            @Override
            public VersionInfo[] newArray(int size) {
                return new VersionInfo[size];
            }
        };
    }
}

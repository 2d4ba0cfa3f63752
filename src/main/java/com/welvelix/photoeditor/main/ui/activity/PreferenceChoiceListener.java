/*
 * Dialog click handler for a settings choice. It stores the picked option string in the private
 * "main" SharedPreferences under a key chosen by the setting kind's ordinal, reloads the
 * activity's general settings, and dismisses the dialog. Ordinals 0, 1 and 2 write
 * picture_resolution, picture_quality and image_format. Any other ordinal writes nothing but still
 * reloads and dismisses.
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public final class PreferenceChoiceListener
implements DialogInterface.OnClickListener {
    public final SettingsActivity activity;
    public final SettingsActivity.SettingKind type;
    /**
     * Option strings in the same order as the dialog items, so the clicked index selects one
     * directly.
     */
    public final List options;

    public PreferenceChoiceListener(SettingsActivity settingsActivity, SettingsActivity.SettingKind settingKind, ArrayList arrayList) {
        this.activity = settingsActivity;
        this.type = settingKind;
        this.options = arrayList;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int defaultIndex = SettingsActivity.DEFAULT_INDEX;
        SettingsActivity settingsActivity = activity;
        // Keys follow the declaration order of SettingKind, so reordering its constants would save
        // values under the wrong key.
        int ordinal = this.type.ordinal();
        List options = this.options;
        SharedPreferences.Editor editor = null;
        switch (ordinal) {
            case 0: {
                // which must be a valid index into options. For example, tapping the third item
                // stores options.get(2).
                String value = (String) options.get(which);
                SharedPreferences sharedPreferences = settingsActivity.getSharedPreferences("main", Context.MODE_PRIVATE);
                if (sharedPreferences != null) {
                    editor = sharedPreferences.edit();
                }
                // A null editor skips only the write. The reload and dismiss after the switch
                // still run.
                if (editor == null) {
                    break;
                }
                editor.putString("picture_resolution", value);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so loadGeneralSettings below sees the new value.
                editor.apply();
                break;
            }
            case 1: {
                String value = (String) options.get(which);
                SharedPreferences sharedPreferences = settingsActivity.getSharedPreferences("main", Context.MODE_PRIVATE);
                if (sharedPreferences != null) {
                    editor = sharedPreferences.edit();
                }
                if (editor == null) {
                    break;
                }
                editor.putString("picture_quality", value);
                editor.apply();
                break;
            }
            case 2: {
                String value = (String) options.get(which);
                SharedPreferences sharedPreferences = settingsActivity.getSharedPreferences("main", Context.MODE_PRIVATE);
                if (sharedPreferences != null) {
                    editor = sharedPreferences.edit();
                }
                if (editor == null) {
                    break;
                }
                editor.putString("image_format", value);
                editor.apply();
                break;
            }
            default:
                break;
        }
        // Runs for every ordinal, including those that saved nothing, so the settings screen is
        // always refreshed before the dialog closes.
        settingsActivity.loadGeneralSettings();
        dialogInterface.dismiss();
    }
}

/*
 * Offers a pinned desktop shortcut for one of four main features, each at most once. For each
 * type, a boolean in the "main" preferences records that a pin request was made. A shortcut is
 * requested only while that flag is unset, and the flag is set right after the request. Older
 * Android versions return before any preference is read or written.
 */
package app.purchase;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.model.MainItemType;

import app.core.Logger2;

/**
 * Adds desktop shortcuts for the app's features.
 */

public final class ShortcutHelper {

    public static final Logger2 LOG = Logger2.forClass(ShortcutHelper.class);

    public static ShortcutHelper instance;

    /**
     * Creates the shared instance on first call under the class lock.
     */
    public static ShortcutHelper getInstance() {
        if (instance == null) {
            synchronized (ShortcutHelper.class) {
                if (instance == null) {
                    instance = new ShortcutHelper();
                }
            }
        }
        return instance;
    }

    /**
     * type selects one of four shortcuts, each with its own icon, label, action string and
     * once-only flag. Any other MainItemType does nothing.
     */
    public static void createDesktopShortcut(FragmentActivity activity, MainItemType type) {
        // Returns below Android 8.0 (API 26), the first version with pinned-shortcut requests. No
        // flag is written, so the shortcut can still be offered after an OS upgrade.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        switch (type) {
            case GALLERY:
                SharedPreferences galleryPreferences = activity.getSharedPreferences("main", Context.MODE_PRIVATE);
                // A missing flag reads as false, so the first call for this type makes the pin
                // request.
                boolean hasTriedToAddShortcut = (galleryPreferences != null) && galleryPreferences.getBoolean("has_tried_to_add_gallery_shortcut", false);
                if (!hasTriedToAddShortcut) {
                    app.util.ShortcutHelper.requestPinShortcut(activity, R.drawable.ic_desktop_gallery, activity.getString(R.string.gallery), "action_jump_gallery");
                    // The flag is written without checking any result of the request. The shortcut
                    // is therefore not offered again even if the user declined, until app data is
                    // cleared.
                    SharedPreferences preferences = activity.getSharedPreferences("main", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = null;
                    if (preferences != null) {
                        editor = preferences.edit();
                    }
                    if (editor != null) {
                        editor.putBoolean("has_tried_to_add_gallery_shortcut", true);
                        editor.apply();
                    }
                }
                break;
            // Same once-only pattern as GALLERY, keyed by has_tried_to_add_layout_shortcut and
            // opening action_jump_layout.
            case LAYOUT:
                SharedPreferences layoutPreferences = activity.getSharedPreferences("main", Context.MODE_PRIVATE);
                boolean hasTriedToAddLayoutShortcut = (layoutPreferences != null) && layoutPreferences.getBoolean("has_tried_to_add_layout_shortcut", false);
                if (!hasTriedToAddLayoutShortcut) {
                    app.util.ShortcutHelper.requestPinShortcut(activity, R.drawable.ic_desktop_shortcut_layout, activity.getString(R.string.feature_layout), "action_jump_layout");
                    SharedPreferences preferences = activity.getSharedPreferences("main", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = null;
                    if (preferences != null) {
                        editor = preferences.edit();
                    }
                    if (editor != null) {
                        editor.putBoolean("has_tried_to_add_layout_shortcut", true);
                        editor.apply();
                    }
                }
                break;
            // Same once-only pattern, keyed by has_tried_to_add_poster_shortcut and opening
            // action_jump_poster.
            case POSTER:
                SharedPreferences posterPreferences = activity.getSharedPreferences("main", Context.MODE_PRIVATE);
                boolean hasTriedToAddPosterShortcut = (posterPreferences != null) && posterPreferences.getBoolean("has_tried_to_add_poster_shortcut", false);
                if (!hasTriedToAddPosterShortcut) {
                    app.util.ShortcutHelper.requestPinShortcut(activity, R.drawable.ic_desktop_shortcut_poster, activity.getString(R.string.poster), "action_jump_poster");
                    SharedPreferences preferences = activity.getSharedPreferences("main", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = null;
                    if (preferences != null) {
                        editor = preferences.edit();
                    }
                    if (editor != null) {
                        editor.putBoolean("has_tried_to_add_poster_shortcut", true);
                        editor.apply();
                    }
                }
                break;
            // Same once-only pattern, keyed by has_tried_to_add_scrapbook_shortcut and opening
            // action_jump_scrapbook.
            case SCRAPBOOK:
                SharedPreferences scrapbookPreferences = activity.getSharedPreferences("main", Context.MODE_PRIVATE);
                boolean hasTriedToAddScrapbookShortcut = (scrapbookPreferences != null) && scrapbookPreferences.getBoolean("has_tried_to_add_scrapbook_shortcut", false);
                if (!hasTriedToAddScrapbookShortcut) {
                    app.util.ShortcutHelper.requestPinShortcut(activity, R.drawable.ic_desktop_shortcut_scrapbook, activity.getString(R.string.scrapbook), "action_jump_scrapbook");
                    SharedPreferences preferences = activity.getSharedPreferences("main", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = null;
                    if (preferences != null) {
                        editor = preferences.edit();
                    }
                    if (editor != null) {
                        editor.putBoolean("has_tried_to_add_scrapbook_shortcut", true);
                        editor.apply();
                    }
                }
                break;
            default:
                break;
        }
    }
}

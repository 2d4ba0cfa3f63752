/*
 * Creates home-screen shortcuts that open MainActivity with a given intent action.
 * requestPinShortcut (Android O and later) asks the launcher to pin one and uses
 * ShortcutCreateReceiver as the success broadcast. pushShortcut adds or updates a dynamic shortcut
 * through AndroidX. No method here reads or sets shortcutSupportChecked.
 */
package app.util;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import app.core.Logger2;
import com.welvelix.photoeditor.main.ui.activity.MainActivity;

public final class ShortcutHelper {

    public static final Logger2 LOG = Logger2.forClass(ShortcutHelper.class);

    public static boolean shortcutSupportChecked = false;

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void requestPinShortcut(Context context,
                                          int iconId,
                                          String label,
                                          String clickAction) {
        ShortcutManager shortcutManager = (ShortcutManager) context.getSystemService(Context.SHORTCUT_SERVICE);
        boolean supported = shortcutManager.isRequestPinShortcutSupported();
        // When the launcher cannot pin, only a debug line is logged and the caller gets no signal.
        if (supported) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.setAction(clickAction);
            // The label doubles as the shortcut id, so requests with the same label refer to the
            // same shortcut.
            ShortcutInfo shortcutInfo = new ShortcutInfo.Builder(context, label)
                    .setIcon(Icon.createWithResource(context, iconId))
                    .setShortLabel(label)
                    .setLongLabel(label)
                    .setIntent(intent)
                    .build();

            Intent pinnedShortcutCallbackIntent = new Intent(context, ShortcutCreateReceiver.class);
            // FLAG_IMMUTABLE is required for PendingIntents when targeting Android 12 and up. With
            // request code 0 and FLAG_UPDATE_CURRENT, every pin request shares one callback.
            int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
            PendingIntent successCallback = PendingIntent.getBroadcast(context, 0,
                    pinnedShortcutCallbackIntent, flags);
            // The user confirms the pin first, and the callback is sent only if the shortcut is
            // actually pinned.
            shortcutManager.requestPinShortcut(shortcutInfo,
                    successCallback.getIntentSender());
        } else {
            LOG.debug("requestPinShortcut is not supported");
        }
    }

    public static final class ShortcutCreateReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Only logs; no other state changes on a successful pin.
            LOG.warn("shortcut ShortcutCreateReceiver onReceive", null);
        }
    }

    /**
     * Adds or updates a dynamic shortcut keyed by id, which is also used as both labels. An icon
     * id of 0 leaves the icon unset. An empty action opens MainActivity with the main action.
     */
    public static void pushShortcut(@NonNull Context context,
                                    @DrawableRes int iconResId,
                                    @NonNull String id,
                                    @NonNull String clickAction) {
        ShortcutInfoCompat.Builder builder = new ShortcutInfoCompat.Builder(context, id);
        // 0 is never a valid resource id, so it stands for no icon.
        if (iconResId != 0) {
            builder.setIcon(IconCompat.createWithResource(context, iconResId));
        }
        if (!clickAction.isEmpty()) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.setAction(clickAction);
            builder.setIntent(intent);
        } else {
            // A shortcut needs an intent with an action, so an empty action falls back to
            // ACTION_MAIN.
            builder.setIntent(new Intent(Intent.ACTION_MAIN, null, context, MainActivity.class));
        }
        builder.setShortLabel(id)
                .setLongLabel(id);
        ShortcutInfoCompat compat = builder.build();
        // When the dynamic shortcut limit is reached, pushDynamicShortcut removes the
        // lowest-ranked shortcut.
        ShortcutManagerCompat.pushDynamicShortcut(context, compat);
    }
}

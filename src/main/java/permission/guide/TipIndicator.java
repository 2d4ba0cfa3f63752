/*
 * Shared static state and teardown for an on-screen tip indicator: a view added through the
 * WindowManager, two broadcast receivers and a countdown timer. dismiss is reached from a click on
 * the guide, a timer task, a home-key broadcast or a dismiss broadcast. Repeated calls are
 * harmless because each piece is nulled after release.
 */
package permission.guide;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import app.core.Logger2;

import java.util.Timer;

public final class TipIndicator {
    public static final Logger2 log = new Logger2("TipIndicator");
    /**
     * This is evaluated when the class is first loaded, so touching TipIndicator runs the device
     * detection in PermissionManager.getPermissionUtil.
     */
    public static final int requestCode = PermissionManager.getPermissionUtil().getRequestCode();
    @SuppressLint("StaticFieldLeak")
    public static View tipView;
    public static HomeKeyReceiver homeKeyReceiver;
    public static DismissReceiver dismissReceiver;
    public static Timer countDownTimer;
    public static GuideDismissTask timerTask;

    public static void dismiss(Context context) {
        if (context == null) {
            return;
        }
        context = context.getApplicationContext();
        if (homeKeyReceiver != null) {
            try {
                // Unregistering throws IllegalArgumentException when the receiver is not
                // registered with this context; that is logged, and the field is still cleared.
                context.unregisterReceiver(homeKeyReceiver);
            } catch (IllegalArgumentException e) {
                log.error(null, e);
            }
            homeKeyReceiver = null;
        }
        if (dismissReceiver != null) {
            try {
                context.unregisterReceiver(dismissReceiver);
            } catch (IllegalArgumentException e) {
                log.error(null, e);
            }
            dismissReceiver = null;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (tipView != null && wm != null) {
            try {
                wm.removeView(tipView);
            } catch (IllegalArgumentException e) {
                log.error(null, e);
            }
        }
        // The view is cleared even if removeView failed, so a later dismiss does not try to remove
        // the same view again.
        tipView = null;
        try {
            if (timerTask != null) {
                timerTask = null;
            }
            if (countDownTimer != null) {
                // Cancelling the Timer discards every task still scheduled on it, including the
                // GuideDismissTask, so the task itself needs no separate cancel.
                countDownTimer.cancel();
                countDownTimer = null;
            }
        } catch (Exception e) {
            log.error("TipIndicator clearCountDown failed", e);
        }
    }

    public static final class GuideConfig {
        public final int guideType;

        public GuideConfig(int guideType) {
            this.guideType = guideType;
        }
    }

    public interface GuideCallback {
    }

    public static final class HomeKeyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a close-system-dialogs broadcast whose reason extra is homekey dismisses the
            // indicator; other reasons leave it up.
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equalsIgnoreCase(intent.getAction())) {
                String reason = intent.getStringExtra("reason");
                if (reason != null && reason.equals("homekey")) {
                    dismiss(context);
                }
            }
        }
    }

    public static final class DismissReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            dismiss(context);
        }
    }
}

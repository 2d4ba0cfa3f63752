/*
 * Starts services from the app context within Android's background and foreground-service limits.
 * startServiceCompat is the entry point. Before API 26 it calls startService. For background
 * requests it first checks for notification-listener access or a running resident foreground
 * service, and otherwise hands off to startForegroundWithAlarm. That method binds the service
 * directly when canStartForegroundDirectly allows it. Otherwise it schedules an exact alarm whose
 * PendingIntent starts the service, and keeps a PendingStartListener in pendingStarts under a
 * random token. ForegroundServiceConnection promotes a bound service to the foreground and unbinds
 * it in onServiceConnected; results reach the caller through ResultCallback.
 */
package app.util2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.PowerManager;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.applovin.exoplayer2.h.DispatchRunnable;

import app.ads.MultiCallback;

import ads.max.CallbackActionAdapter;

import java.util.concurrent.ConcurrentHashMap;

import java.util.UUID;

import app.core.CrashReporter;
import app.core.Logger2;


public final class ForegroundServiceStarter {

    public static final Logger2 LOG = new Logger2(ForegroundServiceStarter.class.getSimpleName());

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built object;
     * ForegroundServiceConnection reads it directly, so getInstance must run before any bind.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile ForegroundServiceStarter instance;

    public final ActivityManager activityManager;
    public final Context appContext;
    /**
     * Runs on a dedicated HandlerThread started in the constructor; it receives the 10-second
     * check posted after an alarm start.
     */
    public final Handler handler;

    /**
     * Service started in the foreground so that background starts are allowed; when null, a
     * background start without notification access fails.
     */
    public Class<? extends BaseForegroundService> residentServiceClass;

    /**
     * Maps each alarm start token to its PendingStartListener.
     */
    public final ConcurrentHashMap pendingStarts = new ConcurrentHashMap<>();

    public ForegroundServiceStarter(Context context) {
        // Only the application context is kept, so the singleton does not hold an Activity.
        this.appContext = context.getApplicationContext();
        this.activityManager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        HandlerThread handlerThread = new HandlerThread("ServiceStarter-Thread");
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());
    }

    public static ForegroundServiceStarter getInstance(Context context) {
        // Only the context from the first call is used; contexts from later calls are ignored.
        if (instance == null) {
            synchronized (ForegroundServiceStarter.class) {
                if (instance == null) {
                    instance = new ForegroundServiceStarter(context);
                }
            }
        }
        return instance;
    }

    /**
     * startService throws IllegalStateException when the system refuses a background start; that
     * exception is logged, reported and turned into false. Other exceptions propagate.
     */
    public static boolean startServiceSafely(Context context, Intent intent) {
        try {
            context.startService(intent);
            return true;
        } catch (IllegalStateException e) {
            LOG.error(null, e);
            CrashReporter.getInstance().reportException(e);
        }
        return false;
    }

    /**
     * Only API 31+ with targetSdk 31+ can return false, and only when the overlay permission, the
     * battery-optimization exemption and the app-in-foreground check all fail.
     */
    public final boolean canStartForegroundDirectly() {
        //Android 12及以上且targetSdk>=31时, 无悬浮窗权限、未忽略电池优化且不满足其他豁免条件则不能直接启动前台服务
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Context context = appContext;
            if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.S) {
                if (context.checkSelfPermission(Manifest.permission.SYSTEM_ALERT_WINDOW) != PackageManager.PERMISSION_GRANTED &&
                        !((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isIgnoringBatteryOptimizations(context.getPackageName()) &&
                        !FileProviderUtils.isAppForeground(true)
                ) {
                    return false;
                }
            }
            return true;
        } else {
            return true;
        }
    }

    @SuppressLint("MissingPermission")
    public final void startForegroundWithAlarm(@NonNull Intent intent, @NonNull ResultCallback resultCallback) {
        // Binds the service; once connected it is promoted to the foreground (see
        // ForegroundServiceConnection). A refused bind fails at once.
        Runnable doStartAction = () -> {
            // The connection reports its result through CallbackListenerAdapter, which maps
            // onSuccess and onFailure to true and false.
            ForegroundServiceConnection connection = new ForegroundServiceConnection(appContext, intent,
                    new CallbackListenerAdapter(resultCallback));
            // When bindService returns false no connection callback follows, so the failure is
            // reported here.
            if (!appContext.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                resultCallback.onResult(false);
            }
        };
        if (canStartForegroundDirectly()) {
            LOG.debug("==> doStartForegroundService, bind foreground service directly");
            doStartAction.run();
            return;
        }

        Context context = appContext;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Without exact-alarm scheduling no route to a foreground start is left, so the caller
        // gets false.
        if (context.checkSelfPermission(android.Manifest.permission.SCHEDULE_EXACT_ALARM) == PackageManager.PERMISSION_GRANTED
                && alarmManager.canScheduleExactAlarms()) {
            LOG.debug("==> doStartForegroundService, use exact alarm to start");
            // A random token links the alarm, the delayed check and the pendingStarts entry; its
            // hashCode is the PendingIntent request code, so distinct tokens usually get distinct
            // PendingIntents.
            String startToken = UUID.randomUUID().toString();
            intent.putExtra("fgs:start_token", startToken);
            // The alarm fires about 100 ms later through getForegroundService.
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC, System.currentTimeMillis() + 100,
                    android.app.PendingIntent.getForegroundService(context, startToken.hashCode(), intent, android.app.PendingIntent.FLAG_IMMUTABLE | android.app.PendingIntent.FLAG_UPDATE_CURRENT));
            // A DispatchRunnable holding the token, intent and callback runs on the handler thread
            // 10 seconds later.
            handler.postDelayed(new DispatchRunnable(ForegroundServiceStarter.this, startToken, intent, resultCallback, 1), 10000L);
            // The stored listener holds doStartAction and the callback; its onSuccess clears the
            // token extra and binds, and its onFailure reports false.
            pendingStarts.put(startToken, new PendingStartListener(intent, doStartAction, resultCallback));
        } else {
            LOG.debug("no permission, start may crash, so return failed");
            resultCallback.onResult(false);
        }
    }

    @SuppressLint("MissingPermission")
    public final void startServiceCompat(Intent intent, boolean isForeground) {
        LOG.debug("==> startService, isForeground: " + isForeground);
        ForegroundServiceStarter.ResultCallback result = new MultiCallback(null, 11);
        // Background start limits do not apply before API 26, so a plain startService is enough.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            result.onResult(startServiceSafely(appContext, intent));
            return;
        }

        if (!isForeground) {
            Class<? extends BaseForegroundService> residentServiceClass = this.residentServiceClass;
            Context context = appContext;
            LOG.debug("==> doStartBackgroundService " + intent);
            boolean hasNotificationAccess = false;
            //检查本应用是否已获得通知使用权
            for (String packageName : NotificationManagerCompat.getEnabledListenerPackages(context)) {
                if (packageName.equals(context.getPackageName())) {
                    hasNotificationAccess = true;
                    break;
                }
            }

            if (hasNotificationAccess) {
                LOG.debug("==> doStartBackgroundService, Has notification access permission already");
                //有通知使用权时直接启动service
                result.onResult(startServiceSafely(context, intent));
                return;
            }

            boolean residentServiceRunning = false;
            if (residentServiceClass != null) {
                // Only a foreground instance of residentServiceClass counts; if one is found, the
                // start goes through directly.
                for (ActivityManager.RunningServiceInfo serviceInfo : activityManager.getRunningServices(Integer.MAX_VALUE)) {
                    LOG.debug("Running service: " + serviceInfo.service.getClassName());
                    if (serviceInfo.foreground
                            && residentServiceClass.getName().equals(serviceInfo.service.getClassName())) {
                        residentServiceRunning = true;
                        break;
                    }
                }
            }

            if (residentServiceRunning) {
                LOG.debug("==> doStartBackgroundService, Resident service is currently running");
                //常驻服务已在前台运行时直接启动
                result.onResult(startServiceSafely(context, intent));
                return;
            }

            //否则以前台方式启动常驻服务
            if (residentServiceClass == null) {
                result.onResult(false);
                return;
            }
            // The resident service is started in the foreground first; CallbackActionAdapter
            // receives this object, the original intent and the result callback for the step that
            // follows.
            Intent residentServiceIntent = new Intent(context, residentServiceClass).setAction("action_start_resident_service");
            this.startForegroundWithAlarm(residentServiceIntent, new CallbackActionAdapter(this, intent, result));
        } else {
            // Foreground requests skip the checks above and go straight to the bind or alarm path.
            this.startForegroundWithAlarm(intent, result);
        }
    }

    /**
     * Kept in pendingStarts for alarm starts; onSuccess drops the token extra before re-running
     * the bind action, so the intent used for binding no longer carries it.
     */
    public static final class PendingStartListener implements ForegroundServiceConnection.Listener {
        public final Intent intent;
        public final Runnable action;
        public final ResultCallback callback;

        public PendingStartListener(Intent intent, Runnable action, ResultCallback callback) {
            this.intent = intent;
            this.action = action;
            this.callback = callback;
        }

        @Override
        public void onSuccess() {
            intent.removeExtra("fgs:start_token");
            action.run();
        }

        @Override
        public void onFailure() {
            callback.onResult(false);
        }
    }

    /**
     * Turns connection outcomes into a boolean result for a ResultCallback.
     */
    public static final class CallbackListenerAdapter implements ForegroundServiceConnection.Listener {
        public final ResultCallback callback;

        public CallbackListenerAdapter(ResultCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess() {
            callback.onResult(true);
        }

        @Override
        public void onFailure() {
            callback.onResult(false);
        }
    }

    //onServiceConnected中将已绑定的服务切换为前台服务
    public static final class ForegroundServiceConnection implements ServiceConnection {

        public interface Listener {

            void onSuccess();

            void onFailure();
        }

        public final Context context;
        public final Intent intent;
        public final Listener listener;

        public ForegroundServiceConnection(Context context, Intent intent, @NonNull CallbackListenerAdapter callbackListenerAdapter) {
            this.context = context;
            this.intent = intent;
            this.listener = callbackListenerAdapter;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LOG.debug("==> onServiceConnected, ComponentName: " + name);
            // Only a same-process BaseForegroundService.ServiceBinder exposes the service object;
            // any other binder is unbound and reported as a failure.
            if (!(service instanceof BaseForegroundService.ServiceBinder)) {
                LOG.error("ServiceBinder is not BaseForegroundService.ServiceBinder. It may start the service " +
                        "in different process. Cancel this service start. Service: " + intent, null);
                context.unbindService(this);
                listener.onFailure();
                return;
            }
            BaseForegroundService foregroundService = ((BaseForegroundService.ServiceBinder) service).getService();
            // The direct-start conditions are checked again when the connection arrives, since
            // they can change while the bind is pending.
            if (instance.canStartForegroundDirectly()) {
                // startForegroundService runs while the binding keeps the service alive, then
                // onStarted is called on the bound instance before success is reported.
                ContextCompat.startForegroundService(context, intent);
                foregroundService.onStarted();
                listener.onSuccess();
            } else {
                LOG.debug("==> onServiceConnected, can't start foreground directly");
                listener.onFailure();
            }
            // Unbinding in both outcomes leaves the service running only if it was started above.
            context.unbindService(this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LOG.debug("==> onServiceDisconnected, ComponentName: " + name);
        }

        @Override
        public void onBindingDied(ComponentName name) {
            LOG.debug("==> onBindingDied, ComponentName: " + name);
        }

        @Override
        public void onNullBinding(ComponentName name) {
            LOG.debug("==> onNullBinding, ComponentName: " + name);
        }
    }

    /**
     * Receives true when the start went through and false when it was refused.
     */
    public interface ResultCallback {
        void onResult(boolean success);
    }
}

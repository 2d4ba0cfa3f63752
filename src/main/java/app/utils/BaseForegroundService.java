/*
 * Abstract service that cannot be bound, since onBind returns null. On start it puts the service
 * from getMainService, and then itself, into the foreground under one fixed id with a blank
 * notification. It then leaves the foreground, removes its notification and stops itself. If
 * getMainService returns null, it returns at once.
 */
package app.utils;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.welvelix.photoeditor.main.service.MainService;

public abstract class BaseForegroundService extends Service {

    @Nullable
    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    public abstract MainService getMainService();

    public abstract void prepareNotification();

    @Override
    public final int onStartCommand(Intent intent, int i, int i2) {
        MainService mainService = getMainService();
        if (mainService == null) {
            return 2;
        }
        prepareNotification();
        mainService.startForeground(180710, new Notification.Builder(mainService).build());
        prepareNotification();
        startForeground(180710, new Notification.Builder(this).build());
        stopForeground(true);
        stopSelf();
        return 2;
    }
}

/*
 * Abstract Service base that queues an ActionRunnable built from code 11, the service and the
 * intent on the main-thread Handler for each bind or start request. Subclasses supply
 * onServiceBound and onStarted.
 */
package app.util2;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import app.ads3.ActionRunnable;

public abstract class BaseForegroundService extends Service {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final int ASYNC;

    static {
        ASYNC = 0;
    }

    @NonNull
    public abstract void onServiceBound();
    public abstract void onStarted();

    @Override
    public final IBinder onBind(Intent intent) {
        this.mainHandler.post(new ActionRunnable(11, this, intent));
        onServiceBound();
        // A null IBinder means binding clients receive no interface from this service.
        return null;
    }

    @Override
    @CallSuper
    public int onStartCommand(Intent intent, int flags, int startId) {
        this.mainHandler.post(new ActionRunnable(11, this, intent));
        // Keeps Service's default start mode; subclasses that override this must call super so the
        // post above still happens.
        return super.onStartCommand(intent, flags, startId);
    }

    public abstract static class ServiceBinder extends Binder {
        public abstract BaseForegroundService getService();
    }
}

// Stand-in for Firebase Messaging's service starter: hands an intent to the app's own messaging service on this device; -1 means started, 404 no such service, 401/402 not allowed now.
package common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ServiceStarter {
    public static final Object lock = new Object();

    private ServiceStarter() {
    }

    public static Task<Integer> start(Context context, Intent intent) {
        Intent serviceIntent = new Intent(intent);
        serviceIntent.setPackage(context.getPackageName());
        try {
            ComponentName started = context.startService(serviceIntent);
            return Tasks.forResult(started != null ? -1 : 404);
        } catch (SecurityException e) {
            return Tasks.forResult(401);
        } catch (IllegalStateException e) {
            return Tasks.forResult(402);
        }
    }
}

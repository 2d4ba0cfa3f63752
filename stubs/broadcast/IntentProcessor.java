// Stand-in for Firebase Messaging's broadcast processor: passes a messaging intent to the app's own messaging service on this device.
package broadcast;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

import common.ServiceStarter;

public final class IntentProcessor {
    private final Context context;

    public IntentProcessor(Context context) {
        this.context = context;
    }

    public Task<Integer> process(Intent intent) {
        return ServiceStarter.start(context, intent);
    }
}

// Stand-in for Firebase Messaging's in-app service connection: a request's intent and the task finished when the service is done with it.
package messaging;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class IntentServiceConnection {
    public static final class PendingRequest {
        public final Intent intent;
        public final TaskCompletionSource<Void> taskSource = new TaskCompletionSource<>();

        public PendingRequest(Intent intent) {
            this.intent = intent;
        }
    }
}

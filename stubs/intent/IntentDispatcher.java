// Stand-in for Firebase Messaging's intent service base: it counts the intents in progress and finishes one when its task completes.
package intent;

import android.content.Intent;

public class IntentDispatcher {
    public static final int REQUEST_CODE = 0;

    private int runningTasks;

    public synchronized void start(Intent intent) {
        runningTasks++;
    }

    /** Finishes the task of the intent. */
    public synchronized void dispatch(Intent intent) {
        if (runningTasks > 0) {
            // Only counts down; Firebase's service also stops itself at zero.
            runningTasks--;
        }
    }
}

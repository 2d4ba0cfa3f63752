/*
 * Base of every screen. It registers itself with ActivityTracker for its lifetime and tracks
 * paused and destroyed state. Queued dialog tasks and any recreate requested while paused are
 * handled in onResume. All posts go through one main-looper handler, so queued tasks run on the
 * main thread after onResume returns.
 */
package base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import pending.DelayedAction;

/**
 * Base of every screen. Dialogs shown while the screen is paused are kept in pendingShowTasks and
 * shown when it resumes; a locale change made while paused recreates it on resume.
 */
public class DialogHostActivity extends AppCompatActivity {
    public boolean isPaused;
    public boolean destroyed;
    /**
     * When set, web content may not open dialogs over this screen.
     */
    public boolean dialogsSuppressed;
    public boolean pendingRecreate;
    public final ArrayList<PendingShowTask> pendingShowTasks = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public static final class PendingShowTask {
        public DelayedAction action;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the subclass's onCreate body runs, so the tracker lists the screen
        // even while it is being built.
        ActivityTracker.getInstance().activities.add(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        // Recreation ends this instance, so it returns before any queued task is posted here.
        if (pendingRecreate) {
            pendingRecreate = false;
            recreate();
            return;
        }
        // Each task runs on a later loop and leaves the list when it has run.
        for (PendingShowTask task : new ArrayList<>(pendingShowTasks)) {
            handler.post(() -> {
                // Once the screen is destroyed the task is skipped and stays in the list.
                if (destroyed) {
                    return;
                }
                if (task.action != null) {
                    task.action.runnable.run();
                }
                // A task with no action is still removed, so it is dropped on the next run.
                pendingShowTasks.remove(task);
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onDestroy() {
        // Set before super so tasks posted earlier see it when they run.
        destroyed = true;
        ActivityTracker.getInstance().activities.remove(this);
        super.onDestroy();
    }
}

/*
 * Defers work until layouts are ready. Both methods compare LayoutManager's current state with
 * PARSING_LAYOUTS and either act at once or queue a LayoutCompletionListener, which LayoutManager
 * runs once when onLayoutsParsed fires. openStartEdit launches StartEditActivity without a
 * transition animation, and runWhenLayoutReady calls the caller's callback.
 */
package app.layout;

import android.app.Activity;
import android.content.Intent;

import java.lang.ref.WeakReference;

import com.welvelix.photoeditor.layout.manager.LayoutState;
import com.welvelix.photoeditor.main.ui.activity.StartEditActivity;

public final class StartEditHelper {

    /**
     * Opens the start edit screen once layout parsing has begun, otherwise registers a completion listener
     */
    public static void openStartEdit(final Activity activity) {
        // The comparison uses enum declaration order, so any state declared at or after
        // PARSING_LAYOUTS counts as ready.
        if (LayoutManager.getInstance().mState.ordinal()
                >= LayoutState.PARSING_LAYOUTS.ordinal()) {
            activity.startActivity(new Intent(activity, StartEditActivity.class));
            // Passing 0 for both animations suppresses the activity transition.
            activity.overridePendingTransition(0, 0);
        } else {
            LayoutManager manager = LayoutManager.getInstance();
            // Only a weak reference is queued, so a waiting listener does not keep a finished
            // activity alive. If the activity has been collected when parsing completes, nothing
            // is opened.
            final WeakReference<Activity> activityRef = new WeakReference<Activity>(activity);
            final LayoutCompletionListener listener = new LayoutCompletionListener() {
                @Override
                public final void onCompleted() {
                    Activity target = activityRef.get();
                    if (target == null) {
                        return;
                    }
                    target.startActivity(new Intent(target, StartEditActivity.class));
                    target.overridePendingTransition(0, 0);
                }
            };
            // Every call adds a new listener; LayoutManager removes it when it runs.
            manager.mListeners.add(listener);
        }
    }

    /**
     * Runs the callback once layout parsing has begun, otherwise registers a completion listener
     */
    public static void runWhenLayoutReady(final ReadyCallback readyCallback) {
        if (LayoutManager.getInstance().mState.ordinal()
                >= LayoutState.PARSING_LAYOUTS.ordinal()) {
            readyCallback.onReady();
        } else {
            LayoutManager manager = LayoutManager.getInstance();
            final LayoutCompletionListener listener = new LayoutCompletionListener() {
                @Override
                public final void onCompleted() {
                    readyCallback.onReady();
                }
            };
            // The callback is held strongly by the listener until LayoutManager runs and removes
            // it.
            manager.mListeners.add(listener);
        }
    }

    public interface ReadyCallback {

        void onReady();
    }
}

// Stand-in for Firebase components' Deferred: its handler, told when a deferred value becomes available.
package result;

public interface ResultNotifier<T> {
    interface Listener<T> {
        void onResult(PendingResult<T> result);
    }
}

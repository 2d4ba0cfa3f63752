// Stand-in for Firebase components' Provider: a value handed over when asked for.
package result;

public interface PendingResult<T> {
    T get();
}

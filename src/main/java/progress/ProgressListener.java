/*
 * Single-method interface returning an untyped Object that callers must cast.
 */
package progress;

/**
 * Provides the object a task runs with.
 */
public interface ProgressListener {
    Object zza();
}

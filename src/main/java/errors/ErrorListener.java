/*
 * Single-method callback that receives the exception that ended a task.
 */
package errors;

/**
 * Receives the failure of a task.
 */
public interface ErrorListener {
    void onFailure(Exception e);
}

/*
 * A single callback method carries every failure of a cut-out request, so callers branch on the
 * step code rather than on separate methods.
 */
package cutout;

/**
 * Receives the failures of an automatic cut-out request. The code says which step failed: 1
 * upload, 2 reply of the upload, 3 status query, 4 reply of the query, 5 cut-out refused by the
 * server, 6 download of the result, 7 time out; error is the exception or the raw reply.
 */
public interface ResultCallback {
    void onRequestError(int code, Object error, String message);
}

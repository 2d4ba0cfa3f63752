// Stand-in for Firebase datatransport's send-result callback: null on success, else the error.
package transport.api;

public interface TaskCallback {
    void onResult(Exception error);
}

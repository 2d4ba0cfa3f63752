// Stand-in for Firebase datatransport's send-result callback, named as merged dispatcher cases name it.
package transport.api;

public interface TaskCallback {
}

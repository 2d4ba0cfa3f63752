/*
 * Immutable pairing of a NetworkCallback with an optional target path; the one-argument form
 * leaves filePath null, fitting JsonResponseHandler, while FileResponseHandler needs a path.
 */
package app.network.listener;

/**
 * The callback of one request and, for a download, the path its file is saved to.
 */
public final class DownloadRequest {
    public final NetworkCallback listener;
    public final String filePath;

    public DownloadRequest(NetworkCallback listener) {
        this(listener, null);
    }

    public DownloadRequest(NetworkCallback listener, String filePath) {
        this.listener = listener;
        this.filePath = filePath;
    }
}

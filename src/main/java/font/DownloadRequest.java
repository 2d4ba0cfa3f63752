package font;

/**
 * A font a poster template needs: its name, download url and guid.
 */
public final class DownloadRequest {
    public final String name;
    public final String url;
    public final String guid;

    public DownloadRequest(String name, String url, String guid) {
        this.name = name;
        this.url = url;
        this.guid = guid;
    }
}

/*
 * Immutable holder of three strings; it has no equals or hashCode, so two requests compare by
 * identity only.
 */
package effect;

/**
 * An effect a poster template needs: its name, download url and guid.
 */
public final class EffectDownloadRequest {
    public final String name;
    public final String url;
    public final String guid;

    public EffectDownloadRequest(String name, String url, String guid) {
        this.name = name;
        this.url = url;
        this.guid = guid;
    }
}

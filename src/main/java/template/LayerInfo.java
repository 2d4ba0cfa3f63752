/*
 * Immutable holder whose five fields are all set once in the constructor and stored as given,
 * unchecked; payload is an untyped Object, so readers must cast it before use.
 */
package template;

/**
 * One resource shown in a recommended feed group: a poster, sticker group or background group.
 * path is the resource's base url and name its thumbnail path under it; payload is the resource
 * item itself.
 */
public final class LayerInfo {
    public final String guid;
    public final String type;
    public final String path;
    public final String name;
    public final Object payload;

    public LayerInfo(String guid, String type, String path, String name, Object payload) {
        this.guid = guid;
        this.type = type;
        this.path = path;
        this.name = name;
        this.payload = payload;
    }
}

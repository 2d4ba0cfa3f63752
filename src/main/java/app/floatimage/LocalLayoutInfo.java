/*
 * Immutable value for one built-in layout: guid and nick identify it, locked and hot carry its two
 * flags, and all four are fixed at construction.
 */
package app.floatimage;

/**
 * Lock and hot flags of one built-in layout, read from the local layout list.
 */
public final class LocalLayoutInfo {
    public final String guid;
    public final String nick;
    public final boolean locked;
    public final boolean hot;

    public LocalLayoutInfo(String guid, String nick, boolean locked, boolean hot) {
        this.guid = guid;
        this.nick = nick;
        this.locked = locked;
        this.hot = hot;
    }
}

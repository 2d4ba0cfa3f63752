/*
 * Carries up to four untyped public values, each written only by the constructor that takes it and
 * left null otherwise; d and e hold a String, f a String[]. The copy constructor takes e, f and g
 * but not d, so copying an instance built from one String yields all four fields null.
 */
package com.google.android.play.core.assetpacks;

/**
 * The app's own remote-config key that the obfuscator merged into this package under this name (it
 * is not part of Play Core), written once from its callers in app.remoteconfig: either a direct key
 * (d), or key parts (f) joined by KeyResolver, with an optional language prefix (e) and the
 * suffixes to try (g).
 */
public class j0_2 {
    public Object d;
    public Object e;
    public Object f;
    public Object g;

    /** A direct key, used as it is. */
    public j0_2(String key) {
        this.d = key;
    }

    /** Key parts with no prefix. */
    public j0_2(String[] keyParts) {
        this.f = keyParts;
    }

    /** Key parts under a language prefix (null for none). */
    public j0_2(String prefix, String[] keyParts) {
        this.e = prefix;
        this.f = keyParts;
    }

    /** A copy of another key's parts, prefix and suffixes (not its direct key). */
    public j0_2(j0_2 other) {
        this.e = other.e;
        this.f = other.f;
        this.g = other.g;
    }
}

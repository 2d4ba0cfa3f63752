/*
 * Lazily created process-wide registry holding an untyped HashMap cache; getInstance creates the
 * single instance under a class lock on first use.
 */
package app.registry;

import app.core.Logger2;

import java.util.HashMap;

public final class ResourceRegistry {
    public static ResourceRegistry instance;
    public final HashMap cache = new HashMap<>();

    static {
        Logger2.decode("");
    }

    public static ResourceRegistry getInstance() {
        if (instance == null) {
            synchronized (ResourceRegistry.class) {
                if (instance == null) {
                    instance = new ResourceRegistry();
                }
            }
        }
        return instance;
    }
}

/*
 * One volatile StateRestorer slot, so a write on one thread shows on others.
 */
package app.restore;

import app.state.StateRestorer;

/**
 * Holds the restorer that a deferred restore is handed to once it exists.
 */
public final class DeferredStateRestorer {
    public volatile StateRestorer delegate;
}

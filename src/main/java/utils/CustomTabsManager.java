/*
 * Holds one process-wide flag saying whether the custom tabs service is bound. The flag is
 * volatile, so a write on one thread is seen on others.
 */
package utils;

/**
 * Process-wide record of the binding to the browser's custom tabs service, made once by the home
 * screen.
 */
public final class CustomTabsManager {
    /** True once bindCustomTabsService succeeded; a lost connection clears it. */
    public volatile boolean bound = false;

    public static final class Holder {
        /**
         * The instance is created the first time Holder is used.
         */
        public static final CustomTabsManager INSTANCE = new CustomTabsManager();
    }
}

// Stand-in for Firebase's FirebaseApp: the default app of this process, with the members merged dispatcher cases read.
// Nothing is initialised remotely.
package com.google.firebase;

/**
 * getInstance hands out one app built when the class loads, with no initializeApp call. Firebase
 * throws IllegalStateException when the default app was never initialised.
 */
public final class FirebaseApp {
    public static final String DEFAULT_APP_NAME = "[DEFAULT]";

    private static final FirebaseApp DEFAULT = new FirebaseApp(DEFAULT_APP_NAME, "local");

    public final String name;
    private final String applicationId;
    private boolean deleted;
    private boolean dataCollectionDefaultEnabled = true;

    private FirebaseApp(String name, String applicationId) {
        this.name = name;
        this.applicationId = applicationId;
    }

    public static FirebaseApp getInstance() {
        return DEFAULT;
    }

    public String getName() {
        ensureActive();
        return name;
    }

    /** Throws once the app was deleted. */
    public void ensureActive() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }

    /** The key this app's stored values are filed under. */
    public String getStorageKey() {
        return name + "+" + applicationId;
    }

    /** Whether data collection is on by default. */
    public boolean h() {
        return dataCollectionDefaultEnabled;
    }

    public void delete() {
        deleted = true;
    }
}

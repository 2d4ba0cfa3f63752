/*
 * Process-wide tracker that hands material usage records to an AdTask. getInstance creates it
 * lazily with double-checked locking. postMaterialData requires initialized to be true and throws
 * otherwise. When initialized, it starts a new thread for each call, so it returns at once.
 */
package app.helper;

import android.content.Context;

import com.welvelix.photoeditor.main.model.MainItemType;

import app.ads.AdTask;
import app.core.Logger2;

public final class MaterialTracker {
    public static final Logger2 logger = Logger2.forClass(MaterialTracker.class);

    public String key;
    public boolean initialized;
    public Context context;
    public volatile static MaterialTracker instance;

    public static MaterialTracker getInstance() {
        if (instance == null) {
            synchronized (MaterialTracker.class) {
                if (instance == null) {
                    instance = new MaterialTracker();
                }
            }
        }
        return instance;
    }

    public void postMaterialData(MainItemType type, String content, String entry, String usage) {
        if (!this.initialized) {
            // Thrown before logging or starting a thread, so an uninitialized tracker posts
            // nothing.
            throw new IllegalArgumentException("track not init!");
        }

        logger.debug("post material data to server");

        new Thread(new AdTask(this, type, content, entry, usage)).start();
    }
}

/*
 * Starts server resource refreshes. Each AssetsDirDataType supplies a task class, which is
 * instantiated reflectively and asked to runIfIntervalElapsed. updateResources runs every listed
 * type at most once per 14-day window unless forced, and keeps the last run time in the "main"
 * preferences. refreshBackdropCategories runs the backdrop categories task on its own. All work is
 * static, and the singleton holds no state.
 */
package app.serversource;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.AppGlobals;
import app.core.Logger2;
import app.resource.task.IntervalTask;

import com.welvelix.photoeditor.main.model.AssetsDirDataType;

import java.time.temporal.ChronoUnit;

import java.util.Date;

public final class ServerResourceManager {

    public static final Logger2 logger = new Logger2("ServerSourceController");

    public static void refreshBackdropCategories() {
        // A null class means the type has no task. Otherwise the class needs an accessible
        // no-argument constructor and must be an IntervalTask. Construction failures are only
        // logged.
        Class<?> taskType = AssetsDirDataType.BACKDROP_CATEGORIES.getResourceType();
        if (taskType == null) {
            return;
        }
        try {
            ((IntervalTask) taskType.newInstance()).runIfIntervalElapsed();
        } catch (IllegalAccessException | InstantiationException e) {
            logger.debug(String.format("==> failed to build %s resource type instance", taskType.getName()));
        }
    }

    /**
     * This list sets the run order. BACKDROP_CATEGORIES is not in it and is refreshed only through
     * refreshBackdropCategories.
     */
    public static final AssetsDirDataType[] resourceTypes = {
            AssetsDirDataType.BANNER,
            AssetsDirDataType.RECOMMEND_FEEDS,
            AssetsDirDataType.LAYOUT,
            AssetsDirDataType.TAGS,
            AssetsDirDataType.POSTER,
            AssetsDirDataType.BACKGROUND,
            AssetsDirDataType.STICKER,
            AssetsDirDataType.USER_RETURN,
            AssetsDirDataType.LABEL,
            AssetsDirDataType.FONT,
            AssetsDirDataType.PUSH,
            AssetsDirDataType.MATERIALS,
            AssetsDirDataType.WATERMARK
    };

    public volatile static ServerResourceManager serverSourceController;

    /**
     * Double-checked locking on a volatile field makes threads racing here share the same single
     * instance.
     */
    public static ServerResourceManager getInstance() {
        if(serverSourceController == null) {
            synchronized (ServerResourceManager.class) {
                if(serverSourceController == null) {
                    serverSourceController = new ServerResourceManager();
                }
            }
        }

        return serverSourceController;
    }

    public static void updateResources(boolean force) {
        final Context context = AppGlobals.application;
        if(!force) {
            SharedPreferences pref = context.getSharedPreferences("main", Context.MODE_PRIVATE);
            // With no stored time, 0 is used. The gap from the epoch is far over 14 days, so the
            // first run proceeds.
            long oldTime = (pref == null) ? 0 : pref.getLong("last_update_source_time", 0);
            long currTime = System.currentTimeMillis();
            // Counts whole days. A run saved 15 days ago proceeds, but one saved 14 days ago
            // returns.
            long days = ChronoUnit.DAYS.between(new Date(oldTime).toInstant(),
                    new Date(currTime).toInstant());
            if (days <= 14) {
                return;
            }
        }
        logger.debug("start download server resource!");
        for (AssetsDirDataType resourceType : resourceTypes) {
            final Class<?> taskType = resourceType.getResourceType();
            if(taskType == null) {
                continue;
            }
            try {
                ((IntervalTask) taskType.newInstance()).runIfIntervalElapsed();
            } catch (IllegalAccessException | InstantiationException e) {
                logger.debug(String.format("==> failed to build %s resource type instance", taskType.getName()));
            }
        }
        // save last update time
        long currTime = System.currentTimeMillis();
        SharedPreferences pref = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref == null ? null : pref.edit();
        if(editor != null) {
            editor.putLong("last_update_source_time", currTime);
            editor.apply();
        }
    }

}

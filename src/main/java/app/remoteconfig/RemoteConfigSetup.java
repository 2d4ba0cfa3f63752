/*
 * Wires the singleton controller and refreshes it as a RemoteConfigHelper callback. refreshConfig
 * acts only once ready is true, which start sets. start builds the parser, resolvers and condition
 * processor from the binder's settings and records the first init time. It then sets ready,
 * notifies the application's plugin handlers and loads event filters. refreshConfig clears the
 * parse caches, sends selected config values as analytics events, reloads placeholders, notifies
 * handlers and reloads filters.
 */
package app.remoteconfig;

import android.content.Context;
import android.content.SharedPreferences;

import analytics.Analytics;
import app.application.ApplicationModule;
import app.core.AppGlobals;
import app.core.Logger2;
import app.init.AppLifecycleListener;
import com.welvelix.photoeditor.application.MainApplication;

public final class RemoteConfigSetup implements RemoteConfigHelper.RemoteConfigCallback {

    public final ConfigSource hostRef;

    public RemoteConfigSetup(RemoteConfigBinder hostApp) {
        this.hostRef = hostApp;
    }

    public final void start() {

        RemoteConfigLogTag.logger.debug("");

        ConfigSource config = hostRef;

        FileLoaderBase frc = new FileLoaderBase();

        // hostRef must be a RemoteConfigBinder; any other ConfigSource makes this cast throw.
        RemoteConfigBinder binder = (RemoteConfigBinder) config;

        RemoteConfigInstance remoteConfig = RemoteConfigInstance.getInstance();

        ConfigSettings configSettings = binder.source;

        ValueParser manager = new ValueParser(configSettings.randomNumber);

        RemoteConfigController controller = remoteConfig;

        controller.settings = configSettings;

        controller.frc = frc;

        controller.valueAccessor = manager;

        controller.parameterResolver = new KeyResolver(controller.parameterListener);

        controller.cacheStore = new ConditionProcessor(configSettings);

        // Lets the condition processor read JSON arrays straight from RemoteConfigHelper.
        controller.cacheStore.configStore = new FrcValueProvider(remoteConfig);

        controller.conditionResolver = new ConfigResolver(controller.valueAccessor, configSettings);

        controller.valueAccessor.emptyValue = "";

        // Must come after the assignments above to cacheStore, valueAccessor and
        // conditionResolver, all of which it writes into.
        controller.applyPlaceholders();

        SharedPreferences sp = AppGlobals.application.getSharedPreferences("app_remote_config", Context.MODE_PRIVATE);

        // A missing preferences object counts as 0. The time is stored only when no positive value
        // exists yet, so later starts keep the first one.
        long firstInitTime = sp == null ? 0L : sp.getLong("first_init_time", 0L);

        if (firstInitTime <= 0L) {

            Context context = AppGlobals.application;

            long currentTimeMillis = System.currentTimeMillis();

            SharedPreferences sp2 = context.getSharedPreferences("app_remote_config", Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = sp2 == null ? null : sp2.edit();

            if (editor != null) {
                editor.putLong("first_init_time", currentTimeMillis);
                editor.apply();
            }
        }

        // Set after all wiring and before the listeners and filter loading, since the controller's
        // getters return defaults or null while this is false.
        remoteConfig.ready = true;

        MainApplication application = ((ApplicationModule) binder.hostApp).mApplication;

        for (AppLifecycleListener listener : application.pluginHandlers) {
            listener.onRemoteConfigReady(application);
        }

        RemoteConfigInstance.loadEventFilters(binder.remoteConfig);
    }

    public final void refreshConfig() {

        RemoteConfigLogTag.logger.debug("");

        RemoteConfigBinder binder = (RemoteConfigBinder) hostRef;

        if (RemoteConfigInstance.getInstance().ready) {

            RemoteConfigController controller = RemoteConfigInstance.getInstance();

            // Cleared so objects and arrays parsed before the refresh are not served from the
            // caches.
            controller.jsonObjectCache.clear();

            controller.jsonArrayCache.clear();

            if (controller.frc != null) {
                Logger2 helperLogger = RemoteConfigHelper.logger;
            }

            RemoteConfigInstance instance = RemoteConfigInstance.getInstance();

            String[] sendEventKeys = instance.getStringArray(
                    instance.toKey("com_SendEventKeys"));

            if (sendEventKeys != null && sendEventKeys.length > 0) {

                for (String sendEventKey : sendEventKeys) {

                    String value = "null";

                    // A dotted key such as ads.banner.id reads object ads, walks banner then id
                    // with resolvePath, and sends the event ads.banner.id-<value>. A key like a.
                    // splits to one part and is skipped. A missing first object, or a null path
                    // result, sends the text null.
                    if (sendEventKey.contains(".")) {

                        String[] keyParts = sendEventKey.split("\\.");

                        if (keyParts.length < 2) {
                            continue;
                        }

                        ConfigObject configObj = instance.getConfigObject(keyParts[0]);

                        if (configObj != null) {

                            value = RemoteConfigController.resolvePath(configObj, keyParts, 1);
                        }

                    } else {
                        value = instance.getString(sendEventKey, "null");
                    }

                    Analytics.getInstance().sendEvent(sendEventKey +
                            "-" +
                            value, null);
                }

            } else {
                RemoteConfigController.log.debug("No Event for KeyValues to send");
            }

            RemoteConfigInstance.getInstance().applyPlaceholders();

            MainApplication application = ((ApplicationModule) binder.hostApp).mApplication;
            for (AppLifecycleListener listener : application.pluginHandlers) {
                listener.onRemoteConfigRefreshed(application);
            }

            RemoteConfigInstance.loadEventFilters(binder.remoteConfig);
        }
    }
}

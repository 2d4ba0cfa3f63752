/*
 * Static licensing settings gated on appHolder: until it is set, getPublicKey and getSkuJson
 * return null, and isReady and isDebugEnabled return false. The product list JSON comes from the
 * remote config entry app_PlayIabProductItems_v2 when that entry exists. Otherwise it comes from a
 * built-in default of three subscriptions, each with a three-day free trial.
 */
package app.billing;

import android.content.Context;
import android.content.SharedPreferences;

import app.remoteconfig.ConfigObject;
import app.remoteconfig.RemoteConfigInstance;
import com.welvelix.license.ui.presenter.RalviLinPresenter;
import com.welvelix.photoeditor.application.MainApplicationHolder;

import java.util.HashMap;

public final class LicenseConfig {

    /**
     * Assigned from outside this class; every getter below checks it first, and isDebugEnabled
     * also needs it to be a MainApplicationHolder.
     */
    public static AppHolder appHolder;

    public static void ping() {
        if (LicenseConfig.isReady()) {
            appHolder.getClass();
        }
    }

    public interface AppHolder {
    }


    public static String getPublicKey() {
        if (isReady()) {
            appHolder.getClass();
            return "YOUR_BASE64_ENCODED_PUBLIC_KEY";
        }
        return null;
    }

    /**
     * Only the ALL key is stored, so any other SkuListType yields null even when ready; the map
     * and the remote config lookup are redone on every call.
     */
    public static String getSkuJson(RalviLinPresenter.SkuListType skuListType) {
        if (isReady()) {
            HashMap<RalviLinPresenter.SkuListType, String> skuJsonMap = new HashMap<>();
            RalviLinPresenter.SkuListType allType = RalviLinPresenter.SkuListType.ALL;
            ConfigObject configObject = RemoteConfigInstance.getInstance().getConfigObject("app_PlayIabProductItems_v2");
            // A missing config object selects the inline JSON; a present one is returned through
            // its toString, with no validation here.
            skuJsonMap.put(allType,
                    configObject == null
                    ? "{\n            \"iab_product_items\": [\n                {\n                    \"iab_item_type\": \"subs\",\n                    \"product_item_id\": \"photocollage.subscription_1m_01\",\n                    \"subscription_period\": \"1m\",\n                    \"support_free_trial\": true,\n                    \"free_trial_days\": 3\n                },\n                {\n                    \"iab_item_type\": \"subs\",\n                    \"product_item_id\": \"photocollage.subscription_6m_01\",\n                    \"subscription_period\": \"6m\",\n                    \"support_free_trial\": true,\n                    \"free_trial_days\": 3,\n                    \"discount_percent\": 0.8\n                },\n                {\n                    \"iab_item_type\": \"subs\",\n                    \"product_item_id\": \"photocollage.subscription_1y_02\",\n                    \"subscription_period\": \"1y\",\n                    \"support_free_trial\": true,\n                    \"free_trial_days\": 3,\n                    \"discount_percent\": 0.5\n                }\n            ],\n            \"recommended_iab_item_id\": \"photocollage.subscription_1y_02\"\n        }"
                    : configObject.toString());
            return skuJsonMap.get(skuListType);
        }
        return null;
    }

    public static boolean isReady() {
        return appHolder != null;
    }

    public static boolean isDebugEnabled() {
        if (!isReady()) {
            return false;
        }

        // The cast throws ClassCastException when appHolder is any other AppHolder implementation.
        SharedPreferences sharedPreferences = ((MainApplicationHolder) appHolder).application.getSharedPreferences("main", Context.MODE_PRIVATE);
        return !(sharedPreferences != null && sharedPreferences.getBoolean("debug_enabled", false));
    }

}

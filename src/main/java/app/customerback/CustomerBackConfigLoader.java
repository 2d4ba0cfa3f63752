/*
 * Builds the models for the returning-user promotion screen from JSON. The JSON comes from remote
 * config, from a downloaded file, or from bundled raw resources. loadDiscountConfig produces the
 * upgrade offer with localized text. selectResource picks which item id to present next, using a
 * list of already-shown ids stored in the "main" SharedPreferences. It gets its section either
 * from loadUserReturnConfig, which reads the file and passes it to parseConfig, or from
 * parseConfig on a raw resource. The code here only reads the shown list and never writes it.
 */
package app.customerback;

import app.helper.DataHelper;

import app.model.CustomerBackItem;
import app.model.CustomerBackSection;
import app.model.StatusInfo;
import app.model.UpgradeInfo;
import app.model.UpgradeItem;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import app.config.AppConfig;
import com.welvelix.photoeditor.main.model.AssetsDirDataType;

import app.remoteconfig.ConfigObject;
import app.remoteconfig.RemoteConfigInstance;

import app.util.PathHelper;

import app.utils.RawResourceIo;

import app.util2.LocaleHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CustomerBackConfigLoader {

    @Nullable
    public static UpgradeItem
    loadDiscountConfig(@NonNull Context ctx) {
        // Remote config takes precedence; the bundled customer_back_upgrade resource is used only
        // when the remote object is absent or its text is empty.
        ConfigObject obj = RemoteConfigInstance.getInstance()
            .getConfigObject("app_DiscountActivityConfig");

        String discount_config = obj != null ? obj.toString() : null;
        if (TextUtils.isEmpty(discount_config)) {
            discount_config = RawResourceIo.readRawString(R.raw.customer_back_upgrade, ctx);
        }

        // When both sources are empty there is nothing to parse, so the result is null.
        if (TextUtils.isEmpty(discount_config)) return null;
        try {
            JSONObject root = new JSONObject(discount_config);

            // Without an activity_info object the method returns null even if the other root
            // fields are present.
            JSONObject activity_info = root.optJSONObject("activity_info");
            if (activity_info != null) {
                String title;
                String content;
                String background;

                String language = LocaleHelper.getLocale()
                    .getLanguage().toLowerCase();
                // English reads the plain keys; any other language reads suffixed keys, e.g.
                // language "fr" reads "title_fr" and "content_fr". A missing localized key yields
                // an empty string, not the English text.
                String suffix = language.equalsIgnoreCase("en") ?
                    "" :
                    "_" + language;

                title = activity_info.optString("title" + suffix);
                content = activity_info.optString("content" + suffix);
                // The background key is never localized.
                background = activity_info.optString("background");

                UpgradeInfo upgradeInfo = new UpgradeInfo(title, content, background);

                // The activityId string and the activityCount integer (0 when missing) are passed
                // to the item constructor in that order.
                String usageTimes = root.optString("activityId");
                int costDays = root.optInt("activityCount", 0);

                return new UpgradeItem(usageTimes, costDays, upgradeInfo);
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged and the method falls through to return null.
            e.printStackTrace();
        }

        return null;
    }

    @NonNull
    public static StatusInfo
    selectResource(Context context) {

        // Starts disabled, so this object is returned unchanged whenever no section can be loaded
        // or no item is left to show.
        StatusInfo info = new StatusInfo();
        info.enabled = false;
        CustomerBackSection config;

        // The flag picks the source: the downloaded user-return file, or the bundled
        // customer_back_common resource.
        if (AppConfig.useServerCustomerBackConfig()) {
            config = loadUserReturnConfig();
        } else
            config = parseConfig(RawResourceIo.readRawString(R.raw.customer_back_common, context));

        if (config == null) return info;

        SharedPreferences sp = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        String hasShownListStr = null;
        if (sp != null) {
            hasShownListStr = sp.getString("customer_back_resources_has_shown_list", null);
        }

        List<CustomerBackItem> items = config.items;
        String sectionIcon = config.title;

        // Nothing shown yet: the high_priority id wins, otherwise the first item's id, otherwise
        // the result stays disabled.
        if (hasShownListStr == null || hasShownListStr.trim().length() == 0) {
            if (sectionIcon != null && sectionIcon.trim().length() > 0) {
                info.text = sectionIcon;
                info.enabled = true;
            } else {
                if (items.size() > 0) {
                    info.text = items.get(0).id;
                    info.enabled = true;
                } else {
                    info.enabled = false;
                }
            }
        } else {
            // split id
            String[] hasShownList = hasShownListStr.split("@");
            // Shown ids are stored joined by "@", e.g. "a@b" gives ["a","b"]. A stored value made
            // only of separators such as "@" splits to an empty array, and the result stays
            // disabled.
            int hsl_len = hasShownList.length;
            if (hsl_len > 0) {
                if (sectionIcon != null && sectionIcon.trim().length() > 0) {
                    boolean in = false;
                    for (String id : hasShownList) {
                        if (id.equals(sectionIcon)) {
                            in = true;
                            break;
                        }
                    }
                    // The high_priority id is offered until it appears in the shown list; after
                    // that the remaining items are used.
                    if (!in) {
                        info.enabled = true;
                        info.text = sectionIcon;
                    } else {
                        // Drops every already-shown item. This edits config.items in place, which
                        // is why an Iterator is used: removing inside a for-each loop would throw
                        // ConcurrentModificationException. Example: items [a,b,c] with "a@c" shown
                        // leaves only b.
                        for (String hasShown : hasShownList) {
                            for (Iterator<CustomerBackItem> it = items.iterator(); it.hasNext(); ) {
                                CustomerBackItem item = it.next();
                                if (item.id.equals(hasShown)) {
                                    it.remove();
                                }
                            }
                        }

                        if (items.size() > 0) {
                            // Picks uniformly among the items not yet shown; the result differs
                            // between calls when more than one remains.
                            int idx = new Random().nextInt(items.size());
                            info.text = items.get(idx).id;
                            info.enabled = true;
                        } else {

                            info.enabled = false;
                        }
                    }
                } else {
                    // With no high_priority id, the same filter and random pick apply directly.
                    for (String hasShown : hasShownList) {
                        for (Iterator<CustomerBackItem> it = items.iterator(); it.hasNext(); ) {
                            CustomerBackItem item = it.next();
                            if (item.id.equals(hasShown)) {
                                it.remove();
                            }
                        }
                    }

                    if (items.size() > 0) {
                        int idx = new Random().nextInt(items.size());
                        info.text = items.get(idx).id;
                        info.enabled = true;
                    } else {
                        info.enabled = false;
                    }
                }
            }
        }
        return info;
    }

    @Nullable
    public static CustomerBackSection
    parseConfig(String json) {
        try {

            JSONObject root = new JSONObject(json);

            String sectionIcon = null;
            // sectionIcon stays null when high_priority is absent, but becomes "" when
            // high_priority has no id. selectResource treats both the same because it trims and
            // checks length.
            JSONObject section = root.optJSONObject("high_priority");
            if (section != null)
                sectionIcon = section.optString("id");

            JSONArray array = root.optJSONArray("items");
            CustomerBackSection configInfo = null;

            // A missing items array yields null even if high_priority is present.
            if (array != null) {
                ArrayList<CustomerBackItem> items = new ArrayList<>();

                int len = array.length();
                for (int i = 0; i < len; i++) {
                    // getJSONObject throws when an element is not an object, and that aborts the
                    // whole parse, returning null instead of a partial list.
                    JSONObject item = array.getJSONObject(i);

                    String id = item.optString("id");
                    String tag = item.optString("type_image_url");
                    String title = item.optString("title");
                    String content = item.optString("content");
                    String backgroundUrl = item.optString("image_url");
                    String kind = item.optString("type");
                    // Items without directStore default to false.
                    boolean directStore = item.optBoolean("directStore", false);

                    CustomerBackItem backItem = new CustomerBackItem(
                        id, tag,
                        title, content,
                        backgroundUrl,
                        kind,
                        directStore);

                    items.add(backItem);
                }

                configInfo = new CustomerBackSection(sectionIcon, items);
            }

            return configInfo;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Nullable
    public static CustomerBackSection
    loadUserReturnConfig() {
        // Returns null when the file does not exist or reads as empty; otherwise returns whatever
        // parseConfig returns.
        File file = PathHelper.getTreeFile(AssetsDirDataType.USER_RETURN);
        if (file.exists()) {
            String json = DataHelper.readFileToString(file);
            if (!TextUtils.isEmpty(json)) {
                return parseConfig(json);
            }
        }
        return null;
    }
}

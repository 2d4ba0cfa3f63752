/*
 * Turns graffiti_info.json text into a ResourceCategory. Each element of sections becomes a
 * ResourceSection numbered by its index, each element of items becomes a ResourceItem built from
 * four fields, and the top-level id names the category. JSON errors are logged through the class
 * logger and give null instead of being thrown.
 */
package app.resource;

import app.core.Logger2;
import app.resource.model.ResourceCategory;
import app.resource.model.ResourceItem;
import app.resource.model.ResourceSection;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the graffiti pattern list (graffiti_info.json):
 * {"id":..., "sections":[...], "items":[{"name","is_premium","zip_url","preview_url"}]}.
 * Each entry of "sections" is one pattern page; "items" are the patterns.
 */
public final class GraffitiInfoManager {
    public static final Logger2 logger = Logger2.forClass(GraffitiInfoManager.class);
    public static volatile GraffitiInfoManager instance;

    /**
     * Returns null when the text is null or is not a JSON object.
     */
    public static ResourceCategory parseGraffitiInfo(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            ArrayList<ResourceSection> sections = new ArrayList<>();
            JSONArray sectionArray = object.optJSONArray("sections");
            if (sectionArray != null) {
                for (int i = 0; i < sectionArray.length(); i++) {
                    // Only the position is kept and the entries' content is never read, so three
                    // entries give sections 0, 1 and 2.
                    sections.add(new ResourceSection(i));
                }
            }
            ArrayList<ResourceItem> resources = new ArrayList<>();
            JSONArray itemArray = object.optJSONArray("items");
            if (itemArray != null) {
                for (int i = 0; i < itemArray.length(); i++) {
                    // getJSONObject throws for an element that is not an object, which fails the
                    // whole parse with null instead of skipping that item.
                    JSONObject item = itemArray.getJSONObject(i);
                    // Missing fields take optString's and optBoolean's defaults, so an item
                    // without is_premium counts as not premium.
                    resources.add(new ResourceItem(item.optString("name"), item.optBoolean("is_premium"), item.optString("zip_url"), item.optString("preview_url")));
                }
            }
            return new ResourceCategory(object.optString("id"), sections, resources);
        } catch (JSONException e) {
            logger.error("parseGraffitiInfo: " + e.getMessage(), null);
            return null;
        }
    }
}

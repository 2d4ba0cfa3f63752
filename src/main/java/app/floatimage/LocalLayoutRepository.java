/*
 * Loads LocalLayoutInfo records from the local layout JSON file under the layout asset tree into a
 * lazily created singleton, and looks them up by guid. Only items whose subt is local_layout are
 * kept, each with its guid, nick, lock flag and hot flag.
 */
package app.floatimage;

import app.helper.DataHelper;
import app.util.PathHelper;

import com.welvelix.photoeditor.main.model.AssetsDirDataType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.layout.LayoutType;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LocalLayoutRepository {
    public static volatile LocalLayoutRepository instance;

    /**
     * Raw list of LocalLayoutInfo; nothing clears it, so each loadLocalLayouts call appends the
     * items again and findByGuid returns the earliest matching copy.
     */
    public final ArrayList localLayoutItems = new ArrayList<>();

    public static LocalLayoutRepository getInstance() {
        if (instance == null) {
            synchronized (LocalLayoutRepository.class) {
                if (instance == null) {
                    instance = new LocalLayoutRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Matches guids ignoring case, and returns null for an empty list, for no match, or for a null
     * str, since equalsIgnoreCase(null) is false.
     */
    public final LocalLayoutInfo findByGuid(String str) {
        ArrayList arrayList = this.localLayoutItems;
        if (arrayList.isEmpty()) {
            return null;
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            LocalLayoutInfo localLayoutInfo = (LocalLayoutInfo) it.next();
            if (localLayoutInfo.guid.equalsIgnoreCase(str)) {
                return localLayoutInfo;
            }
        }
        return null;
    }

    public final void loadLocalLayouts() {
        // The file name is the lowercased name of LayoutType.LOCAL under the LAYOUT asset type.
        String readFileText = DataHelper.readFileToString(PathHelper.getTypedTreeFile(AssetsDirDataType.LAYOUT, LayoutType.LOCAL.name().toLowerCase()));
        try {
            JSONObject jSONObject = new JSONObject(readFileText);
            jSONObject.optString("base_url");
            JSONArray optJSONArray = jSONObject.optJSONArray("items");
            // A missing or non-array items value adds nothing.
            if (optJSONArray != null) {
                for (int i = 0; i < optJSONArray.length(); i++) {
                    // A non-object element throws JSONException, which ends the loop; items added
                    // before it stay in the list.
                    JSONObject jSONObject2 = optJSONArray.getJSONObject(i);
                    jSONObject2.optString("id");
                    String optString = jSONObject2.optString("guid");
                    String optString2 = jSONObject2.optString("subt");
                    jSONObject2.optString("thumb_url");
                    jSONObject2.optString("layout_type");
                    String optString3 = jSONObject2.optString("nick");
                    jSONObject2.optInt("layout_theme_id");
                    // Missing strings read as empty and missing flags as false.
                    boolean optBoolean = jSONObject2.optBoolean("is_lock");
                    boolean optBoolean2 = jSONObject2.optBoolean("is_hot");
                    if (optString2.equalsIgnoreCase("local_layout")) {
                        LocalLayoutInfo localLayoutInfo = new LocalLayoutInfo(optString, optString3, optBoolean, optBoolean2);
                        this.localLayoutItems.add(localLayoutInfo);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Turns a poster template JSON document into a PosterItem. parsePoster reads the top-level
 * metadata, the font download list, the tags and labels, and then the optional data object. Each
 * entry of that object's items array becomes a PhotoItem, IconItem, PosterBackgroundItem,
 * TextModifyItem or IconModifyItem, and the entries are wrapped with the size, photo count and
 * layout type in a PosterSize. The effect download list is read last. Any JSON or number parse
 * error aborts the whole parse, is logged at debug level, and yields null instead of a partial
 * poster.
 */
package poster;

import android.text.TextUtils;

import com.welvelix.photoeditor.poster.PosterLayoutType;

import effect.EffectDownloadRequest;
import font.DownloadRequest;
import app.editor.item.PosterBackgroundItem;
import app.editor.item.IconItem;
import app.editor.item.IconModifyItem;
import app.editor.item.PhotoItem;
import app.editor.item.TextModifyItem;
import app.core.Logger2;
import model.PosterItem;
import model.PosterSize;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PosterParseUtils {
    public static final Logger2 logger = new Logger2("PosterParseUtils");

    /**
     * The guid argument holds the JSON text that is parsed, while source and isBanner are only
     * passed through to the PosterItem constructor.
     */
    public static PosterItem parsePoster(String source, String guid, boolean isBanner) {
        JSONObject topJSONObject;
        PosterSize sizeItem = null;
        try {
            // Text that is not a JSON object throws JSONException here, which lands in the catch
            // and returns null.
            topJSONObject = new JSONObject(guid);
            // Missing string fields become empty strings and missing booleans become false, so
            // absent metadata never fails the parse.
            boolean isLock = topJSONObject.optBoolean("is_lock");
            String subt = topJSONObject.optString("subt");
            String guid1 = topJSONObject.optString("guid");
            String name = topJSONObject.optString("nick");
            String path = topJSONObject.optString("path");
            String primaryColor = topJSONObject.optString("color_primary");
            String thumbUrl = topJSONObject.optString("url_big_thumb");
            String thumbUrl2 = topJSONObject.optString("url_small_thumb");
            // is_need_show defaults to true when absent, unlike is_lock, while is_recommend
            // defaults to false and ends up in the local isFree.
            boolean isNeedShow = topJSONObject.optBoolean("is_need_show", true);
            boolean isFree = topJSONObject.optBoolean("is_recommend", false);
            JSONArray fontsArray = topJSONObject.optJSONArray("fonts");
            //TextFontDownloadRequests
            ArrayList<DownloadRequest> downloadRequestList = new ArrayList<>();
            // A missing fonts array leaves an empty list, never null; any element that is not an
            // object makes getJSONObject throw, and the whole poster is discarded.
            if (fontsArray != null) {
                for (int i = 0; i < fontsArray.length(); i++) {
                    JSONObject fontJsonObject = fontsArray.getJSONObject(i);
                    String fontName = fontJsonObject.optString("name");
                    String url = fontJsonObject.optString("url");
                    String guid2 = fontJsonObject.optString("guid");
                    DownloadRequest downloadRequest = new DownloadRequest(fontName, url, guid2);
                    downloadRequestList.add(downloadRequest);
                }
            }

            //Tag
            ArrayList<String> tags = new ArrayList<>();
            JSONArray tagsArray = topJSONObject.optJSONArray("tags");
            if (tagsArray != null) {
                for (int i = 0; i < tagsArray.length(); i++) {
                    String tag = tagsArray.getString(i);
                    tags.add(tag);
                }
            }

            //types
            ArrayList<String> categories = new ArrayList<>();
            // Categories are taken from the labels key.
            JSONArray typesArray = topJSONObject.optJSONArray("labels");
            if (typesArray != null) {
                for (int i = 0; i < typesArray.length(); i++) {
                    String type = typesArray.getString(i);
                    categories.add(type);
                }
            }

            // Without a data object sizeItem stays null, and the PosterItem is still built.
            JSONObject dataJSONObject = topJSONObject.optJSONObject("data");
            if (dataJSONObject != null) {
                ArrayList items = new ArrayList<>();
                String dataName = dataJSONObject.optString("name");
                // width, height and photo_count are required numeric strings. A missing key gives
                // an empty string, which parseFloat or parseInt rejects with
                // NumberFormatException, so the poster parses to null; for example width "720.5"
                // gives 720.5f, but photo_count "2.0" fails parseInt.
                float sizeWidth = Float.parseFloat(dataJSONObject.optString("width"));
                float sizeHeight = Float.parseFloat(dataJSONObject.optString("height"));
                int photoCount = Integer.parseInt(dataJSONObject.optString("photo_count"));
                String groupName = dataJSONObject.optString("group_name");
                String layout = dataJSONObject.optString("layout_type");
                JSONArray itemsJsonArray = dataJSONObject.optJSONArray("items");
                if (itemsJsonArray != null) {
                    for (int i = 0; i < itemsJsonArray.length(); i++) {
                        JSONObject itemJsonObject = itemsJsonArray.getJSONObject(i);
                        String pos = itemJsonObject.optString("data_type");
                        String frame = itemJsonObject.optString("frame");
                        String type2 = itemJsonObject.optString("item_type");
                        // Entries whose item_type is empty or missing are skipped.
                        if (TextUtils.isEmpty(type2)) {
                            continue;
                        }

                        // An item_type that matches no case is skipped silently, so the items list
                        // holds only recognised entries.
                        switch (type2) {
                            case "photo":
                                String fitShape = itemJsonObject.optString("filter");
                                String shape = itemJsonObject.optString("with_shape");
                                String bgColor = itemJsonObject.optString("is_hor_flip");
                                // Both flip flags must be integer strings, because an empty or
                                // non-numeric value throws NumberFormatException and discards the
                                // whole poster.
                                int horFlip = Integer.parseInt(bgColor);
                                String bgColor2 = itemJsonObject.optString("is_ver_flip");
                                int verFlip = Integer.parseInt(bgColor2);
                                // Only the exact value 1 means a vertical flip; "0" or "2" give
                                // false.
                                boolean isVFilp = verFlip == 1;
                                PhotoItem photoItem = new PhotoItem(shape, pos, frame, type2, isVFilp);
                                items.add(photoItem);
                                break;
                            case "icon":
                                // optInt yields 0 when is_suspension is missing, so suspension is
                                // off unless the value is 1.
                                int isSuspension1 = itemJsonObject.optInt("is_suspension");
                                boolean isSuspension = isSuspension1 == 1;
                                String icon = itemJsonObject.optString("icon_path");
                                IconItem iconItem = new IconItem(pos, frame, type2, icon, isSuspension);
                                items.add(iconItem);
                                break;
                            case "background":
                                String bgColor3 = itemJsonObject.optString("bg_color");
                                String bgPath = itemJsonObject.optString("bg_path");
                                PosterBackgroundItem backgroundItem2 = new PosterBackgroundItem(pos, frame, type2, bgColor3, bgPath);
                                items.add(backgroundItem2);
                                break;
                            case "textModify":
                                int textRowCount = itemJsonObject.optInt("row_count");
                                int textOrientation = itemJsonObject.optInt("text_orientation");
                                // optDouble yields NaN for a missing line_spacing, and the float
                                // cast keeps it NaN.
                                float posterItemSpace = (float) itemJsonObject.optDouble("line_spacing");
                                int isSuspension2 = itemJsonObject.optInt("is_suspension");
                                boolean isSuspension3 = isSuspension2 == 1;
                                String textLetterSpacingStr = itemJsonObject.optString("char_spacing");
                                // An empty or missing char_spacing falls back to 0, while a
                                // non-numeric value throws and ends the parse.
                                float textSpace = TextUtils.isEmpty(textLetterSpacingStr) ? 0 : Float.parseFloat(textLetterSpacingStr);
                                int textViewWidth = itemJsonObject.optInt("width");
                                int textViewHeight = itemJsonObject.optInt("height");
                                int textLineHeight = itemJsonObject.optInt("line_height");
                                String fontSizeStr = itemJsonObject.optString("font_size");
                                // An empty or missing font_size defaults to 48; "36" gives 36, but
                                // "36.5" throws NumberFormatException.
                                int textDefaultFontSize = TextUtils.isEmpty(fontSizeStr) ? 48 : Integer.parseInt(fontSizeStr);
                                int horAlign = itemJsonObject.optInt("hor_align");
                                int verAlign = itemJsonObject.optInt("ver_align");
                                String textColor = itemJsonObject.optString("text_color");
                                String text = itemJsonObject.optString("text");
                                String textFamily = itemJsonObject.optString("font_family");
                                String fontGuid = itemJsonObject.optString("guid");
                                // An empty or null guid becomes the empty string, so the text item
                                // always receives a non-null font guid.
                                fontGuid = TextUtils.isEmpty(fontGuid) ? "" : fontGuid;
                                String shadowRadiusStr = itemJsonObject.optString("shadow_radius");
                                float textShadowRadius = TextUtils.isEmpty(shadowRadiusStr) ? 0 : Float.parseFloat(shadowRadiusStr);
                                String shadowDxStr = itemJsonObject.optString("shadow_dx");
                                float textShadowDx = TextUtils.isEmpty(shadowDxStr) ? 0 : Float.parseFloat(shadowDxStr);
                                String shadowDyStr = itemJsonObject.optString("shadow_dy");
                                float textShadowDy = TextUtils.isEmpty(shadowDyStr) ? 0 : Float.parseFloat(shadowDyStr);
                                String textShadowColorStr = itemJsonObject.optString("shadow_color");
                                // Shadow radius and offsets default to 0, and the shadow colour to
                                // a fixed string, when their keys are empty or missing.
                                String textShadowColor = TextUtils.isEmpty(textShadowColorStr) ? "00000000" : textShadowColorStr;
                                TextModifyItem textModifyItem = new TextModifyItem(pos, frame, type2
                                        , textFamily
                                        , textRowCount, textOrientation
                                        , posterItemSpace, isSuspension3
                                        , textSpace
                                        , textDefaultFontSize, horAlign
                                        , verAlign, textColor, text, textViewWidth, textViewHeight, textLineHeight, fontGuid, textShadowRadius
                                        ,
                                        textShadowDx, textShadowDy, textShadowColor);
                                items.add(textModifyItem);
                                break;
                            case "iconModify":
                                int isSuspension4 = itemJsonObject.optInt("is_suspension");
                                boolean isSuspension5 = isSuspension4 == 1;
                                String icon2 = itemJsonObject.optString("icon_path");
                                IconModifyItem iconModifyItem = new IconModifyItem(pos, frame, type2, icon2, isSuspension5);
                                items.add(iconModifyItem);
                                break;
                        }
                    }
                }

                // layout_type is matched case-insensitively against the enum names: "fixed" picks
                // FIXED, "Limit" picks LIMIT, and anything else, including an empty value, leaves
                // FREE.
                PosterLayoutType ltype = PosterLayoutType.FREE;
                if (ltype.name().equalsIgnoreCase(layout)) {
                    ltype = PosterLayoutType.FREE;
                }

                if (PosterLayoutType.FIXED.name().equalsIgnoreCase(layout)) {
                    ltype = PosterLayoutType.FIXED;
                }

                if (PosterLayoutType.LIMIT.name().equalsIgnoreCase(layout)) {
                    ltype = PosterLayoutType.LIMIT;
                }

                // The items are kept in the same order as the JSON array.
                PosterSize dataItem = new PosterSize(dataName, groupName, sizeWidth, sizeHeight, photoCount, ltype, items);
                sizeItem = dataItem;
            }

            // Effects are read the same way as fonts, into EffectDownloadRequest objects, and a
            // missing array gives an empty list.
            JSONArray effects = topJSONObject.optJSONArray("effects");
            //EffectSRequests
            ArrayList<EffectDownloadRequest> downloadRequestList2 = new ArrayList<>();
            if (effects != null) {
                for (int i = 0; i < effects.length(); i++) {
                    JSONObject fontJsonObject = effects.getJSONObject(i);
                    String fontName = fontJsonObject.optString("name");
                    String url = fontJsonObject.optString("url");
                    String guid3 = fontJsonObject.optString("guid");
                    EffectDownloadRequest downloadRequest = new EffectDownloadRequest(fontName, url, guid3);
                    downloadRequestList2.add(downloadRequest);
                }
            }

            // This is reached only after every section has parsed, so the caller gets either a
            // complete PosterItem or null.
            return new PosterItem(isLock, source, subt, guid1, name, path, primaryColor, thumbUrl, thumbUrl2, downloadRequestList, sizeItem, downloadRequestList2, isBanner, tags, categories, isNeedShow, isFree);
        } catch (JSONException | NumberFormatException e) {
            // The exception message goes to the debug log, and control falls through to return
            // null.
            logger.debug("==> parse poster error,message:" + e.getMessage());
        }
        return null;
    }
}

/*
 * Keeps the filter catalogue in a JSON file on disk and converts it to and from FilterInfoHolder
 * objects. loadLocalFilterInfo seeds the file from a bundled raw resource on first use, then reads
 * it and hands the text to parseFilterInfo, which builds items through parseFilterItemList,
 * parseFilterItemInfo and parseFilterAdjustInfo. mergeFilterInfo parses a server response, merges
 * it into the local copy and writes the result back through saveFilterInfo. saveFilterInfo
 * serializes with filterItemsToJson, which uses the same keys the parsers read. All members are
 * static and share only the logger and the file paths from PathHelper.
 */
package com.welvelix.photoeditor.main.ui.view.edittoolbar.filter;

import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.Logger2;
import filterinfo.FilterInfoHolder;
import app.util.PathHelper;
import app.utils.RawResourceIo;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.model.AssetsDirDataType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.bean.FilterAdjustInfo;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.bean.FilterItemInfo;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 1. 提供解析JSON文件及获取本地FilterInfo的方法</br>
 * 2. 提供存储FilterInfo至本地的方法</br>
 * 3. 提供合并服务端返回的FilterInfo数据的方法</br>
 */
public final class FilterInfoManager {

    public static final Logger2 logger = Logger2.forClass(FilterInfoManager.class);


    /**
     * callback must be a FilterRequestCallback, or the cast throws ClassCastException. An
     * empty or unparseable string reports onFailure.
     */
    public static void mergeFilterInfo(final String jsonString, final FilterLoadCallback callback, final Context context) {
        // Each return path in this method calls the callback once: onFailure for bad input or a
        // failed save, otherwise onSuccess with the holder that was just written to disk.
        if (jsonString == null || jsonString.isEmpty()) {
            ((FilterRequestCallback) callback).onFailure();
            return;
        }
        // new info from server
        final FilterInfoHolder newFilterInfo = parseFilterInfo(jsonString);
        // A body that is not valid JSON is reported as a failure before the local file is read or
        // changed.
        if (newFilterInfo == null) {
            ((FilterRequestCallback) callback).onFailure();
            return;
        }

        // old info from local file
        final FilterInfoHolder oldFilterInfo = loadLocalFilterInfo(context);
        // There is no readable local copy because seeding or parsing failed, so the server list
        // becomes the whole catalogue once it is sorted and saved.
        if (oldFilterInfo == null) {
            Collections.sort(newFilterInfo.items);
            if (FilterInfoManager.saveFilterInfo(newFilterInfo)) {
                ((FilterRequestCallback) callback).onSuccess(newFilterInfo);
            } else {
                ((FilterRequestCallback) callback).onFailure();
            }
            return;
        }

        // Update baseUrl.
        oldFilterInfo.baseUrl = newFilterInfo.baseUrl;

        // The merge edits the local holder's list in place and matches items by id with nested
        // loops, so the cost grows with the product of the two list sizes. Example: local
        // [A(isLocal), B, C] and server [B, D] give this result. C is dropped, A survives because
        // isLocal is true, B takes the server's fields, D is appended, and the list is then
        // sorted.
        final List<FilterItemInfo> oldItemList = oldFilterInfo.items;
        final List<FilterItemInfo> newItemList = newFilterInfo.items;

        // Remove non-local items that are no longer present on the server.
        final ArrayList<FilterItemInfo> removeList = new ArrayList<>();
        for (FilterItemInfo oldItemInfo : oldItemList) {
            boolean isExist = false;
            // Null local entries are skipped here, so they are never put in removeList and stay in
            // the list.
            if (oldItemInfo == null) continue;
            for (FilterItemInfo newItemInfo : newItemList) {
                if (newItemInfo == null) continue;
                if (oldItemInfo.getId().equals(newItemInfo.getId())) {
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                if (!oldItemInfo.isLocal()) {
                    removeList.add(oldItemInfo);
                }
            }
        }
        // Removal happens after the loop because removing from the list inside its own for-each
        // loop would throw ConcurrentModificationException.
        oldItemList.removeAll(removeList);

        // Update existing items from the server data and collect new ones.
        final ArrayList<FilterItemInfo> addList = new ArrayList<>();
        // Only the first local item with a matching id is updated. New items go into addList and
        // are appended after the loop, so two server items that share an id not stored locally are
        // both added.
        for (FilterItemInfo newItemInfo : newItemList) {
            if (newItemInfo == null) continue;
            boolean isExist = false;
            for (FilterItemInfo oldItemInfo : oldItemList) {
                if (oldItemInfo == null) continue;
                if (newItemInfo.getId().equals(oldItemInfo.getId())) {
                    isExist = true;
                    // Every server-driven field is overwritten. The local copy keeps its id,
                    // isLocal and tags, and the item's own baseUrl is left as it was loaded.
                    oldItemInfo.setGuid(newItemInfo.getGuid());
                    oldItemInfo.setType(newItemInfo.getType());
                    oldItemInfo.setName(newItemInfo.getName());
                    oldItemInfo.setPriority(newItemInfo.getPriority());
                    oldItemInfo.setVertexShader(newItemInfo.getVertexShader());
                    oldItemInfo.setFragmentShader(newItemInfo.getFragmentShader());
                    oldItemInfo.setCanAdjust(newItemInfo.isCanAdjust());
                    oldItemInfo.setAdjustInfoList(newItemInfo.getAdjustInfoList());
                    oldItemInfo.setThumbUrl(newItemInfo.getThumbUrl());
                    oldItemInfo.setHasRawImg(newItemInfo.isHasRawImg());
                    oldItemInfo.setRawImgUrl(newItemInfo.getRawImgUrl());
                    oldItemInfo.setPro(newItemInfo.isPro());
                    oldItemInfo.setExtra(newItemInfo.getExtra());
                    break;
                }
            }
            if (!isExist) {
                addList.add(newItemInfo);
            }
        }
        oldItemList.addAll(addList);
        // Sorting uses FilterItemInfo's natural ordering. Only the holder's baseUrl changed above;
        // parseFilterInfo copies it onto each item the next time the saved file is loaded.
        Collections.sort(oldFilterInfo.items);

        if (FilterInfoManager.saveFilterInfo(oldFilterInfo)) {
            ((FilterRequestCallback) callback).onSuccess(oldFilterInfo);
        } else {
            ((FilterRequestCallback) callback).onFailure();
        }
    }


    // 解析FilterAdjustInfo ------------------------------------------------------------------------
    @Nullable
    public static FilterAdjustInfo parseFilterAdjustInfo(@Nullable final JSONObject jsonObject) {
        if (jsonObject == null) {
            logger.debug("jsonObject == null");
            return null;
        }
        // optString turns a JSON number into text, so numeric and string values both parse. A
        // missing bound becomes 0. A null or non-numeric value makes the entry unparseable, and
        // null is returned.
        try {
            return new FilterAdjustInfo(
                    jsonObject.optString("type"),
                    Float.parseFloat(jsonObject.optString("minimum", "0")),
                    Float.parseFloat(jsonObject.optString("maximum", "0")),
                    Float.parseFloat(jsonObject.optString("best", "0")));
        } catch (NumberFormatException e) {
            logger.error("parseFilterAdjustInfo ===> " + e.getMessage(), null);
            return null;
        }
    }

    @Nullable
    public static FilterAdjustInfo findAdjustInfo(@Nullable FilterItemInfo filterItemInfo, @NonNull String type) {
        // Returns the first adjust entry whose type equals the given type. Returns null when the
        // item is null or no entry matches.
        if (filterItemInfo == null) return null;
        List<FilterAdjustInfo> list = filterItemInfo.getAdjustInfoList();
        FilterAdjustInfo adjustInfo = null;
        for (FilterAdjustInfo info : list) {
            if (type.equals(info.getType())) {
                adjustInfo = info;
                break;
            }
        }
        return adjustInfo;
    }






    // 读取本地的FilterInfo缓存文件，若文件不存在，先从raw文件复制
    @Nullable
    public static FilterInfoHolder loadLocalFilterInfo(@NonNull final Context context) {
        File targetFile = PathHelper.getFilterInfoFile();

        // On first use the file is seeded from the bundled raw filter_info resource, so later
        // loads and merges have a local copy to start from.
        if (!targetFile.exists()) {
            logger.debug("targetFile not exist");
            boolean isSuccess = RawResourceIo.copyRawToFile(context, R.raw.filter_info, targetFile);
            if (!isSuccess) {
                logger.error("transformRawToFile error", null);
                return null;
            }
        }

        // Covers a copy that reports success but leaves no file at the path.
        if (!targetFile.exists()) {
            logger.debug("targetFile is not exist");
            return null;
        }

        // If reading fails, filterInfoJson stays null and parseFilterInfo turns that into a null
        // result.
        String filterInfoJson = null;
        try (FileInputStream inputStream = new FileInputStream(targetFile)) {
            filterInfoJson = readStreamToString(inputStream);
        } catch (IOException e) {
            logger.error("getFilterInfoFromFile ===> " + e.getMessage(), null);
        }
        return parseFilterInfo(filterInfoJson);
    }

    // 解析FilterInfo ------------------------------------------------------------------------------
    @Nullable
    public static FilterInfoHolder parseFilterInfo(@Nullable final String jsonString) {
        if (jsonString == null || jsonString.isEmpty()) {
            logger.debug("json is empty");
            return null;
        }
        try {
            final JSONObject jsonObject = new JSONObject(jsonString);
            FilterInfoHolder filterInfo = new FilterInfoHolder();
            // A missing base_url falls back to a fixed default. The value is then copied onto
            // every parsed item below.
            String baseUrl = jsonObject.optString("base_url", "https://assets.example");
            filterInfo.baseUrl = baseUrl;

            // A missing items key, or one that is not an array, yields an empty list rather than
            // null.
            ArrayList<FilterItemInfo> items = parseFilterItemList(jsonObject.optJSONArray("items"));
            for (FilterItemInfo info : items) {
                info.setBaseUrl(baseUrl);
            }
            filterInfo.items = items;
            return filterInfo;
        } catch (JSONException e) {
            // Only malformed top-level JSON reaches this branch, because parseFilterItemList
            // catches its own JSONException.
            logger.error("getFilterInfoFromFile ===> " + e.getMessage(), null);
            return null;
        }
    }

    @Nullable
    public static FilterItemInfo parseFilterItemInfo(@Nullable final JSONObject jsonObject) {
        if (jsonObject == null) {
            logger.debug("jsonObject == null");
            return null;
        }
        // Missing keys take the org.json defaults: an empty string for text, 0 for priority and
        // false for flags. A sparse entry therefore still yields an item.
        FilterItemInfo info = new FilterItemInfo(
                jsonObject.optString("id"),
                jsonObject.optString("guid"),
                jsonObject.optString("type"),
                jsonObject.optString("name"),
                jsonObject.optInt("priority"),
                jsonObject.optBoolean("is_pro"),
                jsonObject.optBoolean("is_local"));
        info.setVertexShader(jsonObject.optString("vertex_shader"));
        info.setFragmentShader(jsonObject.optString("fragment_shader"));

        info.setCanAdjust(jsonObject.optBoolean("can_adjust"));
        JSONArray jsonArray = jsonObject.optJSONArray("adjust_info_list");
        // adjust_info_list
        ArrayList<FilterAdjustInfo> adjustList = new ArrayList<>();
        if (jsonArray == null) {
            logger.debug("jsonArray == null");
        } else {
            // An element that is not an object makes getJSONObject throw, which ends the loop but
            // keeps the entries parsed before it. Entries that parseFilterAdjustInfo rejects are
            // skipped one at a time.
            try {
                final int arrayLen = jsonArray.length();
                for (int i = 0; i < arrayLen; i++) {
                    final FilterAdjustInfo item = parseFilterAdjustInfo(jsonArray.getJSONObject(i));
                    if (item != null) {
                        adjustList.add(item);
                    }
                }
            } catch (JSONException e) {
                logger.error("getFilterAdjustInfoListFromJson ===> " + e.getMessage(), null);
            }
        }
        info.setAdjustInfoList(adjustList);
        // adjust_info_list end

        info.setThumbUrl(jsonObject.optString("thumb_url"));
        info.setHasRawImg(jsonObject.optBoolean("has_raw_img"));
        info.setRawImgUrl(jsonObject.optString("raw_img_url"));

        // tags
        ArrayList<String> tagsList = new ArrayList<>();
        JSONArray jsonArrayTag = jsonObject.optJSONArray("tags");
        if (jsonArrayTag != null) {
            final int arrayLen = jsonArrayTag.length();
            for (int i = 0; i < arrayLen; i++) {
                // optString turns an element that is not a string into text, so a numeric tag is
                // stored as its string form.
                final String value = jsonArrayTag.optString(i);
                if (value != null) {
                    tagsList.add(value);
                }
            }
        }
        info.setTags(tagsList);
        // tags end

        info.setExtra(jsonObject.optString("extra"));
        return info;
    }

    @NonNull
    public static ArrayList parseFilterItemList(@Nullable final JSONArray jsonArray) {
        ArrayList<FilterItemInfo> filterItemList = new ArrayList<>();
        if (jsonArray == null) {
            logger.debug("jsonArray == null");
            return filterItemList;
        }
        // As with the adjust list, an element that is not an object stops parsing at that index,
        // and the items already read are returned.
        try {
            final int arrayLen = jsonArray.length();
            for (int i = 0; i < arrayLen; i++) {
                final FilterItemInfo item = parseFilterItemInfo(jsonArray.getJSONObject(i));
                if (item != null) {
                    filterItemList.add(item);
                }
            }
        } catch (JSONException e) {
            logger.error("getFilterItemListFromJson ===> " + e.getMessage(), null);
        }
        return filterItemList;
    }


    // 保存FilterInfo ------------------------------------------------------------------------------
    @NonNull
    public static JSONArray filterItemsToJson(@NonNull List<FilterItemInfo> filterItemInfoList) throws JSONException {
        // Writes the same keys that parseFilterItemInfo reads, so parseFilterInfo can read the
        // saved file back. Null items, null adjust entries and null tags are skipped.
        final JSONArray jsonArray = new JSONArray();
        for (FilterItemInfo item : filterItemInfoList) {
            if (item == null) continue;

            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", item.getId());
            jsonObject.put("guid", item.getGuid());
            jsonObject.put("type", item.getType());
            jsonObject.put("name", item.getName());
            jsonObject.put("priority", item.getPriority());
            jsonObject.put("is_pro", item.isPro());
            jsonObject.put("is_local", item.isLocal());
            jsonObject.put("vertex_shader", item.getVertexShader());
            jsonObject.put("fragment_shader", item.getFragmentShader());

            jsonObject.put("can_adjust", item.isCanAdjust());
            final List<FilterAdjustInfo> adjustInfoList = item.getAdjustInfoList();
            JSONArray adjustArray = new JSONArray();
            for (FilterAdjustInfo info : adjustInfoList) {
                if (info == null) continue;
                final JSONObject jsonObjectAdjust = new JSONObject();
                jsonObjectAdjust.put("type", info.getType());
                // The bounds are written as JSON numbers. parseFilterAdjustInfo reads them back
                // through optString and Float.parseFloat.
                jsonObjectAdjust.put("minimum", info.getMinimum());
                jsonObjectAdjust.put("maximum", info.getMaximum());
                jsonObjectAdjust.put("best", info.getBest());
                adjustArray.put(jsonObjectAdjust);
            }
            jsonObject.put("adjust_info_list", adjustArray);
            jsonObject.put("thumb_url", item.getThumbUrl());
            jsonObject.put("has_raw_img", item.isHasRawImg());
            jsonObject.put("raw_img_url", item.getRawImgUrl());

            JSONArray tagsArray = new JSONArray();
            for (String tag : item.getTags()) {
                if (tag == null) continue;
                tagsArray.put(tag);
            }
            jsonObject.put("tags", tagsArray);
            jsonObject.put("extra", item.getExtra());

            jsonArray.put(jsonObject);
        }
        return jsonArray;
    }

    @NonNull
    public static String readStreamToString(@NonNull final FileInputStream fileInputStream) {
        StringBuilder result = new StringBuilder();
        // Lines are joined without separators, so the file's line breaks are dropped. The text is
        // decoded with the platform default charset, the same charset the writer in saveFilterInfo
        // uses.
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream))) {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                result.append(line);
            }
        } catch (IOException e) {
            logger.error("getJsonStringFromInputStream ===> " + e.getMessage(), null);
        }
        return result.toString();
    }


    @DrawableRes
    public static int getFilterDrawableRes(@NonNull final String filterType) {

        // Matching is exact and case-sensitive, so "toon" falls through to the default drawable.
        switch(filterType) {

            // BLUR
            case "BILATERAL_BLUR": return R.drawable.filter_hs01_bilateral_blur_50;
            case "GAUSSIAN_BLUR" : return R.drawable.filter_hs04_gaussian_blur_80;
            case "ZOOM_BLUR"     : return R.drawable.filter_hs06_zoom_blur;
            // STYLE
            case "TOON"          : return R.drawable.filter_dw01_toon_20;
            case "SKETCH"        : return R.drawable.filter_dw05_sketch;
            case "CGA_COLORSPACE": return R.drawable.filter_dw06_cga_color_space;

            // MK
            case "GAMMA"         : return R.drawable.filter_mk01_gamma_48;
            case "CONTRAST"      : return R.drawable.filter_mk02_contrast_64;
            case "POSTERIZE"     : return R.drawable.filter_mk03_posterize_47;
            case "WHITE_BALANCE" : return R.drawable.filter_mk04_white_balance_44;
            case "SATURATION"    : return R.drawable.filter_mk05_saturation_20;
            case "SEPIA"         : return R.drawable.filter_mk06_sepia_27;
            // FD
            case "LOOKUP_FD1"    : return R.drawable.filter_fd01_lookup;
            case "LOOKUP_FD2"    : return R.drawable.filter_fd02_lookup;
            case "LOOKUP_FD3"    : return R.drawable.filter_fd03_lookup;
            case "LOOKUP_FD4"    : return R.drawable.filter_fd04_lookup;
            case "LOOKUP_FD5"    : return R.drawable.filter_fd05_lookup;
            // BS
            case "LOOKUP_BS01"   : return R.drawable.filter_bs01_lookup_bright;
            case "LOOKUP_BS02"   : return R.drawable.filter_bs02_lookup_warm;
            case "LOOKUP_BS03"   : return R.drawable.filter_bs03_lookup_cool;
            case "LOOKUP_BS04"   : return R.drawable.filter_bs04_lookup_dramatic;
            case "LOOKUP_BS05"   : return R.drawable.filter_bs05_lookup_dramatic_warm;
            case "LOOKUP_BS06"   : return R.drawable.filter_bs06_lookup_dramatic_cool;
            case "LOOKUP_BS07"   : return R.drawable.filter_bs07_lookup_moon;
            case "LOOKUP_BS08"   : return R.drawable.filter_bs08_lookup_silver_tone;
            case "LOOKUP_BS09"   : return R.drawable.filter_bs09_lookup_noir;
            // OG
            case "LOOKUP_AMATORKA"  : return R.drawable.filter_og01_lookup_amatorka;
            case "BLEND_CHROMA_KEY" : return R.drawable.filter_og02_blend_chroma_key;
            case "BLEND_LIGHTEN"    : return R.drawable.filter_og03_blend_lighten;
            case "BLEND_OVERLAY"    : return R.drawable.filter_og04_blend_overlay;
            case "BLEND_EXCLUSION"  : return R.drawable.filter_og05_blend_exclusion;
            case "BLEND_SCREEN"     : return R.drawable.filter_og06_blend_screen;
            // HS
            case "VIBRANCE"         : return R.drawable.filter_hs02_vibrance_63;
            case "BULGE_DISTORTION" : return R.drawable.filter_hs03_bulge_distortion_60;
            case "PIXELATION"       : return R.drawable.filter_hs05_pixelation_10;
            // DW
            case "BLEND_ADD"        : return R.drawable.filter_dw03_blend_add;
            case "BLEND_COLOR"      : return R.drawable.filter_dw04_blend_color;
            // ORIGINAL and unknown types
            default: return R.drawable.filter_original;
        }
    }


    /**
     * The outcome of a filter list request. mergeFilterInfo casts it to FilterRequestCallback.
     */
    public interface FilterLoadCallback {
        void onFailure();

        void onSuccess(@NonNull FilterInfoHolder filterInfoHolder);
    }


    /**
     * The existing file is renamed to a backup before writing, so a failed write can put the
     * previous file back. Returns false without touching the disk when serialization fails, and
     * also returns false if the existing file cannot be moved aside.
     */
    public static boolean saveFilterInfo(@NonNull final FilterInfoHolder filterInfo) {
        String jsonString = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("base_url", filterInfo.baseUrl);
            jsonObject.put("items", filterItemsToJson(filterInfo.items));
            jsonString = jsonObject.toString();
        } catch (JSONException e) {
            logger.error(e.getMessage(), null);
        }

        if (jsonString == null || jsonString.isEmpty()) {
            return false;
        }
        File targetFile = PathHelper.getFilterInfoFile();
        File backUpFile = new File(PathHelper.getSourceDir(AssetsDirDataType.FILTER), "filter_info.backup");
        if (targetFile.exists()) {
            boolean isSuccess = targetFile.renameTo(backUpFile);
            if (!isSuccess) {
                logger.info("saveJsonToFile ===> rename to backUpFile: error");
                return false;
            }
        }

        boolean isSuccess = false;
        // FileOutputStream creates or truncates the target. Any IOException leaves isSuccess false
        // and leads to the restore branch below.
        try (BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(targetFile)))) {
            bufferedWriter.write(jsonString);
            bufferedWriter.flush();
            isSuccess = true;
        } catch (IOException e) {
            logger.error("saveJsonToFile ===> " + e.getMessage(), null);
        }

        if (isSuccess) {
            // If the backup cannot be deleted, this is only logged and the save still counts as
            // successful.
            if (backUpFile.exists()) {
                boolean isSuccessDelete = backUpFile.delete();
                if (!isSuccessDelete) {
                    logger.info("saveJsonToFile ===> delete backUpFile: error");
                }
            }
            return true;
        } else {
            // Restore the previous file from the backup.
            if (targetFile.exists()) {
                // File.renameTo may fail when the destination exists, so the partly written target
                // is removed before the backup is renamed back.
                boolean isSuccessDelete = targetFile.delete();
                if (!isSuccessDelete) {
                    logger.info("saveJsonToFile ===> delete targetFile: error");
                }
            }
            if (backUpFile.exists()) {
                boolean isSuccessRename = backUpFile.renameTo(targetFile);
                if (!isSuccessRename) {
                    logger.info("saveJsonToFile ===> rename to targetFile: error");
                }
            }
            // Restore failures are only logged, and the caller sees false either way.
            return false;
        }
    }

}

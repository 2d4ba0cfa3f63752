/*
 * Loads, parses, saves and rewrites the frame catalog JSON, which holds a base_url, a groups array
 * and an items array. parseFrameInfo turns text into a FrameGroupBundle, and groupsToJson and
 * itemsToJson write the same keys back. handleFrameInfoResponse uses both to replace the catalog
 * file on disk, then passes the bundle to the requesting FrameModelItem on its main handler.
 * loadFrameInfo reads that same file and seeds it from a bundled raw resource the first time.
 * getInstance returns one shared manager, which holds lifecycle-keyed callbacks that
 * removeDestroyedOwners prunes.
 */
package com.welvelix.photoeditor.components.frame;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.components.frame.bean.FrameGroupInfo;
import com.welvelix.photoeditor.components.frame.bean.FrameItemInfo;
import com.welvelix.photoeditor.components.frame.bean.FramePictureItemInfo;
import com.welvelix.photoeditor.main.model.AssetsDirDataType;

import app.frame.data.FrameGroupBundle;
import app.core.Logger2;
import app.utils.RawResourceIo;
import app.util.PathHelper;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FrameInfoManager {
    public static final Logger2 logger = Logger2.forClass(FrameInfoManager.class);
    /**
     * volatile is needed for the double-checked locking in getInstance, so that no thread sees a
     * half-built instance.
     */
    public static volatile FrameInfoManager instance;
    @NonNull
    public final HashMap<LifecycleOwner, FrameInfoCallback> listeners = new HashMap<>();
    @NonNull
    public final ArrayList<FrameItemInfo> frameItems = new ArrayList<>();
    @Nullable
    public FrameItemInfo currentItem = null;
    /** The category list that frame thumbnails take their colors from, filled on first use. */
    public final ArrayList categoryList = new ArrayList();

    /**
     * Parses a server reply, saves it in a rebuilt form to the catalog file and reports to the
     * callback, which must be a RequestAllFramesCallback or the cast throws ClassCastException.
     * Null or empty text, unparsable JSON, failed serialization and a failed save all end in
     * onFailure; only a save that succeeds posts onFrameInfoLoaded.
     */
    public static void handleFrameInfoResponse(FrameInfoManager manager, String json, RequestCallback callback) {
        if (json != null && !json.isEmpty()) {
            FrameGroupBundle bundle = parseFrameInfo(json);
            if (bundle != null) {
                String content;
                try {
                    // Rebuilding the JSON from the bundle keeps only the keys parseFrameInfo
                    // reads, so the saved file parses back the same way; bundle.name is written
                    // under base_url.
                    JSONObject object = new JSONObject();
                    object.put("base_url", bundle.name);
                    object.put("groups", groupsToJson(bundle.groups));
                    object.put("items", itemsToJson(bundle.items));
                    content = object.toString();
                } catch (JSONException e) {
                    logger.error("transformInfoToString :" + e.getMessage(), null);
                    content = null;
                }
                boolean saved = false;
                if (content != null && !content.isEmpty()) {
                    File targetFile = PathHelper.getFrameInfoFile();
                    File backupFile = new File(PathHelper.getSourceDir(AssetsDirDataType.FRAME), "frame_info.backup");
                    // Keep the old file as a backup so it can be restored if writing fails
                    if (targetFile.exists() && !targetFile.renameTo(backupFile)) {
                        // If the old file cannot be moved aside, nothing is written, saved stays
                        // false and the callback gets onFailure.
                        logger.warn("saveJsonToFile ===> rename to backUpFile: error", null);
                    } else {
                        boolean written = false;
                        try (BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(targetFile)))) {
                            writer.write(content);
                            writer.flush();
                            written = true;
                        } catch (IOException e) {
                            logger.error("saveJsonToFile ===> " + e.getMessage(), null);
                        }
                        if (written) {
                            if (backupFile.exists() && !backupFile.delete()) {
                                logger.warn("saveJsonToFile ===> delete backUpFile: error", null);
                            }
                            saved = true;
                        } else {
                            // After a failed write, the partial target is deleted and any backup
                            // is moved back, so the previous catalog survives.
                            if (targetFile.exists() && !targetFile.delete()) {
                                logger.warn("saveJsonToFile ===> delete targetFile: error", null);
                            }
                            if (backupFile.exists() && !backupFile.renameTo(targetFile)) {
                                logger.warn("saveJsonToFile ===> rename to targetFile: error", null);
                            }
                        }
                    }
                }
                if (saved) {
                    RequestAllFramesCallback requestCallback = (RequestAllFramesCallback) callback;
                    FrameModelItem.LOG.debug("RequestAllFramesCall onSuccess");
                    // onFrameInfoLoaded runs on the thread of the model item's main handler, not
                    // on the caller's thread.
                    requestCallback.modelItem.mainHandler.post(() -> requestCallback.modelItem.onFrameInfoLoaded(bundle));
                } else {
                    ((RequestAllFramesCallback) callback).onFailure();
                }
            } else {
                ((RequestAllFramesCallback) callback).onFailure();
            }
        } else {
            ((RequestAllFramesCallback) callback).onFailure();
        }
    }

    /**
     * Removes the downloaded zip and the extracted frame file for one guid. Either may be absent,
     * and a failed delete is only logged, so the caller gets no signal.
     */
    public static void deleteFrameFiles(@NonNull String guid) {
        File zipFile = PathHelper.getTempZipFile(guid);
        if (zipFile.exists()) {
            if (!zipFile.delete()) {
                logger.error("delete zip file error", null);
            }
        }
        File unZipFile = PathHelper.getFrameFile(guid);
        if (unZipFile.exists()) {
            if (!unZipFile.delete()) {
                logger.error("delete unzip file error", null);
            }
        }
    }

    /**
     * Returns the parsed catalog from the frame info file, or null if the file cannot be seeded,
     * read or parsed.
     */
    @Nullable
    public static FrameGroupBundle loadFrameInfo(@NonNull Context context) {
        File targetFile = PathHelper.getFrameInfoFile();
        if (!targetFile.exists()) {
            logger.debug("targetFile not exist");
            // On the first run, the file is seeded from the bundled R.raw.frame_info resource.
            boolean copyResult = RawResourceIo.copyRawToFile(context, R.raw.frame_info, targetFile);
            if (!copyResult) {
                logger.error("transformRawToFile error", null);
                return null;
            }
        }

        // Checked again so the read never runs while the file is absent, even after a copy that
        // reported success.
        if (!targetFile.exists()) {
            logger.debug("targetFile is not exist");
            return null;
        }
        return parseFrameInfo(readFileToString(targetFile));
    }

    /**
     * Maps a picture slot's position name to a corner index, going clockwise from top-left:
     * top_left 0, top_right 1, bottom_right 2, bottom_left 3. Any other value, including an empty
     * string, gives 0, the same as top_left. The position must not be null, because a switch on a
     * null String throws NullPointerException.
     */
    public static int getPositionCode(@NonNull FramePictureItemInfo info) {
        int code = 0;
        String position = info.getPosition();
        switch (position) {
            case "top_left":
                code = 0;
                break;
            case "bottom_left":
                code = 3;
                break;
            case "top_right":
                code = 1;
                break;
            case "bottom_right":
                code = 2;
                break;
            default:
                break;
        }
        return code;
    }

    @NonNull
    public static FrameInfoManager getInstance() {
        if (instance == null) {
            synchronized (FrameInfoManager.class) {
                if (instance == null) {
                    instance = new FrameInfoManager();
                }
            }
        }
        return instance;
    }

    @Nullable
    public static String readFileToString(@NonNull File file) {
        try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(file)))) {
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                stringBuilder.append(line);
            }
            return stringBuilder.toString();
        } catch (IOException e) {
            logger.error("getJsonStringFromFile: " + e.getMessage(), null);
            return null;
        }
    }

    @NonNull
    public static ArrayList<FrameItemInfo> parseFrameItems(@Nullable JSONArray array) {
        ArrayList<FrameItemInfo> frameItems = new ArrayList<>();
        if (array == null) {
            return frameItems;
        }

        int count = array.length();
        for (int i = 0; i < count; i++) {
            FrameItemInfo info = parseFrameItem(array.optJSONObject(i));
            if (info != null) {
                frameItems.add(info);
            }
        }

        return frameItems;
    }

    @Nullable
    private static FrameItemInfo parseFrameItem(@Nullable JSONObject object) {
        if (object == null) {
            return null;
        }

        String guid = object.optString("guid");
        String groupGuid = object.optString("group_guid");
        String thumbUrl = object.optString("thumb_url");
        String zipUrl = object.optString("zip_url");
        boolean isLock = object.optBoolean("is_lock");
        boolean isPublish = object.optBoolean("is_publish");
        ArrayList<String> tagList = new ArrayList<>();
        JSONArray tags = object.optJSONArray("tags");
        if (tags != null) {
            int count = tags.length();
            for (int i = 0; i < count; i++) {
                tagList.add(tags.optString(i));
            }
        }
        return new FrameItemInfo(guid, groupGuid, thumbUrl, zipUrl, isLock, isPublish, tagList);
    }

    @NonNull
    public static ArrayList<FramePictureItemInfo> parseFramePictureItems(@Nullable JSONArray array) {
        ArrayList<FramePictureItemInfo> infoList = new ArrayList<>();
        if (array == null) {
            return infoList;
        }

        int count = array.length();
        FramePictureItemInfo info;
        for (int i = 0; i < count; i++) {
            info = parseFramePictureItem(array.optJSONObject(i));
            if (info != null) {
                infoList.add(info);
            }
        }
        return infoList;
    }

    @Nullable
    private static FramePictureItemInfo parseFramePictureItem(@Nullable JSONObject object) {
        if (object == null) {
            return null;
        }

        String position = object.optString("position");
        String path = object.optString("path");
        float wRatio = (float) object.optDouble("width_ratio");
        float hRatio = (float) object.optDouble("height_ratio");
        float ratio = (float) object.optDouble("w_h_ratio");
        return new FramePictureItemInfo(position, path, wRatio, hRatio, ratio);
    }

    @NonNull
    public static JSONArray groupsToJson(@NonNull List<FrameGroupInfo> groups) throws JSONException {
        JSONArray array = new JSONArray();
        for (FrameGroupInfo info : groups) {
            if (info == null) {
                continue;
            }
            JSONObject object = new JSONObject();
            object.put("guid", info.groupGuid);
            object.put("group_name", info.groupName);
            object.put("group_thumb_url", info.thumbUrl);
            array.put(object);
        }
        return array;
    }

    @NonNull
    public static JSONArray itemsToJson(@NonNull List<FrameItemInfo> items) throws JSONException {
        JSONArray array = new JSONArray();
        for (FrameItemInfo info : items) {
            if (info == null) {
                continue;
            }
            JSONObject object = new JSONObject();
            object.put("guid", info.getGuid());
            object.put("group_guid", info.getGroupGuid());
            object.put("thumb_url", info.getThumbUrl());
            object.put("zip_url", info.getZipUrl());
            object.put("is_lock", info.isLock());
            object.put("is_publish", info.isPublish());
            JSONArray tagArray = new JSONArray();
            for (String tag : info.getTagList()) {
                if (tag == null) {
                    continue;
                }
                tagArray.put(tag);
            }
            object.put("tags", tagArray);
            array.put(object);
        }
        return array;
    }

    @Nullable
    public static FrameGroupBundle parseFrameInfo(@Nullable String content) {
        if (content == null || content.isEmpty()) {
            return null;
        }

        try {
            JSONObject object = new JSONObject(content);
            ArrayList<FrameItemInfo> items = parseFrameItems(object.optJSONArray("items"));
            String base_url = object.optString("base_url");
            for (FrameItemInfo itemInfo : items) {
                itemInfo.setBaseUrl(base_url);
            }
            ArrayList<FrameGroupInfo> groups = parseFrameGroups(object.optJSONArray("groups"));
            return new FrameGroupBundle(base_url, groups, items);
        } catch (JSONException e) {
            logger.error("transformJsonToFrameInfo: " + e.getMessage(), null);
        }
        return null;
    }

    @NonNull
    private static ArrayList<FrameGroupInfo> parseFrameGroups(@Nullable JSONArray array) {
        ArrayList<FrameGroupInfo> frameGroups = new ArrayList<>();
        if (array == null) {
            return frameGroups;
        }

        int count = array.length();
        for (int i = 0; i < count; i++) {
            FrameGroupInfo info = parseFrameGroup(array.optJSONObject(i));
            if (info != null) {
                frameGroups.add(info);
            }
        }

        return frameGroups;
    }

    @Nullable
    private static FrameGroupInfo parseFrameGroup(@Nullable JSONObject object) {
        if (object == null) {
            return null;
        }

        String groupGuid = object.optString("guid");
        String groupName = object.optString("group_name");
        String thumbUrl = object.optString("group_thumb_url");
        return new FrameGroupInfo(groupGuid, groupName, thumbUrl);
    }

    /**
     * Keeps only the listeners whose owner's lifecycle has not reached DESTROYED. The survivors
     * are copied to a new map and swapped in, because removing from listeners while iterating over
     * its entry set would throw ConcurrentModificationException.
     */
    public final void removeDestroyedOwners() {
        if (listeners.size() == 0) {
            return;
        }

        HashMap<LifecycleOwner, FrameInfoCallback> newItems = new HashMap<>();
        for (Map.Entry<LifecycleOwner, FrameInfoCallback> entry : listeners.entrySet()) {
            if (entry == null) {
                continue;
            }

            if (entry.getKey().getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                newItems.put(entry.getKey(), entry.getValue());
            }
        }
        listeners.clear();
        listeners.putAll(newItems);
    }

    public interface FrameInfoCallback {

        void onSuccess(@NonNull FrameItemInfo frameInfo);

        void onFailure();
    }

    /**
     * A marker with no methods; handleFrameInfoResponse casts it to RequestAllFramesCallback to
     * reach onFailure and the model item.
     */
    public interface RequestCallback {

    }
}

/*
 * Holds LiveData state for a custom sticker screen. On construction it loads the saved sticker
 * list from custom_tree.json in the sticker source directory on a background thread.
 * loadCustomStickers checks that the file exists, with a content-resolver probe on Android Q and
 * later, then reads the file fully into memory. It decodes the bytes to a string, parses them with
 * Gson through StickerListTypeToken and posts any non-empty result to stickers. addGuid appends to
 * the guids list and republishes it, while the other LiveData fields get only their initial values
 * in this class.
 */
package app.resource;

import android.content.res.AssetFileDescriptor;
import android.graphics.Path;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.editor.StickerView;
import app.util.PathHelper;

import com.google.gson.Gson;
import com.welvelix.photoeditor.main.model.AssetsDirDataType;
import com.welvelix.photoeditor.main.model.data.CustomStickerData;

import java.util.Optional;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CustomStickerViewModel extends ViewModel {
    public static final int DEFAULT_INDEX = 0;

    public final Gson gson = new Gson();
    /**
     * A cached pool creates threads on demand and reuses idle ones, so the one load task submitted
     * by the constructor runs without waiting.
     */
    public final ExecutorService executor = Executors.newCachedThreadPool();

    public final MutableLiveData<List<CustomStickerData>> stickers;
    public final MutableLiveData<List<String>> guids;
    public final MutableLiveData<Boolean> loading;
    public final MutableLiveData<PagingState> paging;
    public final MutableLiveData<StickerView> uiState;
    public final MutableLiveData<List<Pair<Path, Integer>>> paths;
    public final MutableLiveData<Boolean> enabled;

    public StickerCallback callback;

    public CustomStickerViewModel() {
        stickers = new MutableLiveData<>(new ArrayList<>());
        guids = new MutableLiveData<>(new ArrayList<>());
        loading = new MutableLiveData<>(false);
        // Paging starts disabled with a page size of 20.
        paging = new MutableLiveData<>(new PagingState(false, 20));
        uiState = new MutableLiveData<>();
        paths = new MutableLiveData<>(new LinkedList<>());
        enabled = new MutableLiveData<>(false);

        // The submit comes last so that stickers already exists when the task posts to it. Any
        // exception from the task stays inside the Future returned by submit, which is not kept,
        // so stickers just keeps its empty list.
        executor.submit(() -> loadCustomStickers(this));
    }

    // Reads the saved custom sticker list from disk and posts it to the stickers LiveData.
    public static void loadCustomStickers(CustomStickerViewModel viewModel) {
        File source = PathHelper.getSourceDir(AssetsDirDataType.STICKER);
        File cache = new File(source, "custom_tree.json");
        com.blankj.utilcode.util.FileUtils.isFileExists(cache);
        boolean exists = cache.exists();
        if (!exists) {
            String toPath = cache.getAbsolutePath();
            File sourceFile = com.blankj.utilcode.util.StringUtils.isSpace(toPath) ? null : new File(toPath);
            if (sourceFile == null) {
                exists = false;
            } else if (sourceFile.exists()) {
                exists = true;
            } else {
                // Below Android Q the missing file counts as absent. From Q on, the path string is
                // parsed as a Uri and opened read-only through the app's content resolver.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    exists = false;
                } else {
                    Uri uri = Uri.parse(toPath);
                    try (AssetFileDescriptor descriptor = com.blankj.utilcode.util.Utils.getApp().getContentResolver()
                            .openAssetFileDescriptor(uri, "r")) {
                        exists = descriptor != null;
                    } catch (FileNotFoundException ignored) {
                        exists = false;
                    } catch (IOException e) {
                        // openAssetFileDescriptor reports a missing target as
                        // FileNotFoundException, which is caught above. Any other IOException can
                        // only come from closing a descriptor that did open, so the target is
                        // treated as existing.
                        exists = true;
                    }
                }
            }
        }
        byte[] bytes = null;
        if (exists) {
            BufferedInputStream bufferedInputStream = null;
            try {
                // The read buffer is 1024 * 512 = 524288 bytes, and the copy loop below uses the
                // same size.
                bufferedInputStream = new BufferedInputStream(new FileInputStream(cache), 1024 * 512);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            if (bufferedInputStream != null) {
                ByteArrayOutputStream outputStream = null;
                try {
                    outputStream = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024 * 512];
                    int resultLen = -1;
                    // Each read returns up to 524288 bytes and is appended to the output stream
                    // until read returns -1 at end of file. A 1,200,000-byte file takes three
                    // reads: 524288, 524288 and 151424.
                    while ((resultLen = bufferedInputStream.read(buffer, 0, 1024 * 512)) != -1) {
                        outputStream.write(buffer, 0, resultLen);
                    }
                    bytes = outputStream.toByteArray();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        bufferedInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        String str = "";
        if (bytes != null) {
            if (com.blankj.utilcode.util.StringUtils.isSpace(null)) {
                str = new String(bytes);
            } else {
                try {
                    str = new String(bytes, (String) null);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        // A missing file, a failed read or an empty file leaves str empty, so parsing is skipped
        // and stickers is not posted.
        if (!TextUtils.isEmpty(str)) {
            Type type = new StickerListTypeToken().getType();
            String json = str;
            // The TypeToken carries the generic type List<CustomStickerData>, so Gson builds typed
            // elements instead of maps. Malformed JSON throws here and ends the task.
            List<CustomStickerData> data = viewModel.gson.fromJson(json, type);
            boolean contains = com.blankj.utilcode.util.CollectionUtils.isNotEmpty(data);
            // A null result, for example from JSON that is just null, or an empty list is not
            // posted.
            if (contains) {
                // postValue is used because this runs on an executor thread. The parsed list is
                // copied into a new ArrayList first.
                viewModel.stickers.postValue(new ArrayList<>(data));
            }
        }
    }

    public void addGuid(CustomStickerData data) {
        // If guids holds no list, a fresh one is used. Otherwise the current list is changed in
        // place and the same instance is posted again.
        List<String> list = Optional.ofNullable(guids.getValue()).orElseGet(ArrayList::new);
        list.add(data.getGuid());
        guids.postValue(list);
    }

    /**
     * An immutable pair: a paging flag and a page size.
     */
    public static final class PagingState {
        public final boolean enabled;
        public final int pageSize;

        public PagingState(boolean enabled, int pageSize) {
            this.enabled = enabled;
            this.pageSize = pageSize;
        }
    }

    public interface StickerCallback {
        void onStickerSelected(CustomStickerData data);

        void onCancel();
    }
}

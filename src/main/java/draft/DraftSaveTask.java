/*
 * Writes the current draft session's editing state to disk as image files plus one JSON document,
 * on whatever thread runs it. The constructor captures the session's draft. run then clears and
 * recreates the draft's folder, marks the shared state holder as writing and posts a saving event.
 * It stores each layer's bitmaps and writes the absolute paths of saved files back into the
 * matching info objects. Those paths must be in place before the draft is serialised, so the JSON
 * is written last. Finally the session singleton is dropped, the state holder is marked complete
 * and a message event carrying the draft id is posted.
 */
package draft;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.FileUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.GsonBuilder;
import com.welvelix.photoeditor.draft.bean.draft.BackgroundDraftInfo;
import com.welvelix.photoeditor.draft.bean.draft.DraftBaseInfo;
import com.welvelix.photoeditor.draft.bean.draft.DraftGraffitiInfo;
import com.welvelix.photoeditor.draft.bean.draft.DraftItemBean;
import com.welvelix.photoeditor.draft.bean.draft.DraftPhoto;
import com.welvelix.photoeditor.draft.bean.draft.FloatImageDraftInfo;
import com.welvelix.photoeditor.draft.bean.draft.StickerDraftInfo;
import com.welvelix.photoeditor.draft.bean.draft.TextDraftInfo;
import com.welvelix.photoeditor.draft.bean.draft.TextWaterMarkDraftInfo;
import com.welvelix.photoeditor.draft.utils.DraftState;
import com.welvelix.photoeditor.main.model.AssetsDirDataType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundItemGroup;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundType;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

import draft3.DraftSession;
import draft3.DraftStateHolder;
import draft3.DraftStorage;

import app.core.Logger2;

import app.util.PathHelper;

import app.events.DraftSavingEvent;
import org.greenrobot.eventbus.EventBus;
import app.events.MessageEvent;


/**
 * 保存草稿task
 * @noinspection DataFlowIssue
 */
public final class DraftSaveTask implements Runnable {


    /**
     * Used only to log a failure while writing the JSON file.
     */
    public static final Logger2 LOG = new Logger2("SaveDraftTask");
    /**
     * Taken from the session when the task is built, so run still works on this draft even though
     * it later clears the session itself.
     */
    public final DraftItemBean draftItem;

    public DraftSaveTask() {
        draftItem = DraftSession.getInstance().draft;
    }

    /**
     * 保存原始图片、结果图片
     * @param draftDir 要存放的目录
     * @param draftPhoto 原始图片、结果图片所属的图层
     */
    public static void saveBitmaps(File draftDir, DraftPhoto draftPhoto) {
        // Both files go into base_images under the draft folder, and run creates that folder
        // before calling here. A URL field is updated only when its bitmap was saved, so a failed
        // save leaves the previous value. For example, sort id 3 gives
        // original_image_3_<millis>.png and result_image_3_<millis>.png, and the two time stamps
        // can differ.
        File baseImageDir = new File(draftDir, "base_images");

        {
            File originalImgFile = new File(baseImageDir, String.format(Locale.getDefault(), "original_image_%d_%d.png",
                    draftPhoto.getSortId(), System.currentTimeMillis()));
            if (DraftStorage.saveBitmap(originalImgFile, draftPhoto.getOriginalBitmap())) {
                draftPhoto.setOriginalImageUrl(originalImgFile.getAbsolutePath());
            }
        }

        {
            File resultImgFile = new File(baseImageDir, String.format(Locale.getDefault(), "result_image_%d_%d.png",
                    draftPhoto.getSortId(), System.currentTimeMillis()));
            if (DraftStorage.saveBitmap(resultImgFile, draftPhoto.getResultBitmap())) {
                draftPhoto.setResultImageUrl(resultImgFile.getAbsolutePath());
            }
        }
    }

    @Override
    public void run() {
        // With no session draft there is nothing to write, so no state change or event happens.
        if (draftItem == null) {
            return;
        }

        File draftsRootDir = PathHelper.getSourceDir(AssetsDirDataType.DRAFT);

        // 已存在的草稿目录先删除，再重新创建
        DraftBaseInfo draftBaseInfo = draftItem.getBaseInfo();
        // The folder is named after the draft id, so saving the same draft again replaces its
        // earlier files.
        File draftDir = new File(draftsRootDir, draftBaseInfo.getDraftId());
        if (draftDir.exists() && DraftStorage.deleteDraft(draftBaseInfo.getDraftId())) {
            draftDir = new File(draftsRootDir, draftBaseInfo.getDraftId());
        }
        // mkdirs returns false when the folder already exists, so if the old folder could not be
        // deleted the task stops here, before any state change or event.
        if (!draftDir.mkdirs()) {
            return;
        }
        if (!DraftStorage.ensureDirectory(draftDir, "base_images")) {
            return;
        }

        // 开始执行保存操作
        DraftStateHolder.getInstance().state = DraftState.WRITING;
        // The state and id are set before the event is posted so listeners see the draft as being
        // written.
        DraftStateHolder.getInstance().draftId = draftBaseInfo.getDraftId();
        EventBus.getDefault().post(new DraftSavingEvent());

        // base_images
        List<DraftPhoto> draftPhotoList = draftBaseInfo.getPhotoList();
        // Several photos are saved in parallel. Their names include the sort id, which keeps them
        // apart.
        if (draftPhotoList.size() > 1) {
            File photoDir = draftDir;
            // The lambda needs an effectively final copy because draftDir may be reassigned above.
            draftPhotoList.parallelStream().forEach(draftPhoto -> saveBitmaps(photoDir, draftPhoto));
        } else if (draftPhotoList.size() > 0) {
            saveBitmaps(draftDir, draftPhotoList.get(0));
        }

        // draft_thumb
        {
            // The thumbnail always uses the fixed name draft_thumb.png at the folder root.
            File thumbImageFile = new File(draftDir, "draft_thumb.png");
            if (DraftStorage.saveBitmap(thumbImageFile, draftBaseInfo.getThumbBitmap())) {
                draftBaseInfo.setThumbImageUrl(thumbImageFile.getAbsolutePath());
            }
        }

        // bg_image
        BackgroundDraftInfo backgroundDraftInfo = draftItem.getBackgroundInfo();
        if (backgroundDraftInfo != null) {
            Bitmap bgImgBitmap = backgroundDraftInfo.getBackgroundBitmap();
            // A missing or recycled background bitmap leaves the image URL unset.
            if (bgImgBitmap != null && !bgImgBitmap.isRecycled()) {

                File bgImgFile = new File(draftDir, "bg_image.png");
                // A normal background that belongs to a group is copied from its asset file
                // instead of being encoded from the bitmap. Every other case encodes the bitmap as
                // PNG.
                if (backgroundDraftInfo.getResourceType() == BackgroundType.NORMAL) {
                    BackgroundItemGroup groupData = backgroundDraftInfo.getBackgroundItemGroup();
                    if (groupData != null) {

                        File assetsRoot = PathHelper.getSourceDir(AssetsDirDataType.BACKGROUND);
                        File groupDir = new File(assetsRoot, groupData.getGuid());
                        List<String> childPaths = groupData.getBackgroundChildPaths();

                        // The selected index picks one child path inside the group's folder, which
                        // is named by the group guid under the background asset root. The index
                        // must be within the child list.
                        File sourceFile = new File(groupDir, childPaths.get(backgroundDraftInfo.getGroupSelectIndex()));
                        if (sourceFile.isDirectory()) {
                            FileUtils.copy(sourceFile, bgImgFile);
                        } else {
                            FileUtils.copy(sourceFile, bgImgFile);
                        }
                        backgroundDraftInfo.setImageUrl(bgImgFile.getAbsolutePath());
                    } else {
                        if (DraftStorage.saveBitmap(bgImgFile, bgImgBitmap)) {
                            backgroundDraftInfo.setImageUrl(bgImgFile.getAbsolutePath());
                        }
                    }
                } else {
                    if (DraftStorage.saveBitmap(bgImgFile, bgImgBitmap)) {
                        backgroundDraftInfo.setImageUrl(bgImgFile.getAbsolutePath());
                    }
                }
            }
        }

        // sticker_images
        List<StickerDraftInfo> stickerInfoList = draftItem.getStickerInfoList();
        // The sticker folder is created only when there are stickers, and nothing is saved if
        // creating it fails.
        if (stickerInfoList.size() > 0) {
            if (DraftStorage.ensureDirectory(draftDir, "sticker_images")) {
                File stickerImgDir = new File(draftDir, "sticker_images");
                for (int i = 0; i < stickerInfoList.size(); i++) {
                    StickerDraftInfo stickerDraftInfo = stickerInfoList.get(i);
                    // Files are numbered from 1 by list position, so the first sticker becomes
                    // image_1.png.
                    File stickerImg = new File(stickerImgDir, String.format(Locale.getDefault(), "image_%d.png", (i + 1)));
                    if (DraftStorage.saveBitmap(stickerImg, stickerDraftInfo.getBitmap())) {
                        stickerDraftInfo.setDraftImageUrl(stickerImg.getAbsolutePath());
                    }
                }
            }

        }

        // text_images
        List<TextDraftInfo> textDraftInfoList = draftItem.getTextInfoList();
        if (textDraftInfoList.size() > 0) {
            if (DraftStorage.ensureDirectory(draftDir, "text_images")) {
                for (int i = 0; i < textDraftInfoList.size(); ++i) {
                    TextDraftInfo textDraftInfo = textDraftInfoList.get(i);
                    // Null entries are skipped but still use up an index, so the third entry
                    // writes bg_image_3.png even when the second is null.
                    if (textDraftInfo == null) {
                        continue;
                    }
                    File textImgDir = new File(draftDir, "text_images");
                    File textBgImgFile = new File(textImgDir, String.format(Locale.getDefault(),
                            "bg_image_%d.png", (i + 1)));

                    if (DraftStorage.saveBitmap(textBgImgFile, textDraftInfo.getTextBgBitmap())) {
                        textDraftInfo.setTextBgImageUrl(textBgImgFile.getAbsolutePath());
                    }

                    TextWaterMarkDraftInfo textWaterMarkDraftInfo = textDraftInfo.getTextWaterMarkDraftInfo();
                    // A text watermark image is saved only when the text has watermark info, and
                    // it uses the same number as its text background.
                    if (textWaterMarkDraftInfo != null) {
                        File textWaterMarkFile = new File(textImgDir, String.format(Locale.getDefault(),
                                "water_mark_bg_%d.png", (i + 1)));
                        if (DraftStorage.saveBitmap(textWaterMarkFile, textWaterMarkDraftInfo.getTextWaterMarkBitmap())) {
                            textWaterMarkDraftInfo.setTextWaterMarkImageUrl(textWaterMarkFile.getAbsolutePath());
                        }
                    }
                }
            }
        }

        // float_images
        List<FloatImageDraftInfo> floatImageDraftInfoList = draftItem.getFloatImageInfoList();
        if (floatImageDraftInfoList.size() > 0) {
            if (DraftStorage.ensureDirectory(draftDir, "float_images")) {
                File floatImageDir = new File(draftDir, "float_images");

                for (int i = 0; i < floatImageDraftInfoList.size(); ++i) {
                    FloatImageDraftInfo floatImageDraftInfo = floatImageDraftInfoList.get(i);

                    {
                        // Each floating image keeps both an original and a result PNG, numbered
                        // from 1 by position.
                        File originalImgFile = new File(floatImageDir, String.format(Locale.getDefault(), "original_image_%d.png", i + 1));
                        if (DraftStorage.saveBitmap(originalImgFile, floatImageDraftInfo.getOriginalBitmap())) {
                            floatImageDraftInfo.setOriginalImageUrl(originalImgFile.getAbsolutePath());
                        }
                    }

                    {
                        File resultImgFile = new File(floatImageDir, String.format(Locale.getDefault(), "result_image_%d.png", i + 1));
                        if (DraftStorage.saveBitmap(resultImgFile, floatImageDraftInfo.getResultBitmap())) {
                            floatImageDraftInfo.setResultImageUrl(resultImgFile.getAbsolutePath());
                        }
                    }
                }
            }
        }

        // graffiti_images
        DraftGraffitiInfo draftGraffitiInfo = draftItem.getGraffitiInfo();
        if (draftGraffitiInfo != null) {
            Bitmap graffitiBitmap = draftGraffitiInfo.getBitmap();
            // The graffiti folder is created only when there is a graffiti bitmap.
            if (graffitiBitmap != null && DraftStorage.ensureDirectory(draftDir, "graffiti_images")) {
                File graffitiImgDir = new File(draftDir, "graffiti_images");

                File graffitiImgFile = new File(graffitiImgDir, String.format(Locale.getDefault(), "graffiti_image_%d.png", System.currentTimeMillis()));
                if (DraftStorage.saveBitmap(graffitiImgFile, graffitiBitmap)) {
                    draftGraffitiInfo.setImageUrl(graffitiImgFile.getAbsolutePath());
                    // The bitmap is recycled only after it was saved. From then on only the saved
                    // file holds the graffiti image.
                    if (!graffitiBitmap.isRecycled()) {
                        graffitiBitmap.recycle();
                    }
                }
            }
        }

        // 保存草稿文件json
        String fileName = String.format("draftId_%s.json", draftBaseInfo.getDraftId());
        File jsonFile = new File(draftDir, fileName);
        // After the folder is recreated the file should not exist yet. If it does, no JSON is
        // written.
        if (!jsonFile.exists()) {
            try {
                if (jsonFile.createNewFile()) {
                    BufferedWriter bw = null;
                    try {
                        // Special floating point values let NaN or infinite fields be written
                        // instead of making Gson throw. Errors are logged and reported to
                        // Crashlytics rather than stopping the task.
                        String jsonData = new GsonBuilder().serializeSpecialFloatingPointValues().create().toJson(draftItem);
                        bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(jsonFile, false), StandardCharsets.UTF_8));
                        bw.write(jsonData);
                        bw.flush();
                    } catch (Exception e) {
                        LOG.error(null, e);
                        FirebaseCrashlytics.getInstance().recordException(e);
                    } finally {
                        if (bw != null) {
                            try {
                                bw.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // 释放当前草稿会话
        DraftSession.getInstance();
        // Clearing the static instance drops the session that held this draft.
        if (DraftSession.instance != null) {
            DraftSession.instance = null;
        }

        DraftStateHolder.getInstance().draftId = null;
        // The id is cleared before the completed state is set, and the closing event carries the
        // saved draft id.
        DraftStateHolder.getInstance().state = DraftState.WRITE_COMPLETED;
        EventBus.getDefault().post(new MessageEvent(draftBaseInfo.getDraftId()));
    }
}

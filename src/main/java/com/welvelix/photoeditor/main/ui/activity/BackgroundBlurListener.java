/*
 * Applies a blurred bitmap as the edit page background and updates each record of the background
 * to match. The gradient is cleared, the choice is reported to MaterialTracker, and the shared
 * BackgroundData is reset to the blurry resource and reposted to the view model. The drawable is
 * then handed to the external selection listener and a ProFlagRefreshEvent is posted. If a draft
 * session exists, the draft stores the bitmap and its adjust value.
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import app.click2.BackgroundSelectionListener;
import app.helper.MaterialTracker;

import com.welvelix.photoeditor.draft.bean.draft.BackgroundDraftInfo;
import com.welvelix.photoeditor.main.model.data.BackgroundData;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundModelItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundType;

import draft3.DraftSession;
import org.greenrobot.eventbus.EventBus;
import app.events.ProFlagRefreshEvent;

/**
 * 模糊背景监听器 - 处理模糊背景效果的应用逻辑
 * 
 * 功能说明：
 * - 应用模糊背景效果
 * - 更新背景视图模型和草稿信息
 * - 跟踪背景样式选择
 * - 发送事件总线通知
 */
public final class BackgroundBlurListener implements BackgroundModelItem.OnBackgroundItemListener {

    public final BaseEditActivity editActivity;

    public final BackgroundSelectionListener selectionListener;

    /**
     * 初始化模糊背景监听器
     * 
     * @param editActivity 编辑活动实例
     * @param selectionListener 监听外部背景选择回调
     */
    public BackgroundBlurListener(BaseEditActivity editActivity, BackgroundSelectionListener selectionListener) {
        this.editActivity = editActivity;
        this.selectionListener = selectionListener;
    }

    /**
     * 当用户选择模糊背景时调用
     * 
     * @param blurBitmap 已处理的模糊背景位图
     * @param imageAdjust 背景图片调整值
     */
    public final void onBlurBackgroundSelected(Bitmap blurBitmap, int imageAdjust) {
        final BaseEditActivity activity = editActivity;
        // Drops any gradient chosen earlier, since the blur replaces it as the background.
        activity.gradientBackground = null;

        // 记录模糊背景选择事件
        MaterialTracker.getInstance().postMaterialData(
            activity.getMainItemType(), "background", "NA", "blurry"
        );
        
        // 更新背景数据模型
        final BackgroundData backgroundData = activity.backgroundData;
        backgroundData.backgroundGroup = null;
        // -1 marks that no indexed item is selected, because a blur is not picked from a group
        // list. The draft's colour index below gets the same -1.
        backgroundData.selectedIndex = -1;
        backgroundData.resourceType = BackgroundData.ResourceType.BLURRY;
        backgroundData.resourceKey = "blurry";
        // The same mutated object is reposted. postValue delivers it to observers on the main
        // thread, even when this method runs on another thread.
        activity.backgroundViewModel.backgroundData.postValue(backgroundData);
        
        // 应用模糊背景到画面
        selectionListener.onBackgroundApplied(
            BackgroundType.NONE,
            new BitmapDrawable(blurBitmap)
        );
        
        // 通过事件总线发送通知
        EventBus.getDefault().post(new ProFlagRefreshEvent());

        // 更新草稿信息
        final DraftSession draftSession = activity.draftManager;
        // Without a draft session, the background still changes on screen but nothing is written
        // to the draft. The draft records type NORMAL with the bitmap itself, not the BLURRY key
        // kept in the view data.
        if (draftSession != null) {
            final BackgroundDraftInfo backgroundDraftInfo = draftSession.getOrCreateBackgroundInfo();
            backgroundDraftInfo.setResourceType(BackgroundType.NORMAL);
            backgroundDraftInfo.setColorIndex(-1);
            backgroundDraftInfo.setBackgroundItemGroup(null);
            backgroundDraftInfo.setBackgroundBitmap(blurBitmap);
            backgroundDraftInfo.setBackgroundImageAdjust(imageAdjust);
        }
    }
}

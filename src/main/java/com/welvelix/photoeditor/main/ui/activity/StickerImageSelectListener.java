/*
 * Applies a drawable sticker chosen in the sticker tool bar off the main thread. The root view,
 * the activity context, the resource id and a t_2 callback built from this listener and the action
 * callback are handed to an ApplyViewRunnable. That runnable runs on a new single-thread executor.
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.content.Context;

import androidx.annotation.DrawableRes;

import app.listeners.ActionCallback;
import app.editor.tasks.ApplyViewRunnable;

import com.welvelix.photoeditor.main.ui.rootview.EditRootView;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.sticker.StickerModelItem;

import java.util.concurrent.Executors;

/**
 * 贴纸图片选择监听器 - 处理贴纸资源的选择和应用逻辑
 * 
 * 功能说明：
 * - 监听用户在贴纸工具栏的选择动作
 * - 通过后台线程将贴纸应用到画面
 */
public final class StickerImageSelectListener implements StickerModelItem.StickerItemListener {

    public final BaseEditActivity editActivity;

    public final ActionCallback actionCallback;

    /**
     * 初始化贴纸选择监听器
     * 
     * @param editActivity 编辑活动实例
     * @param actionCallback 贴纸应用回调
     */
    public StickerImageSelectListener(BaseEditActivity editActivity, ActionCallback actionCallback) {
        this.editActivity = editActivity;
        this.actionCallback = actionCallback;
    }

    /**
     * 当用户选择贴纸图片时调用
     * 通过后台线程应用贴纸资源
     */
    public final void onStickerImageSelected(@DrawableRes int resourceId) {
        final BaseEditActivity activity = editActivity;
        final EditRootView editRootView = activity.rootView;
        final Context context = activity.getContext();
        // The root view is read twice and passed as two separate arguments; both are the same
        // object at the time of the call.
        final EditRootView targetRootView = activity.rootView;
        final com.applovin.exoplayer2.a.t_2 callback = new com.applovin.exoplayer2.a.t_2(
                6,
                this,
                actionCallback
        );
        // A new executor is created for each selection, so separate selections run on their own
        // threads with no ordering between them.
        Executors.newSingleThreadExecutor().execute(
                new ApplyViewRunnable(editRootView, resourceId, context, targetRootView, callback)
        );
    }
}

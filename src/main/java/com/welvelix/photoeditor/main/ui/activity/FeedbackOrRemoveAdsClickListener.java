/*
 * Handles one button on the exit confirmation dialog, with its role fixed at construction by
 * showFeedback. True sends an ACT_ClickMailFeedback event tagged with source EditExit and opens
 * feedback. False sends click_edit_remove_ads and starts the pro screen with source
 * edit_remove_ads.
 */
package com.welvelix.photoeditor.main.ui.activity;

import app.dialog4.ExitConfirmDialogFragment;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.welvelix.photoeditor.main.utils.FeedbackHelper;

import java.util.Collections;

import analytics.Analytics;

/**
 * 反馈或移除广告点击监听器
 * 功能：处理用户点击"反馈"或"移除广告"按钮的事件
 * - 如果是反馈：跳转到反馈页面，记录用户主动反馈的行为
 * - 如果是移除广告：跳转到购买页面，提示用户升级以移除广告
 * 相关流程：
 * 1. 用户在退出确认对话框中点击反馈或移除广告按钮
 * 2. 记录用户行为到分析系统
 * 3. 启动相应的活动页面
 * 4. 关闭当前对话框
 */
public final class FeedbackOrRemoveAdsClickListener implements View.OnClickListener {

    public final ExitConfirmDialogFragment dialog;
    /**
     * Set once per listener, so a given instance always takes the same branch in onClick.
     */
    public final boolean showFeedback;
    public final FragmentActivity activity;

    /**
     * 构造方法
     * @param dialog 退出确认对话框实例
     * @param showFeedback 是否显示反馈功能（true=反馈，false=移除广告）
     * @param activity 所属的活动页面
     */
    public FeedbackOrRemoveAdsClickListener(
        ExitConfirmDialogFragment dialog,
        boolean showFeedback,
        FragmentActivity activity
    ) {
        this.dialog = dialog;
        this.showFeedback = showFeedback;
        this.activity = activity;
    }

    /**
     * 点击事件处理方法
     * 功能流程：
     * 1. 检查点击的是反馈按钮还是移除广告按钮
     * 2. 记录相应的分析事件
     * 3. 启动反馈页面或购买页面
     * 4. 关闭当前对话框
     * @param v 被点击的视图（反馈按钮或移除广告按钮）
     */
    @Override
    public final void onClick(View v) {
        // 获取对话框实例
        final ExitConfirmDialogFragment dialogFragment = dialog;

        // The branch only changes which event is sent and which screen opens. The dismissal after
        // it runs in both cases and uses the state-loss variant, so it does not throw if the host
        // has already saved its state.
        if (showFeedback) {
            // 用户点击"反馈"按钮
            Analytics.getInstance().sendEvent("ACT_ClickMailFeedback", Collections.singletonMap("source", "EditExit"));
            FeedbackHelper.sendFeedback(activity, "EditExit");
        } else {
            // 用户点击"移除广告"按钮
            Analytics.getInstance().sendEvent("click_edit_remove_ads", null);
            ProRalviLinActivity.start(activity, "edit_remove_ads");
        }
        // 关闭对话框
        dialogFragment.dismissAllowingStateLoss();
    }
}

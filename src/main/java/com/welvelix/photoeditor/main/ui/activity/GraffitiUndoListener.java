/*
 * Forwards graffiti tool bar actions to the activity's graffiti view, which is reached by casting
 * the activity's interaction callback to GraffitiHostImpl. Edits set the view's edit type. Undo
 * works on the view's undo and redo stacks while holding the view's monitor, so other code locking
 * the same view is kept out while the stacks change. Both calls do nothing when the callback or
 * the view is null.
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.graphics.Bitmap;
import android.util.Pair;

import com.welvelix.photoeditor.components.graffiti.GraffitiToolBar;
import com.welvelix.photoeditor.components.graffiti.GraffitiView;

import analytics.Analytics;

/**
 * 涂鸦撤销监听器 - 处理涂鸦操作的编辑和撤销功能
 * 
 * 功能说明：
 * - 监听/处理涂鸦操作
 * - 支持撤销最后一步操作
 * - 处理特殊操作标记（不可撤销的操作）
 * - 维护重做和撤销堆栈
 */
public final class GraffitiUndoListener implements GraffitiToolBar.OnGraffitiClickListener {

    public final BaseEditActivity editActivity;

    public GraffitiUndoListener(BaseEditActivity editActivity) {
        this.editActivity = editActivity;
    }

    public final void onGraffitiEdit(GraffitiView.EditType type, int position) {
        final BaseEditActivity.EditInteractionListener host = editActivity.interactionCallback;
        if (host != null) {
            // The cast requires the callback to be a GraffitiHostImpl; any other implementation
            // throws ClassCastException here.
            final GraffitiView graffitiView = ((BaseEditActivity.GraffitiHostImpl) host).baseActivity.graffitiView;
            if (graffitiView != null) {
                graffitiView.setEditType(type, position);
            }
        }
    }

    /**
     * 撤销最后一步涂鸦操作
     */
    public final void undoGraffiti() {
        final BaseEditActivity.EditInteractionListener host = editActivity.interactionCallback;
        if (host != null) {
            final GraffitiView graffitiView = ((BaseEditActivity.GraffitiHostImpl) host).baseActivity.graffitiView;
            if (graffitiView != null) {
                // The lock spans the check, the pop and the state update, so they see one stack
                // state. On an empty stack, only the undo and redo state is refreshed.
                synchronized (graffitiView) {
                    // 首先检查撤销堆栈中是否有操作
                    if (graffitiView.undoStack.size() > 0) {
                        // Each entry is a pair whose first element is a pair of (path pair, paint
                        // pair) and whose second element is a bitmap or null.
                        final Pair lastOperation = graffitiView.undoStack.peek();
                        final Pair operationInfo = (Pair) lastOperation.first;
                        // 检查是否为不可撤销的特殊操作
                        if (((Pair) operationInfo.first).first == graffitiView.markerPath
                                && ((Pair) operationInfo.second).first == graffitiView.markerPaint
                                && lastOperation.second == graffitiView.markerBitmap) {
                            // The top entry is checked by identity against the view's marker path,
                            // paint and bitmap. A marker entry blocks undo: it stays on the stack,
                            // undo is reported unavailable, and redo availability follows whether
                            // the redo stack is non-empty.
                            GraffitiView.logger.debug("An operation marker on the stack-undo");
                            graffitiView.notifyUndoRedoState(false, !graffitiView.redoStack.isEmpty());
                            return;
                        }
                        // 从撤销堆栈中弹出最后一步操作，记录撤销操作到分析系统
                        Analytics.getInstance().sendEvent("CLK_UndoLastStep", null);
                        // An entry that carries a bitmap is a snapshot. The current bitmap goes to
                        // redo as (null, bitmap) and the snapshot becomes current. Entries without
                        // a bitmap move to redo unchanged.
                        final Pair pop = graffitiView.undoStack.pop();
                        if (pop.second != null) {
                            graffitiView.redoStack.push(new Pair<>(null, graffitiView.currentBitmap));
                            graffitiView.currentBitmap = (Bitmap) pop.second;
                        } else {
                            graffitiView.redoStack.push(pop);
                        }
                        // 重新绘制画布
                        graffitiView.invalidate();
                        graffitiView.redraw();
                    }
                    // 更新撤销和重做状态
                    graffitiView.updateUndoRedoState();
                }
            }
        }
    }
}

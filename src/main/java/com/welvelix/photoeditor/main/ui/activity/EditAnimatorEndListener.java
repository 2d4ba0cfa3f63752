/*
 * Drives the edit toolbar's show animation. At the start, extraFuncContainer becomes visible and
 * functionContainer invisible. At the end, isShowAnimationFinished is set, and 100 ms later
 * TaskRunnable action 21 runs with the toolbar item.
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.animation.Animator;
import android.os.Handler;
import android.view.View;

import ads.max.TaskRunnable;

import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarItem;

public final class EditAnimatorEndListener implements Animator.AnimatorListener {
    public final BaseEditActivity editor;
    public final EditToolBarItem toolBarItem;

    public EditAnimatorEndListener(BaseEditActivity editor, EditToolBarItem toolBarItem) {
        this.editor = editor;
        this.toolBarItem = toolBarItem;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        final BaseEditActivity editor = this.editor;

        // The flag is set before the delayed task is posted, so that task sees the animation as
        // finished.
        editor.isShowAnimationFinished = true;
        new Handler().postDelayed(new TaskRunnable(21, this, toolBarItem), 100);
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        final BaseEditActivity editor = this.editor;

        editor.extraFuncContainer.setVisibility(View.VISIBLE);
        editor.functionContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}

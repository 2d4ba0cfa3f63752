/*
 * Keeps RecyclerView's default move, change and remove animations, but added rows appear at once.
 */
package com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

/** 新增条目时不执行添加动画，直接结束 */
public final class AdjustItemAnimator extends DefaultItemAnimator
{
    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder)
    {
        dispatchAddFinished(holder);
        dispatchAddStarting(holder);
        // Returning false tells RecyclerView that nothing was queued, so no later animation pass
        // runs for this holder.
        return false;
    }
}

/*
 * Observes LiveData in one of two modes chosen by type. Type 0 hides the view when the emitted
 * list is empty and shows it otherwise. Any other type treats the view as a BackgroundModelItem
 * and the value as BackgroundData. When the resource type changes, the picker that held the
 * previous selection is reset, and then the new type is stored for the next comparison.
 */
package com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.photoeditor.main.model.data.BackgroundData;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundModelItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BlurryBackgroundAdapter;

import java.util.List;

public final class ViewStateObserver implements Observer
{
   public final int type;
   public final View view;
   
    public ViewStateObserver(final View view, int type)
    {
        this.type = type;
        this.view = view;
    }

    @Override
    public void onChanged(Object o)
    {
        switch (this.type)
        {
            case 0: {
                // An empty list gives GONE and a non-empty one gives VISIBLE.
                this.view.setVisibility(((List) o).isEmpty() ? View.GONE : View.VISIBLE);
                break;
            }
            default: {
                BackgroundModelItem itemView = ((BackgroundModelItem) view);
                final BackgroundData infoStack = (BackgroundData) o;

                BackgroundData.ResourceType newResourceType = infoStack.resourceType;
                BackgroundData.ResourceType preResourceType = itemView.resourceType;
                // SOLID, COLOR_PICKER and PALETTE count as one group. Moving inside the group
                // keeps the solid selection: SOLID to PALETTE clears nothing, but SOLID to
                // GRADIENT clears it.
                if (newResourceType != preResourceType && (preResourceType == BackgroundData.ResourceType.SOLID || preResourceType == BackgroundData.ResourceType.COLOR_PICKER || preResourceType == BackgroundData.ResourceType.PALETTE) && (newResourceType != BackgroundData.ResourceType.SOLID && newResourceType != BackgroundData.ResourceType.COLOR_PICKER && newResourceType != BackgroundData.ResourceType.PALETTE))
                { //实底清空
                    itemView.solidAdapter.setSelectedPosition(-1);
                } else if (newResourceType != preResourceType && preResourceType == BackgroundData.ResourceType.GRADIENT)
                { //渐变清空
                    // Any move away from GRADIENT clears the gradient selection.
                    itemView.gradientAdapter.setSelectedPosition(-1);
                } else if (newResourceType != preResourceType && preResourceType == BackgroundData.ResourceType.BLURRY)
                { //模糊清空
                    BlurryBackgroundAdapter blurryAdapter = itemView.bitmapAdapter;
                    if (blurryAdapter.selectedPosition != RecyclerView.NO_POSITION)
                    {
                        // The old row is marked changed before the position is reset, so its
                        // rebind will read NO_POSITION and draw it unselected.
                        blurryAdapter.notifyItemChanged(blurryAdapter.selectedPosition);
                        blurryAdapter.selectedPosition = RecyclerView.NO_POSITION;
                    }

                    // Leaving the blurred background also resets its slider to 0 and drops the
                    // preview bitmap.
                    itemView.blurrySeekBar.setProgress(0.0F);
                    itemView.previewBitmap = null;
                } else if (newResourceType != preResourceType && preResourceType == BackgroundData.ResourceType.NORMAL)
                { //背景项目
                    itemView.selectedItemIndex = RecyclerView.NO_POSITION;
                    itemView.itemAdapter.setSelectedPosition(-1);
                }

                // Stored after clearing, so the next emission compares against this one; the same
                // type emitted twice clears nothing.
                itemView.resourceType = newResourceType;
            }
        }

    }
}

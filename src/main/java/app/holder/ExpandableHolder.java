/*
 * Group row holder that flips its group between expanded and collapsed when clicked, using the
 * adapter's ExpandCollapseController. It then calls the onExpand or onCollapse hook, and both
 * hooks are empty unless a subclass overrides them.
 */
package app.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import expandablelist.ExpandableList;
import expandablelist.ExpandCollapseController;

import app.expandable.adapter.BaseExpandableAdapter;
import expandablelist.ExpandableListPosition;
import app.listener.ExpandableItemListener;

/**
 * Base holder for a group item; toggles the expansion of its group on click.
 */
public abstract class ExpandableHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public ExpandableItemListener listener;

    public ExpandableHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    public void onExpand() {
    }

    public void onCollapse() {
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            int clickedAdapterPosition = getAdapterPosition();
            // The listener must be a BaseExpandableAdapter, because its controller holds the
            // expanded flags used below.
            ExpandCollapseController expandCollapseHelper = ((BaseExpandableAdapter) listener).expandCollapseController;
            ExpandableListPosition clickedPos = expandCollapseHelper.expandableList.getUnflattenedPosition(clickedAdapterPosition);
            // The state is read before toggling, so the hook chosen below matches the change just
            // made.
            boolean wasExpanded = expandCollapseHelper.expandableList.expandedGroupIndexes[clickedPos.groupPos];
            if (wasExpanded) {
                expandCollapseHelper.collapseGroup(clickedPos);
            } else {
                expandCollapseHelper.expandGroup(clickedPos);
            }
            if (wasExpanded) {
                onCollapse();
            } else {
                onExpand();
            }
        }
    }
}

package app.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base view holder for child items of an expandable list.
 */
public class ExpandableGroupHolder extends RecyclerView.ViewHolder {

    /**
     * Adds no behaviour; child holders share this type only.
     */
    public ExpandableGroupHolder(View itemView) {
        super(itemView);
    }
}

/*
 * Shows the toolbar styles in a RecyclerView as single-choice rows. onBindViewHolder copies each
 * item's name and selected flag into the row's CheckedTextView, and each ViewHolder gives its row
 * a SwitchClickListener built from the holder itself.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import listeners.SwitchClickListener;
import model.ToolbarStyleItem;

/**
 * The notification toolbar's styles, one checkable row each; the selected one is checked. A tap on
 * a row goes to SwitchClickListener, which stores the style and tells onItemClickListener's screen.
 */
public final class ToolbarStyleAdapter extends RecyclerView.Adapter<ToolbarStyleAdapter.ViewHolder> {

    /** The screen that owns the list; taps are ignored while it is null. */
    public interface OnItemClickListener {
    }

    /**
     * The list is kept as given, not copied; after it changes, the owner must call a notify method
     * for the rows to follow.
     */
    public final List<ToolbarStyleItem> items;
    public OnItemClickListener onItemClickListener;

    public ToolbarStyleAdapter(List<ToolbarStyleItem> items) {
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public final ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The platform's single-choice row is a CheckedTextView with id text1. attachToRoot is
        // false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        return new ViewHolder(this, view);
    }

    @Override
    public final void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ToolbarStyleItem item = items.get(position);
        holder.nameView.setText(item.name);
        // The checked state is set on every bind, because a recycled row still carries the state
        // of the item it last showed.
        holder.nameView.setChecked(item.selected);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ToolbarStyleAdapter adapter;
        public final CheckedTextView nameView;

        public ViewHolder(ToolbarStyleAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            this.nameView = itemView.findViewById(android.R.id.text1);
            // One listener is made per created row, not per bind; it receives this holder and,
            // through it, the adapter.
            itemView.setOnClickListener(new SwitchClickListener(this, 3));
        }
    }
}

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
 * The notification toolbar's style list: one single-choice row per style, checked while the
 * style is the selected one. A tap goes to SwitchClickListener, which tells onItemClickListener.
 */
public final class ToolbarStyleAdapter extends RecyclerView.Adapter<ToolbarStyleAdapter.ViewHolder> {

    public interface OnItemClickListener {
    }

    public final List<ToolbarStyleItem> items;
    public OnItemClickListener onItemClickListener;

    public ToolbarStyleAdapter(List<ToolbarStyleItem> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ToolbarStyleItem item = items.get(position);
        holder.title.setText(item.name);
        holder.title.setChecked(item.selected);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final ToolbarStyleAdapter this$0 = ToolbarStyleAdapter.this;
        public final CheckedTextView title;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(android.R.id.text1);
            itemView.setOnClickListener(new SwitchClickListener(this, 3));
        }
    }
}

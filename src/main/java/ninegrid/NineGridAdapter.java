/*
 * RecyclerView adapter over the fixed GRID_TYPES table. Each row is a column count and a row
 * count, shown as text, and selections holds one flag per row that styles the matching item as
 * selected. Clicks go to a NineGridClickListener given this adapter and the item's position.
 */
package ninegrid;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.poster.CallbackDispatcher;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import java.util.ArrayList;

import photopicker.adapter.NineGridClickListener;

/**
 * The grid types of the nine-grid editor, columns x rows: 2x1, 3x1, 3x2, 3x3, 3x4, 3x5 and 3x6.
 * selections marks the chosen one (3x3 at first); a click goes to NineGridClickListener, which
 * sets the editor's grid through dispatcher's owner.
 */
public final class NineGridAdapter extends RecyclerView.Adapter<NineGridAdapter.TypeViewHolder> {
    public static final int[][] GRID_TYPES = {{2, 1}, {3, 1}, {3, 2}, {3, 3}, {3, 4}, {3, 5}, {3, 6}};

    public CallbackDispatcher dispatcher;
    public final ArrayList<Boolean> selections = new ArrayList<>();

    public NineGridAdapter() {
        for (int i = 0; i < GRID_TYPES.length; i++) {
            // Index 3 is {3, 3}, so the 3x3 entry starts selected and all the others do not.
            selections.add(i == 3);
        }
    }

    @NonNull
    @Override
    public TypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nine_grid_type, parent, false);
        return new TypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TypeViewHolder holder, int position) {
        // e.g. position 2 reads {3, 2} and shows "3x2".
        holder.typeText.setText(GRID_TYPES[position][0] + "x" + GRID_TYPES[position][1]);
        holder.typeText.setSelected(selections.get(position));
        // A new listener is made on each bind with the current position, so a recycled view never
        // keeps an old row's position.
        holder.itemView.setOnClickListener(new NineGridClickListener(this, position, 1));
    }

    @Override
    public int getItemCount() {
        // The count comes from the table, so selections must keep one entry per row or the get in
        // onBindViewHolder fails.
        return GRID_TYPES.length;
    }

    public static final class TypeViewHolder extends RecyclerView.ViewHolder {
        public final TextView typeText;

        public TypeViewHolder(View itemView) {
            super(itemView);
            typeText = itemView.findViewById(R.id.tv_nine_grid_type);
        }
    }
}

/*
 * Holds an ad slot's view in a RecyclerView and keeps it as adView, the same object as itemView.
 */
package ads;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list slot that holds an ad; adView is the slot's whole view.
 */
public final class AdViewHolder extends RecyclerView.ViewHolder {
    public final View adView;

    public AdViewHolder(@NonNull View itemView) {
        super(itemView);
        this.adView = itemView;
    }
}

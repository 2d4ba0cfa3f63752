/*
 * Shows a fixed list of feature names, one text row each, taken from the list given at
 * construction.
 */
package app.poster;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import java.util.ArrayList;

public final class ProLicenseFeatureAdapter extends RecyclerView.Adapter {
    @NonNull
    public final ArrayList<FeatureItem> features;

    public ProLicenseFeatureAdapter(@NonNull ArrayList<FeatureItem> featureItems) {
        // The items are copied into a new list, so later changes to the caller's list do not reach
        // the adapter.
        this.features = new ArrayList<>();
        this.features.addAll(featureItems);
    }

    @Override
    public final int getItemCount() {
        return this.features.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        FeatureViewHolder featureViewHolder = (FeatureViewHolder) viewHolder;
        FeatureItem featureItem = null;
        // Out-of-range positions leave the holder's text unchanged instead of throwing.
        if (position >= 0 && position < this.features.size()) {
            featureItem = this.features.get(position);
        }
        if (featureItem != null) {
            featureViewHolder.nameView.setText(featureItem.name);
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new FeatureViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_pro_license_upgrade_feature, viewGroup, false));
    }

    /**
     * A feature row's display text, which the adapter sets as is on the name view.
     */
    public static final class FeatureItem {
        @NonNull
        public final String name;

        public FeatureItem(@NonNull String name) {
            this.name = name;
        }
    }

    public static final class FeatureViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        public final AppCompatTextView nameView;

        public FeatureViewHolder(@NonNull View view) {
            super(view);
            this.nameView = view.findViewById(R.id.tv_pro_license_upgrade_feature_name);
        }
    }
}

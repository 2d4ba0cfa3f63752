package app.poster;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import java.util.ArrayList;

/**
 * One feature name per row. The list is copied at construction, so later changes to the caller's
 * list are not shown.
 */
public final class ProLicenseFeatureAdapter extends RecyclerView.Adapter {
    @NonNull
    public final ArrayList features;

    public ProLicenseFeatureAdapter(@NonNull ArrayList arrayList) {
        this.features = new ArrayList();
        this.features.addAll(arrayList);
    }

    @Override
    public final int getItemCount() {
        return this.features.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i2) {
        FeatureViewHolder featureViewHolder = (FeatureViewHolder) viewHolder;
        FeatureItem featureItem = null;
        // Out-of-range positions and null entries leave the row's previous text in place instead
        // of throwing.
        if (i2 >= 0 && i2 < this.features.size()) {
            featureItem = (FeatureItem) this.features.get(i2);
        }
        if (featureItem != null) {
            featureViewHolder.nameView.setText(featureItem.name);
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i2) {
        return new FeatureViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_pro_license_upgrade_feature, viewGroup, false));
    }

    public static final class FeatureItem {
        @NonNull
        public final String name;

        public FeatureItem(@NonNull String str) {
            this.name = str;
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

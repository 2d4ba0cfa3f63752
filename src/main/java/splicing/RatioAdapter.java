/*
 * Shows every SplicingRatioType as a grid of icons. On a tap it pushes the chosen type into the
 * SplicingDialogFragment and its photo adapter, so the photo rows redraw with the new ratio. The
 * listener must be that fragment, because the click handler casts it.
 */
package splicing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.splicing.SplicingRatioType;

import java.util.Arrays;
import java.util.List;

public final class RatioAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final RatioSelectListener listener;
    /**
     * Fixed-size list built from the enum values in declaration order, so each position maps
     * directly to one ratio type.
     */
    public final List<SplicingRatioType> ratios;

    /**
     * Marker interface with no methods. The click handler relies on the implementer being a
     * SplicingDialogFragment.
     */
    public interface RatioSelectListener {
    }

    public RatioAdapter(FragmentActivity fragmentActivity, RatioSelectListener ratioSelectListener) {
        this.context = fragmentActivity;
        this.listener = ratioSelectListener;
        this.ratios = Arrays.asList(SplicingRatioType.values());
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new RatioViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_splicing_ratio, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((RatioViewHolder) viewHolder).iconView.setImageDrawable(ContextCompat.getDrawable(this.context, this.ratios.get(i).getDrawableRes()));
    }

    @Override
    public final int getItemCount() {
        List<SplicingRatioType> list = this.ratios;
        return list == null ? 0 : list.size();
    }

    public final class RatioViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;

        public RatioViewHolder(View view) {
            super(view);
            this.iconView = (ImageView) view.findViewById(R.id.iv_ratio);
            // Each holder gets one click listener, which reads the adapter position at click time
            // rather than at bind time.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    RatioSelectListener ratioSelectListener = RatioAdapter.this.listener;
                    if (ratioSelectListener != null) {
                        SplicingRatioType ratioType = RatioAdapter.this.ratios.get(getAdapterPosition());
                        getAdapterPosition();
                        // Apply the chosen ratio to the fragment and its photo list
                        SplicingDialogFragment splicingDialogFragment = (SplicingDialogFragment) ratioSelectListener;
                        splicingDialogFragment.ratioType = ratioType;
                        PhotoSortAdapter photoSortAdapter = splicingDialogFragment.photoAdapter;
                        // Both the fragment and the adapter receive the type. The fragment's copy
                        // goes to the next screen, and the adapter's copy drives row binding.
                        photoSortAdapter.ratioType = ratioType;
                        photoSortAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }
}

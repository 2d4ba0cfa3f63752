/*
 * Shows a list of background groups as banner thumbnails, each with a pro badge. The list and the
 * listener are public fields that callers fill in. Binding reads the group at a position, joins
 * its base URL and banner path into one URL, loads that through ImageLoader with a placeholder,
 * and shows the badge only when the group is locked. Each row's clicks go to a ClickHandler built
 * from its holder.
 */
package app.poster;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundItemGroup;

import app.core.AppGlobals;
import app.ads3.ClickHandler;
import image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public final class BackgroundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * getItemCount and binding read this list directly, so a caller that changes it must notify
     * the adapter before rows update.
     */
    public List<BackgroundItemGroup> backgrounds = new ArrayList<>();

    public BackgroundCallback listener;

    @Override
    public int getItemCount() {
        return backgrounds.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BackgroundViewHolder backgroundViewHolder = (BackgroundViewHolder) holder;
        BackgroundItemGroup background = backgrounds.get(position);
        // The two parts are joined with a single slash, so base A and banner b.png give A/b.png.
        String url = String.format("%s/%s", background.getBaseUrl(), background.getUrlBanner());
        ImageLoader.with(AppGlobals.application).load(url)
                .placeholder(R.drawable.ic_vector_poster_place_holder)
                .into(backgroundViewHolder.backgroundImage);
        // Both branches set visibility because holders are reused, and a recycled row would
        // otherwise keep the badge of its earlier item.
        if (background.isLocked()) {
            backgroundViewHolder.proFlag.setVisibility(View.VISIBLE);
        } else {
            backgroundViewHolder.proFlag.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_page_background_item_layout, parent, false);
        return new BackgroundViewHolder(inflate);
    }

    public interface BackgroundCallback {

    }

    public final class BackgroundViewHolder extends RecyclerView.ViewHolder {

        public final ImageView backgroundImage;
        public final ImageView proFlag;

        public BackgroundViewHolder(View inflate) {
            super(inflate);
            backgroundImage = inflate.findViewById(R.id.iv_background);
            proFlag = inflate.findViewById(R.id.iv_pro_flag);

            // The handler is attached once when the holder is created rather than in
            // onBindViewHolder, so one listener serves every item this holder later shows.
            inflate.setOnClickListener(new ClickHandler(this, 14));

        }
    }
}

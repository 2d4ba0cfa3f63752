/*
 * Displays sticker groups as rows with a banner image and a pro flag. Each banner URL joins the
 * group's base URL and banner path with a slash, and a placeholder drawable shows until the banner
 * loads. Clicks are handled by a ClickHandler that each holder creates with itself in its
 * constructor. The groups list starts empty, and the caller can replace it.
 */
package app.poster;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.click.ClickHandler;
import app.core.AppGlobals;
import image.ImageLoader;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.ui.view.edittoolbar.sticker.StickerItemGroup;

import java.util.ArrayList;
import java.util.List;

public final class StickerGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<StickerItemGroup> groups = new ArrayList<>();
    public StickerGroupListener listener;

    public interface StickerGroupListener {
    }

    public final class StickerViewHolder extends RecyclerView.ViewHolder {
        /**
         * Exposes the enclosing adapter through the holder, and the holder is what the constructor
         * passes to ClickHandler.
         */
        public final StickerGroupAdapter adapter = StickerGroupAdapter.this;
        public final ImageView bannerImage;
        public final ImageView proFlag;

        public StickerViewHolder(View view) {
            super(view);
            this.bannerImage = (ImageView) view.findViewById(R.id.iv_background_image);
            this.proFlag = (ImageView) view.findViewById(R.id.iv_pro_flag);
            // The click listener is attached once per holder rather than on each bind, and it
            // receives the holder itself rather than a bound position.
            view.setOnClickListener(new ClickHandler(this, 20));
        }
    }

    @Override
    public final int getItemCount() {
        return this.groups.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // This cast succeeds because onCreateViewHolder only ever creates StickerViewHolder
        // instances.
        StickerViewHolder fileDownloadViewHolder = (StickerViewHolder) viewHolder;
        StickerItemGroup stickerItemGroup = (StickerItemGroup) this.groups.get(i);
        ImageView imageView = fileDownloadViewHolder.bannerImage;
        // For example, base "x" and banner "y.png" give "x/y.png".
        ImageLoader.with(AppGlobals.application).load(String.format("%s/%s", stickerItemGroup.getBaseUrl(), stickerItemGroup.getUrlBanner())).placeholder(R.drawable.ic_vector_poster_place_holder).into(imageView);
        // Both branches set the visibility, so a recycled row never keeps the flag state from the
        // group it showed before.
        if (stickerItemGroup.isLocked()) {
            fileDownloadViewHolder.proFlag.setVisibility(View.VISIBLE);
        } else {
            fileDownloadViewHolder.proFlag.setVisibility(View.GONE);
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new StickerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.main_page_sticker_item_layout, viewGroup, false));
    }
}

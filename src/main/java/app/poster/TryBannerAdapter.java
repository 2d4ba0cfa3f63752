/*
 * Binds a list of try banners to rows that each hold a title and an image, and attaches a
 * BannerClickHandler for clicks. The title comes from the banner type's name. For sticker and
 * background banners, the content is parsed into a group whose banner image is loaded into the
 * row. Poster banners get only a title, and font banners get a title and a click handler but no
 * image. The owner sets items and listener directly through the public fields.
 */
package app.poster;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.model.AssetsDirDataType;
import com.welvelix.photoeditor.main.ui.activity.StartEditTryItemListener;
import com.welvelix.photoeditor.main.ui.activity.StartEditActivity;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundItemGroup;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.sticker.StickerItemGroup;
import com.welvelix.photoeditor.main.ui.view.homebanner.BannerType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.developer.testing.AssetBanner;
import app.helper.DataHelper;
import app.util.PathHelper;

/**
 * Lists the "try" banners. The listener must be a StartEditTryItemListener, because bind casts it and
 * reads its activity for non-poster banners.
 */
public class TryBannerAdapter extends RecyclerView.Adapter {

    /**
     * Rows get click handlers only when this is non-null.
     */
    public TryItemListener listener;
    /**
     * BannerClickHandler indexes this list with the position captured at bind time.
     */
    public List<AssetBanner> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        TryBannerViewHolder holder = (TryBannerViewHolder) viewHolder;
        AssetBanner banner = items.get(position);
        // An unknown type name returns early, so a recycled row keeps the title, image and click
        // handler from its earlier binding.
        String name = banner.type.getName();
        switch (name) {
            case "sticker":
                holder.titleView.setText(R.string.text_you_try_sticker);
                break;
            case "background":
                holder.titleView.setText(R.string.text_you_try_background);
                break;
            case "poster":
                holder.titleView.setText(R.string.text_you_try_poster);
                break;
            case "font":
                holder.titleView.setText(R.string.text_you_try_font);
                break;
            default:
                return;
        }
        // Posters stop after the title. Fonts skip both image branches but still get a click
        // handler below.
        if (banner.type != BannerType.POSTER) {
            StartEditTryItemListener handler = (StartEditTryItemListener) this.listener;
            StartEditActivity activity = handler.activity;
            if (banner.type == BannerType.STICKER) {
                StickerItemGroup group = DataHelper.parseStickerItem(banner.source, banner.content,
                        new File(PathHelper.getSourceDir(AssetsDirDataType.STICKER), banner.id).exists());
                if (group != null) {
                    // A null group leaves the image view as it was.
                    StartEditActivity.loadBannerImage(activity, group.getBaseUrl(), group.getUrlBanner(), holder.imageView);
                }
            } else if (banner.type == BannerType.BACKGROUND) {
                BackgroundItemGroup group = DataHelper.parseBackgroundItem(banner.source, banner.content,
                        new File(PathHelper.getSourceDir(AssetsDirDataType.BACKGROUND), banner.id).exists());
                if (group != null) {
                    StartEditActivity.loadBannerImage(activity, group.getBaseUrl(), group.getUrlBanner(), holder.imageView);
                }
            }
            if (listener != null) {
                // The handler captures this position, so it stays correct only until the list
                // changes and is bound again. Kind 0 selects the banner path.
                holder.imageView.setOnClickListener(new BannerClickHandler(position, 0, this));
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity_editor_try, parent, false);
        return new TryBannerViewHolder(view);
    }

    /**
     * Declares no methods. Only the runtime type matters, because both bind and the click handler
     * cast it to StartEditTryItemListener.
     */
    public interface TryItemListener {
    }

    public static class TryBannerViewHolder extends RecyclerView.ViewHolder {

        public final AppCompatImageView imageView;
        public final AppCompatTextView titleView;

        public TryBannerViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_activity_editor_try);
            titleView = itemView.findViewById(R.id.tv_activity_editor_try_type);
        }
    }
}

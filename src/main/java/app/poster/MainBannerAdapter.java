/*
 * Shows promotional banners, each an image loaded from the banner's source and path plus a colored
 * label for its category. The banner size is worked out on the first holder creation from the
 * screen width and then reused for every row. Binding picks the label's text and background from
 * the category name. The banner list and the listener are public fields the caller fills in, and
 * each row's clicks go to a ViewClickListener built from its holder.
 */
package app.poster;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import app.developer.testing.AssetBanner;
import app.core.AppGlobals;
import app.core.Logger2;
import image.ImageLoader;
import app.clicks.ViewClickListener;

import java.util.ArrayList;
import java.util.List;

public final class MainBannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final Logger2 LOG = new Logger2("MainBannerAdapter");

    /**
     * getItemCount and binding read this list directly, so callers must notify the adapter after
     * changing it.
     */
    public List<AssetBanner> banners = new ArrayList<>();
    public BannerCallback listener;

    /**
     * Both stay zero until the first onCreateViewHolder computes them; a caller that presets both
     * nonzero values replaces the default size.
     */
    public int bannerWidth;
    public int bannerHeight;

    @Override
    public int getItemCount() {
        return banners.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BannerViewHolder viewHolder = (BannerViewHolder) holder;
        AssetBanner banner = banners.get(position);
        // The source and path are joined with a single slash, and the result is logged before
        // loading.
        String url = String.format("%s/%s", banner.source, banner.bannerPath);
        LOG.debug("==> banner resource url:" + url);
        ImageLoader.with(AppGlobals.application).load(url)
                .placeholder(R.drawable.ic_vector_placeholder_banner)
                .into(viewHolder.bannerImage);
        String categoryFileName = banner.type.getName();
        int textResId;
        int drawableResId;
        // The switch matches the type's name string; any name other than poster, background or
        // sticker falls through to the font label and color.
        switch (categoryFileName) {
            case "poster": {
                textResId = R.string.templates;
                drawableResId = R.drawable.shape_banner_flag_poster;
                break;
            }
            case "background": {
                textResId = R.string.text_you_try_background;
                drawableResId = R.drawable.shape_banner_flag_background;
                break;
            }
            case "sticker": {
                textResId = R.string.text_you_try_sticker;
                drawableResId = R.drawable.shape_banner_flag_sticker;
                break;
            }
            default: {
                textResId = R.string.text_you_try_font;
                drawableResId = R.drawable.shape_banner_flag_font;
                break;
            }
        }
        TextView tvType = viewHolder.typeLabel;
        tvType.setText(textResId);
        tvType.setBackgroundResource(drawableResId);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_page_banner_item_layout, parent, false);
        ImageView bannerImage = inflatedView.findViewById(R.id.iv_banner_image);
        // The size is computed only while a dimension is unset, so the screen width is read once
        // per adapter. The width is four fifths of the screen and the height keeps a 1.78 to 1
        // ratio: a 1080 pixel screen gives 864 wide and 864 / 1.78 = 485.39, truncated to 485
        // high.
        if (bannerWidth == 0 || bannerHeight == 0) {
            bannerWidth = (int) (com.blankj.utilcode.util.ScreenUtils.getScreenWidth() * 4f / 5f);
            float scale = 1.78f;
            bannerHeight = (int) (bannerWidth / scale);
        }

        ViewGroup.LayoutParams bannerLayoutParams = bannerImage.getLayoutParams();
        // The size is applied only when the inflated image already has layout params.
        if (bannerLayoutParams != null) {
            bannerLayoutParams.width = bannerWidth;
            bannerLayoutParams.height = bannerHeight;
        }
        bannerImage.setLayoutParams(bannerLayoutParams);

        return new BannerViewHolder(inflatedView);
    }

    public interface BannerCallback {

    }

    public final class BannerViewHolder extends RecyclerView.ViewHolder {
        public final ImageView bannerImage;
        public final TextView typeLabel;

        public BannerViewHolder(View inflatedView) {
            super(inflatedView);
            bannerImage = inflatedView.findViewById(R.id.iv_banner_image);
            typeLabel = inflatedView.findViewById(R.id.tv_banner_type);
            inflatedView.setOnClickListener(new ViewClickListener(this, 24));
        }

    }
}

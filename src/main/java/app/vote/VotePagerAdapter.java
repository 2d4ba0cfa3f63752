/*
 * Pages vote cover images in a ViewPager, inflating one page per item. The page's root view serves
 * as the key that isViewFromObject and destroyItem rely on. The first page created computes one
 * image size from the screen height, and every later page reuses it.
 */
package app.vote;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.more.vote.bean.VoteImageItem;

import image.ImageLoader;

import display.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public final class VotePagerAdapter extends PagerAdapter {

    public final Context context;
    public final List<VoteImageItem> items;
    /**
     * Guards the one-time size computation; imageWidth and imageHeight are 0 until the first
     * instantiateItem.
     */
    public boolean sizeComputed;
    public int imageWidth;
    public int imageHeight;

    public VotePagerAdapter(Context context, ArrayList<VoteImageItem> items) {
        this.context = context;
        this.items = items;
        this.sizeComputed = false;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without a parent and added to the container at the end, and the same view is
        // returned as the page key.
        final View rootView = LayoutInflater.from(context).inflate(R.layout.viewpager_item_layout, null);
        final ImageView imageCover = rootView.findViewById(R.id.iv_icon);
        // The image size is computed once from the screen height left between the top and bottom bars.
        if (!sizeComputed) {
            int statusBarHeight = DensityUtil.getStatusBarHeight(context);
            int toolbarHeight = statusBarHeight + DensityUtil.dpToPx(60, context);
            // The context must be an Activity, since it is cast here.
            int navigationBarHeight = DensityUtil.getNavigationBarHeight((Activity) context);
            int bottomButtonHeight = navigationBarHeight + DensityUtil.dpToPx(90, context);
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            // Height is three quarters of the space left, and width is 0.52 of the height. For a
            // 2340 px tall screen at density 3 with a 72 px status bar and a 126 px navigation
            // bar: 2340 - 252 - 396 = 1692, giving a height of 1269 and a width of 659.
            imageHeight = (displayMetrics.heightPixels - toolbarHeight - bottomButtonHeight) * 3 / 4;
            imageWidth = (int) (imageHeight * 0.52f);
            sizeComputed = true;
        }
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageCover.getLayoutParams();
        // Layout params come from the image's parent in the inflated layout, and they must be
        // FrameLayout params for the cast.
        if (layoutParams != null) {
            layoutParams.width = imageWidth;
            layoutParams.height = imageHeight;
            imageCover.setLayoutParams(layoutParams);
        }
        ImageLoader.with(context).load(items.get(position).coverUrl).into(imageCover);
        container.addView(rootView);
        return rootView;
    }
}

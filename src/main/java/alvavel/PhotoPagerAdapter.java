/*
 * Pages through a list of photos; each page is a zoomable PhotoView that the image loader fills
 * from the photo's file. A tap on any page slides the viewer activity's title bar and bottom
 * selection bar out or back in. The pager listener must be a MultiListener whose target is that
 * activity, and the activity's isAnimating flag blocks a second toggle while one is running.
 */
package alvavel;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.welvelix.photoeditor.tools.alvavel.ui.activity.AlvaVelImageViewActivity;

import app.ads.MultiListener;

import app.ui.ImageAnimEndResetListener;
import app.ui.ImageAnimEndShowListener;

import image.ImageLoader;

import app.model.HashJob;

import java.util.List;

public final class PhotoPagerAdapter extends PagerAdapter {

    public OnPagerListener pagerListener;
    public final List<HashJob> photoList;
    public final View.OnClickListener photoClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            if (pagerListener != null) {
                AlvaVelImageViewActivity activity =
                        (AlvaVelImageViewActivity) ((MultiListener) pagerListener).target;
                // toggles the bars with a slide animation unless one is already running
                if (!activity.isAnimating) {
                    activity.isAnimating = true;
                    AnimatorSet set = new AnimatorSet();
                    set.setDuration(300L);
                    set.setInterpolator(new AccelerateDecelerateInterpolator());
                    // Hiding moves the title bar up by its own height and the bottom bar down by
                    // its own height, so a 56 px title bar goes from 0 to -56. Showing animates
                    // both back to 0 from wherever they are.
                    if (activity.isBarShown) {
                        View titleBar = activity.titleBar;
                        ObjectAnimator animator = ObjectAnimator.ofFloat(titleBar, View.TRANSLATION_Y,
                                0.0F, -titleBar.getHeight());
                        View bottomBar = activity.selectContainer;
                        set.playTogether(animator,
                                ObjectAnimator.ofFloat(bottomBar, View.TRANSLATION_Y, 0.0F, bottomBar.getHeight()));
                        set.addListener(new ImageAnimEndResetListener(activity));
                    } else {
                        set.playTogether(ObjectAnimator.ofFloat(activity.titleBar, View.TRANSLATION_Y, 0.0F),
                                ObjectAnimator.ofFloat(activity.selectContainer, View.TRANSLATION_Y, 0.0F));
                        set.addListener(new ImageAnimEndShowListener(activity));
                    }
                    set.start();
                }
            }
        }
    };


    public PhotoPagerAdapter(List<HashJob> list) {
        photoList = list;
    }


    @NonNull
    @Override
    public final Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Each page gets a fresh view, and that view is returned as the page key, which
        // isViewFromObject compares by identity.
        PhotoView photoView = new PhotoView(container.getContext(), null);
        photoView.setOnClickListener(photoClickListener);
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        HashJob photo = photoList.get(position);
        ImageLoader.with(container.getContext())
                .load(photo.file)
                .into(photoView);
        return photoView;
    }

    @Override
    public final void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The pending image load is cleared before the view leaves the container.
        ImageLoader.with(container.getContext()).clear((PhotoView) object);
        container.removeView((View) object);
    }

    @Override
    public final int getCount() {
        return photoList.size();
    }

    @Override
    public final boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * Has no methods; only the MultiListener behind it is used.
     */
    public interface OnPagerListener {
    }
}

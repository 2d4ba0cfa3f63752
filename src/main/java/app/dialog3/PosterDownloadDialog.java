/*
 * Shows a poster's download progress next to a preview, then a success state with view-more and
 * try-now actions, plus an optional native ad. While its view exists, the dialog is registered on
 * EventBus. It receives IndexedTitle events on the main thread, whose index is the percent done,
 * and these drive the percent text and the circular progress. The poster field must be set before
 * the view is created for the preview to load. The native ad presenter is kept so onDestroy can
 * release it.
 */
package app.dialog3;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.velvotra.core.AdManager;
import com.velvotra.core.AdType;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.photoeditor.main.model.AssetsDirDataType;
import com.welvelix.photoeditor.main.ui.view.CircleDownloadProgress;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ads.max.CallbackActionAdapter;
import ads.interstitial.ActionClickListener;
import app.click.ClickHandler;
import app.helper.MaterialApiClient;
import app.providers.MultiClickListener;
import app.util.MediaUtils;
import app.util.PathHelper;
import app.events.IndexedTitle;
import image.ImageLoader;
import app.purchase.TrialChecker;
import model.PosterItem;

public class PosterDownloadDialog extends ThinkDialogFragment {
    public ImageView successImage;
    public CircleDownloadProgress progressView;
    public TextView progressText;
    public TextView downloadingText;
    public LinearLayout viewMoreLayout;

    public PosterSelectListener listener;

    public PosterItem poster;

    public AdManager.NativeAdPresenter nativeAd;

    /**
     * Returns at once if called before the view exists, because progressView is set only in
     * onCreateView.
     */
    public void updateViewState(boolean isDownloadFinished) {
        if (progressView == null) {
            return;
        }
        if (isDownloadFinished) {
            progressView.setVisibility(View.GONE);
            progressText.setVisibility(View.GONE);
            successImage.setVisibility(View.VISIBLE);
            downloadingText.setVisibility(View.GONE);
            viewMoreLayout.setVisibility(View.VISIBLE);
        } else {
            downloadingText.setVisibility(View.VISIBLE);
            viewMoreLayout.setVisibility(View.GONE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // EventBus rejects a second registration of the same subscriber, and the view can be
        // created again for the same fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        View view = inflater.inflate(R.layout.dialog_fragment_poster_download, container, false);

        successImage = view.findViewById(R.id.iv_success);
        progressView = view.findViewById(R.id.poster_download_progress);
        // Sizes are given in dp and converted to pixels: a 4 dp arc on a 34 dp ring.
        progressView.setArcWidth(MediaUtils.dpToPx(4.0F));
        progressView.setWidth(MediaUtils.dpToPx(34.0F));

        progressText = view.findViewById(R.id.tv_progress);
        // Shows 0 percent until the first progress event arrives.
        String progressStr = getString(R.string.text_percent_value, 0);
        progressText.setText(progressStr);

        ImageView ivClose = view.findViewById(R.id.iv_close);
        TextView ivViewMore = view.findViewById(R.id.iv_view_more);
        TextView ivTryNow = view.findViewById(R.id.iv_try_now);

        downloadingText = view.findViewById(R.id.tv_downloading);
        viewMoreLayout = view.findViewById(R.id.ll_view_more);

        // The view-more row stays hidden until updateViewState reports the download as finished.
        viewMoreLayout.setVisibility(View.GONE);

        ImageView posterPreviewImage = view.findViewById(R.id.iv_poster_show);

        if (poster != null) {
            // The local copy sits at <poster source dir>/<guid>/<size name>.jpg.
            File resourceSource = new File(PathHelper.getSourceDir(AssetsDirDataType.POSTER), poster.guid);
            File resourceFile = new File(resourceSource, poster.size.name + ".jpg");

            // A downloaded file is shown with a default placeholder. Otherwise the image is
            // fetched, without a placeholder, from the URL built from the poster's base URL and
            // path.
            if (resourceFile.exists()) {
                ImageLoader.with(posterPreviewImage).load(resourceFile)
                        .placeholder(R.drawable.poster_ad_download_def).into(posterPreviewImage);
            } else {
                String url = MaterialApiClient.buildUrl(poster.baseUrl, poster.path);
                ImageLoader.with(posterPreviewImage).load(url).into(posterPreviewImage);
            }
        }

        ivClose.setOnClickListener(new ActionClickListener(this, 20));

        ivViewMore.setOnClickListener(new ClickHandler(this, 29));

        ivTryNow.setOnClickListener(new MultiClickListener(this, 28));

        CardView cvAd = view.findViewById(R.id.cv_ad);
        // The ad card shows only when pro is not active and AdManager allows a native ad for this
        // placement. Otherwise the whole card is hidden and nativeAd stays null.
        if (!TrialChecker.getInstance(getActivity()).isProActive() &&
                AdManager.getInstance().shouldShowAd(AdType.Native, "N_StoreListPosterDownload")) {
            View placeholderView = view.findViewById(R.id.ll_exit_reminder_remove_ads_container);
            // The remove-ads container serves both as the ad's placeholder and as a tap target for
            // ClickHandler mode 21.
            placeholderView.setOnClickListener(new ClickHandler(this, 21));

            LinearLayout containerView = view.findViewById(R.id.ll_ad_container);
            nativeAd = AdManager.getInstance().loadNativeAd(new CallbackActionAdapter(this, containerView, placeholderView));
        } else {
            cvAd.setVisibility(View.GONE);
        }

        return view;
    }


    @Override
    public void onDestroy() {
        // nativeAd is null when no ad was requested.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView; the next view creation registers again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        FragmentActivity context = getActivity();
        if (dialog == null || context == null) {
            return;
        }

        DisplayMetrics dp = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dp);
        dialog.getWindow().setLayout((int) (dp.widthPixels * 0.85f), -2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshDownloadProgress(IndexedTitle progress) {
        // Events can reach a detached fragment, where getString would fail.
        if (getContext() == null) {
            return;
        }

        int index = progress.index;
        // Values out of range show as 99 instead of being cut to the nearest bound, so -1 and 150
        // both give 99.
        index = index > 100 || index < 0 ? 99 : index;
        String progressStr = getString(R.string.text_percent_value, index);
        progressText.setText(progressStr);
        // The raw index is checked, so only an exact 100 switches to the success icon. Showing the
        // view-more row is left to updateViewState.
        if (progress.index == 100) {
            progressView.setVisibility(View.GONE);
            progressText.setVisibility(View.GONE);
            successImage.setVisibility(View.VISIBLE);
        }

        index = progress.index;
        index = index > 100 || index < 0 ? 99 : index;
        // The ring gets the same clamped value as the text.
        progressView.setCurrent(index);
    }

    /**
     * Callback interface that receives the selected poster.
     */
    public interface PosterSelectListener {
        void onPosterSelected(PosterItem poster);
    }
}

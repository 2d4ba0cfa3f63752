/*
 * Shows a full-screen preview of one poster, with a download button whose look depends on pro
 * status, the poster's premium flag and app settings. Callers set poster, and optionally
 * showProgress, before the view is created, because onCreateView reads them once. startDownload
 * marks the poster as downloading, notifies the given listener and starts the download through
 * AssetDownloader. It wires a PosterDownloadCallback for progress and failure and a
 * PosterVerifyListener for the final result. A background check marks a poster already on disk as
 * downloaded.
 */
package app.poster;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import app.config.AppConfig;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.photoeditor.main.model.AssetsDirDataType;
import com.welvelix.photoeditor.main.model.DownloadState;
import com.welvelix.photoeditor.main.ui.activity.PosterCenterActivity;
import com.welvelix.photoeditor.main.ui.view.ProgressButton;

import java.io.File;
import java.util.concurrent.Executors;

import analytics.Analytics;
import app.click.ClickHandler;
import app.clicks.ViewClickListener;
import app.helper.AssetDownloader;
import app.helper.DataHelper;
import app.helper.MaterialApiClient;
import app.purchase.TrialChecker;
import app.util.PathHelper;
import app.util.MediaUtils;
import ads.interstitial.ActionClickListener;
import draft.callback.FrameCallback;
import image.ImageLoader;
import model.PosterItem;

public class PosterDetailDialog extends ThinkDialogFragment<PosterCenterActivity> {

    /**
     * Must be set before onCreateView. If it is null, the view gets only the back and upgrade
     * controls.
     */
    public PosterItem poster;

    public int position;
    /**
     * When true, each branch that shows the download button calls showProgress after setting its
     * state.
     */
    public boolean showProgress;

    /**
     * Assigned only when poster is non-null; PosterDownloadListener dereferences it on every
     * progress update.
     */
    public ProgressButton downloadButton;

    public View updateContainer;

    public static final int RESULT_NONE = 0;
    public boolean active = false;

    /**
     * The listener must be a PosterDownloadListener, or the two casts throw ClassCastException.
     * Its onTextChosen resets the button's progress to 0 before the download begins.
     */
    public final void startDownload(PosterItem pp, int download, FrameCallback listener) {
        Analytics.getInstance().sendEvent("click_poster_item_download", Analytics.AnalyticsParams.create(pp.name));
        // Set here before onTextChosen, which sets the same state again along with progress 0.
        pp.downloadState = DownloadState.DOWNLOADING;
        listener.onTextChosen(pp.name);
        AssetDownloader.getInstance().downloadPoster(getContext(), pp, download, new PosterDownloadCallback((PosterDownloadListener) listener,  this, pp), new PosterVerifyListener((PosterDownloadListener)listener,  this, pp));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity is null while the fragment is not attached; in that case the status bar is
        // left unchanged.
        if (getActivity() != null) {
            Window window = getActivity().getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.white));
            // The layout-fullscreen flag lets content draw under the status bar. The
            // light-status-bar flag switches its icons to dark so they show on the white bar.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Analytics.getInstance().sendEvent("PGV_PreviewPosterCreate", Analytics.AnalyticsParams.create(null));
        View result = View.inflate(getContext(), R.layout.dialog_fragment_poster_details, null);
        ImageView back = result.findViewById(R.id.iv_back);
        back.setOnClickListener(new ViewClickListener(this, 26));

        ImageView previewImg = result.findViewById(R.id.iv_poster_preview);
        updateContainer = result.findViewById(R.id.view_update_premium_container);
        updateContainer.setOnClickListener(new ActionClickListener(this, 17));
        if (poster != null) {
            // A poster without a size is treated as 3:4.
            float ratio;
            if (poster.size != null) {
                ratio = poster.size.width/poster.size.height;
            }
            else {
                ratio = 3f/4;
            }
            int imgResource;
            // Compares with a tolerance of 0.001 to pick the placeholder. A ratio of 1 gives the
            // square image, 0.75 (for example 600 by 800) the 75x100 one and 4/3 the 100x75 one.
            // Any other ratio falls back to square.
            if (Math.abs(ratio - 1f) < 0.001f) {
                imgResource = R.drawable.ic_vector_template_loading_100_100;
            }
            else if (Math.abs(ratio - 3f/4) < 0.001f) {
                imgResource = R.drawable.ic_vector_template_loading_75_100;
            }
            else if (Math.abs(ratio - 4f/3) < 0.001f) {
                imgResource = R.drawable.ic_vector_template_loading_100_75;
            }
            else {
                imgResource = R.drawable.ic_vector_template_loading_100_100;
            }
            // The thumbnail URL is built from the poster's base and thumb parts, and the
            // placeholder shows until the image loads.
            ImageLoader.with(result.getContext())
            .load(MaterialApiClient.buildUrl(poster.baseUrl, poster.thumbUrl))
            .placeholder(imgResource)
            .into(previewImg);

            downloadButton = result.findViewById(R.id.progress_btn_download);
            downloadButton.setOnClickListener(new ClickHandler(this, 24));
            boolean premiumResource = poster.pro;
            // Pro users get a plain download button with wider margins and no upgrade box,
            // whatever the poster's pro flag says.
            if (TrialChecker.getInstance(getContext()).isProActive()) {
                updateContainer.setVisibility(View.GONE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) downloadButton.getLayoutParams();
                // 75 dp on each side, converted to pixels for the current screen density.
                params.leftMargin = MediaUtils.dpToPx(75);
                params.rightMargin = MediaUtils.dpToPx(75);
                downloadButton.setLayoutParams(params);
                downloadButton.setDarkTheme(true);
                downloadButton.setState(false, false, false);
                if (showProgress) {
                    downloadButton.showProgress();
                }
            }
            else {
                // For non-pro users, a premium poster shows only the upgrade box when
                // DataHelper.isOnlyBuyVip is true. Otherwise it shows the download button in its
                // premium state.
                if (premiumResource) {
                    if (DataHelper.isOnlyBuyVip()) {
                        downloadButton.setVisibility(View.GONE);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) updateContainer.getLayoutParams();
                        params.leftMargin = MediaUtils.dpToPx(75);
                        params.rightMargin = MediaUtils.dpToPx(75);
                        updateContainer.setLayoutParams(params);
                    }
                    else {
                        if (DataHelper.isDownloadTrialMode()) {
                            downloadButton.setState(true, false, false);
                        }
                        else {
                            // The second state flag follows AppConfig.isRewardUnlockEnabled,
                            // except in download trial mode, where it is forced to false.
                            downloadButton.setState(true, AppConfig.isRewardUnlockEnabled(), false);
                        }
                        downloadButton.setDarkTheme(true);
                        if (showProgress) {
                            downloadButton.showProgress();
                        }
                    }
                }
                else {
                    // For a free poster the upgrade box is not hidden here, so non-pro users see
                    // both controls.
                    downloadButton.setVisibility(View.VISIBLE);
                    downloadButton.setDarkTheme(true);
                    downloadButton.setState(false, false, false);
                    if (showProgress) {
                        downloadButton.showProgress();
                    }
                }
            }
            // The poster's folder is looked up off the main thread; one already on disk shows as
            // downloaded.
            Executors.newSingleThreadExecutor().execute(() -> {
                // The folder checked is named by the poster's guid under the poster source
                // directory.
                if (new File(PathHelper.getSourceDir(AssetsDirDataType.POSTER), poster.guid).exists()) {
                    poster.downloadState = DownloadState.DOWNLOADED;
                    downloadButton.post(downloadButton::markDownloaded);
                }
            });
        }
        return result;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is not being shown as a dialog.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                int width = ViewGroup.LayoutParams.MATCH_PARENT;
                int height = ViewGroup.LayoutParams.MATCH_PARENT;
                // Both dimensions are set to match parent so the dialog fills the screen.
                window.setLayout(width, height);
            }

            // Key events on the dialog are passed to a DialogKeyListener bound to this fragment.
            dialog.setOnKeyListener(new DialogKeyListener(this, 0));
        }
    }
}

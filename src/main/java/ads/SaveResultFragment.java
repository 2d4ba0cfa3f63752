/*
 * Full-screen dialog shown after a photo is saved. It previews the saved file and offers share
 * targets, either a remove-watermark button or the normal button row, a recommended poster grid
 * and, for non-pro users, a native ad card. Arguments read in onCreateView (file path, source
 * type, watermark flag, poster guid) decide which controls appear and which poster is left out of
 * the grid. onCreate updates save flags and a save counter in the "main" preferences, and onResume
 * reads that counter to choose between a rate dialog and a timed result-page reward offer. The
 * fragment is on the event bus from onCreateView to onDestroyView, and a ShareMessageEvent
 * re-checks the pro container and hides the ad card.
 */
package ads;

import com.velvotra.core.AdManager;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.common.util.CollectionUtils;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.photoeditor.ads.RewardedResourceType;
import com.welvelix.photoeditor.main.config.Photo;
import com.welvelix.photoeditor.main.model.MainItemType;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;
import com.welvelix.photoeditor.main.ui.activity.MakerPosterActivity;
import com.welvelix.photoeditor.main.ui.activity.MultiActionClickListener;

import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

import app.poster.CallbackDispatcher;
import app.poster.CenterPosterAdapter;
import app.poster.ShareTypeAdapter;
import app.ads.CallbackAdapter;
import app.ads.MultiListener;
import app.ads.TaggedListener;
import analytics.Analytics;
import app.ads3.ClickHandler;
import app.core.AsyncTaskExecutors;
import app.core.Logger2;
import app.core.SharedPrefs;
import app.dialog3.ClickListener;
import app.dialog3.ClickRouter;
import app.dialog3.PosterDownloadDialog;
import app.dialog3.RateFeedbackDialog;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.events.ShareMessageEvent;
import app.helper.DataHelper;
import image.ImageLoader;
import imageloader.GlideImageLoader;
import photo.mediafilter.MediaFilterState;
import model.CategoryItem;
import model.PosterItem;
import poster.PosterCache;
import poster.PosterMakerLauncher;
import app.purchase.SpaceItemDecoration;
import app.purchase.TrialChecker;
import app.remoteconfig.RemoteConfigInstance;
import app.asset.task.PosterLoadTask;
import app.util.MediaUtils;
import app.util.PosterLoadCallbacks;
import app.util.PosterManager;
import app.utils.AppUtils;

public class SaveResultFragment extends ThinkDialogFragment<BaseEditActivity> {

    /**
     * Used for the ad-load trace in onResume and the early exit in onStart.
     */
    public final static Logger2 LOG = Logger2.forClass(SaveResultFragment.class);

    public FrameLayout adContainer;
    /**
     * The native ad presenter. It is destroyed before each reload in onResume, on
     * ShareMessageEvent, and in onDestroyView, which also clears it.
     */
    public AdManager.NativeAdPresenter bottomCardAd;
    public String filePath;
    public MainItemType fromType;
    public boolean hasWatermark;
    /**
     * Once true, later resumes of this instance skip the timed result-page reward check.
     */
    public boolean resultAdShown;
    public SaveResultListener listener;
    /**
     * Keeps the "photo saved" toast to one showing per instance, although onResume runs on every
     * return.
     */
    public boolean toastShown;
    public LottieAnimationView feedbackAnimation;
    public AppCompatImageView videoIcon;
    public AppCompatTextView videoName;
    public AppCompatImageView adIcon;
    public CenterPosterAdapter posterAdapter;
    public PosterDownloadDialog downloadDialog;
    /**
     * Guid of the poster that was just saved. refreshPosterList excludes it from the
     * recommendations.
     */
    public String posterGuid;
    /**
     * Null activity or poster does nothing. With the remote flag off, or when the save came from
     * the poster flow, the dialog is dismissed and the maker opens on the bare template. If the
     * activity holds no photos, the template opens without dismissing. Otherwise the activity's
     * photos are carried into MakerPosterActivity.
     */
    public final void openSavedPoster(BaseEditActivity editActivity, PosterItem posterItem) {
        if (editActivity == null || posterItem == null) {
            return;
        }
        // The remote value defaults to true when it is not configured.
        boolean openAsSavePhoto = RemoteConfigInstance.getInstance().getBooleanWithLanguage("app", "app_SavePageSupportTransferPhotos", true);
        if (!openAsSavePhoto) {
            dismissAllowingStateLoss();
            PosterMakerLauncher.startMakerWithTemplate(getActivity(),posterItem,false, GlideImageLoader.getInstance());
            return;
        }

        if (fromType == MainItemType.POSTER) {
            dismissAllowingStateLoss();
            PosterMakerLauncher.startMakerWithTemplate(getActivity(),posterItem,false, GlideImageLoader.getInstance());
            return;
        }

        ArrayList<Photo> currentPhotos = editActivity.photos;
        if (com.blankj.utilcode.util.CollectionUtils.isEmpty(currentPhotos)) {
            PosterMakerLauncher.startMakerWithTemplate(getActivity(),posterItem,false, GlideImageLoader.getInstance());
            return;
        }

        // The selected poster is handed over through the PosterCache singleton, while only the
        // photos go in the intent extras.
        PosterCache.getInstance().poster = posterItem;

        int photoLimit = posterItem.size.photoCount;
        // Caps the photos at the template's slot count. For example, 5 photos with photoCount 3
        // sends the first 3, and 2 photos with photoCount 4 sends both.
        ArrayList<Photo> limitedPhotos = (ArrayList<Photo>) currentPhotos.stream().limit(Math.min(currentPhotos.size(), photoLimit)).collect(Collectors.toList());
        GlideImageLoader imageLoader = GlideImageLoader.getInstance();
        Logger2 makerLogger = MakerPosterActivity.logger2;
        // Installs the Glide loader as the shared media filter loader before the maker starts.
        if (MediaFilterState.currentEntry != imageLoader) {
            MediaFilterState.currentEntry = imageLoader;
        }
        Intent intent = new Intent(editActivity, MakerPosterActivity.class);
        intent.putExtra("key_from_banner", false);
        intent.putExtra("key_from_save_fragment", true);
        intent.putParcelableArrayListExtra("keyOfPhotoFiles", limitedPhotos);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        editActivity.startActivity(intent);
    }
    /**
     * Scans every category in posterTags in order, so the 24 slots are filled from the earliest
     * categories. The loop keeps scanning after the cap is reached but adds nothing more.
     * posterTags must be non-null when this runs.
     */
    public final void refreshPosterList() {
        PosterManager posterManager = PosterManager.getInstance();
        String posterGuid = this.posterGuid;
        ArrayList<CategoryItem> selectedCategories = new ArrayList<>();
        ArrayList<PosterItem> recommendedPosters = new ArrayList<>();
        Iterator<CategoryItem> iterator = posterManager.posterTags.iterator();
        while (iterator.hasNext()) {
            for (PosterItem posterItem : iterator.next().posters) {
                // Up to 24 visible posters, leaving out the one just saved
                if (posterItem.needShow && recommendedPosters.size() < 24 && !Objects.equals(posterItem.guid, posterGuid)) {
                    recommendedPosters.add(posterItem);
                }
            }
        }
        // The picks are wrapped in one unnamed category. The list is therefore never empty, and
        // the only real check is the inner one on the posters.
        selectedCategories.add(new CategoryItem("", recommendedPosters));
        if (!com.blankj.utilcode.util.CollectionUtils.isEmpty(selectedCategories)) {
            List<PosterItem> posterItems = selectedCategories.get(0).posters;
            // When no poster qualifies, the adapter keeps whatever items it already had.
            if (!CollectionUtils.isEmpty(posterItems)) {
                posterAdapter.items = posterItems;
                posterAdapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * Hides the pro upsell container for active pro users, but never makes it visible again. The
     * click listener is attached either way. A null root, for example from getView after the view
     * is gone, is ignored.
     */
    public final void setupProContainer(@Nullable View rootView) {
        if (rootView == null) {
            return;
        }
        View adContainer = rootView.findViewById(R.id.view_pro_container);
        if (TrialChecker.getInstance(getActivity()).isProActive()) {
            adContainer.setVisibility(View.GONE);
        }

        adContainer.setOnClickListener(new SaveResultClickListener(this,0));
    }
    public interface SaveResultListener {

    }

    /**
     * Requires an attached activity, because every preference read and write goes through
     * getActivity().
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("main", Context.MODE_PRIVATE);
        // The one-time "first save" flag is written only while it is unset. The "last save" flag
        // is rewritten on every creation.
        if (!(sharedPreferences == null ? false :sharedPreferences.getBoolean("photo_save_success", false))){
            SharedPreferences sp = getActivity().getSharedPreferences("main", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp == null ? null : sp.edit();
            if (editor != null) {
                editor.putBoolean("photo_save_success", true);
                editor.apply();
            }
        }
        SharedPreferences sp = getActivity().getSharedPreferences("main", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp == null ? null : sp.edit();
        if (editor != null) {
            editor.putBoolean("photo_save_success_last", true);
            editor.apply();
        }
        Context activity = getActivity();
        SharedPreferences countPrefs = getActivity().getSharedPreferences("main", Context.MODE_PRIVATE);
        // A missing count counts as 0, so the first saved result stores 1. A count going from 2 to
        // 3 reaches the threshold that onResume checks.
        int mPhotoSaveSuccessCount = (countPrefs == null ? 0 : countPrefs.getInt("photo_save_success_count", 0)) + 1;
        SharedPreferences prefs = activity.getSharedPreferences("main", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs == null ? null :prefs.edit();
        if (edit != null) {
            edit.putInt("photo_save_success_count", mPhotoSaveSuccessCount);
            edit.apply();
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Paired with unregister in onDestroyView, so a recreated view registers again.
        EventBus.getDefault().register(this);

        View rootView = View.inflate(getContext(), R.layout.fragment_photo_save_result, null);

        // Without arguments, filePath, fromType, hasWatermark and posterGuid keep their previous
        // or default values.
        Bundle bundle = getArguments();
        if (bundle != null) {
            filePath = bundle.getString("file_path");
            fromType = (MainItemType) bundle.getSerializable("from_type");
            hasWatermark = bundle.getBoolean("has_watermark");
            this.posterGuid = bundle.getString("poster_guid");
        }

        adContainer = rootView.findViewById(R.id.ads_bottom_card_container);

        final ImageView backButton = rootView.findViewById(R.id.iv_save_pic_back);
        final View mainPageButton = rootView.findViewById(R.id.iv_photo_save_result_home);
        backButton.setOnClickListener(new SaveDialogActionListener(this,0));
        mainPageButton.setOnClickListener(new ClickListener(this, 4));

        final ImageView previewImage = rootView.findViewById(R.id.iv_preview);
        final View buttonContainer = rootView.findViewById(R.id.ll_photo_save_result_button_container);
        final AppCompatTextView newButton = rootView.findViewById(R.id.tv_photo_save_result_new);
        final View videoButtonContainer = rootView.findViewById(R.id.cl_photo_save_result_video_container);
        final View removeWatermarkButton = rootView.findViewById(R.id.ll_remove_watermark);
        // With a watermark, the normal button row is replaced by the remove-watermark button. A
        // remote flag can add an endless 800 ms back-and-forth wobble that rotates it ±0.5° and
        // shrinks it to 90% and back.
        if (hasWatermark) {
            if (buttonContainer != null) {
                buttonContainer.setVisibility(View.GONE);
            }
            removeWatermarkButton.setVisibility(View.VISIBLE);
            if (RemoteConfigInstance.getInstance().getBoolean("app_ShouldAnimalRewardBtn", false)){
                PropertyValuesHolder rotation = PropertyValuesHolder.ofFloat("rotation", -0.5f, 0.5f);
                PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.9f, 1f);
                PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.9f, 1f);
                ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(removeWatermarkButton, rotation, scaleX,scaleY);
                objectAnimator.setDuration(800);
                objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                objectAnimator.setRepeatMode(ObjectAnimator.REVERSE);
                objectAnimator.start();
            }
        } else {
            if (buttonContainer != null) {
                buttonContainer.setVisibility(View.VISIBLE);
            }
            removeWatermarkButton.setVisibility(View.GONE);
        }

        final RecyclerView shareTypeRecyclerView = rootView.findViewById(R.id.recycler_view_share_type);
        ImageLoader.with(previewImage.getContext()).load(filePath).into(previewImage);
        previewImage.setOnClickListener(new MultiActionClickListener(6,this,previewImage));

        newButton.setOnClickListener(new ClickRouter(this, 6));

        videoButtonContainer.setOnClickListener(new SaveResultClickListener(this,1));
        removeWatermarkButton.setOnClickListener(new SaveDialogActionListener(this,1));
        shareTypeRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        // Share items are spaced 4 dp apart through the item decoration.
        final int shareTypeRecyclerViewTopMargin = MediaUtils.dpToPx(4.0F);
        shareTypeRecyclerView.addItemDecoration(new SpaceItemDecoration(shareTypeRecyclerViewTopMargin));
        final ShareTypeAdapter shareTypeAdapter = new ShareTypeAdapter(getActivity(), MediaUtils.dpToPx(12.0F));
        shareTypeAdapter.listener = new TaggedListener(this,27);

        shareTypeRecyclerView.setAdapter(shareTypeAdapter);

        setupProContainer(rootView);
        feedbackAnimation = rootView.findViewById(R.id.lottie_result_save_feedback);
        // The first-choice animation is chosen here. If the user has already shared for the award,
        // the feedback animation is used. Otherwise the share-reward animation is used only while
        // the award is unclaimed and the user is not pro, and missing preferences count as
        // unclaimed.
        boolean isSharedForAwardAnimal = DataHelper.isSharedForAward(getContext());
        if (isSharedForAwardAnimal) {
            feedbackAnimation.setAnimation(R.raw.lottie_feedback);
        } else {
            SharedPreferences awardPrefs = getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
            boolean isGetSharedForAwardAnimal = awardPrefs == null ? true : !awardPrefs.getBoolean("key_is_shared_for_award_is_get", false);
            if (isGetSharedForAwardAnimal && !TrialChecker.getInstance(getContext()).isProActive()) {
                feedbackAnimation.setAnimation(R.raw.lottie_share_reward);
            } else {
                feedbackAnimation.setAnimation(R.raw.lottie_feedback);
            }
        }

        feedbackAnimation.setOnClickListener(new ClickHandler(this,27));

        videoIcon = rootView.findViewById(R.id.iv_photo_save_result_video_icon);
        videoName = rootView.findViewById(R.id.tv_photo_save_result_video_name);
        adIcon = rootView.findViewById(R.id.iv_ads_icon);

        //posters
        RecyclerView recyclerView = rootView.findViewById(R.id.rv_more_template);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setItemAnimator(null);
        // Same two-column width formula as the poster center: screen width minus three paddings,
        // halved.
        int itemWidth = (int) ((getResources().getDisplayMetrics().widthPixels - 3 * getResources().getDimension(R.dimen.poster_center_padding)) / 2.0f);
        posterAdapter = new CenterPosterAdapter(itemWidth);
        posterAdapter.listener = new CallbackDispatcher(this, 2);
        // The grid does not handle nested scrolling itself, and its size is allowed to change as
        // posters load.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(posterAdapter);
        PosterManager posterManager = PosterManager.getInstance();
        // If posters have not been loaded yet, an async load is started and this fragment is
        // registered on the manager as its listener. Otherwise the grid is filled right away.
        if (posterManager.posterTags == null) {
            PosterLoadTask posterLoadTask = new PosterLoadTask(-1);
            posterLoadTask.listener = new PosterLoadCallbacks(posterManager);
            AsyncTaskExecutors.execute(posterLoadTask, new Void[0]);
            posterManager.listener = new MultiListener(this,20);
        } else {
            refreshPosterList();
        }

        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Releases the ad together with the view so a new view starts without a stale presenter.
        if (bottomCardAd != null) {
            bottomCardAd.destroy();
            bottomCardAd = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The application context is used so the toast can outlive the dialog.
        if (!toastShown) {
            toastShown = true;
            Context context = getActivity();
            if (context != null) {
                Toast.makeText(context.getApplicationContext(), context.getString(R.string.photo_saved), Toast.LENGTH_SHORT).show();
            }
        }

        TrialChecker sub = TrialChecker.getInstance(getActivity());
        // Non-pro users get the ad container shown, the native layout inflated into it, and a
        // fresh ad load that replaces any earlier presenter. Pro users get the container hidden.
        if (!sub.isProActive()) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                LOG.debug("==> loadResultBottomCardAd");
                adContainer.setVisibility(View.VISIBLE);
                DataHelper.getNativeAdLayoutConfig2().inflateInto(activity, adContainer);
                if (bottomCardAd != null) {
                    bottomCardAd.destroy();
                }
                bottomCardAd = AdManager.getInstance().loadNativeAd(new CallbackAdapter(this, 25));
            }
        } else {
            adContainer.setVisibility(View.GONE);
        }


        BaseEditActivity editActivity = (BaseEditActivity) getActivity();

        if (editActivity != null) {
            // The rate dialog takes priority over the reward offer. It opens when AppUtils allows
            // it and any one trigger holds: at least 3 saves, the VIP-resource flag, the
            // top-banner flag or the shared flag. Only the top-banner and shared flags are cleared
            // afterwards, so a count of 3 or more keeps qualifying on later resumes.
            if (AppUtils.shouldShowRateDialog(editActivity)) {
                SharedPrefs mainPrefs = DataHelper.mainPrefs;
                int photoSaveCount = mainPrefs.getInt(editActivity, 0, "photo_save_success_count");
                if (photoSaveCount >= 3 || mainPrefs.getBoolean(editActivity, "more_save_vip_resource_count", false)
                        || mainPrefs.getBoolean(editActivity, "key_is_from_top_banner", false)
                        || mainPrefs.getBoolean(editActivity, "key_is_shared", false)) {
                    RateFeedbackDialog dialog = new RateFeedbackDialog();
                    dialog.showSafely(editActivity, "AppRateDialogFragment");
                    mainPrefs.putBoolean(editActivity, "key_is_from_top_banner", false);
                    mainPrefs.putBoolean(editActivity, "key_is_shared", false);
                }
            } else if (RemoteConfigInstance.getInstance().getBoolean("app_ShouldShowResultPageAd", true)) {
                if (!resultAdShown) {
                    long currentTimeMillis = System.currentTimeMillis();
                    SharedPreferences preferences = editActivity.getSharedPreferences("main", Context.MODE_PRIVATE);
                    long oldTime = preferences == null ? 0L : preferences.getLong("result_page_rewarded_ad_show_time", 0L);
                    // 600000 ms is 10 minutes. For example, a reward last shown 9 minutes ago is
                    // skipped and one shown 10 minutes ago qualifies. A missing timestamp reads as
                    // 0, so it always qualifies.
                    boolean adOverdue = currentTimeMillis - oldTime >= 600000;
                    if (adOverdue && !TrialChecker.getInstance(editActivity).isProActive()) {
                        long timestamp = System.currentTimeMillis();
                        SharedPreferences pref = editActivity.getSharedPreferences("main", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref == null ? null : pref.edit();
                        if (editor != null) {
                            // The show time is stored before the offer is flagged, which restarts
                            // the 10-minute window. The reward type is recorded on the activity.
                            editor.putLong("result_page_rewarded_ad_show_time", timestamp);
                            editor.apply();
                        }
                        resultAdShown = true;

                        Analytics.getInstance().sendEvent("show_gift_normal_save", null);
                        editActivity.rewardedResourceType = RewardedResourceType.REWARDED_RESULT_PAGE;
                    }
                }
            }
        }

        // On resume the animation is re-checked. It switches to the feedback animation if the user
        // has shared for the award or claimed the reward since creation, and it is never switched
        // back to the share-reward animation here.
        boolean isSharedForAwardAnimal = DataHelper.isSharedForAward(getContext());
        if (isSharedForAwardAnimal) {
            feedbackAnimation.setAnimation(R.raw.lottie_feedback);
        }

        LottieAnimationView feedbackAnimation = this.feedbackAnimation;
        boolean sharedForAward = DataHelper.isSharedForAward(getContext());
        if (!sharedForAward) {
            SharedPreferences sharedPreferences2 = getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
            if (sharedPreferences2 == null) {
                sharedForAward = false;
            } else {
                sharedForAward = sharedPreferences2.getBoolean("key_is_shared_for_award_is_get", false);
            }
            if (sharedForAward) {
                feedbackAnimation.setAnimation(R.raw.lottie_feedback);
            }
        }

        // The root view must be focusable in touch mode and hold focus, or key events would not
        // reach the PhotoSaveKeyListener.
        View view = getView();
        if (view != null) {
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            view.setOnKeyListener(new PhotoSaveKeyListener(this));
        }
        // For pro users the video button shows the create-video icon and text, and the ads icon is
        // made visible.
        if (TrialChecker.getInstance(getActivity()).isProActive()) {
            videoIcon.setImageResource(R.drawable.ic_vector_video);
            videoName.setText(getString(R.string.create_video));
            adIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        Activity activity = getActivity();
        // Exits before touching the dialog window when the host activity is missing or closing.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            LOG.error("activity == null || activity.isFinishing() || activity.isDestroyed()", null);
            return;
        }

        final Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }

        final Window window = dialog.getWindow();
        if (window != null) {
            // Stretches the dialog window to full screen with no dimming behind it.
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setDimAmount(0.0f);
        }
    }
    /**
     * The ad presenter is destroyed only while the fragment has a context. The container is hidden
     * whenever it exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateProStatus(ShareMessageEvent event) {
        setupProContainer(getView());
        if (getContext() != null) {
            if (bottomCardAd != null) {
                bottomCardAd.destroy();
            }
        }

        if (adContainer != null) {
            adContainer.setVisibility(View.GONE);
        }
    }
}

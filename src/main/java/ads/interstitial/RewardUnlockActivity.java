/*
 * Base activity for screens where the user can unlock a paid resource by watching a rewarded ad or
 * by buying Pro. Four nested dialogs offer these choices. Each reads "type" and usually "guid"
 * from its fragment arguments, logs analytics events, and on "watch video" either calls the
 * activity's showRewardAd or runs a progress countdown. The countdown path is taken when
 * isAdEnabled is false, except in the watermark dialog, which requests the ad in both cases.
 * unlockFeature is the entry point for a single resource: a remote-config flag chooses between
 * showing the ad directly and first asking through UnlockVideoDialog. ResourcePickerDialog shows
 * the resources in a horizontal list that loops and auto-scrolls when there are more than four.
 */
package ads.interstitial;

import analytics.Analytics;
import app.core.Logger2;
import com.velvotra.core.AdManager;
import app.floatimage.LayoutFactory;
import app.helper.MaterialApiClient;
import app.providers.MultiSupplier;
import app.purchase.ProLicenseController;
import app.remoteconfig.RemoteConfigInstance;
import device.DeviceInfo;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import mvp.Presenter;
import image.CornerRadiusTransform;
import com.bumptech.glide.load.MultiTransformation;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.bumptech.glide.Glide;
import com.welmero.photoeditor.databinding.HolderProResDefaultBinding;
import com.welmero.photoeditor.databinding.HolderProResFontBinding;
import com.welmero.photoeditor.databinding.HolderProResLayoutBinding;
import com.welvelix.license.business.model.ThinkSku;
import com.welvelix.photoeditor.ads.RewardedResourceType;
import com.welvelix.photoeditor.common.utils.Result;
import com.welvelix.photoeditor.layout.LayoutLayout;
import com.welvelix.photoeditor.main.business.source.ResourceInfo;
import com.welvelix.photoeditor.main.ui.activity.ProRalviLinActivity;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.GradientBackground;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.FilterInfoManager;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.bean.FilterItemInfo;

import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Collections;

public abstract class RewardUnlockActivity<P extends Presenter> extends RewardActivity<P> {

    private static final Logger2 logger = Logger2.forClass(RewardUnlockActivity.class);

    public RewardedResourceType rewardedResourceType = RewardedResourceType.NONE;
    public RewardGiftDialog giftDialog;
    /**
     * Assigned by unlockFeature to the dialog it last created; the gift and picker fields are
     * declared here but get no value in this class.
     */
    public UnlockVideoDialog unlockDialog;
    public ResourcePickerDialog resourceDialog;

    /**
     * Offers to remove the export watermark by watching an ad or by upgrading; closing only logs
     * an event.
     */
    public static class WatermarkRemoveDialog extends CountdownDialogs.ExportCancelDialog<RewardUnlockActivity> {
        @Override
        public void onCloseClicked() {
            Analytics.getInstance().sendEvent("close_edit_remove_watermark", null);
        }

        @Override
        public void onWatchVideoClicked() {
            Analytics.getInstance().sendEvent("remove_edit_watermark_reward", null);
            RewardUnlockActivity activity = (RewardUnlockActivity) getActivity();
            if (activity != null) {
                // Both branches request the same "remove_watermark" ad with no guid; they differ
                // in the event logged and in that only the ad-enabled branch closes the dialog.
                if (!activity.isAdEnabled()) {
                    Analytics.getInstance().sendEvent("loading_video_unlock_4_watermark", null);
                    activity.showRewardAd("remove_watermark", null);
                } else {
                    Analytics.getInstance().sendEvent("watch_video_unlock_4_watermark", null);
                    activity.showRewardAd("remove_watermark", null);
                    dismiss();
                }
            }
        }

        @Override
        public void onUpgradeClicked() {
            Analytics.getInstance().sendEvent("remove_edit_watermark_pro", null);
            RewardUnlockActivity activity = (RewardUnlockActivity) getActivity();
            if (activity != null) {
                // The Pro screen is opened with "remove_watermark" as its source; when the
                // fragment is detached and getActivity is null, nothing happens and the dialog
                // stays.
                ProRalviLinActivity.start(activity, "remove_watermark");
                dismiss();
            }
        }
    }

    /**
     * Reward offer whose "type" argument selects the extra analytics events: "result_page_reward"
     * and "main_page_reward" each have their own names, and any other type logs only the shared
     * events.
     */
    public static class RewardGiftDialog extends CountdownDialogs.CountdownDialog<RewardUnlockActivity> {

        @Override
        public void onCloseClicked() {
            String type = getArguments().getString("type");
            // Switching on a null String throws NullPointerException, so this dialog must be given
            // a "type" argument, and getArguments must not be null.
            switch (type) {
                case "result_page_reward":
                    Analytics.getInstance().sendEvent("close_gift_normal_save", null);
                    break;
                case "main_page_reward":
                    Analytics.getInstance().sendEvent("close_main_gift", null);
                    break;
            }
        }

        @Override
        public void onWatchVideoClicked() {
            String type = getArguments().getString("type");
            Analytics analytics = Analytics.getInstance();
            // The click event carries the type as a parameter so both entry points share one event
            // name.
            HashMap<String, Object> params = new HashMap<>();
            params.put("type", type);
            analytics.sendEvent("click_video_unlock_4_normal", params);
            RewardUnlockActivity activity = (RewardUnlockActivity) getActivity();
            if (activity != null) {
                if (!activity.isAdEnabled()) {
                    Analytics.getInstance().sendEvent("loading_video_unlock_4_normal", null);
                    switch (type) {
                        case "result_page_reward":
                            Analytics.getInstance().sendEvent("load_video_normal_save", null);
                            break;
                        case "main_page_reward":
                            Analytics.getInstance().sendEvent("load_video_main_gift", null);
                            break;
                    }
                    // When ads are not enabled, no ad is requested; the activity's dismissal
                    // handling runs and a countdown starts in this dialog's progress area.
                    activity.onAdDismissed();
                    progressContainer.setVisibility(View.VISIBLE);
                    // The bar's range is set to 10000 before ProgressCountdownOne is started on
                    // this dialog.
                    progressBar.setMax(10000);
                    new ProgressCountdownOne(this).start();
                } else {
                    Analytics.getInstance().sendEvent("watch_video_unlock_4_normal", null);
                    switch (type) {
                        case "result_page_reward":
                            Analytics.getInstance().sendEvent("watch_video_normal_save", null);
                            break;
                        case "main_page_reward":
                            Analytics.getInstance().sendEvent("watch_video_main_gift", null);
                            break;
                    }
                    // The gift ad is requested with its type and a null guid, since no single
                    // resource is being unlocked; the dialog then closes.
                    activity.showRewardAd(type, null);
                    dismiss();
                }
            }
        }

        @Override
        public void onViewVideoClicked() {
            // Only logs which page the video preview was opened from; an unknown type logs
            // nothing.
            String type = getArguments().getString("type");
            switch (type) {
                case "result_page_reward":
                    Analytics.getInstance().sendEvent("click_view_video_normal_save", null);
                    break;
                case "main_page_reward":
                    Analytics.getInstance().sendEvent("click_view_video_main_gift", null);
                    break;
            }
        }
    }

    /**
     * The ask-before-unlock dialog that unlockFeature builds, with "type" and "guid" in its
     * arguments.
     */
    public static class UnlockVideoDialog extends CountdownDialogs.VideoUnlockDialog<RewardUnlockActivity> {
        @Override
        public void onWatchVideoClicked() {
            Bundle bundle = getArguments();
            String type = bundle.getString("type");
            String guid = bundle.getString("guid");
            // Map.of rejects null values, so a missing "type" or "guid" argument makes this throw
            // NullPointerException before any ad logic runs.
            Analytics.getInstance().sendEvent("click_video_unlock_4_use", new HashMap<>(Map.of("type", type, "guid", guid)));
            RewardActivity activity = (RewardUnlockActivity) getActivity();
            if (activity != null) {
                if (!activity.isAdEnabled()) {
                    Analytics.getInstance().sendEvent("loading_video_unlock_4_use", null);
                    activity.onAdDismissed();
                    progressContainer.setVisibility(View.VISIBLE);
                    progressBar.setMax(10000);
                    // Same flow as the gift dialog, but driven by ProgressCountdownThree.
                    new ProgressCountdownThree(this).start();
                } else {
                    Analytics.getInstance().sendEvent("watch_video_unlock_4_use", null);
                    // The guid is passed with the type so the ad's reward can be tied to this one
                    // resource.
                    activity.showRewardAd(type, guid);
                    dismiss();
                }
            }
        }

        @Override
        public void onUpgradeClicked() {
            Bundle bundle = getArguments();
            String type = bundle.getString("type");
            String guid = bundle.getString("guid");
            // As in onWatchVideoClicked, both arguments must be non-null for Map.of.
            Analytics.getInstance().sendEvent("click_pro_unlock_4_use", new HashMap<>(Map.of("type", type, "guid", guid)));

            RewardUnlockActivity activity = (RewardUnlockActivity) getActivity();
            if (activity != null) {
                // Upgrade opens the Pro screen tagged "join_dialog" and closes this dialog, but
                // only while the fragment is attached.
                ProRalviLinActivity.start(activity, "join_dialog");
                dismiss();
            }
        }
    }

    /**
     * Dialog that previews the locked resources passed under EXTRA_LIST. It offers a rewarded ad,
     * driven by ProgressCountdownTwo when ads are off, or a direct purchase. With more than four
     * resources the list loops endlessly and scrolls itself.
     */
    public static class ResourcePickerDialog extends CountdownDialogs.CountdownProgressDialog<RewardUnlockActivity> {

        /**
         * Main-thread handler that runs the auto-scroll loop; onDismiss clears it so the loop
         * stops with the dialog.
         */
        public final Handler handler = new Handler(Looper.getMainLooper());
        /**
         * Adapter position that gets the extra leading padding when the list loops; it is 0, the
         * first position.
         */
        public static final int initialPosition = 0;

        @Override
        public void onWatchVideoClicked() {
            Bundle bundle = getArguments();
            String type = bundle.getString("type");
            String guid = bundle.getString("guid");
            // Map.of again requires both "type" and "guid" to be present.
            Analytics.getInstance().sendEvent("click_video_unlock_4_save", new HashMap<>(Map.of("type", type, "guid", guid)));
            RewardActivity activity = (RewardUnlockActivity) getActivity();
            if (activity != null) {
                if (!activity.isAdEnabled()) {
                    Analytics.getInstance().sendEvent("loading_video_unlock_4_save", null);
                    activity.onAdDismissed();
                    progressContainer.setVisibility(View.VISIBLE);
                    progressBar.setMax(10000);
                    new ProgressCountdownTwo(this).start();
                } else {
                    Analytics.getInstance().sendEvent("watch_video_unlock_4_save", null);
                    activity.showRewardAd(type, guid);
                    dismiss();
                }
            }
        }

        @Override
        public void onPurchaseClicked(ThinkSku product) {
            Bundle bundle = getArguments();
            String type = bundle.getString("type");
            String guid = bundle.getString("guid");
            RewardUnlockActivity activity = (RewardUnlockActivity) getActivity();
            if (activity != null) {
                // The purchase is started through the license controller with the inherited
                // purchaseListener, under the scene "pro_upgrade"; the IAP_Begin event below is
                // sent right after the call returns.
                ProLicenseController.getInstance(activity).startPurchaseWithNetworkCheck(activity, product, "pro_upgrade", purchaseListener);

                Analytics analytics = Analytics.getInstance();
                HashMap<String, Object> params = new HashMap<>(Collections.singletonMap("purchase_scene", "unlock_4_save"));
                params.put("install_days_count", DeviceInfo.getInstallDaysCount(activity));
                SharedPreferences preferences = activity.getSharedPreferences("main", Context.MODE_PRIVATE);
                // A stored launch count is reported, or 0 when preferences are null or hold no
                // "launch_times" key.
                params.put("launch_times", preferences != null ? preferences.getInt("launch_times", 0) : 0);
                params.put("type", type);
                params.put("vip_resource_id", guid);
                analytics.sendEvent("IAP_Begin", params);
            }
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View root = super.onCreateView(inflater, container, savedInstanceState);

            // Missing arguments or a value that is not an ArrayList give an empty list, never
            // null. With an empty list getItemCount returns 0, so the position % size lookups
            // below are never reached with size 0.
            List<ResourceInfo> resources =
                    Optional.ofNullable(getArguments())
                            .map(b -> b.getSerializable(EXTRA_LIST))
                            .filter(s -> s instanceof ArrayList)
                            .map(s -> (ArrayList<ResourceInfo>) s)
                            .map(list -> (List<ResourceInfo>) list)
                            .orElseGet(ArrayList::new);

            recyclerView.setVisibility(View.VISIBLE);
            placeholderView.setVisibility(View.GONE);

            // A horizontal layout manager, kept in a local variable so the scroll loop can ask it
            // for the last fully visible item.
            LinearLayoutManager layoutManager = new LinearLayoutManager(root.getContext(), RecyclerView.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {

                // View-type codes returned by getItemViewType and matched in onCreateViewHolder; 0
                // is also the fallback for unknown resource types.
                static final int LAYOUT_VIEW_HOLDER = 1;
                static final int FONT_VIEW_HOLDER = 2;
                static final int DEFAULT_VIEW_HOLDER = 0;

                /**
                 * Request options for {@link com.bumptech.glide.Glide} to load images
                 */
                private final RequestOptions requestOptions;

                {
                    // The corner radius is 8 dp converted to pixels; images are centre-cropped
                    // first, then rounded, with a vector placeholder while they load.
                    CornerRadiusTransform cornerRadiusTransform = new CornerRadiusTransform(root.getContext(), com.blankj.utilcode.util.SizeUtils.dp2px(8.0f));
                    requestOptions =
                            new RequestOptions()
                                    .placeholder(R.drawable.ic_vector_place_holder)
                                    .transform(new MultiTransformation<>(new CenterCrop(), cornerRadiusTransform));
                    // Turns on rounding for all four corners of the transform.
                    cornerRadiusTransform.setCorners(true, true, true, true);
                }

                @Override
                public int getItemViewType(int position) {
                    // Positions past the end wrap back onto the list: with 6 resources, position
                    // 13 reads item 13 % 6 = 1. "layouts" and "fonts" get their own holders, and
                    // every other type uses the default one.
                    final String itemType = resources.get(position % resources.size()).getResourceType();
                    switch (itemType) {
                        case "layouts":
                            return LAYOUT_VIEW_HOLDER;
                        case "fonts":
                            return FONT_VIEW_HOLDER;
                    }
                    return DEFAULT_VIEW_HOLDER;
                }

                @Override
                public int getItemCount() {
                    // Four or fewer resources are shown once each; with five or more the count is
                    // Integer.MAX_VALUE, so the list appears endless and the modulo lookups repeat
                    // the items in order.
                    return resources.size() <= 4 ? resources.size() : Integer.MAX_VALUE;
                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
                    // Only position 0 of a looping list gets a 20 dp left inset. Every other bind
                    // resets all padding to 0, because recycled holders keep the padding from
                    // their last use.
                    holder.itemView.setPadding(position == initialPosition && getItemCount() > 4 ? com.blankj.utilcode.util.SizeUtils.dp2px(20f) : 0, 0, 0, 0);
                    ResourceInfo info = resources.get(position % resources.size());

                    // A layout holder whose resource is not a LayoutInfo falls through the font
                    // and default checks below without binding anything.
                    if (holder instanceof LayoutViewHolder
                            && info.getResource() instanceof LayoutLayout.LayoutInfo) {
                        LayoutLayout.LayoutInfo layoutLayoutInfo = (LayoutLayout.LayoutInfo) info.getResource();
                        LayoutLayout layout = LayoutFactory.createLayout(layoutLayoutInfo.themeType, layoutLayoutInfo.count, layoutLayoutInfo.theme);
                        // A solid colour drawable stands in for each photo slot, so the preview
                        // shows only the layout's shape.
                        Drawable drawable = new ColorDrawable(-7829368);

                        Bitmap bitmap;
                        // A drawable that already wraps a bitmap is used as is; otherwise it is
                        // drawn into a new bitmap.
                        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
                            bitmap = ((BitmapDrawable) drawable).getBitmap();
                        } else {
                            if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
                                // The bitmap gets alpha (ARGB_8888) only when the drawable is not
                                // opaque; an opaque one uses RGB_565, which has no alpha channel.
                                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
                            } else {
                                // A drawable with no positive intrinsic size is drawn into a 1×1
                                // bitmap, which the layout view then fills each slot with.
                                bitmap = Bitmap.createBitmap(1, 1, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
                            }

                            Canvas canvas = new Canvas(bitmap);
                            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                            drawable.draw(canvas);
                        }
                        // One entry per slot, all the same bitmap: a layout with count 3 gets a
                        // list of three references to it.
                        List<Bitmap> bitmaps = IntStream.range(0, layoutLayoutInfo.count).mapToObj(i -> bitmap).collect(Collectors.toList());
                        LayoutViewHolder layoutViewHolder = (LayoutViewHolder) holder;
                        HolderProResLayoutBinding binding = layoutViewHolder.binding;
                        binding.slvLayout.setLayoutLayout(layout);
                        // Pieces are cleared before adding because holders are recycled; otherwise
                        // the previous item's pieces would stay in the view.
                        binding.slvLayout.clearPieces();
                        binding.slvLayout.addPieces(bitmaps);
                        return;
                    }

                    if (holder instanceof FontViewHolder) {
                        FontViewHolder fontViewHolder = (FontViewHolder) holder;
                        // The typeface comes from a MultiSupplier over this resource, wrapped in a
                        // Result; setTypeface runs for each value the Result yields.
                        Result.<android.graphics.Typeface>from((androidx.core.util.Supplier<android.graphics.Typeface>) new MultiSupplier(info, 1)).forEach(fontViewHolder.binding.tvText::setTypeface);
                        return;
                    }

                    if (holder instanceof DefaultViewHolder) {
                        DefaultViewHolder defaultViewHolder = (DefaultViewHolder) holder;
                        HolderProResDefaultBinding binding = defaultViewHolder.binding;
                        // The background thumbnail is hidden on every bind and shown again only
                        // for text watermarks, since recycled holders may still have it visible.
                        binding.ivResThumbBg.setVisibility(View.GONE);
                        // Sources are checked in a fixed order: gradient, then filter, then text
                        // watermark, then a plain URL; the first match binds and returns.
                        if (info.getResource() instanceof GradientBackground) {
                            Glide
                                    .with(holder.itemView.getContext())
                                    .load(GradientBackground.toDrawable((GradientBackground) info.getResource()))
                                    .apply(requestOptions)
                                    .into(binding.ivResThumb);
                            return;
                        }
                        if ("filters".equals(info.getResourceType())
                                && info.getResource() instanceof FilterItemInfo) {
                            // Local filters load a drawable resource looked up by guid; online
                            // filters load a URL built from the filter's base and thumbnail paths.
                            if (((FilterItemInfo) info.getResource()).isLocal()) {
                                // local filter
                                int drawable = FilterInfoManager.getFilterDrawableRes(info.getGuid());
                                Glide
                                        .with(holder.itemView.getContext())
                                        .load(drawable)
                                        .apply(requestOptions)
                                        .into(binding.ivResThumb);
                            } else {
                                // online filter
                                String urlThumb = MaterialApiClient.buildUrl(((FilterItemInfo) info.getResource()).getBaseUrl(),
                                        ((FilterItemInfo) info.getResource()).getThumbUrl());
                                Glide
                                        .with(holder.itemView.getContext())
                                        .load(urlThumb)
                                        .apply(requestOptions)
                                        .into(binding.ivResThumb);
                            }
                            return;
                        }
                        if ("text_watermark".equals(info.getResourceType())) {
                            binding.ivResThumbBg.setVisibility(View.VISIBLE);
                            // The watermark thumbnail goes into the background view over a fixed
                            // colour and is loaded without requestOptions, so it gets no
                            // placeholder, crop or rounding.
                            binding.ivResThumbBg.setBackgroundColor(getResources().getColor(R.color.common_reward_video_activity_thumbnail_color));
                            String url = MaterialApiClient.buildUrl(info.getUrl(), info.getThumbUrl());
                            Glide
                                    .with(holder.itemView.getContext())
                                    .load(url)
                                    .into(binding.ivResThumbBg);
                            return;
                        }

                        // The last fallback: a null or empty URL loads nothing.
                        if (!TextUtils.isEmpty(info.getUrl())) {
                            Glide
                                    .with(holder.itemView.getContext())
                                    .load(info.getUrl())
                                    .apply(requestOptions)
                                    .into(binding.ivResThumb);
                        }
                    }
                }

                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    // Any view type other than the two special ones gets a default holder.
                    switch (viewType) {
                        case LAYOUT_VIEW_HOLDER:
                            return new LayoutViewHolder(HolderProResLayoutBinding.inflate(LayoutInflater.from(parent.getContext())));
                        case FONT_VIEW_HOLDER:
                            return new FontViewHolder(HolderProResFontBinding.inflate(LayoutInflater.from(parent.getContext())));
                        case DEFAULT_VIEW_HOLDER:
                        default:
                            return new DefaultViewHolder(HolderProResDefaultBinding.inflate(LayoutInflater.from(parent.getContext())));
                    }
                }
            };
            recyclerView.setAdapter(adapter);

            // Auto-scroll runs only when the list loops, which is when there are more than four
            // resources.
            if (resources.size() > 4) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Each tick moves the list by one pixel while the last fully visible item
                        // is before the adapter's final position; otherwise it jumps back to
                        // position 0.
                        int lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                        if (lastVisiblePosition < recyclerView.getAdapter().getItemCount() - 1) {
                            recyclerView.scrollBy(1, 1);
                        } else {
                            recyclerView.scrollToPosition(0);
                        }
                        // The runnable posts itself again every 15 ms, so scrolling continues
                        // until onDismiss removes all callbacks.
                        handler.postDelayed(this, 15L);
                    }
                }, 15L);
            }
            return root;
        }

        @Override
        public void onDismiss(@NonNull DialogInterface dialog) {
            super.onDismiss(dialog);
            // Removing every pending callback ends the self-reposting scroll loop; without this,
            // it would keep running after the dialog is gone.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Starts loading the ads, the rewarded one among them, so the unlock offers of this screen can
     * show it when asked.
     */
    public final void prepareRewardAd() {
        AdManager.getInstance().loadAds();
    }

    /**
     * Entry point for unlocking one resource. When the remote flag
     * "app_RewardedAdsAlwaysShowDialog" is false, the ad is shown at once; when it is true or
     * unset (default true), UnlockVideoDialog asks first.
     */
    public void unlockFeature(String type, String guid) {
        // Map.of throws on a null type or guid, so callers must pass both.
        Analytics.getInstance().sendEvent("click_edit_pro_feature_4_use", new HashMap<>(Map.of("type", type, "guid", guid)));
        if (!RemoteConfigInstance.getInstance().getBoolean("app_RewardedAdsAlwaysShowDialog", true)) {
            showRewardAd(type, guid);
        } else {
            unlockDialog = new UnlockVideoDialog();
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            bundle.putString("guid", guid);
            unlockDialog.setArguments(bundle);
            // The dialog cannot be cancelled by back or an outside tap, so the user must choose
            // one of its buttons.
            unlockDialog.setCancelable(false);
            unlockDialog.mode = 0;
            // This bundle replaces the one set above and carries the same "type" and "guid"
            // values.
            Bundle fragmentArguments = new Bundle();
            fragmentArguments.putString("type", type);
            fragmentArguments.putString("guid", guid);
            unlockDialog.setArguments(fragmentArguments);
            // Shown with showSafely under the tag "AskUserToViewRewardVideoDialogFragment".
            unlockDialog.showSafely(this, "AskUserToViewRewardVideoDialogFragment");
            // Two show events with the same type and guid parameters are logged for each dialog
            // shown.
            Analytics.getInstance().sendEvent("show_unlock_for_use", new HashMap<>(Map.of("type", type, "guid", guid)));
            Analytics.getInstance().sendEvent("show_unlock_4_use", new HashMap<>(Map.of("type", type, "guid", guid)));
        }
    }

    /**
     * Holder for layout previews: the layout view is set up once to draw white inner and outer
     * lines and to ignore touches, and each bind then sets only the layout and its pieces.
     */
    public static final class LayoutViewHolder extends RecyclerView.ViewHolder {
        public final HolderProResLayoutBinding binding;

        public LayoutViewHolder(@NonNull HolderProResLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.slvLayout.setNeedDrawLine(true);
            binding.slvLayout.setNeedDrawOuterLine(true);
            binding.slvLayout.setTouchEnable(false);
            binding.slvLayout.setLineColor(Color.WHITE);
        }
    }

    /**
     * Holder for font previews: the sample text is set once here, and each bind changes only the
     * typeface.
     */
    public static final class FontViewHolder extends RecyclerView.ViewHolder {
        public final HolderProResFontBinding binding;

        public FontViewHolder(@NonNull HolderProResFontBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.tvText.setText(R.string.hello);
        }
    }

    /**
     * Holder for gradient, filter, watermark and URL thumbnails; all binding happens in
     * onBindViewHolder.
     */
    public static final class DefaultViewHolder extends RecyclerView.ViewHolder {
        public final HolderProResDefaultBinding binding;

        public DefaultViewHolder(@NonNull HolderProResDefaultBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

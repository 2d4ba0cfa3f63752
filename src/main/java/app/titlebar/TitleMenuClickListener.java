/*
 * Handles two kinds of click. Kind 0 builds the title bar's overflow popup from `items` (a list of
 * `TitleBarMenuItem`), starting at `startIndex`. It stores the popup in the bar's `menuPopup` and
 * sets a `TitleMenuDismissListener`. Every other kind treats `bar` as a `MoreFunctionAdapter` and
 * `items` as one `MoreFunctionItem`. It sends the user to the feature named by that item from the
 * owning `MoreFunctionActivity`. `startIndex` matters only for kind 0, and the field types change
 * meaning with `kind`.
 */
package app.titlebar;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.common.ui.view.TitleBar.TitleBarMenuItem;
import com.welvelix.photoeditor.main.model.PhotoSelectStartSource;
import com.welvelix.photoeditor.main.model.StartupSelectMode;
import com.welvelix.photoeditor.main.ui.activity.MoreFunctionActivity;
import com.welvelix.photoeditor.photopicker.StartType;
import com.welvelix.photoeditor.tools.elvifen.ui.activity.ScanElviFenActivity;

import analytics.Analytics;
import app.ads.MultiCallback;
import app.purchase.EntryLauncher;
import app.picker.PhotoSelectLauncher;
import app.poster.MoreFunctionAdapter;
import app.poster.MoreFunctionAdapter.MoreFunctionItem;
import app.resource.FeatureNavigator;
import imageloader.CameraPickerFactory;
import imageloader.GlideImageLoader;
import photo.mediafilter.MediaFilterState;

import java.util.List;

public final class TitleMenuClickListener implements View.OnClickListener {
    public final int kind;
    public final Object bar;
    public final Object items;
    public final int startIndex;

    /**
     * The arguments are (startIndex, bar, items, kind), an order unlike the other listeners;
     * swapping them breaks the casts in `onClick`.
     */
    public TitleMenuClickListener(int startIndex, Object bar, Object items, int kind) {
        this.kind = kind;
        this.bar = bar;
        this.items = items;
        this.startIndex = startIndex;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0 -> {
                // Inflate menu view
                FrameLayout popupView = (FrameLayout) View.inflate(((TitleBar) bar).getContext(), R.layout.th_popup_actionbar, null);

                // Add menu list
                LinearLayout containerLayout = popupView.findViewById(R.id.popup_view_container);
                // Drops any children the inflated layout already holds, so the container lists
                // only the rows added below.
                containerLayout.removeAllViewsInLayout();
                // `getDimension` returns a float, and the cast truncates it; for example 8.75 px
                // becomes 8 px of padding.
                containerLayout.setPadding(0, (int) ((TitleBar) bar).hostContext.getResources().getDimension(R.dimen.th_popup_menu_container_padding_top), 0, (int) ((TitleBar) bar).hostContext.getResources().getDimension(R.dimen.th_popup_menu_container_padding_bottom));

                final LayoutInflater layoutInflater = LayoutInflater.from(((TitleBar) bar).getContext());
                int size = ((List) items).size();
                // Rows cover indexes `startIndex` to `size - 1`. For example `startIndex` 2 with 5
                // items lists 2, 3 and 4. If `startIndex` is at or past `size`, no rows are added
                // but the popup is still shown.
                for (int index = startIndex; index < size; index++) {
                    final TitleBarMenuItem menuItem = (TitleBarMenuItem) ((List) items).get(index);

                    LinearLayout itemLayout = (LinearLayout) layoutInflater.inflate(R.layout.th_popup_action_menu_item, containerLayout, false);
                    ImageView icon = itemLayout.findViewById(R.id.iv_menu_item_icon);
                    TitleBar.IconRes iconRes = menuItem.icon;
                    // The icon is hidden when the item has no icon, its `resId` is 0, or the
                    // drawable cannot be loaded.
                    if (iconRes != null) {
                        Drawable drawable = null;
                        if (iconRes.resId != 0) {
                            drawable = AppCompatResources.getDrawable(((TitleBar) bar).getContext(), iconRes.resId);
                        }
                        if (drawable != null) {
                            icon.setImageDrawable(drawable);
                        } else {
                            icon.setVisibility(View.GONE);
                        }
                    } else {
                        icon.setVisibility(View.GONE);
                    }
                    // The tint is set even when the icon was hidden above; it simply has no
                    // visible effect then.
                    if (menuItem.useTintColor) {
                        icon.setColorFilter(((TitleBar) bar).getResources().getColor(R.color.th_popup_menu_icon_tint));
                    }
                    TextView text = itemLayout.findViewById(R.id.tv_menu_item_name);
                    // `title.resId` must name a string resource, or `getString` throws.
                    text.setText(((TitleBar) bar).getContext().getString(menuItem.title.resId));
                    if (menuItem.useTintColor) {
                        text.setTextColor(((TitleBar) bar).getResources().getColor(R.color.th_popup_menu_text_color));
                    }
                    // Each row's listener gets the item's index in the full list, not its row
                    // position; with `startIndex` 2 the first row passes 2.
                    itemLayout.setOnClickListener(new OverflowMenuItemClickListener((TitleBar) bar, menuItem, index));

                    String highlightText = null;
                    if (!TextUtils.isEmpty(highlightText)) {
                        TextView textView = itemLayout.findViewById(R.id.tv_highlight_text);
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(null);
                    } else if (menuItem.showHighlightDot) {
                        itemLayout.findViewById(R.id.iv_highlight_dot).setVisibility(View.VISIBLE);
                    }

                    // `MATCH_PARENT` width makes every row as wide as the popup, so the whole row
                    // is tappable.
                    containerLayout.addView(itemLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }

                // Measuring without limits gives the content's natural width, which then becomes
                // the popup's fixed width.
                popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                int width = popupView.getMeasuredWidth();

                ((TitleBar) bar).menuPopup = new PopupWindow(popupView, width,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                ((TitleBar) bar).menuPopup.setBackgroundDrawable(new BitmapDrawable());

                // A menu with a single item uses its own animation
                if (size - startIndex <= 1) {
                    ((TitleBar) bar).menuPopup.setAnimationStyle(R.style.th_title_bar_menu_popup_animation_single);
                } else {
                    ((TitleBar) bar).menuPopup.setAnimationStyle(R.style.th_title_bar_menu_popup_animation);
                }

                ((TitleBar) bar).menuPopup.showAsDropDown(view, 0, -view.getHeight(), Gravity.BOTTOM | Gravity.END);
                ((TitleBar) bar).menuPopup.setFocusable(true);
                ((TitleBar) bar).menuPopup.setTouchable(true);
                ((TitleBar) bar).menuPopup.setOutsideTouchable(true);
                ((TitleBar) bar).menuPopup.update();

                ((TitleBar) bar).menuPopup.setOnDismissListener(new TitleMenuDismissListener((TitleBar) bar));
            }
            // The activity is reached through the adapter's listener, which must be a
            // `MultiCallback` owned by a `MoreFunctionActivity`.
            default -> {
                MoreFunctionActivity activity = (MoreFunctionActivity) ((MultiCallback) ((MoreFunctionAdapter) bar).listener).owner;
                // A name not listed below does nothing.
                switch (((MoreFunctionItem) items).name) {
                    case "similar_photo_clean" -> {
                        Analytics.getInstance().sendEvent("tap_entry_Similar_photo_clean", null);
                        // Sends the event first, then starts the clean flow through the shared
                        // `EntryLauncher`.
                        EntryLauncher.getInstance().startAlvaVelClean(activity);
                    }
                    // This entry sends no analytics event and opens the file scan screen directly.
                    case "big_files" -> activity.startActivity(new Intent(activity, ScanElviFenActivity.class));
                    case "slideshow" -> {
                        Analytics.getInstance().sendEvent("tap_entry_slideshow", null);
                        activity.getViewModel();
                        // slideshow, video_edit, video_collage, ai_cartoon and ai_enhanced all
                        // send an event and then navigate with an id and the item's name.
                        // video_edit and video_collage pass the same id and differ only in the
                        // name.
                        FeatureNavigator.navigate("videoeditor.videomaker.slideshow.photovideomaker.music", "slideshow");
                    }
                    case "nine_grid" -> {
                        Analytics.getInstance().sendEvent("tap_entry_NineGrid", null);
                        EntryLauncher.getInstance().startNineGrid(activity);
                    }
                    case "splice" -> {
                        // splice and cutout add a "more" parameter to their event, unlike the
                        // other entries.
                        Analytics.getInstance().sendEvent("tap_entry_splice", Analytics.AnalyticsParams.create("more"));
                        EntryLauncher.getInstance().startSplicing(activity);
                    }
                    case "cutout" -> {
                        Analytics.getInstance().sendEvent("tap_entry_cutout", Analytics.AnalyticsParams.create("more"));
                        EntryLauncher.getInstance().startCutDemo(activity);
                    }
                    case "video_edit" -> {
                        Analytics.getInstance().sendEvent("tap_entry_video_edit", null);
                        activity.getViewModel();
                        FeatureNavigator.navigate("magicvideo.videoeditor.videomaker.videocollage", "video_edit");
                    }
                    case "video_collage" -> {
                        Analytics.getInstance().sendEvent("tap_entry_video_collage", null);
                        activity.getViewModel();
                        FeatureNavigator.navigate("magicvideo.videoeditor.videomaker.videocollage", "video_collage");
                    }
                    case "ai_cartoon" -> {
                        Analytics.getInstance().sendEvent("tap_entry_ai_cartoon", null);
                        activity.getViewModel();
                        FeatureNavigator.navigate("ai.photo.art.style.avatar.cartoon", "ai_cartoon");
                    }
                    case "ai_enhanced" -> {
                        Analytics.getInstance().sendEvent("tap_entry_ai_enhance", null);
                        activity.getViewModel();
                        FeatureNavigator.navigate("photo.enhancer.ai.avatar.removal.cutout.retouch", "ai_enhanced");
                    }
                    case "graffiti" -> {
                        // `startType` is stored on the `EntryLauncher` singleton first, because
                        // `launcher.start` below reads it back from there.
                        EntryLauncher.getInstance().startType = StartType.GRAFFITI;

                        // AlbumCamera Tips
                        String msg = activity.getString(R.string.tip_select_photos, 1);
                        PhotoSelectLauncher launcher = CameraPickerFactory.createAlbumCamera(activity, GlideImageLoader.getInstance());
                        // These three assignments set static `MediaFilterState` fields, so the
                        // values remain after this click. `lastError` carries the tip message.
                        MediaFilterState.currentKeyword = "com.welvelix.photocollage.fileprovider";
                        MediaFilterState.lastError = msg;
                        MediaFilterState.initialized = true;
                        // Starts the picker with normal source and mode, the graffiti start type
                        // set above, and false as the last argument.
                        launcher.start(PhotoSelectStartSource.NORMAL, StartupSelectMode.NORMAL, EntryLauncher.getInstance().startType, false);
                    }
                }
            }
        }
    }
}

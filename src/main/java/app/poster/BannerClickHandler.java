/*
 * Handles clicks in two places, chosen by the kind value given at construction. A nonzero kind
 * treats the owner as a PosterToolBarView and opens the poster center for a result. Zero treats
 * the owner as a TryBannerAdapter and opens the content behind the banner at the captured
 * position. In that adapter path the banner type picks the action: a poster is parsed and handed
 * to the poster maker, a background or sticker group is parsed and shown in the store preview, and
 * a font item gets its download state set before the font store opens.
 */
package app.poster;

import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.welvelix.photoeditor.main.model.AssetsDirDataType;
import com.welvelix.photoeditor.main.model.DownloadState;
import com.welvelix.photoeditor.main.model.StoreCenterType;
import com.welvelix.photoeditor.main.ui.activity.StartEditTryItemListener;
import com.welvelix.photoeditor.main.ui.activity.PosterCenterActivity;
import com.welvelix.photoeditor.main.ui.activity.PosterSelectListener;
import com.welvelix.photoeditor.main.ui.activity.StartEditActivity;
import com.welvelix.photoeditor.main.ui.activity.StoreCenterActivity;
import com.welvelix.photoeditor.main.ui.activity.StoreCenterPreviewActivity;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.SourceItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundItemGroup;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.sticker.StickerItemGroup;
import com.welvelix.photoeditor.main.ui.view.homebanner.BannerType;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import analytics.Analytics;
import app.developer.testing.AssetBanner;
import app.helper.DataHelper;
import app.toolbar2.PosterToolBarView;
import app.util.PathHelper;
import imageloader.GlideImageLoader;
import model.PosterItem;
import poster.PosterMakerLauncher;
import poster.PosterParseUtils;

/**
 * Holds only the three constructor values, so one instance is made per bound view. The owner's
 * runtime type must match kind, or the casts in onClick throw ClassCastException.
 */
public final class BannerClickHandler implements View.OnClickListener {
    /**
     * Nonzero selects the tool-bar path; zero selects the try-banner path.
     */
    private final int kind;
    private final Object owner;
    private final int position;

    /**
     * The second argument is stored as kind. TryBannerAdapter passes 0, which gives the banner
     * path.
     */
    public BannerClickHandler(int position, int useRunnable, Object owner) {
        this.kind = useRunnable;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (kind != 0) {
            // Opens the poster store from the poster tool bar
            PosterToolBarView host = (PosterToolBarView) owner;
            PosterToolBarView.PosterItemListener listener = host.onPosterItemListener;
            // With no listener set, the click does nothing, and no analytics event is sent.
            if (listener != null) {
                // The tool bar listener must be a PosterSelectListener, which holds the maker.
                ComponentActivity activity = ((PosterSelectListener) listener).activity;
                Intent intent = new Intent(activity, PosterCenterActivity.class);
                intent.putExtra("has_request_code", true);
                // Started with startActivityForResult, so any result returns to this activity's
                // onActivityResult under request code 4609.
                activity.startActivityForResult(intent, 4609);
                Analytics.getInstance().sendEvent("click_tool_poster_store", null);
            }
        } else {
            // The adapter's listener must be a StartEditTryItemListener. The position is the one
            // captured at bind time and indexes the current items list.
            TryBannerAdapter host = (TryBannerAdapter) owner;
            TryBannerAdapter.TryItemListener callback = host.listener;
            List<AssetBanner> items = host.items;
            StartEditTryItemListener handler = (StartEditTryItemListener) callback;
            // The position is not read again from a view holder. If the list shrank after binding
            // without a rebind, this throws IndexOutOfBoundsException.
            AssetBanner banner = items.get(position);
            BannerType type = banner.type;
            HashMap<String, Object> params = new HashMap<>();
            params.put("ID", banner.id);
            // The event is sent before the switch, so it fires even when the type opens nothing or
            // its parse returns null.
            Analytics.getInstance().sendEvent("ACT_ClickRecomCreate", params);
            StartEditActivity activity = handler.activity;
            // Cases are BannerType ordinals
            switch (type.ordinal()) {
                case 2: {
                    // poster
                    PosterItem poster = PosterParseUtils.parsePoster(banner.source, banner.content, true);
                    if (poster != null) {
                        PosterMakerLauncher.startMakerWithTemplate(activity, poster, true, GlideImageLoader.getInstance());
                    }
                    break;
                }
                case 1: {
                    // background
                    BackgroundItemGroup group = DataHelper.parseBackgroundItem(banner.source, banner.content,
                            new File(PathHelper.getSourceDir(AssetsDirDataType.BACKGROUND), banner.id).exists());
                    // A null group opens nothing.
                    if (group != null) {
                        Intent intent = new Intent(activity, StoreCenterPreviewActivity.class);
                        // The group object itself travels as extra_data, so its class must be
                        // Parcelable or Serializable for putExtra to accept it.
                        intent.putExtra("extra_data", group);
                        activity.startActivity(intent);
                    }
                    break;
                }
                case 4: {
                    // sticker
                    StickerItemGroup group = DataHelper.parseStickerItem(banner.source, banner.content,
                            new File(PathHelper.getSourceDir(AssetsDirDataType.STICKER), banner.id).exists());
                    if (group != null) {
                        Intent intent = new Intent(activity, StoreCenterPreviewActivity.class);
                        intent.putExtra("extra_data", group);
                        activity.startActivity(intent);
                    }
                    break;
                }
                case 3: {
                    // font
                    SourceItem item = DataHelper.parseFontItem(banner.source, banner.content, true);
                    if (item != null) {
                        // Keeps the last path segment, so "a/b/c.ttf" gives "c.ttf". A path with
                        // no slash is used whole. The font case updates the download state and
                        // opens the font store.
                        String[] parts = item.getPath().split("/");
                        String fileName = parts[parts.length - 1];
                        // Only the file name is checked, and only under the font source directory.
                        item.setDownloadState(new File(PathHelper.getSourceDir(AssetsDirDataType.FONT), fileName).exists()
                                ? DownloadState.DOWNLOADED : DownloadState.UN_DOWNLOAD);
                        // The font store is opened by type alone; the parsed item is not passed to
                        // it.
                        StoreCenterActivity.start(activity, StoreCenterType.FONT);
                    }
                    break;
                }
                // Other ordinals, including 0, do nothing beyond the analytics event already sent.
                default:
                    break;
            }
        }
    }
}

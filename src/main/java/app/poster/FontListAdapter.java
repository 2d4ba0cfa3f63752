/*
 * Binds a list of FontDataItem entries to rows that show a preview image, a pro flag and a
 * ProgressButton, and turns button taps into use or download actions on the hosting
 * StoreCenterActivity. The caller fills fontItems and listener. On each tap, selectedPosition is
 * recorded from the holder's current adapter position and the font at that index is read. A
 * download tap stores the font, position and a FontDownloadCallback on the activity, then either
 * downloads, asks for an unlock, or starts ProRalviLinActivity. updateDownloadProgress rebinds a
 * single row with a payload, so only that row's button progress changes.
 */
package app.poster;

import android.content.Context;
import android.app.Application;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ads.FontDownloadCallback;
import ads.FontPageListener;
import analytics.Analytics;
import app.core.AppGlobals;
import app.helper.DataHelper;
import app.helper.MaterialApiClient;
import image.ImageLoader;
import app.purchase.TrialChecker;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.bumptech.glide.RequestManager;
import com.welvelix.photoeditor.main.model.DownloadState;
import com.welvelix.photoeditor.main.model.StoreUseType;
import com.welvelix.photoeditor.main.ui.activity.ProRalviLinActivity;
import com.welvelix.photoeditor.main.ui.activity.StoreCenterActivity;
import com.welvelix.photoeditor.main.ui.view.ProgressButton;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.SourceItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.text.FontDataItem;

import java.util.List;

public final class FontListAdapter extends RecyclerView.Adapter<FontListAdapter.FontViewHolder> {
    /**
     * This interface has no members, yet the click handlers cast the listener to FontPageListener,
     * so any listener set on the adapter must be a FontPageListener or the cast throws
     * ClassCastException.
     */
    public interface FontClickListener {
    }

    public final class FontViewHolder extends RecyclerView.ViewHolder {
        public final ImageView previewImage;
        public final ImageView proFlag;
        public final ProgressButton downloadButton;

        public FontViewHolder(View view) {
            super(view);
            this.previewImage = (ImageView) view.findViewById(R.id.iv_font_preview);
            this.proFlag = (ImageView) view.findViewById(R.id.iv_pro_flag);
            this.downloadButton = (ProgressButton) view.findViewById(R.id.progress_btn_font_download);
            // The button listener is attached once, when the holder is created, so it reads the
            // row position at tap time through getAdapterPosition; a recycled holder therefore
            // acts on the font it currently shows.
            this.downloadButton.setOnDownLoadClickListener(new ProgressButton.ButtonStateListener() {
                @Override
                public final void onUseClick() {
                    // Taps are ignored until a listener has been set.
                    if (FontViewHolder.this.getOuter().listener != null) {
                        FontViewHolder.this.getOuter().selectedPosition = FontViewHolder.this.getAdapterPosition();
                        // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) when the holder
                        // has no current position, for example while being removed; this check
                        // avoids indexing with -1, though selectedPosition is still left at -1.
                        if (FontViewHolder.this.getOuter().selectedPosition >= 0) {
                            FontDataItem font = (FontDataItem) FontViewHolder.this.getOuter().fontItems.get(FontViewHolder.this.getOuter().selectedPosition);
                            // getActivity returns null for a fragment that is not attached, so the
                            // null check below skips the action in that case.
                            StoreCenterActivity activity = (StoreCenterActivity) ((FontPageListener) FontViewHolder.this.getOuter().listener).fragment.getActivity();
                            if (activity != null) {
                                activity.finishWithGuid(StoreUseType.FONT, font.getGuid());
                            }
                        }
                    }
                }

                @Override
                public final void onDownloadClick() {
                    if (FontViewHolder.this.getOuter().listener != null) {
                        FontViewHolder.this.getOuter().selectedPosition = FontViewHolder.this.getAdapterPosition();
                        if (FontViewHolder.this.getOuter().selectedPosition >= 0) {
                            FontDataItem font = (FontDataItem) FontViewHolder.this.getOuter().fontItems.get(FontViewHolder.this.getOuter().selectedPosition);
                            int position = FontViewHolder.this.getOuter().selectedPosition;
                            FontPageListener pageListener = (FontPageListener) FontViewHolder.this.getOuter().listener;
                            // Only UN_DOWNLOAD fonts react; taps on downloading or downloaded
                            // fonts fall to default and do nothing.
                            switch (font.getDownloadState()) {
                                case UN_DOWNLOAD: {
                                    StoreCenterActivity activity = (StoreCenterActivity) pageListener.fragment.getActivity();
                                    if (activity != null) {
                                        FontDownloadCallback callback = new FontDownloadCallback(pageListener, position, font);
                                        Analytics.getInstance().sendEvent("click_store_download_font", Analytics.AnalyticsParams.create(font.getGuid()));
                                        // These four activity fields are set before any branch, so
                                        // they hold this font even when the tap ends in an unlock
                                        // request or ProRalviLinActivity instead of a download.
                                        activity.currentTab = StoreCenterActivity.SelectedTab.font;
                                        activity.selectedItem = font;
                                        activity.itemPosition = position;
                                        activity.downloadListener = callback;
                                        // Trial-download mode skips the lock check entirely; the
                                        // break leaves the switch, so the downloadFont call
                                        // further down is not reached a second time.
                                        if (DataHelper.isDownloadTrialMode()) {
                                            activity.downloadFont(font, position, callback);
                                            break;
                                        }
                                        // Fonts that are not locked go straight to the download at
                                        // the end of this case.
                                        if (font.isLocked()) {
                                            String guid = font.getGuid();
                                            // The "resource_lock" preferences map a font guid to a
                                            // boolean, and a missing key reads as false, so a
                                            // locked font counts as unlocked only once its guid is
                                            // stored as true.
                                            SharedPreferences sharedPreferences = activity.getSharedPreferences("resource_lock", Context.MODE_PRIVATE);
                                            // Locked fonts need an unlock unless already unlocked or the user has pro
                                            if ((sharedPreferences == null || !sharedPreferences.getBoolean(guid, false))
                                                    && !TrialChecker.getInstance(activity).isProActive()) {
                                                // When isOnlyBuyVip is true, ProRalviLinActivity is
                                                // started with the source "store_center" instead of
                                                // the per-font unlock, and no download starts.
                                                if (DataHelper.isOnlyBuyVip()) {
                                                    ProRalviLinActivity.start(activity, "store_center");
                                                    break;
                                                }
                                                // selectedItem was set to this font above, so this
                                                // logs the same guid as font.getGuid().
                                                Analytics.getInstance().sendEvent("click_store_download_font_pro",
                                                        Analytics.AnalyticsParams.create(activity.selectedItem.getGuid()));
                                                // Asks the activity to unlock "unlock_font" for this
                                                // guid; the download itself is not started on this
                                                // path.
                                                activity.unlockFeature("unlock_font", font.getGuid());
                                                break;
                                            }
                                        }
                                        // Reached for unlocked fonts, for locked fonts already
                                        // marked true in preferences, and for locked fonts while
                                        // pro is active.
                                        activity.downloadFont(font, position, callback);
                                    }
                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                    }
                }

                // Completion and taps during a download need no action from this adapter.
                @Override
                public final void onDownloadComplete() {
                }

                @Override
                public final void onDownloadingClick() {
                }
            });
        }

        final FontListAdapter getOuter() {
            return FontListAdapter.this;
        }
    }

    /**
     * May be null, in which case getItemCount reports 0 and no bind or tap ever indexes into it.
     */
    public List<FontDataItem> fontItems;
    public FontClickListener listener;
    /**
     * Starts at -1 and afterwards holds the position of the last tapped row.
     */
    public int selectedPosition = -1;
    /**
     * Holds isOnlyBuyVip() as read once in the constructor, not the live pro status, and is passed
     * as the third setState argument for non-pro users.
     */
    public final boolean isProUser;

    @Override
    public final int getItemCount() {
        return this.fontItems == null ? 0 : this.fontItems.size();
    }

    @Override
    public final long getItemId(int i) {
        // The id is the item's hashCode, so two items with equal hash codes share an id.
        return (long) ((FontDataItem) this.fontItems.get(i)).hashCode();
    }

    @Override
    public final void onBindViewHolder(@NonNull FontViewHolder fontViewHolder, int i, @NonNull List<Object> list) {
        // An empty payload list means a full rebind. Any payload (updateDownloadProgress sends 1)
        // only refreshes the progress while the font is DOWNLOADING and leaves the image and flags
        // untouched.
        if (list.isEmpty()) {
            onBindViewHolder(fontViewHolder, i);
            return;
        }
        SourceItem stickerItem = (FontDataItem) this.fontItems.get(i);
        if (stickerItem.getDownloadState() == DownloadState.DOWNLOADING) {
            fontViewHolder.downloadButton.setProgress(stickerItem.getDownloadProgress());
        }
    }

    /**
     * Sets the progress of the item at position and rebinds only that row with a payload. For
     * example, (3, 40) sets item 3 to 40 and goes through the payload path above.
     */
    public final void updateDownloadProgress(int position, int progress) {
        this.fontItems.get(position).setDownloadProgress(progress);
        notifyItemChanged(position, Integer.valueOf(1));
    }

    @Override
    @NonNull
    public final FontViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return new FontViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_store_center_font_item, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull FontViewHolder fontViewHolder, int i) {
        FontDataItem stickerItem = (FontDataItem) this.fontItems.get(i);
        if (stickerItem == null) {
            return;
        }
        Application application = AppGlobals.application;

        // The preview URL is built from the item's base URL and thumb path by
        // MaterialApiClient.buildUrl.
        String url = MaterialApiClient.buildUrl(stickerItem.getBaseUrl(), stickerItem.getThumb());

        ImageLoader.with(AppGlobals.application).load(url).into(fontViewHolder.previewImage);
        // While pro is active, the button gets setState(false, false, false) and proFlag
        // visibility is not set. Otherwise proFlag is 0 (View.VISIBLE) for locked fonts and 8
        // (View.GONE) for unlocked ones.
        if (TrialChecker.getInstance(application).isProActive()) {
            fontViewHolder.downloadButton.setState(false, false, false);
        } else {
            fontViewHolder.proFlag.setVisibility(stickerItem.isLocked() ? 0 : 8);
            fontViewHolder.downloadButton.setState(stickerItem.isLocked(), false, this.isProUser);
        }
        // The button then follows the download state: reset for not downloaded, markDownloaded for
        // done, and the stored progress while downloading, so a font at 40 shows 40.
        switch (stickerItem.getDownloadState()) {
            case UN_DOWNLOAD:
                fontViewHolder.downloadButton.reset();
                return;
            case DOWNLOADED:
                fontViewHolder.downloadButton.markDownloaded();
                return;
            case DOWNLOADING:
                fontViewHolder.downloadButton.setProgress(stickerItem.getDownloadProgress());
                return;
            default:
                return;
        }
    }

    @Override
    public final void onViewRecycled(@NonNull FontViewHolder fontViewHolder) {
        super.onViewRecycled(fontViewHolder);
        // Clearing the image request on recycle stops a pending load for the old row from landing
        // in the reused ImageView.
        if (fontViewHolder.previewImage != null) {
            RequestManager with = ImageLoader.with(AppGlobals.application);
            ImageView imageView = fontViewHolder.previewImage;
            with.clear(imageView);
        }
    }

    public FontListAdapter() {
        this.isProUser = DataHelper.isOnlyBuyVip();
    }
}

/*
 * Shows poster templates as cards of a fixed width, each with a preview image, a pro badge and a
 * download progress bar. A full bind sizes the card from the template's aspect ratio, loads a
 * local preview file or a remote thumbnail, and sets the bar from the item's download state.
 * Progress updates go through updateDownloadProgress, which marks the matching item changed with a
 * payload so the partial bind moves only the progress bar instead of reloading the image. Holders
 * release their image request when recycled.
 */
package app.poster;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppGlobals;
import app.core.Logger2;
import app.helper.MaterialApiClient;
import app.providers.MultiClickListener;
import app.util.PathHelper;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.bumptech.glide.RequestManager;
import com.welvelix.photoeditor.main.model.AssetsDirDataType;
import com.welvelix.photoeditor.main.model.DownloadState;
import com.welvelix.photoeditor.main.ui.view.DownloadProgressBar;

import java.io.File;
import java.util.List;

import image.ImageLoader;
import model.PosterItem;
import model.PosterSize;

public final class CenterPosterAdapter extends RecyclerView.Adapter {

  public static final Logger2 LOG = Logger2.forClass(CenterPosterAdapter.class);

  public OnItemClickListener listener;
  public List<PosterItem> items;
  public int selectedIndex = -1;
  /**
   * Width in pixels given to every card; card heights are derived from it.
   */
  public final int itemWidth;

  /**
   * Set after the first negative progress is logged, so each adapter instance logs that warning at
   * most once.
   */
  public boolean progressWarningLogged = false;

  public CenterPosterAdapter(int itemWidth) {
    this.itemWidth = itemWidth;
  }

  /**
   * Finds the first item whose guid equals tplId ignoring case, stores the progress and notifies
   * with payload 1, so the payload bind below updates only the bar; nothing happens if items is
   * null or no item matches.
   */
  public void updateDownloadProgress(int progress, String tplId) {
    if (items == null) {
      return;
    }
    for (int index = 0, itemsSize = items.size();
        index < itemsSize;) {
      PosterItem item = items.get(index);
      if (item.guid.equalsIgnoreCase(tplId)) {
        item.progress = progress;
        notifyItemChanged(index, 1);
        break;
      }
      ++index;
    }
  }

  @Override
  public int getItemCount() {
    if (items == null || items.size() == 0) {
      return 0;
    }
    return items.size();
  }

  @Override
  public int getItemViewType(int position) {
    // Every position gets type 1, so onCreateViewHolder builds a poster holder for each one.
    return 1;
  }

  @Override
  public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
    int itemWidth = this.itemWidth;
    if (holder instanceof AdViewHolder) {
      AdViewHolder adHolder = (AdViewHolder) holder;
      ViewGroup.LayoutParams adLayoutParams = adHolder.adContainer.getLayoutParams();
      adLayoutParams.width = itemWidth;
      // Ad card keeps a 180:206 aspect ratio
      adLayoutParams.height = itemWidth * 206 / 180;
      adHolder.adContainer.setLayoutParams(adLayoutParams);
    } else if (holder instanceof CenterPosterViewHolder) {
      CenterPosterViewHolder viewHolder = (CenterPosterViewHolder) holder;
      int index = position;
      PosterItem item = items.get(index);
      if (item == null) {
        return;
      }

      ViewGroup.LayoutParams layoutParams = viewHolder.imageContainer.getLayoutParams();
      layoutParams.width = itemWidth;
      PosterSize templateSize = item.size;
      // The card keeps the template's proportions: itemWidth 300 with a 1080 × 1920 template gives
      // 300 × 1920 / 1080 = 533.3, truncated to 533. The product is taken in int before the float
      // division.
      layoutParams.height = (int) (((float) (itemWidth * templateSize.height)) / (float) templateSize.width);
      viewHolder.imageContainer.setLayoutParams(layoutParams);


      if (item.pro) {
        viewHolder.proFlag.setVisibility(View.VISIBLE);
      } else {
        viewHolder.proFlag.setVisibility(View.GONE);
      }

      // Downloaded templates keep their preview as <size name>.jpg in a folder named by guid under
      // the poster source directory; when that file exists it is used instead of the network
      // thumbnail.
      File file = new File(PathHelper.getSourceDir(AssetsDirDataType.POSTER), item.guid);
      File previewFile = new File(file, templateSize.name + ".jpg");
      String bgColor = items.get(index).primaryColor;
      // The colour becomes the preview view's background. primaryColor must be non-null, and a
      // non-blank value must form a colour Color.parseColor accepts after the added '#', or it
      // throws IllegalArgumentException.
      if(!TextUtils.isEmpty(bgColor.trim())){
        viewHolder.previewImage.setBackgroundColor(Color.parseColor("#" + bgColor));
      }
      if (previewFile.exists()) {
        ImageLoader.with(AppGlobals.application).load(previewFile).into(viewHolder.previewImage);
      } else {
        String url = MaterialApiClient.buildUrl(item.baseUrl,item.thumbUrl);
        ImageLoader.with(AppGlobals.application).load(url).into(viewHolder.previewImage);
      }

      // The state's ordinal picks the bar state: 0 not downloaded, 1 downloading with progress, 2
      // downloaded; any other ordinal leaves the bar as the recycled holder had it.
      switch (item.downloadState.ordinal()) {
        default:
          break;
        case 2:
          viewHolder.progressBar.setState(DownloadProgressBar.State.DOWNLOADED);

          break;
        case 1:
          viewHolder.progressBar.setState(DownloadProgressBar.State.DOWNLOADING);
          int progress = item.progress;
          // A negative progress is shown as 1 and reported only once per adapter.
          if (item.progress < 0) {
            if (!progressWarningLogged) {
              LOG.error("progress can not less than 0,  value:" + progress + " , tpl id:" + item.guid, null);
              progressWarningLogged = true;
            }
            progress = 1;
          }
          viewHolder.progressBar.setProgress(progress);

          break;
        case 0:
          viewHolder.progressBar.setState(DownloadProgressBar.State.UNDOWNLOAD);

          break;
      }

    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position,  List list) {
    // An empty payload list means a full rebind; any payload, such as the 1 sent by
    // updateDownloadProgress, refreshes only the progress bar, and only while the item is
    // DOWNLOADING.
    if (list.isEmpty()) {
      onBindViewHolder(holder, position);
    } else {
      if (holder instanceof CenterPosterViewHolder) {
        int index = position;
        PosterItem item = items.get(index);
        if (item.downloadState == DownloadState.DOWNLOADING) {
          int progress = item.progress;
          if (item.progress < 0) {
            if (!progressWarningLogged) {
              LOG.error("download progress can not less than 0,  value:" + progress + " , tpl id:" + item.guid, null);
              progressWarningLogged = true;
            }
            // Same clamp as the full bind: negative values show as 1.
            progress = 1;
          }
          ((CenterPosterViewHolder) holder).progressBar.setProgress(progress);
        }
      }
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
    // Type 2 inflates the ad card layout; every other type gets the poster item layout.
    if (viewType == 2) {
      View adView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_poster_center_ad, parent, false);
      return new AdViewHolder(adView);
    } else {
      View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_poster_center_item, parent, false);
      return new CenterPosterViewHolder(itemView);
    }
  }

  @Override
  public void onViewRecycled( RecyclerView.ViewHolder holder) {
    if (holder instanceof CenterPosterViewHolder) {
      ImageView previewImage = ((CenterPosterViewHolder) holder).previewImage;
      if (previewImage != null) {
        RequestManager manager = ImageLoader.with(AppGlobals.application);
        // Clearing the request stops a load still running for the old item from landing in the
        // reused view and frees its image.
        manager.clear(previewImage);
      }
    }
  }

  public final class CenterPosterViewHolder extends RecyclerView.ViewHolder {
    /**
     * Outer adapter reference, reachable by the MultiClickListener that receives this holder.
     */
    public final CenterPosterAdapter adapter = CenterPosterAdapter.this;

    public final FrameLayout imageContainer;
    public final ImageView proFlag;
    public final ImageView previewImage;
    public final DownloadProgressBar progressBar;

    public CenterPosterViewHolder(View itemView) {
      super(itemView);
      View v = itemView.findViewById(R.id.fl_image_container);
      this.imageContainer = (FrameLayout)v;
      v = itemView.findViewById(R.id.iv_poster_pro_flag);
      this.proFlag = (ImageView)v;
      v = itemView.findViewById(R.id.iv_poster_preview);
      this.previewImage = (ImageView)v;
      v = itemView.findViewById(R.id.cpb_download_progress);
      this.progressBar = (DownloadProgressBar)v;
      itemView.setOnClickListener(new MultiClickListener(this,22));
    }

  }
  public static final class AdViewHolder extends RecyclerView.ViewHolder {

    public final FrameLayout adContainer;

    public AdViewHolder(@NonNull View itemView) {
      super(itemView);
      View v = itemView.findViewById(R.id.ads_poster_center_card_container);
      this.adContainer = (FrameLayout)v;
    }
  }
  /**
   * Receives the position and item of a tapped poster.
   */
  public interface OnItemClickListener {
    void onItemClick(int position, PosterItem template);
  }
}

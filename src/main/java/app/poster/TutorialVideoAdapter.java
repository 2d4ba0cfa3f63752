/*
 * Shows tutorial cards, each with a title and either a video or a still image. Binding sets up the
 * card and, for video items, sets the video URI and posts a task that hides the preview
 * placeholder 100 ms later. Attaching to the window repeats the image load and video setup for the
 * item at the holder's binding position, so a card that scrolls back in gets its media again. Both
 * steps write the shared current field, which holds whichever item was last bound or attached.
 */
package app.poster;

import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import cache.ImageOptions;
import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import model.TutorialItem;
import image.ImageLoader;

import java.util.List;

public final class TutorialVideoAdapter extends RecyclerView.Adapter {


  /**
   * Must be non-null: getItemCount and both setup paths read it directly.
   */
  public List<TutorialItem> tutorials;
  /**
   * Overwritten by each bind and attach, so it is not tied to any one card.
   */
  public TutorialItem current;

  public TutorialVideoAdapter(List<TutorialItem> tutorials) {
    this.tutorials =  tutorials;
  }


  @Override
  public int getItemCount() {
   return tutorials.size();
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    TutorialViewHolder tutorialViewHolder = (TutorialViewHolder) holder;
    current = tutorials.get(position);

   tutorialViewHolder.titleText.setText(current.title);
    // The preview starts as the placeholder; video items hide it through the delayed task, other
    // items hide it at once below.
    tutorialViewHolder.previewImage.setImageResource(R.drawable.ic_vector_place_holder);
    if (current.videoUrl != null) {
      // The still image from imageUrl fills photoBorder with a 500 ms cross-fade even for video
      // items, so the card shows something before the video renders.
      ImageLoader.with(tutorialViewHolder.photoBorder).load(current.imageUrl).placeholder(R.drawable.ic_vector_place_holder).apply(ImageOptions.defaultOptions).transition(DrawableTransitionOptions.withCrossFade(500)).into(tutorialViewHolder.photoBorder);
      tutorialViewHolder.videoView.setVisibility(View.VISIBLE);
      tutorialViewHolder.photoBorderBottom.setVisibility(View.GONE);
      tutorialViewHolder.progressLayout.setVisibility(View.GONE);
      tutorialViewHolder.videoView.setVideoURI(Uri.parse(current.videoUrl));

      // A no-argument Handler posts to the looper of the calling thread, which is the main thread
      // when RecyclerView binds.
      Handler handler = new Handler();
      handler.postDelayed(new PlaceholderHideTask(tutorialViewHolder), 100);
    } else {
      tutorialViewHolder.previewImage.setVisibility(View.GONE);
      ImageLoader.with(tutorialViewHolder.photoBorder).load(current.imageUrl).placeholder(R.drawable.ic_vector_place_holder).apply(ImageOptions.defaultOptions).transition(DrawableTransitionOptions.withCrossFade(500)).into(tutorialViewHolder.photoBorder);
      tutorialViewHolder.photoBorderBottom.setVisibility(View.GONE);
      tutorialViewHolder.videoView.setVisibility(View.GONE);
      tutorialViewHolder.progressLayout.setVisibility(View.GONE);
    }
    // The prepared listener is set after both branches, so every card's video view carries one.
    tutorialViewHolder.videoView.setOnPreparedListener(new MediaPreparedListener(tutorialViewHolder,0));


  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View inflater = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tutorial_new_version, parent, false);
    return new TutorialViewHolder(inflater);
  }

  @Override
  public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
    TutorialViewHolder tutorialViewHolder = (TutorialViewHolder) holder;
    super.onViewAttachedToWindow(tutorialViewHolder);
    // MediaInfoListener hides photoBorder once video frames render, so it is shown again here
    // before the video is set up anew.
    tutorialViewHolder.photoBorder.setVisibility(View.VISIBLE);
    // Reads the item by the holder's current binding position rather than the position given at
    // bind time.
    current = tutorials.get(tutorialViewHolder.getBindingAdapterPosition());
    if (current.videoUrl != null) {
      tutorialViewHolder.photoBorderBottom.setVisibility(View.GONE);
      ImageLoader.with(tutorialViewHolder.photoBorder).load(current.imageUrl).placeholder(R.drawable.ic_vector_place_holder).apply(ImageOptions.defaultOptions).transition(DrawableTransitionOptions.withCrossFade(500)).into(tutorialViewHolder.photoBorder);
      // Setting the URI again reopens the video for the card coming back on screen.
      tutorialViewHolder.videoView.setVideoURI(Uri.parse(current.videoUrl));
      Handler handler = new Handler();
      handler.postDelayed(new PlaceholderHideAttachTask(tutorialViewHolder), 100);
    } else {
      tutorialViewHolder.previewImage.setVisibility(View.GONE);
      ImageLoader.with(tutorialViewHolder.photoBorder).load(current.imageUrl).placeholder(R.drawable.ic_vector_place_holder).apply(ImageOptions.defaultOptions).transition(DrawableTransitionOptions.withCrossFade(500)).into(tutorialViewHolder.photoBorder);
      tutorialViewHolder.progressLayout.setVisibility(View.GONE);
      tutorialViewHolder.photoBorderBottom.setVisibility(View.GONE);
      tutorialViewHolder.videoView.setVisibility(View.GONE);
    }
  }

  /**
   * Looks its views up once from the item layout; the listener and task classes in this package
   * reach these fields directly.
   */
  public static final class TutorialViewHolder extends RecyclerView.ViewHolder {

    public final AppCompatTextView titleText;
    public final AppCompatImageView photoBorder;
    public final VideoView videoView;
    public final AppCompatImageView photoBorderBottom;
    public final AppCompatImageView previewImage;
    public final LinearLayout progressLayout;

    public TutorialViewHolder(@NonNull View view) {
      super(view);
      View textView = view.findViewById(R.id.tv_list_card_top_text);
      this.titleText = (AppCompatTextView) textView;
      textView = view.findViewById(R.id.iv_list_card_photo_border);
      this.photoBorder = (AppCompatImageView) textView;
      textView = view.findViewById(R.id.vv_list_card_photo_border);
      this.videoView = (VideoView) textView;
      textView = view.findViewById(R.id.iv_list_card_photo_border_bottom);
      this.photoBorderBottom = (AppCompatImageView) textView;
      textView = view.findViewById(R.id.iv_list_card_photo_border_preview);
      this.previewImage = (AppCompatImageView) textView;
      textView = view.findViewById(R.id.ll_tutorial_pb);
      this.progressLayout = (LinearLayout) textView;
    }
  }
}

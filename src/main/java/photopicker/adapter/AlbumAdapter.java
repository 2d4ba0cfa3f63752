/*
 * Feeds a RecyclerView with album rows and ad rows taken from one mixed list: null or
 * WeakReference entries become ad rows, and every other entry is bound as an AlbumItem. One row at
 * a time is marked as selected through selectedIndex. A click on an album row goes through
 * NineGridClickListener with type 0, which takes the same steps as updateSelection: it moves that
 * index, rebinds the old and new rows and tells the listener. Cloud albums show a fixed icon with
 * no photo count or check mark, while local albums load their cover through Glide.
 */
package photopicker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdViewHolder;

import album.AlbumItem;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.bumptech.glide.request.RequestOptions;

import photo.mediafilter.ImageLoaderProvider;
import photo.mediafilter.MediaFilterState;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class AlbumAdapter extends RecyclerView.Adapter {
    /**
     * Row padding read from the first bound album row and reused for all rows; zero means not read
     * yet, so a layout whose left padding is zero is read again on each bind.
     */
    public int cachedPadding = 0;
    public final LayoutInflater inflater;
    /**
     * Mixed list of album and ad entries; while it is null the adapter reports no rows.
     */
    public ArrayList<Object> items;
    public final AlbumSelectListener listener;
    /**
     * Position of the row that shows the check mark; it starts at 0, so the first row is marked
     * before any click.
     */
    public int selectedIndex;

    public interface AlbumSelectListener {
        void onItemSelected(int position);
    }

    public final class AlbumViewHolder extends RecyclerView.ViewHolder {
        public final ImageView cover;
        public final TextView name;
        public final TextView photoCount;
        public final ImageView selectedIcon;
        public final ConstraintLayout root;

        public AlbumViewHolder(View view) {
            super(view);
            this.root = (ConstraintLayout) view.findViewById(R.id.m_root_view);
            this.cover = (ImageView) view.findViewById(R.id.iv_album_cover);
            this.name = (TextView) view.findViewById(R.id.tv_album_name);
            this.photoCount = (TextView) view.findViewById(R.id.tv_album_photos_count);
            this.selectedIcon = (ImageView) view.findViewById(R.id.iv_selected);
        }
    }

    public AlbumAdapter(Context context, AlbumSelectListener albumSelectListener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = albumSelectListener;
        this.selectedIndex = 0;
    }

    /**
     * Moves the highlight to the given row and reports that position to the listener.
     */
    public final void updateSelection(int position) {
        int frameCount = MediaFilterState.frameCount;
        int previousIndex = this.selectedIndex;
        this.selectedIndex = position;
        // Rebinding the old row hides its check mark and rebinding the new one shows it; when
        // position equals the old index, the same row is simply rebound twice.
        notifyItemChanged(previousIndex);
        notifyItemChanged(position);
        // The listener is called after selectedIndex has been updated, so it sees the new value.
        this.listener.onItemSelected(position);
    }

    @Override
    public final int getItemCount() {
        ArrayList<Object> arrayList = this.items;
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public final int getItemViewType(int position) {
        Object obj = this.items.get(position);
        // Entries that are null or held in a WeakReference map to type 0, the ad row; anything
        // else is type 1 and must be an AlbumItem, because onBindViewHolder casts it.
        return (obj == null || (obj instanceof WeakReference)) ? 0 : 1;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof AlbumViewHolder) {
            AlbumViewHolder albumViewHolder = (AlbumViewHolder) viewHolder;
            if (this.cachedPadding == 0) {
                this.cachedPadding = albumViewHolder.root.getPaddingLeft();
            }
            // Only the last row gets bottom padding, so rows are separated by one padding instead
            // of two; with 5 items, position 4 gets padding on all sides and positions 0 to 3 have
            // none at the bottom.
            if (position == getItemCount() - 1) {
                View view = albumViewHolder.root;
                int padding = this.cachedPadding;
                view.setPadding(padding, padding, padding, padding);
            } else {
                View view = albumViewHolder.root;
                int padding = this.cachedPadding;
                view.setPadding(padding, padding, padding, 0);
            }
            AlbumItem albumItem = (AlbumItem) this.items.get(position);
            boolean isCloudAlbum = albumItem.cloudAlbum;
            String str = albumItem.name;
            // Cloud albums hide the check mark, so they never show as selected even when
            // selectedIndex points at them.
            if (isCloudAlbum) {
                albumViewHolder.selectedIcon.setVisibility(View.INVISIBLE);
                albumViewHolder.photoCount.setVisibility(View.GONE);
                albumViewHolder.cover.setImageResource(R.drawable.img_google_photo_icon);
                albumViewHolder.name.setText(str);
            } else {
                ImageLoaderProvider imageLoaderProvider = MediaFilterState.currentEntry;
                Context context = albumViewHolder.cover.getContext();
                // The cover is center-cropped and faded in; Glide ties the request to the view, so
                // binding the row again replaces the earlier load.
                com.bumptech.glide.Glide.with(context).load(albumItem.cover).transition(DrawableTransitionOptions.withCrossFade()).apply(RequestOptions.bitmapTransform(new CenterCrop())).into(albumViewHolder.cover);
                albumViewHolder.name.setText(str);
                albumViewHolder.photoCount.setVisibility(View.VISIBLE);
                // The count is the size of the album's photo list, turned into a string so that
                // setText does not treat the number as a resource id.
                albumViewHolder.photoCount.setText(String.valueOf(albumItem.photos.size()));
                if (this.selectedIndex == position) {
                    albumViewHolder.selectedIcon.setVisibility(View.VISIBLE);
                } else {
                    albumViewHolder.selectedIcon.setVisibility(View.INVISIBLE);
                }
            }
            // A fresh listener is attached on every bind and captures the position as of this
            // bind; type 0 selects the album branch of NineGridClickListener.
            viewHolder.itemView.setOnClickListener(new NineGridClickListener(this, position, 0));
        } else if (viewHolder instanceof AdViewHolder) {
            int frameCount = MediaFilterState.frameCount;
            ((AdViewHolder) viewHolder).adView.setVisibility(View.GONE);
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = this.inflater;
        // View type 0 inflates the ad layout; every other type inflates the album row layout.
        return viewType == 0 ? new AdViewHolder(layoutInflater.inflate(R.layout.item_ad, viewGroup, false)) : new AlbumViewHolder(layoutInflater.inflate(R.layout.item_dialog_album_items, viewGroup, false));
    }
}

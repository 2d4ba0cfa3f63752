/*
 * Shows the device's photos in a four-column grid for use as a backdrop, filled from the shared
 * AlbumModel instance. If the album query has already completed, the grid is filled at once.
 * Otherwise an AlbumCallback of kind 0 is registered, and it calls refreshPhotos on the UI thread
 * when loading ends.
 */
package app.backdrop;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.photopicker.models.album.AlbumModel;

import java.util.ArrayList;

import album.AlbumItem;

public class BackdropLocalPhotoFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;
    /**
     * One list is reused across refreshes and handed to the adapter by reference, so clearing it
     * also empties what the adapter holds.
     */
    public final ArrayList photos = new ArrayList<>();
    public LocalPhotoListener listener;
    public BackdropLocalPhotoAdapter adapter;
    public AlbumModel albumModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view;

        view = inflater.inflate(R.layout.fragment_backdrop_local_photo, container, false);
        Context context = view.getContext();
        RecyclerView normal = view.findViewById(R.id.recycler_view_normal);
        normal.setLayoutManager(new GridLayoutManager(context, 4));
        adapter = new BackdropLocalPhotoAdapter(context);
        adapter.listener = new FragmentCallback();
        normal.setAdapter(adapter);

        albumModel = AlbumModel.getInstance();
        AlbumModel.QueryState queryState;

        // Reads queryState while holding the model's monitor.
        synchronized (albumModel) {
            queryState = albumModel.queryState;
        }
        if (queryState == AlbumModel.QueryState.Completed) {
            refreshPhotos();
        } else {
            AlbumCallback listener = new AlbumCallback(BackdropLocalPhotoFragment.this, 0);
            albumModel.listeners.remove(listener);
            albumModel.addListener(listener);
        }

        return view;
    }

    public void refreshPhotos() {

        // A null album list leaves the grid unchanged. An empty list clears the grid, and
        // otherwise only the photos of album 0 are shown.
        ArrayList<AlbumItem> items = albumModel.getAlbumList();
        if (items != null) {
            photos.clear();
            if (items.size() > 0) {
                photos.addAll(albumModel.getPhotos(0));
            }
            // Reassigned on every refresh, then notifyDataSetChanged redraws the whole grid.
            adapter.photos = photos;
            adapter.notifyDataSetChanged();
        }
    }

    public interface LocalPhotoListener {
    }

    /**
     * The photo grid's listener; a camera tap walks back to this fragment through it.
     */
    public final class FragmentCallback implements BackdropLocalPhotoAdapter.LocalPhotoListener {
        public final BackdropLocalPhotoFragment outer = BackdropLocalPhotoFragment.this;
    }
}

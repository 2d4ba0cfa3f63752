/*
 * Lists poster templates followed by one trailing card of a second type, so the count is the
 * number of posters plus one. Positions below the list size bind a poster holder with a pro badge
 * and a preview taken from the local file when downloaded, or else from the small remote
 * thumbnail. The last position gets a hand poster holder with its own click action and no bound
 * data. The head and fold counts in the position arithmetic are fixed at zero.
 */
package app.poster;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.click.ClickHandler;
import app.helper.MaterialApiClient;
import app.util.PathHelper;
import ads.interstitial.ActionClickListener;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.model.AssetsDirDataType;

import java.io.File;
import java.util.ArrayList;

import image.ImageLoader;
import model.PosterItem;

public final class PosterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public final Activity activity;
    /**
     * Raw list; each element is cast to PosterItem when bound, so only PosterItem objects may be
     * added.
     */
    public ArrayList posters = new ArrayList();

    public PosterAdapter.PosterEntry posterEntry;

    public PosterAdapter(Context context,Activity activity) {
        this.context = context;
        this.activity = activity;
    }


    @Override
    public int getItemCount() {
        int headCount = 0;
        int foldCount = 0;
        int margeCount =  headCount + foldCount;
        int listCount = this.posters == null ? 0 : this.posters.size();
        int contentCount = listCount;
        margeCount += contentCount;
        int footCount = 1;
        // With 5 posters this gives 0 + 0 + 5 + 1 = 6 items; a null list still gives 1, the
        // trailing card.
        return margeCount + footCount;
    }

    @Override
    public long getItemId(int position) {
        Object item = this.posters.get(position);
        // Casts to PosterItem and uses its hashCode, so it holds only for positions inside the
        // list.
        return ((PosterItem) item).hashCode();
    }

    @Override
    public int getItemViewType(int position) {

        int headCount = 0;
        int foldCount = 0 + headCount;
        int margeCount = foldCount;
        if (position >= margeCount) {

            int listCount = this.posters == null ? 0 : this.posters.size();
            margeCount += listCount;
            // With 5 posters, positions 0 to 4 return 1 and position 5 returns 2 for the trailing
            // card.
            if (position >= margeCount) {
                return 2;
            }
        }

        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The trailing card has nothing to bind, so only poster holders are filled.
        if (holder instanceof PosterViewHolder) {
            PosterViewHolder viewHolder = (PosterViewHolder) holder;
            PosterItem info = (PosterItem) this.posters.get(position );
            if (info.pro) {
                viewHolder.proFlag.setVisibility(View.VISIBLE);
            } else {
                viewHolder.proFlag.setVisibility(View.GONE);
            }
            File file = new File(PathHelper.getSourceDir(AssetsDirDataType.POSTER), info.guid);
            File posterImage =
                    new File(file, info.size.name + ".jpg");

            // Downloaded templates keep a <size name>.jpg in a folder named by guid; when it is
            // missing the URL is built from baseUrl and smallThumbUrl. Both loads show the
            // placeholder drawable until the image arrives.
            if (posterImage.exists()) {

                ImageLoader.with(this.context).load(posterImage).placeholder(R.drawable.ic_vector_poster_place_holder).into(viewHolder.posterImage);
            } else {
                String url = MaterialApiClient.buildUrl(info.baseUrl,info.smallThumbUrl);
                ImageLoader.with(this.context).load(url).placeholder(R.drawable.ic_vector_poster_place_holder).into(viewHolder.posterImage);
            }
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 2 is the trailing card from getItemViewType; every other type is a poster.
        if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_start_edit_hand_poster, parent, false);
            return new HandPosterViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_start_edit_poster, parent, false);
        return new PosterViewHolder(view);

    }


    public interface PosterEntry {

    }

    public final class PosterViewHolder extends RecyclerView.ViewHolder {
        /**
         * Outer adapter reference, reachable by the ClickHandler that receives this holder.
         */
        public final PosterAdapter adapter = PosterAdapter.this;
        public final ImageView posterImage;
        public final ImageView proFlag;


        public PosterViewHolder(View itemView) {
            super(itemView);
            View v = itemView.findViewById(R.id.iv_poster_image);
            this.posterImage = (ImageView)v;
            v = itemView.findViewById(R.id.iv_poster_pro_flag);
            this.proFlag = (ImageView)v;
            itemView.setOnClickListener(new ClickHandler(this,21));

        }
    }

    public final class HandPosterViewHolder extends RecyclerView.ViewHolder {


        public HandPosterViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new ActionClickListener(this,14));
        }

    }
}

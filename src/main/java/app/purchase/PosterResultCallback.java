/*
 * Handles the result of a poster load for a fixed list of chosen photos. When posters arrive, it
 * keeps the poster already cached in PosterCache if it fits the photo count; otherwise it stores
 * the first downloaded poster from the list there. It then opens the poster maker. With no usable
 * poster it shows a dialog, and with no posters at all it shows a toast.
 */
package app.purchase;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.asset.task.PosterLoadTask;
import app.dialog3.NoMatchPosterDialog;
import model.PosterItem;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.model.DownloadState;

import imageloader.GlideImageLoader;
import poster.PosterMakerLauncher;
import poster.PosterCache;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PosterResultCallback implements PosterLoadTask.PosterLoadListener {
   public final FragmentActivity activity;
   public final ArrayList photoList;

   public PosterResultCallback(FragmentActivity activity, ArrayList photoList) {
      this.activity = activity;
      this.photoList = photoList;
   }

   @Override
   public final void onStart() {
   }

   @Override
   public final void onLoaded(List<PosterItem> posters) {
      FragmentActivity activity = this.activity;
      if (posters != null && posters.size() > 0) {
         PosterItem selectedPoster = PosterCache.getInstance().poster;
         ArrayList photoList = this.photoList;
         boolean hasPoster;
         // A cached poster is kept only when its photoCount equals the number of chosen photos;
         // for example, 3 photos and a 3-photo poster skip the scan.
         if (selectedPoster != null && selectedPoster.size.photoCount == photoList.size()) {
            hasPoster = true;
         } else {
            Iterator<PosterItem> iterator = posters.iterator();

            while(true) {
               if (iterator.hasNext()) {
                  PosterItem poster = iterator.next();
                  // The fallback takes the first DOWNLOADED poster in list order and does not
                  // compare its photo count.
                  if (poster.downloadState != DownloadState.DOWNLOADED) {
                     continue;
                  }

                  PosterCache.getInstance().poster = poster;
                  hasPoster = true;
                  break;
               }

               hasPoster = false;
               break;
            }
         }

         if (hasPoster) {
            PosterMakerLauncher.startMakerWithPhotos(activity, photoList, false, GlideImageLoader.getInstance());
         } else {
            NoMatchPosterDialog dialog = new NoMatchPosterDialog();
            // setCancelable(false) stops a back press or an outside tap from dismissing the
            // dialog.
            dialog.setCancelable(false);
            dialog.showSafely(activity, "NoMatchPosterDialogFragment");
         }
      } else {
         Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.toast_poster_photo_count_err), Toast.LENGTH_SHORT).show();
      }

   }
}

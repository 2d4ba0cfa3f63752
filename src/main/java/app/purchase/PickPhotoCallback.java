/*
 * A ready callback that opens the photo picker requiring a fixed number of photos once
 * StartEditHelper signals readiness. It reuses the flow stored in the EntryLauncher it was built
 * with, so startType must already name the intended flow.
 */
package app.purchase;

import android.app.Activity;

import app.layout.StartEditHelper;
import photo.mediafilter.MediaFilterState;
import app.picker.PhotoSelectLauncher;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.model.PhotoSelectStartSource;
import com.welvelix.photoeditor.main.model.StartupSelectMode;

import imageloader.CameraPickerFactory;
import imageloader.GlideImageLoader;

public final class PickPhotoCallback implements StartEditHelper.ReadyCallback {
   public final EntryLauncher launcher;
   public final Activity activity;
   public final int selectCount;

   public PickPhotoCallback(EntryLauncher launcher, Activity activity, int selectCount) {
      this.launcher = launcher;
      this.activity = activity;
      this.selectCount = selectCount;
   }

   @Override
   public final void onReady() {
      EntryLauncher launcher = this.launcher;
      int selectCount = this.selectCount;
      Activity activity = this.activity;
      // The tip is formatted with selectCount, the same number used below for both selection
      // limits.
      String tip = activity.getString(R.string.tip_select_photos, new Object[]{selectCount});
      PhotoSelectLauncher picker = CameraPickerFactory.createAlbumCamera(activity, GlideImageLoader.getInstance());
      // Min and max are both selectCount, so exactly that many photos must be picked. MediaFilterState
      // is static shared state and must be set before launch.
      MediaFilterState.minItems = selectCount;
      MediaFilterState.maxItems = selectCount;
      MediaFilterState.currentKeyword = "com.welvelix.photocollage.fileprovider";
      MediaFilterState.lastError = tip;
      // The EntryLauncher picker flows set initialized to true, but this one sets it to false, and
      // it starts from the FromPlusPage source.
      MediaFilterState.initialized = false;
      picker.start(PhotoSelectStartSource.FromPlusPage, StartupSelectMode.NORMAL, launcher.startType, false);
   }
}

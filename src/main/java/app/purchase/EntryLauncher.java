/*
 * Starts the app's photo-picking flows. EntryLauncher is a lazily created singleton that remembers
 * the last flow started in startType, and later steps such as PickPhotoCallback read that value
 * back. Most start methods write the static MediaFilterState fields (selection limits, tip text,
 * keyword, initialized flag) and then start a PhotoSelectLauncher with startType;
 * startAlvaVelClean instead opens AlvaVelMainActivity directly. ThemeConfig is an immutable value
 * holding a store use type, title, description, layout theme and index.
 */
package app.purchase;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import photo.mediafilter.MediaFilterState;
import app.picker.PhotoSelectLauncher;
import app.serversource.ServerResourceManager;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.model.PhotoSelectStartSource;
import com.welvelix.photoeditor.main.model.StartupSelectMode;
import com.welvelix.photoeditor.main.model.StoreUseType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.layout.LayoutThemeType;
import com.welvelix.photoeditor.photopicker.StartType;
import com.welvelix.photoeditor.tools.alvavel.ui.activity.AlvaVelMainActivity;

import imageloader.CameraPickerFactory;
import imageloader.GlideImageLoader;

public final class EntryLauncher {
   public static volatile EntryLauncher instance;
   public ThemeConfig listener;
   /**
    * Defaults to LAYOUT until a start method overwrites it; the value persists across launches
    * because the launcher is a singleton.
    */
   public StartType startType = StartType.LAYOUT;

   public static EntryLauncher getInstance() {
      if (instance == null) {
         synchronized (EntryLauncher.class) {
            if (instance == null) {
               instance = new EntryLauncher();
            }
         }
      }
      return instance;
   }

   /**
    * Each start method sets startType before launching, so the launch carries this flow.
    * MediaFilterState fields are static, and any field not assigned here keeps the value from the
    * previous launch. Here that includes the min and max counts.
    */
   public final void startCutDemo(Activity activity) {
      this.startType = StartType.CUT;
      String tip = activity.getString(R.string.tip_select_photos, Integer.valueOf(1));
      // The returned manager is discarded; the call makes sure it exists before backdrop
      // categories are refreshed for the cut flow.
      ServerResourceManager.getInstance();
      ServerResourceManager.refreshBackdropCategories();
      PhotoSelectLauncher picker = CameraPickerFactory.createAlbumCamera(activity, GlideImageLoader.getInstance());
      MediaFilterState.currentKeyword = "com.welvelix.photocollage.fileprovider";
      MediaFilterState.lastError = tip;
      MediaFilterState.initialized = true;
      // CUT_DEMO is the only start mode in these methods that differs from NORMAL.
      picker.start(PhotoSelectStartSource.NORMAL, StartupSelectMode.CUT_DEMO, this.startType, false);
   }

   public final void startNineGrid(Activity activity) {
      this.startType = StartType.NINE_GRID;
      // The tip asks for one photo, but minItems and maxItems are not written, so the limits from
      // the previous launch still apply.
      String tip = activity.getString(R.string.tip_select_photos, Integer.valueOf(1));
      PhotoSelectLauncher picker = CameraPickerFactory.createAlbumCamera(activity, GlideImageLoader.getInstance());
      MediaFilterState.currentKeyword = "com.welvelix.photocollage.fileprovider";
      MediaFilterState.lastError = tip;
      MediaFilterState.initialized = true;
      picker.start(PhotoSelectStartSource.NORMAL, StartupSelectMode.NORMAL, this.startType, false);
   }

   public final void startScrapbook(Activity activity, PhotoSelectStartSource source) {
      this.startType = StartType.SCRAPBOOK;
      // Accepts 1 to 15 photos, and the caller picks the start source instead of the NORMAL used
      // by the other flows.
      String tip = activity.getString(R.string.tip_select_photos_range, Integer.valueOf(1), Integer.valueOf(15));
      PhotoSelectLauncher picker = CameraPickerFactory.createAlbumCamera(activity, GlideImageLoader.getInstance());
      MediaFilterState.minItems = 1;
      MediaFilterState.maxItems = 15;
      MediaFilterState.currentKeyword = "com.welvelix.photocollage.fileprovider";
      MediaFilterState.lastError = tip;
      MediaFilterState.initialized = true;
      picker.start(source, StartupSelectMode.NORMAL, this.startType, false);
   }

   public final void startAlvaVelClean(Activity activity) {
      this.startType = StartType.SIMILAR_PHOTO_CLEAN;
      int initFlag = AlvaVelMainActivity.ZERO;
      activity.startActivity(new Intent(activity, AlvaVelMainActivity.class));
      // Passing 0 for both animations opens the screen without a transition.
      activity.overridePendingTransition(0, 0);
   }

   public final void startSplicing(FragmentActivity activity) {
      this.startType = StartType.SPLICING;
      String tip = activity.getString(R.string.tip_select_photos_range, Integer.valueOf(2), Integer.valueOf(9));
      GlideImageLoader imageLoader = GlideImageLoader.getInstance();
      // This flow builds its PhotoSelectLauncher directly rather than through CameraPickerFactory
      // and sets the shared image loader itself, writing it only when a different one is stored.
      if (MediaFilterState.currentEntry != imageLoader) {
         MediaFilterState.currentEntry = imageLoader;
      }
      PhotoSelectLauncher.Mode sourceType = PhotoSelectLauncher.Mode.ALBUM_CAMERA;
      PhotoSelectLauncher.init();
      PhotoSelectLauncher picker = new PhotoSelectLauncher(activity, sourceType);
      // Splicing needs between 2 and 9 photos, which matches the range shown in the tip.
      MediaFilterState.minItems = 2;
      MediaFilterState.maxItems = 9;
      MediaFilterState.currentKeyword = "com.welvelix.photocollage.fileprovider";
      MediaFilterState.lastError = tip;
      MediaFilterState.initialized = true;
      picker.start(PhotoSelectStartSource.NORMAL, StartupSelectMode.NORMAL, this.startType, false);
   }

   public static final class ThemeConfig {
      public final StoreUseType useType;
      public final String title;
      public final String description;
      public final LayoutThemeType themeType;
      public final int index;

      public ThemeConfig(StoreUseType useType, String title, String description, LayoutThemeType themeType, int index) {
         this.useType = useType;
         // TextUtils.isEmpty is true for null as well as "", so title is never null; description
         // is stored as given and may be null.
         String safeTitle;
         if (TextUtils.isEmpty(title)) {
            safeTitle = "";
         } else {
            safeTitle = title;
         }

         this.title = safeTitle;
         this.description = description;
         this.themeType = themeType;
         this.index = index;
      }
   }
}

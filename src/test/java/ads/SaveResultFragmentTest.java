/*
 * Drives the save-result sheet of a layout collage under Robolectric. The test reaches the layout
 * editor from the home screen, writes a small JPEG into app storage and shows the sheet for that
 * file. It then checks two things: tapping the preview opens an image preview that can be closed,
 * and the last share target wraps a send of the file in a chooser. The same activity's
 * started-intent queue is read twice, so each check takes the intent that the step just before it
 * started.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.photoeditor.main.model.MainItemType;
import com.welvelix.photoeditor.main.ui.activity.EditorTestSupport;
import com.welvelix.photoeditor.main.ui.activity.ImagePreviewActivity;
import com.welvelix.photoeditor.main.ui.activity.MainActivity;
import com.welvelix.photoeditor.main.ui.activity.MakerLayoutActivity;
import com.welvelix.photoeditor.photopicker.ui.PhotosSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

@RunWith(RobolectricTestRunner.class)
public class SaveResultFragmentTest {

    @Test
    public void previewsAndSharesTheSavedPicture() throws Exception {
        EditorTestSupport.prepare();
        // The collage is started from the home screen's Layout tile, which sets up the picker
        // (host as the start's: no custom-tabs service, frames follow the clock).
        ShadowChoreographer.setPaused(true);
        // In Robolectric, declareActionUnbindable makes bindService for this action return false.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping the Layout tile must start the photo picker, which the queued intent shows.
        home.findViewById(R.id.view_layout_container).performClick();
        assertEquals(PhotosSelectorActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The editor is built directly from an intent made by the support class, without going
        // through the picker screen.
        MakerLayoutActivity activity = Robolectric.buildActivity(MakerLayoutActivity.class,
                EditorTestSupport.pickerIntent(MakerLayoutActivity.class, 1)).setup().get();
        // Lets the editor's queued work finish before the file and the fragment are added.
        EditorTestSupport.idle();
        File picture = new File(activity.getFilesDir(), "saved.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A blank 30 by 20 bitmap at quality 90 is enough, since only a real JPEG file is
            // needed, not its content.
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // As the editor shows it once the picture is written.
        SaveResultFragment fragment = new SaveResultFragment();
        // These keys must match what the fragment reads. The same path must come back in the
        // preview intent's file_path extra below.
        Bundle arguments = new Bundle();
        arguments.putString("file_path", picture.getAbsolutePath());
        arguments.putSerializable("from_type", MainItemType.LAYOUT);
        fragment.setArguments(arguments);
        fragment.showSafely(activity, "PhotoSaveResultFragment");
        // Idling runs the pending fragment transaction, so getView returns the created view.
        EditorTestSupport.idle();

        View view = fragment.getView();
        view.findViewById(R.id.iv_preview).performClick();
        // getNextStartedActivity removes the intent it returns, so the later chooser check sees
        // only the share's start.
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(picture.getAbsolutePath(), preview.getStringExtra("file_path"));
        // Building the preview from the captured intent checks that the extra becomes the same
        // File.
        ImagePreviewActivity previewActivity = Robolectric.buildActivity(ImagePreviewActivity.class, preview).setup().get();
        assertEquals(picture, previewActivity.imageFile);
        // Closing must finish the preview and not start another screen.
        previewActivity.findViewById(R.id.iv_close).performClick();
        assertTrue(previewActivity.isFinishing());

        // Position 4 must already be bound, because findViewHolderForAdapterPosition returns null
        // for rows that are not laid out.
        RecyclerView shareTypes = view.findViewById(R.id.recycler_view_share_type);
        // The last share target hands the picture to any app through the chooser.
        shareTypes.findViewHolderForAdapterPosition(4).itemView.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The content scheme shows the file is shared through a provider Uri and not a plain path.
        // Only the file name's ending is checked, so the provider's path layout can change freely.
        assertEquals("content", stream.getScheme());
        assertTrue(stream.getPath().endsWith("/saved.jpg"));
    }
}

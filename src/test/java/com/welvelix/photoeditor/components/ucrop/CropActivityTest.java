/*
 * Opens the crop screen on a generated 80 by 60 blue PNG, the way the single-photo editor's crop
 * entry does, and saves the result. One test checks that the file named in the result decodes and
 * matches the reported width. The other picks the 1:1 ratio first and expects a 60 by 60 result.
 * Saving is asynchronous, so save polls the main looper until the activity records its crop file
 * and only then reads the result.
 */
package com.welvelix.photoeditor.components.ucrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.photoeditor.scrapbook.CropRatioType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;


/** Crop from the single-photo editor: the photo is cropped, at the chosen ratio, and handed back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropActivityTest {

    private static CropActivity open() throws Exception {
        // The host makes the manifest's providers first; utilcode's gives the library its app.
        Robolectric.setupContentProvider(com.blankj.utilcode.util.UtilsFileProvider.class);
        Application app = RuntimeEnvironment.getApplication();
        File photo = new File(app.getFilesDir(), "crop_in.png");
        Bitmap b = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        // The picture is written to the app's files dir so the screen can load it from a plain
        // file Uri.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // As MakerEditActivity's crop entry builds it, with the file's own Uri: the host's JVM
        // cannot close a provider's file descriptor (java.io is not opened to Robolectric).
        Intent intent = new Intent(app, CropActivity.class);
        intent.putExtra("com.welvelix.ucrop.InputUri", Uri.fromFile(photo));
        intent.putExtra("com.welvelix.ucrop.selected_index", 0);
        intent.putExtra("com.welvelix.ucrop.FreeStyleCrop", true);
        return Robolectric.buildActivity(CropActivity.class, intent).setup().get();
    }

    private static Intent save(CropActivity activity) throws Exception {
        activity.findViewById(R.id.crop_right_save).performClick();
        // Allows up to 200 rounds of 10 ms, about two seconds, for the crop to be written;
        // cropFile stays null until then.
        for (int i = 0; i < 200 && activity.cropFile == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If the crop did not finish in time, no OK result has been set, the result code is still
        // at its default and the test fails here.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    @Test
    public void saveHandsBackTheCroppedFile() throws Exception {
        Intent result = save(open());
        Uri out = result.getParcelableExtra("com.welvelix.ucrop.OutputUri");
        // The output is read as a file Uri, so its path is opened directly.
        Bitmap cropped = BitmapFactory.decodeStream(new FileInputStream(out.getPath()));
        assertNotNull(cropped);
        assertEquals(result.getIntExtra("com.welvelix.ucrop.ImageWidth", 0), cropped.getWidth());
    }

    @Test
    public void squareRatioCropsASquare() throws Exception {
        CropActivity activity = open();
        RecyclerView ratios = activity.findViewById(R.id.recycler_view_ratio_crop);
        // The child index comes from the enum's ordinal, so the ratio list must show the ratios in
        // enum order starting at its first position.
        ratios.getChildAt(CropRatioType.RATIO_1_1.ordinal()).performClick();
        // 500 ms of looper time let the crop frame settle on the new ratio before the save.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent result = save(activity);
        // The largest square that fits an 80 by 60 picture is limited by the height, so both sides
        // are 60.
        assertEquals(60, result.getIntExtra("com.welvelix.ucrop.ImageWidth", 0));
        assertEquals(60, result.getIntExtra("com.welvelix.ucrop.ImageHeight", 0));
    }
}

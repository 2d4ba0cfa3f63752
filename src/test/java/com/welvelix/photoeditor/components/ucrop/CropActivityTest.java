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

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;


/** Crop from the single-photo editor: the picked photo is cropped and its file handed back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropActivityTest {

    @Test
    public void saveHandsBackTheCroppedFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File photo = new File(app.getFilesDir(), "crop_in.png");
        Bitmap b = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // As MakerEditActivity's crop entry builds it, with the file's own Uri: the host's JVM
        // cannot close a provider's file descriptor (java.io is not opened to Robolectric).
        Intent intent = new Intent(app, CropActivity.class);
        intent.putExtra("com.welvelix.ucrop.InputUri", Uri.fromFile(photo));
        intent.putExtra("com.welvelix.ucrop.selected_index", 0);
        intent.putExtra("com.welvelix.ucrop.FreeStyleCrop", true);
        CropActivity activity = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        activity.findViewById(R.id.crop_right_save).performClick();
        ShadowActivity shadow = shadowOf(activity);
        for (int i = 0; i < 200 && activity.cropFile == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Uri out = shadow.getResultIntent().getParcelableExtra("com.welvelix.ucrop.OutputUri");
        Bitmap cropped = BitmapFactory.decodeStream(new FileInputStream(out.getPath()));
        assertNotNull(cropped);
        assertEquals(shadow.getResultIntent().getIntExtra("com.welvelix.ucrop.ImageWidth", 0), cropped.getWidth());
    }
}

/*
 * Drives the application through its first screens in one Robolectric run and saves what each one
 * shows. start builds the first intent and opens LandingActivity. It then lets the main looper run
 * in 100 ms steps until the activity asks to start another, and opens that one with the intent it
 * sent, for at most four screens. record lays each screen out at 1080×1920, draws it to a PNG and
 * hands the view tree to collect, which writes the visible texts beside the picture.
 */
package launcher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

/**
 * The start command's host part, not a test: Robolectric boots the application class of the
 * manifest, starts the launcher activity with the launcher's intent (or with the shortcut action
 * given as -Dstart.action), follows the activities it opens until the home screen shows, and
 * writes a picture of each screen and the texts it shows to target/start/. AssetManager.list
 * answers as on Android through AssetListShadow (robolectric.properties).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Package prefix for the first screen only; later screens come from the full class names in
     * the started intents.
     */
    private static final String ACTIVITIES = "com.welvelix.photoeditor.main.ui.activity.";

    @Test
    public void start() throws Exception {
        // -Dstart.out can move the output folder; mkdirs does nothing when the folder already
        // exists.
        File out = new File(System.getProperty("start.out", "target/start"));
        out.mkdirs();
        String action = System.getProperty("start.action", "");
        // With no action given, the intent is the launcher's MAIN plus LAUNCHER pair; a given
        // action is sent bare, without any category.
        Intent intent = new Intent(action.isEmpty() ? Intent.ACTION_MAIN : action);
        if (action.isEmpty()) {
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
        }
        // Frames come as the clock moves on, so a screen's endless animation can't hold idle().
        ShadowChoreographer.setPaused(true);
        // As on a device without a browser that offers custom tabs: binding that service fails.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
        Class<? extends Activity> screen = Class.forName(ACTIVITIES + "LandingActivity").asSubclass(Activity.class);
        // The cap of four screens ends the run even when screens keep opening others.
        for (int step = 0; screen != null && step < 4; step++) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
            Activity activity = controller.get();
            Intent next = null;
            // Run the screen on (splash timers, tasks) for up to 15 s of its clock.
            for (int i = 0; i < 150 && next == null; i++) {
                // Each step moves the paused clock on by 100 ms and runs the messages and frames
                // that became due; the check after it ends the wait at the first started activity.
                ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
                next = Shadows.shadowOf(activity).getNextStartedActivity();
            }
            // Every screen is recorded, including the last one that opens nothing, under a name
            // like 0-LandingActivity.
            record(activity, new File(out, step + "-" + screen.getSimpleName()));
            // Ends the run on no new activity, or on an implicit intent that gives no class to
            // load.
            if (next == null || next.getComponent() == null) {
                break;
            }
            // The next screen gets the exact intent the previous one sent, with its action and
            // extras.
            intent = next;
            screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        }
    }

    private static void record(Activity activity, File base) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Measures and lays out the decor view at exactly the bitmap's size, so the whole tree is
        // drawn onto the 1080×1920 picture.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(base.getPath() + ".png")) {
            // Quality 100 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        try (PrintWriter texts = new PrintWriter(base.getPath() + ".txt")) {
            // The first line names the activity class; each later line is one text, in tree order.
            texts.println(activity.getClass().getName());
            collect(root, texts);
        }
        System.out.println("start: " + activity.getClass().getSimpleName() + " -> " + base + ".png");
    }

    private static void collect(View view, PrintWriter texts) {
        // INVISIBLE and GONE views are skipped together with all their children, so the file lists
        // only what the picture can show.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out; a text that contains line breaks spans several lines of the
        // file.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}

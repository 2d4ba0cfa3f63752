/*
 * Parses a layout shape file shipped in the app's assets in two ways. The listener reports the
 * drawing's bounds, and load hands back a picture with one path per photo area. The bounds are
 * awaited with a latch, which only returns if they are delivered off the blocked main thread. The
 * picture comes through the main looper, so the test polls for it.
 */
package app.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** The irregular grid layouts read their photo areas from the shape files the app ships. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StreamSourceTest {

    @Test
    public void shippedLayoutShapeGivesItsBoundsAndOnePathPerPhoto() throws Exception {
        // The relative path is resolved from the module directory, where unit tests run.
        File svg = new File("src/main/assets/layout/layout_2_1.svg");
        CountDownLatch parsed = new CountDownLatch(1);
        AtomicReference<RectF> bounds = new AtomicReference<>();
        new FileStreamSource(svg).setListener(b -> {
            bounds.set(b);
            parsed.countDown();
        });
        assertTrue(parsed.await(10, TimeUnit.SECONDS));
        assertEquals(new RectF(0, 0, 1000, 1000), bounds.get());

        AtomicReference<ShapePicture> picture = new AtomicReference<>();
        new FileStreamSource(svg).load(picture::set);
        // Polls up to 100 times, 20 ms apart, for about two seconds, idling the main looper each
        // time so the load callback can run.
        for (int i = 0; i < 100 && picture.get() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(2, picture.get().paths.size());
        RectF upper = new RectF();
        // The first path is the upper photo area, the top 600 units of the 1000 by 1000 drawing.
        picture.get().paths.get(0).computeBounds(upper, true);
        assertEquals(new RectF(0, 0, 1000, 600), upper);
    }
}

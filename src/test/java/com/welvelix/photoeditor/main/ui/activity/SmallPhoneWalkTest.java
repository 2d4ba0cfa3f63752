/*
 * Walks the app on a 360 by 740 dp phone with native graphics. It sets up three readable photos,
 * the needed permission and the store offers, then starts MainActivity as the launcher does and
 * checks the home screen. It then taps eleven home entries in turn, builds each activity they
 * start and checks it too. check gathers the shown controls, texts and filled lists through
 * collect, and reports views of zero size, views off the screen outside a scroller, and clickable
 * views that a touch at their centre does not press. Faults are collected rather than failing at
 * the first one, so a single run reports every problem.
 */
package com.welvelix.photoeditor.main.ui.activity;

import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;
import com.android.billingclient.api.BillingClient;
import testsupport.FakeMediaStore;

/**
 * On a phone of 360 by 740 dp, from the launcher: the home screen's entries and the controls, texts
 * and lists of each screen they open have a size and lie on the screen; a control takes a touch at
 * its centre.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class SmallPhoneWalkTest {

    @Test
    public void eachHomeEntryAndTheScreenItOpensCanBeTouched() throws Exception {
        // This is the same host setup that ProUpgradeTest uses before it starts MainActivity.
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
        // a gallery of three photos that the app may read, and a store that lists the pro offers
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // Three photos are placed in a Camera folder under the app's files directory.
        FakeMediaStore.install(new File(app.getFilesDir(), "Camera"), 3);
        ProUpgradeTest.offerSubscriptions("1m_01", "6m_01", "1y_02");
        MainActivity home = Robolectric.buildActivity(MainActivity.class, LandingActivityTest.startFromLauncher()).setup().get();
        // One second of looper time lets start-up work finish before the home screen is checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        List<String> faults = new ArrayList<>();
        check(home, faults);
        for (int id : new int[]{R.id.iv_home_pro, R.id.view_layout_container, R.id.view_edit_container, R.id.view_scrapbook_container,
                R.id.view_poster_container, R.id.view_cutout_container, R.id.view_more_container, R.id.iv_bottom_draft,
                R.id.iv_bottom_store, R.id.iv_more_func, R.id.iv_bottom_settings}) {
            View entry = home.findViewById(id);
            // ACTION_UP completes the tap, so the entry's click runs. Whether it opened a screen
            // is judged only by the intent that follows.
            touch(home, entry, MotionEvent.ACTION_UP);
            // 500 ms of looper time lets click handlers that post delayed work start their
            // activity.
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            // This reads the oldest started intent not yet taken, so an entry that starts two
            // activities would shift the next entry's result.
            Intent opened = Shadows.shadowOf(home).getNextStartedActivity();
            String name = home.getResources().getResourceEntryName(id);
            // An entry that starts nothing, or starts an intent with no component, is recorded as
            // a fault and skipped.
            if (opened == null || opened.getComponent() == null) {
                faults.add(name + " opened nothing");
                continue;
            }
            Activity screen = Robolectric.buildActivity(classOf(opened), opened).setup().get();
            // settle lets billing and other background results arrive before the new screen is
            // measured.
            ProUpgradeTest.settle();
            check(screen, faults);
        }
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    @After
    public void tearDown() {
        BillingClient.TestHook.reset();
    }

    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // A ClassNotFoundException becomes an AssertionError so the test fails. asSubclass
            // throws if the named class is not an Activity.
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Every shown control, text and filled list of the screen has a size and lies on it; a control is pressed by a touch at its centre. */
    private static void check(Activity activity, List<String> faults) {
        View root = activity.getWindow().getDecorView();
        // The screen is the decor view's own size in pixels, with its origin at 0,0.
        Rect screen = new Rect(0, 0, root.getWidth(), root.getHeight());
        List<View> controls = new ArrayList<>();
        collect(root, false, controls);
        for (View control : controls) {
            String name = activity.getClass().getSimpleName() + " " + nameOf(control);
            Rect at = rectOf(control);
            // Only the first fault found for each view is reported, in this order: zero size, then
            // off the screen, then not pressed by a touch.
            if (control.getWidth() == 0 || control.getHeight() == 0) {
                faults.add(name + " is 0 px " + at);
            } else if (!inScroller(control) && !screen.contains(at)) {
                faults.add(name + " is off the screen " + at);
            } else if (control.isClickable() && !touch(activity, control, MotionEvent.ACTION_CANCEL)) {
                faults.add(name + " is not reached by a touch " + at);
            }
        }
    }

    /**
     * Skips a view that is not VISIBLE along with its whole subtree. It keeps enabled clickable
     * views that have an id, filled lists that have an id, and TextViews that have text, but never
     * anything below a list, whose rows are covered by the list entry itself.
     */
    private static void collect(View view, boolean inList, List<View> controls) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        boolean control = view.isClickable() && view.isEnabled() && view.getId() != View.NO_ID;
        boolean list = view instanceof RecyclerView || view instanceof AbsListView || view instanceof ViewPager;
        // && binds tighter than ||, so the list test needs an id and items, and the !inList test
        // applies to all three cases.
        if ((control || list && view.getId() != View.NO_ID && hasItems(view) || view instanceof TextView && ((TextView) view).length() > 0) && !inList) {
            controls.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), inList || list, controls);
            }
        }
    }

    /**
     * The last branch treats the view as a ViewPager. This only holds because collect calls it
     * just for views that passed its list test.
     */
    private static boolean hasItems(View list) {
        if (list instanceof RecyclerView) {
            return ((RecyclerView) list).getAdapter() != null && ((RecyclerView) list).getAdapter().getItemCount() > 0;
        }
        if (list instanceof AbsListView) {
            return ((AbsListView) list).getCount() > 0;
        }
        return ((ViewPager) list).getAdapter() != null && ((ViewPager) list).getAdapter().getCount() > 0;
    }

    /**
     * Climbs the parents until one is no longer a View, which is the view root.
     */
    private static boolean inScroller(View view) {
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof ScrollView || p instanceof NestedScrollView || p instanceof HorizontalScrollView
                    || p instanceof RecyclerView) {
                return true;
            }
        }
        return false;
    }

    private static Rect rectOf(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // The rectangle is the view's on-screen top-left corner plus its size.
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** A finger down at the view's centre, then up (a tap) or cancel; true when the view was pressed. */
    private static boolean touch(Activity activity, View view, int end) {
        Rect at = rectOf(view);
        // Both events share now as their down time, and the closing event is stamped 250 ms later.
        long now = SystemClock.uptimeMillis();
        View root = activity.getWindow().getDecorView();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.exactCenterX(), at.exactCenterY(), 0);
        root.dispatchTouchEvent(down);
        // Inside a scrolling container, the pressed state is set only after the tap timeout, so
        // looper time must pass before it is read.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // Pressed is read before the closing event because up and cancel both clear it.
        boolean pressed = view.isPressed();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 250, end, at.exactCenterX(), at.exactCenterY(), 0));
        return pressed;
    }

    private static String nameOf(View view) {
        // Produces the class name, then "#" and the id's entry name when the view has an id, then
        // the text in quotes for a TextView.
        String id = view.getId() == View.NO_ID ? "" : "#" + view.getResources().getResourceEntryName(view.getId());
        return view.getClass().getSimpleName() + id + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "");
    }
}

/*
 * Checks the license checker's pro state and the events it posts. A new checker is free. Saving a
 * subscription makes it pro and posts ProSubs. Saving a free state turns pro off, posts Free and
 * writes the downgrade marker. EventBus delivers the events by calling the annotated method on the
 * registered test object.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.welvelix.license.business.model.LicenseStatus;
import com.welvelix.license.business.model.LicenseType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import licensemodel.FreeLicenseState;
import licensemodel.SubscriptionLicenseState;

@RunWith(RobolectricTestRunner.class)
public class LicenseCheckerTest {
    /**
     * Events are kept in delivery order, and the last assertion compares the whole list.
     */
    private final List<LicenseType> events = new ArrayList<>();

    @Subscribe
    public void onLicense(LicenseChecker.LicenseStatusEvent event) {
        events.add(event.status);
    }

    @After
    public void tearDown() {
        // Unregistering and clearing the singleton means the next test gets a new checker, not the
        // one holding this test's saved license.
        EventBus.getDefault().unregister(this);
        LicenseChecker.instance = null;
    }

    @Test
    public void freeUntilASubscriptionIsSavedAndADowngradeIsRecorded() {
        Application app = RuntimeEnvironment.getApplication();
        // The test registers before the checker exists, so the exact two-event list also proves
        // that creating the checker posts nothing.
        EventBus.getDefault().register(this);
        LicenseChecker checker = LicenseChecker.getInstance(app);
        assertFalse(checker.isPro());

        SubscriptionLicenseState subs = new SubscriptionLicenseState();
        subs.productId = "subscription_1y";
        subs.expireTime = 1234L;
        checker.saveLicenseInfo(subs);
        assertTrue(checker.isPro());
        assertEquals("subscription_1y", ((SubscriptionLicenseState) checker.getLicenseInfo()).productId);

        checker.saveLicenseInfo(new FreeLicenseState());
        assertFalse(checker.isPro());
        assertEquals(3, app.getSharedPreferences("LicenseProfile", 0).getInt("LicenseDowngraded", 0));
        assertEquals(List.of(LicenseType.ProSubs, LicenseType.Free), events);
    }

    @Test
    public void aSubscriptionThatIsNotOkIsNotPro() {
        LicenseChecker checker = LicenseChecker.getInstance(RuntimeEnvironment.getApplication());
        SubscriptionLicenseState subs = new SubscriptionLicenseState();
        // Only the status differs from a default subscription, so PENDING alone is what keeps it
        // from being pro.
        subs.status = LicenseStatus.PENDING;
        checker.saveLicenseInfo(subs);
        assertFalse(checker.isPro());
    }
}

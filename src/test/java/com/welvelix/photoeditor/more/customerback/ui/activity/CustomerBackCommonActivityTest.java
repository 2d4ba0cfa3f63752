/*
 * Tests how customer-back pages are chosen and recorded. selectResource returns the next page id
 * not yet in the "@"-joined list stored under customer_back_resources_has_shown_list in the "main"
 * preferences, and reports enabled false once none is left. CustomerBackCommonActivity shows the
 * page named by its selected_id extra and adds that id to the list when it is created.
 */
package com.welvelix.photoeditor.more.customerback.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.welvelix.photoeditor.main.model.StoreCenterType;
import com.welvelix.photoeditor.main.ui.activity.StoreCenterActivity;

import app.customerback.CustomerBackConfigLoader;
import app.model.StatusInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

@RunWith(RobolectricTestRunner.class)
public class CustomerBackCommonActivityTest {

    @Test
    public void highPriorityPageShowsAndLearnMoreOpensItsStore() {
        Application app = RuntimeEnvironment.getApplication();
        // With fresh preferences, the first selection is the background page, and its text is the
        // page id.
        StatusInfo selection = CustomerBackConfigLoader.selectResource(app);
        assertTrue(selection.enabled);
        // as the home screen starts it
        Intent intent = new Intent(app, CustomerBackCommonActivity.class).putExtra("selected_id", selection.text);
        CustomerBackCommonActivity activity = Robolectric.buildActivity(CustomerBackCommonActivity.class, intent).setup().get();
        assertEquals(app.getString(R.string.text_customer_back_background), activity.featureTitle.getText().toString());
        assertEquals(app.getString(R.string.text_customer_back_background_refer), activity.featureRefer.getText().toString());

        // Learn more opens the store on its BACKGROUND tab and closes the page.
        activity.learnMoreView.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoreCenterActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(StoreCenterType.BACKGROUND, store.getSerializableExtra("select_item"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachPageShowsOnceThenNoneIsLeft() {
        Application app = RuntimeEnvironment.getApplication();
        // Two ids are already marked as shown, so only the tutorial page is left.
        app.getSharedPreferences("main", 0).edit()
                .putString("customer_back_resources_has_shown_list", "cb_background_01@cb_sticker_01").commit();
        StatusInfo next = CustomerBackConfigLoader.selectResource(app);
        assertTrue(next.enabled);
        assertEquals("cb_tutorial_01", next.text);

        Intent intent = new Intent(app, CustomerBackCommonActivity.class).putExtra("selected_id", next.text);
        Robolectric.buildActivity(CustomerBackCommonActivity.class, intent).setup();
        // Creating the activity appends the shown id after an "@".
        assertEquals("cb_background_01@cb_sticker_01@cb_tutorial_01",
                app.getSharedPreferences("main", 0).getString("customer_back_resources_has_shown_list", null));
        // Once all three ids are shown, selectResource has nothing left to offer.
        assertFalse(CustomerBackConfigLoader.selectResource(app).enabled);
    }
}

package com.welvelix.photoeditor.more.vote.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.welvelix.photoeditor.main.ui.activity.LandingActivity;
import com.welvelix.photoeditor.main.ui.activity.LandingActivityTest;
import com.welvelix.photoeditor.main.ui.activity.MainActivity;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import app.remoteconfig.RemoteConfigInstance;
import app.vote.VoteAdapter;
import mellalio.VoteBeginDialogFragment;

@RunWith(RobolectricTestRunner.class)
public class VoteTest {

    @Test
    public void theSecondLaunchOffersTheVoteOnTheHomeScreen() {
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("app_ShowVoteEnabled", true));
        app.getSharedPreferences("main", 0).edit().putInt("launch_times", 1).commit();
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Intent next = null;
        for (int i = 0; i < 150 && next == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            next = shadowOf(landing).getNextStartedActivity();
        }
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        VoteBeginDialogFragment begin = (VoteBeginDialogFragment) home.getSupportFragmentManager().findFragmentByTag("VoteBeginDialogFragment");
        begin.mRootView.findViewById(R.id.tv_begin_vote_confirm).performClick();
        assertEquals(VoteActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aVoteSwitchWhoseRangesMissTheUsersNumberLeavesTheVoteOff() {
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
        int n = RemoteConfigInstance.getInstance().valueAccessor.fixedRandomNumber;
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("app_ShowVoteEnabled",
                "true[0," + (n - 1) + "]|true[" + (n + 1) + ",99]"));
        app.getSharedPreferences("main", 0).edit().putInt("launch_times", 1).commit();
        MainActivity home = Robolectric.buildActivity(MainActivity.class, LandingActivityTest.startFromLauncher()).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertNull(home.getSupportFragmentManager().findFragmentByTag("VoteBeginDialogFragment"));
    }

    @Test
    public void selectSubmitAndFinishClosesTheVote() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoteActivity.class);
        VoteActivity activity = Robolectric.buildActivity(VoteActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // two bundled vote items and the two blank bottom rows
        assertEquals(4, activity.voteList.getAdapter().getItemCount());

        VoteAdapter.VoteItemViewHolder card = (VoteAdapter.VoteItemViewHolder) activity.voteList.findViewHolderForAdapterPosition(1);
        card.selectedIcon.performClick();
        assertEquals(View.VISIBLE, activity.selectedIndexView.getVisibility());
        assertEquals("2", activity.selectedIndexView.getText().toString());

        activity.confirmButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment success = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("VoteSuccessDialogFragment");
        assertNotNull(success);
        success.getView().findViewById(R.id.tv_vote_success_finish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAsksFirstThenExitCloses() {
        VoteActivity activity = Robolectric.buildActivity(VoteActivity.class).setup().get();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!activity.isFinishing());
        DialogFragment cancel = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("VoteCancelDialogFragment");
        cancel.getView().findViewById(R.id.tv_cancel_vote_exit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}

package com.welvelix.photoeditor.more.vote.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.vote.VoteAdapter;

@RunWith(RobolectricTestRunner.class)
public class VoteTest {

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

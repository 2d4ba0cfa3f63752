/*
 * Covers the drafts list screen using drafts written by the program's own save task.
 * listWithOneDraft marks the process-wide session's draft as an edit with a thumbnail, saves it
 * synchronously and opens the list until a row appears. The tests then open that draft on the
 * draft screen and in the editor, delete it from manage mode or from the draft screen, resave it
 * without doubling its row, and check that a half-saved draft folder does not hide a good one. One
 * test instead builds a two-photo collage, changes its border and checks that pausing keeps a
 * single draft that reopens with that border.
 */
package com.welvelix.photoeditor.draft.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.photoeditor.draft.bean.draft.DraftBaseInfo;
import com.welvelix.photoeditor.draft.utils.DraftType;
import com.welvelix.photoeditor.main.model.AssetsDirDataType;
import com.welvelix.photoeditor.main.ui.activity.EditorTestSupport;
import com.welvelix.photoeditor.main.ui.activity.MakerEditActivity;
import com.welvelix.photoeditor.main.ui.activity.MakerLayoutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;
import java.io.File;

import app.dialog2.DeleteDraftDialog;
import app.util.PathHelper;
import draft.DraftSaveTask;
import draft3.DraftSession;

/** Drafts: a saved draft is listed, opens in the draft screen, reopens in its editor, and can be deleted. */
@RunWith(RobolectricTestRunner.class)
public class DraftListActivityTest {

    /** Saves one draft through the program's draft writer and opens the list on it. */
    private static DraftListActivity listWithOneDraft(DraftBaseInfo base) throws Exception {
        // The host makes the manifest's providers first; utilcode's gives the library its app.
        Robolectric.setupContentProvider(com.blankj.utilcode.util.UtilsFileProvider.class);
        // The save task is given nothing, so the draft it writes comes from shared state; the type
        // and thumbnail are therefore set on the session's base info beforehand.
        base.setDraftType(DraftType.EDIT);
        base.setThumbBitmap(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        // run() is called on the test thread, so the draft is on disk before the list opens.
        new DraftSaveTask().run();
        // As the home screen's drafts entry starts it.
        DraftListActivity activity = Robolectric.buildActivity(DraftListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DraftListActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_draft);
        // The list loads drafts in the background, so up to 200 rounds of 10 ms are allowed for
        // the first row to be bound.
        for (int i = 0; i < 200 && list.getChildCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void savedDraftIsListedAndOpens() throws Exception {
        DraftBaseInfo base = DraftSession.getInstance().draft.getBaseInfo();
        DraftListActivity activity = listWithOneDraft(base);
        RecyclerView list = activity.findViewById(R.id.rv_draft);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());

        // Outside manage mode, a click on a row starts the draft screen and passes the draft's id.
        list.getChildAt(0).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditDraftActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(base.getDraftId(), open.getStringExtra("draftId"));

        // The draft screen shows the thumbnail; Edit reopens the draft in its editor.
        EditDraftActivity draft = Robolectric.buildActivity(EditDraftActivity.class, open).setup().get();
        // The thumbnail loads asynchronously, so the image is polled before the Edit button is
        // used.
        for (int i = 0; i < 200 && draft.imageView.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(draft.imageView.getDrawable());
        draft.findViewById(R.id.tv_edit).performClick();
        Intent edit = shadowOf(draft).getNextStartedActivity();
        assertEquals(MakerEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(base.getDraftId(), edit.getStringExtra("draftId"));
    }

    @Test
    public void managedDeleteRemovesTheDraft() throws Exception {
        DraftBaseInfo base = DraftSession.getInstance().draft.getBaseInfo();
        DraftListActivity activity = listWithOneDraft(base);
        // Manage mode turns a click on a row into a selection, so the click below selects the
        // draft rather than opening it.
        activity.findViewById(R.id.tv_draft_manager).performClick();
        RecyclerView list = activity.findViewById(R.id.rv_draft);
        list.getChildAt(0).performClick();
        activity.findViewById(R.id.ll_delete_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DeleteDraftDialog confirm = (DeleteDraftDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("DeleteSelectedDraftDialogFragment");
        confirm.getView().findViewById(R.id.tv_delete).performClick();
        File dir = new File(PathHelper.getSourceDir(AssetsDirDataType.DRAFT), base.getDraftId());
        // Deletion is asynchronous; the loop waits until both the folder and the row are gone, so
        // that either failure shows up in the assertions.
        for (int i = 0; i < 200 && (dir.exists() || list.getAdapter().getItemCount() > 0); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(dir.exists());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aCollageKeepsOneDraftWithItsLastEdits() throws Exception {
        EditorTestSupport.prepare();
        ActivityController<MakerLayoutActivity> controller = Robolectric.buildActivity(MakerLayoutActivity.class,
                EditorTestSupport.pickerIntent(MakerLayoutActivity.class, 2)).setup();
        MakerLayoutActivity collage = controller.get();
        EditorTestSupport.idle();
        // Border 30, then the app is left and come back to: the draft is saved again.
        ((RecyclerView) collage.findViewById(R.id.recycler_view_layout_group)).getChildAt(2).performClick();
        collage.borderModelItem.outerSeekBar.setProgress(30);
        // Pausing and then resuming the controller stands in for leaving the app and coming back;
        // the draft save this sets off runs in the background, which is why the test idles
        // afterwards.
        controller.pause().resume();
        EditorTestSupport.idle();
        // A single entry in the drafts directory means every save for this collage went to the
        // same draft.
        String[] drafts = PathHelper.getSourceDir(AssetsDirDataType.DRAFT).list();
        assertEquals(1, drafts.length);

        // Reopened as the draft screen's Edit opens it, the collage has its border.
        MakerLayoutActivity reopened = Robolectric.buildActivity(MakerLayoutActivity.class,
                new Intent(collage, MakerLayoutActivity.class).putExtra("draftId", drafts[0])).setup().get();
        EditorTestSupport.idle();
        // The reopened editor gets its border from the draft named by the draftId extra, not from
        // the first activity.
        assertEquals(30, reopened.borderSettings.outerBorder);
    }

    @Test
    public void aResavedDraftIsListedOnceAndLeavesTheListWhenDeleted() throws Exception {
        DraftSession session = DraftSession.getInstance();
        DraftListActivity activity = listWithOneDraft(session.draft.getBaseInfo());
        // The draft's editor, still open behind the list, saves its session again.
        DraftSession.instance = session;
        new DraftSaveTask().run();
        RecyclerView list = activity.findViewById(R.id.rv_draft);
        // There is still one row after the resave, so the same draft was not listed twice.
        assertEquals(1, list.getAdapter().getItemCount());

        // Deleted on the draft screen, the draft leaves the list.
        list.getChildAt(0).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        EditDraftActivity draft = Robolectric.buildActivity(EditDraftActivity.class, open).setup().get();
        // The delete icon is clicked only once the screen's load has set draftItem.
        for (int i = 0; i < 200 && draft.draftItem == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        draft.findViewById(R.id.iv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((DeleteDraftDialog) draft.getSupportFragmentManager().findFragmentByTag("DeleteSelectedDraftDialogFragment"))
                .getView().findViewById(R.id.tv_delete).performClick();
        // Robolectric does not pass results between activities, so the draft screen's result is
        // handed to the list by hand, as it would be on return.
        shadowOf(activity).receiveResult(open, Activity.RESULT_OK, shadowOf(draft).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aDraftWhoseSaveWasCutShortLeavesTheOthersListed() throws Exception {
        // The save stopped after it made the draft's json file and before it wrote it.
        File cutShort = new File(PathHelper.getSourceDir(AssetsDirDataType.DRAFT), "cut-short");
        cutShort.mkdirs();
        // This empty json is named the way a saved draft's file is; the list has to get past it
        // and still show the good draft.
        new File(cutShort, "draftId_cut-short.json").createNewFile();
        DraftListActivity activity = listWithOneDraft(DraftSession.getInstance().draft.getBaseInfo());
        RecyclerView list = activity.findViewById(R.id.rv_draft);
        // Only the draft from listWithOneDraft counts; the cut-short folder yields no row.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());
    }
}

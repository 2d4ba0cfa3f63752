/*
 * Shows a tutorial list in a RecyclerView: three local captions appear at once, then the
 * TutorialFetcher answer goes to a main-thread Handler that rebuilds the adapter's list and
 * installs a page listener. loadTutorialContent runs in onCreate and again in onRestart, each time
 * replacing the adapter and the handler. playVideoAtPosition starts the video in a page the layout
 * manager currently holds.
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.core.Logger2;
import app.poster.TutorialVideoAdapter;
import app.feedback.util.DispatchFunction;
import app.tutorial.TutorialFetcher;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.ui.view.zoom.MyLayoutManager;

import java.util.Optional;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import model.TutorialItem;
import permission.BaseActivity;

public class TutorialActivity extends BaseActivity implements View.OnClickListener {
    public static final int INITIAL_INDEX;
    static {
        INITIAL_INDEX = 0;
        Logger2.forClass(TutorialActivity.class);
    }

    public MyLayoutManager layoutManager;
    public RecyclerView screenShot;

    public TutorialVideoAdapter adapter;
    /**
     * Read by the handler when message 1 arrives; each entry supplies the title, image url and
     * video url of one page.
     */
    public List<TutorialItem> tutorialItems;
    public Handler messageHandler;

 
    public TutorialActivity() {
        this.tutorialItems = new ArrayList<>();
    }

    /**
     * Only the back arrow uses this listener, and it closes the screen.
     */
    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        int resIdFromId = view.getId();
        if (resIdFromId == R.id.iv_tutorial_back) {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial_new_version);
        String fromType =
            (String) Optional.ofNullable(getIntent())
                .map(new DispatchFunction(6)).orElse("");

        AppCompatImageView btnMenuTutorial =
            findViewById(R.id.iv_tutorial_back);
        btnMenuTutorial.setOnClickListener(this);

        layoutManager = new MyLayoutManager(this);
        screenShot = findViewById(R.id.rv_tutorial_content);
        screenShot.setLayoutManager(layoutManager);
        loadTutorialContent();
    }

    /**
     * Reloads on restart, rebuilding the list from the local captions and fetching the tutorials
     * again.
     */
    @Override
    public final void onRestart() {
        super.onRestart();

        loadTutorialContent();
    }

    @Override
    public final int getStatusBarColor() {
        return Color.WHITE;
    }

    public final void loadTutorialContent() {
        // Start from an empty list so reloading does not duplicate the items
        tutorialItems.clear();

        int localCaptionResId = R.string.tutorial_local_content_1;
        String string = getResources().getString(localCaptionResId);
        TutorialItem item1 = new TutorialItem(string, null, null);

        localCaptionResId = R.string.tutorial_local_content_2;
        string = getResources().getString(localCaptionResId);
        TutorialItem item2 = new TutorialItem(string, null, null);

        localCaptionResId = R.string.tutorial_local_content_3;
        string = getResources().getString(localCaptionResId);
        TutorialItem item3 = new TutorialItem(string, null, null);

        tutorialItems.add(item1);
        tutorialItems.add(item2);
        tutorialItems.add(item3);

        adapter = new TutorialVideoAdapter(tutorialItems);
        screenShot.setAdapter(adapter);


        // Created on the main thread without a Looper argument, so its messages run on the main
        // Looper and may touch the adapter.
        messageHandler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                // Message 1 copies title and image url into a fresh list, swaps it into the
                // adapter, then copies each video url into that list and notifies again; any other
                // message code is ignored.
                if (msg.what == 1) {

                    // update tutorial items on adapter
                    ArrayList<TutorialItem> items = new ArrayList<>();
                    for (int index = 0; index < tutorialItems.size(); index++) {
                        TutorialItem item = tutorialItems.get(index);
                        String imageUrl = item.imageUrl;
                        items.add(new TutorialItem(item.title, imageUrl, null));
                    }
                    adapter.tutorials = items;
                    adapter.notifyDataSetChanged();

                    int tutorialSize = tutorialItems.size();
                    for (int position = 0; position < tutorialSize; position++) {
                        String videoUrl =
                            tutorialItems.get(position).videoUrl;
                        adapter.tutorials.get(position).videoUrl = videoUrl;
                    }
                    adapter.notifyDataSetChanged();

                    // From here on, page changes go to a TutorialVideoPauser bound to this
                    // activity.
                    layoutManager.pageListener =
                        new TutorialVideoPauser(TutorialActivity.this);

                }
            }
        };

        // Fetched once the handler exists, since the answer is handed to it.
        try {
            TutorialFetcher.fetchTutorials(new TutorialLoadCallback(this), this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * pos is an index among the views the layout manager has attached, not an adapter position;
     * when no child is at that index nothing plays.
     */
    public static void playVideoAtPosition(TutorialActivity videoActivity, int pos) {
        // Play the video of the child at the given position
        View child = videoActivity.layoutManager.getChildAt(pos);
        Log.e("debug", String.format("play_pos:%d", pos));
        if (child != null) {
            VideoView videoView = child.findViewById(R.id.vv_list_card_photo_border);
            videoView.start();
        }
    }

}

/*
 * Makes a RecyclerView page vertically, one item at a time, and starts or pauses tutorial videos
 * as pages come and go. A PagerSnapHelper makes scrolling settle on one item. When the manager is
 * attached to its RecyclerView it also registers itself for child attach and detach events. Those
 * callbacks, together with the idle scroll state, forward to TutorialActivity and to pageListener,
 * which every callback casts to TutorialVideoPauser.
 */
package com.welvelix.photoeditor.main.ui.view.zoom;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.photoeditor.main.ui.activity.TutorialActivity;
import com.welvelix.photoeditor.main.ui.activity.TutorialVideoPauser;

import draft.callback.PageStateListener;

public class MyLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {

    /**
     * Serves two purposes: it snaps flings to a single page, and when scrolling stops it reports
     * which view is the current page.
     */
    public final PagerSnapHelper snapHelper;
    /**
     * Assigned from outside and left null until then. Attach and detach callbacks do nothing while
     * it is null. Any non-null value must be a TutorialVideoPauser, or the casts below throw
     * ClassCastException.
     */
    public PageStateListener pageListener;

    public MyLayoutManager(Context context){
        super(context,VERTICAL,false);
        snapHelper = new PagerSnapHelper();
    }
    @Override
    public void onAttachedToWindow(RecyclerView view) {
        // Hooks this manager into the host RecyclerView so the child attach and detach callbacks
        // below fire, and attaches the snap helper so paging behavior begins as soon as the view
        // is on screen.
        view.addOnChildAttachStateChangeListener(this);
        snapHelper.attachToRecyclerView(view);
        super.onAttachedToWindow(view);
    }
    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
        int attachedPos = getPosition(view);
        // Only the first item coming on screen restarts video 0. Other items wait until scrolling
        // becomes idle.
        if(attachedPos == 0){
            if(pageListener != null){
                Log.e("debug", String.format("attached_pos:%d",attachedPos));
                getPosition(view);
                TutorialActivity.playVideoAtPosition(((TutorialVideoPauser) pageListener).activity, 0);
            }
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
        int detachedPos = getPosition(view);
        // When item 0 leaves the screen, pauseVisibleVideo gets true. When any other item leaves,
        // it gets false.
        if(detachedPos == 0){
            if(pageListener != null) {
                getPosition(view);
                ((TutorialVideoPauser) pageListener).pauseVisibleVideo(true);
            }
        }else{
            if(pageListener != null){
                Log.e("debug", String.format("detached_pos:%d",getPosition(view)));
                getPosition(view);
                ((TutorialVideoPauser) pageListener).pauseVisibleVideo(false);
            }
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE: {
                // Uses the page the snap helper settled on. Position 0 plays video 0. Any other
                // position plays video 1 and then calls pauseVisibleVideo(true); for example,
                // settling on position 3 still passes 1.
                View view = this.snapHelper.findSnapView(this);
                int selPos = getPosition(view);
                Log.e("debug",String.format("state_pos:%d",selPos));
                if(pageListener !=null) {
                    if(selPos ==0){
                        TutorialActivity.playVideoAtPosition(((TutorialVideoPauser) pageListener).activity, 0);
                    }else{
                        TutorialActivity.playVideoAtPosition(((TutorialVideoPauser) pageListener).activity, 1);
                        getPosition(view);
                        ((TutorialVideoPauser) pageListener).pauseVisibleVideo(true);
                    }
                }
                break;
            }
            // Dragging and settling need no handling, because playback is decided only once
            // scrolling is idle.
            case RecyclerView.SCROLL_STATE_DRAGGING:
                break;

            case RecyclerView.SCROLL_STATE_SETTLING:
                break;
        }
        // The superclass runs after the video handling, keeping LinearLayoutManager's own
        // scroll-state bookkeeping.
        super.onScrollStateChanged(state);
    }
}

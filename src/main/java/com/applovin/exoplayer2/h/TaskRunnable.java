/*
 * Runs one of several unrelated jobs chosen by kind, reading its inputs from the fields first
 * through fourth. Kind 0 forwards a load-canceled event. Kind 1 schedules an event on a transport
 * backend and reports the outcome to a callback. The default branch fills an empty adjustment list
 * in a RecyclerView with an animated insertion.
 */
package com.applovin.exoplayer2.h;

import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustAdapter;

import app.ads.AdEventListener;
import transport.api.TaskCallback;
import transport.backend.TransportBackend;
import transport.runtime.EncodedPayload;
import transport.runtime.EventContext;
import transport.runtime.EventPayload;
import transport.scheduling.Scheduler;

import java.util.ArrayList;
import java.util.logging.Logger;

public final class TaskRunnable implements Runnable {
    // Selects which of the bundled tasks run() performs.
    public final int kind;
    public final Object first, second, third, fourth;

    public TaskRunnable(Object object, Object object2, Object object3, Object object4, int i) {
        this.kind = i;
        this.first = object;
        this.second = object2;
        this.third = object3;
        this.fourth = object4;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.fourth;
        Object obj2 = this.third;
        Object obj3 = this.second;
        Object obj4 = this.first;
        switch (i) {
            case 0:
                MediaSourceEventListener.EventDispatcher.dispatchLoadCanceled((MediaSourceEventListener.EventDispatcher) obj4, (MediaSourceEventListener) obj3, (LoadEventInfo) obj2, (MediaLoadData) obj);
                return;
            case 1:
                Scheduler scheduler = (Scheduler) obj4;
                EventPayload eventPayload = (EventPayload) obj3;
                TaskCallback taskCallback = (TaskCallback) obj2;
                EventContext eventContext = (EventContext) obj;
                Logger logger = Scheduler.LOGGER;
                Logger logger2 = Scheduler.LOGGER;
                try {
                    // The backend is looked up by the name carried in the payload; an unregistered
                    // name is reported to the callback as an IllegalArgumentException and nothing
                    // is scheduled.
                    TransportBackend transportBackend = scheduler.backendRegistry.get(eventPayload.getBackendName());
                    if (transportBackend == null) {
                        String format = String.format("Transport backend '%s' is not registered", eventPayload.getBackendName());
                        logger2.warning(format);
                        taskCallback.onResult(new IllegalArgumentException(format));
                        return;
                    }
                    EncodedPayload encodedPayload = transportBackend.decorate(eventContext);
                    // Sending is handed off to the scheduler's executor as a kind 6 task. The
                    // callback is told it succeeded as soon as the task is queued, before the send
                    // actually runs.
                    scheduler.executor.execute(new AdEventListener(scheduler, 6, eventPayload, encodedPayload)::execute);
                    taskCallback.onResult(null);
                    return;
                } catch (Exception e) {
                    logger2.warning("Error scheduling event " + e.getMessage());
                    taskCallback.onResult(e);
                    return;
                }
            default:
                AdjustAdapter adjustAdapter = (AdjustAdapter) obj4;
                RecyclerView recyclerView = (RecyclerView) obj3;
                Transition transition = (Transition) obj2;
                ArrayList arrayList = (ArrayList) obj;
                // Items are added only when the list is empty, so running this again does not
                // duplicate them. The delayed transition starts before the insert so that the
                // change is animated, and all items are announced as one range starting at
                // position 0.
                if (adjustAdapter.adjustTypes.isEmpty()) {
                    TransitionManager.beginDelayedTransition(recyclerView, transition);
                    adjustAdapter.adjustTypes.addAll(arrayList);
                    adjustAdapter.notifyItemRangeInserted(0, adjustAdapter.adjustTypes.size());
                    return;
                }
                return;
        }
    }
}

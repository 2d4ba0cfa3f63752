/*
 * Receives the result of the server layout parse. onStart only logs. onParsed hands the entries to
 * the LayoutManager singleton with true and then posts a sticky ResourceUpdateEvent, which the
 * default EventBus keeps so that subscribers registering later still receive it.
 */
package app.download;

import app.asset.task.ParseLayoutTask;
import app.events.ResourceUpdateEvent;
import app.floatimage.LayoutEntry;
import app.layout.LayoutManager;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 *  文件名 : ServerLayoutParseListener
 */
public final class ServerLayoutParseListener
        implements ParseLayoutTask.ParseLayoutListener {

    @Override
    public void onParsed(List<LayoutEntry> layoutEntries) {
        LayoutDownloader.LOG.debug("==> parse server layouts completed");
        LayoutManager.getInstance().onLayoutsParsed(layoutEntries, true);
        EventBus.getDefault().postSticky(new ResourceUpdateEvent());
    }

    @Override
    public void onStart() {
        LayoutDownloader.LOG.debug("==> start parse server layouts");
    }
}

/*
 * Combines several child media sources, each registered under a caller-chosen key of type T, into
 * one source. prepareSourceInternal must run first, because it stores the transfer listener and
 * creates the handler that prepareChildSource needs (checkNotNull throws if the handler is still
 * null). Each child gets a refresh listener that reports timeline changes to
 * onChildSourceInfoRefreshed along with its key. Each child also gets a ForwardingEventListener
 * that re-dispatches its load and DRM events through this source, after the overridable hooks map
 * window index, period id and media times into this source's terms. enabled, disabled,
 * releaseSourceInternal and maybeThrowSourceInfoRefreshError repeat the same call on every
 * registered child.
 */
package com.applovin.exoplayer2.h;

import android.os.Handler;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import com.applovin.exoplayer2.Timeline;
import com.applovin.exoplayer2.d.DrmEventListener;
import com.applovin.exoplayer2.d.DrmEventListenerDefaults;
import com.applovin.exoplayer2.k.TransferListener;
import com.applovin.exoplayer2.l.Assertions;
import com.applovin.exoplayer2.l.Util;

import java.io.IOException;
import java.util.HashMap;

public abstract class BaseMediaSource<T> extends AbstractMediaSource {
    /**
     * Created for the looper of the thread that calls prepareSourceInternal; child event listeners
     * are registered against it.
     */
    @Nullable
    private Handler handler;
    /**
     * One entry per key; prepareChildSource rejects a key that is already present, and
     * releaseSourceInternal empties the map.
     */
    private final HashMap<T, SourceEntry<T>> mediaSourceHolders = new HashMap<>();
    /**
     * Saved at preparation and passed on to every child prepared afterwards.
     */
    @Nullable
    private TransferListener transferListener;

    /**
     * Keeps the child with the exact listener objects it was given, because enable, disable,
     * release and removeEventListener must be called with those same instances.
     */
    public static final class SourceEntry<T> {
        public final MediaSource mediaSource;
        public final MediaSource.SourceInfoRefreshListener listener;
        public final BaseMediaSource<T>.ForwardingEventListener eventListener;

        public SourceEntry(MediaSource mediaSource, MediaSource.SourceInfoRefreshListener sourceInfoRefreshListener, BaseMediaSource<T>.ForwardingEventListener forwardingEventListener) {
            this.mediaSource = mediaSource;
            this.listener = sourceInfoRefreshListener;
            this.eventListener = forwardingEventListener;
        }
    }

    /**
     * Attaches the child's key to a timeline refresh before handing it to the subclass.
     */
    private void handleSourceInfo(T t, MediaSource mediaSource, Timeline timeline) {
        onChildSourceInfoRefreshed(t, mediaSource, timeline);
    }

    /**
     * Returns the child's window index unchanged by default; updateWindowAndPeriod uses the result
     * as the window index of re-dispatched events.
     */
    public int getWindowIndex(T t, int i) {
        return i;
    }

    /**
     * Returns the child time unchanged by default; adjustMediaLoadData applies it to both the
     * start and the end time of a load.
     */
    public long getMediaTimeForChildMediaTime(T t, long j) {
        return j;
    }

    /**
     * Returns the id unchanged by default. Returning null makes the forwarding listener drop any
     * event that carries a non-null period id.
     */
    @Nullable
    public MediaSource.MediaPeriodId getMediaPeriodIdForChildMediaPeriodId(T t, MediaSource.MediaPeriodId mediaPeriodId) {
        return mediaPeriodId;
    }

    public abstract void onChildSourceInfoRefreshed(T t, MediaSource mediaSource, Timeline timeline);

    /**
     * Overrides must call super so that every child stays enabled together with this source.
     */
    @Override
    @CallSuper
    public void enabled() {
        for (SourceEntry<T> sourceEntry : this.mediaSourceHolders.values()) {
            sourceEntry.mediaSource.enable(sourceEntry.listener);
        }
    }

    @Override
    @CallSuper
    public void disabled() {
        for (SourceEntry<T> sourceEntry : this.mediaSourceHolders.values()) {
            sourceEntry.mediaSource.disable(sourceEntry.listener);
        }
    }

    @Override
    @CallSuper
    public void prepareSourceInternal(@Nullable TransferListener transferListener) {
        this.transferListener = transferListener;
        this.handler = Util.createHandlerForCurrentLooper();
    }

    @Override
    @CallSuper
    public void releaseSourceInternal() {
        for (SourceEntry<T> sourceEntry : this.mediaSourceHolders.values()) {
            sourceEntry.mediaSource.releaseSource(sourceEntry.listener);
            sourceEntry.mediaSource.removeEventListener((MediaSourceEventListener) sourceEntry.eventListener);
            sourceEntry.mediaSource.removeEventListener((DrmEventListener) sourceEntry.eventListener);
        }
        this.mediaSourceHolders.clear();
    }

    @Override
    @CallSuper
    public void maybeThrowSourceInfoRefreshError() throws IOException {
        for (SourceEntry<T> sourceEntry : this.mediaSourceHolders.values()) {
            sourceEntry.mediaSource.maybeThrowSourceInfoRefreshError();
        }
    }

    public final void prepareChildSource(final T t, MediaSource mediaSource) {
        // A duplicate key fails here before anything is registered.
        Assertions.checkArgument(!this.mediaSourceHolders.containsKey(t));
        MediaSource.SourceInfoRefreshListener sourceInfoRefreshListener = new MediaSource.SourceInfoRefreshListener() {
            @Override // com.applovin.exoplayer2.h.MediaSource.SourceInfoRefreshListener
            public void onSourceInfoRefreshed(MediaSource mediaSource2, Timeline timeline) {
                BaseMediaSource.this.handleSourceInfo(t, mediaSource2, timeline);
            }
        };
        ForwardingEventListener forwardingEventListener = new ForwardingEventListener(t);
        // The entry is stored before the child is prepared, so later lifecycle calls on this
        // source cover the child.
        this.mediaSourceHolders.put(t, new SourceEntry<>(mediaSource, sourceInfoRefreshListener, forwardingEventListener));
        // Both listener registrations come before prepareSource so that events raised while
        // preparing are forwarded.
        mediaSource.addEventListener(Assertions.checkNotNull(this.handler), (MediaSourceEventListener) forwardingEventListener);
        mediaSource.addEventListener(Assertions.checkNotNull(this.handler), (DrmEventListener) forwardingEventListener);
        mediaSource.prepareSource(sourceInfoRefreshListener, this.transferListener);
        // Preparing leaves the child enabled, so it is disabled again straight away when this
        // source is currently disabled.
        if (!isEnabled()) {
            mediaSource.disable(sourceInfoRefreshListener);
        }
    }

    /**
     * Receives a child's events and re-emits them through this source's dispatchers, mapped into
     * this source's window, period and media times. Every load and DRM callback passes through
     * updateWindowAndPeriod first and is dropped when it returns false.
     */
    public final class ForwardingEventListener implements DrmEventListener, MediaSourceEventListener {
        private DrmEventListener.EventDispatcher drmEventDispatcher;
        private MediaSourceEventListener.EventDispatcher eventDispatcher;
        private final T id;

        public ForwardingEventListener(T t) {
            // The initial dispatchers carry no period id; updateWindowAndPeriod replaces them once
            // an event arrives with different coordinates.
            this.eventDispatcher = BaseMediaSource.this.createEventDispatcher((MediaSource.MediaPeriodId) null);
            this.drmEventDispatcher = BaseMediaSource.this.createDrmEventDispatcher((MediaSource.MediaPeriodId) null);
            this.id = t;
        }

        @Override // com.applovin.exoplayer2.d.DrmEventListener
        public void onDrmKeysLoaded(int i, @Nullable MediaSource.MediaPeriodId mediaPeriodId) {
            if (updateWindowAndPeriod(i, mediaPeriodId)) {
                this.drmEventDispatcher.drmKeysLoaded();
            }
        }

        @Override // com.applovin.exoplayer2.d.DrmEventListener
        public void onDrmSessionManagerError(int i, @Nullable MediaSource.MediaPeriodId mediaPeriodId, Exception exc) {
            if (updateWindowAndPeriod(i, mediaPeriodId)) {
                this.drmEventDispatcher.drmSessionManagerError(exc);
            }
        }

        @Override // com.applovin.exoplayer2.d.DrmEventListener
        public void onDrmSessionAcquired(int i, @Nullable MediaSource.MediaPeriodId mediaPeriodId) {
            if (updateWindowAndPeriod(i, mediaPeriodId)) {
                this.drmEventDispatcher.drmSessionAcquired();
            }
        }

        @Override // com.applovin.exoplayer2.d.DrmEventListener
        public void onDrmSessionAcquiredWithState(int i, @Nullable MediaSource.MediaPeriodId mediaPeriodId, int i2) {
            if (updateWindowAndPeriod(i, mediaPeriodId)) {
                this.drmEventDispatcher.drmSessionAcquired(i2);
            }
        }

        @Override // com.applovin.exoplayer2.d.DrmEventListener
        public void onDrmKeysRemoved(int i, @Nullable MediaSource.MediaPeriodId mediaPeriodId) {
            if (updateWindowAndPeriod(i, mediaPeriodId)) {
                this.drmEventDispatcher.drmKeysRemoved();
            }
        }

        @Override // com.applovin.exoplayer2.d.DrmEventListener
        public void onDrmSessionReleased(int i, @Nullable MediaSource.MediaPeriodId mediaPeriodId) {
            if (updateWindowAndPeriod(i, mediaPeriodId)) {
                this.drmEventDispatcher.drmSessionReleased();
            }
        }

        @Override // com.applovin.exoplayer2.d.DrmEventListener
        public final void onDrmSessionEvent(int i, MediaSource.MediaPeriodId mediaPeriodId) {
            DrmEventListenerDefaults.onDrmSessionEvent(this, i, mediaPeriodId);
        }

        @Override // com.applovin.exoplayer2.h.MediaSourceEventListener
        public void onLoadStarted(int i, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            if (updateWindowAndPeriod(i, mediaPeriodId)) {
                this.eventDispatcher.loadStarted(loadEventInfo, adjustMediaLoadData(mediaLoadData));
            }
        }

        @Override // com.applovin.exoplayer2.h.MediaSourceEventListener
        public void onLoadCompleted(int i, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            if (updateWindowAndPeriod(i, mediaPeriodId)) {
                this.eventDispatcher.loadCompleted(loadEventInfo, adjustMediaLoadData(mediaLoadData));
            }
        }

        @Override // com.applovin.exoplayer2.h.MediaSourceEventListener
        public void onLoadCanceled(int i, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            if (updateWindowAndPeriod(i, mediaPeriodId)) {
                this.eventDispatcher.loadCanceled(loadEventInfo, adjustMediaLoadData(mediaLoadData));
            }
        }

        @Override // com.applovin.exoplayer2.h.MediaSourceEventListener
        public void onLoadError(int i, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException iOException, boolean z) {
            if (updateWindowAndPeriod(i, mediaPeriodId)) {
                this.eventDispatcher.loadError(loadEventInfo, adjustMediaLoadData(mediaLoadData), iOException, z);
            }
        }

        @Override // com.applovin.exoplayer2.h.MediaSourceEventListener
        public void onUpstreamDiscarded(int i, @Nullable MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
            if (updateWindowAndPeriod(i, mediaPeriodId)) {
                this.eventDispatcher.upstreamDiscarded(adjustMediaLoadData(mediaLoadData));
            }
        }

        /**
         * Maps the period id first; if a non-null child id maps to null, the event is discarded. A
         * dispatcher is rebuilt only when its window index or period id differs from the mapped
         * values; otherwise the cached one is reused. For example, two events in window 0 with the
         * same mapped period share one dispatcher, while an event in window 1 creates a new one
         * with a media time offset of 0.
         */
        private boolean updateWindowAndPeriod(int i, @Nullable MediaSource.MediaPeriodId mediaPeriodId) {
            MediaSource.MediaPeriodId mediaPeriodId2;
            if (mediaPeriodId != null) {
                mediaPeriodId2 = BaseMediaSource.this.getMediaPeriodIdForChildMediaPeriodId(this.id, mediaPeriodId);
                if (mediaPeriodId2 == null) {
                    return false;
                }
            } else {
                mediaPeriodId2 = null;
            }
            int windowIndex = BaseMediaSource.this.getWindowIndex(this.id, i);
            if (this.eventDispatcher.windowIndex != windowIndex || !Util.areEqual(this.eventDispatcher.mediaPeriodId, mediaPeriodId2)) {
                this.eventDispatcher = BaseMediaSource.this.createEventDispatcher(windowIndex, mediaPeriodId2, 0L);
            }
            if (this.drmEventDispatcher.windowIndex != windowIndex || !Util.areEqual(this.drmEventDispatcher.mediaPeriodId, mediaPeriodId2)) {
                this.drmEventDispatcher = BaseMediaSource.this.createDrmEventDispatcher(windowIndex, mediaPeriodId2);
            }
            return true;
        }

        /**
         * Maps the start and end times separately. When both come back unchanged (for example 1000
         * and 2000 under the identity mapping), the original object is returned; otherwise a copy
         * is built with only the two times replaced.
         */
        private MediaLoadData adjustMediaLoadData(MediaLoadData mediaLoadData) {
            long mediaTimeForChildMediaTime = BaseMediaSource.this.getMediaTimeForChildMediaTime(this.id, mediaLoadData.mediaStartTimeMs);
            long mediaTimeForChildMediaTime2 = BaseMediaSource.this.getMediaTimeForChildMediaTime(this.id, mediaLoadData.mediaEndTimeMs);
            return (mediaTimeForChildMediaTime == mediaLoadData.mediaStartTimeMs && mediaTimeForChildMediaTime2 == mediaLoadData.mediaEndTimeMs) ? mediaLoadData : new MediaLoadData(mediaLoadData.dataType, mediaLoadData.trackType, mediaLoadData.trackFormat, mediaLoadData.trackSelectionReason, mediaLoadData.trackSelectionData, mediaTimeForChildMediaTime, mediaTimeForChildMediaTime2);
        }
    }
}

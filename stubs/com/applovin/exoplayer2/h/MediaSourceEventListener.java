// Stand-in for ExoPlayer's (AppLovin copy) MediaSourceEventListener: load events of a media source, and the dispatcher
// helpers that merged dispatcher cases call. Only the SDK reaches those cases.
package com.applovin.exoplayer2.h;

public interface MediaSourceEventListener {
    default void onLoadStarted(int windowIndex, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }

    default void onLoadCompleted(int windowIndex, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }

    default void onLoadCanceled(int windowIndex, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }

    class EventDispatcher {
        public final int windowIndex;

        public EventDispatcher(int windowIndex) {
            this.windowIndex = windowIndex;
        }

        public static void dispatchLoadStarted(EventDispatcher dispatcher, MediaSourceEventListener listener, LoadEventInfo info, MediaLoadData data) {
            listener.onLoadStarted(dispatcher.windowIndex, info, data);
        }

        public static void dispatchLoadCompleted(EventDispatcher dispatcher, MediaSourceEventListener listener, LoadEventInfo info, MediaLoadData data) {
            listener.onLoadCompleted(dispatcher.windowIndex, info, data);
        }

        public static void dispatchLoadCanceled(EventDispatcher dispatcher, MediaSourceEventListener listener, LoadEventInfo info, MediaLoadData data) {
            listener.onLoadCanceled(dispatcher.windowIndex, info, data);
        }
    }
}

/*
 * The callback of a frame-info request: handleFrameInfoResponse casts its callback to this type,
 * and onFailure logs and clears the owning item's requestCall.
 */
package com.welvelix.photoeditor.components.frame;

public final class RequestAllFramesCallback implements FrameInfoManager.RequestCallback {
    public final FrameModelItem modelItem;

    public RequestAllFramesCallback(FrameModelItem frameModelItem) {
        modelItem = frameModelItem;
    }

    public final void onFailure() {
        FrameModelItem.LOG.error("RequestAllFramesCall onFailure", null);
        modelItem.requestCall = null;
    }

}

/*
 * Marker interface that groups its nested types: FrameSelection narrows it to frames, and Applied
 * carries a FrameResource, which wraps the FrameItemInfo.
 */
package selection;

import com.welvelix.photoeditor.components.frame.bean.FrameItemInfo;

/**
 * A resource picked in a tool bar, passed on once it is applied.
 */
public interface ResourceSelection {

    interface FrameSelection extends ResourceSelection {

        /** A frame that has been applied; resource names the frame. */
        final class Applied implements FrameSelection {
            public final FrameResource resource;

            public Applied(FrameResource resource) {
                this.resource = resource;
            }
        }
    }

    /**
     * A plain holder that does not itself implement ResourceSelection.
     */
    final class FrameResource {
        public final FrameItemInfo frameItemInfo;

        public FrameResource(FrameItemInfo frameItemInfo) {
            this.frameItemInfo = frameItemInfo;
        }
    }
}

/*
 * Immutable event pairing a store center type with a source string, both fixed at construction.
 */
package app.events;

import com.welvelix.photoeditor.main.model.StoreCenterType;

public final class StoreCenterEvent {
    public final StoreCenterType centerType;

    public final String source;

    public StoreCenterEvent(StoreCenterType centerType, String source) {
        this.centerType = centerType;
        this.source = source;
    }
}

/*
 * Collects each Path that a SourceCallback source reports into the list passed in, so the caller
 * can read the gathered shapes from its own list after parsing.
 */
package app.asset.task;

import android.graphics.Path;

import app.graphics.SourceCallback;

import java.util.ArrayList;
import java.util.List;

public final class ItemListCallback implements SourceCallback {
    public final List items;

    public ItemListCallback(ArrayList list) {
        items = list;
    }

    @Override
    public void onShape(Path path) {
        items.add(path);
    }
}

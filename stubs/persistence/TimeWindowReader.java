// Stand-in for Firebase datatransport's reader of the last metrics upload time: the window from it to now.
package persistence;

import android.database.Cursor;

import metrics.TimeWindow;

public final class TimeWindowReader implements EventStore.Function {
    private final long now;

    public TimeWindowReader(long now) {
        this.now = now;
    }

    @Override
    public Object apply(Object argument) {
        Cursor cursor = (Cursor) argument;
        cursor.moveToNext();
        return new TimeWindow(cursor.getLong(0), now);
    }
}

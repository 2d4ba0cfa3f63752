// Stand-in for Firebase datatransport's LogEventDropped: why an event was dropped.
package com.google.android.datatransport.runtime.firebase.transport;

public class LogEventDropped {
    public enum Reason {
    }
}

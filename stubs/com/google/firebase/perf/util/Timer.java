// Stand-in for Firebase Performance's Timer: a start time in micros.
package com.google.firebase.perf.util;

public class Timer {
}

// Stand-in for a Firebase Performance metric, used by merged dispatcher cases; only the SDK reaches them.
package com.google.firebase.perf.v1;

public class d {
}

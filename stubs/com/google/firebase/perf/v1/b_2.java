// Stand-in for a Firebase Performance gauge reading, used by merged dispatcher cases; only the SDK reaches them.
package com.google.firebase.perf.v1;

public class b_2 {
}

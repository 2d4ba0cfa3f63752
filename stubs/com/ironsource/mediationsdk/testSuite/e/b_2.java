// Stand-in for ironSource test-suite internals that merged dispatcher cases call; only the SDK reaches them.
package com.ironsource.mediationsdk.testSuite.e;

public class b_2 {
    public String lastMessage;
    public boolean closed;

    /** Closes the test-suite page. */
    public static void b(b_2 page) {
        page.closed = true;
    }

    /** Passes a message to the test-suite page. */
    public static void d(b_2 page, String message) {
        page.lastMessage = message;
    }
}

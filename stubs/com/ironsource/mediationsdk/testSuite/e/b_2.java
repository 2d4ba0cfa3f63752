// Stand-in for ironSource test-suite internals that merged dispatcher cases call; only the SDK reaches them.
package com.ironsource.mediationsdk.testSuite.e;

public class b_2 {
}

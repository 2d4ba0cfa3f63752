// Stand-in for an AppLovin SDK internal used by merged dispatcher cases; only the SDK reaches them.
package com.applovin.impl.sdk;

public class a0_2 {
}

/*
 * Declares an empty final class with only a public no-argument constructor.
 */
package com.welvelix.lib_network;

public final class R$drawable {
    public R$drawable() {
    }
}

/*
 * Declares an empty final class that holds no fields or methods.
 */
package com.welvelix.lib_network;

public final class R$string {
    public R$string() {
    }
}

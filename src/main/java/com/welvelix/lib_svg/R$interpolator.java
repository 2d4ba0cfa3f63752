/*
 * Declares an empty final class with no members beyond its constructor.
 */
package com.welvelix.lib_svg;

public final class R$interpolator {
    public R$interpolator() {
    }
}

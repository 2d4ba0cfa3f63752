/*
 * Declares an empty final class with only a public no-argument constructor.
 */
package com.welvelix.lib_guideview;

public final class R$drawable {
    public R$drawable() {
    }
}

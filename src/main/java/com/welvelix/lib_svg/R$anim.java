/*
 * Declares an empty final class that holds no fields or methods.
 */
package com.welvelix.lib_svg;

public final class R$anim {
    public R$anim() {
    }
}

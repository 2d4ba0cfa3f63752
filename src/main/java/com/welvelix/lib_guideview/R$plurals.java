/*
 * Declares an empty final class that holds no fields or methods.
 */
package com.welvelix.lib_guideview;

public final class R$plurals {
    public R$plurals() {
    }
}

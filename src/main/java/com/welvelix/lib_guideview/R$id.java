/*
 * Declares an empty final class with no members beyond its constructor.
 */
package com.welvelix.lib_guideview;

public final class R$id {
    public R$id() {
    }
}

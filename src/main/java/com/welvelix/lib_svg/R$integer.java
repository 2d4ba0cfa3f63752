/*
 * Declares an empty final class with only a public no-argument constructor.
 */
package com.welvelix.lib_svg;

public final class R$integer {
    public R$integer() {
    }
}

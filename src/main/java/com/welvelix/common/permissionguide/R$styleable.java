/*
 * Holds a fixed two-element array of integer ids in a static field.
 */
package com.welvelix.common.permissionguide;

public final class R$styleable {
    public static final int[] attributeIds = {
        2130968896, 2130968900
    };
}

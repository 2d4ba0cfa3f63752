/*
 * Declares an empty public final class R$color with no fields or methods.
 */
package com.welvelix.feedback;

public final class R$color {
}

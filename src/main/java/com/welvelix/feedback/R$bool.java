/*
 * Declares an empty public final class R$bool with no fields or methods.
 */
package com.welvelix.feedback;

public final class R$bool {
}

/*
 * Declares an empty public final class R$id with no fields or methods.
 */
package com.welvelix.feedback;

public final class R$id {
}
